/*
 * Shows an editing panel for a production line template inside a form-hosted activity. The
 * constructor mounts the view's panel and seeds the application name. startup hands the form's
 * "object" property to the view unchanged, with no wrapping and no exception handling. Unlike the
 * production line editor, startup here does not call configurationLoaded itself. Configuration
 * covers only the three user-defined-form tabs and the application name, and configurationItemSet
 * and configurationLoaded apply the tab settings through the same view setters.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.ProductionLineTemplate;
import com.talvaria.af.utility.FoundationVersion;

/**
 * ProductionLineTemplate Editor
 */
public final class ProductionLineTemplateEditor23 extends ActivityControl {

    /**
     * One view instance lives as long as this control and receives every lifecycle and
     * configuration call.
     */
    private ProductionLineTemplateView view = new ProductionLineTemplateView();

    public ProductionLineTemplateEditor23() {

        // Mounts the view's root panel as this control's displayed content.
        add(view.getViewPn());

        setDock(5);
        setLocation(0, 0);
        // Seeds defaults before any configuration or startup call reads configurationItems.
        setDefaultValue();
    }

    @Override
    public String getBaseName() {
        // Returns a fixed name without the numeric suffix of the class name.
        return "ProductionLineTemplateEditor";
    }

    /**
     * Declares seven items: three pairs of form name and message id for the user-defined-form
     * tabs, plus the application name. Each key string must match the comparisons in
     * configurationItemSet.
     */
    public ItemDescriptor[] configurationDescriptors() {
        return new ItemDescriptor[] {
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
        return null;
    }

    public ItemDescriptor[] outputDescriptors() {
        return null;
    }

    public String getActivityDescription() {

        return FoundationVersion.getBuildInfo() + " ProductionLineTemplate Editor";

    }
    
    /**
     * Loads nothing unless the parent is a Form whose "object" property is a
     * ProductionLineTemplate. Any exception thrown by setEditedObject is not caught here and
     * reaches the caller of startup.
     */
    protected void startup() {
        CContainer container = getParent();
        if (container instanceof Form) {

            Form form = (Form)container;

            Object record = form.getProperty("object");
            if (record instanceof ProductionLineTemplate) {
                ProductionLineTemplate productionlinetemplate = (ProductionLineTemplate)record;

                view.setEditedObject(productionlinetemplate);
                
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
        // Sends one changed tab item to the view by exact key match, and ignores "ApplicationName"
        // and unknown keys. Each message-id key is passed with its tab's form-name key as the
        // second argument.
        if ("UDF1 Tab Form Name".equals(name))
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
        // Reapplies the six stored tab items, pairing each message id with its tab's form-name
        // key.
        view.setUDFName(configurationItems.get("UDF1 Tab Form Name"), "UDF1 Tab Form Name");
        view.setUdfMessagePack(configurationItems.get("UDF1 Tab MSG ID Text"), "UDF1 Tab Form Name");
        view.setUDFName(configurationItems.get("UDF2 Tab Form Name"), "UDF2 Tab Form Name");
        view.setUdfMessagePack(configurationItems.get("UDF2 Tab MSG ID Text"), "UDF2 Tab Form Name");
        view.setUDFName(configurationItems.get("UDF3 Tab Form Name"), "UDF3 Tab Form Name");
        view.setUdfMessagePack(configurationItems.get("UDF3 Tab MSG ID Text"), "UDF3 Tab Form Name");
    }
    
    /**
     * No events and no input handling, matching the null input descriptors.
     */
    protected String[] getActivityEvents()  { return null; }
    protected void inputItemSet(String parm1, Object parm2)  { }

    /**
     * Sets the default value of the properties of the activity.
     */
    private void setDefaultValue() {
        // Only ApplicationName gets a default, so the UDF tab items start unset.
        configurationItems.put("ApplicationName", "Customer_Application");
    }
}
