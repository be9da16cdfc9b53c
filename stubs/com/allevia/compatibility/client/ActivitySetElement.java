// Stand-in of the host platform: an element (step or transition) of an activity set, placed on
// the set's diagram.
package com.allevia.compatibility.client;

import java.awt.Point;

public class ActivitySetElement extends Keyed {
    private ActivitySet activitySet;
    private Point location = new Point(0, 0);

    /** The activity set this element belongs to. */
    public ActivitySet getParent() { return activitySet; }
    public ActivitySet getActivitySet() { return activitySet; }
    void setActivitySet(ActivitySet activitySet) { this.activitySet = activitySet; }
    public Point getLocation() { return location; }
    public void setLocation(int x, int y) { location = new Point(x, y); forceChanged(); }
}
