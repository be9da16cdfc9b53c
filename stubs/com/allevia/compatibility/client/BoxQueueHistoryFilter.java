// Stand-in of the host platform: a filter of the stored BoxQueueHistory objects (column TRACKED_OBJECT_KEY as well).
package com.allevia.compatibility.client;

public class BoxQueueHistoryFilter extends Filter {
    public static final short TRACKED_OBJECT_KEY = 20;
    public BoxQueueHistoryFilter(Server server) { super(server, BoxQueueHistory.class); }
}
