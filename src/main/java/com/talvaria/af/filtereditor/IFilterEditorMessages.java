/*
 * Holds the string keys the filter editor's pages, buttons and dialogs look up in a message
 * packet. FILTER_MESSAGE names that packet and has the same value as the editor task editor's
 * packet constant, so both sets of keys are read from one packet name. Unlike that interface, this
 * one extends nothing. Apart from the packet name, FILTER_FSM_RELATION_NAME is the only constant
 * whose value differs from its own name.
 */
package com.talvaria.af.filtereditor;

/**
 * This interface contains the messages keys for messages used by the Filter
 * Editor.
 */
public interface IFilterEditorMessages {
	
		// Message packet name
	public static final String FILTER_MESSAGE = "CPG_Messages";
	
	//General properties page
	public static final String FILTER_NAME = "FILTER_NAME";
	/**
	 * Each field on the general page has a plain key and a TT_ key, such as FILTER_NAME and
	 * FILTER_TT_NAME, kept as separate strings.
	 */
	public static final String FILTER_TT_NAME = "FILTER_TT_NAME";
	public static final String FILTER_CATEGORY = "FILTER_CATEGORY";
	public static final String FILTER_TT_CATEGORY = "FILTER_TT_CATEGORY";
	public static final String FILTER_DESCRIPTION = "FILTER_DESCRIPTION";
	public static final String FILTER_TT_DESCRIPTION = "FILTER_TT_DESCRIPTION";
	
	//Search page
	public static final String FILTER_TT_SEARCH_PAGE = "FILTER_TT_SEARCH_PAGE";
	public static final String FILTER_SEARCH_PAGE = "FILTER_SEARCH_PAGE";
	/**
	 * The search table's headings use the FILTER_SEARCH_COLUMN_ prefix, so they stay distinct from
	 * the order table's FILTER_ORDER_COLUMN_ keys even where the last word, COLUMN, is the same.
	 */
	public static final String FILTER_SEARCH_COLUMN_COLUMN = "FILTER_SEARCH_COLUMN_COLUMN";
	public static final String FILTER_SEARCH_COLUMN_RELATION = "FILTER_SEARCH_COLUMN_RELATION";
	public static final String FILTER_SEARCH_COLUMN_VALUE = "FILTER_SEARCH_COLUMN_VALUE";

	//Order page
	public static final String FILTER_ORDER_COLUMN_COLUMN = "FILTER_ORDER_COLUMN_COLUMN";
	public static final String FILTER_ORDER_COLUMN_ORDER = "FILTER_ORDER_COLUMN_ORDER";
	public static final String FILTER_TT_ORDER_PAGE = "FILTER_TT_ORDER_PAGE";
	public static final String FILTER_ORDER_PAGE = "FILTER_ORDER_PAGE";

	//Search editor buttons
	public static final String FILTER_TT_ADD_QUERY = "FILTER_TT_ADD_QUERY";
	/**
	 * The search-editor buttons have only TT_ keys here; there is no plain FILTER_ADD_OR_QUERY or
	 * FILTER_REMOVE_QUERY string.
	 */
	public static final String FILTER_TT_ADD_OR_QUERY = "FILTER_TT_ADD_OR_QUERY";
	public static final String FILTER_TT_ADD_QUERY_FOR_CURRENT_STATE = "FILTER_TT_ADD_QUERY_FOR_CURRENT_STATE";
	public static final String FILTER_TT_REMOVE_QUERY = "FILTER_TT_REMOVE_QUERY";

	//Order editor buttons
	public static final String FILTER_TT_ADD = "FILTER_TT_ADD";
	public static final String FILTER_TT_DELETE = "FILTER_TT_DELETE";
	
	//Advanced page
	public static final String FILTER_TT_IS_DISTINCT_ONLY = "FILTER_TT_IS_DISTINCT_ONLY";
	/**
	 * FILTER_TT_MAX_NUMBER has no plain partner among these keys, while distinct-only and
	 * top-rows-to-fetch each have both forms.
	 */
	public static final String FILTER_TT_MAX_NUMBER = "FILTER_TT_MAX_NUMBER";
	public static final String FILTER_TT_TOP_ROWS_TO_FETCH = "FILTER_TT_TOP_ROWS_TO_FETCH";
	public static final String FILTER_TOP_ROWS_TO_FETCH = "FILTER_TOP_ROWS_TO_FETCH";
	public static final String FILTER_IS_DISTINCT_ONLY = "FILTER_IS_DISTINCT_ONLY";
	
	//Test filter page
	public static final String FILTER_TT_TEST_FILTER_PAGE = "FILTER_TT_TEST_FILTER_PAGE";
	public static final String FILTER_TEST_FILTER_PAGE = "FILTER_TEST_FILTER_PAGE";
	
	/**
	 * These three use the FILTEREDITOR_ prefix while their plain partners below use FILTER_, for
	 * example FILTEREDITOR_TT_GET_COUNT against FILTER_GET_COUNT; the prefix is part of each
	 * string.
	 */
	public static final String FILTEREDITOR_TT_GET_COUNT = "FILTEREDITOR_TT_GET_COUNT";
	public static final String FILTEREDITOR_TT_EXEC = "FILTEREDITOR_TT_EXEC";
	public static final String FILTEREDITOR_TT_GET_ARRAY_DATA = "FILTEREDITOR_TT_GET_ARRAY_DATA";
	
	//FilterTT
	public static final String FILTER_TT_COLUMNS = "FILTER_TT_COLUMNS";
	
	//Add Query Page
	public static final String FILTER_TT_ADD_QUERY_PAGE = "FILTER_TT_ADD_QUERY_PAGE";
	public static final String FILTER_ADD_QUERY_PAGE = "FILTER_ADD_QUERY_PAGE";
	/**
	 * FILTER_AND_QUERY sits with the add-query page keys but has no TT_ form here.
	 */
	public static final String FILTER_AND_QUERY = "FILTER_AND_QUERY";
	/**
	 * The TT_ forms of these OK and cancel keys use two prefixes: FILTEREDITOR_TT_ADD_QUERY_OK for
	 * this page and FILTER_TT_ADD_QUERY_FOR_CS_OK for the current-state page.
	 */
	public static final String FILTER_ADD_QUERY_OK = "FILTER_ADD_QUERY_OK";
	public static final String FILTER_ADD_QUERY_CANCEL = "FILTER_ADD_QUERY_CANCEL";
	public static final String FILTER_ADD_QUERY_FOR_CS_OK = "FILTER_ADD_QUERY_FOR_CS_OK";
	public static final String FILTER_ADD_QUERY_FOR_CS_CANCEL = "FILTER_ADD_QUERY_FOR_CS_CANCEL";
	
	//Filter Editor Dictionary Items
	public static final String FILTER_GET_COUNT = "FILTER_GET_COUNT";
	public static final String FILTER_EXEC = "FILTER_EXEC";
	public static final String FILTER_GET_ARRAY_DATA = "FILTER_GET_ARRAY_DATA";
	public static final String FILTEREDITOR_TT_ADD_QUERY_OK = "FILTEREDITOR_TT_ADD_QUERY_OK";
	public static final String FILTEREDITOR_TT_ADD_QUERY_CANCEL = "FILTEREDITOR_TT_ADD_QUERY_CANCEL";
	public static final String FILTER_ADD_QUERY_TABLE = "FILTER_ADD_QUERY_TABLE";
	public static final String FILTER_TT_ADD_QUERY_TABLE = "FILTER_TT_ADD_QUERY_TABLE";
	
	//Add Query for current state page
	public static final String FILTER_TT_ADD_QUERY_FOR_CURRENT_STATE_PAGE = "FILTER_TT_ADD_QUERY_FOR_CURRENT_STATE_PAGE";
	public static final String FILTER_ADD_QUERY_FOR_CURRENT_STATE_PAGE = "FILTER_ADD_QUERY_FOR_CURRENT_STATE_PAGE";
	/**
	 * The value is FSM_RELATION_NAME, without the FILTER_ prefix, so the packet entry is found
	 * under that shorter string, while the TT_ partner two lines down keeps the prefix.
	 */
	public static final String FILTER_FSM_RELATION_NAME = "FSM_RELATION_NAME";
	/**
	 * Combines the FILTEREDITOR_ prefix with CPG, the same word that begins the packet name
	 * CPG_Messages; it has no TT_ form in this interface.
	 */
	public static final String FILTEREDITOR_CPG_CURRENT_STATE = "FILTEREDITOR_CPG_CURRENT_STATE";
	public static final String FILTER_TT_FSM_RELATION_NAME = "FILTER_TT_FSM_RELATION_NAME";
	/**
	 * FILTER_VALUE and FILTER_TT_VALUE are separate from FILTER_SEARCH_COLUMN_VALUE, the search
	 * table's value heading.
	 */
	public static final String FILTER_VALUE = "FILTER_VALUE";
	public static final String FILTER_TT_VALUE = "FILTER_TT_VALUE";
	public static final String FILTER_TT_ADD_QUERY_FOR_CS_OK = "FILTER_TT_ADD_QUERY_FOR_CS_OK";
	public static final String FILTER_TT_ADD_QUERY_FOR_CS_CANCEL = "FILTER_TT_ADD_QUERY_FOR_CS_CANCEL";

	//Add column Page
	public static final String FILTER_TT_ADD_COLUMN_PAGE = "FILTER_TT_ADD_COLUMN_PAGE";
	public static final String FILTER_ADD_COLUMN_PAGE = "FILTER_ADD_COLUMN_PAGE";
	/**
	 * The add-column page has a TT_ key for its OK action, but this interface has no cancel key
	 * for that page in either form.
	 */
	public static final String FILTER_TT_ADD_COLUMN_OK = "FILTER_TT_ADD_COLUMN_OK";
	
	/**
	 * These last two keys have no TT_ forms; the extra whitespace after the equals sign on the
	 * next line is layout only and not part of the value.
	 */
	public static final String FILTER_INVALID_COLUMN = "FILTER_INVALID_COLUMN";
	public static final String FILTER_NO_COLUMN_SPECIFIED =	"FILTER_NO_COLUMN_SPECIFIED";
	}
