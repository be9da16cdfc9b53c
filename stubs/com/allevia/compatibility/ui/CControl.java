// Stand-in of the host platform: the base of a single (non-container) control. The template
// methods default to working on the native component; widgets override what differs.
package com.allevia.compatibility.ui;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public abstract class CControl extends CComponent {
    static { com.allevia.plantops.property.editor.DefaultEditors.register(); }
    private boolean enabled = true;

    /** The component that shows the value (the view of a scroll pane, else the native one). */
    protected JComponent inner() {
        JComponent c = getJComponent();
        if (c instanceof JScrollPane && ((JScrollPane) c).getViewport().getView() instanceof JComponent) {
            return (JComponent) ((JScrollPane) c).getViewport().getView();
        }
        return c;
    }

    public String[] getEvents() { return new String[0]; }
    protected void disable() { inner().setEnabled(false); }
    protected void enable() { inner().setEnabled(true); }
    protected boolean focus_() { inner().requestFocus(); return inner().hasFocus(); }
    protected boolean getEnabled_() { return enabled; }
    protected boolean getFocused_() { return inner().hasFocus(); }
    protected String getText_() { return null; }
    protected void repaint_() { getJComponent().repaint(); }
    protected void select_() { inner().requestFocus(); }
    protected void setBackColor_(java.awt.Color color) { inner().setBackground(color); }
    protected void setEnabled_(boolean enabled) {
        this.enabled = enabled;
        inner().setEnabled(enabled && isParentEnabled());
    }
    protected void setFont_(Font font) { inner().setFont(font); }
    protected void setForeColor_(java.awt.Color color) { inner().setForeground(color); }
    protected void setText_(String text) { }
    protected void setToolTipText_(String text) { inner().setToolTipText(text); }
    protected void setVisible_(boolean visible) { getJComponent().setVisible(visible); }
    protected void start_(boolean isWeb) throws Exception { setWeb(isWeb); }
    protected void stop_() { }
}
