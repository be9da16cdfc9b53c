// Stand-in of the host platform: the inner data of a LabelDesign.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DLabelDesign extends DKeyed {
    public DLabelDesign(Keyed owner) { super(owner); }
}
