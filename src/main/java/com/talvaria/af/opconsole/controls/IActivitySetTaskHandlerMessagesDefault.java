package com.talvaria.af.opconsole.controls;

/**
 * Fallback texts used when the message pack has no text for the activity set task handler tags.
 */
interface IActivitySetTaskHandlerMessagesDefault {

	////////// Constants
	//
	// Add all of the default values for the default local message definitions for the activity set task handler
	// Each message must be declared as a public String
	
	String DEFAULT_ACTIVITY_SET_TASK_HANDLER_QUIT = "Quit";
	String DEFAULT_ACTIVITY_SET_TASK_HANDLER_QUIT_TT = "Quit";
	String DEFAULT_ACTIVITY_SET_TASK_HANDLER_NA = "N/A";	
}
