// Stand-in of the host platform: one stored configuration item of an activity: name and value.
package com.talvaria.activity;

import java.io.Serializable;

public class ConfigurationItem implements Serializable {
    private final String name;
    private Object dataObject;

    public ConfigurationItem(String name, Object dataObject) {
        this.name = name;
        this.dataObject = dataObject;
    }
    public String getName() { return name; }
    public Object getDataObject() { return dataObject; }
    public void setDataObject(Object dataObject) { this.dataObject = dataObject; }
    public String toString() { return name + "=" + dataObject; }
}
