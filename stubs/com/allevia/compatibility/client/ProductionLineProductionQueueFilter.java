// Stand-in of the host platform: a filter of the stored ProductionQueue objects (column PRODUCTION_LINE_KEY as well).
package com.allevia.compatibility.client;

public class ProductionLineProductionQueueFilter extends Filter {
    public static final short PRODUCTION_LINE_KEY = 20;
    public ProductionLineProductionQueueFilter(Server server) { super(server, ProductionQueue.class); }
}
