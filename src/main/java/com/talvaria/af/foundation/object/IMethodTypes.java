package com.talvaria.af.foundation.object;

/**
 * Interface containing constants for types of methods
 */
public interface IMethodTypes
{
    /**
     * Numeric codes pair with the strings below: 0 with "Functions" and 1 with "Phases".
     */
    public static final int METHOD_TYPE_FUNCTION = 0;
    public static final int METHOD_TYPE_PHASE = 1;
    public static final String STR_METHOD_TYPE_FUNCTION = "Functions";
    public static final String STR_METHOD_TYPE_PHASE = "Phases";
}
