// Stand-in of the host platform: a container of an event sheet that runs an activity (made by
// class name). The container is the activity's parent; the activity's configuration (its
// described items) goes with the sheet's bytes and is given back to the activity made on reading.
package com.talvaria.eventmanager.sheet;

import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.pnuts.Environment;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.Activity;
import com.talvaria.activity.ActivityStateChangeEventListener;
import com.talvaria.activity.ConfigurationItem;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.ItemDescriptor;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActivityEventContainer extends EventContainer implements IActivity {
    private String activityClassName;
    /** The activity's configuration as written with the sheet. */
    private Map<String, Object> configuration = new LinkedHashMap<String, Object>();
    private transient Activity activity;
    private transient Environment environment;

    public ActivityEventContainer(String activityClassName) { this.activityClassName = activityClassName; }
    /** A container whose activity class is given later (the seed's form). */
    public ActivityEventContainer() { }
    public void setActivityClassName(String className) { activityClassName = className; activity = null; }

    public String getActivityClassName() { return activityClassName; }
    public String getActivityClass() { return activityClassName; }
    /** The name given to the container, else its activity's simple class name. */
    public String getName() { return super.getName() != null ? super.getName() : activityClassName.substring(activityClassName.lastIndexOf('.') + 1); }
    /** The base of the names of such containers: the activity's base name. */
    public String getBaseName() { return getActivity() == null ? getName() : getActivity().getBaseName(); }
    /** The events the activity declares (none: an empty array). */
    public String[] getEvents() {
        String[] events = getActivity() == null ? null : getActivity().getActivityEvents();
        return events == null ? new String[0] : events;
    }
    public Activity getActivity() {
        if (activity == null) {
            try {
                activity = (Activity) Class.forName(activityClassName).getDeclaredConstructor().newInstance();
                activity.setParent(this);
                List<ConfigurationItem> items = new ArrayList<ConfigurationItem>();
                for (Map.Entry<String, Object> e : configuration.entrySet()) items.add(new ConfigurationItem(e.getKey(), e.getValue()));
                if (!items.isEmpty()) activity.setConfiguration(items.toArray(new ConfigurationItem[items.size()]));
            } catch (ReflectiveOperationException e) {
                EventLog.logException(e, this, "getActivity");
            }
        }
        return activity;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        if (activity != null) {
            configuration = new LinkedHashMap<String, Object>();
            ItemDescriptor[] d = activity.configurationDescriptors();
            for (int i = 0; d != null && i < d.length; i++) {
                Object value = activity.getConfigurationItem(d[i].getName());
                if (value instanceof Serializable) configuration.put(d[i].getName(), value);
            }
        }
        out.defaultWriteObject();
    }

    // ---- the container as the activity's parent ----------------------------------------------
    public Environment getEnvironment() { return environment; }
    public void setEnvironment(Environment environment) {
        this.environment = environment;
        if (getActivity() != null) getActivity().setEnvironment(environment);
    }
    public ItemDescriptor[] configurationDescriptors() { return getActivity() == null ? null : getActivity().configurationDescriptors(); }
    public ItemDescriptor[] inputDescriptors() { return getActivity() == null ? null : getActivity().inputDescriptors(); }
    public ItemDescriptor[] outputDescriptors() { return getActivity() == null ? null : getActivity().outputDescriptors(); }
    public void setConfiguration(ConfigurationItem[] items) { if (getActivity() != null) getActivity().setConfiguration(items); }
    public Object getConfigurationItem(String name) { return getActivity() == null ? null : getActivity().getConfigurationItem(name); }
    public void setConfigurationItem(String name, Object value) { if (getActivity() != null) getActivity().setConfigurationItem(name, value); }
    public Object getInputItem(String name) { return getActivity() == null ? null : getActivity().getInputItem(name); }
    public void setInputItem(String name, Object value) { if (getActivity() != null) getActivity().setInputItem(name, value); }
    public Object getOutputItem(String name) { return getActivity() == null ? null : getActivity().getOutputItem(name); }
    public Response activityExecute() { return getActivity().activityExecute(); }
    public int getState() { return getActivity() == null ? STATE_IDLE : getActivity().getState(); }
    public void setState(int state) { if (getActivity() != null) getActivity().setState(state); }
    public ActivitySetStep getActivitySetStep() { return null; }
    public void setActivitySetStep(ActivitySetStep step) { }
    public void addActivityStateChangeEventListener(ActivityStateChangeEventListener l) { if (getActivity() != null) getActivity().addActivityStateChangeEventListener(l); }
    public void removeActivityStateChangeEventListener(ActivityStateChangeEventListener l) { if (getActivity() != null) getActivity().removeActivityStateChangeEventListener(l); }
}
