// Stand-in of the host platform: a part that may replace the part of a process BOM item, directly
// (parent: the item) or as a member of a group (parent: the AlternatePartGroup); kept with its parent.
package com.allevia.compatibility.client;

public class AlternatePart extends Keyed {
    private Keyed parent;
    private Part part;
    private String partNumber, partRevision;
    private UoMConversion conversionFactor;
    private MeasuredValue maxReplacementPercent;

    public AlternatePart() { }
    public AlternatePart(Keyed parent, Part part) {
        this.parent = parent;
        this.part = part;
        setName(part.getPartNumber());
        partNumber = part.getPartNumber();
        partRevision = part.getPartRevision();
    }
    protected void changed(String property, Object oldValue, Object newValue) {
        super.changed(property, oldValue, newValue);
        if (parent != null) parent.forceChanged();
    }
    public Keyed getParent() { return parent; }
    public Part getPart() { return part; }
    public String getAlternatePartName() { return getName(); }
    public String getPartNumber() { return partNumber; }
    public void setPartNumber(String number) { changed("partNumber", partNumber, partNumber = number); }
    public String getPartRevision() { return partRevision; }
    public void setPartRevision(String revision) { changed("partRevision", partRevision, partRevision = revision); }
    public UoMConversion getConversionFactor() { return conversionFactor; }
    public void setConversionFactor(UoMConversion factor) { changed("conversionFactor", conversionFactor, conversionFactor = factor); }
    public MeasuredValue getMaxReplacementPercent() { return maxReplacementPercent; }
    public void setMaxReplacementPercent(MeasuredValue p) { changed("maxReplacementPercent", maxReplacementPercent, maxReplacementPercent = p); }
}
