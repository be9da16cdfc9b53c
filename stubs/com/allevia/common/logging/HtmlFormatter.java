// Stand-in of the host platform: writes log records as rows of an HTML table.
package com.allevia.common.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

public class HtmlFormatter extends Formatter {
    public String format(LogRecord r) {
        return "<tr><td>" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(r.getMillis())) + "</td><td>" + r.getLevel()
                + "</td><td>" + escape(r.getSourceClassName()) + "</td><td>" + escape(r.getSourceMethodName()) + "</td><td>"
                + escape(formatMessage(r)) + thrown(r.getThrown()) + "</td></tr>\n";
    }
    public String getHead(Handler h) { return "<html><body><table border=\"1\">\n<tr><th>Time</th><th>Level</th><th>Class</th><th>Method</th><th>Message</th></tr>\n"; }
    public String getTail(Handler h) { return "</table></body></html>\n"; }
    private static String thrown(Throwable t) {
        if (t == null) return "";
        java.io.StringWriter w = new java.io.StringWriter();
        t.printStackTrace(new java.io.PrintWriter(w));
        return "<pre>" + escape(w.toString()) + "</pre>";
    }
    private static String escape(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}
