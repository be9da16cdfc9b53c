/*
 * Hosts a storage-zone editing view as an activity control inside a form. The constructor embeds
 * the view's panel and seeds configuration defaults. startup reads the parent form's "object"
 * property, wraps a StorageZone in its foundation counterpart and hands that to the view. It then
 * replays the stored configuration through configurationLoaded. Later changes to single items
 * reach the view through configurationItemSet, which maps each item name to a view setter. The
 * control declares no inputs, outputs or events, and its execute step returns null.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.StorageZone;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.FoundationStorageZone;
import com.talvaria.af.utility.FoundationVersion;

import javax.swing.JOptionPane;

/**
 * An editor for a StorageZone
 */
public final class StorageZoneEditor23 extends ActivityControl {

	/**
	 * Created once in the constructor; its panel is the control's only child, and startup, the
	 * configuration setters and shutdown all act on it.
	 */
	private StorageZoneView view;

	public StorageZoneEditor23() {
		view = new StorageZoneView();
		add(view.getViewPn());
		setDock(5);
		setLocation(0, 0);
		// Runs after view is assigned, so the defaults are set on a control whose view already
		// exists.
		setDefaultValue();
	}

	public String getBaseName() {
		return "StorageZoneEditor";
	}

	public ItemDescriptor[] configurationDescriptors() {
		// Declares nine items: the UDA and parameter toggles, a form name and a message id for
		// each of three UDF tabs, and ApplicationName. The first eight are registered against
		// CarrierEditor23.class, and only ApplicationName is registered against this class.
		ItemDescriptor[] itemDescriptors = new ItemDescriptor[] {
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class,
						"supportNamedUDA", Boolean.class,
						new Object[] { "shortDescription",
								"Show NamedUDA Editing Tab" }),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class,
						"supportParameter", Boolean.class, new Object[] {
								"shortDescription", "Show Parameters Editing Tab" }),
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

	public ItemDescriptor[] inputDescriptors() {
		// No input items; null is returned rather than an empty array.
		return null;
	}

	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	public String getActivityDescription() {
		return FoundationVersion.getBuildInfo()
				+ " StorageZone Editor";
	}

	/**
	 * If the parent is not a Form, or its "object" is not a StorageZone, nothing is loaded and
	 * configurationLoaded is not called.
	 */
	protected void startup() {
		CContainer parent = getParent();
		if (parent instanceof Form) {
			Object obj = ((Form) parent).getProperty("object");
			if (obj instanceof StorageZone) {
				StorageZone storageZone = (StorageZone) obj;
				Exception e = null;
				try {
					FoundationStorageZone fStorageZone = FoundationStorageZone
							.getFoundationStorageZone(storageZone);
					view.setEditedObject(fStorageZone);
					// Configuration is replayed only after setEditedObject, so the toggles and UDF
					// settings reach a view that already has its object.
					configurationLoaded();
				} catch (Exception ex) {
					e = ex;
					EventLog.logException(e, this, "startup create storageZone");
					JOptionPane.showMessageDialog(view.getViewPn()
							.getJComponent(), e.getMessage(),
							"Create New StorageZone",
							JOptionPane.ERROR_MESSAGE);
					e.printStackTrace();
					return;
				}
			}
		}
	}

	/**
	 * Release of the view's resources is left entirely to view.cleanup.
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
	 * A message-id item is forwarded with its tab's form-name key: "UDF2 Tab MSG ID Text" goes to
	 * setUdfMessagePack under "UDF2 Tab Form Name". Names not matched here, such as
	 * ApplicationName, are ignored.
	 */
	protected void configurationItemSet(String name, Object value) {
		if ("supportNamedUDA".equals(name)) {
			view.setUDAsSupport(value);
		} else if ("supportParameter".equals(name)) {
			view.setParamsSupport(value);
		} else if ("UDF1 Tab Form Name".equals(name)) {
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
	 * Pushes eight stored items to the view in a fixed order, with the same key pairing as
	 * configurationItemSet; ApplicationName is never forwarded.
	 */
	protected void configurationLoaded() {
		view.setUDAsSupport(this.configurationItems.get("supportNamedUDA"));
		view.setParamsSupport(this.configurationItems.get("supportParameter"));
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
	 * ApplicationName is written straight into configurationItems, while both toggles go through
	 * setConfigurationItem and default to FALSE.
	 */
	private void setDefaultValue() {
		this.configurationItems.put("ApplicationName", "Customer_Application");
		this.setConfigurationItem("supportNamedUDA", Boolean.FALSE);
		this.setConfigurationItem("supportParameter", Boolean.FALSE);
	}
}
