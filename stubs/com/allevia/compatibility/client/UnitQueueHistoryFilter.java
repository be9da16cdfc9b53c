// Stand-in of the host platform: a filter of the stored UnitQueueHistory objects (column TRACKED_OBJECT_KEY as well).
package com.allevia.compatibility.client;

public class UnitQueueHistoryFilter extends Filter {
    public static final short TRACKED_OBJECT_KEY = 20;
    public UnitQueueHistoryFilter(Server server) { super(server, UnitQueueHistory.class); }
}
