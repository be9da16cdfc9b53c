/*
 * Builds a console screen that reads status from running server processes through an
 * FSStatusClient and shows it as a tree beside a deck of tabbed grids. The tree holds machine,
 * event sheet, object and function nodes. Selecting a node sets the shared fields currentObj and
 * fsStatusInfo and switches the deck to the table, object or function card. Each button, tab and
 * combo box reports to ccomponentEventFired, which calls a display method that empties its grid
 * and refills it from one client call. Tag edits collect in newTagValue, are compared with
 * oldTagValue and are written back through the client.
 */
package com.talvaria.af.foundationserver.console;

import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.EventSheetHolder;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.Card;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.Time;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.CellEvent;
import com.allevia.compatibility.ui.grid.CellEventHandler;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.common.DsListSelector;
import com.talvaria.af.common.Helper;
import com.talvaria.af.common.XmlTreeNode;
import com.talvaria.af.common.XmlUtil;
import com.talvaria.af.foundationserver.console.monitor.FunctionMonitor23;
import com.talvaria.af.foundationserver.webservice.FSWData;
import com.talvaria.af.foundationserver.webservice.FSWError;
import com.talvaria.af.foundationserver.webservice.FSWFunctionStatistics;
import com.talvaria.af.foundationserver.webservice.FSWFunctionStatus;
import com.talvaria.af.foundationserver.webservice.FSWMessage;
import com.talvaria.af.foundationserver.webservice.FSWMessageData;
import com.talvaria.af.foundationserver.webservice.FSWStepHistory;
import com.talvaria.af.foundationserver.webservice.FSWTagInfo;
import com.talvaria.af.foundationserver.wsclient.FSStatusClient;
import com.talvaria.af.foundationserver.wsclient.FSStatusFunction;
import com.talvaria.af.foundationserver.wsclient.FSStatusInfo;
import com.talvaria.af.messaging.FSMessageServerActivity23;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;
import com.talvaria.eventmanager.sheet.EventComponent;
import com.talvaria.eventmanager.sheet.EventSheet;
import com.talvaria.smartedit.SmartEdit;
import java.awt.Cursor;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JOptionPane;
import org.dom4j.Document;

/**
 * Registers itself with addCComponentEventListener on its own controls in initialize, so their
 * events arrive in ccomponentEventFired. The event handler and the methods it calls read and
 * change the instance fields below.
 */
public final class FSConsole23 extends ActivityControl implements CComponentEventListener, IFSConsole {
	
	/**
	 * Tag values exactly as read, keyed by absolute tag path. populateGrid adds an entry for each
	 * row it fills, and a later read of the same path overwrites that entry. getChangedTagValue
	 * compares pending edits against these strings.
	 */
	private Map<String, String> oldTagValue = new HashMap<>();
	/**
	 * Pending user edits, keyed by absolute tag path, shared by both edit grids. The cell handler
	 * from listenForTagValueEdits fills it. Cancel, Done and a successful Save clear it.
	 */
	private Map<String, String> newTagValue = new HashMap<>();
	
    /**
     * Returned by getBaseName.
     */
    private static final String  BASE_NAME = "FSConsole"; //$NON-NLS-1$

    private static final int CONTROL_HEIGHT = 26;
    private static final int LABEL_HEIGHT_HIGH = 35;
    private static final int LABEL_WIDTH_LONG = 160;
    private static final int LABEL_WIDTH_SHORT = 110;
    private static final int FIELD_WIDTH = 160;
    private static final int DIVIDER_POSITION_LR = 225;
    private static final int DIVIDER_POSITION_TB = 414;
    private static final int BUTTON_WIDTH_LONG = 80;
    private static final int BUTTON_WIDTH = 26;
    private static final int BUTTON_HEIGHT = 26;
    private static final int DSGRID_HEIGHT = 120;
    private static final int DSGRID_WIDTH = 764;
    private static final int GRID_ROW_HEIGHT = 26;
    private static final int GRID_HEADER_HEIGHT = 30;

    // GUI component
    private Panel panelMain = null;
    private FlatLabel labelTitle = null;
    private Panel panelHeader = null;
    private SplitPane splitPaneLeftRight = null;
    private Panel panelSplitPaneLeft = null;
    private Panel panelSplitPaneRight = null;
    private TreeView treeViewFS = null;
    private Panel panelTreeToolbar = null;
    private FlatButton buttonTreeRefresh = null;
    private Deck deckMain = null;
    private Card cardTable = null;
    private Card cardObject = null;
    private Card cardFunction = null;
    private TabControl tabcontrolTable = null;
    private TabControl tabcontrolObject = null;
    private TabControl tabcontrolFunction = null;
    private TabPage tabpageActive = null;
    private Panel panelTableActiveToolbar = null;
    private FlatButton buttonTableActiveRefresh = null;
    private DsGrid gridTableActive = null;
    private TabPage tabpageHistory = null;
    private Panel panelTableHistoryToolbar = null;
    private FlatButton buttonTableHistoryRefresh = null;
    private FlatLabel labelFetchTop = null;
    private ComboBox comboboxTableTop = null;
    private DsGrid gridTableHistory = null;
    private TabPage tabpageConfig = null;
    private SplitPane splitPaneConfig = null;
    private Panel panelConfigTop = null;
    private Panel panelConfigToolbar = null;
    private FlatButton buttonConfigRefresh = null;
    private DsGrid gridConfig = null;
    private Panel panelConfigLongValue = null;
    private TabControl tabcontrolText = null;
    private TabPage tabpageConfigXML = null;
    private TabPage tabpageConfigTree = null;
    private Edit editConfigXmlText = null;
    private TreeView treeviewConfig = null;
    private TabPage tabpageApp = null;
    private Panel panelAppToolbar = null;
    private FlatLabel labelAppName = null;
    private ComboBox comboboxAppName = null;
    private FlatButton buttonAppTagPath = null;
    private FlatButton buttonAppTagValue = null;
    private FlatButton buttonAppTagEdit = null;
    private DsGrid gridApp = null;
    private Deck deckApp = null;
    private Card cardApp = null;
    private Card cardAppTags = null;
    private FlatLabel labelEditTag = null;
    private DsGrid gridEditTag = null;
    private Panel panelButtons = null;
    private FlatButton buttonCancel = null;
    private FlatButton buttonSave = null;
    private FlatButton buttonDone = null;

    private Deck deckTagInfo = null;
    private Card  cardTagInfo = null;
    private Card  cardTagInfoEditTag = null;
    private FlatLabel  labelTagInfoEditTag = null;
    private Panel  panelTagInfoEditTag = null;
    private DsGrid gridEditTagInfo = null;
    private FlatButton  buttonEditTagInfoCancel = null;
    private FlatButton  buttonEditTagInfoSave = null;
    private FlatButton  buttonEditTagInfoDone = null;
    
    private TabPage tabpageDCVars = null;
    private SplitPane splitPaneDCVars = null;
    private Panel panelDCVarsTop = null;
    private Panel panelDCVarsToolbar = null;
    private FlatButton buttonDCVarsRefresh = null;
    private DsGrid gridDCVars = null;
    private Panel panelDCVarsBottom = null;
    private TabControl tabcontrolDCVars = null;
    private TabPage tabpageDCVarsXML = null;
    private TabPage tabpageDCVarsTree = null;
    private Edit editDCVarsXmlText = null;
    private TreeView treeviewDCVars = null;
    
    private TabPage tabpageTagInfo = null;
    private Panel panelTagInfoToolbar = null;
    private FlatLabel labelTagInfoTagSet = null;
    private ComboBox comboboxTagInfoTagSet = null;

    private FlatButton buttonTagInfoTagPath = null;
    private FlatButton buttonTagInfoTagValue = null;
    private FlatButton buttonTagInfoTagEdit = null;
    private DsGrid gridTagInfo = null;
    
    private TabPage tabpageStepHistory = null;
    private Panel panelStepHistToolbar = null;
    private FlatButton buttonStepHistRefresh = null;
    private DsGrid gridStepHistory = null;
    
    private TabPage tabpageStepStats = null;
    private Panel panelStepStatsToolbar = null;
    private FlatButton buttonStepStatsRefresh = null;
    private DsGrid gridStepStats = null;
    
    private TabPage tabpageMsgLog = null;
    private Panel panelMsgLogToolbar = null;
    private FlatButton buttonMsgLogRefresh = null;
    private SplitPane splitPaneMsgLog = null;
    private Panel panelMsgLogTop = null;
    private Panel panelMsgLogBottom = null;
    private DsGrid gridMsgLogGood = null;
    private DsGrid gridMsgLogError = null;

    private TabPage tabpageASViewer = null;
    private Panel panelASViewerToolbar = null;
    private FlatButton buttonASRefresh;
    private FlatLabel labelASName;
    private FunctionMonitor23 functionMonitor = null;
    
    public static final String FS_CONSOLE_ACTIVITY_DESCRIPTION = "- This Activity will be able to monitor, interrogate and alter the actions of "+
                                                                 "all configured Foundation Servers that are using the same FTPC active database";
    private static final String ROOT_NODE_LABEL = "Machines";
	/**
	 * The selection handler compares the selected node's text to this constant with ==.
	 * populateTree labels the root with the same string literal, and equal literals in one class
	 * are one interned object.
	 */
	private static final String FS_NODE = "Machines";

	/**
	 * These six values of getFoundationObjectType() choose the lookup that the function-node
	 * branch of the selection handler uses for currentFO. They are matched with equals, so case
	 * must agree.
	 */
	private static final String STORAGE_ZONE = "StorageZone";
	private static final String STORAGE_UNIT = "StorageUnit";
	private static final String WORK_CENTER = "WorkCenter";
	private static final String EQUIPMENT = "Equipment";
	private static final String PRODUCTION_LINE = "ProductionLine";
	private static final String CARRIER = "Carrier";

	/**
	 * Name of the list used as the JGroup configuration when the function's event sheet cannot be
	 * loaded, has no FSMessageServerActivity23 container, or names a list that getList cannot
	 * find.
	 */
	private static final String UDP_XML_NAME = "UDP_XML";
	
	/**
	 * Combo box text, compared ignoring case, that selects trigger tags. Trigger tags use selector
	 * 1 in the live-data reads and writes; any other tag-set text uses selector 0.
	 */
	private static final String TRIGGER_TAG_SET = "Trigger Tags";	
    /**
     * Static fields, so each icon is loaded once per class from image resources beside this class
     * and shared by every instance.
     */
    public static ImageHolder REFRESH_ICON = UIUtilities.getImage(FSConsole23.class, "images/refresh.png");  //$NON-NLS-1$
    public static ImageHolder MACHINES_ICON = UIUtilities.getImage(FSConsole23.class, "images/machines.gif");  //$NON-NLS-1$
    public static ImageHolder MACHINE_ICON = UIUtilities.getImage(FSConsole23.class, "images/machine.gif");  //$NON-NLS-1$
    public static ImageHolder EVNET_SHEET_ICON = UIUtilities.getImage(FSConsole23.class, "images/eventsheet.gif");  //$NON-NLS-1$
    public static ImageHolder OBJECT_ICON = UIUtilities.getImage(FSConsole23.class, "images/object.gif");  //$NON-NLS-1$
    public static ImageHolder FUNCTION_ICON = UIUtilities.getImage(FSConsole23.class, "images/function.gif");  //$NON-NLS-1$
    public static ImageHolder TAG_PATH_ICON = UIUtilities.getImage(FSConsole23.class, "images/tagpath.gif");  //$NON-NLS-1$
    public static ImageHolder TAG_VALUE_ICON = UIUtilities.getImage(FSConsole23.class, "images/tagvalue.gif");  //$NON-NLS-1$
    public static ImageHolder TAG_EDIT_ICON = UIUtilities.getImage(FSConsole23.class, "images/tagedit.gif");  //$NON-NLS-1$
    public static ImageHolder CANCEL_ICON = UIUtilities.getImage(FSConsole23.class, "images/cancel.gif");  //$NON-NLS-1$
    public static ImageHolder SAVE_ICON = UIUtilities.getImage(FSConsole23.class, "images/save.gif");  //$NON-NLS-1$
    public static ImageHolder DONE_ICON = UIUtilities.getImage(FSConsole23.class, "images/done.gif");  //$NON-NLS-1$
    
    /**
     * Created anew by every populateTree call and used by all the display and write methods. Most
     * of them return early while it is null.
     */
    private FSStatusClient  wsClient = null;
    /**
     * Object of the selected node. For the root it is the string Machines, for an object node an
     * FSStatusInfo, and for a function node the bare function name. Function-level client calls
     * pass currentObj.toString() as the function name.
     */
    private Object  currentObj = null;
    /**
     * Server entry of the selected object node, or of the parent object node of a selected
     * function. It tells the client which server to address. Selecting the root leaves it
     * unchanged.
     */
    private FSStatusInfo  fsStatusInfo = null;
    /**
     * Set when the function Edit Value button is pressed, from the tag-set combo text, and null
     * until then. While it is null, displayTagInfoValueForEdit refuses to open the editor. The
     * function write path reads this field rather than the combo box, so saves go to the tag set
     * that was loaded.
     */
    private Boolean isTriggerTagset = null;

    /**
     * This field and the next three describe the selected function. The function-node branch of
     * the selection handler sets them, and monitorActivitySet passes them to the embedded monitor.
     */
    private String currentASName = null;
    private String currentJGroupClusterName = null;
    private DsList  currentJGroupConfigDsList = null;
    private Keyed currentFO = null;
    /**
     * Defaults that initConfig writes into the configuration. configurationItemSet and
     * configurationLoaded overwrite them with the stored values, which are null when an item has
     * never been set.
     */
    private Boolean  allowActivityConfiguration = true;
    private Boolean  allowFOTagWrite = true;
    private Boolean  allowFunctionTagWrite = true;
    
    /**
     * Name of the list whose items fill the Application Name combo box in populateAppNames. A
     * non-blank Foundation Object Application List configuration item replaces it.
     */
    private String dsListAppNames = "CPG_TagsetTypes";
    /**
     * List last fetched by populateAppNames. It is null when getList finds no list of that name.
     */
    DsList listAppNames = null;
    
    private final String asNameString = "ActivitySet Name: ";
    private final String defaultDsList = "UDP_XML";

    /**
     * Instance field initializers run before the constructor body, so these fonts exist by the
     * time initialize assigns them to components.
     */
    Font defaultFont = new Font("Arial Unicode MS", Font.PLAIN, 11);
    Font titleFont = new Font("Arial Unicode MS", Font.BOLD, 24);
    Font headerFont = new Font("Arial Unicode MS", Font.BOLD, 18);
    Font defaultFontBold = new Font("Arial Unicode MS", Font.BOLD, 11);

    /**
     * Default constructor for the component
     */
    public FSConsole23() {
        // initialize builds the whole component tree and catches its own exceptions. A failure
        // part way through therefore leaves later component fields null instead of failing
        // construction.
        initialize();
        setDock(5);

        // Recalculate the sizes of the container's components.
        forceLayout();
    }

    /**
     * Fills the two fixed combo boxes, then the application names, then builds the tree.
     * populateTree comes last because it creates wsClient, which the display methods need, and it
     * ends by selecting the root node.
     */
    protected void startup() {
        populateInitData();
        populateAppNames();
        populateTree();
    }

    protected void shutdown() {
    }

    protected void updateAfterExecute() {
    }

    protected void clear() { }

    protected void inputItemSet(String name, Object value) { }

    public Response activityExecute() {
        // Nothing is read or changed here; the console's work is done in ccomponentEventFired.
        Object placeholder = null;
        return getFunctions().createResponseObject(placeholder);
    }

    @Override
    public String getBaseName() { return BASE_NAME; }

    protected String[] getActivityEvents() {return null;}


    /**
     * get available configuration
     */
    public ItemDescriptor[] configurationDescriptors() {
        // Declares five configuration items. The first four display names are also the keys that
        // configurationItemSet, configurationLoaded and initConfig use, so renaming one here means
        // renaming it in all three. The application list item is edited with DsListSelector.
        return new ItemDescriptor[] {
        		ItemDescriptor.createItemDescriptor(
                        this.getClass(),
                        "Allow Activity Configuration",
                        Boolean.class,
                        new Object[] {
                                "shortDescription", "Allow user to see the Activity Configuration tab"
                        }),
        		ItemDescriptor.createItemDescriptor(
                        this.getClass(),
                        "Allow Foundation Object Tag Write",
                        Boolean.class,
                        new Object[] {
                                "shortDescription", "Allow user to edit tag for the Foundation Object"
                        }),
        		ItemDescriptor.createItemDescriptor(
                        this.getClass(),
                        "Allow Function Tag Write",
                        Boolean.class,
                        new Object[] {
                                "shortDescription", "Allow user to edit tag for the Function"
                        }),
        		ItemDescriptor.createItemDescriptor(
                        this.getClass(),
                        "Foundation Object Application List",
                        String.class,
                        new Object[] {
                                "propertyEditorClass", DsListSelector.class,
                                "shortDescription", "Populate the Foundation Object Application Name Combobox on the Application tab"
                        }),
                ItemDescriptor.createItemDescriptor(
                        this.getClass(),
                        "ApplicationName",
                        String.class,
                        new Object[] {
                                "shortDescription", "Application Name."
                        })
        };
    }

    protected void configurationItemSet(String name, Object value) {
    	// Applies one changed item. For Allow Activity Configuration, true re-adds the
    	// Configuration tab at position 0 once, while false or null removes it. For the two write
    	// flags, true shows and false hides the matching Edit Value button, and null leaves the
    	// button as it was. For the application list, a non-blank name replaces dsListAppNames and
    	// a null or blank one empties the combo box while keeping the old name.
    	if (name.equals("Allow Activity Configuration")) {
    		allowActivityConfiguration = (Boolean) configurationItems.get("Allow Activity Configuration");
    		if (allowActivityConfiguration != null && allowActivityConfiguration) {
    			// findTabPage stops the page from being added a second time when true is applied
    			// repeatedly.
    			if (findTabPage(tabcontrolObject.getTabs(), tabpageConfig) == null) {
    			    tabcontrolObject.add(tabpageConfig, 0);
    			}
    		} else { // false or not set
    			tabcontrolObject.remove(tabpageConfig);
    		}
    	}
    	if (name.equals("Allow Foundation Object Tag Write")) {
    		allowFOTagWrite = (Boolean) configurationItems.get("Allow Foundation Object Tag Write");
    		if (allowFOTagWrite != null && allowFOTagWrite) {
    			buttonAppTagEdit.setVisible(true);
    		} else if (allowFOTagWrite != null && !allowFOTagWrite) {  // false
    			buttonAppTagEdit.setVisible(false);
    		}
    	}
    	if (name.equals("Allow Function Tag Write")) {
    		allowFunctionTagWrite = (Boolean) configurationItems.get("Allow Function Tag Write");
    		if (allowFunctionTagWrite != null && allowFunctionTagWrite) {
    			buttonTagInfoTagEdit.setVisible(true);
    		} else if (allowFunctionTagWrite != null && !allowFunctionTagWrite) {  // false
    			buttonTagInfoTagEdit.setVisible(false);
    		}
    	}
    	if (name.equals("Foundation Object Application List")) {
    	    String appListName = (String) configurationItems.get("Foundation Object Application List");
    	    if (appListName != null && appListName.trim().length() > 0) {
    		    // The new name does not reload the combo box here. populateAppNames is called only
    		    // from startup, so the name takes effect on the next startup.
    		    dsListAppNames = appListName;
    	    } else {
    		    comboboxAppName.removeAll();
    	    }
    	}
    }

    protected void configurationLoaded() {
    	// Applies all four stored items in one pass, using the same rules as configurationItemSet.
    	// Any exception, such as a ClassCastException from a value of the wrong type, is logged
    	// and the items after it are not applied.
    	try {
        	allowActivityConfiguration = (Boolean) configurationItems.get("Allow Activity Configuration");
        	if (allowActivityConfiguration != null && allowActivityConfiguration) {
    			if (findTabPage(tabcontrolObject.getTabs(), tabpageConfig) == null) {
    			    tabcontrolObject.add(tabpageConfig, 0);
    			}
        	} else { // false or not set
    			tabcontrolObject.remove(tabpageConfig);
        	}
        	allowFOTagWrite = (Boolean) configurationItems.get("Allow Foundation Object Tag Write");
        	if (allowFOTagWrite != null && allowFOTagWrite) {
    			buttonAppTagEdit.setVisible(true);
        	} else if (allowFOTagWrite != null && !allowFOTagWrite) {  // false
    			buttonAppTagEdit.setVisible(false);
        	}
        	allowFunctionTagWrite = (Boolean) configurationItems.get("Allow Function Tag Write");
        	if (allowFunctionTagWrite != null && allowFunctionTagWrite) {
    			buttonTagInfoTagEdit.setVisible(true);
        	} else if (allowFunctionTagWrite != null && !allowFunctionTagWrite) {  // false
    			buttonTagInfoTagEdit.setVisible(false);
        	}
        	String appListName = (String) configurationItems.get("Foundation Object Application List");
        	if (appListName != null && appListName.trim().length() > 0) {
    			dsListAppNames = appListName;
        	} else {
    			comboboxAppName.removeAll();
        	}
    	} catch (Exception e) {
    		EventLog.logException(e, this, "configurationLoaded()");
    	}
    	return;

    }

    public ItemDescriptor[] inputDescriptors() {
        return null;
    }

    public ItemDescriptor[] outputDescriptors() {
        return null;
    }

    protected void initConfig() {
    	// Writes the current field values as configuration items. On a fresh instance the three
    	// flags are true, the list name is CPG_TagsetTypes and ApplicationName gets a fixed value.
    	// This runs at the end of initialize, after the tab and buttons that the configuration
    	// methods touch exist.
    	setConfigurationItem("Allow Activity Configuration", allowActivityConfiguration );
    	setConfigurationItem("Allow Foundation Object Tag Write", allowFOTagWrite);
    	setConfigurationItem("Allow Function Tag Write", allowFunctionTagWrite );
    	setConfigurationItem("Foundation Object Application List", dsListAppNames);
        setConfigurationItem("ApplicationName", "Customer_Application");
    }

    private TabPage findTabPage(TabPage[] pages, TabPage page) {
    	// Returns page when it occurs in pages by identity, otherwise null. A null or empty array
    	// also gives null.
    	TabPage found = null;
    	if (pages != null && pages.length > 0) {
    		for (int i=0; i<pages.length; i++) {
    		    if (pages[i] == page) {
    		    	return pages[i];
    		    }
    		}
    	} else {
    		return found;
    	}
    	return found;
    }

	private void initialize() {
		// Builds the screen in one try block. A main panel holds the title, a spacer and a
		// left-right split, with the server tree on the left and deckMain on the right. deckMain
		// holds three cards, table, object and function, each with its own tab control. Each
		// component's setName value is what ccomponentEventFired compares event sources against
		// and what displayCard selects cards by, so names must stay unique.
		try {
			this.panelMain = new Panel();
			this.panelMain.setBorderStyle(1);
			this.panelMain.setPreferredSize(new java.awt.Dimension(900, 600));
			this.panelMain.setTabIndex(0);
			this.panelMain.setDock(5);
			this.panelMain.setName("panelMain");
			this.panelMain.setActivityName("panelMain");
			this.add(this.panelMain);

			this.labelTitle = new FlatLabel();
			this.labelTitle.setPreferredSize(new java.awt.Dimension(160, 26));
			this.labelTitle.setTextAlign(18);
			this.labelTitle.setText("Foundation Server Console");
			this.labelTitle.setDock(1);
			this.labelTitle.setFont(titleFont);
			this.labelTitle.setTabStop(false);
			this.labelTitle.setName("labelTitle");
			this.labelTitle.setActivityName("labelTitle");
			this.panelMain.add(this.labelTitle);

			//add a little insets at the top under labelTitle
			this.panelHeader = new Panel();
			this.panelHeader.setBorderStyle(0);
			this.panelHeader.setPreferredSize(new java.awt.Dimension(900, 5));
			this.panelHeader.setDock(1);
			this.panelHeader.setName("panelHeader");
			this.panelHeader.setActivityName("panelHeader");
			this.panelMain.add(this.panelHeader);

			//componentSplitPaneLeftRight
			this.splitPaneLeftRight = new SplitPane();
			// The divider starts at 225, the value also held in DIVIDER_POSITION_LR. The three
			// vertical split panes below use the same 0.618 resize weight and start their dividers
			// at 414.
			this.splitPaneLeftRight.setOrientation(1);
			this.splitPaneLeftRight.setTabIndex(0);
			this.splitPaneLeftRight.setDock(5);
			this.splitPaneLeftRight.setTabStop(true);
			this.splitPaneLeftRight.setResizeWeight(0.618);
			this.splitPaneLeftRight.setDividerSize(7);
			this.splitPaneLeftRight.setOneTouchExpandable(true);
			this.splitPaneLeftRight.setDividerLocation(225);
			this.splitPaneLeftRight.setName("splitPaneLeftRight");
			this.splitPaneLeftRight.setActivityName("splitPaneLeftRight");
			this.panelMain.add(this.splitPaneLeftRight);

			//panelSplitPaneLeft
			this.panelSplitPaneLeft = new Panel();
			this.panelSplitPaneLeft.setBorderStyle(0);
			this.panelSplitPaneLeft.setTabIndex(0);
			this.panelSplitPaneLeft.setDock(5);
			this.panelSplitPaneLeft.setToolTipText(null);
			this.panelSplitPaneLeft.setTabStop(true);
			this.panelSplitPaneLeft.setName("panelSplitPaneLeft");
			this.panelSplitPaneLeft.setActivityName("panelSplitPaneLeft");
			// Left side of the split: the tree toolbar docked at the top, and the tree filling the
			// rest.
			this.splitPaneLeftRight.setLeftComponent(this.panelSplitPaneLeft);

			//panelTreeToolbar
			this.panelTreeToolbar = new Panel();
			this.panelTreeToolbar.setBorderStyle(0);
			this.panelTreeToolbar.setPreferredSize(new java.awt.Dimension(764, 35));
			this.panelTreeToolbar.setTabIndex(0);
			this.panelTreeToolbar.setLayoutStyle(3);
			this.panelTreeToolbar.setAnchor(0);
			this.panelTreeToolbar.setGridLayoutRows(2);
			this.panelTreeToolbar.setEnabled(true);
			this.panelTreeToolbar.setForeColor(new Color(0,0,64));
			this.panelTreeToolbar.setFont(defaultFont);
			this.panelTreeToolbar.setFlowAlignment(0);
			this.panelTreeToolbar.setDock(1);
			this.panelTreeToolbar.setName("panelTreeToolbar");
			this.panelTreeToolbar.setActivityName("panelTreeToolbar");
			this.panelSplitPaneLeft.add(this.panelTreeToolbar);

			//componentButtonTreeRefresh
			this.buttonTreeRefresh = new FlatButton();
			this.buttonTreeRefresh.setIconTextGap(1);
			this.buttonTreeRefresh.setPreferredSize(new java.awt.Dimension(26, 26));
			this.buttonTreeRefresh.setTabIndex(0);
			this.buttonTreeRefresh.setText("-");
			this.buttonTreeRefresh.setFont(defaultFont);
			this.buttonTreeRefresh.setToolTipText("Refresh tree");
			this.buttonTreeRefresh.setDock(0);
			this.buttonTreeRefresh.setImageHolder(REFRESH_ICON);
			this.buttonTreeRefresh.setName("buttonTreeRefresh");
			this.buttonTreeRefresh.setActivityName("buttonTreeRefresh");
			// Clicks reach ccomponentEventFired, which rebuilds the tree with populateTree while
			// the button shows a wait cursor.
			this.buttonTreeRefresh.addCComponentEventListener(this);
			UIUtilities.initToolbarButtonLaF(this.buttonTreeRefresh);
			this.buttonTreeRefresh.setStyle(0);
			this.panelTreeToolbar.add(this.buttonTreeRefresh);

			//componentTreeViewFS
			this.treeViewFS = new TreeView();
			this.treeViewFS.setName("treeViewFS");
			this.treeViewFS.setActivityName("treeViewFS");
			this.treeViewFS.setFont(this.defaultFont);
			this.treeViewFS.setScrollable(true);
			this.treeViewFS.setDock(5);
			this.treeViewFS.setTabIndex(1);
			UIUtilities.initTreeLaF(this.treeViewFS);
			this.treeViewFS.setBorderStyle(0);
			// Its selected events drive all card switching and set currentObj and fsStatusInfo in
			// ccomponentEventFired.
			this.treeViewFS.addCComponentEventListener(this);
			this.panelSplitPaneLeft.add(this.treeViewFS);
			
			//panelSplitPaneRight
			this.panelSplitPaneRight = new Panel();
			this.panelSplitPaneRight.setBorderStyle(0);
			this.panelSplitPaneRight.setTabIndex(1);
			this.panelSplitPaneRight.setLayoutStyle(0);
			this.panelSplitPaneRight.setDock(5);
			this.panelSplitPaneRight.setTabStop(true);
			this.panelSplitPaneRight.setName("panelSplitPaneRight");
			this.panelSplitPaneRight.setActivityName("panelSplitPaneRight");
			this.splitPaneLeftRight.setRightComponent(this.panelSplitPaneRight);

			//componentDeckMain
			this.deckMain = new Deck();
			this.deckMain.setTabIndex(0);
			this.deckMain.setAnchor(0);
			this.deckMain.setEnabled(true);
			this.deckMain.setDock(5);
			this.deckMain.setTabStop(true);
			this.deckMain.setName("deckMain");
			this.deckMain.setActivityName("deckMain");
			this.panelSplitPaneRight.add(this.deckMain);

			//componentCardTable
			this.cardTable = new Card();
			this.cardTable.setBorderStyle(0);
			this.cardTable.setToolTipText(null);
			this.cardTable.setDock(5);
			this.cardTable.setTabIndex(0);
			this.cardTable.setTabStop(true);
			this.cardTable.setName("cardTable");
			this.cardTable.setActivityName("cardTable");
			// First card of deckMain, shown when the Machines root is selected.
			this.deckMain.add(this.cardTable);

			//componentTabcontrolTable
			this.tabcontrolTable = new TabControl();
			this.tabcontrolTable.setTabIndex(0);
			this.tabcontrolTable.setFont(defaultFont);
			this.tabcontrolTable.setDock(5);
			this.tabcontrolTable.setName("tabcontrolTable");
			this.tabcontrolTable.setActivityName("tabcontrolTable");
			// A tab switch reloads the active servers at position 0, and at position 1 makes sure
			// a row count is chosen.
			this.tabcontrolTable.addCComponentEventListener(this);
			this.cardTable.add(this.tabcontrolTable);

			//componentTabpageActive
			this.tabpageActive = new TabPage();
			this.tabpageActive.setBorderStyle(0);
			this.tabpageActive.setTabIndex(0);
			this.tabpageActive.setText("Active");
			this.tabpageActive.setFont(defaultFont);
			this.tabpageActive.setDock(5);
			this.tabpageActive.setTabStop(true);
			this.tabpageActive.setName("tabpageActive");
			this.tabpageActive.setActivityName("tabpageActive");
			// Added first, so it is position 0 in the table tab handler.
			this.tabcontrolTable.add(this.tabpageActive);

			//componentPanelTableActiveToolbar
			this.panelTableActiveToolbar = new Panel();
			this.panelTableActiveToolbar.setBorderStyle(0);
			this.panelTableActiveToolbar.setPreferredSize(new java.awt.Dimension(764, 35));
			this.panelTableActiveToolbar.setTabIndex(0);
			this.panelTableActiveToolbar.setLayoutStyle(3);
			this.panelTableActiveToolbar.setAnchor(0);
			this.panelTableActiveToolbar.setGridLayoutRows(2);
			this.panelTableActiveToolbar.setEnabled(true);
			this.panelTableActiveToolbar.setForeColor(new Color(0,0,64));
			this.panelTableActiveToolbar.setFont(defaultFont);
			this.panelTableActiveToolbar.setFlowAlignment(0);
			this.panelTableActiveToolbar.setDock(1);
			this.panelTableActiveToolbar.setName("panelTableActiveToolbar");
			this.panelTableActiveToolbar.setActivityName("panelTableActiveToolbar");
			this.tabpageActive.add(this.panelTableActiveToolbar);

			//componentButtonTableActiveRefresh
			this.buttonTableActiveRefresh = new FlatButton();
			this.buttonTableActiveRefresh.setIconTextGap(1);
			this.buttonTableActiveRefresh.setPreferredSize(new java.awt.Dimension(26, 26));
			this.buttonTableActiveRefresh.setTabIndex(0);
			this.buttonTableActiveRefresh.setText("-");
			this.buttonTableActiveRefresh.setFont(defaultFont);
			this.buttonTableActiveRefresh.setToolTipText("Refresh all the currently running Machines that have SOS and Foundation Server");
			this.buttonTableActiveRefresh.setDock(0);
			this.buttonTableActiveRefresh.setImageHolder(REFRESH_ICON);
			this.buttonTableActiveRefresh.setName("buttonTableActiveRefresh");
			this.buttonTableActiveRefresh.setActivityName("buttonTableActiveRefresh");
			this.buttonTableActiveRefresh.addCComponentEventListener(this);
			UIUtilities.initToolbarButtonLaF(this.buttonTableActiveRefresh);
			this.buttonTableActiveRefresh.setStyle(0);
			this.panelTableActiveToolbar.add(this.buttonTableActiveRefresh);

			//componentGridTableActive
			this.gridTableActive = new DsGrid();
			this.gridTableActive.setTabIndex(1);
			this.gridTableActive.setHeaderHeight(30);
			this.gridTableActive.setRowHeight(26);
			this.gridTableActive.setMinColumnWidth(60);
			this.gridTableActive.setPreferredSize(new java.awt.Dimension(764, 120));
			//create column definitions
			ColumnDefinition[] columnsTableActive = new ColumnDefinition[GRID_TABLE_ACTIVE_COLUMNS.length];
			String[] cdfTableActive;
			// Each row of the column array gives a heading in element 0 and a control type in
			// element 1, and every column starts 100 wide. displayServerTableActive fills eleven
			// columns by position, 0 to 10.
			for (int i=0; i<columnsTableActive.length; i++){
				cdfTableActive = GRID_TABLE_ACTIVE_COLUMNS[i];
				columnsTableActive[i] = new ColumnDefinition();
				columnsTableActive[i].setHeading(cdfTableActive[0]);
				columnsTableActive[i].setControlType(cdfTableActive[1]);
				columnsTableActive[i].setWidth(100);
				columnsTableActive[i].setAlignment(1);
			}
			this.gridTableActive.setColumnDefinitions(columnsTableActive);
			this.gridTableActive.setNumberOfColumns(GRID_TABLE_ACTIVE_COLUMNS.length);
			// Only single whole rows can be selected. Cell selection is turned on only in the two
			// edit grids.
			this.gridTableActive.setAllowCellSelection(false);
			this.gridTableActive.setAllowRowSelection(true);
			this.gridTableActive.setAllowRowsSelection(false);
			this.gridTableActive.setAlternateRowColors(true);
			this.gridTableActive.setColumnAutoSort(true);
			this.gridTableActive.setVerticalLines(true);
			this.gridTableActive.setShowHorizontalLines(true);
			this.gridTableActive.setAllowColumnSizing(true);
			this.gridTableActive.setAllowRowSizing(false);
			this.gridTableActive.setEditingSupport(true);
			this.gridTableActive.setNumberOfRows(0);
			this.gridTableActive.setDock(5);
			this.gridTableActive.setHeaderFont(defaultFont);
			this.gridTableActive.setGridTextFont(defaultFont);
			this.gridTableActive.setRowSelectFont(defaultFontBold);
			this.gridTableActive.setName("gridTableActive");
			this.gridTableActive.setActivityName("gridTableActive");
			this.gridTableActive.addCComponentEventListener(this);
			UIUtilities.initTableLaF(this.gridTableActive);
			this.tabpageActive.add(this.gridTableActive);

			//componentTabpageHistory
			this.tabpageHistory = new TabPage();
			this.tabpageHistory.setBorderStyle(0);
			this.tabpageHistory.setTabIndex(1);
			this.tabpageHistory.setText("History");
			this.tabpageHistory.setFont(defaultFont);
			this.tabpageHistory.setDock(5);
			this.tabpageHistory.setTabStop(true);
			this.tabpageHistory.setName("tabpageHistory");
			this.tabpageHistory.setActivityName("tabpageHistory");
			// Added second, so it is position 1 in the table tab handler.
			this.tabcontrolTable.add(this.tabpageHistory);

			//componentPanelTableHistoryToolbar
			this.panelTableHistoryToolbar = new Panel();
			this.panelTableHistoryToolbar.setBorderStyle(0);
			this.panelTableHistoryToolbar.setPreferredSize(new java.awt.Dimension(764, 35));
			this.panelTableHistoryToolbar.setTabIndex(0);
			this.panelTableHistoryToolbar.setLayoutStyle(3);
			this.panelTableHistoryToolbar.setAnchor(0);
			this.panelTableHistoryToolbar.setGridLayoutRows(2);
			this.panelTableHistoryToolbar.setEnabled(true);
			this.panelTableHistoryToolbar.setForeColor(new Color(0,0,64));
			this.panelTableHistoryToolbar.setFont(defaultFont);
			this.panelTableHistoryToolbar.setFlowAlignment(0);
			this.panelTableHistoryToolbar.setDock(1);
			this.panelTableHistoryToolbar.setName("panelTableHistoryToolbar");
			this.panelTableHistoryToolbar.setActivityName("panelTableHistoryToolbar");
			this.tabpageHistory.add(this.panelTableHistoryToolbar);

			//componentLabelFetchTop
			this.labelFetchTop = new FlatLabel();
			this.labelFetchTop.setPreferredSize(new java.awt.Dimension(160, 26));
			this.labelFetchTop.setTabIndex(0);
			this.labelFetchTop.setTextAlign(20);
			this.labelFetchTop.setText("Fetch Most Recent Row Count");
			this.labelFetchTop.setDock(1);
			this.labelFetchTop.setFont(defaultFont);
			this.labelFetchTop.setTabStop(false);
			this.labelFetchTop.setName("labelFetchTop");
			this.labelFetchTop.setActivityName("labelFetchTop");
			this.panelTableHistoryToolbar.add(this.labelFetchTop);

			//componentComboboxTableTop
			this.comboboxTableTop = new ComboBox();
			this.comboboxTableTop.setPreferredSize(new java.awt.Dimension(160, 26));
			this.comboboxTableTop.setTabIndex(1);
			this.comboboxTableTop.setFont(defaultFont);
			this.comboboxTableTop.setToolTipText("Maximum number of rows to retrieve");
			this.comboboxTableTop.setStyle(2);
			this.comboboxTableTop.setName("comboboxTableTop");
			this.comboboxTableTop.setActivityName("comboboxTableTop");
			this.comboboxTableTop.addCComponentEventListener(this);
			this.panelTableHistoryToolbar.add(this.comboboxTableTop);

			//componentButtonTableHistoryRefresh
			this.buttonTableHistoryRefresh = new FlatButton();
			this.buttonTableHistoryRefresh.setIconTextGap(1);
			this.buttonTableHistoryRefresh.setPreferredSize(new java.awt.Dimension(26, 26));
			this.buttonTableHistoryRefresh.setTabIndex(2);
			this.buttonTableHistoryRefresh.setText("-");
			this.buttonTableHistoryRefresh.setFont(defaultFont);
			this.buttonTableHistoryRefresh.setToolTipText("Refresh the current and previously run Machines sessions");
			this.buttonTableHistoryRefresh.setDock(0);
			this.buttonTableHistoryRefresh.setImageHolder(REFRESH_ICON);
			this.buttonTableHistoryRefresh.setName("buttonTableHistoryRefresh");
			this.buttonTableHistoryRefresh.setActivityName("buttonTableHistoryRefresh");
			this.buttonTableHistoryRefresh.addCComponentEventListener(this);
			UIUtilities.initToolbarButtonLaF(this.buttonTableHistoryRefresh);
			this.buttonTableHistoryRefresh.setStyle(0);
			this.panelTableHistoryToolbar.add(this.buttonTableHistoryRefresh);

			//componentGridTableHistory
			this.gridTableHistory = new DsGrid();
			this.gridTableHistory.setTabIndex(1);
			this.gridTableHistory.setHeaderHeight(30);
			this.gridTableHistory.setRowHeight(26);
			this.gridTableHistory.setMinColumnWidth(60);
			this.gridTableHistory.setPreferredSize(new java.awt.Dimension(764, 120));
			//create column definitions
			ColumnDefinition[] columnsTableHistory = new ColumnDefinition[GRID_TABLE_HISTORY_COLUMNS.length];
			String[] cdfTableHistory;
			// displayServerTableHistory fills twelve columns, 0 to 11. Column 1 holds the stop
			// time, which the active table does not have.
			for (int i=0; i<columnsTableHistory.length; i++){
				cdfTableHistory = GRID_TABLE_HISTORY_COLUMNS[i];
				columnsTableHistory[i] = new ColumnDefinition();
				columnsTableHistory[i].setHeading(cdfTableHistory[0]);
				columnsTableHistory[i].setControlType(cdfTableHistory[1]);
				columnsTableHistory[i].setWidth(100);
				columnsTableHistory[i].setAlignment(1);
			}
			this.gridTableHistory.setColumnDefinitions(columnsTableHistory);
			this.gridTableHistory.setNumberOfColumns(GRID_TABLE_HISTORY_COLUMNS.length);
			this.gridTableHistory.setAllowCellSelection(false);
			this.gridTableHistory.setAllowRowSelection(true);
			this.gridTableHistory.setAllowRowsSelection(false);
			this.gridTableHistory.setAlternateRowColors(true);
			this.gridTableHistory.setColumnAutoSort(true);
			this.gridTableHistory.setVerticalLines(true);
			this.gridTableHistory.setShowHorizontalLines(true);
			this.gridTableHistory.setAllowColumnSizing(true);
			this.gridTableHistory.setAllowRowSizing(false);
			this.gridTableHistory.setEditingSupport(true);
			this.gridTableHistory.setNumberOfRows(0);
			this.gridTableHistory.setDock(5);
			this.gridTableHistory.setHeaderFont(defaultFont);
			this.gridTableHistory.setGridTextFont(defaultFont);
			this.gridTableHistory.setRowSelectFont(defaultFontBold);
			this.gridTableHistory.setName("gridTableHistory");
			this.gridTableHistory.setActivityName("gridTableHistory");
			this.gridTableHistory.addCComponentEventListener(this);
			UIUtilities.initTableLaF(this.gridTableHistory);
			this.tabpageHistory.add(this.gridTableHistory);

			//componentCardObject
			this.cardObject = new Card();
			this.cardObject.setBorderStyle(0);
			this.cardObject.setToolTipText(null);
			this.cardObject.setDock(5);
			this.cardObject.setTabIndex(1);
			this.cardObject.setTabStop(true);
			this.cardObject.setName("cardObject");
			this.cardObject.setActivityName("cardObject");
			// Second card of deckMain, shown when an object node is selected.
			this.deckMain.add(this.cardObject);

			//componentTabcontrolObject
			this.tabcontrolObject = new TabControl();
			this.tabcontrolObject.setTabIndex(0);
			this.tabcontrolObject.setFont(defaultFont);
			this.tabcontrolObject.setDock(5);
			this.tabcontrolObject.setName("tabcontrolObject");
			this.tabcontrolObject.setActivityName("tabcontrolObject");
			// Every tab switch calls controlAppNames, which resets the Application Name selection
			// and so clears the application grid.
			this.tabcontrolObject.addCComponentEventListener(this);
			this.cardObject.add(this.tabcontrolObject);

			//componentTabpageConfig
			this.tabpageConfig = new TabPage();
			this.tabpageConfig.setBorderStyle(0);
			this.tabpageConfig.setTabIndex(0);
			this.tabpageConfig.setText("Configuration");
			this.tabpageConfig.setFont(defaultFont);
			this.tabpageConfig.setDock(5);
			this.tabpageConfig.setTabStop(true);
			this.tabpageConfig.setName("tabpageConfig");
			this.tabpageConfig.setActivityName("tabpageConfig");
			// Added first, so it starts at position 0. configurationItemSet can remove it and
			// re-add it at 0, which means the Application page is at position 0 or 1.
			this.tabcontrolObject.add(this.tabpageConfig);

			//componentSplitPaneConfig
			this.splitPaneConfig = new SplitPane();
			this.splitPaneConfig.setOrientation(0);
			this.splitPaneConfig.setTabIndex(0);
			this.splitPaneConfig.setEnabled(true);
			this.splitPaneConfig.setDock(5);
			this.splitPaneConfig.setResizeWeight(0.618);
			this.splitPaneConfig.setDividerSize(7);
			this.splitPaneConfig.setOneTouchExpandable(true);
			this.splitPaneConfig.setDividerLocation(414);
			this.splitPaneConfig.setName("splitPaneConfig");
			this.splitPaneConfig.setActivityName("splitPaneConfig");
			this.tabpageConfig.add(this.splitPaneConfig);

			//componentPanelConfigGrid
			this.panelConfigTop = new Panel();
			this.panelConfigTop.setTabIndex(0);
			this.panelConfigTop.setBorderStyle(0);
			this.panelConfigTop.setPreferredSize(new java.awt.Dimension(784, 135));
			this.panelConfigTop.setDock(5);
			this.panelConfigTop.setTabStop(true);
			this.panelConfigTop.setName("panelConfigTop");
			this.panelConfigTop.setActivityName("panelConfigTop");
			this.splitPaneConfig.setTopComponent(this.panelConfigTop);

			//componentPanelConfigToolbar
			this.panelConfigToolbar = new Panel();
			this.panelConfigToolbar.setBorderStyle(0);
			this.panelConfigToolbar.setPreferredSize(new java.awt.Dimension(784, 35));
			this.panelConfigToolbar.setTabIndex(0);
			this.panelConfigToolbar.setLayoutStyle(3);
			this.panelConfigToolbar.setAnchor(0);
			this.panelConfigToolbar.setGridLayoutRows(2);
			this.panelConfigToolbar.setEnabled(true);
			this.panelConfigToolbar.setForeColor(new Color(0,0,64));
			this.panelConfigToolbar.setFont(defaultFont);
			this.panelConfigToolbar.setFlowAlignment(0);
			this.panelConfigToolbar.setDock(1);
			this.panelConfigToolbar.setName("panelConfigToolbar");
			this.panelConfigToolbar.setActivityName("panelConfigToolbar");
			this.panelConfigTop.add(this.panelConfigToolbar);

			//componentButtonConfigRefresh
			this.buttonConfigRefresh = new FlatButton();
			this.buttonConfigRefresh.setIconTextGap(0);
			this.buttonConfigRefresh.setPreferredSize(new java.awt.Dimension(26, 26));
			this.buttonConfigRefresh.setTabIndex(0);
			this.buttonConfigRefresh.setText("-");
			this.buttonConfigRefresh.setFont(defaultFont);
			this.buttonConfigRefresh.setToolTipText("Refresh the Configuration information for the selected Foundation Object");
			this.buttonConfigRefresh.setDock(0);
			this.buttonConfigRefresh.setImageHolder(REFRESH_ICON);
			this.buttonConfigRefresh.setName("buttonConfigRefresh");
			this.buttonConfigRefresh.setActivityName("buttonConfigRefresh");
			this.buttonConfigRefresh.addCComponentEventListener(this);
			UIUtilities.initToolbarButtonLaF(this.buttonConfigRefresh);
			this.buttonConfigRefresh.setStyle(0);
			this.panelConfigToolbar.add(this.buttonConfigRefresh);

			//componentGridConfig
			this.gridConfig = new DsGrid();
			this.gridConfig.setHeaderHeight(30);
			this.gridConfig.setRowHeight(26);
			this.gridConfig.setTabIndex(1);
			this.gridConfig.setMinColumnWidth(60);
			this.gridConfig.setPreferredSize(new java.awt.Dimension(764, 120));
			//create column definitions
			ColumnDefinition[] columnsConfig = new ColumnDefinition[GRID_CONFIG_COLUMNS.length];
			String[] cdfConfig;
			// displayConfig fills name, class and short value. The selected row's long value goes
			// to the XML text and tree in the lower half of the split.
			for (int i=0; i<columnsConfig.length; i++){
				cdfConfig = GRID_CONFIG_COLUMNS[i];
				columnsConfig[i] = new ColumnDefinition();
				columnsConfig[i].setHeading(cdfConfig[0]);
				columnsConfig[i].setControlType(cdfConfig[1]);
				columnsConfig[i].setWidth(250);
				columnsConfig[i].setAlignment(1);
			}
			this.gridConfig.setColumnDefinitions(columnsConfig);
			this.gridConfig.setNumberOfColumns(GRID_CONFIG_COLUMNS.length);
			this.gridConfig.setAllowCellSelection(false);
			this.gridConfig.setAllowRowSelection(true);
			this.gridConfig.setAllowRowsSelection(false);
			this.gridConfig.setAlternateRowColors(true);
			this.gridConfig.setColumnAutoSort(true);
			this.gridConfig.setVerticalLines(true);
			this.gridConfig.setShowHorizontalLines(true);
			this.gridConfig.setAllowColumnSizing(true);
			this.gridConfig.setAllowRowSizing(false);
			this.gridConfig.setEditingSupport(true);
			this.gridConfig.setNumberOfRows(0);
			this.gridConfig.setDock(5);
			this.gridConfig.setHeaderFont(defaultFont);
			this.gridConfig.setGridTextFont(defaultFont);
			this.gridConfig.setRowSelectFont(defaultFontBold);
			this.gridConfig.setName("gridConfig");
			this.gridConfig.setActivityName("gridConfig");
			// Its rowSelected events call buildXml with this grid, editConfigXmlText and
			// treeviewConfig.
			this.gridConfig.addCComponentEventListener(this);
			UIUtilities.initTableLaF(this.gridConfig);
			this.panelConfigTop.add(this.gridConfig);

			//componentPanelConfigLongValue
			this.panelConfigLongValue = new Panel();
			this.panelConfigLongValue.setTabIndex(1);
			this.panelConfigLongValue.setBorderStyle(0);
			this.panelConfigLongValue.setPreferredSize(new java.awt.Dimension(784, 135));
			this.panelConfigLongValue.setDock(5);
			this.panelConfigLongValue.setTabStop(true);
			this.panelConfigLongValue.setName("panelConfigLongValue");
			this.panelConfigLongValue.setActivityName("panelConfigLongValue");
			this.splitPaneConfig.setBottomComponent(this.panelConfigLongValue);

			//componentTabcontrolText
			this.tabcontrolText = new TabControl();
			this.tabcontrolText.setTabIndex(0);
			this.tabcontrolText.setFont(defaultFont);
			this.tabcontrolText.setDock(5);
			this.tabcontrolText.setName("tabcontrolText");
			this.tabcontrolText.setActivityName("tabcontrolText");
			this.tabcontrolText.addCComponentEventListener(this);
			this.panelConfigLongValue.add(this.tabcontrolText);

			this.tabpageConfigXML = new TabPage();
			this.tabpageConfigXML.setBorderStyle(0);
			this.tabpageConfigXML.setTabIndex(0);
			this.tabpageConfigXML.setText("XML");
			this.tabpageConfigXML.setFont(defaultFont);
			this.tabpageConfigXML.setDock(5);
			this.tabpageConfigXML.setTabStop(true);
			this.tabpageConfigXML.setName("tabpageConfigXML");
			this.tabpageConfigXML.setActivityName("tabpageConfigXML");
			this.tabcontrolText.add(this.tabpageConfigXML);

			this.editConfigXmlText = new Edit();
			this.editConfigXmlText.setPreferredSize(new java.awt.Dimension(160, 26));
			this.editConfigXmlText.setTabIndex(0);
			this.editConfigXmlText.setName("editConfigXmlText");
			this.editConfigXmlText.setActivityName("editConfigXmlText");
			this.editConfigXmlText.setTabStop(true);
			this.editConfigXmlText.setDock(5);
			this.editConfigXmlText.setBorderStyle(0);
			// Read-only multi-line text that buildXml fills with the raw long value of the
			// selected row.
			this.editConfigXmlText.setMultiline(true);
			this.editConfigXmlText.setWordWrap(true);
			this.editConfigXmlText.setScrollBars(4);
			this.editConfigXmlText.setReadOnly(true);
			this.editConfigXmlText.setFont(defaultFont);
			this.editConfigXmlText.addCComponentEventListener(this);
			this.tabpageConfigXML.add(this.editConfigXmlText);

			this.tabpageConfigTree = new TabPage();
			this.tabpageConfigTree.setBorderStyle(0);
			this.tabpageConfigTree.setTabIndex(1);
			this.tabpageConfigTree.setText("Tree");
			this.tabpageConfigTree.setFont(defaultFont);
			this.tabpageConfigTree.setDock(5);
			this.tabpageConfigTree.setTabStop(true);
			this.tabpageConfigTree.setName("tabpageConfigTree");
			this.tabpageConfigTree.setActivityName("tabpageConfigTree");
			this.tabcontrolText.add(this.tabpageConfigTree);

			// buildXmlTree adds one XmlTreeNode here for the parsed long value.
			this.treeviewConfig = new TreeView();
			this.treeviewConfig.setName("treeviewConfig");
			this.treeviewConfig.setActivityName("treeviewConfig");
			this.treeviewConfig.setTabIndex(0);
			this.treeviewConfig.setFont(this.defaultFont);
			this.treeviewConfig.setScrollable(true);
			this.treeviewConfig.setDock(5);
			this.treeviewConfig.setTabIndex(9);
			UIUtilities.initTreeLaF(this.treeviewConfig);
			this.treeviewConfig.setBorderStyle(0);
			this.treeviewConfig.addCComponentEventListener(this);
			this.tabpageConfigTree.add(this.treeviewConfig);
			
			//componentTabpageApp
			this.tabpageApp = new TabPage();
			this.tabpageApp.setBorderStyle(0);
			this.tabpageApp.setTabIndex(1);
			this.tabpageApp.setText("Application");
			this.tabpageApp.setFont(defaultFont);
			this.tabpageApp.setDock(5);
			this.tabpageApp.setTabStop(true);
			this.tabpageApp.setName("tabpageApp");
			this.tabpageApp.setActivityName("tabpageApp");
			this.tabcontrolObject.add(this.tabpageApp);

			//componentDeckApp
			this.deckApp = new Deck();
			this.deckApp.setTabIndex(6);
			this.deckApp.setAnchor(0);
			this.deckApp.setEnabled(true);
			this.deckApp.setDock(5);
			this.deckApp.setTabStop(true);
			this.deckApp.setName("deckApp");
			this.deckApp.setActivityName("deckApp");
			this.tabpageApp.add(this.deckApp);

			//componentCardApp
			this.cardApp = new Card();
			this.cardApp.setBorderStyle(0);
			this.cardApp.setToolTipText(null);
			this.cardApp.setDock(5);
			this.cardApp.setTabIndex(6);
			this.cardApp.setTabStop(true);
			this.cardApp.setName("cardApp");
			this.cardApp.setActivityName("cardApp");
			this.deckApp.add(this.cardApp);

			//componentPanelAppToolbar
			this.panelAppToolbar = new Panel();
			this.panelAppToolbar.setBorderStyle(0);
			this.panelAppToolbar.setPreferredSize(new java.awt.Dimension(784, 35));
			this.panelAppToolbar.setTabIndex(0);
			this.panelAppToolbar.setLeft(10);
			this.panelAppToolbar.setHgap(5);
			this.panelAppToolbar.setLayoutStyle(3);
			this.panelAppToolbar.setAnchor(0);
			this.panelAppToolbar.setGridLayoutRows(2);
			this.panelAppToolbar.setEnabled(true);
			this.panelAppToolbar.setForeColor(new Color(0,0,64));
			this.panelAppToolbar.setFont(defaultFont);
			this.panelAppToolbar.setFlowAlignment(0);
			this.panelAppToolbar.setDock(1);
			this.panelAppToolbar.setName("panelAppToolbar");
			this.panelAppToolbar.setActivityName("panelAppToolbar");
			this.cardApp.add(this.panelAppToolbar);

			//componentLabelAppName
			this.labelAppName = new FlatLabel();
			this.labelAppName.setPreferredSize(new java.awt.Dimension(110, 26));
			this.labelAppName.setTabIndex(0);
			this.labelAppName.setTextAlign(20);
			this.labelAppName.setText("Application Name");
			this.labelAppName.setDock(1);
			this.labelAppName.setFont(defaultFont);
			this.labelAppName.setTabStop(false);
			this.labelAppName.setName("labelAppName");
			this.labelAppName.setActivityName("labelAppName");
			this.panelAppToolbar.add(this.labelAppName);

			//componentComboboxAppName
			this.comboboxAppName = new ComboBox();
			this.comboboxAppName.setPreferredSize(new java.awt.Dimension(160, 26));
			this.comboboxAppName.setTabIndex(1);
			this.comboboxAppName.setFont(defaultFont);
			this.comboboxAppName.setToolTipText("Application Name");
			this.comboboxAppName.setStyle(2);
			this.comboboxAppName.setName("comboboxAppName");
			this.comboboxAppName.setActivityName("comboboxAppName");
			// Items come from the configured list in populateAppNames. The selected text is the
			// application name passed to every application read, path and write call, and a
			// selection change clears gridApp.
			this.comboboxAppName.addCComponentEventListener(this);
			this.panelAppToolbar.add(this.comboboxAppName);

			//componentButtonAppTagPath
			this.buttonAppTagPath = new FlatButton();
			this.buttonAppTagPath.setIconTextGap(1);
			this.buttonAppTagPath.setPreferredSize(new java.awt.Dimension(80, 26));
			this.buttonAppTagPath.setTabIndex(2);
			this.buttonAppTagPath.setText("Tag Path");
			this.buttonAppTagPath.setFont(defaultFont);
			this.buttonAppTagPath.setTextAlign(20);
			this.buttonAppTagPath.setToolTipText("Display the Application Tag path");
			this.buttonAppTagPath.setDock(0);
			this.buttonAppTagPath.setImageHolder(TAG_PATH_ICON);
			this.buttonAppTagPath.setImageAlign(17);
			this.buttonAppTagPath.setName("buttonAppTagPath");
			this.buttonAppTagPath.setActivityName("buttonAppTagPath");
			this.buttonAppTagPath.addCComponentEventListener(this);
			this.buttonAppTagPath.setStyle(0);
			this.panelAppToolbar.add(this.buttonAppTagPath);

			//componentButtonAppTagValue
			this.buttonAppTagValue = new FlatButton();
			this.buttonAppTagValue.setIconTextGap(1);
			this.buttonAppTagValue.setPreferredSize(new java.awt.Dimension(80, 26));
			this.buttonAppTagValue.setTabIndex(3);
			this.buttonAppTagValue.setText("Tag Value");
			this.buttonAppTagValue.setFont(defaultFont);
			this.buttonAppTagValue.setTextAlign(20);
			this.buttonAppTagValue.setToolTipText("Display the Application Tag values");
			this.buttonAppTagValue.setDock(0);
			this.buttonAppTagValue.setImageHolder(TAG_VALUE_ICON);
			this.buttonAppTagValue.setImageAlign(17);
			this.buttonAppTagValue.setName("buttonAppTagValue");
			this.buttonAppTagValue.setActivityName("buttonAppTagValue");
			this.buttonAppTagValue.addCComponentEventListener(this);
			this.buttonAppTagValue.setStyle(0);
			this.panelAppToolbar.add(this.buttonAppTagValue);

			//componentButtonAppTagEdit
			this.buttonAppTagEdit = new FlatButton();
			this.buttonAppTagEdit.setIconTextGap(1);
			this.buttonAppTagEdit.setPreferredSize(new java.awt.Dimension(80, 26));
			this.buttonAppTagEdit.setTabIndex(4);
			this.buttonAppTagEdit.setText("Edit Value");
			this.buttonAppTagEdit.setFont(defaultFont);
			this.buttonAppTagEdit.setTextAlign(20);
			this.buttonAppTagEdit.setToolTipText("Modify the Application Tag values");
			this.buttonAppTagEdit.setDock(0);
			this.buttonAppTagEdit.setImageHolder(TAG_EDIT_ICON);
			this.buttonAppTagEdit.setImageAlign(17);
			this.buttonAppTagEdit.setName("buttonAppTagEdit");
			this.buttonAppTagEdit.setActivityName("buttonAppTagEdit");
			// Its visibility follows the Allow Foundation Object Tag Write item, while
			// controlAppNames sets whether it is enabled from the combo box's item count.
			this.buttonAppTagEdit.addCComponentEventListener(this);
			this.buttonAppTagEdit.setStyle(0);
			this.panelAppToolbar.add(this.buttonAppTagEdit);

			//componentGridApp
			this.gridApp = new DsGrid();
			this.gridApp.setHeaderHeight(30);
			this.gridApp.setRowHeight(26);
			this.gridApp.setMinColumnWidth(60);
			this.gridApp.setPreferredSize(new java.awt.Dimension(764, 120));
			//create column definitions
			ColumnDefinition[] columnsApp = new ColumnDefinition[GRID_APP_COLUMNS.length];
			String[] cdfApp;
			// The application grid gets four columns that the display methods fill by position:
			// definition, path, value and exception. displayAppPath fills only the first two.
			for (int i=0; i<columnsApp.length; i++){
				cdfApp = GRID_APP_COLUMNS[i];
				columnsApp[i] = new ColumnDefinition();
				columnsApp[i].setHeading(cdfApp[0]);
				columnsApp[i].setControlType(cdfApp[1]);
				columnsApp[i].setWidth(200);
				columnsApp[i].setAlignment(1);
			}
			this.gridApp.setColumnDefinitions(columnsApp);
			this.gridApp.setNumberOfColumns(GRID_APP_COLUMNS.length);
			this.gridApp.setAllowCellSelection(false);
			this.gridApp.setAllowRowSelection(true);
			this.gridApp.setAllowRowsSelection(false);
			this.gridApp.setAlternateRowColors(true);
			this.gridApp.setColumnAutoSort(true);
			this.gridApp.setVerticalLines(true);
			this.gridApp.setShowHorizontalLines(true);
			this.gridApp.setAllowColumnSizing(true);
			this.gridApp.setAllowRowSizing(false);
			this.gridApp.setEditingSupport(true);
			this.gridApp.setNumberOfRows(0);
			this.gridApp.setDock(5);
			this.gridApp.setHeaderFont(defaultFont);
			this.gridApp.setGridTextFont(defaultFont);
			this.gridApp.setRowSelectFont(defaultFontBold);
			this.gridApp.setName("gridApp");
			this.gridApp.setActivityName("gridApp");
			this.gridApp.addCComponentEventListener(this);
			UIUtilities.initTableLaF(this.gridApp);
			this.cardApp.add(this.gridApp);

			//componentCardAppTags
			this.cardAppTags = new Card();
			this.cardAppTags.setBorderStyle(0);
			this.cardAppTags.setToolTipText(null);
			this.cardAppTags.setDock(5);
			this.cardAppTags.setTabIndex(6);
			this.cardAppTags.setTabStop(true);
			this.cardAppTags.setName("cardAppTags");
			this.cardAppTags.setActivityName("cardAppTags");
			this.deckApp.add(this.cardAppTags);

			//componentLabelEditTag
			this.labelEditTag = new FlatLabel();
			this.labelEditTag.setPreferredSize(new java.awt.Dimension(160, 35));
			this.labelEditTag.setTabIndex(0);
			this.labelEditTag.setTextAlign(18);
			this.labelEditTag.setText("Edit Tags");
			this.labelEditTag.setDock(1);
			this.labelEditTag.setFont(headerFont);
			this.labelEditTag.setTabStop(false);
			this.labelEditTag.setName("labelEditTag");
			this.labelEditTag.setActivityName("labelEditTag");
			this.cardAppTags.add(this.labelEditTag);

			//componentGridEditTag
			this.gridEditTag = new DsGrid();
			this.gridEditTag.setHeaderHeight(30);
			this.gridEditTag.setTabIndex(1);
			this.gridEditTag.setRowHeight(26);
			this.gridEditTag.setMinColumnWidth(60);
			this.gridEditTag.setPreferredSize(new java.awt.Dimension(764, 120));
			//create column definitions
			ColumnDefinition[] columnsEditTag = new ColumnDefinition[GRID_EDIT_TAGS_COLUMNS.length];
			String[] cdfEditTag;
			// populateGrid fills columns 0 to 3 with definition, path, an editor value and
			// exception. Column 2 is the one the cell handler records.
			for (int i=0; i<columnsEditTag.length; i++){
				cdfEditTag = GRID_EDIT_TAGS_COLUMNS[i];
				columnsEditTag[i] = new ColumnDefinition();
				columnsEditTag[i].setHeading(cdfEditTag[0]);
				columnsEditTag[i].setControlType(cdfEditTag[1]);
				columnsEditTag[i].setWidth(200);
				columnsEditTag[i].setAlignment(1);
			}
			this.gridEditTag.setColumnDefinitions(columnsEditTag);
			this.gridEditTag.setNumberOfColumns(GRID_EDIT_TAGS_COLUMNS.length);
			// Cell selection is on here, unlike the read-only grids, so the value cell in column 2
			// can be edited.
			this.gridEditTag.setAllowCellSelection(true);
			this.gridEditTag.setAllowRowSelection(true);
			this.gridEditTag.setAllowRowsSelection(false);
			this.gridEditTag.setAlternateRowColors(true);
			this.gridEditTag.setColumnAutoSort(true);
			this.gridEditTag.setVerticalLines(true);
			this.gridEditTag.setShowHorizontalLines(true);
			this.gridEditTag.setAllowColumnSizing(true);
			this.gridEditTag.setAllowRowSizing(false);
			this.gridEditTag.setEditingSupport(true);
			this.gridEditTag.setNumberOfRows(0);
			this.gridEditTag.setDock(5);
			this.gridEditTag.setHeaderFont(defaultFont);
			this.gridEditTag.setGridTextFont(defaultFont);
			this.gridEditTag.setRowSelectFont(defaultFontBold);
			this.gridEditTag.setName("gridEditTag");
			this.gridEditTag.setActivityName("gridEditTag");
			this.gridEditTag.addCComponentEventListener(this);
			// Registered once here. populateGrid refills the same grid many times without adding
			// another handler.
			listenForTagValueEdits(this.gridEditTag);
			UIUtilities.initTableLaF(this.gridEditTag);
			this.cardAppTags.add(this.gridEditTag);

			//componentPanelButtons
			this.panelButtons = new Panel();
			this.panelButtons.setBorderStyle(0);
			this.panelButtons.setPreferredSize(new java.awt.Dimension(784, 35));
			this.panelButtons.setTabIndex(3);
			this.panelButtons.setLayoutStyle(3);
			this.panelButtons.setAnchor(0);
			this.panelButtons.setGridLayoutRows(2);
			this.panelButtons.setEnabled(true);
			this.panelButtons.setForeColor(new Color(0,0,64));
			this.panelButtons.setFont(defaultFont);
			this.panelButtons.setHgap(10);
			this.panelButtons.setFlowAlignment(1);
			this.panelButtons.setDock(2);
			this.panelButtons.setName("panelButtons");
			this.panelButtons.setActivityName("panelButtons");
			this.cardAppTags.add(this.panelButtons);

			//componentButtonCancel
			this.buttonCancel = new FlatButton();
			this.buttonCancel.setIconTextGap(1);
			this.buttonCancel.setTextAlign(20);
			this.buttonCancel.setPreferredSize(new java.awt.Dimension(80, 26));
			this.buttonCancel.setTabIndex(0);
			this.buttonCancel.setText("Cancel");
			this.buttonCancel.setFont(defaultFont);
			this.buttonCancel.setToolTipText("Cancel");
			this.buttonCancel.setDock(0);
			this.buttonCancel.setImageHolder(CANCEL_ICON);
			this.buttonCancel.setImageAlign(17);
			this.buttonCancel.setName("buttonCancel");
			this.buttonCancel.setActivityName("buttonCancel");
			this.buttonCancel.addCComponentEventListener(this);
			this.buttonCancel.setStyle(0);
			this.panelButtons.add(this.buttonCancel);

			//componentButtonSave
			this.buttonSave = new FlatButton();
			this.buttonSave.setIconTextGap(1);
			this.buttonSave.setTextAlign(20);
			this.buttonSave.setPreferredSize(new java.awt.Dimension(80, 26));
			this.buttonSave.setTabIndex(1);
			this.buttonSave.setText("Save");
			this.buttonSave.setFont(defaultFont);
			this.buttonSave.setToolTipText("Save");
			this.buttonSave.setDock(0);
			this.buttonSave.setImageHolder(SAVE_ICON);
			this.buttonSave.setImageAlign(17);
			this.buttonSave.setName("buttonSave");
			this.buttonSave.setActivityName("buttonSave");
			this.buttonSave.addCComponentEventListener(this);
			this.buttonSave.setStyle(0);
			this.panelButtons.add(this.buttonSave);

			//componentButtonDone
			this.buttonDone = new FlatButton();
			this.buttonDone.setIconTextGap(1);
			this.buttonDone.setTextAlign(20);
			this.buttonDone.setPreferredSize(new java.awt.Dimension(80, 26));
			this.buttonDone.setTabIndex(2);
			this.buttonDone.setText("Done");
			this.buttonDone.setFont(defaultFont);
			this.buttonDone.setToolTipText("Done");
			this.buttonDone.setDock(0);
			this.buttonDone.setImageHolder(DONE_ICON);
			this.buttonDone.setImageAlign(17);
			this.buttonDone.setName("buttonDone");
			this.buttonDone.setActivityName("buttonDone");
			this.buttonDone.addCComponentEventListener(this);
			this.buttonDone.setStyle(0);
			this.panelButtons.add(this.buttonDone);

			//componentCardFunction
			this.cardFunction = new Card();
			this.cardFunction.setBorderStyle(0);
			this.cardFunction.setToolTipText(null);
			this.cardFunction.setDock(5);
			this.cardFunction.setTabIndex(2);
			this.cardFunction.setTabStop(true);
			this.cardFunction.setName("cardFunction");
			this.cardFunction.setActivityName("cardFunction");
			// Third card of deckMain, shown when a function node is selected.
			this.deckMain.add(this.cardFunction);

			//componentTabcontrolFunction
			this.tabcontrolFunction = new TabControl();
			this.tabcontrolFunction.setTabIndex(7);
			this.tabcontrolFunction.setFont(defaultFont);
			this.tabcontrolFunction.setDock(5);
			this.tabcontrolFunction.setName("tabcontrolFunction");
			this.tabcontrolFunction.setActivityName("tabcontrolFunction");
			this.tabcontrolFunction.addCComponentEventListener(this);
			this.cardFunction.add(this.tabcontrolFunction);

			//componentTabpageDCVars
			this.tabpageDCVars = new TabPage();
			this.tabpageDCVars.setBorderStyle(0);
			this.tabpageDCVars.setTabIndex(8);
			this.tabpageDCVars.setText("Data Context Variables");
			this.tabpageDCVars.setFont(defaultFont);
			this.tabpageDCVars.setDock(5);
			this.tabpageDCVars.setTabStop(true);
			this.tabpageDCVars.setName("tabpageDCVars");
			this.tabpageDCVars.setActivityName("tabpageDCVars");
			this.tabcontrolFunction.add(this.tabpageDCVars);

			//componentSplitPaneDCVar
			this.splitPaneDCVars = new SplitPane();
			this.splitPaneDCVars.setOrientation(0);
			this.splitPaneDCVars.setTabIndex(0);
			this.splitPaneDCVars.setEnabled(true);
			this.splitPaneDCVars.setDock(5);
			this.splitPaneDCVars.setResizeWeight(0.618);
			this.splitPaneDCVars.setDividerSize(7);
			this.splitPaneDCVars.setOneTouchExpandable(true);
			this.splitPaneDCVars.setDividerLocation(414);
			this.splitPaneDCVars.setName("splitPaneDCVars");
			this.splitPaneDCVars.setActivityName("splitPaneDCVars");
			this.tabpageDCVars.add(this.splitPaneDCVars);

			this.panelDCVarsTop = new Panel();
			this.panelDCVarsTop.setTabIndex(0);
			this.panelDCVarsTop.setBorderStyle(0);
			this.panelDCVarsTop.setPreferredSize(new java.awt.Dimension(784, 135));
			this.panelDCVarsTop.setDock(5);
			this.panelDCVarsTop.setTabStop(true);
			this.panelDCVarsTop.setName("panelDCVarsTop");
			this.panelDCVarsTop.setActivityName("panelDCVarsTop");
			this.splitPaneDCVars.setTopComponent(this.panelDCVarsTop);

			//componentPanelDCVarsToolbar
			this.panelDCVarsToolbar = new Panel();
			this.panelDCVarsToolbar.setBorderStyle(0);
			this.panelDCVarsToolbar.setPreferredSize(new java.awt.Dimension(784, 35));
			this.panelDCVarsToolbar.setTabIndex(0);
			this.panelDCVarsToolbar.setLayoutStyle(3);
			this.panelDCVarsToolbar.setAnchor(0);
			this.panelDCVarsToolbar.setGridLayoutRows(2);
			this.panelDCVarsToolbar.setEnabled(true);
			this.panelDCVarsToolbar.setForeColor(new Color(0,0,64));
			this.panelDCVarsToolbar.setFont(defaultFont);
			this.panelDCVarsToolbar.setFlowAlignment(0);
			this.panelDCVarsToolbar.setDock(1);
			this.panelDCVarsToolbar.setName("panelDCVarsToolbar");
			this.panelDCVarsToolbar.setActivityName("panelDCVarsToolbar");
			this.panelDCVarsTop.add(this.panelDCVarsToolbar);

			//componentButtonDCVarsRefresh
			this.buttonDCVarsRefresh = new FlatButton();
			this.buttonDCVarsRefresh.setIconTextGap(1);
			this.buttonDCVarsRefresh.setPreferredSize(new java.awt.Dimension(26, 26));
			this.buttonDCVarsRefresh.setTabIndex(0);
			this.buttonDCVarsRefresh.setText("-");
			this.buttonDCVarsRefresh.setFont(defaultFont);
			this.buttonDCVarsRefresh.setToolTipText("Refresh the Data Context Variable information for the selected Foundation Object Function");
			this.buttonDCVarsRefresh.setDock(0);
			this.buttonDCVarsRefresh.setImageHolder(REFRESH_ICON);
			this.buttonDCVarsRefresh.setName("buttonDCVarsRefresh");
			this.buttonDCVarsRefresh.setActivityName("buttonDCVarsRefresh");
			this.buttonDCVarsRefresh.addCComponentEventListener(this);
			UIUtilities.initToolbarButtonLaF(this.buttonDCVarsRefresh);
			this.buttonDCVarsRefresh.setStyle(0);
			this.panelDCVarsToolbar.add(this.buttonDCVarsRefresh);

			//componentGridDCVars
			this.gridDCVars = new DsGrid();
			this.gridDCVars.setHeaderHeight(30);
			this.gridDCVars.setRowHeight(26);
			this.gridDCVars.setMinColumnWidth(60);
			this.gridDCVars.setPreferredSize(new java.awt.Dimension(764, 120));
			//create column definitions
			ColumnDefinition[] columnsDCVars = new ColumnDefinition[GRID_DCVARS_COLUMNS.length];
			String[] cdfDCVars;
			// displayDCVars fills name, class and short value. Selecting a row shows the long
			// value as XML below.
			for (int i=0; i<columnsDCVars.length; i++){
				cdfDCVars = GRID_DCVARS_COLUMNS[i];
				columnsDCVars[i] = new ColumnDefinition();
				columnsDCVars[i].setHeading(cdfDCVars[0]);
				columnsDCVars[i].setControlType(cdfDCVars[1]);
				columnsDCVars[i].setWidth(250);
				columnsDCVars[i].setAlignment(1);
			}
			this.gridDCVars.setColumnDefinitions(columnsDCVars);
			this.gridDCVars.setNumberOfColumns(GRID_DCVARS_COLUMNS.length);
			this.gridDCVars.setAllowCellSelection(false);
			this.gridDCVars.setAllowRowSelection(true);
			this.gridDCVars.setAllowRowsSelection(false);
			this.gridDCVars.setAlternateRowColors(true);
			this.gridDCVars.setColumnAutoSort(true);
			this.gridDCVars.setVerticalLines(true);
			this.gridDCVars.setShowHorizontalLines(true);
			this.gridDCVars.setAllowColumnSizing(true);
			this.gridDCVars.setAllowRowSizing(false);
			this.gridDCVars.setEditingSupport(true);
			this.gridDCVars.setNumberOfRows(0);
			this.gridDCVars.setDock(5);
			this.gridDCVars.setHeaderFont(defaultFont);
			this.gridDCVars.setGridTextFont(defaultFont);
			this.gridDCVars.setRowSelectFont(defaultFontBold);
			this.gridDCVars.setName("gridDCVars");
			this.gridDCVars.setActivityName("gridDCVars");
			this.gridDCVars.addCComponentEventListener(this);
			UIUtilities.initTableLaF(this.gridDCVars);
			this.panelDCVarsTop.add(this.gridDCVars);

			this.panelDCVarsBottom = new Panel();
			this.panelDCVarsBottom.setTabIndex(0);
			this.panelDCVarsBottom.setBorderStyle(0);
			this.panelDCVarsBottom.setPreferredSize(new java.awt.Dimension(784, 135));
			this.panelDCVarsBottom.setDock(5);
			this.panelDCVarsBottom.setTabStop(true);
			this.panelDCVarsBottom.setName("panelDCVarsBottom");
			this.panelDCVarsBottom.setActivityName("panelDCVarsBottom");
			this.splitPaneDCVars.setBottomComponent(this.panelDCVarsBottom);

			//componentTabcontrolDCVars
			this.tabcontrolDCVars = new TabControl();
			this.tabcontrolDCVars.setTabIndex(7);
			this.tabcontrolDCVars.setFont(defaultFont);
			this.tabcontrolDCVars.setDock(5);
			this.tabcontrolDCVars.setName("tabcontrolDCVars");
			this.tabcontrolDCVars.setActivityName("tabcontrolDCVars");
			this.tabcontrolDCVars.addCComponentEventListener(this);
			this.panelDCVarsBottom.add(this.tabcontrolDCVars);

			this.tabpageDCVarsXML = new TabPage();
			this.tabpageDCVarsXML.setBorderStyle(0);
			this.tabpageDCVarsXML.setTabIndex(0);
			this.tabpageDCVarsXML.setText("XML");
			this.tabpageDCVarsXML.setFont(defaultFont);
			this.tabpageDCVarsXML.setDock(5);
			this.tabpageDCVarsXML.setTabStop(true);
			this.tabpageDCVarsXML.setName("tabpageDCVarsXML");
			this.tabpageDCVarsXML.setActivityName("tabpageDCVarsXML");
			this.tabcontrolDCVars.add(this.tabpageDCVarsXML);

			this.editDCVarsXmlText = new Edit();
			this.editDCVarsXmlText.setPreferredSize(new java.awt.Dimension(160, 26));
			this.editDCVarsXmlText.setTabIndex(0);
			this.editDCVarsXmlText.setName("editDCVarsXmlText");
			this.editDCVarsXmlText.setActivityName("editDCVarsXmlText");
			this.editDCVarsXmlText.setTabStop(true);
			this.editDCVarsXmlText.setDock(5);
			this.editDCVarsXmlText.setBorderStyle(0);
			this.editDCVarsXmlText.setMultiline(true);
			this.editDCVarsXmlText.setWordWrap(true);
			this.editDCVarsXmlText.setScrollBars(4);
			this.editDCVarsXmlText.setReadOnly(true);
			this.editDCVarsXmlText.setFont(defaultFont);
			this.editDCVarsXmlText.addCComponentEventListener(this);
			this.tabpageDCVarsXML.add(this.editDCVarsXmlText);

			this.tabpageDCVarsTree = new TabPage();
			this.tabpageDCVarsTree.setBorderStyle(0);
			this.tabpageDCVarsTree.setTabIndex(1);
			this.tabpageDCVarsTree.setText("Tree");
			this.tabpageDCVarsTree.setFont(defaultFont);
			this.tabpageDCVarsTree.setDock(5);
			this.tabpageDCVarsTree.setTabStop(true);
			this.tabpageDCVarsTree.setName("tabpageDCVarsTree");
			this.tabpageDCVarsTree.setActivityName("tabpageDCVarsTree");
			this.tabcontrolDCVars.add(this.tabpageDCVarsTree);

			this.treeviewDCVars = new TreeView();
			this.treeviewDCVars.setName("treeviewDCVars");
			this.treeviewDCVars.setActivityName("treeviewDCVars");
			this.treeviewDCVars.setFont(this.defaultFont);
			this.treeviewDCVars.setScrollable(true);
			this.treeviewDCVars.setDock(5);
			this.treeviewDCVars.setTabIndex(9);
			UIUtilities.initTreeLaF(this.treeviewDCVars);
			this.treeviewDCVars.setBorderStyle(0);
			this.treeviewDCVars.addCComponentEventListener(this);
			this.tabpageDCVarsTree.add(this.treeviewDCVars);
			
			//componentTabpageTagInfo
			this.tabpageTagInfo = new TabPage();
			this.tabpageTagInfo.setBorderStyle(0);
			this.tabpageTagInfo.setTabIndex(8);
			this.tabpageTagInfo.setText("Tag Info");
			this.tabpageTagInfo.setFont(defaultFont);
			this.tabpageTagInfo.setDock(5);
			this.tabpageTagInfo.setTabStop(true);
			this.tabpageTagInfo.setName("tabpageTagInfo");
			this.tabpageTagInfo.setActivityName("tabpageTagInfo");
			this.tabcontrolFunction.add(this.tabpageTagInfo);

			//componentDeckTagInfo
			this.deckTagInfo = new Deck();
			this.deckTagInfo.setTabIndex(6);
			this.deckTagInfo.setAnchor(0);
			this.deckTagInfo.setEnabled(true);
			this.deckTagInfo.setDock(5);
			this.deckTagInfo.setTabStop(true);
			this.deckTagInfo.setName("deckTagInfo");
			this.deckTagInfo.setActivityName("deckTagInfo");
			this.tabpageTagInfo.add(this.deckTagInfo);

			//componentCardTagInfo
			this.cardTagInfo = new Card();
			this.cardTagInfo.setBorderStyle(0);
			this.cardTagInfo.setToolTipText(null);
			this.cardTagInfo.setDock(5);
			this.cardTagInfo.setTabIndex(6);
			this.cardTagInfo.setTabStop(true);
			this.cardTagInfo.setName("cardTagInfo");
			this.cardTagInfo.setActivityName("cardTagInfo");
			this.deckTagInfo.add(this.cardTagInfo);

			//componentPanelTagInfoToolbar
			this.panelTagInfoToolbar = new Panel();
			this.panelTagInfoToolbar.setBorderStyle(0);
			this.panelTagInfoToolbar.setPreferredSize(new java.awt.Dimension(784, 35));
			this.panelTagInfoToolbar.setTabIndex(0);
			this.panelTagInfoToolbar.setLayoutStyle(3);
			this.panelTagInfoToolbar.setAnchor(0);
			this.panelTagInfoToolbar.setGridLayoutRows(2);
			this.panelTagInfoToolbar.setEnabled(true);
			this.panelTagInfoToolbar.setForeColor(new Color(0,0,64));
			this.panelTagInfoToolbar.setFont(defaultFont);
			this.panelTagInfoToolbar.setFlowAlignment(0);
			this.panelTagInfoToolbar.setDock(1);
			this.panelTagInfoToolbar.setName("panelTagInfoToolbar");
			this.panelTagInfoToolbar.setActivityName("panelTagInfoToolbar");
			this.cardTagInfo.add(this.panelTagInfoToolbar);

			//componentLabelTagInfoTagSet
			this.labelTagInfoTagSet = new FlatLabel();
			this.labelTagInfoTagSet.setPreferredSize(new java.awt.Dimension(110, 26));
			this.labelTagInfoTagSet.setTextAlign(20);
			this.labelTagInfoTagSet.setText("Tag Set");
			this.labelTagInfoTagSet.setDock(1);
			this.labelTagInfoTagSet.setFont(defaultFont);
			this.labelTagInfoTagSet.setTabStop(false);
			this.labelTagInfoTagSet.setName("labelTagInfoTagSet");
			this.labelTagInfoTagSet.setActivityName("labelTagInfoTagSet");
			this.panelTagInfoToolbar.add(this.labelTagInfoTagSet);

			//componentComboboxTagInfoTagSet
			this.comboboxTagInfoTagSet = new ComboBox();
			this.comboboxTagInfoTagSet.setPreferredSize(new java.awt.Dimension(160, 26));
			this.comboboxTagInfoTagSet.setTabIndex(0);
			this.comboboxTagInfoTagSet.setFont(defaultFont);
			this.comboboxTagInfoTagSet.setToolTipText("TagSet types");
			this.comboboxTagInfoTagSet.setStyle(2);
			this.comboboxTagInfoTagSet.setName("comboboxTagInfoTagSet");
			this.comboboxTagInfoTagSet.setActivityName("comboboxTagInfoTagSet");
			this.comboboxTagInfoTagSet.addCComponentEventListener(this);
			this.panelTagInfoToolbar.add(this.comboboxTagInfoTagSet);

			//componentButtonTagInfoTagPath
			this.buttonTagInfoTagPath = new FlatButton();
			this.buttonTagInfoTagPath.setIconTextGap(1);
			this.buttonTagInfoTagPath.setPreferredSize(new java.awt.Dimension(80, 26));
			this.buttonTagInfoTagPath.setTabIndex(1);
			this.buttonTagInfoTagPath.setText("Tag Path");
			this.buttonTagInfoTagPath.setFont(defaultFont);
			this.buttonTagInfoTagPath.setTextAlign(20);
			this.buttonTagInfoTagPath.setToolTipText("Display the Function Tag path");
			this.buttonTagInfoTagPath.setDock(0);
			this.buttonTagInfoTagPath.setImageHolder(TAG_PATH_ICON);
			this.buttonTagInfoTagPath.setImageAlign(17);
			// The event handler compares this.buttonTagInfoTagPath.getName() with the source name,
			// so this spelling only has to be unique among the components.
			this.buttonTagInfoTagPath.setName("buttoNTagInfoTagPath");
			this.buttonTagInfoTagPath.setActivityName("buttoNTagInfoTagPath");
			this.buttonTagInfoTagPath.addCComponentEventListener(this);
			this.buttonTagInfoTagPath.setStyle(0);
			this.panelTagInfoToolbar.add(this.buttonTagInfoTagPath);

			//componentButtonTagInfoTagValue
			this.buttonTagInfoTagValue = new FlatButton();
			this.buttonTagInfoTagValue.setIconTextGap(1);
			this.buttonTagInfoTagValue.setPreferredSize(new java.awt.Dimension(80, 26));
			this.buttonTagInfoTagValue.setTabIndex(2);
			this.buttonTagInfoTagValue.setText("Tag Value");
			this.buttonTagInfoTagValue.setFont(defaultFont);
			this.buttonTagInfoTagValue.setTextAlign(20);
			this.buttonTagInfoTagValue.setToolTipText("Display the Function Tag values");
			this.buttonTagInfoTagValue.setDock(0);
			this.buttonTagInfoTagValue.setImageHolder(TAG_VALUE_ICON);
			this.buttonTagInfoTagValue.setImageAlign(17);
			this.buttonTagInfoTagValue.setName("buttonTagInfoTagValue");
			this.buttonTagInfoTagValue.setActivityName("buttonTagInfoTagValue");
			this.buttonTagInfoTagValue.addCComponentEventListener(this);
			this.buttonTagInfoTagValue.setStyle(0);
			this.panelTagInfoToolbar.add(this.buttonTagInfoTagValue);

			//componentButtonTagInfoTagEdit
			this.buttonTagInfoTagEdit = new FlatButton();
			this.buttonTagInfoTagEdit.setIconTextGap(1);
			this.buttonTagInfoTagEdit.setPreferredSize(new java.awt.Dimension(80, 26));
			this.buttonTagInfoTagEdit.setTabIndex(3);
			this.buttonTagInfoTagEdit.setText("Edit Value");
			this.buttonTagInfoTagEdit.setFont(defaultFont);
			this.buttonTagInfoTagEdit.setTextAlign(20);
			this.buttonTagInfoTagEdit.setToolTipText("Modify the Function Tag values");
			this.buttonTagInfoTagEdit.setDock(0);
			this.buttonTagInfoTagEdit.setImageHolder(TAG_EDIT_ICON);
			this.buttonTagInfoTagEdit.setImageAlign(17);
			this.buttonTagInfoTagEdit.setName("buttonTagInfoTagEdit");
			this.buttonTagInfoTagEdit.setActivityName("buttonTagInfoTagEdit");
			this.buttonTagInfoTagEdit.addCComponentEventListener(this);
			this.buttonTagInfoTagEdit.setStyle(0);
			this.panelTagInfoToolbar.add(this.buttonTagInfoTagEdit);

			//componentGridTagInfo
			this.gridTagInfo = new DsGrid();
			this.gridTagInfo.setHeaderHeight(30);
			this.gridTagInfo.setRowHeight(26);
			this.gridTagInfo.setMinColumnWidth(60);
			this.gridTagInfo.setPreferredSize(new java.awt.Dimension(764, 120));
			//create column definitions
			ColumnDefinition[] columnsTagInfo = new ColumnDefinition[GRID_TAG_INFO_COLUMNS.length];
			String[] cdfTagInfo;
			// Filled in four columns by displayTagInfoValue, and in the first two only by
			// displayTagInfoPath.
			for (int i=0; i<columnsTagInfo.length; i++){
				cdfTagInfo = GRID_TAG_INFO_COLUMNS[i];
				columnsTagInfo[i] = new ColumnDefinition();
				columnsTagInfo[i].setHeading(cdfTagInfo[0]);
				columnsTagInfo[i].setControlType(cdfTagInfo[1]);
				columnsTagInfo[i].setWidth(200);
				columnsTagInfo[i].setAlignment(1);
			}
			this.gridTagInfo.setColumnDefinitions(columnsTagInfo);
			this.gridTagInfo.setNumberOfColumns(GRID_TAG_INFO_COLUMNS.length);
			this.gridTagInfo.setAllowCellSelection(false);
			this.gridTagInfo.setAllowRowSelection(true);
			this.gridTagInfo.setAllowRowsSelection(false);
			this.gridTagInfo.setAlternateRowColors(true);
			this.gridTagInfo.setColumnAutoSort(true);
			this.gridTagInfo.setVerticalLines(true);
			this.gridTagInfo.setShowHorizontalLines(true);
			this.gridTagInfo.setAllowColumnSizing(true);
			this.gridTagInfo.setAllowRowSizing(false);
			this.gridTagInfo.setEditingSupport(true);
			this.gridTagInfo.setNumberOfRows(0);
			this.gridTagInfo.setDock(5);
			this.gridTagInfo.setHeaderFont(defaultFont);
			this.gridTagInfo.setGridTextFont(defaultFont);
			this.gridTagInfo.setRowSelectFont(defaultFontBold);
			this.gridTagInfo.setName("gridTagInfo");
			this.gridTagInfo.setActivityName("gridTagInfo");
			this.gridTagInfo.addCComponentEventListener(this);
			UIUtilities.initTableLaF(this.gridTagInfo);
			this.cardTagInfo.add(this.gridTagInfo);

			//componentCardTagInfoEditTag
			this.cardTagInfoEditTag = new Card();
			this.cardTagInfoEditTag.setBorderStyle(0);
			this.cardTagInfoEditTag.setToolTipText(null);
			this.cardTagInfoEditTag.setDock(5);
			this.cardTagInfoEditTag.setTabIndex(6);
			this.cardTagInfoEditTag.setTabStop(true);
			this.cardTagInfoEditTag.setName("cardTagInfoEditTag");
			this.cardTagInfoEditTag.setActivityName("cardTagInfoEditTag");
			this.deckTagInfo.add(this.cardTagInfoEditTag);

			//componentLabelTagInfoEditTag
			this.labelTagInfoEditTag = new FlatLabel();
			this.labelTagInfoEditTag.setPreferredSize(new java.awt.Dimension(160, 35));
			this.labelTagInfoEditTag.setTextAlign(18);
			this.labelTagInfoEditTag.setText("Edit Tags");
			this.labelTagInfoEditTag.setDock(1);
			this.labelTagInfoEditTag.setFont(headerFont);
			this.labelTagInfoEditTag.setTabStop(false);
			this.labelTagInfoEditTag.setName("labelTagInfoEditTag");
			this.labelTagInfoEditTag.setActivityName("labelTagInfoEditTag");
			this.cardTagInfoEditTag.add(this.labelTagInfoEditTag);

			//componentGridTagInfoEditTag
			this.gridEditTagInfo = new DsGrid();
			this.gridEditTagInfo.setHeaderHeight(30);
			this.gridEditTagInfo.setRowHeight(26);
			this.gridEditTagInfo.setMinColumnWidth(60);
			this.gridEditTagInfo.setPreferredSize(new java.awt.Dimension(764, 120));
			//create column definitions
			ColumnDefinition[] columnsEditTagInfo = new ColumnDefinition[GRID_EDIT_TAGS_COLUMNS.length];
			String[] cdfEditTagInfo;
			// Uses the same column array as the application edit grid, since populateGrid fills
			// both in the same layout.
			for (int i=0; i<columnsEditTagInfo.length; i++){
				cdfEditTagInfo = GRID_EDIT_TAGS_COLUMNS[i];
				columnsEditTagInfo[i] = new ColumnDefinition();
				columnsEditTagInfo[i].setHeading(cdfEditTagInfo[0]);
				columnsEditTagInfo[i].setControlType(cdfEditTagInfo[1]);
				columnsEditTagInfo[i].setWidth(200);
				columnsEditTagInfo[i].setAlignment(1);
			}
			this.gridEditTagInfo.setColumnDefinitions(columnsEditTagInfo);
			this.gridEditTagInfo.setNumberOfColumns(GRID_EDIT_TAGS_COLUMNS.length);
			// Cell selection is on so the value column can be edited, as in gridEditTag.
			this.gridEditTagInfo.setAllowCellSelection(true);
			this.gridEditTagInfo.setAllowRowSelection(true);
			this.gridEditTagInfo.setAllowRowsSelection(false);
			this.gridEditTagInfo.setAlternateRowColors(true);
			this.gridEditTagInfo.setColumnAutoSort(true);
			this.gridEditTagInfo.setVerticalLines(true);
			this.gridEditTagInfo.setShowHorizontalLines(true);
			this.gridEditTagInfo.setAllowColumnSizing(true);
			this.gridEditTagInfo.setAllowRowSizing(false);
			this.gridEditTagInfo.setEditingSupport(true);
			this.gridEditTagInfo.setNumberOfRows(0);
			this.gridEditTagInfo.setDock(5);
			this.gridEditTagInfo.setHeaderFont(defaultFont);
			this.gridEditTagInfo.setGridTextFont(defaultFont);
			this.gridEditTagInfo.setRowSelectFont(defaultFontBold);
			this.gridEditTagInfo.setName("gridTagInfoEditTag");
			this.gridEditTagInfo.setActivityName("gridTagInfoEditTag");
			this.gridEditTagInfo.addCComponentEventListener(this);
			// Both edit grids write into the single newTagValue map, which each Cancel, Done or
			// successful Save clears.
			listenForTagValueEdits(this.gridEditTagInfo);
			UIUtilities.initTableLaF(this.gridEditTagInfo);
			this.cardTagInfoEditTag.add(this.gridEditTagInfo);

			//componentPanelTagInfoEditTag
			this.panelTagInfoEditTag = new Panel();
			this.panelTagInfoEditTag.setBorderStyle(0);
			this.panelTagInfoEditTag.setPreferredSize(new java.awt.Dimension(784, 35));
			this.panelTagInfoEditTag.setTabIndex(0);
			this.panelTagInfoEditTag.setLayoutStyle(3);
			this.panelTagInfoEditTag.setAnchor(0);
			this.panelTagInfoEditTag.setGridLayoutRows(2);
			this.panelTagInfoEditTag.setEnabled(true);
			this.panelTagInfoEditTag.setForeColor(new Color(0,0,64));
			this.panelTagInfoEditTag.setFont(defaultFont);
			this.panelTagInfoEditTag.setHgap(10);
			this.panelTagInfoEditTag.setFlowAlignment(1);
			this.panelTagInfoEditTag.setDock(2);
			this.panelTagInfoEditTag.setName("panelTagInfoEditTag");
			this.panelTagInfoEditTag.setActivityName("panelTagInfoEditTag");
			this.cardTagInfoEditTag.add(this.panelTagInfoEditTag);

			//componentButtonTagInfoEditTagCancel
			this.buttonEditTagInfoCancel = new FlatButton();
			this.buttonEditTagInfoCancel.setIconTextGap(1);
			this.buttonEditTagInfoCancel.setLeft(10);
			this.buttonEditTagInfoCancel.setPreferredSize(new java.awt.Dimension(80, 26));
			this.buttonEditTagInfoCancel.setTabIndex(0);
			this.buttonEditTagInfoCancel.setText("Cancel");
			this.buttonEditTagInfoCancel.setFont(defaultFont);
			this.buttonEditTagInfoCancel.setTextAlign(20);
			this.buttonEditTagInfoCancel.setToolTipText("Cancel");
			this.buttonEditTagInfoCancel.setDock(0);
			this.buttonEditTagInfoCancel.setImageHolder(CANCEL_ICON);
			this.buttonEditTagInfoCancel.setImageAlign(17);
			this.buttonEditTagInfoCancel.setName("buttonTagInfoEditTagCancel");
			this.buttonEditTagInfoCancel.setActivityName("buttonTagInfoEditTagCancel");
			this.buttonEditTagInfoCancel.addCComponentEventListener(this);
			this.buttonEditTagInfoCancel.setStyle(0);
			this.panelTagInfoEditTag.add(this.buttonEditTagInfoCancel);

			//componentButtonEditTagInfoSave
			this.buttonEditTagInfoSave = new FlatButton();
			this.buttonEditTagInfoSave.setIconTextGap(1);
			this.buttonEditTagInfoSave.setLeft(10);
			this.buttonEditTagInfoSave.setPreferredSize(new java.awt.Dimension(80, 26));
			this.buttonEditTagInfoSave.setTabIndex(0);
			this.buttonEditTagInfoSave.setText("Save");
			this.buttonEditTagInfoSave.setFont(defaultFont);
			this.buttonEditTagInfoSave.setToolTipText("Save");
			this.buttonEditTagInfoSave.setTextAlign(20);
			this.buttonEditTagInfoSave.setDock(0);
			this.buttonEditTagInfoSave.setImageHolder(SAVE_ICON);
			this.buttonEditTagInfoSave.setImageAlign(17);
			this.buttonEditTagInfoSave.setName("buttonTagInfoEditTagSave");
			this.buttonEditTagInfoSave.setActivityName("buttonTagInfoEditTagSave");
			this.buttonEditTagInfoSave.addCComponentEventListener(this);
			this.buttonEditTagInfoSave.setStyle(0);
			this.panelTagInfoEditTag.add(this.buttonEditTagInfoSave);

			//componentButtonEditTagInfoDone
			this.buttonEditTagInfoDone = new FlatButton();
			this.buttonEditTagInfoDone.setIconTextGap(1);
			this.buttonEditTagInfoDone.setLeft(10);
			this.buttonEditTagInfoDone.setPreferredSize(new java.awt.Dimension(80, 26));
			this.buttonEditTagInfoDone.setTabIndex(0);
			this.buttonEditTagInfoDone.setText("Done");
			this.buttonEditTagInfoDone.setFont(defaultFont);
			this.buttonEditTagInfoDone.setToolTipText("Done");
			this.buttonEditTagInfoDone.setTextAlign(20);
			this.buttonEditTagInfoDone.setDock(0);
			this.buttonEditTagInfoDone.setImageHolder(DONE_ICON);
			this.buttonEditTagInfoDone.setImageAlign(17);
			this.buttonEditTagInfoDone.setName("buttonTagInfoEditTagDone");
			this.buttonEditTagInfoDone.setActivityName("buttonTagInfoEditTagDone");
			this.buttonEditTagInfoDone.addCComponentEventListener(this);
			this.buttonEditTagInfoDone.setStyle(0);
			this.panelTagInfoEditTag.add(this.buttonEditTagInfoDone);

			//componentTabpageStepHistory
			this.tabpageStepHistory = new TabPage();
			this.tabpageStepHistory.setBorderStyle(0);
			this.tabpageStepHistory.setTabIndex(8);
			this.tabpageStepHistory.setText("Step History");
			this.tabpageStepHistory.setFont(defaultFont);
			this.tabpageStepHistory.setDock(5);
			this.tabpageStepHistory.setTabStop(true);
			this.tabpageStepHistory.setName("tabpageStepHistory");
			this.tabpageStepHistory.setActivityName("tabpageStepHistory");
			this.tabcontrolFunction.add(this.tabpageStepHistory);

			//componentPanelStepHistToolbar
			this.panelStepHistToolbar = new Panel();
			this.panelStepHistToolbar.setBorderStyle(0);
			this.panelStepHistToolbar.setPreferredSize(new java.awt.Dimension(784, 35));
			this.panelStepHistToolbar.setTabIndex(0);
			this.panelStepHistToolbar.setLayoutStyle(3);
			this.panelStepHistToolbar.setAnchor(0);
			this.panelStepHistToolbar.setGridLayoutRows(2);
			this.panelStepHistToolbar.setEnabled(true);
			this.panelStepHistToolbar.setForeColor(new Color(0,0,64));
			this.panelStepHistToolbar.setFont(defaultFont);
			this.panelStepHistToolbar.setFlowAlignment(0);
			this.panelStepHistToolbar.setDock(1);
			this.panelStepHistToolbar.setName("panelStepHistToolbar");
			this.panelStepHistToolbar.setActivityName("panelStepHistToolbar");
			this.tabpageStepHistory.add(this.panelStepHistToolbar);

			//componentButtonStepHistRefresh
			this.buttonStepHistRefresh = new FlatButton();
			this.buttonStepHistRefresh.setIconTextGap(1);
			this.buttonStepHistRefresh.setPreferredSize(new java.awt.Dimension(26, 26));
			this.buttonStepHistRefresh.setTabIndex(0);
			this.buttonStepHistRefresh.setText("-");
			this.buttonStepHistRefresh.setFont(defaultFont);
			this.buttonStepHistRefresh.setToolTipText("Refresh the Step History information for the selected Foundation Object Function");
			this.buttonStepHistRefresh.setDock(0);
			this.buttonStepHistRefresh.setImageHolder(REFRESH_ICON);
			this.buttonStepHistRefresh.setName("buttonStepHistRefresh");
			this.buttonStepHistRefresh.setActivityName("buttonStepHistRefresh");
			this.buttonStepHistRefresh.addCComponentEventListener(this);
			UIUtilities.initToolbarButtonLaF(this.buttonStepHistRefresh);
			this.buttonStepHistRefresh.setStyle(0);
			this.panelStepHistToolbar.add(this.buttonStepHistRefresh);

			//componentGridStepHistory
			this.gridStepHistory = new DsGrid();
			this.gridStepHistory.setHeaderHeight(30);
			this.gridStepHistory.setRowHeight(26);
			this.gridStepHistory.setMinColumnWidth(60);
			this.gridStepHistory.setPreferredSize(new java.awt.Dimension(764, 120));
			//create column definitions
			ColumnDefinition[] columnsStepHist = new ColumnDefinition[GRID_STEP_HIST_COLUMNS.length];
			String[] cdfStepHist;
			// displayStepHistory fills step name, start time, end time and duration in
			// milliseconds.
			for (int i=0; i<columnsStepHist.length; i++){
				cdfStepHist = GRID_STEP_HIST_COLUMNS[i];
				columnsStepHist[i] = new ColumnDefinition();
				columnsStepHist[i].setHeading(cdfStepHist[0]);
				columnsStepHist[i].setControlType(cdfStepHist[1]);
				columnsStepHist[i].setWidth(200);
				columnsStepHist[i].setAlignment(1);
			}
			this.gridStepHistory.setColumnDefinitions(columnsStepHist);
			this.gridStepHistory.setNumberOfColumns(GRID_STEP_HIST_COLUMNS.length);
			this.gridStepHistory.setAllowCellSelection(false);
			this.gridStepHistory.setAllowRowSelection(true);
			this.gridStepHistory.setAllowRowsSelection(false);
			this.gridStepHistory.setAlternateRowColors(true);
			this.gridStepHistory.setColumnAutoSort(true);
			this.gridStepHistory.setVerticalLines(true);
			this.gridStepHistory.setShowHorizontalLines(true);
			this.gridStepHistory.setAllowColumnSizing(true);
			this.gridStepHistory.setAllowRowSizing(false);
			this.gridStepHistory.setEditingSupport(true);
			this.gridStepHistory.setNumberOfRows(0);
			this.gridStepHistory.setDock(5);
			this.gridStepHistory.setHeaderFont(defaultFont);
			this.gridStepHistory.setGridTextFont(defaultFont);
			this.gridStepHistory.setRowSelectFont(defaultFontBold);
			this.gridStepHistory.setName("gridStepHistory");
			this.gridStepHistory.setActivityName("gridStepHistory");
			this.gridStepHistory.addCComponentEventListener(this);
			UIUtilities.initTableLaF(this.gridStepHistory);
			this.tabpageStepHistory.add(this.gridStepHistory);

			//componentTabpageStepStats
			this.tabpageStepStats = new TabPage();
			this.tabpageStepStats.setBorderStyle(0);
			this.tabpageStepStats.setTabIndex(8);
			this.tabpageStepStats.setText("Step Statistics");
			this.tabpageStepStats.setFont(defaultFont);
			this.tabpageStepStats.setDock(5);
			this.tabpageStepStats.setTabStop(true);
			this.tabpageStepStats.setName("tabpageStepStats");
			this.tabpageStepStats.setActivityName("tabpageStepStats");
			this.tabcontrolFunction.add(this.tabpageStepStats);

			//componentPanelStepStatsToolbar
			this.panelStepStatsToolbar = new Panel();
			this.panelStepStatsToolbar.setBorderStyle(0);
			this.panelStepStatsToolbar.setPreferredSize(new java.awt.Dimension(784, 35));
			this.panelStepStatsToolbar.setTabIndex(0);
			this.panelStepStatsToolbar.setLayoutStyle(3);
			this.panelStepStatsToolbar.setAnchor(0);
			this.panelStepStatsToolbar.setGridLayoutRows(2);
			this.panelStepStatsToolbar.setEnabled(true);
			this.panelStepStatsToolbar.setForeColor(new Color(0,0,64));
			this.panelStepStatsToolbar.setFont(defaultFont);
			this.panelStepStatsToolbar.setFlowAlignment(0);
			this.panelStepStatsToolbar.setDock(1);
			this.panelStepStatsToolbar.setName("panelStepStatsToolbar");
			this.panelStepStatsToolbar.setActivityName("panelStepStatsToolbar");
			this.tabpageStepStats.add(this.panelStepStatsToolbar);

			//componentButtonStepStatsRefresh
			this.buttonStepStatsRefresh = new FlatButton();
			this.buttonStepStatsRefresh.setIconTextGap(1);
			this.buttonStepStatsRefresh.setPreferredSize(new java.awt.Dimension(26, 26));
			this.buttonStepStatsRefresh.setTabIndex(0);
			this.buttonStepStatsRefresh.setText("-");
			this.buttonStepStatsRefresh.setFont(defaultFont);
			this.buttonStepStatsRefresh.setToolTipText("Refresh the Step Statistics information for the selected Foundation Object Function");
			this.buttonStepStatsRefresh.setDock(0);
			this.buttonStepStatsRefresh.setImageHolder(REFRESH_ICON);
			this.buttonStepStatsRefresh.setName("buttonStepStatsRefresh");
			this.buttonStepStatsRefresh.setActivityName("buttonStepStatsRefresh");
			this.buttonStepStatsRefresh.addCComponentEventListener(this);
			UIUtilities.initToolbarButtonLaF(this.buttonStepStatsRefresh);
			this.buttonStepStatsRefresh.setStyle(0);
			this.panelStepStatsToolbar.add(this.buttonStepStatsRefresh);

			//componentGridStepStats
			this.gridStepStats = new DsGrid();
			this.gridStepStats.setHeaderHeight(30);
			this.gridStepStats.setRowHeight(26);
			this.gridStepStats.setMinColumnWidth(60);
			this.gridStepStats.setPreferredSize(new java.awt.Dimension(764, 120));
			//create column definitions
			ColumnDefinition[] columnsStepStats = new ColumnDefinition[GRID_STEP_STATS_COLUMNS.length];
			String[] cdfStepStats;
			// displayStepStats fills six columns: step name, minimum, maximum, average, total
			// duration and run count.
			for (int i=0; i<columnsStepStats.length; i++){
				cdfStepStats = GRID_STEP_STATS_COLUMNS[i];
				columnsStepStats[i] = new ColumnDefinition();
				columnsStepStats[i].setHeading(cdfStepStats[0]);
				columnsStepStats[i].setControlType(cdfStepStats[1]);
				columnsStepStats[i].setWidth(150);
				columnsStepStats[i].setAlignment(1);
			}
			this.gridStepStats.setColumnDefinitions(columnsStepStats);
			this.gridStepStats.setNumberOfColumns(GRID_STEP_STATS_COLUMNS.length);
			this.gridStepStats.setAllowCellSelection(false);
			this.gridStepStats.setAllowRowSelection(true);
			this.gridStepStats.setAllowRowsSelection(false);
			this.gridStepStats.setAlternateRowColors(true);
			this.gridStepStats.setColumnAutoSort(true);
			this.gridStepStats.setVerticalLines(true);
			this.gridStepStats.setShowHorizontalLines(true);
			this.gridStepStats.setAllowColumnSizing(true);
			this.gridStepStats.setAllowRowSizing(false);
			this.gridStepStats.setEditingSupport(true);
			this.gridStepStats.setNumberOfRows(0);
			this.gridStepStats.setDock(5);
			this.gridStepStats.setHeaderFont(defaultFont);
			this.gridStepStats.setGridTextFont(defaultFont);
			this.gridStepStats.setRowSelectFont(defaultFontBold);
			this.gridStepStats.setName("gridStepStats");
			this.gridStepStats.setActivityName("gridStepStats");
			this.gridStepStats.addCComponentEventListener(this);
			UIUtilities.initTableLaF(this.gridStepStats);
			this.tabpageStepStats.add(this.gridStepStats);

			//componentTabpageMsgLog
			this.tabpageMsgLog = new TabPage();
			this.tabpageMsgLog.setBorderStyle(0);
			this.tabpageMsgLog.setTabIndex(8);
			this.tabpageMsgLog.setText("Message Log");
			this.tabpageMsgLog.setFont(defaultFont);
			this.tabpageMsgLog.setDock(5);
			this.tabpageMsgLog.setTabStop(true);
			this.tabpageMsgLog.setName("tabpageMsgLog");
			this.tabpageMsgLog.setActivityName("tabpageMsgLog");
			this.tabcontrolFunction.add(this.tabpageMsgLog);

			//componentPanelMsgLogToolbar
			this.panelMsgLogToolbar = new Panel();
			this.panelMsgLogToolbar.setBorderStyle(0);
			this.panelMsgLogToolbar.setPreferredSize(new java.awt.Dimension(784, 35));
			this.panelMsgLogToolbar.setTabIndex(0);
			this.panelMsgLogToolbar.setLayoutStyle(3);
			this.panelMsgLogToolbar.setAnchor(0);
			this.panelMsgLogToolbar.setGridLayoutRows(2);
			this.panelMsgLogToolbar.setEnabled(true);
			this.panelMsgLogToolbar.setForeColor(new Color(0,0,64));
			this.panelMsgLogToolbar.setFont(defaultFont);
			this.panelMsgLogToolbar.setFlowAlignment(0);
			this.panelMsgLogToolbar.setDock(1);
			this.panelMsgLogToolbar.setName("panelMsgLogToolbar");
			this.panelMsgLogToolbar.setActivityName("panelMsgLogToolbar");
			this.tabpageMsgLog.add(this.panelMsgLogToolbar);

			//componentButtonMsgLogRefresh
			this.buttonMsgLogRefresh = new FlatButton();
			this.buttonMsgLogRefresh.setIconTextGap(1);
			this.buttonMsgLogRefresh.setPreferredSize(new java.awt.Dimension(26, 26));
			this.buttonMsgLogRefresh.setTabIndex(0);
			this.buttonMsgLogRefresh.setText("-");
			this.buttonMsgLogRefresh.setFont(defaultFont);
			this.buttonMsgLogRefresh.setToolTipText("Refresh the Message Log information for the selected Foundation Object Function");
			this.buttonMsgLogRefresh.setDock(0);
			this.buttonMsgLogRefresh.setImageHolder(REFRESH_ICON);
			this.buttonMsgLogRefresh.setName("buttonMsgLogRefresh");
			this.buttonMsgLogRefresh.setActivityName("buttonMsgLogRefresh");
			this.buttonMsgLogRefresh.addCComponentEventListener(this);
			UIUtilities.initToolbarButtonLaF(this.buttonMsgLogRefresh);
			this.buttonMsgLogRefresh.setStyle(0);
			this.panelMsgLogToolbar.add(this.buttonMsgLogRefresh);

			// Message grid on top and error grid below. displayMsgLog fills both from one client
			// call.
			this.splitPaneMsgLog = new SplitPane();
			this.splitPaneMsgLog.setOrientation(0);
			this.splitPaneMsgLog.setTabIndex(0);
			this.splitPaneMsgLog.setEnabled(true);
			this.splitPaneMsgLog.setDock(5);
			this.splitPaneMsgLog.setResizeWeight(0.618);
			this.splitPaneMsgLog.setDividerSize(7);
			this.splitPaneMsgLog.setOneTouchExpandable(true);
			this.splitPaneMsgLog.setDividerLocation(414);
			this.splitPaneMsgLog.setName("splitPaneMsgLog");
			this.splitPaneMsgLog.setActivityName("splitPaneMsgLog");
			this.tabpageMsgLog.add(this.splitPaneMsgLog);

			this.panelMsgLogTop = new Panel();
			this.panelMsgLogTop.setTabIndex(0);
			this.panelMsgLogTop.setBorderStyle(0);
			this.panelMsgLogTop.setPreferredSize(new java.awt.Dimension(784, 135));
			this.panelMsgLogTop.setDock(5);
			this.panelMsgLogTop.setTabStop(true);
			this.panelMsgLogTop.setName("panelMsgLogTop");
			this.panelMsgLogTop.setActivityName("panelMsgLogTop");
			this.splitPaneMsgLog.setTopComponent(this.panelMsgLogTop);

			//componentGridMsgLogGood
			this.gridMsgLogGood = new DsGrid();
			this.gridMsgLogGood.setHeaderHeight(30);
			this.gridMsgLogGood.setRowHeight(26);
			this.gridMsgLogGood.setMinColumnWidth(60);
			this.gridMsgLogGood.setPreferredSize(new java.awt.Dimension(764, 120));
			//create column definitions
			ColumnDefinition[] columnsMsgLogGood = new ColumnDefinition[GRID_MSG_LOG_GOOD_COLUMNS.length];
			String[] cdfMsgLogGood;
			// Two columns, time and message text, each starting 450 wide before
			// resizeColumnsToFit.
			for (int i=0; i<columnsMsgLogGood.length; i++){
				cdfMsgLogGood = GRID_MSG_LOG_GOOD_COLUMNS[i];
				columnsMsgLogGood[i] = new ColumnDefinition();
				columnsMsgLogGood[i].setHeading(cdfMsgLogGood[0]);
				columnsMsgLogGood[i].setControlType(cdfMsgLogGood[1]);
				columnsMsgLogGood[i].setWidth(450);
				columnsMsgLogGood[i].setAlignment(1);
			}
			this.gridMsgLogGood.setColumnDefinitions(columnsMsgLogGood);
			this.gridMsgLogGood.setNumberOfColumns(GRID_MSG_LOG_GOOD_COLUMNS.length);
			this.gridMsgLogGood.setAllowCellSelection(false);
			this.gridMsgLogGood.setAllowRowSelection(true);
			this.gridMsgLogGood.setAllowRowsSelection(false);
			this.gridMsgLogGood.setAlternateRowColors(true);
			this.gridMsgLogGood.setColumnAutoSort(true);
			this.gridMsgLogGood.setVerticalLines(true);
			this.gridMsgLogGood.setShowHorizontalLines(true);
			this.gridMsgLogGood.setAllowColumnSizing(true);
			this.gridMsgLogGood.setAllowRowSizing(false);
			this.gridMsgLogGood.setEditingSupport(true);
			this.gridMsgLogGood.setNumberOfRows(0);
			this.gridMsgLogGood.setDock(5);
			this.gridMsgLogGood.setHeaderFont(defaultFont);
			this.gridMsgLogGood.setGridTextFont(defaultFont);
			this.gridMsgLogGood.setRowSelectFont(defaultFontBold);
			this.gridMsgLogGood.setName("gridMsgLogGood");
			this.gridMsgLogGood.setActivityName("gridMsgLogGood");
			this.gridMsgLogGood.addCComponentEventListener(this);
			UIUtilities.initTableLaF(this.gridMsgLogGood);
			this.panelMsgLogTop.add(this.gridMsgLogGood);

			this.panelMsgLogBottom = new Panel();
			this.panelMsgLogBottom.setTabIndex(0);
			this.panelMsgLogBottom.setBorderStyle(0);
			this.panelMsgLogBottom.setPreferredSize(new java.awt.Dimension(784, 135));
			this.panelMsgLogBottom.setDock(5);
			this.panelMsgLogBottom.setTabStop(true);
			this.panelMsgLogBottom.setName("panelMsgLogBottom");
			this.panelMsgLogBottom.setActivityName("panelMsgLogBottom");
			this.splitPaneMsgLog.setBottomComponent(this.panelMsgLogBottom);

			//componentGridMsgLogError
			this.gridMsgLogError = new DsGrid();
			this.gridMsgLogError.setHeaderHeight(30);
			this.gridMsgLogError.setRowHeight(26);
			this.gridMsgLogError.setMinColumnWidth(60);
			this.gridMsgLogError.setPreferredSize(new java.awt.Dimension(764, 120));
			//create column definitions
			ColumnDefinition[] columnsMsgLogError = new ColumnDefinition[GRID_MSG_LOG_ERROR_COLUMNS.length];
			String[] cdfMsgLogError;
			// Three columns: time, severity text and error message.
			for (int i=0; i<columnsMsgLogError.length; i++){
				cdfMsgLogError = GRID_MSG_LOG_ERROR_COLUMNS[i];
				columnsMsgLogError[i] = new ColumnDefinition();
				columnsMsgLogError[i].setHeading(cdfMsgLogError[0]);
				columnsMsgLogError[i].setControlType(cdfMsgLogError[1]);
				columnsMsgLogError[i].setWidth(300);
				columnsMsgLogError[i].setAlignment(1);
			}
			this.gridMsgLogError.setColumnDefinitions(columnsMsgLogError);
			this.gridMsgLogError.setNumberOfColumns(GRID_MSG_LOG_ERROR_COLUMNS.length);
			this.gridMsgLogError.setAllowCellSelection(false);
			this.gridMsgLogError.setAllowRowSelection(true);
			this.gridMsgLogError.setAllowRowsSelection(false);
			this.gridMsgLogError.setAlternateRowColors(true);
			this.gridMsgLogError.setColumnAutoSort(true);
			this.gridMsgLogError.setVerticalLines(true);
			this.gridMsgLogError.setShowHorizontalLines(true);
			this.gridMsgLogError.setAllowColumnSizing(true);
			this.gridMsgLogError.setAllowRowSizing(false);
			this.gridMsgLogError.setEditingSupport(true);
			this.gridMsgLogError.setNumberOfRows(0);
			this.gridMsgLogError.setDock(5);
			this.gridMsgLogError.setHeaderFont(defaultFont);
			this.gridMsgLogError.setGridTextFont(defaultFont);
			this.gridMsgLogError.setRowSelectFont(defaultFontBold);
			this.gridMsgLogError.setName("gridMsgLogError");
			this.gridMsgLogError.setActivityName("gridMsgLogError");
			this.gridMsgLogError.addCComponentEventListener(this);
			UIUtilities.initTableLaF(this.gridMsgLogError);
			this.panelMsgLogBottom.add(this.gridMsgLogError);

			//componentTabpageASViewer
			this.tabpageASViewer = new TabPage();
			this.tabpageASViewer.setBorderStyle(0);
			this.tabpageASViewer.setTabIndex(8);
			this.tabpageASViewer.setText("Activity Set Viewer");
			this.tabpageASViewer.setFont(defaultFont);
			this.tabpageASViewer.setDock(5);
			this.tabpageASViewer.setTabStop(true);
			this.tabpageASViewer.setName("tabpageASViewer");
			this.tabpageASViewer.setActivityName("tabpageASViewer");
			this.tabcontrolFunction.add(this.tabpageASViewer);

			//componentPanelASViewerToolbar
			this.panelASViewerToolbar = new Panel();
			this.panelASViewerToolbar.setBorderStyle(0);
			this.panelASViewerToolbar.setPreferredSize(new java.awt.Dimension(784, 35));
			this.panelASViewerToolbar.setTabIndex(0);
			// Layout style 0 here, unlike the other toolbars, so the button and label below keep
			// the positions given by setLocation.
			this.panelASViewerToolbar.setLayoutStyle(0);
			this.panelASViewerToolbar.setAnchor(0);
			this.panelASViewerToolbar.setGridLayoutRows(2);
			this.panelASViewerToolbar.setEnabled(true);
			this.panelASViewerToolbar.setForeColor(new Color(0,0,64));
			this.panelASViewerToolbar.setFont(defaultFont);
			this.panelASViewerToolbar.setFlowAlignment(0);
			this.panelASViewerToolbar.setDock(1);
			this.panelASViewerToolbar.setName("panelASViewerToolbar");
			this.panelASViewerToolbar.setActivityName("panelASViewerToolbar");
			this.tabpageASViewer.add(this.panelASViewerToolbar);

			//componentButtonASRefresh
			this.buttonASRefresh = new FlatButton();
			this.buttonASRefresh.setIconTextGap(1);
			// The 26-wide button at x 4 ends at 30, and the label starts at 34, leaving a 4-pixel
			// gap.
			this.buttonASRefresh.setLocation(4, 4);
			this.buttonASRefresh.setPreferredSize(new java.awt.Dimension(26, 26));
			this.buttonASRefresh.setTabIndex(0);
			this.buttonASRefresh.setText("-");
			this.buttonASRefresh.setEnabled(true);
			this.buttonASRefresh.setFont(defaultFont);
			this.buttonASRefresh.setToolTipText("Refresh the selected Function Activity Set in graphical form");
			this.buttonASRefresh.setDock(0);
			this.buttonASRefresh.setImageHolder(REFRESH_ICON);
			this.buttonASRefresh.setName("buttonASRefresh");
			this.buttonASRefresh.setActivityName("buttonASRefresh");
			this.buttonASRefresh.addCComponentEventListener(this);
			UIUtilities.initToolbarButtonLaF(this.buttonASRefresh);
			this.buttonASRefresh.setStyle(0);
			this.panelASViewerToolbar.add(this.buttonASRefresh);

			//componentLabelASName
			this.labelASName = new FlatLabel();
			this.labelASName.setLocation(34, 4);
			this.labelASName.setPreferredSize(new java.awt.Dimension(400, 26));
			this.labelASName.setTabIndex(0);
			this.labelASName.setTextAlign(17);
			// The function-node handler replaces this text with type:object:function (activity
			// set).
			this.labelASName.setText("ActivitySet Name: ");
			this.labelASName.setDock(0);
			this.labelASName.setFont(defaultFont);
			this.labelASName.setTabStop(false);
			this.labelASName.setName("labelASName");
			this.labelASName.setActivityName("labelASName");
			this.panelASViewerToolbar.add(this.labelASName);

			//componentFunctionMonitor
			this.functionMonitor = new FunctionMonitor23();
			this.functionMonitor.setDock(5);
			this.functionMonitor.setName("functionMonitor");
			this.functionMonitor.setActivityName("functionMonitor");
			this.tabpageASViewer.add(this.functionMonitor);
			
			// Runs last in initialize, when every component the configuration methods touch
			// already exists.
			initConfig();

		} catch (Exception e) {
			EventLog.logException(e, this, "initialize()");
		}
	}

	public String getActivityDescription()
	{
		// Prefixes the build information from FoundationVersion to a fixed sentence;
		// FS_CONSOLE_ACTIVITY_DESCRIPTION holds the same sentence.
		String version = FoundationVersion.getBuildInfo();
		
		return (version + "- This Activity will be able to monitor, interrogate and alter the actions of all configured Foundation Servers that are using the same FTPC active database");
	}

	/**
	 * This method is fired when CComponent events are fired.
	 */
	public Object ccomponentEventFired(CComponentEvent event) 
	{
		// Every path returns this same response, which carries no data. Tree selections are
		// handled first. Then at most one branch of the else-if chain runs, chosen by the source's
		// name together with the event type: click, selectedIndexChanged or rowSelected.
		Response response = getFunctions().createResponseObject(null);
		// Cast before any checks because every branch of the chain below compares this component's
		// name.
		CComponent cComp = (CComponent) event.getSource();
		
		//	TODO: Should the return value of this component factor into the Response???
		if (event.getEvent().equals("selected") && event.getSource().equals(treeViewFS))
		{
			TreeNode tn = treeViewFS.getSelectedNode();
			// The selected node can be null, for example when the selection is cleared, and then
			// nothing is done.
			if (tn != null)
			{
				Object obj = tn.getNodeObject();
				String nodeName = tn.getText();
				
				if (obj != null)
				{					
					// Any node selection first stops activity-set view updates. Only the function
					// tab handler, at position 5, turns them back on.
					functionMonitor.isNeededUpdateASView(false);
											
					//	Selected the machines node
					if (nodeName == FS_NODE)
					{
						// Root node. Its node object is also a String, so this test must stay
						// ahead of the String test below, which would otherwise treat the root as
						// a function node.
						currentObj = obj;
					
						deckMain.displayCard("cardTable");
						tabcontrolTable.setSelectedTab(tabpageActive);

						// The wait cursor is set on the tree's Swing component around the server
						// list call and reset afterwards.
						treeViewFS.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));						
						displayServerTableActive();	
						treeViewFS.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						
					}
					else if ((obj instanceof FSStatusInfo) && (((FSStatusInfo)obj).getFoundationObjectName().equalsIgnoreCase(nodeName)))
					{
						// Object node. Machine and event sheet nodes also hold an FSStatusInfo,
						// but their text is a host or sheet name, so the case-insensitive name
						// check picks out only the object node.
						currentObj = obj;
						fsStatusInfo = (FSStatusInfo)obj;
						
					    // Index 0 is the Configuration tab when it is present, otherwise the
					    // Application tab.
					    deckMain.displayCard("cardObject");
						//	Select first Tab as default for CardObject
					   	tabcontrolObject.setSelectedIndex(0);
					   					   					 
					    treeViewFS.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));					
					   	
						// displayConfig casts currentObj to FSStatusInfo, which holds here because
						// currentObj was set from this node.
						displayConfig();
						
						// Enables or disables the application buttons and clears the application
						// grid through the combo box reset.
						controlAppNames();
						
						treeViewFS.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						
					}
					else if (obj instanceof String)
					{
						treeViewFS.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						
						// Function node. Its node object is the bare function name, and its parent
						// is the object node that addTreeNodes created with an FSStatusInfo, which
						// is what the cast below relies on.
						String function = (String)obj;
						FSStatusInfo info = (FSStatusInfo)((TreeNode)treeViewFS.getSelectedNode().getParent()).getNodeObject();
						currentObj = function;
						fsStatusInfo = info;
						currentJGroupClusterName = info.getJGroupsClusterName();
						
						String eventSheetName = info.getEventSheetName();
						EventSheetHolder eventSheetHolder = null;
						EventSheet eventSheet = null;
						try
						{
							// A failed load is logged and leaves eventSheetHolder null. The scan
							// is then skipped and the list falls back to UDP_XML.
							eventSheetHolder = (EventSheetHolder)Helper.loadObject(EventSheetHolder.class.getName(), eventSheetName);
						}
						catch(Exception e)
						{
							EventLog.logException(e, this, "ccomponentEventFired() load EventSheet failed");
						}
						
						if (eventSheetHolder != null)
							eventSheet = EventSheet.fromByteArray(eventSheetHolder.getEventSheet());
		
						// The first activity container of class FSMessageServerActivity23 wins.
						// Its "jgroupConfigDsList" configuration item names the DsList to use.
						currentJGroupConfigDsList = null;
						// Only the children of the container returned for ActivityEventContainer
						// are scanned. A null event sheet skips the scan.
						EventComponent[] eventComps = (eventSheet == null) ? null : eventSheet.getContainerForClass(ActivityEventContainer.class).getChildren();
						
						if (eventComps != null)
						{
							int len = eventComps.length;
		
							for (int n = 0; n < len; n++)
							{
								EventComponent eventComp = eventComps[n];
		
								if (eventComp instanceof ActivityEventContainer)
								{
									ActivityEventContainer activityContainer = (ActivityEventContainer) eventComp;
		
									if (activityContainer.getActivityClass().equals(FSMessageServerActivity23.class.getName()))
									{
										String dsListName = (String)activityContainer.getActivity().getConfigurationItem("jgroupConfigDsList");
										// getList can return null for the configured name, and
										// that also leads to the UDP_XML fallback below.
										currentJGroupConfigDsList = getFunctions().getList(dsListName);
										break;										
									}
										
								}
							}
						}
						
						if (currentJGroupConfigDsList == null)
							currentJGroupConfigDsList = getFunctions().getList(this.UDP_XML_NAME);
						
						// Each of the six type strings selects its own lookup on getFunctions().
						// For Carrier the lookup is getCarrier rather than a ByName method.
						String foName = info.getFoundationObjectName();
						String foType = info.getFoundationObjectType();
						
						if (foType.equals(FSConsole23.WORK_CENTER))
							currentFO = getFunctions().getWorkCenterByName(foName);
						else if(foType.equals(FSConsole23.EQUIPMENT))
							currentFO = getFunctions().getEquipmentByName(foName);
						else if(foType.equals(FSConsole23.PRODUCTION_LINE))
							currentFO = getFunctions().getProductionLineByName(foName);
						else if(foType.equals(FSConsole23.CARRIER))
							currentFO = getFunctions().getCarrier(foName);
						else if(foType.equals(FSConsole23.STORAGE_UNIT))
							currentFO = getFunctions().getStorageUnitByName(foName);
						else if(foType.equals(FSConsole23.STORAGE_ZONE))
							currentFO = getFunctions().getStorageZoneByName(foName);						
						
						// Finds the activity set of the first function entry whose name equals the
						// node's function name.
						ArrayList infoFunctionList = fsStatusInfo.getFunctionInfo();
						
						if (infoFunctionList != null && infoFunctionList.size()>0)
						{
							for (int i=0;i<infoFunctionList.size();i++)
							{
								FSStatusFunction infoFunction = (FSStatusFunction)infoFunctionList.get(i);
								String name = infoFunction.getFunctionName();
								if (name.equals(obj))
								{
									currentASName = infoFunction.getActivitySetName();
									break;
								}									
							}								
						}
						
						// For example, type Equipment, object Press1 and function Fill with
						// activity set FillAS give the label Equipment:Press1:Fill (FillAS).
						String labelName = foType + ":" +foName  + ":" + currentObj.toString();
						labelName = labelName + " (" + currentASName + ")";
						labelASName.setText(labelName);
							
						deckMain.displayCard("cardFunction");	
						
						// Going through -1 makes the move to 0 a real change even when the first
						// tab was already showing. The selectedIndexChanged branch for this
						// control then loads the Data Context Variables of the new function.
						tabcontrolFunction.setSelectedIndex(-1);
						tabcontrolFunction.setSelectedIndex(0);
																						
						// The same reset for the tag-set combo. Its change event clears
						// gridTagInfo, so no tags of the previous function remain.
						comboboxTagInfoTagSet.setSelectedIndex(-1);
						comboboxTagInfoTagSet.setSelectedIndex(0);
											
						treeViewFS.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
				}
			}
		}

		if (cComp.getName().equals(this.buttonTreeRefresh.getName()) && event.getEvent().equals("click"))
		{
			// Rebuilding replaces wsClient with a new client and discards every node, so a
			// selection made before the refresh is lost.
			this.buttonTreeRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			populateTree();
			this.buttonTreeRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.buttonTableActiveRefresh.getName()) && event.getEvent().equals("click"))
		{
			// Reloads without the wait cursor that the history refresh uses.
			displayServerTableActive();	
		}
		else if (cComp.getName().equals(this.comboboxTableTop.getName()) && event.getEvent().equals("selectedIndexChanged"))
		{
			// A new row count only clears the history rows. Nothing is fetched until the history
			// Refresh is clicked.
			gridTableHistory.clearGrid();
			gridTableHistory.setNumberOfRows(0);
		}
		else if (cComp.getName().equals(this.buttonTableHistoryRefresh.getName()) && event.getEvent().equals("click"))
		{
			this.buttonTableHistoryRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			displayServerTableHistory();	
			this.buttonTableHistoryRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.tabcontrolTable.getName()) && event.getEvent().equals("selectedIndexChanged"))
		{
			// Position 0 reloads the active servers at once. Position 1 only makes sure a row
			// count is chosen, which goes through the combo box branch and clears the grid. Data
			// loads on Refresh.
			int index = tabcontrolTable.getSelectedIndex();
			
			if (index == 0)
				displayServerTableActive();				
			else if (index ==1)
			{
				if (this.comboboxTableTop.getSelectedIndex()<0)
					this.comboboxTableTop.setSelectedIndex(0);					
			}
		}
		else if (cComp.getName().equals(this.tabcontrolObject.getName()) && event.getEvent().equals("selectedIndexChanged"))
		{
			// Runs on every object tab switch, so the application grid is emptied whenever the
			// Application tab is entered or left.
			controlAppNames();								
		}
		else if (cComp.getName().equals(this.buttonConfigRefresh.getName()) && event.getEvent().equals("click"))
		{
			displayConfig();
		}
		else if (cComp.getName().equals(this.gridConfig.getName()) && event.getEvent().equals("rowSelected"))
		{
			this.gridConfig.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			// buildXml reads the row object of the selected row, which displayConfig set to an
			// FSWData.
			buildXml(gridConfig,editConfigXmlText,treeviewConfig);				
			
			this.gridConfig.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.comboboxAppName.getName()) && event.getEvent().equals("selectedIndexChanged"))
		{
			// A different application name clears the grid, so rows from the previous application
			// never stay on screen.
			gridApp.clearGrid();
			gridApp.setNumberOfRows(0);
		}
		else if (cComp.getName().equals(this.comboboxTagInfoTagSet.getName()) && event.getEvent().equals("selectedIndexChanged"))
		{
			// A different tag set clears the grid, and the user then loads paths or values for the
			// new set.
			gridTagInfo.clearGrid();
			gridTagInfo.setNumberOfRows(0);
		}
		else if (cComp.getName().equals(this.buttonASRefresh.getName()) && event.getEvent().equals("click"))
		{
			monitorActivitySet();
		}
		else if (cComp.getName().equals(this.buttonDCVarsRefresh.getName()) && event.getEvent().equals("click"))
		{
			buttonDCVarsRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			displayDCVars();
			buttonDCVarsRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.gridDCVars.getName()) && event.getEvent().equals("rowSelected"))
		{
			gridDCVars.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			// The same XML view as the configuration grid, fed from the data context rows that
			// displayDCVars filled with FSWData.
			buildXml(gridDCVars,editDCVarsXmlText,treeviewDCVars);				
			
			gridDCVars.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.buttonTagInfoTagPath.getName()) && event.getEvent().equals("click"))
		{
			displayTagInfoPath();
		}
		else if (cComp.getName().equals(this.buttonTagInfoTagValue.getName()) && event.getEvent().equals("click"))
		{
			buttonTagInfoTagValue.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			displayTagInfoValue();
			buttonTagInfoTagValue.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.buttonTagInfoTagEdit.getName()) && event.getEvent().equals("click"))
		{
			// The tag set is fixed when editing starts. Both the edit load and
			// writeFunctionTagValue use this field, not the combo box, so reads and writes address
			// the same set.
			isTriggerTagset = (FSConsole23.TRIGGER_TAG_SET.compareToIgnoreCase(comboboxTagInfoTagSet.getText())==0) ? true : false;
			
			// On success, the tree and its refresh button are disabled while the edit card is up,
			// so the selection and with it currentObj and fsStatusInfo cannot change under pending
			// edits. The Cancel and Done branches enable them again.
			if (displayTagInfoValueForEdit())
			{
				treeViewFS.setEnabled(false);
				buttonTreeRefresh.setEnabled(false);
				
				deckTagInfo.displayCard("cardTagInfoEditTag");
			}
		}
		else if (cComp.getName().equals(this.buttonEditTagInfoCancel.getName()) && event.getEvent().equals("click"))
		{
			// Drops pending edits and returns to the read-only card without writing or rereading
			// the grid.
			this.newTagValue.clear();
			displayTagInfoCard();	
			
			treeViewFS.setEnabled(true);
			buttonTreeRefresh.setEnabled(true);
		}
		else if (cComp.getName().equals(this.buttonEditTagInfoSave.getName()) && event.getEvent().equals("click"))
		{
			// Only values that differ from what was read are written. With no differences nothing
			// is sent and the edit card stays as it is. When a returned tag carries an exception,
			// or the write gives null, the exceptions go into column 3 and the pending edits are
			// kept. Otherwise the edit grid is reloaded and the pending map cleared.
			Map tags = getChangedTagValue();
			
			if(!tags.isEmpty())
			{
				FSWTagInfo[] fswTagInfoArray = this.writeFunctionTagValue(tags);
				
				if(isContainExceptionInTags(fswTagInfoArray))
					displayTagInfoContainExp(fswTagInfoArray, gridEditTagInfo);
				else
				{
					// Reloading also replaces the oldTagValue entries, so the saved values become
					// the baseline for the next comparison.
					displayTagInfoValueForEdit();
					this.newTagValue.clear();
				}
			}
		}
		else if (cComp.getName().equals(this.buttonEditTagInfoDone.getName()) && event.getEvent().equals("click"))
		{
			// The dialog appears only when there are changes. Yes writes them and leaves edit mode
			// unless the write reports exceptions. No discards them and leaves edit mode. Leaving
			// edit mode rereads the read-only tag grid and shows its card.
			Map tags = getChangedTagValue();
			
			if(!tags.isEmpty())
			{
				int buttonPressed = JOptionPane.showConfirmDialog(this.getForm().getJComponent(),
															  "Some Tag values have been changed, Do you want to save them?",
															  "Information",
		                                                       JOptionPane.YES_NO_OPTION);	
				
				// showConfirmDialog returns 0 for Yes and 1 for No. Closing the dialog returns -1,
				// which leaves the pending values, the edit card and the disabled tree as they are.
				if(buttonPressed != JOptionPane.YES_OPTION && buttonPressed != JOptionPane.NO_OPTION)
					return response;
				if(buttonPressed == JOptionPane.YES_OPTION)	//Yes
				{
					FSWTagInfo[] fswTagInfoArray = this.writeFunctionTagValue(tags);
					
					if(isContainExceptionInTags(fswTagInfoArray))
						displayTagInfoContainExp(fswTagInfoArray, gridEditTagInfo);
					else
					{
						displayTagInfoValue();
						displayTagInfoCard();		
						this.newTagValue.clear();
					}		
				}
				else	//No
				{
					displayTagInfoValue();
					displayTagInfoCard();		
					this.newTagValue.clear();
				}
			}
			else
			{
				displayTagInfoValue();
				displayTagInfoCard();
			}		
			
			// Re-enabled on every path past the dialog check, including the exception path, where
			// the edit card stays shown.
			treeViewFS.setEnabled(true);
			buttonTreeRefresh.setEnabled(true);
		}
		else if (cComp.getName().equals(this.buttonStepHistRefresh.getName()) && event.getEvent().equals("click"))
		{
			buttonStepHistRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// Rereads the step history of the function named by currentObj on the server in
			// fsStatusInfo.
			displayStepHistory();
			buttonStepHistRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.buttonStepStatsRefresh.getName()) && event.getEvent().equals("click"))
		{
			// Runs without the wait cursor that the step history refresh uses.
			displayStepStats();
		}
		else if (cComp.getName().equals(this.buttonMsgLogRefresh.getName()) && event.getEvent().equals("click"))
		{
			buttonMsgLogRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// Refills both the message grid and the error grid.
			displayMsgLog();	
			buttonMsgLogRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.tabcontrolFunction.getName()) && event.getEvent().equals("selectedIndexChanged"))
		{
			// Each switch resets the tag-set combo through -1 and 0, which clears the tag grid,
			// and then loads the page at the new position.
			tabcontrolFunction.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			//	force to select -1 object and then to select item_0 after switching tab for clean related grid
			comboboxTagInfoTagSet.setSelectedIndex(-1);
			comboboxTagInfoTagSet.setSelectedIndex(0);
			
			// Positions follow the order in which initialize adds the six pages to
			// tabcontrolFunction.
			int index = tabcontrolFunction.getSelectedIndex();
			
			//	The activity set view only needs updating while the activity set tab (index 5) is shown
			if (index == 5)
				functionMonitor.isNeededUpdateASView(true);
			else
				functionMonitor.isNeededUpdateASView(false);
			
			// Position 1, Tag Info, loads nothing by itself; the user picks Tag Path or Tag Value.
			if (index == 0)
				displayDCVars();
			else if (index ==1)
			{
				if (this.comboboxTagInfoTagSet.getSelectedIndex()<0)
					this.comboboxTagInfoTagSet.setSelectedIndex(0);					
			}
			else if (index == 2)
				displayStepHistory();
			else if (index == 3)
				displayStepStats();
			else if (index == 4)
				displayMsgLog();
			else if (index == 5)
				monitorActivitySet();
			
			tabcontrolFunction.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.buttonAppTagPath.getName()) && event.getEvent().equals("click"))
		{
			// Shows definitions and paths only; the value and exception columns stay empty.
			displayAppPath();
		}
		else if (cComp.getName().equals(this.buttonAppTagValue.getName()) && event.getEvent().equals("click"))
		{
			buttonAppTagValue.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// Rereads the live values of the selected application under a wait cursor on the
			// button.
			displayAppValue();	
			buttonAppTagValue.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.buttonAppTagEdit.getName()) && event.getEvent().equals("click"))
		{
			// Same flow as the function Edit Value branch, without a tag-set flag: the application
			// name comes from the combo box on every read and write.
			if (displayAppValueForEdit())
			{
				treeViewFS.setEnabled(false);
				buttonTreeRefresh.setEnabled(false);
	
				deckApp.displayCard("cardAppTags");
			}
		}
		else if (cComp.getName().equals(this.buttonCancel.getName()) && event.getEvent().equals("click"))
		{
			// Unlike the function Cancel, this also rereads the read-only application grid before
			// showing it.
			this.newTagValue.clear();
			displayAppValue();
			displayAppCard();	
			
			treeViewFS.setEnabled(true);
			buttonTreeRefresh.setEnabled(true);
		}
		else if (cComp.getName().equals(this.buttonSave.getName()) && event.getEvent().equals("click"))
		{
			// Same rules as the function Save, using writeAppTagValue and gridEditTag.
			Map tags = getChangedTagValue();
			
			if(!tags.isEmpty())
			{
				FSWTagInfo[] fswTagInfoArray = this.writeAppTagValue(tags);
				
				if(isContainExceptionInTags(fswTagInfoArray))
					displayTagInfoContainExp(fswTagInfoArray, gridEditTag);
				else
				{
					displayAppValueForEdit();
					this.newTagValue.clear();
				}
			}
		}
		else if (cComp.getName().equals(this.buttonDone.getName()) && event.getEvent().equals("click"))
		{
			// Same decision rules as the function Done, applied to the application grid and card.
			Map tags = getChangedTagValue();
			
			if(!tags.isEmpty())
			{
				int buttonPressed = JOptionPane.showConfirmDialog(this.getForm().getJComponent(),
															  "Some Tag values have been changed, Do you want to save them?",
															  "Information",
		                                                       JOptionPane.YES_NO_OPTION);	
				
				// A closed dialog returns early here too, keeping the pending values, the edit
				// card and the disabled tree.
				if(buttonPressed != JOptionPane.YES_OPTION && buttonPressed != JOptionPane.NO_OPTION)
					return response;
				if(buttonPressed == JOptionPane.YES_OPTION)	//Yes
				{
					FSWTagInfo[] fswTagInfoArray = this.writeAppTagValue(tags);
					
					if(isContainExceptionInTags(fswTagInfoArray))
						displayTagInfoContainExp(fswTagInfoArray, gridEditTag);
					else
					{
						displayAppValue();
						displayAppCard();		
						this.newTagValue.clear();
					}		
				}
				else	//No
				{
					displayAppValue();
					displayAppCard();		
					this.newTagValue.clear();
				}
			}
			else
			{
				displayAppValue();
				displayAppCard();
			}		
			
			treeViewFS.setEnabled(true);
			buttonTreeRefresh.setEnabled(true);
		}												

		return response;
	}//	end ccomponentEventFired()

    /**
     *   Manage the card on the Application Side
     */
    private void displayAppCard(){
        // Used when leaving application edit mode. Selecting the Application tab keeps it in front
        // after the card switch.
        deckApp.displayCard("cardApp");
        tabcontrolObject.setSelectedTab(tabpageApp);
    }

    /**
     *   Manage the card on the Function Side
     */
    private void displayTagInfoCard(){
        // Used when leaving function edit mode. Selecting the Tag Info tab brings the tag page
        // back into view.
        deckTagInfo.displayCard("cardTagInfo");
        tabcontrolFunction.setSelectedTab(tabpageTagInfo);
    }





    /**
     * Evaluate if any tag in the array has an exception.
     *
     * @param tagInfo An array to evaluate for tags that show an error.
     * @return True: There is at least one exception, or the array is null; False: No exception found
     */
    private boolean isContainExceptionInTags(FSWTagInfo[] tagInfo){
        // For an array holding an entry with exception "", then null, then an entry with exception
        // "timeout", the third entry makes the result true. An empty array gives false.
        if(tagInfo != null){
            for (FSWTagInfo info : tagInfo) {
                if (info != null) {
                    // An empty exception string counts as no exception, and null elements give
                    // false. A null array means the read or the write failed, so it gives true.
                    if (info.getFtException() != null && !"".equals(info.getFtException())) {
                        return true;
                    }
                }
            }
        }
        return tagInfo == null;
    }


    /**
     * The values that have been edited by the user are stored in the newTagValue Map.
     * The getChangedTagValue method comparesthe old values with the  new values and
     * adds the changes to a map.
     *
     * @return A map object with the changed values.
     */
    private Map<String,String> getChangedTagValue(){
        // For old {A=5, B=7} and new {A=5, B=8, C=""} the result is {B=8, C=""}. A is unchanged,
        // and C has no old value, so any new value, even an empty one, counts as a change.
        Map<String, String> map = new HashMap<String, String>();
        for(Map.Entry<String,String> en : newTagValue.entrySet()){
            String key = en.getKey();
            String newValue = en.getValue();
            String oldValue = oldTagValue.get(key);
            if( !newValue.equals(oldValue) ){
                map.put(key, newValue);
            }
        }
        return map;
    }
    
    
/**
 * Loads the live values of the selected function's tag set into the edit grid and reports whether
 * there is anything to edit. The grid is emptied first, so a false result leaves it empty. A
 * missing client, selection, server entry or isTriggerTagset, or a read giving null or no entries,
 * shows an error and returns false, and the caller then stays on the read-only card.
 */
private boolean     displayTagInfoValueForEdit(){                
    
    gridEditTagInfo.clearGrid();
    gridEditTagInfo.setNumberOfRows(0);

    if(wsClient != null && currentObj != null && fsStatusInfo != null && isTriggerTagset != null){
        FSWTagInfo[] tagInfo = null;
        if(isTriggerTagset){
            // Selector 1 reads trigger tags and 0 the other set; the same choice is made again in
            // writeFunctionTagValue.
            tagInfo = wsClient.readLiveData(fsStatusInfo, currentObj.toString(), 1, null, 5000L);
        }else{
            tagInfo = wsClient.readLiveData(fsStatusInfo, currentObj.toString(), 0, null, 5000L);
        }

        if(tagInfo==null || tagInfo.length<=0){          
                                 
            JOptionPane.showMessageDialog(getForm().getJComponent(), "No tag information was found.", "Error"
                    , JOptionPane.ERROR_MESSAGE);
            
            return false;
        }
        
        
        // populateGrid also records each value as read in oldTagValue, the baseline for later
        // saves.
        populateGrid(gridEditTagInfo, tagInfo);
       
    }else{
          JOptionPane.showMessageDialog(getForm().getJComponent(), "No tag information was found.", "Error"
                  , JOptionPane.ERROR_MESSAGE);
          return false;
      }
    
    return true;
    
}    
    
/**
 * Fills a grid with tag definition, path, value and exception, and sets an editor in column 2 by
 * data type. Records each old value.
 */
private void populateGrid(final DsGrid grid, FSWTagInfo[] tagInfo){
    
    // A null grid or array returns before the grid is touched, so the sort below is skipped too.
    if(grid ==null || tagInfo ==null)return;
    
    if(tagInfo != null && tagInfo.length>0){
        // Rows are sized to the array, so a null entry leaves an empty row in its place.
        grid.setNumberOfRows(tagInfo.length);
        for (int i =0; i<tagInfo.length; i++){
            if(tagInfo[i]!=null){

                // object for row i
                grid.setRowObject(i, tagInfo[i]);

                // Column 1 holds the path, which the cell handler and displayTagInfoContainExp use
                // as the row's key.
                grid.setCellText(i,0,tagInfo[i].getTagDefinition());    // tag definition
                grid.setCellText(i,1,tagInfo[i].getAbsoluteTagPath());  // tag path

                // Set the editor value in the grid
                SmartEdit edit = (SmartEdit)grid.getCellControl(i,2);

                // data types: 9 boolean, 1 int, 3 float, 12 double, otherwise string
                short dataType = tagInfo[i].getDataType();                
                // With a SmartEdit in column 2, the editor class is chosen by data type. For the
                // four typed kinds the value is set only when the text is not blank. A non-blank
                // text that does not parse, such as abc for type 1, throws NumberFormatException
                // out of this method. The boolean kind never throws: any text other than true, in
                // any case, gives false.
                if(edit!=null){
                   if(dataType == 9){
                       edit.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
                       if(tagInfo[i].getValue()!=null && tagInfo[i].getValue().trim().length()>0)
                           edit.setValue(new Boolean(tagInfo[i].getValue()));
                   }else if (dataType == 1){
                       edit.setEditorSupportClass("com.allevia.plantops.property.editor.IntPropertyEditor");
                       if(tagInfo[i].getValue()!=null && tagInfo[i].getValue().trim().length()>0)
                           edit.setValue(new Integer(tagInfo[i].getValue()));
                   }else if (dataType == 3){
                       edit.setEditorSupportClass("com.allevia.plantops.property.editor.BigDecimalPropertyEditor");
                       if(tagInfo[i].getValue()!=null && tagInfo[i].getValue().trim().length()>0)
                           edit.setValue(new Float(tagInfo[i].getValue()));
                   }else if (dataType == 12){
                       edit.setEditorSupportClass("com.allevia.plantops.property.editor.BigDecimalPropertyEditor");
                       if(tagInfo[i].getValue()!=null && tagInfo[i].getValue().trim().length()>0)
                           edit.setValue(new Double(tagInfo[i].getValue()));
                   }else{
                       edit.setEditorSupportClass("com.allevia.plantops.property.editor.StringPropertyEditor");
                       edit.setValue(tagInfo[i].getValue());
                   }
                }else{
                    // Without a cell control, a new string editor stands in, and its value rather
                    // than the tag's value goes into column 2.
                    edit = new SmartEdit();
                    edit.setEditorSupportClass("com.allevia.plantops.property.editor.StringPropertyEditor");
                }
                // Column 2 shows the editor's value, that is, the parsed object for the typed
                // kinds.
                grid.setCellText(i, 2, edit.getValue()); // value
                grid.setCellText(i,3,tagInfo[i].getFtException());  // exception
                
                // The stored old value is the raw string from the read, not the parsed value, so
                // getChangedTagValue compares edited text against the text as read.
                oldTagValue.put(tagInfo[i].getAbsoluteTagPath(), tagInfo[i].getValue());
            }
        }
    }
    // Sorting by tag definition happens after the row objects are set. That is why the cell
    // handler looks rows up by path.
    grid.sort( 0, 0, true );
    grid.resizeColumnsToFit();                                
}

/**
 * Listens for edits to column 2 of an edit grid and stores them as pending values. Added once,
 * where the grid is built.
 */
private void listenForTagValueEdits(final DsGrid grid){
    // Listen for a cell change 
    grid.addOnCellChanged(new CellEventHandler() {

            // Only edits in column 2, the value column, are recorded; other columns are ignored.
            public void dispatch(CellEvent event) {
            
            
                if(event.getNewColumn() == 2){
                   // Read the key from the path column of the event's row. The sort at the
                   // end of populateGrid reorders the rows after they are filled.
                   String key =  grid.getCellValue(event.getNewRow(),1).toString();
                   
                   // A null new value, or the text null in any case, is stored as an empty string,
                   // so clearing a cell still counts as a change against a non-empty old value. A
                   // later edit of the same path overwrites the earlier one.
                   if(event.getNewValue() != null && !event.getNewValue().equalsIgnoreCase("null"))
                        newTagValue.put(key, event.getNewValue());
                   else
                        newTagValue.put(key, "");
                }
            
            }
        });                
}


/**
 * Enables the three application buttons only when the combo box has items. Called on each
 * object-node selection and on each object tab switch.
 */
private void controlAppNames(){
    
    if (comboboxAppName.getItemCount()==0){
            buttonAppTagPath.setEnabled(false);
            buttonAppTagValue.setEnabled(false);
            buttonAppTagEdit.setEnabled(false);
    }else{
            buttonAppTagPath.setEnabled(true);
            buttonAppTagValue.setEnabled(true);
            buttonAppTagEdit.setEnabled(true);
    }
 
    // Going through -1 makes selecting item 0 a real change, so the combo box branch clears
    // gridApp even when item 0 was already selected.
    comboboxAppName.setSelectedIndex(-1);
    comboboxAppName.setSelectedIndex(0);
    
}



/**
 * Loads the selected application's live tags into the application edit grid and reports success.
 * The grid is emptied first.
 */
private boolean displayAppValueForEdit(){
                
    gridEditTag.clearGrid();
    gridEditTag.setNumberOfRows(0);

    // A missing precondition returns false without a dialog, unlike the function version; an empty
    // read does show one.
    if(wsClient != null && fsStatusInfo != null && currentObj != null && comboboxAppName.getText()!=null){


        FSWTagInfo[] tagInfo = wsClient.readLiveData(fsStatusInfo, comboboxAppName.getText(), null, 5000L);
        if(tagInfo==null || tagInfo.length<=0){ 
            
    
            JOptionPane.showMessageDialog(getForm().getJComponent(), "This Foundation object does not have this Application Data.", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        populateGrid(gridEditTag, tagInfo);        
    } else{
        return false;
    }

    return true;

}


/**
 * Shows the exceptions of the given tags in the matching rows of the grid.
 */
private void displayTagInfoContainExp(FSWTagInfo[] tagInfo, DsGrid aGrid){
    
    // For each returned tag, every row whose path cell equals its path gets the tag's exception in
    // column 3; a tag matching no row changes nothing. Other cells stay as they were, so the
    // user's pending values remain visible. A null or empty array, which is what a failed write
    // leads to, shows the application-data message for both edit grids.
    if(tagInfo != null && tagInfo.length>0){
        int rowCount = aGrid.getNumberOfRows();
        for(FSWTagInfo info : tagInfo){
            for(int i=0; i<rowCount; i++){
                if(aGrid.getCellText(i, 1).equals(info.getAbsoluteTagPath())){
                    aGrid.setCellText(i, 3, info.getFtException());
                }
            }                                
        }
    } else {
        JOptionPane.showMessageDialog(getForm().getJComponent(), "This Foundation object does not have this Application Data.", "Error", JOptionPane.ERROR_MESSAGE);                
    }
}

            








/**
 * Rereads the application's tags, copies each pending value onto every entry whose path equals its
 * key, and writes only those entries. Keys that match no entry are dropped. A null read returns
 * null without writing, which the callers count as an exception. Example: pending {P1=10} against
 * a read of P1 and P2 writes one entry, P1 with value 10.
 */
private FSWTagInfo[] writeAppTagValue(Map<String,String> tagValue){
    
    FSWTagInfo[] tagInfo = wsClient.readLiveData(fsStatusInfo, comboboxAppName.getText(), null, 5000L);
    if(tagInfo == null) return null;
    
    FSWTagInfo[] writalbeValues = null;
    
    List valueList = new ArrayList();
    for(Map.Entry<String, String> e : tagValue.entrySet()){
        
        for(int i=0; i<tagInfo.length; i++){
            
            // Entries come from a fresh read rather than the grid, so every field other than the
            // value is sent as the server currently reports it.
            if(tagInfo[i].getAbsoluteTagPath().equals(e.getKey())){
                tagInfo[i].setValue(e.getValue());
                valueList.add(tagInfo[i]);
            }
        }        
    }    
    
    // Sized to the matches, so a map whose keys match nothing leads to a write with an empty
    // array.
    writalbeValues = new FSWTagInfo[valueList.size()];   
    valueList.toArray(writalbeValues);
    
    return wsClient.writeLiveData(fsStatusInfo, comboboxAppName.getText(), writalbeValues, 5000L);
}



/**
 * Same steps as writeAppTagValue for the selected function. isTriggerTagset chooses selector 1 or
 * 0 for both the read and the write. It has been set by the Edit Value click before the edit card,
 * and so this method, can be reached.
 */
private FSWTagInfo[] writeFunctionTagValue(Map<String,String> tagValue){
    
    FSWTagInfo[] tagInfo = null;
    
    
    if(isTriggerTagset){
        tagInfo = wsClient.readLiveData(fsStatusInfo, currentObj.toString(), 1, null, 5000L);
    }else{
        tagInfo = wsClient.readLiveData(fsStatusInfo, currentObj.toString(), 0, null, 5000L);
    }
    if(tagInfo == null) return null;
    
    FSWTagInfo[] writalbeValues = null;
    
    List valueList = new ArrayList();
    for(Map.Entry<String, String> e : tagValue.entrySet()){
        
        for(int i=0; i<tagInfo.length; i++){
            
            if(tagInfo[i].getAbsoluteTagPath().equals(e.getKey())){
                tagInfo[i].setValue(e.getValue());
                valueList.add(tagInfo[i]);
            }
        }        
    }
    
    
    writalbeValues = new FSWTagInfo[valueList.size()];   
    valueList.toArray(writalbeValues);
    
    
    FSWTagInfo[] t = null;
    if(isTriggerTagset){
        t = wsClient.writeLiveData(fsStatusInfo, currentObj.toString(), 1, writalbeValues, 5000L);
    }else{
        t = wsClient.writeLiveData(fsStatusInfo, currentObj.toString(), 0, writalbeValues, 5000L);
    }

    return t;
}




/**
 * Empties gridApp, then rereads the application's live tags into definition, path, value and
 * exception when the client, server entry, selection and application name are all present. A
 * missing precondition leaves the grid empty without a message; an empty read shows one.
 */
private void displayAppValue(){
    gridApp.clearGrid();
    gridApp.setNumberOfRows(0);

    if(wsClient == null || fsStatusInfo == null || currentObj == null || comboboxAppName.getText()==null)return;

    FSWTagInfo[] tagInfo = wsClient.readLiveData(fsStatusInfo, comboboxAppName.getText(), null, 5000L);
    if(tagInfo != null && tagInfo.length>0){
        gridApp.setNumberOfRows(tagInfo.length);
        for (int i =0; i<tagInfo.length; i++){
            if(tagInfo[i]!=null){
                // object for row i
                gridApp.setRowObject(i, tagInfo[i]);
                // grid cells
                gridApp.setCellText(i,0,tagInfo[i].getTagDefinition()); // tag definition
                gridApp.setCellText(i,1,tagInfo[i].getAbsoluteTagPath());// tag path
                gridApp.setCellText(i,2,tagInfo[i].getValue()); // value
                gridApp.setCellText(i,3,tagInfo[i].getFtException()); // exception
            }
        }
    } else {
        JOptionPane.showMessageDialog(getForm().getJComponent(), "This Foundation object does not have this Application Data.", "Error", JOptionPane.ERROR_MESSAGE);
    }
    // Rows are sorted by definition after filling, so row order differs from the order the client
    // returned.
    gridApp.sort( 0, 0, true );
    gridApp.resizeColumnsToFit();
}




/***************************************************************
 *
 *   displayAppPath
 *
 **************************************************************/

/**
 * Updated the grid with the application tag paths. Also clears any properties in the grid.
 */
private void displayAppPath(){
    // Fills the rows from the client's tag-info call rather than a live read.
    gridApp.clearGrid();
    gridApp.setNumberOfRows(0);

    if(wsClient == null || fsStatusInfo == null || currentObj == null || comboboxAppName.getText()==null)return;

    // Unlike displayAppValue, which reads live values, this asks only for tag definitions and
    // paths.
    FSWTagInfo[] tagInfo = wsClient.getApplicationTagInfo(fsStatusInfo, comboboxAppName.getText());
    if(tagInfo != null && tagInfo.length>0){
        gridApp.setNumberOfRows(tagInfo.length);
        for (int i =0; i<tagInfo.length; i++){
            if(tagInfo[i]!=null){
                // object for row i
                gridApp.setRowObject(i, tagInfo[i]);
                // grid cells
                gridApp.setCellText(i,0,tagInfo[i].getTagDefinition());
                gridApp.setCellText(i,1,tagInfo[i].getAbsoluteTagPath());
            }
        }
    } else{
        getForm().update();
        JOptionPane.showMessageDialog(getForm().getJComponent(), "This Foundation object does not have this Application Data.", "Error", JOptionPane.ERROR_MESSAGE);                                                            
    }
    gridApp.sort( 0, 0, true );
    gridApp.resizeColumnsToFit();
}

/**
 * Fills two grids from one getFunctionMessages call: messages with time and text on top, and
 * errors with time, severity and text below. Both are emptied first.
 */
private void displayMsgLog(){
    gridMsgLogGood.clearGrid();
    gridMsgLogGood.setNumberOfRows(0);
    gridMsgLogError.clearGrid();
    gridMsgLogError.setNumberOfRows(0);

    if(wsClient == null || fsStatusInfo == null || currentObj == null)return;

    FSWMessageData messageData = wsClient.getFunctionMessages(fsStatusInfo, currentObj.toString() );
    FSWMessage[] messages = messageData.getMessages();
    FSWError[] errors = messageData.getErrors();
    if(messages != null && messages.length>0){        
        gridMsgLogGood.setNumberOfRows(messages.length);
        for (int i =0; i<messages.length; i++){
            // object for row i
            gridMsgLogGood.setRowObject(i, messages[i]);
            // grid cells
            gridMsgLogGood.setCellTime(i,0, new Time(messages[i].getMessageTime()));
            gridMsgLogGood.setCellText(i,1, messages[i].getMessage());
        }
        gridMsgLogGood.resizeColumnsToFit();
    }
    if(errors != null && errors.length>0){        
        gridMsgLogError.setNumberOfRows(errors.length);
        for (int i =0; i<errors.length; i++){
            // object for row i
            gridMsgLogError.setRowObject(i, errors[i]);
            // grid cells
            gridMsgLogError.setCellTime(i,0, new Time(errors[i].getErrorTime()));
            // Severity 1 shows INFO, 2 shows WARNING, and any other value, 0 or 3 included, shows
            // SEVERE.
            short severity = errors[i].getSeverity();
            String strSeverity = "";
            if(severity == 1){
                strSeverity ="INFO";
            } else if(severity == 2){
                strSeverity ="WARNING";
            } else {
                strSeverity ="SEVERE";
            }
            gridMsgLogError.setCellText(i,1, strSeverity);
            gridMsgLogError.setCellText(i,2, errors[i].getErrorMessage());
        }
        gridMsgLogError.resizeColumnsToFit();
    }
    // The dialog appears only when both lists are empty; a single empty list just leaves its grid
    // empty.
    if( (messages == null || messages.length==0) && ( errors == null || errors.length==0) ){        
        gridMsgLogGood.resizeColumnsToFit();
        gridMsgLogError.resizeColumnsToFit();
        getForm().update();                                                                                                    
        JOptionPane.showMessageDialog(getForm().getJComponent(), "This Function has no logged messages.", 
        		"Error", JOptionPane.ERROR_MESSAGE);                                                            
    }
}

/**
 * One row per activity set step, with six columns: name, minimum, maximum, average, total duration
 * and run count.
 */
private void displayStepStats(){
    gridStepStats.clearGrid();
    gridStepStats.setNumberOfRows(0);

    if(wsClient == null || fsStatusInfo == null || currentObj == null)return;

    FSWFunctionStatistics[] stats = wsClient.getFunctionStatistics(fsStatusInfo, currentObj.toString());
    if(stats != null && stats.length>0){
        gridStepStats.setNumberOfRows(stats.length);
        for (int i =0; i<stats.length; i++){
            // object for row i
            gridStepStats.setRowObject(i, stats[i]);
            // grid cells
            gridStepStats.setCellText(i,0,stats[i].getActivitySetStepName());
            gridStepStats.setCellText(i,1,new Long(stats[i].getMinDuration()));
            gridStepStats.setCellText(i,2,new Long(stats[i].getMaxDuration()));
            // Integer division truncates: a total of 1000 over 3 runs shows 333. A run count of 0
            // shows 0 instead of dividing.
            long avg = 0L;
            if(stats[i].getRunCount() != 0){
                avg = stats[i].getTotalDuration()/stats[i].getRunCount();
            }
            gridStepStats.setCellText(i,3,new Long(avg));
            gridStepStats.setCellText(i,4,new Long(stats[i].getTotalDuration()));
            gridStepStats.setCellText(i,5,stats[i].getRunCount());
        }
    } else{
        getForm().update();                                                                                                    
        JOptionPane.showMessageDialog(getForm().getJComponent(), "No Step Statistics were found.", "Error", JOptionPane.ERROR_MESSAGE);                                                            
       
    }
    gridStepStats.resizeColumnsToFit();
}

/**
 * One row per recorded step of the selected function, with name, start time, end time and
 * duration.
 */
private void displayStepHistory(){
    gridStepHistory.clearGrid();
    gridStepHistory.setNumberOfRows(0);

    if(wsClient == null || fsStatusInfo == null || currentObj == null)return;

    FSWStepHistory[] stats = wsClient.getFunctionHistory(fsStatusInfo, currentObj.toString());
    if(stats != null && stats.length>0){
        gridStepHistory.setNumberOfRows(stats.length);
        for (int i =0; i<stats.length; i++){
            // object for row i
            gridStepHistory.setRowObject(i, stats[i]);
            // grid cells
            gridStepHistory.setCellText(i,0,stats[i].getActivitySetStepName());
            gridStepHistory.setCellTime(i,1,new Time(stats[i].getStartTime()));
            gridStepHistory.setCellTime(i,2,new Time(stats[i].getEndTime()));
            // The duration comes from the history entry's own calculation, in milliseconds.
            gridStepHistory.setCellText(i,3,Long.valueOf(stats[i].calculateDurationInMilliSeconds()));
        }
    } else{
        getForm().update();                                                                                                    
        JOptionPane.showMessageDialog(getForm().getJComponent(), "No Step History was found.", "Error", JOptionPane.ERROR_MESSAGE);                                                            
       
    }
    gridStepHistory.resizeColumnsToFit();
}

/**
 * Reads the selected function's live tags for the set named in the combo box and fills definition,
 * path, value and exception. It reads the combo box on each call rather than isTriggerTagset.
 */
private void displayTagInfoValue(){

    String tagType = comboboxTagInfoTagSet.getText();
    gridTagInfo.clearGrid();
    gridTagInfo.setNumberOfRows(0);

    if(wsClient == null || fsStatusInfo == null || currentObj == null)return;

    FSWTagInfo[] tagInfo = null;
    // Trigger Tags in any case gives selector 1, and any other text gives 0, the same values the
    // edit path uses.
    if(tagType.compareToIgnoreCase("Trigger Tags")==0){ // Trigger tags
        tagInfo = wsClient.readLiveData(fsStatusInfo, currentObj.toString(), 1, null, 5000L);
        
    }else{
        tagInfo = wsClient.readLiveData(fsStatusInfo, currentObj.toString(), 0, null, 5000L);
    }
    
    if(tagInfo != null && tagInfo.length>0){
        gridTagInfo.setNumberOfRows(tagInfo.length);
        for (int i =0; i<tagInfo.length; i++){
            if(tagInfo[i]!=null){
                // object for row i
                gridTagInfo.setRowObject(i, tagInfo[i]);
                // grid cells
                gridTagInfo.setCellText(i,0,tagInfo[i].getTagDefinition());
                gridTagInfo.setCellText(i,1,tagInfo[i].getAbsoluteTagPath());
                gridTagInfo.setCellText(i,2,tagInfo[i].getValue());
                gridTagInfo.setCellText(i,3,tagInfo[i].getFtException());
            }
        }
    } else {    
        JOptionPane.showMessageDialog(getForm().getJComponent(), "No tag information was found.", "Error", JOptionPane.ERROR_MESSAGE);                                                            
    }
    gridTagInfo.sort( 0, 0, true );
    gridTagInfo.resizeColumnsToFit();

}

	/**
	 * Fills definitions and paths for the chosen tag set without reading live values. Sorting and
	 * resizing happen only when the preconditions hold.
	 */
	private void displayTagInfoPath()
	{
		String strTagSet = comboboxTagInfoTagSet.getText();
		gridTagInfo.clearGrid();
		gridTagInfo.setNumberOfRows(0);
		if( (wsClient != null) && (fsStatusInfo != null) && (currentObj != null) )
		{
			FSWTagInfo[] tagInfo = null;
			// Trigger Tags in any case uses getTriggerTagInfo; any other set uses getRwTagInfo.
			if( strTagSet.compareToIgnoreCase( "Trigger Tags" ) == 0 )
			{
				tagInfo = wsClient.getTriggerTagInfo( fsStatusInfo, currentObj.toString() );
			}
			else
			{
				tagInfo = wsClient.getRwTagInfo( fsStatusInfo, currentObj.toString() );
			}
			if( (tagInfo != null) && (tagInfo.length > 0) )
			{
				gridTagInfo.setNumberOfRows( tagInfo.length );
				for( int i = 0; i < tagInfo.length; i++)
				{
					if( tagInfo[i] != null )
					{
						gridTagInfo.setRowObject(i, tagInfo[i]);
						gridTagInfo.setCellText(i, 0, tagInfo[i].getTagDefinition() );
						gridTagInfo.setCellText(i, 1, tagInfo[i].getAbsoluteTagPath() );
					}
				}
			}
			else
			{
				JOptionPane.showMessageDialog( getForm().getJComponent(), "No tag information was found.", "Error", JOptionPane.ERROR_MESSAGE);	
			}
			gridTagInfo.sort(0, 0, true);
			gridTagInfo.resizeColumnsToFit();	
		}
	}

	
	/**
	 * Empties the grid, the XML text and the XML tree, then fills name, class and short value for
	 * each data context entry of the selected function. Long values are shown only on row
	 * selection, through buildXml.
	 */
	private void displayDCVars()
	{
		gridDCVars.clearGrid();
		gridDCVars.setNumberOfRows(0);
		editDCVarsXmlText.clear();
		treeviewDCVars.removeAll();
		if( (wsClient != null) && (fsStatusInfo != null)  )
		{
			// Each row object is the FSWData itself, which buildXml later casts back to read its
			// long value.
			FSWData[] dcvars = wsClient.getDataContext( fsStatusInfo, currentObj.toString() );
			if( (dcvars != null) && (dcvars.length > 0) )
			{
				gridDCVars.setNumberOfRows( dcvars.length );
				for( int i = 0; i < dcvars.length; i++)
				{
					gridDCVars.setRowObject(i, dcvars[i]);
					gridDCVars.setCellText(i, 0, dcvars[i].getName() );
					gridDCVars.setCellText(i, 1, dcvars[i].getClassName() );
					gridDCVars.setCellText(i, 2, dcvars[i].getShortValue() );
				}
			}
			else
			{
				this.getForm().update();
				JOptionPane.showMessageDialog( getForm().getJComponent(), "No Data Context Variables were found.", "Error", JOptionPane.ERROR_MESSAGE);	
			}
			gridDCVars.resizeColumnsToFit();
		}
	}

	

	/**
	 * Clears the monitor's inputs first so nothing from the previous function carries over. It
	 * then passes the cluster name, configuration list and foundation object as three named
	 * inputs, plus the function and activity set names, and runs the monitor.
	 */
	private void monitorActivitySet()
	{
		functionMonitor.clearInputItems();
		functionMonitor.setInputItem("JGroup Cluster Name", this.currentJGroupClusterName );
		functionMonitor.setInputItem("JGroup Config DsList", this.currentJGroupConfigDsList );
		functionMonitor.setInputItem("Foundation Object", currentFO );
		functionMonitor.setFunctionASNames( currentObj.toString(), currentASName );
		functionMonitor.activityExecute();
	}
	
	/**
	 * Asks the client for the current server list on every call. A null list leaves the grid
	 * empty. Eleven columns by position: start time, host, event sheet, server name, object name,
	 * object type, cluster name, port, host IP, status service name and URL.
	 */
	private void displayServerTableActive()
	{
		ArrayList info = wsClient.getFoundationServerInfo();
		gridTableActive.clearGrid();
		gridTableActive.setNumberOfRows(0);
		if( info != null )
		{
			gridTableActive.setNumberOfRows(info.size());
			for( int i = 0; i < info.size(); i++)
			{
				FSStatusInfo objInfo = (FSStatusInfo) info.get(i);
				gridTableActive.setCellTime(i, 0, objInfo.getStartTime() );
				gridTableActive.setCellText(i, 1, objInfo.getHostName() );
				gridTableActive.setCellText(i, 2, objInfo.getEventSheetName() );
				gridTableActive.setCellText(i, 3, objInfo.getFoundationServerName() );
				gridTableActive.setCellText(i, 4, objInfo.getFoundationObjectName() );
				gridTableActive.setCellText(i, 5, objInfo.getFoundationObjectType() );
				gridTableActive.setCellText(i, 6, objInfo.getJGroupsClusterName() );
				gridTableActive.setCellText(i, 7, objInfo.getJettyPort() );
				gridTableActive.setCellText(i, 8, objInfo.getHostIp() );
				gridTableActive.setCellText(i, 9, objInfo.getStatusWsName() );
				gridTableActive.setCellText(i, 10, objInfo.getWebServiceUrl() );
			}
		}
		gridTableActive.resizeColumnsToFit();
	}
		
		
		/**
		 * Maps the row-count choice ALL, in any case, to 0 and parses any other text as an
		 * integer, so 50 stays 50. A text that is not a number throws NumberFormatException. The
		 * count, the column name START_TIME and the short 2 go to the client's records call.
		 */
		private void displayServerTableHistory()
		{
			String strTop = comboboxTableTop.getSelectedItem().toString();
			if( "ALL".compareToIgnoreCase(strTop) == 0 )
			{
				strTop = "0";
			}
			// Parsed before the grid is cleared, so a parse failure leaves the previous rows on
			// screen.
			int iTop = Integer.parseInt( strTop );	
			ArrayList recs = wsClient.getFoundationServerInfoRecords( iTop, "START_TIME", (short) 2 );
			
			gridTableHistory.clearGrid();
			gridTableHistory.setNumberOfRows(0);
			if( recs != null )
			{
				gridTableHistory.setNumberOfRows(recs.size());
				for( int i = 0; i < recs.size(); i++)
				{
					FSStatusInfo objInfo = (FSStatusInfo) recs.get(i);
					gridTableHistory.setCellTime(i, 0, objInfo.getStartTime() );
					gridTableHistory.setCellTime(i, 1, objInfo.getStopTime() );
					gridTableHistory.setCellText(i, 2, objInfo.getHostName() );
					gridTableHistory.setCellText(i, 3, objInfo.getEventSheetName() );
					gridTableHistory.setCellText(i, 4, objInfo.getFoundationServerName() );
					gridTableHistory.setCellText(i, 5, objInfo.getFoundationObjectName() );
					gridTableHistory.setCellText(i, 6, objInfo.getFoundationObjectType() );
					gridTableHistory.setCellText(i, 7, objInfo.getJGroupsClusterName() );
					gridTableHistory.setCellText(i, 8, objInfo.getJettyPort() );
					gridTableHistory.setCellText(i, 9, objInfo.getHostIp() );
					gridTableHistory.setCellText(i, 10, objInfo.getStatusWsName() );
					gridTableHistory.setCellText(i, 11, objInfo.getWebServiceUrl() );
				}
			}
			gridTableHistory.resizeColumnsToFit();
		}
		
		/**
		 * Empties the grid, XML text and XML tree, then fills one row per configuration entry of
		 * the selected object. The cast of currentObj holds because the configuration refresh
		 * button sits on the object card, which is shown only after an object-node selection sets
		 * currentObj to an FSStatusInfo.
		 */
		private void displayConfig()
		{
			gridConfig.clearGrid();
			gridConfig.setNumberOfRows(0);
			editConfigXmlText.clear();
			treeviewConfig.removeAll();
			if( wsClient == null ) return;
			// Without a client the method has already returned, so the grid and XML views stay
			// empty.
			FSWData[] data = wsClient.getConfiguration( (FSStatusInfo) currentObj );
			if( (data != null) && (data.length > 0) )
			{
				gridConfig.setNumberOfRows( data.length );
				for( int i = 0; i < data.length; i++)
				{
					gridConfig.setRowObject(i, data[i]);
					gridConfig.setCellText(i, 0, data[i].getName() );
					gridConfig.setCellText(i, 1, data[i].getClassName() );
					gridConfig.setCellText(i, 2, data[i].getShortValue() );
				}
			}
			else
			{
				this.getForm().update();
				JOptionPane.showMessageDialog( getForm().getJComponent(), "No Configuration information was found.", "Error", JOptionPane.ERROR_MESSAGE);	
			}
			gridConfig.resizeColumnsToFit();
		}
		
		/**
		 * Shows the long value of the selected row's FSWData as text and as a tree. Both callers
		 * fill their grids with FSWData row objects, which the cast relies on. The text and tree
		 * are emptied first, so either error dialog leaves them blank; a null row object at row 3
		 * reports Row 3 object is NULL.
		 */
		private void buildXml( DsGrid grid, Edit edit, TreeView tree )
		{
			int row = grid.getSelectedRow();
			Object obj = grid.getRowObject( row );
			tree.removeAll();
			edit.setText("");
			if( obj != null )
			{
				// A null long value shows a dialog naming the row object's class instead of
				// parsing.
				String lv = ((FSWData) obj).getLongValue();
				if( lv != null )
				{
					edit.setText( lv );
					this.buildXmlTree( lv, tree );
				}
				else
					JOptionPane.showMessageDialog( this.getForm().getJComponent(), obj.getClass().toString() + " has no long value.", "Error", JOptionPane.ERROR_MESSAGE);
			}
			else
				JOptionPane.showMessageDialog( this.getForm().getJComponent(), "Row " + row + " object is NULL", "Error", JOptionPane.ERROR_MESSAGE);	
		}
		
		
		/**
		 * Parses the text into a dom4j Document with XmlUtil and adds one XmlTreeNode built from
		 * the root element. Any exception, such as one from malformed XML, is shown in a dialog
		 * and leaves the tree empty.
		 */
		private void buildXmlTree( String xml, TreeView treeview )
		{
			try
			{
				Document doc = XmlUtil.getDOM4JDocument( xml );
				XmlTreeNode xmlNode = new XmlTreeNode( doc.getRootElement() );
				treeview.addNode( xmlNode );
			}
			catch( Exception e)
			{
				JOptionPane.showMessageDialog( this.getForm().getJComponent(), "Cannot build TreeView: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);	
			}
		}
		
		/**
		 * Rebuilds the tree from scratch: a Machines root, then one addTreeNodes call per entry of
		 * the server list from a newly created client. A null list leaves only the root. The root
		 * is selected last, so the tree always ends with the root selected.
		 */
		private void populateTree()
		{
			treeViewFS.removeAll();
			TreeNode MachinesNode = treeViewFS.addNode( "Machines",  MACHINES_ICON.getImageIcon() );
			// The root's node object is a String, like a function node's; the selection handler
			// tests for the root first for that reason.
			MachinesNode.setNodeObject("Machines");
			
			// The new client also becomes wsClient, used by every later display and write call
			// until the next rebuild.
			wsClient = new FSStatusClient();
			ArrayList arrayInfo = wsClient.getFoundationServerInfo();
			if( arrayInfo != null )
			{
				for( int i = 0; i< arrayInfo.size(); i++)
				{
					FSStatusInfo objInfo = (FSStatusInfo) arrayInfo.get(i);
					addTreeNodes( MachinesNode, wsClient, objInfo );
				}
			}
			treeViewFS.setSelectedNode( MachinesNode );	
		}
		
		/**
		 * Empties the combo box, then fills it with the items of the list named by dsListAppNames.
		 * When no such list exists it stays empty, and controlAppNames later disables the three
		 * application buttons.
		 */
		private void populateAppNames()
		{
			comboboxAppName.removeAll();
			listAppNames = this.getFunctions().getList(dsListAppNames);
			if( listAppNames != null )
			{
				comboboxAppName.setItems( listAppNames.getItems().toArray() );
			}
		}
		
		/**
		 * Fixed item arrays: FETCH_TOP gives the history row counts, and TAG_SET gives the tag-set
		 * names that include Trigger Tags.
		 */
		private void populateInitData()
		{
				comboboxTableTop.setStringItems( FETCH_TOP );
				comboboxTagInfoTagSet.setStringItems( TAG_SET );
		}

		/**
		 * Adds the machine, event sheet, foundation object and function nodes for one
		 * server entry below the given node, reusing machine and event sheet nodes that
		 * already exist.
		 */
		private void addTreeNodes( TreeNode machine, FSStatusClient statusClient, FSStatusInfo objInfo )
		{
			// objectFound is set to true only when a matching object node already exists, and in
			// that case no node is added.
			Object lastEvent = null;
			Object lastMachine = null;
			Boolean objectFound = false;
			// Each lookup loop assigns this to each child in turn and resets it to null on a
			// mismatch, so after the loop it holds either the match or null.
			TreeNode node = null;
			TreeNode eventSheetNode = null;
			TreeNode obj = null;
			
			if( machine != null )
			{
				// Machine nodes are matched by host name ignoring case. Entries for HOST1 and
				// host1 share one node, which keeps the FSStatusInfo of whichever entry was added
				// first.
				javax.swing.tree.TreeNode childNode[] = machine.getNodes();   // objInfo Machine Name lookup
				if( (childNode != null) && (childNode.length > 0) )
				{
					for( int i = 0; i < childNode.length; i++)
					{
						node = (TreeNode)childNode[i];
						FSStatusInfo nodeInfo = (FSStatusInfo) node.getNodeObject();
						if( nodeInfo.getHostName().equalsIgnoreCase(objInfo.getHostName()) )
						{
							break;
						}
						else
							node = null;
					}
				}
				if( node == null )
				{
					node = machine.addNode( objInfo.getHostName(),  MACHINE_ICON.getImageIcon() );
					node.setNodeObject(objInfo);
				}
				// Event sheet nodes under the machine are matched the same way, by sheet name
				// ignoring case.
				childNode = node.getNodes();  //event sheet name lookup
				if( (childNode != null) && (childNode.length > 0) )
				{
					for( int i = 0; i < childNode.length; i++)
					{
						eventSheetNode = (TreeNode)childNode[i];
						FSStatusInfo nodeInfo = (FSStatusInfo) eventSheetNode.getNodeObject();
						if( nodeInfo.getEventSheetName().equalsIgnoreCase(objInfo.getEventSheetName() ) )
						{
							break;
						}
						else
							eventSheetNode = null;
					}
				}
				if( eventSheetNode == null )
				{
					eventSheetNode = node.addNode( objInfo.getEventSheetName(),  EVNET_SHEET_ICON.getImageIcon());
					eventSheetNode.setNodeObject(objInfo);
				}
				if( eventSheetNode != null )
				{
					// An object node matches only when its text equals the object name exactly and
					// its stored type equals the entry's type, so the same name with another type
					// gets its own node.
					for( int i = 0; i < eventSheetNode.getChildCount(); i++)
					{
						obj = (TreeNode)eventSheetNode.getChildAt(i);
						if( obj.getText().equals(objInfo.getFoundationObjectName()))
						{
							if( ((FSStatusInfo)obj.getNodeObject()).getFoundationObjectType().equals(objInfo.getFoundationObjectType()) )
							{
								objectFound = true;
								break;
							}
						}
					}
				}
				if( !objectFound )
				{
					// The object node's text is the object name, which the selection handler
					// checks against the stored FSStatusInfo to recognise object nodes.
					obj = eventSheetNode.addNode( objInfo.getFoundationObjectName(),  OBJECT_ICON.getImageIcon() );
					obj.setNodeObject(objInfo);
					// Function nodes are added only together with a new object node, so an
					// existing object's functions change only when the whole tree is rebuilt.
					FSWFunctionStatus[] arrayFCnames = statusClient.getFunctionsStatus( objInfo );
					TreeNode functionNode = null;
					if( (arrayFCnames!=null) && (arrayFCnames.length > 0 ) )
					{
						FSWFunctionStatus fs = null;
						for( int i = 0; i < arrayFCnames.length; i++ )
						{
							fs= arrayFCnames[i];
							// The text shows the function name with its state in parentheses,
							// while the node object is the bare name. The selection handler uses
							// that name as currentObj and as the function name in every client
							// call.
							functionNode = obj.addNode( fs.getFunctionName()  + "(" + fs.getFunctionState() + ")",  FUNCTION_ICON.getImageIcon() );
							functionNode.setNodeObject(fs.getFunctionName());
						}
					}
				}
			}	
		}
}
