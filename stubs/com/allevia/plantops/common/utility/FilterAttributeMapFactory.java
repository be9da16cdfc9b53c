// Stand-in of the host platform: the data type (IDataTypes) of a filter column: the type of the
// property the column constant of the object type's filter reads (a stored object: its key, a long).
package com.allevia.plantops.common.utility;

import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.Time;
import com.allevia.plantops.common.constants.IObjectTypes;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class FilterAttributeMapFactory {
    public static short getDataType(short objectType, short attribute) {
        Class<?> c = IObjectTypes.Codes.toClass(objectType);
        Filter filter = c == null ? null : FilterSupport.createFilter(c, ServerImpl.getDefaultServer());
        String column = filter == null ? null : filter.getColumnName(attribute);
        if (column == null) return 4;
        if (column.equals("KEY") || column.endsWith("_KEY")) return 2;
        String property = column.replace("_", "");
        for (Method m : c.getMethods()) {
            if (m.getParameterCount() == 0 && (m.getName().equalsIgnoreCase("get" + property) || m.getName().equalsIgnoreCase("is" + property))) {
                return typeOf(m.getReturnType());
            }
        }
        return 4;
    }
    private static short typeOf(Class<?> t) {
        if (t == int.class || t == Integer.class || t == short.class || t == Short.class) return 1;
        if (t == long.class || t == Long.class || Keyed.class.isAssignableFrom(t)) return 2;
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return 3;
        if (t == BigDecimal.class) return 5;
        if (t == Time.class || Date.class.isAssignableFrom(t) || Calendar.class.isAssignableFrom(t)) return 6;
        if (t == boolean.class || t == Boolean.class) return 9;
        return 4;
    }
}
