package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.FoundationEquipment;
import com.talvaria.af.utility.FoundationVersion;

import javax.swing.JOptionPane;

/**
 * Activity that edits the Equipment held by its parent Form. Besides the three UDF tabs, it can
 * show NamedUDA and Parameter editing tabs, and both start off.
 */
public final class EquipmentEditor23 extends ActivityControl {
	/**
	 * Created at field initialization, so view already exists when the constructor runs
	 * setDefaultValue. If setting an item calls back into configurationItemSet, the view is ready.
	 */
	private EquipmentView view = new EquipmentView();

	/**
	 * Activity static constructor. Creation time. Constructs the Activity visual
	 * component objects and gets the activity ready for use.
	 *
	 * WARNING: NO BEAN ACCESS AT THIS TIME
	 */
	public EquipmentEditor23() {
		add(view.getViewPn());
		this.setDock(5);
		this.setLocation(0, 0);
		setDefaultValue();
	}

	/**
	 * Returns the editor name as it appears in messages and errors
	 */
	public String getBaseName() {
		return "EquipmentEditor";
	}

	/** Returns the configuration descriptors of the editing tabs, the UDF tabs and the application name */
	@Override
	public ItemDescriptor[] configurationDescriptors() {
        // Names must match those tested in configurationItemSet and configurationLoaded.
        // ApplicationName is described here but never pushed to the view.
        return new ItemDescriptor[]{
                ItemDescriptor.createItemDescriptor(EquipmentEditor23.class, "supportNamedUDA", Boolean.class, new Object[] {"shortDescription", "Show NamedUDA Editing Tab"}),
                ItemDescriptor.createItemDescriptor(EquipmentEditor23.class, "supportParameter", Boolean.class, new Object[] {"shortDescription", "Show Parameters Editing Tab"}),
                ItemDescriptor.createItemDescriptor(EquipmentEditor23.class, "UDF1 Tab Form Name", String.class, new Object[] { "shortDescription", "Name of the Form to display in the User Defined Form 1 tab in the editor.", "propertyEditorClass", FormNamePropertyEditor.class }),
                ItemDescriptor.createItemDescriptor(EquipmentEditor23.class, "UDF1 Tab MSG ID Text", Object.class, new Object[] { "shortDescription", "MessageId for UDF1 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class }),
                ItemDescriptor.createItemDescriptor(EquipmentEditor23.class, "UDF2 Tab Form Name", String.class, new Object[] { "shortDescription", "Name of the Form to display in the User Defined Form 2 tab in the editor.", "propertyEditorClass", FormNamePropertyEditor.class }),
                ItemDescriptor.createItemDescriptor(EquipmentEditor23.class, "UDF2 Tab MSG ID Text", Object.class, new Object[] { "shortDescription", "MessageId for UDF2 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class }),
                ItemDescriptor.createItemDescriptor(EquipmentEditor23.class, "UDF3 Tab Form Name", String.class, new Object[] { "shortDescription", "Name of the Form to display in the User Defined Form tab 3 in the editor.", "propertyEditorClass", FormNamePropertyEditor.class }),
                ItemDescriptor.createItemDescriptor(EquipmentEditor23.class, "UDF3 Tab MSG ID Text", Object.class, new Object[] { "shortDescription", "MessageId for UDF3 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class }),
                ItemDescriptor.createItemDescriptor(this.getClass(), "ApplicationName", String.class, new Object[] {"shortDescription", "Defines the Application Name."})
        };
	}

	/** No Inputs for a MA Activity */
	public ItemDescriptor[] inputDescriptors() {
		return null;
	}

	/** No Outputs for a MA Activity */
	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	/** Return the Activity description */
	public String getActivityDescription() {
		return FoundationVersion.getBuildInfo() + " Equipment Editor";
	}

	/**
	 * Activity Started.
	 * 
	 * This is the first call-back after the configuration is loaded.
	 * 
	 */
	protected void startup() {
		CContainer cc = this.getParent();
		if (cc instanceof Form) {
			Form f = (Form) cc;
			Object o = f.getProperty("object");
			// Only a raw Equipment is accepted. It is wrapped in its FoundationEquipment before
			// editing.
			if (o instanceof Equipment) {
				Equipment equipment = (Equipment) o;
				FoundationEquipment editedObj = null;
				try {
					editedObj = FoundationEquipment.getFoundationEquipment(equipment);
					view.setEditedObject(editedObj);
					// Reapplies the configuration once the object is set, so tab visibility and
					// UDF forms apply to the newly loaded object.
					configurationLoaded();

				} catch (Exception exc) {
					// A failure is logged, shown with the exception message and printed, and then
					// startup ends without further setup.
					EventLog.logException(exc, this, "startup create equipment");
					JOptionPane.showMessageDialog(view.getViewPn().getJComponent(), exc.getMessage(),
							"Create New Equipment", JOptionPane.ERROR_MESSAGE);
					exc.printStackTrace();
					return;
				}
			}
		}
	}

	/** 
	 * Activity Stopping.
	 * 
	 * This is the last call-back after configuration changes.
	 * 
	 */
	protected void shutdown() {
		view.cleanup();

	}

	/**
	 * No processing is required here.
	 */
	protected void updateAfterExecute() {
	}

	public Response activityExecute() {
		return null;
	}

	/**
	 * Handler for configuration property change events. Sets configuration items
	 * (item name) in the view.
	 * 
	 * @param sName  Item Name.
	 * @param oValue Item Value
	 */
	protected void configurationItemSet(String sName, Object oValue) {
		// The Boolean items toggle the optional tabs. As in the other editors, message id items
		// address their tab by the Form Name key, and other names are ignored.
		if ("supportNamedUDA".equals(sName)) {
			view.setUDAsSupport(oValue);
		}
		else if ("supportParameter".equals(sName)) {
			view.setParamsSupport(oValue);
		} else if ("UDF1 Tab Form Name".equals(sName)) {
			view.setUDFName(oValue, "UDF1 Tab Form Name");
		} else if ("UDF1 Tab MSG ID Text".equals(sName)) {
			view.setUdfMessagePack(oValue, "UDF1 Tab Form Name");
		} else if ("UDF2 Tab Form Name".equals(sName)) {
			view.setUDFName(oValue, "UDF2 Tab Form Name");
		} else if ("UDF2 Tab MSG ID Text".equals(sName)) {
			view.setUdfMessagePack(oValue, "UDF2 Tab Form Name");
		} else if ("UDF3 Tab Form Name".equals(sName)) {
			view.setUDFName(oValue, "UDF3 Tab Form Name");
		} else if ("UDF3 Tab MSG ID Text".equals(sName)) {
			view.setUdfMessagePack(oValue, "UDF3 Tab Form Name");
		}
	}

	@Override
	protected void configurationLoaded() {
		// Pushes all eight items in one pass. startup also calls this after setting the edited
		// object.
		view.setUDAsSupport(configurationItems.get("supportNamedUDA"));
		view.setParamsSupport(configurationItems.get("supportParameter"));
		view.setUDFName(configurationItems.get("UDF1 Tab Form Name"), "UDF1 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF1 Tab MSG ID Text"), "UDF1 Tab Form Name");
		view.setUDFName(configurationItems.get("UDF2 Tab Form Name"), "UDF2 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF2 Tab MSG ID Text"), "UDF2 Tab Form Name");
		view.setUDFName(configurationItems.get("UDF3 Tab Form Name"), "UDF3 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF3 Tab MSG ID Text"), "UDF3 Tab Form Name");
	}

	/** Returns an array of activity Events */
	protected String[] getActivityEvents() {
		return null;
	}

	/**
	 * Handler for input property change events. DO NOTHING for MA
	 * 
	 * @param sName  Item Name.
	 * @param oValue Item Value
	 * 
	 */
	protected void inputItemSet(String sName, Object oValue) {
	}

	private void setDefaultValue() {
		// ApplicationName goes straight into the map, while both flags go through
		// setConfigurationItem as FALSE, so the NamedUDA and Parameter tabs start hidden.
		configurationItems.put("ApplicationName", "Customer_Application");
		this.setConfigurationItem("supportNamedUDA", Boolean.FALSE);
		this.setConfigurationItem("supportParameter", Boolean.FALSE);
	}
}
