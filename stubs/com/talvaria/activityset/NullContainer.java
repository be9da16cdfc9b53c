// Stand-in of the host platform: the container of a step that runs no activity (the start and end
// steps): it completes as soon as it runs.
package com.talvaria.activityset;

import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.pnuts.Environment;
import com.talvaria.activity.ConfigurationItem;
import com.talvaria.activity.ItemDescriptor;

public class NullContainer extends ActivityContainer {
    public NullContainer(ActivitySetStep step) { super(step, null); }

    void run(Environment environment) {
        setState(STATE_RUNNING);
        setState(STATE_COMPLETE);
    }

    public ItemDescriptor[] configurationDescriptors() { return new ItemDescriptor[0]; }
    public ItemDescriptor[] inputDescriptors() { return new ItemDescriptor[0]; }
    public ItemDescriptor[] outputDescriptors() { return new ItemDescriptor[0]; }
    public void setConfiguration(ConfigurationItem[] items) { }
    public Object getConfigurationItem(String name) { return null; }
    public void setConfigurationItem(String name, Object value) { }
    public Object getInputItem(String name) { return null; }
    public void setInputItem(String name, Object value) { }
    public Object getOutputItem(String name) { return null; }
    public Response activityExecute() { return new Response(); }
}
