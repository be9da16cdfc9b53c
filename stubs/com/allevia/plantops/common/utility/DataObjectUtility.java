// Stand-in of the host platform: which object types (IObjectTypes codes) the data objects accept.
package com.allevia.plantops.common.utility;

import com.allevia.plantops.common.constants.IObjectTypes;

import java.util.Arrays;

public class DataObjectUtility {
    /** The types of objects a list (DsList) may hold: every known type with a class of the stand-in. */
    /** The types whose objects may have user-defined attributes: every known type. */
    public static short[] getValidNamedUDADefinitionTypes() { return getValidListObjectTypes(); }
    /** The types whose objects the UDA editor edits named UDAs of: every known type. */
    public static short[] getValidNamedUDAObjectTypes() { return getValidListObjectTypes(); }
    /** The types a parameter's object value may be of: every known type. */
    public static short[] getValidParameterObjectTypes() { return getValidListObjectTypes(); }
    public static short[] getValidListObjectTypes() {
        short[] types = new short[IObjectTypes.Codes.count()];
        int n = 0;
        for (short code = 1; code < types.length; code++) if (IObjectTypes.Codes.toClass(code) != null) types[n++] = code;
        return Arrays.copyOf(types, n);
    }
}
