// Stand-in of the host platform: an asynchronous read or write started on a live-data group.
package com.talvaria.livedata;

public class LiveDataTransaction {
    private final FTLDTransaction transaction = new FTLDTransaction();

    public FTLDTransaction getFTLDTransaction() { return transaction; }
}
