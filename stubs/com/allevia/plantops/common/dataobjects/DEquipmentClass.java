// Stand-in of the host platform: the inner data of an equipment class (the stand-in keeps no members).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DEquipmentClass extends DKeyed {
    public DEquipmentClass(Keyed owner) { super(owner); }
    public DEquipmentClassEquipment[] getEquipmentClassEquipment() { return null; }
}
