/*
 * Keeps the live-data tag state for one application within a parent object: it resolves tag set
 * entries into absolute tag paths, records each as a TagInfo, and manages one LiveDataGroup on a
 * LiveDataServer. Callers set the server, call initRuntimeData, then createLdGroup; lookups and
 * item methods need the map and group those calls create. Static groups get their items during
 * createLdGroup, while dynamic groups only record paths, which are added later through
 * addItemsToGroup or addAllItemsToGroup. Item removal runs on a background thread that first waits
 * until the async-operation flag is cleared. Every access to the group's items synchronizes on the
 * group object.
 */
package com.talvaria.af.foundationserver;

import com.allevia.compatibility.client.LDTag;
import com.allevia.compatibility.client.LDTagSet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.common.Helper;
import com.talvaria.livedata.LiveDataGroup;
import com.talvaria.livedata.LiveDataGroups;
import com.talvaria.livedata.LiveDataItem;
import com.talvaria.livedata.LiveDataItems;
import com.talvaria.livedata.LiveDataServer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

class RuntimeApplicationTagHolder implements IAsyncOperation {
    private String parentUniqueName;
    private String ldArea;
    private String plc;
    private String systemName;
    private String tagSetName;
    private LDTagSetDefinition tagSetDefinition;
    private LDTemplate template;//used for tags that have no tag path
    private int groupRate = -1;
    private boolean dynamicGroup;
    private String templateProdLineValue;
    private String templateWorkCenterValue;
    private String templateObjectValue;

    private LiveDataServer ldServer;
    private LDTagSet ldTagSet;
    private String ldGroupName;
    private LiveDataGroup ldGroup;

    /**
     * Maps each resolved absolute tag path to its TagInfo; it is null until initRuntimeData runs
     * and is replaced with a new empty map on each call.
     */
    private HashMap<String, TagInfo> absTagPath_TagInfo_Map;
    /**
     * Volatile so that ItemsRemovalThread sees changes made through setAsyncOpertionInProgress
     * from other threads.
     */
    private volatile boolean asyncOpertionInProgress;

    RuntimeApplicationTagHolder(String parentUniqueName, String systemName,
                                String ldArea, String plc,
                                LDTagSetDefinition tagSetDefinition, String tagSetName,
                                LDTemplate template, boolean dynamicGroup, int groupRate) {

        this.parentUniqueName = parentUniqueName;
        this.systemName = systemName;
        this.ldArea = ldArea;
        this.plc = plc;
        this.tagSetDefinition = tagSetDefinition;
        this.tagSetName = tagSetName;
        this.template = template;
        this.dynamicGroup = dynamicGroup;
        this.groupRate = groupRate;
    }

    @Override
    public void setAsyncOpertionInProgress(boolean asop) {
        this.asyncOpertionInProgress = asop;
    }

    /**
     * Appends "@" to the system name, so "Line1" gives "Line1@"; a null name gives "null@".
     */
    String getMaskedSystemName() {
        return getSystemName() + "@";
    }
    int getGroupRate() {
        return groupRate;
    }
    boolean isDynamicGroup() {
        return dynamicGroup;
    }
    String getLdArea() {
        return ldArea;
    }
    String getPlc() {
        return plc;
    }
    String getSystemName() {
        return systemName;
    }
    String getTagSetName() {
        return tagSetName;
    }
    LDTagSetDefinition getTagSetDefinition() {
        return tagSetDefinition;
    }
    LDTemplate getTemplate() {
        return template;
    }
    /**
     * Returns the stored TagInfo objects themselves, not copies, in the map's unspecified order;
     * an empty map gives an empty array.
     */
    TagInfo[] getTagInfos() {
        TagInfo[] rval = new TagInfo[absTagPath_TagInfo_Map.size()];
        try{
            absTagPath_TagInfo_Map.values().toArray(rval);
        }catch (Exception e) {
            EventLog.logException(e, this, "getTagInfos");
        }
        return rval;
    }
    LiveDataServer getLdServer() {
        return ldServer;
    }
    void setLdServer(LiveDataServer ldServer) {
        this.ldServer = ldServer;
    }

    /**
     * Built once from the parent name and system name, e.g. "Cell1" and "App" give "Cell1_App",
     * then cached, so later changes to either field do not affect it.
     */
    String getLdGroupName() {
        if(ldGroupName == null) {
            ldGroupName = parentUniqueName + "_" + systemName;
        }
        return ldGroupName;
    }
    LiveDataGroup getLdGroup() {
        return ldGroup;
    }
    /**
     * Returns a copy, so setting fields on the result leaves the stored entry unchanged; an
     * unknown path gives null.
     */
    TagInfo getTagInfoByAbsTagPath(String absTagPath) {
        TagInfo rval = null;
        TagInfo found = absTagPath_TagInfo_Map.get(absTagPath);
        if(found != null) {
            rval = found.getCopy();
        }
        return rval;
    }

    /**
     * Scans every entry and compares, ignoring case, with tagDefinition, which createLdGroup fills
     * with the tag name; if several entries match, the map order decides which path is returned,
     * and a null argument always gives null.
     */
    String getAbsPathByTagDefinition(String tagDefinition) {
        String found = null;
        Set<String> keys = absTagPath_TagInfo_Map.keySet();
        if(keys != null) {
            Iterator<String> iter = keys.iterator();
            String key = null;
            TagInfo value = null;
            while(iter.hasNext()) {
                key = iter.next();
                value = absTagPath_TagInfo_Map.get(key);
                if(tagDefinition != null &&
                        tagDefinition.equalsIgnoreCase(value.tagDefinition)) {
                    found = key;
                    break;
                }
            }
        }
        return found;
    }

    /*
        Resets the tag map, stores the template values and resolves the
        LDTagSet so that the item tags can be rendered by createLdGroup.
     */
    void initRuntimeData(String tmplObject, String tmplProdLine, String tmplWorkcenter) {
        // Discards any paths resolved earlier, so createLdGroup must run again after this to
        // refill the map.
        absTagPath_TagInfo_Map = new HashMap<String, TagInfo>();
        templateObjectValue = tmplObject;
        templateProdLineValue = tmplProdLine;
        templateWorkCenterValue = tmplWorkcenter;
        if((tagSetDefinition != null) && (tagSetName != null)) {
            ldTagSet = tagSetDefinition.getTagSetByName(tagSetName);
        }
        // A tag set name that the definition does not contain leaves ldTagSet null, so
        // createLdGroup then only creates the empty group.
        if((tagSetDefinition != null) && (tagSetName != null) && (ldTagSet == null)) {
            EventLog.writeError(parentUniqueName +
                    " TSDef table contains invalid data: LDTagSetDefinition does not have LDTagSet " +
                    tagSetName);
        }
    }

    /**
     * Requires setLdServer and initRuntimeData to have run first, because it uses ldServer and the
     * tag map without null checks.
     */
    void createLdGroup() throws Exception {
        LiveDataGroups ldGroupMgr = ldServer.getGroups();
        // The group is created only on the first call; later calls reuse it and keep its rate and
        // active state.
        if(ldGroup == null) {
            ldGroup = ldGroupMgr.addGroup(getLdGroupName());
            ldGroup.setUpdateRate(getGroupRate());
            ldGroup.setActive(false);
        }
        EventLog.Write(getSystemName() + "::createLdGroup: " + getLdGroupName());
        if(ldTagSet != null) {
            // create group items for all tags in the ldtagset
            Vector vtags = ldTagSet.getTags();
            for(int j = 0; j < vtags.size(); j++){
                LDTag tag = (LDTag) vtags.get(j);
                // check tag path string
                // if it's not there, apply the group template
                String tagPath = tag.getTagPath();
                // A tag with no usable path (null or blank) takes the template definition, and is
                // skipped when no template exists.
                if((tagPath == null) || (tagPath != null && tagPath.trim().length() == 0)){
                    if(template == null){
                        EventLog.writeError("Required Template to translate TagSet "+
                                tagSetName +"::"+ tag.getName()+" not defined. Item is excluded");
                        continue;
                    }
                    tagPath = template.getDefinition();
                }
                // render the absolute path
                String iTagPath;
                // Only paths containing "<PLC>" are rendered; any other path is used as written,
                // placeholders included.
                if(tagPath.indexOf("<PLC>") >= 0) {
                    iTagPath = applyTemplate(tagPath, tag.getName());
                    EventLog.Write(tagPath+" resolved to absolute path"+iTagPath);
                } else {
                    iTagPath = tagPath;
                }
                if(iTagPath == null) {
                    EventLog.writeError(tagSetName+"::"+tag.getName() +" is invalid" +
                            ". Group "+ldGroupName+" Read-Write operation may not operate properly");
                } else {
                    // add this tag to the group
                    if(!dynamicGroup) {
                        try {
                            synchronized(ldGroup) {
                                FoundationObject.addAnItemToGroup(ldGroup, iTagPath, false);
                            }
                        } catch (Exception e){
                            // A failure to add one item is logged and the tag is still recorded in
                            // the map below.
                            EventLog.logException(e, this, "createLdGroup - addAnItemToGroup " + iTagPath);
                        }
                    }
                    // The tag name goes into tagDefinition, which getAbsPathByTagDefinition
                    // searches, and the variable name stays null.
                    TagInfo newTag = new TagInfo(tag.getName(), iTagPath, null, tag.getDataType());
                    // Two tags that resolve to the same path share one key, so the later tag's
                    // TagInfo replaces the earlier one.
                    absTagPath_TagInfo_Map.put(iTagPath, newTag);
                }
            }//for
        }

    }

    /**
     * Replaces each placeholder only when its value is non-null. A placeholder that survives makes
     * the result null. For example, "<PLC>.<OBJECT>.<ITEM>" with PLC "P1", object "Tank" and item
     * "Level" gives "P1.Tank.Level". Each value is inserted literally; if the replacement throws,
     * the catch then returns null.
     */
    private String applyTemplate(String tagDefinition, String item){
        String rval = tagDefinition;
        try {
            if(rval.startsWith("<PLC>")){
                if(plc != null) {
                    rval = rval.replace("<PLC>", plc);
                }
            }
            // The other placeholders are matched only after position 0, and the final check below
            // uses the same test.
            if(rval.indexOf("<PRODUCTION_LINE>") > 0){
                if(templateProdLineValue != null) {
                    rval = rval.replace("<PRODUCTION_LINE>", templateProdLineValue);
                }
            }
            if(rval.indexOf("<WORK_CENTER>") > 0){
                if(templateWorkCenterValue != null) {
                    rval = rval.replace("<WORK_CENTER>", templateWorkCenterValue);
                }
            }
            if(rval.indexOf("<OBJECT>") > 0){
                if(templateObjectValue != null) {
                    rval = rval.replace("<OBJECT>", templateObjectValue);
                }
            }
            if(rval.indexOf("<ITEM>") > 0){
                if((item != null)) {
                    rval = rval.replace("<ITEM>", item);
                }
            }
        } catch (Exception e){
            rval = null;
            EventLog.Write(tagDefinition+", tagDefinition "+item+" applyTemplate failed");
            EventLog.logException(e, this, "applyTemplate");
        }
        // check whether a translation was successful
        // if not, return null
        if(rval != null && (rval.indexOf("<PLC>") >= 0 ||
                rval.indexOf("<PRODUCTION_LINE>") > 0 ||
                rval.indexOf("<WORK_CENTER>") > 0 ||
                rval.indexOf("<OBJECT>") > 0 ||
                rval.indexOf("<FUNCTION>") > 0  ||
                rval.indexOf("<ITEM>") > 0 )){
            rval = null;
            EventLog.writeError(getSystemName()+": Cannot translate "+tagDefinition+
                    (item == null ? "" : item));
        }
        return rval;
    }

    /**
     * Requires the group from createLdGroup; null paths are logged and skipped, and each added
     * item starts inactive with type "NATIVE".
     */
    LiveDataItem[] addItemsToGroup(String[] absPaths) throws Exception {
        LiveDataItem[] rval = null;
        synchronized(ldGroup) {
            LiveDataItems ldItems = ldGroup.getItems();
            String absPath = null;
            for (int i = 0; i < absPaths.length; i++) {
                absPath = absPaths[i];
                if (absPath == null) {
                    EventLog.writeError("Application " + systemName + "::addItemsToRWGroup received a NULL absolutePath");
                } else {
                    LiveDataItem ldItem = ldItems.addItem(absPath);
                    ldItem.setActive(false);
                    ldItem.setType("NATIVE");
                }
            }
            // Returns every item now in the group, including ones added earlier, not just those
            // from absPaths.
            rval = ldItems.getItems();
        }
        return rval;
    }

    /**
     * Adds one inactive "NATIVE" item per path recorded in the map, then returns all items in the
     * group.
     */
    LiveDataItem[] addAllItemsToGroup()  throws Exception {
        LiveDataItem[] rval = null;
        synchronized (ldGroup) {
            LiveDataItems ldItems = ldGroup.getItems();
            Set<String> keys = absTagPath_TagInfo_Map.keySet();
            for (String key : keys) {
                LiveDataItem item = ldItems.addItem(key);
                item.setActive(false);
                item.setType("NATIVE");
            }
            rval = ldItems.getItems();
        }
        return rval;
    }

    /**
     * Returns right away; removal happens on a background thread, and nothing happens when no
     * group exists yet.
     */
    void removeAllItemFromGroup() {
        if(ldGroup == null) {
            return;
        }

        if(remover == null) {
            remover = new ItemsRemovalThread();
            remover.start();
        } else {
            // A request made while an earlier removal is still running is ignored, so at most one
            // removal thread runs per holder.
            if(remover.done) {
                remover = null;
                remover = new ItemsRemovalThread();
                remover.start();
            }
        }
    }
    private ItemsRemovalThread remover;
    class ItemsRemovalThread extends Thread {
        private volatile boolean done;
        ItemsRemovalThread() {
            super(systemName + "_ItemsRemovalThread");
        }

        @Override
        public void run() {
            /*
            wait until any asynchronous operation on the group has finished,
            otherwise removeItem may fail on items that operation already removed
             */
            while(asyncOpertionInProgress) {
                // Polls every 100 ms until setAsyncOpertionInProgress(false) clears the flag; an
                // interrupt during sleep is swallowed and polling continues.
                try{Thread.sleep(100L);} catch(Exception x){}
            }
            // Holding the group lock keeps addItemsToGroup, addAllItemsToGroup and
            // getLdGroupItemCount from running during removal.
            synchronized(ldGroup) {
                LiveDataItems items = ldGroup.getItems();
                LiveDataItem[] allItems = items.getItems();
                if(allItems != null) {
                    for (int i = 0; i < allItems.length; i++) {
                        // Each item is removed separately so one failure is logged without
                        // stopping removal of the rest.
                        try {
                            items.removeItem(allItems[i]);
                        } catch (Exception e) {
                            EventLog.logException(e, this, "removeAllItems");
                        }
                    }
                }
            }
            // Set last, so removeAllItemFromGroup starts a new thread only after this pass has
            // finished.
            done = true;
        }
    }

    /**
     * Counts the items under the group lock; with no group or no items it gives 0.
     */
    int getLdGroupItemCount() {
        int size = 0;
        if(ldGroup != null) {
            synchronized(ldGroup) {
                LiveDataItems items = ldGroup.getItems();
                LiveDataItem[] allItems = items.getItems();
                if(allItems != null) {
                    size = allItems.length;
                }
            }
        }
        return size;
    }

    /**
     * Holders are equal when their system names match ignoring case; a null name on this side is
     * compared as "", while a null name on the other side never matches.
     */
    @Override
    public boolean equals(Object obj) {
        boolean similar = false;
        if(this == obj) {
            similar = true;
        } else {
            if(!(obj instanceof RuntimeApplicationTagHolder)) {
                similar = false;
            } else {
                String mySysName = getSystemName();
                if(mySysName == null) {
                    mySysName = "";
                }
                similar = mySysName.equalsIgnoreCase(((RuntimeApplicationTagHolder) obj).getSystemName());
            }
        }
        return similar;
    }
    @Override
    public int hashCode() {
        // A null system name is hashed as "", matching how equals treats it on this side.
        String myname = getSystemName();
        if(myname == null) {
            myname = "";
        }
        return Helper.hashIgnoreCase(myname);
    }
}
