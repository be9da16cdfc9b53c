package com.talvaria.af.filtereditor;

import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ATRow;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.Account;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.AddOn;
import com.allevia.compatibility.client.AlternateBomItem;
import com.allevia.compatibility.client.AlternatePart;
import com.allevia.compatibility.client.AlternatePartGroup;
import com.allevia.compatibility.client.Application;
import com.allevia.compatibility.client.Area;
import com.allevia.compatibility.client.Batch;
import com.allevia.compatibility.client.BillOfMaterials;
import com.allevia.compatibility.client.BomItem;
import com.allevia.compatibility.client.Box;
import com.allevia.compatibility.client.BoxHistory;
import com.allevia.compatibility.client.BoxQueueHistory;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.CarrierClass;
import com.allevia.compatibility.client.Checklist;
import com.allevia.compatibility.client.ChecklistDefinition;
import com.allevia.compatibility.client.ConsumptionPlan;
import com.allevia.compatibility.client.ControlRecipe;
import com.allevia.compatibility.client.DCInstance;
import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.DataDictionary;
import com.allevia.compatibility.client.DataDictionaryClass;
import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.DefectRepairEntry;
import com.allevia.compatibility.client.DsImage;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.DsPersistentObject;
import com.allevia.compatibility.client.EditorTask;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.EquipmentClass;
import com.allevia.compatibility.client.EquipmentHistory;
import com.allevia.compatibility.client.EventSheetHolder;
import com.allevia.compatibility.client.FSMConfigurationItem;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FlexibleStateModel;
import com.allevia.compatibility.client.FormTask;
import com.allevia.compatibility.client.Hierarchy;
import com.allevia.compatibility.client.HoldReservation;
import com.allevia.compatibility.client.InventoryBatch;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.LabelDataDefinition;
import com.allevia.compatibility.client.LabelDesign;
import com.allevia.compatibility.client.LibraryHolder;
import com.allevia.compatibility.client.Locale;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.Lot;
import com.allevia.compatibility.client.LotHistory;
import com.allevia.compatibility.client.LotQueueHistory;
import com.allevia.compatibility.client.MasterRecipe;
import com.allevia.compatibility.client.NamedFilter;
import com.allevia.compatibility.client.ObjectState;
import com.allevia.compatibility.client.ObjectStateHistory;
import com.allevia.compatibility.client.Operation;
import com.allevia.compatibility.client.Order;
import com.allevia.compatibility.client.OrderItem;
import com.allevia.compatibility.client.OrderStep;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.Part;
import com.allevia.compatibility.client.PartClass;
import com.allevia.compatibility.client.ProcessBillOfMaterials;
import com.allevia.compatibility.client.ProcessBomItem;
import com.allevia.compatibility.client.ProcessOrder;
import com.allevia.compatibility.client.ProcessOrderItem;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.ProductionLineHistory;
import com.allevia.compatibility.client.ProductionPlan;
import com.allevia.compatibility.client.ProductionQueue;
import com.allevia.compatibility.client.Queue;
import com.allevia.compatibility.client.RTBom;
import com.allevia.compatibility.client.Report;
import com.allevia.compatibility.client.ReportDataDefinition;
import com.allevia.compatibility.client.ReportDesign;
import com.allevia.compatibility.client.ResourceCondition;
import com.allevia.compatibility.client.ResourceRoute;
import com.allevia.compatibility.client.Route;
import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.client.STAInstance;
import com.allevia.compatibility.client.SemanticProperty;
import com.allevia.compatibility.client.SemanticPropertySet;
import com.allevia.compatibility.client.Shift;
import com.allevia.compatibility.client.Site;
import com.allevia.compatibility.client.Specification;
import com.allevia.compatibility.client.State;
import com.allevia.compatibility.client.Station;
import com.allevia.compatibility.client.Step;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.StorageUnitClass;
import com.allevia.compatibility.client.StorageZone;
import com.allevia.compatibility.client.Sublot;
import com.allevia.compatibility.client.Subroutine;
import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.client.TestDefinition;
import com.allevia.compatibility.client.TestInstance;
import com.allevia.compatibility.client.TestResult;
import com.allevia.compatibility.client.Unit;
import com.allevia.compatibility.client.UnitHistory;
import com.allevia.compatibility.client.UnitQueueHistory;
import com.allevia.compatibility.client.User;
import com.allevia.compatibility.client.UserGroup;
import com.allevia.compatibility.client.UserSequence;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.client.WorkCenterClass;
import com.allevia.compatibility.client.WorkCenterHistory;
import com.allevia.compatibility.client.WorkFlow;
import com.allevia.compatibility.client.WorkFlowHistory;
import com.allevia.compatibility.client.WorkInstruction;
import com.allevia.compatibility.client.WorkSchedule;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.GroupBox;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.plantops.common.constants.filtering.IFilterComparisonOperators;
import com.allevia.plantops.common.constants.filtering.IFilterSortOrders;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.smartedit.SmartEdit;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Hashtable;

/**
 * Activity control that edits a NamedFilter. Besides acting as an activity, it receives component
 * events through CComponentEventListener and keyed status updates through KeyedStatusListener, and
 * takes in the constants of IBaseProperties. It is final, so it cannot be subclassed.
 */
public final class FilterEditor23
extends ActivityControl
implements IFilterEditorMessages, CComponentEventListener, IBaseProperties, KeyedStatusListener
{
  public static final String BASE_NAME = "filterEditor";
  
  /**
   * Package-private, so other classes in this package can read or replace the filter directly,
   * without going through this class's methods.
   */
  NamedFilter filter = null;
  private boolean enableChangeEvents = false;
  
  // The filter or search source holder.
  public static String FILTER_OBJECT = "Filter Object";
  /**
   * Description text paired with the FILTER_OBJECT name. The configuration strings below follow
   * the same pattern: a short name, then a longer description.
   */
  public static final String FILTER_IN_TARGET = "The Filter Object to edit";
  
  // The filter editor description.
  public static final String FILTEREDITOR_CPG_ACTIVITY_DESCRIPTION = "This Activity is an editor for FTPC Filter Objects";
  
  // Configurable parameters.
  public static final String  CFG_FILTER_HIDE_PARAMETERS = "Hide Parameter Tab";
  /**
   * Description paired with CFG_FILTER_HIDE_PARAMETERS. Keep each pair together when renaming, as
   * with the UDA pair below.
   */
  public static final String  FILTEREDITOR_CPG_ACTIVITY_HIDE_PARAM = "Hide the Parameter Tab in the Filter Editor." ;
  public static final String  CFG_FILTER_HIDE_UDA = "Hide UDA Tab";
  public static final String  FILTEREDITOR_CPG_CURRENT_STATE= "Current State" ;
  public static final String  FILTEREDITOR_CPG_ADD_QUERY = "AND Query" ;
  /**
   * Description paired with CFG_FILTER_HIDE_UDA.
   */
  public static final String  FILTEREDITOR_CPG_ACTIVITY_HIDE_UDA = "Hide the UDA Tab in the Filter Editor." ;
  
  // Layout dimension constants.
  private static final int LABEL_WIDTH_PRO = 100;
  private static final int EDIT_HEIGHT = 26;
  private static final int DIVIDER_POSITION_TB = 140;
  private static final int DIVIDER_POSITION_LR = 250;
  private static final int CONTROL_WIDTH_PRO = 170;
  private static final int DESC_HEIGHT = 50;
  
  // UI variable declaration.
  private Panel panelMain = null;
  private Panel panelTop = null;
  private Panel panelBottom = null;
  private SplitPane splitPaneTopBottom = null;
  private Panel panelProperty = null;
  private FlatLabel labelCategory = null;
  private FlatLabel labelName = null;
  private FlatLabel labelShortDescription = null;
  private ComboBox comboBoxCategory = null;
  private Edit editName = null;
  private Edit editDescription = null;
  private SplitPane splitPaneLeftRight = null;
  private Panel panelLeft = null;
  private Panel panelRight = null;
  private Panel panelToolbar = null;
  private Panel panelTree = null;
  private Panel panelStatus = null;
  private FlatLabel labelStatus = null;
  private TreeView treeViewFilter = null;
  private TabControl tabControl = null;
  private TabPage tabPageSearch= null;
  private TabPage tabPageOrder= null;
  private Panel panelSearch = null;
  private Panel panelSearchToolBar = null;
  private Panel panelSearchProperties = null;
  private Panel panelSearchDsGrid = null;
  private Panel panelSearchNumber = null;
  private DsGrid dsGridSearch = null;
  private DsGrid dsGridOrder = null;
  private FlatButton buttonAddQuery = null;
  private FlatButton buttonAddOrQuery = null;
  private FlatButton buttonAddQueryForCurrentState = null;
  private FlatButton buttonRemoveQuery = null;
  private FlatButton buttonAdd = null;
  private FlatButton buttonDelete = null;
  private SmartEdit smartEditIsMaxNumber = null;
  private SmartEdit smartEditIsDistinct = null;
  private SmartEdit smartEditMaxNumber = null;
  private TabPage tabPageTestFilter = null;
  private Panel panelTestFilter = null;
  private Panel panelTestToolBar = null;
  private Panel panelTestLeft = null;
  private Panel panelTestRight = null;
  private Panel panelTestContext = null;
  private FlatButton buttonGetCount = null;
  private FlatButton buttonExec = null;
  private FlatButton buttonGetArratData = null;
  private FlatLabel labelCount = null;
  private Edit editColumns = null;
  private Panel panelFiller = null;
  private DsGrid dsGridTestResult = null;
  private TabPage tabpageAddQuery = null;
  private ListBox listBoxParentFilterPro = null;
  private ListBox listBoxTargetFilterPro = null;
  private ListBox listBoxTargetFilter=null;
  private Panel panelAddQuery = null;
  private ComboBox comboBoxAddQueryTable = null;
  private Panel panelAddQueryToolBar = null;
  private Panel panelAddQueryContext = null;
  private FlatButton buttonAddQueryOK = null;
  private FlatButton buttonAddQueryCancel = null;
  private FlatLabel labelAddQueryTable = null;
  private Panel panelAddQueryForCurrentState = null;
  private Panel panelAddQueryForCurrentStateToolBar = null;
  private Panel panelForCurrentStateContext = null;
  private Panel panelAddQueryForCurrentStateContext = null;
  private GroupBox groupBoxForCurrentStateContext = null;
  private GroupBox groupBoxAddQueryContext = null;
  private FlatLabel labelFSMRelationName = null;
  private FlatLabel labelValue = null;
  private ComboBox comboBoxFSMRelationName = null;
  private ComboBox comboBoxValue = null;
  private FlatButton buttonAddQueryForCurrentStateOK = null;
  private FlatButton buttonAddQueryForCurrentStateCancel = null;
  //the followings are the stuff for add column
  private TabPage tabpageAddColumn = null;
  private Panel panelAddColumn = null;
  private Panel panelAddColumnToolBar = null;
  private Panel panelAddColumnContext = null;
  private ListBox listAddColumn = null;
  private FlatButton buttonAddColumnOK=null;
  
  //user-defined form
  private TabPage tabpageUserForm1 = null;
  private TabPage tabpageUserForm2 = null;
  private TabPage tabpageUserForm3 = null;
  
  /**
   * Each number suffix links an embedded form to the tab page, form name and message array with
   * the same number. All three sets run from 1 to 3 and should be changed together.
   */
  private EmbeddedForm embeddedFormUserDefined1 = null;
  private EmbeddedForm embeddedFormUserDefined2 = null;
  private EmbeddedForm embeddedFormUserDefined3 = null;
  
  private String formName1 = null;
  private String formName2 = null;
  private String formName3 = null;
  
  /**
   * These start as null, not empty, unlike items below. They need a null check before their length
   * is read.
   */
  private String[] udfMessage1 = null;
  private String[] udfMessage2 = null;
  private String[] udfMessage3 = null;
  
  
  private TreeNode rootNode = null;
  private TreeNode selectedNodeFlag = null;
  
  /**
   * Each row holds four entries: the caption, a key, and two slots left null. The row order sets
   * the grid column order: Column, then Relation, then Value. Adding a row needs all four entries
   * so the row length stays the same.
   */
  static final String[][] FILTER_SEARCH_COLUMNS = {
    {"Column", "FILTER_SEARCH_COLUMN_COLUMN", null,null},
    {"Relation", "FILTER_SEARCH_COLUMN_RELATION", null,null},
    {"Value", "FILTER_SEARCH_COLUMN_VALUE", null,null}
    };
  /**
   * Same four-entry row layout as FILTER_SEARCH_COLUMNS, with only the Column and Order rows.
   */
  static final String[][] FILTER_ORDER_COLUMNS = {
    {"Column", "FILTER_ORDER_COLUMN_COLUMN", null, null},
    {"Order", "FILTER_ORDER_COLUMN_ORDER", null,null}
    };
  // Images for the command buttons.
  private ImageHolder ADD_QUERY_IMAGE_HOLDER = UIUtilities.getImage(FilterEditor23.class, "images/btnAddQuery.gif");
  /**
   * These image holders are instance fields, so UIUtilities.getImage is called again for each
   * image every time an editor is constructed, rather than once per class.
   */
  private ImageHolder ADD_OR_QUERY_IMAGE_HOLDER = UIUtilities.getImage(FilterEditor23.class, "images/btnAddOrQuery.gif");
  private ImageHolder ADD_QUERY_FOR_CURRENT_STATE_IMAGE_HOLDER = UIUtilities.getImage(FilterEditor23.class, "images/btnAddQueryForCurrentState.gif");
  private ImageHolder REMOVE_IMAGE_HOLDER = UIUtilities.getImage(FilterEditor23.class, "images/btnRemove.gif");
  
  private ImageHolder ADD_IMAGE_HOLDER = UIUtilities.getImage(FilterEditor23.class, "images/btnNew.gif");
  private ImageHolder DELETE_IMAGE_HOLDER = UIUtilities.getImage(FilterEditor23.class, "images/btnDelete.gif");
  
  /**
   * Static final fixes only the array reference. Its elements can still be overwritten, and any
   * such change would alter the list for every editor in the JVM.
   */
  static final String[] EXCLUDE_COLUMNS = { 
    "ABSTRACTBOM_ATTRIBUTE_COUNT",
    "ABSTRACTBOMITEM_ATTRIBUTE_COUNT",
    "ATCOLUMN",
    "BASE_ATTRIBUTE_COUNT",
    "CATEGORICAL_ATTRIBUTE_COUNT",
    "DCITEM",
    "KEYED_ATTRIBUTE_COUNT",
    "RESOURCE_ATTRIBUTE_COUNT",
    "TRACKABLE_ATTRIBUTE_COUNT",
    "MAX_ROWS",
    "UDA", 
    "STACOLUMN"
  };
  
  /**
   * Class.getFields returns the public fields of the interface and of any superinterfaces in no
   * particular order, so code must not rely on positions in this array matching declaration order.
   * It is filled again for every editor instance.
   */
  Field[] fields = com.allevia.plantops.common.constants.filtering.IFilterComparisonOperators.class.getFields();
  // Sort orders.
  Hashtable<String, Object> mapSortOrder = getEnumConstants(IFilterSortOrders.class);
  // Relations.
  Hashtable<String, Object> mapRelation = getEnumConstants(IFilterComparisonOperators.class);
  // Columns.
  Hashtable<String, Object> mapColumn = null;
  Hashtable<String, Object> columns1 = null;
  Hashtable<String, Object> columns2 = null;
  /**
   * Has no initializer, so it is null until assigned, like the two tables above it.
   */
  PropertyDescriptor[] columns;
  
  /**
   * Hashtable throws NullPointerException on a null key or value, so a name and its class must
   * both be non-null before being put here.
   */
  Hashtable<String, Class<?>> map = new Hashtable<String, Class<?>>();
  /**
   * Starts as an empty array rather than null, so its length can be read before any entries are
   * assigned.
   */
  String[] items = new String [0];
  
  /**
   * Created once when the class loads, using the JVM default locale and the default date and time
   * styles. Every editor instance shares this single formatter, so a change to its pattern or time
   * zone affects all of them.
   */
  static DateFormat FORMATTER = DateFormat.getDateTimeInstance(); 
  // Bit vector to field mapping array.
  static final Hashtable<Short, short[]> MAP = new Hashtable<Short, short[]>();
  // Cloaked fields mapping array.
  static final Hashtable<Short, String[]> CLOAKED = new Hashtable<Short, String[]>();
  /**
   * Static and not final, and left null here. All editor instances share it, so whatever assigns
   * it changes what every editor sees, and readers must allow for null before that happens.
   */
  static Hashtable<Class<?>, String> DEFAULTCOLUMN;
  /**
   * Same sharing rule as DEFAULTCOLUMN: static, not final, null until assigned, and any assignment
   * is seen by every editor instance.
   */
  static Hashtable <String,Class <?>> MAP_FOR_ADD_QUERY; 
  
  TabPage selectedPage = null;
  Filter selectedFilter = null;
  Class type = null;
  
  // Object types known to the filter editor.
  static Class[] TYPES = {
    AccessPrivilege.class, 
    Account.class, 
    ActivitySet.class, 
    ActivitySetTask.class,
    AddOn.class, 
    Application.class,
    Area.class,
    ATDefinition.class, 
    ATRow.class, 
    Batch.class, 
    BillOfMaterials.class,
    Box.class, 
    BoxHistory.class,
    BoxQueueHistory.class,
    Carrier.class,
    CarrierClass.class,
    ChecklistDefinition.class,
    ControlRecipe.class,
    DataCollectionSet.class, 
    DataDictionary.class, 
    DataDictionaryClass.class, 
    DCInstance.class, 
    DeAnzaForm.class, 
    DsImage.class, 
    DsList.class, 
    DsMessages.class, 
    DsPersistentObject.class, 
    EditorTask.class, 
    Equipment.class, 
    EquipmentClass.class, 
    EquipmentHistory.class,
    EventSheetHolder.class,
    FlexibleStateModel.class,
    FormTask.class,
    Hierarchy.class,
    InventoryBatch.class,
    LabelDataDefinition.class,
    LabelDesign.class, 
    LDTemplate.class,
    LDTagSetDefinition.class, 
    LibraryHolder.class,
    Locale.class,
    Location.class,
    Lot.class,
    LotHistory.class, 
    LotQueueHistory.class,
    MasterRecipe.class, 
    NamedFilter.class,
    ObjectStateHistory.class,
    Operation.class, 
    Order.class,
    OrderStep.class,
    Parameter.class,
    Part.class,
    PartClass.class,
    ProcessBillOfMaterials.class, 
    ProcessOrder.class, 
    ProductionLine.class,
    ProductionLineHistory.class, 
    ProductionQueue.class,
    ReportDataDefinition.class, 
    ReportDesign.class,
    Report.class,
    ResourceCondition.class,
    ResourceRoute.class,
    Route.class,
    RTBom.class,
    RuntimeActivitySet.class,
    SemanticProperty.class, 
    SemanticPropertySet.class,   
    Shift.class, 
    Site.class,
    STAInstance.class, 
    Station.class, 
    StorageUnit.class, 
    StorageUnitClass.class, 
    StorageZone.class,
    Sublot.class,
    Subroutine.class,
    TaskGroup.class,
    TestDefinition.class,
    TestInstance.class,
    Unit.class, 
    UnitHistory.class, 
    UnitQueueHistory.class, 
    User.class, 
    UserGroup.class,
    UserSequence.class, 
    WorkCenter.class,
    WorkCenterHistory.class, 
    WorkCenterClass.class,
    WorkFlow.class, 
    WorkFlowHistory.class, 
    WorkInstruction.class, 
    WorkSchedule.class
  };
  
  // Sub-object types known to the filter editor.
  static Class[] SUBTYPES = {
    AlternateBomItem.class, 
    AlternatePart.class, 
    AlternatePartGroup.class, 
    BomItem.class, 
    Checklist.class, 
    ConsumptionPlan.class,
    DefectRepairEntry.class, 
    FSMConfigurationItem.class, 
    HoldReservation.class, 
    ObjectState.class, 
    OrderItem.class, 
    ProcessBomItem.class, 
    ProcessOrderItem.class, 
    ProductionPlan.class, 
    Queue.class,
    Specification.class, 
    State.class, 
    Step.class,
    TestResult.class
  };
  
}
