// Stand-in of the host platform: the inner data of a StorageUnitClassStorageUnit.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DStorageUnitClassStorageUnit extends DKeyed {
    public DStorageUnitClassStorageUnit(Keyed owner) { super(owner); }
}
