/*
 * Holds the string keys a form task editor uses to look up its labels and messages, so editor
 * classes can share one set of names. It declares no methods, so there is no call order or shared
 * state. Most constants have a value identical to their own name, so a key can be read straight
 * off the constant. Implementing classes see these fields unqualified, because interface fields
 * are implicitly public static final, and they also inherit whatever ITaskMessageID declares.
 */
package com.talvaria.af.formtaskeditor;

import com.talvaria.af.task.ITaskMessageID;

/**
 * Extending ITaskMessageID means an implementer gets both sets of keys through this one interface,
 * and a duplicate field name in both would make unqualified use ambiguous.
 */
public interface IFormTaskEditor extends ITaskMessageID
{
	/**
	 * Unlike the other constants, this value does not repeat its own name, so it cannot be told
	 * apart from a key by pattern alone.
	 */
	public final static String FORMTASKEDITOR_MESSAGE = "CPG_Messages";
	
	/**
	 * The FORMTASK_TT_ group pairs loosely with the plain FORMTASK_ group further down, such as
	 * FORMTASK_TT_NAME with FORMTASK_NAME, but some suffixes differ, such as TT_HELPDOCUMENT with
	 * HELP_DOCUMENT and TT_MESSAGE_PACKAGE with MESSAGEPACK.
	 */
	public final static String FORMTASK_TT_DELETE = "FORMTASK_TT_DELETE";
	public final static String FORMTASK_BASIC_CONFIGURATION = "FORMTASK_BASIC_CONFIGURATION";
	public final static String FORMTASK_TT_BASIC_CONFIGURATION = "FORMTASK_TT_BASIC_CONFIGURATION";
	public final static String FORMTASK_TT_PARAM_PAGE = "FORMTASK_TT_PARAM_PAGE";
	public final static String FORMTASK_TT_UDF_PAGE = "FORMTASK_TT_UDF_PAGE";
	public final static String FORMTASK_TT_NAME = "FORMTASK_TT_NAME";
	public final static String FORMTASK_TT_CATEGORY = "FORMTASK_TT_CATEGORY";
	public final static String FORMTASK_TT_HELPDOCUMENT = "FORMTASK_TT_HELPDOCUMENT";
	public final static String FORMTASK_TT_HIDE_TASK_PANEL = "FORMTASK_TT_HIDE_TASK_PANEL";
	public final static String FORMTASK_TT_HIDE_NAVIGATOR = "FORMTASK_TT_HIDE_NAVIGATOR";
	public final static String FORMTASK_TT_SHORT_DESCRIPTION = "FORMTASK_TT_SHORT_DESCRIPTION";
	public final static String FORMTASK_TT_SHORT_DESCRIPTION_MESSAGE_ID = "FORMTASK_TT_SHORT_DESCRIPTION_MESSAGE_ID";
	public final static String FORMTASK_TT_TOOL_TIP_MESSAGE_ID = "FORMTASK_TT_TOOL_TIP_MESSAGE_ID";	
	public final static String FORMTASK_TT_STANDARD_IMAGE = "FORMTASK_TT_STANDARD_IMAGE";
	public final static String FORMTASK_TT_TOUCH_SCREEN_IMAGE = "FORMTASK_TT_TOUCH_SCREEN_IMAGE";
	public final static String FORMTASK_TT_FORM_NAME = "FORMTASK_TT_FORM_NAME";
	public final static String FORMTASK_TT_RUN_TASK_PRIVILEGE = "FORMTASK_TT_RUN_TASK_PRIVILEGE";
	public final static String FORMTASK_TT_MESSAGE_PACKAGE = "FORMTASK_TT_MESSAGE_PACKAGE";
	public final static String FORMTASK_TT_TOOL_TIP ="FORMTASK_TT_TOOL_TIP";
	public final static String FORMTASK_ITEM_CONFIGURATION = "FORMTASK_ITEM_CONFIGURATION";
	
	/**
	 * These three keys are for the columns of the per-item table, while the FORMTASK_TT_ keys
	 * above are for the task-level fields.
	 */
	public final static String FORMTASK_ITEM_COLUMN_FORMNAME = "FORMTASK_ITEM_COLUMN_FORMNAME";
	/**
	 * The value ends in SHORTDESCRIPT, not SHORTDESCRIPTION, so a message entry looked up through
	 * this constant must use the shorter spelling.
	 */
	public final static String FORMTASK_ITEM_COLUMN_SHORTDESCRIPTION = "FORMTASK_ITEM_COLUMN_SHORTDESCRIPT";
	public final static String FORMTASK_ITEM_COLUMN_TOOLTIP = "FORMTASK_ITEM_COLUMN_TOOLTIP";
	
	/**
	 * The per-item keys again come in a FORMTASK_ITEM_TT_ group and a plain FORMTASK_ITEM_ group,
	 * such as FORMTASK_ITEM_TT_FORMNAME with FORMTASK_ITEM_FORMNAME.
	 */
	public final static String FORMTASK_ITEM_TT_SHORTDESCRIPT_MESSAGE_ID = "FORMTASK_ITEM_TT_SHORTDESCRIPT_MESSAGE_ID";
	public final static String FORMTASK_ITEM_TT_TOOLTIP_MESSAGE_ID = "FORMTASK_ITEM_TT_TOOLTIP_MESSAGE_ID";
	public final static String FORMTASK_ITEM_TT_STANDARD_IMAGE = "FORMTASK_ITEM_TT_STANDARD_IMAGE";
	public final static String FORMTASK_ITEM_TT_TOUCHSCREEN_IMAGE ="FORMTASK_ITEM_TT_TOUCHSCREEN_IMAGE";
	public final static String FORMTASK_ITEM_TT_FORMNAME = "FORMTASK_ITEM_TT_FORMNAME";
	
	// Message string IDs
	public final static String FORMTASK_NAME = "FORMTASK_NAME";
	public final static String FORMTASK_HIDE_TASK_PANEL = "FORMTASK_HIDE_TASK_PANEL";
	public final static String FORMTASK_HELP_DOCUMENT = "FORMTASK_HELP_DOCUMENT";
	public final static String FORMTASK_CATEGORY = "FORMTASK_CATEGORY";
	public final static String FORMTASK_HIDE_NAVIGATOR = "FORMTASK_HIDE_NAVIGATOR";
	public final static String FORMTASK_TOOL_TIP = "FORMTASK_TOOL_TIP";
	public final static String FORMTASK_SHORT_DESCRIPTION = "FORMTASK_SHORT_DESCRIPTION";
	public final static String FORMTASK_MESSAGEPACK = "FORMTASK_MESSAGEPACK";	  
	public final static String FORMTASK_ITEM_SHORTDESCRIPT_MESSAGE_ID ="FORMTASK_ITEM_SHORTDESCRIPT_MESSAGE_ID";
	public final static String FORMTASK_ITEM_TOOLTIP_MESSAGE_ID = "FORMTASK_ITEM_TOOLTIP_MESSAGE_ID";
	public final static String FORMTASK_ITEM_STANDARD_IMAGE = "FORMTASK_ITEM_STANDARD_IMAGE";
	public final static String FORMTASK_ITEM_TOUCHSCREEN_IMAGE = "FORMTASK_ITEM_TOUCHSCREEN_IMAGE";
	public final static String FORMTASK_ITEM_FORMNAME ="FORMTASK_ITEM_FORMNAME";	  
	public final static String FORMTASK_TOOL_TIP_MESSAGE_ID = "FORMTASK_TOOL_TIP_MESSAGE_ID";
	public final static String FORMTASK_SHORT_DESCRIPTION_MESSAGE_ID = "FORMTASK_SHORT_DESCRIPTION_MESSAGE_ID";
	public final static String FORMTASK_STANDARD_IMAGE= "FORMTASK_STANDARD_IMAGE";
	public final static String FORMTASK_TOUCH_SCREEN_IMAGE = "FORMTASK_TOUCH_SCREEN_IMAGE";
	public final static String FORMTASK_RUN_TASK_PRIVILEGE = "FORMTASK_RUN_TASK_PRIVILEGE";
	/**
	 * FORMTASK_PARAMETERS has no FORMTASK_TT_ partner; the nearest one is FORMTASK_TT_PARAM_PAGE,
	 * whose suffix differs.
	 */
	public final static String FORMTASK_PARAMETERS = "FORMTASK_PARAMETERS";
}
