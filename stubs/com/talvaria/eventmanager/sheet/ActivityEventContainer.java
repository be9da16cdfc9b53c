// Stand-in of the host platform: a container of an event sheet that runs an activity (made by
// class name).
package com.talvaria.eventmanager.sheet;

import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.Activity;

public class ActivityEventContainer extends EventContainer implements com.talvaria.activity.IActivityConfiguration {
    private final String activityClassName;
    private transient Activity activity;

    public ActivityEventContainer(String activityClassName) { this.activityClassName = activityClassName; }

    public String getActivityClassName() { return activityClassName; }
    public String getActivityClass() { return activityClassName; }
    /** The name shown for the container: its activity's simple class name. */
    public String getName() { return activityClassName.substring(activityClassName.lastIndexOf('.') + 1); }
    public com.talvaria.activity.ItemDescriptor[] configurationDescriptors() { return getActivity() == null ? null : getActivity().configurationDescriptors(); }
    public Object getConfigurationItem(String name) { return getActivity() == null ? null : getActivity().getConfigurationItem(name); }
    public void setConfigurationItem(String name, Object value) { if (getActivity() != null) getActivity().setConfigurationItem(name, value); }
    public Activity getActivity() {
        if (activity == null) {
            try {
                activity = (Activity) Class.forName(activityClassName).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                EventLog.logException(e, this, "getActivity");
            }
        }
        return activity;
    }
}
