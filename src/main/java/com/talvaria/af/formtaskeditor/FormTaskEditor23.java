/*
 * Edits a FormTask and its task items: a property grid and a task-item grid sit on top, and a tab
 * control below holds the basic configuration, an optional parameters tab and up to three embedded
 * forms named by configuration, with a set list on the right. A FormTask arrives as the
 * FORMTASK_OBJECT input, or at startup from the parent Form's "object" property. refreshObject
 * then fills every control while enableChangeEvents is false. User edits reach
 * ccomponentEventFired and are written straight into the FormTask or the selected TaskItem.
 * Set-list double clicks and drag-and-drop feed objects into fields through doDoubleClick and
 * drop, and save or refresh notifications reload the controls.
 */
package com.talvaria.af.formtaskeditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.DsImage;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.FormTask;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Card;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.GroupBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScrollPane;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.task.SetListInUseReferenceCallbackForTask;
import com.talvaria.af.ui.control.ISetListEventListener;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.af.ui.control.SetListEvent;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * An editor for the FormTask Object.
 */
public final class FormTaskEditor23 extends ActivityControl implements CComponentEventListener, KeyedStatusListener, IFormTaskEditor, IBaseProperties {
	 
	/**
	 * Placeholder shown in both standard-image preview labels whenever the FormTask or the
	 * selected task item has no small image. Every populate and valueChanged path falls back to it
	 * when the DsImage is null.
	 */
	private ImageIcon standardIcon = new ImageIcon(FormTaskEditor23.class.getResource("images/24_px_box.png"));
	/**
	 * Placeholder for the two touch-screen preview labels, used in the same way whenever no large
	 * image is set.
	 */
	private ImageIcon touchScreenIcon = new ImageIcon(FormTaskEditor23.class.getResource("images/46_px_box.png"));
	
	/**
	 * Returned by getBaseName; the rest of the class does not use it.
	 */
	private static final String BASE_NAME = "formTaskEditor";
	/**
	 * Message IDs used only as tooltip ids on the four image preview labels, one for the standard
	 * size and one for the touch-screen size.
	 */
	private static final String FORMTASK_24IMAGEICON = "FORMTASK_24IMAGEICON";
	private static final String FORMTASK_46IMAGEICON = "FORMTASK_46IMAGEICON";
	
	/**
	 * The FormTask under edit, changed only through setObject. It is null until an input arrives,
	 * and most handlers dereference it without a check. They therefore rely on
	 * ccomponentEventFired ignoring events while enableChangeEvents is still false.
	 */
	FormTask formTask = null;
	
	/**
	 * Gate for ccomponentEventFired: while false, every control event is dropped before it can
	 * write back into the FormTask. Each populate method clears it before setting control values
	 * and sets it again at its end, so filling the controls never turns into edits. It starts
	 * false, so events fired while the controls are built are ignored.
	 */
	private boolean	enableChangeEvents = false;
	
	/**
	 * Key of the single input item; inputDescriptors, inputItemSet and startup all use this same
	 * string.
	 */
	public static String FORMTASK_OBJECT = "FormTask Object";
	public static final String FORMTASK_IN_TARGET = "The FormTask Object to edit";
	public static final String FORMTASKEDITOR_CPG_UDF_NAME = "Name of the Form to display in the User Defined Form area in the editor.";
	public static final String FORMTASKEDITOR_CPG_UDF_TITLE = "Title to display in the User Defined Form tab in the editor.";
	public static final String FORMTASKEDITOR_CPG_ACTIVITY_DESCRIPTION = "This Activity is an editor for FTPC FormTask Objects";
	public static final String FORM_SELECT_NAME = "Select A Form";
	/**
	 * Name of the configuration item that hides the parameters tab. initConfig registers it with
	 * userHideParameterTab as the value, and configurationItemSet and configurationLoaded read it
	 * back.
	 */
	public static final String CFG_FORMTASK_HIDE_PARAMETERS = "Hide Parameter Tab";
	public static final String FORMTASKEDITOR_CPG_ACTIVITY_HIDE_PARAM = "Hide the Parameter Tab in the FormTask Editor.";
	public static final String BASIC_CONFIGURATION = "Basic Configuration";
	public static final String IMAGE_CONFIGURATION = "Image Configuration";
	public static final String OBJECT_TASK_EDITOR_ITEM_CONFIGURATION = "Form Task Item Configuration";

    /**
     * Shared fonts: the plain one for fields and labels, the bold one for the item group box title
     * and the grid's selected row.
     */
    Font defaultFont = new Font("Arial Unicode MS", Font.PLAIN, 11);
    Font defaultFontBold = new Font("Arial Unicode MS", Font.BOLD, 13);
    
    /**
     * Pixel sizes for the preferred dimensions below. The two icon heights leave room for the 24
     * and 46 pixel images named in the preview tooltips.
     */
    private static final int CONTROL_HEIGHT = 26;
    
    private static final int LABEL_WIDTH = 150;
    private static final int LABEL_WIDTH_ITEM = 200;

    private static final int MSG_WIDTH = 300;

    private static final int EDIT_WIDTH = 300;	
    private static final int EDIT_HEIGHT = 26;

    private static final int COMBOBOX_WIDTH = 300;	
    private static final int COMBOBOX_HEIGHT = 26;
   
    /**
     * Initial divider positions, in pixels, of the top/bottom and left/right split panes.
     */
    private static final int DIVIDER_POSITION_TB = 510;
    private static final int DIVIDER_POSITION_LR = 775;
    
    private static final int BUTTON_WIDTH = 26;
    private static final int BUTTON_HEIGHT = 26;
    
    private static final int DSGRID_HEIGHT = 120;
    
    private static final int CONTROL_WIDTH_PRO = 110;
    private static final int FIELD_WIDTH = 160;
    
    private static final int LABEL_WIDTH_ICON = 60;
    private static final int LABEL_HEIGHT_ICON_STARNDAR = 30;
    private static final int LABEL_HEIGHT_ICON_TOUCH_SCREEN = 55;
   
    /**
     * Layout containers; only initialize assigns them, and they keep the controls placed in the
     * grids and tabs.
     */
    private Panel panelMain = null;
    private Panel panelFormTaskConfiguration = null;
    private Panel panelFormTaskConfigurationDsGrid = null;
    private Panel panelEmpty = null;
    
    private Panel panelBasicConfiguration = null;
    private Panel panelBasic = null;
    
    private Panel panelButton  = null; 
    
    private GroupBox groupBoxFormTaskConfiguration = null;
    
    private Panel panelTop;
	private Panel panelLeft = null;
	private ScrollPane scrollPaneTop = null;
	private Panel panelRight = null;
	private Panel panelBottom = null;
	private SplitPane splitPaneTopBottom = null;   
	private SplitPane splitPaneLeftRight = null; 
	
	/**
	 * Removes the selected task item; setFormTaskItemEnable keeps it enabled only while a grid row
	 * is selected.
	 */
	private FlatButton buttonDeleteForm = null;
	private FlatLabel labelMessagePack = null;
	
	/**
	 * Controls of the Basic Configuration tab, which edit the FormTask's own message IDs, run
	 * privilege and images.
	 */
	private FlatLabel labelTooltipMessageID_Basic = null;
	private FlatLabel labelTooltipMsg_Basic = null;
	private FlatLabel labelShortDescriptMessageID_Basic = null;
	private FlatLabel labelShortDescriptMsg_Basic = null;
	private FlatLabel labelRunTaskPrivilege = null;
	
	private FlatLabel labelStandardImage_Image = null;
	private FlatLabel labelTouchScreenImage_Image = null;
	   
	/**
	 * Controls under the item grid, which edit the selected TaskItem rather than the FormTask.
	 */
	private FlatLabel labelShortDescriptionMessageID = null;
	private FlatLabel labelStandardImageIcon_Image = null;
	private FlatLabel labelTouchScreenImageIcon_Image = null;
	 
	private FlatLabel labelBlank_RunTaskPrivilege = null;
	private FlatLabel labelTooltipMsg = null;
	private FlatLabel labelShortDescriptMsg = null;
	
    private FlatLabel labelTooltipMessageID = null;
	private FlatLabel labelStandardImage = null;
	private FlatLabel labelTouchScreenImage = null;
	private FlatLabel labelFormName = null;
	private FlatLabel labelBlank_FormName = null;
	private FlatLabel labelStandardImageIcon = null;
	private FlatLabel labelTouchScreenImageIcon = null;
	
	/**
	 * Field editors. SmartEdit fields with the object-label editor take objects from the set list
	 * or from drops, and the two boolean ones act as check boxes.
	 */
	private SmartEdit smartEditMessagePack = null;
	private ComboBox comboBoxTooltipMessageID_Basic = null;
	private ComboBox comboBoxShortDescriptMessageID_Basic = null;
	private SmartEdit smartEditRunTaskPrivilege = null;
	private SmartEdit smartEditStandardImage_Image = null;
	private SmartEdit smartEditTouchScreenImage_Image = null;
	private ComboBox	comboBoxShortDescriptionMessageID = null;
	private SmartEdit	smartEditStandardImage = null;
	private SmartEdit	smartEditTouchScreenImage = null;
	private DsGrid dsGridEditorItemConfiguration = null;
	private ComboBox comboBoxTooltipMessageID = null;
	private Edit editFormName = null;

	/**
	 * Bottom area: one deck card holding the tab control with its basic, parameters and
	 * user-defined form tabs.
	 */
	private Deck deckMain = null;
	private Card cardFormTask = null;
	private TabControl tabcontrolForm = null;
	private TabPage tabpageBasicConfig = null;
	private ScrollPane scrollPaneBasicConfiguration = null;
	private Panel panelProperty = null;
	private TabPage tabpageParameters = null;
	private ParameterEditor23 parameterEditor = null;
	private TabPage tabpageUserForm1= null;
	private TabPage tabpageUserForm2 = null;
	private TabPage tabpageUserForm3 = null;
	private EmbeddedForm embeddedFormUserDefined1 = null;
	private EmbeddedForm embeddedFormUserDefined2 = null;
	private EmbeddedForm embeddedFormUserDefined3 = null;
	
	/**
	 * Top property grid for the FormTask's own text fields, flags and category.
	 */
	private FlatLabel labelCategory = null;
    private FlatLabel labelHelpDocument = null;
	private FlatLabel labelHideNavigator = null;
	private FlatLabel labelHideTaskPanel = null;
	private FlatLabel labelName = null;
	private FlatLabel labelShortDescription = null;
	private FlatLabel labelTooltip = null;
	
	private ComboBox	comboBoxCategory = null;
    private Edit editHelpDocument = null;
	private SmartEdit   checkBoxHideNavigator = null;
	private SmartEdit   checkBoxHideTaskPanel = null;
   	private Edit editName = null;
	private Edit editShortDescription = null;
	private Edit editToolTip = null;
	
	/**
	 * Bordered holder that lets the item grid fill the space left of the button column.
	 */
	private Panel dsGridPanel = null;
		
	/**
	 * Form names for the three user-defined tabs, read from "UDF-n Tab Form". A null name keeps
	 * that tab out of tabcontrolForm, and populateProperties loads each name into its embedded
	 * form.
	 */
	private String formName1 = null;
	private String formName2 = null;
    private String formName3 = null;
    
    /**
     * Tab text settings read from "UDF-n Tab Text". setUpMessageForTabPage reads element 0 as the
     * messages holder and element 1 as the message id.
     */
    private String[] udfMessage1 = null;
	private String[] udfMessage2 = null;
    private String[] udfMessage3 = null;
	
	/**
	 * Starts true, so initialize leaves the parameters tab out. configurationLoaded may replace it
	 * with the configured value, which can be null; shutdown treats null as not hidden.
	 */
	private Boolean userHideParameterTab = true;
	/**
	 * Message IDs of the current message pack, each with "" inserted at index 0 so that index 0
	 * means no message. initializeBasicConfiguration builds them, and
	 * initializeFormTaskItemConfiguration reuses them for the item combo boxes.
	 */
	private List allTooltipMessageId = null;
	private List allShortDescriptMessageId = null;
	/**
	 * Result of the named-filter query run in initializeFormTaskItemConfiguration, with ""
	 * prepended at index 0.
	 */
	private Vector allFilter = null;
	/**
	 * The FormTask's task items. It is reloaded from formTask.getTaskItems() before every scan, so
	 * it never outlives a change of object.
	 */
	private Vector<TaskItem> taskItems = null;
	
	/**
	 * The FormTask's message pack, cached by populateBasicConfiguration. Every bracketed message
	 * label resolves its id through it, so a null pack shows "[]".
	 */
	private DsMessages messagePack = null;
	private String shortDescMsgId = null;
	private String tooltipMsgId = null;
	
	/**
	 * The FormTask's permitted privilege, cached for the basic tab and updated from
	 * smartEditRunTaskPrivilege.
	 */
	private AccessPrivilege runTaskPrivilege = null;
	
	private SetList23 setList1 = null;

	/**
	 * The FormTask's small and large images, mirrored in the basic tab's SmartEdits and preview
	 * labels.
	 */
	private DsImage standardImage = null;
	private DsImage touchScreenImage = null;
	
    /**
     * State for the selected task item. selectedTaskItem is the grid's row object, and taskItem is
     * the same object found again in the FormTask's list. The *_Item fields are copies that
     * getTaskItemProperties takes from taskItem.
     */
    private String formNameStr = null;
    private TaskItem taskItem = null;
    private TaskItem selectedTaskItem = null;
    private String shortDescMsgId_Item = null;
    private String tooltipMsgId_Item = null;
    private DsImage standardImage_Item = null;
    private DsImage touchScreenImage_Item = null;
    /**
     * The SmartEdit currently highlighted with SMART_EDIT_SELECT_COLOR. doDoubleClick writes image
     * set-list items into it; ccomponentEventFired and drop clear or move the highlight.
     */
    private SmartEdit selectedSmartEditor = null;
    
    DsMessages CPG_MessagePack = null;
		
	/**
	 * One row per grid column: heading, heading message id, bound TaskItem property and control
	 * type. Column 0 is the form name, which selectTaskItem matches by cell text; its control type
	 * is null, while the other two use "Edit".
	 */
	static final String FORMTASK_ITEM_COLUMNS[][] = {
	    {"Form Name", "FORMTASK_ITEM_COLUMN_FORMNAME", "formName", null},
	    {"Short Description", "FORMTASK_ITEM_COLUMN_SHORTDESCRIPT", "shortDescription", "Edit"},
	    {"Tool Tip", "FORMTASK_ITEM_COLUMN_TOOLTIP", "toolTip", "Edit"}
	};

    /**
     * Object types offered by the set list; drop and doDoubleClick handle each of these four
     * types.
     */
    static final Class SETLIST_CFG_TYPES[] = {
   		DsMessages.class,
 		DsImage.class,
		DeAnzaForm.class,
 		AccessPrivilege.class
    };
	
    /**
     * initialize must run first, because configuration and input callbacks reach into
     * tabcontrolForm, the tab pages and the embedded forms that it creates.
     */
    public FormTaskEditor23() {
		initialize();
		setDefaultValues();
		setDock(5);
	}

	@Override
	public String getBaseName() {
		return BASE_NAME;
	}
	
	/**
	 * Builds the controls of the editor.
	 */
	private void initialize() {
		// The whole build runs in one try block. An exception stops construction at that point and
		// is only logged, so controls created after it stay null.
		try {
			panelMain = new Panel();
			panelMain.setLocation(new Point(0, 0));
			panelMain.setBorderStyle(1);
			panelMain.setPreferredSize(new Dimension(900, 900));
			panelMain.setDock(5);
			panelMain.setName("panelMain");
			panelMain.setActivityName("panelMain");
			this.add(panelMain);
			//splitPaneLeftRight
			splitPaneLeftRight = new SplitPane();
			splitPaneLeftRight.setLocation(new Point(1, 24));
			splitPaneLeftRight.setOrientation(1);
			splitPaneLeftRight.setDock(5);
			splitPaneLeftRight.setTabStop(true);
			splitPaneLeftRight.setResizeWeight(.75);
			splitPaneLeftRight.setDividerSize(7);
			splitPaneLeftRight.setOneTouchExpandable(true);
			splitPaneLeftRight.setDividerLocation(DIVIDER_POSITION_LR);
			splitPaneLeftRight.setName("splitPaneLeftRight");
			splitPaneLeftRight.setActivityName("splitPaneLeftRight");
			panelMain.add(splitPaneLeftRight);
			panelLeft = new Panel();
			panelLeft.setLocation(new Point(1, 1));
			panelLeft.setBorderStyle(0);
			panelLeft.setTabIndex(0);
			panelLeft.setDock(5);
			panelLeft.setToolTipText(null);
			panelLeft.setTabStop(true);
			panelLeft.setName("panelLeft");
			panelLeft.setActivityName("panelLeft");
			splitPaneLeftRight.setLeftComponent(panelLeft);
			// The top component scrolls the property grid and the item group box; the bottom
			// component holds the tab deck. The divider starts at DIVIDER_POSITION_TB.
			splitPaneTopBottom = new SplitPane();
			splitPaneTopBottom.setName("splitPaneTopBottom");
			splitPaneTopBottom.setActivityName("splitPaneTopBottom");
			splitPaneTopBottom.setLocation(new Point(1, 1));
			splitPaneTopBottom.setOrientation(0);
			splitPaneTopBottom.setEnabled(true);
			splitPaneTopBottom.setDock(5);
			splitPaneTopBottom.setOneTouchExpandable(true);
			splitPaneTopBottom.setDividerLocation(DIVIDER_POSITION_TB);
			panelLeft.add(splitPaneTopBottom);
			//scrollPaneTop
			scrollPaneTop = new ScrollPane();
			scrollPaneTop.setName("scrollPaneTop");
			scrollPaneTop.setDock(5);
			splitPaneTopBottom.setTopComponent(scrollPaneTop);
			//panelTop
			panelTop = new Panel();
			panelTop.setLocation(new Point(1, 1));
			panelTop.setBorderStyle(0);
			panelTop.setPreferredSize(new Dimension(700, 508));
			panelTop.setDock(5);
			panelTop.setTabStop(true);
			panelTop.setName("panelTop");
			panelTop.setActivityName("panelTop");
			scrollPaneTop.add(panelTop);
			//panelProperty
			panelProperty = new Panel();
			panelProperty.setHgap(5);
			panelProperty.setLocation(new Point(0, 0));
			panelProperty.setDock(1);
			panelProperty.setBorderStyle(0);
			panelProperty.setLayoutStyle(2);
			panelProperty.setPreferredSize(new Dimension(700, 120));
			panelProperty.setVgap(0);
			panelProperty.setGridLayoutColumns(6);
			panelProperty.setGridLayoutRows(0);
			panelProperty.setFont(defaultFont);
			panelProperty.setMessages(UIUtilities.getMessagesHolder(panelProperty, "CPG_Messages"));
			panelProperty.setToolTipText(null);
			panelProperty.setTabIndex(57);
			panelProperty.setTabStop(false);
			panelProperty.setName("panelProperty");
			panelProperty.setActivityName("panelProperty");
			panelTop.add(panelProperty);
			//labelName			
			labelName = new FlatLabel();
			labelName.setPreferredSize(new Dimension(CONTROL_WIDTH_PRO, CONTROL_HEIGHT));
			labelName.setTextAlign(20);
			labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "CPG_Messages"));
			labelName.setTextId(UIUtilities.getMessageIdHolder(labelName, "FORMTASK_NAME"));
			labelName.setText ("FormTask Name");
			labelName.setFont(defaultFont); 
			labelName.setTabStop(false);
			labelName.setName("labelName");
			labelName.setActivityName("labelName");
			panelProperty.add(labelName);
			//editName	
			editName = new Edit();
			editName.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			editName.setTabIndex(0);
			editName.setTabStop(true);
			editName.setName("editName");
			editName.setActivityName("editName");
			editName.setMessages(UIUtilities.getMessagesHolder(editName, "CPG_Messages"));
			editName.setToolTipId(UIUtilities.getMessageIdHolder(editName, "FORMTASK_TT_NAME"));
			editName.setFont(defaultFont);
			editName.setToolTipText("Form Task Name or ID.");
			editName.addCComponentEventListener(this);		
			panelProperty.add(editName);
			//labelHideTaskPanel
			labelHideTaskPanel = new FlatLabel();
			labelHideTaskPanel.setPreferredSize(new Dimension(CONTROL_WIDTH_PRO, CONTROL_HEIGHT));
			labelHideTaskPanel.setTextAlign(20);
			labelHideTaskPanel.setMessages(UIUtilities.getMessagesHolder(labelHideTaskPanel, "CPG_Messages"));
			labelHideTaskPanel.setTextId(UIUtilities.getMessageIdHolder(labelHideTaskPanel, "FORMTASK_HIDE_TASK_PANEL"));
			labelHideTaskPanel.setText ("HideTaskPanel");
			labelHideTaskPanel.setFont(defaultFont); 
			labelHideTaskPanel.setTabStop(false);
			labelHideTaskPanel.setName("labelHideTaskPanel");
			labelHideTaskPanel.setActivityName("labelHideTaskPanel");
			panelProperty.add(labelHideTaskPanel);
			//checkBoxHideTaskPanel
			checkBoxHideTaskPanel = new SmartEdit();
			checkBoxHideTaskPanel.setTabIndex(1);
			checkBoxHideTaskPanel.setTabStop(true);
			checkBoxHideTaskPanel.setName("checkBoxHideTaskPanel");
			checkBoxHideTaskPanel.setActivityName("checkBoxHideTaskPanel");
			checkBoxHideTaskPanel.setMessages(UIUtilities.getMessagesHolder(checkBoxHideTaskPanel, "CPG_Messages"));
			checkBoxHideTaskPanel.setToolTipText("Form Task Hide Task Panel");
			checkBoxHideTaskPanel.setToolTipId(UIUtilities.getMessageIdHolder(checkBoxHideTaskPanel, "FORMTASK_TT_HIDE_TASK_PANEL"));
			checkBoxHideTaskPanel.setText("false");
			checkBoxHideTaskPanel.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
			checkBoxHideTaskPanel.addCComponentEventListener(this);
			checkBoxHideTaskPanel.setLabelVisible(false);
			checkBoxHideTaskPanel.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			checkBoxHideTaskPanel.setEditorBorderStyle(0);
			panelProperty.add(checkBoxHideTaskPanel);
			
		    //labelHelpDocument 
		  	labelHelpDocument = new FlatLabel();
		  	labelHelpDocument.setPreferredSize(new Dimension(CONTROL_WIDTH_PRO, CONTROL_HEIGHT));
		  	labelHelpDocument.setTextAlign(20);
		  	labelHelpDocument.setMessages(UIUtilities.getMessagesHolder(labelHelpDocument, "CPG_Messages"));
		  	labelHelpDocument.setTextId(UIUtilities.getMessageIdHolder(labelHelpDocument, "FORMTASK_HELP_DOCUMENT"));
	      	labelHelpDocument.setText("HelpDocument");
		  	labelHelpDocument.setFont(defaultFont); 
		  	labelHelpDocument.setTabStop(false);
		  	labelHelpDocument.setName("labelHelpDocument");
		  	labelHelpDocument.setActivityName("labelHelpDocument");
		  	panelProperty.add(labelHelpDocument);
		          
            //editHelpDocument
            editHelpDocument = new Edit();
            editHelpDocument.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            editHelpDocument.setName("editHelpDocument");
            editHelpDocument.setActivityName("editHelpDocument");
            editHelpDocument.setMessages(UIUtilities.getMessagesHolder(editHelpDocument, "CPG_Messages"));
            editHelpDocument.setToolTipText("Form Task Help Document");
            editHelpDocument.setToolTipId(UIUtilities.getMessageIdHolder(editHelpDocument, "FORMTASK_TT_HELPDOCUMENT"));
            editHelpDocument.setFont(defaultFont);
            editHelpDocument.setTabIndex(2);
            editHelpDocument.setTabStop(true);
            editHelpDocument.addCComponentEventListener(this);
            panelProperty.add(editHelpDocument);
            //labelCategory
            labelCategory = new FlatLabel();
            labelCategory.setPreferredSize(new Dimension(CONTROL_WIDTH_PRO, CONTROL_HEIGHT));
            labelCategory.setTextAlign(20);
            labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "CPG_Messages"));
            labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory, "FORMTASK_CATEGORY"));
            labelCategory.setText("Category");
            labelCategory.setFont(defaultFont);
            labelCategory.setName("labelCategory");
            labelCategory.setActivityName("labelCategory");
            labelCategory.setTabStop(false);
            panelProperty.add(labelCategory);
            //comboBoxCategory
            comboBoxCategory = new ComboBox(true);
            comboBoxCategory.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            comboBoxCategory.setTabIndex(3);
            comboBoxCategory.setTabStop(true);
            comboBoxCategory.setFont(defaultFont);
            comboBoxCategory.setStyle(1);
            comboBoxCategory.setMessages(UIUtilities.getMessagesHolder(comboBoxCategory, "CPG_Messages"));
            comboBoxCategory.setToolTipText("Form Task Category");
            comboBoxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxCategory, "FORMTASK_TT_CATEGORY"));
            comboBoxCategory.setName("comboBoxCategory");
            comboBoxCategory.setActivityName("comboBoxCategory");
            comboBoxCategory.addCComponentEventListener(this);
            panelProperty.add(comboBoxCategory);
            //labelHideNavigator
            labelHideNavigator = new FlatLabel();
            labelHideNavigator.setPreferredSize(new Dimension(CONTROL_WIDTH_PRO, CONTROL_HEIGHT));
            labelHideNavigator.setTextAlign(20);
            labelHideNavigator.setMessages(UIUtilities.getMessagesHolder(labelHideNavigator, "CPG_Messages"));
            labelHideNavigator.setTextId(UIUtilities.getMessageIdHolder(labelHideNavigator, "FORMTASK_HIDE_NAVIGATOR"));
            labelHideNavigator.setText("HideNavigator");
            labelHideNavigator.setFont(defaultFont);
            labelHideNavigator.setTabStop(false);
            labelHideNavigator.setName("labelHideNavigator");
            labelHideNavigator.setActivityName("labelHideNavigator");
            panelProperty.add(labelHideNavigator);
            //checkBoxHideNavigator
            checkBoxHideNavigator = new SmartEdit();
            checkBoxHideNavigator.setTabIndex(4);
            checkBoxHideNavigator.setTabStop(true);
            checkBoxHideNavigator.setName("checkBoxHideNavigator");
            checkBoxHideNavigator.setActivityName("checkBoxHideNavigator");
            checkBoxHideNavigator.setMessages(UIUtilities.getMessagesHolder(checkBoxHideNavigator, "CPG_Messages"));
            checkBoxHideNavigator.setToolTipText("Form Task Hide Navigator");
            checkBoxHideNavigator.setToolTipId(UIUtilities.getMessageIdHolder(checkBoxHideNavigator, "FORMTASK_TT_HIDE_NAVIGATOR"));
            checkBoxHideNavigator.setText("false");
            checkBoxHideNavigator.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
            checkBoxHideNavigator.addCComponentEventListener(this);
            checkBoxHideNavigator.setLabelVisible(false);
            checkBoxHideNavigator.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            checkBoxHideNavigator.setEditorBorderStyle(0);
            panelProperty.add(checkBoxHideNavigator);
            //labelTooltip
            labelTooltip = new FlatLabel();
            labelTooltip.setPreferredSize(new Dimension(CONTROL_WIDTH_PRO, CONTROL_HEIGHT));
            labelTooltip.setTextAlign(20);
            labelTooltip.setMessages(UIUtilities.getMessagesHolder(labelTooltip, "CPG_Messages"));
            labelTooltip.setTextId(UIUtilities.getMessageIdHolder(labelTooltip, "FORMTASK_TOOL_TIP"));
            labelTooltip.setText("ToolTip");
            labelTooltip.setFont(defaultFont);
            labelTooltip.setTabStop(false);
            labelTooltip.setName("labelTooltip");
            labelTooltip.setActivityName("labelTooltip");
            panelProperty.add(labelTooltip);
            //editToolTip
            editToolTip = new Edit();
            editToolTip.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            editToolTip.setName("editToolTip");
            editToolTip.setActivityName("editToolTip");
            editToolTip.setMessages(UIUtilities.getMessagesHolder(editToolTip, "CPG_Messages"));
            editToolTip.setToolTipText("Form Task Tool Tip");
            editToolTip.setToolTipId(UIUtilities.getMessageIdHolder(editToolTip, "FORMTASK_TT_TOOL_TIP"));
            editToolTip.setFont(defaultFont);
            editToolTip.setTabIndex(5);
            editToolTip.setTabStop(true);
            editToolTip.addCComponentEventListener(this);
            panelProperty.add(editToolTip);
            //labelShortDescription
            labelShortDescription = new FlatLabel();
            labelShortDescription.setPreferredSize(new Dimension(CONTROL_WIDTH_PRO, CONTROL_HEIGHT));
            labelShortDescription.setTextAlign(20);
            labelShortDescription.setMessages(UIUtilities.getMessagesHolder(labelShortDescription, "CPG_Messages"));
            labelShortDescription.setTextId(UIUtilities.getMessageIdHolder(labelShortDescription, "FORMTASK_SHORT_DESCRIPTION"));
            labelShortDescription.setText("ShortDescription");
            labelShortDescription.setFont(defaultFont);
            labelShortDescription.setTabStop(false);
            labelShortDescription.setName("labelShortDescription");
            labelShortDescription.setActivityName("labelShortDescription");
            panelProperty.add(labelShortDescription);
            //editShortDescription
            editShortDescription = new Edit();
            editShortDescription.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            editShortDescription.setName("editShortDescription");
            editShortDescription.setActivityName("editShortDescription");
            editShortDescription.setMessages(UIUtilities.getMessagesHolder(editShortDescription, "CPG_Messages"));
            editShortDescription.setToolTipText("Form Task Short Description");
            editShortDescription.setToolTipId(UIUtilities.getMessageIdHolder(editShortDescription, "FORMTASK_TT_SHORT_DESCRIPTION"));
            editShortDescription.setFont(defaultFont);
            editShortDescription.setTabIndex(6);
            editShortDescription.setTabStop(true);
            editShortDescription.addCComponentEventListener(this);   
            panelProperty.add(editShortDescription);
            //labelMessagePack 
            labelMessagePack = new FlatLabel();
            labelMessagePack.setFont(defaultFont);
            labelMessagePack.setPreferredSize(new Dimension(CONTROL_WIDTH_PRO, CONTROL_HEIGHT));
            labelMessagePack.setText("Message Pack");
            labelMessagePack.setName("labelMessagePack");
            labelMessagePack.setActivityName("labelMessagePack");
            labelMessagePack.setTextAlign(20);
            labelMessagePack.setTextId(UIUtilities.getMessageIdHolder(labelMessagePack, "FORMTASK_MESSAGEPACK"));
            labelMessagePack.setMessages(UIUtilities.getMessagesHolder(labelMessagePack, "CPG_Messages"));
            labelMessagePack.setTabStop(false);
		    panelProperty.add(labelMessagePack);
			//smartEditMessagePack
            smartEditMessagePack = new SmartEdit();
            smartEditMessagePack.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            smartEditMessagePack.setFont(DEFAULT_FONT);
            smartEditMessagePack.setName("smartEditMessagePack");
            smartEditMessagePack.setActivityName("smartEditMessagePack");
            smartEditMessagePack.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            smartEditMessagePack.setLabelVisible(false);
			smartEditMessagePack.setTabIndex(7);
            smartEditMessagePack.setTabStop(true);
			smartEditMessagePack.setMessages(UIUtilities.getMessagesHolder(smartEditMessagePack, "CPG_Messages"));
            smartEditMessagePack.setToolTipText("Form Task Message Pack");
            smartEditMessagePack.setToolTipId(UIUtilities.getMessageIdHolder(smartEditMessagePack, "FORMTASK_TT_MESSAGE_PACKAGE"));
            smartEditMessagePack.addCComponentEventListener(this);
		    ((JPanel) smartEditMessagePack.getNativeComponent()).setDropTarget(new DropTarget((JPanel)smartEditMessagePack.getNativeComponent(), new DropTargetAdapter() {
		    	public void drop(DropTargetDropEvent dtde) {
		    		FormTaskEditor23.this.drop(dtde);
		    	}
		    }));
	        panelProperty.add(smartEditMessagePack);

			//Configuration of groupBoxFormTaskConfiguration
			groupBoxFormTaskConfiguration = new GroupBox();
			groupBoxFormTaskConfiguration.setLocation(new Point(0, 140));
			groupBoxFormTaskConfiguration.setDock(5);
			groupBoxFormTaskConfiguration.setText(OBJECT_TASK_EDITOR_ITEM_CONFIGURATION);	
			groupBoxFormTaskConfiguration.setName("groupBoxFormTaskConfiguration");
			groupBoxFormTaskConfiguration.setActivityName("groupBoxFormTaskConfiguration");
			groupBoxFormTaskConfiguration.setFont(defaultFontBold);
	       	groupBoxFormTaskConfiguration.setTabStop(false);
			groupBoxFormTaskConfiguration.setTextId(UIUtilities.getMessageIdHolder(groupBoxFormTaskConfiguration, "FORMTASK_ITEM_CONFIGURATION"));
			groupBoxFormTaskConfiguration.setMessages(UIUtilities.getMessagesHolder(groupBoxFormTaskConfiguration, "CPG_Messages"));
			panelTop.add(groupBoxFormTaskConfiguration);
			//Configuration of panelFormTaskConfigurationDsGrid
			panelFormTaskConfigurationDsGrid = new Panel();
			panelFormTaskConfigurationDsGrid.setName("panelFormTaskConfigurationDsGrid");
			panelFormTaskConfigurationDsGrid.setActivityName("panelFormTaskConfigurationDsGrid");
			panelFormTaskConfigurationDsGrid.setBorderStyle(0);
			panelFormTaskConfigurationDsGrid.setLocation(new Point(0, 0));
			panelFormTaskConfigurationDsGrid.setDock(1);
			panelFormTaskConfigurationDsGrid.setPreferredSize(new Dimension(600, 150));
			panelFormTaskConfigurationDsGrid.setTabStop(false);
			groupBoxFormTaskConfiguration.add(panelFormTaskConfigurationDsGrid);
			//configuration of dsGridPanel
			dsGridPanel = new Panel();
			dsGridPanel.setName("dsGridPanel");
			dsGridPanel.setActivityName("dsGridPanel");
			dsGridPanel.setBorderStyle(0);
			// Local alias for the item grid, so the column and style setup below can refer to it
			// briefly.
			DsGrid dsGrid = null;
            dsGridPanel.setLocation(new Point(5, 10));
			dsGridPanel.setDock(5);
			dsGridPanel.setBorderStyle(1); 		
			dsGridPanel.setTabStop(false);
			panelFormTaskConfigurationDsGrid.add(dsGridPanel); 
	        // DsGrid	
			dsGridEditorItemConfiguration = new DsGrid();
			dsGridEditorItemConfiguration.setMinColumnWidth(211);
			dsGridEditorItemConfiguration.setBoundClassType(TaskItem.class.getName());
			dsGrid = dsGridEditorItemConfiguration;
			// Builds one ColumnDefinition per row of FORMTASK_ITEM_COLUMNS. For example, row 1
			// becomes heading "Short Description" with id FORMTASK_ITEM_COLUMN_SHORTDESCRIPT,
			// bound to property shortDescription with control type "Edit".
			ColumnDefinition[] defs = new ColumnDefinition[FORMTASK_ITEM_COLUMNS.length];
			for (int i = 0; i < defs.length; i++) {
				String[] defDef = FORMTASK_ITEM_COLUMNS[i];
				ColumnDefinition def = new ColumnDefinition();
				defs[i] = def;
				def.setHeading(defDef[0]);
				def.setHeadingId(UIUtilities.getMessageIdHolder(dsGrid, defDef[1]));
				def.setBoundObjectPropName(defDef[2]);
				def.setControlType(defDef[3]);
				def.setAlignment(33);
			}
			dsGrid.setColumnDefinitions(defs);	
			dsGrid.resizeColumnsToFit();
			dsGrid.setAllowCellSelection(true);
			dsGrid.setAlternateRowColors(false);
			dsGrid.setColumnAutoSort(true);
			dsGrid.setVerticalLines(true);
			dsGrid.setShowHorizontalLines(true);
			dsGrid.setAllowColumnSizing(true);			
			dsGrid.setColumnWidth(205);
			dsGrid.setEditingSupport(true);
			dsGrid.setDock(5);
			dsGrid.setFont(defaultFont);
			dsGrid.setName("dsGridEditorItemConfiguration");
			dsGrid.setActivityName("dsGridEditorItemConfiguration");
			dsGrid.setTabIndex(0);
			dsGrid.setTabStop(true);
			dsGrid.addCComponentEventListener(this);
			dsGrid.setRowSelectFont(defaultFontBold);
			dsGrid.setAllowRowSizing(false);
			dsGrid.setMessages(UIUtilities.getMessagesHolder(dsGrid, "CPG_Messages"));
			((JPanel) dsGrid.getNativeComponent()).setDropTarget(new DropTarget((JPanel)dsGrid.getNativeComponent(), new DropTargetAdapter() {
				public void drop(DropTargetDropEvent dtde) {
					FormTaskEditor23.this.drop(dtde);
				}
			}));
			UIUtilities.initTableLaF(dsGrid);
			dsGridPanel.add(dsGrid);
			//panelButton
			panelButton = new Panel();
			panelButton.setVgap(10);
			panelButton.setHgap(10);
			panelButton.setName("panelButton"); 
			panelButton.setActivityName("panelButton");			
			panelButton.setDock(4);
			panelButton.setPreferredSize(new Dimension(50,120));
			panelButton.setBorderStyle(0);
			panelButton.setLayoutStyle(3);
			panelButton.setGridLayoutRows(3);
			panelButton.setGridLayoutColumns(1);
			panelButton.setFlowAlignment(16);
			
            //buttonDeleteForm
			buttonDeleteForm = new FlatButton();
			buttonDeleteForm.setLocation(new Point(648, 57));
			buttonDeleteForm.setIconTextGap(1);
			buttonDeleteForm.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
			buttonDeleteForm.setFont(defaultFont);
			buttonDeleteForm.setToolTipId(UIUtilities.getMessageIdHolder(buttonDeleteForm, "FORMTASK_TT_DELETE"));
			buttonDeleteForm.setMessages(UIUtilities.getMessagesHolder(buttonDeleteForm, "CPG_Messages"));
			buttonDeleteForm.setTabStop(true);
			buttonDeleteForm.setImageHolder(UIUtilities.getImage(FormTaskEditor23.class, "images/btnDelete.gif"));
			buttonDeleteForm.setActivityName("buttonDeleteForm");
			buttonDeleteForm.setName("buttonDeleteForm");
			buttonDeleteForm.setTabIndex(1);
			buttonDeleteForm.setTabStop(true);
		    UIUtilities.initToolbarButtonLaF(buttonDeleteForm);
			buttonDeleteForm.addCComponentEventListener(this);
			panelButton.add(buttonDeleteForm);
			panelFormTaskConfigurationDsGrid.add(panelButton);
			//panelEmpty
			panelEmpty = new Panel();
			panelEmpty.setName("panelEmpty"); 
			panelEmpty.setActivityName("panelEmpty");
			panelEmpty.setPreferredSize(new Dimension(700,10));
			panelEmpty.setBorderStyle(0);
			panelEmpty.setDock(1);
			groupBoxFormTaskConfiguration.add(panelEmpty);
            //panelFormTaskConfiguration
			panelFormTaskConfiguration = new Panel();
			panelFormTaskConfiguration.setName("panelFormTaskConfiguration"); 
			panelFormTaskConfiguration.setActivityName("panelFormTaskConfiguration");
			panelFormTaskConfiguration.setPreferredSize(new Dimension(700,200));
			panelFormTaskConfiguration.setBorderStyle(0);
			panelFormTaskConfiguration.setDock(1);
			panelFormTaskConfiguration.setGridLayoutColumns(3);
			panelFormTaskConfiguration.setVgap(5);
			panelFormTaskConfiguration.setGridLayoutRows(0);
			panelFormTaskConfiguration.setLayoutStyle(2);
			panelFormTaskConfiguration.setTabStop( false );
			groupBoxFormTaskConfiguration.add(panelFormTaskConfiguration);
            //labelShortDescriptionMessageID
			labelShortDescriptionMessageID = new FlatLabel();
			labelShortDescriptionMessageID.setFont(defaultFont);
			labelShortDescriptionMessageID.setPreferredSize(new Dimension(LABEL_WIDTH_ITEM, CONTROL_HEIGHT));
			labelShortDescriptionMessageID.setText("Short Description MessageID");
			labelShortDescriptionMessageID.setMessages(UIUtilities.getMessagesHolder(labelShortDescriptionMessageID, "CPG_Messages"));
            labelShortDescriptionMessageID.setTextId(UIUtilities.getMessageIdHolder(labelShortDescriptionMessageID, "FORMTASK_ITEM_SHORTDESCRIPT_MESSAGE_ID"));
			labelShortDescriptionMessageID.setName("labelShortDescriptionMessageID");
			labelShortDescriptionMessageID.setActivityName("labelShortDescriptionMessageID");			
			labelShortDescriptionMessageID.setTextAlign(20);
			labelShortDescriptionMessageID.setTabStop( false );
			panelFormTaskConfiguration.add(labelShortDescriptionMessageID);
			//comboBoxShortDescriptionMessageID
			comboBoxShortDescriptionMessageID = new ComboBox(true);			
			comboBoxShortDescriptionMessageID.setPreferredSize(new Dimension(COMBOBOX_WIDTH, COMBOBOX_HEIGHT));
			comboBoxShortDescriptionMessageID.setToolTipText("Form TaskItem Short Description MessageID");
			comboBoxShortDescriptionMessageID.setMessages(UIUtilities.getMessagesHolder(comboBoxShortDescriptionMessageID, "CPG_Messages"));
			comboBoxShortDescriptionMessageID.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxShortDescriptionMessageID, "FORMTASK_ITEM_TT_SHORTDESCRIPT_MESSAGE_ID"));
			comboBoxShortDescriptionMessageID.setFont(defaultFont);
			comboBoxShortDescriptionMessageID.setName("comboBoxShortDescriptionMessageID");
			comboBoxShortDescriptionMessageID.setActivityName("comboBoxShortDescriptionMessageID");
			comboBoxShortDescriptionMessageID.setTabIndex(2);
			comboBoxShortDescriptionMessageID.setTabStop(true);			
			comboBoxShortDescriptionMessageID.addCComponentEventListener(this);
			panelFormTaskConfiguration.add(comboBoxShortDescriptionMessageID);
            //labelShortDescriptMsg
			labelShortDescriptMsg = new FlatLabel();
			labelShortDescriptMsg.setFont(defaultFont);
			labelShortDescriptMsg.setText("[]");
			labelShortDescriptMsg.setName("labelShortDescriptMsg");
			labelShortDescriptMsg.setActivityName("labelShortDescriptMsg");
			labelShortDescriptMsg.setPreferredSize(new Dimension(EDIT_WIDTH, EDIT_HEIGHT));
			labelShortDescriptMsg.setTextAlign(33);
			labelShortDescriptMsg.setTabStop(false); 
			panelFormTaskConfiguration.add(labelShortDescriptMsg);
			//labelTooltipMessageID
			labelTooltipMessageID = new FlatLabel();
			labelTooltipMessageID.setFont(defaultFont);
			labelTooltipMessageID.setPreferredSize(new Dimension(LABEL_WIDTH_ITEM, CONTROL_HEIGHT));
			labelTooltipMessageID.setText("Tooltip MessageID");
			labelTooltipMessageID.setMessages(UIUtilities.getMessagesHolder(labelTooltipMessageID, "CPG_Messages"));
			labelTooltipMessageID.setTextId(UIUtilities.getMessageIdHolder(labelTooltipMessageID, "FORMTASK_ITEM_TOOLTIP_MESSAGE_ID"));
			labelTooltipMessageID.setName("labelTooltipMessageID");
			labelTooltipMessageID.setActivityName("labelTooltipMessageID");
			labelTooltipMessageID.setTextAlign(20);
			labelTooltipMessageID.setTabStop(false);
			panelFormTaskConfiguration.add(labelTooltipMessageID);             
            //comboBoxTooltipMessageID
			comboBoxTooltipMessageID = new ComboBox(true);
			comboBoxTooltipMessageID.setPreferredSize(new Dimension(COMBOBOX_WIDTH, COMBOBOX_HEIGHT));
			comboBoxTooltipMessageID.setFont(defaultFont);
			comboBoxTooltipMessageID.setName("comboBoxTooltipMessageID");
			comboBoxTooltipMessageID.setActivityName("comboBoxTooltipMessageID");
			comboBoxTooltipMessageID.setToolTipText("Form TaskItem ToolTip MessageID");
			comboBoxTooltipMessageID.setMessages(UIUtilities.getMessagesHolder(comboBoxTooltipMessageID, "CPG_Messages"));
			comboBoxTooltipMessageID.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxTooltipMessageID, "FORMTASK_ITEM_TT_TOOLTIP_MESSAGE_ID"));
			comboBoxTooltipMessageID.setTabIndex(3);
			comboBoxTooltipMessageID.setTabStop(true);
			comboBoxTooltipMessageID.addCComponentEventListener(this);			
			panelFormTaskConfiguration.add(comboBoxTooltipMessageID); 
            //labelTooltipMsg
			labelTooltipMsg = new FlatLabel();
			labelTooltipMsg.setFont(defaultFont);
			labelTooltipMsg.setText("[]");
			labelTooltipMsg.setName("labelTooltipMsg");
			labelTooltipMsg.setActivityName("labelTooltipMsg");
			labelTooltipMsg.setPreferredSize(new Dimension(EDIT_WIDTH, EDIT_HEIGHT));
			labelTooltipMsg.setTextAlign(33);
			labelTooltipMsg.setTabStop(false);
			labelTooltipMsg.setAutoResize(true);
			panelFormTaskConfiguration.add(labelTooltipMsg); 
            
			//labelStandardImage
			labelStandardImage = new FlatLabel();
			labelStandardImage.setFont(defaultFont);
			labelStandardImage.setPreferredSize(new Dimension(LABEL_WIDTH_ITEM, CONTROL_HEIGHT));
			labelStandardImage.setText("Standard Image");
			labelStandardImage.setMessages(UIUtilities.getMessagesHolder(labelStandardImage, "CPG_Messages"));
		    labelStandardImage.setTextId(UIUtilities.getMessageIdHolder(labelStandardImage, "FORMTASK_ITEM_STANDARD_IMAGE"));
			labelStandardImage.setName("labelStandardImage");
			labelStandardImage.setActivityName("labelStandardImage");			
			labelStandardImage.setTextAlign(20);
			labelStandardImage.setTabStop( false ); 
			panelFormTaskConfiguration.add(labelStandardImage);
			//smartEditStandardImage
			smartEditStandardImage = new SmartEdit();
			smartEditStandardImage.setPreferredSize(new Dimension(COMBOBOX_WIDTH, COMBOBOX_HEIGHT));
			smartEditStandardImage.setFont(DEFAULT_FONT);
			smartEditStandardImage.setName("smartEditStandardImage");
			smartEditStandardImage.setActivityName("smartEditStandardImage");
			smartEditStandardImage.setToolTipText("Form TaskItem Standard Image");
			smartEditStandardImage.setMessages(UIUtilities.getMessagesHolder(smartEditStandardImage, "CPG_Messages"));
			smartEditStandardImage.setToolTipId(UIUtilities.getMessageIdHolder(smartEditStandardImage, "FORMTASK_ITEM_TT_STANDARD_IMAGE"));
			smartEditStandardImage.addCComponentEventListener(this);
			smartEditStandardImage.setTabIndex(4);
			smartEditStandardImage.setTabStop(true);
			smartEditStandardImage.setLabelVisible(false);
			smartEditStandardImage.addCComponentEventListener(this);
			smartEditStandardImage.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
			smartEditStandardImage.setLabelVisible(false);
			((JPanel) smartEditStandardImage.getNativeComponent()).setDropTarget(new DropTarget((JPanel)smartEditStandardImage.getNativeComponent(), new DropTargetAdapter() {
				public void drop(DropTargetDropEvent dtde) {
					FormTaskEditor23.this.drop(dtde);
				}
			}));
			panelFormTaskConfiguration.add(smartEditStandardImage);
			//labelStandardImageIcon
			labelStandardImageIcon = new FlatLabel();
			labelStandardImageIcon.setFont(defaultFont);
			labelStandardImageIcon.setPreferredSize(new Dimension(LABEL_WIDTH_ICON, LABEL_HEIGHT_ICON_STARNDAR));
			labelStandardImageIcon.setMessages(UIUtilities.getMessagesHolder(labelStandardImageIcon, "CPG_Messages"));
			labelStandardImageIcon.setToolTipId(UIUtilities.getMessageIdHolder(labelStandardImageIcon, FORMTASK_24IMAGEICON));
			labelStandardImageIcon.setToolTipText("Image for standard button. The recommended size is 24x24 pixels.");
			labelStandardImageIcon.setName("labelStandardImageIcon");			
			labelStandardImageIcon.setActivityName("labelStandardImageIcon");
			labelStandardImageIcon.setTextAlign(16);
			labelStandardImageIcon.setImageAlign(18);			
			labelStandardImageIcon.setTabStop( false ); 
			labelStandardImageIcon.setImage(standardIcon);
			panelFormTaskConfiguration.add(labelStandardImageIcon); 
		
		    //labelTouchScreenImage
			labelTouchScreenImage = new FlatLabel();
			labelTouchScreenImage.setFont(defaultFont);
			labelTouchScreenImage.setPreferredSize(new Dimension(LABEL_WIDTH_ITEM, CONTROL_HEIGHT));
			labelTouchScreenImage.setMessages(UIUtilities.getMessagesHolder(labelTouchScreenImage, "CPG_Messages"));
			labelTouchScreenImage.setText("Touch Screen Image");
            labelTouchScreenImage.setTextId(UIUtilities.getMessageIdHolder(labelTouchScreenImage, "FORMTASK_ITEM_TOUCHSCREEN_IMAGE")); 
			labelTouchScreenImage.setName("labelTouchScreenImage");
			labelTouchScreenImage.setActivityName("labelTouchScreenImage");			
			labelTouchScreenImage.setTextAlign(20);
			labelTouchScreenImage.setTabStop( false ); 
			panelFormTaskConfiguration.add(labelTouchScreenImage);
			//smartEditTouchScreenImage
			smartEditTouchScreenImage = new SmartEdit();
			smartEditTouchScreenImage.setPreferredSize(new Dimension(COMBOBOX_WIDTH, COMBOBOX_HEIGHT));
			smartEditTouchScreenImage.setFont(DEFAULT_FONT);
			smartEditTouchScreenImage.setName("smartEditTouchScreenImage");
			smartEditTouchScreenImage.setActivityName("smartEditTouchScreenImage");
			smartEditTouchScreenImage.setToolTipText("Form TaskItem Touch Screen Image");
			smartEditTouchScreenImage.setMessages(UIUtilities.getMessagesHolder(smartEditTouchScreenImage, "CPG_Messages"));
			smartEditTouchScreenImage.setToolTipId(UIUtilities.getMessageIdHolder(smartEditTouchScreenImage, "FORMTASK_ITEM_TT_TOUCHSCREEN_IMAGE"));
			smartEditTouchScreenImage.addCComponentEventListener(this);
			smartEditTouchScreenImage.setTabIndex(5);
			smartEditTouchScreenImage.setTabStop(true);
			smartEditTouchScreenImage.setLabelVisible(false);
			smartEditTouchScreenImage.addCComponentEventListener(this);
			smartEditTouchScreenImage.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
			smartEditTouchScreenImage.setLabelVisible(false);
			((JPanel) smartEditTouchScreenImage.getNativeComponent()).setDropTarget(new DropTarget((JPanel)smartEditTouchScreenImage.getNativeComponent(), new DropTargetAdapter() {
				public void drop(DropTargetDropEvent dtde) {
					FormTaskEditor23.this.drop(dtde);
				}
			}));
			panelFormTaskConfiguration.add(smartEditTouchScreenImage);
			//labelTouchScreenImageIcon
			labelTouchScreenImageIcon = new FlatLabel();
			labelTouchScreenImageIcon.setFont(defaultFont);
			labelTouchScreenImageIcon.setPreferredSize(new Dimension(LABEL_WIDTH_ICON, LABEL_HEIGHT_ICON_TOUCH_SCREEN));
			labelTouchScreenImageIcon.setMessages(UIUtilities.getMessagesHolder(labelTouchScreenImageIcon, "CPG_Messages"));
			labelTouchScreenImageIcon.setToolTipId(UIUtilities.getMessageIdHolder(labelTouchScreenImageIcon, FORMTASK_46IMAGEICON));
			labelTouchScreenImageIcon.setToolTipText("Image for touchscreen button. The recommended size is 46x46 pixels.");
			labelTouchScreenImageIcon.setName("labelTouchScreenImageIcon");			
			labelTouchScreenImageIcon.setActivityName("labelTouchScreenImageIcon");
			labelTouchScreenImageIcon.setTextAlign(16);
			labelTouchScreenImageIcon.setImageAlign(18);			
			labelTouchScreenImageIcon.setTabStop( false ); 
			labelTouchScreenImageIcon.setImage(touchScreenIcon);
			panelFormTaskConfiguration.add(labelTouchScreenImageIcon);
		    //labelFormName
			labelFormName = new FlatLabel();
			labelFormName.setFont(defaultFont);
			labelFormName.setPreferredSize(new Dimension(LABEL_WIDTH_ITEM, CONTROL_HEIGHT));
			labelFormName.setMessages(UIUtilities.getMessagesHolder(labelFormName, "CPG_Messages"));
			labelFormName.setText("Form Name");
			labelFormName.setTextId(UIUtilities.getMessageIdHolder(labelFormName, "FORMTASK_ITEM_FORMNAME"));
			labelFormName.setName("labelFormName");
			labelFormName.setActivityName("labelFormName");
			labelFormName.setTextAlign(20);
			labelFormName.setTabStop( false ); 
			panelFormTaskConfiguration.add(labelFormName);
			//editFormName
			editFormName = new Edit();
			editFormName.setPreferredSize(new Dimension(COMBOBOX_WIDTH, EDIT_HEIGHT));
			editFormName.setFont(defaultFont);
			editFormName.setName("editFormName");
			editFormName.setActivityName("editFormName");
			editFormName.setToolTipText("Form TaskItem Form Name");
			editFormName.setMessages(UIUtilities.getMessagesHolder(editFormName, "CPG_Messages"));
			editFormName.setToolTipId(UIUtilities.getMessageIdHolder(editFormName, "FORMTASK_ITEM_TT_FORMNAME"));
			editFormName.setReadOnly(true);
			editFormName.setTabIndex(6);
			editFormName.setTabStop(false);		
			panelFormTaskConfiguration.add(editFormName);
		    //labelBlank_FormName
            labelBlank_FormName = new FlatLabel();
			labelBlank_FormName.setFont(defaultFont);
			labelBlank_FormName.setText(" ");
			labelBlank_FormName.setName("labelBlank_FormName");
			labelBlank_FormName.setActivityName("labelBlank_FormName");
			labelBlank_FormName.setTextAlign(17);
			labelBlank_FormName.setTabStop( false ); 
			panelFormTaskConfiguration.add(labelBlank_FormName);

			// Bottom half of the top/bottom split; its deck holds a single card with the tab
			// control.
			panelBottom = new Panel();
			panelBottom.setLocation(new Point(1, 1));
			panelBottom.setBorderStyle(0);
			panelBottom.setPreferredSize(new Dimension(900, 250));
		    panelBottom.setFont(defaultFont);
			panelBottom.setDock(5);
			panelBottom.setTabStop(true);
			panelBottom.setName("panelBottom");
			panelBottom.setActivityName("panelBottom");
		    panelBottom.setTabStop( false ); 
			splitPaneTopBottom.setBottomComponent(panelBottom);
			deckMain = new Deck();
			deckMain.setAnchor(0);
			deckMain.setEnabled(true);
			deckMain.setDock(5);
			deckMain.setName("deckMain");
			deckMain.setActivityName("deckMain");
			deckMain.setTabStop( false ); 
			panelBottom.add(deckMain); 
			cardFormTask = new Card();
			cardFormTask.setLocation(new Point(0, 0));
			cardFormTask.setBorderStyle(0);
			cardFormTask.setToolTipText(null);
			cardFormTask.setDock(5);
			cardFormTask.setTabStop( false ); 
			cardFormTask.setName("cardFormTask");
			cardFormTask.setActivityName("cardFormTask");
			deckMain.add(cardFormTask);
			// Basic Configuration is the first tab. The user-defined tabs are inserted at indexes
			// 1 to 3 in their numeric order, and the parameters tab is added after whatever tabs
			// exist at that moment.
			tabcontrolForm = new TabControl();
			tabcontrolForm.setLocation(new Point(0, 360));
			tabcontrolForm.setBackColor(new Color(150, 150, 156));
			tabcontrolForm.setFont(defaultFont);
			tabcontrolForm.setDock(5);
			tabcontrolForm.setTabIndex(0);
			tabcontrolForm.setTabStop(true);
			tabcontrolForm.setName("tabcontrolForm");
			tabcontrolForm.setActivityName("tabcontrolForm");
			cardFormTask.add(tabcontrolForm);
			//tabpageBasicConfig
			tabpageBasicConfig = new TabPage();
			tabpageBasicConfig.setLocation(new Point(2, 25));
			tabpageBasicConfig.setBorderStyle(0);
			tabpageBasicConfig.setGridLayoutRows(1);
			tabpageBasicConfig.setMessages(UIUtilities.getMessagesHolder(tabpageBasicConfig, "CPG_Messages"));
			tabpageBasicConfig.setTextId(UIUtilities.getMessageIdHolder(tabpageBasicConfig, "FORMTASK_BASIC_CONFIGURATION"));
			tabpageBasicConfig.setToolTipId(UIUtilities.getMessageIdHolder(tabpageBasicConfig, "FORMTASK_TT_BASIC_CONFIGURATION"));
			tabpageBasicConfig.setText(BASIC_CONFIGURATION);
			tabpageBasicConfig.setFont(defaultFont);
			tabpageBasicConfig.setDock(5);
			tabpageBasicConfig.setTabIndex(1);
			tabpageBasicConfig.setTabStop(true);
			tabpageBasicConfig.setName("tabpageBasicConfig");
			tabpageBasicConfig.setActivityName("tabpageBasicConfig");
			tabcontrolForm.add(tabpageBasicConfig);
			//scrollPaneBasicConfiguration
			scrollPaneBasicConfiguration = new ScrollPane();
			scrollPaneBasicConfiguration.setName("scrollPaneBasicConfiguration");
			scrollPaneBasicConfiguration.setDock(5);
			scrollPaneBasicConfiguration.setTabStop(false);
			tabpageBasicConfig.add(scrollPaneBasicConfiguration);
            //configuration of panelBasic
            panelBasic = new Panel();			
			panelBasic.setName("panelBasic"); 
			panelBasic.setActivityName("panelBasic");
          	panelBasic.setBorderStyle(0);
			panelBasic.setDock(5);
          	panelBasic.setPreferredSize(new Dimension(1,200));
			scrollPaneBasicConfiguration.add(panelBasic);
        
            //panelBasicConfiguration
            panelBasicConfiguration = new Panel();
			panelBasicConfiguration.setLocation(new Point(0, 15));
			panelBasicConfiguration.setName("panelBasicConfiguration"); 
		    panelBasicConfiguration.setActivityName("panelBasicConfiguration");
			panelBasicConfiguration.setPreferredSize(new Dimension(700,200));
			panelBasicConfiguration.setVgap(14);
          	panelBasicConfiguration.setDock(1);
			panelBasicConfiguration.setBorderStyle(0);
          	panelBasicConfiguration.setGridLayoutColumns(3);
            panelBasicConfiguration.setGridLayoutRows(0);
            panelBasicConfiguration.setTabStop( false );
			panelBasicConfiguration.setLayoutStyle(2);
			panelBasic.add(panelBasicConfiguration);              
            //labelTooltipMessageID_Basic
			labelTooltipMessageID_Basic = new FlatLabel();
			labelTooltipMessageID_Basic.setFont(defaultFont);
			labelTooltipMessageID_Basic.setPreferredSize(new Dimension(LABEL_WIDTH_ITEM, CONTROL_HEIGHT));
			labelTooltipMessageID_Basic.setText("Tooltip MessageID");
		    labelTooltipMessageID_Basic.setTextId(UIUtilities.getMessageIdHolder(labelTooltipMessageID_Basic, "FORMTASK_TOOL_TIP_MESSAGE_ID"));
			labelTooltipMessageID_Basic.setMessages(UIUtilities.getMessagesHolder(labelTooltipMessageID_Basic, "CPG_Messages"));
			labelTooltipMessageID_Basic.setName("labelTooltipMessageID_Basic");
			labelTooltipMessageID_Basic.setActivityName("labelTooltipMessageID_Basic");
			labelTooltipMessageID_Basic.setTextAlign(20);
			labelTooltipMessageID_Basic.setTabStop(false);			
			panelBasicConfiguration.add(labelTooltipMessageID_Basic);
			//ComboBoxTooltipMessageID_Basic
			comboBoxTooltipMessageID_Basic = new ComboBox(true);
			comboBoxTooltipMessageID_Basic.setPreferredSize(new Dimension(COMBOBOX_WIDTH, COMBOBOX_HEIGHT));
			comboBoxTooltipMessageID_Basic.setFont(defaultFont);
			comboBoxTooltipMessageID_Basic.setName("comboBoxTooltipMessageID_Basic");
			comboBoxTooltipMessageID_Basic.setActivityName("comboBoxTooltipMessageID_Basic");
			comboBoxTooltipMessageID_Basic.setToolTipText("Form Task Tool Tip MessageID");
            comboBoxTooltipMessageID_Basic.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxTooltipMessageID_Basic, "FORMTASK_TT_TOOL_TIP_MESSAGE_ID"));
			comboBoxTooltipMessageID_Basic.setMessages(UIUtilities.getMessagesHolder(comboBoxTooltipMessageID_Basic, "CPG_Messages"));
			comboBoxTooltipMessageID_Basic.addCComponentEventListener(this);
			comboBoxTooltipMessageID_Basic.setTabIndex(2);
			comboBoxTooltipMessageID_Basic.setTabStop(true);
			panelBasicConfiguration.add(comboBoxTooltipMessageID_Basic);
			//labelTooltipMsg_Basic
			labelTooltipMsg_Basic = new FlatLabel();
			labelTooltipMsg_Basic.setFont(defaultFont);
			labelTooltipMsg_Basic.setText("[]");
			labelTooltipMsg_Basic.setName("labelTooltipMsg_Basic");
			labelTooltipMsg_Basic.setActivityName("labelTooltipMsg_Basic");
			labelTooltipMsg_Basic.setPreferredSize(new Dimension(MSG_WIDTH, CONTROL_HEIGHT));
			labelTooltipMsg_Basic.setTextAlign(33);
			labelTooltipMsg_Basic.setTabStop( false );
			panelBasicConfiguration.add(labelTooltipMsg_Basic);
		  	//labelShortDescriptMessageID_Basic
			labelShortDescriptMessageID_Basic = new FlatLabel();
			labelShortDescriptMessageID_Basic.setFont(defaultFont);
			labelShortDescriptMessageID_Basic.setPreferredSize(new Dimension(LABEL_WIDTH_ITEM, CONTROL_HEIGHT));
			labelShortDescriptMessageID_Basic.setMessages(UIUtilities.getMessagesHolder(labelShortDescriptMessageID_Basic, "CPG_Messages"));
			labelShortDescriptMessageID_Basic.setText("Short Description MessageID");
		    labelShortDescriptMessageID_Basic.setTextId(UIUtilities.getMessageIdHolder(labelShortDescriptMessageID_Basic, "FORMTASK_SHORT_DESCRIPTION_MESSAGE_ID"));
			labelShortDescriptMessageID_Basic.setName("labelShortDescriptMessageID_Basic");
			labelShortDescriptMessageID_Basic.setActivityName("labelShortDescriptMessageID_Basic");
			labelShortDescriptMessageID_Basic.setTextAlign(20);
			labelShortDescriptMessageID_Basic.setTabStop(false);			
			panelBasicConfiguration.add(labelShortDescriptMessageID_Basic);
			//ComboBoxShortDescriptMessageID_Basic
			comboBoxShortDescriptMessageID_Basic = new ComboBox(true);
			comboBoxShortDescriptMessageID_Basic.setPreferredSize(new Dimension(COMBOBOX_WIDTH, COMBOBOX_HEIGHT));
			comboBoxShortDescriptMessageID_Basic.setFont(defaultFont);
			comboBoxShortDescriptMessageID_Basic.setName("comboBoxShortDescriptMessageID_Basic");
			comboBoxShortDescriptMessageID_Basic.setActivityName("comboBoxShortDescriptMessageID_Basic");
			comboBoxShortDescriptMessageID_Basic.setToolTipText("Form Task Short Descript MessageID");
            comboBoxShortDescriptMessageID_Basic.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxShortDescriptMessageID_Basic, "FORMTASK_TT_SHORT_DESCRIPTION_MESSAGE_ID"));
			comboBoxShortDescriptMessageID_Basic.setMessages(UIUtilities.getMessagesHolder(comboBoxShortDescriptMessageID_Basic, "CPG_Messages"));
			comboBoxShortDescriptMessageID_Basic.addCComponentEventListener(this);
			comboBoxShortDescriptMessageID_Basic.setTabIndex(3);
			comboBoxShortDescriptMessageID_Basic.setTabStop(true);
			panelBasicConfiguration.add(comboBoxShortDescriptMessageID_Basic);
			//labelShortDescriptMsg_Basic
			labelShortDescriptMsg_Basic = new FlatLabel();
			labelShortDescriptMsg_Basic.setFont(defaultFont);
			labelShortDescriptMsg_Basic.setText("[]");
			labelShortDescriptMsg_Basic.setName("labelShortDescriptMsg_Basic");
			labelShortDescriptMsg_Basic.setActivityName("labelShortDescriptMsg_Basic");
			labelShortDescriptMsg_Basic.setPreferredSize(new Dimension(MSG_WIDTH, CONTROL_HEIGHT));
			labelShortDescriptMsg_Basic.setTextAlign(33);
			labelShortDescriptMsg_Basic.setTabStop(false);
			panelBasicConfiguration.add(labelShortDescriptMsg_Basic);
			//labelRunTaskPrivilege
			labelRunTaskPrivilege = new FlatLabel();
			labelRunTaskPrivilege.setFont(defaultFont);
			labelRunTaskPrivilege.setPreferredSize(new Dimension(LABEL_WIDTH_ITEM, CONTROL_HEIGHT));
			labelRunTaskPrivilege.setMessages(UIUtilities.getMessagesHolder(labelRunTaskPrivilege, "CPG_Messages"));
			labelRunTaskPrivilege.setText("Run Task Privilege");
			labelRunTaskPrivilege.setTextId(UIUtilities.getMessageIdHolder(labelRunTaskPrivilege, "FORMTASK_RUN_TASK_PRIVILEGE"));
			labelRunTaskPrivilege.setName("labelRunTaskPrivilege");
			labelRunTaskPrivilege.setActivityName("labelRunTaskPrivilege");
			labelRunTaskPrivilege.setTextAlign(20);
			labelRunTaskPrivilege.setTabStop(false);			
			panelBasicConfiguration.add(labelRunTaskPrivilege);
			//smartEditRunTaskPrivilege
			smartEditRunTaskPrivilege = new SmartEdit();
			smartEditRunTaskPrivilege.setPreferredSize(new Dimension(COMBOBOX_WIDTH, COMBOBOX_HEIGHT));
			smartEditRunTaskPrivilege.setFont(DEFAULT_FONT);
			smartEditRunTaskPrivilege.setName("smartEditRunTaskPrivilege");
			smartEditRunTaskPrivilege.setActivityName("smartEditRunTaskPrivilege");
			smartEditRunTaskPrivilege.setToolTipText("Form Task Run Task Privilege");
			smartEditRunTaskPrivilege.setMessages(UIUtilities.getMessagesHolder(smartEditRunTaskPrivilege, "CPG_Messages"));
			smartEditRunTaskPrivilege.setToolTipId(UIUtilities.getMessageIdHolder(smartEditRunTaskPrivilege, "FORMTASK_TT_RUN_TASK_PRIVILEGE"));
			smartEditRunTaskPrivilege.setLabelVisible(false);
			smartEditRunTaskPrivilege.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
			((JPanel) smartEditRunTaskPrivilege.getNativeComponent()).setDropTarget(new DropTarget((JPanel)smartEditRunTaskPrivilege.getNativeComponent(), new DropTargetAdapter() {
				public void drop(DropTargetDropEvent dtde) {
					FormTaskEditor23.this.drop(dtde);
				}
			}));
			smartEditRunTaskPrivilege.addCComponentEventListener(this);
			smartEditRunTaskPrivilege.setTabIndex(4);
			smartEditRunTaskPrivilege.setTabStop(true);
			panelBasicConfiguration.add(smartEditRunTaskPrivilege);
			//labelBlank_RunTaskPrivilege
			labelBlank_RunTaskPrivilege = new FlatLabel();
			labelBlank_RunTaskPrivilege.setFont(defaultFont);
			labelBlank_RunTaskPrivilege.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelBlank_RunTaskPrivilege.setText(" ");
			labelBlank_RunTaskPrivilege.setName("labelBlank_RunTaskPrivilege");
			labelBlank_RunTaskPrivilege.setActivityName("labelBlank_RunTaskPrivilege");
			labelBlank_RunTaskPrivilege.setTextAlign(17);
			labelBlank_RunTaskPrivilege.setTabStop(false);
			panelBasicConfiguration.add(labelBlank_RunTaskPrivilege);				
            //labelStandardImage_Image
			labelStandardImage_Image = new FlatLabel();
			labelStandardImage_Image.setFont(defaultFont);
			labelStandardImage_Image.setPreferredSize(new Dimension(LABEL_WIDTH_ITEM, CONTROL_HEIGHT));
			labelStandardImage_Image.setMessages(UIUtilities.getMessagesHolder(labelStandardImage_Image, "CPG_Messages"));
			labelStandardImage_Image.setText("Standard Image");
		    labelStandardImage_Image.setTextId(UIUtilities.getMessageIdHolder(labelStandardImage_Image, "FORMTASK_STANDARD_IMAGE"));
			labelStandardImage_Image.setName("labelStandardImage_Image");
			labelStandardImage_Image.setActivityName("labelStandardImage_Image");			
			labelStandardImage_Image.setTextAlign(20);
			labelStandardImage_Image.setTabStop( false ); 
			panelBasicConfiguration.add(labelStandardImage_Image);
			//smartEditStandardImage_Image
			smartEditStandardImage_Image = new SmartEdit();
			smartEditStandardImage_Image.setPreferredSize(new Dimension(COMBOBOX_WIDTH, COMBOBOX_HEIGHT));
			smartEditStandardImage_Image.setFont(DEFAULT_FONT);
			smartEditStandardImage_Image.setName("smartEditStandardImage_Image");
			smartEditStandardImage_Image.setActivityName("smartEditStandardImage_Image");
			smartEditStandardImage_Image.setToolTipText("Form Task Standard Image");
			smartEditStandardImage_Image.setMessages(UIUtilities.getMessagesHolder(smartEditStandardImage_Image, "CPG_Messages"));
			smartEditStandardImage_Image.setToolTipId(UIUtilities.getMessageIdHolder(smartEditStandardImage_Image, "FORMTASK_TT_STANDARD_IMAGE"));
			smartEditStandardImage_Image.setTabIndex(5);
			smartEditStandardImage_Image.setTabStop(true);
			smartEditStandardImage_Image.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
			smartEditStandardImage_Image.setLabelVisible(false);		
            smartEditStandardImage_Image.addCComponentEventListener(this);
			((JPanel) smartEditStandardImage_Image.getNativeComponent()).setDropTarget(new DropTarget((JPanel)smartEditStandardImage_Image.getNativeComponent(), new DropTargetAdapter() {
				public void drop(DropTargetDropEvent dtde) {
					FormTaskEditor23.this.drop(dtde);
				}
			}));
            panelBasicConfiguration.add(smartEditStandardImage_Image);
			//labelStandardImageIcon_Image
			labelStandardImageIcon_Image = new FlatLabel();
			labelStandardImageIcon_Image.setFont(defaultFont);
			labelStandardImageIcon_Image.setPreferredSize(new Dimension(LABEL_WIDTH_ICON, LABEL_HEIGHT_ICON_STARNDAR));
			labelStandardImageIcon_Image.setMessages(UIUtilities.getMessagesHolder(labelStandardImageIcon_Image, "CPG_Messages"));
			labelStandardImageIcon_Image.setToolTipId(UIUtilities.getMessageIdHolder(labelStandardImageIcon_Image, FORMTASK_24IMAGEICON));
			labelStandardImageIcon_Image.setToolTipText("Image for standard button. The recommended size is 24x24 pixels.");
			labelStandardImageIcon_Image.setName("labelStandardImageIcon_Image");			
			labelStandardImageIcon_Image.setActivityName("labelStandardImageIcon_Image");			
			labelStandardImageIcon_Image.setTextAlign(16);		
			labelStandardImageIcon_Image.setImageAlign(18);				
			labelStandardImageIcon_Image.setTabStop( false ); 
			labelStandardImageIcon_Image.setImage(standardIcon);
			panelBasicConfiguration.add(labelStandardImageIcon_Image);
		
            //labelTouchScreenImage_Image
			labelTouchScreenImage_Image = new FlatLabel();
			labelTouchScreenImage_Image.setFont(defaultFont);
			labelTouchScreenImage_Image.setPreferredSize(new Dimension(LABEL_WIDTH_ITEM, CONTROL_HEIGHT));
			labelTouchScreenImage_Image.setMessages(UIUtilities.getMessagesHolder(labelTouchScreenImage_Image, "CPG_Messages"));
			labelTouchScreenImage_Image.setText("Touch Screen Image");
            labelTouchScreenImage_Image.setTextId(UIUtilities.getMessageIdHolder(labelTouchScreenImage_Image, "FORMTASK_TOUCH_SCREEN_IMAGE"));
			labelTouchScreenImage_Image.setName("labelTouchScreenImage_Image");
			labelTouchScreenImage_Image.setActivityName("labelTouchScreenImage_Image");
			labelTouchScreenImage_Image.setTextAlign(20);
			labelTouchScreenImage_Image.setTabStop( false ); 
			panelBasicConfiguration.add(labelTouchScreenImage_Image);
            //smartEditTouchScreenImage_Image
            smartEditTouchScreenImage_Image = new SmartEdit();
            smartEditTouchScreenImage_Image.setPreferredSize(new Dimension(COMBOBOX_WIDTH, COMBOBOX_HEIGHT));
            smartEditTouchScreenImage_Image.setFont(DEFAULT_FONT);
            smartEditTouchScreenImage_Image.setName("smartEditTouchScreenImage_Image");
            smartEditTouchScreenImage_Image.setActivityName("smartEditTouchScreenImage_Image");
            smartEditTouchScreenImage_Image.setToolTipText("Form Task Touch Screen Image");
            smartEditTouchScreenImage_Image.setMessages(UIUtilities.getMessagesHolder(smartEditTouchScreenImage_Image, "CPG_Messages"));
            smartEditTouchScreenImage_Image.setToolTipId(UIUtilities.getMessageIdHolder(smartEditTouchScreenImage_Image, "FORMTASK_TT_TOUCH_SCREEN_IMAGE"));
            smartEditTouchScreenImage_Image.setTabIndex(6);
            smartEditTouchScreenImage_Image.setTabStop(true);
            smartEditTouchScreenImage_Image.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            smartEditTouchScreenImage_Image.setLabelVisible(false);
            smartEditTouchScreenImage_Image.addCComponentEventListener(this);
			((JPanel) smartEditTouchScreenImage_Image.getNativeComponent()).setDropTarget(new DropTarget((JPanel)smartEditTouchScreenImage_Image.getNativeComponent(), new DropTargetAdapter() {
				public void drop(DropTargetDropEvent dtde) {
					FormTaskEditor23.this.drop(dtde);
				}
			}));
            panelBasicConfiguration.add(smartEditTouchScreenImage_Image);
			//labelTouchScreenImageIcon_Image
			labelTouchScreenImageIcon_Image = new FlatLabel();
			labelTouchScreenImageIcon_Image.setFont(defaultFont);
			labelTouchScreenImageIcon_Image.setPreferredSize(new Dimension(LABEL_WIDTH_ICON, LABEL_HEIGHT_ICON_TOUCH_SCREEN));
			labelTouchScreenImageIcon_Image.setMessages(UIUtilities.getMessagesHolder(labelTouchScreenImageIcon_Image, "CPG_Messages"));
			labelTouchScreenImageIcon_Image.setToolTipId(UIUtilities.getMessageIdHolder(labelTouchScreenImageIcon_Image, FORMTASK_46IMAGEICON));
			labelTouchScreenImageIcon_Image.setToolTipText("Image for touchscreen button. The recommended size is 46x46 pixels.");
			labelTouchScreenImageIcon_Image.setName("labelTouchScreenImageIcon_Image");			
			labelTouchScreenImageIcon_Image.setActivityName("labelTouchScreenImageIcon_Image");			
			labelTouchScreenImageIcon_Image.setTextAlign(16); 		
			labelTouchScreenImageIcon_Image.setImageAlign(18);				
			labelTouchScreenImageIcon_Image.setTabStop( false ); 
			labelTouchScreenImageIcon_Image.setImage(touchScreenIcon);
            panelBasicConfiguration.add(labelTouchScreenImageIcon_Image);	
            //tabpageParameters
			tabpageParameters = new TabPage();
			tabpageParameters.setLocation(new Point(2, 25));
			tabpageParameters.setBorderStyle(0);
			tabpageParameters.setMessages(UIUtilities.getMessagesHolder(tabpageParameters, "CPG_Messages"));
			tabpageParameters.setTextId(ActivityUtility.getMessageHolder("CPG_Messages", tabpageParameters, "FORMTASK_PARAMETERS"));
			tabpageParameters.setToolTipId(ActivityUtility.getMessageHolder("CPG_Messages", tabpageParameters, "FORMTASK_TT_PARAM_PAGE"));
			tabpageParameters.setText("Parameters");
			tabpageParameters.setFont(defaultFont);
			tabpageParameters.setTabIndex(1);
			tabpageParameters.setTabStop(true);
			tabpageParameters.setDock(5);
			tabpageParameters.setName("tabpageParameters");
			tabpageParameters.setActivityName("tabpageParameters");
			// At construction userHideParameterTab still holds its initial true, so the page is
			// skipped here. configurationLoaded or configurationItemSet adds it later when the
			// setting is false or missing.
			if (userHideParameterTab != true)
			   tabcontrolForm.add(tabpageParameters);
			//parameterEditor
			parameterEditor = new ParameterEditor23();
			parameterEditor.setDock(5);
			parameterEditor.setName("parameterEditor");
			parameterEditor.setActivityName("parameterEditor");
			parameterEditor.setTabStop( false ); 
			tabpageParameters.add(parameterEditor);			
			//tabpageUserForm1
			tabpageUserForm1 = ActivityUtility.getUDFTabPage("tabpageUserForm1");
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
			//embeddedFormUserDefined1
			embeddedFormUserDefined1 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined1");
			tabpageUserForm1.add(embeddedFormUserDefined1);
			if (formName1 != null) {
				if ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1)) == null) {
					tabcontrolForm.add(tabpageUserForm1, 1);
				}
				embeddedFormUserDefined1.setFormName(formName1);
			} else {
				tabcontrolForm.remove(tabpageUserForm1);
			}
			//tabpageUserForm2
			tabpageUserForm2 = ActivityUtility.getUDFTabPage("tabpageUserForm2");
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
			//embeddedFormUserDefined2
			embeddedFormUserDefined2 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined2");
			tabpageUserForm2.add(embeddedFormUserDefined2);
			if (formName2 != null) {
				if ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2)) == null) {
					if ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1)) == null) {
						tabcontrolForm.add(tabpageUserForm2, 1);
					} else {
						tabcontrolForm.add(tabpageUserForm2, 2);
					}
				}
				embeddedFormUserDefined2.setFormName(formName2);
			} else {
				tabcontrolForm.remove(tabpageUserForm2);
			}
			//tabpageUserForm3
			tabpageUserForm3 = ActivityUtility.getUDFTabPage("tabpageUserForm3");
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
			//embeddedFormUserDefined3
			embeddedFormUserDefined3 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined3");
			tabpageUserForm3.add(embeddedFormUserDefined3);
			if (formName3 != null) {
				if ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm3)) == null) {
					if (((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1)) == null) && ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2)) == null)) {
						tabcontrolForm.add(tabpageUserForm3, 1);
					} else if (((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1)) != null) && ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2)) != null)) {
						tabcontrolForm.add(tabpageUserForm3, 3);
					} else {
						tabcontrolForm.add(tabpageUserForm3, 2);
					}
				}
				embeddedFormUserDefined3.setFormName(formName3);
			} else {
				tabcontrolForm.remove(tabpageUserForm3);
			}	
			// Right half of the left/right split, holding only the set list.
			panelRight = new Panel();
			panelRight.setLocation(new Point(707, 1));
			panelRight.setBorderStyle(0);
			panelRight.setLayoutStyle(0);
			panelRight.setDock(5);
			panelRight.setTabStop(true);
			panelRight.setName("panelRight");
			panelRight.setActivityName("panelRight");
			splitPaneLeftRight.setRightComponent(panelRight);	
			//setList1
			setList1 = new SetList23();
			setList1.setDock(5);
			setList1.setName("setList1");
			setList1.setActivityName("setList1");
			setList1.setTypes(SETLIST_CFG_TYPES);
			setList1.addEventListener(new ISetListEventListener()
	    	{
	    		public void onSetListEvent(SetListEvent se)
	    		{
    				// Only action code 2 is handled, and only once a FormTask is loaded. The set
    				// list's target object then goes to doDoubleClick; all other actions are
    				// ignored.
    				switch (se.getAction())
	    			{ 
	    				case 2:
		    				if (FormTaskEditor23.this.getObject() != null)//only valid if FormTask exists
		    				{
		    					FormTaskEditor23.this.doDoubleClick(se.getTarget());
		    					break;
		    				}
	    			}    				
	    			
	    		}   
	    	});
			panelRight.add(setList1);
		 // Registers the default configuration values only after every control exists.
		 initConfig();
		} catch (Exception e) {
			EventLog.logException(e, this, "initialize()");
		}
	}
	
	
	private FormTask getObject() {
		return formTask;
	}

	/**
	 * Rebuilds the two FormTask-level combo boxes from the cached message pack, or empties them
	 * when there is none. populateBasicConfiguration calls it after refreshing messagePack; the
	 * item combos later reuse the same lists.
	 */
	private void initializeBasicConfiguration()
    {
		if(messagePack != null)
		{
 	    allShortDescriptMessageId = messagePack.getMessageIDs();
	    // Index 0 becomes the empty choice, so setSelectedIndex(0) elsewhere means no message id.
	    // For example, IDs [A, B] become ["", A, B].
	    allShortDescriptMessageId.add(0,"");
 	    allTooltipMessageId = messagePack.getMessageIDs();
   	    allTooltipMessageId.add(0,"");
        comboBoxShortDescriptMessageID_Basic.setItems(allShortDescriptMessageId.toArray());
	 	comboBoxTooltipMessageID_Basic.setItems(allTooltipMessageId.toArray());
		}
		else
		{
		  comboBoxShortDescriptMessageID_Basic.removeAll();
		  comboBoxTooltipMessageID_Basic.removeAll();
		};
	
	}//end of initializeBasicConfiguration
	
	
	/**
	 * Has two paths. With a selected row, it enables the item editors, fills their combos from the
	 * message-ID lists, and resolves taskItem. With no selection, it clears taskItem, rebuilds the
	 * grid from the FormTask's items, and disables the editors. The lists come from
	 * initializeBasicConfiguration, so populateBasicConfiguration must run first.
	 */
	private void initializeFormTaskItemConfiguration()
	{
			try{
				// A failing filter query is only logged, and the rest of the method still runs.
				allFilter = this.getFunctions().createNamedFilterFilter().exec();
				allFilter.add(0,"");
			}catch (AlleviaException e){
				EventLog.logException(e, this, "initializeFormTaskItemConfiguration()");
			}//end Catch
			if(selectedTaskItem != null)
			{
	   		setFormTaskItemEnable(true);
			if(messagePack != null)
			{
		      // Assumes the lists were built for this same pack. refresh and doChangeMessagePack
		      // both run populateBasicConfiguration before this point.
		      comboBoxShortDescriptionMessageID.setItems(allShortDescriptMessageId.toArray());
			  comboBoxTooltipMessageID.setItems(allTooltipMessageId.toArray());
		    }
			else
			{
		      comboBoxShortDescriptionMessageID.removeAll();
 			  comboBoxTooltipMessageID.removeAll();
			};
			taskItem = getSelectedTaskItem(selectedTaskItem);
		}
		else
		{

			taskItem = null;
			taskItems = this.formTask.getTaskItems();
			// Deleting row 0 count times empties the grid, because each deletion moves the
			// remaining rows up. For example, 3 rows take three deletes of row 0.
			int count = dsGridEditorItemConfiguration.getNumberOfRows();
			for(int i = 0; i < count; i++)
			{
		  	dsGridEditorItemConfiguration.deleteGridRow(0);
			}//end for
			for(TaskItem taskItem: this.taskItems)
			{
		  	// Items with a null or whitespace-only form name are not shown. For example, "  "
		  	// trims to "" and is skipped, though it stays in the FormTask.
		  	if((taskItem.getFormName() != null)&&(!taskItem.getFormName().trim().equals("")))
			    {	
		      dsGridEditorItemConfiguration.addItem(taskItem);
				}
			}//end for
	 		setFormTaskItemEnable(false);
		}
	}//end initializeFormTaskItemConfiguration
	
	
	/**
	 * Switches every item-level control together; the grid itself stays enabled so a row can still
	 * be selected.
	 */
	private void setFormTaskItemEnable(boolean enabled)
	{
		buttonDeleteForm.setEnabled(enabled);
 		comboBoxShortDescriptionMessageID.setEnabled(enabled);
		labelShortDescriptMsg.setEnabled(enabled);
		comboBoxTooltipMessageID.setEnabled(enabled);
		labelTooltipMsg.setEnabled(enabled);
 		smartEditStandardImage.setEnabled(enabled);
		smartEditTouchScreenImage.setEnabled(enabled);
		editFormName.setEnabled(enabled);		
	}

	private void setDefaultValues() {
	}


	/**
	 * Does no work and only returns a fresh response object.
	 */
	@Override
	public Response activityExecute() {
		Response res = null;
		res = this.getFunctions().createResponseObject(res);
		return res;
	}

	//add tab pages by the activity configuration
	protected void configurationItemSet(String name, Object value) {
        // Handles one changed configuration item at a time by name. Each branch reads its value
        // from configurationItems and applies the same tab rules as initialize and
        // configurationLoaded.
        String[] udfMessSetting = null;
		// A non-null form name inserts the tab if absent and loads the form into it; a null name
		// removes the tab.
		if (name.equals("UDF-1 Tab Form")) {
			formName1 = (String) configurationItems.get("UDF-1 Tab Form");
			if (formName1 != null) {
				try {
					if ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1)) == null) {
						tabcontrolForm.add(tabpageUserForm1, 1);
					}
					embeddedFormUserDefined1.setFormName(formName1);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationLoaded()");
				}
			} else {
				tabcontrolForm.remove(tabpageUserForm1);
			}
		}
		
		// The configured tab text array goes through setUpMessageForTabPage, with "UDF-1" as the
		// fallback text.
		if (name.equals("UDF-1 Tab Text")) {
			udfMessage1 = (String[]) configurationItems.get("UDF-1 Tab Text");
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
		}
		
		// Same index rule as in initialize: 1 without tab 1, 2 with it.
		if (name.equals("UDF-2 Tab Form")) {
			formName2 = (String) configurationItems.get("UDF-2 Tab Form");
			if (formName2 != null) {
				try {
					if ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2)) == null) {
						if ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1)) == null) {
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
		
		if (name.equals("UDF-2 Tab Text")) {
			udfMessage2 = (String[]) configurationItems.get("UDF-2 Tab Text");
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
		}
		
		// Same three-way index rule as in initialize, so tab 3 always lands after any shown
		// earlier tab.
		if (name.equals("UDF-3 Tab Form")) {
			formName3 = (String) configurationItems.get("UDF-3 Tab Form");
			if (formName3 != null) {
				try {
					if ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm3)) == null) {
						if (((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1)) == null) && ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2)) == null)) {
							tabcontrolForm.add(tabpageUserForm3, 1);
						} else if (((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1)) != null) && ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2)) != null)) {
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
		
		if (name.equals("UDF-3 Tab Text")) {
			udfMessage3 = (String[]) configurationItems.get("UDF-3 Tab Text");
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
		}
		
		// A missing or false setting shows the parameters tab, added at the end only if it is
		// absent. A true setting removes it.
		if (name.equals(CFG_FORMTASK_HIDE_PARAMETERS))
		{
			Object o = configurationItems.get(CFG_FORMTASK_HIDE_PARAMETERS); 
			if ((o != null) && ((Boolean) o).booleanValue()) {
				tabcontrolForm.remove(tabpageParameters);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageParameters) == null) {
					tabcontrolForm.add(tabpageParameters);
				}
			}
		}
	}

	/**
	 * An array of two or more entries supplies a messages holder name at [0] and a message id at
	 * [1]; the text is resolved from these, falling back to defMess. A null or one-element array
	 * just shows the literal defMess, such as "UDF-2".
	 */
	protected void setUpMessageForTabPage(TabPage tabPage, String[] udfMessSetting, String defMess) {
	    	    
	    if ((udfMessSetting != null) && (udfMessSetting.length > 1)) {
	    	tabPage.setMessages(UIUtilities.getMessagesHolder(tabPage, udfMessSetting[0]));
			tabPage.setTextId(UIUtilities.getMessageIdHolder(tabPage, udfMessSetting[1]));
			tabPage.setText(UIUtilities.getMessage(tabPage, udfMessSetting[1], defMess, (Object[]) null));
	    } else {
	    	tabPage.setText(defMess);
	       }
	
	}

		/**
		 * Applies all configuration at once, in the order tab 1, 2, then 3, so each insert index
		 * sees the tabs already placed. Any exception that escapes is logged, which also covers a
		 * non-Boolean hide setting failing its cast.
		 */
		protected void configurationLoaded() {
		try {
			formName1 = (String) configurationItems.get("UDF-1 Tab Form");
			if (formName1 != null) {
				try {
					if ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1)) == null) {
						tabcontrolForm.add(tabpageUserForm1, 1);
					}
					embeddedFormUserDefined1.setFormName(formName1);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationLoaded()");
				}
			} else {
				tabcontrolForm.remove(tabpageUserForm1);
			}
			
			udfMessage1 = (String[]) configurationItems.get("UDF-1 Tab Text");
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
			
			formName2 = (String) configurationItems.get("UDF-2 Tab Form");
			if (formName2 != null) {
				try {
					if ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2)) == null) {
						if ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1)) == null) {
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
			
			udfMessage2 = (String[]) configurationItems.get("UDF-2 Tab Text");
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
                  
            formName3 = (String) configurationItems.get("UDF-3 Tab Form");
			if (formName3 != null) {
				try {
					if ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm3)) == null) {
						if (((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1)) == null) && ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2)) == null)) {
							tabcontrolForm.add(tabpageUserForm3, 1);
						} else if (((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1)) != null) && ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2)) != null)) {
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
		  
			udfMessage3 = (String[]) configurationItems.get("UDF-3 Tab Text");
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
			
			// Stored even when null. shutdown then treats null as not hidden through
			// Boolean.TRUE.equals.
			userHideParameterTab = (Boolean) configurationItems.get(CFG_FORMTASK_HIDE_PARAMETERS);
			if ((userHideParameterTab != null) && (userHideParameterTab.booleanValue())) {
				tabcontrolForm.remove(tabpageParameters);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageParameters) == null) {
					tabcontrolForm.add(tabpageParameters);
				}
			}
		} catch (Exception e) {
			EventLog.logException(e, this, "configurationLoaded()");
		}
	}

	/**
	 * Publishes the default hide-parameters setting (initially true) and the application name as
	 * configuration items.
	 */
	protected void initConfig() {
      
		setConfigurationItem(CFG_FORMTASK_HIDE_PARAMETERS, userHideParameterTab);   
		setConfigurationItem("ApplicationName","Customer_Application"); 
	}
	
	@Override
	public String getActivityDescription() {
		return FORMTASKEDITOR_CPG_ACTIVITY_DESCRIPTION;
	}

	/**
	 * The activity declares no events of its own.
	 */
	@Override
	protected String[] getActivityEvents() {
		return null;
	}
	
	/**
	 * Declares the single FormTask input under FORMTASK_OBJECT.
	 */
	public ItemDescriptor[] inputDescriptors() {
		return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(FormTaskEditor23.class, 
   				FORMTASK_OBJECT, 
   				FormTask.class, 
   				new Object[] {"shortDescription", FORMTASK_IN_TARGET})};
   	}

	/**
	 * Reacts only to the FORMTASK_OBJECT key with a FormTask value. Any other value, null
	 * included, leaves the current object loaded.
	 */
	protected void inputItemSet(String key, Object value) {
		if (key.equals(FORMTASK_OBJECT)) {
			if (value instanceof FormTask) {
				// Detaches from the previous FormTask first, so its save or refresh notifications
				// stop reloading this editor.
				if (getObject() != null) {
					getObject().removeKeyedStatusListener(this);
				}
				setObject((FormTask) getInputItem(FORMTASK_OBJECT));
				FormTask formTask = (FormTask) getInputItem(FORMTASK_OBJECT);
				setObject(formTask);
				// Loads the new object into every control and listens to it.
				this.refreshObject(formTask);
			}

		}
	}
 
	/**
	 * A null FormTask only disables the editor. Otherwise selectedTaskItem is cleared so the grid
	 * is rebuilt with no selection. populateBasicConfiguration must run before
	 * populateFormTaskConfiguration, because it refreshes messagePack and the message-ID lists
	 * that the item path reads.
	 */
	private void refresh(FormTask formTask) {
    	if (formTask != null) {	                               
			setEnabled(true);
			selectedTaskItem = null;
			populateProperties(formTask);
			populateBasicConfiguration(formTask);
			populateImageConfiguration(formTask);
			populateFormTaskConfiguration(formTask);
			ActivityUtility.controlTabControlSequence(tabcontrolForm);
	     } else {
			setEnabled(false);
		}
	}
	
	/**
	 * Removing the listener before refreshing and adding it after keeps exactly one registration.
	 * For example, repeated objectSaved calls on the same FormTask each remove and re-add it once.
	 */
	protected void refreshObject(FormTask formTask) {
		// Always make sure we are not listening when selecting rows.
		enableChangeEvents = false;
		
		// unregister listener
		if (formTask != null) {
			formTask.removeKeyedStatusListener(this);
		}
					
		refresh(formTask);

		// set enableChangeEvents to true so we are listening to user changes
		enableChangeEvents = true;
		
		if (formTask != null) {
			formTask.addKeyedStatusListener(this);
		}
	}
	

	/**
	 * Runs initializeFormTaskItemConfiguration, then fills the item editors from taskItem with
	 * change events off, or resets them to empty choices and placeholders when nothing is
	 * selected.
	 */
	private void populateFormTaskConfiguration(FormTask formTask) {
 	     //initialize
		initializeFormTaskItemConfiguration();
		enableChangeEvents = false;

		// taskItem is assigned only when a row is selected (in initializeFormTaskItemConfiguration
		// and the rowSelected branch) and by doAddForm. With no selection it is cleared in
		// initializeFormTaskItemConfiguration.
		if(taskItem != null)
		{
			//get the properties of the TaskItem
			getTaskItemProperties();
			//set the properties of the TaskItem
			comboBoxShortDescriptionMessageID.setSelectedItem(shortDescMsgId_Item);
			//check the value of the msgID
			if((shortDescMsgId_Item != null)&&(this.messagePack.getValue(shortDescMsgId_Item) != null))
			{
		  	labelShortDescriptMsg.setText("[" + messagePack.getValue(shortDescMsgId_Item) + "]");
	      labelShortDescriptMsg.setToolTipText(messagePack.getValue(shortDescMsgId_Item));
			}
			else
			{
		    labelShortDescriptMsg.setText("[]");
     		labelShortDescriptMsg.setToolTipText("");
			}
			//for toolTipMsgID
			comboBoxTooltipMessageID.setSelectedItem(tooltipMsgId_Item);
			//check the value of the msgID
			if((tooltipMsgId_Item != null)&&(this.messagePack.getValue(tooltipMsgId_Item) != null))
			{
		  	labelTooltipMsg.setText("[" + messagePack.getValue(tooltipMsgId_Item) + "]");
	      labelTooltipMsg.setToolTipText(messagePack.getValue(tooltipMsgId_Item));
			}
			else
			{
		    labelTooltipMsg.setText("[]");
     	  labelTooltipMsg.setToolTipText("");
		  };
		    //check the value of the standard image
 		 	smartEditStandardImage.setValue(standardImage_Item);//the standard image
      if (standardImage_Item != null) {
 	      labelStandardImageIcon.setImage(standardImage_Item.getImage());
    	  } else {
      		labelStandardImageIcon.setImage(standardIcon);
      	  };
      //check the value of the touch screen image
      smartEditTouchScreenImage.setValue(touchScreenImage_Item);
      if (touchScreenImage_Item!= null) {
 	      labelTouchScreenImageIcon.setImage(touchScreenImage_Item.getImage());
      } else {
      		labelTouchScreenImageIcon.setImage(touchScreenIcon);
  	  	};
		  //check the value of the Form Name
      editFormName.setText(formNameStr);		 	
 		}
		else
		{
		  // Index 0 is the "" entry inserted by initializeBasicConfiguration, standing for no
		  // message id.
		  comboBoxShortDescriptionMessageID.setSelectedIndex(0);
      labelShortDescriptMsg.setText("[]");
		  labelShortDescriptMsg.setToolTipText("");
		 	comboBoxTooltipMessageID.setSelectedIndex(0);
      labelTooltipMsg.setText("[]");
	  	labelTooltipMsg.setToolTipText("");
	  	smartEditStandardImage.setValue(null);
      labelStandardImageIcon.setImage(standardIcon);
      smartEditTouchScreenImage.setValue(null);
	    labelTouchScreenImageIcon.setImage(touchScreenIcon);
	    editFormName.setText("");
		};

		enableChangeEvents = true;
		
	}//end of populateFormTaskConfiguration
	
    /**
     * Copies the selected item's fields into the *_Item cache. The message IDs are read only when
     * a pack exists and are otherwise set to null, which keeps the label code from calling
     * getValue on a null pack.
     */
    private void getTaskItemProperties()
	{
    if(messagePack != null)
    {
      shortDescMsgId_Item = taskItem.getShortDescriptionMsgId();
      tooltipMsgId_Item = taskItem.getToolTipMsgId();
    }
    else
    {
      shortDescMsgId_Item = null;
      tooltipMsgId_Item = null;
    };
    
    standardImage_Item = taskItem.getSmallImage();//the standard image
    touchScreenImage_Item = taskItem.getLargeImage();
    formNameStr = taskItem.getFormName();
    	
	}//end of getTaskItemProperties
	
	
	/**
	 * Finds the item in the FormTask's current list by identity (==), not equals. It returns null
	 * when nothing is selected or when the grid object is no longer in the FormTask's list.
	 */
	private TaskItem getSelectedTaskItem(TaskItem selectedTaskItem)
    {
      	TaskItem currentTaskItem = null;
      	if(selectedTaskItem == null)
      	{
        	return null;
      	};
        taskItems = this.formTask.getTaskItems();
      	for(TaskItem currentTaskItem_item: taskItems)
      	{
        	if(currentTaskItem_item == selectedTaskItem)
        	{
          	currentTaskItem = currentTaskItem_item;
          	break; 
        	}
      	}
      	return currentTaskItem;
    }//end getSelectedTaskItem
	
	/**
	 * Mirrors the FormTask's small and large images into the basic tab, with placeholders for
	 * missing ones.
	 */
	private void populateImageConfiguration(FormTask formTask) {
	  standardImage = formTask.getSmallImage();
	  touchScreenImage = formTask.getLargeImage();
      // Always make sure we are not listening when selecting rows.
      enableChangeEvents = false;
     
      // set the standardImage
      if (standardImage != null) {
		  smartEditStandardImage_Image.setValue(standardImage);
		  labelStandardImageIcon_Image.setImage(standardImage.getImage());
      } else {
		  smartEditStandardImage_Image.setValue(null);
		  labelStandardImageIcon_Image.setImage(standardIcon);
	  }
      // set the touchScreenImage
      if (touchScreenImage != null) {
		  smartEditTouchScreenImage_Image.setValue(touchScreenImage);
      	  labelTouchScreenImageIcon_Image.setImage(touchScreenImage.getImage());
      } else {
		  smartEditTouchScreenImage_Image.setValue(null);
		  labelTouchScreenImageIcon_Image.setImage(touchScreenIcon);
	  }
       
      enableChangeEvents = true;
	} //end of populateImageConfiguration
		
	/**
	 * Refreshes the cached pack, message IDs and privilege from the FormTask, rebuilds the combos,
	 * then selects the IDs and shows their resolved text. Without a pack everything is reset to
	 * the empty choice.
	 */
	private void populateBasicConfiguration(FormTask formTask) {
		messagePack = formTask.getMessagePack();
		tooltipMsgId = formTask.getToolTipMsgId();
		shortDescMsgId = formTask.getShortDescriptionMsgId();
		runTaskPrivilege = formTask.getTaskPermittedPrivilege();
		//initialize
		initializeBasicConfiguration();
		// set up
		enableChangeEvents = false;
		if(messagePack != null)
		{
		   smartEditMessagePack.setValue(messagePack);
		   comboBoxShortDescriptMessageID_Basic.setSelectedItem(shortDescMsgId);
		   comboBoxTooltipMessageID_Basic.setSelectedItem(tooltipMsgId);
		   // The label shows "[text]" only when the id exists and resolves in the pack; otherwise
		   // it shows "[]" with an empty tooltip.
		   if(tooltipMsgId != null)
		   {
		      if(messagePack.getValue(tooltipMsgId) != null)
		      {
		         labelTooltipMsg_Basic.setText("[" + messagePack.getValue(tooltipMsgId) + "]");
	        	 labelTooltipMsg_Basic.setToolTipText(messagePack.getValue(tooltipMsgId));
		         
		      }
		      else
		      { 
	         	labelTooltipMsg_Basic.setText("[]");
	        	labelTooltipMsg_Basic.setToolTipText("");
	      	}
		   }//end of if
		   else
		   {
		      labelTooltipMsg_Basic.setText("[]");
	          labelTooltipMsg_Basic.setToolTipText("");
		   }
		   if(shortDescMsgId != null)
		   {
		      if(messagePack.getValue(shortDescMsgId) != null)
		      {
		         labelShortDescriptMsg_Basic.setText("[" + messagePack.getValue(shortDescMsgId) + "]");
		         labelShortDescriptMsg_Basic.setToolTipText(messagePack.getValue(shortDescMsgId));
		         
		      }
		      else
		      {
		         labelShortDescriptMsg_Basic.setText("[]");
	             labelShortDescriptMsg_Basic.setToolTipText("");
		      }
		   }//end of if
		   else
		   {
	         labelShortDescriptMsg_Basic.setText("[]");
	         labelShortDescriptMsg_Basic.setToolTipText("");
		   }
		}
	        else
	        {
	        	smartEditMessagePack.setValue(null);
	          	comboBoxShortDescriptMessageID_Basic.setSelectedIndex(0);
	          	comboBoxTooltipMessageID_Basic.setSelectedIndex(0);
	          	labelTooltipMsg_Basic.setText("[]");
	          	labelTooltipMsg_Basic.setToolTipText("");
	          	labelShortDescriptMsg_Basic.setText("[]");
	          	labelShortDescriptMsg_Basic.setToolTipText("");
	        }//end of if-else
	
		// The privilege does not depend on the pack, so it is set on both branches.
		smartEditRunTaskPrivilege.setValue(runTaskPrivilege);
		enableChangeEvents = true;
		
	} //end of populateBasicConfiguration
	
	/**
	 * Fills the property grid, the category list, the parameter editor and the three embedded
	 * forms. Change events are re-enabled before the embedded forms are touched.
	 */
	private void populateProperties(FormTask formTask) {
		// Always make sure we are not listening when selecting rows.
	    enableChangeEvents = false;
		// set the editName
		editName.setText(formTask.getName());
		// set the editShortDescription
		editShortDescription.setText(formTask.getShortDescription());
		// set the editToolTip
		editToolTip.setText(formTask.getToolTip());
		// set the editHelpDocument
		editHelpDocument.setText(formTask.getHelpDocument());
		// set the checkBoxHideNavigator
		checkBoxHideNavigator.setValue(formTask.isHideNavigator());
		// The text mirrors the value.
		if(formTask.isHideNavigator()){
			checkBoxHideNavigator.setText("true");
		} else {
			checkBoxHideNavigator.setText("false");
		}
		// set the checkBoxHideTaskPanel
		checkBoxHideTaskPanel.setValue(formTask.isHideTaskPanel());
		if(formTask.isHideTaskPanel()){
			checkBoxHideTaskPanel.setText("true");
		} else {
			checkBoxHideTaskPanel.setText("false");
		}
		// set the Category
		DsList dsList = this.getFunctions().getList("Category");
		if(dsList != null){
			comboBoxCategory.setItems(dsList.getItems().toArray());
		}
		comboBoxCategory.setText(formTask.getCategory());
	    enableChangeEvents = true;
		// The parameter editor gets the FormTask only while its tab is present.
		if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(),tabpageParameters) != null) {
			parameterEditor.setInputItem("Parent Object", formTask);
		}
        // Each form load is guarded on its own, so a failure for one tab is logged without
        // stopping the others. The name may be null when that tab is not configured.
        try{
          embeddedFormUserDefined1.setDsForm(this.getFunctions().getForm(this.formName1));
        }catch (Exception e) {
          	EventLog.logException(e, this, "populateProperties()");
        }
        try{
          embeddedFormUserDefined2.setDsForm(this.getFunctions().getForm(this.formName2));
        }catch (Exception e) {
          	EventLog.logException(e, this, "populateProperties()");
        }
        try{
          embeddedFormUserDefined3.setDsForm(this.getFunctions().getForm(this.formName3));
        }catch (Exception e) {
          	EventLog.logException(e, this, "populateProperties()");
        };  
		// Each embedded form receives the FormTask as its "object" property and is re-initialised
		// to pick it up.
		embeddedFormUserDefined1.setFormProperty("object", formTask);// send the "formTask" to the user defined form
		embeddedFormUserDefined1.reInitForm();
		embeddedFormUserDefined2.setFormProperty("object", formTask);// send the "formTask" to the user defined form
		embeddedFormUserDefined2.reInitForm();
		embeddedFormUserDefined3.setFormProperty("object", formTask);// send the "formTask" to the user defined form
		embeddedFormUserDefined3.reInitForm();
		editName.focus();
	} //end of populateProperties 
	
	/**
	 * The set list receives the same FormTask so its entries relate to the object under edit.
	 */
	private void setObject(FormTask formTask) {
		this.formTask = formTask;
		setList1.setObject(formTask);
	}

	/**
	 * The activity produces no outputs.
	 */
	@Override
	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	/**
	 * Clears the parameter editor only when the parameters tab was not configured as hidden (null
	 * counts as shown), then stops listening to the FormTask.
	 */
	protected void shutdown() {
		FormTask formTask = getObject();
		if (formTask != null) {
			if (!Boolean.TRUE.equals(userHideParameterTab)) {
				parameterEditor.setObject(null);
			}
			// stop listening on the server
			formTask.removeKeyedStatusListener(this);
		}
	}

	/**
	 * Installs the set list's in-use callback. When the parent container is a Form whose "object"
	 * property holds a FormTask, that FormTask is submitted as the FORMTASK_OBJECT input.
	 */
	protected void startup() { 
		setList1.setCallback(new SetListInUseReferenceCallbackForTask());
		CContainer cc = this.getParent();

		if (((Object) cc instanceof Form)){
			Object formTask = ((Form)(Object)cc).getProperty("object");

			if (formTask instanceof FormTask){
				setInputItem(FORMTASK_OBJECT, formTask);
			}
		}
	}

	protected void updateAfterExecute() {
		
	}

	/**
	 * Configuration items are described from this class through ActivityUtility.
	 */
	@Override
	public ItemDescriptor[] configurationDescriptors() {
		return ActivityUtility.getItemDescriptors(this.getClass());
	}

	/**
     * ccomponentEventFired
     */
	public Object ccomponentEventFired(CComponentEvent cce) {
		// Dispatches on the event name and source. Every branch writes straight into formTask or
		// taskItem, so nothing is applied while enableChangeEvents is false. A suppressed event
		// returns the response object; a disabled editClick source and the normal path return
		// null.
		Response rspnsObj = this.getFunctions().createResponseObject(null);
		if (!enableChangeEvents) return rspnsObj;

		//this event is used to update the status of selectedSmartEditor		
		if((selectedSmartEditor != null)&&(cce.getSource() != selectedSmartEditor)
			&&(((CControl)cce.getSource()).getFocused()
				|| (cce.getSource() instanceof DsGrid)
				|| ((cce.getSource() instanceof SmartEdit)
					&& ((SmartEdit)cce.getSource()).getEditorSupportClass().endsWith("ObjectLabelPropertyEditor"))))
		{
			selectedSmartEditor.setBackColor(null);
			selectedSmartEditor = null;
		};	

		/*=============================================================================*/
		if(cce.getEvent().equals("rowSelected")&&cce.getSource().equals(dsGridEditorItemConfiguration))
		{
			//get the selected TaskItem 
		    selectedTaskItem = (TaskItem)dsGridEditorItemConfiguration.getSelectedRowObject();
		    //populate the Properties of FormTask
		    populateFormTaskConfiguration(formTask);
		    //set the reference to the selected TaskItem 		
		    taskItem = getSelectedTaskItem(selectedTaskItem);
		}
		/*=============================================================================*/
		//<2> for click 
		else if(cce.getEvent().equals("click"))
		{
		   	// The item is removed from the FormTask and its grid row deleted. Whatever row the
		   	// grid selects next becomes selectedTaskItem and is loaded, and the button is then
		   	// switched off because the populate path may have enabled it again.
		   	if(cce.getSource().equals(buttonDeleteForm)&&(selectedTaskItem != null))
		   	{
		   	
		     formTask.removeTaskItem(selectedTaskItem);
		     dsGridEditorItemConfiguration.deleteGridRow(dsGridEditorItemConfiguration.getSelectedRow());
		     selectedTaskItem = (TaskItem)dsGridEditorItemConfiguration.getSelectedRowObject();
		     populateFormTaskConfiguration(formTask);
		     buttonDeleteForm.setEnabled(false);
		    }
		}
		/*=============================================================================*/
		//<3> for text or item selected
		else if(cce.getEvent().equals("selectedIndexChanged"))
		{   
	        // FormTask-level tooltip id. The choice may be "", which is written through and
	        // resolves to "[]" unless the pack has a value for "".
	        if (cce.getSource().equals(comboBoxTooltipMessageID_Basic))//Tool Tip
		    {
		      tooltipMsgId = (String) comboBoxTooltipMessageID_Basic.getSelectedItem();
		      doChangeTooltipMessageID(tooltipMsgId);
	          if ((messagePack != null) && (messagePack.getValue(tooltipMsgId) != null)) {
	              labelTooltipMsg_Basic.setText("[" + messagePack.getValue(tooltipMsgId) + "]");
	              labelTooltipMsg_Basic.setToolTipText(messagePack.getValue(tooltipMsgId));
		        } else {
	              labelTooltipMsg_Basic.setText("[]");
	              labelTooltipMsg_Basic.setToolTipText("");
		        }
		  	} else if (cce.getSource().equals(comboBoxShortDescriptMessageID_Basic)) {
		        shortDescMsgId = (String) comboBoxShortDescriptMessageID_Basic.getSelectedItem();
			  	doChangeShortDescriptMessageID(shortDescMsgId);
		  		if ((messagePack != null) && (messagePack.getValue(shortDescMsgId) != null)) {
			  		labelShortDescriptMsg_Basic.setText("[" + messagePack.getValue(shortDescMsgId) + "]");
			  		labelShortDescriptMsg_Basic.setToolTipText(messagePack.getValue(shortDescMsgId));
		  		} else
		  		{
			  		labelShortDescriptMsg_Basic.setText("[]");
			  		labelShortDescriptMsg_Basic.setToolTipText("");
		  		}			
			} else if (cce.getSource().equals(comboBoxShortDescriptionMessageID)) {
		  		doChangeTaskItemShortDescriptMessageID();
			} else if (cce.getSource().equals(comboBoxTooltipMessageID)) {
				doChangeTaskItemTooltipMessageID();
			} else if(cce.getSource().equals(comboBoxCategory)){
				String category = comboBoxCategory.getText();
				formTask.setCategory(category);
			}
		}
		else if(cce.getEvent().equals("editClick")){
			// A disabled SmartEdit ignores clicks. The cast assumes editClick comes only from
			// SmartEdits.
			if(!((SmartEdit)cce.getSource()).getEnabled())
			{
				return null;
			}
			
			// The two boolean editors toggle their FormTask flag at once and mirror the value in
			// their text.
			if(cce.getSource().equals(checkBoxHideNavigator) || cce.getSource().equals(checkBoxHideTaskPanel))
			{
				if(cce.getSource().equals(checkBoxHideNavigator))
				{
					boolean hideNavigator = (Boolean)checkBoxHideNavigator.getValue();
					if(hideNavigator){
						checkBoxHideNavigator.setText("true");
					}
					else {
						checkBoxHideNavigator.setText("false");
					}
					formTask.setHideNavigator(hideNavigator);						
				}
				else if(cce.getSource().equals(checkBoxHideTaskPanel))
				{
					boolean hideTaskPanel = (Boolean)checkBoxHideTaskPanel.getValue();
					if(hideTaskPanel){
						checkBoxHideTaskPanel.setText("true");
					}
					else {
						checkBoxHideTaskPanel.setText("false");
					}
					formTask.setHideTaskPanel(hideTaskPanel);						
				}
			}
			else{
				// Any other SmartEdit becomes the highlighted target. doDoubleClick then writes
				// matching set-list items into it.
				selectedSmartEditor = (SmartEdit) cce.getSource();
	     		selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
			    selectedSmartEditor.focus();
			}

		}
		/*=============================================================================*/
		//<5> for value changed
		else if (cce.getEvent().equals("valueChanged")) {
			// A new message pack goes through doChangeMessagePack. The nested branches below write
			// one image or the privilege to the FormTask or the selected item and refresh the
			// matching preview.
			if (cce.getSource().equals(smartEditMessagePack)) {
				doChangeMessagePack();
			} else {
				if (cce.getSource().equals(smartEditStandardImage_Image)) {
	                standardImage = (DsImage) smartEditStandardImage_Image.getValue();
	                doChangeStandardImage(standardImage);
	                
                if (standardImage != null) {
	                 labelStandardImageIcon_Image.setImage(standardImage.getImage());
                } else {
	                 labelStandardImageIcon_Image.setImage(standardIcon);
                }
		  	} else {
			if (cce.getSource().equals(smartEditTouchScreenImage_Image)) {
				touchScreenImage = (DsImage) smartEditTouchScreenImage_Image.getValue();
				doChangeTouchScreenImage(touchScreenImage);
				if (touchScreenImage != null) {
					labelTouchScreenImageIcon_Image.setImage(touchScreenImage.getImage());
 				} else {
		          	 labelTouchScreenImageIcon_Image.setImage(touchScreenIcon);
				 }
			} else {
				if (cce.getSource().equals(smartEditStandardImage)) {
					standardImage_Item = (DsImage) smartEditStandardImage.getValue();
					doChangeTaskItemStandardImage(standardImage_Item);
					 if (standardImage_Item != null) {
						              labelStandardImageIcon.setImage(standardImage_Item.getImage());
						 } else {
						              labelStandardImageIcon.setImage(standardIcon);
						 }
				} else {
				 if (cce.getSource().equals(smartEditTouchScreenImage)) {
	          		 touchScreenImage_Item = (DsImage) smartEditTouchScreenImage.getValue();
             		 doChangeTaskItemScreenImage(touchScreenImage_Item);
             		 	if (touchScreenImage_Item != null) {
	                          labelTouchScreenImageIcon.setImage(touchScreenImage_Item.getImage());
                        } else {
	                          labelTouchScreenImageIcon.setImage(touchScreenIcon);
					 	}
	           } else {
	                if (cce.getSource().equals(smartEditRunTaskPrivilege)) {
		           if (smartEditRunTaskPrivilege.getValue() instanceof AccessPrivilege) {
			             runTaskPrivilege = (AccessPrivilege) smartEditRunTaskPrivilege.getValue();
			             doChangeRunTaskPrivilege(runTaskPrivilege);
		             } else {
			             doChangeRunTaskPrivilege(null);
		              }
	                } 
		       }
			  }
			}
			}
		}
			// The set list is refreshed after every valueChanged, whichever control fired it.
			UIUtilities.refreshSetList(setList1);
		} else if (cce.getEvent().equals("textChanged")&&cce.getSource().equals(comboBoxCategory)) {
			String category = comboBoxCategory.getText();
			formTask.setCategory(category);
		} else if (cce.getEvent().equals("textChanged")) {
		   	if (cce.getSource().equals(editHelpDocument)) {
		    	String helpDocument = editHelpDocument.getText();
		    	formTask.setHelpDocument(helpDocument);
		    } else {
		        if (cce.getSource().equals(editName)) {
				   String name = editName.getText();
			       formTask.setName(name);
			    } else {
			        if (cce.getSource().equals(editShortDescription)) {
			    		String shortDescription = editShortDescription.getText();
			    		formTask.setShortDescription(shortDescription);
			    	} else {
		    	       if (cce.getSource().equals(editToolTip)) {
		              		String toolTip = editToolTip.getText();
		              		formTask.setToolTip(toolTip);
			    		}
		            }
		      }
		}
	  }
		return null;
	}//end of ccomponentEventFired

	/**
	 * Writes only when the value differs. A null current image is always replaced. For example,
	 * current A and new A makes no call, while current A and new null sets null, since
	 * A.equals(null) is false.
	 */
	private void doChangeTaskItemStandardImage(DsImage standardImage_Item2)
	{
		if(taskItem.getSmallImage() == null)
		{
		  taskItem.setSmallImage(standardImage_Item2);
		}//end if
		else
		{
			if(!(taskItem.getSmallImage().equals(standardImage_Item2)))
			{
		  	taskItem.setSmallImage(standardImage_Item2);
			}//end if 
		}//end else
	}//end doChangeTaskItemStandardImage	
		
	/**
	 * Same pattern as the standard image, for the item's large image.
	 */
	private void doChangeTaskItemScreenImage(DsImage touchScreenImage_Item2)
	{
		if(taskItem.getLargeImage() == null)
		{
		  taskItem.setLargeImage(touchScreenImage_Item2);
		}//end if
		else
		{
			if(!(taskItem.getLargeImage().equals(touchScreenImage_Item2)))
			{
		  		taskItem.setLargeImage(touchScreenImage_Item2);
			}//end if 
		}//end else
	}//end doChangeTaskItemScreenImage	

	/**
	 * Same pattern for the FormTask's large image.
	 */
	private void doChangeTouchScreenImage(DsImage touchScreenImage2) {
		if(formTask.getLargeImage() == null){
			formTask.setLargeImage(touchScreenImage2);
		}else{
			if(!(formTask.getLargeImage().equals(touchScreenImage2))){
				formTask.setLargeImage(touchScreenImage2);
			}
		}
	}

	/**
	 * Same pattern for the FormTask's small image.
	 */
	private void doChangeStandardImage(DsImage standardImage2) {
		if(formTask.getSmallImage() == null){
			formTask.setSmallImage(standardImage2);
		}else{
			if(!(formTask.getSmallImage().equals(standardImage2))){
				formTask.setSmallImage(standardImage2);
			}
		}
	}

	/**
	 * Same pattern for the FormTask's permitted privilege. A null argument clears it when one was
	 * set.
	 */
	private void doChangeRunTaskPrivilege(AccessPrivilege runTaskPrivilege2) {

		if(formTask.getTaskPermittedPrivilege() == null){
			formTask.setTaskPermittedPrivilege(runTaskPrivilege2);
		}else{
			if(!(formTask.getTaskPermittedPrivilege().equals(runTaskPrivilege2))){
				formTask.setTaskPermittedPrivilege(runTaskPrivilege2);
			}
		}
	}

	/**
	 * Compares packs by reference. Only a different object clears the FormTask's message IDs and
	 * those of every task item, since those IDs belong to the old pack, and then rebuilds both
	 * panels. Reselecting the same pack does nothing.
	 */
	private void doChangeMessagePack() {
		DsMessages messagePack = null;
		if(smartEditMessagePack.getValue() != null){
			messagePack = (DsMessages)smartEditMessagePack.getValue();
		}
		if(formTask.getMessagePack() != messagePack){
			formTask.setMessagePack(messagePack);
			doChangeTooltipMessageID(null);
			doChangeShortDescriptMessageID(null);
			doChangeTaskItemMessage();
			//refresh the Message field of basicConfiguration and formTaskConfiguration
			populateBasicConfiguration(formTask);
			populateFormTaskConfiguration(formTask);
		}
	}//end

	/**
	 * Clears both message IDs on every item in the FormTask, including items the grid hides for
	 * having a blank form name.
	 */
	private void doChangeTaskItemMessage() {
		for(TaskItem task: (Vector<TaskItem>) this.formTask.getTaskItems()){
          task.setShortDescriptionMsgId(null);
          task.setToolTipMsgId(null);
    	}
	}

	/**
	 * Writes the chosen id, possibly "", into the selected item, then shows its resolved text or
	 * "[]".
	 */
	private void doChangeTaskItemTooltipMessageID() {
		String toolTipMsgId = (String) comboBoxTooltipMessageID.getSelectedItem();
		taskItem.setToolTipMsgId(toolTipMsgId);
		if((messagePack != null)&&(messagePack.getValue(toolTipMsgId) != null))
		{
	  	labelTooltipMsg.setText("[" + messagePack.getValue(toolTipMsgId) + "]");
      labelTooltipMsg.setToolTipText(messagePack.getValue(toolTipMsgId));
		}
		else
		{
	    labelTooltipMsg.setText("[]");
     	labelTooltipMsg.setToolTipText("");
	}
	}//end 

	/**
	 * Same as the tooltip handler, for the item's short-description id.
	 */
	private void doChangeTaskItemShortDescriptMessageID() {
		String shortDescrptMsgId = (String)comboBoxShortDescriptionMessageID.getSelectedItem();
		//change the shortDescriptMessageID of the selected TaskItem
		taskItem.setShortDescriptionMsgId(shortDescrptMsgId);
		if((messagePack != null)&&(messagePack.getValue(shortDescrptMsgId) != null))
		{
		  	labelShortDescriptMsg.setText("[" + messagePack.getValue(shortDescrptMsgId) + "]");
	      labelShortDescriptMsg.setToolTipText(messagePack.getValue(shortDescrptMsgId));
		}
		else
		{
	    	labelShortDescriptMsg.setText("[]");
     		labelShortDescriptMsg.setToolTipText("");
		}
	}

	/**
	 * Writes only when the id differs. A null current id is always replaced, and a null argument,
	 * as passed by doChangeMessagePack, clears a set one.
	 */
	private void doChangeShortDescriptMessageID(String shortDescMsgId) {
		if(formTask.getShortDescriptionMsgId() == null){
			formTask.setShortDescriptionMsgId(shortDescMsgId);
		}else{
			if(!(formTask.getShortDescriptionMsgId().equals(shortDescMsgId))){
				formTask.setShortDescriptionMsgId(shortDescMsgId);
			}
		}
	}

	/**
	 * Same pattern as doChangeShortDescriptMessageID, for the FormTask's tooltip id.
	 */
	private void doChangeTooltipMessageID(String toolTipMsgId) {
		if(formTask.getToolTipMsgId() == null){
			formTask.setToolTipMsgId(toolTipMsgId);
		}else{
			if(!(formTask.getToolTipMsgId().equals(toolTipMsgId))){
				formTask.setToolTipMsgId(toolTipMsgId);
			}
		}
	}

	/**
	 * A null name adds nothing. A new name creates an item in the FormTask and a grid row; in both
	 * cases the row with that form name is then selected.
	 */
	private TaskItem doAddForm(String FormName) {
		if(FormName != null){
			if(!isTaskItemAlreadyContained(FormName)){
				taskItem = formTask.createNewFormTaskItem(FormName);
				dsGridEditorItemConfiguration.addItem(taskItem);				
			}
			selectTaskItem(FormName);
			selectedTaskItem = taskItem;
			return taskItem;
		}
		return null;
	}
	
	/**
	 * Matching is exact and case-sensitive on the form name; the first match ends the scan.
	 */
	private boolean isTaskItemAlreadyContained(String FormName){
		taskItems = formTask.getTaskItems();
		boolean isTaskItemAlreadyContained = false; 
		for(TaskItem taskItem: taskItems){
			if(FormName.equals(taskItem.getFormName())){
				isTaskItemAlreadyContained = true;
				break;
			}
		}
		return isTaskItemAlreadyContained;
	}

	/**
	 * Scans column 0, the form-name column, for the given name. An empty grid returns without
	 * selecting. With rows but no match, selectionRow stays -1 and is passed on as is; a match
	 * also selects cell 1 of that row.
	 */
	private void selectTaskItem(String FormName) {
		int selectionRow = -1;
		int rowCount = dsGridEditorItemConfiguration.getNumberOfRows();
		if (rowCount > 0) {
			for (int row = 0; row < rowCount; row++) {
				if (FormName != null && FormName.equals(dsGridEditorItemConfiguration.getCellText(row, 0))) {
					selectionRow = row;
					break;
				}
			}
		} else {
			return;
		}
		dsGridEditorItemConfiguration.setSelectedRow(selectionRow);
		dsGridEditorItemConfiguration.setSelectedCell(selectionRow, 1);
	}

	/**
	 * Routes a set-list object by type: a message pack or privilege goes into its own editor and
	 * becomes the highlighted one. Any other object is used only if the highlighted editor's name
	 * ends in "Image" and the object is a DsImage. With no editor highlighted, a DeAnzaForm adds a
	 * task item; in every other case it is ignored.
	 */
	private void doDoubleClick(Object netItem) {
		if(netItem == null)
		{
			return;
		}
		else if(netItem instanceof DsMessages)
		{
			//update the smart edit smartEditMessagePack
			smartEditMessagePack.setValue(netItem);
			if(selectedSmartEditor != null)
			{
			  selectedSmartEditor.setBackColor(null);
			}
			selectedSmartEditor = smartEditMessagePack;
			
		}//end else if
		
		else if(netItem instanceof AccessPrivilege){
			//update the smart edit accessPrivilege
			smartEditRunTaskPrivilege.setValue(netItem);
			if(selectedSmartEditor != null)
			{
			  selectedSmartEditor.setBackColor(null);
			}
			selectedSmartEditor = smartEditRunTaskPrivilege;
		}
		//DsImage
		else 
		{
		  if (this.selectedSmartEditor != null) {
				if((this.selectedSmartEditor.getName().endsWith("Image"))
					 && (netItem instanceof DsImage))
		  		{
	     		  this.selectedSmartEditor.setValue(netItem);
			  	}
		  }else {
		   		if(netItem instanceof DeAnzaForm)
		   		{
		     		this.doAddForm(netItem.toString());

		   		}
		  	};
		};//end of DsMessages-DsImage
		
		// Whichever editor is highlighted after routing gets the highlight colour again and the
		// focus.
		if(this.selectedSmartEditor != null)
		{
		   this.selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
       this.selectedSmartEditor.focus();
		}//end of if
		
		UIUtilities.refreshSetList(this.setList1);
	
	};//end of doDoubleclick
	
	/**
	 * 
	 * @param dtde DropTargetDropEvent
	 */
	protected void drop(DropTargetDropEvent dtde) 
	{
		try 
		{
			dtde.acceptDrop(dtde.getDropAction());
			// The transferable is turned into a server object; a failure here ends in the catch
			// below.
			Object data = TransferableAdapter.toObject(this.getServer(), dtde.getTransferable());
			if (selectedSmartEditor != null) {
				selectedSmartEditor.setBackColor(null);
			}
			if(data instanceof DsMessages)
			{
			   	//get the component name
		     	if(((DropTarget)dtde.getSource()).getComponent().getName().equals("smartEditMessagePack"))
			 	{
			   		smartEditMessagePack.setValue(data);
               		this.selectedSmartEditor = smartEditMessagePack;
               		this.selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
               		this.selectedSmartEditor.focus();
		         }//end name
			}//end of if DsMessage
			else if(data instanceof AccessPrivilege)
			{
				//get the component name
		    	if(((DropTarget)dtde.getSource()).getComponent().getName().equals("smartEditRunTaskPrivilege"))
			 	{
			   		smartEditRunTaskPrivilege.setValue(data);
               		this.selectedSmartEditor = smartEditRunTaskPrivilege;
               		this.selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
               		this.selectedSmartEditor.focus();
		        }//end name
			}//end of AccessPrivilege
			else
			{
			   if(data instanceof DsImage)
		       {
		     		// The target is identified by the DropTarget component's name, so these
		     		// strings must match the names set in initialize.
		     		String componentName = ((DropTarget)dtde.getSource()).getComponent().getName();
		    		if(componentName.equals("smartEditStandardImage_Image"))
		     		{
		       			smartEditStandardImage_Image.setValue(data);
		       			this.selectedSmartEditor = smartEditStandardImage_Image;
		     		}
		      		else if(componentName.equals("smartEditTouchScreenImage_Image"))
		     		{
		       			smartEditTouchScreenImage_Image.setValue(data);
		       			this.selectedSmartEditor = smartEditTouchScreenImage_Image;
            		}
		            else if(componentName.equals("smartEditStandardImage"))
		         	{
	      		  		if(smartEditStandardImage.getEnabled())
	      		  		{
			       			smartEditStandardImage.setValue(data);
				   			this.selectedSmartEditor =  smartEditStandardImage;
				  		}
		     		}//end standardImage
		      		else if(componentName.equals("smartEditTouchScreenImage"))
		   	  		{
			     		if(smartEditTouchScreenImage.getEnabled())
			     		{
					 		smartEditTouchScreenImage.setValue(data);
			 				this.selectedSmartEditor = smartEditTouchScreenImage;
			      		}
		      		}//end if
		      	
		      		if(this.selectedSmartEditor != null)
		      		{
				  		this.selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
                  		this.selectedSmartEditor.focus();
			      	
		      		}//end if of if
		      	
			}//end of if
			else
			{
		  			if(data instanceof DeAnzaForm)
		    		{
						this.doAddForm(data.toString());
					}
		  		}//end else
		  	}//end of else
			// The drop is reported complete even when the data matched no branch.
			dtde.dropComplete(true);
			}//end of try
		catch (Exception e) 
		{
			// Any failure is reported through EventLog.dispatchException and the drop is marked
			// unsuccessful.
			EventLog.dispatchException(e, this, "drop(...)");
			dtde.dropComplete(false);
		}//end of catch 
		// Refreshes the set list whether the drop succeeded or failed.
		UIUtilities.refreshSetList(setList1);
	}//end of drop
	
	// for the implementation of the KeyedStatusListener 
	public void objectDeleted(KeyedStatusEvent arg0) {
		
	}//end of objectDeleted
	/**
	 * Reloads every control from the refreshed FormTask, with change events off during the reload.
	 */
	public void objectRefreshed(KeyedStatusEvent event) {
		this.refreshObject((FormTask)event.getSource());
		
	}
	/**
	 * A save reloads the editor the same way, so server-side values replace what the controls
	 * showed.
	 */
	public void objectSaved(KeyedStatusEvent event) {
		this.refreshObject((FormTask)event.getSource());
		
	}
}
