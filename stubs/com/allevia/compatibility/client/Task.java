// Stand-in of the host platform: the base of the stored tasks of a task group: texts (or message
// ids in its message pack), images, the privilege that may run it, its items and what the shell
// hides while it runs.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DTask;
import java.util.Vector;

public abstract class Task extends Categorical {
    private String shortDescription, shortDescriptionMsgId, toolTip, toolTipMsgId, helpDocument;
    private DsMessages messagePack;
    private DsImage smallImage, largeImage;
    private AccessPrivilege taskPermittedPrivilege;
    private Boolean hideMasthead, hideNavigator, hideTaskPanel;
    private final Vector<TaskItem> taskItems = new Vector<TaskItem>();

    public String getShortDescription() { return shortDescription; }
    public void setShortDescription(String s) { changed("shortDescription", shortDescription, shortDescription = s); }
    public String getShortDescriptionMsgId() { return shortDescriptionMsgId; }
    public void setShortDescriptionMsgId(String s) { changed("shortDescriptionMsgId", shortDescriptionMsgId, shortDescriptionMsgId = s); }
    public String getToolTip() { return toolTip; }
    public void setToolTip(String s) { changed("toolTip", toolTip, toolTip = s); }
    public String getToolTipMsgId() { return toolTipMsgId; }
    public void setToolTipMsgId(String s) { changed("toolTipMsgId", toolTipMsgId, toolTipMsgId = s); }
    public String getHelpDocument() { return helpDocument; }
    public void setHelpDocument(String s) { changed("helpDocument", helpDocument, helpDocument = s); }
    public DsMessages getMessagePack() { return messagePack; }
    public void setMessagePack(DsMessages m) { changed("messagePack", messagePack, messagePack = m); }
    public DsImage getSmallImage() { return smallImage; }
    public void setSmallImage(DsImage i) { changed("smallImage", smallImage, smallImage = i); }
    public DsImage getLargeImage() { return largeImage; }
    public void setLargeImage(DsImage i) { changed("largeImage", largeImage, largeImage = i); }
    public AccessPrivilege getTaskPermittedPrivilege() { return taskPermittedPrivilege; }
    public void setTaskPermittedPrivilege(AccessPrivilege p) { changed("taskPermittedPrivilege", taskPermittedPrivilege, taskPermittedPrivilege = p); }
    public boolean isHideMasthead() { return Boolean.TRUE.equals(hideMasthead); }
    public void setHideMasthead(Boolean b) { changed("hideMasthead", hideMasthead, hideMasthead = b); }
    public boolean isHideNavigator() { return Boolean.TRUE.equals(hideNavigator); }
    public void setHideNavigator(Boolean b) { changed("hideNavigator", hideNavigator, hideNavigator = b); }
    public boolean isHideTaskPanel() { return Boolean.TRUE.equals(hideTaskPanel); }
    public void setHideTaskPanel(Boolean b) { changed("hideTaskPanel", hideTaskPanel, hideTaskPanel = b); }

    /** The object type code of the task's kind (158 activity set, 159 editor, 160 form task). */
    public abstract short getTaskType();
    /** The display items of the task (only activity-set tasks have any). */
    public Vector<DisplayItem> getDisplayItems() { return new Vector<DisplayItem>(); }
    public Vector<TaskItem> getTaskItems() { return taskItems; }
    /** A new item of this task. */
    protected TaskItem addTaskItem() {
        TaskItem item = new TaskItem(this);
        taskItems.add(item);
        forceChanged();
        return item;
    }
    public void removeTaskItem(TaskItem item) { if (taskItems.remove(item)) forceChanged(); }

    public DTask getInnerData() { return new DTask(this); }
}
