// Stand-in of the host platform: a filter of the stored EquipmentHistory objects (column RESOURCE_KEY as well).
package com.allevia.compatibility.client;

public class EquipmentHistoryFilter extends Filter {
    public static final short RESOURCE_KEY = 20;
    public EquipmentHistoryFilter(Server server) { super(server, EquipmentHistory.class); }
}
