/*
 * Constant message keys for the area editor, each one a string equal to its own name. AREA_MESSAGE
 * is the one exception: its value differs from its name. The generic keys come from
 * IBaseMessageID, so one reference to this interface reaches both sets.
 */
package com.talvaria.af.areaeditor;

import com.talvaria.af.base.IBaseMessageID;

public interface IAreaEditorMessages extends IBaseMessageID {

	public static final String AREA_MESSAGE = "CPG_Messages";
	public static final String AREA_TT_NAME= "AREA_TT_NAME";
	public static final String AREA_TT_CATEGORY= "AREA_TT_CATEGORY";
	public static final String AREA_TT_LOCATION= "AREA_TT_LOCATION";
	public static final String AREA_TT_DESCRIPTION= "AREA_TT_DESCRIPTION";
	public static final String AREA_TT_WORK_SCHEDULE= "AREA_TT_WORK_SCHEDULE";
	public static final String AREA_TT_CONNECTABLES_PAGE= "AREA_TT_CONNECTABLES_PAGE";
	public static final String AREA_TT_WORK_INSTRUCTION_PAGE= "AREA_TT_WORK_INSTRUCTION_PAGE";
	public static final String AREA_TT_ITEM_DELETE_PRODUCTION_LINE= "AREA_TT_ITEM_DELETE_PRODUCTION_LINE";
	public static final String AREA_TT_PARAM_PAGE= "AREA_TT_PARAM_PAGE";
	public static final String AREA_LOCATION= "AREA_LOCATION";
	public static final String AREA_CONNECTABLES= "AREA_CONNECTABLES";
	public static final String AREA_WORK_INSTRUCTION= "AREA_WORK_INSTRUCTION";
	public static final String AREA_WORKSCHEDULE= "AREA_WORKSCHEDULE";
	
	/**
	 * The keys from here down have counterparts without the AREA_ prefix in IBaseMessageID; both
	 * sets stay visible through this interface.
	 */
	public static final String AREA_NAME = "AREA_NAME";
	public static final String AREA_CATEGORY = "AREA_CATEGORY";
	public static final String AREA_DESCRIPTION = "AREA_DESCRIPTION";
	public static final String AREA_UDAS = "AREA_UDAS";
	public static final String AREA_PARAMETERS = "AREA_PARAMETERS";
	public static final String AREA_TT_UDA = "AREA_TT_UDA";
	
}
