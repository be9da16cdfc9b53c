// Stand-in of the host platform: an item of a process bill of materials: the part used, its
// quantities and rules, and its alternates (alternate parts and groups of them). It is kept and
// saved with its bill of materials; a change marks the bill changed.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DProcessBomItem;

import java.util.Vector;

public class ProcessBomItem extends Keyed {
    private ProcessBillOfMaterials parent;
    private Part part;
    private String partNumber, partRevision, replacementType;
    private Short processingType;
    private boolean doScaling;
    private MeasuredValue quantity, lowerBoundaryQuantity, upperBoundaryQuantity;
    private final Vector<Keyed> alternates = new Vector<Keyed>();

    public ProcessBomItem() { }
    public ProcessBomItem(ProcessBillOfMaterials parent, Part part) {
        this.parent = parent;
        this.part = part;
        setBomItemName(part.getPartNumber());
        partNumber = part.getPartNumber();
        partRevision = part.getPartRevision();
    }
    protected void changed(String property, Object oldValue, Object newValue) {
        super.changed(property, oldValue, newValue);
        if (parent != null) parent.forceChanged();
    }
    public void forceChanged() {
        super.forceChanged();
        if (parent != null) parent.forceChanged();
    }
    public ProcessBillOfMaterials getParent() { return parent; }
    public Part getPart() { return part; }
    public String getBomItemName() { return getName(); }
    public void setBomItemName(String name) { setName(name); }
    public String getPartNumber() { return partNumber; }
    public void setPartNumber(String number) { changed("partNumber", partNumber, partNumber = number); }
    public String getPartRevision() { return partRevision; }
    public void setPartRevision(String revision) { changed("partRevision", partRevision, partRevision = revision); }
    public Short getProcessingType() { return processingType; }
    public void setProcessingType(Short type) { changed("processingType", processingType, processingType = type); }
    public String getReplacementType() { return replacementType; }
    public void setReplacementType(String type) { changed("replacementType", replacementType, replacementType = type); }
    public boolean getDoScaling() { return doScaling; }
    public void setDoScaling(boolean scale) { changed("doScaling", doScaling, doScaling = scale); }
    public MeasuredValue getQuantity() { return quantity; }
    public void setQuantity(MeasuredValue q) { changed("quantity", quantity, quantity = q); }
    public MeasuredValue getLowerBoundaryQuantity() { return lowerBoundaryQuantity; }
    public void setLowerBoundaryQuantity(MeasuredValue q) { changed("lowerBoundaryQuantity", lowerBoundaryQuantity, lowerBoundaryQuantity = q); }
    public MeasuredValue getUpperBoundaryQuantity() { return upperBoundaryQuantity; }
    public void setUpperBoundaryQuantity(MeasuredValue q) { changed("upperBoundaryQuantity", upperBoundaryQuantity, upperBoundaryQuantity = q); }

    /** The alternates: AlternateParts and AlternatePartGroups. */
    public Vector<Keyed> getAlternateParts() { return new Vector<Keyed>(alternates); }
    public AlternatePart addAlternatePart(Part alternate) {
        AlternatePart a = new AlternatePart(this, alternate);
        alternates.add(a);
        changed("alternates", null, a);
        return a;
    }
    public AlternatePartGroup addAlternatePartGroup() {
        AlternatePartGroup g = new AlternatePartGroup(this, "Group " + (alternates.size() + 1));
        alternates.add(g);
        changed("alternates", null, g);
        return g;
    }
    public void removeAlternate(Keyed alternate) { if (alternates.remove(alternate)) changed("alternates", alternate, null); }

    public DProcessBomItem getInnerData() { return new DProcessBomItem(this); }
}
