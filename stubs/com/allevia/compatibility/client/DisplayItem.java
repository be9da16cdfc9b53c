// Stand-in of the host platform: an item an activity-set task shows at a location beside its
// steps: a label and the value of an attribute of an object (the source).
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DDisplayItem;
import com.allevia.plantops.common.dataobjects.DKeyed;

public class DisplayItem extends Keyed {
    private Task parentTask;
    private short location;
    private String labelText, labelTextId, sourceClass, sourceName, sourceAttribute;
    private DsImage image;
    private Boolean hideContent, hideLabel;
    private short source = 0;

    public DisplayItem() { }
    DisplayItem(Task parentTask, short location) {
        this.parentTask = parentTask;
        this.location = location;
    }

    public Task getParentTask() { return parentTask; }
    public short getLocation() { return location; }
    public String getLabelText() { return labelText; }
    public void setLabelText(String s) { changed("labelText", labelText, labelText = s); }
    public String getLabelTextId() { return labelTextId; }
    public void setLabelTextId(String s) { changed("labelTextId", labelTextId, labelTextId = s); }
    public DsImage getImage() { return image; }
    public void setImage(DsImage i) { changed("image", image, image = i); }
    public String getSourceClass() { return sourceClass; }
    public void setSourceClass(String s) { changed("sourceClass", sourceClass, sourceClass = s); }
    public String getSourceName() { return sourceName; }
    public void setSourceName(String s) { changed("sourceName", sourceName, sourceName = s); }
    public String getSourceAttribute() { return sourceAttribute; }
    public void setSourceAttribute(String s) { changed("sourceAttribute", sourceAttribute, sourceAttribute = s); }
    public boolean isHideContent() { return Boolean.TRUE.equals(hideContent); }
    public void setHideContent(Boolean b) { changed("hideContent", hideContent, hideContent = b); }
    public boolean isHideLabel() { return Boolean.TRUE.equals(hideLabel); }
    public void setHideLabel(Boolean b) { changed("hideLabel", hideLabel, hideLabel = b); }

    /** Where the value comes from: 1 a variable of the running activity set, 2 a property of the environment, 0 none. */
    public short getSource() { return source; }
    public void setSource(short source) { changed("source", this.source, this.source = source); }
    /** Takes the fields of another display item's inner data. */
    public void replaceInnerData(DKeyed data) { ClientUtility.setInnerData(this, data); }

    protected void changed(String property, Object oldValue, Object newValue) {
        super.changed(property, oldValue, newValue);
        if (parentTask != null) parentTask.forceChanged();
    }

    public DDisplayItem getInnerData() { return new DDisplayItem(this); }
}
