// Stand-in of the host platform: a filter of the stored Equipment objects (column WORK_CENTER_KEY as well).
package com.allevia.compatibility.client;

public class WorkCenterEquipmentFilter extends Filter {
    public static final short WORK_CENTER_KEY = 20;
    public WorkCenterEquipmentFilter(Server server) { super(server, Equipment.class); }
}
