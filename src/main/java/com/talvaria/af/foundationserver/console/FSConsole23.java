package com.talvaria.af.foundationserver.console;

import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.Card;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.common.DsListSelector;
import com.talvaria.af.foundationserver.console.monitor.FunctionMonitor23;
import com.talvaria.af.foundationserver.wsclient.FSStatusClient;
import com.talvaria.af.foundationserver.wsclient.FSStatusInfo;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

public final class FSConsole23 extends ActivityControl implements CComponentEventListener, IFSConsole {
	
	private Map<String, String> oldTagValue = new HashMap<>();
	private Map<String, String> newTagValue = new HashMap<>();
	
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
    
    private FSStatusClient  wsClient = null;
    private Object  currentObj = null;
    private FSStatusInfo  fsStatusInfo = null;
    /**
     * Boxed Booleans let a missing configuration value be held as null, distinct from FALSE; the
     * handlers below treat null differently per setting.
     */
    private Boolean isTriggerTagset = null;

    private String currentASName = null;
    private String currentJGroupClusterName = null;
    private DsList  currentJGroupConfigDsList = null;
    private Keyed currentFO = null;
    /**
     * These defaults reach the configuration only through initConfig().
     */
    private Boolean  allowActivityConfiguration = true;
    private Boolean  allowFOTagWrite = true;
    private Boolean  allowFunctionTagWrite = true;
    
    /**
     * Default list name. It is replaced only by a non-blank "Foundation Object Application List"
     * value.
     */
    private String dsListAppNames = "CPG_TagsetTypes";
    DsList listAppNames = null;
    
    private final String asNameString = "ActivitySet Name: ";
    private final String defaultDsList = "UDP_XML";

    Font defaultFont = new Font("Arial Unicode MS", Font.PLAIN, 11);
    Font titleFont = new Font("Arial Unicode MS", Font.BOLD, 24);
    Font headerFont = new Font("Arial Unicode MS", Font.BOLD, 18);
    Font defaultFontBold = new Font("Arial Unicode MS", Font.BOLD, 11);

    /**
     * Default constructor for the component
     */
    public FSConsole23() {
        // Components must exist before docking and layout are applied.
        initialize();
        setDock(5);

        // Recalculate the sizes of the container's components.
        forceLayout();
    }

    /**
     * The order is fixed: initial data first, then application names, then the tree.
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
        // The response carries no payload; this activity exposes no outputs.
        Object placeholder = null;
        return getFunctions().createResponseObject(placeholder);
    }

    @Override
    public String getBaseName() { return BASE_NAME; }

    /**
     * Null: this activity declares no events.
     */
    protected String[] getActivityEvents() {return null;}


    /**
     * get available configuration
     */
    public ItemDescriptor[] configurationDescriptors() {
        // Display names double as configuration keys; renaming one here requires the same change
        // in configurationItemSet(), configurationLoaded() and initConfig().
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
    	// Each call handles only the item named, but reads its value back from configurationItems
    	// rather than from the value argument. The string keys here must match
    	// configurationDescriptors() and initConfig() exactly, or the item is silently ignored.
    	if (name.equals("Allow Activity Configuration")) {
    		allowActivityConfiguration = (Boolean) configurationItems.get("Allow Activity Configuration");
    		// Only an explicit TRUE shows the configuration tab; null and FALSE both remove it.
    		if (allowActivityConfiguration != null && allowActivityConfiguration) {
    			// The identity check stops tabpageConfig from being added twice when this item is
    			// set repeatedly. Index 0 puts it first among the object tabs.
    			if (findTabPage(tabcontrolObject.getTabs(), tabpageConfig) == null) {
    			    tabcontrolObject.add(tabpageConfig, 0);
    			}
    		} else { // false or not set
    			tabcontrolObject.remove(tabpageConfig);
    		}
    	}
    	if (name.equals("Allow Foundation Object Tag Write")) {
    		allowFOTagWrite = (Boolean) configurationItems.get("Allow Foundation Object Tag Write");
    		// Unlike the configuration tab, a null value leaves the edit button's visibility as it
    		// was; only an explicit TRUE or FALSE changes it.
    		if (allowFOTagWrite != null && allowFOTagWrite) {
    			buttonAppTagEdit.setVisible(true);
    		} else if (allowFOTagWrite != null && !allowFOTagWrite) {  // false
    			buttonAppTagEdit.setVisible(false);
    		}
    	}
    	if (name.equals("Allow Function Tag Write")) {
    		allowFunctionTagWrite = (Boolean) configurationItems.get("Allow Function Tag Write");
    		// Same rule as the Foundation Object edit button: null leaves the button untouched.
    		if (allowFunctionTagWrite != null && allowFunctionTagWrite) {
    			buttonTagInfoTagEdit.setVisible(true);
    		} else if (allowFunctionTagWrite != null && !allowFunctionTagWrite) {  // false
    			buttonTagInfoTagEdit.setVisible(false);
    		}
    	}
    	if (name.equals("Foundation Object Application List")) {
    	    String appListName = (String) configurationItems.get("Foundation Object Application List");
    	    // A null or whitespace-only list name empties the combo box but keeps the previous
    	    // dsListAppNames, so "CPG_TagsetTypes" stays in effect until a non-blank name replaces
    	    // it.
    	    if (appListName != null && appListName.trim().length() > 0) {
    		    dsListAppNames = appListName;
    	    } else {
    		    comboboxAppName.removeAll();
    	    }
    	}
    }

    /**
     * Applies all four settings at once, using the same rules as configurationItemSet().
     * "ApplicationName" is not read here.
     */
    protected void configurationLoaded() {
    	// Any exception is logged and swallowed, so a bad value stops the remaining settings from
    	// being applied without failing the load.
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

    /**
     * Null: no input items are declared.
     */
    public ItemDescriptor[] inputDescriptors() {
        return null;
    }

    /**
     * Null: no output items are declared.
     */
    public ItemDescriptor[] outputDescriptors() {
        return null;
    }

    /**
     * Seeds the configuration from the current field values: three TRUE flags, the application
     * list "CPG_TagsetTypes", and a fixed application name. Values written here come back through
     * configurationItemSet() and configurationLoaded(), so the defaults show the configuration tab
     * and both edit buttons.
     */
    protected void initConfig() {
    	setConfigurationItem("Allow Activity Configuration", allowActivityConfiguration );
    	setConfigurationItem("Allow Foundation Object Tag Write", allowFOTagWrite);
    	setConfigurationItem("Allow Function Tag Write", allowFunctionTagWrite );
    	setConfigurationItem("Foundation Object Application List", dsListAppNames);
        setConfigurationItem("ApplicationName", "Customer_Application");
    }

    /**
     * Returns page if the same instance (==, not equals) is among pages, otherwise null. A null or
     * empty array yields null.
     */
    private TabPage findTabPage(TabPage[] pages, TabPage page) {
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
}
