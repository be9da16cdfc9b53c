package com.talvaria.af.common;

import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTag;
import com.allevia.compatibility.client.LDTagSet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundationserver.TagInfo;
import com.talvaria.livedata.FTException;
import com.talvaria.livedata.FTLDItem;
import com.talvaria.livedata.ItemData;
import com.talvaria.livedata.LiveData;
import com.talvaria.livedata.LiveDataGroup;
import com.talvaria.livedata.LiveDataItem;
import com.talvaria.livedata.LiveDataItems;
import com.talvaria.livedata.LiveDataServer;
import com.talvaria.livedata.TagData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/*
 *  Provides general util methods to validate Tag Sets 
 */
public class TagSetValidationUtil 
{
    /**
     * One LiveData instance is shared by all callers, and servers added here stay registered on
     * it.
     */
    private static LiveData _ld = new LiveData();

    /*
     * Returns the live data server for the given area, adding and starting it
     * if it is not registered yet.
     */

    public static LiveDataServer addServer(String serverName) throws Exception
    {
        String msg = null;
        LiveDataServer server = null;
        
        try
        {
                // A null or blank name is rejected before any lookup.
                if (serverName == null || serverName.trim().length() <= 0)
                        throw new Exception("Live Data Area provided is incorrect");
    
                try
                {
                    server = _ld.getServer(serverName);
                }
                catch (Exception e)
                {
                    throw e;
                }
                // start is called only when a server was newly added. An already registered server
                // is returned as is.
                if (server == null)
                {
                    server = _ld.addServer(serverName);
                    _ld.start();
                }
        }
        catch (Exception e)
        {
            msg = "Live Data Server cannot be started.Please update your LiveDataCredentials";
            throw e;
        }
        return server;
    }

    public static LiveDataGroup createTriggerAndRwGroup(LiveDataServer server, String name) throws Exception
    {
        // The group is created under the given name and left inactive.
        LiveDataGroup liveDataGroup = server.getGroups().addGroup(name);

        // the new group is kept inactive
        liveDataGroup.setActive(false);
        return liveDataGroup;
    }

    /*
     * Adds the tags of the named tag set as inactive items to the live data group
     * and returns their TagInfo keyed by the resolved item path.
     *
     * @param afObject
     *                  AF object that is associated with the tagSet definition
     * @param lDTagSetDef
     *                  Used to get either the absolute path of a tag
     *                  or to build up a fully qualified path from the template
     * @param liveDataGroup
     *              The tag group from live data
     * @param tagSetName
     *              The name of the tag set to translate
     * @param workspace
     *              path used for tags without a tag path
     * @param workspaceKey
     *              tags without a tag path are skipped when this is empty
     * @param plcName
     *              replaces <PLC> in the tag path template
     * @param foundationFunction
     *              its name replaces <FUNCTION>; null leaves that placeholder unchanged
     */
    public static HashMap<String,TagInfo> translateTags(AbstractFoundationObject afObject, LDTagSetDefinition lDTagSetDef, LiveDataGroup liveDataGroup, String tagSetName, String workspace, String workspaceKey, String plcName, FoundationFunction foundationFunction) throws FTException
    {
        LDTagSet tset = null;
        LiveDataItems liveDataTags = null;
        // When no tag set has this name, tset is null and an empty map is returned.
        tset = lDTagSetDef.getTagSetByName(tagSetName);
        
        String productionLine = null;
        String workCenter = null;
        Keyed keyedObject = afObject.getKeyedObject();
        // A ProductionLine supplies only the line name. A WorkCenter supplies its own name and its
        // line's name. Equipment supplies both from its parents. Missing parents leave the value
        // null, and the matching placeholder is then left unreplaced.
        if (keyedObject instanceof ProductionLine)
        {
                productionLine = ((ProductionLine) keyedObject).getName();
        }
        if (keyedObject instanceof WorkCenter)
        {
                workCenter = ((WorkCenter) keyedObject).getName();
                productionLine = (((WorkCenter) keyedObject).getProductionLine()) != null ? ((WorkCenter) keyedObject).getProductionLine().getName() : null;
        }
        else if (keyedObject instanceof Equipment)
        {
                Equipment eqObj = (Equipment) keyedObject;
                productionLine = (eqObj.getProductionLine()) != null ? eqObj.getProductionLine().getName() : null;
                workCenter = (eqObj.getWorkCenter()) != null ? eqObj.getWorkCenter().getName() : null;
        }

        HashMap<String,TagInfo> tagsInfoList = new HashMap<String,TagInfo>();
        if (tset != null)
        {
            Vector v = tset.getTags();
            for (int i = 0; i < v.size(); i++)
            {
                    LDTag ktag = (LDTag) v.get(i);
                    
                    String itemName = null;
                    String absPath = ktag.getTagPath();

                    // A tag without a path falls back to workspace, but only when workspaceKey is
                    // non-blank. Otherwise the tag is skipped and does not appear in the map.
                    if (absPath == null || (absPath != null && absPath.trim().length() == 0))
                    {
                            // fall back to the workspace path
                            if (workspaceKey == null || (workspaceKey != null && workspaceKey.trim().length() == 0))
                                    continue;
                            else
                                    absPath = workspace;
                    }
                    
                    String nameToUse = ktag.getName();
                    // A placeholder counts only when found after position 0, except <PLC>, which
                    // counts at any position, including a leading one.
                    if (absPath.indexOf("<PLC>") >= 0 || absPath.indexOf("<PRODUCTION_LINE>") > 0 || absPath.indexOf("<WORK_CENTER>") > 0 || absPath.indexOf("<OBJECT>") > 0 || absPath.indexOf("<FUNCTION>") > 0 || absPath.indexOf("<ITEM>") > 0)
                    {
                            String dispName = afObject.getFoundationName();
                            itemName = applyTemplate(absPath, nameToUse, plcName,
                                    dispName, productionLine, workCenter, foundationFunction != null ? foundationFunction.toString() : "");
	                    EventLog.Write(absPath+ " resolved to absolute path"+itemName);
                    }
                    else
                            itemName = absPath; // Full path is already there

                    // A null result from applyTemplate or a blank path skips the tag.
                    if (itemName != null && (itemName != null && itemName.trim().length() != 0))
                    {
                            liveDataTags = liveDataGroup.getItems();

                            // An item is added to the group at most once per path. If two tags
                            // resolve to the same path, the later tag's TagInfo replaces the
                            // earlier one in the map.
                            if (isItemExisting(liveDataTags.getItems(), itemName) == false)
                            {
                                LiveDataItem newTagItem = liveDataTags.addItem(itemName);
                                newTagItem.setActive(false);
                                newTagItem.setType("NATIVE");
                            }
                                             
                            // The map is keyed by the resolved path, which processResult matches
                            // against the FTLDItem name returned by the read.
                            tagsInfoList.put(itemName, new TagInfo(ktag.getName(), itemName, null, ktag
                                    .getDataType()));
                    }
            }
        }
        return tagsInfoList;
    }

    /*
     *  Private method is resolving the abs path from the template to the full path
     * 	itemName replaces <ITEM>
     *	plcName replaces <PLC> at the start of the template
     *  objectName replaces <OBJECT>
     *	productionLine replaces <PRODUCTION_LINE>
     *	workcellName replaces <WORK_CENTER>
     *	functionName replaces <FUNCTION>, cut at the first '$'
     *  Returns null if the replacement fails.
     */
    public static String applyTemplate(String template, String itemName, String plcName,
                    String objectName, String productionLine, String workcellName, String functionName)
    {
        String result = template;
        try
        {
            // <PLC> is replaced only when the template starts with it and plcName is non-blank.
            // replace then replaces every occurrence.
            if(result.startsWith("<PLC>"))
                            if (plcName != null && plcName.trim().length() > 0)
                                    result = result.replace("<PLC>", plcName);
    
                    // Replacements run in this order, and each works on the previous result. For
                    // example, an objectName containing "<ITEM>" would itself be replaced in the
                    // last step.
                    if (result.indexOf("<PRODUCTION_LINE>") > 0)
                            if (productionLine != null)
                                    result = result.replace("<PRODUCTION_LINE>", productionLine);
    
                    if (result.indexOf("<WORK_CENTER>") > 0)
                            if (workcellName != null)
                                    result = result.replace("<WORK_CENTER>", workcellName);
    
                    if (result.indexOf("<OBJECT>") > 0)
                            if (objectName != null)
                                    result = result.replace("<OBJECT>", objectName);
    
                    if (result.indexOf("<FUNCTION>") > 0)
                            if (functionName.length() > 0)
                            {
                                    if (isEmbeddedFunction(functionName))
                                    {
                                            // For example, "Fill$2" becomes "Fill".
                                            // isEmbeddedFunction guarantees '$' is past index 0,
                                            // so the cut is never empty.
                                            result = result.replace("<FUNCTION>", functionName.substring(0,
                                                            functionName.indexOf("$")));
                                    }
                                    else
                                    {
                                            result = result.replace("<FUNCTION>", functionName);
                                    }
                            }
    
                    if (result.indexOf("<ITEM>") > 0)
                            if (itemName != null)
                                    result = result.replace("<ITEM>", itemName);
        }   
        catch (Exception e)
        {
        	// Any failure is logged and yields null, which translateTags treats as "skip this
        	// tag".
        	result = null;
            EventLog.logException(e, TagSetValidationUtil.class, "applyTemplate");
        }
            return result;
    }

    private static boolean isEmbeddedFunction(String functionName)
    {
            if (functionName == null)
                    return false;

            // True only when '$' appears after the first character. "$abc" gives false.
            return functionName.indexOf("$") > 0 ? true : false;
    }

    private static boolean isItemExisting(LiveDataItem[] items, String beingAdded)
    {
            boolean exist = false;
            // Exact, case-sensitive name match with a linear scan per call.
            for (int i = 0; i < items.length; i++)
            {
                    if (beingAdded.equals(items[i].getName()))
                    {
                            exist = true;
                            break;
                    }
            }
            return exist;
    }

    	/*
    	 * iterate all tags in the group synchronously
		 * @param HashMapofTagInfo : TagInfo keyed by item path, as built by translateTags
		 * @param ldGroup: the live data group to read
    	 */
    public static ArrayList<TagInfo>  readLiveDataTags(HashMap<String,TagInfo> HashMapofTagInfo, LiveDataGroup ldGroup) throws Exception
    {
        LiveDataItems ldItems = ldGroup.getItems();
        LiveDataItem[] tags = ldItems.getItems();

        // A group with no items throws, with the group name in the message.
        if (tags != null && tags.length > 0)
        {
            ItemData[] rawResults = null;
            // Results are read by index against tags, so result i must belong to tags[i].
            rawResults = ldGroup.syncRead(2, tags);

            HashMap<FTLDItem,TagData> rawResultHashMap = new HashMap<FTLDItem,TagData>();
            for (int i = 0; i < rawResults.length; ++i)
            {
                    FTLDItem key = tags[i].getFTLDItem();
                    TagData value = rawResults[i].getData();

                    // A result whose item has no FTLDItem is logged and dropped.
                    if (key != null)
                            rawResultHashMap.put(key, value);
                    else
                            EventLog.Write("Synchronous read result contains null FTLDItem");
            }

            return processResult(rawResultHashMap, HashMapofTagInfo);
        }
        else
                throw new Exception(ldGroup.getName() + " does not contain any item");
    }

    /*
     * sets the TagInfo values from the raw live data results
     */

    public static ArrayList<TagInfo> processResult(HashMap<FTLDItem, TagData> rawResultHashMap,
                    HashMap<String,TagInfo> HashMapofTagInfo)
    {
        ArrayList<TagInfo> arrayOfTagInfo = new ArrayList<TagInfo>();

        // Output order follows HashMap iteration, not tag order.
        Iterator fTLDItemIterator = rawResultHashMap.keySet().iterator();
        while (fTLDItemIterator.hasNext())
        {
            FTLDItem item = (FTLDItem)fTLDItemIterator.next();

            if (item == null)
                continue;
            // Key now is fullPath
            String key = item.getName();

            Object mustBeTagData = null;
            TagInfo tagInfo = HashMapofTagInfo.get(key);
            // A name with no TagInfo is logged and left out of the returned list.
            if (tagInfo != null)
            {
                mustBeTagData = rawResultHashMap.get(item);

                Object result = null;
                if (mustBeTagData != null && mustBeTagData instanceof TagData)
                {
                    TagData tagData = (TagData) mustBeTagData;
                    if (tagData.hasError())
                    {
                        // The error is recorded, but value and quality are still read below.
                        tagInfo.ftException = tagData.getError();
                    }

                    try
                    {
                        // single character values of data type 9 are cast to Boolean
                        if (9 == tagInfo.dataType)
                        {
                            // If reading or converting throws, the error is logged, value and
                            // quality stay as they were, and the TagInfo is still returned.
                            Object tempObj = tagData.getValue();
                            if (tempObj != null && tempObj.toString().length() == 1)
                                result = Helper.castType(Boolean.class, tempObj);
                            else
                                result = tagData.getValue();
                        }
                        else
                            result = tagData.getValue();

                        tagInfo.value = result;
                        tagInfo.quality = tagData.getQuality();
                    }
                    catch (Exception e)
                    {
                        EventLog.writeError(e.getMessage());
                    }
                }
                else
                {
                    // In all three cases the TagInfo is still added to the list. Null data sets
                    // value to null, an Exception is stored as ftException, and any other type is
                    // only logged.
                    if(mustBeTagData == null)
                    {
                        tagInfo.value = mustBeTagData;
                    }
                    else if (mustBeTagData instanceof Exception)
                        tagInfo.ftException = (Exception) mustBeTagData;
                    else
                        EventLog.writeError("processRawResultHashMap mustBeTagData "
                                 + mustBeTagData.getClass().getName());
                }

                // add to the list of the tags
                arrayOfTagInfo.add(tagInfo);
            }
            else
                EventLog.writeError("Cannot translate result for " + key);
        }
        return arrayOfTagInfo;
    }

}
