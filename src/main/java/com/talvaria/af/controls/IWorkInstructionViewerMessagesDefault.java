/*
 * Package-private English defaults for the work instruction viewer ids, matched by the DEFAULT_
 * prefix; the done and view tool tips repeat their labels word for word.
 */
package com.talvaria.af.controls;

interface IWorkInstructionViewerMessagesDefault {

	static final String DEFAULT_FS_WI_VIEWER_DONE			 		= "Done";    	    				//$NON-NLS-1$
	static final String DEFAULT_FS_WI_VIEWER_VIEW					= "View";		         			//$NON-NLS-1$
	static final String DEFAULT_FS_WI_VIEWER_DOCUMENT				= "Document to view:";					//$NON-NLS-1$

	static final String DEFAULT_FS_WI_VIEWER_DONE_TT				= "Done";    	    				//$NON-NLS-1$
	static final String DEFAULT_FS_WI_VIEWER_VIEW_TT				= "View";		         			//$NON-NLS-1$
	static final String DEFAULT_FS_WI_VIEWER_DOCUMENT_TT			= "Select an Work Instruction to view";	//$NON-NLS-1$

}
