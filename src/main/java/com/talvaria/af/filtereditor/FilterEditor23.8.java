package com.talvaria.af.filtereditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.ATColumnDefinition;
import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ATRow;
import com.allevia.compatibility.client.ATRowFilter;
import com.allevia.compatibility.client.BomItemFilter;
import com.allevia.compatibility.client.ClassUtility;
import com.allevia.compatibility.client.DCInstance;
import com.allevia.compatibility.client.DCInstanceFilter;
import com.allevia.compatibility.client.DataCollectionItem;
import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.FSMConfigurationItemFilter;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSearchConstraint;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.FlexibleStateModel;
import com.allevia.compatibility.client.IStatefulObject;
import com.allevia.compatibility.client.NamedFilter;
import com.allevia.compatibility.client.ObjectStateFilter;
import com.allevia.compatibility.client.STADefinitionItem;
import com.allevia.compatibility.client.STAInstance;
import com.allevia.compatibility.client.STAInstanceFilter;
import com.allevia.compatibility.client.Server;
import com.allevia.compatibility.client.StateFilter;
import com.allevia.compatibility.client.SubFilter;
import com.allevia.compatibility.client.TestDefinition;
import com.allevia.compatibility.client.TestInstanceFilter;
import com.allevia.compatibility.client.UDADefinitionItem;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.IBaseProperties;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * The user control for configuring and editing a Named Filter or Filter.
 */
public final class FilterEditor23 extends ActivityControl implements IFilterEditorMessages, CComponentEventListener, IBaseProperties, KeyedStatusListener
{

NamedFilter filter = null;
private boolean enableChangeEvents = false;

private TreeView treeViewFilter = null;
private FlatButton buttonAddQueryForCurrentState = null;
private ListBox listBoxParentFilterPro = null;
private ListBox listBoxTargetFilterPro = null;
private ListBox listBoxTargetFilter = null;

private ComboBox comboBoxAddQueryTable = null;
private FlatLabel labelAddQueryTable = null;
private ComboBox comboBoxFSMRelationName = null;
private ComboBox comboBoxValue = null;

private TreeNode rootNode = null;
/** This is a Map of the Columns for Parent Filter Property. The key is the column name and the value is either
 * a Short indicating the column type in a filter or an Object for the array property configurations, fsm states, and sta definitions. */
Hashtable<String,Object> columns1 = null;
/** This is a Map of the Columns for Target Filter Property. The key is the column name and the value is either
 * a Short indicating the column type in a filter or an Object for the array property configurations, fsm states, and sta definitions. */
Hashtable<String,Object> columns2 = null;
/** This is a Map of the default column of a Filter. The key is the Filter class and the value is the default column name. */
static Hashtable<Class<?>,String> DEFAULTCOLUMN = null;
/** This is a Map of the possible Filters for the "Add Query", where the key is the display name of the Filter and the value is the Filter class.  */
static Hashtable<String,Class<?>> MAP_FOR_ADD_QUERY = null;

Filter selectedFilter = null;
Class type = null;

/**
 * Removes the selected filter.
 */
private void doRemoveQuery()
{
    TreeNode node = this.treeViewFilter.getSelectedNode();
    // The root node itself can never be removed.
    if (node != null && node != this.rootNode)
    {
        TreeNode parentNode = (TreeNode) node.getParent();
        // When the tree view's top node is the parent, rootNode's object is used as the parent
        // filter.
        if (parentNode == this.treeViewFilter.getTopNode())
        {
            parentNode = this.rootNode;
        }
        //the current filter data
        Object filterObj = node.getNodeObject();
        //The parent filter data
        Object parentFilter = parentNode.getNodeObject();

        //if the node is a Filter  instance then get the user object
        if (filterObj instanceof Filter)
        {
            // An OR branch's parent is taken from the user object that doAddOrQuery set, not from
            // the tree. OR nodes sit under an "OR" grouping node whose node object is null. That
            // grouping node cannot supply the filter to call removeOr on.
            parentFilter = node.getUserObject();
        }

        if (parentFilter instanceof Filter)
        {
            if (filterObj instanceof Filter)
            {
                // because this is an or and the target a filter
                ((Filter)parentFilter).removeOr((Filter)filterObj);
            }
            else if (filterObj instanceof FilterSearchConstraint)
            {
                ((Filter)parentFilter).removeSearchBy((FilterSearchConstraint)filterObj);
            }
        }
        else if (parentFilter instanceof FilterSearchConstraint)
        {
            // we are on a col search (property to property)
            if (filterObj instanceof Filter)
            {
            ((FilterSearchConstraint) parentFilter).getSubFilter().getFilter().removeOr((Filter)filterObj);
            }
            else if (filterObj instanceof FilterSearchConstraint)
            {
                ((FilterSearchConstraint) parentFilter).getSubFilter().getFilter().removeSearchBy((FilterSearchConstraint)filterObj);
            }
        }
        // The tree is rebuilt from the named filter's Filter, so it matches the filter after the
        // removal. This also happens when neither branch above removed anything.
        this.populateTree(this.filter.getFilter());
    }
}

/**
 * Adds a query for the current field state.
 */
private void doAddQueryForCurrentState()
{
    // Change events stay off while nodes are added. They are turned back on just before the new
    // node is selected, so that selection is reported.
    enableChangeEvents = false;
    final String fsmRelationName = (String)this.comboBoxFSMRelationName.getSelectedItem();
    final String state = (String)this.comboBoxValue.getSelectedItem();
    TreeNode selectedNode = this.treeViewFilter.getSelectedNode();
    Object selectedFilterData = selectedNode.getNodeObject();
    Filter filter = null;
    if( selectedFilterData instanceof Filter)
    {
        filter = (Filter)selectedFilterData;
    }
    else if( selectedFilterData instanceof FilterSearchConstraint)
    {
        // The selected node is a column search looking at a property of an object
        filter = ((FilterSearchConstraint) selectedFilterData).getSubFilter().getFilter();
    }

    // The selected node must hold a Filter or a FilterSearchConstraint. Otherwise filter is still
    // null at this point.
    StateFilter selectedFilterState = new StateFilter(filter.getServer());
    selectedFilterState.forNameEqualTo(state);

    Object filterobjs = null;

    // restrict the state to the selected FSM relationship name, if any
    if(fsmRelationName!=null && fsmRelationName.trim().length() > 0)
    {
        final FSMConfigurationItemFilter relationNameFilter = new FSMConfigurationItemFilter(filter.getServer());
        relationNameFilter.addSearchBy((short) 10, (short) 1, fsmRelationName);
        selectedFilterState.addSearchBy((short) 9, (short) 2, (short) 2, relationNameFilter);

    }
    StateFilter stateNameFilter = selectedFilterState;
    // Object states are limited to the object type of the filter being edited, so the state match
    // applies to those objects.
    final ObjectStateFilter objectState = new ObjectStateFilter(filter.getServer());
    objectState.forObjectTypeEqualTo(filter.getObjectType());
    FilterSearchConstraint subtest = objectState.addSearchForSubFilter( (short) 10, (short) 2, (short) 2, stateNameFilter);
    // This builds the nesting the selected filter, then an ObjectStateFilter, then a StateFilter.
    // It adds matching tree nodes: the ObjectStateFilter node goes under the selected node, and
    // the StateFilter node goes under that.
    TreeNode stateTreeNode = this.createTreeNode(filter.addSearchForSubFilter( (short) 2, (short) 2, (short) 11, objectState), Utility.stripClassName(objectState.getClass().getName()), UIUtilities.getImage(NamedFilter.class, false));
    selectedNode.addNode(stateTreeNode);
    TreeNode stateobject = createTreeNode(subtest, Utility.stripClassName(stateNameFilter.getClass().getName()), UIUtilities.getImage(NamedFilter.class, false));
    stateTreeNode.addNode(stateobject);
    this.treeViewFilter.expandAll();
    enableChangeEvents = true;
    treeViewFilter.setSelectedNode(stateTreeNode);
}

    /**
     * Enables/disables the Add Query for Current State button based on the current field selection and it's type
     * @param filter the object thats should be analyzed to see if the button is applicable or not.
     */
    private void controlAddQueryForCurrentState(Object filter)
    {
        if (filter != null && (filter instanceof Filter || filter instanceof FilterSearchConstraint))
        {
            if (filter instanceof FilterSearchConstraint)
            {
                // A column search is judged by the object type of its sub filter.
                filter = ((FilterSearchConstraint) filter).getSubFilter().getFilter();
            }

            if (filter instanceof Filter)
            {
                Class cls = com.allevia.compatibility.client.ClassUtility.toClass(((Filter) filter).getObjectType());
                // If the object type does not map to a class, the button keeps its current state.
                if (cls != null)
                {
                                // Only stateful object types can be queried by current state.
                                if (!IStatefulObject.class.isAssignableFrom(cls))
                                {
                        this.buttonAddQueryForCurrentState.setEnabled(false);
                                }
                                else
                                {
                        this.buttonAddQueryForCurrentState.setEnabled(true);
                                }
                }
            }
        }
        else
        {
            this.buttonAddQueryForCurrentState.setEnabled(false);
        }
    }

    /**
     * Populates the FSM Add Query drop downs, if applicable.
     *
     * @param source the source object that is the focus of the FSM Relation box
     */
    private void populateAddQueryForCurrentState(final Object source)
    {

        Object dataStateFilter = null;
                if (source instanceof FilterSearchConstraint)
        {
            dataStateFilter = ((FilterSearchConstraint) source).getSubFilter();
                }
        String[] states = this.getAvailableStates();

        //make the list of relationship names [FSM relationship names]
        String[] relationshipNames = this.getAvailableFSMRelationshipNames(this.selectedFilter.getObjectType());


        this.comboBoxFSMRelationName.setItems(relationshipNames);
        this.comboBoxValue.setItems(states);
        this.comboBoxValue.setSelectedIndex(0);
    }

    /**
     * Returns a sorted list of all of the available states.
     */
    private String[] getAvailableStates()
    {
        return this.getColumnValues("select distinct state_name from STATE");
    }

    /**
     * Returns a sorted list of all of the available FSM Relationship Names
     * for the specified object type, preceded by an empty entry.
     */
    private String[] getAvailableFSMRelationshipNames(short objtype)
    {
        String[] columnVals = this.getColumnValues("select fsm_relationship_name from FSM_CONFIG_ITEM join FSM_CONFIG on FSM_CONFIG_ITEM.fsm_config_key=FSM_CONFIG.fsm_config_key where FSM_CONFIG.object_type="+objtype);
        // The leading null entry lets the user pick no FSM relationship.
        return (String[]) Utility.add(new String[] { null }, columnVals);
    }


    /**
     * Returns a sorted list of all of the column values for the specified query.
     *
     * @param query the query that returns a single column of data.
     */
    private String[] getColumnValues(final String query)
    {
        List l = new Vector();
        try {
                // Only the first column of each row is kept. A null result or a failure gives an
                // empty list, or a partial one, and never an exception.
                Vector v = this.getFilter().getServer().getUtilityManager().getArrayDataFromActive(query,0);
                if(v!=null)
        {
        for (int i=0; i < v.size(); i++)
            {
            String[] row = (String[]) v.get(i);
            l.add(row[0]);
            }
        }
        } catch (Exception e) {
            EventLog.logException(e, this, "getColumnValues(" + query + ")");
        }
        // Sort the items
        return (String[]) Utility.sort(Utility.toArray(String.class, l));
    }

    /**
     * Adds an "OR" query to the tree.
     */
    private void doAddOrQuery()
    {
        try {

            // clear out the parameters
            Filter pf = (Filter) this.selectedFilter.duplicate();
            // The new OR branch keeps the selected filter's type and identifier but starts with
            // its criteria cleared.
            pf.reset();

            // add pf back to the selected filter as an OR
            this.selectedFilter.addOr(pf);

            String objIdentifier = "";
            if (pf.getObjectIdentifier() != null)
            {
                objIdentifier = "[" + pf.getObjectIdentifier() + "]";
            }

            TreeNode newNode = this.createTreeNode(pf, Utility.stripClassName(((Object) pf).getClass().getName()) + objIdentifier, UIUtilities.getImage(FilterEditor23.class, "images/btnAddOrQuery.gif").getImageIcon());


            // A node must be selected here.
            TreeNode parentNode = (TreeNode) this.treeViewFilter.getSelectedNode().getParent();

            // if there isn't a parent use the OR node of the root
            if (parentNode == null)
            {
                // When the selected node has no parent, the branch goes under the root's "OR"
                // node, which is created if needed.
                parentNode = findOrNode(this.rootNode);
            }
            // This records the filter that owns the new OR branch, so doRemoveQuery can later call
            // removeOr on that filter.
            newNode.setUserObject(this.selectedFilter);
            newNode.setText(Utility.stripClassName(((Object) pf).getClass().getName()) + objIdentifier);
            parentNode.addNode(newNode);
            this.treeViewFilter.expandAll();
            this.treeViewFilter.setSelectedNode(newNode);
        } catch (Exception e) {
            EventLog.logException(e, this, "doAddOrQuery()");
        }
    }

    /**
     * Returns the "OR" child node of the specified node, creating it if it does not exist.
     */
    private TreeNode findOrNode(TreeNode node)
    {
        TreeNode or = null;
        for (int i=0; i < node.getNodes().length; i++)
        {
            // "OR" grouping nodes are found by their text. Each parent gets at most one.
            if (((TreeNode) node.getNodes()[i]).getText().equals("OR"))
            {
                or = (TreeNode) node.getNodes()[i];
                break;
            }
        }
        if (or == null)
        {
            // The grouping node holds no filter object. OR branches under it carry their owner in
            // the user object instead.
            or = this.createTreeNode(null, "OR", UIUtilities.getImage(NamedFilter.class, true));
            node.addNode(or);
        }
        return or;
    }

    /**
     * Adds a query for the current selections.
     */
    private void doAddQuery()
    {
        // Change events are off while the query is built. They are turned back on before selecting
        // the new node, so the selection is reported.
        enableChangeEvents = false;

        FilterSearchConstraint result = this.getAddQueryResult();

        if (result != null)
        {
            SubFilter sub = result.getSubFilter();

            if (sub != null)
            {
            String objIdentifier = "";
            if (sub.getFilter().getObjectIdentifier() != null)
            {
                objIdentifier = "[" + sub.getFilter().getObjectIdentifier() + "]";
            }
                TreeNode newNode = this.createTreeNode(result, Utility.stripClassName(((Object)sub.getFilter()).getClass().getName()) + objIdentifier, UIUtilities.getImage(NamedFilter.class, false));
                TreeNode parentNode = this.treeViewFilter.getSelectedNode();
                if (parentNode == null)
                {
                    parentNode = this.rootNode;
                }
                parentNode.addNode(newNode);
                // If we just added a query, then show the query
                enableChangeEvents = true;
                treeViewFilter.setSelectedNode(newNode);
                this.treeViewFilter.expandAll();
            }
        }
        // This turns change events back on when no query was added, for a null result or a null
        // sub filter.
        enableChangeEvents = true;
    }

    private FilterSearchConstraint getAddQueryResult()
    {
        Filter searchFilter = null;
        if (this.type != null)
        {
            searchFilter = getFilter(this.type);
        }
        // A value of -1 means no column was resolved. Either column still at -1 makes this method
        // return null.
        short searchColumnType = -1;
        short targetColumnType = -1;
        String searchColumnName = null;
        String targetColumnName = null;

        // Short values are used directly as the column type, and the column name stays null. Each
        // kind of definition object maps to its own fixed column type and passes its name. Any
        // other value leaves the type at -1.
        if (this.columns1 != null && this.listBoxParentFilterPro.getSelectedItem() != null)
        {
            Object column = columns1.get(this.listBoxParentFilterPro.getSelectedItem());
            if (column instanceof Short)
            {
                searchColumnType = ((Short) column).shortValue();
            }
            else if (column instanceof ATColumnDefinition)
            {
                searchColumnType = 7;
                searchColumnName = ((ATColumnDefinition) column).getName();
            }
            else if (column instanceof DataCollectionItem)
            {
                searchColumnType = 17;
                searchColumnName = ((DataCollectionItem) column).getName();
            }
            else if (column instanceof UDADefinitionItem)
            {
                searchColumnType = 1;
                searchColumnName = ((UDADefinitionItem) column).getName();
            }
            else if (column instanceof STADefinitionItem)
            {
                searchColumnType = 6;
                searchColumnName = ((STADefinitionItem) column).getName();
            }
        }

        if (this.columns2 != null && this.listBoxTargetFilterPro.getSelectedItem() != null)
        {
            Object column = this.columns2.get(this.listBoxTargetFilterPro.getSelectedItem());
            if (column instanceof Short)
            {
                targetColumnType = ((Short) column).shortValue();
            }
            else if (column instanceof ATColumnDefinition)
            {
                targetColumnType = 7;
                targetColumnName = ((ATColumnDefinition) column).getName();
            }
            else if (column instanceof DataCollectionItem)
            {
                targetColumnType = 17;
                targetColumnName = ((DataCollectionItem) column).getName();
            }
            else if (column instanceof UDADefinitionItem)
            {
                targetColumnType = 1;
                targetColumnName = ((UDADefinitionItem) column).getName();
            }
            else if (column instanceof STADefinitionItem)
            {
                targetColumnType = 6;
                targetColumnName = ((STADefinitionItem) column).getName();
            }
        }

        if (searchFilter == null || searchColumnType == -1 || targetColumnType == -1)
        {
            return null;
        }

        // The sub filter returns distinct rows only before it is attached to selectedFilter.
        searchFilter.setDistinctOnly(true);
        return this.selectedFilter.addSearchForSubFilter(searchColumnName, searchColumnType, (short) 2, targetColumnName, targetColumnType, searchFilter);
    }

    /**
     * Notifies the control that the selected item in the list has changed.
     *
     * @param item the new selected item
     */
    private void itemSelected(final Object item)
    {
            // A null item, or a display name not in MAP_FOR_ADD_QUERY, leaves type null.
            // getFilter(null) then returns null, so columns2 and the target property list keep
            // their previous contents.
            this.type = item != null ? (Class) MAP_FOR_ADD_QUERY.get(item) : null;
            if (this.type == DCInstanceFilter.class)
            {
                this.labelAddQueryTable.setEnabled(true);
                this.comboBoxAddQueryTable.setEnabled(true);
                this.comboBoxAddQueryTable.setItems(this.getAllNames(DataCollectionSet.class));
            }
            else if (this.type == ATRowFilter.class)
            {
                this.labelAddQueryTable.setEnabled(true);
                this.comboBoxAddQueryTable.setEnabled(true);
                this.comboBoxAddQueryTable.setItems(this.getAllNames(ATDefinition.class));
                // Only the AT row case preselects the first table. Application table rows need a
                // definition name to build the filter.
                this.comboBoxAddQueryTable.setSelectedIndex(0);
            }
            else if (this.type == TestInstanceFilter.class)
            {
                this.labelAddQueryTable.setEnabled(true);
                this.comboBoxAddQueryTable.setEnabled(true);
                // The leading null entry allows a test instance query without a data collection
                // set.
                this.comboBoxAddQueryTable.setItems(Utility.add(new String[] { null }, this.getAllNames(DataCollectionSet.class)));
            }
            else if (this.type == STAInstanceFilter.class)
            {
                this.labelAddQueryTable.setEnabled(true);
                this.comboBoxAddQueryTable.setEnabled(true);
                // getAllNames drops flexible state models that have no STA definition.
                this.comboBoxAddQueryTable.setItems(this.getAllNames(FlexibleStateModel.class));
            }
            else
            {
                this.labelAddQueryTable.setEnabled(false);
                this.comboBoxAddQueryTable.setEnabled(false);
                this.comboBoxAddQueryTable.setItems(new String[] { null });
            }

            // The filter is built from the table combo box's current selection. That is why the
            // combo box has to be filled and given a selection above before this call.
            Filter filter = this.getFilter(this.type);
            if (filter != null)
            {
                this.columns2 = this.getColumns(filter);
                this.listBoxTargetFilterPro.setItems(toSortedStringArray(this.columns2.keys()));

                // set the default column
                String defaultColumn = getDefaultColumn(filter);
                // Filter classes with no DEFAULTCOLUMN entry keep the list's current selection.
                if(defaultColumn!=null)
                {
                this.listBoxTargetFilterPro.setSelectedItem(defaultColumn);
                }
            }
    }

    /**
     * Returns the default column for the class of the specified filter.
     *
     * @param filter
     */
    private String getDefaultColumn(Filter filter)
    {
        // The lookup uses the exact filter class, so a subclass without its own entry gets null.
        return DEFAULTCOLUMN.get(filter.getClass());
    }

    /**
     * Returns an instance of a filter for the specified filter class, with any default initialization required for the filters.
     *
     * @param filterClass the filter class
     */
    private Filter getFilter(final Class filterClass)
    {
        Filter filter = null;
        try
        {
            // These four filter types take a table or definition name as their first constructor
            // argument, read from comboBoxAddQueryTable. With a null selection, that null is
            // passed to the constructor.
            if (filterClass == DCInstanceFilter.class || filterClass == ATRowFilter.class || filterClass == TestInstanceFilter.class || filterClass == STAInstanceFilter.class)
            {
                filter = (Filter) filterClass.getConstructor(new Class[] { String.class, Server.class }).newInstance(new Object[] { this.comboBoxAddQueryTable.getSelectedItem(), this.getServer() });
            }
            else if (filterClass == BomItemFilter.class)
            {
                filter = (Filter) filterClass.getConstructor(new Class[] { Server.class }).newInstance(new Object[] { this.getServer() });
                ((BomItemFilter) filter).setBuildtime();
            }
            else if (filterClass == null)
            {
                filter = null;
            }
            else
            {
                filter = (Filter) filterClass.getConstructor(new Class[] { Server.class }).newInstance(new Object[] { this.getServer() });
            }
        }
        catch (Exception e)
        {
            // Reflection or constructor failures are reported and turn into a null filter.
            // filterClass is non-null here because the null case is handled above.
            EventLog.dispatchException(e, this, "getFilter(" + filterClass.getName() + ")");
            filter = null;
        }
        return filter;
    }

    /**
     * Returns the number of records in specified cls
     * @param cls Class
     * @return long
     */
    private long getCount(final Class cls)
    {
        try
        {
                // Any failure counts as 0. populateAddQuery then hides the matching entry.
                return this.getServer().getObjectManager(cls).getCount( FilterSupport.createFilter(cls,this.getServer()));
        }
        catch (Exception e)
        {
            EventLog.dispatchException(e, this, "getCount(" + cls.getName() + ")");
        }
        return 0;
    }

    /**
     * Returns the number of flexible state models that have an STA definition.
     */
    private long getFSMHasSTACount(final Class cls)
    {
        Vector allrows = null;
        ArrayList _FSMS = null;
        Filter filter = FilterSupport.createFilter(cls,this.getServer());

        try
        {
            // Any other class gives 0. All flexible state models are loaded to check each for an
            // STA definition.
            if (cls == FlexibleStateModel.class)
            {
                allrows = this.getServer().getObjectManager(cls).getObjectsFromDB(filter);
                _FSMS = new ArrayList(allrows.size());
                for (int i = 0; i < allrows.size(); ++i)
                {
                    if (((FlexibleStateModel)allrows.get(i)).getSTADefinition() != null)
                    {
                        _FSMS.add(((FlexibleStateModel)allrows.get(i)).getName());
                    }
                }
            }
        }
        catch (Exception e)
        {
            EventLog.dispatchException(e, this, "getFSMHasSTACount(" + cls.getName() + ")");
        }
        if (_FSMS != null)
        {
            return _FSMS.size();
        }
        return 0;
    }

    /**
     * Populates the add query controls.
     *
     * @param filter
     */
    private void populateAddQuery(final Filter filter)
    {
        // Remove the DC, AT and STA entries if there are none in the DB.
        List columns = Utility.toList(MAP_FOR_ADD_QUERY.keys());
        // An entry is removed by the display name of its instance class. These names have to equal
        // the keys of MAP_FOR_ADD_QUERY, or nothing is removed.
        if (this.getCount(DataCollectionSet.class) == 0)
        {
            columns.remove(com.allevia.compatibility.client.ClassUtility.getDisplayName(DCInstance.class));
        }
        if (this.getCount(ATDefinition.class) == 0)
        {
            columns.remove(com.allevia.compatibility.client.ClassUtility.getDisplayName(ATRow.class));
        }
        if (this.getFSMHasSTACount(FlexibleStateModel.class) == 0)
        {
            columns.remove(com.allevia.compatibility.client.ClassUtility.getDisplayName(STAInstance.class));
        }

        this.listBoxTargetFilter.setItems(this.toSortedStringArray(columns));

        // Parent properties come from the filter being edited. Target properties are filled later
        // by itemSelected.
        this.columns1 = this.getColumns(filter);

        this.listBoxParentFilterPro.setItems(this.toSortedStringArray(this.columns1.keys()));
    }

    /**
     * Returns an array of sorted strings.
     *
     * @param list a List of Strings
     */
    private String[] toSortedStringArray(final List list)
    {
        return  (String[]) Utility.sort(Utility.toArray(String.class, list));
    }

    /**
     * Returns an array of sorted strings.
     *
     * @param e an Enumeration of Strings
     */
    private String[] toSortedStringArray(final Enumeration e)
    {
        return this.toSortedStringArray(Utility.toList(e));
    }

    /**
     * Returns a String array of the names of all of the items in a table.
     *
     * @param cls
     */
    private String[] getAllNames(final Class cls)
    {
        List names = null;
        Filter filter = FilterSupport.createFilter(cls,this.getServer());
        try
        {
            if (cls == DataCollectionSet.class)
            {
                names = this.getServer().getObjectManager(cls).getObjectAttributes(new String[] { "DCS.dcs_name" }, filter);
            }
            else if (cls == ATDefinition.class)
            {
                names = this.getServer().getObjectManager(cls).getObjectAttributes(new String[] { "APP_TABLE.at_name" }, filter);
            }
            else if (cls == TestDefinition.class)
            {
                names = this.getServer().getObjectManager(cls).getObjectAttributes(new String[] { "TEST_DEFINITION.test_definition_name" }, filter);
            }
            else if (cls == FlexibleStateModel.class)
            {
                // Names are removed by value, so an FSM name equal to one without an STA
                // definition is dropped too.
                names = this.getServer().getObjectManager(cls).getObjectAttributes(new String[] { "FSM.fsm_name" }, filter);
                // Remove only those Fsm that do not have an STA definition defined
                Vector allrows = this.getServer().getObjectManager(cls).getObjectsFromDB(filter);
                for (int i = 0; i < allrows.size(); ++i)
                {
                    if (((FlexibleStateModel)allrows.get(i)).getSTADefinition() == null)
                    {
                        names.remove(((FlexibleStateModel)allrows.get(i)).getName());
                    }
                }
            }
        }
        catch (Exception e)
        {
            EventLog.dispatchException(e, this, "getAllNames(" + cls.getName() + ")");
        }
        // A failure, or a class not handled above, gives an empty array rather than null.
        return names != null ? (String[]) Utility.toArray(String.class, names) : new String[0];
    }

    /**
     * Updates the window with the new object.
     *
     * @param event the KeyedStatusEvent
     */
    @Override
    public void objectSaved(final KeyedStatusEvent event)
    {
        // The event source must be a NamedFilter.
        this.refreshObject((NamedFilter) event.getSource());
    }

    /**
     * Updates the window with the new object.
     *
     * @param event the KeyedStatusEvent
     */
    @Override
    public void objectRefreshed(final KeyedStatusEvent event)
    {
        this.refreshObject((NamedFilter) event.getSource());
    }

    /**
     * Ignores the deletion of the object.
     *
     * @param event the KeyedStatusEvent
     */
    @Override
    public void objectDeleted(final KeyedStatusEvent event)
    {
        // do nothing
    }

    /**
     * Updates the window with the new object.
     *
     * @param newObject the updated object
     */
    private void refreshObject(final NamedFilter newObject)
    {
            this.setObject(newObject);
            // The object is set before change events are turned off. A null object is still set
            // and refreshed.
            this.enableChangeEvents = false;
            if (newObject != null)
            {
                    // The listener is detached while refreshing, so keyed status events raised on
                    // the object during refresh do not reach this control.
                    newObject.removeKeyedStatusListener(this);
            }
            this.refresh(newObject);
            this.enableChangeEvents = true;
            if (newObject != null)
            {
                    // The listener is reattached to the new object only, after change events are
                    // on again.
                    newObject.addKeyedStatusListener(this);
            }
    }

    /**
     * Returns the current object being displayed.
     */
    private NamedFilter getObject()
    {
            return this.filter;
    }

}
