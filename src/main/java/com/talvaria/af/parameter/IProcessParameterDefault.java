/*
 * Constant names for process parameter defaults: an AT definition with its dependent definition, a
 * further name, one column with the PPDEFS_ prefix and four tag columns with the PPDEF_ prefix.
 */
package com.talvaria.af.parameter;

public interface IProcessParameterDefault {
	final static String ATDEF_PROCESSPARAMDEFAULTS = "FS_ProcessParamDefaults";
	final static String DEP_ATDEF_PROCESSPARAMDEFAULT = "ProcessParameterDefault";
	
	final static String PROCESSPARAMETERDEFAULTS = "ProcessParameterDefaults";
	
	final static String PPDEFS_COLUMN_FUNCTION = "Function";
	
	final static String PPDEF_COLUMN_TAG_NAME = "TagName";
	final static String PPDEF_COLUMN_TAG_TYPE = "TagType";
	final static String PPDEF_COLUMN_DEFAULT_VALUE = "DefaultValue";
	final static String PPDEF_COLUMN_TAG_SCALE = "Scale";
}
