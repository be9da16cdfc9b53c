/*
 * Wraps a StorageZoneTemplateLibraryView in an activity control. Configuration items pass names
 * and message ids for three user-defined form tabs to the view. startup hands the parent form's
 * "object" property to the view when that property is a StorageZoneTemplateLibrary. The
 * constructor builds the view and seeds the ApplicationName default. configurationLoaded pushes
 * all six tab items at once, configurationItemSet pushes one as it changes, and shutdown calls the
 * view's cleanup. Input, output, execute and event methods return null.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.StorageZoneTemplateLibrary;
import com.talvaria.af.utility.FoundationVersion;

public final class StorageZoneTemplateLibraryEditor23 extends ActivityControl {
	/**
	 * Created in the constructor, so startup, configuration callbacks and shutdown can all use it
	 * without a null check.
	 */
	private StorageZoneTemplateLibraryView view;
	public StorageZoneTemplateLibraryEditor23() {
		super();
		view=new StorageZoneTemplateLibraryView();
		add(view.getViewPn());
		setDock(5);
		setLocation(0, 0);
		setDefaultValue();
	}
	/**
	 * Returns the class name without its trailing 23.
	 */
	public String getBaseName() {
		return "StorageZoneTemplateLibraryEditor";
	}

	/**
	 * Each UDF tab has two items, a form name and a message id. Their names must match the strings
	 * tested in configurationItemSet and read in configurationLoaded. ApplicationName has no
	 * handler there and is only given a value by setDefaultValue.
	 */
	public ItemDescriptor[] configurationDescriptors() {
		return new ItemDescriptor[]{
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF1 Tab Form Name", String.class, new Object[]{"shortDescription", "Name of the Form to display in the User Defined Form 1 tab in the editor.", "propertyEditorClass", FormNamePropertyEditor.class}),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF1 Tab MSG ID Text", Object.class, new Object[]{"shortDescription", "MessageId for UDF1 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class}),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF2 Tab Form Name", String.class, new Object[]{"shortDescription", "Name of the Form to display in the User Defined Form 2 tab in the editor.", "propertyEditorClass", FormNamePropertyEditor.class}),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF2 Tab MSG ID Text", Object.class, new Object[]{"shortDescription", "MessageId for UDF2 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class}),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF3 Tab Form Name", String.class, new Object[]{"shortDescription", "Name of the Form to display in the User Defined Form tab 3 in the editor.", "propertyEditorClass", FormNamePropertyEditor.class}),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF3 Tab MSG ID Text", Object.class, new Object[]{"shortDescription", "MessageId for UDF3 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class}),

				    ItemDescriptor.createItemDescriptor(this.getClass(), "ApplicationName", String.class, new Object[]{
						"shortDescription",
						"Defines the Application Name."
			})

		};
	}
	public ItemDescriptor[] inputDescriptors() {
		return null;
	}

	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	public String getActivityDescription() {
		return FoundationVersion.getBuildInfo() + " StorageZoneTemplateLibrary Editor";
	}
	/**
	 * Reads the edited object from the parent Form's "object" property. If the parent is not a
	 * Form, or the property holds another type, the view gets no edited object.
	 */
	protected void startup() {
		CContainer form = getParent();

		if (form instanceof Form) {
			Object oObject = ((Form) form).getProperty("object");

			if (oObject instanceof StorageZoneTemplateLibrary) {
				StorageZoneTemplateLibrary library = (StorageZoneTemplateLibrary) oObject;
				view.setEditedObject(library);
			}

		}
	}
	protected void shutdown() {
		view.cleanup();		
	}

	protected void updateAfterExecute() {
	}

	public Response activityExecute() {
		return null;
	}

	protected String[] getActivityEvents() {
		return null;
	}
    /**
     * A message-id item is passed to setUdfMessagePack under its tab's form-name key, not its own
     * name. For example, "UDF2 Tab MSG ID Text" is sent with "UDF2 Tab Form Name". Names not
     * listed here, ApplicationName among them, are ignored.
     */
    protected void configurationItemSet(String name, Object value) {
    	if( "UDF1 Tab Form Name".equals(name) ) {
    		view.setUDFName(value, "UDF1 Tab Form Name");
    	}else if( "UDF1 Tab MSG ID Text".equals(name) ){
    		view.setUdfMessagePack( value, "UDF1 Tab Form Name");
    	}else if("UDF2 Tab Form Name".equals(name)){
    		view.setUDFName(value,"UDF2 Tab Form Name");
    	}else if("UDF2 Tab MSG ID Text".equals(name)){
    		view.setUdfMessagePack(value,"UDF2 Tab Form Name");
    	}else if("UDF3 Tab Form Name".equals(name)){
    		view.setUDFName(value,"UDF3 Tab Form Name");
    	}else if("UDF3 Tab MSG ID Text".equals(name)){
    		view.setUdfMessagePack(value,"UDF3 Tab Form Name");
    	}

    }
    protected void inputItemSet(String name,Object value){

    }
    /**
     * Replays all six stored items through the view with the same key pairing that
     * configurationItemSet uses, one tab after another.
     */
    protected void configurationLoaded() {
    	view.setUDFName(configurationItems.get("UDF1 Tab Form Name"),"UDF1 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF1 Tab MSG ID Text"), "UDF1 Tab Form Name");
		view.setUDFName(configurationItems.get("UDF2 Tab Form Name"),"UDF2 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF2 Tab MSG ID Text"), "UDF2 Tab Form Name");
		view.setUDFName(configurationItems.get("UDF3 Tab Form Name"),"UDF3 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF3 Tab MSG ID Text"), "UDF3 Tab Form Name");
    }
	/**
	 * Called from the constructor, so ApplicationName holds "Customer_Application" in
	 * configurationItems from creation.
	 */
	private void setDefaultValue() {
		configurationItems.put("ApplicationName", "Customer_Application");
	}	
			
}
