// Stand-in of the host platform: hears the state changes of an activity.
package com.talvaria.activity;

import java.util.EventListener;

public interface ActivityStateChangeEventListener extends EventListener {
    void stateChanged(ActivityStateChangeEvent event);
}
