// Stand-in of the host platform: a stored task group: its tasks in order, the task started first,
// its texts and images, and whether the shell opens it on a jump page.
package com.allevia.compatibility.client;

import java.util.Vector;

public class TaskGroup extends Categorical {
    private final Vector<Task> tasks = new Vector<Task>();
    private Task startTask;
    private boolean jumpPage = false;
    private long jumpPageImageKey = 0;
    private String shortDescription, shortDescriptionMsgId, toolTip, toolTipMsgId;
    private DsMessages messagePack;
    private DsImage smallImage, largeImage;

    @SuppressWarnings("rawtypes")
    public Vector getTasks() { return new Vector<Task>(tasks); }
    public int getTaskCount() { return tasks.size(); }
    /** The tasks with their order in the group (1, 2, ...). */
    public Vector<TaskGroupTaskRelationship> getTaskGroupTaskRelationships() {
        Vector<TaskGroupTaskRelationship> result = new Vector<TaskGroupTaskRelationship>();
        for (int i = 0; i < tasks.size(); i++) result.add(new TaskGroupTaskRelationship(tasks.get(i), i + 1));
        return result;
    }
    public void addTaskGroupTaskRelationship(Task task) {
        if (!tasks.contains(task)) {
            tasks.add(task);
            forceChanged();
        }
    }
    public void removeTaskGroupTaskRelationship(Task task) {
        if (tasks.remove(task)) {
            if (task == startTask) startTask = null;
            forceChanged();
        }
    }
    public Task getStartTask() { return startTask; }
    public void setStartTask(Task task) { changed("startTask", startTask, startTask = task); }
    public boolean isJumpPage() { return jumpPage; }
    public void setJumpPage(boolean b) { changed("jumpPage", jumpPage, jumpPage = b); }
    /** The key of the stored image (DsImage) of the jump page, 0 for none. */
    public long getJumpPageImageKey() { return jumpPageImageKey; }
    public void setJumpPageImageKey(long key) { changed("jumpPageImageKey", jumpPageImageKey, jumpPageImageKey = key); }
    public String getShortDescription() { return shortDescription; }
    public void setShortDescription(String s) { changed("shortDescription", shortDescription, shortDescription = s); }
    public String getShortDescriptionMsgId() { return shortDescriptionMsgId; }
    public void setShortDescriptionMsgId(String s) { changed("shortDescriptionMsgId", shortDescriptionMsgId, shortDescriptionMsgId = s); }
    public String getToolTip() { return toolTip; }
    public void setToolTip(String s) { changed("toolTip", toolTip, toolTip = s); }
    public String getToolTipMsgId() { return toolTipMsgId; }
    public void setToolTipMsgId(String s) { changed("toolTipMsgId", toolTipMsgId, toolTipMsgId = s); }
    public DsMessages getMessagePack() { return messagePack; }
    public void setMessagePack(DsMessages m) { changed("messagePack", messagePack, messagePack = m); }
    public DsImage getSmallImage() { return smallImage; }
    public void setSmallImage(DsImage i) { changed("smallImage", smallImage, smallImage = i); }
    public DsImage getLargeImage() { return largeImage; }
    public void setLargeImage(DsImage i) { changed("largeImage", largeImage, largeImage = i); }
}
