// Stand-in of the host platform: one item of a task: for an editor task an object class (with a
// named filter or a category to narrow it), for a form task a form, for an activity-set task an
// activity set; with its texts, images and privileges.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DTaskItem;

public class TaskItem extends Keyed {
    private Task parentTask;
    private String className, formName, filterCategory, backVariable;
    private String shortDescription, shortDescriptionMsgId, toolTip, toolTipMsgId;
    private NamedFilter filter;
    private ActivitySet activitySet;
    private AccessPrivilege accessPrivilege1, accessPrivilege2, accessPrivilege3;
    private DsImage smallImage, largeImage;
    private int maxRows = 0;

    public TaskItem() { }
    TaskItem(Task parentTask) { this.parentTask = parentTask; }

    public Task getParentTask() { return parentTask; }
    public String getClassName() { return className; }
    public void setClassName(String s) { changed("className", className, className = s); }
    public String getFormName() { return formName; }
    public void setFormName(String s) { changed("formName", formName, formName = s); }
    /** The stored form of this item. */
    public DeAnzaForm getForm() { return formName == null ? null : getServer().getFormManager().getObject(formName); }
    public NamedFilter getFilter() { return filter; }
    public void setFilter(NamedFilter f) { changed("filter", filter, filter = f); }
    public String getFilterCategory() { return filterCategory; }
    public void setFilterCategory(String s) { changed("filterCategory", filterCategory, filterCategory = s); }
    public int getMaxRows() { return maxRows; }
    public void setMaxRows(int n) { changed("maxRows", maxRows, maxRows = n); }
    public ActivitySet getActivitySet() { return activitySet; }
    public void setActivitySet(ActivitySet a) { changed("activitySet", activitySet, activitySet = a); }
    public String getBackVariable() { return backVariable; }
    public void setBackVariable(String s) { changed("backVariable", backVariable, backVariable = s); }
    public AccessPrivilege getAccessPrivilege1() { return accessPrivilege1; }
    public void setAccessPrivilege1(AccessPrivilege p) { changed("accessPrivilege1", accessPrivilege1, accessPrivilege1 = p); }
    public AccessPrivilege getAccessPrivilege2() { return accessPrivilege2; }
    public void setAccessPrivilege2(AccessPrivilege p) { changed("accessPrivilege2", accessPrivilege2, accessPrivilege2 = p); }
    public AccessPrivilege getAccessPrivilege3() { return accessPrivilege3; }
    public void setAccessPrivilege3(AccessPrivilege p) { changed("accessPrivilege3", accessPrivilege3, accessPrivilege3 = p); }
    public String getShortDescription() { return shortDescription; }
    public void setShortDescription(String s) { changed("shortDescription", shortDescription, shortDescription = s); }
    public String getShortDescriptionMsgId() { return shortDescriptionMsgId; }
    public void setShortDescriptionMsgId(String s) { changed("shortDescriptionMsgId", shortDescriptionMsgId, shortDescriptionMsgId = s); }
    public String getToolTip() { return toolTip; }
    public void setToolTip(String s) { changed("toolTip", toolTip, toolTip = s); }
    public String getToolTipMsgId() { return toolTipMsgId; }
    public void setToolTipMsgId(String s) { changed("toolTipMsgId", toolTipMsgId, toolTipMsgId = s); }
    public DsImage getSmallImage() { return smallImage; }
    public void setSmallImage(DsImage i) { changed("smallImage", smallImage, smallImage = i); }
    public DsImage getLargeImage() { return largeImage; }
    public void setLargeImage(DsImage i) { changed("largeImage", largeImage, largeImage = i); }

    /** Changes of an item are changes of its task; setting a value equal to the one held is none. */
    protected void changed(String property, Object oldValue, Object newValue) {
        super.changed(property, oldValue, newValue);
        if (parentTask != null && !java.util.Objects.equals(oldValue, newValue)) parentTask.forceChanged();
    }

    public DTaskItem getInnerData() { return new DTaskItem(this); }
}
