// Stand-in of the host platform: a property of a live-data item: 1 its data type (the TagServer's
// type code), 2 its value, 3 its quality, 4 its time stamp.
package com.talvaria.livedata;

public class ItemProperty {
    private final int id;
    private final String description;
    private final Object value;

    public ItemProperty(int id, String description, Object value) {
        this.id = id;
        this.description = description;
        this.value = value;
    }
    public int getId() { return id; }
    public String getDescription() { return description; }
    public Object getValue() { return value; }
    public String toString() { return description + ": " + value; }
}
