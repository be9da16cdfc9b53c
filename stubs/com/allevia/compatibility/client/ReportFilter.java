// Stand-in of the host platform: a filter of the stored Report objects.
package com.allevia.compatibility.client;

public class ReportFilter extends Filter {
    public ReportFilter(Server server) { super(server, Report.class); }
}
