// Stand-in of the host platform: the panel embedding the system web browser (the stand-in's
// HTMLControl shows pages itself, so nothing makes one of these).
package com.allevia.plantops.swing.ie;

import javax.swing.JPanel;

public class JIEPanel extends JPanel {
    private String url;

    public String getURL() { return url; }
    public void setURL(String url) { this.url = url; }
}
