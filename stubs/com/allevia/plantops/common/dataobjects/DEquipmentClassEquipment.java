// Stand-in of the host platform: the inner data of a EquipmentClassEquipment.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DEquipmentClassEquipment extends DKeyed {
    public DEquipmentClassEquipment(Keyed owner) { super(owner); }
}
