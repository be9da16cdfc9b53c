// Stand-in of the host platform: a group of items on a live-data server connection.
package com.talvaria.livedata;

public class FTLDGroup {
    private final String name;

    FTLDGroup(String name) { this.name = name; }
    public String getName() { return name; }
    public String toString() { return name; }
}
