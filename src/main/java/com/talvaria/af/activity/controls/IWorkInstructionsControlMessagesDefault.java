/*
 * English fallbacks WorkInstructionsControl23 sets as its remove-button tooltip and its no-object
 * label text.
 */
package com.talvaria.af.activity.controls;

interface IWorkInstructionsControlMessagesDefault
{
    public static final String DEFAULT_WORKINSTRUCTIONS_REMOVE_WORKINSTRUCTIONS_TT = "Remove Work Instruction";
    public static final String DEFAULT_WORKINSTRUCTIONS_NA               = "N/A";
}
