// Stand-in of the host platform: a filter of the stored Equipment objects.
package com.allevia.compatibility.client;

public class EquipmentFilter extends Filter {
    public EquipmentFilter(Server server) { super(server, Equipment.class); }
    public void forParentWorkCentersIn(WorkCenterFilter parents) { forParentsIn(parents); }
    public void forParentEquipmentIn(EquipmentFilter parents) { forParentsIn(parents); }
}
