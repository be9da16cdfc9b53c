// Stand-in of the host platform: a filter of the stored LotQueueHistory objects (column TRACKED_OBJECT_KEY as well).
package com.allevia.compatibility.client;

public class LotQueueHistoryFilter extends Filter {
    public static final short TRACKED_OBJECT_KEY = 20;
    public LotQueueHistoryFilter(Server server) { super(server, LotQueueHistory.class); }
}
