package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.ProductionLineTemplateLibrary;
import com.talvaria.af.utility.FoundationVersion;

/**
 * ActivityControl that hosts the production line template library view and forwards its UDF tab
 * settings to it. The edited object comes from the parent Form's "object" property at startup.
 */
public final class ProductionLineTemplateLibraryEditor23 extends ActivityControl
{
   /**
    * Created with the field, so the constructor can add its panel before anything else runs.
    */
   private ProductionLineTemplateLibraryView view  = new ProductionLineTemplateLibraryView ();

   public ProductionLineTemplateLibraryEditor23 ()
   {
      super ();
      // The view's panel is the only child added to this control.
      add (view.getViewPn ());

      // dock style 5: fill the parent
      setDock (5);
      setLocation (0, 0);

      // Runs last in the constructor. Only ApplicationName gets a default; the UDF items stay
      // unset until configuration is loaded.
      setDefaultValues();
   }

   /** <br>
    * <br>Activity Method:             getBaseName
    * <br>Activity Responsibilities:   the default editor panel name
    * 
    * @return static ActivityName = "ProductionLineTemplateLibraryEditor";
    */
   public String getBaseName ()
   {
      return ("ProductionLineTemplateLibraryEditor");
   }

   /** <br>
    * <br>Activity Method:             configurationDescriptors
    * <br>Activity Responsibilities:   associated properies to this activity
    * 
    * @return item description
    */
   public ItemDescriptor [] configurationDescriptors ()
   {
      // The item names here are the keys that configurationItemSet and configurationLoaded compare
      // against, so a rename has to be made in all three places. The UDF items are registered
      // under CarrierEditor23.class, and ApplicationName under this class.
      return (new ItemDescriptor [] {
      ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF1 Tab Form Name", String.class, new Object [] { "shortDescription",
            "Name of the Form to display in the User Defined Form 1 tab in the editor.", "propertyEditorClass", FormNamePropertyEditor.class }),
      ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF1 Tab MSG ID Text", java.lang.Object.class, new Object [] { "shortDescription",
            "MessageId for UDF1 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class }),
      ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF2 Tab Form Name", String.class, new Object [] { "shortDescription",
            "Name of the Form to display in the User Defined Form 2 tab in the editor.", "propertyEditorClass", FormNamePropertyEditor.class }),
      ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF2 Tab MSG ID Text", java.lang.Object.class, new Object [] { "shortDescription",
            "MessageId for UDF2 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class }),
      ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF3 Tab Form Name", String.class, new Object [] { "shortDescription",
            "Name of the Form to display in the User Defined Form tab 3 in the editor.", "propertyEditorClass", FormNamePropertyEditor.class }),
      ItemDescriptor.createItemDescriptor(CarrierEditor23.class, "UDF3 Tab MSG ID Text", java.lang.Object.class, new Object [] { "shortDescription",
            "MessageId for UDF3 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class }),
      // string
      ItemDescriptor.createItemDescriptor(this.getClass (), "ApplicationName", String.class,
            new Object [] { "shortDescription", "Defines the Application Name." }) });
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
      return (FoundationVersion.getBuildInfo () + " ProductionLineTemplateLibrary Editor");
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
      // Nothing happens unless the parent is a Form whose "object" property is a
      // ProductionLineTemplateLibrary. Any other parent or object leaves the view without an
      // edited object.
      CContainer parent = this.getParent ();
      if (parent instanceof Form)
      {
         Object obj = ((Form) parent).getProperty ("object");
         // is an object
         if (obj instanceof ProductionLineTemplateLibrary)
         {
            ProductionLineTemplateLibrary productionLineTemplateLib = (ProductionLineTemplateLibrary) obj;
            // set the edited object to the view
            view.setEditedObject (productionLineTemplateLib);
         }
      }
   }

   /** <br>
    * <br>Activity Method:             shutdown
    * <br>Activity Responsibilities:   called when Activity is being removed from a Container
    */
   protected void shutdown ()
   {
      // release the occupied resources
      // such as listener, etc.
      view.cleanup ();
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
      // Names are matched exactly. ApplicationName and any unknown name fall through with no
      // effect.
      if ("UDF1 Tab Form Name".equals (name))
      {
         view.setUDFName (value, "UDF1 Tab Form Name");
      }
      else if ("UDF1 Tab MSG ID Text".equals (name))
      {
         // Message ID items go to the view keyed by the matching Form Name string, and
         // configurationLoaded does the same.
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
      view.setUDFName (configurationItems.get ("UDF1 Tab Form Name"), "UDF1 Tab Form Name");
      // Whatever configurationItems holds for an item, including nothing, is passed straight to
      // the view.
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
   }
}
