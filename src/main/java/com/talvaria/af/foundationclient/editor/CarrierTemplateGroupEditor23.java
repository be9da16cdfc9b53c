/*
 * Hosts a carrier template group editing view inside a form. The constructor sets the
 * ApplicationName default, builds the view and adds its panel. When the host starts the control, a
 * CarrierTemplateGroup found in the form's "object" property is passed unchanged to the view. The
 * three user-defined form tabs are configured through configurationLoaded for all items at once,
 * or through configurationItemSet for one key at a time. No inputs, outputs, events or execute
 * result are declared.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.CarrierTemplateGroup;
import com.talvaria.af.utility.FoundationVersion;

/**
 * CarrierTemplateGroup editor control.
 */
public final class CarrierTemplateGroupEditor23 extends ActivityControl {

	// -----------------------------------------------------------------
	// MEMBERS
	// -----------------------------------------------------------------
	private CarrierTemplateGroupView view;

	// -----------------------------------------------------------------
	// CONSTRUCTORS
	// -----------------------------------------------------------------

	public CarrierTemplateGroupEditor23() {
		super();
		// MAKE SURE CONFIG LIST IS DEFINED FOR EDITOR
		setDefaultValues();
		// The view is created after setDefaultValues. That order is harmless because
		// ApplicationName, the only default, is ignored by configurationItemSet, so nothing there
		// touches the view.
		view = new CarrierTemplateGroupView();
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
		return "CarrierTemplateGroupEditor";
	}

	// -----------------------------------------------------------------
	// LOCAL METHODS
	// -----------------------------------------------------------------
	private void setDefaultValues() {
		// ApplicationName is the only default; the UDF tab form names and message IDs are left
		// without values here.
		setConfigurationItem("ApplicationName", "Customer_Application");
	}

	/**
	 * Activity method implementation
	 * 
	 * @return ItemDescriptor[]
	 */
	public ItemDescriptor[] configurationDescriptors() {

		// Declares seven items: three UDF tab form names, their three message IDs and
		// ApplicationName. Each attribute array alternates names and values. The key strings are
		// the ones configurationItemSet tests and configurationLoaded reads, so they must stay
		// identical.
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
		// Null because the control takes no input items, which fits the empty inputItemSet.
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
		// The build information comes first, so a build string B gives "B CarrierTemplateGroup
		// Editor".
		return FoundationVersion.getBuildInfo() + " CarrierTemplateGroup Editor";
	}

	// -----------------------------------------------------------------
	// ACTIVITY CALLBACKS
	// -----------------------------------------------------------------
	/**
	 * Activity method called on startup
	 */
	protected void startup() {
		CContainer container = getParent();
		// The object is read only from a Form parent. If the parent is not a Form, or the object
		// is not a CarrierTemplateGroup, the view gets no edited object and no error is shown.
		if (container instanceof Form) {
			Form form = (Form) container;
			// GET THE OBJECT UNDERLYING THE EDITOR
			Object obj = form.getProperty("object");
			if (obj instanceof CarrierTemplateGroup) {
			    CarrierTemplateGroup foundationObject = (CarrierTemplateGroup) obj;
                // The group is handed over without wrapping or error handling, and
                // configurationLoaded is not called from here.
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
	    // Forwards one changed UDF item to the view and ignores any other key, including
	    // ApplicationName. Message ID items go to setUdfMessagePack with their tab's Form Name
	    // key. For example, "UDF1 Tab MSG ID Text" is passed with "UDF1 Tab Form Name".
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
	    // Pushes all six UDF items from configurationItems into the view tab by tab, with the same
	    // key pairing as configurationItemSet.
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
