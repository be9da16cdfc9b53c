/*
 * Builds and drives an editor for one EditorTask. It covers the task's own properties, its
 * message-pack message IDs, its images and run privilege, and a grid of task items, each with
 * message IDs, images, three privileges and a filter choice. initialize creates every control and
 * routes its events to ccomponentEventFired. A new input, a save or a refresh goes through
 * refreshObject, which repopulates every section with enableChangeEvents off so that values set by
 * code are not written back. After that, user edits arrive as events and go straight into
 * editorTask or the current taskItem, while a set list on the right supplies objects to drop or
 * double-click into a highlighted smart edit.
 */
package com.talvaria.af.editortaskeditor;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.buildtime.FoundationGUIHelper;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.DsImage;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.EditorTask;
import com.allevia.compatibility.client.NamedFilter;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.FlatRadioButton;
import com.allevia.compatibility.ui.GroupBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScrollPane;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.smartedit.SmartEdit;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.ui.control.ISetListEventListener;
import com.talvaria.af.ui.control.SetListEvent;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import javax.swing.JPanel;
import com.allevia.compatibility.client.Response;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.allevia.compatibility.client.DsList;
import com.talvaria.activity.ItemDescriptor;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Form;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.af.task.SetListInUseReferenceCallbackForTask;
import com.allevia.client.event.KeyedStatusEvent;
import java.util.Iterator;

/**
 * Listens to keyed status events so that a save or refresh of the edited task repaints the screen
 * through refreshObject. It also listens to component events so that every control's change, click
 * and selection reaches the single handler ccomponentEventFired.
 */
public final class EditorTaskEditor23 extends ActivityControl implements
		KeyedStatusListener, CComponentEventListener, IEditorTaskEditorMessages, IBaseProperties {
	/**
	 * The base name to prefix exceptions.
	 */
	 private static final String BASE_NAME = "editorTaskEditor"; //$NON-NLS-1$
	
	// Static Strings
    static public String EDITORTASK_OBJECT = "EditorTask Object"; //$NON-NLS-1$
    /**
     * Holds the same text that inputDescriptors passes as the description of its only input. That
     * method repeats the literal rather than reading this constant, so changing one leaves the
     * other as it was.
     */
    public static final String EDITORTASK_IN_TARGET = "The EditorTask Object to edit";
    /**
     * Matches the literal returned by getActivityDescription. That method returns its own copy of
     * the text, not this constant, so the two must be edited together to stay the same.
     */
    public static final String EDITORTASKEDITOR_CPG_ACTIVITY_DESCRIPTION =
		"This Activity is an editor for FTPC EditorTask Objects";
    
  //configuration modes
	public static final String CFG_EDITORTASK_HIDE_PARAMETERS = "Hide Parameter Tab";
	/**
	 * Describes the configuration item keyed by CFG_EDITORTASK_HIDE_PARAMETERS. Its text is "Hide
	 * Parameter Tab", the same key that initialize, configurationItemSet and configurationLoaded
	 * spell out as a literal.
	 */
	public static final String EDITORTASKEDITOR_CPG_ACTIVITY_HIDE_PARAM =
		"Hide the Parameter Tab in the EditorTask Editor.";
	
    //Panel header string
    public static final String BASIC_CONFIGURATION = "Basic Configuration";
    public static final String IMAGE_CONFIGURATION = "Image Configuration";
    /**
     * Same wording as the title given to groupBoxEditorTaskConfiguration in initialize. There the
     * title is a literal, and the localized text comes from the message ID
     * EDITORTASK_ITEM_CONFIGURATION.
     */
    public static final String OBJECT_TASK_EDITOR_ITEM_CONFIGURATION = "Object Task Editor Item Configuration";
	
	//DsGrid Keys
    private static final String EDITORTASK_24IMAGEICON = "EDITORTASK_24IMAGEICON";
    /**
     * Together with the key above, these match the tooltip message IDs used as literals for the
     * standard and touch-screen icon labels in both configuration sections.
     */
    private static final String EDITORTASK_46IMAGEICON = "EDITORTASK_46IMAGEICON";
    
    
    //Form Add Class Strings
    public static final String FORM_ADD_CLASS_NAME = "Add Class With Supprt Editor";
    /**
     * Title strings for choosing a class. The add-class button instead seeds its new grid cell
     * with its own literal hint.
     */
    public static final String FORM_SELECT_CLASS_NAME = "Select A Class Name";
    
    // Hint text shown in the class name field
    private static final String FEEDBACK_STRING = "<Enter Fully Qualified Class Name>";
    
    // Layout sizes
    private static final int LABEL_WIDTH_ITEM = 200;
    /**
     * Width for the property labels. initialize sizes those labels with the literal 100 instead of
     * this constant, as it does for most of the sizes here.
     */
    private static final int LABEL_WIDTH_PRO = 100;
    private static final int EDIT_WIDTH = 300;
    private static final int EDIT_HEIGHT = 26;
    /**
     * Pixel offset of the divider between the scrolling upper area (property panel plus item grid
     * and details) and the lower tab control, applied in initialize.
     */
    private static final int DIVIDER_POSITION_TB = 630;
    /**
     * Pixel offset of the divider between the left editing area and the set list on the right.
     * With the resize weight of 0.75 set beside it, the left side takes three quarters of any
     * added width.
     */
    private static final int DIVIDER_POSITION_LR = 775;
    /**
     * Height reserved for the item grid. initialize gives the grid's panels literal heights of 150
     * instead.
     */
    private static final int DSGRID_HEIGHT = 120;
    private static final int CONTROL_WIDTH_PRO = 170;
    private static final int LABEL_WIDTH_ICON = 60;
    /**
     * Heights fit the two icon previews: the standard icon label is 30 high and the touch-screen
     * icon label 55, matching the larger recommended image.
     */
    private static final int LABEL_HEIGHT_ICON_STARNDAR = 30;
    private static final int LABEL_HEIGHT_ICON_TOUCH_SCREEN = 55;
    
    //Editor Editor Task ties to an EditorTask
    EditorTask editorTask = null;
    
    /**
     * Obtain the base name to prefix exception codes.
     * 
     * @return The base name for exceptions.
     */
    @Override
    public String getBaseName() {
        return EditorTaskEditor23.BASE_NAME;
    }
    
    /**
     * Gate for ccomponentEventFired, which returns at once while this is false. Every populate
     * method clears it before calling setValue or setText on controls and sets it again
     * afterwards, so values loaded from the task are not treated as user edits and pushed back. It
     * starts false, so events raised while initialize builds the controls are ignored.
     */
    private boolean enableChangeEvents = false;
    
    /**
     * Placeholder shown in the standard icon labels whenever the task or item has no small image.
     * It is loaded from a resource beside this class when the instance is created.
     */
    private ImageIcon standardIcon = new ImageIcon(
			EditorTaskEditor23.class
					.getResource("images/24_px_box.png"));
	/**
	 * Placeholder for the touch-screen icon labels, used the same way whenever no large image is
	 * set on the task or the selected item.
	 */
	private ImageIcon touchScreenIcon = new ImageIcon(
			EditorTaskEditor23.class
					.getResource("images/46_px_box.png"));
    
	/**
	 * Outermost panel, added straight to this control. It holds the left/right split, and
	 * everything else hangs below it.
	 */
	private Panel panelMain = null;
	
	private Panel panelRight = null;
	
	private Panel panelLeft = null;
	/**
	 * Splits the left editing area from the set list in panelRight. Its right side is attached
	 * only near the end of initialize, after the tab control is built.
	 */
	private SplitPane splitPaneLeftRight = null;
	
	 // ui components
    private Panel panelEditorTaskConfiguration = null;
    
    /**
     * Holds the item grid's panel beside the vertical column of add, enter and delete buttons,
     * docked at the top of the group box.
     */
    private Panel panelEditorTaskConfigurationDsGrid = null;
    private Panel panelBasicConfiguration = null;
    private Panel panelBasic = null;
    private GroupBox groupBoxEditorTaskConfiguration = null;
 
    /**
     * Lets the fixed-size panelTop, 720 by 760, scroll inside the upper half of the top/bottom
     * split.
     */
    private ScrollPane scrollPaneTop = null;
	
	private Panel panelTop = null;
	private Panel panelBottom = null;
	
	/**
	 * Divides panelLeft into the scrolling configuration area on top and the tab control in
	 * panelBottom.
	 */
	private SplitPane splitPaneTopBottom = null;
	
	/**
	 * Starts a new grid row whose class cell is a combo of editable class names.
	 */
	private FlatButton buttonAddClass = null;
	/**
	 * Starts a new grid row whose class cell is a free-text edit for a fully qualified class name.
	 */
	private FlatButton buttonEnterClass = null;
	/**
	 * Removes the selected task item from the task and deletes the selected grid row. It is
	 * enabled by row selection or a new row, and disabled again after a delete.
	 */
	private FlatButton buttonDeleteClass = null;
	/**
	 * Label in the property panel for the message-pack field. The pack chosen there feeds every
	 * message-ID combo on the screen.
	 */
	private FlatLabel labelMessagePack = null;
	private FlatLabel labelTooltipMessageID_Basic = null;
	private FlatLabel labelTooltipMsg_Basic = null;
	private FlatLabel labelShortDescriptMessageID_Basic = null;
	private FlatLabel labelShortDescriptMsg_Basic = null;
	/**
	 * Label for the run privilege editor, which writes the task's task-permitted privilege.
	 */
	private FlatLabel labelRunTaskPrivilege = null;
	private FlatLabel labelStandardImage_Image = null;
	private FlatLabel labelTouchScreenImage_Image = null;
	/**
	 * The fields without _Basic or _Image belong to the per-item detail panel, and those with the
	 * suffix belong to the task-level Basic Configuration tab.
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
	private FlatLabel labelClassName = null;
	private FlatLabel labelBlank_ClassName = null;
	private FlatLabel labelCreatePrivilege = null;
	private FlatLabel labelBlank_CreatePrivilege = null;
	private FlatLabel labelUpdatePrivilege = null;
	private FlatLabel labelDeletePrivilege = null;
	private FlatLabel labelBlank_DeletePrivilege = null;
	/**
	 * Preview labels for the selected item's images. They show the item image or fall back to
	 * standardIcon or touchScreenIcon.
	 */
	private FlatLabel labelStandardImageIcon = null;
	private FlatLabel labelTouchScreenImageIcon = null;
	
	/**
	 * Holds the task's DsMessages. A valueChanged on it runs doChangeMessagePack, which resets
	 * every message ID on the task and its items.
	 */
	private SmartEdit smartEditMessagePack = null;
	/**
	 * Message-ID combos for the task itself. Their items come from allTooltipMessageId and
	 * allShortDescriptMessageId, whose first entry is always the blank string.
	 */
	private ComboBox comboBoxTooltipMessageID_Basic = null;
	private ComboBox comboBoxShortDescriptMessageID_Basic = null;
	/**
	 * Object editor for the task's run privilege. It accepts AccessPrivilege drops and
	 * double-clicks while it is the highlighted smart edit.
	 */
	private SmartEdit smartEditRunTaskPrivilege = null;
	private SmartEdit smartEditStandardImage_Image = null;
	private SmartEdit smartEditTouchScreenImage_Image = null;
	/**
	 * Per-item message-ID combo. It reuses the list built for the task-level combos, so it offers
	 * the same IDs from the same pack.
	 */
	private ComboBox comboBoxShortDescriptionMessageID = null;
	private SmartEdit smartEditStandardImage = null;
	private SmartEdit smartEditTouchScreenImage = null;
	/**
	 * Grid whose rows are TaskItem objects. Column 0 is the class name, 1 the short description
	 * and 2 the tooltip, in the order of EDITORTASK_ITEM_COLUMNS.
	 */
	private DsGrid dsGridEditorItemConfiguration = null;
	private ComboBox comboBoxTooltipMessageID = null;
	
	/**
	 * Read-only display of the selected item's class name. It is filled by
	 * populateEditorTaskConfiguration and cleared by doAddClass when a class cannot be loaded.
	 */
	private Edit editClassName = null;
	private SmartEdit smartEditCreatePrivilege = null;
	private SmartEdit smartEditUpdatePrivilege = null;
	private SmartEdit smartEditDeletePrivilege = null;
	/**
	 * Category chooser for an item filtered by category. It is enabled only while that radio
	 * button is chosen, and its typed text goes to taskItem.setFilterCategory.
	 */
	private ComboBox comboBoxFilterByCategory = null;
	/**
	 * NamedFilter editor for an item filtered by a named filter. It is enabled only while the
	 * Filter By Filter radio is chosen, and drops and double-clicks are ignored while it is
	 * disabled.
	 */
	private SmartEdit smartEditFilterByFilter = null;
	/**
	 * Integer editor for the item's row limit. Its editTextChanged events write to taskItem, and
	 * it is the one smart edit that editClick never highlights.
	 */
	private SmartEdit smartEditMaxRows = null;
	/**
	 * The two radio buttons are not tied together by a group. The click handler and
	 * initializeEditorTaskItemConfiguration set both checked states by hand so that only one
	 * appears chosen.
	 */
	private FlatRadioButton radioButtonFilterByCategory = null;
	private FlatRadioButton radioButtonFilterByFilter = null;
	
	/**
	 * Tab control in the lower half. Page 0 is always Basic Configuration, up to three
	 * user-defined form pages follow from index 1, and the parameter page, when shown, is appended
	 * at the end.
	 */
	private TabControl tabcontrolForm = null;
	private TabPage tabpageEditorTaskProp = null;
	private Panel panelProperty = null;
	private TabPage tabpageParameters = null;
	/**
	 * Edits the task's parameters inside tabpageParameters. It only gets the task while that page
	 * is in the tab control, and shutdown detaches it.
	 */
	private ParameterEditor23 parameterEditor = null;
	
	private FlatLabel labelCategory = null;
	private FlatLabel labelConfirmOnDelete = null;
	private FlatLabel labelHelpDocument = null;
	private FlatLabel labelHideNavigator = null;
	private FlatLabel labelHideTaskPanel = null;
	private FlatLabel labelName = null;
	private FlatLabel labelShortDescription = null;
	private FlatLabel labelTooltip = null;
	/**
	 * Category chooser for the task itself. Its items are reloaded from the "Category" list on
	 * each populate, and both selectedIndexChanged and textChanged write the text to editorTask.
	 */
	private ComboBox comboBoxCategory = null;
	private SmartEdit smartEditConfirmOnDelete = null;
	private Edit editHelpDocument = null;
	private SmartEdit smartEditHideNavigator = null;
	private SmartEdit smartEditHideTaskPanel = null;
	private Edit editName = null;
	private Edit editShortDescription = null;
	private Edit editToolTip = null;
	/**
	 * Bordered panel that holds the grid and fills the space left of panelButton.
	 */
	private Panel dsGridPanel = null;
	/**
	 * Ten-pixel spacer between the grid area and the item detail panel inside the group box.
	 */
	private Panel panelFill = null;
	private FlatLabel labelBlank_UpdatePrivilege = null;
	/**
	 * Optional pages for up to three user-defined forms. Whether each one is in the tab control
	 * follows formName1 to formName3.
	 */
	private TabPage tabpageUserForm1 = null;
	private TabPage tabpageUserForm2 = null;
	private TabPage tabpageUserForm3 = null;
	private EmbeddedForm embeddedFormUserDefined1 = null;
	private EmbeddedForm embeddedFormUserDefined2 = null;
	private EmbeddedForm embeddedFormUserDefined3 = null;
	
	/**
	 * Set list of messages, images, privileges and filters tied to the edited task. Its
	 * double-click events feed doDoubleClick, and its entries can be dragged onto the smart edits
	 * that have drop targets.
	 */
	private SetList23 setList1 = null;
	
	private FlatLabel labelBlank_Filter = null;
	// Need scroll pane to hold FTPC property editor, when component too large
	// to display control on screen.
	private ScrollPane scrollPaneBasicConfig = null;
	/**
	 * Docked panel under panelProperty that holds the item configuration group box.
	 */
	private Panel panelEditorTaskConfig = null;
	/**
	 * Grid of three rows and one column holding the add, enter and delete buttons, docked beside
	 * the item grid.
	 */
	private Panel panelButton = null;
	
	//Embedded Form Name
	private String formName1 = null;
	/**
	 * Form names for the three user-defined tabs, read from the "UDF-n Tab Form" configuration
	 * items. A null name keeps that tab out of the tab control.
	 */
	private String formName2 = null;
	private String formName3 = null;
	//User Define Properties String
	private String[] udfMessage1 = null;
	/**
	 * Tab text settings for the user-defined tabs, read from "UDF-n Tab Text".
	 * setUpMessageForTabPage treats element 0 as the message holder name and element 1 as the
	 * message ID, and needs at least two elements to use them.
	 */
	private String[] udfMessage2 = null;
	private String[] udfMessage3 = null;
	 //add this flag for hide parameter tab in editor task editor.
	 private Boolean userHideParameterTab = true;
	 
	 /**
	  * Message IDs of the current pack, each with a blank entry inserted at index 0. Built in
	  * initializeBasicConfiguration and reused by the per-item combos, so they stay from the last
	  * pack loaded.
	  */
	 private List allTooltipMessageId = null;
	 private List allShortDescriptMessageId = null;
	 /**
	  * Cached copy of editorTask.getTaskItems(). It is reassigned on each lookup, so it always
	  * reflects the last read rather than a separate list.
	  */
	 private Vector<TaskItem> taskItems = null;

	 /**
	  * The task's current message pack. It is the source of every message-ID list and of the
	  * bracketed message previews, and getTaskItemProperties leaves the item IDs null when it is
	  * null.
	  */
	 private DsMessages messagePack = null;
	 private String shortDescMsgId = null;
	 private String tooltipMsgId = null;
	 /**
	  * Task-level values read by populateBasicConfiguration and populateImageConfiguration, then
	  * overwritten by the matching valueChanged and selectedIndexChanged handlers.
	  */
	 private AccessPrivilege runTaskPrivilege = null;
	 private DsImage standardImage = null;
	 private DsImage touchScreenImage = null;
	 /**
	  * Class name of the selected item, copied by getTaskItemProperties and shown in
	  * editClassName.
	  */
	 private String classNameStr = null;
	 /**
	  * The item every per-item doChange method writes to. It is set from the grid selection
	  * through getSelectedTaskItem, or to the new item made by doAddClass, and cleared on refresh
	  * and delete.
	  */
	 private TaskItem taskItem = null;
	 /**
	  * The TaskItem bound to the selected grid row. While it is null the item section stays in
	  * grid mode and the detail controls are disabled.
	  */
	 private TaskItem selectedTaskItem = null;
	 /**
	  * Per-item values copied from taskItem by getTaskItemProperties.
	  * populateEditorTaskConfiguration reads them back to fill the detail controls.
	  */
	 private String shortDescMsgId_Item = null;
	 private String tooltipMsgId_Item = null;
	 private DsImage standardImage_Item = null;
	 private DsImage touchScreenImage_Item = null;
	 private AccessPrivilege createPrivilege = null;
	 private AccessPrivilege updatePrivilege = null;
	 private AccessPrivilege deletePrivilege = null;
	 private NamedFilter filterByFilter = null;
	 private String filterByCategory = null;
	 /**
	  * Row limit copied from the item. It is written to smartEditMaxRows only when a filter
	  * category is set.
	  */
	 private int maxRows = 0;
	 /**
	  * The smart edit highlighted with SMART_EDIT_SELECT_COLOR. Double-clicked images and
	  * privileges go into it, and most events from another control clear it.
	  */
	 private SmartEdit selectedSmartEditor = null;
   
	    /**
	     * Each row holds the heading, the heading message ID, the TaskItem property bound to the
	     * column, and the control type. The class column has a null control type, and the add and
	     * enter buttons put a combo or an edit into that cell row by row. The cellChanged handler
	     * reads columns 1 and 2 by index, so their order matters.
	     */
	    static final String[][] EDITORTASK_ITEM_COLUMNS = {
	        {"Class Name", "EDITORTASK_ITEM_COLUMN_CLASSNAME", "className", null},
	        {"Short Description", "EDITORTASK_ITEM_COLUMN_SHORTDESCRIPTION", "shortDescription", "Edit"},
	        {"Tool Tip", "EDITORTASK_ITEM_COLUMN_TOOLTIP", "toolTip", "Edit"}
	     };
	    
	    /**
	     * Evaluated once when the class loads. classToString turns these classes into the names
	     * offered by the add-class combo.
	     */
	    static final Vector<Class> ACTIVE_TOP_LEVEL_CLASSES = 
	        FoundationGUIHelper.getEditableClasses();
	    
	    //Show all the properties of Object Task 
	    static final Class<?>[] SETLIST_CFG_TYPES = {
	    	DsMessages.class,  //TooltipMessageID
	    	DsImage.class,  //imageFile
	    	AccessPrivilege.class,  //RunTask, Create, Update, and delete Privilege
	    	NamedFilter.class //FilterByFilter.  Category is not a Class.
	    };
	    
	    /**
	     * initialize must run first because it creates every control that later code touches.
	     * setDefaultValues only records the defaults in configurationItems. The dock setting then
	     * applies to this control itself.
	     */
	    public EditorTaskEditor23()
	    {	
	        initialize();
	        setDefaultValues();
	        this.setDock(5);
	    }
	    
	    /**
	     * Instance field initializers run before the constructor body, so these images are ready
	     * when initialize gives them to the three buttons.
	     */
	    private ImageHolder ADD_CLASS_IMAGE_HOLDER = 
	        UIUtilities.getImage(EditorTaskEditor23.class, "images/btnAddClass.gif");
	    private ImageHolder ENTER_CLASS_IMAGE_HOLDER = 
	        UIUtilities.getImage(EditorTaskEditor23.class, "images/btnNewClass.gif");
	    private ImageHolder DELETE_CLASS_IMAGE_HOLDER = 
	        UIUtilities.getImage(EditorTaskEditor23.class, "images/btnDelete.gif");


    /**
     * Builds the whole control tree in a single try. An exception stops construction at that point
     * and is only logged, which leaves every control after it null.
     */
    private void initialize() {
        try {
            // Layout: panelMain holds the left/right split. The left side holds a top/bottom split
            // with the scrolling panelTop (property grid plus item group box) above and
            // panelBottom (tab control) below, and the right side holds the set list.
            this.panelMain = new Panel();
            this.panelMain.setLocation(new Point(0, 0));
            this.panelMain.setBorderStyle(1);
            this.panelMain.setPreferredSize(new Dimension(900, 900));
            this.panelMain.setDock(5);
            this.panelMain.setName("panelMain");
            this.panelMain.setTabIndex(1);
            this.panelMain.setActivityName("panelMain");

            this.add(panelMain);
            this.splitPaneLeftRight = new SplitPane();
            this.splitPaneLeftRight.setName("splitPaneLeftRight");
            this.splitPaneLeftRight.setActivityName("splitPaneLeftRight");
            this.splitPaneLeftRight.setTabIndex(3);
            this.splitPaneLeftRight.setTabStop(false);
            this.splitPaneLeftRight.setOrientation(1);
            this.splitPaneLeftRight.setLocation(new Point(1, 25));
            this.splitPaneLeftRight.setDock(5);
            this.splitPaneLeftRight.setDividerLocation(DIVIDER_POSITION_LR);
            this.splitPaneLeftRight.setDividerSize(7);
            this.splitPaneLeftRight.setOneTouchExpandable(true);
            this.splitPaneLeftRight.setResizeWeight(0.75D);
            panelMain.add(splitPaneLeftRight);
            this.panelLeft = new Panel();
            this.panelLeft.setName("panelLeft");
            this.panelLeft.setActivityName("panelLeft");
            this.panelLeft.setTabIndex(4);

            this.panelLeft.setTabStop(false);
            this.panelLeft.setDock(5);
            this.panelLeft.setBorderStyle(0);
            splitPaneLeftRight.setLeftComponent(panelLeft);
            this.splitPaneTopBottom = new SplitPane();
            this.splitPaneTopBottom.setName("splitPaneTopBottom");
            this.splitPaneTopBottom.setActivityName("splitPaneTopBottom");
            this.splitPaneTopBottom.setLocation(new Point(1, 1));
            this.splitPaneTopBottom.setOrientation(0);
            this.splitPaneTopBottom.setEnabled(true);
            this.splitPaneTopBottom.setDock(5);
            this.splitPaneTopBottom.setOneTouchExpandable(true);
            this.splitPaneTopBottom.setDividerLocation(DIVIDER_POSITION_TB);
            this.splitPaneTopBottom.setTabIndex(2);

            panelLeft.add(splitPaneTopBottom);
            this.scrollPaneTop = new ScrollPane();
            this.scrollPaneTop.setName("scrollPaneTop");
            this.scrollPaneTop.setActivityName("scrollPaneTop");
            this.scrollPaneTop.setDock(5);
            this.scrollPaneTop.setBorderStyle(0);
            splitPaneTopBottom.setTopComponent(scrollPaneTop);
            this.panelTop = new Panel();
            this.panelTop.setLocation(new Point(0, 0));
            this.panelTop.setHgap(5);
            this.panelTop.setBorderStyle(0);
            this.panelTop.setPreferredSize(new Dimension(720, 760));
            this.panelTop.setVgap(5);
            this.panelTop.setTabIndex(0);
            this.panelTop.setLayoutStyle(0);
            this.panelTop.setFont(DEFAULT_FONT);
            this.panelTop.setDock(5);
            this.panelTop.setName("panelTop");
            this.panelTop.setActivityName("panelTop");
            scrollPaneTop.add(panelTop);
            this.panelProperty = new Panel();
            this.panelProperty.setLocation(new Point(0, 10));
            this.panelProperty.setHgap(5);
            this.panelProperty.setBorderStyle(0);
            this.panelProperty.setPreferredSize(new Dimension(951, 110));
            this.panelProperty.setVgap(5);
            this.panelProperty.setTabIndex(0);
            // Six columns by three rows fits nine label/control pairs, three per row: Name,
            // HelpDocument and ConfirmOnDelete; Category, HideNavigator and HideTaskPanel;
            // ShortDescription, ToolTip and MessagePack. Adding a field means changing the row
            // count, or it will not line up.
            this.panelProperty.setGridLayoutColumns(6);
            this.panelProperty.setLayoutStyle(2);
            this.panelProperty.setGridLayoutRows(3);
            this.panelProperty.setFont(DEFAULT_FONT);
            this.panelProperty.setFlowAlignment(1);
            this.panelProperty.setDock(1);
            this.panelProperty.setName("panelProperty");
            this.panelProperty.setActivityName("panelProperty");
            panelTop.add(panelProperty);
            this.labelName = new FlatLabel();
            this.labelName.setPreferredSize(new Dimension(100, 26));
            this.labelName.setTextAlign(20);
            // Each label gets both a message holder and a message ID, so its text comes from
            // CPG_Messages. The setText value is the fallback shown when no message is found.
            this.labelName.setMessages(UIUtilities.getMessagesHolder(this.labelName, "CPG_Messages"));
            this.labelName.setTextId(UIUtilities.getMessageIdHolder(this.labelName, "EDITORTASK_NAME"));
            this.labelName.setText("Name");
            this.labelName.setFont(DEFAULT_FONT);
            this.labelName.setTabStop(false);
            this.labelName.setName("labelName");
            this.labelName.setActivityName("labelName");
            this.labelName.setTabIndex(74);
            this.labelName.setTabStop(false);
            panelProperty.add(this.labelName);
            this.editName = new Edit();
            this.editName.setPreferredSize(new Dimension(170, 26));
            this.editName.setTabIndex(75);
            this.editName.setTabStop(true);
            this.editName.setName("editName");
            this.editName.setActivityName("editName");
            this.editName.setMessages(UIUtilities.getMessagesHolder(this.editName, "CPG_Messages"));
            this.editName.setToolTipId(UIUtilities.getMessageIdHolder(this.editName, "EDITORTASK_TT_NAME"));
            this.editName.setFont(DEFAULT_FONT);
            this.editName.setToolTipText("Editor Task Name or ID.");
            // Registering this editor means every textChanged on the name box reaches
            // ccomponentEventFired, which writes it straight into editorTask.setName.
            this.editName.addCComponentEventListener(this);
            panelProperty.add(this.editName);
            this.labelHelpDocument = new FlatLabel();
            this.labelHelpDocument.setPreferredSize(new Dimension(100, 26));
            this.labelHelpDocument.setTextAlign(20);
            this.labelHelpDocument.setMessages(UIUtilities.getMessagesHolder(this.labelHelpDocument, "CPG_Messages"));
            this.labelHelpDocument.setTextId(UIUtilities.getMessageIdHolder(this.labelHelpDocument, "EDITORTASK_HELP_DOCUMENT"));
            this.labelHelpDocument.setText("HelpDocument");
            this.labelHelpDocument.setFont(DEFAULT_FONT);
            this.labelHelpDocument.setTabIndex(80);
            this.labelHelpDocument.setTabStop(false);
            this.labelHelpDocument.setName("labelHelpDocument");
            this.labelHelpDocument.setActivityName("labelHelpDocument");
            panelProperty.add(this.labelHelpDocument);
            this.editHelpDocument = new Edit();
            this.editHelpDocument.setPreferredSize(new Dimension(170, 26));
            this.editHelpDocument.setName("editHelpDocument");
            this.editHelpDocument.setActivityName("editHelpDocument");
            this.editHelpDocument.setMessages(UIUtilities.getMessagesHolder(this.editHelpDocument, "CPG_Messages"));
            this.editHelpDocument.setToolTipId(UIUtilities.getMessageIdHolder(this.editHelpDocument, "EDITORTASK_TT_HELPDOCUMENT"));
            this.editHelpDocument.setFont(DEFAULT_FONT);
            this.editHelpDocument.setTabIndex(81);
            this.editHelpDocument.setTabStop(true);
            this.editHelpDocument.addCComponentEventListener(this);
            panelProperty.add(this.editHelpDocument);
            this.labelConfirmOnDelete = new FlatLabel();
            this.labelConfirmOnDelete.setPreferredSize(new Dimension(100, 26));
            this.labelConfirmOnDelete.setTextAlign(20);
            this.labelConfirmOnDelete.setMessages(UIUtilities.getMessagesHolder(this.labelConfirmOnDelete, "CPG_Messages"));
            this.labelConfirmOnDelete.setTextId(UIUtilities.getMessageIdHolder(this.labelConfirmOnDelete, "EDITORTASK_CONFIRM_ON_DELETE"));
            this.labelConfirmOnDelete.setText("ConfirmOnDelete");
            this.labelConfirmOnDelete.setFont(DEFAULT_FONT);
            this.labelConfirmOnDelete.setTabStop(false);
            this.labelConfirmOnDelete.setName("labelConfirmOnDelete");
            this.labelConfirmOnDelete.setActivityName("labelConfirmOnDelete");
            this.labelConfirmOnDelete.setTabIndex(78);
            panelProperty.add(this.labelConfirmOnDelete);
            this.smartEditConfirmOnDelete = new SmartEdit();
            this.smartEditConfirmOnDelete.setName("smartEditConfirmOnDelete");
            this.smartEditConfirmOnDelete.setActivityName("smartEditConfirmOnDelete");
            this.smartEditConfirmOnDelete.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditConfirmOnDelete, "EDITORTASK_TT_CONFIRM_ON_DELETE"));
            this.smartEditConfirmOnDelete.setTabIndex(79);
            this.smartEditConfirmOnDelete.setTabStop(true);
            this.smartEditConfirmOnDelete.setFont(DEFAULT_FONT);
            this.smartEditConfirmOnDelete.setMessages(UIUtilities.getMessagesHolder(this.smartEditConfirmOnDelete, "CPG_Messages"));
            this.smartEditConfirmOnDelete.setEditorBorderStyle(0);
            // With the boolean property editor, the value is a Boolean. The valueChanged handler
            // unboxes it without a null check before calling editorTask.setConfirmOnDelete.
            this.smartEditConfirmOnDelete.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
            this.smartEditConfirmOnDelete.setLabelVisible(false);
            this.smartEditConfirmOnDelete.addCComponentEventListener(this);
            panelProperty.add(this.smartEditConfirmOnDelete);
            this.labelCategory = new FlatLabel();
            this.labelCategory.setPreferredSize(new Dimension(100, 26));
            this.labelCategory.setTextAlign(20);
            this.labelCategory.setMessages(UIUtilities.getMessagesHolder(this.labelCategory, "CPG_Messages"));
            this.labelCategory.setTextId(UIUtilities.getMessageIdHolder(this.labelCategory, "EDITORTASK_CATEGORY"));
            this.labelCategory.setText("Category");
            this.labelCategory.setFont(DEFAULT_FONT);
            this.labelCategory.setName("labelCategory");
            this.labelCategory.setActivityName("labelCategory");
            this.labelCategory.setTabIndex(76);
            this.labelCategory.setTabStop(false);
            panelProperty.add(this.labelCategory);
            this.comboBoxCategory = new ComboBox();
            this.comboBoxCategory.setPreferredSize(new Dimension(170, 26));
            this.comboBoxCategory.setTabIndex(77);
            this.comboBoxCategory.setTabStop(true);
            this.comboBoxCategory.setFont(DEFAULT_FONT);
            this.comboBoxCategory.setStyle(1);
            this.comboBoxCategory.setMessages(UIUtilities.getMessagesHolder(this.comboBoxCategory, "CPG_Messages"));
            this.comboBoxCategory.setToolTipId(UIUtilities.getMessageIdHolder(this.comboBoxCategory, "EDITORTASK_TT_CATEGORY"));
            this.comboBoxCategory.setName("comboBoxCategory");
            this.comboBoxCategory.setActivityName("comboBoxCategory");
            // The category combo has no items yet. populateProperties fills it from the "Category"
            // list each time a task is loaded.
            this.comboBoxCategory.addCComponentEventListener(this);
            panelProperty.add(this.comboBoxCategory);
            this.labelHideNavigator = new FlatLabel();
            this.labelHideNavigator.setPreferredSize(new Dimension(100, 26));
            this.labelHideNavigator.setTextAlign(20);
            this.labelHideNavigator.setMessages(UIUtilities.getMessagesHolder(this.labelHideNavigator, "CPG_Messages"));
            this.labelHideNavigator.setTextId(UIUtilities.getMessageIdHolder(this.labelHideNavigator, "EDITORTASK_HIDE_NAVIGATOR"));
            this.labelHideNavigator.setText("HideNavigator");
            this.labelHideNavigator.setFont(DEFAULT_FONT);
            this.labelHideNavigator.setTabIndex(82);
            this.labelHideNavigator.setTabStop(false);
            this.labelHideNavigator.setName("labelHideNavigator");
            this.labelHideNavigator.setActivityName("labelHideNavigator");
            panelProperty.add(this.labelHideNavigator);
            this.smartEditHideNavigator = new SmartEdit();
            this.smartEditHideNavigator.setName("smartEditHideNavigator");
            this.smartEditHideNavigator.setActivityName("smartEditHideNavigator");
            this.smartEditHideNavigator.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditHideNavigator, "EDITORTASK_TT_HIDE_NAVIGATOR"));
            this.smartEditHideNavigator.setMessages(UIUtilities.getMessagesHolder(this.smartEditHideNavigator, "CPG_Messages"));
            this.smartEditHideNavigator.setTabIndex(83);
            this.smartEditHideNavigator.setTabStop(true);
            this.smartEditHideNavigator.setFont(DEFAULT_FONT);
            this.smartEditHideNavigator.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
            this.smartEditHideNavigator.setLabelVisible(false);
            this.smartEditHideNavigator.setEditorBorderStyle(0);
            this.smartEditHideNavigator.addCComponentEventListener(this);
            panelProperty.add(this.smartEditHideNavigator);
            this.labelHideTaskPanel = new FlatLabel();
            this.labelHideTaskPanel.setPreferredSize(new Dimension(100, 26));
            this.labelHideTaskPanel.setTextAlign(20);
            this.labelHideTaskPanel.setMessages(UIUtilities.getMessagesHolder(this.labelHideTaskPanel, "CPG_Messages"));
            this.labelHideTaskPanel.setTextId(UIUtilities.getMessageIdHolder(this.labelHideTaskPanel, "EDITORTASK_HIDE_TASK_PANEL"));
            this.labelHideTaskPanel.setText("HideTaskPanel");
            this.labelHideTaskPanel.setFont(DEFAULT_FONT);
            this.labelHideTaskPanel.setTabIndex(84);
            this.labelHideTaskPanel.setTabStop(false);
            this.labelHideTaskPanel.setName("labelHideTaskPanel");
            this.labelHideTaskPanel.setActivityName("labelHideTaskPanel");
            panelProperty.add(this.labelHideTaskPanel);
            this.smartEditHideTaskPanel = new SmartEdit();
            this.smartEditHideTaskPanel.setName("smartEditHideTaskPanel");
            this.smartEditHideTaskPanel.setActivityName("smartEditHideTaskPanel");
            this.smartEditHideTaskPanel.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditHideTaskPanel, "EDITORTASK_TT_HIDE_TASK_PANEL"));
            this.smartEditHideTaskPanel.setTabIndex(85);
            this.smartEditHideTaskPanel.setTabStop(true);
            this.smartEditHideTaskPanel.setFont(DEFAULT_FONT);
            this.smartEditHideTaskPanel.setMessages(UIUtilities.getMessagesHolder(this.smartEditHideTaskPanel, "CPG_Messages"));
            this.smartEditHideTaskPanel.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
            this.smartEditHideTaskPanel.setLabelVisible(false);
            this.smartEditHideTaskPanel.setEditorBorderStyle(0);
            this.smartEditHideTaskPanel.addCComponentEventListener(this);
            panelProperty.add(this.smartEditHideTaskPanel);
            this.labelShortDescription = new FlatLabel();
            this.labelShortDescription.setPreferredSize(new Dimension(100, 26));
            this.labelShortDescription.setTextAlign(20);
            this.labelShortDescription.setMessages(UIUtilities.getMessagesHolder(this.labelShortDescription, "CPG_Messages"));
            this.labelShortDescription.setTextId(UIUtilities.getMessageIdHolder(this.labelShortDescription, "EDITORTASK_SHORT_DESCRIPTION"));
            this.labelShortDescription.setText("ShortDescription");
            this.labelShortDescription.setFont(DEFAULT_FONT);
            this.labelShortDescription.setTabIndex(86);
            this.labelShortDescription.setTabStop(false);
            this.labelShortDescription.setName("labelShortDescription");
            this.labelShortDescription.setActivityName("labelShortDescription");
            panelProperty.add(this.labelShortDescription);
            this.editShortDescription = new Edit();
            this.editShortDescription.setPreferredSize(new Dimension(170, 26));
            this.editShortDescription.setName("editShortDescription");
            this.editShortDescription.setActivityName("editShortDescription");
            this.editShortDescription.setMessages(UIUtilities.getMessagesHolder(this.editShortDescription, "CPG_Messages"));
            this.editShortDescription.setToolTipId(UIUtilities.getMessageIdHolder(this.editShortDescription, "EDITORTASK_TT_SHORT_DESCRIPTION"));
            this.editShortDescription.setFont(DEFAULT_FONT);
            this.editShortDescription.setTabIndex(87);
            this.editShortDescription.setTabStop(true);
            this.editShortDescription.addCComponentEventListener(this);
            panelProperty.add(this.editShortDescription);
            this.labelTooltip = new FlatLabel();
            this.labelTooltip.setPreferredSize(new Dimension(100, 26));
            this.labelTooltip.setTextAlign(20);
            this.labelTooltip.setMessages(UIUtilities.getMessagesHolder(this.labelTooltip, "CPG_Messages"));
            this.labelTooltip.setTextId(UIUtilities.getMessageIdHolder(this.labelTooltip, "EDITORTASK_TOOL_TIP"));
            this.labelTooltip.setText("ToolTip");
            this.labelTooltip.setFont(DEFAULT_FONT);
            this.labelTooltip.setTabIndex(88);
            this.labelTooltip.setTabStop(false);
            this.labelTooltip.setName("labelTooltip");
            this.labelTooltip.setActivityName("labelTooltip");
            panelProperty.add(this.labelTooltip);
            this.editToolTip = new Edit();
            this.editToolTip.setPreferredSize(new Dimension(170, 26));
            this.editToolTip.setName("editToolTip");
            this.editToolTip.setActivityName("editToolTip");
            this.editToolTip.setMessages(UIUtilities.getMessagesHolder(this.editToolTip, "CPG_Messages"));
            this.editToolTip.setToolTipId(UIUtilities.getMessageIdHolder(this.editToolTip, "EDITORTASK_TT_TOOL_TIP"));
            this.editToolTip.setFont(DEFAULT_FONT);
            this.editToolTip.setTabIndex(89);
            this.editToolTip.setTabStop(true);
            this.editToolTip.addCComponentEventListener(this);
            panelProperty.add(this.editToolTip);
            this.labelMessagePack = new FlatLabel();
            this.labelMessagePack.setFont(DEFAULT_FONT);
            this.labelMessagePack.setPreferredSize(new Dimension(100, 26));
            this.labelMessagePack.setText("Message Pack");
            this.labelMessagePack.setName("labelMessagePack");
            this.labelMessagePack.setActivityName("labelMessagePack");
            this.labelMessagePack.setTextAlign(20);
            this.labelMessagePack.setTextId(UIUtilities.getMessageIdHolder(this.labelMessagePack, "EDITORTASK_MESSAGE_PACK"));
            this.labelMessagePack.setTabIndex(7);
            this.labelMessagePack.setTabStop(false);
            this.labelMessagePack.setMessages(UIUtilities.getMessagesHolder(this.labelMessagePack, "CPG_Messages"));
            panelProperty.add(this.labelMessagePack);
            this.smartEditMessagePack = new SmartEdit();
            this.smartEditMessagePack.setPreferredSize(new Dimension(170, 26));
            this.smartEditMessagePack.setFont(DEFAULT_FONT);
            this.smartEditMessagePack.setName("smartEditMessagePack");
            this.smartEditMessagePack.setActivityName("smartEditMessagePack");
            this.smartEditMessagePack.setMessages(UIUtilities.getMessagesHolder(this.smartEditMessagePack,
                    "CPG_Messages"));
            this.smartEditMessagePack.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditMessagePack,
                    "EDITORTASK_TT_MESSAGE_PACK"));
            // Editors with the object-label property editor class are the ones that editClick can
            // highlight, and that the top of ccomponentEventFired treats as a reason to clear the
            // current highlight.
            this.smartEditMessagePack.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            this.smartEditMessagePack.setLabelVisible(false);
            this.smartEditMessagePack.setTabIndex(8);
            this.smartEditMessagePack.setTabStop(true);
            this.smartEditMessagePack.addCComponentEventListener(this);
            ((JPanel) this.smartEditMessagePack.getNativeComponent()).setDropTarget(new DropTarget(
                    (JPanel) this.smartEditMessagePack.getNativeComponent(),
                    new DropTargetAdapter() {
                        // Every drop target forwards to drop, which decides what to do from the
                        // component's name. The names given with setName in this method must
                        // therefore stay the same as the strings compared there.
                        public void drop (DropTargetDropEvent event) { EditorTaskEditor23.this.drop(event); }
                    }));
            panelProperty.add(this.smartEditMessagePack);
            this.panelEditorTaskConfig = new Panel();
            this.panelEditorTaskConfig.setName("panelEditorTaskConfig");
            this.panelEditorTaskConfig.setActivityName("panelEditorTaskConfig");
            this.panelEditorTaskConfig.setDock(5);
            this.panelEditorTaskConfig.setBorderStyle(0);
            panelTop.add(panelEditorTaskConfig);
            this.groupBoxEditorTaskConfiguration = new GroupBox();
            // The literal is the fallback title, and the message ID set below supplies the
            // localized text.
            this.groupBoxEditorTaskConfiguration.setText("Object Task Editor Item Configuration");
            this.groupBoxEditorTaskConfiguration.setName("groupBoxEditorTaskConfiguration");
            this.groupBoxEditorTaskConfiguration.setActivityName("groupBoxEditorTaskConfiguration");
            this.groupBoxEditorTaskConfiguration.setFont(DEFAULT_FONT_BOLD);
            this.groupBoxEditorTaskConfiguration.setTabIndex(27);
            this.groupBoxEditorTaskConfiguration.setLocation(5, 1);
            this.groupBoxEditorTaskConfiguration.setDock(5);
            this.groupBoxEditorTaskConfiguration.setTabStop(false);
            this.groupBoxEditorTaskConfiguration.setTextId(UIUtilities.getMessageIdHolder(this.groupBoxEditorTaskConfiguration,
                    "EDITORTASK_ITEM_CONFIGURATION"));
            this.groupBoxEditorTaskConfiguration.setMessages(UIUtilities.getMessagesHolder(this.groupBoxEditorTaskConfiguration,
                    "CPG_Messages"));
            panelEditorTaskConfig.add(groupBoxEditorTaskConfiguration);
            this.panelEditorTaskConfigurationDsGrid = new Panel();
            this.panelEditorTaskConfigurationDsGrid.setName("panelEditorTaskConfigurationDsGrid");
            this.panelEditorTaskConfigurationDsGrid.setActivityName("panelEditorTaskConfigurationDsGrid");
            this.panelEditorTaskConfigurationDsGrid.setBorderStyle(0);
            this.panelEditorTaskConfigurationDsGrid.setLocation(new Point(0, 0));
            this.panelEditorTaskConfigurationDsGrid.setDock(1);
            this.panelEditorTaskConfigurationDsGrid.setPreferredSize(new Dimension(600, 150));
            this.panelEditorTaskConfigurationDsGrid.setTabIndex(28);
            this.panelEditorTaskConfigurationDsGrid.setVgap(10);
            this.panelEditorTaskConfigurationDsGrid.setHgap(10);
            this.panelEditorTaskConfigurationDsGrid.setTabStop(false);
            groupBoxEditorTaskConfiguration.add(panelEditorTaskConfigurationDsGrid);
            this.dsGridPanel = new Panel();
            this.dsGridPanel.setName("dsGridPanel");
            this.dsGridPanel.setActivityName("dsGridPanel");
            this.dsGridPanel.setBorderStyle(0);
            this.dsGridPanel.setLocation(new Point(5, 10));
            this.dsGridPanel.setPreferredSize(new Dimension(100, 150));
            this.dsGridPanel.setBorderStyle(1);
            this.dsGridPanel.setTabIndex(29);
            this.dsGridPanel.setDock(5);
            this.dsGridPanel.setTabStop(false);
            panelEditorTaskConfigurationDsGrid.add(dsGridPanel);
            this.dsGridEditorItemConfiguration = new DsGrid();
            this.dsGridEditorItemConfiguration.setMinColumnWidth(211);
            // Binding to TaskItem makes getSelectedRowObject return the TaskItem for the selected
            // row. It also lets addItem fill the class name, short description and tooltip columns
            // from the item's properties.
            this.dsGridEditorItemConfiguration.setBoundClassType(TaskItem.class.getName());
            // each row: heading, heading message id, bound property name, control type
            ColumnDefinition[] defs =
                    new ColumnDefinition[EditorTaskEditor23.EDITORTASK_ITEM_COLUMNS.length];
            // Turns each row of EDITORTASK_ITEM_COLUMNS into a column definition, with the same
            // index as the grid column.
            for (int i = 0; i < defs.length; i++) {
                String[] row = EditorTaskEditor23.EDITORTASK_ITEM_COLUMNS[i];
                defs[i] = new ColumnDefinition();
                defs[i].setHeading(row[0]);
                defs[i].setHeadingId(UIUtilities.getMessageIdHolder(this.dsGridEditorItemConfiguration,
                        row[1]));
                defs[i].setBoundObjectPropName(row[2]);
                defs[i].setControlType(row[3]);
                defs[i].setAlignment(1);
            }
            this.dsGridEditorItemConfiguration.setColumnDefinitions(defs);
            this.dsGridEditorItemConfiguration.setAllowCellSelection(true);
            this.dsGridEditorItemConfiguration.setAlternateRowColors(false);
            this.dsGridEditorItemConfiguration.setColumnAutoSort(true);
            this.dsGridEditorItemConfiguration.setVerticalLines(true);
            this.dsGridEditorItemConfiguration.setShowHorizontalLines(true);
            this.dsGridEditorItemConfiguration.setAllowColumnSizing(true);
            this.dsGridEditorItemConfiguration.setColumnWidth(205);
            this.dsGridEditorItemConfiguration.setEditingSupport(true);
            this.dsGridEditorItemConfiguration.setMessages(UIUtilities.getMessagesHolder(this.dsGridEditorItemConfiguration,
                    "CPG_Messages"));
            this.dsGridEditorItemConfiguration.setDock(5);
            this.dsGridEditorItemConfiguration.setFont(DEFAULT_FONT);
            this.dsGridEditorItemConfiguration.setName("dsGridEditorItemConfiguration");
            this.dsGridEditorItemConfiguration.setActivityName("dsGridEditorItemConfiguration");
            this.dsGridEditorItemConfiguration.setTabIndex(30);
            this.dsGridEditorItemConfiguration.setTabStop(true);
            UIUtilities.initTableLaF(dsGridEditorItemConfiguration);
            this.dsGridEditorItemConfiguration.setAllowRowSizing(false);
            // The grid raises rowSelected, cellChanged and cellSelected to ccomponentEventFired.
            // Those three events drive item selection and class entry.
            this.dsGridEditorItemConfiguration.addCComponentEventListener(this);
            dsGridPanel.add(dsGridEditorItemConfiguration);
            this.panelButton = new Panel();
            this.panelButton.setVgap(10);
            this.panelButton.setHgap(10);
            this.panelButton.setName("panelButton");
            this.panelButton.setActivityName("panelButton");
            this.panelButton.setDock(4);
            this.panelButton.setPreferredSize(new Dimension(50, 120));
            this.panelButton.setBorderStyle(0);
            // Three rows by one column, so the add, enter and delete buttons stack top to bottom.
            this.panelButton.setLayoutStyle(3);
            this.panelButton.setGridLayoutRows(3);
            this.panelButton.setGridLayoutColumns(1);
            this.panelButton.setFlowAlignment(16);
            panelEditorTaskConfigurationDsGrid.add(panelButton);
            // A click appends a grid row whose class cell is a combo of editable top-level class
            // names.
            this.buttonAddClass = new FlatButton();
            this.buttonAddClass.setIconTextGap(1);
            this.buttonAddClass.setPreferredSize(new Dimension(26, 26));
            this.buttonAddClass.setFont(DEFAULT_FONT);
            this.buttonAddClass.setToolTipId(UIUtilities.getMessageIdHolder(this.buttonAddClass, "EDITORTASK_TT_CLASS_ADD"));
            this.buttonAddClass.setToolTipText("Select A Support Class Name");
            this.buttonAddClass.setMessages(UIUtilities.getMessagesHolder(this.buttonAddClass,
                    "CPG_Messages"));
            this.buttonAddClass.setTabStop(true);
            this.buttonAddClass.setImageHolder(ADD_CLASS_IMAGE_HOLDER);
            this.buttonAddClass.setActivityName("buttonAddClass");
            this.buttonAddClass.setName("buttonAddClass");
            this.buttonAddClass.addCComponentEventListener(this);
            this.buttonAddClass.setTabIndex(31);
            this.buttonAddClass.setTabStop(true);
            UIUtilities.initToolbarButtonLaF(buttonAddClass);
            panelButton.add(buttonAddClass);
            // A click appends a grid row whose class cell is a free-text edit showing the fully
            // qualified class name hint.
            this.buttonEnterClass = new FlatButton();
            this.buttonEnterClass.setIconTextGap(1);
            this.buttonEnterClass.setPreferredSize(new Dimension(26, 26));
            this.buttonEnterClass.setFont(DEFAULT_FONT);
            this.buttonEnterClass.setToolTipId(UIUtilities.getMessageIdHolder(this.buttonEnterClass, "EDITORTASK_TT_CLASS_ENTER"));
            this.buttonEnterClass.setToolTipText("Enter Fully Qualified Class Name");
            this.buttonEnterClass.setMessages(UIUtilities.getMessagesHolder(this.buttonEnterClass,
                    "CPG_Messages"));
            this.buttonEnterClass.setTabStop(true);
            this.buttonEnterClass.setImageHolder(ENTER_CLASS_IMAGE_HOLDER);
            this.buttonEnterClass.setActivityName("buttonEnterClass");
            this.buttonEnterClass.setName("buttonEnterClass");
            this.buttonEnterClass.setTabIndex(32);
            this.buttonEnterClass.setTabStop(true);
            UIUtilities.initToolbarButtonLaF(buttonEnterClass);
            this.buttonEnterClass.addCComponentEventListener(this);
            panelButton.add(buttonEnterClass);
            // A click removes the selected task item, if there is one, from the task and deletes
            // the selected grid row.
            this.buttonDeleteClass = new FlatButton();
            this.buttonDeleteClass.setIconTextGap(1);
            this.buttonDeleteClass.setPreferredSize(new Dimension(26, 26));
            this.buttonDeleteClass.setFont(DEFAULT_FONT);
            this.buttonDeleteClass.setToolTipId(UIUtilities.getMessageIdHolder(this.buttonDeleteClass, "EDITORTASK_TT_DELETE"));
            this.buttonDeleteClass.setToolTipText("Delete the selected Task Item");
            this.buttonDeleteClass.setMessages(UIUtilities.getMessagesHolder(this.buttonDeleteClass,
                    "CPG_Messages"));
            this.buttonDeleteClass.setTabStop(true);
            this.buttonDeleteClass.setImageHolder(DELETE_CLASS_IMAGE_HOLDER);
            this.buttonDeleteClass.setActivityName("buttonDeleteClass");
            this.buttonDeleteClass.setName("buttonDeleteClass");
            this.buttonDeleteClass.setTabIndex(33);
            this.buttonDeleteClass.setTabStop(true);
            UIUtilities.initToolbarButtonLaF(buttonDeleteClass);
            this.buttonDeleteClass.addCComponentEventListener(this);
            panelButton.add(buttonDeleteClass);
            this.panelFill = new Panel();
            this.panelFill.setName("panelFill");
            this.panelFill.setActivityName("panelFill");
            this.panelFill.setTabStop(false);
            this.panelFill.setBorderStyle(0);
            this.panelFill.setDock(1);
            this.panelFill.setPreferredSize(new Dimension(100, 10));
            groupBoxEditorTaskConfiguration.add(panelFill);
            this.panelEditorTaskConfiguration = new Panel();
            this.panelEditorTaskConfiguration.setName("panelEditorTaskConfiguration");
            this.panelEditorTaskConfiguration.setActivityName("panelEditorTaskConfiguration");
            this.panelEditorTaskConfiguration.setPreferredSize(new Dimension(610, 470));
            this.panelEditorTaskConfiguration.setBorderStyle(0);
            this.panelEditorTaskConfiguration.setDock(1);
            // Ten rows of three cells. In order: short-description ID (label, combo, preview),
            // tooltip ID (label, combo, preview), standard image (label, editor, icon),
            // touch-screen image (label, editor, icon), class name (label, edit, blank), the
            // create, update and delete privileges (label, editor, blank each), category (radio,
            // combo, max rows), and filter (radio, editor, blank). That makes thirty cells.
            this.panelEditorTaskConfiguration.setGridLayoutColumns(3);
            this.panelEditorTaskConfiguration.setGridLayoutRows(10);
            this.panelEditorTaskConfiguration.setVgap(20);
            this.panelEditorTaskConfiguration.setLayoutStyle(2);
            this.panelEditorTaskConfiguration.setTabIndex(34);
            this.panelEditorTaskConfiguration.setTabStop(false);
            groupBoxEditorTaskConfiguration.add(panelEditorTaskConfiguration);
            this.labelShortDescriptionMessageID = new FlatLabel();
            this.labelShortDescriptionMessageID.setFont(DEFAULT_FONT);
            this.labelShortDescriptionMessageID.setPreferredSize(new Dimension(200, 26));
            this.labelShortDescriptionMessageID.setText("Short Description MessageID");
            this.labelShortDescriptionMessageID.setName("labelShortDescriptionMessageID");
            this.labelShortDescriptionMessageID.setActivityName("labelShortDescriptionMessageID");
            this.labelShortDescriptionMessageID.setTextAlign(20);
            this.labelShortDescriptionMessageID.setTabIndex(35);
            this.labelShortDescriptionMessageID.setTabStop(false);
            this.labelShortDescriptionMessageID.setTextId(UIUtilities.getMessageIdHolder(this.labelShortDescriptionMessageID,
                    "EDITORTASK_ITEM_SHORTDESCRIPT_MESSAGE_ID"));
            this.labelShortDescriptionMessageID.setMessages(UIUtilities.getMessagesHolder(this.labelShortDescriptionMessageID,
                    "CPG_Messages"));
            panelEditorTaskConfiguration.add(labelShortDescriptionMessageID);
            this.comboBoxShortDescriptionMessageID = new ComboBox(true);
            this.comboBoxShortDescriptionMessageID.setPreferredSize(new Dimension(300, 26));
            this.comboBoxShortDescriptionMessageID.setFont(DEFAULT_FONT);
            this.comboBoxShortDescriptionMessageID.setName("comboBoxShortDescriptionMessageID");
            this.comboBoxShortDescriptionMessageID.setActivityName("comboBoxShortDescriptionMessageID");
            this.comboBoxShortDescriptionMessageID.setToolTipId(UIUtilities.getMessageIdHolder(this.comboBoxShortDescriptionMessageID, "EDITORTASK_TT_SHORT_DESCRIPTION_MESSAGE_ID"));
            this.comboBoxShortDescriptionMessageID.setTabIndex(36);
            this.comboBoxShortDescriptionMessageID.setTabStop(true);
            this.comboBoxShortDescriptionMessageID.setMessages(UIUtilities.getMessagesHolder(this.comboBoxShortDescriptionMessageID, "CPG_Messages"));
            this.comboBoxShortDescriptionMessageID.addCComponentEventListener(this);
            panelEditorTaskConfiguration.add(comboBoxShortDescriptionMessageID);
            this.labelShortDescriptMsg = new FlatLabel();
            this.labelShortDescriptMsg.setFont(DEFAULT_FONT);
            // "[]" is the empty preview. The populate and doChange methods replace it with "["
            // plus the looked-up message plus "]", or set it back to "[]" when there is no text.
            this.labelShortDescriptMsg.setText("[]");
            this.labelShortDescriptMsg.setName("labelShortDescriptMsg");
            this.labelShortDescriptMsg.setActivityName("labelShortDescriptMsg");
            this.labelShortDescriptMsg.setPreferredSize(new Dimension(300, 26));
            this.labelShortDescriptMsg.setTextAlign(33);
            this.labelShortDescriptMsg.setTabIndex(37);
            this.labelShortDescriptMsg.setTabStop(false);
            panelEditorTaskConfiguration.add(labelShortDescriptMsg);
            this.labelTooltipMessageID = new FlatLabel();
            this.labelTooltipMessageID.setFont(DEFAULT_FONT);
            this.labelTooltipMessageID.setPreferredSize(new Dimension(200, 26));
            this.labelTooltipMessageID.setText("Tooltip MessageID");
            this.labelTooltipMessageID.setName("labelTooltipMessageID");
            this.labelTooltipMessageID.setActivityName("labelTooltipMessageID");
            this.labelTooltipMessageID.setTextAlign(20);
            this.labelTooltipMessageID.setTabIndex(38);
            this.labelTooltipMessageID.setTabStop(false);
            this.labelTooltipMessageID.setTextId(UIUtilities.getMessageIdHolder(this.labelTooltipMessageID, "EDITORTASK_ITEM_TOOLTIP_MESSAGE_ID"));
            this.labelTooltipMessageID.setMessages(UIUtilities.getMessagesHolder(this.labelTooltipMessageID, "CPG_Messages"));
            panelEditorTaskConfiguration.add(labelTooltipMessageID);
            this.comboBoxTooltipMessageID = new ComboBox(true);
            this.comboBoxTooltipMessageID.setPreferredSize(new Dimension(300, 26));
            this.comboBoxTooltipMessageID.setFont(DEFAULT_FONT);
            this.comboBoxTooltipMessageID.setName("comboBoxTooltipMessageID");
            this.comboBoxTooltipMessageID.setActivityName("comboBoxTooltipMessageID");
            this.comboBoxTooltipMessageID.setToolTipId(UIUtilities.getMessageIdHolder(this.comboBoxTooltipMessageID,
                    "EDITORTASK_TT_TOOL_TIP_MESSAGE_ID"));
            this.comboBoxTooltipMessageID.setTabIndex(39);
            this.comboBoxTooltipMessageID.setTabStop(true);
            this.comboBoxTooltipMessageID.setMessages(UIUtilities.getMessagesHolder(this.comboBoxTooltipMessageID, "CPG_Messages"));
            this.comboBoxTooltipMessageID.addCComponentEventListener(this);
            panelEditorTaskConfiguration.add(comboBoxTooltipMessageID);
            this.labelTooltipMsg = new FlatLabel();
            this.labelTooltipMsg.setFont(DEFAULT_FONT);
            this.labelTooltipMsg.setText("[]");
            this.labelTooltipMsg.setName("labelTooltipMsg");
            this.labelTooltipMsg.setActivityName("labelTooltipMsg");
            this.labelTooltipMsg.setPreferredSize(new Dimension(300, 26));
            this.labelTooltipMsg.setTextAlign(33);
            this.labelTooltipMsg.setTabIndex(40);
            this.labelTooltipMsg.setTabStop(false);
            panelEditorTaskConfiguration.add(labelTooltipMsg);
            this.labelStandardImage = new FlatLabel();
            this.labelStandardImage.setFont(DEFAULT_FONT);
            this.labelStandardImage.setPreferredSize(new Dimension(200, 26));
            this.labelStandardImage.setText("Standard Image");
            this.labelStandardImage.setName("labelStandardImage");
            this.labelStandardImage.setActivityName("labelStandardImage");
            this.labelStandardImage.setTextAlign(20);
            this.labelStandardImage.setTabIndex(41);
            this.labelStandardImage.setTabStop(false);
            this.labelStandardImage.setTextId(UIUtilities.getMessageIdHolder(this.labelStandardImage, "EDITORTASK_ITEM_STANDARD_IMAGE"));
            this.labelStandardImage.setMessages(UIUtilities.getMessagesHolder(this.labelStandardImage, "CPG_Messages"));
            panelEditorTaskConfiguration.add(labelStandardImage);
            this.smartEditStandardImage = new SmartEdit();
            this.smartEditStandardImage.setPreferredSize(new Dimension(300, 26));
            this.smartEditStandardImage.setFont(DEFAULT_FONT);
            this.smartEditStandardImage.setName("smartEditStandardImage");
            this.smartEditStandardImage.setActivityName("smartEditStandardImage");
            this.smartEditStandardImage.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditStandardImage,
                    "EDITORTASK_TT_STANDARD_IMAGE"));
            this.smartEditStandardImage.addCComponentEventListener(this);
            this.smartEditStandardImage.setTabIndex(42);
            this.smartEditStandardImage.setTabStop(true);
            this.smartEditStandardImage.setLabelVisible(false);
            this.smartEditStandardImage.setMessages(UIUtilities.getMessagesHolder(this.smartEditStandardImage, "CPG_Messages"));
            this.smartEditStandardImage.addCComponentEventListener(this);
            this.smartEditStandardImage.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            this.smartEditStandardImage.setLabelVisible(false);
            ((JPanel) smartEditStandardImage.getNativeComponent()).setDropTarget(new DropTarget(
                    (JPanel) smartEditStandardImage.getNativeComponent(), new DropTargetAdapter() {
                        public void drop (DropTargetDropEvent event) { EditorTaskEditor23.this.drop(event); }
                    }));
            panelEditorTaskConfiguration.add(smartEditStandardImage);
            this.labelStandardImageIcon = new FlatLabel();
            this.labelStandardImageIcon.setFont(DEFAULT_FONT);
            this.labelStandardImageIcon.setPreferredSize(new Dimension(60, 30));
            this.labelStandardImageIcon.setMessages(UIUtilities.getMessagesHolder(this.labelStandardImageIcon, "CPG_Messages"));
            // Only the tooltip is localized here, because the label shows an icon and no text. The
            // icon starts as the placeholder and is replaced by the item's small image when one is
            // set.
            this.labelStandardImageIcon.setToolTipId(UIUtilities.getMessageIdHolder(this.labelStandardImageIcon, "EDITORTASK_24IMAGEICON"));
            this.labelStandardImageIcon.setToolTipText("Image for standard button. The recommended size is 24x24 pixels.");
            this.labelStandardImageIcon.setName("labelStandardImageIcon");
            this.labelStandardImageIcon.setActivityName("labelStandardImageIcon");
            this.labelStandardImageIcon.setTextAlign(16);
            this.labelStandardImageIcon.setImageAlign(18);
            this.labelStandardImageIcon.setTabIndex(43);
            this.labelStandardImageIcon.setTabStop(false);
            this.labelStandardImageIcon.setImage(standardIcon);
            panelEditorTaskConfiguration.add(labelStandardImageIcon);
            this.labelTouchScreenImage = new FlatLabel();
            this.labelTouchScreenImage.setFont(DEFAULT_FONT);
            this.labelTouchScreenImage.setPreferredSize(new Dimension(200, 26));
            this.labelTouchScreenImage.setText("Touch Screen Image");
            this.labelTouchScreenImage.setName("labelTouchScreenImage");
            this.labelTouchScreenImage.setActivityName("labelTouchScreenImage");
            this.labelTouchScreenImage.setTextAlign(20);
            this.labelTouchScreenImage.setTabIndex(44);
            this.labelTouchScreenImage.setTabStop(false);
            this.labelTouchScreenImage.setTextId(UIUtilities.getMessageIdHolder(this.labelTouchScreenImage, "EDITORTASK_ITEM_TOUCHSCREEN_IMAGE"));
            this.labelTouchScreenImage.setMessages(UIUtilities.getMessagesHolder(this.labelTouchScreenImage, "CPG_Messages"));
            panelEditorTaskConfiguration.add(labelTouchScreenImage);
            this.smartEditTouchScreenImage = new SmartEdit();
            this.smartEditTouchScreenImage.setPreferredSize(new Dimension(300, 26));
            this.smartEditTouchScreenImage.setFont(DEFAULT_FONT);
            this.smartEditTouchScreenImage.setName("smartEditTouchScreenImage");
            this.smartEditTouchScreenImage.setActivityName("smartEditTouchScreenImage");
            this.smartEditTouchScreenImage.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditTouchScreenImage,
                    "EDITORTASK_TT_TOUCH_SCREEN_IMAGE"));
            this.smartEditTouchScreenImage.addCComponentEventListener(this);
            this.smartEditTouchScreenImage.setTabIndex(45);
            this.smartEditTouchScreenImage.setTabStop(true);
            this.smartEditTouchScreenImage.setLabelVisible(false);
            this.smartEditTouchScreenImage.addCComponentEventListener(this);
            this.smartEditTouchScreenImage.setMessages(UIUtilities.getMessagesHolder(this.smartEditTouchScreenImage, "CPG_Messages"));
            this.smartEditTouchScreenImage.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            this.smartEditTouchScreenImage.setLabelVisible(false);
            ((JPanel) smartEditTouchScreenImage.getNativeComponent()).setDropTarget(new DropTarget(
                    (JPanel) smartEditTouchScreenImage.getNativeComponent(), new DropTargetAdapter() {
                        public void drop (DropTargetDropEvent event) { EditorTaskEditor23.this.drop(event); }
                    }));
            panelEditorTaskConfiguration.add(smartEditTouchScreenImage);
            this.labelTouchScreenImageIcon = new FlatLabel();
            this.labelTouchScreenImageIcon.setFont(DEFAULT_FONT);
            // Taller than the standard icon label so that a touch-screen image, recommended at 46
            // pixels, fits.
            this.labelTouchScreenImageIcon.setPreferredSize(new Dimension(60, 55));
            this.labelTouchScreenImageIcon.setMessages(UIUtilities.getMessagesHolder(this.labelTouchScreenImageIcon, "CPG_Messages"));
            this.labelTouchScreenImageIcon.setToolTipId(UIUtilities.getMessageIdHolder(this.labelTouchScreenImageIcon, "EDITORTASK_46IMAGEICON"));
            this.labelTouchScreenImageIcon.setToolTipText("Image for touchscreen button. The recommended size is 46x46 pixels.");
            this.labelTouchScreenImageIcon.setName("labelTouchScreenImageIcon");
            this.labelTouchScreenImageIcon.setActivityName("labelTouchScreenImageIcon");
            this.labelTouchScreenImageIcon.setTextAlign(16);
            this.labelTouchScreenImageIcon.setImageAlign(18);
            this.labelTouchScreenImageIcon.setTabIndex(46);
            this.labelTouchScreenImageIcon.setTabStop(false);
            this.labelTouchScreenImageIcon.setImage(touchScreenIcon);
            panelEditorTaskConfiguration.add(labelTouchScreenImageIcon);
            this.labelClassName = new FlatLabel();
            this.labelClassName.setFont(DEFAULT_FONT);
            this.labelClassName.setPreferredSize(new Dimension(200, 26));
            this.labelClassName.setText("Class Name");
            this.labelClassName.setName("labelClassName");
            this.labelClassName.setActivityName("labelClassName");
            this.labelClassName.setTextAlign(20);
            this.labelClassName.setTabIndex(47);
            this.labelClassName.setTabStop(false);
            this.labelClassName.setTextId(UIUtilities.getMessageIdHolder(this.labelClassName, "EDITORTASK_ITEM_CLASSNAME"));
            this.labelClassName.setMessages(UIUtilities.getMessagesHolder(this.labelClassName, "CPG_Messages"));
            panelEditorTaskConfiguration.add(labelClassName);
            this.editClassName = new Edit();
            this.editClassName.setPreferredSize(new Dimension(300, 26));
            this.editClassName.setFont(DEFAULT_FONT);
            this.editClassName.setName("editClassName");
            this.editClassName.setActivityName("editClassName");
            this.editClassName.setToolTipId(UIUtilities.getMessageIdHolder(this.editClassName, "EDITORTASK_TT_CLASS_NAME"));
            this.editClassName.setMessages(UIUtilities.getMessagesHolder(this.editClassName, "CPG_Messages"));
            // The class name can't be typed here. It comes only from the grid's class cell,
            // through doAddClass and populateEditorTaskConfiguration.
            this.editClassName.setReadOnly(true);
            this.editClassName.setTabIndex(48);
            this.editClassName.setTabStop(false);
            panelEditorTaskConfiguration.add(editClassName);
            this.labelBlank_ClassName = new FlatLabel();
            this.labelBlank_ClassName.setFont(DEFAULT_FONT);
            // Blank label that fills the third column of the class name row in the three-column
            // grid.
            this.labelBlank_ClassName.setText(" ");
            this.labelBlank_ClassName.setName("labelBlank_ClassName");
            this.labelBlank_ClassName.setActivityName("labelBlank_ClassName");
            this.labelBlank_ClassName.setTextAlign(20);
            this.labelBlank_ClassName.setTabIndex(49);
            this.labelBlank_ClassName.setTabStop(false);
            panelEditorTaskConfiguration.add(labelBlank_ClassName);
            this.labelCreatePrivilege = new FlatLabel();
            this.labelCreatePrivilege.setFont(DEFAULT_FONT);
            this.labelCreatePrivilege.setPreferredSize(new Dimension(200, 26));
            this.labelCreatePrivilege.setText("Create Privilege");
            this.labelCreatePrivilege.setName("labelCreatePrivilege");
            this.labelCreatePrivilege.setActivityName("labelCreatePrivilege");
            this.labelCreatePrivilege.setTextAlign(20);
            this.labelCreatePrivilege.setTabIndex(50);
            this.labelCreatePrivilege.setTabStop(false);
            this.labelCreatePrivilege.setTextId(UIUtilities.getMessageIdHolder(this.labelCreatePrivilege, "EDITORTASK_ITEM_CREATE_PRIVILEGE"));
            this.labelCreatePrivilege.setMessages(UIUtilities.getMessagesHolder(this.labelCreatePrivilege, "CPG_Messages"));
            panelEditorTaskConfiguration.add(labelCreatePrivilege);
            this.smartEditCreatePrivilege = new SmartEdit();
            this.smartEditCreatePrivilege.setPreferredSize(new Dimension(300, 26));
            this.smartEditCreatePrivilege.setFont(DEFAULT_FONT);
            this.smartEditCreatePrivilege.setName("smartEditCreatePrivilege");
            this.smartEditCreatePrivilege.setActivityName("smartEditCreatePrivilege");
            this.smartEditCreatePrivilege.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditCreatePrivilege,
                    "EDITORTASK_TT_CREATE_PRIVILEGE"));
            this.smartEditCreatePrivilege.addCComponentEventListener(this);
            this.smartEditCreatePrivilege.setTabIndex(51);
            this.smartEditCreatePrivilege.setTabStop(true);
            this.smartEditCreatePrivilege.setMessages(UIUtilities.getMessagesHolder(this.smartEditCreatePrivilege, "CPG_Messages"));
            // Same object-label editor as the other privilege fields, so it can be highlighted and
            // can accept AccessPrivilege drops and double-clicks.
            this.smartEditCreatePrivilege.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            this.smartEditCreatePrivilege.setLabelVisible(false);
            ((JPanel) smartEditCreatePrivilege.getNativeComponent()).setDropTarget(new DropTarget(
                    (JPanel) smartEditCreatePrivilege.getNativeComponent(), new DropTargetAdapter() {
                        public void drop (DropTargetDropEvent event) { EditorTaskEditor23.this.drop(event); }
                    }));
            panelEditorTaskConfiguration.add(smartEditCreatePrivilege);
            this.labelBlank_CreatePrivilege = new FlatLabel();
            this.labelBlank_CreatePrivilege.setFont(DEFAULT_FONT);
            this.labelBlank_CreatePrivilege.setText(" ");
            this.labelBlank_CreatePrivilege.setName("labelBlank_CreatePrivilege");
            this.labelBlank_CreatePrivilege.setActivityName("labelBlank_CreatePrivilege");
            this.labelBlank_CreatePrivilege.setTextAlign(20);
            this.labelBlank_CreatePrivilege.setTabIndex(52);
            this.labelBlank_CreatePrivilege.setTabStop(false);
            panelEditorTaskConfiguration.add(labelBlank_CreatePrivilege);
            this.labelUpdatePrivilege = new FlatLabel();
            this.labelUpdatePrivilege.setFont(DEFAULT_FONT);
            this.labelUpdatePrivilege.setPreferredSize(new Dimension(200, 26));
            this.labelUpdatePrivilege.setText("Update Privilege");
            this.labelUpdatePrivilege.setName("labelUpdatePrivilege");
            this.labelUpdatePrivilege.setActivityName("labelUpdatePrivilege");
            this.labelUpdatePrivilege.setTextAlign(20);
            this.labelUpdatePrivilege.setTabIndex(53);
            this.labelUpdatePrivilege.setTabStop(false);
            this.labelUpdatePrivilege.setTextId(UIUtilities.getMessageIdHolder(this.labelUpdatePrivilege, "EDITORTASK_ITEM_UPDATE_PRIVILEGE"));
            this.labelUpdatePrivilege.setMessages(UIUtilities.getMessagesHolder(this.labelUpdatePrivilege, "CPG_Messages"));
            panelEditorTaskConfiguration.add(labelUpdatePrivilege);
            this.smartEditUpdatePrivilege = new SmartEdit();
            this.smartEditUpdatePrivilege.setPreferredSize(new Dimension(300, 26));
            this.smartEditUpdatePrivilege.setFont(DEFAULT_FONT);
            this.smartEditUpdatePrivilege.setName("smartEditUpdatePrivilege");
            this.smartEditUpdatePrivilege.setActivityName("smartEditUpdatePrivilege");
            this.smartEditUpdatePrivilege.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditUpdatePrivilege, "EDITORTASK_TT_UPDATE_PRIVILEGE"));
            this.smartEditUpdatePrivilege.addCComponentEventListener(this);
            this.smartEditUpdatePrivilege.setTabIndex(54);
            this.smartEditUpdatePrivilege.setTabStop(true);
            this.smartEditUpdatePrivilege.setMessages(UIUtilities.getMessagesHolder(this.smartEditUpdatePrivilege, "CPG_Messages"));
            this.smartEditUpdatePrivilege.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            this.smartEditUpdatePrivilege.setLabelVisible(false);
            ((JPanel) smartEditUpdatePrivilege.getNativeComponent()).setDropTarget(new DropTarget(
                    (JPanel) smartEditUpdatePrivilege.getNativeComponent(), new DropTargetAdapter() {
                        public void drop (DropTargetDropEvent event) { EditorTaskEditor23.this.drop(event); }
                    }));
            panelEditorTaskConfiguration.add(smartEditUpdatePrivilege);
            this.labelBlank_UpdatePrivilege = new FlatLabel();
            this.labelBlank_UpdatePrivilege.setFont(DEFAULT_FONT);
            this.labelBlank_UpdatePrivilege.setText(" ");
            this.labelBlank_UpdatePrivilege.setName("labelBlank_UpdatePrivilege");
            this.labelBlank_UpdatePrivilege.setActivityName("labelBlank_UpdatePrivilege");
            this.labelBlank_UpdatePrivilege.setTextAlign(20);
            this.labelBlank_UpdatePrivilege.setTabIndex(55);
            this.labelBlank_UpdatePrivilege.setTabStop(false);
            panelEditorTaskConfiguration.add(labelBlank_UpdatePrivilege);
            this.labelDeletePrivilege = new FlatLabel();
            this.labelDeletePrivilege.setFont(DEFAULT_FONT);
            this.labelDeletePrivilege.setPreferredSize(new Dimension(200, 26));
            this.labelDeletePrivilege.setText("Delete Privilege");
            this.labelDeletePrivilege.setName("labelDeletePrivilege");
            this.labelDeletePrivilege.setActivityName("labelDeletePrivilege");
            this.labelDeletePrivilege.setTextAlign(20);
            this.labelDeletePrivilege.setTabIndex(56);
            this.labelDeletePrivilege.setTabStop(false);
            this.labelDeletePrivilege.setTextId(UIUtilities.getMessageIdHolder(this.labelDeletePrivilege, "EDITORTASK_ITEM_DELETE_PRIVILEGE"));
            this.labelDeletePrivilege.setMessages(UIUtilities.getMessagesHolder(this.labelDeletePrivilege, "CPG_Messages"));
            panelEditorTaskConfiguration.add(labelDeletePrivilege);
            this.smartEditDeletePrivilege = new SmartEdit();
            this.smartEditDeletePrivilege.setPreferredSize(new Dimension(300, 26));
            this.smartEditDeletePrivilege.setFont(DEFAULT_FONT);
            this.smartEditDeletePrivilege.setName("smartEditDeletePrivilege");
            this.smartEditDeletePrivilege.setActivityName("smartEditDeletePrivilege");
            this.smartEditDeletePrivilege.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditDeletePrivilege, "EDITORTASK_TT_DELETE_PRIVILEGE"));
            this.smartEditDeletePrivilege.addCComponentEventListener(this);
            this.smartEditDeletePrivilege.setTabIndex(57);
            this.smartEditDeletePrivilege.setTabStop(true);
            this.smartEditDeletePrivilege.setMessages(UIUtilities.getMessagesHolder(this.smartEditDeletePrivilege, "CPG_Messages"));
            this.smartEditDeletePrivilege.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            this.smartEditDeletePrivilege.setLabelVisible(false);
            ((JPanel) smartEditDeletePrivilege.getNativeComponent()).setDropTarget(new DropTarget(
                (JPanel) smartEditDeletePrivilege.getNativeComponent(), new DropTargetAdapter() {
                    public void drop (DropTargetDropEvent event) { EditorTaskEditor23.this.drop(event); }
                }));
            panelEditorTaskConfiguration.add(smartEditDeletePrivilege);
            this.labelBlank_DeletePrivilege = new FlatLabel();
            this.labelBlank_DeletePrivilege.setFont(DEFAULT_FONT);
            this.labelBlank_DeletePrivilege.setText(" ");
            this.labelBlank_DeletePrivilege.setName("labelBlank_DeletePrivilege");
            this.labelBlank_DeletePrivilege.setActivityName("labelBlank_DeletePrivilege");
            this.labelBlank_DeletePrivilege.setTextAlign(20);
            this.labelBlank_DeletePrivilege.setTabIndex(58);
            this.labelBlank_DeletePrivilege.setTabStop(false);
            panelEditorTaskConfiguration.add(labelBlank_DeletePrivilege);
            // Both radio buttons register this editor. The click handler checks the one clicked,
            // unchecks the other, and switches which filter controls are enabled.
            this.radioButtonFilterByCategory = new FlatRadioButton();
            this.radioButtonFilterByCategory.setName("radioButtonFilterByCategory");
            this.radioButtonFilterByCategory.setActivityName("radioButtonFilterByCategory");
            this.radioButtonFilterByCategory.setText("Filter By Category");
            this.radioButtonFilterByCategory.setTextId(UIUtilities.getMessageIdHolder(this.radioButtonFilterByCategory, "EDITORTASK_ITEM_FILTER_BY_CATEGORY"));
            this.radioButtonFilterByCategory.setPreferredSize(new Dimension(200, 26));
            this.radioButtonFilterByCategory.addCComponentEventListener(this);
            this.radioButtonFilterByCategory.setTabIndex(60);
            this.radioButtonFilterByCategory.setTextAlign(18);
            this.radioButtonFilterByCategory.setCheckAlign(20);
            this.radioButtonFilterByCategory.setTabStop(true);
            this.radioButtonFilterByCategory.setMessages(UIUtilities.getMessagesHolder(this.radioButtonFilterByCategory, "CPG_Messages"));
            panelEditorTaskConfiguration.add(radioButtonFilterByCategory);
            this.comboBoxFilterByCategory = new ComboBox();
            this.comboBoxFilterByCategory.setPreferredSize(new Dimension(300, 26));
            this.comboBoxFilterByCategory.setFont(DEFAULT_FONT);
            this.comboBoxFilterByCategory.setName("comboBoxFilterByCategory");
            this.comboBoxFilterByCategory.setActivityName("comboBoxFilterByCategory");
            this.comboBoxFilterByCategory.setMessages(UIUtilities.getMessagesHolder(this.comboBoxFilterByCategory, "CPG_Messages"));
            this.comboBoxFilterByCategory.setToolTipId(UIUtilities.getMessageIdHolder(this.comboBoxFilterByCategory, "EDITORTASK_TT_FILTER_BY_CATEGORY"));
            this.comboBoxFilterByCategory.addCComponentEventListener(this);
            this.comboBoxFilterByCategory.setTabIndex(61);
            this.comboBoxFilterByCategory.setStyle(1);
            this.comboBoxFilterByCategory.setTabStop(true);
            panelEditorTaskConfiguration.add(comboBoxFilterByCategory);
            // Integer editor with its own label, in the third cell of the category row. The
            // ccomponentEventFired handler writes its value with taskItem.setMaxRows.
            this.smartEditMaxRows = new SmartEdit();
            this.smartEditMaxRows.setFont(DEFAULT_FONT);
            this.smartEditMaxRows.setName("smartEditMaxRows");
            this.smartEditMaxRows.setActivityName("smartEditMaxRows");
            this.smartEditMaxRows.setTabIndex(63);
            this.smartEditMaxRows.setTabStop(true);
            this.smartEditMaxRows.setEditorSupportClass("com.allevia.plantops.property.editor.IntegerPropertyEditor");
            this.smartEditMaxRows.setLabelText("Max Rows");
            this.smartEditMaxRows.setLabelWidth(60);
            this.smartEditMaxRows.setMessages(UIUtilities.getMessagesHolder(this.smartEditMaxRows, "CPG_Messages"));
            this.smartEditMaxRows.setLabelTextId(UIUtilities.getMessageIdHolder(this.smartEditMaxRows, "EDITORTASK_ITEM_MAX_ROWS"));
            this.smartEditMaxRows.addCComponentEventListener(this);
            panelEditorTaskConfiguration.add(smartEditMaxRows);
            this.radioButtonFilterByFilter = new FlatRadioButton();
            this.radioButtonFilterByFilter.setName("radioButtonFilterByFilter");
            this.radioButtonFilterByFilter.setActivityName("radioButtonFilterByFilter");
            this.radioButtonFilterByFilter.setText("Filter By Filter");
            this.radioButtonFilterByFilter.setPreferredSize(new Dimension(200, 26));
            this.radioButtonFilterByFilter.addCComponentEventListener(this);
            this.radioButtonFilterByFilter.setTabIndex(64);
            this.radioButtonFilterByFilter.setTabStop(true);
            this.radioButtonFilterByFilter.setTextAlign(18);
            this.radioButtonFilterByFilter.setCheckAlign(20);
            this.radioButtonFilterByFilter.setTextId(UIUtilities.getMessageIdHolder(this.radioButtonFilterByFilter, "EDITORTASK_ITEM_FILTER_BY_FILTER"));
            this.radioButtonFilterByFilter.setMessages(UIUtilities.getMessagesHolder(this.radioButtonFilterByFilter, "CPG_Messages"));
            panelEditorTaskConfiguration.add(radioButtonFilterByFilter);
            this.smartEditFilterByFilter = new SmartEdit();
            this.smartEditFilterByFilter.setPreferredSize(new Dimension(300, 26));
            this.smartEditFilterByFilter.setFont(DEFAULT_FONT);
            this.smartEditFilterByFilter.setName("smartEditFilterByFilter");
            this.smartEditFilterByFilter.setActivityName("smartEditFilterByFilter");
            this.smartEditFilterByFilter.setMessages(UIUtilities.getMessagesHolder(this.smartEditFilterByFilter, "CPG_Messages"));
            this.smartEditFilterByFilter.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditFilterByFilter, "EDITORTASK_TT_FILTER_BY_FILTER"));
            this.smartEditFilterByFilter.addCComponentEventListener(this);
            this.smartEditFilterByFilter.setTabIndex(65);
            this.smartEditFilterByFilter.setTabStop(true);
            this.smartEditFilterByFilter.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            this.smartEditFilterByFilter.setLabelVisible(false);
            ((JPanel) smartEditFilterByFilter.getNativeComponent()).setDropTarget(new DropTarget(
                    (JPanel) smartEditFilterByFilter.getNativeComponent(), new DropTargetAdapter() {
                        public void drop (DropTargetDropEvent event) { EditorTaskEditor23.this.drop(event); }
                    }));
            panelEditorTaskConfiguration.add(smartEditFilterByFilter);
            this.labelBlank_Filter = new FlatLabel();
            this.labelBlank_Filter.setName("labelBlank_Filter");
            this.labelBlank_Filter.setActivityName("labelBlank_Filter");
            // Empty label filling the last cell, so that the filter row has three cells like the
            // others.
            this.labelBlank_Filter.setText("");
            panelEditorTaskConfiguration.add(labelBlank_Filter);
            this.panelBottom = new Panel();
            this.panelBottom.setLocation(new Point(1, 1));
            this.panelBottom.setBorderStyle(0);
            this.panelBottom.setPreferredSize(new Dimension(900, 220));
            this.panelBottom.setFont(DEFAULT_FONT);
            this.panelBottom.setDock(1);
            this.panelBottom.setTabStop(true);
            this.panelBottom.setName("panelBottom");
            this.panelBottom.setActivityName("panelBottom");
            this.panelBottom.setTabIndex(66);
            this.panelBottom.setTabStop(false);
            splitPaneTopBottom.setBottomComponent(panelBottom);
            this.tabcontrolForm = new TabControl();
            // Sets the tab control's background colour.
            this.tabcontrolForm.setBackColor(new Color(150, 150, 156));
            this.tabcontrolForm.setFont(DEFAULT_FONT);
            this.tabcontrolForm.setDock(5);
            this.tabcontrolForm.setTabIndex(69);
            this.tabcontrolForm.setTabStop(true);
            this.tabcontrolForm.setName("tabcontrolForm");
            this.tabcontrolForm.setActivityName("tabcontrolForm");
            this.panelBottom.add(this.tabcontrolForm);
            this.tabpageEditorTaskProp = new TabPage();
            this.tabpageEditorTaskProp.setBorderStyle(0);
            this.tabpageEditorTaskProp.setGridLayoutRows(1);
            this.tabpageEditorTaskProp.setMessages(UIUtilities.getMessagesHolder(this.tabpageEditorTaskProp, "CPG_Messages"));
            this.tabpageEditorTaskProp.setTextId(UIUtilities.getMessageIdHolder(this.tabpageEditorTaskProp, "EDITORTASK_BASIC_CONFIGURATION"));
            this.tabpageEditorTaskProp.setToolTipId(UIUtilities.getMessageIdHolder(this.tabpageEditorTaskProp, "EDITORTASK_TT_BASIC_CONFIGURATION_PAGE"));
            this.tabpageEditorTaskProp.setText("Basic Configuration");
            this.tabpageEditorTaskProp.setFont(DEFAULT_FONT);
            this.tabpageEditorTaskProp.setDock(5);
            this.tabpageEditorTaskProp.setTabIndex(70);
            this.tabpageEditorTaskProp.setTabStop(true);
            this.tabpageEditorTaskProp.setName("tabpageEditorTaskProp");
            this.tabpageEditorTaskProp.setActivityName("tabpageEditorTaskProp");
            this.tabcontrolForm.add(this.tabpageEditorTaskProp);
            this.scrollPaneBasicConfig = new ScrollPane();
            this.scrollPaneBasicConfig.setName("scrollPaneBasicConfig");
            this.scrollPaneBasicConfig.setActivityName("scrollPaneBasicConfig");
            this.scrollPaneBasicConfig.setDock(5);
            this.tabpageEditorTaskProp.add(scrollPaneBasicConfig);
            this.panelBasic = new Panel();
            this.panelBasic.setName("panelBasic");
            this.panelBasic.setActivityName("panelBasic");
            this.panelBasic.setBorderStyle(0);
            this.panelBasic.setDock(5);
            // Preferred width of 1 so the basic configuration panel follows the scroll pane's
            // width. The panel inside it is wider, which brings the scroll bar in on narrow
            // screens.
            this.panelBasic.setPreferredSize(new Dimension(1, 190));
            scrollPaneBasicConfig.add(panelBasic);
            this.panelBasicConfiguration = new Panel();
            this.panelBasicConfiguration.setName("panelBasicConfiguration");
            this.panelBasicConfiguration.setActivityName("panelBasicConfiguration");
            this.panelBasicConfiguration.setPreferredSize(new Dimension(700, 200));
            this.panelBasicConfiguration.setDock(1);
            this.panelBasicConfiguration.setBorderStyle(0);
            // Five rows of three: tooltip ID (label, combo, preview), short-description ID (label,
            // combo, preview), run privilege (label, editor, blank), standard image (label,
            // editor, icon) and touch-screen image (label, editor, icon).
            this.panelBasicConfiguration.setGridLayoutColumns(3);
            this.panelBasicConfiguration.setGridLayoutRows(5);
            this.panelBasicConfiguration.setVgap(14);
            this.panelBasicConfiguration.setTabIndex(6);
            this.panelBasicConfiguration.setLayoutStyle(2);
            panelBasic.add(panelBasicConfiguration);
            this.labelTooltipMessageID_Basic = new FlatLabel();
            this.labelTooltipMessageID_Basic.setFont(DEFAULT_FONT);
            this.labelTooltipMessageID_Basic.setPreferredSize(new Dimension(200, 26));
            this.labelTooltipMessageID_Basic.setText("Tooltip MessageID");
            this.labelTooltipMessageID_Basic.setName("labelTooltipMessageID_Basic");
            this.labelTooltipMessageID_Basic.setActivityName("labelTooltipMessageID_Basic");
            this.labelTooltipMessageID_Basic.setTextAlign(20);
            this.labelTooltipMessageID_Basic.setTabIndex(10);
            this.labelTooltipMessageID_Basic.setTextId(UIUtilities.getMessageIdHolder(this.labelTooltipMessageID_Basic, "EDITORTASK_TOOLTIP_MESSAGE_ID"));
            this.labelTooltipMessageID_Basic.setTabStop(false);
            this.labelTooltipMessageID_Basic.setMessages(UIUtilities.getMessagesHolder(this.labelTooltipMessageID_Basic, "CPG_Messages"));
            panelBasicConfiguration.add(labelTooltipMessageID_Basic);
            this.comboBoxTooltipMessageID_Basic = new ComboBox(true);
            this.comboBoxTooltipMessageID_Basic.setPreferredSize(new Dimension(300, 26));
            this.comboBoxTooltipMessageID_Basic.setFont(DEFAULT_FONT);
            this.comboBoxTooltipMessageID_Basic.setName("comboBoxTooltipMessageID_Basic");
            this.comboBoxTooltipMessageID_Basic.setActivityName("comboBoxTooltipMessageID_Basic");
            this.comboBoxTooltipMessageID_Basic.setToolTipId(UIUtilities.getMessageIdHolder(this.comboBoxTooltipMessageID_Basic, "EDITORTASK_TT_TOOL_TIP_MESSAGE_ID"));
            this.comboBoxTooltipMessageID_Basic.setMessages(UIUtilities.getMessagesHolder(this.comboBoxTooltipMessageID_Basic, "CPG_Messages"));
            this.comboBoxTooltipMessageID_Basic.addCComponentEventListener(this);
            this.comboBoxTooltipMessageID_Basic.setTabIndex(11);
            this.comboBoxTooltipMessageID_Basic.setTabStop(true);
            panelBasicConfiguration.add(comboBoxTooltipMessageID_Basic);
            this.labelTooltipMsg_Basic = new FlatLabel();
            this.labelTooltipMsg_Basic.setFont(DEFAULT_FONT);
            this.labelTooltipMsg_Basic.setText("[]");
            this.labelTooltipMsg_Basic.setName("labelTooltipMsg_Basic");
            this.labelTooltipMsg_Basic.setActivityName("labelTooltipMsg_Basic");
            this.labelTooltipMsg_Basic.setPreferredSize(new Dimension(300, 26));
            this.labelTooltipMsg_Basic.setTextAlign(33);
            this.labelTooltipMsg_Basic.setTabIndex(12);
            this.labelTooltipMsg_Basic.setTabStop(false);
            panelBasicConfiguration.add(labelTooltipMsg_Basic);
            this.labelShortDescriptMessageID_Basic = new FlatLabel();
            this.labelShortDescriptMessageID_Basic.setFont(DEFAULT_FONT);
            this.labelShortDescriptMessageID_Basic.setPreferredSize(new Dimension(200, 26));
            this.labelShortDescriptMessageID_Basic.setText("Short Descript MessageID");
            this.labelShortDescriptMessageID_Basic.setName("labelShortDescriptMessageID_Basic");
            this.labelShortDescriptMessageID_Basic.setActivityName("labelShortDescriptMessageID_Basic");
            this.labelShortDescriptMessageID_Basic.setTextAlign(20);
            this.labelShortDescriptMessageID_Basic.setTabIndex(13);
            this.labelShortDescriptMessageID_Basic.setTabStop(false);
            this.labelShortDescriptMessageID_Basic.setTextId(UIUtilities.getMessageIdHolder(this.labelShortDescriptMessageID_Basic, "EDITORTASK_SHORTDESCRIPT_MESSAGE_ID"));
            this.labelShortDescriptMessageID_Basic.setMessages(UIUtilities.getMessagesHolder(this.labelShortDescriptMessageID_Basic, "CPG_Messages"));
            panelBasicConfiguration.add(labelShortDescriptMessageID_Basic);
            this.comboBoxShortDescriptMessageID_Basic = new ComboBox(true);
            this.comboBoxShortDescriptMessageID_Basic.setPreferredSize(new Dimension(300, 26));
            this.comboBoxShortDescriptMessageID_Basic.setFont(DEFAULT_FONT);
            this.comboBoxShortDescriptMessageID_Basic.setName("comboBoxShortDescriptMessageID_Basic");
            this.comboBoxShortDescriptMessageID_Basic.setActivityName("comboBoxShortDescriptMessageID_Basic");
            this.comboBoxShortDescriptMessageID_Basic.setToolTipId(UIUtilities.getMessageIdHolder(this.comboBoxShortDescriptMessageID_Basic, "EDITORTASK_TT_SHORT_DESCRIPTION_MESSAGE_ID"));
            this.comboBoxShortDescriptMessageID_Basic.setMessages(UIUtilities.getMessagesHolder(this.comboBoxShortDescriptMessageID_Basic, "CPG_Messages"));
            this.comboBoxShortDescriptMessageID_Basic.addCComponentEventListener(this);
            this.comboBoxShortDescriptMessageID_Basic.setTabIndex(14);
            this.comboBoxShortDescriptMessageID_Basic.setTabStop(true);
            panelBasicConfiguration.add(comboBoxShortDescriptMessageID_Basic);
            this.labelShortDescriptMsg_Basic = new FlatLabel();
            this.labelShortDescriptMsg_Basic.setFont(DEFAULT_FONT);
            this.labelShortDescriptMsg_Basic.setText("[]");
            this.labelShortDescriptMsg_Basic.setName("labelShortDescriptMsg_Basic");
            this.labelShortDescriptMsg_Basic.setActivityName("labelShortDescriptMsg_Basic");
            this.labelShortDescriptMsg_Basic.setPreferredSize(new Dimension(300, 26));
            this.labelShortDescriptMsg_Basic.setTextAlign(33);
            this.labelShortDescriptMsg_Basic.setTabIndex(15);
            this.labelShortDescriptMsg_Basic.setTabStop(false);
            panelBasicConfiguration.add(labelShortDescriptMsg_Basic);
            this.labelRunTaskPrivilege = new FlatLabel();
            this.labelRunTaskPrivilege.setFont(DEFAULT_FONT);
            this.labelRunTaskPrivilege.setPreferredSize(new Dimension(200, 26));
            this.labelRunTaskPrivilege.setText("Run Task Privilege");
            this.labelRunTaskPrivilege.setName("labelRunTaskPrivilege");
            this.labelRunTaskPrivilege.setActivityName("labelRunTaskPrivilege");
            this.labelRunTaskPrivilege.setTextAlign(20);
            this.labelRunTaskPrivilege.setTabIndex(16);
            this.labelRunTaskPrivilege.setTabStop(false);
            this.labelRunTaskPrivilege.setTextId(UIUtilities.getMessageIdHolder(this.labelRunTaskPrivilege, "EDITORTASK_RUN_PRIVILEGE"));
            this.labelRunTaskPrivilege.setMessages(UIUtilities.getMessagesHolder(this.labelRunTaskPrivilege, "CPG_Messages"));
            panelBasicConfiguration.add(labelRunTaskPrivilege);
            this.smartEditRunTaskPrivilege = new SmartEdit();
            this.smartEditRunTaskPrivilege.setPreferredSize(new Dimension(300, 26));
            this.smartEditRunTaskPrivilege.setFont(DEFAULT_FONT);
            this.smartEditRunTaskPrivilege.setName("smartEditRunTaskPrivilege");
            this.smartEditRunTaskPrivilege.setActivityName("smartEditRunTaskPrivilege");
            this.smartEditRunTaskPrivilege.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditRunTaskPrivilege, "EDITORTASK_TT_RUN_TASK_PRIVILEGE"));
            this.smartEditRunTaskPrivilege.setMessages(UIUtilities.getMessagesHolder(this.smartEditRunTaskPrivilege, "CPG_Messages"));
            this.smartEditRunTaskPrivilege.setLabelVisible(false);
            this.smartEditRunTaskPrivilege.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            ((JPanel) smartEditRunTaskPrivilege.getNativeComponent()).setDropTarget(new DropTarget(
                    (JPanel) smartEditRunTaskPrivilege.getNativeComponent(), new DropTargetAdapter() {
                        public void drop (DropTargetDropEvent event) { EditorTaskEditor23.this.drop(event); }
                    }));
            this.smartEditRunTaskPrivilege.addCComponentEventListener(this);
            this.smartEditRunTaskPrivilege.setTabIndex(17);
            this.smartEditRunTaskPrivilege.setTabStop(true);
            panelBasicConfiguration.add(smartEditRunTaskPrivilege);
            this.labelBlank_RunTaskPrivilege = new FlatLabel();
            this.labelBlank_RunTaskPrivilege.setFont(DEFAULT_FONT);
            this.labelBlank_RunTaskPrivilege.setPreferredSize(new Dimension(150, 26));
            this.labelBlank_RunTaskPrivilege.setText(" ");
            this.labelBlank_RunTaskPrivilege.setName("labelBlank_RunTaskPrivilege");
            this.labelBlank_RunTaskPrivilege.setActivityName("labelBlank_RunTaskPrivilege");
            this.labelBlank_RunTaskPrivilege.setTextAlign(20);
            this.labelBlank_RunTaskPrivilege.setTabIndex(18);
            this.labelBlank_RunTaskPrivilege.setTabStop(false);
            panelBasicConfiguration.add(labelBlank_RunTaskPrivilege);
            this.labelStandardImage_Image = new FlatLabel();
            this.labelStandardImage_Image.setFont(DEFAULT_FONT);
            this.labelStandardImage_Image.setPreferredSize(new Dimension(200, 26));
            this.labelStandardImage_Image.setText("Standard Image");
            this.labelStandardImage_Image.setName("labelStandardImage_Image");
            this.labelStandardImage_Image.setActivityName("labelStandardImage_Image");
            this.labelStandardImage_Image.setTextAlign(20);
            this.labelStandardImage_Image.setTabIndex(21);
            this.labelStandardImage_Image.setTabStop(false);
            this.labelStandardImage_Image.setTextId(UIUtilities.getMessageIdHolder(this.labelStandardImage_Image, "EDITORTASK_STANDARD_IMAGE"));
            this.labelStandardImage_Image.setMessages(UIUtilities.getMessagesHolder(this.labelStandardImage_Image, "CPG_Messages"));
            panelBasicConfiguration.add(labelStandardImage_Image);
            this.smartEditStandardImage_Image = new SmartEdit();
            this.smartEditStandardImage_Image.setPreferredSize(new Dimension(300, 26));
            this.smartEditStandardImage_Image.setFont(DEFAULT_FONT);
            this.smartEditStandardImage_Image.setName("smartEditStandardImage_Image");
            this.smartEditStandardImage_Image.setActivityName("smartEditStandardImage_Image");
            this.smartEditStandardImage_Image.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditStandardImage_Image, "EDITORTASK_TT_STANDARD_IMAGE"));
            this.smartEditStandardImage_Image.setMessages(UIUtilities.getMessagesHolder(this.smartEditStandardImage_Image, "CPG_Messages"));
            this.smartEditStandardImage_Image.setTabIndex(22);
            this.smartEditStandardImage_Image.setTabStop(true);
            this.smartEditStandardImage_Image.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            this.smartEditStandardImage_Image.setLabelVisible(false);
            this.smartEditStandardImage_Image.addCComponentEventListener(this);
            ((JPanel) smartEditStandardImage_Image.getNativeComponent()).setDropTarget(new DropTarget(
                    (JPanel) smartEditStandardImage_Image.getNativeComponent(), new DropTargetAdapter() {
                        public void drop (DropTargetDropEvent event) { EditorTaskEditor23.this.drop(event); }
                    }));
            panelBasicConfiguration.add(smartEditStandardImage_Image);
            this.labelStandardImageIcon_Image = new FlatLabel();
            this.labelStandardImageIcon_Image.setFont(DEFAULT_FONT);
            this.labelStandardImageIcon_Image.setPreferredSize(new Dimension(60, 30));
            this.labelStandardImageIcon_Image.setMessages(UIUtilities.getMessagesHolder(this.labelStandardImageIcon_Image, "CPG_Messages"));
            this.labelStandardImageIcon_Image.setToolTipId(UIUtilities.getMessageIdHolder(this.labelStandardImageIcon_Image, "EDITORTASK_24IMAGEICON"));
            this.labelStandardImageIcon_Image.setToolTipText("Image for standard button. The recommended size is 24x24 pixels.");
            this.labelStandardImageIcon_Image.setName("labelStandardImageIcon_Image");
            this.labelStandardImageIcon_Image.setActivityName("labelStandardImageIcon_Image");
            this.labelStandardImageIcon_Image.setTextAlign(16);
            this.labelStandardImageIcon_Image.setImageAlign(18);
            this.labelStandardImageIcon_Image.setTabIndex(23);
            this.labelStandardImageIcon_Image.setTabStop(false);
            this.labelStandardImageIcon_Image.setImage(standardIcon);
            panelBasicConfiguration.add(labelStandardImageIcon_Image);
            this.labelTouchScreenImage_Image = new FlatLabel();
            this.labelTouchScreenImage_Image.setFont(DEFAULT_FONT);
            this.labelTouchScreenImage_Image.setPreferredSize(new Dimension(200, 26));
            this.labelTouchScreenImage_Image.setText("Touch Screen Image");
            this.labelTouchScreenImage_Image.setName("labelTouchScreenImage_Image");
            this.labelTouchScreenImage_Image.setActivityName("labelTouchScreenImage_Image");
            this.labelTouchScreenImage_Image.setTextAlign(20);
            this.labelTouchScreenImage_Image.setTabIndex(24);
            this.labelTouchScreenImage_Image.setTabStop(false);
            this.labelTouchScreenImage_Image.setTextId(UIUtilities.getMessageIdHolder(this.labelTouchScreenImage_Image, "EDITORTASK_TOUCHSCREEN_IMAGE"));
            this.labelTouchScreenImage_Image.setMessages(UIUtilities.getMessagesHolder(this.labelTouchScreenImage_Image, "CPG_Messages"));
            panelBasicConfiguration.add(labelTouchScreenImage_Image);
            this.smartEditTouchScreenImage_Image = new SmartEdit();
            this.smartEditTouchScreenImage_Image.setPreferredSize(new Dimension(300, 26));
            this.smartEditTouchScreenImage_Image.setFont(DEFAULT_FONT);
            this.smartEditTouchScreenImage_Image.setName("smartEditTouchScreenImage_Image");
            this.smartEditTouchScreenImage_Image.setActivityName("smartEditTouchScreenImage_Image");
            this.smartEditTouchScreenImage_Image.setMessages(UIUtilities.getMessagesHolder(this.smartEditTouchScreenImage_Image, "CPG_Messages"));
            this.smartEditTouchScreenImage_Image.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditTouchScreenImage_Image, "EDITORTASK_TT_TOUCH_SCREEN_IMAGE"));
            this.smartEditTouchScreenImage_Image.setTabIndex(25);
            this.smartEditTouchScreenImage_Image.setTabStop(true);
            this.smartEditTouchScreenImage_Image.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            this.smartEditTouchScreenImage_Image.setLabelVisible(false);
            this.smartEditTouchScreenImage_Image.addCComponentEventListener(this);
            ((JPanel) smartEditTouchScreenImage_Image.getNativeComponent()).setDropTarget(new DropTarget(
                    (JPanel) smartEditTouchScreenImage_Image.getNativeComponent(), new DropTargetAdapter() {
                        public void drop (DropTargetDropEvent event) { EditorTaskEditor23.this.drop(event); }
                    }));
            panelBasicConfiguration.add(smartEditTouchScreenImage_Image);
            this.labelTouchScreenImageIcon_Image = new FlatLabel();
            this.labelTouchScreenImageIcon_Image.setFont(DEFAULT_FONT);
            this.labelTouchScreenImageIcon_Image.setPreferredSize(new Dimension(60, 55));
            this.labelTouchScreenImageIcon_Image.setMessages(UIUtilities.getMessagesHolder(this.labelTouchScreenImageIcon_Image, "CPG_Messages"));
            this.labelTouchScreenImageIcon_Image.setToolTipId(UIUtilities.getMessageIdHolder(this.labelTouchScreenImageIcon_Image, "EDITORTASK_46IMAGEICON"));
            this.labelTouchScreenImageIcon_Image.setToolTipText("Image for touchscreen button. The recommended size is 46x46 pixels.");
            this.labelTouchScreenImageIcon_Image.setName("labelTouchScreenImageIcon_Image");
            this.labelTouchScreenImageIcon_Image.setActivityName("labelTouchScreenImageIcon_Image");
            this.labelTouchScreenImageIcon_Image.setTextAlign(16);
            this.labelTouchScreenImageIcon_Image.setImageAlign(18);
            this.labelTouchScreenImageIcon_Image.setTabIndex(26);
            this.labelTouchScreenImageIcon_Image.setTabStop(false);
            this.labelTouchScreenImageIcon_Image.setImage(touchScreenIcon);
            panelBasicConfiguration.add(labelTouchScreenImageIcon_Image);
            // The parameter page is built every time but added only when userHideParameterTab is
            // false. That field starts true, so at construction the page stays out until
            // configuration shows it.
            this.tabpageParameters = ActivityUtility.getParameterTabPage();
            this.tabpageParameters.setMessages(UIUtilities.getMessagesHolder(this.tabpageParameters, "CPG_Messages"));
            this.tabpageParameters.setTextId(UIUtilities.getMessageIdHolder(this.tabpageParameters, "EDITORTASK_PARAMETERS"));
            this.tabpageParameters.setToolTipId(UIUtilities.getMessageIdHolder(this.tabpageParameters, "EDITORTASK_TT_PARAM_PAGE"));
            if (!EditorTaskEditor23.this.userHideParameterTab) {
                this.tabcontrolForm.add(this.tabpageParameters);
            }
            this.parameterEditor = new ParameterEditor23();
            this.parameterEditor.setDock(5);
            this.parameterEditor.setName("parameterEditor");
            this.parameterEditor.setActivityName("parameterEditor");
            this.parameterEditor.setTabIndex(91);
            this.parameterEditor.setTabStop(false);
            // The parameter editor is placed on its page even when the page is hidden.
            // populateProperties gives it the task only while the page is in the tab control.
            this.tabpageParameters.add(parameterEditor);
            // At construction formName1 to formName3 and udfMessage1 to udfMessage3 are still
            // null. Each user tab therefore gets the plain text "UDF-n" and goes through the
            // remove branch. configurationItemSet and configurationLoaded repeat the same insert
            // logic once the real values arrive.
            this.tabpageUserForm1 = ActivityUtility.getUDFTabPage("tabpageUserForm1");
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
            this.embeddedFormUserDefined1 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined1");
            tabpageUserForm1.add(embeddedFormUserDefined1);
            // UDF-1 always goes at index 1, right after the Basic Configuration page. The
            // findTabPage check stops it from being added twice.
            if (formName1 != null) {
                if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1) == null) {
                    tabcontrolForm.add(tabpageUserForm1, 1);
                }
                embeddedFormUserDefined1.setFormName(formName1);
            }
            else {
                tabcontrolForm.remove(tabpageUserForm1);
            }
            this.tabpageUserForm2 = ActivityUtility.getUDFTabPage("tabpageUserForm2");
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
            this.embeddedFormUserDefined2 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined2");
            tabpageUserForm2.add(embeddedFormUserDefined2);
            // UDF-2 goes right after UDF-1 when that tab is present (index 2), and otherwise at
            // index 1.
            if (formName2 != null) {
                if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2) == null) {
                    if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1) == null) {
                        tabcontrolForm.add(tabpageUserForm2, 1);
                    }
                    else {
                        tabcontrolForm.add(tabpageUserForm2, 2);
                    }
                }
                embeddedFormUserDefined2.setFormName(formName2);
            }
            else {
                tabcontrolForm.remove(tabpageUserForm2);
            }
            this.tabpageUserForm3 = ActivityUtility.getUDFTabPage("tabpageUserForm3");
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
            this.embeddedFormUserDefined3 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined3");
            tabpageUserForm3.add(embeddedFormUserDefined3);
            if (formName3 != null) {
                if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm3) == null) {
                    // UDF-3's index counts the user tabs before it. It goes at index 1 when
                    // neither UDF-1 nor UDF-2 is present, 3 when both are, and 2 when only one is.
                    // For example, only UDF-2 shown gives pages Basic, UDF-2, UDF-3.
                    if ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1) == null) &&
                        (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2) == null)) {
                        tabcontrolForm.add(tabpageUserForm3, 1);
                    }
                    else if ((ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1) != null) &&
                        (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2) != null)) {
                        tabcontrolForm.add(tabpageUserForm3, 3);
                    }
                    else {
                        tabcontrolForm.add(tabpageUserForm3, 2);
                    }
                }
                embeddedFormUserDefined3.setFormName(formName3);
            }
            else {
                tabcontrolForm.remove(tabpageUserForm3);
            }
            this.panelRight = new Panel();
            this.panelRight.setName("panelRight");
            this.panelRight.setActivityName("panelRight");
            this.panelRight.setDock(5);
            this.panelRight.setBorderStyle(0);
            this.panelRight.setTabIndex(5);
            this.panelRight.setTabStop(false);
            splitPaneLeftRight.setRightComponent(panelRight);
            // The set list is made for the four object types in SETLIST_CFG_TYPES. It receives the
            // task later through setObject.
            this.setList1 = ActivityUtility.getSetList(SETLIST_CFG_TYPES);
            this.setList1.addEventListener(new ISetListEventListener() {
                public void onSetListEvent(SetListEvent event) {
                    switch (event.getAction()) {
                        // double click on a set list entry
                        case 2:
                            // Double clicks are ignored until an EditorTask has been set.
                            // Otherwise doDoubleClick would try to fill editors with nothing
                            // loaded.
                            if (EditorTaskEditor23.this.getObject() != null)
                                EditorTaskEditor23.this.doDoubleClick(event.getTarget());
                            break;
                    }
                }
            });
            panelRight.add(setList1);
            // Records the current flag, true at this point, under the key that the configuration
            // methods read to show or hide the parameter page.
            setConfigurationItem("Hide Parameter Tab", userHideParameterTab);
        }
        catch (Exception e) {
            EventLog.logException(e, this, "initialize()");
        }
    }
 //Selected smart edit.

    /**
     * Called when a drop occurs
     * @param evt the drop event
     */
    protected void drop(DropTargetDropEvent evt) {

        try {

            // Converts the dragged data into a server object. If the conversion or anything after
            // it throws, the catch below hands the exception to EventLog and the drop changes
            // nothing further.
            Object droppedObject = TransferableAdapter.toObject(getServer(), evt.getTransferable());

            // The old highlight is cleared first. When the dropped type does not fit the target,
            // selectedSmartEditor keeps its previous value, and the block at the end highlights it
            // again.
            if (selectedSmartEditor != null) selectedSmartEditor.setBackColor(null);

            // The drop target's component is the smart edit's native panel. Its name is compared
            // with the editor names given in initialize to find which field received the drop.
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
                    // The per-item image editors take a drop only while enabled.
                    // setEditorTaskItemEnable enables them only while a task item is selected.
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
                    // A dropped filter is taken only while Filter By Filter is chosen, because
                    // that radio is what enables the editor.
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

            // Repaints the set list after a change.
            UIUtilities.refreshSetList(setList1);

        } catch (Exception e) {
            EventLog.dispatchException(e, this, "drop(...)");
        }
    }


    /**
     * Called when a double click occurs
     * @param object the selected object
     */
    protected void doDoubleClick(Object object) {
        // A double click with no target does nothing, and the current highlight stays.
        if (object == null) {
            return;
        }

        // A message pack always goes to the pack editor, whatever is highlighted, and that editor
        // becomes the highlighted one.
        if (object instanceof DsMessages) {
            smartEditMessagePack.setValue(object);

            if (selectedSmartEditor != null) selectedSmartEditor.setBackColor(null);
            selectedSmartEditor = smartEditMessagePack;
        } else if (object instanceof NamedFilter) {
            if (smartEditFilterByFilter.getEnabled()) {
                smartEditFilterByFilter.setValue(object);

                if (selectedSmartEditor != null) selectedSmartEditor.setBackColor(null);
                selectedSmartEditor = smartEditFilterByFilter;
            }
        } else {
            // Other objects go into the highlighted editor only when its name suffix fits the
            // type. A name ending in "Image" takes a DsImage, and one ending in "Privilege" takes
            // an AccessPrivilege. For example, double-clicking a DsImage while
            // smartEditCreatePrivilege is highlighted changes nothing.
            if (selectedSmartEditor != null) {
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

        // The highlight is applied again and focus moved to the editor, so the user sees where the
        // value went, or which editor is still waiting for one.
        if (selectedSmartEditor != null) {
            selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
            selectedSmartEditor.focus();
        }

        UIUtilities.refreshSetList(setList1);
    }


    /**
     * Returns the task being edited. The set list listener in initialize uses it to ignore double
     * clicks before a task is loaded.
     */
    protected Object getObject() {
        return editorTask;
    }


    /**
     * Initialize the Basic Configuration tab information.
     */
    private void initializeBasicConfiguration() {
        // Must run before initializeEditorTaskItemConfiguration, because the per-item combos reuse
        // the two lists built here. refresh and doChangeMessagePack keep that order by populating
        // the basic section before the item section.
        if (messagePack != null) {

            allShortDescriptMessageId = messagePack.getMessageIDs();
            // The blank first entry lets setSelectedIndex(0) show "no message ID selected".
            allShortDescriptMessageId.add(0, "");
            allTooltipMessageId = messagePack.getMessageIDs();
            allTooltipMessageId.add(0, "");
            comboBoxShortDescriptMessageID_Basic.setItems(allShortDescriptMessageId.toArray());
            comboBoxTooltipMessageID_Basic.setItems(allTooltipMessageId.toArray());
        } else {
            // Without a pack there are no IDs to choose, so both task-level combos are emptied.
            comboBoxShortDescriptMessageID_Basic.removeAll();
            comboBoxTooltipMessageID_Basic.removeAll();
        }
    }


    /**
     * Initialize the screen with information for the selected task item, or fill the grid with all task items if none is selected.
     */

    private void initializeEditorTaskItemConfiguration() {
        // Works in two modes. With a grid row selected, it prepares the detail controls for that
        // item. With none, it rebuilds the grid from the task and disables the detail controls.
        if (selectedTaskItem != null) {
            setEditorTaskItemEnable(true);

            if (messagePack != null) {
                // Reuses the lists built by initializeBasicConfiguration, so these combos offer
                // the current pack's IDs plus the blank first entry.
                comboBoxShortDescriptionMessageID.setItems(allShortDescriptMessageId.toArray());
                comboBoxTooltipMessageID.setItems(allTooltipMessageId.toArray());
            } else {
                comboBoxShortDescriptionMessageID.removeAll();
                comboBoxTooltipMessageID.removeAll();
            }

            // The row's object is looked up in the task's current items by identity. It becomes
            // null when the task no longer holds that exact instance.
            taskItem = getSelectedTaskItem(selectedTaskItem);

            //Check the radio button that matches how the task item is filtered.
            if (taskItem != null && taskItem.getFilter() != null) {
                // A named filter on the item selects Filter By Filter and enables its editor.
                // Otherwise the editor is disabled and emptied.
                radioButtonFilterByFilter.setChecked(true);
                smartEditFilterByFilter.setEnabled(true);
            } else {
                radioButtonFilterByFilter.setChecked(false);
                smartEditFilterByFilter.setEnabled(false);
                smartEditFilterByFilter.setValue(null);
            }

            // A category on the item selects Filter By Category and enables the category combo and
            // max rows. Otherwise both are disabled, the text is cleared and max rows set to 0.
            if (taskItem != null && taskItem.getFilterCategory() != null) {
                radioButtonFilterByCategory.setChecked(true);
                comboBoxFilterByCategory.setEnabled(true);
                smartEditMaxRows.setEnabled(true);
            } else {
                radioButtonFilterByCategory.setChecked(false);
                comboBoxFilterByCategory.setEnabled(false);
                smartEditMaxRows.setEnabled(false);
                comboBoxFilterByCategory.setText(null);
                smartEditMaxRows.setValue(0);
            }

            // An item with neither a filter nor a category, or no item at all, defaults to Filter
            // By Category being checked, though the category controls stay disabled.
            if (taskItem == null || (taskItem.getFilterCategory() == null && taskItem.getFilter() == null)) {
                radioButtonFilterByCategory.setChecked(true);
            }
        } else {
            // Clears the grid by deleting row 0 once for each existing row, because rows move up
            // after each delete. Three rows means three calls to deleteGridRow(0).
            taskItems = editorTask.getTaskItems();
            int numberOfRows = dsGridEditorItemConfiguration.getNumberOfRows();
            for (int i = 0; i < numberOfRows; i++) {
                dsGridEditorItemConfiguration.deleteGridRow(0);
            }
            for (TaskItem item: taskItems) {
                // Only items with a non-blank class name get a row. An item whose class name is
                // null or only spaces stays in the task but is not shown.
                if (item.getClassName() != null && !item.getClassName().trim().equals("")) {
                    dsGridEditorItemConfiguration.addItem(item);
                }

            }

            // With nothing selected, every detail control and all three filter controls are
            // disabled, and the category radio is left checked.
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
        // The category combo, filter editor and max rows are left alone here. Callers set them to
        // follow whichever radio button is chosen.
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
        // The parameter page is hidden by default, since userHideParameterTab starts true.
        configurationItems.put(CFG_EDITORTASK_HIDE_PARAMETERS,userHideParameterTab);
        // Stores a default application name among the configuration items.
        configurationItems.put("ApplicationName", "Customer_Application");
    }


    public Response activityExecute() {
        Object fns = null;

        // Nothing is executed. The call returns a response built with a null payload.
        return getFunctions().createResponseObject(null);
    }


    /**
     * Handles one configuration key per call, reading the new value back from configurationItems
     * rather than from the value argument. Each branch moves or relabels only the tab that key
     * belongs to.
     */
    protected void configurationItemSet(String key, Object value) {
        Object newRows = null;
        // A non-null form name makes sure UDF-1 is at index 1 and loads the form into its embedded
        // form. A null name removes the tab.
        if (key.equals("UDF-1 Tab Form")){
            formName1 = (String)configurationItems.get("UDF-1 Tab Form");
            if (formName1 != null) {
                try {
                    if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1) == null){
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
        if (key.equals("UDF-1 Tab Text")){
            // The tab text value must be a String array. Its first two elements become the message
            // holder name and the message ID for the tab label.
            udfMessage1 = (String[])configurationItems.get("UDF-1 Tab Text");
            this.setUpMessageForTabPage(tabpageUserForm1,udfMessage1,"UDF-1");
        }
        // Placed at index 2 when UDF-1 is present and 1 otherwise, so the user tabs stay in number
        // order.
        if (key.equals("UDF-2 Tab Form")){
            formName2 = (String)configurationItems.get("UDF-2 Tab Form");
            if (formName2 != null) {
                try {
                    if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2) == null){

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
        // UDF-3's index counts the user tabs before it: 1 with neither UDF-1 nor UDF-2, 3 with
        // both, 2 with one.
        if (key.equals("UDF-3 Tab Form")){
            formName3 = (String)configurationItems.get("UDF-3 Tab Form");
            if (formName3 != null){
                try {
                    if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm3) == null){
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
        // A true value removes the parameter page. Null or false adds it at the end of the tab
        // control if it is missing, so it follows any user tabs already there.
        if (key.equals("Hide Parameter Tab")){
            Object temp = null;
            temp = configurationItems.get("Hide Parameter Tab");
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
        // Needs at least two elements. For example {pack, id} sets the message holder and ID and
        // shows the text found for id, or defaultMessage when there is none. A null or one-element
        // array just shows defaultMessage, such as "UDF-2".
        if (udfMessage != null && udfMessage.length > 1) {
            tabpage.setMessages(UIUtilities.getMessagesHolder(tabpage, udfMessage[0]));
            tabpage.setTextId(UIUtilities.getMessageIdHolder(tabpage, udfMessage[1]));
            //set a default text for the tab
            tabpage.setText(UIUtilities.getMessage(tabpage, udfMessage[1], defaultMessage, (Object[])null));
        } else {
            tabpage.setText(defaultMessage);
        }
    }

	
	// Configuration items needed by this activity
	
	protected void configurationLoaded() {
		// Applies every user-tab setting and the parameter-page flag in one pass, with the same
		// placement rules as configurationItemSet. Each form change has its own try, so a failure
		// on one tab is logged and the rest still run.
		try {
			 /************************* Creating user defined tabs forms if needed *********************************************/
			 formName1 = (String)configurationItems.get("UDF-1 Tab Form");
	         if(formName1 != null){
	        	 try{
	        		 if(ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm1) == null) {
	 	        		tabcontrolForm.add(tabpageUserForm1, 1);
	        		 }
					embeddedFormUserDefined1.setFormName(formName1);
	        	 }catch(Exception e){
	        		 EventLog.logException(e, this, "configurationLoaded()");
	        	 }
	         }
	         else{
	        	 tabcontrolForm.remove(tabpageUserForm1);
	         }
	         udfMessage1 = (String[])configurationItems.get("UDF-1 Tab Text");
	         setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
	         
	         formName2 = (String)configurationItems.get("UDF-2 Tab Form");
	         if(formName2 != null){
	        	 try{
	        		 if(ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm2) == null) {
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
	         udfMessage2 = (String[])configurationItems.get("UDF-2 Tab Text");
	         setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
	         
	         
	         
	         // UDF-1 and UDF-2 have already been placed above, so the index for UDF-3 reflects
	         // their final state. For example, with both present it goes at index 3.
	         formName3 = (String)configurationItems.get("UDF-3 Tab Form");
	         if(formName3 != null){
	        	 try{
		        	 if(ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserForm3) == null) {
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
	         udfMessage3 = (String[])configurationItems.get("UDF-3 Tab Text");
	         setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
	         
	         
	         // Unlike configurationItemSet, this also updates userHideParameterTab. A missing
	         // value gives null, which the check below treats as "show the page".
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
			EventLog.logException(ex, this, "configurationLoaded()");
		}
	    
	}


	

	// Return Activity description

	public String getActivityDescription() {

		// Returns the same text as EDITORTASK_CPG_ACTIVITY_DESCRIPTION, but as its own literal.
		return "This Activity is an editor for FTPC EditorTask Objects";

	}


	// Return activity events

	protected String[] getActivityEvents() {


		// The activity declares no events of its own.
		return null;
	}


	// Return item descriptors for this activity

	public ItemDescriptor[] inputDescriptors() {


			 // Declares one input, EDITORTASK_OBJECT, of type EditorTask. inputItemSet reacts only
			 // to that name.
			 return new ItemDescriptor[] {
		                ItemDescriptor.createItemDescriptor(EditorTaskEditor23.class,
		                    EDITORTASK_OBJECT, EditorTask.class,
		                    new Object[] {"shortDescription", "The EditorTask Object to edit"})
		                };
	}


	// Called when an input item is set

	protected void inputItemSet(String name, Object value) {
		// Only an EditorTask under the EDITORTASK_OBJECT name is accepted. Any other name or
		// value, null included, leaves the current task and screen as they are.
		if (name.equals(EDITORTASK_OBJECT) && value instanceof EditorTask) {
			// Stops listening to the old task first, so its later save or refresh events do not
			// repaint the screen over the new task.
			if (editorTask != null) {
				editorTask.removeKeyedStatusListener(this);
			}
			setObject((EditorTask)getInputItem(EDITORTASK_OBJECT));
			// Passes the field that setObject has just set. refreshObject sets it again, repaints,
			// and starts listening to the new task.
			refreshObject(editorTask);
		}

	}

	
	// Refresh the editor
	private void refresh(EditorTask  task) {

		// A null task disables the whole editor and leaves the old values in the controls.
		if(task != null) {
			// Clearing the item selection makes the item section start in grid mode, rebuilding
			// the rows from the new task.
			taskItem = null;
			selectedTaskItem = null;
			setEnabled(true);
		
			// Order matters here: populateBasicConfiguration sets messagePack and builds the ID
			// lists that populateEditorTaskConfiguration then reuses for the item combos.
			populateProperties(task);
			
			// Basic Configuration
	        populateBasicConfiguration(task);
	        
	        // Image Configuration
	        populateImageConfiguration(task);
	        
	        // Editor Task Item Configuration
	        populateEditorTaskConfiguration(task);
	        
	        // Runs a library helper on the tab control after every section has been filled.
	        ActivityUtility.controlTabControlSequence(tabcontrolForm);
	        
		
		}
		else {
			setEnabled(false);	
		}

	}

	
	
	private void populateEditorTaskConfiguration(EditorTask task) {
		
	    // Runs before the events flag is cleared, either preparing the selected item's controls or
	    // rebuilding the grid. It also decides whether taskItem is set, which chooses the branch
	    // below.
	    initializeEditorTaskItemConfiguration();
        enableChangeEvents = false;
        if (taskItem != null) {
        	
        	// Copies the item's values into the _Item fields that the following lines write into
        	// the controls.
        	getTaskItemProperties();
        	
        	comboBoxShortDescriptionMessageID.setSelectedItem(shortDescMsgId_Item);
        	
        	// getTaskItemProperties leaves the item IDs null when there is no pack. A non-null ID
        	// therefore means messagePack is set, and getValue is safe to call.
        	if (shortDescMsgId_Item != null && messagePack.getValue(shortDescMsgId_Item) != null){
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
            // When the item has no small image, the preview shows the placeholder instead.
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
            
            
            // The category choices are reloaded from the "Category" list on each populate. If that
            // list is missing, the earlier items stay.
            DsList list = getFunctions().getList("Category");
    		if(list != null) {
    			this.comboBoxFilterByCategory.setItems(list.getItems().toArray());
    		}
	    
            
		    // Category text and max rows are written only when the item has a category. Otherwise
		    // they keep what initializeEditorTaskItemConfiguration cleared them to.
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
        	// With no item, index 0 selects the blank first entry of each item combo, and every
        	// other detail control is emptied.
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
        // Events are enabled again only after every control holds the item's values, so none of
        // those setValue calls wrote back into the task.
        enableChangeEvents = true;
	}


	/**
	 * Expects taskItem to be non-null. It is called only from populateEditorTaskConfiguration
	 * after that check.
	 */
	private void getTaskItemProperties() {
		// Message IDs are only meaningful with a pack, so without one they are taken as null even
		// if the item stores some.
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
		
		
		// AccessPrivilege1, 2 and 3 are the create, update and delete privileges. The matching
		// doChange methods write them back through the same numbered setters.
		createPrivilege = taskItem.getAccessPrivilege1();
		updatePrivilege = taskItem.getAccessPrivilege2();
		deletePrivilege = taskItem.getAccessPrivilege3();
		
		//Filter 
		filterByFilter =taskItem.getFilter();
		filterByCategory = taskItem.getFilterCategory();
		maxRows =  taskItem.getMaxRows();
	}


	
	/**
	 * Compares by identity (==), not equals. An equal item held as a different instance gives
	 * null, as does a null argument. It also refreshes the taskItems cache.
	 */
	private TaskItem getSelectedTaskItem(TaskItem taskItem) {
		if(taskItem == null)
			return null;
		taskItems = editorTask.getTaskItems();
		for(TaskItem taskItem2:taskItems)
		{
			if(taskItem2 == taskItem)
				return taskItem2; 
		}
		return null;
	}

	
	
	/**
	 * Reads both task images first, then writes them with events off. A missing image shows the
	 * placeholder icon.
	 */
	private void populateImageConfiguration(EditorTask task) {
		standardImage = task.getSmallImage();
        touchScreenImage = task.getLargeImage();
        enableChangeEvents = false;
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


	/**
	 * Fields are read before initializeBasicConfiguration, because that method builds the combo
	 * lists from messagePack.
	 */
	private void populateBasicConfiguration(EditorTask task) {
		this.messagePack = task.getMessagePack();
        this.tooltipMsgId = task.getToolTipMsgId();
        this.shortDescMsgId = task.getShortDescriptionMsgId();
        this.runTaskPrivilege = task.getTaskPermittedPrivilege();
        
        initializeBasicConfiguration();
        enableChangeEvents = false;
        if (messagePack != null) {
        	smartEditMessagePack.setValue(messagePack);
        	// setSelectedItem picks the stored ID in combos that now hold the pack's IDs.
        	comboBoxShortDescriptMessageID_Basic.setSelectedItem(shortDescMsgId);
        	comboBoxTooltipMessageID_Basic.setSelectedItem(tooltipMsgId);
        	// The preview shows "[text]" only when the ID is set and the pack has text for it. A
        	// missing ID or missing text both show "[]".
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
        	// Without a pack both combos were emptied by initializeBasicConfiguration, and the
        	// previews are reset to "[]".
        	comboBoxShortDescriptMessageID_Basic.setSelectedIndex(0);
        	comboBoxTooltipMessageID_Basic.setSelectedIndex(0);
        	
        	labelTooltipMsg_Basic.setText("[]");
    		labelTooltipMsg_Basic.setToolTipText(null);
        	labelShortDescriptMsg_Basic.setText("[]");
    		labelShortDescriptMsg_Basic.setToolTipText(null);
        }
        
        // The run privilege is written even without a message pack, and null clears the editor.
        smartEditRunTaskPrivilege.setValue(runTaskPrivilege);
        
        enableChangeEvents = true;
	}


	private void populateProperties(EditorTask  task) {
		// Events are off while the task's fields go into the controls, so the textChanged and
		// valueChanged events they raise are ignored.
		enableChangeEvents = false;
		editName.setText(task.getName());
		editShortDescription.setText(task.getShortDescription());
		editToolTip.setText(task.getToolTip());
		smartEditConfirmOnDelete.setValue(task.getConfirmOnDelete());
		editHelpDocument.setText(task.getHelpDocument());
		smartEditHideNavigator.setValue(task.isHideNavigator());
		smartEditHideTaskPanel.setValue(task.isHideTaskPanel());
		
		// The category list is fetched on every load and, when present, replaces the combo's items
		// before the task's category is shown.
		DsList list = getFunctions().getList("Category");
		if(list != null) {
			this.comboBoxCategory.setItems(list.getItems().toArray());
		}
		comboBoxCategory.setText(task.getCategory());

		
		// Re-enabled before the parameter editor and the user forms are set up, so only the plain
		// property controls above were protected.
		enableChangeEvents = true;
		
		//parameters tab
		if (ActivityUtility.findTabPage(this.tabcontrolForm.getTabs(), this.tabpageParameters) != null)
			this.parameterEditor.setInputItem("Parent Object", task);
		
		
		// Each form has its own try, so a failing one is logged and the others are still set.
		// A null form name is still passed to getForm.
		try{
			embeddedFormUserDefined1.setDsForm(this.getFunctions().getForm(formName1));
		}catch(Exception e){
			EventLog.logException(e, this, "populateProperties()");
		}
		try{
			embeddedFormUserDefined2.setDsForm(this.getFunctions().getForm(formName2));
		}catch(Exception e){
			EventLog.logException(e, this, "populateProperties()");
		}
		try{
			embeddedFormUserDefined3.setDsForm(this.getFunctions().getForm(formName3));
		}catch(Exception e){
			EventLog.logException(e, this, "populateProperties()");
		}
		// Each embedded form gets the task as its "object" property and is re-initialized, whether
		// or not its tab is shown.
		embeddedFormUserDefined1.setFormProperty("object",task);
		embeddedFormUserDefined1.reInitForm();
		embeddedFormUserDefined2.setFormProperty("object",task);
		embeddedFormUserDefined2.reInitForm();
		embeddedFormUserDefined3.setFormProperty("object",task);
		embeddedFormUserDefined3.reInitForm();
		
		// Focus goes to the name field after every load.
		editName.focus();
	}


    /**
     * Does not attach or detach listeners. inputItemSet and refreshObject handle that around this
     * call.
     */
    private void setObject(EditorTask object) {
        // Set the editorTask attribute
        editorTask = object;
        // Set the set list object
        setList1.setObject(object);
        
    }


    /**
     * No outputs are declared.
     */
    public ItemDescriptor[] outputDescriptors() {
        return null;
    }

    /**
     * This method is called by the runtime to clean up the form.
     */
    protected void shutdown() {
        // Nothing was attached if no task was ever set, so there is nothing to undo. The parameter
        // editor is always detached, whether or not its tab is shown.
        if (editorTask != null) {
            // Detaches the parameter editor and stops listening to the task, so later saves of the
            // task no longer reach this editor.
            parameterEditor.setObject(null);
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
        
        // When hosted in a Form whose "object" property is an EditorTask, that task is fed in as
        // the input. It then loads through inputItemSet and refreshObject just as an input set
        // from outside would.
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
        // The configuration descriptors are produced by a library helper from this class.
        return ActivityUtility.getItemDescriptors(this.getClass());
    }

    /**
     * This method provides a hook to call after the CComponent event occurs.  This method is called by the runtime.
     *
     * @return Object
     */
    public Object ccomponentEventFired(CComponentEvent event) {
        // The response is returned only when events are gated off. Every event that passes the
        // gate ends by returning null.
        Response response=getFunctions().createResponseObject(null);
        // While a populate method is writing controls, no event is acted on.
        if (!enableChangeEvents) return response;
        
        // Clears the highlight when some other control acts. That covers a focused control, the
        // grid, or another object-label smart edit. An event from the highlighted editor itself
        // keeps the highlight.
        if (selectedSmartEditor != null && event.getSource() != selectedSmartEditor && (((CControl)event.getSource()).getFocused() ||
                                                                                        event.getSource() instanceof DsGrid || 
                                                                                       (event.getSource() instanceof SmartEdit &&
                                                                                        ((SmartEdit)event.getSource()).getEditorSupportClass().endsWith("ObjectLabelPropertyEditor")))) {
                selectedSmartEditor.setBackColor(null);
                selectedSmartEditor = null;
        }
        // Selecting a row makes its TaskItem the selection and fills the detail panel from it. The
        // delete button becomes usable even when the row has no object yet.
        if ( event.getEvent().equals("rowSelected") && event.getSource().equals(dsGridEditorItemConfiguration)) {
            selectedTaskItem = (TaskItem)dsGridEditorItemConfiguration.getSelectedRowObject();
            if (selectedTaskItem != null) {
                populateEditorTaskConfiguration(editorTask);
                taskItem = getSelectedTaskItem(selectedTaskItem);
            }
            buttonDeleteClass.setEnabled(true);
        } // end rowSelection section
        else if ( event.getEvent().equals("cellChanged") ) { // for cellChanged event
            // The control in column 0 shows how the row was created: a ComboBox from the add
            // button, an Edit from the enter button. Rows built by addItem have neither and are
            // not handled here.
            if ( event.getSource().equals(dsGridEditorItemConfiguration)) {
                int selectedRow = dsGridEditorItemConfiguration.getSelectedRow();
                CControl control = dsGridEditorItemConfiguration.getCellControl(selectedRow, 0);
                if ( control instanceof ComboBox ) {
                    ComboBox cb = (ComboBox)control;
                    String className = null;
                    if(cb.getSelectedItem() != null)
                        className = cb.getSelectedItem().toString();
                    // doAddClass returns the row's item, or null when the class cannot be loaded.
                    // The short description and tooltip typed into columns 1 and 2 are then copied
                    // into it when they differ.
                    taskItem = doAddClass(className);
                    if ( taskItem != null) {
                        String shortDesc = dsGridEditorItemConfiguration.getCellText(selectedRow, 1);
                        String tooltip = dsGridEditorItemConfiguration.getCellText(selectedRow, 2);
                        if (shortDesc != null && !shortDesc.equals(taskItem.getShortDescription())) {
                            taskItem.setShortDescription(shortDesc);
                        }
                        if (tooltip != null && !tooltip.equals(taskItem.getToolTip())) {
                            taskItem.setToolTip(tooltip);
                        }
                    }
                }
                else if ( control instanceof Edit ) {
                    // Same as the combo branch, with the class name taken from the typed text.
                    taskItem = doAddClass(((Edit)control).getText().toString());
                    if ( taskItem != null ) {
                        String shortDesc = dsGridEditorItemConfiguration.getCellText(selectedRow, 1);
                        String tooltip = dsGridEditorItemConfiguration.getCellText(selectedRow, 2);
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
                // Selecting a class cell that still shows the enter-class hint clears it, so the
                // user types into an empty cell. The add-class hint is not cleared here.
                String str = dsGridEditorItemConfiguration.getCellText();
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
                // Events are off while the new cell is built. Re-enabling before setSelectedRow
                // lets the selection event through to the handler. rc equals the row count, so
                // with two rows the new row is index 2.
                enableChangeEvents = false; // disable change event
                int rc;
                rc = dsGridEditorItemConfiguration.getNumberOfRows();
                ComboBox comboClass = new ComboBox();
                comboClass.setName("comboboxClassName");
                comboClass.setItems(classToString().toArray());
                // Add the combo box to the grid
                dsGridEditorItemConfiguration.setCellControl(rc, 0, comboClass);
                dsGridEditorItemConfiguration.getCellControl(rc, 0);
                dsGridEditorItemConfiguration.setCellText(rc, 0, "<Select A Supported Class Name>");
                buttonDeleteClass.setEnabled(true);
                enableChangeEvents = true;//enable the change event
                dsGridEditorItemConfiguration.setSelectedRow(rc);
            }
            // Let user to enter a class name

            else if (event.getSource().equals(buttonEnterClass)) {
                // Same steps as the add button, but the class cell is a free-text Edit showing the
                // enter-class hint.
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
                // With an item selected, it is removed from the task and the section repopulated
                // in grid mode. Either way the delete button is disabled and the selected grid row
                // deleted. A new row with no item yet is simply dropped from the grid.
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
                buttonDeleteClass.setEnabled(false);
                dsGridEditorItemConfiguration.deleteGridRow(dsGridEditorItemConfiguration.getSelectedRow());
            }
        } // end click event
        else if ( event.getEvent().equals("valueChanged")) {
           // For each object editor, the field holding that value is updated, passed to its
           // doChange method, and any image preview refreshed.
           if ( event.getSource().equals(smartEditMessagePack) ) {
                doChangeMessagePack();
            }
            else if ( event.getSource().equals(smartEditStandardImage_Image) ) {
                // A null value clears the task's small image and brings back the placeholder icon.
                standardImage = (DsImage) smartEditStandardImage_Image.getValue();
                // Create output indicating standard image has changed
                doChangeStandardImage(standardImage);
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
            
            // A separate if chain, because these boolean editors are not object editors. Each
            // value is unboxed and written straight to the task.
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
            // Every valueChanged ends by repainting the set list.
            UIUtilities.refreshSetList(setList1);
        } // end value changed event
        
        // Max rows is written to the item on each keystroke. A null value, such as an empty field,
        // is skipped.
        if(event.getEvent().equals("editTextChanged") && event.getSource().equals(smartEditMaxRows)){
            if(smartEditMaxRows.getValue() != null)
            taskItem.setMaxRows((Integer)smartEditMaxRows.getValue());
        }
        
        // Clicking an enabled object-label editor, other than max rows, makes it the highlighted
        // target for double-clicks. Boolean editors and disabled editors never become the target.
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
            // The task-level combos update the task's message ID and show its text from the pack.
            // The per-item combos hand off to their own doChange methods.
            if ( event.getSource().equals(comboBoxTooltipMessageID_Basic) ) {
                tooltipMsgId = (String) comboBoxTooltipMessageID_Basic.getSelectedItem();
                doChangeTooltipMessageID(tooltipMsgId);
                // Each call looks the message up again in the pack. With the blank first entry
                // selected, the ID is "" and the preview becomes "[]" unless the pack has text
                // under "".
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
                String category = comboBoxCategory.getText();
                editorTask.setCategory(category);
            }
        } // end of selectedIndexChanged event
        
        // The two radio buttons are made to act as one group by hand. Choosing category enables
        // its combo and max rows and clears the item's filter. Choosing filter enables the filter
        // editor and clears the item's category and row limit.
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
            // The task category follows both picks and typing. The item category follows typing in
            // its own combo.
            if ( event.getSource().equals(comboBoxCategory)) {
                String category = comboBoxCategory.getText();
                editorTask.setCategory(category);
            }
            else if ( event.getSource().equals(comboBoxFilterByCategory)) {
                String category = comboBoxFilterByCategory.getText();
                taskItem.setFilterCategory(category);
            }
            
        } // end textChanges event
        // Plain text fields write to the task on every textChanged, so the task always holds what
        // is on screen.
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
        
        // Handled events return null.
        return null;
    }


    /**
     * Same pattern as every doChange method: the setter runs when the current value is null, or
     * when it differs by equals. For example, the same filter as the current one skips the setter,
     * while null over an existing filter clears it.
     */
    private void doChangeTaskItemFilter(NamedFilter filter) {
        if(taskItem.getFilter() == null){
            taskItem.setFilter(filter);
        }
        else if(!taskItem.getFilter().equals(filter)){
                taskItem.setFilter(filter);
        }
    }


	/**
	 * Switching an item to a named filter removes its category and sets its row limit to 0.
	 */
	private void doSelectFilterByFilter() {
		taskItem.setFilterCategory(null);
		taskItem.setMaxRows(0);
	}


	/**
	 * Switching to category filtering removes the item's named filter. Its category and row limit
	 * stay as they are.
	 */
	private void doSelectFilterByCategory() {
		taskItem.setFilter(null);
	}


	/**
	 * Privilege 3 is the delete privilege. A null argument over an existing value clears it,
	 * because equals with null is false.
	 */
	private void doChangeTaskItemDeletePrivilege(
			AccessPrivilege accessPrivilege) {
		if (taskItem.getAccessPrivilege3() == null) {
			taskItem.setAccessPrivilege3(accessPrivilege);
		} else if (!taskItem.getAccessPrivilege3().equals(accessPrivilege)) {
			taskItem.setAccessPrivilege3(accessPrivilege);
		}
	}


	private void doChangeTaskItemUpdatePrivilege(
			AccessPrivilege accessPrivilege) {
		if (taskItem.getAccessPrivilege2() == null) {
			taskItem.setAccessPrivilege2(accessPrivilege);
		} else if (!taskItem.getAccessPrivilege2().equals(accessPrivilege)) {
			taskItem.setAccessPrivilege2(accessPrivilege);
		}
	}


	private void doChangeTaskItemCreatePrivilege(
			AccessPrivilege accessPrivilege) {
		if (taskItem.getAccessPrivilege1() == null) {
			taskItem.setAccessPrivilege1(accessPrivilege);
		} else if (!taskItem.getAccessPrivilege1().equals(accessPrivilege)) {
			taskItem.setAccessPrivilege1(accessPrivilege);
		}
	}


	/**
	 * Writes the item's small image. The setter is skipped when the new image equals the current
	 * one.
	 */
	private void doChangeTaskItemStandardImage(DsImage standardImage) {
		if (taskItem.getSmallImage() == null) {
			taskItem.setSmallImage(standardImage);
		} else if (!taskItem.getSmallImage().equals(standardImage)) {
			taskItem.setSmallImage(standardImage);
		}
	}


	private void doChangeTaskItemScreenImage(DsImage largeImage) {
		if (taskItem.getLargeImage() == null) {
			taskItem.setLargeImage(largeImage);
		} else if (!taskItem.getLargeImage().equals(largeImage)) {
			taskItem.setLargeImage(largeImage);
		}
	}


	/**
	 * Task-level large image, written by the same null-or-different rule as the item images.
	 */
	private void doChangeTouchScreenImage(DsImage largeImage) {
		if (editorTask.getLargeImage() == null) {
			editorTask.setLargeImage(largeImage);
		} else if (!editorTask.getLargeImage().equals(largeImage)) {
			editorTask.setLargeImage(largeImage);
		}
	}


	private void doChangeStandardImage(DsImage smallImage) {
		if (editorTask.getSmallImage() == null) {
			editorTask.setSmallImage(smallImage);
		} else if (!editorTask.getSmallImage().equals(smallImage)) {
			editorTask.setSmallImage(smallImage);
		}
	}


	/**
	 * Sets the run privilege on the task with the same rule. Writing null removes an existing
	 * privilege.
	 */
	private void doChangeRunTaskPrivilege(AccessPrivilege accessPrivilege) {
		if (editorTask.getTaskPermittedPrivilege() == null) {
			editorTask.setTaskPermittedPrivilege(accessPrivilege);
		} else if (!editorTask.getTaskPermittedPrivilege().equals(
				accessPrivilege)) {
			editorTask.setTaskPermittedPrivilege(accessPrivilege);
		}
	}


	/**
	 * Compares packs by reference. The same instance changes nothing, while a different one clears
	 * every message ID on the task and its items before both sections are repopulated from the new
	 * pack.
	 */
	private void doChangeMessagePack() {
		enableChangeEvents = false;
		DsMessages messagePack = null;
		if (smartEditMessagePack.getValue() != null)
			messagePack = (DsMessages) smartEditMessagePack.getValue();
		// Message IDs belong to a pack, so those chosen from the old pack are cleared rather than
		// kept with no text to point to.
		if (editorTask.getMessagePack() != messagePack) {
			editorTask.setMessagePack(messagePack);
			// Since this has changed, set the tooltip and short description
			// message-
			// id's null since they are no longer valid with the old message
			// pack
			// we may have selected
			this.doChangeTooltipMessageID(null);
			this.doChangeShortDescriptMessageID(null);
			// Same thing with taskitems
			this.doChangeTaskItemMessage();
			// Re-populate controls (datagrid, combos, etc.) with messagepack
			// info
			this.populateBasicConfiguration(editorTask);
			this.populateEditorTaskConfiguration(editorTask);
		}
		enableChangeEvents = true;
	}


	/**
	 * Clears both message IDs on every item of the task, not just the selected one.
	 */
	private void doChangeTaskItemMessage() {
		// Get taskItem vector
		Vector<TaskItem> taskItems = editorTask.getTaskItems();
		// Set message-id's to null
		for (TaskItem taskItem : taskItems) {
			taskItem.setShortDescriptionMsgId(null);
			taskItem.setToolTipMsgId(null);
		}
	}


	/**
	 * Writes the selected ID to the item even when it has not changed. The preview shows "[text]"
	 * only when a pack exists and has text for that ID.
	 */
	private void doChangeTaskItemTooltipMessageID() {
		String messageID = (String) comboBoxTooltipMessageID.getSelectedItem();
		taskItem.setToolTipMsgId(messageID);
		if ((messagePack != null) && (messagePack.getValue(messageID) != null)) {
			labelTooltipMsg.setText("[" + messagePack.getValue(messageID) + "]");
			labelTooltipMsg.setToolTipText(messagePack.getValue(messageID));
		} else {
			labelTooltipMsg.setText("[]");
			labelTooltipMsg.setToolTipText(null);
		}
	}


	private void doChangeTaskItemShortDescriptMessageID() {
		String messageID = (String) comboBoxShortDescriptionMessageID
				.getSelectedItem();
		taskItem.setShortDescriptionMsgId(messageID);
		if ((messagePack != null) && (messagePack.getValue(messageID) != null)) {
			labelShortDescriptMsg.setText("["
					+ messagePack.getValue(messageID) + "]");
			labelShortDescriptMsg.setToolTipText(messagePack
					.getValue(messageID));
		} else {
			labelShortDescriptMsg.setText("[]");
			labelShortDescriptMsg.setToolTipText(null);
		}
	}


	/**
	 * Writes the task's short-description ID using the null-or-different rule. Passing null clears
	 * it.
	 */
	private void doChangeShortDescriptMessageID(String messageId) {
		if (editorTask.getShortDescriptionMsgId() == null) {
			editorTask.setShortDescriptionMsgId(messageId);
		} else if (!editorTask.getShortDescriptionMsgId().equals(messageId)) {
			editorTask.setShortDescriptionMsgId(messageId);
		}
	}


	private void doChangeTooltipMessageID(String messageId) {
		if (editorTask.getToolTipMsgId() == null) {
			editorTask.setToolTipMsgId(messageId);
		} else if (!editorTask.getToolTipMsgId().equals(messageId)) {
			editorTask.setToolTipMsgId(messageId);
		}
	}


	/**
	 * Four outcomes: a null name returns null; a class that cannot be loaded removes the row's
	 * item and returns null; an existing class name returns the current taskItem unchanged; a new
	 * loadable class gets a new item. For example, a new class typed over a row creates the item,
	 * replaces the old selected item, and rebinds the row.
	 */
	private TaskItem doAddClass(String className) {
		if (className == null) {
			return getTaskItemByName(className);
		}
		// A class that cannot be loaded removes the row's bound item, if there is one, from the
		// task and clears the class name display.
		if (!isTaskItemValid(className)) {
			// get the selected row
			TaskItem taskItem = (TaskItem) dsGridEditorItemConfiguration
					.getSelectedRowObject();
			// remove it from the editor task
			if (taskItem != null) {
				editorTask.removeTaskItem(taskItem);
				// reset field
				editClassName.setText(null);
			}
			return null;
		}
		// A new item replaces the previously selected one unless they are the same instance. The
		// detail panel is then filled from it and the grid row rebound.
		if (!isTaskItemAlreadyContained(className)) {
			taskItem = editorTask.createNewEditorTaskItem(className);
			// selectedTaskItem might be same as taskItem if insert followed by
			// an edit
			if (selectedTaskItem != taskItem)
				editorTask.removeTaskItem(selectedTaskItem);
			selectedTaskItem = taskItem;
			this.populateEditorTaskConfiguration(editorTask);
			// replace row obj
			int selected = dsGridEditorItemConfiguration.getSelectedRow();
			dsGridEditorItemConfiguration.setRowObject(selected, taskItem);
		}
		return taskItem;
	}


	/**
	 * A class name is valid when Class.forName can load it through this class's loader, which also
	 * runs the class's static initialization. A missing class gives false, while errors other than
	 * ClassNotFoundException go to the caller.
	 */
	private boolean isTaskItemValid(String className) {
		// try to find class to see if it exists
		try {
			if (java.lang.Class.forName(className) == null)
				return false;
			else
				return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}


	/**
	 * Matches on item name, not class name. A null name skips the search and returns null.
	 */
	private TaskItem getTaskItemByName(String className) {
		// check input for non-null and skip for loop if input is null
		if (className != null)
			for (TaskItem taskItem : (Vector<TaskItem>) (Vector) this.editorTask.getTaskItems()) {
				if (taskItem.getName().equals(className)) {
					return taskItem;
				}
			}
		return null;
	}


	/**
	 * Matches on class name, with className on the left so items with a null class name never
	 * match. It also refreshes the taskItems cache.
	 */
	private boolean isTaskItemAlreadyContained(String className) {
		// get reference to taskItems currently on the editor task
		taskItems = editorTask.getTaskItems();
		for (TaskItem taskItem : taskItems) {
			if (className.equals(taskItem.getClassName()))
				return true;
		}
		return false;
	}


	/**
	 * Returns the names of the editable top-level classes.
	 * 
	 * @return java.util.Vector
	 */
	private Vector<String> classToString() {
		// Produces one name per class in the order of ACTIVE_TOP_LEVEL_CLASSES. For example,
		// "class a.b.C" loses its six-character "class " prefix and becomes "a.b.C".
		Vector<String> result = new Vector<String>();
		Class c;
		for (Iterator<Class> e = ACTIVE_TOP_LEVEL_CLASSES.iterator(); e.hasNext();) {
			c = e.next();
			/*
			 * since toString() of Class looks like "class package.ClassName",
			 *  get rid of the leading "class "
			 */
			result.add(c.toString().substring(6, c.toString().length()));
		}
		return result;
	}


	/**
	 * A save of the task reloads it into every section, which also drops any grid selection.
	 */
	public void objectSaved(KeyedStatusEvent event) {
		refreshObject((EditorTask) event.getSource());
	}


	/**
	 * A refresh from the server repaints the editor the same way a save does.
	 */
	public void objectRefreshed(KeyedStatusEvent event) {
		refreshObject((EditorTask) event.getSource());
	}


	/**
	 * The listener is removed before the repaint and added after it, so this editor is registered
	 * once however often a refresh runs. Events are gated off around the repaint.
	 */
	private void refreshObject(EditorTask targetObject) {
		setObject(targetObject);
		enableChangeEvents = false;
		if (targetObject != null) {
			targetObject.removeKeyedStatusListener(this);
		}
		refresh(targetObject);
		enableChangeEvents = true;
		if (targetObject != null) {
			targetObject.addKeyedStatusListener(this);
		}
	}


	/**
	 * A deleted task leaves the screen unchanged.
	 */
	public void objectDeleted(KeyedStatusEvent event) {

	}
}
