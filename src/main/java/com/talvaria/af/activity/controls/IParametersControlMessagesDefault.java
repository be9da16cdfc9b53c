/*
 * English fallback texts for the parameters control, one for each key in
 * IParametersControlMessages, named by putting DEFAULT_ before the key constant's name.
 * WorkInstructionsControl23 shows the pairing pattern for its own messages: the default goes to
 * setText or setToolTipText, and the key goes to the matching id setter.
 */
package com.talvaria.af.activity.controls;

interface IParametersControlMessagesDefault
{
    public static final String DEFAULT_PARAMETERS_COLUMN_NAME                 = "Name";
    public static final String DEFAULT_PARAMETERS_COLUMN_TYPE                 = "Type";
    public static final String DEFAULT_PARAMETERS_COLUMN_VALUE                = "Value";
    public static final String DEFAULT_PARAMETERS_COLUMN_UOM                  = "UoM";
    /**
     * Limit headers spell out each level, so Low Low Name pairs with
     * PARAMETERS_COLUMN_LOWLOW_NAME.
     */
    public static final String DEFAULT_PARAMETERS_COLUMN_LOWLOW_NAME          = "Low Low Name";
    public static final String DEFAULT_PARAMETERS_COLUMN_LOWLOW_VALUE         = "Low Low Value";
    public static final String DEFAULT_PARAMETERS_COLUMN_LOW_NAME             = "Low Name";
    public static final String DEFAULT_PARAMETERS_COLUMN_LOW_VALUE            = "Low Value";
    public static final String DEFAULT_PARAMETERS_COLUMN_HIGH_NAME            = "High Name";
    public static final String DEFAULT_PARAMETERS_COLUMN_HIGH_VALUE           = "High Value";
    public static final String DEFAULT_PARAMETERS_COLUMN_HIGHHIGH_NAME        = "High High Name";
    public static final String DEFAULT_PARAMETERS_COLUMN_HIGHHIGH_VALUE       = "High High Value";
    public static final String DEFAULT_PARAMETERS_COLUMN_SCALE                = "Scale";
    public static final String DEFAULT_PARAMETERS_COLUMN_DESCRIPTION          = "Description";
    /**
     * These two tooltip defaults sit above the Tool Bar comment, while their keys sit below it.
     * Order has no effect because each pairing is by constant name.
     */
    public static final String DEFAULT_PARAMETERS_ADD_PARAMETER_TT            = "Add Parameter...";
    public static final String DEFAULT_PARAMETERS_REMOVE_PARAMETER_TT         = "Remove Parameter";
    //Tool Bar
    public static final String DEFAULT_PARAMETERS_NAME_TT                     = "Name";
    /**
     * Tooltip defaults repeat the column-header texts word for word.
     */
    public static final String DEFAULT_PARAMETERS_TYPE_TT                     = "Type";
    public static final String DEFAULT_PARAMETERS_VALUE_TT                    = "Value";
    public static final String DEFAULT_PARAMETERS_UOM_TT                      = "UoM";
    public static final String DEFAULT_PARAMETERS_LOWLOW_NAME_TT              = "Low Low Name";
    public static final String DEFAULT_PARAMETERS_LOWLOW_VALUE_TT             = "Low Low Value";
    public static final String DEFAULT_PARAMETERS_LOW_NAME_TT                 = "Low Name";
    public static final String DEFAULT_PARAMETERS_LOW_VALUE_TT                = "Low Value";
    public static final String DEFAULT_PARAMETERS_HIGH_NAME_TT                = "High Name";
    public static final String DEFAULT_PARAMETERS_HIGH_VALUE_TT               = "High Value";
    public static final String DEFAULT_PARAMETERS_HIGHHIGH_NAME_TT            = "High High Name";
    public static final String DEFAULT_PARAMETERS_HIGHHIGH_VALUE_TT           = "High High Value";
}
