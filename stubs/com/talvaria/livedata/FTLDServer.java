// Stand-in of the host platform: a live-data server connection (one per server path).
package com.talvaria.livedata;

public class FTLDServer {
    private final String path;

    FTLDServer(String path) { this.path = path; }
    public String getPath() { return path; }
    /** The properties of an item (ItemProperty), none for an unknown item. */
    public ItemProperty[] getItemProperties(String item) {
        TagServer tags = TagServer.get();
        if (!tags.exists(item)) return new ItemProperty[0];
        TagData data = tags.read(item);
        return new ItemProperty[] { new ItemProperty(1, "Data type", tags.getType(item)), new ItemProperty(2, "Value", data.getValue()),
                new ItemProperty(3, "Quality", data.getQuality()), new ItemProperty(4, "Time stamp", data.getTimeStamp()) };
    }
    public String toString() { return path; }
}
