/*
 * Holds the literal strings the program uses as XML tag names, map and event keys, rule-definition
 * keys and UI labels, plus one int default. The class has no methods or state. Every field is a
 * static final String or int literal, so Java copies each value into any class that reads it, and
 * a changed value only reaches those classes once they are recompiled. Several constants share one
 * value, so code that compares keys cannot tell them apart. Two values end in an underscore
 * ("ON_AS_STEP_" and "CONTEXT_VAR_NAME_"), so any text appended to them stays visibly separated.
 */
package com.talvaria.af.activity.ui.constants;

public class FS20Constants {

	// build info
	public static final String BUILD_PROPERTY_PATH = "/com/talvaria/buildnumber.properties";
	public static final String FULL_BUILD_NUMBER = "FULL_BUILD_NUMBER";
		
	// name
	public final static String FS_ACTIVITY_BASE_NAME = "FS20Activity";
	
	// symbol
	public final static String DOLLAR_SIGN = "$";
	/**
	 * A single semicolon. String.split can take it unescaped because a semicolon is not a
	 * regular-expression metacharacter.
	 */
	public final static String DELEMITER = ";";
	public final static String TARGET = "target";
	
	// file name 
	public final static String FOUNDATION_SERVER_XML = "FoundationServer.xml";

	// xml tags
	public final static String LIVE_DATA_USER_NAME = "liveDataUserName";
	/**
	 * This is the XML tag name under which a password is stored, not a password itself.
	 */
	public final static String LIVE_DATA_PASSWORD = "liveDataPassword";

	// variables
	public final static String AREA = "<AREA>";
	/**
	 * From AREA through ITEM_NAME, each value is wrapped in angle brackets, so none of them can
	 * equal a plain-word key elsewhere in this class.
	 */
	public final static String PLC = "<PLC>";
	public final static String PRODUCTION_LINE = "<PRODUCTION_LINE>";
	public final static String OBJECT = "<OBJECT>";
	public final static String FUNCTION = "<FUNCTION>";
	public final static String ITEM_NAME = "<ITEM>";
	
	// live data
	public final static String COMMON_AREA = "COMMON_AREA";
	public final static String RW_GROUP = "RW";
	public final static String TRIGGER_GROUP = "TG";
	/**
	 * These two match what Boolean.toString returns, so Boolean.parseBoolean reads RESET_TRUE as
	 * true and RESET_FALSE as false.
	 */
	public final static String RESET_TRUE = "true";
	public final static String RESET_FALSE = "false";
	public final static String NATIVE_TYPE = "NATIVE";
	/**
	 * This is the only numeric field in the class. Like the strings, it is a compile-time constant
	 * that is inlined into its callers.
	 */
	public final static int DEFAULT_RATE = 250;
	
	// foundation objects/funtion objects
	public final static String FOUNDATION_OBJECT_CATEGORY = "Foundation Object 2.0";
	public final static String UDA_FOUNDATION_OBJECT = "FS_FOUNDATION_OBJECT";
	/**
	 * Equals the "2.0" at the end of FOUNDATION_OBJECT_CATEGORY, but the two are separate
	 * literals, so editing one leaves the other unchanged.
	 */
	public final static String VERSION = "2.0";
	
	// activity step 
	public final static String AS_VAR_FOUNDATION_OBJECT = "foundationObject";
	public final static String AS_VAR_FUNCTION_NAME = "functionName";
	public final static String UPDATE_RATE = "updateRate";
	
	// AS Step Read 
	// Activity Inputs
	public final static String LD_READ_ACTIVITY_TAG_DEFINITIONS = "tagDefinitions";
	public final static String LD_READ_ACTIVITY_TIMEOUT = "secondsTimeout";
	// Activity Ouput
	public final static String LD_READ_ACTIVITY_RESULT = "readResult";
	/**
	 * "readFromCache" differs from READ_FROM_CACHE further down only in spelling and case. String
	 * equality is case-sensitive, so the two are distinct keys.
	 */
	public final static String LD_READ_FROM_CACHE = "readFromCache";
	
	// AS Step Write 
	// Activity Inputs
	public final static String LD_WRITE_ACTIVITY_DATA_MAP = "writeDataMap";
	/**
	 * Holds the same "secondsTimeout" text as LD_READ_ACTIVITY_TIMEOUT, so a string-keyed map
	 * holds only one entry for both the read timeout and the write timeout.
	 */
	public final static String LD_WRITE_ACTIVITY_TIMEOUT = "secondsTimeout";
	// Activity Ouput
	public final static String LD_WRITE_ACTIVITY_INSPECT_RESULT = "inspectResult";
	public final static String LD_WRITE_ACTIVITY_RESULT = "writeResult";
	
	// AS Message Server Debugger
	public final static String AS_RUNTIME_MESSAGE = "asRuntimeMessage";
	public final static String FS20_MSG_ACTIVITY_BASENAME = "FS20MessageActivity";
	
	 // used by jgroup
	public final static String JGROUP_CLUSTER_NAME = "jgroupClusterName";
	public static final String JGROUP_CONFIG_URL = "configURL";
	public static final String JGROUP_CONFIG_DS_LIST = "configDsList";
	// broadcast
	public static final String BROADCAST_AS_STEP_CHANGED_EVT = "broadcastASStepChangedEvent";
	public static final String BROADCAST_LIVEDATA_CHANGED_EVT = "broadcastLiveDataChangedEvent";
	public static final String BROADCASTED_LDCHANGE_EVT_FO_NAME= "BROADCASTED_LDCHANGE_EVT_FO_NAME";
	/**
	 * Like the line above, the value spells out the constant's own name.
	 */
	public static final String BROADCASTED_LDCHANGE_EVT_HASHMAP= "BROADCASTED_LDCHANGE_EVT_HASHMAP";
	
	public static final String	SECONDS_WAIT_FOR_MSG_SERVER = "secWaitForMsgServer";
	
	//Constant in FO_Event
	public final static String FO_DB_KEY_EVT_KEY = "FO";
	public final static String FO_CLASS_NAME_EVT_KEY = "FO_CLASS_NAME";
	/**
	 * Holds the same "FUNCTION_NAME" text as FUNCTION_NAME and RT_AS_UDA_FUNCTION_NAME, so all
	 * three refer to one entry in any string-keyed event or map.
	 */
	public final static String FUNCTION_NAME_EVT_KEY = "FUNCTION_NAME";
	public final static String CLIENT_NAME_EVT_KEY = "CLIENT_NAME";
	public final static String CLIENT_ADDRESS_EVT_KEY = "CLIENT_ADDRESS";
	public final static String SERVER_ADDRESS_EVT_KEY = "SERVER_ADDRESS";

	// FS20 AS Step RuleDefintion Filtering Key
	public final static String AS_STEP_EVT_DEFINITION_EVT_KEY = "ON_AS_STEP_";
	public final static String AS_NAME = "AS_NAME";
	public final static String AS_STEP_NAME = "AS_STEP_NAME";
	
	// AT Rule Action Constants
	public final static String KEYED_CLASS_NAME_KEYED_NAME = "KEYED_CLASS_NAME_KEYED_NAME";
	
	// Read UDA Rule Action
	public final static String READ_LDTAGDEFINITION_LIST = "READ_LDTAGDEFINITION_LIST";
	// Activity Inputs
	public final static String RW_TAG_INFO_ARRAY = "RW_TAG_INFO_ARRAY";
	// Activity Ouput
	public final static String READ_RESULT_TAG_INFOS = "READ_RESULT_TAG_INFOS";
	public final static String READ_FROM_CACHE = "READ_FROM_CACHE";
	public final static String READ_TIME_OUT = "READ_TIME_OUT";
	public final static String FUNCTION_NAME = "FUNCTION_NAME";
	
	// Write UDA Rule Action
	public final static String WRITE_TAG_INFO_LIST = "WRITE_TAG_INFO_LIST";
	/**
	 * Unlike the shared "secondsTimeout" key, READ_TIME_OUT and WRITE_TIME_OUT have different
	 * values, so both can sit in the same map.
	 */
	public final static String WRITE_TIME_OUT = "WRITE_TIME_OUT";
	
	// request id
	public final static String REQUEST_ID = "REQUEST_ID";
	
	// used for message server
	public final static String AS_MESSAGE_RECEIVER_EVENT = "asMessageReceived";
	public final static String AS_MESSAGE_CONTENT = "AS_MESSAGE_CONTENT";
	
	//RuleDefinition Constant
	public final static String CONTEXT_VAR_NAME = "CONTEXT_VAR_NAME_";
	public final static String SOURCE_FO_CLASS_NAME = "SOURCE_FO_CLASS_NAME";
	public final static String SOURCE_FO_NAME = "SOURCE_FO_NAME";
	public final static String SOURCE_AS_NAME = "SOURCE_AS_NAME";
	public final static String TARGET_FO_CLASS_NAME ="TARGET_FO_CLASS_NAME";
	public final static String TARGET_FO_NAME = "TARGET_FO_NAME";
	public final static String TARGET_FUNCTION_NAME = "TARGET_FUNCTION_NAME";
	public final static String TRIGGER_TAGINFO_ARRAY = "TRIGGER_TAGINFO_ARRAY";
	public final static String SET_AS_VAR_NAME_VALUE_HASHMAP= "SET_AS_VAR_NAME_VALUE_HASHMAP";
	/**
	 * The value is "AS_NAME_LIST", not the constant's name, so code that matches on the text must
	 * use that spelling.
	 */
	public final static String FUNCTION_HASH_NAME_LIST= "AS_NAME_LIST";
	/**
	 * "FO_KEY" is a different key from FO_DB_KEY_EVT_KEY, whose value is "FO".
	 */
	public final static String RT_AS_UDA_FO_KEY= "FO_KEY";
	public final static String RT_AS_UDA_FUNCTION_NAME= "FUNCTION_NAME";
	
	/**
	 * Individual ProductUse UDA Suppport.
	 */
	public static final String SUPPORT_FOUNDATION_SERVER = "supportFoundationServer";
	public static final String SUPPORT_NAMED_UDA = "supportNamedUDA";
	public static final String SUPPORT_PARAMATER = "supportParameter";

	/**
	 * Self register ui 
	 */
	public static final String UDF1_FORM_NAME = "UDF1 Tab Form Name";
	/**
	 * Unlike the other keys, these UDF values are readable phrases that contain spaces.
	 */
	public static final String UDF1_MSGID_TEXT = "UDF1 Tab MSG ID Text";
	public static final String UDF2_FORM_NAME = "UDF2 Tab Form Name";
	public static final String UDF2_MSGID_TEXT = "UDF2 Tab MSG ID Text";
	public static final String UDF3_FORM_NAME = "UDF3 Tab Form Name";
	public static final String UDF3_MSGID_TEXT = "UDF3 Tab MSG ID Text";
	
	// application
	public final static String APPLICATION_NAME = "ApplicationName";
	public final static String CUSTOMER_APPLICATION = "Customer_Application";	
		
}
