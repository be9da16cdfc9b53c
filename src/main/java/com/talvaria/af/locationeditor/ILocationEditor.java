/*
 * Defines the location editor's string keys as interface fields, which Java makes static and
 * final. Most values equal their own field names, while NAME, CATEGORY, DESCRIPTION and LOCATIONS
 * carry a LOCATION_ prefix.
 */
package com.talvaria.af.locationeditor;

public interface ILocationEditor 
{

    /**
     * This has the same value as IMaterialEditorMessages.MATERIAL_MESSAGE, so both editors share
     * this one string.
     */
    public static final String LOCATION_MESSAGE = "CPG_Messages";
    /**
     * The field is NAME but its value is "LOCATION_NAME", so code must use the value rather than
     * the field name.
     */
    public static final String NAME = "LOCATION_NAME";
    public static final String LOCATION_TT_NAME = "LOCATION_TT_NAME";
    public static final String CATEGORY = "LOCATION_CATEGORY";
    public static final String LOCATION_TT_CATEGORY = "LOCATION_TT_CATEGORY";
    public static final String DESCRIPTION = "LOCATION_DESCRIPTION";
    public static final String LOCATION_TT_DESCRIPTION = "LOCATION_TT_DESCRIPTION";
    public static final String LOCATION_PARAMETERS = "LOCATION_PARAMETERS";
    public static final String LOCATION_UDAS = "LOCATION_UDAS";
    public static final String USER_DEFINED_FORM = "USER_DEFINED_FORM";
    public static final String ERR_NO_ROW_SELECTED = "ERR_NO_ROW_SELECTED";
    public static final String PAR_NEW_PARAMETER = "PAR_NEW_PARAMETER";
    
    public static final String LOCATIONS = "LOCATION_LOCATIONS";
    public static final String LOCATION_TT_LOCATIONS_PAGE = "LOCATION_TT_LOCATIONS_PAGE";
    public static final String LOCATION_TT_ITEM_DELETE = "LOCATION_TT_ITEM_DELETE";
    public static final String LOCATION_TT_UDA_PAGE = "LOCATION_TT_UDA_PAGE";
    public static final String LOCATION_TT_PARAM_PAGE = "LOCATION_TT_PARAM_PAGE";
}
