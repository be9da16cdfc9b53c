// Stand-in of the host platform: converts the text of a value to its data type (a text that is no
// such value throws NumberFormatException).
package com.allevia.plantops.common.utility;

import java.math.BigDecimal;

public class DataConverter {
    /** The text of a time ("yyyy-MM-dd HH:mm:ss", as Time reads it). */
    public static String fromCalendar(java.util.Calendar time) { return new com.allevia.compatibility.ui.Time(time.getTimeInMillis()).toString(); }
    public static Integer toInt(String text) { return Integer.valueOf(text.trim()); }
    public static Long toLong(String text) { return Long.valueOf(text.trim()); }
    public static Float toFloat(String text) { return Float.valueOf(text.trim()); }
    public static BigDecimal toDecimal(String text) { return new BigDecimal(text.trim()); }
    /** "true", "yes" and "1" (any case) are true; anything else false. */
    public static Boolean toBoolean(String text) {
        String t = text.trim();
        return Boolean.valueOf(t.equalsIgnoreCase("true") || t.equalsIgnoreCase("yes") || t.equals("1"));
    }
}
