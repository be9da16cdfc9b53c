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
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.FlatRadioButton;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.talvaria.smartedit.SmartEdit;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.util.List;
import java.util.Vector;

/**
 * EditorTaskEditor23 class.
 * This is the User Interface for the editor task editor.
 *
 */

public final class EditorTaskEditor23 extends ActivityControl
    implements KeyedStatusListener, CComponentEventListener, IEditorTaskEditorMessages,
    IBaseProperties {

    EditorTask editorTask = null; // Editor data class.

    private FlatButton buttonDeleteClass = null; // Delete button.
    private FlatLabel labelTooltipMsg = null; // Tooltip message Id label.

    private FlatLabel labelShortDescriptMsg = null; // Short description message Id label.

    private SmartEdit smartEditMessagePack =      // Message pack smart editor.
        null;
    private ComboBox comboBoxTooltipMessageID_Basic = // Basic combobox for the tooltip id.
        null;
    private ComboBox comboBoxShortDescriptMessageID_Basic = // Basic combobox for the short description id.
        null;
    private SmartEdit smartEditRunTaskPrivilege = // Access privilege to run the task.
        null;
    private SmartEdit smartEditStandardImage_Image =     // Standard image of the task.
        null;
    private SmartEdit smartEditTouchScreenImage_Image =      // Touchscreen image of the task.
        null;
    private ComboBox comboBoxShortDescriptionMessageID =    // Short description combobox for the advanced configuration.
        null;
    private SmartEdit smartEditStandardImage =      // Standard image of the task item.
        null;
    private SmartEdit smartEditTouchScreenImage =   // Touchscreen image of the task item.
        null;
    private DsGrid dsGridEditorItemConfiguration =  // Editor item configuration grid.
        null;
    private ComboBox comboBoxTooltipMessageID =             // Tooltip combobox for the advanced configuration.
        null;
    private Edit editClassName =                            // Class Name of the task item.
        null;
    private SmartEdit smartEditCreatePrivilege =            // Create privilege of the task item.
        null;
    private SmartEdit smartEditUpdatePrivilege =            // Update privilege of the task item.
        null;
    private SmartEdit smartEditDeletePrivilege =            // Delete privilege of the task item.
        null;
    private ComboBox comboBoxFilterByCategory =     // Category combobox.
        null;
    private SmartEdit smartEditFilterByFilter =     // Filter editor.
        null;
    private SmartEdit smartEditMaxRows =                    // Number of MaxRows editor.
        null;

    private FlatRadioButton
        radioButtonFilterByCategory =                       // Filter-by-category radio button.
            null;

    private FlatRadioButton
        radioButtonFilterByFilter =                         // Filter-by-filter radio button.
            null;

    private TabControl tabcontrolForm =                     // Tab control.
        null;

    private TabPage tabpageParameters =                     // Parameter TabPage.
        null;
    private TabPage tabpageUserForm1 =                      // User Defined Form information.
        null;
    private TabPage tabpageUserForm2 =                      // User Defined Form information.
        null;
    private TabPage tabpageUserForm3 =                      // User Defined Form information.
        null;

    private EmbeddedForm embeddedFormUserDefined1 =         // User defined form 1.
        null;
    private EmbeddedForm embeddedFormUserDefined2 =         // User defined form 2.
        null;
    private EmbeddedForm embeddedFormUserDefined3 =         // User defined form 3.
        null;
    private SetList23 setList1 =
        null;
    private String formName1 = null;
    private String formName2 = null;
    private String formName3 = null;
    private String[] udfMessage1 = null;
    private String[] udfMessage2 = null;
    private String[] udfMessage3 = null;
    /**
     * This is the default for the hide-parameter-tab setting stored by setDefaultValues.
     */
    private Boolean userHideParameterTab = true;

    /**
     * This list is filled from the message pack with a leading blank entry. The task item tooltip
     * combo box reuses it.
     */
    private List allTooltipMessageId = null;

    /**
     * This list is filled from the message pack with a leading blank entry. The task item short
     * description combo box reuses it.
     */
    private List allShortDescriptMessageId = null;

    private Vector<TaskItem> taskItems = null; // Task Item vector.
    private DsMessages messagePack = null;  // Message pack.
    private TaskItem taskItem = null;  // Temp task item.

    private TaskItem selectedTaskItem = null; // Selected task item.

    /**
     * This is the editor highlighted with SMART_EDIT_SELECT_COLOR. Double-clicked images and
     * privileges are written into it.
     */
    private SmartEdit selectedSmartEditor = null; //Selected smart edit.

    /**
     * Called when a drop occurs
     * @param evt the drop event
     */
    protected void drop(DropTargetDropEvent evt) {

        try {

            Object droppedObject = TransferableAdapter.toObject(getServer(), evt.getTransferable());

            // The previous highlight is cleared first. If the drop matches no editor, the old
            // selection is kept and highlighted again below.
            if (selectedSmartEditor != null) selectedSmartEditor.setBackColor(null);

            // The drop target is found by component name, so each editor's component name must
            // equal one of the strings below.
            String editorName = ((DropTarget) evt.getSource()).getComponent().getName();

            if (droppedObject instanceof DsMessages) {
                if (editorName.equals("smartEditMessagePack")) {
                    smartEditMessagePack.setValue(droppedObject);
                    selectedSmartEditor = smartEditMessagePack;
                }
            } else if (droppedObject instanceof DsImage) {
                if (editorName.equals("smartEditStandardImage_Image")) {
                    smartEditStandardImage_Image.setValue(droppedObject);
                    selectedSmartEditor = smartEditStandardImage_Image;
                } else if (editorName.equals("smartEditTouchScreenImage_Image")) {
                    smartEditTouchScreenImage_Image.setValue(droppedObject);
                    selectedSmartEditor = smartEditTouchScreenImage_Image;
                } else if (editorName.equals("smartEditStandardImage")) {
                    // Task item editors accept drops only while enabled, that is, while a task
                    // item is selected.
                    if (smartEditStandardImage.getEnabled()) {
                        smartEditStandardImage.setValue(droppedObject);
                        selectedSmartEditor = smartEditStandardImage;
                    }
                } else if (editorName.equals("smartEditTouchScreenImage")) {
                    if (smartEditTouchScreenImage.getEnabled()) {
                        smartEditTouchScreenImage.setValue(droppedObject);
                        selectedSmartEditor = smartEditTouchScreenImage;
                    }
                }
            } else if (droppedObject instanceof AccessPrivilege) {
                if (editorName.equals("smartEditRunTaskPrivilege")) {
                    smartEditRunTaskPrivilege.setValue(droppedObject);
                    selectedSmartEditor = smartEditRunTaskPrivilege;
                } else if (editorName.equals("smartEditCreatePrivilege")) {
                    smartEditCreatePrivilege.setValue(droppedObject);
                    selectedSmartEditor = smartEditCreatePrivilege;
                } else if (editorName.equals("smartEditUpdatePrivilege")) {
                    smartEditUpdatePrivilege.setValue(droppedObject);
                    selectedSmartEditor = smartEditUpdatePrivilege;
                } else if (editorName.equals("smartEditDeletePrivilege")) {
                    smartEditDeletePrivilege.setValue(droppedObject);
                    selectedSmartEditor = smartEditDeletePrivilege;
                }
            } else if (droppedObject instanceof NamedFilter) {
                if (editorName.equals("smartEditFilterByFilter")) {
                    // A filter can be dropped only while filter-by-filter is active for the
                    // selected task item.
                    if (smartEditFilterByFilter.getEnabled()) {
                        smartEditFilterByFilter.setValue(droppedObject);
                        selectedSmartEditor = smartEditFilterByFilter;
                    }
                }
            }

            if (selectedSmartEditor != null) {
                selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
                selectedSmartEditor.focus();
            }

            // The set list is refreshed after every drop so it matches the editors.
            UIUtilities.refreshSetList(setList1);

        } catch (Exception e) {
            // Any failure during the drop is logged and not rethrown.
            EventLog.dispatchException(e, this, "drop(...)");
        }
    }

    /**
     * Called when a double click occurs
     * @param object the selected object
     */
    protected void doDoubleClick(Object object) {
        if (object == null) {
            return;
        }

        if (object instanceof DsMessages) {
            smartEditMessagePack.setValue(object);

            // The old highlight is cleared only when a new editor takes over. In the final branch
            // the selection stays the same and is highlighted again below.
            if (selectedSmartEditor != null) selectedSmartEditor.setBackColor(null);
            selectedSmartEditor = smartEditMessagePack;
        } else if (object instanceof NamedFilter) {
            if (smartEditFilterByFilter.getEnabled()) {
                smartEditFilterByFilter.setValue(object);

                if (selectedSmartEditor != null) selectedSmartEditor.setBackColor(null);
                selectedSmartEditor = smartEditFilterByFilter;
            }
        } else {
            if (selectedSmartEditor != null) {
                // Images and privileges have no fixed target. They go to the currently selected
                // editor, chosen by its name suffix ("Image" or "Privilege"), and only when the
                // object type matches. Otherwise nothing is set.
                if (selectedSmartEditor.getName().endsWith("Image")) {
                    if (object instanceof DsImage) {
                        selectedSmartEditor.setValue(object);
                    }
                } else if (selectedSmartEditor.getName().endsWith("Privilege")) {
                    if (object instanceof AccessPrivilege) {
                        selectedSmartEditor.setValue(object);
                    }
                }
            }

        }

        if (selectedSmartEditor != null) {
            selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
            selectedSmartEditor.focus();
        }

        // The set list is refreshed after every double click so it matches the editors.
        UIUtilities.refreshSetList(setList1);
    }

    protected Object getObject() {
        return editorTask;
    }

    /**
     * Initialize the Basic Configuration tab information.
     */
    private void initializeBasicConfiguration() {
        if (messagePack != null) {

            allShortDescriptMessageId = messagePack.getMessageIDs();
            // The empty string at index 0 gives the combo box a blank first choice, meaning no
            // message id.
            allShortDescriptMessageId.add(0, "");
            allTooltipMessageId = messagePack.getMessageIDs();
            allTooltipMessageId.add(0, "");
            comboBoxShortDescriptMessageID_Basic.setItems(allShortDescriptMessageId.toArray());
            comboBoxTooltipMessageID_Basic.setItems(allTooltipMessageId.toArray());
        } else {
            // Without a message pack both combo boxes are emptied, so ids from an earlier pack do
            // not remain.
            comboBoxShortDescriptMessageID_Basic.removeAll();
            comboBoxTooltipMessageID_Basic.removeAll();
        }
    }

    /**
     * Initialize the screen with information for the selected task item, or fill the grid with all task items if none is selected.
     */

    private void initializeEditorTaskItemConfiguration() {
        if (selectedTaskItem != null) {
            // The item editors are enabled before they are filled for the selected task item.
            setEditorTaskItemEnable(true);

            if (messagePack != null) {
                // This reuses the lists built by initializeBasicConfiguration, so that method must
                // already have run for the same message pack. Otherwise these lists are null or
                // stale.
                comboBoxShortDescriptionMessageID.setItems(allShortDescriptMessageId.toArray());
                comboBoxTooltipMessageID.setItems(allTooltipMessageId.toArray());
            } else {
                comboBoxShortDescriptionMessageID.removeAll();
                comboBoxTooltipMessageID.removeAll();
            }

            taskItem = getSelectedTaskItem(selectedTaskItem);

            //Check the radio button that matches how the task item is filtered.
            if (taskItem != null && taskItem.getFilter() != null) {
                radioButtonFilterByFilter.setChecked(true);
                smartEditFilterByFilter.setEnabled(true);
            } else {
                radioButtonFilterByFilter.setChecked(false);
                smartEditFilterByFilter.setEnabled(false);
                // The filter value is cleared so a filter from an earlier selection does not stay
                // visible.
                smartEditFilterByFilter.setValue(null);
            }

            if (taskItem.getFilterCategory() != null) {
                radioButtonFilterByCategory.setChecked(true);
                comboBoxFilterByCategory.setEnabled(true);
                smartEditMaxRows.setEnabled(true);
            } else {
                radioButtonFilterByCategory.setChecked(false);
                comboBoxFilterByCategory.setEnabled(false);
                smartEditMaxRows.setEnabled(false);
                comboBoxFilterByCategory.setText(null);
                // Max rows resets to 0 whenever the item has no filter category.
                smartEditMaxRows.setValue(0);
            }

            // When the item has neither a filter nor a category, filter-by-category is the default
            // choice. This runs last so it overrides the unchecked state set just above.
            if (taskItem.getFilterCategory() == null && taskItem.getFilter() == null) {
                radioButtonFilterByCategory.setChecked(true);
            }
        } else {
            taskItems = editorTask.getTaskItems();
            // The row count is read once before the loop, and row 0 is deleted each time because
            // the rows below shift up after every delete. Deleting by the loop index would skip
            // every other row.
            int numberOfRows = dsGridEditorItemConfiguration.getNumberOfRows();
            for (int i = 0; i < numberOfRows; i++) {
                dsGridEditorItemConfiguration.deleteGridRow(0);
            }
            for (TaskItem item: taskItems) {
                // Only task items with a non-blank class name are listed. Null, empty or all-space
                // names stay in the vector but never reach the grid.
                if (item.getClassName() != null && !item.getClassName().trim().equals("")) {
                    dsGridEditorItemConfiguration.addItem(item);
                }

            }

            // With no selection, every item editor is disabled and filter-by-category is shown as
            // the default.
            setEditorTaskItemEnable(false);
            smartEditFilterByFilter.setEnabled(false);
            comboBoxFilterByCategory.setEnabled(false);
            smartEditMaxRows.setEnabled(false);
            radioButtonFilterByCategory.setChecked(true);
        }
    }

    /**
     * Set the enable/disable setting for the task items to enable or disable.
     * @param enable Boolean setting for (enable/disable)
     */
    private void setEditorTaskItemEnable(boolean enable) {
        // The filter-by-filter editor, category combo box and max rows editor are not switched
        // here. They follow the radio button state set by the caller.
        buttonDeleteClass.setEnabled(enable);
        comboBoxShortDescriptionMessageID.setEnabled(enable);
        labelShortDescriptMsg.setEnabled(enable);
        comboBoxTooltipMessageID.setEnabled(enable);
        labelTooltipMsg.setEnabled(enable);
        smartEditStandardImage.setEnabled(enable);
        smartEditTouchScreenImage.setEnabled(enable);
        editClassName.setEnabled(enable);
        smartEditCreatePrivilege.setEnabled(enable);
        smartEditUpdatePrivilege.setEnabled(enable);
        smartEditDeletePrivilege.setEnabled(enable);
        radioButtonFilterByCategory.setEnabled(enable);
        radioButtonFilterByFilter.setEnabled(enable);
    }

    /**
     * Set the default values for the EditorTask Editor properties.
     */
    private void setDefaultValues() {
        configurationItems.put("Hide the Parameter Tab in the EditorTask Editor.",userHideParameterTab);
        configurationItems.put("ApplicationName", "Customer_Application");
    }

    public Response activityExecute() {
        Object fns = null;

        return getFunctions().createResponseObject(null);
    }

    protected void configurationItemSet(String key, Object value) {
        Object newRows = null;
        if (key.equals("UDF-1 Tab Form")){
            // The value is read from configurationItems, not from the value argument. The map must
            // already hold the new entry when this is called.
            formName1 = (String)configurationItems.get("UDF-1 Tab Form");
            if (formName1 != null) {
                try {
                    // The presence check keeps a repeated setting from adding the same tab twice.
                    // Only the form name is updated then.
                    if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1) == null){
                        tabcontrolForm.add(tabpageUserForm1, 1);
                    }
                    embeddedFormUserDefined1.setFormName(formName1);
                } catch (Exception e) {
                    EventLog.logException(e, this, "configurationLoaded()");
                }
            } else {
                // A null form name takes the tab off the control.
                tabcontrolForm.remove(tabpageUserForm1);
            }
        }
        if (key.equals("UDF-1 Tab Text")){
            // The tab text is set even if the form tab is not currently on the control.
            udfMessage1 = (String[])configurationItems.get("UDF-1 Tab Text");
            this.setUpMessageForTabPage(tabpageUserForm1,udfMessage1,"UDF-1");
        }
        if (key.equals("UDF-2 Tab Form")){
            formName2 = (String)configurationItems.get("UDF-2 Tab Form");
            if (formName2 != null) {
                try {
                    if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2) == null){

                        // UDF tabs are kept in order 1, 2, 3 right after the first tab. UDF-2 goes
                        // to index 1 when UDF-1 is absent, and to index 2 when it is present.
                        if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1) == null){
                            tabcontrolForm.add(tabpageUserForm2, 1);
                        } else {
                            tabcontrolForm.add(tabpageUserForm2, 2);
                        }
                    }
                    embeddedFormUserDefined2.setFormName(formName2);
                } catch (Exception e) {
                    EventLog.logException(e, this, "configurationLoaded()");
                }
            } else {
                tabcontrolForm.remove(tabpageUserForm2);
            }
        }
        if (key.equals("UDF-2 Tab Text")){
            udfMessage2 = (String[])configurationItems.get("UDF-2 Tab Text");
            this.setUpMessageForTabPage(tabpageUserForm2,udfMessage2,"UDF-2");
        }
        if (key.equals("UDF-3 Tab Form")){
            formName3 = (String)configurationItems.get("UDF-3 Tab Form");
            if (formName3 != null){
                try {
                    if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm3) == null){
                        // UDF-3 goes to index 1 when neither other UDF tab is present, and to
                        // index 3 when both are. Otherwise it goes to index 2. For example, with
                        // only UDF-2 shown, UDF-3 lands at index 2, just after it.
                        if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1) == null
                                && ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2) == null){
                            tabcontrolForm.add(tabpageUserForm3, 1);
                        } else if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1) != null
                        && ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2) != null){
                            tabcontrolForm.add(tabpageUserForm3, 3);
                        } else {
                            tabcontrolForm.add(tabpageUserForm3, 2);
                        }
                    }
                    embeddedFormUserDefined3.setFormName(formName3);
                } catch (Exception e) {
                    EventLog.logException(e, this, "configurationLoaded()");
                }
            } else {
                tabcontrolForm.remove(tabpageUserForm3);
            }
        }
        if (key.equals("UDF-3 Tab Text")){
            udfMessage3 = (String[])configurationItems.get("UDF-3 Tab Text");
            this.setUpMessageForTabPage(tabpageUserForm3,udfMessage3,"UDF-3");
        }
        if (key.equals("Hide Parameter Tab")){
            Object temp = null;
            temp = configurationItems.get("Hide Parameter Tab");
            // Only a Boolean true hides the tab. Null or false puts it back at the end of the tab
            // list if it is missing.
            if (temp != null && (Boolean)temp){
                tabcontrolForm.remove(tabpageParameters);
            } else {
                if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageParameters) == null){
                    tabcontrolForm.add(tabpageParameters);
                }
            }
        }


    }

    /**
     * Sets up the message for the tabpage.
     * @param tabpage TabPage to set the message.
     * @param udfMessage string[] holding the messagepack on the first element and messageid on the second element.
     * @param defaultMessage Default text if messagepack or messageID isn't found.
     */
    protected void setUpMessageForTabPage(TabPage tabpage, String[] udfMessage, String defaultMessage){
        // udfMessage needs at least two elements: [0] is the message pack and [1] is the message
        // id. With fewer, or null, the tab shows defaultMessage as plain text.
        if (udfMessage != null && udfMessage.length > 1) {
            tabpage.setMessages(UIUtilities.getMessagesHolder(tabpage, udfMessage[0]));
            tabpage.setTextId(UIUtilities.getMessageIdHolder(tabpage, udfMessage[1]));
            //set a default text for the tab
            tabpage.setText(UIUtilities.getMessage(tabpage, udfMessage[1], defaultMessage, (Object[])null));
        } else {
            tabpage.setText(defaultMessage);
        }
    }


}
