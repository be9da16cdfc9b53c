/*
 * Builds an editor activity for one Site and keeps the site and the editor's controls in step. The
 * layout has property fields on top (name, category, description, location, work schedule) and a
 * tab control below. The tab control holds connectables, work instructions, optional parameter and
 * UDA tabs, and up to three user-defined form tabs; a set list of candidate objects sits on the
 * right. A site arrives through the SITE_OBJECT input item or the parent form's "object" property
 * and is kept in the shared site field. refreshObject then pushes it into every control while
 * change events are suppressed. After that, field edits, drops onto the two smart edits and
 * set-list double clicks write straight into that site, and the site's own refresh and save events
 * trigger a full repopulation. Configuration items add, remove and position the optional tabs,
 * both in one pass after loading and one item at a time when an item changes.
 */
package com.talvaria.af.siteeditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.Area;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Site;
import com.allevia.compatibility.client.WorkInstruction;
import com.allevia.compatibility.client.WorkSchedule;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Card;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeNode;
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
import com.talvaria.af.controls.ConnectableControl23;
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
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Listens to its own field controls through ccomponentEventFired and to the edited site through
 * objectRefreshed and objectSaved, so one instance serves both directions of the data flow.
 */
public final class SiteEditor23
    extends ActivityControl
    implements CComponentEventListener, KeyedStatusListener, ISiteEditor,
    IBaseProperties {

  /**
   * Returned by getBaseName as the message base name for this activity.
   */
  private static final String BASE_NAME = "siteEditor";

      //Object within V2 Activity used to hold intended site instance
    Site site = null; 

  // Suppresses change events while the fields are being populated
  private boolean enableChangeEvents = false;

  /**
   * Name of the one input item; inputItemSet reacts only to it, and startup fills it from a parent
   * form's "object" property.
   */
  public static final String SITE_OBJECT = "Site Object";
  /**
   * Applied to every label, field and tab page built in initialize.
   */
  Font defaultFont = new Font("Arial Unicode MS", Font.PLAIN, 11);
  Font defaultFontBold = new Font("Arial Unicode MS", Font.BOLD, 11);

  // configuration items
  public static final String CFG_HIDE_PARAMETERS = "Hide Parameter Tab";
  /**
   * Configuration keys for the two hide flags; read in configurationItemSet and
   * configurationLoaded, seeded in initConfig and declared as Boolean items in
   * configurationDescriptors.
   */
  public static final String CFG_HIDE_UDA = "Hide UDA Tab";

  /**
   * Short description attached to the SITE_OBJECT input in inputDescriptors.
   */
  private static final String SITE_IN_TARGET = "The Site Object to edit";
  /**
   * Text returned by getActivityDescription.
   */
  private static final String SITEEDITOR_CPG_ACTIVITY_DESCRIPTION = "This Activity is an editor for FTPC Site Objects";

  // Visual constants
  private static final int CONTROL_HEIGHT = 26;
  /**
   * Width in pixels of every label in the property grid; CONTROL_HEIGHT sets the height of labels
   * and single-line fields alike.
   */
  private static final int LABEL_WIDTH = 100;
  private static final int FIELD_WIDTH = 160;
  /**
   * The description is the one multi-line field, so it is given its own size and is taller than
   * CONTROL_HEIGHT.
   */
  private static final int DESC_WIDTH = 160;
  private static final int DESC_HEIGHT = 40;
  /**
   * Initial divider offsets. The top/bottom split starts at the property panel's preferred height,
   * and the left/right split starts 775 pixels from the left edge, with the set list to the right
   * of it.
   */
  private static final int DIVIDER_POSITION_TB = 135;
  private static final int DIVIDER_POSITION_LR = 775;

  /**
   * Form names for the three user-defined tabs, taken from the "UDF-n Tab Form" items. A non-null
   * name puts the tab into the tab control and a null name takes it out.
   */
  private String formName1 = null;
  private String formName2 = null;
  private String formName3 = null;
  /**
   * Caption settings for the user-defined tabs, read from the "UDF-n Tab Text" items; see
   * setUpMessageForTabPage for the two-entry layout they need.
   */
  private String[] udfMessage1 = null;
  private String[] udfMessage2 = null;
  private String[] udfMessage3 = null;
  /**
   * Both flags start true, so initialize leaves the parameter and UDA tabs out and initConfig
   * publishes true for both. configurationLoaded later overwrites them and can leave them null
   * when an item is absent.
   */
  private Boolean hideParameterTab = true;
  private Boolean hideUDATab = true;
  String selectedNodeName = null;
  TreeNode selectedNode = null;
  private Panel panelMain = null;
  private SplitPane splitPaneLeftRight = null;

  private Panel panelLeft = null;
  private Panel panelRight = null;

  private TabPage tabpageConnectables = null;
  private TabPage tabpageSiteWorkInstructions = null;

  /**
   * Bound to the site in populateFields; work instructions double-clicked in the set list are
   * handed to it.
   */
  private WorkInstructionsControl23 cWorkInstructions = null;

  private Panel panelTop = null;
  private Panel panelBottom = null;

  private SplitPane splitPaneTopBottom = null;

  private Panel panelProperty = null;
  private FlatLabel labelName = null;
  private Edit editName = null;
  private FlatLabel labelCategory = null;
  private ComboBox comboboxCategory = null;
  private FlatLabel labelDescription = null;
  private Edit editDescription = null;
  private FlatLabel labelLocation = null;
  /**
   * The two object-valued fields. Each accepts drops and set-list double clicks, and the chosen
   * one is highlighted with SMART_EDIT_SELECT_COLOR while the other is cleared.
   */
  private SmartEdit smartEditLocation = null;
  private FlatLabel labelWorkSchedule = null;
  private SmartEdit smartEditWorkSchedule = null;

  private TabControl tabcontrolParamForm = null;
  private TabPage tabpageParameters = null;
  private TabPage tabpageUDA = null;
  private TabPage tabpageUserForm1 = null;
  private TabPage tabpageUserForm2 = null;
  private TabPage tabpageUserForm3 = null;
  private EmbeddedForm embeddedFormUserDefined1 = null;
  private EmbeddedForm embeddedFormUserDefined2 = null;
  private EmbeddedForm embeddedFormUserDefined3 = null;
  /**
   * Gets the site only while its tab is in the tab control. shutdown clears it unless the hide
   * flag is exactly TRUE.
   */
  private ParameterEditor23 parameterEditor = null;

  /**
   * Right-hand list of candidate objects. setObject passes it the site, and it is refreshed after
   * every applied change so its in-use marks follow the site.
   */
  private SetList23 setList1 = null;
  private Deck deckMain = null;
  private Card cardSite = null;
  private UdaEditor23 udaEditor = null;

  /**
   * Receives the site in refreshObject. Areas double-clicked while the Connectables tab is
   * selected are added to the site.
   */
  private ConnectableControl23 cConnectable;

  /**
   * Classes offered by the set list. They match the four kinds doDoubleClick handles; canDrop
   * accepts all of them except WorkInstruction.
   */
  static final Class[] SETLIST_CFG_TYPES = new Class[] {
      com.allevia.compatibility.client.Location.class,
      com.allevia.compatibility.client.Area.class, WorkInstruction.class,
      com.allevia.compatibility.client.WorkSchedule.class
  };

  DsMessages CPG_MessagePack = null;

  /**
   *
   * This method initializes
   *
   */
  public SiteEditor23() {
    // Runs before initialize so that defaults could influence which optional tabs initialize adds.
    // Its body is empty, so the field initializers decide.
    setDefaultValues();
    initialize();
    this.setDock(5);
  }

  /**
   * This method initializes this
   *
   */
  private void initialize() {

    // Any exception while building the layout is logged, and construction continues with whatever
    // controls already exist.
    try {

      // Root container; every other control hangs off it through the left/right split.
      panelMain = new Panel();
      panelMain.setLocation(new Point(0, 0));
      panelMain.setBorderStyle(1);
      panelMain.setPreferredSize(new Dimension(900, 600));
      panelMain.setTabIndex(0);
      panelMain.setDock(5);
      panelMain.setName("panelMain");
      panelMain.setActivityName("panelMain");
      this.add(panelMain);

      // Divides the editor into the properties-and-tabs side on the left and the set list on the
      // right, starting at DIVIDER_POSITION_LR.
      splitPaneLeftRight = new SplitPane();
      splitPaneLeftRight.setLocation(new Point(1, 24));
      splitPaneLeftRight.setOrientation(1);
      splitPaneLeftRight.setTabIndex(2);
      splitPaneLeftRight.setDock(5);
      splitPaneLeftRight.setTabStop(true);
      splitPaneLeftRight.setResizeWeight(.75);
      splitPaneLeftRight.setDividerSize(7);
      splitPaneLeftRight.setOneTouchExpandable(true);
      splitPaneLeftRight.setDividerLocation(DIVIDER_POSITION_LR);
      splitPaneLeftRight.setName("splitPaneLeftRight");
      splitPaneLeftRight.setActivityName("splitPaneLeftRight");
      panelMain.add(splitPaneLeftRight);

      // The left side of the main split holds the top/bottom split: properties above, tabs below.
      panelLeft = new Panel();
      panelLeft.setLocation(new Point(1, 1));
      panelLeft.setBorderStyle(0);
      panelLeft.setTabIndex(0);
      panelLeft.setDock(5);
      panelLeft.setToolTipText(null);
      panelLeft.setTabStop(true);
      panelLeft.setName("panelLeft");
      panelLeft.setActivityName("panelLeft");
      splitPaneLeftRight.setLeftComponent(panelLeft);

      // Nested inside the left panel; the divider starts at DIVIDER_POSITION_TB, which is the
      // property panel's preferred height.
      splitPaneTopBottom = new SplitPane();
      splitPaneTopBottom.setLocation(new Point(1, 24));
      splitPaneTopBottom.setOrientation(0);
      splitPaneTopBottom.setTabIndex(0);
      splitPaneTopBottom.setEnabled(true);
      splitPaneTopBottom.setDock(5);
      splitPaneTopBottom.setResizeWeight(.9);
      splitPaneTopBottom.setDividerSize(7);
      splitPaneTopBottom.setOneTouchExpandable(true);
      splitPaneTopBottom.setDividerLocation(DIVIDER_POSITION_TB);
      splitPaneTopBottom.setName("splitPaneTopBottom");
      splitPaneTopBottom.setActivityName("splitPaneTopBottom");
      panelLeft.add(splitPaneTopBottom);

      // Top half of the left side; it only wraps the property grid.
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

      // Property panel - containing edits and property controls
      panelProperty = new Panel();
      panelProperty.setLocation(new Point(0, 0));
      panelProperty.setHgap(5);
      panelProperty.setBorderStyle(0);
      panelProperty.setLayoutStyle(2);
      panelProperty.setPreferredSize(new Dimension(700, DIVIDER_POSITION_TB));
      panelProperty.setVgap(0);
      panelProperty.setTabIndex(0);
      panelProperty.setGridLayoutColumns(4);
      panelProperty.setGridLayoutRows(0);
      panelProperty.setFont(defaultFont);
      panelProperty.setDock(1);
      // Every control in the grid is tied to the CPG_Messages pack plus a message id for its text
      // or tooltip, next to a literal text set directly.
      panelProperty.setMessages(UIUtilities.getMessagesHolder(panelProperty,
          "CPG_Messages"));
      panelProperty.setToolTipText(null);
      panelProperty.setTabStop(true);
      panelProperty.setName("panelProperty");
      panelProperty.setActivityName("panelProperty");
      panelTop.add(panelProperty);

      labelName = new FlatLabel();
      labelName.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
      labelName.setTextAlign(20);
      labelName.setMessages(UIUtilities.getMessagesHolder(labelName,
          "CPG_Messages"));
      labelName.setTextId(UIUtilities.getMessageIdHolder(labelName,
          "SITE_NAME"));
      labelName.setText("Name");
      labelName.setFont(defaultFont);
      labelName.setTabStop(false);
      labelName.setName("labelName");
      labelName.setActivityName("labelName");
      panelProperty.add(labelName);

      //Create edit component for Name property
      editName = new Edit();
      editName.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
      editName.setTabIndex(0);
      editName.setName("editName");
      editName.setActivityName("editName");
      editName.setMessages(UIUtilities.getMessagesHolder(editName,
          "CPG_Messages"));
      editName.setToolTipId(UIUtilities.getMessageIdHolder(editName,
          "SITE_TT_NAME"));
      editName.setFont(defaultFont);
      editName.setToolTipText("Site Name or ID.");
      // textChanged events from this field reach ccomponentEventFired, which copies the text into
      // the site's name.
      editName.addCComponentEventListener(this);
      panelProperty.add(editName);

      labelLocation = new FlatLabel();
      labelLocation.setIconTextGap(1);
      labelLocation.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
      labelLocation.setTextAlign(20);
      labelLocation.setMessages(UIUtilities.getMessagesHolder(labelLocation,
          "CPG_Messages"));
      labelLocation.setTextId(UIUtilities.getMessageIdHolder(labelDescription,
          "SITE_LOCATION"));
      labelLocation.setText("Location");
      labelLocation.setFont(defaultFont);
      labelLocation.setTabStop(false);
      labelLocation.setName(
          "labelLocation");
      labelLocation.setActivityName(
          "labelLocation");
      panelProperty.add(
          labelLocation);

      // Tab indices 0 to 4 run Name, Category, Description, Location, WorkSchedule, which differs
      // from the visual grid order.
      smartEditLocation = new SmartEdit();
      smartEditLocation.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
      smartEditLocation.setTabIndex(
          3);
      smartEditLocation.setName(
          "smartEditLocation");
      smartEditLocation.setActivityName(
          "smartEditLocation");
      smartEditLocation.setMessages(UIUtilities.getMessagesHolder(smartEditLocation,
          "CPG_Messages"));
      smartEditLocation.setToolTipId(UIUtilities.getMessageIdHolder(smartEditLocation,
          "SITE_TT_LOCATION"));
      smartEditLocation.setToolTipText(
          "Site Location");
      // The property editor class is named by its fully qualified class name as a string.
      smartEditLocation.setEditorSupportClass(
          "com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
      smartEditLocation.setLabelVisible(
          false);
      smartEditLocation.setTabStop(
          true); //Enable drag/drop events with JPANEL native Component
      smartEditLocation.setFont(defaultFont);

      ( (JPanel) smartEditLocation.getNativeComponent()).setDropTarget(new
          DropTarget( (JPanel) smartEditLocation.getNativeComponent(),
                     new DropTargetAdapter() {
        // Drops land on the native JPanel behind the smart edit. Both smart edits forward to the
        // shared drop method, which tells them apart by the panel's name.
        public void drop(DropTargetDropEvent event) {
          SiteEditor23.this.drop(event);
        }
      }));

      // Delivers this field's editClick (selection highlight) and valueChanged (site location
      // update) events to ccomponentEventFired.
      smartEditLocation.addCComponentEventListener(this);
      panelProperty.add(
          smartEditLocation);

      labelCategory = new FlatLabel();
      labelCategory.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
      labelCategory.setTextAlign(20);
      labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory,
          "CPG_Messages"));
      labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory,
          "SITE_CATEGORY"));
      labelCategory.setText("Category");
      labelCategory.setFont(defaultFont);
      labelCategory.setTabStop(false);
      labelCategory.setName(
          "labelCategory");
      labelCategory.setActivityName(
          "labelCategory");
      panelProperty.add(
          labelCategory);

      comboboxCategory = new ComboBox(true);
      comboboxCategory.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
      comboboxCategory.setTabIndex(1);
      comboboxCategory.setFont(defaultFont);
      comboboxCategory.setStyle(1);
      comboboxCategory.setMessages(UIUtilities.getMessagesHolder(comboboxCategory,
          "CPG_Messages"));
      comboboxCategory.setToolTipText("SiteCategory");
      comboboxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboboxCategory,
          "SITE_TT_CATEGORY"));
      comboboxCategory.setName(
          "comboboxCategory");
      comboboxCategory.setActivityName(
          "comboboxCategory");
      // textChanged from the combo becomes the site's category in ccomponentEventFired.
      comboboxCategory.addCComponentEventListener(this);
      panelProperty.add(
          comboboxCategory);

      labelWorkSchedule = new FlatLabel();
      labelWorkSchedule.setIconTextGap(1);
      labelWorkSchedule.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
      labelWorkSchedule.setTextAlign(20);
      labelWorkSchedule.setMessages(UIUtilities.getMessagesHolder(labelWorkSchedule,
          "CPG_Messages"));
      labelWorkSchedule.setTextId(UIUtilities.getMessageIdHolder(labelDescription,
          "SITE_WS"));
      labelWorkSchedule.setText("WorkSchedule");
      labelWorkSchedule.setFont(defaultFont);
      labelWorkSchedule.setTabStop(false);
      labelWorkSchedule.setName(
          "labelWorkSchedule");
      labelWorkSchedule.setActivityName(
          "labelWorkSchedule");
      panelProperty.add(
          labelWorkSchedule);

      smartEditWorkSchedule = new SmartEdit();
      smartEditWorkSchedule.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
      smartEditWorkSchedule.setTabIndex(
          4);
      smartEditWorkSchedule.setName(
          "smartEditWorkSchedule");
      smartEditWorkSchedule.setActivityName(
          "smartEditWorkSchedule");
      smartEditWorkSchedule.setMessages(UIUtilities.getMessagesHolder(
          smartEditWorkSchedule, "CPG_Messages"));
      smartEditWorkSchedule.setToolTipId(UIUtilities.getMessageIdHolder(
          smartEditWorkSchedule, "SITE_TT_WS"));
      smartEditWorkSchedule.setToolTipText(
          "Site WorkSchedule");
      smartEditWorkSchedule.setEditorSupportClass(
          "com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
      smartEditWorkSchedule.setLabelVisible(
          false);
      smartEditWorkSchedule.setTabStop(
          true); //Enable drag/drop events with JPANEL native Component
      smartEditWorkSchedule.setFont(defaultFont);

      ( (JPanel) smartEditWorkSchedule.getNativeComponent()).setDropTarget(
          new DropTarget( (JPanel) smartEditWorkSchedule.getNativeComponent(),
                         new DropTargetAdapter() {
        // Same forwarding as for the location field; drop sets the work schedule only when the
        // panel carries this field's name.
        public void drop(DropTargetDropEvent event) {
          SiteEditor23.this.drop(event);
        }
      }));

      // Delivers editClick and valueChanged for the work schedule field to ccomponentEventFired.
      smartEditWorkSchedule.addCComponentEventListener(this);
      panelProperty.add(
          smartEditWorkSchedule);

      labelDescription = new FlatLabel();
      labelDescription.setIconTextGap(1);
      labelDescription.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
      labelDescription.setTextAlign(20);
      labelDescription.setMessages(UIUtilities.getMessagesHolder(labelDescription,
          "CPG_Messages"));
      labelDescription.setTextId(UIUtilities.getMessageIdHolder(labelDescription,
          "SITE_DESCRIPTION"));
      labelDescription.setText("Description");
      labelDescription.setFont(defaultFont);
      labelDescription.setTabStop(false);
      labelDescription.setName(
          "labelDescription");
      labelDescription.setActivityName(
          "labelDescription");
      panelProperty.add(
          labelDescription);

      editDescription = new Edit();
      // Multi-line and accepting Return, so a description can span several lines inside the
      // DESC_WIDTH by DESC_HEIGHT box.
      editDescription.setAcceptsReturn(true);
      editDescription.setMultiline(true);
      editDescription.setPreferredSize(new Dimension(DESC_WIDTH, DESC_HEIGHT));
      editDescription.setTabIndex(2);
      editDescription.setName(
          "editDescription");
      editDescription.setActivityName(
          "editDescription");
      editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription,
          "CPG_Messages"));
      editDescription.setToolTipText(
          "Site Description");
      editDescription.setToolTipId(UIUtilities.getMessageIdHolder(editDescription,
          "SITE_TT_DESCRIPTION"));
      editDescription.setFont(defaultFont);
      editDescription.setScrollBars(4);
      // Its textChanged events become the site's description.
      editDescription.addCComponentEventListener(this);
      panelProperty.add(
          editDescription);

      panelBottom = new Panel();
      panelBottom.setLocation(new Point(1, 210));
      panelBottom.setBorderStyle(0);
      panelBottom.setTabIndex(5);
      panelBottom.setFont(defaultFont);
      panelBottom.setDock(5);
      panelBottom.setTabStop(true);
      panelBottom.setName("panelBottom");
      panelBottom.setActivityName("panelBottom");
      splitPaneTopBottom.setBottomComponent(panelBottom);

      // The deck holds a single card, which in turn holds the tab control.
      deckMain = new Deck();
      deckMain.setTabIndex(6);
      deckMain.setAnchor(0);
      deckMain.setEnabled(true);
      deckMain.setDock(5);
      deckMain.setTabStop(true);
      deckMain.setName("deckMain");
      deckMain.setActivityName("deckMain");
      panelBottom.add(deckMain);

      cardSite = new Card();
      cardSite.setLocation(new Point(0, 0));
      cardSite.setBorderStyle(0);
      cardSite.setToolTipText(null);
      cardSite.setDock(5);
      cardSite.setTabIndex(6);
      cardSite.setTabStop(true);
      cardSite.setName("cardBOM");
      cardSite.setActivityName("cardBOM");
      deckMain.add(cardSite);

      // Tab order starts as Connectables at index 0 and work instructions at index 1. Other tabs
      // are later inserted by index or appended.
      tabcontrolParamForm = new TabControl();
      tabcontrolParamForm.setLocation(new Point(0, 360));
      tabcontrolParamForm.setTabIndex(7);
      tabcontrolParamForm.setBackColor(new Color(150, 150, 156));
      tabcontrolParamForm.setFont(defaultFont);
      tabcontrolParamForm.setDock(5);
      tabcontrolParamForm.setTabStop(true);
      tabcontrolParamForm.setName("tabcontrolParamForm");
      tabcontrolParamForm.setActivityName("tabcontrolParamForm");
      cardSite.add(tabcontrolParamForm);

      //*****************************
      //Connectables Tab (and controls)
      //*****************************

      tabpageConnectables = new TabPage();
      tabpageConnectables.setLocation(new Point(2, 25));
      tabpageConnectables.setBorderStyle(0);
      tabpageConnectables.setGridLayoutRows(1);
      tabpageConnectables.setTabIndex(8);
      tabpageConnectables.setMessages(UIUtilities.getMessagesHolder(tabpageConnectables,
          "CPG_Messages"));
      tabpageConnectables.setTextId(UIUtilities.getMessageIdHolder(tabpageConnectables,
          "SITE_CONNECTABLES"));
      tabpageConnectables.setToolTipId(UIUtilities.getMessageIdHolder(
          tabpageConnectables, "SITE_TT_CONNECTABLES_PAGE"));
      tabpageConnectables.setText("Connectables");
      tabpageConnectables.setFont(defaultFont);
      tabpageConnectables.setDock(5);
      tabpageConnectables.setTabStop(true);
      tabpageConnectables.setName("tabpageSiteAreas");
      tabpageConnectables.setActivityName("tabpageSiteAreas");
      tabcontrolParamForm.add(tabpageConnectables);

      cConnectable = new ConnectableControl23();
      cConnectable.setName("cConnectable");
      cConnectable.setActivityName("cConnectable");
      cConnectable.setDock(5);
      // The connectable control fills the Connectables page, the first tab added.
      tabpageConnectables.add(cConnectable);

      //*****************************
      //WorkInstructions Tab (and controls)
      //*****************************

      cWorkInstructions = new WorkInstructionsControl23();
      cWorkInstructions.setName("cWorkInstructions");
      cWorkInstructions.setActivityName("cWorkInstructions");
      cWorkInstructions.setDock(5);

      tabpageSiteWorkInstructions = new TabPage();
      tabpageSiteWorkInstructions.setLocation(new Point(2, 25));
      tabpageSiteWorkInstructions.setBorderStyle(0);
      tabpageSiteWorkInstructions.setGridLayoutRows(1);
      tabpageSiteWorkInstructions.setTabIndex(8);
      tabpageSiteWorkInstructions.setMessages(UIUtilities.getMessagesHolder(tabpageSiteWorkInstructions,
          "CPG_Messages"));
      tabpageSiteWorkInstructions.setTextId(UIUtilities.getMessageIdHolder(tabpageSiteWorkInstructions,
          "SITE_WORKINSTRUCTIONS"));
      tabpageSiteWorkInstructions.setToolTipId(UIUtilities.getMessageIdHolder(
          tabpageSiteWorkInstructions, "SITE_TT_WI_PAGE"));
      // The caption comes from the collection name for WorkInstruction rather than a literal.
      tabpageSiteWorkInstructions.setText(ActivityClassUtility.
                                          getCollectionString(
                                              WorkInstruction.class));
      tabpageSiteWorkInstructions.setFont(defaultFont);
      tabpageSiteWorkInstructions.setDock(5);
      tabpageSiteWorkInstructions.setTabStop(true);
      tabpageSiteWorkInstructions.setName("tabpageSiteWorkInstructions");
      tabpageSiteWorkInstructions.setActivityName("tabpageSiteWorkInstructions");

      // The control is placed in its page before the page is added, which makes this tab index 1,
      // right after Connectables.
      tabpageSiteWorkInstructions.add(cWorkInstructions);
      tabcontrolParamForm.add(tabpageSiteWorkInstructions);

      // Create the paramater Tab
      tabpageParameters = new TabPage();
      tabpageParameters.setLocation(new Point(2, 25));
      tabpageParameters.setBorderStyle(0);
      tabpageParameters.setTabIndex(19);
      tabpageParameters.setMessages(UIUtilities.getMessagesHolder(tabpageParameters,
          "CPG_Messages"));
      tabpageParameters.setTextId(UIUtilities.getMessageIdHolder(
          tabpageParameters, "SITE_PARAMETERS"));
      tabpageParameters.setToolTipId(UIUtilities.getMessageIdHolder(
          tabpageParameters, "SITE_TT_PARAM_PAGE"));
      tabpageParameters.setText("Parameters");
      tabpageParameters.setFont(defaultFont);
      tabpageParameters.setTabStop(true);
      tabpageParameters.setDock(5);
      tabpageParameters.setName("tabpageParameters");
      tabpageParameters.setActivityName("tabpageParameters");

      // hideParameterTab is still true at construction, so the tab stays out here; configuration
      // adds it when the flag is false.
      if (!hideParameterTab) {
        tabcontrolParamForm.add(tabpageParameters);
      }

      // The parameter editor is built and placed into its page even while the page is not shown,
      // so configuration only has to add or remove the page.
      parameterEditor = new ParameterEditor23();
      parameterEditor.setDock(5);
      parameterEditor.setName("parameterEditor");
      parameterEditor.setActivityName("parameterEditor");
      tabpageParameters.add(parameterEditor);

      // Create the UDA Tab
      tabpageUDA = new TabPage();
      tabpageUDA.setLocation(new Point(2, 25));
      tabpageUDA.setHgap(5);
      tabpageUDA.setBorderStyle(0);
      tabpageUDA.setVgap(5);
      tabpageUDA.setTabIndex(0);
      tabpageUDA.setLayoutStyle(0);
      tabpageUDA.setMessages(UIUtilities.getMessagesHolder(tabpageUDA,
          "CPG_Messages"));
      tabpageUDA.setTextId(UIUtilities.getMessageIdHolder(tabpageUDA,
          "SITE_UDAS"));
      tabpageUDA.setToolTipId(UIUtilities.getMessageIdHolder(
          tabpageUDA, "SITE_TT_UDA_PAGE"));
      tabpageUDA.setText("UDAs");
      tabpageUDA.setFont(defaultFont);
      tabpageUDA.setFlowAlignment(0);
      tabpageUDA.setToolTipText(null);
      tabpageUDA.setDock(5);
      tabpageUDA.setName("tabpageUDA");
      tabpageUDA.setActivityName("tabpageUDA");
      // Same as for the parameters tab: hideUDATab is still true here, so the page is built but
      // not added.
      if (!hideUDATab) {
        tabcontrolParamForm.add(tabpageUDA);
      }

      udaEditor = new UdaEditor23();
      udaEditor.setDock(5);

      udaEditor.setName("udaEditor1");
      udaEditor.setActivityName("udaEditor1");
      // The UDA editor gets the site in populateFields through its "Parent Object" input item.
      tabpageUDA.add(udaEditor);

      // Create the UDF Form1 Tab
      tabpageUserForm1 = ActivityUtility.getUDFTabPage("tabpageUserForm1");
      // udfMessage1 is still null at this point, so the caption becomes the default text UDF-1.
      setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
      embeddedFormUserDefined1 = ActivityUtility.getEmbeddedUDF(
          "embeddedFormUserDefined1");
      tabpageUserForm1.add(embeddedFormUserDefined1);
      // formName1 is still null during construction, so the remove branch runs; the add branch
      // would insert the tab right after Connectables.
      if (formName1 != null) {
        if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                        tabpageUserForm1) == null) {
          tabcontrolParamForm.add(tabpageUserForm1, 1);
        }
        embeddedFormUserDefined1.setFormName(formName1);
      }
      else {
        tabcontrolParamForm.remove(tabpageUserForm1);
      }

      // Create the UDF Form2 Tab
      tabpageUserForm2 = ActivityUtility.getUDFTabPage("tabpageUserForm2");
      setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
      embeddedFormUserDefined2 = ActivityUtility.getEmbeddedUDF(
          "embeddedFormUserDefined2");
      tabpageUserForm2.add(embeddedFormUserDefined2);
      if (formName2 != null) {
        // Adding only when findTabPage returns null keeps the page from being inserted twice. Form
        // 2 goes to index 1 if form 1's tab is absent, otherwise to index 2 behind it.
        if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                        tabpageUserForm2) == null) {
          if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                          tabpageUserForm1) == null) {
            tabcontrolParamForm.add(tabpageUserForm2, 1);
          }
          else {
            tabcontrolParamForm.add(tabpageUserForm2, 2);
          }
        }
        embeddedFormUserDefined2.setFormName(formName2);
      }
      else {
        tabcontrolParamForm.remove(tabpageUserForm2);
      }

      // Create the UDF Form3 Tab
      tabpageUserForm3 = ActivityUtility.getUDFTabPage("tabpageUserForm3");
      setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
      embeddedFormUserDefined3 = ActivityUtility.getEmbeddedUDF(
          "embeddedFormUserDefined3");
      tabpageUserForm3.add(embeddedFormUserDefined3);
      if (formName3 != null) {
        if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                        tabpageUserForm3) == null) {
          // Form 3 goes to index 1 when neither other form tab is present, to 3 when both are, and
          // to 2 when exactly one is.
          if ( (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                            tabpageUserForm1) == null) &&
              (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                            tabpageUserForm2) == null)) {
            tabcontrolParamForm.add(tabpageUserForm3, 1);
          }
          else if ( (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
              tabpageUserForm1) != null) &&
                   (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
              tabpageUserForm2) != null)) { //stick in the third
            tabcontrolParamForm.add(tabpageUserForm3, 3);
          }
          else { //stick in the second
            tabcontrolParamForm.add(tabpageUserForm3, 2);
          }
        }
        embeddedFormUserDefined3.setFormName(formName3);
      }
      else {
        tabcontrolParamForm.remove(tabpageUserForm3);
      }

      // The right side of the main split holds only the set list.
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
      // Limits the list to the classes in SETLIST_CFG_TYPES.
      setList1.setTypes(SETLIST_CFG_TYPES);

      setList1.addEventListener(new ISetListEventListener() {

        /**
         * A set list event occurred; a double click (action 2) puts the
         * target into the editor.
         */
        public void onSetListEvent(SetListEvent event) {
          switch (event.getAction()) {
            case 2:

              // Double clicks before any site is set are ignored, because doDoubleClick writes
              // into the site.
              if (getObject() != null) {
                doDoubleClick(event.getTarget());
              }
              break;
            default:
              break;
          }
        }
      });
      // initConfig runs last, after every control exists, and publishes the starting configuration
      // values.
      panelRight.add(setList1);
      initConfig();

    }

    catch (Exception e) {
      // Failures are logged under the name initialize(), not rethrown, so the editor may come up
      // with part of its layout.
      EventLog.logException(e, this, "initialize()");
    }
  }

  /**
   * Process double click, and put object into required field
   *
   * @param target Object
   */
  private void doDoubleClick(Object target) {
    // A null target returns at once and skips even the final set list refresh.
    if (target == null || target == null) {
      return;
    }
    // An Area is only taken while the Connectables tab is selected. On any other tab,
    // double-clicking an Area changes nothing except the final set list refresh.
    if (target instanceof Area
        && tabcontrolParamForm.getSelectedTab().equals(tabpageConnectables)) {
      //Add to Connectables      
      site.addArea((Area)target);
      // refresh repopulates every field from the site after the area is added.
      refresh(site);
    }

    // Switches to the work instructions tab first so the receiving control is visible, then lets
    // that control take the instruction.
    if (target instanceof WorkInstruction) {
      tabcontrolParamForm.setSelectedTab(tabpageSiteWorkInstructions);
      cWorkInstructions.doDoubleClick(target);
    }

    if (target instanceof WorkSchedule) {
      // The site is written only when the schedule differs, but the field is set, highlighted and
      // focused either way, and the location field's highlight is cleared.
      if (!target.equals(site.getWorkSchedule())) {
        site.setWorkSchedule( (WorkSchedule) target);
      }
      smartEditWorkSchedule.setValue( (WorkSchedule) target);
      smartEditWorkSchedule.setBackColor(SMART_EDIT_SELECT_COLOR);
      smartEditWorkSchedule.focus();
      smartEditLocation.setBackColor(null);
    }

    if (target instanceof Location) {
      // Mirrors the work schedule case: the site changes only on a different location, while the
      // field is always updated and highlighted.
      if (!target.equals(site.getLocation())) {
        site.setLocation( (Location) target);

      }
      smartEditLocation.setValue( (Location) target);
      smartEditLocation.setBackColor(SMART_EDIT_SELECT_COLOR);
      smartEditLocation.focus();
      smartEditWorkSchedule.setBackColor(null);
    }
    // Refreshes the set list after every non-null target, so its in-use marks follow the site.
    UIUtilities.refreshSetList(setList1);
  }

  /**
   * Returns the site being edited.
   *
   */
  private Site getObject() {
    return site;
  }

  /**
   * Set default values
   */
  private void setDefaultValues() {

  }

  /**
   * Execute code for the activity.
   *
   * @return Response
   */
  public Response activityExecute() {

    // The activity produces no result; the response wraps null.
    Object result = null;

    return getFunctions().createResponseObject(result);
  }

  /**
   * If one of the configration parameter was changed this method is called in
   * real time with the specific parameter value.
   *
   * @param itemName String
   * @param value Object
   */
  protected void configurationItemSet(String itemName, Object value) {
    // Each branch re-reads its value from configurationItems instead of using the value argument,
    // and several branches can share the one obj variable.
    Object obj = null;
    // Indices in this method start at 2, the first slot after Connectables (0) and work
    // instructions (1).
    if (itemName.equals("UDF-1 Tab Form")) {
      formName1 = (String) configurationItems.get("UDF-1 Tab Form");
      if (formName1 != null) {
        try {
          // Inserting only when findTabPage returns null keeps a repeated setting from adding the
          // page a second time; the form name is updated either way.
          if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                          tabpageUserForm1) == null) {
            tabcontrolParamForm.add(tabpageUserForm1, 2);
          }
          embeddedFormUserDefined1.setFormName(formName1);

        }
        catch (Exception e) {
          EventLog.logException(e, this, "configurationLoaded()");
        }
      }
      else {
        // A null form name takes the tab out; embedded form state is left as it was.
        tabcontrolParamForm.remove(tabpageUserForm1);
      }
    }

    if (itemName.equals("UDF-1 Tab Text")) {
      // The item must be a String array, or null; any other type fails the cast, and nothing in
      // this method catches it.
      udfMessage1 = (String[]) configurationItems.get(
          "UDF-1 Tab Text");
      setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
    }

    //Tab2
    if (itemName.equals("UDF-2 Tab Form")) {
      formName2 = (String) configurationItems.get("UDF-2 Tab Form");
      if (formName2 != null) {
        try {
          if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                          tabpageUserForm2) == null) {
            // Form 2 goes to index 2 when form 1's tab is absent, otherwise to 3 right behind it.
            if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                            tabpageUserForm1) == null) {
              tabcontrolParamForm.add(tabpageUserForm2, 2);
            }
            else {
              tabcontrolParamForm.add(tabpageUserForm2, 3);
            }
          }
          embeddedFormUserDefined2.setFormName(formName2);
        }
        catch (Exception e) {
          EventLog.logException(e, this, "configurationLoaded()");
        }
      }
      else {
        tabcontrolParamForm.remove(tabpageUserForm2);
      }
    }
    if (itemName.equals("UDF-2 Tab Text")) {
      udfMessage2 = (String[]) configurationItems.get(
          "UDF-2 Tab Text");
      setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
    }

    //Tab3
    if (itemName.equals("UDF-3 Tab Form")) {
      formName3 = (String) configurationItems.get("UDF-3 Tab Form");
      if (formName3 != null) {
        try {
          if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                          tabpageUserForm3) == null) {
            // Index 2 when neither other form tab is shown, 4 when both are, 3 otherwise. Example:
            // with Connectables, work instructions and UDF-1 shown, the else branch places UDF-3
            // at index 3, right after UDF-1.
            if ( (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                              tabpageUserForm1) == null) &&
                (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                              tabpageUserForm2) == null)) {
              tabcontrolParamForm.add(tabpageUserForm3, 2);
            }
            else if ( (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                tabpageUserForm1) != null) &&
                     (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                tabpageUserForm2) != null)) {
              tabcontrolParamForm.add(tabpageUserForm3, 4);
            }
            else {
              tabcontrolParamForm.add(tabpageUserForm3, 3);
            }
          }

          embeddedFormUserDefined3.setFormName(formName3);

        }
        catch (Exception e) {
          EventLog.logException(e, this, "configurationLoaded()");
        }
      }
      else {
        tabcontrolParamForm.remove(tabpageUserForm3);
      }
    }
    if (itemName.equals("UDF-3 Tab Text")) {
      udfMessage3 = (String[]) configurationItems.get(
          "UDF-3 Tab Text");
      setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
    }

    // A missing item counts as not hidden; only an explicit true removes the parameters tab.
    if (itemName.equals(CFG_HIDE_PARAMETERS)) {
      obj = configurationItems.get(CFG_HIDE_PARAMETERS);
      if (obj != null && (Boolean) obj) {
        tabcontrolParamForm.remove(tabpageParameters);
      }
      else {
        if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                        tabpageParameters) == null) {
          // With the UDA tab present, the parameters tab goes in at getTabCount() - 1, one before
          // the last tab. Example: Connectables, work instructions and UDAs give a count of 3, so
          // it lands at index 2, just ahead of UDAs.
          if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                          tabpageUDA) == null) {
            tabcontrolParamForm.add(tabpageParameters);
          }
          else {
            tabcontrolParamForm.add(tabpageParameters,
                                    tabcontrolParamForm.getTabCount() - 1);
          }
        }
      }
    }
    // When shown, the UDA tab is appended at the end, which is where the parameters placement
    // above expects it.
    if (itemName.equals(CFG_HIDE_UDA)) {
      obj = configurationItems.get(CFG_HIDE_UDA);
      if (obj != null && (Boolean) obj) {
        tabcontrolParamForm.remove(tabpageUDA);
      }
      else {
        if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                        tabpageUDA) == null) {
          tabcontrolParamForm.add(tabpageUDA);

        }
      }
    }

  }

  /**
   * Called after the configuration has been loaded. Applies all configuration
   * items stored in 'configurationItems' to the tabs of the editor.
   */
  protected void configurationLoaded() {
    // Applies every configuration item in one pass, with the same placement rules as
    // configurationItemSet. Form tabs are handled first, then the parameters tab, then the UDA
    // tab.
    try {

      //Tab1
      formName1 = (String) configurationItems.get("UDF-1 Tab Form");
      if (formName1 != null) {
        try {
          if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                          tabpageUserForm1) == null) {
            tabcontrolParamForm.add(tabpageUserForm1, 2);
          }
          embeddedFormUserDefined1.setFormName(formName1);

        }
        catch (Exception e) {
          EventLog.logException(e, this, "configurationLoaded()");
        }
      }
      else {
        tabcontrolParamForm.remove(tabpageUserForm1);
      }
      // The caption array is read after the form name; null or too short leaves the default UDF-1
      // caption.
      udfMessage1 = (String[]) configurationItems.get(
          "UDF-1 Tab Text");
      setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");

      //Tab2
      formName2 = (String) configurationItems.get("UDF-2 Tab Form");
      if (formName2 != null) {
        try {
          if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                          tabpageUserForm2) == null) {
            if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                            tabpageUserForm1) == null) {
              // Same index rule as for a single item change: 2 without form 1's tab, 3 behind it.
              tabcontrolParamForm.add(tabpageUserForm2, 2);
            }
            else {
              tabcontrolParamForm.add(tabpageUserForm2, 3);
            }
          }
          embeddedFormUserDefined2.setFormName(formName2);
        }
        catch (Exception e) {
          EventLog.logException(e, this, "configurationLoaded()");
        }

      }
      else {
        tabcontrolParamForm.remove(tabpageUserForm2);
      }
      udfMessage2 = (String[]) configurationItems.get(
          "UDF-2 Tab Text");
      setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");

      //Tab3
      formName3 = (String) configurationItems.get("UDF-3 Tab Form");
      if (formName3 != null) {
        try {
          if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                          tabpageUserForm3) == null) {
            if ( (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                              tabpageUserForm1) == null) &&
                (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                              tabpageUserForm2) == null)) {
              // Index 2, 4 or 3, depending on whether neither, both or exactly one of the other
              // form tabs is present.
              tabcontrolParamForm.add(tabpageUserForm3, 2);
            }
            else if ( (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                tabpageUserForm1) != null) &&
                     (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                tabpageUserForm2) != null)) {
              tabcontrolParamForm.add(tabpageUserForm3, 4);
            }
            else {
              tabcontrolParamForm.add(tabpageUserForm3, 3);
            }

          }
          embeddedFormUserDefined3.setFormName(formName3);
        }
        catch (Exception e) {
          EventLog.logException(e, this, "configurationLoaded()");
        }
      }
      else {
        tabcontrolParamForm.remove(tabpageUserForm3);
      }
      udfMessage3 = (String[]) configurationItems.get(
          "UDF-3 Tab Text");
      setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");

      // parameter tab
      hideParameterTab = (Boolean) configurationItems.get(CFG_HIDE_PARAMETERS);
      if (hideParameterTab != null && hideParameterTab) {
        tabcontrolParamForm.remove(tabpageParameters);
      }
      else {
        if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                        tabpageParameters) == null) {
          if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                          tabpageUDA) == null) {
            tabcontrolParamForm.add(tabpageParameters);
          }
          else {
            // Places the parameters tab one before the last tab, ahead of the UDA tab.
            tabcontrolParamForm.add(tabpageParameters,
                                    tabcontrolParamForm.getTabCount() - 1);
          }
        }
      }

      // UDA tab
      hideUDATab = (Boolean) configurationItems.get(CFG_HIDE_UDA);
      // Same null handling for the UDA flag: null or false keeps the tab, and only true removes
      // it.
      if (hideUDATab != null && hideUDATab) {
        tabcontrolParamForm.remove(tabpageUDA);
      }
      else {
        if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                        tabpageUDA) == null) {
          tabcontrolParamForm.add(tabpageUDA);
        }
      }
    }

    catch (Exception e) {
      // An exception outside the inner try blocks ends the pass there, and tabs later in the order
      // keep their previous state.
      EventLog.logException(e, this, "configurationLoaded()");
    }
  }

  /**
   * Helper method for message support setup
   *
   * @param page TabPage
   * @param messageIds String[]
   * @param defaultText String
   */
  protected void setUpMessageForTabPage(TabPage page, String[] messageIds,
                                        String defaultText) {
    // messageIds[0] names the message pack and messageIds[1] the message id. A null array, or one
    // with fewer than two entries, falls back to defaultText. For example, {"CPG_Messages",
    // "SITE_UDAS"} binds the caption to SITE_UDAS and passes defaultText along to getMessage.
    if (messageIds != null && messageIds.length > 1) {
      page.setMessages(UIUtilities.getMessagesHolder(page, messageIds[0]));
      page.setTextId(UIUtilities.getMessageIdHolder(page, messageIds[1]));
      page.setText(UIUtilities.getMessage(page, messageIds[1], defaultText,
                                          (Object[]) null));
    }
    else {
      //use default tab text
      page.setText(defaultText);
    }
  }

  /**
   * This method returns the comment of this activity class
   *
   * @return String
   */
  public String getActivityDescription() {
    return SITEEDITOR_CPG_ACTIVITY_DESCRIPTION;
  }

  /**
   * This method returns all the events that can be raised by this activity
   *
   * @return String[]
   */
  protected String[] getActivityEvents() {
    // Returns null rather than an empty array; the activity declares no events.
    return null;
  }

  /**
   * This method returns the base name of the messages for the CPG get message
   * methods
   *
   * @return String
   */
  public String getBaseName() {
    return BASE_NAME;
  }

  /**
   * This is the definition of the input ports of the activity
   *
   * @return ItemDescriptor[]
   */
  public ItemDescriptor[] inputDescriptors() {
    // Declares one input, SITE_OBJECT, typed as Site and described by SITE_IN_TARGET.
    return new ItemDescriptor[] {
        ItemDescriptor.createItemDescriptor(SiteEditor23.class,
                                            SITE_OBJECT, com.allevia.compatibility.client.Site.class,
                                            new Object[] {
                                            "shortDescription", SITE_IN_TARGET})};
  }

  /**
   * Input item set with a new value.
   *
   * @param itemName String item name
   * @param value Object new value for the item
   */
  protected void inputItemSet(String itemName, Object value) {
    // Only a Site value on SITE_OBJECT is acted on; anything else leaves the current site and its
    // listener untouched.
    if (itemName.equals(SITE_OBJECT)) {
      if (value instanceof Site) {
        // Stops listening to the previous site before switching, so its refresh and save events no
        // longer reach this editor.
        if (getObject() != null) {
          getObject().removeKeyedStatusListener(this);
        }
        // The site is read back through getInputItem, and refreshObject then registers this editor
        // as listener on the new site.
        setObject(((Site) getInputItem(SITE_OBJECT)));
        Site site = (Site) getInputItem(SITE_OBJECT);
        setObject(site);
        refreshObject(site);
      }
    }
  }

  /**
   * Refreshes the entire form. Populates all controls with the data of the
   * site and enables the control only when a site is set.
   *
   * @param site Site
   */
  private void refresh(Site site) {
    // A null site skips population, so the controls keep their old contents, and then disables the
    // whole editor.
    populateFields(site);

    if (site != null) {
      setEnabled(true);
    }
    else {
      setEnabled(false);
    }

  }

  /**
   * Sets the mom object and refreshes the page.
   *
   * @param site Site
   */
  protected void refreshObject(Site site) {

    // Suppressing change events while setText and setValue run keeps ccomponentEventFired from
    // writing the displayed values back into the site.
    enableChangeEvents = false;

    if (site != null) {
      // Removing before adding means each refresh ends with a single new registration. The
      // listener is added only after the fields are filled and change events are on again.
      site.removeKeyedStatusListener(this);
    }
    // The connectable control gets the site here, not in populateFields, so a bare refresh call
    // does not rebind it.
    cConnectable.setObject(site);
    refresh(site);
    enableChangeEvents = true;

    if (site != null) {
      site.addKeyedStatusListener(this);
    }

  }

  /**
   * Populates all controls for the new site object
   *
   * @param site Site
   */
  private void populateFields(Site site) {
    if (site == null) {
      return;
    }
    // The work instruction control is bound first, before any field text is set.
    cWorkInstructions.setObject(site);

    // The Category list fills the combo items only when it exists. The site's category text is set
    // either way, even when it is not among the items.
    DsList list = getFunctions().getList("Category");
    editName.setText(site.getName());

    editDescription.setText(site.getDescription());
    if (list != null) {
      comboboxCategory.setItems(list.getItems().toArray());
    }
    comboboxCategory.setText(site.getCategory());

    // Both branches pass the site's value through, and a site without a location clears the field.
    if (site.getLocation() != null) {
      smartEditLocation.setValue(site.getLocation());
    }
    else {
      smartEditLocation.setValue(null);
    }

    if (site.getWorkSchedule() != null) {
      smartEditWorkSchedule.setValue(site.getWorkSchedule());
    }
    else {
      smartEditWorkSchedule.setValue(null);
    }

    //UDA Editor
    udaEditor.setInputItem("Parent Object", site);

    //parameterEditor parentobject is parentobject
    if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                    tabpageParameters) != null) {
      // The parameter editor only receives the site while its tab is shown; otherwise it keeps its
      // previous parent object.
      parameterEditor.setInputItem("Parent Object", site);
    }

    // set embedded user form names
    try {
      // Each form is loaded in its own try, so a failing lookup for one tab does not stop the
      // other two. A null form name is passed to getForm as it is.
      embeddedFormUserDefined1.setDsForm(getFunctions().getForm(formName1));
    }
    catch (Exception e) {
      EventLog.logException(e, this, "populateFields()");
    }
    try {
      embeddedFormUserDefined2.setDsForm(getFunctions().getForm(formName2));
    }
    catch (Exception e) {
      EventLog.logException(e, this, "populateFields()");
    }
    try {
      embeddedFormUserDefined3.setDsForm(getFunctions().getForm(formName3));

    }
    catch (Exception e) {
      EventLog.logException(e, this, "populateFields()");
    }

    // set the component property so that embedded user form will initialize properly
    embeddedFormUserDefined1.setFormProperty("object", site);
    // The site is set as each form's "object" property before reInitForm, so every embedded form
    // re-initializes against the current site, whether its tab is shown or not.
    embeddedFormUserDefined1.reInitForm();
    embeddedFormUserDefined2.setFormProperty("object", site);
    embeddedFormUserDefined2.reInitForm();
    embeddedFormUserDefined3.setFormProperty("object", site);
    embeddedFormUserDefined3.reInitForm();

    // Leaves keyboard focus on the name field after every population.
    editName.focus();
  }

  /**
   * Get output pins
   *
   * @return ItemDescriptor[]
   */
  public ItemDescriptor[] outputDescriptors() {
    // Returns null: the activity declares no outputs.
    return null;
  }

  /**
   * This method removes the keyed status to prevent memory leaks
   *
   */
  protected void shutdown() {
    // Nothing is released when no site was ever set.
    Site site = getObject();
    if (site != null) {
      udaEditor.setObject(null);

      // Boolean.TRUE.equals also copes with a null flag left by configurationLoaded, treating it
      // as not hidden.
      if (!Boolean.TRUE.equals(hideParameterTab)) {
        parameterEditor.setObject(null);
      }

      // Unregistering from the site ends its refresh and save callbacks into this editor.
      site.removeKeyedStatusListener(this);
    }

  }

  /**
   * Registers the set list callback and takes the site from the parent
   * form's "object" property.
   *
   */
  protected void startup() {
    // The callback lets the set list ask which objects the current site already references; see
    // SetListInUseReferenceCallback.
    setList1.setCallback(new SetListInUseReferenceCallback());
    CContainer parent;
    parent = getParent();
    //If context is a form, we set the site object from parent property
    if (parent instanceof Form) {
      // A parent form's "object" property supplies the site when it holds a Site, through the same
      // input item an external connection would use.
      Object object = ( (Form) parent).getProperty("object");
      if (object instanceof Site) {
        setInputItem(SITE_OBJECT, object);
      }
    }

  }

  /**
   * This method is called after activity execute and TARGET port connected to
   * UpdateObject activity
   */
  protected void updateAfterExecute() {

  }

  /**
   * Seeds configuration from the field flags, true at construction, so both optional tabs start
   * hidden. The application name starts as Customer_Application.
   */
  protected void initConfig() {
    // Set the Configuration Page
    setConfigurationItem(CFG_HIDE_PARAMETERS,
                         (hideParameterTab ? Boolean.TRUE : Boolean.FALSE));
    setConfigurationItem(CFG_HIDE_UDA,
                         (hideUDATab ? Boolean.TRUE : Boolean.FALSE));

    setConfigurationItem("ApplicationName", "Customer_Application");
  }

  /**
   * This method returns the information of the runtime configuration variables
   * that were saved in this activity.
   *
   * @return ItemDescriptor[]
   */
  public ItemDescriptor[] configurationDescriptors() {
    // The empty array only supplies String[].class as the type of the three tab text items.
    String[] maskOptions = {};
    // Nine items: the two hide flags, a form name and a caption array for each of the three
    // user-defined tabs, and the application name.
    return new ItemDescriptor[] {
        ItemDescriptor.createItemDescriptor(getClass(),
                                            CFG_HIDE_PARAMETERS, Boolean.class,
                                            new Object[] {
                                            "shortDescription",
                                            "Hide the Parameter Tab in the Editor."}),
        ItemDescriptor.createItemDescriptor(getClass(), CFG_HIDE_UDA,
                                            Boolean.class,
                                            new Object[] {"shortDescription",
                                            "Hide the UDA Tab in the Editor."}),
        ItemDescriptor.createItemDescriptor(getClass(),
                                            "UDF-1 Tab Form", String.class,
                                            new Object[] {
                                            "shortDescription",
                                            "Name of the Form to display in the User Defined Form tab1 in the editor.",
                                            "propertyEditorClass",
                                            FormNamePropertyEditor.class}),
        ItemDescriptor.createItemDescriptor(getClass(),
                                            "UDF-1 Tab Text",
                                            maskOptions.getClass(),
                                            new Object[] {
                                            "shortDescription",
                                            "MessageId for UDF1 Tab Text.",
                                            "propertyEditorClass",
                                            MessagePackAndIdEditor.class}),
        ItemDescriptor.createItemDescriptor(getClass(),
                                            "UDF-2 Tab Form", String.class,
                                            new Object[] {
                                            "shortDescription",
                                            "Name of the Form to display in the User Defined Form tab2 in the editor.",
                                            "propertyEditorClass",
                                            FormNamePropertyEditor.class}),
        ItemDescriptor.createItemDescriptor(getClass(),
                                            "UDF-2 Tab Text",
                                            maskOptions.getClass(),
                                            new Object[] {
                                            "shortDescription",
                                            "MessageId for UDF2 Tab Text.",
                                            "propertyEditorClass",
                                            MessagePackAndIdEditor.class}),
        ItemDescriptor.createItemDescriptor(getClass(),
                                            "UDF-3 Tab Form", String.class,
                                            new Object[] {
                                            "shortDescription",
                                            "Name of the Form to display in the User Defined Form tab3 in the editor.",
                                            "propertyEditorClass",
                                            FormNamePropertyEditor.class}),
        ItemDescriptor.createItemDescriptor(getClass(),
                                            "UDF-3 Tab Text",
                                            maskOptions.getClass(),
                                            new Object[] {
                                            "shortDescription",
                                            "MessageId for UDF3 Tab Text.",
                                            "propertyEditorClass",
                                            MessagePackAndIdEditor.class}),
        ItemDescriptor.createItemDescriptor(getClass(),
                                            "ApplicationName", String.class,
                                            new Object[] {
                                            "shortDescription",
                                            "Defines the Application Name."})
    };

  }

  /**
   * Process a CComponent event raised by this activity.
   *
   * @param event CComponentEvent the special event raised by CComponent(s)
   * @return Object the object to retrieve after calling controlEvent, for
   *   example response
   */
  public java.lang.Object ccomponentEventFired(CComponentEvent event) {
    // A response wrapping null is always returned. While a refresh has change events suppressed,
    // nothing else happens.
    Response response = getFunctions().createResponseObject(null);
    if (!enableChangeEvents) {
      return response;
    }

    // Sources are matched by name against the registered fields, so every source is expected to be
    // a CComponent.
    CComponent source = ( (CComponent) event.getSource());

    //reset smart edit colors
    if (source != smartEditLocation && !smartEditLocation.getFocused()) {
      // A smart edit loses its highlight when another control fires and it does not hold focus.
      smartEditLocation.setBackColor(null);
    }
    if (source != smartEditWorkSchedule && !smartEditWorkSchedule.getFocused()) {
      smartEditWorkSchedule.setBackColor(null);
    }

    //handle select of workschedule or location
    if (source.getName().equals(smartEditLocation.getName())
        && event.getEvent().equals("editClick")) {
      // editClick selects this smart edit: it is highlighted and focused, and the work schedule
      // field's highlight is cleared.
      smartEditLocation = (SmartEdit) event.getSource();
      smartEditLocation.setBackColor(SMART_EDIT_SELECT_COLOR);
      smartEditLocation.focus();
      smartEditWorkSchedule.setBackColor(null);

    }
    else if (source.getName().equals(smartEditWorkSchedule.getName())
             && event.getEvent().equals("editClick")) {
      // Mirror of the location case for the work schedule field.
      smartEditWorkSchedule = (SmartEdit) event.getSource();
      smartEditWorkSchedule.setBackColor(SMART_EDIT_SELECT_COLOR);
      smartEditWorkSchedule.focus();
      smartEditLocation.setBackColor(null);
    }

    //handle text change
    if (source.getName().equals(editName.getName())
        && event.getEvent().equals("textChanged")) {
      // Field edits are copied into the site on each textChanged or valueChanged event; at most
      // one branch of this chain runs per event.
      site.setName(editName.getText());
    }
    else if (source.getName().equals(comboboxCategory.getName())
             && event.getEvent().equals("textChanged")) {
      site.setCategory(comboboxCategory.getText());
    }

    else if (source.getName().equals(editDescription.getName())
             && event.getEvent().equals("textChanged")) {
      site.setDescription(editDescription.getText());
    }
    else if (source.getName().equals(smartEditLocation.getName())
             && event.getEvent().equals("valueChanged")) {
      // Whatever value the smart edit holds, null included, is written as the site's location.
      site.setLocation(
          (com.allevia.compatibility.client.Location) smartEditLocation.
          getValue());
    }
    else if (source.getName().equals(smartEditWorkSchedule.getName())
             && event.getEvent().equals("valueChanged")) {
      site.setWorkSchedule(
          (com.allevia.compatibility.client.WorkSchedule) smartEditWorkSchedule.
          getValue());
    }

    // Runs after every event that gets past the guard, even one that changed nothing.
    UIUtilities.refreshSetList(setList1);
    return response;
  }

  /**
   * Called by the drop target adapter on the JPanel's when objects are dropped
   *
   */
  public void drop(DropTargetDropEvent event) {
    try {
      // Turns the dragged transferable into a client object using the server connection; canDrop
      // then decides whether to accept it.
      Object o = TransferableAdapter.toObject(getServer(),
                                              event.getTransferable());
      if (canDrop(o)) {
        event.acceptDrop(event.getDropAction());
        // The drop target's component is the native panel of one of the smart edits, and its name
        // picks the site property. Any other name completes the drop without a change.
        String panelName = ( (DropTarget) event.getSource()).getComponent().
            getName();

        //If panelname = smartEditWorkSchedule - SetSite WorkSchedule
        if (panelName.equals("smartEditWorkSchedule")) {
          if (o instanceof WorkSchedule) {
            WorkSchedule ws = (WorkSchedule) o;
            // Writes only when the site has no schedule or a different one. Dropping the current
            // schedule, or an accepted non-schedule such as an Area, still completes without a
            // change.
            if ( (site != null)
                && ( (site.getWorkSchedule() == null)
                    || (!site.getWorkSchedule().equals(ws)
                        && site.getWorkSchedule() != null))) {
              site.setWorkSchedule(ws);
              smartEditWorkSchedule.setValue( (WorkSchedule) o);
              smartEditWorkSchedule.setBackColor(SMART_EDIT_SELECT_COLOR);
              smartEditWorkSchedule.focus();
              smartEditLocation.setBackColor(null);
            }
          }
        } //if panelname = smartEditLocation - set site Location
        else if (panelName.equals("smartEditLocation")) {
          if (o instanceof Location) {
            Location l = (Location) o;
            // Same rule for locations: write only when the site has none or a different one, then
            // highlight the field and clear the work schedule field's highlight.
            if ( (site != null)
                && ( (site.getLocation() == null)
                    || (!site.getLocation().equals(l)
                        && site.getLocation() != null))) {
              site.setLocation(l);
              smartEditLocation.setValue( (Location) o);
              smartEditLocation.setBackColor(SMART_EDIT_SELECT_COLOR);
              smartEditLocation.focus();
              smartEditWorkSchedule.setBackColor(null);

            }
          }
        }

        // Reached for every accepted drop, whether or not the site changed.
        event.dropComplete(true);
      }
      else {
        event.rejectDrop();
      }
    }
    catch (Exception ex) {
      // Exceptions from conversion, acceptance or the site setters go to
      // EventLog.dispatchException.
      EventLog.dispatchException(ex, this, "drop(...)");
    }

  }

  /**
   * Sets the site being edited and passes it to the set list.
   * @param site Site
   */
  private void setObject(Site site) {
    // Keeps the shared field and the set list pointing at the same site.
    this.site = site;
    setList1.setObject(site);
  }

  /**
   * Determines if the specified object can be dropped on this SiteEditor.
   *
   * @param object Object
   * @return boolean <b>true</b> if the object can be dropped on this editor.
   */
  protected boolean canDrop(Object object) {
    // Nothing can be dropped until a site is set.
    if (site == null) {
      return false;
    }

    if (object instanceof Keyed) {
      // Keyed objects with a key of zero or below are refused before the type test. Example: an
      // Area with key 0 is refused, while one with key 15 moves on to the type test.
      if ( ( (Keyed) object).getKey() <= 0) {
        return false;
      }
    }
// Only Area, Location and WorkSchedule are accepted, not WorkInstruction. An Area dropped on
// either smart edit is accepted but matches neither branch in drop.
if(object instanceof Area || object instanceof com.allevia.compatibility.client.Location || 
          object instanceof com.allevia.compatibility.client.WorkSchedule){
            return true;
    }else{
        return false;      
    }
    
  }

  /**
   * This method is not used
   *
   * @param event KeyedStatusEvent
   */
  public void objectDeleted(KeyedStatusEvent event) {
  }

  /**
   * Refresh control after the site was refreshed
   *
   * @param event KeyedStatusEvent
   */
  public void objectRefreshed(KeyedStatusEvent event) {
    // The source is the site this editor registered with in refreshObject; refreshing repopulates
    // every field and re-registers.
    Site site = (Site) event.getSource();
    refreshObject(site);
  }

  /**
   * Refresh control after save
   *
   * @param event KeyedStatusEvent
   */
  public void objectSaved(KeyedStatusEvent event) {
    // A save triggers the same full repopulation and re-registration as a refresh.
    Site site = (Site) event.getSource();
    refreshObject(site);
  }

  /**
   * Callbacks for the custom set list class
   *
   */
  class SetListInUseReferenceCallback
      implements ISetListInUseReferenceCallback {
    /**
     * Collects the objects the site references, namely areas, location, work instructions and work
     * schedule, into a new list. A non-Site argument gives an empty list.
     */
    public List getReferences(Object object) {
      List list = new Vector();
      if (object instanceof Site) {
        Site site = (Site) object;

        //Areas
        List areas = site.getAreas();
        // Null or empty collections and null single references are skipped, so none of these
        // getters adds a null entry.
        if (areas != null && areas.size() > 0) {
          list.addAll(areas);
        }

        //location
        Location location = site.getLocation();
        if (location != null) {
          list.add(location);
        }

        //WorkInstructions
        Vector wis = site.getWorkInstructions();
        if (wis != null && wis.size() > 0) {
          list.addAll(wis);
        }

        //WorkSchedule
        WorkSchedule ws = site.getWorkSchedule();
        if (ws != null) {
          list.add(ws);
        }

      }
      return list;
    }

    public boolean noReferencesCaching() {
      // Returns false for the no-caching query, so the set list is not told to avoid caching
      // references.
      return false;
    }
  }

}
