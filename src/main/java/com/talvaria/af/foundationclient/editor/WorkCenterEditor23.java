/*
 * Hosts a WorkCenterView inside an activity control and feeds it both the object to edit and this
 * editor's configuration. The constructor builds and attaches the view and stores defaults.
 * startup reads the parent Form's "object" property, wraps it as a FoundationWorkCenter and gives
 * it to the view, then replays all stored configuration through configurationLoaded. Later
 * single-item changes arrive through configurationItemSet and go to the matching view setter, and
 * shutdown hands cleanup to the view. Execution does nothing: activityExecute and the input and
 * output descriptor methods return null.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.FoundationWorkCenter;
import com.talvaria.af.utility.FoundationVersion;

import javax.swing.JOptionPane;

/**
 * Editor for WorkCenter.
 */
public final class WorkCenterEditor23 extends ActivityControl {

	/**
	 * Assigned only in the constructor, so every handler below can call it without a null check.
	 */
	private WorkCenterView view;

	//########################################################################
	// Methods ActivityControl - Constructors
	//########################################################################

	/**
	 * Default constructor initializing instance properties and child components.
	 */
	public WorkCenterEditor23() {

		// The view is built before setDefaultValue runs, because the configuration handlers call
		// into view and it must already exist once a setting is stored.
		view = new WorkCenterView();
		// Only the view's panel becomes a child of this control; the view object stays in the
		// field for the later setter calls.
		this.add(view.getViewPn());
		this.setDock(5);
		this.setLocation(0, 0);

		setDefaultValue();

	} // end constructor WorkCenterEditor23

	//########################################################################
	// Methods ActivityControl - getBaseName
	//########################################################################

	/**
	 * @see com.allevia.compatibility.ui.ActivityControl#getBaseName()
	 */
	@Override
	public String getBaseName() {

		return "WorkCenterEditor";

	} // end method getBaseName

	//########################################################################
	// Methods ActivityControl - configurationDescriptors
	//########################################################################

	/**
	 * @see com.allevia.compatibility.ui.ActivityControl#configurationDescriptors()
	 */
	public ItemDescriptor[] configurationDescriptors() {

		// Declares nine configuration items: two Boolean tab switches, a form name and a message
		// id for each of three user-defined form tabs, and ApplicationName. The eight tab items
		// must use exactly the strings tested in configurationItemSet and read in
		// configurationLoaded, or their values never reach the view. ApplicationName is not routed
		// to the view in this class.
		return new ItemDescriptor[] {

			//Properties

			//options related with this editor

			ItemDescriptor.createItemDescriptor(
					CarrierEditor23.class,
					"supportNamedUDA",
					Boolean.class,
					new Object[] {
						"shortDescription", "Show NamedUDA Editing Tab"
					}),

			ItemDescriptor.createItemDescriptor(
					CarrierEditor23.class,
					"supportParameter",
					Boolean.class,
					new Object[] {
						"shortDescription", "Show Parameters Editing Tab"
					}),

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

		// No input items are declared, which is why inputItemSet below is empty.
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

		// The leading space belongs to the suffix, so the build text is used exactly as returned.
		return FoundationVersion.getBuildInfo() + " WorkCenter Editor";

	} // end method getActivityDescription


	//########################################################################
	// Methods
	//########################################################################

	/**
	 * @see com.allevia.compatibility.ui.CContainer#startup()
	 */
	protected void startup() {

		// The edited object comes from the hosting container. Only a Form parent is asked for its
		// "object" property, and any other parent leaves the view with no edited object.
		CContainer parent = this.getParent();

		if (parent instanceof Form) {

			Object object = ((Form) parent).getProperty("object");

			// A null property or an object of any other type is ignored without a message, and the
			// view keeps no edited object.
			if (object instanceof WorkCenter) {

				WorkCenter exObject = (WorkCenter)object;
				FoundationWorkCenter workCenter = null;

				try {
					// Wraps the plain WorkCenter in the FoundationWorkCenter form that the view
					// edits. An exception from this call or from the next two goes to the catch
					// below.
					workCenter = FoundationWorkCenter.getFoundationWorkCenter(exObject);
					view.setEditedObject(workCenter);
					// Configuration is applied only after the edited object is set, so the tab
					// switches and UDF settings act on a populated view. If wrapping fails, this
					// step is skipped.
					configurationLoaded();

				} catch (Exception e) {

					// On failure the exception is logged, shown in an error dialog over the view's
					// component and printed. The return then leaves the editor displayed but
					// without an edited object.
					EventLog.logException(e, this, "startup create workCenter");
        			JOptionPane.showMessageDialog(
        					view.getViewPn().getJComponent(),
        					e.getMessage(), "Create New WorkCenter", JOptionPane.ERROR_MESSAGE);
					e.printStackTrace();

					return;
				}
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

		// Sends one changed item to its view setter by exact, case-sensitive name. Names not
		// tested here, ApplicationName among them, have no effect on the view from this method.
		if ("supportNamedUDA".equals(name)) {

			// The value is passed on unconverted, for example Boolean.FALSE stored by
			// setDefaultValue.
			view.setUDAsSupport(value);

		} else if ("supportParameter".equals(name)) {

			view.setParamsSupport(value);

		} else if ("UDF1 Tab Form Name".equals(name)) {
			// The second argument tells the shared setter which of the three tabs the value is
			// for.
			view.setUDFName(value, "UDF1 Tab Form Name");

		} else if ("UDF1 Tab MSG ID Text".equals(name)) {
			view.setUdfMessagePack(value,"UDF1 Tab Form Name");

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
	 * Upon configuration changes, refresh the display.
	 */
	protected void configurationLoaded() {


		//configuration related with this editor
		view.setUDAsSupport(this.configurationItems.get("supportNamedUDA"));
		// Like the UDA switch above, each setting is re-read from configurationItems instead of
		// being passed in. This method therefore replays the whole configuration in one pass, the
		// same calls configurationItemSet makes one at a time.
		view.setParamsSupport(this.configurationItems.get("supportParameter"));

		//supportUDFTab 1,2,3
		view.setUDFName(this.configurationItems.get("UDF1 Tab Form Name"), "UDF1 Tab Form Name");
		// Each tab takes two calls, its form name first and then its message id, both keyed by
		// that tab's form-name string.
		view.setUdfMessagePack(this.configurationItems.get("UDF1 Tab MSG ID Text"), "UDF1 Tab Form Name");

		view.setUDFName(this.configurationItems.get("UDF2 Tab Form Name"), "UDF2 Tab Form Name");
		view.setUdfMessagePack(this.configurationItems.get("UDF2 Tab MSG ID Text"), "UDF2 Tab Form Name");

		view.setUDFName(this.configurationItems.get("UDF3 Tab Form Name"), "UDF3 Tab Form Name");
		view.setUdfMessagePack(this.configurationItems.get("UDF3 Tab MSG ID Text"), "UDF3 Tab Form Name");

	}


	/**
	 * No activity events are declared.
	 */
	protected String[] getActivityEvents() {
		return null;
	}


	/**
	 * Left empty because inputDescriptors declares no inputs.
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
		// ApplicationName is written straight into the map above, while both tab switches go
		// through setConfigurationItem and start as Boolean.FALSE.
		this.setConfigurationItem("supportNamedUDA", Boolean.FALSE);
		this.setConfigurationItem("supportParameter", Boolean.FALSE);
	}



} // end class WorkCenterEditor23
