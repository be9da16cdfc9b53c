// Stand-in of the host platform: a filter of the stored Batch objects.
package com.allevia.compatibility.client;

public class BatchFilter extends Filter {
    public BatchFilter(Server server) { super(server, Batch.class); }
}
