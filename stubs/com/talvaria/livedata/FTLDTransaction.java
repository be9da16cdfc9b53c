// Stand-in of the host platform: the id of an asynchronous read or write of a live-data group.
package com.talvaria.livedata;

import java.util.concurrent.atomic.AtomicLong;

public class FTLDTransaction {
    private static final AtomicLong next = new AtomicLong();
    private final long id = next.incrementAndGet();

    public String toString() { return String.valueOf(id); }
}
