/*
 * Runs a configured, stored subroutine script as this activity's business logic and lets the same
 * script declare the activity's input and output items. The first argument the script receives
 * selects its job: 1 or 2 asks for descriptor rows, and 3 runs the logic with a copy of the input
 * items and an empty output map. Execution goes through the base class's function set. Descriptor
 * requests load the script text from the server's subroutine manager and evaluate it in a fresh
 * script context. Most failures are logged or turned into error responses rather than thrown to
 * the caller.
 */
package com.talvaria.af.activity.subroutine;

import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Subroutine;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.Environment;
import com.allevia.compatibility.pnuts.Functions;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.Activity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.utility.FoundationVersion;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import pnuts.lang.Context;
import pnuts.lang.Pnuts;

public final class SubroutineActivity23 extends Activity {
   /**
    * Filled on the first getBuildInfo call and reused afterwards.
    */
   private static String buildInfo = null; // computed at runtime

   public static String getBuildInfo() {
      // Built from the package's specification and implementation versions. If reading them
      // throws, "unknown" is cached, so later calls do not retry. If the versions are merely
      // absent, the text contains "null" instead.
      if (buildInfo == null) {
         try {
            buildInfo = "Version "
               + SubroutineActivity23.class.getPackage()
                  .getSpecificationVersion()
               + " Build "
               + SubroutineActivity23.class.getPackage()
                  .getImplementationVersion();
         } catch (Throwable e) {
            buildInfo = "unknown";
            e.printStackTrace();
         } // try-catch
      } // if
      return buildInfo;
   }

   private static final String ACTIVITY_DESCRIPTION =
      "This is an activity that runs a subroutine to execute its business "
         + "logic. The subroutine is also responsible to specifiying its input "
         + "item and output item descriptors. The first argument passed to "
         + "the subroutine (1, 2, or 3) will determine if the subroutine "
         + "should return data desribing its input items (1), return data "
         + "describing its output items (2), or if it should run its business "
         + "logic (3). When the subroutine is asked to run "
         + "its business logic two additional arguments will be passed in to "
         + "the subroutine (a) input item Hashtable and "
         + "(b) output item HashMap. The subroutine can access its input items "
         + "from the input item Hashtable and it should set its output items "
         + "in the output item HashMap. The subroutine should return a Response object. ";

   private static final String BASE_NAME = "subroutineActivity";
   
   /**
    * Key in configurationItems for the subroutine to run; the allowed names come from the list
    * named by CFG_SUBROUTINE_LIST_NAME.
    */
   public static final String CFG_SUBROUTINE_NAME = "subroutine name";
   public static final String CFG_SUBROUTINE_LIST_NAME = "ActivitySubroutines";

   /**
    * Mode codes passed to the script as its first argument.
    */
   private static final Integer RETURN_INPUTS = Integer.valueOf(1); // subroutine should return inputs
   private static final Integer RETURN_OUTPUTS = Integer.valueOf(2); // subroutine should return outputs
   private static final Integer RUN_LOGIC = Integer.valueOf(3); // subroutine should run its business logic

   /**
    * Parallel to SHORT_NAMES: entry i here is the full class name for short name i, so both arrays
    * must keep the same length and order.
    */
   private static final String[] LONG_NAMES = new String[] {
      "java.lang.Integer",
      "java.lang.Long",
      "java.lang.String",
      "java.lang.Float",
      "java.lang.Double",
      "java.math.BigDecimal",
      "java.lang.Boolean",
      "com.allevia.compatibility.ui.Time"
   };

   private static final String[] SHORT_NAMES = new String[] {
     "int",
     "long",
     "string",
     "float",
     "double",
     "bigdecimal",
     "boolean",
     "time"
   };

   public SubroutineActivity23() {
      super();
      setDefaultValue();
   } // SubroutineActivity23

   private void setDefaultValue() {
      // Gives ApplicationName a default at construction; loaded configuration can overwrite it.
      setConfigurationItem("ApplicationName", "Customer_Application");
   } // setDefaultValue

   // START OF METHODS REQUIRED BY Activity CLASS.
   public Response activityExecute() {
      Response result = null;
     
      String subroutineName = (String)configurationItems.get(CFG_SUBROUTINE_NAME);
      
      // A missing or empty subroutine name gives an error response instead of an exception.
      if (subroutineName == null || subroutineName.length() == 0) {
         result = new Response();        
         result.addError(new com.allevia.compatibility.client.Error(
            new IllegalStateException("Cannot execute SubroutineActivity without configuring a subroutine"),
            serverImpl
         ));
      } else {
         try {            
            // The script gets a shallow clone of the input table, so adding or removing entries
            // does not change inputItems. The outputs map starts empty and is filled by the
            // script.
            HashMap outputs = new HashMap();
            Hashtable inputs = (Hashtable) inputItems.clone();
            // getFunctions returns null after logging if the base class fails. The resulting
            // NullPointerException is caught below and becomes an error response.
            Object obj = getFunctions().subroutine(subroutineName,RUN_LOGIC,inputs,outputs);
            if (obj instanceof com.allevia.compatibility.client.Response) {
               result = (com.allevia.compatibility.client.Response) obj;
               // Outputs are copied only when the script reports success; a failed Response is
               // returned as is and its outputs are dropped.
               if (result.isOk()) {
                  // set the output items
                  Object[] outputNames =  outputs.keySet().toArray();
                  for (int i = 0; i < outputNames.length; i++) {                  
                     // A non-String key stops the copy with a new error response. Outputs already
                     // set from keys visited earlier stay set, and the HashMap's visiting order is
                     // unspecified.
                     if (!(outputNames[i] instanceof String)) {
                        result = new Response();        
                        result.addError(new com.allevia.compatibility.client.Error(
                           new IllegalArgumentException("Output Item keys must be of type String"),
                           serverImpl
                        ));
                        return result;
                     }
                     Object val = outputs.get(outputNames[i]);
                     setOutputItem((String)outputNames[i],val);
                  }
               }
            } else {
               // Any return value that is not a Response, null included, is reported as an error.
               result = new Response();        
               result.addError(new com.allevia.compatibility.client.Error(
                  new IllegalStateException("Subroutine must return a Response object"),
                  serverImpl
               ));
            }
         } catch (Exception e) {
            // Exceptions from the script call or from setOutputItem become an error response that
            // carries the exception.
            result = new Response();        
            result.addError(new com.allevia.compatibility.client.Error(
               e,
               serverImpl
            ));               
         }         
      }
      return result;
   } // activityExecute
   
   public ItemDescriptor[] configurationDescriptors() {
      // The subroutine-name item offers only names from the ActivitySubroutines list. If that list
      // cannot be read, its enumeration is empty.
      return new ItemDescriptor[] {
         
         ItemDescriptor.createItemDescriptor(SubroutineActivity23.class, CFG_SUBROUTINE_NAME,
            String.class, new Object[] { 
               "enumerationValues", getEnumList(CFG_SUBROUTINE_LIST_NAME),
               "shortDescription", "The name of the subroutine to execute" 
         }),
         
         ItemDescriptor.createItemDescriptor(this.getClass(), "ApplicationName", String.class, new Object[] {
                "shortDescription", "Defines the Application Name."
         })         
      };
   } // configurationDescriptors

   /**
    * No reaction is needed here: the subroutine name is read fresh on each execute and each
    * descriptor request.
    */
   protected void configurationItemSet(String cfgItemName, Object value) {
   }

   protected void configurationLoaded() {
   } // configurationLoaded
   
   /**
    * Each call evaluates the script in a new package and context with the custom class loader, and
    * binds arg1 to the mode code. On any exception it logs and returns null, which getDescriptors
    * treats as having no descriptors.
    */
   private Object executeScript(String script, int step) {
      Object result = null;
      
      try {
         pnuts.lang.Package pnutsPackage = new pnuts.lang.Package("facPackage",null);
         Context cntx = new pnuts.lang.Context(pnutsPackage);         
         ClassLoader cl = Environment.getCustomClassLoader();
         cntx.setClassLoader(cl);
         pnutsPackage.set("arg1".intern(),step, cntx);
         result = Pnuts.eval(script, cntx);         
      } catch (Exception e) {
         EventLog.logException(e, this, "executeScript");
      }
      
      return result;
   }
   
   public String getActivityDescription() {
      // Appends the build info from FoundationVersion, not from this class's getBuildInfo.
      return ACTIVITY_DESCRIPTION + " (build number " + 
         FoundationVersion.getBuildInfo() + ")";
   } // getActivityDescription

   public String[] getActivityEvents() {
      return new String[] {};
   } // getActivityEvents

   public String getBaseName() {
      return BASE_NAME;
   } // getBaseName

   /**
    * Maps a short type name, ignoring case, to its full class name; for example "Time" becomes
    * com.allevia.compatibility.ui.Time. Any other text goes to Class.forName unchanged, so full
    * class names also work. An unknown name is logged and yields null.
    */
   private Class getClass(String type) {
      Class result = null;
      String clz = type;
      
      int limit = SHORT_NAMES.length;
      for (int i = 0; i < limit; i++) {     
         if (SHORT_NAMES[i].equalsIgnoreCase(clz)) {
            clz = LONG_NAMES[i];
            break;
         }
      }
      
      try {
         result = Class.forName(clz);
      } catch (Exception e) {
         EventLog.logException(e, this, "getClass");
      }

      return result;
   }
   
   /**
    * Expects the script to return an array of rows, each holding a name, a type name and a short
    * description. For example, the row {"count", "int", "Items processed"} gives a descriptor
    * named count of type java.lang.Integer.
    */
   private ItemDescriptor[] getDescriptors(boolean getInputDescriptors) {
      ItemDescriptor[] result = new ItemDescriptor[] {};
      
      String subroutineName = (String)configurationItems.get(CFG_SUBROUTINE_NAME);
      
      // Without a configured subroutine the activity has no input or output items.
      if (subroutineName != null && subroutineName.length() != 0) {
         Object obj = null;         
         Integer firstArg = RETURN_OUTPUTS;
         
         // Input requests pass 1 and output requests pass 2.
         if (getInputDescriptors) {
            firstArg = RETURN_INPUTS;
         } else {
            firstArg = RETURN_OUTPUTS;
         }
         
         try {    
            String script = getSubroutineScript(subroutineName);
            obj = executeScript(script,firstArg);

            // A result that is not an Object[], including null from a failed script, leaves the
            // empty array.
            if (obj instanceof Object[]) {
               Object[] rows = (Object[]) obj;
               result = new ItemDescriptor[rows.length];
               for (int i = 0; i < rows.length; i++) {
                  if (rows[i] instanceof Object[]) {
                     
                     String name = (String)((Object[])rows[i])[0];
                     String clazz = (String)((Object[])rows[i])[1];
                     String sd = (String)((Object[])rows[i])[2];
                     Class c = getClass(clazz);
                     result[i] = ItemDescriptor.createItemDescriptor(SubroutineActivity23.class, name,
                        c, new Object[] { "shortDescription", sd });
                  } else {
                     // One malformed row discards every descriptor: the catch below logs it and
                     // returns an empty array.
                     throw new IllegalArgumentException("Descriptor row " + i + " is not an array");
                  }
               }
            }
         } catch (Exception e) {
            EventLog.logException(e, this, "getDescriptors");             
            System.err.println("Exception return trying to fetch " +
             ((getInputDescriptors) ? "inputs" : "outputs") +
             " from subroutine: " + subroutineName);
            System.out.println(">>>>  " + e);
            result = new ItemDescriptor[] {};
         }
      }
   
      return result;
   }
      
   /**
    * Builds a flat array of triples (value, UI string, long description) led by an empty entry so
    * the item can be left unset. For subroutines A and B the nine entries are "", "", null, A, A,
    * null, B, B, null. A missing list or any read failure gives an empty array.
    */
   private Object[] getEnumList(String listName) {
      try {
         DsList dsList = getList(listName);
      
         if (dsList != null) {
            List list = dsList.getItems();
            int length = list.size();
            Object[] enums = new Object[length * 3 + 3];
            enums[0] = ""; // enumeration value
            enums[1] = "";  // short UI string
            enums[2] = null; // longDescription
            for (int i = 0; i < length; i++) {
               // Each list item is cast to Subroutine; an item of another type throws, which is
               // logged and gives the empty array.
               Subroutine sub = (Subroutine) list.get(i);
               enums[(i * 3) + 3] = sub.getName(); // enumeration value
               enums[(i * 3) + 4] = sub.getName(); // short UI string
               enums[(i * 3) + 5] = null; // longDescription
            }

            return enums;
         }
      } catch (Exception e) {         
         EventLog.logException(e, this, "getEnumList(" + listName + ")");
      }

      return new Object[] {};
   } // getEnumList
   
   /**
    * Exceptions from the base class are logged and give null; callers must handle null.
    */
   protected Functions getFunctions() {
      Functions result = null;
      try {
         result = super.getFunctions();
      } catch (Exception e) {
         EventLog.logException(e, this, "getFunctions");
      }

      return result;
   } // getFunctions

   /**
    * Looks the list up by name in the default server's list manager; failures are logged and give
    * null.
    */
   private DsList getList(String listName) {
      DsList result = null;

      try {
         result = (DsList) (Object) ServerImpl.getDefaultServer().getListManager().getObject(listName);
      } catch (Exception e) {
         EventLog.logException(e, this, "getList");
      }

      return result;
   } // getList
   
   /**
    * Unlike the other lookups, an unknown name throws here; getDescriptors catches and logs it.
    */
   private String getSubroutineScript(String subroutineName) throws Exception {
      String result = null;
      Subroutine subroutine = (Subroutine) (Object) ServerImpl.getDefaultServer().getSubroutineManager().getObject(subroutineName);
      
      if (subroutine != null) {
         result = subroutine.getSubroutine();
      } else {
         throw new IllegalArgumentException("No subroutine named: " + subroutineName);
      }
      return result;
   }

   public ItemDescriptor[] inputDescriptors() {
      // Every call re-runs the stored script, so descriptors follow the current script text and
      // configuration.
      return getDescriptors(true);
   } // inputDescriptors
   
   protected void inputItemSet(String name, Object value) {
   }

   public ItemDescriptor[] outputDescriptors() {
      return getDescriptors(false);
   } // outputDescriptors

   public void shutdown() {
   } // shutdown

   public void startup() {
   } // startup

} // class
