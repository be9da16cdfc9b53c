// Stand-in of the host platform: the place of an activity control in a form whose class could
// not be loaded; it keeps the class name.
package com.allevia.compatibility.ui;

public class ActivityProxy extends Panel {
    private String activityClass;

    public String getActivityClass() { return activityClass; }
    public void setActivityClass(String className) { activityClass = className; }
}
