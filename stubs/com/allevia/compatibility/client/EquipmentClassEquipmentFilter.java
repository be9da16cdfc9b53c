// Stand-in of the host platform: a filter of the stored Equipment objects (column EQUIPMENT_CLASS_KEY as well).
package com.allevia.compatibility.client;

public class EquipmentClassEquipmentFilter extends Filter {
    public static final short EQUIPMENT_CLASS_KEY = 20;
    public EquipmentClassEquipmentFilter(Server server) { super(server, Equipment.class); }
}
