/*
 * Holds string constants for the foundation views: the name of the message pack, message IDs
 * grouped by the view that uses them, and English default texts. Each ID is a key string. Each
 * default is fixed English text. The interface is package-private, so only types in this package
 * can refer to these constants.
 */
package com.talvaria.af.foundation;

/**
 * Every field is implicitly public, static and final, so any type in the package can use the names
 * directly.
 */
interface IFoundationMessages
{
	// General messages ////////////////////////////////////////////////////////
	
	String MESSAGE_PACK_NAME = "Foundation";
	
	/**
	 * Each MSG_ID value is the key string, normally the constant name with the MSG_ID_ prefix
	 * removed.
	 */
	String MSG_ID_BACK_TOOLTIP = 		"BACK_TOOLTIP";
	String MSG_ID_STOP_TOOLTIP = 		"STOP_TOOLTIP";
	String MSG_ID_PAUSE_TOOLTIP = 		"PAUSE_TOOLTIP";
	String MSG_ID_COLLAPSE_TOOLTIP =	"COLLAPSE_TOOLTIP";
    
    // TaskPage
    String MSG_ID_CURRENT_STEPS = "CURRENT_STEPS";
    String MSG_ID_CURRENT_STEPS_TOOLTIP = "CURRENT_STEPS_TOOLTIP";

	// NewObjectView
	String MSG_ID_DELETE_TOOLTIP = 		"DELETE_TOOLTIP";
	String MSG_ID_EDIT_TOOLTIP =		"EDIT_TOOLTIP";
	String MSG_ID_CHECKIN_TOOLTIP =		"CHECKIN_TOOLTIP";
	String MSG_ID_CHECKOUT_TOOLTIP =	"CHECKOUT_TOOLTIP";
    String MSG_ID_UNDO_CHECKOUT_TOOLTIP =	"UNDO_CHECKOUT_TOOLTIP";
	String MSG_ID_EXPAND_TOOLTIP =		"EXPAND_TOOLTIP";
	String MSG_ID_HELP_TOOLTIP = 		"HELP_TOOLTIP";
	/**
	 * This key breaks the naming pattern: the constant is HISTORY_STEPS but its key is
	 * STEP_HISTORY, so search by the value when tracing it.
	 */
	String MSG_ID_HISTORY_STEPS = 		"STEP_HISTORY";
	String MSG_ID_HISTORY_STEPS_TOOLTIP = "STEP_HISTORY_TOOLTIP";
	String MSG_ID_NEW_TOOLTIP = 		"NEW_TOOLTIP";
	String MSG_ID_PLANNED_STEPS = 		"PLANNED_STEPS";
	String MSG_ID_PLANNED_STEPS_TOOLTIP = 	"PLANNED_STEPS_TOOLTIP";
	String MSG_ID_REFRESH_TOOLTIP = 		"REFRESH_TOOLTIP";
	String MSG_ID_SAVE_TOOLTIP =		"SAVE_TOOLTIP";
	String MSG_ID_SAVE_ALL_TOOLTIP =	"SAVE_ALL_TOOLTIP";
	String MSG_ID_SAVE_AS_TOOLTIP =		"SAVE_AS_TOOLTIP";
	
	// StatusBar
	String MSG_ID_SB_DATABASE =			"SB_DATABASE";
	/**
	 * Status bar labels for database, database time, station, local time and user.
	 */
	String MSG_ID_SB_DBTIME =			"SB_DBTIME";
	String MSG_ID_SB_STATION =			"SB_STATION";
	String MSG_ID_SB_TIME =				"SB_TIME";
	String MSG_ID_SB_USER =				"SB_USER";

	// TaskPage
	String MSG_ID_SFC_TOOLTIP =	 		"SFC_TOOLTIP";
	String MSG_ID_CURRENT_TASK =		"CURRENT_TASK";
	String MSG_ID_CURRENT_TASK_TOOLTIP = "CURRENT_TASK_TOOLTIP";
	String MSG_ID_RUNNABLE_TASKS =		"RUNNABLE_TASKS";
	String MSG_ID_RUNNABLE_TASKS_TOOLTIP =	"RUNNABLE_TASKS_TOOLTIP";
	String MSG_ID_NON_VISUAL_ACTIVITY =		"NON_VISUAL_ACTIVITY";

	// JumpPage
	String MSG_ID_JUMP_PAGE_TITLE =		"JUMP_PAGE_TITLE";

	// TaskInfoView
	String MSG_ID_AVAILABLE_TASKS =		"AVAILABLE_TASKS";
	String MSG_ID_AVAILABLE_TASKS_TOOLTIP = "AVAILABLE_TASKS_TOOLTIP";
	String MSG_ID_ACTIVE_STEPS =		"ACTIVE_STEPS";
	String MSG_ID_ACTIVE_STEPS_TOOLTIP =	"ACTIVE_STEPS_TOOLTIP";
	String MSG_ID_COMPLETED_STEPS =		"COMPLETED_STEPS";
	String MSG_ID_COMPLETED_STEPS_TOOLTIP =	"COMPLETED_STEPS_TOOLTIP";

	/**
	 * Cross-reference, export and import tooltip keys, grouped with the task info view constants.
	 */
	String MSG_ID_XREF_TOOLTIP =		"XREF_TOOLTIP";
	String MSG_ID_EXPORT_TOOLTIP =		"EXPORT_TOOLTIP";
	String MSG_ID_IMPORT_TOOLTIP =		"IMPORT_TOOLTIP";


	// Get a little help from the English pack
	
	String DEFAULT_RUNNABLE_TASKS =				"Tasks you can run";
	/**
	 * This block and the one after it hold fixed English texts; several of them have no matching
	 * MSG_ID constant in this interface, such as the show, hide and about tooltips.
	 */
	String DEFAULT_CURRENT_TASK =				"Current Task";
	String DEFAULT_CURRENT_STEPS = 				"Current Steps";
	String DEFAULT_HISTORY_STEPS =				"Step History";
	String DEFAULT_PLANNED_STEPS =				"Planned Steps";
	String DEFAULT_DISPLAY_SFC = 				"Display ActivitySet";
	String DEFAULT_JUMP_PAGE_TITLE =			"Select a Task to run";

	/**
	 * Tooltip defaults for the toolbar actions, matching the tooltip keys listed above.
	 */
	String DEFAULT_SHOW_TOOLTIP =				"Show";
	String DEFAULT_HIDE_TOOLTIP =				"Hide";
	String DEFAULT_BACK_TOOLTIP = 				"Back";
	String DEFAULT_STOP_TOOLTIP = 				"Stop";
	String DEFAULT_PAUSE_TOOLTIP =				"Pause";
	String DEFAULT_HELP_TOOLTIP = 				"Help";
	String DEFAULT_ABOUT_TOOLTIP = 				"Build Information";
	String DEFAULT_NEW_TOOLTIP =				"New";
	String DEFAULT_EDIT_TOOLTIP =				"Edit";
	String DEFAULT_CHECKIN_TOOLTIP =			"Check In";
	String DEFAULT_CHECKOUT_TOOLTIP =			"Check Out";
	String DEFAULT_UNDO_CHECKOUT_TOOLTIP =			"Undo Check Out";
	String DEFAULT_DELETE_TOOLTIP =				"Delete";
	String DEFAULT_REFRESH_TOOLTIP = 			"Refresh";
	String DEFAULT_SAVE_TOOLTIP =				"Save";
	String DEFAULT_SAVE_ALL_TOOLTIP =			"Save All";
	String DEFAULT_SAVE_AS_TOOLTIP =			"Save As";
	
	String DEFAULT_NON_VISUAL_ACTIVITY =		"Non Visual Activity";

	String DEFAULT_AVAILABLE_TASKS = 			"Available Tasks";
	/**
	 * Here the tooltip defaults repeat their labels word for word.
	 */
	String DEFAULT_AVAILABLE_TASKS_TOOLTIP =	"Available Tasks";
	String DEFAULT_ACTIVE_STEPS = 				"Active Steps";
	String DEFAULT_ACTIVE_STEPS_TOOLTIP =		"Active Steps";
	String DEFAULT_COMPLETED_STEPS =			"Completed Steps";
	String DEFAULT_COMPLETED_STEPS_TOOLTIP =	"Completed Steps";
	
	String DEFAULT_XREF_TOOLTIP =	  			"Cross Reference";
	String DEFAULT_EXPORT_TOOLTIP =	  			"Export";
	String DEFAULT_IMPORT_TOOLTIP =	  			"Import";
	
	// Xref Browser 
	String XREF_MESSAGE_PACK =						"Xref_Message_Pack";
}
