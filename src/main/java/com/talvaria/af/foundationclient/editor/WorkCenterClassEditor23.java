/*
 * Edits one WorkCenterClass inside an activity control: name, category and description fields sit
 * above a tab area whose first tab lists the class's work centers, with optional Parameters, UDA
 * and up to three user-defined form tabs, while a SetList23 on the right supplies WorkCenter items
 * to add by double-click or by drag and drop. The object arrives as an input item, or from the
 * parent Form's "object" property at startup, and is stored by setObject. refreshObject then shows
 * it, filling the controls with change events switched off, and afterwards listens for saves and
 * refreshes of the object. Control events write edits straight back into the shared
 * workCenterClass field, with the name change deferred through the Swing event queue.
 * Configuration items decide which optional tabs exist, and controlTabControlSequence then puts
 * the tabs into a fixed order.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.client.WorkCenterClass;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.udaeditor.UdaEditor23;
import com.talvaria.af.ui.control.ISetListEventListener;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.af.ui.control.SetListEvent;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.talvaria.af.utility.FoundationVersion;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Listens to its own child controls through ccomponentEventFired and to the edited object through
 * the keyed status callbacks; all editing state lives in instance fields, so one instance edits at
 * most one WorkCenterClass at a time.
 */
public final class WorkCenterClassEditor23 extends ActivityControl implements CComponentEventListener, KeyedStatusListener, IWorkCenterClassEditorMessages
{
    /**
     * Pixel sizes for the property grid: each label is 100 by 26, the name and category fields are
     * 160 by 26, and the multi-line description is 160 by 40.
     */
    private static final int CONTROL_HEIGHT = 26;
    private static final int LABEL_WIDTH = 100;
    private static final int FIELD_WIDTH = 160;
    private static final int DESC_WIDTH = 160;
    private static final int DESC_HEIGHT = 40;
    /**
     * Initial divider positions in pixels; once the panes resize, the resize weights set in
     * initialize (0.65 top/bottom, 0.75 left/right) decide how extra space is shared.
     */
    private static final int DIVIDER_POSITION_TB = 150;
    private static final int DIVIDER_POSITION_LR = 775;

    public static final int BUTTON_WIDTH = 26;
    public static final int BUTTON_HEIGHT = 26;

    /**
     * Static and not final, so reassigning either font changes only editors built afterwards,
     * because initialize hands the current reference to each control at construction.
     */
    public static Font DEFAULT_FONT = new Font("Arial Unicode MS", Font.PLAIN, 11);
    public static Font DEFAULT_FONT_BOLD = new Font("Arial Unicode MS", Font.BOLD, 13);

    /**
     * Loaded for each instance, relative to this class, and used as the delete toolbar button's
     * icon.
     */
    private ImageHolder DELETE_IMAGE_HOLDER = UIUtilities.getImage(WorkCenterClassEditor23.class,"images/btnDelete.gif");

    /**
     * Gate for ccomponentEventFired: while false, control events are answered but otherwise
     * ignored, so text set by populateFields is not written back into the object. It stays false
     * until the first refreshObject and is dropped again for every later refresh.
     */
    private boolean enableChangeEvents = false;

    // Input Items
    public static final String WORKCENTERCLASS_OBJECT = "WorkCenterClass Object";

    // Input Items Descriptions
    private static final String PARTCLASS_IN_TARGET = "The WorkCenterClass Object to edit";

    public static final String SETLIST_VALID_CFG_TYPES = "valid types";
    // End Constants


    WorkCenterClass workCenterClass = null;
    /**
     * Accepted types for setList1; doDrop and doDoubleClick compare against element 0 with
     * getClass().equals, so only objects whose runtime class is exactly WorkCenter are added,
     * never subclasses.
     */
    private Class [] SETLIST_CFG_TYPES=
    {
        com.allevia.compatibility.client.WorkCenter.class
    };

    private Panel panelMain = null;
    private SplitPane splitPaneLeftRight = null;
    private Panel panelLeft = null;
    private Panel panelRight = null;
    private Panel panelTop = null;
    private Panel panelBottom = null;
    private SplitPane splitPaneTopBottom = null;
    private Panel panelProperty = null;
    private FlatLabel labelName = null;
    private Edit  editName = null;
    private FlatLabel labelCategory = null;
    private ComboBox comboboxCategory = null;
    private FlatLabel labelDescription = null;
    private Edit  editDescription = null;
    private TabControl tabControlForm = null;
    private TabPage tabpageWorkCenters = null;
    /**
     * Source list on the right panel; its double-click events feed doDoubleClick.
     */
    private SetList23 setList1 = null;
    private Panel panelToolbar = null;
    private FlatButton buttonDelete = null;
    private Panel  panelParts = null;
    /**
     * Shows the work centers of the edited class; it is also the drop target, and its selection
     * drives doDelete.
     */
    private ListBox listItems = null;
    private TabPage tabpageParameters = null;
    private TabPage tabpageUDA = null;
    private TabPage tabpageUserForm1 = null;
    private TabPage tabpageUserForm2 = null;
    private TabPage tabpageUserForm3 = null;
    private ParameterEditor23 parameterEditor = null;
    private UdaEditor23 udaEditor = null;
    private EmbeddedForm embeddedFormUserDefined1 = null;
    private EmbeddedForm  embeddedFormUserDefined2 = null;
    private EmbeddedForm  embeddedFormUserDefined3 = null;

    /**
     * Configuration keys; each string is both the lookup key into configurationItems and the item
     * name published by configurationDescriptors.
     */
    public static final String CFG_HIDE_PARAMETERS = "Hide Parameter Tab";
    public static final String CFG_HIDE_UDA = "Hide UDA Tab";
    public static final String CFG_UDF_FORM_NAME1 = "UDF-1 Tab Form";
    public static final String CFG_UDF_FORM_NAME2 = "UDF-2 Tab Form";
    public static final String CFG_UDF_FORM_NAME3 = "UDF-3 Tab Form";
    public static final String CFG_UDF_MSGID1 = "UDF-1 Tab Text";
    public static final String CFG_UDF_MSGID2 = "UDF-2 Tab Text";
    public static final String CFG_UDF_MSGID3 = "UDF-3 Tab Text";

    /**
     * Form names for the three user-defined tabs; a null name means that tab is removed from
     * tabControlForm.
     */
    private String formName1 = null;
    private String formName2 = null;
    private String formName3 = null;
    /**
     * Message settings for the user-defined tab captions: element 0 names the messages holder and
     * element 1 the message id; with fewer than two elements the caption falls back to UDF-1,
     * UDF-2 or UDF-3.
     */
    private String[] udfMessage1 = null;
    private String[] udfMessage2 = null;
    private String[] udfMessage3 = null;

    /**
     * Both default to hidden, so initialize does not add the Parameters and UDA tabs; initConfig
     * publishes these defaults, and configurationLoaded replaces them with the stored values,
     * which may be null and are then treated as not hidden.
     */
    private Boolean hideParameterTab = Boolean.valueOf(true);
    private Boolean hideUDATab = Boolean.valueOf(true);

    /**
     * Builds the whole control tree before docking the control itself, so every control exists
     * before any configuration or input item is applied.
     */
    public WorkCenterClassEditor23()
    {
        super();
        initialize();
        this.setDock(5);
    }

    /**
     * Creates every control and wires the listeners in container order. The whole body is one try
     * block, so an exception is logged and stops construction at that point, leaving every later
     * field null.
     */
    private void initialize()
    {
        try {
            panelMain = new Panel();
            panelMain.setLocation(new Point(0,0));
            panelMain.setBorderStyle(1);
            panelMain.setPreferredSize(new Dimension(900, 600));
            panelMain.setTabIndex(1);
            panelMain.setDock(5);
            panelMain.setName("panelMain");
            panelMain.setActivityName("panelMain");
            this.add(panelMain);

            splitPaneLeftRight = new SplitPane();
            splitPaneLeftRight.setLocation(new Point(1,24));
            splitPaneLeftRight.setOrientation(1);
            splitPaneLeftRight.setDock(5);
            splitPaneLeftRight.setTabStop(false);
            splitPaneLeftRight.setResizeWeight(0.75);
            splitPaneLeftRight.setDividerSize(7);
            splitPaneLeftRight.setOneTouchExpandable(true);
            splitPaneLeftRight.setDividerLocation(DIVIDER_POSITION_LR);
            splitPaneLeftRight.setName("splitPaneLeftRight");
            splitPaneLeftRight.setActivityName("splitPaneLeftRight");
            panelMain.add(splitPaneLeftRight);

            panelLeft = new Panel();
            panelLeft.setLocation(new Point(1,1));
            panelLeft.setBorderStyle(0);
            panelLeft.setDock(5);
            panelLeft.setToolTipText(null);
            panelLeft.setTabStop(false);
            panelLeft.setName("panelLeft");
            panelLeft.setActivityName("panelLeft");
            splitPaneLeftRight.setLeftComponent(panelLeft);

            // The left side is split again: property fields on top, the tab area below.
            splitPaneTopBottom = new SplitPane();
            splitPaneTopBottom.setLocation(new Point(1,24));
            splitPaneTopBottom.setOrientation(0);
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

            panelTop = new Panel();
            panelTop.setLocation(new Point(0, 0));
            panelTop.setHgap(5);
            panelTop.setTabStop(false);
            panelTop.setBorderStyle(0);
            panelTop.setVgap(5);
            panelTop.setLayoutStyle(0);
            panelTop.setFont(DEFAULT_FONT);
            panelTop.setDock(1);
            panelTop.setName("panelTop");
            panelTop.setActivityName("panelTop");
            panelTop.setHeight(135);
            splitPaneTopBottom.setTopComponent(panelTop);

            panelProperty = new Panel();
            panelProperty.setLocation(new Point(0,10));
            panelProperty.setHgap(5);
            panelProperty.setBorderStyle(0);
            panelProperty.setPreferredSize(new Dimension(300, 135));
            panelProperty.setVgap(5);
            panelProperty.setTabStop(false);
            // Configured for 3 rows by 4 columns; the six controls below are added as
            // label-then-field pairs in the order Name, Category, Description.
            panelProperty.setGridLayoutColumns(4);
            panelProperty.setLayoutStyle(2);
            panelProperty.setGridLayoutRows(3);
            panelProperty.setFont(DEFAULT_FONT);
            panelProperty.setFlowAlignment(java.awt.FlowLayout.CENTER);
            panelProperty.setDock(0);
            panelProperty.setName("panelProperty");
            panelProperty.setActivityName("panelProperty");
            panelTop.add(panelProperty);

            labelName = new FlatLabel();
            labelName.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelName.setTextAlign(20);
            labelName.setText("Name");
            labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "FS_ACTIVITY_MESSAGES"));
            labelName.setTextId(UIUtilities.getMessageIdHolder(labelName, "WORKCENTERCLASS_NAME"));
            labelName.setFont(DEFAULT_FONT);
            labelName.setTabStop(false);
            labelName.setName("labelName");
            labelName.setActivityName("labelName");
            labelName.setTabIndex(16);
            panelProperty.add(labelName);

            editName = new Edit();
            editName.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            editName.setTabIndex(2);
            editName.setName("editName");
            editName.setActivityName("editName");
            editName.setMessages(UIUtilities.getMessagesHolder(editName, "FS_ACTIVITY_MESSAGES"));
            editName.setToolTipId(UIUtilities.getMessageIdHolder(editName, "WORKCENTERCLASS_TT_NAME"));
            editName.setToolTipText("WorkCenterClass Name");
            editName.setFont(DEFAULT_FONT);
            // Name edits reach ccomponentEventFired as textChanged and are applied later through
            // EditEventHandler.
            editName.addCComponentEventListener(this);
            panelProperty.add(editName);

            labelCategory = new FlatLabel();
            labelCategory.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelCategory.setTextAlign(20);
            labelCategory.setText("Category");
            labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "FS_ACTIVITY_MESSAGES"));
            labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory, "WORKCENTERCLASS_CATEGORY"));
            labelCategory.setFont(DEFAULT_FONT);
            labelCategory.setTabStop(false);
            labelCategory.setName("labelCategory");
            labelCategory.setActivityName("labelCategory");
            labelCategory.setTabIndex(18);
            panelProperty.add(labelCategory);

            comboboxCategory = new ComboBox();
            comboboxCategory.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            comboboxCategory.setTabIndex(3);
            comboboxCategory.setFont(DEFAULT_FONT);
            comboboxCategory.setStyle(1);
            comboboxCategory.setMessages(UIUtilities.getMessagesHolder(comboboxCategory, "FS_ACTIVITY_MESSAGES"));
            comboboxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboboxCategory, "WORKCENTERCLASS_TT_CATEGORY"));
            comboboxCategory.setName("comboboxCategory");
            comboboxCategory.setActivityName("comboboxCategory");
            // Category text changes are written to the object at once in ccomponentEventFired.
            comboboxCategory.addCComponentEventListener(this);
            comboboxCategory.setTabStop(true);
            panelProperty.add(comboboxCategory);

            labelDescription = new FlatLabel();
            labelDescription.setIconTextGap(1);
            labelDescription.setPreferredSize(new Dimension( LABEL_WIDTH, CONTROL_HEIGHT));
            labelDescription.setTextAlign(20);
            labelDescription.setText("Description");
            labelDescription.setMessages(UIUtilities.getMessagesHolder(labelDescription, "FS_ACTIVITY_MESSAGES"));
            labelDescription.setTextId(UIUtilities.getMessageIdHolder(labelDescription, "WORKCENTERCLASS_DESCRIPTION"));
            labelDescription.setFont(DEFAULT_FONT);
            labelDescription.setTabStop(false);
            labelDescription.setName("labelDescription");
            labelDescription.setActivityName("labelDescription");
            labelDescription.setTabIndex(20);
            panelProperty.add(labelDescription);

            editDescription = new Edit();
            editDescription.setMultiline(true);
            editDescription.setAcceptsReturn(true);
            editDescription.setPreferredSize(new Dimension(DESC_WIDTH, DESC_HEIGHT));
            editDescription.setTabIndex(4);
            editDescription.setName("editDescription");
            editDescription.setActivityName("editDescription");
            editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription, "FS_ACTIVITY_MESSAGES"));
            editDescription.setToolTipId(UIUtilities.getMessageIdHolder(editDescription, "WORKCENTERCLASS_TT_DESCRIPTION"));
            editDescription.setToolTipText("WorkCenterClass Description");
            editDescription.setFont(DEFAULT_FONT);
            editDescription.setTabStop(true);
            editDescription.setScrollBars(4);
            // Description text changes are written to the object at once in ccomponentEventFired.
            editDescription.addCComponentEventListener(this);
            panelProperty.add(editDescription);

            panelBottom = new Panel();
            panelBottom.setLocation(new Point(1,210));
            panelBottom.setBorderStyle(0);
            panelBottom.setTabIndex(7);
            panelBottom.setFont(DEFAULT_FONT);
            panelBottom.setDock(5);
            panelBottom.setTabStop(false);
            panelBottom.setName("panelBottom");
            panelBottom.setActivityName("panelBottom");
            splitPaneTopBottom.setBottomComponent(panelBottom);

            tabControlForm = new TabControl();
            tabControlForm.setLocation(new Point(0,360));
            tabControlForm.setTabIndex(8);
            tabControlForm.setBackColor(new Color(150, 150, 156));
            tabControlForm.setFont(DEFAULT_FONT);
            tabControlForm.setDock(5);
            tabControlForm.setTabStop(false);
            tabControlForm.setName("tabControlForm");
            tabControlForm.setActivityName("tabControlForm");
            panelBottom.add(tabControlForm);

            tabpageWorkCenters = new TabPage();
            tabpageWorkCenters.setLocation(new Point(2,25));
            tabpageWorkCenters.setBorderStyle(0);
            tabpageWorkCenters.setGridLayoutRows(1);
            tabpageWorkCenters.setTabIndex(9);
            tabpageWorkCenters.setMessages(UIUtilities.getMessagesHolder(tabpageWorkCenters, "FS_ACTIVITY_MESSAGES"));
            tabpageWorkCenters.setToolTipId(UIUtilities.getMessageIdHolder(tabpageWorkCenters, "WORKCENTERCLASS_WORKCENTERS_PAGE"));
            tabpageWorkCenters.setTextId(UIUtilities.getMessageIdHolder(tabpageWorkCenters, "WORKCENTERCLASS_TT_WORKCENTERS_PAGE"));
            tabpageWorkCenters.setText("WorkCenters");
            tabpageWorkCenters.setToolTipText("WorkCenters");
            tabpageWorkCenters.setFont(DEFAULT_FONT);
            tabpageWorkCenters.setDock(5);
            tabpageWorkCenters.setTabStop(false);
            // This internal name matches none of the suffixes checked by
            // controlTabControlSequence, so the work-center tab stays in the leading group, ahead
            // of Parameters, UDAs and the user-defined tabs.
            tabpageWorkCenters.setName("tabpageParts");
            tabpageWorkCenters.setActivityName("tabpageParts");
            tabControlForm.add(tabpageWorkCenters);

            panelToolbar= new Panel();
            panelToolbar.setName("panelToolbar");
            panelToolbar.setActivityName("panelToolbar");
            panelToolbar.setDock(1);
            panelToolbar.setTabIndex(6);
            panelToolbar.setTabStop(false);
            panelToolbar.setBorderStyle(0);
            panelToolbar.setLayoutStyle(3);
            panelToolbar.setPreferredSize(new Dimension(100, 35));
            tabpageWorkCenters.add(panelToolbar);

            buttonDelete = new FlatButton();
            buttonDelete.setIconTextGap(1);
            buttonDelete.setFont(DEFAULT_FONT);
            buttonDelete.setMessages(UIUtilities.getMessagesHolder(buttonDelete, "FS_ACTIVITY_MESSAGES"));
            buttonDelete.setToolTipId(UIUtilities.getMessageIdHolder(buttonDelete, "WORKCENTERCLASS_TT_BTN_DELETE"));
            buttonDelete.setToolTipText("Delete Item");
            buttonDelete.setTabStop(true);
            buttonDelete.setImageHolder(DELETE_IMAGE_HOLDER);
            buttonDelete.setActivityName("buttonDelete");
            buttonDelete.setName("buttonDelete");
            // A click here becomes doDelete in ccomponentEventFired, but only while change events
            // are enabled.
            buttonDelete.addCComponentEventListener(this);
            buttonDelete.setTabIndex(8);
            buttonDelete.setEnabled(true);
            buttonDelete.setTabStop(true);
            UIUtilities.initToolbarButtonLaF(buttonDelete);
            panelToolbar.add(buttonDelete);

            panelParts = new Panel();
            panelParts.setName("panelParts");
            panelParts.setActivityName("panelParts");
            panelParts.setDock(5);
            panelParts.setTabIndex(6);
            panelParts.setTabStop(false);
            panelParts.setBorderStyle(0);
            panelParts.setPreferredSize(new Dimension(100, 35));
            tabpageWorkCenters.add(panelParts);

            listItems = new ListBox();
            listItems.setName("listItems");
            listItems.setActivityName("listItems");
            listItems.setDock(5);
            // Selection changes arrive as selectedIndexChanged, which re-enables the delete
            // button.
            listItems.addCComponentEventListener(this);
            ((JScrollPane)listItems.getNativeComponent()).setDropTarget(new DropTarget((JScrollPane)listItems.getNativeComponent(), new DropTargetAdapter(){
                public void drop(DropTargetDropEvent evt){
                    WorkCenterClassEditor23.this.drop(evt);
                }
            }));
            panelParts.add(listItems);

            tabpageParameters = new TabPage();
            tabpageParameters.setLocation(new Point(2,25));
            tabpageParameters.setBorderStyle(0);
            tabpageParameters.setTabIndex(19);
            tabpageParameters.setText("Parameters");
            tabpageParameters.setFont(DEFAULT_FONT);
            tabpageParameters.setTabStop(true);
            tabpageParameters.setDock(5);
            tabpageParameters.setName("tabpageParameters");
            tabpageParameters.setActivityName("tabpageParameters");
            // With the default hideParameterTab of true, the page is built but not added;
            // configuration can add it later, and the editor is already parented to the page, so
            // it appears together with the page.
            if(!hideParameterTab.booleanValue())
                tabControlForm.add(tabpageParameters);

            parameterEditor = new com.talvaria.af.parametereditor.ParameterEditor23();
            parameterEditor.setDock(5);
            parameterEditor.setName("parameterEditor");
            parameterEditor.setActivityName("parameterEditor");
            tabpageParameters.add(parameterEditor);

            tabpageUDA = new TabPage();
            tabpageUDA.setLocation(new Point(2,25));
            tabpageUDA.setHgap(5);
            tabpageUDA.setBorderStyle(0);
            tabpageUDA.setVgap(5);
            tabpageUDA.setTabIndex(0);
            tabpageUDA.setLayoutStyle(0);
            tabpageUDA.setText("UDAs");
            tabpageUDA.setFont(DEFAULT_FONT);
            tabpageUDA.setFlowAlignment(java.awt.FlowLayout.LEFT);
            tabpageUDA.setToolTipText(null);
            tabpageUDA.setDock(5);
            tabpageUDA.setName("tabpageUDA");
            tabpageUDA.setActivityName("tabpageUDA");
            // Same rule as the Parameters page, driven by hideUDATab.
            if(!hideUDATab.booleanValue())
                tabControlForm.add(tabpageUDA);

            udaEditor = new UdaEditor23();
            udaEditor.setDock(5);
            udaEditor.setName("udaEditor");
            udaEditor.setActivityName("udaEditor");
            tabpageUDA.add(udaEditor);

            tabpageUserForm1 = new TabPage();
            tabpageUserForm1.setLocation(new Point(2,25));
            tabpageUserForm1.setBorderStyle (0);
            tabpageUserForm1.setTabIndex(0);
            tabpageUserForm1.setVgap(5);
            tabpageUserForm1.setLayoutStyle(0);
            tabpageUserForm1.setPreferredSize(new Dimension( 532, 136));
            tabpageUserForm1.setText("UDF-1");
            tabpageUserForm1.setFont(DEFAULT_FONT);
            tabpageUserForm1.setDock(5);
            tabpageUserForm1.setTabStop(true);
            tabpageUserForm1.setAnchor(0);
            tabpageUserForm1.setFlowAlignment(java.awt.FlowLayout.LEFT);
            tabpageUserForm1.setName("tabpageUserForm1");
            tabpageUserForm1.setActivityName("tabpageUserForm1");

            embeddedFormUserDefined1 = new EmbeddedForm();
            embeddedFormUserDefined1.setLocation(new Point(5, 5));
            embeddedFormUserDefined1.setTabIndex(0);
            embeddedFormUserDefined1.setInheritFunctions(true);
            embeddedFormUserDefined1.setScrollable(true);
            embeddedFormUserDefined1.setDock(5);
            embeddedFormUserDefined1.setToolTipText(null);
            // formName1 is still null while the constructor runs, so the branch below removes the
            // page rather than adding it; the tab only appears once configuration supplies a form
            // name.
            embeddedFormUserDefined1.setFormName(formName1);
            embeddedFormUserDefined1.setName("embeddedFormUserDefined1");
            embeddedFormUserDefined1.setActivityName("embeddedFormUserDefined1");
            tabpageUserForm1.add(embeddedFormUserDefined1);

            if (formName1 != null) {
                if (findTabPage(tabControlForm.getTabs(), tabpageUserForm1) == null) {
                    // Inserted at index 1, directly after the work-center tab.
                    tabControlForm.add(tabpageUserForm1, 1);
                }
                embeddedFormUserDefined1.setFormName(formName1);
            } else {
                tabControlForm.remove(tabpageUserForm1);
            }

            tabpageUserForm2 = new TabPage();
            tabpageUserForm2.setLocation(new Point(2,25));
            tabpageUserForm2.setBorderStyle(0);
            tabpageUserForm2.setTabIndex(0);
            tabpageUserForm2.setVgap(5);
            tabpageUserForm2.setLayoutStyle(0);
            tabpageUserForm2.setPreferredSize(new Dimension(532, 136));
            tabpageUserForm2.setText("UDF-2");
            tabpageUserForm2.setFont(DEFAULT_FONT);
            tabpageUserForm2.setDock(5);
            tabpageUserForm2.setTabStop(true);
            tabpageUserForm2.setAnchor(0);
            tabpageUserForm2.setFlowAlignment(java.awt.FlowLayout.LEFT);
            tabpageUserForm2.setName("tabpageUserForm2");
            tabpageUserForm2.setActivityName("tabpageUserForm2");

            embeddedFormUserDefined2 = new EmbeddedForm();
            embeddedFormUserDefined2.setLocation(new Point(5, 5));
            embeddedFormUserDefined2.setTabIndex(0);
            embeddedFormUserDefined2.setInheritFunctions(true);
            embeddedFormUserDefined2.setScrollable(true);
            embeddedFormUserDefined2.setDock(5);
            embeddedFormUserDefined2.setToolTipText(null);
            embeddedFormUserDefined2.setFormName(formName2);
            embeddedFormUserDefined2.setName("embeddedFormUserDefined2");
            embeddedFormUserDefined2.setActivityName("embeddedFormUserDefined2");
            tabpageUserForm2.add(embeddedFormUserDefined2);

            if (formName2 != null) {
                // UDF-2 goes right after UDF-1 when that tab is present (index 2), otherwise right
                // after the work-center tab (index 1).
                if (findTabPage(tabControlForm.getTabs(), tabpageUserForm2) == null) {
                    if (findTabPage(tabControlForm.getTabs(), tabpageUserForm1) == null) {
                        tabControlForm.add(tabpageUserForm2, 1);
                    } else {
                        tabControlForm.add(tabpageUserForm2, 2);
                    }
                }
                embeddedFormUserDefined2.setFormName(formName2);
            } else {
                tabControlForm.remove(tabpageUserForm2);
            }

            tabpageUserForm3 = new TabPage();
            tabpageUserForm3.setLocation(new Point(2,25));
            tabpageUserForm3.setBorderStyle(0);
            tabpageUserForm3.setTabIndex(0);
            tabpageUserForm3.setVgap(5);
            tabpageUserForm3.setLayoutStyle(0);
            tabpageUserForm3.setPreferredSize(new Dimension(532, 136));
            tabpageUserForm3.setText("UDF-3");
            tabpageUserForm3.setFont(DEFAULT_FONT);
            tabpageUserForm3.setDock(5);
            tabpageUserForm3.setTabStop(true);
            tabpageUserForm3.setAnchor(0);
            tabpageUserForm3.setFlowAlignment(java.awt.FlowLayout.LEFT);
            tabpageUserForm3.setName("tabpageUserForm3");
            tabpageUserForm3.setActivityName("tabpageUserForm3");

            embeddedFormUserDefined3 = new EmbeddedForm();
            embeddedFormUserDefined3.setLocation(new Point(5, 5));
            embeddedFormUserDefined3.setTabIndex(0);
            embeddedFormUserDefined3.setInheritFunctions(true);
            embeddedFormUserDefined3.setScrollable(true);
            embeddedFormUserDefined3.setDock(5);
            embeddedFormUserDefined3.setToolTipText(null);
            embeddedFormUserDefined3.setFormName(formName3);
            embeddedFormUserDefined3.setName("embeddedFormUserDefined3");
            embeddedFormUserDefined3.setActivityName("embeddedFormUserDefined3");
            tabpageUserForm3.add(embeddedFormUserDefined3);

            if (formName3 != null) {
                // UDF-3 is placed after whichever earlier user-defined tabs exist: index 1 with
                // neither, 3 with both, 2 with exactly one.
                if (findTabPage(tabControlForm.getTabs(), tabpageUserForm3) == null) {
                    if ((findTabPage(tabControlForm.getTabs(), tabpageUserForm1) == null) &&
                        (findTabPage(tabControlForm.getTabs(), tabpageUserForm2) == null)) {
                        tabControlForm.add(tabpageUserForm3, 1);
                    } else if ((findTabPage(tabControlForm.getTabs(), tabpageUserForm1) != null) &&
                        (findTabPage(tabControlForm.getTabs(), tabpageUserForm2) != null)) {
                        tabControlForm.add(tabpageUserForm3, 3);
                    } else {
                        tabControlForm.add(tabpageUserForm3, 2);
                    }
                }
                embeddedFormUserDefined3.setFormName(formName3);
            } else {
                tabControlForm.remove(tabpageUserForm3);
            }

            // The right side of the outer split holds only the set list that supplies WorkCenter
            // items.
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

            setList1 = new SetList23();
            setList1.setDock(5);
            setList1.setName("setList1");
            setList1.setActivityName("setList1");
            // Restricts the set list to the WorkCenter type listed in SETLIST_CFG_TYPES.
            setList1.setTypes(SETLIST_CFG_TYPES);
            setList1.setTabIndex(53);
            setList1.setTabStop(true);
            setList1.addEventListener(new ISetListEventListener()
            {
                public void onSetListEvent(SetListEvent e)
                {
                    switch(e.getAction())
                    {
                    case SetListEvent.DOUBLECLICK: // double click
                        // Double-clicks are ignored until an object has been set, because
                        // doDoubleClick adds to workCenterClass.
                        if(getObject()!=null)
                            doDoubleClick(e.getTarget());
                        break;
                    default:
                        break;
                    }
                }
            });
            panelRight.add(setList1);
            // Seeds the default configuration values after every control, including
            // tabControlForm, has been created.
            initConfig();
        }
        catch(Exception ex) {
            EventLog.logException(ex,this,"initialize()");
        }
    }

    /**
     * Publishes nine configuration items. The empty array exists only so that its getClass() gives
     * String[] as the type of the three message-id items, matching the String[] casts in
     * configurationItemSet and configurationLoaded.
     */
    public ItemDescriptor[] configurationDescriptors() {
        String[] emptyMsgHolder = new String[0];
        return new ItemDescriptor[] {
            ItemDescriptor.createItemDescriptor(getClass(), CFG_HIDE_PARAMETERS, Boolean.class,
                                                new Object[] {"shortDescription",
                                                "Hide the Parameter Tab in the Editor."}),
            ItemDescriptor.createItemDescriptor(getClass(), CFG_HIDE_UDA, Boolean.class,
                                                new Object[] {"shortDescription",
                                                "Hide the UDA Tab in the Editor."}),
            ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_FORM_NAME1, String.class,
                                                new Object[] {"shortDescription",
                                                "Name of the Form to display in the User Defined Form tab1 in the editor.",
                                                "propertyEditorClass", FormNamePropertyEditor.class}),
            ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_MSGID1, emptyMsgHolder.getClass(),
                                                new Object[] {"shortDescription",
                                                "MessageId for UDF1 Tab Text.",
                                                "propertyEditorClass", MessagePackAndIdEditor.class}),
            ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_FORM_NAME2, String.class,
                                                new Object[] {"shortDescription",
                                                "Name of the Form to display in the User Defined Form tab2 in the editor.",
                                                "propertyEditorClass", FormNamePropertyEditor.class}),
            ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_MSGID2, emptyMsgHolder.getClass(),
                                                new Object[] {"shortDescription",
                                                "MessageId for UDF2 Tab Text.",
                                                "propertyEditorClass", MessagePackAndIdEditor.class}),
            ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_FORM_NAME3, String.class,
                                                new Object[] {"shortDescription",
                                                "Name of the Form to display in the User Defined Form tab3 in the editor.",
                                                "propertyEditorClass", FormNamePropertyEditor.class}),
            ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_MSGID3, emptyMsgHolder.getClass(),
                                                new Object[] {"shortDescription",
                                                "MessageId for UDF3 Tab Text.",
                                                "propertyEditorClass", MessagePackAndIdEditor.class}),
            ItemDescriptor.createItemDescriptor(getClass(), "ApplicationName", String.class,
                                                new Object[] {"shortDescription", "Defines the Application Name."})
        };
    }

    /**
     * Nothing is executed as an activity; the editor works through control events instead.
     */
    public Response activityExecute() {
        return null;
    }

    /**
     * Applies one changed configuration item. Each branch reads the value back from
     * configurationItems instead of using the value argument, and whatever the key, the tabs are
     * reordered at the end by controlTabControlSequence.
     */
    protected void configurationItemSet(String key, Object value) {

        Object obj = null;

        if (key.equals(CFG_UDF_FORM_NAME1)) {
            formName1 = (String) configurationItems.get (CFG_UDF_FORM_NAME1);
            setUserDefinedForm(formName1, tabControlForm, tabpageUserForm1, embeddedFormUserDefined1);
        }

        if (key.equals (CFG_UDF_MSGID1)) {
            udfMessage1 = (String []) configurationItems.get(CFG_UDF_MSGID1);
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
        }

        if (key.equals(CFG_UDF_FORM_NAME2)) {
            formName2 = (String) configurationItems.get (CFG_UDF_FORM_NAME2);
            setUserDefinedForm(formName2, tabControlForm, tabpageUserForm2, embeddedFormUserDefined2);
        }

        if (key.equals (CFG_UDF_MSGID2)) {
            udfMessage2 = (String []) configurationItems.get(CFG_UDF_MSGID2);
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
        }

        if (key.equals(CFG_UDF_FORM_NAME3)) {
            formName3 = (String) configurationItems.get (CFG_UDF_FORM_NAME3);
            setUserDefinedForm(formName3, tabControlForm, tabpageUserForm3, embeddedFormUserDefined3);
        }

        if (key.equals (CFG_UDF_MSGID3)) {
            udfMessage3 = (String []) configurationItems.get(CFG_UDF_MSGID3);
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
        }

        if (key.equals (CFG_HIDE_PARAMETERS)) {
            obj = configurationItems.get(CFG_HIDE_PARAMETERS);
            // A null value counts as not hidden, so the Parameters tab is shown.
            if ((obj != null) && ((Boolean) obj).booleanValue()) {
                tabControlForm.remove(tabpageParameters);
            } else {
                if (findTabPage(tabControlForm.getTabs(), tabpageParameters) == null) {
                    if (findTabPage(tabControlForm.getTabs(), tabpageUDA) == null) {
                        tabControlForm.add(tabpageParameters);
                    } else {
                        // Inserted just before the last tab. Example: tabs [WorkCenters, UDAs]
                        // give a count of 2, so Parameters goes to index 1, giving [WorkCenters,
                        // Parameters, UDAs]; the reordering at the end of this method settles the
                        // final position anyway.
                        tabControlForm.add(tabpageParameters, tabControlForm.getTabCount() - 1);
                    }
                }
            }
        }

        if (key.equals (CFG_HIDE_UDA)) {
            obj = configurationItems.get(CFG_HIDE_UDA);
            if ((obj != null) && ((Boolean) obj).booleanValue()) {
                tabControlForm.remove(tabpageUDA);
            } else {
                // A UDA tab that is shown is appended at the end; the reordering that follows
                // places it ahead of the user-defined tabs.
                if (findTabPage(tabControlForm.getTabs(), tabpageUDA) == null) {
                    tabControlForm.add(tabpageUDA);
                }
            }
        }

        controlTabControlSequence(tabControlForm);
    }

    /**
     * Applies all stored configuration at once, in the same way as configurationItemSet, but also
     * updates hideParameterTab and hideUDATab. Tab order is not normalized here; refresh does that
     * when an object is shown.
     */
    protected void configurationLoaded() {

        try
        {
            formName1 = (String) configurationItems.get (CFG_UDF_FORM_NAME1);
            setUserDefinedForm(formName1, tabControlForm, tabpageUserForm1, embeddedFormUserDefined1);

            udfMessage1 = (String []) configurationItems.get(CFG_UDF_MSGID1);
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");

            formName2 = (String) configurationItems.get (CFG_UDF_FORM_NAME2);
            setUserDefinedForm(formName2, tabControlForm, tabpageUserForm2, embeddedFormUserDefined2);

            udfMessage2 = (String []) configurationItems.get(CFG_UDF_MSGID2);
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");

            formName3 = (String) configurationItems.get (CFG_UDF_FORM_NAME3);
            setUserDefinedForm(formName3, tabControlForm, tabpageUserForm3, embeddedFormUserDefined3);

            udfMessage3 = (String []) configurationItems.get(CFG_UDF_MSGID3);
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");

            // The cast result is null when nothing is stored, and null is treated as show.
            hideParameterTab = (Boolean) configurationItems.get(CFG_HIDE_PARAMETERS);
            if ((hideParameterTab != null) && (hideParameterTab.booleanValue())) {
                tabControlForm.remove(tabpageParameters);
            } else {
                if (findTabPage(tabControlForm.getTabs(), tabpageParameters) == null) {
                    if (findTabPage(tabControlForm.getTabs(), tabpageUDA) == null) {
                        tabControlForm.add(tabpageParameters);
                    } else {
                        tabControlForm.add(tabpageParameters, tabControlForm.getTabCount() - 1);
                    }
                }
            }

            hideUDATab = (Boolean) configurationItems.get(CFG_HIDE_UDA);
            if ((hideUDATab != null) && (hideUDATab.booleanValue())) {
                tabControlForm.remove(tabpageUDA);
            } else {
                if (findTabPage(tabControlForm.getTabs(), tabpageUDA) == null) {
                    tabControlForm.add(tabpageUDA);
                }
            }
        }
        catch(Exception ex)
        {
            EventLog.logException(ex, this, "configurationLoaded()");
        }
    }

    protected String[] getActivityEvents() {
        return null;
    }

    /**
     * Accepts only the WorkCenterClass input; other names, and values that are null or of another
     * type, are ignored. The listener is detached from the previous object before the new value,
     * read back through getInputItem, replaces it and is displayed.
     */
    protected void inputItemSet(String name, Object inobj)
    {
        if(name.equals(WORKCENTERCLASS_OBJECT) && (inobj instanceof WorkCenterClass))
        {
            if(workCenterClass != null)
                workCenterClass.removeKeyedStatusListener(this);
            setObject((WorkCenterClass)getInputItem(WORKCENTERCLASS_OBJECT));
            refreshObject(workCenterClass);
        }
    }

    protected void startup()
    {
        // When hosted by a Form, the form's "object" property is set as the input item if it is a
        // WorkCenterClass. The casts through Object let the instanceof test and the cast compile
        // whatever the declared relation between CContainer and Form.
        CContainer parent = this.getParent();
        if((Object) parent instanceof Form)
        {
            Object obj = ((Form)(Object) parent).getProperty("object");
            if(obj instanceof WorkCenterClass)
            {
                setInputItem(WORKCENTERCLASS_OBJECT, obj);
            }
        }
    }

    /**
     * Detaches the child editors and this listener from the edited object. The parameter editor is
     * cleared unless hideParameterTab is exactly TRUE, so a null flag also clears it.
     */
    protected void shutdown()
    {
        if(workCenterClass != null)
        {
            udaEditor.setObject(null);
            if(!Boolean.TRUE.equals(hideParameterTab)){
                parameterEditor.setObject(null);
            }
            workCenterClass.removeKeyedStatusListener(this);
        }
    }

    protected void updateAfterExecute() {
    }

    /**
     * Declares the single input item consumed by inputItemSet.
     */
    public ItemDescriptor[] inputDescriptors()
    {
        return new ItemDescriptor[] {
            ItemDescriptor.createItemDescriptor(WorkCenterClassEditor23.class, WORKCENTERCLASS_OBJECT, WorkCenterClass.class,
                                                new Object[] {"shortDescription", PARTCLASS_IN_TARGET})};
    }

    public ItemDescriptor[] outputDescriptors()
    {
        return null;
    }

    /**
     * Build information is prefixed to the fixed description text.
     */
    public String getActivityDescription() {
        return FoundationVersion.getBuildInfo()
            + " This Activity is an editor for FTPC WorkCenterClass Objects";
    }

    /**
     * A save of the edited object repopulates every field from the event source, with change
     * events suppressed during the refill.
     */
    public void objectSaved(KeyedStatusEvent e)
    {
        refreshObject((WorkCenterClass)e.getSource());
    }

    /**
     * Handled exactly like a save.
     */
    public void objectRefreshed(KeyedStatusEvent e)
    {
        refreshObject((WorkCenterClass)e.getSource());
    }

    /**
     * Deletion of the object is not acted on; the fields keep showing it.
     */
    public void objectDeleted(KeyedStatusEvent e)
    {}

    /**
     * Handles events from the child controls and returns the response created at the top. While
     * enableChangeEvents is false (before the first load and during any refresh), nothing else
     * happens. A delete click is checked on its own. Other sources are matched by component name:
     * name edits are deferred, description and category edits go straight into workCenterClass,
     * and a selectedIndexChanged from any source enables the delete button.
     */
    public Object ccomponentEventFired(CComponentEvent e)
    {
        Response response = getFunctions().createResponseObject(null);
        if(!enableChangeEvents)
            return response;
        CComponent c = (CComponent)e.getSource();
        if(e.getEvent().equals("click")&&e.getSource().equals(buttonDelete))
            doDelete();
        if(c.getName().equals(editName.getName())&&e.getEvent().equals("textChanged")){
            // Deferred with invokeLater, so EditEventHandler reads the name text after the current
            // event has been processed and writes it only if it differs.
            SwingUtilities.invokeLater(new EditEventHandler(editName));
        } else if(c.getName().equals(editDescription.getName())&&e.getEvent().equals("textChanged")){
            workCenterClass.setDescription(editDescription.getText());
        } else if(c.getName().equals(comboboxCategory.getName())&&e.getEvent().equals("textChanged")){
            workCenterClass.setCategory(comboboxCategory.getText());
        } else if (e.getEvent().equals("selectedIndexChanged")){
            buttonDelete.setEnabled(true);
        }
        return response;
    }

    /**
     * Keeps the edited object and the set list pointing at the same WorkCenterClass.
     */
    private void setObject(WorkCenterClass wcc) {
        workCenterClass = wcc;
        setList1.setObject(wcc);
    }

    /**
     * Refills the controls from wcc with change events off, so programmatic text changes are not
     * written back. The listener is removed before the refill and added again afterwards, so this
     * editor is not registered on the object while the fields are being set. enableChangeEvents
     * becomes true again even when wcc is null.
     */
    protected void refreshObject(WorkCenterClass wcc)
    {
        enableChangeEvents = false;
        if(wcc != null)
            wcc.removeKeyedStatusListener(this);
        refresh(wcc);
        enableChangeEvents = true;
        if(wcc != null)
            wcc.addKeyedStatusListener(this);
    }

    /**
     * A null object disables the whole control; otherwise the fields are filled and the tabs are
     * put back into their fixed order.
     */
    private void refresh(WorkCenterClass wcc) {
        if(wcc != null) {
            setEnabled(true);
            populateFields(wcc);
            controlTabControlSequence(tabControlForm);
        } else {
            setEnabled(false);
        }
    }

    private WorkCenterClass getObject() {
        return workCenterClass;
    }

    protected void doDoubleClick(Object o) {
        if(o == null)
            return;
        // Double-click follows the same rules as a drop: exact WorkCenter class, no duplicates,
        // add to the class by name, then append and select.
        if(o.getClass().equals(SETLIST_CFG_TYPES[0])) {
            // Duplicates are found with equals over every current list item; the scan does not
            // stop at the first match.
            boolean notContained = true;
            Object listItemsArray[] = listItems.getItems();
            for(int i = 0; i < listItemsArray.length; i++)
                if(listItemsArray[i].equals(o))
                    notContained = false;
            if(notContained) {
                try {
                    WorkCenter workCenter = getFunctions().getWorkCenterByName(o.toString());
                    // The class is updated before the list, so if the lookup or addWorkCenter
                    // throws, the list stays unchanged and the exception is dispatched.
                    workCenterClass.addWorkCenter(workCenter);
                    listItems.addItem(o);
                    listItems.setSelectedIndex(listItems.getItemCount() - 1);
                    buttonDelete.setEnabled(true);
                } catch (AlleviaException e) {
                    EventLog.dispatchException(e, this, "doDoubleClick(...)");
                }
            }
        }
    }

    /**
     * Removes every selected work center from both the class and the list, and relies on
     * getSelectedIndices being in ascending order. Example: selected [1, 3]; item 1 is removed and
     * the array becomes [0, 2], so the second pass removes index 2, which holds the item that was
     * at 3.
     */
    private void doDelete() {
        int[] sel_items = listItems.getSelectedIndices();
        for(int i=0; i<sel_items.length; i++) {
            Object obj = listItems.getItem(sel_items[i]);
            // Each item is resolved back to a WorkCenter through its toString name before it is
            // removed from the class.
            WorkCenter workCenter = getFunctions().getWorkCenterByName(obj.toString());
            workCenterClass.removeWorkCenter(workCenter);
            listItems.removeItem(sel_items[i]);
            // later indices shift down by one after each removal
            for (int x=i; x < sel_items.length; x++)
                sel_items[x]--;
        }
        // The button stays disabled until the next selectedIndexChanged event.
        buttonDelete.setEnabled(false);
    }

    /**
     * Copies the object's fields into the controls and hands the object to the child editors and
     * embedded forms. A null object leaves every control as it was.
     */
    private void populateFields(WorkCenterClass wcc) {
        if(wcc==null)
            return;
        editName.setText(wcc.getName());
        editDescription.setText(wcc.getDescription());
        comboboxCategory.setText(wcc.getCategory());

        // The list is replaced with the object's current work centers, and the delete button then
        // waits for a new selection.
        listItems.setItems(wcc.getWorkCenters().toArray());

        buttonDelete.setEnabled(false);

        udaEditor.setInputItem("Parent Object", wcc);

        // The parameter editor gets the object only while its tab is shown; the UDA editor gets it
        // whether or not the UDA tab is present.
        if (findTabPage(tabControlForm.getTabs(), tabpageParameters) != null) {
            parameterEditor.setInputItem("Parent Object", wcc);
        }

        try
        {
            // Each form has its own try block, so a failure on one form is logged and the others
            // still load. The reInitForm calls below run regardless.
            embeddedFormUserDefined1.setDsForm(getFunctions().getForm(formName1));
        }
        catch(Exception ex) {
            EventLog.logException(ex, this, "populateFields()");
        }
        try
        {
            embeddedFormUserDefined2.setDsForm(getFunctions().getForm(formName2));
        }
        catch(Exception ex) {
            EventLog.logException(ex, this, "populateFields()");
        }
        try
        {
            embeddedFormUserDefined3.setDsForm(getFunctions().getForm(formName3));
        }
        catch(Exception ex) {
            EventLog.logException(ex, this, "populateFields()");
        }

        // Each embedded form receives the edited object as its "object" property before
        // reInitForm, so the form has it when re-initialized.
        embeddedFormUserDefined1.setFormProperty("object", wcc);
        embeddedFormUserDefined1.reInitForm();
        embeddedFormUserDefined2.setFormProperty("object", wcc);
        embeddedFormUserDefined2.reInitForm();
        embeddedFormUserDefined3.setFormProperty("object", wcc);
        embeddedFormUserDefined3.reInitForm();

        // Focus goes to the name field after every refill.
        editName.focus();
    }

    /**
     * Drop handler for listItems: the transferable is converted into an object through
     * TransferableAdapter using this activity's server, then added by doDrop; any exception is
     * dispatched rather than thrown back to the drag-and-drop system.
     */
    public void drop(DropTargetDropEvent evt) {
        try
        {
            Transferable transferable = evt.getTransferable();
            Object dragObject = TransferableAdapter.toObject(getServer(), transferable);
            doDrop(dragObject);
        } catch(Exception ex) {
            EventLog.dispatchException(ex, this, "drop(...)");
        }
    }

    private void doDrop(Object o) {
        if(o == null)
            return;
        // Same filter as doDoubleClick: exact WorkCenter class and no equal item already in the
        // list.
        if(o.getClass().equals(SETLIST_CFG_TYPES[0])) {
            boolean notContained = true;
            Object listItemsArray[] = listItems.getItems();
            for(int i = 0; i < listItemsArray.length; i++)
                if(listItemsArray[i].equals(o))
                    notContained = false;
            if(notContained) {
                // The matching WorkCenter is fetched by name and added to the edited class, then
                // the new item is appended and selected. A AlleviaException is reported.
                try {
                    WorkCenter workCenter = getFunctions().getWorkCenterByName(o.toString());
                    workCenterClass.addWorkCenter(workCenter);
                    listItems.addItem(o);
                    listItems.setSelectedIndex(listItems.getItemCount() - 1);
                    buttonDelete.setEnabled(true);
                } catch (AlleviaException e) {
                    EventLog.dispatchException(e, this, "doDrop(...)");
                }
            }
        }
    }

    /**
     * Runs on the Swing event queue after a name edit; it reads the outer workCenterClass field
     * when it runs, so it applies to whichever object is current at that time.
     */
    class EditEventHandler implements Runnable {

        private Object evtSource;

        protected EditEventHandler (Object evtSource) {
            this.evtSource = evtSource;
        }

        public void run()
        {
            String tempStr;
            // Nothing to update if no object has been set.
            if(workCenterClass == null)
                return;
            // Only the name field is handled; any other source does nothing. A null text, or one
            // equal to the current name, is not written, which avoids a redundant setName.
            if(evtSource.equals(editName)) {
                tempStr = editName.getText();
                if (tempStr != null && !tempStr.equals(workCenterClass.getName()))
                    workCenterClass.setName(tempStr);
            }
        }
    }

    /**
     * Returns the given page if the array holds that exact instance (identity, not equals),
     * otherwise null; a null or empty array gives null. Used as a membership test before tabs are
     * added or inserted.
     */
    public static TabPage findTabPage(TabPage [] tabs, TabPage tab) {
        TabPage found = null;
        if ((tabs != null) && (tabs.length > 0)) {
            for (int i = 0; i < tabs.length; i++) {
                if (tabs[i] == tab) {
                    found = tabs[i];
                    break;
                }
            }
        }
        return found;
    }

    /**
     * When formName is non-null, shows the tab and sets its form name, appending the tab at the
     * end rather than at a fixed index; a null name removes the tab. Failures while adding are
     * logged, not thrown, and callers rely on controlTabControlSequence to restore the tab order.
     */
    public static void setUserDefinedForm (String formName, TabControl tabControl, TabPage tabPage, EmbeddedForm embeddedForm) {
        if (formName != null) {
            try {
                if (findTabPage(tabControl.getTabs(), tabPage) == null) {
                    tabControl.add(tabPage);
                }
                embeddedForm.setFormName(formName);
            } catch (Exception ex) {
                EventLog.logException(ex, "setUserDefinedForm", "configurationLoaded()");
            }
        } else {
            tabControl.remove(tabPage);
        }
    }

    /**
     * Sets a tab caption from a message setting of at least two elements, with element 0 giving
     * the messages holder and element 1 the id, and defText passed along to the message lookup.
     * Example: null or a one-element array leaves the caption of the first tab as "UDF-1".
     */
    protected void setUpMessageForTabPage (TabPage tabPage, String [] udfMsgaes, String defText) {
        if ((udfMsgaes != null) && (udfMsgaes.length > 1)) {
            tabPage.setMessages (UIUtilities.getMessagesHolder(tabPage, udfMsgaes[0]));
            tabPage.setTextId(UIUtilities.getMessageIdHolder(tabPage, udfMsgaes[1]));
            tabPage.setText (UIUtilities.getMessage(tabPage, udfMsgaes[1], defText, (Object[]) null));
        } else {
            tabPage.setText (defText);
        }
    }

    /**
     * Publishes the starting configuration: both optional tabs hidden and a default application
     * name.
     */
    protected void initConfig() {
        setConfigurationItem(CFG_HIDE_PARAMETERS,hideParameterTab);
        setConfigurationItem(CFG_HIDE_UDA,hideUDATab);
        setConfigurationItem("ApplicationName", "Customer_Application");
    }

    /**
     * Rebuilds the tab list in a fixed order keyed on each page's internal name, not its caption:
     * pages whose names match none of the suffixes come first in their current order, then
     * Parameters, UDAs, UDF-1, UDF-2 and UDF-3.
     */
    public void controlTabControlSequence(TabControl tabControl) {
        TabPage [] tabPages = tabControl.getTabs();
        int origLength = tabPages.length;
        Vector tpVector = new Vector();
        Vector tabPageUDA = new Vector();
        Vector tabPageParams = new Vector();
        Vector tabPageUDF1 = new Vector();
        Vector tabPageUDF2 = new Vector();
        Vector tabPageUDF3 = new Vector();

        // Suffix checks run in this order and each page lands in exactly one bucket. Example:
        // [WorkCenters, UDF-2, UDAs, Parameters] becomes [WorkCenters, Parameters, UDAs, UDF-2].
        for (int i = 0; i < tabPages.length; i++) {
            if (tabPages[i].getName().endsWith("UDA")) {
                tabPageUDA.add(tabPages[i]);
                continue;
            }

            if (tabPages[i].getName().endsWith("Parameters")) {
                tabPageParams.add(tabPages[i]);
                continue;
            }

            if (tabPages[i].getName().endsWith("tabpageUserForm3")) {
                tabPageUDF3.add(tabPages[i]);
                continue;
            }

            if (tabPages[i].getName().endsWith("tabpageUserForm2")) {
                tabPageUDF2.add(tabPages[i]);
                continue;
            }

            if (tabPages[i].getName().endsWith("tabpageUserForm1")) {
                tabPageUDF1.add(tabPages[i]);
                continue;
            }

            tpVector.add(tabPages[i]);
        }

        tpVector.addAll(tabPageParams);
        tpVector.addAll(tabPageUDA);
        tpVector.addAll(tabPageUDF1);
        tpVector.addAll(tabPageUDF2);
        tpVector.addAll(tabPageUDF3);

        // Every page lands in one bucket, so the combined list has the original length and toArray
        // fills this array exactly before the control's tabs are replaced.
        TabPage[] newTabPages = new TabPage[origLength];
        tabControl.removeAll();
        tabControl.setTabs((TabPage[]) tpVector.toArray(newTabPages));
    }
}
