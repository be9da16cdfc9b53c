// Stand-in of the host platform: a scroll pane (a JScrollPane) showing one component.
package com.allevia.compatibility.ui;

import javax.swing.JScrollPane;

public class ScrollPane extends CContainer {
    private final JScrollPane pane = new JScrollPane();
    private boolean enabled = true;

    public Object getNativeComponent() { return pane; }
    public String getBaseName() { return "scrollPane"; }
    public String[] getEvents() { return new String[0]; }

    public void add(CComponent view, int index) {
        for (CComponent c : children()) remove(c);
        pane.setViewportView(view.getJComponent());
        addInternal(view, 0);
        setChildEnabled(view, enabled);
    }
    public void remove(CComponent view) {
        if (!controls.contains(view)) return;
        pane.setViewportView(null);
        super.remove(view);
    }
    public void setHorizontalScrollBarPolicy(int policy) { pane.setHorizontalScrollBarPolicy(policy); }
    public void setVerticalScrollBarPolicy(int policy) { pane.setVerticalScrollBarPolicy(policy); }
    public void setWheelScrollingEnabled(boolean enabled) { pane.setWheelScrollingEnabled(enabled); }
    public void setBorderStyle(int style) { BorderStyle.checkValid(style); pane.setBorder(BorderStyle.border(style)); }

    protected boolean getEnabled_() { return enabled; }
    protected void setEnabled_(boolean enabled) {
        this.enabled = enabled;
        pane.setEnabled(enabled && isParentEnabled());
        setChildrenEnabled(enabled);
    }
    protected void disable() { setChildrenEnabled(false); }
    protected void enable() { setChildrenEnabled(true); }
    protected boolean focus_() { pane.requestFocus(); return pane.hasFocus(); }
    protected boolean getFocused_() { return pane.hasFocus(); }
    protected String getText_() { return null; }
    protected void repaint_() { pane.repaint(); }
    protected void select_() { pane.requestFocus(); }
    protected void setBackColor_(java.awt.Color color) { pane.getViewport().setBackground(color); }
    protected void setFont_(java.awt.Font font) { pane.setFont(font); }
    protected void setForeColor_(java.awt.Color color) { pane.setForeground(color); }
    protected void setText_(String text) { }
    protected void setToolTipText_(String text) { pane.setToolTipText(text); }
    protected void setVisible_(boolean visible) { pane.setVisible(visible); }
    protected void start_(boolean isWeb) { setWeb(isWeb); }
    protected void stop_() { }
}
