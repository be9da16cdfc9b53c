/*
 * Keys for looking up the data collection configuration's texts. Apart from the first constant,
 * each key's value equals its constant's name. The _TT variants exist only for the six header
 * fields; grid column keys have none, and their fallback texts are in
 * IDataCollectionConfigMessagesDefault under the same name prefixed with DEFAULT_.
 */
package com.talvaria.af.activity.controls;

public interface IDataCollectionConfigMessages
{
    /**
     * Names the message group that holds these texts, not a text key itself.
     */
    public static final String DATACOLLECTION_MESSAGES = "FS_ACTIVITY_MESSAGES";

    public static final String DATACOLLECTION_DCNAME = "DATACOLLECTION_DCNAME";

    public static final String DATACOLLECTION_DCNAME_TT = "DATACOLLECTION_DCNAME_TT";

    public static final String DATACOLLECTION_DCSTSDEF = "DATACOLLECTION_DCSTSDEF";

    public static final String DATACOLLECTION_DCSTSDEF_TT = "DATACOLLECTION_DCSTSDEF_TT";

    public static final String DATACOLLECTION_DCSTS = "DATACOLLECTION_DCSTS";

    public static final String DATACOLLECTION_DCSTS_TT = "DATACOLLECTION_DCSTS_TT";

    public static final String DATACOLLECTION_VALIDATIONSUB = "DATACOLLECTION_VALIDATIONSUB";

    public static final String DATACOLLECTION_VALIDATIONSUB_TT = "DATACOLLECTION_VALIDATIONSUB_TT";

    public static final String DATACOLLECTION_DATAOWNER = "DATACOLLECTION_DATAOWNER";

    public static final String DATACOLLECTION_DATAOWNER_TT = "DATACOLLECTION_DATAOWNER_TT";

    public static final String DATACOLLECTION_LDTEMPLATE = "DATACOLLECTION_LDTEMPLATE";

    public static final String DATACOLLECTION_LDTEMPLATE_TT = "DATACOLLECTION_LDTEMPLATE_TT";

    /**
     * The five grid keys follow the column order of DataCollectorConfig.DCCI_PROPERTIES: name,
     * data type, quantity source, tag and value list.
     */
    public static final String DATACOLLECTION_GRID_DCCITEMNAME = "DATACOLLECTION_GRID_DCCITEMNAME";

    public static final String DATACOLLECTION_GRID_DCCIDATATYPE = "DATACOLLECTION_GRID_DCCIDATATYPE";

    public static final String DATACOLLECTION_GRID_DCCIQUANTITY = "DATACOLLECTION_GRID_DCCIQUANTITY";

    public static final String DATACOLLECTION_GRID_DCCITAGSETITEM = "DATACOLLECTION_GRID_DCCITAGSETITEM";

    public static final String DATACOLLECTION_GRID_DCCIVALUELIST = "DATACOLLECTION_GRID_DCCIVALUELIST";

    /**
     * The fallback text for this key has a {0} placeholder that takes the data collection set's
     * name.
     */
    public static final String DATACOLLECTION_INVALID_DCS_DEFINTIION = "DATACOLLECTION_INVALID_DCS_DEFINTIION";

    public static final String DATACOLLECTION_DCS_DEFINTIION_OUTDATED = "DATACOLLECTION_DCS_DEFINTIION_OUTDATED";
}
