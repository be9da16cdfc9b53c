// Stand-in of the host platform: a container of an event sheet that runs an activity (made by
// class name).
package com.talvaria.eventmanager.sheet;

import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.Activity;

public class ActivityEventContainer extends EventContainer {
    private final String activityClassName;
    private transient Activity activity;

    public ActivityEventContainer(String activityClassName) { this.activityClassName = activityClassName; }

    public String getActivityClassName() { return activityClassName; }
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
