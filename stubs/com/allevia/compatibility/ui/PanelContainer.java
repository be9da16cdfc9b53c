// Stand-in of the host platform: the common part of the containers whose native component is a
// JPanel (Panel, Card, TabPage, Form, ActivityControl ...). Layout style 0 docks the children
// (dock 1 top, 2 bottom, 3 left, 4 right, 5 fill, 0 at their location), 1 and 2 lay them out in a
// grid, 3 in a flow.
package com.allevia.compatibility.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class PanelContainer extends CContainer {
    protected JPanel jpanel = new JPanel(new DockLayout());
    private boolean enabled = true;
    private int borderStyle = 0;
    private int hgap = 0, vgap = 0, gridRows = 0, gridColumns = 1, flowAlignment = 0;

    public Object getNativeComponent() { return jpanel; }

    public void setLayoutStyle(int style) {
        super.setLayoutStyle(style);
        applyLayout();
    }
    public int getHgap() { return hgap; }
    public void setHgap(int hgap) { this.hgap = hgap; applyLayout(); }
    public int getVgap() { return vgap; }
    public void setVgap(int vgap) { this.vgap = vgap; applyLayout(); }
    public int getGridLayoutRows() { return gridRows; }
    public void setGridLayoutRows(int rows) { this.gridRows = rows; applyLayout(); }
    public int getGridLayoutColumns() { return gridColumns; }
    public void setGridLayoutColumns(int columns) { this.gridColumns = columns; applyLayout(); }
    public int getFlowAlignment() { return flowAlignment; }
    public void setFlowAlignment(int alignment) { this.flowAlignment = alignment; applyLayout(); }

    private void applyLayout() {
        LayoutManager layout;
        switch (getLayoutStyle()) {
            case 1:
                layout = new GridLayout(gridRows, gridRows == 0 && gridColumns == 0 ? 1 : gridColumns, hgap, vgap);
                break;
            case 2:
                layout = new com.allevia.plantops.swing.GridLayout2(gridRows, gridRows == 0 && gridColumns == 0 ? 1 : gridColumns, hgap, vgap);
                break;
            case 3:
                int align = flowAlignment == 1 || flowAlignment == 2 || flowAlignment == 3 || flowAlignment == 4 ? flowAlignment : FlowLayout.LEFT;
                layout = new FlowLayout(align, hgap, vgap);
                break;
            default:
                layout = new DockLayout();
        }
        jpanel.setLayout(layout);
        jpanel.revalidate();
    }

    public int getBorderStyle() { return borderStyle; }
    public void setBorderStyle(int style) {
        BorderStyle.checkValid(style);
        int old = borderStyle;
        borderStyle = style;
        jpanel.setBorder(BorderStyle.border(style));
        firePropertyChange("borderStyle", old, style);
    }

    protected void disable() { jpanel.setEnabled(false); setChildrenEnabled(false); }
    protected void enable() { jpanel.setEnabled(true); setChildrenEnabled(true); }
    protected boolean focus_() { jpanel.requestFocus(); return jpanel.hasFocus(); }
    protected boolean getEnabled_() { return enabled; }
    protected boolean getFocused_() { return jpanel.hasFocus(); }
    protected String getText_() { return null; }
    protected void repaint_() { jpanel.repaint(); }
    protected void select_() { jpanel.requestFocus(); }
    protected void setBackColor_(java.awt.Color color) { jpanel.setBackground(color); }
    protected void setEnabled_(boolean enabled) {
        this.enabled = enabled;
        jpanel.setEnabled(enabled && isParentEnabled());
        setChildrenEnabled(enabled);
    }
    protected void setFont_(Font font) { jpanel.setFont(font); }
    protected void setForeColor_(java.awt.Color color) { jpanel.setForeground(color); }
    protected void setText_(String text) { }
    protected void setToolTipText_(String text) { jpanel.setToolTipText(text); }
    protected void setVisible_(boolean visible) { jpanel.setVisible(visible); }
    protected void start_(boolean isWeb) throws Exception { setWeb(isWeb); }
    protected void stop_() { }
    public String[] getEvents() { return new String[0]; }

    /** Docks the children in the order they were added; undocked children keep their location. */
    public static class DockLayout implements LayoutManager, java.io.Serializable {
        public void addLayoutComponent(String name, Component comp) { }
        public void removeLayoutComponent(Component comp) { }

        private static int dock(Component c) {
            Object d = c instanceof JComponent ? ((JComponent) c).getClientProperty(DOCK) : null;
            return d instanceof Integer ? (Integer) d : 0;
        }

        public Dimension preferredLayoutSize(Container parent) {
            int w = 0, h = 0, fixedW = 0, fixedH = 0;
            for (Component c : parent.getComponents()) {
                if (!c.isVisible()) continue;
                Dimension p = c.getPreferredSize();
                switch (dock(c)) {
                    case 1: case 2: fixedH += p.height; w = Math.max(w, p.width); break;
                    case 3: case 4: fixedW += p.width; h = Math.max(h, p.height); break;
                    case 5: w = Math.max(w, p.width); h = Math.max(h, p.height); break;
                    default:
                        w = Math.max(w, c.getX() + p.width);
                        h = Math.max(h, c.getY() + p.height);
                }
            }
            Insets in = parent.getInsets();
            return new Dimension(w + fixedW + in.left + in.right, h + fixedH + in.top + in.bottom);
        }

        public Dimension minimumLayoutSize(Container parent) { return new Dimension(0, 0); }

        public void layoutContainer(Container parent) {
            Insets in = parent.getInsets();
            Rectangle r = new Rectangle(in.left, in.top, parent.getWidth() - in.left - in.right,
                    parent.getHeight() - in.top - in.bottom);
            // edges first in the order added, then the fill and the undocked ones
            for (int pass = 0; pass < 2; pass++) for (Component c : parent.getComponents()) {
                int dock = dock(c);
                if (!c.isVisible() || (pass == 0) != (dock >= 1 && dock <= 4)) continue;
                Dimension p = c.getPreferredSize();
                switch (dock) {
                    case 1:
                        c.setBounds(r.x, r.y, r.width, Math.min(p.height, r.height));
                        r.y += c.getHeight(); r.height -= c.getHeight();
                        break;
                    case 2:
                        c.setBounds(r.x, r.y + r.height - Math.min(p.height, r.height), r.width, Math.min(p.height, r.height));
                        r.height -= c.getHeight();
                        break;
                    case 3:
                        c.setBounds(r.x, r.y, Math.min(p.width, r.width), r.height);
                        r.x += c.getWidth(); r.width -= c.getWidth();
                        break;
                    case 4:
                        c.setBounds(r.x + r.width - Math.min(p.width, r.width), r.y, Math.min(p.width, r.width), r.height);
                        r.width -= c.getWidth();
                        break;
                    case 5:
                        c.setBounds(r.x, r.y, Math.max(r.width, 0), Math.max(r.height, 0));
                        break;
                    default:
                        c.setSize(p);
                }
            }
        }
    }
}
