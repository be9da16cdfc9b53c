// Stand-in of the host platform: a filter of the stored UnitHistory objects (column TRACKED_OBJECT_KEY as well).
package com.allevia.compatibility.client;

public class UnitHistoryFilter extends Filter {
    public static final short TRACKED_OBJECT_KEY = 20;
    public UnitHistoryFilter(Server server) { super(server, UnitHistory.class); }
}
