// Stand-in of the host platform: a state attribute (a named, typed value) of a state model.
package com.allevia.compatibility.client;

public class STADefinitionItem implements java.io.Serializable {
    private final String name;
    private final short dataType;

    public STADefinitionItem(String name, short dataType) {
        this.name = name;
        this.dataType = dataType;
    }
    public String getName() { return name; }
    public short getDataType() { return dataType; }
    public String toString() { return name; }
}
