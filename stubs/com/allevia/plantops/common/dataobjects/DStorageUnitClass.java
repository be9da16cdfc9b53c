// Stand-in of the host platform: the inner data of a StorageUnitClass.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DStorageUnitClass extends DKeyed {
    public DStorageUnitClass(Keyed owner) { super(owner); }
}
