// Stand-in of the host platform: a stored process bill of materials.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DProcessBom;

public class ProcessBillOfMaterials extends Categorical {
    private String revision = "1";

    public String getRevision() { return revision; }
    public void setRevision(String revision) { changed("revision", this.revision, this.revision = revision); }
    private Part partProduced;

    public Part getPartProduced() { return partProduced; }
    public void setPartProduced(Part part) { changed("partProduced", partProduced, partProduced = part); }

    private String extendedRevision;
    private com.allevia.compatibility.ui.Time effectivityStart, effectivityEnd;
    private MeasuredValue targetQuantity;
    private final java.util.Vector<ProcessBomItem> bomItems = new java.util.Vector<ProcessBomItem>();

    /** A bill is named by its name and revision. */
    public String getBomName() { return getName(); }
    public void setBomName(String name) { setName(name); }
    public String getBomRevision() { return getRevision(); }
    public void setBomRevision(String revision) { setRevision(revision); }
    /** A bill is named by its name and revision: revision 2 of Blend 100 is stored beside revision 1. */
    public boolean sharesNamesWith(Keyed other) { return java.util.Objects.equals(getRevision(), ((ProcessBillOfMaterials) other).getRevision()); }
    public String getExtendedRevision() { return extendedRevision; }
    public void setExtendedRevision(String rev) { changed("extendedRevision", extendedRevision, extendedRevision = rev); }
    public com.allevia.compatibility.ui.Time getEffectivityStart() { return effectivityStart; }
    public void setEffectivityStart(com.allevia.compatibility.ui.Time t) { changed("effectivityStart", effectivityStart, effectivityStart = t); }
    public com.allevia.compatibility.ui.Time getEffectivityEnd() { return effectivityEnd; }
    public void setEffectivityEnd(com.allevia.compatibility.ui.Time t) { changed("effectivityEnd", effectivityEnd, effectivityEnd = t); }
    public MeasuredValue getTargetQuantity() { return targetQuantity; }
    public void setTargetQuantity(MeasuredValue q) { changed("targetQuantity", targetQuantity, targetQuantity = q); }
    public java.util.Vector<ProcessBomItem> getBomItems() { return new java.util.Vector<ProcessBomItem>(bomItems); }
    /** A new item using the part. */
    public ProcessBomItem addBomItem(Part part) {
        ProcessBomItem item = new ProcessBomItem(this, part);
        bomItems.add(item);
        changed("bomItems", null, item);
        return item;
    }
    public void removeBomItem(ProcessBomItem item) { if (bomItems.remove(item)) changed("bomItems", item, null); }
    public DProcessBom getInnerData() { return new DProcessBom(this); }
}
