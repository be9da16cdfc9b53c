// Stand-in of the host platform: a filter of the stored WorkFlowHistory objects (column RESOURCE_KEY as well).
package com.allevia.compatibility.client;

public class WorkFlowHistoryFilter extends Filter {
    public static final short RESOURCE_KEY = 20;
    public WorkFlowHistoryFilter(Server server) { super(server, WorkFlowHistory.class); }
}
