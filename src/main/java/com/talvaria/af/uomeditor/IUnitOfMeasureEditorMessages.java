/*
 * Names the string resource ids for the unit-of-measure editor's field labels and tooltips. Every
 * id's value equals its constant name; the bundle name is the exception.
 */
package com.talvaria.af.uomeditor;

/**
 * String resource id for the UnitOfMeasureEditor's UI.
 */
public interface IUnitOfMeasureEditorMessages {
	/**
	 * Bundle that holds the strings below; the user editor names the same bundle.
	 */
	public static final String UOM_MESSAGE = "CPG_Messages";
	
	public static final String UOM_NAME = "UOM_NAME";
	public static final String UOM_CATEGORY = "UOM_CATEGORY";
	public static final String UOM_DESCRIPTION = "UOM_DESCRIPTION";
	public static final String UOM_SYMBOL = "UOM_SYMBOL";
	public static final String UOM_SYSTEM = "UOM_SYSTEM";
	public static final String UOM_TYPE = "UOM_TYPE";
	public static final String UOM_UOMCONVERSION = "UOM_UOMCONVERSION";
	/**
	 * Tooltip ids, one per label id above, in the same field order.
	 */
	public static final String UOM_TT_NAME = "UOM_TT_NAME";
	public static final String UOM_TT_CATEGORY = "UOM_TT_CATEGORY";
	public static final String UOM_TT_DESCRIPTION = "UOM_TT_DESCRIPTION";
	public static final String UOM_TT_SYMBOL = "UOM_TT_SYMBOL";
	public static final String UOM_TT_SYSTEM = "UOM_TT_SYSTEM";
	public static final String UOM_TT_TYPE = "UOM_TT_TYPE";
	public static final String UOM_TT_UOMCONVERSION = "UOM_TT_UOMCONVERSION";
}
