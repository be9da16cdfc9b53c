/*
 * Lets a user pick a foundation object type and name, load that object, list the functions active
 * on it, and colour the steps of a chosen function's activity set with live runtime status.
 * startup builds a message client from configuration and registers this control for its callbacks.
 * A background thread waits up to two seconds for the connection, then asks for the object list;
 * receiveFOInfo then fills the name combo. Monitor loads the object, clears old state and requests
 * its function list on a new thread; receiveFunctionNameASNameMap fills the list and starts a
 * requestor thread. receiveASRuntimeInfo and activitySetStepChanged keep asRuntimeInfoMap current,
 * and updateASViewer paints it onto the activity set opened by a double-click.
 */
package com.talvaria.af.monitor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.controls.ActivitySetViewer;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.common.DsListSelector;
import com.talvaria.af.common.Helper;
import com.talvaria.af.messaging.ActivitySetRuntimeInfo;
import com.talvaria.af.messaging.FS20ASInfoRequestorThread;
import com.talvaria.af.messaging.FS20MessageClient;
import com.talvaria.af.messaging.IFunctionEventListener;
import com.talvaria.af.utility.FoundationVersion;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 *    FSMultiFOMonitorActivity is used to monitor activity set execution data.
 *
 */
public final class FSMultiFOMonitorActivity23 extends ActivityControl implements IFunctionEventListener, CComponentEventListener {	
	/** Label: Error message box title */
	private final static String TITLE = "Monitoring Foundation Object";

	/**
	 * Fully qualified class names passed to Helper.loadObject; getSelectedClassName maps the class
	 * combo index to one of these.
	 */
	private static final String CARRIER_CLASS = Carrier.class.getName();
	private static final String EQUIPMENT_CLASS = Equipment.class.getName();
	private static final String PRODUCTIONLINE_CLASS = ProductionLine.class.getName();
	private static final String WORKCENTER_CLASS = WorkCenter.class.getName();
	
	private static final String CARRIER = "Carrier";
	private static final String EQUIPMENT = "Equipment";
	private static final String PRODUCTIONLINE = "ProductionLine";
	private static final String WORKCENTER = "WorkCenter";
	
	/**
	 * Indices into FO_CLASSES, so they must follow its order: index 0 is "Carrier" and maps to
	 * CARRIER_CLASS, up to index 3 for "WorkCenter".
	 */
	private static final int ICARRIER = 0;
	private static final int IEQUIPMENT = 1;
	private static final int IPRODUCTIONLINE = 2;
	private static final int IWORKCENTER = 3;

	/**
	 * Pixel sizes shared by the rows, labels, combos and buttons built in buildView.
	 */
	private static final int ROW_H = 30;
	private static final int LABEL_W = 140;
	private static final int INPUT_W = 140;
	private static final int BUTTON_W = 65;
	
	/**
	 * Items of the class combo; their order is what the ICARRIER..IWORKCENTER indices rely on, so
	 * reorder both together.
	 */
	private static final String[] FO_CLASSES = {CARRIER, EQUIPMENT, PRODUCTIONLINE, WORKCENTER};	
	
	/**
	 * Built lazily by configurationDescriptors on its first call and reused after that.
	 */
	protected ItemDescriptor[] configurations = null;

	/**
	 * Read in startup from "jgroupClusterName", falling back to "FOUNDATION" when it is missing or
	 * blank.
	 */
	private String clusterName;
	
	// GUI components
	private FlatLabel classLb;
	private FlatLabel foNameLb;	
	private FlatLabel monitorLb;
	
	private ComboBox classCombo;
	private ComboBox foNameCombo;	

	private FlatButton monitorBt;
	private FlatButton browseBt;
	
	private ListBox functionListBox;

	/**
	 * Stays null if startup could not create it; every use checks for null, and most also check
	 * isConnected.
	 */
	private FS20MessageClient  messageClient; // message client
	
	private Panel asViewerContainer;
	private ActivitySetViewer asViewer;

	/**
	 * Keyed by "functionName;activitySetName" strings, the same form built in
	 * receiveFunctionNameASNameMap and looked up in updateASViewer. It is null until the first
	 * receiveASRuntimeInfo and is reset to null on each new load.
	 */
	private HashMap<String, ArrayList<ActivitySetRuntimeInfo>> asRuntimeInfoMap;
	/**
	 * Started after a function map arrives for the current object; stopped when runtime info
	 * arrives or a different object is loaded.
	 */
	private FS20ASInfoRequestorThread requestInfoThread;
	/**
	 * Object being monitored; it is set only in onLoadBtClick, after the user confirms replacing
	 * the previous one.
	 */
	private Keyed currentKeyed;	
	/**
	 * Function whose activity set is shown; it stays null until a double-click loads that set
	 * successfully.
	 */
	private FS20MonitoredFunction currentMonitoredFunction;

	/**
	 * The view is built here, before startup runs, so startup can disable buttons and add the
	 * error text to existing panels.
	 */
	public FSMultiFOMonitorActivity23() {
		buildView();
		configurationItems.put("ApplicationName", "Customer_Application");
	}

	/*
	 * create the GUI components and layout
	 */
	private void buildView() {
		// Create the components
		classLb = new FlatLabel();
		classLb.setName("classLb");
		classLb.setActivityName("classLb");
		classLb.setText("Foundation Object Type");
		classLb.setLocation(5,5);
		classLb.setPreferredSize(new Dimension(LABEL_W, ROW_H)); 
		
		foNameLb = new FlatLabel();
		foNameLb.setName("foNameLb");
		foNameLb.setActivityName("foNameLb");
		foNameLb.setText("Foundation Object Name");
		foNameLb.setLocation(5, 40);
		foNameLb.setPreferredSize(new Dimension(LABEL_W, ROW_H)); 
		
		classCombo = new ComboBox(true);
		classCombo.setName("classCombo");
		classCombo.setActivityName("classCombo");
		classCombo.setStyle(2);
		classCombo.setItems(FO_CLASSES);						
		classCombo.setLocation(145, 5);
		classCombo.setPreferredSize(new Dimension(INPUT_W, ROW_H));		
		
		foNameCombo = new ComboBox(true);
		foNameCombo.setName("foNameCombo");
		foNameCombo.setActivityName("foNameCombo");		
		foNameCombo.setStyle(2);			
		foNameCombo.setLocation(145, 40);
		foNameCombo.setPreferredSize(new Dimension(INPUT_W, ROW_H));				
		
		browseBt = new FlatButton();
		browseBt.setName("browseBt");
		browseBt.setActivityName("browseBt");
		browseBt.setText("Browse");
		// Browse stays disabled until the initial query thread in startup has finished waiting for
		// the connection.
		browseBt.setEnabled(false);
		browseBt.setLocation(145, 75);
		browseBt.setPreferredSize(new Dimension(BUTTON_W, ROW_H)); 
		// Both buttons send their clicks to ccomponentEventFired, which tells them apart by event
		// source.
		browseBt.addCComponentEventListener(this);
				
		monitorBt = new FlatButton();
		monitorBt.setName("monitorBt");
		monitorBt.setActivityName("monitorBt");
		monitorBt.setText("Monitor");
		monitorBt.setLocation(220, 75);
		monitorBt.setPreferredSize(new Dimension(BUTTON_W, ROW_H)); 
		monitorBt.addCComponentEventListener(this);	
				
		Font font = new Font("Monospaced", Font.BOLD, 12);
		monitorLb = new FlatLabel();
		monitorLb.setName("monitorLb");
		monitorLb.setActivityName("monitorLb");
		monitorLb.setFont(font);
		monitorLb.setText("Current Object");
		monitorLb.setForeColor(Color.BLUE);
		monitorLb.setLocation(5, 115);
		monitorLb.setPreferredSize(new Dimension(2000, ROW_H));
			
		functionListBox = new ListBox();
		functionListBox.setName("functionListBox");
		functionListBox.setActivityName("functionListBox");			
		functionListBox.setSelectionMode(1);	
		functionListBox.setAnchor(13);		
		functionListBox.setLocation(5,155);
		functionListBox.setPreferredSize(new Dimension(2000,500)); 	 		
		// Double-clicks on this list reach ccomponentEventFired and open the selected function's
		// activity set.
		functionListBox.addCComponentEventListener(this);
			
		// Panel: selection and function list container 
		Panel leftPn = new Panel();
		leftPn.setName("leftPn");
		leftPn.setActivityName("leftPn");
		leftPn.setLayoutStyle(0);
		leftPn.setBorderStyle(0);
		leftPn.setLocation(5,10);		
		leftPn.setAnchor(13);
		leftPn.setDock(5);
		leftPn.setHgap(5);
		leftPn.setVgap(10);		
		leftPn.add(classLb);
		leftPn.add(classCombo);
		leftPn.add(foNameLb);
		leftPn.add(foNameCombo);
		leftPn.add(monitorBt);		  			    
		leftPn.add(browseBt);				
		
		// Function list
		leftPn.add(monitorLb);
		leftPn.add(functionListBox);

		// Panel: show activity set
		asViewer = new ActivitySetViewer();
		asViewer.setName("asViewer");
		asViewer.setActivityName("asViewer");
		asViewer.setDock(5);
		asViewer.setLocation(0,0);
		
		asViewerContainer = new Panel();
		asViewerContainer.setName("asViewerContainer");
		asViewerContainer.setActivityName("asViewerContainer");
		asViewerContainer.setLayoutStyle(0);
		asViewerContainer.setBorderStyle(0);		
		asViewerContainer.setDock(5);
		asViewerContainer.add(asViewer);
		
		// split pane 
		SplitPane hSplitPane = new SplitPane();
		hSplitPane.setName("hSplitPane");
		hSplitPane.setActivityName("hSplitPane");
		hSplitPane.setDock(5);				
		hSplitPane.setOrientation(1);
		hSplitPane.setOneTouchExpandable(true);
		hSplitPane.setLeftComponent(leftPn);
		hSplitPane.setRightComponent(asViewerContainer);
		// The split starts at half the width: selection and function list on the left, activity
		// set viewer on the right.
		hSplitPane.setDividerLocation(0.5);
		
		// Main Panel
		Panel mainPn = new Panel();
		mainPn.setName("mainPn");
			mainPn.setActivityName("mainPn");
			mainPn.setBorderStyle(0);
			mainPn.setDock(5);
			mainPn.setLayoutStyle(0);			
			mainPn.add(hSplitPane);
		
		// Show the panel
		this.setDock(5);
		this.setLocation(0,0);
		this.setPreferredSize(new Dimension(1000, 800));
		this.add(mainPn);
	}	

	/**
	 * Fill the function list box
	 * 
	 */
	private synchronized void populateFunctionList(ArrayList<String> functionList) {
		// A null or empty list leaves the previous entries and title unchanged; otherwise the box
		// is cleared and refilled.
		if (functionList != null && functionList.size() > 0) {
			functionListBox.removeAll();
			for (int i = 0; i < functionList.size(); i ++) {
				String functionName = functionList.get(i);
				// Each display string becomes a monitored function item, and that item type is
				// what the double-click handler opens.
				FS20MonitoredFunction monitoredFunction = new FS20MonitoredFunction(functionName);
				functionListBox.addItem(monitoredFunction);
			}
			updateTitle();
		}
	}

	/**
	 * update the title label with the current object and function
	 */
	private synchronized void updateTitle() {
		// Text is "classType:name:function", with the function part empty when none is open.
		// Before any object is loaded, currentKeyed is null, the exception is swallowed and the
		// label keeps its previous text.
		try {
			monitorLb.setText(currentKeyed.getClassType() + ":" + currentKeyed.getName() + ":" + (currentMonitoredFunction == null ? "" : currentMonitoredFunction.toString()));
		}
		catch (Exception e) {			
		}
	}

	/**
	 * Workflow workbench specific: get base activity name 
	 *
	 * @return base activity name
	 */
	public String getBaseName() {
		return "FS20MultiFOMonitorActivity";
	}

	/**
	 * Workflow workbench specific: get configuration descriptors
	 *
	 * @return config descriptors
	 */
	public ItemDescriptor[] configurationDescriptors() {
		// The array is built once; later calls return the cached one.
		if (configurations==null) {
			configurations = new ItemDescriptor[] 
			                                    {
					ItemDescriptor.createItemDescriptor(FSMultiFOMonitorActivity23.class,
							"description",String.class,
							new Object[] {
							"shortDescription","The description for this object. Maximum 255 characters."
					}
					),
					ItemDescriptor.createItemDescriptor(FSMultiFOMonitorActivity23.class,
							"jgroupConfigDsList",String.class,
							new Object[] {
							"propertyEditorClass",DsListSelector.class,
							"shortDescription","The DsList stores JGroup Channel configuration"
					}
					),
					ItemDescriptor.createItemDescriptor(FSMultiFOMonitorActivity23.class,
							"jgroupClusterName",String.class,
							new Object[] {
							"shortDescription","The name of a communication cluster to join"
					}
					),
					ItemDescriptor.createItemDescriptor(this.getClass(),
							"ApplicationName",String.class,
							new Object[] {
							"shortDescription","Application Name."
					}
					)
			                                    };
		} 
		return configurations;
	}


	/*
	 * A activity is starting up
	 */
	protected void startup() {
		// Reads both configuration items, creates the client, sets up the UI for failure or
		// success, then starts the connection wait.
		String configDsListName = null;
		
		clusterName = null;

		try {
			clusterName = (String)getConfigurationItem("jgroupClusterName");
		} catch (Exception e) {
			EventLog.logException(e, this, "startup - getConfigurationItem - jgroupClusterName");
		}

		if (clusterName == null || clusterName.trim().length() == 0) {
			clusterName = "FOUNDATION";
		}

		try {
			configDsListName = (String)getConfigurationItem("jgroupConfigDsList");					
			// A missing DsList name is only logged; client creation below is still tried with that
			// name, and any failure is logged there.
			if (configDsListName == null || configDsListName.trim().length() == 0) {
				EventLog.Write(getBaseName() + " did not start properly." + "No DsList storing JGroup configuration specified.");
			}			
		} catch (Exception e) {
			EventLog.logException(e, this, "startup - getConfigurationItem - jgroupConfigDsList");
		}
		
		try {
			// create message client
			messageClient = FS20MessageClient.getInstance((DsList) Helper.loadObject(DsList.class.getName(), configDsListName), clusterName);
			messageClient.registerFunctionEventListener(this);			
		} catch (Exception e) {			
			EventLog.logException(e, this, "startup - getConfigurationItem -  FS20MessageClient.getInstance");
		}
		
		// Without a client, Monitor is disabled and a read-only error text is added to the viewer
		// container instead.
		if (messageClient == null) {
			monitorBt.setEnabled(false);
			Edit errorMsgEdit = new Edit();
			errorMsgEdit.setName("errorMsgTextComp");
			errorMsgEdit.setActivityName("errorMsgTextComp");		
			errorMsgEdit.setPreferredSize(new Dimension(500, 500)); 
			errorMsgEdit.setMultiline(true);
			errorMsgEdit.setReadOnly(true);	
			errorMsgEdit.setText("Invalid Foundation Object or Cluster Name or cannot start FSMessagingService");
			asViewerContainer.add(errorMsgEdit);
		} 
		
		// The listener is added only after the initial Carrier selection is made, so that
		// selection is not routed through ccomponentEventFired. The name list is filled later by
		// receiveFOInfo.
		classCombo.setSelectedIndex(ICARRIER);
		classCombo.addCComponentEventListener(this);		
		
		// Query FO list we have after established connection (with wait)
		new Thread("initialQueryThread") {
			public void run() {
				// Polls every 200 ms for at most 2000 ms, ten checks in all, and stops early once
				// connected.
				long timeOut = 2000;
				long sleepSlice = 200;
				while(timeOut > 0 && messageClient != null && !messageClient.isConnected()) {
					try {
						sleep(sleepSlice);
					} catch (Exception e) {}
					timeOut -= sleepSlice;
				}
				
				// The object list is requested only if the connection came up in time.
				if (messageClient != null && messageClient.isConnected())
					messageClient.requestFoundationObjectList();

				// Browse is enabled whenever a client exists, even after a timeout, so the user
				// can retry the request by hand.
				browseBt.setEnabled(messageClient != null);
			}
		}.start();
	}

	/*
	 * An activity is shutting down
	 */
	protected void shutdown() {
	}

	/*
	 * Called after execute
	 */
	protected void updateAfterExecute() {
		// not used.
	}

	/**
	 * Workflow workbench specific: get input descriptors
	 *
	 * @return input descriptors
	 */
	public ItemDescriptor[] inputDescriptors() {
		// No input or output items are declared for the workflow.
		return null;
	}

	/**
	 * Workflow workbench specific: get output descriptors
	 *
	 * @return output descriptors
	 */
	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	/**
	 * Workflow workbench specific: get activity description
	 *
	 * @return activity description
	 */
	public String getActivityDescription() {
		return "GUI Activity to monitor Foundation Object's Activity Set" + " (build number " + FoundationVersion.getBuildInfo() + ")";
	}

	/**
	 * Workflow execute is starting.
	 *
	 * @return response.
	 */
	public Response activityExecute() {
		// not used.
		return null;
	}	

	/**
	 * Workflow workbench specific: activity configuration item set callback
	 * 
	 * @param name configuration item name
	 * @param value configuration item value
	 */
	protected void configurationItemSet(String name, Object value) {
		// not used.
	}

	/**
	 * Workflow workbench specific: activity configuration load callback
	 */
	protected void configurationLoaded() {
		// not used.
	}

	/**
	 * Workflow workbench specific: activity event getter 
	 *
	 * @return activity event list
	 */
	protected String[] getActivityEvents() {
		return null;
	}	

	/**
	 * Workflow workbench specific: activity input item set 
	 * 
	 * @param name input item name
	 * @param value input item value
	 */
	protected void inputItemSet(String name, Object value) {
		// not used
	}	

	/**
	 * Messaging callback - IFunctionEventListener.communicationEstablished()
	 * 
	 * @param eventType event ID
	 */
	public synchronized void communicationEstablished(int eventType) {
		EventLog.Write(getBaseName() + "::communicationEstablished " + eventType);
	}

	/**
	 * Messaging callback - IFunctionEventListener.receiveASRuntimeInfo()
	 * 
	 * @param asInfo HashMap
	 */
	public synchronized void receiveASRuntimeInfo(HashMap<String, ArrayList<ActivitySetRuntimeInfo>> asInfo) {
		// The whole map is replaced. Its arrival also stops the requestor thread, since the
		// requested info has come in.
		this.asRuntimeInfoMap = asInfo;
		if (requestInfoThread != null) {
			requestInfoThread.stopRequesting();
			requestInfoThread.interrupt();	
		}
		updateASViewer();		
	}	

	/**
	 * Messaging callback - IFunctionEventListener.activitySetStepChanged()
	 * 
	 * @param asInfo ActivitySetRuntimeInfo
	 */
	public synchronized void activitySetStepChanged(ActivitySetRuntimeInfo asInfo) {
		// A step change that arrives before the first full map is logged and dropped.
		if (this.asRuntimeInfoMap == null) {
			EventLog.Write("FS20MultiFOMonitorActivity received activitySetStepChanged event TOO early ");
			return;
		}

		String incomingFunctionName = asInfo.getFunctionName();
		String incomingASName = asInfo.getAsName();
		String incomingASStepName = asInfo.getAsStepName();
		// The key matches the map's form; for example function "F" and set "S" give "F;S".
		String infoMapKey = incomingFunctionName + ";" + incomingASName; 
		long foDBKey = asInfo.getFoDbKey();

		ArrayList<ActivitySetRuntimeInfo> existingInfo = this.asRuntimeInfoMap.get(infoMapKey);
		// Updates only touch keys already in the map; a step for an unknown function and set pair
		// is ignored.
		if (existingInfo != null) {
			// remove duplicate
			for (int i = existingInfo.size() - 1; i >= 0; i --) {
				ActivitySetRuntimeInfo tmpInfo = existingInfo.get(i);
				if (tmpInfo.isSameStep(incomingFunctionName, incomingASName, incomingASStepName, foDBKey)) {
					existingInfo.remove(i);
				}
			}
			existingInfo.add(asInfo);
		}

		updateASViewer();
	}

	/**
	 * Messaging callback - IFunctionEventListener.receiveFunctionNameASNameMap()
	 * 
	 * @param functionNameASNameMap HashMap - function name:activity set name
	 */
	public void receiveFunctionNameASNameMap(HashMap<String, String> functionNameASNameMap) {
		// Re-enables Monitor, which onLoadBtClick disabled while it waited for this map. This
		// method is not synchronized and runs on the caller's thread.
		monitorBt.setEnabled(true);
		if (functionNameASNameMap != null) {			
			ArrayList<String> function_as_pairs = new ArrayList<String>();	
			ArrayList<String> displayedFunctionNames = new ArrayList<String>();	

			Iterator<String> iterator = functionNameASNameMap.keySet().iterator();
			while(iterator.hasNext()) {
				try {
					Object functionName = iterator.next();
					Object activitySetName = functionNameASNameMap.get(functionName);
					// Display text is "F (S)"; the pair is the trimmed "F;S", the same key form
					// the runtime map uses. A null set name throws here, and that entry is logged
					// and skipped.
					displayedFunctionNames.add(functionName.toString() + " (" + activitySetName.toString() + ")");
					function_as_pairs.add(functionName.toString().trim() + ";" + activitySetName.toString().trim());
				}
				catch (Exception e) {
					EventLog.logException(e, this, "receiveFunctionDisplayedNames");
				}
			}
			populateFunctionList(displayedFunctionNames);
			// Runtime info is requested only for a loaded object that has at least one function.
			if (currentKeyed != null && function_as_pairs.size() > 0) {
				requestInfoThread = new FS20ASInfoRequestorThread(messageClient, currentKeyed, function_as_pairs);
				requestInfoThread.start();
			}
		}
	}	

	/**
	 * Messaging callback - IFunctionEventListener.receiveFOInfo()
	 */
	public void receiveFOInfo() {
		// When object info arrives, the name combo is refreshed for whichever type is selected.
		onClassComboSelectedIndexChanged();
	}
	
	/**
	 * Any index other than 0 to 3, such as -1 when nothing is selected, yields null, and callers
	 * then do nothing.
	 */
	private String getSelectedClassName() {		
		String className = null;
		switch (classCombo.getSelectedIndex()) {
		case ICARRIER:
			className = CARRIER_CLASS;	
			break;
		case IEQUIPMENT:
			className = EQUIPMENT_CLASS;	
			break;
		case IPRODUCTIONLINE:
			className = PRODUCTIONLINE_CLASS;	
			break;
		case IWORKCENTER:
			className = WORKCENTER_CLASS;	
			break;
		}
		return className;
	}

	/**
	 * Validates the name, loads the object, checks the client, asks before replacing the current
	 * object, then clears state and requests the new function list.
	 */
	private void onLoadBtClick() {	
		String objName = (String)foNameCombo.getSelectedItem();
		if (objName == null || objName.trim().length() == 0){
			JOptionPane.showMessageDialog(getJComponent(), "Invalid Foundation Object Name", TITLE, JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			String className = getSelectedClassName();
			if (className != null) {				
				Keyed keyed = null;

				try {	
					// A load exception is shown but leaves keyed null, so the "does not exist"
					// dialog follows as well.
					keyed = Helper.loadObject(className, objName);
				} catch (Exception e) {
					JOptionPane.showMessageDialog(getJComponent(), e.getMessage(), TITLE, JOptionPane.ERROR_MESSAGE);
				}

				if (keyed == null) {
					JOptionPane.showMessageDialog(getJComponent(), className + " - " + objName + " does not exist", TITLE, JOptionPane.ERROR_MESSAGE);
				}
				else {
					if (messageClient == null || !messageClient.isConnected()) {
						JOptionPane.showMessageDialog(getJComponent(), "Message Client not ready", TITLE, JOptionPane.ERROR_MESSAGE);
						return;
					}

					// check if last object being unloaded					
					if (currentKeyed != null) {
						// Cancelling leaves the current object, its view and its requestor
						// untouched.
						if (JOptionPane.showConfirmDialog(getJComponent(), "This action will unload currently viewing object " + currentKeyed.getName(), TITLE, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
							return;
						}
					}	

					// assign current keyed before requesting the function list
					currentKeyed = keyed;								
					currentMonitoredFunction = null;
					// Clearing the viewer, the function and the runtime map makes updateASViewer return
					// early, so runtime info from the previous object is never painted on a new set.
					synchronized (this) {
						asRuntimeInfoMap = null;
					}
					asViewer.setObject(null);
					updateTitle();
					// Monitor stays disabled until receiveFunctionNameASNameMap turns it back on.
					monitorBt.setEnabled(false);

					// Stops the previous object's requestor so it no longer asks for info about
					// that object.
					if (requestInfoThread != null) {
						requestInfoThread.stopRequesting();
						requestInfoThread.interrupt();	
					}

					// let the message thread do the function list request
					new FunctionListReqThread(keyed).start();
				}
			}
		}			
	}
	
	// Update AS viewer
	private void updateASViewer() {		
		// Nothing is painted until a function is open and runtime info has arrived for it.
		if (currentMonitoredFunction == null || asRuntimeInfoMap == null) {
			return;
		}

		String functionName = currentMonitoredFunction.getFunctionName();
		String asName = currentMonitoredFunction.getActivitySetName();
		
		String mapKey = functionName + ";" + asName;
		
		ArrayList<ActivitySetRuntimeInfo> asInfoList = asRuntimeInfoMap.get(mapKey);
		if (asInfoList == null) {
			return;
		}
				
		// The viewer holds no set right after a new load, until a function is double-clicked.
		ActivitySet activitySet = (ActivitySet)asViewer.getObject();
		if (activitySet == null) {
			return;
		}
				
		// clear existing status
		Vector steps = activitySet.getSteps();
		for(int i = 0; i < steps.size(); i ++) {
			ActivitySetStep newStep = (ActivitySetStep)steps.get(i);
			asViewer.clearProperties(newStep);
		}
		asViewer.repaint();
		
		// set to new status
		for (int i = 0; i < asInfoList.size(); i ++) {
			ActivitySetRuntimeInfo asInfo = asInfoList.get(i);

			String etStr = asInfo.getEventDefinition();
			String asStepName = asInfo.getAsStepName();			
			ActivitySetStep targetStep = (ActivitySetStep)activitySet.getStepByName(asStepName);
			
			// Colour comes from a lookup on the event definition string; the text shows the event
			// and its time, for example event E at time T gives "E(T)".
			Color col = FS20FOMonitorView.COLOR_MAP.get(etStr);
			
			asViewer.setProperty(targetStep, "backColor", col);
			asViewer.setProperty(targetStep, "text", etStr + "(" + asInfo.getTimeStamp() + ")");
			
		}
		asViewer.repaint();
	}

	/**
	 * Load and display activity set
	 * @param monitoredFunction
	 */
	private void displayActivitySet(FS20MonitoredFunction monitoredFunction) {
		// The set is loaded by name, and currentMonitoredFunction changes only if loading returns
		// a set, so a failed load keeps the previous view.
		String asName = monitoredFunction.getActivitySetName();
		
		try {	
			ActivitySet activitySet = (ActivitySet) Helper.loadObject(ActivitySet.class.getName(), asName);
			if (activitySet != null) {
				currentMonitoredFunction = monitoredFunction;
				asViewer.setObject(activitySet);
				updateASViewer();
				updateTitle();
			}
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(getJComponent(), e.getMessage(), TITLE, JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Holds the object given at click time, so the request uses that object even if currentKeyed
	 * changes before the thread runs.
	 */
	class FunctionListReqThread extends Thread {
		private Keyed targetKeyed;
		
		FunctionListReqThread(Keyed keyed) {
			targetKeyed = keyed;
		}

		public void run() {
			messageClient.requestActiveFunctionList(targetKeyed);
		}
	}
	
	/**
	 * Browse re-requests the object list; the reply comes back through receiveFOInfo.
	 */
	private void onQueryBtClick() {
		if (messageClient != null && messageClient.isConnected()){
			messageClient.requestFoundationObjectList();		
		} else {
			JOptionPane.showMessageDialog(getJComponent(), "Message Client not ready", TITLE, JOptionPane.ERROR_MESSAGE);
		}
	}	
	
	/** 
	 * change name list when class has changed
	 */	
	private void onClassComboSelectedIndexChanged() {
		// Names come from the client for the selected type's class name; if there are any, the
		// first one is preselected.
		if (getSelectedClassName() != null && messageClient != null) {
			String className = getSelectedClassName();
			Vector foNameList = messageClient.getFoNameForType(className);
			foNameCombo.setStringVector(foNameList);
			if (foNameList.size() > 0) {
				foNameCombo.setSelectedIndex(0);
			}
		}		
	}
	
	/**
	 * component call back on CComponentEventListener
	 */
	public Object ccomponentEventFired(CComponentEvent ev) {
		// Sends button clicks, list double-clicks and class combo changes to their handlers.
		Object eventSource = ev.getSource();		
		if (eventSource.equals(monitorBt)){
			onLoadBtClick();
		} else if (eventSource.equals(browseBt)) {
			onQueryBtClick();
		} else if (eventSource instanceof ListBox 
			    && ev.getEvent().equalsIgnoreCase("doubleClick")) {
			Object selectedObj = functionListBox.getSelectedItem();			
			if (selectedObj != null && selectedObj instanceof FS20MonitoredFunction) {
				displayActivitySet((FS20MonitoredFunction)selectedObj);
			}
		} else if (eventSource.equals(classCombo) && (ev.getEvent().equalsIgnoreCase("selectedIndexChanged") || foNameCombo.getItemCount() == 0)) {			
			onClassComboSelectedIndexChanged();
		}
		return null;
	}
}
