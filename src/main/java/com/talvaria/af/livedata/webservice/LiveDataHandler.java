/*
 * Creates LiveData groups from tag set definitions, then reads and writes their tags by tag name.
 * It keeps one LiveData client and a two-level map from server path to group name to LDGroup,
 * which records each group this handler created. createLiveDataGroup resolves the tag set and
 * optional template, builds each tag path by token replacement, adds the server group and its
 * items, and records the group in the map. readLiveData and writeLiveData need that recorded group
 * to turn tag names into tag paths, then run a synchronous read or write on the matching
 * LiveDataGroup. The three public entry points are synchronized on the handler.
 */
package com.talvaria.af.livedata.webservice;

import com.allevia.compatibility.client.LDTag;
import com.allevia.compatibility.client.LDTagSet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.livedata.FTException;
import com.talvaria.livedata.FTLDGroupCancelEvent;
import com.talvaria.livedata.FTLDGroupDataEvent;
import com.talvaria.livedata.FTLDGroupListener;
import com.talvaria.livedata.FTLDGroupWriteEvent;
import com.talvaria.livedata.FTLDServerListener;
import com.talvaria.livedata.FTLDShutdownEvent;
import com.talvaria.livedata.ItemData;
import com.talvaria.livedata.LiveData;
import com.talvaria.livedata.LiveDataGroup;
import com.talvaria.livedata.LiveDataGroups;
import com.talvaria.livedata.LiveDataItem;
import com.talvaria.livedata.LiveDataItems;
import com.talvaria.livedata.LiveDataServer;
import com.talvaria.livedata.LiveDataSource;

import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class LiveDataHandler implements FTLDServerListener, 
                                        FTLDGroupListener, LiveDataSource {

    //Constants and variables
    private static final int _GROUP_UPDATE_RATE = 250;
    private static final int _DEFAULT_WRITE_TIME_OUT = 200;
    /**
     * Text stored as an item's value by readLiveData when the server returns a null value for that
     * tag, so every returned item carries a non-null string.
     */
    private static final String _NULL_DATA_READ_VALUE = "NULL";    
    
    /**
     * The one LiveData client for this handler: servers and groups are added and looked up through
     * it, and it carries the user name and password set in the constructor.
     */
    private LiveData liveData;
    
    //servers
    private HashMap<String, HashMap<String, LDGroup>> servers = new HashMap<String, HashMap<String, LDGroup>>();

        /**
         * Sets the credentials and registers this handler for both server and group events before
         * any server is added; the event callbacks in this class have empty bodies.
         */
        public LiveDataHandler(String user, String password) {
         liveData = new LiveData();
         liveData.setUserName(user);
         liveData.setPassword(password);
         liveData.addEventListener(FTLDServerListener.class, this);
         liveData.addEventListener(FTLDGroupListener.class, this);
        }

        /**
         * @param serverPath
         * @param groupName
         * @param LDTagSetDefName
         * @param LDTagSetName
         * @return com.talvaria.af.livedata.webservice.LDGroup
         */
        private LDGroup _createLdGroup(LiveDataServiceImpl service,
                String serverPath,
                String groupName, 
                String LDTagSetDefName, 
                String LDTagSetName, 
                String LDTemplateName,
                String PLC,
                String productionLine,
                String workCenter,
                String objectName) throws Exception{
            // Both names are required because the group's items come from a tag set inside a tag
            // set definition; the template is optional.
            if ( LDTagSetDefName == null || LDTagSetName == null){
                throw new Exception("ldTagSetDefName and ldTagSetName must not null");
            }
            
            LDTemplate template = null;
            // A named template that cannot be found is an error, while a null name only means that
            // tags without their own path get none.
            if (LDTemplateName != null){
                template = service.functions().getLiveDataTemplateByName(LDTemplateName);
                if (template == null){
                    throw new Exception("Cannot find specified template: " + LDTemplateName);
                }
            }
            
            // The definition is looked up first and the tag set inside it second, so each missing
            // name fails with its own message before anything is created on the server.
            LDTagSetDefinition ldTagSetDefinition = service.functions().getLiveDataTagSetDefinitionByName(LDTagSetDefName);
            if (ldTagSetDefinition == null){
                throw new Exception("Cannot retrieve TagSetDefinition " + LDTagSetDefName);
            }
            LDTagSet tagSet = ldTagSetDefinition.getTagSetByName(LDTagSetName);
            if (tagSet == null){
                throw new Exception("TagSet " + LDTagSetName + " does not exist");
            }
            
            //create the group object
            LDGroup group = new LDGroup();
            group.setServerPath(serverPath);
            group.setGroupName(groupName);
            group.setLdTagSetDefName(LDTagSetDefName);
            group.setLdTagSetName(LDTagSetName);

            group.setLdTemplateName(LDTemplateName);
            group.setPlc(PLC);
            group.setProductionLine(productionLine);
            group.setWorkCenter(workCenter);
            group.setObjectName(objectName);

            // Empty rather than null, so the length check in the loop below also works when there
            // is no template.
            String templateDefinition = "";
            if (template != null){
                templateDefinition = template.getDefinition();
            }
            
            //create the LD Items
            Vector tags = tagSet.getTags();
            // One LDItem per tag, in the tag set's order; the same order is used when the items
            // are added to the LiveData group below.
            LDItem[] ldItems = new LDItem[tags.size()];
            for (int i=0;i<tags.size();i++){
                LDTag tag = (LDTag)tags.get(i);
                String tagPath = tag.getTagPath();
                ldItems[i] = new LDItem(); 
                
                //use the tag's own path if set, otherwise the template definition
                if (tagPath != null && tagPath.trim().length() > 0){
                    // A tag's own path wins over the template. Example: tag path "<PLC>.<ITEM>"
                    // with PLC "P1" and tag name "Speed" becomes "P1.Speed".
                    ldItems[i].setTagPath(replaceTokens(tagPath, 
                            PLC, productionLine, workCenter, objectName, tag.getName())); 
                } else {
                    // With neither a tag path nor a template, no path is set on the item.
                    if (templateDefinition.length() > 0){
                        ldItems[i].setTagPath(replaceTokens(templateDefinition, 
                                PLC, productionLine, workCenter, objectName, tag.getName())); 
                    }
                }
                
                ldItems[i].setLdTagName(tag.getName());
                ldItems[i].setDataType(tag.getDataType());
                ldItems[i].setDataTypeString(tag.getDataTypeString());
            }
            
            group.setItems(ldItems);
           
            //check if the  server has been added
            LiveDataServer server = this.getServer(serverPath);
            // The LiveData server is added on the first group for a server path and reused by
            // later groups on the same path.
            if ( server == null){
                server = this.addServer(serverPath);
            }
            
            LiveDataGroups groups = server.getGroups();
            
            //check if group exists
            LiveDataGroup[] ldgroups = groups.getGroups();
            // This checks the server's own groups case-insensitively, so a name that differs only
            // in case from an existing group is rejected, although the map lookup in
            // createLiveDataGroup is exact-case.
            for (int i=0;i<ldgroups.length;i++){
                if (ldgroups[i].getName().equalsIgnoreCase(groupName)){
                    throw new Exception("Group " + groupName + " already exists in " +  serverPath);                
                }
            }
            
            //create the Group
            LiveDataGroup liveDataGroup = groups.addGroup(groupName);
            // Each item is added under its resolved tag path and made active, and the group is set
            // to _GROUP_UPDATE_RATE; later reads and writes look items up by these paths.
            if (liveDataGroup != null){
                LiveDataItems liveDataItems = liveDataGroup.getItems();
                for (int i=0;i<ldItems.length;i++){
                    LiveDataItem item = liveDataItems.addItem(ldItems[i].getTagPath()); 
                    item.setActive(true);
                }
                liveDataGroup.setUpdateRate(_GROUP_UPDATE_RATE);
                liveDataGroup.setActive(true);
            }
            
            //set the status
            group.setStatus(service.createLDException(false, null));
            
            //update the map
            HashMap<String, LDGroup> hmServerGroups = servers.get(serverPath);
            // The group is recorded only after the server group has been set up; getLDGroup,
            // readLiveData and writeLiveData find it here.
            if (hmServerGroups == null){
                hmServerGroups = new HashMap<String, LDGroup>();
                servers.put(serverPath, hmServerGroups);
            }
            hmServerGroups.put(groupName, group);
            
            //return the group
            return group;
        }

        /**
         * @param liveDataGroup
         * @param tagIds
         * @param mode
         * @return com.talvaria.livedata.ItemData[]
         */
        private ItemData[] _readLiveData(LiveDataGroup liveDataGroup,String[] tagIds, int mode) throws Exception{
            // Rejects an empty request before the group is touched.
            if (tagIds == null || tagIds.length == 0){
                throw new Exception("readLiveData invalid tagIDs");
            }
            
            //check to make sure all tagIDs are valid
            LiveDataItem[] items = filterItems(liveDataGroup.getItems().getItems(),tagIds);
            // filterItems returns null when any path has no matching item in the group, so one bad
            // id aborts the whole read.
            if (items == null){
                throw new Exception("readLiveData on group " + liveDataGroup.getName() + " aborted due to input error.");
            }
            
            // readLiveData always passes 1 as the read mode.
            return liveDataGroup.syncRead(mode, items);
        }

        /**
         * @param liveDataGroup
         * @param tagIds
         * @param tagValues
         * @param writeTimeOut
         * @return com.talvaria.livedata.FTException[]
         */
        private FTException[] _writeLiveData(LiveDataGroup liveDataGroup, String[] tagIds, Object[] tagValues, int writeTimeOut) throws Exception{
            //validate parameters
            if (tagIds == null || tagIds.length == 0 ||
                tagValues == null || tagValues.length == 0){
                throw new Exception("writeLiveData invalid write data.");
            }
            
            //check to make sure all tagIDs are valid
            
            LiveDataItem[] existingItems = liveDataGroup.getItems().getItems();
            // Traces the group size, each item with its value, and the end time to standard
            // output; failures are logged to EventLog.
            System.out.println("LiveDataHandler::_writeLiveData existingItems " + 
                    existingItems.length);
            // As with reads, one unknown path makes filterItems return null and stops the write
            // before anything is sent.
            LiveDataItem[] items = filterItems(existingItems,tagIds);
            if (items == null){
                EventLog.writeError("LiveDataHandler::_writeLiveData filterItems return NULL - See log file ");
                throw new Exception("writeLiveData on group " + liveDataGroup.getName() + " aborted due to input error");
            } 
            System.out.println("LiveDataHandler::_writeLiveData itemsToWrite " + items.length);
            for(int itemNum = 0;itemNum < items.length;itemNum++){
                System.out.println(itemNum + ": " + items[itemNum].getName() + "=" + tagValues[itemNum]);
            }
            // Values are passed in the same index order as items, which filterItems keeps in
            // tagIds order, so each value stays with the id the caller gave it.
            FTException[] error = liveDataGroup.syncWrite(items,tagValues);
            System.out.println("LiveDataHandler::_writeLiveData ENDs at " + (new Date()).toString());
            // The array is returned unchanged; writeLiveData uses isNoErrors to decide whether it
            // holds any error.
            return error;
        }

        /**
         * @param serverPath
         * @return com.talvaria.livedata.LiveDataServer
         */
        private LiveDataServer addServer(String serverPath) throws FTException{
            // Throws FTException if LiveData cannot add the server; _createLdGroup lets it
            // propagate, so no LDGroup is recorded.
            return liveData.addServer(serverPath);
        }

        /**
         * @param event
         */
        public void cancelComplete(FTLDGroupCancelEvent event) {
         
        }

        /**
         * @param serverPath
         * @param groupName
         * @param LDTagSetDefName
         * @param LDTagSetName
         * @return com.talvaria.af.livedata.webservice.LDGroup
         */
        protected synchronized LDGroup
                createLiveDataGroup(
                        LiveDataServiceImpl service, 
                        String serverPath, 
                        String groupName, 
                        String LDTagSetDefName, 
                        String LDTagSetName, 
                        String LDTemplateName,
                        String PLC,
                        String productionLine,
                        String workCenter,
                        String objectName) throws Exception{
            // Because the method is synchronized, the existence check and the creation cannot
            // interleave with another create, read or write on this handler.
            if (serverPath == null || serverPath.trim().length() == 0){
                throw new Exception("serverPath must not null or empty string");
            }
            if ( groupName == null || groupName.trim().length() == 0){
                throw new Exception("groupName must not null or empty string");
            }
            
            // Duplicate check against this handler's own record by exact name; _createLdGroup adds
            // a case-insensitive check against the server.
            LDGroup ldGroup = getLDGroup(serverPath, groupName);
            if (ldGroup != null){
                throw new Exception("The group: " + groupName + " has already been defined for serverPath: " + serverPath);            
            }
            
            return _createLdGroup(service,serverPath, groupName, LDTagSetDefName, LDTagSetName, LDTemplateName,
                    PLC,productionLine,workCenter, objectName);         
        }

        /**
         * @param event
         */
        public void dataChange(FTLDGroupDataEvent event) {
         
        }

        /**
         * @param items
         * @param tagIds
         * @return the matching items in tagId order, or null if a tagId is not found
         */
        private LiveDataItem[] filterItems(LiveDataItem[] items, String[] tagIds) {
            // The result has one slot per tagId, in the same order; each slot gets the first item
            // whose name equals that id.
            LiveDataItem[] itemsToRead = new LiveDataItem[tagIds.length];
            //check each tagID
            for (int tagIdNum=0;tagIdNum < tagIds.length;tagIdNum++){
                String tagId = tagIds[tagIdNum];
                //check for null tagId
                if ( tagId == null){
                    // A null id is only logged here; it matches no item, so the not-found check
                    // below returns null for it.
                    EventLog.writeError("filterItems: NULL tag ID submitted to write");
                }
                //search for the matching LiveDataItem
                for(int itemNum = 0;itemNum < items.length;itemNum++){
                    LiveDataItem item = items[itemNum];
                    // Names are compared exactly, case included. Example: ids ["A","B"] against
                    // items named B and A give [item A, item B]; ids ["A","X"] log X and return
                    // null.
                    if (item.getName().equals(tagId)){
                        itemsToRead[tagIdNum] = item;
                        break;
                    }
                }
                //check if found
                if (itemsToRead[tagIdNum] == null){
                    EventLog.writeError("filterItems: Illegal tagID received " + tagId);
                    return null;                    
                }
            }
            return itemsToRead;
        }

        /**
         * @param group
         * @param tagName
         * @return com.talvaria.af.livedata.webservice.LDItem
         */
        private LDItem findLDItem(LDGroup group, String tagName) {
            // Linear scan by LD tag name (the tag's name, not its path); returns null when the
            // name is absent, and a null tagName throws NullPointerException because equals is
            // called on it.
            LDItem item = null;
            for (int i=0;i<group.getItems().length;i++){
                if (tagName.equals(group.getItems()[i].getLdTagName())){
                    item = group.getItems()[i];
                    break;
                }
            }
            return item;
        }

        /**
         * @param serverPath
         * @param groupName
         * @return com.talvaria.livedata.LiveDataGroup
         */
        private LiveDataGroup getGroupInArea(String serverPath, String groupName) {
             // Null when the server path was never added; otherwise whatever getGroup returns for
             // the name.
             LiveDataGroup liveDataGroup = null;
            //get the server
            LiveDataServer server = getServer(serverPath);
            if (server != null){
                liveDataGroup = server.getGroups().getGroup(groupName);
            }
            return liveDataGroup;
        }

        /**
         * @param serverPath
         * @param groupName
         * @return com.talvaria.af.livedata.webservice.LDGroup
         */
        protected LDGroup getLDGroup(String serverPath, String groupName) {
            // Reads only this handler's record, not the LiveData server, so it is null for any
            // path or group that createLiveDataGroup did not record.
            LDGroup ldGroup = null;
            HashMap<String, LDGroup> hmServerGroups = servers.get(serverPath);
            if (hmServerGroups != null){
                ldGroup = hmServerGroups.get(groupName);
            }           
            return ldGroup;
        }

        /**
         * @param serverPath
         * @return com.talvaria.livedata.LiveDataServer
         */
        private LiveDataServer getServer(String serverPath) {
            return liveData.getServer(serverPath);
        }

        /**
         * @return boolean
         */
        protected boolean isLiveDataStarted() {
            boolean result = false;
            if (liveData != null){
                result = liveData.isStarted();
            }
            return result;
        }

        /**
         * @param event
         */
        public void readComplete(FTLDGroupDataEvent event) {
           
        }

        /**
         * @param serverPath
         * @param groupName
         * @param tagIds
         * @return LDReadResult
         */
        protected synchronized LDReadResult
                readLiveData(   String serverPath, 
                                String groupName,
                                String[] tagIds)throws Exception{
            //set the result
            LDReadResult liveDataReadResult = new LDReadResult();
            
            //validate parameters
            if (serverPath == null || serverPath.trim().length() == 0){
                throw new Exception("serverPath must not null or empty string");
            }
            if ( groupName == null || groupName.trim().length() == 0){
                throw new Exception("groupName must not null or empty string");
            }
            
            // The recorded LDGroup maps tag names to tag paths, so a group must have been created
            // through createLiveDataGroup before it can be read.
            LDGroup ldGroup = getLDGroup(serverPath, groupName);
            if (ldGroup == null){
                throw new Exception("The group: " + groupName + " has not been defined for serverPath: " + serverPath);            
            }
            String[] tagPaths = new String[tagIds.length];
            
            LDItem[] ldItems = new LDItem[tagIds.length];
            
            //create list of items
            for (int itemNum=0;itemNum< tagIds.length; itemNum++){
                // An unknown name leaves a null path, which filterItems cannot match, so the read
                // fails as a whole rather than returning a partial result.
                LDItem item = findLDItem(ldGroup, tagIds[itemNum]);
                ldItems[itemNum] = item;
                if (item != null){
                    tagPaths[itemNum] = item.getTagPath();
                }
            }
            
            //read the data
            ItemData[] itemData =_readLiveData(getGroupInArea(serverPath, groupName),tagPaths, 1);
            
            // Guards the index pairing below, which treats itemData[i] as the value of ldItems[i].
            if (ldItems.length != itemData.length){
                throw new Exception("Result from read returned a different numbe of results than requestd"); 
            }
            //populate the return value
            for (int tagNum=0;tagNum < itemData.length; tagNum++){
                // Every value is turned into text, and a null becomes "NULL". Example: an Integer
                // 7 becomes "7".
                if (itemData[tagNum].getValue() == null){
                    ldItems[tagNum].setValue(_NULL_DATA_READ_VALUE);
                } else {
                    ldItems[tagNum].setValue(itemData[tagNum].getValue().toString());
                }
            }
            //set the Items object
            liveDataReadResult.setItems(ldItems);
            //set the status
            LDException status = new LDException();
            // Success is reported only when the whole read succeeded; any failure has already
            // thrown.
            status.setError(false);
            liveDataReadResult.setStatus(status);
    
            return liveDataReadResult;
        }

        /**
         * @param template
         * @param plc
         * @param productionLine
         * @param workCenter
         * @param objectName
         * @param itemName
         * @return String
         */
        private String replaceTokens(String template, String plc, String productionLine, String workCenter, String objectName, String itemName) {
            // Each value is copied literally, so a "$" or "\" in a value is kept as it is. A null
            // value leaves its token in place. Because
            // <ITEM> is replaced last, an earlier value that contains "<ITEM>" is expanded as
            // well.
            String result = template;
            // String.replace swaps every occurrence of a token. Example:
            // "<PLC>:<WORK_CENTER>.<ITEM>" with plc "P1", workCenter null and item "Temp" gives
            // "P1:<WORK_CENTER>.Temp".
            if (plc != null){
                result = result.replace("<PLC>",plc);
            }
            if (productionLine != null){
                result = result.replace("<PRODUCTION_LINE>",productionLine);
            }
            if (workCenter != null){
                result = result.replace("<WORK_CENTER>",workCenter);
            }
            if (objectName != null){
                result = result.replace("<OBJECT>",objectName);
            }
            if (itemName != null){
                result = result.replace("<ITEM>",itemName);
            }
            return result;
        }

        /**
         * @param event
         */
        public void shutdownRequest(FTLDShutdownEvent event) {
        }

        /**
         * @param value
         * @param item
         * @return Object
         */
        private Object stringToObject(String value, LDItem item) {
            //look up the data type
            Object result = null;
            // The tag's data type code is narrowed to short before it is compared.
            short dataType = (short)item.getDataType();
            
            //data type codes: 1 integer, 9 boolean, 4 string, 3 float, 12 double
            if (dataType == 1){
                // Example: "42" gives Integer 42, while "4.2" or null throws
                // NumberFormatException, which writeLiveData turns into an invalid-data error.
                result = Integer.valueOf(value);
            } else if (dataType == 9){
                // Boolean.valueOf never fails: only "true", in any case, gives true, so "1" or
                // "yes" are written as false.
                result = Boolean.valueOf(value);
            } else if (dataType == 4){
                // The text is passed through unchanged, null included.
                result = value;  
            } else if (dataType == 3){
                result = Float.valueOf(value); 
            } else if (dataType == 12){
                result = Double.valueOf(value);
            } else{
                // Any other type code rejects the whole write request through the catch in
                // writeLiveData.
                throw new IllegalArgumentException("Invalid data type: "+dataType);
            }
            //return result
            return result;
        }

        /**
         * @param event
         */
        public void writeComplete(FTLDGroupWriteEvent event) {
    
        }

        /**
         * @param serverPath
         * @param groupName
         * @param tagIds
         * @param itemsAsStrings
         * @return LDException[]
         */
        protected synchronized LDException[]
                writeLiveData(  String serverPath, 
                                String groupName,
                    String[] tagIds,
                                String[] itemsAsStrings)
                                throws 
                                Exception{
        // A failure while building the trace, such as a null tagIds or itemsAsStrings, is printed
        // and ignored, so the trace alone never ends the call.
        try {
            System.out.println("LiveDataHandler::writeLiveData begins at " +  (new Date()).toString() + "\r\n" +
                    "serverPath " +serverPath +" groupName " +groupName +" tagIDs " +tagIds.length +" writeData " +itemsAsStrings.length);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        Object tagValue = null;
            
            //validate parameters
            if (serverPath == null || serverPath.trim().length() == 0){
                EventLog.writeError("LiveDataHandler::writeLiveData: Invalid serverPath " + serverPath);
                throw new Exception("serverPath must not null or empty string");
            }
            if ( groupName == null || groupName.trim().length() == 0){
                EventLog.writeError("LiveDataHandler::writeLiveData: Invalid groupName " + groupName);
                throw new Exception("groupName must not null or empty string");
            }
            
            LDGroup ldGroup = getLDGroup(serverPath, groupName);
            if (ldGroup == null){
                throw new Exception("The group: " + groupName + " has not been defined for serverPath: " + serverPath);            
            }
            //get the live data group
            LiveDataGroup liveDataGroup = getGroupInArea(serverPath, groupName);
            
            // tagPaths and itemValues are filled index by index from tagIds, so the i-th path and
            // the i-th value stay paired when they are passed to _writeLiveData.
            String[] tagPaths = new String[tagIds.length];
            
            Object[] itemValues = new Object[tagIds.length];
            
            //process list of items
            for (int tagNum=0;tagNum< tagIds.length; tagNum++){
                LDItem item = findLDItem(ldGroup, tagIds[tagNum]);
                // itemsAsStrings is read by tagIds position, so it needs at least as many entries
                // as tagIds.
                String itemString = itemsAsStrings[tagNum];
                //check if valid tag ID was received
                if (item == null){
                    // Unknown names are rejected before any write, so no tag in the request is
                    // written when one id is invalid.
                    String errMsg = "writeLiveData request submitted an invalid tagID " + tagIds[tagNum];
                    EventLog.writeError(errMsg);
                    throw new Exception("Invalid write tagID: " + tagIds[tagNum]);
                }
                //update the tag path
                tagPaths[tagNum] = item.getTagPath();
                //need to check datatype and convert the dataype to a object
                try {
                    // Conversion uses the tag's data type from the tag set; any failure stops the
                    // whole request before anything is written.
                    tagValue = stringToObject(itemString, item);
                } catch (Exception e) {
                    EventLog.logException(e, this, "writeLiveData -> stringToObject");
                    String errMsg = "writeLiveData request submitted invalid data: " + 
                            tagIds[tagNum] + "=" + itemString;
                    EventLog.writeError(errMsg);
                    throw new Exception(errMsg);
                } 
                
                itemValues[tagNum] = tagValue;
            }
            
            //write the data
            FTException[] error =_writeLiveData(liveDataGroup,tagPaths, itemValues, 
                    _DEFAULT_WRITE_TIME_OUT);
            
            LDException[] results;
            
            // A write with no errors is reduced to a single success entry; otherwise there is one
            // entry per returned slot. Example: [null, e] gives [success, error carrying
            // e.toString()].
            if (isNoErrors(error)){
                results = new LDException[1];
                LDException result = new LDException();
                result.setError(false);
                result.setErrorString(null);
                results[0] = result;
            } else {
                results = new LDException[error.length];
                for (int i=0; i < error.length; i++){
                    LDException result = new LDException();
                    result.setError(error[i] != null);
                    result.setErrorString(error[i] == null ? null : error[i].toString());   
                    results[i] = result;
                }
            }

            System.out.println("LiveDataHandler::writeLiveData done at " +  (new Date()).toString() +
                                " result: " + results.length);
            return results;
        }

        /**
         * True when the array is null, empty or holds only nulls; the first non-null slot makes it
         * false.
         */
        private boolean isNoErrors(FTException[] error) {
            boolean noErrors = true;
            if (error != null && error.length > 0){
                for (int i = 0;i<error.length;i++){
                    if (error[i] != null){
                        noErrors = false;
                        break;
                    }
                }
            }
            return noErrors;
        }
}
