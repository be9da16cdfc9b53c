// Stand-in of the host platform: shows an HTML page (a JEditorPane in a JScrollPane).
package com.allevia.compatibility.ui;

import com.allevia.core.eventlog.EventLog;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

public class HTMLControl extends CControl {
    private final JEditorPane pane = new JEditorPane();
    private final JScrollPane scrollPane = new JScrollPane(pane);

    public HTMLControl() { pane.setEditable(false); }
    public Object getNativeComponent() { return scrollPane; }
    /** Shows the page at the URL. */
    public void setURL(String url) {
        try {
            pane.setPage(url);
        } catch (Exception e) {
            EventLog.logException(e, this, "setURL " + url);
        }
    }
    protected String getText_() { return pane.getText(); }
    protected void setText_(String text) { pane.setContentType("text/html"); pane.setText(text); }
}
