// Stand-in of the host platform: shows the project's editor control for an object's type.
package com.allevia.compatibility.ui.controls;

public class EditorControl extends com.allevia.compatibility.ui.CControl {
    private final javax.swing.JPanel panel = new javax.swing.JPanel();
    public Object getNativeComponent() { return panel; }
}
