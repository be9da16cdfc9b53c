// Stand-in of the host platform: the inner data of a storage unit class (the stand-in keeps no members).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DStorageUnitClass extends DKeyed {
    public DStorageUnitClass(Keyed owner) { super(owner); }
    public DStorageUnitClassStorageUnit[] getStorageUnitClassStorageUnits() { return null; }
}
