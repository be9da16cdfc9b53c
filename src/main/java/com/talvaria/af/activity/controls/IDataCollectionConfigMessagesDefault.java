/*
 * Fallback English texts for the keys in IDataCollectionConfigMessages, each named by prefixing
 * the key's constant name with DEFAULT_; no tooltip (_TT) texts are given.
 */
package com.talvaria.af.activity.controls;

public interface IDataCollectionConfigMessagesDefault
{
    public static final String DEFAULT_DATACOLLECTION_DCNAME = "DCS Name";

    public static final String DEFAULT_DATACOLLECTION_DCSTSDEF = "TagSet Definition";

    public static final String DEFAULT_DATACOLLECTION_DCSTS = "TagSet";

    public static final String DEFAULT_DATACOLLECTION_VALIDATIONSUB = "Validation Subroutine";

    public static final String DEFAULT_DATACOLLECTION_DATAOWNER = "Data Owner";

    public static final String DEFAULT_DATACOLLECTION_LDTEMPLATE = "LiveData Template";

    public static final String DEFAULT_DATACOLLECTION_GRID_DCCITEMNAME = "ItemName";

    public static final String DEFAULT_DATACOLLECTION_GRID_DCCIDATATYPE = "DataType";

    public static final String DEFAULT_DATACOLLECTION_GRID_DCCIQUANTITY = "Quantity Source";

    public static final String DEFAULT_DATACOLLECTION_GRID_DCCITAGSETITEM = "TagSetItem";

    public static final String DEFAULT_DATACOLLECTION_GRID_DCCIVALUELIST = "Value List";

    /**
     * {0} takes the data collection set's name.
     */
    public static final String DEFAULT_DATACOLLECTION_DCS_DEFINTIION_OUTDATED = "DCSDefinition ={0} is modified, Please remove and re-add the DCS Name";

    /**
     * Matches the message that DataCollectorConfig.setDataCollectionSet throws when a set has no
     * usable items.
     */
    public static final String DEFAULT_DATACOLLECTION_INVALID_DCS_DEFINTIION = "At least one item must be specified in {0}. Please specify a valid DCSDefinition";

}
