// Stand-in of the host platform: a filter of the stored BOM items (column BOM_KEY: the key of their BOM).
package com.allevia.compatibility.client;

public class BomItemFilter extends Filter {
    public static final short BOM_KEY = 20;
    public BomItemFilter(Server server) { super(server, BomItem.class); }
    /** Build-time items only: the stored BOM items are all build-time ones (run-time BOMs are RTBom). */
    public void setBuildtime() { }
}
