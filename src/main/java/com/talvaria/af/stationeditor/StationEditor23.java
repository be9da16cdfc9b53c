/*
 * Edits one Station in a form made of text fields, object pickers, a resource tree and a row of
 * tabs, and writes each user edit straight onto that Station object. A side set list shows related
 * objects that can be double-clicked or dragged in. A station arrives as the "Station Object"
 * input, or from the parent form's "object" property at startup. setObject stores it in the shared
 * station field, then refreshObject reloads every widget from it while change events are ignored.
 * After that, widget events pass through ccomponentEventFired, drops through drop or the tree's
 * drop handler, and set-list picks through doDoubleClick, all changing that same field.
 * Configuration items decide which optional tabs appear and at which index they go.
 */
package com.talvaria.af.stationeditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Station;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.StorageZone;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.client.WorkInstruction;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Card;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.controls.WorkInstructionsControl23;
import com.talvaria.af.activity.ui.ActivityClassUtility;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.udaeditor.UdaEditor23;
import com.talvaria.af.ui.control.ISetListEventListener;
import com.talvaria.af.ui.control.ISetListInUseReferenceCallback;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Listens to its own widgets through CComponentEventListener and to the loaded station through
 * KeyedStatusListener. A refresh or save reported by the station reloads every field from it.
 * SMART_EDIT_SELECT_COLOR is used unqualified, so it comes from one of the implemented interfaces.
 */
public final class StationEditor23 extends ActivityControl implements CComponentEventListener, KeyedStatusListener, IStationEditorMessages, IBaseProperties {
    private static final String BASE_NAME = "stationEditor";
    /**
     * The single station that every handler reads and writes; it is assigned only in setObject.
     * doDoubleClick, addUDA, removeUDA, populateTree and the change branches of
     * ccomponentEventFired dereference it directly, so a station must be loaded before they run.
     */
    Station station = null;
    /**
     * Stays false until the first refreshObject, so ccomponentEventFired ignores every widget
     * event before a station is loaded. refreshObject also holds it false while populateFields
     * fills the widgets, so events raised by those setText and setValue calls are not written back
     * to the station.
     */
    private boolean enableChangeEvents = false;
    
    //resources
    public static final String RESOURCE_WORKCENTER_NODE = "Work Centers";
	public static final String RESOURCE_INVENTORYCARRIER_NODE = "Inventory Carriers";
	public static final String RESOURCE_EQUIPMENT_NODE = "Equipment";
	public static final String RESOURCE_PRODUCTIONLINE_NODE = "Production Lines";
	public static final String RESOURCE_STORAGEUNIT_NODE = "Storage Units";
	public static final String RESOURCE_STORAGEZONE_NODE = "Storage Zones";   
    /**
     * Names of station UDAs that each hold a List of extra resources of one type. The work-center
     * list holds only the work centers beyond the primary one, once populateFields has normalised
     * it.
     */
    public static final String UDA_RESOURCES_WORKCENTER= "FS_RESOURCES_WORKCENTERS";
	public static final String UDA_RESOURCES_INVENTORYCARRIER = "FS_RESOURCES_CARRIERS";
	public static final String UDA_RESOURCES_EQUIPMENT = "FS_RESOURCES_EQUIPMENT";
	public static final String UDA_RESOURCES_PRODUCTIONLINE = "FS_RESOURCES_PRODUCTIONLINE";
	public static final String UDA_RESOURCES_STORAGEUNIT = "FS_RESOURCES_STORAGEUNITS";
	public static final String UDA_RESOURCES_STORAGEZONE = "FS_RESOURCES_STORAGEZONES";
	/**
	 * Same text as the literal "Station Object" key used by inputDescriptors, inputItemSet and
	 * startup.
	 */
	public static final String STATION_OBJECT = "Station Object";
	/**
	 * Count shown in brackets on each resource category label. populateTree resets it from the
	 * list size, addUDA adds one and removeUDA subtracts one. Those two methods unbox the stored
	 * Integer, so the class must already have an entry, which setDefaultValues provides.
	 */
	private HashMap<Class,Integer> countObjectMap = new HashMap<Class,Integer>();
	/**
	 * Count for the work-center node at index 0, primary included. populateFields sets it from the
	 * combined list, doDoubleClick increments it and the remove-button branch of
	 * ccomponentEventFired decrements it.
	 */
	private Integer numberOfWorkCenters = 0;
    /**
     * Arial Unicode MS at size 11; style 0 is plain and style 1 is bold.
     */
    Font defaultFont = new Font("Arial Unicode MS", 0, 11);
    Font defaultFontBold = new Font("Arial Unicode MS", 1, 11);
    //from configuration
    public static final String CFG_UDF_FORM_NAME1 = "UDF-1 Tab Form";
    public static final String CFG_UDF_FORM_NAME2 = "UDF-2 Tab Form";
    public static final String CFG_UDF_FORM_NAME3 = "UDF-3 Tab Form";
    public static final String CFG_UDF_MSGID1 = "UDF-1 Tab Text";
    public static final String CFG_UDF_MSGID2 = "UDF-2 Tab Text";
    public static final String CFG_UDF_MSGID3 = "UDF-3 Tab Text";
    public static final String CFG_STATION_HIDE_PARAMETERS = "Hide Parameter Tab";
    public static final String CFG_STATION_HIDE_UDA = "Hide UDA Tab";
    public static final String STATION_IN_TARGET = "The Station Object to edit";
    public static final String STATIONEDITOR_CPG_ACTIVITY_DESCRIPTION = "This Activity is an editor for FTPC Station Objects";
    //layout
    private static final int CONTROL_HEIGHT = 26;
    private static final int LABEL_WIDTH = 110;
    private static final int FIELD_WIDTH = 160;
    private static final int DESC_WIDTH = 160;
    private static final int DESC_HEIGHT = 40;
    /**
     * Initial divider positions in pixels. The top/bottom value of 135 matches the preferred
     * height of panelTop and panelProperty.
     */
    private static final int DIVIDER_POSITION_TB = 135;
    private static final int DIVIDER_POSITION_LR = 775;
    /**
     * Form names for the three user-defined tabs. A null name keeps the tab out of
     * tabcontrolParamForm, and a non-null name inserts it and loads that form into its
     * EmbeddedForm.
     */
    private String formName1 = null;
    private String formName2 = null;
    private String formName3 = null;
    /**
     * Message settings for the user-tab captions. Entry 0 is the message pack and entry 1 is the
     * message id. An array shorter than two entries, or null, leaves the plain "UDF-n" caption.
     */
    private String[] udfMessage1 = null;
    private String[] udfMessage2 = null;
    private String[] udfMessage3 = null;
    /**
     * Both start true, so initialize adds neither the Parameters tab nor the UDA tab.
     * configurationLoaded can later store null here, which every check treats as "show".
     */
    private Boolean stationHideParameterTab = Boolean.valueOf(true);
    private Boolean stationHideUDATab = Boolean.valueOf(true);
    private Panel panelMain = null;
    private SplitPane splitPaneLeftRight = null;
    private Panel panelLeft = null;
    private Panel panelRight = null;
    private TabPage tabpageStationWIs = null;
    private TabPage tabpageStationWC = null;
    private Panel panelTop = null;
    private Panel panelBottom = null;
    private SplitPane splitPaneTopBottom = null;
    private Panel panelProperty = null;
    private TabControl tabcontrolParamForm = null;
    private TabPage tabpageParameters = null;
    private TabPage tabpageStationUDA = null;
    private TabPage tabpageUserForm1 = null;
    private TabPage tabpageUserForm2 = null;
    private TabPage tabpageUserForm3 = null;
    private EmbeddedForm embeddedFormUserDefined1 = null;
    private EmbeddedForm embeddedFormUserDefined2 = null;
    private EmbeddedForm embeddedFormUserDefined3 = null;
    private ParameterEditor23 parameterEditor1 = null;
    private UdaEditor23 udaEditor1 = null;
    private SetList23 setList1 = null;
    private WorkInstructionsControl23 cWorkInstructions = null;
    private FlatLabel labelStationName = null;
    private Edit editStationName = null;
    private FlatLabel labelStationCategory = null;
    private ComboBox comboboxStationCategory = null;
    private FlatLabel labelStationDescription = null;
    private Edit editStationDescription = null;
    private FlatLabel labelLocation = null;
    private SmartEdit smartEditLocation = null;
    private FlatLabel labelForm = null;
    private SmartEdit smartEditForm = null;
    private FlatLabel labelWorkCenter = null;
    private SmartEdit smartEditWorkCenter = null;
	/**
	 * The picker field currently tinted with SMART_EDIT_SELECT_COLOR. ccomponentEventFired clears
	 * it once another component fires while it has lost focus.
	 */
	private SmartEdit selectedSmartEditor = null;
	/**
	 * Disabled until the tree selection is a resource entry; the category nodes hold no such
	 * object.
	 */
	private FlatButton btnRemove = new FlatButton();
	private TreeView treeViewResource = new TreeView();
	private FlatLabel lNA = new FlatLabel();
	private Panel pToolBar = new Panel();
	private Panel pInner = new Panel();
	private Panel pWorkCenter = new Panel();
	/**
	 * Two cards in the Resources tab's deck: cEnabled holds the toolbar and tree, and cDisabled
	 * holds only the lNA label.
	 */
	private Card cEnabled = new Card();
	private Card cDisabled = new Card();
	private Deck dWorkCenter = new Deck();
	/**
	 * Types the side set list offers. doDoubleClick has a branch for every one of these nine
	 * types.
	 */
	private static final Class[] SETLIST_CFG_TYPES = {DeAnzaForm.class, Location.class, Carrier.class, Equipment.class, ProductionLine.class, StorageUnit.class, StorageZone.class, WorkCenter.class, WorkInstruction.class};
    /**
     * Name of the list that populateFields fetches on each load to refill the category combo box.
     */
    final String CATEGORY_LIST = "Category";
    DsList listCategory = null;
    
    /**
     * setDefaultValues must come first so countObjectMap has its entries before any widget handler
     * can reach addUDA or removeUDA.
     */
    public StationEditor23() {
        setDefaultValues();
        initialize();
        setDock(5);
    }

    /**
     * Builds the full widget tree, then calls initConfig. Any exception is logged and construction
     * carries on, which can leave the UI partly built.
     */
    private void initialize() {
        try {
            panelMain = new Panel();
            panelMain.setLocation(new Point(0, 0));
            panelMain.setBorderStyle(1);
            panelMain.setPreferredSize(new Dimension(900, 600));
            panelMain.setTabIndex(0);
            panelMain.setDock(5);
            panelMain.setName("panelMain");
            panelMain.setActivityName("panelMain");
            add(panelMain);
            splitPaneLeftRight = new SplitPane();
            splitPaneLeftRight.setLocation(new Point(1, 24));
            splitPaneLeftRight.setOrientation(1);
            splitPaneLeftRight.setTabIndex(0);
            splitPaneLeftRight.setDock(5);
            splitPaneLeftRight.setTabStop(true);
            splitPaneLeftRight.setResizeWeight(0.75D);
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
            // The left pane holds the property fields above the tab control; the right pane gets
            // setList1 further down.
            splitPaneLeftRight.setLeftComponent(panelLeft);
            splitPaneTopBottom = new SplitPane();
            splitPaneTopBottom.setLocation(new Point(1, 24));
            splitPaneTopBottom.setOrientation(0);
            splitPaneTopBottom.setTabIndex(0);
            splitPaneTopBottom.setEnabled(true);
            splitPaneTopBottom.setDock(5);
            splitPaneTopBottom.setResizeWeight(0.90000000000000002D);
            splitPaneTopBottom.setDividerSize(7);
            splitPaneTopBottom.setOneTouchExpandable(true);
            splitPaneTopBottom.setDividerLocation(DIVIDER_POSITION_TB);
            splitPaneTopBottom.setName("splitPaneTopBottom");
            splitPaneTopBottom.setActivityName("splitPaneTopBottom");
            panelLeft.add(splitPaneTopBottom);
            panelTop = new Panel();
            panelTop.setLocation(new Point(1, 1));
            panelTop.setTabIndex(0);
            panelTop.setBorderStyle(0);
            panelTop.setPreferredSize(new Dimension(900, 135));
            panelTop.setDock(5);
            panelTop.setTabStop(true);
            panelTop.setName("panelTop");
            panelTop.setActivityName("panelTop");
            splitPaneTopBottom.setTopComponent(panelTop);
            panelProperty = new Panel();
            panelProperty.setLocation(new Point(0, 0));
            panelProperty.setHgap(5);
            panelProperty.setBorderStyle(0);
            panelProperty.setLayoutStyle(2);
            panelProperty.setPreferredSize(new Dimension(500, 135));
            panelProperty.setVgap(0);
            panelProperty.setTabIndex(0);
            // With four columns and labels and fields added alternately, each grid row holds two
            // label/field pairs: Name with Form, Category with Location, and Description on its
            // own.
            panelProperty.setGridLayoutColumns(4);
            panelProperty.setGridLayoutRows(0);
            panelProperty.setFont(defaultFont);
            panelProperty.setDock(1);
            panelProperty.setMessages(UIUtilities.getMessagesHolder(panelProperty, "CPG_Messages"));
            panelProperty.setToolTipText(null);
            panelProperty.setTabStop(true);
            panelProperty.setName("panelProperty");
            panelProperty.setActivityName("panelProperty");
            panelTop.add(panelProperty);
            labelStationName = new FlatLabel();
            labelStationName.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelStationName.setTextAlign(20);
            labelStationName.setMessages(UIUtilities.getMessagesHolder(labelStationName, "CPG_Messages"));
            labelStationName.setTextId(UIUtilities.getMessageIdHolder(labelStationName, "STATION_NAME"));
            labelStationName.setText("Name");
            labelStationName.setFont(defaultFont);
            labelStationName.setTabStop(false);
            labelStationName.setName("labelStationName");
            labelStationName.setActivityName("labelStationName");
            panelProperty.add(labelStationName);
            editStationName = new Edit();
            editStationName.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            editStationName.setTabIndex(0);
            editStationName.setName("editStationName");
            editStationName.setActivityName("editStationName");
            editStationName.setTextAlign(17);
            editStationName.setMessages(UIUtilities.getMessagesHolder(editStationName, "CPG_Messages"));
            editStationName.setToolTipId(UIUtilities.getMessageIdHolder(editStationName, "STATION_TT_NAME"));
            editStationName.setFont(defaultFont);
            editStationName.setTabStop(true);
            editStationName.setToolTipText("Station Name");
            // Its "textChanged" events set the station name, trimmed, in ccomponentEventFired.
            editStationName.addCComponentEventListener(this);
            panelProperty.add(editStationName);
            labelForm = new FlatLabel();
            labelForm.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelForm.setTextAlign(20);
            labelForm.setMessages(UIUtilities.getMessagesHolder(labelForm, "CPG_Messages"));
            labelForm.setTextId(UIUtilities.getMessageIdHolder(labelForm, "STATION_FORM"));
            labelForm.setText("Form");
            labelForm.setFont(defaultFont);
            labelForm.setTabStop(false);
            labelForm.setName("labelForm");
            labelForm.setActivityName("labelForm");
            panelProperty.add(labelForm);
            smartEditForm = new SmartEdit();
            smartEditForm.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            smartEditForm.setTabIndex(1);
            smartEditForm.setName("smartEditForm");
            smartEditForm.setActivityName("smartEditForm");
            smartEditForm.setMessages(UIUtilities.getMessagesHolder(smartEditForm, "CPG_Messages"));
            smartEditForm.setToolTipId(UIUtilities.getMessageIdHolder(smartEditForm, "STATION_TT_FORM"));
            smartEditForm.setToolTipText("Station Form");
            smartEditForm.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            smartEditForm.setLabelVisible(false);
            smartEditForm.setTabStop(true);
            smartEditForm.setFont(defaultFont);
            smartEditForm.addCComponentEventListener(this);
            ((JPanel)smartEditForm.getNativeComponent()).setDropTarget(new DropTarget((JPanel)smartEditForm.getNativeComponent(), new DropTargetAdapter() {
                public void drop(final DropTargetDropEvent evt) {
                    StationEditor23.this.drop(evt);
                }
            }));
            panelProperty.add(smartEditForm);
            labelStationCategory = new FlatLabel();
            labelStationCategory.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelStationCategory.setTextAlign(20);
            labelStationCategory.setMessages(UIUtilities.getMessagesHolder(labelStationCategory, "CPG_Messages"));
            labelStationCategory.setTextId(UIUtilities.getMessageIdHolder(labelStationCategory, "STATION_CATEGORY"));
            labelStationCategory.setText("Category");
            labelStationCategory.setFont(defaultFont);
            labelStationCategory.setTabStop(false);
            labelStationCategory.setName("labelStationCategory");
            labelStationCategory.setActivityName("labelStationCategory");
            panelProperty.add(labelStationCategory);
            comboboxStationCategory = new ComboBox();
            comboboxStationCategory.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            comboboxStationCategory.setTabIndex(2);
            comboboxStationCategory.setFont(defaultFont);
            comboboxStationCategory.setMessages(UIUtilities.getMessagesHolder(comboboxStationCategory, "CPG_Messages"));
            comboboxStationCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboboxStationCategory, "STATION_TT_CATEGORY"));
            comboboxStationCategory.setStyle(1);
            comboboxStationCategory.setTabStop(true);
            comboboxStationCategory.setName("comboboxStationCategory");
            comboboxStationCategory.setActivityName("comboboxStationCategory");
            // Its "textChanged" events set the station category, trimmed.
            comboboxStationCategory.addCComponentEventListener(this);
            panelProperty.add(comboboxStationCategory);
            labelLocation = new FlatLabel();
            labelLocation.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelLocation.setTextAlign(20);
            labelLocation.setMessages(UIUtilities.getMessagesHolder(labelLocation, "CPG_Messages"));
            labelLocation.setTextId(UIUtilities.getMessageIdHolder(labelLocation, "STATION_LOCATION"));
            labelLocation.setText("Location");
            labelLocation.setFont(defaultFont);
            labelLocation.setTabStop(false);
            labelLocation.setName("labelLocation");
            labelLocation.setActivityName("labelLocation");
            panelProperty.add(labelLocation);
            smartEditLocation = new SmartEdit();
            smartEditLocation.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            smartEditLocation.setTabIndex(3);
            smartEditLocation.setName("smartEditLocation");
            smartEditLocation.setActivityName("smartEditLocation");
            smartEditLocation.setMessages(UIUtilities.getMessagesHolder(smartEditLocation, "CPG_Messages"));
            smartEditLocation.setToolTipId(UIUtilities.getMessageIdHolder(smartEditLocation, "STATION_TT_LOCATION"));
            smartEditLocation.setToolTipText("Station Location");
            smartEditLocation.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            smartEditLocation.setLabelVisible(false);
            smartEditLocation.setTabStop(true);
            smartEditLocation.setFont(defaultFont);
            smartEditLocation.addCComponentEventListener(this);
            ((JPanel)smartEditLocation.getNativeComponent()).setDropTarget(new DropTarget((JPanel)smartEditLocation.getNativeComponent(), new DropTargetAdapter() {
                public void drop(final DropTargetDropEvent evt) {
                    StationEditor23.this.drop(evt);
                }
            }));
            panelProperty.add(smartEditLocation);
            labelStationDescription = new FlatLabel();
            labelStationDescription.setIconTextGap(1);
            labelStationDescription.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelStationDescription.setTextAlign(20);
            labelStationDescription.setMessages(UIUtilities.getMessagesHolder(labelStationDescription, "CPG_Messages"));
            labelStationDescription.setTextId(UIUtilities.getMessageIdHolder(labelStationDescription, "STATION_DESCRIPTION"));
            labelStationDescription.setText("Description");
            labelStationDescription.setFont(defaultFont);
            labelStationDescription.setTabStop(false);
            labelStationDescription.setName("labelStationDescription");
            labelStationDescription.setActivityName("labelStationDescription");
            panelProperty.add(labelStationDescription);
            editStationDescription = new Edit();
            editStationDescription.setAcceptsReturn(true);
            editStationDescription.setMultiline(true);
            editStationDescription.setPreferredSize(new Dimension(DESC_WIDTH, DESC_HEIGHT));
            editStationDescription.setTabIndex(4);
            editStationDescription.setName("editStationDescription");
            editStationDescription.setActivityName("editStationDescription");
            editStationDescription.setMessages(UIUtilities.getMessagesHolder(editStationDescription, "CPG_Messages"));
            editStationDescription.setToolTipId(UIUtilities.getMessageIdHolder(editStationDescription, "STATION_TT_DESCRIPTION"));
            editStationDescription.setToolTipText("Station Description");
            editStationDescription.setFont(defaultFont);
            editStationDescription.setTabStop(true);
            editStationDescription.setScrollBars(4);
            // Its "textChanged" events set the station description, trimmed.
            editStationDescription.addCComponentEventListener(this);
            panelProperty.add(editStationDescription);
            labelWorkCenter = new FlatLabel();
            labelWorkCenter.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelWorkCenter.setTextAlign(20);
            labelWorkCenter.setMessages(UIUtilities.getMessagesHolder(labelWorkCenter, "CPG_Messages"));
            labelWorkCenter.setTextId(UIUtilities.getMessageIdHolder(labelWorkCenter, "STATION_WORKCENTER"));
            labelWorkCenter.setText("WorkCenter");
            labelWorkCenter.setFont(defaultFont);
            labelWorkCenter.setTabStop(false);
            labelWorkCenter.setName("labelWorkCenter");
            labelWorkCenter.setActivityName("labelWorkCenter");
            // The work-center label and picker are hidden and never added to panelProperty.
            // smartEditWorkCenter still receives the primary work center in populateFields and
            // still has its listener and drop target.
            labelWorkCenter.setVisible(false);          
            smartEditWorkCenter = new SmartEdit();
            smartEditWorkCenter.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            smartEditWorkCenter.setTabIndex(5);
            smartEditWorkCenter.setName("smartEditWorkCenter");
            smartEditWorkCenter.setActivityName("smartEditWorkCenter");
            smartEditWorkCenter.setMessages(UIUtilities.getMessagesHolder(smartEditWorkCenter, "CPG_Messages"));
            smartEditWorkCenter.setToolTipId(UIUtilities.getMessageIdHolder(smartEditWorkCenter, "STATION_TT_WORKCENTER"));
            smartEditWorkCenter.setToolTipText("Station WorkCenter");
            smartEditWorkCenter.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            smartEditWorkCenter.setLabelVisible(false);
            smartEditWorkCenter.setTabStop(true);
            smartEditWorkCenter.setFont(defaultFont);
            smartEditWorkCenter.addCComponentEventListener(this);
            ((JPanel)smartEditWorkCenter.getNativeComponent()).setDropTarget(new DropTarget((JPanel)smartEditWorkCenter.getNativeComponent(), new DropTargetAdapter() {
                public void drop(final DropTargetDropEvent evt) {
                    StationEditor23.this.drop(evt);
                }
            }));
            smartEditWorkCenter.setVisible(false);   
            panelBottom = new Panel();
            panelBottom.setLocation(new Point(1, 210));
            panelBottom.setBorderStyle(0);
            panelBottom.setTabIndex(1);
            panelBottom.setFont(defaultFont);
            panelBottom.setDock(5);
            panelBottom.setTabStop(true);
            panelBottom.setName("panelBottom");
            panelBottom.setActivityName("panelBottom");
            splitPaneTopBottom.setBottomComponent(panelBottom);
            tabcontrolParamForm = new TabControl();
            tabcontrolParamForm.setLocation(new Point(0, 360));
            tabcontrolParamForm.setTabIndex(0);
            tabcontrolParamForm.setBackColor(new Color(150, 150, 156));
            tabcontrolParamForm.setFont(defaultFont);
            tabcontrolParamForm.setDock(5);
            tabcontrolParamForm.setTabStop(true);
            tabcontrolParamForm.setName("tabpageStationWIs");
            tabcontrolParamForm.setActivityName("tabpageStationWIs");
            // Tab order after construction is Resources, then Work Instructions; optional tabs are
            // inserted or appended around these two later.
            panelBottom.add(tabcontrolParamForm);
            btnRemove.setName("btnRemove");
        	btnRemove.setActivityName("btnRemove");
            btnRemove.setMessages(UIUtilities.getMessagesHolder(btnRemove, "CPG_Messages"));
            // Enabled only by the tree "selected" branch of ccomponentEventFired. It is disabled
            // again after each removal.
            btnRemove.setEnabled(false);
            btnRemove.setDock(3);
            btnRemove.setToolTipText("Remove resource");
            btnRemove.setToolTipId(UIUtilities.getMessageIdHolder(btnRemove, "STATION_RESOURCES_REMOVE"));
            btnRemove.setImageHolder(UIUtilities.getImage(WorkInstructionsControl23.class, "images/btnDelete.gif"));
            btnRemove.addCComponentEventListener(this);
            UIUtilities.initToolbarButtonLaF(btnRemove);
            pToolBar.setName("pToolBar");
            pToolBar.setActivityName("pToolBar");
            pToolBar.setAnchor(13);
            pToolBar.setBorderStyle(0);
            pToolBar.setPreferredSize(new Dimension(400, 28));
            // The toolbar sits 15 pixels in from the top-left, with a preferred size of 400 by 28.
            pToolBar.setLocation(15, 15);
            pToolBar.add(btnRemove);
       
            treeViewResource.setOpaque(true);
            treeViewResource.setAnchor(0);
            treeViewResource.setAutoResize(false);
            treeViewResource.setEnabled(true);
            treeViewResource.setShowLines(true);
            treeViewResource.setTabIndex(0);
            treeViewResource.setName("treeViewResource");
            treeViewResource.setSorted(false);
            treeViewResource.setCheckBoxes(false);
            treeViewResource.setLabelEdit(false);
            treeViewResource.setRoundBorderSize(0);
            treeViewResource.setDock(5);
            treeViewResource.setTabStop(true);
            treeViewResource.setBorderStyle(1);
            treeViewResource.setMaximumSize(new Dimension(50, 50));
            treeViewResource.setShowRootLines(true);
            treeViewResource.setActivityName("treeViewResource");
            // Its "selected" events decide whether btnRemove is enabled.
            treeViewResource.addCComponentEventListener(this);  
    		((JComponent)treeViewResource.getNativeComponent()).setDropTarget(new DropTarget((JComponent)treeViewResource.getNativeComponent(),
    				new DropTargetAdapter()
    	            {
    	                public void drop(DropTargetDropEvent dtde)
    	                {
    	                    try
    	                    {
    	                        // Action 3 is DnDConstants.ACTION_COPY_OR_MOVE. This handler does
    	                        // not consult canDrop, so any dropped object goes to
    	                        // doDoubleClick, where types without a branch only reset the
    	                        // picker highlight. An exception is dispatched through EventLog
    	                        // and dropComplete is then not called.
    	                        dtde.acceptDrop(3);
    	                        Object obj = TransferableAdapter.toObject(getServer(), dtde.getTransferable());
    	                        doDoubleClick(obj);
    	                        dtde.dropComplete(true);
    	                    }
    	                    catch(Exception ex)
    	                    {
    	                        EventLog.dispatchException(ex, this, "doDoubleClick(...)");
    	                    }
    	                }
    	            }));
            UIUtilities.initTreeLaF(treeViewResource);
            pInner.setName("pInner");
            pInner.setActivityName("pInner");
            pInner.setAnchor(15);
            pInner.setBorderStyle(0);
            // Width matches the toolbar (400), height is 400. The y position is 15 + 28 + 15 = 58,
            // which leaves a 15-pixel gap under the toolbar.
            pInner.setPreferredSize(new Dimension(pToolBar.getPreferredSize().width, 400));
            pInner.setLayoutStyle(0);
            pInner.setLocation(15, 15 + pToolBar.getPreferredSize().height + 15);
            pInner.add(treeViewResource);
        
            pWorkCenter.setName("pWorkInstructions");
            pWorkCenter.setActivityName("pWorkInstructions");
            pWorkCenter.setDock(5);
            pWorkCenter.setBorderStyle(0);
            // Preferred size is the margins plus both children: 15 + 400 + 15 = 430 wide and 15 +
            // 28 + 15 + 400 + 15 = 473 high.
            pWorkCenter.setPreferredSize(new Dimension(15 + pInner.getPreferredSize().width + 15, 15 + pToolBar.getPreferredSize().height + 15 + pInner.getPreferredSize().height + 15));
            pWorkCenter.setLayoutStyle(0);
            pWorkCenter.add(pToolBar);
            pWorkCenter.add(pInner);
         
            cEnabled.setName("cEnabled");
            cEnabled.setActivityName("cEnabled");
            cEnabled.add(pWorkCenter);

            lNA.setName("lNA");
            lNA.setActivityName("lNA");
            lNA.setDock(5);
            lNA.setText("defalut INA");
            lNA.setTextAlign(18);
          
            cDisabled.setName("cDisabled");
            cDisabled.setActivityName("cDisabled");
            cDisabled.add(lNA);

            //create deck
            dWorkCenter.setName("dWorkInstructions");
            dWorkCenter.setActivityName("dWorkInstructions");
            dWorkCenter.setDock(5);
            dWorkCenter.add(cEnabled);
            dWorkCenter.add(cDisabled);
       
            // The Resources tab goes in first, so it sits at index 0; every optional-tab index
            // below counts from it.
            tabpageStationWC = new TabPage();
            tabpageStationWC.setLocation(new Point(2, 25));
            tabpageStationWC.setBorderStyle(0);
            tabpageStationWC.setTabIndex(0);
            tabpageStationWC.setMessages(UIUtilities.getMessagesHolder(tabpageStationWC, "CPG_Messages"));
            tabpageStationWC.setTextId(UIUtilities.getMessageIdHolder(tabpageStationWC, "STATION_RESOURCES"));
            tabpageStationWC.setToolTipId(UIUtilities.getMessageIdHolder(tabpageStationWC, "STATION_TT_RESOURCES"));
            tabpageStationWC.setText("Resources");
            tabpageStationWC.setFont(defaultFont);
            tabpageStationWC.setDock(5);
            tabpageStationWC.setTabStop(true);
            tabpageStationWC.setName("tabpageStationWC");
            tabpageStationWC.setActivityName("tabpageStationWC");
            tabpageStationWC.add(dWorkCenter);
            tabcontrolParamForm.add(tabpageStationWC);
            cWorkInstructions = new WorkInstructionsControl23();
            cWorkInstructions.setName("cWorkInstructions");
            cWorkInstructions.setActivityName("cWorkInstructions");
            cWorkInstructions.setDock(5);
            tabpageStationWIs = new TabPage();
            tabpageStationWIs.setLocation(new Point(2, 25));
            tabpageStationWIs.setBorderStyle(0);
            tabpageStationWIs.setTabIndex(0);
            tabpageStationWIs.setMessages(UIUtilities.getMessagesHolder(tabpageStationWIs, "CPG_Messages"));
            tabpageStationWIs.setTextId(UIUtilities.getMessageIdHolder(tabpageStationWIs, "STATION_WORKINSTRUCTIONS"));
            tabpageStationWIs.setToolTipId(UIUtilities.getMessageIdHolder(tabpageStationWIs, "STATION_TT_WORKINSTRUCTIONS"));
            // Caption comes from the WorkInstruction collection name. The tab starts at index 1,
            // and user tabs inserted at index 1 or later push it to the right.
            tabpageStationWIs.setText(ActivityClassUtility.getCollectionString(WorkInstruction.class));
            tabpageStationWIs.setFont(defaultFont);
            tabpageStationWIs.setDock(5);
            tabpageStationWIs.setTabStop(true);
            tabpageStationWIs.setName("tabpageStationWIs");
            tabpageStationWIs.setActivityName("tabpageStationWIs");
            tabpageStationWIs.add(cWorkInstructions);
            tabcontrolParamForm.add(tabpageStationWIs);
            tabpageUserForm1 = new TabPage();
            tabpageUserForm1.setLocation(new Point(2, 25));
            tabpageUserForm1.setHgap(5);
            tabpageUserForm1.setBorderStyle(0);
            tabpageUserForm1.setPreferredSize(new Dimension(532, 136));
            tabpageUserForm1.setVgap(5);
            tabpageUserForm1.setTabIndex(1);
            tabpageUserForm1.setLayoutStyle(0);
            // udfMessage1 is still null during construction, so the caption here is plain "UDF-1";
            // configuration applies any message id later.
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
            tabpageUserForm1.setAnchor(0);
            tabpageUserForm1.setFont(defaultFont);
            tabpageUserForm1.setFlowAlignment(0);
            tabpageUserForm1.setDock(5);
            tabpageUserForm1.setTabStop(true);
            tabpageUserForm1.setName("tabpageUserForm1");
            tabpageUserForm1.setActivityName("tabpageUserForm1");
            embeddedFormUserDefined1 = new EmbeddedForm();
            embeddedFormUserDefined1.setLocation(new Point(0, 0));
            embeddedFormUserDefined1.setPreferredSize(new Dimension(772, 372));
            embeddedFormUserDefined1.setTabIndex(0);
            embeddedFormUserDefined1.setInheritFunctions(true);
            embeddedFormUserDefined1.setScrollable(true);
            embeddedFormUserDefined1.setDock(5);
            embeddedFormUserDefined1.setToolTipText(null);
            embeddedFormUserDefined1.setFormName(formName1);
            embeddedFormUserDefined1.setName("embeddedFormUserDefined1");
            embeddedFormUserDefined1.setActivityName("embeddedFormUserDefined1");
            tabpageUserForm1.add(embeddedFormUserDefined1);
            // formName1 is still null during construction, so this always takes the remove branch.
            // configurationLoaded or configurationItemSet insert the tab once a form name is
            // configured.
            if(formName1 != null)
            {
                if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1) == null)
                    tabcontrolParamForm.add(tabpageUserForm1, 1);
                embeddedFormUserDefined1.setFormName(formName1);
            } else
            {
                tabcontrolParamForm.remove(tabpageUserForm1);
            }
            tabpageUserForm2 = new TabPage();
            tabpageUserForm2.setLocation(new Point(2, 25));
            tabpageUserForm2.setHgap(5);
            tabpageUserForm2.setBorderStyle(0);
            tabpageUserForm2.setPreferredSize(new Dimension(532, 136));
            tabpageUserForm2.setVgap(5);
            tabpageUserForm2.setTabIndex(2);
            tabpageUserForm2.setLayoutStyle(0);
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
            tabpageUserForm2.setAnchor(0);
            tabpageUserForm2.setFont(defaultFont);
            tabpageUserForm2.setFlowAlignment(0);
            tabpageUserForm2.setDock(5);
            tabpageUserForm2.setTabStop(true);
            tabpageUserForm2.setName("tabpageUserForm2");
            tabpageUserForm2.setActivityName("tabpageUserForm2");
            embeddedFormUserDefined2 = new EmbeddedForm();
            embeddedFormUserDefined2.setLocation(new Point(0, 0));
            embeddedFormUserDefined2.setPreferredSize(new Dimension(772, 372));
            embeddedFormUserDefined2.setTabIndex(0);
            embeddedFormUserDefined2.setInheritFunctions(true);
            embeddedFormUserDefined2.setScrollable(true);
            embeddedFormUserDefined2.setDock(5);
            embeddedFormUserDefined2.setToolTipText(null);
            embeddedFormUserDefined2.setFormName(formName2);
            embeddedFormUserDefined2.setName("embeddedFormUserDefined2");
            embeddedFormUserDefined2.setActivityName("embeddedFormUserDefined2");
            tabpageUserForm2.add(embeddedFormUserDefined2);
            if(formName2 != null)
            {
                // UDF-2 goes to index 2 when UDF-1 is present and to index 1 otherwise, keeping
                // the order Resources, UDF-1, UDF-2, Work Instructions.
                if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2) == null)
                {
                    if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1) == null)
                        tabcontrolParamForm.add(tabpageUserForm2, 1);
                    else
                        tabcontrolParamForm.add(tabpageUserForm2, 2);
                }
                embeddedFormUserDefined2.setFormName(formName2);
            } else
            {
                tabcontrolParamForm.remove(tabpageUserForm2);
            }
            tabpageUserForm3 = new TabPage();
            tabpageUserForm3.setLocation(new Point(2, 25));
            tabpageUserForm3.setHgap(5);
            tabpageUserForm3.setBorderStyle(0);
            tabpageUserForm3.setPreferredSize(new Dimension(532, 136));
            tabpageUserForm3.setVgap(5);
            tabpageUserForm3.setTabIndex(3);
            tabpageUserForm3.setLayoutStyle(0);
            tabpageUserForm3.setAnchor(0);
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
            tabpageUserForm3.setFont(defaultFont);
            tabpageUserForm3.setFlowAlignment(0);
            tabpageUserForm3.setDock(5);
            tabpageUserForm3.setTabStop(true);
            tabpageUserForm3.setName("tabpageUserForm3");
            tabpageUserForm3.setActivityName("tabpageUserForm3");
            embeddedFormUserDefined3 = new EmbeddedForm();
            embeddedFormUserDefined3.setLocation(new Point(0, 0));
            embeddedFormUserDefined3.setPreferredSize(new Dimension(772, 372));
            embeddedFormUserDefined3.setTabIndex(0);
            embeddedFormUserDefined3.setInheritFunctions(true);
            embeddedFormUserDefined3.setScrollable(true);
            embeddedFormUserDefined3.setDock(5);
            embeddedFormUserDefined3.setToolTipText(null);
            embeddedFormUserDefined3.setFormName(formName3);
            embeddedFormUserDefined3.setName("embeddedFormUserDefined3");
            embeddedFormUserDefined3.setActivityName("embeddedFormUserDefined3");
            tabpageUserForm3.add(embeddedFormUserDefined3);
            if(formName3 != null)
            {
                if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm3) == null)
                {
                    // UDF-3 goes to index 1 if neither other user tab is present, index 3 if both
                    // are, and index 2 if exactly one is. Example: with Resources, UDF-1, Work
                    // Instructions it lands at 2, giving Resources, UDF-1, UDF-3, Work
                    // Instructions.
                    if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1) == null && ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2) == null)
                        tabcontrolParamForm.add(tabpageUserForm3, 1);
                    else
                    if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1) != null && ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2) != null)
                        tabcontrolParamForm.add(tabpageUserForm3, 3);
                    else
                        tabcontrolParamForm.add(tabpageUserForm3, 2);
                }
                embeddedFormUserDefined3.setFormName(formName3);
            } else
            {
                tabcontrolParamForm.remove(tabpageUserForm3);
            }
            tabpageParameters = new TabPage();
            tabpageParameters.setLocation(new Point(2, 25));
            tabpageParameters.setBorderStyle(0);
            tabpageParameters.setTabIndex(4);
            tabpageParameters.setMessages(UIUtilities.getMessagesHolder(tabpageParameters, "CPG_Messages"));
            tabpageParameters.setTextId(UIUtilities.getMessageIdHolder(tabpageParameters, "PARAMETERS"));
            tabpageParameters.setToolTipId(UIUtilities.getMessageIdHolder(tabpageParameters, "STATION_TT_PARAMETERS"));
            tabpageParameters.setText("Parameters");
            tabpageParameters.setFont(defaultFont);
            tabpageParameters.setTabStop(true);
            tabpageParameters.setDock(5);
            tabpageParameters.setName("tabpageParameters");
            tabpageParameters.setActivityName("tabpageParameters");
            // The empty statement means "hidden: do nothing". Because the flag is true during
            // construction, the Parameters tab is not added here.
            if(stationHideParameterTab.booleanValue());
            else
            if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageStationUDA) == null)
                tabcontrolParamForm.add(tabpageParameters);
            else
                tabcontrolParamForm.add(tabpageParameters, tabcontrolParamForm.getTabCount() - 1);
            // The editor is created and placed in its tab even while the tab is hidden;
            // populateFields passes it the station only when the tab is present.
            parameterEditor1 = new ParameterEditor23();
            parameterEditor1.setDock(5);
            parameterEditor1.setName("parameterEditor1");
            parameterEditor1.setActivityName("parameterEditor1");
            tabpageParameters.add(parameterEditor1);
            tabpageStationUDA = new TabPage();
            tabpageStationUDA.setLocation(new Point(2, 25));
            tabpageStationUDA.setHgap(5);
            tabpageStationUDA.setBorderStyle(0);
            tabpageStationUDA.setVgap(5);
            tabpageStationUDA.setTabIndex(5);
            tabpageStationUDA.setLayoutStyle(0);
            tabpageStationUDA.setMessages(UIUtilities.getMessagesHolder(tabpageStationUDA, "CPG_Messages"));
            tabpageStationUDA.setTextId(UIUtilities.getMessageIdHolder(tabpageStationUDA, "UDAS"));
            tabpageStationUDA.setToolTipId(UIUtilities.getMessageIdHolder(tabpageStationUDA, "STATION_TT_UDAS"));
            tabpageStationUDA.setText("UDAs");
            tabpageStationUDA.setTabStop(true);
            tabpageStationUDA.setFont(defaultFont);
            tabpageStationUDA.setFlowAlignment(0);
            tabpageStationUDA.setToolTipText(null);
            tabpageStationUDA.setDock(5);
            tabpageStationUDA.setName("tabpageStationUDA");
            tabpageStationUDA.setActivityName("tabpageStationUDA");
            // Same empty-statement pattern: during construction the flag is true and the UDA tab
            // stays out.
            if(stationHideUDATab.booleanValue());
            else
                tabcontrolParamForm.add(tabpageStationUDA);
            udaEditor1 = new UdaEditor23();
            udaEditor1.setDock(5);
            udaEditor1.setName("udaEditor1");
            udaEditor1.setActivityName("udaEditor1");
            tabpageStationUDA.add(udaEditor1);
            panelRight = new Panel();
            panelRight.setLocation(new Point(707, 1));
            panelRight.setBorderStyle(0);
            panelRight.setTabIndex(1);
            panelRight.setLayoutStyle(0);
            panelRight.setDock(5);
            panelRight.setTabStop(true);
            panelRight.setName("panelRight");
            panelRight.setActivityName("panelRight");
            splitPaneLeftRight.setRightComponent(panelRight);
            setList1 = new SetList23();
            setList1.setDock(5);
            setList1.setName("setList1");
            setList1.setActivityName("setList1");
            // The set list offers the nine types that doDoubleClick can handle.
            setList1.setTypes(SETLIST_CFG_TYPES);
            setList1.addEventListener(new ISetListEventListener() {
                public void onSetListEvent(final SetListEvent evt) {
                    // Any other action is ignored. A double click is ignored while no station is
                    // loaded, because doDoubleClick would dereference the null station.
                    switch(evt.getAction()) {
                    // double click on a set list entry
                    case 2:
                        if(getObject() != null)
                            doDoubleClick(evt.getTarget());
                        break;
                    }
                    
                }
            });
            panelRight.add(setList1);
            // Runs last, once every tab page exists, so configuration handling triggered by these
            // items has valid pages to add or remove.
            initConfig();
        }
        catch(Exception excp)
        {
            EventLog.logException(excp, this, "initialize()");
        }
    }
    
	/**
	 * Attaches a picked object to the station according to its type. Form and location replace the
	 * station's value. A work center becomes the primary one if none is set, or else joins the
	 * work-center UDA list. The five other resource types join their UDA list through addUDA, and
	 * work instructions are handed to cWorkInstructions. Finally the pickers' highlight is reset
	 * and selectedSmartEditor, if set, is tinted and focused again.
	 */
	private void doDoubleClick(Object obj)
	{
		if(obj == null)
			return;		
		if(obj instanceof DeAnzaForm)
		{
			// Only a different form is written, so picking the current form again changes nothing
			// but the highlight.
			if(!obj.equals(station.getForm()))
			{
				station.setForm((DeAnzaForm)obj);
				smartEditForm.setValue(obj);
			}
			selectedSmartEditor = smartEditForm;
		}
		else if(obj instanceof Location)
		{
			if(!obj.equals(station.getLocation()))
			{
				station.setLocation((Location)obj);
				smartEditLocation.setValue(obj);
			}
			selectedSmartEditor = smartEditLocation;
		}
		else if (obj instanceof WorkCenter)
		{
			if(!obj.equals(station.getWorkCenter()))
			{
				// Example: with no primary, picking work center A makes it primary and the node
				// label becomes "Work Centers (1)". Picking B next adds B to the UDA list and the
				// label becomes "Work Centers (2)".
				if (station.getWorkCenter() == null) {
					station.setWorkCenter((WorkCenter)obj);
					// Node 0 is the work-center category that populateFields always adds first.
					treeViewResource.getNode(0).addNode(((WorkCenter)obj).getName(), UIUtilities.getImage(WorkCenter.class, false)).setUserObject(obj);
					numberOfWorkCenters++;
					treeViewResource.getNode(0).setText(RESOURCE_WORKCENTER_NODE + " (" + numberOfWorkCenters + ")");
				} else {
					try {
						List workCenters = (List)station.getUDA(UDA_RESOURCES_WORKCENTER);
						if (workCenters == null) {
							workCenters = new ArrayList<WorkCenter>();
						}
						// A work center already in the UDA list is ignored, so neither the tree
						// nor the count changes.
						if (!workCenters.contains(obj)) {
							workCenters.add((WorkCenter)obj);
							station.setUDA(workCenters, UDA_RESOURCES_WORKCENTER);	
							treeViewResource.getNode(0).addNode(((WorkCenter)obj).getName(), UIUtilities.getImage(WorkCenter.class, false)).setUserObject(obj);
							numberOfWorkCenters++;
							treeViewResource.getNode(0).setText(RESOURCE_WORKCENTER_NODE + " (" + numberOfWorkCenters + ")");
						}
					} catch (AlleviaException e) {
						e.printStackTrace();
					}					
				}				
			}
			selectedSmartEditor = smartEditWorkCenter;
		}
		else if (obj instanceof Carrier)
		{
			// The index passed is the tree position of that type's category node, matching the
			// order populateFields uses for populateTree.
			addUDA(Carrier.class, UDA_RESOURCES_INVENTORYCARRIER, 1, obj, countObjectMap);
		}
		else if (obj instanceof Equipment)
		{
			addUDA(Equipment.class, UDA_RESOURCES_EQUIPMENT, 2, obj, countObjectMap);
		}
		else if (obj instanceof ProductionLine)
		{
			addUDA(ProductionLine.class, UDA_RESOURCES_PRODUCTIONLINE, 3, obj, countObjectMap);
		}
		else if (obj instanceof StorageUnit)
		{
			addUDA(StorageUnit.class, UDA_RESOURCES_STORAGEUNIT, 4, obj, countObjectMap);
		}
		else if (obj instanceof StorageZone)
		{
			addUDA(StorageZone.class, UDA_RESOURCES_STORAGEZONE, 5, obj, countObjectMap);
		}
		else if(obj instanceof WorkInstruction)
		{
			// Work instructions are not stored here; cWorkInstructions handles them with the same
			// double-click behaviour.
			cWorkInstructions.doDoubleClick(obj);
		}
		// For types that go through addUDA, selectedSmartEditor is left unchanged, so whichever
		// picker was last selected is tinted and focused again.
		smartEditForm.setBackColor(null);
		smartEditLocation.setBackColor(null);
		smartEditWorkCenter.setBackColor(null);

		if(selectedSmartEditor != null)
		{
			selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
			selectedSmartEditor.focus();
		}
	}

    private Station getObject()
    {
        return station;
    }

    /**
     * Zero counts for every type in countObjectMap, so the unboxing in addUDA and removeUDA finds
     * a value before populateTree resets the counts.
     */
    private void setDefaultValues()
    {
    	countObjectMap.put(Carrier.class, 0);
 		countObjectMap.put(Equipment.class, 0);
 		countObjectMap.put(StorageUnit.class, 0);
 		countObjectMap.put(StorageZone.class, 0);
 		countObjectMap.put(ProductionLine.class, 0);
 		countObjectMap.put(WorkCenter.class, 0);
    }
    /**
     * Produces a response that wraps no data; all editing happens directly on the station object.
     */
    public Response activityExecute()
    {
        Object obj = null;
        return getFunctions().createResponseObject(obj);
    }

    /**
     * Applies one configuration key. The value is read back from configurationItems instead of the
     * argument, and the checks mirror configurationLoaded, covering both tab insertion and caption
     * text.
     */
    protected void configurationItemSet(String key, Object obj)
    {
        obj = null;
        if(key.equals(CFG_UDF_FORM_NAME1))
        {
            formName1 = (String)configurationItems.get(CFG_UDF_FORM_NAME1);
            if(formName1 != null)
                try
                {
                    // Re-inserting only when absent prevents duplicate tabs when the same key is
                    // set more than once.
                    if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1) == null)
                        tabcontrolParamForm.add(tabpageUserForm1, 1);
                    embeddedFormUserDefined1.setFormName(formName1);
                }
                catch(Exception excp)
                {
                    EventLog.logException(excp, this, "configurationLoaded()");
                }
            else
                tabcontrolParamForm.remove(tabpageUserForm1);
        }
        if(key.equals(CFG_UDF_MSGID1))
        {
            udfMessage1 = (String[])configurationItems.get(CFG_UDF_MSGID1);
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
        }
        if(key.equals(CFG_UDF_FORM_NAME2))
        {
            formName2 = (String)configurationItems.get(CFG_UDF_FORM_NAME2);
            if(formName2 != null)
                try
                {
                    if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2) == null)
                    {
                        if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1) == null)
                            tabcontrolParamForm.add(tabpageUserForm2, 1);
                        else
                            tabcontrolParamForm.add(tabpageUserForm2, 2);
                    }
                    embeddedFormUserDefined2.setFormName(formName2);
                }
                catch(Exception excp)
                {
                    EventLog.logException(excp, this, "configurationLoaded()");
                }
            else
                tabcontrolParamForm.remove(tabpageUserForm2);
        }
        if(key.equals(CFG_UDF_MSGID2))
        {
            udfMessage2 = (String[])configurationItems.get(CFG_UDF_MSGID2);
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
        }
        if(key.equals(CFG_UDF_FORM_NAME3))
        {
            formName3 = (String)configurationItems.get(CFG_UDF_FORM_NAME3);
            if(formName3 != null)
                try
                {
                    if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm3) == null)
                    {
                        if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1) == null && ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2) == null)
                            tabcontrolParamForm.add(tabpageUserForm3, 1);
                        else
                        if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1) != null && ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2) != null)
                            tabcontrolParamForm.add(tabpageUserForm3, 3);
                        else
                            tabcontrolParamForm.add(tabpageUserForm3, 2);
                    }
                    embeddedFormUserDefined3.setFormName(formName3);
                }
                catch(Exception excp)
                {
                    EventLog.logException(excp, this, "configurationLoaded()");
                }
            else
                tabcontrolParamForm.remove(tabpageUserForm3);
        }
        if(key.equals(CFG_UDF_MSGID3))
        {
            udfMessage3 = (String[])configurationItems.get(CFG_UDF_MSGID3);
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
        }
        // True removes the Parameters tab. False or no value adds it if absent: before the UDA tab
        // when that is present (index count minus one), otherwise at the end. Example: with
        // Resources, Work Instructions, UDAs, it goes to index 2, just before UDAs.
        if(key.equals(CFG_STATION_HIDE_PARAMETERS))
        {
            Object obj1 = configurationItems.get(CFG_STATION_HIDE_PARAMETERS);
            if(obj1 != null && ((Boolean)obj1).booleanValue())
                tabcontrolParamForm.remove(tabpageParameters);
            else
            if((obj1 == null || !((Boolean)obj1).booleanValue()) && ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageParameters) == null)
            {
                if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageStationUDA) == null)
                    tabcontrolParamForm.add(tabpageParameters);
                else
                    tabcontrolParamForm.add(tabpageParameters, tabcontrolParamForm.getTabCount() - 1);
            }
        }
        // True removes the UDA tab; false or no value appends it if absent, so it ends up last.
        if(key.equals(CFG_STATION_HIDE_UDA))
        {
            Object obj2 = configurationItems.get(CFG_STATION_HIDE_UDA);
            if(obj2 != null && ((Boolean)obj2).booleanValue())
                tabcontrolParamForm.remove(tabpageStationUDA);
            else
            if((obj2 == null || !((Boolean)obj2).booleanValue()) && ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageStationUDA) == null)
                tabcontrolParamForm.add(tabpageStationUDA);
        }
    }

    /**
     * Applies every configuration item in one pass. UDF-1 is handled before UDF-2 and UDF-3 so
     * their insertion indices see it. Parameters is handled before UDAs, so Parameters lands
     * before UDAs whether or not the UDA tab was already there.
     */
    protected void configurationLoaded()
    {
        try
        {
            formName1 = (String)configurationItems.get(CFG_UDF_FORM_NAME1);
            if(formName1 != null)
                try
                {
                    if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1) == null)
                        tabcontrolParamForm.add(tabpageUserForm1, 1);
                    embeddedFormUserDefined1.setFormName(formName1);
                }
                catch(Exception excp)
                {
                    EventLog.logException(excp, this, "configurationLoaded()");
                }
            else
                tabcontrolParamForm.remove(tabpageUserForm1);
            udfMessage1 = (String[])configurationItems.get(CFG_UDF_MSGID1);
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
            formName2 = (String)configurationItems.get(CFG_UDF_FORM_NAME2);
            if(formName2 != null)
                try
                {
                    if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2) == null)
                    {
                        if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1) == null)
                            tabcontrolParamForm.add(tabpageUserForm2, 1);
                        else
                            tabcontrolParamForm.add(tabpageUserForm2, 2);
                    }
                    embeddedFormUserDefined2.setFormName(formName2);
                }
                catch(Exception excp)
                {
                    EventLog.logException(excp, this, "configurationLoaded()");
                }
            else
                tabcontrolParamForm.remove(tabpageUserForm2);
            udfMessage2 = (String[])configurationItems.get(CFG_UDF_MSGID2);
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
            formName3 = (String)configurationItems.get(CFG_UDF_FORM_NAME3);
            if(formName3 != null)
                try
                {
                    if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm3) == null)
                    {
                        if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1) == null && ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2) == null)
                            tabcontrolParamForm.add(tabpageUserForm3, 1);
                        else
                        if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1) != null && ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2) != null)
                            tabcontrolParamForm.add(tabpageUserForm3, 3);
                        else
                            tabcontrolParamForm.add(tabpageUserForm3, 2);
                    }
                    embeddedFormUserDefined3.setFormName(formName3);
                }
                catch(Exception excp)
                {
                    EventLog.logException(excp, this, "configurationLoaded()");
                }
            else
                tabcontrolParamForm.remove(tabpageUserForm3);
            udfMessage3 = (String[])configurationItems.get(CFG_UDF_MSGID3);
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
            // This may store null when the item is unset. Null counts as shown here and in
            // shutdown, which uses Boolean.TRUE.equals for that reason.
            stationHideParameterTab = (Boolean)configurationItems.get(CFG_STATION_HIDE_PARAMETERS);
            if(stationHideParameterTab != null && stationHideParameterTab.booleanValue())
                tabcontrolParamForm.remove(tabpageParameters);
            else
            if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageParameters) == null)
            {
                if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageStationUDA) == null)
                    tabcontrolParamForm.add(tabpageParameters);
                else
                    tabcontrolParamForm.add(tabpageParameters, tabcontrolParamForm.getTabCount() - 1);
            }
            stationHideUDATab = (Boolean)configurationItems.get(CFG_STATION_HIDE_UDA);
            if(stationHideUDATab != null && stationHideUDATab.booleanValue())
                tabcontrolParamForm.remove(tabpageStationUDA);
            else
            if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageStationUDA) == null)
                tabcontrolParamForm.add(tabpageStationUDA);
        }
        catch(Exception excp)
        {
            EventLog.logException(excp, this, "configurationItemSet()");
        }
    }

    /**
     * When amessage has at least two entries, the caption is bound to pack amessage[0] and id
     * amessage[1], with text as the fallback passed to getMessage. Otherwise the caption is just
     * text.
     */
    protected void setUpMessageForTabPage(TabPage tabpage, String amessage[], String text)
    {
        if(amessage != null && amessage.length > 1)
        {
            tabpage.setMessages(UIUtilities.getMessagesHolder(tabpage, amessage[0]));
            tabpage.setTextId(UIUtilities.getMessageIdHolder(tabpage, amessage[1]));
            tabpage.setText(UIUtilities.getMessage(tabpage, amessage[1], text, (Object[]) null));
        } else
        {
            tabpage.setText(text);
        }
    }

    /**
     * Publishes the current hide flags, both true after construction, and a fixed application name
     * as configuration items.
     */
    protected void initConfig()
    {
        setConfigurationItem(CFG_STATION_HIDE_PARAMETERS, stationHideParameterTab);
        setConfigurationItem(CFG_STATION_HIDE_UDA, stationHideUDATab);
        setConfigurationItem("ApplicationName", "Customer_Application");
    }

    /**
     * Fixed description text shown for this activity.
     */
    public String getActivityDescription()
    {
        return STATIONEDITOR_CPG_ACTIVITY_DESCRIPTION;
    }

    /**
     * Declares no activity events.
     */
    protected String[] getActivityEvents()
    {
        return null;
    }

    /**
     * Fixed base name "stationEditor".
     */
    public String getBaseName()
    {
        return BASE_NAME;
    }

    /**
     * Declares one input, "Station Object", typed as Station.
     */
    public ItemDescriptor[] inputDescriptors()
    {
        return (new ItemDescriptor[] {
            ItemDescriptor.createItemDescriptor(com.talvaria.af.stationeditor.StationEditor23.class, "Station Object", com.allevia.compatibility.client.Station.class, new Object[] {
                "shortDescription", STATION_IN_TARGET
            })
        });
    }

    /**
     * Reacts only to a Station value on the "Station Object" key, then reads it back through
     * getInputItem. setObject must run before refreshObject, because populateTree, addUDA and
     * removeUDA read the station field rather than the argument.
     */
    protected void inputItemSet(String key, Object obj)
    {
        if(key.equals("Station Object") && (obj instanceof Station))
        {
        	Station  station = (Station)getInputItem("Station Object");
            setObject(station);
            refreshObject(station);
        }
    }

    /**
     * Loads the fields, enables the whole control only when a station is present, and passes the
     * same station, possibly null, to the work-instructions control.
     */
    private void refresh(Station station1)
    {
    	populateFields(station1);
    	if(station1 != null)
    	{
    		setEnabled(true);
            ActivityUtility.controlTabControlSequence(tabcontrolParamForm);
    	} else
    	{
    		setEnabled(false);
    	}
    	cWorkInstructions.setObject(station1);
    }

    /**
     * The station's status listener is detached during refresh, so objectRefreshed and objectSaved
     * cannot call refreshObject again from inside it. Change events are turned back on before the
     * listener is reattached.
     */
    protected void refreshObject(Station station1)
    {
        enableChangeEvents = false;
        if(station1 != null)
            station1.removeKeyedStatusListener(this);
        refresh(station1);
        enableChangeEvents = true;
        if(station1 != null)
            station1.addKeyedStatusListener(this);
    }

    /**
     * Loads every field from station1; a null station clears the fields instead. It can save the
     * station when the work center data needs normalising. A AlleviaException while loading
     * resources is printed and leaves the tree partly built, but the rest still loads.
     */
    private void populateFields(Station station1)
    {
        if(station1 == null)
        {
            clearFields();
            return;
        }
        // The category list is fetched on every load; when it is missing, the combo keeps whatever
        // items it had before.
        listCategory = getFunctions().getList(CATEGORY_LIST);
        if(listCategory != null)
             comboboxStationCategory.setItems(listCategory.getItems().toArray());
        editStationName.setText(station1.getName());
        editStationDescription.setText(station1.getDescription());
        comboboxStationCategory.setText(station1.getCategory());
        smartEditForm.setValue(station1.getForm());
        smartEditLocation.setValue(station1.getLocation());
        smartEditWorkCenter.setValue(station1.getWorkCenter());
		try {
			List list = new ArrayList<WorkCenter>();
			List workCenters = (List)station1.getUDA(UDA_RESOURCES_WORKCENTER);
			if (workCenters == null) {
				workCenters = new ArrayList<WorkCenter>();
			}
			// Normalises the work-center UDA so it never repeats the primary work center. Example:
			// primary null and list [A, B] gives primary A and list [B], then saves. Primary A and
			// list [A, B] gives list [B], then saves. Nothing is saved when no change is needed.
			if (station1.getWorkCenter() != null) {
				if (workCenters.remove(station1.getWorkCenter())) {
					station1.setUDA(workCenters, UDA_RESOURCES_WORKCENTER);
					station1.save();					
				}
			} else {
				if (workCenters.size() > 0 ) {
					station1.setWorkCenter((WorkCenter)workCenters.get(0));
					workCenters.remove((WorkCenter)workCenters.get(0));
					station1.setUDA(workCenters, UDA_RESOURCES_WORKCENTER);
					station1.save();
				}
			}
			// The tree shows the primary first, then the extra work centers. With no primary the
			// list is empty at this point, so node 0 shows "(0)".
			if (station1.getWorkCenter() != null) {
				list.add(station1.getWorkCenter());
				list.addAll(workCenters);
			}
			// The tree is rebuilt from scratch on each load, so node indices 0 to 5 come from the
			// order of the addNode and populateTree calls below.
			treeViewResource.removeAll();
			numberOfWorkCenters = list.size();
			treeViewResource.addNode(RESOURCE_WORKCENTER_NODE + " (" + numberOfWorkCenters + ")", UIUtilities.getImage(WorkCenter.class, true));
			Iterator rit = list.iterator();
			while (rit.hasNext()) {
				WorkCenter workCenter = (WorkCenter)rit.next();					
				treeViewResource.getNode(0).addNode(workCenter.getName(), UIUtilities.getImage(WorkCenter.class, false)).setUserObject(workCenter);
			}
			
			// These calls must keep this order: each appends its category node next, and the
			// subNodeIndex given must equal that node's position.
			populateTree(Carrier.class, UDA_RESOURCES_INVENTORYCARRIER, 1, RESOURCE_INVENTORYCARRIER_NODE, countObjectMap);
			populateTree(Equipment.class, UDA_RESOURCES_EQUIPMENT, 2, RESOURCE_EQUIPMENT_NODE, countObjectMap);
			populateTree(ProductionLine.class, UDA_RESOURCES_PRODUCTIONLINE, 3, RESOURCE_PRODUCTIONLINE_NODE, countObjectMap);
			populateTree(StorageUnit.class, UDA_RESOURCES_STORAGEUNIT, 4, RESOURCE_STORAGEUNIT_NODE, countObjectMap);
			populateTree(StorageZone.class, UDA_RESOURCES_STORAGEZONE, 5, RESOURCE_STORAGEZONE_NODE, countObjectMap);
		} catch (AlleviaException e1) {
			e1.printStackTrace();
		}        
        // The Parameters editor gets the station only while its tab is shown; the UDA editor gets
        // it either way.
        if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageParameters) != null)
            parameterEditor1.setInputItem("Parent Object", station1);
        udaEditor1.setInputItem("Parent Object", station1);
        try
        {
            // Each form has its own try, so an exception is logged and the other forms still load.
            // The station is still set as the object property on all three forms.
            embeddedFormUserDefined1.setDsForm(getFunctions().getForm(formName1));
        }
        catch(Exception excp)
        {
            EventLog.logException(excp, this, "populateFields()");
        }
        try
        {
            embeddedFormUserDefined2.setDsForm(getFunctions().getForm(formName2));
        }
        catch(Exception excp)
        {
            EventLog.logException(excp, this, "populateFields()");
        }
        try
        {
            embeddedFormUserDefined3.setDsForm(getFunctions().getForm(formName3));
        }
        catch(Exception excp)
        {
            EventLog.logException(excp, this, "populateFields()");
        }
        // Each user form gets the station as its "object" property and is re-initialised after its
        // form definition has been set.
        embeddedFormUserDefined1.setFormProperty("object", station1);
        embeddedFormUserDefined1.reInitForm();
        embeddedFormUserDefined2.setFormProperty("object", station1);
        embeddedFormUserDefined2.reInitForm();
        embeddedFormUserDefined3.setFormProperty("object", station1);
        embeddedFormUserDefined3.reInitForm();

        // Focus lands on the name field after every load.
        editStationName.focus();
    }
    
	/**
	 * Adds object to the resource list held in the station UDA named key, and shows it under
	 * category node subNodeIndex. Objects already in the list are ignored. A Carrier is taken only
	 * if its carrier type string is "Inventory"; any other carrier is skipped without notice.
	 * hashMap must already hold a count for classtype, because that count is unboxed and
	 * incremented. A AlleviaException is printed and nothing is added.
	 */
	private void addUDA (Class classtype, String key, int subNodeIndex, Object object, HashMap<Class,Integer> hashMap)  {
		// The list is read from the station field, so the station must be loaded.
		try {
			List resources = (List)station.getUDA(key);
			if (resources == null) {
				resources = new ArrayList();
			}
			// contains relies on the resource objects' equals, so adding the same object twice
			// changes nothing.
			if (!resources.contains(object)) {
				if (classtype.equals(Carrier.class)) {
					// only inventory carriers are accepted as resources
					if (((Carrier)object).getCarrierTypeString().equals("Inventory"))
						resources.add(object);
					else
						return;
				} else
					resources.add(object);
				// The whole list is written back on each add, replacing the previous UDA value.
				station.setUDA(resources, key);
				treeViewResource.getNode(subNodeIndex).addNode(((Keyed) object).getName(), UIUtilities.getImage(classtype, false)).setUserObject(object);
				// The label is rebuilt from its text up to the first '('. Example: "Equipment (2)"
				// gives "Equipment " and becomes "Equipment (3)" after the count goes from 2 to 3.
				String text = treeViewResource.getNode(subNodeIndex).getText();
				String str = text.substring(0, text.indexOf('('));
				hashMap.put(classtype, hashMap.get(classtype)+1);
				treeViewResource.getNode(subNodeIndex).setText(str + "(" + hashMap.get(classtype) + ")");
			}
		} catch (AlleviaException e) {
			e.printStackTrace();
		}		
	}
	
	
    /**
     * Removes object from the UDA list named key and removes the tree's selected node. The caller
     * takes object from that selected node, so both stay in step. The category label count at
     * subNodeIndex drops by one; the value written comes from countObjectMap, the same map every
     * caller passes as hashMap. An AlleviaException is printed and the remaining steps are
     * skipped.
     */
    private void removeUDA (Class classtype, String key, int subNodeIndex, Object object, HashMap<Class,Integer> hashMap) {
		try {
			List resources = (List)station.getUDA(key);
			if (resources == null) {
				resources = new ArrayList();
			}
			// Removing an object that is not in the list leaves the list unchanged, but the list
			// is still written back and the count still drops.
			resources.remove(object);
			station.setUDA(resources, key);
			// Requires a tree selection; the caller has already checked that the selected node is
			// not null.
			treeViewResource.getSelectedNode().remove();
			TreeNode treeNode = treeViewResource.getNode(subNodeIndex);
			String text = treeNode.getText();
			String str = text.substring(0, text.indexOf('('));
			hashMap.put(classtype, hashMap.get(classtype)-1);
			treeNode.setText(str + "(" + countObjectMap.get(classtype) + ")");
			btnRemove.setEnabled(false);
		} catch (AlleviaException e) {
			e.printStackTrace();
		}
	}
	
    /**
     * Appends one category node labelled with its count and adds a child for each object in the
     * station's UDA list named key. The new node lands at the end of the tree, so subNodeIndex is
     * only right when populateFields calls this in order 1 to 5 directly after node 0. Each list
     * entry must be Keyed, because its name becomes the node text.
     */
    private void populateTree (Class classtype, String key, int subNodeIndex, String label, HashMap<Class,Integer> hashMap)
	{
		List<?> resources;
		try {
			resources = new ArrayList();
			resources = (List)station.getUDA(key);
			if (resources == null) {
				resources = new ArrayList();
			}
			// The count is reset from the stored list size on every load, discarding any earlier
			// add or remove totals.
			countObjectMap.put(classtype, resources.size());
			treeViewResource.addNode(label + " (" + countObjectMap.get(classtype) + ")", UIUtilities.getImage(classtype, true));
			Iterator<?> rit = resources.iterator();
			while (rit.hasNext()) {
				Object object = (Object)rit.next();					
				treeViewResource.getNode(subNodeIndex).addNode(((Keyed) object).getName(), UIUtilities.getImage(classtype, false)).setUserObject(object);
			}
		} catch (AlleviaException e1) {
			e1.printStackTrace();
		}        
	}

    /**
     * Resets the text fields, combo and pickers, and detaches the station from the Parameters
     * editor and all three user forms. Called when populateFields gets a null station.
     */
    private void clearFields()
    {
        editStationName.clear();
        editStationDescription.clear();
        // Index -1 leaves the combo with no selection.
        comboboxStationCategory.setSelectedIndex(-1);
        smartEditForm.setValue(null);
        smartEditLocation.setValue(null);
        smartEditWorkCenter.setValue(null);
        parameterEditor1.setInputItem("Parent Object", null);
        embeddedFormUserDefined1.setFormProperty("object", null);
        embeddedFormUserDefined2.setFormProperty("object", null);
        embeddedFormUserDefined3.setFormProperty("object", null);
    }

    /**
     * Declares no outputs.
     */
    public ItemDescriptor[] outputDescriptors()
    {
        return null;
    }

    /**
     * Detaches the editors and this listener from the current station. The Parameters editor is
     * detached only when its tab is not hidden, with null counting as not hidden.
     */
    protected void shutdown()
    {
        if(station != null)
        {
            udaEditor1.setObject(null);
            if(!Boolean.TRUE.equals(stationHideParameterTab))
                parameterEditor1.setObject(null);
            station.removeKeyedStatusListener(this);
        }
    }

    /**
     * Installs the reference callback for the set list. If the parent is a Form whose "object"
     * property is a Station, it loads that station through setInputItem, which leads to
     * inputItemSet.
     */
    protected void startup()
    {
        setList1.setCallback(new SetListInUseReferenceCallback());
        CContainer parent = getParent();
        if(parent instanceof Form)
        {
            Form form1 = (Form)parent;
            Object obj = form1.getProperty("object");
            if(obj instanceof Station)
                setInputItem("Station Object", obj);
        }
    }

    /**
     * Nothing to update after execution.
     */
    protected void updateAfterExecute()
    {
    }

    /**
     * Declares eight configuration items: two hide flags, three user-form names, three caption
     * message settings, plus "ApplicationName".
     */
    public ItemDescriptor[] configurationDescriptors() {
       return new ItemDescriptor[] {
               ItemDescriptor.createItemDescriptor(getClass(), CFG_STATION_HIDE_PARAMETERS, Boolean.class, new Object[]{"shortDescription", "Hide the Parameter Tab in the Station Editor."}), 
               ItemDescriptor.createItemDescriptor(getClass(), CFG_STATION_HIDE_UDA, Boolean.class, new Object[]{"shortDescription", "Hide the UDA Tab in the Station Editor."}), 
               ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_FORM_NAME1, String.class, 
                       new Object[]{"shortDescription", "Name of the Form to display in the User Defined Form tab1 in the editor.", "propertyEditorClass", FormNamePropertyEditor.class}), 
               ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_MSGID1, String[].class, 
                       new Object[]{"shortDescription", "MessageId for UDF1 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class}),
               ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_FORM_NAME2, String.class, 
                       new Object[]{"shortDescription", "Name of the Form to display in the User Defined Form tab2 in the editor.", "propertyEditorClass", FormNamePropertyEditor.class}),
               ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_MSGID2, String[].class, 
                       new Object[]{"shortDescription", "MessageId for UDF2 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class}),
               ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_FORM_NAME3, String.class, 
                       new Object[]{"shortDescription", "Name of the Form to display in the User Defined Form tab3 in the editor.", "propertyEditorClass", FormNamePropertyEditor.class}),
               ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_MSGID3, String[].class, 
                       new Object[]{"shortDescription", "MessageId for UDF3 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class}),
               ItemDescriptor.createItemDescriptor(getClass(), "ApplicationName", String.class, new Object[] {
                       "shortDescription", "Defines the Application Name."
                   }) };
    }

    /**
     * Handles every widget event. It first fixes the picker highlight, then takes at most one
     * action chosen by source name and event name. It always returns an empty response.
     */
    public Object ccomponentEventFired(CComponentEvent evt)
    {
        Response response = getFunctions().createResponseObject(null);
        if(!enableChangeEvents)
            return response;

        CComponent ccomp = (CComponent)evt.getSource();
        // A picker that fires keeps focus and the other two lose their tint.
        if(ccomp.getName().equals(smartEditForm.getName()))
        {
            smartEditForm.focus();
            smartEditLocation.setBackColor(null);
            smartEditWorkCenter.setBackColor(null);
        } else
        if(ccomp.getName().equals(smartEditLocation.getName()))
        {
            smartEditLocation.focus();
            smartEditForm.setBackColor(null);
        	smartEditWorkCenter.setBackColor(null);
        } else
        if(ccomp.getName().equals(smartEditWorkCenter.getName()))
        {
        	smartEditWorkCenter.focus();
            smartEditForm.setBackColor(null);
            smartEditLocation.setBackColor(null);
        }
        // Drops the remembered selection once another component fires while the selected picker no
        // longer has focus.
        if(selectedSmartEditor != null && ccomp != selectedSmartEditor && !selectedSmartEditor.getFocused())
        {
            selectedSmartEditor.setBackColor(null);
            selectedSmartEditor = null;
        }
      
        // Text edits are trimmed before being written, so surrounding spaces never reach the
        // station.
        if(ccomp.getName().equals(editStationName.getName()) && evt.getEvent().equals("textChanged"))
        {
            station.setName(editStationName.getText().trim());
        } else 
        	if(ccomp.getName().equals(comboboxStationCategory.getName()) && evt.getEvent().equals("textChanged"))
        	{
        		station.setCategory(comboboxStationCategory.getText().trim());
        	} else
        		if(ccomp.getName().equals(editStationDescription.getName()) && evt.getEvent().equals("textChanged"))
        		{
        			station.setDescription(editStationDescription.getText().trim());
        		} else
        			if(ccomp.getName().equals(smartEditForm.getName()) && evt.getEvent().equals("valueChanged"))
        			{
        				// The picker value is cast to the station's type and written without a
        				// change check, so a null value clears the field.
        				station.setForm((DeAnzaForm)smartEditForm.getValue());
        			} else
        				if(ccomp.getName().equals(smartEditLocation.getName()) && evt.getEvent().equals("valueChanged"))
        				{
        					station.setLocation((Location)smartEditLocation.getValue());
        				} else
        					if(ccomp.getName().equals(smartEditWorkCenter.getName()) && evt.getEvent().equals("valueChanged"))
        					{
        						station.setWorkCenter((WorkCenter)smartEditWorkCenter.getValue());
        					} else
        						if((ccomp.getName().equals(smartEditForm.getName()) || ccomp.getName().equals(smartEditLocation.getName()) || ccomp.getName().equals(smartEditWorkCenter.getName())) && evt.getEvent().equals("editClick"))
        						{
        							selectedSmartEditor = (SmartEdit)evt.getSource();
        							selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
        							selectedSmartEditor.focus();         
        						} else if (ccomp.getName().equals(treeViewResource.getName()) && evt.getEvent().equals("selected")){
   							TreeNode treeNode = treeViewResource.getSelectedNode();
							if (treeNode != null) {
								Object obj = treeNode.getUserObject();
								if ((obj instanceof WorkCenter) || (obj instanceof Carrier) || (obj instanceof Equipment) || (obj instanceof ProductionLine) || (obj instanceof StorageUnit) || (obj instanceof StorageZone)) {
									btnRemove.setEnabled(true);
								} else {
									btnRemove.setEnabled(false);
								}
							}								
						} else if (ccomp.getName().equals(btnRemove.getName()) && evt.getEvent().equals("click")) {
							TreeNode treeNode = treeViewResource.getSelectedNode();
							if (treeNode != null) {
								Object obj = treeNode.getUserObject();	
								if (obj instanceof WorkCenter) {
									WorkCenter workCenter = (WorkCenter)obj;
				    				List uda = null;
									try {
										uda = (List)station.getUDA(UDA_RESOURCES_WORKCENTER);
										if (uda == null) {
											uda = new ArrayList<WorkCenter>();
										}
										// Removing the primary promotes the first extra work
										// center. Example: primary A, list [B, C]; removing A
										// makes B primary and leaves list [C], and the count goes
										// from 3 to 2. Removing B instead leaves A primary and
										// list [C].
										if (workCenter.equals(station.getWorkCenter())) {									
											if (uda == null || uda.size() == 0) {
												station.setWorkCenter(null);									
											} else {
												station.setWorkCenter((WorkCenter)uda.get(0));
												uda.remove(0);	
											}
										}
										uda.remove(workCenter);
										station.setUDA(uda, UDA_RESOURCES_WORKCENTER);										
										treeViewResource.getSelectedNode().remove();		
										// The tree node is removed only after the UDA has been
										// written; if getUDA or setUDA throws, the tree and count
										// stay as they were.
										numberOfWorkCenters--;
										treeViewResource.getNode(0).setText(RESOURCE_WORKCENTER_NODE + " (" + numberOfWorkCenters + ")");
										btnRemove.setEnabled(false);
									} catch (AlleviaException e) {
										e.printStackTrace();
									}									
								} else if (obj instanceof Carrier) {
				    				removeUDA(Carrier.class, UDA_RESOURCES_INVENTORYCARRIER, 1, obj, countObjectMap);
								} else if (obj instanceof Equipment) {
				    				removeUDA(Equipment.class, UDA_RESOURCES_EQUIPMENT, 2, obj, countObjectMap);
								} else if (obj instanceof ProductionLine) {
				    				removeUDA(ProductionLine.class, UDA_RESOURCES_PRODUCTIONLINE, 3, obj, countObjectMap);
								} else if (obj instanceof StorageUnit) {
				    				removeUDA(StorageUnit.class, UDA_RESOURCES_STORAGEUNIT, 4, obj, countObjectMap);
								} else if (obj instanceof StorageZone) {
				    				removeUDA(StorageZone.class, UDA_RESOURCES_STORAGEZONE, 5, obj, countObjectMap);
								}
							}
        						}
        return response;
    }

	/**
	 * Handles drops on the three picker fields. canDrop filters the object, and an accepted object
	 * is applied only when its type matches the picker it was dropped on. A form dropped on the
	 * location field, or a list, is accepted and completed without any change. Failures are
	 * dispatched through EventLog.
	 */
	public void drop(DropTargetDropEvent evt)
	{
		try
		{
			Object obj = TransferableAdapter.toObject(getServer(), evt.getTransferable());
			// The branch chosen below depends on this native component name matching the picker's
			// name.
			String s = ((DropTarget)evt.getSource()).getComponent().getName();
			if(canDrop(obj))
			{
				// Action 3 is DnDConstants.ACTION_COPY_OR_MOVE.
				evt.acceptDrop(3);
				if((obj instanceof DeAnzaForm) && s.equals(smartEditForm.getName()))
					doDropForm((DeAnzaForm)obj);
				else if((obj instanceof Location) && s.equals(smartEditLocation.getName()))
					doDropLocation((Location)obj);
				else if((obj instanceof WorkCenter) && s.equals(smartEditWorkCenter.getName()))
					doDropWorkCenter((WorkCenter)obj);
				evt.dropComplete(true);
			} else
			{
				evt.rejectDrop();
			}
		}
		catch(Exception ex)
		{
			EventLog.dispatchException(ex, this, "drop(...)");
		}
	}

	/**
	 * Sets the station form to the dropped one, then selects, tints and focuses the form picker.
	 * Does nothing when no station is loaded.
	 */
	private void doDropForm(DeAnzaForm obj)
	{
		if(station != null)
		{
			// Taken when the station has no form or a different one; dropping the current form
			// skips the write but still selects the picker.
			if(station.getForm() == null || !station.getForm().equals(obj) && station.getForm() != null)
			{
				station.setForm(obj);
				smartEditForm.setValue(obj);
			}
			smartEditLocation.setBackColor(null);
			smartEditWorkCenter.setBackColor(null);
			selectedSmartEditor = smartEditForm;
			selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
			selectedSmartEditor.focus();
		}
	}

	/**
	 * Same pattern as doDropForm, for the location picker.
	 */
	private void doDropLocation(Location obj)
	{
		if(station != null)
		{
			if(station.getLocation() == null || !station.getLocation().equals(obj) && station.getLocation() != null)
			{
				station.setLocation(obj);
				smartEditLocation.setValue(obj);
			}
			smartEditForm.setBackColor(null);
			smartEditWorkCenter.setBackColor(null);
			selectedSmartEditor = smartEditLocation;
			selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
			selectedSmartEditor.focus();
		}
	}
	
	/**
	 * Sets the primary work center directly, without touching the work-center UDA list or the
	 * tree. If the dropped one is also in that list, the next populateFields removes it from the
	 * list.
	 */
	private void doDropWorkCenter(WorkCenter obj)
	{
		if(station != null)
		{
			if(station.getWorkCenter() == null || !station.getWorkCenter().equals(obj) && station.getWorkCenter() != null)
			{
				station.setWorkCenter(obj);
				smartEditWorkCenter.setValue(obj);
			}
			smartEditForm.setBackColor(null);
			smartEditLocation.setBackColor(null);
			selectedSmartEditor = smartEditWorkCenter;
			selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
			selectedSmartEditor.focus();
		}
	}

	/**
	 * Detaches this listener from the previous station, stores the new one and gives it to the set
	 * list. refreshObject attaches the listener to the new station.
	 */
	private void setObject(Station station1)
	{
		if(station != null)
			station.removeKeyedStatusListener(this);
		station = station1;
		setList1.setObject(station1);
	}

	/**
	 * Returns false when no station is loaded or when a Keyed object has a key of 0 or less, which
	 * rules out unsaved objects. Otherwise a single object must be a form, location or work
	 * center. A list passes only if every element passes, checked element by element and stopping
	 * at the first failure; an empty list passes.
	 */
	protected boolean canDrop(Object obj)
	{
		boolean flag = true;
		if(station == null)
			return false;
		if(obj instanceof List)
		{
			for(ListIterator it = ((List)obj).listIterator(); it.hasNext() && flag;)
			{
				Object obj1 = it.next();
				flag &= canDrop(obj1);
			}

		} else
		{
			if((obj instanceof Keyed) && ((Keyed)obj).getKey() <= 0L)
				return false;
			flag = (obj instanceof DeAnzaForm) || (obj instanceof Location) || (obj instanceof WorkCenter);
		}
		return flag;
	}
    
    /**
     * Deletion of the station triggers no action.
     */
    public void objectDeleted(KeyedStatusEvent e)
    {
    }

    /**
     * Reloads every field from the refreshed station.
     */
    public void objectRefreshed(KeyedStatusEvent e)
    {
        refreshObject((Station)e.getSource());
    }

    /**
     * Reloads every field from the saved station.
     */
    public void objectSaved(KeyedStatusEvent e)
    {
        refreshObject((Station)e.getSource());
    }

    /**
     * Reports every object a station refers to: its form, location, primary work center, work
     * instructions and all six resource UDA lists. A AlleviaException ends the UDA part, but
     * what was gathered so far is returned.
     */
    class SetListInUseReferenceCallback implements ISetListInUseReferenceCallback {

        /**
         * Collects, in order: form, location, primary work center, work instructions, then the six
         * resource UDA lists. Nulls and non-list UDA values are skipped, and a non-Station
         * argument gives an empty list.
         */
        public List getReferences(Object obj)
        {
            List vector = new Vector();
            if(obj instanceof Station)
            {
            	Station  station2 = (Station) obj;
                DeAnzaForm form = station2.getForm();
                if(form != null)
                    vector.add(form);
                Location location = station2.getLocation();
                if(location != null)
                    vector.add(location);
                WorkCenter wc = station2.getWorkCenter();
                if(wc != null)
                    vector.add(wc);
                Vector workInstructions = station2.getWorkInstructions();
                if(workInstructions != null && workInstructions.size() > 0)
                    vector.addAll(workInstructions);
                try
                { 
                	Object obj1 = station2.getUDA(UDA_RESOURCES_WORKCENTER);
                	if (obj1 != null && obj1 instanceof List) {
                		vector.addAll((List)obj1);
                	}
                	obj1 = station2.getUDA(UDA_RESOURCES_INVENTORYCARRIER);
                	if (obj1 != null && obj1 instanceof List) {
                		vector.addAll((List)obj1);
                	}
                	obj1 = station2.getUDA(UDA_RESOURCES_EQUIPMENT);
                	if (obj1 != null && obj1 instanceof List) {
                		vector.addAll((List)obj1);
                	}
                	obj1 = station2.getUDA(UDA_RESOURCES_PRODUCTIONLINE);
                	if (obj1 != null && obj1 instanceof List) {
                		vector.addAll((List)obj1);
                	}
                	obj1 = station2.getUDA(UDA_RESOURCES_STORAGEUNIT);
                	if (obj1 != null && obj1 instanceof List) {
                		vector.addAll((List)obj1);
                	}
                	obj1 = station2.getUDA(UDA_RESOURCES_STORAGEZONE);
                	if (obj1 != null && obj1 instanceof List) {
                		vector.addAll((List)obj1);
                	}
                }
                catch(AlleviaException e)
                {
                	e.printStackTrace();
                }
            }
            return vector;
        }

        /**
         * Returns false, meaning references are not excluded from caching.
         */
        public boolean noReferencesCaching()
        {
            return false;
        }

    }

}
