// Stand-in of the host platform: runs one step of an activity set whose activity is not visual
// (an Activity of the project, made by class name): start, activityExecute, then complete (2) or
// error (10).
package com.talvaria.activityset;

import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.RuntimeActivitySetStep;
import com.allevia.compatibility.pnuts.Environment;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.Activity;
import com.talvaria.activity.ActivityStateChangeEventListener;
import com.talvaria.activity.ActivitySupport;
import com.talvaria.activity.ConfigurationItem;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.ItemDescriptor;

public class ActivityContainer implements IActivity, IParentRuntimeStep {
    protected final ActivitySupport support = new ActivitySupport();
    private final Activity activity;
    private Environment environment;

    public ActivityContainer(ActivitySetStep step, Activity activity) {
        this.activity = activity;
        support.setStep(step);
        if (activity != null) activity.setActivitySetStep(step);
        if (activity != null) activity.setParent(this);
    }

    public Activity getActivity() { return activity; }

    /** Runs the activity once in the environment. */
    void run(Environment environment) {
        this.environment = environment;
        if (support.getStep() != null) support.getStep().setRefActivity(activity);
        setState(STATE_RUNNING);
        Response r;
        try {
            activity.start(environment);
            r = activity.activityExecute();
            activity.stop();
        } catch (RuntimeException e) {
            EventLog.logException(e, this, "run " + activity.getClass().getName());
            r = Response.error(String.valueOf(e));
        }
        setState(r != null && r.isError() ? STATE_ERROR : STATE_COMPLETE);
    }

    public ItemDescriptor[] configurationDescriptors() { return activity.configurationDescriptors(); }
    public ItemDescriptor[] inputDescriptors() { return activity.inputDescriptors(); }
    public ItemDescriptor[] outputDescriptors() { return activity.outputDescriptors(); }
    public void setConfiguration(ConfigurationItem[] items) { activity.setConfiguration(items); }
    public Object getConfigurationItem(String name) { return activity.getConfigurationItem(name); }
    public void setConfigurationItem(String name, Object value) { activity.setConfigurationItem(name, value); }
    public Object getInputItem(String name) { return activity.getInputItem(name); }
    public void setInputItem(String name, Object value) { activity.setInputItem(name, value); }
    public Object getOutputItem(String name) { return activity.getOutputItem(name); }
    public Response activityExecute() { return activity.activityExecute(); }

    public void setEnvironment(Environment environment) { this.environment = environment; if (activity != null) activity.setEnvironment(environment); }
    public Environment getEnvironment() { return environment; }
    public int getState() { return support.getState(); }
    public void setState(int state) { support.setState(this, state); }
    public ActivitySetStep getActivitySetStep() { return support.getStep(); }
    public void setActivitySetStep(ActivitySetStep step) { support.setStep(step); }
    public RuntimeActivitySetStep getParentRuntimeStep() { return support.getRuntimeStep(); }
    public void setParentRuntimeStep(RuntimeActivitySetStep step) { support.setRuntimeStep(step); }
    public void addActivityStateChangeEventListener(ActivityStateChangeEventListener l) { support.addListener(l); }
    public void removeActivityStateChangeEventListener(ActivityStateChangeEventListener l) { support.removeListener(l); }
}
