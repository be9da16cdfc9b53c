// Stand-in of the host platform: a filter of the stored EventSheetHolder objects.
package com.allevia.compatibility.client;

public class EventSheetHolderFilter extends Filter {
    public EventSheetHolderFilter(Server server) { super(server, EventSheetHolder.class); }
}
