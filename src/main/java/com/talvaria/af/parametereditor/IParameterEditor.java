package com.talvaria.af.parametereditor;

/**
 * IParameterEditor - holds the resource bundle name and the keys used by the
 * Parameter Editor Classes.
 * 
 */
public interface IParameterEditor 
{
	/*START - resource bundle name and keys*/
	public String PARAMETER_MESSAGE = "FS_ACTIVITY_MESSAGES";
	/**
	 * These three keys are looked up in the bundle named by PARAMETER_MESSAGE, not CPG_Messages.
	 * The same key text can therefore resolve to different wording than in the other editors.
	 */
	public String NAME = "NAME";
	public String CATEGORY = "CATEGORY";
	public String DESCRIPTION = "DESCRIPTION";
	/*END - resource bundle name and keys */

	public String PARAMETERS = "PARAMETERS";
	
	public String PAR_TT_PARAM_ADD = "PAR_TT_PARAM_ADD";
	
	public String PAR_TT_PARAM_REMOVE = "PAR_TT_PARAM_REMOVE";
	
	public String TYPE = "TYPE";
	
	public String GROUP = "GROUP";
	
	public String VALUE = "VALUE";
	
	public String UOM = "UOM";
	
	public String DECIMAL_SCALE = "DECIMAL_SCALE";
	
	public String UPPER_BOUNDARY_LIMIT = "UPPER_BOUNDARY_LIMIT";
	
	public String UPPER_CONTROL_LIMIT = "UPPER_CONTROL_LIMIT";
	
	public String UPPER_SPEC_LIMIT = "UPPER_SPEC_LIMIT";

	public String LOWER_SPEC_LIMIT = "LOWER_SPEC_LIMIT";
	
	public String LOWER_CONTROL_LIMIT = "LOWER_CONTROL_LIMIT";
	
	public String LOWER_BOUNDARY_LIMIT = "LOWER_BOUNDARY_LIMIT";
	
	public String USER_DEFINED_FORM = "USER_DEFINED_FORM";	
	
	public String ERR_NO_ROW_SELECTED = "ERR_NO_ROW_SELECTED";
	public String PAR_NEW_PARAMETER = "PAR_NEW_PARAMETER";
		
	/* START - Common Value's */
	public String TRUE = "TRUE";
	
	/**
	 * TRUE and FALSE are strings, not booleans, so compare them with equals rather than ==.
	 */
	public String FALSE = "FALSE";
	
	/* END - Common Value's */

}
