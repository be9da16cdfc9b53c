// Stand-in of the host platform: a tab control (a JTabbedPane) of TabPages; fires
// "selectedIndexChanged" when another tab is chosen.
package com.allevia.compatibility.ui;

import java.awt.Font;

import javax.swing.JTabbedPane;

public class TabControl extends CContainer {
    private final JTabbedPane tabbedPane = new JTabbedPane();
    private boolean enabled = true;
    private boolean adding = false;

    public TabControl() {
        tabbedPane.addChangeListener(e -> {
            if (!adding) fire("selectedIndexChanged", "selectedIndex", tabbedPane.getSelectedIndex());
        });
    }

    public Object getNativeComponent() { return tabbedPane; }
    public String getBaseName() { return "tabControl"; }
    public String[] getEvents() { return new String[] { "selectedIndexChanged" }; }

    public void add(CComponent page, int index) {
        if (!(page instanceof TabPage)) throw new IllegalArgumentException("Only TabPages can be added");
        if (controls.contains(page)) return;
        int at = index < 0 || index > tabbedPane.getTabCount() ? tabbedPane.getTabCount() : index;
        adding = true;
        try {
            tabbedPane.insertTab(page.getText() == null ? "" : page.getText(), null, page.getJComponent(), page.getToolTipText(), at);
        } finally {
            adding = false;
        }
        addInternal(page, at);
        setChildEnabled(page, enabled);
    }

    public void remove(CComponent page) {
        if (!controls.contains(page)) return;
        adding = true;
        try {
            tabbedPane.remove(page.getJComponent());
        } finally {
            adding = false;
        }
        controls.remove(page);
        page.parent = null;
        page.detached();
    }

    void updateTitle(TabPage page) {
        int i = tabbedPane.indexOfComponent(page.getJComponent());
        if (i >= 0) tabbedPane.setTitleAt(i, page.getText() == null ? "" : page.getText());
    }

    public TabPage[] getTabs() {
        TabPage[] tabs = new TabPage[tabbedPane.getTabCount()];
        for (int i = 0; i < tabs.length; i++) tabs[i] = pageOf(i);
        return tabs;
    }
    public void setTabs(TabPage[] tabs) {
        removeAll();
        for (TabPage t : tabs) add(t);
    }
    private TabPage pageOf(int index) {
        for (CComponent c : controls) {
            if (c.getJComponent() == tabbedPane.getComponentAt(index)) return (TabPage) c;
        }
        return null;
    }
    public int getTabCount() { return tabbedPane.getTabCount(); }
    public int getSelectedIndex() { return tabbedPane.getSelectedIndex(); }
    public void setSelectedIndex(int index) { tabbedPane.setSelectedIndex(index); }
    public TabPage getSelectedTab() { int i = tabbedPane.getSelectedIndex(); return i < 0 ? null : pageOf(i); }
    public void setSelectedTab(TabPage page) { tabbedPane.setSelectedComponent(page.getJComponent()); }

    protected void disable() { tabbedPane.setEnabled(false); setChildrenEnabled(false); }
    protected void enable() { tabbedPane.setEnabled(true); setChildrenEnabled(true); }
    protected boolean focus_() { tabbedPane.requestFocus(); return tabbedPane.hasFocus(); }
    protected boolean getEnabled_() { return enabled; }
    protected boolean getFocused_() { return tabbedPane.hasFocus(); }
    protected String getText_() { return null; }
    protected void repaint_() { tabbedPane.repaint(); }
    protected void select_() { tabbedPane.requestFocus(); }
    protected void setBackColor_(java.awt.Color color) { tabbedPane.setBackground(color); }
    protected void setEnabled_(boolean enabled) {
        this.enabled = enabled;
        tabbedPane.setEnabled(enabled && isParentEnabled());
        setChildrenEnabled(enabled);
    }
    protected void setFont_(Font font) { tabbedPane.setFont(font); }
    protected void setForeColor_(java.awt.Color color) { tabbedPane.setForeground(color); }
    protected void setText_(String text) { }
    protected void setToolTipText_(String text) { tabbedPane.setToolTipText(text); }
    protected void setVisible_(boolean visible) { tabbedPane.setVisible(visible); }
    protected void start_(boolean isWeb) { setWeb(isWeb); }
    protected void stop_() { }
    public void setMultiline(boolean multiline) { tabbedPane.setTabLayoutPolicy(multiline ? javax.swing.JTabbedPane.WRAP_TAB_LAYOUT : javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT); }
    /** 0 tabs at the top, 1 at the bottom, 2 left, 3 right. */
    public void setAlignment(int alignment) {
        int[] placements = { javax.swing.JTabbedPane.TOP, javax.swing.JTabbedPane.BOTTOM, javax.swing.JTabbedPane.LEFT, javax.swing.JTabbedPane.RIGHT };
        if (alignment >= 0 && alignment < placements.length) tabbedPane.setTabPlacement(placements[alignment]);
    }
}
