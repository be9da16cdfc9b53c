// Stand-in of the host platform: tells that an activity's state changed. States: 0 idle,
// 1 running, 2 complete, 4 held, 7 stopped, 9 aborted, 10 error.
package com.talvaria.activity;

import java.util.EventObject;

public class ActivityStateChangeEvent extends EventObject {
    private final int state;
    private final int oldState;

    public ActivityStateChangeEvent(IActivity source, int oldState, int state) {
        super(source);
        this.oldState = oldState;
        this.state = state;
    }
    public IActivity getActivity() { return (IActivity) getSource(); }
    public int getState() { return state; }
    public int getOldState() { return oldState; }
}
