// Stand-in of the host platform: hears a live-data group's data changes and the completion of its
// asynchronous reads, writes and cancels.
package com.talvaria.livedata;

import java.util.EventListener;

public interface FTLDGroupListener extends EventListener {
    void dataChange(FTLDGroupDataEvent event);
    void readComplete(FTLDGroupDataEvent event);
    void writeComplete(FTLDGroupWriteEvent event);
    void cancelComplete(FTLDGroupCancelEvent event);
}
