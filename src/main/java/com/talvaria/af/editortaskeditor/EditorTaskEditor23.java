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

/**
 * This activity control edits a single EditorTask held in editorTask. Every UI field starts null,
 * and the constructor calls initialize() and then setDefaultValues().
 */
public final class EditorTaskEditor23 extends ActivityControl implements
		KeyedStatusListener, CComponentEventListener, IEditorTaskEditorMessages, IBaseProperties {
	/**
	 * The base name to prefix exceptions.
	 */
	 private static final String BASE_NAME = "editorTaskEditor"; //$NON-NLS-1$
	
	// Static Strings
    static public String EDITORTASK_OBJECT = "EditorTask Object"; //$NON-NLS-1$
    public static final String EDITORTASK_IN_TARGET = "The EditorTask Object to edit";
    public static final String EDITORTASKEDITOR_CPG_ACTIVITY_DESCRIPTION =
		"This Activity is an editor for FTPC EditorTask Objects";
    
  //configuration modes
	public static final String CFG_EDITORTASK_HIDE_PARAMETERS = "Hide Parameter Tab";
	public static final String EDITORTASKEDITOR_CPG_ACTIVITY_HIDE_PARAM =
		"Hide the Parameter Tab in the EditorTask Editor.";
	
    //Panel header string
    public static final String BASIC_CONFIGURATION = "Basic Configuration";
    public static final String IMAGE_CONFIGURATION = "Image Configuration";
    public static final String OBJECT_TASK_EDITOR_ITEM_CONFIGURATION = "Object Task Editor Item Configuration";
	
	//DsGrid Keys
    private static final String EDITORTASK_24IMAGEICON = "EDITORTASK_24IMAGEICON";
    private static final String EDITORTASK_46IMAGEICON = "EDITORTASK_46IMAGEICON";
    
    
    //Form Add Class Strings
    public static final String FORM_ADD_CLASS_NAME = "Add Class With Supprt Editor";
    public static final String FORM_SELECT_CLASS_NAME = "Select A Class Name";
    
    // Hint text shown in the class name field
    private static final String FEEDBACK_STRING = "<Enter Fully Qualified Class Name>";
    
    // Layout sizes
    private static final int LABEL_WIDTH_ITEM = 200;
    private static final int LABEL_WIDTH_PRO = 100;
    private static final int EDIT_WIDTH = 300;
    private static final int EDIT_HEIGHT = 26;
    private static final int DIVIDER_POSITION_TB = 630;
    private static final int DIVIDER_POSITION_LR = 775;
    private static final int DSGRID_HEIGHT = 120;
    private static final int CONTROL_WIDTH_PRO = 170;
    private static final int LABEL_WIDTH_ICON = 60;
    /**
     * These icon label heights leave a margin over the icon sizes. The 24 px image sits in a 30 px
     * label and the 46 px image in a 55 px label.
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
     * Change events start disabled. Code must turn this on explicitly before edits are reported.
     */
    private boolean enableChangeEvents = false;
    
    /**
     * getResource resolves "images/24_px_box.png" against this class's package. If the file is
     * absent it returns null, and the ImageIcon constructor fails on a null URL, so the whole
     * editor cannot be constructed.
     */
    private ImageIcon standardIcon = new ImageIcon(
			EditorTaskEditor23.class
					.getResource("images/24_px_box.png"));
	/**
	 * This follows the same lookup rule as standardIcon. The 46 px image pairs with
	 * LABEL_HEIGHT_ICON_TOUCH_SCREEN, just as the 24 px image pairs with the standard height.
	 */
	private ImageIcon touchScreenIcon = new ImageIcon(
			EditorTaskEditor23.class
					.getResource("images/46_px_box.png"));
    
	private Panel panelMain = null;
	
	private Panel panelRight = null;
	
	private Panel panelLeft = null;
	private SplitPane splitPaneLeftRight = null;
	
	 // ui components
    private Panel panelEditorTaskConfiguration = null;
    
    private Panel panelEditorTaskConfigurationDsGrid = null;
    private Panel panelBasicConfiguration = null;
    private Panel panelBasic = null;
    private GroupBox groupBoxEditorTaskConfiguration = null;
 
    private ScrollPane scrollPaneTop = null;
	
	private Panel panelTop = null;
	private Panel panelBottom = null;
	
	private SplitPane splitPaneTopBottom = null;
	
	private FlatButton buttonAddClass = null;
	private FlatButton buttonEnterClass = null;
	private FlatButton buttonDeleteClass = null;
	private FlatLabel labelMessagePack = null;
	private FlatLabel labelTooltipMessageID_Basic = null;
	private FlatLabel labelTooltipMsg_Basic = null;
	private FlatLabel labelShortDescriptMessageID_Basic = null;
	private FlatLabel labelShortDescriptMsg_Basic = null;
	private FlatLabel labelRunTaskPrivilege = null;
	private FlatLabel labelStandardImage_Image = null;
	private FlatLabel labelTouchScreenImage_Image = null;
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
	private FlatLabel labelStandardImageIcon = null;
	private FlatLabel labelTouchScreenImageIcon = null;
	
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
	
	private Edit editClassName = null;
	private SmartEdit smartEditCreatePrivilege = null;
	private SmartEdit smartEditUpdatePrivilege = null;
	private SmartEdit smartEditDeletePrivilege = null;
	private ComboBox comboBoxFilterByCategory = null;
	private SmartEdit smartEditFilterByFilter = null;
	private SmartEdit smartEditMaxRows = null;
	private FlatRadioButton radioButtonFilterByCategory = null;
	private FlatRadioButton radioButtonFilterByFilter = null;
	
	private TabControl tabcontrolForm = null;
	private TabPage tabpageEditorTaskProp = null;
	private Panel panelProperty = null;
	private TabPage tabpageParameters = null;
	private ParameterEditor23 parameterEditor = null;
	
	private FlatLabel labelCategory = null;
	private FlatLabel labelConfirmOnDelete = null;
	private FlatLabel labelHelpDocument = null;
	private FlatLabel labelHideNavigator = null;
	private FlatLabel labelHideTaskPanel = null;
	private FlatLabel labelName = null;
	private FlatLabel labelShortDescription = null;
	private FlatLabel labelTooltip = null;
	private ComboBox comboBoxCategory = null;
	private SmartEdit smartEditConfirmOnDelete = null;
	private Edit editHelpDocument = null;
	private SmartEdit smartEditHideNavigator = null;
	private SmartEdit smartEditHideTaskPanel = null;
	private Edit editName = null;
	private Edit editShortDescription = null;
	private Edit editToolTip = null;
	private Panel dsGridPanel = null;
	private Panel panelFill = null;
	private FlatLabel labelBlank_UpdatePrivilege = null;
	private TabPage tabpageUserForm1 = null;
	private TabPage tabpageUserForm2 = null;
	private TabPage tabpageUserForm3 = null;
	private EmbeddedForm embeddedFormUserDefined1 = null;
	private EmbeddedForm embeddedFormUserDefined2 = null;
	private EmbeddedForm embeddedFormUserDefined3 = null;
	
	private SetList23 setList1 = null;
	
	private FlatLabel labelBlank_Filter = null;
	// Need scroll pane to hold FTPC property editor, when component too large
	// to display control on screen.
	private ScrollPane scrollPaneBasicConfig = null;
	private Panel panelEditorTaskConfig = null;
	private Panel panelButton = null;
	
	//Embedded Form Name
	private String formName1 = null;
	private String formName2 = null;
	private String formName3 = null;
	//User Define Properties String
	private String[] udfMessage1 = null;
	private String[] udfMessage2 = null;
	private String[] udfMessage3 = null;
	 //add this flag for hide parameter tab in editor task editor.
	 private Boolean userHideParameterTab = true;
	 
	 private List allTooltipMessageId = null;
	 private List allShortDescriptMessageId = null;
	 private Vector<TaskItem> taskItems = null;

	 private DsMessages messagePack = null;
	 private String shortDescMsgId = null;
	 private String tooltipMsgId = null;
	 private AccessPrivilege runTaskPrivilege = null;
	 private DsImage standardImage = null;
	 private DsImage touchScreenImage = null;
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
	 /**
	  * A value of 0 here is only the starting value until an item's settings are loaded.
	  */
	 private int maxRows = 0;
	 private SmartEdit selectedSmartEditor = null;
   
	    /**
	     * Each row describes one grid column as four strings, and rows appear in column order. The
	     * last entry is null for the class name column and "Edit" for the short description and
	     * tool tip columns.
	     */
	    static final String[][] EDITORTASK_ITEM_COLUMNS = {
	        {"Class Name", "EDITORTASK_ITEM_COLUMN_CLASSNAME", "className", null},
	        {"Short Description", "EDITORTASK_ITEM_COLUMN_SHORTDESCRIPTION", "shortDescription", "Edit"},
	        {"Tool Tip", "EDITORTASK_ITEM_COLUMN_TOOLTIP", "toolTip", "Edit"}
	     };
	    
	    /**
	     * This is evaluated once, when the class is initialized. Every editor instance shares this
	     * one vector, and classes made editable later are not picked up.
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
	     * Java runs every instance field initializer, including the image holders declared below,
	     * before this body. So the icons and button images already exist when initialize() runs.
	     * setDefaultValues() comes after initialize(), and the dock value is set last.
	     */
	    public EditorTaskEditor23()
	    {	
	        initialize();
	        setDefaultValues();
	        this.setDock(5);
	    }
	    
	    /**
	     * Although it is declared after the constructor, this holder is assigned before the
	     * constructor body runs, so initialize() can use it. The path is resolved relative to this
	     * class's package, and each instance loads its own holder because the field is not static.
	     */
	    private ImageHolder ADD_CLASS_IMAGE_HOLDER = 
	        UIUtilities.getImage(EditorTaskEditor23.class, "images/btnAddClass.gif");
	    private ImageHolder ENTER_CLASS_IMAGE_HOLDER = 
	        UIUtilities.getImage(EditorTaskEditor23.class, "images/btnNewClass.gif");
	    private ImageHolder DELETE_CLASS_IMAGE_HOLDER = 
	        UIUtilities.getImage(EditorTaskEditor23.class, "images/btnDelete.gif");

	}
