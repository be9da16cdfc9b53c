// Stand-in of the host platform: a stored storage unit class.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DStorageUnitClass;

public class StorageUnitClass extends Categorical {

    public DStorageUnitClass getInnerData() { return new DStorageUnitClass(this); }
    private final java.util.Vector<StorageUnit> storageUnits = new java.util.Vector<StorageUnit>();

    /** The storage units of this class. */
    public java.util.Vector<StorageUnit> getStorageUnits() { return storageUnits; }
    public void addStorageUnit(StorageUnit member) throws AlleviaException {
        if (member == null) throw new AlleviaException("No such storage unit");
        if (!storageUnits.contains(member)) {
            storageUnits.add(member);
            changed("storageUnits", null, member);
        }
    }
    public void removeStorageUnit(StorageUnit member) {
        if (storageUnits.remove(member)) changed("storageUnits", member, null);
    }
}
