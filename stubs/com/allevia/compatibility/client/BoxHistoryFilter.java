// Stand-in of the host platform: a filter of the stored BoxHistory objects (column TRACKED_OBJECT_KEY as well).
package com.allevia.compatibility.client;

public class BoxHistoryFilter extends Filter {
    public static final short TRACKED_OBJECT_KEY = 20;
    public BoxHistoryFilter(Server server) { super(server, BoxHistory.class); }
}
