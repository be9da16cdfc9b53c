/*
 * Builds a panel-based activity control that draws an activity set diagram and colors its steps
 * from live runtime events for one foundation object. Input items arrive through inputItemSet, and
 * once a cluster name, a DsList and a foundation object are all held, it gets a message client,
 * registers itself as the event listener and starts a thread that waits for the connection and
 * then asks for the active function list. receiveFunctionNameASNameMap turns that reply into
 * "function;activity set" keys and starts a requestor thread. receiveASRuntimeInfo stores the
 * resulting map and stops the requestor thread, and activitySetStepChanged keeps the map current
 * event by event. updateASViewer paints from that shared map and needs setFunctionASNames called
 * first.
 */
package com.talvaria.af.foundationserver.console.monitor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.controls.ActivitySetViewer;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.common.Helper;
import com.talvaria.af.foundationserver.FoundationServer23;
import com.talvaria.af.messaging.ActivitySetRuntimeInfo;
import com.talvaria.af.messaging.FS20ASInfoRequestorThread;
import com.talvaria.af.messaging.FS20MessageClient;
import com.talvaria.af.messaging.IFunctionEventListener;
import com.talvaria.af.utility.FoundationVersion;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * This Activity monitors Function's runtime information
 * 
 * 	this activity takes input :
 *   targetKeyed - Foundation Object Keyed with running Foundation Server and loaded Function
 *   
 *   The activity also stores a Function which is monitored, if it exists
 */	
public final class FunctionMonitor23 extends ActivityControl implements IFunctionEventListener, IFunctionMonitor {

	// background color of a step for each step event
	public final static HashMap<String, Color> COLOR_MAP = new HashMap<String, Color>();
	
	/**
	 * Renders the diagram; each step's backColor and text properties are rewritten on every
	 * refresh.
	 */
	private ActivitySetViewer asViewer = null;
	private String functionName;
	/**
	 * Keyed by function name + ";" + activity set name. Each list holds runtime events, at most
	 * one per step and foundation object once activitySetStepChanged has run.
	 */
	private HashMap<String, ArrayList<ActivitySetRuntimeInfo>> asRuntimeInfoMap;
	private String asName;
	private Panel mainPn;
   	//---------- ConfigurationDescriptor Section -------
	protected ItemDescriptor[] configurations = null;
	
	//---------- InputDescriptor Section -------
	private Keyed targetKeyed = null;
	private DsList dsList = null;
	private String clusterName = null;
	
	//---------- Other private data members...
	private FS20MessageClient messageClient;
	private FS20ASInfoRequestorThread requestInfoThread;
	private ActiveFunctionListReqThread functionListReqThread;
	/**
	 * Defaults to true. When false, incoming data still updates the map, but the diagram is not
	 * redrawn.
	 */
	private Boolean needUpdateASView = true;
	
	static {
		// Keys are matched against runtimeInfo.getEventDefinition() in updateASViewer, and an
		// event name missing from this map yields a null color.
		COLOR_MAP.put("onStepBeforeActivated", Color.GRAY);
		COLOR_MAP.put("onStepAfterActivated", Color.GREEN);
		COLOR_MAP.put("onStepBeforeDeactivated", Color.BLUE);
		COLOR_MAP.put("onStepAfterDeactivated", Color.RED);
	}
	
	
	/**
	 * Constructor
	 */
	public FunctionMonitor23() {
		super();
		// The view is built at construction, so asViewer is never null when events or execute
		// calls arrive.
		buildView();
	}
	
	/**
	*	setDefaultValues sets this Activity's ConfigurationItem to default values.
	*/
	private void setDefaultValues() {
	  // 	Configuration Item default...
		setConfigurationItem("ApplicationName", "Customer_Application");			
	}
	
	private void buildView() {
		asViewer = new com.allevia.compatibility.ui.controls.ActivitySetViewer();
    	asViewer.setName("asViewer");
    	asViewer.setActivityName("asViewer");
    	asViewer.setDock(5);
    	asViewer.setLocation(0, 30);
    	
    	mainPn = new com.allevia.compatibility.ui.Panel();
    	mainPn.setName("mainPn");
    	mainPn.setActivityName("mainPn");
    	mainPn.setBorderStyle(0);
    	mainPn.setDock(5);
    	mainPn.add(asViewer);
    	
    	this.setDock(5);
    	this.setLocation(0,0);
    	// Both the panel and the viewer use the same dock value as this control, so they fill the
    	// 1000x800 preferred area together.
    	this.setPreferredSize(new Dimension(1000, 800));
    	this.add(mainPn);
	}
	
	
	//method to get Base name of this activity
	public String getBaseName() {
		return "FunctionMonitor";
	}
	//configurationDescriptors describes the configuration items of this activity
	public ItemDescriptor[] configurationDescriptors() {
		ItemDescriptor[] pds = new ItemDescriptor[1];
				
		// Declares the single ApplicationName item, with the same key that setDefaultValues
		// assigns.
		pds[0] = ItemDescriptor.createItemDescriptor(getClass(), "ApplicationName", String.class, 
                          					new Object[] { 
                              			"shortDescription", "Application Name." });
      return pds;
	}
	
	
	/**
    * Method called by JGroup connection. Only logs the state
    */
	public void communicationEstablished(int state) {
		EventLog.Write(getBaseName() + "::communicationEstablished " + state);
	}
	
	
	/**
	 * Replaces any stored event for the same step, function, activity set and foundation object
	 * with the new one, so each step keeps only its latest event. Events whose key is absent from
	 * the map are dropped, not added.
	 */
	public synchronized void activitySetStepChanged(ActivitySetRuntimeInfo info ) {
		String asRuntimeInfoKey = null;
		String functionName = null;
		String asName = null;
		String asStepName = null;
		long foDbKey;
		
		// The map comes from receiveASRuntimeInfo, and step events that arrive before it are
		// logged and discarded.
		if (asRuntimeInfoMap == null) {
			EventLog.Write("FunctionMonitor received activitySetStepChanged event TOO early ");
			return;
		}
		
		functionName = info.getFunctionName();
		asName = info.getAsName();
		asStepName = info.getAsStepName();
		// Must match the key built in receiveFunctionNameASNameMap, for example "F1;AS1".
		asRuntimeInfoKey = functionName + ";" + asName;
		foDbKey = info.getFoDbKey();
		
		ArrayList<ActivitySetRuntimeInfo> infolist = asRuntimeInfoMap.get(asRuntimeInfoKey);
		if (infolist != null) {
			// The loop walks backwards so that remove(i) does not shift indices that have not yet
			// been visited.
			for (int i = infolist.size()-1; i >= 0; i--) {
				ActivitySetRuntimeInfo runtimeInfo = infolist.get(i);
				if (runtimeInfo.isSameStep(functionName, asName, asStepName, foDbKey)) {
					infolist.remove(i);
				}
			}
			infolist.add(info);
			
		}
		
		if(this.needUpdateASView)
		{
			updateASViewer();
		}
	}
	
	/**
	 * Replaces the whole map, then tells the requestor thread to stop and interrupts it, because
	 * the data it was fetching has arrived.
	 */
	public synchronized void receiveASRuntimeInfo(HashMap<String, ArrayList<ActivitySetRuntimeInfo>> asRuntimeInfoMap_) {
		
		asRuntimeInfoMap = asRuntimeInfoMap_;
		if (requestInfoThread != null) {
			requestInfoThread.stopRequesting();
			requestInfoThread.interrupt();
		}
		
		if(this.needUpdateASView)
		{
			updateASViewer();
		}
	}
	
	/**
	 * Despite its name, this only sets the redraw flag used by the event handlers and
	 * displayActivitySet.
	 */
	public void isNeededUpdateASView(boolean needUpdateASView_)
	{
		this.needUpdateASView = needUpdateASView_;
	}
	
	/*
	 * Method used in the FS20MessageClient to retrieve active function list
	 */
	    public void receiveFunctionNameASNameMap(HashMap<String, String> functionNameASNameMap) {
	    	// A null reply is ignored, and no requestor thread is started.
	    	if (functionNameASNameMap == null) {
	    		return;
	    	}
	    	
	    	ArrayList asInfoList = new ArrayList();
			ArrayList displayedNames = new ArrayList();
			
			Iterator it = functionNameASNameMap.keySet().iterator();
			while (it.hasNext()) {
				// Each entry is guarded on its own, so one failing entry (for example a null value
				// throwing on toString) is logged and skipped while the rest are kept.
				try {
					Object fName = it.next();
					Object asName = functionNameASNameMap.get(fName);
					displayedNames.add(fName.toString() + " (" + asName.toString() + ")");
					// Trimmed parts are joined with ";": function "F1 " with set " AS1" gives
					// "F1;AS1".
					asInfoList.add(fName.toString().trim() + ";" + asName.toString().trim());
				} catch (Exception ex) {
					EventLog.logException(ex, this, "receiveFunctionDisplayedNames");
				}
			}
			
			// No request is made without a target object or when every entry failed.
			if ( (targetKeyed != null)&&(asInfoList.size()>0) ) {
				requestInfoThread = new FS20ASInfoRequestorThread(messageClient, targetKeyed, asInfoList);
				requestInfoThread.start();
			}
	    }
	    
	    public void receiveFOInfo() {
	    	
	    }
	
	
	//activityExecute method shows the Activity Set of the monitored Function
	public Response activityExecute()  {
		displayActivitySet();
		return null;
	}
	
	protected void configurationItemSet(String name,Object oldValue) {
	}
	
	protected void configurationLoaded() {
	}
	
	/**
	 * Returns all of the events that may be generated by this Activity.
	 */
	protected String[] getActivityEvents() {
		return null;
	}
	
	protected void inputItemSet(String name,Object oldValue) {
		//if we get a JGroup cluster name, a JGroup config DsList and a Foundation Object,
		//we should try to create a message client
		
		if (name.equals(JGROUP_CLUSTER_NAME)) {
			if (oldValue instanceof String) {
				try {
					clusterName = (String)getInputItem(JGROUP_CLUSTER_NAME);
				} catch (Exception ex) {
					EventLog.logException(ex, this, "inputItemSet - getInputItem - JGroup Cluster Name");	
				}
				
				// A null or blank cluster name falls back to "FOUNDATION".
				if ( (clusterName == null) ||
							(clusterName.trim().length() == 0) ) {
						clusterName = "FOUNDATION";
					}
			}
		}

		if (name.equals(JGROUP_CONFIG_DS_LIST)) {
			if (oldValue instanceof DsList) {
				try {
					dsList = (DsList) getInputItem(JGROUP_CONFIG_DS_LIST);
					//get DsList that was used to store JGroup Channel configuration
					if (dsList == null) {
						// A null DsList logs an error and returns before the connection step, so
						// no client is created on this call.
						EventLog.writeError(getBaseName() + " did not start properly." +
								"No DsList storing JGroup configuration specified.");
						return;					
					} 
				} catch (Exception ex) {
					EventLog.logException(ex, this, "inputItemSet - getInputItem - JGroup Config DsList");	
					return;
				}
			}
		}

		if (name.equals(FOUNDATION_OBJECT)) {
			if (oldValue instanceof Keyed) {
				try {
					targetKeyed = (Keyed) getInputItem(FOUNDATION_OBJECT);
				} catch (Exception ex) {
					EventLog.logException(ex, this, "inputItemSet - getInputItem - Foundation Object");	
					return;
				}
			}
		}
		
		// The fields persist between calls, so the three items may arrive in any order, and the
		// connection is attempted on each call once all are set.
		if ( (clusterName != null) &&
				(dsList != null) && (targetKeyed != null) ){  
			//we got all necessary input items
			try {
			//we are ready to start JGroup connection manager
				
				messageClient = FS20MessageClient.getInstance(dsList, clusterName);

				// Registering makes this control the target of the step, runtime-info and
				// function-list callbacks above.
				messageClient.registerFunctionEventListener(this);
			} catch (Exception ex) {
				EventLog.logException(ex, this, "inputItemSet - getInputItem -  FS20MessageClient.getInstance");	
				return;
			}
			
			if ( (clusterName != null)&&(messageClient != null)&&(targetKeyed != null) ) {
				//request active function list from the target FS
				if (functionListReqThread != null) {
					functionListReqThread.interrupt();
				}
				functionListReqThread = new ActiveFunctionListReqThread(targetKeyed);
				functionListReqThread.start();
			}
		}
	}
	
	protected void startup() {
	}
	
	protected void shutdown() {
	}
	
	protected void updateAfterExecute() {
	}
	
	public ItemDescriptor[] inputDescriptors() {
		return new ItemDescriptor[]{
			ItemDescriptor.createItemDescriptor(getClass(), JGROUP_CLUSTER_NAME, String.class, 
                          					new Object[] { 
                              			"shortDescription", "The name of a communication cluster to join" }),  
			ItemDescriptor.createItemDescriptor(getClass(), JGROUP_CONFIG_DS_LIST, DsList.class, 
                          					new Object[] { 
                              			"shortDescription", "The DsList stores JGroup Channel configuration" }),
			ItemDescriptor.createItemDescriptor(getClass(), FOUNDATION_OBJECT, FoundationServer23.class, 
                          					new Object[] { 
                              			"shortDescription", "The Foundation Object associated with a running Foundation Server" })
		};
	}
	
	
	public ItemDescriptor[] outputDescriptors() {
		return null;
	}
	
	public String getActivityDescription() {
		return "GUI Activity to monitor Foundation Object's Activity Set" 
			+ " (build number " + FoundationVersion.getBuildInfo() + ")";
		
	}
	
	/**
	 * Must be called before updateASViewer or displayActivitySet can show anything, since both
	 * load the set by asName.
	 */
	public void setFunctionASNames(
		String functionName,
		String asName
	) {
		this.functionName = functionName;
		this.asName = asName;
	}
	
	// waits for the message client to connect, then requests the active function list
	class ActiveFunctionListReqThread extends Thread {
		private Keyed targetKeyed;
		
		ActiveFunctionListReqThread (Keyed targetKeyed) {
			this.targetKeyed = targetKeyed;
		}
		
		public void run() {
			while (!messageClient.isConnected()) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException eee) {
					return;
				}
			}
			messageClient.requestActiveFunctionList(targetKeyed);
			
		}
	}
	
	/**
	 * Only the three input fields are reset; the message client and any running threads are left
	 * as they are.
	 */
	public void clearInputItems() {
		clusterName = null;
		dsList = null;
		targetKeyed = null;
	}
	
	/**
	 * Returns quietly if functionName, the map or the target is missing, or if the set fails to
	 * load. Otherwise it clears every step, then paints each stored event that belongs to the
	 * target object.
	 */
	private synchronized void updateASViewer() {
		String asRuntimeInfoKey = null;
		String asStepName;
		
		if(this.functionName == null)
		{
			return;
		}
		
		if(this.asRuntimeInfoMap == null)
		{
			return;
		}
		
		Keyed keyed = this.targetKeyed;
		if (keyed == null) {
			return;
		}
		
		ActivitySet as = null;
		try {
			as = (ActivitySet) Helper.loadObject(ActivitySet.class.getName(), asName);
		} catch (Exception eee) {
			EventLog.writeError("Cannot load ActivitySet " + asName 
					+ " for Function " + functionName);
		}
		if (as == null) {
			return;
		}
				
		asRuntimeInfoKey = functionName + ";" + asName;
		ArrayList<ActivitySetRuntimeInfo> infolist = asRuntimeInfoMap.get(asRuntimeInfoKey);
		
		Vector allSteps = as.getSteps();
		ActivitySetStep currentStep = null;
		for (int i = 0; i < allSteps.size(); i++) {
			currentStep  = (ActivitySetStep)allSteps.get(i);
			// Clearing first removes stale colors from steps that no longer have a stored event.
			asViewer.clearProperties(currentStep);
		}
		
		// A repaint is requested only when the control has graphics, that is once it is displayed.
		if (asViewer.getActivitySetControl().getGraphics() != null) {
			asViewer.repaint();
		}
		
		if (infolist != null) {
			if (as != null) {
				for (int i = 0; i < infolist.size(); i++) {
					ActivitySetRuntimeInfo runtimeInfo = infolist.get(i);
					// Only events for the monitored foundation object are drawn, matched by
					// database key. keyed is the target read at the start of this method.
					if (runtimeInfo.getFoDbKey() == keyed.getKey()) {
						String eventDefinition = runtimeInfo.getEventDefinition();
						asStepName = runtimeInfo.getAsStepName();
						ActivitySetStep asStep = as.getStepByName(asStepName);
						Color color = COLOR_MAP.get(eventDefinition);
						// For example, an onStepAfterActivated event with timestamp t turns the
						// step green and sets its text to "onStepAfterActivated(t)".
						asViewer.setProperty(asStep, "backColor", color);
						asViewer.setProperty(asStep, "text", 
								eventDefinition + "(" + runtimeInfo.getTimeStamp() + ")");
					}
				}
			} else {
				return;
			}
			
			if (asViewer.getActivitySetControl().getGraphics() != null) {
				asViewer.repaint();
			}
		}
	}
	
	private void displayActivitySet() {
		// The previous diagram is cleared first, so a failed load leaves the viewer empty instead
		// of showing a stale set.
		asViewer.setObject(null);
		
			ActivitySet as = null;
			try {
				as = (ActivitySet)Helper.loadObject(ActivitySet.class.getName(),
						asName);
			} catch (Exception ex) {
				EventLog.writeError(
						"Cannot load ActivitySet " + asName + " for Function "
								+ functionName);
			}
		
			if (as != null) {
				asViewer.setObject(as);
				if(this.needUpdateASView)
				{
					updateASViewer();
				}
			} else {
				// The dialog is parented to this control's component and names the function whose
				// set failed to load.
				JOptionPane.showMessageDialog(getJComponent(), functionName + " has no data");
			}
	}
	
}
