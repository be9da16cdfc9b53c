// Stand-in of the host platform: the inner data of a display item of a task.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.DisplayItem;

public class DDisplayItem extends DKeyed {
    public DDisplayItem(Keyed owner) { super(owner); }
    private long taskKey;
    public long getTaskKey() { return taskKey; }
    public void setTaskKey(long key) { taskKey = key; }
    public short getLocation() { return ((DisplayItem) getData()).getLocation(); }
}
