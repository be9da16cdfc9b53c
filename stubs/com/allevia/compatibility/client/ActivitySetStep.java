// Stand-in of the host platform: one step of an activity set: the activity class it runs (an
// Activity or an ActivityControl of the project, made by class name) with its configuration
// items. A step without a class runs nothing (the start and end steps).
package com.allevia.compatibility.client;

import com.talvaria.activity.ConfigurationItem;

import java.util.ArrayList;
import java.util.List;

public class ActivitySetStep extends ActivitySetElement implements com.talvaria.activity.IActivityConfiguration {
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

    private DsImage image;
    private ActivitySet linkedActivitySet;
    /** 1 the start step, 2 the end step, 3 a step running an activity, 4 a step running an activity set. */
    public int getType() {
        ActivitySet set = getParent();
        return set != null && set.getInitialStep() == this ? 1 : set != null && set.getTerminalStep() == this ? 2 : linkedActivitySet != null ? 4 : 3;
    }
    /** The activity set a step of type 4 runs (null for the other steps); the set it belongs to is getParent(). */
    public ActivitySet getActivitySet() { return linkedActivitySet; }
    public void setLinkedActivitySet(ActivitySet set) { changed("activitySet", linkedActivitySet, linkedActivitySet = set); }
    public DsImage getImage() { return image; }
    public void setImage(DsImage image) { changed("image", this.image, this.image = image); }

    private transient Object refActivity;
    public Object getConfigurationItem(String name) {
        for (ConfigurationItem c : configuration) if (c.getName().equals(name)) return c.getDataObject();
        return null;
    }
    /** The activity the step runs (set by the runtime while it runs), else made by class name with the step's configuration (a NullContainer for none). */
    public com.talvaria.activity.IActivity getRefActivity() {
        if (refActivity == null) {
            try {
                refActivity = Class.forName(activityClassName).getDeclaredConstructor().newInstance();
                ((com.talvaria.activity.IActivity) refActivity).setConfiguration(getConfigurationItems());
            } catch (Exception e) {
                refActivity = new com.talvaria.activityset.NullContainer(this);
            }
        }
        return (com.talvaria.activity.IActivity) refActivity;
    }
    public void setRefActivity(com.talvaria.activity.IActivity activity) { refActivity = activity; }
    public com.talvaria.activity.ItemDescriptor[] configurationDescriptors() {
        Object a = getRefActivity();
        return a instanceof com.talvaria.activity.IActivity ? ((com.talvaria.activity.IActivity) a).configurationDescriptors() : null;
    }
    /** The stored add on registering the step's activity (named by the activity's simple class name), or null. */
    public AddOn getAddOn() {
        return activityClassName == null ? null : getServerImpl().manager(AddOn.class).getObject(activityClassName.substring(activityClassName.lastIndexOf('.') + 1));
    }
}
