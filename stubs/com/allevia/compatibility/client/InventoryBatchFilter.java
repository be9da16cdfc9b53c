// Stand-in of the host platform: a filter of the stored InventoryBatch objects.
package com.allevia.compatibility.client;

public class InventoryBatchFilter extends Filter {
    public InventoryBatchFilter(Server server) { super(server, InventoryBatch.class); }
}
