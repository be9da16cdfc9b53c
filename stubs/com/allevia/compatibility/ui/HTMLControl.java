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
    /** Shows the page at the URL, or (as the host's browser does) at the path of a file the host keeps or a local file. */
    public void setURL(String url) {
        try {
            java.net.URL kept = url == null ? null : HTMLControl.class.getClassLoader().getResource(url);
            pane.setPage(kept != null ? kept : url.matches("\\p{Alpha}{2,}:.*") ? new java.net.URL(url) : new java.io.File(url).toURI().toURL());
        } catch (Exception e) {
            EventLog.logException(e, this, "setURL " + url);
        }
    }
    protected String getText_() { return pane.getText(); }
    protected void setText_(String text) { pane.setContentType("text/html"); pane.setText(text); }
}
