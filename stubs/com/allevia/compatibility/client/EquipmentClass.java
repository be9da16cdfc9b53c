// Stand-in of the host platform: a stored equipment class.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DEquipmentClass;

public class EquipmentClass extends Categorical {

    public DEquipmentClass getInnerData() { return new DEquipmentClass(this); }
    private final java.util.Vector<Equipment> equipment = new java.util.Vector<Equipment>();

    /** The equipments of this class. */
    public java.util.Vector<Equipment> getEquipment() { return equipment; }
    public void addEquipment(Equipment member) throws AlleviaException {
        if (member == null) throw new AlleviaException("No such equipment");
        if (!equipment.contains(member)) {
            equipment.add(member);
            changed("equipment", null, member);
        }
    }
    public void removeEquipment(Equipment member) {
        if (equipment.remove(member)) changed("equipment", member, null);
    }
}
