// Stand-in of the host platform: a column of an application table: its name and data type code.
package com.allevia.compatibility.client;

import java.io.Serializable;

public class ATColumnDefinition implements Serializable {
    private final String name;
    private final short dataType;

    public ATColumnDefinition(String name, short dataType) {
        this.name = name;
        this.dataType = dataType;
    }
    public String getName() { return name; }
    public short getDataType() { return dataType; }
    public short getType() { return dataType; }
    public String toString() { return name; }
}
