// Stand-in of the host platform: a filter of the stored ObjectStateHistory objects.
package com.allevia.compatibility.client;

public class ObjectStateHistoryFilter extends Filter {
    public ObjectStateHistoryFilter(Server server) { super(server, ObjectStateHistory.class); }
}
