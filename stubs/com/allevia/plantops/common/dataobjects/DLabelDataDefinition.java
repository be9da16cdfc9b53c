// Stand-in of the host platform: the inner data of a LabelDataDefinition.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DLabelDataDefinition extends DKeyed {
    public DLabelDataDefinition(Keyed owner) { super(owner); }
}
