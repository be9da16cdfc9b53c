// Stand-in of the host platform: an asynchronous write of a live-data group (the source, an
// FTLDGroup) is done: the error of each item (null when written).
package com.talvaria.livedata;

import java.util.EventObject;
import java.util.HashMap;

public class FTLDGroupWriteEvent extends EventObject {
    private final HashMap<FTLDItem, FTException> data;
    private final FTLDTransaction transaction;

    public FTLDGroupWriteEvent(FTLDGroup group, HashMap<FTLDItem, FTException> data, FTLDTransaction transaction) {
        super(group);
        this.data = data;
        this.transaction = transaction;
    }
    public HashMap<FTLDItem, FTException> getData() { return data; }
    public FTLDTransaction getTransaction() { return transaction; }
}
