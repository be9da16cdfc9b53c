package com.talvaria.af.opconsole.controls;

/**
 * TaskGroupPanel sets DEFAULT_CONSOLE_NO_TASK_SELECTED as label text before it attaches the
 * message tag.
 */
interface IOperatorConsoleMessagesDefault {

	////////// Constants
	//
	// Add all of the default values for the default local message definitions for the operator console
	// Each message must be declared as a public String
	
	String DEFAULT_CONSOLE_TITLE = "Operator Console";
	String DEFAULT_CONSOLE_NO_TASKGROUP_SELECTED = "Please select a task group";
	String DEFAULT_CONSOLE_NO_TASK_SELECTED = "Please select a task";
	String DEFAULT_CONSOLE_NA = "N/A";	
	
}
