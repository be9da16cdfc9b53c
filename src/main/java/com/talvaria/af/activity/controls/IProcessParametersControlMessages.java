/*
 * Extends the parameters message keys with four more: an editable column with its tooltip, a step
 * column and a phase SFC step column, each valued by its own name.
 */
package com.talvaria.af.activity.controls;

interface IProcessParametersControlMessages extends IParametersControlMessages
{
    public static final String PARAMETERS_COLUMN_CAN_EDIT                = "PARAMETERS_COLUMN_CAN_EDIT";
    public static final String PARAMETERS_COLUMN_STEP                    = "PARAMETERS_COLUMN_STEP";
    public static final String PARAMETERS_COLUMN_PHASE_SFC_STEP          = "PARAMETERS_COLUMN_PHASE_SFC_STEP";
    public static final String PARAMETERS_EDITABLE_TT                    = "PARAMETERS_EDITABLE_TT";
}
