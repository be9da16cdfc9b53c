// Stand-in of the host platform: a stored report design.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DReportDesign;

public class ReportDesign extends Categorical {
    private ReportDataDefinition reportDataDefinition;

    public ReportDataDefinition getReportDataDefinition() { return reportDataDefinition; }
    public void setReportDataDefinition(ReportDataDefinition d) { changed("reportDataDefinition", reportDataDefinition, reportDataDefinition = d); }
    private String revision = "1";

    public String getRevision() { return revision; }
    public void setRevision(String revision) { changed("revision", this.revision, this.revision = revision); }
    public String getReportDesignName() { return getName(); }
    public String getReportDesignRevision() { return getRevision(); }

    public DReportDesign getInnerData() { return new DReportDesign(this); }
}
