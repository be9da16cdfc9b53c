// Stand-in of the host platform: a stored editor task: object classes (items) whose objects the
// shell lists and edits.
package com.allevia.compatibility.client;

public class EditorTask extends Task {
    private Boolean confirmOnDelete = Boolean.TRUE;

    /** A new item for the objects of the class. */
    public TaskItem createNewEditorTaskItem(String className) {
        TaskItem item = addTaskItem();
        item.setClassName(className);
        return item;
    }
    public short getTaskType() { return 159; }
    public Boolean getConfirmOnDelete() { return confirmOnDelete; }
    public void setConfirmOnDelete(Boolean b) { changed("confirmOnDelete", confirmOnDelete, confirmOnDelete = b); }
}
