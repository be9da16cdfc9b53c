// Stand-in of the host platform: a stored collection of data: the values of a data collection
// set's items for an object.
package com.allevia.compatibility.client;

import java.util.LinkedHashMap;
import java.util.Map;

public class DCInstance extends Keyed {
    private DataCollectionSet dcs;
    private long objectKey;
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public DataCollectionSet getDCS() { return dcs; }
    public void setDCS(DataCollectionSet set) { changed("dcs", dcs, dcs = set); }
    public String getDCSName() { return dcs == null ? null : dcs.getName(); }
    public long getObjectKey() { return objectKey; }
    public void setObjectKey(long key) { changed("objectKey", objectKey, objectKey = key); }
    public Object getValue(String item) { return values.get(item); }
    public void setValue(String item, Object value) { changed(item, values.put(item, value), value); }
}
