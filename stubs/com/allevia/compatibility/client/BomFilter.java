// Stand-in of the host platform: a filter of the stored BillOfMaterials objects.
package com.allevia.compatibility.client;

public class BomFilter extends Filter {
    public BomFilter(Server server) { super(server, BillOfMaterials.class); }
}
