package com.talvaria.af.opconsole.controls;

/**
 * TaskGroupPanel resolves CONSOLE_NO_TASK_SELECTED from the CONSOLE_MESSAGES pack for its
 * empty-selection label.
 */
interface IOperatorConsoleMessages {

	////////// Constants
	//
	// Add all of the message tags for the file specified by the definition for the operator console
	// Each message tag must be declared as a public String

	// Default pack name
	String CONSOLE_MESSAGES = "FS_ACTIVITY_MESSAGES";

	// Message identifiers
	String CONSOLE_TITLE = "CONSOLE_TITLE";
	String CONSOLE_NO_TASKGROUP_SELECTED = "CONSOLE_NO_TASKGROUP_SELECTED";
	String CONSOLE_NO_TASK_SELECTED = "CONSOLE_NO_TASK_SELECTED";
	String CONSOLE_NA = "CONSOLE_NA";
}
