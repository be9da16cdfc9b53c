/*
 * Builds and runs a task-based desktop UI on a Swing form. Views, editors, toolbars and the status
 * bar are instantiated from registries keyed by string, by object class or by task class, and each
 * is styled with the current theme and a default font size. The class also creates, looks up,
 * duplicates, saves and deletes server objects by exact class, and hands any type it does not
 * handle to abstract methods that a subclass implements. Images live in small and large maps that
 * are scaled and cached on demand for touch screen mode. After construction, start() places the
 * layout on the form and stop() removes it; task groups can change only before start(), and the
 * style sheet, the style-sheet flag and the default instance are static, so all controllers share
 * them.
 */
package com.talvaria.af.foundation;

import com.allevia.compatibility.buildtime.IconFactory;
import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.Account;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.AddOn;
import com.allevia.compatibility.client.Application;
import com.allevia.compatibility.client.Area;
import com.allevia.compatibility.client.BillOfMaterials;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.CarrierClass;
import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.ChecklistDefinition;
import com.allevia.compatibility.client.ClientUtility;
import com.allevia.compatibility.client.Connectable;
import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.DataDictionary;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.DisplayItem;
import com.allevia.compatibility.client.DsImage;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.EditorTask;
import com.allevia.compatibility.client.EmbeddedStep;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.EquipmentClass;
import com.allevia.compatibility.client.EventSheetHolder;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.FlexibleStateModel;
import com.allevia.compatibility.client.FormTask;
import com.allevia.compatibility.client.Hierarchy;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.LabelDataDefinition;
import com.allevia.compatibility.client.LabelDesign;
import com.allevia.compatibility.client.LibraryHolder;
import com.allevia.compatibility.client.Locale;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.ManagerSupport;
import com.allevia.compatibility.client.MasterRecipe;
import com.allevia.compatibility.client.NamedFilter;
import com.allevia.compatibility.client.NamedPath;
import com.allevia.compatibility.client.Operation;
import com.allevia.compatibility.client.Order;
import com.allevia.compatibility.client.Part;
import com.allevia.compatibility.client.PartClass;
import com.allevia.compatibility.client.Port;
import com.allevia.compatibility.client.ProcessBillOfMaterials;
import com.allevia.compatibility.client.ProcessBomItem;
import com.allevia.compatibility.client.ProcessOrder;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.ProductionQueue;
import com.allevia.compatibility.client.ReportDataDefinition;
import com.allevia.compatibility.client.ReportDesign;
import com.allevia.compatibility.client.ResourceCondition;
import com.allevia.compatibility.client.ResourceRoute;
import com.allevia.compatibility.client.ResourceStep;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Route;
import com.allevia.compatibility.client.SemanticProperty;
import com.allevia.compatibility.client.SemanticPropertySet;
import com.allevia.compatibility.client.Shift;
import com.allevia.compatibility.client.Site;
import com.allevia.compatibility.client.Station;
import com.allevia.compatibility.client.Step;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.StorageUnitClass;
import com.allevia.compatibility.client.StorageZone;
import com.allevia.compatibility.client.Subroutine;
import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.client.TemplateRecipe;
import com.allevia.compatibility.client.TestDefinition;
import com.allevia.compatibility.client.UnitOfMeasure;
import com.allevia.compatibility.client.UoMConversion;
import com.allevia.compatibility.client.User;
import com.allevia.compatibility.client.UserGroup;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.client.WorkCenterClass;
import com.allevia.compatibility.client.WorkInstruction;
import com.allevia.compatibility.client.WorkSchedule;
import com.allevia.compatibility.manager.ObjectManager;
import com.allevia.compatibility.manager.UnitOfMeasureManager;
import com.allevia.compatibility.pnuts.Environment;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.pnuts.Functions;
import com.allevia.compatibility.pnuts.FunctionsImpl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.MessageIdHolder;
import com.allevia.compatibility.ui.MessagesHolder;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.Time;
import com.allevia.compatibility.ui.controls.EditorControl;
import com.allevia.core.IEditor;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.constants.IObjectTypes;
import com.allevia.plantops.common.dataobjects.DAccessPrivilege;
import com.allevia.plantops.common.dataobjects.DActivitySet;
import com.allevia.plantops.common.dataobjects.DActivitySetTask;
import com.allevia.plantops.common.dataobjects.DAddOn;
import com.allevia.plantops.common.dataobjects.DApplication;
import com.allevia.plantops.common.dataobjects.DApplicationItem;
import com.allevia.plantops.common.dataobjects.DBom;
import com.allevia.plantops.common.dataobjects.DBomItem;
import com.allevia.plantops.common.dataobjects.DCarrierClass;
import com.allevia.plantops.common.dataobjects.DCarrierClassCarrier;
import com.allevia.plantops.common.dataobjects.DConfigurationProperty;
import com.allevia.plantops.common.dataobjects.DConnection;
import com.allevia.plantops.common.dataobjects.DConnectionDirection;
import com.allevia.plantops.common.dataobjects.DDataDictionary;
import com.allevia.plantops.common.dataobjects.DDataDictionaryClass;
import com.allevia.plantops.common.dataobjects.DDisplayItem;
import com.allevia.plantops.common.dataobjects.DEquipmentClass;
import com.allevia.plantops.common.dataobjects.DEquipmentClassEquipment;
import com.allevia.plantops.common.dataobjects.DGraphInfo;
import com.allevia.plantops.common.dataobjects.DKeyed;
import com.allevia.plantops.common.dataobjects.DLDTag;
import com.allevia.plantops.common.dataobjects.DLDTagDefinition;
import com.allevia.plantops.common.dataobjects.DLDTagSet;
import com.allevia.plantops.common.dataobjects.DLDTagSetDefinition;
import com.allevia.plantops.common.dataobjects.DLabelDataDefinition;
import com.allevia.plantops.common.dataobjects.DLabelDesign;
import com.allevia.plantops.common.dataobjects.DLabelVariable;
import com.allevia.plantops.common.dataobjects.DMasterRecipe;
import com.allevia.plantops.common.dataobjects.DPart;
import com.allevia.plantops.common.dataobjects.DPartClass;
import com.allevia.plantops.common.dataobjects.DPartClassPart;
import com.allevia.plantops.common.dataobjects.DPerformerESigDefinition;
import com.allevia.plantops.common.dataobjects.DPort;
import com.allevia.plantops.common.dataobjects.DProcessBom;
import com.allevia.plantops.common.dataobjects.DProcessBomItem;
import com.allevia.plantops.common.dataobjects.DReportDataDefinition;
import com.allevia.plantops.common.dataobjects.DReportDesign;
import com.allevia.plantops.common.dataobjects.DRoute;
import com.allevia.plantops.common.dataobjects.DStorageUnitClass;
import com.allevia.plantops.common.dataobjects.DStorageUnitClassStorageUnit;
import com.allevia.plantops.common.dataobjects.DTask;
import com.allevia.plantops.common.dataobjects.DTaskItem;
import com.allevia.plantops.common.dataobjects.DUnitOfMeasure;
import com.allevia.plantops.common.dataobjects.DUoMConversion;
import com.allevia.plantops.common.dataobjects.DUserGroup;
import com.allevia.plantops.common.dataobjects.DUserGroupUser;
import com.allevia.plantops.common.dataobjects.DVerifierESigDefinition;
import com.allevia.plantops.common.dataobjects.DWorkCenterClass;
import com.allevia.plantops.common.dataobjects.DWorkCenterClassWorkCenter;
import com.allevia.plantops.common.dataobjects.IAccessControlled;
import com.allevia.plantops.common.dataobjects.IDConnectable;
import com.allevia.plantops.common.dataobjects.IStateful;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.foundation.laf.BrownTheme;
import com.talvaria.af.foundation.laf.Theme;
import com.talvaria.stylesheet.manager.GStyleManager;
import com.talvaria.stylesheet.productioncentresupport.ProductionCentreStyleUtility;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;

/**
 * Base controller of the Foundation UI. It creates the views, editors and objects used by the foundation
 * layout and manages the images, theme, task groups and status bar. Subclasses supply the object handling that
 * is not covered here.
 */
public abstract class FoundationController implements IFoundationMessages {

  public static final String AST_PARAM_DATA_CONTEXT_VALUE = "DATA_CONTEXT_VALUE";

  /**
   * Name of the default <code>TaskGroup</code>.
   */
  public static final String FOUNDATION_TASK_GROUP_NAME = "FoundationTaskGroup";

  /**
   * Name of the default <code>EditorTask</code> of the default <code>TaskGroup</code>.
   * 
   * @see #FOUNDATION_TASK_GROUP_NAME
   */
  public static final String FOUNDATION_EDITOR_TASK_NAME = "FoundationEditorTask";

  /**
   * Name of the privilege used by default for create operations.
   */
  protected static final String DEFAULT_CREATE_PRIVILEGE_NAME = "OperatorPrivilege";

  /**
   * Name of the privilege used by default for update operations.
   */
  protected static final String DEFAULT_UPDATE_PRIVILEGE_NAME = "OperatorPrivilege";

  /**
   * Name of the privilege used by default for delete operations.
   */
  protected static final String DEFAULT_DELETE_PRIVILEGE_NAME = "OperatorPrivilege";

  /**
   * Default caption of the controller.
   */
  protected static final String DEFAULT_CAPTION = "Industry Applications Foundation";

  /**
   * Keys of componentMap for the views that the create methods instantiate. createComponent
   * returns null for an unknown key, and each create method casts and uses its result at once. So
   * each of these keys must be registered with registerComponent before its create method runs.
   */
  protected static final String ACTIVITY_SET_INFO_VIEW = "ActivitySetInfoView";

  protected static final String ACTIVITY_SET_TASK = "ActivitySetTask";

  protected static final String ACTIVITY_SET_TASK_ITEM = "ActivitySetTaskItem";

  protected static final String ACTIVITY_SET_WORKAREA = "ActivitySetWorkAreaView";

  protected static final String ACTIVITY_VIEW = "ActivityView";

  /**
   * Default for touch screen mode.
   */
  protected static final boolean DEFAULT_TOUCH_SCREEN = false;

  /**
   * The most recently constructed controller.
   * 
   * @see #getDefaultInstance()
   * @see #setDefaultInstance(FoundationController)
   */
  protected static FoundationController defaultInstance = null;

  /**
   * Registered to DisplayItem by both constructors, together with the toolbar and help view keys.
   */
  protected static final String DISPLAY_ITEM = "DisplayItem";

  protected static final String EDITOR_INFO_VIEW = "EditorInfoView";

  protected static final String EDITOR_TASK = "EditorTask";

  protected static final String EDITOR_TASK_ITEM = "EditorTaskItem";

  protected static final String EDITOR_VIEW = "EditorView";

  protected static final String EDITOR_WORKAREA = "EditorWorkAreaView";

  protected static final String FORM_TASK = "FormTask";

  protected static final String FORM_TASK_INFO_VIEW = "FormTaskInfoView";

  protected static final String FORM_TASK_ITEM = "FormTaskItem";

  protected static final String FORM_TASK_TOOLBAR = "FormTaskToolbar";

  protected static final String FORM_TASK_WORKAREA = "FormTaskWorkAreaView";

  protected static final String FORM_VIEW = "FormView";

  protected static final String FOUNDATION_LAYOUT = "FoundationLayout";

  protected static final String FOUNDATION_TOOLBAR = "FoundationToolbar";

  protected static final String HELP_VIEW = "HelpView";

  /**
   * Keys of the foundation image maps. initializeDefaultImages loads one resource for each key,
   * and getFoundationImage looks images up by these keys.
   */
  public static final String IMAGE_BACK = "Back";

  public static final String IMAGE_STOP = "Stop";

  public static final String IMAGE_COLLAPSE = "Collapse";

  /**
   * Image key of the image used when a class has no image of its own.
   */
  public static final String IMAGE_DEFAULT_CLASS = "DefaultClass";

  /**
   * Image key of the folder image used when a class has no folder image of its own.
   */
  public static final String IMAGE_DEFAULT_FOLDER = "DefaultFolder";

  public static final String IMAGE_DELETE = "Delete";

  public static final String IMAGE_EDIT = "Edit";

  public static final String IMAGE_CHECKOUT = "Checkout";

  public static final String IMAGE_UNDO_CHECKOUT = "UndoCheckout";

  public static final String IMAGE_CHECKIN = "Checkin";

  public static final String IMAGE_EXPAND = "Expand";

  public static final String IMAGE_HELP = "Help";

  public static final String IMAGE_ABOUT = "About";

  public static final String IMAGE_LOGO = "Logo";

  public static final String IMAGE_NEW = "New";

  public static final String IMAGE_PAUSE = "Pause";

  public static final String IMAGE_REFRESH = "Refresh";

  public static final String IMAGE_SAVE = "Save";

  public static final String IMAGE_SAVE_ALL = "SaveAll";

  public static final String IMAGE_SAVE_AS = "SaveAs";

  public static final String IMAGE_SPLASH = "Splash";

  public static final String IMAGE_SFC = "SFC";

  public static final String IMAGE_ROCKWELL_AUTOMATION = "RockwellAutomation";

  public static final String IMAGE_XREF = "XRef";

  public static final String IMAGE_EXPORT = "Export";

  public static final String IMAGE_IMPORT = "Import";

  /**
   * How much smaller than <code>LARGE_IMAGE_SIZE</code> an image may be and still count as large.
   */
  protected static final int LARGE_IMAGE_DELTA = 12;
  /**
   * Size of the images used in touch screen mode.
   */
  protected static final Dimension LARGE_IMAGE_SIZE = new Dimension( 44, 44 );
  /**
   * How much smaller than <code>SMALL_IMAGE_SIZE</code> an image may be and still count as small.
   */
  protected static final int SMALL_IMAGE_DELTA = 6;
  /**
   * Size of the images used outside touch screen mode.
   */
  protected static final Dimension SMALL_IMAGE_SIZE = new Dimension( 22, 22 );

  /**
   * componentMap key read by getStatusBar on its first call; the constructors do not register it.
   */
  protected static final String STATUS_BAR = "StatusBar";

  /**
   * componentMap key; nothing in this class looks it up.
   */
  protected static final String TASK_GROUP = "TaskGroup";

  protected static final String TASK_GROUP_VIEW = "TaskGroupView";

  /**
   * Initial value of statusBarTypePositions. The field and the getter hand out this same static
   * array, so changing its elements in place changes the default for every controller that still
   * uses it.
   */
  protected static final int[] DEFAULT_STATUSBAR_TYPE_POSITIONS = { 0, 1, 2, -1, -1, 5 };
  /**
   * Minimum size that createComponent gives to each CControl it creates, so a layout may shrink
   * those components down to nothing.
   */
  protected static final Dimension DIMENSION_ZERO = new Dimension( 0, 0 );

  /**
   * Initial touchScreenScrollBarWidth. setTouchScreen writes the current width to the UIManager
   * key ScrollBar.width when it switches touch screen mode on.
   */
  protected static final int TOUCH_SCREEN_SCROLL_BAR_WIDTH = 32;
  /**
   * Cached by getBuildInfo after the first call. An empty string cached after a failure is kept
   * too, so the lookup is never retried.
   */
  private static String buildInfo = null;

  /**
   * When true, createEditorForObject makes the wrapper it builds around a form scrollable. False
   * leaves the wrapper's own setting alone.
   */
  protected boolean formScrollable;

  /**
   * Read by createViewForTask: in single click mode, each editor navigation view it creates gets a
   * click count of 1.
   */
  protected boolean isSingleClickMode = false;

  /**
   * Filled lazily by getEnvironment from the form's script listener. It stays null as long as that
   * listener is not an Environment.
   */
  protected Environment environment = null;

  /**
   * Set by both constructors, which reject null, so it is never null after construction.
   */
  protected Form form = null;

  /**
   * Copied into each ActivityView when createActivityView builds it. A later change reaches only
   * views created afterwards.
   */
  protected boolean activityFillEnabled = true;

  /**
   * Whether the main menu is hidden when the controller starts.
   */
  protected boolean autoHideMenu = false;

  /**
   * Whether the frame is maximized when the controller starts.
   */
  protected boolean autoMaximized = false;

  /**
   * start() uses it as the host frame title. setCaption fires a caption property change.
   */
  protected String caption = DEFAULT_CAPTION;

  /**
   * Class images for touch screen mode.
   */
  protected Hashtable<Class, ImageIcon> classImageMapLarge = new Hashtable<>();

  /**
   * Class images for non touch screen mode.
   */
  protected Hashtable<Class, ImageIcon> classImageMapSmall = new Hashtable<>();

  /**
   * Maps a component key to the <code>Class</code> that implements the component.
   */
  protected Hashtable<String, Class> componentMap = new Hashtable<>();

  protected Color defaultBackgroud = null;

  /**
   * Point size that setFontDefault gives to each control this class creates. The font name and
   * style of the control are kept.
   */
  protected int defaultFontSize = 13;

  /**
   * Maps an object class to its editor, either an editor <code>Class</code> or a form name.
   * 
   * @see #createEditorForObject(java.lang.Object)
   */
  protected Hashtable<Class, Object> editorMap = new Hashtable<>();

  /**
   * Folder images for touch screen mode.
   */
  protected Hashtable<Class, ImageIcon> folderImageMapLarge = new Hashtable<>();

  /**
   * Folder images for non touch screen mode.
   */
  protected Hashtable<Class, ImageIcon> folderImageMapSmall = new Hashtable<>();

  /**
   * Foundation images for touch screen mode.
   */
  protected Hashtable<String, ImageIcon> foundationImageMapLarge = new Hashtable<>();

  /**
   * Foundation images for non touch screen mode.
   */
  protected Hashtable<String, ImageIcon> foundationImageMapSmall = new Hashtable<>();

  /**
   * Created on the first call of getFoundationLayout from the FOUNDATION_LAYOUT key, then reused.
   */
  protected FoundationLayout foundationLayout = null;

  /**
   * Created lazily by getFunctions once an environment exists. Until then it is null, and
   * getFunctions tries again on each call.
   */
  protected Functions functions = null;

  /**
   * Maps an object class to the <code>NameProvider</code> registered for it.
   */
  protected Hashtable<Class, NameProviderInfo> nameProviderMap = new Hashtable<>();

  /**
   * Created in both constructors before setTaskGroups runs, because setTaskGroups and every other
   * setter that fires a property change use it.
   */
  protected PropertyChangeSupport pcs = null;

  /**
   * Set once <code>start()</code> has completed.
   * 
   * @see #start()
   */
  protected boolean started = false;

  /**
   * Created lazily by getStatusBar. start() calls getStatusBar and then uses this field directly.
   */
  protected StatusBar statusBar = null;

  /**
   * Positions of the message types shown in the <code>StatusBar</code>.
   */
  protected int[] statusBarTypePositions = DEFAULT_STATUSBAR_TYPE_POSITIONS;

  /**
   * Static, so one style sheet is shared by every controller. A constructor given a non-null sheet
   * replaces it for all of them, and runTask may fill it once from GStyleManager.
   */
  protected static String styleSheet = null;

  /**
   * start() requires it to be non-null. Once started is set, both setters refuse to change it.
   */
  protected TaskGroup[] taskGroups = null;

  /**
   * Built on the first getTaskGroupView call with the task groups current at that moment.
   */
  protected TaskGroupView taskGroupView = null;

  /**
   * Maps a <code>Task</code> class to the view class that runs it.
   * 
   * @see #createViewForTask(com.allevia.compatibility.client.Task)
   */
  protected Hashtable<Class, Class> taskMap = new Hashtable<>();

  /**
   * Null means the default, which isTouchScreen resolves to false.
   */
  protected Boolean touchScreen = null;

  /**
   * Pushed to the UIManager only by setTouchScreen. A change made while touch screen mode is
   * already on takes effect at the next setTouchScreen call.
   */
  protected int touchScreenScrollBarWidth = TOUCH_SCREEN_SCROLL_BAR_WIDTH;

  /**
   * Filled lazily by the getDefault...Privilege getters. The matching setters ignore null, so a
   * privilege that has been set can't be cleared through them.
   */
  protected AccessPrivilege createPrivilege = null;
  protected AccessPrivilege updatePrivilege = null;
  protected AccessPrivilege deletePrivilege = null;

  /**
   * Every factory method passes it to updateUI. applyStyle, createEditorForObject and start() skip
   * their theme steps when it is null.
   */
  protected Theme theme = new BrownTheme();

  /**
   * Original <code>UIManager</code> values that are restored when the form closes.
   */
  protected Hashtable settings = new Hashtable();

  /**
   * Delegates consulted for object operations.
   * 
   * @see #getDelegate(Object, int)
   */
  protected List<IObjectDelegate> delegates = new Vector<>();

  /**
   * Created by the first addEventListener call. Null means no listener was ever added.
   */
  protected EventListenerList listeners;

  /**
   * Listener that restores the <code>UIManager</code> settings when the form closes. It is added to the form
   * once.
   */
  private CComponentEventListener closeListener = null;

  /**
   * Static guard so that runTask takes over the GStyleManager style sheet at most once for all
   * controllers. This holds even when that one attempt finds no sheet or the task is a FormTask.
   */
  private static boolean isApplyStyleSheet = false;

  /**
   * Affects only the views that createViewForTask builds after this call.
   */
  public void setSingleClickMode( boolean singleClickMode ) {
    isSingleClickMode = singleClickMode;
  }

  public boolean isSingleClickMode() {
    return isSingleClickMode;
  }

  /**
   * Reads the specification and implementation versions from this class's package, which Java
   * takes from the jar manifest. A version that is not set appears as the text null inside the
   * string.
   */
  public static String getBuildInfo() {
    if ( buildInfo == null ) {
      try {
        // Throws, and so falls back to the empty string, when the class has no Package object.
        buildInfo = "Version " + FoundationController.class.getPackage().getSpecificationVersion() + " Build " + FoundationController.class.getPackage().getImplementationVersion();
      } catch ( Exception e ) {
        buildInfo = "";
        e.printStackTrace();
      }
    }
    return buildInfo;
  }

  /**
   * Each constructor sets the default instance as its last step, so this is the controller whose
   * construction finished most recently.
   */
  public static FoundationController getDefaultInstance() {
    return defaultInstance;
  }

  public static void setDefaultInstance( FoundationController defaultInstance ) {
    FoundationController.defaultInstance = defaultInstance;
  }

  /**
   * The order matters here. The form must be stored before getFunctions and getObject run, because
   * both reach the server through the environment taken from the form. pcs must exist before
   * setTaskGroups, which fires a property change.
   */
  public FoundationController( Form form, String[] taskGroupNames, String styleSheet ) {
    if ( form == null ) {
      throw new IllegalArgumentException( "Cannot construct a FoundationController with a null Form" );
    }
    this.form = form;
    // A null style sheet keeps the static sheet that an earlier controller set.
    if ( styleSheet != null ) {
      FoundationController.styleSheet = styleSheet;
    }
    pcs = new PropertyChangeSupport( this );
    // Editors and images are registered before anything can look them up. If a subclass overrides
    // these two methods, its versions run before the subclass constructor body and before its
    // field initializers.
    initializeDefaultEditors();
    initializeDefaultImages();
    registerComponent( FOUNDATION_TOOLBAR, Toolbar.class );
    registerComponent( HELP_VIEW, HelpView.class );
    registerComponent( DISPLAY_ITEM, DisplayItem.class );
    // The functions are null when the form's script listener is not an Environment. In that case
    // the controller is not published to scripts under this key.
    if ( getFunctions() != null ) {
      getFunctions().setProperty( "foundationController", this );
    }
    // Each name is resolved through getObject. A name that finds no group throws, so either all
    // groups are found or none is set. A null array leaves taskGroups null, which start() later
    // rejects.
    if ( taskGroupNames != null ) {
      TaskGroup[] groups = new TaskGroup[ taskGroupNames.length ];
      for ( int index = 0; index < taskGroupNames.length; index++ ) {
        // Task groups are looked up by name only, so the revision argument is null.
        TaskGroup group = ( TaskGroup )getObject( TaskGroup.class, taskGroupNames[ index ], null );
        if ( group == null ) {
          throw new IllegalArgumentException( "TaskGroup not found: " + taskGroupNames[ index ] );
        }
        groups[ index ] = group;
      }
      setTaskGroups( groups );
    }
    setDefaultInstance( this );
  }

  /**
   * Runs the same steps as the name-based constructor but takes the groups as given. A null array
   * makes setTaskGroups throw IllegalArgumentException.
   */
  public FoundationController( Form form, TaskGroup[] groups, String styleSheet ) {
    if ( form == null ) {
      throw new IllegalArgumentException( "Cannot construct a FoundationController with a null Form" );
    }
    this.form = form;
    if ( styleSheet != null ) {
      FoundationController.styleSheet = styleSheet;
    }
    pcs = new PropertyChangeSupport( this );
    initializeDefaultEditors();
    initializeDefaultImages();
    registerComponent( FOUNDATION_TOOLBAR, Toolbar.class );
    registerComponent( HELP_VIEW, HelpView.class );
    registerComponent( DISPLAY_ITEM, DisplayItem.class );
    if ( getFunctions() != null ) {
      getFunctions().setProperty( "foundationController", this );
    }
    setTaskGroups( groups );
    setDefaultInstance( this );
  }

  public void setFormScrollable( boolean formScrollable ) {
    this.formScrollable = formScrollable;
  }

  /**
   * Listeners receive changes of caption, autoHideMenu, autoMaximized, the three default
   * privileges, defaultFontSize, statusBarTypePositions, taskGroups and touchScreenScrollBarWidth.
   * These are the properties whose setters fire through pcs.
   */
  public void addPropertyChangeListener( PropertyChangeListener listener ) {
    pcs.addPropertyChangeListener( listener );
  }

  public Theme getTheme() {
    return theme;
  }

  /**
   * Sets the theme for the foundation controller.
   * 
   * @param theme
   */
  public void setTheme( Theme theme ) {
    // No property change is fired. This class reads the theme only when it creates, styles or
    // starts components, so only those later steps use the new theme.
    this.theme = theme;
  }

  /**
   * Sets the theme that belongs to the given color.
   * 
   * @param primaryColor
   */
  public void setTheme( Color primaryColor ) {
    // Theme.getInstance picks the theme that belongs to the color. A null result makes applyStyle,
    // createEditorForObject and start() skip their theme steps.
    setTheme( Theme.getInstance( primaryColor ) );
  }

  /**
   * Styles the control with the style sheet if one is set, otherwise with the style of the current theme.
   */
  protected void applyStyle( CControl component ) {
    // When a style sheet is set, the control is styled by the style sheet utility alone. The
    // theme's style string is used only when no sheet is set.
    if ( styleSheet != null ) {
      try {
        ProductionCentreStyleUtility.style( component );
      } catch ( Exception ex ) {
        // Styling failures are logged, not thrown, so the caller continues with a control that may
        // be unstyled.
        ControllerUtil.writeException( ex, this, "applyStyle" );
      }
    } else {
      try {
        if ( getTheme() != null ) {
          ProductionCentreStyleUtility.style( new StringReader( getTheme().getStyle() ), component );
        }
      } catch ( Exception ex ) {
        ControllerUtil.writeException( ex, this, "applyStyle" );
      }
    }
  }

  /**
   * Uses the current mode, so the same icon may come back unchanged in one mode and as a scaled
   * copy in the other.
   */
  protected ImageIcon checkScale( ImageIcon candidate ) {
    return checkScale( candidate, isTouchScreen() );
  }

  /**
   * Returns the image unchanged if it already has the size for the mode, otherwise a scaled copy.
   * 
   * @param candidate The image to check.
   * @param touchScreen Whether the large (touch screen) size is wanted.
   */
  protected ImageIcon checkScale( ImageIcon candidate, boolean touchScreen ) {
    // Example: a 16x16 icon in touch screen mode is not large, because large means 32 to 43 pixels
    // per side. It is scaled up by the whole factor 2 to 32x32. Outside touch mode the same icon
    // is small, since small means 16 to 21 pixels, and it is returned as it is.
    ImageIcon result = null;

    if ( touchScreen ) {
      if ( isLargeImage( candidate ) ) {
        result = candidate;
      } else {
        // A null candidate fails both size tests and reaches createScaledImage, which returns null
        // for it.
        result = createScaledImage( candidate, LARGE_IMAGE_SIZE );
      }
    } else {
      // An icon of exactly 22x22 does not count as small, because the test needs sides below 22.
      // It gets a new copy scaled by factor 1.
      if ( isSmallImage( candidate ) ) {
        result = candidate;
      } else {
        result = createScaledImage( candidate, SMALL_IMAGE_SIZE );
      }
    }
    return result;
  }

  /**
   * Needs ACTIVITY_SET_INFO_VIEW registered. Info views are started here, after navigation view,
   * controller, theme and font are set; the work area factories return their views unstarted.
   */
  public InfoView createActivitySetInfoView( TaskNavigationView parentView ) {
    InfoView view = ( InfoView )this.createComponent( ACTIVITY_SET_INFO_VIEW );

    view.setTaskNavigationView( parentView );
    view.setController( this );
    view.updateUI( getTheme() );
    this.setFontDefault( view );
    view.start();

    return view;
  }

  /**
   * Needs ACTIVITY_SET_WORKAREA registered. Only the navigation view, controller, theme and font
   * are set; the view is not started.
   */
  public WorkAreaView createActivitySetWorkArea( TaskNavigationView parentView ) {
    WorkAreaView view = ( WorkAreaView )this.createComponent( ACTIVITY_SET_WORKAREA );

    view.setNavigationView( parentView );
    view.setController( this );
    view.updateUI( getTheme() );
    this.setFontDefault( view );

    return view;
  }

  /**
   * The ActivityView keeps the activityFillEnabled value it had at creation. A later change of the
   * controller flag does not reach it.
   */
  public CardView createActivityView() {
    ActivityView view = ( ActivityView )this.createComponent( ACTIVITY_VIEW );

    view.setController( this );
    // Replaces any name that createComponent gave with one generated without a prefix.
    view.setName( ControllerUtil.generateName( null ) );
    view.setActivityFillEnabled( activityFillEnabled );
    view.updateUI( getTheme() );
    this.setFontDefault( view );

    return view;
  }

  /**
   * Creates a <code>CollapsablePanel</code> with a title label and no tool tip text.
   * 
   * @see #createCollapsablePanel(String, String, String, String, String, ImageIcon, int, boolean)
   */
  public CollapsablePanel createCollapsablePanel( String title, String messagesName, String textId,
                                                  String toolTipId, ImageIcon image, int dock, boolean collapsable ) {
    // Passes a null tool tip, so a tool tip can come only from toolTipId, and only when
    // messagesName is set.
    return createCollapsablePanel( title, null, messagesName, textId, toolTipId, image, dock, collapsable );
  }

  /**
   * Creates a <code>CollapsablePanel</code> whose title label shows the given text and image.
   * 
   * @param title The text of the title label.
   * @param toolTip The tool tip text of the title label.
   * @param messagesName The name of the <code>DsMessages</code> holding the texts; the ids are only used when
   *          this is set.
   * @param textId The message id of the title text.
   * @param toolTipId The message id of the tool tip text.
   * @param image The image of the title label, may be null.
   * @param dock The dock position of the panel.
   * @param collapsable Whether the panel can be collapsed.
   */
  public CollapsablePanel createCollapsablePanel( String title, String toolTip, String messagesName, String textId,
                                                  String toolTipId, ImageIcon image, int dock, boolean collapsable ) {
    CollapsablePanel panel = new CollapsablePanel( this );

    panel.setDock( dock );
    FoundationLabel label = panel.getTitleLabel();
    setFontDefault( label );
    label.setText( title );
    label.setToolTipText( toolTip );

    // the message ids are only used together with a messages name
    if ( messagesName != null ) {
      MessagesHolder messagesHolder = createMessagesHolder( messagesName );

      label.setMessages( messagesHolder );
      if ( textId != null ) {
        label.setTextId( createMessageIdHolder( textId ) );
      }
      if ( toolTipId != null ) {
        label.setToolTipId( createMessageIdHolder( toolTipId ) );
      }
    }
    // With an image, the image and the text get two different alignment codes. Without one, the
    // text takes the code the image would have used.
    if ( image != null ) {
      label.setImage( image );
      label.setImageAlign( 17 );
      label.setTextAlign( 18 );
    } else {
      label.setTextAlign( 17 );
    }

    panel.setCollapsable( collapsable );
    panel.updateUI( this.getTheme() );
    return panel;
  }

  /**
   * Instantiates the registered class through its no-argument constructor. An unknown key or a
   * failing constructor gives null, and the failure is only logged. An object that is not a
   * CControl comes back without a name, default font or minimum size.
   */
  protected Object createComponent( String key ) {
    Object result = null;
    Class componentClass = componentMap.get( key );

    if ( componentClass != null ) {
      try {
        result = componentClass.newInstance();
        if ( result instanceof CControl ) {
          ( ( CControl )result ).setName( ControllerUtil.generateName( "C" ) );
          setFontDefault( ( CControl )result );
          ( ( CControl )result ).getJComponent().setMinimumSize( DIMENSION_ZERO );
        }
      } catch ( Exception ex ) {
        ControllerUtil.writeException( ex, this, "createComponent" );
      }
    }
    return result;
  }

  /**
   * Looks up the editor registered for the class and instantiates it: a registered class is instantiated, a
   * registered form name is loaded through the functions.
   */
  private Object createEditor( Class objectClass ) {
    // The map is keyed by exact class, so an object whose class only extends a registered type
    // finds no editor here.
    Object result = null;
    Object candidate = editorMap.get( objectClass );

    if ( candidate instanceof Class ) {
      Class candidateClass = ( Class )candidate;

      if ( candidateClass != null ) {
        try {
          result = candidateClass.newInstance();
        } catch ( Exception ex ) {
          ControllerUtil.writeException( ex, this, "createEditor" );
        }
      }
    } else if ( candidate instanceof String ) {
      // A form name registered through registerEditor(Class, String) is loaded through the
      // functions each time an editor is requested.
      result = getFunctions().getForm( ( String )candidate );
    }
    return result;
  }

  /**
   * Creates the editor registered for the class of the object and hands the object to it.
   * 
   * @param object The object for which to create an editor.
   * @return The editor control, or null if none could be created.
   * @see #createEditor(java.lang.Class)
   */
  public CControl createEditorForObject( Object object ) {
    // The branches are tested in order, so an EditorControl wins over the IEditor test and a Form
    // wins over the JComponent test. A null object, or an editor that matches no branch, gives
    // null.
    CControl result = null;

    if ( object != null ) {
      Object docked = createEditor( object.getClass() );

      if ( docked instanceof EditorControl ) {
        ( ( EditorControl )docked ).setObject( object );
        result = ( CControl )docked;
      } else if ( docked instanceof IEditor && docked instanceof CControl ) {
        ( ( IEditor )docked ).setObject( object );
        result = ( CControl )docked;
      } else if ( docked instanceof Form ) {
        try {
          FoundationEmbeddedForm embedded = new FoundationEmbeddedForm();

          embedded.setController( this );
          // Only a true flag is passed on; with formScrollable false the wrapper keeps its own
          // default.
          if( formScrollable ){
            embedded.setScrollable(true);
          }
          // the form reads the edited object from its "object" property
          ( ( Form )docked ).setProperty( "object", object );
          embedded.setDsForm( ( Form )docked );
          result = embedded;
        } catch ( Exception ex ) {
          ControllerUtil.writeException( ex, this, "createEditorForObject" );
        }
      } else if ( docked instanceof JComponent && docked instanceof IEditor ) {
        ( ( IEditor )docked ).setObject( object );
        // A plain Swing editor is placed in a Panel under BorderLayout.CENTER, so it fills the
        // host and can be returned as a CControl.
        Panel componentHost = new Panel();
        
        componentHost.getJComponent().setLayout( new BorderLayout() );
        componentHost.getJComponent().add( ( JComponent )docked, BorderLayout.CENTER );
        result = componentHost;
      }
    }
    // Each successful result gets a freshly generated name and, when a theme is set, the theme's
    // very light color as background, whichever branch produced it.
    if ( result != null ) {
      result.setName( ControllerUtil.generateName( null ) );
      if ( this.getTheme() != null ) {
        result.setBackColor( this.getTheme().getVeryLightColor() );
      }
    }
    return result;
  }

  /**
   * Same build and start steps as createActivitySetInfoView, taken from the EDITOR_INFO_VIEW key.
   */
  public InfoView createEditorInfoView( TaskNavigationView parentView ) {
    InfoView view = ( InfoView )this.createComponent( EDITOR_INFO_VIEW );

    view.setTaskNavigationView( parentView );
    view.setController( this );
    view.updateUI( getTheme() );
    this.setFontDefault( view );
    view.start();

    return view;
  }

  /**
   * The object is cast to CardView, so the class registered under EDITOR_VIEW must be a CardView.
   */
  public CardView createEditorView() {
    CardView view = ( CardView )this.createComponent( EDITOR_VIEW );

    view.setController( this );
    view.setName( ControllerUtil.generateName( null ) );
    view.updateUI( getTheme() );
    this.setFontDefault( view );

    return view;
  }

  /**
   * Same build and start steps as the other info views, taken from the FORM_TASK_INFO_VIEW key.
   */
  public InfoView createFormTaskInfoView( TaskNavigationView parentView ) {
    InfoView view = ( InfoView )this.createComponent( FORM_TASK_INFO_VIEW );

    view.setTaskNavigationView( parentView );
    view.setController( this );
    view.updateUI( getTheme() );
    this.setFontDefault( view );
    view.start();
    return view;
  }

  /**
   * Same steps as the other work areas, taken from the FORM_TASK_WORKAREA key; the view is not
   * started.
   */
  public WorkAreaView createFormTaskWorkArea( TaskNavigationView parentView ) {
    WorkAreaView view = ( WorkAreaView )this.createComponent( FORM_TASK_WORKAREA );

    view.setNavigationView( parentView );
    view.setController( this );
    view.updateUI( getTheme() );
    this.setFontDefault( view );

    return view;
  }

  /**
   * The class registered under FORM_VIEW must be a CardView; the view gets a name, the controller,
   * the theme and the font.
   */
  public CardView createFormView() {
    CardView view = ( CardView )this.createComponent( FORM_VIEW );

    view.setController( this );
    view.setName( ControllerUtil.generateName( null ) );
    view.updateUI( getTheme() );
    this.setFontDefault( view );

    return view;
  }

  /**
   * Built directly rather than through componentMap, so registering a component class can't
   * replace it. Only a name and the default font are applied, not the theme.
   */
  public FoundationLabel createFoundationLabel() {
    FoundationLabel label = new FoundationLabel();

    label.setName( ControllerUtil.generateName( null ) );
    this.setFontDefault( label );
    return label;
  }

  /**
   * Built directly like createFoundationLabel, with a generated name and the default font and no
   * theme.
   */
  public FoundationListBox createFoundationListBox() {
    FoundationListBox listBox = new FoundationListBox();

    listBox.setName( ControllerUtil.generateName( null ) );
    this.setFontDefault( listBox );
    return listBox;
  }

  /**
   * Returns the default <code>TaskGroup</code>, creating and saving it together with its default
   * <code>EditorTask</code> when they do not exist yet.
   */
  public TaskGroup createFoundationTaskGroup() {
    // Works as get-or-create. An existing group with the fixed name is returned untouched, even if
    // it has no start task. Only a missing group triggers creation, and an existing editor task
    // with the fixed name is reused instead of being built again.
    TaskGroup defaultTaskGroup = null;

    try {
      defaultTaskGroup = ( TaskGroup )this.getObject( TaskGroup.class, FOUNDATION_TASK_GROUP_NAME, null );
      if ( defaultTaskGroup == null ) {
        defaultTaskGroup = ( TaskGroup )this.createObject( TaskGroup.class );
        defaultTaskGroup.setName( FOUNDATION_TASK_GROUP_NAME );
        defaultTaskGroup.setShortDescription( FOUNDATION_TASK_GROUP_NAME );
        EditorTask defaultTask = ( EditorTask )this.getObject( EditorTask.class, FOUNDATION_EDITOR_TASK_NAME, null );

        if ( defaultTask == null ) {
          defaultTask = ( EditorTask )this.createObject( EditorTask.class );
          defaultTask.setName( FOUNDATION_EDITOR_TASK_NAME );
          defaultTask.setShortDescription( FOUNDATION_EDITOR_TASK_NAME );
          // the default editor task edits the task types themselves
          defaultTask.createNewEditorTaskItem( "com.allevia.compatibility.client.ActivitySetTask" );
          defaultTask.createNewEditorTaskItem( "com.allevia.compatibility.client.EditorTask" );
          defaultTask.createNewEditorTaskItem( "com.allevia.compatibility.client.FormTask" );
          defaultTask.createNewEditorTaskItem( "com.allevia.compatibility.client.TaskGroup" );
          // The task is saved before the group refers to it, and the group is saved last, so both
          // the relationship and the start task point at a stored task.
          defaultTask.save();
        }
        defaultTaskGroup.addTaskGroupTaskRelationship( defaultTask );
        defaultTaskGroup.setStartTask( defaultTask );
        defaultTaskGroup.save();
      }
    } catch ( Exception ex ) {
      // On failure the error is logged and printed. The method then returns whatever was built so
      // far: null, or a group that may not have been saved.
      ControllerUtil.writeException( ex, this, "createDefaultTaskGroup" );
      ex.printStackTrace();
    }
    return defaultTaskGroup;
  }

  /**
   * HELP_VIEW is registered to HelpView by both constructors, so this factory works without any
   * registration by a subclass.
   */
  public CardView createHelpView() {
    CardView view = ( CardView )this.createComponent( HELP_VIEW );

    view.setController( this );
    view.setName( ControllerUtil.generateName( null ) );

    view.updateUI( getTheme() );
    this.setFontDefault( view );
    return view;
  }

  public MessageIdHolder createMessageIdHolder( String messageId ) {
    MessageIdHolder result = new MessageIdHolder();

    result.setMessageId( messageId );
    return result;
  }

  public MessagesHolder createMessagesHolder( String messagesName ) {
    MessagesHolder result = new MessagesHolder();

    result.setMessagesName( messagesName );
    return result;
  }

  /**
   * Creates a new, unsaved object of the given type. Types not handled here are passed to
   * <code>createObject_</code>.
   * 
   * @param objectType
   */
  public Object createObject( Class objectType ) {
    // Matching uses ==, so only the exact classes listed are handled here; a subclass of a listed
    // type goes to createObject_. Each type is created with a fixed initial name, and nothing is
    // saved.
    Object result = null;

    if ( objectType == AccessPrivilege.class ) {
      result = getFunctions().createAccessPrivilege( "accessPrivilege" );
    } else if ( objectType == Account.class ) {
      result = getFunctions().createAccount();
    } else if ( objectType == ActivitySet.class ) {
      result = getFunctions().createActivitySet( "activitySet" );

      ActivitySet activitySet = ( ActivitySet )result;

      // A new activity set starts with one transition from its initial step to its terminal step.
      // The object returned by addTransition is placed 12 grid cells across and 7 down; with a
      // 10x10 grid it sits at 120, 70.
      activitySet.addTransition( activitySet.getInitialStep(), activitySet.getTerminalStep() ).setLocation( activitySet.getGridSize().width * 12,
                                                                                                           activitySet.getGridSize().height * 7 );
    } else if ( objectType == AddOn.class ) {
      // Some types are created through managers taken from the environment's server rather than
      // through the functions.
      result = this.getEnvironment().getServer().getAddOnManager().createAddOn( "activity" );
    } else if ( objectType == Application.class ) {
      result = getFunctions().createApplication();
    } else if ( objectType == Area.class ) {
      result = getFunctions().createArea( "area" );
    } else if ( objectType == ATDefinition.class ) {
      result = this.getEnvironment().getServer().getATDefinitionManager().create( "atDefinition" );
    } else if ( objectType == BillOfMaterials.class ) {
      result = getFunctions().createBOM();
    } else if ( objectType == Carrier.class ) {
      result = getFunctions().createCarrier( "carrier" );
    } else if ( objectType == CarrierClass.class ) {
      result = getFunctions().createCarrierClass( "carrierClass" );
    } else if ( objectType == ChecklistDefinition.class ) {
      result = this.getEnvironment().getServer().getChecklistManager().create( "checkList" );
    } else if ( objectType == DataCollectionSet.class ) {
      result = this.getEnvironment().getServer().getDcsManager().create( "dcsDefinition" );
    } else if ( objectType == DataDictionary.class ) {
      result = this.getEnvironment().getServer().getDataDictionaryManager().createDataDictionary( "dataDictionary" );
    } else if ( objectType == DsImage.class ) {
      result = this.getEnvironment().getServer().getImageManager().createImage( "image" );
    } else if ( objectType == DsList.class ) {
      result = getFunctions().createDsList( "list" );
    } else if ( objectType == DsMessages.class ) {
      result = this.getEnvironment().getServer().getMessagesManager().createMessages( "messages" );
    } else if ( objectType == Equipment.class ) {
      result = getFunctions().createEquipment( "equipment" );
    } else if ( objectType == EquipmentClass.class ) {
      result = getFunctions().createEquipmentClass( "equipmentClass" );
    } else if ( objectType == Hierarchy.class ) {
      result = this.getEnvironment().getServer().getHierarchyManager().createHierarchy( "hierarchy" );
    } else if ( objectType == LabelDataDefinition.class ) {
      result = getFunctions().createLabelDataDefinition( "labelDataDefinition" );
    } else if ( objectType == LabelDesign.class ) {
      // Revisioned types, here label designs and, below, process BOMs, report data definitions and
      // report designs, are created with revision "1".
      result = getFunctions().createLabelDesign( "labelDesign", "1" );
    } else if ( objectType == Locale.class ) {
      result = this.getEnvironment().getServer().getLocaleManager().createLocale( "locale" );
    } else if ( objectType == Location.class ) {
      result = getFunctions().createLocation( "location" );
    } else if ( objectType == MasterRecipe.class ) {
      result = this.getEnvironment().getServer().getMasterRecipeManager().createMasterRecipe( "masterRecipe" );
    } else if ( objectType == NamedFilter.class ) {
      result = this.getEnvironment().getServer().getNamedFilterManager().create( "namedFilter" );
    } else if ( objectType == Operation.class ) {
      result = getFunctions().createOperation( "operation" );
    } else if ( objectType == Order.class ) {
      result = getFunctions().createWorkOrder( "orderNumber" );
    } else if ( objectType == Part.class ) {
      // createPart takes no arguments. The part number becomes the display name of the Part class,
      // and the revision becomes "1". The instanceof test also skips a null result.
      result = getFunctions().createPart();
      if ( result instanceof Part ) {
        ( ( Part )result ).setPartNumber( this.generateName( Part.class ) );
        ( ( Part )result ).setPartRevision( "1" );
      }
    } else if ( objectType == PartClass.class ) {
      result = getFunctions().createPartClass( "partClass" );
    } else if ( objectType == ProcessBillOfMaterials.class ) {
      result = this.getEnvironment().getServer().getProcessBomManager().createProcessBOM( "processBom", "1" );
    } else if ( objectType == ProcessOrder.class ) {
      result = getFunctions().createProcessOrder( "orderNumber" );
    } else if ( objectType == ProductionLine.class ) {
      result = getFunctions().createProductionLine( "productionLine" );
    } else if ( objectType == ProductionQueue.class ) {
      result = this.getEnvironment().getServer().getProductionQueueManager().createProductionQueue( "productionQueue" );
    } else if ( objectType == ReportDataDefinition.class ) {
      result = getFunctions().createReportDataDefinition( "reportDataDefinition", "1" );
    } else if ( objectType == ReportDesign.class ) {
      result = getFunctions().createReportDesign( "report", "1" );
    } else if ( objectType == ResourceCondition.class ) {
      result = this.getEnvironment().getServer().getResourceConditionManager().createResourceCondition( "resourceCondition" );
    } else if ( objectType == ResourceRoute.class ) {
      result = this.getEnvironment().getServer().getResourceRouteManager().createResourceRoute( "resourceRoute" );
    } else if ( objectType == Route.class ) {
      result = getFunctions().createRoute( "route" );
    } else if ( objectType == SemanticProperty.class ) {
      result = getFunctions().createSemanticProperty( "semanticProperty" );
    } else if ( objectType == SemanticPropertySet.class ) {
      result = getFunctions().createSemanticPropertySet( "semanticPropertySet" );
    } else if ( objectType == Site.class ) {
      result = getFunctions().createSite( "site" );
    } else if ( objectType == Station.class ) {
      result = getFunctions().createStation( "station" );
    } else if ( objectType == StorageUnit.class ) {
      result = getFunctions().createStorageUnit( "storageUnit" );
    } else if ( objectType == StorageUnitClass.class ) {
      result = getFunctions().createStorageUnitClass( "storageUnitClass" );
    } else if ( objectType == StorageZone.class ) {
      result = getFunctions().createStorageZone( "storageZone" );
    } else if ( objectType == TemplateRecipe.class ) {
      result = this.getEnvironment().getServer().getTemplateRecipeManager().createTemplateRecipe( "templateRecipe" );
    } else if ( objectType == TestDefinition.class ) {
      result = getFunctions().createTestDefinition( "testDefinition" );
    } else if ( objectType == User.class ) {
      result = getFunctions().createUser( "userName" );
    } else if ( objectType == UserGroup.class ) {
      result = getFunctions().createUserGroup( "userGroup" );
    } else if ( objectType == WorkCenter.class ) {
      result = getFunctions().createWorkCenter( "workCenter" );
    } else if ( objectType == WorkCenterClass.class ) {
      result = getFunctions().createWorkCenterClass( "workCenterClass" );
    } else if ( objectType == WorkInstruction.class ) {
      result = getFunctions().createWorkInstruction();
    } else if ( objectType == UnitOfMeasure.class ) {
      // A new UnitOfMeasureManager is built on the server for each call.
      result = new UnitOfMeasureManager( this.getEnvironment().getServer() ).createUnitOfMeasure( "UOM" );
    } else if ( objectType == ActivitySetTask.class ){
      result = getFunctions().createActivitySetTask( "activitysettasks" );
    } else if ( objectType == EditorTask.class ){
      result = getFunctions().createEditorTask( "editortasks" );
    } else if ( objectType == FormTask.class ){
      result = getFunctions().createFormTask( "formtasks" );
    } else if ( objectType == TaskGroup.class ){
      result = getFunctions().createTaskGroup( "taskgroups" );
    } else if ( objectType == Shift.class ){
      result = getFunctions().createShift( "shift" );
    }  else if ( objectType == WorkSchedule.class ){
      result = getFunctions().createWorkSchedule( "workSchedule" );
    } else if ( objectType == LDTemplate.class ) {
      result = getFunctions().createLiveDataTemplate( "ldTemplate" );
    } else if ( objectType == LDTagSetDefinition.class ) {
      result = getFunctions().createLiveDataTagSetDefinition( "ldTagSetDefinition" );
    } else if ( objectType == EventSheetHolder.class ) {
      result = this.getEnvironment().getServer().getEventSheetManager().createEventSheetHolder( "esHolder" );
    } else if ( objectType == NamedPath.class ) {
      result = this.getEnvironment().getServer().getNamedPathManager().createNamedPath( "namedPath" );
    } else {
      // Everything not matched above, including a null type, goes to the subclass.
      result = createObject_( objectType );
    }
    return result;
  }

  /**
   * Creates objects of the types that <code>createObject</code> does not handle.
   */
  protected abstract Object createObject_( Class objectType );

  /**
   * Same steps as the other work areas, taken from the EDITOR_WORKAREA key; the view is not
   * started.
   */
  public WorkAreaView createObjectEditorWorkArea( final TaskNavigationView navigationView ) {
    WorkAreaView workAreaView = ( WorkAreaView )this.createComponent( EDITOR_WORKAREA );

    workAreaView.setNavigationView( navigationView );
    workAreaView.setController( this );
    workAreaView.updateUI( getTheme() );
    this.setFontDefault( workAreaView );
    return workAreaView;
  }

  /**
   * Scales the image so that it fits the target size. Images larger than the target are scaled down, smaller
   * ones are scaled up by a whole factor.
   * 
   * @param sourceImageIcon The image to scale.
   * @param targetImageSize The size to fit.
   * @return The scaled image, or null if there is no image.
   */
  public static ImageIcon createScaledImage( ImageIcon sourceImageIcon, Dimension targetImageSize ) {
    if ( sourceImageIcon == null ){
      return null;
    }
    Image sourceImage = ( sourceImageIcon != null ? sourceImageIcon.getImage() : null );
    
    if ( sourceImage == null ){
      return null;
    }
    // One factor per axis. The smaller one is used, so the image keeps its aspect ratio and fits
    // both sides. Example: 32x16 into 22x22 gives 0.6875 and 1.375, so the image is shrunk by
    // 0.6875 to 22x11.
    double widthScale = targetImageSize.getWidth()
                                    / (double)sourceImage.getWidth( null );
    double heightScale = targetImageSize.getHeight()
                                    / (double)sourceImage.getHeight( null );
    Image result = null;

    // The image is shrunk when either side is too large. Area averaging smooths the reduced image.
    if ( widthScale < 1 || heightScale < 1 ) {
      double scaleFactor = Math.min( widthScale, heightScale );
      result = sourceImage.getScaledInstance( ( int )( sourceImage.getWidth( null ) * scaleFactor ),
                                              ( int )( sourceImage.getHeight( null ) * scaleFactor ),
                                              Image.SCALE_AREA_AVERAGING );
    } else {
      // scale up by a whole factor through a transform
      int multiplyFactor = ( int )Math.min( widthScale, heightScale );

      // The factor is truncated, so the result never exceeds the target. Example: 16x16 into 44x44
      // gives 2.75, truncated to 2, so the result is 32x32. A 22x22 image for a 22x22 target gets
      // factor 1, which is a plain copy.
      result = new BufferedImage( sourceImage.getWidth( null ) * multiplyFactor,
                                  sourceImage.getHeight( null ) * multiplyFactor,
                                  BufferedImage.TYPE_4BYTE_ABGR );
      AffineTransform transform = AffineTransform.getScaleInstance( multiplyFactor,
                                                                    multiplyFactor );
      Graphics2D g2d = ( ( BufferedImage )result ).createGraphics();

      // The ABGR buffer keeps the alpha channel, so transparent pixels stay transparent. Bicubic
      // interpolation smooths the enlarged pixels.
      g2d.setRenderingHint( RenderingHints.KEY_INTERPOLATION,
                            RenderingHints.VALUE_INTERPOLATION_BICUBIC );
      g2d.drawImage( sourceImage, transform, null );
      // Frees the graphics context once the single draw is done.
      g2d.dispose();
    }
    
    return new ImageIcon( result );
  }

  /**
   * Creates an empty panel used as a separator.
   * 
   * @param size The thickness of the separator.
   * @param dock The dock position; for docks 1 and 2 the size is the height, otherwise the width.
   */
  public Panel createSeparator( int size, final int dock ) {
    // Example: createSeparator(4, 1) gives a panel 50 wide and 4 high, while createSeparator(4, 3)
    // gives one 4 wide and 50 high. Both the size and the preferred size are set, so a layout that
    // uses either sees the same thickness.
    Panel newInstance = new Panel();

    newInstance.setBackColor( null );
    newInstance.setBorderStyle( 0 );
    newInstance.setDock( dock );
    Dimension newSize = null;

    if ( ( dock == 1 ) || ( dock == 2 ) ) {
      newSize = new Dimension( 50, size );
    } else {
      newSize = new Dimension( size, 50 );
    }
    newInstance.setSize( newSize.width, newSize.height );
    newInstance.setPreferredSize( newSize );
    newInstance.setName( ControllerUtil.generateName( null ) );
    return newInstance;
  }

  /**
   * FOUNDATION_TOOLBAR is registered to Toolbar by both constructors.
   */
  public Toolbar createToolbar() {
    Toolbar newInstance = ( Toolbar )this.createComponent( FOUNDATION_TOOLBAR );

    newInstance.setName( ControllerUtil.generateName( null ) );
    newInstance.setController( this );
    newInstance.updateUI( getTheme() );
    this.setFontDefault( newInstance );
    return newInstance;
  }

  /**
   * Instantiates the view class registered for the task class.
   * 
   * @see #registerTaskForView(Class, Class)
   */
  private Object createView( final Class sourceType ) {
    // Looks up the exact task class, as createEditor does. An unregistered task class is reported
    // on standard output and gives null.
    Object result = null;
    Class targetClass = taskMap.get( sourceType );

    if ( targetClass != null ) {
      try {
        result = targetClass.newInstance();
      } catch ( Exception ex ) {
        ControllerUtil.writeException( ex, this, "createView" );
      }
    } else {
      System.out.println( "FoundationController.createView class " + sourceType.getName() + " is not registered in taskMap" );
    }
    return result;
  }

  /**
   * Creates the view that runs the task. A paused <code>ActivitySetTask</code> returns its paused navigator
   * instead.
   * 
   * @param task The task to run.
   */
  public TaskNavigationView createViewForTask( final Task task ) {
    // A paused ActivitySetTask resumes its existing navigator. That navigator is returned as it
    // is, without task, theme, initialization or layout being applied again.
    TaskNavigationView result = null;

    if ( task != null ) {
      if ( task instanceof ActivitySetTask ) {
        ActivitySetTask activityTask = ( ActivitySetTask )task;

        if ( activityTask.getPausedNavigator() != null ) {
          result = ( TaskNavigationView )activityTask.getPausedNavigator();
        }
      }

      if ( result == null ) {
        // The order is fixed: task and controller first, then theme and font, then initialize, and
        // the layout last.
        result = ( TaskNavigationView )this.createView( task.getClass() );
        result.setTask( task );
        result.setController( this );
        result.updateUI( getTheme() );
        this.setFontDefault( result );
        result.initialize();
        result.setLayout( this.getFoundationLayout() );

        if ( result instanceof EditorNavigationView ) {
          // The flag is read through the view's controller, which was just set to this controller.
          if ( result.getController().isSingleClickMode() ) {
            ( ( EditorNavigationView )result ).setClickCount( 1 );
          }
        }
      }
    }
    return result;
  }

  /**
   * Deletes the object through its <code>Delete(Time, String, AccessPrivilege)</code> method, or through
   * <code>deleteObject_</code> if it has none. Orders and process orders are not deleted.
   * 
   * @param object The object to delete.
   * @param accessPrivilege The privilege used for the delete.
   * @return false for orders and process orders or when <code>deleteObject_</code> fails, otherwise true.
   * @exception AlleviaException If the delete fails.
   */
  public boolean deleteObject( final Object object, final AccessPrivilege accessPrivilege ) throws AlleviaException {
    // Delete is looked up by reflection, so any object with a public Delete(Time, String,
    // AccessPrivilege) is deleted by its own method, with null passed for the time and the string.
    // A null object returns true without doing anything.
    boolean result = true;

    // Orders and process orders are refused here: the caller gets false and the object is left
    // untouched.
    if ( !( object instanceof Order ) && !( object instanceof ProcessOrder ) ) {
      if ( object != null ) {
        try {
          object.getClass().getMethod( "Delete", new Class[] { Time.class,
                                                              String.class,
                                                              AccessPrivilege.class } ).invoke( object, new Object[] { null,
                                                                                                                      null,
                                                                                                                      accessPrivilege } );
        } catch ( NoSuchMethodException ex ) {
          // Only a missing Delete method sends the object to the subclass; every other failure is
          // handled below.
          result = this.deleteObject_( object, accessPrivilege );
        } catch ( Exception ex ) {
          if ( ex instanceof AlleviaException ) {
            throw( AlleviaException )ex;
          }
          ControllerUtil.writeException( ex, this, "deleteObject" );
          // Method.invoke wraps an exception thrown inside Delete in an InvocationTargetException.
          // getCause() unwraps it, so the rethrown AlleviaException carries the error that
          // Delete raised.
          com.allevia.compatibility.client.Error error = new com.allevia.compatibility.client.Error( ex.getCause(), this.getEnvironment().getServer() );
          Response response = new Response( error );
          throw new AlleviaException( response );
        }
      }
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Deletes objects that have no <code>Delete(Time, String, AccessPrivilege)</code> method.
   */
  protected abstract boolean deleteObject_( final Object object, final AccessPrivilege accessPrivilege );

  /**
   * Creates an unsaved copy of the object under the given name and revision and fires an object event for it.
   * 
   * @param originalObject The object to copy.
   * @param objectName The name of the copy.
   * @param objectRevision The revision of the copy, used by revisioned types.
   * @return The new object, marked as new.
   */
  public Keyed duplicate( final Keyed originalObject, final String objectName,
                          final String objectRevision ) throws AlleviaException, Exception {
    // make sure an activity set is fully loaded before it is copied
    if ( originalObject instanceof ActivitySet && !( ( ActivitySet )originalObject ).isFullLoaded() ) {
      ( ( ActivitySet )originalObject ).refresh();
    }

    // load ports, connections and coordinates so that they are part of the copied data
    if ( originalObject instanceof Connectable ) {
      Vector ports = ( ( Connectable )originalObject ).getPorts();
      ( ( Connectable )originalObject ).getConnections();

      // getCoordinate is called for each port only so that it loads; the returned values are
      // discarded.
      for ( Port port : ( Vector<Port> )ports ) {
        ( ( Connectable )originalObject ).getCoordinate( port );
      }
    }

    // Loads the remaining parameters so that the serialized copy below contains them.
    ClientUtility.loadAllParameters( originalObject );
    // The new object of the same class serves mainly as a source of a fresh key and access control
    // info, and for some types a GUID or display items. Its own data is replaced by the copy
    // further down.
    Keyed newInstance = ( Keyed )createObject( originalObject.getClass() );
    // deep copy of the original data through serialization
    DKeyed duplicateInnerData = ( DKeyed )Utility.fromByteArray( Utility.toByteArray( ClientUtility.getInnerData( originalObject ) ) );
    // The copy takes the new key, so it no longer carries the original's key.
    duplicateInnerData.setKey( newInstance.getKey() );
    // Current states are cleared so the copy does not inherit the original's state.
    if ( duplicateInnerData instanceof IStateful ) {
      ( ( IStateful )duplicateInnerData ).setCurrentStates( null );
    }

    // Access control info comes from the newly created object, not from the original.
    if ( duplicateInnerData instanceof IAccessControlled ) {
      ( ( IAccessControlled )duplicateInnerData ).setAccessControlInfo( ( ( IAccessControlled )ClientUtility.getInnerData( newInstance ) ).getAccessControlInfo() );
    }

    if ( newInstance instanceof Connectable ) {
      duplicateInnerData.setName( objectName );

      // negate the keys of the copied ports, connections and graph infos so they are saved as new records
      List originalPortKeys = new Vector<>();
      // Example: a port with key 42 becomes -42. A connection direction whose source or
      // destination port key is 42 becomes -42, and so does a graph info whose object key is 42.
      // Keys that are not port keys of this object stay as they are.
      DPort[] ports = ( ( IDConnectable )duplicateInnerData ).getPorts();
      if ( ports != null ) {
        for ( DPort port : ports ) {
          port.setModificationFlag( ( short )0 );
          // The original keys are collected before negation, so directions and graph infos can be
          // matched against them after the ports have changed.
          originalPortKeys.add( Long.valueOf( port.getKey() ) );
          port.setKey( port.getKey() * -1L );
        }
      }

      DConnection[] connections = ( ( IDConnectable )duplicateInnerData ).getConnections();

      if ( connections != null ) {
        for ( DConnection connection : connections ) {
          connection.setModificationFlag( ( short )0 );
          connection.setKey( connection.getKey() * -1L );
          DConnectionDirection[] connectionDirections = connection.getDirections();

          if ( connectionDirections != null ) {
            for ( DConnectionDirection direction : connectionDirections ) {
              // Directions take the connection key that was just negated; for example, connection
              // 7 becomes -7 and its directions get -7.
              direction.setConnectionKey( connection.getKey() );

              if ( originalPortKeys.contains( direction.getDestinationPortKey() ) ) {
                direction.setDestinationPortKey( direction.getDestinationPortKey() * -1L );
              }
              if ( originalPortKeys.contains( direction.getSourcePortKey() ) ) {
                direction.setSourcePortKey( direction.getSourcePortKey() * -1L );
              }
            }
          }
        }
      }

      DGraphInfo[] graphInfos = ( ( IDConnectable )duplicateInnerData ).getGraphInfos();

      if ( graphInfos != null ) {
        for ( DGraphInfo graphInfo : graphInfos ) {
          if ( originalPortKeys.contains( graphInfo.getObjectKey() ) ) {
            graphInfo.setObjectKey( graphInfo.getObjectKey() * -1L );
          }
        }
      }
    }

    // Task data gets the new name. For an activity set task, each copied display item is pushed
    // into the new task's display item at the same location, so the new task holds the copied
    // settings.
    if ( duplicateInnerData instanceof DTask ) {
      duplicateInnerData.setName( objectName );
      if ( duplicateInnerData instanceof DActivitySetTask ) {
        DDisplayItem[] displayItems = ( ( DTask )duplicateInnerData ).getDisplayItems();

        if ( displayItems != null ) {
          for ( int item_index = 0; item_index < displayItems.length; item_index++ ) {
            // Item and task keys are set to -1, so the copied items no longer point at the
            // original's records.
            displayItems[ item_index ].setKey( -1L );
            displayItems[ item_index ].setTaskKey( -1L );
            displayItems[ item_index ].setModificationFlag( ( short )0 );
            ( ( ActivitySetTask )newInstance ).getDisplayItem( displayItems[ item_index ].getLocation() ).replaceInnerData( displayItems[ item_index ] );
          }
        }
      }

      // Task items of any task type get the same key reset and flag 0.
      DTaskItem[] taskItems = ( ( DTask )duplicateInnerData ).getTaskItems();

      if ( taskItems != null ) {
        for ( int task_index = 0; task_index < taskItems.length; task_index++ ) {
          taskItems[ task_index ].setKey( -1L );
          taskItems[ task_index ].setTaskKey( -1L );
          taskItems[ task_index ].setModificationFlag( ( short )0 );
        }
      }
    }

    // BOM name and revision come from the arguments. Each item's own key, BOM key and reference
    // designators key are set to -1, so no item points at the original's records.
    if ( newInstance instanceof BillOfMaterials ) {
      ( ( DBom )duplicateInnerData ).setBomName( objectName );
      ( ( DBom )duplicateInnerData ).setRevision( objectRevision );
      DBomItem[] bomItems = ( ( DBom )duplicateInnerData ).getBomItems();

      if ( bomItems != null ) {
        for ( int bom_index = 0; bom_index < bomItems.length; bom_index++ ) {
          bomItems[ bom_index ].setKey( -1L );
          bomItems[ bom_index ].setBomKey( -1L );
          bomItems[ bom_index ].setReferenceDesignatorsKey( -1L );
        }
      }

    } else if ( newInstance instanceof ProcessBillOfMaterials ) {
      ( ( DProcessBom )duplicateInnerData ).setBomName( objectName );
      ( ( DProcessBom )duplicateInnerData ).setRevision( objectRevision );
      ( ( DProcessBom )duplicateInnerData ).setExtendedRevision( objectRevision );
      // Process BOMs also set the extended revision to the new revision. Their items reset only
      // the key and the BOM key.
      DProcessBomItem[] bomItems = ( ( DProcessBom )duplicateInnerData ).getBomItems();

      if ( bomItems != null ) {
        for ( int bom_index = 0; bom_index < bomItems.length; bom_index++ ) {
          bomItems[ bom_index ].setKey( -1L );
          bomItems[ bom_index ].setBomKey( -1L );
        }
      }
    } else if ( newInstance instanceof Part ) {
      ( ( DPart )duplicateInnerData ).setPartNumber( objectName );
      ( ( DPart )duplicateInnerData ).setPartRevision( objectRevision );
      ( ( DPart )duplicateInnerData ).setExtendedRevision( objectRevision );

    } else if ( newInstance instanceof Route ) {
      ( ( DRoute )duplicateInnerData ).setName( objectName );
      ( ( DRoute )duplicateInnerData ).setRevision( objectRevision );
      ( ( DRoute )duplicateInnerData ).setExtendedRevision( objectRevision );

    } else if ( newInstance instanceof MasterRecipe ) {
      ( ( DMasterRecipe )duplicateInnerData ).setName( objectName );
      ( ( DMasterRecipe )duplicateInnerData ).setRevision( objectRevision );
      ( ( DMasterRecipe )duplicateInnerData ).setExtendedRevision( objectRevision );

    } else if ( newInstance instanceof ActivitySet ) {
      ( ( DActivitySet )duplicateInnerData ).setName( objectName );
      ( ( DActivitySet )duplicateInnerData ).setRevision( objectRevision );
      ( ( DActivitySet )duplicateInnerData ).setExtendedRevision( objectRevision );

    } else if ( newInstance instanceof CarrierClass ) {
      // Class membership rows keep their keys. Their modification flag is set to 0 unless it is 3,
      // which is left as it is; the other class types below use the same rule.
      duplicateInnerData.setName( objectName );

      DCarrierClassCarrier[] carrierClassCarriers = ( ( DCarrierClass )duplicateInnerData ).getCarrierClassCarriers();

      if ( carrierClassCarriers != null ) {
        for ( int carrierClassCarrier_i = 0; carrierClassCarrier_i < carrierClassCarriers.length; carrierClassCarrier_i++ ) {
          if ( carrierClassCarriers[ carrierClassCarrier_i ].getModificationFlag() != 3 ) {
            carrierClassCarriers[ carrierClassCarrier_i ].setModificationFlag( ( short )0 );
          }
        }
      }

    } else if ( newInstance instanceof EquipmentClass ) {
      // Equipment class membership rows follow the same flag rule.
      duplicateInnerData.setName( objectName );
      DEquipmentClassEquipment[] equipmentClassEquipment = ( ( DEquipmentClass )duplicateInnerData ).getEquipmentClassEquipment();

      if ( equipmentClassEquipment != null ) {
        for ( int equipmentClassEquipment_i = 0; equipmentClassEquipment_i < equipmentClassEquipment.length; equipmentClassEquipment_i++ ) {
          if ( equipmentClassEquipment[ equipmentClassEquipment_i ].getModificationFlag() != 3 ) {
            equipmentClassEquipment[ equipmentClassEquipment_i ].setModificationFlag( ( short )0 );
          }
        }
      }

    } else if ( newInstance instanceof PartClass ) {
      // Part class membership rows follow the same flag rule.
      duplicateInnerData.setName( objectName );
      DPartClassPart[] partClassParts = ( ( DPartClass )duplicateInnerData ).getPartClassParts();

      if ( partClassParts != null ) {
        for ( int partClassParts_i = 0; partClassParts_i < partClassParts.length; partClassParts_i++ ) {
          if ( partClassParts[ partClassParts_i ].getModificationFlag() != 3 ) {
            partClassParts[ partClassParts_i ].setModificationFlag( ( short )0 );
          }
        }
      }

    } else if ( newInstance instanceof StorageUnitClass ) {
      // Storage unit class membership rows follow the same flag rule.
      duplicateInnerData.setName( objectName );
      DStorageUnitClassStorageUnit[] storageUnitClassStorageUnits = ( ( DStorageUnitClass )duplicateInnerData ).getStorageUnitClassStorageUnits();

      if ( storageUnitClassStorageUnits != null ) {
        for ( int storageUnitClassStorageUnits_i = 0; storageUnitClassStorageUnits_i < storageUnitClassStorageUnits.length; storageUnitClassStorageUnits_i++ ) {
          if ( storageUnitClassStorageUnits[ storageUnitClassStorageUnits_i ].getModificationFlag() != 3 ) {
            storageUnitClassStorageUnits[ storageUnitClassStorageUnits_i ].setModificationFlag( ( short )0 );
          }
        }
      }

    } else if ( newInstance instanceof ReportDataDefinition ) {

      ( ( DReportDataDefinition )duplicateInnerData ).setReportDataDefinitionName( objectName );
      ( ( DReportDataDefinition )duplicateInnerData ).setReportDataDefinitionRevision( objectRevision );

    } else if ( newInstance instanceof ReportDesign ) {

      ( ( DReportDesign )duplicateInnerData ).setReportDesignName( objectName );
      ( ( DReportDesign )duplicateInnerData ).setReportDesignRevision( objectRevision );

    } else if ( newInstance instanceof AccessPrivilege ) {
      // The performer and verifier e-signature definitions each follow the same flag rule, but
      // only when present.
      duplicateInnerData.setName( objectName );
      DPerformerESigDefinition performedBy = ( ( DAccessPrivilege )duplicateInnerData ).getPerformedBy();
      DVerifierESigDefinition verifiedBy = ( ( DAccessPrivilege )duplicateInnerData ).getVerifiedBy();

      if ( null != performedBy && performedBy.getModificationFlag() != 3 ) {
        performedBy.setModificationFlag( ( short )0 );
      }
      
      if ( null != verifiedBy && verifiedBy.getModificationFlag() != 3 ) {
        verifiedBy.setModificationFlag( ( short )0 );
      }
    } else if ( newInstance instanceof UserGroup ) {
      // User group membership rows follow the same flag rule.
      duplicateInnerData.setName( objectName );
      DUserGroupUser[] userGroupUsers = ( ( DUserGroup )duplicateInnerData ).getUserGroupUsers();

      if ( userGroupUsers != null ) {
        for ( int userGroupUsers_i = 0; userGroupUsers_i < userGroupUsers.length; userGroupUsers_i++ ) {
          if ( userGroupUsers[ userGroupUsers_i ].getModificationFlag() != 3 ) {
            userGroupUsers[ userGroupUsers_i ].setModificationFlag( ( short )0 );
          }
        }
      }

    } else if ( newInstance instanceof Application ) {
      // reset the keys of the properties and items on two levels so they are saved as new records
      DApplication dapplication = ( DApplication )duplicateInnerData;

      dapplication.setName( objectName );
      // Example: an application with one item that holds one sub item gets -1 keys and owner keys
      // on its own properties, on the item and its properties, and on the sub item and its
      // properties. Items nested below the sub items are not visited.
      DConfigurationProperty[] configurationProperties = dapplication.getDConfigurationProperties();

      if ( configurationProperties != null ) {
        for ( int properties_i = 0; properties_i < configurationProperties.length; properties_i++ ) {
          configurationProperties[ properties_i ].setKey( -1L );
          configurationProperties[ properties_i ].setOwnerKey( -1L );

          // Keys are always reset, but the flag is set to 0 only when it is not 3.
          if ( configurationProperties[ properties_i ].getModificationFlag() != 3 ) {
            configurationProperties[ properties_i ].setModificationFlag( ( short )0 );
          }
        }
      }
      DApplicationItem[] applicationItems = dapplication.getDApplicationItems();
      if ( applicationItems != null ) {
        for ( int applicationItems_i = 0; applicationItems_i < applicationItems.length; applicationItems_i++ ) {
          applicationItems[ applicationItems_i ].setKey( -1L );
          applicationItems[ applicationItems_i ].setOwnerKey( -1L );

          if ( applicationItems[ applicationItems_i ].getModificationFlag() != 3 ) {
            applicationItems[ applicationItems_i ].setModificationFlag( ( short )0 );
          }

          DConfigurationProperty[] itemProperties = applicationItems[ applicationItems_i ].getDConfigurationProperties();
          if ( itemProperties != null ) {
            for ( int item_properties_i = 0; item_properties_i < itemProperties.length; item_properties_i++ ) {
              itemProperties[ item_properties_i ].setKey( -1L );
              itemProperties[ item_properties_i ].setOwnerKey( -1L );

              if ( itemProperties[ item_properties_i ].getModificationFlag() != 3 ) {
                itemProperties[ item_properties_i ].setModificationFlag( ( short )0 );
              }
            }
          }

          DApplicationItem[] subApplicationItems = applicationItems[ applicationItems_i ].getDApplicationItems();

          if ( subApplicationItems != null ) {

            for ( int subApplicationItems_i = 0; subApplicationItems_i < subApplicationItems.length; subApplicationItems_i++ ) {
              subApplicationItems[ subApplicationItems_i ].setKey( -1L );
              subApplicationItems[ subApplicationItems_i ].setOwnerKey( -1L );

              if ( subApplicationItems[ subApplicationItems_i ].getModificationFlag() != 3 ) {
                subApplicationItems[ subApplicationItems_i ].setModificationFlag( ( short )0 );
              }

              DConfigurationProperty[] subProperties = subApplicationItems[ subApplicationItems_i ].getDConfigurationProperties();

              if ( subProperties != null ) {
                for ( int submenu_properties_i = 0; submenu_properties_i < subProperties.length; submenu_properties_i++ ) {
                  subProperties[ submenu_properties_i ].setKey( -1L );
                  subProperties[ submenu_properties_i ].setOwnerKey( -1L );

                  if ( subProperties[ submenu_properties_i ].getModificationFlag() != 3 ) {
                    subProperties[ submenu_properties_i ].setModificationFlag( ( short )0 );
                  }
                }
              }
            }

          }
        }
      }

    } else if ( newInstance instanceof LabelDesign ) {
      ( ( DLabelDesign )duplicateInnerData ).setLabelDesignName( objectName );
      ( ( DLabelDesign )duplicateInnerData ).setLabelDesignRevision( objectRevision );
      ( ( DLabelDesign )duplicateInnerData ).setLocked( false );

    } else if ( newInstance instanceof LabelDataDefinition ) {
      // Label variables reset their key and definition key to -1 and always get flag 0, without
      // the check for 3 that the class types use.
      duplicateInnerData.setName( objectName );

      DLabelVariable[] labelVariables = ( ( DLabelDataDefinition )duplicateInnerData ).getDLabelVariables();
      if ( labelVariables != null ) {
        for ( int labelVariables_i = 0; labelVariables_i < labelVariables.length; labelVariables_i++ ) {
          labelVariables[ labelVariables_i ].setKey( -1L );
          labelVariables[ labelVariables_i ].setLabelDataDefinitionKey( -1L );
          labelVariables[ labelVariables_i ].setModificationFlag( ( short )0 );
        }
      }

    } else if ( newInstance instanceof AddOn ) {
      duplicateInnerData.setName( objectName );
      // keep the guid generated for the new object
      ( ( DAddOn )duplicateInnerData ).setGuid( ( ( AddOn )newInstance ).getGuid() );
    } else if ( newInstance instanceof LibraryHolder ) {
      // Library holders take the GUID of the new object as well, written through the add-on data
      // type.
      duplicateInnerData.setName( objectName );
      ( ( DAddOn )duplicateInnerData ).setGuid( ( ( LibraryHolder )newInstance ).getGuid() );

    } else if ( newInstance instanceof DataDictionary ) {
      duplicateInnerData.setName( objectName );
      // the classes of the copy belong to the namespace of the new name
      DDataDictionaryClass[] dataDictionaryClasses = ( ( DDataDictionary )duplicateInnerData ).getClasses();
      if ( dataDictionaryClasses != null ) {
        for ( int classes_i = 0; classes_i < dataDictionaryClasses.length; classes_i++ ) {
          // Class keys become -1, and each class moves to the namespace of the new name; for
          // example, a copy named Plant2 puts every class in namespace Plant2.
          dataDictionaryClasses[ classes_i ].setKey( -1L );
          dataDictionaryClasses[ classes_i ].setNameSpace( objectName );

          if ( dataDictionaryClasses[ classes_i ].getModificationFlag() != 3 ) {
            dataDictionaryClasses[ classes_i ].setModificationFlag( ( short )0 );
          }
        }
      }

    } else if ( duplicateInnerData instanceof DTask ) {
      duplicateInnerData.setName( objectName );

      if ( duplicateInnerData instanceof DActivitySetTask ) {
        DDisplayItem[] displayItems = ( ( DTask )duplicateInnerData ).getDisplayItems();

        if ( displayItems != null ) {
          for ( int item_index = 0; item_index < displayItems.length; item_index++ ) {
            displayItems[ item_index ].setKey( -1L );
            displayItems[ item_index ].setTaskKey( -1L );
            displayItems[ item_index ].setModificationFlag( ( short )0 );
            ( ( ActivitySetTask )newInstance ).getDisplayItem( displayItems[ item_index ].getLocation() ).replaceInnerData( displayItems[ item_index ] );
          }
        }
      }

      DTaskItem[] taskItems = ( ( DTask )duplicateInnerData ).getTaskItems();

      if ( taskItems != null ) {
        for ( int task_index = 0; task_index < taskItems.length; task_index++ ) {
          taskItems[ task_index ].setKey( -1L );
          taskItems[ task_index ].setTaskKey( -1L );
          taskItems[ task_index ].setModificationFlag( ( short )0 );
        }
      }

    } else if ( newInstance instanceof WorkCenterClass ) {
      // Work center class membership rows follow the same flag rule.
      duplicateInnerData.setName( objectName );

      DWorkCenterClassWorkCenter[] workCenterClassWorkCenters = ( ( DWorkCenterClass )duplicateInnerData ).getWorkCenterClassWorkCenters();

      if ( workCenterClassWorkCenters != null ) {
        for ( int workCenterClassWorkCenters_i = 0; workCenterClassWorkCenters_i < workCenterClassWorkCenters.length; workCenterClassWorkCenters_i++ ) {
          if ( workCenterClassWorkCenters[ workCenterClassWorkCenters_i ].getModificationFlag() != 3 ) {
            workCenterClassWorkCenters[ workCenterClassWorkCenters_i ].setModificationFlag( ( short )0 );
          }
        }
      }

    } else if ( newInstance instanceof LDTagSetDefinition ) {
      // Tag definitions, tag sets and the tags of each set follow the flag rule; their keys are
      // kept.
      duplicateInnerData.setName( objectName );
      DLDTagDefinition[] ldTagDefinitions = ( ( DLDTagSetDefinition )duplicateInnerData ).getTagDefinitions();
      if ( ldTagDefinitions != null ) {
        for ( int tagDefinitions_i = 0; tagDefinitions_i < ldTagDefinitions.length; tagDefinitions_i++ ) {
          if ( ldTagDefinitions[ tagDefinitions_i ].getModificationFlag() != 3 ) {
            ldTagDefinitions[ tagDefinitions_i ].setModificationFlag( ( short )0 );
          }
        }
      }
      DLDTagSet[] ldTagSets = ( ( DLDTagSetDefinition )duplicateInnerData ).getTagSets();
      if ( ldTagSets != null ) {
        for ( int tagSets_i = 0; tagSets_i < ldTagSets.length; tagSets_i++ ) {
          if ( ldTagSets[ tagSets_i ].getModificationFlag() != 3 ) {
            ldTagSets[ tagSets_i ].setModificationFlag( ( short )0 );
          }
          DLDTag[] ldTags = ldTagSets[ tagSets_i ].getLdTags();
          if ( ldTags != null ) {
            for ( int ldTags_i = 0; ldTags_i < ldTags.length; ldTags_i++ ) {
              if ( ldTags[ ldTags_i ].getModificationFlag() != 3 ) {
                ldTags[ ldTags_i ].setModificationFlag( ( short )0 );
              }
            }
          }
        }
      }

    } else if ( newInstance instanceof UnitOfMeasure ) {
      // A unit of measure copy also uses the new name as its symbol.
      duplicateInnerData.setName( objectName );
      ( ( DUnitOfMeasure )duplicateInnerData ).setSymbol( objectName );
    } else {
      // Every other type only gets the new name.
      duplicateInnerData.setName( objectName );
    }

    // The copied data replaces the new object's data here, so the steps below work on the copy.
    ClientUtility.setInnerData( newInstance, duplicateInnerData );

    // AT definitions drop their index definitions after the copy.
    if ( newInstance instanceof ATDefinition ) {
      ( ( ATDefinition )newInstance ).removeATIndexDefinitions();

    } else if ( newInstance instanceof UnitOfMeasure ) {
      // copy the conversion of the original unit and attach it to the new one
      DUoMConversion uoMConversion = ( DUoMConversion )Utility.fromByteArray( Utility.toByteArray( ClientUtility.getInnerData( ( ( UnitOfMeasure )originalObject ).getUoMConversion() ) ) );
      // The original unit's conversion is copied through serialization, like the main data, and
      // its key is negated. Its source is then pointed at the copy's data, which is why this step
      // must follow setInnerData.
      uoMConversion.setModificationFlag( ( short )0 );
      uoMConversion.setKey( uoMConversion.getKey() * -1L );
      uoMConversion.setSourceDUnitOfMeasure( ( DUnitOfMeasure )( ( UnitOfMeasure )newInstance ).getInnerData() );
      UoMConversion conversion = ManagerSupport.createUoMConversion( uoMConversion, originalObject.getServer() );

      ( ( UnitOfMeasure )newInstance ).setUoMConversion( conversion );
    }

    // Marking the copy new comes after all data changes, so OBJECT_DUPLICATED listeners receive
    // the finished, unsaved copy.
    ClientUtility.markNew( newInstance );
    fireObjectEvent( ObjectEvent.OBJECT_DUPLICATED, newInstance );

    return newInstance;
  }

  /**
   * Creates a filter for the class.
   * 
   * @param selectedClass The class to filter.
   * @param filterString Name search text; ignored when null or empty.
   * @param maxRows Maximum number of rows; ignored when negative.
   */
  public Filter getFilter( final Class selectedClass, final String filterString, final int maxRows ) {
    // FilterSupport may return null for a class it has no filter for. getAllObjects(Class, String,
    // int) then falls back to getAllObjects_.
    Filter result = FilterSupport.createFilter( selectedClass, this.getEnvironment().getServer() );

    if ( result != null ) {
      if ( filterString != null && filterString.length() > 0 ) {
        // The search condition uses fixed codes together with the text. A null or empty text adds
        // no condition.
        result.addSearchBy( ( short )6, ( short )1, filterString );
      }
      // Zero is passed on; only a negative count leaves the filter's own limit.
      if ( maxRows >= 0 ) {
        result.setMaxRows( maxRows );
      }

      // Filters for activity sets exclude contained objects.
      if ( selectedClass == ActivitySet.class ) {
        result.setWithContainedOjbect( false );
      }
    }
    return result;
  }

  /**
   * Executes the filter.
   * 
   * @param filter The filter to execute.
   * @return The objects found, or an empty list.
   */
  public List<Object> getAllObjects( final Filter filter ) throws Exception {
    // Execution errors are logged with the object type's enum name, and the caller gets an empty
    // list instead of an exception. An empty result can therefore mean either no match or a
    // failure.
    Vector<Object> result = null;

    if ( filter != null ) {
      try {
        result = ( Vector<Object> )filter.exec();
      } catch ( Exception ex ) {
        ControllerUtil.writeException( ex, this, "getAllObjects(" + Utility.getEnum( IObjectTypes.class, filter.getObjectType() ) + ")" );
      }
    }
    return result != null ? result : new Vector<Object>( 0 );
  }

  /**
   * Returns the objects of the type, through a filter if one can be created for the type, otherwise through
   * <code>getAllObjects_</code>.
   * 
   * @return The objects found, or an empty list.
   */
  public List<Object> getAllObjects( final Class objectType, final String nameFilter, final int maxRows ) {
    // Errors of both paths are logged and give an empty list, as in getAllObjects(Filter).
    List<Object> list = null;

    try {
      Filter filter = getFilter( objectType, nameFilter, maxRows );

      if ( filter != null ) {
        list = filter.exec();
      } else {
        list = getAllObjects_( objectType, nameFilter, maxRows );
      }
    } catch ( Exception ex ) {
      ControllerUtil.writeException( ex, this, "getAllObjects(" + objectType + ", category, " + maxRows + ")" );
    }
    return list != null ? list : new Vector<Object>( 0 );
  }

  /**
   * Returns the objects of types for which no filter can be created.
   */
  protected abstract List<Object> getAllObjects_( final Class objectType, final String nameFilter, final int maxRows );

  public boolean getAutoHideMenu() {
    return this.autoHideMenu;
  }

  public boolean getAutoMaximized() {
    return this.autoMaximized;
  }

  public String getCaption() {
    return this.caption;
  }

  /**
   * Returns the image registered for the class in the size of the current mode. An image registered only in
   * the other size is scaled and cached. Falls back to the default class or folder image.
   * 
   * @param sourceClass The class whose image is wanted.
   * @param folderImage Whether the folder image is wanted.
   */
  public ImageIcon getClassImage( final Class sourceClass, final boolean folderImage ) {
    // Example outside touch screen mode: a class with only a 44x44 large folder image gets a 22x22
    // copy, scaled by 0.5. The copy is stored in the small folder map, so the next call finds it
    // directly. An image already in the map for the current mode is returned without a size check.
    ImageIcon result = null;

    if ( isTouchScreen() ) {
      if ( folderImage ) {
        result = folderImageMapLarge.get( sourceClass );
        if ( result == null ) {
          result = folderImageMapSmall.get( sourceClass );
          if ( result != null ) {
            result = checkScale( result, true );
            folderImageMapLarge.put( sourceClass, result );
          }
        }
      } else {
        result = classImageMapLarge.get( sourceClass );
        if ( result == null ) {
          result = classImageMapSmall.get( sourceClass );
          if ( result != null ) {
            result = checkScale( result, true );
            classImageMapLarge.put( sourceClass, result );
          }
        }
      }
    } else {
      if ( folderImage ) {
        result = folderImageMapSmall.get( sourceClass );
        if ( result == null ) {
          result = folderImageMapLarge.get( sourceClass );
          if ( result != null ) {
            result = checkScale( result, false );
            folderImageMapSmall.put( sourceClass, result );
          }
        }
      } else {
        result = classImageMapSmall.get( sourceClass );
        if ( result == null ) {
          result = classImageMapLarge.get( sourceClass );
          if ( result != null ) {
            result = checkScale( result, false );
            classImageMapSmall.put( sourceClass, result );
          }
        }
      }
    }

    // The mode flag is passed as the scale argument, so a default image is scaled only in touch
    // screen mode.
    if ( result == null ) {
      if ( folderImage ) {
        result = getFoundationImage( IMAGE_DEFAULT_FOLDER, isTouchScreen() );
      } else {
        result = getFoundationImage( IMAGE_DEFAULT_CLASS, isTouchScreen() );
      }
    }
    return result;
  }

  /**
   * Returns the privilege for create operations, loading the default one when none is set.
   */
  public AccessPrivilege getDefaultCreatePrivilege() {
    // A failed lookup leaves the field null, so the lookup runs again on the next call. All three
    // defaults use the same privilege name, but each is cached on its own.
    if ( createPrivilege == null ) {
      createPrivilege = getFunctions().getAccessPrivilegeByName( DEFAULT_CREATE_PRIVILEGE_NAME );
    }
    return createPrivilege;
  }

  /**
   * Returns the privilege for delete operations, loading the default one when none is set.
   */
  public AccessPrivilege getDefaultDeletePrivilege() {
    // Lazily loaded and retried while null, like the create privilege.
    if ( deletePrivilege == null ) {
      deletePrivilege = getFunctions().getAccessPrivilegeByName( DEFAULT_DELETE_PRIVILEGE_NAME );
    }
    return deletePrivilege;
  }

  /**
   * Returns the privilege for update operations, loading the default one when none is set.
   */
  public AccessPrivilege getDefaultUpdatePrivilege() {
    // Lazily loaded and retried while null, like the create privilege.
    if ( updatePrivilege == null ) {
      updatePrivilege = getFunctions().getAccessPrivilegeByName( DEFAULT_UPDATE_PRIVILEGE_NAME );
    }
    return updatePrivilege;
  }

  public int getDefaultFontSize() {
    return defaultFontSize;
  }

  /**
   * @return The classes for which an editor is registered.
   */
  public Class[] getEditableClasses() {
    // The order follows the Hashtable enumeration, not the order of registration.
    Class[] result = new Class[ editorMap.size() ];
    int index = 0;

    for ( Enumeration supported = editorMap.keys(); supported.hasMoreElements(); ) {
      result[ index++ ] = ( Class )supported.nextElement();
    }
    return result;
  }

  public ImageIcon getFoundationImage( String name ) {
    // Always scales the image to the current mode.
    return getFoundationImage( name, true );
  }

  /**
   * Returns the foundation image registered under the name in the size of the current mode.
   * 
   * @param name The image key.
   * @param scale Whether the image is scaled to the size of the current mode.
   */
  public ImageIcon getFoundationImage( String name, boolean scale ) {
    // Example: in touch screen mode with only a 16x16 small image registered, the image is scaled
    // up to 32x32 and cached in the large map. With scale false nothing is scaled or cached, and
    // an image of the other size is returned as it is.
    ImageIcon result = null;

    if ( isTouchScreen() ) {
      result = foundationImageMapLarge.get( name );
      if ( result == null ) {
        result = foundationImageMapSmall.get( name );
        if ( result != null && scale ) {
          result = checkScale( result, true );
          foundationImageMapLarge.put( name, result );
        }
      }
    } else {
      result = foundationImageMapSmall.get( name );
      if ( result == null ) {
        result = foundationImageMapLarge.get( name );
        if ( result != null && scale ) {
          result = checkScale( result, false );
          foundationImageMapSmall.put( name, result );
        }
      }
    }
    if ( scale ) {
      // The final check also covers an image found in the map of the current mode. An image there
      // whose size is outside the accepted range is rescaled on every call without being cached. A
      // missing name stays null, because scaling null gives null.
      result = checkScale( result );
    }

    return result;
  }

  /**
   * Returns the layout, creating it on first use.
   */
  public FoundationLayout getFoundationLayout() {
    // FOUNDATION_LAYOUT is not registered by the constructors; it must be registered before the
    // first call.
    if ( foundationLayout == null ) {
      foundationLayout = ( FoundationLayout )createComponent( FOUNDATION_LAYOUT );
      foundationLayout.setController( this );
      foundationLayout.updateUI( getTheme() );
    }
    return foundationLayout;
  }

  public Functions getFunctions() {
    // A FormEnvironment's function context is preferred; otherwise the environment's root context
    // is used. Without an environment the result is null, and creation is tried again on later
    // calls.
    if ( functions == null ) {
      if ( getEnvironment() instanceof FormEnvironment 
           && ((FormEnvironment)getEnvironment()).getFunctionContext() != null ) {
        functions = new FunctionsImpl( 
            ((FormEnvironment)getEnvironment()).getFunctionContext() );
      } else if ( getEnvironment() != null) {
        functions = new FunctionsImpl( getEnvironment().getRootContext());
      }
    }
    return functions;
  }

  /**
   * Returns the frame that contains the form, or the host of the form environment.
   */
  protected Frame getFrame() {
    // Walks up from the form's native component. When no Frame encloses it, the host of a
    // FormEnvironment is used; for any other environment the result is null.
    Frame result = ( Frame )SwingUtilities.getAncestorOfClass( Frame.class,
                                                              ( Component )this.form.getNativeComponent() );

    if ( result == null ) {
      if (getEnvironment() instanceof FormEnvironment) {
        result = ( ( FormEnvironment )getEnvironment() ).getHost();
      }
    }
    return result;
  }

  protected JMenuBar getJMenuBar() {
    Frame frame = this.getFrame();

    // Only a JFrame has a menu bar here. Any other frame gives null, which the menu methods treat
    // as having no menu.
    return frame instanceof JFrame ? ( ( JFrame )frame ).getJMenuBar() : null;
  }

  /**
   * Returns the status bar, creating it on first use.
   */
  public StatusBar getStatusBar() {
    // STATUS_BAR must be registered before the first call.
    if ( statusBar == null ) {
      statusBar = ( StatusBar )createComponent( STATUS_BAR );
      statusBar.updateUI( getTheme() );
      setFontDefault( statusBar );
      statusBar.setController( this );
    }
    return statusBar;
  }

  /**
   * Returns the stored array itself, not a copy.
   */
  public int[] getStatusBarTypePositions() {
    return statusBarTypePositions;
  }

  /**
   * Looks the group up on the server by name on each call; nothing is cached.
   */
  public TaskGroup getTaskGroup( final String name ) {
    return ( TaskGroup )getObject( TaskGroup.class, name, null );
  }

  /**
   * Returns the task group view, creating it on first use.
   */
  public TaskGroupView getTaskGroupView() {
    // The view gets the task groups current when it is created; setTaskGroups afterwards does not
    // update it. It needs TASK_GROUP_VIEW registered and creates the layout first if necessary.
    if ( taskGroupView == null ) {
      taskGroupView = ( TaskGroupView )createComponent( TASK_GROUP_VIEW );
      taskGroupView.setController( this );
      taskGroupView.setLayout( getFoundationLayout() );
      taskGroupView.setTaskGroups( taskGroups );
      taskGroupView.updateUI( getTheme() );
      setFontDefault( taskGroupView );
      taskGroupView.initialize();
    }
    return taskGroupView;
  }

  public int getTouchScreenScrollBarWidth() {
    return this.touchScreenScrollBarWidth;
  }

  /**
   * Registers <code>EditorControl</code> as the editor of the built-in object types. Called by the
   * constructors.
   * 
   * @see #editorMap
   */
  protected void initializeDefaultEditors() {
    Class[] editorClasses = { AccessPrivilege.class, Account.class, ActivitySet.class, ActivitySetTask.class,
                             AddOn.class, Application.class, Area.class, ATDefinition.class,
                             BillOfMaterials.class, Carrier.class, CarrierClass.class,
                             ChecklistDefinition.class, DataCollectionSet.class, DataDictionary.class,
                             DsImage.class, DsList.class, DsMessages.class, EditorTask.class, Equipment.class, EventSheetHolder.class,
                             EquipmentClass.class, FormTask.class, Hierarchy.class, LabelDataDefinition.class,
                             LabelDesign.class, LDTemplate.class, LDTagSetDefinition.class, LibraryHolder.class,
                             Locale.class, Location.class, MasterRecipe.class, NamedFilter.class,
                             Operation.class, Part.class, PartClass.class, ProcessBillOfMaterials.class,
                             ProductionLine.class, ProductionQueue.class, ReportDataDefinition.class,
                             ReportDesign.class, ResourceCondition.class, ResourceRoute.class, Route.class,
                             SemanticProperty.class, SemanticPropertySet.class, Shift.class, Site.class,
                             Station.class, StorageUnit.class, StorageUnitClass.class, StorageZone.class,
                             TaskGroup.class, TemplateRecipe.class, TestDefinition.class, User.class,
                             UserGroup.class, WorkCenter.class, WorkCenterClass.class, WorkInstruction.class,
                             WorkSchedule.class, UnitOfMeasure.class };

    // Every listed type first gets EditorControl. The four task types are in the list too, and the
    // lines below replace their entries, because registerEditor overwrites. Swapping the two steps
    // would leave EditorControl as their editor.
    for ( int index = 0; index < editorClasses.length; index++ ) {
      registerEditor( editorClasses[ index ], EditorControl.class );
    }
    // the task types are edited in the foundation's task editors (the task's editor beside a property pane)
    registerEditor( ActivitySetTask.class, com.talvaria.af.foundation.editors.FoundationActivitySetTaskEditor.class );
    registerEditor( EditorTask.class, com.talvaria.af.foundation.editors.FoundationEditorTaskEditor.class );
    registerEditor( FormTask.class, com.talvaria.af.foundation.editors.FoundationFormTaskEditor.class );
    registerEditor( TaskGroup.class, com.talvaria.af.foundation.editors.FoundationTaskGroupEditor.class );
  }

  /**
   * Loads the built-in class, folder and foundation images. Called by the constructors.
   */
  protected void initializeDefaultImages() {
    // class images
    loadClassImage( false, AccessPrivilege.class, "classImages/accessPrivilege.gif" );
    // Every image loaded here is registered as the small version; large versions are made by
    // scaling when touch screen mode asks for them. Paths resolve relative to this class. A
    // missing resource makes the ImageIcon construction fail, which is logged, and the class is
    // left without that image.
    loadClassImage( false, Account.class, "classImages/account.gif" );
    loadClassImage( false, ActivitySet.class, "classImages/activitySet.gif" );
    loadClassImage( false, ActivitySetStep.class, "classImages/activitySetStep.gif" );
    loadClassImage( false, AddOn.class, "classImages/addon.gif" );
    loadClassImage( false, Application.class, "classImages/application.gif" );
    loadClassImage( false, ATDefinition.class, "classImages/appTable.gif" );
    loadClassImage( false, Area.class, "classImages/area.gif" );
    loadClassImage( false, BillOfMaterials.class, "classImages/billofmaterials.gif" );
    loadClassImage( false, Carrier.class, "classImages/carrier.gif" );
    loadClassImage( false, CarrierClass.class, "classImages/carrierclass.gif" );
    loadClassImage( false, ChecklistDefinition.class, "classImages/checklist.gif" );
    loadClassImage( false, DataCollectionSet.class, "classImages/datacollectionset.gif" );
    loadClassImage( false, DataDictionary.class, "classImages/datadictionary.gif" );
    loadClassImage( false, NamedFilter.class, "classImages/filter.gif" );
    loadClassImage( false, DeAnzaForm.class, "classImages/form.gif" );
    loadClassImage( false, DsImage.class, "classImages/image.gif" );
    loadClassImage( false, DsList.class, "classImages/list.gif" );
    loadClassImage( false, DsMessages.class, "classImages/message.gif" );
    loadClassImage( false, Equipment.class, "classImages/equipment.gif" );
    loadClassImage( false, EquipmentClass.class, "classImages/equipmentclass.gif" );
    loadClassImage( false, Hierarchy.class, "classImages/hierarchy.gif" );
    loadClassImage( false, LabelDataDefinition.class, "classImages/labeldatadefinition.gif" );
    loadClassImage( false, LabelDesign.class, "classImages/labeldesign.gif" );
    loadClassImage( false, Locale.class, "classImages/locale.gif" );
    loadClassImage( false, Location.class, "classImages/location.gif" );
    loadClassImage( false, Part.class, "classImages/part.gif" );
    loadClassImage( false, PartClass.class, "classImages/partclass.gif" );
    loadClassImage( false, ProductionLine.class, "classImages/productionLine.gif" );
    loadClassImage( false, ProductionQueue.class, "classImages/productionQueue.gif" );
    loadClassImage( false, ResourceCondition.class, "classImages/resourceCondition.gif" );
    loadClassImage( false, ResourceRoute.class, "classImages/resourceRoute.gif" );
    loadClassImage( false, ResourceStep.class, "classImages/resourceStep.gif" );
    loadClassImage( false, Route.class, "classImages/route.gif" );
    loadClassImage( false, Step.class, "classImages/routeStep.gif" );
    loadClassImage( false, EmbeddedStep.class, "classImages/embeddedStep.gif" );
    loadClassImage( false, Operation.class, "classImages/operation.gif" );
    loadClassImage( false, Site.class, "classImages/site.gif" );
    loadClassImage( false, Station.class, "classImages/station.gif" );
    loadClassImage( false, TestDefinition.class, "classImages/testDefinition.gif" );
    loadClassImage( false, UnitOfMeasure.class, "classImages/unitOfMeasure.gif" );
    loadClassImage( false, User.class, "classImages/user.gif" );
    loadClassImage( false, UserGroup.class, "classImages/userGroup.gif" );
    loadClassImage( false, WorkCenter.class, "classImages/workCenter.gif" );
    loadClassImage( false, WorkCenterClass.class, "classImages/workCenterClass.gif" );
    loadClassImage( false, WorkInstruction.class, "classImages/workinstructions.gif" );
    loadClassImage( false, ReportDataDefinition.class, "classImages/reportDataDefinition.gif" );
    loadClassImage( false, ReportDesign.class, "classImages/reportDesign.gif" );
    loadClassImage( false, MasterRecipe.class, "classImages/masterRecipe.gif" );
    loadClassImage( false, ProcessBillOfMaterials.class, "classImages/processBom.gif" );
    loadClassImage( false, ProcessBomItem.class, "classImages/processBomItem.gif" );
    loadClassImage( false, SemanticProperty.class, "classImages/semanticProperty.gif" );
    loadClassImage( false, SemanticPropertySet.class, "classImages/semanticPropertySet.gif" );

    // folder images
    loadClassImage( true, AccessPrivilege.class, "folderImages/accessPrivilegeFolder.gif" );
    loadClassImage( true, Account.class, "folderImages/accountFolder.gif" );
    loadClassImage( true, ActivitySet.class, "folderImages/activitySetFolder.gif" );
    loadClassImage( true, AddOn.class, "folderImages/addonFolder.gif" );
    loadClassImage( true, Application.class, "folderImages/applicationFolder.gif" );
    loadClassImage( true, Area.class, "folderImages/areaFolder.gif" );
    loadClassImage( true, ATDefinition.class, "folderImages/appTableFolder.gif" );
    loadClassImage( true, BillOfMaterials.class, "folderImages/billofmaterialsFolder.gif" );
    loadClassImage( true, Carrier.class, "folderImages/carrierFolder.gif" );
    loadClassImage( true, CarrierClass.class, "folderImages/carrierclassFolder.gif" );
    loadClassImage( true, ChecklistDefinition.class, "folderImages/checklistFolder.gif" );
    loadClassImage( true, DataCollectionSet.class, "folderImages/datacollectionsetFolder.gif" );
    loadClassImage( true, DataDictionary.class, "folderImages/datadictionaryFolder.gif" );
    loadClassImage( true, NamedFilter.class, "folderImages/filterFolder.gif" );
    loadClassImage( true, DeAnzaForm.class, "folderImages/formFolder.gif" );
    loadClassImage( true, DsImage.class, "folderImages/imageFolder.gif" );
    loadClassImage( true, DsList.class, "folderImages/listFolder.gif" );
    loadClassImage( true, DsMessages.class, "folderImages/messageFolder.gif" );
    loadClassImage( true, Equipment.class, "folderImages/equipmentFolder.gif" );
    loadClassImage( true, EquipmentClass.class, "folderImages/equipmentclassFolder.gif" );
    loadClassImage( true, Hierarchy.class, "folderImages/hierarchyFolder.gif" );
    loadClassImage( true, LabelDataDefinition.class, "folderImages/labeldatadefinitionFolder.gif" );
    loadClassImage( true, LabelDesign.class, "folderImages/labeldesignFolder.gif" );
    loadClassImage( true, Locale.class, "folderImages/localeFolder.gif" );
    loadClassImage( true, Location.class, "folderImages/locationFolder.gif" );
    loadClassImage( true, Part.class, "folderImages/partFolder.gif" );
    loadClassImage( true, PartClass.class, "folderImages/partclassFolder.gif" );
    loadClassImage( true, ProductionLine.class, "folderImages/productionLineFolder.gif" );
    loadClassImage( true, ProductionQueue.class, "folderImages/productionQueueFolder.gif" );
    loadClassImage( true, ResourceCondition.class, "folderImages/resourceConditionFolder.gif" );
    loadClassImage( true, ResourceRoute.class, "folderImages/resourceRouteFolder.gif" );
    loadClassImage( true, Route.class, "folderImages/routeFolder.gif" );
    loadClassImage( true, Operation.class, "folderImages/operationFolder.gif" );
    loadClassImage( true, Site.class, "folderImages/siteFolder.gif" );
    loadClassImage( true, Station.class, "folderImages/stationFolder.gif" );
    loadClassImage( true, TestDefinition.class, "folderImages/testDefinitionFolder.gif" );
    loadClassImage( true, UnitOfMeasure.class, "folderImages/unitOfMeasureFolder.gif" );
    loadClassImage( true, User.class, "folderImages/userFolder.gif" );
    loadClassImage( true, ReportDataDefinition.class, "folderImages/reportDataDefinitionFolder.gif" );
    loadClassImage( true, ReportDesign.class, "folderImages/reportDesignFolder.gif" );

    loadClassImage( true, MasterRecipe.class, "folderImages/masterRecipeFolder.gif" );
    loadClassImage( true, ProcessBillOfMaterials.class, "folderImages/processBomFolder.gif" );
    // Process BOM items share the process BOM folder image.
    loadClassImage( true, ProcessBomItem.class, "folderImages/processBomFolder.gif" );

    loadClassImage( true, UserGroup.class, "folderImages/userGroupFolder.gif" );
    loadClassImage( true, WorkCenterClass.class, "folderImages/workCenterClassFolder.gif" );
    loadClassImage( true, WorkCenter.class, "folderImages/workCenterFolder.gif" );
    loadClassImage( true, WorkInstruction.class, "folderImages/workinstructionsFolder.gif" );
    loadClassImage( true, SemanticPropertySet.class, "folderImages/semanticPropertySetFolder.gif" );
    loadClassImage( true, SemanticProperty.class, "folderImages/semanticPropertyFolder.gif" );

    // task images
    loadClassImage( false, ActivitySetTask.class, "classImages/activitySetTask.gif" );
    loadClassImage( false, EditorTask.class, "classImages/editorTask.gif" );
    loadClassImage( false, FormTask.class, "classImages/formTask.gif" );
    loadClassImage( false, TaskGroup.class, "classImages/taskGroup.gif" );

    loadClassImage( true, TaskGroup.class, "folderImages/taskGroupFolder.gif" );
    loadClassImage( true, ActivitySetTask.class, "folderImages/activitySetTaskFolder.gif" );
    loadClassImage( true, EditorTask.class, "folderImages/editorTaskFolder.gif" );
    loadClassImage( true, FormTask.class, "folderImages/formTaskFolder.gif" );
    loadClassImage(false, Subroutine.class, "classImages/library.gif");
    loadClassImage(true, Subroutine.class, "folderImages/libraryFolder.gif");

    // foundation images
    loadFoundationImage( IMAGE_BACK, "foundationImages/Back.gif" );
    loadFoundationImage( IMAGE_STOP, "foundationImages/Stop.gif" );
    loadFoundationImage( IMAGE_PAUSE, "foundationImages/Pause.gif" );
    loadFoundationImage( IMAGE_COLLAPSE, "foundationImages/Collapse.gif" );
    loadFoundationImage( IMAGE_DEFAULT_CLASS, "foundationImages/DefaultClass.gif" );
    // The default folder image uses the same file as the collapse image.
    loadFoundationImage( IMAGE_DEFAULT_FOLDER, "foundationImages/Collapse.gif" );
    loadFoundationImage( IMAGE_DELETE, "foundationImages/Delete.gif" );
    loadFoundationImage( IMAGE_EDIT, "foundationImages/Edit.gif" );
    loadFoundationImage( IMAGE_CHECKOUT, "foundationImages/Checkout.gif" );
    loadFoundationImage( IMAGE_UNDO_CHECKOUT, "foundationImages/UndoCheckout.gif" );    
    loadFoundationImage( IMAGE_CHECKIN, "foundationImages/Checkin.gif" );
    loadFoundationImage( IMAGE_EXPAND, "foundationImages/Expand.gif" );
    loadFoundationImage( IMAGE_HELP, "foundationImages/Help.gif" );
    loadFoundationImage( IMAGE_ABOUT, "foundationImages/Runtime.gif" );
    loadFoundationImage( IMAGE_LOGO, "foundationImages/logo.gif" );
    loadFoundationImage( IMAGE_NEW, "foundationImages/New.gif" );
    loadFoundationImage( IMAGE_REFRESH, "foundationImages/Refresh.gif" );
    loadFoundationImage( IMAGE_SAVE, "foundationImages/Save.gif" );
    loadFoundationImage( IMAGE_SAVE_AS, "foundationImages/SaveAs.gif" );
    loadFoundationImage( IMAGE_SAVE_ALL, "foundationImages/SaveAll.gif" );
    loadFoundationImage( IMAGE_SFC, "foundationImages/SFC.gif" );
    // start() asks for the splash image unscaled, so it keeps its full size.
    loadFoundationImage( IMAGE_SPLASH, "foundationImages/foundation.jpg" );
    loadFoundationImage( IMAGE_XREF, "foundationImages/xref.gif" );
    loadFoundationImage( IMAGE_EXPORT, "foundationImages/export.png" );
    loadFoundationImage( IMAGE_IMPORT, "foundationImages/import.png" );
    loadFoundationImage( IMAGE_ROCKWELL_AUTOMATION, "foundationImages/RockwellAutomation.gif" );

    loadClassImage(false, Shift.class, "classImages/shift.gif");
    loadClassImage(true, Shift.class, "folderImages/shiftFolder.gif");
    loadClassImage(false, WorkSchedule.class, "classImages/workSchedule.gif");
    loadClassImage(true, WorkSchedule.class, "folderImages/workScheduleFolder.gif");
    loadClassImage(false, LDTagSetDefinition.class, "classImages/ldTagSetDefinition.gif");
    loadClassImage(true, LDTagSetDefinition.class, "folderImages/ldTagSetDefinitionFolder.gif");
    loadClassImage(false, LDTemplate.class, "classImages/ldTemplate.gif");
    loadClassImage(true, LDTemplate.class, "folderImages/ldTemplateFolder.gif");
    
    loadClassImage(false, EventSheetHolder.class, "classImages/eventSheet.gif");
    loadClassImage(true, EventSheetHolder.class, "folderImages/eventSheetFolder.gif");    
    
    // these classes take their images from the IconFactory
    Class[] iconFactoryClasses = { 
        FlexibleStateModel.class, StorageUnit.class, StorageUnitClass.class, StorageZone.class, TemplateRecipe.class  
    };
    
    for ( int index=0; index < iconFactoryClasses.length; index++ ){
      // The IconFactory result is cast to ImageIcon. A null image reaches Hashtable.put, which
      // throws, and loadClassImage logs the failure.
      loadClassImage(false, iconFactoryClasses[index], (ImageIcon)IconFactory.getDefaultImage(iconFactoryClasses[index] ));
      loadClassImage(true, iconFactoryClasses[index], (ImageIcon)IconFactory.getFolderImage(iconFactoryClasses[index] ));
    }
    
  }

  public boolean isActivityFillEnabled() {
    return activityFillEnabled;
  }

  /**
   * Checks whether the image already has about the large size.
   * 
   * @param candidateImage The image to check.
   */
  protected boolean isLargeImage( final ImageIcon candidateImage ) {
    // Both sides must lie between 32 and 43 pixels, that is from LARGE_IMAGE_SIZE 44 minus
    // LARGE_IMAGE_DELTA 12 up to one below 44. So a 44x44 image does not count as large and is
    // copied by checkScale, and null is never large.
    boolean result = false;

    if ( ( candidateImage != null ) && ( candidateImage.getIconHeight() < LARGE_IMAGE_SIZE.height )
         && ( candidateImage.getIconWidth() < LARGE_IMAGE_SIZE.width )
         && ( candidateImage.getIconHeight() >= ( LARGE_IMAGE_SIZE.height - LARGE_IMAGE_DELTA ) )
         && ( candidateImage.getIconWidth() >= ( LARGE_IMAGE_SIZE.width - LARGE_IMAGE_DELTA ) ) ) {
      result = true;
    }
    return result;
  }

  /**
   * False when there is no JFrame menu bar.
   */
  public boolean isMainMenuVisible() {
    JMenuBar menu = this.getJMenuBar();
    return menu != null ? menu.isVisible() : false;
  }

  /**
   * Checks whether the image already has about the small size.
   * 
   * @param candidateImage The image to check.
   */
  protected boolean isSmallImage( final ImageIcon candidateImage ) {
    // Both sides must lie between 16 and 21 pixels, from SMALL_IMAGE_SIZE 22 minus
    // SMALL_IMAGE_DELTA 6 up to one below 22. So an exact 22x22 image is not small.
    boolean result = false;

    if ( ( candidateImage != null ) && ( candidateImage.getIconHeight() < SMALL_IMAGE_SIZE.height ) && ( candidateImage.getIconWidth() < SMALL_IMAGE_SIZE.width )
         && ( candidateImage.getIconHeight() >= ( SMALL_IMAGE_SIZE.height - SMALL_IMAGE_DELTA ) ) && ( candidateImage.getIconWidth() >= ( SMALL_IMAGE_SIZE.width - SMALL_IMAGE_DELTA ) ) ) {
      result = true;
    }
    return result;
  }

  /**
   * @return Whether the controller shows large, touch screen sized images.
   */
  public boolean isTouchScreen() {
    // A null setting resolves to DEFAULT_TOUCH_SCREEN, which is false.
    return touchScreen == null ? FoundationController.DEFAULT_TOUCH_SCREEN : touchScreen;
  }

  /**
   * Loads a class or folder image from a resource path relative to this class.
   * 
   * @param folder Whether the image is a folder image.
   */
  protected void loadClassImage( final boolean folder, final Class type, final String imagePath ) {
    try {
      // Images loaded from resources are always registered as small, never as large.
      registerClassImage( type, new ImageIcon( FoundationController.class.getResource( imagePath ) ), folder, false );
    } catch ( Exception ex ) {
      ControllerUtil.writeException( ex, this, "loadClassImage(" + type.getName() + ", " + imagePath + ")" );
    }
  }

  /**
   * @param folder Whether the image is a folder image.
   * @param type The class the image belongs to.
   * @param instance The image.
   */
  protected void loadClassImage( final boolean folder, final Class type, final ImageIcon instance ) {
    try {
      // A null image is refused by the Hashtable, and the failure ends in the log.
      registerClassImage( type, instance, folder, false );
    } catch ( Exception ex ) {
      ControllerUtil.writeException( ex, this, "loadClassImage(" + type.getName() + ")" );
    }
  }

  protected void loadFoundationImage( final String name, final String imagePath ) {
    try {
      // Foundation images from resources are registered as small as well.
      registerFoundationImage( name, new ImageIcon( FoundationController.class.getResource( imagePath ) ), false );
    } catch ( Exception ex ) {
      ControllerUtil.writeException( ex, this, "loadFoundationImage(" + name + ", " + imagePath + ")" );
    }
  }

  /**
   * Registers an image for the class.
   * 
   * @param type The class the image belongs to.
   * @param imageData The image.
   * @param folder Whether the image is a folder image.
   * @param large Whether the image is the large (touch screen) version.
   */
  public void registerClassImage( final Class type, final ImageIcon imageData, final boolean folder, final boolean large ) {
    // A later registration for the same class, size and kind replaces the earlier one, including a
    // scaled copy that getClassImage cached.
    if ( large ) {
      if ( folder ) {
        folderImageMapLarge.put( type, imageData );
      } else {
        classImageMapLarge.put( type, imageData );
      }
    } else {
      if ( folder ) {
        folderImageMapSmall.put( type, imageData );
      } else {
        classImageMapSmall.put( type, imageData );
      }
    }
  }

  public void registerClassImage( final Class type, final DsImage content, final boolean folder,
                                  final boolean large ) {
    if ( content != null ) {
      // A null DsImage is ignored; the image of a non-null one goes through the ImageIcon
      // overload.
      this.registerClassImage( type, content.getImage(), folder, large );
    }
  }

  protected void registerComponent( final String name, Class componentClass ) {
    // A later registration under the same name replaces the component class.
    componentMap.put( name, componentClass );
  }

  protected void registerEditor( final Class type, final Class editor ) {
    // Replaces any editor class or form name already registered for the type.
    editorMap.put( type, editor );
  }

  /**
   * Registers a form, by name, as the editor of the type.
   */
  public void registerEditor( final Class objectType, final String formName ) {
    // A form name replaces any editor class registered earlier for the type; createEditor then
    // loads the form by this name.
    editorMap.put( objectType, formName );
  }

  /**
   * @param type The type of the object to get the editor for.
   * @return The registered editor class or form name, or null if none is registered for the type.
   */
  public Object getRegisteredEditor( final Class type ) {
    return editorMap.get( type );
  }

  public void registerFoundationImage( final String name, final ImageIcon image, final boolean large ) {
    if ( large ) {
      // A later registration under the same name replaces the image, including a scaled copy
      // cached by getFoundationImage.
      foundationImageMapLarge.put( name, image );
    } else {
      foundationImageMapSmall.put( name, image );
    }
  }

  public void registerFoundationImage( final String name, final DsImage imageData, final boolean large ) {
    if ( imageData != null ) {
      this.registerFoundationImage( name, imageData.getImage(), large );
    }
  }

  /**
   * Registers the <code>NameProvider</code> class used for objects of the type.
   * 
   * @param objectType The type of the objects.
   * @param nameProviderClass The <code>NameProvider</code> implementation.
   * @param saveAsDialogShownFlag Whether the provider shows the save as dialog.
   */
  public void registerNameProvider( final Class objectType, final Class nameProviderClass, final boolean saveAsDialogShownFlag ) {
    // The provider class is stored, not an instance; getNameProvider instantiates it again on each
    // call.
    nameProviderMap.put( objectType, new NameProviderInfo( nameProviderClass, saveAsDialogShownFlag ) );
  }

  /**
   * Registers the view class that runs tasks of the given class.
   * 
   * @param sourceType The <code>Task</code> class.
   * @param viewClass The <code>TaskNavigationView</code> class.
   */
  public void registerTaskForView( final Class sourceType, final Class viewClass ) {
    // The exact task class is the key; createView does not look at superclasses.
    taskMap.put( sourceType, viewClass );
  }

  public void registerDelegate( final IObjectDelegate delegate ) {
    // Null and duplicates, tested with equals, are not added. Registration order sets the
    // priority, because every getDelegate method returns the first match.
    if ( ( delegate != null ) && !delegates.contains( delegate ) ) {
      delegates.add( delegate );
    }
  }

  /**
   * Returns the first registered delegate whose canDelegate accepts the object and method id, or
   * null when none does.
   */
  public IObjectDelegate getDelegate( final Object object, final int methodId ) {
    IObjectDelegate result = null;

    if ( delegates != null ) {
      for ( Iterator iterator = delegates.iterator(); iterator.hasNext() ; ) {
        IObjectDelegate element = ( IObjectDelegate )iterator.next();

        if ( element.canDelegate( object, methodId ) ) {
          result = element;
          break;
        }
      }
    }
    return result;
  }

  /**
   * Returns the first registered delegate that supports the class, or null.
   */
  public IObjectDelegate getDelegate( final Class objectClass ) {
    IObjectDelegate result = null;

    if ( delegates != null ) {
      for ( Iterator iterator = delegates.iterator(); iterator.hasNext() ; ) {
        IObjectDelegate element = ( IObjectDelegate )iterator.next();

        if ( element.isClassSupported( objectClass ) ) {
          result = element;
          break;
        }
      }
    }
    return result;
  }

  /**
   * Returns the first registered delegate that supports the filter, or null.
   */
  public IObjectDelegate getDelegate( final Filter filter ) {
    IObjectDelegate result = null;

    if ( delegates != null ) {
      for ( Iterator iterator = delegates.iterator(); iterator.hasNext() ; ) {
        IObjectDelegate element = ( IObjectDelegate )iterator.next();

        if ( element.isFilterSupported( filter ) ) {
          result = element;
          break;
        }
      }
    }
    return result;
  }

  public final void addEventListener( final Class type, final EventListener el ) {
    // The list is created on the first registration; removing from a list that was never created
    // does nothing.
    if ( this.listeners == null ) {
      this.listeners = new EventListenerList();
    }
    this.listeners.add( type, el );
  }

  public final void removeEventListener( final Class type, final EventListener el ) {
    if ( this.listeners != null ) {
      this.listeners.remove( type, el );
    }
  }

  /**
   * Returns the registered listeners of the type, or an empty array.
   */
  private final EventListener[] getListeners( final Class type ) {
    // EventListenerList returns an array typed to the listener class, so callers can cast its
    // elements directly. Without a list, an empty array of that type is built through reflection.
    if ( this.listeners != null ) {
      return this.listeners.getListeners( type );
    }
    return ( EventListener[] )Array.newInstance( type, 0 );
  }

  /**
   * Sends an <code>ObjectEvent</code> to all registered <code>IObjectEventListener</code>s, last registered
   * first.
   * 
   * @param eventType The event type.
   * @param source The object the event is about.
   */
  public void fireObjectEvent( final short eventType, final Object source ) {
    // Example: with listeners A then B registered, B is called before A. No event object is built
    // when nobody listens.
    EventListener[] list = getListeners( IObjectEventListener.class );
    if ( list.length > 0 ) {
      ObjectEvent event = new ObjectEvent( this, eventType, source );
      for ( int index = ( list.length - 1 ); index >= 0; index-- ) {
        ( ( IObjectEventListener )list[ index ] ).dispatch( event );
      }
    }
  }

  public void removePropertyChangeListener( final PropertyChangeListener propertyChangeListener ) {
    pcs.removePropertyChangeListener( propertyChangeListener );
  }

  /**
   * Creates the view for the task and runs it. The first run without a style sheet takes over the last style
   * sheet of the <code>GStyleManager</code>, unless the task is a <code>FormTask</code>.
   */
  public TaskNavigationView runTask( final Task selectedTask ) {
    // The view is created and run before styling, so the style sheet is applied once the task's
    // view is in place.
    TaskNavigationView view = this.createViewForTask( selectedTask );

    view.runTask();

    // Both the sheet and the flag are static, so the takeover is tried only on the first run, by
    // any controller, with no sheet set. If that run is a FormTask or GStyleManager has no sheet,
    // the flag is set anyway and no later run tries again.
    if ( ( styleSheet == null ) && !isApplyStyleSheet ) {
      if ( GStyleManager.lastStyleSheet != null && !(selectedTask instanceof FormTask) ) { 
        styleSheet = GStyleManager.lastStyleSheet.toString();  
      } 
      isApplyStyleSheet = true;
    }
    
    if ( styleSheet != null ) {
      // applyStyle styles the whole layout, not only the new view.
      applyStyle( view.getLayout() );
    }
    return view;
  }

  /**
   * Duplicates the object under the given name and revision and saves the copy.
   * 
   * @return The saved copy, or null if the object is not <code>Keyed</code>.
   */
  public Object saveAs( final Object keyedObject, final String objectName,
                        final String objectRevision,
                        final AccessPrivilege accessPrivilege ) throws AlleviaException,
                                                          Exception {
    Keyed result = null;

    // Only Categorical and Hierarchy copies are saved, with null for the first two Save arguments.
    // Any other Keyed copy is returned duplicated and marked new but not saved. An object that is
    // not Keyed gives null.
    if ( keyedObject instanceof Keyed ) {
      result = duplicate( ( Keyed )keyedObject, objectName, objectRevision );

      if ( result instanceof Categorical ) {
        ( ( Categorical )result ).Save( null, null,
                                        accessPrivilege );
      } else if ( result instanceof Hierarchy ) {
        ( ( Hierarchy )result ).Save( null, null,
                                      accessPrivilege );
      }
    }
    return result;
  }

  /**
   * Shows a chooser dialog for objects of the class.
   * 
   * @param parentUIComponent Not used.
   * @param classType The type of the objects to choose from.
   * @param dialogTitle The title of the dialog.
   * @return The chosen object.
   */
  private Object select( final CComponent parentUIComponent, final Class classType, final String dialogTitle ) {
    // The dialog is parented to the layout's component, not to parentUIComponent, and reads its
    // candidates from the environment's server.
    return ChooserPanel.showDialog(getFoundationLayout().getJComponent(),
                                   dialogTitle,
                                   this.getEnvironment().getServer(),
                                   classType);
  }

  /**
   * Shows a chooser dialog for objects of the class, titled with its display name.
   * 
   * @param parentUIComponent Not used.
   * @param classType The type of the objects to choose from.
   * @return The chosen object.
   */
  public Object select( final CComponent parentUIComponent, final Class classType ) {
    // Example: for a class whose display name is Part, the title is "Select a Part".
    return select( parentUIComponent, classType, "Select a " + FoundationClassUtility.getDisplayName( classType ) );
  }

  public ImageIcon selectImage( final DsImage imageProperty,
                                final DsImage largeImageProperty,
                                final ImageIcon standardIcon ) {
    return selectImage( imageProperty, largeImageProperty, standardIcon, isTouchScreen() );
  }

  /**
   * Picks an image and scales it for the mode. In touch screen mode the large image is preferred, otherwise
   * the small one; the standard icon is used when neither gives an image.
   * 
   * @param imageProperty The small image, may be null.
   * @param largeImageProperty The large image, may be null.
   * @param standardIcon The fallback image, may be null.
   * @param touchScreenMode Whether the image is for touch screen mode.
   */
  public ImageIcon selectImage( final DsImage imageProperty,
                                final DsImage largeImageProperty,
                                final ImageIcon standardIcon,
                                final boolean touchScreenMode ) {
    ImageIcon result = null;

    // Example: in touch screen mode with only the small image set, that image is scaled up, say
    // from 16x16 to 32x32. Outside touch mode the small image is chosen when both are set.
    if ( ( imageProperty == null ) && ( largeImageProperty == null ) ) {
      // With neither image set, the standard icon is returned unscaled. It is scaled only when a
      // set image produced no ImageIcon.
      return standardIcon;
    }
    if ( touchScreenMode ) {
      if ( largeImageProperty != null ) {
        result = checkScale( largeImageProperty.getImage(), touchScreenMode );
      } else if ( imageProperty != null ) {
        result = checkScale( imageProperty.getImage(), touchScreenMode );
      }
    } else if ( imageProperty != null ) {
      result = checkScale( imageProperty.getImage(), touchScreenMode );
    } else if ( largeImageProperty != null ) {
      result = checkScale( largeImageProperty.getImage(), touchScreenMode );
    }
    if ( ( result == null ) && ( standardIcon != null ) ) {
      result = checkScale( standardIcon, touchScreenMode );
    }
    return result;
  }

  public void setActivityFillEnabled( boolean activityFillEnabled ) {
    this.activityFillEnabled = activityFillEnabled;
  }

  public void setAutoHideMenu( final boolean autoHideMenu ) {
    boolean oldAutoHideMenu = this.autoHideMenu;
    this.autoHideMenu = autoHideMenu;
    // PropertyChangeSupport sends no event when the old and new values are equal. The setting is
    // read only by start().
    pcs.firePropertyChange( "autoHideMenu", oldAutoHideMenu, this.autoHideMenu );
  }

  public void setAutoMaximized( final boolean autoMaximized ) {
    boolean oldAuto = this.autoMaximized;
    this.autoMaximized = autoMaximized;
    // Read only by start(), so a change after start does not maximize the frame.
    pcs.firePropertyChange( "autoMaximized", oldAuto, this.autoMaximized );
  }

  public void setCaption( final String displayableName ) {
    String oldName = this.caption;
    this.caption = displayableName;
    // start() uses the caption as the frame title; a later change only fires the event.
    pcs.firePropertyChange( "caption", oldName, this.caption );
  }

  /**
   * Sets the privilege for create operations; null is ignored.
   */
  public void setDefaultCreatePrivilege( final AccessPrivilege defaultCreatePrivilege ) {
    if ( defaultCreatePrivilege != null ) {
      AccessPrivilege oldCreatePrivilege = this.createPrivilege;
      this.createPrivilege = defaultCreatePrivilege;
      pcs.firePropertyChange( "defaultCreatePrivilege", oldCreatePrivilege, defaultCreatePrivilege );
    }
  }

  /**
   * Sets the privilege for delete operations; null is ignored.
   */
  public void setDefaultDeletePrivilege( final AccessPrivilege defaultDeletePrivilege ) {
    if ( defaultDeletePrivilege != null ) {
      AccessPrivilege oldDeletePrivilege = this.deletePrivilege;
      this.deletePrivilege = defaultDeletePrivilege;
      pcs.firePropertyChange( "defaultDeletePrivilege", oldDeletePrivilege, defaultDeletePrivilege );
    }
  }

  /**
   * Sets the privilege for update operations; null is ignored.
   */
  public void setDefaultUpdatePrivilege( final AccessPrivilege defaultUpdatePrivilege ) {
    if ( defaultUpdatePrivilege != null ) {
      AccessPrivilege oldUpdatePrivilege = this.updatePrivilege;
      this.updatePrivilege = defaultUpdatePrivilege;
      pcs.firePropertyChange( "defaultUpdatePrivilege", oldUpdatePrivilege, defaultUpdatePrivilege );
    }
  }

  /**
   * Sets the font size applied to the components the controller creates.
   */
  public void setDefaultFontSize( int defaultFontSize ) {
    int oldFontSize = this.defaultFontSize;
    // Only controls created after this call get the new size.
    this.defaultFontSize = defaultFontSize;
    pcs.firePropertyChange( "defaultFontSize", oldFontSize, this.defaultFontSize );
  }

  /**
   * Applies the default font size to the control, keeping its font name and style.
   */
  protected void setFontDefault( CControl control ) {
    Font oldFont = control.getFont();

    // Keeps the name and style and changes only the size; for example, a bold 11-point font
    // becomes a bold font at the default size of 13.
    control.setFont( new Font( oldFont.getName(), oldFont.getStyle(), defaultFontSize ) );
  }

  public void setFormMaximized() {
    Frame frame = this.getFrame();

    if ( frame != null ) {
      // Both maximized bits are ORed into the current state, so other state bits, such as
      // ICONIFIED, are kept.
      frame.setExtendedState( frame.getExtendedState() | Frame.MAXIMIZED_HORIZ | Frame.MAXIMIZED_VERT );
    }
  }

  public void setMainMenuVisible( final boolean visibility ) {
    JMenuBar menu = this.getJMenuBar();
    if ( menu != null ) {
      // Without a JFrame menu bar the call does nothing.
      menu.setVisible( visibility );
    }
  }

  /**
   * Sets the positions of the message types in the <code>StatusBar</code>.
   * 
   * @param statusBarTypePositions
   */
  public void setStatusBarTypePositions( final int[] statusBarTypePositions ) {
    int[] oldPositions = this.statusBarTypePositions;
    this.statusBarTypePositions = statusBarTypePositions;
    // The array is stored by reference; start() hands it to the status bar.
    pcs.firePropertyChange( "statusBarTypePositions", oldPositions, this.statusBarTypePositions );
  }

  /**
   * Sets a single task group. Not allowed once the controller is started.
   */
  public void setTaskGroup( TaskGroup group ) {
    // Wraps the group in a one-element array and fires a taskGroups change, like setTaskGroups.
    if ( started ) {
      throw new IllegalStateException( "Cannot set TaskGroup after controller is started" );
    }
    if ( group != null ) {
      TaskGroup[] old = this.taskGroups;
      this.taskGroups = new TaskGroup[] { group };
      pcs.firePropertyChange( "taskGroups", old, this.taskGroups );
    } else {
      throw new IllegalArgumentException( "Cannot set a null TaskGroup" );
    }
  }

  /**
   * Sets the task groups. Not allowed once the controller is started.
   */
  public void setTaskGroups( TaskGroup[] groups ) {
    if ( started ) {
      throw new IllegalStateException( "setTaskGroups called after controller is started" );
    }
    if ( groups != null ) {
      TaskGroup[] old = this.taskGroups;
      this.taskGroups = groups;
      // The caller's array is kept, not copied; getTaskGroupView reads it when the view is first
      // created.
      pcs.firePropertyChange( "taskGroups", old, groups );
    } else {
      throw new IllegalArgumentException( "Cannot set a null TaskGroup" );
    }
  }

  /**
   * Sets touch screen mode; turning it on widens the scroll bars to the touch screen scroll bar width.
   * 
   * @param touchScreen Whether touch screen mode is on; null means the default.
   */
  public void setTouchScreen( Boolean touchScreen ) {
    this.touchScreen = touchScreen;
    // Switching the mode off leaves ScrollBar.width as it is. The original value, recorded on the
    // first change, is put back only by the close listener that start() registers.
    if ( isTouchScreen() ) {
      updateUIManagerSetting("ScrollBar.width", new Integer(this.touchScreenScrollBarWidth));
    }
  }

  /**
   * Sets the scroll bar width used in touch screen mode.
   * 
   * @param touchScreenScrollBarWidth
   */
  public void setTouchScreenScrollBarWidth( final int touchScreenScrollBarWidth ) {
    int old = this.touchScreenScrollBarWidth;
    this.touchScreenScrollBarWidth = touchScreenScrollBarWidth;

    pcs.firePropertyChange( "touchScreenScrollBarWidth", old, this.touchScreenScrollBarWidth );
  }

  /**
   * Starts the controller: shows the splash screen, places the layout on the form, applies the style sheet
   * and theme and starts the status bar.
   */
  public void start() {
    // The task groups are checked before anything else.
    if ( this.taskGroups == null ) {
      throw new IllegalStateException( "Cannot start FoundationController with a null TaskGroup" );
    }

    // The layout is created here, so the later check of foundationLayout finds it.
    getFoundationLayout();

    if ( this.form == null ) {
      System.out.println( "FoundationController start form is NULL" );
    } else {
      if ( getTheme() != null ) {
        this.form.setBackColor( getTheme().getLightColor() );
      }

      // The frame must exist from here on, because both the splash thread and setTitle use it.
      final Frame host = getFrame();

      // show the splash screen for a while, keeping the frame disabled meanwhile
      new Thread( new Runnable() {
        @Override
        public void run() {
          // The splash image is fetched unscaled. Without a splash image no splash is shown and
          // the frame stays enabled.
          ImageIcon image = getFoundationImage( IMAGE_SPLASH, false );
          if( image != null ){
            FoundationSplashScreen splash = new FoundationSplashScreen( host, image.getImage() );
            host.setEnabled( false );
            // The pause runs in this separate thread, so start() carries on while the frame stays
            // disabled for the length of the pause.
            getFunctions().pause( 5000L );
            
            splash.setVisible( false );
            host.setEnabled( true );
          }
        }
      } ).start();

      // The menu and maximize settings take effect only here, at start.
      if ( this.autoHideMenu ) {
        this.setMainMenuVisible( false );
      }

      if ( this.autoMaximized ) {
        this.setFormMaximized();
      }

      // Publishes the controller to the environment under the key FoundationController; the
      // constructors publish it to the functions under foundationController.
      getEnvironment().setProperty( "FoundationController", this );

      host.setTitle( this.caption );

      this.form.setLayoutStyle( 0 );

      if ( this.foundationLayout != null ) {
        // Whatever the form held is removed; the layout is then initialized and added as the
        // form's only child, with dock value 5.
        this.form.removeAll();
        this.foundationLayout.initialize();
        this.foundationLayout.setDock( 5 );
        this.form.add( this.foundationLayout );
      }

      if ( styleSheet != null ) {
        // Applies the static style sheet, which all controllers share, to the whole form.
        this.form.applyStylesheet( styleSheet, true );
      }
      if ( getTheme() != null ) {
        // restore the changed UIManager settings when the form closes
        if ( closeListener == null ) {
        // The listener is created once per controller, so a restart does not add a second listener
        // to the form.
        closeListener = new CComponentEventListener() {
          public Object ccomponentEventFired( final CComponentEvent componentEvent ) {
            if ( componentEvent.getEvent().equals( "closeForm" ) ) {
              // Puts back each original UIManager value that updateUIManagerSetting recorded.
              for ( Enumeration keys = settings.keys(); keys.hasMoreElements() ; ) {
                String key = ( String )keys.nextElement();
                UIManager.put( key, settings.get( key ) );
              }
            }
            return null;
          }
        };
        this.form.addCComponentEventListener( closeListener );
        }
        // Each key keeps the first original value it recorded in settings, so repeated starts do
        // not record theme colors as originals.
        updateUIManagerSetting( "OptionPane.background", getTheme().getVeryLightColor() );
        updateUIManagerSetting( "Panel.background", getTheme().getVeryLightColor() );
        updateUIManagerSetting( "Button.background", getTheme().getVeryLightColor() );
        updateUIManagerSetting( "ComboBox.background", getTheme().getVeryLightColor() );
        updateUIManagerSetting( "SplitPane.background", getTheme().getMediumColor() );
      }
      // hide the environment's status bar in favour of the controller's own
      ((FormEnvironment)getEnvironment()).getStatusBar().setVisible( false );
      
      // Creates the status bar if needed; the lines below then use the field directly.
      getStatusBar();
      
      this.statusBar.setTypePositions( statusBarTypePositions );
      this.statusBar.start();
      
      // start_ runs while started is still false, so a subclass can still set task groups there;
      // started becomes true only after it returns.
      start_();
      this.started = true;
    }
  }

  /**
   * Called at the end of <code>start()</code>.
   */
  protected abstract void start_();

  /**
   * Stops the controller, shows the main menu again and removes the layout from the form.
   */
  public void stop() {
    // started is cleared before stop_, so task groups can be changed again from stop_ on.
    this.started = false;
    stop_();
    // The main menu is made visible again whether or not start() hid it.
    if ( !isMainMenuVisible() ) {
      this.setMainMenuVisible( true );
    }

    // The layout is removed from the form but kept, so a later start() initializes and adds the
    // same layout again.
    FoundationLayout layout = getFoundationLayout();

    if ( ( layout != null ) && ( this.form != null ) ) {
      this.form.remove( layout );
    }
  }

  /**
   * Called by <code>stop()</code>.
   */
  protected abstract void stop_();

  /**
   * Gets an object by key when the server has no object manager for its type.
   */
  protected abstract Object getObject_( final Class objectType, final long key );

  /**
   * Gets an object by name when the server has no object manager for its type.
   */
  protected abstract Object getObject_( final Class objectType, final String name );

  /**
   * Returns the environment, taken from the script listener of the form.
   */
  public Environment getEnvironment() {
    // Tried on every call until the form's script listener is an Environment; once found, it is
    // cached.
    if ( environment == null && this.form != null && this.form.getScriptListener() instanceof Environment ) {
      environment = ( Environment )this.form.getScriptListener();
    }

    return environment;
  }

  /**
   * Creates a <code>NameProvider</code> from the class registered for the type.
   * 
   * @return The provider, or null if none is registered.
   */
  public NameProvider getNameProvider( Class objectType ) {
    // Each call creates a new provider, configured with the registered save-as flag, the functions
    // and this controller. A failing instantiation is logged and gives null.
    NameProvider result = null;
    NameProviderInfo providerInfo = nameProviderMap.get( objectType );

    if ( providerInfo != null ) {
      try {
        result = ( NameProvider )providerInfo.nameProviderClass.newInstance();
        result.setSaveAsDialogShown( providerInfo.saveAsDialogShown );
        result.setFunctions(this.getFunctions());
        result.setController( this );
      } catch ( Exception ex ) {
        ControllerUtil.writeException(ex, this, "getNameProvider");
      }
    }
    return result;
  }

  /**
   * Gets an object by key through the object manager of the server, or <code>getObject_</code> if there is
   * none for the type.
   */
  public Object getObject( Class objectType, long key ) {
    // The server's object manager for the type is used when there is one. Any failure, including a
    // missing environment, is logged and gives null.
    Object result = null;

    try {
      ObjectManager manager = getEnvironment().getServer().getObjectManager( objectType );

      if ( manager != null ) {
        result = manager.getObject( key );
      } else {
        result = getObject_( objectType, key );
      }
    } catch ( Exception ex ) {
      ControllerUtil.writeException( ex, this, "getObject(" + objectType + ", " + key + ")" );
    }
    return result;
  }

  /**
   * Gets an object by name through the object manager of the server, or <code>getObject_</code> if there is
   * none for the type. Revisioned types are looked up by name and revision.
   */
  public Object getObject( Class objectType, String objectName, String objectRevision ) {
    Object result = null;

    try {
      ObjectManager manager = getEnvironment().getServer().getObjectManager( objectType );
      if ( manager != null ) {
        // Revisioned types are looked up by the name and revision combined through
        // ManagerSupport.concatName; all other types are looked up by name alone, and
        // objectRevision is ignored. For example, a part needs its part number and revision, while
        // a task group needs only its name.
        if ( ( objectType == BillOfMaterials.class ) || ( objectType == LabelDesign.class )
             || ( objectType == Part.class ) || ( objectType == ProcessBillOfMaterials.class ) 
             || ( objectType == ReportDataDefinition.class ) || ( objectType == ReportDesign.class ) ){
          result = manager.getObject( ManagerSupport.concatName( objectName, objectRevision ) );
        } else {
          result = manager.getObject( objectName );
        }
      } else {
        // Without a manager, the revision is not passed on to the subclass.
        result = getObject_( objectType, objectName );
      }
    } catch ( Exception ex ) {
      ControllerUtil.writeException( ex, this, "getObject(" + objectType + ", " + objectName + ")" );
    }
    return result;
  }

  /**
   * Sets a <code>UIManager</code> value, remembering the original value the first time the key is changed.
   */
  private void updateUIManagerSetting( String key, Object value ) {
    // Only the first change of a key records the original, so later calls can't overwrite the
    // value that the close listener restores.
    if( !settings.containsKey( key ) ){
      settings.put( key, UIManager.get(key) );
    }
    UIManager.put( key, value );
  }
 
  /**
   * Sets the display name of the class from a message of the named <code>DsMessages</code>.
   */
  public void setDisplayName( Class objectType, String messagesName, String messageId ) {
    try {
      // Failures of any kind, errors included, are logged rather than thrown.
      FoundationClassUtility.setDisplayName( objectType,
                                             ( DsMessages )this.getEnvironment().getServer().getMessagesManager().getObject( messagesName ),
                                             messageId );
    } catch ( Throwable thr ) {
      ControllerUtil.writeException( thr, this, "setDisplayName(" + objectType + ", " + messagesName + ", " +
                                                messageId + ")" );
    }
  }

  /**
   * Sets the collection string of the class from a message of the named <code>DsMessages</code>.
   */
  public void setCollectionString( Class objectType, String messagesName, String messageId ) {
    try {
      // Failures of any kind, errors included, are logged rather than thrown.
      FoundationClassUtility.setCollectionString( objectType,
                                                  ( DsMessages )this.getEnvironment().getServer().getMessagesManager().getObject( messagesName ),
                                                  messageId );
    } catch ( Throwable thr ) {
      ControllerUtil.writeException( thr, this, "setCollectionString(" + objectType + ", " + messagesName +
                                                ", " + messageId + ")" );
    }
  }

  /**
   * Used for new parts, whose part number becomes the display name of the Part class.
   */
  private String generateName( final Class classType ) {
    return FoundationClassUtility.getDisplayName( classType );
  }

  /**
   * The registered <code>NameProvider</code> class of a type and whether it shows the save as dialog.
   */
  class NameProviderInfo {

    public Class nameProviderClass = null;

    public boolean saveAsDialogShown = false;

    public NameProviderInfo( Class nameProviderClass, boolean saveAsDialogShown ) {
      this.nameProviderClass = nameProviderClass;
      this.saveAsDialogShown = saveAsDialogShown;
    }
  }

}
