/*
 * Holds the English display wording for the common foundation-object editor views as string
 * constants. Short field labels come first, then longer help sentences, then choice texts for
 * carrier access and storage types, and last the texts for logging in and exporting credentials.
 * Every value is a literal or a join of literals, so each field is a compile-time constant that
 * Java copies into any class that reads it. A changed value therefore reaches those classes only
 * after they are recompiled. Nothing here holds state or runs code, and no field depends on
 * another.
 */
package com.talvaria.af.foundationclient.editor;

/**
 * Interface fields are implicitly public, static and final, so the modifiers repeated on each line
 * change nothing. A class that implements this interface can use the names unqualified, while any
 * other class reads them as IFOEditorsCommonViewMessagesDefault.NAME.
 */
public interface IFOEditorsCommonViewMessagesDefault
{

    /**
     * The short labels run from here down to the two quality texts. Most are title-case words, and
     * a few carry a unit in parentheses, like the rate labels below.
     */
    public final static String DEFAULT_FS_EDITOR_NAME = "Name";
    public final static String DEFAULT_FS_EDITOR_ACTIVITYSET = "Activity Set";
    public final static String DEFAULT_FS_EDITOR_OWNER_NAME = "Owner Name";
    public final static String DEFAULT_FS_EDITOR_OWNER_LEVEL = "Owner Level";
    /**
     * Functions, Phases, Connectables, Work Instructions, Data Collection, Children and Parent
     * read as names of sections or lists, not single values. This separates them from the field
     * labels around them.
     */
    public final static String DEFAULT_FS_EDITOR_FUNCTIONS = "Functions";
    public final static String DEFAULT_FS_EDITOR_PHASES = "Phases";
    public final static String DEFAULT_FS_EDITOR_CONNECTABLES = "Connectables";
    public final static String DEFAULT_FS_EDITOR_WORKINSTRUCTIONS = "Work Instructions";
    public final static String DEFAULT_FS_EDITOR_DATACOLLECTIONS = "Data Collection";
    public final static String DEFAULT_FS_EDITOR_CHILDREN = "Children";
    public final static String DEFAULT_FS_EDITOR_PARENT = "Parent";
    public final static String DEFAULT_FS_EDITOR_FOUNDATION_NAME = "Foundation Name";
    public final static String DEFAULT_FS_EDITOR_PLC = "PLC";
    public final static String DEFAULT_FS_EDITOR_SCOPE = "Scope";
    public final static String DEFAULT_FS_EDITOR_ENABLE = "Enable";
    public final static String DEFAULT_FS_EDITOR_LIVEDATA_AREA = "LiveData Area";
    /**
     * The four R/W labels starting here have four Event counterparts right after them, in the same
     * order: TagSet Definition, Template, Tag, Rate.
     */
    public final static String DEFAULT_FS_EDITOR_READ_WRITE_TAGSET_DEF = "R/W TagSet Definition";
    public final static String DEFAULT_FS_EDITOR_READ_WRITE_TEMPLATE = "R/W Template";
    public final static String DEFAULT_FS_EDITOR_READ_WRITE_TAG = "R/W Tag";
    /**
     * The unit is part of the text itself, so the label shows milliseconds whatever unit the
     * control behind it really uses. The same holds for 'Rate (msec)' and 'Group Rate (msec)'
     * further down.
     */
    public final static String DEFAULT_FS_EDITOR_READ_WRITE_RATE = "R/W Rate (msec)";
    public final static String DEFAULT_FS_EDITOR_EVENT_TAGSET_DEF = "Event TagSet Definition";
    public final static String DEFAULT_FS_EDITOR_EVENT_TEMPLATE = "Event Template";
    public final static String DEFAULT_FS_EDITOR_EVENT_TAG = "Event Tag";
    public final static String DEFAULT_FS_EDITOR_EVENT_RATE = "Event Rate";
    public final static String DEFAULT_FS_EDITOR_DESCRIPTION = "Description";
    public final static String DEFAULT_FS_EDITOR_CAPACITY = "Capacity";
    public final static String DEFAULT_FS_EDITOR_PRIORITY = "Priority";
    public final static String DEFAULT_FS_EDITOR_LOCATION = "Location";
    public final static String DEFAULT_FS_EDITOR_CATEGORY = "Category";
    public final static String DEFAULT_FS_EDITOR_RUNTYPE = "Run Type";
    public final static String DEFAULT_FS_EDITOR_FSM = "Flexible State Model";
    public final static String DEFAULT_FS_EDITOR_UDAS = "UDAs";
    public final static String DEFAULT_FS_EDITOR_PARAMETERS = "Parameters";
    public final static String DEFAULT_FS_EDITOR_TAG_SETS = "TagSets";
    public final static String DEFAULT_FS_EDITOR_ENGINEERING_PARAMETERS = "Engineering Parameters";
    public final static String DEFAULT_FS_EDITOR_TAGSET_VALIDATOR = "TagSet Validator";
    /**
     * The carrier and storage-unit labels come in three pairs. The tracking-type pair and the
     * storage-type pair have identical text, while the access-type pair differs ('Layered Access
     * Type' for carriers, 'Access Type' for storage units).
     */
    public final static String DEFAULT_FS_EDITOR_CARRIER_STORAGE_TRACKING_TYPE = "Storage Tracking Type";
    public final static String DEFAULT_FS_EDITOR_CARRIER_ACCESS_TYPE = "Layered Access Type";
    public final static String DEFAULT_FS_EDITOR_CARRIER_STORAGE_TYPE = "Storage Type";
    /**
     * Equal string constants are interned, so this value and the carrier tracking-type value are
     * the same String object. No comparison, by equals or by ==, can tell which constant supplied
     * it.
     */
    public final static String DEFAULT_FS_EDITOR_SU_STORAGE_TRACKING_TYPE = "Storage Tracking Type";
    public final static String DEFAULT_FS_EDITOR_SU_ACCESS_TYPE = "Access Type";
    /**
     * Same text and same interned object as the carrier storage-type label above.
     */
    public final static String DEFAULT_FS_EDITOR_SU_STORAGE_TYPE = "Storage Type";
    public final static String DEFAULT_FS_EDITOR_TYPE = "Type";
    public final static String DEFAULT_FS_EDITOR_DEFAULT_VALUE = "Default Value";
    public final static String DEFAULT_FS_EDITOR_CONTAINER_CAPACITY = "Container Capacity";
    public final static String DEFAULT_FS_EDITOR_INVENTORY_CAPACITY = "Inventory Capacity";
    public final static String DEFAULT_FS_EDITOR_PROCESSING_CAPACITY = "Processing Capacity";
    public final static String DEFAULT_FS_EDITOR_FILL_RULE = "Fill Rule";
    public final static String DEFAULT_FS_EDITOR_CARRIER_SAFETY_STOCK_LEVEL = "Safety Stock Level";
    public final static String DEFAULT_FS_EDITOR_SCALE = "Scale";
    public final static String DEFAULT_FS_EDITOR_RATE = "Rate (msec)";
    /**
     * This name puts SCALING right after FS_ instead of after FS_EDITOR_, so a search for the
     * FS_EDITOR_ prefix does not find it.
     */
    public final static String DEFAULT_FS_SCALING_EDITOR = "Scaling";
    public final static String DEFAULT_FS_EDITOR_TAG_SET_DEFS = "TagSet Definitions";
    /**
     * These three parameter labels name the same three kinds that the phase help texts further
     * down cover in groups of four.
     */
    public final static String DEFAULT_FS_EDITOR_PP_NAME = "Process Parameter";
    public final static String DEFAULT_FS_EDITOR_RP_NAME = "Report Parameter";
    public final static String DEFAULT_FS_EDITOR_MP_NAME = "Material Parameter";
    public final static String DEFAULT_FS_EDITOR_SYS_NAME = "System Name";
    public final static String DEFAULT_FS_EDITOR_TAG_SET_DEF = "TagSet Definition";
    public final static String DEFAULT_FS_EDITOR_TAG_DEF = "Tag Definition";
    public final static String DEFAULT_FS_EDITOR_TAG_SET = "TagSet";
    public final static String DEFAULT_FS_EDITOR_GROUP_RATE = "Group Rate (msec)";
    public final static String DEFAULT_FS_EDITOR_DYNAMIC_GROUP = "Dynamic Group";
    public final static String DEFAULT_FS_EDITOR_TEMPLATE = "Template";
    public final static String DEFAULT_FS_EDITOR_RESET = "Reset";
    public final static String DEFAULT_FS_EDITOR_PATH = "Path";
    public final static String DEFAULT_FS_EDITOR_READ = "Read";
    public final static String DEFAULT_FS_EDITOR_TAG_NAME = "Tag Name";
    public final static String DEFAULT_FS_EDITOR_ABS_PATH = "Absolute Path";
    public final static String DEFAULT_FS_EDITOR_TAG_VALUE = "Tag Value";
    public final static String DEFAULT_FS_EDITOR_TAG_QUALITY = "Tag Quality";
    /**
     * The two quality texts are all upper case, unlike the title-case labels above, and are shown
     * exactly as written.
     */
    public final static String DEFAULT_FS_EDITOR_TAG_GOOD_QUALITY = "GOOD";
    public final static String DEFAULT_FS_EDITOR_TAG_BAD_QUALITY = "BAD";
    
    /**
     * The help texts start here. Each is a whole sentence telling the user what to select, enter,
     * press or drag. Most names mark them with TT right after FS_EDITOR_, but some put _TT at the
     * end instead, so a search for only one form finds just part of them.
     */
    public final static String DEFAULT_FS_EDITOR_TT_FONAME = "Foundation Object Name";
    public final static String DEFAULT_FS_EDITOR_TT_PARENT = "Drag 'n Drop or Double Click on a level up foundation object from SetList";
    public final static String DEFAULT_FS_EDITOR_TT_DELFUNCTION = "Press to delete a selected function";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_GRID = "Select a row to edit a function";
    /**
     * The wording says reset copies the parent's values back into the tagSet holder. If the reset
     * action changes, this text must change with it.
     */
    public final static String DEFAULT_FS_EDITOR_TT_RESET_TSD = "Press to reset tagSet holder to its parent's values";
    public final static String DEFAULT_FS_EDITOR_TT_TSD_GRID = "Select a row to edit a tagSet holder";
    /**
     * These three texts set an order of steps for tagsets. First a System Name row is picked, then
     * a definition is dropped from SetList, and only then can the other tagset fields be edited.
     * The definition itself is described as fixed at the leaf level.
     */
    public final static String DEFAULT_FS_EDITOR_TT_TAGSET_DEFINITION = "Drag 'n drop a tagset definition from SetList after selecting a System Name from table";
    public final static String DEFAULT_FS_EDITOR_TT_TAGSET_DEF_DISABLE = "The TagSet Definition cannot be changed at the leaf level";
    public final static String DEFAULT_FS_EDITOR_TT_TAGSET_CONTROL_DISABLE = "Before editing this field select a TagSet Definition from the SetList";
    public final static String DEFAULT_FS_EDITOR_TT_TAGSET_SYSTEM_NAME = "Select a row of the table to pick a System Name";
    public final static String DEFAULT_FS_EDITOR_TT_LDAREA = "Drag 'n Drop a LiveData Area from LD Browser";
    public final static String DEFAULT_FS_EDITOR_TT_TEMPLATE = "Drag 'n Drop a Template from SetList";
    public final static String DEFAULT_FS_EDITOR_TT_CHILDREN = "Select a Node to Expand Tree";
    public final static String DEFAULT_FS_EDITOR_TT_LDAREA_BROWSER = "Live Data Area Browser";
    /**
     * The two literals are joined at compile time into one constant. The space at the end of the
     * first piece is what separates 'to' from 'create'; without it the text would read 'tocreate'.
     */
    public final static String DEFAULT_FS_EDITOR_TT_ACTIVITYSET = "From SetList doubleclick or drag 'n drop an ActivitySet to " +
    		"create a new function. If a function is selected, Drag 'n Drop will change its AS";
    public final static String DEFAULT_FS_EDITOR_TT_DELETE = "Delete";
    public final static String DEFAULT_FS_EDITOR_TT_CATEGORY = "Select a Category";
    public final static String DEFAULT_FS_EDITOR_TT_DESCRIPTION = "Enter a Description for this Object";
    public final static String DEFAULT_FS_EDITOR_TT_PLC = "Enter the PLC";
    /**
     * The rate, tagset and template texts here repeat the R/W, Event and plain pattern of the
     * labels above: one text for read and write, one for event, and one without either.
     */
    public final static String DEFAULT_FS_EDITOR_TT_RWRATE = "Select a Read and Write Rate in millisec";
    public final static String DEFAULT_FS_EDITOR_TT_EVENTRATE = "Select an Event Rate in millisec";
    public final static String DEFAULT_FS_EDITOR_TT_RATE = "Select a Rate in millisec";
    public final static String DEFAULT_FS_EDITOR_TT_RWTAGSET = "Select a Read and Write Tag Set";
    public final static String DEFAULT_FS_EDITOR_TT_EVENTTAGSET = "Select an Event Tag Set";
    public final static String DEFAULT_FS_EDITOR_TT_TAGSET = "Select a Tag Set";
    public final static String DEFAULT_FS_EDITOR_TT_CARRIER_NAME = "Enter a Carrier Name";
    public final static String DEFAULT_FS_EDITOR_TT_CAPACITY = "Enter Capacity with Unit of Measure";
    public final static String DEFAULT_FS_EDITOR_TT_EQUIPMENT_NAME = "Enter an Equipment Name";
    public final static String DEFAULT_FS_EDITOR_TT_PRIORITY = "Enter a Priority";
    public final static String DEFAULT_FS_EDITOR_TT_PRODLINE_NAME = "Enter a Production Line Name";
    public final static String DEFAULT_FS_EDITOR_TT_LOCATION = "Enter a Location";
    public final static String DEFAULT_FS_EDITOR_TT_RUNTYPE = "Select the type of production";
    public final static String DEFAULT_FS_EDITOR_TT_FSM = "Select a Flexible State Model";
    public final static String DEFAULT_FS_EDITOR_TT_WORKCENTER_NAME = "Enter a WorkCenter Name";
    public final static String DEFAULT_FS_EDITOR_TT_STORAGEUNIT_NAME = "Enter a Storage Unit Name";
    public final static String DEFAULT_FS_EDITOR_TT_STORAGEZONE_NAME = "Enter a Storage Zone Name";
    /**
     * This text, the access-type one below it and the safety stock one use the _TT suffix form,
     * while the texts around them use the TT_ prefix form.
     */
    public final static String DEFAULT_FS_EDITOR_STORAGE_TRACKING_TYPE_TT = "Select the type of storage tracking";
    /**
     * This text ties the access-type choice to materials with Layered Mixing Type, which matches
     * the wording of the carrier label 'Layered Access Type'.
     */
    public final static String DEFAULT_FS_EDITOR_ACCESS_TYPE_TT = "Select the type of storage access for materials with Layered Mixing Type";
    public final static String DEFAULT_FS_EDITOR_TT_TYPE = "Select the Foundation Object Type";
    public final static String DEFAULT_FS_EDITOR_TT_CONTAINER_CAPACITY = "Enter the container capacity";
    public final static String DEFAULT_FS_EDITOR_TT_PROCESSING_CAPACITY = "Enter the processing capacity";
    public final static String DEFAULT_FS_EDITOR_TT_INVENTORY_CAPACITY = "Enter the inventory capacity";
    public final static String DEFAULT_FS_EDITOR_TT_FILL_RULE = "Select a Fill Rule for the container";
    public final static String DEFAULT_FS_EDITOR_CARRIER_SAFETY_STOCK_LEVEL_TT = "Enter the quantity for Safety Stock Level";

    /**
     * The function texts follow. Several describe fields the user only reads ('It displays ...').
     * In each template, rate and tagset trio, the first text covers read and write, the second
     * covers event, and the third covers phases as well as functions.
     */
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_NAME = "It displays the name of the function";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_LDAREA = "Drag 'n Drop a function's LiveData Area from LD Browser";
    /**
     * Two texts for the same check box: this one says what pressing it does, and the next one
     * limits it to inherited functions.
     */
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTIONCKBOX = "Press to enable or disable a function";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTIONCKBOX2 = "This button is enable only in inherited functions";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_PLC = "Enter a function's PLC";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_RWTSD = "Select a function's Read and Write Tag Set";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_EVENTTSD = "It displays the tagset definition of a function's activity set";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_TSD = "Select a function's or phase's Tag Set";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_SCOPE = "It displays a function's scope";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_OWNER = "It displays a function's owner";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_LEVEL = "It displays a function's level";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_RWTEMPLATE = "Drag 'n Drop a function's read and write template from SetList";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_EVENTTEMPLATE = "Drag 'n Drop a function's event template from SetList";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_TEMPLATE = "Drag 'n Drop a function's or phase's template from SetList";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_RWRATE = "Select a function's read and write rate in millisec";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_EVENTRATE = "Select a function's event rate in millisec";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_RATE = "Select a function's or phase's rate in millisec";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_RWTAGSET = "Select a function's read and write tagset";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_EVENTTAGSET = "Select a function's event tagset";
    public final static String DEFAULT_FS_EDITOR_TT_FUNCTION_TAGSET = "Select a function's or phase's tagset";
    
    /**
     * Three groups of four texts follow, one group each for Process, Report and Material
     * Parameter. Each group runs in the order name, rate, template, tagset, and all twelve names
     * use the _TT suffix form.
     */
    public final static String DEFAULT_FS_EDITORPP_NAME_TT = "Drag 'n Drop a phase's Process Parameter ActivitySet from SetList";
    public final static String DEFAULT_FS_EDITORPP_RATE_TT = "Select a phase's Process Parameter rate in millisec";
    public final static String DEFAULT_FS_EDITORPP_TEMPLATE_TT = "Drag 'n Drop a phase's Process Parameter template from SetList";
    public final static String DEFAULT_FS_EDITORPP_TAG_TT = "Select a phase's Process Parameter tagset";
    public final static String DEFAULT_FS_EDITORRP_NAME_TT = "Drag 'n Drop a phase's Report Parameter ActivitySet from SetList";
    public final static String DEFAULT_FS_EDITORRP_RATE_TT = "Select a phase's Report Parameter rate in millisec";
    public final static String DEFAULT_FS_EDITORRP_TEMPLATE_TT = "Drag 'n Drop a phase's Report Parameter template from SetList";
    public final static String DEFAULT_FS_EDITORRP_TAG_TT = "Select a phase's Report Parameter tagset";
    public final static String DEFAULT_FS_EDITORMP_NAME_TT = "Drag 'n Drop a phase's Material Parameter ActivitySet from SetList";
    public final static String DEFAULT_FS_EDITORMP_RATE_TT = "Select a phase's Material Parameter rate in millisec";
    public final static String DEFAULT_FS_EDITORMP_TEMPLATE_TT = "Drag 'n Drop a phase's Material Parameter template from SetList";
    public final static String DEFAULT_FS_EDITORMP_TAG_TT = "Select a phase's Material Parameter tagset";
    
    /**
     * These are choice texts: three access orders and four storage levels. They are plain display
     * words, and nothing in this interface maps them to codes or numbers.
     */
    public final static String DEFAULT_CARRIER_ACCESS_TYPE_FIFO = "First In First Out";
    public final static String DEFAULT_CARRIER_ACCESS_TYPE_LIFO = "Last In First Out";
    public final static String DEFAULT_CARRIER_ACCESS_TYPE_RANDOM = "Random";
    public final static String DEFAULT_CARRIER_STORAGE_TYPE_LOT = "Lot";
    public final static String DEFAULT_CARRIER_STORAGE_TYPE_BATCH = "Batch";
    public final static String DEFAULT_CARRIER_STORAGE_TYPE_SUBLOT = "Sublot";
    public final static String DEFAULT_CARRIER_STORAGE_TYPE_MATERIAL = "Material";
    
    /**
     * The texts for the LiveData area login and for exporting credentials follow: connection
     * status lines, login and export prompts, a success notice, a title and the checks on name and
     * password.
     */
    public final static String DEFAULT_FS_LDAREA_NOT_CONNECTED_TT = "Not Connected to Factory Talk Directory";
    public final static String DEFAULT_FS_LDAREA_DIFFERENT_USER_TT = "Login in as a Different User to Factory Talk Directory";
    public final static String DEFAULT_FS_LDAREA_COULD_NOT_LOGIN_TT = "Could Not Log In. Check If You Entered a Correct Name and Password.";
    public final static String DEFAULT_FS_LDAREA_EXPORT_CREDENTIALS_TT = "Export User's Credentials to Be Used in LD Area's Context.";
    public final static String DEFAULT_FS_LDAREA_LOGIN_FT = "Log Into FT Directory";
    public final static String DEFAULT_FS_LDAREA_CREATE_FT_CREDENTIALS = "Generate FT Credential File";
    public final static String DEFAULT_FS_LDAREA_SUCCESSFUL_CREDENTIALS = "Your Credentials Have Been Successfully Exported";
    public final static String DEFAULT_FS_LDAREA_LDAREA_CREDENTIALS = "LDArea Credentials";
    /**
     * Each field check comes as a pair of an 'Invalid ...' text and an 'Enter ...' prompt. The
     * password has two failure texts: one for a missing value and one for two entries that do not
     * match.
     */
    public final static String DEFAULT_FS_LDAREA_INVALID_NAME = "Invalid User Name";
    public final static String DEFAULT_FS_LDAREA_ENTER_NAME = "Enter a Valid User Name";
    public final static String DEFAULT_FS_LDAREA_INVALID_PWD = "Invalid Password - Both strings must not null";
    public final static String DEFAULT_FS_LDAREA_ENTER_PWD = "Enter Valid Password";
    public final static String DEFAULT_FS_LDAREA_INVALID_PWD_SAMESTRING = "Invalid Password - Both strings  must be the same";



}
