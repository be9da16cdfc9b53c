// Stand-in of the host platform: a filter of the stored ProcessBillOfMaterials objects.
package com.allevia.compatibility.client;

public class ProcessBomFilter extends Filter {
    public ProcessBomFilter(Server server) { super(server, ProcessBillOfMaterials.class); }
}
