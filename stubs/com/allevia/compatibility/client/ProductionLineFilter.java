// Stand-in of the host platform: a filter of the stored ProductionLine objects.
package com.allevia.compatibility.client;

public class ProductionLineFilter extends Filter {
    public ProductionLineFilter(Server server) { super(server, ProductionLine.class); }
    public void forParentAreasIn(AreaFilter parents) { forParentsIn(parents); }
}
