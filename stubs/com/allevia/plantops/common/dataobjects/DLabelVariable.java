// Stand-in of the host platform: the inner data of a LabelVariable.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DLabelVariable extends DKeyed {
    public DLabelVariable(Keyed owner) { super(owner); }
}
