/*
 * Edits one event sheet stored as bytes in an EventSheetHolder. The screen has a tree of the
 * sheet's message-server, foundation-server and status-web-service containers, property tabs for
 * the selected node below the tree, and a set list of plant objects on the right. inputItemSet and
 * the holder's save and refresh notifications all go through refreshObject. That method decodes
 * the holder's bytes into the shared eventSheet field and rebuilds the fields, tree and tabs from
 * it. Each edit changes that in-memory sheet and then writes it back with toByteArray, while the
 * enableChangeEvents flag keeps programmatic field fills from being written back as edits.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.AddOn;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.EventSheetHolder;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScrollPane;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.activity.Activity;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.FoundationCarrier;
import com.talvaria.af.foundation.object.FoundationEquipment;
import com.talvaria.af.foundation.object.FoundationProductionLine;
import com.talvaria.af.foundation.object.FoundationWorkCenter;
import com.talvaria.af.foundationserver.FoundationServer23;
import com.talvaria.af.foundationserver.IOperationProvider;
import com.talvaria.af.messaging.FSMessageServerActivity23;
import com.talvaria.af.ui.control.ISetListEventListener;
import com.talvaria.af.ui.control.ISetListInUseReferenceCallback;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.af.ui.control.SetListEvent;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;
import com.talvaria.eventmanager.sheet.ActivityEventDefinition;
import com.talvaria.eventmanager.sheet.EventContainer;
import com.talvaria.eventmanager.sheet.EventSheet;
import com.talvaria.eventmanager.sheet.UserWebServiceEventContainer;
import com.talvaria.eventmanager.sheet.UserWebServiceEventDefinition;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Registers itself as the listener for every control it builds and for status events of the edited
 * holder, so ccomponentEventFired is the single dispatcher for clicks, tree selection and field
 * edits, and objectSaved and objectRefreshed receive the holder's notifications.
 */
public final class EventSheetEditor23 extends ActivityControl implements CComponentEventListener,IEventSheetEditorMessages,KeyedStatusListener {	
	private static final String BASE_NAME = "eventSheetEditor";	
	/**
	 * Holder being edited, set only through setObject and the target of every setEventSheet
	 * write-back. It stays null until an input or a form object arrives, and until then set-list
	 * double clicks are ignored.
	 */
	EventSheetHolder eventSheetHolder = null;
	/**
	 * Decoded working copy of the holder's bytes. populateEventSheet replaces it on each refresh,
	 * and every add, remove and edit operation changes this object before serializing it back into
	 * the holder.
	 */
	EventSheet eventSheet = null;
	/**
	 * Gate checked first in ccomponentEventFired. The populate and show methods set it false while
	 * they fill controls from the model and set it true again at the end, so the change events
	 * those fills raise are not written back to the sheet.
	 */
	private boolean enableChangeEvents = false;
  // inputs
	public static final String EVENT_SHEET_OBJECT = "Event Sheet Object";
	private static final String ES_IN_TARGET = "The Event Sheet Object to edit";
	private static final String EVENT_SHEET_EDITOR_CPG_ACTIVITY_DESCRIPTION = " This Activity is an editor for FTPC Event Sheet Objects";
	
	// UDF-1
	public static final String CFG_UDF_FORM_NAME1 = "UDF-1 Tab Form";
	public static final String CFG_UDF_MSGID1 = "UDF-1 Tab Text";

	// UDF-2
	public static final String CFG_UDF_FORM_NAME2 = "UDF-2 Tab Form";
	public static final String CFG_UDF_MSGID2 = "UDF-2 Tab Text";

	// UDF-3
	public static final String CFG_UDF_FORM_NAME3 = "UDF-3 Tab Form";
	public static final String CFG_UDF_MSGID3 = "UDF-3 Tab Text";
	
	/**
	 * Empty array kept only for values.getClass(), which is String[].class, the declared type of
	 * the three tab-text items in configurationDescriptors.
	 */
	static String[] values = new String[]{};
	
	//form names are reinitialized within the configuration changed event
	private String formName1 = null;	
	private String formName2 = null;	
	private String formName3 = null;	
	/**
	 * Message info for each user tab: index 0 names the message pack and index 1 the message id,
	 * as read by setUpMessageForTabPage. Any array shorter than two entries falls back to the
	 * default caption.
	 */
	private String udfMessage1[] = null;	
	private String udfMessage2[] = null;	
	private String udfMessage3[] = null;	
	
	public static Font DEFAULT_FONT = new Font("Arial Unicode MS", Font.PLAIN, 11);
	public static Font DEFAULT_FONT_BOLD = new Font("Arial Unicode MS", Font.BOLD, 13);

	/**
	 * Pixel sizes for the hand-placed controls. The fixed property labels use LABEL_WIDTH - 90
	 * (100 px), the web-service labels use LABEL_WIDTH - 30 (160 px), and generated configuration
	 * labels use the full 190 px.
	 */
	private static final int CONTROL_HEIGHT = 26;
	private static final int LABEL_WIDTH = 190;
	private static final int FIELD_WIDTH = 180;
	private static final int DESC_WIDTH = 180;
	private static final int DESC_HEIGHT = 40;
	/**
	 * Starting divider positions in pixels for the top/bottom and left/right split panes.
	 */
	private static final int DIVIDER_POSITION_TB=435;
	private static final int DIVIDER_POSITION_LR=775;
	// object types offered in the set list
	static final Class[] SETLIST_CFG_TYPES = {WorkCenter.class, ProductionLine.class, Equipment.class,
			Carrier.class, DsList.class};
	
	//master panel
	private Panel panelMain = null;
	//left right split pane
	private SplitPane splitPaneLeftRight = null;
  //left panel
	private Panel panelLeft = null;
  //right panel
	private Panel panelRight = null;
  //top bottom split pane
	private SplitPane splitPaneTopBottom = null;	
  //top panel
	private Panel panelTop = null;
  //toolbar panel
	private Panel panelToolbar = null;
  //add message server button
	private FlatButton buttonAddMessage = null;
  //add web service button
	private FlatButton buttonAddUserWebService = null;
	//delete button
	private FlatButton buttonDelete = null;
    //tree view
	private TreeView treeViewEventSheet = null;    
  //bottom panel
	private Panel panelBottom = null;
    //tab control
	private TabControl tabControl = null;
    //properties tab page
	private TabPage tabpageProperties = null;
    //scoll pane
	private ScrollPane scrollPaneProperties = null;
    //properties panel
	private Panel panelProperties = null;
    //name 
 	private FlatLabel labelName = null;
 	/**
 	 * Fixed fields of the root Properties tab; populateProperties fills them from the holder and
 	 * ccomponentEventFired writes name and description changes back.
 	 */
 	private Edit editName = null;
 	private FlatLabel labelCategory = null;
 	private Edit editCategory = null;
 	private FlatLabel labelDescription = null;
 	private Edit editDescription = null;
 	//message properties tab page
	private TabPage tabpageMessageProperties = null;
 	//scoll pane
	private ScrollPane scrollPaneMessageProperties = null;
	//message panel
	private Panel panelMessageProperties = null;
	//fields
	private Edit editMSDescription = null;
	private Edit editJGroupClusterName = null;
	/**
	 * Editor for the message server's configuration list. doShowMessageProperties creates it and
	 * makes it a drop target, and setConfigurationDsList updates it. It is null until a message
	 * server has been shown.
	 */
	private SmartEdit smartEditConfigurationList = null;
  //uws tab page
	private TabPage tabpageUWSProperties = null;
  //uws panel
	private Panel panelUWSProperties = null;
	//scrollpane
	private ScrollPane scrollPaneUWSProperties = null;
	//fields
	private FlatLabel labelUWSName;
	private Edit editUWSName = null;
	private FlatLabel labelUWSEnabled;
	private SmartEdit smartEditUWSEnabled = null;
	private FlatLabel labelUWSImplClass = null;
	private Edit editUWSImplClass = null;
	private FlatLabel labelUWSInterfaceClass = null;
	private Edit editUWSInterfaceClass = null;
	//FS tab page
	private TabPage tabpageServerProperties = null;
 	//scoll pane
	private ScrollPane scrollPaneServerProperties = null;
	//server properties panel
	private Panel panelServerProperties = null;
	// server property panel
	private Panel panelServerProperty = null;
	private Edit editFSDescription = null;
	//user defined form tab pages
	private TabPage tabpageUserForm1 = null;
	private TabPage tabpageUserForm2 = null;
	private TabPage tabpageUserForm3 = null;
	private EmbeddedForm embeddedFormUserDefined1 = null;
	private EmbeddedForm embeddedFormUserDefined2 = null;
	private EmbeddedForm embeddedFormUserDefined3 = null;
	private SetList23 setList1 = null;
	//selected smart edit
	private SmartEdit selectedSmartEditor = null; 
	/**
	 * Background for the SmartEdit held in selectedSmartEditor. ccomponentEventFired clears the
	 * color when another control takes focus, and drop clears it before acting.
	 */
	public static final Color SMART_EDIT_SELECT_COLOR = new Color(222, 223, 231);
	//images
	private ImageHolder ADD_MESSAGE_IMAGE_HOLDER = UIUtilities.getImage(EventSheetEditor23.class,"images/message.gif");
	private ImageHolder ADD_USER_WEBSERVICE_IMAGE_HOLDER = UIUtilities.getImage(EventSheetEditor23.class,"images/UserWebServiceEvent.gif");
	private ImageHolder REMOVE_IMAGE_HOLDER = UIUtilities.getImage(EventSheetEditor23.class,"images/btnDelete.gif");
   	//UWS
	private static final String INTERFACE_CLASS_STRING = "com.talvaria.af.foundationserver.webservice.FSStatusService";
	/**
	 * Class names stored into every new web-service container by doAddUserWebService. The matching
	 * edit fields are disabled, so the names are shown here but never edited.
	 */
	private static final String IMPLEMENTATION_CLASS_STRING = "com.talvaria.af.foundationserver.webservice.FSStatusServerImpl";
	//root node and current selections
	private TreeNode rootNode = null;
	/**
	 * Selection context for the property tabs, set by controlDisplayTab. Text and value edits
	 * write into whichever container is selected. Root selection, delete and refresh clear both
	 * fields.
	 */
	private ActivityEventContainer selectedAEC = null;
	private UserWebServiceEventContainer selectedUWSEC = null;
	
	/**
	 * Builds the whole control tree first, then seeds configuration defaults, then docks the
	 * control with the same dock style 5 that the inner panels use.
	 */
	public EventSheetEditor23() {
		super();
		initialize();
		setDefaultValues();
		setDock(5);
	}
	
	private void setDefaultValues() {
		// Default value for the ApplicationName item declared in configurationDescriptors.
		configurationItems.put("ApplicationName", "Customer_Application");
	}

	/**
	 * Builds the UI from the top down: the main panel; the left/right split; the left top/bottom
	 * split with the toolbar and tree on top and the tab control below; the property tab pages;
	 * the three user-form tabs; and finally the set list on the right. An exception is logged, and
	 * construction stops at the step that failed.
	 */
	private void initialize() {
  	try {
  		    // main panel
        panelMain = new Panel();
        panelMain.setBorderStyle(1);
        panelMain.setPreferredSize(new Dimension(900, 900));
        panelMain.setTabIndex(1);
        panelMain.setDock(5);
        panelMain.setName("panelMain");
        panelMain.setActivityName("panelMain");
        add(panelMain);
        
        //left/right split pane
        splitPaneLeftRight = new SplitPane();
        splitPaneLeftRight.setOrientation(1);
        splitPaneLeftRight.setTabIndex(2);
        splitPaneLeftRight.setDock(5);
        splitPaneLeftRight.setTabStop(false);
        // The left side takes 75 percent of any extra width on resize. The top/bottom split below
        // gives 65 percent of extra height to the tree.
        splitPaneLeftRight.setResizeWeight(0.75);
        splitPaneLeftRight.setDividerSize(7);
        splitPaneLeftRight.setOneTouchExpandable(true);
        splitPaneLeftRight.setDividerLocation(DIVIDER_POSITION_LR);
        splitPaneLeftRight.setName("splitPaneLeftRight");
        splitPaneLeftRight.setActivityName("splitPaneLeftRight");
        panelMain.add(splitPaneLeftRight);

        // left panel
        panelLeft = new Panel();
        panelLeft.setBorderStyle(0);
        panelLeft.setTabIndex(3);
        panelLeft.setDock(5);
        panelLeft.setTabStop(false);
        panelLeft.setName("panelLeft");
        panelLeft.setActivityName("panelLeft");
        splitPaneLeftRight.setLeftComponent(panelLeft);
        
        // top bottom split pane
        splitPaneTopBottom = new SplitPane();
        splitPaneTopBottom.setOrientation(0);
        splitPaneTopBottom.setTabIndex(4);
        splitPaneTopBottom.setTabStop(false);
        splitPaneTopBottom.setEnabled(true);
        splitPaneTopBottom.setDock(5);
        splitPaneTopBottom.setResizeWeight(0.65);
        splitPaneTopBottom.setDividerSize(7);
        splitPaneTopBottom.setOneTouchExpandable(true);
        splitPaneTopBottom.setDividerLocation(DIVIDER_POSITION_TB);
        splitPaneTopBottom.setName("splitPaneTopBottom");
        splitPaneTopBottom.setActivityName("splitPaneTopBottom");
        panelLeft.add(splitPaneTopBottom);

        // main top panel
        panelTop = new Panel();
        panelTop.setBorderStyle(0);
        panelTop.setPreferredSize(new Dimension(900, 375));
        panelTop.setTabIndex(5);
        panelTop.setLayoutStyle(0);
        panelTop.setFont(DEFAULT_FONT);
        panelTop.setDock(1);
        panelTop.setTabStop(false);
        panelTop.setName("panelTop");
        panelTop.setActivityName("panelTop");
        splitPaneTopBottom.setTopComponent(panelTop);
        
        // toolbar panel
        panelToolbar = new Panel();
        panelToolbar.setName("panelToolbar");
        panelToolbar.setActivityName("panelToolbar");
        panelToolbar.setDock(1);
        panelToolbar.setTabIndex(6);
        panelToolbar.setTabStop(false);
        panelToolbar.setBorderStyle(0);
        panelToolbar.setLayoutStyle(3);
        panelToolbar.setPreferredSize(new Dimension(100, 35));
        panelTop.add(panelToolbar);
        
        // add button
        buttonAddMessage = new FlatButton();
        buttonAddMessage.setIconTextGap(1);
        buttonAddMessage.setFont(DEFAULT_FONT);
        buttonAddMessage.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddMessage, "EVENTSHEET_TT_ADD_MESSAGE"));
        buttonAddMessage.setToolTipText("Add Foundation Message Server");
        buttonAddMessage.setMessages(UIUtilities.getMessagesHolder(buttonAddMessage, "FS_ACTIVITY_MESSAGES"));
        buttonAddMessage.setTabStop(true);
        buttonAddMessage.setImageHolder(ADD_MESSAGE_IMAGE_HOLDER);
        buttonAddMessage.setActivityName("buttonAddOrQuery");
        buttonAddMessage.setName("buttonAddOrQuery");
        buttonAddMessage.addCComponentEventListener(this);
        buttonAddMessage.setTabIndex(7);
        UIUtilities.initToolbarButtonLaF(buttonAddMessage);
        panelToolbar.add(buttonAddMessage);
        
        // add button
        buttonAddUserWebService = new FlatButton();
        buttonAddUserWebService.setIconTextGap(1);
        buttonAddUserWebService.setFont(DEFAULT_FONT);
        buttonAddUserWebService.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddUserWebService, "EVENTSHEET_TT_ADD_USER_WEB_SERVICE"));
        buttonAddUserWebService.setToolTipText("Add FS Status Web Service");
        buttonAddUserWebService.setMessages(UIUtilities.getMessagesHolder(buttonAddUserWebService, "FS_ACTIVITY_MESSAGES"));
        buttonAddUserWebService.setTabStop(true);
        buttonAddUserWebService.setImageHolder(ADD_USER_WEBSERVICE_IMAGE_HOLDER);
        buttonAddUserWebService.setActivityName("buttonAddUserWebService");
        buttonAddUserWebService.setName("buttonAddUserWebService");
        buttonAddUserWebService.addCComponentEventListener(this);
        buttonAddUserWebService.setTabIndex(8);
        UIUtilities.initToolbarButtonLaF(buttonAddUserWebService);
        panelToolbar.add(buttonAddUserWebService);

        // remove button
        buttonDelete = new FlatButton();
        buttonDelete.setIconTextGap(1);
        buttonDelete.setFont(DEFAULT_FONT);
        buttonDelete.setToolTipId(UIUtilities.getMessageIdHolder(buttonDelete, "EVENTSHEET_TT_DELETE"));
        buttonDelete.setToolTipText("Remove Selected Node Item");
        buttonDelete.setMessages(UIUtilities.getMessagesHolder(buttonDelete,"FS_ACTIVITY_MESSAGES"));
        buttonDelete.setTabStop(true);
        buttonDelete.setImageHolder(REMOVE_IMAGE_HOLDER);
        buttonDelete.setActivityName("buttonDelete");
        buttonDelete.setName("buttonDelete");
        buttonDelete.addCComponentEventListener(this);
        buttonDelete.setTabIndex(9);
        // Delete starts disabled. The tree-selection handler enables it only while a non-root node
        // is selected.
        buttonDelete.setEnabled(false);
        buttonDelete.setTabStop(true);
        UIUtilities.initToolbarButtonLaF(buttonDelete);
        panelToolbar.add(buttonDelete);
        
        //tree view
        treeViewEventSheet = new TreeView();
        treeViewEventSheet.setName("treeViewEventSheet");
        treeViewEventSheet.setActivityName("treeViewEventSheet");
        treeViewEventSheet.setFont(DEFAULT_FONT);
        treeViewEventSheet.setScrollable(true);
        treeViewEventSheet.setDock(5);
        treeViewEventSheet.setTabIndex(10);
        UIUtilities.initTreeLaF(treeViewEventSheet);
        treeViewEventSheet.setBorderStyle(0);
        treeViewEventSheet.addCComponentEventListener(this);
        // Drops onto the tree are routed to drop(), which maps the drop point to the tree path
        // under the cursor.
        treeViewEventSheet.getJTree().setDropTarget(new DropTarget(treeViewEventSheet.getJTree(), new DropTargetAdapter() {
        	public void drop(DropTargetDropEvent event) {
        		EventSheetEditor23.this.drop(event);
        	}
        }));
        
        panelTop.add(treeViewEventSheet);
       
        // main bottom panel
        panelBottom = new Panel();
        panelBottom.setName("panelBottom");
        panelBottom.setActivityName("panelBottom");
        panelBottom.setBorderStyle(0);
        panelBottom.setTabIndex(11);
        panelBottom.setTabStop(false);
        panelBottom.setPreferredSize(new Dimension(300, 170));
        panelBottom.setDock(5);
        splitPaneTopBottom.setBottomComponent(panelBottom);
        

        //tab control
        tabControl = new TabControl();
        tabControl.setName("tabControl");
        tabControl.setActivityName("tabControl");
        tabControl.setDock(5);
        tabControl.setTabIndex(12);
        tabControl.setTabStop(false);
        tabControl.addCComponentEventListener(this);
        panelBottom.add(tabControl);
        
        // property tab page
        tabpageProperties = new TabPage();
        tabpageProperties.setName("tabpageProperties");
        tabpageProperties.setActivityName("tabpageProperties");
        tabpageProperties.setDock(5);
        tabpageProperties.setBorderStyle(0);
        tabpageProperties.setMessages(UIUtilities.getMessagesHolder(tabpageProperties, "FS_ACTIVITY_MESSAGES"));
        tabpageProperties.setText("Properties");
        tabpageProperties.setToolTipText("EventSheet Properies");
        tabpageProperties.setTextId(UIUtilities.getMessageIdHolder(tabpageProperties,"EVENTSHEET_PROPERTIES"));
        tabpageProperties.setTabIndex(13);
        tabpageProperties.setTabStop(true);
        tabpageProperties.setToolTipId(UIUtilities.getMessageIdHolder(tabpageProperties,"EVENTSHEET_TT_PROPERTIES"));
        tabControl.add(tabpageProperties);
        
        //scroll pane
        scrollPaneProperties = new ScrollPane();
        scrollPaneProperties.setName("scrollPaneProperties");
        scrollPaneProperties.setActivityName("scrollPaneProperties");
        scrollPaneProperties.setDock(5);
        scrollPaneProperties.setTabStop(false);
        scrollPaneProperties.setTabIndex(14);
        scrollPaneProperties.setBorderStyle(0);
        tabpageProperties.add(scrollPaneProperties);
        
        
        panelProperties = new Panel();
         panelProperties.setName("panelProperties");
         panelProperties.setActivityName("panelProperties");
         panelProperties.setPreferredSize(new Dimension(300, 135));
         panelProperties.setDock(1);
         panelProperties.setTabIndex(15);
         panelProperties.setTabStop(false);
         panelProperties.setBorderStyle(0);
         panelProperties.setGridLayoutRows(3);
         scrollPaneProperties.add(panelProperties);
  
        //*** label
        // name
        labelName = new FlatLabel();
        labelName.setLocation(new Point(0, 7));
        labelName.setPreferredSize(new Dimension(LABEL_WIDTH - 90, CONTROL_HEIGHT));
        labelName.setTextAlign(20);
        labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "FS_ACTIVITY_MESSAGES"));
        labelName.setTextId(UIUtilities.getMessageIdHolder(labelName, "EVENTSHEET_NAME"));
        labelName.setText("Name"); 
        labelName.setFont(DEFAULT_FONT);
        labelName.setTabIndex(16);
        labelName.setTabStop(false);
        labelName.setName("labelName");
        labelName.setActivityName("labelName");
        panelProperties.add(labelName); 
        
        //edit name 
        editName = new Edit();
        editName.setLocation(new Point(120, 7));
        editName.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
        editName.setTabIndex(17);
        editName.setName("editName");
        editName.setActivityName("editName");
        editName.setTabStop(true);
        editName.setMessages(UIUtilities.getMessagesHolder(editName, "FS_ACTIVITY_MESSAGES"));
        editName.setToolTipId(UIUtilities.getMessageIdHolder(editName, "EVENTSHEET_TT_NAME"));
        editName.setFont(DEFAULT_FONT);
        editName.setToolTipText("EventSheet Name or ID.");
        editName.addCComponentEventListener(this);        
        panelProperties.add(editName);
        
        //category
        labelCategory = new FlatLabel();
        labelCategory.setLocation(new Point(0, 45));
        labelCategory.setPreferredSize(new Dimension(LABEL_WIDTH - 90, CONTROL_HEIGHT));
        labelCategory.setTextAlign(20);
        labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "FS_ACTIVITY_MESSAGES"));
        labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory, "EVENTSHEET_CATEGORY"));
        labelCategory.setText("Category"); 
        labelCategory.setFont(DEFAULT_FONT);
        labelCategory.setTabIndex(18);
        labelCategory.setTabStop(false);
        labelCategory.setName("labelCategory");
        labelCategory.setActivityName("labelCategory");
        panelProperties.add(labelCategory);
        
        editCategory = new Edit();
        editCategory.setLocation(new Point(120, 45));
        editCategory.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
        editCategory.setTabIndex(19);
        editCategory.setTabStop(true);
        editCategory.setName("editCategory");
        editCategory.setActivityName("editCategory");
        editCategory.setMessages(UIUtilities.getMessagesHolder(editCategory, "FS_ACTIVITY_MESSAGES"));
        editCategory.setToolTipId(UIUtilities.getMessageIdHolder(editCategory, "EVENTSHEET_TT_CATEGORY"));
        editCategory.setFont(DEFAULT_FONT);
        editCategory.setToolTipText("EventSheet Category.");
        editCategory.addCComponentEventListener(this);        
        // Category is read-only here; startup sets it to FS for holders that come from a hosting
        // form.
        editCategory.setEnabled(false);
        panelProperties.add(editCategory);

        
        labelDescription = new FlatLabel();
        labelDescription.setLocation(new Point(0, 85));
        labelDescription.setPreferredSize(new Dimension(LABEL_WIDTH - 90, CONTROL_HEIGHT));
        labelDescription.setTextAlign(20);
        labelDescription.setMessages(UIUtilities.getMessagesHolder(labelDescription, "FS_ACTIVITY_MESSAGES"));
        labelDescription.setTextId(UIUtilities.getMessageIdHolder(labelDescription, "EVENTSHEET_DESCRIPTION"));
        labelDescription.setText("Description"); 
        labelDescription.setFont(DEFAULT_FONT);
        labelDescription.setTabIndex(20);
        labelDescription.setTabStop(false);
        labelDescription.setName("labelDescription");
        labelDescription.setActivityName("labelDescription");
        panelProperties.add(labelDescription);   
        
        //edit description
        editDescription = new Edit();
        editDescription.setLocation(new Point(120, 85));
        editDescription.setAcceptsReturn(true);
        editDescription.setMultiline(true);
        editDescription.setScrollBars(4);
        editDescription.setPreferredSize(new Dimension(DESC_WIDTH, DESC_HEIGHT));
        editDescription.setTabIndex(21);
        editDescription.setName("editDescription");
        editDescription.setActivityName("editDescription");
        editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription, "FS_ACTIVITY_MESSAGES"));
        editDescription.setToolTipId(UIUtilities.getMessageIdHolder(editDescription, "EVENTSHEET_TT_DESCRIPTION"));
        editDescription.setToolTipText("Event Sheet Description");
        editDescription.setFont(DEFAULT_FONT);
        editDescription.setTabStop(true);
        editDescription.addCComponentEventListener(this);        
        panelProperties.add(editDescription);

        //Message Properties
        tabpageMessageProperties = new TabPage();
        tabpageMessageProperties.setName("tabpageMessageProperties");
        tabpageMessageProperties.setActivityName("tabpageMessageProperties");
        tabpageMessageProperties.setDock(5);
        tabpageMessageProperties.setBorderStyle(0);
        tabpageMessageProperties.setMessages(UIUtilities.getMessagesHolder(tabpageMessageProperties, "FS_ACTIVITY_MESSAGES"));
        tabpageMessageProperties.setText("Foundation Message Server");
        tabpageMessageProperties.setToolTipText("Foundation Message Server");
        tabpageMessageProperties.setTextId(UIUtilities.getMessageIdHolder(tabpageMessageProperties, "EVENTSHEET_FOUNDATION_MESSAGE_SERVER"));
        tabpageMessageProperties.setToolTipId(UIUtilities.getMessageIdHolder(tabpageMessageProperties, "EVENTSHEET_TT_FOUNDATION_MESSAGE_SERVER"));
        tabpageMessageProperties.setTabIndex(22);
        tabpageMessageProperties.setTabStop(true);
        tabControl.add(tabpageMessageProperties);
        
        //scroll pane
        scrollPaneMessageProperties = new ScrollPane();
        scrollPaneMessageProperties.setName("scrollPaneMessageProperties");
        scrollPaneMessageProperties.setActivityName("scrollPaneMessageProperties");
        scrollPaneMessageProperties.setBorderStyle(0);
        scrollPaneMessageProperties.setDock(5);
        scrollPaneMessageProperties.setTabStop(false);
        scrollPaneMessageProperties.setTabIndex(23);
        tabpageMessageProperties.add(scrollPaneMessageProperties);
        
         //message properties panel
         panelMessageProperties = new Panel();
         panelMessageProperties.setName("panelMessageProperties");
         panelMessageProperties.setActivityName("panelMessageProperties");
         panelMessageProperties.setDock(1);
         panelMessageProperties.setPreferredSize(new Dimension(720, 80));
         panelMessageProperties.setBorderStyle(0);
         // Filled at run time by doShowMessageProperties with one label and one SmartEdit per
         // configuration item of the message server.
         panelMessageProperties.setGridLayoutColumns(4);
         panelMessageProperties.setGridLayoutRows(0);
         panelMessageProperties.setTabIndex(24);
         panelMessageProperties.setLayoutStyle(2);
         panelMessageProperties.setTabStop(false);
         scrollPaneMessageProperties.add(panelMessageProperties);
		 
        // webservice edit properties
        tabpageUWSProperties = new TabPage();
        tabpageUWSProperties.setName("tabpageUWSProperties");
        tabpageUWSProperties.setActivityName("tabpageUWSProperties");
        tabpageUWSProperties.setDock(5);
        tabpageUWSProperties.setBorderStyle(0);
        tabpageUWSProperties.setMessages(UIUtilities.getMessagesHolder(tabpageUWSProperties, "FS_ACTIVITY_MESSAGES"));
        tabpageUWSProperties.setText("FS Status Web Service"); 
        tabpageUWSProperties.setToolTipText("Foundation Server Status Web Service"); 
        tabpageUWSProperties.setTextId(UIUtilities.getMessageIdHolder(tabpageUWSProperties, "EVENTSHEET_USER_WEB_SERVICE")); 
        tabpageUWSProperties.setToolTipId(UIUtilities.getMessageIdHolder(tabpageUWSProperties,"EVENTSHEET_TT_USER_WEB_SERVICE"));
        tabpageUWSProperties.setTabIndex(25);
        tabpageUWSProperties.setTabStop(true);
        tabControl.add(tabpageUWSProperties);
        
        //scroll pane
        scrollPaneUWSProperties = new ScrollPane();
        scrollPaneUWSProperties.setName("scrollPaneUWSProperties");
        scrollPaneUWSProperties.setActivityName("scrollPaneUWSProperties");
        scrollPaneUWSProperties.setBorderStyle(0);
        scrollPaneUWSProperties.setDock(5);
        scrollPaneUWSProperties.setTabStop(false);
        tabpageUWSProperties.add(scrollPaneUWSProperties);
        
         //web service properties panel
         panelUWSProperties = new Panel();
         panelUWSProperties.setName("panelUWSProperties");
         panelUWSProperties.setActivityName("panelUWSProperties");
         panelUWSProperties.setDock(1);
         panelUWSProperties.setPreferredSize(new Dimension(720, 80));
         panelUWSProperties.setBorderStyle(0);
         panelUWSProperties.setGridLayoutColumns(4);
         panelUWSProperties.setGridLayoutRows(2);
         panelUWSProperties.setTabIndex(26);
         panelUWSProperties.setLayoutStyle(2);
         panelUWSProperties.setTabStop(false);
         scrollPaneUWSProperties.add(panelUWSProperties);
        
         //webservice name
         labelUWSName = new FlatLabel();
         labelUWSName.setLocation(new Point(0, 7));
         labelUWSName.setPreferredSize(new Dimension(LABEL_WIDTH-30, CONTROL_HEIGHT));
         labelUWSName.setTextAlign(20);
         labelUWSName.setMessages(UIUtilities.getMessagesHolder(labelUWSName, "FS_ACTIVITY_MESSAGES"));
         labelUWSName.setTextId(UIUtilities.getMessageIdHolder(labelUWSName, "EVENTSHEET_USER_WEB_SERVICE_EVENT_NAME"));
         labelUWSName.setText("Name"); 
         labelUWSName.setFont(DEFAULT_FONT);
         labelUWSName.setTabStop(false);
         labelUWSName.setName("labelUWSName");
         labelUWSName.setActivityName("labelUWSName");
        panelUWSProperties.add(labelUWSName); 
        
        editUWSName = new Edit();
        editUWSName.setLocation(new Point(120, 7));
        editUWSName.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
        editUWSName.setTabIndex(27);
        editUWSName.setName("editUWSName");
        editUWSName.setActivityName("editUWSName");
        editUWSName.setTabStop(true);
        editUWSName.setMessages(UIUtilities.getMessagesHolder(editUWSName, "FS_ACTIVITY_MESSAGES"));
        editUWSName.setToolTipId(UIUtilities.getMessageIdHolder(editUWSName, "EVENTSHEET_TT_USER_WEB_SERVICE_EVENT_NAME"));
        editUWSName.setFont(DEFAULT_FONT);
        editUWSName.setToolTipText("EventSheet User Web Service Event Name.");
        editUWSName.addCComponentEventListener(this);        
        panelUWSProperties.add(editUWSName);

        //webservice Enabled
        labelUWSEnabled = new FlatLabel();
        labelUWSEnabled.setLocation(new Point(0, 7));
        labelUWSEnabled.setPreferredSize(new Dimension(LABEL_WIDTH-30, CONTROL_HEIGHT));
        labelUWSEnabled.setTextAlign(20);
        labelUWSEnabled.setMessages(UIUtilities.getMessagesHolder(labelUWSEnabled, "FS_ACTIVITY_MESSAGES"));
        labelUWSEnabled.setTextId(UIUtilities.getMessageIdHolder(labelUWSEnabled, "EVENTSHEET_USER_WEB_SERVICE_EVENT_ENABLED"));
        labelUWSEnabled.setText("Enabled"); 
        labelUWSEnabled.setFont(DEFAULT_FONT);
        labelUWSEnabled.setTabStop(false);
        labelUWSEnabled.setName("labelUWSEnabled");
        labelUWSEnabled.setActivityName("labelUWSEnabled");
       panelUWSProperties.add(labelUWSEnabled); 
       
		smartEditUWSEnabled = new SmartEdit();
		smartEditUWSEnabled.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
		smartEditUWSEnabled.setTabIndex(2);
		smartEditUWSEnabled.setName("smartEditUWSEnabled");
		smartEditUWSEnabled.setActivityName("smartEditUWSEnabled");
		smartEditUWSEnabled.setMessages(UIUtilities.getMessagesHolder(smartEditUWSEnabled, "FS_ACTIVITY_MESSAGES"));
		smartEditUWSEnabled.setToolTipId(UIUtilities.getMessageIdHolder(smartEditUWSEnabled, "EVENTSHEET_TT_USER_WEB_SERVICE_EVENT_ENABLED"));	
		smartEditUWSEnabled.setToolTipText("EventSheet User Web Service Event Enabled or not.");
		smartEditUWSEnabled.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
		smartEditUWSEnabled.setLabelVisible(false);
		smartEditUWSEnabled.setEditorBorderStyle(0);
		smartEditUWSEnabled.setTabStop(true);
		smartEditUWSEnabled.setFont(DEFAULT_FONT);	
		smartEditUWSEnabled.addCComponentEventListener(this);	
		panelUWSProperties.add(smartEditUWSEnabled);
         
		//webservice Impl class
        labelUWSImplClass = new FlatLabel();
        labelUWSImplClass.setLocation(new Point(0, 7));
        labelUWSImplClass.setPreferredSize(new Dimension(LABEL_WIDTH-30, CONTROL_HEIGHT));
        labelUWSImplClass.setTextAlign(20);
        labelUWSImplClass.setMessages(UIUtilities.getMessagesHolder(labelUWSImplClass, "FS_ACTIVITY_MESSAGES"));
        labelUWSImplClass.setTextId(UIUtilities.getMessageIdHolder(labelUWSImplClass, "EVENTSHEET_USER_WEB_SERVICE_EVENT_IMPL_CLASS"));
        labelUWSImplClass.setText("Implementation Class"); 
        labelUWSImplClass.setFont(DEFAULT_FONT);
        labelUWSImplClass.setTabStop(false);
        labelUWSImplClass.setName("labelUWSImplClass");
        labelUWSImplClass.setActivityName("labelUWSImplClass");
        panelUWSProperties.add(labelUWSImplClass); 
        
        editUWSImplClass = new Edit();
        editUWSImplClass.setLocation(new Point(120, 7));
        editUWSImplClass.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
        editUWSImplClass.setTabIndex(29);
        editUWSImplClass.setName("editUWSImplClass");
        // Implementation and interface class are display-only; doShowUWSProperties fills them from
        // the container.
        editUWSImplClass.setEnabled(false);
        editUWSImplClass.setActivityName("editUWSImplClass");
        editUWSImplClass.setTabStop(true);
        editUWSImplClass.setMessages(UIUtilities.getMessagesHolder(editUWSImplClass, "FS_ACTIVITY_MESSAGES"));
        editUWSImplClass.setToolTipId(UIUtilities.getMessageIdHolder(editUWSImplClass, "EVENTSHEET_TT_USER_WEB_SERVICE_EVENT_IMPL_CLASS"));
        editUWSImplClass.setFont(DEFAULT_FONT);
        editUWSImplClass.setToolTipText("EventSheet User Web Service Event Implementation Class.");
        editUWSImplClass.addCComponentEventListener(this);        
        panelUWSProperties.add(editUWSImplClass);

        //webservice Interface class
        labelUWSInterfaceClass = new FlatLabel();
        labelUWSInterfaceClass.setLocation(new Point(0, 7));
        labelUWSInterfaceClass.setPreferredSize(new Dimension(LABEL_WIDTH-30, CONTROL_HEIGHT));
        labelUWSInterfaceClass.setTextAlign(20);
        labelUWSInterfaceClass.setMessages(UIUtilities.getMessagesHolder(labelUWSInterfaceClass, "FS_ACTIVITY_MESSAGES"));
        labelUWSInterfaceClass.setTextId(UIUtilities.getMessageIdHolder(labelUWSInterfaceClass, "EVENTSHEET_USER_WEB_SERVICE_EVENT_INTERFACE_CLASS"));
        labelUWSInterfaceClass.setText("Interface Class"); 
        labelUWSInterfaceClass.setFont(DEFAULT_FONT);
        labelUWSInterfaceClass.setTabStop(false);
        labelUWSInterfaceClass.setName("labelUWSInterfaceClass");
        labelUWSInterfaceClass.setActivityName("labelUWSInterfaceClass");
        panelUWSProperties.add(labelUWSInterfaceClass); 
        
        editUWSInterfaceClass = new Edit();
        editUWSInterfaceClass.setLocation(new Point(120, 7));
        editUWSInterfaceClass.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
        editUWSInterfaceClass.setTabIndex(30);
        editUWSInterfaceClass.setEnabled(false);
        editUWSInterfaceClass.setName("editUWSInterfaceClass");
        editUWSInterfaceClass.setActivityName("editUWSInterfaceClass");
        editUWSInterfaceClass.setTabStop(true);
        editUWSInterfaceClass.setMessages(UIUtilities.getMessagesHolder(editUWSInterfaceClass, "FS_ACTIVITY_MESSAGES"));
        editUWSInterfaceClass.setToolTipId(UIUtilities.getMessageIdHolder(editUWSInterfaceClass, "EVENTSHEET_TT_USER_WEB_SERVICE_EVENT_INTERFACE_CLASS"));
        editUWSInterfaceClass.setFont(DEFAULT_FONT);
        editUWSInterfaceClass.setToolTipText("EventSheet User Web Service Event Interface Class.");
        editUWSInterfaceClass.addCComponentEventListener(this);        
        panelUWSProperties.add(editUWSInterfaceClass);

        //Server Properties
        tabpageServerProperties = new TabPage();
        tabpageServerProperties.setName("tabpageServerProperties");
        tabpageServerProperties.setActivityName("tabpageServerProperties");
        tabpageServerProperties.setDock(5);
        tabpageServerProperties.setBorderStyle(0);
        tabpageServerProperties.setTabIndex(32);
        tabpageServerProperties.setTabStop(true);
        tabpageServerProperties.setMessages(UIUtilities.getMessagesHolder(tabpageServerProperties, "FS_ACTIVITY_MESSAGES"));
        tabpageServerProperties.setText("Foundation Server");
        tabpageServerProperties.setToolTipText("Foundation Server");
        tabpageServerProperties.setTextId(UIUtilities.getMessageIdHolder(tabpageServerProperties, "EVENTSHEET_FOUNDATION_SERVER"));
        tabpageServerProperties.setToolTipId(UIUtilities.getMessageIdHolder(tabpageServerProperties, "EVENTSHEET_TT_FOUNDATION_SERVER"));
        tabControl.add(tabpageServerProperties);
        
        //scroll pane
        scrollPaneServerProperties = new ScrollPane();
        scrollPaneServerProperties.setName("scrollPaneServerProperties");
        scrollPaneServerProperties.setActivityName("scrollPaneServerProperties");
        scrollPaneServerProperties.setBorderStyle(0);
        scrollPaneServerProperties.setDock(5);
        scrollPaneServerProperties.setTabStop(false);
        tabpageServerProperties.add(scrollPaneServerProperties);
        
        //server property panel
        panelServerProperty = new Panel();
        panelServerProperty.setName("panelServerProperty");
        panelServerProperty.setActivityName("panelServerProperty");
        panelServerProperty.setDock(1);
        panelServerProperty.setPreferredSize(new Dimension(720, 240));
        panelServerProperty.setBorderStyle(0);
        panelServerProperty.setTabIndex(33);
        panelServerProperty.setTabStop(false);
        scrollPaneServerProperties.add(panelServerProperty);
    
        //server properties panel
        panelServerProperties = new Panel();
        panelServerProperties.setName("panelServerProperties");
        panelServerProperties.setActivityName("panelServerProperties");
        panelServerProperties.setDock(1);
        panelServerProperties.setPreferredSize(new Dimension(720, 240));
        panelServerProperties.setBorderStyle(0);
        panelServerProperties.setTabIndex(33);
        panelServerProperties.setTabStop(false);
        panelServerProperties.setLayoutStyle(2);
        panelServerProperties.setGridLayoutColumns(4);
        panelServerProperties.setGridLayoutRows(0);
        ((JPanel) panelServerProperties.getNativeComponent()).setDropTarget(new DropTarget((JPanel) panelServerProperties.getNativeComponent(), new DropTargetAdapter() {
	           	public void drop(DropTargetDropEvent event) {
					EventSheetEditor23.this.drop(event);
				}
			}));
        // The server properties panel was made a drop target above. drop() handles a drop on a
        // JPanel while the Foundation Server tab is selected by retargeting the foundation server
        // that is selected in the tree.
        panelServerProperty.add(panelServerProperties);
        
       
        

 		//UDF-1
		tabpageUserForm1 = getUDFTabPage("tabpageUserForm1");
		// At construction formName1 and udfMessage1 are still null. Each user tab therefore gets
		// its default caption, and setUserDefinedForm removes it rather than adding it. The tab
		// appears only after configuration supplies a form name.
		setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
		embeddedFormUserDefined1 = getEmbeddedUDF("embeddedFormUserDefined1");
		tabpageUserForm1.add(embeddedFormUserDefined1); 
		setUserDefinedForm(formName1, tabControl, tabpageUserForm1, embeddedFormUserDefined1);

		//UDF-2
		tabpageUserForm2 = getUDFTabPage("tabpageUserForm2");
		setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
		embeddedFormUserDefined2 = getEmbeddedUDF("embeddedFormUserDefined2");
		tabpageUserForm2.add(embeddedFormUserDefined2);
		setUserDefinedForm(formName2, tabControl, tabpageUserForm2, embeddedFormUserDefined2);

		//UDF-3
		tabpageUserForm3 = getUDFTabPage("tabpageUserForm3");
		setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
		embeddedFormUserDefined3 = getEmbeddedUDF("embeddedFormUserDefined3");
		tabpageUserForm3.add(embeddedFormUserDefined3); 
		setUserDefinedForm(formName3, tabControl, tabpageUserForm3, embeddedFormUserDefined3);
		
        //right panel
        panelRight = new Panel();
        panelRight.setLocation(new Point(707, 1));
        panelRight.setBorderStyle(0);
        panelRight.setTabIndex(52);
        panelRight.setLayoutStyle(0);
        panelRight.setDock(5);
        panelRight.setTabStop(true);
        panelRight.setName("panelRight");
        panelRight.setActivityName("panelRight");
        splitPaneLeftRight.setRightComponent(panelRight);
        
		//dataset list
       setList1 = new SetList23();
       setList1.setDock(5);
       setList1.setName("setList1");
       setList1.setActivityName("setList1");
       setList1.setTypes(SETLIST_CFG_TYPES); 
       setList1.setTabIndex(53);
       setList1.setTabStop(true);
		// Only double clicks are handled, and only after a holder is set, because doDoubleClick
		// reads and writes the sheet.
		setList1.addEventListener(new ISetListEventListener() {
			public void onSetListEvent( SetListEvent event) {
				switch (event.getAction()) {
					// double click
					case SetListEvent.DOUBLECLICK:
						if(EventSheetEditor23.this.getObject() != null)
							EventSheetEditor23.this.doDoubleClick(event.getTarget());
						break;
				}
			}
		});
		
        panelRight.add(setList1);


  	}catch (Exception e) {
			EventLog.logException(e, this, "initialize()");
		}
	}
	
	/**
	 * Resolves the drop target and the dropped object, then takes one of four outcomes. A DsList
	 * becomes the message server's configuration list. A Keyed object dropped on a
	 * foundation-server node, or on the server panel while its tab is open, retargets that server.
	 * Any other Keyed object creates a new foundation server. Exceptions go to the event log.
	 */
	protected void drop(DropTargetDropEvent event)  {
		try {	
			//get the target node
			Object  targetO = treeViewEventSheet.getJTree().getPathForLocation(event.getLocation().x, event.getLocation().y);
			
			
            // The target path is null when the drop misses every node; the dropped object is
            // rebuilt from the transfer against this activity's server.
            Object dropped = TransferableAdapter.toObject(getServer(), event.getTransferable());
            TreeNode node = null;
           
            // Mapping steps: a miss falls back to the root, a TreePath resolves to its last
            // TreeNode, and a TreeNode is then replaced by its node object. At the end targetO
            // holds the container or holder, while node keeps the TreeNode for relabeling.
            if (targetO == null) {
            	targetO = rootNode;
            	node = rootNode;	
            }
            if (targetO instanceof TreePath) {
            	targetO = ((TreePath) (targetO)).getLastPathComponent();
            	node = (TreeNode) targetO;
            }
            if (targetO instanceof TreeNode) {
                node = (TreeNode) targetO;
            }
            if (targetO instanceof TreeNode) {
            	targetO = ((TreeNode) targetO).getNodeObject();
            }
            		
            // A transfer the adapter cannot turn into an object ends here, before any highlight or
            // model change.
            if (dropped == null) 
			{
				return;
			}
			if(selectedSmartEditor != null)
			{
				selectedSmartEditor.setBackColor(null);
			}
			if (dropped instanceof DsList)
			{
				setConfigurationDsList(dropped);
			}
			else if ((targetO instanceof ActivityEventContainer  ) &&
					(((ActivityEventContainer)targetO).getActivity() instanceof IOperationProvider))
			{
				if(!isFoundationObjectAlreadyContained(dropped)) 
				{
					// Class.toString yields "class " followed by the qualified name, so
					// substring(6) leaves the qualified name. The stored target is
					// "qualified;name"; for example, class a.b.Impl named M1 gives "a.b.Impl;M1".
					String cls = dropped.getClass().toString().substring(6);
					String name = ((Keyed) dropped).getName();
					String target2 = cls + ";" + name;
					
					((ActivityEventContainer)targetO).getActivity().setConfigurationItem("target", target2);
					// Resolves the stored target back to a plant object to build the label
					// "SimpleClassName:name", such as "Impl:M1". The node is relabeled and the
					// property panel redrawn before the sheet is written back.
					Object obj = getFoundationObject(target2);
					String nodeName = obj.getClass().toString();
					nodeName = nodeName.substring(nodeName.lastIndexOf(".") + 1) + ":" + ((Keyed) obj).getName();
					node.setText(nodeName);
					doShowFoundationServerProperties(((ActivityEventContainer )targetO).getActivity());
					eventSheetHolder.setEventSheet(eventSheet.toByteArray());
				}			
			}	
			else if ( (event.getDropTargetContext().getDropTarget().getComponent() instanceof JPanel  ) &&
						tabControl.getSelectedTab().equals(tabpageServerProperties))
			{
				//node is AEC 

				ActivityEventContainer aec = (ActivityEventContainer)treeViewEventSheet.getSelectedNode().getNodeObject();
				// The Foundation Server tab is only shown for non-message-server activity
				// containers, so the selected node's object is cast to one. The retarget still
				// requires an operation-provider activity and an object that no server targets
				// yet.
				if (aec.getActivity() instanceof IOperationProvider
						&& !isFoundationObjectAlreadyContained(dropped)) {
					String cls = dropped.getClass().toString().substring(6);
					String name = ((Keyed) dropped).getName();
					String target2 = cls + ";" + name;
					aec.getActivity().setConfigurationItem("target",
							target2);
					Object obj = getFoundationObject(target2);
					String nodeName = obj.getClass().toString();
					nodeName = nodeName.substring(nodeName
							.lastIndexOf(".") + 1)
							+ ":" + ((Keyed) obj).getName();
					treeViewEventSheet.getSelectedNode().setText(nodeName);
					doShowFoundationServerProperties(aec.getActivity());
					eventSheetHolder.setEventSheet(eventSheet.toByteArray());
				}
			}
			else if (dropped instanceof Keyed )
			{
				doNewFoundationServer(dropped);
			}
		    // After every completed drop, the set list is pointed at the sheet again and
		    // refreshed, so its in-use references follow the change.
		    setList1.setTarget(getEventSheet(eventSheetHolder));
			UIUtilities.refreshSetList(setList1);		
		} catch (Exception e) {
	   	   	EventLog.dispatchException(e, this, "drop(...)");
		}
	}
	
	
	/**
	 * Makes the list the message server's jgroupConfigDsList and selects it in the configuration
	 * list field. Without a message server nothing is changed.
	 */
	private void setConfigurationDsList(Object dsList)
	{
		// The stored value is dsList.toString(). The highlight and focus apply only once
		// doShowMessageProperties has created the configuration field.
		ActivityEventContainer fms = getFoundationMessageServer();
		if(fms != null)
		{
			fms.getActivity().setConfigurationItem("jgroupConfigDsList", dsList.toString());
			eventSheetHolder.setEventSheet(eventSheet.toByteArray());
			if(smartEditConfigurationList != null)
			{
				smartEditConfigurationList.setValueOnly(dsList);
				selectedSmartEditor = smartEditConfigurationList;
				selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
				selectedSmartEditor.focus();
			}
		}
	}

	/**
	 * @param target
	 */
	private void doDoubleClick(Object target)
	{
		// Makes the same decisions as drop, keyed on the current selection instead of a drop
		// point. A selected foundation server is retargeted; otherwise a new server is created and
		// the root is selected again. The set list is refreshed in every case.
		if (target instanceof DsList)
		{
			setConfigurationDsList(target);
		}
		else if (target instanceof Keyed )
		{
			if ((selectedAEC != null  ) && (selectedAEC.getActivity() instanceof IOperationProvider))
			{
				if(!isFoundationObjectAlreadyContained(target)) 
				{
					String cls = target.getClass().toString().substring(6);
					String name = ((Keyed) target).getName();
					String target2 = cls + ";" + name;
					
					selectedAEC.getActivity().setConfigurationItem("target", target2);
					Object obj = getFoundationObject(target2);
					String nodeName = obj.getClass().toString();
					nodeName = nodeName.substring(nodeName.lastIndexOf(".") + 1) + ":" + ((Keyed) obj).getName();
					treeViewEventSheet.getSelectedNode().setText(nodeName);
					doShowFoundationServerProperties(selectedAEC.getActivity());
					eventSheetHolder.setEventSheet(eventSheet.toByteArray());
				}			
			}
			else
			{
				doNewFoundationServer(target);
				treeViewEventSheet.setSelectedNode(rootNode);
			}
		}
		setList1.setTarget(getEventSheet(eventSheetHolder));
		UIUtilities.refreshSetList(setList1);
	}
	
	/**
	 * Scans the foundation-server containers and suffix-matches each stored target against "class
	 * <qualified name>;<name>" of the candidate. For example, "class a.b.Impl;M1" ends with
	 * "a.b.Impl;M1". Message servers are skipped. The method returns true on the first server that
	 * already targets the object.
	 */
	private boolean isFoundationObjectAlreadyContained(Object node)
	{
			EventContainer ec = this.eventSheet.getContainerForClass(ActivityEventContainer.class);
			int size = ec.getChildCount();
			for(int i = 0; i < size; ++i)
			{
				ActivityEventContainer tmpAEC = (ActivityEventContainer)ec.getChild(i);
				Activity activity = tmpAEC.getActivity();
				if(activity instanceof IOperationProvider)
				{
					String target = (String)activity.getConfigurationItem("target");
					if((node.getClass().toString() + ";" + ((Keyed)node).getName()).endsWith(target))
						return true;
				}
			}
			return false;
	}
	
	/**
	 * Wraps the plant object in its foundation type only to read its method type. If no server
	 * targets the object yet, it builds a container, names it with the next free suffix, adds one
	 * event definition per activity event, adds and selects its tree node, and writes the sheet
	 * back. Objects of other types leave foundationObject null.
	 */
	private void doNewFoundationServer(Object target)
	{
	    AbstractFoundationObject foundationObject = null;
		try {
			if (target instanceof Carrier) {
				foundationObject = FoundationCarrier.getFoundationCarrier((Carrier) target);
			} else if (target instanceof Equipment) {
				foundationObject = FoundationEquipment
						.getFoundationEquipment((Equipment) target);
			} else if (target instanceof ProductionLine) {
				foundationObject = FoundationProductionLine
						.getFoundationProductionLine((ProductionLine) target);
			} else if (target instanceof WorkCenter) {
				foundationObject = FoundationWorkCenter
						.getFoundationWorkCenter((WorkCenter) target);
			}
		} catch (Exception e) {
			// Wrapping failures are printed and not rethrown, so creation continues with
			// foundationObject null, which selects FoundationServer23.
			e.printStackTrace();
		}
		
		if(!isFoundationObjectAlreadyContained(target))
		{			
			ActivityEventContainer fs = null;
			// Objects whose method type is "Phases" get the phases activity. All others get
			// FoundationServer23, including when wrapping threw and foundationObject stayed null. substring(6)
			// turns its Class.toString() into the qualified class name.
			if(foundationObject != null && ("Phases".equals(foundationObject.getMethodType())))
			 fs = new ActivityEventContainer("com.talvaria.om.recipe.phases.FSPhasesEngActivity23");
			else
			  fs = new ActivityEventContainer(FoundationServer23.class.toString().substring(6));
			
			String cls = target.getClass().toString().substring(6);
			String name = ((Keyed) target).getName();
			String target2 = cls + ";" + name;
			fs.getActivity().setConfigurationItem("target", target2);
			
			
			EventContainer ec = this.eventSheet.getContainerForClass(ActivityEventContainer.class);
			// Naming happens before the container joins ec, using the activity's base name. With
			// X1 and X2 already present, X3 is chosen.
			fs.setName(generateName(fs.getBaseName(), ec));
			ec.addChild(fs);
			// Adds one ActivityEventDefinition per event name the activity reports, in the order
			// they are reported.
			String[] eventNames = fs.getEvents();
			for(int i = 0; i < eventNames.length; ++i)
			{
				ActivityEventDefinition aed = new ActivityEventDefinition(eventNames[i]);
				fs.addChild(aed);
			}
			TreeNode node = addFoundationServer(fs);
			treeViewEventSheet.setSelectedNode(node);
			eventSheetHolder.setEventSheet(eventSheet.toByteArray());
		}
	}
	

	/**
	 * The set-list double-click listener uses this to ignore double clicks before a holder is set.
	 */
	private EventSheetHolder getObject() {
		return eventSheetHolder;
	}

   	/**
   	 * Declares seven configuration items: a form name and a tab-text array for each of the three
   	 * user tabs, plus ApplicationName. The keys must match the CFG_ constants read by
   	 * configurationItemSet and configurationLoaded.
   	 */
   	public ItemDescriptor[] configurationDescriptors() {
		ItemDescriptor udf1Form = ItemDescriptor.createItemDescriptor(EventSheetEditor23.class, CFG_UDF_FORM_NAME1, String.class, new Object[] { "shortDescription", "Name of the Form to display in the User Defined Form tab1 in the editor.",
				"propertyEditorClass", FormNamePropertyEditor.class });
		ItemDescriptor udf1Caption = ItemDescriptor.createItemDescriptor(EventSheetEditor23.class, CFG_UDF_MSGID1, values.getClass(), new Object[] { "shortDescription", "MessageId for UDF1 Tab Text.", "propertyEditorClass",
				MessagePackAndIdEditor.class });
		ItemDescriptor udf2Form = ItemDescriptor.createItemDescriptor(EventSheetEditor23.class, CFG_UDF_FORM_NAME2, String.class, new Object[] { "shortDescription", "Name of the Form to display in the User Defined Form tab2 in the editor.",
		"propertyEditorClass", FormNamePropertyEditor.class });
		ItemDescriptor udf2Caption = ItemDescriptor.createItemDescriptor(EventSheetEditor23.class, CFG_UDF_MSGID2, values.getClass(), new Object[] { "shortDescription", "MessageId for UDF2 Tab Text.", "propertyEditorClass",
		MessagePackAndIdEditor.class });
		ItemDescriptor udf3Form = ItemDescriptor.createItemDescriptor(EventSheetEditor23.class, CFG_UDF_FORM_NAME3, String.class, new Object[] { "shortDescription", "Name of the Form to display in the User Defined Form tab3 in the editor.",
		"propertyEditorClass", FormNamePropertyEditor.class });
		ItemDescriptor udf3Caption = ItemDescriptor.createItemDescriptor(EventSheetEditor23.class, CFG_UDF_MSGID3, values.getClass(), new Object[] { "shortDescription", "MessageId for UDF3 Tab Text.", "propertyEditorClass",
		MessagePackAndIdEditor.class });
		ItemDescriptor appName = ItemDescriptor.createItemDescriptor(getClass(), "ApplicationName", String.class, new Object[] { "shortDescription", "Application Name."});
		return (new ItemDescriptor[] { udf1Form, udf1Caption, udf2Form, udf2Caption , udf3Form, udf3Caption, appName});
	}
	
   	/**
   	 * Executing does no work and returns a response that wraps null.
   	 */
   	public Response activityExecute() {
   		//execute
   			Object result = null;
	 		 return this.getFunctions().createResponseObject(result);
   	} 	
      
	/**
	 * Reacts to single-item changes: a form-name key adds or removes its tab through
	 * setUserDefinedForm, and a tab-text key re-captions that tab. Values are read from
	 * configurationItems rather than from the value argument, and other keys are ignored.
	 */
	protected void configurationItemSet(String key, Object value) {
		///config changed event.
		if ( key.equals(CFG_UDF_FORM_NAME1))
		{
			formName1 = (String) configurationItems.get(CFG_UDF_FORM_NAME1);
			setUserDefinedForm(formName1, tabControl, tabpageUserForm1, embeddedFormUserDefined1);
		}
     
		if ( key.equals(CFG_UDF_MSGID1))
		{
			udfMessage1 = (String[])(configurationItems.get(CFG_UDF_MSGID1));
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
		}
		
		
		if ( key.equals(CFG_UDF_FORM_NAME2))
		{
			formName2 = (String) configurationItems.get(CFG_UDF_FORM_NAME2);
			setUserDefinedForm(formName2, tabControl, tabpageUserForm2, embeddedFormUserDefined2);
		}
     
		if ( key.equals(CFG_UDF_MSGID2))
		{
			udfMessage2 = (String[])(configurationItems.get(CFG_UDF_MSGID2));
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
		}
		if ( key.equals(CFG_UDF_FORM_NAME3))
		{
			formName3 = (String) configurationItems.get(CFG_UDF_FORM_NAME3);
			setUserDefinedForm(formName3, tabControl, tabpageUserForm3, embeddedFormUserDefined3);
		}
     
		if ( key.equals(CFG_UDF_MSGID3))
		{
			udfMessage3 = (String[])(configurationItems.get(CFG_UDF_MSGID3));
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
		}
		
	
	}
	
	/**
	 * Applies all three user tabs after a full configuration load. A failure logs the exception
	 * and skips any tabs not yet applied.
	 */
	protected void configurationLoaded() {
		try
		{
			formName1 = (String)configurationItems.get(CFG_UDF_FORM_NAME1);
			setUserDefinedForm(formName1, tabControl, tabpageUserForm1, embeddedFormUserDefined1);
			udfMessage1 = (String[])(configurationItems.get(CFG_UDF_MSGID1));
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
			
			formName2 = (String)configurationItems.get(CFG_UDF_FORM_NAME2);
			setUserDefinedForm(formName2, tabControl, tabpageUserForm2, embeddedFormUserDefined2);
			udfMessage2 = (String[])(configurationItems.get(CFG_UDF_MSGID2));
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
			
			formName3 = (String)configurationItems.get(CFG_UDF_FORM_NAME3);
			setUserDefinedForm(formName3, tabControl, tabpageUserForm3, embeddedFormUserDefined3);
			udfMessage3 = (String[])(configurationItems.get(CFG_UDF_MSGID3));
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
		
			
		}catch(Exception e){			
   			EventLog.logException(e, this, "configurationLoaded()");
		}
    }
   	
	/**
	 * This activity declares no activity events.
	 */
	protected String[] getActivityEvents() {
		//activity events for eventsheet
		return null;
	}

	/**
	 * Accepts only an EventSheetHolder under EVENT_SHEET_OBJECT. The listener is detached from the
	 * previous holder first, and refreshObject then attaches it to the new one, so the old holder
	 * no longer notifies this editor.
	 */
	protected void inputItemSet(String name, Object value) {
		if(name.equals(EVENT_SHEET_OBJECT ) && (value instanceof EventSheetHolder ))
		{
			if(eventSheetHolder != null)
				eventSheetHolder.removeKeyedStatusListener(this);
			setObject((EventSheetHolder) getInputItem(EVENT_SHEET_OBJECT));
			refreshObject(eventSheetHolder);
		}
		
	}

	/**
	 * Order matters: populateEventSheet sets eventSheet before populateTree reads its containers,
	 * and tab reordering runs last. A null holder leaves every control unchanged.
	 */
	private void refresh(EventSheetHolder eventsheet) {
		//refresh fields
		if(eventsheet != null) {
			this.setEnabled(true);
			populateEventSheet(eventsheet);
			populateProperties(eventsheet);
			populateTree(eventsheet);
			controlTabControlSequence(tabControl);
		}
	}

	/**
	 * @param eventsheet
	 */
	private void populateEventSheet(EventSheetHolder eventsheet) {

   		 
   		// Selections are cleared because they point into the sheet decoded earlier.
   		selectedAEC = null;
   		selectedUWSEC = null;
   		byte[] b = eventsheet.getEventSheet();
		EventSheet es = null;
		// A holder without bytes gets a new empty sheet, which is also stored back into it so
		// later writes have a base.
		if(b == null)
		{
			es = new EventSheet("name");
			eventsheet.setEventSheet(es.toByteArray());
		}
		else {
			es = EventSheet.fromByteArray(eventsheet.getEventSheet());
		}

		if(es != null)
		{
			// The holder's name and categorical are pushed into the decoded sheet, so the holder's
			// name overrides any name stored in the bytes.
			es.setName(eventsheet.getName());
			es.setEventSheetCategorical(eventsheet);
		}
		
		this.eventSheet = es;
   	}
	
	/**
	 * Returns the cached working sheet when one is loaded. Otherwise it decodes the holder the
	 * same way populateEventSheet does, but does not cache the result.
	 */
	private EventSheet getEventSheet(EventSheetHolder eventsheet)	{
		if(this.eventSheet != null)
			return this.eventSheet;
		byte[] b = eventsheet.getEventSheet();
		EventSheet es = null;
		if(b == null)
		{
			es = new EventSheet("name");
			eventsheet.setEventSheet(es.toByteArray());
		}
		else {
			es = EventSheet.fromByteArray(eventsheet.getEventSheet());
		}

		if(es != null)
		{
			es.setName(eventsheet.getName());
			es.setEventSheetCategorical(eventsheet);
		}
		
		return es;
	}

    /**
     * Helper method to create a tree node.
     *
     * @param obj  Represents the underlying data object
     * @param text
     * @param icon
     * @return Created tree node
     */
    private TreeNode createTreeNode(Object obj, String text, ImageIcon icon) {
        TreeNode node = createTreeNode(obj, text);
        node.setIcon(icon);
        return node;
    }

    /**
     * Helper method to create a tree node.
     *
     * @param obj  Represents the underlying data object
     * @param text
     * @return Created tree node
     */
    private TreeNode createTreeNode(Object obj, String text) {
        // The object is passed to the constructor and also set as the node object. The node object
        // is what selection, delete and drop read back.
        TreeNode node = new TreeNode(obj);
        node.setText(text);
        node.setNodeObject(obj);
        return node;
    }
	
	
    /**
     * Rebuilds the tree from scratch: a root for the holder, then the web-service containers, then
     * the activity containers. Both add buttons are enabled first; the add helpers disable them
     * again when a message server or web service exists, so the toolbar cannot add a second one.
     */
    private void populateTree(EventSheetHolder eventsheet) {
    	enableChangeEvents = false;
    	buttonAddMessage.setEnabled(true);
    	buttonAddUserWebService.setEnabled(true);
    	// create the root node
        this.rootNode = createTreeNode(eventsheet, 
    						   eventsheet.getName(),
                               UIUtilities.getImage(EventSheetEditor23.class, "images/eventSheet.gif").getImageIcon());
        treeViewEventSheet.removeAll();
        // set root node for the treeview
        treeViewEventSheet.addNode(rootNode);
        
        EventContainer ec = this.eventSheet.getContainerForClass(UserWebServiceEventContainer.class);
		int size = ec.getChildCount();
		for(int i = 0; i < size; ++i)
		{
			UserWebServiceEventContainer aec = (UserWebServiceEventContainer)ec.getChild(i);
			addUserWebService(aec);	       
		}
		
		ec = this.eventSheet.getContainerForClass(ActivityEventContainer.class);
		size = ec.getChildCount();
		for(int i = 0; i < size; ++i)
		{
			ActivityEventContainer aec = (ActivityEventContainer)ec.getChild(i);
			addActivityEventContainer(aec);	       
		}
		// expand recursively all levels nodes
        treeViewEventSheet.expandAll();
        // Events are re-enabled before the root is selected, so any selection event raised here is
        // not suppressed.
        enableChangeEvents = true;
        treeViewEventSheet.setSelectedNode(rootNode);
    }
    
    /**
     * @param aec
     */
    private TreeNode addActivityEventContainer(ActivityEventContainer aec)
    {
    	// Dispatches on activity type. An activity that is neither an operation provider nor a
    	// message server gets no node, and null is returned.
    	Activity activity = aec.getActivity();
		if(activity instanceof IOperationProvider)
		{
			return addFoundationServer(aec);
		}
		else if(activity instanceof FSMessageServerActivity23)
		{
			return addFoundationMessageServer(aec);
		}
		return null;
    }
    
    /**
     * @param aec
     */
    private TreeNode addFoundationMessageServer(ActivityEventContainer aec)
    {
		TreeNode node = createTreeNode(aec, aec.getName(), UIUtilities.getImage(DsMessages.class, false));
		rootNode.addNode(node);  
		// The disabled button marks that the sheet already holds a message server.
		buttonAddMessage.setEnabled(false);
		return node;
    }
    
    private TreeNode addUserWebService(UserWebServiceEventContainer uwsec)
    {
    	TreeNode node = createTreeNode(uwsec, uwsec.getName(), this.ADD_USER_WEBSERVICE_IMAGE_HOLDER.getImageIcon());
    	rootNode.addNode(node);  
    	buttonAddUserWebService.setEnabled(false);
    	return node;
    }
    
    /**
     * @param aec
     */
    private TreeNode addFoundationServer(ActivityEventContainer aec) {
			//add node, object
			Activity activity = aec.getActivity();
			String name = aec.getName();
			// With a target, the label becomes "SimpleClassName:name" of the resolved object, such
			// as "Impl:M1"; without a target, the container name is shown.
			String target = (String)activity.getConfigurationItem("target");
			if(target != null)
			{
				Object obj = getFoundationObject(target);
				name = obj.getClass().toString();
				name = name.substring(name.lastIndexOf(".") + 1) + ":" + ((Keyed) obj).getName();
			}
			TreeNode node = createTreeNode(aec, name, UIUtilities.getImage(AddOn.class, false));
			rootNode.addNode(node); 
			return node;
    }
    
	/**
	 * @param target
	 */
	private Object getFoundationObject(String target)
	{
		// Splits "cls;name" at the first semicolon, so "a.b.Impl;M1" gives cls "a.b.Impl" and name
		// "M1". A target without a semicolon makes indexOf return -1, and substring then throws.
		return addFoundationObject(target.substring(0, target.indexOf(";")), target.substring(target.indexOf(";")+1) );
	}
	
	/**
	 * @param cls
	 * @param name
	 */
	private Object addFoundationObject(String cls, String name) {
		// The lookup is chosen by whether a type's Class.toString ends with cls. A cls that
		// matches none of the four types leaves the result null.
		Categorical result = null;
		if (Equipment.class.toString().endsWith(cls)) {
			result = getFunctions().getEquipmentByName(name);
		} else if (Carrier.class.toString().endsWith(cls)) {
			result = getFunctions().getCarrier(name);
		} else if (WorkCenter.class.toString().endsWith(cls)) {
			result = getFunctions().getWorkCenterByName(name);
		} else if (ProductionLine.class.toString().endsWith(cls)) {
			result = getFunctions().getProductionLineByName(name);
		} 
		return result;
	}

	/**
	 * Fills the root fields with events off, then loads each user form by name and hands it the
	 * holder as its object property. Each load has its own try, so one missing form does not block
	 * the others, and reInitForm runs for all three regardless.
	 */
	private void populateProperties(EventSheetHolder eventsheet) {
		
   		enableChangeEvents = false;
		//description
		this.editDescription.setText(eventsheet.getDescription());
	    //category
		this.editCategory.setText(eventsheet.getCategory());
        //name
		this.editName.setText(eventsheet.getName());
		editName.focus();
   		enableChangeEvents = true;
   		
	try{
		embeddedFormUserDefined1.setDsForm(this.getFunctions().getForm(formName1));
	} catch (Exception e) {
   		EventLog.logException(e, this, "populateFields()");
	}
	try{
		embeddedFormUserDefined2.setDsForm(this.getFunctions().getForm(formName2));
	} catch (Exception e) {
   		EventLog.logException(e, this, "populateFields()");
	}
	try{
		embeddedFormUserDefined3.setDsForm(this.getFunctions().getForm(formName3));
	} catch (Exception e) {
   		EventLog.logException(e, this, "populateFields()");
	}
   	
	embeddedFormUserDefined1.setFormProperty("object", eventsheet);
	embeddedFormUserDefined1.reInitForm();
	
	embeddedFormUserDefined2.setFormProperty("object", eventsheet);
	embeddedFormUserDefined2.reInitForm();
	
	embeddedFormUserDefined3.setFormProperty("object", eventsheet);
	embeddedFormUserDefined3.reInitForm();
	
}

   	/**
   	 * Moves user forms 1 to 3, then a Parameters tab, then a UDA tab behind all other tabs; those
   	 * other tabs keep their current order. Tabs are matched by name suffix, and all tabs are
   	 * removed before the new sequence is set.
   	 */
   	private static void controlTabControlSequence(TabControl tabControll) {
		TabPage[] tabsPages = tabControll.getTabs();
		int tabCount = tabsPages.length;
		Vector<TabPage> vector = new Vector<TabPage>();
		TabPage tabUDA = null;
		TabPage tabParameters = null;
		TabPage tabUDF1 = null;
		TabPage tabUDF2 = null;
		TabPage tabUDF3 = null;
		
		for (int i = 0; i < tabsPages.length; i++) 
		{
			if (tabsPages[i].getName().endsWith("UDA")) {
				tabUDA = tabsPages[i];
			
			} else if (tabsPages[i].getName().endsWith("Parameters")) {
				tabParameters = tabsPages[i];
			
			} else if (tabsPages[i].getName().endsWith("tabpageUserForm3")) {
				tabUDF3 = tabsPages[i];
			
			} else if (tabsPages[i].getName().endsWith("tabpageUserForm2")) {
				tabUDF2 = tabsPages[i];
			
			} else if (tabsPages[i].getName().endsWith("tabpageUserForm1")) {
				tabUDF1 = tabsPages[i];
			
			} else {
				vector.add(tabsPages[i]);
			}
		}
		if (tabUDF1 != null)
			vector.add(tabUDF1);
		if (tabUDF2 != null)
			vector.add(tabUDF2);
		if (tabUDF3 != null)
			vector.add(tabUDF3);
	    if(tabParameters != null)
	        vector.add(tabParameters);    
		if (tabUDA != null)
			vector.add(tabUDA);
	
		
		
		// The array passed to toArray is sized to the original tab count.
		TabPage[] tabArray = new TabPage[tabCount];
		tabControll.removeAll();
		tabControll.setTabs(vector.toArray(tabArray));
		
		
		
	}

	
	/**
	 * Also hands the holder to the set list, so its display follows the edited object.
	 */
	private void setObject(EventSheetHolder eventsheet) {
		this.eventSheetHolder = eventsheet;
		setList1.setObject(eventsheet);
	}
	
	
	/**
	 * Installs the in-use callback. When the control is hosted on a form whose object property is
	 * a holder, it sets that holder's category to FS and feeds it in as the Event Sheet Object
	 * input.
	 */
	protected void startup() {
	    setList1.setCallback(new SetListInUseReferenceCallback());
		CContainer aContainer = getParent();
		if (aContainer instanceof Form) {
			Object object = ((Form)aContainer).getProperty("object");
			if(object instanceof EventSheetHolder ) {
				((EventSheetHolder)object).setCategory("FS");
				setInputItem(EVENT_SHEET_OBJECT, (EventSheetHolder)object);
			}
		}	
	}
	
	/**
	 * Reports the set-list objects the sheet uses: the configuration DsList of each message-server
	 * activity and the target object of each FoundationServer23 activity, with duplicates dropped.
	 * Activities are matched by class-name suffix.
	 */
	class SetListInUseReferenceCallback implements ISetListInUseReferenceCallback
	{
	    public List getReferences(Object node)
	    {
	    	List result = new Vector();
	    	if(node instanceof EventSheet)
	    	{
	    		EventContainer ec = ((EventSheet)node).getContainerForClass(ActivityEventContainer.class);
	    		int size = ec.getChildCount();
	    		for(int i = 0; i < size; ++i)
	    		{
	    			ActivityEventContainer tmpAEC = (ActivityEventContainer)ec.getChild(i);
	    			Activity activity = tmpAEC.getActivity();
	    			if(activity.getClass().getName().endsWith("FSMessageServerActivity23"))
	    			{
	        			String dsListName = (String)activity.getConfigurationItem("jgroupConfigDsList");
	        			DsList l = getFunctions().getList(dsListName);
	        			if(l != null && !result.contains(l))
	        				result.add(l);
	    			}
	    			if(activity.getClass().getName().endsWith("FoundationServer23"))
	    			{
	    				String target = (String)activity.getConfigurationItem("target");
	    				Object obj = getFoundationObject(target);
	    				if(obj != null && !result.contains(obj))
	    					result.add(obj);
	    			}
	    		}
	    	}
	    	return result;
	   }
	   
	    /**
	     * Returns true unconditionally; the set list reads this flag.
	     */
	    public boolean noReferencesCaching()
	    {
	   	return true;
	   }
	}
	/**
	 * Detaches the status listener so a closed editor no longer reloads on holder events.
	 */
	protected void shutdown() 
	{
		if(eventSheetHolder != null)
			eventSheetHolder.removeKeyedStatusListener(this);
	}

	public String getBaseName() {
		return BASE_NAME;
	}

	protected void updateAfterExecute() {

	}

	/**
	 * Declares the single input, an EventSheetHolder under EVENT_SHEET_OBJECT; outputDescriptors
	 * declares no outputs.
	 */
	public ItemDescriptor[] inputDescriptors() {
		return(new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(EventSheetEditor23.class,
										EVENT_SHEET_OBJECT, 
										EventSheetHolder.class	     , 
										new Object[] { "shortDescription", ES_IN_TARGET})} ) ;
	}

	public ItemDescriptor[] outputDescriptors() {
			return(null);
	}
	
    /**
     * With at least two entries, binds the tab to pack mInfo[0] and id mInfo[1] and sets the
     * looked-up text, with defaulMsg as fallback. A null or shorter array shows defaulMsg only,
     * for example "UDF-1".
     */
    protected void setUpMessageForTabPage(TabPage tabPage, String[] mInfo, String defaulMsg) {
    	if (mInfo != null && mInfo.length > 1) {
    		tabPage.setMessages(UIUtilities.getMessagesHolder(tabPage, mInfo[0]));
    		tabPage.setTextId(UIUtilities.getMessageIdHolder(tabPage, mInfo[1]));
    		tabPage.setText(UIUtilities.getMessage(tabPage, mInfo[1], defaulMsg, (Object[]) null));
    	} else {
    		tabPage.setText(defaulMsg);
    	}
    }
 	
     /**
      * Builds an empty user-form tab under the given control and activity name.
      * controlTabControlSequence sorts on the name's suffix, such as "tabpageUserForm2".
      */
     public static TabPage getUDFTabPage(String name){
  	   	 TabPage tabPageTmp;
  	   	 tabPageTmp = new TabPage(); 
  	   	 tabPageTmp.setLocation(new Point(2, 25));
         tabPageTmp.setHgap(5);
         tabPageTmp.setBorderStyle(0);
         tabPageTmp.setVgap(5);
         tabPageTmp.setTabIndex(0);
         tabPageTmp.setLayoutStyle(0);
         tabPageTmp.setAnchor(0);
         tabPageTmp.setFont(DEFAULT_FONT);
         tabPageTmp.setFlowAlignment(0);
  	   	 tabPageTmp.setDock(5);
  		 tabPageTmp.setTabStop(true);
  		 tabPageTmp.setName(name);
  		 tabPageTmp.setActivityName(name);
         return tabPageTmp;
     }
     
     /**
      * A non-null form name adds the tab once, with findTabPage checking identity, and then sets
      * the form name. A null name removes the tab. Errors while adding are logged, not thrown.
      */
     public static void setUserDefinedForm(String formName, TabControl tab, TabPage tabPage, EmbeddedForm embeddedForm )
     {
    	 
   	     	//adding and remove user defined form tab
			if (formName != null) {
				try {
					if (findTabPage(tab.getTabs(), tabPage) == null)
						tab.add(tabPage);
					embeddedForm.setFormName(formName);
				} catch (Exception e) {
		 		   	   EventLog.logException(e, "setUserDefinedForm", "configurationLoaded()");
				} 
			} else {
				tab.remove(tabPage);
			}
    	 
     }
  
     /**
      * Searches by identity and returns the page itself, or null for a null array, an empty array
      * or no match.
      */
     public static TabPage findTabPage(TabPage[] tabPages, TabPage tabPage) {
         
   	  	TabPage result = null;
   	  	if (tabPages != null && tabPages.length > 0) {
   	  		for (int i = 0; i < tabPages.length; i++) {
   	  				if (tabPages[i] == tabPage)
   	  					return tabPages[i];   	  		}
   	  	}
   	  	return result;
     }
  
     /**
      * Creates a scrollable, docked embedded form that inherits functions from its host.
      */
     public static EmbeddedForm getEmbeddedUDF(String name){
    	 EmbeddedForm embeddedFormTmp;
    	 embeddedFormTmp = new EmbeddedForm();
  	   	 embeddedFormTmp.setLocation(new Point(0, 0));
         embeddedFormTmp.setTabIndex(0);
         embeddedFormTmp.setInheritFunctions(true);
         embeddedFormTmp.setScrollable(true);
         embeddedFormTmp.setDock(5);
  	   	 embeddedFormTmp.setName(name);
  	   	 embeddedFormTmp.setActivityName(name);
         return embeddedFormTmp;       
     }

     /**
      * Returns the build info followed by the fixed description text.
      */
     public String getActivityDescription() {
    	StringBuffer sb = new StringBuffer();
    	sb.append(FoundationVersion.getBuildInfo());
        sb.append(EVENT_SHEET_EDITOR_CPG_ACTIVITY_DESCRIPTION);
        return sb.toString();
    }

     /**
      * Central handler for all controls, ignored while enableChangeEvents is false. It first drops
      * a stale highlight, then dispatches on the event name: click for the toolbar, selected for
      * the tree, textChanged for fixed edits, valueChanged and editTextChanged for generated
      * SmartEdits, and editClick for object-label highlighting. Model changes are followed by
      * writing the sheet back.
      */
     public Object ccomponentEventFired(CComponentEvent arg0) {

         Response result = getFunctions().createResponseObject(null);
         if(!enableChangeEvents)
        	 return result;
         
         // The highlight is cleared only when the event comes from a different control that is
         // focused, or from an object-label SmartEdit.
         if(selectedSmartEditor != null && 
        		 arg0.getSource() != selectedSmartEditor && 
        		 (((CControl)arg0.getSource()).getFocused() ||
        				 (arg0.getSource() instanceof SmartEdit && 
        				 ((SmartEdit)arg0.getSource()).getEditorSupportClass().endsWith("ObjectLabelPropertyEditor")	 
        				 ))
        		 )
         {
        	 selectedSmartEditor.setBackColor(null);
        	 selectedSmartEditor = null;
         }
         // Button clicks are matched by identity against the three toolbar buttons.
         if(arg0.getEvent().equals("click")) 
         {
             if(arg0.getSource().equals(this.buttonAddMessage)) {
                	doAddMessage();
             }
             else if(arg0.getSource().equals(this.buttonAddUserWebService)) {
                	doAddUserWebService();
             }
             else if(arg0.getSource().equals(this.buttonDelete)) {  
                	doDelete();
             }
         }
         else if(arg0.getEvent().equals("selected")) {
         	// Selecting the root clears both selection contexts. For other nodes controlDisplayTab
         	// sets one of them, and then the first tab is shown.
         	if(arg0.getSource().equals(this.treeViewEventSheet)) {
         		TreeNode node = treeViewEventSheet.getSelectedNode();
         		// With no selected node, the event ends here.
         		if(node == null)
         			return null;
 				if(node == rootNode)
				{
 					selectedAEC = null;
 					selectedUWSEC = null;
				}
				buttonDelete.setEnabled(node != rootNode);
				controlDisplayTab(node);
				if(tabControl.getTabCount() > 0)
					 tabControl.setSelectedIndex(0);
         	}
         } 
         else if(arg0.getEvent().equals("textChanged")) {
          	// Description goes straight to the holder. Name goes to the sheet now and to the
          	// holder later, through EditEventHandler on the event thread. A blank name is not put
          	// into the sheet, and an IllegalArgumentException from setName is shown in a dialog
          	// and logged.
          	if(arg0.getSource().equals(this.editDescription)) {
          		eventSheetHolder.setDescription(editDescription.getText());
            }
          	else if(arg0.getSource().equals(this.editName)){
          		try {
          			String name = editName.getText();
          			if ((name != null) && (name.trim().length() > 0)) {
          				this.eventSheet.setName(editName.getText());
          			}	

          			SwingUtilities.invokeLater(new
          					EditEventHandler(editName));

          		} catch(IllegalArgumentException sre) {
          			JOptionPane.showMessageDialog(
          					panelMain.getJComponent(), 
          					sre.getMessage(), "Set EventSheet Name", JOptionPane.ERROR_MESSAGE);
          			EventLog.logException(sre, this, "Set EventSheet Name");
          		}
          	}
          	else if(arg0.getSource().equals(this.editFSDescription)){
          		// These edits depend on the current selection having set selectedAEC or
          		// selectedUWSEC.
          		selectedAEC.getActivity().setConfigurationItem("description", editFSDescription.getText());
            }
          	else if(arg0.getSource().equals(this.editMSDescription)){
          		selectedAEC.getActivity().setConfigurationItem("description", editMSDescription.getText());
            }
          	else if(arg0.getSource().equals(this.editJGroupClusterName)){
          		selectedAEC.getActivity().setConfigurationItem("jgroupClusterName", editJGroupClusterName.getText());
            }
          	else if(arg0.getSource().equals(this.editUWSName)){
          		selectedUWSEC.setName(editUWSName.getText());
            }
          	
          	// Every textChanged ends by writing the serialized sheet to the holder, including the
          	// description case that only touches the holder.
          	eventSheetHolder.setEventSheet(eventSheet.toByteArray());
          }
         else if(arg0.getEvent().equals("valueChanged")) {
        	 // The enabled flag of the selected web service is the only fixed SmartEdit handled
        	 // here. Other non-string SmartEdits are generated ones; their values go into the
        	 // selected activity's configuration, with a DsList stored by its name.
        	 if((((SmartEdit)arg0.getSource()).getName()).equals("smartEditUWSEnabled"))
        	 {
        		selectedUWSEC.setEnabled(((Boolean)(smartEditUWSEnabled.getValue())).booleanValue());
        		eventSheetHolder.setEventSheet(eventSheet.toByteArray());
        	 }
        	 else if(arg0.getSource() instanceof SmartEdit && 
        	        		 !(((SmartEdit)arg0.getSource()).getEditorSupportClass().endsWith("StringPropertyEditor")))
        	{
	        	 // Generated editors are named "smartEdit" plus the item key, and "smartEdit" has
	        	 // nine characters, so substring(9) recovers the key: "smartEditX" gives "X".
	        	 String prop = ((SmartEdit)arg0.getSource()).getName().substring(9);
		        	Object value = (Object)(((SmartEdit)arg0.getSource()).getValue());
		        	if(value instanceof DsList)
		        		value = ((DsList)value).getName();
		        	selectedAEC.getActivity().setConfigurationItem(prop, value);
		       		eventSheetHolder.setEventSheet(eventSheet.toByteArray());
        	}
          }
        // String editors are written on editTextChanged rather than on valueChanged; the
        // valueChanged branch above excludes them.
        if(arg0.getEvent().equals("editTextChanged"))
        {
        	if((arg0.getSource() instanceof SmartEdit && 
       		 ((SmartEdit)arg0.getSource()).getEditorSupportClass().endsWith("StringPropertyEditor")))
        	{
        		String prop = ((SmartEdit)arg0.getSource()).getName().substring(9);
        		Object value = (Object)(((SmartEdit)arg0.getSource()).getValue());
        		selectedAEC.getActivity().setConfigurationItem(prop, value);
        		eventSheetHolder.setEventSheet(eventSheet.toByteArray());
        	}
        	
       }
         else if(arg0.getEvent().equals("editClick"))
         {
        	 // Clicking an object-label editor highlights and focuses it and records it as the
        	 // selected editor.
        	 if(((SmartEdit)arg0.getSource()).getEditorSupportClass().endsWith("ObjectLabelPropertyEditor"))
        	 {
        		selectedSmartEditor = (SmartEdit)arg0.getSource();
        		selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
        	 	selectedSmartEditor.focus();
        	 }
         }
         return null;
	}
	
    /**
     * @param node
     */
    private void controlDisplayTab(TreeNode node)
    {
    	// Swaps tab pages to match the node's object. The root shows the sheet properties tab, a
    	// message server shows its own tab, any other activity shows the server tab, and a web
    	// service shows its tab. Each page that is shown goes in at index 0.
    	Object nodeObject = node.getNodeObject();
		if (nodeObject == null) 
		{
			return;
		}
		
		if (nodeObject instanceof EventSheetHolder) // root node
		{
				tabControl.remove(tabpageMessageProperties);
				tabControl.remove(tabpageUWSProperties);
				tabControl.remove(tabpageServerProperties);
				tabControl.add(tabpageProperties, 0);
		}
		else
		{
			tabControl.remove(tabpageProperties);
			if(nodeObject instanceof ActivityEventContainer)
			{
				tabControl.remove(tabpageUWSProperties);
				selectedAEC = (ActivityEventContainer)nodeObject;
				Activity activity = selectedAEC.getActivity();
				if(activity instanceof FSMessageServerActivity23)
				{
					tabControl.remove(tabpageServerProperties);
					tabControl.add(tabpageMessageProperties
							, 0);
					doShowMessageProperties((FSMessageServerActivity23)activity);
				}
				else if(activity instanceof Activity)
				{
					tabControl.remove(tabpageMessageProperties);
					tabControl.add(tabpageServerProperties
							, 0);
					doShowFoundationServerProperties(activity);
				}
			}
			else if(nodeObject instanceof UserWebServiceEventContainer)
			{
				tabControl.remove(tabpageMessageProperties);
				tabControl.remove(tabpageProperties);
				tabControl.remove(tabpageServerProperties);
				selectedAEC = null;
				selectedUWSEC = (UserWebServiceEventContainer)nodeObject;
				tabControl.add(tabpageUWSProperties, 0);
				doShowUWSProperties((UserWebServiceEventContainer)nodeObject);
			}
			else
			{
				// A node whose object is none of these types takes its parent's tab layout.
				controlDisplayTab((TreeNode)node.getParent());
			}
		}
    }
	
    /**
     * @param activity
     */
	private void doShowFoundationServerProperties(Activity activity) 
	{
		// Rebuilds the server panel from the activity's descriptors and sizes both panels at 25 px
		// per descriptor, so 6 items give 150 px. Events stay off while the fields are filled.
		ItemDescriptor descriptions[] = activity.configurationDescriptors();
		panelServerProperties.removeAll();
		panelServerProperties.setPreferredSize(new Dimension(720, descriptions.length * 25));

		panelServerProperty.setPreferredSize(new Dimension(720, descriptions.length * 25));
		enableChangeEvents = false;
		for (int i = 0; i < descriptions.length; i++) 
		{
			//add labels and edits
			 ItemDescriptor description = descriptions[i];
			 
			 //add single edit
			 if(description.getName().equals("target"))
			 {
					String target = (String)activity.getConfigurationItem("target");
					// For the target "a.b.Impl;M1", the type is "Impl" (after the last dot and
					// before the semicolon) and the name is "M1". Both are shown in disabled
					// fields.
					String type = target.substring(target.lastIndexOf(".") + 1, target.lastIndexOf(";"));
					String name = target.substring(target.lastIndexOf(";") + 1 );
					
					addConfigItemControl(i, "Foundation Object Type", type, panelServerProperties);
					addConfigItemControl(i, "Foundation Object Name", name, panelServerProperties);
			}
			else
			{
				SmartEdit se = addConfigItemControl(i, description, panelServerProperties);
				Object value = activity.getConfigurationItem(description.getName());
				// Without a value, the editor type is chosen from the declared property type and a
				// null is set silently. With a value, it is set through setValue and no editor
				// class is forced here.
				if(value == null)
				{
					Class clazz = description.getPropertyType();
					setSmartEditType(se, clazz);
					se.setValueOnly(value);
				}
				else
					se.setValue(value);
				if(se.getEditorSupportClass().endsWith("BooleanPropertyEditor"))
				{
					se.setEditorBorderStyle(0);
				}
			}
		}
   		enableChangeEvents = true;
	}
	
	/**
	 * @param activity
	 */
	private void doShowMessageProperties(FSMessageServerActivity23 activity)
	{
		// Rebuilds the message-server panel from its descriptors, one label and one SmartEdit
		// each, with events suppressed while the fields are filled.
		ItemDescriptor descriptions[] = activity.configurationDescriptors();
   		enableChangeEvents = false;
		panelMessageProperties.removeAll();
		for (int i = 0; i < descriptions.length; i++) 
		{
			//add labels and edits
			 ItemDescriptor description = descriptions[i];
			 SmartEdit se = addConfigItemControl(i, description, panelMessageProperties);
			 Object value = activity.getConfigurationItem(description.getName());
			 // The configuration list item becomes an object-label editor showing the DsList with
			 // the stored name. It is remembered in smartEditConfigurationList and made a drop
			 // target, so dropped lists reach drop().
			 if(description.getName().equals("jgroupConfigDsList"))
			 {
				 String dsListName = (String)activity.getConfigurationItem(description.getName());
				DsList dataSet = getFunctions().getList(dsListName);
				se.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
				se.setValueOnly(dataSet);
				smartEditConfigurationList = se; 
				((JPanel)smartEditConfigurationList.getNativeComponent()).setDropTarget(new DropTarget(((JPanel)smartEditConfigurationList.getNativeComponent()), new DropTargetAdapter() {
					public final void drop(DropTargetDropEvent paramDropTargetDropEvent) {
						EventSheetEditor23.this.drop(paramDropTargetDropEvent);
					}
				}));
				continue;
			 }
			 Class clazz = description.getPropertyType();
			 setSmartEditType(se, clazz);
			 // A Boolean item without a value is shown as false.
			 if(clazz == Boolean.class && value == null)
				 value = Boolean.FALSE;
			 se.setValueOnly(value);
			 if(se.getEditorSupportClass().endsWith("BooleanPropertyEditor"))
			 {
				 se.setEditorBorderStyle(0);
			 }
		}
		
		enableChangeEvents = true;

	}
	
	/**
	 * @param uwsec
	 */
	private void doShowUWSProperties(UserWebServiceEventContainer uwsec)
	{   	
		// Fills the web-service fields with events suppressed, so these writes do not come back as
		// edits to the container.
		enableChangeEvents = false;
		editUWSName.setText(uwsec.getName());	
		smartEditUWSEnabled.setValueOnly(Boolean.valueOf(uwsec.isEnabled()));
		editUWSImplClass.setText(uwsec.getImplementationClass());
		this.editUWSInterfaceClass.setText(uwsec.getInterfaceClass());
   		enableChangeEvents = true;
		
	}
	
	/**
	 * @param se
	 * @param clazz
	 */
	private static void setSmartEditType(SmartEdit se, Class clazz)
	{
		// Maps Integer, Long, Boolean and String to their property editors; any other type leaves
		// the editor class unchanged.
		if(clazz.equals(Integer.class))
			se.setEditorSupportClass("com.allevia.plantops.property.editor.IntegerPropertyEditor");
		else if(clazz.equals(Long.class))
			se.setEditorSupportClass("com.allevia.plantops.property.editor.LongPropertyEditor");
		else if(clazz.equals(Boolean.class))
			se.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
		else if(clazz.equals(String.class))
			se.setEditorSupportClass("com.allevia.plantops.property.editor.StringPropertyEditor");	
	}
	
	private SmartEdit addConfigItemControl(int pos, ItemDescriptor description, Panel panel)
	{
		 // Even positions go in the left column and odd ones in the right, two items per row, so
		 // pos 3 gives column 1, row 1. The description item gets panel-specific message ids for
		 // its label and tooltip.
		 Point[] ps = generatePoint( pos % 2, pos / 2);
		String name = description.getName();
		FlatLabel f = generateFlatLabel(ps[0], name);
		SmartEdit se = generateSmartEdit(ps[1], name);
		if(name.equals("description"))
		{
			if(panel.equals(panelMessageProperties)) 
			{
				f.setTextId(UIUtilities.getMessageIdHolder(f, "FOUNDATION_MESSAGE_SERVER_DESCRIPTION"));
				se.setToolTipId(UIUtilities.getMessageIdHolder(se, "FOUNDATION_MESSAGE_SERVER_DESCRIPTION_TT"));
			}
			else if(panel.equals(panelServerProperties))
			{
				f.setTextId(UIUtilities.getMessageIdHolder(f, "FOUNDATION_SERVER_DESCRIPTION"));
				se.setToolTipId(UIUtilities.getMessageIdHolder(se, "FOUNDATION_SERVER_DESCRIPTION_TT"));
			}
		}
		 panel.add(f);
		 panel.add(se);
		 return se ;
	}
	
	/**
	 * @param pos
	 * @param name
	 */
	private void addConfigItemControl(int pos, String name, Object value, Panel panel)
	{
		// Variant for derived values. It sets the value directly and disables the two Foundation
		// Object fields.
		Point[] ps = generatePoint(pos % 2, pos / 2);
		FlatLabel f = generateFlatLabel(ps[0], name);
		SmartEdit se = generateSmartEdit(ps[1], name);
		se.setValue(value);
		if(name.equals("Foundation Object Type") || name.equals("Foundation Object Name"))
		{
			se.setEnabled(false);
		}
		panel.add(f);
		panel.add(se);
		 
	}
	
	/**
	 * @param p
	 * @param name
	 */
	private SmartEdit generateSmartEdit(Point p, String name)	{
		 // Names the editor "smartEdit" plus the item key. ccomponentEventFired strips this
		 // nine-character prefix to find the key, so the prefix and that substring length must
		 // change together. The tooltip id is the key upper-cased plus "_TT".
		 SmartEdit se = new SmartEdit();
		 se.setName("smartEdit" + name);
		 se.setActivityName("smartEdit" + name);
		 se.setToolTipId(UIUtilities.getMessageIdHolder(se, name.toUpperCase() + "_TT")); 
		 se.setMessages(UIUtilities.getMessagesHolder(se, "FS_ACTIVITY_MESSAGES"));
		 se.setLabelText(null);
		 se.setLabelWidth(0);
		 se.setLabelVisible(false);
		 se.setLocation(p);
		 se.setTabIndex(49);
		 se.setTabStop(true);
		 se.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
		 se.addCComponentEventListener(this);   
		 return se;
	}
	
	/**
	 * @param p
	 * @param name
	 */
	private FlatLabel generateFlatLabel(Point p, String name) 
	{
		// Label text defaults to the key, and its message id is the key upper-cased. The
		// background is copied from labelDescription so generated labels match the fixed ones.
		FlatLabel label = new FlatLabel();
        label.setLocation(p);
        label.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
        label.setTextAlign(20);
        label.setMessages(UIUtilities.getMessagesHolder(label, "FS_ACTIVITY_MESSAGES"));
        label.setTextId(UIUtilities.getMessageIdHolder(label,name.toUpperCase()));
        label.setText(name); 
        label.setFont(DEFAULT_FONT);
        label.setTabStop(false);
        label.setBackColor(labelDescription.getBackColor());
        label.setName("label" + name);
        label.setActivityName("label" + name);
        return label;
	}
		
	
	private Point[] generatePoint(int i, int j)	{
	      // Column i is 360 px wide, with the label at x and the field at x + 180. Row j is 45 px
	      // tall from y = 5, so i = 1, j = 2 gives a label at (360, 95) and a field at (540, 95).
	      // The j == 0 case yields the same 5 the formula does.
	      int y = 5 + 45 * j;
	      if(j == 0)
	    	  y = 5;
		  int x = 0 + i  * 360;
		  return new Point[]{new Point(x, y), new Point(x + 180, y)};
	}
    
	private void doDelete()	{
		// Removes the model object behind the selected node. Activity and web-service containers
		// are removed from the sheet; any other node is treated as the child of a foundation
		// server, whose target is cleared. The node is then removed, the add buttons reflect what
		// remains, selections reset and the root is selected.
		TreeNode node = treeViewEventSheet.getSelectedNode();
    	Object obj = node.getNodeObject();
    	if(obj instanceof ActivityEventContainer)
    	{
    		doRemoveActivityEventContainer((ActivityEventContainer)obj);
    	}
    	else if(obj instanceof UserWebServiceEventContainer)
    	{
    		doRemoveUserWebServiceEventContainer((UserWebServiceEventContainer)obj);
    	}
    	else 
    	{
    		// Only nodes below a foundation-server container reach this branch, since the root
    		// cannot be deleted while the delete button is disabled for it.
    		TreeNode parent = (TreeNode)node.getParent();
    		doRemoveFoundationObject((ActivityEventContainer)parent.getNodeObject());
    	}
    	node.remove();
    	if(isFoundationMessageServerContained())
    	{
    		buttonAddMessage.setEnabled(false);
    	}
    	else
    	{
    		buttonAddMessage.setEnabled(true);
    	}
    	if(isUserWebServiceContained())
    	{
    		buttonAddUserWebService.setEnabled(false);
    	}
    	else
    	{
    		buttonAddUserWebService.setEnabled(true);
    	}
    	selectedAEC = null;
    	selectedUWSEC = null;
    	buttonDelete.setEnabled(false);
    	treeViewEventSheet.setSelectedNode(rootNode);
    	setList1.setTarget(getEventSheet(eventSheetHolder));
    	UIUtilities.refreshSetList(setList1);
	}
	
	private void doRemoveFoundationObject(ActivityEventContainer aec)
	{
		// Clears the target on the container only; doDelete then removes the object's node.
		aec.setConfigurationItem("target", null);
	}

	/**
	 * Removes the container from the sheet's activity container and writes the sheet back.
	 */
	private void doRemoveActivityEventContainer(ActivityEventContainer aec)	{
		EventContainer ec = this.eventSheet.getContainerForClass(ActivityEventContainer.class);
		ec.removeChild(aec);
		eventSheetHolder.setEventSheet(eventSheet.toByteArray());
	}
	
	private void doRemoveUserWebServiceEventContainer(UserWebServiceEventContainer uwsec)
	{
		EventContainer ec = this.eventSheet.getContainerForClass(UserWebServiceEventContainer.class);
		ec.removeChild(uwsec);
		eventSheetHolder.setEventSheet(eventSheet.toByteArray());
	}
	
    /**
     * Creates a message-server container named with the next free suffix and gives it one event
     * definition per activity event. It writes the sheet back, then adds and selects the node;
     * adding the node disables the add button.
     */
    private void doAddMessage() {
    	String className = "com.talvaria.af.messaging.FSMessageServerActivity23";
    	EventContainer ec = this.eventSheet.getContainerForClass(ActivityEventContainer.class);
    	
    	ActivityEventContainer aec = new ActivityEventContainer(className);
    	aec.setName(generateName(aec.getBaseName(), ec));
    	ec.addChild(aec);
    	String[] eventNames = aec.getEvents();
		for(int i = 0; i < eventNames.length; ++i)
		{
			ActivityEventDefinition aed = new ActivityEventDefinition(eventNames[i]);
			aec.addChild(aed);
		}
    	
    	eventSheetHolder.setEventSheet(eventSheet.toByteArray());
 		
    	TreeNode node = addFoundationMessageServer(aec);
    	treeViewEventSheet.setSelectedNode(node);
    }

    /**
     * Follows the same pattern for the status web service: enabled by default, fixed interface and
     * implementation classes, and one definition per service event name.
     */
    private void doAddUserWebService() {
    	String[] eventNames = UserWebServiceEventDefinition.serviceEvents;
    	EventContainer ec = this.eventSheet.getContainerForClass(UserWebServiceEventContainer.class);
    	
    	UserWebServiceEventContainer aec = new UserWebServiceEventContainer();
    	aec.setName(generateName(aec.getBaseName(), ec));
    	aec.setEnabled(true);
    	aec.setInterfaceClass(INTERFACE_CLASS_STRING);
    	aec.setImplementationClass(IMPLEMENTATION_CLASS_STRING);
    	ec.addChild(aec);
		for(int i = 0; i < eventNames.length; ++i)
		{
			UserWebServiceEventDefinition aed = new UserWebServiceEventDefinition(eventNames[i]);
			aec.addChild(aed);
		}
    	
    	eventSheetHolder.setEventSheet(eventSheet.toByteArray());
 		
    	TreeNode node = addUserWebService(aec);
    	treeViewEventSheet.setSelectedNode(node);
    }
    
    /**
     * Returns the base name with the lowest number suffix not yet used in the container.
     */
    private String generateName(String aecBaseName, EventContainer ec)
	{
    	// Counting starts at 1, so an empty container gives X1, and X1 and X2 present give X3.
    	int incrementor = 0;
    	String result = aecBaseName + (++incrementor);
		while(ec.getChild(result) != null)
		{
			result = aecBaseName + (++incrementor);
		}
		return result;   	
	}

    private boolean isFoundationMessageServerContained()
    {
    	// True when any activity container holds a message server; doDelete uses it to decide
    	// whether to re-enable the add button.
    	EventContainer ec = this.eventSheet.getContainerForClass(ActivityEventContainer.class);
		int size = ec.getChildCount();
		for(int i = 0; i < size; ++i)
		{
			ActivityEventContainer aec = (ActivityEventContainer)ec.getChild(i);
			Activity act = aec.getActivity();
			if(act instanceof FSMessageServerActivity23)
				return true;
		}
		return false;
    }
    
    private boolean isUserWebServiceContained()
    {
    	// Any web-service container counts, whatever its name or enabled state.
    	EventContainer ec = this.eventSheet.getContainerForClass(UserWebServiceEventContainer.class);
		if(ec.getChildCount() > 0)
		{
			return true;
		}
		return false;
    }
    
    private ActivityEventContainer getFoundationMessageServer()
    {
    	// Returns the first message-server container, or null when there is none, in which case
    	// setConfigurationDsList does nothing.
    	EventContainer ec = this.eventSheet.getContainerForClass(ActivityEventContainer.class);
		int size = ec.getChildCount();
		for(int i = 0; i < size; ++i)
		{
			ActivityEventContainer aec = (ActivityEventContainer)ec.getChild(i);
			Activity act = aec.getActivity();
			if(act instanceof FSMessageServerActivity23)
				return aec;
		}
		return null;
    }
    
    /**
     * Save and refresh notifications both reload the editor from the holder carried by the event.
     */
    public void objectSaved(KeyedStatusEvent arg0)
    {
    	this.refreshObject((EventSheetHolder)arg0.getSource());
    }
    
    public void objectRefreshed(KeyedStatusEvent arg0)
    {
    	this.refreshObject((EventSheetHolder)arg0.getSource());
    }
    
    /**
     * Detaches this listener while refreshing and reattaches it afterwards, so status events the
     * holder raises during the refresh are not received here. Change events are suppressed for the
     * same span.
     */
    private void refreshObject(EventSheetHolder holder)
    {
    	setObject(holder);
		enableChangeEvents = false; 
		if(holder != null)
			holder.removeKeyedStatusListener(this);
   		refresh(holder);
   		enableChangeEvents = true;
		if(holder != null)
			holder.addKeyedStatusListener(this);
    }
    
    /**
     * Deletion notifications are ignored.
     */
    public void objectDeleted(KeyedStatusEvent arg0)
    {
    	
    }
    
	/**
	 * Deferred name sync run on the event thread: copies editName's text to the holder when it
	 * differs, and does nothing when no holder is set.
	 */
	class EditEventHandler implements Runnable {
		private Object evtSource;

		protected EditEventHandler(Object source) {
			evtSource = source;
		}

		public void run() {
			if (eventSheetHolder == null)
				return;
			if (evtSource.equals(editName)) {
				String text = editName.getText();
				if (text != null && (!text.equals(eventSheetHolder.getName())))
					eventSheetHolder.setName(text);
			}
		}
	}

}
