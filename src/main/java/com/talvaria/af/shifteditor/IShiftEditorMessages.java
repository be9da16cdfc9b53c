package com.talvaria.af.shifteditor;

public interface IShiftEditorMessages 
{
    /*START - resource bundle name and keys*/
    public String SHIFT_MESSAGE = "CPG_Messages";
    /**
     * These keys resolve against CPG_Messages, so PARAMETERS and UDAS below return the same text
     * as in the PBOM and station editors.
     */
    public String SHIFT_NAME = "SHIFT_NAME";
    public String SHIFT_TT_NAME = "SHIFT_TT_NAME";
    public String SHIFT_CATEGORY = "SHIFT_CATEGORY";     
    public String SHIFT_TT_CATEGORY = "SHIFT_TT_CATEGORY";
    public String SHIFT_DESCRIPTION = "SHIFT_DESCRIPTION"; 
    public String SHIFT_TT_DESCRIPTION = "SHIFT_TT_DESCRIPTION";   
	/*END - resource bundle name and keys */

    /*START - Tab Folder Details*/
    public String PARAMETERS = "PARAMETERS";
    public String UDAS = "UDAS";
	/*END -  Tab Folder Details*/

    /*START - Tooltips*/
    public String SHIFT_TT_PARAMETERS = "SHIFT_TT_PARAMETERS";          
    public String SHIFT_TT_UDAS = "SHIFT_TT_UDAS";      
	/*END -  Tooltips*/

}
