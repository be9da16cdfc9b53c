// Stand-in of the host platform: a filter of the stored AlternateBomItem objects (column BOM_KEY as well).
package com.allevia.compatibility.client;

public class AlternateBomItemFilter extends Filter {
    public static final short BOM_KEY = 20;
    public AlternateBomItemFilter(Server server) { super(server, AlternateBomItem.class); }
}
