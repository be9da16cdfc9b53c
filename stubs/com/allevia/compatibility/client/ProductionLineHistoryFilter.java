// Stand-in of the host platform: a filter of the stored ProductionLineHistory objects (column RESOURCE_KEY as well).
package com.allevia.compatibility.client;

public class ProductionLineHistoryFilter extends Filter {
    public static final short RESOURCE_KEY = 20;
    public ProductionLineHistoryFilter(Server server) { super(server, ProductionLineHistory.class); }
}
