// Stand-in of the host platform: a filter of the stored WorkFlow objects.
package com.allevia.compatibility.client;

public class WorkFlowFilter extends Filter {
    public WorkFlowFilter(Server server) { super(server, WorkFlow.class); }
}
