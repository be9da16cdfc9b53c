// Stand-in of the host platform: a stored part.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DPart;

public class Part extends Categorical {
    private String revision = "1";

    public String getRevision() { return revision; }
    public void setRevision(String revision) { changed("revision", this.revision, this.revision = revision); }

    /** A part is named by its number. */
    public String getPartNumber() { return getName(); }
    public void setPartNumber(String number) { setName(number); }
    public String getPartRevision() { return getRevision(); }
    public void setPartRevision(String revision) { setRevision(revision); }
    /** A part is named by its number and revision: revision B of P-100 is stored beside revision A. */
    public boolean sharesNamesWith(Keyed other) { return java.util.Objects.equals(getRevision(), ((Part) other).getRevision()); }
    /** Shown as number and revision ("P-100.A"). */
    public String toString() { return ManagerSupport.concatName(getPartNumber(), getPartRevision()); }

    private String extendedRevision;
    private com.allevia.compatibility.ui.Time effectivityStart, effectivityEnd;
    private CarrierClass carrierClass;
    private StorageUnitClass storageUnitClass;
    private Boolean storageClassEnforced = Boolean.FALSE;
    private Short mixingType;
    private MeasuredValue logicallyEmptyQuantity;

    public String getExtendedRevision() { return extendedRevision; }
    public void setExtendedRevision(String rev) { changed("extendedRevision", extendedRevision, extendedRevision = rev); }
    public com.allevia.compatibility.ui.Time getEffectivityStart() { return effectivityStart; }
    public void setEffectivityStart(com.allevia.compatibility.ui.Time t) { changed("effectivityStart", effectivityStart, effectivityStart = t); }
    public com.allevia.compatibility.ui.Time getEffectivityEnd() { return effectivityEnd; }
    public void setEffectivityEnd(com.allevia.compatibility.ui.Time t) { changed("effectivityEnd", effectivityEnd, effectivityEnd = t); }
    public CarrierClass getCarrierClass() { return carrierClass; }
    public void setCarrierClass(CarrierClass c) { changed("carrierClass", carrierClass, carrierClass = c); }
    public StorageUnitClass getStorageUnitClass() { return storageUnitClass; }
    public void setStorageUnitClass(StorageUnitClass c) { changed("storageUnitClass", storageUnitClass, storageUnitClass = c); }
    public Boolean isStorageClassEnforced() { return storageClassEnforced; }
    public void setStorageClassEnforced(Boolean enforced) { changed("storageClassEnforced", storageClassEnforced, storageClassEnforced = enforced); }
    public Short getMixingType() { return mixingType; }
    public void setMixingType(Short type) { changed("mixingType", mixingType, mixingType = type); }
    public MeasuredValue getLogicallyEmptyQuantity() { return logicallyEmptyQuantity; }
    public void setLogicallyEmptyQuantity(MeasuredValue q) { changed("logicallyEmptyQuantity", logicallyEmptyQuantity, logicallyEmptyQuantity = q); }
    public DPart getInnerData() { return new DPart(this); }
}
