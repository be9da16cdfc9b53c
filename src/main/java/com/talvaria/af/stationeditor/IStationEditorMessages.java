/*
 * Interface constants giving the resource bundle name and the string keys the station editor uses.
 * Each STATION_ label key in the first block is followed by a STATION_TT_ key for the same
 * subject, and each key's value equals its field name.
 */
package com.talvaria.af.stationeditor;

/**
 * IStationEditorMessages - holds the resource bundle name and the keys used
 * by the Station Editor Classes.
 * 
 */

public interface IStationEditorMessages
{
    /* START - resource bundle name and keys */
    public static final String STATION_MESSAGE = "CPG_Messages";

    public static final String STATION_NAME = "STATION_NAME";

    public static final String STATION_TT_NAME = "STATION_TT_NAME";

    public static final String STATION_CATEGORY = "STATION_CATEGORY";

    public static final String STATION_TT_CATEGORY = "STATION_TT_CATEGORY";

    public static final String STATION_DESCRIPTION = "STATION_DESCRIPTION";

    public static final String STATION_TT_DESCRIPTION = "STATION_TT_DESCRIPTION";

    public static final String STATION_LOCATION = "STATION_LOCATION";

    public static final String STATION_TT_LOCATION = "STATION_TT_LOCATION";

    public static final String STATION_FORM = "STATION_FORM";

    public static final String STATION_TT_FORM = "STATION_TT_FORM";

    public static final String STATION_WORKCENTER = "STATION_WORKCENTER";

    public static final String STATION_TT_WORKCENTER = "STATION_TT_WORKCENTER";

    public static final String STATION_RESOURCES = "STATION_RESOURCES";

    public static final String STATION_TT_RESOURCES = "STATION_TT_RESOURCES";

    public static final String STATION_WORKINSTRUCTIONS = "STATION_WORKINSTRUCTIONS";

    public static final String STATION_TT_WORKINSTRUCTIONS = "STATION_TT_WORKINSTRUCTIONS";

    /**
     * The remove pair has its own bundle entries, so its text is kept apart from the
     * STATION_RESOURCES entries.
     */
    public static final String STATION_RESOURCES_REMOVE = "STATION_RESOURCES_REMOVE";

    public static final String STATION_TT_RESOURCES_REMOVE = "STATION_TT_RESOURCES_REMOVE";

    /* END - resource bundle name and keys */

    /* START - Tab Folder Details */
    public static final String PARAMETERS = "PARAMETERS";

    /**
     * PARAMETERS and UDAS carry no STATION_ prefix, so they are the same key strings the PBOM and
     * shift editor interfaces define. Because the bundle name also matches, they name the same
     * entries, and editing those entries changes the text in every editor that uses them.
     */
    public static final String UDAS = "UDAS";

    public static final String STATION_TT_PARAMETERS = "STATION_TT_PARAMETERS";

    public static final String STATION_TT_UDAS = "STATION_TT_UDAS";
    /* END - Tab Folder Details */
}
