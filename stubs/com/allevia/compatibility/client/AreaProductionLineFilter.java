// Stand-in of the host platform: a filter of the stored ProductionLine objects (column AREA_KEY as well).
package com.allevia.compatibility.client;

public class AreaProductionLineFilter extends Filter {
    public static final short AREA_KEY = 20;
    public AreaProductionLineFilter(Server server) { super(server, ProductionLine.class); }
}
