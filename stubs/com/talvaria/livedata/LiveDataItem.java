// Stand-in of the host platform: an item of a live-data group; its name is its tag path.
package com.talvaria.livedata;

public class LiveDataItem {
    private final FTLDItem item;
    private boolean active = false;
    private String type;

    LiveDataItem(String path) { item = new FTLDItem(path); }
    public String getName() { return item.getPath(); }
    public FTLDItem getFTLDItem() { return item; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    /** The data type asked of the server ("NATIVE": the tag's own). */
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String toString() { return getName(); }
}
