/*
 * Declares the message keys for the list editor, each a string equal to its own constant name,
 * under the bundle named by LIST_MESSAGE. Most plain keys, such as LIST_NAME, have a TT_ twin.
 * LIST_PARAMETERS pairs with LIST_TT_PARAM_PAGE, whose suffix differs.
 */
package com.talvaria.af.listeditor;

import com.talvaria.af.base.IBaseMessageID;

public interface IListEditorMessages extends IBaseMessageID {
	public static final String LIST_MESSAGE 					= "CPG_Messages";
	
	// UI labels

	public static final String LIST_TT_NAME 					= "LIST_TT_NAME";
	public static final String LIST_TT_CATEGORY 				= "LIST_TT_CATEGORY";
	public static final String LIST_TT_ALLOWDUPLICATES 			= "LIST_TT_ALLOWDUPLICATES";
	public static final String LIST_TT_DESCRIPTION 				= "LIST_TT_DESCRIPTION";
	public static final String LIST_TT_TYPE 					= "LIST_TT_TYPE";
	public static final String LIST_TT_PARAM_PAGE 				= "LIST_TT_PARAM_PAGE";
	/**
	 * LIST_TT_LIST, LIST_TT_ASC, LIST_TT_DESC and LIST_TT_DELETE_ITEM exist only in TT_ form, with
	 * no plain counterpart below.
	 */
	public static final String LIST_TT_LIST 					= "LIST_TT_LIST";
	public static final String LIST_TT_ASC 						= "LIST_TT_ASC";
	public static final String LIST_TT_DESC 					= "LIST_TT_DESC";
	public static final String LIST_TT_DELETE_ITEM 				= "LIST_TT_DELETE_ITEM";
	
	public static final String	LIST_NAME						= "LIST_NAME";
	public static final String	LIST_ALLOWDUPLICATES			= "LIST_ALLOWDUPLICATES";
	public static final String	LIST_CATEGORY					= "LIST_CATEGORY";
	public static final String LIST_TYPE 						= "LIST_TYPE";
	public static final String LIST_DESCRIPTION 				= "LIST_DESCRIPTION";
	public static final String LIST_PARAMETERS 					= "LIST_PARAMETERS";
	
	/**
	 * The read-only pair sits apart from the other plain and TT_ pairs but follows the same rule:
	 * each value equals its constant name.
	 */
	public static final String LIST_READONLY 					= "LIST_READONLY";
	public static final String LIST_TT_READONLY					= "LIST_TT_READONLY";
}
