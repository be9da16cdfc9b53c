package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.FoundationStorageUnit;
import com.talvaria.af.utility.FoundationVersion;

import javax.swing.JOptionPane;

/**
 * ActivityControl for editing a StorageUnit through its FoundationStorageUnit wrapper. It adds
 * NamedUDA and Parameter tab switches to the UDF settings.
 */
public final class StorageUnitEditor23 extends ActivityControl
{
   /** the editor view */
   private StorageUnitView view = new StorageUnitView ();

   public StorageUnitEditor23 ()
   {
      super ();
      // The view field is initialized before this body runs, so its panel exists here.
      add (view.getViewPn ());

      // dock style 5: fill the parent
      setDock (5);
      setLocation (0, 0);

      // Called last, so the defaults are set after the control is built.
      setDefaultValues ();
   }

   /** <br>
    * <br>Activity Method:             getBaseName
    * <br>Activity Responsibilities:   the default editor panel name
    * 
    * @return static ActivityName = "StorageUnitEditor";
    */
   public String getBaseName ()
   {
      return ("StorageUnitEditor");
   }

   /** <br>
    * <br>Activity Method:             configurationDescriptors
    * <br>Activity Responsibilities:   associated properies to this activity
    * 
    * @return item description
    */
   public ItemDescriptor [] configurationDescriptors ()
   {
      // The names here must equal the strings tested in configurationItemSet and read in
      // configurationLoaded. The Boolean and UDF items are registered under CarrierEditor23.class,
      // and ApplicationName under this class.
      return (new ItemDescriptor [] {
         // Boolean
         ItemDescriptor.createItemDescriptor (CarrierEditor23.class, "supportNamedUDA", Boolean.class, new Object [] { "shortDescription",
               "Show NamedUDA Editing Tab" }),
         ItemDescriptor.createItemDescriptor (CarrierEditor23.class, "supportParameter", Boolean.class, new Object [] {
               "shortDescription", "Show Parameters Editing Tab" }),
         ItemDescriptor.createItemDescriptor (CarrierEditor23.class, "UDF1 Tab Form Name", String.class, new Object [] { "shortDescription",
               "Name of the Form to display in the User Defined Form 1 tab in the editor.", "propertyEditorClass", FormNamePropertyEditor.class }),
         ItemDescriptor.createItemDescriptor (CarrierEditor23.class, "UDF1 Tab MSG ID Text", java.lang.Object.class, new Object [] { "shortDescription",
               "MessageId for UDF1 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class }),
         ItemDescriptor.createItemDescriptor (CarrierEditor23.class, "UDF2 Tab Form Name", String.class, new Object [] { "shortDescription",
               "Name of the Form to display in the User Defined Form 2 tab in the editor.", "propertyEditorClass", FormNamePropertyEditor.class }),
         ItemDescriptor.createItemDescriptor (CarrierEditor23.class, "UDF2 Tab MSG ID Text", java.lang.Object.class, new Object [] { "shortDescription",
               "MessageId for UDF2 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class }),
         ItemDescriptor.createItemDescriptor (CarrierEditor23.class, "UDF3 Tab Form Name", String.class, new Object [] { "shortDescription",
               "Name of the Form to display in the User Defined Form tab 3 in the editor.", "propertyEditorClass", FormNamePropertyEditor.class }),
         ItemDescriptor.createItemDescriptor (CarrierEditor23.class, "UDF3 Tab MSG ID Text", java.lang.Object.class, new Object [] { "shortDescription",
               "MessageId for UDF3 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class }),
         // string
         ItemDescriptor.createItemDescriptor (this.getClass (), "ApplicationName", String.class, new Object [] { "shortDescription", "Defines the Application Name." }) });
   }

   /** <br>
    * <br>Activity Method:             inputDescriptors
    * <br>Activity Responsibilities:   none
    * 
    * @return null
    */
   public ItemDescriptor [] inputDescriptors ()
   {
      return (null);
   }

   /** <br>
    * <br>Activity Method:             outputDescriptors
    * <br>Activity Responsibilities:   none
    * 
    * @return null
    */
   public ItemDescriptor [] outputDescriptors ()
   {
      return (null);
   }

   /** <br>
    * <br>Activity Method:             getActivityDescription
    * <br>Activity Responsibilities:   none
    * 
    * @return Activity description
    */
   public String getActivityDescription ()
   {
      return (FoundationVersion.getBuildInfo () + " StorageUnit Editor");
   }

   /** <br>
    * <br>Activity Method:             activityEvents
    * <br>Activity Responsibilities:   none
    * 
    * @return null
    */
   protected String [] getActivityEvents ()
   {
      return (null);
   }

   /** <br>
    * <br>Activity Method:             startup
    * <br>Activity Responsibilities:   called whenever an Activity's container changes
    */
   protected void startup ()
   {
      // Acts only when the parent is a Form holding a StorageUnit in its "object" property;
      // otherwise the view stays without an edited object.
      CContainer container = this.getParent ();
      if (container instanceof Form)
      {
         Object formObj = ((Form) container).getProperty ("object");
         // is a storage unit
         if (formObj instanceof StorageUnit)
         {
            // set the storageUnit
            StorageUnit storageUnit = (StorageUnit) formObj;
            FoundationStorageUnit foundationStorageUnit = null;
            // Any exception from wrapping, setting or configuring is logged, shown in a dialog and
            // printed. startup does not rethrow it.
            try
            {
               // configurationLoaded runs after setEditedObject, so the stored settings are
               // reapplied to a view that already holds the object. The library editor's startup
               // does not do this.
               foundationStorageUnit = FoundationStorageUnit.getFoundationStorageUnit (storageUnit);
               // set the edited object to the view
               view.setEditedObject (foundationStorageUnit);
               // configure the view
               configurationLoaded ();
            }
            catch (Exception e)
            {
               EventLog.logException (e, this, "startup create storageUnit");
               JOptionPane.showMessageDialog (view.getViewPn ().getJComponent (), e.getMessage (), "Create New StorageUnit", JOptionPane.ERROR_MESSAGE);
               e.printStackTrace ();
            }
         }
      }
   }

   /** <br>
    * <br>Activity Method:             shutdown
    * <br>Activity Responsibilities:   called when Activity is being removed from a Container
    */
   protected void shutdown ()
   {
   }

   /******************************************************************************************
    * <br>Activity Method:             updateAfterExecute
    * <br>Activity Responsibilities:   activity is being updated from an execute
    ******************************************************************************************/
   protected void updateAfterExecute ()
   {
   }

   /******************************************************************************************
    * <br>Activity Method:             activityExecute
    * <br>Activity Responsibilities:   activity is being executed
    * 
    * @return Response null object
    ******************************************************************************************/
   public Response activityExecute ()
   {
      return null;
   }

   /******************************************************************************************
    * <br>Activity Method:             configurationItemSet
    * <br>Activity Responsibilities:   called by Activity container when SetItem operation performed on an item
    * 
    * @param name item name
    * @param value item value
    ******************************************************************************************/
   protected void configurationItemSet (final String name, final Object value)
   {
    // Names are matched exactly, and ApplicationName and unknown names are ignored. The Boolean
    // values are passed on as Object without a cast.
    if( "supportNamedUDA".equals(name))
    {
       view.setUDAsSupport( value );
    }
    else if( "supportParameter".equals(name))
    {
       view.setParamsSupport( value );
    }
    else if ("UDF1 Tab Form Name".equals (name))
    {
       view.setUDFName (value, "UDF1 Tab Form Name");
    }
    else if ("UDF1 Tab MSG ID Text".equals (name))
    {
       // Message ID items are handed to the view with the Form Name string of the same tab.
       view.setUdfMessagePack (value, "UDF1 Tab Form Name");
    }
    else if ("UDF2 Tab Form Name".equals (name))
    {
       view.setUDFName (value, "UDF2 Tab Form Name");
    }
    else if ("UDF2 Tab MSG ID Text".equals (name))
    {
       view.setUdfMessagePack (value, "UDF2 Tab Form Name");
    }
    else if ("UDF3 Tab Form Name".equals (name))
    {
       view.setUDFName (value, "UDF3 Tab Form Name");
    }
    else if ("UDF3 Tab MSG ID Text".equals (name))
    {
       view.setUdfMessagePack (value, "UDF3 Tab Form Name");
    }
   }

   /******************************************************************************************
    * <br>Activity Method:             inputItemSet
    * <br>Activity Responsibilities:   called by Activity container when SetItem operation performed on an item
    * 
    * @param name item name
    * @param value item value
    ******************************************************************************************/
   protected void inputItemSet (final String name, final Object value)
   {
   }

   /******************************************************************************************
    * <br>Activity Method:             configurationLoaded
    * <br>Activity Responsibilities:   populate the rest of the property
    ******************************************************************************************/
   protected void configurationLoaded ()
   {
    // pass the configurationItems to the view
    view.setUDAsSupport(configurationItems.get("supportNamedUDA"));
    // This method is called from startup as well as by the container, so the same values can reach
    // the view more than once.
    view.setParamsSupport(configurationItems.get("supportParameter"));
    view.setUDFName (configurationItems.get ("UDF1 Tab Form Name"), "UDF1 Tab Form Name");
    view.setUdfMessagePack (configurationItems.get ("UDF1 Tab MSG ID Text"), "UDF1 Tab Form Name");
    view.setUDFName (configurationItems.get ("UDF2 Tab Form Name"), "UDF2 Tab Form Name");
    view.setUdfMessagePack (configurationItems.get ("UDF2 Tab MSG ID Text"), "UDF2 Tab Form Name");
    view.setUDFName (configurationItems.get ("UDF3 Tab Form Name"), "UDF3 Tab Form Name");
    view.setUdfMessagePack (configurationItems.get ("UDF3 Tab MSG ID Text"), "UDF3 Tab Form Name");
   }

   /**
    * set default values
    */
   private void setDefaultValues ()
   {
      // set the appName to the configurationItems
      configurationItems.put ("ApplicationName", "Customer_Application");
      // Both switches default to FALSE, so the NamedUDA and Parameter tabs stay off unless
      // configured. They are set through setConfigurationItem, unlike ApplicationName, which is
      // put straight into configurationItems.
      setConfigurationItem ("supportNamedUDA", Boolean.FALSE);
      setConfigurationItem ("supportParameter", Boolean.FALSE);
   }

}
