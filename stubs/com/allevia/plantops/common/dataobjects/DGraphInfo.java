// Stand-in of the host platform: the inner data of where an object is drawn.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DGraphInfo extends DKeyed {
    public DGraphInfo(Keyed owner) { super(owner); }
    private long objectKey;
    public long getObjectKey() { return objectKey; }
    public void setObjectKey(long key) { objectKey = key; }
}
