/*
 * Shows an editing panel for a production line inside a form-hosted activity. The constructor
 * mounts the view's panel and seeds default configuration. startup reads the form's "object"
 * property, wraps a ProductionLine in a FoundationProductionLine, gives it to the view, and then
 * pushes every stored tab setting to the view. Later single changes arrive through
 * configurationItemSet, which calls the same view setters. The key strings in
 * configurationDescriptors, configurationItemSet and configurationLoaded must therefore match
 * exactly. shutdown hands teardown to the view.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.FoundationProductionLine;
import com.talvaria.af.utility.FoundationVersion;

import javax.swing.JOptionPane;

/**
 * ProductionLine Editor
 */
public final class ProductionLineEditor23 extends ActivityControl {

    /**
     * One view instance is created with the control, and every startup, configuration and shutdown
     * call goes through it.
     */
    private com.talvaria.af.foundationclient.editor.ProductionLineView view = new com.talvaria.af.foundationclient.editor.ProductionLineView();

    public ProductionLineEditor23() {
        // Mounts the view's root panel as this control's content, so the editor displays the
        // view's UI.
        add(view.getViewPn());
        setDock(5);
        setLocation(0, 0);
        // Defaults are seeded in the constructor, so configurationItems already holds them before
        // startup calls configurationLoaded.
        setDefaultValue();
    }

    @Override
    public String getBaseName() {
        // Returns a fixed name without the numeric suffix of the class name.
        return "ProductionLineEditor";
    }

    /**
     * Declares nine configuration items: two Boolean tab switches, three pairs of form name and
     * message id for the user-defined-form tabs, and the application name. Form-name items are
     * edited with FormNamePropertyEditor and message items with MessagePackAndIdEditor, both given
     * under the "propertyEditorClass" key. The key strings here must match the ones compared in
     * configurationItemSet.
     */
    public ItemDescriptor[] configurationDescriptors() {
        return new ItemDescriptor[] {
            ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "supportNamedUDA", Boolean.class,
                    new Object[]{"shortDescription", "Show NamedUDA Editing Tab"}), 
            ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "supportParameter", Boolean.class,
                    new Object[]{"shortDescription", "Show Parameters Editing Tab"}), 
                    ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF1 Tab Form Name", String.class,
                                new Object[]{"shortDescription", "Name of the Form to display in the User Defined Form " + "1" + " tab in the editor.", "propertyEditorClass",
                                    FormNamePropertyEditor.class}), 
                    ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF1 Tab MSG ID Text", Object.class,
                                new Object[]{"shortDescription", "MessageId for UDF" + "1" + " Tab Text.", "propertyEditorClass",
                                    MessagePackAndIdEditor.class}), ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF2 Tab Form Name", String.class,
                                new Object[]{"shortDescription", "Name of the Form to display in the User Defined Form " + "2" + " tab in the editor.", "propertyEditorClass",
                                    FormNamePropertyEditor.class}), 
                    ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF2 Tab MSG ID Text", Object.class,
                                new Object[]{"shortDescription", "MessageId for UDF" + "2" + " Tab Text.", "propertyEditorClass",
                                    MessagePackAndIdEditor.class}), ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF3 Tab Form Name", String.class,
                                new Object[]{"shortDescription", "Name of the Form to display in the User Defined Form tab " + "3" + " in the editor.", "propertyEditorClass",
                                    FormNamePropertyEditor.class}), 
                    ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF3 Tab MSG ID Text", Object.class,
                                new Object[]{"shortDescription", "MessageId for UDF" + "3" + " Tab Text.", "propertyEditorClass",
                                    MessagePackAndIdEditor.class}),
               ItemDescriptor.createItemDescriptor(getClass(), "ApplicationName", 
                           String.class, new Object[] {"shortDescription", "Defines the Application Name."}),

        };
    }

    public ItemDescriptor[] inputDescriptors() {
        // Returning null means this activity declares no input items.
        return null;
    }

    public ItemDescriptor[] outputDescriptors() {
        return null;
    }

    public String getActivityDescription() {

        // Prefixes the build information from FoundationVersion to a fixed label.
        return FoundationVersion.getBuildInfo() + " ProductionLine Editor";

    }

    /**
     * If the parent is not a Form, or its "object" property is not a ProductionLine, nothing is
     * loaded. In that case the view keeps no edited object, and configurationLoaded is not called
     * from here.
     */
    protected void startup() {
        CContainer container = getParent();
        if (container instanceof Form) {
            Form form = (Form)container;
            Object record = form.getProperty("object");
            if (record instanceof ProductionLine) {
                ProductionLine productionline = (ProductionLine)record;
                
                try {
                    // The wrapping can throw. On failure the exception is logged to EventLog,
                    // shown in an error dialog over the view's component, printed, and startup
                    // returns with the view left unset.
                    FoundationProductionLine fpl = FoundationProductionLine.getFoundationProductionLine(productionline);
                    view.setEditedObject(fpl);
                    // Runs only after setEditedObject succeeds, so the tab settings are applied to
                    // a view that already holds the object.
                    configurationLoaded();
                } catch (Exception ex) {
                    EventLog.logException(ex, this, "startup create productionline");
                    JOptionPane.showMessageDialog(view.getViewPn().getJComponent(), ex.getMessage(), "Create New ProductionLine", JOptionPane.ERROR_MESSAGE);
                    ex.printStackTrace();
                    return;
                }
                
            }

        }

    }

    protected void shutdown() {
        // Releases the view's resources when the activity stops.
        view.cleanup();
    }

    protected void updateAfterExecute() {

    }

    /**
     * Execution does no work and returns no response.
     */
    public Response activityExecute() {
        return null;
    }

    protected void configurationItemSet(String name, Object value) {
        // Sends one changed item to the matching view setter by exact key comparison. Keys that
        // match no branch, such as "ApplicationName", are ignored. Each message-id key is passed
        // with its tab's form-name key as the second argument, the same pairing
        // configurationLoaded uses.
        if ("supportNamedUDA".equals(name))
            view.setUDAsSupport(value);
        else if ("supportParameter".equals(name))
            view.setParamsSupport(value);
        else if ("UDF1 Tab Form Name".equals(name))
            view.setUDFName(value, "UDF1 Tab Form Name");
        else if ("UDF1 Tab MSG ID Text".equals(name))
            view.setUdfMessagePack(value, "UDF1 Tab Form Name");
        else if ("UDF2 Tab Form Name".equals(name))
            view.setUDFName(value, "UDF2 Tab Form Name");
        else if ("UDF2 Tab MSG ID Text".equals(name))
            view.setUdfMessagePack(value, "UDF2 Tab Form Name");
        else if ("UDF3 Tab Form Name".equals(name))
            view.setUDFName(value, "UDF3 Tab Form Name");
        else if ("UDF3 Tab MSG ID Text".equals(name))
            view.setUdfMessagePack(value, "UDF3 Tab Form Name");
            
    }

    protected void configurationLoaded() {
        // Reapplies all eight view-related items from configurationItems in one pass, covering the
        // two switches and three tab pairs.
        view.setUDAsSupport(configurationItems.get("supportNamedUDA"));
        view.setParamsSupport(configurationItems.get("supportParameter"));
        view.setUDFName(configurationItems.get("UDF1 Tab Form Name"), "UDF1 Tab Form Name");
        view.setUdfMessagePack(configurationItems.get("UDF1 Tab MSG ID Text"), "UDF1 Tab Form Name");
        view.setUDFName(configurationItems.get("UDF2 Tab Form Name"), "UDF2 Tab Form Name");
        view.setUdfMessagePack(configurationItems.get("UDF2 Tab MSG ID Text"), "UDF2 Tab Form Name");
        view.setUDFName(configurationItems.get("UDF3 Tab Form Name"), "UDF3 Tab Form Name");
        view.setUdfMessagePack(configurationItems.get("UDF3 Tab MSG ID Text"), "UDF3 Tab Form Name");
    }

    protected String[] getActivityEvents() {
        // No activity events are declared.
        return null;
    }

    /**
     * Input items are ignored because none are declared.
     */
    protected void inputItemSet(String parm1, Object parm2) {

    }

    /**
     * Sets the default value of the properties of the activity.
     */
    private void setDefaultValue() {
        // ApplicationName is written directly into configurationItems, while the two tab switches
        // go through setConfigurationItem. Both tabs start at FALSE, and the UDF items get no
        // default.
        configurationItems.put("ApplicationName", "Customer_Application");
        setConfigurationItem("supportNamedUDA", Boolean.FALSE);
        setConfigurationItem("supportParameter", Boolean.FALSE);

    }
}
