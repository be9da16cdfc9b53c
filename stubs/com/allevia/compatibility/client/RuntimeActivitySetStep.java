// Stand-in of the host platform: a step active in a run of an activity set.
package com.allevia.compatibility.client;

import com.allevia.compatibility.ui.Time;
import com.talvaria.activity.IActivity;

public class RuntimeActivitySetStep extends Keyed {
    private RuntimeActivitySet runtimeActivitySet;
    private ActivitySetStep activitySetStep;
    private Time activationTime, deactivationTime;
    private transient IActivity activityContainer;

    public RuntimeActivitySetStep() { }
    public RuntimeActivitySetStep(RuntimeActivitySet run, ActivitySetStep step, IActivity activity) {
        runtimeActivitySet = run;
        activitySetStep = step;
        activityContainer = activity;
        activationTime = new Time();
        setName(step.getName());
    }
    public RuntimeActivitySet getRuntimeActivitySet() { return runtimeActivitySet; }
    public ActivitySetStep getActivitySetStep() { return activitySetStep; }
    /** The activity running the step (an ActivityControl or an activity container). */
    public IActivity getActivityContainer() { return activityContainer; }
    public void setActivityContainer(IActivity activity) { activityContainer = activity; }
    public Time getActivationTime() { return activationTime; }
    public Time getStartTime() { return activationTime; }
    public Time getDeactivationTime() { return deactivationTime; }
    public Time getEndTime() { return deactivationTime; }
    public void setDeactivationTime(Time time) { deactivationTime = time; }
}
