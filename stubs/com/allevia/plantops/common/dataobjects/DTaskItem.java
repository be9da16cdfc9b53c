// Stand-in of the host platform: the inner data of an item of a task.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DTaskItem extends DKeyed {
    public DTaskItem(Keyed owner) { super(owner); }
    private long taskKey;
    public long getTaskKey() { return taskKey; }
    public void setTaskKey(long key) { taskKey = key; }
}
