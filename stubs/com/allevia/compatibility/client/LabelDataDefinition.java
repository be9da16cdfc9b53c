// Stand-in of the host platform: a stored label data definition.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DLabelDataDefinition;

public class LabelDataDefinition extends Categorical {

    public DLabelDataDefinition getInnerData() { return new DLabelDataDefinition(this); }
}
