package com.talvaria.af.foundationserver;

import com.allevia.compatibility.client.Keyed;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.livedata.FTException;
import com.talvaria.livedata.FTLDGroup;
import com.talvaria.livedata.FTLDGroupCancelEvent;
import com.talvaria.livedata.FTLDGroupDataEvent;
import com.talvaria.livedata.FTLDGroupListener;
import com.talvaria.livedata.FTLDGroupWriteEvent;
import com.talvaria.livedata.FTLDServer;
import com.talvaria.livedata.FTLDServerListener;
import com.talvaria.livedata.FTLDShutdownEvent;
import com.talvaria.livedata.LiveData;
import com.talvaria.livedata.LiveDataGroup;
import com.talvaria.livedata.LiveDataItem;
import com.talvaria.livedata.LiveDataServer;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton bridge to LiveData that listens for server and group events. Async completions are
 * queued to two monitor threads, which pair each transaction ID with the handler registered for
 * it.
 */
public class LiveDataConnector implements FTLDServerListener, FTLDGroupListener{
	private ReadMonitor readMonitor;
	private WriteMonitor writeMonitor;
	private static LiveData liveData;
	private static HashMap<String, String> areaPathMap = new HashMap<String, String>();
	private static Vector<ILiveDataEventListener> registeredLDEventListeners = new Vector<ILiveDataEventListener>();
	private static HashMap<String, AsynchronousHandler> asyncHandlerMap = new HashMap<String, AsynchronousHandler>();
	private static LiveDataConnector singleton;
	

	/**
	 * Only the first call's credentials are used; later calls return the existing instance and
	 * ignore their arguments. Listeners are added after construction because the constructor
	 * creates liveData.
	 */
	public static synchronized LiveDataConnector getInstance(String userName, String password) {
		if (singleton == null) {
			singleton = new LiveDataConnector(userName, password);
			liveData.addEventListener(FTLDServerListener.class, singleton);
			liveData.addEventListener(FTLDGroupListener.class, singleton);
			
		}
		return singleton;
	}

	/**
	 * liveData is static and is created at most once. Both monitor threads start as soon as the
	 * instance is built.
	 */
	private LiveDataConnector(String userName, String password) {		
		if (liveData == null) {
			liveData = new LiveData();
			liveData.setUserName(userName);
			liveData.setPassword(password);
		}
		
		if (readMonitor == null) {
			readMonitor = new ReadMonitor();
			readMonitor.start();
		}
		
		if (writeMonitor == null) {
			writeMonitor = new WriteMonitor();
			writeMonitor.start();
		}
	}

	
	/**
	 * Register a ILiveDataEventListener to receive the datachange event
	 * 
	 * @param listener
	 */
	public void addDataChangeEvtListener(ILiveDataEventListener listener) {
		this.registeredLDEventListeners.add(listener);
	}

	public void removeDataChangeEvtListener(ILiveDataEventListener listener) {
		this.registeredLDEventListeners.remove(listener);
	}

	/**
	 * Register an Area to Live data server specified by the serverPath
	 * 
	 * @param keyed
	 * @param areaKey
	 * @param serverPath
	 * @throws Exception
	 */
	public LiveDataServer registerArea(Keyed keyed, String areaKey,
			String serverPath) throws Exception {
		String hashKey = formAreaPathMapHashKey(keyed, areaKey);
		// Registering the same keyed and areaKey again replaces the stored path.
		areaPathMap.put(hashKey, serverPath);
		return liveData.addServer(serverPath);
	}

	public void unRegisterServer(LiveDataServer server) throws FTException {
		liveData.removeServer(server);
	}

	/**
	 * Builds "className:name:areaKey". For a Keyed named A1 and areaKey Z this gives
	 * "<class>:A1:Z". A null areaKey leaves a trailing colon, so null and "" share a key.
	 */
	private String formAreaPathMapHashKey(Keyed keyed, String areaKey) {

		StringBuilder strBld = new StringBuilder();
		strBld.append(keyed.getClass().getName());
		strBld.append(":");
		strBld.append(keyed.getName());
		strBld.append(":");
		if (areaKey != null) {
			strBld.append(areaKey);
		}
		return strBld.toString();
	}

	private LiveDataGroup getLiveDataGroup(FTLDGroup group) throws FTException{
		return liveData.getGroup(group);
	}
	
	private LiveDataServer getServer(FTLDServer server) throws FTException {
		return liveData.getServer(server);
		
	}

	
	public void startLiveData() throws Exception {
		if (!liveData.isStarted()) {
			liveData.start();
		}
	}

	/**
	 * Check if Live Data is started for a Keyed in a particular context
	 * 
	 * @param keyed
	 * @param contextKey
	 * @return
	 */
	public boolean isLiveDataStarted(Keyed keyed, String contextKey) {
		// True only when LiveData is started and a server exists for the registered path. Any
		// exception yields false, and every false result is logged.
		boolean retValue = false;
		try {
			String hashKey = formAreaPathMapHashKey(keyed, contextKey);
			String path = areaPathMap.get(hashKey);
			if ((liveData != null)) {
				LiveDataServer server = liveData.getServer(path);
				retValue = ((liveData.isStarted()) && (server != null)) ? true
						: false;
			}
			if (!retValue) {
				EventLog.writeError("LiveDataConnector:: isLiveDataStarted "+ keyed.getName()+" "+contextKey+" "+path+" liveData is null? "+(liveData==null));
			}
		} catch (Exception e) {
			retValue = false;
			EventLog.logException(e, this, "isLiveDataStarted");
		}
		return retValue;
	}

	public void stopLiveData() {
		// The connector and its monitors are shared: only the last data-change listener's stop
		// ends them, and the next getInstance builds a new connector.
		if (registeredLDEventListeners.size() > 0) {
			return;
		}
		try {
			liveData.removeEventListener(FTLDServerListener.class, singleton);
			liveData.removeEventListener(FTLDGroupListener.class, singleton);
			liveData.stop();
		} catch (Exception e) {
			EventLog.logException(e, this, "stopLiveData");
		} finally {
			if (readMonitor != null) readMonitor.shutdown();
			if (writeMonitor != null) writeMonitor.shutdown();
			singleton = null;
		}
	}

	public void shutdownRequest(FTLDShutdownEvent evt) {
		
		try {
			LiveDataServer server = getServer((FTLDServer) evt.getSource());
			EventLog.Write("LiveDataServer " + server.getPath() + " shutdownRequest notified at "+new Date().toString());
		} catch (Exception e) {
			EventLog.logException(e, this, "shutdownRequest");

		}
	}


	public void dataChange(FTLDGroupDataEvent ev) {
		try {
			LiveDataGroup lg = getLiveDataGroup((FTLDGroup) ev.getSource());
			EventLog.Write("LiveDataConnector::dataChange received on group "+lg.getName());
			// Only groups whose name starts with "TG" are forwarded to data-change listeners.
			if(lg.getName().startsWith("TG")){
				HashMap data = ev.getData();
				for (int i = 0; i < registeredLDEventListeners.size(); i++) {
					registeredLDEventListeners.get(i).onLiveDataChange(lg,data);
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
			EventLog.logException(e, this, "dataChange");
		}
	}

	
	/**
	 * Static synchronized methods lock on the class, which guards asyncHandlerMap between calling
	 * threads and the monitor threads.
	 */
	private synchronized static void enlistHandler(String ftldTransactionID,
			AsynchronousHandler handler) {
		asyncHandlerMap.put(ftldTransactionID, handler);
	}

	private synchronized static AsynchronousHandler delistHandler(
			String ftldTransactionID) {
		return asyncHandlerMap.remove(ftldTransactionID);
	}

	public void cancelComplete(FTLDGroupCancelEvent ev) {
		
	}

	/**
	 * Pick the items whose names match the requested node IDs, in the requested order.
	 * Returns null if any requested ID is not found in the returned items.
	 * 
	 * @param returnedItems
	 * @param requestedNodeIds
	 * @return
	 */
	private LiveDataItem[] filterItems(LiveDataItem[] returnedItems, String[] requestedNodeIds ){
		// Output keeps the requested order, and each entry is the first returned item with that
		// name. For returned [A,B,C], requesting [C,A] gives [C,A] and [C,X] gives null. Duplicate
		// IDs repeat the same item, and an empty request gives an empty array.
		LiveDataItem[] filteredItems = new LiveDataItem[requestedNodeIds.length];
		for(int k=0; k<requestedNodeIds.length; k++){
			String aRequestedNodeId = requestedNodeIds[k];
			for(int i=0; i<returnedItems.length; i++){
				LiveDataItem aReturnedItem = returnedItems[i];
				if (aReturnedItem.getName().equals(aRequestedNodeId)){
					filteredItems[k] = aReturnedItem;
					break;
				}
			}

			if(filteredItems[k]==null){
				//user submit an illegal tag name
				String userError = "ERROR: User submitted an illegal ID ("+aRequestedNodeId +") - The operation will be aborted.";
				EventLog.writeError(userError);
				return null;
			}
		}
		
		return filteredItems;
	}
	
	
	/**
	 * Read all of the items from a group. 
	 * @param group  The group whose items to be read from 
	 * @param handler The handler of the asynchronous read operation 
	 * @throws Exception
	 */
	public void doAsynchronousRead(LiveDataGroup group,
			AsynchronousHandler handler) throws Exception {
		LiveDataItem[] liveDataItemArray = group.getItems().getItems();
		
		if (liveDataItemArray != null && liveDataItemArray.length > 0) {
			handler.beginOperation();
			// beginOperation runs before the request goes out. If the completion arrives before
			// enlistHandler, the monitor finds no handler and keeps the result cached, then
			// delivers it on a later pass.
			String id = group.asyncRead(liveDataItemArray).getFTLDTransaction().toString();
			enlistHandler(id, handler);
			handler.setTransactionID(id);
			EventLog.Write("doAsynchronousRead "+group.getName()+" by "+handler.getOperationName()+" "+ id);
		} else {
			throw new Exception(group.getName() + " does not contain any item");
		}

	}
	
	
	/**
	 * Read the specified items from the group. If nodeTagIDs is null, all items of the group are read.
	 * @param group The group whose item to be read from
	 * @param nodeTagIDs The node IDs of the Items to be read
	 * @param handler The handler of the asynchronous read operation
	 * @throws Exception   
	 */
	public void doAsynchronousRead(LiveDataGroup group,  String[] nodeTagIDs,
			AsynchronousHandler handler) throws Exception {
		// A null ID array means read every item in the group.
		if(nodeTagIDs == null){
			//a read all operation
			doAsynchronousRead(group,  handler);
			return;
		}
		
		//otherwise, the caller is requesting particular nodes to be read
		LiveDataItem[] names =  group.getItems().getItems();
		LiveDataItem[] liveDataItemArray = filterItems(names, nodeTagIDs);
		// filterItems returns an empty array for an empty ID array, so an empty request is
		// rejected here too.
		if (liveDataItemArray != null && liveDataItemArray.length > 0) {
			handler.beginOperation();
			String id = group.asyncRead(liveDataItemArray).getFTLDTransaction().toString();

			enlistHandler(id, handler);
			handler.setTransactionID(id);		
			EventLog.Write("doAsynchronousRead "+group.getName()+" by "+handler.getOperationName()+" "+ id);
		} else {
			throw new Exception(group.getName() + " does not contain requested items to read");
		}
	}
	
	/**
	 * Start a synchronous read of all items of the group from the LiveData cache.
	 * 
	 * @param group The group whose items to be read from
	 * @param timeLimit The time limit passed to the reader
	 * @return the started reader
	 * @throws Exception 
	 */
	public SynchronousReader doReadFromCache(LiveDataGroup group, long timeLimit) throws Exception{
		LiveDataItem[] liveDataItemArray = group.getItems().getItems();
		// Only a null item array is rejected; an empty group still starts a reader.
		if(liveDataItemArray == null ){
			throw new Exception(group.getName() + " does not contain requested items to read");
		} else {
			SynchronousReader reader = new SynchronousReader(group, liveDataItemArray, timeLimit);
			reader.start();
			return reader;
		}
	}
	
	/**
	 * Start a synchronous read of the given items of the group from the LiveData cache.
	 * 
	 * @param group The group whose items to be read from
	 * @param itemTagIDs The tag IDs indicate the ItemNames
	 * @param timeLimit The time limit passed to the reader
	 * @return the started reader
	 * @throws Exception 
	 */
	public SynchronousReader doReadFromCache(LiveDataGroup group, String[] itemTagIDs, long timeLimit) throws Exception {
		
		LiveDataItem[] names = group.getItems().getItems();
		LiveDataItem[] liveDataItemArray = filterItems(names, itemTagIDs);
		if (liveDataItemArray == null) {
			throw new Exception(group.getName() + " does not contain requested items to read");
		} else {
			// Reached when itemTagIDs is empty.
			if (liveDataItemArray.length == 0) {
				throw new Exception("Read request does not contain any tag");
			} else {
				SynchronousReader reader = new SynchronousReader(group, liveDataItemArray, timeLimit);
				reader.start();
				return reader;
			}
		}
	
	}
	

	/**
	 * Write to live data tags
	 * 
	 * @param group - the group whose items are written
	 * @param itemNames - names of the items to be written
	 * @param values - values to be assigned to the items
	 * @param opHandler - the handler of the asynchronous write operation
	 */
	public void doAsynchronousWrite(LiveDataGroup group, String[] itemNames
			,Object[] values, AsynchronousHandler opHandler) throws Exception {
		
		
		// Arrays must be non-null, non-empty and of equal length. filterItems keeps request order,
		// so items[i] receives values[i].
		if(itemNames==null || values == null || itemNames.length == 0 || values.length == 0  || itemNames.length != values.length){
			throw new Exception("LiveDataConnector::doAsynchronousWrite invalid write data.");
		}
		
		LiveDataItem[] names = group.getItems().getItems();
		LiveDataItem[] items = filterItems(names, itemNames );
		if(items==null){
			throw new Exception("writeLiveData on group " + group.getName() + " aborted due to input error. See log file for details.");
		}else {
			opHandler.beginOperation();
			String id = group.asyncWrite(items, values).getFTLDTransaction().toString();
			enlistHandler(id, opHandler);
			opHandler.setTransactionID(id);
			EventLog.Write("doAsynchronousWrite "+group.getName()+" by "+opHandler.getOperationName()+" "+ id);
		}
	}

	

	/**
	 * The thread for monitoring the write operation 
	 *
	 */
	class WriteMonitor extends Thread {
		private volatile boolean monitor;
		private ConcurrentHashMap<String, HashMap<?,?>> writeDataCache = new ConcurrentHashMap<String, HashMap<?,?>>();  
		WriteMonitor() {
			super("WriteMonitor");
			this.monitor = true;
		}
		
		/**
		 * The loop ends at its next check, after at most one 50 ms wait.
		 */
		void shutdown(){
			this.monitor = false;
		}
		
		private synchronized void onWriteComplete(String ftldTransactionID, HashMap<?,?> data){
			writeDataCache.put(ftldTransactionID, data);
			notify();
		}

		@Override
		public synchronized void run() {
			while (this.monitor) {
				try {
					wait(50);
					if(writeDataCache.isEmpty()) continue;
					Set keys = writeDataCache.keySet();
					// ConcurrentHashMap iterators are weakly consistent, so removing entries
					// during this loop does not throw.
					for(Iterator iter = keys.iterator(); iter.hasNext();){
						String ftldTransactionId = (String)iter.next();   
						AsynchronousHandler handler = delistHandler(ftldTransactionId);
						// Results without a handler stay in the cache and are retried every pass
						// until a handler is enlisted.
						if(handler != null){
							handler.putResult(writeDataCache.remove(ftldTransactionId));
							handler.endOperation();
						} 
					}
			
				} catch (Exception ex) {
					EventLog.logException(ex, this, "WriteMonitor::run");
				} 
			}
		}
	}
	
	/**
	 * The thread for monitoring the read operation 
	 *
	 */
	class ReadMonitor extends Thread {
		private volatile boolean monitor;
		private ConcurrentHashMap<String, HashMap<?,?>> readDataCache = new ConcurrentHashMap<String, HashMap<?,?>>();  
		ReadMonitor() {
			super("ReadMonitor");
			this.monitor = true;
		}
		
		void shutdown(){
			this.monitor = false;
		}
		
		private synchronized void onReadComplete(String ftldTransactionId, HashMap<?,?> data){
			readDataCache.put(ftldTransactionId, data);
			notify();
		}

		@Override
		public synchronized void run() {
			while (this.monitor) {
				try {
					wait(50);
					if(readDataCache.isEmpty()) continue;
					Set keys = readDataCache.keySet();
					for(Iterator iter = keys.iterator(); iter.hasNext();){
						String ftldTransactionId = (String)iter.next();   
						AsynchronousHandler handler = delistHandler(ftldTransactionId);
						if(handler != null){
							handler.putResult(readDataCache.remove(ftldTransactionId));
							handler.endOperation();
						} 
					}
			
				} catch (Exception ex ) {
					EventLog.logException(ex, this, "ReadMonitor::run");
				}
	
			}//while
		}
	}

	public void readComplete(FTLDGroupDataEvent ev) {
		try{
			// A null data map becomes an empty map, so the handler always gets a non-null result.
			// A null transaction ID is logged but never queued, so no handler is ended for it.
			String ftldTransactionId = ((Object) ev.getTransaction()).toString();
			HashMap data = ev.getData();
			if(data == null ){
				EventLog.writeError("Write operation "+ftldTransactionId+" returned NULL data");
				data = new HashMap();
			}
			if(ftldTransactionId!=null ){
				readMonitor.onReadComplete(ftldTransactionId, data);
			} 
			// Logged after queuing, so a failing group lookup here cannot stop the result from
			// being delivered.
			EventLog.Write("readComplete "+ftldTransactionId+" on group "+getLiveDataGroup((FTLDGroup) ev.getSource()).getName());

		}catch(Exception e){
			EventLog.logException(e, this, "readComplete");
		}
		
	}

	public void writeComplete(FTLDGroupWriteEvent ev) {
		try{
			// Same flow as readComplete: null data becomes an empty map, and only a non-null ID is
			// queued.
			String ftldTransactionId = ((Object) ev.getTransaction()).toString();
			HashMap<?,?> data = ev.getData();
			if(data == null ){
				EventLog.writeError("Write operation "+ftldTransactionId+" returned NULL data");
				data = new HashMap<Object, Object>();
			}
			if(ftldTransactionId!=null ){
				writeMonitor.onWriteComplete(ftldTransactionId, data);
			} 
			EventLog.Write("writeComplete "+ftldTransactionId+" on group "+getLiveDataGroup((FTLDGroup) ev.getSource()).getName());

		}catch(Exception e){
			EventLog.logException(e, this, "writeComplete");
		}
	
		
	}
	

}
