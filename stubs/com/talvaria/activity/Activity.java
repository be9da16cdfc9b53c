// Stand-in of the host platform: the base of a non-visual activity (a step of an activity set or
// of an event sheet). The runtime sets its configuration (configurationLoaded), calls startup,
// sets its input items (inputItemSet), runs activityExecute and calls shutdown.
package com.talvaria.activity;

import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.Environment;
import com.allevia.compatibility.pnuts.Functions;
import com.allevia.compatibility.pnuts.FunctionsImpl;

import java.util.HashMap;

public abstract class Activity implements IActivity {
    private final ActivitySupport support = new ActivitySupport();
    protected final HashMap<String, Object> configurationItems = support.configurationItems;
    /** A Hashtable, as the host keeps them: an input set to null is taken out. */
    protected final java.util.Hashtable<String, Object> inputItems = new java.util.Hashtable<String, Object>();
    protected Environment environment;
    private transient IActivity parent;
    /** The server the activity works with. */
    protected ServerImpl serverImpl = ServerImpl.getDefaultServer();

    public abstract Response activityExecute();
    public abstract ItemDescriptor[] configurationDescriptors();
    public abstract ItemDescriptor[] inputDescriptors();
    public abstract ItemDescriptor[] outputDescriptors();
    public abstract String getBaseName();
    public String getActivityDescription() { return null; }
    public String[] getActivityEvents() { return null; }
    protected void configurationItemSet(String name, Object value) { }
    protected void configurationLoaded() { }
    protected void inputItemSet(String name, Object value) { }
    protected void updateAfterExecute() { }
    protected void startup() { }
    protected void shutdown() { }

    /** Runtime: the whole configuration at once, then configurationLoaded. */
    public void setConfiguration(ConfigurationItem[] items) {
        for (ConfigurationItem c : items) configurationItems.put(c.getName(), c.getDataObject());
        configurationLoaded();
    }
    public Object getConfigurationItem(String name) { return configurationItems.get(name); }
    public void setConfigurationItem(String name, Object value) {
        configurationItems.put(name, value);
        configurationItemSet(name, value);
    }
    public Object getInputItem(String name) { return inputItems.get(name); }
    public void setInputItem(String name, Object value) {
        if (value == null) inputItems.remove(name);
        else inputItems.put(name, value);
        inputItemSet(name, value);
    }
    public Object getOutputItem(String name) { return support.outputItems.get(name); }
    protected void setOutputItem(String name, Object value) { support.outputItems.put(name, value); }

    public int getState() { return support.getState(); }
    public void setState(int state) { support.setState(this, state); }
    public ActivitySetStep getActivitySetStep() { return support.getStep(); }
    public void setActivitySetStep(ActivitySetStep step) { support.setStep(step); }
    public void addActivityStateChangeEventListener(ActivityStateChangeEventListener l) { support.addListener(l); }
    public void removeActivityStateChangeEventListener(ActivityStateChangeEventListener l) { support.removeListener(l); }

    /** Runtime: starts the activity in an environment. */
    public void start(Environment environment) {
        this.environment = environment;
        startup();
    }
    public void stop() { shutdown(); }

    public void setEnvironment(Environment environment) { this.environment = environment; }
    /** Runtime: takes the activity back to its first state before it runs again. */
    public void reset() { }
    /** The container the activity runs in (an ActivityContainer, an ActivityEventContainer of an event sheet ...). */
    public IActivity getParent() { return parent; }
    public void setParent(IActivity parent) { this.parent = parent; }
    public Environment getEnvironment() {
        if (environment == null) environment = new Environment();
        return environment;
    }
    public ServerImpl getServer() { return getEnvironment().getServer(); }
    protected Functions getFunctions() { return new FunctionsImpl(getEnvironment().getRootContext()); }
    protected Response createErrorResponse(Exception e) {
        return new Response(new com.allevia.compatibility.client.Error(e, getServer()));
    }
}
