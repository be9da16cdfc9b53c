// Stand-in of the host platform: formats log records as HTML.
package com.allevia.common.logging;

public class HtmlFormatter extends java.util.logging.Formatter {
    public String format(java.util.logging.LogRecord r) { return formatMessage(r); }
}
