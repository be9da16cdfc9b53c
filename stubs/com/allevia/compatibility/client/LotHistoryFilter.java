// Stand-in of the host platform: a filter of the stored LotHistory objects (column TRACKED_OBJECT_KEY as well).
package com.allevia.compatibility.client;

public class LotHistoryFilter extends Filter {
    public static final short TRACKED_OBJECT_KEY = 20;
    public LotHistoryFilter(Server server) { super(server, LotHistory.class); }
}
