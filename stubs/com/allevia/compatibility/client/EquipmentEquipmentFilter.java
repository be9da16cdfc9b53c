// Stand-in of the host platform: a filter of the stored Equipment objects (column PARENT_KEY as well).
package com.allevia.compatibility.client;

public class EquipmentEquipmentFilter extends Filter {
    public static final short PARENT_KEY = 20;
    public EquipmentEquipmentFilter(Server server) { super(server, Equipment.class); }
}
