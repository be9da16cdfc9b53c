/*
 * Names the message set for the material class editor and the keys inside it. The first value
 * gives the set name, which the storage-unit and work-center interfaces share. Each other value
 * repeats its constant's name exactly, including the mixed-case 'MATERIALClASS' spelling, so
 * renaming a field leaves its string unchanged.
 */
package com.talvaria.af.foundationclient.editor;

public interface IMaterialClassEditorMessages
{
	//resource fileName
    public static final String MATERIALClASS_MESSAGE = "FS_ACTIVITY_MESSAGES";	
    
    
    public static final String MATERIALClASS_NAME = "MATERIALClASS_NAME";
    public static final String MATERIALClASS_CATEGORY = "MATERIALClASS_CATEGORY";
    public static final String MATERIALClASS_DESCRIPTION =	"MATERIALClASS_DESCRIPTION";
    public static final String MATERIALClASS_MATERIALS_PAGE = "MATERIALClASS_MATERIALS_PAGE";      
    
    public static final String MATERIALClASS_TT_NAME = "MATERIALClASS_TT_NAME";
    public static final String MATERIALClASS_TT_CATEGORY = "MATERIALClASS_TT_CATEGORY";
    public static final String MATERIALClASS_TT_DESCRIPTION = "MATERIALClASS_TT_DESCRIPTION";
    public static final String MATERIALClASS_TT_BTN_DELETE = "MATERIALClASS_TT_BTN_DELETE";
    public static final String MATERIALClASS_TT_MATERIALS_PAGE = "MATERIALClASS_TT_MATERIALS_PAGE";    
}
