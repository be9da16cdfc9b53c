/*
 * Base class for activity controls that talk to Foundation servers over one JGroups cluster
 * connection shared by the whole process. initConnector gets the shared JGroupConnector, registers
 * this object as a listener and connects on a background thread. Each request method broadcasts an
 * FS20Message and first records its request ID in requestIDs. messageReceived removes the matching
 * ID and passes the payload to the abstract callback for that response type, so a response is
 * delivered once and only if this instance recorded its ID. Custom messages skip the ID check and
 * go straight to onMessageReceived.
 */
package com.talvaria.af.messaging;

import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundationserver.TagInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.jgroups.Address;
import org.jgroups.Message;

/**
 * This class implements functions can be used by Foundation activity and its
 * ActivityControl.
 */
public abstract class FSActivityControl23 extends ActivityControl implements
		IJGroupListener {
	/**
	 * Set by initConnector. It stays null if the DsList is not found or getInstance fails, and
	 * stop_ and activityRestart then skip it.
	 */
	private JGroupConnector jgroupConnector;
	/**
	 * IDs of requests that were broadcast and not yet answered. Every method that reads or changes
	 * this list is synchronized on this object.
	 */
	private ArrayList<String> requestIDs = new ArrayList<String>();

	/**
	 * Called for every CUSTOM_MSG with its property map; no request ID is matched.
	 */
	protected abstract void onMessageReceived(HashMap<String, Object> msg);

	/**
	 * Receives the SET_AS_VARIABLE response map after REQUEST_ID has been removed from it.
	 */
	protected abstract void onSetASVariableResultReceived(
			HashMap<String, Object> result);

	/**
	 * tagInfoType is 1 for trigger tag info and 0 for read/write tag info. taginfoArray is null
	 * when the payload is not a TagInfo array.
	 */
	protected abstract void onGetTagInfoResultReceived(TagInfo[] taginfoArray,
			int tagInfoType);

	/**
	 * Receives the READ_RESULT_TAG_INFOS list of a matched live-data read response.
	 */
	protected abstract void onLDReadResultReceived(
			ArrayList<TagInfo> rwTagInfoList);

	/**
	 * Receives the WRITE_TAG_INFO_LIST of a matched live-data write response.
	 */
	protected abstract void onLDWriteResultReceived(
			ArrayList<TagInfo> writeResultList);

	protected FSActivityControl23() {
	}

	/**
	 * Returns true only if the ID was pending, which both consumes it and tells messageReceived
	 * the response belongs here. A second response with the same ID returns false and is only
	 * logged.
	 */
	private synchronized boolean removeRequestID(String id) {
		return requestIDs.remove(id);
	}

	/**
	 * Detaching from the shared connector stops cluster messages from reaching this control once
	 * it stops; activityRestart attaches it again.
	 */
	protected void stop_() {
		if (jgroupConnector != null)
			jgroupConnector.removeListener(this);
		super.stop_();
	}

	@Override
	public boolean activityRestart() {
		if (jgroupConnector != null)
			jgroupConnector.addListener(this);
		else
			EventLog.Write("FS20ActivityControl::activityRestart jgroupConnector is NULL");
		return super.activityRestart();
	}

	/**
	 * Must run before any request method, since they all send through jgroupConnector. The
	 * listener is added before connecting, so the connector's connected callback already reaches
	 * this object. connect runs on a new thread, so this method returns without waiting for the
	 * cluster join. If getInstance throws, for example because the singleton was built with
	 * another DsList or cluster name, the exception is logged and the connector stays unset.
	 */
	protected void initConnector(String dsListName, String clusterName) {
		try {
			DsList dsList = this.getFunctions().getList(dsListName);
			if (dsList != null) {
				jgroupConnector = JGroupConnector.getInstance(dsList,
						clusterName);
				if (jgroupConnector != null) {
					jgroupConnector.addListener(this);
					new Thread() {
						public void run() {
							jgroupConnector.connect();
						}

					}.start();
				}
			}
		} catch (Exception ex) {
			EventLog.logException(ex, this, "joinJGroup");
		}

	}

	public void connected(String channelName) {

	}

	public void membershipChanged(Vector<Address> addresses) {

	}

	/**
	 * Called by the connector for every cluster message. Payloads that are not FS20Message are
	 * ignored. For each response type, REQUEST_ID is taken out of the property map before the rest
	 * is passed on, and responses that do not match a pending ID are only logged.
	 */
	@SuppressWarnings("unchecked")
	public void messageReceived(Message m) {
		Object oo = m.getObject();
		if (oo == null || !(oo instanceof FS20Message)) {
			return;
		}

		FS20Message msg = (FS20Message) oo;
		HashMap<String, Object> properties = null;
		String requestID = null;

		switch (msg.getMessageType()) {
		case FS20Message.LD_READ_RESPOND_MSG: // live data read response
			properties = FS20Message.get_LD_READ_RESPOND_MSG(msg);
			requestID = (String) properties.remove("REQUEST_ID");
			ArrayList<TagInfo> rwTagInfoList = (ArrayList<TagInfo>) properties
					.get("READ_RESULT_TAG_INFOS");
			if (removeRequestID(requestID)) {// the response is correct one
				onLDReadResultReceived(rwTagInfoList);
			} else {
				EventLog.Write("FS20ActivityControl received UNEXPECTED message "
						+ msg.getMessageTypeAsString()
						+ " ID "
						+ requestID);
			}
			break;
		case FS20Message.LD_WRITE_RESPOND_MSG: // live data write response
			properties = FS20Message.get_LD_WRITE_RESPOND_MSG(msg);
			requestID = (String) properties.remove("REQUEST_ID");
			ArrayList<TagInfo> writeResultTagInfoList = (ArrayList<TagInfo>) properties
					.get("WRITE_TAG_INFO_LIST");
			if (removeRequestID(requestID)) {// the response is correct one
				onLDWriteResultReceived(writeResultTagInfoList);
			} else {
				EventLog.Write("FS20ActivityControl received UNEXPECTED message "
						+ msg.getMessageTypeAsString()
						+ " ID "
						+ requestID);
			}
			break;
		case FS20Message.SET_AS_VARIABLE_RESPOND_MSG: // set activity set variable response
			properties = FS20Message.get_SET_AS_VARIABLE_RESPOND_MSG(msg);
			// Because REQUEST_ID was removed just above, the map given to
			// onSetASVariableResultReceived no longer holds it.
			requestID = (String) properties.remove("REQUEST_ID");
			if (removeRequestID(requestID)) {// the response is correct one
				onSetASVariableResultReceived(properties);
			} else {
				EventLog.Write("FS20ActivityControl received UNEXPECTED message "
						+ msg.getMessageTypeAsString()
						+ " ID "
						+ requestID);
			}
			break;
		case FS20Message.GET_TRIGGER_TAGINFO_RESPOND_MSG: // trigger tag info response
			properties = FS20Message.get_GET_TRIGGER_TAGINFO_RESPOND_MSG(msg);
			requestID = (String) properties.remove("REQUEST_ID");
			Object taginfoArrayObject = properties
					.get("TRIGGER_TAGINFO_ARRAY");
			// A payload of any other type gives null instead of throwing ClassCastException.
			TagInfo[] taginfoArray = (taginfoArrayObject instanceof TagInfo[])
					? (TagInfo[]) taginfoArrayObject : null;
			if (removeRequestID(requestID)) {// the response is correct one
				onGetTagInfoResultReceived(taginfoArray, 1);
			} else {
				EventLog.Write("FS20ActivityControl received UNEXPECTED message "
						+ msg.getMessageTypeAsString()
						+ " ID "
						+ requestID);
			}
			break;
		case FS20Message.GET_RW_TAG_INFO_RESPOND_MSG: // read/write tag info response
			properties = FS20Message.get_GET_RW_TAG_INFO_RESPOND_MSG(msg);
			requestID = (String) properties.remove("REQUEST_ID");
			Object rwtaginfoArrayObject = properties
					.get("RW_TAG_INFO_ARRAY");
			TagInfo[] rwTaginfoArray = (rwtaginfoArrayObject instanceof TagInfo[])
					? (TagInfo[]) rwtaginfoArrayObject : null;
			if (removeRequestID(requestID)) {// the response is correct one
				onGetTagInfoResultReceived(rwTaginfoArray, 0);
			} else {
				EventLog.Write("FS20ActivityControl received UNEXPECTED message "
						+ msg.getMessageTypeAsString()
						+ " ID "
						+ requestID);
			}
			break;
		case FS20Message.CUSTOM_MSG: // custom message
			properties = FS20Message.get_CUSTOM_MSG(msg);
			onMessageReceived(properties);
			break;
		default:
			break;
		}

	}

	/**
	 * 
	 * @param foKey
	 * @param functionName
	 * @param setVariables
	 * @return The broadcast status (JGroupConnector.OK on success), or -1 if
	 *         the request could not be created.
	 */
	protected synchronized int setASVariables(Keyed foKey,
			String functionName, HashMap<String, Object> setVariables) {
		// Null arguments return OPERATION_ERROR (10) without sending anything. This differs from
		// the -1 returned when building or sending the message throws.
		if (foKey == null || functionName == null) {
			EventLog.writeError("FS20ActivityControl::setASVariables invalid foundationObject or functionName");
			return JGroupConnector.OPERATION_ERROR;
		}

		int result = -1;
		try {
			FS20Message fs20msg = FS20Message
					.create_SET_AS_VARIABLE_REQUEST_MSG(foKey, functionName,
							setVariables);
			String id = fs20msg.getRequestID();
			// The ID is recorded before the broadcast so that a fast response on the receive
			// thread still finds it. It is removed again when broadcastMessage reports
			// NOT_CONNECTED or OPERATION_ERROR, because no response will follow.
			this.requestIDs.add(id);
			result = jgroupConnector.broadcastMessage(fs20msg);
			if (JGroupConnector.OK != result)
				this.requestIDs.remove(id);
		} catch (Exception ex) {
			ex.printStackTrace();
			EventLog.logException(ex, this, "setASVariables");
		}
		return result;
	}

	/**
	 * 
	 * @param foKey
	 * @param functionName
	 * @return The broadcast status (JGroupConnector.OK on success), or -1 if
	 *         the request could not be created.
	 */
	protected synchronized int getRwTagInfo(Keyed foKey, String functionName) {
		// The reply comes back as GET_RW_TAG_INFO_RESPOND_MSG and reaches
		// onGetTagInfoResultReceived with type 0.
		if (foKey == null || functionName == null) {
			EventLog.writeError("FS20ActivityControl::getRwTagInfo invalid foundationObject or functionName");
			return JGroupConnector.OPERATION_ERROR;
		}

		int result = -1;
		try {
			FS20Message fs20msg = FS20Message
					.create_GET_RW_TAG_INFO_REQUEST_MSG(foKey, functionName);
			String id = fs20msg.getRequestID();
			this.requestIDs.add(id);
			result = jgroupConnector.broadcastMessage(fs20msg);
			if (JGroupConnector.OK != result)
				this.requestIDs.remove(id);
		} catch (Exception ex) {
			EventLog.logException(ex, this, "getRwTagInfo");
		}
		return result;
	}

	/**
	 * 
	 * @param foKey
	 * @param functionName
	 * @return The broadcast status (JGroupConnector.OK on success), or -1 if
	 *         the request could not be created.
	 */
	protected synchronized int getTriggerTagInfo(Keyed foKey,
			String functionName) {
		// The reply comes back as GET_TRIGGER_TAGINFO_RESPOND_MSG and reaches
		// onGetTagInfoResultReceived with type 1.
		if (foKey == null || functionName == null) {
			EventLog.writeError("FS20ActivityControl::getTriggerTagInfo invalid foundationObject or functionName");
			return JGroupConnector.OPERATION_ERROR;
		}

		int result = -1;
		try {
			FS20Message fs20msg = FS20Message
					.create_GET_TRIGGER_TAGINFO_REQUEST_MSG(foKey, functionName);
			String id = fs20msg.getRequestID();
			this.requestIDs.add(id);
			result = jgroupConnector.broadcastMessage(fs20msg);
			if (JGroupConnector.OK != result)
				this.requestIDs.remove(id);
		} catch (Exception ex) {
			EventLog.logException(ex, this, "getRwTagInfo");
		}

		return result;

	}

	protected synchronized int readLiveData(Keyed foKey, String functionName,
			int timeIndex, long timeOut) {
		// Delegates with a null tag list. Java's reentrant locking lets this synchronized method
		// call the synchronized overload while it already holds the lock.
		return readLiveData(foKey, functionName, timeIndex, null, timeOut);
	}

	protected synchronized int readLiveData(Keyed foKey, String functionName,
			int timeIndex, String[] tag_list, long timeOut) {
		if (foKey == null || functionName == null) {
			EventLog.writeError("FS20ActivityControl::readLiveData invalid foundationObject or functionName");
			return JGroupConnector.OPERATION_ERROR;
		}

		// Timeouts below 100 are raised to 100, so a timeOut of 0 or 30 is sent as 100; larger
		// values pass unchanged.
		if (timeOut < 100) {
			timeOut = 100;
		}

		int result = -1;
		try {
			FS20Message fs20msg = FS20Message.create_LD_READ_REQUEST_MSG(foKey,
					functionName, timeIndex, tag_list, timeOut);
			String id = fs20msg.getRequestID();
			this.requestIDs.add(id);
			result = jgroupConnector.broadcastMessage(fs20msg);
			if (JGroupConnector.OK != result)
				this.requestIDs.remove(id);
		} catch (Exception ex) {
			EventLog.logException(ex, this, "readLiveData");
		}

		return result;

	}

	/**
	 * 
	 * @param functionName
	 * @param tagInfoList
	 * @return The broadcast status (JGroupConnector.OK on success), or -1 if
	 *         the request could not be created.
	 */
	protected synchronized int writeLiveData(Keyed foKey, String functionName,
			int timeIndex, ArrayList<TagInfo> tagInfoList, long timeOut) {
		// An empty list is rejected just like a null one, so every write request carries at least
		// one TagInfo.
		if (foKey == null || functionName == null || tagInfoList == null
				|| tagInfoList.size() == 0) {
			EventLog.writeError("FS20ActivityControl::writeLiveData invalid foundationObject or functionName or tagInfoList");
			return JGroupConnector.OPERATION_ERROR;
		}

		if (timeOut < 100) {
			timeOut = 100;
		}

		int result = -1;
		try {
			FS20Message fs20msg = FS20Message.create_LD_WRITE_REQUEST_MSG(foKey,
					functionName, timeIndex, tagInfoList, timeOut);
			String id = fs20msg.getRequestID();
			this.requestIDs.add(id);
			result = jgroupConnector.broadcastMessage(fs20msg);
			if (JGroupConnector.OK != result)
				this.requestIDs.remove(id);
		} catch (Exception ex) {
			EventLog.logException(ex, this, "writeLiveData");
		}

		return result;
	}

	/**
	 * 
	 * @param functionName
	 * @param tagInfoList
	 * @return The broadcast status (JGroupConnector.OK on success), or -1 if
	 *         the request could not be created.
	 */
	public synchronized int writeLiveData(Keyed foKey, String functionName,
			ArrayList<TagInfo> tagInfoList, long timeOut) {
		// Same checks and timeout floor as the protected overload, but public and with no time
		// index; the message is built by the create_LD_WRITE_REQUEST_MSG overload that takes no
		// timeIndex.
		if (foKey == null || functionName == null || tagInfoList == null
				|| tagInfoList.size() == 0) {
			EventLog.writeError("FS20ActivityControl::writeLiveData invalid foundationObject or functionName or tagInfoList");
			return JGroupConnector.OPERATION_ERROR;
		}

		if (timeOut < 100) {
			timeOut = 100;
		}

		int result = -1;
		try {
			FS20Message fs20msg = FS20Message.create_LD_WRITE_REQUEST_MSG(foKey,
					functionName, tagInfoList, timeOut);
			String id = fs20msg.getRequestID();
			this.requestIDs.add(id);
			result = jgroupConnector.broadcastMessage(fs20msg);
			if (JGroupConnector.OK != result)
				this.requestIDs.remove(id);
		} catch (Exception ex) {
			EventLog.logException(ex, this, "writeLiveData");
		}
		return result;

	}

}
