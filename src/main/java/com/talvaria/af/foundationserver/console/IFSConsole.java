/*
 * Shared string constants for the console's table screens: row-count choices for fetching, tag-set
 * labels, permission item names and column metadata for each grid. Every grid array holds rows of
 * two strings, a column heading followed by an optional editor name. The editor name is null in
 * every grid except for the Tag Value column of GRID_EDIT_TAGS_COLUMNS.
 */
package com.talvaria.af.foundationserver.console;

/**
 * Interface used to establish constants for the Foundation Server console
 *
 */
public interface IFSConsole {
	/*
	 *  Constants to use for table viewing selections
	 */

	final static String[] FETCH_TOP = new String[] { "50", "100", "250", "1000"};
	/**
	 * Holds the same two labels as RW_TAGSET and TRIGGER_TAGSET, in read/write then trigger order,
	 * so a selection from this array can be compared against either constant.
	 */
	final static String[] TAG_SET = new String[] { "Read/Write Tags", "Trigger Tags"};
	/**
	 * TOP_ROWS_ALL and ALL_ROWS_VALUE sit outside FETCH_TOP, so an "all rows" choice has to be
	 * handled apart from the numeric entries of that array.
	 */
	final static String TOP_ROWS_ALL = "ALL";
	final static String ALL_ROWS_VALUE = "0";
	
	final static String TRIGGER_TAGSET = "Trigger Tags";
	final static String RW_TAGSET = "Read/Write Tags";
	final static String ALLOW_ACTIVITY_CONFIGURATION = "Allow Activity Configuration";
	final static String ALLOW_FO_TAG_WRITE = "Allow Foundation Object Tag Write";
	final static String ALLOW_FUNCTION_TAG_WRITE = "Allow Function Tag Write";
	final static String FOUNDATION_OBJECT_APP_LIST = "Foundation Object Application List";
	
	/*
	 * 	Storage of meta-information for tables 
	 *  column name, optional column editor 
	 */
	
	final static String[][] GRID_TABLE_ACTIVE_COLUMNS = new String[][] { 
		{"Start Time", null },
		{"Machine Name", null }, 
		{"Event Sheet Name", null }, 
		{"Foundation Server", null },
		{"Object Name", null }, 
		{"Object Type", null },
		{"JGroup Cluster", null }, 
		{"Jetty Port", null },
		{"Host IP", null },
		{"Web Service Name", null },
		{"Web Service URL", null }
	};
	
	/**
	 * Same headings as GRID_TABLE_ACTIVE_COLUMNS with Stop Time inserted second, so from Machine
	 * Name onward every column index is one higher than in the active grid (Host IP is index 8
	 * there, 9 here).
	 */
	final static String[][] GRID_TABLE_HISTORY_COLUMNS = new String[][] { 
		{"Start Time", null },
		{"Stop Time", null },
		{"Machine Name", null }, 
		{"Event Sheet Name", null }, 
		{"Foundation Server", null },
		{"Object Name", null }, 
		{"Object Type", null },
		{"JGroup Cluster", null }, 
		{"Jetty Port", null },
		{"Host IP", null },
		{"Web Service Name", null },
		{"Web Service URL", null }
	};
		
	/**
	 * Headings are identical to GRID_DCVARS_COLUMNS, so both grids share one column layout.
	 */
	final static String[][] GRID_CONFIG_COLUMNS = new String[][] { 
		{"Item Name", null },
		{"Class Type", null }, 
		{"Value", null }
	};
	
	/**
	 * Headings are identical to GRID_TAG_INFO_COLUMNS; the last column reports read exceptions.
	 */
	final static String[][] GRID_APP_COLUMNS = new String[][] { 
		{"Tag Name", null }, 
		{"Absolute Tag Path", null }, 
		{"Tag Value", null },
		{"Read Exception", null }		
	};

	final static String[][] GRID_DCVARS_COLUMNS = new String[][] { 
		{"Item Name", null },
		{"Class Type", null}, 
		{"Value", null }
	};
	
	final static String[][] GRID_TAG_INFO_COLUMNS = new String[][] { 
		{"Tag Name", null }, 
		{"Absolute Tag Path", null }, 
		{"Tag Value", null },
		{"Read Exception", null }		
	};
	
	final static String[][] GRID_STEP_HIST_COLUMNS = new String[][] { 
		{"Step Name", null }, 
		{"Start Time", null }, 
		{"End Time", null },
		{"Duration(ms)", null }		
	};
	
	/**
	 * Six columns, with one row per step holding its duration minimum, maximum, average, total and
	 * run count.
	 */
	final static String[][] GRID_STEP_STATS_COLUMNS = new String[][] { 
		{"Step Name", null }, 
		{"Minimum Duration(ms)", null }, 
		{"Maximum Duration(ms)", null },
		{"Average Duration(ms)", null },  
		{"Total Duration(ms)", null }, 
		{"Run Count", null }		
	};
	
	
	final static String[][] GRID_MSG_LOG_GOOD_COLUMNS = new String[][] { 
		{"Message Time", null }, 
		{"Message", null }		
	};
	
	final static String[][] GRID_MSG_LOG_ERROR_COLUMNS = new String[][] { 
		{"Error Time", null }, 
		{"Severity", null },
		{"Error Message", null }		
	};
	
	/**
	 * The only grid with a non-null editor: the Tag Value column names SmartEdit, and the last
	 * column reports write rather than read exceptions.
	 */
	final static String[][] GRID_EDIT_TAGS_COLUMNS = new String[][] {
		{"Tag Name", null}, 
		{"Absolute Tag Path", null }, 
		{"Tag Value", "SmartEdit"},
		{"Write Exception", null }		
	};
	
}
