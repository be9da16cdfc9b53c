// Stand-in of the host platform: a group of items of a live-data server: reads and writes them on
// the tag server; while active, changes of its active items reach the session's group listeners
// (dataChange).
package com.talvaria.livedata;

import java.util.HashMap;

public class LiveDataGroup implements TagServer.Listener {
    private final LiveDataServer server;
    private final FTLDGroup group;
    private final LiveDataItems items = new LiveDataItems();
    private int updateRate = 1000;
    private boolean active = false;

    LiveDataGroup(LiveDataServer server, String name) {
        this.server = server;
        this.group = new FTLDGroup(name);
    }
    public String getName() { return group.getName(); }
    public FTLDGroup getFTLDGroup() { return group; }
    public LiveDataServer getServer() { return server; }
    public LiveDataItems getItems() { return items; }
    public int getUpdateRate() { return updateRate; }
    public void setUpdateRate(int rate) { updateRate = rate; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) {
        this.active = active;
        if (active) TagServer.get().addListener(this);
        else TagServer.get().removeListener(this);
    }

    /** The data of each item, in their order (source 1 cache, 2 device: both the tag server here). */
    public ItemData[] syncRead(int source, LiveDataItem[] toRead) throws FTException {
        ItemData[] data = new ItemData[toRead.length];
        for (int i = 0; i < toRead.length; i++) data[i] = new ItemData(toRead[i], TagServer.get().read(toRead[i].getName()));
        return data;
    }
    /** Writes each value to its item; the error of each item, null where written. */
    public FTException[] syncWrite(LiveDataItem[] toWrite, Object[] values) throws FTException {
        FTException[] errors = new FTException[toWrite.length];
        for (int i = 0; i < toWrite.length; i++) errors[i] = TagServer.get().write(toWrite[i].getName(), values[i]);
        return errors;
    }
    public LiveDataTransaction asyncRead(LiveDataItem[] toRead) throws FTException {
        final LiveDataTransaction t = new LiveDataTransaction();
        final HashMap<FTLDItem, TagData> data = new HashMap<FTLDItem, TagData>();
        for (ItemData d : syncRead(2, toRead)) data.put(d.getItem().getFTLDItem(), d.getData());
        server.getSession().deliver(l -> l.readComplete(new FTLDGroupDataEvent(group, data, t.getFTLDTransaction())));
        return t;
    }
    public LiveDataTransaction asyncWrite(LiveDataItem[] toWrite, Object[] values) throws FTException {
        final LiveDataTransaction t = new LiveDataTransaction();
        final HashMap<FTLDItem, FTException> result = new HashMap<FTLDItem, FTException>();
        FTException[] errors = syncWrite(toWrite, values);
        for (int i = 0; i < toWrite.length; i++) result.put(toWrite[i].getFTLDItem(), errors[i]);
        server.getSession().deliver(l -> l.writeComplete(new FTLDGroupWriteEvent(group, result, t.getFTLDTransaction())));
        return t;
    }

    public void tagChanged(String path, TagData data) {
        if (!active) return;
        final HashMap<FTLDItem, TagData> changed = new HashMap<FTLDItem, TagData>();
        for (LiveDataItem item : items.getItems()) if (item.isActive() && item.getName().equals(path)) changed.put(item.getFTLDItem(), data);
        if (!changed.isEmpty()) server.getSession().deliver(l -> l.dataChange(new FTLDGroupDataEvent(group, changed, null)));
    }
    public String toString() { return getName(); }
}
