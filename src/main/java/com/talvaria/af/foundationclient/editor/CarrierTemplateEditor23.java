/*
 * Hosts a carrier template editing view inside a form. The constructor sets the ApplicationName
 * default, builds the view and adds its panel. startup then reads the host form's "object"
 * property and, when it is a CarrierTemplate, hands it to the view as is. Settings for three
 * user-defined form tabs reach the view in bulk through configurationLoaded, or one key at a time
 * through configurationItemSet. The control has no inputs, outputs, events or execute result.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.CarrierTemplate;
import com.talvaria.af.utility.FoundationVersion;

/**
 * CarrierTemplate editor control.
 */
public final class CarrierTemplateEditor23 extends ActivityControl {

	// -----------------------------------------------------------------
	// MEMBERS
	// -----------------------------------------------------------------
	private CarrierTemplateView view;

	// -----------------------------------------------------------------
	// CONSTRUCTORS
	// -----------------------------------------------------------------

	public CarrierTemplateEditor23() {
		super();
		// MAKE SURE CONFIG LIST IS DEFINED FOR EDITOR
		setDefaultValues();
		// setDefaultValues can run before the view exists because its only key, ApplicationName,
		// matches no branch in configurationItemSet, so nothing there needs the view yet.
		view = new CarrierTemplateView();
		add(view.getViewPn());
		setDock(5);
		setLocation(0, 0);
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
		return "CarrierTemplateEditor";
	}

	// -----------------------------------------------------------------
	// LOCAL METHODS
	// -----------------------------------------------------------------
	private void setDefaultValues() {
		// Only ApplicationName gets a default; the UDF tab items are not given values here.
		setConfigurationItem("ApplicationName", "Customer_Application");
	}

	/**
	 * Activity method implementation
	 * 
	 * @return ItemDescriptor[]
	 */
	public ItemDescriptor[] configurationDescriptors() {

		// Declares seven items: a form name and a message ID for each of three UDF tabs, plus
		// ApplicationName. Each attribute array alternates names and values. Unlike the carrier
		// editor, there are no NamedUDA or parameter switches. The keys must match those in
		// configurationItemSet and configurationLoaded exactly.
		ItemDescriptor[] d = {
		        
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
		// Null because there are no input items, which matches the empty inputItemSet.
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
		// The editor label follows the build information, so a build string B gives "B
		// CarrierTemplate Editor".
		return FoundationVersion.getBuildInfo() + " CarrierTemplate Editor";
	}

	// -----------------------------------------------------------------
	// ACTIVITY CALLBACKS
	// -----------------------------------------------------------------
	/**
	 * Activity method called on startup
	 */
	protected void startup() {
		CContainer container = getParent();
		// Any parent other than a Form, or an object that is not a CarrierTemplate, leaves the
		// view without an edited object, and no message is shown.
		if (container instanceof Form) {
			Form form = (Form) container;
			// GET THE OBJECT UNDERLYING THE EDITOR
			Object obj = form.getProperty("object");
			if (obj instanceof CarrierTemplate) {
			    CarrierTemplate foundationObject = (CarrierTemplate) obj;
                // Unlike the carrier editor, no wrapper object is built, nothing is caught here,
                // and startup does not call configurationLoaded itself.
                view.setEditedObject(foundationObject);
            }
		}
	}

	/**
	 * Activity method called on shutdown
	 */
	protected void shutdown() {
	    // Releases the view's resources when the host shuts the control down.
	    view.cleanup();
	}

	protected void updateAfterExecute() {
	}

	public Response activityExecute() {
		// Null because the control has no execute action.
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
	    // Forwards one changed UDF item to the view; any other key, including ApplicationName, is
	    // ignored. Message ID items are passed with their tab's Form Name key. For example, "UDF3
	    // Tab MSG ID Text" reaches setUdfMessagePack with "UDF3 Tab Form Name".
	    if ("UDF1 Tab Form Name".equals(key)) {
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
	    // Pushes all six UDF items from configurationItems into the view in tab order, pairing
	    // each with its tab's Form Name key as configurationItemSet does.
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
		// Null because no activity events are declared.
		return null;
	}

}
