// Stand-in of the host platform: the designer's names of the object classes, made from the class
// name ("WorkCenter": display name "Work Center", collection "Work Centers", prefix "workCenter").
package com.allevia.compatibility.buildtime;

import com.allevia.plantops.common.constants.IObjectTypes;

public class ClassUtility {
    public static String getDisplayName(Class<?> c) {
        return c.getSimpleName().replaceAll("([a-z])([A-Z])", "$1 $2").replaceAll("([A-Z]+)([A-Z][a-z])", "$1 $2");
    }
    public static String getCollectionString(Class<?> c) {
        String n = getDisplayName(c);
        return n.endsWith("s") ? n + "es" : n.endsWith("y") && !n.endsWith("ay") ? n.substring(0, n.length() - 1) + "ies" : n + "s";
    }
    public static String getPrefix(Class<?> c) {
        String n = c.getSimpleName();
        return Character.toLowerCase(n.charAt(0)) + n.substring(1);
    }
    /** The class of an object type code (IObjectTypes), or null. */
    public static Class<?> toClass(short type) { return IObjectTypes.Codes.toClass(type); }
    /** The object type code of an object's class (-1 for none). */
    public static short toObjectType(Object o) { return com.allevia.plantops.common.utility.DataTypeMapper.getObjectTypeByClassName(o.getClass().getName()); }
}
