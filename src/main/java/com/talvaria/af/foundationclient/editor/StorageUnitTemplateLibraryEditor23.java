/*
 * Hosts the StorageUnitTemplateLibrary editor as an activity whose UI is a
 * StorageUnitTemplateLibraryView. Construction adds the view's panel and stores an ApplicationName
 * default. The three user-defined tabs each get a form-name item and a message-id item, and both
 * configuration callbacks forward these to the view. startup hands the view the library found in
 * the parent form's "object" property, and shutdown tells the view to clean up. Inputs, outputs,
 * events and execution are all empty.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.StorageUnitTemplateLibrary;
import com.talvaria.af.utility.FoundationVersion;

/**
 * This class is an Activity for the StorageUnitTemplateLibrary Editor.
 */
public final class StorageUnitTemplateLibraryEditor23 extends ActivityControl {
	/**
	 * One view per activity; every lifecycle and configuration method below uses this same
	 * instance.
	 */
	private StorageUnitTemplateLibraryView view = new StorageUnitTemplateLibraryView();

	/*
	 * Construct the activity
	 */
	public StorageUnitTemplateLibraryEditor23() {
		// Adds the view's panel as the activity's only content, so the editor UI comes entirely
		// from the view.
		add(view.getViewPn());
		setDock(5);
		setLocation(0, 0);
		
		// Seeds configurationItems so ApplicationName reads "Customer_Application" from
		// construction on, until another value is stored.
		setDefaultValue();
	}
	
	public String getBaseName() { 
		return "StorageUnitTemplateLibraryEditor";
	}

	/*
	 * Return the configuration data items of the activity
	 */
	public ItemDescriptor[] configurationDescriptors() {
		// Declares UDF1 to UDF3, a form name and a message id for each, then ApplicationName:
		// seven items in all. Renaming an item here without changing the matching strings in
		// configurationItemSet and configurationLoaded leaves that item unrouted.
		ItemDescriptor[] descriptors = new ItemDescriptor[] {

		ItemDescriptor.createItemDescriptor(CarrierEditor23.class,
				"UDF1 Tab Form Name", String.class, new Object[] {
						"shortDescription",
						"Name of the Form to display in the User Defined Form 1 tab in the editor.",
						"propertyEditorClass", FormNamePropertyEditor.class }),
		ItemDescriptor.createItemDescriptor(CarrierEditor23.class,
				"UDF1 Tab MSG ID Text", Object.class, new Object[] {
						"shortDescription", "MessageId for UDF1 Tab Text.",
						"propertyEditorClass", MessagePackAndIdEditor.class }),
		ItemDescriptor.createItemDescriptor(CarrierEditor23.class,
				"UDF2 Tab Form Name", String.class, new Object[] {
						"shortDescription",
						"Name of the Form to display in the User Defined Form 2 tab in the editor.",
						"propertyEditorClass", FormNamePropertyEditor.class }),
		ItemDescriptor.createItemDescriptor(CarrierEditor23.class,
				"UDF2 Tab MSG ID Text", Object.class, new Object[] {
						"shortDescription", "MessageId for UDF2 Tab Text.",
						"propertyEditorClass", MessagePackAndIdEditor.class }),
		ItemDescriptor.createItemDescriptor(CarrierEditor23.class,
				"UDF3 Tab Form Name", String.class, new Object[] {
						"shortDescription",
						"Name of the Form to display in the User Defined Form tab 3 in the editor.",
						"propertyEditorClass", FormNamePropertyEditor.class }),
		ItemDescriptor.createItemDescriptor(CarrierEditor23.class,
				"UDF3 Tab MSG ID Text", Object.class, new Object[] {
						"shortDescription", "MessageId for UDF3 Tab Text.",
						"propertyEditorClass", MessagePackAndIdEditor.class }),

		ItemDescriptor.createItemDescriptor(getClass(), "ApplicationName",
				String.class, new Object[] { "shortDescription",
						"Defines the Application Name." }), };
		return descriptors;
	}

	/*
	 * Return the data input items; this activity has none
	 */
	public ItemDescriptor[] inputDescriptors() {
		// Null stands for no inputs, so callers must check for null before iterating.
		return null;
	}

	/*
	 * Return the data output items; this activity has none
	 */
	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	/*
	 * Return a brief description of the activity
	 */
	public String getActivityDescription() {
		// Prefixes the label with FoundationVersion's build info.
		return FoundationVersion.getBuildInfo()
				+ " StorageUnitTemplateLibrary Editor";
	}

	/*
	 * Called when the activity is started
	 */
	protected void startup() {
		// The parent form holds the object to edit.
		CContainer parentContainer = getParent();

		if (parentContainer instanceof Form) {
			Form form = (Form) parentContainer;
			Object editorInput = form.getProperty("object");

			// Both checks must pass: the parent must be a Form, and its "object" property must be
			// a StorageUnitTemplateLibrary. Otherwise, including when the property is null,
			// startup returns silently and the view shows no object.
			if (editorInput instanceof StorageUnitTemplateLibrary) {
				StorageUnitTemplateLibrary storageUnitTemplateLibrary = (StorageUnitTemplateLibrary) editorInput;
				view.setEditedObject(storageUnitTemplateLibrary);
			}
		}

	}

	/*
	 * Called when the activity is stopped
	 */
	protected void shutdown() {
		// Only the view holds resources, so cleanup is passed to it.
		view.cleanup();
	}

	/*
	 * Called after the activity is executed
	 */
	protected void updateAfterExecute() {

	}

	/*
	 * Called when the activity is executed
	 */
	public Response activityExecute() {
		// No work is done, and the response is null.
		return null;
	}

	/*
	 * configuration item "name" is set to "value"
	 */
	protected void configurationItemSet(String name, Object value) {
		// Tab items are matched by exact string. Message ids go to setUdfMessagePack under the
		// tab's form-name label; for example, "UDF3 Tab MSG ID Text" is sent as
		// setUdfMessagePack(value, "UDF3 Tab Form Name"). ApplicationName and any unknown name
		// fall through unchanged.
		if ("UDF1 Tab Form Name".equals(name)) {
			view.setUDFName(value, "UDF1 Tab Form Name");
		} else if ("UDF1 Tab MSG ID Text".equals(name)) {
			view.setUdfMessagePack(value, "UDF1 Tab Form Name");
		} else if ("UDF2 Tab Form Name".equals(name)) {
			view.setUDFName(value, "UDF2 Tab Form Name");
		} else if ("UDF2 Tab MSG ID Text".equals(name)) {
			view.setUdfMessagePack(value, "UDF2 Tab Form Name");
		} else if ("UDF3 Tab Form Name".equals(name)) {
			view.setUDFName(value, "UDF3 Tab Form Name");
		} else if ("UDF3 Tab MSG ID Text".equals(name)) {
			view.setUdfMessagePack(value, "UDF3 Tab Form Name");
		}
	}

	/*
	 * called after all configuration items have been loaded into the activity
	 */
	protected void configurationLoaded() {
		// Pushes all six tab items to the view in tab order, with the same form-name labels that
		// configurationItemSet uses for each message id.
		view.setUDFName(configurationItems.get("UDF1 Tab Form Name"),
				"UDF1 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF1 Tab MSG ID Text"),
				"UDF1 Tab Form Name");
		view.setUDFName(configurationItems.get("UDF2 Tab Form Name"),
				"UDF2 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF2 Tab MSG ID Text"),
				"UDF2 Tab Form Name");
		view.setUDFName(configurationItems.get("UDF3 Tab Form Name"),
				"UDF3 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF3 Tab MSG ID Text"),
				"UDF3 Tab Form Name");
	}

	/*
	 * data input is set
	 */
	protected void inputItemSet(String name, Object value) {
	}

	/*
	 * Return a list of events fired by this activity
	 */
	protected String[] getActivityEvents() {
		// Null rather than an empty array means this activity lists no events.
		return null;
	}
	
	private void setDefaultValue() {
		// Called once from the constructor; ApplicationName is the only item given a default.
		configurationItems.put("ApplicationName", "Customer_Application");
	}
}
