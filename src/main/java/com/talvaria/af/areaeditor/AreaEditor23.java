/*
 * Provides an editor panel for a single Area object, with property fields on the top left, a tab
 * control below them and a set list on the right. The Area arrives as the "Area Object" input
 * item, or at startup from the parent form's "object" property. inputItemSet stores it through
 * setObject, and refreshObject pushes it into every child control and registers this editor as a
 * keyed status listener, so later save and refresh events repopulate the fields. Edits flow back
 * the other way: ccomponentEventFired and drop write control values straight onto the shared area
 * field. Both are gated by enableChangeEvents, which refreshObject and drop switch off while they
 * set control values themselves. Configuration items decide whether the parameter and UDA tabs are
 * shown and which forms fill the three user-defined tabs.
 */
package com.talvaria.af.areaeditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.Area;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.StorageZone;
import com.allevia.compatibility.client.WorkInstruction;
import com.allevia.compatibility.client.WorkSchedule;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.core.eventlog.EventLog;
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
import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The same instance listens to component events from its own edit controls and to keyed status
 * events from the loaded area, so every edit and every refresh passes through the one shared area
 * field.
 */
public final class AreaEditor23 extends ActivityControl implements CComponentEventListener, IAreaEditorMessages, IBaseProperties, KeyedStatusListener {

    // Area
    Area area = null;
    /**
     * Flag for enabling change events. This flag should be turned off when loading an object to prevent the change
     * events from occurring unnecessarily.
     */
    private boolean enableChangeEvents = false;
    /**
     * Key of the only input item; inputDescriptors publishes it, inputItemSet reacts only to it,
     * and startup sets it from the parent form's "object" property.
     */
    public static final String AREA_OBJECT = "Area Object";
    /**
     * Configuration keys for the two optional tabs; setDefaultValues stores false under both, and
     * a true value read back from configurationItems removes the matching tab page while any other
     * value puts it back.
     */
    public static final String CFG_AREA_HIDE_PARAMETERS = "Hide Parameter Tab";
    public static final String CFG_AREA_HIDE_UDA = "Hide UDA Tab";
    /**
     * Returned unchanged by getBaseName.
     */
    private static final String BASE_NAME = "areaEditor";

    /**
     * Used as the shortDescription attribute of the single input descriptor built in
     * inputDescriptors.
     */
    private static final String AREA_IN_TARGET = "The Area Object to edit";
    private static final String AREAEDITOR_CPG_ACTIVITY_DESCRIPTION = "This Activity is an editor for FTPC Area Objects";

    /**
     * Shared sizes for the property grid: labels are 100 by 26, single-line fields 160 by 26, and
     * the multiline description 160 by 40.
     */
    private static final int CONTROL_HEIGHT = 26;
    private static final int LABEL_WIDTH = 100;
    private static final int FIELD_WIDTH = 160;
    private static final int DESC_WIDTH = 160;
    private static final int DESC_HEIGHT = 40;
    /**
     * Initial divider positions; the top/bottom divider at 136 sits just below panelTop's
     * preferred height of 135, and the left/right divider at 775 leaves the rest of the width for
     * the set list.
     */
    private static final int DIVIDER_POSITION_TB = 136;
    private static final int DIVIDER_POSITION_LR = 775;

    /**
     * Names of the forms shown in the three user-defined tabs; they stay null until "UDF-n Tab
     * Form" is configured, and populateFields looks up each form by this name.
     */
    private String formName1 = null;
    private String formName2 = null;
    private String formName3 = null;
    /**
     * Caption settings for the three user-defined tabs; setUpMessageForTabPage reads element 0 as
     * the messages source and element 1 as the message id, and falls back to "UDF-n" otherwise.
     */
    private String[] udfMessage1 = null;
    private String[] udfMessage2 = null;
    private String[] udfMessage3 = null;
    /**
     * Both flags start as false and are replaced only in configurationLoaded. Until then the
     * parameter and UDA tabs are shown on the tab control.
     */
    private Boolean userHideParameterTab = false;
    /**
     * Only configurationLoaded assigns these fields; configurationItemSet reads the configuration
     * map into a local instead, so shutdown sees the value from the last full load.
     */
    private Boolean userHideUDATab = false;

    /**
     * Root container; every other control hangs below it through the two split panes.
     */
    private Panel panelMain = null;
    private SplitPane splitPaneLeftRight = null;
    private Panel panelLeft = null;
    private Panel panelRight = null;
    private TabPage connectablesPage = null;
    /**
     * Receives the area in refreshObject, not in populateFields, so it is updated even when the
     * area is null.
     */
    private ConnectableControl23 cConnectable;
    private TabPage tabpageAreaWorkInstructions = null;
    /**
     * Receives the area in populateFields, and also receives work instructions double-clicked in
     * the set list through doDoubleClick.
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
    private SmartEdit smartEditLocation = null;
    private FlatLabel labelWorkSchedule = null;
    private SmartEdit smartEditWorkSchedule = null;
    private TabControl tabcontrolParamForm = null;
    private TabPage tabpageParameters = null;
    private ParameterEditor23 parameterEditor = null;
    /**
     * List on the right side, built for the six SETLIST_CFG_TYPES classes; setObject hands it the
     * area, and startup installs its in-use reference callback.
     */
    private SetList23 setList1 = null;
    private TabPage tabpageUserUDA = null;
    private TabPage tabpageUserForm1 = null;
    private TabPage tabpageUserForm2 = null;
    private TabPage tabpageUserForm3 = null;
    private EmbeddedForm embeddedFormUserDefined1 = null;
    private EmbeddedForm embeddedFormUserDefined2 = null;
    private EmbeddedForm embeddedFormUserDefined3 = null;
    private FlatLabel labelBlank1 = null;
    private UdaEditor23 udaEditor1 = null;

    /**
     * Class types the set list is configured for; getReferences in the inner callback returns
     * objects of the Location, WorkSchedule, WorkInstruction, ProductionLine and StorageZone kinds
     * for an Area.
     */
    static final Class<?>[] SETLIST_CFG_TYPES = {Location.class, Area.class, ProductionLine.class, StorageZone.class, WorkInstruction.class, WorkSchedule.class };

    /**
     * The location or work schedule field currently highlighted with SMART_EDIT_SELECT_COLOR;
     * doDoubleClick, drop and an editClick set it, and ccomponentEventFired clears it once another
     * control fires while it has lost focus.
     */
    private SmartEdit selectedSmartEditor = null;

    /**
     * Order matters: setDefaultValues fills the configuration map before initialize builds the
     * controls, and initialize ends with initConfig writing the hide flags under the same keys.
     */
    public AreaEditor23() {
        super();

        setDefaultValues();
        initialize();
        setDock(5);
    }

    /**
     * Builds the whole control tree from the outside in; one try covers it all, so an exception is
     * logged and every control not yet created stays null.
     */
    private void initialize() {
        try {
            // Preferred size 900 by 600 is the starting size of the whole editor.
            panelMain = new Panel();
            panelMain.setLocation(new Point(0, 0));
            panelMain.setBorderStyle(1);
            panelMain.setPreferredSize(new Dimension(900, 600));
            panelMain.setTabIndex(1);
            panelMain.setDock(5);
            panelMain.setName("panelMain");
            panelMain.setActivityName("panelMain");
            add(panelMain);

            // Resize weight 0.75 gives three quarters of any extra width to the left side and one
            // quarter to the set list.
            splitPaneLeftRight = new SplitPane();
            splitPaneLeftRight.setLocation(new Point(1, 24));
            splitPaneLeftRight.setOrientation(1);
            splitPaneLeftRight.setTabIndex(3);
            splitPaneLeftRight.setDock(5);
            splitPaneLeftRight.setTabStop(false);
            splitPaneLeftRight.setResizeWeight(0.75);
            splitPaneLeftRight.setDividerSize(7);
            splitPaneLeftRight.setOneTouchExpandable(true);
            splitPaneLeftRight.setDividerLocation(DIVIDER_POSITION_LR);
            splitPaneLeftRight.setName("splitPaneLeftRight");
            splitPaneLeftRight.setActivityName("splitPaneLeftRight");
            panelMain.add(splitPaneLeftRight);

            // Left half holds the property fields and the tab control, split vertically below.
            panelLeft = new Panel();
            panelLeft.setLocation(new Point(1, 1));
            panelLeft.setBorderStyle(0);
            panelLeft.setTabIndex(4);
            panelLeft.setDock(5);
            panelLeft.setToolTipText(null);
            panelLeft.setTabStop(false);
            panelLeft.setName("panelLeft");
            panelLeft.setActivityName("panelLeft");
            splitPaneLeftRight.setLeftComponent(panelLeft);

            // Resize weight 0.65 gives most extra height to the property area; the divider starts
            // at DIVIDER_POSITION_TB.
            splitPaneTopBottom = new SplitPane();
            splitPaneTopBottom.setLocation(new Point(1, 24));
            splitPaneTopBottom.setOrientation(0);
            splitPaneTopBottom.setTabIndex(5);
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

            // Top component of the vertical split; holds only panelProperty.
            panelTop = new Panel();
            panelTop.setLocation(new Point(0, 0));
            panelTop.setHgap(5);
            panelTop.setBorderStyle(0);
            panelTop.setPreferredSize(new Dimension(906, 135));
            panelTop.setVgap(5);
            panelTop.setTabIndex(0);
            panelTop.setLayoutStyle(0);
            panelTop.setFont(DEFAULT_FONT);
            panelTop.setDock(1);
            panelTop.setName("panelTop");
            panelTop.setActivityName("panelTop");
            splitPaneTopBottom.setTopComponent(panelTop);

            // Fields appear in add order: name, location, category, work schedule, description,
            // then a blank label, each label directly before its field.
            panelProperty = new Panel();
            panelProperty.setLocation(new Point(0, 10));
            panelProperty.setHgap(5);
            panelProperty.setBorderStyle(0);
            panelProperty.setPreferredSize(new Dimension(951, 135));
            panelProperty.setVgap(5);
            panelProperty.setTabIndex(0);
            panelProperty.setGridLayoutColumns(6);
            panelProperty.setLayoutStyle(2);
            panelProperty.setGridLayoutRows(3);
            panelProperty.setFont(DEFAULT_FONT);
            panelProperty.setFlowAlignment(1);
            panelProperty.setDock(1);
            panelProperty.setName("panelProperty");
            panelProperty.setActivityName("panelProperty");
            panelTop.add(panelProperty);

            // Each label gets a message source and a message id from CPG_Messages for its visible
            // text, with the literal text set alongside it.
            labelName = new FlatLabel();
            labelName.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelName.setTextAlign(20);
            labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "CPG_Messages"));
            labelName.setTextId(UIUtilities.getMessageIdHolder(labelName, "AREA_NAME"));
            labelName.setText("Name");
            labelName.setFont(DEFAULT_FONT);
            labelName.setTabStop(false);
            labelName.setName("labelName");
            labelName.setActivityName("labelName");
            labelName.setTabIndex(16);
            panelProperty.add(labelName);

            // This editor listens to it; a textChanged event writes the text into the area's name
            // while change events are enabled.
            editName = new Edit();
            editName.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            editName.setTabIndex(17);
            editName.setName("editName");
            editName.setActivityName("editName");
            editName.setMessages(UIUtilities.getMessagesHolder(editName, "CPG_Messages"));
            editName.setToolTipId(UIUtilities.getMessageIdHolder(editName, "AREA_TT_NAME"));
            editName.setFont(DEFAULT_FONT);
            editName.setToolTipText("Area Name or ID.");
            editName.addCComponentEventListener(this);
            panelProperty.add(editName);

            labelLocation = new FlatLabel();
            labelLocation.setName("labelLocation");
            labelLocation.setActivityName("labelLocation");
            labelLocation.setMessages(UIUtilities.getMessagesHolder(labelLocation, "CPG_Messages"));
            labelLocation.setTextId(UIUtilities.getMessageIdHolder(labelLocation, "AREA_LOCATION"));
            labelLocation.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelLocation.setText("Location");
            labelLocation.setTabIndex(20);
            labelLocation.setTabStop(false);
            labelLocation.setTextAlign(20);
            panelProperty.add(labelLocation);

            // Registered with this editor; a valueChanged event writes the value into the area's
            // location, and an editClick makes it the highlighted field.
            smartEditLocation = new SmartEdit();
            smartEditLocation.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            smartEditLocation.setFont(DEFAULT_FONT);
            smartEditLocation.setName("smartEditLocation");
            smartEditLocation.setActivityName("smartEditLocation");
            smartEditLocation.setMessages(UIUtilities.getMessagesHolder(smartEditLocation, "CPG_Messages"));
            smartEditLocation.setToolTipId(UIUtilities.getMessageIdHolder(smartEditLocation, "AREA_TT_LOCATION"));
            smartEditLocation.setToolTipText("Area Location");
            smartEditLocation.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            smartEditLocation.setLabelVisible(false);
            smartEditLocation.setTabIndex(8);
            smartEditLocation.setTabStop(true);
            smartEditLocation.addCComponentEventListener(this);
            ((JPanel) smartEditLocation.getNativeComponent()).setDropTarget(new DropTarget((JPanel) smartEditLocation.getNativeComponent(), new DropTargetAdapter() {
                public void drop(java.awt.dnd.DropTargetDropEvent event) {
                    AreaEditor23.this.drop(event);
                }
            }));
            smartEditLocation.setLocation(new Point(85, 100));
            panelProperty.add(smartEditLocation);

            labelCategory = new FlatLabel();
            labelCategory.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelCategory.setTextAlign(20);
            labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "CPG_Messages"));
            labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory, "AREA_CATEGORY"));
            labelCategory.setText("Category");
            labelCategory.setFont(DEFAULT_FONT);
            labelCategory.setTabStop(false);
            labelCategory.setName("labelCategory");
            labelCategory.setActivityName("labelCategory");
            labelCategory.setTabIndex(18);
            panelProperty.add(labelCategory);

            // Items come from the "Category" list in populateFields; a textChanged event writes
            // the combo text into the area's category.
            comboboxCategory = new ComboBox();
            comboboxCategory.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            comboboxCategory.setTabIndex(19);
            comboboxCategory.setFont(DEFAULT_FONT);
            comboboxCategory.setStyle(1);
            comboboxCategory.setMessages(UIUtilities.getMessagesHolder(comboboxCategory, "CPG_Messages"));
            comboboxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboboxCategory, "AREA_TT_CATEGORY"));
            comboboxCategory.setToolTipText("Area Category");
            comboboxCategory.setName("comboboxCategory");
            comboboxCategory.setActivityName("comboboxCategory");
            comboboxCategory.addCComponentEventListener(this);
            comboboxCategory.setTabStop(true);
            panelProperty.add(comboboxCategory);


            // Label for the work schedule field, built like the location label above.
            labelWorkSchedule = new FlatLabel();
            labelWorkSchedule.setName("labelWorkSchedule");
            labelWorkSchedule.setActivityName("labelWorkSchedule");
            labelWorkSchedule.setMessages(UIUtilities.getMessagesHolder(labelWorkSchedule, "CPG_Messages"));
            labelWorkSchedule.setTextId(UIUtilities.getMessageIdHolder(labelWorkSchedule, "AREA_WORKSCHEDULE"));
            labelWorkSchedule.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelWorkSchedule.setText("WorkSchedule");
            labelWorkSchedule.setTabIndex(20);
            labelWorkSchedule.setTabStop(false);
            labelWorkSchedule.setTextAlign(20);
            panelProperty.add(labelWorkSchedule);

            // Built like smartEditLocation; a valueChanged event writes a WorkSchedule into the
            // area, and an editClick highlights it.
            smartEditWorkSchedule = new SmartEdit();
            smartEditWorkSchedule.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            smartEditWorkSchedule.setFont(DEFAULT_FONT);
            smartEditWorkSchedule.setName("smartEditWorkSchedule");
            smartEditWorkSchedule.setActivityName("smartEditWorkSchedule");
            smartEditWorkSchedule.setMessages(UIUtilities.getMessagesHolder(smartEditWorkSchedule, "CPG_Messages"));
            smartEditWorkSchedule.setToolTipId(UIUtilities.getMessageIdHolder(smartEditWorkSchedule, "AREA_TT_WORK_SCHEDULE"));
            smartEditWorkSchedule.setToolTipText("Area Work Schedule");
            smartEditWorkSchedule.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            smartEditWorkSchedule.setLabelVisible(false);
            smartEditWorkSchedule.setTabIndex(8);
            smartEditWorkSchedule.setTabStop(true);
            smartEditWorkSchedule.addCComponentEventListener(this);
            ((JPanel) smartEditWorkSchedule.getNativeComponent()).setDropTarget(new DropTarget((JPanel) smartEditWorkSchedule.getNativeComponent(), new DropTargetAdapter() {
                public void drop(java.awt.dnd.DropTargetDropEvent event) {
                    AreaEditor23.this.drop(event);
                }
            }));

            panelProperty.add(smartEditWorkSchedule);

            labelDescription = new FlatLabel();
            labelDescription.setIconTextGap(1);
            labelDescription.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelDescription.setTextAlign(20);
            labelDescription.setMessages(UIUtilities.getMessagesHolder(labelDescription, "CPG_Messages"));
            labelDescription.setTextId(UIUtilities.getMessageIdHolder(labelDescription, "AREA_DESCRIPTION"));
            labelDescription.setText("Description");
            labelDescription.setFont(DEFAULT_FONT);
            labelDescription.setTabStop(false);
            labelDescription.setName("labelDescription");
            labelDescription.setActivityName("labelDescription");
            labelDescription.setTabIndex(20);
            panelProperty.add(labelDescription);

            // Multiline and accepting Enter, so descriptions can span lines; each textChanged
            // event copies the whole text into the area's description.
            editDescription = new Edit();
            editDescription.setMultiline(true);
            editDescription.setAcceptsReturn(true);
            editDescription.setPreferredSize(new Dimension(DESC_WIDTH, DESC_HEIGHT));
            editDescription.setTabIndex(21);
            editDescription.setName("editDescription");
            editDescription.setActivityName("editDescription");
            editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription, "CPG_Messages"));
            editDescription.setToolTipId(UIUtilities.getMessageIdHolder(editDescription, "AREA_TT_DESCRIPTION"));
            editDescription.setToolTipText("Area Description");
            editDescription.setFont(DEFAULT_FONT);
            editDescription.setTabStop(true);
            editDescription.setScrollBars(4);
            editDescription.addCComponentEventListener(this);
            panelProperty.add(editDescription);

            // Has no text or message id; it is the twelfth component in panelProperty, after the
            // description pair.
            labelBlank1 = new FlatLabel();
            labelBlank1.setIconTextGap(1);
            labelBlank1.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelBlank1.setTextAlign(20);
            labelBlank1.setFont(DEFAULT_FONT);
            labelBlank1.setTabStop(false);
            labelBlank1.setName("labelBlank1");
            labelBlank1.setTabIndex(20);
            panelProperty.add(labelBlank1);

            // Bottom component of the vertical split; holds only the tab control.
            panelBottom = new Panel();
            panelBottom.setLocation(new Point(1, 210));
            panelBottom.setBorderStyle(0);
            panelBottom.setTabIndex(10);
            panelBottom.setFont(DEFAULT_FONT);
            panelBottom.setDock(5);
            panelBottom.setTabStop(false);
            panelBottom.setName("panelBottom");
            panelBottom.setActivityName("panelBottom");
            splitPaneTopBottom.setBottomComponent(panelBottom);

            // Tabs are added in this order: connectables, work instructions, parameters and UDAs,
            // then whichever user-defined tabs ActivityUtility.setUserDefinedForm places.
            tabcontrolParamForm = new TabControl();

            tabcontrolParamForm.setLocation(new Point(0, 360));
            tabcontrolParamForm.setTabIndex(13);
            tabcontrolParamForm.setBackColor(new Color(150, 150, 156));
            tabcontrolParamForm.setFont(DEFAULT_FONT);
            tabcontrolParamForm.setDock(5);
            tabcontrolParamForm.setTabStop(false);
            tabcontrolParamForm.setName("tabcontrolParamForm");
            tabcontrolParamForm.setActivityName("tabcontrolParamForm");
            panelBottom.add(tabcontrolParamForm);


            // First tab; shows the connectables control, which gets its area in refreshObject.
            connectablesPage = new TabPage();
            connectablesPage.setLocation(new Point(2, 25));
            connectablesPage.setBorderStyle(0);
            connectablesPage.setGridLayoutRows(1);
            connectablesPage.setTabIndex(14);
            connectablesPage.setMessages(UIUtilities.getMessagesHolder(connectablesPage, "CPG_Messages"));
            connectablesPage.setTextId(UIUtilities.getMessageIdHolder(connectablesPage, "AREA_CONNECTABLES"));
            connectablesPage.setToolTipId(UIUtilities.getMessageIdHolder(connectablesPage, "AREA_TT_CONNECTABLES_PAGE"));
            connectablesPage.setText("Connectables");
            connectablesPage.setFont(DEFAULT_FONT);
            connectablesPage.setDock(5);
            connectablesPage.setTabStop(false);
            connectablesPage.setName("connectablesPage");
            connectablesPage.setActivityName("connectablesPage");
            tabcontrolParamForm.add(connectablesPage);

            // Fills the connectables tab.
            cConnectable = new ConnectableControl23();
            cConnectable.setName("cConnectable");
            cConnectable.setActivityName("cConnectable");
            cConnectable.setDock(5);
            connectablesPage.add(cConnectable);

            // Created before its tab page and added to it further down.
            cWorkInstructions = new WorkInstructionsControl23();
            cWorkInstructions.setName("cWorkInstructions");
            cWorkInstructions.setActivityName("cWorkInstructions");
            cWorkInstructions.setDock(5);

            tabpageAreaWorkInstructions = new TabPage();
            tabpageAreaWorkInstructions.setLocation(new Point(2, 25));
            tabpageAreaWorkInstructions.setBorderStyle(0);
            tabpageAreaWorkInstructions.setGridLayoutRows(1);
            tabpageAreaWorkInstructions.setTabIndex(14);
            tabpageAreaWorkInstructions.setMessages(UIUtilities.getMessagesHolder(tabpageAreaWorkInstructions, "CPG_Messages"));
            tabpageAreaWorkInstructions.setTextId(UIUtilities.getMessageIdHolder(tabpageAreaWorkInstructions, "AREA_WORK_INSTRUCTION"));
            tabpageAreaWorkInstructions.setToolTipId(UIUtilities.getMessageIdHolder(tabpageAreaWorkInstructions, "AREA_TT_WORK_INSTRUCTION_PAGE"));
            // Caption comes from the collection name for WorkInstruction in ActivityClassUtility
            // instead of a fixed literal, while the message id is still set.
            tabpageAreaWorkInstructions.setText(ActivityClassUtility.getCollectionString(WorkInstruction.class));
            tabpageAreaWorkInstructions.setFont(DEFAULT_FONT);
            tabpageAreaWorkInstructions.setDock(5);
            tabpageAreaWorkInstructions.setTabStop(false);
            tabpageAreaWorkInstructions.setName("tabpageAreaWorkInstructions");
            tabpageAreaWorkInstructions.setActivityName("tabpageAreaWorkInstructions");
            tabpageAreaWorkInstructions.add(cWorkInstructions);
            tabcontrolParamForm.add(tabpageAreaWorkInstructions);

            // The page is always created, even when it is later hidden, so the configuration
            // handlers can remove and re-add this same instance.
            tabpageParameters = new TabPage();
            tabpageParameters.setLocation(new Point(2, 25));
            tabpageParameters.setBorderStyle(0);
            tabpageParameters.setTabIndex(22);
            tabpageParameters.setMessages(UIUtilities.getMessagesHolder(tabpageParameters, "CPG_Messages"));
            tabpageParameters.setTextId(UIUtilities.getMessageIdHolder(tabpageParameters, "AREA_PARAMETERS"));
            tabpageParameters.setToolTipId(UIUtilities.getMessageIdHolder(tabpageParameters, "AREA_TT_PARAM_PAGE"));
            tabpageParameters.setText("Parameters");
            tabpageParameters.setFont(DEFAULT_FONT);
            tabpageParameters.setTabStop(true);
            tabpageParameters.setDock(5);
            tabpageParameters.setName("tabpageParameters");
            tabpageParameters.setActivityName("tabpageParameters");
            // userHideParameterTab is still false here from its field initializer, so the
            // parameters tab is added during construction. configurationLoaded or
            // configurationItemSet removes it once the configuration says to hide it.
            if (userHideParameterTab == false) tabcontrolParamForm.add(tabpageParameters);

            // Receives the area only while its tab is in the tab control; see populateFields and
            // shutdown.
            parameterEditor = new ParameterEditor23();
            parameterEditor.setDock(5);
            parameterEditor.setName("parameterEditor");
            parameterEditor.setActivityName("parameterEditor");
            parameterEditor.setTabIndex(23);
            parameterEditor.setTabStop(false);
            tabpageParameters.add(parameterEditor);

            // Like the parameters page, this instance is kept for the life of the editor and only
            // removed from or added back to the tab control.
            tabpageUserUDA = new TabPage();
            tabpageUserUDA.setLocation(new Point(2, 25));
            tabpageUserUDA.setHgap(5);
            tabpageUserUDA.setBorderStyle(0);
            tabpageUserUDA.setVgap(5);
            tabpageUserUDA.setTabIndex(24);
            tabpageUserUDA.setLayoutStyle(0);
            tabpageUserUDA.setTextId(UIUtilities.getMessageIdHolder(tabpageUserUDA, "AREA_UDAS"));
            tabpageUserUDA.setMessages(UIUtilities.getMessagesHolder(tabpageUserUDA, "CPG_Messages"));
            tabpageUserUDA.setToolTipId(UIUtilities.getMessageIdHolder(tabpageUserUDA, "AREA_TT_UDA"));
            tabpageUserUDA.setText("UDAs");
            tabpageUserUDA.setFont(DEFAULT_FONT);
            tabpageUserUDA.setFlowAlignment(0);
            tabpageUserUDA.setToolTipText(null);
            tabpageUserUDA.setDock(5);
            tabpageUserUDA.setName("tabpageUserUDA");
            tabpageUserUDA.setActivityName("tabpageUserUDA");
            // userHideUDATab is still false here, so the UDA tab is added to the tab control until
            // the configuration is applied.
            if (userHideUDATab == false) tabcontrolParamForm.add(tabpageUserUDA);

            // Always gets the area as its "Parent Object" in populateFields, whether or not its
            // tab is shown.
            udaEditor1 = new UdaEditor23();
            udaEditor1.setDock(5);
            udaEditor1.setName("udaEditor1");
            udaEditor1.setActivityName("udaEditor1");
            tabpageUserUDA.add(udaEditor1);

            // formName1 and udfMessage1 are still null here, so the page is captioned "UDF-1" and
            // setUserDefinedForm receives a null form name; configurationItemSet and
            // configurationLoaded call both again once values are configured.
            tabpageUserForm1 = ActivityUtility.getUDFTabPage("tabpageUserForm1");
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
            embeddedFormUserDefined1 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined1");
            tabpageUserForm1.add(embeddedFormUserDefined1);
            ActivityUtility.setUserDefinedForm(formName1, tabcontrolParamForm, tabpageUserForm1, embeddedFormUserDefined1);

            // Second user-defined tab, built the same way with the "UDF-2" default caption.
            tabpageUserForm2 = ActivityUtility.getUDFTabPage("tabpageUserForm2");
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
            embeddedFormUserDefined2 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined2");
            tabpageUserForm2.add(embeddedFormUserDefined2);
            ActivityUtility.setUserDefinedForm(formName2, tabcontrolParamForm, tabpageUserForm2, embeddedFormUserDefined2);

            // Third user-defined tab, built the same way with the "UDF-3" default caption.
            tabpageUserForm3 = ActivityUtility.getUDFTabPage("tabpageUserForm3");
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
            embeddedFormUserDefined3 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined3");
            tabpageUserForm3.add(embeddedFormUserDefined3);
            ActivityUtility.setUserDefinedForm(formName3, tabcontrolParamForm, tabpageUserForm3, embeddedFormUserDefined3);

            // Right half of the horizontal split; holds only the set list.
            panelRight = new Panel();
            panelRight.setLocation(new Point(707, 1));
            panelRight.setBorderStyle(0);
            panelRight.setTabIndex(27);
            panelRight.setLayoutStyle(0);
            panelRight.setDock(5);
            panelRight.setTabStop(true);
            panelRight.setName("panelRight");
            panelRight.setActivityName("panelRight");
            splitPaneLeftRight.setRightComponent(panelRight);

            // The set list.
            setList1 = ActivityUtility.getSetList(SETLIST_CFG_TYPES);
            // Action 2 is routed to doDoubleClick; every other set list action is ignored here.
            setList1.addEventListener(new ISetListEventListener() {
                public void onSetListEvent(SetListEvent event) {
                    switch (event.getAction()) {
                        case 2:
                            // With no area loaded the fields have no object to show, so the event
                            // is dropped.
                            if (getObject() != null) {
                                doDoubleClick(event.getTarget());
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            panelRight.add(setList1);

            // Sets both hide keys to the current field values, which are both false at this point.
            // This runs after setDefaultValues had put false under the same keys.
            initConfig();

        } catch (Exception e) {
            // Logged with the method name; construction continues with whatever controls were
            // built.
            EventLog.logException(e, this, "initialize()");
        }
    }

    /**
     * Writes the current field values of both hide flags under their configuration keys; called at
     * the end of initialize, when both fields are still false.
     */
    protected void initConfig() {
        setConfigurationItem(CFG_AREA_HIDE_PARAMETERS, userHideParameterTab);
        setConfigurationItem(CFG_AREA_HIDE_UDA, userHideUDATab);
    }

    /**
     * Routes the target by type. A WorkInstruction switches to the work instruction tab and is
     * passed on, while a Location or WorkSchedule goes into its field and becomes the selected
     * field. Any other type changes no value.
     */
    private void doDoubleClick(Object target) {
        if (target == null) {
            return;
        }

        if (target instanceof WorkInstruction) {
            tabcontrolParamForm.setSelectedTab(tabpageAreaWorkInstructions);
            cWorkInstructions.doDoubleClick(target);
        } else if (target instanceof Location) {
            smartEditLocation.setValue(target);
            smartEditLocation.focus();
            selectedSmartEditor = smartEditLocation;

        } else if (target instanceof WorkSchedule) {
            smartEditWorkSchedule.setValue(target);
            smartEditWorkSchedule.focus();
            selectedSmartEditor = smartEditWorkSchedule;

        }
        // Both highlights are cleared first and only the selected field is painted again, so at
        // most one is highlighted; after a WorkInstruction the earlier selection, if any, is
        // painted and focused again.
        smartEditLocation.setBackColor(null);
        smartEditWorkSchedule.setBackColor(null);
        if (selectedSmartEditor != null) {
            selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
            selectedSmartEditor.focus();
        }
    }

    /**
     * Used only by the set list listener to test whether an area is loaded.
     */
    private Area getObject() {
        return area;
    }

    /**
     * Runs before initialize; besides the two hide flags it stores "Customer_Application" under
     * "ApplicationName".
     */
    private void setDefaultValues() {
        // Set the default value for the Entity with the items inside the Entity.
        configurationItems.put(CFG_AREA_HIDE_PARAMETERS, new Boolean(false));
        configurationItems.put(CFG_AREA_HIDE_UDA, new Boolean(false));
        configurationItems.put("ApplicationName", "Customer_Application");
    }

    /*
	 @see com.allevia.compatibility.ui.ActivityControl#activityExecute()
	 */
    public Response activityExecute() {
        // The editor produces no value; the response always wraps null.
        Object value = null;

        return getFunctions().createResponseObject(value);
    }

    /*
	 * (non-Javadoc)
	 *
	 * @see com.allevia.compatibility.ui.ActivityControl#configurationItemSet(java.lang.String,
	 *      java.lang.Object) This method is called by a configurator any time a configuration item value is loaded
	 *      or changes.
	 */
    protected void configurationItemSet(String name, Object value) {
        // Each "if" is separate and compares against one key, so a call handles exactly its own
        // name. Values are read back from configurationItems rather than from the value parameter.
        Object o = null;

        // The three form names and three caption arrays are handled the same way: store the
        // configured value, then reapply it to the matching tab page.
        if (name.equals("UDF-1 Tab Form")) {
            formName1 = (String) configurationItems.get("UDF-1 Tab Form");
            ActivityUtility.setUserDefinedForm(formName1, tabcontrolParamForm, tabpageUserForm1, embeddedFormUserDefined1);
        }
        if (name.equals("UDF-1 Tab Text")) {
            udfMessage1 = (String[]) configurationItems.get("UDF-1 Tab Text");
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
        }
        if (name.equals("UDF-2 Tab Form")) {
            formName2 = (String) configurationItems.get("UDF-2 Tab Form");
            ActivityUtility.setUserDefinedForm(formName2, tabcontrolParamForm, tabpageUserForm2, embeddedFormUserDefined2);
        }
        if (name.equals("UDF-2 Tab Text")) {
            udfMessage2 = (String[]) configurationItems.get("UDF-2 Tab Text");
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
        }
        if (name.equals("UDF-3 Tab Form")) {
            formName3 = (String) configurationItems.get("UDF-3 Tab Form");
            ActivityUtility.setUserDefinedForm(formName3, tabcontrolParamForm, tabpageUserForm3, embeddedFormUserDefined3);
        }
        if (name.equals("UDF-3 Tab Text")) {
            udfMessage3 = (String[]) configurationItems.get("UDF-3 Tab Text");
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
        }
        // True removes the tab; false or null re-adds it only when findTabPage no longer finds it,
        // so turning the flag off twice does not add the page twice.
        if (name.equals(CFG_AREA_HIDE_PARAMETERS)) {
            o = configurationItems.get(CFG_AREA_HIDE_PARAMETERS);
            if ((o != null) && ((Boolean) o).booleanValue() == true) {
                tabcontrolParamForm.remove(tabpageParameters);
            } else {
                // Example: the flag is set to true and the page is removed; when it is later set
                // to false, findTabPage returns null and the same page is added back.
                if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageParameters) == null) { // tabpageParameters
                    // was
                    // removed
                    // before
                    tabcontrolParamForm.add(tabpageParameters);
                }
            }
        }
        // Same rule as the parameters flag, applied to the UDA page.
        if (name.equals(CFG_AREA_HIDE_UDA)) {
            o = configurationItems.get(CFG_AREA_HIDE_UDA);
            if ((o != null) && ((Boolean) o).booleanValue() == true) {
                tabcontrolParamForm.remove(tabpageUserUDA);
            } else {
                if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserUDA) == null) { // tabpageUserUDA
                    // was
                    // removed
                    // before
                    tabcontrolParamForm.add(tabpageUserUDA);
                }
            }
        }
    }

    /*
	  * This method is called after activity configuration is loaded
	  */
    protected void configurationLoaded() {
        // Applies every configuration item in one pass, using the same steps configurationItemSet
        // uses for a single key. Unlike that method it also stores the hide flags in the fields
        // that shutdown reads.
        try {
            formName1 = (String) configurationItems.get("UDF-1 Tab Form");
            ActivityUtility.setUserDefinedForm(formName1, tabcontrolParamForm, tabpageUserForm1, embeddedFormUserDefined1);
            udfMessage1 = (String[]) configurationItems.get("UDF-1 Tab Text");
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");

            formName2 = (String) configurationItems.get("UDF-2 Tab Form");
            ActivityUtility.setUserDefinedForm(formName2, tabcontrolParamForm, tabpageUserForm2, embeddedFormUserDefined2);
            udfMessage2 = (String[]) configurationItems.get("UDF-2 Tab Text");
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");

            formName3 = (String) configurationItems.get("UDF-3 Tab Form");
            ActivityUtility.setUserDefinedForm(formName3, tabcontrolParamForm, tabpageUserForm3, embeddedFormUserDefined3);
            udfMessage3 = (String[]) configurationItems.get("UDF-3 Tab Text");
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");

            // A missing key leaves the field null, and null counts as not hidden both here and in
            // shutdown's Boolean.TRUE.equals check.
            userHideParameterTab = (Boolean) configurationItems.get(CFG_AREA_HIDE_PARAMETERS);
            if ((userHideParameterTab != null) && (userHideParameterTab.booleanValue())) {
                tabcontrolParamForm.remove(tabpageParameters);
            } else {
                if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageParameters) == null) {
                    tabcontrolParamForm.add(tabpageParameters);
                }
            }

            userHideUDATab = (Boolean) configurationItems.get(CFG_AREA_HIDE_UDA);
            if ((userHideUDATab != null) && (userHideUDATab.booleanValue())) {
                tabcontrolParamForm.remove(tabpageUserUDA);
            } else {
                if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserUDA) == null) {
                    tabcontrolParamForm.add(tabpageUserUDA);
                }
            }
        } catch (Exception e) {
            // Logs any failure; steps before the failing one stay applied.
            EventLog.logException(e, this, "configurationLoaded()");
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.allevia.compatibility.ui.ActivityControl#getActivityDescription()
     */
    public String getActivityDescription() {
        return AREAEDITOR_CPG_ACTIVITY_DESCRIPTION;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.allevia.compatibility.ui.ActivityControl#getActivityEvents()
     */
    protected String[] getActivityEvents() {
        // No activity events are declared.
        return null;
    }

    public String getBaseName() {
        return BASE_NAME;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.allevia.compatibility.ui.ActivityControl#inputDescriptors()
     */
    public ItemDescriptor[] inputDescriptors() {
        // Declares one input, "Area Object", of type Area, with AREA_IN_TARGET as its short
        // description.
        return new ItemDescriptor[]{ItemDescriptor.createItemDescriptor(AreaEditor23.class, AREA_OBJECT, Area.class, new Object[]{"shortDescription", AREA_IN_TARGET})};
    }

    /*
     * (non-Javadoc)
     *
     * @see com.allevia.compatibility.ui.ActivityControl#inputItemSet(java.lang.String, java.lang.Object)
     */
    protected void inputItemSet(String name, Object value) {
        // Only an Area under AREA_OBJECT is taken; any other name or a non-Area value leaves the
        // current area and its listener unchanged.
        if (name.equals(AREA_OBJECT) && (value instanceof Area)) {
            // Detaches from the previous area first so its later saves no longer refresh this
            // editor.
            if (area != null) area.removeKeyedStatusListener(this);
            setObject((Area) getInputItem(AREA_OBJECT));
            Area newArea = (Area) getInputItem(AREA_OBJECT);
            setObject(newArea);
            // Fills all controls from the new area and registers this editor as its keyed status
            // listener.
            refreshObject(newArea);
        }
    }

    /**
     * Refresh the Area tabs.
     *
     * @param area new Area object
     */
    private void refresh(Area area) {
        // A null area leaves the controls holding their previous values but disables the editor; a
        // non-null area fills and enables it.
        populateFields(area);

        if (area != null) {
            setEnabled(true);
        } else {
            setEnabled(false);
        }
    }

    /**
     * This method will populate all the relevant fields for the entity specified by the Target input.
     *
     * @param area DsArea Object
     */
    private void populateFields(Area area) {
        // Nothing is cleared on null; refresh handles the null case by disabling.
        if (area == null) {
            return;
        }

        // The work instruction control is given the area before the other fields are filled.
        cWorkInstructions.setObject(area);
        // The "Category" list is fetched on every population; when it is null the combo keeps its
        // earlier items, but its text is still set to the area's category.
        DsList dsList = getFunctions().getList("Category");
        editName.setText(area.getName());
        smartEditLocation.setValue(area.getLocation());
        smartEditWorkSchedule.setValue(area.getWorkSchedule());
        editDescription.setText(area.getDescription());
        if (dsList != null) {
            comboboxCategory.setItems(dsList.getItems().toArray());
        }
        comboboxCategory.setText(area.getCategory());
        udaEditor1.setInputItem("Parent Object", area);
        // The parameter editor is fed only while its page is in the tab control, which is the same
        // condition shutdown uses before clearing it.
        if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageParameters) != null) {
            parameterEditor.setInputItem("Parent Object", area);
        }

        // Each form lookup has its own try, so a failing one is logged and the others still load.
        // The area is still pushed into all three forms below.
        try {
            // Form names may be null when no form was configured; the lookup happens on each
            // population.
            embeddedFormUserDefined1.setDsForm(getFunctions().getForm(formName1));
        } catch (Exception e) {
            EventLog.logException(e, this, "populateFields()");
        }
        try {
            embeddedFormUserDefined2.setDsForm(getFunctions().getForm(formName2));
        } catch (Exception e) {
            EventLog.logException(e, this, "populateFields()");
        }
        try {
            embeddedFormUserDefined3.setDsForm(getFunctions().getForm(formName3));
        } catch (Exception e) {
            EventLog.logException(e, this, "populateFields()");
        }
        // Each embedded form gets the area as its "object" property and is reinitialized, even if
        // its form lookup above failed.
        embeddedFormUserDefined1.setFormProperty("object", area);
        embeddedFormUserDefined1.reInitForm();

        embeddedFormUserDefined2.setFormProperty("object", area);
        embeddedFormUserDefined2.reInitForm();

        embeddedFormUserDefined3.setFormProperty("object", area);
        embeddedFormUserDefined3.reInitForm();

        // Leaves keyboard focus on the name field after loading.
        editName.focus();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.allevia.compatibility.ui.ActivityControl#outputDescriptors()
     */
    public ItemDescriptor[] outputDescriptors() {
        // no output items
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.allevia.compatibility.ui.CContainer#shutdown()
     */
    protected void shutdown() {
        // Nothing is released when no area was loaded. The UDA editor always got the area, the
        // parameter editor only while its tab is shown, judged by the flag last read in
        // configurationLoaded.
        if (area != null) {
            // The UDA editor always received the area in populateFields, so it is always cleared
            // here.
            udaEditor1.setObject(null);
            if (!Boolean.TRUE.equals(userHideParameterTab)) {
                parameterEditor.setObject(null);
            }
            // After this, saves and refreshes of the area no longer call back into this editor.
            area.removeKeyedStatusListener(this);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.allevia.compatibility.ui.CContainer#startup()
     */
    protected void startup() {
        // The callback is installed before any area is loaded, so the set list can ask for
        // references as soon as it gets one.
        setList1.setCallback(new SetListInUseReferenceCallback());

        // When hosted in a Form whose "object" property is an Area, that Area becomes the input
        // item and flows through inputItemSet as usual.
        CContainer pc = getParent();
        if (pc instanceof Form) {
            Object object = ((Form) pc).getProperty("object");
            if (object instanceof Area) {
                setInputItem(AREA_OBJECT, object);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.allevia.compatibility.ui.CContainer#updateAfterExecute()
     */
    protected void updateAfterExecute() {
    }

    /**
     * Starts from the descriptors ActivityUtility builds for this class and passes them through
     * addHideUDADescription before returning them.
     */
    public ItemDescriptor[] configurationDescriptors() {
        return ActivityUtility.addHideUDADescription(ActivityUtility.getItemDescriptors(this.getClass()), this.getClass());
    }

    /**
     * Always returns an empty response. It handles focus and highlight first, then copies the
     * changed control's value onto the area.
     */
    public Object ccomponentEventFired(CComponentEvent event) {
        Response response = getFunctions().createResponseObject(null);

        // Until the first refreshObject or drop finishes, and while either one fills controls,
        // events are ignored, so programmatic changes are not written back into the area.
        if (enableChangeEvents == false) { // prevent unnecessary change event actions
            return response;
        }

        // Touching one smart edit focuses it and clears the other field's highlight.
        if (event.getSource().equals(smartEditLocation)) {
            smartEditLocation.focus();
            smartEditWorkSchedule.setBackColor(null);
        } else if (event.getSource().equals(smartEditWorkSchedule)) {
            smartEditWorkSchedule.focus();
            smartEditLocation.setBackColor(null);
        }

        // A selection survives events from itself, and events from other controls while it still
        // has focus; otherwise it is unhighlighted and forgotten.
        if (selectedSmartEditor != null) {
            if ((event.getSource() != selectedSmartEditor) && (selectedSmartEditor.getFocused() == false)) {
                selectedSmartEditor.setBackColor(null);
                selectedSmartEditor = null;
            }
        }

        // An editClick on either smart edit makes it the selected, highlighted and focused field.
        if ((event.getSource().equals(smartEditLocation) || event.getSource().equals(smartEditWorkSchedule)) && event.getEvent().equals("editClick")) {
            selectedSmartEditor = (SmartEdit) event.getSource();
            selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
            selectedSmartEditor.focus();
        } else if (event.getEvent().equals("textChanged")) {
            if (event.getSource().equals(editName)) {
                area.setName(editName.getText());
            } else if (event.getSource().equals(editDescription)) {
                area.setDescription(editDescription.getText());
            }
        }

        // Category is handled in this second chain, so a combo textChanged is applied regardless
        // of the branch taken above.
        if (event.getEvent().equals("textChanged")) {
            if (event.getSource().equals(comboboxCategory)) {
                String category = comboboxCategory.getText();
                area.setCategory(category);
            }
        } else if (event.getEvent().equals("valueChanged")) {
            // The smart edit value is cast to the field's type before it is stored on the area.
            if (event.getSource().equals(smartEditLocation)) {
                area.setLocation((Location) smartEditLocation.getValue());
            } else if (event.getSource().equals(smartEditWorkSchedule)) {
                area.setWorkSchedule((WorkSchedule) smartEditWorkSchedule.getValue());
            }
        }
        return response;
    }

    /**
     * Drop listen handler.
     */
    public void drop(DropTargetDropEvent event) {
        // Handles drops on either smart edit: the transferable is turned into an object, and only
        // a Location or WorkSchedule dropped on its own field is written to the area.
        try {

            // Change events are off while the dropped value is applied, because area is updated
            // directly below and a valueChanged from setValue would write it a second time. The
            // finally switches the flag back on, however the drop ends.
            enableChangeEvents = false;
            // The conversion uses the server connection; a null result returns without accepting
            // the drop, and the finally still re-enables change events.
            Object object = TransferableAdapter.toObject(getServer(), event.getTransferable());
            if (object == null) {
                return;
            }
            // Accepted with whatever action the drag requested.
            event.acceptDrop(event.getDropAction());

            // The value is written only when the drop landed on the location field, but the
            // highlight moves there either way. Example: a Location dropped on the work schedule
            // field changes no value, yet the location field is highlighted and focused.
            if ((object instanceof Location)) {
                if (((DropTarget) event.getSource()).getComponent().getName().equals("smartEditLocation")) {
                    smartEditLocation.setValue(object);
                    area.setLocation((Location) object);
                }
                smartEditWorkSchedule.setBackColor(null);
                selectedSmartEditor = smartEditLocation;
                selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
                selectedSmartEditor.focus();
            }
            // Mirror of the location case: the value is written only on a drop onto the work
            // schedule field, while the highlight always moves to it.
            if ((object instanceof WorkSchedule)) {
                if (((DropTarget) event.getSource()).getComponent().getName().equals("smartEditWorkSchedule")) {
                    smartEditWorkSchedule.setValue(object);
                    area.setWorkSchedule((WorkSchedule) object);
                }
                smartEditLocation.setBackColor(null);
                selectedSmartEditor = smartEditWorkSchedule;
                selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
                selectedSmartEditor.focus();
            }

            // Reports success for any accepted object, including types neither branch handled.
            event.dropComplete(true);
        } catch (Exception e) {
            // Uses dispatchException here, where the other handlers in this class use
            // logException.
            EventLog.dispatchException(e, this, "drop(...)");
        } finally {
            enableChangeEvents = true;
        }
    }

    /**
     * Sole setter for the area field; the set list receives the same object, including null.
     */
    private void setObject(Area area) {
        this.area = area;
        setList1.setObject(area);
    }

    /**
     * A null array or one with fewer than two elements gives the default caption. Otherwise
     * element 0 names the message source and element 1 the id, with the default as the fallback
     * text. Example: a one-element array on the second tab gives "UDF-2".
     */
    protected void setUpMessageForTabPage(TabPage tabPage, String[] messages, String defaultMsg) {
        if (messages == null) {
            tabPage.setText(defaultMsg);
            return;
        }

        if (messages.length > 1) {
            tabPage.setMessages(UIUtilities.getMessagesHolder(tabPage, messages[0]));
            tabPage.setTextId(UIUtilities.getMessageIdHolder(tabPage, messages[1]));
            tabPage.setText(UIUtilities.getMessage(tabPage, messages[1], defaultMsg, (Object[]) null));
        } else {
            tabPage.setText(defaultMsg);
        }
    }

    /**
     * A saved area is reloaded into every control through refreshObject.
     */
    public void objectSaved(KeyedStatusEvent event) {
        refreshObject((Area) event.getSource());
    }

    public void objectDeleted(KeyedStatusEvent event) {
    }

    @Override
    public void objectRefreshed(KeyedStatusEvent event) {
        // Refreshed data is reloaded the same way as after a save.
        refreshObject((Area) event.getSource());
    }

    /**
     * Change events are off while the controls are filled, so text and value changes made here are
     * not copied back onto the area.
     */
    private void refreshObject(Area area) {

        enableChangeEvents = false;
        if (area != null) {
            // avoid registering the listener twice
            area.removeKeyedStatusListener(this);
        }

        // The connectables control receives the area even when it is null.
        cConnectable.setObject(area);
        refresh(area);

        // Events come back on only after every control holds the new values.
        enableChangeEvents = true;
        if (area != null) {
            area.addKeyedStatusListener(this);
        }
    }


    /**
     * Check if objects in the SetList are referenced somewhere
     */
    class SetListInUseReferenceCallback implements ISetListInUseReferenceCallback {
        /**
         * Returns the area's location, work schedule, work instructions, production lines and
         * storage zones, in that order, skipping null and empty parts; any object that is not an
         * Area gives an empty list. Example: an area with a location, no schedule and two work
         * instructions yields those three, followed by its production lines and storage zones.
         */
        public List getReferences(Object object) {
            List references = new Vector();
            if (object instanceof Area) {
                Area area2 = (Area) object;

                Location location = area2.getLocation();
                if (location != null) {
                    references.add(location);
                }

                WorkSchedule workSchedule = area2.getWorkSchedule();
                if (workSchedule != null) {
                    references.add(workSchedule);
                }

                List wiList = area2.getWorkInstructions();
                if (wiList != null && wiList.size() > 0) {
                    references.addAll(wiList);
                }

                List lineList = area2.getProductionLines();
                if (lineList != null && lineList.size() > 0) {
                    references.addAll(lineList);
                }

                // Storage zones are appended last.
                references.addAll(area2.getStorageZones());
            }
            return references;
        }

        /**
         * Returns false for every call.
         */
        public boolean noReferencesCaching() {
            return false;
        }
    }

}
