// Stand-in of the host platform: a filter of the stored Area objects (column SITE_KEY as well).
package com.allevia.compatibility.client;

public class SiteAreaFilter extends Filter {
    public static final short SITE_KEY = 20;
    public SiteAreaFilter(Server server) { super(server, Area.class); }
}
