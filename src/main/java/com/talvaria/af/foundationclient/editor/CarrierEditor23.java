/*
 * Hosts a carrier editing view inside a form and feeds it this control's configuration. The
 * constructor builds the view and sets default items. When the host starts the control, startup
 * reads the form's "object" property, wraps a Carrier into a FoundationCarrier, hands it to the
 * view, and then calls configurationLoaded to push every stored item into the view. Later changes
 * to single items arrive through configurationItemSet, which routes each known key to the matching
 * view setter. The control declares configuration items only, with no inputs, outputs, events or
 * execute result.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.FoundationCarrier;
import com.talvaria.af.utility.FoundationVersion;

import javax.swing.JOptionPane;

/**
 * Carrier editor control.
 */
public final class CarrierEditor23 extends ActivityControl {

	// -----------------------------------------------------------------
	// MEMBERS
	// -----------------------------------------------------------------
	private CarrierView view;

	// -----------------------------------------------------------------
	// CONSTRUCTORS
	// -----------------------------------------------------------------

	public CarrierEditor23() {
		super();
		// The view is created before setDefaultValues runs, so it already exists if the
		// supportNamedUDA or supportParameter defaults reach configurationItemSet, which
		// dereferences view for both keys.
		view = new CarrierView();
		// The view's panel becomes this control's content; the same panel later parents the
		// startup error dialog.
		add(view.getViewPn());
		setDock(5);
		setLocation(0, 0);
		setDefaultValues();
	}

	// -----------------------------------------------------------------
	// ACTIVITY METHODS
	// -----------------------------------------------------------------
	/**
	 * Abstract method called from Activity class
	 * 
	 * @return String
	 */
	public String getBaseName() {
		return "CarrierEditor";
	}

	// -----------------------------------------------------------------
	// LOCAL METHODS
	// -----------------------------------------------------------------
	private void setDefaultValues() {
		// Defaults are the application name and both optional tabs switched off; the UDF form
		// names and message IDs are not given values here.
		setConfigurationItem("ApplicationName", "Customer_Application");
		setConfigurationItem("supportNamedUDA", Boolean.FALSE);
		setConfigurationItem("supportParameter", Boolean.FALSE);
	}

	/**
	 * Activity method implementation
	 * 
	 * @return ItemDescriptor[]
	 */
	public ItemDescriptor[] configurationDescriptors() {

		// Each descriptor pairs a key and type with an Object array of alternating attribute names
		// and values: shortDescription and, for the UDF items, propertyEditorClass. The key
		// strings must match those tested in configurationItemSet and read in configurationLoaded
		// exactly, or a configured value never reaches the view.
		ItemDescriptor[] d = {

				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "supportNamedUDA", Boolean.class,
						new Object[] { "shortDescription", "Show NamedUDA Editing Tab" }),

				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "supportParameter", Boolean.class,
						new Object[] { "shortDescription", "Show Parameters Editing Tab" }),

				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF1 Tab Form Name", String.class,
						new Object[] { "shortDescription",
								"Name of the Form to display in the User Defined Form 1 tab in the editor.",
								"propertyEditorClass", FormNamePropertyEditor.class }),

				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF1 Tab MSG ID Text", Object.class,
						new Object[] { "shortDescription", "MessageId for UDF1 Tab Text.", "propertyEditorClass",
								MessagePackAndIdEditor.class }),

				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF2 Tab Form Name", String.class,
						new Object[] { "shortDescription",
								"Name of the Form to display in the User Defined Form 2 tab in the editor.",
								"propertyEditorClass", FormNamePropertyEditor.class }),

				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF2 Tab MSG ID Text", Object.class,
						new Object[] { "shortDescription", "MessageId for UDF2 Tab Text.", "propertyEditorClass",
								MessagePackAndIdEditor.class }),

				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF3 Tab Form Name", String.class,
						new Object[] { "shortDescription",
								"Name of the Form to display in the User Defined Form tab 3 in the editor.",
								"propertyEditorClass", FormNamePropertyEditor.class }),

				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF3 Tab MSG ID Text", Object.class,
						new Object[] { "shortDescription", "MessageId for UDF3 Tab Text.", "propertyEditorClass",
								MessagePackAndIdEditor.class }),

				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "ApplicationName", String.class,
						new Object[] { "shortDescription", "Defines the Application Name." }),

		};

		return d;
	}

	/**
	 * Activity method implementation
	 * 
	 * @return ItemDescriptor[]
	 */
	public ItemDescriptor[] inputDescriptors() {
		// Null because the control takes no input items, which matches the empty inputItemSet.
		return null;
	}

	/**
	 * Activity method implementation
	 * 
	 * @return ItemDescriptor[]
	 */
	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	/**
	 * Description of the activity
	 * 
	 * @return String
	 */
	public String getActivityDescription() {
		// The build information is prefixed, so a build string B gives "B Carrier Editor".
		return FoundationVersion.getBuildInfo() + " Carrier Editor";
	}

	// -----------------------------------------------------------------
	// ACTIVITY CALLBACKS
	// -----------------------------------------------------------------
	/**
	 * Activity method called on startup
	 */
	protected void startup() {
		CContainer container = getParent();
		// The object is read only from a Form parent. Any other parent, or an object that is not a
		// Carrier, leaves the view with no edited object and shows no error.
		if (container instanceof Form) {
			Form form = (Form) container;

			// GET THE OBJECT UNDERLYING THE EDITOR
			Object obj = form.getProperty("object");

			if (obj instanceof Carrier) {
				Carrier carrier = (Carrier) obj;

				String errMsg = null;

				// GET THE FOUNDATION OBJECT ASSOCIATED WITH THE CARRIER
				try {
					// Use the Factory getFoundationCarrier when initializing the FoundationCarrier object. 
					FoundationCarrier foundationCarrier = FoundationCarrier.getFoundationCarrier(carrier);

					
					// SET THE EDITED OBJECT
					view.setEditedObject(foundationCarrier);

					// UNPACK CONFIGURATION AND DISPLAY VALUES
					configurationLoaded();
				} catch (Exception e) {
					// A failure while wrapping the carrier or loading it into the view is logged,
					// shown in an error dialog over the view panel with the exception message,
					// printed, and ends startup, so the remaining steps are skipped.
					EventLog.logException(e, this, "startup create carrier");
					JOptionPane.showMessageDialog(
							view.getViewPn().getJComponent(), 
							e.getMessage(),
							"Create New Carrier",
							JOptionPane.ERROR_MESSAGE);
					e.printStackTrace();
					return;
				}
			}
		}
	}

	protected void shutdown() {
		// Releases the view's resources when the host shuts the control down.
		view.cleanup();
	}

	protected void updateAfterExecute() {
	}

	public Response activityExecute() {
		// Null because this control has no execute action of its own.
		return null;
	}

	/**
	 * List and handle configured items of the control
	 * 
	 * @param key
	 *            java.lang.String
	 * @param value
	 *            java.lang.Object
	 */
	protected void configurationItemSet(String key, Object value) {
		// Routes one changed item to the view; keys not listed here, such as ApplicationName, are
		// ignored. Each message ID item is passed with its tab's Form Name key, so both items of a
		// tab address it by the same key. For example, "UDF2 Tab MSG ID Text" reaches
		// setUdfMessagePack with "UDF2 Tab Form Name".
		if ("supportNamedUDA".equals(key)) {
			view.setUDAsSupport(value);
		} else if ("supportParameter".equals(key)) {
			view.setParamsSupport(value);
		} else if ("UDF1 Tab Form Name".equals(key)) {
			view.setUDFName(value, "UDF1 Tab Form Name");
		} else if ("UDF1 Tab MSG ID Text".equals(key)) {
			view.setUdfMessagePack(value, "UDF1 Tab Form Name");
		} else if ("UDF2 Tab Form Name".equals(key)) {
			view.setUDFName(value, "UDF2 Tab Form Name");
		} else if ("UDF2 Tab MSG ID Text".equals(key)) {
			view.setUdfMessagePack(value, "UDF2 Tab Form Name");
		} else if ("UDF3 Tab Form Name".equals(key)) {
			view.setUDFName(value, "UDF3 Tab Form Name");
		} else if ("UDF3 Tab MSG ID Text".equals(key)) {
			view.setUdfMessagePack(value, "UDF3 Tab Form Name");
		}
	}

	/**
	 * Enable the editor tabs display status according to configured values
	 */
	protected void configurationLoaded() {
		// Replays every stored item into the view in one pass, using the same key pairing as
		// configurationItemSet. startup calls this after setting the edited object, so the view
		// receives the settings once it has an object.
		view.setUDAsSupport(configurationItems.get("supportNamedUDA"));
		view.setParamsSupport(configurationItems.get("supportParameter"));

		view.setUDFName(configurationItems.get("UDF1 Tab Form Name"), "UDF1 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF1 Tab MSG ID Text"), "UDF1 Tab Form Name");
		view.setUDFName(configurationItems.get("UDF2 Tab Form Name"), "UDF2 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF2 Tab MSG ID Text"), "UDF2 Tab Form Name");
		view.setUDFName(configurationItems.get("UDF3 Tab Form Name"), "UDF3 Tab Form Name");
		view.setUdfMessagePack(configurationItems.get("UDF3 Tab MSG ID Text"), "UDF3 Tab Form Name");
	}

	/**
	 * Set the value of the input items
	 * 
	 * @param key
	 *            java.lang.String
	 * @param value
	 *            java.lang.Object
	 */
	protected void inputItemSet(String key, Object value) {
	}

	protected String[] getActivityEvents() {
		// Null because the control declares no activity events.
		return null;
	}

}
