/*
 * Defines the string keys that the tag-set definition editor passes as message identifiers, plus
 * the bundle name they belong to. Each constant is implicitly public, static and final, so any
 * class implementing this interface can use them unqualified, along with whatever IBaseMessageID
 * declares. Most values repeat the constant's own name exactly.
 */
package com.talvaria.af.ldtagsetdefinitioneditor;

import com.talvaria.af.base.IBaseMessageID;

public interface ILDTagSetDefinitionEditorMessages extends IBaseMessageID {
	/**
	 * The template and list editor interfaces declare the same "CPG_Messages" value; changing it
	 * here alone would make this key set differ from theirs.
	 */
	public static final String LDTAGSETDEFINITION_MESSAGE 						= "CPG_Messages";
	
	// UI labels
	public static final String LDTAGSETDEFINITION_TAG_DEFINITION 				= "LDTAGSETDEFINITION_TAG_DEFINITION";
	public static final String LDTAGSETDEFINITION_TT_TAG_DEFINITION 			= "LDTAGSETDEFINITION_TT_TAG_DEFINITION";
	/**
	 * The value is LDTAGSETDEFINITION_TAG_SET, with an underscore the constant name lacks.
	 * Renaming the constant leaves the string that callers pass unchanged, while editing the value
	 * changes it.
	 */
	public static final String LDTAGSETDEFINITION_TAGSET 						= "LDTAGSETDEFINITION_TAG_SET";
	/**
	 * The reverse case: the value drops the underscore between TAG and SET that the constant name
	 * keeps, so the two tag-set keys do not follow one spelling rule.
	 */
	public static final String LDTAGSETDEFINITION_TT_TAG_SET 					= "LDTAGSETDEFINITION_TT_TAGSET";
	public static final String LDTAGSETDEFINITION_LDTAGDEF_COLUMN_NAME 			= "LDTAGSETDEFINITION_LDTAGDEF_COLUMN_NAME";
	public static final String LDTAGSETDEFINITION_LDTAGDEF_COLUMN_DATATYPE 		= "LDTAGSETDEFINITION_LDTAGDEF_COLUMN_DATATYPE";
	public static final String LDTAGSETDEFINITION_LDTAGDEF_COLUMN_DESCRIPTION 	= "LDTAGSETDEFINITION_LDTAGDEF_COLUMN_DESCRIPTION";
	public static final String LDTAGSETDEFINITION_LDTAG_COLUMN_TAGNAME 			= "LDTAGSETDEFINITION_LDTAG_COLUMN_TAGNAME";
	public static final String LDTAGSETDEFINITION_LDTAG_COLUMN_DATATYPE 		= "LDTAGSETDEFINITION_LDTAG_COLUMN_DATATYPE";
	public static final String LDTAGSETDEFINITION_LDTAG_COLUMN_TAGPATH 			= "LDTAGSETDEFINITION_LDTAG_COLUMN_TAGPATH";
	
	/**
	 * Create and remove keys come in pairs for each kind of object, tag definitions here and tag
	 * sets below. The _WITH_LDITEM variant is its own constant with its own value, not a suffix
	 * added at run time.
	 */
	public static final String LDTAGSETDEFINITION_TT_CREATE_TAGDEF 				= "LDTAGSETDEFINITION_TT_CREATE_TAGDEF";
	public static final String LDTAGSETDEFINITION_TT_CREATE_TAGDEF_WITH_LDITEM 	= "LDTAGSETDEFINITION_TT_CREATE_TAGDEF_WITH_LDITEM";
	public static final String LDTAGSETDEFINITION_TT_REMOVE_TAGDEF 				= "LDTAGSETDEFINITION_TT_REMOVE_TAGDEF";
	
	public static final String LDTAGSETDEFINITION_TT_CREATE_TAGSET 				= "LDTAGSETDEFINITION_TT_CREATE_TAGSET";
	public static final String LDTAGSETDEFINITION_TT_REMOVE_TAGSET 				= "LDTAGSETDEFINITION_TT_REMOVE_TAGSET";
	
	public static final String LDTAGSETDEFINITION_TT_SELECT_PATH 				= "LDTAGSETDEFINITION_TT_SELECT_PATH";
	public static final String LDTAGSETDEFINITION_TT_SELECT_TYPE 				= "LDTAGSETDEFINITION_TT_SELECT_TYPE";

	public static final String LDTAGSETDEFINITION_TT_PROP_PAGE 					= "LDTAGSETDEFINITION_TT_PROP_PAGE";
	public static final String LDTAGSETDEFINITION_TT_UDF_PAGE 					= "LDTAGSETDEFINITION_TT_UDF_PAGE";

	public static final String LDTAGSETDEFINITION_TT_NAME 						= "LDTAGSETDEFINITION_TT_NAME";
	public static final String LDTAGSETDEFINITION_TT_CATEGORY 					= "LDTAGSETDEFINITION_TT_CATEGORY";
	public static final String LDTAGSETDEFINITION_TT_DESCRIPTION 				= "LDTAGSETDEFINITION_TT_DESCRIPTION";
	
	// messages
	public static final String LDTAGSETDEFINITION_ERROR_MUST_DEFINE_LDTAGDEFINITION 			= "LDTAGSETDEFINITION_ERROR_MUST_DEFINE_LDTAGDEFINITION";
	/**
	 * Error and prompt keys follow the same rule as the labels above: each value equals its
	 * constant name.
	 */
	public static final String LDTAGSETDEFINITION_PROMPT_ENTER_TAGSET_NAME						= "LDTAGSETDEFINITION_PROMPT_ENTER_TAGSET_NAME";
	public static final String LDTAGSETDEFINITION_ERROR_INVALID_TAGDEFINITION_NAME				= "LDTAGSETDEFINITION_ERROR_INVALID_TAGDEFINITION_NAME";
}
