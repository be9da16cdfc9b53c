// Stand-in of the host platform: helpers on filters.
package com.allevia.compatibility.client;

public class FilterUtility {
    /** The database columns the chooser lists for a class; the stand-in lists the objects themselves (null). */
    public static String[] getDisplayColumns(Class<?> objectClass) { return null; }
}
