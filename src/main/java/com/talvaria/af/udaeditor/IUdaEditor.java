package com.talvaria.af.udaeditor;

/**
 * <p>Title: Uda editor Resource Interface</p>
 * <p>Description: Access to Uda editor Resource Maps;
 * this interface represents the constant message ids used by the UDA editor.</p>
 *  */

public interface IUdaEditor {

    /**
     * This editor reads its keys from "FS_ACTIVITY_MESSAGES", not from "CPG_Messages".
     */
    public static final String UDA_MESSAGE = "FS_ACTIVITY_MESSAGES";

    public static final String NAME = "NAME";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String TYPE = "TYPE";
    public static final String VALUE = "VALUE";

    public static final String ERR_NO_ROW_SELECTED = "ERR_NO_ROW_SELECTED";

    public static final String UDA_TT_RESET_BUTTON ="UDA_TT_RESET_BUTTON";
    /**
     * These are message keys for display text, not boolean literals.
     */
    public static final String TRUE = "TRUE";
    public static final String FALSE ="FALSE";
}
