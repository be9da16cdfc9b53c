/*
 * Event carrying its source and an int action code; CHANGED (0) is the only code defined here.
 */
package com.talvaria.af.activity.controls;

import java.util.EventObject;

public class DataCollectorControlEvent extends EventObject
{
    public static final int CHANGED = 0;

    int action = CHANGED;

    public DataCollectorControlEvent(Object source, int action)
    {
        super(source);
        this.action = action;
    }

    public int getAction()
    {
        return action;
    }
}
