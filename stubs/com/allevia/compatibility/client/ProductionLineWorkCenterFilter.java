// Stand-in of the host platform: a filter of the stored WorkCenter objects (column PRODUCTION_LINE_KEY as well).
package com.allevia.compatibility.client;

public class ProductionLineWorkCenterFilter extends Filter {
    public static final short PRODUCTION_LINE_KEY = 20;
    public ProductionLineWorkCenterFilter(Server server) { super(server, WorkCenter.class); }
}
