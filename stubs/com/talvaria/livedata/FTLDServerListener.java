// Stand-in of the host platform: hears a live-data server's shutdown request.
package com.talvaria.livedata;

import java.util.EventListener;

public interface FTLDServerListener extends EventListener {
    void shutdownRequest(FTLDShutdownEvent event);
}
