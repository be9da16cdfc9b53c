package com.talvaria.af.foundationclient.editor;

public interface IFOEditorsCommonViewMessages {

	/** activity messages label */
	public static final String FS_ACTIVITY_MESSAGES = "FS_ACTIVITY_MESSAGES";
	
	/** NAME GRID COLUMN LABEL */
	public static final String NAME = "NAME";
	
	/** Activitiyset name */
	public static final String ACTIVITYSET = "ACTIVITYSET";
	
	/** user label */
	public static final String OWNER_NAME = "OWNER_NAME";
	
	/** level label */
	public static final String OWNER_LEVEL = "OWNER_LEVEL";
	
	/** Function label */
	public static final String FUNCTIONS = "FUNCTIONS";
	
	/** Phases label */
	public static final String PHASES = "PHASES";
	
	/** connectables label */
	public static final String CONNECTABLES = "CONNECTABLES";
	
	/** work instructions label */
	public static final String WORKINSTRUCTIONS = "WORKINSTRUCTIONS";

	/** datacollections label */
	public static final String DATACOLLECTIONS = "DATACOLLECTIONS";

	/** children label */
	public static final String CHILDREN = "CHILDREN";
	
	/** parent label */
	public static final String PARENT = "PARENT";
	
	/** FO_Name label */
	public static final String FOUNDATION_NAME = "FOUNDATION_NAME";
	
	/** PLC label */
	public static final String PLC = "PLC";
	
	/** scope label */
		public static final String SCOPE = "SCOPE";
	
	/** ENABLE label */
	public static final String ENABLE = "ENABLE";

	
	/** Live Data Area label */
	public static final String LIVEDATA_AREA = "LIVEDATA_AREA";

    /** TAGSET_DEF_SYSNAME label */
    public static final String READ_WRITE_TAGSET_DEF = "READ_WRITE_TAGSET_DEF";

    /** TEMPLATE label */
    public static final String READ_WRITE_TEMPLATE = "READ_WRITE_TEMPLATE";

	/** TAGSET label */
    public static final String READ_WRITE_TAG = "READ_WRITE_TAG";

    /** WRITERATE_RATE label */
    public static final String READ_WRITE_RATE = "READ_WRITE_RATE";

    /** TAGSET_DEF_SYSNAME label */
    public static final String EVENT_TAGSET_DEF = "EVENT_TAGSET_DEF";

    /** TEMPLATE label */
    public static final String EVENT_TEMPLATE = "EVENT_TEMPLATE";

	/** TAGSET label */
    public static final String EVENT_TAG = "EVENT_TAG";

    /** POLLRATE label */
    public static final String EVENT_RATE = "EVENT_RATE";

    /** DESCRIPTION label */
    public static final String DESCRIPTION = "DESCRIPTION";
    
	/** capacity label */
    public static final String CAPACITY = "CAPACITY";

    /** priorty label */
    public static final String PRIORITY = "PRIORITY";

    /** location label */
    public static final String LOCATION = "LOCATION";

	/** category label */
    public static final String CATEGORY = "CATEGORY";

    /** runtype label */
    public static final String RUNTYPE = "RUNTYPE";

    /** fsm label */
    public static final String FSM = "FSM";
    
	/** UDAS label */
    public static final String UDAS = "UDAS";
   
	/** Parameters label */
    public static final String PARAMETERS = "PARAMETERS";

	/** Tag Sets label */
    public static final String TAG_SETS = "TAG_SETS";

	/** Engineering Parameters label */
    public static final String ENGINEERING_PARAMETERS = "ENGINEERING_PARAMETERS";

    /** TAGSET Validator label */
    public static final String TAGSET_VALIDATOR = "TAGSET_VALIDATOR";

	/** storage tracking type label **/
	public static final String CARRIER_STORAGE_TRACKING_TYPE = "CARRIER_STORAGE_TRACKING_TYPE";
	
	/** access type label */
	public static final String CARRIER_ACCESS_TYPE = "CARRIER_ACCESS_TYPE";

    /** storage type label */
    public static final String CARRIER_STORAGE_TYPE = "CARRIER_STORAGE_TYPE";

    /** TYPE label */
    public static final String TYPE = "TYPE";

    /** DEFAULT_VALUE label */
    public static final String DEFAULT_VALUE = "DEFAULT_VALUE";
 
    /** CONTAINER_CAPACITY label */
    public static final String CONTAINER_CAPACITY = "CONTAINER_CAPACITY";
 
    /** INVENTORY_CAPACITY label */
    public static final String INVENTORY_CAPACITY = "INVENTORY_CAPACITY";
 
    /** PROCESSING_CAPACITY label */
    public static final String PROCESSING_CAPACITY = "PROCESSING_CAPACITY";
    
    /** FILL_RULE label */
    public static final String FILL_RULE = "FILL_RULE";
    
    /** safety stock level label **/
	public static final String CARRIER_SAFETY_STOCK_LEVEL = "CARRIER_SAFETY_STOCK_LEVEL";
    
	/** scaling label */
	public static final String SCALE = "SCALE";
    
	/** properties label */
	public static final String PROPERTIES = "PROPERTIES";

	/** rate label */
	public static final String RATE = "RATE";

	/** scaling editor brief message label */
	public static final String SCALING_EDITOR = "SCALING_EDITOR";

	/** tagset definition description label */
	public static final String TAG_SET_DEFS = "TAG_SET_DEFS";

	/* Name of the Production Unit */ 
    public static final String PP_NAME = "PP_NAME";
    
    /* Name of the Workcenter */
    public static final String RP_NAME = "RP_NAME";
    
    /* Name of the Equipment */
    public static final String MP_NAME = "MP_NAME";
    
    /** FO_Name Tooltip label */
	public static final String FS_EDITOR_TT_FONAME = "FS_EDITOR_TT_FONAME";
	
	/** FO_Parent Tooltip label */
	public static final String FS_EDITOR_TT_PARENT = "FS_EDITOR_TT_PARENT";
	
	/** FO_Function_Grid Tooltip label */
	public static final String FS_EDITOR_TT_FUNCTION_GRID = "FS_EDITOR_TT_FUNCTION_GRID";

	/** FO_TSD_Grid Tooltip label */
	public static final String FS_EDITOR_TT_TSD_GRID = "FS_EDITOR_TT_TSD_GRID";

	/** FO_Tagset_Defintion Tooltip label */
	public static final String FS_EDITOR_TT_TAGSET_DEFINITION = "FS_EDITOR_TT_TAGSET_DEFINITION";
	
    /** FO_Tagset_Defintion Control Checkbox Tooltip label */
	public static final String FS_EDITOR_TT_TAGSET_DEF_DISABLE = "FS_EDITOR_TT_TAGSET_DEF_DISABLE";
	   
	/** FO_Tagset_Control SystemName Tooltip label */
	public static final String FS_EDITOR_TT_TAGSET_SYSTEM_NAME = "FS_EDITOR_TT_TAGSET_SYSTEM_NAME";
	
	/** FO_LiveDataArea Tooltip label */
	public static final String FS_EDITOR_TT_LDAREA = "FS_EDITOR_TT_LDAREA";
	
	/** FO_Tagset_Template Tooltip label */
    public static final String FS_EDITOR_TT_TEMPLATE = "FS_EDITOR_TT_TEMPLATE";
    
	/** FO_Childrens Tooltip label */
	public static final String FS_EDITOR_TT_CHILDREN = "FS_EDITOR_TT_CHILDREN";
	
	/** FO_Livedata Area Browsing Tooltip label */
	public static final String FS_EDITOR_TT_LDAREA_BROWSER = "FS_EDITOR_TT_LDAREA_BROWSER";
 	
	/** FO_Activitiyset Button Tooltip label */
	public static final String FS_EDITOR_TT_ACTIVITYSET = "FS_EDITOR_TT_ACTIVITYSET";
	
	/** FO_Function Delete Tooltip label */
	public static final String FS_EDITOR_TT_DELETE_FUNCTION = "FS_EDITOR_TT_DELETE_FUNCTION";
	
	/** FO_TSD Reset Tooltip label */
	public static final String FS_EDITOR_TT_RESET_TSD= "FS_EDITOR_TT_RESET_TSD";
	
	/** FO_TSD Disable Tooltip label */
	public static final String FS_EDITOR_TT_TAGSET_CONTROL_DISABLE = "FS_EDITOR_TT_TAGSET_CONTROL_DISABLE";
	
	/** FO_TSDeletion Tooltip label */
	public static final String FS_EDITOR_TT_DELETE = "FS_EDITOR_TT_DELETE";
	
	/** FO_Category Tooltip label */
	public static final String FS_EDITOR_TT_CATEGORY = "FS_EDITOR_TT_CATEGORY";
	
	/** FO_Description Tooltip label */
	public static final String FS_EDITOR_TT_DESCRIPTION = "FS_EDITOR_TT_DESCRIPTION";
	
	/** FO_PLC Tooltip label */
	public static final String FS_EDITOR_TT_PLC= "FS_EDITOR_TT_PLC";
	
	/** FO_Read/Write Rate Tooltip label */
	public static final String FS_EDITOR_TT_RWRATE= "FS_EDITOR_TT_RWRATE";
	
	/** FO_Event Rate Tooltip label */
	public static final String FS_EDITOR_TT_EVENTRATE= "FS_EDITOR_TT_EVENTRATE";
	
	/** FO_Rate Tooltip label */
	public static final String FS_EDITOR_TT_RATE= "FS_EDITOR_TT_RATE";

	/** FO_RWTagset Tooltip label */
	public static final String FS_EDITOR_TT_RWTAGSET = "FS_EDITOR_TT_RWTAGSET";
	
	/** FO_EventTagset Tooltip label */
	public static final String FS_EDITOR_TT_EVENTTAGSET = "FS_EDITOR_TT_EVENTTAGSET";
	   
	/** FO_Tagset Tooltip label */
	public static final String FS_EDITOR_TT_TAGSET = "FS_EDITOR_TT_TAGSET";
     
	/** FO_CarrierName Tooltip label */
	public static final String FS_EDITOR_TT_CARRIER_NAME = "FS_EDITOR_TT_CARRIER_NAME";
	
	/** FO_Capacity Tooltip label */
	public static final String FS_EDITOR_TT_CAPACITY = "FS_EDITOR_TT_CAPACITY";
	  
	/** FO_EquipName Tooltip label */
	public static final String FS_EDITOR_TT_EQUIPMENT_NAME = "FS_EDITOR_TT_EQUIPMENT_NAME";
	
	/** FO_Priority Tooltip label */
	public static final String FS_EDITOR_TT_PRIORITY = "FS_EDITOR_TT_PRIORITY";
	  
	/** FO_ProdLineName Tooltip label */
	public static final String FS_EDITOR_TT_PRODLINE_NAME = "FS_EDITOR_TT_PRODLINE_NAME";
	
	/** FO_Location Tooltip label */
	public static final String FS_EDITOR_TT_LOCATION = "FS_EDITOR_TT_LOCATION";
	 
	/** FO_Runtype Tooltip label */
	public static final String FS_EDITOR_TT_RUNTYPE = "FS_EDITOR_TT_RUNTYPE";
	
	/** FO_FSM Tooltip label */
	public static final String FS_EDITOR_TT_FSM = "FS_EDITOR_TT_FSM";
	
	/** FO_WorkcenterName Tooltip label */
	public static final String FS_EDITOR_TT_WORKCENTER_NAME = "FS_EDITOR_TT_WORKCENTER_NAME";
	   
	/** FO_StorageUnitName Tooltip label */
	public static final String FS_EDITOR_TT_STORAGEUNIT_NAME = "FS_EDITOR_TT_STORAGEUNIT_NAME";
	
	/** FO_StorageZoneName Tooltip label */
	public static final String FS_EDITOR_TT_STORAGEZONE_NAME = "FS_EDITOR_TT_STORAGEZONE_NAME";
	
	/** FO_STORAGE_TRACKING_TYPE Label ToolTip label */
	public static final String FS_EDITOR_STORAGE_TRACKING_TYPE_TT = "FS_EDITOR_STORAGE_TRACKING_TYPE_TT";
	
	/** FO_ACCESS_TYPE Label ToolTip label */
	public static final String FS_EDITOR_ACCESS_TYPE_TT = "FS_EDITOR_ACCESS_TYPE_TT";

	/** FO_TYPE Label ToolTip label */
	public static final String FS_EDITOR_TT_TYPE = "FS_EDITOR_TT_TYPE";
	
	/** FO_CONTAINER_CAPACITY Label ToolTip label */
	public static final String FS_EDITOR_TT_CONTAINER_CAPACITY = "FS_EDITOR_TT_CONTAINER_CAPACITY";
	
	/** FO_INVENTORY_CAPACITY Label ToolTip label */
	public static final String FS_EDITOR_TT_INVENTORY_CAPACITY = "FS_EDITOR_TT_INVENTORY_CAPACITY";
	
	/** FO_PROCESSING_CAPACITY Label ToolTip label */
	public static final String FS_EDITOR_TT_PROCESSING_CAPACITY = "FS_EDITOR_TT_PROCESSING_CAPACITY";
	
	/** FO_FILL_RULE Label ToolTip label */
	public static final String FS_EDITOR_TT_FILL_RULE = "FS_EDITOR_TT_FILL_RULE";
	
	/** FO_SAFETY_STOCK_LEVEL Label ToolTip label */
	public static final String FS_EDITOR_CARRIER_SAFETY_STOCK_LEVEL_TT = "FS_EDITOR_CARRIER_SAFETY_STOCK_LEVEL_TT";
	
	/** FO_NAME Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_NAME = "FS_EDITOR_TT_FUNCTION_NAME";
	
	/** FO_FUNCTION_LDAREA Label Tooltip label */
	public static final String FS_EDITOR_TT_FUNCTION_LDAREA = "FS_EDITOR_TT_FUNCTION_LDAREA";
	   
	/** FO_FUNCTION Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTIONCKBOX  = "FS_EDITOR_TT_FUNCTIONCKBOX";
	
	/** FO_FUNCTIONCKBOX2 Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTIONCKBOX2  = "FS_EDITOR_TT_FUNCTIONCKBOX2";
	

	/** FO_FUNCTION PLC Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_PLC = "FS_EDITOR_TT_FUNCTION_PLC";
	 
	/** FO_FUNCTION RWTSD Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_RWTSD = "FS_EDITOR_TT_FUNCTION_RWTSD";
	  
	/** FO_FUNCTION EVENTTSD Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_EVENTTSD = "FS_EDITOR_TT_FUNCTION_EVENTTSD";
	
	/** FO_FUNCTION TSD Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_TSD = "FS_EDITOR_TT_FUNCTION_TSD";
	
	/** FO_FUNCTION SCOPE Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_SCOPE = "FS_EDITOR_TT_FUNCTION_SCOPE";
	
	/** FO_FUNCTION OWNER Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_OWNER = "FS_EDITOR_TT_FUNCTION_OWNER";
	
	/** FO_FUNCTION_LEVEL Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_LEVEL = "FS_EDITOR_TT_FUNCTION_LEVEL";
	
	/** FO_FUNCTION RWTEMPLATE Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_RWTEMPLATE = "FS_EDITOR_TT_FUNCTION_RWTEMPLATE";
	  
	/** FO_FUNCTION EVENTTEMPLATE Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_EVENTTEMPLATE = "FS_EDITOR_TT_FUNCTION_EVENTTEMPLATE";
	
	/** FO_FUNCTION TEMPLATE Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_TEMPLATE = "FS_EDITOR_TT_FUNCTION_TEMPLATE";
	   
	/** FO_FUNCTION RWRATE Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_RWRATE = "FS_EDITOR_TT_FUNCTION_RWRATE";
	
	/** FO_FUNCTION EVENTRATE Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_EVENTRATE = "FS_EDITOR_TT_FUNCTION_EVENTRATE";
	 
	/** FO_FUNCTION RATE Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_RATE = "FS_EDITOR_TT_FUNCTION_RATE";
	   
	/** FO_FUNCTION RWTAGSET Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_RWTAGSET = "FS_EDITOR_TT_FUNCTION_RWTAGSET";
	  
	/** FO_FUNCTION EVENTTAGSET Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_EVENTTAGSET = "FS_EDITOR_TT_FUNCTION_EVENTTAGSET";
	   
	/** FO_FUNCTION TAGSET Label ToolTip label */
	public static final String FS_EDITOR_TT_FUNCTION_TAGSET = "FS_EDITOR_TT_FUNCTION_TAGSET";
	
	/** SYSTEM NAME label */
	 public static final String SYS_NAME = "SYS_NAME";  

	 /** TAG SET DEFINITION label */
	 public static final String TAG_SET_DEF = "TAG_SET_DEF";  
	
	 /** TAG SET label */
	 public static final String TAG_SET = "TAG_SET";

	 /** TAG DEFINITION label */
	 public static final String TAG_DEFINITION = "TAG_DEFINITION";
	 
	/** GROUP RATE label */
	public static final String GROUP_RATE = "GROUP_RATE";  

	/** DYNAMIC GROUP label */
	public static final String DYNAMIC_GROUP = "DYNAMIC_GROUP";  
	  
	/** TEMPLATE label */
	public static final String TEMPLATE = "TEMPLATE";
	  
	/** RESET label */
	public static final String RESET = "RESET";
	
	/** PATH label */
	public static final String PATH = "PATH";
	
	// Tagset control monitoring editor Display Label in Read Tab 
    
	/** READ label */
	public static final String READ = "READ";
    
	/** TAG_NAME label */
	public static final String TAG_NAME = "TAG_NAME";
	 
	/** ABS_PATH label */
	public static final String ABS_PATH = "ABS_PATH";
	   
	/** TAG_VALUE label */
	public static final String TAG_VALUE = "TAG_VALUE";
	 
	/** TAG_QUALITY label */
	public static final String TAG_QUALITY = "TAG_QUALITY";
	  
	/** TAG_GOOD_QUALITY label */
	public static final String TAG_GOOD_QUALITY = "TAG_GOOD_QUALITY";
	 
	/** TAG_BAD_QUALITY label */
	public static final String TAG_BAD_QUALITY = "TAG_BAD_QUALITY";
       
	/** FIFO label */
	public static final String CARRIER_ACCESS_TYPE_FIFO = "CARRIER_ACCESS_TYPE_FIFO";
	
	/** LIFO label */
	public static final String CARRIER_ACCESS_TYPE_LIFO = "CARRIER_ACCESS_TYPE_LIFO";
	
	/** RANDOM label */
	public static final String CARRIER_ACCESS_TYPE_RANDOM = "CARRIER_ACCESS_TYPE_RANDOM";

	/** BATCH label */
	public static final String CARRIER_STORAGE_TYPE_BATCH = "CARRIER_STORAGE_TYPE_BATCH";
	
	/** SUBLOT label */
	public static final String CARRIER_STORAGE_TYPE_SUBLOT = "CARRIER_STORAGE_TYPE_SUBLOT";
	
	/** MATERIAL label */
	public static final String CARRIER_STORAGE_TYPE_MATERIAL = "CARRIER_STORAGE_TYPE_MATERIAL";

    /** FO_LDAREA_NOT_CONNECTED label */
    public static final String FS_LDAREA_NOT_CONNECTED_TT = "FS_LDAREA_NOT_CONNECTED_TT";

    /** FO_LDAREA_DIFFERENT_USER label */
    public static final String FS_LDAREA_DIFFERENT_USER_TT = "FS_LDAREA_DIFFERENT_USER_TT";

    /** FO_LDAREA_COULD_NOT_LOGIN label */
    public static final String FS_LDAREA_COULD_NOT_LOGIN_TT = "FS_LDAREA_COULD_NOT_LOGIN_TT";

    /** FO_LDAREA_EXPORT_CREDENTIALS label */
    public static final String FS_LDAREA_EXPORT_CREDENTIALS_TT = "FS_LDAREA_EXPORT_CREDENTIALS_TT";

    /** FO_LDAREA_LOGIN label */
    public static final String FS_LDAREA_LOGIN_FT = "FS_LDAREA_LOGIN_FT";

    /** FO_LDAREA_CREATE_CREDENTIALS label */
    public static final String FS_LDAREA_CREATE_FT_CREDENTIALS = "FS_LDAREA_CREATE_FT_CREDENTIALS";

    /** FO_LDAREA_SUCCESSFUL_CREDENTIALS label */
    public static final String FS_LDAREA_SUCCESSFUL_CREDENTIALS = "FS_LDAREA_SUCCESSFUL_CREDENTIALS";

    /** FO_LDAREA_LDAREA_CREDENTIALS label */
    public static final String FS_LDAREA_LDAREA_CREDENTIALS = "FS_LDAREA_LDAREA_CREDENTIALS";

    /** FO_LDAREA_INVALID_NAME label */
    public static final String FS_LDAREA_INVALID_NAME = "FS_LDAREA_INVALID_NAME";

    /** FO_LDAREA_ENTER_NAME label */
    public static final String FS_LDAREA_ENTER_NAME = "FS_LDAREA_ENTER_NAME";

    /** FO_LDAREA_INVALID_PWD label */
    public static final String FS_LDAREA_INVALID_PWD = "FS_LDAREA_INVALID_PWD";

    /** FO_LDAREA_ENTER_PWD label */
    public static final String FS_LDAREA_ENTER_PWD = "FS_LDAREA_ENTER_PWD";

    /** FO_LDAREA_INVALID_PWD_SAMESTRING label */
    public static final String FS_LDAREA_INVALID_PWD_SAMESTRING = "FS_LDAREA_INVALID_PWD_SAMESTRING";
    
	/** FO_FO_TYPE label */
    public static final String FS_FO_TYPE = "FS_FO_TYPE"; 

	/** FO_FO_CONTAINER_CAPACITY label */
    public static final String FS_FO_CONTAINER_CAPACITY = "FS_FO_CONTAINER_CAPACITY"; 

	/** FO_FO_FILL_RULE label */
    public static final String FS_FO_FILL_RULE = "FS_FO_FILL_RULE"; 
    
    /** FO_FO_FILL_RULE_EXACT label */
    public static final String EXACT = "EXACT";
    
    /** FO_FO_FILL_RULE_UPTO label */
    public static final String UPTO = "UPTO";
    
    /** FO_FO_FILL_RULE_MORE_THAN label */
    public static final String MORE_THAN = "MORE_THAN";
    
    /** FO_FO_FILL_RULE_ANY label */
    public static final String ANY = "ANY";
    
    /** FO_FO_TYPE_NORMAL label */
    public static final String NORMAL = "NORMAL";
    
    /** FO_FO_TYPE_CONTAINER label */
    public static final String CONTAINER = "CONTAINER";
        
}
