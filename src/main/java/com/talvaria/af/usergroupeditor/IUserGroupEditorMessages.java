/*
 * Holds the message keys for a user group editor: one bundle name, a label and tooltip key pair
 * for each field, a delete tooltip key for users, and a column table for the group's users list.
 */
package com.talvaria.af.usergroupeditor;

public interface IUserGroupEditorMessages {
	/**
	 * Every other key below holds the same text as its own constant name; this one instead holds
	 * "CPG_Messages".
	 */
	public static final String USERGROUP_MESSAGE = "CPG_Messages";

	public static final String USERGROUP_NAME = "USERGROUP_NAME";
	public static final String USERGROUP_TT_NAME = "USERGROUP_TT_NAME";
	public static final String USERGROUP_CATEGORY = "USERGROUP_CATEGORY";
	public static final String USERGROUP_TT_CATEGORY = "USERGROUP_TT_CATEGORY";
	public static final String USERGROUP_DESCRIPTION = "USERGROUP_DESCRIPTION";
	public static final String USERGROUP_TT_DESCRIPTION = "USERGROUP_TT_DESCRIPTION";
	public static final String USER_TT_DELETE = "USER_TT_DELETE";
	public static final String USERGROUP_EMAIL = "USERGROUP_EMAIL";
	public static final String USERGROUP_TT_EMAIL = "USERGROUP_TT_EMAIL";
	public static final String USERGROUP_SHIFT = "USERGROUP_SHIFT";
	public static final String USERGROUP_TT_SHIFT = "USERGROUP_TT_SHIFT";
	public static final String USERGROUP_USERS = "USERGROUP_USERS";
	public static final String USERGROUP_TT_USERS = "USERGROUP_TT_USERS";
	public static final String USER_COLUMN_USER_NAME = "USER_COLUMN_USER_NAME";
	public static final String USER_COLUMN_USER_ROLE = "USER_COLUMN_USER_ROLE";
	public static final String PARAMETERS = "PARAMETERS";
	public static final String USERGROUP_TT_PARAMETERS = "USERGROUP_TT_PARAMETERS";
	public static final String UDAS = "UDAS";
	public static final String USERGROUP_TT_UDAS = "USERGROUP_TT_UDAS";

	/**
	 * Two rows of four entries, in the order the header comment gives. The key column reuses the
	 * constants above. Only the Role row has a modifier, "Edit"; User Name has null there.
	 */
	public static final String[][] USER_GROUP_USER_COLUMNS = 
    { 
        // Column Title  Key                             Data member name  Modifier 
        { "User Name"  , USER_COLUMN_USER_NAME  ,        "userName",       null},
        { "Role"       , USER_COLUMN_USER_ROLE  ,        "role",           "Edit"},
    }; 
	
}
