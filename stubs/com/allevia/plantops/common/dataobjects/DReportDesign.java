// Stand-in of the host platform: the inner data of a ReportDesign.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DReportDesign extends DKeyed {
    public DReportDesign(Keyed owner) { super(owner); }
}
