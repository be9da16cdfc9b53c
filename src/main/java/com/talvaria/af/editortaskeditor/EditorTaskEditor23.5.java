package com.talvaria.af.editortaskeditor;

import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.DsImage;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.EditorTask;
import com.allevia.compatibility.client.NamedFilter;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.FlatRadioButton;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.task.SetListInUseReferenceCallbackForTask;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.smartedit.SmartEdit;

import javax.swing.ImageIcon;

public final class EditorTaskEditor23 extends ActivityControl  implements KeyedStatusListener, CComponentEventListener, IEditorTaskEditorMessages, IBaseProperties
{

    EditorTask editorTask = null;
    /**
     * Starts false, so every event is ignored until something switches it on.
     */
    private boolean enableChangeEvents = false;
    
    // Default icons
    private ImageIcon standardIcon = new ImageIcon(EditorTaskEditor23.class.getResource("images/24_px_box.png"));
    /**
     * Fallback icons shown when an image editor is cleared.
     */
    private ImageIcon touchScreenIcon = new ImageIcon(EditorTaskEditor23.class.getResource("images/46_px_box.png"));
    /**
     * EDITORTASK_OBJECT defines the input port object to receive the EditorTask object.
     */
    public static String EDITORTASK_OBJECT = "EditorTask Object";
    /** UI Objects for input configuration*/
    private FlatButton buttonAddClass = null;
    private FlatButton buttonEnterClass = null;
    private FlatButton buttonDeleteClass = null;
    private FlatLabel labelTooltipMsg_Basic = null;
    private FlatLabel labelShortDescriptMsg_Basic = null;
    private FlatLabel labelStandardImageIcon_Image = null;
    private FlatLabel labelTouchScreenImageIcon_Image = null;
    private FlatLabel labelStandardImageIcon = null;
    private FlatLabel labelTouchScreenImageIcon = null;
    /** UI Objects for output configuration*/
    private SmartEdit smartEditMessagePack = null;
    private ComboBox comboBoxTooltipMessageID_Basic = null;
    private ComboBox comboBoxShortDescriptMessageID_Basic = null;
    private SmartEdit smartEditRunTaskPrivilege = null;
    private SmartEdit smartEditStandardImage_Image = null;
    private SmartEdit smartEditTouchScreenImage_Image = null;
    private ComboBox comboBoxShortDescriptionMessageID = null;
    private SmartEdit smartEditStandardImage = null;
    private SmartEdit smartEditTouchScreenImage = null;
    private DsGrid dsGridEditorItemConfiguration = null;
    private ComboBox comboBoxTooltipMessageID = null;
    private SmartEdit smartEditCreatePrivilege = null;
    private SmartEdit smartEditUpdatePrivilege = null;
    private SmartEdit smartEditDeletePrivilege = null;
    private ComboBox comboBoxFilterByCategory = null;
    private SmartEdit smartEditFilterByFilter = null;
    private SmartEdit smartEditMaxRows = null;
    private FlatRadioButton radioButtonFilterByCategory = null;
    private FlatRadioButton radioButtonFilterByFilter = null;
    /**  UI Objects for generic configuration*/
    private ParameterEditor23 parameterEditor = null;
    private ComboBox comboBoxCategory = null;
    private SmartEdit smartEditConfirmOnDelete = null;
    private Edit editHelpDocument = null;
    private SmartEdit smartEditHideNavigator = null;
    private SmartEdit smartEditHideTaskPanel = null;
    private Edit editName = null;
    private Edit editShortDescription = null;
    private Edit editToolTip = null;
    private SetList23 setList1 = null;
    /*  Objects used internally by the activity  */
    private Boolean userHideParameterTab = true;
    // Messages
    private DsMessages messagePack=null;
    private String shortDescMsgId = null;
    private String tooltipMsgId = null;
    // Activity level privileges
    private AccessPrivilege runTaskPrivilege = null;
    // Images
    private DsImage standardImage = null;
    private DsImage touchScreenImage = null;
    // Task Item
    private TaskItem taskItem = null;
    private TaskItem selectedTaskItem = null;
    // Item level images
    private DsImage standardImage_Item = null;
    private DsImage touchScreenImage_Item = null;
    // Item level privileges
    private AccessPrivilege createPrivilege = null;
    private AccessPrivilege updatePrivilege = null;
    private AccessPrivilege deletePrivilege = null;
    // Item level filters
    private NamedFilter filterByFilter = null;
    
    /**
     * Holds the single object-label editor currently highlighted, or null.
     */
    private SmartEdit selectedSmartEditor = null;

    /**
     * Keeps the editor and its set list bound to the same task object.
     */
    private void setObject(EditorTask object) {
        // Set the editorTask attribute
        editorTask = object;
        // Set the set list object
        setList1.setObject(object);
        
    }

    /**
     * This activity declares no output items.
     */
    public ItemDescriptor[] outputDescriptors() {
        return null;
    }
    /**
     * This method is called by the runtime to clean up the form.
     */
    protected void shutdown() {
        // Nothing was attached if no task was ever set, so there is nothing to undo. The parameter
        // editor is detached only while userHideParameterTab is true.
        if (editorTask != null) {
            if (userHideParameterTab) {
                parameterEditor.setObject(null);
            }            
            editorTask.removeKeyedStatusListener(this);
        }
    }
    /**
     * This method is called by the runtime to initialize the form.
     */
    protected void startup() 
    {    
        // Set the callback class.
        setList1.setCallback(new SetListInUseReferenceCallbackForTask());
        
        // Only an EditorTask stored in the parent Form's "object" property is taken as input. Any
        // other parent or value leaves the input unset.
        CContainer parent = getParent();
        if (parent instanceof Form)
        {
           Object o = ((Form) parent).getProperty("object");
           if (o instanceof EditorTask)
           {
             setInputItem(EDITORTASK_OBJECT,o);
           }
        }
    }
    /**
     * This method is called by the runtime after the activity executed.
     */
    protected void updateAfterExecute() {
        
    }
 
    /**
     * This method provides a hook into adding the generated configuration.
     * 
     * @return ItemDescriptor[]
     */
    public ItemDescriptor[] configurationDescriptors() {
        // Configuration items are derived from this class.
        return ActivityUtility.getItemDescriptors(this.getClass());
    }
    /**
     * This method provides a hook to call after the CComponent event occurs.  This method is called by the runtime.
     *
     * @return Object
     */
    public Object ccomponentEventFired(CComponentEvent event) {
        Response response=getFunctions().createResponseObject(null);
        // Events are ignored while this flag is off, which lets the code rebuild grid rows without
        // reacting to its own changes. A filtered-out event gets an empty response object, while a
        // handled one ends by returning null.
        if (!enableChangeEvents) return response;
        
        // Removes the highlight from the object-label editor picked by an earlier editClick once
        // the user moves on: to a focused control, to the grid, or to another object-label
        // SmartEdit. The source is cast to CControl before the instanceof tests run.
        if (selectedSmartEditor != null && event.getSource() != selectedSmartEditor && (((CControl)event.getSource()).getFocused() ||
                                                                                        event.getSource() instanceof DsGrid || 
                                                                                       (event.getSource() instanceof SmartEdit &&
                                                                                        ((SmartEdit)event.getSource()).getEditorSupportClass().endsWith("ObjectLabelPropertyEditor")))) {
                selectedSmartEditor.setBackColor(null);
                selectedSmartEditor = null;
        }
        // The configuration is repopulated before taskItem is resolved from the selected row. The
        // delete button is enabled even when the row has no task item.
        if ( event.getEvent().equals("rowSelected") && event.getSource().equals(dsGridEditorItemConfiguration)) {
            selectedTaskItem = (TaskItem)dsGridEditorItemConfiguration.getSelectedRowObject();
            if (selectedTaskItem != null) {
                populateEditorTaskConfiguration(editorTask);
                taskItem = getSelectedTaskItem(selectedTaskItem);
            }
            buttonDeleteClass.setEnabled(true);
        } // end rowSelection section
        else if ( event.getEvent().equals("cellChanged") ) { // for cellChanged event
            if ( event.getSource().equals(dsGridEditorItemConfiguration)) {
                // Grid columns are fixed: 0 holds the class control, 1 the short description, 2
                // the tooltip.
                int r_1 = dsGridEditorItemConfiguration.getSelectedRow();
                CControl control = dsGridEditorItemConfiguration.getCellControl(r_1, 0);
                if ( control instanceof ComboBox ) {
                    ComboBox cb = (ComboBox)control;
                    String className = null;
                    // With no combo selection the class name stays null and is passed on as null.
                    if(cb.getSelectedItem() != null)
                        className = cb.getSelectedItem().toString();
                    taskItem = doAddClass(className);
                    if ( taskItem != null) {
                        String shortDesc = dsGridEditorItemConfiguration.getCellText(r_1, 1);
                        String tooltip = dsGridEditorItemConfiguration.getCellText(r_1, 2);
                        // Only text that is non-null and differs from the item's current value is
                        // written back.
                        if (shortDesc != null && !shortDesc.equals(taskItem.getShortDescription())) {
                            taskItem.setShortDescription(shortDesc);
                        }
                        if (tooltip != null && !tooltip.equals(taskItem.getToolTip())) {
                            taskItem.setToolTip(tooltip);
                        }
                    }
                }
                else if ( control instanceof Edit ) {
                    taskItem = doAddClass(((Edit)control).getText().toString());
                    if ( taskItem != null ) {
                        String shortDesc = dsGridEditorItemConfiguration.getCellText(r_1, 1);
                        String tooltip = dsGridEditorItemConfiguration.getCellText(r_1, 2);
                        if (shortDesc != null && !shortDesc.equals(taskItem.getShortDescription())) {
                            taskItem.setShortDescription(shortDesc);
                        }
                        if (tooltip != null && !tooltip.equals(taskItem.getToolTip())) {
                            taskItem.setToolTip(tooltip);
                        }
                    }
                }
            }
        } // end cellChanged event
        else if ( event.getEvent().equals("cellSelected") ) {
            if ( event.getSource().equals(dsGridEditorItemConfiguration ) ) {
                String str = dsGridEditorItemConfiguration.getCellText();
                // Only the free-text placeholder is cleared on selection, so the user types into
                // an empty cell. The combo placeholder set by the add button stays.
                if ( str != null && str.equals("<Enter Fully Qualified Class Name>")) {
                    int row = dsGridEditorItemConfiguration.getSelectedRow();
                    CControl control = dsGridEditorItemConfiguration.getCellControl(row, 0);
                    control.setText("");
                }
            }
        } //--- end cellSelected event
        else if ( event.getEvent().equals("click")) {
            // Let user to add item
            if (event.getSource().equals(buttonAddClass) ) {
                // Change events stay off while the new row is built, so setCellControl and
                // setCellText are not handled as user edits. They are switched back on before
                // setSelectedRow, so the row selection that follows is processed. The new row
                // index equals the current row count, e.g. with 3 rows the combo goes into row 3.
                enableChangeEvents = false; // disable change event
                int rc;
                rc = dsGridEditorItemConfiguration.getNumberOfRows();
                ComboBox comboClass = new ComboBox();
                comboClass.setName("comboboxClassName");
                comboClass.setItems(classToString().toArray());
                // Add the combo box to the grid
                dsGridEditorItemConfiguration.setCellControl(rc, 0, comboClass);
                // The returned control is not used.
                dsGridEditorItemConfiguration.getCellControl(rc, 0);
                dsGridEditorItemConfiguration.setCellText(rc, 0, "<Select A Supported Class Name>");
                buttonDeleteClass.setEnabled(true);
                enableChangeEvents = true;//enable the change event
                dsGridEditorItemConfiguration.setSelectedRow(rc);
            }
            // Let user to enter a class name

            else if (event.getSource().equals(buttonEnterClass)) {
                // Same row-building sequence as the add button, but with a free-text Edit whose
                // placeholder is cleared by the cellSelected branch.
                enableChangeEvents = false; // disable change event
                int rc = dsGridEditorItemConfiguration.getNumberOfRows();
                Edit edit = new Edit();
                edit.setName("comboboxClassName");
                // Add the edit to the grid
                dsGridEditorItemConfiguration.setCellControl(rc, 0, edit);
                dsGridEditorItemConfiguration.setCellText(rc, 0, "<Enter Fully Qualified Class Name>");
                buttonDeleteClass.setEnabled(true);
                enableChangeEvents = true;//enable the change event
                dsGridEditorItemConfiguration.setSelectedRow(rc);
            }
            // Let the user to delete the item
            else if (event.getSource().equals(buttonDeleteClass)) {                
                // The item is removed from the task before the configuration is rebuilt. The
                // rebuild runs with change events off so that refilling the controls does not
                // write values back.
                if (selectedTaskItem != null) {
                    editorTask.removeTaskItem(selectedTaskItem);
                    enableChangeEvents = false; // disable change event
                    selectedTaskItem = null;
                    taskItem = null;
                    // Populate editor item configuration
                    populateEditorTaskConfiguration(editorTask);
                    enableChangeEvents = true; // enable change event
                    // Set the editor task item to disable
                    setEditorTaskItemEnable(false);
                }
                // The button is disabled and the selected grid row deleted even when no task item
                // was selected.
                buttonDeleteClass.setEnabled(false);
                dsGridEditorItemConfiguration.deleteGridRow(dsGridEditorItemConfiguration.getSelectedRow());
            }
        } // end click event
        else if ( event.getEvent().equals("valueChanged")) {
           if ( event.getSource().equals(smartEditMessagePack) ) {
                doChangeMessagePack();
            }
            else if ( event.getSource().equals(smartEditStandardImage_Image) ) {
                standardImage = (DsImage) smartEditStandardImage_Image.getValue();
                // Create output indicating standard image has changed
                doChangeStandardImage(standardImage);
                // A cleared image falls back to the default icon, so the preview label is never
                // left empty.
                if (standardImage != null) {
                    labelStandardImageIcon_Image.setImage(standardImage.getImage());
                }
                else labelStandardImageIcon_Image.setImage(standardIcon);
            }
            else if ( event.getSource().equals(smartEditTouchScreenImage_Image) ) {
                // Create output indicating touch screen image has changed
                touchScreenImage = (DsImage) smartEditTouchScreenImage_Image.getValue();
                doChangeTouchScreenImage(touchScreenImage);
                if (touchScreenImage!=null) {
                    labelTouchScreenImageIcon_Image.setImage(touchScreenImage.getImage());
                }
                else labelTouchScreenImageIcon_Image.setImage(touchScreenIcon);
            }
            else if ( event.getSource().equals(smartEditStandardImage) ) {
                // Create output indicating item standard image has changed
                standardImage_Item = (DsImage) smartEditStandardImage.getValue();
                doChangeTaskItemStandardImage(standardImage_Item);
                if (standardImage_Item!=null) {
                    labelStandardImageIcon.setImage(standardImage_Item.getImage());
                }
                else labelStandardImageIcon.setImage(standardIcon);

            }
            else if ( event.getSource().equals(smartEditTouchScreenImage)) {
                // Create output indicating item touch screen image has changed
                touchScreenImage_Item = (DsImage) smartEditTouchScreenImage.getValue();
                doChangeTaskItemScreenImage(touchScreenImage_Item);
                if (touchScreenImage_Item!=null) {
                    labelTouchScreenImageIcon.setImage(touchScreenImage_Item.getImage());
                }
                else labelTouchScreenImageIcon.setImage(touchScreenIcon);
            }
            else if ( event.getSource().equals(smartEditRunTaskPrivilege)) {
                // Create output indicating run task privilege has changed
                runTaskPrivilege = (AccessPrivilege) smartEditRunTaskPrivilege.getValue();
                doChangeRunTaskPrivilege(runTaskPrivilege);
            }
            else if ( event.getSource().equals(smartEditCreatePrivilege)) {
                // Create output indicating item create privilege has changed
                createPrivilege = (AccessPrivilege) smartEditCreatePrivilege.getValue();
                doChangeTaskItemCreatePrivilege(createPrivilege);
            }
            else if ( event.getSource().equals(smartEditUpdatePrivilege) ) {
                // Create output indicating item update privilege has changed
                updatePrivilege = (AccessPrivilege) smartEditUpdatePrivilege.getValue();
                doChangeTaskItemUpdatePrivilege(updatePrivilege);
            }
            else if ( event.getSource().equals(smartEditDeletePrivilege)) {
                // Create output indicating item delete privilege has changed
                deletePrivilege = (AccessPrivilege) smartEditDeletePrivilege.getValue();
                doChangeTaskItemDeletePrivilege(deletePrivilege);
            }
            else if ( event.getSource().equals(smartEditFilterByFilter)) {
               filterByFilter = (NamedFilter) smartEditFilterByFilter.getValue();
               doChangeTaskItemFilter(filterByFilter);
            }
            
            // This chain is separate from the one above because these sources differ from the
            // image, privilege and filter editors. The value is unboxed as a Boolean with no null
            // check.
            if ( event.getSource().equals(smartEditConfirmOnDelete)) {
                boolean value = ((Boolean) smartEditConfirmOnDelete.getValue()).booleanValue();
                editorTask.setConfirmOnDelete(value);
            }
            else if ( event.getSource().equals(smartEditHideNavigator)) {
                boolean value = ((Boolean) smartEditHideNavigator.getValue()).booleanValue();
                editorTask.setHideNavigator(value);
            }
            else if ( event.getSource().equals(smartEditHideTaskPanel)) {
                boolean value = ((Boolean) smartEditHideTaskPanel.getValue()).booleanValue();
                editorTask.setHideTaskPanel(value);
            }
            // Every valueChanged event refreshes the set list, whichever control raised it.
            UIUtilities.refreshSetList(setList1);
        } // end value changed event
        
        // Only non-null values are stored. taskItem is used unchecked, so a row must already be
        // selected or added.
        if(event.getEvent().equals("editTextChanged") && event.getSource().equals(smartEditMaxRows)){
            if(smartEditMaxRows.getValue() != null)
            taskItem.setMaxRows((Integer)smartEditMaxRows.getValue());
        }
        
        // Only enabled object-label editors get the highlight, and the max-rows editor never does.
        // The one chosen is kept in selectedSmartEditor until the check above clears it.
        if (event.getEvent().equals("editClick")){
            if ( ((SmartEdit)event.getSource()).getEnabled() && 
                !event.getSource().equals(smartEditMaxRows) &&
                ((SmartEdit)event.getSource()).getEditorSupportClass().endsWith("ObjectLabelPropertyEditor")) {
                    
                selectedSmartEditor = ((SmartEdit)event.getSource());
                selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
                selectedSmartEditor.focus();
            }
        }
        else if (event.getEvent().equals("selectedIndexChanged")) {
            if ( event.getSource().equals(comboBoxTooltipMessageID_Basic) ) {
                tooltipMsgId = (String) comboBoxTooltipMessageID_Basic.getSelectedItem();
                doChangeTooltipMessageID(tooltipMsgId);
                // The message text is shown in brackets, e.g. a value of "Save" gives "[Save]". An
                // id with no value in the pack shows "[]" and removes the tooltip. messagePack is
                // used without a null check.
                if (messagePack.getValue(tooltipMsgId) != null) {
                    labelTooltipMsg_Basic.setText("[" + messagePack.getValue(tooltipMsgId) + "]");
                    labelTooltipMsg_Basic.setToolTipText(messagePack.getValue(tooltipMsgId));
                }
                else {
                    labelTooltipMsg_Basic.setText("[]");
                    labelTooltipMsg_Basic.setToolTipText(null);
                }
            }
            else if ( event.getSource().equals(comboBoxShortDescriptMessageID_Basic) ) {
                shortDescMsgId = (String) comboBoxShortDescriptMessageID_Basic.getSelectedItem();
                doChangeShortDescriptMessageID(shortDescMsgId);
                if (messagePack.getValue(shortDescMsgId) != null) {
                    labelShortDescriptMsg_Basic.setText("[" + messagePack.getValue(shortDescMsgId) + "]");
                    labelShortDescriptMsg_Basic.setToolTipText(messagePack.getValue(shortDescMsgId));
                }
                else {
                    labelShortDescriptMsg_Basic.setText("[]");
                    labelShortDescriptMsg_Basic.setToolTipText(null);
                }
            }
            else if ( event.getSource().equals(comboBoxShortDescriptionMessageID) ) {
                doChangeTaskItemShortDescriptMessageID();
            }
            else if ( event.getSource().equals(comboBoxTooltipMessageID) ) {
                doChangeTaskItemTooltipMessageID();
            }
            else if ( event.getSource().equals(comboBoxCategory)) {
                // The category is written here and on textChanged, so both picking a list entry
                // and typing update the task.
                String category = comboBoxCategory.getText();
                editorTask.setCategory(category);
            }
        } // end of selectedIndexChanged event
        
        // This click check is separate from the one above because the radio buttons are not among
        // the button sources. Category filtering and named-filter filtering exclude each other:
        // choosing one disables and clears the other's inputs. Max rows belongs to the category
        // mode only.
        if ( event.getEvent().equals("click")) {
            if ( event.getSource().equals(radioButtonFilterByCategory)){
                comboBoxFilterByCategory.setEnabled(true);
                smartEditMaxRows.setEnabled(true);
                radioButtonFilterByFilter.setChecked(false);
                radioButtonFilterByCategory.setChecked(true);
                smartEditFilterByFilter.setEnabled(false);
                smartEditFilterByFilter.setValue(null);
                doSelectFilterByCategory();
            }
            else if ( event.getSource().equals(radioButtonFilterByFilter)) {
                
                smartEditFilterByFilter.setEnabled(true);
                radioButtonFilterByCategory.setChecked(false);
                radioButtonFilterByFilter.setChecked(true);
                comboBoxFilterByCategory.setEnabled(false);
                comboBoxFilterByCategory.setText("");
                smartEditMaxRows.setEnabled(false);
                smartEditMaxRows.setValue(null);
                doSelectFilterByFilter();
            }
        } // end of click event
        else if ( event.getEvent().equals("textChanged")) {
            if ( event.getSource().equals(comboBoxCategory)) {
                String category = comboBoxCategory.getText();
                editorTask.setCategory(category);
            }
            else if ( event.getSource().equals(comboBoxFilterByCategory)) {
                String category = comboBoxFilterByCategory.getText();
                // taskItem is used unchecked here as well.
                taskItem.setFilterCategory(category);
            }
            
        } // end textChanges event
        // Task-level text fields are handled in their own block, apart from the category fields
        // above.
        if ( event.getEvent().equals("textChanged")) {
            if ( event.getSource().equals(editHelpDocument)) {
                String helpDoc = editHelpDocument.getText();
                editorTask.setHelpDocument(helpDoc);
            }
            else if ( event.getSource().equals(editName)) {
                String name = editName.getText();
                editorTask.setName(name);
            }
            else if ( event.getSource().equals(editShortDescription)) {
                String shortDesc = editShortDescription.getText();
                editorTask.setShortDescription(shortDesc);
            }
            else if ( event.getSource().equals(editToolTip)) {
                String toolTip = editToolTip.getText();
                editorTask.setToolTip(toolTip);
            }
        }
        
        return null;
    }

    /**
     * The filter is written only when none is set yet or it differs from the current one. Passing
     * null while none is set still calls setFilter(null).
     */
    private void doChangeTaskItemFilter(NamedFilter filter) {
        if(taskItem.getFilter() == null){
            taskItem.setFilter(filter);
        }
        else if(!taskItem.getFilter().equals(filter)){
                taskItem.setFilter(filter);
        }
    }

}
