/*
 * Holds the runtime state of one function that runs an activity set against LiveData. It turns tag
 * set definitions into absolute tag paths, places them in a trigger group and a read/write group,
 * and pushes changed trigger values into activity set variables. Setup runs in this order:
 * initRuntimeData (maps, group names, template values), setLdServer, createTriggerAndRwGroup, then
 * setupTriggerMap and setupRWMap; methods that read asContainer need setAsContainer first. Two
 * Hashtables keyed by absolute path hold TagInfo records, and the group objects serve as locks for
 * item adds, counts, listings and removals, including those made by ItemsRemovalThread.
 * onLiveDataChange walks a batch of changes and routes each one through liveDataChanged or
 * liveDataChangedOnMacro, and both end in setVariableValue.
 */
package com.talvaria.af.foundationserver;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.ActivitySetVariable;
import com.allevia.compatibility.client.LDTag;
import com.allevia.compatibility.client.LDTagSet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.client.RuntimeActivitySetStep;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.IActivity;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.af.common.Helper;
import com.talvaria.af.messaging.FSASMessageReceiverActivity23;
import com.talvaria.livedata.LiveDataGroup;
import com.talvaria.livedata.LiveDataGroups;
import com.talvaria.livedata.LiveDataItem;
import com.talvaria.livedata.LiveDataItems;
import com.talvaria.livedata.LiveDataServer;
import com.talvaria.livedata.TagData;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Equality and hashing use only the function name and ignore case, so instances named "Pack" and
 * "PACK" count as the same Hashtable key.
 */
class RuntimeFoundationFunction implements IAsyncOperation
{
    /**
     * Name of the Function
     * "functionName" cannot be used as a display name because the real
     * work Function on a Foundation will have $ ID embedded 
     */
    private String functionName;
    
    private String ownerInternalName;
    
    private String ownerFoundationName;

    /**
     * Configured activity set for this function. setVariableValue, the context-variable getters
     * and setASMessageReceiverInputs act only when the running container's activity set has the
     * same key.
     */
    private ActivitySet activitySet;
    
    /**
     * Whether this Activitiy Set should automatically restart
     */
    private boolean autoRestart;

    /**
     * Name of the LiveData Area that contains information about
     * physical PLC/Controller  
     */
    private String ldArea;

    /**
     * Replaces a leading <PLC> in template paths in applyTemplate; when it is null the placeholder
     * stays and applyTemplate rejects the path.
     */
    private String plc;

    private LDTagSetDefinition readWriteTagSetDefinition;

    /**
     * When null, setupRWMap accepts a definition only if it holds exactly one tag set;
     * setReadWriteTagSet can replace it after checking that the named tag set exists.
     */
    private String readWriteTagSetName;

    /**
     * Its definition becomes the path of any read/write tag whose own tag path is null or blank.
     */
    private LDTemplate readWriteTemplate;

    /**
     * The -1 start value never survives construction: the constructor stores either a positive
     * argument or DEFAULT_RW_RATE.
     */
    private int readWriteRate = -1;

    private LDTagSetDefinition triggerTagSetDefinition;

    private String triggerTagSetName;
    
    /**
     * Its definition becomes the path of any trigger tag whose own tag path is null or blank.
     */
    private LDTemplate  triggerTemplate;

    private int triggerRate = -1;
    
    /**
     * Both group names are built by initRuntimeData and passed by createTriggerAndRwGroup to the
     * LiveData group collection.
     */
    private String rwGroupName;

    private String triggerGroupName;

    /**
     * The three template values come from initRuntimeData and fill the <OBJECT>, <PRODUCTION_LINE>
     * and <WORK_CENTER> placeholders in applyTemplate.
     */
    private String templateObjectValue;
    
    private String templateProdLineValue;
    
    private String templateWorkCenterValue;
    
    /**
     * Key=absolutePath, data=an object of TagInfo class
     * This is for the read/write operation
    */
    private Hashtable<String, TagInfo> rw_absTagPath_TagInfo_Map;

    /**
     * Key=absolutePath, data=an object of TagInfo class
     * This map is formed using Event TagSet
    */
    private Hashtable<String, TagInfo> trigger_absTagPath_TagInfo_Map;

     /**
      * Created by createTriggerAndRwGroup and marked transient, so Java serialization skips it;
      * the group object is also the monitor for item changes, counts and listings, including those
      * made by the removal thread.
      */
     private transient LiveDataGroup rwGroup;

     private transient LiveDataGroup triggerGroup;

    /**
     * Set through setLdServer; createTriggerAndRwGroup reads its group collection, so it must be
     * set first.
     */
    private transient LiveDataServer ldServer;

    /**
     * Assigned by setAsContainer. getStateString and onLiveDataChange allow it to be null, but
     * setVariableValue, the context-variable getters and the setAS methods dereference it
     * directly.
     */
    private transient ActivitySetContainer asContainer;
    
    /**
     * When set, the state string reports that initialization failed.
     */
    transient Exception initilizeException = null;

    /**
     * Fallback rates used when the constructor receives zero or a negative rate.
     */
    private static int DEFAULT_RW_RATE = 30000;
    
    private static int DEFAULT_TRIGGER_RATE = 250;

    /**
     * Recorded by setupRWMap; when true, setup adds no read/write items to the group, and they can
     * be added afterwards through addItemsToRWGroup or addAllItemsToRWGroup.
     */
    private boolean dynamicGroup; 
    
    /**
     * Volatile because ItemsRemovalThread polls it from its own thread and waits while it is true;
     * it is set through setAsyncOpertionInProgress.
     */
    private volatile boolean asyncOpertionInProgress;
    
    /**
     * Background thread to remove items
     */
    private transient ItemsRemovalThread remover;
    

    /**
     * @param functionName
     * @param as
     * @param ldArea
     * @param plc
     * @param triggerTagSetDefinition
     * @param triggerTagSetName
     * @param triggerTemplate
     * @param triggerRate
     * @param rwTagSetDefinition
     * @param readWriteTagSetName
     * @param readWriteTemplate
     * @param readWriteRate
     */
    public RuntimeFoundationFunction (String functionName, ActivitySet as, String ldArea, String plc,
                                      LDTagSetDefinition triggerTagSetDefinition, String triggerTagSetName,
                                      LDTemplate triggerTemplate, int triggerRate, LDTagSetDefinition rwTagSetDefinition,  
                                      String readWriteTagSetName, LDTemplate readWriteTemplate, int readWriteRate)
    {
        this.functionName = functionName;
        this.activitySet = as;
        this.ldArea = ldArea;
        this.plc = plc;
        this.triggerTagSetDefinition = triggerTagSetDefinition;
        this.triggerTagSetName = triggerTagSetName;
        this.triggerTemplate = triggerTemplate;
        // Rates of zero or less fall back to the defaults: triggerRate 0 becomes 250 and
        // readWriteRate -5 becomes 30000, while a positive rate such as 1000 is kept.
        if (triggerRate > 0)
            this.triggerRate = triggerRate;
        else
            this.triggerRate = DEFAULT_TRIGGER_RATE;
        this.readWriteTagSetDefinition = rwTagSetDefinition;
        this.readWriteTagSetName = readWriteTagSetName;
        this.readWriteTemplate = readWriteTemplate;
        if (readWriteRate > 0)
            this.readWriteRate = readWriteRate;
        else
            this.readWriteRate = DEFAULT_RW_RATE;
    }

    
    public String getOwnerInternalName() 
    {
        return this.ownerInternalName;
    }
    
    public String ownerFoundationName() 
    {
        return ownerFoundationName;
    }
    
    //====================================
    // Method implementation for Hashtable
    //====================================
    @Override
    public boolean equals(Object obj)
    {
        // A null name on this object is compared as the empty string; a null name on the other
        // object never matches, because String.equalsIgnoreCase returns false for a null argument.
        if (this == obj)
            return true;
        if (! (obj instanceof RuntimeFoundationFunction))
            return false;
        String s = this.getFunctionName();
        if (s == null)
            s = "";
        return s.equalsIgnoreCase(((RuntimeFoundationFunction)obj).getFunctionName());
    }

    @Override
    public int hashCode()
    {
        // Applies the same null-to-empty mapping as equals before hashing the name without regard
        // to case.
        String s = this.getFunctionName();
        if (s == null)
            s = "";
        return Helper.hashIgnoreCase(s);
    }
    //====================================
    // Method implementation for Hashtable
    //====================================


    /**
     * @return the trigger group for groupType 1, otherwise the read/write group
     */
    LiveDataGroup getLdGroup(int groupType)
    {
        // Any value other than 1, including 0 or a negative type, selects the read/write group;
        // either group may still be null before createTriggerAndRwGroup.
        if (groupType == 1)
            return triggerGroup;
        return rwGroup;
    }
    
    String getFunctionName()
    {
        return functionName;
    }

    ActivitySet getActivitySet()
    {
        return activitySet;
    }

    /**
     * @return Activity Set type, 0 if there is no Activity Set
     */
    int getActivitySetType()
    {
        int typ = 0;
        
        ActivitySet as = getActivitySet();
        if (as != null) {
            typ = as.getActivityType();
        }
        return typ;
    }
    
    /**
     * Whether the Activity Set should be restarted if it runs to completion normally.
     */
    boolean isAutoRestart()
    {
        try {
            // Reads the setting again on every call and caches it in the field; if the lookup
            // throws (for example on a null activity set), the result is false and the exception
            // is logged.
            autoRestart = this.getActivitySet().getAutoRestart();
        } catch (Exception e) {
            autoRestart = false;
            EventLog.logException(e, this, "isAutoRestart");
        }
        return autoRestart;
    }
    
    String getLdArea()
    {
        return ldArea;
    }

    String getPlc()
    {
        return plc;
    }

    LDTagSetDefinition getReadWriteTagSetDefinition()
    {
        return readWriteTagSetDefinition;
    }

    LDTemplate getReadWriteTemplate()
    {
        return readWriteTemplate;
    }

    int getReadWriteRate()
    {
        return readWriteRate;
    }
    
    String getReadWriteTagSetName()
    {
        return readWriteTagSetName;
    }

    LDTagSetDefinition getTriggerTagSetDefinition()
    {
        return triggerTagSetDefinition;
    }

    LDTemplate getTriggerTemplate()
    {
        return triggerTemplate;
    }

    int getTriggerRate()
    {
        return triggerRate;
    }
    
    String getTriggerTagSetName()
    {
        return triggerTagSetName;
    }

    
    /**
     * @return state of the Activity Set container as a string
     */
    String getStateString()
    {
        String stateString = null;
        
        // Without a container the state is STATE_INITFAILED when initilizeException has been set
        // and STATE_UNKNOWN otherwise; with a container, Helper translates its numeric state.
        if (this.asContainer != null) {
            stateString = Helper.translateASState(this.asContainer.getState());
        } else {
            stateString = (initilizeException != null ? "STATE_INITFAILED" : "STATE_UNKNOWN");
        }
        return stateString;
    }

    /**
     * 
     * @return
     */
    ActivitySetContainer getAsContainer()
    {
        return asContainer;
    }

    /**
     * 
     * @param asContainer
     */
    void setAsContainer(ActivitySetContainer asContainer)
    {
        this.asContainer = asContainer;
    }

    @Override
    public void setAsyncOpertionInProgress(boolean bInProgress)
    {
        this.asyncOpertionInProgress = bInProgress;
    }
    
    /**
     * Creates the trigger group and the read-write group if they do not exist yet.
     * @throws Exception
     */
    void createTriggerAndRwGroup() throws Exception
    {
        // Needs setLdServer and initRuntimeData to have run: the server supplies the group
        // collection and initRuntimeData supplies both group names. Groups that already exist are
        // kept, so a repeat call creates nothing new.
        LiveDataGroups gcol = this.ldServer.getGroups();
        
        // Create Trigger Group
        if (this.triggerGroup == null)
        {
            this.triggerGroup = gcol.addGroup(this.triggerGroupName);
            this.triggerGroup.setUpdateRate(this.triggerRate);
            // The trigger group is created inactive, with the trigger rate as its update rate; the
            // read/write group below follows the same pattern with the read/write rate.
            this.triggerGroup.setActive(false);
        }

        // Create Read-write Group
        if (this.rwGroup == null)
        {
            this.rwGroup = gcol.addGroup(this.rwGroupName);
            this.rwGroup.setUpdateRate(this.getReadWriteRate());
            this.rwGroup.setActive(false);
        }
        EventLog.Write(this.getFunctionName() + "::createTriggerAndRwGroup: " +
                "triggerGroupName " + this.triggerGroupName +
                " rwGroupName " + rwGroupName);        
    }

    LiveDataServer getLdServer()
    {
        return this.ldServer;
    }

    void setLdServer(LiveDataServer s)
    {
        this.ldServer = s;
    }
    
    String getRwGroupName()
    {
        return rwGroupName;
    }

    String getTriggerGroupName()
    {
        return triggerGroupName;
    }

    /**
     * @param tagPath
     * @return a copy of the read/write TagInfo, or null
     */
    TagInfo  getRwTagInfoByAbsTagPath(String tagPath)
    {
        TagInfo ti = null;
        
        // The lookup uses the exact key, so tagPath must match the stored absolute path including
        // case; the map exists only after initRuntimeData. The caller receives the result of
        // getCopy, not the stored entry.
        TagInfo x = rw_absTagPath_TagInfo_Map.get(tagPath);
        if (x != null)
            ti = x.getCopy();
        
        return ti;
    }

    /**
     * @param tagPath
     * @return a copy of the trigger TagInfo, or null
     */
    TagInfo  getTriggerTagInfoByAbsTagPath(String tagPath)
    {
        TagInfo ti = null;
        
        TagInfo x = trigger_absTagPath_TagInfo_Map.get(tagPath);
        if (x != null)
            ti = x.getCopy();
        
        return ti;
    }
    
    /**
     * 
     * @param tagPath
     * @param typ 0 for read/write, 1 for trigger
     * @return
     */
    String  getAbsPathByTagDefinition(String tagPath, int typ)
    {
        // Reverse lookup: scans the chosen map and returns the key of the first TagInfo whose
        // tagDefinition equals tagPath, ignoring case. Hashtable order is unspecified, so if two
        // entries share a definition either key may be returned. A typ other than 0 or 1, a null
        // tagPath, or no match gives null.
        String s = null;
        
        Set<String> ks = null;
        if (typ == 0) {
            ks = rw_absTagPath_TagInfo_Map.keySet();
        } else if (typ == 1) {
            ks = trigger_absTagPath_TagInfo_Map.keySet();
        }
        if (ks != null) {
            for (Iterator<String> it = ks.iterator(); it.hasNext();) {
                String k = it.next();
                TagInfo _ti = null;
                if (typ == 0) {
                    _ti = rw_absTagPath_TagInfo_Map.get(k);
                } else {
                    _ti = trigger_absTagPath_TagInfo_Map.get(k);
                }
                if (tagPath != null && tagPath.equalsIgnoreCase(_ti.tagDefinition)) {
                    s = k;
                    break;
                }
            }
        }
        
        return s;
    }

    /**
     * A data structure to keep references on all trigger and LD Read/Write values is defined.
     */
    void initRuntimeData(String fSvrName, String foName, String prdLine, String wkCtr)
    {
        // Replaces both maps, so a second call discards every tag recorded by setupTriggerMap and
        // setupRWMap; this must run before those methods and before any map lookup.
        this.trigger_absTagPath_TagInfo_Map = new Hashtable<String, TagInfo>();
        this.rw_absTagPath_TagInfo_Map = new Hashtable<String, TagInfo>();
        
        // set up names for this Function only
        this.rwGroupName = "RW_" + fSvrName + "_" + foName + "_" + this.getFunctionName();
        // Example: fSvrName "FS1", foName "Oven" and function "Pack" give rwGroupName
        // "RW_FS1_Oven_Pack" and triggerGroupName "TG_FS1_Oven_Pack".
        this.triggerGroupName = "TG_" + fSvrName + "_" + foName + "_" + this.getFunctionName();
        
        // foName is used both in the group names and as the <OBJECT> replacement in applyTemplate.
        this.templateObjectValue = foName;
        this.templateProdLineValue = prdLine;
        this.templateWorkCenterValue = wkCtr;
    }
    
    /**
     * Return {@code true} if operation is successful; {@code false} if failed 
     * 
     * @param varName Variable Name
     * @param value new value
     * @param fromLiveData Whether from live data 
     * @return  {@code true} if operation is successful; {@code false} if failed
     */
    synchronized boolean setVariableValue(String varName, Object value, boolean fromLiveData)
    {
        boolean b = false;
        
        // State 10 is treated as the error state, as the log message says; nothing is written and
        // the result is false.
        if (asContainer.getState() == 10) {
            EventLog.writeError("RuntimeFoundationFunction::setVariableValue: " +
                                "ActivitySetContainer is in ERROR STATE");
            return b;
        }
        
        // DO NOT allow foundationObject, functionName and operationProvider: these must not be changed by scripting
        if ("foundationObject".equalsIgnoreCase(varName) || "functionName".equalsIgnoreCase(varName)
            || "operationProvider".equalsIgnoreCase(varName))
        {
            EventLog.writeError("RuntimeFoundationFunction::setVariableValue: " +
                                "Variable " + varName + " cannot be set by users");
            return b;
        }
        
        // The reserved names above are rejected whatever their case. The update goes ahead only
        // when the container runs an activity set whose key matches the configured one under ==;
        // otherwise the result is false.
        ActivitySet asTarget = activitySet;
        ActivitySet asSrc = asContainer.getActivitySet();
        if (asSrc.getKey() == asTarget.getKey()) {
            RuntimeActivitySet rAS = asContainer.getRuntimeActivitySet();
            ActivitySetVariable asv = null;
            
            // if variable not known by 'surface' activity set, it can be from a sub one (updating http variable)
            Object typedValue = null;
            // With fromLiveData false, only the top-level running activity set is searched for the
            // variable; liveDataChanged uses this branch for direct trigger changes.
            if (! fromLiveData) {
                asv = rAS.getActivitySet().getVariableByName(varName);
                if (asv != null) {
                    try {
                        // Helper.castType converts the raw value to the variable's declared type.
                        // A failed cast is logged and leaves the variable unchanged, and a cast
                        // that yields null also writes nothing, so the result stays false.
                        typedValue = Helper.castType(asv.getDataType(), value);
                    } catch (Exception e) {
                        EventLog.Write(  this.getFunctionName() + 
                                         "::setVariableValue - A LiveData changed value " +
                                         (value != null ? value.toString() : "NULL") +
                                         " cannot cast to " +
                                         asv.getDataType().getName());
                        typedValue = null;
                    }
                    // set variable of 'surface' activity set
                    if (typedValue != null) {
                        rAS.setValue(asv.getName(),typedValue);
                        b = true;
                        EventLog.Write(this.functionName + "::setVariableValue " + asv.getName() + "=" + value);
                    }
                }
            } else {
                // With fromLiveData true, as liveDataChangedOnMacro passes, the method checks each
                // active step's activity; only activities that are themselves ActivitySetContainer
                // are searched, and the first nested activity set that has the variable and
                // accepts the cast receives the value and ends the call with true.
                Vector<RuntimeActivitySetStep> v = rAS.getActiveSteps();
                for (int i=0; i<v.size(); i++) {
                    ActivitySetStep step = v.get(i).getActivitySetStep();
                    IActivity activity;
                    try {
                        activity = asContainer.getActivityContainer(step);
                        if (activity instanceof ActivitySetContainer) {
                            ActivitySetContainer asc = (ActivitySetContainer)activity;
                            RuntimeActivitySet rAS_2nd = asc.getRuntimeActivitySet();
                            asv = rAS_2nd.getActivitySet().getVariableByName(varName);
                            if (asv != null) {
                                try {
                                    typedValue = Helper.castType(asv.getDataType(), value);
                                } catch (Exception e) {
                                    EventLog.Write(  this.getFunctionName() + 
                                            "::setVariableValue - A LiveData changed value " +
                                            (value != null ? value.toString() : "NULL") +
                                            " cannot cast to " +
                                            asv.getDataType().getName());
                                   typedValue = null;
                                }
                                if (typedValue != null) {
                                    rAS_2nd.setValue(asv.getName(),typedValue);
                                    b = true;
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure on one step is logged and the loop moves on to the next active
                        // step, so the result can still become true.
                        EventLog.logException(e, this, "setVariableValue");
                    }
                }
            }
        }
        
        return b;
    }
    
    /**
     * Use selectedTag mapping to find the actual context variable name defined in an ActivitySet
     * For any mapping that has not been defined for an ActivitySet, no warning should be reported
     * @param as ActivitySet involved in current mapping
     * @param selectedTag tag definition in Tag Config Tool that the ActivitySet defined
     * @return variable name
     * @throws Exception 
     */
    private String getMappedASVariableName(ActivitySet as, LDTag selectedTag) throws Exception
    {
        // Compares the tag name, ignoring case, with each variable's tag attribute and returns the
        // first matching variable's name; the result is null when no variable carries that tag or
        // the set has no variables, and a variable with a null tag never matches.
        String variableName = null;
        
        Vector asVariables = as.getVariables();
        if (asVariables != null) {
            for (int i=0; i<asVariables.size(); i++) {
                ActivitySetVariable asv = (ActivitySetVariable)asVariables.get(i);
                String asvTag = asv.getTag();
                if (selectedTag.getName().equalsIgnoreCase(asvTag)) {
                    variableName = asv.getName();
                    EventLog.Write(  this.functionName + "::" + as.getName() + " variable " +
                                     variableName + " mapped to " + asvTag +
                                     " absPath " + selectedTag.getTagPath());
                    break;
                }
            }
        }
        
        return variableName;
    }

    /**
     * @return the read/write group
     */
    LiveDataGroup getRwGroup()
    {
        return this.rwGroup;
    }

    LiveDataGroup getTriggerGroup()
    {
        return this.triggerGroup;
    }

    /**
     * Get the number of items in the RW group 
     * 
     * @return number of items
     */
    int getRwGroupItemCount()
    {
        // Counts under the group's monitor so that adds and the removal thread cannot change the
        // items during the read; the count is 0 when the group does not exist yet or reports no
        // items.
        int len = 0;
        
        if (this.rwGroup != null) {
            synchronized (this.rwGroup) {
                LiveDataItem[] ldItems = this.rwGroup.getItems().getItems();
                if (ldItems != null) {
                    len = ldItems.length;
                }
            }
        }
        
        return len;
    }

    int getTriggerGroupItemCount()
    {
        // Uses the same counting rule as getRwGroupItemCount, applied to the trigger group.
        int len = 0;
        
        if (this.triggerGroup != null) {
            synchronized (this.triggerGroup) {
                LiveDataItem[] ldItems = this.triggerGroup.getItems().getItems();
                if (ldItems != null) {
                    len = ldItems.length;
                }
            }
        }
        
        return len;
    }

    /**
     * Now only allow one Event tag set for each Function
     */
    @SuppressWarnings("unchecked")
    void setupTriggerMap() throws Exception
    {
        LDTagSetDefinition ltd = this.getTriggerTagSetDefinition();
        // A missing definition is only logged; the function then runs with no trigger tags and an
        // empty trigger map.
        if (ltd == null) {
            EventLog.Write("Function " + this.functionName + "/ActivitySet " +
                           this.getActivitySet().getName() + " does not have an LDTagSetDefinition configured. " + 
                           "Ignored this if you do not map any context variable to LiveData");
            return;
        }

        String tagSetName = this.getTriggerTagSetName();
        
        LDTagSet ts = null;
        // With no configured name the definition is usable only when it holds exactly one tag set;
        // zero or several tag sets leave ts null and lead to the exception below.
        if (tagSetName == null) {
            Vector<LDTagSet> tagSets = ltd.getTagSets();
            if (tagSets != null && tagSets.size() == 1) {
                ts = tagSets.get(0);
            }
        } else {
            ts = ltd.getTagSetByName(tagSetName);
        }
        if (ts == null)
            throw new Exception("LDTagSetDefinition " + ltd.getName() +
                                " does not have LDTagSet named " + tagSetName + " or no TagSet at all");
        
        Vector<LDTag> v = ts.getTags();
        for (int i=0; i<v.size(); i++)
        {
            LDTag tag = v.get(i);
            String tagPath = tag.getTagPath();
            // A tag with a null or blank path takes the trigger template's definition as its path;
            // without a template the tag is logged and skipped.
            if (tagPath == null || tagPath.trim().length() == 0) {
                // must check if there's a template embedded
                
                if (this.triggerTemplate != null) {
                    tagPath = this.triggerTemplate.getDefinition();
                } else {
                    EventLog.writeError( "Required Template to translate TagSet " + tagSetName + "::" +
                                         tag.getName() + " not defined. " +
                                         "Function " + functionName + " may not operate properly");
                    continue;
                }
            }
            
            // make sure the tag selected in Tag Config is mapped by ActivitySet
            // otherwise no group item is set up
            String asVariableName = null;
            try {
                // Only tags that an activity set variable maps to get a group item and a map
                // entry; a failed lookup is logged and handled the same way as a missing mapping.
                asVariableName = getMappedASVariableName(this.getActivitySet(), tag);
            } catch (Exception e) {
                EventLog.writeError(e.getMessage(), this, "setTriggerTagSet");
            }
            if (asVariableName != null)
            {
                String absPath = tagPath;
                // Only paths that contain <PLC> go through applyTemplate; other paths, including
                // template definitions without <PLC>, are used as written. applyTemplate returns
                // null for a path it cannot fully resolve, and such tags are skipped.
                if (tagPath.indexOf("<PLC>") >= 0) {
                    absPath = applyTemplate(tagPath, tag.getName());
                    EventLog.Write(tagPath + " resolved to " + absPath);
                }
                if (absPath == null)
                {
                    EventLog.Write( tagSetName + "::" + tag.getName() + " mapped to " +
                                    asVariableName + " is invalid. " +
                                    "Function " + this.functionName + " may not operate properly"); 
                    continue;
                }
    
                TagInfo ti = null;
                
                // Locking on triggerGroup means createTriggerAndRwGroup must have run first. A
                // second tag that resolves to the same absolute path replaces the earlier TagInfo,
                // so the last one wins.
                synchronized (this.triggerGroup) {
                    FoundationObject.addAnItemToGroup(this.triggerGroup, absPath, true);
                    
                    ti = new TagInfo(tag.getName(), absPath, asVariableName, tag.getDataType());
                    this.trigger_absTagPath_TagInfo_Map.put(absPath, ti);
                    EventLog.Write(this.functionName + " recorded trigger " + asVariableName + "=" + absPath);
                }
            }
        }
    }    
    
    
    /**
     * Records all tags of the read/write tag set; unless the group is dynamic,
     * they are also added to the read/write group.
     * 
     * @throws Exception 
     */
    void setupRWMap(boolean isDynamicGroup) throws Exception
    {
        // The flag is stored before the definition check, so it is recorded even when no
        // read/write definition exists and the method returns early.
        this.dynamicGroup = isDynamicGroup;
        
        LDTagSetDefinition ltd = this.getReadWriteTagSetDefinition();
        if (ltd == null) {
            return;
        }

        LDTagSet ts = null;
        String rwTagSetName = this.getReadWriteTagSetName();
        if (rwTagSetName == null) {
            Vector tagSets = ltd.getTagSets();
            if (tagSets != null && tagSets.size() == 1) {
                ts = (LDTagSet)tagSets.get(0);
            }
        } else {
            ts = ltd.getTagSetByName(rwTagSetName);
        }
        if (ts == null)
            throw new Exception("LDTagSetDefinition " + ltd.getName() +
                                " does not have LDTagSet named " + rwTagSetName);

        Vector v = ts.getTags();
        for (int i=0; i<v.size(); i++)
        {
            LDTag tag = (LDTag)v.get(i);
            String tagPath = tag.getTagPath();
            // Null or blank paths take the read/write template definition, as in setupTriggerMap,
            // but every read/write tag is recorded whether or not a variable maps to it.
            if (tagPath == null || tagPath != null && tagPath.trim().length() == 0) {
                // must check if there's template embedded
                
                if (this.readWriteTemplate != null) {
                    tagPath = this.readWriteTemplate.getDefinition();
                } else {
                    EventLog.writeError( "Required Template to translate R/W TagSet " + rwTagSetName + "::" +
                           tag.getName() + " not defined. " +
                           "Function " + functionName + " may not operate properly");
                    continue;
                }
            }
            
            String absPath = tagPath;
            if (tagPath.indexOf("<PLC>") >= 0) {
                absPath = applyTemplate(tagPath, tag.getName());
                EventLog.Write(tagPath + " resolved to absolute path" + absPath);
            }
            if (absPath == null)
            {
                EventLog.writeError(rwTagSetName + "::" + tag.getName() + " is invalid. " +
                                    "Function " + this.functionName + 
                                    " Read-Write operation may not operate properly"); 
                continue;
            }
            
            // For a static group each path becomes an item at once. A failed add is logged and the
            // tag is still recorded in the map, so addAllItemsToRWGroup will pass that path to
            // addItem again.
            if (this.dynamicGroup == false) {
                try {
                    synchronized (this.rwGroup) {
                        FoundationObject.addAnItemToGroup(this.rwGroup, absPath, false);
                    }
                } catch (Exception e) {
                    EventLog.logException(e, this, "setupRWMap - " + "addAnItemToGroup " + absPath);
                }
            }
            
            // Read/write entries carry no activity set variable name; it is null here.
            TagInfo  ti = new TagInfo(tag.getName(), absPath, null, tag.getDataType());
            this.rw_absTagPath_TagInfo_Map.put(absPath, ti);
            EventLog.Write(this.functionName + " recorded RW tag " +  absPath);
        }
    }

    /**
     * Set the value for the special variables foundationObject, functionName
     * and operationProvider in the Activity Set.
     * 
     * @param svr FoundationServer
     */
    void setASSpecialVariables(FoundationServer23 svr)
    {
        // beginUpdate and endUpdate bracket the three writes, and each write has its own try, so
        // one failure does not skip the others. Only a missing foundationObject variable is
        // logged; a missing functionName or operationProvider variable is skipped without a log
        // entry.
        RuntimeActivitySet rAS = this.asContainer.getRuntimeActivitySet();
        ActivitySet as = rAS.getActivitySet();
        
        rAS.beginUpdate();
        
        try {
            if (as.getVariableByName("foundationObject") != null) {
                rAS.setValue("foundationObject", svr.getFoundationKeyed());
            } else {
                EventLog.writeError("ActivitySet " + as.getName() +
                                    " does not define variable " + "foundationObject");
            }
        } catch (Exception e) {
            EventLog.writeError("Error setting AS foundationObject", this, "setASSpecialVariables");
        }

        // internal Function Name with embedded $.. 
        try {
            if (as.getVariableByName("functionName") != null) {
                // Stores the internal name, including any $ ID.
                rAS.setValue("functionName", this.getFunctionName());
            }
        } catch (Exception e) {
            EventLog.writeError("Error setting AS functionName", this, "setASSpecialVariables");
        }
        
        try {
            if (as.getVariableByName("operationProvider") != null) {
                rAS.setValue("operationProvider", svr);
            }
        } catch (Exception e) {
            EventLog.writeError("Error setting AS operationProvider", this, "setASSpecialVariables");
        }
        
        // End update value
        rAS.endUpdate();
    }

    /**
     * Sets all setup variables of the Activity Set to a placeholder value.
     */
    void setASSetUpVariables()
    {
        RuntimeActivitySet rAS = this.asContainer.getRuntimeActivitySet();
        ActivitySet as = rAS.getActivitySet();

        Vector vars = as.getVariables();
        
        // Only variables flagged as setup variables are written, each cast to its declared type by
        // Helper.castType within beginUpdate/endUpdate; a failed cast or set is logged and the
        // loop continues with the next variable.
        rAS.beginUpdate();
        
        for (int i=0; i<vars.size(); i++)
        {
            ActivitySetVariable asv = (ActivitySetVariable) vars.get(i);
            
            if (asv.isSetupVariable()) 
            {
                String varName = asv.getName();
                String s = new String("WHERE DO WE GET THE VALUE FROM?");
                if (s != null) {
                    try {
                        Object o = Helper.castType(asv.getDataType(), s);
                        rAS.setValue(varName, o);
                        EventLog.Write("setASSetUpVariables " + varName + "=" + s);
                    } catch (Exception e) {
                        EventLog.writeError("Error setting AS " + varName, this, "setASSetUpVariables");
                    }
                }
            }
        }
        
        // End update value
        rAS.endUpdate();
    }
    
    
    /**
     * @return names of the items in the trigger group
     */
    String[] getTriggerTagPaths()
    {
        String[] tags = null;
        
        try {
            // Any exception, including the one from locking a null triggerGroup before
            // createTriggerAndRwGroup, is logged and gives null; the result is also null when the
            // group reports no items. Names come back in the group's own item order.
            synchronized (this.triggerGroup) {
                LiveDataItem[] ldItems = triggerGroup.getItems().getItems();
                if (ldItems != null) {
                    tags = new String[ldItems.length];
                    for (int i=0; i<ldItems.length; i++) {
                        tags[i] = ldItems[i].getName();
                    }
                }
            }
        } catch (Exception e) {
            EventLog.writeError(e.getMessage(), this, "getTriggerTagPaths()");
        }
        
        return tags;
    }

    TagInfo[]  getTriggerTagInfos()
    {
        // Returns the stored TagInfo objects themselves, unlike getTriggerTagInfoByAbsTagPath,
        // which returns getCopy results. Order follows Hashtable iteration and is unspecified.
        TagInfo[] ta = new TagInfo[this.trigger_absTagPath_TagInfo_Map.size()];
        
        this.trigger_absTagPath_TagInfo_Map.values().toArray(ta);
        
        return ta;
    }

    TagInfo[]  getRWTagInfos()
    {
        // Returns the stored read/write entries in unspecified Hashtable order, not getCopy
        // results.
        TagInfo[] ta = new TagInfo[this.rw_absTagPath_TagInfo_Map.size()];
        
        this.rw_absTagPath_TagInfo_Map.values().toArray(ta);
        
        return ta;
    }
    
    boolean containAbsoluteTagPath(String tagPath)
    {
        // True when the exact path is a key in either map; a path recorded as both a trigger and a
        // read/write tag counts once.
        boolean bFoundInTriggers = this.trigger_absTagPath_TagInfo_Map.containsKey(tagPath);
        boolean bFoundInRWs = this.rw_absTagPath_TagInfo_Map.containsKey(tagPath); 
        return bFoundInTriggers || bFoundInRWs;
    }
    
    
    /**
     * Returns the serializable context variables, excluding foundationObject and operationProvider.
     */
    @SuppressWarnings("unchecked")
    HashMap<String, Object> getDataContextVariables() throws Exception
    {
        HashMap<String, Object> hmVars = new HashMap<String, Object>();
        
        // Error state 10 gives an empty map instead of an exception; a container running a
        // different activity set also gives an empty map.
        if (this.asContainer.getState() == 10) {
            return hmVars;
        }

        ActivitySet asTarget = this.activitySet;
        ActivitySet asSrc = this.asContainer.getActivitySet();
        if (asSrc.getKey() == asTarget.getKey()) {
            RuntimeActivitySet rAS = this.asContainer.getRuntimeActivitySet();
            ActivitySet asMain = rAS.getActivitySet();
            Vector vars = asMain.getVariables();
            for (int i=0; i<vars.size(); i++) {
                Object o = vars.get(i);
                if (o instanceof ActivitySetVariable) {
                    ActivitySetVariable asv = (ActivitySetVariable)o;
                    String varName = asv.getName();
                    // do not send foundationObject
                    if ("foundationObject".equalsIgnoreCase(varName) ||
                        "operationProvider".equalsIgnoreCase(varName)) {
                        continue;
                    }
                    // Values are shaped for transport: a Serializable value is kept as it is, null
                    // becomes the string "{NULL}", and any other value is replaced by an Exception
                    // with the message "{Not Serializable}". functionName is not excluded and is
                    // included.
                    Object value = rAS.getValue(asv.getName());
                    if (value instanceof Serializable) {
                        hmVars.put(varName, value);
                    } else if (value == null) {
                        hmVars.put(varName, "{NULL}");
                    } else {
                        hmVars.put(varName, new Exception("{Not Serializable}"));
                    }
                }
            }
        }
        
        return hmVars;
    }
    

    /**
     * Returns all context variables with their current values.
     */
    @SuppressWarnings({ "unchecked" })
    HashMap<String, Object> getAllDataContextVariables() throws Exception
    {
        HashMap<String, Object> hm = new HashMap<String, Object>();
        
        // There is no error-state check and no filtering: every variable, including
        // foundationObject and operationProvider, is returned with its raw value, null included.
        ActivitySet asTarget = this.activitySet;
        ActivitySet asSrc = this.asContainer.getActivitySet();
        if (asSrc.getKey() == asTarget.getKey()) {
            RuntimeActivitySet rAS = this.asContainer.getRuntimeActivitySet();
            ActivitySet asMain = rAS.getActivitySet();
            Vector vars = asMain.getVariables();
            for (int i=0; i<vars.size(); i++) {
                Object o = vars.get(i);
                if (o instanceof ActivitySetVariable) {                    
                    ActivitySetVariable asv = (ActivitySetVariable)o;
                    Object covertedValue = rAS.getValue(asv.getName());
                    hm.put(asv.getName(), covertedValue);
                }
            }
        }
        
        return hm;
    }
    
    
    /**
     * 
     * @param absTagPaths
     * @return items of the group can be used in browser's getItem()
     */
    LiveDataItem[]  addItemsToRWGroup(String[] absTagPaths) throws Exception
    {
        LiveDataItem[] arLdItems = null;
        
        LiveDataItem x = null;
        
        // Requires the read/write group to exist. Each path is added inactive with type NATIVE and
        // null entries are logged and skipped; the returned array lists every item in the group
        // afterwards, not only the new ones, and an empty input returns just the current items.
        synchronized (this.rwGroup) {
            LiveDataItems ldItems = rwGroup.getItems();
            for (int i=0; i<absTagPaths.length; i++)
            {
                String s = absTagPaths[i];
                if (s == null) {
                    EventLog.writeError("Function " + this.functionName +
                                       "::addItemsToRWGroup received a NULL absolutePath");
                    continue;                    
                }
                x = ldItems.addItem(s);
                x.setActive(false);
                x.setType("NATIVE");
            }
            arLdItems = ldItems.getItems();
        }

        return arLdItems;
    }

    LiveDataItem[]  addAllItemsToRWGroup() throws Exception
    {
        LiveDataItem[] arLdItems = null;
        
        LiveDataItem x = null;
        
        synchronized (this.rwGroup) {
            LiveDataItems ldItems = rwGroup.getItems();
            // Adds one item per recorded read/write path, which fills a dynamic group that
            // setupRWMap left empty; paths go to addItem without a check for items the group
            // already holds.
            Set<String> s = this.rw_absTagPath_TagInfo_Map.keySet();
            for (Iterator<String> it = s.iterator(); it.hasNext();)
            {
                String k = it.next();
                x = ldItems.addItem(k);
                x.setActive(false);
                x.setType("NATIVE");
            }
            arLdItems = ldItems.getItems();
        }

        return arLdItems;
    }
    
    /**
     * Remove all items in the read/write group in a background thread
     */
    void removeAllItemFromRWGroup()
    {
        // Returns at once when the group does not exist. A new thread starts only when none has
        // been started or the last one has set done; while a thread is still running this call
        // does nothing, so calls do not queue up.
        if (this.rwGroup == null)
            return;
        if (remover == null) {
            remover = new ItemsRemovalThread();
            remover.start();
        } else {
            if (remover.done) {
                remover = null;
                remover = new ItemsRemovalThread();
                remover.start();
            }
        }
    }

    
    /**
     * Replace template string with actual value
     * @param templTagPath a template
     * @param itemName name of item inside a custom LDTagSet
     * @return absolute path or LiveData item
     */

    private String applyTemplate(String templTagPath, String itemName)
    {
        // Worked case: plc "PLC1", object "Oven", item "Temp" and template "<PLC>.<OBJECT>.<ITEM>"
        // give "PLC1.Oven.<ITEM>" after the first two steps and "PLC1.Oven.Temp" at the end.
        // String.replace swaps every occurrence of a placeholder.
        String absPath = templTagPath;
        
        try {
            // <PLC> is replaced only when the path starts with it; each later placeholder is
            // replaced only when indexOf finds it after position 0.
            if (absPath.startsWith("<PLC>") && this.plc != null) {
                absPath = absPath.replace("<PLC>", plc);
            }
            
            if (absPath.indexOf("<PRODUCTION_LINE>") > 0 && this.templateProdLineValue != null) {
                absPath = absPath.replace("<PRODUCTION_LINE>", this.templateProdLineValue);
            }

            if (absPath.indexOf("<WORK_CENTER>") > 0 && this.templateWorkCenterValue != null) {
                absPath = absPath.replace("<WORK_CENTER>", this.templateWorkCenterValue);
            }
            
            if (absPath.indexOf("<OBJECT>") > 0 && this.templateObjectValue != null) {
                absPath = absPath.replace("<OBJECT>", this.templateObjectValue);
            }
            
            if (absPath.indexOf("<FUNCTION>") > 0 && this.getFunctionName().length() > 0) {
                // For an embedded function such as "Pack$3", <FUNCTION> becomes the part before
                // the first $, here "Pack"; otherwise the whole function name is used.
                if (this.isEmbeddedFunction()) {
                    absPath = absPath.replace("<FUNCTION>", this.functionName.substring(0, this.functionName.indexOf("$")));
                } else {
                    absPath = absPath.replace("<FUNCTION>", this.getFunctionName());
                }
            }

            if (absPath.indexOf("<ITEM>") > 0 && itemName != null) {
                absPath = absPath.replace("<ITEM>", itemName);
            }
            
        } catch (Exception e) {
            // Any exception during substitution, such as the one from a null function name
            // reaching the <FUNCTION> check, gives null, which the callers treat as an invalid
            // tag.
            absPath = null;
            EventLog.logException(e, this, "applyTemplate");
        }
        
        // a path with unresolved placeholders is invalid
        if (absPath != null && (absPath.indexOf("<PLC>") >= 0 ||
                absPath.indexOf("<PRODUCTION_LINE>") > 0 ||
               absPath.indexOf("<WORK_CENTER>") > 0 ||
                   absPath.indexOf("<OBJECT>") > 0 ||
               absPath.indexOf("<FUNCTION>") > 0 ||
                 absPath.indexOf("<ITEM>") > 0))
        {
            // The final check uses the same position rules as the replacements: <PLC> anywhere, or
            // another placeholder after position 0, makes the result null. For example, with plc
            // null the path "<PLC>.X" stays unresolved and is rejected.
            absPath = null;
            EventLog.writeError("Function " + this.functionName + 
                               ": Cannot translate " + templTagPath);
        }
        
        return absPath;
    }

    /**
     * Set the Read/Write TagSet Name. Once it's set, it overrides the
     * configured setting 
     * 
     * @param tagSetName custom LDTagSet name
     * @throws Exception if specified tag set does not exist
     */
    void  setReadWriteTagSet(String tagSetName, String threadName) throws Exception
    {
        // Validates before storing: a missing definition or an unknown tag set name throws and
        // leaves the previous name in place. The new name takes effect on the next setupRWMap run;
        // tags already recorded stay unchanged.
        LDTagSetDefinition ltd = this.getReadWriteTagSetDefinition();
        if (ltd == null)
            throw new Exception("Function " + this.functionName +
                                " does not have an LDTagSetDefinition configured");

        LDTagSet ts = ltd.getTagSetByName(tagSetName);
        if (ts == null)
            throw new Exception("LDTagSetDefinition " + ltd.getName() +
                                " does not have LDTagSet named " + tagSetName);
        else {
            this.readWriteTagSetName = tagSetName;
        }
    }
    
    /**
     * Set a HashMap of input values on the active FSASMessageReceiverActivity23 steps of the AS.
     * 
     * @param hmMsgPayload
     * @return {@code true} if the operation is a success, {@code false} if operation fails.
     */
    public boolean setASMessageReceiverInputs(HashMap<String, Object> hmMsgPayload)
    {
        boolean bSuccess = false;
        
        // Error state 10 gives false and delivers nothing; so does a container running a different
        // activity set, further below.
        if (this.asContainer.getState() == 10) {
            return bSuccess;
        }
        
        // The payload is read by fixed keys; a missing key passes null to the matching receiver
        // input.
        String SOURCE_FO_CLASS_NAME = (String)hmMsgPayload.get("SOURCE_FO_CLASS_NAME");
        String SOURCE_FO_NAME = (String)hmMsgPayload.get("SOURCE_FO_NAME");
        String SOURCE_FUNCTION_NAME = (String)hmMsgPayload.get("SOURCE_FUNCTION_NAME");
        String SOURCE_AS_NAME = (String)hmMsgPayload.get("SOURCE_AS_NAME");
        HashMap<String, Object> hmContent = (HashMap<String, Object>)hmMsgPayload.get("AS_MESSAGE_CONTENT");
        
        ActivitySet asTarget = this.activitySet;
        ActivitySet asSrc = this.asContainer.getActivitySet();
        if (asSrc.getKey() == asTarget.getKey()) {
            RuntimeActivitySet rAS = this.asContainer.getRuntimeActivitySet();
            // Loop through all those activities 
            Vector vActiveSteps = rAS.getActiveSteps();
            ActivitySetStep step = null;
            for (int i=0; i<vActiveSteps.size(); i++) {
                step = ((RuntimeActivitySetStep)vActiveSteps.get(i)).getActivitySetStep();
                String className = step.getActivityClassName();
                // Every active step whose activity class is FSASMessageReceiverActivity23 receives
                // the same five inputs. The result becomes true once any step accepts all five,
                // and a step whose setInputItem throws is logged without undoing an earlier
                // success.
                if (FSASMessageReceiverActivity23.class.getName().equals(className)) {
                    // Set the input items to the FSASMessageReceiverActivity23
                    IActivity activity = step.getRefActivity();
                    try {
                        activity.setInputItem("SOURCE_FO_CLASS_NAME", SOURCE_FO_CLASS_NAME);
                        activity.setInputItem("SOURCE_FO_NAME", SOURCE_FO_NAME);
                        activity.setInputItem("SOURCE_FUNCTION_NAME", SOURCE_FUNCTION_NAME);
                        activity.setInputItem("SOURCE_AS_NAME", SOURCE_AS_NAME);
                        activity.setInputItem("AS_MESSAGE_CONTENT", hmContent);
                        
                        bSuccess = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        EventLog.logException(e, this, "setASMessageReceiverInputs");
                    }
                }
            }
        }
        
        return bSuccess;
    }
    
    
    /**
     * Applies changed LiveData values to the Activity Set, either directly or
     * through the given macro function.
     */
    synchronized void onLiveDataChange(HashMap<String, TagData> changedItems, RuntimeFoundationFunction macroFunctionIn)
    {
        if (asContainer == null) 
        {
            // A change batch can arrive before setAsContainer has run; it is then logged with a
            // stack dump and dropped.
            EventLog.writeError("Function " + functionName +
                                "::onLiveDataChange arrived " + "early on start-up");
            Thread.dumpStack();
            return;
        }
        
        // The whole batch is applied inside one beginUpdate/endUpdate pair on the container. Each
        // path has its own try, so a failing tag is logged without stopping the rest or skipping
        // endUpdate.
        asContainer.beginUpdate();
        
        for (Iterator<String> it = changedItems.keySet().iterator(); it.hasNext();)
        {
            try {
                String absPath = it.next();
                TagData d = changedItems.get(absPath);
                // Without a macro function, the path is resolved in this function's own trigger
                // map. With one, the path must be in the macro function's trigger map, and the
                // value goes into nested activity sets through setVariableValue with fromLiveData
                // true.
                if (macroFunctionIn == null)
                    liveDataChanged(absPath, d);
                else {
                    TagInfo tiMacro = macroFunctionIn.getTriggerTagInfoByAbsTagPath(absPath);
                    if (tiMacro != null)
                        liveDataChangedOnMacro(tiMacro, d);
                    else
                        EventLog.Write("Macro Function " + macroFunctionIn.getFunctionName() +
                                       " does not contain tag " + absPath);
                }
            } catch (Exception e) {
                EventLog.logException(e, this, "onLiveDataChange");
            }
        }
        
        asContainer.endUpdate();
    }
    
    private void liveDataChanged(String absPath, TagData d)
    {
        // Looks up the trigger map by exact path; a path not recorded as a trigger is only logged.
        // The value and time are stored on the map entry even when setVariableValue returns false,
        // because its result is not checked.
        TagInfo ti = this.trigger_absTagPath_TagInfo_Map.get(absPath);
        if (ti != null) {
            String asVar = ti.asVariableName;
            EventLog.Write(this.functionName + "::onLiveDataChange var " + asVar);
            try {
                Object o = d.getValue();
                setVariableValue(asVar, o, false);
                ti.value = o;
                ti.lastChangedByLiveData = new Date();
            } catch (Exception e) {
                EventLog.writeError(e.getClass().getName() + " " + this.getFunctionName(),
                                    this, "onLiveDataChange (" + asVar + ")");
            }
        } else {
            EventLog.Write( this.getFunctionName() +
                           " trigger_absTagPath_TagInfo_Map does not contain " + absPath);
        }
    }

    private void liveDataChangedOnMacro(TagInfo ti, TagData d)
    {
        // ti comes from the macro function's getTriggerTagInfoByAbsTagPath; its asVariableName
        // names the variable searched for in the nested activity sets.
        if (ti != null) {
            String asVar = ti.asVariableName;
            EventLog.Write(this.functionName + "::onMacroLiveDataChange var " + asVar);
            try {
                Object o = d.getValue();
                setVariableValue(asVar, o, true);
                ti.value = o;
                ti.lastChangedByLiveData = new Date();
            } catch (Exception e) {
                EventLog.writeError(e.getClass().getName() + " " + this.getFunctionName(),
                                    this, "onMacroLiveDataChange (" + asVar + ")");
            }
        }
    }
    

    // An embedded function has a $ ID in its name
    boolean isEmbeddedFunction()
    {
        // True only when a $ appears after the first character: "Pack$3" is embedded, while "$3",
        // "Pack" and a null name are not.
        return this.functionName == null ? false : (this.functionName.indexOf("$") > 0);
    }

    /**
     * 
     * @return
     */
    boolean getEventGroupState()
    {
        // Returns false when the group has not been created yet, the same as for an inactive
        // group.
        if (this.triggerGroup != null)
            return this.triggerGroup.isActive();
        return false;
    }
    
    /**
     * 
     * @return
     */
    boolean getRWGroupState()
    {
        // Returns false when the read/write group does not exist yet, as well as when it is
        // inactive.
        if (this.rwGroup != null)
            return this.rwGroup.isActive();
        return false;
    }
    
    /**
     * 
     * @return text listing of the map entries
     */
    String printTagInfoMap(HashMap<String, TagInfo> tm)
    {
        StringBuffer sb = new StringBuffer();
        
        // Each entry becomes a CRLF-and-tab line in the form "path==TagInfo text"; a null value
        // prints as ERRORNOUS DATA, and a null or empty map gives an empty string. Order follows
        // HashMap iteration.
        if (tm != null && tm.size() > 0) {
            TagInfo ti = null;
            
            for (Iterator<String> it = tm.keySet().iterator(); it.hasNext();)
            {
                String s = it.next();
                ti = tm.get(s);
                if (ti != null)
                    sb.append("\r\n\t" + s + "==" + ti.toString());
                else
                    sb.append("\r\n\t ERRORNOUS DATA");
            }
        }
        
        return sb.toString();
    }
    

    /**
     * Only has a single shot run. There's nothing persistent for this thread.
     */
    class ItemsRemovalThread extends Thread
    {
        /**
         * Volatile so that removeAllItemFromRWGroup, running on another thread, sees the finished
         * state and may start a new thread.
         */
        private volatile boolean done;
        
        ItemsRemovalThread()
        {
            // The thread name is the function name plus _ItemsRemovalThread, for example
            // Pack_ItemsRemovalThread.
            super(functionName + "_ItemsRemovalThread");
        }
        
        @Override
        public void run()
        {
            // wait until all OPC groups sync are done
            while (asyncOpertionInProgress) {
                try {
                    Thread.sleep(100L);
                } catch (Exception e) {}
            }

            // Removes every item while holding the group's monitor; a failed removal is logged and
            // the loop goes on. done is set only after the loop has finished.
            synchronized (rwGroup) { 
                LiveDataItems ldItems = rwGroup.getItems();
                LiveDataItem[] items = ldItems.getItems();
                if (items != null) {
                    for (int i=0; i<items.length; i++) {
                        try {
                            ldItems.removeItem(items[i]);
                        } catch (Exception e) {
                            EventLog.logException(e, this, "removeAllItems");
                        }
                    }
                }
            }
            done = true;
        }
    }
}
