/*
 * Holds the string keys that the task group editor looks up in a message pack. Most constants come
 * in pairs: a plain key such as TASKGROUP_NAME and a TASKGROUP_TT_ partner such as
 * TASKGROUP_TT_NAME. Lookups use the string values, not the constant names. Apart from the pack id
 * and two column keys, each value equals its constant's name.
 */
package com.talvaria.af.taskgroupeditor;

/**
 * <p>Title: Task group editor Resource Interface</p>
 * <p>Description: Access to Task Group Editor Resource Maps;
 * this interface represents the constant message ids used by the task group editor.</p>
 *  */

public interface ITaskGroupEditorMessages {

    /**
     * Holds the same string as ITaskMessageID.TASK_MESSAGE, so both interfaces name one pack id;
     * changing only one value would point the editors at different packs.
     */
    public static final String TASKGROUP_MESSAGE = "CPG_Messages";

    public static final String TASK_COLUMN_ORDER = "TASK_COLUMN_ORDER";
    /**
     * The string value TASK_COLUMN_CLASSNAME, not the constant's name, is the key that must exist
     * in the pack for this column.
     */
    public static final String TASK_COLUMN_TASKNAME = "TASK_COLUMN_CLASSNAME";
    public static final String TASK_COLUMN_SHORTDESCRIPTION = "TASK_COLUMN_SHORTDESCRIPTION";
    /**
     * This constant resolves to the key TASK_COLUMN_TOOLTIP; renaming the constant leaves the
     * lookup unchanged, while editing the string changes which pack entry is used.
     */
    public static final String TASK_COLUMN_TASKTYPE = "TASK_COLUMN_TOOLTIP";

    /**
     * Only the TASKGROUP_TT_ form of this delete key is defined here; there is no plain
     * TASKGROUP_DELETE counterpart.
     */
    public static final String TASKGROUP_TT_DELETE = "TASKGROUP_TT_DELETE";

    public static final String TASKGROUP_TT_BASIC_CONFIGURATION_PAGE =
            "TASKGROUP_TT_BASIC_CONFIGURATION_PAGE";
    public static final String TASKGROUP_NAME = "TASKGROUP_NAME";
    public static final String TASKGROUP_TT_NAME = "TASKGROUP_TT_NAME";
    public static final String TASKGROUP_CATEGORY = "TASKGROUP_CATEGORY";
    public static final String TASKGROUP_TT_CATEGORY = "TASKGROUP_TT_CATEGORY";
    public static final String TASKGROUP_SHORT_DESCRIPTION = "TASKGROUP_SHORT_DESCRIPTION";
    public static final String TASKGROUP_TT_SHORT_DESCRIPTION =
            "TASKGROUP_TT_SHORT_DESCRIPTION";
    /**
     * Pairs with TASKGROUP_MESSAGE_PACK further down, just as the message-id and image keys that
     * follow pair with their plain forms.
     */
    public static final String TASKGROUP_TT_MESSAGE_PACK = "TASKGROUP_TT_MESSAGE_PACK";
    public static final String TASKGROUP_TT_TOUCH_SCREEN_IMAGE =
            "TASKGROUP_TT_TOUCH_SCREEN_IMAGE";
    public static final String TASKGROUP_TT_TOOL_TIP_MESSAGE_ID =
            "TASKGROUP_TT_TOOL_TIP_MESSAGE_ID";
    public static final String TASKGROUP_TT_SHORT_DESCRIPT_MESSAGE_ID =
            "TASKGROUP_TT_SHORT_DESCRIPT_MESSAGE_ID";
    public static final String TASKGROUP_TT_STANDARD_IMAGE =
            "TASKGROUP_TT_STANDARD_IMAGE";
    public static final String TASKGROUP_TOOL_TIP = "TASKGROUP_TOOL_TIP";
    public static final String TASKGROUP_TT_TOOL_TIP = "TASKGROUP_TT_TOOL_TIP";
    public static final String TASKGROUP_PARAMETERS = "TASKGROUP_PARAMETERS";
    public static final String TASKGROUP_TT_PARAM_PAGE = "TASKGROUP_TT_PARAM_PAGE";
    public static final String TASKGROUP_JUMP_PAGE = "TASKGROUP_JUMP_PAGE";
    public static final String TASKGROUP_TT_JUMP_PAGE = "TASKGROUP_TT_JUMP_PAGE";
    public static final String TASKGROUP_UDAS = "TASKGROUP_UDAS";
    /**
     * The plain message-pack, message-id and image keys come after their TASKGROUP_TT_ partners
     * above, so search the whole interface when adding a new pair.
     */
    public static final String TASKGROUP_MESSAGE_PACK = "TASKGROUP_MESSAGE_PACK";
    public static final String TASKGROUP_TOOLTIP_MESSAGE_ID =
            "TASKGROUP_TOOLTIP_MESSAGE_ID";
    public static final String TASKGROUP_SHORTDESCRIPT_MESSAGE_ID =
            "TASKGROUP_SHORTDESCRIPT_MESSAGE_ID";
    public static final String TASKGROUP_TASK_CONFIGURATION =
         "TASKGROUP_TASK_CONFIGURATION";
    public static final String TASKGROUP_STANDARD_IMAGE =
         "TASKGROUP_STANDARD_IMAGE";
    public static final String TASKGROUP_TOUCHSCREEN_IMAGE =
         "TASKGROUP_TOUCHSCREEN_IMAGE";    
    /**
     * TASKGROUP_STARTUP and TASKGROUP_TT_STARTUP are declared together as one pair.
     */
    public static final String TASKGROUP_STARTUP="TASKGROUP_STARTUP";
    public static final String TASKGROUP_TT_STARTUP="TASKGROUP_TT_STARTUP";
    public static final String TASKGROUP_BASIC_CONFIGURATION =
         "TASKGROUP_BASIC_CONFIGURATION";
    /**
     * Partner of TASKGROUP_UDAS, declared much earlier in the interface.
     */
    public static final String TASKGROUP_TT_UDAS =
         "TASKGROUP_TT_UDAS";
}
