package com.talvaria.af.task;

import com.talvaria.af.base.IBaseMessageID;

/**
 * <p>Title: Task message Interface</p>
 * <p>Description: Access to Task message pack global definitions; this interface
 * represents the message id that might be contained in the message pack.</p>
 *  */

public interface ITaskMessageID extends IBaseMessageID {

    /**
     * Name of the message pack that the keys below are looked up in. The task group editor uses
     * the same pack.
     */
    public static final String TASK_MESSAGE = "CPG_Messages";

    /**
     * Each value is the lookup key in the pack, so changing a string breaks lookups of entries
     * that already exist.
     */
    public static final String SHORT_DESCRIPTION = "SHORT_DESCRIPTION";
    public static final String TOOL_TIP = "TOOL_TIP";
    public static final String HELP_DOCUMENT = "HELP_DOCUMENT";
    public static final String HIDE_NAVIGATOR = "HIDE_NAVIGATOR";
    public static final String HIDE_TASK_PANEL = "HIDE_TASK_PANEL";
    public static final String BASIC_CONFIGURATION = "BASIC_CONFIGURATION";
    public static final String MESSAGE_PACK="MESSAGE_PACK";
    public static final String TOOLTIP_MESSAGE_ID="TOOLTIP_MESSAGE_ID";
    public static final String SHORTDESCRIPT_MESSAGE_ID="SHORTDESCRIPT_MESSAGE_ID";
    public static final String RUN_PRIVILEGE="RUN_PRIVILEGE";
    public static final String IMAGE_CONFIGURATION="IMAGE_CONFIGURATION";
    public static final String STANDARD_IMAGE="STANDARD_IMAGE";
    public static final String TOUCHSCREEN_IMAGE="TOUCHSCREEN_IMAGE";
}
