// Stand-in of the host platform: a filter of the stored Area objects.
package com.allevia.compatibility.client;

public class AreaFilter extends Filter {
    public AreaFilter(Server server) { super(server, Area.class); }
    public void forParentAreasIn(AreaFilter parents) { forParentsIn(parents); }
    public void forParentSitesIn(SiteFilter parents) { forParentsIn(parents); }
}
