/*
 * English texts for the ids in IConnectableControlMessages, each named by putting DEFAULT_ before
 * the id constant's name. The pairing rests only on this naming, so renaming an id means renaming
 * its text constant too.
 */
package com.talvaria.af.controls;

/** 
 * A set of default messages for the connectable control message ids.
 */

public interface IConnectableControlMessagesDefault {

	// Tool Tips

	static final String DEFAULT_FS_CONNECTABLE_ADDINPUT_TT 				= "Add Input Port"; 								//$NON-NLS-1$
	/**
	 * The port-adding tool tips differ only in the port kind they name: input, output,
	 * bidirectional, internal or internal bidirectional.
	 */
	static final String DEFAULT_FS_CONNECTABLE_ADDOUTPUT_TT				= "Add Output Port";								//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_ADDBIDIRECTIONAL_TT		= "Add Bidirectional Port";							//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_ADDINTERNAL_TT			= "Add Internal Port";								//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_ADDINTERANLBI_TT			= "Add Internal Bidirectional Port";				//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_REMOVE_TT				= "Remove";											//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_ZOOMIN_TT				= "Zoom In";										//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_ZOOMOUT_TT				= "Zoom Out";										//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_PREFERENCES_TT			= "Preferences";									//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_SNAPSHOT_TT				= "Snapshot";										//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_ROTATE_TT				= "Rotate Selected Port of a 90 degree angle clockwise";//$NON-NLS-1$
	/**
	 * Plain label texts for the name, text, description, category and enable fields; their
	 * tool-tip texts follow below.
	 */
	static final String DEFAULT_FS_CONNECTABLE_NAME						= "Name";											//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_TEXT						= "Text";											//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_DESCRIPTION				= "Description";									//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_CATEGORY					= "Category";										//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_ENABLE					= "Enable";											//$NON-NLS-1$
	/**
	 * Field tool tips are worded as instructions to the user, unlike the button tool tips above,
	 * which just repeat the action name.
	 */
	static final String DEFAULT_FS_CONNECTABLE_NAME_TT					= "Enter Name of Connectables";						//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_TEXT_TT					= "Enter Text of Connectables";						//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_DESCRIPTION_TT			= "Enter Description of Connectables";				//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_CATEGORY_TT				= "Enter Category of Connectables";					//$NON-NLS-1$
	static final String DEFAULT_FS_CONNECTABLE_ENABLE_TT				= "Check to Enable/Disable Connectables";			//$NON-NLS-1$
	
}
