// Stand-in of the host platform: a column of a DsGrid: heading, the bound object property the
// column shows, the cell control type, width and visibility.
package com.allevia.compatibility.ui.grid;

import com.allevia.compatibility.ui.MessageIdHolder;

import java.io.Serializable;

public class ColumnDefinition extends Column implements Serializable {
    private String heading = "";
    private MessageIdHolder headingId;
    private String boundObjectPropName;
    private String controlType;
    private int alignment = 0;
    private int width = 75;
    private int minWidth = 15;
    private int maxWidth = Integer.MAX_VALUE;
    private boolean visible = true;
    transient DsGrid grid;

    public String getHeading() { return heading; }
    public void setHeading(String heading) { this.heading = heading == null ? "" : heading; changed(); }
    public void setHeaderValue(Object value) { setHeading(value == null ? null : value.toString()); }
    public MessageIdHolder getHeadingId() { return headingId; }
    public void setHeadingId(MessageIdHolder headingId) { this.headingId = headingId; }
    public String getBoundObjectPropName() { return boundObjectPropName; }
    public void setBoundObjectPropName(String name) { this.boundObjectPropName = name; }
    public String getControlType() { return controlType; }
    public void setControlType(String controlType) { this.controlType = controlType; }
    public int getAlignment() { return alignment; }
    public void setAlignment(int alignment) { this.alignment = alignment; }
    public int getWidth() { return visible ? width : 0; }
    public void setWidth(int width) { this.width = width; changed(); }
    public void setMinWidth(int minWidth) { this.minWidth = minWidth; changed(); }
    public int getMinWidth() { return minWidth; }
    public void setMaxWidth(int maxWidth) { this.maxWidth = maxWidth; changed(); }
    public int getMaxWidth() { return maxWidth; }
    public boolean getVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; changed(); }

    private void changed() { if (grid != null) grid.columnsChanged(); }

    public void setSortType(int sortType) { }
    public void setIsMultiline(boolean multiline) { }
    public void setBoundObjectArg(Object arg) { }
    public void setTimeFormat(String format) { }
    public void setListName(String listName) { }
}
