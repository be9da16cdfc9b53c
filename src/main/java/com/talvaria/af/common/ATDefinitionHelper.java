/*
 * String constants naming the stored definitions and attribute keys for four kinds of foundation
 * object: carrier, equipment, production line and work center. Each kind has a template definition
 * at three levels (plain, Grp, Lib) and one support definition, and each of these comes as a
 * triple: a base name, the same name with "Funcs" appended, and the same name with "TSDef"
 * appended. The second half lists attribute names read from the templates and from the TSDef
 * objects. Nothing here is computed, so the strings must match the stored data exactly.
 */
package com.talvaria.af.common;

/**
 * Holds only static final constants and declares no methods, so callers use the names directly
 * without making an instance.
 */
public class ATDefinitionHelper
{
	/*
	 * Definitions for CarrierTemplate objects
	 */
	public final static String CARRIER_TEMPLATE_AT_DEF = "CarrierTemplate";
	/**
	 * Each definition in the triple shares the base name, and only the suffix differs, so a new
	 * kind added here should keep the "Funcs" and "TSDef" endings to stay consistent with the
	 * rest.
	 */
	public final static String CARRIER_TEMPLATE_FUNCT_AT_DEF = "CarrierTemplateFuncs";
	public final static String CARRIER_TEMPLATE_TSDEF_AT_DEF = "CarrierTemplateTSDef";

	/**
	 * Group-level definitions insert "Grp" between the base name and the suffix, for example
	 * "CarrierTemplate" becomes "CarrierTemplateGrp" and then "CarrierTemplateGrpFuncs".
	 */
	public final static String CARRIER_TEMPLATE_GROUP_AT_DEF = "CarrierTemplateGrp";
	public final static String CARRIER_TEMPLATE_GROUP_FUNCT_AT_DEF = "CarrierTemplateGrpFuncs";
	public final static String CARRIER_TEMPLATE_GROUP_TSDEF_AT_DEF = "CarrierTemplateGrpTSDef";

	/**
	 * Library-level definitions insert "Lib" in the same position as "Grp" does for groups.
	 */
	public final static String CARRIER_TEMPLATE_LIBRARY_AT_DEF = "CarrierTemplateLib";
	public final static String CARRIER_TEMPLATE_LIBRARY_FUNCT_AT_DEF = "CarrierTemplateLibFuncs";
	public final static String CARRIER_TEMPLATE_LIBRARY_TSDEF_AT_DEF = "CarrierTemplateLibTSDef";

	/*
	 * Definitions for CarrierSupport objects
	 */
	public final static String CARRIER_SUPPORT_AT_DEF = "CarrierSupport";
	/**
	 * Support objects have a single level, so they have no Grp or Lib variants.
	 */
	public final static String CARRIER_SUPPORT_FUNCT_AT_DEF = "CarrierSupportFuncs";
	public final static String CARRIER_SUPPORT_TSDEF_AT_DEF = "CarrierSupportTSDef";

	/*
	 * Definitions for EquipmentTemplate objects
	 */
	public final static String EQUIPMENT_TEMPLATE_AT_DEF = "EquipmentTemplate";
	/**
	 * Equipment follows the same naming scheme as carrier, with "EquipmentTemplate" as its base.
	 */
	public final static String EQUIPMENT_TEMPLATE_FUNCT_AT_DEF = "EquipmentTemplateFuncs";
	public final static String EQUIPMENT_TEMPLATE_TSDEF_AT_DEF = "EquipmentTemplateTSDef";

	public final static String EQUIPMENT_TEMPLATE_GROUP_AT_DEF = "EquipmentTemplateGrp";
	public final static String EQUIPMENT_TEMPLATE_GROUP_FUNCT_AT_DEF = "EquipmentTemplateGrpFuncs";
	public final static String EQUIPMENT_TEMPLATE_GROUP_TSDEF_AT_DEF = "EquipmentTemplateGrpTSDef";

	public final static String EQUIPMENT_TEMPLATE_LIBRARY_AT_DEF = "EquipmentTemplateLib";
	public final static String EQUIPMENT_TEMPLATE_LIBRARY_FUNCT_AT_DEF = "EquipmentTemplateLibFuncs";
	public final static String EQUIPMENT_TEMPLATE_LIBRARY_TSDEF_AT_DEF = "EquipmentTemplateLibTSDef";

	/*
	 * Definitions for EquipmentSupport objects
	 */
	public final static String EQUIPMENT_SUPPORT_AT_DEF = "EquipmentSupport";
	/**
	 * The support triple for equipment mirrors the carrier support triple.
	 */
	public final static String EQUIPMENT_SUPPORT_FUNCT_AT_DEF = "EquipmentSupportFuncs";
	public final static String EQUIPMENT_SUPPORT_TSDEF_AT_DEF = "EquipmentSupportTSDef";

	/*
	 * Definitions for ProdLineTemplate objects
	 */
	public final static String PROD_LINE_TEMPLATE_AT_DEF = "ProdLineTemplate";
	/**
	 * Production line definitions use the shortened base "ProdLine" rather than the full word.
	 */
	public final static String PROD_LINE_TEMPLATE_FUNCT_AT_DEF	= "ProdLineTemplateFuncs";
	public final static String PROD_LINE_TEMPLATE_TSDEF_AT_DEF = "ProdLineTemplateTSDef";

	public final static String PROD_LINE_TEMPLATE_GROUP_AT_DEF = "ProdLineTemplateGrp";
	public final static String PROD_LINE_TEMPLATE_GROUP_FUNCT_AT_DEF = "ProdLineTemplateGrpFuncs";
	public final static String PROD_LINE_TEMPLATE_GROUP_TSDEF_AT_DEF = "ProdLineTemplateGrpTSDef";

	public final static String PROD_LINE_TEMPLATE_LIBRARY_AT_DEF = "ProdLineTemplateLib";
	public final static String PROD_LINE_TEMPLATE_LIBRARY_FUNCT_AT_DEF = "ProdLineTemplateLibFuncs";
	public final static String PROD_LINE_TEMPLATE_LIBRARY_TSDEF_AT_DEF = "ProdLineTemplateLibTSDef";

	/*
	 * Definitions for ProdLineSupport objects
	 */
	public final static String PROD_LINE_SUPPORT_AT_DEF = "ProdLineSupport";
	/**
	 * The support triple for production lines has no Grp or Lib level.
	 */
	public final static String PROD_LINE_SUPPORT_FUNCT_AT_DEF	= "ProdLineSupportFuncs";
	public final static String PROD_LINE_SUPPORT_TSDEF_AT_DEF = "ProdLineSupportTSDef";

	/*
	 * Definitions for WorkCenterTemplate objects
	 */
	public final static String WORKCENTER_TEMPLATE_AT_DEF = "WorkCenterTemplate";
	/**
	 * The work center constant names are written as WORKCENTER, but the values use the mixed-case
	 * "WorkCenter".
	 */
	public final static String WORKCENTER_TEMPLATE_FUNCT_AT_DEF = "WorkCenterTemplateFuncs";
	public final static String WORKCENTER_TEMPLATE_TSDEF_AT_DEF = "WorkCenterTemplateTSDef";

	public final static String WORKCENTER_TEMPLATE_GROUP_AT_DEF = "WorkCenterTemplateGrp";
	public final static String WORKCENTER_TEMPLATE_GROUP_FUNCT_AT_DEF = "WorkCenterTemplateGrpFuncs";
	public final static String WORKCENTER_TEMPLATE_GROUP_TSDEF_AT_DEF = "WorkCenterTemplateGrpTSDef";

	public final static String WORKCENTER_TEMPLATE_LIBRARY_AT_DEF = "WorkCenterTemplateLib";
	public final static String WORKCENTER_TEMPLATE_LIBRARY_FUNCT_AT_DEF = "WorkCenterTemplateLibFuncs";
	public final static String WORKCENTER_TEMPLATE_LIBRARY_TSDEF_AT_DEF = "WorkCenterTemplateLibTSDef";

	/*
	 * Definitions for WorkCenterSupport objects
	 */
	public final static String WORKCENTER_SUPPORT_AT_DEF = "WorkCenterSupport";
	/**
	 * The support triple for work centers has no Grp or Lib level.
	 */
	public final static String WORKCENTER_SUPPORT_FUNCT_AT_DEF = "WorkCenterSupportFuncs";
	public final static String WORKCENTER_SUPPORT_TSDEF_AT_DEF = "WorkCenterSupportTSDef";

	/*
	 * Attribute names used by each of the templates
	 */
	public final static String FOUNDATION_NAME	= "FOUNDATION_NAME";
	/**
	 * The value is the same string as Constants.FUNCTION_NAME, so either constant reads the same
	 * attribute.
	 */
	public final static String FUNCTION_NAME	= "FUNCTION_NAME";
	
	/**
	 * The constant name is shortened, but the value is the full "LIVEDATA_AREA", which is also the
	 * value of TSDEF_LIVEDATA_AREA.
	 */
	public final static String LD_AREA			= "LIVEDATA_AREA";
	/**
	 * This value is identical to TSDEF_PLC, so template and TSDef lookups use the same key.
	 */
	public final static String PLC				= "PLC";
	
	public final static String HIERARCHY_PARENT	= "HIERARCHY_PARENT";
	public final static String ACTIVITY_SET		= "ACTIVITY_SET";
	public final static String OVERRIDE			= "OVERRIDE";
	public final static String SELF				= "SELF";
	public final static String SCOPE				= "SCOPE";
	public final static String OWNER_NAME		= "OWNER_NAME";
	public final static String OWNER_LEVEL		= "OWNER_LEVEL";
	public final static String ENABLE			= "ENABLE";
	/**
	 * CARRIER through WORK_CENTER name the four object kinds, and the *_NAME attributes that
	 * follow pair with them one for one.
	 */
	public final static String CARRIER			= "CARRIER";
	public final static String EQUIPMENT			= "EQUIPMENT";
	public final static String PRODUCTION_LINE	= "PRODUCTION_LINE";
	public final static String WORK_CENTER		= "WORK_CENTER";
	public final static String CARRIER_NAME		= "CARRIER_NAME";
	public final static String EQUIPMENT_NAME	= "EQUIPMENT_NAME";
	public final static String PRODUCTION_LINE_NAME= "PRODUCTION_LINE_NAME";
	public final static String WORK_CENTER_NAME	= "WORK_CENTER_NAME";

	/**
	 * EVENT_* and RW_* form two parallel sets: a rate, a tag set, a tag set definition and a
	 * template.
	 */
	public final static String EVENT_RATE		= "EVENT_RATE";
	public final static String EVENT_TAG_SET		= "EVENT_TAG_SET";
	public final static String EVENT_TAG_SET_DEF	= "EVENT_TAG_SET_DEF";
	public final static String EVENT_TEMPLATE	= "EVENT_TEMPLATE";
	
	/**
	 * Some of these lines carry trailing whitespace after the semicolon, which has no effect on
	 * the value.
	 */
	public final static String RW_RATE			= "RW_RATE";	
	public final static String RW_TAG_SET		= "RW_TAG_SET";
	public final static String RW_TAG_SET_DEF	= "RW_TAG_SET_DEF";	
	public final static String RW_TEMPLATE		= "RW_TEMPLATE";
	
	public final static String DESCRIPTION		= "DESCRIPTION";
	public final static String CATEGORY			= "CATEGORY";
	
	/*
	 * Attribute names used by each of the TsDef objects
	 */
	public final static String TSDEF_DYNAMIC_GROUP		= "DYNAMIC_GROUP";
	public final static String TSDEF_GROUP_RATE			= "GROUP_RATE";
	public final static String TSDEF_SYSTEM_NAME		= "SYSTEM_NAME";
	public final static String TSDEF_TAG_SET_DEFINITION	= "TAG_SET_DEFINITION";
	public final static String TSDEF_TAG_SET			= "TAG_SET";
	public final static String TSDEF_TEMPLATE			= "TEMPLATE";
	/**
	 * This value duplicates LD_AREA, so template and TSDef objects share the attribute name.
	 */
	public final static String TSDEF_LIVEDATA_AREA		= "LIVEDATA_AREA";
	/**
	 * This value duplicates PLC above.
	 */
	public final static String TSDEF_PLC				= "PLC";
}
