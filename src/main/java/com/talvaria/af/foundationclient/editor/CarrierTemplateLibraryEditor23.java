package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.CarrierTemplateLibrary;
import com.talvaria.af.utility.FoundationVersion;

/**
 * Activity shown inside a Form to edit a CarrierTemplateLibrary. Its configuration items choose up
 * to three user defined form tabs and their captions.
 */
public final class CarrierTemplateLibraryEditor23 extends ActivityControl {
	
	private CarrierTemplateLibraryView view;
	
	/** 
	 * Activity static constructor. 
	 * 
	 * Creation time.
	 * 
	 * Constructs the Activity visual component objects and gets the activity 
	 *   ready for use.
	 *
	 * WARNING: NO BEAN ACCESS AT THIS TIME 
	 */
	public CarrierTemplateLibraryEditor23 ( ) {
		// This runs while view is still null. It works only because ApplicationName is the only
		// item set here, and configurationItemSet ignores that name.
		setDefaultValues();

		view = new CarrierTemplateLibraryView();
		add(view.getViewPn());
		setDock(5);
		this.setLocation(0, 0);
		
	}
	
	/**
	 * Returns the editor name as it appears in messages and errors
	 */
	public String getBaseName() {
		return "CarrierTemplateLibraryEditor";
	}

	private void setDefaultValues() {
		this.setConfigurationItem("ApplicationName", "Customer_Application");
		
	}
	
	/** Returns the configuration descriptors of the UDF tabs and the application name */
	public ItemDescriptor[] configurationDescriptors() {
		// Each UDF tab has a form name item and a message id item. These names must match the
		// strings tested in configurationItemSet and configurationLoaded, or a value is stored but
		// never reaches the view.
		return new ItemDescriptor[]{
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF1 Tab Form Name", String.class, new Object[] { "shortDescription", "Name of the Form to display in the User Defined Form 1 tab in the editor.", "propertyEditorClass", FormNamePropertyEditor.class }),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF1 Tab MSG ID Text", Object.class, new Object[] { "shortDescription", "MessageId for UDF1 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class }),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF2 Tab Form Name", String.class, new Object[] { "shortDescription", "Name of the Form to display in the User Defined Form 2 tab in the editor.", "propertyEditorClass", FormNamePropertyEditor.class }),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF2 Tab MSG ID Text", Object.class, new Object[] { "shortDescription", "MessageId for UDF2 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class }),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF3 Tab Form Name", String.class, new Object[] { "shortDescription", "Name of the Form to display in the User Defined Form tab 3 in the editor.", "propertyEditorClass", FormNamePropertyEditor.class }),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF3 Tab MSG ID Text", Object.class, new Object[] { "shortDescription", "MessageId for UDF3 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class }),
				ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "ApplicationName", String.class, new Object[] {"shortDescription", "Defines the Application Name."})
		};
	}
	
	/** No Inputs for a MA Activity */
	public ItemDescriptor[] inputDescriptors() { return null; }
	
	/** No Outputs for a MA Activity */
	public ItemDescriptor[] outputDescriptors() { return null; }
	
	/** Return the Activity description */
	public String getActivityDescription() {
		return FoundationVersion.getBuildInfo() + " CarrierTemplateLibrary Editor";
	}
	
	/** 
	 * Activity Started.
	 * 
	 * This is the first call-back after the configuration is loaded.
	 * 
	 */
	protected void startup() {
		// Nothing is edited unless the parent is a Form whose "object" property holds a
		// CarrierTemplateLibrary. In every other case the view keeps no edited object.
		CContainer cc = this.getParent();
		if (cc instanceof Form) {
			Form f = (Form)cc;
			Object o = f.getProperty("object");
			if (o instanceof CarrierTemplateLibrary) {
				CarrierTemplateLibrary obj = (CarrierTemplateLibrary) o;
				view.setEditedObject(obj);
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
		// view is created in the constructor, so it is never null here.
		view.cleanup();
		
	}

	/**
	 * No processing is required here.
	 */	
	protected void updateAfterExecute() {
	}	
	
	public Response activityExecute() {
		// Returns null because the editor does no work at execute time.
		return null;
	}

	/**
	 * Handler for configuration property change events. Sets configuration items 
	 * (item name) in the view.
	 * 
	 * @param sName		Item Name.
	 * @param oValue	Item Value
	 */
	protected void configurationItemSet(String sName, Object oValue) {
		// Message id items address their tab by the Form Name key, so both items of tab N reach
		// the same tab in the view. Other names, ApplicationName included, are ignored.
		if("UDF1 Tab Form Name".equals(sName)) {
			view.setUDFName(oValue, "UDF1 Tab Form Name");
		} else if("UDF1 Tab MSG ID Text".equals(sName)) {
			view.setUdfMessagePack(oValue, "UDF1 Tab Form Name");
		}  else if("UDF2 Tab Form Name".equals(sName)) {
			view.setUDFName(oValue, "UDF2 Tab Form Name");
		} else if("UDF2 Tab MSG ID Text".equals(sName)) {
			view.setUdfMessagePack(oValue, "UDF2 Tab Form Name");
		}  else if("UDF3 Tab Form Name".equals(sName)) {
				view.setUDFName(oValue, "UDF3 Tab Form Name");
		} else if("UDF3 Tab MSG ID Text".equals(sName)) {
				view.setUdfMessagePack(oValue, "UDF3 Tab Form Name");
		}  
		
	}

	@Override
	protected void configurationLoaded() {
		// Reapplies all six UDF items in one pass, so the view matches the stored configuration
		// whichever items changed.
		view.setUDFName(configurationItems.get("UDF1 Tab Form Name"), "UDF1 Tab Form Name");	
		view.setUdfMessagePack(configurationItems.get("UDF1 Tab MSG ID Text"), "UDF1 Tab Form Name");
		view.setUDFName(configurationItems.get("UDF2 Tab Form Name"), "UDF2 Tab Form Name");	
		view.setUdfMessagePack(configurationItems.get("UDF2 Tab MSG ID Text"), "UDF2 Tab Form Name");
		view.setUDFName(configurationItems.get("UDF3 Tab Form Name"), "UDF3 Tab Form Name");	
		view.setUdfMessagePack(configurationItems.get("UDF3 Tab MSG ID Text"), "UDF3 Tab Form Name");
	}

	/** Returns an array of activity Events */
	protected String[] getActivityEvents() { return null; }

	/**
	 * Handler for input property change events. DO NOTHING for MA
	 * 
	 * @param sName             Item Name.
	 * @param oValue            Item Value
	 * 
	 */
	protected void inputItemSet(String sName, Object oValue) { }
	
}
