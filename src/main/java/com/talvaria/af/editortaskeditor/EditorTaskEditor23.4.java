package com.talvaria.af.editortaskeditor;

import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.DsImage;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.EditorTask;
import com.allevia.compatibility.client.NamedFilter;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.smartedit.SmartEdit;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * This is the editor activity for one EditorTask. It covers its properties, basic message and
 * privilege settings, images, task item settings, and up to three configurable user form tabs.
 */
public final class EditorTaskEditor23 extends ActivityControl implements KeyedStatusListener, CComponentEventListener, IEditorTaskEditorMessages, IBaseProperties{
	
	EditorTask editorTask = null;
	
	
	// Boolean indicating whether or not the change events may occur (it is only enabled after the refresh, therefore,
	// this boolean used to prevent a infinite loop caused by the change event firing).
	private boolean enableChangeEvents = false;
	
    /**
     * These are the placeholder icons, loaded from the class's resources, shown when a task or
     * item has no image.
     */
    private ImageIcon standardIcon = new ImageIcon(EditorTaskEditor23.class.getResource("images/24_px_box.png"));
    private ImageIcon touchScreenIcon = new ImageIcon(EditorTaskEditor23.class.getResource("images/46_px_box.png"));
	
	
    /**
     * This is the key of the single input item. inputItemSet reacts to it only when it holds an
     * EditorTask.
     */
    public static String EDITORTASK_OBJECT ="EditorTask Object";

    
    
	// Basic Configuration
    private FlatLabel labelTooltipMsg_Basic						= null;
    private FlatLabel labelShortDescriptMsg_Basic				= null;
    private FlatLabel labelStandardImageIcon_Image				= null;
    private FlatLabel labelTouchScreenImageIcon_Image			= null;
    
    // Editor Task Item Configuration
    private FlatLabel labelTooltipMsg							= null;
    private FlatLabel labelShortDescriptMsg						= null;
    private FlatLabel labelStandardImageIcon					= null;
    private FlatLabel labelTouchScreenImageIcon					= null;
    
    private SmartEdit smartEditMessagePack						= null;
    private ComboBox comboBoxTooltipMessageID_Basic				= null;
    private ComboBox comboBoxShortDescriptMessageID_Basic		= null;
    private SmartEdit smartEditRunTaskPrivilege					= null;
    private SmartEdit smartEditStandardImage_Image				= null;
    private SmartEdit smartEditTouchScreenImage_Image	= null;
    
    // Editor Task Item Configuration
    private ComboBox comboBoxShortDescriptionMessageID			= null;
    private SmartEdit smartEditStandardImage					= null;
    private SmartEdit smartEditTouchScreenImage			= null;
    private ComboBox comboBoxTooltipMessageID						= null;
    private Edit editClassName									= null;
    
    private SmartEdit smartEditCreatePrivilege							= null;
    private SmartEdit smartEditUpdatePrivilege							= null;
    private SmartEdit smartEditDeletePrivilege							= null;
    
    private ComboBox comboBoxFilterByCategory						= null;
    private SmartEdit smartEditFilterByFilter
    												= null;
    private SmartEdit smartEditMaxRows = null;
    
    
    

    // Other Config
    
    private TabControl tabcontrolForm							= null;
    private TabPage tabpageParameters							= null;
    private ParameterEditor23 parameterEditor					= null;
    
    private ComboBox comboBoxCategory							= null;
    private SmartEdit smartEditConfirmOnDelete 					= null;
    private Edit editHelpDocument								= null;
    private SmartEdit smartEditHideNavigator 					= null;
    private SmartEdit smartEditHideTaskPanel 					= null;
  
	
	
    private Edit editName										= null;
    private Edit editShortDescription							= null;
    private Edit editToolTip									= null;
    
    
    
    private TabPage tabpageUserForm1							= null;
    private TabPage tabpageUserForm2							= null;
    private TabPage tabpageUserForm3							= null;
    
    private EmbeddedForm embeddedFormUserDefined1			= null;
    private EmbeddedForm embeddedFormUserDefined2			= null;
    private EmbeddedForm embeddedFormUserDefined3			= null;
    
    private String formName1								= null;
    private String formName2								= null;
    private String formName3								= null;
    
    private String[] udfMessage1 = null;
    private String[] udfMessage2 = null;
    private String[] udfMessage3 = null;
    
    private Boolean userHideParameterTab = true;
  
    
    private Vector<TaskItem> taskItems = null;
    /****************** Basic Configuration *****************/
    // Message Pack
    private DsMessages messagePack = null;
    // Short Description Message Id (default)
    private String shortDescMsgId = null;
    // Tooltip Message Id (default)
    private String tooltipMsgId = null;
    // Run Task Privilege
    private AccessPrivilege runTaskPrivilege = null;
    // Standard Image (Default)
    private DsImage standardImage = null;
    // Touch Screen Image (Default)
    private DsImage touchScreenImage = null;
    
    
    /******************* Editor Task Item Configuration ************************/
    private String classNameStr = null;
    private TaskItem taskItem = null;
    private TaskItem selectedTaskItem = null;
    
    private String shortDescMsgId_Item = null;
    private String tooltipMsgId_Item = null;
    private DsImage standardImage_Item = null;
    private DsImage touchScreenImage_Item = null;
    
    private AccessPrivilege createPrivilege = null;
    private AccessPrivilege updatePrivilege = null;
    private AccessPrivilege deletePrivilege = null;
    
    private NamedFilter filterByFilter = null;
    private String filterByCategory = null;
    private int maxRows = 0;
	
	// Configuration items needed by this activity
	
	protected void configurationLoaded() {
		// Each user-defined tab has its own try, so a failure on one tab's form does not stop the
		// others from being configured.
		try {
			 /************************* Creating user defined tabs forms if needed *********************************************/
			 formName1 = (String)configurationItems.get("UDF-1 Tab Form");
	         if(formName1 != null){
	        	 try{
	        		 // The presence check stops the tab from being added twice when the
	        		 // configuration loads again. Index 1 puts the tab right after the first tab.
	        		 if(ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1) == null) {
	 	        		tabcontrolForm.add(tabpageUserForm1, 1);
	        		 }
					embeddedFormUserDefined1.setFormName(formName1);
	        	 }catch(Exception e){
	        		 EventLog.logException(e, this, "configurationLoaded()");
	        	 }
	         }
	         else{
	        	 // With no form configured, the tab is removed. Its text is still set below, so it
	        	 // is ready if a later load adds it back.
	        	 tabcontrolForm.remove(tabpageUserForm1);
	         }
	         udfMessage1 = (String[])(String[])configurationItems.get("UDF-1 Tab Text");
	         setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
	         
	         formName2 = (String)configurationItems.get("UDF-2 Tab Form");
	         if(formName2 != null){
	        	 try{
	        		 if(ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2) == null) {
		        		 // UDF-2 goes at index 1 when UDF-1 is absent and at index 2 after it
		        		 // otherwise. This keeps UDF-1 ahead of UDF-2.
		        		 if(ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1) == null){
				 	        		tabcontrolForm.add(tabpageUserForm2, 1);
		        		 }
		        		 else{
		        			 tabcontrolForm.add(tabpageUserForm2, 2);
		        		 }
	        		 }
					embeddedFormUserDefined2.setFormName(formName2);
	        	 }catch(Exception e){
	        		 EventLog.logException(e, this, "configurationLoaded()");
	        	 }
	         }
	         else{
		         tabcontrolForm.remove(tabpageUserForm2);
	         }
	         udfMessage2 = (String[])(String[])configurationItems.get("UDF-2 Tab Text");
	         setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
	         
	         
	         
	         formName3 = (String)configurationItems.get("UDF-3 Tab Form");
	         if(formName3 != null){
	        	 try{
		        	 if(ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm3) == null) {
			        	 // UDF-3 goes right after whichever of UDF-1 and UDF-2 are present. With
			        	 // neither it takes index 1, with both index 3, and with one of them index
			        	 // 2, so the user tabs always read UDF-1, UDF-2, UDF-3.
			        	 if(ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1) == null
			        			 && ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2) == null){
					 	        tabcontrolForm.add(tabpageUserForm3, 1);
			        	 }
			        	 else if(ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1) != null
			        			 && ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2) != null){
			        		 tabcontrolForm.add(tabpageUserForm3, 3);
			        	 }
			        	 else{
			        		 tabcontrolForm.add(tabpageUserForm3, 2);
			        	 }
		        	 }
					embeddedFormUserDefined3.setFormName(formName3);
	        	 }catch(Exception e){
	        		 EventLog.logException(e, this, "configurationLoaded()");
	        	 }
	         }
	         else{
		         tabcontrolForm.remove(tabpageUserForm3);
	         }
	         udfMessage3 = (String[])(String[])configurationItems.get("UDF-3 Tab Text");
	         setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
	         
	         
	         // A missing setting leaves the parameter tab shown. Only an explicit true hides it.
	         userHideParameterTab = (Boolean)configurationItems.get("Hide Parameter Tab");
				if((userHideParameterTab != null && userHideParameterTab)) {
					tabcontrolForm.remove(tabpageParameters);
				}
				else{
					if(ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageParameters) == null) {
						tabcontrolForm.add(tabpageParameters);
					}
				}
		}
		catch (Exception ex) {
			// A value of the wrong type, such as a non-String[] tab text, throws here. That aborts
			// the remaining tab steps and is only logged.
			EventLog.logException(ex, this, "configurationLoaded()");
		}
	    
	}

	

	// Return Activity description

	public String getActivityDescription() {

		return "This Activity is an editor for FTPC EditorTask Objects";

	}

	// Return activity events

	protected String[] getActivityEvents() {


		// This activity declares no events.
		return null;
	}

	// Return item descriptors for this activity

	public ItemDescriptor[] inputDescriptors() {


			 return new ItemDescriptor[] {
		                ItemDescriptor.createItemDescriptor(EditorTaskEditor23.class,
		                    EDITORTASK_OBJECT, EditorTask.class,
		                    new Object[] {"shortDescription", "The EditorTask Object to edit"})
		                };
	}

	// Called when an input item is set

	protected void inputItemSet(String name, Object value) {
		// Other item names, or values that are not an EditorTask, are ignored.
		if (name.equals(EDITORTASK_OBJECT) && value instanceof EditorTask) {
			setObject((EditorTask)getInputItem(EDITORTASK_OBJECT));
			refreshObject(editorTask);
		}

	}
	
	// Refresh the editor
	private void refresh(EditorTask  task) {

		// A null task disables the whole editor instead of clearing the controls.
		if(task != null) {
			taskItem = null;
			selectedTaskItem = null;
			setEnabled(true);
		
			// Order matters here. populateBasicConfiguration sets messagePack, which
			// populateEditorTaskConfiguration reads. The task item fields are cleared first so a
			// previous task's item is never shown.
			populateProperties(task);
			
			// Basic Configuration
	        populateBasicConfiguration(task);
	        
	        // Image Configuration
	        populateImageConfiguration(task);
	        
	        // Editor Task Item Configuration
	        populateEditorTaskConfiguration(task);
	        
	        ActivityUtility.controlTabControlSequence(tabcontrolForm);
	        
		
		}
		else {
			setEnabled(false);	
		}

	}
	
	
	private void populateEditorTaskConfiguration(EditorTask task) {
		
	    initializeEditorTaskItemConfiguration();
        // Controls are filled with change events disabled so that programmatic updates are not
        // treated as user edits. Events are enabled again at the end.
        enableChangeEvents = false;
        if (taskItem != null) {
        	
        	getTaskItemProperties();
        	
        	comboBoxShortDescriptionMessageID.setSelectedItem(shortDescMsgId_Item);
        	
        	// The message id is non-null only when a message pack exists, because
        	// getTaskItemProperties clears both ids otherwise. This guard therefore also keeps
        	// messagePack from being dereferenced when it is null.
        	if (shortDescMsgId_Item != null && messagePack.getValue(shortDescMsgId_Item) != null){
        		// The label shows the message text in brackets and the tooltip shows it
        		// unbracketed. An id missing from the pack shows "[]".
        		labelShortDescriptMsg.setText("[" + messagePack.getValue(shortDescMsgId_Item) + "]");
            	labelShortDescriptMsg.setToolTipText(messagePack.getValue(shortDescMsgId_Item));
        	}
        	else {
            	labelShortDescriptMsg.setText("[]");
            	labelShortDescriptMsg.setToolTipText(null);
        	}
        	
        	
            comboBoxTooltipMessageID.setSelectedItem(tooltipMsgId_Item);
        	
        	if (tooltipMsgId_Item != null && messagePack.getValue(tooltipMsgId_Item) != null){
        		labelTooltipMsg.setText("[" + messagePack.getValue(tooltipMsgId_Item) + "]");
            	labelTooltipMsg.setToolTipText(messagePack.getValue(tooltipMsgId_Item));
        	}
        	else {
            	labelTooltipMsg.setText("[]");
            	labelTooltipMsg.setToolTipText(null);
        	}
        	
        	smartEditStandardImage.setValue(standardImage_Item);
            // Without an item image, the bundled placeholder icon is shown.
            if (standardImage_Item != null)
            	labelStandardImageIcon.setImage(standardImage_Item.getImage());
            else
            	labelStandardImageIcon.setImage(standardIcon);
            smartEditTouchScreenImage.setValue(touchScreenImage_Item);
            if (touchScreenImage_Item != null)
            	labelTouchScreenImageIcon.setImage(touchScreenImage_Item.getImage());
            else
            	labelTouchScreenImageIcon.setImage(touchScreenIcon);
            
            editClassName.setText(this.classNameStr);
            
            if (createPrivilege != null)
            	smartEditCreatePrivilege.setValue(createPrivilege);
            else
            	smartEditCreatePrivilege.setValue(null);
            
            if (updatePrivilege != null)
            	smartEditUpdatePrivilege.setValue(updatePrivilege);
            else
            	smartEditUpdatePrivilege.setValue(null);
            
            if (deletePrivilege != null)
            	smartEditDeletePrivilege.setValue(deletePrivilege);
            else
            	smartEditDeletePrivilege.setValue(null);
            
            
            DsList list = getFunctions().getList("Category");
    		// Without a category list the combo keeps its current items, but its text is still set
    		// below.
    		if(list != null) {
    			this.comboBoxFilterByCategory.setItems(list.getItems().toArray());
    		}
	    
            
		    // Max rows is pushed to its control only when a filter category exists. Otherwise that
		    // control is not set here.
		    if (filterByCategory != null)
		    {   
		    	this.comboBoxFilterByCategory.setText(filterByCategory);
		    	this.smartEditMaxRows.setValue(maxRows);		    
		    }
		    if (filterByFilter != null)
		    {   this.smartEditFilterByFilter.setValue(filterByFilter);
		    }
		    else
			{this.smartEditFilterByFilter.setValue(null);
			}
		   
		    	
        }
        else {
        	// No task item is present, so every item control is reset. Both combo boxes select
        	// their first entry.
        	comboBoxShortDescriptionMessageID.setSelectedIndex(0);
        	labelShortDescriptMsg.setText("[]");
        	 comboBoxTooltipMessageID.setSelectedIndex(0);
             labelTooltipMsg.setText("[]");
        	
        	smartEditStandardImage.setValue(null);
        	labelStandardImageIcon.setImage(standardIcon);
        	
        	smartEditTouchScreenImage.setValue(null);
        	labelTouchScreenImageIcon.setImage(touchScreenIcon);
        	
        	editClassName.setText("");
        	
        	smartEditCreatePrivilege.setValue(null);
        	smartEditUpdatePrivilege.setValue(null);
        	smartEditDeletePrivilege.setValue(null);
        	
    		
    		this.comboBoxFilterByCategory.setText("");
    		this.smartEditMaxRows.setValue(null);
    		this.smartEditFilterByFilter.setValue(null);
       
        	
        }
        enableChangeEvents = true;
	}

	/**
	 * taskItem must not be null. The message ids are read only when the task has a message pack.
	 */
	private void getTaskItemProperties() {
		if (messagePack != null) {
			shortDescMsgId_Item = taskItem.getShortDescriptionMsgId();
			tooltipMsgId_Item = taskItem.getToolTipMsgId();
		}
		else {
			shortDescMsgId_Item = null;
			tooltipMsgId_Item = null;
		}
		standardImage_Item = taskItem.getSmallImage();
		touchScreenImage_Item = taskItem.getLargeImage();
		classNameStr = taskItem.getClassName();
		
		
		// Privileges 1, 2 and 3 feed the create, update and delete controls in that order.
		createPrivilege = taskItem.getAccessPrivilege1();
		updatePrivilege = taskItem.getAccessPrivilege2();
		deletePrivilege = taskItem.getAccessPrivilege3();
		
		//Filter 
		filterByFilter =taskItem.getFilter();
		filterByCategory = taskItem.getFilterCategory();
		maxRows =  taskItem.getMaxRows();
	}

	
	private TaskItem getSelectedTaskItem(TaskItem taskItem) {
		if(taskItem == null)
			return null;
		taskItems = editorTask.getTaskItems();
		for(TaskItem taskItem2:taskItems)
		{
			// This matches by reference, not equals(). It also reloads the taskItems field from
			// editorTask, so editorTask must not be null. It returns the argument itself, or null
			// when it is null or not in the list.
			if(taskItem2 == taskItem)
				return taskItem2; 
		}
		return null;
	}
	
	
	private void populateImageConfiguration(EditorTask task) {
		standardImage = task.getSmallImage();
        touchScreenImage = task.getLargeImage();
        enableChangeEvents = false;
        // Without a task image, the bundled placeholder icon of the matching size is shown.
        if (standardImage != null) {
        	smartEditStandardImage_Image.setValue(standardImage);
        	labelStandardImageIcon_Image.setImage(standardImage.getImage());
        }
        else {
        	smartEditStandardImage_Image.setValue(null);
        	labelStandardImageIcon_Image.setImage(standardIcon);
        }
        if (touchScreenImage != null) {
        	smartEditTouchScreenImage_Image.setValue(touchScreenImage);
        	labelTouchScreenImageIcon_Image.setImage(touchScreenImage.getImage());
        }
        else {
        	smartEditTouchScreenImage_Image.setValue(null);
        	labelTouchScreenImageIcon_Image.setImage(touchScreenIcon);
        }
        enableChangeEvents = true;
		
		
	}

	private void populateBasicConfiguration(EditorTask task) {
		this.messagePack = task.getMessagePack();
        this.tooltipMsgId = task.getToolTipMsgId();
        this.shortDescMsgId = task.getShortDescriptionMsgId();
        this.runTaskPrivilege = task.getTaskPermittedPrivilege();
        
        initializeBasicConfiguration();
        enableChangeEvents = false;
        // With no message pack, both id combos reset to their first entry and both labels show
        // "[]".
        if (messagePack != null) {
        	smartEditMessagePack.setValue(messagePack);
        	comboBoxShortDescriptMessageID_Basic.setSelectedItem(shortDescMsgId);
        	comboBoxTooltipMessageID_Basic.setSelectedItem(tooltipMsgId);
        	if (tooltipMsgId != null ) {
        		if (messagePack.getValue(tooltipMsgId) != null) {
                	labelTooltipMsg_Basic.setText("[" + messagePack.getValue(tooltipMsgId) + "]");
                	labelTooltipMsg_Basic.setToolTipText(messagePack.getValue(tooltipMsgId));
        		}
        		else {
        			labelTooltipMsg_Basic.setText("[]");
            		labelTooltipMsg_Basic.setToolTipText(null);
        		}
        	}
        	else {
        		labelTooltipMsg_Basic.setText("[]");
        		labelTooltipMsg_Basic.setToolTipText(null);
        	}
        	if (shortDescMsgId != null ) {
        		if (messagePack.getValue(shortDescMsgId) != null) {
        			labelShortDescriptMsg_Basic.setText("[" + messagePack.getValue(shortDescMsgId) + "]");
        			labelShortDescriptMsg_Basic.setToolTipText(messagePack.getValue(shortDescMsgId));
        		}
        		else {
        			labelShortDescriptMsg_Basic.setText("[]");
        			labelShortDescriptMsg_Basic.setToolTipText(null);
        		}
        	}
        	else { 
        		labelShortDescriptMsg_Basic.setText("[]");
        		labelShortDescriptMsg_Basic.setToolTipText(null);
        	}
        }
        else {
        	smartEditMessagePack.setValue(null);
        	comboBoxShortDescriptMessageID_Basic.setSelectedIndex(0);
        	comboBoxTooltipMessageID_Basic.setSelectedIndex(0);
        	
        	labelTooltipMsg_Basic.setText("[]");
    		labelTooltipMsg_Basic.setToolTipText(null);
        	labelShortDescriptMsg_Basic.setText("[]");
    		labelShortDescriptMsg_Basic.setToolTipText(null);
        }
        
        smartEditRunTaskPrivilege.setValue(runTaskPrivilege);
        
        enableChangeEvents = true;
	}

	private void populateProperties(EditorTask  task) {
		enableChangeEvents = false;
		editName.setText(task.getName());
		editShortDescription.setText(task.getShortDescription());
		editToolTip.setText(task.getToolTip());
		smartEditConfirmOnDelete.setValue(task.getConfirmOnDelete());
		editHelpDocument.setText(task.getHelpDocument());
		smartEditHideNavigator.setValue(task.isHideNavigator());
		smartEditHideTaskPanel.setValue(task.isHideTaskPanel());
		
		DsList list = getFunctions().getList("Category");
		// Without a category list the combo keeps its current items. The task's category text is
		// still applied.
		if(list != null) {
			this.comboBoxCategory.setItems(list.getItems().toArray());
		}
		comboBoxCategory.setText(task.getCategory());

		
		// Change events are re-enabled before the parameter editor and embedded forms receive the
		// task. Any change events those steps fire are not suppressed.
		enableChangeEvents = true;
		
		//parameters tab
		if (ActivityUtility.findTabPage(this.tabcontrolForm.getTabs(), this.tabpageParameters) != null)
			this.parameterEditor.setInputItem("Parent Object", task);
		
		
		// One try covers all three forms, so a failure on the first skips setting the later ones.
		// A null form name is still passed to getForm.
		try{
			embeddedFormUserDefined1.setDsForm(this.getFunctions().getForm(formName1));
			embeddedFormUserDefined2.setDsForm(this.getFunctions().getForm(formName2));
			embeddedFormUserDefined3.setDsForm(this.getFunctions().getForm(formName3));
		}catch(Exception e){
			EventLog.logException(e, this, "populateProperties()");
		}
		// This runs outside the try above. Every embedded form gets the task and is re-initialised
		// even when its form was not set.
		embeddedFormUserDefined1.setFormProperty("object",task);
		embeddedFormUserDefined1.reInitForm();
		embeddedFormUserDefined2.setFormProperty("object",task);
		embeddedFormUserDefined2.reInitForm();
		embeddedFormUserDefined3.setFormProperty("object",task);
		embeddedFormUserDefined3.reInitForm();
		
		// Focus goes to the name field after every refresh of a task.
		editName.focus();
	}

	
}
