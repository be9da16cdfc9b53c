// Stand-in of the host platform: a filter of the stored ProductionQueue objects.
package com.allevia.compatibility.client;

public class ProductionQueueFilter extends Filter {
    public ProductionQueueFilter(Server server) { super(server, ProductionQueue.class); }
}
