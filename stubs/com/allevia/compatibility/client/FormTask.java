// Stand-in of the host platform: a stored form task: forms (items) the shell shows.
package com.allevia.compatibility.client;

public class FormTask extends Task {
    /** A new item for the stored form of that name. */
    public TaskItem createNewFormTaskItem(String formName) {
        TaskItem item = addTaskItem();
        item.setFormName(formName);
        return item;
    }
    public short getTaskType() { return 160; }
}
