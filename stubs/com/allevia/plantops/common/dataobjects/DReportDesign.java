// Stand-in of the host platform: the inner data of a report design.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ReportDesign;

public class DReportDesign extends DKeyed {
    public DReportDesign(Keyed owner) { super(owner); }
    public void setReportDesignName(String name) { setName(name); }
    public void setReportDesignRevision(String revision) { ((ReportDesign) getData()).setRevision(revision); }
}
