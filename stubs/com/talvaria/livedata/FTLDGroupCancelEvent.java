// Stand-in of the host platform: an asynchronous request of a live-data group was cancelled.
package com.talvaria.livedata;

import java.util.EventObject;

public class FTLDGroupCancelEvent extends EventObject {
    public FTLDGroupCancelEvent(FTLDGroup group) { super(group); }
}
