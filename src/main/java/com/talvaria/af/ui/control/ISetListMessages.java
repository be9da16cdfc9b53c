package com.talvaria.af.ui.control;

/**
 * Resource id's for strings used by the set list control.
 */
public interface ISetListMessages {
	/**
	 * Name of the message set these ids belong to, not an id.
	 */
	String SETLIST_MESSAGES = "FS_ACTIVITY_MESSAGES";

	String SETLIST_SEARCH_TT				= "SETLIST_SEARCH_TT";
	String SETLIST_NORMAL_FORMAT			= "SETLIST_NORMAL_FORMAT";
	String SETLIST_INUSE_FORMAT			= "SETLIST_INUSE_FORMAT";
}
