package com.talvaria.af.configuration;

import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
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
import com.allevia.compatibility.ui.grid.DsGrid;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.FoundationFunction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Hashtable;
import java.util.Vector;

public final class ConfigurationUtility23
  extends ActivityControl
{
  private int activityColorIndex = 0;
  private Vector<ConfigurationItem> allConfigurationItems = null;
  private Vector<FoundationFunction> allFoundationFunctions = null;
  /**
   * Unlike the control fields, these collections are created here, so they are never null when the
   * constructor body starts.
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
  private ClipboardItem clipboardItem = null;
  private Hashtable<String, Color> colorMap = new Hashtable();
  private ComboBox comboboxApplications = null;
  private ItemDescriptor[] configurations = null;
  /**
   * Both display options default to on, while the page size stays null until a value is set.
   */
  private boolean displayPDF = true;
  private int functionColorIndex = 0;
  private DsGrid gridBackupItems = null;
  private DsGrid gridBackups = null;
  private DsGrid gridItems = null;
  private GroupBox groupboxConfigured = null;
  private boolean isActivityGrid = false;
  private ItemDescriptorControl itemDescriptorControl = null;
  private FlatLabel labelPropertyName = null;
  private ListBox listboxConfigured = null;
  private Vector<CategoricalHolder> modifiedObjects = new Vector();
  private TreeNode nodeActivity = null;
  private TreeNode nodeActivitySets = null;
  private TreeNode nodeCarriers = null;
  private TreeNode nodeEquipment = null;
  private TreeNode nodeEventSheets = null;
  private TreeNode nodeForms = null;
  private TreeNode nodeFoundation = null;
  private TreeNode nodeProductionLines = null;
  private TreeNode nodeRoot = null;
  private TreeNode nodeWorkCenters = null;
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
  private ProgressBar progressbar = null;
  private SplitPane splitPane = null;
  private SplitPane splitPaneBackup = null;
  private SplitPane splitPaneBackupGrids = null;
  private TabControl tabcontrol = null;
  private TabPage tabpageBackup = null;
  private TabPage tabpageCurrent = null;
  private TreeView treeviewItems = null;
  private boolean useColor = true;
  private XYColor xycolor = new XYColor();
  public static final String CSV_SEPARATOR = ",";
  public static final String DESCRIPTION = "- This activity provides a summary view of all ActivitySet and Form Activity object configurations in the selected Application.";
  public static final String DESCRIPTOR_DISPLAY_PDF = "displayPDF";
  /**
   * The two accepted values for the page size descriptor.
   */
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
   * These are tree depths: the root is 0, a type node such as Forms is 1, a class node is 2 and an
   * instance node is 3, so each level is one deeper than the last.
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
   * These are application item type names, kept apart from the node labels: for example the form
   * item type is "DeAnzaForm" while its node label is "Form".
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
   * This array has 75 names, so any index into it must stay within 0 to 74.
   */
  protected static final String[] COLOR_NAMES = { "aquamarine", "blue", "blueviolet", "brown", "cadetblue", "chocolate", "coral", "cornflowerblue", "cyan", "darkgoldenrod", "darkgreen", "darkkhaki", "darkolivegreen", "darkorange", "darkorchid", "darksalmon", "darkslateblue", "darkslategray", "darkturquoise", "darkviolet", "deeppink", "deepskyblue", "dodgerblue", "firebrick", "forestgreen", "gold", "goldenrod", "green", "greenyellow", "hotpink", "indianred", "lawngreen", "lightcoral", "lightsalmon", "lightseagreen", "lightslateblue", "lightslategray", "limegreen", "magenta", "maroon", "medium", "mediumaquamarine", "mediumblue", "mediumorchid", "mediumpurple", "mediumseagreen", "mediumslateblue", "mediumspringgreen", "mediumturquoise", "mediumvioletred", "midnightblue", "navyblue", "olivedrab", "orange", "orangered", "orchid", "pale", "palevioletred", "purple", "red", "royalblue", "saddlebrown", "salmon", "sandybrown", "seagreen", "sienna", "slateblue", "slategray", "springgreen", "steelblue", "tomato", "turquoise", "violetred", "yellow", "yellowgreen" };
  protected static final Color COLOR_PROGRESS_BAR = new Color(85, 115, 170);
  /**
   * The AWT style 0 is plain and 1 is bold; both sizes use the same family, so only the style and
   * the point size differ.
   */
  protected static final Font FONT_ARIAL_11 = new Font("Arial Unicode MS", 0, 11);
  protected static final Font FONT_ARIAL_12 = new Font("Arial Unicode MS", 0, 12);
  protected static final Font FONT_ARIAL_12_BOLD = new Font("Arial Unicode MS", 1, 12);
  protected static final Color GRAY_BACKGROUND = new Color(221, 221, 227);
  protected static final Color PANEL_FOREGROUND = new Color(0, 0, 64);
  protected static final Dimension TOOL_AND_PROGRESS_BAR_SIZE = new Dimension(800, 39);
  private String ACTIVITY_VERSION = ".2";
  /**
   * The COLUMN_PARENT_ names are columns of the parent row and the COLUMN_CHILD_ names are columns
   * of the child row, so use each set only with its own row.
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
  
  public ConfigurationUtility23()
  {
    // Every control field starts as null and is assigned only during layout, so anything that
    // reads a control before this call sees null.
    _initializeLayout();
    _initializeListeners();
    // Defaults are applied last, after the controls exist and listeners are attached.
    _setDefaultConfiguration();
  }
  
  /**
   * An inner class, so each clipboard entry belongs to one instance of this activity.
   */
  class ClipboardItem
  {
    protected ItemDescriptor itemDescriptor = null;
    protected Object value = null;
    
    /**
     * Neither argument is checked here; a null value is stored as is and still counts as a copy.
     */
    ClipboardItem(ItemDescriptor itemDescriptor, Object value)
    {
      this.itemDescriptor = itemDescriptor;
      this.value = value;
    }
    
    // A copied value may be pasted only onto a descriptor of the same property type.
    protected boolean copyEligible(ItemDescriptor descriptor)
    {
      boolean eligible = false;
      // Both descriptors must be non-null: neither this one nor the argument is checked, so a null
      // here throws when the paste check runs.
      Class ownType = this.itemDescriptor.getPropertyType();
      Class otherType = descriptor.getPropertyType();
      // If either property type is null the result is false, even when both are null, so an
      // untyped descriptor never accepts a paste.
      if ((ownType != null) && (otherType != null)) {
        // The classes must be equal, not just compatible, so a value copied from a subclass-typed
        // property is refused by a property typed with its superclass.
        eligible = ownType.equals(otherType);
      }
      return eligible;
    }
  }
  
}
