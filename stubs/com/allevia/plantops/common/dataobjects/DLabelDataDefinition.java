// Stand-in of the host platform: the inner data of a label data definition (the stand-in keeps no variables).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DLabelDataDefinition extends DKeyed {
    public DLabelDataDefinition(Keyed owner) { super(owner); }
    public DLabelVariable[] getDLabelVariables() { return null; }
}
