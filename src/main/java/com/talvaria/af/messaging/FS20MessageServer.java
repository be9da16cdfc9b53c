/*
 * Joins a JGroups cluster through a JGroupMember and serves requests from other members against
 * locally registered FoundationServer23 instances, which are keyed as "<Keyed class name>;<Keyed
 * name>". The constructors set up the member and register this object as its receiver, and a
 * background thread then connects it. Each incoming FS20Message reaches receive(), which first
 * notifies every registered IMessageListener and then dispatches on the message type to a
 * respondTo* method. Most of those methods check the request on the receiving thread, then start a
 * worker thread that queries the FoundationServer23 and sends the reply back to the sender through
 * sendResultMessage. The same object also broadcasts step-change, live-data and activity-set
 * messages, and hands SET_AS_VARIABLE responses to the RequestHandler enlisted under the matching
 * REQUEST_ID.
 */
package com.talvaria.af.messaging;

import com.allevia.compatibility.client.Keyed;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activityset.RuntimeStepEvent;
import com.talvaria.af.foundationserver.FoundationServer23;
import com.talvaria.af.foundationserver.IMessagingService;
import com.talvaria.af.foundationserver.TagInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jgroups.Address;
import org.jgroups.Message;
import org.jgroups.Receiver;
import org.jgroups.View;
import org.w3c.dom.Element;

public class FS20MessageServer implements IMessagingService , Receiver {
 
	/**
	 * Owns the cluster connection: every broadcast and reply goes through it, ready() reports its
	 * connection state, and stop() closes it.
	 */
	private JGroupMember serverMember;
	
	//Map of Strings->FoundationServer23
	//<Keyed Class Name;Keyed Name>-><FoundationServer23 instance>
	private Map<String, FoundationServer23> fs20InstanceMap;
	
	/**
	 * Copy-on-write, so receive() can iterate the list on the cluster thread while
	 * registerMessageListener adds to it from another thread, without a
	 * ConcurrentModificationException.
	 */
	CopyOnWriteArrayList<IMessageListener> listenerList = new CopyOnWriteArrayList<IMessageListener>();

	/**
	 * Pending requests keyed by REQUEST_ID. A handler is removed when the first
	 * SET_AS_VARIABLE_RESPOND_MSG with its id arrives, so it receives at most one result.
	 */
	private Map<String, RequestHandler> reqHandlers = Collections.synchronizedMap(new HashMap<String, RequestHandler>());
	
	/**
	 * Both flags start false, so no step-change or live-data message is broadcast until the
	 * package-private setters turn them on.
	 */
	private boolean broadcastASStepChangedEvent;
	private boolean broadcastLiveDataChangedEvent;
	
	/**
	 * Size of the most recent cluster view, set in viewAccepted. It stays 0 until the first view
	 * arrives, and sendResultMessage refuses to send unless it is above 1.
	 */
	private int memberCount;

private String clusterName;
	
	/**
	 * Public switch checked by trace() and by the worker threads before they build tag dumps.
	 */
	public boolean traceOn = false;
	
	/**
	 * @param configPath
	 * @throws Exception
	 */
	public FS20MessageServer(String configPath, String clusterName) 
			throws Exception {
// The receiver is registered before the connect thread starts, so no message that arrives after
// connecting is missed. The constructor returns before the connection exists; callers use ready()
// to tell when it is up, and a failed connect is only logged by ConnectThread.
this.clusterName = clusterName;
		fs20InstanceMap = Collections.synchronizedMap(new HashMap<String, FoundationServer23>());
		
		serverMember = new JGroupMember(clusterName);
		
		serverMember.initialize(configPath);
		serverMember.registerReceiver(this);
		
		ConnectThread thd = new ConnectThread();
		thd.start();
	}
	
	/**
	 * @param element
	 * @throws Exception
	 */
	public FS20MessageServer(Element element, String clusterName) 
			throws Exception {
// Same sequence as the path-based constructor; only the source of the member's configuration
// differs, here an XML element.
this.clusterName = clusterName;
		fs20InstanceMap = Collections.synchronizedMap(new HashMap<String, FoundationServer23>());
		
		serverMember = new JGroupMember(clusterName);
		
		serverMember.initialize(element);
		serverMember.registerReceiver(this);
		
		ConnectThread thd = new ConnectThread();
		thd.start();
	}
	
	/**
	 * Prints a timestamped line tagged with the cluster name, only when traceOn is set. Any
	 * exception while printing is swallowed, so tracing can never break a request thread.
	 */
	public void trace(String message) {
		if (this.traceOn) {
			try {
				Date date = new Date();
				System.out.println(date.toString() + " " + clusterName + ": " + message);
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Registers the handler that will receive the SET_AS_VARIABLE response carrying this
	 * requestId. A second call with the same id replaces the first handler.
	 */
	@Override
	public void enlistHandlerInstance(String requestId, RequestHandler handler) {
		this.reqHandlers.put(requestId, handler);
	}
	
	/**
	 * Drops a pending handler, for example after the caller gives up waiting; a response that
	 * arrives later is then ignored in receive().
	 */
	@Override
	public void delistHandlerInstance(String requestId) {
		this.reqHandlers.remove(requestId);
	}
	
	/**
	 * @param boolValue
	 */
	void setBroadcastASStepChangedEvent(boolean boolValue) {
		broadcastASStepChangedEvent = boolValue;
	}
	
	/**
	 * @param boolValue
	 */
	void setBroadcastLiveDataChangedEvent(boolean boolValue) {
		broadcastLiveDataChangedEvent = boolValue;
	}

	/**
	 * Detaches every registered FoundationServer23 and then closes the cluster member, so it must
	 * run after any sends still in progress.
	 */
	public void stop() {
		
		// Iterating a Collections.synchronizedMap view requires holding the map's own lock,
		// otherwise a concurrent registration could break the iteration.
		synchronized (this.fs20InstanceMap) {
		Iterator<String> iterator = this.fs20InstanceMap.keySet().iterator();
		while (iterator.hasNext()) {
			FoundationServer23 fs20Activity = this.fs20InstanceMap.get(iterator.next());	
			if (fs20Activity != null) {
				fs20Activity.detachMessageServer(this);
			}
		}
		}
		serverMember.close();
		
	}
	
	/**
	 * The method is called by a Foundation Server instance
	 * when it wants to start receiving or broadcast messages.
	 * 
	 * @param foundationServerActivity
	 */
	void acceptFS20ActivityRegistration(FoundationServer23 foundationServerActivity) {
		// A server whose Keyed is null is neither stored nor attached, so it can never be
		// addressed by requests. Registering a second server under an existing key replaces the
		// stored one without detaching it.
		Keyed keyedRuntime = foundationServerActivity.getFoundationKeyed();
		if (keyedRuntime != null) {
			//Create a key to make the FoundationServer23 instance
			//could be easlily located
			String keyName = keyedRuntime.getClass().getName() + ";" + keyedRuntime.getName();
			fs20InstanceMap.put(keyName, foundationServerActivity);
			
			//This step is important as it tells the Foundation Server
			//The IMessagingService that it needs to use for broadcasting or
			//singlecasting
			foundationServerActivity.attachMessageServer(this);
		}
	}
	
	@Override
	public String getClusterName() {
		return this.clusterName;
	}
	
	/* (non-Javadoc)
	 * @see com.talvaria.af.foundationserver.IMessagingService#ready()
	 */
	@Override
	public boolean ready() {
		// True only once ConnectThread has connected the member; before that, broadcasts and
		// replies cannot reach the cluster.
		return this.serverMember.isConnected();
	}

	@Override
	public FoundationServer23 getFoundationServerInstance(Keyed fObject) {
		
		// Builds the key the same way as registration, so a lookup finds a server only if its
		// Keyed has the same runtime class and name; a null fObject throws a NullPointerException.
		String keyName = fObject.getClass().getName() + ";" + fObject.getName();
		return fs20InstanceMap.get(keyName);	
	}
	
	@Override
	public void receiveDataChangeEvent(String foName,
                                          HashMap<String, Object> changedMap) {
		
		// The message is built before the flag is checked, so it is constructed even when
		// live-data broadcasting is off; it is sent only when the flag is on and the factory
		// returned a message.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("BROADCASTED_LDCHANGE_EVT_FO_NAME", foName);
		map.put("BROADCASTED_LDCHANGE_EVT_HASHMAP", changedMap);
		FS20Message msg = FS20Message.create_LIVE_DATA_CHANGED_MSG(map);
		if (this.broadcastLiveDataChangedEvent && msg != null) {
			this.serverMember.broadcastMessage(msg);
		}

	}

	@Override
	public void onActivitySetStepChanged(Keyed fObject, String functionName, String foName, RuntimeStepEvent evt, String stepState) {
	     
		// Returns before touching evt, so when step broadcasting is off the event is never
		// inspected.
		if (!this.broadcastASStepChangedEvent) {
			return;
		}
		
		String asName = null;
		String stepName = null;
		try {
			
			// Walks the runtime step to both names; any failure along the chain is logged below
			// and leaves at least one name null, which suppresses the broadcast.
			asName = evt.getRuntimeStep().getRuntimeActivitySet().getActivitySet().getName();
			stepName = evt.getRuntimeStep().getActivitySetStep().getName();
		}
		catch (Exception e) {
			// Separates the common case of a step-less event from other failures, so the log names
			// the cause.
			if (evt.getRuntimeStep() == null) {
				EventLog.writeError("::onActivitySetStepChanged " +
						"runtimeASStep is null");
			}
			else {
				EventLog.writeError(e.getMessage());
			} 
		}
		
		if (asName != null && stepName != null) {
			// Carries the function, names, step state and the Keyed's key that remote listeners
			// use to identify the source of the step change.
			ActivitySetRuntimeInfo asRTInfo = new ActivitySetRuntimeInfo(
					functionName, asName, stepName, foName, stepState, fObject.getKey());
		
			FS20Message msg = FS20Message.create_AS_STEP_CHANGED_MSG(asRTInfo);
			if (this.broadcastASStepChangedEvent && msg != null) {
				this.serverMember.broadcastMessage(msg);
			}
		}
	}
	
	public void sendResultMessage(Address address, FS20Message resultMsg) throws Exception {

		// A missing address or message is logged and skipped without an exception, unlike the
		// single-member case below.
		if (address == null || resultMsg == null) {
			EventLog.writeError(this.getClass().getName() + 
					"::sendResultMessage " + 
					"aborts due to requestor or message is null ");
			return;
		}
		
		// Replies go out only when the view has at least two members. With a view of 1, which is
		// just this member, it throws instead, and every caller catches and logs that.
		if (this.memberCount > 1) {
			this.serverMember.sendTo(address, resultMsg);
		} else {
			throw new Exception(this.getClass().getName() + 
					"::sendResultMessage " + 
					"aborts message " 
					+ resultMsg.getMessageTypeAsString() + 
					". Member is just this instance."); 
		}
	}
	
	/**
	 * Unlike the other handlers, this one runs on the receiving thread and builds its reply
	 * inline.
	 */
	private void respondToASInfoRequest(Address sender, HashMap<String, Object> map) {
		
		HashMap<String, ArrayList<ActivitySetRuntimeInfo>> resultMap = new HashMap<String, ArrayList<ActivitySetRuntimeInfo>>();
		
		// A null map, missing keys or an unknown server all return without any reply, so the
		// requester gets nothing back.
		if (map == null) {
			return;
		}

		ArrayList<String> asNameList = 
				(ArrayList<String>)map.get("AS_NAME_LIST");
		String keyedClassName_KeyedName = 
				(String)map.get("KEYED_CLASS_NAME_KEYED_NAME");
		
		if (asNameList == null || keyedClassName_KeyedName == null) {
			return;
		}
		
		FoundationServer23 foundationServer = this.fs20InstanceMap.get(keyedClassName_KeyedName);
		if (foundationServer != null) {
			for (int i = 0; i < asNameList.size(); i ++) {
				String asName = asNameList.get(i);
				// Activity sets for which the server returns null are left out, so the result map
				// may hold fewer names than were requested, or none at all.
				ArrayList<ActivitySetRuntimeInfo> asInfoList = foundationServer.getActivitySetRuntimeInfo(asName);
				if (asInfoList != null) {
					resultMap.put(asName, asInfoList);
				}
			}		
			FS20Message resultMsg = FS20Message.create_AS_INFO_RESPOND_MSG(resultMap);
			try {
				this.sendResultMessage(sender, resultMsg);
			} catch (Exception ex) {
				EventLog.logException(ex, this, "respondToASInfoRequest");
			}
		}
	}
		
	/**
	 * All checks run on the receiving thread and return early without a reply. Only a request that
	 * passes them gets a worker thread, which always sends a reply, possibly with an empty list.
	 */
	private void respondToLDReadRequest(Address sender, HashMap<String, Object> map) {
		
		// The server lookup happens before the requestId check, so a request aimed at an unknown
		// server is only traced, not logged as an error.
		final String className_keyName = (String)map.get("KEYED_CLASS_NAME_KEYED_NAME");
		final FoundationServer23 fsActivity = this.fs20InstanceMap.get(className_keyName);
		final String requestId = (String)map.get("REQUEST_ID");
		final String functionName = (String)map.get("FUNCTION_NAME");
		final String applicationName = (String)map.get("APPLICATION_NAME");
		final Long readTimeOut = (Long)map.get("READ_TIME_OUT");
		final Integer indexInt = (Integer)map.get("GROUP_INDEX");
		
		if (fsActivity == null) {
			trace("FS20MessageServer::respondToLDReadRequest - No FS instance for " + className_keyName);
			return;
		}
		
		trace("respondToLDReadRequest requestor " + sender.toString() + " " + className_keyName + " functionName " + functionName + " applicationName " + applicationName);
		
		if (requestId == null) {
			
			EventLog.writeError("FS20MessageServer::respondToLDReadRequest - NULL REQUEST_ID received") ;
			return;
		}
		
		// A request must name either a function or an application; when it names both, the
		// application is used for the read.
		if (functionName == null && applicationName == null) {
			
			EventLog.writeError("FS20MessageServer::respondToLDReadRequest - NULL FUNCTION_NAME and APPLICATION_NAME") ;
			return;
		}
		// Reads at function level need a group index; application-level reads ignore it.
		if (functionName != null && indexInt == null) {
			
			EventLog.writeError("FS20MessageServer::respondToLDReadRequest - MUST\tspecify groupIndex to read on Function level") ;
			return;
		}
		
		if (functionName != null && (indexInt != null && indexInt < 0 || indexInt > 1)) {
			
			EventLog.writeError("FS20MessageServer::respondToLDReadRequest - Illegal groupIndex") ;
			return;
		}

		// Unknown functions are rejected here, so the worker thread only runs against functions
		// the server defines.
		if (functionName != null && !fsActivity.isFunctionDefined(functionName)) {
			
			EventLog.writeError("FS20MessageServer::respondToLDReadRequest -  Function " + functionName + " not defined") ;
			return;			
		}
		
		Keyed keyedRuntime = fsActivity.getFoundationKeyed();
		if (keyedRuntime == null) {
			
			EventLog.writeError("FS20MessageServer::respondToLDReadRequest - NULL FOUNDATION OBJECT") ;
			return;
		}
		
		// Each accepted request gets its own named thread, so waiting for live data never blocks
		// the cluster's receive thread.
		Thread thread = new Thread("respondToLDReadRequest_" + requestId) {
			
			@Override
			public void run() {
				
				int index = 0;
				if (indexInt != null) {
					index = indexInt;
				}else {
					index = 0;
				}
				
				// The timeout has a floor of 100 ms. A missing READ_TIME_OUT gives 100, a value of
				// 40 becomes 100, and 2000 stays 2000.
				long timeOut = 100;
				if (readTimeOut != null) {
					if (readTimeOut >= 100) {
						timeOut = readTimeOut;
					}else {
						timeOut = 100;
					}
				}
				
				HashMap<String, Object> resultMap = new HashMap<String, Object>();
				
				ArrayList<TagInfo> resultList = null;
				String[] readTagDfnList = null;
			
				try {
					
					// The application name takes precedence over the function name both for the
					// live-data wait and for the read call below.
					String name = functionName;
					if (applicationName != null) {
						name = applicationName;
					}

					long counter = 0;
					if (!fsActivity.isLiveDataStarted(name)) {
						trace("FS20MessageServer::respondToLDReadRequest waiting for LiveData");
					}
					
					// Polls every 50 ms until live data starts for the chosen name.
					while (!fsActivity.isLiveDataStarted(name)) {
						//Live Data may not started yet. We need to sleep here 
						//until the AF6 Client become ready
						
						Thread.sleep(50);
						counter += 50;
						// The wait is capped at 30000 ms, and a timeout above 5000 ms ends it
						// sooner. With a timeout of 8000 it stops when counter reaches 8050; with
						// 2000 the shorter rule does not apply, so it can wait the full 30000.
						if (counter >= 30*1000 || (timeOut > 5 * 1000 && counter > timeOut)) {
							break;
						}
					}
					
					// After the wait, a still-stopped live data turns into an exception, which the
					// catch below turns into an empty reply.
					if (!fsActivity.isLiveDataStarted(name)) {
						throw new Exception("FS20MessageServer::respondToLDReadRequest aborted after " +
								counter + " milliseconds as LiveData is not available");
					}
					
					// The tag definition list is read from the request map here rather than before
					// the thread starts, so it is not validated in advance; a missing list goes to
					// readLiveData as null.
					readTagDfnList = 
							(String[]) map.get("READ_LDTAGDEFINITION_LIST");
					// Without an application name the function-level overload is used with the
					// group index; otherwise the application overload is used, which takes no
					// index.
					if (applicationName == null) {
						resultList = fsActivity.readLiveData(functionName, index, readTagDfnList, timeOut);
					} else {
						resultList = fsActivity.readLiveData(applicationName, readTagDfnList, timeOut);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					EventLog.writeError(e.getMessage(), 
							this, "respondToLDReadRequest");
					// On any failure the requester still receives a reply carrying its REQUEST_ID
					// and an empty list, so it does not have to wait for a timeout.
					resultList = new ArrayList<TagInfo>();
				}
				
				try {
					resultMap.put("READ_RESULT_TAG_INFOS", resultList);
					// REQUEST_ID is echoed so the requester can match this reply to its pending
					// read.
					resultMap.put("REQUEST_ID", requestId);
								
					FS20Message resultMsg = FS20Message.create_LD_READ_RESPOND_MSG(resultMap);
					sendResultMessage(sender, resultMsg);
					
					trace("respondToLDReadRequest requestor " + sender.toString() + " requestID " + requestId + " result " + resultList.size());
				} catch (Exception e) {
					EventLog.logException(e, this, "respondToLDReadRequest");
					return;
				}
			};
		};
		
		thread.start();
	}
	
	
	/**
	 * Mirrors respondToLDReadRequest with the same checks, timeout floor and live-data wait, but
	 * it also requires a non-empty ArrayList of tags to write.
	 */
	private void respondToLDWriteRequest(Address sender, HashMap<String, Object> map) {
		
		final String className_KeyName = (String)map.get("KEYED_CLASS_NAME_KEYED_NAME");
		final FoundationServer23 fsActivity = this.fs20InstanceMap.get(className_KeyName);
		final String requestId = (String)map.get("REQUEST_ID");
		final String functionName = (String)map.get("FUNCTION_NAME");
		final Integer indexInt = (Integer)map.get("GROUP_INDEX");
		final Object writeData = map.get("WRITE_TAG_INFO_LIST");
		final Long writeTimeOut = (Long)map.get("WRITE_TIME_OUT");
		final String applicationName = (String)map.get("APPLICATION_NAME");
		
		if (fsActivity == null) {
			trace("FS20MessageServer::respondToLDWriteRequest - No FS instance for " + className_KeyName);
			return;
		}
		
		trace("respondToLDWriteRequest requestor " + sender.toString() + " " + className_KeyName + " functionName " + functionName + " applicationName " + applicationName);
		
		if (requestId == null) {
			
			EventLog.writeError("FS20MessageServer::respondToLDWriteRequest - NULL REQUEST_ID received") ;
			return;
		}
		
		// The application name wins over the function name when both are present.
		if (functionName == null && applicationName == null) {
			
			EventLog.writeError("FS20MessageServer::respondToLDWriteRequest - NULL FUNCTION_NAME and APPLICATION_NAME") ;
			return;
		}
		if (functionName != null && indexInt == null) {
			
			EventLog.writeError("FS20MessageServer::respondToLDReadRequest - MUST\tspecify groupIndex to write on Function level") ;
			return;
		}
		
		if (functionName != null && (indexInt != null && indexInt < 0 || indexInt > 1)) {
			
			EventLog.writeError("FS20MessageServer::respondToLDReadRequest - Illegal groupIndex") ;
			return;
		}

		if (functionName != null && !fsActivity.isFunctionDefined(functionName)) {
			
			EventLog.writeError("FS20MessageServer::respondToLDReadRequest -  Function " + functionName + " not defined") ;
			return;			
		}
		
		// A missing write list is logged; a value that is not an ArrayList is dropped below
		// without any log.
		if (writeData == null){
			
			EventLog.writeError("FS20MessageServer::respondToLDWriteRequest - NULL WRITE_DATA received") ;
			return;
		}
		
		Keyed keyedRuntime = fsActivity.getFoundationKeyed();
		if (keyedRuntime == null) {
			
			EventLog.writeError("FS20MessageServer::respondToLDWriteRequest - NULL FOUNDATION OBJECT") ;
			return;
		}
		
		if (!(writeData instanceof ArrayList)){
			return;
		}
		
		final ArrayList writeTagList = (ArrayList)writeData;
		// An empty list is rejected before a thread is started, so the server is never asked to
		// write nothing.
		if (writeTagList.size() <= 0) {
			
			EventLog.writeError("FS20MessageServer::respondToLDWriteRequest - empty WRITE_DATA received") ;
			return;		
		}

		// A separate thread per write keeps the cluster's receive thread free while live data
		// starts and the write runs.
		Thread thread = new Thread("respondToLDWriteRequest_" + requestId) {
			
			@Override
			public void run() {
				
				int index = 0;
				if (indexInt != null) {
					index = indexInt;
				}else {
					index = 0;
				}
				
				// Same 100 ms floor as the read path: null or anything below 100 gives 100.
				long timeOut = 100;
				if (writeTimeOut != null) {
					if (writeTimeOut >= 100) {
						timeOut = writeTimeOut;
					}else {
						timeOut = 100;
					}
				}
				
				HashMap<String, Object> resultMap = new HashMap<String, Object>();
				
				ArrayList<TagInfo> resultList = null;
				try{
					
					String name = functionName;
					if (applicationName != null) {
						name = applicationName;
					}
					
					long counter = 0;
					if (!fsActivity.isLiveDataStarted(name)) {
						trace("FS20MessageServer::respondToLDWriteRequest waiting for LiveData");
					}
					while (!fsActivity.isLiveDataStarted(name)) {
						//Live Data may not started yet. We need to sleep here 
						//until the AF6 Client become ready
						
						Thread.sleep(50);
						counter += 50;
						// Same limits as the read wait: 30000 ms at most, or just past the timeout
						// when that timeout exceeds 5000 ms.
						if (counter >= 30*1000 || (timeOut > 5 * 1000 && counter > timeOut)) {
							break;
						}
					}
					
					if (!fsActivity.isLiveDataStarted(name)) {
						throw new Exception("FS20MessageServer::respondToLDWriteRequest aborted after " + counter + " milliseconds as LiveData is not available");
					}
					
					// Application-level writes take no group index; function-level writes pass the
					// index checked earlier.
					if (applicationName != null) {
						resultList = fsActivity.writeLiveData(applicationName, writeTagList, timeOut);
					}else {
						resultList = fsActivity.writeLiveData(functionName, index, writeTagList, timeOut);
					}
				
				}
				catch (Exception e) {
					e.printStackTrace();
					EventLog.writeError(e.getMessage(), 
							this, "respondToLDWriteRequest");
					// A failed write still produces a reply, with an empty result list under the
					// same key the request used.
					resultList = new ArrayList<TagInfo>();
				}
				
				try {
					// The reply reuses the request's WRITE_TAG_INFO_LIST key for the per-tag
					// results.
					resultMap.put("WRITE_TAG_INFO_LIST", resultList);
					resultMap.put("REQUEST_ID", requestId);
								
					FS20Message resultMsg = FS20Message.create_LD_WRITE_RESPOND_MSG(resultMap);
					sendResultMessage(sender, resultMsg);
					
					trace("respondToLDWriteRequest requestor " + sender.toString() + " requestID " + requestId);
					
				} catch (Exception e) {
					EventLog.logException(e, this, "respondToLDWriteRequest");
					return;
				}
			};
		};
		
		thread.start();
	}
	
	/**
	 * Unknown servers, missing names, missing ids and undefined functions all return without a
	 * reply. A null or empty variable map also sends nothing, because no thread is started.
	 */
	private void respondToSetASVarRequest(Address sender, HashMap<String, Object> map){
				
		final String functionName = (String)map.get("FUNCTION_NAME");
		final HashMap<String, Object> varName_Value_Map = 
				(HashMap<String, Object>)map.get("SET_AS_VAR_NAME_VALUE_HASHMAP");
		
		final String className_KeyName = (String)map.get("KEYED_CLASS_NAME_KEYED_NAME");
		final String requestId = (String)map.get("REQUEST_ID");
		
		
		final FoundationServer23 fsActivity = this.fs20InstanceMap.get(className_KeyName);
		if (fsActivity == null) {
			return;
		}
		
		if (functionName == null){
			
			EventLog.writeError("FS20MessageServer::respondToSetASVarRequest - NULL FUNCTION_NAME received") ;
			return;
		}
		
		if (requestId == null) {
			
			EventLog.writeError("FS20MessageServer::respondToSetASVarRequest - NULL REQUEST_ID received") ;
			return;
		}

		if (!fsActivity.isFunctionDefined(functionName)){
			
			EventLog.writeError("FS20MessageServer::respondToSetASVarRequest -  Function " + functionName + " not defined") ;
			return;			
		}
		
		if (varName_Value_Map != null && varName_Value_Map.size() > 0) {
			Thread thread = new Thread("respondToSetASVarRequest_" + requestId){
				
				@Override
				public void run(){
				
					// The Keyed check runs inside the thread, so a server without one is only
					// logged and no reply is sent.
					Keyed keyedRuntime = fsActivity.getFoundationKeyed();
					if (keyedRuntime != null) {
						HashMap<String, Object> setResultMap = null;
						try {
							//Set AS Variable values into the FO Instance with given functionName
							setResultMap = fsActivity.setASContextVariables_(
								functionName, 
								varName_Value_Map);
						} catch (Exception e) {
							// A failed set still replies, with a map holding only REQUEST_ID, so
							// the requester's handler is released.
							setResultMap = new HashMap<String, Object>();
							EventLog.writeError("FS20MessageServer::respondToSetASVarRequest for function " + functionName + " hits " + e.getClass().getName() + " \r\n" + e.getMessage());
						}
						try {
							//Send set result to the requestor
							setResultMap.put("REQUEST_ID", requestId);
							FS20Message resultMsg = FS20Message.create_SET_AS_VARIABLE_RESPOND_MSG(setResultMap);
							sendResultMessage(sender, resultMsg);
							
							trace("respondToSetASVarRequest functionName " + functionName + " requestID " + requestId + " setResults " + setResultMap.size());

						} catch (Exception e1) {
							EventLog.writeError(e1.getMessage());
						}
								
					}
					else {
						EventLog.writeError("FS20MessageServer::respondToSetASVarRequest for function " +
								functionName + " on an Server instance without a Foundation Object " +
								className_KeyName);
					}
				}
			};
			thread.start();
		}
	}
		
	/**
	 * Same checks as the set request, except that a missing Keyed is rejected before any thread
	 * starts.
	 */
	private void respondToGetASVarRequest(Address sender, HashMap<String, Object> map) {

		String requestId = (String)map.get("REQUEST_ID");
		final String functionName = (String)map.get("FUNCTION_NAME");
		String className_KeyedName = (String)map.get("KEYED_CLASS_NAME_KEYED_NAME");
		final FoundationServer23 fsActivity = this.fs20InstanceMap.get(className_KeyedName);

		if (fsActivity == null) {
			return;
		}
		
		if (requestId == null){
			
			EventLog.writeError("FS20MessageServer::respondToGetASVarRequest - NULL REQUEST_ID received") ;
			return;
		}
		
		if (functionName == null){
			
			EventLog.writeError("FS20MessageServer::respondToGetASVarRequest - NULL FUNCTION_NAME received") ;
			return;
		}

		if (!fsActivity.isFunctionDefined(functionName)){
			
			EventLog.writeError("FS20MessageServer::respondToGetASVarRequest -  Function " + functionName + " not defined") ;
			return;			
		}

		Keyed keyedRuntime = fsActivity.getFoundationKeyed();
		if (keyedRuntime == null) {
			
			EventLog.writeError("FS20MessageServer::respondToGetASVarRequest for function " +
					functionName + " on an Server instance without a Foundation Object " +
					className_KeyedName);
			return;
		}
		
		Thread thread = new Thread("respondToGetASVarRequest_" + requestId){
			
			@Override
			public void run(){

				// Any exception, including a failed send, is only logged, so the requester gets no
				// reply in that case.
				try {
					//Get AS Variable values from the FO Instance with given functionName
					HashMap<String, Object> resultMap = 
							fsActivity.getASContextVariables_(functionName);
					// The id is put into the map that getASContextVariables_ returned, so that map
					// is the one that travels in the reply.
					resultMap.put("REQUEST_ID", requestId);
					FS20Message resultMsg = FS20Message.create_GET_AS_VARIABLE_RESPOND_MSG(resultMap);
					sendResultMessage(sender, resultMsg);
					
					trace("respondToGetASVarRequest functionName " + functionName + " requestID " + requestId + " setResults " + resultMap.size());

				} catch (Exception ex) {
					EventLog.writeError("FS20MessageServer::respondToGetASVarRequest for function " +
							functionName + " hits " +  ex.getClass().getName() + " \r\n" + ex.getMessage());
				}
			}
		};
		thread.start();
	}
	
	/**
	 * Replies with the function's trigger TagInfo array, which may be null, tagged with the
	 * REQUEST_ID.
	 */
	private void respondToTriggerTagInfoRequest(Address sender, HashMap<String, Object> map) {

		String requestId = (String)map.get("REQUEST_ID");
		final String functionName = (String)map.get("FUNCTION_NAME");
		String className_KeyedName = (String)map.get("KEYED_CLASS_NAME_KEYED_NAME");
		final FoundationServer23 fsActivity = this.fs20InstanceMap.get(className_KeyedName);
		
		if (fsActivity == null) {
			return;
		}
		
		if (requestId == null){
			
			EventLog.writeError("FS20MessageServer::respondToTriggerTagInfoRequest - NULL REQUEST_ID received") ;
			return;
		}
		
		if (functionName == null){
			
			EventLog.writeError("FS20MessageServer::respondToTriggerTagInfoRequest - NULL FUNCTION_NAME received") ;
			return;
		}

		if (!fsActivity.isFunctionDefined(functionName)){
			
			EventLog.writeError("FS20MessageServer::respondToTriggerTagInfoRequest -  Function " + functionName + " not defined") ;
			return;			
		}

		Keyed keyedRuntime = fsActivity.getFoundationKeyed();
		if (keyedRuntime == null) {
			
			EventLog.writeError("FS20MessageServer::respondToTriggerTagInfoRequest - NULL FOUNDATION OBJECT") ;
			return;
		}
		
		Thread thread = new Thread("respondToTriggerTagInfoRequest" + requestId){
			
			@Override
			public void run(){

				try {
				
					TagInfo[] triggerTagInfoArray = fsActivity.getTriggerTagInfo(functionName);
					HashMap<String, Object> resultMap = new HashMap<String, Object>();
					resultMap.put("TRIGGER_TAGINFO_ARRAY", triggerTagInfoArray);
					resultMap.put("REQUEST_ID", requestId);
					FS20Message resultMsg = FS20Message.create_GET_TRIGGER_TAGINFO_RESPOND_MSG(resultMap);
					sendResultMessage(sender, resultMsg);
					
					trace("respondToTriggerTagInfoRequest functionName " + functionName + " requestID " + requestId);
					// The per-tag dump is built only when tracing is on, which avoids string work
					// on every request.
					if (FS20MessageServer.this.traceOn) {
						if (triggerTagInfoArray != null) {
							StringBuffer buffer = new StringBuffer();
							try {
								for (TagInfo tagInfo : triggerTagInfoArray) {
									buffer.append("\r\n" + tagInfo.tagDefinition + "=" + tagInfo.absoluteTagPath);
								}
								trace(buffer.toString());
							} catch (Exception e) {
							}
						}
					}
					
				} catch (Exception ex) {
					
					ex.printStackTrace();
					EventLog.writeError("FS20MessageServer::respondToTriggerTagInfoRequest for function " +
							functionName + " hits " +  ex.getClass().getName() + " \r\n" + ex.getMessage());
				}
			}
		};
		thread.start();
	}
	
	/**
	 * Same pattern as the trigger request, but asks the server for the function's read/write
	 * TagInfo array.
	 */
	private void respondToRwTagInfoRequest(Address sender, HashMap<String, Object> map) {

		String requestId = (String)map.get("REQUEST_ID");
		final String functionName = (String)map.get("FUNCTION_NAME");
		String className_KeyName = (String)map.get("KEYED_CLASS_NAME_KEYED_NAME");
		final FoundationServer23 fsActivity = this.fs20InstanceMap.get(className_KeyName);

		if (fsActivity == null) {	
			return;
		}
		
		if (functionName == null){
			
			EventLog.writeError("FS20MessageServer::respondToRwTagInfoRequest - NULL FUNCTION_NAME received") ;
			return;
		}

		if (requestId == null) {
			
			EventLog.writeError("FS20MessageServer::respondToRwTagInfoRequest - NULL REQUEST_ID received") ;
			return;
		}
		
		if (!fsActivity.isFunctionDefined(functionName)){
			
			EventLog.writeError("FS20MessageServer::respondToRwTagInfoRequest -  Function " + functionName + " not defined") ;
			return;			
		}

		// Checked before the thread starts, so a server without a Keyed never sends a reply.
		Keyed keyedRuntime = fsActivity.getFoundationKeyed();
		if (keyedRuntime == null) {
			
			EventLog.writeError("FS20MessageServer::respondToRwTagInfoRequest - NULL FOUNDATION OBJECT") ;
			return;
		}
		
		Thread thread = new Thread("respondToRwTagInfoRequest_" + requestId){
			
			@Override
			public void run(){

				HashMap<String, Object> resultMap = new HashMap<String, Object>();
				try {
					
					TagInfo[] rwTagInfoArray = fsActivity.getRwTagInfo(functionName);
					resultMap.put("REQUEST_ID", requestId);
					resultMap.put("RW_TAG_INFO_ARRAY", rwTagInfoArray);
					
					FS20Message resultMsg = FS20Message.create_GET_RW_TAG_INFO_RESPOND_MSG(resultMap);
					sendResultMessage(sender, resultMsg);
					
					trace("respondToRwTagInfoRequest functionName " + functionName + "/" +
						className_KeyName + " requestID " + requestId );
					
					if (FS20MessageServer.this.traceOn) {
						if (rwTagInfoArray != null) {
							StringBuffer buffer = new StringBuffer();
							try {
								for (TagInfo tagInfo : rwTagInfoArray) {
									buffer.append("\r\n" + tagInfo.tagDefinition + "=" + tagInfo.absoluteTagPath);
								}
								trace(buffer.toString());
							} catch (Exception e) {
							}
						}
					}
					
				} catch (Exception ex) {
					
					EventLog.writeError("FS20MessageServer::respondToRwTagInfoRequest encountered " +
						ex.getClass().getName() + " \r\n" + ex.getMessage());
				}
			}
		};
		thread.start();
	}
	
	/**
	 * Send TagInfo[] for an AF6 Application instance
	 * @param sender
	 * @param map
	 */
	private void respondToApplicationTagInfoRequest(Address sender, HashMap<String, Object> map) {
		
		String requestId = (String) map.get("REQUEST_ID");
		final String applicationName = (String) map.get("APPLICATION_NAME");
		String className_KeyName = (String) map.get("KEYED_CLASS_NAME_KEYED_NAME");
		final FoundationServer23 fsActivity = this.fs20InstanceMap.get(className_KeyName);
		
		if (fsActivity == null) {
			return;
		}
		
		if (applicationName == null) {
			
			EventLog.writeError("FS20MessageServer::respondToApplicationTagInfoRequest - NULL APPLICATION_NAME received") ;
			return;
		}
		
		if (requestId == null) {
			
			EventLog.writeError("FS20MessageServer::respondToApplicationTagInfoRequest - NULL REQUEST_ID received") ;
			return;
		}
		
		Keyed keyedRuntime = fsActivity.getFoundationKeyed();
		if (keyedRuntime == null) {
			
			EventLog.writeError("FS20MessageServer::respondToApplicationTagInfoRequest - NULL FOUNDATION OBJECT") ;
			return;
		}
		
		Thread thread = new Thread("respondToApplicationTagInfoRequest_" + requestId) {
			
			@Override
			public void run() {
				
				HashMap<String, Object> resultMap = new HashMap<String, Object>();
				
				try {
					
					TagInfo[] applicationTagInfoArray = fsActivity.getApplicationTagInfo(applicationName);
					resultMap.put("REQUEST_ID", requestId);
					resultMap.put("APPLICATION_TAGINFO_ARRAY", applicationTagInfoArray);
					
					FS20Message resultMsg = FS20Message.create_GET_APP_TAG_INFO_RESPOND_MSG(resultMap);
					sendResultMessage(sender, resultMsg);
					
					trace("FS20MessageServer::respondToApplicationTagInfoRequest applicationName " + applicationName + "/" + className_KeyName + " result " + " requestID " + requestId);
					if (FS20MessageServer.this.traceOn) {
						if (applicationTagInfoArray != null) {
							StringBuffer buffer = new StringBuffer();
							try {
								for (TagInfo tagInfo : applicationTagInfoArray) {
									buffer.append("\r\n" + tagInfo.tagDefinition + "=" + tagInfo.absoluteTagPath);
								}
								trace(buffer.toString());
							} catch (Exception e) {
							}
						}
					}
					
				} catch (Exception ex) {
					
					EventLog.writeError("FS20MessageServer::respondToApplicationTagInfoRequest encountered " + ex.getClass().getName() + " \r\n" + ex.getMessage());
				}
			}
		};
		
		thread.start();
	}
	
	/**
	 * The request map is typed String to String and carries no REQUEST_ID, so the reply holds only
	 * the server's function name map and cannot be matched to a particular request.
	 */
	private void respondToActiveFuncRequest(Address sender, HashMap<String, String> map) {
		
		String className_KeyedName = map.get("KEYED_CLASS_NAME_KEYED_NAME");
		final FoundationServer23 fsActivity = this.fs20InstanceMap.get(className_KeyedName);
		
		if (fsActivity == null) {
			return;
		}
		
		Thread thread = new Thread("respondToActiveFuncRequest"){
			
			@Override
			public void run() {
			
				HashMap<String, String> functionNameMap = fsActivity.getFunctionNameAsNameMap();
				try {
					FS20Message resultMsg = FS20Message.create_ACTIVE_FUNCTION_RESPOND_MSG(functionNameMap);
					sendResultMessage(sender, resultMsg);
				} catch (Exception ex) {
					EventLog.logException(ex, this, "respondToActiveFuncRequest");
				}
			}
		};
		thread.start();
	}
	
	/**
	 * Needs no fields from the request: it replies with every key currently registered, in
	 * "<class>;<name>" form.
	 */
	private void respondToFoListRequest(Address sender) {
		
		Thread thread = new Thread("respondToFoListRequest"){
			
			@Override
			public void run() {
			
				ArrayList<String> fsList = new ArrayList<String>();
				// The keys are copied under the map's lock so that iteration is safe; the send
				// then happens outside the lock.
				synchronized (fs20InstanceMap) {
					Iterator<String> iter = fs20InstanceMap.keySet().iterator();
					while (iter.hasNext()) {
						String key = iter.next();
						fsList.add(key);
					}
				}
				try {
					FS20Message resultMsg = FS20Message.create_FO_LIST_RESPOND_MSG(fsList);
					sendResultMessage(sender, resultMsg);
				} catch (Exception ex) {
					EventLog.logException(ex, this, "respondToFoListRequest");
				}
			}
		};
		thread.start();
	}
	
	public void broadcastTestMessage(String message) {
		
		FS20Message msg = FS20Message.create_TEST_MSG(message);
		this.serverMember.broadcastMessage(msg);
	}
	
	/**
	 * Returns whatever count the cluster member reports for the broadcast.
	 */
	@Override
	public int broadcastMessage(FS20Message message) {
		
		return this.serverMember.broadcastMessage(message);
	}
	
	/* (non-Javadoc)
	 * @see com.talvaria.af.foundationserver.IMessagingService#broadcastSetAsVariableMessage(com.allevia.compatibility.client.Keyed, java.lang.String, java.util.HashMap)
	 */
	@Override
	public int broadcastSetAsVariableMessage(Keyed keyed, 
			                                     String functionName, 
			                                     HashMap<String, Object> varName_Value_Map) {

		// -1 means the message could not be built or sent; otherwise the member's count is
		// returned.
		int noReceivers = -1;
		
		try {
			FS20Message msg = 
				FS20Message.create_SET_AS_VARIABLE_REQUEST_MSG(
						keyed, functionName, varName_Value_Map);
			noReceivers = broadcastMessage(msg);
		} 
		catch (Exception e) {
			EventLog.logException(e, this, "broadcastSetAsVariableMessage");
		}
		return noReceivers;
	}
	
	@Override
	public int broadcastActivitySetMessage(Keyed foundationKeyed, String foFunctionName,
			String activitySetName, HashMap<?,?> messageContent) {
		
		int noReceivers = -1;	

		// Only the Keyed and the content are checked; a null activity set name is still put into
		// the message.
		if (foundationKeyed == null || messageContent == null) {
			EventLog.writeError("::broadcastActivitySetMessage " +
					"aborted.\r\nEither foundationKeyed OR activitySetName OR " +
					"messageContent is null.");
			return noReceivers;
		}
		
		// Builds the same map shape that an incoming AS_BROADCAST_MSG delivers, so local delivery
		// and remote delivery share processMessageFromASSender.
		HashMap<String, Object> asSendingMessage = new HashMap<String, Object>();
		asSendingMessage.put("SOURCE_FO_CLASS_NAME",
				foundationKeyed.getClass().getName());
		asSendingMessage.put("SOURCE_FO_NAME",
				foundationKeyed.getName());
		asSendingMessage.put("SOURCE_AS_NAME", activitySetName);
		asSendingMessage.put("SOURCE_FUNCTION_NAME", foFunctionName);
		asSendingMessage.put("AS_MESSAGE_CONTENT", messageContent);
		
		//Use a boolean value to flag if the received AS message can be intercepted
		//to perform a SET_CONTEXT_VARIABLE OR received as a typical AS informative
		//message
		boolean asDataAccepted = this.processMessageFromASSender(
				asSendingMessage);

		// When a local server accepts the message it is not broadcast at all, and 0 is returned.
		// Only messages no local target takes are sent to the cluster, and then the member's count
		// is returned, or -1 on failure.
		if (!asDataAccepted) {
			try {
				FS20Message msg = 
						FS20Message.create_AS_BROADCAST_MSG(
								foundationKeyed, foFunctionName, activitySetName, messageContent);
				noReceivers = this.serverMember.broadcastMessage(msg);
			} 
			catch (Exception e) {
				EventLog.logException(e, this, "broadcastActivitySetMessage");
			}
		}
		else {
			noReceivers = 0;
		}
		return noReceivers;
	}
		
	/**
	 * Runs the processing on a fresh thread, so a slow context-variable update does not hold up
	 * the cluster's receive thread.
	 */
	private void onASMessageReceived(final HashMap<String, Object> asBroadCastMsg){
		new Thread(){
			@Override
			public void run(){
		
				processMessageFromASSender(
						asBroadCastMsg);
			}
		}.start();		
	}
	
	/**
	 * @param asBroadCastMsg
	 * @return
	 */
	private boolean processMessageFromASSender(HashMap<String, Object> asBroadCastMsg) {
		
		boolean dataAccepted = false;
		
		String sourceFOClassName = (String)
			asBroadCastMsg.get("SOURCE_FO_CLASS_NAME");
		String sourceFOName = (String)
			asBroadCastMsg.get("SOURCE_FO_NAME");
		String sourceASName = (String)
			asBroadCastMsg.get("SOURCE_AS_NAME");
		
		HashMap<String, Object> messageContent = (HashMap<String, Object>)
			asBroadCastMsg.get("AS_MESSAGE_CONTENT");
		
		// Empty content is logged and rejected, which in broadcastActivitySetMessage means the
		// message is broadcast instead.
		if (messageContent == null || messageContent.size() == 0) {
			EventLog.writeError("FS20MessageServer::processMessageFromASSender " +
					"did not perform any operation due to a NULL or empty content HashMap");
			return dataAccepted;
		}
		
		// All three TARGET keys must be present and non-null, and they must resolve to a
		// registered server that defines the function; anything else returns false and nothing is
		// applied.
		if (messageContent.containsKey("TARGET_FO_CLASS_NAME") &&
				messageContent.containsKey("TARGET_FO_NAME") &&
				messageContent.containsKey("TARGET_FUNCTION_NAME")) {
			String targetFoClassName = 
				(String)messageContent.get("TARGET_FO_CLASS_NAME");
			String targetFoName = 
				(String)messageContent.get("TARGET_FO_NAME");
			String targetFunctionName = 
				(String)messageContent.get("TARGET_FUNCTION_NAME");
			String operation = (String) messageContent.get("OPERATION");
			if (targetFoClassName != null && 
					targetFoName != null &&
					targetFunctionName != null) {
				// For example, TARGET_FO_CLASS_NAME a.B and TARGET_FO_NAME n1 give the lookup key
				// "a.B;n1", matching the registration key format.
				String keyName = targetFoClassName + ";" + targetFoName;
				FoundationServer23 fs20Activity = this.fs20InstanceMap.get(keyName);
				if (fs20Activity != null) {
					
					if (fs20Activity.isFunctionDefined(targetFunctionName)) {
						
						// Acceptance is decided here, before the operation runs, so the result is
						// true even when the set below fails, returns nothing, or has no variables
						// to set.
						dataAccepted = true;
						// OPERATION is removed from the content map itself, after being read, so
						// it is never applied as a variable and is also gone from the map that the
						// caller and setASMessageReceiverInputs see.
						messageContent.remove("OPERATION");
						HashMap<String, Object> setContextVariableMap = new HashMap<String, Object>();
						// Everything except the three TARGET keys becomes a variable. Content
						// {TARGET_FO_CLASS_NAME, TARGET_FO_NAME, TARGET_FUNCTION_NAME, speed=5}
						// yields {speed=5}.
						for (String key: messageContent.keySet()) {
							if (!"TARGET_FO_CLASS_NAME".equals(key) &&
									!"TARGET_FO_NAME".equals(key) &&
									!"TARGET_FUNCTION_NAME".equals(key)) {
								setContextVariableMap.put(key, messageContent.get(key)); 
							}
						}
						
						// Only the exact operation SET_CONTEXT_VARIABLE writes variables; any
						// other value, or none, passes the whole broadcast map to
						// setASMessageReceiverInputs instead.
						if ("SET_CONTEXT_VARIABLE".equals(operation)) {
							if (setContextVariableMap.size() > 0) {
								try {
									HashMap<String, Object> value = 
											fs20Activity.setASContextVariables_(targetFunctionName, setContextVariableMap);
									if (value == null || value.isEmpty()) {
										EventLog.writeError("FS20MessageServer::processMessageFromASSender " +
												"invoked FoundationServer20Activity::setASContextVariables_ " +
												"on target Function " + targetFunctionName + " result NULL or empty");
									}
								}
								catch (Exception e) {
									EventLog.writeError("FS20MessageServer::processMessageFromASSender " +
											"invoking FoundationServer20Activity::setASContextVariables_ " +
											"on target Function " + targetFunctionName + " FAILED");
								}
							}
						}else {
							fs20Activity.setASMessageReceiverInputs(asBroadCastMsg);
						}
					}
				}
			}
		}
		
		return dataAccepted;
	}
	
	/**
	 * Called by JGroups for every delivered message. Listeners see each message, whatever its
	 * payload, before type dispatch, and only FS20Message payloads are dispatched.
	 */
	public void receive(Message msg) {
			
		Object data = msg.getObject();
		
		//Here we notify the listeners (the endpoints) at once
		for (IMessageListener listener : this.listenerList) {
			listener.onMessaging(msg);
		}

		if (data != null && data instanceof FS20Message) {
			FS20Message message = (FS20Message)data;
			int msgType = message.getMessageType();
			try {
				// msg.getSrc() can throw here, so trace is guarded to keep dispatch going.
				trace("FS20MessageServer::receive message from " + msg.getSrc().toString() + " - " + msgType);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			switch (msgType) {	
			case FS20Message.AS_BROADCAST_MSG:
				// Activity-set broadcasts from other members go through the same local processing
				// as broadcastActivitySetMessage, but on their own thread and without
				// re-broadcasting.
				this.onASMessageReceived(FS20Message.get_AS_BROADCAST_MSG(message));
				break;			
			case FS20Message.AS_INFO_REQUEST_MSG:
				{
					HashMap<String, Object> map = FS20Message.get_AS_INFO_REQUEST_MSG(message);
					this.respondToASInfoRequest(msg.getSrc(), map);
				}
				break;			
			case FS20Message.LD_READ_REQUEST_MSG:
				{
					HashMap<String, Object> map = FS20Message.get_LD_READ_REQUEST_MSG(message);
					this.respondToLDReadRequest(msg.getSrc(), map);
				}
				break;			
			case FS20Message.LD_WRITE_REQUEST_MSG:
				{
					HashMap<String, Object> map = FS20Message.get_LD_WRITE_REQUEST_MSG(message);
					this.respondToLDWriteRequest(msg.getSrc(), map);
				}
				break;			
			case FS20Message.SET_AS_VARIABLE_REQUEST_MSG:
				{
					HashMap<String, Object> map = 
												FS20Message.get_SET_AS_VARIABLE_REQUEST_MSG(message);
					this.respondToSetASVarRequest(msg.getSrc(), map);
				}
				break;	
			case FS20Message.SET_AS_VARIABLE_RESPOND_MSG:
				{
					HashMap<String, Object> map = 
							FS20Message.get_SET_AS_VARIABLE_RESPOND_MSG(message);
					// REQUEST_ID is removed so the handler receives only the set results. The
					// handler is removed as well, so a duplicate response for the same id finds no
					// handler and is dropped.
					String requestId = (String) map.remove("REQUEST_ID");
					RequestHandler handler = this.reqHandlers.remove(requestId);
					if (handler != null) {
						handler.putResult(map);
					}
				}
				break;
			case FS20Message.GET_AS_VARIABLE_REQUEST_MSG:
				{
					HashMap<String, Object> map = 
												FS20Message.get_GET_AS_VARIABLE_REQUEST_MSG(message);
					this.respondToGetASVarRequest(msg.getSrc(), map);
				}
				break;			
			case FS20Message.GET_TRIGGER_TAGINFO_REQUEST_MSG:
				{
					HashMap<String, Object> map = 
												FS20Message.get_GET_TRIGGER_TAGINFO_REQUEST_MSG(message);
					this.respondToTriggerTagInfoRequest(msg.getSrc(), map);
				}
				break;			
			case FS20Message.GET_RW_TAG_INFO_REQUEST_MSG:
				{
					HashMap<String, Object> map = FS20Message.get_GET_RW_TAG_INFO_REQUEST_MSG(message);
					this.respondToRwTagInfoRequest(msg.getSrc(), map);
				}
				break;		
			case FS20Message.GET_APP_TAG_INFO_REQUEST_MSG:
	      {
	      	HashMap<String, Object> map = FS20Message.get_GET_APP_TAG_INFO_REQUEST_MSG(message);
	      	this.respondToApplicationTagInfoRequest(msg.getSrc(), map);
	      }
	      break;		
			case FS20Message.ACTIVE_FUNCTION_REQUEST_MSG:
				{
					HashMap<String, String> map = FS20Message.get_ACTIVE_FUNCTION_REQUEST_MSG(
							message);
					this.respondToActiveFuncRequest(msg.getSrc(), map);
				}
				break;			
			case FS20Message.FO_LIST_REQUEST_MSG:
				this.respondToFoListRequest(msg.getSrc());
				break;			
			// Custom messages are only written to the event log and trigger no action.
			case FS20Message.CUSTOM_MSG:
				{
					EventLog.Write("Received FS20Message.CUSTOM_MSG ");
					HashMap<String, Object> map = FS20Message.get_CUSTOM_MSG(message);
					if (map != null && map instanceof HashMap) {
						EventLog.Write(map.toString());
					}
				}
				break;
			// Any other type, including test messages, is logged together with its text as read by
			// get_TEST_MSG.
			default:
				EventLog.Write(this.getClass().getName() + " received " + message.getMessageTypeAsString() 
						+ " - " + FS20Message.get_TEST_MSG(message));
				break;
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.jgroups.Receiver#viewAccepted(org.jgroups.View)
	 */
	public void viewAccepted(View view) {
		// Each new view updates memberCount, which decides whether sendResultMessage may send; a
		// view without a member list resets it to 0.
		Vector vec = view.getMembers();
		
    if( vec != null ) {
    	System.out.println(this.getClass().getName() + "::viewAccepted " + vec);
    	this.memberCount = vec.size();
    }
    else {
    	this.memberCount = 0;
    }
	}

	/* (non-Javadoc)
	 * @see org.jgroups.Receiver#getState()
	 */
	public byte[] getState() {
		// No state transfer is offered; setState, block and suspect below likewise take no action.
		return null;
	}

	/* (non-Javadoc)
	 * @see org.jgroups.Receiver#setState(byte[])
	 */
	public void setState(byte[] arg0) {

	}

	/* (non-Javadoc)
	 * @see org.jgroups.Receiver#block()
	 */
	public void block() {

	}

	/* (non-Javadoc)
	 * @see org.jgroups.Receiver#suspect(org.jgroups.Address)
	 */
	public void suspect(Address arg0) {

	}

	/**
	 * Moves the blocking connect off the constructor's thread. A failure is only logged, so
	 * ready() stays false and nothing is retried.
	 */
	class ConnectThread extends Thread {
		
		public ConnectThread() {
			super("FS20MessageServer-ConnectThread");
		}
		
		@Override
		public void run() {
			try {
				serverMember.connect();
				serverMember.printInfo();
			} catch (Exception e) {
				EventLog.writeError(e.getMessage());
			}
		}		
	}

	public void registerMessageListener(IMessageListener listener) {
		
		// Duplicates are not filtered, so a listener added twice is notified twice for each
		// message.
		this.listenerList.add(listener);
	}
}
