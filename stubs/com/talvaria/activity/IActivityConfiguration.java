// Stand-in of the host platform: what holds the configuration items of an activity (the activity,
// an activity set's step, an event sheet's activity container).
package com.talvaria.activity;

public interface IActivityConfiguration {
    Object getConfigurationItem(String name);
    void setConfigurationItem(String name, Object value);
}
