/*
 * Constant names shared by EngineeringParameterSet and EngineeringParameter, which implement this
 * interface to use them unqualified. They cover the parent and dependent AT definitions, the owner
 * parameter name, column names and owner type labels.
 */
package com.talvaria.af.parameter;

public interface IEngineeringParameter {
    final static String ATDEF_ENGINEERING = "FS_EngineeringParameters";
    final static String DATDEF_ENGINEERING_PARAMETER = "EngineeringParameter";
    /**
     * DEP_ columns live on each dependent row; DEP_COLUMN_TYPE holds the code that decides how the
     * text in DEP_COLUMN_VALUE is parsed.
     */
    final static String DEP_COLUMN_DESCRIPTION = "DESCRIPTION";
    final static String DEP_COLUMN_HI_NAME = "HI_NAME";
    final static String DEP_COLUMN_HI_VALUE = "HI_VALUE";
    final static String DEP_COLUMN_HIHI_NAME = "HIHI_NAME";
    final static String DEP_COLUMN_HIHI_VALUE = "HIHI_VALUE";
    final static String DEP_COLUMN_LO_NAME = "LO_NAME";
    final static String DEP_COLUMN_LO_VALUE = "LO_VALUE";
    final static String DEP_COLUMN_LOLO_NAME = "LOLO_NAME";
    final static String DEP_COLUMN_LOLO_VALUE = "LOLO_VALUE";
    final static String DEP_COLUMN_NAME = "PARAMETER_NAME";
    final static String DEP_COLUMN_TYPE = "PARAMETER_TYPE";
    final static String DEP_COLUMN_UOM = "PARAMETER_UOM";
    final static String DEP_COLUMN_VALUE = "PARAMETER_VALUE";
    /**
     * PAR_ columns live on the parent row, and save keeps OWNER_NAME equal to the owner's name.
     */
    final static String PAR_COLUMN_NAME = "OWNER_NAME";
    final static String PAR_COLUMN_TYPE = "OWNER_TYPE";
    final static String PAR_COLUMN_PROCESS_ORDER = "PROCESS_ORDER";
    /**
     * Labels written to OWNER_TYPE when a parent row is first created, chosen by the owner's
     * class.
     */
    final static String OWNER_TYPE_PRODUCTION_LINE = "ProductionLine";
    final static String OWNER_TYPE_WORK_CENTER = "WorkCenter";
    final static String OWNER_TYPE_EQUIPMENT = "Equipment";
    final static String PARAM_ENGINEERING = "EngineeringParameters";
}
