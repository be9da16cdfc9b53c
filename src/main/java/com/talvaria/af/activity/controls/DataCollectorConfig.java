/*
 * Models one data collection configuration as a parent AT row of the "DataCollectorConfig"
 * definition plus its dependent "DataCollectorConfigItem" rows, and exposes their column values as
 * editable properties. The constructor looks up both definitions and finds the parent row through
 * the owner's first "DataCollectorConfigParam" parameter, or through the model already cached on
 * the owner under the same key. It registers itself as that cached model, then loads the row's
 * columns and builds one DCConfigItem per dependent row. Setters write through to the row, set
 * modificationFlag to 2 and call forceChanged on the owner. setDataCollectionSet rebuilds the item
 * rows from a set and points the owner's parameter at the parent row. Callers read isNew,
 * isModified and isDeleted, then call markUnChanged after saving.
 */
package com.talvaria.af.activity.controls;

import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.DataCollectionItem;
import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.IBoundObject;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.constants.IDataTypes;
import com.allevia.plantops.common.utility.GUID;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Model of a data collection configuration.
 * Each object of this represents a configuration of data collection.
 */
public class DataCollectorConfig
{
    /**
     * Serves two roles: it is the name of the owner's parameter that holds the parent row, and the
     * transient-property key that maps the owner to its model.
     */
    public static final String DATA_COLLECTOR_PARAM_NAME = "DataCollectorConfigParam";

    /**
     * init drops any parent row whose definition has a different name, so the model only ever
     * wraps rows of this definition.
     */
    public static final String DATA_COLLECTOR_ATDEF = "DataCollectorConfig";

    /**
     * Column names on the parent row, read in init and written by the setters below.
     */
    public static final String COLUMN_DATA_OWNER_TYPE = "DATA_OWNER_TYPE";

    public static final String COLUMN_DCS_DEFINITION = "DCS_DEFINITION";

    public static final String COLUMN_LDTAGSET_DEFINITION = "LDTAGSET_DEFINITION";

    public static final String COLUMN_VALIDATION_SUBROUTINE = "VALIDATION_SUBROUTINE";

    public static final String COLUMN_LDTAGSET = "LDTAGSET";

    public static final String COLUMN_LDTEMPLATE = "LDTEMPLATE";

    /**
     * Written into QUANTITY_SOURCE of every item row that setDataCollectionSet creates; the scale
     * and PLC values are not used in this class.
     */
    public static final String INPUT_TYPE_USER = "entered";

    public static final String INPUT_TYPE_SCALE = "scale";

    public static final String INPUT_TYPE_PLC = "PLC";

    /**
     * Values stored in the DATA_OWNER_TYPE column; FO (3) is the starting value of dataOwner.
     */
    public static final long DATA_OWNER_TYPE_RECIPE = 1;

    public static final long DATA_OWNER_TYPE_ORDER = 2;

    public static final long DATA_OWNER_TYPE_FO = 3;

    /**
     * The order must match the DC_*_INDEX constants below, e.g. DCCI_PROPERTIES[DC_TAGNAME_INDEX]
     * is "tag".
     */
    public static final String DCCI_PROPERTIES[] = { "name", "dataTypeString", "quantitySource", "tag", "listValues" };

    /**
     * Example: DCCI_PROPERTIES[DC_QUATITY_INDEX] is DCCI_PROPERTIES[2], which is "quantitySource".
     */
    public static final int DC_NAME_INDEX = 0;

    public static final int DC_DATATYPE_INDEX = 1;

    public static final int DC_QUATITY_INDEX = 2;

    public static final int DC_TAGNAME_INDEX = 3;

    public static final int DC_LISTVALUES_INDEX = 4;

    /**
     * Object this model is building up for
     */
    Keyed configOwner = null;

    /**
     * Parent AT Row of configuration
     */
    ParentATRow parentATRow = null;

    /**
     * ATDefinition for Data Collector Config
     */
    ATDefinition atDefinition = null;

    /**
     * Dependent AT Definition of data collector config
     */
    ATDefinition dependentATDefinition = null;

    /**
     * An array of data collector item
     */
    private ArrayList<DCConfigItem> items = new ArrayList<DCConfigItem>();

    /**
     * Loaded from the DCS_DEFINITION column in init or assigned in setDataCollectionSet; stays
     * null when no parent row was found.
     */
    private DataCollectionSet dcSet;

    private String subRoutineName;

    private String tagSet;

    private LDTemplate ldTemplate;

    private LDTagSetDefinition tsetDefintion;

    /**
     * Kept in the field even without a parent row, so a value set early is copied into a row
     * created later by setDataCollectionSet.
     */
    private long dataOwner = DATA_OWNER_TYPE_FO;

    // 0 = new, 1 = unchanged, 2 = modified, 3 = deleted
    short modificationFlag = 1;

    // Constructor
    public DataCollectorConfig(Keyed configOwner) throws Exception
    {
        this.configOwner = configOwner;
        // Exceptions from init propagate, so construction fails when either AT definition is
        // missing.
        init(configOwner);
    }

    /**
     * Resolves the parent row, registers this model on the owner, and, only when a valid row
     * exists, copies its columns and dependent rows into fields and items.
     */
    private void init(Keyed configOwner) throws Exception
    {
        try
        {
            // Both definitions are looked up by name through the owner's server; the check below
            // requires both.
            atDefinition = ((ATDefinition) configOwner.getServerImpl().getATDefinitionManager().getObject(DATA_COLLECTOR_ATDEF));
            dependentATDefinition = ((ATDefinition) configOwner.getServerImpl().getATDefinitionManager().getObject("DataCollectorConfigItem"));

            if(atDefinition == null || dependentATDefinition == null)
                throw new Exception("ATDefintion =" + DATA_COLLECTOR_ATDEF + " , "+ "DependentATDefinition =DataCollectorConfigItem not found.");

            Parameter[] params = configOwner.getParameters(DATA_COLLECTOR_PARAM_NAME);

            // Only the first parameter with this name counts; a null or empty array leaves param
            // null, and then no parent row is found.
            Parameter param = (params != null && params.length > 0 ? params[0] : null);

            parentATRow = (param != null ? (ParentATRow) param.getValue() : null);

            /*
             * If the parameter holds no value and is not yet persisted,
             * get the parent ATRow from the mapping maintained with configOwner.
             */
            if(parentATRow == null && param != null && param.getKey() <= 0)
            {
                // The previous model registered on the owner supplies the row in this case, for
                // example a row created by setDataCollectionSet whose parameter key is not yet
                // positive.
                parentATRow = getConfigOwnerDCCMapping(configOwner).parentATRow;
            }

            // A row of another definition is discarded, so the model starts empty, as if no
            // configuration existed.
            if(parentATRow != null && !parentATRow.getATDefinition().getName().equals(DATA_COLLECTOR_ATDEF))
                parentATRow = null;

            // Add the mapping of configOwner to DCCModel
            DataCollectorConfig.putConfigOwnerDCCMapping(configOwner, this);

            // The mapping is registered before this return, so an owner without a configuration
            // still gets this model as its cached mapping.
            if(parentATRow == null)
                return;

            // Read without a null check on the keyed result, unlike the other keyed columns below,
            // which are only assigned when non-null.
            dcSet = (DataCollectionSet)(parentATRow.getKeyed(COLUMN_DCS_DEFINITION).getResult());

            // The column value is cast to Long and unboxed; a null column keeps the default of FO.
            if(parentATRow.getValue(COLUMN_DATA_OWNER_TYPE) != null)
                dataOwner = (Long) parentATRow.getValue(COLUMN_DATA_OWNER_TYPE);

            if(parentATRow.getKeyed(COLUMN_LDTAGSET_DEFINITION).getResult() != null)
                tsetDefintion = (LDTagSetDefinition) (parentATRow.getKeyed(COLUMN_LDTAGSET_DEFINITION).getResult());

            if(parentATRow.getValue(COLUMN_LDTAGSET) != null)
                tagSet = (String) parentATRow.getValue(COLUMN_LDTAGSET);

            if(parentATRow.getValue(COLUMN_VALIDATION_SUBROUTINE) != null)
                subRoutineName = (String) parentATRow.getValue(COLUMN_VALIDATION_SUBROUTINE);

            if(parentATRow.getKeyed(COLUMN_LDTEMPLATE).getResult() != null)
                ldTemplate = (LDTemplate) parentATRow.getKeyed(COLUMN_LDTEMPLATE).getResult();

            // The raw cast turns the untyped Vector into a typed one; items keep the order of the
            // dependent rows of the item definition.
            for(DependentATRow dcci : (Vector<DependentATRow>) (Vector) parentATRow.getDependentATRows(dependentATDefinition))
                addItem(new DCConfigItem(dcci, configOwner));
        }
        catch(Exception e)
        {
            // The failure is logged with the owner's name and then rethrown, so the constructor
            // still fails.
            EventLog.logException(e, this, "init(" + configOwner.getName() + ")");
            throw e;
        }

    }

    /**
     * Accessors for Data Owner property
     *
     * @param dataOwner
     */
    public void setDataOwner(long dataOwner)
    {
        this.dataOwner = dataOwner;
        // Unlike the other setters, this one tolerates a missing parent row and then keeps the
        // value only in the field.
        if(parentATRow != null)
        {
            parentATRow.setValue(COLUMN_DATA_OWNER_TYPE, this.dataOwner);
        }

        // Marks the configuration modified; fireConfigPropertyChanged then notifies the owner so
        // its display updates.
        modificationFlag = 2;
        fireConfigPropertyChanged();
    }

    public long getDataOwner()
    {
        return dataOwner;
    }

    /**
     * Accessor for DCCItems
     *
     * @return an ArrayList of DCCItems
     */
    public ArrayList<DCConfigItem> getItems()
    {
        // Returns the live list, so callers that add or remove entries change this model directly.
        return items;
    }

    /**
     * Accessor for Subroutine name
     *
     * return the subroutine name
     */

    public String getSubroutineName()
    {
        return subRoutineName;
    }

    /**
     * Accessor for Subroutine name
     *
     * @param subRoutineName
     */
    public void setSubroutineName(String subRoutineName)
    {
        this.subRoutineName = subRoutineName;
        // Requires a parent row; the setters for template, tag set and tag set definition share
        // this precondition.
        parentATRow.setValue(COLUMN_VALIDATION_SUBROUTINE, this.subRoutineName);

        modificationFlag = 2;
        fireConfigPropertyChanged();
    }

    /**
     * Accessor for LDTemplate object
     *
     * @return
     */
    public LDTemplate getLDTemplate()
    {
        return ldTemplate;
    }

    /**
     * Accessor for LDTemplate object
     *
     * @param ldTemplate
     */
    public void setLDTemplate(LDTemplate ldTemplate)
    {
        this.ldTemplate = ldTemplate;
        parentATRow.setValue(COLUMN_LDTEMPLATE, this.ldTemplate);

        modificationFlag = 2;
        this.fireConfigPropertyChanged();
    }

    /**
     * Accessors for LDTagSet object
     *
     * @return
     */
    public String getLDTagSet()
    {
        return tagSet;
    }

    public void setLDTagSet(String ldTagSet)
    {
        this.tagSet = ldTagSet;
        parentATRow.setValue(COLUMN_LDTAGSET, this.tagSet);

        modificationFlag = 2;
        fireConfigPropertyChanged();
    }

    /**
     * Accessor for the DataCollectionSet
     *
     * @return the DataCollectionSet
     */
    public DataCollectionSet getDataCollectionSet()
    {
        return dcSet;
    }

    /**
     * set DCConfigItems. These configItem property can be modified
     *
     */
    public void setItems()
    {
        // Re-fetches the parent row by name from the definition, replacing the held reference; the
        // current row must be non-null for getName to work.
        parentATRow = (ParentATRow) atDefinition.getATRowByName(parentATRow.getName());

        // Takes every dependent row, without the definition filter that init uses.
        Vector<DependentATRow> dcciVector = parentATRow.getDependentATRows();
        getItems().clear();

        for(DependentATRow dcci : dcciVector)
        {
            addItem(new DCConfigItem(dcci, configOwner));
        }

        // Unlike the property setters, this does not call fireConfigPropertyChanged.
        modificationFlag = 2;
    }

    /**
     * setNew DataCollectionSet configuration. This operation deletes old configuration.
     * If Input DataCollectionSet is Null, old config is marked as deleted
     *
     * @param dcSet
     * @throws Exception
     */
    public void setDataCollectionSet(DataCollectionSet dcSet) throws Exception
    {
        DataCollectionSet oldSet = this.dcSet;

        // Clearing an existing set marks the configuration deleted; clearing when no set was
        // present leaves the flag as it was.
        if(dcSet == null && oldSet != null)
            modificationFlag = 3;

        try
        {
            if(atDefinition == null || dependentATDefinition == null)
                throw new Exception("ATDefintion =" + DATA_COLLECTOR_ATDEF + " , " + "DependentATDefinition =DataCollectorConfigItem not found.");

            // Reset the dcs definition property

            if(dcSet != null)
            {
                // valid DCSDefn needed
                if(!isValidDCSDefinition(dcSet))
                    throw new Exception("At least one item must be specified in " + dcSet.getName() + ". Please specify a valid DCSDefinition");
                // Remove the data collector items
                if(parentATRow != null && atDefinition.getATRowByName(parentATRow.getName()) != null)
                {

                    // Deletes each existing item row of the item definition, so the new items
                    // fully replace the old ones.
                    for(DependentATRow dcci : (Vector<DependentATRow>) (Vector) parentATRow.getDependentATRows(dependentATDefinition))
                    {
                        parentATRow.removeDependentATRow(dcci);
                    }

                    getItems().clear();

                    parentATRow.setValue(COLUMN_DCS_DEFINITION, dcSet);
                    Vector<DataCollectionItem> dcVector = dcSet.getDataCollectionItems();

                    for(DataCollectionItem item : dcVector)
                    {
                        // Collection items whose type is 7 get no config item;
                        // isValidDCSDefinition applies the same filter.
                        if (item._getType() == 7)
                        {
                            continue;
                        }
                        // Each item row is named with a fresh GUID string, so names never collide
                        // between rebuilds.
                        DependentATRow dcci = parentATRow.createDependentATRow_(dependentATDefinition, new GUID().toString());
                        dcci.setValue(DCConfigItem.COLUMN_DCS_ITEM_NAME, item.getName());
                        dcci.setValue(DCConfigItem.COLUMN_DCS_ITEM_DATA_TYPE, item._getType());
                        // New items start with the "entered" quantity source; tag and value list
                        // stay unset until their setters are called.
                        dcci.setValue(DCConfigItem.COLUMN_QUANTITY_SOURCE, INPUT_TYPE_USER);
                        addItem(new DCConfigItem(dcci, configOwner));
                    }

                    // The item count is checked again after the rows are built, and the same
                    // message as the validity check is thrown.
                    if(getItems().size() == 0)
                        throw new Exception("At least one item must be specified in " + dcSet.getName() + ". Please specify a valid DCSDefinition");

                    modificationFlag = 2;
                }
                else
                { // Config does not exists, create a new one
                    // create a new parentATRow

                    parentATRow = (ParentATRow) atDefinition.createATRow_();

                    // The new row takes the chosen set and the current dataOwner, including a
                    // value set earlier by setDataOwner while no row existed.
                    parentATRow.setValue(COLUMN_DCS_DEFINITION, dcSet);
                    parentATRow.setValue(COLUMN_DATA_OWNER_TYPE, dataOwner);

                    Vector<DataCollectionItem> dcVector = dcSet.getDataCollectionItems();
                    getItems().clear();

                    for(DataCollectionItem item : dcVector)
                    {
                        if (item._getType() == 7)
                        {
                            continue;
                        }
                        DependentATRow dcci = parentATRow.createDependentATRow_(dependentATDefinition, new GUID().toString());

                        dcci.setValue(DCConfigItem.COLUMN_DCS_ITEM_NAME, item.getName());
                        dcci.setValue(DCConfigItem.COLUMN_DCS_ITEM_DATA_TYPE, item._getType());
                        dcci.setValue(DCConfigItem.COLUMN_QUANTITY_SOURCE, INPUT_TYPE_USER);
                        addItem(new DCConfigItem(dcci, configOwner));
                    }

                    if(getItems().size() == 0)
                        throw new Exception("At least one item must be specified in " + dcSet.getName() + ". Please specify a valid DCSDefinition");

                    // Marks the configuration new, so isNew holds until markUnChanged is called.
                    modificationFlag = 0;
                    // Make the newly created parentATRow reachable from configOwner.
                    DataCollectorConfig.putConfigOwnerDCCMapping(configOwner, this);
                }
            }

            // Assigned only after the rows were rebuilt without error, so a failure above leaves
            // the previous set in place.
            this.dcSet = dcSet;

            Parameter[] params = configOwner.getParameters(DATA_COLLECTOR_PARAM_NAME);

            Parameter param = (params != null && params.length > 0 ? params[0] : null);

            // The owner's parameter is created once, with the type codes shown, when the owner has
            // none yet.
            if(param == null)
            {
                param = configOwner.addParameter(DATA_COLLECTOR_PARAM_NAME);
                param.setType((short) 8);
                param.setObjectType((short) 168);
            }

            // The parameter points at the current parent row, or at null when the set was cleared;
            // init reads it back from there.
            if(dcSet != null)
            {
                param.setValue(parentATRow);
            }
            else
            {
                param.setValue(null);
            }

            fireConfigPropertyChanged(); // fires property change to update the display
        }
        catch(Exception e)
        {
            // Logged and rethrown, so callers still see validation failures.
            EventLog.logException(e, this, "setDataCollectionSet");
            throw e;
        }

    }

    /**
     * Accessors for LDTAGSetDefinition property
     *
     * @return the LDTagSetDefinition
     */

    public LDTagSetDefinition getLdTagSetDefinition()
    {
        return tsetDefintion;
    }

    /**
     * Accessor for LDTAGSetDefinition
     *
     * @param ldTagsetDefinition
     */
    public void setLdTagSetDefinition(LDTagSetDefinition ldTagsetDefinition)
    {
        this.tsetDefintion = ldTagsetDefinition;

        // Requires a parent row, like the other write-through setters.
        parentATRow.setValue(COLUMN_LDTAGSET_DEFINITION, this.tsetDefintion);

        modificationFlag = 2;
        fireConfigPropertyChanged();
    }

    /**
     * Add the config item into array
     *
     * @param dcci
     */

    protected void addItem(DCConfigItem dcci)
    {
        // Appends with no duplicate check; callers clear the list first when they rebuild it.
        items.add(dcci);
    }

    /**
     * Notifies the configOwner that it is changed
     */
    @SuppressWarnings("deprecation")
    public void fireConfigPropertyChanged()
    {
        // Every setter, including those in DCConfigItem, ends here after it updates
        // modificationFlag.
        configOwner.forceChanged();
    }

    /**
     * Helping api for mapping DataCollectionConfig with configOwner
     * It provides the mapping of DataCollectionModel  and configOwner
     *
     * @param configOwner
     * @return
     */

    public static DataCollectorConfig getConfigOwnerDCCMapping(Keyed configOwner)
    {
        // Returns null when no model has been registered on the owner; the stored object is cast
        // back without a check.
        return (DataCollectorConfig) configOwner.getTransientProperty(DATA_COLLECTOR_PARAM_NAME);
    }

    /**
     * Helping api for Mapping of DataCollectorModel with corresponding configOwner
     * It provides the mapping of DatacollectorModel  and configOwner
     *
     * @param configOwner
     * @param dcc
     */

    public static void putConfigOwnerDCCMapping(Keyed configOwner, DataCollectorConfig dcc)
    {
        // Replaces any model registered earlier for the same owner; both init and
        // setDataCollectionSet call this.
        configOwner.setTransientProperty(DATA_COLLECTOR_PARAM_NAME, dcc);
    }

    public ParentATRow getParentATRow()
    {
        return parentATRow;
    }

    /**
     * Only drops the row reference; items, dcSet and modificationFlag keep their values.
     */
    public void clearParentATRow()
    {
        parentATRow = null;
    }

    /**
     * Flag values are 0 new, 1 unchanged, 2 modified and 3 deleted.
     */
    public boolean isNew()
    {
        return modificationFlag == 0;
    }

    public boolean isModified()
    {
        return modificationFlag == 2;
    }

    public boolean isDeleted()
    {
        return modificationFlag == 3;
    }

    /**
     * Call after successful config save operation
     */
    public void markUnChanged()
    {
        // Resets the flag to 1, so isNew, isModified and isDeleted all return false.
        modificationFlag = 1;
    }

    // Static Helpers

    /**
     * It validates the dcs definition
     *
     * @param dcsdef
     * @return
     */
    public static boolean isValidDCSDefinition(DataCollectionSet dcsdef)
    {
        // Counts items whose type is not 7 and returns true when at least one remains; for
        // example, types 7, 7 and 2 give a count of 1, so the set is valid.
        Vector<DataCollectionItem> items = dcsdef.getDataCollectionItems();
        int count = 0;

        for(DataCollectionItem item : items)
        {
            if (item._getType() == 7)
            {
                continue;
            }
            count++;
        }

        if(count != 0)
            return true;

        return false;
    }

    /**
     * This class is abstraction of DataCollectorConfigItem
     *
     */
    public class DCConfigItem implements IBoundObject
    {
        /**
         * Equals the literal definition name that init looks up for dependent rows.
         */
        public static final String DEPENDENT_ATDEFINITION_NAME = "DataCollectorConfigItem";

        public static final String COLUMN_DCS_ITEM_NAME = "DCS_ITEM_NAME";

        public static final String COLUMN_DCS_ITEM_DATA_TYPE = "DCS_ITEM_DATA_TYPE";

        public static final String COLUMN_DCS_ITEM_DATA_TYPE_STRING = "DCS_ITEM_DATA_TYPE_STRING";

        public static final String COLUMN_QUANTITY_SOURCE = "QUANTITY_SOURCE";

        public static final String COLUMN_TAG_NAME = "LDTAG_NAME";

        public static final String COLUMN_VALUE_LIST = "VALUE_LIST";

        /**
         * These fields are filled from the dependent row in the constructor; setName and
         * setDataType change only the field, while the quantity, tag and list setters also write
         * to the row.
         */
        String name;

        long dataType;

        String dataTypeString;

        String quantitySource;

        String tagName;

        DsList listValues;

        /**
         * The row that the write-through setters update; the constructor always sets it.
         */
        DependentATRow dependentATRow = null;

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public long getDataType()
        {
            return dataType;
        }

        public String getDataTypeString()
        {
            // Builds a display string from the data type's enum name: an enum name such as
            // "X.DT_STRING" becomes "DT_STRING" after the last dot, then "STRING" as the second
            // underscore-separated part, then "String". The name must contain an underscore after
            // its last dot, or the [1] index throws.
            String fullEnumStr = Utility.getEnum(IDataTypes.class,(short) getDataType());
            //just want what's after the last '.'
            dataTypeString = fullEnumStr.substring(fullEnumStr.lastIndexOf(".") + 1);
            //keep the second underscore-separated part
            dataTypeString = dataTypeString.split("_")[1];
            //upper case first letter, lower case the rest
            dataTypeString = dataTypeString.substring(0,1).toUpperCase() + dataTypeString.substring(1).toLowerCase();
            return dataTypeString;
        }

        public void setDataType(long dataType)
        {
            this.dataType = dataType;
        }

        public String getQuantitySource()
        {
            return quantitySource;
        }

        public void setQuantitySource(String quantitySource)
        {
            this.quantitySource = quantitySource;

            // Writes to the row as well, so the change is saved with the parent row.
            dependentATRow.setValue(COLUMN_QUANTITY_SOURCE, this.quantitySource);

            // This is the enclosing configuration's flag, so changing an item marks the whole
            // configuration modified.
            modificationFlag = 2;
            fireConfigPropertyChanged();
        }

        public String getTag()
        {
            return tagName;
        }

        public void setTag(String tag)
        {
            this.tagName = tag;

            dependentATRow.setValue(COLUMN_TAG_NAME, this.tagName);

            modificationFlag = 2;
            fireConfigPropertyChanged();
        }

        public DsList getListValues()
        {
            return listValues;
        }

        /**
         * Validate the List Values
         *
         * @param validateList
         * @throws Exception
         */
        public void validateDslistType(DsList validateList) throws Exception
        {
            // A dataType of 0 means the row had no data type column, because the long field keeps
            // its default.
            if(dataType <= 0)
                throw new Exception("Please select data type");

            // List types above 1000 are reduced by 1000 before the comparison: 1005 compares as 5,
            // and 5 also compares as 5, while exactly 1000 is compared as it is.
            int listTypeBase = 1000;

            short validateListType = -1;

            if(validateList.getListType() > listTypeBase)
            {
                validateListType = (short) (validateList.getListType() - listTypeBase);
            }
            else
            {
                validateListType = validateList.getListType();
            }

            if(validateListType != getDataType())
                throw new Exception("List type (" + validateList.getListType() + ") should match configuration type (" + getDataType());
        }

        /**
         * Does not call validateDslistType; callers that need the type check must call it first.
         */
        public void setListValues(DsList values)
        {
            this.listValues = values;

            dependentATRow.setValue(COLUMN_VALUE_LIST, this.listValues);

            modificationFlag = 2;
            fireConfigPropertyChanged();
        }

        // Constructor
        public DCConfigItem(DependentATRow dependentATRow, Keyed owner)
        {
            this.dependentATRow = dependentATRow;

            // Columns that hold null leave the Java defaults: null strings, a null list and a data
            // type of 0.
            if(dependentATRow.getValue(COLUMN_DCS_ITEM_NAME) != null)
                name = (String) dependentATRow.getValue(COLUMN_DCS_ITEM_NAME);

            if(dependentATRow.getValue(COLUMN_DCS_ITEM_DATA_TYPE) != null)
            {
                dataType = (Long) dependentATRow.getValue(COLUMN_DCS_ITEM_DATA_TYPE);
                // The display string is computed eagerly only when a data type is present.
                dataTypeString = getDataTypeString();
            }

            if(dependentATRow.getValue(COLUMN_QUANTITY_SOURCE) != null)
                quantitySource = (String) dependentATRow.getValue(COLUMN_QUANTITY_SOURCE);

            if(dependentATRow.getValue(COLUMN_TAG_NAME) != null)
                tagName = (String) dependentATRow.getValue(COLUMN_TAG_NAME);

            // The null test uses getValue, but the list object itself is fetched through getKeyed.
            if(dependentATRow.getValue(COLUMN_VALUE_LIST) != null)
                listValues = (DsList) dependentATRow.getKeyed(COLUMN_VALUE_LIST).getResult();

        }

        /**
         * The four listener methods are empty, so registering a listener on an item has no effect.
         */
        @Override
        public void addKeyedStatusListener(KeyedStatusListener arg0)
        {
        }

        @Override
        public void addPropertyChangeListener(PropertyChangeListener arg0)
        {
        }

        @Override
        public void removeKeyedStatusListener(KeyedStatusListener arg0)
        {
        }

        @Override
        public void removePropertyChangeListener(PropertyChangeListener arg0)
        {
        }

    }

}
