/*
 * Builds and runs an editor panel for one LDTemplate. It has a name, category and description
 * form, a token-by-token editor for the template's definition string, a browser tree of live data
 * paths with an item list, and up to three embedded user-defined forms on extra tabs. A template
 * arrives through the input item or the parent form's "object" property and is shown by
 * refreshObject and populateProperties, which split its definition into the twelve-slot
 * templateParts array through parseTemplate. Check box and Set button clicks change templateParts,
 * and update_templateTf joins the slots back into a definition string and writes it to the
 * template. The enableChangeEvents flag stops control events raised while the form is being filled
 * from writing back into the template, and the editor listens to the template's status events so
 * it can redraw after a refresh or save.
 */
package com.talvaria.af.ldtemplateeditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.buildtime.LDBrowserView;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.LDTagDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Cursor;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatCheckBox;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScrollPane;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.livedata.FTLDBrowser;
import com.talvaria.livedata.FTLDPath;
import com.talvaria.livedata.FTSecurityContext;
import com.talvaria.livedata.ItemProperty;
import com.talvaria.livedata.LiveDataServer;

import java.awt.Font;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Acts as the activity control and also listens to its own controls, to the template's keyed
 * status events and to the live data tree's selection. All of these handlers work on the same
 * shared fields, mainly templateParts, ldTemplate and enableChangeEvents, so a change to one
 * handler can affect the state the others see.
 */
public final class LDTemplateEditor23 extends ActivityControl implements CComponentEventListener,
        KeyedStatusListener, ILDTemplateEditor, IBaseProperties, TreeSelectionListener {
    // base name
    private static final String BASE_NAME = "ldTemplateEditor";

    /**
     * The template being edited, set through setObject; it stays null until an input item arrives.
     * Every write-back in this class, from the token buttons, the check boxes and the name,
     * category and description fields, goes to the object held here.
     */
    LDTemplate ldTemplate = null;

    /**
     * Gate for ccomponentEventFired: while false, control events return at once without touching
     * templateParts or the template. It starts false, so events raised while the controls are
     * built, and before the first template is shown, are ignored. refreshObject and
     * populateProperties lower it while they fill the controls and raise it again afterwards.
     */
    private boolean enableChangeEvents = false;

    // Input Descriptors
    public static String LDTEMPLATE_OBJECT = "LDTEMPLATE Object";
    /**
     * Short description attached to the single input descriptor built in inputDescriptors.
     */
    public static final String LDTEMPLATE_IN_TARGET = "The LDTemplate Object to edit";

    // Configuration Item Parameter Descriptions
    public static final String LDTEMPLATEEDITOR_CPG_UDF_NAME =
        "Name of the Form to display in the User Defined Form area in the editor.";
    public static final String LDTEMPLATEEDITOR_CPG_UDF_TITLE =
        "Title to display in the User Defined Form tab in the editor.";
    /**
     * Returned as is by getActivityDescription.
     */
    public static final String LDTEMPLATEEDITOR_CPG_ACTIVITY_DESCRIPTION =
        "This Activity is an editor for FTPC LDTemplate Objects";


    /**
     * Used by nearly every control built in initialize. As an instance field initialiser it runs
     * after super() and before the constructor body, so it is already set when initialize reads
     * it.
     */
    Font defaultFont = new Font("Arial Unicode MS", Font.PLAIN, 11);

    Font defaultFontBold = new Font("Arial Unicode MS", Font.BOLD, 13);

    // Height of a control
    private static final int CONTROL_HEIGHT = 26;

    // Width of an horizontal control group label (Left of Controls)
    private static final int LABEL_WIDTH = 150;

    /**
     * Equal to LABEL_WIDTH (150), so the check box column is as wide as the TEMPLATE TOKENS
     * heading placed above it in the same grid column.
     */
    private static final int CHECKBOX_WIDTH = 150;

    // Width of an horizontal control group label (Left of Controls)
    private static final int LABEL_PROPERTIES_WIDTH = 110;

    // Common Width of an horizontal control group
    private static final int EDIT_WIDTH = 425;

    /**
     * Wider than EDIT_WIDTH, 490 against 425. A 425-pixel token edit plus its 60-pixel Set button
     * and the 5-pixel gap of panelAddEditAndButton gives exactly 490, so the sample ID and
     * template string fields span the same width as an edit-and-button row.
     */
    private static final int EDIT_EXTRA_WIDTH = 490;

    // Common Height of a Edit Field
    private static final int EDIT_HEIGHT = 26;

    // Position of DividerLocation for top and bottom part
    private static final int DIVIDER_POSITION_TB = 135;

    // Position of DividerLocation for Left and right part
    private static final int DIVIDER_POSITION_LR = 670;


    private static final int BUTTON_WIDTH = 60;

    private static final int BUTTON_HEIGHT = 26;

    /**
     * Width of the name and category fields in the property panel. The description box uses
     * DESC_WIDTH, which is the same size.
     */
    private static final int FIELD_WIDTH = 160;

    private static final int DESC_WIDTH = 160;

    /**
     * Taller than CONTROL_HEIGHT (40 against 26) because editDescription is multi-line and accepts
     * returns.
     */
    private static final int DESC_HEIGHT = 40;

    private Panel panelMain = null;

    private ScrollPane scrollPaneLDItemRight = null;

    private TabPage tabpageLDTemplateProp = null;

    private TabControl tabcontrolForm = null;

    private Panel panelTop = null;

    private FlatLabel labelSampleLDItemID = null;

    private FlatLabel labelTemplateTokens = null;

    private FlatLabel labelTemplateTokensDescription = null;

    private Panel panelSample = null;

    private Panel panelLine = null;

    private Panel panelTemplateTokensDescription = null;

    private Panel panelConfiguration = null;

    private Panel panelAddCheckBox = null;

    private Panel panelAddEditAndButton = null;

    private Panel panelLeft = null;

    private Panel panelBottom = null;

    private SplitPane splitPaneTopBottom = null;

    private SplitPane splitPaneLeftRight = null;

    private FlatCheckBox checkBoxPLC = null;

    private Edit editPLC = null;

    private FlatButton buttonPLC = null;

    private FlatCheckBox checkBoxProductionLine = null;

    private Edit editProductionLine = null;

    private FlatButton buttonProductionLine = null;

    private FlatCheckBox checkBoxWorkCenter = null;

    private Edit editWorkCenter = null;

    private FlatButton buttonWorkCenter = null;

    private FlatCheckBox checkBoxObject = null;

    private Edit editObject = null;

    private FlatButton buttonObject = null;

    private FlatCheckBox checkBoxFunction = null;

    private Edit editFunction = null;

    private FlatButton buttonFunction = null;

    private FlatCheckBox checkBoxLDItem = null;

    private Edit editLDItem = null;

    private FlatButton buttonLDItem = null;

    private FlatLabel labelTemplateString = null;

    private Panel panelEditTemplateString = null;

    private Edit editTemplateString = null;

    private Panel panelRight = null;

    private SplitPane splitPaneSelectLDItem = null;

    private Panel panelLDItemSelectRight = null;

    private Panel panelLDItemSelectLeft = null;

    /**
     * Browser tree of LiveDataTreeNode objects. initializeTreeView replaces its whole model, so
     * code must read the current model from the JTree each time rather than keep a reference to an
     * earlier one.
     */
    private TreeView liveDataTree = null;

    private Panel liveDataTreePane = null;

    /**
     * Holds LiveDataItemObject entries for the selected browser node. valueChanged fills it, and
     * tree clicks that expand nodes empty it.
     */
    private ListBox itemList;

    /**
     * Read-only. It shows the full name of the entry picked in itemList and is not written back to
     * the template.
     */
    private Edit editSampleLDItemID = null;

    private Panel panelProperty = null;

    private FlatLabel labelName = null;

    private Edit editName = null;

    private FlatLabel labelCategory = null;

    private ComboBox comboBoxCategory = null;

    private FlatLabel labelDescription = null;

    private Edit editDescription = null;

    private TabPage tabpageUserForm1 = null;

    private TabPage tabpageUserForm2 = null;

    private TabPage tabpageUserForm3 = null;

    private EmbeddedForm embeddedFormUserDefined1 = null;

    private EmbeddedForm embeddedFormUserDefined2 = null;

    private EmbeddedForm embeddedFormUserDefined3 = null;

    /**
     * Twelve slots indexed by the *_POS constants. Each even index holds a token such as <PLC>, or
     * an empty string when that token is switched off, and the odd index after it holds the
     * literal text emitted after that token. initConfig creates it, setTokensForNewObject fills it
     * from a loaded definition, the click handlers change it, and update_templateTf joins it back
     * into one string.
     */
    private String templateParts[];

    // Positions of the tokens and literal strings in templateParts
    private static final int PLC_POS = 0;

    private static final int AFTER_PLC_POS = PLC_POS + 1;

    private static final int PRODUCTION_LINE_POS = AFTER_PLC_POS + 1;

    private static final int AFTER_PROD_LINE_POS = PRODUCTION_LINE_POS + 1;

    private static final int WORK_CENTER_POS = AFTER_PROD_LINE_POS + 1;

    private static final int AFTER_WORK_CENTER_POS = WORK_CENTER_POS + 1;

    private static final int OBJECT_POS = AFTER_WORK_CENTER_POS + 1;

    private static final int AFTER_OBJECT_POS = OBJECT_POS + 1;

    private static final int FUNCTION_POS = AFTER_OBJECT_POS + 1;

    private static final int AFTER_FUNCTION_POS = FUNCTION_POS + 1;

    private static final int ITEM_NAME_POS = AFTER_FUNCTION_POS + 1;

    private static final int AFTER_ITEM_POS = ITEM_NAME_POS + 1;

    /**
     * Twelve, one past the last slot. It sizes both templateParts and the array that parseTemplate
     * returns.
     */
    private static final int PART_COUNT = AFTER_ITEM_POS + 1;

    /**
     * Names of the forms embedded in the three user-defined tabs. They are null until
     * configurationLoaded or configurationItemSet reads them, and populateProperties passes them
     * to getForm each time a template is shown.
     */
    private String formName1 = null;

    private String formName2 = null;

    private String formName3 = null;

    /**
     * Message pack name and message id for each user-defined tab's caption. When the array is null
     * or has fewer than two entries, setUpMessageForTabPage falls back to UDF-1, UDF-2 or UDF-3.
     */
    private String[] udfMessage1 = null;

    private String[] udfMessage2 = null;

    private String[] udfMessage3 = null;

    DsMessages CPG_MessagePack = null;

    /**
     * Constructor for the LDTemplateEditor Activity.
     */
    public LDTemplateEditor23() {
        super(); // Initialize the Activity and its UI

        // Builds every control first. The shared LDBrowserView is created afterwards; initialize
        // does not use it, and it is first needed when a tree click reaches the live data wrapper.
        initialize();
        setDock(5); // Center

        // ldBrowser is static, so each construction replaces the view used by every instance of
        // this editor in the same class loader.
        ldBrowser = new LDBrowserView(false);
    }

    /*
     * @see com.allevia.compatibility.client.IActivity#getBaseName()
     */
    public String getBaseName() {
        return BASE_NAME;
    }

    /**
     * Initialize the GUI.
     */
    private void initialize() {
        // An exception anywhere in the build is logged and the rest of the build is skipped.
        // Because initConfig is the last step, a failure earlier leaves templateParts null, along
        // with any controls that had not yet been created.
        try {

            this.panelMain = new Panel();
            this.panelMain.setLocation(new java.awt.Point(0, 0));
            this.panelMain.setBorderStyle(1);
            this.panelMain.setPreferredSize(new java.awt.Dimension(900, 900));
            this.panelMain.setDock(5);
            this.panelMain.setName("panelMain");
            this.panelMain.setTabIndex(1);
            this.panelMain.setActivityName("panelMain");
            this.add(panelMain);

            // Splits the editor into the template form on the left and the live data browser on
            // the right. The divider starts at 670 pixels, and a resize weight of 0.75 gives the
            // left side three quarters of any extra width.
            this.splitPaneLeftRight = new SplitPane();
            this.splitPaneLeftRight.setLocation(new java.awt.Point(1, 24));
            this.splitPaneLeftRight.setOrientation(1);
            this.splitPaneLeftRight.setTabIndex(2);
            this.splitPaneLeftRight.setDock(5);
            this.splitPaneLeftRight.setTabStop(true);
            this.splitPaneLeftRight.setResizeWeight(0.75);
            this.splitPaneLeftRight.setDividerSize(7);
            this.splitPaneLeftRight.setOneTouchExpandable(true);
            this.splitPaneLeftRight.setDividerLocation(DIVIDER_POSITION_LR);
            this.splitPaneLeftRight.setName("splitPaneLeftRight");
            this.splitPaneLeftRight.setActivityName("splitPaneLeftRight");
            this.panelMain.add(splitPaneLeftRight);

            this.panelLeft = new Panel();
            this.panelLeft.setLocation(new java.awt.Point(1, 1));
            this.panelLeft.setBorderStyle(0);
            this.panelLeft.setDock(5);
            this.panelLeft.setTabStop(true);
            this.panelLeft.setTabIndex(4);
            this.panelLeft.setName("panelTop");
            this.panelLeft.setActivityName("panelTop");
            this.splitPaneLeftRight.setLeftComponent(panelLeft);

            // Stacks the property panel above the tabbed area. The divider starts at 135 pixels,
            // the same as panelTop's preferred height, and a weight of 0.9 sends most extra height
            // to the top part.
            this.splitPaneTopBottom = new SplitPane();
            this.splitPaneTopBottom.setName("splitPaneTopBottom");
            this.splitPaneTopBottom.setActivityName("splitPaneTopBottom");
            this.splitPaneTopBottom.setLocation(new java.awt.Point(1, 1));
            this.splitPaneTopBottom.setOrientation(0);
            this.splitPaneTopBottom.setEnabled(true);
            this.splitPaneTopBottom.setResizeWeight(0.9);
            this.splitPaneTopBottom.setDividerSize(7);
            this.splitPaneTopBottom.setDock(5);
            this.splitPaneTopBottom.setOneTouchExpandable(true);
            this.splitPaneTopBottom.setDividerLocation(DIVIDER_POSITION_TB);
            this.splitPaneTopBottom.setTabIndex(2);
            this.panelLeft.add(splitPaneTopBottom);

            this.panelTop = new Panel();
            this.panelTop.setLocation(new java.awt.Point(1, 1));
            this.panelTop.setBorderStyle(0);
            this.panelTop.setPreferredSize(new java.awt.Dimension(700, 135));
            this.panelTop.setDock(5);
            this.panelTop.setTabStop(true);
            this.panelTop.setTabIndex(4);
            this.panelTop.setName("panelTop");
            this.panelTop.setActivityName("panelTop");
            this.splitPaneTopBottom.setTopComponent(panelTop);

            // Holds the name, category and description labels at x 0 and their fields at x 140, in
            // rows at y 7, 45 and 85.
            this.panelProperty = new Panel();
            this.panelProperty.setLocation(new java.awt.Point(0, 10));
            this.panelProperty.setHgap(5);
            this.panelProperty.setBorderStyle(0);
            this.panelProperty.setPreferredSize(new java.awt.Dimension(300, 135));
            this.panelProperty.setVgap(0);
            this.panelProperty.setTabIndex(9);
            this.panelProperty.setFont(defaultFont);
            this.panelProperty.setDock(1);
            this.panelProperty.setMessages(UIUtilities.getMessagesHolder(panelProperty, "CPG_Messages"));
            this.panelProperty.setToolTipText(null);
            this.panelProperty.setTabStop(true);
            this.panelProperty.setName("panelProperty");
            this.panelProperty.setActivityName("panelProperty");
            this.panelTop.add(panelProperty);

            this.labelName = new FlatLabel();
            this.labelName.setLocation(new java.awt.Point(0, 7));
            this.labelName.setPreferredSize(new java.awt.Dimension(LABEL_PROPERTIES_WIDTH, CONTROL_HEIGHT));
            this.labelName.setTextAlign(20);
            this.labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "CPG_Messages"));
            this.labelName.setTextId(UIUtilities.getMessageIdHolder(labelName, "NAME"));
            this.labelName.setText("Name");
            this.labelName.setFont(defaultFont);
            this.labelName.setTabStop(false);
            this.labelName.setName("labelName");
            this.labelName.setActivityName("labelName");
            this.panelProperty.add(labelName);

            this.editName = new Edit();
            this.editName.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            this.editName.setTabIndex(0);
            this.editName.setName("editName");
            this.editName.setActivityName("editName");
            this.editName.setLocation(new java.awt.Point(140, 7));
            this.editName.setMessages(UIUtilities.getMessagesHolder(editName, "CPG_Messages"));
            this.editName.setToolTipId(UIUtilities.getMessageIdHolder(editName, "LDTEMPLATE_TT_NAME"));
            this.editName.setFont(defaultFont);
            this.editName.setToolTipText("Site Name or ID.");
            // Its textChanged events write the name straight into the template in
            // ccomponentEventFired; there is no Set step for this field.
            this.editName.addCComponentEventListener(this);
            this.panelProperty.add(editName);

            this.labelCategory = new FlatLabel();
            this.labelCategory.setLocation(new java.awt.Point(0, 45));
            this.labelCategory.setPreferredSize(new java.awt.Dimension(LABEL_PROPERTIES_WIDTH, CONTROL_HEIGHT));
            this.labelCategory.setTextAlign(20);
            this.labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "CPG_Messages"));
            this.labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory, "CATEGORY"));
            this.labelCategory.setText("Category");
            this.labelCategory.setFont(defaultFont);
            this.labelCategory.setTabStop(false);
            this.labelCategory.setName("labelCategory");
            this.labelCategory.setActivityName("labelCategory");
            this.panelProperty.add(labelCategory);

            // Its items come from the Category list in populateProperties. Text typed or picked
            // here is written to the template on every textChanged event.
            this.comboBoxCategory = new ComboBox(true);
            this.comboBoxCategory.setLocation(new java.awt.Point(140, 45));
            this.comboBoxCategory.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            this.comboBoxCategory.setTabIndex(2);
            this.comboBoxCategory.setFont(defaultFont);
            this.comboBoxCategory.setStyle(1);
            this.comboBoxCategory.setMessages(UIUtilities.getMessagesHolder(comboBoxCategory, "CPG_Messages"));
            this.comboBoxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxCategory,
                "LDTEMPLATE_TT_CATEGORY"));
            this.comboBoxCategory.setName("comboBoxCategory");
            this.comboBoxCategory.setActivityName("comboBoxCategory");
            this.comboBoxCategory.addCComponentEventListener(this);
            this.panelProperty.add(comboBoxCategory);

            this.labelDescription = new FlatLabel();
            this.labelDescription.setLocation(new java.awt.Point(0, 85));
            this.labelDescription.setIconTextGap(1);
            this.labelDescription.setPreferredSize(new java.awt.Dimension(LABEL_PROPERTIES_WIDTH, CONTROL_HEIGHT));
            this.labelDescription.setTextAlign(20);
            this.labelDescription.setMessages(UIUtilities.getMessagesHolder(labelDescription, "CPG_Messages"));
            this.labelDescription.setTextId(UIUtilities.getMessageIdHolder(labelDescription, "DESCRIPTION"));
            this.labelDescription.setText("Description");
            this.labelDescription.setFont(defaultFont);
            this.labelDescription.setTabStop(false);
            this.labelDescription.setName("labelDescription");
            this.labelDescription.setActivityName("labelDescription");
            this.panelProperty.add(labelDescription);

            // Multi-line and accepting returns. Its text goes to the template's description on
            // each textChanged event.
            this.editDescription = new Edit();
            this.editDescription.setAcceptsReturn(true);
            this.editDescription.setMultiline(true);
            this.editDescription.setPreferredSize(new java.awt.Dimension(DESC_WIDTH, DESC_HEIGHT));
            this.editDescription.setTabIndex(3);
            this.editDescription.setName("editDescription");
            this.editDescription.setActivityName("editDescription");
            this.editDescription.setLocation(new java.awt.Point(140, 85));
            this.editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription, "CPG_Messages"));
            this.editDescription.setToolTipId(UIUtilities.getMessageIdHolder(editDescription,
                "LDTEMPLATE_TT_DESCRIPTION"));
            this.editDescription.setFont(defaultFont);
            this.editDescription.setScrollBars(4);
            this.editDescription.addCComponentEventListener(this);
            this.panelProperty.add(editDescription);

            this.panelBottom = new Panel();
            this.panelBottom.setPreferredSize(new java.awt.Dimension(680, 350));
            this.panelBottom.setLocation(new java.awt.Point(1, 150));
            this.panelBottom.setBorderStyle(0);
            this.panelBottom.setTabIndex(5);
            this.panelBottom.setFont(defaultFont);
            this.panelBottom.setDock(5);
            this.panelBottom.setTabStop(true);
            this.panelBottom.setName("panelBottom");
            this.panelBottom.setActivityName("panelBottom");
            this.splitPaneTopBottom.setBottomComponent(panelBottom);

            // Holds the configuration tab built next and the three user-defined tabs added at the
            // end of initialize. ActivityUtility.controlTabControlSequence runs on it each time a
            // template is shown.
            this.tabcontrolForm = new TabControl();
            this.tabcontrolForm.setLocation(new java.awt.Point(0, 360));
            this.tabcontrolForm.setTabIndex(7);
            this.tabcontrolForm.setBackColor(new Color(150, 150, 156));
            this.tabcontrolForm.setFont(defaultFont);
            this.tabcontrolForm.setDock(5);
            this.tabcontrolForm.setTabStop(true);
            this.tabcontrolForm.setName("tabcontrolForm");
            this.tabcontrolForm.setActivityName("tabcontrolForm");
            this.panelBottom.add(tabcontrolForm);

            this.tabpageLDTemplateProp = new TabPage();
            this.tabpageLDTemplateProp.setLocation(new java.awt.Point(2, 25));
            this.tabpageLDTemplateProp.setBorderStyle(0);
            this.tabpageLDTemplateProp.setGridLayoutRows(1);
            this.tabpageLDTemplateProp.setTabIndex(8);
            this.tabpageLDTemplateProp.setMessages(UIUtilities.getMessagesHolder(tabpageLDTemplateProp, "CPG_Messages"));
            this.tabpageLDTemplateProp.setTextId(UIUtilities.getMessageIdHolder(tabpageLDTemplateProp,
                "LDTEMPLATE_CONFIGURATION"));
            this.tabpageLDTemplateProp.setToolTipId(UIUtilities.getMessageIdHolder(tabpageLDTemplateProp,
                "LDTEMPLATE_TT_CONFIGURATION"));
            this.tabpageLDTemplateProp.setText("Configuration");
            this.tabpageLDTemplateProp.setFont(defaultFont);
            this.tabpageLDTemplateProp.setDock(5);
            this.tabpageLDTemplateProp.setTabStop(true);
            this.tabpageLDTemplateProp.setName("tabpageLDTemplateProp");
            this.tabpageLDTemplateProp.setActivityName("tabpageLDTemplateProp");
            this.tabcontrolForm.add(tabpageLDTemplateProp);

            // Two grid columns put the sample label on the left and the read-only sample ID field
            // on the right.
            this.panelSample = new Panel();
            this.panelSample.setLocation(new java.awt.Point(2, 10));
            this.panelSample.setPreferredSize(new java.awt.Dimension(768, 35));
            this.panelSample.setTabIndex(5);
            this.panelSample.setBorderStyle(0);
            this.panelSample.setLayoutStyle(2);
            this.panelSample.setGridLayoutColumns(2);
            this.panelSample.setGridLayoutRows(0);
            this.panelSample.setAnchor(0);
            this.panelSample.setEnabled(true);
            this.panelSample.setForeColor(new Color(0, 0, 64));
            this.panelSample.setFont(defaultFont);
            this.panelSample.setFlowAlignment(0);
            this.panelSample.setDock(1);
            this.panelSample.setName("panelSample");
            this.panelSample.setActivityName("panelSample");
            this.tabpageLDTemplateProp.add(panelSample);

            this.labelSampleLDItemID = new FlatLabel();
            this.labelSampleLDItemID.setFont(defaultFont);
            this.labelSampleLDItemID.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            this.labelSampleLDItemID.setText("Sample Live Data Item ID:");
            this.labelSampleLDItemID.setName("labelSampleLDItemID");
            this.labelSampleLDItemID.setActivityName("labelSampleLDItemID");
            this.labelSampleLDItemID.setTextAlign(17);
            this.labelSampleLDItemID.setTabIndex(7);
            this.labelSampleLDItemID.setTextId(UIUtilities
                .getMessageIdHolder(labelSampleLDItemID, "LDTEMPLATE_SAMPLE_LDITEM_ID"));
            this.labelSampleLDItemID.setMessages(UIUtilities.getMessagesHolder(labelSampleLDItemID, "CPG_Messages"));
            this.labelSampleLDItemID.setTabStop(false);
            this.panelSample.add(labelSampleLDItemID);

            this.editSampleLDItemID = new Edit();
            this.editSampleLDItemID.setPreferredSize(new java.awt.Dimension(EDIT_EXTRA_WIDTH, EDIT_HEIGHT));
            this.editSampleLDItemID.setFont(defaultFont);
            this.editSampleLDItemID.setName("editSampleLDItemID");
            this.editSampleLDItemID.setActivityName("editSampleLDItemID");
            this.editSampleLDItemID.setToolTipText("Sample Live Data Item ID");
            this.editSampleLDItemID.setToolTipId(UIUtilities.getMessageIdHolder(editSampleLDItemID,
                "LDTEMPLATE_TT_SAMPLE_LDITEM_ID"));
            this.editSampleLDItemID.setMessages(UIUtilities.getMessagesHolder(editSampleLDItemID, "CPG_Messages"));
            this.editSampleLDItemID.setReadOnly(true);
            this.editSampleLDItemID.setTabIndex(47);
            this.editSampleLDItemID.setTabStop(false);
            this.panelSample.add(editSampleLDItemID);

            // A one-pixel-high strip docked between the sample row and the token configuration.
            this.panelLine = new Panel();
            this.panelLine.setLocation(new java.awt.Point(2, 45));
            this.panelLine.setPreferredSize(new java.awt.Dimension(768, 1));
            this.panelLine.setDock(1);
            this.panelLine.setName("panelLine");
            this.panelLine.setActivityName("panelLine");
            this.tabpageLDTemplateProp.add(panelLine);

            // Two grid columns give three rows: the TEMPLATE TOKENS heading beside the LITERAL
            // STRING AFTER heading, the check box column beside the edit-and-button grid, and the
            // template string label beside its field. The order of the add calls below fixes this
            // placement, so adding a child out of order shifts every later cell.
            this.panelConfiguration = new Panel();
            this.panelConfiguration.setLocation(new java.awt.Point(2, 80));
            this.panelConfiguration.setHgap(5);
            this.panelConfiguration.setVgap(0);
            this.panelConfiguration.setLayoutStyle(2);
            this.panelConfiguration.setGridLayoutColumns(2);
            this.panelConfiguration.setGridLayoutRows(0);
            this.panelConfiguration.setBorderStyle(0);
            this.panelConfiguration.setPreferredSize(new java.awt.Dimension(500, 230));
            this.panelConfiguration.setTabIndex(5);
            this.panelConfiguration.setAnchor(0);
            this.panelConfiguration.setEnabled(true);
            this.panelConfiguration.setForeColor(new Color(0, 0, 64));
            this.panelConfiguration.setFont(defaultFont);
            this.panelConfiguration.setFlowAlignment(0);
            this.panelConfiguration.setDock(1);
            this.panelConfiguration.setName("panelConfiguration");
            this.panelConfiguration.setActivityName("panelConfiguration");
            this.tabpageLDTemplateProp.add(panelConfiguration);

            this.labelTemplateTokens = new FlatLabel();
            this.labelTemplateTokens.setLocation(new java.awt.Point(5, 1));
            this.labelTemplateTokens.setFont(defaultFont);
            this.labelTemplateTokens.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            this.labelTemplateTokens.setText("TEMPLATE TOKENS");
            this.labelTemplateTokens.setName("labelTemplateTokens");
            this.labelTemplateTokens.setActivityName("labelTemplateTokens");
            this.labelTemplateTokens.setTextAlign(17);
            this.labelTemplateTokens.setTabIndex(7);
            this.labelTemplateTokens.setTextId(UIUtilities.getMessageIdHolder(labelTemplateTokens,
                "LDTEMPLATE_TEMPLATE_TOKENS"));
            this.labelTemplateTokens.setMessages(UIUtilities.getMessagesHolder(labelTemplateTokens, "CPG_Messages"));
            this.labelTemplateTokens.setTabStop(false);
            this.panelConfiguration.add(labelTemplateTokens);

            this.panelTemplateTokensDescription = new Panel();
            this.panelTemplateTokensDescription.setLocation(new java.awt.Point(2, 50));
            this.panelTemplateTokensDescription.setBorderStyle(0);
            this.panelTemplateTokensDescription.setPreferredSize(new java.awt.Dimension(500, 35));
            this.panelTemplateTokensDescription.setLayoutStyle(2);
            this.panelTemplateTokensDescription.setGridLayoutColumns(1);
            this.panelTemplateTokensDescription.setGridLayoutRows(0);
            this.panelTemplateTokensDescription.setTabIndex(5);
            this.panelTemplateTokensDescription.setAnchor(0);
            this.panelTemplateTokensDescription.setVgap(5);
            this.panelTemplateTokensDescription.setHgap(8);
            this.panelTemplateTokensDescription.setEnabled(true);
            this.panelTemplateTokensDescription.setForeColor(new Color(0, 0, 64));
            this.panelTemplateTokensDescription.setFont(defaultFont);
            this.panelTemplateTokensDescription.setFlowAlignment(0);
            this.panelTemplateTokensDescription.setDock(1);
            this.panelTemplateTokensDescription.setName("panelTemplateTokensDescription");
            this.panelTemplateTokensDescription.setActivityName("panelTemplateTokensDescription");
            this.panelConfiguration.add(panelTemplateTokensDescription);

            this.labelTemplateTokensDescription = new FlatLabel();
            this.labelTemplateTokensDescription.setLocation(new java.awt.Point(160, 1));
            this.labelTemplateTokensDescription.setFont(defaultFont);
            this.labelTemplateTokensDescription.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            this.labelTemplateTokensDescription.setText("LITERAL STRING AFTER");
            this.labelTemplateTokensDescription.setName("labelTemplateTokensDescription");
            this.labelTemplateTokensDescription.setActivityName("labelTemplateTokensDescription");
            this.labelTemplateTokensDescription.setTextAlign(17);
            this.labelTemplateTokensDescription.setTabIndex(7);
            this.labelTemplateTokensDescription.setTextId(UIUtilities.getMessageIdHolder(labelTemplateTokensDescription,
                "LDTEMPLATE_TOKENS_DESCRIPTION"));
            this.labelTemplateTokensDescription.setMessages(UIUtilities.getMessagesHolder(labelTemplateTokensDescription,
                "CPG_Messages"));
            this.labelTemplateTokensDescription.setTabStop(false);
            this.panelTemplateTokensDescription.add(labelTemplateTokensDescription);

            // One column of six check boxes in token order. Row n lines up with row n of
            // panelAddEditAndButton, so both panels must receive their children in the same order.
            this.panelAddCheckBox = new Panel();
            this.panelAddCheckBox.setLocation(new java.awt.Point(2, 80));
            this.panelAddCheckBox.setHgap(5);
            this.panelAddCheckBox.setVgap(5);
            this.panelAddCheckBox.setLayoutStyle(2);
            this.panelAddCheckBox.setGridLayoutColumns(1);
            this.panelAddCheckBox.setGridLayoutRows(0);
            this.panelAddCheckBox.setBorderStyle(0);
            this.panelAddCheckBox.setPreferredSize(new java.awt.Dimension(150, 170));
            this.panelAddCheckBox.setTabIndex(5);
            this.panelAddCheckBox.setAnchor(0);
            this.panelAddCheckBox.setEnabled(true);
            this.panelAddCheckBox.setForeColor(new Color(0, 0, 64));
            this.panelAddCheckBox.setFont(defaultFont);
            this.panelAddCheckBox.setFlowAlignment(0);
            this.panelAddCheckBox.setDock(1);
            this.panelAddCheckBox.setName("panelAddCheckBox");
            this.panelAddCheckBox.setActivityName("panelAddCheckBox");
            this.panelConfiguration.add(panelAddCheckBox);

            // Checked and disabled because PLC_POS is the one token kept in every template:
            // initConfig and parseTemplate both set it, setTokensForNewObject does not copy it,
            // and no handler clears it.
            this.checkBoxPLC = new FlatCheckBox();
            this.checkBoxPLC.setLocation(new java.awt.Point(5, 1));
            this.checkBoxPLC.setChecked(true);
            this.checkBoxPLC.setEnabled(false);
            this.checkBoxPLC.setPreferredSize(new java.awt.Dimension(CHECKBOX_WIDTH, CONTROL_HEIGHT));
            this.checkBoxPLC.setTabIndex(5);
            this.checkBoxPLC.setText("PLC");
            this.checkBoxPLC.setFont(defaultFont);
            this.checkBoxPLC.setName("checkBoxPLC");
            this.checkBoxPLC.setActivityName("checkBoxPLC");
            this.checkBoxPLC.setTextId(UIUtilities.getMessageIdHolder(checkBoxPLC, "LDTEMPLATE_CHECKBOX_PLC"));
            this.checkBoxPLC.setMessages(UIUtilities.getMessagesHolder(checkBoxPLC, "CPG_Messages"));
            this.checkBoxPLC.setTabStop(false);
            this.checkBoxPLC.addCComponentEventListener(this);
            this.panelAddCheckBox.add(checkBoxPLC);

            // Starts unchecked, matching the empty PRODUCTION_LINE_POS slot from initConfig. A
            // click adds or removes the token in ccomponentEventFired, and setTokensForNewObject
            // resets its state for each loaded template.
            this.checkBoxProductionLine = new FlatCheckBox();
            this.checkBoxProductionLine.setLocation(new java.awt.Point(5, 35));
            this.checkBoxProductionLine.setPreferredSize(new java.awt.Dimension(CHECKBOX_WIDTH, CONTROL_HEIGHT));
            this.checkBoxProductionLine.setTabIndex(5);
            this.checkBoxProductionLine.setText("ProductionLine");
            this.checkBoxProductionLine.setFont(defaultFont);
            this.checkBoxProductionLine.setName("checkBoxProductionLine");
            this.checkBoxProductionLine.setActivityName("checkBoxProductionLine");
            this.checkBoxProductionLine.setTextId(UIUtilities.getMessageIdHolder(checkBoxProductionLine,
                "LDTEMPLATE_CHECKBOX_PRODUCTIONLINE"));
            this.checkBoxProductionLine.setMessages(UIUtilities.getMessagesHolder(checkBoxProductionLine, "CPG_Messages"));
            this.checkBoxProductionLine.setTabStop(false);
            this.checkBoxProductionLine.addCComponentEventListener(this);
            this.panelAddCheckBox.add(checkBoxProductionLine);

            this.checkBoxWorkCenter = new FlatCheckBox();
            this.checkBoxWorkCenter.setLocation(new java.awt.Point(5, 35));
            this.checkBoxWorkCenter.setPreferredSize(new java.awt.Dimension(CHECKBOX_WIDTH, CONTROL_HEIGHT));
            this.checkBoxWorkCenter.setTabIndex(5);
            this.checkBoxWorkCenter.setText("WorkCenter");
            this.checkBoxWorkCenter.setFont(defaultFont);
            this.checkBoxWorkCenter.setName("checkBoxWorkCenter");
            this.checkBoxWorkCenter.setActivityName("checkBoxWorkCenter");
            this.checkBoxWorkCenter.setTextId(UIUtilities
                .getMessageIdHolder(checkBoxWorkCenter, "LDTEMPLATE_CHECKBOX_WORKCENTER"));
            this.checkBoxWorkCenter.setMessages(UIUtilities.getMessagesHolder(checkBoxWorkCenter, "CPG_Messages"));
            this.checkBoxWorkCenter.setTabStop(false);
            this.checkBoxWorkCenter.addCComponentEventListener(this);
            this.panelAddCheckBox.add(checkBoxWorkCenter);

            this.checkBoxObject = new FlatCheckBox();
            this.checkBoxObject.setLocation(new java.awt.Point(5, 69));
            this.checkBoxObject.setPreferredSize(new java.awt.Dimension(CHECKBOX_WIDTH, CONTROL_HEIGHT));
            this.checkBoxObject.setTabIndex(5);
            this.checkBoxObject.setText("Object");
            this.checkBoxObject.setFont(defaultFont);
            this.checkBoxObject.setName("checkBoxObject");
            this.checkBoxObject.setActivityName("checkBoxObject");
            this.checkBoxObject.setTextId(UIUtilities.getMessageIdHolder(checkBoxObject,
                "LDTEMPLATE_CHECKBOX_OBJECT"));
            this.checkBoxObject.setMessages(UIUtilities.getMessagesHolder(checkBoxObject, "CPG_Messages"));
            this.checkBoxObject.setTabStop(false);
            this.checkBoxObject.addCComponentEventListener(this);
            this.panelAddCheckBox.add(checkBoxObject);

            this.checkBoxFunction = new FlatCheckBox();
            this.checkBoxFunction.setLocation(new java.awt.Point(5, 103));
            this.checkBoxFunction.setPreferredSize(new java.awt.Dimension(CHECKBOX_WIDTH, CONTROL_HEIGHT));
            this.checkBoxFunction.setTabIndex(5);
            this.checkBoxFunction.setText("Function");
            this.checkBoxFunction.setFont(defaultFont);
            this.checkBoxFunction.setName("checkBoxFunction");
            this.checkBoxFunction.setActivityName("checkBoxFunction");
            this.checkBoxFunction.setTextId(UIUtilities.getMessageIdHolder(checkBoxFunction,
                "LDTEMPLATE_CHECKBOX_FUNCTION"));
            this.checkBoxFunction.setMessages(UIUtilities.getMessagesHolder(checkBoxFunction, "CPG_Messages"));
            this.checkBoxFunction.setTabStop(false);
            this.checkBoxFunction.addCComponentEventListener(this);
            this.panelAddCheckBox.add(checkBoxFunction);

            // Starts checked to match the <ITEM> token that initConfig puts into templateParts.
            // Unlike the PLC box it stays enabled, so the item token can be removed.
            this.checkBoxLDItem = new FlatCheckBox();
            this.checkBoxLDItem.setLocation(new java.awt.Point(5, 137));
            this.checkBoxLDItem.setChecked(true);
            this.checkBoxLDItem.setPreferredSize(new java.awt.Dimension(CHECKBOX_WIDTH, CONTROL_HEIGHT));
            this.checkBoxLDItem.setTabIndex(5);
            this.checkBoxLDItem.setText("LiveData Item");
            this.checkBoxLDItem.setFont(defaultFont);
            this.checkBoxLDItem.setName("checkBoxLDItem");
            this.checkBoxLDItem.setActivityName("checkBoxLDItem");
            this.checkBoxLDItem.setTextId(UIUtilities.getMessageIdHolder(checkBoxLDItem, "LDTEMPLATE_CHECKBOX_LDITEM"));
            this.checkBoxLDItem.setMessages(UIUtilities.getMessagesHolder(checkBoxLDItem, "CPG_Messages"));
            this.checkBoxLDItem.setTabStop(false);
            this.checkBoxLDItem.addCComponentEventListener(this);
            this.panelAddCheckBox.add(checkBoxLDItem);

            // Two grid columns pair each literal edit with its Set button, so edits and buttons
            // are added alternately in the same token order as the check boxes.
            this.panelAddEditAndButton = new Panel();
            this.panelAddEditAndButton.setLocation(new java.awt.Point(2, 80));
            this.panelAddEditAndButton.setLayoutStyle(2);
            this.panelAddEditAndButton.setGridLayoutColumns(2);
            this.panelAddEditAndButton.setGridLayoutRows(0);
            this.panelAddEditAndButton.setBorderStyle(0);
            this.panelAddEditAndButton.setPreferredSize(new java.awt.Dimension(500, 170));
            this.panelAddEditAndButton.setTabIndex(5);
            this.panelAddEditAndButton.setAnchor(0);
            this.panelAddEditAndButton.setHgap(5);
            this.panelAddEditAndButton.setVgap(0);
            this.panelAddEditAndButton.setEnabled(true);
            this.panelAddEditAndButton.setForeColor(new Color(0, 0, 64));
            this.panelAddEditAndButton.setFont(defaultFont);
            this.panelAddEditAndButton.setFlowAlignment(0);
            this.panelAddEditAndButton.setDock(1);
            this.panelAddEditAndButton.setName("panelAddEditAndButton");
            this.panelAddEditAndButton.setActivityName("panelAddEditAndButton");
            this.panelConfiguration.add(panelAddEditAndButton);

            // Editable from the start because the PLC token cannot be switched off. Its initial
            // text is not in templateParts until the PLC Set button is clicked, and a template
            // load overwrites it through setTokensForNewObject.
            this.editPLC = new Edit();
            this.editPLC.setLocation(new java.awt.Point(160, 1));
            this.editPLC.setPreferredSize(new java.awt.Dimension(EDIT_WIDTH, CONTROL_HEIGHT));
            this.editPLC.setText(".");
            this.editPLC.setToolTipId(UIUtilities.getMessageIdHolder(editPLC, "LDTEMPLATE_TT_EDIT_PLC"));
            this.editPLC.setMessages(UIUtilities.getMessagesHolder(editPLC, "CPG_Messages"));
            this.editPLC.setFont(defaultFont);
            this.editPLC.setName("editPLC");
            this.editPLC.setActivityName("editPLC");
            this.editPLC.setTabIndex(47);
            this.editPLC.setTabStop(false);
            this.editPLC.addCComponentEventListener(this);
            this.panelAddEditAndButton.add(editPLC);

            // A click copies editPLC's text into AFTER_PLC_POS and rebuilds the definition.
            // Literal edits take effect only when Set is clicked, not while the user types.
            this.buttonPLC = new FlatButton();
            this.buttonPLC.setLocation(new java.awt.Point(550, 1));
            this.buttonPLC.setPreferredSize(new java.awt.Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
            this.buttonPLC.setText("Set");
            this.buttonPLC.setTextAlign(2);
            this.buttonPLC.setFont(defaultFont);
            this.buttonPLC.setToolTipText("Set Literal String After PLC");
            this.buttonPLC.setToolTipId(UIUtilities.getMessageIdHolder(buttonPLC, "LDTEMPLATE_BUTTON_PLC"));
            this.buttonPLC.setMessages(UIUtilities.getMessagesHolder(buttonPLC, "CPG_Messages"));
            this.buttonPLC.setTextId(UIUtilities.getMessageIdHolder(buttonPLC, "LDTEMPLATE_BUTTON_NAME"));
            this.buttonPLC.setTabStop(true);
            this.buttonPLC.setActivityName("buttonPLC");
            this.buttonPLC.setName("buttonPLC");
            this.buttonPLC.addCComponentEventListener(this);
            this.buttonPLC.setTabIndex(31);
            this.buttonPLC.setTabStop(true);
            this.buttonPLC.addCComponentEventListener(this);
            this.panelAddEditAndButton.add(buttonPLC);

            // Read-only, with its Set button disabled, until checkBoxProductionLine adds the
            // token. The work center, object and function rows below follow the same pattern.
            this.editProductionLine = new Edit();
            this.editProductionLine.setLocation(new java.awt.Point(160, 35));
            this.editProductionLine.setPreferredSize(new java.awt.Dimension(EDIT_WIDTH, CONTROL_HEIGHT));
            this.editProductionLine.setFont(defaultFont);
            this.editProductionLine.setName("editProductionLine");
            this.editProductionLine.setActivityName("editProductionLine");
            this.editProductionLine.setToolTipId(UIUtilities.getMessageIdHolder(editProductionLine,
                "LDTEMPLATE_TT_EDIT_PRODUCTIONLINE"));
            this.editProductionLine.setMessages(UIUtilities.getMessagesHolder(editProductionLine, "CPG_Messages"));
            this.editProductionLine.setReadOnly(true);
            this.editProductionLine.setTabIndex(47);
            this.editProductionLine.setTabStop(false);
            this.editProductionLine.addCComponentEventListener(this);
            this.panelAddEditAndButton.add(editProductionLine);

            this.buttonProductionLine = new FlatButton();
            this.buttonProductionLine.setLocation(new java.awt.Point(550, 35));
            this.buttonProductionLine.setPreferredSize(new java.awt.Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
            this.buttonProductionLine.setText("Set");
            this.buttonProductionLine.setTextAlign(2);
            this.buttonProductionLine.setFont(defaultFont);
            this.buttonProductionLine.setToolTipText("Set Literal String After Production Line");
            this.buttonProductionLine.setToolTipId(UIUtilities.getMessageIdHolder(buttonProductionLine,
                "LDTEMPLATE_BUTTON_PRODUCTIONLINE"));
            this.buttonProductionLine.setMessages(UIUtilities.getMessagesHolder(buttonProductionLine,
                "CPG_Messages"));
            this.buttonProductionLine.setTextId(UIUtilities.getMessageIdHolder(buttonProductionLine,
                "LDTEMPLATE_BUTTON_NAME"));
            this.buttonProductionLine.setTabStop(true);
            this.buttonProductionLine.setActivityName("buttonProductionLine");
            this.buttonProductionLine.setName("buttonProductionLine");
            this.buttonProductionLine.addCComponentEventListener(this);
            this.buttonProductionLine.setTabIndex(31);
            this.buttonProductionLine.setTabStop(true);
            this.buttonProductionLine.setEnabled(false);
            this.buttonProductionLine.addCComponentEventListener(this);
            this.panelAddEditAndButton.add(buttonProductionLine);

            this.editWorkCenter = new Edit();
            this.editWorkCenter.setLocation(new java.awt.Point(160, 35));
            this.editWorkCenter.setPreferredSize(new java.awt.Dimension(EDIT_WIDTH, CONTROL_HEIGHT));
            this.editWorkCenter.setFont(defaultFont);
            this.editWorkCenter.setName("editWorkCenter");
            this.editWorkCenter.setActivityName("editWorkCenter");
            this.editWorkCenter.setToolTipId(UIUtilities.getMessageIdHolder(editWorkCenter,
                "LDTEMPLATE_TT_EDIT_WORKCENTER"));
            this.editWorkCenter.setMessages(UIUtilities.getMessagesHolder(editWorkCenter, "CPG_Messages"));
            this.editWorkCenter.setReadOnly(true);
            this.editWorkCenter.setTabIndex(47);
            this.editWorkCenter.setTabStop(false);
            this.editWorkCenter.addCComponentEventListener(this);
            this.panelAddEditAndButton.add(editWorkCenter);

            this.buttonWorkCenter = new FlatButton();
            this.buttonWorkCenter.setLocation(new java.awt.Point(550, 35));
            this.buttonWorkCenter.setPreferredSize(new java.awt.Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
            this.buttonWorkCenter.setText("Set");
            this.buttonWorkCenter.setTextAlign(2);
            this.buttonWorkCenter.setFont(defaultFont);
            this.buttonWorkCenter.setToolTipText("Set Literal String After WorkCenter");
            this.buttonWorkCenter.setToolTipId(UIUtilities.getMessageIdHolder(buttonWorkCenter,
                "LDTEMPLATE_BUTTON_WORKCENTER"));
            this.buttonWorkCenter.setMessages(UIUtilities.getMessagesHolder(buttonWorkCenter, "CPG_Messages"));
            this.buttonWorkCenter
                .setTextId(UIUtilities.getMessageIdHolder(buttonWorkCenter, "LDTEMPLATE_BUTTON_NAME"));
            this.buttonWorkCenter.setTabStop(true);
            this.buttonWorkCenter.setActivityName("buttonWorkCenter");
            this.buttonWorkCenter.setName("buttonWorkCenter");
            this.buttonWorkCenter.addCComponentEventListener(this);
            this.buttonWorkCenter.setTabIndex(31);
            this.buttonWorkCenter.setTabStop(true);
            this.buttonWorkCenter.setEnabled(false);
            this.buttonWorkCenter.addCComponentEventListener(this);
            this.panelAddEditAndButton.add(buttonWorkCenter);

            this.editObject = new Edit();
            this.editObject.setLocation(new java.awt.Point(160, 69));
            this.editObject.setPreferredSize(new java.awt.Dimension(EDIT_WIDTH, CONTROL_HEIGHT));
            this.editObject.setFont(defaultFont);
            this.editObject.setName("editObject");
            this.editObject.setActivityName("editObject");
            this.editObject.setToolTipId(UIUtilities.getMessageIdHolder(editObject, "LDTEMPLATE_TT_EDIT_OBJECT"));
            this.editObject.setMessages(UIUtilities.getMessagesHolder(editObject, "CPG_Messages"));
            this.editObject.setReadOnly(true);
            this.editObject.setTabIndex(47);
            this.editObject.setTabStop(false);
            this.editObject.addCComponentEventListener(this);
            this.panelAddEditAndButton.add(editObject);

            this.buttonObject = new FlatButton();
            this.buttonObject.setLocation(new java.awt.Point(550, 69));
            this.buttonObject.setPreferredSize(new java.awt.Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
            this.buttonObject.setText("Set");
            this.buttonObject.setTextAlign(2);
            this.buttonObject.setFont(defaultFont);
            this.buttonObject.setToolTipText("Set Literal String After Object");
            this.buttonObject.setToolTipId(UIUtilities.getMessageIdHolder(buttonObject, "LDTEMPLATE_BUTTON_OBJECT"));
            this.buttonObject.setMessages(UIUtilities.getMessagesHolder(buttonObject, "CPG_Messages"));
            this.buttonObject.setTextId(UIUtilities.getMessageIdHolder(buttonObject, "LDTEMPLATE_BUTTON_NAME"));
            this.buttonObject.setTabStop(true);
            this.buttonObject.setActivityName("buttonObject");
            this.buttonObject.setName("buttonObject");
            this.buttonObject.addCComponentEventListener(this);
            this.buttonObject.setTabIndex(31);
            this.buttonObject.setTabStop(true);
            this.buttonObject.setEnabled(false);
            this.buttonObject.addCComponentEventListener(this);
            this.panelAddEditAndButton.add(buttonObject);

            this.editFunction = new Edit();
            this.editFunction.setLocation(new java.awt.Point(160, 103));
            this.editFunction.setPreferredSize(new java.awt.Dimension(EDIT_WIDTH, CONTROL_HEIGHT));
            this.editFunction.setFont(defaultFont);
            this.editFunction.setName("editFunction");
            this.editFunction.setActivityName("editFunction");
            this.editFunction.setToolTipId(UIUtilities.getMessageIdHolder(editFunction, "LDTEMPLATE_TT_EDIT_FUNCTION"));
            this.editFunction.setMessages(UIUtilities.getMessagesHolder(editFunction, "CPG_Messages"));
            this.editFunction.setReadOnly(true);
            this.editFunction.setTabIndex(47);
            this.editFunction.setTabStop(false);
            this.editFunction.addCComponentEventListener(this);
            this.panelAddEditAndButton.add(editFunction);

            this.buttonFunction = new FlatButton();
            this.buttonFunction.setLocation(new java.awt.Point(550, 103));
            this.buttonFunction.setPreferredSize(new java.awt.Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
            this.buttonFunction.setText("Set");
            this.buttonFunction.setTextAlign(2);
            this.buttonFunction.setFont(defaultFont);
            this.buttonFunction.setToolTipText("Set Literal String After Function");
            this.buttonFunction.setToolTipId(UIUtilities
                .getMessageIdHolder(buttonFunction, "LDTEMPLATE_BUTTON_FUNCTION"));
            this.buttonFunction.setMessages(UIUtilities.getMessagesHolder(buttonFunction, "CPG_Messages"));
            this.buttonFunction.setTextId(UIUtilities.getMessageIdHolder(buttonFunction, "LDTEMPLATE_BUTTON_NAME"));
            this.buttonFunction.setTabStop(true);
            this.buttonFunction.setActivityName("buttonFunction");
            this.buttonFunction.setName("buttonFunction");
            this.buttonFunction.addCComponentEventListener(this);
            this.buttonFunction.setTabIndex(31);
            this.buttonFunction.setTabStop(true);
            this.buttonFunction.setEnabled(false);
            this.buttonFunction.addCComponentEventListener(this);
            this.panelAddEditAndButton.add(buttonFunction);

            // Not set read-only, matching checkBoxLDItem starting checked. setTokensForNewObject
            // sets its read-only state again for each loaded template.
            this.editLDItem = new Edit();
            this.editLDItem.setLocation(new java.awt.Point(160, 137));
            this.editLDItem.setPreferredSize(new java.awt.Dimension(EDIT_WIDTH, CONTROL_HEIGHT));
            this.editLDItem.setFont(defaultFont);
            this.editLDItem.setName("editLDItem");
            this.editLDItem.setActivityName("editLDItem");
            this.editLDItem.setToolTipId(UIUtilities.getMessageIdHolder(editLDItem, "LDTEMPLATE_TT_EDIT_LDITEM"));
            this.editLDItem.setMessages(UIUtilities.getMessagesHolder(editLDItem, "CPG_Messages"));
            this.editLDItem.setTabIndex(47);
            this.editLDItem.setTabStop(false);
            this.editLDItem.addCComponentEventListener(this);
            this.panelAddEditAndButton.add(editLDItem);

            this.buttonLDItem = new FlatButton();
            this.buttonLDItem.setLocation(new java.awt.Point(550, 137));
            this.buttonLDItem.setPreferredSize(new java.awt.Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
            this.buttonLDItem.setText("Set");
            this.buttonLDItem.setTextAlign(2);
            this.buttonLDItem.setFont(defaultFont);
            this.buttonLDItem.setToolTipText("Set Literal String After Item");
            this.buttonLDItem.setToolTipId(UIUtilities.getMessageIdHolder(buttonLDItem, "LDTEMPLATE_BUTTON_LDITEM"));
            this.buttonLDItem.setMessages(UIUtilities.getMessagesHolder(buttonLDItem, "CPG_Messages"));
            this.buttonLDItem.setTextId(UIUtilities.getMessageIdHolder(buttonLDItem, "LDTEMPLATE_BUTTON_NAME"));
            this.buttonLDItem.setTabStop(true);
            this.buttonLDItem.setActivityName("buttonLDItem");
            this.buttonLDItem.setName("buttonLDItem");
            this.buttonLDItem.addCComponentEventListener(this);
            this.buttonLDItem.setTabIndex(31);
            this.buttonLDItem.setTabStop(true);
            this.buttonLDItem.addCComponentEventListener(this);
            this.panelAddEditAndButton.add(buttonLDItem);

            this.labelTemplateString = new FlatLabel();
            this.labelTemplateString.setFont(defaultFont);
            this.labelTemplateString.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            this.labelTemplateString.setText("Template String:");
            this.labelTemplateString.setName("labelTemplateString");
            this.labelTemplateString.setActivityName("labelTemplateString");
            this.labelTemplateString.setTextAlign(17);
            this.labelTemplateString.setTabIndex(7);
            this.labelTemplateString.setTextId(UIUtilities.getMessageIdHolder(labelTemplateString,
                "LDTEMPLATE_TEMPLATE_STRING"));
            this.labelTemplateString.setMessages(UIUtilities.getMessagesHolder(labelTemplateString, "CPG_Messages"));
            this.labelTemplateString.setTabStop(false);
            this.panelConfiguration.add(labelTemplateString);

            this.panelEditTemplateString = new Panel();
            this.panelEditTemplateString.setLocation(new java.awt.Point(2, 260));
            this.panelEditTemplateString.setBorderStyle(0);
            this.panelEditTemplateString.setPreferredSize(new java.awt.Dimension(500, 35));
            this.panelEditTemplateString.setLayoutStyle(2);
            this.panelEditTemplateString.setGridLayoutColumns(1);
            this.panelEditTemplateString.setGridLayoutRows(0);
            this.panelEditTemplateString.setTabIndex(5);
            this.panelEditTemplateString.setAnchor(0);
            this.panelEditTemplateString.setVgap(5);
            this.panelEditTemplateString.setHgap(8);
            this.panelEditTemplateString.setEnabled(true);
            this.panelEditTemplateString.setForeColor(new Color(0, 0, 64));
            this.panelEditTemplateString.setFont(defaultFont);
            this.panelEditTemplateString.setFlowAlignment(0);
            this.panelEditTemplateString.setDock(1);
            this.panelEditTemplateString.setName("panelEditTemplateString");
            this.panelEditTemplateString.setActivityName("panelEditTemplateString");
            this.panelConfiguration.add(panelEditTemplateString);

            // Read-only view of the current definition. initTemplateString refreshes it on load
            // and update_templateTf after each change; nothing in this class reads its text back.
            this.editTemplateString = new Edit();
            this.editTemplateString.setPreferredSize(new java.awt.Dimension(EDIT_EXTRA_WIDTH, EDIT_HEIGHT));
            this.editTemplateString.setFont(defaultFont);
            this.editTemplateString.setName("editTemplateString");
            this.editTemplateString.setActivityName("editTemplateString");
            this.editTemplateString.setToolTipId(UIUtilities.getMessageIdHolder(editTemplateString,
                "LDTEMPLATE_TT_TEMPLATE_STRING"));
            this.editTemplateString.setMessages(UIUtilities.getMessagesHolder(editTemplateString, "CPG_Messages"));
            this.editTemplateString.setReadOnly(true);
            this.editTemplateString.setTabIndex(47);
            this.editTemplateString.setTabStop(false);
            this.panelEditTemplateString.add(editTemplateString);

            this.panelRight = new Panel();
            this.panelRight.setBorderStyle(0);
            this.panelRight.setDock(5);
            this.panelRight.setTabStop(true);
            this.panelRight.setTabIndex(4);
            this.panelRight.setName("panelRight");
            this.panelRight.setActivityName("panelRight");
            this.splitPaneLeftRight.setRightComponent(panelRight);

            // Puts the browser tree on the left and the item list on the right, with the divider
            // starting at 90 pixels.
            this.splitPaneSelectLDItem = new SplitPane();
            this.splitPaneSelectLDItem.setLocation(new java.awt.Point(1, 35));
            this.splitPaneSelectLDItem.setOrientation(1);
            this.splitPaneSelectLDItem.setTabIndex(2);
            this.splitPaneSelectLDItem.setDock(5);
            this.splitPaneSelectLDItem.setTabStop(true);
            this.splitPaneSelectLDItem.setResizeWeight(0.75);
            this.splitPaneSelectLDItem.setDividerSize(7);
            this.splitPaneSelectLDItem.setOneTouchExpandable(true);
            this.splitPaneSelectLDItem.setDividerLocation(90);
            this.splitPaneSelectLDItem.setName("splitPaneSelectLDItem");
            this.splitPaneSelectLDItem.setActivityName("splitPaneSelectLDItem");
            this.panelRight.add(splitPaneSelectLDItem);

            this.scrollPaneLDItemRight = new ScrollPane();
            this.scrollPaneLDItemRight.setName("scrollPaneLDItemRight");
            this.scrollPaneLDItemRight.setDock(5);
            this.scrollPaneLDItemRight.setTabIndex(3);
            this.splitPaneSelectLDItem.setRightComponent(scrollPaneLDItemRight);

            this.panelLDItemSelectRight = new Panel();
            this.panelLDItemSelectRight.setBorderStyle(0);
            // Preferred size is 230 (600 minus 370) by 600 pixels, inside scrollPaneLDItemRight,
            // which provides the scrolling for the item list.
            this.panelLDItemSelectRight.setPreferredSize(new java.awt.Dimension(600 - 370, 600));
            this.panelLDItemSelectRight.setDock(5);
            this.panelLDItemSelectRight.setTabStop(true);
            this.panelLDItemSelectRight.setTabIndex(4);
            this.panelLDItemSelectRight.setName("panelLDItemSelectRight");
            this.panelLDItemSelectRight.setActivityName("panelLDItemSelectRight");
            this.scrollPaneLDItemRight.add(panelLDItemSelectRight);

            this.panelLDItemSelectLeft = new Panel();
            this.panelLDItemSelectLeft.setBorderStyle(0);
            this.panelLDItemSelectLeft.setDock(5);
            this.panelLDItemSelectLeft.setTabStop(true);
            this.panelLDItemSelectLeft.setTabIndex(4);
            this.panelLDItemSelectLeft.setName("panelLDItemSelectLeft");
            this.panelLDItemSelectLeft.setActivityName("panelLDItemSelectLeft");
            this.splitPaneSelectLDItem.setLeftComponent(panelLDItemSelectLeft);

            this.liveDataTree = new TreeView();
            // Starts with a placeholder root whose text is LiveData and whose user object is null.
            // Clicking that root calls populateLDTree, which swaps in a model rooted at the
            // resolved live data path.
            this.liveDataTree.getJTree().setModel(new DefaultTreeModel(new LiveDataTreeNode("LiveData")));
            this.liveDataTree.getJTree().setShowsRootHandles(true);
            // The value 1 is TreeSelectionModel.SINGLE_TREE_SELECTION, so the tree holds at most
            // one selected path. getSelectedLiveDataTreeNode and the click handler rely on that
            // single path.
            this.liveDataTree.getJTree().getSelectionModel()
                .setSelectionMode(1);
            // Selection changes reach valueChanged, which fills itemList. Clicks reach
            // ccomponentEventFired through the listener added below, which expands path nodes, so
            // one click can trigger both handlers.
            this.liveDataTree.getJTree().addTreeSelectionListener(this);
            this.liveDataTree.getJTree().setRootVisible(true);
            this.liveDataTree.setLocation(new java.awt.Point(0, 35));
            this.liveDataTree.setBorderStyle(0);
            this.liveDataTree.setTabIndex(5);
            this.liveDataTree.setFont(defaultFont);
            this.liveDataTree.setDock(5);
            this.liveDataTree.setToolTipText(null);
            this.liveDataTree.setScrollable(true);
            this.liveDataTree.setHotTracking(true);
            this.liveDataTree.setName("liveDataTree");
            this.liveDataTree.setActivityName("liveDataTree");
            this.liveDataTree.addCComponentEventListener(this);
            // Drops on the tree are passed to this editor's private drop method through the
            // anonymous adapter.
            this.liveDataTree.getJTree().setDropTarget(
                new DropTarget(this.liveDataTree.getJTree(), new DropTargetAdapter() {
                    public void drop(DropTargetDropEvent dtde) {
                        LDTemplateEditor23.this.drop(dtde);
                    }
                }));
            UIUtilities.initTreeLaF(this.liveDataTree);

            this.liveDataTreePane = new Panel();
            this.liveDataTreePane.setName("liveDataTreePane");
            this.liveDataTreePane.setActivityName("liveDataTreePane");
            this.liveDataTreePane.setBorderStyle(0);
            this.liveDataTreePane.setDock(5);
            this.liveDataTreePane.add(this.liveDataTree);
            this.panelLDItemSelectLeft.add(this.liveDataTreePane);

            this.itemList = new ListBox();
            this.itemList.setAutoResize(true);
            this.itemList.setSelectionMode(1);
            this.itemList.addMouseListener(new LiveDataJListMouseAdapter());
            this.itemList.setFont(defaultFont);
            this.itemList.addCComponentEventListener(this);
            this.itemList.setName("itemList");
            this.itemList.setActivityName("itemList");
            this.itemList.setDock(5);
            this.panelLDItemSelectRight.add(itemList);

            ////////////////////////////////////////////////////////////////////////
            // User defined Form setup
            ////////////////////////////////////////////////////////////////////////
            this.tabpageUserForm1 = ActivityUtility.getUDFTabPage("tabpageUserForm1");
            // At construction udfMessage1 and formName1 are still null, so the tab gets the
            // default caption UDF-1 and setUserDefinedForm receives a null form name.
            // configurationLoaded repeats these calls once the configured values exist; the second
            // and third tabs below behave the same way.
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
            this.embeddedFormUserDefined1 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined1");
            this.tabpageUserForm1.add(embeddedFormUserDefined1);
            ActivityUtility.setUserDefinedForm(formName1, this.tabcontrolForm, tabpageUserForm1,
                embeddedFormUserDefined1);

            this.tabpageUserForm2 = ActivityUtility.getUDFTabPage("tabpageUserForm2");
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
            this.embeddedFormUserDefined2 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined2");
            this.tabpageUserForm2.add(embeddedFormUserDefined2);
            ActivityUtility.setUserDefinedForm(formName2, this.tabcontrolForm, tabpageUserForm2,
                embeddedFormUserDefined2);

            this.tabpageUserForm3 = ActivityUtility.getUDFTabPage("tabpageUserForm3");
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
            this.embeddedFormUserDefined3 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined3");
            this.tabpageUserForm3.add(embeddedFormUserDefined3);
            ActivityUtility.setUserDefinedForm(formName3, this.tabcontrolForm, tabpageUserForm3,
                embeddedFormUserDefined3);

            // Must stay last in the build, because it creates templateParts, which the click
            // handlers and setTokensForNewObject index into.
            initConfig(); // Templates System initiation

        } // try
        catch (Exception e) {
            // Logs the error with the method name and swallows it, so the constructor still
            // completes and the editor object exists.
            EventLog.logException(e, this, "initialize()");
        } // catch exception

    } // initialize

    private void drop(DropTargetDropEvent dtde) {
    }

    /**
     * Get the object associated with this Form.
     * 
     * @return The object associated with this Form
     */
    private LDTemplate getObject() {
        return ldTemplate;
    } // getObject

    /**
     * The activityExecute method is called each time the Activity is executed.
     * 
     * @return a Response object
     */
    public Response activityExecute() {

        // Returns a response with null content. The editor writes its changes directly into the
        // template object, so execution has no output of its own.
        return getFunctions().createResponseObject(null);
    } // activityExecute

    /*
     * Override this method to initialize controls when the configuration items change. Begin general Activity support
     * routines
     */
    protected void configurationItemSet(String name, Object value) {

        // Each branch reads the value back from configurationItems under the same key, not from
        // the value argument. Each key updates only its own part, so changing a tab's form name
        // leaves that tab's caption as it was, and the reverse.
        if (name.equals("UDF-1 Tab Form")) {
            formName1 = (String) configurationItems.get("UDF-1 Tab Form");
            ActivityUtility.setUserDefinedForm(formName1, tabcontrolForm, tabpageUserForm1,
                embeddedFormUserDefined1);
        }
        if (name.equals("UDF-1 Tab Text")) {
            udfMessage1 = (String[]) configurationItems.get("UDF-1 Tab Text");
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
        }

        if (name.equals("UDF-2 Tab Form")) {
            formName2 = (String) configurationItems.get("UDF-2 Tab Form");
            ActivityUtility.setUserDefinedForm(formName2, tabcontrolForm, tabpageUserForm2,
                embeddedFormUserDefined2);
        }
        if (name.equals("UDF-2 Tab Text")) {
            udfMessage2 = (String[]) configurationItems.get("UDF-2 Tab Text");
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
        }

        if (name.equals("UDF-3 Tab Form")) {
            formName3 = (String) configurationItems.get("UDF-3 Tab Form");
            ActivityUtility.setUserDefinedForm(formName3, tabcontrolForm, tabpageUserForm3,
                embeddedFormUserDefined3);
        }
        if (name.equals("UDF-3 Tab Text")) {
            udfMessage3 = (String[]) configurationItems.get("UDF-3 Tab Text");
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
        }

    } // configurationItemSet

    /**
     * Sets text of message for tab page
     * 
     * @param tabPage TabPage
     * @param udfMessage String[]
     */
    protected void setUpMessageForTabPage(TabPage tabPage, String[] udfMessage, String defaultMessage) {
        // Needs at least two entries: index 0 names the message pack and index 1 the message id,
        // and defaultMessage is also passed to getMessage as its fallback text. A null array or a
        // one-element array leaves the tab captioned with defaultMessage, for example UDF-2.
        if (udfMessage != null && udfMessage.length > 1) {
            tabPage.setMessages(UIUtilities.getMessagesHolder(tabPage, udfMessage[0]));
            tabPage.setTextId(UIUtilities.getMessageIdHolder(tabPage, udfMessage[1]));
            tabPage
                .setText(UIUtilities.getMessage(tabPage, udfMessage[1], defaultMessage, (Object[]) null));
        } else {
            tabPage.setText(defaultMessage);
        } // if
    } // setUpMessageForTabPage

    /**
     * Initialize All Configuration Values when a Configuration is loaded.
     */
    protected void configurationLoaded() {
        // Loads the three tabs in order. An exception in one of them, such as a configured value
        // that is not a String or a String[] and so fails its cast, is logged and skips every tab
        // after it.
        try {
            formName1 = (String) configurationItems.get("UDF-1 Tab Form");
            ActivityUtility.setUserDefinedForm(formName1, tabcontrolForm, tabpageUserForm1,
                embeddedFormUserDefined1);
            udfMessage1 = (String[]) configurationItems.get("UDF-1 Tab Text");
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");

            formName2 = (String) configurationItems.get("UDF-2 Tab Form");
            ActivityUtility.setUserDefinedForm(formName2, tabcontrolForm, tabpageUserForm2,
                embeddedFormUserDefined2);
            udfMessage2 = (String[]) configurationItems.get("UDF-2 Tab Text");
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");

            formName3 = (String) configurationItems.get("UDF-3 Tab Form");
            ActivityUtility.setUserDefinedForm(formName3, tabcontrolForm, tabpageUserForm3,
                embeddedFormUserDefined3);
            udfMessage3 = (String[]) configurationItems.get("UDF-3 Tab Text");
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
        } catch (Exception e) {
            EventLog.logException(e, this, "configurationLoaded()");
        } // catch exception
    } // configurationLoaded

    /**
     * Sets the starting template to the PLC and ITEM tokens with every literal empty;
     * update_templateTf would join this as <PLC><ITEM>. It also sets the ApplicationName
     * configuration item.
     */
    protected void initConfig() {
        // init templateParts
        templateParts = new String[PART_COUNT];
        templateParts[PLC_POS] = "<PLC>";
        templateParts[AFTER_PLC_POS] = "";
        templateParts[PRODUCTION_LINE_POS] = "";
        templateParts[AFTER_PROD_LINE_POS] = "";
        templateParts[WORK_CENTER_POS] = "";
        templateParts[AFTER_WORK_CENTER_POS] = "";
        templateParts[OBJECT_POS] = "";
        templateParts[AFTER_OBJECT_POS] = "";
        templateParts[FUNCTION_POS] = "";
        templateParts[AFTER_FUNCTION_POS] = "";
        templateParts[ITEM_NAME_POS] = "<ITEM>";
        templateParts[AFTER_ITEM_POS] = "";
        setConfigurationItem("ApplicationName", "Customer_Application");
    }

    /**
     * Static and independent of editor state, so it works on any definition string; the template
     * must be non-null, since split is called on it directly.
     */
    public static String[] parseTemplate(String template) {
        String[] newTemplateParts = new String[PART_COUNT];
        // PLC_POS is set regardless of the input, whereas ITEM_NAME_POS starts empty here, unlike
        // in initConfig. A definition without <ITEM> therefore comes back with the item token
        // switched off.
        newTemplateParts[PLC_POS] = "<PLC>";
        newTemplateParts[AFTER_PLC_POS] = "";
        newTemplateParts[PRODUCTION_LINE_POS] = "";
        newTemplateParts[AFTER_PROD_LINE_POS] = "";
        newTemplateParts[WORK_CENTER_POS] = "";
        newTemplateParts[AFTER_WORK_CENTER_POS] = "";
        newTemplateParts[OBJECT_POS] = "";
        newTemplateParts[AFTER_OBJECT_POS] = "";
        newTemplateParts[FUNCTION_POS] = "";
        newTemplateParts[AFTER_FUNCTION_POS] = "";
        newTemplateParts[ITEM_NAME_POS] = "";
        newTemplateParts[AFTER_ITEM_POS] = "";

        // Splitting on < turns each token and the literal after it into one fragment. Each
        // fragment is trimmed, so whitespace before a token's name and at the end of a literal is
        // lost, and a literal cannot contain <. Example: <PLC>.<WORK_CENTER>_<ITEM> splits into an
        // empty piece, PLC>., WORK_CENTER>_ and ITEM>. The empty piece becomes < and matches
        // nothing; the rest give AFTER_PLC_POS ".", <WORK_CENTER> with literal "_", and <ITEM>
        // with an empty literal.
        String[] strArrayParts = template.split("<");
        for (int i = 0; i < strArrayParts.length; i++) {
            String value = "<" + strArrayParts[i].trim();
            if (value.length() > 0) {
                // Tokens are matched by prefix against the fragment with its < restored. A
                // fragment naming an unknown token is dropped together with its literal, and when
                // a token appears twice the later occurrence wins.
                if (value.startsWith("<PLC>")) {
                    // The literal is everything after the first >, which closes the token itself,
                    // so any further > characters stay in the literal.
                    newTemplateParts[AFTER_PLC_POS] = value.substring(value.indexOf(">") + 1);
                } else if (value.startsWith("<PRODUCTION_LINE>")) {
                    newTemplateParts[PRODUCTION_LINE_POS] = "<PRODUCTION_LINE>";
                    newTemplateParts[AFTER_PROD_LINE_POS] = value.substring(value.indexOf(">") + 1);
                } else if (value.startsWith("<WORK_CENTER>")) {
                    newTemplateParts[WORK_CENTER_POS] = "<WORK_CENTER>";
                    newTemplateParts[AFTER_WORK_CENTER_POS] = value.substring(value.indexOf(">") + 1);
                } else if (value.startsWith("<OBJECT>")) {
                    newTemplateParts[OBJECT_POS] = "<OBJECT>";
                    newTemplateParts[AFTER_OBJECT_POS] = value.substring(value.indexOf(">") + 1);
                } else if (value.startsWith("<FUNCTION>")) {
                    newTemplateParts[FUNCTION_POS] = "<FUNCTION>";
                    newTemplateParts[AFTER_FUNCTION_POS] = value.substring(value.indexOf(">") + 1);
                } else if (value.startsWith("<ITEM>")) {
                    newTemplateParts[ITEM_NAME_POS] = "<ITEM>";
                    newTemplateParts[AFTER_ITEM_POS] = value.substring(value.indexOf(">") + 1);
                }
            }
        }

        return newTemplateParts;
    }

    /**
     * Copies every slot except PLC_POS, which stays <PLC>. It then sets each optional token's
     * check box, Set button and edit to match whether the token was found, and finally shows the
     * parsed literals in the edits. templateParts must already exist, which initConfig ensures.
     */
    private void setTokensForNewObject(String txt) {
        String newTemplateParts[] = parseTemplate(txt);

        templateParts[AFTER_PLC_POS] = newTemplateParts[AFTER_PLC_POS];
        templateParts[PRODUCTION_LINE_POS] = newTemplateParts[PRODUCTION_LINE_POS];
        templateParts[AFTER_PROD_LINE_POS] = newTemplateParts[AFTER_PROD_LINE_POS];
        templateParts[WORK_CENTER_POS] = newTemplateParts[WORK_CENTER_POS];
        templateParts[AFTER_WORK_CENTER_POS] = newTemplateParts[AFTER_WORK_CENTER_POS];
        templateParts[OBJECT_POS] = newTemplateParts[OBJECT_POS];
        templateParts[AFTER_OBJECT_POS] = newTemplateParts[AFTER_OBJECT_POS];
        templateParts[FUNCTION_POS] = newTemplateParts[FUNCTION_POS];
        templateParts[AFTER_FUNCTION_POS] = newTemplateParts[AFTER_FUNCTION_POS];
        templateParts[ITEM_NAME_POS] = newTemplateParts[ITEM_NAME_POS];
        templateParts[AFTER_ITEM_POS] = newTemplateParts[AFTER_ITEM_POS];

        // A token counts as present when its slot is non-empty. For example, a definition with
        // <OBJECT> checks checkBoxObject, enables buttonObject and makes editObject writable,
        // while every token it lacks is unchecked, its button disabled and its edit locked.
        boolean visible = newTemplateParts[PRODUCTION_LINE_POS].length() > 0;
        this.checkBoxProductionLine.setChecked(visible);
        this.buttonProductionLine.setEnabled(visible);
        this.editProductionLine.setReadOnly(!visible);

        visible = newTemplateParts[WORK_CENTER_POS].length() > 0;
        this.checkBoxWorkCenter.setChecked(visible);
        this.buttonWorkCenter.setEnabled(visible);
        this.editWorkCenter.setReadOnly(!visible);

        visible = newTemplateParts[OBJECT_POS].length() > 0;
        this.checkBoxObject.setChecked(visible);
        this.buttonObject.setEnabled(visible);
        this.editObject.setReadOnly(!visible);

        visible = newTemplateParts[FUNCTION_POS].length() > 0;
        this.checkBoxFunction.setChecked(visible);
        this.buttonFunction.setEnabled(visible);
        this.editFunction.setReadOnly(!visible);

        visible = newTemplateParts[ITEM_NAME_POS].length() > 0;
        this.checkBoxLDItem.setChecked(visible);
        this.buttonLDItem.setEnabled(visible);
        this.editLDItem.setReadOnly(!visible);

        // The edits are filled from templateParts after the copy, so they show what
        // update_templateTf will join. A definition without <WORK_CENTER> leaves editWorkCenter
        // blank, which replaces any text left from an earlier template.
        this.editPLC.setText(templateParts[AFTER_PLC_POS]);
        this.editProductionLine.setText(templateParts[AFTER_PROD_LINE_POS]);
        this.editWorkCenter.setText(templateParts[AFTER_WORK_CENTER_POS]);
        this.editObject.setText(templateParts[AFTER_OBJECT_POS]);
        this.editFunction.setText(templateParts[AFTER_FUNCTION_POS]);
        this.editLDItem.setText(templateParts[AFTER_ITEM_POS]);
    }

    /**
     * Joins the slots in a fixed token order, whatever order the loaded definition used: PLC and
     * its literal first, then each non-blank optional token with its literal. With <PLC>, ".",
     * <WORK_CENTER>, "_" and <ITEM> set and the rest empty, the result is
     * <PLC>.<WORK_CENTER>_<ITEM>.
     */
    private void update_templateTf() {
        String txt = templateParts[PLC_POS] + templateParts[AFTER_PLC_POS];

        // A token slot that is null or only whitespace is skipped together with its literal, so a
        // literal for a switched-off token does not reach the definition.
        if (templateParts[PRODUCTION_LINE_POS] != null) {
            if (templateParts[PRODUCTION_LINE_POS].trim().length() > 0) {
                txt += templateParts[PRODUCTION_LINE_POS] + templateParts[AFTER_PROD_LINE_POS];
            }
        }

        if (templateParts[WORK_CENTER_POS] != null) {
            if (templateParts[WORK_CENTER_POS].trim().length() > 0) {
                txt += templateParts[WORK_CENTER_POS] + templateParts[AFTER_WORK_CENTER_POS];
            }
        }

        if (templateParts[OBJECT_POS] != null) {
            if (templateParts[OBJECT_POS].trim().length() > 0) {
                txt += templateParts[OBJECT_POS] + templateParts[AFTER_OBJECT_POS];
            }
        }

        if (templateParts[FUNCTION_POS] != null) {
            if (templateParts[FUNCTION_POS].trim().length() > 0) {
                txt += templateParts[FUNCTION_POS] + templateParts[AFTER_FUNCTION_POS];
            }
        }

        if (templateParts[ITEM_NAME_POS] != null) {
            if (templateParts[ITEM_NAME_POS].trim().length() > 0) {
                txt += templateParts[ITEM_NAME_POS] + templateParts[AFTER_ITEM_POS];
            }
        }

        // The field is updated before the write, so it shows the new text even when setDefinition
        // fails. Failures, including the NullPointerException raised when no template is set, are
        // only printed to standard error.
        editTemplateString.setText(txt);
        try {
            ldTemplate.setDefinition(txt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the stored definition unchanged, then parses it into templateParts and the token
     * controls. The field keeps the stored text until the next update_templateTf, which may put
     * the tokens in a different order.
     */
    private void initTemplateString() {
        String txt = ldTemplate.getDefinition();
        editTemplateString.setText(txt);
        setTokensForNewObject(txt);
    }

    /*
     * Provide a description to the calling logic by implementing this method.
     */
    public String getActivityDescription() {
        return LDTEMPLATEEDITOR_CPG_ACTIVITY_DESCRIPTION;
    } // getActivityDescription

    /**
     * Returns the Live Data Editor Activity Events.
     * 
     * @return null, the activity defines no events
     */
    protected String[] getActivityEvents() {
        return null;
    } // getActivityEvents

    /**
     * The inputDescriptors() method is called once on initialization by the calling logic to determine input.
     * <p>
     * descriptions.
     * 
     * @return ItemDescriptor[]
     */
    public ItemDescriptor[] inputDescriptors() {
        // Declares one input, LDTEMPLATE_OBJECT, typed as LDTemplate, with LDTEMPLATE_IN_TARGET as
        // its short description.
        ItemDescriptor descriptor = null;

        // Define Fixed Descriptor
        descriptor = ItemDescriptor.createItemDescriptor(LDTemplateEditor23.class, LDTEMPLATE_OBJECT,
            LDTemplate.class, new Object[] { "shortDescription", LDTEMPLATE_IN_TARGET });

        return new ItemDescriptor[] { descriptor };
    } // inputDescriptors

    /**
     * Handles a value passed to the Activity.
     * 
     * @param name The name of the Item being set.
     * @param value The value of the Item being set.
     */
    protected void inputItemSet(String name, Object value) {
        // Ignores other input names, and values that are not LDTemplate instances. Before
        // switching it stops listening to the previous template, so that template's status events
        // no longer redraw this editor.
        if (name.equals(LDTEMPLATE_OBJECT)) {
            if (value instanceof LDTemplate) {
                if (getObject() != null) {
                    getObject().removeKeyedStatusListener(this);
                }
                setObject((LDTemplate) getInputItem(LDTEMPLATE_OBJECT));
                LDTemplate item = (LDTemplate) getInputItem(LDTEMPLATE_OBJECT);

                setObject(item);
                // The template is read through getInputItem rather than from the value argument.
                // It is then shown through refreshObject, which also starts listening to its
                // status events.
                refreshObject(item);
            } // if
        } // if
    } // inputItemSet

    /**
     * Refreshes the Live Data Editor Object.
     *
     */
    private void refresh(LDTemplate ldTemplate) {
        // A null template disables the editor but leaves the fields untouched, so the values of
        // the previous template stay on screen.
        if (ldTemplate != null) {
            setEnabled(true);

            populateProperties(ldTemplate);
            ActivityUtility.controlTabControlSequence(tabcontrolForm);
        } // if
        else {
            setEnabled(false);
        } // else
    } // refresh

    /**
     * Refreshes the default form and the LogicObject
     * 
     * @param ldTemplate LDTemplate
     */
    protected void refreshObject(LDTemplate ldTemplate) {
        // we do not want onchange event fires here
        this.enableChangeEvents = false;
        // Stops listening to the template while the form is rebuilt and adds the listener again
        // afterwards. Change events stay off for the whole refresh, so filling the controls does
        // not write back into the template.
        if (ldTemplate != null) {
            ldTemplate.removeKeyedStatusListener(this);
        }

        refresh(ldTemplate);

        // enable onchange events
        this.enableChangeEvents = true;
        if (ldTemplate != null) {
            ldTemplate.addKeyedStatusListener(this);
        }
    } // refreshObject

    /**
     * Populate the Live Data Editor Form.
     *
     * @param ldTemplate LDTemplate
     */
    private void populateProperties(LDTemplate ldTemplate) {
        // Expects a non-null template; its only caller, refresh, checks for null first.
        DsList li = null;

        this.enableChangeEvents = false;

        editName.setText(ldTemplate.getName());

        // When the Category list exists, it replaces the combo box items on each refresh, before
        // the template's own category text is shown.
        li = getFunctions().getList("Category");
        if (li != null) {
            this.comboBoxCategory.setItems(li.getItems().toArray());
        } // if
        comboBoxCategory.setText(ldTemplate.getCategory());
        editDescription.setText(ldTemplate.getDescription());

        // Runs while change events are off, so control events raised by setting check boxes and
        // edits from the parsed definition are ignored.
        initTemplateString();

        // Change events come back on before the embedded forms are loaded, so events raised by the
        // forms' setup are handled normally.
        this.enableChangeEvents = true;

        // A failure loading one form is logged and the other forms are still loaded. Every
        // embedded form still gets the template as its "object" property and is re-initialised
        // below.
        try {
            embeddedFormUserDefined1.setDsForm(getFunctions().getForm(formName1));
        } catch (Exception e) {
            EventLog.logException(e, this, "populateProperties()");
        } // try-catch
        try {
            embeddedFormUserDefined2.setDsForm(getFunctions().getForm(formName2));
        } catch (Exception e) {
            EventLog.logException(e, this, "populateProperties()");
        } // try-catch
        try {
            embeddedFormUserDefined3.setDsForm(getFunctions().getForm(formName3));
        } catch (Exception e) {
            EventLog.logException(e, this, "populateProperties()");
        } // try-catch
        // set UDF-1 form
        embeddedFormUserDefined1.setFormProperty("object", ldTemplate);
        embeddedFormUserDefined1.reInitForm();
        // set UDF-2 form
        embeddedFormUserDefined2.setFormProperty("object", ldTemplate);
        embeddedFormUserDefined2.reInitForm();
        // set UDF-3 Form
        embeddedFormUserDefined3.setFormProperty("object", ldTemplate);
        embeddedFormUserDefined3.reInitForm();

        // Leaves keyboard focus in the name field after each refresh.
        editName.focus();

    } // populateProperties

    /**
     * Sets the LDTemplate Object.
     * 
     * @param ldTemplate The LDTemplate
     */
    private void setObject(LDTemplate ldTemplate) {
        this.ldTemplate = ldTemplate;
    } // setObject

    /**
     * The outputDescriptors method is called once on initialization by the calling logic to determine output
     * <p>
     * descriptions.
     * 
     * @return null, the activity has no outputs
     */
    public ItemDescriptor[] outputDescriptors() {
        return null;
    } // outputDescriptors

    /**
     * This shuts down load processes (unregister events listeners, etc)
     * 
     * @see com.allevia.compatibility.ui.ActivityControl#shutdown()
     */
    protected void shutdown() {
        // Stops listening to the current template's status events; the template reference itself
        // is kept.
        LDTemplate t = getObject();

        if (t != null) {
            t.removeKeyedStatusListener(this);
        } // if
    } // shutdown

    /**
     * Takes the initial LDTemplate from the "object" property of the parent Form.
     */
    protected void startup() {
        // When the editor sits directly in a Form whose object property holds an LDTemplate, that
        // template becomes the LDTEMPLATE_OBJECT input. Any other parent or value leaves the input
        // unset.
        CContainer parent = getParent();

        if (parent instanceof Form) {
            Object o = ((Form) parent).getProperty("object");
            if (o instanceof LDTemplate) {
                setInputItem(LDTEMPLATE_OBJECT, o);
            } // if
        } // if
    } // startup

    /**
     * The updateAfterExecute method is called on the updating Activity after an activityExecute.
     */
    protected void updateAfterExecute() {

    } // updateAfterExecute

    /**
     * The configurationDescriptors() method is called once on initialization by the calling logic to determine input
     * <p>
     * descriptions.
     * 
     * @return ItemDescriptor[]
     */
    public ItemDescriptor[] configurationDescriptors() {
        // Return a list of the configuration items for this activity
        return ActivityUtility.getItemDescriptors(this.getClass(), false);
    } // configurationDescriptors

    /**
     * Handles the events fired by the controls of the activity.
     * 
     * @param evt A CComponentEvent representing the event that occurred in the activity.
     * @return a Response while change events are disabled, null otherwise
     */
    public Object ccomponentEventFired(CComponentEvent evt) {
        // The response is returned only when events are disabled. Every other path ends in null,
        // including the early return for a tree path without text.
        Response r = getFunctions().createResponseObject(null);
        if (enableChangeEvents == false)
            return r; // return if refreshing

        // Set buttons: each copies its edit's current text into the literal slot after its token
        // and rebuilds the definition. The buttons of switched-off tokens are disabled, so their
        // literals stay empty.
        if (evt.getEvent().equals("click")) {
            if (evt.getSource().equals(buttonPLC)) {
                templateParts[AFTER_PLC_POS] = this.editPLC.getText();
                update_templateTf();
            } else if (evt.getSource().equals(buttonProductionLine)) {
                templateParts[AFTER_PROD_LINE_POS] = this.editProductionLine.getText();
                update_templateTf();
            } else if (evt.getSource().equals(buttonWorkCenter)) {
                templateParts[AFTER_WORK_CENTER_POS] = this.editWorkCenter.getText();
                update_templateTf();
            } else if (evt.getSource().equals(buttonObject)) {
                templateParts[AFTER_OBJECT_POS] = this.editObject.getText();
                update_templateTf();
            } else if (evt.getSource().equals(buttonFunction)) {
                templateParts[AFTER_FUNCTION_POS] = this.editFunction.getText();
                update_templateTf();
            } else if (evt.getSource().equals(buttonLDItem)) {
                templateParts[AFTER_ITEM_POS] = this.editLDItem.getText();
                update_templateTf();
            }
        }
        // Check if the edit data browser event was double click or select
        if ("doubleClick".equals(evt.getEvent()) || "click".equals(evt.getEvent())) {
            // Single and double clicks from any control set the wait cursor on the tree pane, but
            // only clicks from the tree do any work here. The default cursor is set again at the
            // end of this block.
            liveDataTreePane.getJComponent().setCursor(Cursor.WAIT);

            if (evt.getSource().equals(liveDataTree)) {
                final LiveDataTreeNode node = (LiveDataTreeNode) liveDataTree.getSelectedNode();
                // is the user clicking on the root
                if (node != null && node.getDisplayedString() != null
                    && node.getDisplayedString().equals("LiveData")) {
                    // The placeholder root carries the text LiveData; clicking it rebuilds the
                    // whole tree through populateLDTree.
                    populateLDTree();
                }

                // check node
                if (node != null && node instanceof LiveDataTreeNode
                    && node.getUserObject() instanceof FTLDPath) {
                    // Only path nodes are expanded here. Browser nodes created by populateNode
                    // hold FTLDBrowser objects and are handled by valueChanged instead.
                    FTLDPath key = (FTLDPath) node.getUserObject();

                    // Make sure that key is not null.
                    FTLDPath subKey = null;
                    // The loop only finds out whether the path has any sub-key. subKey ends up as
                    // the last one, and stays null for a path with none or when reading them
                    // fails.
                    if (key != null) {
                        try {
                            Iterator subKeys = key.getSubKeys();
                            while (subKeys.hasNext()) {
                                subKey = (FTLDPath) subKeys.next();
                            } // while
                        } catch (Exception e) {
                            EventLog.dispatchException(e, this, e.getMessage());
                        } // try
                    } // if

                    // A path with no sub-keys is treated as a live data area. It is registered
                    // with the browser wrapper, and the node becomes an area node holding the
                    // server, with the server's FTLDBrowser as user object and the server path as
                    // its text. Its children are filled and the tree reloaded later on the event
                    // dispatch thread.
                    if (subKey == null) {
                        try {
                            final String currentPath = key.getPath();
                            final LiveDataTreeNode rootNode = node;
                            if (currentPath == null) {
                                return null;
                            }
                            final LiveDataServer ldServer = ldBrowser.getLiveDataWrapper()
                                .addLiveDataArea(currentPath);
                            FTLDBrowser root = ldServer.getFTLDBrowser();

                            // Storing the server on this node lets getLiveDataServer find it from
                            // any descendant by walking up the parents.
                            rootNode.ldServer = ldServer;
                            rootNode.setUserObject(root);
                            rootNode.setDisplayedString(ldServer.getPath());
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    // populateNode runs here whatever the populated flag says, and
                                    // now lists the children of the area's browser. The item list
                                    // is cleared because its entries belonged to the earlier
                                    // selection.
                                    rootNode.populateNode();
                                    ((DefaultTreeModel) LDTemplateEditor23.this.liveDataTree.getJTree()
                                        .getModel()).reload(rootNode);
                                    LDTemplateEditor23.this.liveDataTree.repaint();
                                    LDTemplateEditor23.this.itemList.setItems(new Vector().toArray());
                                }

                            });
                        } catch (Exception e) {
                            // Any exception while registering or reading the area is reported in
                            // an error dialog over the tree pane.
                            JOptionPane.showMessageDialog(LDTemplateEditor23.this.liveDataTreePane
                                .getJComponent(), "Can't browse the liveData!", "Error", JOptionPane.ERROR_MESSAGE);
                        }
                    } else {
                        // A path with sub-keys is filled only while populated is false. The reload
                        // makes any newly inserted children visible.
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                if (!node.populated) {
                                    node.populateNode();
                                }
                                ((DefaultTreeModel) LDTemplateEditor23.this.liveDataTree.getJTree().getModel())
                                    .reload(node);
                                LDTemplateEditor23.this.liveDataTree.repaint();
                                LDTemplateEditor23.this.itemList.setItems(new Vector().toArray());
                            }

                        });
                    }

                } // if
            }

            liveDataTreePane.getJComponent().setCursor(Cursor.DEFAULT);
        }

        // Selecting an entry in itemList shows its full name in the sample field. A cleared
        // selection gives index -1 and changes nothing.
        if (evt.getEvent().equals("selectedIndexChanged")) {
            if (evt.getSource().equals(itemList)) {
                Object src = evt.getSource();
                if (src instanceof ListBox) {
                    ListBox li = (ListBox) src;
                    // Get Selected Property
                    int index = li.getSelectedIndex();
                    if (index >= 0) {
                        LiveDataItemObject obj = (LiveDataItemObject) li.getItem(index);
                        editSampleLDItemID.setText(obj.getFullName());
                    }
                }
            }
        }

        // Token check boxes: checking one puts its token into the slot, unlocks its edit and
        // enables its Set button, leaving the literal empty until Set is clicked. Unchecking
        // clears both the token and its literal, so checking it again starts with no literal even
        // if the edit still shows old text. Either way the definition is rebuilt at once.
        if (evt.getEvent().equals("click")) {
            if (evt.getSource().equals(checkBoxProductionLine)) {
                if (this.checkBoxProductionLine.getChecked()) {
                    editProductionLine.setReadOnly(false);
                    this.buttonProductionLine.setEnabled(true);
                    templateParts[PRODUCTION_LINE_POS] = "<PRODUCTION_LINE>";
                    update_templateTf();
                } else {
                    editProductionLine.setReadOnly(true);
                    this.buttonProductionLine.setEnabled(false);
                    templateParts[AFTER_PROD_LINE_POS] = "";
                    templateParts[PRODUCTION_LINE_POS] = "";
                    update_templateTf();
                }
            }
            if (evt.getSource().equals(checkBoxWorkCenter)) {
                if (this.checkBoxWorkCenter.getChecked()) {
                    editWorkCenter.setReadOnly(false);
                    this.buttonWorkCenter.setEnabled(true);
                    templateParts[WORK_CENTER_POS] = "<WORK_CENTER>";
                    update_templateTf();
                } else {
                    editWorkCenter.setReadOnly(true);
                    this.buttonWorkCenter.setEnabled(false);
                    templateParts[AFTER_WORK_CENTER_POS] = "";
                    templateParts[WORK_CENTER_POS] = "";
                    update_templateTf();
                }
            }
            if (evt.getSource().equals(checkBoxObject)) {
                if (this.checkBoxObject.getChecked()) {
                    editObject.setReadOnly(false);
                    this.buttonObject.setEnabled(true);
                    templateParts[OBJECT_POS] = "<OBJECT>";
                    update_templateTf();
                } else {
                    editObject.setReadOnly(true);
                    this.buttonObject.setEnabled(false);
                    templateParts[AFTER_OBJECT_POS] = "";
                    templateParts[OBJECT_POS] = "";
                    update_templateTf();
                }
            }
            if (evt.getSource().equals(checkBoxFunction)) {
                if (this.checkBoxFunction.getChecked()) {
                    editFunction.setReadOnly(false);
                    this.buttonFunction.setEnabled(true);
                    templateParts[FUNCTION_POS] = "<FUNCTION>";
                    update_templateTf();
                } else {
                    editFunction.setReadOnly(true);
                    this.buttonFunction.setEnabled(false);
                    templateParts[AFTER_FUNCTION_POS] = "";
                    templateParts[FUNCTION_POS] = "";
                    update_templateTf();
                }
            }
            if (evt.getSource().equals(checkBoxLDItem)) {
                if (this.checkBoxLDItem.getChecked()) {
                    editLDItem.setReadOnly(false);
                    this.buttonLDItem.setEnabled(true);
                    templateParts[ITEM_NAME_POS] = "<ITEM>";
                    update_templateTf();
                } else {
                    editLDItem.setReadOnly(true);
                    this.buttonLDItem.setEnabled(false);
                    templateParts[AFTER_ITEM_POS] = "";
                    templateParts[ITEM_NAME_POS] = "";
                    update_templateTf();
                }
            }
        }

        // Category, name and description are written to the template on every text change, with no
        // Set step, unlike the token literals.
        if (evt.getEvent().equals("textChanged")) {
            if (evt.getSource().equals(comboBoxCategory))
                // Set the category.
                ldTemplate.setCategory(comboBoxCategory.getText());
        }

        if (evt.getEvent().equals("textChanged")) {
            if (evt.getSource().equals(editName))
                ldTemplate.setName(editName.getText());
            else if (evt.getSource().equals(editDescription))
                ldTemplate.setDescription(editDescription.getText());
        }

        if (evt.getEvent().equals("selected")) {

        } // if

        // Return control to the calling logic
        return null;
    } // ccomponentEventFired

    // ///////////////////////////////////////////////////////////////
    private Object getSelectedLiveDataTreeNode() {
        // Returns the user object of the selected node, or null when nothing is selected.
        TreeNode node = null;
        TreePath path = liveDataTree.getJTree().getSelectionPath();
        if (path == null)
            return null;

        node = (TreeNode) path.getLastPathComponent();
        return node.getUserObject();
    }

    /**
     * Acts only when the selected node holds an FTLDBrowser, that is an area node or a child
     * created by populateNode; path nodes and the placeholder root are ignored. Each item of the
     * browser becomes a LiveDataItemObject that pairs its display name with the full name from
     * getFullName, and the whole list is replaced in one call.
     */
    public void valueChanged(TreeSelectionEvent e) {
        Object obj = getSelectedLiveDataTreeNode();
        if (obj == null || !(obj instanceof FTLDBrowser))
            return;

        try {
            liveDataTreePane.getJComponent().setCursor(Cursor.WAIT);
            FTLDBrowser lbb = (FTLDBrowser) obj;
            Iterator itemIterator = lbb.getItemIterator();
            Vector v = new Vector();
            while (itemIterator.hasNext()) {
                String displayName = (itemIterator.next()).toString();
                String fullName = lbb.getFullName(displayName);
                v.add(new LiveDataItemObject(displayName, fullName));
            }
            itemList.setItems(v.toArray());
            liveDataTreePane.getJComponent().setCursor(Cursor.DEFAULT);

        } catch (Exception be) {
            EventLog.dispatchException(be, this, "valueChanged()");
        }
    }

    /**
     * Returns the display name of the selected list entry, or null when nothing is selected.
     */
    public String getSelectedLDItemDisplayName() {
        String str = null;
        Object obj = itemList.getSelectedItem();
        if (obj != null && obj instanceof LiveDataItemObject) {
            str = ((LiveDataItemObject) obj).toString();
        }
        return str;
    }

    /**
     * Returns the selected entry's full item name, the same text the sample field shows, or null
     * when nothing is selected.
     */
    public String getSelectedLDItemID() {
        String str = null;
        Object obj = itemList.getSelectedItem();
        if (obj != null && obj instanceof LiveDataItemObject) {
            str = ((LiveDataItemObject) obj).getFullName();
        }
        return str;
    }

    /**
     * Reads the item property with id 1 from the selected area's server and, when its value is a
     * Number, maps it with LDTagDefinition.ftldTypeToJavaType. Any failure, including no selected
     * node or no property with that id, is printed and null is returned.
     */
    public String getSelectedLDItemDataType(String fullname) {
        String type = null;
        if (fullname == null)
            return null;

        try {
            Object value = getItemProperty(fullname, 1).getValue();
            if (value instanceof Number) {
                Number num = (Number) value;
                type = LDTagDefinition.ftldTypeToJavaType(num.intValue());
            }
        } catch (Exception be) {
            be.printStackTrace();
        }

        return type;
    }

    /**
     * Looks the property up through the server of the selected tree node's area. Returns the
     * first property whose id equals type, or null when none does.
     */
    private ItemProperty getItemProperty(String fullname, int type) throws Exception {
        // Uses the tree's current selection, not the item's own area, so the result depends on
        // which node is selected when this is called.
        LiveDataTreeNode node = (LiveDataTreeNode) this.liveDataTree.getSelectedNode();
        ItemProperty[] ips = node.getLiveDataServer().getFTLDServer().getItemProperties(fullname);
        if (ips != null) {
            for (int i = 0; i < ips.length; i++) {
                if (ips[i].getId() == type) {
                    return ips[i];
                }
            }
        }

        return null;
    }

    class LiveDataJListMouseAdapter extends MouseAdapter {
        private LiveDataJListMouseAdapter() {
        }

        public void mouseClicked(MouseEvent e) {
            if (e.getSource().equals(itemList) && e.getClickCount() != 2 && SwingUtilities.isRightMouseButton(e)
                && itemList.getSelectedIndex() >= 0) {
            }
        }
    }

    /**
     * Tree node that fills its children lazily from its user object. That object is null for the
     * placeholder root, an FTLDPath for path nodes, or an FTLDBrowser for area and browser nodes.
     */
    class LiveDataTreeNode extends TreeNode {
        /**
         * Set only on area nodes, by the tree click handler; other nodes reach it through
         * getLiveDataServer.
         */
        private LiveDataServer ldServer;

        private String displayedString;

        /**
         * Set once a populateNode call gets past the null check; getChildCount uses it to fill the
         * node the first time its children are needed.
         */
        private boolean populated = false;

        /**
         * Counts only the children inserted by populateNode, and that count is what getChildCount
         * reports.
         */
        private int childCount;

        LiveDataTreeNode(Object userObject) {
            super(userObject);
        }

        /**
         * For a String argument, Java picks this overload over the Object one, so new
         * LiveDataTreeNode(text) makes a node with that text and a null user object. populateNode
         * passes sub-keys typed as Object and so gets the Object constructor instead.
         */
        LiveDataTreeNode(String displayedString) {
            super(null);
            this.displayedString = displayedString;
        }

        LiveDataTreeNode(String displayedString, FTLDBrowser lb) {
            super(lb);
            this.displayedString = displayedString;
        }

        public void setDisplayedString(String displayedString) {
            this.displayedString = displayedString;
        }

        public String getDisplayedString() {
            return displayedString;
        }

        /**
         * For path nodes, the text after the last slash is shown; for example a/b/c gives c. A
         * path without a slash or ending in a slash falls back to displayedString, as do all other
         * nodes.
         */
        public String toString() {
            Object obj = getUserObject();
            String objString = null;
            if (obj instanceof FTLDPath) {
                objString = obj.toString();
                if (objString != null) {
                    int start = objString.lastIndexOf("/") + 1;
                    int end = objString.length();
                    if (0 < start && start < end)
                        return objString.substring(start);
                }
            }
            return displayedString;
        }

        /**
         * Filling on the first call means a node's children are fetched only when the tree model
         * first asks for its count, for example when the node is shown or expanded.
         */
        public int getChildCount() {
            if (!populated)
                populateNode();

            return childCount;
        }

        /**
         * Resets childCount and inserts the new children from index 0. A null user object returns
         * before populated is set, so such a node is tried again on every getChildCount call.
         */
        public void populateNode() {
            childCount = 0;
            try {
                if (getUserObject() == null) {
                    return;
                }
                liveDataTreePane.getJComponent().setCursor(Cursor.WAIT);

                LiveDataTreeNode tempNode = null;
                // Browser nodes get one child per child browser, named after it. Each child also
                // receives a DefaultMutableTreeNode that holds the same child browser and allows
                // children.
                if (getUserObject() instanceof FTLDBrowser) {
                    FTLDBrowser root = (FTLDBrowser) (getUserObject());

                    Iterator childrenIter = root.getChildrenIterator();

                    while (childrenIter.hasNext()) {
                        String displayedString = (String) childrenIter.next();
                        tempNode = new LiveDataTreeNode(displayedString, root.getChild(displayedString));
                        tempNode.add(new DefaultMutableTreeNode(root.getChild(displayedString), true));
                        this.insert(tempNode, childCount);
                        childCount++;
                    }

                } else if (getUserObject() instanceof FTLDPath) {
                    // Path nodes get one child per sub-key, built through the Object constructor
                    // so that the sub-key is the user object and toString shows its last segment.
                    Iterator subKeyIterator = ((FTLDPath) getUserObject()).getSubKeys();
                    while (subKeyIterator.hasNext()) {
                        tempNode = new LiveDataTreeNode(subKeyIterator.next());
                        this.insert(tempNode, childCount);
                        childCount++;
                    }
                }

                liveDataTreePane.getJComponent().setCursor(Cursor.DEFAULT);

            } catch (Exception e) {
                // Errors are printed and the node is still marked populated, keeping the children
                // inserted before the failure.
                e.printStackTrace();
            }

            populated = true;
        }

        /**
         * The recursion ends at the root, whose parent is null; it returns null when no node on
         * the way up holds a server.
         */
        public LiveDataServer getLiveDataServer() {
            // Only area nodes hold a server; other nodes use the nearest ancestor's.
            if (ldServer != null) {
                return ldServer;
            }
            LiveDataTreeNode parent = (LiveDataTreeNode) getParent();
            if (parent != null) {
                return parent.getLiveDataServer();
            }
            return null;
        }

    }

    public void populateLDTree() {
        // builds the tree later on the event dispatch thread
        SwingUtilities.invokeLater(initializeTreeView);
    }

    /**
     * Static and replaced by each constructor call. The tree code reaches the live data wrapper
     * and security context through it.
     */
    private static LDBrowserView ldBrowser;

    /**
     * Builds a new root from the fixed root path and the wrapper's security context, fills its
     * first level and replaces the tree model. This drops the placeholder root and any nodes
     * expanded before. If anything fails, the tree is hidden.
     */
    Runnable initializeTreeView = new Runnable() {
        public void run() {
            String rootPath = "RNA://";

            try {
                FTSecurityContext context = ldBrowser.getLiveDataWrapper().getFTSecurityContext();
                FTLDPath root = (rootPath != null) ? FTLDPath.getFromPath(context, rootPath) : FTLDPath
                    .getRoot(context);
                // root.toString() selects the String constructor, which leaves the user object
                // null, so it is set separately on the next line.
                LiveDataTreeNode rootNode = new LiveDataTreeNode(root.toString());
                rootNode.setUserObject(root);

                rootNode.populateNode();
                LDTemplateEditor23.this.liveDataTree.getJTree().setModel(new DefaultTreeModel(rootNode));

            } catch (Exception be) {
                LDTemplateEditor23.this.liveDataTree.setVisible(false);
            }
        }
    };

    /*
     * @see
     * com.allevia.client.event.KeyedStatusListener#objectDeleted(com.allevia.client.event.KeyedStatusEvent)
     */
    public void objectDeleted(KeyedStatusEvent evt) {
    } // objectDeleted

    /*
     * @see
     * com.allevia.client.event.KeyedStatusListener#objectRefreshed(com.allevia.client.event.KeyedStatusEvent)
     */
    public void objectRefreshed(KeyedStatusEvent evt) {
        // The event source must be an LDTemplate. The form is rebuilt from it, which also resets
        // literal edits that have not been applied with Set.
        LDTemplate ld = (LDTemplate) evt.getSource();
        refreshObject(ld);
    } // objectRefreshed

    /*
     * @see com.allevia.client.event.KeyedStatusListener#objectSaved(com.allevia.client.event.KeyedStatusEvent)
     */
    public void objectSaved(KeyedStatusEvent evt) {
        // Performs the same rebuild as objectRefreshed, so after a save the fields show the
        // template as it is stored.
        LDTemplate template = (LDTemplate) evt.getSource();
        refreshObject(template);
    } // objectSaved

    /**
     * List entry that pairs the name shown in itemList with the full item name used for the sample
     * field and getSelectedLDItemID.
     */
    class LiveDataItemObject {
        private String displayedName;

        private String fullName;

        LiveDataItemObject(String displayedName, String fullName) {
            this.displayedName = displayedName;
            this.fullName = fullName;
        }

        /**
         * Returns the short name, which getSelectedLDItemDisplayName returns as the entry's
         * display name.
         */
        public String toString() {
            return displayedName;
        }

        public String getFullName() {
            return fullName;
        }
    }

} // LDTemplateEditor23
