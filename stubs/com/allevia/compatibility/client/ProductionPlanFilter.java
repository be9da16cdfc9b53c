// Stand-in of the host platform: a filter of the stored ProductionPlan objects (column BOM_KEY as well).
package com.allevia.compatibility.client;

public class ProductionPlanFilter extends Filter {
    public static final short BOM_KEY = 20;
    public ProductionPlanFilter(Server server) { super(server, ProductionPlan.class); }
}
