/*
 * Hosts a storage-zone-template-group editing view as an activity control inside a form. The
 * constructor embeds the view's panel and stores a default ApplicationName. startup passes a
 * StorageZoneTemplateGroup found in the parent form's "object" property directly to the view.
 * configurationItemSet and configurationLoaded both map the three UDF tab pairs onto the view's
 * setters, pairing each message id with its tab's form-name key. The control declares no inputs,
 * outputs or events, and its execute step returns null.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.StorageZoneTemplateGroup;
import com.talvaria.af.utility.FoundationVersion;

/**
 * An editor for a StorageZoneTemplateGroup
 */
public final class StorageZoneTemplateGroupEditor23 extends ActivityControl {

	/**
	 * Built once by the constructor; its panel is added as this control's content, and every later
	 * call goes through this instance.
	 */
	private StorageZoneTemplateGroupView view;

	public StorageZoneTemplateGroupEditor23() {
		view = new StorageZoneTemplateGroupView();
		add(view.getViewPn());
		setDock(5);
		setLocation(0, 0);
		setDefaultValue();
	}

	public String getBaseName() {
		return "StorageZoneTemplateGroupEditor";
	}

	public ItemDescriptor[] configurationDescriptors() {
		// Declares seven items: three UDF form-name and message-id pairs tied to
		// CarrierEditor23.class, and ApplicationName tied to this class.
		ItemDescriptor[] itemDescriptors = new ItemDescriptor[] {
				ItemDescriptor.createItemDescriptor(
						CarrierEditor23.class,
						"UDF1 Tab Form Name",
						String.class,
						new Object[] {
								"shortDescription",
								"Name of the Form to display in the User Defined Form 1 tab in the editor.",
								"propertyEditorClass",
								FormNamePropertyEditor.class }),
				ItemDescriptor.createItemDescriptor(
						CarrierEditor23.class,
						"UDF1 Tab MSG ID Text",
						Object.class,
						new Object[] {
								"shortDescription",
								"MessageId for UDF1 Tab Text.",
								"propertyEditorClass",
								MessagePackAndIdEditor.class }),
				ItemDescriptor.createItemDescriptor(
						CarrierEditor23.class,
						"UDF2 Tab Form Name",
						String.class,
						new Object[] {
								"shortDescription",
								"Name of the Form to display in the User Defined Form 2 tab in the editor.",
								"propertyEditorClass",
								FormNamePropertyEditor.class }),
				ItemDescriptor.createItemDescriptor(
						CarrierEditor23.class,
						"UDF2 Tab MSG ID Text",
						Object.class,
						new Object[] {
								"shortDescription",
								"MessageId for UDF2 Tab Text.",
								"propertyEditorClass",
								MessagePackAndIdEditor.class }),
				ItemDescriptor.createItemDescriptor(
						CarrierEditor23.class,
						"UDF3 Tab Form Name",
						String.class,
						new Object[] {
								"shortDescription",
								"Name of the Form to display in the User Defined Form tab 3 in the editor.",
								"propertyEditorClass",
								FormNamePropertyEditor.class }),
				ItemDescriptor.createItemDescriptor(
						CarrierEditor23.class,
						"UDF3 Tab MSG ID Text",
						Object.class,
						new Object[] {
								"shortDescription",
								"MessageId for UDF3 Tab Text.",
								"propertyEditorClass",
								MessagePackAndIdEditor.class }),
				ItemDescriptor.createItemDescriptor(this.getClass(),
						"ApplicationName", String.class, new Object[] {
								"shortDescription",
								"Defines the Application Name." }) };
		return itemDescriptors;
	}

	/**
	 * No input items; callers get null, not an empty array.
	 */
	public ItemDescriptor[] inputDescriptors() {
		return null;
	}

	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	public String getActivityDescription() {
		return FoundationVersion.getBuildInfo()
				+ " StorageZoneTemplateGroup Editor";
	}

	/**
	 * The view stays empty unless the parent is a Form whose "object" is a
	 * StorageZoneTemplateGroup; startup does not call configurationLoaded.
	 */
	protected void startup() {
		CContainer parent = getParent();
		if (parent instanceof Form) {
			Object obj = ((Form) parent).getProperty("object");
			if (obj instanceof StorageZoneTemplateGroup) {
				StorageZoneTemplateGroup storageZoneTemplateGroup = (StorageZoneTemplateGroup) obj;
				view.setEditedObject(storageZoneTemplateGroup);
			}
		}
	}

	/**
	 * Cleanup of the view's resources is left entirely to view.cleanup.
	 */
	protected void shutdown() {
		view.cleanup();
	}

	protected void updateAfterExecute() {
	}

	public Response activityExecute() {
		return null;
	}

	/**
	 * The message-id setter always receives its tab's form-name key, for example "UDF1 Tab MSG ID
	 * Text" goes under "UDF1 Tab Form Name". Any other name, including ApplicationName, is
	 * ignored.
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
	 * Sends all six stored UDF items to the view, form name before message id for each tab;
	 * ApplicationName stays in configurationItems only.
	 */
	protected void configurationLoaded() {
		view.setUDFName(this.configurationItems.get("UDF1 Tab Form Name"),
				"UDF1 Tab Form Name");
		view.setUdfMessagePack(
				this.configurationItems.get("UDF1 Tab MSG ID Text"),
				"UDF1 Tab Form Name");
		view.setUDFName(this.configurationItems.get("UDF2 Tab Form Name"),
				"UDF2 Tab Form Name");
		view.setUdfMessagePack(
				this.configurationItems.get("UDF2 Tab MSG ID Text"),
				"UDF2 Tab Form Name");
		view.setUDFName(this.configurationItems.get("UDF3 Tab Form Name"),
				"UDF3 Tab Form Name");
		view.setUdfMessagePack(
				this.configurationItems.get("UDF3 Tab MSG ID Text"),
				"UDF3 Tab Form Name");
	}

	protected String[] getActivityEvents() {
		return null;
	}

	protected void inputItemSet(String name, Object value) {
	}

	/**
	 * ApplicationName is the only default, and it is written straight into configurationItems
	 * rather than through setConfigurationItem.
	 */
	private void setDefaultValue() {
		this.configurationItems.put("ApplicationName", "Customer_Application");
	}
}
