/*
 * Hosts an EquipmentTemplateView in an activity control and connects the activity's configuration
 * to it. The constructor embeds the view's panel and seeds ApplicationName.
 * configurationDescriptors declares three user-defined-form tabs, each with a form name and a
 * message item, plus ApplicationName. When the configuration loads or a single item changes,
 * configurationLoaded or configurationItemSet pushes the tab values into the view. startup gives
 * the view the EquipmentTemplate found in the parent Form's "object" property, and shutdown has
 * the view clean up.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.EquipmentTemplate;
import com.talvaria.af.utility.FoundationVersion;

public final class EquipmentTemplateEditor23 extends ActivityControl {

    /**
     * The field initializer runs before the constructor body, so the panel added there already
     * exists; this one view receives every configuration push and the edited object.
     */
    private EquipmentTemplateView view = new EquipmentTemplateView();

    public EquipmentTemplateEditor23() {
        add(view.getViewPn());
        setDock(5);
        setLocation(0, 0);
        // Runs after the superclass constructor, so configurationItems is available.
        // ApplicationName has no branch in configurationItemSet or configurationLoaded, so this
        // default never reaches the view.
        setDefaultValue();
    }

    public String getBaseName() {
        return "EquipmentTemplateEditor";
    }

    public ItemDescriptor[] configurationDescriptors() {
        // Seven descriptors: for each tab a String form name edited with FormNamePropertyEditor
        // and an Object message item edited with MessagePackAndIdEditor, then ApplicationName.
        // Each item name must match the literals in configurationItemSet and configurationLoaded
        // exactly, or that item is never forwarded.
        return new ItemDescriptor[]{ItemDescriptor.createItemDescriptor(
                CarrierEditor23.class,
                "UDF1 Tab Form Name",
                String.class, new Object[]{"shortDescription",
                "Name of the Form to display in the User Defined Form 1 tab in the editor."
                , "propertyEditorClass", FormNamePropertyEditor.class}),
                ItemDescriptor.createItemDescriptor(
                        CarrierEditor23.class,
                        "UDF1 Tab MSG ID Text",
                        Object.class, new Object[]{"shortDescription",
                        "MessageId for UDF1 Tab Text.",
                        "propertyEditorClass", MessagePackAndIdEditor.class})
                ,
                ItemDescriptor.createItemDescriptor(
                        CarrierEditor23.class,
                        "UDF2 Tab Form Name",
                        String.class, new Object[]{"shortDescription",
                        "Name of the Form to display in the User Defined Form 2 tab in the editor."
                        , "propertyEditorClass", FormNamePropertyEditor.class}),
                ItemDescriptor.createItemDescriptor(
                        CarrierEditor23.class,
                        "UDF2 Tab MSG ID Text",
                        Object.class, new Object[]{"shortDescription",
                        "MessageId for UDF2 Tab Text.",
                        "propertyEditorClass", MessagePackAndIdEditor.class})
                ,
                ItemDescriptor.createItemDescriptor(
                        CarrierEditor23.class,
                        "UDF3 Tab Form Name",
                        String.class, new Object[]{"shortDescription",
                        "Name of the Form to display in the User Defined Form tab 3 in the editor."
                        , "propertyEditorClass", FormNamePropertyEditor.class}),
                ItemDescriptor.createItemDescriptor(
                        CarrierEditor23.class,
                        "UDF3 Tab MSG ID Text",
                        Object.class, new Object[]{"shortDescription",
                        "MessageId for UDF3 Tab Text.",
                        "propertyEditorClass", MessagePackAndIdEditor.class}),
                ItemDescriptor.createItemDescriptor(
                        this.getClass(),
                        "ApplicationName",
                        String.class, new Object[]{"shortDescription",
                        "Defines the Application Name."})


        };
    }

    public ItemDescriptor[] inputDescriptors() {
        // Null here and in outputDescriptors declares no input or output items, which matches the
        // empty inputItemSet.
        return null;
    }

    public ItemDescriptor[] outputDescriptors() {
        return null;
    }

    public String getActivityDescription() {
        // Build information from FoundationVersion, then a fixed editor label.
        return FoundationVersion.getBuildInfo()
                + " EquipmentTemplate Editor";
    }

    @Override
    protected void startup() {
        // Only a Form parent is read. With any other parent, or when "object" is null or not an
        // EquipmentTemplate, instanceof fails and the view gets no edited object.
        CContainer parent = getParent();

        if (parent instanceof Form) {
            Object obj = ((Form) parent).getProperty("object");
            if (obj instanceof EquipmentTemplate) {
                EquipmentTemplate equipmentTemplate = (EquipmentTemplate) obj;
                view.setEditedObject(equipmentTemplate);
            }
        }
    }

    @Override
    protected void shutdown() {
        // Delegates teardown to the view, which startup filled with the edited object.
        view.cleanup();
    }

    protected void updateAfterExecute() {
    }

    public Response activityExecute() {
        return null;
    }

    // Forwards changed tab configuration items to the view.
    protected void configurationItemSet(String itemid, Object value) {
        // Putting the literal first keeps a null itemid from throwing, and an id with no branch,
        // such as ApplicationName, is ignored. Each message item is forwarded with its tab's Form
        // Name key as the second argument, so both items of one tab pass the same key.
        if ("UDF1 Tab Form Name".equals(itemid)) {
            view.setUDFName(value, "UDF1 Tab Form Name");
        } else if ("UDF1 Tab MSG ID Text".equals(itemid)) {
            view.setUdfMessagePack(value, "UDF1 Tab Form Name");
        } else if ("UDF2 Tab Form Name".equals(itemid)) {
            view.setUDFName(value, "UDF2 Tab Form Name");
        } else if ("UDF2 Tab MSG ID Text".equals(itemid)) {
            view.setUdfMessagePack(value, "UDF2 Tab Form Name");
        } else if ("UDF3 Tab Form Name".equals(itemid)) {
            view.setUDFName(value, "UDF3 Tab Form Name");
        } else if ("UDF3 Tab MSG ID Text".equals(itemid)) {
            view.setUdfMessagePack(value, "UDF3 Tab Form Name");

        }

    }

    protected void configurationLoaded() {
        // Pushes all six stored tab items in one pass, using the same form-name and message
        // pairing as configurationItemSet. An item never stored is passed as whatever get returns
        // for it.
        view.setUDFName(configurationItems.get("UDF1 Tab Form Name"), "UDF1 Tab Form Name");
        view.setUdfMessagePack(configurationItems.get("UDF1 Tab MSG ID Text"), "UDF1 Tab Form Name");

        view.setUDFName(configurationItems.get("UDF2 Tab Form Name"), "UDF2 Tab Form Name");
        view.setUdfMessagePack(configurationItems.get("UDF2 Tab MSG ID Text"), "UDF2 Tab Form Name");

        view.setUDFName(configurationItems.get("UDF3 Tab Form Name"), "UDF3 Tab Form Name");
        view.setUdfMessagePack(configurationItems.get("UDF3 Tab MSG ID Text"), "UDF3 Tab Form Name");
    }

    protected String[] getActivityEvents() {
        return null;
    }

    protected void inputItemSet(String key, Object value) {
    }

    private void setDefaultValue() {
        configurationItems.put("ApplicationName", "Customer_Application");
    }
}
