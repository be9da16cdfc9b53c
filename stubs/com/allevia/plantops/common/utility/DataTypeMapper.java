// Stand-in of the host platform: maps object type codes (IObjectTypes) to class names and back.
package com.allevia.plantops.common.utility;

import com.allevia.plantops.common.constants.IObjectTypes;

public class DataTypeMapper {
    private static final short MAX_CODE = 512;

    /** The code of the class of that (short or full) name, -1 when none has one. */
    public static short getObjectTypeByClassName(String className) {
        for (short code = 0; code < MAX_CODE; code++) {
            Class<?> c = IObjectTypes.Codes.toClass(code);
            if (c != null && (c.getName().equals(className) || c.getSimpleName().equals(className))) return code;
        }
        return -1;
    }
    public static String getClassNameByType(short type) {
        Class<?> c = IObjectTypes.Codes.toClass(type);
        return c == null ? null : c.getName();
    }
}
