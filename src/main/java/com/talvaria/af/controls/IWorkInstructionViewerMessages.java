/*
 * Package-private message ids for the work instruction viewer's done, view and document entries,
 * plus their _TT tool-tip ids; each value repeats its constant name.
 */
package com.talvaria.af.controls;

interface IWorkInstructionViewerMessages {
	
static final String FS_ACTIVITY_MESSAGES						= "FS_ACTIVITY_MESSAGES";				//$NON-NLS-1$
	
	static final String FS_WI_VIEWER_DONE				 			= "FS_WI_VIEWER_DONE"; 		    		//$NON-NLS-1$
	static final String FS_WI_VIEWER_VIEW							= "FS_WI_VIEWER_VIEW";					//$NON-NLS-1$
	static final String FS_WI_VIEWER_DOCUMENT						= "FS_WI_VIEWER_DOCUMENT";				//$NON-NLS-1$

	static final String FS_WI_VIEWER_DONE_TT			 			= "FS_WI_VIEWER_DONE_TT"; 		    	//$NON-NLS-1$
	static final String FS_WI_VIEWER_VIEW_TT						= "FS_WI_VIEWER_VIEW_TT";				//$NON-NLS-1$
	static final String FS_WI_VIEWER_DOCUMENT_TT					= "FS_WI_VIEWER_DOCUMENT_TT";			//$NON-NLS-1$

}
