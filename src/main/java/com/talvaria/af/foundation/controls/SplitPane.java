/*
 * Wraps a Swing JSplitPane as a container control with two slots, left/top and right/bottom. Each
 * slot holds either a caller's component or a generated placeholder Panel. The constructor fills
 * both slots with placeholders, so add(CComponent) can treat a slot holding its placeholder as
 * free and fill the slots in order. The divider, orientation, resize-weight and one-touch setters,
 * except setDividerLocation(double), read the old value first and fire a named property change
 * carrying the old and new values. The control keeps its own enabled flag and pushes it to the
 * native pane and the children; the underscore methods forward styling, focus and visibility to
 * the JSplitPane.
 */
package com.talvaria.af.foundation.controls;

import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Panel;
import com.talvaria.af.foundation.ControllerUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JSplitPane;

/**
 * Container control wrapping a JSplitPane that holds exactly two components.
 */
public class SplitPane extends CContainer {

    /**
     * Empty, so getEvents reports no events for this control.
     */
    protected static final String[] events = {};

    /**
     * Same values as JSplitPane's, so setOrientation passes them straight to the native pane.
     */
    public static final int HORIZONTAL_SPLIT = JSplitPane.HORIZONTAL_SPLIT;

    public static final int VERTICAL_SPLIT = JSplitPane.VERTICAL_SPLIT;

    /**
     * The requested enabled state, kept even while a disabled parent forces the native pane off;
     * getEnabled_ returns this flag, not the pane's state.
     */
    protected boolean enabled = true;

    /**
     * Current left/top occupant. After construction it is never null except briefly inside
     * setLeftComponent.
     */
    protected CComponent leftTop = null;

    protected CComponent rightBottom = null;

    /**
     * The Panels a slot holds when it is given no component; add(CComponent) takes a slot holding
     * its placeholder as empty.
     */
    protected CComponent leftPlaceholder = null;

    /**
     * Counterpart of leftPlaceholder; setRightComponent(null) replaces it with a fresh Panel.
     */
    protected CComponent rightPlaceholder = null;

    /**
     * Native pane that getNativeComponent hands out; every property getter reads from it.
     */
    protected JSplitPane splitPane = null;

    public SplitPane() {
        splitPane = new JSplitPane();
        splitPane.setContinuousLayout(true);
        // The preferred size goes on the control itself, while the minimum and maximum sizes go on
        // the native pane.
        setPreferredSize(new Dimension(200, 200));
        splitPane.setMinimumSize(new Dimension(10, 10));
        splitPane.setMaximumSize(new Dimension(2000, 2000));
        // leftTop is still null here, so nothing is removed; the Panel is non-null, so no
        // generated name is given.
        this.setLeftComponent(leftPlaceholder = new Panel());
        this.setRightComponent(rightPlaceholder = new Panel());
    }

    /**
     * Fills the first empty slot (one holding its placeholder), left/top before right/bottom.
     * Throws once both slots hold a component.
     */
    public void add(CComponent obj) {
        // Example: on a new pane, add(a) fills slot 0, add(b) fills slot 1, and add(c) throws. If
        // the left slot was already set through setLeftComponent, the first add goes right.
        if (this.leftTop == null || this.leftTop == this.leftPlaceholder)
            this.add(obj, 0);
        else if (this.rightBottom == null || this.rightBottom == this.rightPlaceholder)
            this.add(obj, 1);
        else
            throw new IllegalArgumentException("Can't add more than two controls");
    }

    public void add(CComponent obj, int pos) {
        // Any index other than 0 or 1 throws before anything changes.
        if (pos == 0)
            this.setLeftComponent(obj);
        else if (pos == 1)
            this.setRightComponent(obj);
        else
            throw new IllegalArgumentException("Can only added control at index 0 and 1");

        super.add(obj, pos);
        // Brings the new child in line with the control's current enabled flag.
        setChildEnabled(obj, enabled);
    }

    /**
     * Switches the pane and children off without changing the enabled field, so getEnabled_ is
     * unaffected.
     */
    protected void disable() {
        splitPane.setEnabled(false);
        setChildrenEnabled(false);
    }

    protected void enable() {
        splitPane.setEnabled(true);
        setChildrenEnabled(true);
    }

    @Override
    protected boolean focus_() {
        // Swing may grant focus later, so this can return false even when focus arrives
        // afterwards.
        splitPane.requestFocus();
        return splitPane.hasFocus();
    }

    public String getBaseName() {
        return "splitPane";
    }

    /**
     * Same slot as getRightComponent; getTopComponent likewise mirrors the left slot.
     */
    public CComponent getBottomComponent() {
        return rightBottom;
    }

    public int getDividerLocation() {
        return splitPane.getDividerLocation();
    }

    public int getDividerSize() {
        return splitPane.getDividerSize();
    }

    @Override
    protected boolean getEnabled_() {
        return enabled;
    }

    public String[] getEvents() {
        return events;
    }

    @Override
    protected boolean getFocused_() {
        return splitPane.hasFocus();
    }

    public int getLastDividerLocation() {
        return splitPane.getLastDividerLocation();
    }

    public CComponent getLeftCompoonent() {
        return leftTop;
    }

    public int getMaximumDividerLocation() {
        return splitPane.getMaximumDividerLocation();
    }

    public int getMinimumDividerLocation() {
        return splitPane.getMinimumDividerLocation();
    }

    public Object getNativeComponent() {
        return splitPane;
    }

    public int getOrientation() {
        return splitPane.getOrientation();
    }

    public double getResizeWeight() {
        return splitPane.getResizeWeight();
    }

    public CComponent getRightComponent() {
        return rightBottom;
    }

    /**
     * The control has no text; setText_ is a no-op to match.
     */
    @Override
    protected String getText_() {
        return null;
    }

    public CComponent getTopComponent() {
        return leftTop;
    }

    public boolean isOneTouchExpandable() {
        return splitPane.isOneTouchExpandable();
    }

    @Override
    protected void repaint_() {
        splitPane.repaint();
    }

    protected void select_() {
        splitPane.requestFocus();
    }

    protected void setBackColor_(Color color) {
        splitPane.setBackground(color);
    }

    public void setBottomComponent(CControl comp) {
        this.setRightComponent(comp);
    }

    /**
     * JSplitPane takes this as a proportion from 0.0 to 1.0 of the pane's size. Unlike the int
     * overload, no property change is fired.
     */
    public void setDividerLocation(double divLoc) {
        splitPane.setDividerLocation(divLoc);
    }

    public void setDividerLocation(int location) {
        // Read before the change so the event carries the real previous location.
        int oldValue = getDividerLocation();
        splitPane.setDividerLocation(location);
        firePropertyChange("dividerLocation", oldValue, location);

    }

    public void setDividerSize(int divSize) {
        int oldValue = getDividerSize();
        splitPane.setDividerSize(divSize);
        firePropertyChange("dividerSize", oldValue, divSize);
    }

    /**
     * Example: setEnabled_(true) under a disabled parent stores true and leaves the pane off. The
     * children still receive the raw flag.
     */
    protected void setEnabled_(boolean enable) {
        this.enabled = enable;
        if (isParentEnabled()) {
            splitPane.setEnabled(enable);
        }
        else {
            splitPane.setEnabled(false);
        }
        setChildrenEnabled(enable);
    }

    protected void setFont_(Font font) {
        splitPane.setFont(font);
    }

    protected void setForeColor_(Color color) {
        splitPane.setForeground(color);
    }

    public void setLastDividerLocation(int divLoc) {
        int oldValue = getLastDividerLocation();
        splitPane.setLastDividerLocation(divLoc);
        firePropertyChange("lastDividerLocation", oldValue, divLoc);
    }

    public void setLeftComponent(CComponent comp) {
        // The outgoing occupant, placeholder or not, is detached from the container first.
        if (this.leftTop != null) {
            remove(this.leftTop);
            this.leftTop = null;
        }
        if (comp == null) {
            // A null argument installs a fresh named placeholder and records it, so
            // add(CComponent) sees the slot as empty again.
            comp = leftPlaceholder = new Panel();
            comp.setName(ControllerUtil.generateName(null));
        }
        splitPane.setLeftComponent(comp.getJComponent());
        this.leftTop = comp;
        // Registers the new occupant with the container at index 0, the slot index used by add.
        addInternal(comp, 0);
    }

    public void setOneTouchExpandable(boolean val) {
        boolean oldValue = isOneTouchExpandable();
        splitPane.setOneTouchExpandable(val);
        firePropertyChange("oneTouchExpandable", oldValue, val);
    }

    public void setOrientation(int orientation) {
        int oldValue = getOrientation();
        splitPane.setOrientation(orientation);
        firePropertyChange("orientation", oldValue, orientation);
    }

    public void setResizeWeight(double resizeWeight) {
        double oldValue = getResizeWeight();
        splitPane.setResizeWeight(resizeWeight);
        firePropertyChange("resizeWeight", oldValue, resizeWeight);

    }

    /**
     * Mirrors setLeftComponent for the right/bottom slot, registering at index 1.
     */
    public void setRightComponent(CComponent comp) {
        if (this.rightBottom != null) {
            remove(this.rightBottom);
            this.rightBottom = null;
        }
        if (comp == null) {
            comp = rightPlaceholder = new Panel();
            comp.setName(ControllerUtil.generateName(null));
        }
        splitPane.setRightComponent(comp.getJComponent());
        this.rightBottom = comp;
        this.addInternal(comp, 1);
    }

    /**
     * Intentionally empty, matching getText_ returning null.
     */
    protected void setText_(String text) {

    }

    protected void setToolTipText_(String text) {
        splitPane.setToolTipText(text);
    }

    public void setTopComponent(CComponent comp) {
        this.setLeftComponent(comp);
    }

    protected void setVisible_(boolean visible) {
        splitPane.setVisible(visible);
    }

    /**
     * No start or stop work; the native pane needs none.
     */
    protected void start_(boolean restoring) throws Exception {

    }

    protected void stop_() {

    }
}
