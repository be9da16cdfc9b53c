/*
 * An activity control that monitors the ActivitySets of one Foundation Object over a JGroups
 * cluster. startup reads the configuration items, loads the target object and the DsList that
 * holds the channel configuration, and obtains the FS20MessageClient. It registers itself as the
 * client's function event listener and starts a daemon thread that waits for the connection and
 * then requests the active function list. The listener callbacks then drive FS20FOMonitorView: the
 * function-to-ActivitySet name map fills the list and starts a requestor thread for runtime info,
 * the full runtime map stops that thread, and step events for the target are forwarded one by one.
 */
package com.talvaria.af.monitor;

import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.common.DsListSelector;
import com.talvaria.af.common.FOEditorSupport;
import com.talvaria.af.common.Helper;
import com.talvaria.af.messaging.ActivitySetRuntimeInfo;
import com.talvaria.af.messaging.FS20ASInfoRequestorThread;
import com.talvaria.af.messaging.FS20MessageClient;
import com.talvaria.af.messaging.IFunctionEventListener;
import com.talvaria.af.utility.FoundationVersion;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class FSFOMonitorActivity23
    extends ActivityControl
    implements IFunctionEventListener
{
  /**
   * Array to be used to describe configuration items
   */
  protected com.talvaria.activity.ItemDescriptor[] configurations = null;
  /**
   * The monitored object, loaded in startup from the target item. Without it, no request thread
   * starts and no step events are forwarded.
   */
  private Keyed targetKeyed;
  private FS20MessageClient messageClient;
  private FS20FOMonitorView foMonitorView;
  /**
   * Created at most once, by the first name map that has entries, and stopped when the full
   * runtime map arrives.
   */
  private FS20ASInfoRequestorThread requestInfoThread;
  private ActiveFunctionListReqThread reqThread;
  
  /**
   * Main default constructor.
   */
  public FSFOMonitorActivity23()
  {
    this.setDock(5);
    this.setLocation(0,0);
    this.setPreferredSize(new Dimension(1000,800));
    
    foMonitorView = new FS20FOMonitorView();
    
    /* Add panel to control composite as child. */
    this.add(foMonitorView.getMainPn());
    
    // Presets a value for the ApplicationName item described in configurationDescriptors.
    configurationItems.put("ApplicationName", "Customer_Application");
  }
  
  /**
   * Returns the activity name
   */
  public String getBaseName()
  {
    return "FS20FOMonitorActivity";
  } // getBaseName()
  
  /**
   * Create and return descriptors describing configuration items.
   * 
   * @return An array of configuration descriptors.
   */
  public com.talvaria.activity.ItemDescriptor[] configurationDescriptors()
  {
    // The descriptors are built on the first call and reused on later calls.
    if( configurations == null)
    {
      // Create configuration descriptors as first time through
      ItemDescriptor[] conDsc =
      {

       ItemDescriptor.createItemDescriptor(FSFOMonitorActivity23.class,  "description", String.class,
                                            new Object[]{ "shortDescription",
                                              "The description for this object. Maximum 255 characters." }),
        ItemDescriptor.createItemDescriptor(FSFOMonitorActivity23.class,"jgroupConfigDsList", String.class,
                                             new Object[]{"propertyEditorClass",DsListSelector.class,
                                               "shortDescription", "The DsList stores JGroup Channel configuration"}),
        ItemDescriptor.createItemDescriptor(FSFOMonitorActivity23.class,"jgroupClusterName", String.class,
                                            new Object[]{"shortDescription", "The name of a communication cluster to join"}),
        ItemDescriptor.createItemDescriptor(FSFOMonitorActivity23.class, "target",String.class,
                                            new Object[] { "propertyEditorClass", FOEditorSupport.class,
                                              "shortDescription",
                                              "The Foundation Object associated with a running Foundation Server" }),
        ItemDescriptor.createItemDescriptor( this.getClass(), "ApplicationName", String.class,
                                            new Object[] { "shortDescription","Application Name." })
      }; // Configuration descriptors
      configurations = conDsc;
    } // Create configuration descriptors

    return(configurations);
  } // configurationDescriptors()
  
  /**
   * Startup the activity, if necessary.
   */
  protected void startup()
  {
    String clusterName = null ;
    
    try {
      // A failure reading the cluster name falls back to the default below, the same as a blank
      // value.
      clusterName = (String) getConfigurationItem("jgroupClusterName");
    }
    catch(Exception e) {
      EventLog.logException(e, this, "startup - getConfigurationItem - jgroupClusterName");
    }
    
    if( clusterName == null || clusterName.trim().length() == 0) {
      clusterName = "FOUNDATION" ;
    }
    
    String dsListName ;
    try {
      dsListName = (String) getConfigurationItem("jgroupConfigDsList");
      // A missing DsList name aborts startup, because the channel cannot be configured without it.
      if(dsListName == null || dsListName.trim().length() == 0 ) {
        EventLog.writeError(getBaseName()+" did not start properly."+
                      "No DsList storing JGroup configuration specified.");
        return ;
      }
    }
    catch(Exception e) {
      EventLog.logException(e, this, "startup - getConfigurationItem - jgroupConfigDsList");
      return ;
    }
    
    try {
      // load target
      String targetString = (String) getConfigurationItem("target");
      // Helper splits the target string into the two arguments that loadObject takes. A null
      // result leaves targetKeyed null, and startup continues.
      String[] target = Helper.parseTargetString(targetString);
      if( target != null ) {
    	  targetKeyed = Helper.loadObject(target[0], target[1]);
      }
    }
    catch(Exception e) {
      EventLog.logException(e, this, "startup - getConfigurationItem - target");
      return ;
    }
    
    try {
      DsList configDsList = (DsList)(Object)Helper.loadObject(DsList.class.getName(),dsListName);
      
      // Registering here routes the listener callbacks below to this activity.
      messageClient = FS20MessageClient.getInstance(configDsList,clusterName);
      messageClient.registerFunctionEventListener(this);
    }
    catch(Exception e) {
      EventLog.logException(e, this, "startup - getConfigurationItem -  FS20MessageClient.getInstance");
      return ;
    }
    
    // clusterName cannot be null here because of the default; the thread needs both the client and
    // the target.
    if( clusterName != null && messageClient != null && targetKeyed != null) {
      reqThread = new ActiveFunctionListReqThread();
      // Made a daemon so that its unbounded polling never keeps the JVM running.
      reqThread.setDaemon(true);
      reqThread.start();
    }
    
    if(foMonitorView != null && targetKeyed !=null) {
      // Sets the title prefix in the form "type:name", shown before each function's displayed
      // name.
      foMonitorView.setTitleString(targetKeyed.getTypeString()+":"+targetKeyed.getName());
    }
    
    
    
  } // startup()
  
  /**
   * Waits until the message client is connected, then requests the active function list.
   */
  class ActiveFunctionListReqThread extends Thread
  {
    public void run()
    {
      // The loop has no limit. Until the client connects or the thread is interrupted, it keeps
      // polling every 100 ms.
      while( !messageClient.isConnected()) {
        try {
          Thread.sleep(100);
        }
        catch(InterruptedException ee){ return; }
      }
      
      // Sent once, and only after the connection is up.
      messageClient.requestActiveFunctionList(targetKeyed);
    }
  }
  
  /**
   * The callbacks are synchronized on this activity, so the view receives them one at a time; this
   * one only logs the event type.
   */
  public synchronized void communicationEstablished(int eventType) {
    EventLog.Write(getBaseName()+"::communicationEstablished "+eventType);
  }
  
  public synchronized void receiveASRuntimeInfo( HashMap<String,ArrayList<ActivitySetRuntimeInfo>> runtimeInfo) {
    // Once the full runtime info arrives, the requestor thread is told to stop and is interrupted
    // so that it leaves any wait.
    if(requestInfoThread != null ) {
      requestInfoThread.stopRequesting();
      requestInfoThread.interrupt() ;
    }
    
    foMonitorView.receiveASRuntimeInfo(runtimeInfo);
  }
  
  public synchronized void activitySetStepChanged(ActivitySetRuntimeInfo info) {
    // Only events for the monitored object are displayed
    if(targetKeyed != null && targetKeyed.getKey() == info.getFoDbKey()) {
      // With no loaded target, every event is discarded.
      foMonitorView.activitySetStepChanged(info);
    }
  }
  
  public void receiveFOInfo() {
    
  }
  
  @SuppressWarnings("unchecked")
  public void receiveFunctionNameASNameMap(HashMap<String, String> displayedFunctionNameASName) {
    if( displayedFunctionNameASName != null && foMonitorView != null) {
      
      // Builds two lists from the same entries: composite keys "name;asName" for the runtime
      // requests and display strings "name (asName)" for the list. For example, key "Pump" with
      // value "Start" gives "Pump;Start" and "Pump (Start)".
      ArrayList<String> compositeNameNMap = new ArrayList<String>();
      ArrayList<String> displayedFunctionNameASNameList = new ArrayList<String>();
      Iterator keys = displayedFunctionNameASName.keySet().iterator();
      
      while(keys.hasNext()) {
        try {
          Object key = keys.next();
          Object value = displayedFunctionNameASName.get(key);
          
          displayedFunctionNameASNameList.add(key.toString()+" ("+value.toString()+")");
          // Trimmed so that it matches the keys the view derives from the display string.
          compositeNameNMap.add(key.toString().trim()+";"+value.toString().trim());
        }
        catch(Exception ex) {
          EventLog.logException(ex, FSFOMonitorActivity23.this, "receiveFunctionDisplayedNames");
        }
      }
      
      // Only the first map with entries starts a requestor; later maps leave the existing thread
      // as it is.
      if(compositeNameNMap.size()>0 && requestInfoThread==null) {
        requestInfoThread = new FS20ASInfoRequestorThread(messageClient,targetKeyed,compositeNameNMap);
        requestInfoThread.start();
      }
      
      // The ActivitySet map is built before the list is filled, so a double-click on a new entry
      // can find its set.
      foMonitorView.buildFunctionNameASMap(displayedFunctionNameASName);
      foMonitorView.populateFunctionList(displayedFunctionNameASNameList);
    }
  }
  
  protected void shutdown()
  {
    if(reqThread != null) {
      // Ends the connection polling loop if it is still waiting.
      reqThread.interrupt();
    }
  } // shutdown()
  
  protected void updateAfterExecute()
  {
    
  } // updateAfterExecute()
  
  public com.talvaria.activity.ItemDescriptor[] inputDescriptors()
  {
    return null;
  } // inputDescriptors()
  
  public com.talvaria.activity.ItemDescriptor[] outputDescriptors()
  {
    return null;
  } // outputDescriptors()
  
  /**
   * Returns the activity description
   */
  public String getActivityDescription()
  {
    return "GUI Activity to monitor Foundation Object's Activity Set (build number "+FoundationVersion.getBuildInfo()+")";
  } // getActivityDescription()
  
  /**
   * Returns the activity events
   */
  protected String[] getActivityEvents()
  {
    /* Since event code isn't used, simply return no events. */
    return null;
  } // getActivityEvents()
  
  public Response activityExecute()
  {
    return null;
  } // activityExecute()
  
  protected void configurationItemSet(String name, Object prop)
  {
    
  } // configurationItemSet()
  
  protected void configurationLoaded()
  {
    
  } // configurationLoaded()
  
  protected void inputItemSet(String name, Object prop)
  {
    
  } // inputItemSet()
  
} // FSFOMonitorActivity23
