// Stand-in of the host platform: a group of alternate parts of a process BOM item, kept with it.
package com.allevia.compatibility.client;

import java.util.Vector;

public class AlternatePartGroup extends Keyed {
    private ProcessBomItem parent;
    private MeasuredValue maxReplacementPercent;
    private final Vector<AlternatePart> alternateParts = new Vector<AlternatePart>();

    public AlternatePartGroup() { }
    public AlternatePartGroup(ProcessBomItem parent, String name) {
        this.parent = parent;
        setName(name);
    }
    protected void changed(String property, Object oldValue, Object newValue) {
        super.changed(property, oldValue, newValue);
        if (parent != null) parent.forceChanged();
    }
    public void forceChanged() {
        super.forceChanged();
        if (parent != null) parent.forceChanged();
    }
    public ProcessBomItem getParent() { return parent; }
    public Vector<AlternatePart> getAlternateParts() { return new Vector<AlternatePart>(alternateParts); }
    public AlternatePart addAlternatePart(Part part) {
        AlternatePart a = new AlternatePart(this, part);
        alternateParts.add(a);
        changed("alternateParts", null, a);
        return a;
    }
    public void removeAlternatePart(AlternatePart a) { if (alternateParts.remove(a)) changed("alternateParts", a, null); }
    public MeasuredValue getMaxReplacementPercent() { return maxReplacementPercent; }
    public void setMaxReplacementPercent(MeasuredValue p) { changed("maxReplacementPercent", maxReplacementPercent, maxReplacementPercent = p); }
}
