/*
 * Names schema items as String constants: a tagset type list, tag set definition names, two
 * definition keys, and four parameter or event category names.
 */
package com.talvaria.af.app.constants;

public interface IFSSchema 
{
// Foundation Schema List names
	public static final String FS_LIST_TAGSET_TYPES = "CPG_TagsetTypes";
	
//	TagSetDefinitions
	public static final String AT_DEF_TSDEF_PROD_LINE_TEMPLATE 	= "ProdLineTemplateTSDef";
	public static final String AT_DEF_TSDEF_WORKCENTER_TEMPLATE 	= "WorkCenterTemplateTSDef";
	
	public static final String AT_DEF_TSDEF_EQUIPMENT_TEMPLATE 	= "EquipmentTemplateTSDef";
	/**
	 * The TSDEF_* values are upper snake case, unlike the AT_DEF_* values, which end in "TSDef".
	 */
	public static final String TSDEF_TAG_SET_DEFINITION			= "TAG_SET_DEFINITION";
	public static final String TSDEF_SYSTEM_NAME					= "SYSTEM_NAME";

	public static final String PROCESS_PARAMETERS 			= "Process_Parameters";
	public static final String ENGINEERING_PARAMETERS		= "Engineering_Parameters";
	public static final String BOMITEM_POSITIONS			= "BomItem_Positions";
	public static final String SFC_EVENTS					= "SFC_Events";

}
