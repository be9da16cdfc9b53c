// Stand-in of the host platform: the groups of a live-data server.
package com.talvaria.livedata;

import java.util.ArrayList;
import java.util.List;

public class LiveDataGroups {
    private final LiveDataServer server;
    private final List<LiveDataGroup> groups = new ArrayList<LiveDataGroup>();

    LiveDataGroups(LiveDataServer server) { this.server = server; }

    public synchronized LiveDataGroup[] getGroups() { return groups.toArray(new LiveDataGroup[groups.size()]); }
    public synchronized LiveDataGroup addGroup(String name) throws FTException {
        if (getGroup(name) != null) throw new FTException("A group named " + name + " already exists on " + server);
        LiveDataGroup g = new LiveDataGroup(server, name);
        groups.add(g);
        return g;
    }
    public synchronized LiveDataGroup getGroup(String name) {
        for (LiveDataGroup g : groups) if (g.getName().equals(name)) return g;
        return null;
    }
    public synchronized LiveDataGroup getGroup(FTLDGroup group) {
        for (LiveDataGroup g : groups) if (g.getFTLDGroup() == group) return g;
        return null;
    }
    public synchronized void removeGroup(LiveDataGroup group) throws FTException {
        if (groups.remove(group)) group.setActive(false);
    }
}
