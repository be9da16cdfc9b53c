/*
 * Runs one configured foundation object as an event-sheet activity. On startup it reads its
 * configuration, registers with a sibling message-server activity, builds per-function message
 * caches, step history and statistics, and creates LiveData areas and groups; a background thread
 * then starts each function's activity set once the message server is ready or the wait has run
 * out. Trigger-group changes arrive through onLiveDataChange and go to a DataChangeEventHandler
 * thread, which filters out bad-quality data before handing it to the function. Step events from
 * each activity-set container feed the history, the statistics and per-step runtime info, and are
 * forwarded to the message server. Public read and write methods find functions by name and hold
 * the LiveData group object while they run.
 */
package com.talvaria.af.foundationserver;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ATHandler;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ManagerSupport;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.client.RuntimeActivitySetFilter;
import com.allevia.compatibility.client.RuntimeActivitySetStep;
import com.allevia.compatibility.manager.ObjectManager;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.Environment;
import com.allevia.compatibility.pnuts.EventSheetEnvironment;
import com.allevia.compatibility.ui.Time;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.common.utility.LRUCache;
import com.talvaria.activity.Activity;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.activityset.RuntimeStepEvent;
import com.talvaria.activityset.RuntimeStepEventListener;
import com.talvaria.activityset.TransitionEvent;
import com.talvaria.activityset.TransitionEventListener;
import com.talvaria.af.common.Constants;
import com.talvaria.af.common.FOEditorSupport;
import com.talvaria.af.common.FSMessageException;
import com.talvaria.af.common.Helper;
import com.talvaria.af.foundationserver.webservice.FSStatusService;
import com.talvaria.af.foundationserver.webservice.FSWError;
import com.talvaria.af.foundationserver.webservice.FSWFunctionStatistics;
import com.talvaria.af.foundationserver.webservice.FSWFunctionStatus;
import com.talvaria.af.foundationserver.webservice.FSWMessage;
import com.talvaria.af.foundationserver.webservice.FSWMessageData;
import com.talvaria.af.foundationserver.webservice.FSWStepHistory;
import com.talvaria.af.messaging.ActivitySetRuntimeInfo;
import com.talvaria.af.messaging.FS20Message;
import com.talvaria.af.messaging.FSMessageServerActivity23;
import com.talvaria.af.messaging.RequestHandler;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.eventmanager.EventManager;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;
import com.talvaria.eventmanager.sheet.EventComponent;
import com.talvaria.eventmanager.sheet.EventContainer;
import com.talvaria.eventmanager.sheet.EventSheet;
import com.talvaria.eventmanager.sheet.UserWebServiceEventContainer;
import com.talvaria.livedata.FTLDItem;
import com.talvaria.livedata.LiveDataGroup;
import com.talvaria.livedata.LiveDataServer;
import com.talvaria.livedata.TagData;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicLong;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Activity that hosts a foundation object's functions. Most state is filled in by startup().
 * Methods that reach through fo rely on startup having loaded the target, because fo stays null
 * when the configured target cannot be loaded.
 */
public final class FoundationServer23 extends Activity 
implements ILiveDataEventListener, IOperationProvider {	
	/**
	 * Built on the first call to configurationDescriptors() and reused after that. A transient
	 * field starts as null after Java deserialization, so the array is then rebuilt on first use.
	 */
	transient protected ItemDescriptor[] configurations = null;
   
	/**
	 * Set by initLiveDataConnector(). It stays null when useLiveData is false or connector setup
	 * fails, which is why shutdown() and isLiveDataStarted() check it for null.
	 */
	transient LiveDataConnector livedataConnector;
	/**
	 * Seconds StartupThread waits for the message server before it starts functions. A value of 0
	 * skips the wait, and a negative value ends the wait after the first 100 ms sleep.
	 */
	private int secWaitForMsgServer;
	private FoundationObject fo;
	/**
	 * Last failure recorded during startup: a registration error, a LiveData setup error, or the
	 * absence of any function. getStartUpStatus() turns it into status text.
	 */
	private Exception startupException;
	/**
	 * Starts as FS20_ followed by the current milliseconds. startup() replaces it with the
	 * target's class type and name joined by a dash, and every trace line is prefixed with it.
	 */
	private String activityInstanceID;
	/**
	 * Waits for the message server and then starts the functions. shutdown() interrupts it only
	 * while its stillWaiting flag is set.
	 */
	private transient StartupThread startupThread;
	/**
	 * When true, read/write group items are added only for the length of each read or write and
	 * are removed again in finally blocks.
	 */
	private boolean dynamicLiveDataGroups;
	/**
	 * Set first thing in shutdown(). StartupThread checks it after its wait and skips starting
	 * functions when it is set.
	 */
	private boolean shuttingDown;
	/**
	 * Read from the forceReadOnBadQualityData item. Only DataChangeEventHandler uses it, and only
	 * when dataChangedSetAllOrNone is true.
	 */
	private boolean forceReadOnBadDataChanged;
	/**
	 * When true, a trigger change that carries any bad-quality tag is withheld from the function,
	 * unless a forced device read repairs every bad tag. When false, the good tags are passed on
	 * by themselves.
	 */
	private boolean dataChangedSetAllOrNone;
	/**
	 * Delay before the forced read. It is multiplied by 1000 for Thread.sleep, so the default of 5
	 * waits 5000 ms.
	 */
	private int forceReadAfterSeconds = 5;
	private long forceReadTimeout = 1000;
	private boolean useLiveData;
	/**
	 * setFunctionMessage and setFunctionError cut messages longer than this to this many
	 * characters.
	 */
	private transient int functionMsgMaxLength = 100;
	/**
	 * Capacity given to each per-function LRUCache for status messages and for error messages when
	 * startup() creates them.
	 */
	private transient int functionMsgCacheSize = 100;
	/**
	 * Maximum number of FSWStepHistory samples kept per function. The oldest sample is dropped
	 * when a new one would go past this number.
	 */
	private transient int functionHistoricalCacheSize = 500;
	/**
	 * One counter shared by the status and error caches. Each put takes the next value as its key,
	 * so keys never repeat across either store.
	 */
	private transient AtomicLong functionMsgSeq = new AtomicLong();

	/**
	 * FS_Runtime record created by recordDataOnStartup(). AsyncSaveThread and shutdown() later
	 * update and save it, always while holding runtimeRecordAccess.
	 */
	private transient ParentATRow 		runtimeRecord;
	/**
	 * Set when startup() begins and saved as START_TIME in the runtime record.
	 */
	private Date startTime;
	/**
	 * Each attachMessageServer() call starts one to save the cluster name once the runtime record
	 * exists. shutdown() stops it.
	 */
	private transient  AsyncSaveThread asyncSaveThread;

	/**
	 * Lock that guards creating, updating and saving runtimeRecord across the startup thread, the
	 * save thread and shutdown().
	 */
	private transient Object runtimeRecordAccess = new Object();
	// A HashTable of LRUCache
    private transient Hashtable<String, LRUCache>		functionMessageStore;  // key: functionName
    /**
     * Per-function LRUCache of FSWError entries. One is created next to each functionMessageStore
     * entry, for regular functions only.
     */
    private transient Hashtable<String, LRUCache>		functionErrorStore;    // key: functionName
    // value Vector<FSWStepHistory>
    private transient Hashtable<String, Vector<FSWStepHistory>> functionStepHistoryStore; 
    /**
     * Entries are keyed "function;step". Each one lives from a step's state-1 event until its
     * terminal-state event, when it is removed and completed.
     */
    private transient Hashtable<String, FSWStepHistory>			runningStepMap;          // for tracking how long a step takes to complete
    // key: function name; value is a Hashtable. Key in second level Hashtable is step name, value is FSWFunctionStatistics
    private transient Hashtable<String, Hashtable<String, FSWFunctionStatistics>> functionStepStatisticStore; 

	/**
	 * Raw value of the RaTrace system property. A value of "true", in any case, turns traceOn on.
	 */
	private String raTrace;   
	public  boolean traceOn;
	/**
	 * Writes a time-stamped line to standard output, prefixed with activityInstanceID, only when
	 * traceOn is set. Any exception while printing is ignored.
	 */
	public void trace(String text) {
		if (traceOn ) try {
			Date date = new Date();
			System.out.println(date.toString() + " " +  activityInstanceID + ": " + text);
		} catch (Exception e) {}		
	}
   
	/**
	 * Registers default configuration items that startup() later reads back, each in its own try
	 * block. The stores are created here, so callers that arrive before startup() find empty
	 * tables rather than null.
	 */
	public FoundationServer23() {
		super();
		this.setConfigurationItem("useLiveData", true);
		this.setConfigurationItem("dataChangedSetAllOrNone", true);
		this.setConfigurationItem("forceReadOnBadQualityData", false);
	    this.setConfigurationItem("dynamicLiveDataGroups", false);
	    this.setConfigurationItem("forceReadAfterNumberOfSeconds", 5);
	    this.setConfigurationItem("forceReadTimeoutMilliSeconds", 1000L);

        this.setConfigurationItem("functionMessageLength", 100);
        this.setConfigurationItem("functionMessageCacheSize", 100);
        this.setConfigurationItem("functionHistoricalCacheSize", 500);
		this.setConfigurationItem("ApplicationName", "Customer_Application");
	   
		activityInstanceID = "FS20_" + new java.util.Date().getTime();
		functionMessageStore      = new Hashtable<String, LRUCache>();
		functionErrorStore        = new Hashtable<String, LRUCache>();
		functionStepStatisticStore  = new Hashtable<String, Hashtable<String, FSWFunctionStatistics>>();
  	    functionStepHistoryStore  = new Hashtable<String, Vector<FSWStepHistory>>();
  	    runningStepMap            = new Hashtable<String, FSWStepHistory>();
  	  
	}

	/**
	 * Empty. Configuration values are read in startup() rather than applied as each item is set.
	 */
	protected void configurationItemSet(String s, Object o) 	{
	}	
	protected void configurationLoaded() 	{
	}	

   /* (non-Javadoc)
	 * @see com.talvaria.activity.Activity#getActivityDescription()
	 */
   public String getActivityDescription() {
	  return "Foundation Server 2.1 (build number " + FoundationVersion.getBuildInfo() + ")";	  
   }
   
   /* (non-Javadoc)
    * @see com.talvaria.activity.Activity#getActivityEvents()
    */
   public String[] getActivityEvents() {
	  return null;
   }
   
   /* (non-Javadoc)
	* @see com.talvaria.activity.Activity#getBaseName()
	*/
   public String getBaseName() {
	  return "FS20Activity";
   }
   
   /* (non-Javadoc)
    * @see com.talvaria.activity.Activity#inputDescriptors()
    */
   public ItemDescriptor[] inputDescriptors() {
	  return null;
   }
   
   protected void inputItemSet(String s, Object o) {	   
   }
     
   /* (non-Javadoc)
	* @see com.talvaria.activity.Activity#outputDescriptors()
	*/
   public ItemDescriptor[] outputDescriptors() {
	  return null;
   }
   
   /*
	* @see com.talvaria.activity.Activity#configurationDescriptors()
	*/
   public ItemDescriptor[] configurationDescriptors() {
	  // Built on the first call and cached in configurations, so later calls return the same
	  // array. target is read by getConfiguredTarget() and the other items by startup().
	  if(configurations == null) {
		 configurations = new ItemDescriptor[]{
			ItemDescriptor.createItemDescriptor(FoundationServer23.class, "description", String.class,
				new Object[]{
				   "shortDescription", "The description for this object. Maximum 255 characters."}),
			ItemDescriptor.createItemDescriptor(FoundationServer23.class, "target", String.class,
				new Object[]{
				   "propertyEditorClass", FOEditorSupport.class,				 
				   "shortDescription", "The target this foundation server manages"}),
			ItemDescriptor.createItemDescriptor(FoundationServer23.class, "secWaitForMsgServer", Integer.class,
				new Object[]{
				   "shortDescription", "Maximum number of seconds to wait for the Message Server instance"}),		  	 
			ItemDescriptor.createItemDescriptor(FoundationServer23.class, "dynamicLiveDataGroups", Boolean.class,
				new Object[]{
				   "shortDescription", "If true, Items are not permanently existing in the Groups."}),
			ItemDescriptor.createItemDescriptor(FoundationServer23.class, "forceReadOnBadQualityData", Boolean.class,
				new Object[]{
				   "shortDescription", "Force a LiveData Read on changed data event with bad quality."}),
			ItemDescriptor.createItemDescriptor(FoundationServer23.class, "forceReadAfterNumberOfSeconds", Integer.class,
				new Object[]{
				   "shortDescription", "Force a LiveData Read after receiving bad-quality data after this many seconds."}),
			ItemDescriptor.createItemDescriptor(FoundationServer23.class, "forceReadTimeoutMilliSeconds", Long.class,
				new Object[]{
				   "shortDescription", "Maximum number of milli seconds to wait for the force read operation."}),
			ItemDescriptor.createItemDescriptor(FoundationServer23.class, "dataChangedSetAllOrNone", Boolean.class,
				new Object[]{
				   "shortDescription", "Not updating context variables if ONE changed data is bad."}),
			ItemDescriptor.createItemDescriptor(FoundationServer23.class, "useLiveData", Boolean.class,
				new Object[]{
				   "shortDescription", "This Foundation Server instance performs LiveData operations."}),

			ItemDescriptor.createItemDescriptor(FoundationServer23.class, "functionMessageLength", Integer.class,
				new Object[]{
				   "shortDescription", "Maximum length of Function Status and Error message."}),
			ItemDescriptor.createItemDescriptor(FoundationServer23.class, "functionMessageCacheSize", Integer.class,
				new Object[]{
				   "shortDescription", "Maximum number of messages in Function Status and Error caches."}),
			ItemDescriptor.createItemDescriptor(FoundationServer23.class, "functionHistoricalCacheSize", Integer.class,
				new Object[]{
				   "shortDescription", "Maximum number of run-time performance records to store in the cache."}), 

			ItemDescriptor.createItemDescriptor(this.getClass(), "ApplicationName", String.class,
				new Object[]{									
				   "shortDescription", "Application Name."}),
         };
	  }
	  return configurations;
   }
   
   /**
    * Returns an empty Response. The real work happens in startup(), in StartupThread and in event
    * callbacks.
    */
   public Response activityExecute() {
	  return new Response();
   }
	   
   /**
    * Builds the read/write item maps for every function that initialised without error; functions
    * that carry an initilizeException are only logged. A failure in one function is traced and
    * logged, and the loop goes on to the next one.
    */
   private void setupFunctionRwGroup(ArrayList<RuntimeFoundationFunction> functionList) {
	   for(int i=0; i<functionList.size(); i++) {
	       RuntimeFoundationFunction rFunction = functionList.get(i);
		   if (rFunction.initilizeException != null) {
			   EventLog.writeError(rFunction.getFunctionName() + " initialization encountered error " 
					                    + rFunction.initilizeException.getMessage());
		   } else {
			   try {
			         rFunction.setupRWMap(dynamicLiveDataGroups);
			   } catch (Exception ex) {
				     trace(rFunction.getFunctionName() + " setupFunctionRwGroup returned with " + ex.getMessage() + ". Check your ActivitySet configuration if this is relevant.");
				      EventLog.logException(ex, this, "setupFunctionRwGroup - setupRWMap ");
			   }
		   }
	   } // end function list iteration
   }

   /**
    * Same pattern for trigger groups. Functions without a trigger group are skipped; for the
    * others, the trigger map is built and then setActive(true) is called on the group. It is
    * called from StartupThread, after startFunctions().
    */
   private void setupFunctionTriggerGroup(ArrayList<RuntimeFoundationFunction> functionList) {
	      for(int i=0; i<functionList.size(); i++) {
	    	   RuntimeFoundationFunction rFunction = functionList.get(i);
		       if (rFunction.initilizeException != null) {
			   EventLog.writeError(rFunction.getFunctionName() + " initialization encountered error " 
					                    + rFunction.initilizeException.getMessage());
		       } else {	   
	              if (rFunction.getTriggerGroup() == null) continue;	         
	              try {
	                 rFunction.setupTriggerMap();
		             rFunction.getTriggerGroup().setActive(true);
	              } catch (Exception ex) {
				      trace(rFunction.getFunctionName() + " setupFunctionTriggerGroup returned with " + ex.getMessage() + ". Check your ActivitySet configuration if this is relevant.");
		  		      EventLog.logException(ex, this, "setupFunction - setupTriggerMap");
		  	      }
		       }	  
		  }	      
   }

   /**
    * Runs once when the activity starts, in this order. The target is loaded first, because every
    * later step reads fo. Then configuration is read and registration with the message server must
    * succeed. Next come the per-function stores, then LiveData areas and groups before the
    * read/write maps. StartupThread is started last. Each early return leaves its reason in the
    * event log, in startupException, or in both.
    */
   public void startup() {
	   startTime = new Date();     
       // RaTrace turns tracing on for the whole process. An unset property leaves traceOn as it
       // was.
       raTrace = System.getProperty("RaTrace");
       if (raTrace != null) {
    	    traceOn  = Boolean.TRUE.toString().equalsIgnoreCase(raTrace);
       }       
       // Without a loadable target there is nothing to run, so startup stops before any other
       // state is built and fo stays null.
       Keyed configuredTarget = getConfiguredTarget();
       if(configuredTarget == null) {  
    	  EventLog.writeError("The configured Foundation Object (target) is invalid. Cannot load object to run.");
   		  return;
   	 }    	   	 
       fo = new FoundationObject(configuredTarget);

	   // construct the activityInstanceID
	   activityInstanceID = configuredTarget.getClassType() + "-" + configuredTarget.getName();
	   trace("activityInstanceID " + activityInstanceID);

	   
	   // Each item is read in its own try block, so a wrongly typed value (a ClassCastException)
	   // falls back to a default without affecting the other items. A null item leaves the field
	   // unchanged.
	   try {
			Boolean canUseLiveData =(Boolean)getConfigurationItem("useLiveData");
			if (canUseLiveData != null) {
				useLiveData = canUseLiveData.booleanValue();
			}
	   } catch (Exception  ex) {       
		   useLiveData = true;
	   }
		   
	   try {
	   	  Integer val = (Integer)getConfigurationItem("secWaitForMsgServer");
		  if (val != null) {
		 	 secWaitForMsgServer = val.intValue(); 
		  }
	   } catch (Exception  ex) {       	       
	   }
   		
	   try {
		   java.lang.Boolean dynamicGrp = (java.lang.Boolean)getConfigurationItem("dynamicLiveDataGroups");
		   if (dynamicGrp != null) {
			   dynamicLiveDataGroups = dynamicGrp.booleanValue();
		   }
	   } catch (Exception  ex) {       	       
	   }
	   
	   try {
		   Boolean bad = (Boolean)getConfigurationItem("forceReadOnBadQualityData");
		   if (bad != null) {
			   forceReadOnBadDataChanged = bad.booleanValue();
		   }
	   } catch (Exception  ex) {       
		   forceReadOnBadDataChanged = false;
	   }
	   
	   try {
		   Boolean autoComplete = (Boolean)getConfigurationItem("dataChangedSetAllOrNone");
		   if (autoComplete != null) {
			   dataChangedSetAllOrNone = autoComplete.booleanValue();
		   }
	   } catch (Exception  ex) {       
		   dataChangedSetAllOrNone = true;; 
	   }
	   
	   try {
		   Integer sec = (Integer)getConfigurationItem("forceReadAfterNumberOfSeconds");
		   if (sec != null) {
			   forceReadAfterSeconds = sec.intValue();
		   }
	   } catch (Exception  ex) {       
		   forceReadAfterSeconds = 5;
	   }

	   try {
		   Long sec = (Long)getConfigurationItem("forceReadTimeoutMilliSeconds");
		   if (sec != null) {
			   forceReadTimeout = sec.intValue();
		   }
	   } catch (Exception  ex) {       
		   forceReadTimeout = 1000;
	   }
	   
	   try {
		   Integer sec = (Integer)getConfigurationItem("functionMessageLength");
		   if (sec != null) {
			   functionMsgMaxLength = sec.intValue();
		   }
	   } catch (Exception  ex) {       
		   functionMsgMaxLength = 100;
	   }

	   try {
		   Integer sec = (Integer)getConfigurationItem("functionMessageCacheSize");
		   if (sec != null) {
			   functionMsgCacheSize = sec.intValue();
		   }
	   } catch (Exception  ex) {       
		   functionMsgCacheSize = 100;
	   }

	   try {
		   Integer sec = (Integer)getConfigurationItem("functionHistoricalCacheSize");
		   if (sec != null) {
			   functionHistoricalCacheSize = sec.intValue();
		   }
	   } catch (Exception  ex) {       
		   functionHistoricalCacheSize = 500;
	   }
	   
	   // Registration returns false only when the search for sibling activities throws.
	   // startupException is already set in that case, so startup simply stops.
	   boolean isRegistered = registerWithMessagingServer();
	   if(!isRegistered) {
		   return;
	   } else if(startupException != null){
		   EventLog.writeError(this.getBaseName() + "::startup() Error initializing SUPPORT-level object. ");
		   return;
	   }

	   // A target with no regular functions counts as a startup failure and is recorded in
	   // startupException.
	   if (fo.getFunctions().size() == 0) {
		   EventLog.writeError(this.getBaseName() + "::startup() functionList is NULL or EMPTY");;
		   startupException = new Exception("No Function defined or retrieved");
		   return;
	   } else {
		   trace(" has " + fo.getFunctions().size() + " functions");
	   }
	   	   	   	   
	   Iterator<RuntimeFoundationFunction> iterF = fo.getFunctions().iterator();
	   
	   // initialize the regular function
	   while(iterF.hasNext()) { 
	    	 // initRuntimeData receives the object's simple name, keyed name, production line name
	    	 // and work-centre name. The statistics, history and message stores below are keyed by
	    	 // function name, so the getFunction... methods can find them.
	    	 RuntimeFoundationFunction rFunction = iterF.next();
	    	 trace("Initialize Function " + rFunction.getFunctionName());
	    	 rFunction.initRuntimeData(fo.getFOSimpleName(), fo.getKeyedName(), fo.getProdLineName(), fo.getWorkCenterName());
	    	 
	    	 String fName = rFunction.getFunctionName();
	    	 // initialize step statistic data structure
	    	 Hashtable<String, FSWFunctionStatistics> stepStatHash = new Hashtable<String, FSWFunctionStatistics>();
	    	 // One FSWFunctionStatistics per activity-set step. Entries for steps named start or
	    	 // end keep their initial values, because onStepStateChanged ignores those two steps.
	    	 Vector steps = rFunction.getActivitySet().getSteps();	
	    	 for(int i=0; i<steps.size(); i++) {
	    		 ActivitySetStep step = (ActivitySetStep)steps.get(i);
	    		 FSWFunctionStatistics out = new FSWFunctionStatistics();
	    		 out.setFunctionName(fName);
	    		 out.setActivitySetStepName(step.getName());
	    		 stepStatHash.put(step.getName(), out);        		 
	    	 }
	    	 functionStepStatisticStore.put(fName, stepStatHash);   
	    	          
	    	 // create an empty cache for step history
	    	 functionStepHistoryStore.put(fName, new Vector<FSWStepHistory>());

	    	 // create an LRU cache for function status message
	    	 functionMessageStore.put(fName, new LRUCache(functionMsgCacheSize));       
	    	 
	    	 // create an LRU cache for function error message
	    	 functionErrorStore.put(fName, new LRUCache(functionMsgCacheSize));
	     } // end regular function loop

	    // initialize the macro function
	    Iterator<RuntimeFoundationFunction> macroF = fo.getEmbeddedFunctions().iterator();
	    // Embedded functions get no statistics, history or message stores. An initialisation
	    // failure is stored on the function, so group setup and trigger setup skip it later.
	    while(macroF.hasNext()) {
	    	RuntimeFoundationFunction rFunction = macroF.next();
	    	try {
	    	   rFunction.initRuntimeData(fo.getFOSimpleName(), fo.getKeyedName(), fo.getProdLineName(), fo.getWorkCenterName());    		 	    	 
	    	} catch (Exception ex) {
	    		rFunction.initilizeException = ex;
	    	    EventLog.logException(ex, rFunction, "initRuntimeData");    		   
	    	}
	    } // end loop for macro function
	                     
	    // initialize the runtime application tag holder
	    Iterator<RuntimeApplicationTagHolder> appTagIter = fo.getApplicationTagHolders().iterator();
	    // Each application tag holder is initialised on its own. A failure is logged, and the
	    // holder still takes part in the LiveData setup below.
	    while(appTagIter.hasNext()) {
	        RuntimeApplicationTagHolder holder = appTagIter.next();
			try {
			   holder.initRuntimeData(fo.getKeyedName(), fo.getProdLineName(), fo.getWorkCenterName());	   
			   trace("RuntimeApplicationTagHolder " + holder.getSystemName() + " " + holder.getLdGroupName());
			} catch (Exception ex) {
				EventLog.logException(ex, holder, "initRuntimeData");  		   
			}	
	    } // end loop for runtime application tag holders	         
	    
	    // LiveData setup runs only when useLiveData is set. A failed connector or a failed master
	    // area is logged, and the following steps still run with whatever was built.
	    if (useLiveData) { // initialize LiveData Group
			try {
				initLiveDataConnector();
			} catch (Exception ex) {
			    EventLog.logException(ex, this, "startup - initLiveDataConnector()");	
			}

		    // get the FO-level LD area
		    String ldArea = null;
		    LiveDataServer masterLDServer = null;
			// The object-level area serves every function and tag holder that has no area of its
			// own. If it is blank, createLiveDataServer throws and masterLDServer stays null.
			ldArea = fo.getArea();
			try {		   
				 trace("ldArea " + ldArea);
			     masterLDServer = createLiveDataServer(null, ldArea);			
			} catch (Exception ex) {
			     EventLog.logException(ex, this, "startup - createLiveDataServer - getMasterLDArea");	
			}
			// Groups must exist before setupFunctionRwGroup builds their item maps. The first
			// exception skips the rest of this block and is kept in startupException.
			try {
			   createLDAreaAndGroupsForFunctions(masterLDServer, fo.getFunctions());
			   createLDAreaAndGroupsForFunctions(masterLDServer, fo.getEmbeddedFunctions());
			   createFOLevelGroups(masterLDServer);
			   setupFunctionRwGroup(fo.getFunctions());
			   setupFunctionRwGroup(fo.getEmbeddedFunctions());				    	
			} catch (Exception ex) {
				startupException = ex;
				EventLog.logException(ex, this, "startup()");			   
			}
			// The connector is started first; this instance is then added as the listener whose
			// onLiveDataChange receives the group change events.
			try {
				livedataConnector.startLiveData();		   
				livedataConnector.addDataChangeEvtListener(this);		   
			} catch (Exception ex) {
				startupException = ex;						   
				EventLog.writeError("Cannot start LiveData", this, "startup");
			}
	    }

		// start() returns at once, so startup() finishes while this thread waits for the message
		// server and then starts the functions.
		startupThread = new StartupThread(this);
  		startupThread.start();
   }
   
   /**
    * Order: set the flag so StartupThread will not start functions, detach from LiveData,
    * interrupt the startup wait, stop the save thread, then stamp STOP_TIME and the purge status
    * on the runtime record while holding its lock.
    */
   public void shutdown(){
	  shuttingDown = true;
	   
	  try{
		  if(livedataConnector != null) {
			  livedataConnector.removeDataChangeEvtListener(this);
			  livedataConnector.stopLiveData();
		  }
	  }catch(Exception e){
		  EventLog.logException(e, FoundationServer23.class, "LiveData related on shutdown");
	  }
	  	   
	  // Interrupted only while it is still in its wait loop. Once it has moved on to starting
	  // functions, it is left to finish.
	  if((startupThread != null) && startupThread.stillWaiting){
		  // interrupt the thread that is trying to start functions
		  try{
			  startupThread.interrupt();
		  }catch(Exception e){
		  }
	  }
	   
	  if (asyncSaveThread != null) {
		  asyncSaveThread.running = false;
		  asyncSaveThread.interrupt();
	  }

	  if(runtimeRecord != null){
		  synchronized(runtimeRecordAccess) {
	  	      try {  	 	
		          runtimeRecord.setValue("STOP_TIME", new Date());
		          runtimeRecord.setPurgeStatus(true);
		          runtimeRecord.save(null, null, null);
		      } catch (Exception ex) {
		  	      EventLog.writeError(ex.getMessage());
		      }
		  }
	  }
   }
       
   /**
    * If some holder's masked system name equals appName plus "@", that masked name is used
    * instead; for example "Line1" becomes "Line1@". Returns false when there is no connector or
    * when the check throws.
    */
   public boolean isLiveDataStarted(String appName) { 	   
	   boolean started = false;
	   
	   Iterator<RuntimeApplicationTagHolder> appTagIter = fo.getApplicationTagHolders().iterator();
	   while(appTagIter.hasNext()) {
	       RuntimeApplicationTagHolder holder = appTagIter.next();
		   if (holder.getMaskedSystemName().equals(appName + "@")) {
		       appName = holder.getMaskedSystemName();
		       break;
		   }
	    } 
	    
	    try {
		   started = (livedataConnector != null) ? livedataConnector.isLiveDataStarted(fo.getKeyedObject(), appName) : false; 		   
		} catch (Exception ex) {
		  EventLog.logException(ex, this, "isLiveDataStarted");	
		}
        return started;
   }
   
   /**
    * Splits the target configuration string into two parts with Helper and loads the object they
    * name. Returns null for a string it cannot parse or for any load error, and startup() treats
    * null as fatal.
    */
   private Keyed getConfiguredTarget() {
	  Keyed obj = null;
	  try {
		 String[] target = Helper.parseTargetString( (String)this.getConfigurationItem("target"));
		 if(target != null) {
			obj = Helper.loadObject(target[0], target[1]);
		 }
	  } catch(Exception ex) {
		  EventLog.logException(ex, FoundationServer23.class, "getConfiguredTarget");
	  }
	  return obj;
   }

   /**
    * Credentials come from the ldUserName and ldPassword system properties when both are set.
    * Otherwise they come from FoundationServer.xml, where the password is stored Base64-encoded. A
    * missing element makes the parse throw; the error is logged and rethrown to startup().
    */
   private void initLiveDataConnector() throws Exception {
       String ldUserName = null;
       String ldPwd = null;

	   String user = System.getProperty("ldUserName");
	   String pwd = System.getProperty("ldPassword");

       if (user != null && pwd != null) {
           ldUserName = user;
           ldPwd = pwd;
       } else {
    	   // The file in the working directory takes priority. The shared path is used only when
    	   // the local file is absent and the shared file exists.
    	   String foServerXMLFileName = "FoundationServer.xml";	   
 	       File file = new File("FoundationServer.xml");	  
 	       try {
 	          File fileS = new File(Constants.SHARED_FOUNDATION_SERVER_XML);
              if (!file.exists() && fileS.exists()) {
        	  foServerXMLFileName = fileS.getAbsolutePath();
              }
           } catch(Exception e) {
        	   EventLog.writeError(e.getMessage()); 
           }
                   
		   try {	  		  
		      Document doc = Helper.loadW3CDoc(foServerXMLFileName);
		      Element e = doc.getDocumentElement();
		      NodeList nodeList = e.getElementsByTagName("liveDataUserName");
		      ldUserName = nodeList.item(0).getFirstChild().getTextContent();
			  nodeList = e.getElementsByTagName("liveDataPassword");
			  ldPwd =  Base64Decoder.decode(nodeList.item(0).getFirstChild().getTextContent()); 
		   } catch(Exception ex) {
			  EventLog.writeError("Cannot parse FoundationServer.xml file", this, "initFoundationServer");
				  throw ex;
		   }
        }

	   // Both credentials must be present before the connector is requested.
	   if(ldUserName == null || ldPwd == null) {
		  EventLog.writeError(getBaseName() + "::initFoundationServer - No LiveData userName and/or pwd.");
		  throw new Exception("You must define liveDataUserName and liveDataPassword in FoundationServer.xml. Please read the user manual for instruction.");
	   }
	   
	   livedataConnector = LiveDataConnector.getInstance( ldUserName, ldPwd);   	  
   }
	    
   /**
    * Registers an area for this object's keyed object under the given application name; null is
    * passed for the object-level area. A blank area and a null registration result both end in an
    * exception, so callers never get a null server back.
    */
   private LiveDataServer createLiveDataServer(String applicationName, String area) throws Exception {
	   LiveDataServer ldServer = null;
   	   try{
		   if(area != null && area.trim().length() > 0) {
			  ldServer = livedataConnector.registerArea(this.fo.getKeyedObject(), applicationName, area);
		   }
   	   }catch(Exception e){
   		 EventLog.logException(e, FoundationServer23.class, "createLiveDataServer");
		 throw e;
   	   }
   	   if(ldServer == null){
   		   throw new Exception("Cannot register LiveData area " + area); 
   	   }
	   return ldServer;
   }
   
   /**
    * A function with its own area gets a server registered under the function's name; otherwise it
    * shares masterLDServer. Groups are created only when getLdServer() returns a server. A failure
    * there sets initilizeException, and later setup steps and startFunctions() then skip the
    * function.
    */
   private void createLDAreaAndGroupsForFunctions(LiveDataServer masterLDServer, ArrayList<RuntimeFoundationFunction> functions) {
	   for(int i=0; i<functions.size(); i++) {
	       RuntimeFoundationFunction rFunction = functions.get(i);
	       String areaName = rFunction.getLdArea();
     	   if(areaName != null && areaName.trim().length() > 0){
     		   try {
     		      rFunction.setLdServer(createLiveDataServer(rFunction.getFunctionName(),areaName));
     		   } catch (Exception e) {
     			  EventLog.logException(e, this, "createLDAreaAndGroupsForFunctions");	 
     		   }
     	   } else {
     		   rFunction.setLdServer(masterLDServer);
     	   }
     	   if (rFunction.getLdServer() != null) {
     		   try {
     			   rFunction.createTriggerAndRwGroup();
     		   } catch (Exception e) {
     			   rFunction.initilizeException = e;
     			   EventLog.logException(e, this, "createLDAreaAndGroupsForFunctions");	 
     		   }
     	   }	   	   
	   }
   }

   /**
    * Same area choice for application tag holders, registered under the masked system name. Unlike
    * for functions, createLdGroup() is attempted even when no server was set, and its failure is
    * only logged.
    */
   private void createFOLevelGroups(LiveDataServer masterLDServer) {
	   Iterator<RuntimeApplicationTagHolder> appTagIter = fo.getApplicationTagHolders().iterator();
	   while(appTagIter.hasNext()) {
	       RuntimeApplicationTagHolder holder = appTagIter.next();
		  
     	   String areaName = holder.getLdArea(); 
     	   if(areaName != null && areaName.trim().length() > 0){
     		   try {
     		      holder.setLdServer(createLiveDataServer(holder.getMaskedSystemName(), areaName));
     		   } catch (Exception e) {
     			  EventLog.logException(e, this, "createFOLevelGroups");	 
     		   }
     	   } else {
     		   holder.setLdServer(masterLDServer);
     	   }
		   
     	   try {
     		   holder.createLdGroup();
		   } catch (Exception ex) {
			   EventLog.logException(ex, this, "createFOLevelGroups");			   
		   }   
	    } // end application tag iteration
   }
   
   /**
    * Synchronized on this instance. For each regular function without errors, it either recovers
    * an unfinished persisted run of this object or starts a fresh container. The chosen container
    * is then shared with the function's embedded functions.
    */
   private synchronized void startFunctions() {
	  
	     for(int i=0; i<fo.getFunctions().size(); i++) {
	        RuntimeFoundationFunction rFunction = fo.getFunctions().get(i);
		    if(rFunction.initilizeException != null) {
			   EventLog.writeError("Function " + rFunction.getFunctionName() + " contains error, shall NOT be started");	
		    	continue;
		    }

	        ActivitySet actSet = rFunction.getActivitySet();
	        if(actSet == null) {
			   EventLog.writeError("Function " + rFunction.getFunctionName() + " does not have ActivitySet");
			   continue;
		    }

		    // check to see if existing persisted instance exist
		    RuntimeActivitySet runTimeAS = getPersistedInstance(fo.getKeyedObject().getKey(), rFunction.getFunctionName(), actSet);
		    ActivitySetContainer actSetContainer = null;
		    // Fresh start. The environment and listeners are attached before activityStart(), so
		    // the listeners also receive the events of the first steps. The keys are persisted
		    // only after a successful start.
		    if(runTimeAS == null) {           	                	
               actSetContainer = new ActivitySetContainer(actSet);
               actSetContainer.setEnvironment(this.environment);	   	               	
		       addEventListenerToASContainer(rFunction, actSetContainer);
	           rFunction.setAsContainer(actSetContainer); 

	           // Fixed 200 ms pause between building the container and starting it. An
	           // interruption is ignored.
	           try {	  	    
		        Thread.sleep(200);
		       } catch (Exception ex) {
	               // Do nothing	
		       }
	           		       
	          // set up the special variables
	          rFunction.setASSpecialVariables(this);     	        
	          boolean started = false;	          
	          try {
	        	  started = actSetContainer.activityStart();
	          } catch (Exception ex) {
	        	  EventLog.writeError("Cannot start Function " + rFunction.getFunctionName());
	          }
	          // persist the FO key and function name            	      
	          if(started) {             	        	 
	             // Stores FO_KEY and FUNCTION_NAME on the runtime record, so
	             // getPersistedInstance() can match the record on the next start.
	             persistInstanceKeys(actSetContainer, rFunction);
               } else {
                   EventLog.writeError("Function " + rFunction.getFunctionName() +  
      					  " /ActivitySet " + rFunction.getActivitySet().getName() +
      					  " did not start." +
      					  " ActivitySetContainer::activityStart() returned false. Please validate your AS");        	             	
             } // end if AS started	                     
           } else {
        	   // Recovery path. The container is rebuilt from the persisted runtime set and
        	   // recovered with its stored state. States 3 and 4 after recovery are restarted; any
        	   // other state is left as recovered.
        	   trace(" started PERSISTED FUNCTION " + rFunction.getFunctionName() + "/" + rFunction.getActivitySet().getName());
        	   actSetContainer = new ActivitySetContainer(runTimeAS);
	           addEventListenerToASContainer(rFunction, actSetContainer);
	           rFunction.setAsContainer(actSetContainer);      
               rFunction.setASSpecialVariables(this);	           
	    	   int oldState = runTimeAS.getPersistentState();	   	        	   
	    	   if(actSetContainer.activityRecover(this.environment, oldState)) {
	            int newState = actSetContainer.getState();
	            if(newState == 4 || newState == 3) {
	            	actSetContainer.activityRestart();
	            }
	           } else {
	            	
				EventLog.writeError("*** CANNOT RECOVER PERSISTED ActivitySet " + actSet.getName()
				                + " persistedRunTimeAS " + runTimeAS.getKey() 
								+ " " +
				                 Helper.translateASState(oldState));
	           }
           } // end if runTimeAS is null
        			        
               // init macro with the data context and populate special variables.
	           // Special variables created on startup() already.	        	  
		       for(int x=0; x<fo.getEmbeddedFunctions().size(); x++) {
			       // Embedded functions are tied to their owner by name prefix: "Fill$Dose"
			       // receives the container of function "Fill".
			       RuntimeFoundationFunction mFunction = fo.getEmbeddedFunctions().get(x);			       
			       if(mFunction.getFunctionName().startsWith(rFunction.getFunctionName() + "$") && actSetContainer != null)
			       mFunction.setAsContainer(actSetContainer);	        		        	
		       } // end for
	    } // end for function
   }

   /**
    * Attaches the step and transition listeners to a container. restartFunction() calls this again
    * for each new container, so each container gets its own pair of listeners bound to the
    * function.
    */
   private void addEventListenerToASContainer(final RuntimeFoundationFunction function,
                  ActivitySetContainer actSetContainer) {
	       
	   actSetContainer.addRuntimeStepEventListener(new RuntimeStepEventListener() {
		
		// Runtime-info recording and message-server forwarding run on a new thread for each event,
		// so they do not hold up the activity-set thread. After that, for auto-restart functions,
		// reaching a step named end with the set finished and event state 2 starts a new run.
		public void onAfterStepActivated(RuntimeStepEvent rte) {
			new Thread() {
				public void run() {
					FoundationServer23.this.asStepChanged(function, "onStepAfterActivated", rte);
				}
			}.start();
			
			RuntimeActivitySetStep rStep = rte.getRuntimeStep();
			RuntimeActivitySet rAS = rStep.getRuntimeActivitySet();
			if(function.isAutoRestart() && rStep.getName().equalsIgnoreCase("end") && 
			   rAS.isFinished() && rte.getState() == 2) {
			   restartFunction(function);
			}	
		}
		
		public void onAfterStepDeactivated(RuntimeStepEvent rte) {
			new Thread() {
				public void run() {
					 FoundationServer23.this.asStepChanged(function, "onStepAfterDeactivated", rte);
				}
			}.start();
		}
		
		public void onBeforeStepActivated(RuntimeStepEvent rte) {
		}
		
		public void onBeforeStepDeactivated(RuntimeStepEvent rte) {
		}
		
	    // records step start times and, on completion, the step history and statistics
		public void onStepStateChanged(RuntimeStepEvent rte) {
			 RuntimeActivitySetStep rStep = rte.getRuntimeStep();
	         rStep.getActivityContainer();
	         String aStepName = rStep.getName();
	         // Steps named start or end, in any case, are not timed, so they never appear in the
	         // history or the statistics.
	         if (aStepName.equalsIgnoreCase("start") || aStepName.equalsIgnoreCase("end")) return;        	 
	         
	         String fName = function.getFunctionName();        	         
	         // The key "function;step" pairs the start and end events of one step. A step that
	         // starts again before it finishes overwrites its pending entry.
	         String key = fName + ";" + aStepName;
	          
		     int state = rte.getState();	         
	         // State 1 opens a timing record that holds the step's start time. A terminal state,
	         // as ActivitySetUtility judges it, closes the record.
	         if (1 == state) {	        	              	        	         
	             FSWStepHistory f = new FSWStepHistory();
	             f.setFunctionName(fName);
	             f.setActivitySetStepName(aStepName);
	             Time aTime = rStep.getStartTime();
	             f.setStartTime(aTime.toLong());
	             runningStepMap.put(key, f);
	          } else if (ActivitySetUtility.isTerminalState(state)) {	        	
	             // The record is removed so it is used only once. A terminal event with no open
	             // record is logged.
	             FSWStepHistory f = runningStepMap.remove(key);	        	 
	             if (f != null) {	        	           
		            Time aTime = rStep.getEndTime();
		            try {
		               f.setEndTime(aTime.toLong());
		      
		               // keep the most recent samples in this vector
		               Vector<FSWStepHistory> hCache = (Vector)functionStepHistoryStore.get(fName);
		               // Oldest-first eviction. With the default of 500, the 501st sample removes
		               // index 0 before it is appended, so the Vector stays at 500.
		               if (hCache.size() == functionHistoricalCacheSize) {
		                    hCache.remove(0);
		               }
				       hCache.add(f);
				       // The duration updates both the run count and the duration statistic of the
				       // step. Any exception is ignored, and one raised before the add, such as a
				       // null end time, drops the sample.
				       long duration = f.calculateDurationInMilliSeconds();

				       // update statistic for the step
				       Hashtable<String, FSWFunctionStatistics> stepStat = functionStepStatisticStore.get(fName);
				       FSWFunctionStatistics out = stepStat.get(aStepName);
				       out.recordRunCount();
				       out.recordDuration(duration);       
			        } catch (Exception ex) {			               
			        }
	        	 } else {	        		 
	        		 EventLog.writeError(key + " STATE_RUNNING record not found");
	        		}
	          }	        	  
		}
			
	   });
	   		   
	   // Transition events are subscribed to, but every callback is empty.
	   actSetContainer.addTransitionEventListener(new TransitionEventListener() {
		
		public void onBeginPreparation(TransitionEvent t) {	
		}
		
		public void onEndPreparation(TransitionEvent t) {
		}
		
		public void onBeginEvaluation(TransitionEvent t) {
		}
		
		public void onEndEvaluation(TransitionEvent t) {
		}
		
		public void onBeginExecute(TransitionEvent t) {
		}
		
		public void onEndExecute(TransitionEvent t) {
		}
		
		public void onActivate(TransitionEvent t) {
		}
		
		public void onDeactivate(TransitionEvent t) {
		}
	 });
		
   }
   
   /**
    * Map accessors synchronized on this instance. asStepChanged calls them while it also holds
    * recordUpdatingAccess.
    */
   private synchronized ArrayList<ActivitySetRuntimeInfo> asInfoHashMapDoGet_(String key) {
       return asInfoHashMap.get(key); 
   }
   private synchronized void asInfoHashMapDoPut_(String key, ArrayList<ActivitySetRuntimeInfo> data) {
   	   asInfoHashMap.put(key, data);   	   
   }

   /**
    * Replaces the entry at pos, or appends when pos is negative, while holding
    * recordUpdatingAccess.
    */
   private void updateRecord(ArrayList<ActivitySetRuntimeInfo> asInfoList, ActivitySetRuntimeInfo current, int pos) {
 	  synchronized(recordUpdatingAccess) {
 	      if (pos < 0) {
  	          asInfoList.add(current);	              
  	      } else {
              // update at pos
  	          asInfoList.set(pos, current);
 	      }
 	  }
   }

   /**
    * Keyed "function;activitySetName". Each value holds the latest event for each step of that
    * set, kept up to date by asStepChanged().
    */
   private transient HashMap<String, ArrayList<ActivitySetRuntimeInfo>> asInfoHashMap = new HashMap<String, ArrayList<ActivitySetRuntimeInfo>>();
   private transient Object recordUpdatingAccess = new Object();
   
   /**
    * Builds an ActivitySetRuntimeInfo for a step activation or deactivation, stores it, and
    * forwards the event to the message server when that server is ready. The time is the step's
    * activation time, its deactivation time, or the current time when no deactivation time exists.
    * Any other event name leaves the time null.
    */
   private void asStepChanged(final RuntimeFoundationFunction function, String eventName, RuntimeStepEvent rstEvent) {
	    Date now = new Date();
	    String functionName = function.getFunctionName();

	    try {
	    	RuntimeActivitySetStep rAsStep = rstEvent.getRuntimeStep();
	    	String asName = rAsStep.getRuntimeActivitySet().getActivitySet().getName();

	    	String stepName = rAsStep.getActivitySetStep().getName();
	    	String timeInString = null; 

	    	if("onStepAfterActivated".equalsIgnoreCase(eventName)) {
	    		Time activationTime = rAsStep.getActivationTime();
	    		timeInString = activationTime.toString();
	    	} else if("onStepAfterDeactivated".equalsIgnoreCase(eventName)) { 
	    		Time dAct = rAsStep.getDeactivationTime();
	    		if(dAct == null) { timeInString = now.toString();}
	    		else {timeInString = dAct.toString();}
	    	}

	    	ActivitySetRuntimeInfo mActivitySetRuntimeInfo = new ActivitySetRuntimeInfo(functionName, asName, stepName, eventName, timeInString, fo.getKeyedObject().getKey());
	        String key = functionName + ";" + asName;
	        // The lookup, the search and the update run under one lock, so two event threads for
	        // the same set cannot both create a list or both append the same step.
	        synchronized(recordUpdatingAccess) {
	        ArrayList<ActivitySetRuntimeInfo> currentHISTRecord = asInfoHashMapDoGet_(key);

	        // replace the latest record of the same step, append a new one, or start a new list
	        if (currentHISTRecord != null) {      	    	
	    		// Searches from the end for an entry of the same step and replaces it, so each
	    		// step keeps one entry. For example, with [stepA, stepB], a new stepA event
	    		// replaces index 0, and a stepC event is appended at index 2.
	    		int i;
	    		for (i = currentHISTRecord.size() - 1; i >= 0; i--) {
	    			ActivitySetRuntimeInfo HIST_Data = currentHISTRecord.get(i);
	    			if (HIST_Data.isSameStep(functionName, asName, stepName, fo.getKeyedObject().getKey())) {
	    				updateRecord(currentHISTRecord, mActivitySetRuntimeInfo, i);
	    				break;
	    			} 
	    		}    	    	
	    		if (i < 0) {
	    			updateRecord(currentHISTRecord, mActivitySetRuntimeInfo, -1);
	    		}
	      } else {
	    	  ArrayList<ActivitySetRuntimeInfo> newRecord = new ArrayList<ActivitySetRuntimeInfo>();
	    	  updateRecord(newRecord, mActivitySetRuntimeInfo, -1);
	    	  asInfoHashMapDoPut_(key, newRecord);
	      }
	        }

		} catch(Exception ex) {
			 EventLog.logException(ex, FoundationServer23.class, "asStepChanged");			 	
		}        	
	  	// Runs outside the try block, so forwarding still happens when building the record failed.
	  	if(messageServerReady()){
			messageServer.onActivitySetStepChanged(fo.getKeyedObject(), functionName, eventName, rstEvent, now.toString());
		}
   }

   /**
    * Starts a new run of the function's activity set in a fresh container, which replaces the
    * finished container on the function. Special variables and persisted keys are set only after a
    * successful start.
    */
   private void restartFunction(RuntimeFoundationFunction rFunction) {
	   ActivitySetContainer asContainer = new ActivitySetContainer(rFunction.getActivitySet());
	   asContainer.setEnvironment(environment);
	   addEventListenerToASContainer(rFunction, asContainer);
	   rFunction.setAsContainer(asContainer);
	   boolean excutionStatus = asContainer.activityStart();
	   
	   trace(this.getBaseName() + "::restartFunction " + rFunction.getFunctionName() +
			    " (" + rFunction.getActivitySet().getName() + ") " + excutionStatus +
			    " at " + asContainer.getRuntimeActivitySet().getStartTime().toString());

	   if(excutionStatus){
		 rFunction.setASSpecialVariables(this);
		 persistInstanceKeys(asContainer, rFunction);
	   } else {
		 EventLog.writeError("Function " + rFunction.getFunctionName() + " /ActivitySet "
			                      + rFunction.getActivitySet().getName() + " did not re-start");
	   }
   }

   /**
    * Writes the object key (as a Long) and the function name as user-defined attributes, then
    * saves the runtime set. Errors are only logged; in that case getPersistedInstance() cannot
    * match this run later.
    */
   private void persistInstanceKeys(ActivitySetContainer c, RuntimeFoundationFunction rFunction) {
	   try {
		   RuntimeActivitySet rstActSet = c.getRuntimeActivitySet();
		   rstActSet.setUDA(new Long(this.fo.getKeyedObject().getKey()), "FO_KEY");
		   rstActSet.setUDA(rFunction.getFunctionName(), "FUNCTION_NAME");
		   rstActSet.save();
	   } catch (Exception ex) {
		   EventLog.writeError(ex.getMessage());
	   }
   }

   /**
    * Entry point for LiveData group changes. Only groups whose names start with "TG" are handled.
    * The regular function whose trigger group name matches the whole name, or the part before "$",
    * gets the change on a new DataChangeEventHandler thread, so the connector's callback returns
    * at once.
    */
   public void onLiveDataChange(LiveDataGroup changedGroup, HashMap<?, ?> rItemTagDataMap) {
	   RuntimeFoundationFunction rFunction = null;
	  
	   // must find the macro function
	   RuntimeFoundationFunction macroFunction = null;
	   if (changedGroup == null || rItemTagDataMap == null) return;
	   
	   // only trigger groups are handled
	   if (!changedGroup.getName().startsWith("TG")) {
		   return;
	   }
	   
	   String triggerPrefix = null;      
	   String changedName = changedGroup.getName();
	    
	   // Example: "TGFill$Dose" gives triggerPrefix "TGFill", and an embedded function whose
	   // trigger group is named "TGFill$Dose" becomes macroFunction. A "$" in the first position
	   // is not treated as a separator.
	   int index = changedName.indexOf("$");
	   if (index > 0) {
		    triggerPrefix = changedName.substring(0, index);	   
  			// must find the macro function
	        for(int i = 0; i < fo.getEmbeddedFunctions().size(); i++) {
  		      RuntimeFoundationFunction current =  fo.getEmbeddedFunctions().get(i);
  		      String tGrpName = current.getTriggerGroupName();
  		      if(tGrpName.equalsIgnoreCase(changedName)){
  			    macroFunction = current; 
  			    break;
  		       }
  	         } // end for macro functions.
	   }
	   	      
	   // Without a "$", triggerPrefix is null and equalsIgnoreCase(null) is false, so only an
	   // exact name match selects the function.
	   for(int i=0; i<fo.getFunctions().size(); i++) {
		 RuntimeFoundationFunction current =  fo.getFunctions().get(i);
		 String tGrpName = current.getTriggerGroupName();
	     // in the case of macro function, the changedName is in the form of: regular_function_name$macro_function_name, and the tGrpName is regular_function_name
		 if(tGrpName.equalsIgnoreCase(changedName) || tGrpName.equalsIgnoreCase(triggerPrefix)) {
			rFunction = current;
			break;
		 } // trigger group matches
	   } // end for FO functions.
      
	   // A change with no matching regular function is dropped.
	   if(rFunction != null){
	      DataChangeEventHandler t = new DataChangeEventHandler(rFunction, macroFunction, rItemTagDataMap);
	      t.start();
	   }
   }

   /**
    * Set by attachMessageServer() and cleared by detachMessageServer(). A null value makes
    * messageServerReady() return false.
    */
   private transient IMessagingService messageServer;
   
	public boolean messageServerReady(){
		return (messageServer == null)?false:messageServer.ready();
	}
   
   /**
    * Each attach also starts an AsyncSaveThread, which writes this server's cluster name into the
    * runtime record once the record exists.
    */
   public void attachMessageServer(IMessagingService messageServer){
	   this.messageServer = messageServer;	   
	   this.saveClusterName();
   }

   /**
    * Clears the server only when both servers are non-null and their cluster names match ignoring
    * case. A detach for another cluster is ignored.
    */
   public void detachMessageServer(IMessagingService messageServer){
	   if(!(this.messageServer == null || messageServer == null 
			   || !this.messageServer.getClusterName().equalsIgnoreCase(messageServer.getClusterName()))){
		   this.messageServer = null;
	   }
   }

   /**
    * Returns the server's status, or -1 when no ready message server is attached. The two
    * broadcast methods below follow the same rule.
    */
   public int broadcastMessage(FS20Message message){
	   int status = -1;
   
	   if(messageServerReady()){
		   status = messageServer.broadcastMessage(message);
	   }

	   return status;
   }

   public int broadcastActivitySetMessage(Keyed aFOKeyed, String functionName, String messageTime, HashMap<?, ?> asData){
	   int status = -1;
   
	   if(messageServerReady()){
		   status = messageServer.broadcastActivitySetMessage(aFOKeyed, functionName, messageTime, asData);
	   }

	   return status;
   }

   public int broadcastSetAsVariableMessage(Keyed aFOKeyed, String functionName, HashMap<String, Object> asVariables){
	   int status = -1;
   
	   if(messageServerReady()){
		   status = messageServer.broadcastSetAsVariableMessage(aFOKeyed, functionName, asVariables);
	   }

	   return status;
   }

  /**
   * Delivers an incoming activity-set message to one function. The AS_MESSAGE_CONTENT map names
   * the target by Java class name, object name and function name, and all three must match exactly
   * or the call does nothing. A missing content map ends in a logged exception.
   */
  public void setASMessageReceiverInputs(HashMap<String, Object> as_message_data){
	   try{
		   HashMap as_message_content = (HashMap)as_message_data.get("AS_MESSAGE_CONTENT");
		   String targetFOClassName = (String)as_message_content.get("TARGET_FO_CLASS_NAME");
		   String targetFOName = (String)as_message_content.get("TARGET_FO_NAME");
		   String targetFunctionName = (String)as_message_content.get("TARGET_FUNCTION_NAME");

		   String FOClassName = fo.getKeyedObject().getClass().getName();
		   String FOName = fo.getKeyedObject().getName();
		   if(!(FOClassName.equals(targetFOClassName) && FOName.equals(targetFOName))){
			   return;
		   }

		   for(int i=0; i<fo.getFunctions().size(); i++) {
			    RuntimeFoundationFunction rFunction = fo.getFunctions().get(i);
			    String curFunctionName = rFunction.getFunctionName();
			    if(curFunctionName.equals(targetFunctionName)){
					   rFunction.setASMessageReceiverInputs(as_message_data);
					   break;
			    }
		   }
	   }catch(Exception e){
		   EventLog.logException(e, this, "setASMessageReceiverInputs");		    		
	   }
   }

   /**
    * The key must be "function;activitySetName", as built in asStepChanged(). Unknown keys return
    * null.
    */
   public ArrayList<ActivitySetRuntimeInfo> getActivitySetRuntimeInfo(String groupInfo){
        return asInfoHashMap.get(groupInfo);
   }

   /**
    * Functions without an activity set are left out of the map.
    */
   public HashMap<String, String> getFunctionNameAsNameMap(){
	   HashMap<String, String> m = new HashMap<String, String>();
	   for(int i=0; i<fo.getFunctions().size(); i++) {
		    RuntimeFoundationFunction rFunction = fo.getFunctions().get(i);
		   	ActivitySet curAS = rFunction.getActivitySet();
		   	if (curAS != null) {
		   	    m.put(rFunction.getFunctionName(), curAS.getName());
		   	}
	   } 
	   return m;
   }

   public Keyed getFoundationKeyed(){
       return fo.getKeyedObject();
   }

   /* Return a unique ID representing this ACTIVITY instance. After startup the ID is a combination
    * of foundation object class type and instance name.
    */
   public String getActivityInstanceID(){
       return activityInstanceID;
   }

   /**
    * Finds the first sibling on the event sheet whose activity is an FSMessageServerActivity23 and
    * registers this instance with it. Returns false only when the search throws, for example when
    * the parent is not an ActivityEventContainer. Having no message-server sibling still counts as
    * success.
    */
   private boolean registerWithMessagingServer() {
 	  boolean valid = true;
 	  try {

 		  EventComponent[] eventComponents = ((ActivityEventContainer)this.getParent()).getParent().getChildren();

 		  for(int i=0; i<eventComponents.length; i++) {
 			   if(!(eventComponents[i] instanceof com.talvaria.eventmanager.sheet.ActivityEventContainer)) continue;
               Activity currentActivity = ((ActivityEventContainer)eventComponents[i]).getActivity();
               if(currentActivity == null || !(currentActivity instanceof FSMessageServerActivity23)) continue;               
               ((FSMessageServerActivity23)currentActivity).registerFS20ActivityInstance(this);
			   break;
		  }
 	  } catch(Exception ex) {
 		  valid = false;
 		  startupException = ex;
 		  EventLog.logException(ex, this, "registerWithMessagingServer");
 	  }
 	  return valid;
    }

   /**
    * Searches sibling containers whose activity class is this class for one whose foundation
    * object has the same key and the same Java class name. Returns null when none matches or when
    * the search throws.
    */
   private FoundationServer23 findFSActivityOnEventSheet(Keyed targetFoundation){
	   FoundationServer23 result = null;

	   try{
		   EventComponent[] eventComponents = ((ActivityEventContainer)this.getParent()).getParent().getChildren();

		   for(int i=0; i<eventComponents.length; i++) {
			    if(!(eventComponents[i] instanceof ActivityEventContainer)) {
			    	continue;
			    }
			    ActivityEventContainer activityEventContainer = (ActivityEventContainer)eventComponents[i];
			    String theActivityClassName = activityEventContainer.getActivityClass();		    
			    if (!theActivityClassName.equalsIgnoreCase(FoundationServer23.class.getName())) {
			    	continue;
			    }
			    FoundationServer23 activity = (FoundationServer23)activityEventContainer.getActivity();
			    Keyed fo = activity.getFoundationKeyed();
			    if(fo != null 
			    		&& targetFoundation != null 
			    		&& fo.getKey() == targetFoundation.getKey() 
			    		&& fo.getClass().getName().equals(targetFoundation.getClass().getName())){
			    	result = activity;
			    	break;
			    } 
		   }
	   }catch(Exception e){
		   EventLog.logException(e, this, "findFSActivityOnEventSheet");
	   }

	   return result;
   }

   
   /**
    * Exact, case-sensitive lookup among regular functions only. isFunctionDefined(), by contrast,
    * ignores case.
    */
   RuntimeFoundationFunction findFunctionByName(String functionName) {
		RuntimeFoundationFunction mFunction = null;
		Iterator<RuntimeFoundationFunction> it = fo.getFunctions().iterator();	
		while(it.hasNext()) {
			RuntimeFoundationFunction tmpFunction = it.next();	    
            if(tmpFunction.getFunctionName().equals(functionName)){
				mFunction = tmpFunction;
				break;
			}
		}
		return mFunction;
	}
    
   /*  A find function that searches the collection of macro functions
    * 
    */
   private RuntimeFoundationFunction findMacroFunctionByName(String functionName) {
		RuntimeFoundationFunction mFunction = null;
		Iterator<RuntimeFoundationFunction> it = fo.getEmbeddedFunctions().iterator();	
		while(it.hasNext()) {
			RuntimeFoundationFunction tmpFunction = it.next();	    
		    if(tmpFunction.getFunctionName().equals(functionName)){
				mFunction = tmpFunction;
				break;
			}
		}
		return mFunction;
	}

   /**
    * Names with "$" after the first character are looked up among embedded functions, and all
    * other names among regular functions. readLiveData, writeLiveData, getRwTagInfo and the group
    * state and count getters use the same rule. Returns null for a null or unknown name.
    */
   public TagInfo[] getTriggerTagInfo(String functionName) {
	   RuntimeFoundationFunction mFunction = null;
	   if(functionName == null) {
		  trace(this.getBaseName() + "::getTriggerTagInfo called on a NULL Function name");
		  return null;
	   }

	   if (functionName.indexOf("$") > 0) {
		   mFunction = findMacroFunctionByName(functionName);
	   } else {
	       mFunction = findFunctionByName(functionName);
	   }

	   if(mFunction != null) {
		   return mFunction.getTriggerTagInfos();
	   }
	   else {
	      EventLog.writeError(getBaseName() + "::getTriggerTagInfo Function " + functionName + " not found");
		  return null;
	   }
   }
   
   /**
    * An unknown function gives an empty map rather than an error.
    */
   public HashMap<String, Object> getASContextVariables_(String function) throws Exception {
	   RuntimeFoundationFunction mFunction = null;
	   HashMap<String, Object> map = null;
	   mFunction = findFunctionByName(function);
	   if(mFunction == null) {
		   map = new HashMap<String, Object>();
	   } else {
          map = mFunction.getDataContextVariables();
	   }
	   return map;
   }
   
   public Response getASContextVariables(String function) {
	   Response r = new Response();
	   try{
		   r.setResult(this.getASContextVariables_(function)); 
	   }catch(Exception e){		   
		   r.setResult(new HashMap<String, Object>());
		   EventLog.logException(e, this, "getASContextVariables");
	   }
	   return r;
   }

   /**
    * Returns every data context variable of the function through getAllDataContextVariables().
    * Unknown functions and failures give an empty map, and failures are also logged.
    */
   public Response getAllContextVariableForFunction(String function) {
	   Response r = new Response();
	   RuntimeFoundationFunction mFunction = null;
	   mFunction = findFunctionByName(function);
		   
	   if(mFunction == null) {
	       r.setResult(new HashMap<String, Object>());
	   } else {
		   try{
		       r.setResult(mFunction.getAllDataContextVariables()); 
		   } catch(Exception e){		   
			   r.setResult(new HashMap<String, Object>());
			   EventLog.logException(e, this, "getAllContextVariableForFunction " + function);
		   }
	   }		   
	   return r;
   }
   
   
   /**
    * Sets variables on a function of any foundation object. When aFOKeyed is this server's object
    * (same class type ignoring case, same key), the work is done locally. Otherwise, with a ready
    * message server, an instance it already knows is called directly, or a request is broadcast
    * and awaited up to millisecondTimeout. Without a ready server, the event sheet is searched.
    * Errors carry code 200 for null or unknown targets, 100 for a failed broadcast and 300 for a
    * timeout.
    */
   public Response setASContextVariables_(Keyed aFOKeyed, String function, HashMap<String,Object> dataContext, long millisecondTimeout) {
	   Response r = new Response();
	   RuntimeFoundationFunction mFunction = null;

	   if (aFOKeyed == null) {
		   EventLog.writeError("setASContextVariables_ called with null foundationObject");
		   r.addError(new com.allevia.compatibility.client.Error(new FSMessageException(200, "foundationObject must not be null"), ServerImpl.getDefaultServer()));
		   r.setResult(new HashMap<String, Object>());
		   return r;
	   }

	   String fo_Classname   = fo.getKeyedObject().getClassType();
	   long   foKey = fo.getKeyedObject().getKey();

	   // attempt to locally complete this call	   
	   if (fo_Classname.equalsIgnoreCase(aFOKeyed.getClassType()) && (foKey == aFOKeyed.getKey())) {

		   // Local case. A failure becomes an empty result plus the error instead of an exception.
		   try{
		       r.setResult(this.setASContextVariables_(function, dataContext)); 
		   } catch(FSMessageException e){		   
			   r.setResult(new HashMap<String, Object>());
			   EventLog.logException(e, this, "setASContextVariables_");
			   r.addError(new com.allevia.compatibility.client.Error(e, ServerImpl.getDefaultServer()));
		   }

	   } else {
		   FoundationServer23 fs20 = null;     	   
           if(messageServerReady()){
        	   fs20 = messageServer.getFoundationServerInstance(aFOKeyed);        	   
		    
        	   if(fs20 == null){
					// The handler is enlisted under the request ID before broadcasting and
					// delisted afterwards, whether or not the broadcast succeeded.
					FS20Message requestMessage = FS20Message.create_SET_AS_VARIABLE_REQUEST_MSG(aFOKeyed, function, dataContext);
                    String reqID = requestMessage.getRequestID();
					
					final RequestHandler hd = new RequestHandler(reqID, millisecondTimeout);
					
					this.messageServer.enlistHandlerInstance(reqID,hd);
					
					int status =this.messageServer.broadcastMessage(requestMessage);
					// A status of 0 from the server's broadcastMessage counts as sent. Any other
					// value is reported as a network error with an empty result.
					if(status == 0){
						hd.start();
				
						r.setResult(hd.getResult());
						
						// The handler's result is kept even when its timeout expired; the error is
						// added next to it.
						if(hd.timeoutExpired){
							FSMessageException e = new FSMessageException(300, "setASContextVariables_ request timeout");
							r.addError(new com.allevia.compatibility.client.Error(e, ServerImpl.getDefaultServer()));	
						}
					} else {
					    EventLog.writeError("::setASContextVariables on fo " + aFOKeyed.getName() + " - " + function + " returned empty result on broadcastMessage status " + status);
						FSMessageException e = new FSMessageException(100, "setASContextVariables_ encountered network error (" + status + ")");
						r.addError(new com.allevia.compatibility.client.Error(e, ServerImpl.getDefaultServer()));
						r.setResult(new HashMap<String, Object>());
					} // end if
					
					this.messageServer.delistHandlerInstance(reqID);
        	       
        	   } else {
	 		   	   try{
	 		          r.setResult(fs20.setASContextVariables_(function, dataContext)); 
	 		       } catch(FSMessageException e){		   
	 			   r.setResult(new HashMap<String, Object>());
				   EventLog.logException(e, this, "setASContextVariables_");
	 			   r.addError(new com.allevia.compatibility.client.Error(e, ServerImpl.getDefaultServer()));
	 		   }
        	}
        	   
           } else {
        	   // Without a ready message server, only activities on this event sheet can be
        	   // reached. An object not found there is reported with code 200.
        	   FoundationServer23 temp = findFSActivityOnEventSheet(aFOKeyed);
        	   try{
        		       if (temp == null) {
        		           throw new FSMessageException(200, aFOKeyed.getName() + " does not exist");
        		       }
        		       r.setResult(temp.setASContextVariables_(function, dataContext)); 
        	   } catch(FSMessageException e){		   
        			   r.setResult(new HashMap<String, Object>());
        		       EventLog.logException(e, this, "setASContextVariables_");
        			   r.addError(new com.allevia.compatibility.client.Error(e, ServerImpl.getDefaultServer()));
        	   }
           }
		   
		   
	   }
	   
	   return r;
   }
 

   /**
    * Core local setter. Each entry is applied with setVariableValue(..., false), and the value it
    * returns is stored under the same key. beginUpdate() and endUpdate() wrap the whole batch, and
    * the finally block ends the update even when a variable fails. Null or empty input and unknown
    * functions throw FSMessageException with code 200.
    */
   public HashMap<String, Object> setASContextVariables_(String function, HashMap<String,Object> dataContext) throws FSMessageException {
	   trace("setASContextVariables_ functionName " + function);
	   HashMap<String, Object> returnedMap = new HashMap<String, Object>();
	   RuntimeFoundationFunction mFunction = findFunctionByName(function);
	   if(mFunction == null) {		   
		  throw new FSMessageException(200, function + " does not exist");
	   } else if(dataContext != null && dataContext.size() != 0) {
		   Set c = dataContext.keySet();
		   mFunction.getAsContainer().beginUpdate();
		   try {
		   Iterator iter = c.iterator();
         	while(iter.hasNext()) {
			   String key = (String)iter.next();
			   Object obj = dataContext.get(key);
		       Object result = mFunction.setVariableValue(key, obj, false);
		       returnedMap.put(key, result);
		       
		       trace("setASContextVariables_ " + key + "=" + obj);
		   }
		   } finally {
		   mFunction.getAsContainer().endUpdate();
		   }
	   } else {
		   throw new FSMessageException(200, "Invalid data context map input");
	   }
	   
	  
	   return returnedMap;
   }
   
   /**
    * Wraps the local setter in a Response. Any exception gives an empty result plus the error.
    */
   public Response setASContextVariables(String function, HashMap<String,Object> dataContext) {
	   
	   trace("setASContextVariables_ functionName " + function);
	   Response r = new Response();
	   try{
		   r.setResult(setASContextVariables_(function, dataContext));
	   }catch(Exception e){
	        r.setResult(new HashMap<String, Object>());
	        r.addError(new com.allevia.compatibility.client.Error(e, ServerImpl.getDefaultServer()));
	        EventLog.logException(e, this, "setASContextVariables");
	   }
	   return r;
   }
      
   /**
    * Converts a LiveData read or write result, which maps FTLDItem to TagData, an Exception or
    * null, into TagInfo objects. The TagInfo comes from the holder when one is given, otherwise
    * from the function's read/write map (groupIndex 0) or trigger map (groupIndex 1); any other
    * index finds nothing. Items without a TagInfo are logged and left out of the list.
    */
   private ArrayList<TagInfo> processRawResultHashMap(RuntimeFoundationFunction rFOFunction, int groupIndex,
		RuntimeApplicationTagHolder rHolder, HashMap readResult) {

	ArrayList<TagInfo> result = new ArrayList<TagInfo>(); 
 	if(readResult == null) return result;
 	
    Iterator it = readResult.keySet().iterator();
    
    while(it.hasNext()){	   
	     FTLDItem currentItem = (FTLDItem)it.next();
	     if(currentItem == null) continue;
	   
	     TagInfo tagInfo = null;
	   
	     String absoluteTagPath = currentItem.getName();
	     
		 if (rHolder == null) {
		      if(0 == groupIndex){
			     tagInfo = rFOFunction.getRwTagInfoByAbsTagPath(absoluteTagPath);
		      }else if(1 == groupIndex) {
			     tagInfo = rFOFunction.getTriggerTagInfoByAbsTagPath(absoluteTagPath);
		      }   
		 } else {
			 tagInfo = rHolder.getTagInfoByAbsTagPath(absoluteTagPath);
		 }
			   
	     if(tagInfo != null){

		      tagInfo.reset();
		   
		      // set the result
		      Object currentTagData = readResult.get(currentItem);
		      
		      // A TagData supplies value and quality, and also its error when hasError() is true.
		      // A null entry leaves the value null, an Exception entry becomes ftException, and
		      // any other type is logged while the TagInfo is still returned.
		      if (currentTagData != null && currentTagData instanceof com.talvaria.livedata.TagData) {		
		       TagData c = (TagData)currentTagData;
		       if(c.hasError()){
			     tagInfo.ftException = c.getError();
		       }
		    	 try {
		          // Data type 9 values that are one character long are cast to Boolean through
		          // Helper.castType. Longer values are kept as delivered.
		          if(9 == tagInfo.dataType) {
			         Object tagValue = c.getValue();
			            if (tagValue != null && tagValue.toString().length() == 1) {
			          	  tagInfo.value = Helper.castType( Boolean.class, tagValue);
			            } else {
				          tagInfo.value = c.getValue();
			            }
		             } else {
			          tagInfo.value = c.getValue();
		             }		
			         tagInfo.quality = c.getQuality();
		           } catch (Exception ex) {
		        	   EventLog.writeError(ex.getMessage());
		           }
		      } else {
		    	   if (currentTagData == null) {		    		   
				       tagInfo.value = currentTagData;
		    	   } else if (currentTagData instanceof Exception) {
		    		   tagInfo.ftException = (Exception)currentTagData;
		    	   } else {
		    		   EventLog.writeError("processRawResultHashMap mustBeTagData " + currentTagData.getClass().getName());	
		    	   }
		      }
		   	  result.add(tagInfo);
	     }else{	   
	    	 EventLog.writeError("Cannot translate result for " + absoluteTagPath);
	     }
    } // end while readResult iterator
    
    return result;
   }
     
   /*
    *   Convert tag definitions to absolute LiveData tag paths; unknown tags are skipped
    */
   public static String[] ldTagDefinitionToAbsPaths(RuntimeFoundationFunction function, int groupIndex,
		   String[] rawItems) {
       // Keeps the valid tags in their original order and leaves out the invalid ones, which are
       // only printed. For example, three tags with the second one unknown give a two-element
       // array.
       ArrayList<String> tempResult =  new ArrayList<String>();    	
   	   for(int i=0; i<rawItems.length; i++) {
   		   String absPath = null;
   		   absPath = function.getAbsPathByTagDefinition(rawItems[i], groupIndex); 
   		   
	       if(absPath != null) {
   			  tempResult.add(absPath);
   		   } else {
   			   System.out.println("USER-ERROR - requested to read an invalid tag: " + rawItems[i]);
   		   }
   	    }
  	    String[] result = new String[tempResult.size()];
   	    tempResult.toArray(result);
   	    return result;
    }
   
   /**
    * Same conversion against an application tag holder, except that invalid tags go to the event
    * log instead of standard output.
    */
   public static String[] ldTagDefinitionToAbsPaths(RuntimeApplicationTagHolder rHolder, String[] rawItems) {
	       ArrayList<String> tempResult =  new ArrayList<String>();    	
	   	   for(int i=0; i<rawItems.length; i++) {
	   		   String absPath = null;
	   		   absPath = rHolder.getAbsPathByTagDefinition(rawItems[i]); 
	   		   
		       if(absPath != null) {
	   			  tempResult.add(absPath);
	   		   } else {
	   			   EventLog.writeError("USER-ERROR - requested to read an invalid tag: " + rawItems[i]);
	   		   }
	   	    }
	  	    String[] result = new String[tempResult.size()];
	   	    tempResult.toArray(result);
	   	    return result;
   }
   
   /**
    * Reads a group's current values from the LiveData cache rather than from the device. A null
    * rawItems reads the whole group; otherwise only the converted paths are read. In dynamic mode
    * the items are added just before the read, and every item is removed afterwards in finally.
    */
   ArrayList<TagInfo> readLiveDataFromCache_(RuntimeFoundationFunction rFunction, 
		   int groupIndex,
		   RuntimeApplicationTagHolder holder, 
		   String[] rawItems, 
		   long milliSecondTimeout) {
	  
	   LiveDataGroup lGroup = null;
	   HashMap readResult = null;
	   
	   if (holder == null) {
          if(0 == groupIndex){
	         lGroup = rFunction.getRwGroup();
          }else if(1 == groupIndex){
	         lGroup = rFunction.getTriggerGroup();
          }	   
	   } else {
		   lGroup = holder.getLdGroup();
	   }
	  
	   if(lGroup == null){
		  EventLog.writeError("doReadLiveDataFromCache: No LiveData group to read.");
		  return new ArrayList<TagInfo>();
	   }
	  
	   HashMap aMap = null;
	   
	   if(rawItems == null) {
		   try {
			   if (holder == null) {
		          // attempt to dynamically add ALL items
		          if(0 == groupIndex && dynamicLiveDataGroups) {
		    	     rFunction.addAllItemsToRWGroup(); 
		          }
			   } else if (holder.isDynamicGroup()) {
				  holder.addAllItemsToGroup();
			   }
			 
			  readResult = livedataConnector.doReadFromCache(lGroup, milliSecondTimeout).getReadResult();					 			  
		   } catch (Exception ex) {
			   // A failed read gives an empty map, so the caller gets an empty list instead of an
			   // exception.
			   readResult = new HashMap();
			   EventLog.writeError(ex.getMessage(), this, "doReadLiveDataFromCache");	
		   } finally {	
			   if (holder == null) {
		          if(0 == groupIndex && dynamicLiveDataGroups) {
		    	     rFunction.removeAllItemFromRWGroup();
		          }
			   } else if (holder.isDynamicGroup()) {
				  holder.removeAllItemFromGroup(); 
			   }
		   }
	   } else {
		   String[] displayedArray = ldTagDefinitionToAbsPaths(rFunction, groupIndex, rawItems);
		   
		   try {
			   // add the passed-in tag names
			   if (holder == null) {
		           if(0 == groupIndex && dynamicLiveDataGroups) {
		    	       rFunction.addItemsToRWGroup(displayedArray);    	
		           }
			   } else if (holder.isDynamicGroup()) {
				   holder.addItemsToGroup(displayedArray);	   
			   }
		    
			   readResult = livedataConnector.doReadFromCache(lGroup, displayedArray, milliSecondTimeout).getReadResult();				   
		   }
		   catch (Exception ex) {
			   
			   readResult = new HashMap();
			   EventLog.writeError(ex.getMessage(), this, "doReadLiveDataFromCache");    		   
		   }
		   finally {	
			   if (holder == null) {
		          if(0 == groupIndex && dynamicLiveDataGroups) {
		    	     rFunction.removeAllItemFromRWGroup();
		          }
			   } else if (holder.isDynamicGroup()) {
				  holder.removeAllItemFromGroup(); 
			   }
		   }
	   }
	   
	   trace("readLiveDataFromCache_ result " + readResult.size());
	   return processRawResultHashMap(rFunction,groupIndex, holder, readResult);
}

   /**
    * Reads current values from the device through an AsynchronousHandler limited by
    * milliSecondTimeout, choosing the group the same way as the cache read. Requested tags are
    * converted with the holder's or the function's conversion, whichever is given. In dynamic mode
    * they are added before the read, and all items are removed in finally.
    */
   private ArrayList<TagInfo> readLiveDataFromDevice(RuntimeFoundationFunction rFunction,
                    int groupIndex, 
                    RuntimeApplicationTagHolder holder,
                    String[] rawItems, 
                    long milliSecondTimeout) {
 
	   LiveDataGroup lGroup = null;
	   
	   if (holder == null) {	   
           if(0 == groupIndex){
	          lGroup = rFunction.getRwGroup();
           } else if(1 == groupIndex){
	          lGroup = rFunction.getTriggerGroup();
           }
	   } else {
		   lGroup = holder.getLdGroup();
	   }
	   	
	   if(lGroup == null) {
		  EventLog.writeError("readLiveDataFromDevice: No LiveData group to read.");
		  return new ArrayList<TagInfo>();
	   }

	   String groupName = (holder == null)? rFunction.getFunctionName() : holder.getSystemName();  
	   AsynchronousHandler mHandler = new AsynchronousHandler((holder == null)? rFunction : holder, "readLiveDataFromDevice - " + groupName, milliSecondTimeout);

	   HashMap result = null;

	   String[] updated = null;
	  
	   if(rawItems == null) { 
		   try {
			   // attempt to dynamically add ALL items
			   if (holder == null) {			  
		          if(0 == groupIndex && dynamicLiveDataGroups) {
			         rFunction.addAllItemsToRWGroup();
		          }
			   } else if (holder.isDynamicGroup()) {
				  holder.addAllItemsToGroup();
			   }
			  
			   livedataConnector.doAsynchronousRead(lGroup, mHandler);
			   // The handler is started after the read request, in both branches.
			   mHandler.start();
			   result = (HashMap)mHandler.getResult();
		   } catch (Exception ex) {
		       // Any failure, including a handler result that is not a HashMap, gives an empty
		       // map.
		       result = new HashMap();
			   EventLog.writeError(ex.getMessage(), this, "readLiveDataFromDevice");	
		   } finally {	
			   if (holder == null) {
		          if(0 == groupIndex && dynamicLiveDataGroups) {
			         rFunction.removeAllItemFromRWGroup();
		          }
			   } else if (holder.isDynamicGroup()) {
				  holder.removeAllItemFromGroup(); 
			   }
		   }	   
	   } else {  	  
		   try {
			   // add the passed-in tag names
			   if (holder == null) {
				  String[] displayedArray = ldTagDefinitionToAbsPaths(rFunction, groupIndex, rawItems);
		          if(0 == groupIndex && dynamicLiveDataGroups) {
			         rFunction.addItemsToRWGroup(displayedArray);    	
		          }
		          updated = displayedArray;
			   } else {
				  String[] displayedArray = ldTagDefinitionToAbsPaths(holder, rawItems);
				  if (holder.isDynamicGroup()) {
				      holder.addItemsToGroup(displayedArray);	                
				  }
				  updated = displayedArray;
			   }
			  
			   livedataConnector.doAsynchronousRead(lGroup, updated, mHandler);				 
			   mHandler.start();
			   result = (HashMap)mHandler.getResult();
		   }
		   catch (Exception ex) {
			   result = new HashMap();	
			   EventLog.writeError(ex.getMessage(), this, "readLiveDataFromDevice");	
		   }
		   finally {	
			   if (holder == null) {
		          if(0 == groupIndex && dynamicLiveDataGroups) {
			         rFunction.removeAllItemFromRWGroup();
		          }
			   } else if (holder.isDynamicGroup()) {
				  holder.removeAllItemFromGroup(); 
			   }
		   }
	   } 
	   
	   
	   trace("readLiveDataFromDevice result " + result.size());
	   return processRawResultHashMap(rFunction,groupIndex,  holder, result);
   }
  
   /**
    * Reads tags of an application tag holder from the device; an unknown holder gives an empty
    * list. The read runs while holding the holder's group object, so reads and writes on the same
    * group never overlap. A holder with no group makes the synchronized statement throw, which
    * also ends in an empty list.
    */
   public ArrayList<TagInfo> readLiveData(String appName, String[] rawItems, long milliSecondTimeout) {
	   trace("readLiveData applicationName " + appName + " milliSecondTimeout " + milliSecondTimeout);	   
	   RuntimeApplicationTagHolder tagHolder= null;
	   ArrayList<TagInfo> result = null;
	    
	   tagHolder = getApplicationTagHolder(appName);
	    
	   if (tagHolder == null) {
	       trace("readLiveData called on an unknown application (" +  appName + ")");
	       return new ArrayList<TagInfo>();
	   }
	        
	   // The trace text is built only when traceOn is set. A null rawItems makes the loop throw,
	   // and that exception is ignored.
	   if (traceOn) {
		   StringBuffer buff = new StringBuffer();
		   try {
   			   for(String currentItem : rawItems) { 
   				   buff.append("\r\n" + currentItem);
   			   }
   			   trace(buff.toString());
   		   } catch(Exception ex) {
   			   // Don't care
		   }
	   }

	   try {	    
	    // here is the synch critical segment
	    synchronized(tagHolder.getLdGroup())
	    {
	      result =  readLiveDataFromDevice( null, -1, tagHolder,  rawItems,  milliSecondTimeout);	      
	    }	    
	   } catch(Exception ex) {
		   result = new ArrayList<TagInfo>();
		   EventLog.logException(ex, this.getClass(), "readLiveData(" + appName + ")");
	   }
       trace("readLiveData applicationName " + appName + " readResultTagInfos " + result.size());
	   if (traceOn && result != null) {
		   StringBuffer buff = new StringBuffer();
		   try {
   			   for(TagInfo currentItem : result) { 
   				   buff.append("\r\n" + currentItem.absoluteTagPath + "=" + currentItem.value);
   			   }
   			   trace(buff.toString());
   		   } catch(Exception ex) {
   			   // Don't care
		   }
	   }

	   return result;
   }

   
   /**
    * Function version of the read. The function or embedded function is found by name, and the
    * device read runs while holding the object returned by getLdGroup(groupIndex). Null or unknown
    * names give an empty list.
    */
   public ArrayList<TagInfo> readLiveData(String function, 
		   int groupIndex, 
		   String[] rawItems, 
		   long milliSecondTimeout) {
	   	   
	   trace("readLiveData functionName " + function + " groupIndex " + groupIndex + "milliSecondTimeout " + milliSecondTimeout);
	   
	   RuntimeFoundationFunction mFunction = null;
	   ArrayList<TagInfo> result = null;
	    
	   if(function == null) {
	       trace("readLiveData called on a NULL Function");
	       return new ArrayList<TagInfo>();
	   }
	   
	   if (function.indexOf("$") > 0) {
		   mFunction = findMacroFunctionByName(function);
	   } else {
	       mFunction = findFunctionByName(function);
	   }
	   
	   if(mFunction == null) {
	       trace("readLiveData called on Function " + function + " which does not exit");       
	       return new ArrayList<TagInfo>();
	   }
	
	   if (traceOn) {
		   StringBuffer buff = new StringBuffer();
		   try {
			   for(String currentItem : rawItems) { 
				   buff.append("\r\n" + currentItem);
			   }
			   trace(buff.toString());
		   } catch(Exception ex) {
			   // Don't care
		   }
	   }

	   try {	    
	    // here is the synch critical segment
	    synchronized(mFunction.getLdGroup(groupIndex))
	    {
	      result =  readLiveDataFromDevice( mFunction, groupIndex, null,  rawItems,  milliSecondTimeout);	      
	    }
	   } catch(Exception ex) {
		   result = new ArrayList<TagInfo>();
		   EventLog.logException(ex, this.getClass(), "readLiveData(" + function + ")");
	   }
       trace("::readLiveData for " + function + " returns " + result.size() + " TagInfo objects"); 

	   if (traceOn) {
		   StringBuffer buff = new StringBuffer();
		   try {
   			   for(TagInfo currentItem : result) { 
   				   buff.append("\r\n" + currentItem.absoluteTagPath + "=" + currentItem.value);
   			   }
   			   trace(buff.toString());
   		   } catch(Exception ex) {
   			   // Don't care
		   }
	   }
	   
	   return result;
   } 	  

   /**
    * Writes values to an application tag holder's group and returns the result for each tag. Data
    * type 9 values must be "true" or "false" in any case and are sent as 1 or 0: "TRUE" is sent as
    * 1, while "yes" or null is logged and skipped, leaving null at that index in both arrays.
    * Values of other types are sent unchanged.
    */
   public ArrayList<TagInfo>writeLiveData(String appName, 
           ArrayList<TagInfo> writeData, long milliSecondTimeout) {
	   
	   trace("writeLiveData applicationName " + appName + " milliSecondTimeout " + milliSecondTimeout);
	   ArrayList<TagInfo> result = null;	   
       RuntimeApplicationTagHolder currentHolder = getApplicationTagHolder(appName);
	   if (currentHolder == null) {
		       trace("writeLiveData called on an unknown application " + appName);
		       return new ArrayList<TagInfo>();
	   }
	    
	   if(writeData == null || writeData.size() == 0){
	       trace("writeLiveData called on " + appName + " with invalid " + writeData);
		   return new ArrayList<TagInfo>();
	   }
	
	   try {	    
		    
		    if (traceOn && writeData != null) {
			   StringBuffer buff = new StringBuffer();
			   try {
	  			   for(TagInfo currentItem : writeData) { 
	  				   buff.append("\r\n" + currentItem.absoluteTagPath + "=" + currentItem.value);
	  			   }
	  			   trace(buff.toString());
	  		   } catch(Exception ex) {
	  			   // Don't care
			   }
		    }

		    AsynchronousHandler mHandler = new AsynchronousHandler(currentHolder, "writeTagHolder - " + currentHolder.getSystemName(), milliSecondTimeout);
		       		        
	        String[] displayedArray = new String[writeData.size()];
	        Object[] transValue = new Object[writeData.size()];
	        
	        //translate the true/false to 1/0 if the tag data type is BIT    
	        for(int i=0; i<writeData.size(); i++){
	        	TagInfo ti = writeData.get(i);
	        	if(9 == ti.dataType){
	        	   if (ti.value == null) {
	                    EventLog.writeError("Illegal write value (NULL) for tag " + ti.absoluteTagPath);   
	                    continue; 		        		       	
	        	   }		        		       		        	 
	        	   if (!ti.value.toString().equalsIgnoreCase(Boolean.TRUE.toString())
	        		&& !ti.value.toString().equalsIgnoreCase(Boolean.FALSE.toString()) ) {
	        		    EventLog.writeError("Illegal write value " + ti.value + " for tag " + ti.absoluteTagPath);   
	        	      continue;
	        	   } else {
	        	     try {
	        	      boolean b = Boolean.valueOf(ti.value.toString()).booleanValue();
	        	    	
	        	      if(b) {
	        	    	   transValue[i] = new Integer(1);
	        	      }
	        	      else {
	        	    	   transValue[i] = new Integer(0);
	        	      }
	        	     }catch(Exception ex) {
		            	EventLog.writeError(ex.getMessage() + ": Write request " + ti.absoluteTagPath + "=" + ti.value + ". Will write 0");
		            	transValue[i] = new Integer(0);
	        	    }	
	        	   }	        		    			        		    
		       } else	{
		    	  transValue[i] = ti.value;  
		       }
	           displayedArray[i] = ti.absoluteTagPath;
		    }	    
	        
	        // In dynamic mode the paths are added before the write, and every item is removed in
	        // the finally block, even when the write fails.
	        if(currentHolder.isDynamicGroup()) {
	             currentHolder.addItemsToGroup(displayedArray);    	
	        }
	 
	        // The write and its wait run while holding the group object, the same lock that
	        // readLiveData holds, so a read and a write on one group do not overlap.
	        final LiveDataGroup lGroup = currentHolder.getLdGroup();      
			synchronized(lGroup){
				livedataConnector.doAsynchronousWrite(lGroup, displayedArray, transValue, mHandler);
				mHandler.start();
		        HashMap writeResult = (HashMap)mHandler.getResult();
		        result = processRawResultHashMap(null, -1, currentHolder, writeResult );				
			}
		   } catch (Exception ex) {
			   result = new ArrayList();
			   EventLog.logException(ex, this.getClass(), "writeLiveData(" + appName + ")");
		   }
		   finally {	
			   if (currentHolder.isDynamicGroup()) {
				    currentHolder.removeAllItemFromGroup();
			   }
		   }	   
	       
	   trace("writeLiveData applicationName " + appName + " result " + result.size());
	   if (traceOn && result != null) {
		   StringBuffer buff = new StringBuffer();
		   try {
   			   for(TagInfo currentItem : result) { 
   				   buff.append("\r\n" + currentItem.absoluteTagPath + "=" + currentItem.ftException);
   			   }
   			   trace(buff.toString());
   		   } catch(Exception ex) {
   			   // Don't care
		   }
	   }
	   
	   return result;
   }
  
   /**
    * Function version of the write. groupIndex 0 writes the read/write group, 1 writes the trigger
    * group, and any other value returns an empty list. Only the read/write group takes part in
    * dynamic adding and removing.
    */
   public ArrayList<TagInfo> writeLiveData(String function, int groupIndex, ArrayList<TagInfo> writeData, 
           long milliSecondTimeout) {
							   		   
	   trace("writeLiveData functionName " + function + " groupIndex " + groupIndex + " " + milliSecondTimeout);
	   ArrayList<TagInfo> result = null;
	   RuntimeFoundationFunction mFunction = null;
	   if(function == null) {
		   EventLog.writeError(this.getBaseName() + "::writeLiveData called on a NULL Function Name");
		   return new ArrayList<TagInfo>();
	   }
	      
	   if (function.indexOf("$") > 0) {
		   mFunction = findMacroFunctionByName(function);
	   } else {
	       mFunction = findFunctionByName(function);
	   }
	   
	   if(mFunction == null) {		   	    	    
		   EventLog.writeError(this.getBaseName() + "::writeLiveData called on Function " + function + " which does not exit");
		   return new ArrayList<TagInfo>();
	   }
	   
	   if(writeData == null || writeData.size() == 0){
		   EventLog.writeError("writeLiveData called with an INVALID array of data");
		   return new ArrayList<TagInfo>();
	   }
		   
	   LiveDataGroup currentGroup = null;
	   if(0 == groupIndex){
	       currentGroup = mFunction.getRwGroup();
	   }else if(1 == groupIndex){
	       currentGroup = mFunction.getTriggerGroup();
	   }
	    
	   if(currentGroup == null){
		   EventLog.writeError("Function " + mFunction + " does not have any LiveData group.");
		   return new ArrayList<TagInfo>();
	   }
	   
	   try {	    
		    
		    if (traceOn && writeData != null) {
			   StringBuffer buff = new StringBuffer();
			   try {
	  			   for(TagInfo currentItem : writeData) { 
	  				   buff.append("\r\n" + currentItem.absoluteTagPath + "=" + currentItem.value);
	  			   }
	  			   trace(buff.toString());
	  		   } catch(Exception ex) {
	  			   // Don't care
			   }
		    }

		       AsynchronousHandler mHandler = new AsynchronousHandler(mFunction, "writeFunction - " + function, milliSecondTimeout);
		       		        
	        String[] displayedArray = new String[writeData.size()];
	        
	        Object[] transValue = new Object[writeData.size()];
	        //translate the true/false to 1/0 if the tag data type is BIT    
	        for(int i=0; i<writeData.size(); i++){
	        	TagInfo ti = writeData.get(i);
	        	if(9 == ti.dataType){
	        	   if (ti.value == null) {
	                    EventLog.writeError("Illegal write value (NULL) for tag " + ti.absoluteTagPath);   
	                    continue; 		        		       	
	        	   }		        		       		        	 
	        	   if (!ti.value.toString().equalsIgnoreCase(Boolean.TRUE.toString())
	        		&& !ti.value.toString().equalsIgnoreCase(Boolean.FALSE.toString()) ) {
	        		    EventLog.writeError("Illegal write value " + ti.value + " for tag " + ti.absoluteTagPath);   
	        	      continue;
	        	   } else {
	        	     try {
	        	      boolean b = Boolean.valueOf(ti.value.toString()).booleanValue();
	        	    	
	        	      if(b) {
	        	    	   transValue[i] = new Integer(1);
	        	      }
	        	      else {
	        	    	   transValue[i] = new Integer(0);
	        	      }
	        	     }catch(Exception ex) {
		            	EventLog.writeError(ex.getMessage() + ": Write request " + ti.absoluteTagPath + "=" + ti.value + ". Will write 0");
		            	transValue[i] = new Integer(0);
	        	    }	
	        	   }	        		    			        		    
		       } else	{
		    	  transValue[i] = ti.value;  
		       }
	           displayedArray[i] = ti.absoluteTagPath;
		    }	    
	        
	        if(dynamicLiveDataGroups && 0 == groupIndex) {
	           mFunction.addItemsToRWGroup(displayedArray);    	
	        }
	        
			synchronized(currentGroup){
				livedataConnector.doAsynchronousWrite(currentGroup, displayedArray, transValue, mHandler);
				mHandler.start();
		        HashMap writeResult = (HashMap)mHandler.getResult();
		        result = processRawResultHashMap(mFunction,groupIndex,  null, writeResult );	
	        }		
		   } catch (Exception ex) {
			   result = new ArrayList();
			   EventLog.logException(ex, this.getClass(), "writeLiveData(" + function + ")");
		   }
		   finally {	
		        if(dynamicLiveDataGroups && 0 == groupIndex) {
			        mFunction.removeAllItemFromRWGroup();
		        }
		   }	   
	       
	   if (traceOn && result != null) {
		   StringBuffer buff = new StringBuffer();
		   try {
   			   for(TagInfo currentItem : result) { 
   				   buff.append("\r\n" + currentItem.absoluteTagPath + "=" + currentItem.ftException);
   			   }
   			   trace(buff.toString());
   		   } catch(Exception ex) {
   			   // Don't care
		   }
	   }
       return result;
   }
    
   /**
    * Returns the function's read/write TagInfo array, or null for a null or unknown name. With
    * tracing on, it lists each tag definition together with its absolute path.
    */
   public TagInfo[] getRwTagInfo(String function) {
	    RuntimeFoundationFunction mFunction = null;
	    if(function == null) {
			  EventLog.writeError(this.getBaseName() + "::getRwTagInfo called on a NULL Function name");
			  return null;
	    }

		if (function.indexOf("$") > 0) {
			mFunction = findMacroFunctionByName(function);
		} else {
	     	mFunction = findFunctionByName(function);
		}

	    if(mFunction != null) {
	        TagInfo[] tagInfo = mFunction.getRWTagInfos();
	        trace("getRwTagInfo functionName " + function + " " + (tagInfo != null? tagInfo.length : null));
	        if (traceOn && tagInfo != null) {
			   StringBuffer buff = new StringBuffer();
			   try {
	  			   for(TagInfo currentItem : tagInfo) { 
	  				   buff.append("\r\n" + currentItem.tagDefinition + "=" + currentItem.absoluteTagPath);
	  			   }
	  			   trace(buff.toString());
	  		   } catch(Exception ex) {
	  			   // Don't care
			   }
		    }

	       return tagInfo;
	    }
       else {
 	      EventLog.writeError(getBaseName() + "::getRwTagInfo Function " + function + " not found");
		  return null;
	   }
   }

   /**
    * Finds a holder by system name, ignoring case, and returns null when none matches. Unlike
    * isLiveDataStarted(), it does not look at the masked name.
    */
   private RuntimeApplicationTagHolder getApplicationTagHolder(String tagHolderSystemName){
	   RuntimeApplicationTagHolder result = null;

	   java.util.Iterator<RuntimeApplicationTagHolder> it = fo.getApplicationTagHolders().iterator();
	   while(it.hasNext()) {
	       RuntimeApplicationTagHolder current = it.next();
		   
		   if(current.getSystemName().equalsIgnoreCase(tagHolderSystemName)) {
			   result = current;
			   break;
		   }
	   }
	   return result;
   }
   
   /**
    * Returns the holder's TagInfo array, or null for an unknown application.
    */
   public TagInfo[] getApplicationTagInfo(String applicationName){
	   trace("getApplicationTagInfo applicationName " + applicationName);
	   RuntimeApplicationTagHolder runtimeHolder = getApplicationTagHolder(applicationName);

	   if (runtimeHolder != null) {
		   TagInfo[] tagInfo = runtimeHolder.getTagInfos();
		   trace("getApplicationTagInfo applicationName " + applicationName + " " + (tagInfo != null? tagInfo.length : null));
		   if (traceOn && tagInfo != null) {
			   StringBuffer buff = new StringBuffer();
			   try {
	  			   for(TagInfo currentItem : tagInfo) { 
	  				   buff.append("\r\n" + currentItem.absoluteTagPath +  "=" + currentItem.value);
	  			   }
	  			   trace(buff.toString());
	  		   } catch(Exception ex) {
	  			   // Don't care
			   }
		   }
		   
	       return tagInfo;
	   }
	 
	   return null;
   }

   public String getApplicationLDGroupName(String applicationName){
	   String result = null;
	   RuntimeApplicationTagHolder tagHolder = getApplicationTagHolder(applicationName);
	   if(tagHolder != null){
		   result = tagHolder.getLdGroupName();
	   }
	   return result;
   }
  
   /**
    * Only regular functions are searched here, with the exact-case lookup, so embedded function
    * names return null. getReadWriteLDGroupName below behaves the same way.
    */
   public String getEventLDGroupName(String function){
	   String result = null;
	   RuntimeFoundationFunction aFunction = findFunctionByName(function);
	   if(aFunction != null) {
		   result = aFunction.getTriggerGroupName();
	   }

	   return result;
   }

   public String getReadWriteLDGroupName(String function){
	     String result = null;
	   	 RuntimeFoundationFunction aFunction = findFunctionByName(function);
	   	 if(aFunction != null) {
		      result = aFunction.getRwGroupName();
	   	 }

	   	 return result;
   }

   /**
    * "Complete" means no startup failure was recorded. Otherwise the text is the exception's class
    * name, followed on the next line by its message in braces.
    */
   public String getStartUpStatus(){
   	  String result = "Complete";
      if(startupException != null){
   		result = startupException.getClass().getName() + "\r\n{" + startupException.getMessage() + "}";
      }
    return result;
   }
 
   /**
    * Finds an unfinished runtime run of this activity set left by an earlier start of this object.
    * Two filters on the activity-set key, one for state 1 and one for state 4, are joined with OR,
    * and the results are sorted with RtActivitySetComparator. The first unfinished run whose
    * FO_KEY equals foKey and whose FUNCTION_NAME matches ignoring case is returned. Returns null
    * if none matches, if the filters are not RuntimeActivitySetFilter instances, or if the query
    * throws.
    */
   private RuntimeActivitySet getPersistedInstance(long foKey, 
		   String rFOFunction,
           ActivitySet as) {
	  RuntimeActivitySet result = null;
	  ServerImpl svr = ServerImpl.getDefaultServer();
	  Filter rtActSetFilter = FilterSupport.createFilter( RuntimeActivitySet.class, svr);
	  Filter rtActSetFilter2 = FilterSupport.createFilter( RuntimeActivitySet.class, svr);
	          
	  if(rtActSetFilter != null && rtActSetFilter instanceof RuntimeActivitySetFilter
		 && rtActSetFilter2 != null && rtActSetFilter2 instanceof RuntimeActivitySetFilter ) {
		  RuntimeActivitySetFilter filter1 = (RuntimeActivitySetFilter)rtActSetFilter;
		  
		  filter1.forActivitySetKeyEqualTo(as.getKey());
	      filter1.forStateEqualTo(1);	   
		          
		  RuntimeActivitySetFilter filter2 = (RuntimeActivitySetFilter)rtActSetFilter2;
		  filter2.forActivitySetKeyEqualTo(as.getKey());
		  filter2.forStateEqualTo(4);
		  
		  filter1.addOr(filter2);		  
		  ObjectManager objManager = svr.getObjectManager(RuntimeActivitySet.class);
		  
		  try {
			
		    Vector v = (Vector)objManager.getObjects(filter1);
		    if(v != null && v.size() > 0) {
			   Collections.sort(v, new RtActivitySetComparator());
			   for(int index=0; index<v.size(); index++) {
				   if((v.get(index) instanceof RuntimeActivitySet)) {
					   RuntimeActivitySet current = (RuntimeActivitySet)(v.get(index));
					   if(current.isFinished()) continue;
					    
					   Long persistedFOKey = (Long)current.getUDA("FO_KEY");
					   String persistedFOFunction = (String)current.getUDA("FUNCTION_NAME");
					   if (persistedFOKey != null && persistedFOKey.longValue() == foKey && rFOFunction.equalsIgnoreCase(persistedFOFunction)
							   && result == null) {
					          return current;
				       }
			    	}
			      } // end for loop
		       }
		  } catch(Exception ex) {
			EventLog.logException(ex, this, "getPersistedInstance");  
		  }
	  }

	  return result;
   }
   
   /**
    * Copies each trigger tag's current value into its activity-set variable, but only for tags
    * that LiveData has changed at least once. Each failure is logged, and the remaining tags are
    * still copied.
    */
   void populateTriggerValuesOnRestart(RuntimeFoundationFunction rFunction) {

       TagInfo[] array = rFunction.getTriggerTagInfos();
       if (array != null && array.length > 0) {
	       for(int i=0; i<array.length; i++) {
	    	   TagInfo tag = array[i];
	    	   if (tag.lastChangedByLiveData != null) {
	    		   try {
	                   rFunction.setVariableValue(tag.asVariableName, tag.value, false);
	    		   } catch (Exception ex) {
	    			   EventLog.logException(ex, this, "populateTriggerValuesOnRestart");		   
	    		   }
	    	   }
	       }
       }
	   
   }	

   /**
    * Case-insensitive and limited to regular functions. Unlike findFunctionByName(), "fill" counts
    * as defined when the function is named "Fill".
    */
   public boolean isFunctionDefined(String function) {
	   boolean defined = false;
	   Iterator<RuntimeFoundationFunction> it = fo.getFunctions().iterator();
	   while(it.hasNext()) {
		   RuntimeFoundationFunction current = it.next();
		   if(current.getFunctionName().equalsIgnoreCase(function)) {
			   defined = true;
			   break;
		   }
	   }
	   return defined;
   }

   /**
    * Names in the order of fo.getFunctions(); null names are skipped. getMacroFunctionNames below
    * does the same for embedded functions.
    */
   public ArrayList<String> getFunctionNames() {
	   ArrayList<String> names = new ArrayList<String>();
	   Iterator<RuntimeFoundationFunction> it = fo.getFunctions().iterator();
	   while(it.hasNext()) {
		   String fName = it.next().getFunctionName();
		   if(fName != null) {
			   names.add(fName);
		   }
	   }
	   return names;
   }

   public ArrayList<String> getMacroFunctionNames() {
	   ArrayList<String> names = new ArrayList<String>();
	   Iterator<RuntimeFoundationFunction> it = fo.getEmbeddedFunctions().iterator();
	   while(it.hasNext()) {
		   String fName = it.next().getFunctionName();
		   if(fName != null) {
			   names.add(fName);
		   }
	   }
	   return names;
   }

   // 1 if the trigger group is active, 0 if not, -1 if the function is unknown
   public int getEventGroupState(String function) {
	   int state = -1;
	   RuntimeFoundationFunction mFunction = null;
	   if(function != null) {
		   if (function.indexOf("$") > 0) {
			   mFunction = findMacroFunctionByName(function);
		   } else {
		       mFunction = findFunctionByName(function);
		   }
		   if(mFunction != null) {
			   state = mFunction.getEventGroupState() ? 1 : 0;
		   }
	   }
	   return state;
   }

   // 1 if the read/write group is active, 0 if not, -1 if the function is unknown
   public int getReadWriteGroupState(String function) {
	   int state = -1;
	   RuntimeFoundationFunction mFunction = null;
	   if(function != null) {
		   if (function.indexOf("$") > 0) {
			   mFunction = findMacroFunctionByName(function);
		   } else {
		       mFunction = findFunctionByName(function);
		   }
		   if(mFunction != null) {
			   state = mFunction.getRWGroupState() ? 1 : 0;
		   }
	   }
	   return state;
   }

   /**
    * Item count of the read/write group, or -1 for a null or unknown function.
    */
   public int getReadWriteGroupItemCount(String function) {
	   int count = -1;
	   RuntimeFoundationFunction mFunction = null;
	   if(function != null) {
		   if (function.indexOf("$") > 0) {
			   mFunction = findMacroFunctionByName(function);
		   } else {
		       mFunction = findFunctionByName(function);
		   }
		   if(mFunction != null) {
			   count = mFunction.getRwGroupItemCount();
		   }
	   }
	   return count;
   }

   /**
    * Item count of the trigger group, or -1 for a null or unknown function.
    */
   public int getEventGroupItemCount(String function) {
	   int count = -1;
	   RuntimeFoundationFunction mFunction = null;
	   if(function != null) {
		   if (function.indexOf("$") > 0) {
			   mFunction = findMacroFunctionByName(function);
		   } else {
		       mFunction = findFunctionByName(function);
		   }
		   if(mFunction != null) {
			   count = mFunction.getTriggerGroupItemCount();
		   }
	   }
	   return count;
   }

   /**
    * Item count of the holder's group, or -1 when no holder has that system name.
    */
   public int getApplicationTagHolderItemCount(String applicationName) {
	   int count = -1;
	   RuntimeApplicationTagHolder tagHolder = getApplicationTagHolder(applicationName);
	   if(tagHolder != null) {
		   count = tagHolder.getLdGroupItemCount();
	   }
	   trace("getApplicationTagHolderItemCount applicationName " + applicationName + " return " + count);
	   return count;
   }
    
   /**
    * Handles one trigger-group change on its own thread and decides, from the tag qualities,
    * whether the function sees it. Tags with quality 0xc0 are passed on, and any other quality
    * counts as bad. Entries that are null or are not TagData are logged and dropped without
    * counting as bad.
    */
   class DataChangeEventHandler extends Thread {
	  /**
	   * Raw map from the connector, with FTLDItem keys and TagData values (or values of other
	   * types).
	   */
	  private HashMap ftldItem_TagData_Map;
	  private RuntimeFoundationFunction targetFunction;
	  private RuntimeFoundationFunction macroFunction;
	  
	  DataChangeEventHandler(RuntimeFoundationFunction targetFunction,
			                 RuntimeFoundationFunction macroFunction,
			                 HashMap ftItemTagData) {
		  
		  this.macroFunction = macroFunction;
		  this.targetFunction = targetFunction;
		  this.ftldItem_TagData_Map = ftItemTagData;
	  }
	  
	  /**
	   * The new map is keyed by each tag's absolute name rather than by FTLDItem.
	   * targetFunction.onLiveDataChange receives it together with the embedded function, if there
	   * is one.
	   */
	  public void run(){
		 Object[] ftldItemArray = ftldItem_TagData_Map.keySet().toArray();
		 HashMap newTagDataMap = new HashMap();
		 ArrayList badTagNames = new ArrayList();
		 
		 for(int i=0; i<ftldItemArray.length; i++){
		     if(ftldItemArray[i] == null || !(ftldItemArray[i] instanceof FTLDItem)) continue;
			 String changedTagName = null;
			 try {
				 FTLDItem ftldItem = (FTLDItem)ftldItemArray[i];
				 changedTagName = ftldItem.getName();
				 Object tagData =  ftldItem_TagData_Map.get(ftldItem);

				 if(tagData == null || !(tagData instanceof TagData)) {
					 EventLog.writeError("Tag " + changedTagName + " changed to " + tagData);				     
					continue;
				 }
				 TagData t = (TagData)tagData;
				 if(t.getQuality() != 0xc0){
			    	EventLog.writeError("Received bad quality on " + changedTagName);
			    	badTagNames.add(changedTagName);
			    	continue;
				 }
				 newTagDataMap.put(changedTagName, t);
			 }
			 catch(Exception e){
				 EventLog.logException(e, FoundationServer23.class, "DataChangeEventHandler " + changedTagName);
			 }
		}
		 
	    // Example: three changed tags, one of them bad. With dataChangedSetAllOrNone false, the
	    // function receives the two good tags. With it true and forced reads off, the event is
	    // logged and dropped.
	    if(badTagNames.size() == 0) { // no bad data		   
		   targetFunction.onLiveDataChange(newTagDataMap, macroFunction);
	    } else {
	    	EventLog.writeError("DataChangedEvent from Group " + targetFunction.getTriggerGroupName() + " contain bad-quality TagData");
	    	if(!dataChangedSetAllOrNone) {	    				   
		       targetFunction.onLiveDataChange(newTagDataMap, macroFunction);
	    	}
	    	else {
			  // Forced read. It waits forceReadAfterSeconds and then reads only the bad tags from
			  // the device, through the trigger group of the embedded function when there is one,
			  // otherwise through the target function's trigger group.
			  if (forceReadOnBadDataChanged) {
				   try {
					   String[] absPaths = new String[badTagNames.size()];
					   for(int i=0; i<badTagNames.size(); i++) {
						   String aTagName = (String)badTagNames.get(i);
						   TagInfo ti = null;
						   if (macroFunction != null) {
					            ti = macroFunction.getTriggerTagInfoByAbsTagPath(aTagName);	
						   } else {
							    ti = targetFunction.getTriggerTagInfoByAbsTagPath(aTagName);	
						   }
						   if (ti != null) {
							   absPaths[i] = ti.tagDefinition;
					       }
					    }
				   
					   RuntimeFoundationFunction rFunction = macroFunction == null ? targetFunction: macroFunction; 
					    
					    // wait before reading from the device
					   try {
					        Thread.sleep(forceReadAfterSeconds * 1000);
					   } catch (Exception ex) { }
					   ArrayList fResults = readLiveDataFromDevice(rFunction, 1, null, absPaths, forceReadTimeout);
					   Date d = new Date();
					   for(int i=0; i<fResults.size(); i++) {
						   TagInfo ti = (TagInfo)fResults.get(i);
						   // Stops at the first re-read tag that is still null, failed, or not
						   // 0xc0. Tags read before it are already in the map.
						   if (ti.value == null || ti.ftException != null || ti.quality != 0xc0) {
							   EventLog.writeError("Tag " + ti.absoluteTagPath + " value is invalid after a force read on data changed event");
							   break;
						   }
						   TagData td = new TagData(ti.value, d, ti.quality);
						   newTagDataMap.put(ti.absoluteTagPath, td);
					   }
					   // The event is delivered only when the map again holds as many entries as
					   // the original change, for example 2 good tags plus 1 re-read tag for a
					   // 3-tag change. Otherwise the event is dropped.
					   if (ftldItemArray.length == newTagDataMap.size()) {
						   targetFunction.onLiveDataChange(newTagDataMap, macroFunction);  
					   }
				   } catch (Exception ex) {
					   EventLog.logException(ex, this, "run");
				   }
			   } // end if forceReadOnBadDataChanged	  
	    	} // end if dataChangedSetAllOrNone   		   
		 } // end if.. else..
	  }// end method 
   }//end class
   
   /**
    * Waits in 100 ms steps until the message server is ready or secWaitForMsgServer seconds have
    * passed. It then starts the functions, sets up and activates the trigger groups, and records
    * runtime data, unless shutdown has begun.
    */
   class  StartupThread extends Thread{
	   private FoundationServer23 instance;
	   /**
	    * True only while the wait loop runs. shutdown() reads it to decide whether to interrupt
	    * the thread.
	    */
	   private boolean stillWaiting;

	   StartupThread(FoundationServer23 activityInstance){
		   super("FS20Activity-StartupThread");
		   instance = activityInstance;
	   }

	   public void run(){
		  stillWaiting = true;
		  long sleepTime = 100;
		  long waitTime = 0;
		  long maxWaitTime = secWaitForMsgServer * 1000;

		  // With secWaitForMsgServer at 0, maxWaitTime is 0 and the wait is skipped. With 3
		  // seconds, maxWaitTime is 3000, and the loop ends once waitTime passes it: after 31
		  // sleeps (3100 ms), unless the server becomes ready first.
		  boolean keepWaiting = secWaitForMsgServer >= 0 && waitTime >= maxWaitTime? false:true;

		  while(keepWaiting){
			 try{
				sleep(sleepTime);

				waitTime += sleepTime;

				keepWaiting = messageServerReady() || waitTime > maxWaitTime? false:true;
			 }catch(InterruptedException e){
				// An interrupt from shutdown() ends the wait. shuttingDown is already set at that
				// point, so no functions are started.
				EventLog.writeError(instance.activityInstanceID + " has been shutdown");
				break;
			 }
		  }

		  stillWaiting = false;

		  // start all functions

		  if(!instance.shuttingDown){
			 startFunctions();
			 
			 if (useLiveData) {
			     setupFunctionTriggerGroup(fo.getFunctions());
				 setupFunctionTriggerGroup(fo.getEmbeddedFunctions());				 
			 }
			 // Creates the runtime record that AsyncSaveThread is waiting for.
			 recordDataOnStartup();
		  }
	   }
   }

    /**
     * Polls once a second until runtimeRecord exists. It then writes the current message server's
     * cluster name into the record and saves it while holding runtimeRecordAccess.
     */
    class AsyncSaveThread extends Thread{
		/**
		 * Declared volatile so that the stop set by shutdown() is seen by the polling loop.
		 */
		private volatile boolean running;

		public void run(){
		    running = true;

			while(running){
				if(runtimeRecord == null){
					try{
						sleep(1000);
					}catch(Exception e){
					}

					continue;
				}

				synchronized(runtimeRecordAccess) {
			        try {  	 	
		               runtimeRecord.setValue("JGROUPS_CLUSTER_NAME", messageServer.getClusterName());
		               runtimeRecord.save(null, null, null);
		            } catch (Exception ex){
		  	           EventLog.writeError(ex.getMessage());
		            }
		        }
				// The loop exists only to wait. After one save attempt, successful or not, the
				// thread ends.
				break;
			}
   	    }
    }

    /**
     * Records where this instance runs: event sheet and container names, object name and type, the
     * port, host address and host name, start time, and the name of a user web service whose
     * interface is FSStatusService. It adds one dependent row per function with that function's
     * activity-set name. Nothing is recorded when the environment is in test mode.
     */
    private void recordDataOnStartup(){
   	   String eventSheetName = null;
       String evtContainerName = null;
       String foName = this.fo.getKeyedObject().getName();
       String foType = this.fo.getKeyedObject().getClassType();
       String hostIp = null;
       String hostName = null;
       String statusWebServiceName = null;
       // This default is always replaced below by EventManager's port field.
       String jettyPort = "8084";
       int  threadCount = 0;


       IActivity parent = this.getParent();
   	   
       // Sheet and container names come only from an ActivityEventContainer parent. Any other
       // parent leaves them null, and the record is then not saved.
       if(parent instanceof com.talvaria.eventmanager.sheet.ActivityEventContainer) {  
          com.talvaria.eventmanager.sheet.ActivityEventContainer c = (com.talvaria.eventmanager.sheet.ActivityEventContainer)parent;
          evtContainerName = c.getName();
       
          Environment e = c.getEnvironment();
          if(e.getTestMode()){
        	 return;
          }
          
    	  if ((Object) e instanceof EventSheetEnvironment) {
		     
    		  EventSheetEnvironment eventSheetEnv = (EventSheetEnvironment)(Object)e;
			  eventSheetName = eventSheetEnv.getCurrentEventSheetName();
			  
			  EventContainer csContainer = null;
			  try {
				 EventSheet sheet = eventSheetEnv.getCurrentEventSheet();
				 EventComponent[] eventComponents = sheet.getChildren();
				 // Looks for the child named UserWebServiceEvents, and then for its first user web
				 // service whose interface class is FSStatusService.
				 for(int i=0; i<eventComponents.length; i++) { 
					 EventComponent tmp = sheet.getChild(i);					
					 if("UserWebServiceEvents".equalsIgnoreCase(tmp.getName())) {
						if ((Object) tmp instanceof EventContainer) {
						   csContainer = (EventContainer)(Object)tmp;
						   break;
						}
					 } // end if container
				  } // end loop
			      if(csContainer != null) {
			         EventComponent[] components = csContainer.getChildren();
				     for(int i=0; i<components.length; i++) {
					     if(!(components[i] instanceof UserWebServiceEventContainer)) {
					    	 continue;
					     }
					     UserWebServiceEventContainer usrService = (UserWebServiceEventContainer)components[i];
					     String ifClassName = usrService.getInterfaceClass();
					     if(FSStatusService.class.getName().equalsIgnoreCase(ifClassName)) {
					    	 statusWebServiceName = usrService.getName();
					    	 break;
					     }
				     }
			      } // end if (csContainer != null)
			   } catch(Exception ex) {
				  EventLog.writeError(ex.getMessage());
			   }
    	   }
      } // end if parent..
       
      jettyPort = String.valueOf(EventManager.org_jettyPortNum); 
      
      // Address and name of the local host. A failed lookup leaves them null, which also prevents
      // the save.
      try {
    	  InetAddress iAddress = InetAddress.getLocalHost();
          hostIp = iAddress.getHostAddress();
          hostName = iAddress.getHostName();
      }catch(Exception e){
          EventLog.writeError(e.getMessage()); 
      }       
            
      try {
   		ServerImpl svr = ServerImpl.getDefaultServer();    		
   		ATHandler gh = ManagerSupport.createATHandler((com.allevia.compatibility.client.ATDefinition)(Object)svr.getATDefinitionManager().getObject("FS_Runtime"));
   		// The record is created, filled and saved under the lock, and only when sheet, container,
   		// FO and host values are all known.

    	if (eventSheetName != null && evtContainerName != null && foName != null && foType != null
   		 && hostIp != null && hostName != null) {
        synchronized(runtimeRecordAccess) {   
	      runtimeRecord =  (ParentATRow)gh.createATRow();
	      runtimeRecord.setValue("EVENT_SHEET_NAME", eventSheetName);
	      runtimeRecord.setValue("EVT_CONTAINER_NAME", evtContainerName);
	      runtimeRecord.setValue("FOUNDATION_OBJECT_NAME", foName);
	      runtimeRecord.setValue("FOUNDATION_OBJECT_TYPE", foType);        
	      runtimeRecord.setValue("JETTY_PORT", jettyPort);
          runtimeRecord.setValue("HOST_IP", hostIp);
          runtimeRecord.setValue("HOST_NAME", hostName);
               
          runtimeRecord.setValue("START_TIME", startTime);         
          runtimeRecord.setValue("STATUS_WS_NAME", statusWebServiceName);

          //save dependent attributes
          ATDefinition def = (ATDefinition)(Object)svr.getATDefinitionManager().getObject("FS_Runtime_Functions");
   		
          // A function without an activity set throws here. The error is logged, and the other
          // functions still get their rows.
          for (RuntimeFoundationFunction aFunct : this.fo.getFunctions()) {
        	try{
                String fName = aFunct.getFunctionName();
                String asName = aFunct.getActivitySet().getName();                             
            
                if(fName != null && asName != null){
					DependentATRow dependentRow = (DependentATRow)runtimeRecord.createDependentATRow_(def, null);
					dependentRow.setValue("FUNCTION_NAME", fName);
					dependentRow.setValue("ACTIVITY_SET_NAME", asName);
				}
              }catch(Exception e){
            	EventLog.writeError("Error creating DependentATRow for Function " + aFunct.getFunctionName() + ": " + e.getMessage());
              }
          }
                  
          // The handler's save result is checked, and an error is only logged.
          if(gh.save().isError()){
               EventLog.writeError("Cannot save run-time data for instance " + this.activityInstanceID);
          }
         
        } // end synchronized
    	}
      }catch(Exception e){
    	  EventLog.writeError(e.getMessage());
      }
    }

    private void saveClusterName(){
  	  asyncSaveThread = new AsyncSaveThread(); 
  	  asyncSaveThread.start();
    }

    /**
     * Adds a status message to the function's cache, cut to functionMessageLength characters; with
     * the default of 100, a 150-character message keeps its first 100. Unknown functions,
     * including embedded ones, have no cache, so the call is only logged.
     */
    public void setFunctionMessage(String function, java.lang.String message, long dateTimeStamp) {
        LRUCache cache = functionMessageStore.get(function);
        if (cache != null) {
        	String statusMessage = null;
        	if (message.length() > functionMsgMaxLength) {
        		statusMessage = message.substring(0, functionMsgMaxLength);
        	} else {
        		statusMessage = message;
        	}
        	FSWMessage m = new FSWMessage();
        	m.setMessage(statusMessage);
        	m.setMessageTime(dateTimeStamp);
        	// Each message gets a new, increasing key, so LRUCache evicts the oldest entries.
        	cache.put(Long.valueOf(functionMsgSeq.getAndIncrement()), m);
        } else {
        	EventLog.writeError("Function " + function + " does not have a Status Message Cache");
        }

    }

    /**
     * Same as setFunctionMessage, but stores an FSWError with its severity in the error cache.
     * Both methods draw their keys from functionMsgSeq.
     */
    public void setFunctionError(String function, java.lang.String message, short severity, long dateTimeStamp)  {
        LRUCache cache = functionErrorStore.get(function);
        if (cache != null) {
        	String errorMessage = null;
        	if (message.length() > functionMsgMaxLength) {
        		errorMessage = message.substring(0, functionMsgMaxLength);
        	} else {
        		errorMessage = message;
        	}
        	FSWError e = new FSWError();
        	e.setErrorMessage(errorMessage);
        	e.setSeverity(severity);
        	e.setErrorTime(dateTimeStamp);
        	cache.put(Long.valueOf(functionMsgSeq.getAndIncrement()), e);
        } else {
        	EventLog.writeError("Function " + function + " does not have a Error Message Cache");
        }

    }

    /**
     * Collects the function's cached messages and errors. Either array stays null when its cache
     * is missing or empty, so callers must handle null arrays.
     */
    public FSWMessageData getFunctionMessageData(String function)  {
        com.allevia.compatibility.ui.Time aTime = null;
        FSWMessage[] fMessage = null;
    	FSWError[] fError = null;
    	
    	Collection vColl = null;
    	LRUCache messageCache = functionMessageStore.get(function);
    	if (messageCache != null) {
        	vColl = messageCache.values();
        	if (vColl != null && vColl.size() > 0) {
               fMessage = new FSWMessage[vColl.size()];
               vColl.toArray(fMessage);
        	}
        } 
    	
        LRUCache errorCache = functionErrorStore.get(function);
    	if (errorCache != null) {
        	vColl = errorCache.values();
        	if (vColl != null && vColl.size() > 0) {
               fError = new FSWError[vColl.size()];
               vColl.toArray(fError);
        	}
        }     
    	FSWMessageData fMessageData = new FSWMessageData();
    	fMessageData.setMessages(fMessage);
    	fMessageData.setErrors(fError);
    	
    	return fMessageData;
    }
    
    /**
     * Names of the steps currently active in the function's container. Unknown functions and
     * failures, such as a function that has no container yet, give an empty list.
     */
    public ArrayList<String> getActiveSteps(String function) {
    	ArrayList<String> stepList = new ArrayList<String>();
    	RuntimeFoundationFunction aFunction = findFunctionByName(function);
        if (aFunction != null) {
        	try {
                ActivitySetContainer ac = aFunction.getAsContainer(); 
        	    Vector<RuntimeActivitySetStep> v = ac.getRuntimeActivitySet().getActiveSteps();
        	    Iterator<RuntimeActivitySetStep> iter = v.iterator();
        	    while(iter.hasNext()) {
        		   RuntimeActivitySetStep anS = iter.next();
        		   stepList.add(anS.getName());
        	    }
        	} catch (Exception ex) {
        		EventLog.writeError(ex.getMessage());
        	}
        }
        return stepList;
    }
    
    /**
     * Array copy of the step history. Returns null for functions without a history, such as
     * embedded functions.
     */
    public FSWStepHistory[] getFunctionStepHistory(String function) {
    	FSWStepHistory[] result = null;
    	Vector<FSWStepHistory> h = functionStepHistoryStore.get(function);
        if (h != null) {
        	result = new FSWStepHistory[h.size()];
        	h.toArray(result);
        }
        h = null;
        return result;
    }

    /**
     * Per-step statistics of the function, one entry for each activity-set step built at startup.
     * Returns null for unknown functions.
     */
    public FSWFunctionStatistics[] getFunctionStatistics(String function) {
    	FSWFunctionStatistics[] out = null;
    	Hashtable<String, FSWFunctionStatistics> stepStat = functionStepStatisticStore.get(function);
    	if (stepStat != null) {
           Collection<FSWFunctionStatistics> vs = stepStat.values();
           out = new FSWFunctionStatistics[vs.size()];
           vs.toArray(out);
    	}
    	stepStat = null;
    	return out;
    }

    /**
     * One status entry per regular function, in list order, with the state text from
     * getStateString().
     */
    public FSWFunctionStatus[]                  getFunctionsStatus() {
   	   FSWFunctionStatus[] result = new FSWFunctionStatus[fo.getFunctions().size()];
   	   for(int i=0; i<fo.getFunctions().size(); i++) {
		   RuntimeFoundationFunction rFunction = fo.getFunctions().get(i);
		   result[i] = new FSWFunctionStatus();
		   result[i].setFunctionName(rFunction.getFunctionName());
		   String theState = rFunction.getStateString();   		
		   result[i].setFunctionState(theState);
  	   }
   	   return result;
   }
   
}
