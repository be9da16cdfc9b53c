/*
 * Message ids and their English defaults for named path editors, kept together in one interface
 * instead of a separate Default interface. Each DEFAULT_ constant pairs with the constant of the
 * same name without that prefix. The id strings differ from the constant names, though: PATH_NAME
 * holds NAMED_PATH_NAME.
 */
package com.talvaria.af.controls;

/**
 * A set of message Ids used in various Named Path Editors
 */
public interface INamedPathEditorMessages {

	/**
	 * Holds the same message set name as FS_ACTIVITY_MESSAGES elsewhere in this package, under a
	 * path-specific constant name.
	 */
	static final String PATH_MESSAGES = "FS_ACTIVITY_MESSAGES";							//$NON-NLS-1$

	// Default Translations
	static final String DEFAULT_PATH_NAME 				= "Name";						//$NON-NLS-1$
	static final String DEFAULT_PATH_CATEGORY 			= "Category";					//$NON-NLS-1$
	static final String DEFAULT_PATH_DESCRIPTION 		= "Description";				//$NON-NLS-1$
	static final String DEFAULT_PATH_SOURCE 			= "Source";						//$NON-NLS-1$
	static final String DEFAULT_PATH_DESTINATION 		= "Destination";				//$NON-NLS-1$
	static final String DEFAULT_PATH_ENABLED 			= "Enabled";					//$NON-NLS-1$
	
	/**
	 * The tool-tip defaults repeat the label texts word for word.
	 */
	static final String DEFAULT_PATH_NAME_TT			= "Name"; 						//$NON-NLS-1$
	static final String DEFAULT_PATH_CATEGORY_TT		= "Category"; 					//$NON-NLS-1$
	static final String DEFAULT_PATH_DESCRIPTION_TT		= "Description"; 				//$NON-NLS-1$
	static final String DEFAULT_PATH_SOURCE_TT			= "Source"; 					//$NON-NLS-1$
	static final String DEFAULT_PATH_DESTINATION_TT		= "Destination"; 				//$NON-NLS-1$
	static final String DEFAULT_PATH_ENABLED_TT			= "Enabled"; 					//$NON-NLS-1$		
	static final String DEFAULT_PATH_SELECT_PATH_TT		= "Select Path"; 				//$NON-NLS-1$	

	// Column Headings

	static final String DEFAULT_CONNECTION_COLUMN_SOURCE_PORT = "Source Port";			//$NON-NLS-1$
	/**
	 * Column heading defaults for a connection grid. Their ids are CONNECTION_COLUMN_SOURCE_PORT
	 * and CONNECTION_COLUMN_DESTINATION_PORT below, whose values equal their names.
	 */
	static final String DEFAULT_CONNECTION_COLUMN_DESTINATION_PORT = "Destination Port";//$NON-NLS-1$
	
	
	// Keys
	
	static final String PATH_NAME 				= "NAMED_PATH_NAME"; 					//$NON-NLS-1$
	static final String PATH_CATEGORY 			= "NAMED_PATH_CATEGORY"; 				//$NON-NLS-1$
	static final String PATH_DESCRIPTION 		= "NAMED_PATH_DESCRIPTION"; 			//$NON-NLS-1$
	static final String PATH_SOURCE 			= "NAMED_PATH_SOURCE"; 					//$NON-NLS-1$
	static final String PATH_DESTINATION 		= "NAMED_PATH_DESTINATION"; 			//$NON-NLS-1$
	static final String PATH_ENABLED 			= "NAMED_PATH_ENABLED"; 				//$NON-NLS-1$		
	/**
	 * Unlike the other keys, this one and PATH_SELECT_PATH_TT have no NAMED_ prefix in their
	 * values.
	 */
	static final String PATH_SELECT_PATH		= "PATH_SELECT_PATH"; 					//$NON-NLS-1$
	/**
	 * Tool-tip keys add _TT to both the constant name and its value.
	 */
	static final String PATH_NAME_TT 			= "NAMED_PATH_NAME_TT"; 				//$NON-NLS-1$
	static final String PATH_CATEGORY_TT 		= "NAMED_PATH_CATEGORY_TT"; 			//$NON-NLS-1$
	static final String PATH_DESCRIPTION_TT 	= "NAMED_PATH_DESCRIPTION_TT"; 			//$NON-NLS-1$
	static final String PATH_SOURCE_TT 			= "NAMED_PATH_SOURCE_TT"; 				//$NON-NLS-1$
	static final String PATH_DESTINATION_TT 	= "NAMED_PATH_DESTINATION_TT"; 			//$NON-NLS-1$	
	static final String PATH_ENABLED_TT 		= "NAMED_PATH_ENABLED_TT"; 				//$NON-NLS-1$

	static final String CONNECTION_COLUMN_SOURCE_PORT = "CONNECTION_COLUMN_SOURCE_PORT";	//$NON-NLS-1$
	static final String CONNECTION_COLUMN_DESTINATION_PORT = "CONNECTION_COLUMN_DESTINATION_PORT";	//$NON-NLS-1$

	static final String PATH_SELECT_PATH_TT 	= "PATH_SELECT_PATH_TT"; 				//$NON-NLS-1$
	
}
