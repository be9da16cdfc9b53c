/*
 * Hosts the StorageUnitTemplateGroup editor as an activity. The constructor places a
 * StorageUnitTemplateGroupView's panel in the control and seeds an ApplicationName default. The
 * configuration descriptors declare a form-name item and a message-id item for each of three
 * user-defined tabs, plus ApplicationName. configurationItemSet passes one changed tab item to the
 * view, and configurationLoaded passes all six at once. On startup the object to edit is read from
 * the parent form's "object" property and handed to the view, and shutdown has the view clean up.
 * The activity declares no inputs, outputs or events, and executing it does nothing.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.StorageUnitTemplateGroup;
import com.talvaria.af.utility.FoundationVersion;

/**
 * This class is an Activity for the StorageUnitTemplateGroup Editor.
 */
public final class StorageUnitTemplateGroupEditor23 extends ActivityControl {

	/**
	 * Created with the activity and never replaced; startup, shutdown and both configuration
	 * handlers act on this one view.
	 */
	private StorageUnitTemplateGroupView view = new StorageUnitTemplateGroupView();

	/*
	 * Construct the activity
	 */
	public StorageUnitTemplateGroupEditor23() {
		// The whole editor UI lives in the view's panel; the activity adds no other component of
		// its own.
		add(view.getViewPn());
		setDock(5);
		setLocation(0, 0);
		
		// Writes ApplicationName into configurationItems at construction, so the item holds
		// "Customer_Application" until something stores another value.
		setDefaultValue();
	}
	
	public String getBaseName() { 
		return "StorageUnitTemplateGroupEditor";
	}

	public ItemDescriptor[] configurationDescriptors() {
		// Seven descriptors, in order: form name and message id for UDF1, UDF2 and UDF3, then
		// ApplicationName. The item names must match the strings tested in configurationItemSet
		// and read in configurationLoaded, or changes to them never reach the view.
		ItemDescriptor[] theList = new ItemDescriptor[] {
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class,
						"UDF1 Tab Form Name", String.class, new Object[] {
								"shortDescription",
								"Name of the Form to display in the User Defined Form 1 tab in the editor.",
								"propertyEditorClass",
								FormNamePropertyEditor.class }),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class,
						"UDF1 Tab MSG ID Text", Object.class, new Object[] {
								"shortDescription",
								"MessageId for UDF1 Tab Text.",
								"propertyEditorClass",
								MessagePackAndIdEditor.class }),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class,
						"UDF2 Tab Form Name", String.class, new Object[] {
								"shortDescription",
								"Name of the Form to display in the User Defined Form 2 tab in the editor.",
								"propertyEditorClass",
								FormNamePropertyEditor.class }),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class,
						"UDF2 Tab MSG ID Text", Object.class, new Object[] {
								"shortDescription",
								"MessageId for UDF2 Tab Text.",
								"propertyEditorClass",
								MessagePackAndIdEditor.class }),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class,
						"UDF3 Tab Form Name", String.class, new Object[] {
								"shortDescription",
								"Name of the Form to display in the User Defined Form tab 3 in the editor.",
								"propertyEditorClass",
								FormNamePropertyEditor.class }),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class,
						"UDF3 Tab MSG ID Text", Object.class, new Object[] {
								"shortDescription",
								"MessageId for UDF3 Tab Text.",
								"propertyEditorClass",
								MessagePackAndIdEditor.class }),

				ItemDescriptor.createItemDescriptor(getClass(),
						"ApplicationName", String.class, new Object[] {
								"shortDescription",
								"Defines the Application Name." }), };
		
		return theList;
	}

	/**
	 * Returns null rather than an empty array; outputDescriptors and getActivityEvents do the
	 * same, so callers must handle null.
	 */
	public ItemDescriptor[] inputDescriptors() {
		return null;
	}

	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	/**
	 * The FoundationVersion build info comes first, followed by the editor label.
	 */
	public String getActivityDescription() {
		return FoundationVersion.getBuildInfo()
				+ " StorageUnitTemplateGroup Editor";
	}

	protected void startup() {
		// The parent form holds the object to edit.
		CContainer parentContainer = getParent();

		// The view gets an object only when the parent is a Form whose "object" property is a
		// StorageUnitTemplateGroup. In every other case, including a null property, the view keeps
		// no edited object and nothing is reported.
		if (parentContainer instanceof Form) {
			Form form = (Form) parentContainer;
			Object editorInput = form.getProperty("object");

			if (editorInput instanceof StorageUnitTemplateGroup) {
				StorageUnitTemplateGroup storageUnitTemplateGroup = (StorageUnitTemplateGroup) editorInput;
				view.setEditedObject(storageUnitTemplateGroup);
			}
		}

	}

	/**
	 * Only the view is cleaned up; the activity holds no other state to release.
	 */
	protected void shutdown() {
		view.cleanup();
	}

	protected void updateAfterExecute() {
	
	}

	/**
	 * Executing has no effect and yields null as its response.
	 */
	public Response activityExecute() {
		return null;
	}

	/**
	 * Each message-id item is passed to setUdfMessagePack with its tab's form-name label, not with
	 * its own item name. For example, a change to "UDF2 Tab MSG ID Text" reaches the view as
	 * setUdfMessagePack(value, "UDF2 Tab Form Name"). Any other name, ApplicationName included, is
	 * ignored here.
	 */
	protected void configurationItemSet(String name, Object value) {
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

	/**
	 * Replays all six tab items from configurationItems into the view, using the same label
	 * pairing as configurationItemSet, with each message id keyed by its tab's form-name label.
	 */
	protected void configurationLoaded() {
		view.setUDFName(configurationItems.get("UDF1 Tab Form Name"), "UDF1 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF1 Tab MSG ID Text"), "UDF1 Tab Form Name");
		view.setUDFName(configurationItems.get("UDF2 Tab Form Name"), "UDF2 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF2 Tab MSG ID Text"), "UDF2 Tab Form Name");
		view.setUDFName(configurationItems.get("UDF3 Tab Form Name"), "UDF3 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF3 Tab MSG ID Text"), "UDF3 Tab Form Name");
	}

	protected void inputItemSet(String name, Object value) {
	}

	protected String[] getActivityEvents() {
		return null;
	}
	
	/**
	 * Called only from the constructor, so this default is written once per activity.
	 */
	private void setDefaultValue() {
		configurationItems.put("ApplicationName", "Customer_Application");
	}
}
