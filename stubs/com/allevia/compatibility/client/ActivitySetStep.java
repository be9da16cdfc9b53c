// Stand-in of the host platform: one step of an activity set: the activity class it runs (an
// Activity or an ActivityControl of the project, made by class name) with its configuration
// items. A step without a class runs nothing (the start and end steps).
package com.allevia.compatibility.client;

import com.talvaria.activity.ConfigurationItem;

import java.util.ArrayList;
import java.util.List;

public class ActivitySetStep extends ActivitySetElement {
    private String activityClassName;
    private String displayName;
    private final List<ConfigurationItem> configuration = new ArrayList<ConfigurationItem>();

    public String getActivityClassName() { return activityClassName; }
    public void setActivityClassName(String className) { changed("activityClassName", activityClassName, activityClassName = className); }
    public String getDisplayName() { return displayName != null ? displayName : getName(); }
    public void setDisplayName(String displayName) { changed("displayName", this.displayName, this.displayName = displayName); }

    public ConfigurationItem[] getConfigurationItems() { return configuration.toArray(new ConfigurationItem[configuration.size()]); }
    public void setConfigurationItem(String name, Object value) {
        for (ConfigurationItem c : configuration) {
            if (c.getName().equals(name)) {
                c.setDataObject(value);
                forceChanged();
                return;
            }
        }
        configuration.add(new ConfigurationItem(name, value));
        forceChanged();
    }
}
