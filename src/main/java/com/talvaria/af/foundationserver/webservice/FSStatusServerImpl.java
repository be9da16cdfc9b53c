package com.talvaria.af.foundationserver.webservice;

import com.allevia.compatibility.client.AbstractClient;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.FSMConfigurationItem;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.MeasuredValueFormat;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.StateProxy;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.Activity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.NullContainer;
import com.talvaria.af.foundationserver.IOperationProvider;
import com.talvaria.af.foundationserver.TagInfo;
import com.talvaria.eventmanager.EventManager;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;
import com.talvaria.eventmanager.sheet.EventComponent;
import com.talvaria.eventmanager.sheet.EventContainer;
import com.talvaria.eventmanager.sheet.EventSheet;
import com.talvaria.eventmanager.ws.UserService;
import com.talvaria.scales.Range;
import com.talvaria.transactiongrouping.UserTransaction;
import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Serves status queries for the activities found in the current event sheet, looked up by their
 * container name. The first argument of every public method picks the activity; an unknown name is
 * logged and answered with null.
 */
public class FSStatusServerImpl extends UserService implements FSStatusService
{
   /**
    * Short text reported for a null value. Its XML form is "<null/>".
    */
   private static final String NULL = "<null>";
   private static final String DSLIST_NAME = "XSTREAM_FILTER";

   /**
    * Set as a side effect of the first getMap call and not refreshed afterwards.
    */
   private EventSheet eventSheet = null;         // cached
   /**
    * Built once by getMap and then reused; null only until the first lookup.
    */
   private Hashtable<String, IOperationProvider> fsMap = null;
   private Hashtable<String, IOperationProvider> phserverMap = null; // not yet used
   private com.thoughtworks.xstream.XStream xstream;

   /**
    * Constructs a FSStatusServerImpl.
    */
   public FSStatusServerImpl()
   {
   }

   /*////////////////////////////////////////////////////////////////////
   // Accessor methods
   ////////////////////////////////////////////////////////////////////*/

   /**
    * Returns the Foundation Server impl by the specified name.
    *
    * @param fsName   the name of the Foundation Server impl to find
    * @return the impl if found in the common registry, else null
    */
   private IOperationProvider getFoundationServer(String fsName)
   {
      // Hashtable rejects null keys, so a null fsName throws NullPointerException here rather than
      // returning null.
      return getMap().get(fsName);
   }

   /**
    * Gets a hashtable of Foundation Servers based on their name in the Map.
    *
    * @return the registry
    */
   private synchronized Hashtable<String, IOperationProvider> getMap()
   {
      // The registry is built once and kept even when empty. A missing event manager or sheet on
      // the first call leaves an empty map for the life of this object. The method is synchronized
      // so concurrent first calls build only one map.
      if (fsMap == null)
      {
         EventManager eventManager = EventManager.getEventManager();
         fsMap = new Hashtable<String, IOperationProvider>();

         if (eventManager != null)
         {
               eventSheet = eventManager.getEnvironment().getCurrentEventSheet();
               if(eventSheet != null)
               {
                  EventContainer eventContainer = null;
                  EventComponent[] children = eventSheet.getChildren();

                  // get the activity events container
                  for(int i = 0; i < children.length; i++)
                  {
                     // Only the first child named "ActivityEvents" (case ignored) that is an
                     // EventContainer is searched. Later matches are ignored.
                     if("ActivityEvents".equalsIgnoreCase(children[i].getName()) &&
                        (Object)children[i] instanceof EventContainer)
                     {
                        eventContainer = (EventContainer)(Object)children[i];
                        break;
                     }
                  }

                  if(eventContainer != null)
                  {
                     children = eventContainer.getChildren();
                     for(int i = 0; i < children.length; i++)
                     {
                        if(children[i] instanceof ActivityEventContainer)
                        {
                           ActivityEventContainer aec = (ActivityEventContainer)children[i];
                           Activity activity = aec.getActivity();
                           // Activities that are not IOperationProvider are not registered. Every
                           // registered value is therefore an Activity, which the casts in
                           // getConfiguration rely on.
                           if(activity instanceof IOperationProvider)
                           {
                              // Two containers with the same name leave only the later one in the
                              // map.
                              fsMap.put(aec.getName(), (IOperationProvider)activity);
                           }
                        }
                     }
                  }
               }
         }
      }

      return fsMap;
   }

   /*////////////////////////////////////////////////////////////////////
   // Public interface methods implementation
   ////////////////////////////////////////////////////////////////////*/

   private boolean isSimpleObject(Object o)
   {         
	      // Values of these types are written inline by objectData rather than through XStream.
	      // Any other type, including Character, goes through objectToXml.
	      return o.getClass().isPrimitive() ||
	             o instanceof Number ||
	             o instanceof String ||
	             o instanceof Boolean;
   }
   
   /**
    * Returns the short (toString) and long (XML) representations of the object.
    */
   private String[] objectData(Object o)
      throws Exception
   {
	     // Index 0 holds the short toString form and index 1 the XML form. For example, Integer 5
	     // gives "5" and "<java.lang.Integer>5</java.lang.Integer>".
	     String[] result = new String[2]; 
	     if(o == null)
         {
            result[0] = NULL;
            result[1] = "<null/>";
         }
         else if (isSimpleObject(o))
         {
            String cname = o.getClass().getName();
            result[0] = o.toString();
            result[1] = "<" + cname + ">" + escapeXml(o.toString()) + "</" + cname + ">";
         }
         else
         {
            result[0] = o.toString();
            result[1] = objectToXml(o);
         }

         return result;
   }   
   
   /**
    * Escapes the characters that may not appear unescaped in XML text.
    */
   private static String escapeXml(String s)
   {
      return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
   }

   /**
    * 
    * @param o non-null reference
    */
   private synchronized String objectToXml(Object o)
   {
      // The XStream instance and its omitted fields are set up on the first call only. Later
      // changes to the filter list therefore have no effect on this object.
      String retVal = null;
      if (xstream == null)
      {
    	 xstream = new com.thoughtworks.xstream.XStream();
         // The entries from the filter list are applied before the fixed exclusions below.
         omitFields();

         // These fields are left out of the XML so that environment, server and listener
         // references are not serialized along with the value.
         xstream.omitField(Activity.class, "configurationItems");
         xstream.omitField(Activity.class, "environment");
         xstream.omitField(Activity.class, "inputItems");
         xstream.omitField(Activity.class, "lastResponse");
         xstream.omitField(Activity.class, "outputItems");
         xstream.omitField(Activity.class, "parent");
         xstream.omitField(Activity.class, "serverImpl");
         xstream.omitField(Activity.class, "functions");
         xstream.omitField(Activity.class, "parentRuntimeStep");
         xstream.omitField(Keyed.class, "transition_listeners");
         xstream.omitField(AbstractClient.class, "listeners");
         xstream.omitField(AbstractClient.class, "server");
         xstream.omitField(com.allevia.compatibility.client.Error.class, "server");
         xstream.omitField(Filter.class, "server");
         xstream.omitField(MeasuredValue.class, "server");
         xstream.omitField(MeasuredValueFormat.class, "server");
         xstream.omitField(NullContainer.class, "environment");
         xstream.omitField(UserTransaction.class, "server");
         xstream.omitField(Range.class, "server");
      }

      // A serialization failure does not propagate. It is returned as an element named after the
      // exception class, with the message as text.
      try
      {
         retVal = xstream.toXML(o);
      }
      catch (Exception e)
      {
         String cname = e.getClass().getName();
         retVal = "<" + cname + ">" + e.getMessage() + "</" + cname + ">";
      }

      return retVal;
   }

   /**
    * Omits the fields listed as "fieldName=className" entries in the filter list.
    */
   private void omitFields()
   {
      // If no list has this name, nothing is added from configuration.
      DsList lst = getFunctions().getList(DSLIST_NAME);
      if (lst != null)
      {
         Vector items = (Vector)lst.getItems();
         for (int i = 0; i < items.size(); i++)
         {
            try
            {
               String fieldNameDelClassname  = items.get(i).toString().trim();
               // Each entry has the form "fieldName=className", for example
               // "listeners=java.util.Observable". A value of index > 0 requires a non-empty field
               // name, so entries without '=' or starting with '=' are skipped.
               int index = fieldNameDelClassname.indexOf('=');
               if (index > 0)
               {
                  String fieldName = fieldNameDelClassname.substring(0,index);
                  // If the class cannot be loaded, an exception is thrown and only this entry is
                  // dropped.
                  Class<?> declaringClass = Class.forName(fieldNameDelClassname.substring(index+1));
                  xstream.omitField(declaringClass, fieldName);
               }
            }
            catch (Exception e)
            {
               // skip entries that can't be applied
            }
         }
      }
   }

   /**
    * Returns null both for an unknown server and for a server with no function names. An empty
    * array is never returned.
    */
   public String[] getFunctionNames(String fsName)
   {
      String[] names = null;
      IOperationProvider fsServer = getFoundationServer(fsName);

      if (fsServer != null)
      {
         ArrayList nAry = fsServer.getFunctionNames();
         if (nAry != null && nAry.size() > 0)
         {
            names = new String[nAry.size()];
            nAry.toArray(names);
         }
      }
      else
      {
         EventLog.writeError("getFunctionHistory called on unknown fsName (" +
                             fsName + ")");
      }

      return names;
   }

   /**
    * Returns one entry per configuration descriptor, in descriptor order. The className stays null
    * when a value is null.
    */
   public FSWData[] getConfiguration(String fsName)
   {
      IOperationProvider fsServer = getFoundationServer(fsName);
      if (fsServer == null)
      {
         EventLog.writeError("getConfiguration called on unknown fsName (" +
                             fsName + ")");
         return null;
      }
      // The cast holds because getMap registers only Activity instances.
      ItemDescriptor[]  iaDes = ((Activity)fsServer).configurationDescriptors();
      FSWData[] result = new FSWData[iaDes.length];

      for (int i = 0; i < iaDes.length; i++)
      {
         String itemName = iaDes[i].getName();
         Object value = ((Activity)fsServer).getConfigurationItem(itemName);
         result[i] = new FSWData();
         result[i].setName(itemName);
         if (value != null)
         {
             result[i].setClassName(value.getClass().getName());
         }
         try
         {
            String[] objectData = objectData(value);
            result[i].setShortValue(objectData[0]);
            result[i].setLongValue(objectData[1]);
         }
         catch (Exception e)
         {
            result[i].setShortValue( e.getClass().getName());
            result[i].setLongValue(e.getMessage());
         }
      }

      return result;
   }
   
   /**
    * Reads the state under the first relationship of type 1 in the "StateProxy" configuration. If
    * no item has that type, null is passed as the model name. Exceptions propagate to the caller's
    * catch.
    */
   private String getStateProxyVariableState(StateProxy stateProxy)
   {
       String ModelNameOfRole = null;
       Vector fMConfigurationItemV = UserService.getFunctions().getFSMConfigurationByName("StateProxy").getConfigurationItems();       
       
       for(Object fMConfigurationItemObj:fMConfigurationItemV)
       {
    	   FSMConfigurationItem fMConfigurationItem=(FSMConfigurationItem)fMConfigurationItemObj;
           if(1 == fMConfigurationItem.getFSMRelationshipType())
           {
               ModelNameOfRole = fMConfigurationItem.getFSMRelationshipName();
               break;
           }
       }
       
       return stateProxy.getCurrentStateName(ModelNameOfRole);
   }  

   /**
    * Returns the runtime functions data context for the given application.
    *
    * @param fsName   the name of the Foundation Server
    * @param applicationName   the name of the application
    * @return applicationName's runtime functions data context
    */
   public FSWData[] getDataContext(String fsName, String applicationName)
   {
      // Returns null for an unknown server, for a response that is not ok, or for an empty map.
      // Entry order follows the map's iteration order.
      IOperationProvider fsServer;          // cached
      FSWData[] result = null;
      fsServer = getFoundationServer(fsName);
      if (fsServer != null)
      {
         Response resp = fsServer.getAllContextVariableForFunction(applicationName);

         if (resp.isOk())
         {
            HashMap hMap = (HashMap)resp.getResult();
            if (hMap != null && hMap.size() > 0)
            {
               String[] keys = new String[hMap.size()];
               Object[] objs = hMap.keySet().toArray();
               for (int i = 0; i < objs.length; i++)
               {
                  keys[i] = (String)objs[i];
               }

               result = new FSWData[keys.length];
               for (int i = 0; i < keys.length; i++)
               {
                  result[i] = new FSWData();
                  result[i].setName(keys[i]);
                  Object value = hMap.get(keys[i]);
                  if (value != null)
                  {
                      result[i].setClassName(value.getClass().getName());
                  }
                  try
                  {
                     // The XML form is computed before the state lookup. A failure in either
                     // replaces both the short and the long value with the exception data.
                     String[] objectData = objectData(value);
                     // check if it is the stateproxy
                     if (value instanceof StateProxy)
                     {
                    	 // For a state proxy, the short value is the current state name instead of
                    	 // toString. The long value remains the XML form.
                    	 String currentStateName = getStateProxyVariableState((StateProxy)value);
                         result[i].setShortValue(currentStateName);
                     }
                     else
                     {
                    	result[i].setShortValue(objectData[0]);
                     }
                     result[i].setLongValue(objectData[1]);
                  }
                  catch (Exception e)
                  {
                     result[i].setShortValue(e.getClass().getName());
                     result[i].setLongValue(e.getMessage());
                  }
               }
            }
         }
      }
      else
      {
         EventLog.writeError("getDataContext called on unknown fsName (" +
                             fsName + ")");
      }

      return result;
   }

   /**
    * Returns the function step history of the given function.
    *
    * @param fsName   the name of the Foundation Server
    * @param functionName   the name of the function to get
    * @return the function name's step history
    */
   public FSWStepHistory[] getFunctionHistory(String fsName, String functionName)
   {
      IOperationProvider fsServer = getFoundationServer(fsName);
      if (fsServer != null)
      {
         // Pass-through calls; the server's result is returned unchanged, including null.
         return fsServer.getFunctionStepHistory(functionName);
      }
      else
      {
         EventLog.writeError("getFunctionHistory called on unknown fsName (" +
                             fsName + ")");
      }

      return null;
   }

   /**
    * Returns the function messages of the given function.
    *
    * @param fsName   the name of the Foundation Server
    * @param functionName   the name of the function to get
    * @return the function name's message data
    */
   public FSWMessageData getFunctionMessages(String fsName, String functionName)
   {
      IOperationProvider fsServer = getFoundationServer(fsName);
      if (fsServer != null)
      {
         return fsServer.getFunctionMessageData(functionName);
      }
      else
      {
         EventLog.writeError("getFunctionMessages called on unknown fsName (" +
                             fsName + ")");
      }

      return null;
   }

   /**
    * Describes the functions and their status.
    *
    * @param fsName   the name of the Foundation Server
    * @return the function.
    */
   public FSWFunctionStatus[] getFunctionsStatus(String fsName)
   {
      IOperationProvider fsServer = getFoundationServer(fsName);
      if (fsServer != null)
      {
         return fsServer.getFunctionsStatus();
      }
      else
      {
         EventLog.writeError("getFunctionsStatus called on unknown fsName (" +
                             fsName + ")");
      }

      return null;
   }

   /**
    * Returns statistics information of a function.
    *
    * @param fsName   the name of the Foundation Server
    * @param functionName   the name of the function to check
    * @return the function statistics
    */
   public FSWFunctionStatistics[] getFunctionStatistics(String fsName, String functionName)
   {
      IOperationProvider fsServer = getFoundationServer(fsName);
      if (fsServer != null)
      {
         return fsServer.getFunctionStatistics(functionName);
      }
      else
      {
         EventLog.writeError("getFunctionStatistics called on unknown fsName (" +
                             fsName + ")");
      }

      return null;
   }

   /**
    * Reads the requested live tag data.
    *
    * @param fsName   the name of the Foundation Server
    * @param functionName   the name of the function to check
    * @param tagsLevel   the level to the target tags
    * @param requestedTagsData   the set of requested tags' data
    * @param timeout   break the request execution time by the given timeout, breaking is disabled if timeout <= 0
    * @return the read live tags' data
    */
   public FSWTagInfo[] readLiveData(String fsName, String functionName,
                                    int tagsLevel, String[] requestedTagsData,
                                    long timeout)
   {
      IOperationProvider fsServer = getFoundationServer(fsName);

      // A null function name is rejected here without calling the server. The log labels tagsLevel
      // as groupIndex, which is its name in FSStatusService.
      if (fsServer != null && functionName != null)
      {
         ArrayList results = fsServer.readLiveData(functionName, tagsLevel,
                                                   requestedTagsData, timeout);

         return FSWUtilities.convert(results);
      }
      else
      {
         EventLog.writeError("FSStatusServerImpl::readLiveData: fsName=" + fsName +
                             " functionName=" + functionName +
                             " groupIndex=" + tagsLevel);
      }

      return null;
   }

   /**
    * Reads the requested live tag data.
    *
    * @param fsName   the name of the Foundation Server
    * @param variableName   the name of the variable to check
    * @param requestedTagsData   the set of requested tags' data
    * @param timeout   break the request execution time by the given timeout, breaking is disabled if timeout <= 0
    * @return the read live tags' data
    */
   public FSWTagInfo[] readLiveData(String fsName, String variableName,
                                    String[] requestedTagsData, long timeout)
   {
      IOperationProvider fsServer = getFoundationServer(fsName);

      // A null variable name is rejected without calling the server.
      if (fsServer != null && variableName != null)
      {
         ArrayList results = fsServer.readLiveData(variableName,
                                           requestedTagsData, timeout);

         return FSWUtilities.convert(results);
      }
      else
      {
         EventLog.writeError("FSStatusServerImpl::readLiveData: fsName=" + fsName +
                             " applicationName=" + variableName);
      }

      return null;
   }

   /**
    * Writes live data to the given tags
    *
    * @param fsName   the name of the Foundation Server
    * @param functionName   the name of the function to check
    * @param tagLevel   the level to the target tags
    * @param writeTagsData   the set of tags' data to write
    * @param timeout   break the request execution time by the given timeout, breaking is disabled if timeout <= 0
    * @return the written live tags' data
    */
   public FSWTagInfo[] writeLiveData(String fsName, String functionName,
                                     int tagLevel, FSWTagInfo[] writeTagsData,
                                     long timeout)
   {
      IOperationProvider fsServer = getFoundationServer(fsName);

      // A null function name or null tag data is rejected before conversion.
      if (fsServer != null && functionName != null && writeTagsData != null)
      {
         // convert web service data to generic tagInfo data
         ArrayList tagInfoList = FSWUtilities.convert(writeTagsData);

         // check to make sure conversion took place
         if (tagInfoList != null)
         {
            ArrayList results = fsServer.writeLiveData(functionName, tagLevel,
                                                       tagInfoList, timeout);

            return FSWUtilities.convert(results);
         }
         else
         {
            EventLog.writeError("FSStatusServerImpl::writeLiveData called on invalid data");
         }
      }
      else
      {
         EventLog.writeError("FSStatusServerImpl::writeLiveData: fsName=" + fsName +
                             " functionName=" + functionName +
                             " groupIndex=" + tagLevel);
      }

      return null;
   }

   /**
    * Writes live data to the given tags
    *
    * @param fsName   the name of the Foundation Server
    * @param functionName   the name of the function to check
    * @param writeTagsData   the set of tags' data to write
    * @param timeout   break the request execution time by the given timeout, breaking is disabled if timeout <= 0
    * @return the written live tags' data
    */
   public FSWTagInfo[] writeLiveData(String fsName, String functionName,
                                     FSWTagInfo[] writeTagsData, long timeout)
   {
      IOperationProvider fsServer = getFoundationServer(fsName);

      // Same checks as the tag-level overload. Only the server call differs.
      if (fsServer != null && functionName != null && writeTagsData != null)
      {
         // convert web service data to generic TagInfo data
         ArrayList tagInfoList = FSWUtilities.convert(writeTagsData);

         // check to make sure conversion took place
         if (tagInfoList != null)
         {
            ArrayList results = fsServer.writeLiveData(functionName, tagInfoList,
                                                       timeout);

            return FSWUtilities.convert(results);
         }
         else
         {
            EventLog.writeError("FSStatusServerImpl::writeLiveData called on invalid data");
         }
      }
      else
      {
         EventLog.writeError("Error on writeLiveData: fsName=" + fsName +
                             " applicationName=" + functionName);
      }

      return null;
   }

   /**
    * Returns a TagInfo array that describes all the tags from the specified application.
    * If the application doesn't exist or errors occurred, returns null.
    *
    * @param fsName   the name of the Foundation Server
    * @param applicationName   the name of the application to check
    * @return the tag info
    */
   public FSWTagInfo[] getApplicationTagInfo(String fsName, String applicationName)
   {
      FSWTagInfo[] results = null;
      IOperationProvider fsServer = getFoundationServer(fsName);

      if (fsServer != null)
      {
         TagInfo[] tagInfo = fsServer.getApplicationTagInfo(applicationName);
         // An empty tag list from the server is returned as null, not as an empty array.
         if (tagInfo != null && tagInfo.length > 0)
         {
            results = new FSWTagInfo[tagInfo.length];

            for (int i=0; i<tagInfo.length; i++)
            {
               results[i] = FSWUtilities.convert(tagInfo[i]);
            }
         }
      }
      else
      {
         EventLog.writeError("getApplicationTagInfo called on unknown " +
                             "fsName (" + fsName + ")");
      }

      return results;
   }

   /**
    * Returns a TagInfo array that describes all the tags from the specified
    * application that can be read. Input, output and store are the
    * access types that can be read. If the application doesn't exist or
    * errors occurred, returns null.
    *
    * @param fsName   the name of the Foundation Server
    * @param applicationName   the name of the application to check
    * @return the tag info
    */
   public FSWTagInfo[] getRwTagInfo(String fsName, String applicationName)
   {
      FSWTagInfo[] results = null;
      IOperationProvider fsServer = getFoundationServer(fsName);

      if (fsServer != null)
      {
         TagInfo[] tagInfo = fsServer.getRwTagInfo(applicationName);
         // An empty result is returned as null, as in getApplicationTagInfo.
         if (tagInfo != null && tagInfo.length > 0)
         {
            results = new FSWTagInfo[tagInfo.length];

            for (int i=0; i<tagInfo.length; i++)
            {
               results[i] = FSWUtilities.convert(tagInfo[i]);
            }
         }
      }
      else
      {
         EventLog.writeError("getRwTagInfo called on unknown " +
                             "fsName (" + fsName + ")");
      }

      return results;
   }

   /**
    * Returns a TagInfo array that describes all trigger tags from the
    * specified application. All tags that return true when
    * <code>TagInfo.isTriggerTag()</code> is called are triggers. If the
    * application doesn't exist, or errors occurred, returns null.
    *
    * @param fsName   the name of the Foundation Server
    * @param applicationName   the name of the application to check
    * @return the tag info
    */
   public FSWTagInfo[] getTriggerTagInfo(String fsName, String applicationName)
   {
      FSWTagInfo[] results = null;
      IOperationProvider fsServer = getFoundationServer(fsName);

      if (fsServer != null)
      {
         TagInfo[] tagInfo = fsServer.getTriggerTagInfo(applicationName);
         // An empty result is returned as null, as in getApplicationTagInfo.
         if (tagInfo != null && tagInfo.length > 0)
         {
            results = new FSWTagInfo[tagInfo.length];

            for (int i=0; i<tagInfo.length; i++)
            {
               results[i] = FSWUtilities.convert(tagInfo[i]);
            }
         }
      }
      else
      {
         EventLog.writeError("getTriggerTagInfo called on unknown " +
                             "fsName (" + fsName + ")");
      }

      return results;
   }
}
