// Stand-in of the host platform: a stored activity-set task: the activity set (its one item) the
// shell runs, and the display items shown beside it.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DActivitySetTask;
import java.util.Vector;

public class ActivitySetTask extends Task {
    private Boolean stoppable = Boolean.TRUE;
    private final Vector<DisplayItem> displayItems = new Vector<DisplayItem>();
    /** The navigation view of a paused run of this task (client side only). */
    private transient Object pausedNavigator;

    /** A new item for the activity set. */
    public TaskItem createNewActivitySetTaskItem(ActivitySet activitySet) {
        TaskItem item = addTaskItem();
        item.setActivitySet(activitySet);
        return item;
    }
    public short getTaskType() { return 158; }
    public boolean isStoppable() { return Boolean.TRUE.equals(stoppable); }
    public void setStoppable(Boolean b) { changed("stoppable", stoppable, stoppable = b); }
    public Object getPausedNavigator() { return pausedNavigator; }
    public void setPausedNavigator(Object navigator) { pausedNavigator = navigator; }

    public Vector<DisplayItem> getDisplayItems() { return displayItems; }
    /** The display item at a location (one per location), made when there is none. */
    public DisplayItem getDisplayItem(short location) {
        for (DisplayItem d : displayItems) if (d.getLocation() == location) return d;
        DisplayItem d = new DisplayItem(this, location);
        displayItems.add(d);
        return d;
    }

    public DActivitySetTask getInnerData() { return new DActivitySetTask(this); }
}
