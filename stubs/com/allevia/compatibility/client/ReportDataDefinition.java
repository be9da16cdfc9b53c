// Stand-in of the host platform: a stored report data definition.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DReportDataDefinition;

public class ReportDataDefinition extends Categorical {
    private String revision = "1";

    public String getRevision() { return revision; }
    public void setRevision(String revision) { changed("revision", this.revision, this.revision = revision); }
    public String getReportDataDefinitionName() { return getName(); }
    public String getReportDataDefinitionRevision() { return getRevision(); }

    public DReportDataDefinition getInnerData() { return new DReportDataDefinition(this); }
}
