package com.talvaria.af.opconsole.controls;

/**
 * The quit text and its tooltip share one default value.
 */
interface IFormTaskHandlerMessagesDefault {

	////////// Constants
	//
	// Add all of the default values for the default local message definitions for the form task handler
	// Each message must be declared as a public String
	
	String DEFAULT_FORM_TASK_HANDLER_NO_SELECTION = "Please select a form";
	String DEFAULT_FORM_TASK_HANDLER_QUIT = "Quit";
	String DEFAULT_FORM_TASK_HANDLER_QUIT_TT = "Quit";
	
}
