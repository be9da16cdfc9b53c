// Stand-in of the host platform: a filter of the stored Site objects.
package com.allevia.compatibility.client;

public class SiteFilter extends Filter {
    public SiteFilter(Server server) { super(server, Site.class); }
}
