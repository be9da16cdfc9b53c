// Stand-in of the host platform: an item (a tag path) of a live-data group.
package com.talvaria.livedata;

public class FTLDItem {
    private final String path;

    FTLDItem(String path) { this.path = path; }
    public String getPath() { return path; }
    public String getName() { return path; }
    public String toString() { return path; }
}
