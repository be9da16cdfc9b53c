// Stand-in of the host platform: shows an activity set's steps and transitions.
package com.allevia.compatibility.ui.controls;

public class ActivitySetViewer extends com.allevia.compatibility.ui.CControl {
    private final javax.swing.JPanel panel = new javax.swing.JPanel();
    public Object getNativeComponent() { return panel; }
}
