/*
 * Wraps one dependent row beneath a runtime record and reads its activity set name and function
 * name columns on each call; FSStatusInfo.getFunctionInfo creates the instances.
 */
package com.talvaria.af.foundationserver.wsclient;

import com.allevia.compatibility.client.DependentATRow;

public class FSStatusFunction
{
    public static final String COL_ACTIVITY_SET_NAME = "ACTIVITY_SET_NAME";
    public static final String COL_FUNCTION_NAME     = "FUNCTION_NAME";

    private DependentATRow datRow = null;

    protected FSStatusFunction(DependentATRow datRow)
    {
        this.datRow = datRow;
    }

    public String getActivitySetName()
    {
        return (String) datRow.getValue(COL_ACTIVITY_SET_NAME);
    }

    public String getFunctionName()
    {
        return (String) datRow.getValue(COL_FUNCTION_NAME);
    }
}
