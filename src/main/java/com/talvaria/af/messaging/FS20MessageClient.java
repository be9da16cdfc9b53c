/*
 * Joins a JGroups cluster as one shared member and exchanges FS20Message objects with the other
 * members. Each request method builds a message, registers a RequestHandler under the message's
 * request ID, broadcasts it and then waits on the handler's result. Incoming messages reach
 * receive, which passes each non-test message to its own MessageHandler thread. That thread either
 * matches a response to its waiting handler through reqHandlers, or forwards unsolicited content
 * to the function event listener, to registered forms or to activity proxies; the forms and
 * proxies are updated on the Swing event thread. getInstance creates and connects the client, and
 * shutdown tears it down so that a later getInstance can build a new one.
 */
package com.talvaria.af.messaging;

import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.ui.ActivityProxy;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.ScriptArgument;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.common.Helper;
import com.talvaria.af.foundationserver.TagInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.jgroups.Address;
import org.jgroups.Message;
import org.jgroups.Receiver;
import org.jgroups.View;
import org.w3c.dom.Element;

public class FS20MessageClient implements Receiver
{
	/**
	 * The one shared client; it is set by getInstance and reset to null by shutdown.
	 */
	private static FS20MessageClient singleton = null;
	/**
	 * Cluster connection; it stays null until start succeeds and becomes null again after
	 * shutdown.
	 */
	private JGroupMember clientMember = null;
	private DsList configDsList;
	private String clusterName;
	/**
	 * Member count from the most recent view; it is 0 when the view has no member list.
	 */
	private int memberCount = 0;
	/**
	 * Pending requests keyed by request ID. An entry is added before broadcasting and is removed
	 * either by the MessageHandler that delivers the response or by the requesting method
	 * afterwards. Both removals are harmless if the other already happened.
	 */
	private Map<String, RequestHandler> reqHandlers = Collections.synchronizedMap(new HashMap<String, RequestHandler>());
	private IFunctionEventListener functionEventListener;
	/**
	 * Forms keyed by form type; the same key is later used as the property name set on that form.
	 */
	private HashMap<String, Form> messageReceivingForms = new HashMap<String, Form>();

	/**
	 * Proxies that receive AS broadcast messages. Copy-on-write lets onASMessageReceived iterate
	 * over a snapshot while other threads register or unregister proxies.
	 */
	private CopyOnWriteArrayList<ActivityProxy> asMsgRecProxyInstances = new CopyOnWriteArrayList<ActivityProxy>(); 

	/**
	 * Entries of the form "className;objectName" gathered from FO list responses. Nothing in this
	 * class removes entries, so the list only grows.
	 */
	private ArrayList<String> foCompositeNameList = new ArrayList<String>();
	/**
	 * Names are compared ignoring case. If the client was created with cluster "HMI" and a later
	 * call passes "hmi" with the same DsList name, the existing client is returned. A different
	 * DsList name or cluster name gets IllegalStateException, because only one client can exist at
	 * a time.
	 */
	public static synchronized FS20MessageClient getInstance(DsList configDsList, String clusterName) throws IllegalArgumentException, IllegalStateException
	{
		if(configDsList==null || clusterName==null){
			throw new IllegalArgumentException("Invalid DsList and/or clusterName");
		}
		
		if (singleton == null) {
			// A failure in start surfaces as IllegalStateException; it is logged here and then
			// rethrown unchanged to the caller.
			try {
				singleton = new FS20MessageClient(configDsList, clusterName);
			} catch (Exception e) {
				EventLog.writeError("FS20MessageClient::getInstance " + e.getMessage());
				throw e;
			}
		}
		else if(!configDsList.getName().equalsIgnoreCase(singleton.configDsList.getName()) || !clusterName.equalsIgnoreCase(singleton.clusterName)){
			throw new IllegalStateException("The message client was created with " + singleton.configDsList.getName() + " and " + singleton.clusterName);
		}
		
		
		return singleton;

	}

	private FS20MessageClient(DsList configDsList, String clusterName)
	{
		this.configDsList = configDsList;
		this.clusterName = clusterName;
		start();

	}

	/**
	 * Reads the XML configuration from the DsList and then initializes, connects and registers
	 * this object as receiver, in that order. The receiver is registered only after connect. Any
	 * failure is wrapped in IllegalStateException, so getInstance never stores a half-built
	 * client.
	 */
	private void start()
	{
		if (this.isConnected()) {
			return;
		}
		try {
			Element rootElement = Helper.readDsList(configDsList);
			clientMember = new JGroupMember(clusterName);
			clientMember.initialize(rootElement);
			clientMember.connect();
			clientMember.registerReceiver(this);
			clientMember.printInfo();
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
	}

	public boolean isConnected()
	{
		return (clientMember != null && clientMember.isConnected());
	}

	/**
	 * Interrupts every pending request handler and clears the map while holding its lock, so no
	 * response can be delivered to a cleared entry. It then closes the cluster member and resets
	 * the singleton.
	 */
	void shutdown()
	{
		synchronized (reqHandlers) {
		if (reqHandlers.size() > 0) {
			Set<Entry<String, RequestHandler>> entries = reqHandlers.entrySet();
			if (entries != null) {
				Iterator<Entry<String, RequestHandler>> entryIter = entries.iterator();
				while (entryIter.hasNext()) {
					// Each handler is interrupted separately and its exception is swallowed, so
					// one failing handler does not stop the others from being interrupted.
					try {
						RequestHandler handler = entryIter.next().getValue();
						handler.interrupt();
					} catch (Exception e) {
					}
				}
			}
			reqHandlers.clear();
		}
		}
		if (clientMember != null) {
			clientMember.close();
		}
		clientMember = null;
		singleton = null;
	}

	public void registerFunctionEventListener(IFunctionEventListener listener)
	{
		this.functionEventListener = listener;
	}
	
	
	public void registerForm(String formType, Form form)
	{
		synchronized (this.messageReceivingForms) {
			this.messageReceivingForms.put(formType, form);
		}
	}

	/**
	 * Only proxies whose activity class is exactly FSASMessageReceiverActivity23 are kept; other
	 * proxies are ignored. addIfAbsent makes repeated registration of the same proxy a no-op.
	 */
	public void registerMessageReceiver(ActivityProxy aPxInstance)
	{
		String actClsName = aPxInstance.getActivityClass();
		if (FSASMessageReceiverActivity23.class.getName().equals(actClsName)) {
			asMsgRecProxyInstances.addIfAbsent(aPxInstance);
		}
	}

	public void unregisterMessageReceiver(ActivityProxy aPxInstance)
	{
		asMsgRecProxyInstances.remove(aPxInstance);
	}

	/**
	 * Returns the object names whose composite entry starts with foFullName, each name once. For
	 * example, the entry "a.b.Pump;P1" with foFullName "a.b.Pump" yields "P1". An entry without
	 * ";" gives indexOf -1, so the whole entry is returned.
	 */
	public Vector<String> getFoNameForType(String foFullName) {

		Vector<String> fonames = new Vector<String>();
		synchronized (foCompositeNameList) {
			for (int i = 0; i < foCompositeNameList.size(); i++) {
				String compositeFoName = foCompositeNameList.get(i);
				if (compositeFoName.startsWith(foFullName)) {
					String foname = compositeFoName.substring(compositeFoName.indexOf(";") + 1);
					if (!fonames.contains(foname)) {
						fonames.add(foname);
					}
				}
			}
		}
		return fonames;
	}


	/**
	 * Fire-and-forget. The answer arrives later as AS_INFO_RESPOND_MSG and is passed to the
	 * function event listener. The return value only reports whether the broadcast was accepted.
	 */
	public synchronized boolean requestActivitySetInfo(Keyed foKeyed, ArrayList<String> asNameList) {

		HashMap<String, Object> reqMap = new HashMap<String, Object>();

		// The key is the Keyed class name and object name joined by ";", the same form as the
		// entries in foCompositeNameList.
		reqMap.put("KEYED_CLASS_NAME_KEYED_NAME", foKeyed.getClass().getName() + ";" + foKeyed.getName());

		reqMap.put("AS_NAME_LIST", asNameList);

		FS20Message foundationMsg = FS20Message.create_AS_INFO_REQUEST_MSG(reqMap);

		return clientMember.broadcastMessage(foundationMsg)==JGroupMember.OK;
	}

	public synchronized boolean requestActiveFunctionList(Keyed foKeyed){
		HashMap<String, String> reqMap = new HashMap<String, String>();
		reqMap.put("KEYED_CLASS_NAME_KEYED_NAME", foKeyed.getClass().getName() + ";" + foKeyed.getName());
		FS20Message foundationMsg= FS20Message.create_ACTIVE_FUNCTION_REQUEST_MSG(reqMap);
		return clientMember.broadcastMessage(foundationMsg)==JGroupMember.OK;
	}
	
	/**
	 * The reply, FO_LIST_RESPOND_MSG, fills foCompositeNameList and then notifies the listener
	 * through receiveFOInfo; getFoNameForType reads that list.
	 */
	public synchronized boolean requestFoundationObjectList(){
		FS20Message foundationMsg = FS20Message.create_FO_LIST_REQUEST_MSG();
		return clientMember.broadcastMessage(foundationMsg)==JGroupMember.OK;
	}

	/**
	 * Reads every tag of the group, because the tag name array is passed as null.
	 */
	public synchronized ArrayList<TagInfo> readLiveData(Keyed foKeyed, String functionName, int group, long timeout){
		return readLiveData(foKeyed, functionName, group, null,  timeout);
	}
	
	/**
	 * The method is synchronized, so only one request of any kind runs on this client at a time. A
	 * group other than 0 or 1, or a null argument, gives an empty list without sending anything.
	 */
	public synchronized ArrayList<TagInfo> readLiveData(Keyed foKeyed, String functionName, int group, String[] tagNames, long timeout) {
		
		if(foKeyed==null || functionName==null){
			EventLog.writeError("readLiveData called with a null foundationObject or functionName");
			return new ArrayList<TagInfo>();
		}
		
		if(group!=0 && group!=1){
			EventLog.writeError("readLiveData called with an invalid group (" + group + ")");
			return new ArrayList<TagInfo>();
		}

		// Timeouts below 100 are raised to 100; for example, a timeout of 20 becomes 100.
		if (timeout < 100) {
			timeout = 100;
		}

		HashMap<String, Object> respondMap = null;
		ArrayList<TagInfo> readTagInfoList = null;

		FS20Message foundationMsg = FS20Message.create_LD_READ_REQUEST_MSG(foKeyed, functionName, group, tagNames, timeout);
		String requestId = foundationMsg.getRequestID();
		RequestHandler handler = new RequestHandler(requestId, timeout);
		// The handler is registered before the broadcast so that a response handled quickly on a
		// MessageHandler thread can already find it by request ID.
		reqHandlers.put(requestId, handler);
		if (clientMember.broadcastMessage(foundationMsg)==JGroupMember.OK) {

			handler.start();
			respondMap = handler.getResult();
		}

		// If the broadcast fails, the handler yields nothing, or the response lacks
		// READ_RESULT_TAG_INFOS, the caller gets an empty list rather than null.
		if (respondMap != null) {
			readTagInfoList = (ArrayList<TagInfo>) respondMap.get("READ_RESULT_TAG_INFOS");
		}

		if (readTagInfoList == null) {
			readTagInfoList = new ArrayList<TagInfo>();
		}
		
		// Removes the entry when no response arrived. A delivered response has already removed it
		// in MessageHandler.
		reqHandlers.remove(requestId);

		return readTagInfoList;
	}

	public synchronized ArrayList<TagInfo> readLiveData(Keyed foKeyed, String applicationName, long timeout)
	{
		return readLiveData(foKeyed, applicationName, null, timeout);
	}
	
	/**
	 * Same flow as the group-based read, but it addresses an application by name and has no group
	 * check.
	 */
	public synchronized ArrayList<TagInfo> readLiveData(Keyed foKeyed, String applicationName, String[] tagNames, long timeout)
	{
		if(foKeyed==null || applicationName==null){
			EventLog.writeError("readLiveData called with a null foundationObject or applicationName");
			return new ArrayList<TagInfo>();
		}
		if (timeout < 100) {
			timeout = 100;
		}

		HashMap<String, Object> respondMap = null;
		ArrayList<TagInfo> readTagInfoList = null;

		FS20Message msg = FS20Message.create_LD_READ_REQUEST_MSG(foKeyed, applicationName, tagNames, timeout);
		String requestId = msg.getRequestID();
		RequestHandler reqHandler = new RequestHandler(requestId, timeout);
		reqHandlers.put(requestId, reqHandler);

		if (clientMember.broadcastMessage(msg)==JGroupMember.OK) {

			reqHandler.start();
			
			respondMap = reqHandler.getResult();
		}

		if (respondMap != null) {
			readTagInfoList = (ArrayList<TagInfo>) respondMap.get("READ_RESULT_TAG_INFOS");
			
		}

		if (readTagInfoList == null) {
			readTagInfoList = new ArrayList<TagInfo>();
		}
		
		reqHandlers.remove(requestId);

		return readTagInfoList;
	}

	/**
	 * Only proxies whose top-level form exists and is visible are notified. Each notified proxy
	 * gets its own five-argument array built from the message fields, and the script call is
	 * queued on the Swing event thread.
	 */
	private void onASMessageReceived(HashMap<String, Object> aMsgContent)
	{
		ScriptArgument[] args;
		for (ActivityProxy aProxy : asMsgRecProxyInstances) {
			 Form topParent = aProxy.getTopParent();
			 if (topParent!=null && topParent.isVisible()) {

			String info0 = (String) aMsgContent.get("SOURCE_FO_CLASS_NAME");
			String info1 = (String) aMsgContent.get("SOURCE_FO_NAME");
			String info2 = (String) aMsgContent.get("SOURCE_FUNCTION_NAME");
			String info3 = (String) aMsgContent.get("SOURCE_AS_NAME");
			HashMap<String, Object> info4 = (HashMap<String, Object>) aMsgContent.get("AS_MESSAGE_CONTENT");

			args = new ScriptArgument[5];
			args[0] = new ScriptArgument("SOURCE_FO_CLASS_NAME", info0);
			args[1] = new ScriptArgument("SOURCE_FO_NAME", info1);
			args[2] = new ScriptArgument("SOURCE_FUNCTION_NAME", info2);
			args[3] = new ScriptArgument("SOURCE_AS_NAME", info3);
			args[4] = new ScriptArgument("AS_MESSAGE_CONTENT", info4);

			
			SwingUtilities.invokeLater(new ASMessageReceiverDispatcher(aProxy, args));
		}
		 }
	}

	private void onCustomMessageReceived(Object customMessageObject)
	{
		try {
			
			//a form may have multiple message receiving properties so we have to iterate
			
			HashMap<String, Form> forms;
			// Copies the map under its lock so the loop can run without blocking registerForm.
			// Later registrations are not seen by this message.
			synchronized (this.messageReceivingForms) {
				forms = new HashMap<String, Form>(this.messageReceivingForms);
			}
			Set<String> formTypes = forms.keySet();
			for(String theObj : formTypes){
				final String property = theObj.toString();
				final Form theForm = forms.get(property);
				
				// Hidden forms are skipped. Each visible form gets the message object as the
				// property named by its form-type key, and that update is queued on the Swing
				// event thread.
				if(theForm.isVisible()){
					SwingUtilities.invokeLater( new Runnable(){

						public void run() {
							theForm.setProperty(property, customMessageObject);							
						}
						
					});
				}
				
			}
		} catch (Exception e) {
			EventLog.writeError("onCustomMessageReceived " + e.getMessage());
		}
	}

	public void broadcastTestMessage(String message)
	{
		FS20Message testMsg = FS20Message.create_TEST_MSG(message);
		clientMember.broadcastMessage(testMsg);
	}

	/**
	 * Runs on the JGroups receiving thread. Non-FS20Message objects are ignored and test messages
	 * are only logged. Every other message is handed to a new MessageHandler thread, so the
	 * receiving thread is not held while listeners and forms run; two messages may therefore be
	 * handled in any order.
	 */
	public void receive(Message jGroupMsg)
	{
		Object msgObj = jGroupMsg.getObject();
		System.out.println("receive message from " + jGroupMsg.getSrc().toString() + " content " + (msgObj == null));

		if (msgObj != null && msgObj instanceof FS20Message) {
			FS20Message foundationMsg = (FS20Message) msgObj;

			int msgType = foundationMsg.getMessageType();
			// test messages are only logged
			if (FS20Message.TEST_MSG == msgType) {
				EventLog.Write(this.getClass().getName() + "::receive " + foundationMsg.toString());
			}
			else {
				MessageHandler msgHandler = new MessageHandler(foundationMsg, jGroupMsg.getSrc());
				msgHandler.start();
			}
		}

	}

	/**
	 * The listener is told the new member count only while the member is connected and a listener
	 * is registered.
	 */
	public void viewAccepted(View view)
	{
		Vector members = view.getMembers();
		if (members != null) {
			System.out.println(this.getClass().getName() + "::viewAccepted " + members);
			memberCount = members.size();
		}
		else {
			memberCount = 0;
		}

		if (clientMember.isConnected() && functionEventListener != null) {
			functionEventListener.communicationEstablished(memberCount);
		}
	}

	/**
	 * Required by the Receiver interface; this client keeps no state to transfer, and setState,
	 * block and suspect do nothing.
	 */
	public byte[] getState()
	{
		return null;
	}

	public void setState(byte[] in)
	{
	}

	public void block()
	{
	}

	public void suspect(Address address)
	{
	}

	/**
	 * Empty or null input returns an empty map without sending anything, and so does a failed
	 * broadcast. After a successful broadcast, the handler's result is returned directly.
	 * getASVariables, by contrast, replaces a null result with an empty map.
	 */
	public synchronized HashMap<String, Object> setASVariables(Keyed foKeyed, String asName, HashMap<String, Object> var2val,
		long timeout) {

		HashMap<String, Object> respondMap = null;

		if(foKeyed==null || asName==null || var2val==null || var2val.size()==0)
			return new HashMap<String, Object>();

		if (timeout < 100) {
			timeout = 100;
		}

		FS20Message foundationMsg = FS20Message.create_SET_AS_VARIABLE_REQUEST_MSG(foKeyed, asName, var2val, timeout);

		String requestId = foundationMsg.getRequestID();
		RequestHandler handler = new RequestHandler(requestId, timeout);
		reqHandlers.put(requestId, handler);

		if (clientMember.broadcastMessage(foundationMsg)==JGroupMember.OK) {

			handler.start();
			respondMap = handler.getResult();
		}
		else{
			respondMap= new HashMap<String, Object>();
		}

		reqHandlers.remove(requestId);

		return respondMap;

	}

	public synchronized HashMap<String, Object> getASVariables(Keyed foKeyed, String asName, long timeout) {

		if(foKeyed==null || asName==null){
			EventLog.writeError("FS20MessageClient::getASVariables: NULL foundationObject or functionName");
			return new HashMap<String, Object>();
		}
		
		if (timeout < 100) {
			timeout = 100;
		}

		HashMap<String, Object> respondMap = null;

		FS20Message foundationMsg = FS20Message.create_GET_AS_VARIABLE_REQUEST_MSG(foKeyed, asName, timeout);

		String requestId = foundationMsg.getRequestID();
		RequestHandler handler = new RequestHandler(requestId, timeout);
		reqHandlers.put(requestId, handler);

		if (clientMember.broadcastMessage(foundationMsg)==JGroupMember.OK) {
			handler.start();
			respondMap = handler.getResult();
		}// else no message is sent

		// Callers always get a map, which is empty when the broadcast fails or no result arrives.
		if (respondMap == null) {
			respondMap = new HashMap<String, Object>();
		}

		reqHandlers.remove(requestId);

		return respondMap;
	}
	
	/**
	 * The timeout only bounds the wait here; it is not put into the message. The result is null
	 * for null arguments, for a missing response, or when the response holds no TagInfo array.
	 * Only the missing-response case is logged, together with the broadcast status.
	 */
	public synchronized TagInfo[] getTriggerTagInfo(Keyed foKeyed, String triggerName, long timeout)
	{
		if(foKeyed==null || triggerName==null){
			EventLog.writeError("FS20MessageClient::getTriggerTagInfo NULL foundationObject or functionName");
			return null;
		}
		
		if (timeout < 100) {
			timeout = 100;
		}

		HashMap<String, Object> respondMap = null;

		FS20Message msg = FS20Message.create_GET_TRIGGER_TAGINFO_REQUEST_MSG(foKeyed, triggerName);

		String requestId = msg.getRequestID();
		RequestHandler handler = new RequestHandler(requestId, timeout);
		reqHandlers.put(requestId, handler);

		int reqStatus = clientMember.broadcastMessage(msg);
		if (reqStatus==JGroupMember.OK) {
			handler.start();
			respondMap = handler.getResult();
		}// else no message is sent
		
		
		reqHandlers.remove(requestId);
		
		TagInfo[] triggerTags = null;
		
		if(respondMap!=null){
			Object obj = respondMap.get("TRIGGER_TAGINFO_ARRAY");
			if(obj!=null && obj instanceof TagInfo[])  
				triggerTags =(TagInfo[])obj;
		}
		else{
			EventLog.writeError("FS20MessageClient::getTriggerTagInfo (reqStatus " + reqStatus+")");
		}

		return triggerTags;
	}

	

	/**
	 * Same request and response pattern as getTriggerTagInfo, using the RW_TAG_INFO_ARRAY key of
	 * the response.
	 */
	public synchronized TagInfo[] getRwTagInfo(Keyed foKeyed, String applicationName, long timeout)
	{

		if(foKeyed==null || applicationName==null){
			EventLog.writeError("FS20MessageClient::getRwTagInfo NULL foundationObject or functionName");
			return null;
		}
		if (timeout < 100)
		{
			timeout = 100;
		}

		HashMap<String, Object> respondMap = null;

		FS20Message msg = FS20Message.create_GET_RW_TAG_INFO_REQUEST_MSG(foKeyed, applicationName);

		String requestId = msg.getRequestID();
		RequestHandler handler = new RequestHandler(requestId, timeout);
		reqHandlers.put(requestId, handler);

		int reqStatus = clientMember.broadcastMessage(msg);
		if (reqStatus==JGroupMember.OK) {
			handler.start();

			respondMap = handler.getResult();
		} else {
			// no message is sent
		}

		reqHandlers.remove(requestId);

		TagInfo[] rwTags = null;
		
		if(respondMap!=null){
			Object obj = respondMap.get("RW_TAG_INFO_ARRAY");
			if(obj!=null && obj instanceof TagInfo[])  
				rwTags =(TagInfo[])obj;
		}
		else{
			
			EventLog.writeError("FS20MessageClient::getRwTagInfo (reqStatus " + reqStatus+")");
		}

		return rwTags;

	}

	/**
	 * Same request and response pattern as getTriggerTagInfo, using the APPLICATION_TAGINFO_ARRAY
	 * key of the response.
	 */
	public synchronized TagInfo[] getApplicationTagInfo(Keyed foKeyed, String applicationName, long timeout)
	{
		if(foKeyed==null || applicationName==null){
			EventLog.writeError("FS20MessageClient::getApplicationTagInfo NULL foundationObject or applicationName");
			return null;
		}

		if (timeout < 100) {
			timeout = 100;
		}

		HashMap<String, Object> respondMap = null;

		FS20Message msg = FS20Message.create_GET_APP_TAG_INFO_REQUEST_MSG(foKeyed, applicationName);

		String requestId = msg.getRequestID();
		RequestHandler handler = new RequestHandler(requestId, timeout);
		reqHandlers.put(requestId, handler);
				
		int reqStatus = clientMember.broadcastMessage(msg);
		if (reqStatus==JGroupMember.OK) {
			handler.start();
			respondMap = handler.getResult();
		}// else no message is sent

		reqHandlers.remove(requestId);

		TagInfo[] applicationTags = null;
		
		if(respondMap!=null){
			Object obj = respondMap.get("APPLICATION_TAGINFO_ARRAY");
			if(obj!=null && obj instanceof TagInfo[])  
				applicationTags =(TagInfo[])obj;
		}
		else{
			EventLog.writeError("FS20MessageClient::getApplicationTagInfo (reqStatus " + reqStatus+")");
		}

		return applicationTags;
	}

	/**
	 * Input is checked like readLiveData, and an empty tag list is also rejected. The returned
	 * list comes from WRITE_TAG_INFO_LIST in the response, or is empty when nothing usable
	 * arrives.
	 */
	public synchronized ArrayList<TagInfo> writeLiveData(Keyed foKeyed, String functionName, int group, ArrayList<TagInfo> tagInfoList, long timeout){
		if(foKeyed==null || functionName==null || tagInfoList==null || tagInfoList.size()==0){
			EventLog.writeError("writeLiveData: NULL foundationObject or functionName OR illegal tagInfoList");
			return new ArrayList<TagInfo>();
		}
		if(group!=0 && group!=1){
				EventLog.writeError("writeLiveData invalid group index (" + group + ")");
				return new ArrayList<TagInfo>();
		}
		if (timeout < 100) {
			timeout = 100;
		}

		HashMap<String, Object> respondMap = null;
		ArrayList<TagInfo> writeTagInfoList = null;

		FS20Message msg = FS20Message.create_LD_WRITE_REQUEST_MSG(foKeyed, functionName, group, tagInfoList, timeout);
		String requestId = msg.getRequestID();
		RequestHandler reqHandler = new RequestHandler(requestId, timeout);
		reqHandlers.put(requestId, reqHandler);

		if (clientMember.broadcastMessage(msg)==JGroupMember.OK) {
			reqHandler.start();
			respondMap = reqHandler.getResult();
		}

		if (respondMap != null) {
			writeTagInfoList = (ArrayList<TagInfo>) respondMap.get("WRITE_TAG_INFO_LIST");
			
		}

		if (writeTagInfoList == null) {
			writeTagInfoList = new ArrayList<TagInfo>();
		}
		
		reqHandlers.remove(requestId);

		return writeTagInfoList;
	}
	
	
	
	
	/**
	 * Application-based variant of the write; it has no group check.
	 */
	public synchronized ArrayList<TagInfo> writeLiveData(Keyed foKeyed, String applicationName, ArrayList<TagInfo> tagInfoList, long timeout)
	{
		if(foKeyed==null || applicationName==null || tagInfoList==null || tagInfoList.size()==0){
			EventLog.writeError("writeLiveData called with a null foundationObject or applicationName  or invalid tagInfoList.");
			return new ArrayList<TagInfo>();
		}

		if (timeout < 100) {
			timeout = 100;
		}

		HashMap<String, Object> respondMap = null;
		ArrayList<TagInfo> writeTagInfoList = null;

		FS20Message msg = FS20Message.create_LD_WRITE_REQUEST_MSG(foKeyed, applicationName, tagInfoList, timeout);
		String requestId = msg.getRequestID();
		RequestHandler reqHandler = new RequestHandler(requestId, timeout);
		reqHandlers.put(requestId, reqHandler);

		if (clientMember.broadcastMessage(msg)==JGroupMember.OK) {
			reqHandler.start();
			respondMap = reqHandler.getResult();
		}

		if (respondMap != null) {
			writeTagInfoList = (ArrayList<TagInfo>) respondMap.get("WRITE_TAG_INFO_LIST");
			
		}

		if (writeTagInfoList == null) {
			writeTagInfoList = new ArrayList<TagInfo>(); 
		}
		
		reqHandlers.remove(requestId);

		return writeTagInfoList;
	}

	/**
	 * Handles one incoming message on its own thread. Response types are matched to a waiting
	 * RequestHandler by request ID; the other types are forwarded to the listener, to forms or to
	 * proxies.
	 */
	class MessageHandler extends Thread
	{
		FS20Message foundationMsg;
		Address msgSource;

		MessageHandler(FS20Message foundationMsg, Address msgSource)
		{
			this.foundationMsg = foundationMsg;
			this.msgSource = msgSource;
		}

		@Override
		public void run()
		{
			int msgType = foundationMsg.getMessageType();

			try {
				System.out.println("MessageHandler::receive message from " + msgSource.toString() + " - " + msgType);
			} catch (Exception e) {

				e.printStackTrace();
			}

			switch (msgType) {
			case FS20Message.CUSTOM_MSG: { // CUSTOM_MSG
				HashMap<String, Object> msgContent = FS20Message.get_CUSTOM_MSG(foundationMsg);
				onCustomMessageReceived(msgContent);
				break;
			}

			case FS20Message.LD_READ_RESPOND_MSG: { // LD_READ_RESPOND_MSG
				HashMap<String, Object> frgMsg = FS20Message.get_LD_READ_RESPOND_MSG(foundationMsg);
				// REQUEST_ID is removed from the map before it is handed over, so the requester's
				// result holds only the payload. Removing the handler from reqHandlers here means
				// a duplicate response for the same ID is logged as unknown instead of being
				// delivered twice.
				String requestId = (String) frgMsg.remove("REQUEST_ID");

				RequestHandler reqHandler = reqHandlers.remove(requestId);

				if (reqHandler != null) {
					System.out.println("MessageHandler handles LD_READ_RESPOND_MSG " + (frgMsg == null ? " NULL " : frgMsg.size()));
					reqHandler.putResult(frgMsg);
				}
				else {
					// This happens, for example, when the response comes after the requesting
					// method has stopped waiting and removed its handler.
					EventLog.writeError("LD_READ_RESPOND_MSG REQUEST_ID: " + requestId + " RequestHandler does not exist");
				}

				break;

			}
			case FS20Message.LD_WRITE_RESPOND_MSG: { // LD_WRITE_RESPOND_MSG

				HashMap<String, Object> frgMsg = FS20Message.get_LD_WRITE_RESPOND_MSG(foundationMsg);
				// Same matching as for read responses: the ID is removed from the payload and the
				// handler is taken out of the map.
				String requestId = (String) frgMsg.remove("REQUEST_ID");
				RequestHandler reqHandler = reqHandlers.remove(requestId);
				if (reqHandler != null) {
					System.out.println("MessageHandler handles LD_WRITE_RESPOND_MSG " + (frgMsg == null ? " NULL " : frgMsg.size()));
					reqHandler.putResult(frgMsg);
				}
				else {
					EventLog.writeError("LD_WRITE_RESPOND_MSG REQUEST_ID: " + requestId + " RequestHandler does not exist");
				}

				break;
			}

			case FS20Message.AS_INFO_RESPOND_MSG: { // AS_INFO_RESPOND_MSG
				// Not tied to a request ID; it goes straight to the listener if one is registered,
				// and is dropped otherwise.
				HashMap<String, ArrayList<ActivitySetRuntimeInfo>> frgMsg = FS20Message.get_AS_INFO_RESPOND_MSG(foundationMsg);
				if (functionEventListener != null) {
					functionEventListener.receiveASRuntimeInfo(frgMsg);
				}
				break;
			}

            case FS20Message.ACTIVE_FUNCTION_RESPOND_MSG: // ACTIVE_FUNCTION_RESPOND_MSG
				if (functionEventListener != null) {
					HashMap<String, String> frgMsg = FS20Message.get_ACTIVE_FUNCTION_RESPOND_MSG(foundationMsg);
					functionEventListener.receiveFunctionNameASNameMap(frgMsg);
				}
				break;
			
			case FS20Message.FO_LIST_RESPOND_MSG: // FO_LIST_RESPOND_MSG
				ArrayList<String> tmpFoCompositeNameList = FS20Message.get_FO_LIST_RESPOND_MSG(foundationMsg);
				
				// Merges the received names into the shared list without duplicates, under the
				// same lock that getFoNameForType uses for reading.
				synchronized (foCompositeNameList) {
					for(int i=0; i<tmpFoCompositeNameList.size();i++){
						String foname = tmpFoCompositeNameList.get(i);
						if(!foCompositeNameList.contains(foname)){
							foCompositeNameList.add(foname);
						}
					}
				}
				
				if(functionEventListener!=null) functionEventListener.receiveFOInfo();
				break;
				
			case FS20Message.AS_STEP_CHANGED_MSG: // AS_STEP_CHANGED_MSG
				// Unsolicited step-change notice; it is dropped when no listener is registered.
				ActivitySetRuntimeInfo asri = FS20Message.get_AS_STEP_CHANGED_MSG(foundationMsg);
				if (functionEventListener != null) {
					functionEventListener.activitySetStepChanged(asri);
				}
				break;
				

			case FS20Message.AS_BROADCAST_MSG: { // AS_BROADCAST_MSG
				// For FSASMessageReceiverActivity

				HashMap<String, Object> frgMsg = FS20Message.get_AS_BROADCAST_MSG(foundationMsg);
				onASMessageReceived(frgMsg);
				break;
			}

			case FS20Message.SET_AS_VARIABLE_RESPOND_MSG: { // SET_AS_VARIABLE_RESPOND_MSG
				HashMap<String, Object> frgMsg = FS20Message.get_SET_AS_VARIABLE_RESPOND_MSG(foundationMsg);
				// Matched by request ID like the read and write responses. The caller's result map
				// is the payload without REQUEST_ID.
				String requestId = (String) frgMsg.remove("REQUEST_ID");
				RequestHandler reqHandler = reqHandlers.remove(requestId);
				if (reqHandler != null) {
					System.out.println("MessageHandler handles SET_AS_VARIABLE_RESPOND_MSG "
						+ (frgMsg == null ? " NULL " : frgMsg.size()));
					reqHandler.putResult(frgMsg);
				}
				else {
					EventLog.writeError("SET_AS_VARIABLE_REQUEST_MSG REQUEST_ID: " + requestId + " RequestHandler does not exist");
				}
				break;
			}

			case FS20Message.GET_AS_VARIABLE_RESPOND_MSG: { // GET_AS_VARIABLE_RESPOND_MSG
				HashMap<String, Object> frgMsg = FS20Message.get_GET_AS_VARIABLE_RESPOND_MSG(foundationMsg);
				// Matched by request ID; getASVariables receives this map as its result.
				String requestId = (String) frgMsg.remove("REQUEST_ID");
				RequestHandler reqHandler = reqHandlers.remove(requestId);
				if (reqHandler != null) {
					System.out.println("MessageHandler handles GET_AS_VARIABLE_RESPOND_MSG "
						+ (frgMsg == null ? " NULL " : frgMsg.size()));
					reqHandler.putResult(frgMsg);
				}
				else {
					EventLog.writeError("GET_AS_VARIABLE_RESPOND_MSG REQUEST_ID: " + requestId + " RequestHandler does not exist");
				}
				break;
			}

			case FS20Message.GET_TRIGGER_TAGINFO_RESPOND_MSG: { // GET_TRIGGER_TAGINFO_RESPOND_MSG
				HashMap<String, Object> respondMap = FS20Message.get_GET_TRIGGER_TAGINFO_RESPOND_MSG(foundationMsg);
				// Matched by request ID. getTriggerTagInfo then looks for a TagInfo array under
				// TRIGGER_TAGINFO_ARRAY.
				String requestId = (String) respondMap.remove("REQUEST_ID");
				RequestHandler reqHandler = reqHandlers.remove(requestId);
				if (reqHandler != null) {
					System.out.println("MessageHandler handles GET_TRIGGER_TAGINFO_RESPOND_MSG "
						+ (respondMap == null ? " NULL " : respondMap.size()));
					reqHandler.putResult(respondMap);
				}
				else {
					EventLog.writeError("GET_TRIGGER_TAGINFO_RESPOND_MSG REQUEST_ID: " + requestId
						+ " RequestHandler does not exist");
				}
				break;
			}

			case FS20Message.GET_RW_TAG_INFO_RESPOND_MSG:{ // GET_RW_TAG_INFO_RESPOND_MSG
				HashMap<String, Object> respondMap = FS20Message.get_GET_RW_TAG_INFO_RESPOND_MSG(foundationMsg);
				// Matched by request ID. getRwTagInfo then looks for a TagInfo array under
				// RW_TAG_INFO_ARRAY.
				String requestId = (String) respondMap.remove("REQUEST_ID");
				RequestHandler reqHandler = reqHandlers.remove(requestId);
				if (reqHandler != null) {
					System.out.println("MessageHandler handles GET_RW_TAG_INFO_RESPOND_MSG "
						+ (respondMap == null ? " NULL " : respondMap.size()));
					reqHandler.putResult(respondMap);
				}
				else {
					EventLog.writeError("GET_RW_TAG_INFO_RESPOND_MSG REQUEST_ID: " + requestId
						+ " RequestHandler does not exist");
				}
				break;
			}
			
			case FS20Message.GET_APP_TAG_INFO_RESPOND_MSG:{ // GET_APP_TAG_INFO_RESPOND_MSG
				HashMap<String, Object> respondMap = FS20Message.get_GET_APP_TAG_INFO_RESPOND_MSG(foundationMsg);
				// Matched by request ID. getApplicationTagInfo then looks for a TagInfo array
				// under APPLICATION_TAGINFO_ARRAY.
				String requestId = (String) respondMap.remove("REQUEST_ID");
				RequestHandler reqHandler = reqHandlers.remove(requestId);
				if (reqHandler != null) {
					System.out.println("MessageHandler handles GET_APP_TAG_INFO_RESPOND_MSG "
						+ (respondMap == null ? " NULL " : respondMap.size()));
					reqHandler.putResult(respondMap);
				}
				else {
					EventLog.writeError("GET_APP_TAG_INFO_RESPOND_MSG REQUEST_ID: " + requestId
						+ " RequestHandler does not exist");
				}
				break;
			}

			// Message types not listed above are ignored.
			default:
				break;
			}
		}
	}

	/**
	 * Queued on the Swing event thread by onASMessageReceived. It runs the proxy's
	 * asMessageReceived script with the five source and content arguments.
	 */
	class ASMessageReceiverDispatcher implements Runnable
	{
		ActivityProxy activityProxy;
		ScriptArgument[] scriptArgs;

		ASMessageReceiverDispatcher(ActivityProxy activityProxy, ScriptArgument[] args)
		{
			this.activityProxy = activityProxy;
			scriptArgs = args;
		}

		public void run()
		{
			try {
				activityProxy.fireActivityEvaluateScript("asMessageReceived", scriptArgs);
			} catch (Exception e) {
				EventLog.writeError(e.getMessage());
			}
		}

	}

	/**
	 * Sets one property on a form and logs any exception instead of letting it reach the event
	 * thread.
	 */
	class FormPropertySetter implements Runnable
	{
		Form theForm;
		String thePropertyName;
		Object messageData;

		FormPropertySetter(Form theForm, String thePropertyName, Object messageData)
		{
			this.theForm = theForm;
			this.thePropertyName = thePropertyName;
			this.messageData = messageData;
		}

		public void run()
		{
			try {
				theForm.setProperty(thePropertyName, messageData);
			} catch (Exception e) {
				EventLog.writeError(e.getMessage());
			}
		}

	}

	/**
	 * Standalone start-up that joins the cluster named HMI_JGROUP, with the configuration location
	 * taken from the jgroups.configURL system property or its default. Failures during connect and
	 * during initialization are only printed.
	 */
	public static void main(String args[])
	{
		JGroupMember member;
		try {
			member = new JGroupMember("HMI_JGROUP");
			// The configuration URL is a setting; by default it is on this machine.
			member.initialize(System.getProperty("jgroups.configURL", "http://localhost/jgroups/udp.xml"));

			try {
				member.connect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

}
