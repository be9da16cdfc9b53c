/*
 * Message keys for the parameters control, each key constant holding its own name as its value.
 * PARAMETERS_MESSAGES is the one exception: it names the message bundle, and
 * WORKINSTRUCTIONS_MESSAGES holds the same name. Column-header keys come first, then tooltip keys.
 * IParametersControlMessagesDefault supplies an English fallback for each key here, and
 * IProcessParametersControlMessages extends this set.
 */
package com.talvaria.af.activity.controls;

interface IParametersControlMessages
{
    /**
     * This is a bundle name rather than a key. Its work-instruction counterpart is what
     * WorkInstructionsControl23 passes to UIUtilities.getMessagesHolder for each component, so
     * changing the value moves every lookup to another bundle.
     */
    public static final String PARAMETERS_MESSAGES                       = "FS_ACTIVITY_MESSAGES";
    /**
     * Column-header keys run from here through DESCRIPTION. Each limit level (low low, low, high,
     * high high) has a separate name key and value key, so one limit fills two columns.
     */
    public static final String PARAMETERS_COLUMN_NAME                    = "PARAMETERS_COLUMN_NAME";
    public static final String PARAMETERS_COLUMN_TYPE                    = "PARAMETERS_COLUMN_TYPE";
    public static final String PARAMETERS_COLUMN_VALUE                   = "PARAMETERS_COLUMN_VALUE";
    public static final String PARAMETERS_COLUMN_UOM                     = "PARAMETERS_COLUMN_UOM";
    public static final String PARAMETERS_COLUMN_LOWLOW_NAME             = "PARAMETERS_COLUMN_LOWLOW_NAME";
    public static final String PARAMETERS_COLUMN_LOWLOW_VALUE            = "PARAMETERS_COLUMN_LOWLOW_VALUE";
    public static final String PARAMETERS_COLUMN_LOW_NAME                = "PARAMETERS_COLUMN_LOW_NAME";
    public static final String PARAMETERS_COLUMN_LOW_VALUE               = "PARAMETERS_COLUMN_LOW_VALUE";
    public static final String PARAMETERS_COLUMN_HIGH_NAME               = "PARAMETERS_COLUMN_HIGH_NAME";
    public static final String PARAMETERS_COLUMN_HIGH_VALUE              = "PARAMETERS_COLUMN_HIGH_VALUE";
    public static final String PARAMETERS_COLUMN_HIGHHIGH_NAME           = "PARAMETERS_COLUMN_HIGHHIGH_NAME";
    public static final String PARAMETERS_COLUMN_HIGHHIGH_VALUE          = "PARAMETERS_COLUMN_HIGHHIGH_VALUE";
    /**
     * Scale and description have header keys but no matching tooltip keys below.
     */
    public static final String PARAMETERS_COLUMN_SCALE                   = "PARAMETERS_COLUMN_SCALE";
    public static final String PARAMETERS_COLUMN_DESCRIPTION             = "PARAMETERS_COLUMN_DESCRIPTION";
    //Tool Bar
    public static final String PARAMETERS_NAME_TT                        = "PARAMETERS_NAME_TT";
    public static final String PARAMETERS_TYPE_TT                        = "PARAMETERS_TYPE_TT";
    public static final String PARAMETERS_VALUE_TT                       = "PARAMETERS_VALUE_TT";
    public static final String PARAMETERS_UOM_TT                         = "PARAMETERS_UOM_TT";
    public static final String PARAMETERS_LOWLOW_NAME_TT                 = "PARAMETERS_LOWLOW_NAME_TT";
    public static final String PARAMETERS_LOWLOW_VALUE_TT                = "PARAMETERS_LOWLOW_VALUE_TT";
    public static final String PARAMETERS_LOW_NAME_TT                    = "PARAMETERS_LOW_NAME_TT";
    public static final String PARAMETERS_LOW_VALUE_TT                   = "PARAMETERS_LOW_VALUE_TT";
    public static final String PARAMETERS_HIGH_NAME_TT                   = "PARAMETERS_HIGH_NAME_TT";
    public static final String PARAMETERS_HIGH_VALUE_TT                  = "PARAMETERS_HIGH_VALUE_TT";
    public static final String PARAMETERS_HIGHHIGH_NAME_TT               = "PARAMETERS_HIGHHIGH_NAME_TT";
    public static final String PARAMETERS_HIGHHIGH_VALUE_TT              = "PARAMETERS_HIGHHIGH_VALUE_TT";
    /**
     * Add and remove are the only tooltip keys here without a matching column header.
     */
    public static final String PARAMETERS_ADD_PARAMETER_TT               = "PARAMETERS_ADD_PARAMETER_TT";
    public static final String PARAMETERS_REMOVE_PARAMETER_TT            = "PARAMETERS_REMOVE_PARAMETER_TT";
}
