// Stand-in of the host platform: the inner data of a ReportDataDefinition.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DReportDataDefinition extends DKeyed {
    public DReportDataDefinition(Keyed owner) { super(owner); }
}
