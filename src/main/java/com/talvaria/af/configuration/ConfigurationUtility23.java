/*
 * Browses, edits, exports and backs up the activity configuration of one selected Application. A
 * background LoadThread walks the application's Forms, ActivitySets and EventSheets into an
 * "Activity Owners" branch of ConfigurationItem vectors, and its Carriers, Equipment, WorkCenters
 * and ProductionLines into a "Foundation Objects" branch of FoundationFunction vectors; each tree
 * node carries the vector it shows. Selecting a node fills gridItems, and the edit area, Copy,
 * Paste and Apply write values straight into the owning activity while CategoricalHolder entries
 * in modifiedObjects record which owners still need Save or Refresh. The Backup tab stores an
 * owner's values as AT rows and restores them, and PDF and CSV export the selected node's vectors.
 */
package com.talvaria.af.configuration;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ATHandler;
import com.allevia.compatibility.client.ATRowFilter;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.AddOn;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Application;
import com.allevia.compatibility.client.ApplicationFilter;
import com.allevia.compatibility.client.ApplicationItem;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.EventSheetHolder;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ActivityProxy;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.GroupBox;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ProgressBar;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.chart.XYColor;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.compatibility.utility.DsFileWriter;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.swing.UIConstants;
import com.lowagie.text.Chapter;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Section;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.IActivityConfiguration;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.NullContainer;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.foundation.object.FoundationCarrier;
import com.talvaria.af.foundation.object.FoundationEquipment;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundation.object.FoundationProductionLine;
import com.talvaria.af.foundation.object.FoundationWorkCenter;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.af.utility.CPGVersionInfoHelper;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;
import com.talvaria.eventmanager.sheet.EventComponent;
import com.talvaria.eventmanager.sheet.EventContainer;
import com.talvaria.eventmanager.sheet.EventSheet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Activity control whose screen state lives in fields shared by the button handlers, the grids and
 * the inner LoadThread; nothing is persisted until Save, Backup or Delete runs.
 */
public final class ConfigurationUtility23
  extends ActivityControl
{
  /**
   * Next position in COLOR_NAMES for a not yet colored activity text; doLoad sets it back to 0
   * along with colorMap, so each load starts again at the first name.
   */
  private int activityColorIndex = 0;
  /**
   * Every configuration item of the loaded application, rebuilt by LoadThread.run and also handed
   * to the "Activity Owners" node, so selecting that node lists all items at once.
   */
  private Vector<ConfigurationItem> allConfigurationItems = null;
  /**
   * Every foundation function of the loaded application; LoadThread.run hands the same vector to
   * the "Foundation Objects" node so that node shows them all.
   */
  private Vector<FoundationFunction> allFoundationFunctions = null;
  /**
   * Backup parent rows listed in gridBackups. runSetup clears it, loadBackups fills it during a
   * load, runTeardown copies it into the grid, addBackup appends after a saved backup and doDelete
   * removes a deleted one.
   */
  private Vector<ParentATRow> backups = new Vector();
  private FlatButton buttonApply = null;
  private FlatButton buttonBackup = null;
  private FlatButton buttonCopy = null;
  private FlatButton buttonCSV = null;
  private FlatButton buttonDelete = null;
  private FlatButton buttonLoad = null;
  private FlatButton buttonPaste = null;
  private FlatButton buttonPDF = null;
  private FlatButton buttonRefresh = null;
  private FlatButton buttonRestore = null;
  private FlatButton buttonSave = null;
  private int chapterNumber = 0;
  /**
   * Value captured by doCopy; doLoad clears it, and doPaste does nothing while it is null.
   */
  private ClipboardItem clipboardItem = null;
  /**
   * Color per cell text, shared by getActivityColor and getFunctionColor, so a text keeps the
   * color it first received whichever grid shows it next.
   */
  private Hashtable<String, Color> colorMap = new Hashtable();
  private ComboBox comboboxApplications = null;
  /**
   * Descriptor array built on the first call to configurationDescriptors and returned unchanged
   * afterwards.
   */
  private ItemDescriptor[] configurations = null;
  /**
   * Read from the "displayPDF" item in startup; doPDF opens the written file only while it is
   * true.
   */
  private boolean displayPDF = true;
  private int functionColorIndex = 0;
  private DsGrid gridBackupItems = null;
  private DsGrid gridBackups = null;
  /**
   * Main grid of the Current tab. Its columns switch between the seven activity columns and the
   * six function columns, and each row object is the ConfigurationItem or FoundationFunction
   * shown, which paste and apply use instead of row text.
   */
  private DsGrid gridItems = null;
  private GroupBox groupboxConfigured = null;
  /**
   * True while gridItems shows configuration items; doItemRowSelected enables Copy and Apply only
   * then, because function rows have no editable value.
   */
  private boolean isActivityGrid = false;
  /**
   * Editor for the selected activity row, rebuilt on each row selection and set to null by
   * resetEditArea; setValueAndUpdateGrid changes nothing while it is null.
   */
  private ItemDescriptorControl itemDescriptorControl = null;
  private FlatLabel labelPropertyName = null;
  private ListBox listboxConfigured = null;
  /**
   * Owners changed in memory but not yet saved or refreshed. CategoricalHolder equality compares
   * only the owning object, so contains() keeps one entry per owner however many of its items
   * change; its size drives Save, Refresh and the shutdown prompt.
   */
  private Vector<CategoricalHolder> modifiedObjects = new Vector();
  private TreeNode nodeActivity = null;
  private TreeNode nodeActivitySets = null;
  private TreeNode nodeCarriers = null;
  private TreeNode nodeEquipment = null;
  private TreeNode nodeEventSheets = null;
  private TreeNode nodeForms = null;
  private TreeNode nodeFoundation = null;
  private TreeNode nodeProductionLines = null;
  /**
   * Root of the loaded tree, level 0, created on the event thread by LoadThread.run and named
   * after the application.
   */
  private TreeNode nodeRoot = null;
  private TreeNode nodeWorkCenters = null;
  /**
   * Read from the "pageSize" item in startup; generatePDF uses A4 only when this equals "A4", and
   * any other value, null included, gives Letter.
   */
  private String pageSize = null;
  private Panel panelBackupBottom = null;
  private Panel panelBackupLeft = null;
  private Panel panelBackupRight = null;
  private Panel panelBackupToolbar = null;
  private Panel panelBackupTop = null;
  private Panel panelCurrentToolbar = null;
  private Panel panelEditArea = null;
  private Panel panelItemEditor = null;
  private Panel panelLeftSplitPane = null;
  private Panel panelRightSplitPane = null;
  private Panel panelToolbar = null;
  /**
   * Hidden except while a load, save or refresh runs; each of those shows it in place of
   * panelToolbar and swaps them back afterwards.
   */
  private ProgressBar progressbar = null;
  private SplitPane splitPane = null;
  private SplitPane splitPaneBackup = null;
  private SplitPane splitPaneBackupGrids = null;
  private TabControl tabcontrol = null;
  private TabPage tabpageBackup = null;
  private TabPage tabpageCurrent = null;
  private TreeView treeviewItems = null;
  /**
   * Read from the "useColor" item in startup; when true the grids color cells by text and startup
   * turns alternate row colors off.
   */
  private boolean useColor = true;
  /**
   * Turns the names in COLOR_NAMES into Color values for getActivityColor and getFunctionColor.
   */
  private XYColor xycolor = new XYColor();
  public static final String CSV_SEPARATOR = ",";
  public static final String DESCRIPTION = "- This activity provides a summary view of all ActivitySet and Form Activity object configurations in the selected Application.";
  public static final String DESCRIPTOR_DISPLAY_PDF = "displayPDF";
  public static final String DESCRIPTOR_PAGE_A4 = "A4";
  public static final String DESCRIPTOR_PAGE_LETTER = "Letter";
  public static final String DESCRIPTOR_PDF_PAGE_SIZE = "pageSize";
  public static final String DESCRIPTOR_USE_COLOR = "useColor";
  public static final String GRID_HEADING_ACTIVITY = "Activity";
  public static final String GRID_HEADING_ACTIVITY_SET = "ActivitySet";
  public static final String GRID_HEADING_DESCRIPTION = "Description";
  public static final String GRID_HEADING_FOUNDATION_OBJECT = "Foundation Object";
  public static final String GRID_HEADING_FUNCTION = "Function";
  public static final String GRID_HEADING_OWNER = "Owner";
  public static final String GRID_HEADING_OWNER_TYPE = "Owner Type";
  public static final String GRID_HEADING_PARENT = "Parent";
  public static final String GRID_HEADING_PARENT_TYPE = "Parent Type";
  public static final String GRID_HEADING_PROPERTY_NAME = "Property Name";
  public static final String GRID_HEADING_TYPE = "Type";
  public static final String GRID_HEADING_VALUE = "Value";
  public static final String NODE_ACTIVITIES = "Activity Owners";
  public static final String NODE_ACTIVITY_SET = "ActivitySet";
  public static final String NODE_ACTIVITY_SETS = "ActivitySets";
  public static final String NODE_CARRIER = "Carrier";
  public static final String NODE_CARRIERS = "Carriers";
  public static final String NODE_EQUIPMENT = "Equipment";
  public static final String NODE_EVENT_SHEET = "EventSheet";
  public static final String NODE_EVENT_SHEETS = "EventSheets";
  public static final String NODE_FORM = "Form";
  public static final String NODE_FORMS = "Forms";
  public static final String NODE_FOUNDATION_OBJECTS = "Foundation Objects";
  /**
   * Levels stored in NodeObject.level: root 0, the two branch nodes 1, type groups such as "Forms"
   * 2 and single objects 3. The loader and the PDF code write these levels as literal numbers, so
   * a change here must be matched there.
   */
  public static final int NODE_LEVEL_CLASS = 2;
  public static final int NODE_LEVEL_INSTANCE = 3;
  public static final int NODE_LEVEL_ROOT = 0;
  public static final int NODE_LEVEL_TYPE = 1;
  public static final String NODE_PRODUCTION_LINE = "ProductionLine";
  public static final String NODE_PRODUCTION_LINES = "ProductionLines";
  public static final String NODE_WORK_CENTER = "WorkCenter";
  public static final String NODE_WORK_CENTERS = "WorkCenters";
  public static final String REFRESH_ERROR_TITLE = "Object refresh had error(s)";
  public static final String REFRESH_OPTION_TITLE = "Select objects and then click 'Yes' to refresh";
  public static final String SAVE_ERROR_TITLE = "Object save had error(s)";
  public static final String SAVE_OPTION_TITLE = "Select objects and then click 'Yes' to save";
  /**
   * These texts equal the literals that LoadThread.run compares against ApplicationItem.toString()
   * to pick a loader.
   */
  public static final String APP_ITEM_ACTIVITY_SET = "ActivitySet";
  public static final String APP_ITEM_FORM = "DeAnzaForm";
  public static final String APP_ITEM_EVENT_SHEET = "EventSheetHolder";
  public static final String APP_ITEM_PRODUCTION_LINE = "ProductionLine";
  public static final String APP_ITEM_WORK_CENTER = "WorkCenter";
  public static final String APP_ITEM_CARRIER = "Carrier";
  public static final String APP_ITEM_EQUIPMENT = "Equipment";
  protected static final Color BUTTON_ROLLOVER = new Color(224, 224, 224);
  protected static final Dimension BUTTON_SIZE = new Dimension(75, 25);
  /**
   * Seventy-five names used in turn; the index is taken modulo the length, so the 76th distinct
   * text, index 75, gets 75 % 75 = 0 and repeats the first color.
   */
  protected static final String[] COLOR_NAMES = { "aquamarine", "blue", "blueviolet", "brown", "cadetblue", "chocolate", "coral", "cornflowerblue", "cyan", "darkgoldenrod", "darkgreen", "darkkhaki", "darkolivegreen", "darkorange", "darkorchid", "darksalmon", "darkslateblue", "darkslategray", "darkturquoise", "darkviolet", "deeppink", "deepskyblue", "dodgerblue", "firebrick", "forestgreen", "gold", "goldenrod", "green", "greenyellow", "hotpink", "indianred", "lawngreen", "lightcoral", "lightsalmon", "lightseagreen", "lightslateblue", "lightslategray", "limegreen", "magenta", "maroon", "medium", "mediumaquamarine", "mediumblue", "mediumorchid", "mediumpurple", "mediumseagreen", "mediumslateblue", "mediumspringgreen", "mediumturquoise", "mediumvioletred", "midnightblue", "navyblue", "olivedrab", "orange", "orangered", "orchid", "pale", "palevioletred", "purple", "red", "royalblue", "saddlebrown", "salmon", "sandybrown", "seagreen", "sienna", "slateblue", "slategray", "springgreen", "steelblue", "tomato", "turquoise", "violetred", "yellow", "yellowgreen" };
  protected static final Color COLOR_PROGRESS_BAR = new Color(85, 115, 170);
  protected static final Font FONT_ARIAL_11 = new Font("Arial Unicode MS", 0, 11);
  protected static final Font FONT_ARIAL_12 = new Font("Arial Unicode MS", 0, 12);
  protected static final Font FONT_ARIAL_12_BOLD = new Font("Arial Unicode MS", 1, 12);
  protected static final Color GRAY_BACKGROUND = new Color(221, 221, 227);
  protected static final Color PANEL_FOREGROUND = new Color(0, 0, 64);
  protected static final Dimension TOOL_AND_PROGRESS_BAR_SIZE = new Dimension(800, 39);
  /**
   * Suffix appended to each component's activity name (to panelToolbar's name instead) when the
   * layout is built.
   */
  private String ACTIVITY_VERSION = ".2";
  /**
   * Names of the backup AT definitions and their columns; doBackup, loadBackups, addBackup,
   * runTeardown and the backup grid code write the same names as string literals, so both must
   * change together.
   */
  protected static final String AT_ROW_BACKUP_CHILD = "ConfigItems";
  protected static final String AT_ROW_BACKUP_PARENT = "ActivityConfigBackup";
  protected static final String COLUMN_PARENT_ACTIVITY_OWNER = "ActivityOwner";
  protected static final String COLUMN_PARENT_BACKUP_NAME = "BackupName";
  protected static final String COLUMN_PARENT_OWNER_TYPE = "OwnerType";
  protected static final String COLUMN_CHILD_ITEM_NAME = "ItemName";
  protected static final String COLUMN_CHILD_ITEM_TYPE = "ItemType";
  protected static final String COLUMN_CHILD_OWNER_CLASS = "OwnerClass";
  protected static final String COLUMN_CHILD_OWNER_NAME = "OwnerName";
  protected static final String COLUMN_CHILD_VALUE = "Value";
  protected static final Dimension COMBOBOX_SIZE = new Dimension(200, 25);
  
  /**
   * Order matters: _initializeListeners attaches handlers to the components that _initializeLayout
   * creates, so calling it first would dereference null buttons.
   */
  public ConfigurationUtility23()
  {
    _initializeLayout();
    _initializeListeners();
    _setDefaultConfiguration();
  }
  
  /**
   * Pairs the copied value with the descriptor it came from, so a paste can check the target
   * property type.
   */
  class ClipboardItem
  {
    protected ItemDescriptor itemDescriptor = null;
    protected Object value = null;
    
    ClipboardItem(ItemDescriptor itemDescriptor, Object value)
    {
      this.itemDescriptor = itemDescriptor;
      this.value = value;
    }
    
    // A copied value may be pasted only onto a descriptor of the same property type.
    protected boolean copyEligible(ItemDescriptor descriptor)
    {
      boolean eligible = false;
      Class ownType = this.itemDescriptor.getPropertyType();
      Class otherType = descriptor.getPropertyType();
      // When either descriptor reports no property type, eligible stays false and the paste skips
      // that row.
      if ((ownType != null) && (otherType != null)) {
        eligible = ownType.equals(otherType);
      }
      return eligible;
    }
  }
  

	/**
	 * Builds the whole screen: a top toolbar with the application combo and Load, Save and
	 * Refresh; a tab control whose Current tab splits the tree from the item grid and edit area; a
	 * Backup tab splitting the owner list from the backup and item grids; and a hidden progress
	 * bar of the toolbar's size that replaces it during long operations.
	 */
	protected void _initializeLayout() {

		setBackColor(GRAY_BACKGROUND);
		setAnchor(5);
		setEnabled(true);
		setPreferredSize(new java.awt.Dimension(800, 600));
		setTabIndex(-1);
		setLayoutStyle(0);
		setName("CPG_ConfigurationUtility");
		setMessages(UIUtilities.getMessagesHolder(this,""));
		setDock(0);
		setForeColor(PANEL_FOREGROUND);
		setBorderStyle(0);

		// Top strip with the application combo and Load, Save and Refresh; save, refresh and the
		// loader hide it while the progress bar is shown.
		panelToolbar = new Panel();
		panelToolbar.setLocation(new java.awt.Point(0, 0));
		panelToolbar.setHgap(5);
		panelToolbar.setBorderStyle(0);
		panelToolbar.setPreferredSize(TOOL_AND_PROGRESS_BAR_SIZE);
		panelToolbar.setVgap(5);
		panelToolbar.setTabIndex(0);
		panelToolbar.setBackColor(GRAY_BACKGROUND);
		panelToolbar.setLayoutStyle(3);
		panelToolbar.setAnchor(0);
		panelToolbar.setEnabled(true);
		panelToolbar.setForeColor(PANEL_FOREGROUND);
		panelToolbar.setFlowAlignment(0);
		panelToolbar.setDock(1);
		panelToolbar.setTabStop(true);
		panelToolbar.setMessages(UIUtilities.getMessagesHolder(panelToolbar,""));
		panelToolbar.setName("panelToolbar" + ACTIVITY_VERSION);
		panelToolbar.setActivityName("panelToolbar");

		// Starts enabled here, but buttonEnabler in startup disables it until modifiedObjects has
		// an entry.
		buttonSave = new FlatButton();
		buttonSave.setLocation(new java.awt.Point(291, 6));
		buttonSave.setIconTextGap(3);
		buttonSave.setPreferredSize(BUTTON_SIZE);
		buttonSave.setMinimumSize(BUTTON_SIZE);
		buttonSave.setTabIndex(2);
		buttonSave.setTextAlign(20);
		buttonSave.setBackColor(GRAY_BACKGROUND);
		buttonSave.setAnchor(5);
		buttonSave.setEnabled(true);
		buttonSave.setRolloverColor(BUTTON_ROLLOVER);
		buttonSave.setForeColor(PANEL_FOREGROUND);
		buttonSave.setImageAlign(17);
		buttonSave.setText("Save");
		buttonSave.setFont(FONT_ARIAL_11);
		buttonSave.setMaximumSize(BUTTON_SIZE);
		buttonSave.setToolTipText("Save Selected Item");
		buttonSave.setDock(0);
		buttonSave.setTabStop(true);
		buttonSave.setStyle(0);
		buttonSave.setMessages(UIUtilities.getMessagesHolder(buttonSave,""));
		buttonSave.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/save.gif"));
		buttonSave.setName("buttonSave");
		buttonSave.setActivityName("buttonSave" + ACTIVITY_VERSION);
		panelToolbar.add(buttonSave);

		// Like Save, its enabled state follows modifiedObjects through buttonEnabler.
		buttonRefresh = new FlatButton();
		buttonRefresh.setLocation(new java.awt.Point(371, 6));
		buttonRefresh.setIconTextGap(3);
		buttonRefresh.setPreferredSize(BUTTON_SIZE);
		buttonRefresh.setMinimumSize(BUTTON_SIZE);
		buttonRefresh.setTabIndex(3);
		buttonRefresh.setTextAlign(20);
		buttonRefresh.setBackColor(GRAY_BACKGROUND);
		buttonRefresh.setAnchor(5);
		buttonRefresh.setEnabled(true);
		buttonRefresh.setRolloverColor(BUTTON_ROLLOVER);
		buttonRefresh.setForeColor(PANEL_FOREGROUND);
		buttonRefresh.setImageAlign(17);
		buttonRefresh.setText("Refresh");
		buttonRefresh.setFont(FONT_ARIAL_11);
		buttonRefresh.setMaximumSize(BUTTON_SIZE);
		buttonRefresh.setToolTipText("Refresh modified item(s) from database");
		buttonRefresh.setDock(0);
		buttonRefresh.setTabStop(true);
		buttonRefresh.setStyle(0);
		buttonRefresh.setMessages(UIUtilities.getMessagesHolder(buttonRefresh,""));
		buttonRefresh.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/refresh.gif"));
		buttonRefresh.setName("buttonRefresh");
		buttonRefresh.setActivityName("buttonRefresh" + ACTIVITY_VERSION);
		panelToolbar.add(buttonRefresh);

		// Holds Application objects added by startup; doLoad acts only when the selected entry is
		// an Application.
		comboboxApplications = new ComboBox();
		comboboxApplications.setLocation(new java.awt.Point(6, 6));
		comboboxApplications.setPreferredSize(COMBOBOX_SIZE);
		comboboxApplications.setMinimumSize(COMBOBOX_SIZE);
		comboboxApplications.setTabIndex(0);
		comboboxApplications.setMaxDropDownItems(8);
		comboboxApplications.setBackColor(GRAY_BACKGROUND);
		comboboxApplications.setAnchor(5);
		comboboxApplications.setEnabled(true);
		comboboxApplications.setForeColor(PANEL_FOREGROUND);
		comboboxApplications.setFont(FONT_ARIAL_11);
		comboboxApplications.setMaximumSize(COMBOBOX_SIZE);
		comboboxApplications.setDock(0);
		comboboxApplications.setTabStop(true);
		comboboxApplications.setStyle(2);
		comboboxApplications.setMessages(UIUtilities.getMessagesHolder(comboboxApplications,""));
		comboboxApplications.setName("comboboxApplications");
		comboboxApplications.setActivityName("comboboxApplications" + ACTIVITY_VERSION);
		panelToolbar.add(comboboxApplications);

		// Starts the background load of the selected application; startup disables it when no
		// application is found.
		buttonLoad = new FlatButton();
		buttonLoad.setLocation(new java.awt.Point(211, 6));
		buttonLoad.setIconTextGap(3);
		buttonLoad.setPreferredSize(BUTTON_SIZE);
		buttonLoad.setMinimumSize(BUTTON_SIZE);
		buttonLoad.setTabIndex(1);
		buttonLoad.setTextAlign(20);
		buttonLoad.setBackColor(GRAY_BACKGROUND);
		buttonLoad.setAnchor(5);
		buttonLoad.setEnabled(true);
		buttonLoad.setRolloverColor(BUTTON_ROLLOVER);
		buttonLoad.setForeColor(PANEL_FOREGROUND);
		buttonLoad.setImageAlign(17);
		buttonLoad.setText("Load");
		buttonLoad.setFont(FONT_ARIAL_11);
		buttonLoad.setMaximumSize(BUTTON_SIZE);
		buttonLoad.setToolTipText("Load Application Items");
		buttonLoad.setDock(0);
		buttonLoad.setTabStop(true);
		buttonLoad.setStyle(0);
		buttonLoad.setMessages(UIUtilities.getMessagesHolder(buttonLoad,""));
		buttonLoad.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/open.gif"));
		buttonLoad.setName("buttonLoad");
		buttonLoad.setActivityName("buttonLoad" + ACTIVITY_VERSION);
		panelToolbar.add(buttonLoad);

		// The toolbar is added before the tab control and the progress bar, and all three carry
		// their own dock settings within this control.
		add(panelToolbar);


		// Holds the Current and Backup pages; both pages work on the data of the last load.
		tabcontrol = new TabControl();
		tabcontrol.setLocation(new java.awt.Point(0, 39));
		tabcontrol.setPreferredSize(new java.awt.Dimension(771, 543));
		tabcontrol.setTabIndex(1);
		tabcontrol.setBackColor(new java.awt.Color(150, 150, 156));
		tabcontrol.setAnchor(0);
		tabcontrol.setAlignment(0);
		tabcontrol.setMultiline(true);
		tabcontrol.setEnabled(true);
		tabcontrol.setForeColor(PANEL_FOREGROUND);
		tabcontrol.setFont(FONT_ARIAL_12_BOLD);
		tabcontrol.setToolTipText(null);
		tabcontrol.setDock(5);
		tabcontrol.setTabStop(true);
		tabcontrol.setMessages(UIUtilities.getMessagesHolder(tabcontrol,""));
		tabcontrol.setName("tabcontrol");
		tabcontrol.setActivityName("tabcontrol" + ACTIVITY_VERSION);

		// Page for browsing and editing the loaded configuration: a toolbar over a split pane of
		// tree and grid.
		tabpageCurrent = new TabPage();
		tabpageCurrent.setLocation(new java.awt.Point(2, 27));
		tabpageCurrent.setBorderStyle(0);
		tabpageCurrent.setTabIndex(0);
		tabpageCurrent.setBackColor(GRAY_BACKGROUND);
		tabpageCurrent.setLayoutStyle(0);
		tabpageCurrent.setAnchor(5);
		tabpageCurrent.setEnabled(true);
		tabpageCurrent.setForeColor(PANEL_FOREGROUND);
		tabpageCurrent.setText("Current");
		tabpageCurrent.setToolTipText(null);
		tabpageCurrent.setDock(0);
		tabpageCurrent.setTabStop(true);
		tabpageCurrent.setMessages(UIUtilities.getMessagesHolder(tabpageCurrent,""));
		tabpageCurrent.setName("tabpageCurrent");
		tabpageCurrent.setActivityName("tabpageCurrent" + ACTIVITY_VERSION);

		// Toolbar of the Current tab holding Copy, Paste, PDF and CSV.
		panelCurrentToolbar = new Panel();
		panelCurrentToolbar.setLocation(new java.awt.Point(0, 0));
		panelCurrentToolbar.setHgap(5);
		panelCurrentToolbar.setBorderStyle(0);
		panelCurrentToolbar.setPreferredSize(TOOL_AND_PROGRESS_BAR_SIZE);
		panelCurrentToolbar.setVgap(5);
		panelCurrentToolbar.setTabIndex(0);
		panelCurrentToolbar.setBackColor(GRAY_BACKGROUND);
		panelCurrentToolbar.setLayoutStyle(3);
		panelCurrentToolbar.setAnchor(0);
		panelCurrentToolbar.setEnabled(true);
		panelCurrentToolbar.setForeColor(PANEL_FOREGROUND);
		panelCurrentToolbar.setDock(1);
		panelCurrentToolbar.setToolTipText(null);
		panelCurrentToolbar.setTabStop(true);
		panelCurrentToolbar.setMessages(UIUtilities.getMessagesHolder(panelCurrentToolbar,""));
		panelCurrentToolbar.setName("panelCurrentToolbar");
		panelCurrentToolbar.setActivityName("panelCurrentToolbar" + ACTIVITY_VERSION);

		// Copy reads the value from the edit area, not from the grid cell, so an edited but not
		// yet applied value can be copied.
		buttonCopy = new FlatButton();
		buttonCopy.setLocation(new java.awt.Point(211, 6));
		buttonCopy.setIconTextGap(3);
		buttonCopy.setPreferredSize(BUTTON_SIZE);
		buttonCopy.setMinimumSize(BUTTON_SIZE);
		buttonCopy.setTabIndex(1);
		buttonCopy.setTextAlign(20);
		buttonCopy.setBackColor(GRAY_BACKGROUND);
		buttonCopy.setAnchor(5);
		buttonCopy.setEnabled(true);
		buttonCopy.setRolloverColor(BUTTON_ROLLOVER);
		buttonCopy.setForeColor(PANEL_FOREGROUND);
		buttonCopy.setImageAlign(17);
		buttonCopy.setText("Copy");
		buttonCopy.setFont(FONT_ARIAL_11);
		buttonCopy.setMaximumSize(BUTTON_SIZE);
		buttonCopy.setToolTipText("Copy current Property Value (from the edit area) to clipboard");
		buttonCopy.setDock(0);
		buttonCopy.setTabStop(true);
		buttonCopy.setStyle(0);
		buttonCopy.setMessages(UIUtilities.getMessagesHolder(buttonCopy,""));
		buttonCopy.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/copy.gif"));
		buttonCopy.setName("buttonCopy");
		buttonCopy.setActivityName("buttonCopy" + ACTIVITY_VERSION);
		panelCurrentToolbar.add(buttonCopy);

		// Paste writes the clipboard value to every selected row whose property type matches.
		buttonPaste = new FlatButton();
		buttonPaste.setLocation(new java.awt.Point(211, 6));
		buttonPaste.setIconTextGap(3);
		buttonPaste.setPreferredSize(BUTTON_SIZE);
		buttonPaste.setMinimumSize(BUTTON_SIZE);
		buttonPaste.setTabIndex(1);
		buttonPaste.setTextAlign(20);
		buttonPaste.setBackColor(GRAY_BACKGROUND);
		buttonPaste.setAnchor(5);
		buttonPaste.setEnabled(true);
		buttonPaste.setRolloverColor(BUTTON_ROLLOVER);
		buttonPaste.setForeColor(PANEL_FOREGROUND);
		buttonPaste.setImageAlign(17);
		buttonPaste.setText("Paste");
		buttonPaste.setFont(FONT_ARIAL_11);
		buttonPaste.setMaximumSize(BUTTON_SIZE);
		buttonPaste.setToolTipText("Paste the clipboard's Property Value to selected rows with matching Property Type");
		buttonPaste.setDock(0);
		buttonPaste.setTabStop(true);
		buttonPaste.setStyle(0);
		buttonPaste.setMessages(UIUtilities.getMessagesHolder(buttonPaste,""));
		buttonPaste.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/paste.gif"));
		buttonPaste.setName("buttonPaste");
		buttonPaste.setActivityName("buttonPaste" + ACTIVITY_VERSION);
		panelCurrentToolbar.add(buttonPaste);

		buttonPDF = new FlatButton();
		buttonPDF.setLocation(new java.awt.Point(211, 6));
		buttonPDF.setIconTextGap(3);
		buttonPDF.setPreferredSize(BUTTON_SIZE);
		buttonPDF.setMinimumSize(BUTTON_SIZE);
		buttonPDF.setTabIndex(1);
		buttonPDF.setTextAlign(20);
		buttonPDF.setBackColor(GRAY_BACKGROUND);
		buttonPDF.setAnchor(5);
		buttonPDF.setEnabled(true);
		buttonPDF.setRolloverColor(BUTTON_ROLLOVER);
		buttonPDF.setForeColor(PANEL_FOREGROUND);
		buttonPDF.setImageAlign(17);
		buttonPDF.setText("PDF");
		buttonPDF.setFont(FONT_ARIAL_11);
		buttonPDF.setMaximumSize(BUTTON_SIZE);
		buttonPDF.setToolTipText("Save Configuration as PDF");
		buttonPDF.setDock(0);
		buttonPDF.setTabStop(true);
		buttonPDF.setStyle(0);
		buttonPDF.setMessages(UIUtilities.getMessagesHolder(buttonPDF,""));
		buttonPDF.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/pdf.gif"));
		buttonPDF.setName("buttonPDF");
		buttonPDF.setActivityName("buttonPDF" + ACTIVITY_VERSION);
		// Stays disabled until runTeardown finishes a load, because generatePDF needs a selected
		// node of the loaded tree.
		buttonPDF.setEnabled(false);
		panelCurrentToolbar.add(buttonPDF);

		buttonCSV = new FlatButton();
		buttonCSV.setLocation(new java.awt.Point(211, 6));
		buttonCSV.setIconTextGap(3);
		buttonCSV.setPreferredSize(BUTTON_SIZE);
		buttonCSV.setMinimumSize(BUTTON_SIZE);
		buttonCSV.setTabIndex(1);
		buttonCSV.setTextAlign(20);
		buttonCSV.setBackColor(GRAY_BACKGROUND);
		buttonCSV.setAnchor(5);
		buttonCSV.setEnabled(true);
		buttonCSV.setRolloverColor(BUTTON_ROLLOVER);
		buttonCSV.setForeColor(PANEL_FOREGROUND);
		buttonCSV.setImageAlign(17);
		buttonCSV.setText("CSV");
		buttonCSV.setFont(FONT_ARIAL_11);
		buttonCSV.setMaximumSize(BUTTON_SIZE);
		buttonCSV.setToolTipText("Save Configuration as CSV");
		buttonCSV.setDock(0);
		buttonCSV.setTabStop(true);
		buttonCSV.setStyle(0);
		buttonCSV.setMessages(UIUtilities.getMessagesHolder(buttonCSV,""));
		buttonCSV.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/csv.gif"));
		buttonCSV.setName("buttonCSV");
		buttonCSV.setActivityName("buttonCSV" + ACTIVITY_VERSION);
		// doTreenodeSelected enables it only when the selected node carries an item or function
		// vector.
		buttonCSV.setEnabled(false);
		panelCurrentToolbar.add(buttonCSV);

		tabpageCurrent.add(panelCurrentToolbar);


		// Left side holds the tree, right side the item grid and edit area; the divider starts at
		// 250 pixels.
		splitPane = new SplitPane();
		splitPane.setLocation(new java.awt.Point(0, 39));
		splitPane.setPreferredSize(new java.awt.Dimension(787, 529));
		splitPane.setOrientation(1);
		splitPane.setTabIndex(1);
		splitPane.setBackColor(GRAY_BACKGROUND);
		splitPane.setAnchor(0);
		splitPane.setEnabled(true);
		splitPane.setForeColor(PANEL_FOREGROUND);
		splitPane.setDock(5);
		splitPane.setToolTipText(null);
		splitPane.setTabStop(true);
		splitPane.setMessages(UIUtilities.getMessagesHolder(splitPane,""));
		splitPane.setResizeWeight(0.2);
		splitPane.setDividerSize(7);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(250);
		splitPane.setName("splitPane");
		splitPane.setActivityName("splitPane" + ACTIVITY_VERSION);

		panelLeftSplitPane = new Panel();
		panelLeftSplitPane.setLocation(new java.awt.Point(1, 1));
		panelLeftSplitPane.setBorderStyle(0);
		panelLeftSplitPane.setPreferredSize(new java.awt.Dimension(50, 50));
		panelLeftSplitPane.setTabIndex(0);
		panelLeftSplitPane.setBackColor(GRAY_BACKGROUND);
		panelLeftSplitPane.setLayoutStyle(0);
		panelLeftSplitPane.setAnchor(5);
		panelLeftSplitPane.setEnabled(true);
		panelLeftSplitPane.setForeColor(PANEL_FOREGROUND);
		panelLeftSplitPane.setDock(0);
		panelLeftSplitPane.setToolTipText(null);
		panelLeftSplitPane.setTabStop(true);
		panelLeftSplitPane.setMessages(UIUtilities.getMessagesHolder(panelLeftSplitPane,""));
		panelLeftSplitPane.setName("panelLeftSplitPane");
		panelLeftSplitPane.setActivityName("panelLeftSplitPane" + ACTIVITY_VERSION);

		// Unsorted, so nodes keep the order the loader adds them; the loader replaces its contents
		// on every load.
		treeviewItems = new TreeView();
		treeviewItems.setSorted(false);
		treeviewItems.setShowRootLines(true);
		treeviewItems.setLocation(new java.awt.Point(1, 1));
		treeviewItems.setBorderStyle(0);
		treeviewItems.setPreferredSize(new java.awt.Dimension(371, 523));
		treeviewItems.setTabIndex(0);
		treeviewItems.setBackColor(GRAY_BACKGROUND);
		treeviewItems.setAnchor(0);
		treeviewItems.setEnabled(true);
		treeviewItems.setLabelEdit(false);
		treeviewItems.setForeColor(PANEL_FOREGROUND);
		treeviewItems.setShowLines(true);
		treeviewItems.setFont(new java.awt.Font("Arial Unicode MS", 0, 12));
		treeviewItems.setDock(5);
		treeviewItems.setToolTipText(null);
		treeviewItems.setTabStop(true);
		treeviewItems.setCheckBoxes(false);
		treeviewItems.setMessages(UIUtilities.getMessagesHolder(treeviewItems,""));
		treeviewItems.setName("treeviewItems");
		treeviewItems.setActivityName("treeviewItems" + ACTIVITY_VERSION);
		panelLeftSplitPane.add(treeviewItems);

		splitPane.setLeftComponent(panelLeftSplitPane);

		panelRightSplitPane = new Panel();
		panelRightSplitPane.setLocation(new java.awt.Point(415, 1));
		panelRightSplitPane.setBorderStyle(0);
		panelRightSplitPane.setPreferredSize(new java.awt.Dimension(50, 50));
		panelRightSplitPane.setTabIndex(1);
		panelRightSplitPane.setBackColor(GRAY_BACKGROUND);
		panelRightSplitPane.setLayoutStyle(0);
		panelRightSplitPane.setAnchor(5);
		panelRightSplitPane.setEnabled(true);
		panelRightSplitPane.setForeColor(PANEL_FOREGROUND);
		panelRightSplitPane.setDock(0);
		panelRightSplitPane.setToolTipText(null);
		panelRightSplitPane.setTabStop(true);
		panelRightSplitPane.setMessages(UIUtilities.getMessagesHolder(panelRightSplitPane,""));
		panelRightSplitPane.setName("panelRightSplitPane");
		panelRightSplitPane.setActivityName("panelRightSplitPane" + ACTIVITY_VERSION);

		// Edit strip under the grid with the property label, the editor host and Apply; startup
		// hides it and doTreenodeSelected shows it only for configuration item nodes.
		panelEditArea = new Panel();
		panelEditArea.setLocation(new java.awt.Point(1, 468));
		panelEditArea.setBorderStyle(0);
		panelEditArea.setPreferredSize(new java.awt.Dimension(382, 90));
		panelEditArea.setTabIndex(0);
		panelEditArea.setBackColor(GRAY_BACKGROUND);
		panelEditArea.setLayoutStyle(0);
		panelEditArea.setAnchor(0);
		panelEditArea.setEnabled(true);
		panelEditArea.setForeColor(PANEL_FOREGROUND);
		panelEditArea.setDock(2);
		panelEditArea.setToolTipText(null);
		panelEditArea.setTabStop(true);
		panelEditArea.setMessages(UIUtilities.getMessagesHolder(panelEditArea,""));
		panelEditArea.setName("panelEditArea");
		panelEditArea.setActivityName("panelEditArea" + ACTIVITY_VERSION);

		labelPropertyName = new FlatLabel();
		labelPropertyName.setLocation(new java.awt.Point(5, 15));
		labelPropertyName.setIconTextGap(1);
		labelPropertyName.setPreferredSize(new java.awt.Dimension(200, 25));
		labelPropertyName.setMinimumSize(new java.awt.Dimension(200, 25));
		labelPropertyName.setTabIndex(0);
		labelPropertyName.setTextAlign(20);
		labelPropertyName.setBackColor(GRAY_BACKGROUND);
		labelPropertyName.setAnchor(5);
		labelPropertyName.setEnabled(true);
		labelPropertyName.setForeColor(PANEL_FOREGROUND);
		labelPropertyName.setImageAlign(18);
		labelPropertyName.setText("");
		labelPropertyName.setFont(new java.awt.Font("Arial Unicode MS", 0, 12));
		labelPropertyName.setMaximumSize(new java.awt.Dimension(200, 25));
		labelPropertyName.setToolTipText(null);
		labelPropertyName.setDock(0);
		labelPropertyName.setTabStop(true);
		labelPropertyName.setStyle(0);
		labelPropertyName.setMessages(UIUtilities.getMessagesHolder(labelPropertyName,""));
		labelPropertyName.setImageHolder(null);
		labelPropertyName.setName("labelPropertyName");
		labelPropertyName.setActivityName("labelPropertyName" + ACTIVITY_VERSION);
		panelEditArea.add(labelPropertyName);

		// Container into which doItemRowSelected places a new ItemDescriptorControl for each
		// selected row; resetEditArea empties it.
		panelItemEditor = new Panel();
		panelItemEditor.setLocation(new java.awt.Point(210, 15));
		panelItemEditor.setBorderStyle(0);
		panelItemEditor.setPreferredSize(new java.awt.Dimension(165, 25));
		panelItemEditor.setTabIndex(1);
		panelItemEditor.setBackColor(GRAY_BACKGROUND);
		panelItemEditor.setLayoutStyle(0);
		panelItemEditor.setAnchor(13);
		panelItemEditor.setEnabled(true);
		panelItemEditor.setForeColor(PANEL_FOREGROUND);
		panelItemEditor.setDock(0);
		panelItemEditor.setToolTipText(null);
		panelItemEditor.setTabStop(true);
		panelItemEditor.setMessages(UIUtilities.getMessagesHolder(panelItemEditor,""));
		panelItemEditor.setName("panelItemEditor");
		panelItemEditor.setActivityName("panelItemEditor" + ACTIVITY_VERSION);
		panelEditArea.add(panelItemEditor);

		// Apply writes the editor value into the selected row's owner through doApply.
		buttonApply = new FlatButton();
		buttonApply.setLocation(new java.awt.Point(210, 50));
		buttonApply.setIconTextGap(3);
		buttonApply.setPreferredSize(BUTTON_SIZE);
		buttonApply.setMinimumSize(BUTTON_SIZE);
		buttonApply.setTabIndex(2);
		buttonApply.setTextAlign(20);
		buttonApply.setBackColor(GRAY_BACKGROUND);
		buttonApply.setAnchor(5);
		buttonApply.setEnabled(true);
		buttonApply.setRolloverColor(BUTTON_ROLLOVER);
		buttonApply.setForeColor(PANEL_FOREGROUND);
		buttonApply.setImageAlign(17);
		buttonApply.setText("Apply");
		buttonApply.setFont(FONT_ARIAL_11);
		buttonApply.setMaximumSize(BUTTON_SIZE);
		buttonApply.setToolTipText(null);
		buttonApply.setDock(0);
		buttonApply.setTabStop(true);
		buttonApply.setStyle(0);
		buttonApply.setMessages(UIUtilities.getMessagesHolder(buttonApply,""));
		buttonApply.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/check.gif"));
		buttonApply.setName("buttonApply");
		buttonApply.setActivityName("buttonApply" + ACTIVITY_VERSION);
		panelEditArea.add(buttonApply);

		panelRightSplitPane.add(panelEditArea);

		// The column count set here gives way to the definitions that setupGridForActivities or
		// setupGridForFunctions install, first at the end of this method and again before each
		// fill.
		gridItems = new DsGrid();
		gridItems.setRowSelectBackgroundColor(new java.awt.Color(204, 204, 255));
		gridItems.setCellBackColorError(new java.awt.Color(255, 0, 0));
		gridItems.setRowHeight(21);
		gridItems.setBackColor(new java.awt.Color(255, 255, 255));
		gridItems.setHeaderVerticalAlignment(1);
		gridItems.setAnchor(0);
		gridItems.setHeaderFont(FONT_ARIAL_12_BOLD);
		gridItems.setRowSelectBorder(true);
		gridItems.setEnabled(true);
		gridItems.setAlternateRowColors(true);
		gridItems.setPreferredSize(new java.awt.Dimension(353, 460));
		gridItems.setRowSelectBorderColor(new java.awt.Color(102, 102, 102));
		gridItems.setColumnWidth(90);
		gridItems.setTabIndex(1);
		gridItems.setName("gridItems");
		gridItems.setLocation(new java.awt.Point(1, 1));
		gridItems.setAllowColumnSizing(true);
		gridItems.setMessages(UIUtilities.getMessagesHolder(gridItems,""));
		gridItems.setGridTextColor(new java.awt.Color(0, 0, 0));
		gridItems.setColumnHeaderBorderEffect(1);
		gridItems.setNumberOfColumns(5);
		gridItems.setGridTextFont(new java.awt.Font("Arial Unicode MS", 0, 12));
		gridItems.setColumnAutoSort(true);
		gridItems.setNumberOfRows(0);
		gridItems.setColumnHeaderBackground(GRAY_BACKGROUND);
		gridItems.setHeaderHeight(24);
		gridItems.setCellSelectionBorder(new java.awt.Color(0, 0, 255));
		gridItems.setToolTipText(null);
		gridItems.setBackgroundImageHolder(null);
		gridItems.setMinColumnWidth(5);
		gridItems.setRowSelectColor(new java.awt.Color(0, 0, 0));
		gridItems.setCellSelectionForeground(new java.awt.Color(0, 0, 255));
		gridItems.setAllowRowSelection(true);
		gridItems.setAllowCellSelection(false);
		gridItems.setCellSelectionBackground(new java.awt.Color(204, 204, 255));
		gridItems.setRowSelectFont(new java.awt.Font("Arial Unicode MS", 0, 12));
		gridItems.setDock(5);
		gridItems.setTabStop(true);
		gridItems.setForeColor(PANEL_FOREGROUND);
		gridItems.setVerticalLines(true);
		// Multi-row selection lets doPaste read several rows with getSelectedRows and write to all
		// of them at once.
		gridItems.setAllowRowsSelection(true);
		gridItems.setAlternateColor(new java.awt.Color(220, 220, 220));
		gridItems.setShowHorizontalLines(true);
		gridItems.setLineColor(new java.awt.Color(128, 128, 128));
		gridItems.setCellBackColorWarning(new java.awt.Color(255, 255, 0));
		gridItems.setPasteSpecial(false);
		gridItems.setBorderStyle(1);
		gridItems.setActivityName("gridItems" + ACTIVITY_VERSION);
		panelRightSplitPane.add(gridItems);

		splitPane.setRightComponent(panelRightSplitPane);

		tabpageCurrent.add(splitPane);

		tabcontrol.add(tabpageCurrent);

		// Page for saving, inspecting, restoring and deleting configuration backups of ActivitySet
		// owners.
		tabpageBackup = new TabPage();
		tabpageBackup.setLocation(new java.awt.Point(2, 27));
		tabpageBackup.setBorderStyle(0);
		tabpageBackup.setPreferredSize(new java.awt.Dimension(50, 50));
		tabpageBackup.setTabIndex(1);
		tabpageBackup.setBackColor(GRAY_BACKGROUND);
		tabpageBackup.setLayoutStyle(0);
		tabpageBackup.setAnchor(5);
		tabpageBackup.setEnabled(true);
		tabpageBackup.setForeColor(PANEL_FOREGROUND);
		tabpageBackup.setText("Backup");
		tabpageBackup.setToolTipText(null);
		tabpageBackup.setDock(0);
		tabpageBackup.setTabStop(true);
		tabpageBackup.setMessages(UIUtilities.getMessagesHolder(tabpageBackup,""));
		tabpageBackup.setName("tabpageBackup");
		tabpageBackup.setActivityName("tabpageBackup" + ACTIVITY_VERSION);

		// Toolbar of the Backup tab holding Backup, Restore and Delete; startup disables all three
		// until a selection makes them usable.
		panelBackupToolbar = new Panel();
		panelBackupToolbar.setLocation(new java.awt.Point(0, 0));
		panelBackupToolbar.setHgap(5);
		panelBackupToolbar.setBorderStyle(0);
		panelBackupToolbar.setPreferredSize(TOOL_AND_PROGRESS_BAR_SIZE);
		panelBackupToolbar.setVgap(5);
		panelBackupToolbar.setTabIndex(0);
		panelBackupToolbar.setBackColor(GRAY_BACKGROUND);
		panelBackupToolbar.setGridLayoutColumns(2);
		panelBackupToolbar.setLayoutStyle(3);
		panelBackupToolbar.setAnchor(0);
		panelBackupToolbar.setEnabled(true);
		panelBackupToolbar.setForeColor(PANEL_FOREGROUND);
		panelBackupToolbar.setFlowAlignment(0);
		panelBackupToolbar.setDock(1);
		panelBackupToolbar.setToolTipText(null);
		panelBackupToolbar.setTabStop(true);
		panelBackupToolbar.setMessages(UIUtilities.getMessagesHolder(panelBackupToolbar,""));
		panelBackupToolbar.setName("panelBackupToolbar");
		panelBackupToolbar.setActivityName("panelBackupToolbar" + ACTIVITY_VERSION);

		// Backs up the owner selected in listboxConfigured under a name the user enters;
		// doBackupObjectSelected enables it.
		buttonBackup = new FlatButton();
		buttonBackup.setLocation(new java.awt.Point(6, 6));
		buttonBackup.setIconTextGap(3);
		buttonBackup.setPreferredSize(BUTTON_SIZE);
		buttonBackup.setMinimumSize(BUTTON_SIZE);
		buttonBackup.setTabIndex(1);
		buttonBackup.setTextAlign(20);
		buttonBackup.setBackColor(GRAY_BACKGROUND);
		buttonBackup.setAnchor(5);
		buttonBackup.setEnabled(true);
		buttonBackup.setRolloverColor(BUTTON_ROLLOVER);
		buttonBackup.setForeColor(PANEL_FOREGROUND);
		buttonBackup.setImageAlign(17);
		buttonBackup.setText("Backup");
		buttonBackup.setFont(FONT_ARIAL_11);
		buttonBackup.setMaximumSize(BUTTON_SIZE);
		buttonBackup.setToolTipText("Backup the selected object's Activity configuration");
		buttonBackup.setDock(0);
		buttonBackup.setTabStop(true);
		buttonBackup.setStyle(0);
		buttonBackup.setMessages(UIUtilities.getMessagesHolder(buttonBackup,""));
		buttonBackup.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/backup.gif"));
		buttonBackup.setName("buttonBackup");
		buttonBackup.setActivityName("buttonBackup" + ACTIVITY_VERSION);
		panelBackupToolbar.add(buttonBackup);

		// Restore needs both an owner in the list and a backup row in gridBackups, as both
		// selection handlers check.
		buttonRestore = new FlatButton();
		buttonRestore.setLocation(new java.awt.Point(86, 6));
		buttonRestore.setIconTextGap(3);
		buttonRestore.setPreferredSize(BUTTON_SIZE);
		buttonRestore.setMinimumSize(BUTTON_SIZE);
		buttonRestore.setTabIndex(2);
		buttonRestore.setTextAlign(20);
		buttonRestore.setBackColor(GRAY_BACKGROUND);
		buttonRestore.setAnchor(5);
		buttonRestore.setEnabled(true);
		buttonRestore.setRolloverColor(BUTTON_ROLLOVER);
		buttonRestore.setForeColor(PANEL_FOREGROUND);
		buttonRestore.setImageAlign(17);
		buttonRestore.setText("Restore");
		buttonRestore.setFont(FONT_ARIAL_11);
		buttonRestore.setMaximumSize(BUTTON_SIZE);
		buttonRestore.setToolTipText("Restore the selected configuration backup to the selected object");
		buttonRestore.setDock(0);
		buttonRestore.setTabStop(true);
		buttonRestore.setStyle(0);
		buttonRestore.setMessages(UIUtilities.getMessagesHolder(buttonRestore,""));
		buttonRestore.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/restore.gif"));
		buttonRestore.setName("buttonRestore");
		buttonRestore.setActivityName("buttonRestore" + ACTIVITY_VERSION);
		panelBackupToolbar.add(buttonRestore);

		// Delete removes the selected backup from the store; doBackupRowSelected enables it.
		buttonDelete = new FlatButton();
		buttonDelete.setLocation(new java.awt.Point(166, 6));
		buttonDelete.setIconTextGap(3);
		buttonDelete.setPreferredSize(BUTTON_SIZE);
		buttonDelete.setMinimumSize(BUTTON_SIZE);
		buttonDelete.setTabIndex(3);
		buttonDelete.setTextAlign(20);
		buttonDelete.setBackColor(GRAY_BACKGROUND);
		buttonDelete.setAnchor(5);
		buttonDelete.setEnabled(true);
		buttonDelete.setRolloverColor(BUTTON_ROLLOVER);
		buttonDelete.setForeColor(PANEL_FOREGROUND);
		buttonDelete.setImageAlign(17);
		buttonDelete.setText("Delete");
		buttonDelete.setFont(FONT_ARIAL_11);
		buttonDelete.setMaximumSize(BUTTON_SIZE);
		buttonDelete.setToolTipText("Delete the selected object configuration backup");
		buttonDelete.setDock(0);
		buttonDelete.setTabStop(true);
		buttonDelete.setStyle(0);
		buttonDelete.setMessages(UIUtilities.getMessagesHolder(buttonDelete,""));
		buttonDelete.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/delete.gif"));
		buttonDelete.setName("buttonDelete");
		buttonDelete.setActivityName("buttonDelete" + ACTIVITY_VERSION);
		panelBackupToolbar.add(buttonDelete);

		tabpageBackup.add(panelBackupToolbar);

		// Left side holds the list of owners, right side the backup and backup item grids.
		splitPaneBackup = new SplitPane();
		splitPaneBackup.setLocation(new java.awt.Point(0, 39));
		splitPaneBackup.setLastDividerLocation(200);
		splitPaneBackup.setPreferredSize(new java.awt.Dimension(766, 528));
		splitPaneBackup.setOrientation(1);
		splitPaneBackup.setTabIndex(0);
		splitPaneBackup.setBackColor(GRAY_BACKGROUND);
		splitPaneBackup.setAnchor(0);
		splitPaneBackup.setEnabled(true);
		splitPaneBackup.setForeColor(PANEL_FOREGROUND);
		splitPaneBackup.setDock(5);
		splitPaneBackup.setToolTipText(null);
		splitPaneBackup.setTabStop(true);
		splitPaneBackup.setMessages(UIUtilities.getMessagesHolder(splitPaneBackup,""));
		splitPaneBackup.setResizeWeight(0.618);
		splitPaneBackup.setDividerSize(7);
		splitPaneBackup.setOneTouchExpandable(true);
		splitPaneBackup.setDividerLocation(321);
		splitPaneBackup.setName("splitPaneBackup");
		splitPaneBackup.setActivityName("splitPaneBackup" + ACTIVITY_VERSION);

		panelBackupLeft = new Panel();
		panelBackupLeft.setLocation(new java.awt.Point(1, 1));
		panelBackupLeft.setBorderStyle(0);
		panelBackupLeft.setPreferredSize(new java.awt.Dimension(50, 50));
		panelBackupLeft.setTabIndex(0);
		panelBackupLeft.setBackColor(GRAY_BACKGROUND);
		panelBackupLeft.setLayoutStyle(0);
		panelBackupLeft.setAnchor(7);
		panelBackupLeft.setEnabled(true);
		panelBackupLeft.setForeColor(PANEL_FOREGROUND);
		panelBackupLeft.setDock(0);
		panelBackupLeft.setToolTipText(null);
		panelBackupLeft.setTabStop(true);
		panelBackupLeft.setMessages(UIUtilities.getMessagesHolder(panelBackupLeft,""));
		panelBackupLeft.setName("panelBackupLeft");
		panelBackupLeft.setActivityName("panelBackupLeft" + ACTIVITY_VERSION);

		groupboxConfigured = new GroupBox();
		groupboxConfigured.setLocation(new java.awt.Point(0, 0));
		groupboxConfigured.setPreferredSize(new java.awt.Dimension(300, 540));
		groupboxConfigured.setTabIndex(0);
		groupboxConfigured.setBackColor(GRAY_BACKGROUND);
		groupboxConfigured.setLayoutStyle(0);
		groupboxConfigured.setAnchor(0);
		groupboxConfigured.setEnabled(true);
		groupboxConfigured.setForeColor(PANEL_FOREGROUND);
		groupboxConfigured.setText("Configured Objects");
		groupboxConfigured.setFont(FONT_ARIAL_12_BOLD);
		groupboxConfigured.setDock(5);
		groupboxConfigured.setToolTipText(null);
		groupboxConfigured.setTabStop(true);
		groupboxConfigured.setMessages(UIUtilities.getMessagesHolder(groupboxConfigured,""));
		groupboxConfigured.setName("groupboxConfigured");
		groupboxConfigured.setActivityName("groupboxConfigured" + ACTIVITY_VERSION);

		// Holds one ActivityOwner per loaded ActivitySet, added by loadActivitySet; the owner's
		// vector is the same one its tree node shows.
		listboxConfigured = new ListBox();
		listboxConfigured.setSorted(true);
		listboxConfigured.setLocation(new java.awt.Point(4, 21));
		listboxConfigured.setBorderStyle(1);
		listboxConfigured.setPreferredSize(new java.awt.Dimension(295, 525));
		listboxConfigured.setMinimumSize(new java.awt.Dimension(295, 525));
		listboxConfigured.setTabIndex(0);
		listboxConfigured.setBackColor(new java.awt.Color(255, 255, 255));
		listboxConfigured.setAnchor(0);
		listboxConfigured.setSelectionMode(1);
		listboxConfigured.setEnabled(true);
		listboxConfigured.setForeColor(PANEL_FOREGROUND);
		listboxConfigured.setFont(FONT_ARIAL_12);
		listboxConfigured.setMaximumSize(new java.awt.Dimension(295, 525));
		listboxConfigured.setToolTipText(null);
		listboxConfigured.setDock(5);
		listboxConfigured.setTabStop(true);
		listboxConfigured.setMessages(UIUtilities.getMessagesHolder(listboxConfigured,""));
		listboxConfigured.setName("listboxConfigured");
		listboxConfigured.setActivityName("listboxConfigured" + ACTIVITY_VERSION);
		groupboxConfigured.add(listboxConfigured);

		panelBackupLeft.add(groupboxConfigured);

		splitPaneBackup.setLeftComponent(panelBackupLeft);

		panelBackupRight = new Panel();
		panelBackupRight.setLocation(new java.awt.Point(328, 1));
		panelBackupRight.setBorderStyle(0);
		panelBackupRight.setPreferredSize(new java.awt.Dimension(50, 50));
		panelBackupRight.setTabIndex(1);
		panelBackupRight.setBackColor(GRAY_BACKGROUND);
		panelBackupRight.setLayoutStyle(0);
		panelBackupRight.setAnchor(5);
		panelBackupRight.setEnabled(true);
		panelBackupRight.setForeColor(PANEL_FOREGROUND);
		panelBackupRight.setDock(0);
		panelBackupRight.setToolTipText(null);
		panelBackupRight.setTabStop(true);
		panelBackupRight.setMessages(UIUtilities.getMessagesHolder(panelBackupRight,""));
		panelBackupRight.setName("panelBackupRight");
		panelBackupRight.setActivityName("panelBackupRight" + ACTIVITY_VERSION);

		splitPaneBackupGrids = new SplitPane();
		splitPaneBackupGrids.setLocation(new java.awt.Point(0, 0));
		splitPaneBackupGrids.setLastDividerLocation(150);
		splitPaneBackupGrids.setPreferredSize(new java.awt.Dimension(426, 487));
		splitPaneBackupGrids.setOrientation(0);
		splitPaneBackupGrids.setTabIndex(0);
		splitPaneBackupGrids.setBackColor(GRAY_BACKGROUND);
		splitPaneBackupGrids.setAnchor(0);
		splitPaneBackupGrids.setEnabled(true);
		splitPaneBackupGrids.setForeColor(PANEL_FOREGROUND);
		splitPaneBackupGrids.setDock(5);
		splitPaneBackupGrids.setToolTipText(null);
		splitPaneBackupGrids.setTabStop(true);
		splitPaneBackupGrids.setMessages(UIUtilities.getMessagesHolder(splitPaneBackupGrids,""));
		splitPaneBackupGrids.setResizeWeight(0.618);
		splitPaneBackupGrids.setDividerSize(7);
		splitPaneBackupGrids.setOneTouchExpandable(true);
		splitPaneBackupGrids.setDividerLocation(250);
		splitPaneBackupGrids.setName("splitPaneBackupGrids");
		splitPaneBackupGrids.setActivityName("splitPaneBackupGrids" + ACTIVITY_VERSION);

		panelBackupTop = new Panel();
		panelBackupTop.setLocation(new java.awt.Point(1, 1));
		panelBackupTop.setBorderStyle(0);
		panelBackupTop.setPreferredSize(new java.awt.Dimension(50, 50));
		panelBackupTop.setTabIndex(0);
		panelBackupTop.setBackColor(GRAY_BACKGROUND);
		panelBackupTop.setLayoutStyle(0);
		panelBackupTop.setAnchor(5);
		panelBackupTop.setEnabled(true);
		panelBackupTop.setForeColor(PANEL_FOREGROUND);
		panelBackupTop.setDock(0);
		panelBackupTop.setToolTipText(null);
		panelBackupTop.setTabStop(true);
		panelBackupTop.setMessages(UIUtilities.getMessagesHolder(panelBackupTop,""));
		panelBackupTop.setName("panelBackupTop");
		panelBackupTop.setActivityName("panelBackupTop" + ACTIVITY_VERSION);

		// One row per backup parent row, the row object being that ParentATRow, which doDelete,
		// doRestore and updateGridBackupItems read back; column sorting is off.
		gridBackups = new DsGrid();
		gridBackups.setBooleanTrueText("true");
		gridBackups.setRowSelectBackgroundColor(new java.awt.Color(204, 204, 255));
		gridBackups.setCellBackColorError(new java.awt.Color(255, 0, 0));
		gridBackups.setRowHeight(21);
		gridBackups.setBackColor(new java.awt.Color(255, 255, 255));
		gridBackups.setHeaderVerticalAlignment(1);
		gridBackups.setAnchor(0);
		gridBackups.setHeaderFont(FONT_ARIAL_12_BOLD);
		gridBackups.setRowSelectBorder(true);
		gridBackups.setEnabled(true);
		gridBackups.setAlternateRowColors(true);
		gridBackups.setPreferredSize(new java.awt.Dimension(353, 460));
		gridBackups.setRowSelectBorderColor(new java.awt.Color(102, 102, 102));
		gridBackups.setColumnWidth(90);
		gridBackups.setTabIndex(1);
		gridBackups.setName("gridBackups");
		gridBackups.setLocation(new java.awt.Point(1, 1));
		gridBackups.setAllowColumnSizing(true);
		gridBackups.setMessages(UIUtilities.getMessagesHolder(gridBackups,""));
		gridBackups.setGridTextColor(new java.awt.Color(0, 0, 0));
		gridBackups.setColumnHeaderBorderEffect(1);
		gridBackups.setNumberOfColumns(3);
		gridBackups.setGridTextFont(FONT_ARIAL_12);
		gridBackups.setColumnAutoSort(false);
		gridBackups.setNumberOfRows(0);
		gridBackups.setColumnHeaderBackground(GRAY_BACKGROUND);
		gridBackups.setHeaderHeight(20);
		gridBackups.setCellSelectionBorder(new java.awt.Color(0, 0, 255));
		gridBackups.setToolTipText(null);
		gridBackups.setMinColumnWidth(5);
		gridBackups.setRowSelectColor(new java.awt.Color(0, 0, 0));
		gridBackups.setCellSelectionForeground(new java.awt.Color(0, 0, 255));
		gridBackups.setAllowRowSelection(true);
		gridBackups.setAllowCellSelection(false);
		gridBackups.setCellSelectionBackground(new java.awt.Color(204, 204, 255));
		gridBackups.setRowSelectFont(FONT_ARIAL_12);
		gridBackups.setDock(5);
		gridBackups.setTabStop(true);
		gridBackups.setForeColor(PANEL_FOREGROUND);
		gridBackups.setVerticalLines(true);
		gridBackups.setAllowRowsSelection(false);
		gridBackups.setAlternateColor(new java.awt.Color(220, 220, 220));
		gridBackups.setShowHorizontalLines(true);
		gridBackups.setBorderStyle(1);
		gridBackups.setLineColor(new java.awt.Color(128, 128, 128));
		gridBackups.setCellBackColorWarning(new java.awt.Color(255, 255, 0));
		gridBackups.setPasteSpecial(false);
		// Three columns: backup name, owner name and creation time, filled in that order by
		// addBackup and runTeardown.
		ColumnDefinition[] _columnDefinitions = new ColumnDefinition[3];
		_columnDefinitions[0] = new ColumnDefinition();
		_columnDefinitions[0].setControlType(null);
		_columnDefinitions[0].setBoundObjectPropName(null);
		_columnDefinitions[0].setWidth(180);
		_columnDefinitions[0].setListName(null);
		_columnDefinitions[0].setTimeFormat(null);
		_columnDefinitions[0].setSortType(0);
		_columnDefinitions[0].setAlignment(1);
		_columnDefinitions[0].setBoundObjectArg(null);
		_columnDefinitions[0].setIsMultiline(false);
		_columnDefinitions[0].setHeading("Backup Name");
		_columnDefinitions[1] = new ColumnDefinition();
		_columnDefinitions[1].setControlType(null);
		_columnDefinitions[1].setBoundObjectPropName(null);
		_columnDefinitions[1].setWidth(120);
		_columnDefinitions[1].setListName(null);
		_columnDefinitions[1].setTimeFormat(null);
		_columnDefinitions[1].setSortType(0);
		_columnDefinitions[1].setAlignment(1);
		_columnDefinitions[1].setBoundObjectArg(null);
		_columnDefinitions[1].setIsMultiline(false);
		_columnDefinitions[1].setHeading("Owner Name");
		_columnDefinitions[2] = new ColumnDefinition();
		_columnDefinitions[2].setControlType(null);
		_columnDefinitions[2].setBoundObjectPropName(null);
		_columnDefinitions[2].setWidth(150);
		_columnDefinitions[2].setListName(null);
		_columnDefinitions[2].setTimeFormat(null);
		_columnDefinitions[2].setSortType(2);
		_columnDefinitions[2].setAlignment(1);
		_columnDefinitions[2].setBoundObjectArg(null);
		_columnDefinitions[2].setIsMultiline(false);
		_columnDefinitions[2].setHeading("Creation Date");
		gridBackups.setColumnDefinitions(_columnDefinitions);
		gridBackups.setActivityName("gridBackups" + ACTIVITY_VERSION);
		panelBackupTop.add(gridBackups);

		splitPaneBackupGrids.setLeftComponent(panelBackupTop);

		panelBackupBottom = new Panel();
		panelBackupBottom.setLocation(new java.awt.Point(1, 257));
		panelBackupBottom.setBorderStyle(0);
		panelBackupBottom.setPreferredSize(new java.awt.Dimension(50, 50));
		panelBackupBottom.setTabIndex(1);
		panelBackupBottom.setBackColor(GRAY_BACKGROUND);
		panelBackupBottom.setLayoutStyle(0);
		panelBackupBottom.setAnchor(5);
		panelBackupBottom.setEnabled(true);
		panelBackupBottom.setForeColor(PANEL_FOREGROUND);
		panelBackupBottom.setDock(0);
		panelBackupBottom.setToolTipText(null);
		panelBackupBottom.setTabStop(true);
		panelBackupBottom.setMessages(UIUtilities.getMessagesHolder(panelBackupBottom,""));
		panelBackupBottom.setName("panelBackupBottom");
		panelBackupBottom.setActivityName("panelBackupBottom" + ACTIVITY_VERSION);

		// Comparison grid. Column 3 carries the live ConfigurationItem as cell object and column 4
		// the backup's DependentATRow; doRestore reads those two cell objects, and
		// matchGridBackupItems finds rows by the texts of columns 0 to 2.
		gridBackupItems = new DsGrid();
		gridBackupItems.setRowSelectBackgroundColor(new java.awt.Color(204, 204, 255));
		gridBackupItems.setCellBackColorError(new java.awt.Color(255, 0, 0));
		gridBackupItems.setRowHeight(21);
		gridBackupItems.setBackColor(new java.awt.Color(255, 255, 255));
		gridBackupItems.setHeaderVerticalAlignment(1);
		gridBackupItems.setAnchor(0);
		gridBackupItems.setHeaderFont(FONT_ARIAL_12_BOLD);
		gridBackupItems.setRowSelectBorder(false);
		gridBackupItems.setEnabled(true);
		gridBackupItems.setAlternateRowColors(true);
		gridBackupItems.setPreferredSize(new java.awt.Dimension(353, 460));
		gridBackupItems.setRowSelectBorderColor(new java.awt.Color(102, 102, 102));
		gridBackupItems.setColumnWidth(90);
		gridBackupItems.setTabIndex(1);
		gridBackupItems.setName("gridBackupItems");
		gridBackupItems.setLocation(new java.awt.Point(1, 1));
		gridBackupItems.setAllowColumnSizing(true);
		gridBackupItems.setEditingSupport(false);
		gridBackupItems.setMessages(UIUtilities.getMessagesHolder(gridBackupItems,""));
		gridBackupItems.setGridTextColor(new java.awt.Color(0, 0, 0));
		gridBackupItems.setColumnHeaderBorderEffect(1);
		gridBackupItems.setNumberOfColumns(5);
		gridBackupItems.setGridTextFont(FONT_ARIAL_12);
		gridBackupItems.setColumnAutoSort(false);
		gridBackupItems.setNumberOfRows(0);
		gridBackupItems.setColumnHeaderBackground(GRAY_BACKGROUND);
		gridBackupItems.setHeaderHeight(20);
		gridBackupItems.setCellSelectionBorder(new java.awt.Color(0, 0, 255));
		gridBackupItems.setToolTipText(null);
		gridBackupItems.setBackgroundImageHolder(null);
		gridBackupItems.setMinColumnWidth(5);
		gridBackupItems.setRowSelectColor(new java.awt.Color(0, 0, 0));
		gridBackupItems.setShowReadOnly(false);
		gridBackupItems.setCellSelectionForeground(new java.awt.Color(0, 0, 255));
		gridBackupItems.setAllowRowSelection(false);
		gridBackupItems.setAllowCellSelection(false);
		gridBackupItems.setCellSelectionBackground(new java.awt.Color(204, 204, 255));
		gridBackupItems.setRowSelectFont(FONT_ARIAL_12);
		gridBackupItems.setDock(5);
		gridBackupItems.setTabStop(true);
		gridBackupItems.setForeColor(PANEL_FOREGROUND);
		gridBackupItems.setVerticalLines(true);
		gridBackupItems.setAllowRowsSelection(false);
		gridBackupItems.setAlternateColor(new java.awt.Color(220, 220, 220));
		gridBackupItems.setShowHorizontalLines(true);
		gridBackupItems.setBorderStyle(1);
		gridBackupItems.setLineColor(new java.awt.Color(128, 128, 128));
		gridBackupItems.setCellBackColorWarning(new java.awt.Color(255, 255, 0));
		gridBackupItems.setPasteSpecial(false);
		// Headings in the column order that the three updateGridBackupItems overloads fill: owner,
		// item, activity class, current value and backup value.
		ColumnDefinition[] _columnDefinitions_1 = new ColumnDefinition[5];
		_columnDefinitions_1[0] = new ColumnDefinition();
		_columnDefinitions_1[0].setControlType(null);
		_columnDefinitions_1[0].setBoundObjectPropName(null);
		_columnDefinitions_1[0].setWidth(90);
		_columnDefinitions_1[0].setListName(null);
		_columnDefinitions_1[0].setTimeFormat(null);
		_columnDefinitions_1[0].setSortType(0);
		_columnDefinitions_1[0].setAlignment(1);
		_columnDefinitions_1[0].setBoundObjectArg(null);
		_columnDefinitions_1[0].setIsMultiline(false);
		_columnDefinitions_1[0].setHeading("Owner Name");
		_columnDefinitions_1[1] = new ColumnDefinition();
		_columnDefinitions_1[1].setControlType(null);
		_columnDefinitions_1[1].setBoundObjectPropName(null);
		_columnDefinitions_1[1].setWidth(90);
		_columnDefinitions_1[1].setListName(null);
		_columnDefinitions_1[1].setTimeFormat(null);
		_columnDefinitions_1[1].setSortType(0);
		_columnDefinitions_1[1].setAlignment(1);
		_columnDefinitions_1[1].setBoundObjectArg(null);
		_columnDefinitions_1[1].setIsMultiline(false);
		_columnDefinitions_1[1].setHeading("Item Name");
		_columnDefinitions_1[2] = new ColumnDefinition();
		_columnDefinitions_1[2].setControlType(null);
		_columnDefinitions_1[2].setBoundObjectPropName(null);
		_columnDefinitions_1[2].setWidth(90);
		_columnDefinitions_1[2].setListName(null);
		_columnDefinitions_1[2].setTimeFormat(null);
		_columnDefinitions_1[2].setSortType(0);
		_columnDefinitions_1[2].setAlignment(1);
		_columnDefinitions_1[2].setBoundObjectArg(null);
		_columnDefinitions_1[2].setIsMultiline(false);
		_columnDefinitions_1[2].setHeading("Activity Class");
		_columnDefinitions_1[3] = new ColumnDefinition();
		_columnDefinitions_1[3].setControlType(null);
		_columnDefinitions_1[3].setBoundObjectPropName(null);
		_columnDefinitions_1[3].setWidth(90);
		_columnDefinitions_1[3].setListName(null);
		_columnDefinitions_1[3].setTimeFormat(null);
		_columnDefinitions_1[3].setSortType(0);
		_columnDefinitions_1[3].setAlignment(1);
		_columnDefinitions_1[3].setBoundObjectArg(null);
		_columnDefinitions_1[3].setIsMultiline(false);
		_columnDefinitions_1[3].setHeading("Current Value");
		_columnDefinitions_1[4] = new ColumnDefinition();
		_columnDefinitions_1[4].setControlType(null);
		_columnDefinitions_1[4].setBoundObjectPropName(null);
		_columnDefinitions_1[4].setWidth(90);
		_columnDefinitions_1[4].setListName(null);
		_columnDefinitions_1[4].setTimeFormat(null);
		_columnDefinitions_1[4].setSortType(0);
		_columnDefinitions_1[4].setAlignment(1);
		_columnDefinitions_1[4].setBoundObjectArg(null);
		_columnDefinitions_1[4].setIsMultiline(false);
		_columnDefinitions_1[4].setHeading("Backup Value");
		gridBackupItems.setColumnDefinitions(_columnDefinitions_1);
		gridBackupItems.setActivityName("gridBackupItems" + ACTIVITY_VERSION);
		panelBackupBottom.add(gridBackupItems);

		splitPaneBackupGrids.setRightComponent(panelBackupBottom);

		panelBackupRight.add(splitPaneBackupGrids);

		splitPaneBackup.setRightComponent(panelBackupRight);

		tabpageBackup.add(splitPaneBackup);

		tabcontrol.add(tabpageBackup);

		add(tabcontrol);


		// Minimum 0 and maximum 100 here, but the loader, save and refresh each set the maximum to
		// their own item count before use.
		progressbar = new ProgressBar();
		progressbar.setLocation(new java.awt.Point(0, 39));
		progressbar.setBorderStyle(1);
		progressbar.setPreferredSize(TOOL_AND_PROGRESS_BAR_SIZE);
		progressbar.setOrientation(0);
		progressbar.setTabIndex(4);
		progressbar.setBackColor(GRAY_BACKGROUND);
		progressbar.setAnchor(0);
		progressbar.setEnabled(true);
		progressbar.setBorderPainted(true);
		progressbar.setForeColor(COLOR_PROGRESS_BAR);
		progressbar.setFont(FONT_ARIAL_11);
		progressbar.setMinimum(0);
		progressbar.setValue(0);
		progressbar.setStringPainted(false);
		progressbar.setDock(1);
		progressbar.setTabStop(true);
		progressbar.setMaximum(100);
		progressbar.setIndeterminate(false);
		progressbar.setName("progressbar");
		progressbar.setActivityName("progressbar" + ACTIVITY_VERSION);
		// Hidden from the start; only long operations make it visible.
		progressbar.setVisible(false);
		add(progressbar);

		// Installs the activity columns so the empty grid shows headings before the first load.
		setupGridForActivities( );
	}

   /**
    * Connects each button's "click" event to its do method, the tree's "selected" event to
    * doTreenodeSelected, both grids' "rowSelected" events to their row handlers, and the owner
    * list's "selectedIndexChanged" event to doBackupObjectSelected.
    */
   protected void _initializeListeners()
   {
      buttonApply.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doApply();
                  }
                  return null;
               }
            });
      buttonCopy.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doCopy();
                  }
                  return null;
               }
            });
      buttonLoad.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doLoad();
                  }
                  return null;
               }
            });
      buttonPaste.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doPaste();
                  }
                  return null;
               }
            });
      buttonPDF.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doPDF();
                  }
                  return null;
               }
            });
      buttonCSV.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doCSV();
                  }
                  return null;
               }
            });
      buttonSave.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doSave();
                  }
                  return null;
               }
            });
      buttonRefresh.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doRefresh();
                  }
                  return null;
               }
            });
      buttonBackup.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doBackup();
                  }
                  return null;
               }
            });
      buttonRestore.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doRestore();
                  }
                  return null;
               }
            });
      buttonDelete.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doDelete();
                  }
                  return null;
               }
            });
      treeviewItems.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("selected".equals(e.getEvent()))
                  {
                     doTreenodeSelected();
                  }
                  return null;
               }
            });
      // Row selection in the main grid rebuilds the edit area for the new row.
      gridItems.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("rowSelected".equals(e.getEvent()))
                  {
                     // invokeLater defers the handler to a later turn of the event queue, so it
                     // runs after the grid has finished its own handling of this event.
                     SwingUtilities.invokeLater
                        (new Runnable()
                           {
                              public void run()
                              {
                                 doItemRowSelected();
                              }
                           });
                  }
                  return null;
               }
            });
      // Backup row selection refreshes the comparison grid and the Delete and Restore buttons,
      // also deferred with invokeLater.
      gridBackups.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("rowSelected".equals(e.getEvent()))
                  {
                     SwingUtilities.invokeLater
                        (new Runnable()
                           {
                              public void run()
                              {
                                 doBackupRowSelected();
                              }
                           });
                  }
                  return null;
               }
            });
      // Selecting an owner in the list refreshes the comparison grid and the Backup and Restore
      // buttons.
      listboxConfigured.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("selectedIndexChanged".equals(e.getEvent()))
                  {
                     doBackupObjectSelected();
                  }
                  return null;
               }
            });
   }

   /**
    * Stores defaults under the same four keys that configurationDescriptors declares; startup
    * reads three of them back into fields.
    */
   protected void _setDefaultConfiguration()
   {
      // Default configuration values
      setConfigurationItem("useColor",        true);
      setConfigurationItem("pageSize",        "Letter");
      setConfigurationItem("displayPDF",      true);
      setConfigurationItem("ApplicationName", "Customer_Application");
   }

   /**
    * Returns a response with a null result; the work of this activity happens in its event
    * handlers, not on execute.
    */
   public Response activityExecute()
   {
      return getFunctions().createResponseObject(null);
   }

   /**
    * Appends one backup to both backups and gridBackups. The new row index is the old row count,
    * so with 3 rows the backup lands in row 3 and the grid grows to 4; a missing name or owner is
    * shown as empty text.
    */
   protected void addBackup(ParentATRow row)
   {
      backups.add(row);
      int rows = gridBackups.getNumberOfRows();
      gridBackups.setNumberOfRows(rows + 1);
      Object o1 = row.getValue("BackupName");
      Object o2 = row.getValue("ActivityOwner");
      String name = (o1 == null) ? "" : o1.toString();
      String owner = (o2 == null) ? "" : o2.toString();
      // The row object lets doDelete and doRestore get the ParentATRow back even when the cell
      // texts are the same.
      gridBackups.setRowObject(rows, row);
      gridBackups.setCellText(rows, 0, name);
      gridBackups.setCellText(rows, 1, owner);
      gridBackups.setCellTime(rows, 2, row.getCreationTime());
   }

   /**
    * Save and Refresh are usable only while some owner has unsaved changes; every method that
    * changes modifiedObjects calls this afterwards.
    */
   protected void buttonEnabler()
   {
      boolean state = (modifiedObjects.size() > 0);
      buttonSave.setEnabled(state);
      buttonRefresh.setEnabled(state);
   }

   /**
    * Declares the four configuration items of this activity: the color flag, the PDF page size,
    * the PDF display flag and an application name.
    */
   public ItemDescriptor[] configurationDescriptors()
   {
      if (configurations == null)
      {
         // Enumeration data for the page size item; it offers Letter and A4, the two values
         // generatePDF distinguishes.
         Object[] pageSizes = {
                          "Letter", "Letter", null,
                          "A4",     "A4",     null
                       };
         configurations = new ItemDescriptor[]
                            {
                               ItemDescriptor.createItemDescriptor
                                  (ConfigurationUtility23.class, "useColor", Boolean.class,
                                   new Object[] { "shortDescription", "Determines if the grid should use color grouping." }),
                               ItemDescriptor.createItemDescriptor
                                  (ConfigurationUtility23.class, "pageSize", String.class,
                                   new Object[] { "enumerationValues", pageSizes,
                                                  "shortDescription",  "Page size for PDF output." }),
                               ItemDescriptor.createItemDescriptor
                                  (ConfigurationUtility23.class, "displayPDF", Boolean.class,
                                   new Object[] { "shortDescription", "Determines if the generated PDF is displayed." }),
                               ItemDescriptor.createItemDescriptor
                                  (getClass(), "ApplicationName", String.class,
                                   new Object[] { "shortDescription", "Defines the Application Name." })
                            };
      }
      return configurations;
   }

   protected void configurationItemSet(String name, Object o)
   {
      // Default does nothing
   }

   protected void configurationLoaded()
   {
      // Default does nothing
   }

   /**
    * Builds one landscape report table for a level 3 item node. Relative widths 3:3:2:2:5 give
    * Description the widest column; the first row is a black title spanning all five columns, the
    * second row holds gray headings, and one row follows per item.
    */
   protected PdfPTable createActivityTable(String ownerType, String ownerName, Vector<ConfigurationItem> configItems)
   {
      PdfPTable table = new PdfPTable(new float[] { 3.0f, 3.0f, 2.0f, 2.0f, 5.0f });
      table.setSpacingAfter(10.0f);
      table.setSpacingBefore(20.0f);
      table.setWidthPercentage(100.0f);
      // Ascender and descender use makes the text height fit the cell, so cells are not clipped.
      table.getDefaultCell().setUseAscender (true);
      table.getDefaultCell().setUseDescender(true);

      // Header row for the table
      com.lowagie.text.Font f = FontFactory.getFont(FontFactory.HELVETICA, BaseFont.CP1252, false, 14);
      f.setColor(Color.WHITE);
      PdfPCell header = new PdfPCell(new Phrase(ownerType + ": " + ownerName, f));
      header.setBackgroundColor(Color.BLACK);
      header.setHorizontalAlignment(Element.ALIGN_CENTER);
      header.setColspan(5);
      table.addCell(header);

      // Column headers
      table.getDefaultCell().setBackgroundColor(Color.LIGHT_GRAY);
      table.addCell("Owner");
      table.addCell("Activity");
      table.addCell("Property Name");
      table.addCell("Value");
      table.addCell("Description");
      // The gray background is turned off again so the data rows get no fill.
      table.getDefaultCell().setBackgroundColor(null);
      // Marks the title and heading rows as header rows, so iText repeats both on each page the
      // table spans.
      table.setHeaderRows(2);

      // Values
      for (int x = 0; x < configItems.size(); x++)
      {
         // Value goes through objectToString, so a null value becomes an empty cell instead of
         // failing in addCell.
         ConfigurationItem ci = configItems.get(x);
         table.addCell(ci.getOwnerName());
         table.addCell(ci.getActivityName());
         table.addCell(ci.getItemName());
         table.addCell(objectToString(ci.getGridValue()));
         table.addCell(ci.geItemtDescription());
      }
      return table;
   }

   /**
    * Same layout as createActivityTable for a foundation object node: a four-column title row, a
    * gray heading row and one row per function, with the narrow last column for the owner type.
    */
   protected PdfPTable createFoundationObjectTable(String ownerType, String ownerName, Vector<FoundationFunction> functions)
   {
      PdfPTable table = new PdfPTable(new float[] { 3.0f, 3.0f, 3.0f, 1.0f });
      table.setSpacingAfter(10.0f);
      table.setSpacingBefore(20.0f);
      table.setWidthPercentage(100.0f);
      table.getDefaultCell().setUseAscender (true);
      table.getDefaultCell().setUseDescender(true);

      // Header row for the table
      com.lowagie.text.Font f = FontFactory.getFont(FontFactory.HELVETICA, BaseFont.CP1252, false, 14);
      f.setColor(Color.WHITE);
      PdfPCell header = new PdfPCell(new Phrase(ownerType + ": " + ownerName, f));
      header.setBackgroundColor(Color.BLACK);
      header.setHorizontalAlignment(Element.ALIGN_CENTER);
      header.setColspan(4);
      table.addCell(header);

      // Column headers
      table.getDefaultCell().setBackgroundColor(Color.LIGHT_GRAY);
      table.addCell("Function");
      table.addCell("ActivitySet");
      table.addCell("Owner");
      table.addCell("Owner Type");
      table.getDefaultCell().setBackgroundColor(null);
      table.setHeaderRows(2);

      // Values
      for (int x = 0; x < functions.size(); x++)
      {
         FoundationFunction ff = functions.get(x);
         table.addCell(ff.getFunctionName());
         table.addCell(ff.getActivitySetName());
         table.addCell(ff.getOwnerName());
         table.addCell(ff.getOwnerType());
      }
      return table;
   }

   /**
    * Hands the editor's current value to setValueAndUpdateGrid for the selected row; with no row
    * selected it only refreshes the Save and Refresh buttons.
    */
   protected void doApply()
   {
      int row = gridItems.getSelectedRow();
      if (row >= 0)
      {
         setValueAndUpdateGrid(row, itemDescriptorControl.getValue());
      }
      buttonEnabler();
   }

   /**
    * Saves the selected owner's configuration as one parent AT row with one dependent row per
    * item. The name must be new across all backups; on success the row is added to the grid
    * through addBackup.
    */
   protected void doBackup()
   {
      Object o = listboxConfigured.getSelectedItem();
      if (o != null && o instanceof ActivityOwner)
      {
         ActivityOwner ao = (ActivityOwner) o;
         // A null answer, the dialog being cancelled, skips the whole backup.
         String backupName = getFunctions().getTextEntryDialog("Enter the name of the backup");
         if (backupName != null)
         {
            try
            {
               getFunctions().cursorWait();
               ATRowFilter filter = getFunctions().createATRowFilter("ActivityConfigBackup");
               filter.forColumnNameEqualTo("BackupName", backupName);
               // Counts existing backups with this name; only zero lets the backup go ahead,
               // otherwise the user is told the name is taken.
               if (getFunctions().getFilteredATRowCount(filter) == 0)
               {
                  ATHandler handler = getFunctions().createATHandler("ActivityConfigBackup");
                  if (handler != null)
                  {
                     // The handler creates the parent row and later saves it together with its
                     // dependent rows in one handler.save call.
                     ParentATRow row = (ParentATRow) handler.createATRow();
                     ATDefinition def = getFunctions().getATDefinition("ConfigItems");
                     if (def != null)
                     {
                        boolean ok = true;
                        row.setName(backupName);
                        row.setValue("BackupName", backupName);
                        // The owner name stored here is what loadBackups filters on, so backups
                        // reappear only under an ActivitySet of the same name.
                        row.setValue("ActivityOwner", ao.owner.getName());
                        // Dependent rows are numbered from 1
                        int x = 1;
                        // Dependent rows are named after the backup plus a counter: backup
                        // "nightly" with three items gives "nightly1", "nightly2" and "nightly3".
                        // The owner type is taken from the first item only.
                        for (ConfigurationItem ci : ao.configItems)
                        {
                           if (x == 1)
                           {
                              row.setValue("OwnerType", ci.getParentType());
                           }
                           // The loop stops at the first failed row and ok turns false, so
                           // handler.save is never reached and nothing is stored.
                           Response r1 = row.createDependentATRow(def, backupName + (x++));
                           if (!r1.isOk())
                           {
                              getFunctions().cursorDefault();
                              getFunctions().checkAndDisplayResponse("Error creating backup row", r1);
                              ok = false;
                              break;
                           }
                           DependentATRow dar = (DependentATRow) r1.getResult();
                           String itemName = ci.getItemName();
                           String itemType = ci.getItemType();
                           String activity = ci.getActivityName();
                           String owner    = ci.getOwnerName();
                           byte[] bytes    = ci.getSerializedValue();
                           dar.setValue("ItemName",   itemName);
                           dar.setValue("ItemType",   itemType);
                           dar.setValue("OwnerClass", activity);
                           dar.setValue("OwnerName",  owner);
                           // The value is stored serialized; getSerializedValue gives null for a
                           // null value, so a null setting is stored as null.
                           dar.setValue("Value",      bytes);
                        }
                        if (ok)
                        {
                           // The grid and backups list change only when the save reports no error,
                           // so they never show a backup that failed to store.
                           Response r2 = handler.save();
                           if (r2.isError())
                           {
                              getFunctions().cursorDefault();
                              getFunctions().checkAndDisplayResponse("Error saving backup", r2);
                           }
                           else
                           {
                              addBackup(row);
                           }
                        }
                     }
                     else
                     {
                        getFunctions().cursorDefault();
                        EventLog.writeError("Could not get ATDefinition: ConfigItems");
                        getFunctions().dialogError("Internal Error: see error log for details");
                     }
                  }
                  else
                  {
                     getFunctions().cursorDefault();
                     EventLog.writeError("Could not create ATHandler: ActivityConfigBackup");
                     getFunctions().dialogError("Internal Error: see error log for details");
                  }
               }
               else
               {
                  getFunctions().cursorDefault();
                  getFunctions().dialogError("The backup name: " + backupName + " has already been used. Backup names must be unique");
               }
            }
            catch (Exception ex)
            {
               getFunctions().cursorDefault();
               EventLog.logException(ex, this, "doBackup");
               getFunctions().dialogError("Internal Error: see error log for details");
            }
         }
      }
      else
      {
         getFunctions().cursorDefault();
         getFunctions().dialogError("No object selected to backup");
      }
      // The wait cursor is reset on every path, including the early error returns above.
      getFunctions().cursorDefault();
   }

   /**
    * Backup needs only a selected owner; Restore also needs a selected backup row. The comparison
    * grid is rebuilt from the new selection.
    */
   protected void doBackupObjectSelected()
   {
      Object o = listboxConfigured.getSelectedItem();
      int gridRow = gridBackups.getSelectedRow();
      buttonBackup .setEnabled(o != null);
      buttonRestore.setEnabled((o != null) && (gridRow >= 0));
      updateGridBackupItems();
   }

   /**
    * Delete depends only on a selected backup row; Restore again needs both selections.
    */
   protected void doBackupRowSelected()
   {
      Object o = listboxConfigured.getSelectedItem();
      int gridRow = gridBackups.getSelectedRow();
      buttonDelete .setEnabled(gridRow >= 0);
      buttonRestore.setEnabled((o != null) && (gridRow >= 0));
      updateGridBackupItems();
   }

   /**
    * Puts the editor's value, with the row's descriptor, on the clipboard and enables Paste. The
    * row object is a ConfigurationItem here because Copy is enabled only while the activity grid
    * is shown.
    */
   protected void doCopy()
   {
      int row = gridItems.getSelectedRow();
      if (row >= 0)
      {
         // The value comes from itemDescriptorControl, so an edit that was not applied is copied
         // as typed.
         Object o = itemDescriptorControl.getValue();
         ConfigurationItem ci = (ConfigurationItem) gridItems.getRowObject(row);
         clipboardItem = new ClipboardItem(ci.itemDescriptor, o);
         buttonPaste.setEnabled(true);
      }
   }

   /**
    * Asks for a file, adds ".csv" when missing, and writes the selected node's vector with the
    * writer that matches its type. A plain root NodeObject matches neither branch, so no file is
    * written, and doTreenodeSelected keeps CSV disabled for it.
    */
   protected void doCSV()
   {
      TreeNode node = treeviewItems.getSelectedNode();
      if (node != null)
      {
         Object o = node.getNodeObject();
         if (o instanceof NodeObject)
         {
            File f = null;
            Component comp = getEnvironment().getHostEx();
            JFileChooser chooser = new JFileChooser();
            chooser.addChoosableFileFilter
               (new FileNameExtensionFilter("CSV file", "csv"));
            // Nothing happens unless the user approves the save dialog.
            if (chooser.showSaveDialog(comp) == JFileChooser.APPROVE_OPTION)
            {
               f = chooser.getSelectedFile();
               String path = f.getPath();
               // The suffix test is case-insensitive, so "report.CSV" is kept as it is and
               // "report" becomes "report.csv".
               if (!path.toLowerCase().endsWith(".csv"))
               {
                  path += ".csv";
               }
               if (o instanceof NodeConfigurationItem)
               {
                  NodeConfigurationItem nci = (NodeConfigurationItem) o;
                  generateConfigurationItemCSV(path, nci.vector);
               }
               else if (o instanceof NodeFoundationFunction)
               {
                  NodeFoundationFunction nff = (NodeFoundationFunction) o;
                  generateFoundationFunctionCSV(path, nff.vector);
               }
            }
         }
         else
         {
            getFunctions().dialogError("Internal Error: invalid node object");
         }
      }
   }

   /**
    * Deletes the selected backup from the store first; the grid row, the backups entry and the
    * comparison grid change only when the delete reports ok.
    */
   protected void doDelete()
   {
      int row = gridBackups.getSelectedRow();
      if (row >= 0)
      {
         // 7 is the "No" answer of the yes/no dialog
         if (getFunctions().dialogYesNo("Delete...", "Do you really want to delete the selected backup ?") == 7)
         {
            return;
         }
         // The row object is the ParentATRow stored by addBackup or runTeardown; a null object
         // means the row was filled without one.
         ParentATRow par = (ParentATRow) gridBackups.getRowObject(row);
         if (par != null)
         {
            Response response = par.delete(null, null, null);
            if (response.isOk())
            {
               gridBackups.deleteGridRow(row);
               backups.remove(par);
               buttonDelete.setEnabled(false);
               updateGridBackupItems();
            }
            else
            {
               getFunctions().checkAndDisplayResponse("Error deleting the backup", response);
            }
         }
         else
         {
            getFunctions().dialogError("Internal Error: Backup not stored in row object");
         }
      }
      else
      {
         getFunctions().dialogError("Can't delete: No backup selected");
      }
   }

	/**
	 * Tree node payload. level holds a NODE_LEVEL value and name becomes the chapter, section or
	 * subsection title in the PDF report.
	 */
	class NodeObject {		
		protected int level = 0;
		protected String name = null;
		
		NodeObject(int level, String name) {
			this.level = level;
			this.name = name;
		}
	}
	
	/**
	 * Node payload for foundation objects. type is the text before the colon in a PDF table title;
	 * vector is the loader's own vector, given to the node before it is filled, so the node sees
	 * every function added later.
	 */
	class NodeFoundationFunction extends NodeObject {
		protected String type = null;
		protected Vector<FoundationFunction> vector = null;
		
		NodeFoundationFunction(int level, String type, String name, Vector<FoundationFunction> vector) {
			super(level, name);
			this.type = type;
			this.vector = vector;
		}
	}
	
	/**
	 * Node payload for activity owners, built the same way: the node shares the loader's item
	 * vector, and type labels the PDF table title.
	 */
	class NodeConfigurationItem extends NodeObject {
		protected String type = null;
		protected Vector<ConfigurationItem> vector = null;
		
		NodeConfigurationItem(int level, String type, String name, Vector<ConfigurationItem> vector) {
			super(level, name);
			this.type = type;
			this.vector = vector;
		}
	}
	
	/**
	 * Entry of the Backup tab's owner list. configItems is the same vector as the ActivitySet's
	 * tree node, so backups and the comparison grid use the loaded items directly.
	 */
	class ActivityOwner {
		protected Categorical owner = null;
		protected Vector<ConfigurationItem> configItems = null;
		
		ActivityOwner(Categorical owner, Vector<ConfigurationItem> vector) {
			this.owner = owner;
			this.configItems = vector;
		}
		
		/**
		 * Gives the list its display text: the owner's name, or "<NULL>" without an owner.
		 */
		public String toString() {
			String str = "<NULL>";
			if (owner != null) {
				str = owner.getName();
			}
			return str;
		}
	}
	
	/**
	 * Rebuilds the edit area for the selected row. Copy and Apply are enabled for activity rows;
	 * configuration items get a fresh editor loaded with the owner's current value; function rows,
	 * rows owned by a SetList23 and failures clear the area through resetEditArea.
	 */
	protected void doItemRowSelected() {
		int row = gridItems.getSelectedRow();
		
		if (row >= 0) {
			if (isActivityGrid) {
				buttonCopy.setEnabled(true);
				buttonApply.setEnabled(true);
			}
			if (gridItems.getRowObject(row) != null && gridItems.getRowObject(row) instanceof ConfigurationItem) {
				// configuration items
				ConfigurationItem item = (ConfigurationItem)gridItems.getRowObject(row);	
				if (item != null) {
					// Items owned by a SetList23 get no editor, and the edit area is cleared.
					if (!(item.descriptorOwner instanceof SetList23)) {
						try {
							// A new editor is made per selection because each item has its own
							// descriptor and so its own type of editor.
							itemDescriptorControl = new ItemDescriptorControl(item.itemDescriptor);
							itemDescriptorControl.setAnchor(0);
							itemDescriptorControl.setDock(5);				
							// The value is read from the owning activity, not from the grid, since
							// the grid may show only a summary such as "Vector (size = 3)".
							Object value = ((IActivityConfiguration)item.descriptorOwner).getConfigurationItem(item.itemDescriptor.getName());
							itemDescriptorControl.setValue(value);

							panelItemEditor.removeAll();
							panelItemEditor.add(itemDescriptorControl);

							labelPropertyName.setText(item.getItemName());
							labelPropertyName.setToolTipText(item.geItemtDescription());

						} catch (Exception e) {
							EventLog.logException(e, this, "doGridRowSelected");
							resetEditArea();
						}
					} else {
						resetEditArea();
					}
				}
			} else {
				// foundation functions
				resetEditArea();
			}
		} else {
			resetEditArea();
		}	
	}
			
	/**
	 * Starts a new load of the selected application. Colors, clipboard and the item-bound buttons
	 * are reset here on the event thread, and LoadThread clears the grids, tree and list itself in
	 * runSetup.
	 */
	protected void doLoad() {
		Object object = comboboxApplications.getSelectedItem();
		if (object != null && object instanceof Application) {
			// Resetting both indices and the map makes the first text seen in the new load take
			// the first color again.
			activityColorIndex = 0;
			functionColorIndex = 0;
			colorMap.clear();
			buttonCSV.setEnabled(false);
			buttonCopy.setEnabled(false);
			buttonPaste.setEnabled(false);
			clipboardItem = null;
			// The load runs off the event thread; it sends each UI change back with invokeAndWait
			// so the screen updates as items arrive.
			LoadThread thread = new LoadThread(object);
			thread.start();
		}
	}
	
	/**
	 * Writes the clipboard value to each selected row whose property type equals the copied one;
	 * other rows are left alone. Rows are read through their row objects, since the visible order
	 * can differ after sorting.
	 */
	protected void doPaste() {
		int[] rows = gridItems.getSelectedRows();

		if (clipboardItem != null) {
			// use row number to get the Object (the UI can be sorted)
			for (int i = 0; i < rows.length; i++) {
				ConfigurationItem item2 = (ConfigurationItem)gridItems.getRowObject(rows[i]);
				if (clipboardItem.copyEligible(item2.itemDescriptor)) {
					setValueAndUpdateGrid(rows[i], clipboardItem.value);
				}
			}
		}
		buttonEnabler();
	}
	
	/**
	 * Asks for a target file, adds ".pdf" when missing, writes the report for the selected node
	 * through generatePDF and opens it only when generation succeeded and displayPDF is true. Any
	 * exception is logged.
	 */
	protected void doPDF() {
		try {
			TreeNode node = treeviewItems.getSelectedNode();
			if (node != null) {
				if (node.getNodeObject() instanceof NodeObject) {
					String filename = null;			
					Component comp = getEnvironment().getHostEx();
					JFileChooser fc = new JFileChooser();
					fc.addChoosableFileFilter(new FileNameExtensionFilter("PDF file", "pdf"));

					if (fc.showSaveDialog(comp) == JFileChooser.APPROVE_OPTION) {
						filename = fc.getSelectedFile().getPath();
						if (!filename.toLowerCase().endsWith(".pdf")) {
							filename = filename + ".pdf";
						}
						if (generatePDF(filename)) {
							if (displayPDF) {
								getFunctions().displayDocument("Configuration Utility Report", filename);
							}
						}
					}
				
				} else {
					getFunctions().dialogError("Internal Error: invalid node object");
				}
			} else {
				getFunctions().dialogError("Selected a tree node first.");
			}
		} catch (Exception e) {
			EventLog.logException(e, this, "doPDF");
		}	
	}

	/**
	 * Lets the user choose some of the modified owners, reloads each from the store through
	 * refresh, which drops their unsaved changes, and lists any failures. Finally doLoad rebuilds
	 * the tree from the refreshed objects.
	 */
	protected void doRefresh() {
		DefaultListModel model = new DefaultListModel();
		
		for (int m=0; m < modifiedObjects.size(); m++) {
			model.add(m, modifiedObjects.get(m));
		}
		
		final JList list = new JList(model);
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		JScrollPane scrollpane = new JScrollPane(list);
		scrollpane.setFocusable(false);
		scrollpane.setBorder( UIConstants.singleBorder );
		scrollpane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollpane.setMaximumSize(new Dimension(200, 200));
		// Once the list sits in its dialog, the enclosing dialog is made resizable so a long list
		// can be enlarged.
		scrollpane.addHierarchyListener(new HierarchyListener() {
			@Override
			public void hierarchyChanged(HierarchyEvent e) {
				Window window = SwingUtilities.getWindowAncestor(scrollpane);
				if (window instanceof Dialog) {
					Dialog dialog = (Dialog)window;
					if (!dialog.isResizable()) {
						dialog.setResizable(true);
					}
				}
			}
		});
		
		// A null parent centers the dialog with no owner window; only YES continues.
		int confirm = JOptionPane.showConfirmDialog(null, scrollpane, "Select objects and then click 'Yes' to refresh", JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			// Multiple selection is allowed, so any subset of the modified owners can be
			// refreshed.
			Object[] objects = list.getSelectedValues();
			if (objects != null && objects.length > 0) {
				// Update progress bar
				progressbar.setValue(0);
				// Progress counts owners: with 4 selected the maximum is 4 and the bar moves
				// through 0, 1, 2 and 3.
				progressbar.setMaximum(objects.length);
	
				progressbar.setVisible(true);	
				panelToolbar.setVisible(false);
				
				Vector<String> errors = new Vector<String>();
				
				for (int i=0; i < objects.length; i++) {
					if (objects[i] instanceof CategoricalHolder) {
						CategoricalHolder holder = (CategoricalHolder)objects[i];
						try {
							holder.getCategorical().refresh();
						} catch (AlleviaException e) {
							Response response = e.getResponse();
							errors.add(holder.toString() + " : " + response.getFirstErrorMessage());
						}
						// The holder is removed even when its refresh failed, so it is no longer
						// offered for Save.
						modifiedObjects.remove(holder);
						progressbar.setValue(i);
					}
				}

				if (errors.size() > 0) {
					DefaultListModel errorModel = new DefaultListModel();
					for (int j=0; j < errors.size(); j++) {
						errorModel.add(j, errors.get(j));
					}
					
					final JList errorList = new JList(errorModel);
					errorList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					JScrollPane errorScrollpane = new JScrollPane(errorList);
					errorScrollpane.setFocusable(false);
					errorScrollpane.setBorder(UIConstants.singleBorder);
					errorScrollpane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
					errorScrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
					errorScrollpane.setMaximumSize(new Dimension(800, 200));
					errorScrollpane.addHierarchyListener(new HierarchyListener() {
						@Override
						public void hierarchyChanged(HierarchyEvent e) {
							Window window = SwingUtilities.getWindowAncestor(errorScrollpane);
							if (window instanceof Dialog) {
								Dialog dialog = (Dialog)window;
								if (!dialog.isResizable()) {
									dialog.setResizable(true);
								}
							}
						}
					});
					// Shows every failure in one scrollable list after the loop, not one dialog
					// per owner.
					JOptionPane.showConfirmDialog(null, errorScrollpane, "Object refresh had error(s)", JOptionPane.OK_OPTION);
				}	
				
				progressbar.setVisible(false);
				panelToolbar.setVisible(true);
				
				// reload the tree and items from the refreshed objects
				doLoad();
			} else {
				getFunctions().dialogError("No objects selected to refresh");
			}
		}
		buttonEnabler();
	}

	/**
	 * Writes the backup values into the live owners. For each comparison row that has both a live
	 * item in column 3 and a backup row in column 4, the backup bytes are deserialized and set
	 * when they differ from the current value, and the owner is marked modified. Nothing is stored
	 * until Save.
	 */
	protected void doRestore() {
		ActivityOwner activityOwner = null;
		ParentATRow parentATRow = null;
		boolean changed = false;
	
		Object object = listboxConfigured.getSelectedItem();
		if (object != null && object instanceof ActivityOwner) {
			activityOwner = (ActivityOwner)object;
		}
		
		object = gridBackups.getSelectedRowObject();
		if (object != null && object instanceof ParentATRow) {
			parentATRow = (ParentATRow)object;
		}
		
		if (activityOwner != null && parentATRow != null) {
			getFunctions().cursorWait();
			
			// Rows with only a live item or only a backup value lack one of the two cell objects
			// and are skipped.
			for (int i=0; i < gridBackupItems.getNumberOfRows(); i++) {
				ConfigurationItem active = (ConfigurationItem)gridBackupItems.getCellObject(i, 3);
				DependentATRow dependentATRow = (DependentATRow)gridBackupItems.getCellObject(i, 4);
				if (active != null && dependentATRow != null) {
					// compare
					Object value1 = ((IActivityConfiguration)active.descriptorOwner).getConfigurationItem(active.itemDescriptor.getName());
					Object value2 = null;
					
					// A backup value that is not a byte array is treated as null, so the restore
					// compares and sets null.
					Object backupValue = dependentATRow.getValue("Value");
            		if (backupValue instanceof byte[]) {
           				value2 = getFunctions().byteArrayToObject((byte [])backupValue);
           			}
           			// Comparing first keeps unchanged items from marking their owner as modified.
           			if (!valueEquals(value1, value2)) {
           				((IActivityConfiguration)active.descriptorOwner).setConfigurationItem(active.itemDescriptor.getName(), value2);
           				changed = true;
           				CategoricalHolder holder = new CategoricalHolder(active);
           				if (!modifiedObjects.contains(holder)) {
           					modifiedObjects.add(holder);
           				}
           			}
           		}
           	}
			// The main grid is redrawn only when a value changed, to show the restored values.
			if (changed) {
				// repopulate the grid with restored data
				doTreenodeSelected();
			}
			buttonEnabler();
			getFunctions().cursorDefault();
		}
	}

	/**
	 * Lets the user choose some of the modified owners and saves each with the comment
	 * "Configuration Utility update". getCategorical first writes any edited form or event sheet
	 * back into its holder, so those edits are stored too. Errors are collected and shown
	 * together.
	 */
	protected void doSave() {
		DefaultListModel model = new DefaultListModel();
		
		for (int m=0; m < modifiedObjects.size(); m++) {
			model.add(m, modifiedObjects.get(m));
		}
		
		final JList list = new JList(model);
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		JScrollPane scrollpane = new JScrollPane(list);
		scrollpane.setFocusable(false);
		scrollpane.setBorder( UIConstants.singleBorder );
		scrollpane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollpane.setMaximumSize(new Dimension(200, 200));
		scrollpane.addHierarchyListener(new HierarchyListener() {
			@Override
			public void hierarchyChanged(HierarchyEvent e) {
				Window window = SwingUtilities.getWindowAncestor(scrollpane);
				if (window instanceof Dialog) {
					Dialog dialog = (Dialog)window;
					if (!dialog.isResizable()) {
						dialog.setResizable(true);
					}
				}
			}
		});
		
		int confirm = JOptionPane.showConfirmDialog(null, scrollpane, "Select objects and then click 'Yes' to save", JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			Object[] objects = list.getSelectedValues();
			if (objects != null && objects.length > 0) {
				// The wait cursor is set only once the user has confirmed a selection, and reset
				// after the loop.
				getFunctions().cursorWait();
				
				// Update progress bar
				progressbar.setValue(0);
				progressbar.setMaximum(objects.length);
	
				progressbar.setVisible(true);	
				panelToolbar.setVisible(false);
				
				Vector<String> errors = new Vector<String>();
				
				for (int i=0; i < objects.length; i++) {
					if (objects[i] instanceof CategoricalHolder) {
						CategoricalHolder holder = (CategoricalHolder)objects[i];
						// A save with an error is reported, but its holder is still removed from
						// modifiedObjects below.
						Response response = holder.getCategorical().save(null, "Configuration Utility update");
						if (response.isError()) {
							errors.add(holder.toString() + " : " + response.getFirstErrorMessage());
						}
						modifiedObjects.remove(holder);
						progressbar.setValue(i);
					}
				}

				if (errors.size() > 0) {
					DefaultListModel errorModel = new DefaultListModel();
					for (int j=0; j < errors.size(); j++) {
						errorModel.add(j, errors.get(j));
					}
					
					final JList errorList = new JList(errorModel);
					errorList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					JScrollPane errorScrollpane = new JScrollPane(errorList);
					errorScrollpane.setFocusable(false);
					errorScrollpane.setBorder(UIConstants.singleBorder);
					errorScrollpane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
					errorScrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
					errorScrollpane.setMaximumSize(new Dimension(800, 200));
					errorScrollpane.addHierarchyListener(new HierarchyListener() {
						@Override
						public void hierarchyChanged(HierarchyEvent e) {
							Window window = SwingUtilities.getWindowAncestor(errorScrollpane);
							if (window instanceof Dialog) {
								Dialog dialog = (Dialog)window;
								if (!dialog.isResizable()) {
									dialog.setResizable(true);
								}
							}
						}
					});
					JOptionPane.showConfirmDialog(null, errorScrollpane, "Object save had error(s)", JOptionPane.OK_OPTION);
				}	
				
				progressbar.setVisible(false);
				panelToolbar.setVisible(true);
				getFunctions().cursorDefault();
			} else {
				getFunctions().dialogError("No objects selected to save");
			}
		}
		buttonEnabler();
	}
	
	/**
	 * Clears gridItems and refills it from the selected node's vector: item nodes use the activity
	 * columns and show the edit area, function nodes use the function columns and hide it, and the
	 * root or no selection leaves the grid empty with CSV disabled.
	 */
	protected void doTreenodeSelected() {
		getFunctions().cursorWait();
		gridItems.clearGrid();
		gridItems.setNumberOfRows(0);
		TreeNode node = treeviewItems.getSelectedNode();
		if (node != null) {
			Object object = node.getNodeObject();
			if (object instanceof NodeConfigurationItem) {
				populateActivityGrid(((NodeConfigurationItem)object).vector);
				buttonCSV.setEnabled(true);
				panelEditArea.setVisible(true);
			} else if (object instanceof NodeFoundationFunction) {
				populateFunctionGrid(((NodeFoundationFunction)object).vector);
				buttonCSV.setEnabled(true);
				panelEditArea.setVisible(false);
			} else {
				buttonCSV.setEnabled(false);
				panelEditArea.setVisible(false);
			}
		} else {
			buttonCSV.setEnabled(false);
		}
		getFunctions().cursorDefault();
	}
		
	/**
	 * Makes the next numbered chapter with an 18 point bold title; chapterNumber goes up on every
	 * call, and generatePDF sets it to 0 first, so each report starts at chapter 1.
	 */
	protected Chapter generateChapter(Document document, String title) throws DocumentException
	{
		com.lowagie.text.Font font = FontFactory.getFont(FontFactory.HELVETICA_BOLD, BaseFont.CP1252, false, 18);    	
		Paragraph paragraph = new Paragraph(title, font);

   	    chapterNumber++;
   	    return new Chapter(paragraph, chapterNumber);   	    	
	}

	/**
	 * Writes a heading line, then one comma-joined line per item in the grid's column order. Each
	 * value goes through StringBuffer.append, so a null grid value is written as the text "null".
	 */
	protected void generateConfigurationItemCSV(String filename, Vector<ConfigurationItem> configItems) {
		DsFileWriter writer = null;
		try {
			writer = new DsFileWriter();
			writer.setFileName(filename);
			
			// The same buffer is reused for the heading and then replaced for each item line.
			StringBuffer buffer = new StringBuffer();
	
			buffer.append("Parent");
			buffer.append(",");
			buffer.append("Parent Type");
			buffer.append(",");
			buffer.append("Owner");
			buffer.append(",");
			buffer.append("Activity");
			buffer.append(",");
			buffer.append("Property Name");
			buffer.append(",");
			buffer.append("Value");
			buffer.append(",");
			buffer.append("Description");
			writer.writeLine(buffer.toString());
	
			for (ConfigurationItem item : configItems) {
				buffer = new StringBuffer();
				buffer.append(item.getParentName());
				buffer.append(",");
				buffer.append(item.getParentType());
				buffer.append(",");
				buffer.append(item.getOwnerName());
				buffer.append(",");
				buffer.append(item.getActivityName());
				buffer.append(",");
				buffer.append(item.getItemName());
				buffer.append(",");
				buffer.append(item.getGridValue());
				buffer.append(",");
				buffer.append(item.geItemtDescription());
			
				writer.writeLine(buffer.toString());
			}	
			writer.close();
			// Setting writer to null after a normal close keeps the finally block from closing it
			// twice; after an exception it is still non-null and is closed there.
			writer = null;
	
		} catch (Exception e) {
			EventLog.logException(e, this, "generateConfigurationItemCSV");
			getFunctions().dialogError("Error during file generation: " + e.getLocalizedMessage());
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception ce) {
					EventLog.logException(ce, this, "generateConfigurationItemCSV");
				}
			}
		}
	}

	/**
	 * Writes a heading line and one comma-joined line per foundation function, in the same column
	 * order as the function grid.
	 */
	protected void generateFoundationFunctionCSV(String filename, Vector<FoundationFunction> configFunctions) {
		try {
			DsFileWriter writer = new DsFileWriter();
			writer.setFileName(filename);
			
			StringBuffer buffer = new StringBuffer();
	
			buffer.append("Foundation Object");
			buffer.append(",");
			buffer.append("Type");
			buffer.append(",");
			buffer.append("Function");
			buffer.append(",");
			buffer.append("ActivitySet");
			buffer.append(",");
			buffer.append("Owner");
			buffer.append(",");
			buffer.append("Owner Type");
			writer.writeLine(buffer.toString());
	
			for (FoundationFunction item : configFunctions) {
				buffer = new StringBuffer();
				buffer.append(item.getKeyedObject());
				buffer.append(",");
				buffer.append(item.getKeyedObjectClassType());
				buffer.append(",");
				buffer.append(item.getFunctionName());
				buffer.append(",");
				buffer.append(item.getActivitySetName());
				buffer.append(",");
				buffer.append(item.getOwnerName());
				buffer.append(",");
				buffer.append(item.getOwnerType());
			
				writer.writeLine(buffer.toString());
			}	
			writer.close();
	
		} catch (Exception e) {
			EventLog.logException(e, this, "generateFoundationFunctionCSV");
			getFunctions().dialogError("Error during file generation: " + e.getLocalizedMessage());
		}
	}

	// *****************************************************************************
	// SECTION - PROTECTED METHODS
	// *****************************************************************************

	/**
	 * Generate the PDF report for a given node. 
	 * 
	 * @param	chapter						The chapter element.
	 * @param	section						The section element.
	 * @param	subsection					The subsection element.
	 * @param	document					The PDF document.
	 * @param	node						The tree node object.
	 * @return	true if the PDF generation succeeded, false if it did not.
	 */
	protected boolean generateNodePDF(Chapter chapter, Section section, Section subsection, Document document, TreeNode node) {
		// Walks down from the given node, adding structure to the chapter passed in: a level 1
		// node adds a section per child and recurses, a level 2 node adds a subsection per child
		// and recurses, and a level 3 node adds its table to the subsection. The first failure
		// stops the walk and is returned.
		boolean success = true;

		try {
			NodeObject nodeObj = (NodeObject) node.getNodeObject();
			TreeNode childNode = null;
			NodeObject childNodeObj = null;

			// Levels without a case, the root in particular, add nothing; generatePDF handles the
			// root itself.
			switch (nodeObj.level) {
			case 1:
				// The child recursion receives the new section, with no subsection yet.
				for (int i = 0; i < node.getChildCount(); i++) {
					childNode = (TreeNode) node.getChildAt(i);
					childNodeObj = (NodeObject) childNode.getNodeObject(); 
					Section csection = generateSection(chapter, childNodeObj.name);
					success = generateNodePDF(chapter, csection, null, document, childNode);
					if (!success) {
						break;
					}
				}
				break;
			// Here the section passed in is kept and each child gets its own subsection.
			case 2:
				for (int i = 0; i < node.getChildCount(); i++) {
					childNode = (TreeNode) node.getChildAt(i);
					childNodeObj = (NodeObject) childNode.getNodeObject(); 
					Section csection = generateSubsection(section, childNodeObj.name);
					success = generateNodePDF(chapter, section, csection, document, childNode);
					if (!success) {
						break;
					}
				}
				break;
			// A table is added only when a subsection exists, which generatePDF guarantees for a
			// selected level 3 node.
			case 3:
				if (nodeObj instanceof NodeConfigurationItem && subsection != null) {
					subsection.add(createActivityTable(((NodeConfigurationItem) nodeObj).type, ((NodeConfigurationItem) nodeObj).name, ((NodeConfigurationItem) nodeObj).vector));
				} else if (nodeObj instanceof NodeFoundationFunction && subsection != null) {
					subsection.add(createFoundationObjectTable(((NodeFoundationFunction) nodeObj).type, ((NodeFoundationFunction) nodeObj).name, ((NodeFoundationFunction) nodeObj).vector));
				}
				break;
			}
		} catch (Exception e) {
			success = false;
			EventLog.logException(e, this, "generateNodePDF");
			getFunctions().dialogError(e.getLocalizedMessage());
		}
		
		return success;
	}

	/**
	 * Generate a PDF report. 
	 * 
	 * @param	fileName					The name of the PDF file.
	 * @return	true if the PDF generation succeeded, false if it did not.
	 */
	protected boolean generatePDF(String fileName) {
		// Writes the report for the selected tree node to fileName and returns whether it
		// succeeded. The page is rotated to landscape. The switch builds the missing ancestors of
		// the selected level: selecting the form "Main" under "Forms" under "Activity Owners"
		// yields chapter "Activity Owners", section "Forms" and subsection "Main", which holds the
		// table.
		boolean success = true;
		Document document = null;
		FileOutputStream out = null;

		try {
			// The constant comes first, so a null pageSize selects Letter instead of throwing.
			if ("A4".equals(pageSize)) {
				document = new Document(PageSize.A4.rotate());
			} else {
				document = new Document(PageSize.LETTER.rotate());
			}
			
			out = new FileOutputStream(fileName);
			PdfWriter.getInstance(document, out);
			document.open();
			
			TreeNode node = treeviewItems.getSelectedNode();
			NodeObject nodeObj = (NodeObject) node.getNodeObject();
			Chapter chapter = null;
			Section section = null;
			Section subsection = null;

			// Restarts the numbering so the first chapter is 1.
			chapterNumber = 0;

			// For the root each child becomes a chapter; a chapter is added to the document only
			// after its whole subtree succeeds, and the first failure stops the loop.
			switch (nodeObj.level) {
			case 0:
				for (int i = 0; i < node.getChildCount(); i++) {
					TreeNode childNode = (TreeNode) node.getChildAt(i);
					NodeObject childNodeObj = (NodeObject) childNode.getNodeObject(); 
					chapter = generateChapter(document, childNodeObj.name);
					success = generateNodePDF(chapter, null, null, document, childNode);
					if (!success) {
						break;
					} else {
						document.add(chapter);
					}
				}
				break;
			case 1:
				chapter = generateChapter(document, nodeObj.name);
				success = generateNodePDF(chapter, null, null, document, node);
				if (success) {
					document.add(chapter);
				}
				break;
			// A level 2 node uses its parent's name as the chapter, so the section still sits
			// under its branch title.
			case 2:
				TreeNode parentNode = (TreeNode) node.getParent();
				NodeObject parentNodeObj = (NodeObject) parentNode.getNodeObject();
				chapter = generateChapter(document, parentNodeObj.name);
				section = generateSection(chapter, nodeObj.name);
				success = generateNodePDF(chapter, section, null, document, node);
				if (success) {
					document.add(chapter);
				}
				break;
			// A level 3 node needs its parent and grandparent to build chapter and section before
			// the subsection that holds its table.
			case 3:
				parentNode = (TreeNode) node.getParent();
				parentNodeObj = (NodeObject) parentNode.getNodeObject();
				TreeNode grandParentNode = (TreeNode) parentNode.getParent();
				NodeObject grandParentNodeObj = (NodeObject) grandParentNode.getNodeObject();
				chapter = generateChapter(document, grandParentNodeObj.name);
				section = generateSection(chapter, parentNodeObj.name);
				subsection = generateSubsection(section, nodeObj.name);
				success = generateNodePDF(chapter, section, subsection, document, node);
				if (success) {
					document.add(chapter);
				}
				break;
			}

			// The normal path closes the document here; the finally block closes it only when an
			// exception left it open.
			document.close();
		} catch (Exception e) {
			success = false;
			EventLog.logException(e, this, "generatePDF");
			getFunctions().dialogError(e.getLocalizedMessage());
		} finally {
			if (document != null && document.isOpen()) {
				try {
					document.close();
				} catch (Exception ce) {
					EventLog.logException(ce, this, "generatePDF");
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (Exception ce) {
					EventLog.logException(ce, this, "generatePDF");
				}
			}
		}

		return success;
	}

	/**
	 * Generate a PDF section for the current chapter. 
	 * 
	 * @param	chapter						PDF chapter.
	 * @param	title						Title for the section.
	 * @return	the PDF section.
	 */
	protected Section generateSection(Chapter chapter, String title) {
		// Adds a 16 point bold section with a bookmark of the same title, indented 30, its
		// bookmark collapsed and numbers printed without a trailing dot.
		com.lowagie.text.Font font = FontFactory.getFont(FontFactory.HELVETICA_BOLD, "Cp1252", false, 16);
		Section section = chapter.addSection(new Paragraph(title, font));
		section.setBookmarkTitle(title);
		section.setIndentation(30);
		section.setBookmarkOpen(false);
		section.setNumberStyle(Section.NUMBERSTYLE_DOTTED_WITHOUT_FINAL_DOT);
		return section;
	}

	/**
	 * Generate a PDF subsection for the current chapter. 
	 * 
	 * @param	section						PDF section.
	 * @param	title						Title for the subsection.
	 * @return	the PDF subsection.
	 */
	protected Section generateSubsection(Section section, String title) {
		// Adds a 14 point bold subsection indented 20 on the left, with a number depth of 1 so
		// only its own number is printed.
		com.lowagie.text.Font font = FontFactory.getFont(FontFactory.HELVETICA_BOLD, "Cp1252", false, 14);
		Section subsection = section.addSection(new Paragraph(title, font));
		subsection.setIndentationLeft(20);
		subsection.setNumberDepth(1);
		return subsection;
	}

	/**
	 * Get the activity color. 
	 * 
	 * @param	activityName				Activity name.
	 * @return	the activity color.
	 */
	protected Color getActivityColor(String activityName) {
		// Returns the color of a text, giving a new text the next name in COLOR_NAMES. Example:
		// with an empty map, "FormA" gets index 0 and "StepB" index 1, and a later "FormA" reuses
		// the first color without moving the index.
		Color color = null;

		color = colorMap.get(activityName);
		if (color == null) {
			// The modulo keeps the index within the 75 names however many texts appear.
			color = xycolor.get(COLOR_NAMES[activityColorIndex % COLOR_NAMES.length]);
			colorMap.put(activityName, color);
			activityColorIndex++;
		}

		return color;
	}


	/**
	 * Get activity description. 
	 * 
	 * @return	Activity description.
	 */
	public String getActivityDescription() {
		// Puts the version text from CPGVersionInfoHelper before the DESCRIPTION text.
		return CPGVersionInfoHelper.getVersionInfo() + "- This activity provides a summary view of all ActivitySet and Form Activity object configurations in the selected Application.";
	}

	/**
	 * Get all activity events. 
	 * 
	 * @return	the Activity events.
	 */
	protected String[] getActivityEvents() {
		return null;
	}

	/**
	 * Get backup value for grid. 
	 * 
	 * @param	row							Dependent AT Row.
	 * @return	the Object value.
	 */
	private Object getBackupValueForGrid(DependentATRow row) {
		// Turns a backup cell into display text. Without a byte array the result is the empty
		// string; otherwise the deserialized value is shown as getGridValue shows live values:
		// keyed objects as class and name, collections by size, arrays by component type and
		// length, anything else as the object itself.
		Object value = "";

		Object tmpValue = row.getValue("Value");
		if (tmpValue instanceof byte[]) {
			value = getFunctions().byteArrayToObject((byte[]) tmpValue);
			if (value instanceof Keyed) {
				String className = Utility.stripClassName(value.getClass().getName());
				String keyedName = ((Keyed) value).getName();
				value = className + " : " + keyedName;
			} else if (value instanceof Vector) {
				int size = ((Vector<?>) value).size(); 
				value = "Vector (size = " + size + ")";
			} else if (value instanceof ArrayList) {
				int size = ((ArrayList<?>) value).size(); 
				value = "ArrayList (size = " + size + ")";
			} else if (value instanceof Hashtable) {
				int size = ((Hashtable<?, ?>) value).size(); 
				value = "Hashtable (elements = " + size + ")";
			} else if (value instanceof HashMap) {
				int size = ((HashMap<?, ?>) value).size(); 
				value = "HashMap (elements = " + size + ")";
			} else if (value != null &&  value.getClass().isArray()) {
				String componentTypeName = value.getClass().getComponentType().getName(); 
				String className = Utility.stripClassName(componentTypeName);
				int size = Array.getLength(value); 
				value = "Array: " + className + "[" + size + "]";
			}
		} 

		return value;
	}

	/**
	 * Get the function color. 
	 * 
	 * @param	activityName				Activity name.
	 * @return	the function color.
	 */
	protected Color getFunctionColor(String activityName) {
		// Same scheme as getActivityColor, but it advances functionColorIndex; both read and fill
		// the same colorMap, so a text already colored in one grid keeps that color in the other.
		Color color = null;

		color = colorMap.get(activityName);
		if (color == null) {
			color = xycolor.get(COLOR_NAMES[functionColorIndex % COLOR_NAMES.length]);
			colorMap.put(activityName, color);
			functionColorIndex++;
		}

		return color;
	}

	/**
	 * Get input descriptors. 
	 * 
	 * @return	An array of item descriptors.
	 */
	public ItemDescriptor[] inputDescriptors() {
		return null;
	}

	/**
	 * Input item set.
	 *
	 * @param	name						Name of the item set.
	 * @param	value						Value of the item set.
	 */
	protected void inputItemSet(String name, Object value) {
	}

	/**
	 * Match grid backup items. 
	 * 
	 * @param	row							Dependent AT Row.
	 * @return	true if items match, false if they do not.
	 */
	private boolean matchGridBackupItems(DependentATRow row) {
		// Looks for an existing comparison row with the backup row's owner, item and owner class
		// texts, compared with valueEquals. The first match gets the backup value and
		// DependentATRow in column 4 and true is returned; otherwise false tells the caller to
		// append a new row.
		boolean match = false;

		String itemName = (String) row.getValue("ItemName");
		String ownerName = (String) row.getValue("OwnerName");
		String ownerClass = (String) row.getValue("OwnerClass");
		
		String tmpName = null;
		String tmpItemName = null;
		String tmpClass = null;
		// Rows appended by the caller are searched too, so a second backup row with the same three
		// names fills the row appended for the first.
		for (int i = 0; i < gridBackupItems.getNumberOfRows(); i++) {
			tmpName = gridBackupItems.getCellText(i, 0);
			tmpItemName = gridBackupItems.getCellText(i, 1);
			tmpClass = gridBackupItems.getCellText(i, 2);
			match = (valueEquals(tmpName, ownerName)) && (valueEquals(tmpItemName, itemName)) && (valueEquals(tmpClass, ownerClass));
			if (match) {
				gridBackupItems.setCellValue(i, 4, getBackupValueForGrid(row));
				gridBackupItems.setCellObject(i, 4, row);
				break;
			}
		}
		
		return match;
	}

	/**
	 * Object to string. 
	 * 
	 * @param	value						Value of the item.
	 * @return	String object.
	 */
	protected String objectToString(Object value) {
		// Null becomes the empty string, as PDF cells expect text.
		String string = "";
		if (value != null) {
			string = value.toString();
		}
		return string;
	}

	/**
	 * Get output descriptors. 
	 * 
	 * @return	An array of item descriptors.
	 */
	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	/**
	 * Populate Activity grid. 
	 * 
	 * @param	items						Vector of items to display.
	 */
	protected void populateActivityGrid(Vector<ConfigurationItem> items) {
		// Switches gridItems to the seven activity columns and fills one row per item, keeping the
		// item as row object. Copy and Paste are disabled until a row is selected again.
		setupGridForActivities();
		isActivityGrid = true;
		buttonCopy.setEnabled(false);
		buttonPaste.setEnabled(false);
		// beginUpdate and endUpdate enclose the fill, with the column fit done inside.
		gridItems.beginUpdate();
		gridItems.setNumberOfRows(items.size());
		for (int i = 0; i < items.size(); i++) {
			ConfigurationItem item = items.get(i);
			
			gridItems.setCellText(i, 0, item.getParentName());
			gridItems.setCellText(i, 1, item.getParentType());
			gridItems.setCellText(i, 2, item.getOwnerName());
			gridItems.setCellText(i, 3, item.getActivityName());
			gridItems.setCellText(i, 4, item.getItemName());
			gridItems.setCellValue(i, 5, item.getGridValue());
			gridItems.setCellText(i, 6, item.geItemtDescription());
			gridItems.setRowObject(i, item);

			// The loop runs c from 0 to 3 and skips 1, so parent, owner and activity are colored
			// by their text while the parent type is not.
			if (useColor) {
				for (int c = 0; c < 4; c++) {
					if (c != 1) {
						Color color = getActivityColor(gridItems.getCellText(i, c));
						gridItems.setCellForeColor(i, c, color);
					}
				}
			}
		}
		gridItems.resizeColumnsToFit();
		gridItems.endUpdate();
	}

	/**
	 * Populate Function grid. 
	 * 
	 * @param	functions					Vector of functions to display.
	 */
	protected void populateFunctionGrid(Vector<FoundationFunction> functions) {
		// Switches gridItems to the six function columns and fills one row per function, keeping
		// the FoundationFunction as row object. The owner is set with setCellValue, the other
		// cells with setCellText.
		setupGridForFunctions();
		isActivityGrid = false;
		buttonCopy.setEnabled(false);
		buttonPaste.setEnabled(false);

		gridItems.beginUpdate();
		gridItems.setNumberOfRows(functions.size());
		for (int i = 0; i < functions.size(); i++) {
			FoundationFunction function = functions.get(i);
			
			gridItems.setCellText(i, 0, function.getKeyedObject());
			gridItems.setCellText(i, 1, function.getKeyedObjectClassType());
			gridItems.setCellText(i, 2, function.getFunctionName());
			gridItems.setCellText(i, 3, function.getActivitySetName());
			gridItems.setCellValue(i, 4, function.getOwnerName());
			gridItems.setCellText(i, 5, function.getOwnerType());
			gridItems.setRowObject(i, function);
			
			if (useColor) {
				for (int c = 0; c < 4; c++) {
					if (c != 1) {
						Color color = getFunctionColor(gridItems.getCellText(i, c));
						gridItems.setCellForeColor(i, c, color);
					}
				}
			}
		}
		gridItems.resizeColumnsToFit();
		gridItems.endUpdate();
	}

	/**
	 * Reset edit area. 
	 */
	protected void resetEditArea() {
		// Empties the label and editor host and disables Apply, Copy and Paste; the null editor
		// also makes setValueAndUpdateGrid ignore further calls.
		labelPropertyName.setText("");
		labelPropertyName.setToolTipText(null);
		panelItemEditor.removeAll();
		buttonApply.setEnabled(false);
		buttonCopy.setEnabled(false);
		buttonPaste.setEnabled(false);

		// Dropping the editor also keeps doApply from writing a stale editor's value.
		itemDescriptorControl = null;
	}

	/**
	 * Setup Grid for Activities. 
	 */
	protected void setupGridForActivities() {
		// Defines the seven activity columns; populateActivityGrid and setValueAndUpdateGrid write
		// cells by index 0 to 6 in this order, so the three must change together.
		ColumnDefinition[] cdefs = new ColumnDefinition[7];
		cdefs[0] = new ColumnDefinition();
		cdefs[0].setWidth(90);
		cdefs[0].setSortType(0);
		cdefs[0].setAlignment(0);
		cdefs[0].setIsMultiline(false);
		cdefs[0].setHeading("Parent");
		
		cdefs[1] = new ColumnDefinition();
		cdefs[1].setWidth(90);
		cdefs[1].setSortType(0);
		cdefs[1].setAlignment(0);
		cdefs[1].setIsMultiline(false);
		cdefs[1].setHeading("Parent Type");
		
		cdefs[2] = new ColumnDefinition();
		cdefs[2].setWidth(90);
		cdefs[2].setSortType(0);
		cdefs[2].setAlignment(0);
		cdefs[2].setIsMultiline(false);
		cdefs[2].setHeading("Owner");
		
		cdefs[3] = new ColumnDefinition();
		cdefs[3].setWidth(90);
		cdefs[3].setSortType(0);
		cdefs[3].setAlignment(0);
		cdefs[3].setIsMultiline(false);
		cdefs[3].setHeading("Activity");
		
		cdefs[4] = new ColumnDefinition();
		cdefs[4].setControlType(null);
		cdefs[4].setBoundObjectPropName(null);
		cdefs[4].setWidth(90);
		cdefs[4].setSortType(0);
		cdefs[4].setAlignment(0);
		cdefs[4].setBoundObjectArg(null);
		cdefs[4].setIsMultiline(false);
		cdefs[4].setHeading("Property Name");
		
		cdefs[5] = new ColumnDefinition();
		cdefs[5].setWidth(90);
		cdefs[5].setSortType(0);
		cdefs[5].setAlignment(0);
		cdefs[5].setIsMultiline(false);
		cdefs[5].setHeading("Value");

		cdefs[6] = new ColumnDefinition();
		cdefs[6].setWidth(150);
		cdefs[6].setSortType(0);
		cdefs[6].setAlignment(0);
		cdefs[6].setIsMultiline(false);
		cdefs[6].setHeading("Description");

		gridItems.setColumnDefinitions(cdefs);
	}

	/**
	 * Setup Grid for Functions. 
	 */
	protected void setupGridForFunctions() {
		// Defines the six function columns in the order populateFunctionGrid fills them by index.
		ColumnDefinition[] cdefs = new ColumnDefinition[6];
		cdefs[0] = new ColumnDefinition();
		cdefs[0].setWidth(120);
		cdefs[0].setSortType(0);
		cdefs[0].setAlignment(0);
		cdefs[0].setIsMultiline(false);
		cdefs[0].setHeading("Foundation Object");
		
		cdefs[1] = new ColumnDefinition();
		cdefs[1].setWidth(90);
		cdefs[1].setSortType(0);
		cdefs[1].setAlignment(0);
		cdefs[1].setIsMultiline(false);
		cdefs[1].setHeading("Type");
		
		cdefs[2] = new ColumnDefinition();
		cdefs[2].setWidth(90);
		cdefs[2].setSortType(0);
		cdefs[2].setAlignment(0);
		cdefs[2].setIsMultiline(false);
		cdefs[2].setHeading("Function");
		
		cdefs[3] = new ColumnDefinition();
		cdefs[3].setControlType(null);
		cdefs[3].setBoundObjectPropName(null);
		cdefs[3].setWidth(120);
		cdefs[3].setSortType(0);
		cdefs[3].setAlignment(0);
		cdefs[3].setBoundObjectArg(null);
		cdefs[3].setIsMultiline(false);
		cdefs[3].setHeading("ActivitySet");
		
		cdefs[4] = new ColumnDefinition();
		cdefs[4].setWidth(120);
		cdefs[4].setSortType(0);
		cdefs[4].setAlignment(0);
		cdefs[4].setIsMultiline(false);
		cdefs[4].setHeading("Owner");
		
		cdefs[5] = new ColumnDefinition();
		cdefs[5].setWidth(90);
		cdefs[5].setSortType(0);
		cdefs[5].setAlignment(0);
		cdefs[5].setIsMultiline(false);
		cdefs[5].setHeading("Owner Type");

		gridItems.setColumnDefinitions(cdefs);
	}

	/**
	 * Set value and update grid. 
	 */
	private void setValueAndUpdateGrid(int row, Object value) {
		// Writes value into the row's owning activity when it differs from the current one, marks
		// the owner as modified once, and rewrites the row so the grid shows the new summary.
		// Requires an editor to be present.
		ConfigurationItem object = (ConfigurationItem) gridItems.getRowObject(row);
		if (object != null && itemDescriptorControl != null) {
			Object currentValue = ((IActivityConfiguration) object.descriptorOwner).getConfigurationItem(object.itemDescriptor.getName());
			// valueEquals treats two nulls as equal, so re-applying an unchanged or empty value
			// does not mark the owner.
			boolean changed = !valueEquals(currentValue, value);
			if (changed) {
				((IActivityConfiguration) object.descriptorOwner).setConfigurationItem(object.itemDescriptor.getName(), value);
				// A new holder is compared by owner only, so a second change to the same owner
				// does not add a second entry.
				CategoricalHolder holder = new CategoricalHolder(object);
				if (!modifiedObjects.contains(holder)){
					modifiedObjects.add(holder);
				}
				gridItems.setCellText(row, 0, object.getParentName());
				gridItems.setCellText(row, 1, object.getParentType());
				gridItems.setCellText(row, 2, object.getOwnerName());
				gridItems.setCellText(row, 3, object.getActivityName());
				gridItems.setCellText(row, 4, object.getItemName());
				gridItems.setCellValue(row, 5, object.getGridValue());
				gridItems.setCellText(row, 6, object.geItemtDescription());
			}
		}
		return;
	}

	/**
	 * Shutdown activity. 
	 */
	protected void shutdown() {
		// Before shutting down the application, verify that changed data should be saved
		if (modifiedObjects.size() > 0) {
			// A dialog result of 6 means yes and saves. Any other answer shuts down without
			// saving.
			if (getFunctions().dialogYesNo("Unsaved Objects", "There are " + modifiedObjects.size() + " changed objects. Do you want to save?") == 6) {
				doSave();
			}
		}

		return;
	}

    /**
     * Loads the tree off the event thread and pushes every tree, list, bar and grid change through
     * invokeAndWait. selected must hold an Application before start, or the cast in run fails.
     * current counts the items processed, to drive the progress bar.
     */
	class LoadThread extends Thread {
		protected int current = 0;
		protected Object selected = null;

		LoadThread(Object obj) {
			super();
			selected = obj;
		} // LoadThread

		/**
		 * Collects ec and every nested EventContainer depth first, parent before children;
		 * children that are not containers are skipped.
		 */
		protected void getAllEventContainers(Vector<EventContainer> vector,
				EventContainer ec) {
			vector.add(ec);
			EventComponent children[] = ec.getChildren();
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					if (children[i] instanceof EventContainer == true) {
						getAllEventContainers(vector,
								(EventContainer) children[i]);
					}
				}
			}
		} // getAllEventContainers

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadActivitySet(
				ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			// Adds a level 3 node for an ActivitySet, adds its ActivityOwner to the backup list,
			// gathers its backups and returns its items. The node and the owner share the returned
			// vector, which is filled only after both exist.
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			Keyed obj = appItem.getReferencedObject();
			if (obj instanceof ActivitySet == true) {
				com.allevia.compatibility.ui.TreeNode as = addNode(parent, obj.getName());
				as.setNodeObject(new NodeConfigurationItem(3, "ActivitySet",
						obj.getName(), vector));
				// The list is a Swing component, so the entry is added on the event thread and the
				// loader waits for it.
				onEventThread(new Runnable() {
					public void run() {
						listboxConfigured.addItem(new ActivityOwner(
								(ActivitySet) obj, vector));
					}
				});
				// Backups are gathered per ActivitySet, the only owner type that gets backups
				// here; runTeardown later shows them.
				loadBackups((ActivitySet) obj);
				vector.addAll(loadActivitySetConfigurations(
						(ActivitySet) obj, as));
			}
			return vector;
		} // loadActivitySet

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadActivitySetConfigurations(
				ActivitySet as, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			// Makes one ConfigurationItem per descriptor of each qualifying step, in step order.
			Vector<ActivitySetStep> vect = as.getSteps();
			for (int i = 0; i < vect.size(); i++) {
				ActivitySetStep step = vect.get(i);
				// only steps of type 3 that reference a real activity
				if ((step.getType() == 3)
						&& (step.getRefActivity() instanceof NullContainer == false)) {
					// A step without descriptors adds nothing.
					ItemDescriptor id[] = step.configurationDescriptors();
					if (id != null) {
						for (int j = 0; j < id.length; j++) {
							vector.add(new ConfigurationItem(as, step, id[j]));
						}
					}
				}
			}
			return vector;
		} // loadActivitySetConfigurations

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadActivitySets(
				ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			// Makes the level 2 "ActivitySets" node, loads each child item under it and advances
			// the progress bar once per child, even for children that are not ActivitySets.
			nodeActivitySets = addNode(parent, "ActivitySets");
			nodeActivitySets.setNodeObject(new NodeConfigurationItem(2,
					"ActivitySets", "ActivitySets", vector));
			Vector<ApplicationItem> items = appItem.getApplicationItems();
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					vector.addAll(loadActivitySet(items.get(i),
							nodeActivitySets));
					// current++ passes the old count, so the first child reports 0.
					updateProgress(current++);
				}
			}
			return vector;
		} // loadActivitySets

		/**
		 * Adds every backup parent row whose ActivityOwner column equals this set's name to
		 * backups. contains() keeps a row from being added twice, and a failed query is logged
		 * while the load continues.
		 */
		protected void loadBackups(ActivitySet as) {
			if (as != null) {
				try {
					// Get backups
					ATRowFilter filter = getFunctions().createATRowFilter(
							"ActivityConfigBackup");
					filter.forColumnNameEqualTo("ActivityOwner", as.getName());
					Vector<?> vect = getFunctions().getFilteredATRows(
							filter, true);
					for (int i = 0; i < vect.size(); i++) {
						Object obj = vect.get(i);
						if (obj instanceof ParentATRow) {
							if (backups.contains((ParentATRow) obj) == false) {
								backups.add((ParentATRow) obj);
							}
						}
					}
				} catch (Exception e) {
					EventLog.logException(e, this, "loadBackups");
				}
			}
		} // loadBackups

		@SuppressWarnings("unchecked")
		protected Vector<FoundationFunction> loadCarrier(ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			// Adds a node only when a foundation carrier exists for the carrier; its functions
			// fill the vector the node already holds. Failures are logged and give an empty
			// vector.
			Vector<FoundationFunction> vector = new Vector<FoundationFunction>();
			Keyed obj = appItem.getReferencedObject();
			if (obj instanceof Carrier == true) {
				try {
					FoundationCarrier fc = FoundationCarrier
							.getFoundationCarrier((Carrier) obj);
					if (fc != null) {
						com.allevia.compatibility.ui.TreeNode as = addNode(parent, obj.getName());
						as.setNodeObject(new NodeFoundationFunction(3,
								"Carrier", obj.getName(), vector));
						vector.addAll(fc.getFunctions());
					}
				} catch (Exception e) {
					EventLog.logException(e, this, "loadCarrier");
				}
			}
			return vector;
		} // loadCarrier

		@SuppressWarnings("unchecked")
		protected Vector<FoundationFunction> loadCarriers(ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			// Makes the level 2 "Carriers" node and loads each child under it, one progress step
			// per child.
			Vector<FoundationFunction> vector = new Vector<FoundationFunction>();
			nodeCarriers = addNode(parent, "Carriers");
			nodeCarriers.setNodeObject(new NodeFoundationFunction(2,
					"Carriers", "Carriers", vector));
			Vector<ApplicationItem> items = appItem.getApplicationItems();
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					vector.addAll(loadCarrier(items.get(i), nodeCarriers));
					updateProgress(current++);
				}
			}
			return vector;
		} // loadCarriers

		@SuppressWarnings("unchecked")
		protected Vector<FoundationFunction> loadEquipment(ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			// Same pattern as loadCarrier for equipment.
			Vector<FoundationFunction> vector = new Vector<FoundationFunction>();
			Keyed obj = appItem.getReferencedObject();
			if (obj instanceof Equipment == true) {
				try {
					FoundationEquipment fe = FoundationEquipment
							.getFoundationEquipment((Equipment) obj);
					if (fe != null) {
						com.allevia.compatibility.ui.TreeNode as = addNode(parent, obj.getName());
						as.setNodeObject(new NodeFoundationFunction(3,
								"Equipment", obj.getName(), vector));
						vector.addAll(fe.getFunctions());
					}
				} catch (Exception e) {
					EventLog.logException(e, this, "loadEquipment");
				}
			}
			return vector;
		} // loadEquipment

		@SuppressWarnings("unchecked")
		protected Vector<FoundationFunction> loadEquipments(ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<FoundationFunction> vector = new Vector<FoundationFunction>();
			// Makes the level 2 "Equipment" node; group node and single objects share the name
			// "Equipment".
			nodeEquipment = addNode(parent, "Equipment");
			nodeEquipment.setNodeObject(new NodeFoundationFunction(2,
					"Equipment", "Equipment", vector));
			Vector<ApplicationItem> items = appItem.getApplicationItems();
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					vector.addAll(loadEquipment(items.get(i), nodeEquipment));
					updateProgress(current++);
				}
			}
			return vector;
		} // loadEquipments

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadEventSheet(ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			// Adds a level 3 node for an EventSheetHolder and fills its shared vector from the
			// sheet's activity containers.
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			Keyed obj = appItem.getReferencedObject();
			if (obj instanceof EventSheetHolder == true) {
				com.allevia.compatibility.ui.TreeNode es = addNode(parent, obj.getName());
				es.setNodeObject(new NodeConfigurationItem(3, "EventSheet", obj
						.getName(), vector));
				vector.addAll(loadEventSheetConfigurations(
						(EventSheetHolder) obj, es));
			}
			return vector;
		} // loadEventSheet

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadEventSheetConfigurations(
				EventSheetHolder esh, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			// The sheet is deserialized here, and the items keep this copy; edits go into it, and
			// CategoricalHolder.getCategorical serializes it back into the holder before a save.
			EventSheet es = EventSheet.fromByteArray(esh.getEventSheet());
			if (es != null) {
				Vector<EventContainer> vect = new Vector<EventContainer>();
				// The whole container tree is flattened first, so activity containers at any depth
				// contribute items.
				getAllEventContainers(vect, es);
				Iterator<EventContainer> iter = vect.iterator();
				while (iter.hasNext()) {
					EventContainer ec = iter.next();
					if (ec instanceof ActivityEventContainer == true) {
						ActivityEventContainer aec = (ActivityEventContainer) ec;
						ItemDescriptor id[] = aec.configurationDescriptors();
						if (id != null) {
							for (int j = 0; j < id.length; j++) {
								vector
										.add(new ConfigurationItem(esh, es, aec,
												id[j]));
							}
						}
					}
				}
			}
			return vector;
		} // loadEventSheetConfigurations

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadEventSheets(
				ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			// Makes the level 2 "EventSheets" node, one progress step per child.
			nodeEventSheets = addNode(parent, "EventSheets");
			nodeEventSheets.setNodeObject(new NodeConfigurationItem(2,
					"EventSheets", "EventSheets", vector));
			Vector<ApplicationItem> items = appItem.getApplicationItems();
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					vector.addAll(loadEventSheet(items.get(i),
							nodeEventSheets));
					updateProgress(current++);
				}
			}
			return vector;
		} // loadEventSheets

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadForm(
				ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			// Adds a level 3 node for a form and fills its shared vector from the form's activity
			// controls.
			Keyed obj = appItem.getReferencedObject();
			if (obj instanceof DeAnzaForm == true) {
				com.allevia.compatibility.ui.TreeNode es = addNode(parent, obj.getName());
				es.setNodeObject(new NodeConfigurationItem(3, "Form", obj
						.getName(), vector));
				vector.addAll(loadFormConfigurations((DeAnzaForm) obj, es));
			}
			return vector;
		} // loadForm

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadFormConfigurations(
				DeAnzaForm dform, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			try {
				// The form is deserialized once, and every item of this form keeps a reference to
				// that one instance, which getCategorical writes back before a save; a failure is
				// logged and returns what was gathered so far.
				Form form = (Form) CComponent
						.fromByteArrayThrowsException(dform.getForm());
				if (form != null) {
					// Only controls that implement IActivity contribute descriptors.
					List<Object> vect = form.getAllControls();
					for (int i = 0; i < vect.size(); i++) {
						CComponent control = (CComponent) vect.get(i);
						if (control instanceof IActivity == true) {
							ItemDescriptor items[] = ((IActivity) control)
									.configurationDescriptors();
							if (items != null) {
								for (int j = 0; j < items.length; j++) {
									vector
											.add(new ConfigurationItem(dform,
													form, control, items[j]));
								}
							}
						}
					}
				}
			} catch (Exception e) {
				EventLog.logException(e, this, "loadFormConfigurations");
			}
			return vector;
		} // loadFormConfigurations

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadForms(ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			// Makes the level 2 "Forms" node, one progress step per child.
			nodeForms = addNode(parent, "Forms");
			nodeForms.setNodeObject(new NodeConfigurationItem(2, "Forms",
					"Forms", vector));
			Vector<ApplicationItem> items = appItem.getApplicationItems();
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					vector.addAll(loadForm(items.get(i), nodeForms));
					updateProgress(current++);
				}
			}
			return vector;
		} // loadForms

        protected Vector<FoundationFunction> loadProductionLine(ApplicationItem item, TreeNode node) {
            // Same pattern as loadCarrier for production lines: a node only when a foundation
            // production line exists, then its functions.
            Vector functions = new Vector();
            Keyed referencedObject = item.getReferencedObject();
            if (referencedObject instanceof ProductionLine) {
                try {
                    FoundationProductionLine productionLine = FoundationProductionLine.getFoundationProductionLine((ProductionLine) referencedObject);
                    if (productionLine != null) {
                        TreeNode lineNode = addNode(node, referencedObject.getName());
                        lineNode.setNodeObject(new NodeFoundationFunction(3, "ProductionLine", referencedObject.getName(), functions));
                        functions.addAll(productionLine.getFunctions());
                    }
                } catch (Exception e) {
                    EventLog.logException(e, this, "loadProductionLine");
                }
            }
            return functions;
        }

        protected Vector<FoundationFunction> loadProductionLines(ApplicationItem item, TreeNode node) {
            // Makes the level 2 "ProductionLines" node and loads each child under it, one progress
            // step per child.
            Vector functions = new Vector();
            ConfigurationUtility23.this.nodeProductionLines = addNode(node, "ProductionLines");
            ConfigurationUtility23.this.nodeProductionLines.setNodeObject(new NodeFoundationFunction(2, "ProductionLines", "ProductionLines", functions));
            Vector children = item.getApplicationItems();
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    Vector loaded = loadProductionLine((ApplicationItem) children.get(i), ConfigurationUtility23.this.nodeProductionLines);
                    functions.addAll(loaded);

                    updateProgress(this.current++);
                }
            }
            return functions;
        }

        protected Vector<FoundationFunction> loadWorkCenter(ApplicationItem item, TreeNode node) {
            // Same pattern as loadCarrier for work centers.
            Vector functions = new Vector();
            Keyed referencedObject = item.getReferencedObject();
            if (referencedObject instanceof WorkCenter) {
                try {
                    FoundationWorkCenter workCenter = FoundationWorkCenter.getFoundationWorkCenter((WorkCenter) referencedObject);
                    if (workCenter != null) {
                        TreeNode centerNode = addNode(node, referencedObject.getName());
                        centerNode.setNodeObject(new NodeFoundationFunction(3, "WorkCenter", referencedObject.getName(), functions));
                        functions.addAll(workCenter.getFunctions());
                    }
                } catch (Exception e) {
                    EventLog.logException(e, this, "loadWorkCenter");
                }
            }
            return functions;
        }

        protected Vector<FoundationFunction> loadWorkCenters(ApplicationItem item, TreeNode node) {
            // Makes the level 2 "WorkCenters" node and loads each child under it, one progress
            // step per child.
            Vector functions = new Vector();
            ConfigurationUtility23.this.nodeWorkCenters = addNode(node, "WorkCenters");
            ConfigurationUtility23.this.nodeWorkCenters.setNodeObject(new NodeFoundationFunction(2, "WorkCenters", "WorkCenters", functions));
            Vector children = item.getApplicationItems();
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    Vector loaded = loadWorkCenter((ApplicationItem) children.get(i), ConfigurationUtility23.this.nodeWorkCenters);
                    functions.addAll(loaded);

                    updateProgress(this.current++);
                }
            }
            return functions;
        }

        public void run() {
            // Load sequence: runSetup clears and disables the screen, the root and the two branch
            // nodes are made, the progress maximum is counted, each top-level application item is
            // dispatched to its loader, and runTeardown fills the backup grid and enables the
            // screen.
            Application application = (Application) this.selected;
            runSetup();

            onEventThread(new Runnable() {
                public void run() {
                    // invokeAndWait in onEventThread returns only after this runs, so nodeRoot is
                    // set before the next line uses it.
                    ConfigurationUtility23.this.nodeRoot = ConfigurationUtility23.this.treeviewItems.addNode(application.getName());
                }
            });
            ConfigurationUtility23.this.nodeRoot.setNodeObject(new ConfigurationUtility23.NodeObject(0, application.getName()));

            ConfigurationUtility23.this.nodeActivity = addNode(ConfigurationUtility23.this.nodeRoot, "Activity Owners");
            ConfigurationUtility23.this.allConfigurationItems = new Vector();
            // The branch node gets the new vector while it is still empty; the dispatch loop adds
            // the items later.
            ConfigurationUtility23.this.nodeActivity.setNodeObject(new ConfigurationUtility23.NodeConfigurationItem(1, "Activity Owners", "Activity Owners", ConfigurationUtility23.this.allConfigurationItems));

            ConfigurationUtility23.this.nodeFoundation = addNode(ConfigurationUtility23.this.nodeRoot, "Foundation Objects");
            ConfigurationUtility23.this.allFoundationFunctions = new Vector();
            ConfigurationUtility23.this.nodeFoundation.setNodeObject(new ConfigurationUtility23.NodeFoundationFunction(1, "Foundation Objects", "Foundation Objects", ConfigurationUtility23.this.allFoundationFunctions));
            // The top-level items are grouped by kind; their toString text names the kind.
            Vector applicationItems = application.getApplicationItems();

            // Total number of items to load, used as the progress bar maximum
            int i = 0;
            for (int j = 0; j < applicationItems.size(); j++) {
                ApplicationItem item = (ApplicationItem) applicationItems.get(j);
                if (("DeAnzaForm".equals(item.toString())) || ("ActivitySet".equals(item.toString())) || ("EventSheetHolder".equals(item.toString())) || ("Carrier".equals(item.toString())) || ("Equipment".equals(item.toString())) || ("WorkCenter".equals(item.toString())) || ("ProductionLine".equals(item.toString()))) {
                    i += item.getItemCount();
                }
            }
            // Example: a form group with 2 items and an ActivitySet group with 3 gives a maximum
            // of 5, matching the one progress step each child loader takes.
            final int maximum = i;
            onEventThread(new Runnable() {
                public void run() {
                    ConfigurationUtility23.this.progressbar.setMaximum(maximum);
                }
            });
            // Reset so the per-child progress calls count from 0 for this load.
            this.current = 0;

            int k;
            ApplicationItem item;
            Vector loaded;
            // Forms, ActivitySets and EventSheets go under "Activity Owners"; Carriers, Equipment,
            // WorkCenters and ProductionLines go under "Foundation Objects". Items of other kinds
            // are skipped.
            for (k = 0; k < applicationItems.size(); k++) {
                item = (ApplicationItem) applicationItems.get(k);
                if ("DeAnzaForm".equals(item.toString())) {
                    loaded = loadForms(item, ConfigurationUtility23.this.nodeActivity);
                    ConfigurationUtility23.this.allConfigurationItems.addAll(loaded);
                } else if ("ActivitySet".equals(item.toString())) {
                    loaded = loadActivitySets(item, ConfigurationUtility23.this.nodeActivity);
                    ConfigurationUtility23.this.allConfigurationItems.addAll(loaded);
                } else if ("EventSheetHolder".equals(item.toString())) {
                    loaded = loadEventSheets(item, ConfigurationUtility23.this.nodeActivity);
                    ConfigurationUtility23.this.allConfigurationItems.addAll(loaded);
                } else if ("Carrier".equals(item.toString())) {
                    loaded = loadCarriers(item, ConfigurationUtility23.this.nodeFoundation);
                    ConfigurationUtility23.this.allFoundationFunctions.addAll(loaded);
                } else if ("Equipment".equals(item.toString())) {
                    loaded = loadEquipments(item, ConfigurationUtility23.this.nodeFoundation);
                    ConfigurationUtility23.this.allFoundationFunctions.addAll(loaded);
                } else if ("WorkCenter".equals(item.toString())) {
                    loaded = loadWorkCenters(item, ConfigurationUtility23.this.nodeFoundation);
                    ConfigurationUtility23.this.allFoundationFunctions.addAll(loaded);
                } else if ("ProductionLine".equals(item.toString())) {
                    loaded = loadProductionLines(item, ConfigurationUtility23.this.nodeFoundation);
                    ConfigurationUtility23.this.allFoundationFunctions.addAll(loaded);
                }
            }
            // Runs after every group is loaded, so the backup grid sees all backups gathered by
            // loadBackups.
            runTeardown();
        }

        /**
         * On the event thread, and waiting for it, clears backups, tree, grids and owner list,
         * disables the inputs until the load ends, and swaps the toolbar for the progress bar.
         */
        protected void runSetup() {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        ConfigurationUtility23.this.backups.clear();
                        ConfigurationUtility23.this.treeviewItems.removeAll();
                        ConfigurationUtility23.this.gridItems.clearGrid();
                        ConfigurationUtility23.this.gridItems.setNumberOfRows(0);
                        ConfigurationUtility23.this.gridBackups.clearGrid();
                        ConfigurationUtility23.this.gridBackups.setNumberOfRows(0);
                        ConfigurationUtility23.this.gridBackupItems.clearGrid();
                        ConfigurationUtility23.this.gridBackupItems.setNumberOfRows(0);
                        ConfigurationUtility23.this.listboxConfigured.removeAll();
                        // Disabled inputs keep the user from selecting nodes or rows of a tree
                        // that is still being built.
                        ConfigurationUtility23.this.treeviewItems.setEnabled(false);
                        ConfigurationUtility23.this.gridItems.setEnabled(false);
                        ConfigurationUtility23.this.gridBackups.setEnabled(false);
                        ConfigurationUtility23.this.listboxConfigured.setEnabled(false);
                        ConfigurationUtility23.this.progressbar.setValue(0);
                        ConfigurationUtility23.this.panelToolbar.setVisible(false);
                        ConfigurationUtility23.this.progressbar.setVisible(true);
                    }
                });
            } catch (Exception e) {
                EventLog.logException(e, this, "updateProgress");
            }
        }

        /**
         * On the event thread, and waiting for it, writes one backup row per entry of backups,
         * enables PDF, restores the toolbar and re-enables the inputs.
         */
        protected void runTeardown() {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        // The grid is sized to the collected backups and filled by index, each row
                        // keeping its ParentATRow as row object.
                        ConfigurationUtility23.this.gridBackups.setNumberOfRows(ConfigurationUtility23.this.backups.size());
                        for (int i = 0; i < ConfigurationUtility23.this.backups.size(); i++) {
                            ParentATRow row = ConfigurationUtility23.this.backups.get(i);
                            Object backupName = row.getValue("BackupName");
                            Object activityOwner = row.getValue("ActivityOwner");
                            String backupNameText = backupName == null ? "" : backupName.toString();
                            String ownerText = activityOwner == null ? "" : activityOwner.toString();
                            ConfigurationUtility23.this.gridBackups.setRowObject(i, row);
                            ConfigurationUtility23.this.gridBackups.setCellText(i, 0, backupNameText);
                            ConfigurationUtility23.this.gridBackups.setCellText(i, 1, ownerText);
                            ConfigurationUtility23.this.gridBackups.setCellTime(i, 2, row.getCreationTime());
                        }
                        ConfigurationUtility23.this.buttonPDF.setEnabled(true);
                        ConfigurationUtility23.this.panelToolbar.setVisible(true);
                        ConfigurationUtility23.this.progressbar.setVisible(false);
                        ConfigurationUtility23.this.treeviewItems.setEnabled(true);
                        ConfigurationUtility23.this.gridItems.setEnabled(true);
                        ConfigurationUtility23.this.gridBackups.setEnabled(true);
                        ConfigurationUtility23.this.listboxConfigured.setEnabled(true);
                    }
                });
            } catch (Exception e) {
                EventLog.logException(e, this, "updateProgress");
            }
        }

        /**
         * Sets the bar on the event thread and waits, so progress shows in step with the loading.
         */
        protected void updateProgress(final int value) {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        ConfigurationUtility23.this.progressbar.setValue(value);
                    }
                });
            } catch (Exception e) {
                EventLog.logException(e, this, "updateProgress");
            }
        }

        /**
         * The tree, the owner list and the bar are Swing components: the loader hands each change
         * of them to the event thread and waits for it. Exceptions are logged, not rethrown.
         */
        protected void onEventThread(Runnable change) {
            try {
                SwingUtilities.invokeAndWait(change);
            } catch (Exception e) {
                EventLog.logException(e, this, "onEventThread");
            }
        }

        /** Adds a node of the text under parent on the event thread and returns it. */
        protected TreeNode addNode(final TreeNode parent, final String text) {
            // The one-element array carries the node out of the runnable; invokeAndWait has run it
            // before the return, so node[0] is set unless the call failed.
            final TreeNode[] node = new TreeNode[1];
            onEventThread(new Runnable() {
                public void run() {
                    node[0] = parent.addNode(text);
                }
            });
            return node[0];
        }
	} // class LoadThread

	/**
	 * Reads the three settings when validation passes and falls back to PDF display on, Letter and
	 * color on otherwise, then sets the buttons to their start state and fills the application
	 * combo, selecting the first entry.
	 */
	protected void startup() {
		getFunctions().cursorWait();
		if (validateConfigurationItems(null).isOk()) {
			displayPDF = (Boolean)getConfigurationItem("displayPDF");
			pageSize = (String)getConfigurationItem("pageSize");
			useColor = (Boolean)getConfigurationItem("useColor");
		} else {
			displayPDF = true;
			pageSize = "Letter";
			useColor = true;
		}
		// Color grouping and alternate row colors exclude each other, so the grid uses one or the
		// other.
		gridItems.setAlternateRowColors(!useColor);
		buttonCSV.setEnabled(false);
		this.gridItems.setAllowRowSelection(true);
		this.gridItems.setAllowRowsSelection(true);
		this.buttonBackup.setEnabled(false);
		this.buttonRestore.setEnabled(false);
		this.buttonDelete.setEnabled(false);
		this.buttonApply.setEnabled(false);
		this.buttonCopy.setEnabled(false);
		this.buttonPaste.setEnabled(false);
		this.panelEditArea.setVisible(false);
		this.buttonEnabler();
		// get a list of applications to choose from
		ApplicationFilter appFilt = getFunctions().createApplicationFilter();
		// With no applications Load stays disabled, since doLoad needs a selected Application.
		Vector<Object> apps = getFunctions().getFilteredApplications(appFilt);
		comboboxApplications.removeAll();
		if (apps.size() > 0) {
			for (int i = 0; i < apps.size(); i++) {
				comboboxApplications.addItem(apps.get(i));
			}
			comboboxApplications.setSelectedIndex(0);
			buttonLoad.setEnabled(true);
		} else {
			buttonLoad.setEnabled(false);
		}
		getFunctions().cursorDefault();
	} // startup

	protected void updateAfterExecute() {
	} // updateAfterExecute

	/**
	 * Rebuilds the comparison grid from the two Backup tab selections: an owner alone lists its
	 * live values, a backup alone lists its stored values, and both merge them row by row. With
	 * neither the grid stays empty.
	 */
	protected void updateGridBackupItems() {
		getFunctions().cursorWait();
		gridBackupItems.clearGrid();
		gridBackupItems.setNumberOfRows(0);
		gridBackupItems.beginUpdate();
		ActivityOwner ao = null;
		ParentATRow pr = null;
		Object obj = null;
		obj = this.listboxConfigured.getSelectedItem();
		if ((obj != null) && (obj instanceof ActivityOwner)) {
			ao = (ActivityOwner) obj;
		}
		obj = this.gridBackups.getSelectedRowObject();
		if ((obj != null) && (obj instanceof ParentATRow)) {
			pr = (ParentATRow) obj;
		}

		if ((ao != null) && (pr == null)) {
			updateGridBackupItems(ao); // configured items only
		} else if ((ao == null) && (pr != null)) {
			updateGridBackupItems(pr); // backup items only
		} else if ((ao != null) && (pr != null)) {
			updateGridBackupItems(ao, pr); // configured items plus unmatched backup items
		}
		gridBackupItems.resizeColumnsToFit();
		gridBackupItems.endUpdate();
		getFunctions().cursorDefault();
	} // updateGridBackupItems

	/**
	 * One row per live item with owner, item name, activity and current value; the
	 * ConfigurationItem goes into column 3 for doRestore. With colors on, columns 0 and 1 are
	 * colored by text.
	 */
	private void updateGridBackupItems(ActivityOwner ao) {
		this.gridBackupItems.setNumberOfRows(ao.configItems.size());
		for (int i = 0; i < ao.configItems.size(); i++) {
			ConfigurationItem ci = ao.configItems.get(i);
			gridBackupItems.setCellText(i, 0, ci.getOwnerName());
			gridBackupItems.setCellText(i, 1, ci.getItemName());
			gridBackupItems.setCellText(i, 2, ci.getActivityName());
			gridBackupItems.setCellValue(i, 3, ci.getGridValue());
			gridBackupItems.setCellObject(i, 3, ci);
			if (useColor) {
				for (int j = 0; j < 2; j++) {
					Color cFore = getActivityColor(gridBackupItems
							.getCellText(i, j));
					gridBackupItems.setCellForeColor(i, j, cFore);
				}
			}
		}
	} // updateGridBackupItems

	@SuppressWarnings("unchecked")
	private void updateGridBackupItems(ActivityOwner ao, ParentATRow pr) {
		updateGridBackupItems(ao);
		Vector<DependentATRow> vect = pr.getDependentATRows();
		for (int i = 0; i < vect.size(); i++) {
			DependentATRow dr = vect.get(i);
			// Unmatched backup rows leave column 3 empty, so doRestore skips them.
			if (matchGridBackupItems(dr) == false) {
				int row = gridBackupItems.getNumberOfRows();
				gridBackupItems.setNumberOfRows(row + 1);
				gridBackupItems.setCellText(row, 0, (String) dr
						.getValue("OwnerName"));
				gridBackupItems.setCellText(row, 1, (String) dr
						.getValue("ItemName"));
				gridBackupItems.setCellText(row, 2, (String) dr
						.getValue("OwnerClass"));
				gridBackupItems.setCellValue(row, 4, getBackupValueForGrid(dr));
				gridBackupItems.setCellObject(row, 4, dr);
				if (useColor) {
					for (int j = 0; j < 2; j++) {
						Color cFore = getActivityColor(gridBackupItems
								.getCellText(row, j));
						gridBackupItems.setCellForeColor(row, j, cFore);
					}
				}
			}
		}
	} // updateGridBackupItems

	@SuppressWarnings("unchecked")
	private void updateGridBackupItems(ParentATRow pr) {
		Vector<DependentATRow> vect = pr.getDependentATRows();
		gridBackupItems.setNumberOfRows(vect.size());
		for (int i = 0; i < vect.size(); i++) {
			DependentATRow dr = vect.get(i);
			gridBackupItems.setCellText(i, 0, dr.getValue("OwnerName"));
			gridBackupItems.setCellText(i, 1, dr.getValue("ItemName"));
			gridBackupItems.setCellText(i, 2, dr.getValue("OwnerClass"));
			gridBackupItems.setCellValue(i, 4, getBackupValueForGrid(dr));
			gridBackupItems.setCellObject(i, 4, dr);
			if (useColor) {
				for (int j = 0; j < 2; j++) {
					Color cFore = getActivityColor(gridBackupItems
							.getCellText(i, j));
					gridBackupItems.setCellForeColor(i, j, cFore);
				}
			}
		}
	} // updateGridBackupItems

	/**
	 * Null-tolerant equality: two nulls are equal, a null and a non-null are not, otherwise equals
	 * decides.
	 */
	protected boolean valueEquals(Object obj1, Object obj2) {
		boolean flag = false;
		if ((obj1 == null) && (obj2 == null)) {
			flag = true;
		} else if ((obj1 == null) && (obj2 != null)) {
			flag = false;
		} else if ((obj1 != null) && (obj2 == null)) {
			flag = false;
		} else {
			flag = obj1.equals(obj2);
		}
		return flag;
	} // valueEquals

    /**
     * Tracks one modified owner for Save and Refresh. It keeps the owner plus any deserialized
     * form or event sheet that edits went into, and its name labels the selection dialogs.
     */
    class CategoricalHolder {

        private Categorical categoricalObject = null;
        private String className = null;
        private EventSheet eventSheet = null;
        private Form form = null;
        private String name = null;

        /**
         * Takes owner, form and event sheet from the changed item; form and sheet are null for
         * ActivitySet items.
         */
        CategoricalHolder(ConfigurationUtility23.ConfigurationItem item) {
            this.categoricalObject = item.parent;
            this.form = item.form;
            this.eventSheet = item.eventSheet;
            makeName();
        }

        /**
         * Equal when both wrap the same owner by its equals, whatever item created them; a holder
         * with a null owner equals nothing.
         */
        public boolean equals(Object other) {
            boolean returnValue = false;
            if ((this.categoricalObject != null) && ((other instanceof CategoricalHolder))) {
                CategoricalHolder otherHolder = (CategoricalHolder) other;
                returnValue = this.categoricalObject.equals(otherHolder.categoricalObject);
            }
            return returnValue;
        }

        /**
         * Serializes the edited form or event sheet back into its holder object before returning
         * it, so a save stores the edited copy. ActivitySet owners are returned unchanged.
         */
        public Categorical getCategorical() {
            if ((this.categoricalObject instanceof DeAnzaForm)) {
                if (this.form != null) {
                    DeAnzaForm deAnzaForm = (DeAnzaForm) this.categoricalObject;
                    byte[] formBytes = this.form.toByteArray();
                    deAnzaForm.setForm(formBytes);
                }
            } else if (((this.categoricalObject instanceof EventSheetHolder))
                    && (this.eventSheet != null)) {
                EventSheetHolder eventSheetHolder = (EventSheetHolder) this.categoricalObject;
                byte[] sheetBytes = this.eventSheet.toByteArray();
                eventSheetHolder.setEventSheet(sheetBytes);
            }
            return this.categoricalObject;
        }

        /**
         * Builds the display name as the stripped class name, a colon and the owner's name, or an
         * error text when there is no owner.
         */
        private void makeName() {
            if (this.categoricalObject != null) {
                this.className = Utility.stripClassName(this.categoricalObject.getClass().getName());
                this.name = (this.className + ": " + this.categoricalObject.getName());
            } else {
                this.name = "<ERROR>: null categorical";
            }
        }

        public String toString() {
            return this.name;
        }
    }

    /**
     * One configurable property of one activity: parent is the stored object saved on change,
     * descriptorOwner the activity that reads and writes the value, and form or eventSheet the
     * deserialized container for form and sheet items.
     */
    class ConfigurationItem {

        private Object descriptorOwner = null;
        private EventSheet eventSheet = null;
        private Form form = null;
        private ItemDescriptor itemDescriptor = null;
        private Categorical parent = null;

        /**
         * ActivitySet items have no form or sheet; the step itself holds the configuration.
         */
        ConfigurationItem(ActivitySet activitySet, ActivitySetStep step, ItemDescriptor itemDescriptor) {
            this.parent = activitySet;
            this.descriptorOwner = step;
            this.itemDescriptor = itemDescriptor;
        }

        ConfigurationItem(DeAnzaForm deAnzaForm, Form form, CComponent component, ItemDescriptor itemDescriptor) {
            this.parent = deAnzaForm;
            this.descriptorOwner = component;
            this.itemDescriptor = itemDescriptor;
            this.form = form;
        }

        ConfigurationItem(EventSheetHolder eventSheetHolder, EventSheet eventSheet, ActivityEventContainer container, ItemDescriptor itemDescriptor) {
            this.parent = eventSheetHolder;
            this.descriptorOwner = container;
            this.itemDescriptor = itemDescriptor;
            this.eventSheet = eventSheet;
        }

        /**
         * Gives the activity name by owner kind: a step's add-on name, a proxy's activity class,
         * the control's own class, or an event container's activity class, each class name
         * stripped. Other owners yield the empty string.
         */
        String getActivityName() {
            String activityName = "";



            AddOn addOn;
            if (this.descriptorOwner != null) {
                if ((this.descriptorOwner instanceof ActivitySetStep)) {
                    addOn = ((ActivitySetStep) this.descriptorOwner).getAddOn();
                    if (addOn != null) {
                        activityName = addOn.getName();
                    }

                } else if ((this.descriptorOwner instanceof ActivityProxy)) {

                    activityName = Utility.stripClassName(((ActivityProxy) this.descriptorOwner).getActivityClass());
                } else if ((this.descriptorOwner instanceof ActivityControl)) {

                    activityName = Utility.stripClassName(this.descriptorOwner.getClass().getName());

                } else if ((this.descriptorOwner instanceof ActivityEventContainer)) {


                    activityName = Utility.stripClassName(((ActivityEventContainer) this.descriptorOwner).getActivityClass());
                }
            }

            return activityName;
        }

        /**
         * The descriptor's short description, or the empty string without a descriptor; the name
         * is spelled this way throughout.
         */
        String geItemtDescription() {
            String result = "";
            if (this.itemDescriptor != null) {
                result = this.itemDescriptor.getShortDescription();
            }

            return result;
        }

        /**
         * Keyed is tested first, so an owner that is both Keyed and a CComponent uses its Keyed
         * name.
         */
        String getOwnerName() {
            String result = "";
            if (this.descriptorOwner != null) {
                if ((this.descriptorOwner instanceof Keyed)) {
                    result = ((Keyed) this.descriptorOwner).getName();
                } else if ((this.descriptorOwner instanceof CComponent)) {
                    result = ((CComponent) this.descriptorOwner).getName();
                } else if ((this.descriptorOwner instanceof ActivityEventContainer)) {
                    result = ((ActivityEventContainer) this.descriptorOwner).getName();
                }
            }
            return result;
        }

        /**
         * The parent's name, or the empty string without a parent.
         */
        String getParentName() {
            String result = "";
            if (this.parent != null) {
                result = this.parent.getName();
            }
            return result;
        }

        String getItemName() {
            String result = "";
            if (this.itemDescriptor != null) {
                result = this.itemDescriptor.getDisplayName();
            }

            return result;
        }

        /**
         * Stripped name of the descriptor's property type, stored with each backup row as
         * ItemType.
         */
        String getItemType() {
            String result = "";
            if (this.itemDescriptor != null) {
                result = Utility.stripClassName(this.itemDescriptor.getPropertyType().getName());
            }

            return result;
        }

        /**
         * Maps the parent class to the type labels of the grid and the backup's OwnerType column;
         * other parents give the empty string.
         */
        String getParentType() {
            String parentType = "";
            if ((this.parent instanceof DeAnzaForm)) {
                parentType = "Form";
            } else if ((this.parent instanceof EventSheetHolder)) {
                parentType = "EventSheet";
            } else if ((this.parent instanceof ActivitySet)) {
                parentType = "ActivitySet";
            }
            return parentType;
        }

        /**
         * The raw value read from the owning activity, or null when the owner cannot hold
         * configuration.
         */
        Object getValue() {
            Object returnValue = null;
            if ((this.itemDescriptor != null) && ((this.descriptorOwner instanceof IActivityConfiguration))) {
                IActivityConfiguration configuration = (IActivityConfiguration) this.descriptorOwner;
                returnValue = configuration.getConfigurationItem(this.itemDescriptor.getName());
            }
            return returnValue;
        }

        /**
         * Serializes the raw value for a backup row; a null value stays null instead of being
         * serialized.
         */
        byte[] getSerializedValue() {
            byte[] bytes = null;
            Object value = getValue();
            if (value != null) {
                bytes = ConfigurationUtility23.this.getFunctions().objectToByteArray(value);
            }
            return bytes;
        }

        /**
         * Like getValue, but replaces values that do not display well with summary text: a keyed
         * object becomes its stripped class and name, a Vector of 3 "Vector (size = 3)", a HashMap
         * of 2 "HashMap (elements = 2)", and an array its stripped component type with the length
         * in brackets.
         */
        Object getGridValue() {
            Object returnValue = null;
            if ((this.itemDescriptor != null) && ((this.descriptorOwner instanceof IActivityConfiguration))) {
                IActivityConfiguration configuration = (IActivityConfiguration) this.descriptorOwner;
                returnValue = configuration.getConfigurationItem(this.itemDescriptor.getName());
                if ((returnValue instanceof Keyed)) {
                    String className = Utility.stripClassName(returnValue.getClass().getName());
                    String name = ((Keyed) returnValue).getName();
                    returnValue = className + " : " + name;
                } else if ((returnValue instanceof Vector)) {
                    returnValue = "Vector (size = " + ((Vector) returnValue).size() + ")";
                } else if ((returnValue instanceof ArrayList)) {
                    returnValue = "ArrayList (size = " + ((ArrayList) returnValue).size() + ")";
                } else if ((returnValue instanceof Hashtable)) {
                    returnValue = "Hashtable (elements = " + ((Hashtable) returnValue).size() + ")";
                } else if ((returnValue instanceof HashMap)) {
                    returnValue = "HashMap (elements = " + ((HashMap) returnValue).size() + ")";
                } else if ((returnValue != null) && (returnValue.getClass().isArray())) {
                    Class<?> componentType = returnValue.getClass().getComponentType();
                    String className = Utility.stripClassName(componentType.getName());
                    int length = Array.getLength(returnValue);
                    returnValue = "Array: " + className + "[" + length + "]";
                }
            }
            return returnValue;
        }
    }
}
