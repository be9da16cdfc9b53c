// Stand-in of the host platform: the inner data of a task: its items (and display items).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.DisplayItem;
import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.client.TaskItem;
import java.util.Vector;

public class DTask extends DKeyed {
    public DTask(Keyed owner) { super(owner); }
    public DTaskItem[] getTaskItems() {
        Vector<TaskItem> items = ((Task) getData()).getTaskItems();
        DTaskItem[] data = new DTaskItem[items.size()];
        for (int i = 0; i < data.length; i++) data[i] = new DTaskItem(items.get(i));
        return data;
    }
    /** The display items of an activity-set task; other tasks have none. */
    public DDisplayItem[] getDisplayItems() {
        if (!(getData() instanceof ActivitySetTask)) return null;
        Vector<DisplayItem> items = ((ActivitySetTask) getData()).getDisplayItems();
        DDisplayItem[] data = new DDisplayItem[items.size()];
        for (int i = 0; i < data.length; i++) data[i] = new DDisplayItem(items.get(i));
        return data;
    }
}
