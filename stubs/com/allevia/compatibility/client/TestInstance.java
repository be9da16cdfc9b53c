// Stand-in of the host platform: a stored test instance of an object, with the data collection
// set of its results.
package com.allevia.compatibility.client;

public class TestInstance extends Keyed {
    private DataCollectionSet dcs;
    private long objectKey;

    public DataCollectionSet getDCS() { return dcs; }
    public void setDCS(DataCollectionSet set) { changed("dcs", dcs, dcs = set); }
    public String getDCSName() { return dcs == null ? null : dcs.getName(); }
    public long getObjectKey() { return objectKey; }
    public void setObjectKey(long key) { changed("objectKey", objectKey, objectKey = key); }
}
