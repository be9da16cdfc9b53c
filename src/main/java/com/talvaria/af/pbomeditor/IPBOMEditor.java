/*
 * Interface constants giving one resource bundle name and the string keys grouped with it for
 * bill-of-materials editing; as interface fields they are implicitly public, static and final.
 * Most values equal their field names, and many keys come in pairs: a label key and a PBM_TT_ key
 * for the same subject, such as PBM_BOM_REV and PBM_TT_BOM_REV. The bundle name is the same string
 * the site, station and shift editor interfaces use, so equal key strings across them name the
 * same bundle entry.
 */
package com.talvaria.af.pbomeditor;

/**
 * 
 *         IPBOMEditor - holds the resource bundle name and the keys used by
 *         the PBOM Editor Classes.
 * 
 */
public interface IPBOMEditor {

    /* resource bundle name */
    public String PBOM_MESSAGE = "CPG_Messages";

    /**
     * These values are compile-time constants, so each class that uses them gets the string
     * inlined into it; after changing a value, recompile every user, or it keeps looking up the
     * old key.
     */
    public String PBM_TT_ALT_GP_ADD = "PBM_TT_ALT_GP_ADD";

    public String PBM_TT_ITEM_DELETE = "PBM_TT_ITEM_DELETE";

    public String PROPERTIES = "PROPERTIES";

    public String PBM_TT_BOM_PROP_PAGE = "PBM_TT_BOM_PROP_PAGE";
    
    // property names
    public String PBOM_NAME = "PBOM_NAME";

    public String PBM_TT_BOM_NAME = "PBM_TT_BOM_NAME";

    public String PBM_BOM_REV = "PBM_BOM_REV";

    public String PBM_TT_BOM_REV = "PBM_TT_BOM_REV";

    public String EXTENDED_REVISION = "EXTENDED_REVISION";

    public String PBM_TT_BOM_CATEGORY = "PBM_TT_BOM_CATEGORY";

    public String REVISION = "REVISION";

    public String START_EFFECTIVITY = "START_EFFECTIVITY";

    public String PBM_TT_START_EFFECTIVITY = "PBM_TT_START_EFFECTIVITY";

    public String END_EFFECTIVITY = "END_EFFECTIVITY";

    public String PBM_TT_END_EFFECTIVITY = "PBM_TT_END_EFFECTIVITY";

    public String DESCRIPTION = "DESCRIPTION";

    public String PBM_TT_DESCRIPTION = "PBM_TT_DESCRIPTION";

    public String TARGET_QUANTITY = "TARGET_QUANTITY";

    public String PBM_SCALE = "PBM_SCALE";

    public String PBM_TT_SCALE = "PBM_TT_SCALE";

    public String PBM_TT_TARGET_QTY = "PBM_TT_TARGET_QTY";

    /**
     * The field name and its value differ here: TAB_PARAMETERS yields the key "PARAMETERS", the
     * same key string the station and shift editor interfaces publish as PARAMETERS.
     */
    public String TAB_PARAMETERS = "PARAMETERS";
    
    
    public String PBM_TT_PARAM_PAGE = "PBM_TT_PARAM_PAGE";
    
    /*START - PBOM Items Constants */
    public String USER_DEFINED_FORM = "USER_DEFINED_FORM";

    public String PBM_TT_UDF_PAGE = "PBM_TT_UDF_PAGE";

    /**
     * Item-level tooltip keys put BOMI where the BOM-level ones have BOM or nothing, for example
     * PBM_TT_BOMI_DESC against PBM_TT_DESCRIPTION, which keeps the two levels in separate bundle
     * entries.
     */
    public String PBM_TT_BOMI_PROP_PAGE = "PBM_TT_BOMI_PROP_PAGE";

    // property names
    public String BOMI_NAME = "BOMI_NAME";
    
    public String PBM_TT_BOMI_NAME = "PBM_TT_BOMI_NAME";
    
    public String MATERIAL_NAME = "MATERIAL_NAME";

    public String PBM_TT_BOMI_MAT_NAME = "PBM_TT_BOMI_MAT_NAME";

    public String MATERIAL_REVISION = "MATERIAL_REVISION";

    public String PBM_TT_BOMI_EXT_REV = "PBM_TT_BOMI_EXT_REV";
    
    public String PBM_TT_BOMI_CATEGORY = "PBM_TT_BOMI_CATEGORY";
    
    public String PROCESSING_TYPE = "PROCESSING_TYPE";    
    
    public String PBM_TT_BOMI_PROC_TYPE = "PBM_TT_BOMI_PROC_TYPE";
    
    public String REPLACEMENT_TYPE = "REPLACEMENT_TYPE";    
    
    public String PBM_TT_BOMI_REPLACE_TYPE = "PBM_TT_BOMI_REPLACE_TYPE";
        
    public String MINIMUM_QUANTITY = "MINIMUM_QUANTITY";

    public String PBM_TT_BOMI_MIN_QTY = "PBM_TT_BOMI_MIN_QTY";
    
    public String PBM_TT_BOMI_TARGET_QTY = "PBM_TT_BOMI_TARGET_QTY";
    
    public String MAXIMUM_QUANTITY = "MAXIMUM_QUANTITY";
    
    public String PBM_TT_BOMI_MAX_QTY = "PBM_TT_BOMI_MAX_QTY";
    
    public String PBM_TT_BOMI_DESC = "PBM_TT_BOMI_DESC";
    
    public String PBM_TT_BOMI_PARAM_PAGE = "PBM_TT_BOMI_PARAM_PAGE";

    
    /*END - PBOM Items Constants */
    
    /*START - PBOM Alternate Group Constants */
    
    public String ALT_GROUP_NAME = "ALT_GROUP_NAME";
    
    public String PBM_TT_ALT_GRP_NAME = "PBM_TT_ALT_GRP_NAME";
    
    
    public String MAX_REPLACE_PERCENT = "MAX_REPLACE_PERCENT";
    
    public String PBM_TT_MAX_REP_PERCENT = "PBM_TT_MAX_REP_PERCENT";
    
    /*END - PBOM Alternate Group Constants */

    /* START - Alternate Parts Constants */

    public String ALTERNATE_NAME = "ALTERNATE_NAME";

    public String PBM_TT_ALT_NAME = "PBM_TT_ALT_NAME";

    public String PBM_TT_ALT_MAT_NAME = "PBM_TT_ALT_MAT_NAME";

    public String PBM_TT_ALT_EXT_REV = "PBM_TT_ALT_EXT_REV";

    public String CONVERSION_FACTOR = "CONVERSION_FACTOR";

    /**
     * The conversion factor has one label key but two tooltip keys, one for the source unit and
     * one for the target unit.
     */
    public String PBM_TT_CONV_UOM_SOURCE = "PBM_TT_CONV_UOM_SOURCE";

    public String PBM_TT_CONV_UOM_TARGET = "PBM_TT_CONV_UOM_TARGET";

    public String PBM_TT_ALT_PART_MAX_REP = "PBM_TT_ALT_PART_MAX_REP";
    /* END - Alternate Parts Constants */

    public String CATEGORY = "CATEGORY";

    public String OBJ_NAME_SEP_REV = "OBJ_NAME_SEP_REV";

    /*START - PBOM Items Node Constants - to be used to recognize node type */
    public String BOM_ITEM_NODE = "BOM_ITEM_NODE";

    /**
     * The five node values are distinct strings; since they tell node kinds apart, keep them
     * distinct, or two kinds would compare equal.
     */
    public String ALT_PART_ALT_GROUP_NODE = "ALT_PART_ALT_GROUP_NODE";

    public String ALT_PART_BOM_ITEM_NODE = "ALT_PART_BOM_ITEM_NODE";

    public String ALT_PART_GROUP_NODE = "ALT_PART_GROUP_NODE";

    public String ALT_PART_ARRAY_NODE = "ALT_PART_ARRAY_NODE";
    /*END - PBOM Items Node Constants*/

    public String UDAS = "UDAS";
    
    /**
     * Unlike the other tooltip keys here, these three tab tooltip keys carry no PBM_ prefix, so
     * their entries are not scoped to this editor by name.
     */
    public String PARAMETER_TT_TAB = "PARAMETER_TT_TAB";

    public String UDA_TT_TAB = "UDA_TT_TAB";

    public String UDF_TT_TAB = "UDF_TT_TAB";    
    

    /*START - PRODUCED MATERIAL Table Column Headings*/
    public String PBM_PRODUCED_MATERIAL = "PBM_PRODUCED_MATERIAL";

    public String PBM_TT_PRODUCED_MATERIAL = "PBM_TT_PRODUCED_MATERIAL";

    public String FOCUS_ADVANCE = "FOCUS_ADVANCE";

    public String PBM_TT_ADVANCE = "PBM_TT_ADVANCE";
    /*END - PRODUCED MATERIAL Table Column Headings*/

    /*START - PBOM ITEM Details View Constants */
    public String PROCESS_TYPE_INPUT = "PROCESS_TYPE_INPUT";

    /**
     * There are six process-type keys in all, and each value equals its field name.
     */
    public String PROCESS_TYPE_OUTPUT = "PROCESS_TYPE_OUTPUT";

    public String PROCESS_TYPE_CO_PRODUCT = "PROCESS_TYPE_CO_PRODUCT";

    public String PROCESS_TYPE_BY_PRODUCT = "PROCESS_TYPE_BY_PRODUCT";

    public String PROCESS_TYPE_INTERMEDIATE = "PROCESS_TYPE_INTERMEDIATE";

    public String PROCESS_TYPE_OPTIONAL = "PROCESS_TYPE_OPTIONAL";

    /*END - PBOM ITEM Details View Constants */
}
