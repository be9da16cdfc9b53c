// Stand-in of the host platform: the items, state and step an Activity or an ActivityControl
// keeps for the activity runtime.
package com.talvaria.activity;

import com.allevia.compatibility.client.ActivitySetStep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivitySupport implements java.io.Serializable {
    public final HashMap<String, Object> configurationItems = new HashMap<String, Object>();
    public final HashMap<String, Object> inputItems = new HashMap<String, Object>();
    public final HashMap<String, Object> outputItems = new HashMap<String, Object>();
    private int state = IActivity.STATE_IDLE;
    private ActivitySetStep step;
    private transient com.allevia.compatibility.client.RuntimeActivitySetStep runtimeStep;
    private transient List<ActivityStateChangeEventListener> listeners;

    public int getState() { return state; }
    public void setState(IActivity owner, int newState) {
        int old = state;
        state = newState;
        if (listeners == null || old == newState) return;
        ActivityStateChangeEvent e = new ActivityStateChangeEvent(owner, old, newState);
        for (ActivityStateChangeEventListener l : new ArrayList<ActivityStateChangeEventListener>(listeners)) l.stateChanged(e);
    }
    public ActivitySetStep getStep() { return step; }
    public void setStep(ActivitySetStep step) { this.step = step; }
    public com.allevia.compatibility.client.RuntimeActivitySetStep getRuntimeStep() { return runtimeStep; }
    public void setRuntimeStep(com.allevia.compatibility.client.RuntimeActivitySetStep s) { runtimeStep = s; }
    public void addListener(ActivityStateChangeEventListener l) {
        if (listeners == null) listeners = new ArrayList<ActivityStateChangeEventListener>();
        if (!listeners.contains(l)) listeners.add(l);
    }
    public void removeListener(ActivityStateChangeEventListener l) {
        if (listeners != null) listeners.remove(l);
    }
}
