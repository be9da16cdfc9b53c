/*
 * Wraps a swingx JXMultiSplitPane so that a row or column of child controls can be resized with
 * dividers. Every add rebuilds the whole split model as a text definition, with one leaf per child
 * named C0, C1 and so on by position. It then re-adds each child's Swing component under its leaf
 * name. The enabled flag kept here is pushed to the pane and all children on each change, and to
 * each child as it is added.
 */
package com.talvaria.af.foundation.controls;

import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CContainer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import org.jdesktop.swingx.MultiSplitLayout;
import org.jdesktop.swingx.JXMultiSplitPane;

public class MultiSplitPanel extends CContainer {

    /**
     * Meant to be passed as the constructor axis; the string becomes the keyword of the outer
     * split node, so ROW lays children side by side and COLUMN stacks them.
     */
    public static final String X_AXIS = "ROW";
    public static final String Y_AXIS = "COLUMN";

    protected static final String[] events = new String[] { };

    protected boolean enabled = true;
    protected JXMultiSplitPane multiSplitPane = null;
    /**
     * Holds the axis string given to the constructor, spliced unchanged into every layout
     * definition.
     */
    protected String layout = null;

    //------------------------------------------------------------------------------------------------------------------
    public MultiSplitPanel(String axis) {
        super();
        multiSplitPane = new JXMultiSplitPane();
        setPreferredSize(new java.awt.Dimension(200, 200));
        multiSplitPane.setMinimumSize(new java.awt.Dimension(10, 10));
        multiSplitPane.setMaximumSize(new java.awt.Dimension(2000, 2000));
        layout = axis;
    }

    public void add(CComponent control) {
        add(control, -1);
    }

    @Override
    public void add(CComponent control, int index) {
        // Registers the control first so that getControls below already includes it when the
        // leaves are counted.
        addInternal(control, index);
        // Clears the Swing children so the loop below can re-add every control under its new leaf
        // name.
        if (getJComponent() != null) {
            getJComponent().removeAll();
        }

        CComponent[] controls = getControls();
        if (controls != null && controls.length > 0) {
            StringBuffer layoutDef = new StringBuffer();

            // With axis ROW and three controls the text built here is "(ROW (LEAF name=C0)(LEAF
            // name=C1)(LEAF name=C2))"; these leaves carry no weight.
            layoutDef.append("(").append(layout).append(" ");
            for (int i = 0; i < controls.length; i++) {
                layoutDef.append("(LEAF name=C").append(i).append(")");
            }
            layoutDef.append(")");

            MultiSplitLayout multiLayout = multiSplitPane.getMultiSplitLayout();
            MultiSplitLayout.Node layoutModel = MultiSplitLayout.parseModel(layoutDef.toString());
            // The new model replaces the old one, so divider positions from earlier adds are not
            // kept.
            multiLayout.setModel(layoutModel);
            for (int i = 0; i < controls.length; i++) {
                // The constraint string must match a leaf name in the model, which is why both use
                // "C" plus the same index.
                multiSplitPane.add(controls[i].getJComponent(), "C"+i);
            }
        }
        setChildEnabled(control, enabled);
    }

    //------------------------------------------------------------------------------------------------------------------
    public void add(CComponent[] controls, double[] weights) {
        // The model is built from the given array only; controls added earlier are not named in
        // it.
        if (getJComponent() != null) {
            getJComponent().removeAll();
        }

        if (controls != null) {
            StringBuffer layoutDef = new StringBuffer();

            layoutDef.append("(").append(layout).append(" ");
            for (int i = 0; i < controls.length; i++) {
                // weights is read at the same index as controls, so it needs at least as many
                // entries; two controls with weights 0.25 and 0.75 on COLUMN give "(COLUMN (LEAF
                // name=C0 weight=0.25)(LEAF name=C1 weight=0.75))".
                layoutDef.append("(LEAF name=C").append(i).append(" weight=").append(weights[i]).append(")");
            }
            layoutDef.append(")");

            MultiSplitLayout multiLayout = multiSplitPane.getMultiSplitLayout();
            MultiSplitLayout.Node layoutModel = MultiSplitLayout.parseModel(layoutDef.toString());
            multiLayout.setModel(layoutModel);
            for (int i = 0; i < controls.length; i++) {
                // Each control is registered, placed on its leaf and given the current enabled
                // state in one pass, in array order.
                addInternal(controls[i], -1);
                multiSplitPane.add(controls[i].getJComponent(), "C"+i);
                setChildEnabled(controls[i], enabled);
            }
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    protected void disable() {
        multiSplitPane.setEnabled(false);
        setChildrenEnabled(false);
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    protected void enable() {
        multiSplitPane.setEnabled(true);
        setChildrenEnabled(true);
    }

    @Override
    protected boolean focus_() { multiSplitPane.requestFocus(); return multiSplitPane.hasFocus(); }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public String getBaseName() { return "multiSplitPanel"; }

    public int getDividerSize() { return multiSplitPane.getMultiSplitLayout().getDividerSize(); }

    @Override
    protected boolean getEnabled_() { return enabled; }

    @Override
    public String[] getEvents() { return events; }

    @Override
    protected boolean getFocused_() { return multiSplitPane.hasFocus(); }

    @Override
    public Object getNativeComponent() { return multiSplitPane; }

    @Override
    protected String getText_() { return null; }

    @Override
    protected void repaint_() { multiSplitPane.repaint(); }

    @Override
    protected void select_() { multiSplitPane.requestFocus(); }

    @Override
    protected void setBackColor_(Color c) { multiSplitPane.setBackground(c); }

    //------------------------------------------------------------------------------------------------------------------
    public void setDividerSize(int dividerSize) {
        int oldVal = getDividerSize();
        multiSplitPane.setDividerSize(dividerSize);
        // Fires with the divider size read from the layout before the change, so listeners see
        // both old and new values.
        firePropertyChange("dividerSize", oldVal, dividerSize);
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    protected void setEnabled_(boolean b) {
        enabled = b;
        // The pane stays disabled while the parent is disabled, yet the stored flag keeps the
        // requested value.
        if (isParentEnabled()) { multiSplitPane.setEnabled(b); }
        else { multiSplitPane.setEnabled(false); }
        // Children are passed the requested value, not the effective one.
        setChildrenEnabled(b);

    }

    @Override
    protected void setFont_(Font f) { multiSplitPane.setFont(f); }

    @Override
    protected void setForeColor_(Color c) { multiSplitPane.setForeground(c); }

    @Override
    protected void setText_(String s) {}

    @Override
    protected void setToolTipText_(String s) { multiSplitPane.setToolTipText(s); }

    @Override
    protected void setVisible_(boolean b) { multiSplitPane.setVisible(b); }

    @Override
    protected void start_(boolean isWeb) throws Exception {}

    @Override
    protected void stop_() {}
}
