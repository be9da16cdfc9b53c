package com.talvaria.af.filtereditor;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.ATColumnDefinition;
import com.allevia.compatibility.client.DataCollectionItem;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSearchConstraint;
import com.allevia.compatibility.client.FilterSortConstraint;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.NamedFilter;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.STADefinitionItem;
import com.allevia.compatibility.client.UDADefinitionItem;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.CellEvent;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.plantops.common.constants.filtering.IFilterComparisonOperators;
import com.allevia.plantops.common.constants.filtering.IFilterSortOrders;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.smartedit.SmartEdit;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Filter nav control.
 */

public final class FilterEditor23 extends ActivityControl implements IFilterEditorMessages, CComponentEventListener, IBaseProperties,
                      KeyedStatusListener {
    
    NamedFilter                 filter                  = null;
    private boolean               enableChangeEvents      = false;        // event handling is skipped while false
    
    private ComboBox              comboBoxCategory        = null;
    
    private Edit                  editName                = null;
    
    private Edit                  editDescription         = null;
    
    private Panel                 panelStatus             = null;
    
    private TreeView              treeViewFilter          = null;
    
    private TabControl            tabControl              = null;
    
    private TabPage               tabPageSearch           = null;
    
    private TabPage               tabPageOrder            = null;
    
    private Panel                 panelSearch             = null;
    
    private Panel                 panelSearchDsGrid       = null;
    private DsGrid                dsGridSearch            = null;
    
    private DsGrid                dsGridOrder             = null;
    
    private FlatButton            buttonAddQuery          = null;
    
    private FlatButton            buttonAddOrQuery        = null;
    
    private FlatButton            buttonAddQueryForCurrentState = null;
    
    private FlatButton            buttonRemoveQuery       = null;
    
    private FlatButton            buttonAdd               = null;
    
    private FlatButton            buttonDelete            = null;
    
    private SmartEdit             smartEditIsMaxNumber    = null;
    
    private SmartEdit             smartEditIsDistinct     = null;
    
    private SmartEdit             smartEditMaxNumber      = null;
    
    private TabPage               tabPageTestFilter       = null;
    
    private FlatButton            buttonGetCount          = null;
    
    private FlatButton            buttonExec              = null;
    
    private FlatButton            buttonGetArratData      = null;
    
    private FlatLabel             labelCount              = null;
    
    private TabPage               tabpageAddQuery         = null;
    private ListBox               listBoxTargetFilter     = null;
    
    private Panel                 panelAddQuery           = null;
    
    private FlatButton            buttonAddQueryOK        = null;
    
    private FlatButton            buttonAddQueryCancel    = null;
    
    private Panel                 panelAddQueryForCurrentState = null;
    
    private ComboBox              comboBoxFSMRelationName  = null;
    
    private ComboBox              comboBoxValue           = null;
    
    private FlatButton            buttonAddQueryForCurrentStateOK = null;
    
    private FlatButton            buttonAddQueryForCurrentStateCancel = null;
    
    private TabPage               tabpageAddColumn        = null;
    
    private ListBox               listAddColumn           = null;
    
    private FlatButton            buttonAddColumnOK       = null;
    
    private TreeNode              rootNode                = null;       // filter treeview root node
    
    private TreeNode              selectedNodeFlag        = null;       // just used for treeviewfilter selected event
    
    /**
     * Keyed by constant name, with Short values, so grid cell text can be turned into the values
     * the filter API takes.
     */
    Hashtable<String, Object>     mapSortOrder            = getEnumConstants(IFilterSortOrders.class);
    
    Hashtable<String, Object>     mapRelation             = getEnumConstants(IFilterComparisonOperators.class);
    
    Hashtable<String, Object>     mapColumn               = null;          // (column name,column enum)
    
    TabPage                     selectedPage            = null;          // just used for tabpageaddcolumn seletced
    Filter                      selectedFilter          = null;           // set when filter changed

    /** {@inheritDoc} */
    @Override
    public Object ccomponentEventFired(CComponentEvent event) {
        // Created before the event check because the early return below hands it back.
        Response response = getFunctions().createResponseObject(null);
        if (!enableChangeEvents) {
            return response;
        }
        
        // Switching tabs moves the single shared panelSearch onto the chosen tab and swaps which
        // grid sits in panelSearchDsGrid. The old grid is removed before the new one is added, so
        // only one grid is ever in the panel.
        if (event.getEvent().equals("selectedIndexChanged") && event.getSource().equals(tabControl)) {
            if (tabControl.getSelectedTab() != null) {
                if (tabControl.getSelectedTab().equals(tabPageSearch)) {
                    panelSearchDsGrid.remove(dsGridOrder);
                    panelSearchDsGrid.add(dsGridSearch);
                    tabPageSearch.add(panelSearch);
                    populateSearchProperties(selectedFilter);
                    panelStatus.setVisible(true);
                } else if (tabControl.getSelectedTab().equals(tabPageOrder)) {
                    panelSearchDsGrid.remove(dsGridSearch);
                    panelSearchDsGrid.add(dsGridOrder);
                    tabPageOrder.add(panelSearch);
                    populateOrderProperties();
                    panelStatus.setVisible(false);
                }
                // The add-column tab is dropped once the user moves to any tab other than the one
                // that opened it (selectedPage) or the add-column tab itself.
                if (!tabControl.getSelectedTab().equals(selectedPage) && !tabControl.getSelectedTab().equals(tabpageAddColumn)) {
                    tabControl.remove(tabpageAddColumn);
                }
            }
        }
        if (event.getEvent().equals("click")) {
            if (event.getSource().equals(buttonAddQuery)) {
                if (treeViewFilter.getSelectedNode() != null) {
                    populateAddQuery(selectedFilter);
                    panelAddQuery.setVisible(true);
                }
            } else if (event.getSource().equals(buttonAddQueryOK)) {
                tabControl.remove(tabpageAddQuery);
                tabControl.setSelectedTab(tabPageSearch);
                doAddQuery();
                panelAddQuery.setVisible(false);
            } else if (event.getSource().equals(buttonAddQueryCancel)) {
                panelAddQuery.setVisible(false);
            } else if (event.getSource().equals(buttonAddOrQuery)) {
                if (treeViewFilter.getSelectedNode() != null) {
                    doAddOrQuery();
                }
            } else if (event.getSource().equals(buttonAddQueryForCurrentState)) {
                if (treeViewFilter.getSelectedNode() != null) {
                    populateAddQueryForCurrentState(treeViewFilter.getSelectedNode().getNodeObject());
                    panelAddQueryForCurrentState.setVisible(true);
                }
            } else if (event.getSource().equals(buttonAddQueryForCurrentStateOK)) {
                doAddQueryForCurrentState();
                panelAddQueryForCurrentState.setVisible(false);
            } else if (event.getSource().equals(buttonAddQueryForCurrentStateCancel)) {
                panelAddQueryForCurrentState.setVisible(false);
            } else if (event.getSource().equals(buttonRemoveQuery)) {
                doRemoveQuery();
            } else if (event.getSource().equals(buttonAdd)) {
                // auto selected an available column
                String[] columnNames = toSortedStringArray(mapColumn.keys());
                // Adds the first column, in sorted name order, that is still allowed. A column is
                // skipped only when a row already uses it with NOT_EQUAL_TO. Other relations do
                // not block it, so the same column can be added again. Names are compared ignoring
                // case. For example, with columns A and B where A already has a NOT_EQUAL_TO row,
                // B is added. If every column is blocked, nothing is added.
                if (tabControl.getSelectedTab().equals(tabPageSearch)) {
                    int numberOfRow = dsGridSearch.getNumberOfRows();
                    boolean preventNot = true;              
                    for (int j = 0; j < columnNames.length; j++) {
                        preventNot = true;
                        for (int i = 0; i < numberOfRow; i++) {
                            String name = dsGridSearch.getCellValue(i, 0).toString();
                            String relation = dsGridSearch.getCellValue(i, 1).toString();
                            if (columnNames[j].toString().equalsIgnoreCase(name) &&
                                                        relation.equals("NOT_EQUAL_TO")) {
                                preventNot = false;
                                break;
                            }
                        }
                        if (preventNot) {
                            AddColumn(columnNames[j]);
                            break;
                        }
                    }
                } else {
                    // On the order grid, any column already present blocks a repeat, whatever its
                    // sort order. If all columns are present, nothing is added.
                    int numberOfRow = dsGridOrder.getNumberOfRows();
                    boolean preventNot = true;              
                    for (int j = 0; j < columnNames.length; j++) {
                        preventNot = true;
                        for (int i = 0; i < numberOfRow; i++) {
                            String name = dsGridOrder.getCellValue(i, 0).toString();
                            if (columnNames[j].toString().equalsIgnoreCase(name)) {
                                preventNot = false;
                                break;
                            }
                        }
                        if (preventNot) {
                            AddOrderColumn(columnNames[j]);
                            break;
                        }
                    }
                }
            } else if (event.getSource().equals(buttonAddColumnOK)) {
                // selectedPage decides which grid gets the column. The view then returns to that
                // page before the temporary tab is removed.
                if (selectedPage.equals(tabPageSearch)) {
                    AddColumn(listAddColumn.getSelectedItem());
                } else {
                    AddOrderColumn(listAddColumn.getSelectedItem());
                }
                tabControl.setSelectedTab(selectedPage);
                tabControl.remove(tabpageAddColumn);
            } else if (event.getSource().equals(buttonGetCount)) {
                try {
                    // The count covers the whole named filter, not selectedFilter. On failure the
                    // trace is printed and the label keeps its old text.
                    long count = filter.getCount();
                    labelCount.setText(count + " row " + "found");
                } catch (AlleviaException e) {
                    e.printStackTrace();
                }
            } else if (event.getSource().equals(buttonExec)) {  
                getFunctions().cursorWait();
                doExec();
                getFunctions().cursorDefault();
            } else if (event.getSource().equals(buttonGetArratData)) {
                doGetArrayData();
            } else if (event.getSource().equals(buttonDelete)) {
                doDelete();
            }
        }
        
        // A blank or null relation name lists every state instead of the states of one
        // relationship. Either way the value list is refilled and its first entry selected.
        if (event.getEvent().equals("selectedIndexChanged") && event.getSource().equals(comboBoxFSMRelationName)) {
            String fsmRelationName = (String) comboBoxFSMRelationName.getSelectedItem();
            if (fsmRelationName != null && !fsmRelationName.equals("")) {
                String[] allState = getAvailableStatesByRelationshipName(fsmRelationName);
                comboBoxValue.removeAll();
                comboBoxValue.setItems(allState);
            } else {
                String[] allState = getAvailableStates();
                comboBoxValue.removeAll();
                comboBoxValue.setItems(allState);
                comboBoxValue.setSelectedIndex(0);
            }
            comboBoxValue.setSelectedIndex(0);
        }
        
        if (event.getEvent().equals("selectedIndexChanged")) {
            if (event.getSource().equals(listBoxTargetFilter)) {
                itemSelected(listBoxTargetFilter.getSelectedItem());
            }
        } else if (event.getEvent().equals("cellSelected")) {     
            if (event.getSource().equals(dsGridSearch)) {
                buttonDelete.setEnabled(true);
            } else if (event.getSource().equals(dsGridOrder)) {
                buttonDelete.setEnabled(true);
            }
        } else if (event.getEvent().equals("cellChanged")) {   
            if (event.getSource().equals(dsGridSearch)) {
                // Row and column come from the CellEvent's new position. Column 0 holds the
                // attribute, 1 the relation and 2 the value.
                int row = ((CellEvent) event.getArgs()[0].getArgument()).getNewRow();
                FilterSearchConstraint currentFilterSearchConstraint = (FilterSearchConstraint) dsGridSearch.getSelectedRowObject();
                String strRelation = (String) dsGridSearch.getCellValue(row, 1);
                // strRelation must be a key of mapRelation, which maps constant names from
                // IFilterComparisonOperators to their Short values.
                short sQueryComparisonOperator = ((Short) mapRelation.get(strRelation)).shortValue();
                Object value = dsGridSearch.getCellValue(row, 2);
                int column = ((CellEvent) event.getArgs()[0].getArgument()).getNewColumn();
                
                if (column == 0) {
                    modifySearchConstraint(((ComboBox) dsGridSearch.getCellControl(row, 0)).getSelectedItem(), currentFilterSearchConstraint);
                } else if (column == 1) {
                    // Choosing IN swaps the value cell for a SmartEdit bound to a new, empty
                    // Vector, and the constraint takes that Vector as its value.
                    if (((ComboBox) dsGridSearch.getCellControl(row, 1)).getSelectedItem().equals("IN")) {
                        Vector<Object> selectedValues = new Vector<Object>();
                        SmartEdit editValue = createSmartEdit(getType(4), selectedValues);
                        dsGridSearch.setCellControl(row, 2, editValue);
                        editValue.setValue(selectedValues);
                        currentFilterSearchConstraint.setValue(selectedValues);
                        currentFilterSearchConstraint.setRelation(sQueryComparisonOperator);
                        
                        // Events are off during the rebuild so the cell and index changes it fires
                        // are not treated as user edits. The flag is set back to true afterwards.
                        enableChangeEvents = false;
                        populateSearchProperties(selectedFilter);
                        enableChangeEvents = true;
                    } else if (value instanceof Vector) {
                        modifySearchConstraint(((ComboBox) dsGridSearch.getCellControl(row, 0)).getSelectedItem(), currentFilterSearchConstraint);
                    } else {
                        currentFilterSearchConstraint.setRelation(sQueryComparisonOperator);
                    }
                } else if (column == 2) {
                    CControl cControl = dsGridSearch.getCellControl(row, 2);
                    Object eValue = null;
                    if (cControl instanceof SmartEdit) {
                        SmartEdit smartEdit = (SmartEdit) cControl;
                        eValue = smartEdit.getValue();
                    } else if (cControl instanceof ComboBox) {
                        Object selectedItem = ((ComboBox) cControl).getSelectedItem();
                        // A Keyed item is stored as its key in a Long; any other item is stored as
                        // its string form. A control that is neither SmartEdit nor ComboBox stores
                        // null.
                        if (selectedItem instanceof Keyed) {
                            eValue = Long.valueOf(((Keyed) selectedItem).getKey());
                        } else {
                            eValue = selectedItem.toString();
                        }    
                    }
                    currentFilterSearchConstraint.setValue(eValue);
                }                
            } else if (event.getSource().equals(dsGridOrder)) {
                // Unlike the search grid, the order grid takes its position from the current
                // selection, not from the CellEvent.
                int row = dsGridOrder.getSelectedRow();
                int column = dsGridOrder.getSelectedCell().getY();
                
                FilterSortConstraint currentFilterSortConstraint = (FilterSortConstraint) dsGridOrder.getSelectedRowObject();
                String strOrder = (String) dsGridOrder.getCellValue(row, 1);
                // strOrder must be a key of mapSortOrder, which maps names from IFilterSortOrders
                // to Short values. Any column other than 0 updates only the sort order.
                short sSortOrder = ((Short) mapSortOrder.get(strOrder)).shortValue();
                if (column == 0) {
                    modifyOrderColumn(currentFilterSortConstraint, ((ComboBox) dsGridOrder.getCellControl(row, 0)).getSelectedItem());
                } else {
                    currentFilterSortConstraint.setSortOrder(sSortOrder);
                }
            }
        } else if (event.getEvent().equals("textChanged")) {   
            if (event.getSource().equals(editName)) {
                filter.setName(editName.getText());
            } else if (event.getSource().equals(editDescription)) {
                filter.setDescription(editDescription.getText());
            }
        }
        
        if (event.getEvent().equals("textChanged") && event.getSource().equals(comboBoxCategory)) {
            // The combo's text is used, not its selected item, so a typed category is kept as
            // well.
            String selectedIndex = comboBoxCategory.getText();
            filter.setCategory(selectedIndex);   
        } else if (event.getEvent().equals("selected") && event.getSource().equals(treeViewFilter)) {   
            // a node without text keeps the previous selection
            if (treeViewFilter.getSelectedNode() != null && treeViewFilter.getSelectedNode().getText() == "") {
                treeViewFilter.setSelectedNode(selectedNodeFlag);
            }
            // update tab control
            tabControl.remove(tabpageAddColumn);
            tabControl.remove(tabpageAddQuery);
            tabControl.setSelectedTab(tabPageSearch);
            // selected another filter,update controls
            TreeNode selectedNode = treeViewFilter.getSelectedNode();
            // Remembered so a later selection of a node without text can fall back to this one.
            selectedNodeFlag = selectedNode;
            getSelectedFilter(selectedNode);
            controlStatus(selectedNode);
            // The column map depends on the selected filter. It must be rebuilt before the grids
            // are filled, because the add and modify paths look names up in it.
            mapColumn = getColumns(selectedFilter);            
            if (selectedNode != null) {
                controlAddQueryForCurrentState(selectedNode.getNodeObject());
            }
            populateValues(selectedFilter);
            populateSearchProperties(selectedFilter);
            // The order tab is offered only for the root node. The test tab is removed and added
            // again so it stays after the order tab.
            if (selectedNode != rootNode) {
                tabControl.remove(tabPageOrder);
            } else {
                // control tabPageOrder display
                tabControl.remove(tabPageTestFilter);
                tabControl.add(tabPageOrder);
                tabControl.add(tabPageTestFilter);
            }
            
            // control remove button
            if (treeViewFilter.getSelectedNode() != rootNode)
                buttonRemoveQuery.setEnabled(true);
            else 
                buttonRemoveQuery.setEnabled(false);
            
            ActivityUtility.controlTabControlSequence(tabControl);
            // hide add query panel
            panelAddQuery.setVisible(false);
        }
        
        if (event.getEvent().equals("valueChanged")) { 
            if (event.getSource().equals(smartEditIsMaxNumber)) {
                // Every toggle resets the limit to 0, whether it is turned on or off.
                smartEditMaxNumber.setEnabled(((Boolean) smartEditIsMaxNumber.getValue()).booleanValue());
                smartEditMaxNumber.setValue(0);
            } else if (event.getSource().equals(smartEditIsDistinct)) {
                selectedFilter.setDistinctOnly(((Boolean) smartEditIsDistinct.getValue()).booleanValue());
            }
        }
        
        if (event.getEvent().equals("editTextChanged") && event.getSource().equals(smartEditMaxNumber)) {
            // An empty limit field is stored as 0.
            selectedFilter.setMaxRows(smartEditMaxNumber.getValue() == null ? 0 : 
                ((Integer) smartEditMaxNumber.getValue()).intValue());
        }
        
        // Only the early exit while events are off returns the response object; a handled event
        // returns null.
        return null;
    }
    
    /**
     * A row must be selected in the active grid. Search rows are removed from selectedFilter, sort
     * rows from the named filter's own Filter. This matches the order tab only being shown for the
     * root node. Delete stays disabled until another cell is selected.
     */
    private void doDelete() {
        if (tabControl.getSelectedTab().equals(tabPageSearch)) {
            FilterSearchConstraint filterSearchConstraint = 
                (FilterSearchConstraint) dsGridSearch.getRowObject(dsGridSearch.getSelectedRow());
            selectedFilter.removeSearchBy(filterSearchConstraint);
            // The grid is rebuilt with events off so the rebuild does not fire cellChanged
            // handling for rows that no longer exist.
            enableChangeEvents = false;
            populateSearchProperties(selectedFilter);
            enableChangeEvents = true;
        } else if (tabControl.getSelectedTab().equals(tabPageOrder)) {
            FilterSortConstraint filterSortConstraint = 
                (FilterSortConstraint) dsGridOrder.getRowObject(dsGridOrder.getSelectedRow());
            filter.getFilter().removeOrderBy(filterSortConstraint);
            enableChangeEvents = false;
            populateOrderProperties();
            enableChangeEvents = true;
        }
        buttonDelete.setEnabled(false);
    }
    
    // =========================================================================
    // Name: getAvailableStatesByRelationshipName
    // Desc: function get states by relationship name;
    // Parm: string fsmRelationName;the name of relationship                                           
    // Rtrn: all states name with string array 
    // =========================================================================  
    private String[] getAvailableStatesByRelationshipName(String fsmRelationName) {
        // single quotes are doubled so the name stays inside the SQL literal
        String[] states = getColumnValues("select distinct state_name from STATE join FSM_CONFIG_ITEM on FSM_CONFIG_ITEM.fsm_key=STATE.fsm_key where fsm_relationship_name='" 
            + fsmRelationName.replace("'", "''") + "'");
        return states;
    }
    
    
    /**
     * mapColumn values are either a Short attribute or a definition object. A definition object
     * sets a fixed attribute code plus its own name as the identifier. A null item changes nothing
     * and skips the refresh. An entry of any other type leaves the constraint as it was but still
     * refreshes the grid.
     */
    private void modifyOrderColumn(FilterSortConstraint currentFilterSortConstraint, Object item) {
        if (item != null) {
            Object column = mapColumn.get(item);
            if (column instanceof Short) {
                currentFilterSortConstraint.setAttribute(((Short) column).shortValue());
            } else if (column instanceof ATColumnDefinition) {
                currentFilterSortConstraint.setAttribute((short) 7);   
                currentFilterSortConstraint.setAttributeIdentifier(((ATColumnDefinition) column).getName());
            } else if (column instanceof DataCollectionItem) {
                currentFilterSortConstraint.setAttribute((short) 17);  
                currentFilterSortConstraint.setAttributeIdentifier(((DataCollectionItem) column).getName());
            } else if (column instanceof STADefinitionItem) {
                currentFilterSortConstraint.setAttribute((short) 6);
                currentFilterSortConstraint.setAttributeIdentifier(((STADefinitionItem) column).getName());
            } else if (column instanceof UDADefinitionItem) {
                currentFilterSortConstraint.setAttribute((short) 1);  
                currentFilterSortConstraint.setAttributeIdentifier(((UDADefinitionItem) column).getName());
            }
            populateOrderProperties();
        }
    }
    
    /**
     * Uses the same column-to-attribute mapping as modifyOrderColumn. Each new sort constraint
     * starts with sort order value 1, and the grid is refreshed so the new row shows.
     */
    private void AddOrderColumn(Object item) {
        if (item != null) {
            Object column = mapColumn.get(item);
            if (column instanceof Short) {
                getFilter().addOrderBy(((Short) column).shortValue(), (short) 1);
            } else if (column instanceof ATColumnDefinition) {
                getFilter().addOrderBy(((ATColumnDefinition) column).getName(), (short) 7, (short) 1);
            } else if (column instanceof DataCollectionItem) {
                getFilter().addOrderBy(((DataCollectionItem) column).getName(), (short) 17, (short) 1);
            } else if (column instanceof STADefinitionItem) {
                getFilter().addOrderBy(((STADefinitionItem) column).getName(), (short) 6, (short) 1);
            } else if (column instanceof UDADefinitionItem) {
                getFilter().addOrderBy(((UDADefinitionItem) column).getName(), (short) 1, (short) 1);
            }
            populateOrderProperties();
        }
    }
    
}
