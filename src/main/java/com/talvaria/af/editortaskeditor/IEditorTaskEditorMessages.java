/*
 * Holds the string keys the editor task editor looks up in a message packet, not the display text
 * itself. The packet to search is named by EDITORTASK_MESSAGE. Every other constant here has a
 * value equal to its own name, so a key can be read straight from the code. Because the interface
 * extends ITaskMessageID, any class implementing it also gets that parent's task-level keys.
 */
package com.talvaria.af.editortaskeditor;

import com.talvaria.af.task.ITaskMessageID;

/** The message keys used by the editor task editor.
 * We only store the keys not the real values.
 */
public interface IEditorTaskEditorMessages extends ITaskMessageID {
	// message packet name
	public static final String EDITORTASK_MESSAGE = "CPG_Messages";

	// editor task
	public static final String EDITORTASK_NAME = "EDITORTASK_NAME";
	/**
	 * Spelling is part of the key: this value has HELP_DOCUMENT with an underscore while its TT_
	 * partner, EDITORTASK_TT_HELPDOCUMENT, has none, so each string is matched only by its exact
	 * form.
	 */
	public static final String EDITORTASK_HELP_DOCUMENT = "EDITORTASK_HELP_DOCUMENT";
	public static final String EDITORTASK_CONFIRM_ON_DELETE = "EDITORTASK_CONFIRM_ON_DELETE";
	public static final String EDITORTASK_CATEGORY = "EDITORTASK_CATEGORY";
	public static final String EDITORTASK_HIDE_NAVIGATOR = "EDITORTASK_HIDE_NAVIGATOR";
	public static final String EDITORTASK_HIDE_TASK_PANEL = "EDITORTASK_HIDE_TASK_PANEL";
	public static final String EDITORTASK_SHORT_DESCRIPTION = "EDITORTASK_SHORT_DESCRIPTION";
	public static final String EDITORTASK_TOOL_TIP = "EDITORTASK_TOOL_TIP";
	public static final String EDITORTASK_MESSAGE_PACK = "EDITORTASK_MESSAGE_PACK";
	/**
	 * The TT_ keys that start here pair with plain keys, as EDITORTASK_TT_NAME does with
	 * EDITORTASK_NAME; each pair is two separate strings and so two separate packet entries.
	 */
	public static final String EDITORTASK_TT_CLASS_ADD = "EDITORTASK_TT_CLASS_ADD";
	public static final String EDITORTASK_TT_CLASS_ENTER = "EDITORTASK_TT_CLASS_ENTER";
	public static final String EDITORTASK_TT_DELETE = "EDITORTASK_TT_DELETE";
	public static final String EDITORTASK_TT_PARAM_PAGE = "EDITORTASK_TT_PARAM_PAGE";
	public static final String EDITORTASK_TT_NAME = "EDITORTASK_TT_NAME";
	public static final String EDITORTASK_TT_CATEGORY = "EDITORTASK_TT_CATEGORY";
	public static final String EDITORTASK_TT_CONFIRM_ON_DELETE = "EDITORTASK_TT_CONFIRM_ON_DELETE";
	public static final String EDITORTASK_TT_HELPDOCUMENT = "EDITORTASK_TT_HELPDOCUMENT";
	public static final String EDITORTASK_TT_HIDE_NAVIGATOR = "EDITORTASK_TT_HIDE_NAVIGATOR";
	public static final String EDITORTASK_TT_HIDE_TASK_PANEL = "EDITORTASK_TT_HIDE_TASK_PANEL";
	public static final String EDITORTASK_TT_SHORT_DESCRIPTION = "EDITORTASK_TT_SHORT_DESCRIPTION";
	public static final String EDITORTASK_TT_TOOL_TIP = "EDITORTASK_TT_TOOL_TIP";
	public static final String EDITORTASK_TT_MESSAGE_PACK = "EDITORTASK_TT_MESSAGE_PACK";
	/**
	 * This key and the later EDITORTASK_SHORTDESCRIPT_MESSAGE_ID are distinct strings, so changing
	 * the value of one does not affect lookups through the other.
	 */
	public static final String EDITORTASK_TT_SHORT_DESCRIPTION_MESSAGE_ID = "EDITORTASK_TT_SHORT_DESCRIPTION_MESSAGE_ID";
	public static final String EDITORTASK_TT_TOOL_TIP_MESSAGE_ID = "EDITORTASK_TT_TOOL_TIP_MESSAGE_ID";
	public static final String EDITORTASK_TT_STANDARD_IMAGE = "EDITORTASK_TT_STANDARD_IMAGE";
	public static final String EDITORTASK_TT_TOUCH_SCREEN_IMAGE = "EDITORTASK_TT_TOUCH_SCREEN_IMAGE";
	public static final String EDITORTASK_TT_CLASS_NAME = "EDITORTASK_TT_CLASS_NAME";
	public static final String EDITORTASK_TT_CREATE_PRIVILEGE = "EDITORTASK_TT_CREATE_PRIVILEGE";
	public static final String EDITORTASK_TT_UPDATE_PRIVILEGE = "EDITORTASK_TT_UPDATE_PRIVILEGE";
	public static final String EDITORTASK_TT_DELETE_PRIVILEGE = "EDITORTASK_TT_DELETE_PRIVILEGE";
	public static final String EDITORTASK_TT_FILTER_BY_CATEGORY = "EDITORTASK_TT_FILTER_BY_CATEGORY";
	public static final String EDITORTASK_TT_MAX_ROWS = "EDITORTASK_TT_MAX_ROWS";
	public static final String EDITORTASK_TT_FILTER_BY_FILTER = "EDITORTASK_TT_FILTER_BY_FILTER";
	public static final String EDITORTASK_TT_RUN_TASK_PRIVILEGE = "EDITORTASK_TT_RUN_TASK_PRIVILEGE";
	/**
	 * The ITEM_ keys form a third set beside the plain and TT_ keys; for example
	 * EDITORTASK_ITEM_CLASSNAME, EDITORTASK_TT_CLASS_NAME and EDITORTASK_ITEM_COLUMN_CLASSNAME are
	 * three different strings.
	 */
	public static final String EDITORTASK_ITEM_CONFIGURATION = "EDITORTASK_ITEM_CONFIGURATION";
	public static final String EDITORTASK_ITEM_COLUMN_CLASSNAME = "EDITORTASK_ITEM_COLUMN_CLASSNAME";
	public static final String EDITORTASK_ITEM_COLUMN_SHORTDESCRIPTION = "EDITORTASK_ITEM_COLUMN_SHORTDESCRIPTION";
	public static final String EDITORTASK_ITEM_COLUMN_TOOLTIP = "EDITORTASK_ITEM_COLUMN_TOOLTIP";
	/**
	 * Uses the shortened SHORTDESCRIPT spelling, like EDITORTASK_SHORTDESCRIPT_MESSAGE_ID, whereas
	 * the TT_ form spells out SHORT_DESCRIPTION.
	 */
	public static final String EDITORTASK_ITEM_SHORTDESCRIPT_MESSAGE_ID = "EDITORTASK_ITEM_SHORTDESCRIPT_MESSAGE_ID";
	public static final String EDITORTASK_ITEM_TOOLTIP_MESSAGE_ID = "EDITORTASK_ITEM_TOOLTIP_MESSAGE_ID";
	public static final String EDITORTASK_ITEM_STANDARD_IMAGE = "EDITORTASK_ITEM_STANDARD_IMAGE";
	public static final String EDITORTASK_ITEM_TOUCHSCREEN_IMAGE = "EDITORTASK_ITEM_TOUCHSCREEN_IMAGE";
	public static final String EDITORTASK_ITEM_CLASSNAME = "EDITORTASK_ITEM_CLASSNAME";
	public static final String EDITORTASK_ITEM_CREATE_PRIVILEGE = "EDITORTASK_ITEM_CREATE_PRIVILEGE";
	public static final String EDITORTASK_ITEM_UPDATE_PRIVILEGE = "EDITORTASK_ITEM_UPDATE_PRIVILEGE";
	public static final String EDITORTASK_ITEM_DELETE_PRIVILEGE = "EDITORTASK_ITEM_DELETE_PRIVILEGE";
	public static final String EDITORTASK_ITEM_FILTER_BY_CATEGORY = "EDITORTASK_ITEM_FILTER_BY_CATEGORY";
	public static final String EDITORTASK_ITEM_MAX_ROWS = "EDITORTASK_ITEM_MAX_ROWS";
	public static final String EDITORTASK_ITEM_FILTER_BY_FILTER = "EDITORTASK_ITEM_FILTER_BY_FILTER";
	/**
	 * This TT_ key sits after the ITEM_ block; the order of constants has no effect, since each is
	 * used only through its value.
	 */
	public static final String EDITORTASK_TT_BASIC_CONFIGURATION_PAGE = "EDITORTASK_TT_BASIC_CONFIGURATION_PAGE";
	public static final String EDITORTASK_BASIC_CONFIGURATION = "EDITORTASK_BASIC_CONFIGURATION";
	/**
	 * Distinct from EDITORTASK_ITEM_TOOLTIP_MESSAGE_ID and EDITORTASK_TT_TOOL_TIP_MESSAGE_ID,
	 * which spell the same idea three ways as three separate keys.
	 */
	public static final String EDITORTASK_TOOLTIP_MESSAGE_ID = "EDITORTASK_TOOLTIP_MESSAGE_ID";
	public static final String EDITORTASK_SHORTDESCRIPT_MESSAGE_ID = "EDITORTASK_SHORTDESCRIPT_MESSAGE_ID";
	/**
	 * The TT_ form of this key is EDITORTASK_TT_RUN_TASK_PRIVILEGE, with TASK in it, and unlike
	 * create, update and delete there is no ITEM_ run-privilege key in this interface.
	 */
	public static final String EDITORTASK_RUN_PRIVILEGE = "EDITORTASK_RUN_PRIVILEGE";
	public static final String EDITORTASK_STANDARD_IMAGE = "EDITORTASK_STANDARD_IMAGE";
	public static final String EDITORTASK_TOUCHSCREEN_IMAGE = "EDITORTASK_TOUCHSCREEN_IMAGE";
	/**
	 * Like every field of an interface, this is an implicit compile-time constant, so code built
	 * against it copies the string in and must be recompiled if the value changes.
	 */
	public static final String EDITORTASK_PARAMETERS = "EDITORTASK_PARAMETERS";
}
