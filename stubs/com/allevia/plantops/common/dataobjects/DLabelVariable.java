// Stand-in of the host platform: the inner data of a variable of a label data definition.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DLabelVariable extends DKeyed {
    public DLabelVariable(Keyed owner) { super(owner); }
    private long labelDataDefinitionKey;
    public long getLabelDataDefinitionKey() { return labelDataDefinitionKey; }
    public void setLabelDataDefinitionKey(long key) { labelDataDefinitionKey = key; }
}
