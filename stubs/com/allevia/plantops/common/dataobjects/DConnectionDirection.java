// Stand-in of the host platform: the inner data of a direction of a connection.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DConnectionDirection extends DKeyed {
    public DConnectionDirection(Keyed owner) { super(owner); }
    private long connectionKey;
    public long getConnectionKey() { return connectionKey; }
    public void setConnectionKey(long key) { connectionKey = key; }
    private long sourcePortKey;
    public long getSourcePortKey() { return sourcePortKey; }
    public void setSourcePortKey(long key) { sourcePortKey = key; }
    private long destinationPortKey;
    public long getDestinationPortKey() { return destinationPortKey; }
    public void setDestinationPortKey(long key) { destinationPortKey = key; }
}
