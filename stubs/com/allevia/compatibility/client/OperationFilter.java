// Stand-in of the host platform: a filter of the stored Operation objects.
package com.allevia.compatibility.client;

public class OperationFilter extends Filter {
    public OperationFilter(Server server) { super(server, Operation.class); }
}
