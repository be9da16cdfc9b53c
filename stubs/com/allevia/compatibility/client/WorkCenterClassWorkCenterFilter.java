// Stand-in of the host platform: a filter of the stored WorkCenter objects (column WORKCENTER_CLASS_KEY as well).
package com.allevia.compatibility.client;

public class WorkCenterClassWorkCenterFilter extends Filter {
    public static final short WORKCENTER_CLASS_KEY = 20;
    public WorkCenterClassWorkCenterFilter(Server server) { super(server, WorkCenter.class); }
}
