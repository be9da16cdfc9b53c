/*
 * Message keys WorkInstructionsControl23 uses: its bundle name, the remove-button tooltip key, and
 * the key for the label shown without an object.
 */
package com.talvaria.af.activity.controls;

interface IWorkInstructionsControlMessages
{
    public static final String WORKINSTRUCTIONS_MESSAGES                 = "FS_ACTIVITY_MESSAGES";
    public static final String WORKINSTRUCTIONS_REMOVE_WORKINSTRUCTIONS_TT = "WORKINSTRUCTIONS_REMOVE_WORKINSTRUCTIONS_TT";
    public static final String WORKINSTRUCTIONS_NA                       = "WORKINSTRUCTIONS_NA";
}
