// Stand-in of the host platform: a filter of the stored ReportDesign objects.
package com.allevia.compatibility.client;

public class ReportDesignFilter extends Filter {
    public ReportDesignFilter(Server server) { super(server, ReportDesign.class); }
}
