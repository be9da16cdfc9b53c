/*
 * Gives the message set name and the keys for the work center class editor. The set name is the
 * same as in the material and storage-unit interfaces. Each remaining value spells its constant's
 * name exactly, so a renamed field keeps its old string until the value is edited too.
 */
package com.talvaria.af.foundationclient.editor;

public interface IWorkCenterClassEditorMessages
{
	//resource fileName
    public static final String WORKCENTERCLASS_MESSAGE = "FS_ACTIVITY_MESSAGES";	
    
    
    public static final String WORKCENTERCLASS_NAME = "WORKCENTERCLASS_NAME";
    public static final String WORKCENTERCLASS_CATEGORY = "WORKCENTERCLASS_CATEGORY";
    public static final String WORKCENTERCLASS_DESCRIPTION =	"WORKCENTERCLASS_DESCRIPTION";
    public static final String WORKCENTERCLASS_WORKCENTERS_PAGE = "WORKCENTERCLASS_WORKCENTERS_PAGE";      
    
    public static final String WORKCENTERCLASS_TT_NAME = "WORKCENTERCLASS_TT_NAME";
    public static final String WORKCENTERCLASS_TT_CATEGORY = "WORKCENTERCLASS_TT_CATEGORY";
    public static final String WORKCENTERCLASS_TT_DESCRIPTION = "WORKCENTERCLASS_TT_DESCRIPTION";
    public static final String WORKCENTERCLASS_TT_WORKCENTERS_PAGE = "WORKCENTERCLASS_TT_WORKCENTERS_PAGE";
    public static final String WORKCENTERCLASS_TT_BTN_DELETE = "WORKCENTERCLASS_TT_BTN_DELETE";
}
