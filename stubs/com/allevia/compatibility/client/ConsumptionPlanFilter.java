// Stand-in of the host platform: a filter of the stored ConsumptionPlan objects (column BOM_KEY as well).
package com.allevia.compatibility.client;

public class ConsumptionPlanFilter extends Filter {
    public static final short BOM_KEY = 20;
    public ConsumptionPlanFilter(Server server) { super(server, ConsumptionPlan.class); }
}
