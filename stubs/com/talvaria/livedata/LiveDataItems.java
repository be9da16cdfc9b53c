// Stand-in of the host platform: the items of a live-data group.
package com.talvaria.livedata;

import java.util.ArrayList;
import java.util.List;

public class LiveDataItems {
    private final List<LiveDataItem> items = new ArrayList<LiveDataItem>();

    /** A new item for the tag path (an unknown path reads bad quality). */
    public synchronized LiveDataItem addItem(String path) {
        LiveDataItem item = new LiveDataItem(path);
        items.add(item);
        return item;
    }
    public synchronized LiveDataItem[] getItems() { return items.toArray(new LiveDataItem[items.size()]); }
    public synchronized void removeItem(LiveDataItem item) { items.remove(item); }
}
