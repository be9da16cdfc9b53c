// Stand-in of the host platform: a run of an activity set, kept in the store: its state, the
// steps active in it, the values of its variables, and where and when it started. Setting a value
// tells the run's listener (the ActivitySetContainer running it).
package com.allevia.compatibility.client;

import com.allevia.compatibility.pnuts.Environment;
import com.allevia.compatibility.ui.Time;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class RuntimeActivitySet extends Categorical {
    private ActivitySet activitySet;
    private int state = 0;
    private long stationKey = 0;
    private Time startTime;
    private final Vector<RuntimeActivitySetStep> activeSteps = new Vector<RuntimeActivitySetStep>();
    private final Map<String, Object> values = new Values();
    /** The variables; a kept run leaves out the values that cannot be kept (live objects). */
    private static class Values extends LinkedHashMap<String, Object> {
        private Object writeReplace() {
            LinkedHashMap<String, Object> kept = new LinkedHashMap<String, Object>();
            for (Map.Entry<String, Object> e : entrySet()) if (e.getValue() == null || e.getValue() instanceof java.io.Serializable) kept.put(e.getKey(), e.getValue());
            return kept;
        }
    }
    private transient Environment environment;
    private transient int updating = 0;
    private transient PropertyChangeSupport valueListeners;

    public RuntimeActivitySet() { }
    public RuntimeActivitySet(ActivitySet activitySet) {
        this.activitySet = activitySet;
        setName(activitySet.getName() + " " + System.nanoTime());
        for (ActivitySetVariable v : activitySet.getVariables()) if (v.getDefaultValue() != null) values.put(v.getName(), v.getDefaultValue());
    }

    public ActivitySet getActivitySet() { return activitySet; }
    public long getActivitySetKey() { return activitySet == null ? 0 : activitySet.getKey(); }
    public int getState() { return state; }
    /** The state the run was last kept in. */
    public int getPersistentState() { return state; }
    public void setState(int state) { this.state = state; forceChanged(); }
    public boolean isFinished() { return state == 2 || state == 7 || state == 9 || state == 10; }
    public long getStationKey() { return stationKey; }
    public void setStationKey(long key) { stationKey = key; }
    public Time getStartTime() { return startTime; }
    public void setStartTime(Time time) { startTime = time; }
    public Vector<RuntimeActivitySetStep> getActiveSteps() { return activeSteps; }
    public Environment getEnvironment() { return environment; }
    public void setEnvironment(Environment environment) { this.environment = environment; }

    public Object getValue(String name) { return values.get(name); }
    /** Sets a variable; the listeners hear it unless an update is open (then at endUpdate). */
    public void setValue(String name, Object value) {
        Object old = values.put(name, value);
        forceChanged();
        if (updating == 0 && valueListeners != null) valueListeners.firePropertyChange(name, old, value);
    }
    public void beginUpdate() { updating++; }
    public void endUpdate() {
        if (updating > 0 && --updating == 0 && valueListeners != null) valueListeners.firePropertyChange("values", null, values);
    }
    public void addValueListener(PropertyChangeListener l) {
        if (valueListeners == null) valueListeners = new PropertyChangeSupport(this);
        valueListeners.addPropertyChangeListener(l);
    }
    public void removeValueListener(PropertyChangeListener l) {
        if (valueListeners != null) valueListeners.removePropertyChangeListener(l);
    }
}
