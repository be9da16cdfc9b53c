/*
 * Provides a tabbed editor activity for one AccessPrivilege. It has general fields at the top,
 * performer and second-signer user groups with their e-signature settings, optional Parameter and
 * UDA tabs, up to three user-defined form tabs, and a set list on the right from which user groups
 * and message packs are dropped or double-clicked in. The privilege arrives through the input
 * item, through the parent form's "object" property at startup, or through saved and refreshed
 * status events, and each route ends in refreshObject, which fills every control while change
 * events are switched off. After that, ccomponentEventFired writes each edit into the privilege or
 * into the editor's own signature definition objects, and hands a differing definition back to the
 * privilege after each handled event. Configuration items pick the user-defined forms and tab
 * texts and hide or show the Parameter and UDA tabs.
 */
package com.talvaria.af.accessprivilegeeditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.PerformerESigDefinition;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.UserGroup;
import com.allevia.compatibility.client.VerifierESigDefinition;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.DateTimePicker;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.GroupBox;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScrollPane;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.udaeditor.UdaEditor23;
import com.talvaria.af.ui.control.GUIHelper;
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
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class AccessPrivilegeEditor23 extends ActivityControl implements CComponentEventListener,
        IAccessPrivilegeEditorMessages, IBaseProperties, KeyedStatusListener {

    /**
     * Base name of the activity, returned by getBaseName.
     */
    private static final String BASE_NAME = "accessPrivilegeEditor";
    /**
     * Privilege being edited. It is assigned only through setObject, which refreshObject calls
     * before it switches change events back on, and nearly every event handler reads and writes
     * through it.
     */
    AccessPrivilege accessPrivilege = null;
    /**
     * Gate for ccomponentEventFired: while false, every control event returns at once without
     * touching the privilege. It starts false, so nothing fired during construction is written
     * back. refreshObject, populateProperties, doDoubleClick and the combo-rebuild branches turn
     * it off around programmatic control changes and on again afterwards, so only user edits reach
     * the model.
     */
    private boolean enableChangeEvents = false;

    /**
     * ACCESSPRIVILEGE OBJECT Input the AccessPrivilege Object to edit.
     */

    public static String ACCESSPRIVILEGE_OBJECT = "AccessPrivilege Object";


    /**
     * Short description attached to the input item in inputDescriptors.
     */
    public static final String ACCESSPRIVILEGE_IN_TARGET =
            "The AccessPrivilege Object to edit";

    /**
     * Text returned by getActivityDescription.
     */
    public static final String ACCESSPRIVILEGEEDITOR_CPG_ACTIVITY_DESCRIPTION =
            "This Activity is an editor for FTPC AccessPrivilege Objects";

    /**
     * Configuration key for the Boolean that hides the Parameter tab. setDefaultValues stores true
     * under it, and configurationItemSet and configurationLoaded remove the tab when the value is
     * true and add it back otherwise.
     */
    public static final String CFG_ACCESSPRIVILEGE_HIDE_PARAMETERS =
            "Hide Parameter Tab";

    public static final String ACCESSPRIVILEGEEDITOR_CPG_ACTIVITY_HIDE_PARAM =
            "Hide the Parameter Tab in the AccessPrivilege Editor.";

    /**
     * Configuration key for the Boolean that hides the UDA tab, handled the same way as the
     * Parameter key: true removes tabpageUserUDA, anything else re-adds it if missing.
     */
    public static final String CFG_ACCESSPRIVILEGE_HIDE_UDA = "Hide UDA Tab";

    public static final String ACCESSPRIVILEGEEDITOR_CPG_ACTIVITY_HIDE_UDA =
            "Hide the UDA Tab in the AccessPrivilege Editor.";

    /**
     * Root panel of the activity, docked to fill it; it holds the left/right split between the
     * editing area and the set list.
     */
    private Panel panelMain = null;
    private SplitPane splitPaneLeftRight = null;
    private Panel panelLeft = null;
    private Panel panelRight = null;
    private SplitPane splitPaneTopBottom = null;
    private Panel panelProperties = null;
    private Panel panelBottom = null;
    private TabControl tabControlForm = null;
    private Panel panelTop = null;
    private FlatLabel labelName = null;
    private Edit editName = null;
    private FlatLabel labelCategory = null;
    private ComboBox comboBoxCategory = null;
    private FlatLabel labelDescription = null;
    private Edit editDescription = null;
    private FlatLabel labelEffectivityEnd = null;
    private DateTimePicker dateTimePickerEffectivityEnd = null;
    private FlatLabel labelEffectivityStart = null;
    private DateTimePicker dateTimePickerEffectivityStart = null;
    private SetList23 setList1 = null;
    private TabPage tabpageParameters = null;
    private ParameterEditor23 parameterEditor = null;
    private TabPage tabPagePerformerSignature = null;
    private ScrollPane scrollPanePerformerSignature = null;
    private Panel panelPerformerSignature = null;
    private GroupBox groupBoxComment_Performer = null;
    private Panel panelComment_Performer = null;
    private GroupBox groupBoxReason_Performer = null;
    private Panel panelReason_Performer = null;
    private GroupBox groupBoxOther_Performer = null;
    private Panel panelOther_Performer = null;
    private FlatLabel labelCommentRequired_Performer = null;
    private SmartEdit smartEditCommentRequired_Performer = null;
    private FlatLabel labelCommentFormat_Performer = null;
    private ComboBox comboBoxCommentFormat_Performer = null;
    private FlatLabel labelCommentMessages_Performer = null;
    private SmartEdit smartEditCommentMessages_Performer = null;
    private FlatLabel labelMessage_Performer = null;
    private SmartEdit smartEditMessage_Performer = null;
    private FlatLabel labelReason_Performer = null;
    private Edit editReason_Performer = null;
    private FlatLabel labelReasonMessageID_Performer = null;
    private ComboBox comboBoxReasonMessageID_Performer = null;
    private FlatLabel labelDescription_Performer = null;
    private Edit editDescription_Performer = null;
    private FlatLabel labelDescriptionMessageID_Performer = null;
    private ComboBox comboBoxDescriptionMessageID_Performer = null;
    private FlatLabel labelSendMail_Performer = null;
    private SmartEdit smartEditSendMail_Performer = null;
    private FlatLabel labelTwoToken_Performer = null;
    private SmartEdit smartEditTwoToken_Performer = null;
    private FlatButton buttonDelete_Performer = null;
    private TabPage tabPageVerifierSignature = null;
    private ScrollPane scrollPaneVerifierSignature = null;
    private Panel panelVerifierSignature = null;
    private GroupBox groupBoxComment_Verifier = null;
    private Panel panelComment_Verifier = null;
    private GroupBox groupBoxReason_Verifier = null;
    private Panel panelReason_Verifier = null;
    private GroupBox groupBoxOther_Verifier = null;
    private Panel panelOther_Verifier = null;
    private FlatLabel labelCommentRequired_Verifier = null;
    private SmartEdit smartEditCommentRequired_Verifier = null;
    private FlatLabel labelCommentFormat_Verifier = null;
    private ComboBox comboBoxCommentFormat_Verifier = null;
    private FlatLabel labelCommentMessages_Verifier = null;
    private SmartEdit smartEditCommentMessages_Verifier = null;
    private FlatLabel labelMessage_Verifier = null;
    private SmartEdit smartEditMessage_Verifier = null;
    private FlatLabel labelReason_Verifier = null;
    private Edit editReason_Verifier = null;
    private FlatLabel labelReasonMessageID_Verifier = null;
    private ComboBox comboBoxReasonMessageID_Verifier = null;
    private FlatLabel labelDescription_Verifier = null;
    private Edit editDescription_Verifier = null;
    private FlatLabel labelDescriptionMessageID_Verifier = null;
    private ComboBox comboBoxDescriptionMessageID_Verifier = null;
    private FlatLabel labelSendMail_Verifier = null;
    private SmartEdit smartEditSendMail_Verifier = null;
    private FlatLabel labelTimeInterval_Verifier = null;
    private SmartEdit smartEditTimeInterval_Verifier = null;
    private FlatButton buttonDelete_Verifier = null;
    private TabPage tabpageUserUDA = null;
    private TabPage tabpageUserForm1 = null;
    private TabPage tabpageUserForm2 = null;
    private TabPage tabpageUserForm3 = null;
    private EmbeddedForm embeddedFormUserDefined1 = null;
    private EmbeddedForm embeddedFormUserDefined2 = null;
    private EmbeddedForm embeddedFormUserDefined3 = null;
    private FlatLabel labelBlank1 = null;
    private Panel panelPS = null;
    private Panel panelPSToolbar = null;
    private Panel panelPSList = null;
    private ListBox listBoxPerformer = null;
    private Panel panelVS = null;
    private Panel panelVSToolbar = null;
    private Panel panelVSList = null;
    private Panel panelUseSignature_Performer = null;
    private Panel panelUseSignature_Verifier = null;
    private ListBox listBoxVerifier = null;
    private FlatLabel labelUseSignature_Performer = null;
    private FlatLabel labelUseSignature_Verifier = null;
    private SmartEdit smartEditUseSignature_Performer = null;
    private SmartEdit smartEditUseSignature_Verifier = null;
    private GroupBox groupBoxPSList = null;
    private GroupBox groupBoxPSSg = null;
    private GroupBox groupBoxVSList = null;
    private GroupBox groupBoxVSSg = null;
    private UdaEditor23 udaEditor1 = null;


    /**
     * Starting divider position of the top/bottom split in pixels, equal to the 135-pixel
     * preferred height given to panelTop and panelProperties, so the property grid is fully
     * visible at first.
     */
    private final static int DIVIDER_POSITION_TB = 135;
    /**
     * Starting divider position of the left/right split in pixels; the set list gets whatever
     * width lies to the right of it.
     */
    private final static int DIVIDER_POSITION_LR = 775;
    /**
     * Preferred height shared by labels and single-line editors throughout the layout.
     */
    private final static int CONTROL_HEIGHT = 26;
    private final static int LABEL_WIDTH = 100;
    /**
     * Label width on the signature tabs. Added to EDIT_WIDTH it gives 140 + 160 = 300 pixels, the
     * preferred width of every editor on those tabs.
     */
    private final static int LABEL_WIDTH_PERFORMER = 140;
    private final static int EDIT_WIDTH = 160;
    private final static int EDIT_HEIGHT = 26;
    private final static int BUTTON_WIDTH = 26;
    private final static int BUTTON_HEIGHT = 26;
    // configuration
    private String formName1 = null;
    /**
     * Form names for the second and third user-defined tabs, read from the "UDF-2 Tab Form" and
     * "UDF-3 Tab Form" items like formName1 is from "UDF-1 Tab Form". They are null until
     * configuration is applied, so the setUserDefinedForm calls made during construction receive
     * null.
     */
    private String formName2 = null;
    private String formName3 = null;
    /**
     * Tab text settings for the user-defined tabs: element 0 names a messages holder and element 1
     * a message ID. An array with fewer than two entries, or null, makes setUpMessageForTabPage
     * fall back to "UDF-1", "UDF-2" or "UDF-3".
     */
    private String[] udfMessage1 = null;
    private String[] udfMessage2 = null;
    private String[] udfMessage3 = null;
    /**
     * Both hide flags start true, and initialize runs from the constructor before any
     * configuration exists, so neither the Parameter nor the UDA page is added to the tab control
     * during construction. configurationLoaded overwrites both from the configuration items, and
     * either may become null when an item is absent.
     */
    private Boolean userHideParameterTab = true;
    private Boolean userHideUDATab = true;
    /**
     * Side selectors passed to isAlreadyContained and controlSmartEditorEnabled; only these two
     * values are handled.
     */
    private final static int PERFORMER = 0;
    private final static int SECONDSIGNER = 1;
    /**
     * Delete icon, loaded once when the class is initialised and shared by both delete buttons.
     */
    public static ImageHolder DELETE_IMAGE_HOLDER = UIUtilities.getImage(com.talvaria.af.ui.control.GUIHelper.class, "images/Delete.gif");

    /**
     * Object types the set list is built with; they are the two kinds that drop and doDoubleClick
     * act on: user groups go to the group lists and message packs go to the message-pack editors.
     */
    static final Class<?>[] SETLIST_CFG_TYPES = {
            com.allevia.compatibility.client.UserGroup.class,
            com.allevia.compatibility.client.DsMessages.class
    };
    /**
     * Editor-held signature definitions obtained through copy() in populateProperties, or created
     * when Use Signature is switched on. Text, combo and toggle handlers edit these objects, and
     * the end of ccomponentEventFired hands a definition back to the privilege when it is not
     * equal to the privilege's own. Null while the signature is off.
     */
    PerformerESigDefinition performedBySignature = null;
    VerifierESigDefinition verifierESignature = null;
    /**
     * Message-pack editor currently highlighted as the target for a double-clicked DsMessages. It
     * is set by an editClick on one of the four message-pack editors or by a drop onto one, and is
     * cleared when another control of this editor fires an event other than leave or editLeave.
     */
    private SmartEdit selectedSmartEditor = null;

    /**
     * Builds the complete control tree first, then stores the default configuration values, then
     * docks the activity to fill its container. Because initialize runs before setDefaultValues,
     * tab visibility during construction comes from the field initializers, not from the defaults
     * stored afterwards.
     */
    public AccessPrivilegeEditor23() {

        initialize();
        setDefaultValues();
        setDock(5);
    }

    /**
     * Creates every control in one pass and attaches each to its parent as it goes, so the order
     * of the add calls is the order inside each container. Editable controls register this
     * activity as their component event listener. The two group lists and the four message-pack
     * editors also get AWT drop targets that forward to drop. An exception is logged, and the tree
     * is then built only up to the failing control.
     */
    private void initialize() {
        try {
            panelMain = new Panel();
            panelMain.setLocation(new Point(0, 0));
            panelMain.setBorderStyle(1);
            panelMain.setPreferredSize(new Dimension(900, 600));
            panelMain.setTabIndex(1);
            panelMain.setDock(5);
            panelMain.setName("panelMain");
            panelMain.setActivityName("panelMain");
            this.add(panelMain);
            splitPaneLeftRight = new SplitPane();
            splitPaneLeftRight.setName("splitPaneLeftRight");
            splitPaneLeftRight.setActivityName("splitPaneLeftRight");
            splitPaneLeftRight.setTabIndex(3);
            splitPaneLeftRight.setTabStop(false);
            // Resize weight 0.75 gives three quarters of any extra width to the left editing side
            // and one quarter to the set list; widening the window by 200 pixels widens the left
            // side by 150.
            splitPaneLeftRight.setOrientation(1);
            splitPaneLeftRight.setLocation(new Point(1, 25));
            splitPaneLeftRight.setDock(5);
            splitPaneLeftRight.setDividerLocation(DIVIDER_POSITION_LR);
            splitPaneLeftRight.setDividerSize(7);
            splitPaneLeftRight.setOneTouchExpandable(true);
            splitPaneLeftRight.setResizeWeight(0.75);
            panelMain.add(splitPaneLeftRight);
            panelLeft = new Panel();
            panelLeft.setName("panelLeft");
            panelLeft.setActivityName("panelLeft");
            panelLeft.setTabIndex(4);
            panelLeft.setTabStop(false);
            panelLeft.setDock(5);
            panelLeft.setBorderStyle(0);
            splitPaneLeftRight.setLeftComponent(panelLeft);
            splitPaneTopBottom = new SplitPane();
            splitPaneTopBottom.setName("splitPaneTopButtom");
            splitPaneTopBottom.setActivityName("splitPaneTopButtom");
            splitPaneTopBottom.setDock(5);
            splitPaneTopBottom.setTabIndex(6);
            splitPaneTopBottom.setTabStop(false);
            // Resize weight 0.65 splits extra height between the property area and the tab
            // control; 100 more pixels give 65 to the top component and 35 to the tabs.
            splitPaneTopBottom.setResizeWeight(0.65);
            splitPaneTopBottom.setDividerSize(7);
            splitPaneTopBottom.setOneTouchExpandable(true);
            splitPaneTopBottom.setOrientation(0);
            splitPaneTopBottom.setDividerLocation(DIVIDER_POSITION_TB);
            panelLeft.add(splitPaneTopBottom);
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
            panelProperties = new Panel();
            panelProperties.setLocation(new Point(0, 10));
            panelProperties.setHgap(5);
            panelProperties.setBorderStyle(0);
            panelProperties.setPreferredSize(new Dimension(951, 135));
            panelProperties.setVgap(5);
            panelProperties.setTabIndex(0);
            // Six columns by three rows holds the label and editor pairs for name, category,
            // description and the two effectivity dates, plus labelBlank1.
            panelProperties.setGridLayoutColumns(6);
            panelProperties.setLayoutStyle(2);
            panelProperties.setGridLayoutRows(3);
            panelProperties.setFont(DEFAULT_FONT);
            panelProperties.setFlowAlignment(1);
            panelProperties.setDock(1);
            panelProperties.setName("panelProperty");
            panelProperties.setActivityName("panelProperty");
            panelTop.add(panelProperties);
            labelName = new FlatLabel();
            labelName.setName("labelName");
            labelName.setActivityName("labelName");
            labelName.setMessages(UIUtilities.getMessagesHolder(labelName,
                    "CPG_Messages"));
            labelName.setTextId(UIUtilities.getMessageIdHolder(labelName,
                    "ACCESSPRIVILEGE_NAME"));
            labelName.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelName.setText("Name");
            labelName.setTabIndex(20);
            labelName.setTabStop(false);
            labelName.setLocation(new Point(0, 40));
            labelName.setTextAlign(20);
            panelProperties.add(labelName);
            editName = new Edit();
            editName.setName("editName");
            editName.setActivityName("editName");
            editName.setTabIndex(21);
            editName.setTabStop(true);
            editName.setPreferredSize(new Dimension(160, CONTROL_HEIGHT));
            editName.setMessages(UIUtilities.getMessagesHolder(editName,
                    "CPG_Messages"));
            editName.setToolTipId(UIUtilities.getMessageIdHolder(editName,
                    "ACCESSPRIVILEGE_TT_NAME"));
            editName.setFont(DEFAULT_FONT);
            editName.setToolTipText("AccessPrivilege Name or ID.");
            editName.setLocation(105, 40);
            // Edits to the name arrive at ccomponentEventFired as textChanged and are written to
            // the privilege on every change, not on leaving the field.
            editName.addCComponentEventListener(this);
            panelProperties.add(editName);
            labelEffectivityStart = new FlatLabel();
            labelEffectivityStart.setName("labelEffectivityStart");
            labelEffectivityStart.setActivityName("labelEffectivityStart");
            labelEffectivityStart.setMessages(UIUtilities.getMessagesHolder(labelEffectivityStart,
                    "CPG_Messages"));
            labelEffectivityStart.setTextId(UIUtilities.getMessageIdHolder(labelEffectivityStart,
                    "ACCESSPRIVILEGE_EFFECTIVITYSTART"));
            labelEffectivityStart.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelEffectivityStart.setTabIndex(26);
            labelEffectivityStart.setTabStop(false);
            labelEffectivityStart.setText("EffectivityStart");
            labelEffectivityStart.setLocation(new Point(0, 105));
            labelEffectivityStart.setTextAlign(20);
            panelProperties.add(labelEffectivityStart);
            dateTimePickerEffectivityStart = new DateTimePicker();
            dateTimePickerEffectivityStart.setName("dateTimePickerEffectivityStart");
            dateTimePickerEffectivityStart.setActivityName("dateTimePickerEffectivityStart");
            dateTimePickerEffectivityStart.setTabIndex(27);
            dateTimePickerEffectivityStart.setTabStop(true);
            dateTimePickerEffectivityStart.setPreferredSize(new Dimension(EDIT_WIDTH, CONTROL_HEIGHT));
            dateTimePickerEffectivityStart.setMessages(UIUtilities.getMessagesHolder(dateTimePickerEffectivityStart,
                    "CPG_Messages"));
            dateTimePickerEffectivityStart.setToolTipId(UIUtilities.getMessageIdHolder(dateTimePickerEffectivityStart,
                    "ACCESSPRIVILEGE_TT_EFFECTIVITYSTART"));
            dateTimePickerEffectivityStart.setFont(DEFAULT_FONT);
            dateTimePickerEffectivityStart.setToolTipText("AccessPrivilege EffectivityStart.");
            dateTimePickerEffectivityStart.setLocation(new Point(105, 105));
            dateTimePickerEffectivityStart.setFormat(1);
            dateTimePickerEffectivityStart.setShowNone(true);
            // Date changes arrive as valueChanged and go straight to setEffectivityStart on the
            // privilege.
            dateTimePickerEffectivityStart.addCComponentEventListener(this);
            panelProperties.add(dateTimePickerEffectivityStart);
            labelCategory = new FlatLabel();
            labelCategory.setName("labelCategory");
            labelCategory.setActivityName("labelCategory");
            labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory,
                    "CPG_Messages"));
            labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory,
                    "ACCESSPRIVILEGE_CATEGORY"));
            labelCategory.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelCategory.setTabIndex(22);
            labelCategory.setTabStop(false);
            labelCategory.setText("Category");
            labelCategory.setLocation(new Point(265, 40));
            labelCategory.setTextAlign(20);
            panelProperties.add(labelCategory);
            // Items are filled in populateProperties from the server's "Category" list; a
            // textChanged from this combo sets the privilege's category.
            comboBoxCategory = new ComboBox();
            comboBoxCategory.setName("comboBoxCategory");
            comboBoxCategory.setActivityName("comboBoxCategory");
            comboBoxCategory.setTabIndex(23);
            comboBoxCategory.setTabStop(true);
            comboBoxCategory.setPreferredSize(new Dimension(EDIT_WIDTH, CONTROL_HEIGHT));
            comboBoxCategory.setMessages(UIUtilities.getMessagesHolder(comboBoxCategory,
                    "CPG_Messages"));
            comboBoxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxCategory,
                    "ACCESSPRIVILEGE_TT_CATEGORY"));
            comboBoxCategory.setStyle(1);
            comboBoxCategory.setFont(DEFAULT_FONT);
            comboBoxCategory.setLocation(new Point(375, 40));
            comboBoxCategory.addCComponentEventListener(this);
            panelProperties.add(comboBoxCategory);
            labelEffectivityEnd = new FlatLabel();
            labelEffectivityEnd.setName("labelEffectivityEnd");
            labelEffectivityEnd.setActivityName("labelEffectivityEnd");
            labelEffectivityEnd.setMessages(UIUtilities.getMessagesHolder(labelEffectivityEnd,
                    "CPG_Messages"));
            labelEffectivityEnd.setTextId(UIUtilities.getMessageIdHolder(labelEffectivityEnd,
                    "ACCESSPRIVILEGE_EFFECTIVITYEND"));
            labelEffectivityEnd.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelEffectivityEnd.setTabIndex(28);
            labelEffectivityEnd.setTabStop(false);
            labelEffectivityEnd.setText("EffectivityEnd");
            labelEffectivityEnd.setLocation(new Point(265, 105));
            labelEffectivityEnd.setTextAlign(20);
            panelProperties.add(labelEffectivityEnd);
            dateTimePickerEffectivityEnd = new DateTimePicker();
            dateTimePickerEffectivityEnd.setName("dateTimePickerEffectivityEnd");
            dateTimePickerEffectivityEnd.setActivityName("dateTimePickerEffectivityEnd");
            dateTimePickerEffectivityEnd.setTabIndex(29);
            dateTimePickerEffectivityEnd.setTabStop(true);
            dateTimePickerEffectivityEnd.setPreferredSize(new Dimension(EDIT_WIDTH, CONTROL_HEIGHT));
            dateTimePickerEffectivityEnd.setMessages(UIUtilities.getMessagesHolder(dateTimePickerEffectivityEnd,
                    "CPG_Messages"));
            dateTimePickerEffectivityEnd.setToolTipId(UIUtilities.getMessageIdHolder(dateTimePickerEffectivityEnd,
                    "ACCESSPRIVILEGE_TT_EFFECTIVITYEND"));
            dateTimePickerEffectivityEnd.setFont(DEFAULT_FONT);
            dateTimePickerEffectivityEnd.setToolTipText("AccessPrivilege EffectivityEnd.");
            dateTimePickerEffectivityEnd.setLocation(new Point(375, 105));
            dateTimePickerEffectivityEnd.setShowNone(true);
            dateTimePickerEffectivityEnd.setFormat(1);
            // Date changes arrive as valueChanged and go straight to setEffectivityEnd on the
            // privilege.
            dateTimePickerEffectivityEnd.addCComponentEventListener(this);
            panelProperties.add(dateTimePickerEffectivityEnd);
            labelDescription = new FlatLabel();
            labelDescription.setName("labelDescription");
            labelDescription.setActivityName("labelDescription");
            labelDescription.setMessages(UIUtilities.getMessagesHolder(labelDescription,
                    "CPG_Messages"));
            labelDescription.setTextId(UIUtilities.getMessageIdHolder(labelDescription,
                    "ACCESSPRIVILEGE_DESCRIPTION"));
            labelDescription.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelDescription.setTabIndex(24);
            labelDescription.setTabStop(false);
            labelDescription.setLocation(535, 40);
            labelDescription.setText("Description");
            labelDescription.setTextAlign(20);
            panelProperties.add(labelDescription);
            // Multiline description editor accepting Return; its textChanged events set the
            // privilege's description.
            editDescription = new Edit();
            editDescription.setMultiline(true);
            editDescription.setAcceptsReturn(true);
            editDescription.setPreferredSize(new Dimension(EDIT_WIDTH, 40));
            editDescription.setTabIndex(21);
            editDescription.setName("editDescription");
            editDescription.setActivityName("editDescription");
            editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription,
                    "CPG_Messages"));
            editDescription.setToolTipId(UIUtilities.getMessageIdHolder(editDescription,
                    "ACCESSPRIVILEGE_TT_DESCRIPTION"));
            editDescription.setToolTipText("Access Privilege Description");
            editDescription.setFont(DEFAULT_FONT);
            editDescription.setTabStop(true);
            editDescription.setScrollBars(4);
            editDescription.addCComponentEventListener(this);
            panelProperties.add(editDescription);
            // A label with no text that fills one more cell of the panelProperties grid.
            labelBlank1 = new FlatLabel();
            labelBlank1.setName("labelBlank1");
            labelBlank1.setTabStop(false);
            panelProperties.add(labelBlank1);
            panelBottom = new Panel();
            panelBottom.setBorderStyle(0);
            panelBottom.setTabIndex(9);
            panelBottom.setFont(DEFAULT_FONT);
            panelBottom.setDock(5);
            panelBottom.setTabStop(false);
            panelBottom.setName("panelBottom");
            panelBottom.setActivityName("panelBottom");
            splitPaneTopBottom.setBottomComponent(panelBottom);
            // Tab control for the signature, Parameter, UDA and user-defined pages. doDoubleClick
            // reads its selected tab to decide whether a double-clicked group is a performer or a
            // second signer.
            tabControlForm = new TabControl();
            tabControlForm.setName("tabControlForm");
            tabControlForm.setActivityName("tabControlForm");
            tabControlForm.setTabIndex(16);
            tabControlForm.setTabStop(false);
            tabControlForm.setFont(DEFAULT_FONT);
            tabControlForm.setDock(5);
            tabControlForm.addCComponentEventListener(this);
            panelBottom.add(tabControlForm);
            // Performer page; doDoubleClick compares the selected tab with this page to route a
            // double-clicked group into the performer list.
            tabPagePerformerSignature = new TabPage();
            tabPagePerformerSignature.setBorderStyle(0);
            tabPagePerformerSignature.setTabIndex(34);
            tabPagePerformerSignature.setTextId(UIUtilities.getMessageIdHolder(tabPagePerformerSignature,
                    "ACCESSPRIVILEGE_PERFORMERSIGNATURE"));
            tabPagePerformerSignature.setText("Performers");
            tabPagePerformerSignature.setFont(DEFAULT_FONT);
            tabPagePerformerSignature.setMessages(UIUtilities.getMessagesHolder(tabPagePerformerSignature,
                    "CPG_Messages"));
            tabPagePerformerSignature.setToolTipId(UIUtilities.getMessageIdHolder(tabPagePerformerSignature,
                    "ACCESSPRIVILEGE_TT_PERFORMERSIGNATURE_PAGE"));
            tabPagePerformerSignature.setDock(5);
            tabPagePerformerSignature.setName("tabPagePerformerSignature");
            tabPagePerformerSignature.setActivityName("tabPagePerformerSignature");
            tabControlForm.add(tabPagePerformerSignature);
            scrollPanePerformerSignature = new ScrollPane();
            scrollPanePerformerSignature.setName("scrollPanePerformerSignature");
            scrollPanePerformerSignature.setActivityName("scrollPanePerformerSignature");
            scrollPanePerformerSignature.setDock(5);
            scrollPanePerformerSignature.setTabIndex(7);
            scrollPanePerformerSignature.setTabStop(false);
            scrollPanePerformerSignature.setBorderStyle(0);
            tabPagePerformerSignature.add(scrollPanePerformerSignature);
            // A preferred height of 700 inside the scroll pane keeps the group boxes at their
            // sizes and makes the page scroll when the tab is shorter than that.
            panelPS = new Panel();
            panelPS.setName("panelPS");
            panelPS.setActivityName("panelPS");
            panelPS.setBorderStyle(0);
            panelPS.setDock(5);
            panelPS.setPreferredSize(new Dimension(1, 700));
            scrollPanePerformerSignature.add(panelPS);
            groupBoxPSList = new GroupBox();
            groupBoxPSList.setName("groupBoxPSList");
            groupBoxPSList.setActivityName("groupBoxPSList");
            groupBoxPSList.setFont(DEFAULT_FONT_BOLD);
            groupBoxPSList.setDock(1);
            groupBoxPSList.setPreferredSize(new Dimension(600 + 100, 200));
            groupBoxPSList.setText("Performers");
            groupBoxPSList.setMessages(UIUtilities.getMessagesHolder(groupBoxPSList,
                    "CPG_Messages"));
            groupBoxPSList.setTextId(UIUtilities.getMessageIdHolder(groupBoxPSList,
                    "ACCESSPRIVILEGE_PERFORMERS"));
            panelPS.add(groupBoxPSList);
            panelPSList = new Panel();
            panelPSList.setName("panelPSList");
            panelPSList.setActivityName("panelPSList");
            panelPSList.setBorderStyle(0);
            panelPSList.setDock(5);
            groupBoxPSList.add(panelPSList);
            panelPSToolbar = new Panel();
            panelPSToolbar.setName("panelPSToolbar");
            panelPSToolbar.setActivityName("panelPSToolbar");
            panelPSToolbar.setBorderStyle(0);
            panelPSToolbar.setDock(1);
            panelPSToolbar.setPreferredSize(new Dimension(600 + 100, 40));
            panelPSList.add(panelPSToolbar);
            // Starts disabled. It is enabled when a performer group is selected, added or
            // re-selected, and disabled again after each delete click.
            buttonDelete_Performer = new FlatButton();
            buttonDelete_Performer.setName("buttonDelete_Performer");
            buttonDelete_Performer.setActivityName("buttonDelete_Performer");
            buttonDelete_Performer.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
            buttonDelete_Performer.setTabStop(true);
            buttonDelete_Performer.setMessages(UIUtilities.getMessagesHolder(buttonDelete_Performer,
                    "CPG_Messages"));
            buttonDelete_Performer.setIconTextGap(1);
            buttonDelete_Performer.setFont(DEFAULT_FONT);
            buttonDelete_Performer.setToolTipId(UIUtilities.getMessageIdHolder(buttonDelete_Performer,
                    "ACCESSPRIVILEGE_TT_DELETE_PERFORMER"));
            buttonDelete_Performer.setToolTipText("Delete the selected UserGroup");
            buttonDelete_Performer.setLocation(new Point(10, 5));
            buttonDelete_Performer.setImageHolder(DELETE_IMAGE_HOLDER);
            buttonDelete_Performer.addCComponentEventListener(this);
            buttonDelete_Performer.setEnabled(false);
            panelPSToolbar.add(buttonDelete_Performer);
            // Performer groups of the privilege, filled by populatePerformerListBox; its
            // selectedIndexChanged events enable the performer delete button.
            listBoxPerformer = new ListBox();
            listBoxPerformer.setName("listBoxPerformer");
            listBoxPerformer.setActivityName("listBoxPerformer");
            listBoxPerformer.setDock(5);
            listBoxPerformer.setTabStop(false);
            listBoxPerformer.addCComponentEventListener(this);
            ((JScrollPane) listBoxPerformer.getNativeComponent()).setDropTarget(new DropTarget(
                    (JScrollPane) listBoxPerformer.getNativeComponent(), new DropTargetAdapter() {
                // Drops on the list's native scroll pane go to the editor's drop method, which
                // uses the target component's name to decide whether a dropped group belongs to
                // the performer list.
                public void drop(DropTargetDropEvent event) {
                    AccessPrivilegeEditor23.this.drop(event);
                }
            }));
            panelPSList.add(listBoxPerformer);
            groupBoxPSSg = new GroupBox();
            groupBoxPSSg.setName("groupBoxPSSg");
            groupBoxPSSg.setActivityName("groupBoxPSSg");
            groupBoxPSSg.setFont(DEFAULT_FONT_BOLD);
            groupBoxPSSg.setText("Performer Signature");
            groupBoxPSSg.setDock(5);
            groupBoxPSSg.setMessages(UIUtilities.getMessagesHolder(groupBoxPSSg,
                    "CPG_Messages"));
            groupBoxPSSg.setTextId(UIUtilities.getMessageIdHolder(groupBoxPSSg,
                    "ACCESSPRIVILEGE_PERFORMER_SIGNATURE"));
            panelPS.add(groupBoxPSSg);
            panelUseSignature_Performer = new Panel();
            panelUseSignature_Performer.setName("panelUseSignature_Performer");
            panelUseSignature_Performer.setActivityName("panelUseSignature_Performer");
            panelUseSignature_Performer.setDock(1);
            panelUseSignature_Performer.setPreferredSize(new Dimension(600 + 100, 30));
            panelUseSignature_Performer.setBorderStyle(0);
            panelUseSignature_Performer.setLayoutStyle(2);
            panelUseSignature_Performer.setGridLayoutRows(1);
            panelUseSignature_Performer.setGridLayoutColumns(4);
            groupBoxPSSg.add(panelUseSignature_Performer);
            labelUseSignature_Performer = new FlatLabel();
            labelUseSignature_Performer.setName("labelUseSignature_Performer");
            labelUseSignature_Performer.setActivityName("labelUseSignature_Performer");
            labelUseSignature_Performer.setMessages(UIUtilities.getMessagesHolder(labelUseSignature_Performer,
                    "CPG_Messages"));
            labelUseSignature_Performer.setTextId(UIUtilities.getMessageIdHolder(labelUseSignature_Performer,
                    "ACCESSPRIVILEGE_USE_SIGNATURE_PERFORMER"));
            labelUseSignature_Performer.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelUseSignature_Performer.setTabIndex(24);
            labelUseSignature_Performer.setTabStop(false);
            labelUseSignature_Performer.setText("Use Signature");
            labelUseSignature_Performer.setTextAlign(17);
            panelUseSignature_Performer.add(labelUseSignature_Performer);
            // Toggle for whether the privilege has a performer signature at all. Its valueChanged
            // creates or attaches a definition when switched on, and hands the privilege a copy
            // flagged 3 when switched off.
            smartEditUseSignature_Performer = new SmartEdit();
            smartEditUseSignature_Performer.setName("smartEditUseSignature_Performer");
            smartEditUseSignature_Performer.setActivityName("smartEditUseSignature_Performer");
            smartEditUseSignature_Performer.setMessages(UIUtilities.getMessagesHolder(smartEditUseSignature_Performer,
                    "CPG_Messages"));
            smartEditUseSignature_Performer.setTabIndex(31);
            smartEditUseSignature_Performer.setTabStop(true);
            smartEditUseSignature_Performer.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            smartEditUseSignature_Performer.setToolTipText("Access Privilege Performer Use Signature");
            smartEditUseSignature_Performer.setToolTipId(UIUtilities.getMessageIdHolder(smartEditUseSignature_Performer,
                    "ACCESSPRIVILEGE_TT_USE_SIGNATURE_PERFORMER"));
            smartEditUseSignature_Performer.setFont(DEFAULT_FONT);
            // Boolean editor: the valueChanged handlers cast its value to Boolean.
            smartEditUseSignature_Performer.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
            smartEditUseSignature_Performer.setLabelText(null);
            smartEditUseSignature_Performer.setLabelWidth(0);
            smartEditUseSignature_Performer.setLabelVisible(false);
            smartEditUseSignature_Performer.setValue(false);
            smartEditUseSignature_Performer.setEditorBorderStyle(0);
            smartEditUseSignature_Performer.setBorderStyle(0);
            smartEditUseSignature_Performer.addCComponentEventListener(this);
            panelUseSignature_Performer.add(smartEditUseSignature_Performer);
            panelPerformerSignature = new Panel();
            panelPerformerSignature.setName("panelPerformerSignature");
            panelPerformerSignature.setActivityName("panelPerformerSignature");
            panelPerformerSignature.setTabIndex(19);
            panelPerformerSignature.setTabStop(false);
            panelPerformerSignature.setBorderStyle(0);
            panelPerformerSignature.setDock(5);
            panelPerformerSignature.setFont(DEFAULT_FONT);
            groupBoxPSSg.add(panelPerformerSignature);
            groupBoxComment_Performer = new GroupBox();
            groupBoxComment_Performer.setName("groupBoxCommment_Performer");
            groupBoxComment_Performer.setActivityName("groupBoxCommment_Performer");
            groupBoxComment_Performer.setTabStop(false);
            groupBoxComment_Performer.setPreferredSize(new Dimension(600, 135));
            groupBoxComment_Performer.setFont(DEFAULT_FONT_BOLD);
            groupBoxComment_Performer.setDock(1);
            groupBoxComment_Performer.setText("Comment");
            groupBoxComment_Performer.setTextId(UIUtilities.getMessageIdHolder(groupBoxComment_Performer,
                    "ACCESSPRIVILEGE_PERFORMER_COMMENT"));
            groupBoxComment_Performer.setMessages(UIUtilities.getMessagesHolder(groupBoxComment_Performer,
                    "CPG_Messages"));
            panelPerformerSignature.add(groupBoxComment_Performer);
            panelComment_Performer = new Panel();
            panelComment_Performer.setName("panelComment_Performer");
            panelComment_Performer.setActivityName("panelComment_Performer");
            panelComment_Performer.setTabIndex(19);
            panelComment_Performer.setTabStop(false);
            panelComment_Performer.setBorderStyle(0);
            panelComment_Performer.setDock(5);
            panelComment_Performer.setFont(DEFAULT_FONT);
            panelComment_Performer.setGridLayoutColumns(2);
            panelComment_Performer.setGridLayoutRows(3);
            panelComment_Performer.setLayoutStyle(2);
            groupBoxComment_Performer.add(panelComment_Performer);
            labelCommentRequired_Performer = new FlatLabel();
            labelCommentRequired_Performer.setName("labelCommentRequired_Performer");
            labelCommentRequired_Performer.setActivityName("labelCommentRequired_Performer");
            labelCommentRequired_Performer.setMessages(UIUtilities.getMessagesHolder(labelCommentRequired_Performer,
                    "CPG_Messages"));
            labelCommentRequired_Performer.setTextId(UIUtilities.getMessageIdHolder(labelCommentRequired_Performer,
                    "ACCESSPRIVILEGE_COMMENT_REQUIRED_PERFORMER"));
            labelCommentRequired_Performer.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelCommentRequired_Performer.setTabIndex(24);
            labelCommentRequired_Performer.setTabStop(false);
            labelCommentRequired_Performer.setText("Comment Required");
            labelCommentRequired_Performer.setTextAlign(17);
            panelComment_Performer.add(labelCommentRequired_Performer);
            // When set, the handler removes "None" from the comment format combo and moves a
            // "None" selection to "Text".
            smartEditCommentRequired_Performer = new SmartEdit();
            smartEditCommentRequired_Performer.setName("smartEditPerformerSignature");
            smartEditCommentRequired_Performer.setActivityName("smartEditPerformerSignature");
            smartEditCommentRequired_Performer.setMessages(UIUtilities.getMessagesHolder(smartEditCommentRequired_Performer,
                    "CPG_Messages"));
            smartEditCommentRequired_Performer.setToolTipText("Access Privilege Performer Comment Required");
            smartEditCommentRequired_Performer.setTabIndex(31);
            smartEditCommentRequired_Performer.setTabStop(true);
            smartEditCommentRequired_Performer.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            smartEditCommentRequired_Performer.setToolTipId(UIUtilities.getMessageIdHolder(smartEditCommentRequired_Performer,
                    "ACCESSPRIVILEGE_TT_COMMENT_REQUIRE_PERFORMER"));
            smartEditCommentRequired_Performer.setFont(DEFAULT_FONT);
            smartEditCommentRequired_Performer.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
            smartEditCommentRequired_Performer.setLabelText(null);
            smartEditCommentRequired_Performer.setLabelWidth(0);
            smartEditCommentRequired_Performer.setLabelVisible(false);
            smartEditCommentRequired_Performer.setValue(false);
            smartEditCommentRequired_Performer.setEditorBorderStyle(0);
            smartEditCommentRequired_Performer.setBorderStyle(0);
            smartEditCommentRequired_Performer.addCComponentEventListener(this);
            panelComment_Performer.add(smartEditCommentRequired_Performer);
            labelCommentFormat_Performer = new FlatLabel();
            labelCommentFormat_Performer.setName("labelCommentFormat_Performer");
            labelCommentFormat_Performer.setActivityName("labelCommentFormat_Performer");
            labelCommentFormat_Performer.setMessages(UIUtilities.getMessagesHolder(labelCommentFormat_Performer,
                    "CPG_Messages"));
            labelCommentFormat_Performer.setTextId(UIUtilities.getMessageIdHolder(labelCommentFormat_Performer,
                    "ACCESSPRIVILEGE_COMMENT_FORMAT_PERFORMER"));
            labelCommentFormat_Performer.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelCommentFormat_Performer.setTabIndex(24);
            labelCommentFormat_Performer.setTabStop(false);
            labelCommentFormat_Performer.setText("Comment Format");
            labelCommentFormat_Performer.setTextAlign(17);
            panelComment_Performer.add(labelCommentFormat_Performer);
            // Items None, Text and List are set by populatePerformedBySignature; the selected
            // entry maps to comment format 0, 1 or 2 in ccomponentEventFired.
            comboBoxCommentFormat_Performer = new ComboBox(true);
            comboBoxCommentFormat_Performer.setName("comboBoxCommentFormat_Performer");
            comboBoxCommentFormat_Performer.setActivityName("comboBoxCommentFormat_Performer");
            comboBoxCommentFormat_Performer.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            comboBoxCommentFormat_Performer.setMessages(UIUtilities.getMessagesHolder(comboBoxCommentFormat_Performer,
                    "CPG_Messages"));
            comboBoxCommentFormat_Performer.setTabIndex(31);
            comboBoxCommentFormat_Performer.setTabStop(true);
            comboBoxCommentFormat_Performer.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxCommentFormat_Performer,
                    "ACCESSPRIVILEGE_TT_COMMENT_FORMAT_PERFORMER"));
            comboBoxCommentFormat_Performer.setFont(DEFAULT_FONT);
            comboBoxCommentFormat_Performer.addCComponentEventListener(this);
            panelComment_Performer.add(comboBoxCommentFormat_Performer);
            labelCommentMessages_Performer = new FlatLabel();
            labelCommentMessages_Performer.setName("labelCommentMessages_Performer");
            labelCommentMessages_Performer.setActivityName("labelCommentMessages_Performer");
            labelCommentMessages_Performer.setMessages(UIUtilities.getMessagesHolder(labelCommentMessages_Performer,
                    "CPG_Messages"));
            labelCommentMessages_Performer.setTextId(UIUtilities.getMessageIdHolder(labelCommentMessages_Performer,
                    "ACCESSPRIVILEGE_COMMENT_MESSAGE_PERFORMER"));
            labelCommentMessages_Performer.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelCommentMessages_Performer.setTabIndex(24);
            labelCommentMessages_Performer.setTabStop(false);
            labelCommentMessages_Performer.setText("Comment Messages");
            labelCommentMessages_Performer.setTextAlign(17);
            panelComment_Performer.add(labelCommentMessages_Performer);
            // ObjectLabelPropertyEditor marks this as one of the four message-pack editors. Only
            // smart editors with this support class can be selected by editClick and filled by a
            // drop or double-click. It is shown only while the comment format is List.
            smartEditCommentMessages_Performer = new SmartEdit();
            smartEditCommentMessages_Performer.setName("smartEditCommentMessages_Performer");
            smartEditCommentMessages_Performer.setActivityName("smartEditCommentMessages_Performer");
            smartEditCommentMessages_Performer.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            smartEditCommentMessages_Performer.setMessages(UIUtilities.getMessagesHolder(smartEditCommentMessages_Performer,
                    "CPG_Messages"));
            smartEditCommentMessages_Performer.setToolTipText("Access Privilege Performer Comment Message");
            smartEditCommentMessages_Performer.setTabIndex(31);
            smartEditCommentMessages_Performer.setTabStop(true);
            smartEditCommentMessages_Performer.setToolTipId(UIUtilities.getMessageIdHolder(smartEditCommentMessages_Performer,
                    "ACCESSPRIVILEGE_TT_COMMENT_MESSAGE_PERFORMER"));
            smartEditCommentMessages_Performer.setLabelText(null);
            smartEditCommentMessages_Performer.setLabelWidth(0);
            smartEditCommentMessages_Performer.setLabelVisible(false);
            smartEditCommentMessages_Performer.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            smartEditCommentMessages_Performer.setFont(DEFAULT_FONT);
            ((JPanel) smartEditCommentMessages_Performer.getNativeComponent()).
                    setDropTarget(new DropTarget((JPanel) smartEditCommentMessages_Performer.getNativeComponent(), new DropTargetAdapter() {
                        // The drop method compares the name of the drop target's component with
                        // the names of the four message-pack editors to pick which one receives a
                        // dropped message pack.
                        public void drop(DropTargetDropEvent event) {
                            AccessPrivilegeEditor23.this.drop(event);
                        }
                    }));
            smartEditCommentMessages_Performer.addCComponentEventListener(this);
            panelComment_Performer.add(smartEditCommentMessages_Performer);
            groupBoxReason_Performer = new GroupBox();
            groupBoxReason_Performer.setName("groupBoxReason_Performer");
            groupBoxReason_Performer.setActivityName("groupBoxReason_Performer");
            groupBoxReason_Performer.setTabStop(false);
            groupBoxReason_Performer.setPreferredSize(new Dimension(600, 215));
            groupBoxReason_Performer.setFont(DEFAULT_FONT_BOLD);
            groupBoxReason_Performer.setDock(1);
            groupBoxReason_Performer.setText("Reason and Description");
            groupBoxReason_Performer.setTextId(UIUtilities.getMessageIdHolder(groupBoxReason_Performer,
                    "ACCESSPRIVILEGE_PERFORMER_REASON"));
            groupBoxReason_Performer.setMessages(UIUtilities.getMessagesHolder(groupBoxReason_Performer,
                    "CPG_Messages"));
            panelPerformerSignature.add(groupBoxReason_Performer);
            panelReason_Performer = new Panel();
            panelReason_Performer.setName("panelReason_Performer");
            panelReason_Performer.setActivityName("panelReason_Performer");
            panelReason_Performer.setTabIndex(19);
            panelReason_Performer.setTabStop(false);
            panelReason_Performer.setBorderStyle(0);
            panelReason_Performer.setDock(5);
            panelReason_Performer.setFont(DEFAULT_FONT);
            panelReason_Performer.setGridLayoutColumns(2);
            panelReason_Performer.setGridLayoutRows(5);
            panelReason_Performer.setLayoutStyle(2);
            groupBoxReason_Performer.add(panelReason_Performer);
            labelMessage_Performer = new FlatLabel();
            labelMessage_Performer.setName("labelMessage_Performer");
            labelMessage_Performer.setActivityName("labelMessage_Performer");
            labelMessage_Performer.setMessages(UIUtilities.getMessagesHolder(labelMessage_Performer,
                    "CPG_Messages"));
            labelMessage_Performer.setTextId(UIUtilities.getMessageIdHolder(labelMessage_Performer,
                    "ACCESSPRIVILEGE_MESSAGE_PERFORMER"));
            labelMessage_Performer.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelMessage_Performer.setTabIndex(24);
            labelMessage_Performer.setTabStop(false);
            labelMessage_Performer.setText("Message");
            labelMessage_Performer.setTextAlign(17);
            panelReason_Performer.add(labelMessage_Performer);
            // Local message pack of the performer signature. Choosing one rebuilds the reason and
            // description message ID combos from the pack's IDs and clears both IDs on the
            // signature.
            smartEditMessage_Performer = new SmartEdit();
            smartEditMessage_Performer.setName("smartEditMessage_Performer");
            smartEditMessage_Performer.setActivityName("smartEditMessage_Performer");
            smartEditMessage_Performer.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            smartEditMessage_Performer.setToolTipText("Access Privilege Performer Reason Message");
            smartEditMessage_Performer.setMessages(UIUtilities.getMessagesHolder(smartEditMessage_Performer,
                    "CPG_Messages"));
            smartEditMessage_Performer.setTabIndex(31);
            smartEditMessage_Performer.setTabStop(true);
            smartEditMessage_Performer.setToolTipId(UIUtilities.getMessageIdHolder(smartEditMessage_Performer,
                    "ACCESSPRIVILEGE_TT_MESSAGE_PERFORMER"));
            smartEditMessage_Performer.setFont(DEFAULT_FONT);
            smartEditMessage_Performer.setLabelVisible(false);
            smartEditMessage_Performer.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            ((JPanel) smartEditMessage_Performer.getNativeComponent()).
                    setDropTarget(new DropTarget((JPanel) smartEditMessage_Performer.getNativeComponent(), new DropTargetAdapter() {
                        // Forwards drops on this editor to the editor's drop method, like the
                        // comment messages editor above.
                        public void drop(DropTargetDropEvent event) {
                            AccessPrivilegeEditor23.this.drop(event);
                        }
                    }));
            smartEditMessage_Performer.addCComponentEventListener(this);
            panelReason_Performer.add(smartEditMessage_Performer);
            labelReason_Performer = new FlatLabel();
            labelReason_Performer.setName("labelReason_Performer");
            labelReason_Performer.setActivityName("labelReason_Performer");
            labelReason_Performer.setMessages(UIUtilities.getMessagesHolder(labelReason_Performer,
                    "CPG_Messages"));
            labelReason_Performer.setTextId(UIUtilities.getMessageIdHolder(labelReason_Performer,
                    "ACCESSPRIVILEGE_REASON_PERFORMER"));
            labelReason_Performer.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelReason_Performer.setTabIndex(24);
            labelReason_Performer.setTabStop(false);
            labelReason_Performer.setText("Reason");
            labelReason_Performer.setTextAlign(17);
            panelReason_Performer.add(labelReason_Performer);
            // Typed text is written to the performer definition's reason on every textChanged.
            editReason_Performer = new Edit();
            editReason_Performer.setName("editReason_Performer");
            editReason_Performer.setActivityName("editReason_Performer");
            editReason_Performer.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            editReason_Performer.setMessages(UIUtilities.getMessagesHolder(editReason_Performer,
                    "CPG_Messages"));
            editReason_Performer.setToolTipText("Access Privilege Performer Reason");
            editReason_Performer.setTabIndex(31);
            editReason_Performer.setTabStop(true);
            editReason_Performer.setToolTipId(UIUtilities.getMessageIdHolder(editReason_Performer,
                    "ACCESSPRIVILEGE_TT_REASON_PERFORMER"));
            editReason_Performer.setFont(DEFAULT_FONT);
            editReason_Performer.addCComponentEventListener(this);
            panelReason_Performer.add(editReason_Performer);
            labelReasonMessageID_Performer = new FlatLabel();
            labelReasonMessageID_Performer.setName("labelReasonMessageID_Performer");
            labelReasonMessageID_Performer.setActivityName("labelReasonMessageID_Performer");
            labelReasonMessageID_Performer.setMessages(UIUtilities.getMessagesHolder(labelReasonMessageID_Performer,
                    "CPG_Messages"));
            labelReasonMessageID_Performer.setTextId(UIUtilities.getMessageIdHolder(labelReasonMessageID_Performer,
                    "ACCESSPRIVILEGE_REASON_MESSAGE_ID_PERFORMER"));
            labelReasonMessageID_Performer.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelReasonMessageID_Performer.setTabIndex(24);
            labelReasonMessageID_Performer.setTabStop(false);
            labelReasonMessageID_Performer.setText("Reason Message ID");
            labelReasonMessageID_Performer.setTextAlign(17);
            panelReason_Performer.add(labelReasonMessageID_Performer);
            // Items are an empty entry followed by the message IDs of the selected local pack; the
            // selection is stored as the performer's reason message ID.
            comboBoxReasonMessageID_Performer = new ComboBox(true);
            comboBoxReasonMessageID_Performer.setName("comboBoxReasonMessageID_Performer");
            comboBoxReasonMessageID_Performer.setActivityName("comboBoxReasonMessageID_Performer");
            comboBoxReasonMessageID_Performer.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            comboBoxReasonMessageID_Performer.setMessages(UIUtilities.getMessagesHolder(comboBoxReasonMessageID_Performer,
                    "CPG_Messages"));
            comboBoxReasonMessageID_Performer.setTabIndex(31);
            comboBoxReasonMessageID_Performer.setTabStop(true);
            comboBoxReasonMessageID_Performer.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxReasonMessageID_Performer,
                    "ACCESSPRIVILEGE_TT_REASON_MESSAGE_ID_PERFORMER"));
            comboBoxReasonMessageID_Performer.setFont(DEFAULT_FONT);
            comboBoxReasonMessageID_Performer.addCComponentEventListener(this);
            panelReason_Performer.add(comboBoxReasonMessageID_Performer);
            labelDescription_Performer = new FlatLabel();
            labelDescription_Performer.setName("labelDescription_Performer");
            labelDescription_Performer.setActivityName("labelDescription_Performer");
            labelDescription_Performer.setMessages(UIUtilities.getMessagesHolder(labelDescription_Performer,
                    "CPG_Messages"));
            labelDescription_Performer.setTextId(UIUtilities.getMessageIdHolder(labelDescription_Performer,
                    "ACCESSPRIVILEGE_DESCRIPTION_PERFORMER"));
            labelDescription_Performer.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelDescription_Performer.setTabIndex(24);
            labelDescription_Performer.setTabStop(false);
            labelDescription_Performer.setText("Description");
            labelDescription_Performer.setTextAlign(17);
            panelReason_Performer.add(labelDescription_Performer);
            // Typed text is written to the performer definition's description on every
            // textChanged.
            editDescription_Performer = new Edit();
            editDescription_Performer.setName("editDescription_Performer");
            editDescription_Performer.setActivityName("editDescription_Performer");
            editDescription_Performer.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            editDescription_Performer.setMessages(UIUtilities.getMessagesHolder(editDescription_Performer,
                    "CPG_Messages"));
            editDescription_Performer.setToolTipText("Access Privilege Performer Description");
            editDescription_Performer.setTabIndex(31);
            editDescription_Performer.setTabStop(true);
            editDescription_Performer.setToolTipId(UIUtilities.getMessageIdHolder(editDescription_Performer,
                    "ACCESSPRIVILEGE_TT_DESCRIPTION_PERFORMER"));
            editDescription_Performer.setFont(DEFAULT_FONT);
            editDescription_Performer.addCComponentEventListener(this);
            panelReason_Performer.add(editDescription_Performer);
            labelDescriptionMessageID_Performer = new FlatLabel();
            labelDescriptionMessageID_Performer.setName("labelDescriptionMessageID_Performer");
            labelDescriptionMessageID_Performer.setActivityName("labelDescriptionMessageID_Performer");
            labelDescriptionMessageID_Performer.setMessages(UIUtilities.getMessagesHolder(labelDescriptionMessageID_Performer,
                    "CPG_Messages"));
            labelDescriptionMessageID_Performer.setTextId(UIUtilities.getMessageIdHolder(labelDescriptionMessageID_Performer,
                    "ACCESSPRIVILEGE_DESCRIPTION_MESSAGE_ID_PERFORMER"));
            labelDescriptionMessageID_Performer.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelDescriptionMessageID_Performer.setTabIndex(24);
            labelDescriptionMessageID_Performer.setTabStop(false);
            labelDescriptionMessageID_Performer.setText("Description Message ID");
            labelDescriptionMessageID_Performer.setTextAlign(17);
            panelReason_Performer.add(labelDescriptionMessageID_Performer);
            // Same item list as the reason ID combo; the selection is stored as the performer's
            // description message ID.
            comboBoxDescriptionMessageID_Performer = new ComboBox(true);
            comboBoxDescriptionMessageID_Performer.setName("comboBoxDescriptionMessageID_Performer");
            comboBoxDescriptionMessageID_Performer.setActivityName("comboBoxDescriptionMessageID_Performer");
            comboBoxDescriptionMessageID_Performer.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            comboBoxDescriptionMessageID_Performer.setMessages(UIUtilities.getMessagesHolder(comboBoxDescriptionMessageID_Performer,
                    "CPG_Messages"));
            comboBoxDescriptionMessageID_Performer.setTabIndex(31);
            comboBoxDescriptionMessageID_Performer.setTabStop(true);
            comboBoxDescriptionMessageID_Performer.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxDescriptionMessageID_Performer,
                    "ACCESSPRIVILEGE_TT_DESCRIPTION_MESSAGE_ID_PERFORMER"));
            comboBoxDescriptionMessageID_Performer.setFont(DEFAULT_FONT);
            comboBoxDescriptionMessageID_Performer.addCComponentEventListener(this);
            panelReason_Performer.add(comboBoxDescriptionMessageID_Performer);
            groupBoxOther_Performer = new GroupBox();
            groupBoxOther_Performer.setName("groupBoxOther_Performer");
            groupBoxOther_Performer.setActivityName("groupBoxOther_Performer");
            groupBoxOther_Performer.setTabStop(false);
            groupBoxOther_Performer.setPreferredSize(new Dimension(600, 105));
            groupBoxOther_Performer.setFont(DEFAULT_FONT_BOLD);
            groupBoxOther_Performer.setDock(1);
            groupBoxOther_Performer.setText("Other");
            groupBoxOther_Performer.setTextId(UIUtilities.getMessageIdHolder(groupBoxOther_Performer,
                    "ACCESSPRIVILEGE_PERFORMER_OTHER"));
            groupBoxOther_Performer.setMessages(UIUtilities.getMessagesHolder(groupBoxOther_Performer,
                    "CPG_Messages"));
            panelPerformerSignature.add(groupBoxOther_Performer);
            panelOther_Performer = new Panel();
            panelOther_Performer.setName("panelOther_Performer");
            panelOther_Performer.setActivityName("panelOther_Performer");
            panelOther_Performer.setTabIndex(19);
            panelOther_Performer.setTabStop(false);
            panelOther_Performer.setBorderStyle(0);
            panelOther_Performer.setDock(5);
            panelOther_Performer.setFont(DEFAULT_FONT);
            panelOther_Performer.setGridLayoutColumns(2);
            panelOther_Performer.setGridLayoutRows(2);
            panelOther_Performer.setLayoutStyle(2);
            groupBoxOther_Performer.add(panelOther_Performer);
            labelSendMail_Performer = new FlatLabel();
            labelSendMail_Performer.setName("labelSendMail_Performer");
            labelSendMail_Performer.setActivityName("labelSendMail_Performer");
            labelSendMail_Performer.setMessages(UIUtilities.getMessagesHolder(labelSendMail_Performer,
                    "CPG_Messages"));
            labelSendMail_Performer.setTextId(UIUtilities.getMessageIdHolder(labelSendMail_Performer,
                    "ACCESSPRIVILEGE_SEND_EMAIL_PERFORMER"));
            labelSendMail_Performer.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelSendMail_Performer.setTabIndex(24);
            labelSendMail_Performer.setTabStop(false);
            labelSendMail_Performer.setText("Send Email");
            labelSendMail_Performer.setTextAlign(17);
            panelOther_Performer.add(labelSendMail_Performer);
            // Boolean editor whose valueChanged sets the send-email flag on the performer
            // definition.
            smartEditSendMail_Performer = new SmartEdit();
            smartEditSendMail_Performer.setName("smartEditSendMail_Performer");
            smartEditSendMail_Performer.setActivityName("smartEditSendMail_Performer");
            smartEditSendMail_Performer.setMessages(UIUtilities.getMessagesHolder(smartEditSendMail_Performer,
                    "CPG_Messages"));
            smartEditSendMail_Performer.setTabIndex(31);
            smartEditSendMail_Performer.setTabStop(true);
            smartEditSendMail_Performer.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            smartEditSendMail_Performer.setToolTipId(UIUtilities.getMessageIdHolder(smartEditSendMail_Performer,
                    "ACCESSPRIVILEGE_TT_SEND_EMAIL_PERFORMER"));
            smartEditSendMail_Performer.setToolTipText("Access Privilege Performer Send Mail");
            smartEditSendMail_Performer.setFont(DEFAULT_FONT);
            smartEditSendMail_Performer.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
            smartEditSendMail_Performer.setLabelText(null);
            smartEditSendMail_Performer.setLabelWidth(0);
            smartEditSendMail_Performer.setLabelVisible(false);
            smartEditSendMail_Performer.setValue(false);
            smartEditSendMail_Performer.setEditorBorderStyle(0);
            smartEditSendMail_Performer.addCComponentEventListener(this);
            panelOther_Performer.add(smartEditSendMail_Performer);
            labelTwoToken_Performer = new FlatLabel();
            labelTwoToken_Performer.setName("labelTwoToken_Performer");
            labelTwoToken_Performer.setActivityName("labelTwoToken_Performer");
            labelTwoToken_Performer.setMessages(UIUtilities.getMessagesHolder(labelTwoToken_Performer,
                    "CPG_Messages"));
            labelTwoToken_Performer.setTextId(UIUtilities.getMessageIdHolder(labelTwoToken_Performer,
                    "ACCESSPRIVILEGE_TWO_TOKEN_PERFORMER"));
            labelTwoToken_Performer.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelTwoToken_Performer.setTabIndex(24);
            labelTwoToken_Performer.setTabStop(false);
            labelTwoToken_Performer.setText("Two Token");
            labelTwoToken_Performer.setTextAlign(17);
            panelOther_Performer.add(labelTwoToken_Performer);
            // Boolean editor whose valueChanged sets the two-token flag on the performer
            // definition.
            smartEditTwoToken_Performer = new SmartEdit();
            smartEditTwoToken_Performer.setName("smartEditTwoToken_Performer");
            smartEditTwoToken_Performer.setActivityName("smartEditTwoToken_Performer");
            smartEditTwoToken_Performer.setMessages(UIUtilities.getMessagesHolder(smartEditTwoToken_Performer,
                    "CPG_Messages"));
            smartEditTwoToken_Performer.setTabIndex(31);
            smartEditTwoToken_Performer.setTabStop(true);
            smartEditTwoToken_Performer.setValue(false);
            smartEditTwoToken_Performer.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            smartEditTwoToken_Performer.setToolTipId(UIUtilities.getMessageIdHolder(smartEditTwoToken_Performer,
                    "ACCESSPRIVILEGE_TT_TWO_TOKEN_PERFORMER"));
            smartEditTwoToken_Performer.setToolTipText("Access Privilege Performer Two Token");
            smartEditTwoToken_Performer.setFont(DEFAULT_FONT);
            smartEditTwoToken_Performer.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
            smartEditTwoToken_Performer.setLabelText(null);
            smartEditTwoToken_Performer.setLabelWidth(0);
            smartEditTwoToken_Performer.setLabelVisible(false);
            smartEditTwoToken_Performer.setEditorBorderStyle(0);
            smartEditTwoToken_Performer.addCComponentEventListener(this);
            panelOther_Performer.add(smartEditTwoToken_Performer);
            // Second-signer page; doDoubleClick compares the selected tab with this page to route
            // a double-clicked group into the verifier list.
            tabPageVerifierSignature = new TabPage();
            tabPageVerifierSignature.setBorderStyle(0);
            tabPageVerifierSignature.setTabIndex(34);
            tabPageVerifierSignature.setTextId(UIUtilities.getMessageIdHolder(tabPageVerifierSignature,
                    "ACCESSPRIVILEGE_VERIFIERSIGNATURE"));
            tabPageVerifierSignature.setText("Second Signers");
            tabPageVerifierSignature.setFont(DEFAULT_FONT);
            tabPageVerifierSignature.setMessages(UIUtilities.getMessagesHolder(tabPageVerifierSignature,
                    "CPG_Messages"));
            tabPageVerifierSignature.setToolTipId(UIUtilities.getMessageIdHolder(tabPageVerifierSignature,
                    "ACCESSPRIVILEGE_TT_VERIFIERSIGNATURE_PAGE"));
            tabPageVerifierSignature.setDock(5);
            tabPageVerifierSignature.setName("tabPageVerifierSignature");
            tabPageVerifierSignature.setActivityName("tabPageVerifierSignature");
            tabControlForm.add(tabPageVerifierSignature);
            scrollPaneVerifierSignature = new ScrollPane();
            scrollPaneVerifierSignature.setName("scrollPaneVerifierSignature");
            scrollPaneVerifierSignature.setActivityName("scrollPaneVerifierSignature");
            scrollPaneVerifierSignature.setDock(5);
            scrollPaneVerifierSignature.setTabIndex(7);
            scrollPaneVerifierSignature.setTabStop(false);
            scrollPaneVerifierSignature.setBorderStyle(0);
            tabPageVerifierSignature.add(scrollPaneVerifierSignature);
            panelVS = new Panel();
            panelVS.setName("panelVS");
            panelVS.setActivityName("panelVS");
            panelVS.setBorderStyle(0);
            panelVS.setDock(5);
            panelVS.setPreferredSize(new Dimension(1, 700));
            scrollPaneVerifierSignature.add(panelVS);
            groupBoxVSList = new GroupBox();
            groupBoxVSList.setName("groupBoxVSList");
            groupBoxVSList.setActivityName("groupBoxVSList");
            groupBoxVSList.setFont(DEFAULT_FONT_BOLD);
            groupBoxVSList.setDock(1);
            groupBoxVSList.setPreferredSize(new Dimension(600 + 100, 200));
            groupBoxVSList.setText("Second Signers");
            groupBoxVSList.setMessages(UIUtilities.getMessagesHolder(groupBoxVSList,
                    "CPG_Messages"));
            groupBoxVSList.setTextId(UIUtilities.getMessageIdHolder(groupBoxVSList,
                    "ACCESSPRIVILEGE_SECOND_SIGNERS"));
            panelVS.add(groupBoxVSList);
            panelVSList = new Panel();
            panelVSList.setName("panelVSList");
            panelVSList.setActivityName("panelVSList");
            panelVSList.setBorderStyle(0);
            panelVSList.setDock(5);
            groupBoxVSList.add(panelVSList);
            panelVSToolbar = new Panel();
            panelVSToolbar.setName("panelVSToolbar");
            panelVSToolbar.setActivityName("panelVSToolbar");
            panelVSToolbar.setBorderStyle(0);
            panelVSToolbar.setDock(1);
            panelVSToolbar.setPreferredSize(new Dimension(600 + 100, 40));
            panelVSList.add(panelVSToolbar);
            // Starts disabled. It is enabled on selection or addition of a verifier group and
            // disabled after each delete click.
            buttonDelete_Verifier = new FlatButton();
            buttonDelete_Verifier.setName("buttonDelete_Verifier");
            buttonDelete_Verifier.setActivityName("buttonDelete_Verifier");
            buttonDelete_Verifier.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
            buttonDelete_Verifier.setTabStop(true);
            buttonDelete_Verifier.setMessages(UIUtilities.getMessagesHolder(buttonDelete_Verifier,
                    "CPG_Messages"));
            buttonDelete_Verifier.setIconTextGap(1);
            buttonDelete_Verifier.setFont(DEFAULT_FONT);
            buttonDelete_Verifier.setToolTipId(UIUtilities.getMessageIdHolder(buttonDelete_Verifier,
                    "ACCESSPRIVILEGE_TT_DELETE_VERIFIER"));
            buttonDelete_Verifier.setImageHolder(DELETE_IMAGE_HOLDER);
            buttonDelete_Verifier.setLocation(new Point(10, 5));
            buttonDelete_Verifier.setToolTipText("Delete the selected UserGroup");
            buttonDelete_Verifier.setEnabled(false);
            buttonDelete_Verifier.addCComponentEventListener(this);
            panelVSToolbar.add(buttonDelete_Verifier);
            // Verifier groups of the privilege; whether it is empty decides whether the
            // second-signer Use Signature editor is enabled.
            listBoxVerifier = new ListBox();
            listBoxVerifier.setName("listBoxVerifier");
            listBoxVerifier.setActivityName("listBoxVerifier");
            listBoxVerifier.setDock(5);
            listBoxVerifier.setTabStop(false);
            listBoxVerifier.addCComponentEventListener(this);
            ((JScrollPane) listBoxVerifier.getNativeComponent()).setDropTarget(new DropTarget((JScrollPane) listBoxVerifier.getNativeComponent(),
                    new DropTargetAdapter() {
                        // Forwards drops on the verifier list's scroll pane to the editor's drop
                        // method, which adds a dropped group as a verifier.
                        public void drop(DropTargetDropEvent event) {
                            AccessPrivilegeEditor23.this.drop(event);
                        }
                    }));
            panelVSList.add(listBoxVerifier);
            groupBoxVSSg = new GroupBox();
            groupBoxVSSg.setName("groupBoxVSSg");
            groupBoxVSSg.setActivityName("groupBoxVSSg");
            groupBoxVSSg.setFont(DEFAULT_FONT_BOLD);
            groupBoxVSSg.setText("Verifier Signature");
            groupBoxVSSg.setDock(5);
            groupBoxVSSg.setMessages(UIUtilities.getMessagesHolder(groupBoxVSSg,
                    "CPG_Messages"));
            groupBoxVSSg.setTextId(UIUtilities.getMessageIdHolder(groupBoxVSSg,
                    "ACCESSPRIVILEGE_VERIFIER_SIGNATURE"));
            panelVS.add(groupBoxVSSg);
            panelUseSignature_Verifier = new Panel();
            panelUseSignature_Verifier.setName("panelUseSignature_Verifier");
            panelUseSignature_Verifier.setActivityName("panelUseSignature_Verifier");
            panelUseSignature_Verifier.setDock(1);
            panelUseSignature_Verifier.setPreferredSize(new Dimension(600 + 100, 30));
            panelUseSignature_Verifier.setBorderStyle(0);
            panelUseSignature_Verifier.setLayoutStyle(2);
            panelUseSignature_Verifier.setGridLayoutRows(1);
            panelUseSignature_Verifier.setGridLayoutColumns(4);
            groupBoxVSSg.add(panelUseSignature_Verifier);
            labelUseSignature_Verifier = new FlatLabel();
            labelUseSignature_Verifier.setName("labelUseSignature_Verifier");
            labelUseSignature_Verifier.setActivityName("labelUseSignature_Verifier");
            labelUseSignature_Verifier.setMessages(UIUtilities.getMessagesHolder(labelUseSignature_Verifier,
                    "CPG_Messages"));
            labelUseSignature_Verifier.setTextId(UIUtilities.getMessageIdHolder(labelUseSignature_Verifier,
                    "ACCESSPRIVILEGE_USE_SIGNATURE_VERIFIER"));
            labelUseSignature_Verifier.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelUseSignature_Verifier.setTabIndex(24);
            labelUseSignature_Verifier.setTabStop(false);
            labelUseSignature_Verifier.setText("Use Signature");
            labelUseSignature_Verifier.setTextAlign(17);
            panelUseSignature_Verifier.add(labelUseSignature_Verifier);
            // Toggle for the second-signer signature. Other code enables it only while the
            // privilege has at least one verifier group: populateProperties, drop and
            // doDoubleClick enable it, and deleting the last verifier group disables it.
            smartEditUseSignature_Verifier = new SmartEdit();
            smartEditUseSignature_Verifier.setName("smartEditUseSignature_Verifier");
            smartEditUseSignature_Verifier.setActivityName("smartEditUseSignature_Verifier");
            smartEditUseSignature_Verifier.setMessages(UIUtilities.getMessagesHolder(smartEditUseSignature_Verifier,
                    "CPG_Messages"));
            smartEditUseSignature_Verifier.setTabIndex(31);
            smartEditUseSignature_Verifier.setTabStop(true);
            smartEditUseSignature_Verifier.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            smartEditUseSignature_Verifier.setToolTipText("Access Privilege Verifier Use Signature");
            smartEditUseSignature_Verifier.setToolTipId(UIUtilities.getMessageIdHolder(smartEditUseSignature_Verifier,
                    "ACCESSPRIVILEGE_TT_USE_SIGNATURE_VERIFIER"));
            smartEditUseSignature_Verifier.setFont(DEFAULT_FONT);
            smartEditUseSignature_Verifier.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
            smartEditUseSignature_Verifier.setLabelText(null);
            smartEditUseSignature_Verifier.setLabelWidth(0);
            smartEditUseSignature_Verifier.setValue(false);
            smartEditUseSignature_Verifier.setLabelVisible(false);
            smartEditUseSignature_Verifier.setBorderStyle(0);
            smartEditUseSignature_Verifier.setEditorBorderStyle(0);
            smartEditUseSignature_Verifier.addCComponentEventListener(this);
            panelUseSignature_Verifier.add(smartEditUseSignature_Verifier);
            panelVerifierSignature = new Panel();
            panelVerifierSignature.setName("panelVerifierSignature");
            panelVerifierSignature.setActivityName("panelVerifierSignature");
            panelVerifierSignature.setTabIndex(19);
            panelVerifierSignature.setTabStop(false);
            panelVerifierSignature.setBorderStyle(0);
            panelVerifierSignature.setPreferredSize(new Dimension(600, 480));
            panelVerifierSignature.setDock(5);
            panelVerifierSignature.setFont(DEFAULT_FONT);
            groupBoxVSSg.add(panelVerifierSignature);
            groupBoxComment_Verifier = new GroupBox();
            groupBoxComment_Verifier.setName("groupBoxCommment_Verifier");
            groupBoxComment_Verifier.setActivityName("groupBoxCommment_Verifier");
            groupBoxComment_Verifier.setTabStop(false);
            groupBoxComment_Verifier.setPreferredSize(new Dimension(600, 135));
            groupBoxComment_Verifier.setFont(DEFAULT_FONT_BOLD);
            groupBoxComment_Verifier.setDock(1);
            groupBoxComment_Verifier.setText("Comment");
            groupBoxComment_Verifier.setTextId(UIUtilities.getMessageIdHolder(groupBoxComment_Verifier,
                    "ACCESSPRIVILEGE_PERFORMER_COMMENT"));
            groupBoxComment_Verifier.setMessages(UIUtilities.getMessagesHolder(groupBoxComment_Verifier,
                    "CPG_Messages"));
            panelVerifierSignature.add(groupBoxComment_Verifier);
            panelComment_Verifier = new Panel();
            panelComment_Verifier.setName("panelComment_Verifier");
            panelComment_Verifier.setActivityName("panelComment_Verifier");
            panelComment_Verifier.setTabIndex(19);
            panelComment_Verifier.setTabStop(false);
            panelComment_Verifier.setBorderStyle(0);
            panelComment_Verifier.setDock(5);
            panelComment_Verifier.setFont(DEFAULT_FONT);
            panelComment_Verifier.setGridLayoutColumns(2);
            panelComment_Verifier.setGridLayoutRows(3);
            panelComment_Verifier.setLayoutStyle(2);
            groupBoxComment_Verifier.add(panelComment_Verifier);
            labelCommentRequired_Verifier = new FlatLabel();
            labelCommentRequired_Verifier.setName("labelCommentRequired_Verifier");
            labelCommentRequired_Verifier.setActivityName("labelCommentRequired_Verifier");
            labelCommentRequired_Verifier.setMessages(UIUtilities.getMessagesHolder(labelCommentRequired_Verifier,
                    "CPG_Messages"));
            labelCommentRequired_Verifier.setTextId(UIUtilities.getMessageIdHolder(labelCommentRequired_Verifier,
                    "ACCESSPRIVILEGE_COMMENT_REQUIRED_VERIFIER"));
            labelCommentRequired_Verifier.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelCommentRequired_Verifier.setTabIndex(24);
            labelCommentRequired_Verifier.setTabStop(false);
            labelCommentRequired_Verifier.setText("Comment Required");
            labelCommentRequired_Verifier.setTextAlign(17);
            panelComment_Verifier.add(labelCommentRequired_Verifier);
            smartEditCommentRequired_Verifier = new SmartEdit();
            smartEditCommentRequired_Verifier.setName("smartEditCommentRequired_Verifier");
            smartEditCommentRequired_Verifier.setActivityName("smartEditCommentRequired_Verifier");
            smartEditCommentRequired_Verifier.setMessages(UIUtilities.getMessagesHolder(smartEditCommentRequired_Verifier,
                    "CPG_Messages"));
            smartEditCommentRequired_Verifier.setToolTipText("Access Privilege Verifier Comment Required");
            smartEditCommentRequired_Verifier.setTabIndex(31);
            smartEditCommentRequired_Verifier.setTabStop(true);
            smartEditCommentRequired_Verifier.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            smartEditCommentRequired_Verifier.setToolTipId(UIUtilities.getMessageIdHolder(smartEditCommentRequired_Verifier,
                    "ACCESSPRIVILEGE_TT_COMMENT_REQUIRE_VERIFIER"));
            smartEditCommentRequired_Verifier.setEditorBorderStyle(0);
            smartEditCommentRequired_Verifier.setValue(false);
            smartEditCommentRequired_Verifier.setFont(DEFAULT_FONT);
            smartEditCommentRequired_Verifier.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
            smartEditCommentRequired_Verifier.setLabelText(null);
            smartEditCommentRequired_Verifier.setLabelWidth(0);
            smartEditCommentRequired_Verifier.setLabelVisible(false);
            smartEditCommentRequired_Verifier.addCComponentEventListener(this);
            panelComment_Verifier.add(smartEditCommentRequired_Verifier);
            labelCommentFormat_Verifier = new FlatLabel();
            labelCommentFormat_Verifier.setName("labelCommentFormat_Verifier");
            labelCommentFormat_Verifier.setActivityName("labelCommentFormat_Verifier");
            labelCommentFormat_Verifier.setMessages(UIUtilities.getMessagesHolder(labelCommentFormat_Verifier,
                    "CPG_Messages"));
            labelCommentFormat_Verifier.setTextId(UIUtilities.getMessageIdHolder(labelCommentFormat_Verifier,
                    "ACCESSPRIVILEGE_COMMENT_FORMAT_VERIFER"));
            labelCommentFormat_Verifier.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelCommentFormat_Verifier.setTabIndex(24);
            labelCommentFormat_Verifier.setTabStop(false);
            labelCommentFormat_Verifier.setText("Comment Format");
            labelCommentFormat_Verifier.setTextAlign(17);
            panelComment_Verifier.add(labelCommentFormat_Verifier);
            comboBoxCommentFormat_Verifier = new ComboBox(true);
            comboBoxCommentFormat_Verifier.setName("comboBoxCommentFormat_Verifier");
            comboBoxCommentFormat_Verifier.setActivityName("comboBoxCommentFormat_Verifier");
            comboBoxCommentFormat_Verifier.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            comboBoxCommentFormat_Verifier.setMessages(UIUtilities.getMessagesHolder(comboBoxCommentFormat_Verifier,
                    "CPG_Messages"));
            comboBoxCommentFormat_Verifier.setTabIndex(31);
            comboBoxCommentFormat_Verifier.setTabStop(true);
            comboBoxCommentFormat_Verifier.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxCommentFormat_Verifier,
                    "ACCESSPRIVILEGE_TT_COMMENT_FORMAT_VERIFIER"));
            comboBoxCommentFormat_Verifier.setFont(DEFAULT_FONT);
            comboBoxCommentFormat_Verifier.addCComponentEventListener(this);
            panelComment_Verifier.add(comboBoxCommentFormat_Verifier);
            labelCommentMessages_Verifier = new FlatLabel();
            labelCommentMessages_Verifier.setName("labelCommentMessages_Verifier");
            labelCommentMessages_Verifier.setActivityName("labelCommentMessages_Verifier");
            labelCommentMessages_Verifier.setMessages(UIUtilities.getMessagesHolder(labelCommentMessages_Verifier,
                    "CPG_Messages"));
            labelCommentMessages_Verifier.setTextId(UIUtilities.getMessageIdHolder(labelCommentMessages_Verifier,
                    "ACCESSPRIVILEGE_COMMENT_MESSAGE_VERIFIER"));
            labelCommentMessages_Verifier.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelCommentMessages_Verifier.setTabIndex(24);
            labelCommentMessages_Verifier.setTabStop(false);
            labelCommentMessages_Verifier.setText("Comment Messages");
            labelCommentMessages_Verifier.setTextAlign(17);
            panelComment_Verifier.add(labelCommentMessages_Verifier);
            smartEditCommentMessages_Verifier = new SmartEdit();
            smartEditCommentMessages_Verifier.setName("smartEditCommentMessages_Verifier");
            smartEditCommentMessages_Verifier.setActivityName("smartEditCommentMessages_Verifier");
            smartEditCommentMessages_Verifier.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            smartEditCommentMessages_Verifier.setMessages(UIUtilities.getMessagesHolder(smartEditCommentMessages_Verifier,
                    "CPG_Messages"));
            smartEditCommentMessages_Verifier.setToolTipText("Access Privilege Verifier Comment Message");
            smartEditCommentMessages_Verifier.setTabIndex(31);
            smartEditCommentMessages_Verifier.setTabStop(true);
            smartEditCommentMessages_Verifier.setToolTipId(UIUtilities.getMessageIdHolder(smartEditCommentMessages_Verifier,
                    "ACCESSPRIVILEGE_TT_COMMENT_MESSAGE_VERIFIER"));
            smartEditCommentMessages_Verifier.setFont(DEFAULT_FONT);
            smartEditCommentMessages_Verifier.setLabelVisible(false);
            // Verifier message-pack editor for the comment list; selectable by editClick and
            // filled by drops or double-clicks like its performer counterpart.
            smartEditCommentMessages_Verifier.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            ((JPanel) smartEditCommentMessages_Verifier.getNativeComponent()).
                    setDropTarget(new DropTarget((JPanel) smartEditCommentMessages_Verifier.getNativeComponent(), new DropTargetAdapter() {
                        // Forwards drops on this editor to the editor's drop method, which matches
                        // the name of the receiving component.
                        public void drop(DropTargetDropEvent event) {
                            AccessPrivilegeEditor23.this.drop(event);
                        }
                    }));
            smartEditCommentMessages_Verifier.addCComponentEventListener(this);
            panelComment_Verifier.add(smartEditCommentMessages_Verifier);
            groupBoxReason_Verifier = new GroupBox();
            groupBoxReason_Verifier.setName("groupBoxReason_Verifier");
            groupBoxReason_Verifier.setActivityName("groupBoxReason_Verifier");
            groupBoxReason_Verifier.setTabStop(false);
            groupBoxReason_Verifier.setPreferredSize(new Dimension(600, 215));
            groupBoxReason_Verifier.setFont(DEFAULT_FONT_BOLD);
            groupBoxReason_Verifier.setDock(1);
            groupBoxReason_Verifier.setText("Reason and Description");
            groupBoxReason_Verifier.setTextId(UIUtilities.getMessageIdHolder(groupBoxReason_Verifier,
                    "ACCESSPRIVILEGE_PERFORMER_REASON"));
            groupBoxReason_Verifier.setMessages(UIUtilities.getMessagesHolder(groupBoxReason_Verifier,
                    "CPG_Messages"));
            panelVerifierSignature.add(groupBoxReason_Verifier);
            panelReason_Verifier = new Panel();
            panelReason_Verifier.setName("panelReason_Verifier");
            panelReason_Verifier.setActivityName("panelReason_Verifier");
            panelReason_Verifier.setTabIndex(19);
            panelReason_Verifier.setTabStop(false);
            panelReason_Verifier.setBorderStyle(0);
            panelReason_Verifier.setDock(5);
            panelReason_Verifier.setFont(DEFAULT_FONT);
            panelReason_Verifier.setGridLayoutColumns(2);
            panelReason_Verifier.setGridLayoutRows(5);
            panelReason_Verifier.setLayoutStyle(2);
            groupBoxReason_Verifier.add(panelReason_Verifier);
            labelMessage_Verifier = new FlatLabel();
            labelMessage_Verifier.setName("labelMessage_Verifier");
            labelMessage_Verifier.setActivityName("labelMessage_Verifier");
            labelMessage_Verifier.setMessages(UIUtilities.getMessagesHolder(labelMessage_Verifier,
                    "CPG_Messages"));
            labelMessage_Verifier.setTextId(UIUtilities.getMessageIdHolder(labelMessage_Verifier,
                    "ACCESSPRIVILEGE_MESSAGE_VERIFIER"));
            labelMessage_Verifier.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelMessage_Verifier.setTabIndex(24);
            labelMessage_Verifier.setTabStop(false);
            labelMessage_Verifier.setText("Message");
            labelMessage_Verifier.setTextAlign(17);
            panelReason_Verifier.add(labelMessage_Verifier);
            // Local message pack of the verifier signature; choosing one rebuilds the verifier
            // reason and description ID combos and clears both IDs on the definition.
            smartEditMessage_Verifier = new SmartEdit();
            smartEditMessage_Verifier.setName("smartEditMessage_Verifier");
            smartEditMessage_Verifier.setActivityName("smartEditMessage_Verifier");
            smartEditMessage_Verifier.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            smartEditMessage_Verifier.setMessages(UIUtilities.getMessagesHolder(smartEditMessage_Verifier,
                    "CPG_Messages"));
            smartEditMessage_Verifier.setToolTipText("Access Privilege Verifier Reason Message");
            smartEditMessage_Verifier.setTabIndex(31);
            smartEditMessage_Verifier.setTabStop(true);
            smartEditMessage_Verifier.setToolTipId(UIUtilities.getMessageIdHolder(smartEditMessage_Verifier,
                    "ACCESSPRIVILEGE_TT_MESSAGE_VERIFIER"));
            smartEditMessage_Verifier.setFont(DEFAULT_FONT);
            smartEditMessage_Verifier.setLabelVisible(false);
            smartEditMessage_Verifier.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            ((JPanel) smartEditMessage_Verifier.getNativeComponent()).
                    setDropTarget(new DropTarget((JPanel) smartEditMessage_Verifier.getNativeComponent(), new DropTargetAdapter() {
                        public void drop(DropTargetDropEvent event) {
                            // Forwards drops on this editor to the editor's drop method.
                            AccessPrivilegeEditor23.this.drop(event);
                        }
                    }));
            smartEditMessage_Verifier.addCComponentEventListener(this);
            panelReason_Verifier.add(smartEditMessage_Verifier);
            labelReason_Verifier = new FlatLabel();
            labelReason_Verifier.setName("labelReason_Verifier");
            labelReason_Verifier.setActivityName("labelReason_Verifier");
            labelReason_Verifier.setMessages(UIUtilities.getMessagesHolder(labelReason_Verifier,
                    "CPG_Messages"));
            labelReason_Verifier.setTextId(UIUtilities.getMessageIdHolder(labelReason_Verifier,
                    "ACCESSPRIVILEGE_REASON_VERIFIER"));
            labelReason_Verifier.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelReason_Verifier.setTabIndex(24);
            labelReason_Verifier.setTabStop(false);
            labelReason_Verifier.setText("Reason");
            labelReason_Verifier.setTextAlign(17);
            panelReason_Verifier.add(labelReason_Verifier);
            editReason_Verifier = new Edit();
            editReason_Verifier.setName("editReason_Verifier");
            editReason_Verifier.setActivityName("editReason_Verifier");
            editReason_Verifier.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            editReason_Verifier.setMessages(UIUtilities.getMessagesHolder(editReason_Verifier,
                    "CPG_Messages"));
            editReason_Verifier.setToolTipText("Access Privilege Verifier Reason");
            editReason_Verifier.setTabIndex(31);
            editReason_Verifier.setTabStop(true);
            editReason_Verifier.setToolTipId(UIUtilities.getMessageIdHolder(editReason_Verifier,
                    "ACCESSPRIVILEGE_TT_REASON_VERIFIER"));
            editReason_Verifier.setFont(DEFAULT_FONT);
            editReason_Verifier.addCComponentEventListener(this);
            panelReason_Verifier.add(editReason_Verifier);
            labelReasonMessageID_Verifier = new FlatLabel();
            labelReasonMessageID_Verifier.setName("labelReasonMessageID_Verifier");
            labelReasonMessageID_Verifier.setActivityName("labelReasonMessageID_Verifier");
            labelReasonMessageID_Verifier.setMessages(UIUtilities.getMessagesHolder(labelReasonMessageID_Verifier,
                    "CPG_Messages"));
            labelReasonMessageID_Verifier.setTextId(UIUtilities.getMessageIdHolder(labelReasonMessageID_Verifier,
                    "ACCESSPRIVILEGE_REASON_MESSAGE_ID_VERIFIER"));
            labelReasonMessageID_Verifier.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelReasonMessageID_Verifier.setTabIndex(24);
            labelReasonMessageID_Verifier.setTabStop(false);
            labelReasonMessageID_Verifier.setText("Reason Message ID");
            labelReasonMessageID_Verifier.setTextAlign(17);
            panelReason_Verifier.add(labelReasonMessageID_Verifier);
            comboBoxReasonMessageID_Verifier = new ComboBox(true);
            comboBoxReasonMessageID_Verifier.setName("comboBoxReasonMessageID_Verifier");
            comboBoxReasonMessageID_Verifier.setActivityName("comboBoxReasonMessageID_Verifier");
            comboBoxReasonMessageID_Verifier.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            comboBoxReasonMessageID_Verifier.setMessages(UIUtilities.getMessagesHolder(comboBoxReasonMessageID_Verifier,
                    "CPG_Messages"));
            comboBoxReasonMessageID_Verifier.setTabIndex(31);
            comboBoxReasonMessageID_Verifier.setTabStop(true);
            comboBoxReasonMessageID_Verifier.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxReasonMessageID_Verifier,
                    "ACCESSPRIVILEGE_TT_REASON_MESSAGE_ID_VERIFIER"));
            comboBoxReasonMessageID_Verifier.setFont(DEFAULT_FONT);
            comboBoxReasonMessageID_Verifier.addCComponentEventListener(this);
            panelReason_Verifier.add(comboBoxReasonMessageID_Verifier);
            labelDescription_Verifier = new FlatLabel();
            labelDescription_Verifier.setName("labelDescription_Verifier");
            labelDescription_Verifier.setActivityName("labelDescription_Verifier");
            labelDescription_Verifier.setMessages(UIUtilities.getMessagesHolder(labelDescription_Verifier,
                    "CPG_Messages"));
            labelDescription_Verifier.setTextId(UIUtilities.getMessageIdHolder(labelDescription_Verifier,
                    "ACCESSPRIVILEGE_DESCRIPTION_VERIFIER"));
            labelDescription_Verifier.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelDescription_Verifier.setTabIndex(24);
            labelDescription_Verifier.setTabStop(false);
            labelDescription_Verifier.setText("Description");
            labelDescription_Verifier.setTextAlign(17);
            panelReason_Verifier.add(labelDescription_Verifier);
            editDescription_Verifier = new Edit();
            editDescription_Verifier.setName("editDescription_Verifier");
            editDescription_Verifier.setActivityName("editDescription_Verifier");
            editDescription_Verifier.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            editDescription_Verifier.setMessages(UIUtilities.getMessagesHolder(editDescription_Verifier,
                    "CPG_Messages"));
            editDescription_Verifier.setToolTipText("Access Privilege Verifier Description");
            editDescription_Verifier.setTabIndex(31);
            editDescription_Verifier.setTabStop(true);
            editDescription_Verifier.setToolTipId(UIUtilities.getMessageIdHolder(editDescription_Verifier,
                    "ACCESSPRIVILEGE_TT_DESCRIPTION_VERIFIER"));
            editDescription_Verifier.setFont(DEFAULT_FONT);
            editDescription_Verifier.addCComponentEventListener(this);
            panelReason_Verifier.add(editDescription_Verifier);
            labelDescriptionMessageID_Verifier = new FlatLabel();
            labelDescriptionMessageID_Verifier.setName("labelDescriptionMessageID_Verifier");
            labelDescriptionMessageID_Verifier.setActivityName("labelDescriptionMessageID_Verifier");
            labelDescriptionMessageID_Verifier.setMessages(UIUtilities.getMessagesHolder(labelDescriptionMessageID_Verifier,
                    "CPG_Messages"));
            labelDescriptionMessageID_Verifier.setTextId(UIUtilities.getMessageIdHolder(labelDescriptionMessageID_Verifier,
                    "ACCESSPRIVILEGE_DESCRIPTION_MESSAGE_ID_VERIFIER"));
            labelDescriptionMessageID_Verifier.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelDescriptionMessageID_Verifier.setTabIndex(24);
            labelDescriptionMessageID_Verifier.setTabStop(false);
            labelDescriptionMessageID_Verifier.setText("Description Message ID");
            labelDescriptionMessageID_Verifier.setTextAlign(17);
            panelReason_Verifier.add(labelDescriptionMessageID_Verifier);
            comboBoxDescriptionMessageID_Verifier = new ComboBox(true);
            comboBoxDescriptionMessageID_Verifier.setName("comboBoxDescriptionMessageID_Verifier");
            comboBoxDescriptionMessageID_Verifier.setActivityName("comboBoxDescriptionMessageID_Verifier");
            comboBoxDescriptionMessageID_Verifier.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            comboBoxDescriptionMessageID_Verifier.setMessages(UIUtilities.getMessagesHolder(comboBoxDescriptionMessageID_Verifier,
                    "CPG_Messages"));
            comboBoxDescriptionMessageID_Verifier.setTabIndex(31);
            comboBoxDescriptionMessageID_Verifier.setTabStop(true);
            comboBoxDescriptionMessageID_Verifier.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxDescriptionMessageID_Verifier,
                    "ACCESSPRIVILEGE_TT_DESCRIPTION_MESSAGE_ID_VERIFIER"));
            comboBoxDescriptionMessageID_Verifier.setFont(DEFAULT_FONT);
            comboBoxDescriptionMessageID_Verifier.addCComponentEventListener(this);
            panelReason_Verifier.add(comboBoxDescriptionMessageID_Verifier);
            groupBoxOther_Verifier = new GroupBox();
            groupBoxOther_Verifier.setName("groupBoxOther_Verifier");
            groupBoxOther_Verifier.setActivityName("groupBoxOther_Verifier");
            groupBoxOther_Verifier.setTabStop(false);
            groupBoxOther_Verifier.setPreferredSize(new Dimension(600, 105));
            groupBoxOther_Verifier.setFont(DEFAULT_FONT_BOLD);
            groupBoxOther_Verifier.setDock(1);
            groupBoxOther_Verifier.setText("Other");
            groupBoxOther_Verifier.setTextId(UIUtilities.getMessageIdHolder(groupBoxOther_Verifier,
                    "ACCESSPRIVILEGE_PERFORMER_OTHER"));
            groupBoxOther_Verifier.setMessages(UIUtilities.getMessagesHolder(groupBoxOther_Verifier,
                    "CPG_Messages"));
            panelVerifierSignature.add(groupBoxOther_Verifier);
            panelOther_Verifier = new Panel();
            panelOther_Verifier.setName("panelOther_Verifier");
            panelOther_Verifier.setActivityName("panelOther_Verifier");
            panelOther_Verifier.setTabIndex(19);
            panelOther_Verifier.setTabStop(false);
            panelOther_Verifier.setBorderStyle(0);
            panelOther_Verifier.setDock(5);
            panelOther_Verifier.setFont(DEFAULT_FONT);
            panelOther_Verifier.setGridLayoutColumns(2);
            panelOther_Verifier.setGridLayoutRows(2);
            panelOther_Verifier.setLayoutStyle(2);
            groupBoxOther_Verifier.add(panelOther_Verifier);
            labelSendMail_Verifier = new FlatLabel();
            labelSendMail_Verifier.setName("labelSendMail_Verifier");
            labelSendMail_Verifier.setActivityName("labelSendMail_Verifier");
            labelSendMail_Verifier.setMessages(UIUtilities.getMessagesHolder(labelSendMail_Verifier,
                    "CPG_Messages"));
            labelSendMail_Verifier.setTextId(UIUtilities.getMessageIdHolder(labelSendMail_Verifier,
                    "ACCESSPRIVILEGE_SEND_EMAIL_VERIFIER"));
            labelSendMail_Verifier.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelSendMail_Verifier.setTabIndex(24);
            labelSendMail_Verifier.setTabStop(false);
            labelSendMail_Verifier.setText("Send Email");
            labelSendMail_Verifier.setTextAlign(17);
            panelOther_Verifier.add(labelSendMail_Verifier);
            smartEditSendMail_Verifier = new SmartEdit();
            smartEditSendMail_Verifier.setName("smartEditSendMail_Verifier");
            smartEditSendMail_Verifier.setActivityName("smartEditSendMail_Verifier");
            smartEditSendMail_Verifier.setMessages(UIUtilities.getMessagesHolder(smartEditSendMail_Verifier,
                    "CPG_Messages"));
            smartEditSendMail_Verifier.setTabIndex(31);
            smartEditSendMail_Verifier.setTabStop(true);
            smartEditSendMail_Verifier.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            smartEditSendMail_Verifier.setToolTipId(UIUtilities.getMessageIdHolder(smartEditSendMail_Verifier,
                    "ACCESSPRIVILEGE_TT_SEND_EMAIL_VERIFIER"));
            smartEditSendMail_Verifier.setToolTipText("Access Privilege Verifier Send Email");
            smartEditSendMail_Verifier.setFont(DEFAULT_FONT);
            smartEditSendMail_Verifier.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
            smartEditSendMail_Verifier.setLabelText(null);
            smartEditSendMail_Verifier.setLabelWidth(0);
            smartEditSendMail_Verifier.setLabelVisible(false);
            smartEditSendMail_Verifier.setValue(false);
            smartEditSendMail_Verifier.setEditorBorderStyle(0);
            smartEditSendMail_Verifier.addCComponentEventListener(this);
            panelOther_Verifier.add(smartEditSendMail_Verifier);
            labelTimeInterval_Verifier = new FlatLabel();
            labelTimeInterval_Verifier.setName("labelTimeInterval_Verifier");
            labelTimeInterval_Verifier.setActivityName("labelTimeInterval_Verifier");
            labelTimeInterval_Verifier.setMessages(UIUtilities.getMessagesHolder(labelTimeInterval_Verifier,
                    "CPG_Messages"));
            labelTimeInterval_Verifier.setTextId(UIUtilities.getMessageIdHolder(labelTimeInterval_Verifier,
                    "ACCESSPRIVILEGE_TIME_INTERVAL_VERIFIER"));
            labelTimeInterval_Verifier.setPreferredSize(new Dimension(
                    LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT));
            labelTimeInterval_Verifier.setTabIndex(24);
            labelTimeInterval_Verifier.setTabStop(false);
            labelTimeInterval_Verifier.setText("Time Interval");
            labelTimeInterval_Verifier.setTextAlign(17);
            panelOther_Verifier.add(labelTimeInterval_Verifier);
            // Integer editor: the handler casts its value to Integer and stores it as the verifier
            // time interval. Its preferred height is CONTROL_HEIGHT - 5, that is 26 - 5 = 21
            // pixels.
            smartEditTimeInterval_Verifier = new SmartEdit();
            smartEditTimeInterval_Verifier.setName("smartEditTimeInterval_Verifier");
            smartEditTimeInterval_Verifier.setActivityName("smartEditTimeInterval_Verifier");
            smartEditTimeInterval_Verifier.setMessages(UIUtilities.getMessagesHolder(smartEditTimeInterval_Verifier,
                    "CPG_Messages"));
            smartEditTimeInterval_Verifier.setTabIndex(31);
            smartEditTimeInterval_Verifier.setTabStop(true);
            smartEditTimeInterval_Verifier.setPreferredSize(new Dimension(EDIT_WIDTH + LABEL_WIDTH_PERFORMER, CONTROL_HEIGHT - 5));
            smartEditTimeInterval_Verifier.setToolTipId(UIUtilities.getMessageIdHolder(smartEditTimeInterval_Verifier,
                    "ACCESSPRIVILEGE_TT_TIME_INTERVAL_VERIFIER"));
            smartEditTimeInterval_Verifier.setToolTipText("Access Privilege Verifier Time Interval");
            smartEditTimeInterval_Verifier.setFont(DEFAULT_FONT);
            smartEditTimeInterval_Verifier.setEditorSupportClass("com.allevia.plantops.property.editor.IntegerPropertyEditor");
            smartEditTimeInterval_Verifier.setLabelVisible(false);
            smartEditTimeInterval_Verifier.addCComponentEventListener(this);
            panelOther_Verifier.add(smartEditTimeInterval_Verifier);
            // The Parameter page and its editor are always created, but the page is attached to
            // the tab control only when not hidden; configurationItemSet and configurationLoaded
            // later remove or add it.
            tabpageParameters = new TabPage();
            tabpageParameters.setName("tabpageParameters");
            tabpageParameters.setActivityName("tabpageParameters");
            tabpageParameters.setTabIndex(32);
            tabpageParameters.setTabStop(true);
            tabpageParameters.setMessages(UIUtilities.getMessagesHolder(tabpageParameters,
                    "CPG_Messages"));
            tabpageParameters.setToolTipId(UIUtilities.getMessageIdHolder(tabpageParameters,
                    "ACCESSPRIVILEGE_TT_PARA_PAGE"));
            tabpageParameters.setTextId(UIUtilities.getMessageIdHolder(tabpageParameters,
                    "ACCESSPRIVILEGE_PARAMETERS"));
            tabpageParameters.setBorderStyle(0);
            tabpageParameters.setText("Parameter");
            tabpageParameters.setDock(5);
            // During construction userHideParameterTab is still its initial true, so this add does
            // not happen here.
            if (!userHideParameterTab)
                tabControlForm.add(tabpageParameters);
            // The parameter editor receives the privilege in populateProperties only while its
            // page is in the tab control.
            parameterEditor = new ParameterEditor23();
            parameterEditor.setDock(5);
            parameterEditor.setName("parameterEditor");
            parameterEditor.setActivityName("parameterEditor");
            parameterEditor.setTabIndex(33);
            parameterEditor.setTabStop(false);
            tabpageParameters.add(parameterEditor);
            tabpageUserUDA = new TabPage();
            tabpageUserUDA.setBorderStyle(0);
            tabpageUserUDA.setTabIndex(34);
            tabpageUserUDA.setTextId(UIUtilities.getMessageIdHolder(tabpageUserUDA,
                    "ACCESSPRIVILEGE_UDAS"));
            tabpageUserUDA.setText("UDAs");
            tabpageUserUDA.setFont(DEFAULT_FONT);
            tabpageUserUDA.setMessages(UIUtilities.getMessagesHolder(tabpageUserUDA,
                    "CPG_Messages"));
            tabpageUserUDA.setToolTipId(UIUtilities.getMessageIdHolder(tabpageUserUDA,
                    "ACCESSPRIVILEGE_TT_UDAS_PAGE"));
            tabpageUserUDA.setDock(5);
            tabpageUserUDA.setName("tabpageUserUDA");
            tabpageUserUDA.setActivityName("tabpageUserUDA");
            // As with the Parameter page, userHideUDATab is still true at this point, so the UDA
            // page is attached only later by configuration.
            if (!userHideUDATab)
                tabControlForm.add(tabpageUserUDA);
            udaEditor1 = new UdaEditor23();
            udaEditor1.setDock(5);
            udaEditor1.setName("udaEditor1");
            udaEditor1.setActivityName("udaEditor1");
            tabpageUserUDA.add(udaEditor1);
            // Each user-defined tab is created, titled by setUpMessageForTabPage, which falls back
            // to the default text because udfMessage1 to udfMessage3 are still null here, given an
            // embedded form, and passed to setUserDefinedForm with a form name that is also still
            // null. Configuration calls repeat the last two steps with the real values.
            tabpageUserForm1 = ActivityUtility.getUDFTabPage("tabpageUserForm1");
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
            embeddedFormUserDefined1 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined1");
            tabpageUserForm1.add(embeddedFormUserDefined1);
            ActivityUtility.setUserDefinedForm(formName1, tabControlForm, tabpageUserForm1, embeddedFormUserDefined1);
            tabpageUserForm2 = ActivityUtility.getUDFTabPage("tabpageUserForm2");
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
            embeddedFormUserDefined2 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined2");
            tabpageUserForm2.add(embeddedFormUserDefined2);
            ActivityUtility.setUserDefinedForm(formName2, tabControlForm, tabpageUserForm2, embeddedFormUserDefined2);
            tabpageUserForm3 = ActivityUtility.getUDFTabPage("tabpageUserForm3");
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
            embeddedFormUserDefined3 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined3");
            tabpageUserForm3.add(embeddedFormUserDefined3);
            ActivityUtility.setUserDefinedForm(formName3, tabControlForm, tabpageUserForm3, embeddedFormUserDefined3);
            panelRight = new Panel();
            panelRight.setName("panelRight");
            panelRight.setActivityName("panelRight");
            panelRight.setDock(5);
            panelRight.setBorderStyle(0);
            panelRight.setTabIndex(5);
            panelRight.setTabStop(false);
            splitPaneLeftRight.setRightComponent(panelRight);
            // The set list is the source panel for drops and double-clicks. setObject later gives
            // it the edited privilege, and the callback installed in startup supplies the groups
            // and packs that privilege refers to.
            setList1 = ActivityUtility.getSetList(SETLIST_CFG_TYPES);
            setList1.addEventListener(new ISetListEventListener() {
                public void onSetListEvent(SetListEvent event) {
                    switch (event.getAction()) {
                        case 2: // double click
                            // Double-clicks are ignored until a privilege is loaded, because
                            // doDoubleClick writes into accessPrivilege.
                            if (!(getObject() == null)) {
                                doDoubleClick(event.getTarget());
                            }
                            break;
                    }
                }
            });
            panelRight.add(setList1);
        }
        catch (Exception e) {
            // An exception is logged, and the controls created before the failure stay in place.
            EventLog.logException(e, this, "initialize()");
        }

    }


    /**
     * Applies an item double-clicked in the set list. A UserGroup joins the performer or the
     * verifier list depending on which signature tab is selected, and is ignored on any other tab.
     * Change events are off while the lists change, so the resulting selection events are not
     * handled as user edits. A DsMessages fills the highlighted message-pack editor when one is
     * selected and enabled.
     */
    protected void doDoubleClick(Object item) {
        enableChangeEvents = false;
        UserGroup group = null;
        if (item == null) {
            // The flag must be restored on this early return too, or every later control event
            // would be ignored.
            enableChangeEvents = true;
            return;
        }
        else if (item instanceof UserGroup) {
            group = (UserGroup) item;
            if (tabControlForm.getSelectedTab().equals(tabPagePerformerSignature)) {
                // A group is added to the privilege and the list only when no group of the same
                // name is there; otherwise the double-clicked item is just selected and the delete
                // button enabled.
                if (!isAlreadyContained(group, PERFORMER)) {
                    accessPrivilege.addPerformerGroup(group);
                    listBoxPerformer.addItem(item);
                    listBoxPerformer.setSelectedItem(item);
                    buttonDelete_Performer.setEnabled(true);
                }
                else {
                    listBoxPerformer.setSelectedItem(item);
                    buttonDelete_Performer.setEnabled(true);
                }
            }
            else if (tabControlForm.getSelectedTab().equals(tabPageVerifierSignature)) {
                if (!isAlreadyContained(group, SECONDSIGNER)) {
                    accessPrivilege.addVerifierGroup(group);
                    listBoxVerifier.addItem(item);
                    listBoxVerifier.setSelectedItem(item);
                    buttonDelete_Verifier.setEnabled(true);
                    // The privilege now has a verifier group, so the second-signer Use Signature
                    // toggle can be switched on.
                    smartEditUseSignature_Verifier.setEnabled(true);
                }
                else {
                    listBoxVerifier.setSelectedItem(item);
                    buttonDelete_Verifier.setEnabled(true);
                }
            }
        }
        // Events are switched back on before the message pack is set, so a valueChanged from the
        // editor, if one is fired, reaches ccomponentEventFired, where the pack key is written to
        // the signature.
        enableChangeEvents = true;

        if ((item instanceof DsMessages) && (selectedSmartEditor != null) && (selectedSmartEditor.getEnabled())) {
            DsMessages ds = (DsMessages)item;
            selectedSmartEditor.setValue(ds);
        }
    }

    /**
     * Matches by name, not by identity: a group whose name equals the name of one already in the
     * performer or verifier groups counts as contained even if it is a different object. type must
     * be PERFORMER or SECONDSIGNER, since for any other value groups is never assigned.
     */
    private boolean isAlreadyContained(UserGroup group, int type) {
        Vector groups = null;
        if (type == PERFORMER) {
            groups = accessPrivilege.getPerformerGroups();
        }
        if (type == SECONDSIGNER) {
            groups = accessPrivilege.getVerifierGroups();
        }
        // An empty group list needs no scan.
        if (groups.size() == 0)
            return false;
        for (Iterator<UserGroup> iterator = groups.iterator(); iterator.hasNext(); ) {
            UserGroup ug = iterator.next();
            if (ug.getName().equals(group.getName()))
                return true;
        }
        return false;
    }

    /**
     * Returns the edited privilege; the set list's double-click listener uses it to skip
     * double-clicks while nothing is loaded.
     */
    protected Object getObject() {
        return accessPrivilege;
    }

    /**
     * Handles objects dropped on the group lists or the message pack editors.
     */
    protected void drop(DropTargetDropEvent event) {
        try {
            // Checking Drag & Drop,Setlist
            Object dsItem = TransferableAdapter.toObject(getServer(), event.getTransferable());
            if (selectedSmartEditor != null)
                selectedSmartEditor.setBackColor(null);

            if (dsItem instanceof DsMessages) {
                // The target editor is identified by the name of the component that received the
                // drop, matched against the four message-pack editor names.
                String name = ((DropTarget)event.getSource()).getComponent().getName();
                if (name.equals("smartEditCommentMessages_Performer")) {
                    selectedSmartEditor = smartEditCommentMessages_Performer;
                }
                else if (name.equals("smartEditMessage_Performer")) {
                    selectedSmartEditor = smartEditMessage_Performer;
                }
                else if (name.equals("smartEditCommentMessages_Verifier")) {
                    selectedSmartEditor = smartEditCommentMessages_Verifier;
                }
                else if (name.equals("smartEditMessage_Verifier")) {
                    selectedSmartEditor = smartEditMessage_Verifier;
                }
                // Only an enabled editor takes the pack and keeps the highlight; a disabled one is
                // deselected, so a later double-click does not fill it.
                if (selectedSmartEditor != null) {
                    if (selectedSmartEditor.getEnabled()) {
                        selectedSmartEditor.setValue(dsItem);
                        selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
                        selectedSmartEditor.focus();
                    }
                    else
                        selectedSmartEditor = null;
                }
            }
            else if (dsItem instanceof UserGroup) {
                // The list is chosen by comparing the drop target component's name with the list
                // box names. A group dropped anywhere else, such as on a message-pack editor,
                // changes nothing but still completes the drop.
                if (event.getDropTargetContext().getDropTarget().getComponent().getName().equals(listBoxPerformer.getName())) {
                    if (!isAlreadyContained((UserGroup) dsItem, PERFORMER)) {
                        accessPrivilege.addPerformerGroup((UserGroup) dsItem);
                        listBoxPerformer.addItem(dsItem);
                        listBoxPerformer.setSelectedItem(dsItem);
                    }
                    else
                        listBoxPerformer.setSelectedItem(dsItem);
                }
                else if (event.getDropTargetContext().getDropTarget().getComponent().getName().equals(listBoxVerifier.getName())) {
                    if (!isAlreadyContained((UserGroup) dsItem, SECONDSIGNER)) {
                        accessPrivilege.addVerifierGroup((UserGroup) dsItem);
                        listBoxVerifier.addItem(dsItem);
                        listBoxVerifier.setSelectedItem(dsItem);
                        // Adding a verifier group makes the second-signer Use Signature toggle
                        // usable.
                        smartEditUseSignature_Verifier.setEnabled(true);
                    }
                    else
                        listBoxVerifier.setSelectedItem(dsItem);
                }
            }
            // Drag will succeed
            event.dropComplete(true);
            // The set list is refreshed after every completed drop, whatever was dropped.
            UIUtilities.refreshSetList(setList1);
        }
        catch (Exception e) {
            EventLog.dispatchException(e, this, "drop(...)");
        }
    }

    /**
     * Stores the defaults: both optional tabs hidden, plus an application name. It runs after
     * initialize, so these values affect the tabs only once configurationLoaded or
     * configurationItemSet reads them.
     */
    private void setDefaultValues() {
        configurationItems.put(CFG_ACCESSPRIVILEGE_HIDE_PARAMETERS, new Boolean(true));
        configurationItems.put(CFG_ACCESSPRIVILEGE_HIDE_UDA, new Boolean(true));
        configurationItems.put("ApplicationName", "Customer_Application");
    }

    public ItemDescriptor[] configurationDescriptors() {
        // Takes the descriptors defined for this class and adds the hide-UDA description through
        // ActivityUtility.
        return ActivityUtility.addHideUDADescription(ActivityUtility.getItemDescriptors(this.getClass()), this.getClass());
    }


    /**
     * This method returns the activity base name.
     */
    public String getBaseName() {
        return BASE_NAME;
    }

    /**
     * This method returns the response object. Specific function need to be implemented inside this activity.
     */
    public Response activityExecute() {
        Response response = null;
        // No work is done on execute; the response is created from null.
        return getFunctions().createResponseObject(null);
    }

    /**
     * Method called when a configuration item of the activity has been set
     *
     * @param name  Name of Item
     * @param value Value for Item
     */
    protected void configurationItemSet(String name, Object value) {
        // Reacts to one configuration item at a time: each branch stores the new value in its
        // field and reapplies only that setting. For the hide flags, true removes the tab, and
        // anything else, null included, adds it back unless findTabPage already finds it, so
        // repeated false values never add a page twice.
        Object obj = null;
        if (name.equals("UDF-1 Tab Form")) {
            formName1 = (String) (configurationItems.get("UDF-1 Tab Form"));
            ActivityUtility.setUserDefinedForm(formName1, tabControlForm, tabpageUserForm1, embeddedFormUserDefined1);
        }
        if (name.equals("UDF-1 Tab Text")) {
            udfMessage1 = (String[]) (configurationItems.get("UDF-1 Tab Text"));
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
        }
        if (name.equals("UDF-2 Tab Form")) {
            formName2 = (String) (configurationItems.get("UDF-2 Tab Form"));
            ActivityUtility.setUserDefinedForm(formName2, tabControlForm, tabpageUserForm2, embeddedFormUserDefined2);
        }
        if (name.equals("UDF-2 Tab Text")) {
            udfMessage2 = (String[]) (configurationItems.get("UDF-2 Tab Text"));
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
        }
        if (name.equals("UDF-3 Tab Form")) {
            formName3 = (String) (configurationItems.get("UDF-3 Tab Form"));
            ActivityUtility.setUserDefinedForm(formName3, tabControlForm, tabpageUserForm3, embeddedFormUserDefined3);
        }
        if (name.equals("UDF-3 Tab Text")) {
            udfMessage3 = (String[]) (configurationItems.get("UDF-3 Tab Text"));
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
        }
        if (name.equals(CFG_ACCESSPRIVILEGE_HIDE_PARAMETERS)) {
            obj = configurationItems.get(CFG_ACCESSPRIVILEGE_HIDE_PARAMETERS);
            if (obj != null && (Boolean) obj) {
                tabControlForm.remove(tabpageParameters);
            }
            else if (ActivityUtility.findTabPage(tabControlForm.getTabs(), tabpageParameters) == null)
                tabControlForm.add(tabpageParameters);
        }
        if (name.equals(CFG_ACCESSPRIVILEGE_HIDE_UDA)) {
            obj = configurationItems.get(CFG_ACCESSPRIVILEGE_HIDE_UDA);
            if (obj != null && (Boolean) obj) {
                tabControlForm.remove(tabpageUserUDA);
            }
            else if (ActivityUtility.findTabPage(tabControlForm.getTabs(), tabpageUserUDA) == null)
                tabControlForm.add(tabpageUserUDA);
        }
    }

    /**
     * Applies every stored setting at once. The hide flags are also kept in userHideParameterTab
     * and userHideUDATab; shutdown reads the first. An exception is logged, and the settings after it
     * are not applied.
     */
    protected void configurationLoaded() {
        try {
            formName1 = (String) configurationItems.get("UDF-1 Tab Form");
            ActivityUtility.setUserDefinedForm(formName1, tabControlForm, tabpageUserForm1, embeddedFormUserDefined1);
            udfMessage1 = (String[]) (configurationItems.get("UDF-1 Tab Text"));
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
            formName2 = (String) configurationItems.get("UDF-2 Tab Form");
            ActivityUtility.setUserDefinedForm(formName2, tabControlForm, tabpageUserForm2, embeddedFormUserDefined2);
            udfMessage2 = (String[]) (configurationItems.get("UDF-2 Tab Text"));
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
            formName3 = (String) configurationItems.get("UDF-3 Tab Form");
            ActivityUtility.setUserDefinedForm(formName3, tabControlForm, tabpageUserForm3, embeddedFormUserDefined3);
            udfMessage3 = (String[]) (configurationItems.get("UDF-3 Tab Text"));
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
            // A missing item gives null here. Null counts as not hidden, so the tab is added
            // unless it is already present, and shutdown then treats the Parameter editor as in
            // use.
            userHideParameterTab = (Boolean) (configurationItems.get(CFG_ACCESSPRIVILEGE_HIDE_PARAMETERS));
            if (userHideParameterTab != null && userHideParameterTab)
                tabControlForm.remove(tabpageParameters);
            else if (ActivityUtility.findTabPage(tabControlForm.getTabs(), tabpageParameters) == null)
                tabControlForm.add(tabpageParameters);
            userHideUDATab = (Boolean) (configurationItems.get(CFG_ACCESSPRIVILEGE_HIDE_UDA));
            if (userHideUDATab != null && userHideUDATab)
                tabControlForm.remove(tabpageUserUDA);
            else if (ActivityUtility.findTabPage(tabControlForm.getTabs(), tabpageUserUDA) == null)
                tabControlForm.add(tabpageUserUDA);
        }
        catch (Exception e) {
            EventLog.logException(e, this, "configurationLoaded()");
        }
    }


    /**
     * Method called after the output has been executed.
     */

    protected void updateAfterExecute() {
    }

    /**
     * Returns list of Activity events that can be triggered by this activity.
     *
     * @return list of Activity events
     */
    protected String[] getActivityEvents() {
        // Returns null: this activity triggers no activity events.
        return null;
    }

    /**
     * Method called when an input item has been set to a given value.
     *
     * @param name  Name of Input
     * @param value New Input item value
     */
    protected void inputItemSet(String name, Object value) {
        // Only an AccessPrivilege value triggers a reload, and the object is read back through
        // getInputItem. A null or other value is ignored, and the previous privilege stays shown
        // and registered.
        if (name.equals(ACCESSPRIVILEGE_OBJECT)) {
            if (value instanceof AccessPrivilege) {
                refreshObject((AccessPrivilege) getInputItem(ACCESSPRIVILEGE_OBJECT));
            }
        }
    }

    /**
     * Populates the editor from the given object.
     *
     * @param accessPrivilege object to show
     */
    private void refresh(AccessPrivilege accessPrivilege) {
        // A null privilege leaves every control as it was.
        if (accessPrivilege != null) {
            setEnabled(true);
            populateProperties(accessPrivilege);
            ActivityUtility.controlTabControlSequence(tabControlForm);
        }
    }

    /**
     * Copies every property of the privilege into the controls with change events off, so the
     * programmatic changes are not written back. Signature definitions are taken through copy()
     * and kept in the editor's own fields, so signature edits reach the privilege only when
     * ccomponentEventFired hands them back. Events are switched on again before the UDA editor,
     * the parameter editor and the user-defined forms receive the privilege.
     */
    private void populateProperties(AccessPrivilege accessPrivilege) {
        enableChangeEvents = false;
        // A system-defined privilege cannot be renamed: the name field and its label are disabled
        // and focus goes to the category.
        if (accessPrivilege.isNotSystemDefined()) {
            editName.focus();
        }
        else {
            editName.setEnabled(false);
            labelName.setEnabled(false);
            comboBoxCategory.focus();
        }
        editName.setText(accessPrivilege.getName());
        editDescription.setText(accessPrivilege.getDescription());
        dateTimePickerEffectivityStart.setValue(accessPrivilege.getEffectivityStart());
        dateTimePickerEffectivityEnd.setValue(accessPrivilege.getEffectivityEnd());
        populatePerformerListBox(accessPrivilege);
        populateVerifierListBox(accessPrivilege);
        // With no performer signature on the privilege the field becomes null, and
        // populatePerformedBySignature then disables the performer panel and editors and clears
        // Use Signature.
        if (accessPrivilege.getPerformedBySignature() != null)
            performedBySignature = (PerformerESigDefinition) accessPrivilege.getPerformedBySignature().copy();
        else
            performedBySignature = null;
        populatePerformedBySignature(performedBySignature);
        // The verifier signature is loaded only when the privilege has verifier groups. Without
        // groups, the verifier panel, its five editors and the Use Signature toggle are disabled.
        if (accessPrivilege.getVerifierGroups().size() > 0) {
            verifierESignature = accessPrivilege.getVerifiedBySignature() != null
                    ? (VerifierESigDefinition) accessPrivilege.getVerifiedBySignature().copy() : null;
            smartEditUseSignature_Verifier.setEnabled(true);
            populateVerifiedBySignature(verifierESignature);
        }
        else {
            panelVerifierSignature.setEnabled(false);
            setSmartEditorEnabled(false);
            smartEditUseSignature_Verifier.setEnabled(false);
        }
        // Category choices come from the server's "Category" list; when that list is missing, the
        // combo keeps its items and only its text is set.
        DsList list = getFunctions().getList("Category");
        if (list != null)
            comboBoxCategory.setItems(list.getItems().toArray());
        comboBoxCategory.setText(accessPrivilege.getCategory());
        enableChangeEvents = true;
        udaEditor1.setInputItem("Parent Object", accessPrivilege);
        // The parameter editor gets the privilege only while its page is in the tab control, which
        // matches shutdown releasing it only while that tab is not hidden.
        if (ActivityUtility.findTabPage(tabControlForm.getTabs(), tabpageParameters) != null)
            parameterEditor.setInputItem("Parent Object", accessPrivilege);
        // Each form is loaded in its own try, so a form that fails to load does not stop the other
        // two.
        try {
            embeddedFormUserDefined1.setDsForm(getFunctions().getForm(formName1));
        }
        catch (Exception e) {
            EventLog.logException(e, this, "populateProperties()");
        }
        try {
            embeddedFormUserDefined2.setDsForm(getFunctions().getForm(formName2));
        }
        catch (Exception e) {
            EventLog.logException(e, this, "populateProperties()");
        }
        try {
            embeddedFormUserDefined3.setDsForm(getFunctions().getForm(formName3));
        }
        catch (Exception e) {
            EventLog.logException(e, this, "populateProperties()");
        }
        // Every embedded form receives the privilege as its "object" property and is
        // re-initialised, even if loading its form just failed.
        embeddedFormUserDefined1.setFormProperty("object", accessPrivilege);
        embeddedFormUserDefined1.reInitForm();
        embeddedFormUserDefined2.setFormProperty("object", accessPrivilege);
        embeddedFormUserDefined2.reInitForm();
        embeddedFormUserDefined3.setFormProperty("object", accessPrivilege);
        embeddedFormUserDefined3.reInitForm();
    }

    /**
     * Enables or disables the five verifier smart editors. The Use Signature toggle, the combos
     * and the plain text editors are not included.
     */
    private void setSmartEditorEnabled(boolean b) {
        smartEditCommentRequired_Verifier.setEnabled(b);
        smartEditMessage_Verifier.setEnabled(b);
        smartEditCommentMessages_Verifier.setEnabled(b);
        smartEditSendMail_Verifier.setEnabled(b);
        smartEditTimeInterval_Verifier.setEnabled(b);
    }

    private void populateVerifierListBox(AccessPrivilege privilege) {
        // The list is emptied first, so reloading another privilege never mixes in groups from the
        // previous one.
        listBoxVerifier.removeAll();
        listBoxVerifier.setItems(privilege.getVerifierGroups().toArray());
    }

    private void populatePerformerListBox(AccessPrivilege privilege) {
        listBoxPerformer.removeAll();
        listBoxPerformer.setItems(privilege.getPerformerGroups().toArray());
    }

    private void populateVerifiedBySignature(VerifierESigDefinition vfESig) {
        try {
            if (vfESig == null) {
                // Without a definition the toggle is shown off and the panel disabled.
                smartEditUseSignature_Verifier.setValue(false);
                panelVerifierSignature.setEnabled(false);
                return;
            }
            setSmartEditorEnabled(true);
            smartEditUseSignature_Verifier.setValue(true);

            // The combo is reset to all three formats on every load, so a "None" removed for an
            // earlier definition does not stay removed.
            comboBoxCommentFormat_Verifier.setItems(new Object[]{"None", "Text", "List"});

            // Check if there is CommentRequired.
            boolean bCommentRequired = vfESig.isCommentRequired();
            if (bCommentRequired)
                comboBoxCommentFormat_Verifier.removeItem("None");
            smartEditCommentRequired_Verifier.setValue(bCommentRequired);

            // Check CommentFormat (0 = None, 1 = Text, 2 = List).
            int commentFormat = vfESig.getCommentFormat();
            String format = null;
            // A stored format maps to combo text as 0 = None, 1 = Text, 2 = List. Required with
            // format 0 is shown as Text; for example isCommentRequired true and getCommentFormat 0
            // select "Text", matching the removal of "None" above.
            if (commentFormat == 0)
                format = "None";
            else if (commentFormat == 1)
                format = "Text";
            else if (commentFormat == 2)
                format = "List";
            // For case that if the commentRequired is set to TRUE, and the format is "None".
            if ((bCommentRequired) && (commentFormat == 0))
                format = "Text";
            comboBoxCommentFormat_Verifier.setSelectedItem(format);

            //Set comment pack.
            if ((format.equals("Text")) || (format.equals("None"))) {
                // Text and None need no comment pack, so its editor is hidden. For List the pack
                // is looked up by its key in the server's messages manager.
                smartEditCommentMessages_Verifier.setVisible(false);
            }
            else {
                DsMessages m = null;
                m = (DsMessages) (getServer().getMessagesManager()
                        .getObject(vfESig.getCommentPackKey()));
                smartEditCommentMessages_Verifier.setValue(m);
            }

            //Set local message pack.
            DsMessages msgs = (DsMessages) getServer().getMessagesManager().getObject(vfESig.getLocalMessagePack());
            // The local pack is looked up by key the same way. It may be null, and then the reason
            // and description ID combos below keep the items they already had.
            smartEditMessage_Verifier.setValue(msgs);

            //Set Reason.
            String reason = vfESig.getReason();
            editReason_Verifier.setText(reason);

            // Set Reason message id
            List msgIdList = null;
            if (msgs != null) {
                // An empty ID is put first so "no message" can be chosen; IDs A and B become "",
                // A, B.
                msgIdList = (List) msgs.getMessageIDs();
                //add an empty item to refer to the case that message is not selected for description or reason drop down list
                msgIdList.add(0, "");
                comboBoxReasonMessageID_Verifier.setItems(msgIdList.toArray());
                comboBoxDescriptionMessageID_Verifier.setItems(msgIdList.toArray());
            }

            String messId = vfESig.getReasonMessageID();
            String desMessId = vfESig.getDescriptionMessageID();
            comboBoxReasonMessageID_Verifier.setSelectedItem(messId);
            comboBoxDescriptionMessageID_Verifier.setSelectedItem(desMessId);

            //Set description.
            String description = vfESig.getDescription();
            editDescription_Verifier.setText(description);

            //Set Other,Send Mail.
            boolean sendMail = vfESig.isSendEmail();
            smartEditSendMail_Verifier.setValue(sendMail);

            //Set Other,TimeInterval
            int timeInterval = vfESig.getTimeInterval();
            // Stored as an int and shown through the integer editor.
            smartEditTimeInterval_Verifier.setValue(timeInterval);
        }
        catch (Exception e) {
            // Any exception is logged, and the controls not yet filled keep their earlier values.
            EventLog.logException(e, this, "PopulateVerifiedBySignature()");
        }
    }

    /**
     * Fills the performer controls from pfESig. A null definition disables the panel and the five
     * performer editors and turns Use Signature off. Only AlleviaException is caught here,
     * unlike the verifier counterpart, which catches every Exception.
     */
    private void populatePerformedBySignature(PerformerESigDefinition pfESig) {
        try {
            if (pfESig == null) {
                panelPerformerSignature.setEnabled(false);
                // Disabling the five performer editors here keeps the Use Signature toggle itself
                // usable, so the user can switch the signature on.
                setSmartEditEnabledPerformer(false);
                smartEditUseSignature_Performer.setValue(false);
                return;
            }
            setSmartEditEnabledPerformer(true);
            smartEditUseSignature_Performer.setValue(true);
            // As on the verifier side, the three formats are restored on each load before "None"
            // is removed for a required comment.
            comboBoxCommentFormat_Performer.setItems(new Object[]{"None", "Text", "List"});

            // Check if there is CommentRequired.
            boolean bCommentRequired = pfESig.isCommentRequired();
            if (bCommentRequired)
                comboBoxCommentFormat_Performer.removeItem("None");
            smartEditCommentRequired_Performer.setValue(bCommentRequired);

            // Check CommentFormat (0 = None, 1 = Text, 2 = List).
            int commentFormat = pfESig.getCommentFormat();
            String format = null;
            // The same mapping as the verifier side: 0 = None, 1 = Text, 2 = List, with a required
            // comment at format 0 shown as Text.
            if (commentFormat == 0)
                format = "None";
            else if (commentFormat == 1)
                format = "Text";
            else if (commentFormat == 2)
                format = "List";
            // For case that if the commentRequired is set to TRUE.  and the format is "None"
            if ((bCommentRequired) && (commentFormat == 0))
                format = "Text";
            comboBoxCommentFormat_Performer.setSelectedItem(format);


            //Set comment pack.
            if ((format.equals("Text")) || (format.equals("None"))) {
                // The comment pack editor is shown only for List; for that case its pack is looked
                // up by key in the messages manager.
                smartEditCommentMessages_Performer.setVisible(false);
            }
            else {
                DsMessages m = null;
                m = (DsMessages) (getServer().getMessagesManager()
                        .getObject(pfESig.getCommentPackKey()));
                smartEditCommentMessages_Performer.setValue(m);
            }

            //Set local message pack.
            DsMessages msgs = (DsMessages) getServer().getMessagesManager().getObject(pfESig.getLocalMessagePack());
            smartEditMessage_Performer.setValue(msgs);

            //Set Reason.
            String reason = pfESig.getReason();
            editReason_Performer.setText(reason);

            // Set Reason message id.
            List msgIdList = null;
            if (msgs != null) {
                // A leading empty ID lets "no message" be selected in both ID combos; a null pack
                // leaves their items unchanged.
                msgIdList = (List) msgs.getMessageIDs();
                //add an empty item to refer to the case that message is not selected for description or reason drop down list
                msgIdList.add(0, "");
                comboBoxReasonMessageID_Performer.setItems(msgIdList.toArray());
                comboBoxDescriptionMessageID_Performer.setItems(msgIdList.toArray());
            }

            String messId = pfESig.getReasonMessageID();
            String desMessId = pfESig.getDescriptionMessageID();
            comboBoxReasonMessageID_Performer.setSelectedItem(messId);
            comboBoxDescriptionMessageID_Performer.setSelectedItem(desMessId);

            //Set Description.
            String description = pfESig.getDescription();
            editDescription_Performer.setText(description);

            //Set Other
            boolean emails = pfESig.isSendEmail();
            // Read through isTwoTocken, the definition's getter for the two-token flag, and shown
            // in the two-token editor.
            boolean twoToken = pfESig.isTwoTocken();
            smartEditSendMail_Performer.setValue(emails);
            smartEditTwoToken_Performer.setValue(twoToken);
        }
        catch (AlleviaException e) {
            EventLog.logException(e, this, "PopulatePerformedBySignature()");
        }
    }

    /**
     * Enables or disables the five performer smart editors, leaving the Use Signature toggle,
     * combos and plain editors alone.
     */
    private void setSmartEditEnabledPerformer(boolean b) {
        smartEditCommentRequired_Performer.setEnabled(b);
        smartEditMessage_Performer.setEnabled(b);
        smartEditCommentMessages_Performer.setEnabled(b);
        smartEditSendMail_Performer.setEnabled(b);
        smartEditTwoToken_Performer.setEnabled(b);
    }

    /**
     * Keeps the set list pointed at the same object that the editor edits.
     */
    private void setObject(AccessPrivilege object) {
        this.accessPrivilege = object;
        setList1.setObject(object);
    }

    /**
     * Installs the reference callback, then opens the parent form's "object" property if it is an
     * AccessPrivilege, so the editor shows that privilege without anyone setting the input
     * explicitly.
     */
    protected void startup() {
        setList1.setCallback(new SetListInUseReferenceCallback());
        // Get AccessPrivilege based on context
        CContainer parent = getParent();
        if (parent instanceof Form) {
            Form parentForm = (Form) parent;
            Object contextObject = parentForm.getProperty("object");
            if (contextObject instanceof AccessPrivilege) {
                setInputItem(ACCESSPRIVILEGE_OBJECT, contextObject);
            }
        }
    }

    protected void shutdown() {
        // The status listener is removed, so saves or refreshes of the privilege no longer reach
        // this editor. The UDA editor is released always, the parameter editor while its tab shows.
        if (accessPrivilege != null) {
            udaEditor1.setObject(null);
            // Boolean.TRUE.equals counts a null flag, set by configurationLoaded when the item is
            // missing, as not hidden, so the parameter editor is released in that case too.
            if (!Boolean.TRUE.equals(userHideParameterTab))
                parameterEditor.setObject(null);
            accessPrivilege.removeKeyedStatusListener(this);
        }
    }

    /**
     * Returns list of input and optional descriptors for this activity.
     *
     * @return ItemDescriptor[] array
     */
    public ItemDescriptor[] inputDescriptors() {
        // One descriptor: the AccessPrivilege input, with ACCESSPRIVILEGE_IN_TARGET as its short
        // description.
        ItemDescriptor[] inputItems = new ItemDescriptor[1];
        inputItems[0] = ItemDescriptor.createItemDescriptor(AccessPrivilegeEditor23.class,
                ACCESSPRIVILEGE_OBJECT, AccessPrivilege.class,
                new Object[]{
                        "shortDescription",
                        ACCESSPRIVILEGE_IN_TARGET});
        return inputItems;
    }

    /**
     * Returns list of output ItemDescriptors for this activity.
     *
     * @return ItemDescriptor[] array
     */
    public ItemDescriptor[] outputDescriptors() {
        // Returns null: the activity has no outputs.
        return null;
    }

    /**
     * Returns the activity description.
     */
    public String getActivityDescription() {
        return com.talvaria.af.accessprivilegeeditor.AccessPrivilegeEditor23.ACCESSPRIVILEGEEDITOR_CPG_ACTIVITY_DESCRIPTION;
    }

    /**
     * This is the event handler for the activity. To handle events, this has been declared to implement the
     * <code>CComponentEventListener</code>.
     */
    public Object ccomponentEventFired(CComponentEvent event) {
        // The response object is returned only on the early exit while events are off; every
        // handled event ends by returning null.
        Response response = getFunctions().createResponseObject(null);
        if (!this.enableChangeEvents)
            return response;
        // A highlighted message-pack editor loses its selection when any other control of this
        // editor fires an event. Leave and editLeave are excluded, so moving focus from the editor
        // to the set list keeps the selection for a following double-click.
        if (selectedSmartEditor != null && event.getSource() != selectedSmartEditor && !((String) event.getEvent()).equals("leave") && !((String) event.getEvent()).equals("editLeave")) {
            selectedSmartEditor.setBackColor(null);
            selectedSmartEditor = null;
        }
        // editClick comes only from smart editors here. Only an enabled one using
        // ObjectLabelPropertyEditor, one of the four message-pack editors, becomes the highlighted
        // target.
        if (((String) event.getEvent()).equals("editClick")) {
            SmartEdit smartEdit = (SmartEdit) event.getSource();
            if (smartEdit.getEnabled() && smartEdit.getEditorSupportClass().equalsIgnoreCase("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor")) {
                selectedSmartEditor = (SmartEdit) event.getSource();
                selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
                selectedSmartEditor.focus();
            }
        }
        if (((String) event.getEvent()).equals("textChanged")) {
            // Name and description go straight into the privilege. Signature reasons and
            // descriptions go into the editor-held definitions, which the end of this method hands
            // back to the privilege.
            if (event.getSource().equals(editName)) {
                String name = editName.getText();
                accessPrivilege.setName(name);
            }
            else if (event.getSource().equals(editDescription)) {
                String des = editDescription.getText();
                accessPrivilege.setDescription(des);
            }
            else if (event.getSource().equals(editDescription_Performer)) {
                String text = editDescription_Performer.getText();
                performedBySignature.setDescription(text);
            }
            else if (event.getSource().equals(editDescription_Verifier)) {
                String text = editDescription_Verifier.getText();
                verifierESignature.setDescription(text);
            }
            else if (event.getSource().equals(editReason_Performer)) {
                String text = editReason_Performer.getText();
                performedBySignature.setReason(text);
            }
            else if (event.getSource().equals(editReason_Verifier)) {
                String text = editReason_Verifier.getText();
                verifierESignature.setReason(text);
            }
        }
        else if (((String) event.getEvent()).equals("selectedIndexChanged")) {
            // Selecting a group in either list enables that list's delete button.
            if (event.getSource().equals(listBoxPerformer)) {
                buttonDelete_Performer.setEnabled(true);
            }
            else if (event.getSource().equals(listBoxVerifier)) {
                buttonDelete_Verifier.setEnabled(true);
            }

        }
        if (((String) event.getEvent()).equals("textChanged")) {
            // Category is written as typed text on textChanged, so a value not in the category
            // list is stored as well.
            if (event.getSource().equals(comboBoxCategory)) {
                String category = comboBoxCategory.getText();
                accessPrivilege.setCategory(category);
            }
        }
        if (((String) event.getEvent()).equals("selectedIndexChanged")) {
            // Combo text maps back to the stored format: None = 0, Text = 1, List = 2. Only List
            // shows the comment pack editor; for the performer, None and Text also clear its
            // value.
            if (event.getSource().equals(comboBoxCommentFormat_Performer)) {
                Object select = comboBoxCommentFormat_Performer.getSelectedItem();
                String selectStr = (String) select;
                if (selectStr.equals("None")) {
                    performedBySignature.setCommentFormat(0);
                    smartEditCommentMessages_Performer.setVisible(false);
                    smartEditCommentMessages_Performer.setLabelVisible(false);
                    smartEditCommentMessages_Performer.setValue(null);
                }
                else if (selectStr.equals("Text")) {
                    performedBySignature.setCommentFormat(1);
                    smartEditCommentMessages_Performer.setVisible(false);
                    smartEditCommentMessages_Performer.setLabelVisible(false);
                    smartEditCommentMessages_Performer.setValue(null);
                }
                else if (selectStr.equals("List")) {
                    performedBySignature.setCommentFormat(2);
                    smartEditCommentMessages_Performer.setVisible(true);
                    smartEditCommentMessages_Performer.setLabelVisible(false);
                }
            }
            else if (event.getSource().equals(comboBoxCommentFormat_Verifier)) {
                Object select = comboBoxCommentFormat_Verifier.getSelectedItem();
                String selectStr = (String) select;
                if (selectStr.equals("None")) {
                    verifierESignature.setCommentFormat(0);
                    smartEditCommentMessages_Verifier.setVisible(false);
                    smartEditCommentMessages_Verifier.setLabelVisible(false);
                }
                else if (selectStr.equals("Text")) {
                    verifierESignature.setCommentFormat(1);
                    smartEditCommentMessages_Verifier.setVisible(false);
                    smartEditCommentMessages_Verifier.setLabelVisible(false);
                }
                else if (selectStr.equals("List")) {
                    verifierESignature.setCommentFormat(2);
                    smartEditCommentMessages_Verifier.setVisible(true);
                    smartEditCommentMessages_Verifier.setLabelVisible(false);
                }
            }
            else if (event.getSource().equals(comboBoxReasonMessageID_Performer)) {
                Object select = comboBoxReasonMessageID_Performer.getSelectedItem();
                String selectStr = (String) select;
                // Choosing the leading empty entry stores "" as the reason message ID.
                performedBySignature.setReasonMessageID(selectStr);
            }
            else if (event.getSource().equals(comboBoxReasonMessageID_Verifier)) {
                Object select = comboBoxReasonMessageID_Verifier.getSelectedItem();
                String selectStr = (String) select;
                verifierESignature.setReasonMessageID(selectStr);
            }
            else if (event.getSource().equals(comboBoxDescriptionMessageID_Performer)) {
                Object select = comboBoxDescriptionMessageID_Performer.getSelectedItem();
                String selectStr = (String) select;
                performedBySignature.setDescriptionMessageID(selectStr);
            }
            else if (event.getSource().equals(comboBoxDescriptionMessageID_Verifier)) {
                Object select = comboBoxDescriptionMessageID_Verifier.getSelectedItem();
                String selectStr = (String) select;
                verifierESignature.setDescriptionMessageID(selectStr);
            }
        }
        else if (((String) event.getEvent()).equals("valueChanged")) {
            // The picker values go straight to the privilege's effectivity dates.
            if (event.getSource().equals(dateTimePickerEffectivityStart)) {
                accessPrivilege.setEffectivityStart(dateTimePickerEffectivityStart.getValue());
            }
            else if (event.getSource().equals(dateTimePickerEffectivityEnd)) {
                accessPrivilege.setEffectivityEnd(dateTimePickerEffectivityEnd.getValue());
            }
        }
        else if (((String) event.getEvent()).equals("click")) {
            // Every selected group is removed from both the privilege and the list, then the
            // button is disabled until the next selection.
            if (event.getSource().equals(buttonDelete_Performer)) {
                Object[] selectedItems = listBoxPerformer.getSelectedItems();
                for (int i = 0; i < selectedItems.length; i++) {
                    accessPrivilege.removePerformerGroup((UserGroup) selectedItems[i]);
                    listBoxPerformer.removeItem(selectedItems[i]);
                }
                buttonDelete_Performer.setEnabled(false);
            }
            else if (event.getSource().equals(buttonDelete_Verifier)) {
                Object[] selectedItems = listBoxVerifier.getSelectedItems();
                for (int i = 0; i < selectedItems.length; i++) {
                    accessPrivilege.removeVerifierGroup((UserGroup) selectedItems[i]);
                    listBoxVerifier.removeItem(selectedItems[i]);
                }
                buttonDelete_Verifier.setEnabled(false);
                // With no verifier group left, the second-signer Use Signature toggle is disabled.
                if (accessPrivilege.getVerifierGroups().size() == 0) {
                    smartEditUseSignature_Verifier.setEnabled(false);
                }
            }
            // The set list is refreshed after either button click.
            UIUtilities.refreshSetList(setList1);
        }
        if (((String) event.getEvent()).equals("valueChanged")) {
            // When changing the value of the following smart editors, also make sure the combo of formats
            // changes correctly too.
            if (event.getSource().equals(smartEditCommentRequired_Performer)) {
                // Events stay off while "None" is removed or the three items are rebuilt, so the
                // combo's own selection events from that are not written to the definition. They
                // are switched back on before the final selection, so that selection does update
                // the comment format. For example, requiring a comment while "None" is selected
                // removes it and then selects "Text", which stores format 1.
                this.enableChangeEvents = false;
                boolean bRequired = ((Boolean) smartEditCommentRequired_Performer.getValue()).booleanValue();
                performedBySignature.setCommentRequired(bRequired);
                if (bRequired) {
                    Object select = comboBoxCommentFormat_Performer.getSelectedItem();
                    comboBoxCommentFormat_Performer.removeItem("None");
                    this.enableChangeEvents = true;
                    if (select.equals("None"))
                        comboBoxCommentFormat_Performer.setSelectedItem("Text");
                }
                else {
                    Object select = comboBoxCommentFormat_Performer.getSelectedItem();
                    // On un-requiring, the full item list is rebuilt and the earlier selection
                    // restored, which re-stores the same format.
                    comboBoxCommentFormat_Performer.removeAll();
                    comboBoxCommentFormat_Performer.setItems(new Object[]{"None", "Text", "List"});
                    this.enableChangeEvents = true;
                    comboBoxCommentFormat_Performer.setSelectedItem(select);
                }
            }
            else if (event.getSource().equals(smartEditSendMail_Performer)) {
                boolean bRequired = ((Boolean) smartEditSendMail_Performer.getValue()).booleanValue();
                performedBySignature.setSendEmail(bRequired);
            }
            else if (event.getSource().equals(smartEditTwoToken_Performer)) {
                boolean bRequired = ((Boolean) smartEditTwoToken_Performer.getValue()).booleanValue();
                performedBySignature.setTwoTocken(bRequired);
            }
            else if (event.getSource().equals(smartEditCommentRequired_Verifier)) {
                this.enableChangeEvents = false;
                boolean bRequired = ((Boolean) smartEditCommentRequired_Verifier.getValue()).booleanValue();
                verifierESignature.setCommentRequired(bRequired);
                if (bRequired) {
                    Object select = comboBoxCommentFormat_Verifier.getSelectedItem();
                    comboBoxCommentFormat_Verifier.removeItem("None");
                    this.enableChangeEvents = true;
                    if (select.equals("None"))
                        comboBoxCommentFormat_Verifier.setSelectedItem("Text");
                }
                else {
                    Object select = comboBoxCommentFormat_Verifier.getSelectedItem();
                    comboBoxCommentFormat_Verifier.removeAll();
                    comboBoxCommentFormat_Verifier.setItems(new Object[]{"None", "Text", "List"});
                    this.enableChangeEvents = true;
                    comboBoxCommentFormat_Verifier.setSelectedItem(select);
                }
            }
            else if (event.getSource().equals(smartEditSendMail_Verifier)) {
                boolean bRequired = ((Boolean) smartEditSendMail_Verifier.getValue()).booleanValue();
                verifierESignature.setSendEmail(bRequired);
            }
            else if (event.getSource().equals(smartEditTimeInterval_Verifier)) {
                int interval = ((Integer) smartEditTimeInterval_Verifier.getValue()).intValue();
                verifierESignature.setTimeInterval(interval);
            }
            else if (event.getSource().equals(smartEditCommentMessages_Performer)) {
                // A cleared comment pack is stored as key -1.
                DsMessages m = (DsMessages) smartEditCommentMessages_Performer.getValue();
                if (performedBySignature != null) {
                    if (m != null)
                        performedBySignature.setCommentPackKey(m.getKey());
                    else
                        performedBySignature.setCommentPackKey(-1L);
                }
            }
            else if (event.getSource().equals(smartEditCommentMessages_Verifier)) {
                DsMessages m = (DsMessages) smartEditCommentMessages_Verifier.getValue();
                if (verifierESignature != null) {
                    if (m != null)
                        verifierESignature.setCommentPackKey(m.getKey());
                    else
                        verifierESignature.setCommentPackKey(-1L);
                }
            }
            else if (event.getSource().equals(smartEditMessage_Performer)) {
                // Events stay off while both ID combos are emptied and refilled, so the index
                // changes are not stored as IDs. The new pack's IDs, led by an empty entry, fill
                // both combos, index 0 is selected, and both IDs on the definition are reset to
                // null. A cleared pack stores key -1 and leaves the combos empty.
                this.enableChangeEvents = false;
                DsMessages msgPack = (DsMessages) smartEditMessage_Performer.getValue();
                comboBoxDescriptionMessageID_Performer.removeAll();
                comboBoxReasonMessageID_Performer.removeAll();
                if (performedBySignature != null) {
                    if (msgPack != null) {
                        performedBySignature.setLocalMessagePack(msgPack.getKey());
                        final List messageIds = msgPack.getMessageIDs();
                        //add an empty item to refer to the case that message is not selected for description or reason drop down list
                        messageIds.add(0, "");
                        comboBoxDescriptionMessageID_Performer.setItems(messageIds.toArray());
                        comboBoxReasonMessageID_Performer.setItems(messageIds.toArray());
                    }
                    else {
                        performedBySignature.setLocalMessagePack(-1L);
                    }
                    comboBoxDescriptionMessageID_Performer.setSelectedIndex(0);
                    comboBoxReasonMessageID_Performer.setSelectedIndex(0);
                    performedBySignature.setDescriptionMessageID(null);
                    performedBySignature.setReasonMessageID(null);
                }
                this.enableChangeEvents = true;
            }
            else if (event.getSource().equals(smartEditMessage_Verifier)) {
                this.enableChangeEvents = false;
                DsMessages msgPack = (DsMessages) smartEditMessage_Verifier.getValue();
                comboBoxDescriptionMessageID_Verifier.removeAll();
                comboBoxReasonMessageID_Verifier.removeAll();
                if (verifierESignature != null) {
                    if (msgPack != null) {
                        verifierESignature.setLocalMessagePack(msgPack.getKey());
                        final List messageIds = msgPack.getMessageIDs();
                        //add an empty item to refer to the case that message is not selected for description or reason drop down list
                        messageIds.add(0, "");
                        comboBoxDescriptionMessageID_Verifier.setItems(messageIds.toArray());
                        comboBoxReasonMessageID_Verifier.setItems(messageIds.toArray());
                    }
                    else {
                        verifierESignature.setLocalMessagePack(-1L);
                    }
                    comboBoxDescriptionMessageID_Verifier.setSelectedIndex(0);
                    comboBoxReasonMessageID_Verifier.setSelectedIndex(0);
                    verifierESignature.setDescriptionMessageID(null);
                    verifierESignature.setReasonMessageID(null);
                }
                this.enableChangeEvents = true;
            }
            else if (event.getSource().equals(smartEditUseSignature_Performer)) {
                // Switching on enables the panel and editors, creates a definition from the server
                // if the editor holds none, fills the controls from it, and attaches it to the
                // privilege when the privilege has none or a different one.
                if (((Boolean) smartEditUseSignature_Performer.getValue()).booleanValue()) {
                    panelPerformerSignature.setEnabled(true);
                    controlSmartEditorEnabled(true, PERFORMER);
                    if (performedBySignature == null) {
                        performedBySignature = new PerformerESigDefinition(getServer());
                        populatePerformedBySignature(performedBySignature);
                    }
                    if (accessPrivilege.getPerformedBySignature() == null)
                        accessPrivilege.setPerformedBySignature(performedBySignature);
                    else if (!accessPrivilege.getPerformedBySignature().equals(performedBySignature))
                        accessPrivilege.setPerformedBySignature(performedBySignature);
                }
                else {
                    panelPerformerSignature.setEnabled(false);
                    controlSmartEditorEnabled(false, PERFORMER);
                    PerformerESigDefinition old = (PerformerESigDefinition) accessPrivilege.getPerformedBySignature().copy();
                    // 3 marks the definition as deleted
                    old.setModificationFlag((short) 3);
                    // The flagged copy replaces the privilege's definition, and the editor's
                    // definition becomes null, so the check at the end of this method leaves the
                    // performer side alone.
                    accessPrivilege.setPerformedBySignature(old);
                    performedBySignature = null;
                }
            }
            else if (event.getSource().equals(smartEditUseSignature_Verifier)) {
                if (((Boolean) smartEditUseSignature_Verifier.getValue()).booleanValue()) {
                    panelVerifierSignature.setEnabled(true);
                    controlSmartEditorEnabled(true, SECONDSIGNER);
                    // A new verifier definition is created only when the privilege has verifier
                    // groups; without any, the editor's definition may stay null and null is what
                    // gets attached.
                    if ((verifierESignature == null) && (accessPrivilege.getVerifierGroups().size() > 0)) {
                        verifierESignature = new VerifierESigDefinition(getServer());
                        populateVerifiedBySignature(verifierESignature);
                    }
                    if (accessPrivilege.getVerifiedBySignature() == null)
                        accessPrivilege.setVerifiedBySignature(verifierESignature);
                    else if (!accessPrivilege.getVerifiedBySignature().equals(verifierESignature))
                        accessPrivilege.setVerifiedBySignature(verifierESignature);
                }
                else {
                    panelVerifierSignature.setEnabled(false);
                    controlSmartEditorEnabled(false, SECONDSIGNER);
                    VerifierESigDefinition old = (VerifierESigDefinition) accessPrivilege.getVerifiedBySignature().copy();
                    // 3 marks the definition as deleted
                    old.setModificationFlag((short) 3);
                    // As for the performer, the privilege gets the flagged copy and the editor's
                    // definition is dropped.
                    accessPrivilege.setVerifiedBySignature(old);
                    verifierESignature = null;
                }
            }
            // The set list is refreshed after every valueChanged event, whichever control sent it.
            UIUtilities.refreshSetList(setList1);
        }
        // After every handled event, each working signature copy is handed back to the privilege
        // when the privilege's definition is not equal to it. Only one is reassigned per call. The
        // verifier definition is checked first, and the performer definition is checked only when
        // the verifier one needed no change. Nothing is reassigned while the privilege holds no
        // definition or the working copy is null, so a newly enabled signature is attached in the
        // Use Signature branches above.
        if ((accessPrivilege.getVerifiedBySignature() != null) && (this.verifierESignature != null) && (!(accessPrivilege.getVerifiedBySignature().equals(this.verifierESignature)))) {
            accessPrivilege.setVerifiedBySignature(this.verifierESignature);
        }
        else if ((accessPrivilege.getPerformedBySignature() != null) && (this.performedBySignature != null) && (!(accessPrivilege.getPerformedBySignature().equals(this.performedBySignature)))) {
            accessPrivilege.setPerformedBySignature(this.performedBySignature);
        }
        // Handled events return null; only the early exit returns a response.
        return null;
    }

    /**
     * Enables or disables the five smart editors of the chosen side; any type other than PERFORMER
     * or SECONDSIGNER changes nothing.
     */
    private void controlSmartEditorEnabled(boolean b, int type) {

        if (type == PERFORMER) {
            smartEditCommentMessages_Performer.setEnabled(b);
            smartEditCommentRequired_Performer.setEnabled(b);
            smartEditMessage_Performer.setEnabled(b);
            smartEditSendMail_Performer.setEnabled(b);
            smartEditTwoToken_Performer.setEnabled(b);
        }
        else if (type == SECONDSIGNER) {
            smartEditCommentMessages_Verifier.setEnabled(b);
            smartEditCommentRequired_Verifier.setEnabled(b);
            smartEditMessage_Verifier.setEnabled(b);
            smartEditSendMail_Verifier.setEnabled(b);
            smartEditTimeInterval_Verifier.setEnabled(b);
        }

    }

    /**
     * Uses the default text unless at least two entries are given: element 0 becomes the messages
     * holder and element 1 the message ID. The visible text is looked up with the default as
     * fallback; for example, {"CPG_Messages", "X"} shows message X of that holder, while a
     * one-element array shows "UDF-1".
     */
    protected void setUpMessageForTabPage(TabPage container, String[] messagePlace, String defaultText) {
        if ((messagePlace == null) || (messagePlace.length <= 1)) {
            container.setText(defaultText);
        }
        else {
            container.setMessages(UIUtilities.getMessagesHolder(container, messagePlace[0]));
            container.setTextId(UIUtilities.getMessageIdHolder(container, messagePlace[1]));
            container.setText(UIUtilities.getMessage(container, messagePlace[1], defaultText, (Object[]) null));
        }
    }

    /**
     * This event is fired when an object has been saved to the server.
     *
     * @param event KeyedStatusEvent
     */
    public void objectSaved(KeyedStatusEvent event) {
        // A save of the privilege reloads it through refreshObject, which takes fresh copies of
        // its signature definitions and rebuilds every control.
        AccessPrivilege ap = (AccessPrivilege) event.getSource();

        refreshObject(ap);
    }

    /**
     * This event is fired when an object has been deleted from the server.
     *
     * @param event KeyedStatusEvent
     */
    public void objectDeleted(KeyedStatusEvent event) {
    }

    /**
     * This event is fired when an object has been refreshed from the server.
     *
     * @param event KeyedStatusEvent
     */
    public void objectRefreshed(KeyedStatusEvent event) {
        // A refresh from the server reloads the privilege the same way as a save.
        AccessPrivilege ap = (AccessPrivilege) event.getSource();
        refreshObject(ap);
    }

    /**
     * Sets the edited object, repopulates the editor and re-registers the status listener.
     *
     * @param privilege object to show
     */
    private void refreshObject(AccessPrivilege privilege) {
        // The listener is taken off the old privilege first, so a replaced object no longer
        // reloads the editor.
        if (accessPrivilege != null)
            accessPrivilege.removeKeyedStatusListener(this);
        setObject(privilege);
        enableChangeEvents = false;
        // Removing before adding keeps at most one registration when the same privilege is loaded
        // again.
        if (privilege != null)
            privilege.removeKeyedStatusListener(this);
        // Population runs with events off; populateProperties itself turns them on partway for the
        // sub-editors, and they stay on afterwards.
        refresh(privilege);
        enableChangeEvents = true;
        // The listener is registered only after population, so saves and refreshes of this
        // privilege reload the editor from then on.
        if (privilege != null)
            privilege.addKeyedStatusListener(this);
    }

    /**
     * Implementation of the <code>ISetListInUseReferenceCallback</code> interface to determine
     * the reference items for an AccessPrivilege.
     */
    class SetListInUseReferenceCallback implements ISetListInUseReferenceCallback {
        /**
         * Returns list of reference items (user groups and message packs) used by the given target object.
         *
         * @param target target object
         * @return List of reference items
         * @see #noReferencesCaching()
         */
        public List getReferences(Object target) {
            // A target that is not an AccessPrivilege gives an empty list.
            List references = new Vector();
            if (target instanceof AccessPrivilege) {
                AccessPrivilege ap = (AccessPrivilege) target;
                // Add all referenced groups and messages packs.
                Vector userGroups = ap.getPerformerGroups();
                // Performer and verifier groups are added in that order; a null or empty vector
                // adds nothing.
                if ((userGroups != null) && (userGroups.size() > 0))
                    references.addAll(userGroups);
                userGroups = ap.getVerifierGroups();
                if ((userGroups != null) && (userGroups.size() > 0))
                    references.addAll(userGroups);

                // Each signature contributes its comment pack and local message pack when the
                // messages manager finds them by key. A lookup failure is logged, and the groups
                // and packs gathered before it are still returned.
                try {
                    PerformerESigDefinition performedBySig = ap.getPerformedBySignature();
                    if (performedBySig != null) {
                        DsMessages messPack = (DsMessages) getServer().getMessagesManager().getObject(performedBySig.getCommentPackKey());
                        if (messPack != null)
                            references.add(messPack);
                        messPack = (DsMessages) getServer().getMessagesManager().getObject(performedBySig.getLocalMessagePack());
                        if (messPack != null)
                            references.add(messPack);
                    }

                    VerifierESigDefinition verifiedBySig = ap.getVerifiedBySignature();
                    if (verifiedBySig != null) {
                        DsMessages messPack = (DsMessages) getServer().getMessagesManager().getObject(verifiedBySig.getCommentPackKey());
                        if (messPack != null)
                            references.add(messPack);
                        messPack = (DsMessages) getServer().getMessagesManager().getObject(verifiedBySig.getLocalMessagePack());
                        if (messPack != null)
                            references.add(messPack);
                    }
                }
                catch (AlleviaException e) {
                    EventLog.logException(e, this, "getReferences");
                }
            }
            return references;
        }

        /**
         * Indicates that the <tt>SetList</tt> is not supposed to do references caching.
         *
         * @return always <tt>true</tt>
         * @see #getReferences
         */
        public boolean noReferencesCaching() {
            return true;
        }

    }
}
