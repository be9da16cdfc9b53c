/*
 * Shared editor constants: property names and descriptions used by ActivityUtility's item
 * descriptors, fonts, control sizes and a selection color.
 */
package com.talvaria.af.base;

import java.awt.Color;
import java.awt.Font;

public interface IBaseProperties {

	public static final String CPG_USER_FORM_NAME = "Form Name";
	public static final String CPG_USER_FORM_TITLE = "Form Title";
	
	
	/**
	 * Names of the Boolean hide properties built in ActivityUtility; the CPG_ACTIVITY_HIDE strings
	 * below are their short descriptions.
	 */
	public static final String CFG_HIDE_PARAMETERS= "Hide Parameter Tab";
	public static final String CFG_HIDE_UDA= "Hide UDA Tab";
	public static final String CPG_UDF_NAME= "Name of the Form to display in the User Defined Form area in the editor.";
	public static final String CPG_UDF_TITLE= "Title to display in the User Defined Form tab in the editor.";
	public static final String CPG_ACTIVITY_HIDE_PARAM= "Hide the Parameter Tab in the editor.";
	public static final String CPG_ACTIVITY_HIDE_UDA= "Hide the UDA Tab in the editor.";
	
	/**
	 * Names of the String properties that pick the form for each user-defined tab.
	 */
	public static final String CFG_UDF_FORM_NAME1= "UDF-1 Tab Form";
	public static final String CFG_UDF_FORM_NAME2= "UDF-2 Tab Form";
	public static final String CFG_UDF_FORM_NAME3= "UDF-3 Tab Form";
	
	/**
	 * Names of the String[] properties holding each user-defined tab's text message ID.
	 */
	public static final String CFG_UDF_MSGID1 = "UDF-1 Tab Text";
	public static final String CFG_UDF_MSGID2 = "UDF-2 Tab Text";
	public static final String CFG_UDF_MSGID3 = "UDF-3 Tab Text";
	
	/**
	 * Applied to the parameter and user-defined tab pages that ActivityUtility creates.
	 */
	public static final Font DEFAULT_FONT = new java.awt.Font("Arial Unicode MS", Font.PLAIN, 11);
	public static final Font DEFAULT_FONT_BOLD = new Font( "Arial Unicode MS", Font.BOLD, 13);

    
    public static final int CONTROL_HEIGHT = 26;
    public static final int CONTROL_HEIGHT_PRO = 26;
    
    public static final int LABEL_WIDTH = 150;
    public static final int COMBOBOX_WIDTH = 300;
    public static final int COMBOBOX_HEIGHT = 26;
    public static final int MSG_WIDTH = 300;
	public static final int LABEL_IMAGE_HEIGHT = 30;
	public static final int LABEL_IMAGE_WIDTH = 150;
	
	public static final int BUTTON_WIDTH = 26;
    public static final int BUTTON_HEIGHT = 26;
    
	public static final Color SMART_EDIT_SELECT_COLOR = new Color(222,223,231);
	
	
}
