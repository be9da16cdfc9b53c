// Stand-in of the host platform: a split pane (a JSplitPane) of two components; orientation 0
// puts them top and bottom, 1 left and right.
package com.allevia.compatibility.ui;

import java.awt.Font;

import javax.swing.JSplitPane;

public class SplitPane extends CContainer {
    private final JSplitPane splitPane = new JSplitPane();
    private boolean enabled = true;
    private CComponent leftTop, rightBottom;

    public SplitPane() {
        splitPane.setLeftComponent(null);
        splitPane.setRightComponent(null);
        splitPane.setBorder(null);
    }

    public Object getNativeComponent() { return splitPane; }
    public String getBaseName() { return "splitPane"; }
    public String[] getEvents() { return new String[0]; }

    public void add(CComponent c, int index) {
        if (index == 0 || (index < 0 && leftTop == null)) setLeftComponent(c);
        else setRightComponent(c);
    }
    public void remove(CComponent c) {
        if (c == leftTop) { leftTop = null; splitPane.setLeftComponent(null); }
        if (c == rightBottom) { rightBottom = null; splitPane.setRightComponent(null); }
        controls.remove(c);
        c.parent = null;
        c.detached();
    }
    public void setLeftComponent(CComponent c) {
        if (leftTop != null) remove(leftTop);
        leftTop = c;
        if (c == null) return;
        splitPane.setLeftComponent(c.getJComponent());
        addInternal(c, 0);
        setChildEnabled(c, enabled);
    }
    public void setRightComponent(CComponent c) {
        if (rightBottom != null) remove(rightBottom);
        rightBottom = c;
        if (c == null) return;
        splitPane.setRightComponent(c.getJComponent());
        addInternal(c, -1);
        setChildEnabled(c, enabled);
    }
    public void setTopComponent(CComponent c) { setLeftComponent(c); }
    public void setBottomComponent(CComponent c) { setRightComponent(c); }
    public CComponent getLeftComponent() { return leftTop; }
    public CComponent getRightComponent() { return rightBottom; }
    public CComponent getTopComponent() { return leftTop; }
    public CComponent getBottomComponent() { return rightBottom; }

    public int getOrientation() { return splitPane.getOrientation(); }
    public void setOrientation(int orientation) { splitPane.setOrientation(orientation); }
    public int getDividerLocation() { return splitPane.getDividerLocation(); }
    /** A location past the end leaves the right or bottom component its preferred size (applied once laid out). */
    public void setDividerLocation(int location) {
        splitPane.setDividerLocation(location);
        splitPane.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent e) {
                splitPane.removeComponentListener(this);
                java.awt.Component end = splitPane.getRightComponent();
                if (end == null) return;
                boolean vertical = splitPane.getOrientation() == JSplitPane.VERTICAL_SPLIT;
                int max = (vertical ? splitPane.getHeight() - end.getPreferredSize().height
                        : splitPane.getWidth() - end.getPreferredSize().width) - splitPane.getDividerSize();
                if (location > max && max > 0) splitPane.setDividerLocation(max);
            }
        });
    }
    public void setDividerLocation(double location) {
        if (splitPane.getWidth() > 0) splitPane.setDividerLocation(location);
        else splitPane.setResizeWeight(location);
    }
    public int getDividerSize() { return splitPane.getDividerSize(); }
    public void setDividerSize(int size) { splitPane.setDividerSize(size); }
    public void setResizeWeight(double weight) { splitPane.setResizeWeight(weight); }
    public void setOneTouchExpandable(boolean b) { splitPane.setOneTouchExpandable(b); }
    public void setBorderStyle(int style) { BorderStyle.checkValid(style); splitPane.setBorder(BorderStyle.border(style)); }

    protected void disable() { splitPane.setEnabled(false); setChildrenEnabled(false); }
    protected void enable() { splitPane.setEnabled(true); setChildrenEnabled(true); }
    protected boolean focus_() { splitPane.requestFocus(); return splitPane.hasFocus(); }
    protected boolean getEnabled_() { return enabled; }
    protected boolean getFocused_() { return splitPane.hasFocus(); }
    protected String getText_() { return null; }
    protected void repaint_() { splitPane.repaint(); }
    protected void select_() { splitPane.requestFocus(); }
    protected void setBackColor_(java.awt.Color color) { splitPane.setBackground(color); }
    protected void setEnabled_(boolean enabled) {
        this.enabled = enabled;
        splitPane.setEnabled(enabled && isParentEnabled());
        setChildrenEnabled(enabled);
    }
    protected void setFont_(Font font) { splitPane.setFont(font); }
    protected void setForeColor_(java.awt.Color color) { splitPane.setForeground(color); }
    protected void setText_(String text) { }
    protected void setToolTipText_(String text) { splitPane.setToolTipText(text); }
    protected void setVisible_(boolean visible) { splitPane.setVisible(visible); }
    protected void start_(boolean isWeb) { setWeb(isWeb); }
    protected void stop_() { }
    public void setLastDividerLocation(int location) { splitPane.setLastDividerLocation(location); }
}
