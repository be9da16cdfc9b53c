/*
 * Constant names for process parameters of master and control recipes: AT and dependent
 * definitions, column names, owner type labels, integer sequence and version values, and owner
 * parameter names.
 */
package com.talvaria.af.parameter;

public interface IProcessParameter {
	final static String ATDEF_CONTROL_RECIPE = "FS_ControlParameters";
	final static String ATDEF_MASTER_RECIPE = "FS_MasterParameters";
	final static String DATDEF_CONTROL_PARAMETER = "CR_ProcessParameter";
	final static String DATDEF_MASTER_PARAMETER = "MR_ProcessParameter";
	/**
	 * Most DEP_ column strings equal those in IEngineeringParameter, so both kinds of rows use the
	 * same column names; CAN_EDIT, SCALE, STEP and PHASE_SFC_STEP appear only here.
	 */
	final static String DEP_COLUMN_CAN_EDIT = "CAN_EDIT";
	final static String DEP_COLUMN_DESCRIPTION = "DESCRIPTION";
	final static String DEP_COLUMN_HI_NAME = "HI_NAME";
	final static String DEP_COLUMN_HI_VALUE = "HI_VALUE";
	final static String DEP_COLUMN_HIHI_NAME = "HIHI_NAME";
	final static String DEP_COLUMN_HIHI_VALUE = "HIHI_VALUE";
	final static String DEP_COLUMN_LO_NAME = "LO_NAME";
	final static String DEP_COLUMN_LO_VALUE = "LO_VALUE";
	final static String DEP_COLUMN_LOLO_NAME = "LOLO_NAME";
	final static String DEP_COLUMN_LOLO_VALUE = "LOLO_VALUE";
	final static String DEP_COLUMN_SCALE = "SCALE";
	final static String DEP_COLUMN_NAME = "PARAMETER_NAME";
	final static String DEP_COLUMN_TYPE = "PARAMETER_TYPE";
	final static String DEP_COLUMN_UOM = "PARAMETER_UOM";
	final static String DEP_COLUMN_VALUE = "PARAMETER_VALUE";
	final static String DEP_COLUMN_STEP = "STEP";
	final static String DEP_COLUMN_PHASE_SFC_STEP = "PHASE_SFC_STEP";
	/**
	 * The string VERSION names both this dependent column and PAR_COLUMN_VERSION on the parent
	 * row.
	 */
	final static String CR_DEP_COLUMN_SEQUENCE_NUMBER = "SEQUENCE_NUMBER";
	final static String CR_DEP_COLUMN_VERSION = "VERSION";
	final static String PAR_COLUMN_NAME = "OWNER_NAME";
	final static String PAR_COLUMN_TYPE = "OWNER_TYPE";
	final static String PAR_COLUMN_VERSION = "VERSION";
	final static String PAR_COLUMN_PROCESS_ORDER = "PROCESS_ORDER";
	/**
	 * Owner type labels, parallel to the OWNER_TYPE labels of IEngineeringParameter.
	 */
	final static String OWNER_TYPE_MASTER_RECIPE = "Master Recipe";
	final static String OWNER_TYPE_TEMPLATE_RECIPE = "Template Recipe";
	final static String OWNER_TYPE_CONTROL_RECIPE = "Control Recipe";
	
	/**
	 * The master and control sequence numbers are distinct negative values.
	 */
	final static int MASTER_RECIPE_SEQUENCE_NUMBER = -100;
	final static int CONTROL_RECIPE_SEQUENCE_NUMBER = -1;
	final static int PARAMETER_SET_INIT_VERSION = 0;

	/**
	 * Owner parameter names, one for each recipe kind, parallel to PARAM_ENGINEERING.
	 */
	final static String PARAM_CONTROL_RECIPE = "ControlRecipeProcessParameters";
	final static String PARAM_MASTER_RECIPE = "MasterRecipeProcessParameters";

	final static String STEP_UDA_PHASE_SFC = "CPG_PHASE_SFC";
}
