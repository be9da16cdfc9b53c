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
    public Context getFunctionContext() { return getRootContext(); }
    public boolean isMobile() { return false; }
    public void shutdown() {
        if (host != null) host.dispose();
    }
}
