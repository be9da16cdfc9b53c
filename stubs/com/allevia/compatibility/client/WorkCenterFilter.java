// Stand-in of the host platform: a filter of the stored WorkCenter objects.
package com.allevia.compatibility.client;

public class WorkCenterFilter extends Filter {
    public WorkCenterFilter(Server server) { super(server, WorkCenter.class); }
    public void forParentProductionLinesIn(ProductionLineFilter parents) { forParentsIn(parents); }
}
