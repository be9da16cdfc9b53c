// Stand-in of the host platform: a filter of the stored ProcessBomItem objects (column BOM_KEY as well).
package com.allevia.compatibility.client;

public class ProcessBomItemFilter extends Filter {
    public static final short BOM_KEY = 20;
    public ProcessBomItemFilter(Server server) { super(server, ProcessBomItem.class); }
}
