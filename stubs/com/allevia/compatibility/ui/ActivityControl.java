// Stand-in of the host platform: the base of a visual activity (an editor or control of the
// project). It keeps configuration, input and output items; setConfiguration loads all items and
// calls configurationLoaded, setConfigurationItem / setInputItem call configurationItemSet /
// inputItemSet. startup runs when it is started, or added inside a started form; shutdown when it is taken out;
// the activity runtime calls activityExecute.
package com.allevia.compatibility.ui;

import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.pnuts.Functions;
import com.allevia.compatibility.pnuts.FunctionsImpl;
import com.talvaria.activity.ActivityStateChangeEventListener;
import com.talvaria.activity.ActivitySupport;
import com.talvaria.activity.ConfigurationItem;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.IParentRuntimeStep;

import java.util.HashMap;

public abstract class ActivityControl extends PanelContainer implements IActivity, IParentRuntimeStep {
    private final ActivitySupport support = new ActivitySupport();
    protected HashMap<String, Object> configurationItems = support.configurationItems;
    protected HashMap<String, Object> inputItems = support.inputItems;
    private FormEnvironment environment;

    public abstract Response activityExecute();
    public abstract ItemDescriptor[] configurationDescriptors();
    public abstract ItemDescriptor[] inputDescriptors();
    public abstract ItemDescriptor[] outputDescriptors();
    public String getActivityDescription() { return null; }
    protected String[] getActivityEvents() { return null; }
    protected void configurationItemSet(String name, Object value) { }
    protected void configurationLoaded() { }
    protected void inputItemSet(String name, Object value) { }
    protected void updateAfterExecute() { }
    protected void startup() { }
    protected void shutdown() { }
    protected void clear() { }
    protected void initConfig() { }

    /** startup ran: when it was added inside a started form, or when it was started. */
    private boolean startedUp = false;
    void attached() {
        if (getTopParent() != null && getTopParent().isStarted()) {
            startedUp = true;
            startup();
        }
    }
    void detached() {
        if (startedUp) {
            startedUp = false;
            shutdown();
        }
    }
    public void startControl(boolean isWeb) throws Exception {
        super.startControl(isWeb);
        if (!startedUp) {
            startedUp = true;
            startup();
        }
    }

    public void setConfiguration(ConfigurationItem[] items) {
        for (ConfigurationItem c : items) configurationItems.put(c.getName(), c.getDataObject());
        configurationLoaded();
    }
    public Object getConfigurationItem(String name) { return configurationItems.get(name); }
    /** Ok when each item (these, or the control's own for null) is empty or of its descriptor's type. */
    public Response validateConfigurationItems(ConfigurationItem[] items) {
        java.util.Map<String, Object> values = configurationItems;
        if (items != null) {
            values = new HashMap<String, Object>();
            for (ConfigurationItem c : items) values.put(c.getName(), c.getDataObject());
        }
        Response r = new Response();
        ItemDescriptor[] descriptors = configurationDescriptors();
        for (int i = 0; descriptors != null && i < descriptors.length; i++) {
            Object v = values.get(descriptors[i].getName());
            Class<?> type = descriptors[i].getPropertyType();
            if (v != null && type != null && !type.isInstance(v)) r.addResponse(Response.error(descriptors[i].getName() + " is not a " + type.getSimpleName()));
        }
        return r;
    }
    public ConfigurationItem[] getConfiguration() {
        ConfigurationItem[] items = new ConfigurationItem[configurationItems.size()];
        int i = 0;
        for (java.util.Map.Entry<String, Object> e : configurationItems.entrySet()) items[i++] = new ConfigurationItem(e.getKey(), e.getValue());
        return items;
    }
    public void setConfigurationItem(String name, Object value) {
        configurationItems.put(name, value);
        configurationItemSet(name, value);
    }
    public Object getInputItem(String name) { return inputItems.get(name); }
    public void setInputItem(String name, Object value) {
        inputItems.put(name, value);
        inputItemSet(name, value);
    }
    public Object getOutputItem(String name) { return support.outputItems.get(name); }
    protected void setOutputItem(String name, Object value) { support.outputItems.put(name, value); }

    public int getState() { return support.getState(); }
    public void setState(int state) {
        support.setState(this, state);
        stateChanged(state, null);
    }
    /** Told of each state the activity takes. */
    public void stateChanged(int state, Response response) { }
    /**
     * Runs the activity on its own (outside an activity set) as the host's activity runtime does:
     * running, then its execution on a worker thread, then complete or error; false when it runs.
     */
    public boolean activityStart() {
        if (getState() == STATE_RUNNING) return false;
        setState(STATE_RUNNING);
        Thread worker = new Thread(this::complete, "activity " + getName());
        worker.setDaemon(true);
        worker.start();
        return true;
    }
    /** Goes on with a held activity (4 to running); false when it is not held. */
    public boolean activityRestart() {
        if (getState() != STATE_HELD) return false;
        setState(STATE_RUNNING);
        return true;
    }
    public ActivitySetStep getActivitySetStep() { return support.getStep(); }
    public void setActivitySetStep(ActivitySetStep step) { support.setStep(step); }
    public com.allevia.compatibility.client.RuntimeActivitySetStep getParentRuntimeStep() { return support.getRuntimeStep(); }
    public void setParentRuntimeStep(com.allevia.compatibility.client.RuntimeActivitySetStep step) { support.setRuntimeStep(step); }
    /** Ends the activity: runs activityExecute and becomes complete (2), or error (10) when it fails. */
    protected void complete() {
        Response r = activityExecute();
        updateAfterExecute();
        setState(r != null && r.isError() ? STATE_ERROR : STATE_COMPLETE);
    }
    public void addActivityStateChangeEventListener(ActivityStateChangeEventListener l) { support.addListener(l); }
    public void removeActivityStateChangeEventListener(ActivityStateChangeEventListener l) { support.removeListener(l); }

    public com.allevia.compatibility.manager.ServerImpl getServer() { return super.getServer(); }

    /** The form this control is in, or null. */
    public Form getForm() { return getTopParent(); }
    public FormEnvironment getEnvironment() {
        Form form = getForm();
        if (environment == null && form != null) return form.getEnvironment();
        if (environment == null) environment = new FormEnvironment();
        return environment;
    }
    public void setEnvironment(com.allevia.compatibility.pnuts.Environment environment) {
        if (environment instanceof FormEnvironment) this.environment = (FormEnvironment) environment;
    }
    protected Functions getFunctions() { return new FunctionsImpl(getEnvironment().getFunctionContext()); }
}
