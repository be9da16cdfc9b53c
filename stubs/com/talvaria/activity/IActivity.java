// Stand-in of the host platform: what the activity runtime sees of an activity (an Activity or an
// ActivityControl): its items, its state and the step it runs in.
package com.talvaria.activity;

import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.Response;

public interface IActivity extends IActivityConfiguration {
    int STATE_IDLE = 0;
    int STATE_RUNNING = 1;
    int STATE_COMPLETE = 2;
    int STATE_HELD = 4;
    int STATE_STOPPED = 7;
    int STATE_ABORTED = 9;
    int STATE_ERROR = 10;

    ItemDescriptor[] configurationDescriptors();
    ItemDescriptor[] inputDescriptors();
    ItemDescriptor[] outputDescriptors();
    void setConfiguration(ConfigurationItem[] items);
    Object getConfigurationItem(String name);
    void setConfigurationItem(String name, Object value);
    Object getInputItem(String name);
    void setInputItem(String name, Object value);
    Object getOutputItem(String name);
    Response activityExecute();
    /** Starts the activity on its own; false when it does not start (the runtime starts most activities). */
    default boolean activityStart() { return false; }

    void setEnvironment(com.allevia.compatibility.pnuts.Environment environment);
    int getState();
    void setState(int state);
    ActivitySetStep getActivitySetStep();
    void setActivitySetStep(ActivitySetStep step);
    void addActivityStateChangeEventListener(ActivityStateChangeEventListener l);
    void removeActivityStateChangeEventListener(ActivityStateChangeEventListener l);
}
