/*
 * Shared constants for the foundation runtime: configuration property keys together with their
 * default values, names of live data groups and their numeric indices, names of activity variables
 * and parameters, event and data set keys, and support levels. Almost every member is a literal,
 * so values are fixed at compile time. The one exception is SHARED_FOUNDATION_SERVER_XML, which is
 * built when the class initializes from a directory returned by CommonLogManager. Several
 * different constants deliberately share the same string value, so lookups through any of them
 * reach the same key.
 */
package com.talvaria.af.common;

import com.allevia.common.logging.CommonLogManager;

import java.io.File;

/**
 * All members are public static final, so other classes read them without creating an instance.
 */
public class Constants
{
	//Global Constants
	public static final String FS_ACTIVITY_BASE_NAME			= "FS20Activity";
	/**
	 * A single-character marker string; this file does not show how it is used.
	 */
	public static final String SUFFIX							= "@";
	public static final String DOLLAR_SIGN						= "$";
	/**
	 * FOEditorSupport uses this to join a class name and an object name into one property string,
	 * "className;objectName", and later splits that string on the first occurrence.
	 */
	public static final String DELEMITER						= ";";
	public static final String TARGET							= "target";
	public static final String DYNAMIC_LDGROUP					= "dynamicLiveDataGroups";
	public static final String FORCE_READ_ON_BAD_DATA			= "forceReadOnBadQualityData";
	public static final String FORCE_READ_AFTER_SECONDS			= "forceReadAfterNumberOfSeconds";
	public static final String USE_LIVEDATA						= "useLiveData";	
	/**
	 * This is the default for the FORCE_READ_AFTER_SECONDS key, meaning 5 seconds when the key is
	 * absent.
	 */
	public static final int FORCE_READ_AFTER_SECONDS_DEFAULT_VALUE = 5;
    
	public static final String FORCE_READ_TIME_OUT					= "forceReadTimeoutMilliSeconds";
	/**
	 * This is the default for FORCE_READ_TIME_OUT, measured in milliseconds as the key name says:
	 * 1000 ms, that is, 1 second.
	 */
	public static final long FORCE_READ_TIME_OUT_DEFAULT_VALUE	= 1000;
	
	public static final String DATA_CHANGED_SET_ALL_OR_NONE		= "dataChangedSetAllOrNone";
	
	public static final String FUNCTION_MESSAGE_LENGTH			= "functionMessageLength";
	public static final String FUNCTION_MESSAGE_CACHE_SIZE		= "functionMessageCacheSize";
	public static final String FUNCTION_HISTORICAL_CACHE_SIZE	= "functionHistoricalCacheSize";
	/**
	 * These three defaults pair with the three keys above in the same order: message length 100,
	 * message cache size 100 and historical cache size 500.
	 */
	public static final int FUNCTION_MESSAGE_LENGTH_DEFAULT_VALUE = 100;
	public static final int FUNCTION_MESSAGE_CACHE_SIZE_DEFAULT_VALUE = 100;
	public static final int FUNCTION_HISTORICAL_CACHE_SIZE_DEFAULT_VALUE = 500;
	
	public static final String FOUNDATION_SERVER_XML 			= "FoundationServer.xml"; 
	/**
	 * This value is evaluated once, during static initialization of Constants. If getDefaultDir()
	 * throws, class initialization fails and every later use of Constants fails with it.
	 * File.separator keeps the path valid on each platform.
	 */
	public static final String SHARED_FOUNDATION_SERVER_XML		= CommonLogManager.getDefaultDir() + File.separator + FOUNDATION_SERVER_XML;
	
	public static final String LIVE_DATA_USER_NAME    			= "liveDataUserName";
	/**
	 * These are property key names only, not credentials; the actual values are looked up
	 * elsewhere under these keys.
	 */
	public static final String LIVE_DATA_PASSWORD     			= "liveDataPassword";
	
	//Grouping areas
	public static final String COMMON_AREA						= "COMMON_AREA";
	
	//Group names
	public static final String RW_GROUP							= "RW"; //Read/Write group name;
	/**
	 * The group name strings line up with the indices further down: RW=0, TG=1, PP=2, RP=3, MP=4.
	 */
	public static final String TRIGGER_GROUP					= "TG"; //Trigger group name;
	public static final String PP_GROUP							= "PP"; //Process Page group name;
	public static final String RP_GROUP							= "RP"; //Report Page group name;
	public static final String MP_GROUP							= "MP"; //Modal Page group name;
	
	public static final String TRUE								= "true";
	/**
	 * This has the same value as TRUE, so comparing against either one gives the same result.
	 */
	public static final String RESET_TRUE						= "true";
	public static final String RESET_FALSE						= "false";	
	public static final String NATIVE_TYPE						= "NATIVE";
	public static final String GROUP_INDEX						= "GROUP_INDEX";
	
	/**
	 * A default rate given without a unit; it differs from the 1000 and 100 millisecond timeout
	 * defaults.
	 */
	public static final int DEFAULT_RATE						= 250;
	
	/**
	 * The indices run from 0 to 6 without gaps. Indices 5 and 6 (SFC) have no matching short group
	 * name string in this class.
	 */
	public static final int RW_GROUP_INDEX						= 0;
	public static final int TG_GROUP_INDEX						= 1;
	public static final int PP_GROUP_INDEX						= 2;
	public static final int RP_GROUP_INDEX						= 3;
	public static final int MP_GROUP_INDEX						= 4;
	public static final int SFC_EVENT_GROUP_INDEX				= 5;
	public static final int SFC_EPARAM_GROUP_INDEX				= 6;
	
	//FoundationSupports
	public static final String CARRIER_SUPPORT					= "FS_CARRIER_SUPPORT";
	public static final String EQUIPMENT_SUPPORT				= "FS_EQUIPMENT_SUPPORT";
	public static final String PROD_LINE_SUPPORT				= "FS_PRODUCTION_LINE_SUPPORT";
	public static final String WORK_CENTER_SUPPORT				= "FS_WORK_CENTER_SUPPORT";

	public static final String UDA_FOUNDATION_OBJECT			= "FS_FOUNDATION_OBJECT";

	public static final String VERSION							= "2.0";

	//Activity Service variable names
	public static final String AS_VAR_FOUNDATION_OBJECT			= "foundationObject";
	/**
	 * AS_VAR_FOUNDATION_SERVER, AS_VAR_OPERATION_PROVIDER and OPERATON_PROVIDER all equal
	 * "operationProvider", so they name the same variable.
	 */
	public static final String AS_VAR_FUNCTION_NAME				= "functionName";
	public static final String AS_VAR_FOUNDATION_SERVER			= "operationProvider";
	public static final String AS_VAR_FOUNDATION_MSG_DS_LIST_NAME = "foundationMsgDsList";
	public static final String AS_VAR_FOUNDATION_MSG_GROUP_NAME	= "foundationMsgGroupName";
	public static final String AS_VAR_OPERATION_PROVIDER		= "operationProvider";

    //LiveData Activity Input Parameter names
	public static final String UPDATE_RATE						= "updateRate";
	public static final String LD_GROUP_INDEX					= "groupIndex";
	public static final String LD_APPLICATION_NAME				= "applicationName";
	public static final String LD_READ_ACTIVITY_TAG_DEFINITIONS = "tagDefinitions";
	/**
	 * This has the same value as LD_WRITE_ACTIVITY_TIMEOUT, so read and write activities share one
	 * timeout parameter name.
	 */
	public static final String LD_READ_ACTIVITY_TIMEOUT			= "milliSecondsTimeout";

	//LiveData Read Activity Output Parameter names
	public static final String LD_READ_ACTIVITY_RESULT			= "readResult";

	//LiveData Write Activity Input Parameter names
	public static final String LD_WRITE_ACTIVITY_TAGINFO_LIST	= "tagInfoArrayList";
	public static final String LD_WRITE_ACTIVITY_TIMEOUT		= "milliSecondsTimeout";
	public static final String LD_WRITE_ACTIVITY_INSPECT_RESULT	= "inspectResult";
	
	//LiveData Write Activity Output Parameter names
	public static final String LD_WRITE_ACTIVITY_RESULT			= "writeResult";
	
	public static final String AS_RUNTIME_MESSAGE				= "asRuntimeMessage";
	public static final String FS20_MSG_ACTIVITY_BASENAME		= "FS20MessageActivity";

	//JGroup settings
	public static final String JGROUP_CLUSTER_NAME				= "jgroupClusterName";
	/**
	 * The value is just "configURL", with no jgroup prefix, unlike the cluster name key above it.
	 */
	public static final String JGROUP_CONFIG_URL				= "configURL";
	public static final String JGROUP_CONFIG_DS_LIST			= "jgroupConfigDsList";
	public static final String BROADCAST_AS_STEP_CHANGED_EVT	= "broadcastASStepChangedEvent";
	public static final String BROADCAST_LIVEDATA_CHANGED_EVT	= "broadcastLiveDataChangedEvent";
	
	//Variable names and pre-defined keys for broadcast events
	public static final String BROADCASTED_LDCHANGE_EVT_FO_NAME	= "BROADCASTED_LDCHANGE_EVT_FO_NAME";
	public static final String BROADCASTED_LDCHANGE_EVT_HASHMAP	= "BROADCASTED_LDCHANGE_EVT_HASHMAP";
	
	public static final String SECONDS_WAIT_FOR_MSG_SERVER		= "secWaitForMsgServer";
	
	/**
	 * The value is "FO" even though the constant name describes a database key.
	 */
	public static final String FO_DB_KEY_EVT_KEY				= "FO";
	public static final String FO_CLASS_NAME_EVT_KEY			= "FO_CLASS_NAME";
	public static final String FUNCTION_NAME_EVT_KEY			= "FUNCTION_NAME";
	public static final String CLIENT_NAME_EVT_KEY				= "CLIENT_NAME";
	public static final String CLIENT_ADDRESS_EVT_KEY			= "CLIENT_ADDRESS";
	public static final String SERVER_ADDRESS_EVT_KEY			= "SERVER_ADDRESS";
	/**
	 * This value ends in an underscore, unlike the other event keys around it.
	 */
	public static final String AS_STEP_EVT_DEFINITION_EVT_KEY	= "ON_AS_STEP_";
	public static final String AS_NAME							= "AS_NAME";
	public static final String AS_STEP_NAME						= "AS_STEP_NAME";
	public static final String KEYED_CLASS_NAME_KEYED_NAME		= "KEYED_CLASS_NAME_KEYED_NAME";

	public static final String READ_LDTAGDEFINITION_LIST		= "READ_LDTAGDEFINITION_LIST";
	public static final String RW_TAG_INFO_ARRAY				= "RW_TAG_INFO_ARRAY";
	public static final String READ_RESULT_TAG_INFOS			= "READ_RESULT_TAG_INFOS";
	public static final String READ_TIME_OUT					= "READ_TIME_OUT";
	/**
	 * Constants.FUNCTION_NAME, FUNCTION_NAME_EVT_KEY, RT_AS_UDA_FUNCTION_NAME and
	 * ATDefinitionHelper.FUNCTION_NAME all hold "FUNCTION_NAME".
	 */
	public static final String FUNCTION_NAME					= "FUNCTION_NAME";
	public static final String APPLICATION_NAME					= "APPLICATION_NAME";
	public static final String WRITE_TAG_INFO_LIST				= "WRITE_TAG_INFO_LIST";
	public static final String WRITE_TIME_OUT					= "WRITE_TIME_OUT";

	//DataSet related pre-defined table and column names
	public static final String REQUEST_ID						= "REQUEST_ID";	
	public static final String AS_MESSAGE_RECEIVER_EVENT		= "asMessageReceived";
	public static final String AS_MESSAGE_CONTENT				= "AS_MESSAGE_CONTENT";
	public static final String OPERATION						= "OPERATION";
	public static final String SET_CONTEXT_VARIABLE				= "SET_CONTEXT_VARIABLE";
	public static final String SOURCE_FO_CLASS_NAME				= "SOURCE_FO_CLASS_NAME";
	public static final String SOURCE_FO_NAME					= "SOURCE_FO_NAME";
	public static final String SOURCE_FUNCTION_NAME				= "SOURCE_FUNCTION_NAME";
	public static final String SOURCE_AS_NAME					= "SOURCE_AS_NAME";
	
	public static final String TARGET_FO_CLASS_NAME				= "TARGET_FO_CLASS_NAME";
	public static final String TARGET_FO_NAME					= "TARGET_FO_NAME";
	public static final String TARGET_FUNCTION_NAME				= "TARGET_FUNCTION_NAME";
	public static final String TRIGGER_TAGINFO_ARRAY			= "TRIGGER_TAGINFO_ARRAY";
	public static final String APPLICATION_TAGINFO_ARRAY		= "APPLICATION_TAGINFO_ARRAY";
	public static final String SET_AS_VAR_NAME_VALUE_HASHMAP	= "SET_AS_VAR_NAME_VALUE_HASHMAP";
	public static final String CUSTOM_MESSAGE_CONTENT			= "CUSTOM_MESSAGE_CONTENT";
	
	/**
	 * The value is "AS_NAME_LIST", not a hash-related name, so look it up by its value.
	 */
	public static final String FUNCTION_HASH_NAME_LIST			= "AS_NAME_LIST";
	public static final String RT_AS_UDA_FO_KEY					= "FO_KEY";
	public static final String RT_AS_UDA_FUNCTION_NAME			= "FUNCTION_NAME";
	
	//Command list for messages
	public static final String SUPPORT_FOUNDATION_SERVER		= "supportFoundationServer";
	public static final String SUPPORT_NAMED_UDA				= "supportNamedUDA";
	public static final String SUPPORT_PARAMATER				= "supportParameter";
		
	//Support level definitions
	public static final int LIB_LEVEL							= 0;
	public static final int GROUP_LEVEL							= 1;
	public static final int TEMPLATE_LEVEL						= 2;
	public static final int SUPPORT_LEVEL						= 3;
	
	/**
	 * A default of 100, in milliseconds as the name states; this is shorter than
	 * FORCE_READ_TIME_OUT_DEFAULT_VALUE.
	 */
	public static final long DEFAULT_MILLI_SECOND_TIMEOUT		= 100;

	public static final String GET_REQUEST_TIME_OUT				= "GET_REQUEST_TIME_OUT";	
	public static final String SET_REQUEST_TIME_OUT				= "SET_REQUEST_TIME_OUT";
	public static final String OPERATON_PROVIDER				= "operationProvider";
	/**
	 * A fallback group name, "FOUNDATION", used when no JGROUP_CLUSTER_NAME value is supplied.
	 */
	public static final String DEFAULT_JGROUP_NAME				= "FOUNDATION";
	public static final String BROADCAST_STATUS					= "BROADCAST_STATUS";
	public static final String START_PHASE_AT_BEGINING			= "startPhaseAtBegining";
}
