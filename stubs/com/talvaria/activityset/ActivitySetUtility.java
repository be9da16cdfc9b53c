// Stand-in of the host platform: helpers of the activity runtime about step and run states.
package com.talvaria.activityset;

import com.talvaria.activity.IActivity;

public class ActivitySetUtility {
    /** A state a step or run does not leave: complete, stopped, aborted or error. */
    public static boolean isTerminalState(int state) {
        return state == IActivity.STATE_COMPLETE || state == IActivity.STATE_STOPPED
            || state == IActivity.STATE_ABORTED || state == IActivity.STATE_ERROR;
    }
}
