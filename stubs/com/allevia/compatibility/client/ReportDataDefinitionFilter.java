// Stand-in of the host platform: a filter of the stored ReportDataDefinition objects.
package com.allevia.compatibility.client;

public class ReportDataDefinitionFilter extends Filter {
    public ReportDataDefinitionFilter(Server server) { super(server, ReportDataDefinition.class); }
}
