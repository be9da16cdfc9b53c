// Stand-in of the host platform: a filter of the stored EquipmentClass objects.
package com.allevia.compatibility.client;

public class EquipmentClassFilter extends Filter {
    public EquipmentClassFilter(Server server) { super(server, EquipmentClass.class); }
}
