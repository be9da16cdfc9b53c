// Stand-in of the host platform: data of a live-data group (the source, an FTLDGroup): its changed
// items, or the result of an asynchronous read, by item.
package com.talvaria.livedata;

import java.util.EventObject;
import java.util.HashMap;

public class FTLDGroupDataEvent extends EventObject {
    private final HashMap<FTLDItem, TagData> data;
    private final FTLDTransaction transaction;

    public FTLDGroupDataEvent(FTLDGroup group, HashMap<FTLDItem, TagData> data, FTLDTransaction transaction) {
        super(group);
        this.data = data;
        this.transaction = transaction;
    }
    public HashMap<FTLDItem, TagData> getData() { return data; }
    public FTLDTransaction getTransaction() { return transaction; }
}
