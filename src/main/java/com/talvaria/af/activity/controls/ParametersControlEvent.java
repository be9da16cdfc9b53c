/*
 * Event saying which change a parameters control made, carried as an int action code.
 */
package com.talvaria.af.activity.controls;

import java.util.EventObject;

public class ParametersControlEvent extends EventObject
{
    public static final int PARAMETER_ADDED = 0;
    public static final int PARAMETER_REMOVED = 1;
    /**
     * Starts as PARAMETER_ADDED, but the only constructor always overwrites it with the passed
     * code, unchecked.
     */
    int action = PARAMETER_ADDED;

    public ParametersControlEvent(Object source, int action)
    {
    	super(source);
    	this.action = action;
    }
    
    public int getAction()
    {
    	return action;
    }

}
