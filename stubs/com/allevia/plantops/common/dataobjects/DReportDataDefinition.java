// Stand-in of the host platform: the inner data of a report data definition.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ReportDataDefinition;

public class DReportDataDefinition extends DKeyed {
    public DReportDataDefinition(Keyed owner) { super(owner); }
    public void setReportDataDefinitionName(String name) { setName(name); }
    public void setReportDataDefinitionRevision(String revision) { ((ReportDataDefinition) getData()).setRevision(revision); }
}
