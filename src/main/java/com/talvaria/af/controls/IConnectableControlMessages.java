/*
 * Message ids for the labels and tool tips of connectable controls. Each value is the same text as
 * its constant name, and as interface fields every constant is implicitly public, static and
 * final.
 */
package com.talvaria.af.controls;

/**
 * A set of message Ids used in various connectable Embossed objects
 */
public interface IConnectableControlMessages {

	/**
	 * Name of the message set the ids belong to. The tree and grid holders pass this same string
	 * to UIUtilities.getMessagesHolder.
	 */
	static final String FS_ACTIVITY_MESSAGES					= "FS_ACTIVITY_MESSAGES";				//$NON-NLS-1$

	//Tool Tips
	
	static final String FS_CONNECTABLE_ADDINPUT_TT			 	= "FS_CONNECTABLE_ADDINPUT_TT"; 		//$NON-NLS-1$
	static final String FS_CONNECTABLE_ADDOUTPUT_TT				= "FS_CONNECTABLE_ADDOUTPUT_TT";		//$NON-NLS-1$
	static final String FS_CONNECTABLE_ADDBIDIRECTIONAL_TT		= "FS_CONNECTABLE_ADDBIDIRECTIONAL_TT";	//$NON-NLS-1$
	static final String FS_CONNECTABLE_ADDINTERNAL_TT			= "FS_CONNECTABLE_ADDINTERNAL_TT";		//$NON-NLS-1$
	static final String FS_CONNECTABLE_ADDINTERANLBI_TT			= "FS_CONNECTABLE_ADDINTERANLBI_TT";	//$NON-NLS-1$
	/**
	 * Tool-tip ids end in _TT. The matching default text is the constant of the same name with a
	 * DEFAULT_ prefix in IConnectableControlMessagesDefault.
	 */
	static final String FS_CONNECTABLE_REMOVE_TT				= "FS_CONNECTABLE_REMOVE_TT";			//$NON-NLS-1$
	static final String FS_CONNECTABLE_ZOOMIN_TT				= "FS_CONNECTABLE_ZOOMIN_TT";			//$NON-NLS-1$
	static final String FS_CONNECTABLE_ZOOMOUT_TT				= "FS_CONNECTABLE_ZOOMOUT_TT";			//$NON-NLS-1$
	static final String FS_CONNECTABLE_PREFERENCES_TT			= "FS_CONNECTABLE_PREFERENCES_TT";		//$NON-NLS-1$
	static final String FS_CONNECTABLE_SNAPSHOT_TT				= "FS_CONNECTABLE_SNAPSHOT_TT";			//$NON-NLS-1$
	static final String FS_CONNECTABLE_ROTATE_TT				= "FS_CONNECTABLE_ROTATE_TT";			//$NON-NLS-1$
	/**
	 * From here on the ids are field labels without the _TT suffix, followed by the tool tips for
	 * those same fields.
	 */
	static final String FS_CONNECTABLE_NAME						= "FS_CONNECTABLE_NAME";				//$NON-NLS-1$
	static final String FS_CONNECTABLE_TEXT						= "FS_CONNECTABLE_TEXT";				//$NON-NLS-1$
	static final String FS_CONNECTABLE_DESCRIPTION				= "FS_CONNECTABLE_DESCRIPTION";			//$NON-NLS-1$
	static final String FS_CONNECTABLE_CATEGORY					= "FS_CONNECTABLE_CATEGORY";			//$NON-NLS-1$
	static final String FS_CONNECTABLE_ENABLE					= "FS_CONNECTABLE_ENABLE";				//$NON-NLS-1$
	static final String FS_CONNECTABLE_NAME_TT					= "FS_CONNECTABLE_NAME_TT";				//$NON-NLS-1$
	static final String FS_CONNECTABLE_TEXT_TT					= "FS_CONNECTABLE_TEXT_TT";				//$NON-NLS-1$
	static final String FS_CONNECTABLE_DESCRIPTION_TT			= "FS_CONNECTABLE_DESCRIPTION_TT";		//$NON-NLS-1$
	static final String FS_CONNECTABLE_CATEGORY_TT				= "FS_CONNECTABLE_CATEGORY_TT";			//$NON-NLS-1$
	static final String FS_CONNECTABLE_ENABLE_TT				= "FS_CONNECTABLE_ENABLE_TT";			//$NON-NLS-1$
	
}
