// Stand-in of the host platform: a filter of the stored WorkFlow objects (column WORKFLOW_KEY as well).
package com.allevia.compatibility.client;

public class WorkFlowObjectFilter extends Filter {
    public static final short WORKFLOW_KEY = 20;
    public WorkFlowObjectFilter(Server server) { super(server, WorkFlow.class); }
}
