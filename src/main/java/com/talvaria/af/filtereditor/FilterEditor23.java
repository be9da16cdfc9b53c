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
import com.allevia.compatibility.client.ATDefinitionFilter;
import com.allevia.compatibility.client.ATRowFilter;
import com.allevia.compatibility.client.AccessPrivilegeFilter;
import com.allevia.compatibility.client.AccountFilter;
import com.allevia.compatibility.client.ActivitySetFilter;
import com.allevia.compatibility.client.ActivitySetTaskFilter;
import com.allevia.compatibility.client.AddOnFilter;
import com.allevia.compatibility.client.AlternateBomItemFilter;
import com.allevia.compatibility.client.AlternatePartFilter;
import com.allevia.compatibility.client.AlternatePartGroupFilter;
import com.allevia.compatibility.client.ApplicationFilter;
import com.allevia.compatibility.client.AreaFilter;
import com.allevia.compatibility.client.AreaProductionLineFilter;
import com.allevia.compatibility.client.BatchFilter;
import com.allevia.compatibility.client.BomFilter;
import com.allevia.compatibility.client.BomItemFilter;
import com.allevia.compatibility.client.BoxFilter;
import com.allevia.compatibility.client.BoxHistoryFilter;
import com.allevia.compatibility.client.BoxQueueHistoryFilter;
import com.allevia.compatibility.client.CarrierClassCarrierFilter;
import com.allevia.compatibility.client.CarrierClassFilter;
import com.allevia.compatibility.client.CarrierFilter;
import com.allevia.compatibility.client.ChecklistFilter;
import com.allevia.compatibility.client.ChecklistInstanceFilter;
import com.allevia.compatibility.client.ClassUtility;
import com.allevia.compatibility.client.ConsumptionPlanFilter;
import com.allevia.compatibility.client.DCInstanceFilter;
import com.allevia.compatibility.client.DataCollectionSetFilter;
import com.allevia.compatibility.client.DefectRepairEntryFilter;
import com.allevia.compatibility.client.DsPersistentObjectFilter;
import com.allevia.compatibility.client.EditorTaskFilter;
import com.allevia.compatibility.client.EquipmentClassEquipmentFilter;
import com.allevia.compatibility.client.EquipmentClassFilter;
import com.allevia.compatibility.client.EquipmentEquipmentFilter;
import com.allevia.compatibility.client.EquipmentFilter;
import com.allevia.compatibility.client.EquipmentHistoryFilter;
import com.allevia.compatibility.client.EventSheetHolderFilter;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.FormFilter;
import com.allevia.compatibility.client.FormTaskFilter;
import com.allevia.compatibility.client.HierarchyFilter;
import com.allevia.compatibility.client.HoldReservationFilter;
import com.allevia.compatibility.client.ImageFilter;
import com.allevia.compatibility.client.InventoryBatchFilter;
import com.allevia.compatibility.client.LDTagSetDefinitionFilter;
import com.allevia.compatibility.client.LDTemplateFilter;
import com.allevia.compatibility.client.LabelDataDefinitionFilter;
import com.allevia.compatibility.client.LabelDesignFilter;
import com.allevia.compatibility.client.ListFilter;
import com.allevia.compatibility.client.LocationFilter;
import com.allevia.compatibility.client.LotFilter;
import com.allevia.compatibility.client.LotHistoryFilter;
import com.allevia.compatibility.client.LotQueueHistoryFilter;
import com.allevia.compatibility.client.MasterRecipeFilter;
import com.allevia.compatibility.client.MessagesFilter;
import com.allevia.compatibility.client.NamedFilterFilter;
import com.allevia.compatibility.client.OperationFilter;
import com.allevia.compatibility.client.OrderFilter;
import com.allevia.compatibility.client.OrderItemFilter;
import com.allevia.compatibility.client.ParameterFilter;
import com.allevia.compatibility.client.ParameterRouteStepFilter;
import com.allevia.compatibility.client.PartClassFilter;
import com.allevia.compatibility.client.PartClassPartFilter;
import com.allevia.compatibility.client.PartFilter;
import com.allevia.compatibility.client.ProcessBomFilter;
import com.allevia.compatibility.client.ProcessBomItemFilter;
import com.allevia.compatibility.client.ProcessOrderFilter;
import com.allevia.compatibility.client.ProcessOrderItemFilter;
import com.allevia.compatibility.client.ProductionLineFilter;
import com.allevia.compatibility.client.ProductionLineHistoryFilter;
import com.allevia.compatibility.client.ProductionLineProductionQueueFilter;
import com.allevia.compatibility.client.ProductionLineWorkCenterFilter;
import com.allevia.compatibility.client.ProductionPlanFilter;
import com.allevia.compatibility.client.ProductionQueueFilter;
import com.allevia.compatibility.client.ResourceConditionFilter;
import com.allevia.compatibility.client.ResourceRouteFilter;
import com.allevia.compatibility.client.RouteFilter;
import com.allevia.compatibility.client.RouteQueueFilter;
import com.allevia.compatibility.client.RouteStepFilter;
import com.allevia.compatibility.client.RuntimeActivitySetFilter;
import com.allevia.compatibility.client.RuntimeBomFilter;
import com.allevia.compatibility.client.RuntimeBomItemFilter;
import com.allevia.compatibility.client.STAInstanceFilter;
import com.allevia.compatibility.client.SiteAreaFilter;
import com.allevia.compatibility.client.SiteFilter;
import com.allevia.compatibility.client.SpecificationFilter;
import com.allevia.compatibility.client.StationFilter;
import com.allevia.compatibility.client.SublotFilter;
import com.allevia.compatibility.client.SubroutineFilter;
import com.allevia.compatibility.client.TaskGroupFilter;
import com.allevia.compatibility.client.TestDefinitionFilter;
import com.allevia.compatibility.client.TestInstanceFilter;
import com.allevia.compatibility.client.TestResultFilter;
import com.allevia.compatibility.client.UnitFilter;
import com.allevia.compatibility.client.UnitHistoryFilter;
import com.allevia.compatibility.client.UnitQueueHistoryFilter;
import com.allevia.compatibility.client.UserFilter;
import com.allevia.compatibility.client.UserGroupFilter;
import com.allevia.compatibility.client.UserSequenceFilter;
import com.allevia.compatibility.client.WorkCenterClassFilter;
import com.allevia.compatibility.client.WorkCenterClassWorkCenterFilter;
import com.allevia.compatibility.client.WorkCenterEquipmentFilter;
import com.allevia.compatibility.client.WorkCenterFilter;
import com.allevia.compatibility.client.WorkCenterHistoryFilter;
import com.allevia.compatibility.client.WorkFlowFilter;
import com.allevia.compatibility.client.WorkFlowHistoryFilter;
import com.allevia.compatibility.client.WorkFlowObjectFilter;
import com.allevia.compatibility.client.WorkInstructionFilter;
import com.allevia.core.utility.Utility;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.base.ActivityUtility;
import java.awt.Dimension;
import java.awt.Point;
import com.allevia.compatibility.client.ATColumnDefinition;
import com.allevia.compatibility.client.DataCollectionItem;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.FilterSearchConstraint;
import com.allevia.compatibility.client.FilterSortConstraint;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.STADefinitionItem;
import com.allevia.compatibility.client.SubFilter;
import com.allevia.compatibility.client.UDADefinitionItem;
import com.allevia.compatibility.ui.Time;
import com.allevia.plantops.common.utility.DataTypeMapper;
import com.allevia.plantops.common.utility.FilterAttributeMapFactory;
import com.talvaria.activity.ItemDescriptor;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import com.allevia.compatibility.client.ObjectStateHistoryFilter;
import com.allevia.compatibility.client.STADefinition;
import com.allevia.compatibility.client.UDADefinition;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.plantops.common.utility.DataObjectUtility;
import java.util.StringTokenizer;
import javax.swing.ImageIcon;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.grid.CellEvent;
import com.talvaria.activity.CComponentEvent;
import com.allevia.compatibility.client.ClientUtility;
import com.allevia.plantops.common.utility.DataConverter;
import com.allevia.plantops.property.util.BeanInfoFactory;
import com.allevia.plantops.property.util.DescriptorComparator;
import java.beans.BeanInfo;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import javax.swing.JOptionPane;
import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.compatibility.client.FSMConfigurationItemFilter;
import com.allevia.compatibility.client.IStatefulObject;
import com.allevia.compatibility.client.ObjectStateFilter;
import com.allevia.compatibility.client.Server;
import com.allevia.compatibility.client.StateFilter;

public final class FilterEditor23
extends ActivityControl
implements IFilterEditorMessages, CComponentEventListener, IBaseProperties, KeyedStatusListener
{
  /**
   * Holds the same text that getBaseName returns as a literal, so changing this constant does not
   * change the name getBaseName reports.
   */
  public static final String BASE_NAME = "filterEditor";
  
  /**
   * The NamedFilter being edited, set only through setObject. refreshObject registers this editor
   * as its keyed status listener, so any code that replaces it must first remove the listener from
   * the old object, as inputItemSet and shutdown do.
   */
  NamedFilter filter = null;
  /**
   * Gate for ccomponentEventFired: while false, every control event returns at once with an empty
   * response. It starts false, so events raised while controls are built and before any filter is
   * loaded are ignored; code that refills controls sets it false first and true again afterwards.
   */
  private boolean enableChangeEvents = false;
  
  // The filter or search source holder.
  public static String FILTER_OBJECT = "Filter Object";
  /**
   * Same text as the short description literal that inputDescriptors gives the Filter Object
   * input.
   */
  public static final String FILTER_IN_TARGET = "The Filter Object to edit";
  
  // The filter editor description.
  public static final String FILTEREDITOR_CPG_ACTIVITY_DESCRIPTION = "This Activity is an editor for FTPC Filter Objects";
  
  // Configurable parameters.
  public static final String  CFG_FILTER_HIDE_PARAMETERS = "Hide Parameter Tab";
  public static final String  FILTEREDITOR_CPG_ACTIVITY_HIDE_PARAM = "Hide the Parameter Tab in the Filter Editor." ;
  public static final String  CFG_FILTER_HIDE_UDA = "Hide UDA Tab";
  public static final String  FILTEREDITOR_CPG_CURRENT_STATE= "Current State" ;
  public static final String  FILTEREDITOR_CPG_ADD_QUERY = "AND Query" ;
  public static final String  FILTEREDITOR_CPG_ACTIVITY_HIDE_UDA = "Hide the UDA Tab in the Filter Editor." ;
  
  // Layout dimension constants.
  private static final int LABEL_WIDTH_PRO = 100;
  private static final int EDIT_HEIGHT = 26;
  /**
   * Starting divider offsets for the top/bottom and left/right split panes; the top panel's
   * preferred height of 140 in initialize matches the first one.
   */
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
  /**
   * Row-limit check box. Its valueChanged event enables or disables smartEditMaxNumber and sets it
   * to 0; the limit itself reaches selectedFilter only from smartEditMaxNumber's editTextChanged
   * event.
   */
  private SmartEdit smartEditIsMaxNumber = null;
  /**
   * Distinct check box; its valueChanged event writes straight into
   * selectedFilter.setDistinctOnly.
   */
  private SmartEdit smartEditIsDistinct = null;
  /**
   * Row-limit number field, disabled until the check box is on; populateSearchProperties loads it
   * from the filter's max rows, where 0 turns the check box off.
   */
  private SmartEdit smartEditMaxNumber = null;
  private TabPage tabPageTestFilter = null;
  private Panel panelTestFilter = null;
  private Panel panelTestToolBar = null;
  private Panel panelTestLeft = null;
  private Panel panelTestRight = null;
  private Panel panelTestContext = null;
  private FlatButton buttonGetCount = null;
  private FlatButton buttonExec = null;
  /**
   * Runs doGetArrayData, which queries only the column names typed into editColumns.
   */
  private FlatButton buttonGetArratData = null;
  private FlatLabel labelCount = null;
  /**
   * Free-text column list for doGetArrayData; toArray splits it on newlines, spaces, tabs and
   * commas.
   */
  private Edit editColumns = null;
  private Panel panelFiller = null;
  private DsGrid dsGridTestResult = null;
  private TabPage tabpageAddQuery = null;
  /**
   * Columns of the filter selected in the tree, keyed as in columns1; Add Query joins from the
   * column picked here.
   */
  private ListBox listBoxParentFilterPro = null;
  /**
   * Columns of the join target filter, keyed as in columns2; itemSelected fills it and preselects
   * the DEFAULTCOLUMN entry of the target class.
   */
  private ListBox listBoxTargetFilterPro = null;
  /**
   * Display names from MAP_FOR_ADD_QUERY, trimmed by populateAddQuery; a selectedIndexChanged here
   * runs itemSelected.
   */
  private ListBox listBoxTargetFilter=null;
  private Panel panelAddQuery = null;
  /**
   * Definition name handed to the (String, Server) constructor of the DC, AT, test and STA
   * instance filters in getFilter(Class); itemSelected enables and fills it only for those four
   * filter classes.
   */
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
   * Hosts for the three user-defined forms; populateProperties loads each from its form name and
   * hands it the NamedFilter as the "object" form property.
   */
  private EmbeddedForm embeddedFormUserDefined1 = null;
  private EmbeddedForm embeddedFormUserDefined2 = null;
  private EmbeddedForm embeddedFormUserDefined3 = null;
  
  /**
   * Form names read from the "UDF-n Tab Form" configuration items; they are still null while
   * initialize runs and are filled by configurationLoaded or configurationItemSet.
   */
  private String formName1 = null;
  private String formName2 = null;
  private String formName3 = null;
  
  /**
   * Tab-text settings from the "UDF-n Tab Text" items; setUpMessageForTabPage reads entry 0 as the
   * message pack and entry 1 as the message id, and uses the default "UDF-n" text when fewer than
   * two entries exist.
   */
  private String[] udfMessage1 = null;
  private String[] udfMessage2 = null;
  private String[] udfMessage3 = null;
  
  
  /**
   * Node of the NamedFilter's top-level filter. populateTree places it under an object node it
   * adds first, and OR filters of the top-level filter are added beside it under that object node
   * rather than under it.
   */
  private TreeNode rootNode = null;
  /**
   * Node picked before the current one; the tree "selected" handler can restore it and then
   * continues with whatever node is selected after that.
   */
  private TreeNode lastSelectedNode = null;
  
  /**
   * Each row is heading text, message id, bound property name and control type; initialize reads
   * entries 0 to 2 for the search grid, and the null property name leaves cells unbound so
   * populateSearchProperties sets every cell control itself.
   */
  static final String[][] FILTER_SEARCH_COLUMNS = {
    {"Column", "FILTER_SEARCH_COLUMN_COLUMN", null,null},
    {"Relation", "FILTER_SEARCH_COLUMN_RELATION", null,null},
    {"Value", "FILTER_SEARCH_COLUMN_VALUE", null,null}
    };
  /**
   * Same row layout as FILTER_SEARCH_COLUMNS, but initialize reads entry 3 as the control type for
   * the order grid instead of the bound property name.
   */
  static final String[][] FILTER_ORDER_COLUMNS = {
    {"Column", "FILTER_ORDER_COLUMN_COLUMN", null, null},
    {"Order", "FILTER_ORDER_COLUMN_ORDER", null,null}
    };
  // Images for the command buttons.
  private ImageHolder ADD_QUERY_IMAGE_HOLDER = UIUtilities.getImage(FilterEditor23.class, "images/btnAddQuery.gif");
  /**
   * Each editor instance loads its own image holders from resources next to this class;
   * addOrFilter and doAddOrQuery load the OR image again by the same path for tree nodes.
   */
  private ImageHolder ADD_OR_QUERY_IMAGE_HOLDER = UIUtilities.getImage(FilterEditor23.class, "images/btnAddOrQuery.gif");
  private ImageHolder ADD_QUERY_FOR_CURRENT_STATE_IMAGE_HOLDER = UIUtilities.getImage(FilterEditor23.class, "images/btnAddQueryForCurrentState.gif");
  private ImageHolder REMOVE_IMAGE_HOLDER = UIUtilities.getImage(FilterEditor23.class, "images/btnRemove.gif");
  
  /**
   * Images for the Add and Delete buttons of the criteria and order toolbar.
   */
  private ImageHolder ADD_IMAGE_HOLDER = UIUtilities.getImage(FilterEditor23.class, "images/btnNew.gif");
  private ImageHolder DELETE_IMAGE_HOLDER = UIUtilities.getImage(FilterEditor23.class, "images/btnDelete.gif");
  
  /**
   * Public field names of filter classes that getColumns drops from every column table whatever
   * the object type; getEnumConstants collects every public field, so without this list these
   * names would be offered as selectable columns.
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
   * Public fields of IFilterComparisonOperators scanned by getRelationNameByType to turn a
   * relation code back into its constant name; a field that cannot be read as a static short is
   * logged and skipped.
   */
  Field[] fields = com.allevia.plantops.common.constants.filtering.IFilterComparisonOperators.class.getFields();
  // Sort orders.
  Hashtable<String, Object> mapSortOrder = getEnumConstants(IFilterSortOrders.class);
  // Relations.
  Hashtable<String, Object> mapRelation = getEnumConstants(IFilterComparisonOperators.class);
  // Columns.
  Hashtable<String, Object> mapColumn = null;
  /**
   * Column tables for the Add Query panel: columns1 for the filter selected in the tree, filled by
   * populateAddQuery, and columns2 for the join target, filled by itemSelected. getAddQueryResult
   * maps the two list selections back through them, so both must be filled before OK is pressed.
   */
  Hashtable<String, Object> columns1 = null;
  Hashtable<String, Object> columns2 = null;
  /**
   * Bean properties shown by doExec, filtered and sorted; getValue treats an index below its
   * length as one of these properties and a higher index as an entry of items.
   */
  PropertyDescriptor[] columns;
  
  /**
   * Extra value name to Java class, filled by doExec for DC, AT, STA and UDA values; doExec only
   * adds to it on each run and does not clear it.
   */
  Hashtable<String, Class<?>> map = new Hashtable<String, Class<?>>();
  /**
   * Names of the extra values (DC items, AT columns, STA names or UDA items) found by the last
   * doExec run; getValue indexes it past the end of columns.
   */
  String[] items = new String [0];
  
  /**
   * One shared date-time format, in the default locale, that doExec uses to show Calendar values
   * as text.
   */
  static DateFormat FORMATTER = DateFormat.getDateTimeInstance(); 
  // Bit vector to field mapping array.
  static final Hashtable<Short, short[]> MAP = new Hashtable<Short, short[]>();
  // Cloaked fields mapping array.
  static final Hashtable<Short, String[]> CLOAKED = new Hashtable<Short, String[]>();
  /**
   * Filter class to the column that itemSelected preselects in the join target list; assigned by
   * the third static block and read only through getDefaultColumn. A class missing from it leaves
   * the target column list with no selection.
   */
  static Hashtable<Class<?>, String> DEFAULTCOLUMN;
  /**
   * Same sharing rule as DEFAULTCOLUMN: static and not final, and any assignment is seen by every
   * editor instance. The second static block fills it.
   */
  static Hashtable <String,Class <?>> MAP_FOR_ADD_QUERY = new Hashtable<String, Class<?>>(); 
  
  /**
   * Tab page that the Add Column page returns to; buttonAddColumnOK picks the search or order grid
   * by comparing against it.
   */
  TabPage selectedPage = null;
  /**
   * The filter whose constraints the grids show and edit: the top-level filter, a joined
   * sub-filter or an OR filter, as resolved by getSelectedFilter from the tree selection; it
   * becomes null when the selected node holds no filter.
   */
  Filter selectedFilter = null;
  /**
   * Filter class of the join target picked in listBoxTargetFilter; it stays null until a target is
   * picked, and a null here makes getAddQueryResult return null so nothing is joined.
   */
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


    /**
     * MAP keys a column data type code to the relation codes offered for it, and getValidRelation
     * turns those codes into relation names; a type with an empty array or no entry gets an empty
     * relation list. CLOAKED keys a filter object type to column names that getColumns removes for
     * that type only.
     */
    static
    {
        // -----------------------------------------------
        // MAPPINGS OF CONSTANTS
        // -----------------------------------------------

        MAP.put(new Short((short)1),  new short [] { 1, 2, 3, 4, 5, 6, 7 });
        MAP.put(new Short((short)2),  new short [] { 1, 2, 3, 4, 5, 6, 7 });
        MAP.put(new Short((short)3),  new short [] { 1, 2, 3, 4, 5, 6, 7 });
        MAP.put(new Short((short)4),  new short [] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 17  });
        MAP.put(new Short((short)5),  new short [] { 1, 2, 3, 4, 5, 6, 7                });
        MAP.put(new Short((short)6),  new short [] { 1, 3, 4, 5, 6, 7, 11, 13, 15, 14, 16, 12 });
        // Types 7 and 10 get no relations; isDataTypeSupported rejects the same two types, so
        // definition columns of these types are never added to a column table.
        MAP.put(new Short((short)7),  new short [] { });
        MAP.put(new Short((short)10), new short [] { });
        MAP.put(new Short((short)8),  new short [] { 1, 3 });
        MAP.put(new Short((short)9),  new short [] { 1, 3 });

        // -----------------------------------------------
        // NAMES OF HIDDEN COLUMNS
        // -----------------------------------------------

        CLOAKED.put(new Short((short)2  ), new String [] { "NAME" }                                        );
        // Each entry applies only to filters whose getObjectType returns that key; columns of
        // other object types keep the same names.
        CLOAKED.put(new Short((short)109), new String [] { "NAME" }                                        );
        CLOAKED.put(new Short((short)21 ), new String [] { "NAME" }                                        );
        CLOAKED.put(new Short((short)9  ), new String [] { "NAME", "PARTNUMBER"                           });
        CLOAKED.put(new Short((short)14 ), new String [] { "TYPE", "SITE_NUMBER"                          });
        CLOAKED.put(new Short((short)87 ), new String [] { "TYPE", "SITE_NUMBER"                          });
        CLOAKED.put(new Short((short)13 ), new String [] { "TYPE", "SITE_NUMBER"                          });
        CLOAKED.put(new Short((short)50 ), new String [] { "SITE_NUMBER"                                       });
        CLOAKED.put(new Short((short)16 ), new String [] { "TYPE", "SITE_NUMBER"                          });
        CLOAKED.put(new Short((short)101), new String [] { "NAME"                                         });
        CLOAKED.put(new Short((short)115), new String [] { "NAME"                                         });
        CLOAKED.put(new Short((short)117), new String [] { "NAME"                                         });
        CLOAKED.put(new Short((short)66 ), new String [] { "SITE_NUMBER"                                      });
        CLOAKED.put(new Short((short)22 ), new String [] { "SITE_NUMBER"                                      });
        CLOAKED.put(new Short((short)4  ), new String [] { "TBOM_KEY"                                     });
        CLOAKED.put(new Short((short)19 ), new String [] { "CATEGORY"                                     });
        CLOAKED.put(new Short((short)47 ), new String [] { "CATEGORY", "NAME"                             });
        // Removes the PASSWORD column for this object type, so it is never offered in the column
        // combo boxes.
        CLOAKED.put(new Short((short)48 ), new String [] { "PASSWORD"                                     });
        CLOAKED.put(new Short((short)27 ), new String [] { "RESOURCE_TYPE", "NAME"                        });
        CLOAKED.put(new Short((short)45 ), new String [] { "TRACKED_OBJECT_TYPE", "NAME"                  });
        CLOAKED.put(new Short((short)44 ), new String [] { "TRACKED_OBJECT_TYPE", "NAME"                  });
        CLOAKED.put(new Short((short)35 ), new String [] { "TYPE", "NAME"                                 });
        CLOAKED.put(new Short((short)52 ), new String [] { "COMPLETETIME"                                 });
        CLOAKED.put(new Short((short)54 ), new String [] { "CATEGORY"                                     });
        CLOAKED.put(new Short((short)42 ), new String [] { "CATEGORY", "DESCRIPTION", "NAME", "COMPLETE_COUNT" });
        CLOAKED.put(new Short((short)163), new String [] { "TASKPERMITTEDPRIVILEGEKEY", "MESSAGE_PACK_KEY", "SMALL_IMAGE_KEY", "LARGE_IMAGE_KEY", "DESCRIPTION", "TASK_TYPE" });
        CLOAKED.put(new Short((short)161), new String [] { "DESCRIPTION"                                  });
        CLOAKED.put(new Short((short)12 ), new String [] { "WORKCENTER_KEY", "PRODUCTIONLINE_KEY"         });
        CLOAKED.put(new Short((short)24 ), new String [] { "PRODUCTIONLINE_KEY"                           });
        CLOAKED.put(new Short((short)51 ), new String [] { "PRODUCTIONLINE_KEY"                           });
        CLOAKED.put(new Short((short)186), new String [] { "NAME"                                         });
    }


    /**
     * Builds the Add Query target list: fixed names for link-table filters first, then the display
     * name of every class in TYPES and SUBTYPES mapped to its filter class. A later put with an
     * equal display name replaces the earlier entry.
     */
    static
    {
        MAP_FOR_ADD_QUERY.put("Carrier Class Carrier",          CarrierClassCarrierFilter.class);
        MAP_FOR_ADD_QUERY.put("Equipment Class Equipment",      EquipmentClassEquipmentFilter.class);
        MAP_FOR_ADD_QUERY.put("Parameter Route Step",           ParameterRouteStepFilter.class);
        MAP_FOR_ADD_QUERY.put("Part Class Part",                PartClassPartFilter.class);
        MAP_FOR_ADD_QUERY.put("Runtime BOM Item",               RuntimeBomItemFilter.class);
        MAP_FOR_ADD_QUERY.put("Work Flow Object",               WorkFlowObjectFilter.class);
        MAP_FOR_ADD_QUERY.put("Work Order Item",                OrderItemFilter.class);
        MAP_FOR_ADD_QUERY.put("WorkCenter Class WorkCenter",    WorkCenterClassWorkCenterFilter.class);
        MAP_FOR_ADD_QUERY.put("Site Area",                      SiteAreaFilter.class);
        MAP_FOR_ADD_QUERY.put("Area ProductionLine",            AreaProductionLineFilter.class);
        MAP_FOR_ADD_QUERY.put("ProductionLine ProductionQueue", ProductionLineProductionQueueFilter.class);
        MAP_FOR_ADD_QUERY.put("ProductionLine WorkCenter",      ProductionLineWorkCenterFilter.class);
        MAP_FOR_ADD_QUERY.put("WorkCenter Equipment",           WorkCenterEquipmentFilter.class);
        MAP_FOR_ADD_QUERY.put("Equipment Equipment",            EquipmentEquipmentFilter.class);

        Class[] cs = (Class[])Utility.add(TYPES, SUBTYPES);

        for (int i = 0; i < cs.length; i++)
        {
            // Display names become list items and are later compared by populateAddQuery, which
            // removes the DC, AT and STA entries by the same getDisplayName values.
            String displayname = ClassUtility.getDisplayName(cs[i]);
            Class filtertype = FilterSupport.getFilterType(cs[i]);
            // A class with no display name or filter type throws from this initializer, so the
            // whole editor class fails to load and every editor instance becomes unusable.
            if (displayname == null || filtertype == null)
                throw new IllegalArgumentException(cs[i]+" not supported");

            MAP_FOR_ADD_QUERY.put(displayname,filtertype);
        }
    }

    
    static
    {
        // Third block: assigns DEFAULTCOLUMN and fills it with the join column that itemSelected
        // preselects for each target filter class.
        DEFAULTCOLUMN                = new Hashtable();

        // Most entries name KEY; the others name another column of that filter class, and the
        // column must appear among that filter's getColumns keys for the preselection to find it.
        DEFAULTCOLUMN.put(AccessPrivilegeFilter.class,     "KEY");
        DEFAULTCOLUMN.put(AccountFilter.class,             "KEY");
        DEFAULTCOLUMN.put(ActivitySetFilter.class,         "KEY");
        DEFAULTCOLUMN.put(ActivitySetTaskFilter.class,     "KEY");
        DEFAULTCOLUMN.put(AddOnFilter.class,               "KEY");
        DEFAULTCOLUMN.put(AlternateBomItemFilter.class,    "BOM_KEY");
        DEFAULTCOLUMN.put(AlternatePartFilter.class,       "PARENT_KEY");
        DEFAULTCOLUMN.put(AlternatePartGroupFilter.class,  "PARENT_KEY");
        DEFAULTCOLUMN.put(ApplicationFilter.class,         "KEY");
        DEFAULTCOLUMN.put(AreaFilter.class,                "KEY");
        DEFAULTCOLUMN.put(ATDefinitionFilter.class,        "KEY");
        DEFAULTCOLUMN.put(ATRowFilter.class,               "KEY");
        DEFAULTCOLUMN.put(BatchFilter.class,               "KEY");
        DEFAULTCOLUMN.put(BomFilter.class,                 "KEY");
        DEFAULTCOLUMN.put(BomItemFilter.class,             "BOM_KEY");
        DEFAULTCOLUMN.put(BoxFilter.class,                 "KEY");
        DEFAULTCOLUMN.put(BoxHistoryFilter.class,          "TRACKED_OBJECT_KEY");
        DEFAULTCOLUMN.put(BoxQueueHistoryFilter.class,     "TRACKED_OBJECT_KEY");
        DEFAULTCOLUMN.put(CarrierFilter.class,             "KEY");
        DEFAULTCOLUMN.put(CarrierClassFilter.class,        "KEY");
        DEFAULTCOLUMN.put(CarrierClassCarrierFilter.class, "CARRIER_CLASS_KEY");
        DEFAULTCOLUMN.put(ChecklistFilter.class,           "KEY");
        DEFAULTCOLUMN.put(ChecklistInstanceFilter.class,   "OBJECT_KEY");
        DEFAULTCOLUMN.put(ConsumptionPlanFilter.class,     "BOM_KEY");
        DEFAULTCOLUMN.put(DCInstanceFilter.class,          "OBJECTKEY");
        DEFAULTCOLUMN.put(DataCollectionSetFilter.class,   "KEY");
        DEFAULTCOLUMN.put(DefectRepairEntryFilter.class,   "TEST_INSTANCE_KEY");
        DEFAULTCOLUMN.put(EditorTaskFilter.class,          "KEY");
        DEFAULTCOLUMN.put(SiteFilter.class,                "KEY");
        DEFAULTCOLUMN.put(EquipmentFilter.class,           "KEY");
        DEFAULTCOLUMN.put(EquipmentClassFilter.class,      "KEY");
        DEFAULTCOLUMN.put(EquipmentClassEquipmentFilter.class, "EQUIPMENT_CLASS_KEY");
        DEFAULTCOLUMN.put(EquipmentHistoryFilter.class,    "RESOURCE_KEY");
        DEFAULTCOLUMN.put(EventSheetHolderFilter.class,    "KEY");
        DEFAULTCOLUMN.put(FormFilter.class,                "KEY");
        DEFAULTCOLUMN.put(FormTaskFilter.class,            "KEY");
        DEFAULTCOLUMN.put(HierarchyFilter.class,           "KEY");
        DEFAULTCOLUMN.put(HoldReservationFilter.class,     "TOBJ_KEY");
        DEFAULTCOLUMN.put(ImageFilter.class,               "KEY");
        DEFAULTCOLUMN.put(InventoryBatchFilter.class,      "KEY");
        DEFAULTCOLUMN.put(LabelDesignFilter.class,         "KEY");
        DEFAULTCOLUMN.put(LabelDataDefinitionFilter.class, "KEY");
        DEFAULTCOLUMN.put(LDTemplateFilter.class,          "KEY");
        DEFAULTCOLUMN.put(LDTagSetDefinitionFilter.class,  "KEY");
        DEFAULTCOLUMN.put(ListFilter.class,                "KEY");
        DEFAULTCOLUMN.put(LocationFilter.class,            "KEY");
        DEFAULTCOLUMN.put(LotFilter.class,                 "KEY");
        DEFAULTCOLUMN.put(LotHistoryFilter.class,          "TRACKED_OBJECT_KEY");
        DEFAULTCOLUMN.put(LotQueueHistoryFilter.class,     "TRACKED_OBJECT_KEY");
        DEFAULTCOLUMN.put(MasterRecipeFilter.class,        "KEY");
        DEFAULTCOLUMN.put(MessagesFilter.class,            "KEY");
        DEFAULTCOLUMN.put(NamedFilterFilter.class,         "KEY");

        DEFAULTCOLUMN.put(ParameterFilter.class, "OWNER_KEY");

        DEFAULTCOLUMN.put(ParameterRouteStepFilter.class, "PARAMETER_KEY");
        DEFAULTCOLUMN.put(PartFilter.class,               "KEY");
        DEFAULTCOLUMN.put(PartClassFilter.class,          "KEY");
        DEFAULTCOLUMN.put(PartClassPartFilter.class,      "PART_CLASS_KEY");
        DEFAULTCOLUMN.put(DsPersistentObjectFilter.class, "KEY");
        DEFAULTCOLUMN.put(ProcessBomFilter.class,         "KEY");
        DEFAULTCOLUMN.put(ProcessBomItemFilter.class,     "BOM_KEY");
        DEFAULTCOLUMN.put(ProcessOrderFilter.class,       "KEY");
        DEFAULTCOLUMN.put(ProcessOrderItemFilter.class,   "ORDER_KEY");
        DEFAULTCOLUMN.put(ProductionLineFilter.class,     "KEY");
        DEFAULTCOLUMN.put(ProductionLineHistoryFilter.class, "RESOURCE_KEY");
        DEFAULTCOLUMN.put(ProductionPlanFilter.class,     "BOM_KEY");
        DEFAULTCOLUMN.put(ProductionQueueFilter.class,    "KEY");
        DEFAULTCOLUMN.put(ResourceConditionFilter.class,  "KEY");
        DEFAULTCOLUMN.put(ResourceRouteFilter.class,      "KEY");
        DEFAULTCOLUMN.put(RouteFilter.class,              "KEY");
        DEFAULTCOLUMN.put(OperationFilter.class,          "KEY");
        DEFAULTCOLUMN.put(RouteQueueFilter.class,         "ROUTE_KEY");
        DEFAULTCOLUMN.put(RouteStepFilter.class,          "ROUTE_KEY");
        DEFAULTCOLUMN.put(RuntimeBomFilter.class,         "TRACKED_OBJECT_KEY");
        DEFAULTCOLUMN.put(RuntimeBomItemFilter.class,     "TRACKED_OBJECT_KEY");
        DEFAULTCOLUMN.put(RuntimeActivitySetFilter.class, "KEY");
        DEFAULTCOLUMN.put(SpecificationFilter.class,      "KEY");
        DEFAULTCOLUMN.put(STAInstanceFilter.class,        "KEY");
        DEFAULTCOLUMN.put(StationFilter.class,            "KEY");
        DEFAULTCOLUMN.put(SublotFilter.class,             "KEY");
        DEFAULTCOLUMN.put(SubroutineFilter.class,         "KEY");
        DEFAULTCOLUMN.put(TaskGroupFilter.class,          "KEY");
        DEFAULTCOLUMN.put(TestDefinitionFilter.class,     "KEY");
        DEFAULTCOLUMN.put(TestInstanceFilter.class,       "OBJECT_KEY");
        DEFAULTCOLUMN.put(TestResultFilter.class,         "TEST_INSTANCE_KEY");
        DEFAULTCOLUMN.put(UnitFilter.class,               "KEY");
        DEFAULTCOLUMN.put(UnitHistoryFilter.class,        "TRACKED_OBJECT_KEY");
        DEFAULTCOLUMN.put(UnitQueueHistoryFilter.class,   "TRACKED_OBJECT_KEY");
        DEFAULTCOLUMN.put(UserFilter.class,               "KEY");
        DEFAULTCOLUMN.put(UserGroupFilter.class,          "KEY");
        DEFAULTCOLUMN.put(UserSequenceFilter.class,       "KEY");
        DEFAULTCOLUMN.put(WorkCenterFilter.class,         "KEY");
        DEFAULTCOLUMN.put(WorkCenterHistoryFilter.class,  "RESOURCE_KEY");
        DEFAULTCOLUMN.put(WorkCenterClassFilter.class,    "KEY");
        DEFAULTCOLUMN.put(WorkCenterClassWorkCenterFilter.class,    "WORKCENTER_CLASS_KEY");
        DEFAULTCOLUMN.put(WorkFlowFilter.class,           "KEY");
        DEFAULTCOLUMN.put(WorkFlowHistoryFilter.class,    "RESOURCE_KEY");
        DEFAULTCOLUMN.put(WorkFlowObjectFilter.class,     "WORKFLOW_KEY");
        DEFAULTCOLUMN.put(WorkInstructionFilter.class,    "KEY");
        DEFAULTCOLUMN.put(OrderFilter.class,              "KEY");
        DEFAULTCOLUMN.put(OrderItemFilter.class,          "ORDER_KEY");
    }


	/**
	 * Constructor.
	 */
	public FilterEditor23() {
		// initialize builds every control before setDefaultValues stores the application name;
		// formName and udfMessage fields are still null here, so the user-defined tabs show their
		// default texts until configuration is loaded.
		initialize();
		setDefaultValues();
		this.setDock(5);
	}


    /**
	 * Builds the controls of this editor.
	 */
    private void initialize() {
		// Builds the whole control tree in one try block: any exception is logged and stops the
		// build at that point, leaving the controls created later still null while the constructor
		// completes.
		try {
		panelMain = new Panel();
		panelMain.setLocation(new Point(0, 0));
		panelMain.setBorderStyle(1);
		panelMain.setPreferredSize(new Dimension(900, 900));
		panelMain.setDock(5);
		panelMain.setName("panelMain");
		panelMain.setTabIndex(1);
		panelMain.setActivityName("panelMain");
		this.add(panelMain);
		// Layout: panelMain holds a top/bottom split; the top holds name, category and
		// description, and the bottom holds a left/right split with the tree and its toolbar on
		// the left and the row-limit panel, tab pages and hidden Add Query panels on the right.
		splitPaneTopBottom = new SplitPane();
		splitPaneTopBottom.setName("splitPaneTopBottom");
		splitPaneTopBottom.setActivityName("splitPaneTopBottom");
		splitPaneTopBottom.setLocation(new Point(1, 1));
		splitPaneTopBottom.setOrientation(0);
		splitPaneTopBottom.setEnabled(true);
		splitPaneTopBottom.setDock(5);
		splitPaneTopBottom.setOneTouchExpandable(true);
		splitPaneTopBottom.setDividerLocation(DIVIDER_POSITION_TB);
		splitPaneTopBottom.setTabIndex(2);
		panelMain.add(splitPaneTopBottom);
		panelTop = new Panel();
		panelTop.setLocation(new Point(0, 0));
		panelTop.setHgap(5);
		panelTop.setBorderStyle(0);
		panelTop.setPreferredSize(new Dimension(906, 140));
		panelTop.setVgap(5);
		panelTop.setTabIndex(3);
		panelTop.setLayoutStyle(0);
		panelTop.setFont(DEFAULT_FONT);
		panelTop.setDock(1);
		panelTop.setName("panelTop");
		panelTop.setActivityName("panelTop");
		// The property panel sits in the top half of the split so the grids below can grow when
		// the divider moves.
		splitPaneTopBottom.setTopComponent(panelTop);
		panelProperty = new Panel();
		panelProperty.setLocation(new Point(0, 10));
		panelProperty.setHgap(5);
		panelProperty.setBorderStyle(0);
		panelProperty.setPreferredSize(new Dimension(300, 140));
		panelProperty.setVgap(5);
		panelProperty.setTabIndex(4);
		panelProperty.setFont(DEFAULT_FONT);
		panelProperty.setFlowAlignment(1);
		panelProperty.setDock(1);
		panelProperty.setName("panelProperty");
		panelProperty.setActivityName("panelProperty");
		panelTop.add(panelProperty);
		labelName = new FlatLabel();
		labelName.setLocation(new Point(0, 7));
		labelName.setPreferredSize(new Dimension(100, 26));
		labelName.setTextAlign(20);
		labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "CPG_Messages"));
		labelName.setTextId(UIUtilities.getMessageIdHolder(labelName, "FILTER_NAME"));
		labelName.setText("Name");
		labelName.setFont(DEFAULT_FONT);
		labelName.setTabStop(false);
		labelName.setName("labelName");
		labelName.setActivityName("labelName");
		labelName.setTabIndex(5);
		labelName.setTabStop(false);
		panelProperty.add(labelName);
		editName = new Edit();
		editName.setPreferredSize(new Dimension(170, 26));
		editName.setLocation(new Point(120, 7));
		editName.setTabIndex(6);
		editName.setTabStop(true);
		editName.setName("editName");
		editName.setActivityName("editName");
		editName.setMessages(UIUtilities.getMessagesHolder(editName, "CPG_Messages"));
		editName.setToolTipId(UIUtilities.getMessageIdHolder(editName, "FILTER_TT_NAME"));
		editName.setFont(DEFAULT_FONT);
		editName.setToolTipText("Filter Name or ID.");		
		// A textChanged event from this field writes the text straight into the NamedFilter's
		// name; nothing here saves the filter.
		editName.addCComponentEventListener(this);	
		panelProperty.add(editName);
		labelCategory = new FlatLabel();
		labelCategory.setLocation(new Point(0, 41));
		labelCategory.setPreferredSize(new Dimension(100, 26));
		labelCategory.setTextAlign(20);
		labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "CPG_Messages"));
		labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory, "FILTER_CATEGORY"));
		labelCategory.setText("Category");
		labelCategory.setFont(DEFAULT_FONT);
		labelCategory.setName("labelCategory");
		labelCategory.setActivityName("labelCategory");
		labelCategory.setTabIndex(7);
		labelCategory.setTabStop(false);
		panelProperty.add(labelCategory);
		comboBoxCategory = new ComboBox();
		comboBoxCategory.setLocation(new Point(120, 41));
		comboBoxCategory.setPreferredSize(new Dimension(170, 26));
		comboBoxCategory.setTabIndex(8);
		comboBoxCategory.setTabStop(true);
		comboBoxCategory.setFont(DEFAULT_FONT);
		comboBoxCategory.setStyle(1);
		comboBoxCategory.setMessages(UIUtilities.getMessagesHolder(comboBoxCategory, "CPG_Messages"));
		comboBoxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxCategory, "FILTER_TT_CATEGORY"));
		comboBoxCategory.setName("comboBoxCategory");
		comboBoxCategory.setActivityName("comboBoxCategory");		
		// Items come from the activity's "Category" list in populateProperties; a textChanged
		// event writes the text straight into the NamedFilter's category.
		comboBoxCategory.addCComponentEventListener(this);	
		panelProperty.add(comboBoxCategory);
		labelShortDescription = new FlatLabel();
		labelShortDescription.setLocation(new Point(0, 80));
		labelShortDescription.setPreferredSize(new Dimension(100, 26));
		labelShortDescription.setTextAlign(20);
		labelShortDescription.setMessages(UIUtilities.getMessagesHolder(labelShortDescription, "CPG_Messages"));
		labelShortDescription.setTextId(UIUtilities.getMessageIdHolder(labelShortDescription, "FILTER_DESCRIPTION")); 
		labelShortDescription.setText("Description");
		labelShortDescription.setFont(DEFAULT_FONT);
		labelShortDescription.setTabIndex(9);
		labelShortDescription.setTabStop(false);
		labelShortDescription.setName("labelShortDescription");
		labelShortDescription.setActivityName("labelShortDescription");
		panelProperty.add(labelShortDescription);
		editDescription = new Edit();
		editDescription.setMultiline(true);
		editDescription.setLocation(new Point(120, 80));
		editDescription.setAcceptsReturn(true);
		editDescription.setPreferredSize(new Dimension(170, 50));
		editDescription.setTabIndex(10);
		editDescription.setName("editDescription");
		editDescription.setActivityName("editDescription");
		editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription, "CPG_Messages"));
		editDescription.setToolTipId(UIUtilities.getMessageIdHolder(editDescription, "FILTER_TT_DESCRIPTION"));
		editDescription.setToolTipText("Filter Description");
		editDescription.setFont(DEFAULT_FONT);
		editDescription.setTabStop(true);
		editDescription.setScrollBars(4);
		// A textChanged event writes the description straight into the NamedFilter.
		editDescription.addCComponentEventListener(this);	
		panelProperty.add(editDescription);
		panelBottom = new Panel();
		panelBottom.setName("panelBottom");
		panelBottom.setActivityName("panelBottom");
		panelBottom.setDock(5);
		panelBottom.setBorderStyle(0);
		splitPaneTopBottom.setBottomComponent(panelBottom);
		splitPaneLeftRight = new SplitPane();
		splitPaneLeftRight.setOrientation(1);
		splitPaneLeftRight.setTabIndex(2);
		splitPaneLeftRight.setDock(5);
		splitPaneLeftRight.setTabStop(true);
		splitPaneLeftRight.setResizeWeight(0.75);
		splitPaneLeftRight.setDividerSize(7);
		splitPaneLeftRight.setOneTouchExpandable(true);
		splitPaneLeftRight.setDividerLocation(DIVIDER_POSITION_LR);
		splitPaneLeftRight.setName("splitPaneLeftRight");
		splitPaneLeftRight.setActivityName("splitPaneLeftRight");
		panelBottom.add(splitPaneLeftRight);
		panelLeft = new Panel();
		panelLeft.setName("panelLeft");
		panelLeft.setActivityName("panelLeft");
		panelLeft.setDock(5);
		panelLeft.setBorderStyle(0);
		splitPaneLeftRight.setLeftComponent(panelLeft);
		panelToolbar = new Panel();
		panelToolbar.setName("panelToolbar");
		panelToolbar.setActivityName("panelToolbar");
		panelToolbar.setDock(1);
		panelToolbar.setBorderStyle(0);
		panelToolbar.setPreferredSize(new Dimension(100, 40));
		panelToolbar.setLayoutStyle(3);
		panelLeft.add(panelToolbar);
		// Toolbar buttons for the tree; all four report clicks to ccomponentEventFired, which
		// tells them apart by comparing the event source.
		buttonAddQuery = new FlatButton();
		buttonAddQuery.setIconTextGap(1);
		buttonAddQuery.setPreferredSize(new Dimension(26, 26));
		buttonAddQuery.setFont(DEFAULT_FONT);
		buttonAddQuery.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddQuery, "FILTER_TT_ADD_QUERY"));
		buttonAddQuery.setToolTipText("Add Query");
		buttonAddQuery.setMessages(UIUtilities.getMessagesHolder(buttonAddQuery, "CPG_Messages"));
		buttonAddQuery.setTabStop(true);				
		buttonAddQuery.setImageHolder(ADD_QUERY_IMAGE_HOLDER);
		buttonAddQuery.setActivityName("buttonAddQuery");
		buttonAddQuery.setName("buttonAddQuery");
		buttonAddQuery.addCComponentEventListener(this);	
		buttonAddQuery.setTabIndex(31);
		buttonAddQuery.setTabStop(true);
		UIUtilities.initToolbarButtonLaF(buttonAddQuery);
		panelToolbar.add(buttonAddQuery);
		buttonAddOrQuery = new FlatButton();
		buttonAddOrQuery.setIconTextGap(1);
		buttonAddOrQuery.setPreferredSize(new Dimension(26, 26));
		buttonAddOrQuery.setFont(DEFAULT_FONT);
		buttonAddOrQuery.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddOrQuery, "FILTER_TT_ADD_OR_QUERY"));
		buttonAddOrQuery.setToolTipText("Add Or Query");
		buttonAddOrQuery.setMessages(UIUtilities.getMessagesHolder(buttonAddOrQuery, "CPG_Messages"));
		buttonAddOrQuery.setTabStop(true);
		buttonAddOrQuery.setImageHolder(ADD_OR_QUERY_IMAGE_HOLDER);
		buttonAddOrQuery.setActivityName("buttonAddOrQuery");
		buttonAddOrQuery.setName("buttonAddOrQuery");
		buttonAddOrQuery.addCComponentEventListener(this);
		buttonAddOrQuery.setTabIndex(31);
		buttonAddOrQuery.setTabStop(true);
		UIUtilities.initToolbarButtonLaF(buttonAddOrQuery);
		panelToolbar.add(buttonAddOrQuery);
		buttonAddQueryForCurrentState = new FlatButton();
		buttonAddQueryForCurrentState.setIconTextGap(1);
		buttonAddQueryForCurrentState.setPreferredSize(new Dimension(26, 26));
		buttonAddQueryForCurrentState.setFont(DEFAULT_FONT);
		buttonAddQueryForCurrentState.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddQueryForCurrentState, "FILTER_TT_ADD_QUERY_FOR_CURRENT_STATE"));
		buttonAddQueryForCurrentState.setToolTipText("Add query for current state");
		buttonAddQueryForCurrentState.setMessages(UIUtilities.getMessagesHolder(buttonAddQueryForCurrentState, "CPG_Messages"));
		buttonAddQueryForCurrentState.setTabStop(true);
		buttonAddQueryForCurrentState.setImageHolder(ADD_QUERY_FOR_CURRENT_STATE_IMAGE_HOLDER);
		buttonAddQueryForCurrentState.setActivityName("buttonAddQueryForCurrentState");
		buttonAddQueryForCurrentState.setName("buttonAddQueryForCurrentState");
		buttonAddQueryForCurrentState.addCComponentEventListener(this);
		buttonAddQueryForCurrentState.setTabIndex(31);
		// Starts disabled; controlAddQueryForCurrentState enables it when the selected node's
		// filter is for a stateful object class.
		buttonAddQueryForCurrentState.setEnabled(false);
		UIUtilities.initToolbarButtonLaF(buttonAddQueryForCurrentState);
		panelToolbar.add(buttonAddQueryForCurrentState);
		buttonRemoveQuery = new FlatButton();
		buttonRemoveQuery.setIconTextGap(1);
		buttonRemoveQuery.setPreferredSize(new Dimension(26, 26));
		buttonRemoveQuery.setFont(DEFAULT_FONT);
		buttonRemoveQuery.setToolTipId(UIUtilities.getMessageIdHolder(buttonRemoveQuery, "FILTER_TT_REMOVE_QUERY"));
		buttonRemoveQuery.setToolTipText("Remove");
		buttonRemoveQuery.setMessages(UIUtilities.getMessagesHolder(buttonRemoveQuery, "CPG_Messages"));
		buttonRemoveQuery.setTabStop(true);		
		buttonRemoveQuery.setImageHolder(REMOVE_IMAGE_HOLDER);
		buttonRemoveQuery.setActivityName("buttonRemoveQuery");
		buttonRemoveQuery.setName("buttonRemoveQuery");
		buttonRemoveQuery.addCComponentEventListener(this);	
		buttonRemoveQuery.setTabIndex(31);
		buttonRemoveQuery.setTabStop(true);
		// Starts disabled; the tree selection handler enables it for any node other than the root.
		buttonRemoveQuery.setEnabled(false);
		UIUtilities.initToolbarButtonLaF(buttonRemoveQuery);
		panelToolbar.add(buttonRemoveQuery);
		panelTree = new Panel();
		panelTree.setName("panelTree");
		panelTree.setActivityName("panelTree");
		panelTree.setDock(5);
		panelTree.setBorderStyle(0);
		panelLeft.add(panelTree);
		// Tree of the filter structure; node objects are Filters, FilterSearchConstraints holding
		// sub-filters, or null, and the handlers branch on which.
		treeViewFilter = new TreeView();
		treeViewFilter.setName("treeViewFilter");
		treeViewFilter.setActivityName("treeViewFilter");		
		treeViewFilter.setFont(DEFAULT_FONT);		
		treeViewFilter.setScrollable(true);
		treeViewFilter.setDock(5);
		UIUtilities.initTreeLaF(treeViewFilter);
		treeViewFilter.setBorderStyle(0);		
		treeViewFilter.addCComponentEventListener(this);	
		panelTree.add(treeViewFilter);
		panelRight = new Panel();
		panelRight.setName("panelRight");
		panelRight.setActivityName("panelRight");
		panelRight.setBorderStyle(0);
		panelRight.setDock(5);
		splitPaneLeftRight.setRightComponent(panelRight);
		panelSearchNumber = new Panel();
		panelSearchNumber.setName("panelSearchNumber");
		panelSearchNumber.setActivityName("panelSearchNumber");
		panelSearchNumber.setDock(1);
		panelSearchNumber.setBorderStyle(0);
		panelSearchNumber.setPreferredSize(new Dimension(250, 35));
		panelRight.add(panelSearchNumber);	
		// Row-limit check box and number field share panelSearchNumber, which stays visible above
		// the tab control for every page.
		smartEditIsMaxNumber = new SmartEdit();
		smartEditIsMaxNumber.setLocation(new Point(35, 5));
		smartEditIsMaxNumber.setName("smartEditIsMaxNumber");
		smartEditIsMaxNumber.setActivityName("smartEditIsMaxNumber");
		smartEditIsMaxNumber.setPreferredSize(new Dimension(120, 26));
		smartEditIsMaxNumber.setToolTipId(UIUtilities.getMessageIdHolder(smartEditIsMaxNumber, "FILTER_TOP_ROWS_TO_FETCH")); 
		smartEditIsMaxNumber.setLabelText("Top Rows to fetch");
		smartEditIsMaxNumber.setLabelTextId(UIUtilities.getMessageIdHolder(smartEditIsMaxNumber, "FILTER_TOP_ROWS_TO_FETCH"));
		smartEditIsMaxNumber.setMessages(UIUtilities.getMessagesHolder(smartEditIsMaxNumber, "CPG_Messages"));
		smartEditIsMaxNumber.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
		smartEditIsMaxNumber.setLabelWidth(100);
		smartEditIsMaxNumber.setEditorBorderStyle(0);
		smartEditIsMaxNumber.setLabelVisible(true);
		smartEditIsMaxNumber.setTabIndex(36);
		smartEditIsMaxNumber.setComponentsLocation("East");
		smartEditIsMaxNumber.setTabStop(true);		
		smartEditIsMaxNumber.addCComponentEventListener(this);	
		panelSearchNumber.add(smartEditIsMaxNumber);
		// The editor support class makes this field hold an Integer, which the editTextChanged
		// handler casts when writing max rows.
		smartEditMaxNumber = new SmartEdit();
		smartEditMaxNumber.setLocation(new Point(150, 5));
		smartEditMaxNumber.setName("smartEditMaxNumber");
		smartEditMaxNumber.setActivityName("smartEditMaxNumber");
		smartEditMaxNumber.setTabIndex(25);
		smartEditMaxNumber.setTabStop(true);
		smartEditMaxNumber.setPreferredSize(new Dimension(50, 26));
		smartEditMaxNumber.setMessages(UIUtilities.getMessagesHolder(smartEditMaxNumber, "CPG_Messages"));
		smartEditMaxNumber.setEnabled(false);
		smartEditMaxNumber.setToolTipId(UIUtilities.getMessageIdHolder(smartEditMaxNumber, "FILTER_TT_MAX_NUMBER")); 
		smartEditMaxNumber.setFont(DEFAULT_FONT);
		smartEditMaxNumber.setEditorSupportClass("com.allevia.plantops.property.editor.IntegerPropertyEditor");
		smartEditMaxNumber.setLabelText(null);
		smartEditMaxNumber.setLabelWidth(0);
		smartEditMaxNumber.addCComponentEventListener(this);			
		panelSearchNumber.add(smartEditMaxNumber);	        
		// Boolean editor whose value the valueChanged handler casts to Boolean for
		// selectedFilter.setDistinctOnly.
		smartEditIsDistinct = new SmartEdit();
		smartEditIsDistinct.setLocation(new Point(250, 5));
		smartEditIsDistinct.setComponentsLocation("East");
		smartEditIsDistinct.setName("smartEditIsDistinct");
		smartEditIsDistinct.setActivityName("smartEditIsDistinct");
		smartEditIsDistinct.setPreferredSize(new Dimension(200, 26));
		smartEditIsDistinct.setToolTipId(UIUtilities.getMessageIdHolder(smartEditIsDistinct, "FILTER_IS_DISTINCT_ONLY")); 
		smartEditIsDistinct.setLabelText("Distinct Only");
		smartEditIsDistinct.setLabelTextId(UIUtilities.getMessageIdHolder(smartEditIsDistinct, "FILTER_IS_DISTINCT_ONLY"));
		smartEditIsDistinct.setMessages(UIUtilities.getMessagesHolder(smartEditIsDistinct, "CPG_Messages"));
		smartEditIsDistinct.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
		smartEditIsDistinct.setLabelWidth(180);
		smartEditIsDistinct.setEditorBorderStyle(0);
		smartEditIsDistinct.setLabelVisible(true);
		smartEditIsDistinct.setTabIndex(36);
		smartEditIsDistinct.setTabStop(true);
		smartEditIsDistinct.addCComponentEventListener(this);	
		panelSearchNumber.add(smartEditIsDistinct);	
		// Its selectedIndexChanged event moves the shared panelSearch between the Criteria and
		// Order pages and swaps which grid sits in panelSearchDsGrid.
		tabControl = new TabControl();
		tabControl.setName("tabControl");
		tabControl.setActivityName("tabControl");		
		tabControl.setTabIndex(16);
		tabControl.setTabStop(false);
		tabControl.setFont(DEFAULT_FONT);		
		tabControl.setDock(5);
		tabControl.addCComponentEventListener(this);
		panelRight.add(tabControl);
		tabPageSearch = new TabPage();
		tabPageSearch.setName("tabPageSearch");
		tabPageSearch.setActivityName("tabPageSearch");
		tabPageSearch.setTabIndex(17);
		tabPageSearch.setTabStop(true);
		tabPageSearch.setBorderStyle(0);
		tabPageSearch.setText("Criteria");		
		tabPageSearch.setMessages(UIUtilities.getMessagesHolder(tabPageSearch, "CPG_Messages"));
		tabPageSearch.setToolTipId(UIUtilities.getMessageIdHolder(tabPageSearch, "FILTER_TT_SEARCH_PAGE"));
		tabPageSearch.setTextId(UIUtilities.getMessageIdHolder(tabPageSearch, "FILTER_SEARCH_PAGE"));
		tabPageSearch.setDock(5);
		tabControl.add(tabPageSearch);
		// One panel serves both the Criteria and Order pages; the tab handler reattaches it to
		// whichever of the two is selected.
		panelSearch = new Panel();
		panelSearch.setName("panelSearch");
		panelSearch.setActivityName("panelSearch");
		panelSearch.setBorderStyle(0);
		panelSearch.setDock(5);
		tabPageSearch.add(panelSearch);				
		panelSearchToolBar = new Panel();
		panelSearchToolBar.setName("panelSearchToolBar");
		panelSearchToolBar.setActivityName("panelSearchToolBar");
		panelSearchToolBar.setDock(1);
		panelSearchToolBar.setBorderStyle(0);
		panelSearchToolBar.setLayoutStyle(3);
		panelSearchToolBar.setPreferredSize(new Dimension(100, 40));
		panelSearch.add(panelSearchToolBar);
		// Adds a row for the first column not yet used, chosen in ccomponentEventFired, to the
		// search or order grid depending on the selected tab.
		buttonAdd = new FlatButton();
		buttonAdd.setIconTextGap(1);
		buttonAdd.setPreferredSize(new Dimension(26, 26));
		buttonAdd.setFont(DEFAULT_FONT);
		buttonAdd.setToolTipId(UIUtilities.getMessageIdHolder(buttonAdd, "FILTER_TT_ADD"));
		buttonAdd.setToolTipText("Add");	
		buttonAdd.setMessages(UIUtilities.getMessagesHolder(buttonAdd, "CPG_Messages"));				
		buttonAdd.setTabStop(true);		
		buttonAdd.setImageHolder(ADD_IMAGE_HOLDER);
		buttonAdd.setActivityName("buttonAdd");
		buttonAdd.setName("buttonAdd");
		buttonAdd.addCComponentEventListener(this);	
		buttonAdd.setTabIndex(31);		
		buttonAdd.setTabStop(true);
		UIUtilities.initToolbarButtonLaF(buttonAdd);
		panelSearchToolBar.add(buttonAdd);		
		// Starts disabled; a cellSelected event on either grid enables it and doDelete or a grid
		// reload disables it again.
		buttonDelete = new FlatButton();
		buttonDelete.setIconTextGap(1);
		buttonDelete.setPreferredSize(new Dimension(26, 26));
		buttonDelete.setFont(DEFAULT_FONT);
		buttonDelete.setToolTipId(UIUtilities.getMessageIdHolder(buttonDelete, "FILTER_TT_DELETE"));
		buttonDelete.setToolTipText("Delete");
		buttonDelete.setMessages(UIUtilities.getMessagesHolder(buttonDelete, "CPG_Messages"));
		buttonDelete.setTabStop(true);			
		buttonDelete.setImageHolder(DELETE_IMAGE_HOLDER);			
		buttonDelete.setActivityName("buttonDelete");
		buttonDelete.setName("buttonDelete");
		buttonDelete.addCComponentEventListener(this);		
		buttonDelete.setTabIndex(31);		
		buttonDelete.setTabStop(true);
		buttonDelete.setEnabled(false);
		UIUtilities.initToolbarButtonLaF(buttonDelete);
		panelSearchToolBar.add(buttonDelete);		
		// Holds the join description that controlStatus writes; the order page hides it.
		panelStatus = new Panel();
		panelStatus.setName("panelStatus");
		panelStatus.setActivityName("panelStatus");
		panelStatus.setDock(1);
		panelStatus.setPreferredSize(new Dimension(100, 25));
		panelSearch.add(panelStatus);		
		labelStatus = new FlatLabel();
		labelStatus.setName("labelStatus");
		labelStatus.setActivityName("labelStatus");		
		labelStatus.setText("");		
		labelStatus.setDock(5);
		panelStatus.add(labelStatus);		
		panelSearchProperties = new Panel();
		panelSearchProperties.setName("panelSearchProperties");
		panelSearchProperties.setActivityName("panelSearchProperties");
		panelSearchProperties.setDock(5);
		panelSearchProperties.setBorderStyle(0);
		panelSearch.add(panelSearchProperties);		
		panelSearchDsGrid = new Panel();
		panelSearchDsGrid.setName("panelSearchDsGrid");
		panelSearchDsGrid.setActivityName("panelSearchDsGrid");
		panelSearchDsGrid.setBorderStyle(0);
		panelSearchDsGrid.setDock(5);
		panelSearchProperties.add(panelSearchDsGrid);
		// Cells get per-row controls from populateSearchProperties and each row's row object is
		// its FilterSearchConstraint, which the cellChanged handler edits in place.
		dsGridSearch = new DsGrid();
		dsGridSearch.setMinColumnWidth(211);	
		dsGridSearch.setMessages(UIUtilities.getMessagesHolder(dsGridSearch, "CPG_Messages"));
		ColumnDefinition[] definitions = new ColumnDefinition[FILTER_SEARCH_COLUMNS.length];
		// Builds one column definition per FILTER_SEARCH_COLUMNS row, giving the three columns
		// column, relation and value in that order; the cellChanged handler relies on those
		// indexes 0, 1 and 2.
		for ( int i = 0; i < definitions.length; i++ ) {
			String[] ss = FILTER_SEARCH_COLUMNS[i];
			definitions[i] = new ColumnDefinition();
		    definitions[i].setHeading(ss[0]);
		    definitions[i].setHeadingId(UIUtilities.getMessageIdHolder(dsGridSearch, ss[1]));
			definitions[i].setBoundObjectPropName(ss[2]);
		}				
		dsGridSearch.setColumnDefinitions(definitions);
		dsGridSearch.setAllowCellSelection(true);
		dsGridSearch.setAlternateRowColors(false);
		dsGridSearch.setColumnAutoSort(true);		
		dsGridSearch.setVerticalLines(true);
		dsGridSearch.setShowHorizontalLines(true);
		dsGridSearch.setAllowColumnSizing(true);
		dsGridSearch.setColumnWidth(205);
		dsGridSearch.setEditingSupport(true);
		dsGridSearch.setDock(5);
		dsGridSearch.setFont(DEFAULT_FONT);
		dsGridSearch.setName("dsGridSearch");
		dsGridSearch.setActivityName("dsGridSearch");	
		dsGridSearch.setTabIndex(30);		
		dsGridSearch.setTabStop(true);
		UIUtilities.initTableLaF(dsGridSearch); 
		dsGridSearch.setAllowRowSizing(false);		
		dsGridSearch.addCComponentEventListener(this);
		panelSearchDsGrid.add(dsGridSearch);
		// Rows are filled by populateOrderProperties with the FilterSortConstraint as row object;
		// column 0 holds the column combo and column 1 the sort order combo.
		dsGridOrder = new DsGrid();
		dsGridOrder.setMinColumnWidth(211);			
		ColumnDefinition[] definitions1 = new ColumnDefinition[FILTER_ORDER_COLUMNS.length];
		for ( int i = 0; i < definitions1.length; i++ ) {
			String[] ss = FILTER_ORDER_COLUMNS[i];
			definitions1[i] = new ColumnDefinition();
		    definitions1[i].setHeading(ss[0]);
		    definitions1[i].setHeadingId(UIUtilities.getMessageIdHolder(dsGridOrder, ss[1]));			
			definitions1[i].setControlType(ss[3]);				
		}				
		dsGridOrder.setColumnDefinitions(definitions1);	
		dsGridOrder.setMessages(UIUtilities.getMessagesHolder(dsGridOrder, "CPG_Messages"));
		dsGridOrder.setAllowCellSelection(true);
		dsGridOrder.setAlternateRowColors(false);
		dsGridOrder.setColumnAutoSort(true);
		dsGridOrder.setVerticalLines(true);
		dsGridOrder.setShowHorizontalLines(true);
		dsGridOrder.setAllowColumnSizing(true);
		dsGridOrder.setColumnWidth(205);
		dsGridOrder.setEditingSupport(true);
		dsGridOrder.setDock(5);
		dsGridOrder.setFont(DEFAULT_FONT);
		dsGridOrder.setName("dsGridOrder");
		dsGridOrder.setActivityName("dsGridOrder");	
		dsGridOrder.setTabIndex(30);		
		dsGridOrder.setTabStop(true);
		UIUtilities.initTableLaF(dsGridOrder); 
		dsGridOrder.setAllowRowSizing(false);
		dsGridOrder.addCComponentEventListener(this);
		// Added here, but the tree selection handler removes it for any non-root node and re-adds
		// it before Test Filter for the root, so sort order is edited only on the top-level
		// filter.
		tabPageOrder = new TabPage();
		tabPageOrder.setName("tabPageOrder");
		tabPageOrder.setActivityName("tabPageOrder");
		tabPageOrder.setTabIndex(17);
		tabPageOrder.setTabStop(true);
		tabPageOrder.setBorderStyle(0);
		tabPageOrder.setText("Order");		
		tabPageOrder.setMessages(UIUtilities.getMessagesHolder(tabPageOrder, "CPG_Messages"));
		tabPageOrder.setToolTipId(UIUtilities.getMessageIdHolder(tabPageOrder, "FILTER_TT_ORDER_PAGE"));
		tabPageOrder.setTextId(UIUtilities.getMessageIdHolder(tabPageOrder, "FILTER_ORDER_PAGE"));
		tabPageOrder.setDock(5);
		tabControl.add(tabPageOrder);		
		tabPageOrder.add(dsGridOrder);
		// Test page: its buttons run the whole NamedFilter, not the selected sub-filter, and show
		// the result in dsGridTestResult.
		tabPageTestFilter = new TabPage();
		tabPageTestFilter.setName("tabPageTestFilter");
		tabPageTestFilter.setActivityName("tabPageTestFilter");
		tabPageTestFilter.setTabIndex(17);
		tabPageTestFilter.setTabStop(true);
		tabPageTestFilter.setBorderStyle(0);
		tabPageTestFilter.setText("Test Filter");
		tabPageTestFilter.setMessages(UIUtilities.getMessagesHolder(tabPageTestFilter, "CPG_Messages"));
		tabPageTestFilter.setToolTipId(UIUtilities.getMessageIdHolder(tabPageTestFilter, "FILTER_TT_TEST_FILTER_PAGE"));
		tabPageTestFilter.setTextId(UIUtilities.getMessageIdHolder(tabPageTestFilter, "FILTER_TEST_FILTER_PAGE"));
		tabPageTestFilter.setDock(5);			
		tabControl.add(tabPageTestFilter);				
		panelTestFilter = new Panel();
		panelTestFilter.setName("panelTestFilter");
		panelTestFilter.setActivityName("panelTestFilter");
		panelTestFilter.setDock(5);
		panelTestFilter.setBorderStyle(0);
		tabPageTestFilter.add(panelTestFilter);		
		panelTestToolBar = new Panel();
		panelTestToolBar.setName("panelTestToolBar");
		panelTestToolBar.setActivityName("panelTestToolBar");
		panelTestToolBar.setDock(1);
		panelTestToolBar.setBorderStyle(0);
		panelTestToolBar.setPreferredSize(new Dimension(100, 95));
		panelTestFilter.add(panelTestToolBar);		
		panelTestLeft = new Panel();
		panelTestLeft.setName("panelTestLeft");
		panelTestLeft.setActivityName("panelTestLeft");
		panelTestLeft.setPreferredSize(new Dimension(100, 20));
		panelTestLeft.setDock(3);
		panelTestLeft.setBorderStyle(0);
		panelTestLeft.setLayoutStyle(3);		
		panelTestToolBar.add(panelTestLeft);		
		buttonGetCount = new FlatButton();
		buttonGetCount.setIconTextGap(1);
		buttonGetCount.setPreferredSize(new Dimension(80, 26));
		buttonGetCount.setFont(DEFAULT_FONT);
		buttonGetCount.setToolTipId(UIUtilities.getMessageIdHolder(buttonGetCount, "FILTEREDITOR_TT_GET_COUNT"));
		buttonGetCount.setTextId(UIUtilities.getMessageIdHolder(buttonGetCount, "FILTER_GET_COUNT"));
		buttonGetCount.setText("GetCount");
		buttonGetCount.setToolTipText("Get Count");
		buttonGetCount.setMessages(UIUtilities.getMessagesHolder(buttonGetCount, "CPG_Messages"));
		buttonGetCount.setTabStop(true);		
		buttonGetCount.setActivityName("buttonGetCount");
		buttonGetCount.setName("buttonGetCount");
		buttonGetCount.addCComponentEventListener(this);		
		buttonGetCount.setTabIndex(31);
		buttonGetCount.setTabStop(true);
		panelTestLeft.add(buttonGetCount);		
		buttonExec = new FlatButton();
		buttonExec.setIconTextGap(1);
		buttonExec.setPreferredSize(new Dimension(80, 26));
		buttonExec.setFont(DEFAULT_FONT);
		buttonExec.setToolTipId(UIUtilities.getMessageIdHolder(buttonExec, "FILTEREDITOR_TT_EXEC"));
		buttonExec.setTextId(UIUtilities.getMessageIdHolder(buttonExec, "FILTER_EXEC"));
		buttonExec.setText("Exec");
		buttonExec.setToolTipText("Execute");
		buttonExec.setMessages(UIUtilities.getMessagesHolder(buttonExec, "CPG_Messages"));
		buttonExec.setTabStop(true);
		buttonExec.setActivityName("buttonExec");
		buttonExec.setName("buttonExec");
		buttonExec.addCComponentEventListener(this);	
		buttonExec.setTabIndex(31);
		buttonExec.setTabStop(true);
		panelTestLeft.add(buttonExec);		
		buttonGetArratData = new FlatButton();
		buttonGetArratData.setIconTextGap(1);
		buttonGetArratData.setPreferredSize(new Dimension(80, 26));
		buttonGetArratData.setFont(DEFAULT_FONT);
		buttonGetArratData.setToolTipId(UIUtilities.getMessageIdHolder(buttonGetArratData, "FILTEREDITOR_TT_GET_ARRAY_DATA"));
		buttonGetArratData.setTextId(UIUtilities.getMessageIdHolder(buttonGetArratData, "FILTER_GET_ARRAY_DATA"));
		buttonGetArratData.setText("GetArrayData");
		buttonGetArratData.setToolTipText("Get Array Data");
		buttonGetArratData.setMessages(UIUtilities.getMessagesHolder(buttonGetArratData, "CPG_Messages"));
		buttonGetArratData.setTabStop(true);
		buttonGetArratData.setActivityName("buttonGetArratData");
		buttonGetArratData.setName("buttonGetArratData");
		buttonGetArratData.addCComponentEventListener(this);	
		buttonGetArratData.setTabIndex(31);
		buttonGetArratData.setTabStop(true);
		panelTestLeft.add(buttonGetArratData);
		panelTestRight = new Panel();
		panelTestRight.setName("panelTestRight");
		panelTestRight.setActivityName("panelTestRight");
		panelTestRight.setDock(5);
		panelTestRight.setBorderStyle(0);
		panelTestToolBar.add(panelTestRight);
		labelCount = new FlatLabel();
		labelCount.setName("labelCount");
		labelCount.setActivityName("labelCount");
		labelCount.setPreferredSize(new Dimension(80, 26));
		labelCount.setDock(1);
		labelCount.setFont(DEFAULT_FONT);
		labelCount.setMessages(UIUtilities.getMessagesHolder(labelCount, "CPG_Messages"));
		labelCount.setText("0 row found");
		panelTestRight.add(labelCount);
		// Column names typed here are split by toArray for doGetArrayData.
		editColumns = new Edit();
		editColumns.setMultiline(true);
		editColumns.setAcceptsReturn(true);
		editColumns.setTabIndex(21);
		editColumns.setName("editColumns");
		editColumns.setActivityName("editColumns");
		editColumns.setMessages(UIUtilities.getMessagesHolder(editColumns, "CPG_Messages"));
		editColumns.setToolTipId(UIUtilities.getMessageIdHolder(editColumns, "FILTER_TT_COLUMNS"));
		editColumns.setToolTipText("Columns");
		editColumns.setFont(DEFAULT_FONT);
		editColumns.setDock(5);
		editColumns.setTabStop(true);
		editColumns.setScrollBars(4);
		editColumns.addCComponentEventListener(this);
		panelTestRight.add(editColumns);		
		panelTestContext = new Panel();
		panelTestContext.setName("panelTestContext");
		panelTestContext.setActivityName("panelTestContext");
		panelTestContext.setDock(5);
		panelTestContext.setBorderStyle(0);
		panelTestFilter.add(panelTestContext);
		panelFiller = new Panel();
		panelFiller.setName("panelFiller");
		panelFiller.setActivityName("panelFiller");
		panelFiller.setDock(1);
		panelFiller.setBorderStyle(0);
		panelFiller.setPreferredSize(new Dimension(100, 30));
		panelTestContext.add(panelFiller);
		// Starts with no rows or columns; doExec and doGetArrayData set its column definitions on
		// each run.
		dsGridTestResult = new DsGrid();
		dsGridTestResult.setAllowCellSelection(true);
		dsGridTestResult.setAlternateRowColors(false);
		dsGridTestResult.setColumnAutoSort(true);
		dsGridTestResult.setNumberOfColumns(0);
		dsGridTestResult.setNumberOfRows(0);
		dsGridTestResult.setVerticalLines(true);
		dsGridTestResult.setShowHorizontalLines(true);
		dsGridTestResult.setAllowColumnSizing(true);
		dsGridTestResult.setEditingSupport(true);
		dsGridTestResult.setDock(5);
		dsGridTestResult.setFont(DEFAULT_FONT);
		dsGridTestResult.setName("dsGridTestResult");
		dsGridTestResult.setActivityName("dsGridTestResult");
		dsGridTestResult.setTabIndex(30);
		dsGridTestResult.setTabStop(true);
		UIUtilities.initTableLaF(dsGridTestResult); 
		dsGridTestResult.setAllowRowSizing(false);
		dsGridTestResult.addCComponentEventListener(this);
		panelTestContext.add(dsGridTestResult);
		tabpageAddQuery = new TabPage();
		tabpageAddQuery.setName("tabpageAddQuery");
		tabpageAddQuery.setActivityName("tabpageAddQuery");
		tabpageAddQuery.setTabIndex(17);
		tabpageAddQuery.setTabStop(true);
		tabpageAddQuery.setBorderStyle(0);
		tabpageAddQuery.setText("Add Query");
		tabpageAddQuery.setMessages(UIUtilities.getMessagesHolder(tabpageAddQuery, "CPG_Messages"));
		tabpageAddQuery.setToolTipId(UIUtilities.getMessageIdHolder(tabpageAddQuery, "FILTER_TT_ADD_QUERY_PAGE"));
		tabpageAddQuery.setTextId(UIUtilities.getMessageIdHolder(tabpageAddQuery, "FILTER_ADD_QUERY_PAGE"));		
		tabpageAddQuery.setDock(5);
		// Hidden panel docked in panelRight; buttonAddQuery shows it after populateAddQuery fills
		// its lists, and OK, Cancel or a new tree selection hide it.
		panelAddQuery = new Panel();
		panelAddQuery.setPreferredSize(new Dimension(100, 350));
		panelAddQuery.setVisible(false);
		panelAddQuery.setName("panelAddQuery");
		panelAddQuery.setActivityName("panelAddQuery");
		panelAddQuery.setBorderStyle(0);
		panelAddQuery.setDock(2);
		panelRight.add(panelAddQuery);
		panelAddQueryToolBar = new Panel();
		panelAddQueryToolBar.setName("panelAddQueryToolBar");
		panelAddQueryToolBar.setActivityName("panelAddQueryToolBar");
		panelAddQueryToolBar.setBorderStyle(0);
		panelAddQueryToolBar.setDock(1);
		panelAddQueryToolBar.setPreferredSize(new Dimension(100, 45));
		panelAddQueryToolBar.setLayoutStyle(3);
		panelAddQuery.add(panelAddQueryToolBar);
		// OK selects the Criteria page and runs doAddQuery, which reads the three list selections
		// and the table combo.
		buttonAddQueryOK = new FlatButton();
		buttonAddQueryOK.setIconTextGap(1);
		buttonAddQueryOK.setPreferredSize(new Dimension(80, 26));
		buttonAddQueryOK.setFont(DEFAULT_FONT);
		buttonAddQueryOK.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddQueryOK, "FILTEREDITOR_TT_ADD_QUERY_OK"));
		buttonAddQueryOK.setText("OK");
		buttonAddQueryOK.setTextId(UIUtilities.getMessageIdHolder(buttonAddQueryOK, "FILTER_ADD_QUERY_OK"));
		buttonAddQueryOK.setToolTipText("OK");
		buttonAddQueryOK.setMessages(UIUtilities.getMessagesHolder(buttonAddQueryOK, "CPG_Messages"));
		buttonAddQueryOK.setTabStop(true);		
		buttonAddQueryOK.setActivityName("buttonAddQueryOK");
		buttonAddQueryOK.setName("buttonAddQueryOK");
		buttonAddQueryOK.addCComponentEventListener(this);	
		buttonAddQueryOK.setTabIndex(31);
		buttonAddQueryOK.setTabStop(true);
		panelAddQueryToolBar.add(buttonAddQueryOK);
		buttonAddQueryCancel = new FlatButton();
		buttonAddQueryCancel.setIconTextGap(1);
		buttonAddQueryCancel.setPreferredSize(new Dimension(80, 26));
		buttonAddQueryCancel.setFont(DEFAULT_FONT);
		buttonAddQueryCancel.setTextId(UIUtilities.getMessageIdHolder(buttonAddQueryCancel, "FILTER_ADD_QUERY_CANCEL"));
		buttonAddQueryCancel.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddQueryCancel, "FILTEREDITOR_TT_ADD_QUERY_CANCEL"));
		buttonAddQueryCancel.setText("Cancel");
		buttonAddQueryCancel.setToolTipText("Cancel");
		buttonAddQueryCancel.setMessages(UIUtilities.getMessagesHolder(buttonAddQueryCancel, "CPG_Messages"));
		buttonAddQueryCancel.setTabStop(true);
		buttonAddQueryCancel.setActivityName("buttonAddQueryCancel");
		buttonAddQueryCancel.setName("buttonAddQueryCancel");
		buttonAddQueryCancel.addCComponentEventListener(this);
		buttonAddQueryCancel.setTabIndex(31);
		buttonAddQueryCancel.setTabStop(true);
		panelAddQueryToolBar.add(buttonAddQueryCancel);
		labelAddQueryTable = new FlatLabel();
		labelAddQueryTable.setName("labelAddQueryTable");
		labelAddQueryTable.setActivityName("labelAddQueryTable");
		labelAddQueryTable.setPreferredSize(new Dimension(100, 26));
		labelAddQueryTable.setText("Table");
		labelAddQueryTable.setTextAlign(20);
		labelAddQueryTable.setTextId(UIUtilities.getMessageIdHolder(labelAddQueryTable, "FILTER_ADD_QUERY_TABLE"));
		labelAddQueryTable.setMessages(UIUtilities.getMessagesHolder(labelAddQueryTable, "CPG_Messages"));
		panelAddQueryToolBar.add(labelAddQueryTable);
		comboBoxAddQueryTable = new ComboBox();
		comboBoxAddQueryTable.setName("comboBoxAddQueryTable");
		comboBoxAddQueryTable.setActivityName("comboBoxAddQueryTable");
		comboBoxAddQueryTable.setPreferredSize(new Dimension(250, 26));
		comboBoxAddQueryTable.addCComponentEventListener(this);
		comboBoxAddQueryTable.setMessages(UIUtilities.getMessagesHolder(comboBoxAddQueryTable, "CPG_Messages"));
		comboBoxAddQueryTable.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxAddQueryTable, "FILTER_TT_ADD_QUERY_TABLE"));
		comboBoxAddQueryTable.setEnabled(false);
		panelAddQueryToolBar.add(comboBoxAddQueryTable);
		// Box around the parent column, target column and target type lists used to build an AND
		// join.
		groupBoxAddQueryContext = new GroupBox();
		groupBoxAddQueryContext.setName("groupBoxAddQueryContext");
		groupBoxAddQueryContext.setActivityName("groupBoxAddQueryContext");		
		groupBoxAddQueryContext.setText("AND Query");
		groupBoxAddQueryContext.setFont(DEFAULT_FONT_BOLD);
		groupBoxAddQueryContext.setTabIndex(27);
		groupBoxAddQueryContext.setDock(5);
		groupBoxAddQueryContext.setTabStop(false);
		groupBoxAddQueryContext.setTextId(UIUtilities.getMessageIdHolder(groupBoxAddQueryContext, "FILTER_AND_QUERY"));
		groupBoxAddQueryContext.setMessages(UIUtilities.getMessagesHolder(groupBoxAddQueryContext, "CPG_Messages"));
		panelAddQuery.add(groupBoxAddQueryContext);
		panelAddQueryContext = new Panel();
		panelAddQueryContext.setName("panelAddQueryContext");
		panelAddQueryContext.setActivityName("panelAddQueryContext");
		panelAddQueryContext.setBorderStyle(0);
		panelAddQueryContext.setDock(5);
		groupBoxAddQueryContext.add(panelAddQueryContext);
		// Left list: columns of the selected filter, from columns1.
		listBoxParentFilterPro = new ListBox();
		listBoxParentFilterPro.setName("listBoxParentFilterPro");
		listBoxParentFilterPro.setActivityName("listBoxParentFilterPro");
		listBoxParentFilterPro.addCComponentEventListener(this);
		listBoxParentFilterPro.setDock(3);
		listBoxParentFilterPro.setPreferredSize(new Dimension(150, 100));
		listBoxParentFilterPro.setSelectionMode(1);
		panelAddQueryContext.add(listBoxParentFilterPro);		
		// Right list: columns of the join target, from columns2.
		listBoxTargetFilterPro = new ListBox();		
		listBoxTargetFilterPro.setName("listBoxTargetFilterPro");
		listBoxTargetFilterPro.setActivityName("listBoxTargetFilterPro");
		listBoxTargetFilterPro.addCComponentEventListener(this);
		listBoxTargetFilterPro.setDock(4);		
		listBoxTargetFilterPro.setPreferredSize(new Dimension(150, 100));
		listBoxTargetFilterPro.setSelectionMode(1);		
		panelAddQueryContext.add(listBoxTargetFilterPro);
		// Centre list of join target types; picking one refills the right list through
		// itemSelected.
		listBoxTargetFilter = new ListBox();
		listBoxTargetFilter.setName("listBoxTargetFilter");
		listBoxTargetFilter.setActivityName("listBoxTargetFilter");
		listBoxTargetFilter.setDock(5);
		listBoxTargetFilter.addCComponentEventListener(this);
		listBoxTargetFilter.setSelectionMode(1);
		panelAddQueryContext.add(listBoxTargetFilter);
		// Hidden panel for the current-state query; buttonAddQueryForCurrentState shows it after
		// populateAddQueryForCurrentState fills its combos.
		panelAddQueryForCurrentState = new Panel();
		panelAddQueryForCurrentState.setName("panelAddQueryForCurrentState");
		panelAddQueryForCurrentState.setActivityName("panelAddQueryForCurrentState");
		panelAddQueryForCurrentState.setDock(2);
		panelAddQueryForCurrentState.setPreferredSize(new Dimension(100, 120));
		panelAddQueryForCurrentState.setVisible(false);
		panelAddQueryForCurrentState.setBorderStyle(0);
		panelRight.add(panelAddQueryForCurrentState);
		panelAddQueryForCurrentStateToolBar = new Panel();
		panelAddQueryForCurrentStateToolBar.setName("panelAddQueryForCurrentStateToolBar");
		panelAddQueryForCurrentStateToolBar.setActivityName("panelAddQueryForCurrentStateToolBar");
		panelAddQueryForCurrentStateToolBar.setDock(1);
		panelAddQueryForCurrentStateToolBar.setBorderStyle(0);
		panelAddQueryForCurrentStateToolBar.setPreferredSize(new Dimension(100, 45));
		panelAddQueryForCurrentStateToolBar.setLayoutStyle(3);
		panelAddQueryForCurrentState.add(panelAddQueryForCurrentStateToolBar);
		// OK runs doAddQueryForCurrentState with the two combo selections and hides the panel.
		buttonAddQueryForCurrentStateOK = new FlatButton();
		buttonAddQueryForCurrentStateOK.setIconTextGap(1);
		buttonAddQueryForCurrentStateOK.setPreferredSize(new Dimension(80, 26));
		buttonAddQueryForCurrentStateOK.setFont(DEFAULT_FONT);
		buttonAddQueryForCurrentStateOK.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddQueryForCurrentStateOK, "FILTER_TT_ADD_QUERY_FOR_CS_OK"));
		buttonAddQueryForCurrentStateOK.setText("OK");
		buttonAddQueryForCurrentStateOK.setTextId(UIUtilities.getMessageIdHolder(buttonAddQueryForCurrentStateOK, "FILTER_ADD_QUERY_FOR_CS_OK"));
		buttonAddQueryForCurrentStateOK.setToolTipText("OK");
		buttonAddQueryForCurrentStateOK.setMessages(UIUtilities.getMessagesHolder(buttonAddQueryForCurrentStateOK, "CPG_Messages"));
		buttonAddQueryForCurrentStateOK.setTabStop(true);		
		buttonAddQueryForCurrentStateOK.setActivityName("buttonAddQueryForCurrentStateOK");
		buttonAddQueryForCurrentStateOK.setName("buttonAddQueryForCurrentStateOK");
		buttonAddQueryForCurrentStateOK.addCComponentEventListener(this);	
		buttonAddQueryForCurrentStateOK.setTabIndex(31);
		buttonAddQueryForCurrentStateOK.setTabStop(true);
		panelAddQueryForCurrentStateToolBar.add(buttonAddQueryForCurrentStateOK);
		buttonAddQueryForCurrentStateCancel = new FlatButton();
		buttonAddQueryForCurrentStateCancel.setIconTextGap(1);
		buttonAddQueryForCurrentStateCancel.setPreferredSize(new Dimension(80, 26));
		buttonAddQueryForCurrentStateCancel.setFont(DEFAULT_FONT);
		buttonAddQueryForCurrentStateCancel.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddQueryForCurrentStateCancel, "FILTER_TT_ADD_QUERY_FOR_CS_CANCEL"));
		buttonAddQueryForCurrentStateCancel.setTextId(UIUtilities.getMessageIdHolder(buttonAddQueryForCurrentStateCancel, "FILTER_ADD_QUERY_FOR_CS_CANCEL"));
		buttonAddQueryForCurrentStateCancel.setText("Cancel");
		buttonAddQueryForCurrentStateCancel.setToolTipText("Cancel");
		buttonAddQueryForCurrentStateCancel.setMessages(UIUtilities.getMessagesHolder(buttonAddQueryForCurrentStateCancel, "CPG_Messages"));
		buttonAddQueryForCurrentStateCancel.setTabStop(true);
		buttonAddQueryForCurrentStateCancel.setActivityName("buttonAddQueryForCurrentStateCancel");
		buttonAddQueryForCurrentStateCancel.setName("buttonAddQueryForCurrentStateCancel");
		buttonAddQueryForCurrentStateCancel.addCComponentEventListener(this);
		buttonAddQueryForCurrentStateCancel.setTabIndex(31);		
		panelAddQueryForCurrentStateToolBar.add(buttonAddQueryForCurrentStateCancel);
		panelForCurrentStateContext = new Panel();
		panelForCurrentStateContext.setName("panelForCurrentStateContext");
		panelForCurrentStateContext.setActivityName("panelForCurrentStateContext");
		panelForCurrentStateContext.setDock(5);
		panelForCurrentStateContext.setBorderStyle(0);
		panelAddQueryForCurrentState.add(panelForCurrentStateContext);
		groupBoxForCurrentStateContext = new GroupBox();	
		groupBoxForCurrentStateContext.setText("Current State");
		groupBoxForCurrentStateContext.setName("groupBoxForCurrentStateContext");
		groupBoxForCurrentStateContext.setActivityName("groupBoxForCurrentStateContext");
		groupBoxForCurrentStateContext.setFont(DEFAULT_FONT_BOLD);
		groupBoxForCurrentStateContext.setTabIndex(27);
		groupBoxForCurrentStateContext.setDock(5);
		groupBoxForCurrentStateContext.setTabStop(false);
		groupBoxForCurrentStateContext.setTextId(UIUtilities.getMessageIdHolder(groupBoxForCurrentStateContext, "Current State"));
		groupBoxForCurrentStateContext.setMessages(UIUtilities.getMessagesHolder(groupBoxForCurrentStateContext, "CPG_Messages"));
		panelForCurrentStateContext.add(groupBoxForCurrentStateContext);
		panelAddQueryForCurrentStateContext = new Panel();
		panelAddQueryForCurrentStateContext.setName("panelAddQueryForCurrentStateContext");
		panelAddQueryForCurrentStateContext.setActivityName("panelAddQueryForCurrentStateContext");
		panelAddQueryForCurrentStateContext.setDock(1);
		panelAddQueryForCurrentStateContext.setPreferredSize(new Dimension(100, 40));
		panelAddQueryForCurrentStateContext.setBorderStyle(0);		
		panelAddQueryForCurrentStateContext.setLayoutStyle(2);
		panelAddQueryForCurrentStateContext.setGridLayoutRows(1);
		groupBoxForCurrentStateContext.add(panelAddQueryForCurrentStateContext);		
		labelFSMRelationName = new FlatLabel();
		labelFSMRelationName.setName("labelFSMRelationName");
		labelFSMRelationName.setActivityName("labelFSMRelationName");
		labelFSMRelationName.setFont(DEFAULT_FONT);
		labelFSMRelationName.setMessages(UIUtilities.getMessagesHolder(labelFSMRelationName, "CPG_Messages"));
		labelFSMRelationName.setTextId(UIUtilities.getMessageIdHolder(labelFSMRelationName, "FSM_RELATION_NAME"));
		labelFSMRelationName.setPreferredSize(new Dimension(125, 26));
		labelFSMRelationName.setTextAlign(20);
		labelFSMRelationName.setText("FSM Relation Name");
		panelAddQueryForCurrentStateContext.add(labelFSMRelationName);
		// Its selectedIndexChanged event reloads comboBoxValue with the states of the picked
		// relationship, or with all states for the blank first entry.
		comboBoxFSMRelationName = new ComboBox();
		comboBoxFSMRelationName.setLocation(new Point(120, 41));
		comboBoxFSMRelationName.setPreferredSize(new Dimension(170, 26));
		comboBoxFSMRelationName.setTabIndex(77);
		comboBoxFSMRelationName.setTabStop(true);
		comboBoxFSMRelationName.setFont(DEFAULT_FONT);
		comboBoxFSMRelationName.setStyle(1);
		comboBoxFSMRelationName.setMessages(UIUtilities.getMessagesHolder(comboBoxFSMRelationName, "CPG_Messages"));
		comboBoxFSMRelationName.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxFSMRelationName, "FILTER_TT_FSM_RELATION_NAME"));
		comboBoxFSMRelationName.setName("comboBoxFSMRelationName");
		comboBoxFSMRelationName.setActivityName("comboBoxFSMRelationName");		
		comboBoxFSMRelationName.addCComponentEventListener(this);	
		panelAddQueryForCurrentStateContext.add(comboBoxFSMRelationName);
		labelValue = new FlatLabel();
		labelValue.setName("labelValue");
		labelValue.setActivityName("labelValue");
		labelValue.setFont(DEFAULT_FONT);
		labelValue.setMessages(UIUtilities.getMessagesHolder(labelValue, "CPG_Messages"));
		labelValue.setTextId(UIUtilities.getMessageIdHolder(labelValue, "FILTER_VALUE"));
		labelValue.setPreferredSize(new Dimension(75, 26));
		labelValue.setTextAlign(20);
		labelValue.setText("Value");
		panelAddQueryForCurrentStateContext.add(labelValue);
		// State names to match; doAddQueryForCurrentState reads the selected item as the state
		// name.
		comboBoxValue = new ComboBox();
		comboBoxValue.setLocation(new Point(120, 41));
		comboBoxValue.setPreferredSize(new Dimension(170, 26));
		comboBoxValue.setTabIndex(77);
		comboBoxValue.setTabStop(true);
		comboBoxValue.setFont(DEFAULT_FONT);
		comboBoxValue.setStyle(1);
		comboBoxValue.setMessages(UIUtilities.getMessagesHolder(comboBoxValue, "CPG_Messages"));
		comboBoxValue.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxValue, "FILTER_TT_VALUE"));
		comboBoxValue.setName("comboBoxValue");
		comboBoxValue.setActivityName("comboBoxValue");		
		comboBoxValue.addCComponentEventListener(this);
		panelAddQueryForCurrentStateContext.add(comboBoxValue);
		// Page for choosing one column; buttonAddColumnOK adds listAddColumn's selection to the
		// grid that matches selectedPage, returns to that page and removes this one.
		tabpageAddColumn = new TabPage();
		tabpageAddColumn.setName("tabpageAddColumn");
		tabpageAddColumn.setActivityName("tabpageAddColumn");
		tabpageAddColumn.setTabIndex(17);
		tabpageAddColumn.setTabStop(true);
		tabpageAddColumn.setBorderStyle(0);
		tabpageAddColumn.setText("Add Column");
		tabpageAddColumn.setMessages(UIUtilities.getMessagesHolder(tabpageAddColumn, "CPG_Messages"));
		tabpageAddColumn.setToolTipId(UIUtilities.getMessageIdHolder(tabpageAddColumn, "FILTER_TT_ADD_COLUMN_PAGE"));
		tabpageAddColumn.setTextId(UIUtilities.getMessageIdHolder(tabpageAddColumn, "FILTER_ADD_COLUMN_PAGE"));
		tabpageAddColumn.setDock(5);
		panelAddColumn = new Panel();
		panelAddColumn.setName("panelAddColumn");
		panelAddColumn.setActivityName("panelAddColumn");
		panelAddColumn.setBorderStyle(0);
		panelAddColumn.setDock(5);
		tabpageAddColumn.add(panelAddColumn);
		panelAddColumnToolBar = new Panel();
		panelAddColumnToolBar.setActivityName("panelAddColumnToolBar");
		panelAddColumnToolBar.setName("panelAddColumnToolBar");
		panelAddColumnToolBar.setBorderStyle(0);
		panelAddColumnToolBar.setDock(1);
		panelAddColumnToolBar.setPreferredSize(new Dimension(100, 45));
		panelAddColumnToolBar.setLayoutStyle(3);
		panelAddColumn.add(panelAddColumnToolBar);
		buttonAddColumnOK = new FlatButton();
		buttonAddColumnOK.setIconTextGap(1);
		buttonAddColumnOK.setPreferredSize(new Dimension(80, 26));
		buttonAddColumnOK.setFont(DEFAULT_FONT);
		buttonAddColumnOK.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddColumnOK, "FILTER_TT_ADD_COLUMN_OK"));
		buttonAddColumnOK.setText("OK");
		buttonAddColumnOK.setToolTipText("OK");
		buttonAddColumnOK.setMessages(UIUtilities.getMessagesHolder(buttonAddColumnOK, "CPG_Messages"));
		buttonAddColumnOK.setTabStop(true);
		buttonAddColumnOK.setActivityName("buttonAddColumnOK");
		buttonAddColumnOK.setName("buttonAddColumnOK");
		buttonAddColumnOK.addCComponentEventListener(this);	
		buttonAddColumnOK.setTabIndex(31);
		buttonAddColumnOK.setTabStop(true);
		panelAddColumnToolBar.add(buttonAddColumnOK);
		panelAddColumnContext = new Panel();
		panelAddColumnContext.setName("panelAddColumnContext");
		panelAddColumnContext.setActivityName("panelAddColumnContext");
		panelAddColumnContext.setBorderStyle(0);
		panelAddColumnContext.setDock(5);
		panelAddColumn.add(panelAddColumnContext);
		listAddColumn = new ListBox();
		listAddColumn.setName("listAddColumn");
		listAddColumn.setActivityName("listAddColumn");
		listAddColumn.setDock(5);
		listAddColumn.setSelectionMode(1);
		listAddColumn.addCComponentEventListener(this);
		panelAddColumnContext.add(listAddColumn);
		
		// Each user-defined tab gets its default text now because udfMessage is still null;
		// setUserDefinedForm receives the still-null form name here and is called again with real
		// values by configurationLoaded and configurationItemSet.
		tabpageUserForm1 = ActivityUtility.getUDFTabPage("tabpageUserForm1");
		setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
		embeddedFormUserDefined1 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined1");		
		tabpageUserForm1.add(embeddedFormUserDefined1);
		ActivityUtility.setUserDefinedForm(formName1, tabControl, tabpageUserForm1, embeddedFormUserDefined1);
		
		tabpageUserForm2 = ActivityUtility.getUDFTabPage("tabpageUserForm2");
		setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
		embeddedFormUserDefined2 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined2");		
		tabpageUserForm2.add(embeddedFormUserDefined2);
		ActivityUtility.setUserDefinedForm(formName2, tabControl, tabpageUserForm2, embeddedFormUserDefined2);
		
		tabpageUserForm3 = ActivityUtility.getUDFTabPage("tabpageUserForm3");
		setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
		embeddedFormUserDefined3 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined3");		
		tabpageUserForm3.add(embeddedFormUserDefined3);
		ActivityUtility.setUserDefinedForm(formName3, tabControl, tabpageUserForm3, embeddedFormUserDefined3);
		
    } catch(Exception exception) {
    	// Logged with the method name; the caller cannot tell that the build stopped early.
    	EventLog.logException(exception, this, "initialize()");
    }
	}

	
	/**
	 * Presets the "ApplicationName" configuration item, which configurationDescriptors also
	 * declares through createApplicationName.
	 */
	private void setDefaultValues() {
		setConfigurationItem("ApplicationName", "Customer_Application");
	}


	/**
	 * Gets the base name for the resource bundle of this activity control.
	 * @return - base name string
	 */
	public String getBaseName()
	{
		// Returns the literal rather than BASE_NAME; both hold the same text.
		return "filterEditor";
	}


	/**
	 * Creates and returns the descriptors of the activity configuration items.
	 */
	public ItemDescriptor[] configurationDescriptors() {
		// Declares the form and tab-text items of the three user-defined tabs and the application
		// name; configurationItemSet and configurationLoaded read "UDF-n Tab Form" and "UDF-n Tab
		// Text" by literal name, so the names these factories create have to agree with them.
		return new ItemDescriptor[] {
				ActivityUtility.createUDF1(this.getClass()),
				ActivityUtility.createUDF1_MSG(this.getClass()),

				ActivityUtility.createUDF2(this.getClass()),
				ActivityUtility.createUDF2_MSG(this.getClass()),

				ActivityUtility.createUDF3(this.getClass()),
				ActivityUtility.createUDF3_MSG(this.getClass()),

				ActivityUtility.createApplicationName(this.getClass())
		};
	}


	/**
	 * Execute method. Returns an empty response.
	 */
	public Response activityExecute() {
		// Nothing is executed; the response carries a null status, and outputDescriptors declares
		// no outputs.
		Object status = null;
		return getFunctions().createResponseObject(status);
	}


	/**
	 * Called when a configuration item is changed; applies the matching user defined tab form or tab text.
	 * @param name - configuration item name
	 * @param value - new value
	 */
	protected void configurationItemSet(String name, Object value) {
		// Each branch rereads the value from configurationItems rather than using the value
		// argument, then reapplies the form or tab text of that one tab; a name that matches none
		// of the six keys is ignored.
		if(name.equals("UDF-1 Tab Form")){
			formName1 = (String)configurationItems.get("UDF-1 Tab Form");
			ActivityUtility.setUserDefinedForm(formName1,tabControl, tabpageUserForm1, embeddedFormUserDefined1);
		}

		if(name.equals("UDF-1 Tab Text")){
			udfMessage1= (String[]) configurationItems.get("UDF-1 Tab Text");
			setUpMessageForTabPage(tabpageUserForm1,udfMessage1,"UDF-1");
		}

		if (name.equals("UDF-2 Tab Form")) {
			formName2 = (String) configurationItems.get("UDF-2 Tab Form");
			ActivityUtility.setUserDefinedForm(formName2,tabControl, tabpageUserForm2, embeddedFormUserDefined2);
		}

		if (name.equals("UDF-2 Tab Text")) {
			udfMessage2 = (String[])configurationItems.get("UDF-2 Tab Text");
			setUpMessageForTabPage(tabpageUserForm2,udfMessage2,"UDF-2");
		}

		if (name.equals("UDF-3 Tab Form")) {
			formName3 = (String) configurationItems.get("UDF-3 Tab Form");
			ActivityUtility.setUserDefinedForm(formName3,tabControl, tabpageUserForm3, embeddedFormUserDefined3);
		}

		if (name.equals("UDF-3 Tab Text")) {
			udfMessage3 = (String[])configurationItems.get("UDF-3 Tab Text");
			setUpMessageForTabPage(tabpageUserForm3,udfMessage3,"UDF-3");
		}
	}


	/**
	 * This is the notification method that is called after a configuration (or property sheet) has been set.
	 */
	protected void configurationLoaded() {
		// Reapplies all three tabs in order under one try block, so a failed cast or setup error
		// in one tab is logged and the tabs after it are not applied.
		try {
			formName1 = (String)configurationItems.get("UDF-1 Tab Form");
			ActivityUtility.setUserDefinedForm(formName1,tabControl, tabpageUserForm1, embeddedFormUserDefined1);
			udfMessage1 = (String[])configurationItems.get("UDF-1 Tab Text");
			setUpMessageForTabPage(tabpageUserForm1,udfMessage1,"UDF-1");

			formName2 = (String)configurationItems.get("UDF-2 Tab Form");
			ActivityUtility.setUserDefinedForm(formName2,tabControl, tabpageUserForm2, embeddedFormUserDefined2);
			udfMessage2 = (String[])configurationItems.get("UDF-2 Tab Text");

			setUpMessageForTabPage(tabpageUserForm2,udfMessage2,"UDF-2");

			formName3 = (String)configurationItems.get("UDF-3 Tab Form");
			ActivityUtility.setUserDefinedForm(formName3,tabControl, tabpageUserForm3, embeddedFormUserDefined3);
			udfMessage3 = (String[])configurationItems.get("UDF-3 Tab Text");

			setUpMessageForTabPage(tabpageUserForm3,udfMessage3,"UDF-3");

		} catch (Exception ex){
			EventLog.logException(ex, this, "configurationLoaded()");
		}
	}


	/**
	 * Returns the design-time events; this control has none.
	 */
	protected String[] getActivityEvents() {
		// No design-time events are declared for this control.
		return null;
	}


	/**
	 * This is the notification method that is called when an input item is changed.
	 * @param name - input item name.
	 * @param value - new value
	 */
	protected void inputItemSet(String name, Object value) {
		// Reacts only to the Filter Object item holding a NamedFilter; any other name or value
		// leaves the current filter in place. The listener is taken off the old filter before
		// refreshObject loads and registers the new one.
		if (name.equals(FILTER_OBJECT) && value instanceof NamedFilter){
			if (filter != null) {
				filter.removeKeyedStatusListener(this);
			}
			// Reads the value back through getInputItem rather than using the argument; setObject
			// runs here and again inside refreshObject with the same object.
			setObject((NamedFilter) getInputItem(FILTER_OBJECT));
			refreshObject(filter);
		}
	}

	
	/**
	 * Also resets selectedFilter to the top-level filter, dropping any sub-filter selection; a
	 * null NamedFilter throws a NullPointerException here.
	 */
	private void setObject(NamedFilter filter) {
		this.filter  = filter;
		this.selectedFilter = filter.getFilter();
	}

	
	/**
	 * Order matters: populateValues fills mapColumn before populateSearchProperties builds the
	 * column combo boxes, and populateTree ends by selecting the root node with events on. A null
	 * filter changes no control.
	 */
	private void refresh(NamedFilter filter) {
		if (filter != null){
			setEnabled(true);
			populateValues(filter.getFilter());
			populateProperties(filter);
			populateSearchProperties(filter.getFilter());
			populateTree(filter.getFilter());			
		}
		
	}

	
	/**
	 * Only rebuilds mapColumn from the given filter; no control is changed.
	 */
	private void populateValues(Filter filter) {
		mapColumn  = getColumns(filter);
		
	}


	/**
	 * Rebuilds every row of dsGridSearch from selectedFilter's plain constraints, then loads the
	 * row limit and distinct flag from the argument. Rows come from getRows, which reads
	 * selectedFilter rather than the argument, so every caller passes selectedFilter to keep both
	 * in step; events stay off throughout and are switched on at the end even if the caller had
	 * them off.
	 */
	private void populateSearchProperties(Filter filter){
		enableChangeEvents = false;

		// Grid row i matches index i of this list, which getRow and getType also rebuild and index
		// the same way.
		List rows = getRows();

		// Clearing first keeps rows of removed constraints from staying in the grid.
		deleteDsGridData(dsGridSearch);

		for(int i=0; i<rows.size(); i++){
			FilterSearchConstraint row = getRow(i);
			ComboBox combo1 = new ComboBox();
			// Every row offers all mapColumn names, sorted, whether or not another row already
			// uses them.
			combo1.setItems(toSortedStringArray(mapColumn.keys()));

			// A constraint with an identifier (UDA, AT, DC or STA column) is shown by that name; a
			// plain attribute is shown by the mapColumn key whose Short value equals its code, so
			// if mapColumn maps key K to 5 and the attribute is 5, the combo selects K.
			combo1.setSelectedItem(row.getAttributeIdentifier()!=null?row.getAttributeIdentifier():getKey(mapColumn, row.getAttribute()));
			dsGridSearch.setCellControl(i,0, combo1);
			// The constraint object is stored as the row object, which the cellChanged handler and
			// doDelete read back.
			dsGridSearch.setRowObject(i, (Object)row);

			// Relation code to constant name through the IFilterComparisonOperators fields; the
			// name is also the text the IN check below compares.
			String relation = getRelationNameByType(row.getRelation());
			ComboBox combo2 = new ComboBox();
			// Only relations listed in MAP for the row's data type are offered; getType gives -1
			// for a missing row and 4 for an identifier without a definition.
			combo2.setItems(getValidRelation(getType(i)));
			combo2.setSelectedItem(relation);
			dsGridSearch.setCellControl(i,1, combo2);


			// IN stores a String array; it is copied into a Vector so createSmartEdit picks the
			// vector editor, and the editor and the cell both get the same Vector.
			if(relation.equals("IN")){
				Vector valueHolder = new Vector();
				String[] vals = (String[]) row.getValue();
				for(int j=0;j<vals.length;j++){
					valueHolder.add(vals[j]);
				}

				SmartEdit smartEdit2 = createSmartEdit(getType(i), valueHolder);

				dsGridSearch.setCellControl(i,2, smartEdit2);
				smartEdit2.setValue(valueHolder);
				dsGridSearch.setCellValue(i,2, valueHolder);
			}else{
				Object value = row.getValue();
				// Built for every non-IN row, but a UDA that refers to objects replaces it with a
				// combo box and skips it below.
				SmartEdit smartEdit2 = createSmartEdit(getType(i), value);

				// Attribute code 1 marks a UDA column here, matching AddColumn, which creates UDA
				// constraints with code 1.
				short type = row.getAttribute();
				String udaID = row.getAttributeIdentifier();
				// 1: UDA attribute
				if(type==1){
					// A UDA item with a non-zero object type refers to objects of that type; its
					// value cell becomes a combo of those objects instead of a SmartEdit.
					short objectType = ((UDADefinitionItem)mapColumn.get(udaID)).getObjectType();
					if(objectType!=0){
						//combo display for UDA-Object
						ComboBox combo = new ComboBox(true);

						Filter noFilter = null;
						try {
							// Loads the objects of the UDA's type, passing a null filter, to fill
							// the combo.
							List list = (List)getServer().getObjectManager(objectType).getObjects(noFilter);
							Keyed keyed = null;
							// -1 marks no stored key. A non-empty String value is parsed as a long
							// key and the object with that key, if its key is not 0, supplies the
							// cell text; a String that is not a number throws
							// NumberFormatException, which this catch does not handle.
							Long keyVal = -1L;

							for(int index=0; index<list.size(); index++){
								Object obj = list.get(index);
								if(value instanceof String && !value.equals("")) {
									keyVal = Long.parseLong((String)value);
								}
								if(obj!=null && obj instanceof Keyed && ((Keyed)obj).getKey()==keyVal.longValue() && ((Keyed)obj).getKey()!=0){
									keyed = (Keyed)obj;
								}
							}
							// A blank entry at index 0 gives the combo an empty choice, which the
							// cellChanged handler stores as an empty string.
							list.add(0,"");
							combo.setItems(list.toArray());
							dsGridSearch.setCellControl(i,2, combo);
							combo.setSelectedItem(value);
							// Shows the matched object's name, or blank text when no object has
							// the stored key.
							dsGridSearch.setCellText(i, 2, keyed!=null?keyed.getName():"");
							// Skips the SmartEdit assignment below so the combo stays in the value
							// cell.
							continue;

						} catch (AlleviaException e) {
							// A server error prints the trace and the row falls through to the
							// plain SmartEdit.
							e.printStackTrace();
						}
					}
				}
				dsGridSearch.setCellControl(i,2, smartEdit2);
			}
		}

		// A max-rows value of 0 stands for no limit in this editor: the check box shows off and
		// the number field is disabled.
		smartEditIsMaxNumber.setValue(filter.getMaxRows()!=0);

		smartEditMaxNumber.setEnabled(filter.getMaxRows()!=0);
		smartEditMaxNumber.setValue(filter.getMaxRows());
		smartEditIsDistinct.setValue(filter.isDistinctOnly());

		// The grid was rebuilt with no selection, so Delete waits for the next cellSelected event.
		buttonDelete.setEnabled(false);

		enableChangeEvents = true;
	}


	
	/**
	 * Deletes row 0 as many times as there were rows at the start, each deletion shifting the next
	 * row to index 0; an empty grid is left as it is.
	 */
	private static void deleteDsGridData(DsGrid dsGrid)
	{
		int num = dsGrid.getNumberOfRows();
		for (int i=0 ; i<num; i++)
			dsGrid.deleteGridRow(0);
	}

	
	/**
	 * Rebuilds dsGridOrder from the sort constraints of the NamedFilter's top-level filter, not
	 * selectedFilter, which matches the Order page being shown only for the root node. mapColumn
	 * must hold that filter's columns, which the root selection ensures.
	 */
	private void populateOrderProperties(){

		enableChangeEvents = false;
		List orderList = filter.getFilter().getOrderBy();

		deleteDsGridData(dsGridOrder);

		for(int i=0; i<orderList.size(); i++){

			FilterSortConstraint fsConstraint = (FilterSortConstraint) orderList.get(i);

			ComboBox combo1 = new ComboBox();
			combo1.setItems(toSortedStringArray(mapColumn.keys()));
			// Looks up by code first and falls back to the identifier only when no key matches,
			// the reverse order of the search grid.
			String columnName = getKey(mapColumn, fsConstraint.getAttribute());
			if (columnName == null){
				columnName = fsConstraint.getAttributeIdentifier();
			}
			combo1.setSelectedItem(columnName);
			dsGridOrder.setCellControl(i,0, combo1);
			dsGridOrder.setRowObject(i,fsConstraint);

			short sortOrder = fsConstraint.getSortOrder();

			// Sort order code back to its IFilterSortOrders constant name through mapSortOrder.
			String sortOrderName = getKey(mapSortOrder,  sortOrder);
			ComboBox combo2 = new ComboBox();
			combo2.setItems(toSortedStringArray(mapSortOrder.keys()));
			combo2.setSelectedItem(sortOrderName);
			dsGridOrder.setCellControl(i,1, combo2);
		}

		enableChangeEvents = true;
	}
 
	
	// Picks the property editor of the value cell by the column data type.
	private SmartEdit createSmartEdit(short type, Object value){
		// A Vector value always gets the vector editor whatever the type. Types 6, 1 and 2 convert
		// the value, with null falling back to a fresh Time's text, 0 and 0, before setting it;
		// type 4 sets the value as is, 9, 12 and 3 set only the editor class, and 8 uses
		// setValueOnly. For type 1, "42" becomes Integer 42 while "4.5" throws
		// NumberFormatException from parseInt.
		SmartEdit smartEdit2 = new SmartEdit();
		if (value instanceof Vector)
		{
			smartEdit2.setEditorSupportClass("com.allevia.plantops.property.editor.VectorPropertyEditor");
		} else if(type == 4)
		{
			smartEdit2.setValue(value);
		}
		else if(type == 9){
			smartEdit2.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
		}else if(type == 6
				){
			if(value == null){
				value = new Time().toString();
			}

			smartEdit2.setEditorSupportClass("com.allevia.plantops.property.editor.DateTimePropertyEditor");
			smartEdit2.setValue(new Time(value.toString()));
		}else if(type == 1
				){
			if(value ==null){
				value =0;
			}
			smartEdit2.setEditorSupportClass("com.allevia.plantops.property.editor.IntegerPropertyEditor");
			smartEdit2.setValue(Integer.parseInt(value.toString()));
		}else if(type == 12){
			smartEdit2.setEditorSupportClass("com.allevia.plantops.property.editor.DoublePropertyEditor");
		}else if(type == 3){
			smartEdit2.setEditorSupportClass("com.allevia.plantops.property.editor.FloatPropertyEditor");
		}else if(type == 2){
			smartEdit2.setEditorSupportClass("com.allevia.plantops.property.editor.LongPropertyEditor");
			if(value == null)
			{
				value = 0;
			}
			smartEdit2.setValue(Long.parseLong(value.toString()));
		}else if(type == 8){
			smartEdit2.setEditorSupportClass("com.allevia.plantops.property.editor.EnumPropertyEditor");
			smartEdit2.setValueOnly(value);
		}

		return smartEdit2;
	}

	
	
	
	/**
	 * Returns the data type code of the search row at that index. Identifier columns look their
	 * definition up in mapColumn under the attribute code that names its kind (7 AT, 1 UDA, 6 STA,
	 * 17 DC); an unknown code or missing definition gives 4, the type whose default value is an
	 * empty string.
	 */
	private short getType(int resource){
		FilterSearchConstraint fs = getRow(resource);
		if (fs == null){
			return -1;
		}
		short type;
		if (fs.getAttributeIdentifier() != null){
			switch (fs.getAttribute()){
			case 7:
				ATColumnDefinition atDefinition = (ATColumnDefinition)mapColumn.get(fs.getAttributeIdentifier());
				if (atDefinition != null){
					type = atDefinition.getDataType();
					return type;
				}
				break;
			case 1:
				UDADefinitionItem udaDefinition = (UDADefinitionItem)mapColumn.get(fs.getAttributeIdentifier());
				if (udaDefinition != null){
					type = udaDefinition.getType();
					return type;
				}
				break;
			case 6:
				STADefinitionItem staDefinition = (STADefinitionItem)mapColumn.get(fs.getAttributeIdentifier());
				if (staDefinition != null){
					type = staDefinition.getDataType();
					return type;
				}
				break;
			case 17:
				DataCollectionItem dataItem = (DataCollectionItem)mapColumn.get(fs.getAttributeIdentifier());
				if (dataItem != null){
					type = (short)dataItem._getType();
					return type;
				}
				break;
			}
			return 4;
			
		} else {
			// Plain attributes take their type from FilterAttributeMapFactory by the selected
			// filter's object type and the attribute code.
			type = FilterAttributeMapFactory.getDataType(selectedFilter.getObjectType(), fs.getAttribute());
			return type;
		}
	}


	

	
	/**
	 * Rebuilds the row list on every call; an index past the end returns null, while a negative
	 * index throws from List.get.
	 */
	private FilterSearchConstraint getRow(int resource){
		List searchList = getRows();
		if (resource < searchList.size()){
			return (FilterSearchConstraint) searchList.get(resource);
		} else {
			return null;
		}
	}


	/**
	 * Keeps only constraints without a sub-filter, since joins are shown as tree nodes instead of
	 * grid rows; with no filter selected the list is empty.
	 */
	private List<FilterSearchConstraint> getRows(){
		List rv = new Vector<FilterSearchConstraint>();
		if (selectedFilter != null){
			ListIterator lit = selectedFilter.getSearchBy().listIterator();
			while (lit.hasNext()){
				FilterSearchConstraint fs = (FilterSearchConstraint) lit.next();
				if (fs.getSubFilter() == null){
					rv.add(fs);
				}
			}
		}
		return rv;
	}


	/**
	 * Always the NamedFilter's top-level filter, whatever node is selected; order edits and
	 * getColumnValues use it.
	 */
	private Filter getFilter(){
		return this.filter.getFilter();
	}

	
	/**
	 * Returns the name of the first public IFilterComparisonOperators field whose short value
	 * equals the code, or null. A null relation throws inside the try, so each field logs an
	 * exception and the result is null.
	 */
	private String getRelationNameByType(Short relation)
	{
		for(int i = 0 ;i < fields.length;i++)
		{
			try
			{
				if (fields[i].getShort(null)!=relation.shortValue())
					continue;
				return fields[i].getName();
			}catch(Exception ex)
			{
				EventLog.logException(ex, this, "init relation()");
			}
		}
		return null;
	}

	
	/**
	 * Reverse lookup by value: returns the first key whose Number value has the same short value,
	 * skipping definition objects, or null. Hashtable key order is not defined, so when two keys
	 * share a value either may be returned.
	 */
	private  String getKey(Hashtable<String, Object> map, short val)
	{
		Enumeration enumeration = map.keys();
		while (enumeration.hasMoreElements())
		{
			Object key = enumeration.nextElement();
			Object mapVal = map.get(key);

			if (!(mapVal instanceof Number))
				continue;
			
			if (val==((Number)mapVal).shortValue())
				return (String)key;
		}
		return null;
	}
 
	
	/**
	 * A type mapped to {1, 3} yields the constant names of relation codes 1 and 3, sorted; a code
	 * with no matching constant becomes a null entry, and a type with no MAP entry gives an empty
	 * array.
	 */
	private String[] getValidRelation(short key){
		short[] relations = MAP.get(new Short(key));
		String[] rv = new String[relations != null ? relations.length : 0];
		for (int i = 0; i < rv.length; i++){
			rv[i] = getKey(mapRelation, relations[i]);
		}
		return (String[]) Utility.sort(rv);
	}

	
	/**
	 * Clears the tree and rebuilds it from the top-level filter: an object node on top, the root
	 * filter node under it, joins nested under their filter node and OR filters placed beside
	 * their filter. The root node's text is the class name for the filter's object type plus
	 * "Filter".
	 */
	private void populateTree(Filter filter) {
		enableChangeEvents = false;
		
		TreeNode objectNode = new TreeNode();
		objectNode.setIcon(UIUtilities.getImage(NamedFilter.class,false));
	
		rootNode = createTreeNode(filter,  DataTypeMapper.getClassNameByType(filter.getObjectType())+ "Filter", UIUtilities.getImage(NamedFilter.class,false));
		
		// Removing all nodes drops every earlier node, so node references kept elsewhere, such as
		// lastSelectedNode, no longer belong to the tree.
		treeViewFilter.removeAll();
		treeViewFilter.addNode(objectNode);
		objectNode.addNode(rootNode);
		
		addSearchConstraintFilter(rootNode, filter);
		addOrFilter(rootNode, filter);
		
		treeViewFilter.expandAll();
		enableChangeEvents = true;
		// Events are back on before the root is selected, so the tree's selection handler can load
		// mapColumn and the grids for it.
		treeViewFilter.setSelectedNode(rootNode);
	}


	/**
	 * Each OR node carries the OR filter as node object and the filter that owns it as user
	 * object; doRemoveQuery reads that user object to call removeOr on the right filter. Joins and
	 * ORs inside the OR filter are added recursively, so for a root filter with one OR, the OR
	 * node becomes a sibling of the root under the object node.
	 */
	private void addOrFilter(TreeNode parentNode, Filter filter) {
		Vector orFilters = filter.getOrFilters();
		if (orFilters.size()>0){
			for (int i = 0;i< orFilters.size();i++){
				Filter orFilter = (Filter)orFilters.get(i);
				String objectID = "";
				if ( orFilter.getObjectIdentifier() != null ) {
					objectID = "[" + orFilter.getObjectIdentifier() + "]";
				}
				// The node text is the OR filter's class name plus its object identifier in
				// brackets when it has one, such as DCInstanceFilter[name].
				TreeNode subNode = createTreeNode(orFilter, Utility.stripClassName(orFilter.getClass().getName())+objectID, UIUtilities.getImage(FilterEditor23.class,"images/btnAddOrQuery.gif").getImageIcon());
				subNode.setUserObject(filter);
				subNode.setText(Utility.stripClassName(orFilter.getClass().getName())+objectID);
				// OR filters are attached beside the node, under its parent
				TreeNode orNode = (TreeNode)parentNode.getParent();
				orNode.addNode(subNode);

				if (orFilter.getSearchBy().size()>0){
					addSearchConstraintFilter(subNode, orFilter);
				}
				if (orFilter.getOrFilters().size()>0){
					addOrFilter(subNode, orFilter);
				}
			}
		}

	}


	/**
	 * Adds one node per constraint that joins a sub-filter, with the constraint as node object;
	 * plain constraints are skipped since they appear in the grid. Recursing into the sub-filter's
	 * own joins and ORs turns deep joins into deep tree branches.
	 */
	private void addSearchConstraintFilter(
			TreeNode parentNode, Filter filter) {
		List filterList = filter.getSearchBy();
		
		for(int i=0; i<filterList.size(); i++){
			
			FilterSearchConstraint fConstraint = (FilterSearchConstraint)filterList.get(i);
			SubFilter subFilter = fConstraint.getSubFilter();
			if (subFilter != null){
				
				String objectID = "";
				if ( subFilter.getFilter().getObjectIdentifier() != null ) {
					objectID = "[" + subFilter.getFilter().getObjectIdentifier() + "]";
				}

				TreeNode node = createTreeNode(fConstraint, Utility.stripClassName(subFilter.getFilter().getClass().getName())+objectID, UIUtilities.getImage(NamedFilter.class,false));
				parentNode.addNode(node);
				if (subFilter.getSearchBy().size()>0){
					addSearchConstraintFilter(node, subFilter.getFilter());
				}
				if (subFilter.getOrFilters().size()>0){
					addOrFilter(node, subFilter.getFilter());
				}
				
			}
		}
		
	}
 



  /**
   * Maps the name of every public field of the class, inherited ones included, to its static
   * value; on filter classes this is how column names and their Short codes are found. Reading a
   * non-static field throws, which is dispatched and ends the scan, leaving a partial table.
   */
  @SuppressWarnings("unchecked")
	private Hashtable<String,Object> getEnumConstants(Class<?> clazz) {
    Hashtable<String,Object> columns = new Hashtable<String,Object>();
    try {
      Field[] declaredFields = clazz.getFields();
      for (int i=0;i<declaredFields.length;i++) {
        Field property = declaredFields[i];
        Object value=property.get((Object)null); 
        columns.put(property.getName(),value);
      } 
    }catch (Exception ex) {
      EventLog.dispatchException(ex,this,"getEnumConstants("+clazz.getName()+")");
    }
    
    return columns; 
  }

 
  /**
   * Get all eligible column keys for a filter; column keys may or may not 
   * indicate valid data type.
   * @param filter Filter
   * @return Column names and their constants or definitions.
   */
  @SuppressWarnings("rawtypes")
	private Hashtable<String,Object> getColumns(Filter filter) {
    // Return nothing if filter is null
    if (filter==null) return new Hashtable<String,Object>();
    
    // Starts from the filter class's public constants, removes EXCLUDE_COLUMNS and the CLOAKED
    // names for the object type, then adds definition objects keyed by name. Values are therefore
    // either Short codes or definition objects, and every caller branches on which; a definition
    // name equal to a constant name replaces the constant.
    Class<?> clazz=filter.getClass();
    short objectType=filter.getObjectType();
    Hashtable<String,Object> columns=getEnumConstants(clazz);
    
    for (int i=0;i<EXCLUDE_COLUMNS.length;i++) columns.remove(EXCLUDE_COLUMNS[i]);
    
    
    // The lookup uses the filter's object type, not its class, so two filter classes with the same
    // object type hide the same names.
    String[] cloakedColumns=CLOAKED.get(new Short(objectType));
    if (null!=cloakedColumns) {
      for (int i=0;i<cloakedColumns.length;i++) columns.remove(cloakedColumns[i]);
    }

    // Instance filters for data collection sets, application tables and state attributes get one
    // extra column per item of the definition named by the filter's object identifier; server
    // errors are dispatched and the table built so far is still returned.
    if (clazz==DCInstanceFilter.class) {
      try {
        DataCollectionSet dcs = (DataCollectionSet)
               getServer().getDcsManager().getObject(
                  filter.getObjectIdentifier());
        if (dcs!=null) {
          ListIterator iterator = dcs.getDataCollectionItems().listIterator();
          while (iterator.hasNext()) {
            DataCollectionItem item = (DataCollectionItem)iterator.next();
            // Items of a type rejected by isDataTypeSupported are left out, so they never reach
            // the column combos.
            if (isDataTypeSupported(item._getType())) 
              columns.put(item.getName(),item);
          }
        }
      }catch (Exception ex) {
        EventLog.dispatchException(ex,this,"getColumns("+clazz+", "+
          filter.getObjectIdentifier()+")");
      }
      
    }else if (clazz==ATRowFilter.class) {
      try {
        ATDefinition at = (ATDefinition)getServer().getATDefinitionManager().getObject(
          filter.getObjectIdentifier());
        if (at!=null) {
          ListIterator iterator = at.getATColumnDefinitions().listIterator();
          while (iterator.hasNext()) {
            ATColumnDefinition item = (ATColumnDefinition)iterator.next();
            if (isDataTypeSupported(item.getDataType())) 
              columns.put(item.getName(),item);
          }
        }
      }catch (Exception ex) {
        EventLog.dispatchException(ex,this,"getColumns("+clazz+", "+
          filter.getObjectIdentifier()+")");
      }

    }else if (clazz==STAInstanceFilter.class) {
      try {
        STADefinition sta = null;
        // STA items come through the state model named by the identifier; a model without an STA
        // definition adds nothing.
        FlexibleStateModel model = (FlexibleStateModel)getServer().getFlexibleStateModelManager().getObject(
          filter.getObjectIdentifier());
        if (model!=null) sta = model.getSTADefinition();
        if (sta!=null) {
          ListIterator iterator = sta.getSTADefinitionItems().listIterator();
          while (iterator.hasNext()) {
            STADefinitionItem item = (STADefinitionItem)iterator.next();
            if (isDataTypeSupported(item.getDataType())) 
              columns.put(item.getName(),item);
          }
        }
      }catch (Exception ex) {
        EventLog.dispatchException(ex,this,"getColumns("+clazz+", "+
          filter.getObjectIdentifier()+")");
      }

    }

    // NAME is removed for this one filter class regardless of object type.
    if (clazz==ObjectStateHistoryFilter.class) 
                     columns.remove("NAME");

    // add user defined attributes
    if (hasUDA(objectType)) {
      // UDA items of the object type are added last, so a UDA name equal to an earlier key
      // replaces that entry.
      try {
        UDADefinition uda = (UDADefinition)getServer().getUDAManager().getObject(objectType);
        if (uda!=null) {
            ListIterator iterator2 = uda.getItems().listIterator();
            while (iterator2.hasNext()) {
              UDADefinitionItem item = (UDADefinitionItem)iterator2.next();
              if (isDataTypeSupported(item.getType())) 
                columns.put(item.getName(),item);
            }
        }
      }catch (Exception ex) {
        EventLog.dispatchException(ex,this,"getColumns("+clazz+", "+
          objectType+")");
      }
    }
    
    return columns;
  }

  
  /**
   * @param type
   * @return <code>true</code> if the data type is supported (types 7 and 10 are not).
   */
  private boolean isDataTypeSupported(short type) {
    // Types 7 and 10 are rejected; MAP also gives them no relations.
    switch (type) {
      case 7 :
      case 10 :
      return false;
    }
    return true;
  }


  /**
   * Indicates if a persistent object of the given type can have user defined attributes
   * @param objectType
   * @return <code>true</code> if a persistent object of the given type can have user defined attributes
   */
  private boolean hasUDA(long objectType) {
  	// Linear scan of the object types that DataObjectUtility reports as having named UDA
  	// definitions; each short entry is widened to long for the compare.
  	short[] udaDefinitionTypes = DataObjectUtility.getValidNamedUDADefinitionTypes();
  	for (int i = 0; i < udaDefinitionTypes.length; i++) {
			if (udaDefinitionTypes[i] == objectType){
				return true;
			}
		}
  	return false;
  }


  /**
   * Create a configured TreeNode.
   * @param obj Object associated with TreeNode
   * @param text a <code>String</code> that specifies display text
   * @param image an <code>ImageIcon</code> that specifies node image
   * @return a configured <code>TreeNode</code>
   */
  private TreeNode createTreeNode(Object obj, String text, ImageIcon image) {
    // Sets the icon on top of the text and node object set by the two-argument overload.
    TreeNode node = createTreeNode(obj, text);
    node.setIcon(image);
    return node;
  }


  /**
   * Create a configured TreeNode.
   * @param obj Object associated with TreeNode
   * @param text a <code>String</code> that specifies display text
   * @return a configured <code>TreeNode</code>
   */
  private TreeNode createTreeNode(Object obj,String text) {
    // The same object goes to the constructor and to setNodeObject; the rest of this class reads
    // it back only through getNodeObject.
    TreeNode node = new TreeNode(obj);
    node.setText(text);
    node.setNodeObject(obj);
    return node;
  }


  /**
   * Load values from a NamedFilter object into the UserInterface components
   * @param filter a <code>NamedFilter</code> that specifies object to read from
   */
  private void populateProperties(NamedFilter filter) {

    // Events are off only while the name, category and description controls are set, so filling
    // them does not write back into the filter. The category items come from the activity's
    // "Category" list and stay as they were when that list is missing.
    enableChangeEvents = false;

    // initialize UI components that have data only
    DsList list = getFunctions().getList("Category");
		if (list!=null) {
			comboBoxCategory.setItems(list.getItems().toArray());
		}    // initialize the UI
		editName.setText(filter.getName());

		comboBoxCategory.setText(filter.getCategory());
		editDescription.setText(filter.getDescription());

    enableChangeEvents = true;

		// If one form fails to load, it is logged and the other forms still load, and all three
		// embedded forms still get the filter and are reinitialized below.
		try {
			// Each form loads in its own try block, so one missing form name does not stop the
			// other two.
			embeddedFormUserDefined1.setDsForm(
		        getFunctions().getForm(formName1));
		} catch (Exception ex) {
			EventLog.logException(ex, this, "populateProperties()");
		}
		try {
			embeddedFormUserDefined2.setDsForm(
					getFunctions().getForm(formName2));
		} catch (Exception ex) {
			EventLog.logException(ex, this, "populateProperties()");
		}
		try {
			embeddedFormUserDefined3.setDsForm(
					getFunctions().getForm(formName3));
		} catch (Exception ex) {
			EventLog.logException(ex, this, "populateProperties()");
		}

		// All three forms get the NamedFilter and are reinitialized even when loading their form
		// failed above.
		embeddedFormUserDefined1.setFormProperty("object", filter);
		embeddedFormUserDefined1.reInitForm();
		embeddedFormUserDefined2.setFormProperty("object", filter);
		embeddedFormUserDefined2.reInitForm();
		embeddedFormUserDefined3.setFormProperty("object", filter);
		embeddedFormUserDefined3.reInitForm(); 
  }


  /**
   * {@inheritDoc}
   */
  @Override
  protected void startup() {
    // Takes the filter from the parent form's "object" property and hands it to setInputItem under
    // the Filter Object name rather than calling refreshObject directly; a parent that is not a
    // Form, or holds no NamedFilter, leaves the editor empty.
    CContainer parent = getParent();
    if (parent instanceof Form) {
	    Object obj = ((Form)parent).getProperty("object");
	    if ((obj != null) && (obj instanceof NamedFilter)) {
				setInputItem(FILTER_OBJECT,obj);
	    }
    }
  }


  /** {@inheritDoc} */
  @Override
  protected void shutdown() {
		// Detaches this editor from the filter's keyed status events when the activity shuts down.
		if (filter != null) {
	    filter.removeKeyedStatusListener(this);    	
		}
  }


  /** {@inheritDoc} */
  @Override
  protected void updateAfterExecute() {

  }
 

  /**
   * {@inheritDoc}
   */
  public ItemDescriptor[] inputDescriptors() {
    // Declares the single Filter Object input, typed NamedFilter, that inputItemSet reacts to.
    return new ItemDescriptor [] {
           ItemDescriptor.createItemDescriptor(FilterEditor23.class, 
              FILTER_OBJECT, NamedFilter.class, new Object[] {
                  "shortDescription",
                  "The Filter Object to edit"}
           )
     };
   }


  /**
   * {@inheritDoc}
   */
  public ItemDescriptor[] outputDescriptors() {
     // No output items are declared.
     return null;
  }

  
  /** {@inheritDoc} */
  public String getActivityDescription() {
     // Returns a literal equal to FILTEREDITOR_CPG_ACTIVITY_DESCRIPTION.
     return "This Activity is an editor for FTPC Filter Objects";
  }


	/**
	 * With null or fewer than two names the tab shows the default text; otherwise names[0] sets
	 * the message pack, names[1] the message id, and the text comes from getMessage with the
	 * default as its last text argument. {"CPG_Messages", "MY_TAB"} would use pack CPG_Messages
	 * and id MY_TAB.
	 */
	protected void setUpMessageForTabPage(TabPage tabPage, String[] names, String defaultText) {
    if ((names==null) || (names.length<=1)) {
      tabPage.setText(defaultText);
    } else { 
	    tabPage.setMessages(UIUtilities.getMessagesHolder(tabPage,names[0]));
	    tabPage.setTextId(UIUtilities.getMessageIdHolder(tabPage,names[1]));
	    tabPage.setText(UIUtilities.getMessage(tabPage,names[1],defaultText,(Object[])null));
    }    
  }
  
  
  /**
   * Helper routine for array conversions.
   */
  private String[] toArray(String text) {
    // Splits on newline, space, tab and comma, so "KEY, NAME\nDESCRIPTION" gives {"KEY", "NAME",
    // "DESCRIPTION"}; the tokenizer returns no empty tokens, so the trim and length check only
    // drop tokens made of other whitespace such as a carriage return.
    Vector<String> v=new Vector();
    StringTokenizer tok=new StringTokenizer(text,"\n \t,"); 
    while (tok.hasMoreTokens()) {
      String value=(String)tok.nextElement();
      if (value!=null) value = value.trim();
      if (value.length()>0) v.addElement(value);
    }
    return (String[])Utility.toArray(String.class, v);
  }
           // set when filter changed

    /** {@inheritDoc} */
    @Override
    public Object ccomponentEventFired(CComponentEvent event) {
        // Single dispatcher for every control that registered this editor; it branches on the
        // event name and the source control. Several independent if blocks run in order, so one
        // event is checked against more than one block; the response object is returned only when
        // events are disabled and every other path returns null.
        Response response = getFunctions().createResponseObject(null);
        if (!enableChangeEvents) {
            return response;
        }
        
        // A tab switch reattaches the shared search panel and grid to the chosen page and reloads
        // that page's rows.
        if (event.getEvent().equals("selectedIndexChanged") && event.getSource().equals(tabControl)) {
            if (tabControl.getSelectedTab() != null) {
                if (tabControl.getSelectedTab().equals(tabPageSearch)) {
                    panelSearchDsGrid.remove(dsGridOrder);
                    panelSearchDsGrid.add(dsGridSearch);
                    tabPageSearch.add(panelSearch);
                    // The Criteria page reloads rows of selectedFilter; the Order page below
                    // reloads rows of the top-level filter.
                    populateSearchProperties(selectedFilter);
                    panelStatus.setVisible(true);
                } else if (tabControl.getSelectedTab().equals(tabPageOrder)) {
                    // Swapping grids inside panelSearchDsGrid is what makes the Order page show
                    // dsGridOrder in the shared panel.
                    panelSearchDsGrid.remove(dsGridSearch);
                    panelSearchDsGrid.add(dsGridOrder);
                    tabPageOrder.add(panelSearch);
                    populateOrderProperties();
                    panelStatus.setVisible(false);
                }
                // tabpageAddColumn is removed as soon as a page other than its own and
                // selectedPage is shown.
                if (!tabControl.getSelectedTab().equals(selectedPage) && !tabControl.getSelectedTab().equals(tabpageAddColumn)) {
                    tabControl.remove(tabpageAddColumn);
                }
            }
        }
        if (event.getEvent().equals("click")) {
            if (event.getSource().equals(buttonAddQuery)) {
                // Add Query needs a tree node selected; its lists are built from selectedFilter,
                // the filter of that node.
                if (treeViewFilter.getSelectedNode() != null) {
                    populateAddQuery(selectedFilter);
                    panelAddQuery.setVisible(true);
                }
            } else if (event.getSource().equals(buttonAddQueryOK)) {
                // The Criteria page is selected before doAddQuery, which reads the list selections
                // still set in the hidden panel.
                tabControl.remove(tabpageAddQuery);
                tabControl.setSelectedTab(tabPageSearch);
                doAddQuery();
                panelAddQuery.setVisible(false);
            } else if (event.getSource().equals(buttonAddQueryCancel)) {
                panelAddQuery.setVisible(false);
            } else if (event.getSource().equals(buttonAddOrQuery)) {
                if (treeViewFilter.getSelectedNode() != null) {
                    // The OR filter is a reset copy of selectedFilter, added beside the selected
                    // node.
                    doAddOrQuery();
                }
            } else if (event.getSource().equals(buttonAddQueryForCurrentState)) {
                if (treeViewFilter.getSelectedNode() != null) {
                    // The combos are filled from selectedFilter's object type; the node object is
                    // passed along as the source.
                    populateAddQueryForCurrentState(treeViewFilter.getSelectedNode().getNodeObject());
                    panelAddQueryForCurrentState.setVisible(true);
                }
            } else if (event.getSource().equals(buttonAddQueryForCurrentStateOK)) {
                doAddQueryForCurrentState();
                panelAddQueryForCurrentState.setVisible(false);
            } else if (event.getSource().equals(buttonAddQueryForCurrentStateCancel)) {
                panelAddQueryForCurrentState.setVisible(false);
            } else if (event.getSource().equals(buttonRemoveQuery)) {
                // Removes the selected node's join or OR from its owner and rebuilds the tree.
                doRemoveQuery();
            } else if (event.getSource().equals(buttonAdd)) {
                // auto selected an available column
                String[] columnNames = toSortedStringArray(mapColumn.keys());
                // Picks the first sorted column name that is not already blocked: on the Criteria
                // page a column is skipped only when a row uses it with NOT_EQUAL_TO, so with
                // columns [A, B] and a row "A NOT_EQUAL_TO", B is added; on the Order page any row
                // using it blocks it. When every column is blocked nothing is added.
                if (tabControl.getSelectedTab().equals(tabPageSearch)) {
                    int numberOfRow = dsGridSearch.getNumberOfRows();
                    boolean preventNot = true;              
                    for (int j = 0; j < columnNames.length; j++) {
                        preventNot = true;
                        for (int i = 0; i < numberOfRow; i++) {
                            String name = dsGridSearch.getCellValue(i, 0).toString();
                            String relation = dsGridSearch.getCellValue(i, 1).toString();
                            // Names compare ignoring case, and the relation text must equal
                            // NOT_EQUAL_TO exactly.
                            if (columnNames[j].toString().equalsIgnoreCase(name) &&
                                                        relation.equals("NOT_EQUAL_TO")) {
                                preventNot = false;
                                break;
                            }
                        }
                        if (preventNot) {
                            AddColumn(columnNames[j]);
                            break;
                        }
                    }
                } else {
                    // Any page other than Criteria is treated as the Order page here.
                    int numberOfRow = dsGridOrder.getNumberOfRows();
                    boolean preventNot = true;              
                    for (int j = 0; j < columnNames.length; j++) {
                        preventNot = true;
                        for (int i = 0; i < numberOfRow; i++) {
                            String name = dsGridOrder.getCellValue(i, 0).toString();
                            if (columnNames[j].toString().equalsIgnoreCase(name)) {
                                preventNot = false;
                                break;
                            }
                        }
                        if (preventNot) {
                            AddOrderColumn(columnNames[j]);
                            break;
                        }
                    }
                }
            } else if (event.getSource().equals(buttonAddColumnOK)) {
                if (selectedPage.equals(tabPageSearch)) {
                    // The column goes to the search grid of selectedFilter or to the order list of
                    // the top-level filter, depending on selectedPage.
                    AddColumn(listAddColumn.getSelectedItem());
                } else {
                    AddOrderColumn(listAddColumn.getSelectedItem());
                }
                tabControl.setSelectedTab(selectedPage);
                tabControl.remove(tabpageAddColumn);
            } else if (event.getSource().equals(buttonGetCount)) {
                // The count is taken by the server for the NamedFilter as a whole.
                try {
                    // The count covers the whole named filter, not selectedFilter. On failure the
                    // trace is printed, the label is cleared and the error is shown.
                    long count = filter.getCount();
                    labelCount.setText(count + " row " + "found");
                } catch (AlleviaException e) {
                    e.printStackTrace();
                    labelCount.setText("");
                    JOptionPane.showMessageDialog(this.tabPageTestFilter.getJComponent(), e.getMessage());
                }
            } else if (event.getSource().equals(buttonExec)) {  
                getFunctions().cursorWait();
                // doExec catches the server exception itself, so the default cursor is restored
                // after a server error.
                doExec();
                getFunctions().cursorDefault();
            } else if (event.getSource().equals(buttonGetArratData)) {
                doGetArrayData();
            } else if (event.getSource().equals(buttonDelete)) {
                // Deletes the constraint behind the selected row of the grid on the selected page.
                doDelete();
            }
        }
        
        // A non-blank relationship name fills the value combo with the states of that
        // relationship; null or blank, which getAvailableFSMRelationshipNames puts first, fills it
        // with all states. Index 0 is selected afterwards in both cases.
        if (event.getEvent().equals("selectedIndexChanged") && event.getSource().equals(comboBoxFSMRelationName)) {
            String fsmRelationName = (String) comboBoxFSMRelationName.getSelectedItem();
            if (fsmRelationName != null && !fsmRelationName.equals("")) {
                String[] allState = getAvailableStatesByRelationshipName(fsmRelationName);
                comboBoxValue.removeAll();
                comboBoxValue.setItems(allState);
            } else {
                String[] allState = getAvailableStates();
                comboBoxValue.removeAll();
                comboBoxValue.setItems(allState);
                comboBoxValue.setSelectedIndex(0);
            }
            comboBoxValue.setSelectedIndex(0);
        }
        
        if (event.getEvent().equals("selectedIndexChanged")) {
            if (event.getSource().equals(listBoxTargetFilter)) {
                // Picking a join target type refills the target column list and the table combo.
                itemSelected(listBoxTargetFilter.getSelectedItem());
            }
        } else if (event.getEvent().equals("cellSelected")) {     
            // Selecting a cell in either grid enables Delete; doDelete removes the constraint of
            // the selected row.
            if (event.getSource().equals(dsGridSearch)) {
                buttonDelete.setEnabled(true);
            } else if (event.getSource().equals(dsGridOrder)) {
                buttonDelete.setEnabled(true);
            }
        } else if (event.getEvent().equals("cellChanged")) {   
            if (event.getSource().equals(dsGridSearch)) {
                // The row comes from the CellEvent while the constraint comes from the grid's
                // selected row object, so the edit is applied to the selected row's constraint.
                int row = ((CellEvent) event.getArgs()[0].getArgument()).getNewRow();
                FilterSearchConstraint currentFilterSearchConstraint = (FilterSearchConstraint) dsGridSearch.getSelectedRowObject();
                String strRelation = (String) dsGridSearch.getCellValue(row, 1);
                // The relation text is mapped back to its Short code through mapRelation; a text
                // missing from that table throws when unboxed.
                short sQueryComparisonOperator = ((Short) mapRelation.get(strRelation)).shortValue();
                Object value = dsGridSearch.getCellValue(row, 2);
                int column = ((CellEvent) event.getArgs()[0].getArgument()).getNewColumn();
                
                // A new column resets the constraint's relation and value to the column's defaults
                // and reloads the grid.
                if (column == 0) {
                    modifySearchConstraint(((ComboBox) dsGridSearch.getCellControl(row, 0)).getSelectedItem(), currentFilterSearchConstraint);
                } else if (column == 1) {
                    // Choosing IN gives the value cell a vector editor with an empty Vector,
                    // stores the same Vector and the IN code on the constraint, then reloads the
                    // grid with events off.
                    if (((ComboBox) dsGridSearch.getCellControl(row, 1)).getSelectedItem().equals("IN")) {
                        Vector<Object> selectedValues = new Vector<Object>();
                        // Because the value is a Vector, createSmartEdit returns the vector editor
                        // whatever type getType reports.
                        SmartEdit editValue = createSmartEdit(getType(4), selectedValues);
                        dsGridSearch.setCellControl(row, 2, editValue);
                        editValue.setValue(selectedValues);
                        currentFilterSearchConstraint.setValue(selectedValues);
                        currentFilterSearchConstraint.setRelation(sQueryComparisonOperator);
                        
                        enableChangeEvents = false;
                        populateSearchProperties(selectedFilter);
                        enableChangeEvents = true;
                    } else if (value instanceof Vector) {
                        // A relation change away from IN, while the value is still a Vector,
                        // reruns modifySearchConstraint for the row's column, which resets the
                        // relation and value to that column's defaults.
                        modifySearchConstraint(((ComboBox) dsGridSearch.getCellControl(row, 0)).getSelectedItem(), currentFilterSearchConstraint);
                    } else {
                        // Any other relation change sets only the relation code; the stored value
                        // is kept.
                        currentFilterSearchConstraint.setRelation(sQueryComparisonOperator);
                    }
                } else if (column == 2) {
                    // A SmartEdit cell stores its value as is; a combo cell stores a Keyed
                    // object's key as a Long and anything else as its text, so picking an object
                    // with key 42 stores 42 and the blank entry stores an empty string.
                    CControl cControl = dsGridSearch.getCellControl(row, 2);
                    Object eValue = null;
                    if (cControl instanceof SmartEdit) {
                        SmartEdit smartEdit = (SmartEdit) cControl;
                        eValue = smartEdit.getValue();
                    } else if (cControl instanceof ComboBox) {
                        Object selectedItem = ((ComboBox) cControl).getSelectedItem();
                        if (selectedItem instanceof Keyed) {
                            eValue = Long.valueOf(((Keyed) selectedItem).getKey());
                        } else {
                            eValue = selectedItem.toString();
                        }    
                    }
                    currentFilterSearchConstraint.setValue(eValue);
                }                
            } else if (event.getSource().equals(dsGridOrder)) {
                // The order grid takes row and column from the current selection rather than from
                // the CellEvent.
                int row = dsGridOrder.getSelectedRow();
                int column = dsGridOrder.getSelectedCell().getY();
                
                FilterSortConstraint currentFilterSortConstraint = (FilterSortConstraint) dsGridOrder.getSelectedRowObject();
                String strOrder = (String) dsGridOrder.getCellValue(row, 1);
                // The sort order text is mapped back to its Short code through mapSortOrder and is
                // only applied when the changed column is not 0.
                short sSortOrder = ((Short) mapSortOrder.get(strOrder)).shortValue();
                if (column == 0) {
                    // A column change re-points the sort constraint and reloads the order grid;
                    // the sort order is kept.
                    modifyOrderColumn(currentFilterSortConstraint, ((ComboBox) dsGridOrder.getCellControl(row, 0)).getSelectedItem());
                } else {
                    currentFilterSortConstraint.setSortOrder(sSortOrder);
                }
            }
        } else if (event.getEvent().equals("textChanged")) {   
            if (event.getSource().equals(editName)) {
                // Writes into the NamedFilter on every keystroke event; saving is left to whoever
                // owns the filter.
                filter.setName(editName.getText());
            } else if (event.getSource().equals(editDescription)) {
                filter.setDescription(editDescription.getText());
            }
        }
        
        if (event.getEvent().equals("textChanged") && event.getSource().equals(comboBoxCategory)) {
            String category = comboBoxCategory.getText();
            // Category text from the editable combo is written straight into the NamedFilter.
            filter.setCategory(category);   
        } else if (event.getEvent().equals("selected") && event.getSource().equals(treeViewFilter)) {   
            // a node without text keeps the previous selection
            if (treeViewFilter.getSelectedNode() != null && treeViewFilter.getSelectedNode().getText() == "") {
                // The steps below read getSelectedNode again, so they act on whichever node is
                // selected after this restore.
                treeViewFilter.setSelectedNode(lastSelectedNode);
            }
            // update tab control
            tabControl.remove(tabpageAddColumn);
            // Add Query and Add Column pages are removed and Criteria shown before the new filter
            // is loaded.
            tabControl.remove(tabpageAddQuery);
            tabControl.setSelectedTab(tabPageSearch);
            // selected another filter,update controls
            TreeNode selectedNode = treeViewFilter.getSelectedNode();
            // Remembered so a later selection of a node with empty text can come back to it.
            lastSelectedNode = selectedNode;
            // getSelectedFilter must run before getColumns so mapColumn describes the newly
            // selected filter; controlStatus writes the join description for a constraint node.
            getSelectedFilter(selectedNode);
            controlStatus(selectedNode);
            mapColumn = getColumns(selectedFilter);            
            if (selectedNode != null) {
                // Enables the current-state button only for filters of stateful object classes.
                controlAddQueryForCurrentState(selectedNode.getNodeObject());
            }
            // populateValues rebuilds the same column table again before the grid is reloaded from
            // selectedFilter.
            populateValues(selectedFilter);
            populateSearchProperties(selectedFilter);
            // Only the root node keeps the Order page; for the root, Test Filter is removed and
            // added back so it comes after Order.
            if (selectedNode != rootNode) {
                tabControl.remove(tabPageOrder);
            } else {
                // control tabPageOrder display
                tabControl.remove(tabPageTestFilter);
                // Adding a page that is already present is left to TabControl to handle.
                tabControl.add(tabPageOrder);
                tabControl.add(tabPageTestFilter);
            }
            
            // control remove button
            if (treeViewFilter.getSelectedNode() != rootNode)
                buttonRemoveQuery.setEnabled(true);
            else 
                buttonRemoveQuery.setEnabled(false);
            
            // Reorders or renumbers the tab pages after the removals and additions above.
            ActivityUtility.controlTabControlSequence(tabControl);
            // hide add query panel
            panelAddQuery.setVisible(false);
        }
        
        if (event.getEvent().equals("valueChanged")) { 
            if (event.getSource().equals(smartEditIsMaxNumber)) {
                // The number field is reset to 0 on every toggle; the filter's max rows changes
                // only when the field's text changes.
                smartEditMaxNumber.setEnabled(((Boolean) smartEditIsMaxNumber.getValue()).booleanValue());
                smartEditMaxNumber.setValue(0);
            } else if (event.getSource().equals(smartEditIsDistinct)) {
                // Distinct applies to selectedFilter, so a joined sub-filter can differ from the
                // root.
                selectedFilter.setDistinctOnly(((Boolean) smartEditIsDistinct.getValue()).booleanValue());
            }
        }
        
        if (event.getEvent().equals("editTextChanged") && event.getSource().equals(smartEditMaxNumber)) {
            // An empty field stores 0, the value that populateSearchProperties shows as no limit.
            selectedFilter.setMaxRows(smartEditMaxNumber.getValue() == null ? 0 : 
                ((Integer) smartEditMaxNumber.getValue()).intValue());
        }
        
        return null;
    }

    
    /**
     * Deletes the constraint behind the grid's selected row; the Criteria page removes it from
     * selectedFilter and the Order page from the top-level filter, matching where each grid reads
     * its rows. Any other page only disables the button.
     */
    private void doDelete() {
        if (tabControl.getSelectedTab().equals(tabPageSearch)) {
            FilterSearchConstraint filterSearchConstraint = 
                (FilterSearchConstraint) dsGridSearch.getRowObject(dsGridSearch.getSelectedRow());
            selectedFilter.removeSearchBy(filterSearchConstraint);
            enableChangeEvents = false;
            populateSearchProperties(selectedFilter);
            enableChangeEvents = true;
        } else if (tabControl.getSelectedTab().equals(tabPageOrder)) {
            FilterSortConstraint filterSortConstraint = 
                (FilterSortConstraint) dsGridOrder.getRowObject(dsGridOrder.getSelectedRow());
            filter.getFilter().removeOrderBy(filterSortConstraint);
            enableChangeEvents = false;
            populateOrderProperties();
            enableChangeEvents = true;
        }
        buttonDelete.setEnabled(false);
    }

    
    // =========================================================================
    // Name: getAvailableStatesByRelationshipName
    // Desc: function get states by relationship name;
    // Parm: string fsmRelationName;the name of relationship                                           
    // Rtrn: all states name with string array 
    // =========================================================================  
    private String[] getAvailableStatesByRelationshipName(String fsmRelationName) {
        // single quotes are doubled so the name stays inside the SQL literal
        String[] states = getColumnValues("select distinct state_name from STATE join FSM_CONFIG_ITEM on FSM_CONFIG_ITEM.fsm_key=STATE.fsm_key where fsm_relationship_name='" 
            + fsmRelationName.replace("'", "''") + "'");
        // The states come back sorted from getColumnValues.
        return states;
    }

    
    
    /**
     * Re-points an existing sort constraint at another column: a Short sets only the attribute
     * code and leaves the identifier as it was, while a definition sets the code for its kind (7
     * AT, 17 DC, 6 STA, 1 UDA) and its name as identifier. Sort order is kept; a null item does
     * nothing.
     */
    private void modifyOrderColumn(FilterSortConstraint currentFilterSortConstraint, Object item) {
        if (item != null) {
            Object column = mapColumn.get(item);
            if (column instanceof Short) {
                currentFilterSortConstraint.setAttribute(((Short) column).shortValue());
            } else if (column instanceof ATColumnDefinition) {
                currentFilterSortConstraint.setAttribute((short) 7);   
                currentFilterSortConstraint.setAttributeIdentifier(((ATColumnDefinition) column).getName());
            } else if (column instanceof DataCollectionItem) {
                currentFilterSortConstraint.setAttribute((short) 17);  
                currentFilterSortConstraint.setAttributeIdentifier(((DataCollectionItem) column).getName());
            } else if (column instanceof STADefinitionItem) {
                currentFilterSortConstraint.setAttribute((short) 6);
                currentFilterSortConstraint.setAttributeIdentifier(((STADefinitionItem) column).getName());
            } else if (column instanceof UDADefinitionItem) {
                currentFilterSortConstraint.setAttribute((short) 1);  
                currentFilterSortConstraint.setAttributeIdentifier(((UDADefinitionItem) column).getName());
            }
            populateOrderProperties();
        }
    }

    
    /**
     * Appends a sort constraint on the top-level filter with sort order code 1 and reloads the
     * order grid; a null or unknown key adds nothing, though a non-null unknown key still reloads.
     */
    private void AddOrderColumn(Object item) {
        if (item != null) {
            Object column = mapColumn.get(item);
            if (column instanceof Short) {
                getFilter().addOrderBy(((Short) column).shortValue(), (short) 1);
            } else if (column instanceof ATColumnDefinition) {
                getFilter().addOrderBy(((ATColumnDefinition) column).getName(), (short) 7, (short) 1);
            } else if (column instanceof DataCollectionItem) {
                getFilter().addOrderBy(((DataCollectionItem) column).getName(), (short) 17, (short) 1);
            } else if (column instanceof STADefinitionItem) {
                getFilter().addOrderBy(((STADefinitionItem) column).getName(), (short) 6, (short) 1);
            } else if (column instanceof UDADefinitionItem) {
                getFilter().addOrderBy(((UDADefinitionItem) column).getName(), (short) 1, (short) 1);
            }
            populateOrderProperties();
        }
    }


    /**
     * Asks the NamedFilter for the typed columns and shows one grid column per name, one grid row
     * per result row. Typing "KEY,NAME" and getting two rows gives a 2 by 2 grid and "2 row
     * found"; any exception other than the server one is printed and the grid stays as far as it
     * got.
     */
    private void doGetArrayData() {
        try {
            deleteDsGridData(dsGridTestResult);
            if (editColumns.getText() == null || editColumns.getText().equals("")) {
                labelCount.setText("No Column(s) specified.");
                labelCount.setTextId(UIUtilities.getMessageIdHolder(labelCount, "FILTER_NO_COLUMN_SPECIFIED"));
                return;
            }

            String[] columnNames = this.toArray(editColumns.getText());
            Vector<?> vctData = new Vector();
            try {
                // The whole NamedFilter is queried, not selectedFilter; a server error shows
                // "Invalid Column" and a dialog with its message.
                vctData = (Vector<?>) this.filter.getArrayData(columnNames);
            } catch (AlleviaException ex) {

                labelCount.setText("Invalid Column");
                labelCount.setTextId(UIUtilities.getMessageIdHolder(labelCount, "FILTER_INVALID_COLUMN"));
                JOptionPane.showMessageDialog(this.tabPageTestFilter.getJComponent(), ex.getMessage());
                return;
            }

            // A null result gives zero rows.
            String[][] arrayOfData = new String[(vctData != null ? vctData.size() : 0)][];
            for (int i = 0; i < arrayOfData.length; i++) {
                Object obj = vctData.get(i);
                // A null row becomes an empty string, shown as a one-cell row.
                if (obj == null) obj = new String();

                if (obj instanceof String) {
                    arrayOfData[i] = new String[]{(String) obj};
                } else if (obj instanceof String[]) {
                    arrayOfData[i] = (String[]) obj;
                }
            }

            deleteDsGridData(dsGridTestResult);

            // Headings are the typed names exactly as split, in typed order.
            ColumnDefinition[] definitions = new ColumnDefinition[columnNames.length];
            for (int i = 0; i < columnNames.length; i++) {
                String sColumn = columnNames[i];
                definitions[i] = new ColumnDefinition();
                definitions[i].setHeading(sColumn);
                definitions[i].setControlType(null);
                definitions[i].setAlignment(33);
            }

            dsGridTestResult.setColumnDefinitions(definitions);

            // Grid cell (y, x) takes element x of result row y.
            for (int y = 0; y < arrayOfData.length; y++)
                for (int x = 0; x < definitions.length; x++)
                    dsGridTestResult.setCellValue(y, x, arrayOfData[y][x]);

            labelCount.setText(arrayOfData.length + " row found");

            dsGridTestResult.resizeColumnsToFit();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }



    /**
     * Runs the NamedFilter and shows the bean properties of the first result's class as columns,
     * one row per result. Columns come from the class's BeanInfo, cut down by filter() and sorted
     * by DescriptorComparator; for DC, AT, STA and other UDA-bearing classes the names of their
     * extra values are also gathered into items and map.
     */
    private void doExec() {
        try {
            deleteDsGridData(dsGridTestResult);
            Vector results = filter.exec();
            // No results: only the label changes; the grid was already cleared above.
            if (results.size() < 1) {
                labelCount.setText("0 row found");
                return;
            }
            // The column set is taken from the first result's class only.
            Class cls = results.get(0).getClass();
            if (cls != null) {
                BeanInfo bi = BeanInfoFactory.getBeanInfo(cls);
                PropertyDescriptor[] temp = bi.getPropertyDescriptors();
                if (temp != null) {
                    // Keeps writable and read-only properties alike but drops hidden and expert
                    // ones and the names in filter()'s skip list.
                    columns = filter(temp, false, true, true);
                    Arrays.sort(columns, new DescriptorComparator());

                } else {
                    columns = new PropertyDescriptor[0];
                }
                // Data collection instances take their extra names from the items of their own
                // data collection set.
                if (cls == DCInstance.class) {
                    DataCollectionSet dcs = ((DCInstance) results.get(0)).getDCS();
                    if (dcs != null) {
                        Vector list = new Vector();
                        ListIterator li = dcs.getDataCollectionItems().listIterator();
                        while (li.hasNext()) {
                            DataCollectionItem dci = (DataCollectionItem) li.next();
                            cls = Utility.getClass(dci._getType());
                            list.add(dci.getName());
                            if (cls != null) map.put(dci.getName(), cls);
                        }
                        items = (String[]) Utility.toArray(String.class, list);
                    }
                } else if (cls == ATRow.class) {
                    ATDefinition atd = ((ATRow) results.get(0)).getATDefinition();
                    if (atd != null) {
                        Vector list = new Vector();
                        ListIterator li = atd.getATColumnDefinitions().listIterator();
                        while (li.hasNext()) {
                            ATColumnDefinition col = (ATColumnDefinition) li.next();
                            cls = Utility.getClass(col.getType());
                            list.add(col.getName());
                            if (cls != null) map.put(col.getName(), cls);
                        }
                        items = (String[]) Utility.toArray(String.class, list);
                    }
                } else if (cls == STAInstance.class) {
                    STAInstance sta = (STAInstance) results.get(0);
                    STADefinition std = sta.getSTADefinition();
                    String[] name = sta.getNames();
                    if (name != null && name.length > 0)
                        for (int i = 0; i < name.length; i++) {
                            cls = Utility.getClass(std.getSTADefinitionItem(name[i]).getDataType());
                            if (cls != null) map.put(name[i], cls);
                        }
                    items = (name);
                } else {
                    // Other classes ask ClientUtility for the UDA definition of the class; UDA
                    // item names come from toString.
                    UDADefinition uda = ClientUtility.getUDADefinition(cls);
                    if (uda != null) {
                        Vector list = new Vector();
                        ListIterator li = uda.getItems().listIterator();
                        while (li.hasNext()) {
                            UDADefinitionItem u = (UDADefinitionItem) li.next();
                            cls = Utility.getClass(u.getType());
                            list.add((u).toString());
                            if (cls != null) map.put((u).toString(), cls);
                        }
                        items = (String[]) Utility.toArray(String.class, list);
                    }
                }

                // Each entry mirrors the FILTER_SEARCH_COLUMNS row layout with only the heading
                // set.
                String[][] data = new String[columns.length][];
                for (int i = 0; i < columns.length; i++) {
                    data[i] = new String[]{columns[i].getName(), null, null, null};
                }

                // This local array shadows the columns field; the cell loop below uses
                // this.columns to reach the descriptors.
                ColumnDefinition[] columns = new ColumnDefinition[data.length];
                for (int i = 0; i < columns.length; i++) {
                    String rc[] = data[i];
                    columns[i] = new ColumnDefinition();
                    columns[i].setHeading(rc[0]);
                    columns[i].setHeadingId(UIUtilities.getMessageIdHolder(this.dsGridTestResult, rc[1]));
                    columns[i].setBoundObjectPropName(rc[2]);
                    columns[i].setControlType(rc[3]);
                    columns[i].setAlignment(33);
                }
                dsGridTestResult.clearGrid();
                dsGridTestResult.setColumnDefinitions(columns);

                for (int y = 0; y < results.size(); y++) {
                    Object ob = results.get(y);
                    for (int x = 0; x < this.columns.length; x++) {
                        Object obj = getValue(ob, x);
                        // Calendar values are shown as text through FORMATTER; other values go to
                        // the grid as returned.
                        if (obj instanceof Calendar) {
                            obj = FORMATTER.format(((Calendar) obj).getTime());
                        }
                        dsGridTestResult.setCellValue(y, x, obj);
                    }
                }

                this.labelCount.setText(results.size() + " row found");
                this.dsGridTestResult.resizeColumnsToFit();
            }
        } catch (AlleviaException ex) {
            // A server error prints the trace, clears the label and shows the message in a dialog
            // over the test page.
            ex.printStackTrace();
            labelCount.setText("");
            JOptionPane.showMessageDialog(this.tabPageTestFilter.getJComponent(), ex.getMessage());
        }
    }


    /**
     * An index below columns.length reads that bean property; a higher one reads items[index -
     * columns.length] from the instance's own value store or its UDA, so with 5 properties index 6
     * reads items[1]. An index past both throws ArrayIndexOutOfBoundsException before the try.
     */
    protected Object getValue(Object bean, int index) {
        if (index < columns.length) {
            return getResultProperty(bean, columns[index]);
        }
        String name = items[index - columns.length];
        try {
            if (bean instanceof DCInstance) {
                return ((DCInstance) bean).getValue(name);
            } else if (bean instanceof ATRow) {
                return ((ATRow) bean).getValue(name);
            } else if (bean instanceof STAInstance) {
                return ((STAInstance) bean).getValue(name);
            } else {
                return getUDA(bean, name);
            }
        } catch (Exception e) {
            EventLog.dispatchException(e, this, "getValue(" + name + ")");
            return null;
        }
    }


    /**
     * Calls a public getUDA(String) found by reflection, so any bean class with that method works;
     * a missing method or failed call is logged and gives null.
     */
    private Object getUDA(Object bean, String name) {
        try {
            Method getUDA = bean.getClass().getMethod("getUDA", new Class[]{String.class});
            return getUDA.invoke(bean, new Object[]{name});
        } catch (Exception e) {
            EventLog.logException(e, this, bean.toString() + ".getUDA(" + name + ")");
            return null;
        }
    }



    /**
     * AddOn's typeString is replaced by fixed text before its getter runs. Read methods are called
     * with one null argument per parameter; a failure turns the exception's text into the cell
     * value, and a property with no read method gives null.
     */
    private Object getResultProperty(Object bean, PropertyDescriptor desc) {
        Method method = desc.getReadMethod();
        if (method != null) {
            try {
                if (bean instanceof AddOn && desc.getName().equals("typeString")) {
                    return "Add-On";
                }
                Object[] args = new Object[method.getParameterTypes().length];
                return method.invoke(bean, args);
            } catch (Exception e) {
                EventLog.dispatchException(e, this, "getProperty(" + bean.toString() + ", " + desc.getDisplayName() + ")");
                return e.toString();
            }
        } else {
            return null;
        }
    }


    /**
     * Keeps each descriptor that passes every enabled test: writable when writableOnly, not hidden
     * when optimizeVisible, not expert when optimizeExpert, and never a name in the skip list. The
     * order of the input is kept.
     */
    private PropertyDescriptor[] filter(PropertyDescriptor[] descs,
                                        boolean writableOnly,
                                        boolean optimizeVisible,
                                        boolean optimizeExpert) {
        ArrayList list = new ArrayList(descs.length);
        String[] skip = {
                "class", "audit", "changed", "classType",
                "DBInfo", "deleted", "historical", "new",
                "server", "serverInfo", "parameters", "password"
        };
        Hashtable ht = new Hashtable();
        for (int i = 0; i < skip.length; i++)
            ht.put(skip[i], skip[i]);

        for (int i = 0; i < descs.length; i++) {
            if (writableOnly && descs[i].getWriteMethod() == null)
                continue;
            if (optimizeVisible && descs[i].isHidden())
                continue;
            if (optimizeExpert && descs[i].isExpert())
                continue;
            if (ht.containsKey(descs[i].getName()))
                continue;
            list.add(descs[i]);
        }
        return (PropertyDescriptor[]) list.toArray(new PropertyDescriptor[list.size()]);
    }

    /**
     * Resolves a node to the filter the grids edit: null means the root; a Filter node object, the
     * root or an OR node, is used directly; a constraint node uses its sub-filter's filter; a
     * Vector node defers to its parent; any other object, null included, sets selectedFilter to
     * null.
     */
    private void getSelectedFilter(TreeNode selected) {

        if (selected == null) selected = rootNode;

        if (selected == rootNode)
            selectedFilter = filter.getFilter();

        Object nodeObject =  selected.getNodeObject();
        if (nodeObject  instanceof SubFilter)
            nodeObject  = ((SubFilter) nodeObject).getFilter();

        if (nodeObject  instanceof Filter)
            selectedFilter = (Filter) nodeObject;
        else if (nodeObject  instanceof FilterSearchConstraint)
            selectedFilter = ((FilterSearchConstraint) nodeObject ).getSubFilter().getFilter();
        else if (nodeObject  instanceof Vector)
            getSelectedFilter((TreeNode) selected.getParent());
        else
            selectedFilter = null;

    }


    /**
     * A constraint node shows its join as "Join:<...>" in the status label and its tooltip, built
     * by getDescription; every other node clears both.
     */
    private void controlStatus(TreeNode selected) {
        String status = "";

        if (selected == null) selected = rootNode;

        if (selected == rootNode) {
            filter.getFilter().getName();
        }

        Object bind = selected.getNodeObject();
        if (bind  instanceof FilterSearchConstraint) {
            status = getDescription((FilterSearchConstraint) bind, (TreeNode) selected.getParent());

            labelStatus.setText("Join:<" + status+">");
            labelStatus.setToolTipText("Join:<" + status+">");
        }
        else
        {
            status = (getDescription(bind));

            labelStatus.setText("");
            labelStatus.setToolTipText("");

        }

    }



    /**
     * Accepts a Class or an instance whose class is used, and returns the name of the first public
     * field whose numeric value has that short value, else the number as text;
     * getEnumText(IFilterComparisonOperators.class, r) gives a relation's constant name, and a
     * code with no constant such as 99 gives "99".
     */
    private String getEnumText(Object cls, short value) {
        if (cls != null) {
            Class enumClass = (cls instanceof Class) ? (Class) cls : cls.getClass();

            try {
                Field enumField[] = enumClass.getFields();

                for (int i = 0; i < enumField.length; i++) {
                    Object field = enumField[i].get(null);

                    if (field instanceof Number) {
                        Number number = (Number) field;

                        if (number.shortValue() == value) {
                            return (enumField[i].getName());
                        }
                    }
                }
            } catch (Exception exception) {
                EventLog.dispatchException(exception, this, "getEnumText(" + enumClass.getName() + ", " + value + ")");
            }
        }

        return Short.toString(value);
    }


    /**
     * Builds "ParentFilterClass.column RELATION SubFilterClass.column": the left side from the
     * parent node's filter, or a parent constraint's sub-filter, and this constraint's attribute;
     * the right side from the sub-filter's own attribute. Identifiers win over code names, and
     * when the parent holds no filter the left side is left out and the text starts with a space.
     */
    private String getDescription(FilterSearchConstraint search, TreeNode parent) {
        StringBuffer sb = new StringBuffer();

        short attribute = search.getAttribute();
        String identifier = search.getAttributeIdentifier();
        Object bind = parent.getNodeObject();
        if (bind instanceof FilterSearchConstraint)
            bind = ((FilterSearchConstraint) bind).getSubFilter().getFilter();
        if (bind instanceof Filter) {
            sb.append(Utility.stripClassName(bind.getClass().getName()));
            sb.append('.');
            sb.append(identifier != null ? identifier : getEnumText(bind, attribute));
        }

        sb.append(' ');
        sb.append(getEnumText(IFilterComparisonOperators.class, search.getRelation()));
        sb.append(' ');

        SubFilter sub = search.getSubFilter();
        attribute = sub.getAttribute();
        identifier = sub.getAttributeIdentifier();
        Filter filter = sub.getFilter();
        sb.append(Utility.stripClassName(filter.getClass().getName()));
        sb.append('.');
        sb.append(identifier != null ? identifier : getEnumText(filter, attribute));

        return sb.toString();
    }


    protected String getDescription(Object bean) {
        // Collections and nodes without an object have no description; other beans return their
        // type name
        if (bean == null || bean instanceof List) return null;

        return Utility.stripClassName(bean.getClass().getName());
    }


    private void modifySearchConstraint(Object key, FilterSearchConstraint ss) {
        // Points the constraint at the selected column and resets its relation and value to defaults
        if (key != null) {
            try {
                // Only methods declared on the constraint's own class are searched, not inherited
                // ones, and names match ignoring case; when several overloads share a name the
                // last one found is kept.
                Method methods[] = ss.getClass().getDeclaredMethods();
                Method setAttributeMethod = null;
                Method setIdentifierMethod = null;
                for (int i = 0; i < methods.length; i++) {

                    if (methods[i].getName().equalsIgnoreCase("setAttribute")) {
                        setAttributeMethod = methods[i];
                        setAttributeMethod.setAccessible(true);
                    } else if (methods[i].getName().equalsIgnoreCase("setAttributeIdentifier")) {
                        setIdentifierMethod = methods[i];
                        setIdentifierMethod.setAccessible(true);

                    }
                }
                // Plain attributes get a null identifier, while definition columns get the code
                // for their kind and their name, the same pairs AddColumn uses.
                Object obj = mapColumn.get(key);

                if (obj instanceof Short) {
                    short attribute = ((Short) obj).shortValue();
                    short dataType = FilterAttributeMapFactory.getDataType(selectedFilter.getObjectType(), attribute);

                    setAttributeMethod.invoke(ss, new Object[]{new Short(attribute)});
                    // Relation code 3 is the same default that AddColumn gives new constraints.
                    ss.setRelation((short) 3);

                    // The value becomes getDefaultValue of the attribute's data type, so "0" for a
                    // type 1 column and an empty string for type 4.
                    ss.setValue(this.getDefaultValue(dataType));
                    setIdentifierMethod.invoke(ss, new Object[]{null});
                } else if (obj instanceof ATColumnDefinition) {

                    ATColumnDefinition atcd = (ATColumnDefinition) obj;
                    setAttributeMethod.invoke(ss, new Object[]{new Short((short) 7)});
                    ss.setValue(getDefaultValue(atcd.getDataType()));
                    ss.setRelation((short) 3);
                    setIdentifierMethod.invoke(ss, new Object[]{atcd.getName()});

                } else if (obj instanceof DataCollectionItem) {
                    DataCollectionItem atcd = (DataCollectionItem) obj;
                    setAttributeMethod.invoke(ss, new Object[]{new Short((short) 17)});
                    ss.setValue(getDefaultValue(atcd._getType()));
                    ss.setRelation((short) 3);
                    setIdentifierMethod.invoke(ss, new Object[]{atcd.getName()});

                } else if (obj instanceof UDADefinitionItem) {
                    UDADefinitionItem atcd = (UDADefinitionItem) obj;
                    setAttributeMethod.invoke(ss, new Object[]{new Short((short) 1)});
                    ss.setValue(getDefaultValue(atcd.getType()));
                    ss.setRelation((short) 3);
                    setIdentifierMethod.invoke(ss, new Object[]{atcd.getName()});

                } else if (obj instanceof STADefinitionItem) {
                    STADefinitionItem atcd = (STADefinitionItem) obj;
                    setAttributeMethod.invoke(ss, new Object[]{new Short((short) 6)});
                    ss.setValue(getDefaultValue(atcd.getDataType()));
                    ss.setRelation((short) 3);
                    setIdentifierMethod.invoke(ss, new Object[]{atcd.getName()});

                }

                // The reload leaves events on when it finishes, whatever they were before.
                this.populateSearchProperties(this.selectedFilter);


            } catch (SecurityException e) {
                // Reflection failures only print their trace; the steps already invoked stay
                // applied, leaving the constraint partly changed and the grid not reloaded.
                e.printStackTrace();
            } catch (IllegalArgumentException e) {

                e.printStackTrace();
            } catch (IllegalAccessException e) {

                e.printStackTrace();
            } catch (InvocationTargetException e) {

                e.printStackTrace();
            }
        }
    }


    private void AddColumn(Object key) {
        // Adds a search constraint for the selected column to the filter

        if (key != null) {

            // Definition columns pass their name and kind code, so a UDA item of data type 2 is
            // added with its name, code 1, relation 3 and value "0". A null or unknown key adds
            // nothing; a non-null unknown key still reloads the grid.
            Object obj = mapColumn.get(key);
            if (obj instanceof Short) {
                short attribute = ((Short) obj).shortValue();
                short dataType = FilterAttributeMapFactory.getDataType(selectedFilter.getObjectType(), attribute);

                selectedFilter.addSearchBy(attribute, (short) 3, getDefaultValue(dataType));
            } else if (obj instanceof ATColumnDefinition) {

                ATColumnDefinition atcd = (ATColumnDefinition) obj;
                selectedFilter.addSearchBy(atcd.getName(), (short) 7, (short) 3, getDefaultValue(atcd.getDataType()));
            } else if (obj instanceof DataCollectionItem) {
                DataCollectionItem atcd = (DataCollectionItem) obj;
                selectedFilter.addSearchBy(atcd.getName(), (short) 17, (short) 3, getDefaultValue(atcd._getType()));
            } else if (obj instanceof UDADefinitionItem) {
                UDADefinitionItem atcd = (UDADefinitionItem) obj;
                selectedFilter.addSearchBy(atcd.getName(), (short) 1, (short) 3, getDefaultValue(atcd.getType()));
            } else if (obj instanceof STADefinitionItem) {
                STADefinitionItem atcd = (STADefinitionItem) obj;
                selectedFilter.addSearchBy(atcd.getName(), (short) 6, (short) 3, getDefaultValue(atcd.getDataType()));
            }


            // The reload would switch events on by itself at its end; the flag is set here too.
            this.enableChangeEvents = false;
            this.populateSearchProperties(this.selectedFilter);

            this.enableChangeEvents = true;
        }
    }


    /**
     * Returns a neutral value as text for each data type: empty for 4 and 8, "0" for 1 and 2,
     * "0.0" for 3 and 5, the current date and time through DataConverter for 6, and null for 7 and
     * any other code.
     */
    private String getDefaultValue(short dataType) {
        switch (dataType) {

            case 4:
                return "";
            case 1:
            case 2:
                return Integer.toString(0);
            case 3:
            case 5:
                return Double.toString(0.0);


            case 6:
                return DataConverter.fromCalendar(new GregorianCalendar());

            case 8:
                return "";
            case 7:
            default:
                return null;
        }

    }


/**
 * Removes the selected filter.
 */
private void doRemoveQuery()
{
    // Works only on a selected non-root node. An OR node is removed from the filter in its user
    // object, and a join node from its parent node's filter or from the sub-filter of a parent
    // join node; the whole tree is then rebuilt and the root selected again.
    TreeNode node = this.treeViewFilter.getSelectedNode();
    if (node != null && node != this.rootNode)
    {
        TreeNode parentNode = (TreeNode) node.getParent();
        // A node directly under the top node, such as an OR beside the root, is treated as a child
        // of the root.
        if (parentNode == this.treeViewFilter.getTopNode())
        {
            parentNode = this.rootNode;
        }
        //the current filter data
        Object filterObj = node.getNodeObject();
        //The parent filter data
        Object parentFilter = parentNode.getNodeObject();

        //if the node is a Filter  instance then get the user object
        if (filterObj instanceof Filter)
        {
            // OR nodes keep their owning filter as user object, set by addOrFilter and
            // doAddOrQuery.
            parentFilter = node.getUserObject();
        }

        if (parentFilter instanceof Filter)
        {
            if (filterObj instanceof Filter)
            {
                // because this is an or and the target a filter
                ((Filter)parentFilter).removeOr((Filter)filterObj);
            }
            else if (filterObj instanceof FilterSearchConstraint)
            {
                ((Filter)parentFilter).removeSearchBy((FilterSearchConstraint)filterObj);
            }
        }
        else if (parentFilter instanceof FilterSearchConstraint)
        {
            // we are on a col search (property to property)
            if (filterObj instanceof Filter)
            {
            ((FilterSearchConstraint) parentFilter).getSubFilter().getFilter().removeOr((Filter)filterObj);
            }
            else if (filterObj instanceof FilterSearchConstraint)
            {
                ((FilterSearchConstraint) parentFilter).getSubFilter().getFilter().removeSearchBy((FilterSearchConstraint)filterObj);
            }
        }
        // Rebuilding from the NamedFilter also drops nodes added by doAddQuery or doAddOrQuery
        // that are not reflected in the filter.
        this.populateTree(this.filter.getFilter());
    }
}


/**
 * Adds a query for the current field state.
 */
private void doAddQueryForCurrentState()
{
    // Adds a two-level join to the selected node's filter: the filter joins an ObjectStateFilter
    // for its object type, which joins a StateFilter on the chosen state name, optionally narrowed
    // to FSM configuration items with the chosen relationship name. A node object that is neither
    // a Filter nor a join leaves filter null and throws at its first use.
    enableChangeEvents = false;
    final String fsmRelationName = (String)this.comboBoxFSMRelationName.getSelectedItem();
    final String state = (String)this.comboBoxValue.getSelectedItem();
    TreeNode selectedNode = this.treeViewFilter.getSelectedNode();
    Object selectedFilterData = selectedNode.getNodeObject();
    Filter filter = null;
    if( selectedFilterData instanceof Filter)
    {
        filter = (Filter)selectedFilterData;
    }
    else if( selectedFilterData instanceof FilterSearchConstraint)
    {
        // The selected node is a column search looking at a property of an object
        filter = ((FilterSearchConstraint) selectedFilterData).getSubFilter().getFilter();
    }

    StateFilter selectedFilterState = new StateFilter(filter.getServer());
    // The state name comes from comboBoxValue; a null selection is passed through unchanged.
    selectedFilterState.forNameEqualTo(state);

    Object filterobjs = null;

    // restrict the state to the selected FSM relationship name, if any
    if(fsmRelationName!=null && fsmRelationName.trim().length() > 0)
    {
        final FSMConfigurationItemFilter relationNameFilter = new FSMConfigurationItemFilter(filter.getServer());
        // The search and join codes here are passed as given; the FSM item filter matches on the
        // relationship name and the state filter joins it.
        relationNameFilter.addSearchBy((short) 10, (short) 1, fsmRelationName);
        selectedFilterState.addSearchBy((short) 9, (short) 2, (short) 2, relationNameFilter);

    }
    StateFilter stateNameFilter = selectedFilterState;
    final ObjectStateFilter objectState = new ObjectStateFilter(filter.getServer());
    // The object state filter is restricted to the object type of the filter being joined from.
    objectState.forObjectTypeEqualTo(filter.getObjectType());
    FilterSearchConstraint subtest = objectState.addSearchForSubFilter( (short) 10, (short) 2, (short) 2, stateNameFilter);
    // addSearchForSubFilter returns the new constraint, which becomes the node object, so
    // selection and removal treat it like any other join node.
    TreeNode stateTreeNode = this.createTreeNode(filter.addSearchForSubFilter( (short) 2, (short) 2, (short) 11, objectState), Utility.stripClassName(objectState.getClass().getName()), UIUtilities.getImage(NamedFilter.class, false));
    selectedNode.addNode(stateTreeNode);
    // The inner node holds the state join constraint inside the object state filter.
    TreeNode stateobject = createTreeNode(subtest, Utility.stripClassName(stateNameFilter.getClass().getName()), UIUtilities.getImage(NamedFilter.class, false));
    stateTreeNode.addNode(stateobject);
    this.treeViewFilter.expandAll();
    enableChangeEvents = true;
    // Events are back on, so selecting the new node loads the object state filter into the grids.
    treeViewFilter.setSelectedNode(stateTreeNode);
}


    /**
     * Enables/disables the Add Query for Current State button based on the current field selection and it's type
     * @param filter the object thats should be analyzed to see if the button is applicable or not.
     */
    private void controlAddQueryForCurrentState(Object filter)
    {
        // Enables the button only when the node's filter, or a join's sub-filter, is for an object
        // class implementing IStatefulObject; when ClassUtility has no class for the object type,
        // the button keeps whatever state it had.
        if (filter != null && (filter instanceof Filter || filter instanceof FilterSearchConstraint))
        {
            if (filter instanceof FilterSearchConstraint)
            {
                filter = ((FilterSearchConstraint) filter).getSubFilter().getFilter();
            }

            if (filter instanceof Filter)
            {
                Class cls = com.allevia.compatibility.client.ClassUtility.toClass(((Filter) filter).getObjectType());
                if (cls != null)
                {
                                if (!IStatefulObject.class.isAssignableFrom(cls))
                                {
                        this.buttonAddQueryForCurrentState.setEnabled(false);
                                }
                                else
                                {
                        this.buttonAddQueryForCurrentState.setEnabled(true);
                                }
                }
            }
        }
        else
        {
            this.buttonAddQueryForCurrentState.setEnabled(false);
        }
    }


    /**
     * Populates the FSM Add Query drop downs, if applicable.
     *
     * @param source the source object that is the focus of the FSM Relation box
     */
    private void populateAddQueryForCurrentState(final Object source)
    {

        // Fills the relationship combo with the FSM relationship names configured for
        // selectedFilter's object type, led by a blank entry, and the value combo with every state
        // name, selecting the first.
        Object dataStateFilter = null;
                if (source instanceof FilterSearchConstraint)
        {
            dataStateFilter = ((FilterSearchConstraint) source).getSubFilter();
                }
        String[] states = this.getAvailableStates();

        //make the list of relationship names [FSM relationship names]
        String[] relationshipNames = this.getAvailableFSMRelationshipNames(this.selectedFilter.getObjectType());


        this.comboBoxFSMRelationName.setItems(relationshipNames);
        this.comboBoxValue.setItems(states);
        this.comboBoxValue.setSelectedIndex(0);
    }


    /**
     * Returns a sorted list of all of the available states.
     */
    private String[] getAvailableStates()
    {
        // Every distinct state name in the STATE table, sorted by getColumnValues.
        return this.getColumnValues("select distinct state_name from STATE");
    }


    /**
     * Returns a sorted list of all of the available FSM Relationship Names
     * for the specified object type, preceded by an empty entry.
     */
    private String[] getAvailableFSMRelationshipNames(short objtype)
    {
        // The object type is a short, concatenated into the query as a number.
        String[] columnVals = this.getColumnValues("select fsm_relationship_name from FSM_CONFIG_ITEM join FSM_CONFIG on FSM_CONFIG_ITEM.fsm_config_key=FSM_CONFIG.fsm_config_key where FSM_CONFIG.object_type="+objtype);
        // A null first entry gives the blank choice that the relationship combo handler treats as
        // all states.
        return (String[]) Utility.add(new String[] { null }, columnVals);
    }



    /**
     * Returns a sorted list of all of the column values for the specified query.
     *
     * @param query the query that returns a single column of data.
     */
    private String[] getColumnValues(final String query)
    {
        // Runs the query through the top-level filter's server and keeps the first column of each
        // row, then sorts. An error is logged and the values collected so far, possibly none, are
        // still returned.
        List l = new Vector();
        try {
                Vector v = this.getFilter().getServer().getUtilityManager().getArrayDataFromActive(query,0);
                if(v!=null)
        {
        for (int i=0; i < v.size(); i++)
            {
            String[] row = (String[]) v.get(i);
            l.add(row[0]);
            }
        }
        } catch (Exception e) {
            EventLog.logException(e, this, "getColumnValues(" + query + ")");
        }
        // Sort the items
        return (String[]) Utility.sort(Utility.toArray(String.class, l));
    }


    /**
     * Adds an "OR" query to the tree.
     */
    private void doAddOrQuery()
    {
        // Duplicates the selected filter, resets the copy and adds it as an OR of the selected
        // filter, then adds a node for it beside the selected node; with the root selected the new
        // node goes under the object node next to the root, as populateTree places ORs.
        try {

            // clear out the parameters
            Filter pf = (Filter) this.selectedFilter.duplicate();
            pf.reset();

            // add pf back to the selected filter as an OR
            this.selectedFilter.addOr(pf);

            String objIdentifier = "";
            if (pf.getObjectIdentifier() != null)
            {
                objIdentifier = "[" + pf.getObjectIdentifier() + "]";
            }

            TreeNode newNode = this.createTreeNode(pf, Utility.stripClassName(((Object) pf).getClass().getName()) + objIdentifier, UIUtilities.getImage(FilterEditor23.class, "images/btnAddOrQuery.gif").getImageIcon());


            // Assumes a node is selected; the click handler checks that before calling.
            TreeNode parentNode = (TreeNode) this.treeViewFilter.getSelectedNode().getParent();

            // if there isn't a parent use the OR node of the root
            if (parentNode == null)
            {
                // A node with no parent gets the new node under an "OR" child of the root.
                parentNode = findOrNode(this.rootNode);
            }
            // The user object records which filter owns the OR, so doRemoveQuery can call removeOr
            // on it.
            newNode.setUserObject(this.selectedFilter);
            newNode.setText(Utility.stripClassName(((Object) pf).getClass().getName()) + objIdentifier);
            parentNode.addNode(newNode);
            this.treeViewFilter.expandAll();
            this.treeViewFilter.setSelectedNode(newNode);
        } catch (Exception e) {
            EventLog.logException(e, this, "doAddOrQuery()");
        }
    }


    /**
     * Returns the "OR" child node of the specified node, creating it if it does not exist.
     */
    private TreeNode findOrNode(TreeNode node)
    {
        // Looks for a child whose text is "OR" and creates one under the node when none exists, so
        // repeated calls reuse the same node.
        TreeNode or = null;
        for (int i=0; i < node.getNodes().length; i++)
        {
            if (((TreeNode) node.getNodes()[i]).getText().equals("OR"))
            {
                or = (TreeNode) node.getNodes()[i];
                break;
            }
        }
        if (or == null)
        {
            or = this.createTreeNode(null, "OR", UIUtilities.getImage(NamedFilter.class, true));
            node.addNode(or);
        }
        return or;
    }


    /**
     * Adds a query for the current selections.
     */
    private void doAddQuery()
    {
        // Builds the join from the Add Query selections and, when it has a sub-filter, adds a node
        // for it under the selected node or the root and selects it with events on, so the grids
        // switch to the new sub-filter.
        enableChangeEvents = false;

        // Null when the target type, either column or the target filter is missing; nothing is
        // then added.
        FilterSearchConstraint result = this.getAddQueryResult();

        if (result != null)
        {
            SubFilter sub = result.getSubFilter();

            if (sub != null)
            {
            String objIdentifier = "";
            if (sub.getFilter().getObjectIdentifier() != null)
            {
                objIdentifier = "[" + sub.getFilter().getObjectIdentifier() + "]";
            }
                TreeNode newNode = this.createTreeNode(result, Utility.stripClassName(((Object)sub.getFilter()).getClass().getName()) + objIdentifier, UIUtilities.getImage(NamedFilter.class, false));
                TreeNode parentNode = this.treeViewFilter.getSelectedNode();
                if (parentNode == null)
                {
                    parentNode = this.rootNode;
                }
                parentNode.addNode(newNode);
                // If we just added a query, then show the query
                enableChangeEvents = true;
                treeViewFilter.setSelectedNode(newNode);
                this.treeViewFilter.expandAll();
            }
        }
        enableChangeEvents = true;
    }


    /**
     * Creates a fresh target filter of the picked type, maps the parent column through columns1
     * and the target column through columns2 into a kind code plus name, then adds a join with
     * relation code 2 to selectedFilter. A parent Short 5 and a target UDA item "COLOR" give types
     * 5 and 1 with names null and "COLOR".
     */
    private FilterSearchConstraint getAddQueryResult()
    {
        Filter searchFilter = null;
        if (this.type != null)
        {
            searchFilter = getFilter(this.type);
        }
        // -1 marks a column not chosen or not found, which makes the method return null below.
        short searchColumnType = -1;
        short targetColumnType = -1;
        String searchColumnName = null;
        String targetColumnName = null;

        if (this.columns1 != null && this.listBoxParentFilterPro.getSelectedItem() != null)
        {
            Object column = columns1.get(this.listBoxParentFilterPro.getSelectedItem());
            if (column instanceof Short)
            {
                searchColumnType = ((Short) column).shortValue();
            }
            else if (column instanceof ATColumnDefinition)
            {
                searchColumnType = 7;
                searchColumnName = ((ATColumnDefinition) column).getName();
            }
            else if (column instanceof DataCollectionItem)
            {
                searchColumnType = 17;
                searchColumnName = ((DataCollectionItem) column).getName();
            }
            else if (column instanceof UDADefinitionItem)
            {
                searchColumnType = 1;
                searchColumnName = ((UDADefinitionItem) column).getName();
            }
            else if (column instanceof STADefinitionItem)
            {
                searchColumnType = 6;
                searchColumnName = ((STADefinitionItem) column).getName();
            }
        }

        if (this.columns2 != null && this.listBoxTargetFilterPro.getSelectedItem() != null)
        {
            Object column = this.columns2.get(this.listBoxTargetFilterPro.getSelectedItem());
            if (column instanceof Short)
            {
                targetColumnType = ((Short) column).shortValue();
            }
            else if (column instanceof ATColumnDefinition)
            {
                targetColumnType = 7;
                targetColumnName = ((ATColumnDefinition) column).getName();
            }
            else if (column instanceof DataCollectionItem)
            {
                targetColumnType = 17;
                targetColumnName = ((DataCollectionItem) column).getName();
            }
            else if (column instanceof UDADefinitionItem)
            {
                targetColumnType = 1;
                targetColumnName = ((UDADefinitionItem) column).getName();
            }
            else if (column instanceof STADefinitionItem)
            {
                targetColumnType = 6;
                targetColumnName = ((STADefinitionItem) column).getName();
            }
        }

        if (searchFilter == null || searchColumnType == -1 || targetColumnType == -1)
        {
            return null;
        }

        // The target filter is made distinct only before it is joined.
        searchFilter.setDistinctOnly(true);
        return this.selectedFilter.addSearchForSubFilter(searchColumnName, searchColumnType, (short) 2, targetColumnName, targetColumnType, searchFilter);
    }


    /**
     * Notifies the control that the selected item in the list has changed.
     *
     * @param item the new selected item
     */
    private void itemSelected(final Object item)
    {
            // Maps the display name to its filter class and enables the table combo only for
            // classes that need a definition name: data collection sets for DC and test instances
            // (test instances led by a blank), application tables for AT rows and state models
            // with an STA definition for STA instances. A sample target filter then fills the
            // target column list.
            this.type = item != null ? (Class) MAP_FOR_ADD_QUERY.get(item) : null;
            if (this.type == DCInstanceFilter.class)
            {
                this.labelAddQueryTable.setEnabled(true);
                this.comboBoxAddQueryTable.setEnabled(true);
                this.comboBoxAddQueryTable.setItems(this.getAllNames(DataCollectionSet.class));
            }
            else if (this.type == ATRowFilter.class)
            {
                this.labelAddQueryTable.setEnabled(true);
                this.comboBoxAddQueryTable.setEnabled(true);
                this.comboBoxAddQueryTable.setItems(this.getAllNames(ATDefinition.class));
                // Only the AT row case selects the first table, so its sample filter is built with
                // a definition name; the other definition-based cases use whatever the combo
                // holds.
                this.comboBoxAddQueryTable.setSelectedIndex(0);
            }
            else if (this.type == TestInstanceFilter.class)
            {
                this.labelAddQueryTable.setEnabled(true);
                this.comboBoxAddQueryTable.setEnabled(true);
                this.comboBoxAddQueryTable.setItems(Utility.add(new String[] { null }, this.getAllNames(DataCollectionSet.class)));
            }
            else if (this.type == STAInstanceFilter.class)
            {
                this.labelAddQueryTable.setEnabled(true);
                this.comboBoxAddQueryTable.setEnabled(true);
                this.comboBoxAddQueryTable.setItems(this.getAllNames(FlexibleStateModel.class));
            }
            else
            {
                this.labelAddQueryTable.setEnabled(false);
                this.comboBoxAddQueryTable.setEnabled(false);
                this.comboBoxAddQueryTable.setItems(new String[] { null });
            }

            // The sample filter is built with the table combo's current selection; a null type
            // gives null and leaves the target list as it was.
            Filter filter = this.getFilter(this.type);
            if (filter != null)
            {
                this.columns2 = this.getColumns(filter);
                this.listBoxTargetFilterPro.setItems(toSortedStringArray(this.columns2.keys()));

                // set the default column
                String defaultColumn = getDefaultColumn(filter);
                if(defaultColumn!=null)
                {
                this.listBoxTargetFilterPro.setSelectedItem(defaultColumn);
                }
            }
    }


    /**
     * Returns the default column for the class of the specified filter.
     *
     * @param filter
     */
    private String getDefaultColumn(Filter filter)
    {
        // Null for any filter class missing from DEFAULTCOLUMN, which leaves the target list
        // unselected.
        return DEFAULTCOLUMN.get(filter.getClass());
    }


    /**
     * Returns an instance of a filter for the specified filter class, with any default initialization required for the filters.
     *
     * @param filterClass the filter class
     */
    private Filter getFilter(final Class filterClass)
    {
        // Instantiates the filter class reflectively: the four definition-based classes through a
        // (String, Server) constructor with the table combo's selection, BomItemFilter through
        // (Server) followed by setBuildtime, null as null, and any other class through (Server). A
        // failure is dispatched and returns null.
        Filter filter = null;
        try
        {
            if (filterClass == DCInstanceFilter.class || filterClass == ATRowFilter.class || filterClass == TestInstanceFilter.class || filterClass == STAInstanceFilter.class)
            {
                filter = (Filter) filterClass.getConstructor(new Class[] { String.class, Server.class }).newInstance(new Object[] { this.comboBoxAddQueryTable.getSelectedItem(), this.getServer() });
            }
            else if (filterClass == BomItemFilter.class)
            {
                filter = (Filter) filterClass.getConstructor(new Class[] { Server.class }).newInstance(new Object[] { this.getServer() });
                ((BomItemFilter) filter).setBuildtime();
            }
            else if (filterClass == null)
            {
                filter = null;
            }
            else
            {
                filter = (Filter) filterClass.getConstructor(new Class[] { Server.class }).newInstance(new Object[] { this.getServer() });
            }
        }
        catch (Exception e)
        {
            EventLog.dispatchException(e, this, "getFilter(" + filterClass.getName() + ")");
            filter = null;
        }
        return filter;
    }


    /**
     * Returns the number of records in specified cls
     * @param cls Class
     * @return long
     */
    private long getCount(final Class cls)
    {
        // Counts objects of the class through a filter from FilterSupport.createFilter; an error
        // is dispatched and counts as 0, which makes populateAddQuery drop the matching target
        // entry.
        try
        {
                return this.getServer().getObjectManager(cls).getCount( FilterSupport.createFilter(cls,this.getServer()));
        }
        catch (Exception e)
        {
            EventLog.dispatchException(e, this, "getCount(" + cls.getName() + ")");
        }
        return 0;
    }


    /**
     * Returns the number of flexible state models that have an STA definition.
     */
    private long getFSMHasSTACount(final Class cls)
    {
        // Loads every state model from the database and counts those with an STA definition, so 4
        // models of which 1 has one give 1; any other class, or an error, gives 0.
        Vector allrows = null;
        ArrayList stateModelNames = null;
        Filter filter = FilterSupport.createFilter(cls,this.getServer());

        try
        {
            if (cls == FlexibleStateModel.class)
            {
                allrows = this.getServer().getObjectManager(cls).getObjectsFromDB(filter);
                stateModelNames = new ArrayList(allrows.size());
                for (int i = 0; i < allrows.size(); ++i)
                {
                    if (((FlexibleStateModel)allrows.get(i)).getSTADefinition() != null)
                    {
                        stateModelNames.add(((FlexibleStateModel)allrows.get(i)).getName());
                    }
                }
            }
        }
        catch (Exception e)
        {
            EventLog.dispatchException(e, this, "getFSMHasSTACount(" + cls.getName() + ")");
        }
        if (stateModelNames != null)
        {
            return stateModelNames.size();
        }
        return 0;
    }


    /**
     * Populates the add query controls.
     *
     * @param filter
     */
    private void populateAddQuery(final Filter filter)
    {
        // Remove the DC, AT and STA entries if there are none in the DB.
        List columns = Utility.toList(MAP_FOR_ADD_QUERY.keys());
        // Drops the DC, AT and STA instance targets when the database has no data collection sets,
        // no application tables or no state models with an STA definition; removal relies on those
        // display names being the keys the static block stored for DCInstance, ATRow and
        // STAInstance.
        if (this.getCount(DataCollectionSet.class) == 0)
        {
            columns.remove(com.allevia.compatibility.client.ClassUtility.getDisplayName(DCInstance.class));
        }
        if (this.getCount(ATDefinition.class) == 0)
        {
            columns.remove(com.allevia.compatibility.client.ClassUtility.getDisplayName(ATRow.class));
        }
        if (this.getFSMHasSTACount(FlexibleStateModel.class) == 0)
        {
            columns.remove(com.allevia.compatibility.client.ClassUtility.getDisplayName(STAInstance.class));
        }

        this.listBoxTargetFilter.setItems(this.toSortedStringArray(columns));

        // columns1 is rebuilt from the filter argument, which the click handler passes as
        // selectedFilter.
        this.columns1 = this.getColumns(filter);

        this.listBoxParentFilterPro.setItems(this.toSortedStringArray(this.columns1.keys()));
    }


    /**
     * Returns an array of sorted strings.
     *
     * @param list a List of Strings
     */
    private String[] toSortedStringArray(final List list)
    {
        // Copies the list into a String array and sorts it with Utility.sort.
        return  (String[]) Utility.sort(Utility.toArray(String.class, list));
    }


    /**
     * Returns an array of sorted strings.
     *
     * @param e an Enumeration of Strings
     */
    private String[] toSortedStringArray(final Enumeration e)
    {
        // Converts the enumeration, typically Hashtable keys, into a list first so both overloads
        // share one sort.
        return this.toSortedStringArray(Utility.toList(e));
    }


    /**
     * Returns a String array of the names of all of the items in a table.
     *
     * @param cls
     */
    private String[] getAllNames(final Class cls)
    {
        // Reads one name column per class through getObjectAttributes; for state models, names of
        // models without an STA definition are then removed. Classes outside the four give an
        // empty array, as does an error raised before names is set.
        List names = null;
        Filter filter = FilterSupport.createFilter(cls,this.getServer());
        try
        {
            if (cls == DataCollectionSet.class)
            {
                names = this.getServer().getObjectManager(cls).getObjectAttributes(new String[] { "DCS.dcs_name" }, filter);
            }
            else if (cls == ATDefinition.class)
            {
                names = this.getServer().getObjectManager(cls).getObjectAttributes(new String[] { "APP_TABLE.at_name" }, filter);
            }
            else if (cls == TestDefinition.class)
            {
                names = this.getServer().getObjectManager(cls).getObjectAttributes(new String[] { "TEST_DEFINITION.test_definition_name" }, filter);
            }
            else if (cls == FlexibleStateModel.class)
            {
                names = this.getServer().getObjectManager(cls).getObjectAttributes(new String[] { "FSM.fsm_name" }, filter);
                // Remove only those Fsm that do not have an STA definition defined
                Vector allrows = this.getServer().getObjectManager(cls).getObjectsFromDB(filter);
                for (int i = 0; i < allrows.size(); ++i)
                {
                    if (((FlexibleStateModel)allrows.get(i)).getSTADefinition() == null)
                    {
                        names.remove(((FlexibleStateModel)allrows.get(i)).getName());
                    }
                }
            }
        }
        catch (Exception e)
        {
            EventLog.dispatchException(e, this, "getAllNames(" + cls.getName() + ")");
        }
        return names != null ? (String[]) Utility.toArray(String.class, names) : new String[0];
    }


    /**
     * Updates the window with the new object.
     *
     * @param event the KeyedStatusEvent
     */
    @Override
    public void objectSaved(final KeyedStatusEvent event)
    {
        // Reloads every control from the saved NamedFilter, which also resets the tree selection
        // to the root.
        this.refreshObject((NamedFilter) event.getSource());
    }


    /**
     * Updates the window with the new object.
     *
     * @param event the KeyedStatusEvent
     */
    @Override
    public void objectRefreshed(final KeyedStatusEvent event)
    {
        // Reloads every control from the refreshed NamedFilter in the same way as a save.
        this.refreshObject((NamedFilter) event.getSource());
    }


    /**
     * Ignores the deletion of the object.
     *
     * @param event the KeyedStatusEvent
     */
    @Override
    public void objectDeleted(final KeyedStatusEvent event)
    {
        // do nothing
    }


    /**
     * Updates the window with the new object.
     *
     * @param newObject the updated object
     */
    private void refreshObject(final NamedFilter newObject)
    {
            // setObject runs before the null check, so a null object throws there. The listener is
            // removed and then added again around the reload, rather than added on top of an
            // existing registration, and events are off while the controls are refilled.
            this.setObject(newObject);
            this.enableChangeEvents = false;
            if (newObject != null)
            {
                    newObject.removeKeyedStatusListener(this);
            }
            this.refresh(newObject);
            this.enableChangeEvents = true;
            if (newObject != null)
            {
                    newObject.addKeyedStatusListener(this);
            }
    }


    /**
     * Returns the current object being displayed.
     */
    private NamedFilter getObject()
    {
            // Returns the NamedFilter set by setObject, or null before any filter is loaded.
            return this.filter;
    }
}
