package com.talvaria.af.opconsole.controls;

/**
 * A file based message mechanism is used to internationalize the strings that are visible to customer in this dialog.
 *
 */
interface IActivitySetTaskHandlerMessages {

    /**
     * Bundle name, the same value FormTaskHandler23 passes to getMessagesHolder.
     */
    String ACTIVITY_SET_TASK_HANDLER_MESSAGES = "FS_ACTIVITY_MESSAGES";

    String ACTIVITY_SET_TASK_HANDLER_NA = "ACTIVITY_SET_TASK_HANDLER_NA";
    String ACTIVITY_SET_TASK_HANDLER_QUIT = "ACTIVITY_SET_TASK_HANDLER_QUIT";
    String ACTIVITY_SET_TASK_HANDLER_QUIT_TT = "ACTIVITY_SET_TASK_HANDLER_QUIT_TT";
}
