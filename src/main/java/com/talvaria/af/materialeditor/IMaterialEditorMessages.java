/*
 * Holds the material editor's key strings as interface constants, grouped by panel: base fields,
 * parameters, user defined attributes, generic tab tooltips and inventory settings. Every
 * implementing or importing class shares these values, so changing one changes the key that every
 * user passes on.
 */
package com.talvaria.af.materialeditor;

/**
 * This class contains the message and tooltip keys needed
 * by the material editor.
 *
 */
public interface IMaterialEditorMessages 
{

	// Base Material Panel Messages
    public static final String MATERIAL_MESSAGE = "CPG_Messages";
    public static final String FS_ACTIVITY_MESSAGES = "FS_ACTIVITY_MESSAGES";
    /**
     * NAME, CATEGORY and DESCRIPTION here are the bare words, while ILocationEditor uses the same
     * field names for LOCATION_-prefixed values. A class implementing both interfaces gets an
     * ambiguity compile error if it refers to these names unqualified.
     */
    public static final String NAME = "NAME";
    public static final String SUBLOT_EXPIRATION_SUBROUTINE_NAME = "SUBLOT_EXPIRATION_SUBROUTINE_NAME";
    /**
     * Most base fields come in pairs: a plain key and a MAT_TT_ key with the same suffix, such as
     * REVISION and MAT_TT_REVISION.
     */
    public static final String MAT_TT_NAME = "MAT_TT_NAME";
    public static final String REVISION = "REVISION";
    public static final String MAT_TT_REVISION = "MAT_TT_REVISION";
    public static final String EXTENDED_REVISION = "EXTENDED_REVISION";
    public static final String MAT_TT_EXTENDED_REVISION = "MAT_TT_EXTENDED_REVISION";
    public static final String CATEGORY = "CATEGORY";
    public static final String MAT_TT_CATEGORY = "MAT_TT_CATEGORY";
    public static final String START_EFFECTIVITY = "START_EFFECTIVITY";
    public static final String MAT_TT_START_EFFECTIVITY = "MAT_TT_START_EFFECTIVITY";
    public static final String END_EFFECTIVITY = "END_EFFECTIVITY";
    public static final String MAT_TT_END_EFFECTIVITY = "MAT_TT_END_EFFECTIVITY";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String MAT_TT_DESCRIPTION = "MAT_TT_DESCRIPTION";
    /**
     * Unlike the other tooltip constants, this value has no TT marker and does not match the
     * constant's name, so lookups receive "SUBLOT_EXPIRATION_SUBROUTINE".
     */
    public static final String SUBLOTEXPIRATION_TT_DESCRIPTION = "SUBLOT_EXPIRATION_SUBROUTINE";

    // Parameter Panel Messages
    public static final String TAB_PARAMETERS = "PARAMETERS";
    public static final String PAR_TT_PARAM_ADD = "PAR_TT_PARAM_ADD";
    public static final String PAR_TT_PARAM_REMOVE = "PAR_TT_PARAM_REMOVE";
    public static final String TYPE = "TYPE";
    public static final String OBJECT_TYPE = "OBJECT_TYPE";
    public static final String GROUP = "GROUP";
    public static final String VALUE = "VALUE";
    public static final String UOM = "UOM";
    public static final String DECIMAL_SCALE = "DECIMAL_SCALE";
    public static final String UPPER_BOUNDARY_LIMIT = "UPPER_BOUNDARY_LIMIT";
    public static final String UPPER_CONTROL_LIMIT = "UPPER_CONTROL_LIMIT";
    public static final String UPPER_SPEC_LIMIT = "UPPER_SPEC_LIMIT";
    public static final String LOWER_SPEC_LIMIT = "LOWER_SPEC_LIMIT";
    public static final String LOWER_CONTROL_LIMIT = "LOWER_CONTROL_LIMIT";
    public static final String LOWER_BOUNDARY_LIMIT = "LOWER_BOUNDARY_LIMIT";

    /**
     * These three values are identical to those in ILocationEditor, so both editors use the same
     * key strings for them.
     */
    public static final String USER_DEFINED_FORM = "USER_DEFINED_FORM";
    public static final String ERR_NO_ROW_SELECTED = "ERR_NO_ROW_SELECTED";
    public static final String PAR_NEW_PARAMETER = "PAR_NEW_PARAMETER";
    /**
     * STRING, TRUE and FALSE are keys whose values are simply those words, and they are unrelated
     * to Java's String type or boolean values.
     */
    public static final String STRING = "STRING";
    public static final String TRUE = "TRUE";
    public static final String FALSE = "FALSE";

    // UDAS Panel Messages
    public static final String UDAS = "UDAS";
    
    // Generic Tooltips
    public static final String PARAMETER_TT_TAB = "PARAMETER_TT_TAB";
    public static final String UDA_TT_TAB = "UDA_TT_TAB";
    public static final String UDF_TT_TAB = "UDF_TT_TAB";
      
    // Inventory Tab messages:
    public static final String INV_MIXING_TYPE = "INV_MIXING_TYPE";
    /**
     * Each inventory key has an INV_TT_ partner with the same suffix, which mirrors the MAT_TT_
     * pairing of the base fields.
     */
    public static final String INV_TT_MIXING_TYPE = "INV_TT_MIXING_TYPE";
    
    public static final String INV_LOT_MIX_ALLOW = "INV_LOT_MIX_ALLOW";
    public static final String INV_TT_LOT_MIX_ALLOW = "INV_TT_LOT_MIX_ALLOW";
    
    public static final String INV_LOGICAL_EMPTY = "INV_LOGICAL_EMPTY";
    public static final String INV_TT_LOGICAL_EMPTY = "INV_TT_LOGICAL_EMPTY";
    
    public static final String INV_CARRIER_CLASS = "INV_CARRIER_CLASS";
    public static final String INV_TT_CARRIER_CLASS = "INV_TT_CARRIER_CLASS";
    
    public static final String INV_STORAGEUNIT_CLASS = "INV_STORAGEUNIT_CLASS";
    public static final String INV_TT_STORAGEUNIT_CLASS = "INV_TT_STORAGEUNIT_CLASS";
    
    public static final String INV_STORAGE_TRACKING_TYPE = "INV_STORAGE_TRACKING_TYPE";
    public static final String INV_TT_STORAGE_TRACKING_TYPE = "INV_TT_STORAGE_TRACKING_TYPE";
    
    public static final String INV_STORAGE_CLASS_ENFORCE = "INV_STORAGE_CLASS_ENFORCE";
    public static final String INV_TT_STORAGE_CLASS_ENFORCE = "INV_TT_STORAGE_CLASS_ENFORCE";
}
