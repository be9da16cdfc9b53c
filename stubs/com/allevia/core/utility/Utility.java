// Stand-in of the host platform: the host's common helpers (names, arrays, lists, bytes).
package com.allevia.core.utility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class Utility {
    private static final Comparator<Object> BY_TEXT = (a, b) -> String.valueOf(a).compareToIgnoreCase(String.valueOf(b));

    /** "com.x.WorkCenter" gives "WorkCenter". */
    public static String stripClassName(String className) {
        return className == null ? null : className.substring(className.lastIndexOf('.') + 1);
    }
    public static Object[] toArray(List<?> list) { return list.toArray(); }
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(Class<T> type, List<?> list) { return list.toArray((T[]) Array.newInstance(type, list.size())); }
    /** Sorts the list (in place) by the items' text, ignoring case, and returns it. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static List sort(List list) {
        Collections.sort(list, BY_TEXT);
        return list;
    }
    public static <T> T[] sort(T[] array) {
        T[] sorted = array.clone();
        Arrays.sort(sorted, BY_TEXT);
        return sorted;
    }
    /** The two arrays one after the other. */
    @SuppressWarnings("unchecked")
    public static <T> T[] add(T[] first, T[] second) {
        T[] all = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static List toList(Enumeration e) { return new ArrayList(Collections.list(e)); }
    /** The Java class of the values of a data type (IDataTypes), null for a type without one. */
    public static Class<?> getClass(short dataType) {
        switch (dataType) {
            case 1: return Integer.class;
            case 2: return Long.class;
            case 3: return Float.class;
            case 4: return String.class;
            case 5: return java.math.BigDecimal.class;
            case 6: return com.allevia.compatibility.ui.Time.class;
            case 9: return Boolean.class;
            case 11: return Double.class;
            default: return null;
        }
    }
    /** The name of the constant of the class that has the value, else the value's text. */
    public static String getEnum(Class<?> constants, Object value) {
        for (Field f : constants.getFields()) {
            try {
                if (Modifier.isStatic(f.getModifiers()) && value != null && String.valueOf(f.get(null)).equals(String.valueOf(value))) return f.getName();
            } catch (IllegalAccessException e) {
                // not a readable constant
            }
        }
        return String.valueOf(value);
    }
    public static byte[] toByteArray(Object o) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(o);
        out.close();
        return bytes.toByteArray();
    }
    public static Object fromByteArray(byte[] bytes) throws IOException, ClassNotFoundException {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }
}
