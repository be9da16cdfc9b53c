// Stand-in of the host platform: edits a list value (an array of the element type) as text,
// the elements separated by commas. Longs, Floats and Strings are read from the text; a list of
// another element type is shown only.
package com.allevia.plantops.property.editor;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ArrayValuePropertyEditor extends StringPropertyEditor {
    private Class<?> type = String.class;

    public void setType(Class<?> type) {
        this.type = type;
        field.setEditable(type == Long.class || type == Float.class || type == String.class);
    }
    public Class<?> getType() { return type; }

    protected Object parse(String text) {
        List<Object> items = new ArrayList<Object>();
        for (String s : text.split(",")) {
            s = s.trim();
            if (s.length() == 0) continue;
            items.add(type == Long.class ? Long.valueOf(s) : type == Float.class ? (Object) Float.valueOf(s) : s);
        }
        Object array = Array.newInstance(type, items.size());
        for (int i = 0; i < items.size(); i++) Array.set(array, i, items.get(i));
        return array;
    }
    protected String format(Object value) {
        if (value == null || !value.getClass().isArray()) return super.format(value);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < Array.getLength(value); i++) b.append(i > 0 ? ", " : "").append(Array.get(value, i));
        return b.toString();
    }
}
