// Stand-in of the host platform: the data read for one item of a live-data group.
package com.talvaria.livedata;

public class ItemData {
    private final LiveDataItem item;
    private final TagData data;

    ItemData(LiveDataItem item, TagData data) {
        this.item = item;
        this.data = data;
    }
    public LiveDataItem getItem() { return item; }
    public TagData getData() { return data; }
    public Object getValue() { return data.getValue(); }
    public int getQuality() { return data.getQuality(); }
}
