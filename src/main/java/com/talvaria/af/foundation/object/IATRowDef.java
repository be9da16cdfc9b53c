/*
 * Central table of string names that foundation objects use to look up AT definitions and to read
 * or write row attributes; the shown template classes pass these values straight to
 * getATDefinitionManager().getObject and to atrow.getValue and setValue, so lookups see the string
 * values, not the constant names. The first block follows a fixed grid: six object kinds (carrier,
 * equipment, production line, work center, storage unit, storage zone) times four levels
 * (Template, Group, Library, Support), each with a base definition name plus a Funcs and a TSDef
 * companion. The remaining constants are attribute names.
 */
package com.talvaria.af.foundation.object;

/**
 * Interface definining ATRow attribute names.
 */
public interface IATRowDef
{

    /**
     * Carrier block, and the model for every block below: the bare name is the definition itself,
     * the Funcs suffix names its function definition and the TSDef suffix its tag-set definition;
     * ProductionLineTemplate returns the matching three production line names from
     * getATDefinitionName, getFunctionATDefinitionName and getTSDATDefinitionName.
     */
    public final static String CARRIER_TEMPLATE_AT_DEF = "CarrierTemplate";
    public final static String CARRIER_TEMPLATE_FUNCT_AT_DEF = "CarrierTemplateFuncs";
    public final static String CARRIER_TEMPLATE_TSDEF_AT_DEF = "CarrierTemplateTSDef";
    /**
     * Group level: the Grp abbreviation appears only in the values, while the constant names spell
     * out GROUP, so search by value when tracing a stored definition name.
     */
    public final static String CARRIER_TEMPLATE_GROUP_AT_DEF = "CarrierTemplateGrp";
    public final static String CARRIER_TEMPLATE_GROUP_FUNCT_AT_DEF = "CarrierTemplateGrpFuncs";
    public final static String CARRIER_TEMPLATE_GROUP_TSDEF_AT_DEF = "CarrierTemplateGrpTSDef";
    /**
     * Library level, abbreviated Lib in the values in the same way as Grp.
     */
    public final static String CARRIER_TEMPLATE_LIBRARY_AT_DEF = "CarrierTemplateLib";
    public final static String CARRIER_TEMPLATE_LIBRARY_FUNCT_AT_DEF = "CarrierTemplateLibFuncs";
    public final static String CARRIER_TEMPLATE_LIBRARY_TSDEF_AT_DEF = "CarrierTemplateLibTSDef";
    /**
     * Support level has no Template in its name; for production lines,
     * ProductionLineTemplate.getChildATDefinition looks up the Support definition rather than a
     * template one.
     */
    public final static String CARRIER_SUPPORT_AT_DEF = "CarrierSupport";
    public final static String CARRIER_SUPPORT_FUNCT_AT_DEF = "CarrierSupportFuncs";
    public final static String CARRIER_SUPPORT_TSDEF_AT_DEF = "CarrierSupportTSDef";
    /**
     * Equipment repeats the carrier grid exactly; only the prefix changes.
     */
    public final static String EQUIPMENT_TEMPLATE_AT_DEF = "EquipmentTemplate";
    public final static String EQUIPMENT_TEMPLATE_FUNCT_AT_DEF = "EquipmentTemplateFuncs";
    public final static String EQUIPMENT_TEMPLATE_TSDEF_AT_DEF = "EquipmentTemplateTSDef";
    public final static String EQUIPMENT_TEMPLATE_GROUP_AT_DEF = "EquipmentTemplateGrp";
    public final static String EQUIPMENT_TEMPLATE_GROUP_FUNCT_AT_DEF = "EquipmentTemplateGrpFuncs";
    public final static String EQUIPMENT_TEMPLATE_GROUP_TSDEF_AT_DEF = "EquipmentTemplateGrpTSDef";
    public final static String EQUIPMENT_TEMPLATE_LIBRARY_AT_DEF = "EquipmentTemplateLib";
    public final static String EQUIPMENT_TEMPLATE_LIBRARY_FUNCT_AT_DEF = "EquipmentTemplateLibFuncs";
    public final static String EQUIPMENT_TEMPLATE_LIBRARY_TSDEF_AT_DEF = "EquipmentTemplateLibTSDef";
    public final static String EQUIPMENT_SUPPORT_AT_DEF = "EquipmentSupport";
    public final static String EQUIPMENT_SUPPORT_FUNCT_AT_DEF = "EquipmentSupportFuncs";
    public final static String EQUIPMENT_SUPPORT_TSDEF_AT_DEF = "EquipmentSupportTSDef";
    /**
     * Production line grid: the three Template names are returned by ProductionLineTemplate, the
     * three Group names by ProductionLineTemplateGroup, and the Template name is also what the
     * group fetches as its child definition.
     */
    public final static String PROD_LINE_TEMPLATE_AT_DEF = "ProdLineTemplate";
    public final static String PROD_LINE_TEMPLATE_FUNCT_AT_DEF = "ProdLineTemplateFuncs";
    public final static String PROD_LINE_TEMPLATE_TSDEF_AT_DEF = "ProdLineTemplateTSDef";
    public final static String PROD_LINE_TEMPLATE_GROUP_AT_DEF = "ProdLineTemplateGrp";
    public final static String PROD_LINE_TEMPLATE_GROUP_FUNCT_AT_DEF = "ProdLineTemplateGrpFuncs";
    public final static String PROD_LINE_TEMPLATE_GROUP_TSDEF_AT_DEF = "ProdLineTemplateGrpTSDef";
    public final static String PROD_LINE_TEMPLATE_LIBRARY_AT_DEF = "ProdLineTemplateLib";
    public final static String PROD_LINE_TEMPLATE_LIBRARY_FUNCT_AT_DEF = "ProdLineTemplateLibFuncs";
    public final static String PROD_LINE_TEMPLATE_LIBRARY_TSDEF_AT_DEF = "ProdLineTemplateLibTSDef";
    /**
     * Fetched by name in ProductionLineTemplate.getChildATDefinition; the children built there are
     * FoundationProductionLine objects.
     */
    public final static String PROD_LINE_SUPPORT_AT_DEF = "ProdLineSupport";
    public final static String PROD_LINE_SUPPORT_FUNCT_AT_DEF = "ProdLineSupportFuncs";
    public final static String PROD_LINE_SUPPORT_TSDEF_AT_DEF = "ProdLineSupportTSDef";
    /**
     * Work center grid; the value writes WorkCenter in camel case while the constant runs the
     * words together.
     */
    public final static String WORKCENTER_TEMPLATE_AT_DEF = "WorkCenterTemplate";
    public final static String WORKCENTER_TEMPLATE_FUNCT_AT_DEF = "WorkCenterTemplateFuncs";
    public final static String WORKCENTER_TEMPLATE_TSDEF_AT_DEF = "WorkCenterTemplateTSDef";
    public final static String WORKCENTER_TEMPLATE_GROUP_AT_DEF = "WorkCenterTemplateGrp";
    public final static String WORKCENTER_TEMPLATE_GROUP_FUNCT_AT_DEF = "WorkCenterTemplateGrpFuncs";
    public final static String WORKCENTER_TEMPLATE_GROUP_TSDEF_AT_DEF = "WorkCenterTemplateGrpTSDef";
    public final static String WORKCENTER_TEMPLATE_LIBRARY_AT_DEF = "WorkCenterTemplateLib";
    public final static String WORKCENTER_TEMPLATE_LIBRARY_FUNCT_AT_DEF = "WorkCenterTemplateLibFuncs";
    public final static String WORKCENTER_TEMPLATE_LIBRARY_TSDEF_AT_DEF = "WorkCenterTemplateLibTSDef";
    public final static String WORKCENTER_SUPPORT_AT_DEF = "WorkCenterSupport";
    public final static String WORKCENTER_SUPPORT_FUNCT_AT_DEF = "WorkCenterSupportFuncs";
    public final static String WORKCENTER_SUPPORT_TSDEF_AT_DEF = "WorkCenterSupportTSDef";
    /**
     * Storage unit values use the short prefix StorageU, not StorageUnit, so a search for the full
     * word in stored definition names will miss them.
     */
    public final static String STORAGEUNIT_TEMPLATE_AT_DEF = "StorageUTemplate";
    public final static String STORAGEUNIT_TEMPLATE_FUNCT_AT_DEF = "StorageUTemplateFuncs";
    public final static String STORAGEUNIT_TEMPLATE_TSDEF_AT_DEF = "StorageUTemplateTSDef";
    public final static String STORAGEUNIT_TEMPLATE_GROUP_AT_DEF = "StorageUTemplateGrp";
    public final static String STORAGEUNIT_TEMPLATE_GROUP_FUNCT_AT_DEF = "StorageUTemplateGrpFuncs";
    public final static String STORAGEUNIT_TEMPLATE_GROUP_TSDEF_AT_DEF = "StorageUTemplateGrpTSDef";
    public final static String STORAGEUNIT_TEMPLATE_LIBRARY_AT_DEF = "StorageUTemplateLib";
    public final static String STORAGEUNIT_TEMPLATE_LIBRARY_FUNCT_AT_DEF = "StorageUTemplateLibFuncs";
    public final static String STORAGEUNIT_TEMPLATE_LIBRARY_TSDEF_AT_DEF = "StorageUTemplateLibTSDef";
    public final static String STORAGEUNIT_SUPPORT_AT_DEF = "StorageUSupport";
    public final static String STORAGEUNIT_SUPPORT_FUNCT_AT_DEF = "StorageUSupportFuncs";
    public final static String STORAGEUNIT_SUPPORT_TSDEF_AT_DEF = "StorageUSupportTSDef";
    /**
     * Storage zone values likewise use the short prefix StorageZ.
     */
    public final static String STORAGEZONE_TEMPLATE_AT_DEF = "StorageZTemplate";
    public final static String STORAGEZONE_TEMPLATE_FUNCT_AT_DEF = "StorageZTemplateFuncs";
    public final static String STORAGEZONE_TEMPLATE_TSDEF_AT_DEF = "StorageZTemplateTSDef";
    public final static String STORAGEZONE_TEMPLATE_GROUP_AT_DEF = "StorageZTemplateGrp";
    public final static String STORAGEZONE_TEMPLATE_GROUP_FUNCT_AT_DEF = "StorageZTemplateGrpFuncs";
    public final static String STORAGEZONE_TEMPLATE_GROUP_TSDEF_AT_DEF = "StorageZTemplateGrpTSDef";
    public final static String STORAGEZONE_TEMPLATE_LIBRARY_AT_DEF = "StorageZTemplateLib";
    public final static String STORAGEZONE_TEMPLATE_LIBRARY_FUNCT_AT_DEF = "StorageZTemplateLibFuncs";
    public final static String STORAGEZONE_TEMPLATE_LIBRARY_TSDEF_AT_DEF = "StorageZTemplateLibTSDef";
    public final static String STORAGEZONE_SUPPORT_AT_DEF = "StorageZSupport";
    public final static String STORAGEZONE_SUPPORT_FUNCT_AT_DEF = "StorageZSupportFuncs";
    public final static String STORAGEZONE_SUPPORT_TSDEF_AT_DEF = "StorageZSupportTSDef";
    /**
     * From here on the constants are attribute names rather than definition names, and most values
     * are the constant name itself.
     */
    public final static String TSDEF_SYSTEM_NAME = "TSDEF_SYSTEM_NAME";
    public final static String FOUNDATION_NAME = "FOUNDATION_NAME";
    public final static String FUNCTION_NAME = "FUNCTION_NAME";
    /**
     * Exception to that pattern: the constant says LD_AREA but the stored name is LIVEDATA_AREA.
     */
    public static final String LD_AREA = "LIVEDATA_AREA";
    /**
     * Paired in name with IMethodTypes, whose int codes are 0 for functions and 1 for phases and
     * whose display strings are Functions and Phases.
     */
    public static final String METHOD_TYPE = "METHOD_TYPE";
    public final static String PLC = "PLC";

    /**
     * Hierarchy and inheritance attribute names; every value in this block matches its constant
     * name exactly.
     */
    public final static String HIERARCHY_PARENT = "HIERARCHY_PARENT";
    public final static String KEYED_CHILD = "KEYED_CHILD";
    public final static String ACTIVITY_SET = "ACTIVITY_SET";
    public final static String DO_NOT_USE = "DO_NOT_USE";
    public final static String OVERRIDE = "OVERRIDE";
    public final static String SELF = "SELF";
    public final static String INHERIT = "INHERIT";
    public final static String SCOPE = "SCOPE";
    public final static String OWNER_NAME = "OWNER_NAME";
    public final static String OWNER_LEVEL = "OWNER_LEVEL";
    public final static String ENABLE = "ENABLE";
    public final static String EMBEDDED_NAME = "EMBEDDED_NAME";

    /**
     * Tag-set attributes; GROUP_RATE, TAG_SET_DEFINITION, TAG_SET and TEMPLATE here are the
     * unprefixed form of the four-name pattern that the EVENT, RW, PP, RP and MP blocks repeat,
     * though those shorten DEFINITION to DEF.
     */
    public final static String DYNAMIC_GROUP = "DYNAMIC_GROUP";
    public final static String GROUP_RATE = "GROUP_RATE";
    public final static String SYSTEM_NAME = "SYSTEM_NAME";
    public final static String TAG_SET_DEFINITION = "TAG_SET_DEFINITION";
    public final static String TAG_SET = "TAG_SET";
    public final static String TEMPLATE = "TEMPLATE";

    /**
     * The value keeps its mixed case, CPG_SetList, while the constant and its neighbours are upper
     * case.
     */
    public final static String CPG_SETLIST = "CPG_SetList";
    public final static String CARRIER = "CARRIER";
    public final static String EQUIPMENT = "EQUIPMENT";
    public final static String PRODUCTION_LINE = "PRODUCTION_LINE";
    public final static String WORK_CENTER = "WORK_CENTER";
    /**
     * Name attributes, one per object kind; storage unit and storage zone have a name attribute
     * here but no kind constant like CARRIER or EQUIPMENT above.
     */
    public final static String CARRIER_NAME = "CARRIER_NAME";
    public final static String EQUIPMENT_NAME = "EQUIPMENT_NAME";
    public final static String PRODUCTION_LINE_NAME = "PRODUCTION_LINE_NAME";
    public final static String WORK_CENTER_NAME = "WORK_CENTER_NAME";
    public final static String STORAGE_UNIT_NAME = "STORAGE_UNIT_NAME";
    public final static String STORAGE_ZONE_NAME = "STORAGE_ZONE_NAME";

    /**
     * Five prefixed blocks (EVENT, RW, PP, RP, MP), each with the same four suffixes RATE,
     * TAG_SET, TAG_SET_DEF and TEMPLATE.
     */
    public final static String EVENT_RATE = "EVENT_RATE";
    public final static String EVENT_TAG_SET = "EVENT_TAG_SET";
    public final static String EVENT_TAG_SET_DEF = "EVENT_TAG_SET_DEF";
    public final static String EVENT_TEMPLATE = "EVENT_TEMPLATE";
    public final static String RW_RATE = "RW_RATE";
    public final static String RW_TAG_SET = "RW_TAG_SET";
    public final static String RW_TAG_SET_DEF = "RW_TAG_SET_DEF";
    public final static String RW_TEMPLATE = "RW_TEMPLATE";
    public final static String PP_RATE = "PP_RATE";
    public final static String PP_TAG_SET = "PP_TAG_SET";
    public final static String PP_TAG_SET_DEF = "PP_TAG_SET_DEF";
    public final static String PP_TEMPLATE = "PP_TEMPLATE";
    public final static String RP_RATE = "RP_RATE";
    public final static String RP_TAG_SET = "RP_TAG_SET";
    public final static String RP_TAG_SET_DEF = "RP_TAG_SET_DEF";
    public final static String RP_TEMPLATE = "RP_TEMPLATE";
    public final static String MP_RATE = "MP_RATE";
    public final static String MP_TAG_SET = "MP_TAG_SET";
    public final static String MP_TAG_SET_DEF = "MP_TAG_SET_DEF";
    public final static String MP_TEMPLATE = "MP_TEMPLATE";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String CATEGORY = "CATEGORY";
    /**
     * UDA assigned in recipe for step.
     */
    public static final String STEP_UDA_PROCEDURE_RESOURCES = "CPG_PROCEDURE";
    /**
     * Follows the procedure entry above: unit procedure and operation step values are prefixed
     * CPG_ while the constants are prefixed STEP_UDA_.
     */
    public static final String STEP_UDA_UNIT_PROCEDURE_RESOURCES = "CPG_UNIT_PROCEDURE";
    public static final String STEP_UDA_OPERATION_RESOURCES = "CPG_OPERATION";
    /**
     * UDA assigned in recipe for step function operation.
     */
    public static final String FUNC_PROC_PARAMS = "FUNC_PROC_PARAMS";
    /**
     * Same RUN_TYPE value as IProductionLineTemplateRunTypes.RUN_TYPE, where PACK is 0 and MAKE is
     * 1; ProductionLineTemplate reads and writes the run type under this key, so changing one
     * string without the other makes the two constants name different attributes.
     */
    public static final String PROD_LINE_TEMPLATE_RUN_TYPE = "RUN_TYPE";
    /**
     * Stored name is just FSM, shorter than the constant.
     */
    public static final String FUNC_FSM = "FSM";

}
