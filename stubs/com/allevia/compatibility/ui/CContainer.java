// Stand-in of the host platform: a component holding child components. By default a child's
// native component goes into this container's native component; subclasses with other Swing
// containers override add/remove and use addInternal to keep the child list.
package com.allevia.compatibility.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public abstract class CContainer extends CControl {
    protected final List<CComponent> controls = new ArrayList<CComponent>();
    private int layoutStyle = 0;

    public void add(CComponent control) { add(control, -1); }

    public void add(CComponent control, int index) {
        JComponent own = getJComponent();
        JComponent child = control.getJComponent();
        if (own != null && child != null && child.getParent() != own) { // one a subclass placed stays
            child.putClientProperty(DOCK, control.getDock());
            if (index < 0 || index > own.getComponentCount()) own.add(child);
            else own.add(child, index);
            own.revalidate();
            own.repaint();
        }
        addInternal(control, index);
        setChildEnabled(control, getEnabled_());
    }

    /** Records a child without touching Swing. */
    protected void addInternal(CComponent control, int index) {
        if (control.parent != null && control.parent != this) control.parent.remove(control);
        controls.remove(control);
        if (index < 0 || index > controls.size()) controls.add(control);
        else controls.add(index, control);
        control.parent = this;
        control.attached();
        if (isStarted() && !control.isStarted()) {
            try {
                control.startControl(isWeb());
            } catch (Exception e) {
                com.allevia.core.eventlog.EventLog.logException(e, this, "add");
            }
        }
    }

    public void remove(CComponent control) {
        if (!controls.remove(control)) return;
        control.parent = null;
        control.detached();
        JComponent own = getJComponent();
        if (own != null && control.getJComponent() != null) {
            own.remove(control.getJComponent());
            own.revalidate();
            own.repaint();
        }
    }

    public CComponent removeControlAt(int index) {
        CComponent c = controls.get(index);
        remove(c);
        return c;
    }

    public void removeAll() {
        for (CComponent c : children()) remove(c);
    }

    public CComponent[] getControls() { return controls.toArray(new CComponent[controls.size()]); }
    /** The children it holds (getControls may be overridden to show others: a form activity its form). */
    CComponent[] children() { return controls.toArray(new CComponent[controls.size()]); }
    public int getControlCount() { return controls.size(); }
    public CComponent getControl(int index) { return controls.get(index); }

    /** Every component below this one, depth first (a raw list, as the host gives it). */
    @SuppressWarnings("rawtypes")
    public ArrayList getAllControls() {
        ArrayList<CComponent> all = new ArrayList<CComponent>();
        collect(this, all);
        return all;
    }
    @SuppressWarnings("unchecked")
    List<CComponent> all() { return getAllControls(); }
    private static void collect(CContainer c, List<CComponent> all) {
        for (CComponent child : c.controls) {
            all.add(child);
            if (child instanceof CContainer) collect((CContainer) child, all);
        }
    }

    /** The first component below this one of the given class and name (null name: any). */
    public <T> T findNamedControl(Class<T> type, String name) {
        for (CComponent c : all()) {
            if (type.isInstance(c) && (name == null || name.equals(c.getName()))) return type.cast(c);
        }
        return null;
    }

    /** Re-applies a child's own enabled flag; the child's Swing part is on only when every parent is. */
    protected void setChildEnabled(CComponent child, boolean enabled) {
        child.setEnabled_(child.getEnabled_());
    }
    protected void setChildrenEnabled(boolean enabled) {
        for (CComponent c : children()) setChildEnabled(c, enabled);
    }

    public int getLayoutStyle() { return layoutStyle; }
    public void setLayoutStyle(int layoutStyle) {
        checkValidLayoutStyle(layoutStyle);
        this.layoutStyle = layoutStyle;
    }
    protected void checkValidLayoutStyle(int style) {
        if (style < 0 || style > 3) throw new IllegalArgumentException("Invalid LayoutStyle value");
    }

    public void startControl(boolean isWeb) throws Exception {
        super.startControl(isWeb);
        for (CComponent c : children()) {
            if (!c.isStarted()) c.startControl(isWeb);
        }
    }

    public void stopControl() {
        for (CComponent c : children()) c.stopControl();
        super.stopControl();
    }
}
