// Stand-in of the host platform: the mouse cursors the controls set.
package com.allevia.compatibility.ui;

public class Cursor {
    public static final java.awt.Cursor WAIT = java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR);
    public static final java.awt.Cursor DEFAULT = java.awt.Cursor.getDefaultCursor();
}
