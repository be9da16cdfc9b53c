package com.talvaria.af.opconsole.controls;

/**
 * FORM_TASK_HANDLER_MESSAGES names the same pack as CONSOLE_MESSAGES, so both sets of tags are
 * looked up in one pack.
 */
interface IFormTaskHandlerMessages {

	////////// Constants
	//
	// Add all of the message tags for the file specified by the definition for the form task handler
	// Each message tag must be declared as a public String

	// Default pack name
	String FORM_TASK_HANDLER_MESSAGES = "FS_ACTIVITY_MESSAGES";

	// Message identifiers
	String FORM_TASK_HANDLER_NO_SELECTION = "FORM_TASK_HANDLER_NO_SELECTION";
	String FORM_TASK_HANDLER_QUIT = "FORM_TASK_HANDLER_QUIT";
	String FORM_TASK_HANDLER_QUIT_TT = "FORM_TASK_HANDLER_QUIT_TT";
}
