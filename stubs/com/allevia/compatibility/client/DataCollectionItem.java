// Stand-in of the host platform: an item (a named, typed value) of a data collection set.
package com.allevia.compatibility.client;

public class DataCollectionItem implements java.io.Serializable {
    private final String name;
    private final short type;

    public DataCollectionItem(String name, short type) {
        this.name = name;
        this.type = type;
    }
    public String getName() { return name; }
    /** The data type (1 integer, 2 long, 3 float, 4 text, 6 time, 9 boolean ...). */
    public short _getType() { return type; }
    public String toString() { return name; }
}
