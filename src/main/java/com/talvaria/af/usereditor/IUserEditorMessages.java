/*
 * Names the string resource ids for the user editor's labels, tooltips and user-group table. The
 * ids are looked up in one bundle, and the two-dimensional array at the end ties the group-table
 * columns to their header ids.
 */
package com.talvaria.af.usereditor;

/**
 * String resource id for the UserEditor's UI.
 */
public interface IUserEditorMessages {
    /**
     * Bundle name shared with the unit-of-measure editor's messages, so ids in both must not
     * collide.
     */
    public static final String USER_MESSAGE = "CPG_Messages";
    /**
     * Each label id is followed by its TT tooltip id; a new field needs both, with the value equal
     * to the constant name.
     */
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_TT_NAME = "USER_TT_NAME";
    public static final String USER_CATEGORY = "USER_CATEGORY";
    public static final String USER_TT_CATEGORY = "USER_TT_CATEGORY";
    public static final String USER_DESCRIPTION = "USER_DESCRIPTION";
    public static final String USER_TT_DESCRIPTION = "USER_TT_DESCRIPTION";
    public static final String USER_PASSWORD = "USER_PASSWORD";
    public static final String USER_TT_PASSWORD = "USER_TT_PASSWORD";
    public static final String USER_NOTE = "USER_NOTE";
    public static final String USER_TT_NOTE = "USER_TT_NOTE";
    public static final String USER_PASSWORD_EXPIRATION = "USER_PASSWORD_EXPIRATION";
    public static final String USER_TT_PASSWORD_EXPIRATION = "USER_TT_PASSWORD_EXPIRATION";
    public static final String USER_EXPIRATION = "USER_EXPIRATION";
    public static final String USER_TT_USER_EXPIRATION = "USER_TT_USER_EXPIRATION";
    public static final String USER_PASSWORD_MODIFIABLE = "USER_PASSWORD_MODIFIABLE";
    public static final String USER_TT_PASSWORD_MODIFIABLE = "USER_TT_PASSWORD_MODIFIABLE";
    public static final String USER_PASSWORD_DURATION = "USER_PASSWORD_DURATION";
    public static final String USER_TT_PASSWORD_DURATION = "USER_TT_PASSWORD_DURATION";
    public static final String USER_STATUS = "USER_STATUS";
    public static final String USER_TT_STATUS = "USER_TT_STATUS";
    public static final String USER_FIRST_NAME = "USER_FIRST_NAME";
    public static final String USER_TT_FIRST_NAME = "USER_TT_FIRST_NAME";
    public static final String USER_LAST_NAME = "USER_LAST_NAME";
    public static final String USER_TT_LAST_NAME = "USER_TT_LAST_NAME";
    public static final String USER_EMAIL = "USER_EMAIL";
    public static final String USER_TT_EMAIL = "USER_TT_EMAIL";
    public static final String USER_FORM = "USER_FORM";
    public static final String USER_TT_FORM = "USER_TT_FORM";
    public static final String USER_SHIFT = "USER_SHIFT";
    public static final String USER_TT_SHIFT = "USER_TT_SHIFT";
    public static final String USER_USERGROUPS = "USER_USERGROUPS";
    public static final String USER_TT_USERGROUPS = "USER_TT_USERGROUPS";
    /**
     * Column header ids for the user-group table, referenced from USER_GROUP_USER_COLUMNS below
     * rather than used directly as field labels.
     */
    public static final String USERGROUP_COLUMN_GROUP_NAME = "USERGROUP_COLUMN_GROUP_NAME";
    public static final String USERGROUP_COLUMN_GROUP_ROLE = "USERGROUP_COLUMN_GROUP_ROLE";
    public static final String USERGROUP_TT_DELETE = "USERGROUP_TT_DELETE";
    /**
     * Unlike the other ids these carry no USER_ prefix, while their tooltip ids do.
     */
    public static final String PARAMETERS = "PARAMETERS";
    public static final String UDAS = "UDAS";
    public static final String USER_TT_PARAMETERS = "USER_TT_PARAMETERS";
    public static final String USER_TT_UDAS = "USER_TT_UDAS";
    
    /**
     * Two rows give the group table two columns, in row order. Column type is null for the group
     * name and "Edit" for the role.
     */
    public static final String[][] USER_GROUP_USER_COLUMNS = new String[][] {
    	// Column header text, resource constant, column name, column type
    	{"Group Name", USERGROUP_COLUMN_GROUP_NAME, "groupName", null}
    	, {"Role", USERGROUP_COLUMN_GROUP_ROLE, "role", "Edit"}
    };
}
