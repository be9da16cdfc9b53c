// Stand-in of the host platform: the host's event log; writes to standard error.
package com.allevia.core.eventlog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventLog {
    private static void out(String kind, String text) {
        System.err.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + kind + " " + text);
    }
    private static String where(Object source, String method) {
        Object s = source instanceof Class ? ((Class<?>) source).getName() : source == null ? "" : source.getClass().getName();
        return s + (method == null ? "" : "." + method) + ": ";
    }

    public static void Write(String message) { out("INFO", message); }
    public static void writeError(String message) { out("ERROR", message); }
    public static void writeError(String message, Object source, String method) { out("ERROR", where(source, method) + message); }
    public static void logException(Throwable t, Object source, String method) {
        out("EXCEPTION", where(source, method) + t);
        t.printStackTrace();
    }
    /** Logs the exception; the host would also show it to the user. */
    public static void dispatchException(Throwable t, Object source, String method) { logException(t, source, method); }
}
