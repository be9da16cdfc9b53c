/*
 * Constant keys for carrier class editor texts: field labels, their _TT_ counterparts and a
 * delete-button entry.
 */
package com.talvaria.af.foundationclient.editor;

public interface ICarrierClassEditorMessages {
	/**
	 * Unlike the other constants, this value differs from its constant name.
	 */
	String CARRIERCLASS_MESSAGE = "FS_ACTIVITY_MESSAGES";
	String CARRIERCLASS_NAME = "CARRIERCLASS_NAME";
	String CARRIERCLASS_CATEGORY = "CARRIERCLASS_CATEGORY";
	String CARRIERCLASS_DESCRIPTION = "CARRIERCLASS_DESCRIPTION";
	String CARRIERCLASS_CARRIERS_PAGE = "CARRIERCLASS_CARRIERS_PAGE";
	
	String CARRIERCLASS_TT_NAME = "CARRIERCLASS_TT_NAME";
	String CARRIERCLASS_TT_CATEGORY = "CARRIERCLASS_TT_CATEGORY";
	String CARRIERCLASS_TT_DESCRIPTION = "CARRIERCLASS_TT_DESCRIPTION";
	String CARRIERCLASS_TT_CARRIERS_PAGE = "CARRIERCLASS_TT_CARRIERS_PAGE";
	
	String CARRIERCLASS_TT_BTN_DELETE = "CARRIERCLASS_TT_BTN_DELETE";
}
