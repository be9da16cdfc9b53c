// Stand-in of the host platform: a live-data server (the source, an FTLDServer) asks its clients
// to disconnect.
package com.talvaria.livedata;

import java.util.EventObject;

public class FTLDShutdownEvent extends EventObject {
    public FTLDShutdownEvent(FTLDServer server) { super(server); }
}
