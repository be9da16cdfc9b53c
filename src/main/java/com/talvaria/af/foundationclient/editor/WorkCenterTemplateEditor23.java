/*
 * Hosts a WorkCenterTemplateView inside an activity control and configures its three user-defined
 * form tabs. The constructor builds and attaches the view and stores a default ApplicationName.
 * startup hands the view the WorkCenterTemplate found in the parent Form's "object" property, with
 * no wrapping and no error handling. Both configuration callbacks push all six stored UDF settings
 * to the view, and shutdown hands cleanup to the view. Execution does nothing, and no inputs,
 * outputs or events are declared.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.WorkCenterTemplate;
import com.talvaria.af.utility.FoundationVersion;

/**
 * Editor for WorkCenterTemplate.
 */
public final class WorkCenterTemplateEditor23 extends ActivityControl {

	/**
	 * Assigned only in the constructor and used by every handler below.
	 */
	private WorkCenterTemplateView view;

	//########################################################################
	// Methods ActivityControl - Constructors
	//########################################################################

	/**
	 * Default constructor initializing instance properties and child components.
	 */
	public WorkCenterTemplateEditor23() {

		// The view exists before any configuration is stored, because the configuration handlers
		// call into it.
		view = new WorkCenterTemplateView();
		this.add(view.getViewPn());
		this.setDock(5);
		this.setLocation(0, 0);

		// Only ApplicationName gets a default here, so the UDF items start unset.
		setDefaultValue();

	} // end constructor WorkCenterTemplateEditor23

	//########################################################################
	// Methods ActivityControl - getBaseName
	//########################################################################

	/**
	 * @see com.allevia.compatibility.ui.ActivityControl#getBaseName()
	 */
	@Override
	public String getBaseName() {

		return "WorkCenterTemplateEditor";

	} // end method getBaseName

	//########################################################################
	// Methods ActivityControl - configurationDescriptors
	//########################################################################

	/**
	 * @see com.allevia.compatibility.ui.ActivityControl#configurationDescriptors()
	 */
	public ItemDescriptor[] configurationDescriptors() {

		// Declares seven items: a form name and a message id for each of three UDF tabs, plus
		// ApplicationName. Unlike the work-center editor there are no UDA or parameter switches.
		// The tab item names must match the strings read in configurationItemSet and
		// configurationLoaded.
		return new ItemDescriptor[] {

			//Properties

			//options related with this editor

			ItemDescriptor.createItemDescriptor(
					CarrierEditor23.class,
					"UDF1 Tab Form Name",
					String.class,
					new Object[] {
						"shortDescription", "Name of the Form to display in the User Defined Form 1 tab in the editor.",
						"propertyEditorClass", FormNamePropertyEditor.class
					}),

			ItemDescriptor.createItemDescriptor(
					CarrierEditor23.class,
					"UDF1 Tab MSG ID Text",
					Object.class,
					new Object[] {
						"shortDescription", "MessageId for UDF1 Tab Text.",
						"propertyEditorClass", MessagePackAndIdEditor.class
					}),

			ItemDescriptor.createItemDescriptor(
					CarrierEditor23.class,
					"UDF2 Tab Form Name",
					String.class,
					new Object[] {
						"shortDescription", "Name of the Form to display in the User Defined Form 2 tab in the editor.",
						"propertyEditorClass", FormNamePropertyEditor.class
					}),

			ItemDescriptor.createItemDescriptor(
					CarrierEditor23.class,
					"UDF2 Tab MSG ID Text",
					Object.class,
					new Object[] {
						"shortDescription", "MessageId for UDF2 Tab Text.",
						"propertyEditorClass", MessagePackAndIdEditor.class
					}),

			ItemDescriptor.createItemDescriptor(
					CarrierEditor23.class,
					"UDF3 Tab Form Name",
					String.class,
					new Object[] {
						"shortDescription", "Name of the Form to display in the User Defined Form tab 3 in the editor.",
						"propertyEditorClass", FormNamePropertyEditor.class
					}),

			ItemDescriptor.createItemDescriptor(
					CarrierEditor23.class,
					"UDF3 Tab MSG ID Text",
					Object.class,
					new Object[] {
						"shortDescription", "MessageId for UDF3 Tab Text.",
						"propertyEditorClass", MessagePackAndIdEditor.class
					}),


			//Application Name

			ItemDescriptor.createItemDescriptor(
					this.getClass(),
					"ApplicationName",
					String.class,
					new Object[] {
						"shortDescription", "Defines the Application Name."
					})

		}; // end return

	} // end method configurationDescriptors

	//########################################################################
	// Methods ActivityControl - inputDescriptors
	//########################################################################

	/**
	 * @see com.allevia.compatibility.ui.ActivityControl#inputDescriptors()
	 */
	public ItemDescriptor[] inputDescriptors() {

		// No input items are declared, matching the empty inputItemSet.
		return null;

	}


	//########################################################################
	// Methods ActivityControl - outputDescriptors
	//########################################################################

	/**
	 * @see com.allevia.compatibility.ui.ActivityControl#outputDescriptors()
	 */
	public ItemDescriptor[] outputDescriptors() {

		// No output items are declared.
		return null;

	}


	//########################################################################
	// Methods ActivityControl - getActivityDescription
	//########################################################################

	/**
	 * @see com.allevia.compatibility.ui.ActivityControl#getActivityDescription()
	 */
	public String getActivityDescription() {

		// The suffix includes its leading space, so the build text is used as returned.
		return FoundationVersion.getBuildInfo() + " WorkCenterTemplate Editor";

	} // end method getActivityDescription


	//########################################################################
	// Methods
	//########################################################################

	/**
	 * @see com.allevia.compatibility.ui.CContainer#startup()
	 */
	protected void startup() {

		// Only a Form parent supplies the edited object; any other parent leaves the view empty.
		CContainer parent = this.getParent();

		if (parent instanceof Form) {

			Object object = ((Form) parent).getProperty("object");

			// A null or differently typed object is ignored without a message. A match is handed
			// to the view unchanged, and configuration is not replayed here.
			if (object instanceof WorkCenterTemplate) {

				view.setEditedObject((WorkCenterTemplate) object);
			}

		}

	} // end method startup

	/**
	 * @see com.allevia.compatibility.ui.CContainer#shutdown()
	 */
	protected void shutdown() {

		// clean up any memory consuming data
		view.cleanup();

	} // end method shutdown


	/**
	 * Do actions that result from the execution of the activity.
	 * @see com.allevia.compatibility.ui.ActivityControl#updateAfterExecute()
	 */
	protected void updateAfterExecute() {
	}

	/**
	 * Executes this control; nothing to do here.
	 */
	public com.allevia.compatibility.client.Response activityExecute() {
		// Returns no Response, since executing this editor does no work.
		return null;
	}

	/**
	 * Handle configuration changes.
	 */
	protected void configurationItemSet(String name, Object value) {
		//supportUDFTab 1,2,3
		view.setUDFName(configurationItems.get("UDF1 Tab Form Name"), "UDF1 Tab Form Name");
		// Neither name nor value is consulted. Each call re-reads all six UDF items from
		// configurationItems, so changing any one item re-applies all three tabs.
		view.setUdfMessagePack(configurationItems.get("UDF1 Tab MSG ID Text"), "UDF1 Tab Form Name");

		view.setUDFName(configurationItems.get("UDF2 Tab Form Name"), "UDF2 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF2 Tab MSG ID Text"), "UDF2 Tab Form Name");

		view.setUDFName(configurationItems.get("UDF3 Tab Form Name"), "UDF3 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF3 Tab MSG ID Text"), "UDF3 Tab Form Name");
	}

	/**
	 * Upon configuration changes, refresh the display.
	 */
	protected void configurationLoaded() {

		//configuration related with this editor

		//supportUDFTab 1,2,3
		view.setUDFName(configurationItems.get("UDF1 Tab Form Name"), "UDF1 Tab Form Name");
		// These are the same six calls as in configurationItemSet, so loading and a single change
		// produce the same view state for the same stored items.
		view.setUdfMessagePack(configurationItems.get("UDF1 Tab MSG ID Text"), "UDF1 Tab Form Name");

		view.setUDFName(configurationItems.get("UDF2 Tab Form Name"), "UDF2 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF2 Tab MSG ID Text"), "UDF2 Tab Form Name");

		view.setUDFName(configurationItems.get("UDF3 Tab Form Name"), "UDF3 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF3 Tab MSG ID Text"), "UDF3 Tab Form Name");
	}


	/**
	 * No activity events are declared.
	 */
	protected String[] getActivityEvents() {
		return null;
	}


	/**
	 * Left empty because no inputs are declared.
	 */
	protected void inputItemSet(String name, Object value) {

	}

	//########################################################################
	// Helper Methods
	//########################################################################

	/**
	 * Sets the default values of some of the properties.
	 */
	private void setDefaultValue() {

		// Default values
		configurationItems.put("ApplicationName", "Customer_Application");
	}



} // end class WorkCenterTemplateEditor23
