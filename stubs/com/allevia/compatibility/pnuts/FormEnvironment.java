// Stand-in of the host platform: the environment of a form shown in a window (the host frame).
package com.allevia.compatibility.pnuts;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import pnuts.lang.Context;

public class FormEnvironment extends Environment {
    private Frame host;
    private com.allevia.compatibility.ui.Form form;

    /** The form shown in the host window. */
    public com.allevia.compatibility.ui.Form getForm() { return form; }
    public void setForm(com.allevia.compatibility.ui.Form form) { this.form = form; }

    public FormEnvironment() { }
    public FormEnvironment(Frame host) { this.host = host; }

    /** The window the forms are shown in. */
    public JFrame getHost() { return host instanceof JFrame ? (JFrame) host : null; }
    public void setHost(Frame host) { this.host = host; }
    public Component getHostEx() {
        if (host != null) return host;
        Window w = javax.swing.FocusManager.getCurrentManager().getActiveWindow();
        return w != null ? SwingUtilities.getRoot(w) : null;
    }
    private javax.swing.JComponent statusBar;

    /** The host window's status bar (set by the launcher). */
    public javax.swing.JComponent getStatusBar() { return statusBar; }
    public void setStatusBar(javax.swing.JComponent statusBar) { this.statusBar = statusBar; }
    public Context getFunctionContext() { return getRootContext(); }
    public boolean isMobile() { return false; }
    public void shutdown() {
        if (host != null) host.dispose();
    }
}
