// Stand-in of the host platform: a stored report design.
package com.allevia.compatibility.client;

public class ReportDesign extends Categorical {
    private ReportDataDefinition reportDataDefinition;

    public ReportDataDefinition getReportDataDefinition() { return reportDataDefinition; }
    public void setReportDataDefinition(ReportDataDefinition d) { changed("reportDataDefinition", reportDataDefinition, reportDataDefinition = d); }
}
