/*
 * An activity control that hosts a WorkCenterTemplateLibraryView panel and passes it the edited
 * object and the user-defined-form settings. The constructor adds the view's panel, docks it and
 * seeds the ApplicationName configuration item. When configuration is loaded, or a single item is
 * set, each form name and message id goes to the view, keyed by the matching form-name label. On
 * startup the edited object is read from the parent Form's "object" property, and shutdown
 * releases the view's resources.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.WorkCenterTemplateLibrary;
import com.talvaria.af.utility.FoundationVersion;

public final class WorkCenterTemplateLibraryEditor23 extends ActivityControl {

   /**
    * Created with the control and kept for its lifetime, because every lifecycle method below
    * delegates to it; field initializers run before the constructor body, so the view exists when
    * add is called.
    */
   private WorkCenterTemplateLibraryView view = new WorkCenterTemplateLibraryView();

   public WorkCenterTemplateLibraryEditor23() {
      super();
      add(view.getViewPn());
      setDock(5);  // docking style
      setLocation(0, 0);
      // Puts a default ApplicationName into the inherited configurationItems map at construction,
      // so the item has a value even if it is never configured.
      setDefaultValue();
   }

   @Override
   public String getBaseName() {
      // The base name omits the numeric suffix of the class name.
      return "WorkCenterTemplateLibraryEditor";
   }

   /**
    * Declares seven configurable items. Each of the three UDF tabs gets a form-name item, edited
    * with FormNamePropertyEditor, and a message-id item typed as Object and edited with
    * MessagePackAndIdEditor; ApplicationName has no custom editor and is not handled by
    * configurationItemSet or configurationLoaded.
    */
   public ItemDescriptor[] configurationDescriptors() {
      return new ItemDescriptor[] {
         ItemDescriptor.createItemDescriptor(this.getClass(), "UDF1 Tab Form Name", String.class, new Object[] {
            "shortDescription", "Name of the Form to display in the User Defined Form 1 tab in the editor.",
            "propertyEditorClass", FormNamePropertyEditor.class
         }),
         ItemDescriptor.createItemDescriptor(this.getClass(), "UDF1 Tab MSG ID Text", Object.class,
            new Object[] {
               "shortDescription", "MessageId for UDF1 Tab Text.",
               "propertyEditorClass", MessagePackAndIdEditor.class
         }),
         ItemDescriptor.createItemDescriptor(this.getClass(), "UDF2 Tab Form Name", String.class, new Object[] {
            "shortDescription", "Name of the Form to display in the User Defined Form 2 tab in the editor.",
            "propertyEditorClass", FormNamePropertyEditor.class
         }),
         ItemDescriptor.createItemDescriptor(this.getClass(), "UDF2 Tab MSG ID Text", Object.class,
            new Object[] {
               "shortDescription", "MessageId for UDF2 Tab Text.",
               "propertyEditorClass", MessagePackAndIdEditor.class
         }),
         ItemDescriptor.createItemDescriptor(this.getClass(), "UDF3 Tab Form Name", String.class, new Object[] {
            "shortDescription", "Name of the Form to display in the User Defined Form tab 3 in the editor.",
            "propertyEditorClass", FormNamePropertyEditor.class
         }),
         ItemDescriptor.createItemDescriptor(this.getClass(), "UDF3 Tab MSG ID Text", Object.class,
            new Object[] {
               "shortDescription", "MessageId for UDF3 Tab Text.",
               "propertyEditorClass", MessagePackAndIdEditor.class
         }),
         ItemDescriptor.createItemDescriptor(this.getClass(), "ApplicationName", String.class, new Object[] {
            "shortDescription", "Defines the Application Name."
         })      
      };
   }

   /**
    * No inputs are declared, and callers receive null rather than an empty array;
    * outputDescriptors below does the same.
    */
   public ItemDescriptor[] inputDescriptors() {
       return null;
   }

   public ItemDescriptor[] outputDescriptors() {
       return null;
   }

   public String getActivityDescription() {
      return FoundationVersion.getBuildInfo() + " WorkCenterTemplateLibrary Editor";
   }

   protected void startup() {
      // Only a Form parent is handled; under any other container the view gets no edited object.
      CContainer container = getParent();
      if (container instanceof Form) {
         // the editor has been loaded as a tab control.
         Object obj = ((Form)container).getProperty("object");
         // The instanceof check already rejects null, so a missing or differently typed "object"
         // property leaves the view unchanged.
         if ((obj != null) && (obj instanceof WorkCenterTemplateLibrary)) {
             WorkCenterTemplateLibrary object = (WorkCenterTemplateLibrary)obj;
             // refresh the editor with object
             view.setEditedObject(object);
         }
      }
   }

   protected void shutdown() {
       view.cleanup();
   }

   protected void updateAfterExecute() {
       // not needed
   }

   /**
    * Returns null because the control does no execution of its own; editing happens through the
    * view.
    */
   public Response activityExecute() {
       return null; // no-op
   }

   /**
    * Forwards one changed configuration item to the view. Message-id items pass the matching
    * form-name label rather than their own name, so the view pairs each message with its tab:
    * setting "UDF2 Tab MSG ID Text" calls setUdfMessagePack(value, "UDF2 Tab Form Name").
    * Unmatched names, ApplicationName included, are ignored.
    */
   protected void configurationItemSet(String name, Object value) {
      if ("UDF1 Tab Form Name".equals(name)){
          view.setUDFName(value, "UDF1 Tab Form Name");
      }
      else if ("UDF1 Tab MSG ID Text".equals(name)){
          view.setUdfMessagePack(value,"UDF1 Tab Form Name");
      }
      else if ("UDF2 Tab Form Name".equals(name)){
          view.setUDFName(value, "UDF2 Tab Form Name");
      }
      else if ("UDF2 Tab MSG ID Text".equals(name)){
          view.setUdfMessagePack(value,"UDF2 Tab Form Name");
      }
      else if ("UDF3 Tab Form Name".equals(name)){
          view.setUDFName(value, "UDF3 Tab Form Name");
      }
      else if ("UDF3 Tab MSG ID Text".equals(name)){
          view.setUdfMessagePack(value,"UDF3 Tab Form Name");
      }
   }

   /**
    * Nothing to do, since inputDescriptors declares no inputs.
    */
   protected void inputItemSet(String name, Object value) {
   }

   /**
    * Replays all six UDF items from configurationItems in tab order, form name before message id,
    * using the same labels as configurationItemSet, so a loaded configuration and single edits
    * reach the view the same way.
    */
   protected void configurationLoaded() {
      view.setUDFName(configurationItems.get("UDF1 Tab Form Name"),"UDF1 Tab Form Name");
      view.setUdfMessagePack(configurationItems.get("UDF1 Tab MSG ID Text"),"UDF1 Tab Form Name");
      view.setUDFName(configurationItems.get("UDF2 Tab Form Name"),"UDF2 Tab Form Name");
      view.setUdfMessagePack(configurationItems.get("UDF2 Tab MSG ID Text"),"UDF2 Tab Form Name");
      view.setUDFName(configurationItems.get("UDF3 Tab Form Name"),"UDF3 Tab Form Name");
      view.setUdfMessagePack(configurationItems.get("UDF3 Tab MSG ID Text"),"UDF3 Tab Form Name");
   }

   /**
    * Null here means the control declares no activity events.
    */
   protected String[] getActivityEvents() {
       return null;
   }
   private void setDefaultValue(){
        configurationItems.put("ApplicationName", "Customer_Application");
    }
}
