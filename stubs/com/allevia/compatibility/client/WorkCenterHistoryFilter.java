// Stand-in of the host platform: a filter of the stored WorkCenterHistory objects (column RESOURCE_KEY as well).
package com.allevia.compatibility.client;

public class WorkCenterHistoryFilter extends Filter {
    public static final short RESOURCE_KEY = 20;
    public WorkCenterHistoryFilter(Server server) { super(server, WorkCenterHistory.class); }
}
