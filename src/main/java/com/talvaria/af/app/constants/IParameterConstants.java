/*
 * Keys for actual and planned quantity, the all-sequences-created entry, and a process step's
 * parameter set version.
 */
package com.talvaria.af.app.constants;

public interface IParameterConstants
{
	public static final String PSCR_ACTUAL_QUANTITY                 = "ACTUAL_QUANTITY";
	public static final String PSCR_ALL_SEQUENCES_CREATED           = "ALL_SEQUENCES_CREATED";
	public static final String PSCR_PLANNED_QUANTITY                = "PLANNED_QUANTITY";

	public static final String PROCESS_STEP_PROCESS_PARAMETER_SET_VERSION = "PROCESS_PARAMETER_SET_VERSION";
}
