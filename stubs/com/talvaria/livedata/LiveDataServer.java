// Stand-in of the host platform: a server of a live-data session and its groups.
package com.talvaria.livedata;

public class LiveDataServer {
    private final LiveData session;
    private final FTLDServer server;
    private final LiveDataGroups groups;

    LiveDataServer(LiveData session, String path) {
        this.session = session;
        this.server = new FTLDServer(path);
        this.groups = new LiveDataGroups(this);
    }
    LiveData getSession() { return session; }
    public String getPath() { return server.getPath(); }
    public String getName() { return server.getPath(); }
    public FTLDServer getFTLDServer() { return server; }
    /** Browses the server's tags from the top. */
    public FTLDBrowser getFTLDBrowser() { return new FTLDBrowser(""); }
    public LiveDataGroups getGroups() { return groups; }
    public String toString() { return getPath(); }
}
