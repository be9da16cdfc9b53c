/*
 * Builds and runs an editor control for one ActivitySetTask. initialize lays out a property grid
 * on top, a tab control below (basic, masthead, parameters and three user-defined form tabs) and a
 * set list on the right. A task arrives as an input item or from the parent form's "object"
 * property. refreshObject then runs the populate methods with enableChangeEvents closed, so
 * filling the controls writes nothing back. After that, ccomponentEventFired sends control events
 * to setters on the task, or on the display item picked by selectedDisplayItemIndex. Drops and
 * set-list double-clicks put objects into smart edits, and save or refresh status events
 * repopulate everything.
 */
package com.talvaria.af.activitysettaskeditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.buildtime.FoundationGUIHelper;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.DisplayItem;
import com.allevia.compatibility.client.DsImage;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatCheckBox;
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
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.task.SetListInUseReferenceCallbackForTask;
import com.talvaria.af.ui.control.ISetListEventListener;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.af.ui.control.SetListEvent;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * The ActivitySetTaskEditor provides the ability to edit all the UI properties of ActivitySetTask
 * objects.
 */
public final class ActivitySetTaskEditor23 extends ActivityControl implements CComponentEventListener,
        KeyedStatusListener, IActivitySetTaskEditorMessages, IBaseProperties
{
    /**
     * Fallback picture for the standard-image preview label. populateImageConfiguration and the
     * valueChanged handler show it whenever the task has no small image, so the preview is never
     * left empty.
     */
    private ImageIcon standardIcon = new ImageIcon(ActivitySetTaskEditor23.class.getResource("images/24_px_box.png"));//$NON-NLS-1$

    /**
     * Fallback picture for the touch-screen preview label. It is shown whenever the task has no
     * large image, in the same way standardIcon stands in for the small image.
     */
    private ImageIcon touchScreenIcon = new ImageIcon(ActivitySetTaskEditor23.class.getResource("images/46_px_box.png"));//$NON-NLS-1$

    /**
     * Returned by getBaseName for this control.
     */
    private static final String BASE_NAME = "activitysetTaskEditor"; //$NON-NLS-1$

    /**
     * Message ID the standard-image preview label uses for its tooltip, looked up in the
     * CPG_Messages pack. The literal tooltip set next to it in initialize gives the same hint in
     * plain text.
     */
    private static final String ACTIVITYSETTASK_24IMAGEICON = "ACTIVITYSETTASK_24IMAGEICON"; //$NON-NLS-1$

    /**
     * Message ID the touch-screen preview label uses for its tooltip, handled the same way as
     * ACTIVITYSETTASK_24IMAGEICON.
     */
    private static final String ACTIVITYSETTASK_46IMAGEICON = "ACTIVITYSETTASK_46IMAGEICON"; //$NON-NLS-1$

    /**
     * The task being edited. Only setObject assigns it. Most event handlers and setters
     * dereference it directly, so they assume a task has already been loaded through inputItemSet
     * or startup.
     */
    ActivitySetTask activitysetTask = null;

    /**
     * Gate for ccomponentEventFired. While it is false every control event returns at once, so
     * programmatic setValue and setText calls made while filling controls are not written back to
     * the task. It starts false, so events fired during construction are ignored. Each populate
     * method closes it around its own updates and reopens it, and refreshObject reopens it after
     * refresh.
     */
    private boolean enableChangeEvents = false;

    /**
     * Name of the single input item. inputDescriptors declares it, inputItemSet reacts to it, and
     * startup stores the parent form's task under it.
     */
    public static String ACTIVITYSETTASK_OBJECT = "ActivitySetTask Object"; //$NON-NLS-1$

    /**
     * Description text placed in the input item's descriptor by inputDescriptors.
     */
    public static final String ACTIVITYSETTASK_IN_TARGET = "The ActivitySetTask Object to edit"; //$NON-NLS-1$

    /**
     * Text returned by getActivityDescription.
     */
    public static final String ACTIVITYSETTASKEDITOR_CPG_ACTIVITY_DESCRIPTION = "This Activity is an editor for FTPC ActivitySetTask Objects";//$NON-NLS-1$

    /**
     * Configuration key holding a Boolean. setDefaultValues stores true. configurationItemSet and
     * configurationLoaded remove the parameters tab when it is true and put the tab back when it
     * is false or missing.
     */
    public static final String CFG_ACTIVITYSETTASKEDITOR_HIDE_PARAMETERS = "Hide Parameter Tab"; //$NON-NLS-1$

    public static final String ACTIVITYSETTASKEDITOR_CPG_ACTIVITY_HIDE_PARAM = "Hide the Parameter Tab in the ActivitySetTask Editor."; //$NON-NLS-1$

    public static final String BASIC_CONFIGURATION = "Basic Configuration"; //$NON-NLS-1$

    public static final String MASTHEAD_CONFIGURATION = "Masthead Configuration"; //$NON-NLS-1$

    public static final String ACTIVITY_CONFIGURATION = "Activity Configuration"; //$NON-NLS-1$

    /**
     * Object types the right-hand set list is built for. These are the same four types that drop
     * and doDoubleClick can route into smart edits: message packs, images, privileges and activity
     * sets.
     */
    static final Class[] SETLIST_CFG_TYPES = { DsMessages.class, DsImage.class, AccessPrivilege.class,
            ActivitySet.class };

    /**
     * Layout sizes in pixels for controls built in initialize. CONTROL_HEIGHT, COMBOBOX_HEIGHT and
     * EDIT_HEIGHT are all 26, so rows in the grid panels share one height whichever control fills
     * the cell.
     */
    private static final int CONTROL_HEIGHT = 26;

    private static final int LABEL_WIDTH_PRO = 140;

    private static final int LABEL_WIDTH = 110;

    private static final int EDIT_WIDTH = 250;

    public static final int COMBOBOX_WIDTH = 250;

    public static final int COMBOBOX_HEIGHT = 26;

    private static final int EDIT_HEIGHT = 26;

    /**
     * Initial divider position of the top/bottom split, leaving room for the 170-pixel-high
     * property grid above the tab control.
     */
    private static final int DIVIDER_POSITION_TB = 180;

    /**
     * Initial divider position of the left/right split. Everything left of it is the editor, and
     * the set list sits to the right.
     */
    private static final int DIVIDER_POSITION_LR = 780;

    private static final int CONTROL_WIDTH_PRO = 160;

    private static final int BUTTON_WIDTH = 75;

    /**
     * Used both as the height of the square masthead image editors and as the height of each inner
     * region panel. Two 26-high region edits stacked in one such panel fit inside 75.
     */
    private static final int BUTTON_HEIGHT = 75;

    private static final int LABEL_WIDTH_EXT = 150;

    private static final int LABEL_WIDTH_ICON = 60;

    /**
     * Preview label height for the standard image. 30 leaves a margin around an icon of the
     * recommended 24-pixel size.
     */
    private static final int LABEL_HEIGHT_ICON_STARNDAR = 30;

    /**
     * Preview label height for the touch-screen image. 50 leaves a margin around an icon of the
     * recommended 46-pixel size.
     */
    private static final int LABEL_HEIGHT_ICON_TOUCH_SCREEN = 50;

    /**
     * The layout tree: panelMain holds splitPaneLeftRight. Its left panel holds
     * splitPaneTopBottom, with panelTop and the property grid above and panelBottom and the tab
     * control below. Its right panel holds setList1.
     */
    private Panel panelMain = null;

    private Panel panelRight = null;

    private Panel panelLeft = null;

    private SplitPane splitPaneLeftRight = null;

    private Panel panelBasicConfiguration = null;

    private Panel panelMastheadConfigurationRegion = null;

    private Panel panelMastheadConfigurationRegionItem = null;

    private TabPage tabPageBasicConfiguration = null;

    private TabPage tabPageMastheadConfiguration = null;

    private Panel panelMastheadConfiguration = null;

    private Panel panelTop = null;

    private Panel panelBottom = null;

    private SplitPane splitPaneTopBottom = null;

    private FlatLabel labelMessagePack = null;

    /**
     * Shows the text of the selected tooltip message ID as "[text]", or "[]" when there is no
     * pack, no ID or no text for that ID.
     */
    private FlatLabel labelTooltipMessageID_Basic = null;

    private FlatLabel labelTooltipMsg_Basic = null;

    private FlatLabel labelShortDescriptMessageID_Basic = null;

    /**
     * Shows the text of the selected short-description message ID in the same "[text]" or "[]"
     * form as labelTooltipMsg_Basic.
     */
    private FlatLabel labelShortDescriptMsg_Basic = null;

    private FlatLabel labelRunTaskPrivilege = null;

    private FlatLabel labelStandardImage_Image = null;

    private FlatLabel labelTouchScreenImage_Image = null;

    private FlatLabel labelStandardImageIcon_Image = null;

    private FlatLabel labelTouchScreenImageIcon_Image = null;

    private FlatLabel labelBlank_RunTaskPrivilege = null;

    private FlatLabel labelDisplayItemSource = null;

    private FlatLabel labelLabelText = null;

    private FlatLabel labelSourceName = null;

    private FlatLabel labelLabelTextID = null;

    private FlatLabel labelSourceClass = null;

    private FlatLabel labelSourceObjectPropertyName = null;

    private FlatLabel labelActivitySet = null;

    private FlatLabel labelControlBackVarName = null;

    private FlatLabel labelLabelTextID_Blank = null;

    private FlatLabel labelBlank = null;

    /**
     * Lists the task's message-pack IDs with an empty string first, so index 0 means no tooltip
     * message ID. A selection change writes the chosen ID to the task.
     */
    private ComboBox comboBoxTooltipMessageID_Basic = null;

    /**
     * Same list and behaviour as comboBoxTooltipMessageID_Basic, but for the short-description
     * message ID.
     */
    private ComboBox comboBoxShortDescriptMessageID_Basic = null;

    /**
     * Holds the task's permitted privilege. It can be filled by dropping or double-clicking an
     * AccessPrivilege, and a valueChanged event writes the value to the task.
     */
    private SmartEdit smartEditRunTaskPrivilege = null;

    private ComboBox comboBoxStandardImage_Image = null;

    private SmartEdit smartEditMessagePack = null;

    private SmartEdit smartEditActivitySet = null;

    /**
     * Offers displayItemSources. The selected index itself becomes the source value of the current
     * display item.
     */
    private ComboBox comboBoxDisplayItemSource = null;

    /**
     * Property names of the chosen source class, loaded through FoundationGUIHelper.getProperties.
     * It is emptied when no class is chosen.
     */
    private ComboBox comboBoxSourceObjectPropertyName = null;

    /**
     * Short class names built by initializeMastheadConfiguration. Each index matches the same
     * index in fullClassNames, where the full name is kept.
     */
    private ComboBox comboBoxSourceClass = null;

    /**
     * Message IDs of the task's pack, with an empty string first, used to pick the label text ID
     * of the current display item.
     */
    private ComboBox comboBoxLabelTextID = null;

    private SmartEdit smartEditStandardImage_Image = null;

    private SmartEdit smartEditTouchScreenImage_Image = null;

    /**
     * The six region edits are read-only. Entering one selects display item 21 to 26, and
     * updateTextField_X writes its text from the source name and attribute.
     */
    private Edit editRegionOne = null;

    private Edit editRegionTwo = null;

    private Edit editRegionThree = null;

    private Edit editRegionFour = null;

    private Edit editRegionFive = null;

    private Edit editRegionSix = null;

    /**
     * Source name of the current display item. It is written back only on "leave", then combined
     * with the attribute into the region edit's text.
     */
    private Edit editSourceName = null;

    /**
     * Label text of the current display item. It is written back on "leave", and blank text is
     * stored as null.
     */
    private Edit editLabelText = null;

    /**
     * Read-only view of the message text behind the selected label text ID. It has no listener, so
     * nothing typed here reaches the task.
     */
    private Edit editLabelTextValue = null;

    private Edit editControlBackVarName = null;

    /**
     * Hide-label and hide-content flags of the current display item. Each "click" writes the
     * checked state straight to that display item.
     */
    private FlatCheckBox checkBoxHideLabel = null;

    private FlatCheckBox checkBoxHideContent = null;

    private Panel panelCheckBox = null;

    /**
     * Image editor for display item 10. Choosing it in any way also disables the region detail
     * controls, because those controls only edit region display items.
     */
    private SmartEdit smartEditLeftMastheadImage = null;

    /**
     * Image editor for display item 30. It works the same way as smartEditLeftMastheadImage.
     */
    private SmartEdit smartEditRightMastheadImage = null;

    private TabControl tabcontrolForm = null;

    private TabPage tabpageParameters = null;

    /**
     * Receives the edited task as its "Parent Object" input in populateProperties. shutdown clears
     * its object unless the parameters tab is configured hidden.
     */
    private ParameterEditor23 parameterEditor = null;

    private TabPage tabpageUserForm1 = null;

    private TabPage tabpageUserForm2 = null;

    private TabPage tabpageUserForm3 = null;

    /**
     * Hosts the form named by formName1. populateProperties loads that form and hands it the task
     * as its "object" property.
     */
    private EmbeddedForm embeddedFormUserDefined1 = null;

    private EmbeddedForm embeddedFormUserDefined2 = null;

    private EmbeddedForm embeddedFormUserDefined3 = null;

    private FlatLabel labelCategory = null;

    private FlatLabel labelHelpDocument = null;

    private FlatLabel labelHideMasthead = null;

    private FlatLabel labelHideNavigator = null;

    private FlatLabel labelHideTaskPanel = null;

    private FlatLabel labelName = null;

    private FlatLabel labelShortDescription = null;

    private FlatLabel labelStoppable = null;

    private FlatLabel labelTooltip = null;

    private ComboBox comboBoxCategory = null;

    private SmartEdit smartEditHideMasthead = null;

    private Edit editHelpDocument = null;

    private SmartEdit smartEditHideNavigator = null;

    private SmartEdit smartEditHideTaskPanel = null;

    private SmartEdit smartEditStoppable = null;

    private Edit editName = null;

    private Edit editShortDescription = null;

    private Edit editToolTip = null;

    private Panel panelProperties = null;

    private Panel panelMastheadConfigurationRegionInner1 = null;

    private Panel panelMastheadConfigurationRegionInner2 = null;

    private Panel panelMastheadConfigurationRegionInner3 = null;

    /**
     * Form names read from configuration under "UDF-n Tab Form". They are null until
     * configurationLoaded or configurationItemSet runs.
     */
    private String formName1 = null;

    private String formName2 = null;

    private String formName3 = null;

    /**
     * Tab text configuration under "UDF-n Tab Text". Element 0 names a message pack and element 1
     * a message ID. With fewer than two elements the tab shows its default text.
     */
    private String[] udfMessage1 = null;

    private String[] udfMessage2 = null;

    private String[] udfMessage3 = null;

    /**
     * Cached hide-parameters setting from configurationLoaded. shutdown reads it, and only
     * Boolean.TRUE counts as hidden, so null and false behave alike.
     */
    private Boolean userHideParameterTab = false;

    /**
     * Lists objects of SETLIST_CFG_TYPES. A double-click on an entry goes through doDoubleClick,
     * and it is refreshed after each value change or drop.
     */
    private SetList23 setList1 = null;

    /**
     * The position in this array is the value stored by setDisplayItemSrc: 0 for "None", 1 for
     * "Activity Set Data Context" and 2 for "Global Property Value". Reordering the array changes
     * the stored meanings.
     */
    private String[] displayItemSources = { "None", "Activity Set Data Context", "Global Property Value" };

    /**
     * Key of the display item the masthead detail controls edit. It is set to 10 or 30 by the
     * masthead image editors and to 21 through 26 by the region edits. It stays 0 until one of
     * them is chosen, and every display-item setter passes it to getDisplayItem.
     */
    private short selectedDisplayItemIndex;

    /**
     * The smart edit currently highlighted with SMART_EDIT_SELECT_COLOR. Double-clicked images go
     * into it, and any event from a different control clears it.
     */
    private SmartEdit selectedSmartEditor = null;

    /**
     * Full class names, index-aligned with the items of comboBoxSourceClass. Index 0 holds "" and
     * means no class, so setSourceClass can go from the selected position straight to the full
     * name.
     */
    private String[] fullClassNames;

    /**
     * Cached message pack of the task, set by populateBasicConfiguration. It is used to resolve
     * tooltip and short-description texts for the labels.
     */
    private DsMessages messagePack = null;

    private String shortDescMsgId = null;

    private String tooltipMsgId = null;

    /**
     * Cached permitted privilege. populateBasicConfiguration sets it and the valueChanged handler
     * updates it before writing it to the task.
     */
    private AccessPrivilege runTaskPrivilege = null;

    /**
     * Cached small image, kept in step with smartEditStandardImage_Image so the preview label can
     * show its picture.
     */
    private DsImage standardImage = null;

    private DsImage touchScreenImage = null;

    /**
     * Default Constructor. No Parameters.
     */
    public ActivitySetTaskEditor23()
    {
        // initialize must run first, because setComponentState and setDefaultValues reach fields
        // and maps that only exist once the controls are built.
        initialize();
        // Masthead detail controls stay disabled until a region edit is entered, since before that
        // no region display item is selected.
        setComponentState(false);
        // Puts default configuration values in place so they exist before any configuration is
        // loaded.
        setDefaultValues();
        setDock(5);
    }

    @Override
    public String getBaseName()
    {
        // Identifies this control through BASE_NAME.
        return BASE_NAME;
    }

    private void initialize()
    {
        // All construction runs in one try. If any step throws, the exception is logged and every
        // control after that point stays null.
        try
        {
            this.panelMain = new Panel();
            this.panelMain.setLocation(new Point(0, 0));
            this.panelMain.setBorderStyle(1);
            this.panelMain.setPreferredSize(new Dimension(900, 900));
            this.panelMain.setDock(5);
            this.panelMain.setName("panelMain"); //$NON-NLS-1$
            this.panelMain.setTabIndex(1);
            this.panelMain.setActivityName("panelMain"); //$NON-NLS-1$
            this.add(this.panelMain);

            // Splits the editor area from the set list. The left side starts at
            // DIVIDER_POSITION_LR.
            this.splitPaneLeftRight = new SplitPane();
            this.splitPaneLeftRight.setName("splitPaneLeftRight"); //$NON-NLS-1$
            this.splitPaneLeftRight.setActivityName("splitPaneLeftRight"); //$NON-NLS-1$
            this.splitPaneLeftRight.setTabStop(false);
            this.splitPaneLeftRight.setOrientation(1);
            this.splitPaneLeftRight.setLocation(new Point(1, 25));
            this.splitPaneLeftRight.setDock(5);
            this.splitPaneLeftRight.setDividerLocation(ActivitySetTaskEditor23.DIVIDER_POSITION_LR);
            this.splitPaneLeftRight.setDividerSize(7);
            this.splitPaneLeftRight.setOneTouchExpandable(true);
            this.splitPaneLeftRight.setResizeWeight(0.75);
            this.panelMain.add(this.splitPaneLeftRight);

            this.panelLeft = new Panel();
            this.panelLeft.setName("panelLeft"); //$NON-NLS-1$
            this.panelLeft.setActivityName("panelLeft"); //$NON-NLS-1$
            this.panelLeft.setTabStop(false);
            this.panelLeft.setDock(5);
            this.panelLeft.setBorderStyle(0);
            this.splitPaneLeftRight.setLeftComponent(this.panelLeft);

            // Splits the property grid from the tab control inside the left panel.
            this.splitPaneTopBottom = new SplitPane();
            this.splitPaneTopBottom.setName("splitPaneTopBottom"); //$NON-NLS-1$
            this.splitPaneTopBottom.setActivityName("splitPaneTopBottom"); //$NON-NLS-1$
            this.splitPaneTopBottom.setLocation(new Point(1, 1));
            this.splitPaneTopBottom.setOrientation(0);
            this.splitPaneTopBottom.setEnabled(true);
            this.splitPaneTopBottom.setResizeWeight(0.9);
            this.splitPaneTopBottom.setDividerSize(7);
            this.splitPaneTopBottom.setTabStop(false);
            this.splitPaneTopBottom.setDock(5);
            this.splitPaneTopBottom.setOneTouchExpandable(true);
            this.splitPaneTopBottom.setDividerLocation(ActivitySetTaskEditor23.DIVIDER_POSITION_TB);
            this.panelLeft.add(this.splitPaneTopBottom);

            this.panelTop = new Panel();
            this.panelTop.setLocation(new Point(1, 1));
            this.panelTop.setBorderStyle(0);
            this.panelTop.setPreferredSize(new Dimension(750, 170));
            this.panelTop.setDock(1);
            this.panelTop.setTabStop(false);
            this.panelTop.setName("panelTop"); //$NON-NLS-1$
            this.panelTop.setActivityName("panelTop"); //$NON-NLS-1$
            this.splitPaneTopBottom.setTopComponent(this.panelTop);

            // Grid for the task's own properties. The twelve label and control pairs added below
            // make 24 children, matching 6 columns by 4 rows, so adding or removing a pair changes
            // that count.
            this.panelProperties = new Panel();
            this.panelProperties.setHgap(5);
            this.panelProperties.setVgap(0);
            this.panelProperties.setBorderStyle(0);
            this.panelProperties.setLayoutStyle(2);
            this.panelProperties.setPreferredSize(new Dimension(750, 170));
            this.panelProperties.setDock(1);
            this.panelProperties.setGridLayoutColumns(6);
            this.panelProperties.setGridLayoutRows(4);
            this.panelProperties.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.panelProperties.setToolTipText(null);
            this.panelProperties.setTabStop(false);
            this.panelProperties.setName("panelProperties"); //$NON-NLS-1$
            this.panelProperties.setActivityName("panelProperties"); //$NON-NLS-1$
            this.panelTop.add(this.panelProperties);

            this.labelName = new FlatLabel();
            this.labelName.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelName.setTextAlign(20);
            this.labelName.setMessages(UIUtilities.getMessagesHolder(this.labelName, "CPG_Messages")); //$NON-NLS-1$
            this.labelName.setTextId(UIUtilities.getMessageIdHolder(this.labelName, "NAME")); //$NON-NLS-1$
            this.labelName.setText("Name"); //$NON-NLS-1$
            this.labelName.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelName.setTabStop(false);
            this.labelName.setName("labelName"); //$NON-NLS-1$
            this.labelName.setActivityName("labelName"); //$NON-NLS-1$
            this.labelName.setStyle(0);
            this.labelName.setTabStop(false);
            this.panelProperties.add(this.labelName);

            this.editName = new Edit();
            this.editName.setPreferredSize(new Dimension(ActivitySetTaskEditor23.CONTROL_WIDTH_PRO,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            // Tab indexes are unique across the editor. They run 0 to 11 over the property grid,
            // 12 to 18 over the basic tab and its page, 19 to 26 over the masthead images and
            // regions, 27 to 35 over the masthead detail controls and 36 to 37 for parameters.
            this.editName.setTabIndex(0);
            this.editName.setTabStop(true);
            this.editName.setName("editName"); //$NON-NLS-1$
            this.editName.setActivityName("editName"); //$NON-NLS-1$
            this.editName.setMessages(UIUtilities.getMessagesHolder(this.editName, "CPG_Messages")); //$NON-NLS-1$
            this.editName.setToolTipId(UIUtilities.getMessageIdHolder(this.editName, "ACTIVITYSETTASK_TT_NAME")); //$NON-NLS-1$
            this.editName.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.editName.setToolTipText("ActivitySetTask Name"); //$NON-NLS-1$
            // Registering this control means "textChanged" events from this edit are handled in
            // ccomponentEventFired, which writes the text to the task's name.
            this.editName.addCComponentEventListener(this);
            this.panelProperties.add(this.editName);

            this.labelActivitySet = new FlatLabel();
            this.labelActivitySet.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelActivitySet.setText("Activity Set"); //$NON-NLS-1$
            this.labelActivitySet.setName("labelActivitySet"); //$NON-NLS-1$
            this.labelActivitySet.setActivityName("labelActivitySet"); //$NON-NLS-1$
            this.labelActivitySet.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelActivitySet.setTextAlign(20);
            this.labelActivitySet.setTabStop(false);
            this.labelActivitySet.setMessages(UIUtilities.getMessagesHolder(this.labelActivitySet, "CPG_Messages")); //$NON-NLS-1$
            this.labelActivitySet.setTextId(UIUtilities.getMessageIdHolder(this.labelActivitySet,
                    "ACTIVITYSETTASK_ACTIVITYSET")); //$NON-NLS-1$
            this.panelProperties.add(this.labelActivitySet);

            // Shows the activity set of the task's first task item. The value can come from the
            // object-label editor, a drop or a double-click, and valueChanged writes it through
            // setActivitySet.
            this.smartEditActivitySet = new SmartEdit();
            this.smartEditActivitySet.setPreferredSize(new Dimension(ActivitySetTaskEditor23.CONTROL_WIDTH_PRO,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.smartEditActivitySet.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.smartEditActivitySet.setName("smartEditActivitySet"); //$NON-NLS-1$
            this.smartEditActivitySet.setActivityName("smartEditActivitySet"); //$NON-NLS-1$
            this.smartEditActivitySet.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor"); //$NON-NLS-1$
            this.smartEditActivitySet.setLabelVisible(false);
            this.smartEditActivitySet.setTabIndex(1);
            this.smartEditActivitySet.setTabStop(true);
            this.smartEditActivitySet.setToolTipText("ActivitySet to be run"); //$NON-NLS-1$
            this.smartEditActivitySet.setMessages(UIUtilities.getMessagesHolder(this.smartEditActivitySet,
                    "CPG_Messages")); //$NON-NLS-1$
            this.smartEditActivitySet.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditActivitySet,
                    "ACTIVITYSETTASK_TT_ACTIVITYSET")); //$NON-NLS-1$
            // A drop target is set on the native panel below so objects dragged from the set list
            // can land here.
            this.smartEditActivitySet.addCComponentEventListener(this);
            ((JPanel) this.smartEditActivitySet.getNativeComponent())
                    .setDropTarget(new DropTarget(
                            ((JPanel) this.smartEditActivitySet.getNativeComponent()), new DropTargetAdapter()
                            {
                                @Override
                                public void drop(final DropTargetDropEvent event)
                                {
                                    // Hands the drop to the outer drop method, which decides the
                                    // receiving editor by the native component's name.
                                    ActivitySetTaskEditor23.this.drop(event);
                                }
                            }));
            this.panelProperties.add(this.smartEditActivitySet);

            this.labelControlBackVarName = new FlatLabel();
            this.labelControlBackVarName.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelControlBackVarName.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH_PRO,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelControlBackVarName.setText("Control Back Variable"); //$NON-NLS-1$
            this.labelControlBackVarName.setName("labelControlBackVarName"); //$NON-NLS-1$
            this.labelControlBackVarName.setActivityName("labelControlBackVarName"); //$NON-NLS-1$
            this.labelControlBackVarName.setTextAlign(20);
            this.labelControlBackVarName.setTabStop(false);
            this.labelControlBackVarName.setMessages(UIUtilities.getMessagesHolder(this.labelControlBackVarName,
                    "CPG_Messages")); //$NON-NLS-1$
            this.labelControlBackVarName.setTextId(UIUtilities.getMessageIdHolder(this.labelControlBackVarName,
                    "ACTIVITYSETTASK_CONTROL_BACK_VARIABLE_NAME")); //$NON-NLS-1$
            this.panelProperties.add(this.labelControlBackVarName);

            // Back variable of the first task item. It is written only on "leave", through
            // setBackVariable, rather than on each keystroke.
            this.editControlBackVarName = new Edit();
            this.editControlBackVarName.setPreferredSize(new Dimension(ActivitySetTaskEditor23.CONTROL_WIDTH_PRO,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.editControlBackVarName.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.editControlBackVarName.setName("editControlBackVarName"); //$NON-NLS-1$
            this.editControlBackVarName.setActivityName("editControlBackVarName"); //$NON-NLS-1$
            this.editControlBackVarName.setTabIndex(2);
            this.editControlBackVarName.setTabStop(true);
            this.editControlBackVarName.setMessages(UIUtilities.getMessagesHolder(this.editControlBackVarName,
                    "CPG_Messages")); //$NON-NLS-1$
            this.editControlBackVarName.setToolTipId(UIUtilities.getMessageIdHolder(this.editControlBackVarName,
                    "ACTIVITYSETTASK_TT_CONTROL_BACK_VAR_NAME")); //$NON-NLS-1$
            this.editControlBackVarName.setToolTipText("Control Back Variable Name"); //$NON-NLS-1$
            this.editControlBackVarName.addCComponentEventListener(this);
            this.panelProperties.add(this.editControlBackVarName);

            this.labelCategory = new FlatLabel();
            this.labelCategory.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelCategory.setTextAlign(20);
            this.labelCategory.setMessages(UIUtilities.getMessagesHolder(this.labelCategory, "CPG_Messages")); //$NON-NLS-1$
            this.labelCategory.setTextId(UIUtilities.getMessageIdHolder(this.labelCategory, "CATEGORY")); //$NON-NLS-1$
            this.labelCategory.setText("Category"); //$NON-NLS-1$
            this.labelCategory.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelCategory.setName("labelCategory"); //$NON-NLS-1$
            this.labelCategory.setActivityName("labelCategory"); //$NON-NLS-1$
            this.labelCategory.setTabStop(false);
            this.panelProperties.add(this.labelCategory);

            // Category values are loaded in populateProperties from the "Category" list. Both
            // "selectedIndexChanged" and "textChanged" write the combo text to the task, so picked
            // and typed categories both reach it.
            this.comboBoxCategory = new ComboBox();
            this.comboBoxCategory.setPreferredSize(new Dimension(ActivitySetTaskEditor23.CONTROL_WIDTH_PRO,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.comboBoxCategory.setTabIndex(3);
            this.comboBoxCategory.setTabStop(true);

            this.comboBoxCategory.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.comboBoxCategory.setStyle(1);
            this.comboBoxCategory.setMessages(UIUtilities.getMessagesHolder(this.comboBoxCategory, "CPG_Messages")); //$NON-NLS-1$
            this.comboBoxCategory.setToolTipId(UIUtilities.getMessageIdHolder(this.comboBoxCategory,
                    "ACTIVITYSETTASK_TT_CATEGORY")); //$NON-NLS-1$
            this.comboBoxCategory.setToolTipText("Category"); //$NON-NLS-1$
            this.comboBoxCategory.setName("comboBoxCategory"); //$NON-NLS-1$
            this.comboBoxCategory.setActivityName("comboBoxCategory"); //$NON-NLS-1$
            this.comboBoxCategory.addCComponentEventListener(this);
            this.panelProperties.add(this.comboBoxCategory);

            this.labelMessagePack = new FlatLabel();
            this.labelMessagePack.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelMessagePack.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelMessagePack.setText("Message Pack"); //$NON-NLS-1$
            this.labelMessagePack.setName("labelMessagePack"); //$NON-NLS-1$
            this.labelMessagePack.setActivityName("labelMessagePack"); //$NON-NLS-1$
            this.labelMessagePack.setTextAlign(20);
            this.labelMessagePack.setTextId(UIUtilities.getMessageIdHolder(this.labelMessagePack,
                    "ACTIVITYSETTASK_MESSAGE_PACK")); //$NON-NLS-1$
            this.labelMessagePack.setTabStop(false);
            this.labelMessagePack.setMessages(UIUtilities.getMessagesHolder(this.labelMessagePack, "CPG_Messages")); //$NON-NLS-1$
            this.panelProperties.add(this.labelMessagePack);

            // The task's message pack. A changed value goes to doChangeMessagePack, which also
            // resets the message IDs that belong to the old pack.
            this.smartEditMessagePack = new SmartEdit();
            this.smartEditMessagePack.setPreferredSize(new Dimension(ActivitySetTaskEditor23.CONTROL_WIDTH_PRO,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.smartEditMessagePack.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.smartEditMessagePack.setName("smartEditMessagePack"); //$NON-NLS-1$
            this.smartEditMessagePack.setActivityName("smartEditMessagePack"); //$NON-NLS-1$
            this.smartEditMessagePack
                    .setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor"); //$NON-NLS-1$
            this.smartEditMessagePack.setLabelVisible(false);
            this.smartEditMessagePack.setTabIndex(4);
            this.smartEditMessagePack.setTabStop(true);
            this.smartEditMessagePack.setMessages(UIUtilities.getMessagesHolder(this.smartEditMessagePack,
                    "CPG_Messages")); //$NON-NLS-1$
            this.smartEditMessagePack.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditMessagePack,
                    "ACTIVITYSETTASK_TT_MESSAGE_PACK")); //$NON-NLS-1$
            this.smartEditMessagePack.setToolTipText("Message Pack"); //$NON-NLS-1$
            this.smartEditMessagePack.addCComponentEventListener(this);
            ((JPanel) this.smartEditMessagePack.getNativeComponent())
                    .setDropTarget(new DropTarget(
                            ((JPanel) this.smartEditMessagePack.getNativeComponent()), new DropTargetAdapter()
                            {
                                @Override
                                public void drop(final DropTargetDropEvent event)
                                {
                                    // Routes drops on the message pack editor through the same
                                    // drop method as the other smart edits.
                                    ActivitySetTaskEditor23.this.drop(event);
                                }
                            }));
            this.panelProperties.add(this.smartEditMessagePack);

            this.labelHelpDocument = new FlatLabel();
            this.labelHelpDocument.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH_PRO,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelHelpDocument.setTextAlign(20);
            this.labelHelpDocument.setMessages(UIUtilities.getMessagesHolder(this.labelHelpDocument, "CPG_Messages")); //$NON-NLS-1$
            this.labelHelpDocument.setTextId(UIUtilities.getMessageIdHolder(this.labelHelpDocument,
                    "ACTIVITYSETTASK_HELP_DOCUMENT")); //$NON-NLS-1$
            this.labelHelpDocument.setText("Help Document"); //$NON-NLS-1$
            this.labelHelpDocument.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelHelpDocument.setTabStop(false);
            this.labelHelpDocument.setName("labelHelpDocument"); //$NON-NLS-1$
            this.labelHelpDocument.setActivityName("labelHelpDocument"); //$NON-NLS-1$
            this.panelProperties.add(this.labelHelpDocument);

            this.editHelpDocument = new Edit();
            this.editHelpDocument.setPreferredSize(new Dimension(ActivitySetTaskEditor23.CONTROL_WIDTH_PRO,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.editHelpDocument.setName("editHelpDocument"); //$NON-NLS-1$
            this.editHelpDocument.setActivityName("editHelpDocument"); //$NON-NLS-1$
            this.editHelpDocument.setMessages(UIUtilities.getMessagesHolder(this.editHelpDocument, "CPG_Messages")); //$NON-NLS-1$
            this.editHelpDocument.setToolTipId(UIUtilities.getMessageIdHolder(this.editHelpDocument,
                    "ACTIVITYSETTASK_TT_HELPDOCUMENT")); //$NON-NLS-1$
            this.editHelpDocument.setToolTipText("Help Document"); //$NON-NLS-1$
            this.editHelpDocument.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.editHelpDocument.setTabIndex(5);
            this.editHelpDocument.setTabStop(true);
            this.editHelpDocument.addCComponentEventListener(this);
            this.panelProperties.add(this.editHelpDocument);

            this.labelShortDescription = new FlatLabel();
            this.labelShortDescription.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelShortDescription.setTextAlign(20);
            this.labelShortDescription.setMessages(UIUtilities.getMessagesHolder(this.labelShortDescription,
                    "CPG_Messages")); //$NON-NLS-1$
            this.labelShortDescription.setTextId(UIUtilities.getMessageIdHolder(this.labelShortDescription,
                    "ACTIVITYSETTASK_SHORT_DESCRIPTION")); //$NON-NLS-1$
            this.labelShortDescription.setText("Short Description"); //$NON-NLS-1$
            this.labelShortDescription.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelShortDescription.setTabStop(false);
            this.labelShortDescription.setName("labelShortDescription"); //$NON-NLS-1$
            this.labelShortDescription.setActivityName("labelShortDescription"); //$NON-NLS-1$
            this.panelProperties.add(this.labelShortDescription);

            this.editShortDescription = new Edit();
            this.editShortDescription.setPreferredSize(new Dimension(ActivitySetTaskEditor23.CONTROL_WIDTH_PRO,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.editShortDescription.setName("editShortDescription"); //$NON-NLS-1$
            this.editShortDescription.setActivityName("editShortDescription"); //$NON-NLS-1$
            this.editShortDescription.setMessages(UIUtilities.getMessagesHolder(this.editShortDescription,
                    "CPG_Messages")); //$NON-NLS-1$
            this.editShortDescription.setToolTipId(UIUtilities.getMessageIdHolder(this.editShortDescription,
                    "ACTIVITYSETTASK_TT_SHORT_DESCRIPTION")); //$NON-NLS-1$
            this.editShortDescription.setToolTipText("Short Description"); //$NON-NLS-1$
            this.editShortDescription.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.editShortDescription.setTabIndex(6);
            this.editShortDescription.setTabStop(true);
            this.editShortDescription.addCComponentEventListener(this);
            this.panelProperties.add(this.editShortDescription);

            this.labelTooltip = new FlatLabel();
            this.labelTooltip.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelTooltip.setTextAlign(20);
            this.labelTooltip.setMessages(UIUtilities.getMessagesHolder(this.labelTooltip, "CPG_Messages")); //$NON-NLS-1$
            this.labelTooltip.setTextId(UIUtilities.getMessageIdHolder(this.labelTooltip, "ACTIVITYSETTASK_TOOL_TIP")); //$NON-NLS-1$
            this.labelTooltip.setText("ToolTip"); //$NON-NLS-1$
            this.labelTooltip.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelTooltip.setTabStop(false);
            this.labelTooltip.setName("labelTooltip"); //$NON-NLS-1$
            this.labelTooltip.setActivityName("labelTooltip"); //$NON-NLS-1$
            this.panelProperties.add(this.labelTooltip);

            this.editToolTip = new Edit();
            this.editToolTip.setPreferredSize(new Dimension(ActivitySetTaskEditor23.CONTROL_WIDTH_PRO,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.editToolTip.setName("editToolTip"); //$NON-NLS-1$
            this.editToolTip.setActivityName("editToolTip"); //$NON-NLS-1$
            this.editToolTip.setMessages(UIUtilities.getMessagesHolder(this.editToolTip, "CPG_Messages")); //$NON-NLS-1$
            this.editToolTip
                    .setToolTipId(UIUtilities.getMessageIdHolder(this.editToolTip, "ACTIVITYSETTASK_TT_TOOL_TIP")); //$NON-NLS-1$
            this.editToolTip.setToolTipText("ToolTip Id"); //$NON-NLS-1$
            this.editToolTip.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.editToolTip.setTabIndex(7);
            this.editToolTip.setTabStop(true);
            this.editToolTip.addCComponentEventListener(this);
            this.panelProperties.add(this.editToolTip);

            this.labelStoppable = new FlatLabel();
            this.labelStoppable.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH_PRO,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelStoppable.setTextAlign(20);
            this.labelStoppable.setMessages(UIUtilities.getMessagesHolder(this.labelStoppable, "CPG_Messages")); //$NON-NLS-1$
            this.labelStoppable.setTextId(UIUtilities.getMessageIdHolder(this.labelStoppable,
                    "ACTIVITYSETTASK_STOPPABLE")); //$NON-NLS-1$
            this.labelStoppable.setText("Stoppable"); //$NON-NLS-1$
            this.labelStoppable.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelStoppable.setTabStop(false);
            this.labelStoppable.setName("labelStoppable"); //$NON-NLS-1$
            this.labelStoppable.setActivityName("labelConfirmOnDelete"); //$NON-NLS-1$
            this.panelProperties.add(this.labelStoppable);

            // Boolean editors such as this one are never highlighted by "editClick", because that
            // branch skips editors whose support class ends with BooleanPropertyEditor.
            this.smartEditStoppable = new SmartEdit();
            this.smartEditStoppable.setPreferredSize(new Dimension(ActivitySetTaskEditor23.CONTROL_WIDTH_PRO,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.smartEditStoppable.setTabIndex(8);
            this.smartEditStoppable.setName("smartEditStoppable"); //$NON-NLS-1$
            this.smartEditStoppable.setActivityName("smartEditStoppable"); //$NON-NLS-1$
            this.smartEditStoppable.setMessages(UIUtilities.getMessagesHolder(this.smartEditStoppable, "CPG_Messages")); //$NON-NLS-1$
            this.smartEditStoppable.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditStoppable,
                    "ACTIVITYSETTASK_TT_STOPPABLE")); //$NON-NLS-1$
            this.smartEditStoppable.setToolTipText("Stoppable"); //$NON-NLS-1$
            this.smartEditStoppable
                    .setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor"); //$NON-NLS-1$
            this.smartEditStoppable.setLabelVisible(false);
            this.smartEditStoppable.setTabStop(true);
            this.smartEditStoppable.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.smartEditStoppable.setEditorBorderStyle(0);
            this.smartEditStoppable.addCComponentEventListener(this);
            this.panelProperties.add(this.smartEditStoppable);

            this.labelHideMasthead = new FlatLabel();
            this.labelHideMasthead.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelHideMasthead.setTextAlign(20);
            this.labelHideMasthead.setMessages(UIUtilities.getMessagesHolder(this.labelHideMasthead, "CPG_Messages")); //$NON-NLS-1$
            this.labelHideMasthead.setTextId(UIUtilities.getMessageIdHolder(this.labelHideMasthead,
                    "ACTIVITYSETTASK_HIDE_MASTHEAD")); //$NON-NLS-1$
            this.labelHideMasthead.setText("Hide Masthead"); //$NON-NLS-1$
            this.labelHideMasthead.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelHideMasthead.setTabStop(false);
            this.labelHideMasthead.setName("labelHideMasthead"); //$NON-NLS-1$
            this.labelHideMasthead.setActivityName("labelHideMasthead"); //$NON-NLS-1$
            this.panelProperties.add(this.labelHideMasthead);

            this.smartEditHideMasthead = new SmartEdit();
            this.smartEditHideMasthead.setPreferredSize(new Dimension(ActivitySetTaskEditor23.CONTROL_WIDTH_PRO,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.smartEditHideMasthead.setTabIndex(9);
            this.smartEditHideMasthead.setName("smartEditHideMasthead"); //$NON-NLS-1$
            this.smartEditHideMasthead.setActivityName("smartEditHideMasthead"); //$NON-NLS-1$
            this.smartEditHideMasthead.setMessages(UIUtilities.getMessagesHolder(this.smartEditHideMasthead,
                    "CPG_Messages")); //$NON-NLS-1$
            this.smartEditHideMasthead.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditHideMasthead,
                    "ACTIVITYSETTASK_TT_HIDE_MASTHEAD")); //$NON-NLS-1$
            this.smartEditHideMasthead.setToolTipText("Hide Masthead"); //$NON-NLS-1$
            this.smartEditHideMasthead
                    .setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor"); //$NON-NLS-1$
            this.smartEditHideMasthead.setLabelVisible(false);
            this.smartEditHideMasthead.setTabStop(true);
            this.smartEditHideMasthead.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.smartEditHideMasthead.setEditorBorderStyle(0);
            this.smartEditHideMasthead.addCComponentEventListener(this);
            this.panelProperties.add(this.smartEditHideMasthead);

            this.labelHideNavigator = new FlatLabel();
            this.labelHideNavigator.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelHideNavigator.setTextAlign(20);
            this.labelHideNavigator.setMessages(UIUtilities.getMessagesHolder(this.labelHideNavigator,
                    "CPG_Messages")); //$NON-NLS-1$
            this.labelHideNavigator.setTextId(UIUtilities.getMessageIdHolder(this.labelHideNavigator,
                    "ACTIVITYSETTASK_HIDE_NAVIGATOR")); //$NON-NLS-1$
            this.labelHideNavigator.setText("Hide Navigator"); //$NON-NLS-1$
            this.labelHideNavigator.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelHideNavigator.setTabStop(false);
            this.labelHideNavigator.setName("labelHideNavigator"); //$NON-NLS-1$
            this.labelHideNavigator.setActivityName("labelHideNavigator"); //$NON-NLS-1$
            this.panelProperties.add(this.labelHideNavigator);

            this.smartEditHideNavigator = new SmartEdit();
            this.smartEditHideNavigator.setPreferredSize(new Dimension(ActivitySetTaskEditor23.CONTROL_WIDTH_PRO,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.smartEditHideNavigator.setTabIndex(10);
            this.smartEditHideNavigator.setName("smartEditHideNavigator"); //$NON-NLS-1$
            this.smartEditHideNavigator.setActivityName("smartEditHideNavigator"); //$NON-NLS-1$
            this.smartEditHideNavigator.setMessages(UIUtilities.getMessagesHolder(this.smartEditHideNavigator,
                    "CPG_Messages")); //$NON-NLS-1$
            this.smartEditHideNavigator.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditHideNavigator,
                    "ACTIVITYSETTASK_TT_HIDE_NAVIGATOR")); //$NON-NLS-1$
            this.smartEditHideNavigator.setToolTipText("Hide Navigator"); //$NON-NLS-1$
            this.smartEditHideNavigator
                    .setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor"); //$NON-NLS-1$
            this.smartEditHideNavigator.setLabelVisible(false);
            this.smartEditHideNavigator.setTabStop(true);
            this.smartEditHideNavigator.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.smartEditHideNavigator.setEditorBorderStyle(0);
            this.smartEditHideNavigator.addCComponentEventListener(this);
            this.panelProperties.add(this.smartEditHideNavigator);

            this.labelHideTaskPanel = new FlatLabel();
            this.labelHideTaskPanel.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH_PRO,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelHideTaskPanel.setTextAlign(20);
            this.labelHideTaskPanel.setMessages(UIUtilities.getMessagesHolder(this.labelHideTaskPanel,
                    "CPG_Messages")); //$NON-NLS-1$
            this.labelHideTaskPanel.setTextId(UIUtilities.getMessageIdHolder(this.labelHideTaskPanel,
                    "ACTIVITYSETTASK_HIDE_TASK_PANEL")); //$NON-NLS-1$
            this.labelHideTaskPanel.setText("Hide TaskPanel"); //$NON-NLS-1$
            this.labelHideTaskPanel.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelHideTaskPanel.setTabStop(false);
            this.labelHideTaskPanel.setName("labelHideTaskPanel"); //$NON-NLS-1$
            this.labelHideTaskPanel.setActivityName("labelHideTaskPanel"); //$NON-NLS-1$
            this.panelProperties.add(this.labelHideTaskPanel);

            this.smartEditHideTaskPanel = new SmartEdit();
            this.smartEditHideTaskPanel.setPreferredSize(new Dimension(ActivitySetTaskEditor23.CONTROL_WIDTH_PRO,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.smartEditHideTaskPanel.setTabIndex(11);
            this.smartEditHideTaskPanel.setName("smartEditHideTaskPanel"); //$NON-NLS-1$
            this.smartEditHideTaskPanel.setActivityName("smartEditHideTaskPanel"); //$NON-NLS-1$
            this.smartEditHideTaskPanel.setMessages(UIUtilities.getMessagesHolder(this.smartEditHideTaskPanel,
                    "CPG_Messages")); //$NON-NLS-1$
            this.smartEditHideTaskPanel.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditHideTaskPanel,
                    "ACTIVITYSETTASK_TT_HIDE_TASK_PANEL")); //$NON-NLS-1$
            this.smartEditHideTaskPanel.setToolTipText("Hide Task Panel"); //$NON-NLS-1$
            this.smartEditHideTaskPanel
                    .setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor"); //$NON-NLS-1$
            this.smartEditHideTaskPanel.setLabelVisible(false);
            this.smartEditHideTaskPanel.setTabStop(true);
            this.smartEditHideTaskPanel.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.smartEditHideTaskPanel.setEditorBorderStyle(0);
            this.smartEditHideTaskPanel.addCComponentEventListener(this);
            this.panelProperties.add(this.smartEditHideTaskPanel);

            this.panelBottom = new Panel();
            this.panelBottom.setLocation(new Point(1, 1));
            this.panelBottom.setBorderStyle(0);
            this.panelBottom.setPreferredSize(new Dimension(740, 260));
            this.panelBottom.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.panelBottom.setDock(5);
            this.panelBottom.setTabStop(true);
            this.panelBottom.setName("panelBottom"); //$NON-NLS-1$
            this.panelBottom.setActivityName("panelBottom"); //$NON-NLS-1$
            this.panelBottom.setTabStop(false);
            this.splitPaneTopBottom.setBottomComponent(this.panelBottom);

            // Tabs are added in this order: basic, masthead, parameters. The user-defined tabs are
            // placed afterwards through ActivityUtility.setUserDefinedForm, and the parameters tab
            // can be removed by configuration.
            this.tabcontrolForm = new TabControl();
            this.tabcontrolForm.setLocation(new Point(0, 360));
            this.tabcontrolForm.setBackColor(new Color(150, 150, 156));
            this.tabcontrolForm.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.tabcontrolForm.setDock(5);
            this.tabcontrolForm.setTabStop(false);
            this.tabcontrolForm.setName("tabcontrolForm"); //$NON-NLS-1$
            this.tabcontrolForm.setActivityName("tabcontrolForm"); //$NON-NLS-1$
            this.panelBottom.add(this.tabcontrolForm);

            this.tabPageBasicConfiguration = new TabPage();
            this.tabPageBasicConfiguration.setLocation(new Point(6, 1));
            this.tabPageBasicConfiguration.setPreferredSize(new Dimension(750, 200));
            this.tabPageBasicConfiguration.setDock(5);

            this.tabPageBasicConfiguration.setText("Basic Configuration"); //$NON-NLS-1$
            this.tabPageBasicConfiguration.setToolTipText("Basic Configuration"); //$NON-NLS-1$
            this.tabPageBasicConfiguration.setName("tabPageBasicConfiguration"); //$NON-NLS-1$
            this.tabPageBasicConfiguration.setActivityName("groupBoxBasicConfiguration"); //$NON-NLS-1$
            this.tabPageBasicConfiguration.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.tabPageBasicConfiguration.setTabIndex(12);
            this.tabPageBasicConfiguration.setMessages(UIUtilities.getMessagesHolder(this.tabPageBasicConfiguration,
                    "CPG_Messages")); //$NON-NLS-1$
            this.tabPageBasicConfiguration.setTextId(UIUtilities.getMessageIdHolder(this.tabPageBasicConfiguration,
                    "ACTIVITYSETTASK_BASIC_CONFIGURATION")); //$NON-NLS-1$
            this.tabPageBasicConfiguration.setToolTipId(UIUtilities.getMessageIdHolder(this.tabPageBasicConfiguration,
                    "ACTIVITYSETTASK_TT_BASIC_CONFIGURATION_PAGE")); //$NON-NLS-1$
            this.tabcontrolForm.add(this.tabPageBasicConfiguration);

            // Grid for the basic tab. Five rows of three cells hold tooltip ID, short-description
            // ID, privilege, standard image and touch-screen image, each as label, editor, then a
            // text or preview label, for 15 children.
            this.panelBasicConfiguration = new Panel();
            this.panelBasicConfiguration.setName("panelBasicConfiguration"); //$NON-NLS-1$
            this.panelBasicConfiguration.setActivityName("panelBasicConfiguration"); //$NON-NLS-1$
            this.panelBasicConfiguration.setDock(1);
            this.panelBasicConfiguration.setPreferredSize(new Dimension(720, 200));
            this.panelBasicConfiguration.setBorderStyle(0);
            this.panelBasicConfiguration.setLayoutStyle(2);
            this.panelBasicConfiguration.setGridLayoutColumns(3);
            this.panelBasicConfiguration.setGridLayoutRows(5);
            this.panelBasicConfiguration.setHgap(5);
            this.panelBasicConfiguration.setTabStop(false);
            this.tabPageBasicConfiguration.add(this.panelBasicConfiguration);

            this.labelTooltipMessageID_Basic = new FlatLabel();
            this.labelTooltipMessageID_Basic.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelTooltipMessageID_Basic.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH_EXT,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelTooltipMessageID_Basic.setText("Tooltip Message ID"); //$NON-NLS-1$
            this.labelTooltipMessageID_Basic.setName("labelTooltipMessageID_Basic"); //$NON-NLS-1$
            this.labelTooltipMessageID_Basic.setActivityName("labelTooltipMessageID_Basic"); //$NON-NLS-1$
            this.labelTooltipMessageID_Basic.setTextAlign(20);
            this.labelTooltipMessageID_Basic.setTextId(UIUtilities.getMessageIdHolder(
                    this.labelTooltipMessageID_Basic, "ACTIVITYSETTASK_TOOLTIP_MESSAGE_ID")); //$NON-NLS-1$
            this.labelTooltipMessageID_Basic.setTabStop(false);
            this.labelTooltipMessageID_Basic.setMessages(UIUtilities.getMessagesHolder(
                    this.labelTooltipMessageID_Basic, "CPG_Messages")); //$NON-NLS-1$
            this.panelBasicConfiguration.add(this.labelTooltipMessageID_Basic);

            this.comboBoxTooltipMessageID_Basic = new ComboBox(true);
            this.comboBoxTooltipMessageID_Basic.setPreferredSize(new Dimension(ActivitySetTaskEditor23.COMBOBOX_WIDTH,
                    ActivitySetTaskEditor23.COMBOBOX_HEIGHT));
            this.comboBoxTooltipMessageID_Basic.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.comboBoxTooltipMessageID_Basic.setName("comboBoxTooltipMessageID_Basic"); //$NON-NLS-1$
            this.comboBoxTooltipMessageID_Basic.setActivityName("comboBoxTooltipMessageID_Basic"); //$NON-NLS-1$
            this.comboBoxTooltipMessageID_Basic.setMessages(UIUtilities.getMessagesHolder(
                    this.comboBoxTooltipMessageID_Basic, "CPG_Messages")); //$NON-NLS-1$
            this.comboBoxTooltipMessageID_Basic.setToolTipId(UIUtilities.getMessageIdHolder(
                    this.comboBoxTooltipMessageID_Basic, "ACTIVITYSETTASK_TT_BASIC_CONFIGURATION_TOOLTIP_MESSAGE_ID")); //$NON-NLS-1$
            this.comboBoxTooltipMessageID_Basic.addCComponentEventListener(this);
            this.comboBoxTooltipMessageID_Basic.setTabIndex(13);
            this.comboBoxTooltipMessageID_Basic.setTabStop(true);
            this.panelBasicConfiguration.add(this.comboBoxTooltipMessageID_Basic);

            this.labelTooltipMsg_Basic = new FlatLabel();
            this.labelTooltipMsg_Basic.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            // Placeholder shown until populateBasicConfiguration resolves the tooltip message.
            this.labelTooltipMsg_Basic.setText("[]"); //$NON-NLS-1$
            this.labelTooltipMsg_Basic.setName("labelTooltipMsg_Basic"); //$NON-NLS-1$
            this.labelTooltipMsg_Basic.setActivityName("labelTooltipMsg_Basic"); //$NON-NLS-1$
            this.labelTooltipMsg_Basic.setPreferredSize(new Dimension(300, ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelTooltipMsg_Basic.setTextAlign(17);
            this.labelTooltipMsg_Basic.setTabStop(false);
            this.panelBasicConfiguration.add(this.labelTooltipMsg_Basic);

            this.labelShortDescriptMessageID_Basic = new FlatLabel();
            this.labelShortDescriptMessageID_Basic.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelShortDescriptMessageID_Basic.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH_EXT,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelShortDescriptMessageID_Basic.setText("Short Description Message ID"); //$NON-NLS-1$
            this.labelShortDescriptMessageID_Basic.setName("labelShortDescriptMessageID_Basic"); //$NON-NLS-1$
            this.labelShortDescriptMessageID_Basic.setActivityName("labelShortDescriptMessageID_Basic"); //$NON-NLS-1$
            this.labelShortDescriptMessageID_Basic.setTextAlign(20);
            this.labelShortDescriptMessageID_Basic.setTabStop(false);
            this.labelShortDescriptMessageID_Basic.setTextId(UIUtilities.getMessageIdHolder(
                    this.labelShortDescriptMessageID_Basic, "ACTIVITYSETTASK_SHORTDESCRIPT_MESSAGE_ID")); //$NON-NLS-1$
            this.labelShortDescriptMessageID_Basic.setMessages(UIUtilities.getMessagesHolder(
                    this.labelShortDescriptMessageID_Basic, "CPG_Messages")); //$NON-NLS-1$
            this.panelBasicConfiguration.add(this.labelShortDescriptMessageID_Basic);

            this.comboBoxShortDescriptMessageID_Basic = new ComboBox(true);
            this.comboBoxShortDescriptMessageID_Basic.setPreferredSize(new Dimension(ActivitySetTaskEditor23.COMBOBOX_WIDTH,
                    ActivitySetTaskEditor23.COMBOBOX_HEIGHT));
            this.comboBoxShortDescriptMessageID_Basic.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.comboBoxShortDescriptMessageID_Basic.setName("comboBoxShortDescriptMessageID_Basic"); //$NON-NLS-1$
            this.comboBoxShortDescriptMessageID_Basic.setActivityName("comboBoxShortDescriptMessageID_Basic"); //$NON-NLS-1$
            this.comboBoxShortDescriptMessageID_Basic.setMessages(UIUtilities.getMessagesHolder(
                    this.comboBoxShortDescriptMessageID_Basic, "CPG_Messages")); //$NON-NLS-1$
            this.comboBoxShortDescriptMessageID_Basic
                    .setToolTipId(UIUtilities.getMessageIdHolder(this.comboBoxShortDescriptMessageID_Basic,
                            "ACTIVITYSETTASK_TT_BASIC_CONFIGURATION_SHORTDESCRIPT_MESSAGE_ID")); //$NON-NLS-1$
            this.comboBoxShortDescriptMessageID_Basic.addCComponentEventListener(this);
            this.comboBoxShortDescriptMessageID_Basic.setTabIndex(14);
            this.comboBoxShortDescriptMessageID_Basic.setTabStop(true);
            this.panelBasicConfiguration.add(this.comboBoxShortDescriptMessageID_Basic);

            this.labelShortDescriptMsg_Basic = new FlatLabel();
            this.labelShortDescriptMsg_Basic.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelShortDescriptMsg_Basic.setText("[]"); //$NON-NLS-1$
            this.labelShortDescriptMsg_Basic.setName("labelShortDescriptMsg_Basic"); //$NON-NLS-1$
            this.labelShortDescriptMsg_Basic.setActivityName("labelShortDescriptMsg_Basic"); //$NON-NLS-1$
            this.labelShortDescriptMsg_Basic.setPreferredSize(new Dimension(300, ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelShortDescriptMsg_Basic.setTextAlign(17);
            this.labelShortDescriptMsg_Basic.setTabStop(false);
            this.panelBasicConfiguration.add(this.labelShortDescriptMsg_Basic);

            this.labelRunTaskPrivilege = new FlatLabel();
            this.labelRunTaskPrivilege.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelRunTaskPrivilege.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH_EXT,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelRunTaskPrivilege.setText("Run Task Privilege"); //$NON-NLS-1$
            this.labelRunTaskPrivilege.setName("labelRunTaskPrivilege"); //$NON-NLS-1$
            this.labelRunTaskPrivilege.setActivityName("labelRunTaskPrivilege"); //$NON-NLS-1$
            this.labelRunTaskPrivilege.setTextAlign(20);
            this.labelRunTaskPrivilege.setTabStop(false);
            this.labelRunTaskPrivilege.setTextId(UIUtilities.getMessageIdHolder(this.labelRunTaskPrivilege,
                    "ACTIVITYSETTASK_RUN_PRIVILEGE")); //$NON-NLS-1$
            this.labelRunTaskPrivilege.setMessages(UIUtilities.getMessagesHolder(this.labelRunTaskPrivilege,
                    "CPG_Messages")); //$NON-NLS-1$
            this.panelBasicConfiguration.add(this.labelRunTaskPrivilege);

            this.smartEditRunTaskPrivilege = new SmartEdit();
            this.smartEditRunTaskPrivilege.setPreferredSize(new Dimension(ActivitySetTaskEditor23.COMBOBOX_WIDTH,
                    ActivitySetTaskEditor23.COMBOBOX_HEIGHT));
            this.smartEditRunTaskPrivilege.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.smartEditRunTaskPrivilege.setName("smartEditRunTaskPrivilege"); //$NON-NLS-1$
            this.smartEditRunTaskPrivilege.setActivityName("smartEditRunTaskPrivilege"); //$NON-NLS-1$
            this.smartEditRunTaskPrivilege.setMessages(UIUtilities.getMessagesHolder(this.smartEditRunTaskPrivilege,
                    "CPG_Messages")); //$NON-NLS-1$
            this.smartEditRunTaskPrivilege
                    .setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditRunTaskPrivilege,
                            "ACTIVITYSETTASK_TT_BASIC_CONFIGURATION_RUN_PRIVILEGE")); //$NON-NLS-1$
            this.smartEditRunTaskPrivilege.setLabelVisible(false);
            this.smartEditRunTaskPrivilege
                    .setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor"); //$NON-NLS-1$
            ((JPanel) this.smartEditRunTaskPrivilege.getNativeComponent())
                    .setDropTarget(new DropTarget(
                            ((JPanel) this.smartEditRunTaskPrivilege.getNativeComponent()), new DropTargetAdapter()
                            {
                                @Override
                                public void drop(final DropTargetDropEvent event)
                                {
                                    // Drops on the privilege editor are accepted only when the
                                    // dropped object is an AccessPrivilege, as checked in drop.
                                    ActivitySetTaskEditor23.this.drop(event);
                                }
                            }));
            this.smartEditRunTaskPrivilege.addCComponentEventListener(this);
            this.smartEditRunTaskPrivilege.setTabIndex(15);
            this.smartEditRunTaskPrivilege.setTabStop(true);
            this.panelBasicConfiguration.add(this.smartEditRunTaskPrivilege);

            // Fills the third cell of the privilege row so the following rows stay aligned in the
            // three-column grid.
            this.labelBlank_RunTaskPrivilege = new FlatLabel();
            this.labelBlank_RunTaskPrivilege.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelBlank_RunTaskPrivilege.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelBlank_RunTaskPrivilege.setText(" "); //$NON-NLS-1$
            this.labelBlank_RunTaskPrivilege.setName("labelBlank_RunTaskPrivilege"); //$NON-NLS-1$
            this.labelBlank_RunTaskPrivilege.setActivityName("labelBlank_RunTaskPrivilege"); //$NON-NLS-1$
            this.labelBlank_RunTaskPrivilege.setTextAlign(17);
            this.labelBlank_RunTaskPrivilege.setTabStop(false);
            this.panelBasicConfiguration.add(this.labelBlank_RunTaskPrivilege);

            this.labelStandardImage_Image = new FlatLabel();
            this.labelStandardImage_Image.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelStandardImage_Image.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH_EXT,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelStandardImage_Image.setText("Standard Image"); //$NON-NLS-1$
            this.labelStandardImage_Image.setName("labelStandardImage_Image"); //$NON-NLS-1$
            this.labelStandardImage_Image.setActivityName("labelStandardImage_Image"); //$NON-NLS-1$
            this.labelStandardImage_Image.setTextAlign(20);
            this.labelStandardImage_Image.setTabStop(false);
            this.labelStandardImage_Image.setTextId(UIUtilities.getMessageIdHolder(this.labelStandardImage_Image,
                    "ACTIVITYSETTASK_STANDARD_IMAGE")); //$NON-NLS-1$
            this.labelStandardImage_Image.setMessages(UIUtilities.getMessagesHolder(this.labelStandardImage_Image,
                    "CPG_Messages")); //$NON-NLS-1$
            this.panelBasicConfiguration.add(this.labelStandardImage_Image);

            this.smartEditStandardImage_Image = new SmartEdit();
            this.smartEditStandardImage_Image.setPreferredSize(new Dimension(ActivitySetTaskEditor23.COMBOBOX_WIDTH,
                    ActivitySetTaskEditor23.COMBOBOX_HEIGHT));
            this.smartEditStandardImage_Image.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.smartEditStandardImage_Image.setName("smartEditStandardImage_Image"); //$NON-NLS-1$
            this.smartEditStandardImage_Image.setActivityName("smartEditStandardImage_Image"); //$NON-NLS-1$
            this.smartEditStandardImage_Image.setMessages(UIUtilities.getMessagesHolder(
                    this.smartEditStandardImage_Image, "CPG_Messages")); //$NON-NLS-1$
            this.smartEditStandardImage_Image.setToolTipId(UIUtilities.getMessageIdHolder(
                    this.smartEditStandardImage_Image, "ACTIVITYSETTASK_TT_BASIC_CONFIGURATION_STANDARD_IMAGE")); //$NON-NLS-1$
            this.smartEditStandardImage_Image.setTabIndex(16);
            this.smartEditStandardImage_Image.setTabStop(true);
            this.smartEditStandardImage_Image
                    .setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor"); //$NON-NLS-1$
            this.smartEditStandardImage_Image.setLabelVisible(false);
            this.smartEditStandardImage_Image.addCComponentEventListener(this);
            ((JPanel) this.smartEditStandardImage_Image.getNativeComponent())
                    .setDropTarget(new DropTarget(
                            ((JPanel) this.smartEditStandardImage_Image.getNativeComponent()), new DropTargetAdapter()
                            {
                                @Override
                                public void drop(final DropTargetDropEvent event)
                                {
                                    // Drops on the standard-image editor are routed by name
                                    // through the DsImage branch of drop.
                                    ActivitySetTaskEditor23.this.drop(event);
                                }
                            }));

            this.panelBasicConfiguration.add(this.smartEditStandardImage_Image);

            // Preview of the small image. It starts with standardIcon and is updated whenever the
            // task's small image changes.
            this.labelStandardImageIcon_Image = new FlatLabel();
            this.labelStandardImageIcon_Image.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelStandardImageIcon_Image.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH_ICON,
                    ActivitySetTaskEditor23.LABEL_HEIGHT_ICON_STARNDAR));
            this.labelStandardImageIcon_Image.setMessages(UIUtilities.getMessagesHolder(this.labelStandardImageIcon_Image,
                    "CPG_Messages")); //$NON-NLS-1$
            this.labelStandardImageIcon_Image.setToolTipId(UIUtilities.getMessageIdHolder(
                    this.labelStandardImageIcon_Image, ActivitySetTaskEditor23.ACTIVITYSETTASK_24IMAGEICON));
            this.labelStandardImageIcon_Image.setToolTipText("Image for standard button. The recommended size is 24x24 pixels.");//$NON-NLS-1$
            this.labelStandardImageIcon_Image.setName("labelStandardImageIcon_Image"); //$NON-NLS-1$
            this.labelStandardImageIcon_Image.setActivityName("labelStandardImageIcon_Image"); //$NON-NLS-1$
            this.labelStandardImageIcon_Image.setImageAlign(18);
            this.labelStandardImageIcon_Image.setTabStop(false);
            this.labelStandardImageIcon_Image.setImage(this.standardIcon);
            this.panelBasicConfiguration.add(this.labelStandardImageIcon_Image);

            this.labelTouchScreenImage_Image = new FlatLabel();
            this.labelTouchScreenImage_Image.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelTouchScreenImage_Image.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH_EXT,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelTouchScreenImage_Image.setText("Touch Screen Image"); //$NON-NLS-1$
            this.labelTouchScreenImage_Image.setName("labelTouchScreenImage_Image"); //$NON-NLS-1$
            this.labelTouchScreenImage_Image.setActivityName("labelTouchScreenImage_Image"); //$NON-NLS-1$
            this.labelTouchScreenImage_Image.setTextAlign(20);
            this.labelTouchScreenImage_Image.setTabStop(false);
            this.labelTouchScreenImage_Image.setMessages(UIUtilities.getMessagesHolder(this.labelTouchScreenImage_Image,
                    "CPG_Messages")); //$NON-NLS-1$
            this.labelTouchScreenImage_Image.setTextId(UIUtilities.getMessageIdHolder(this.labelTouchScreenImage_Image,
                    "ACTIVITYSETTASK_TOUCHSCREEN_IMAGE")); //$NON-NLS-1$
            this.panelBasicConfiguration.add(this.labelTouchScreenImage_Image);

            this.smartEditTouchScreenImage_Image = new SmartEdit();
            this.smartEditTouchScreenImage_Image.setPreferredSize(new Dimension(ActivitySetTaskEditor23.COMBOBOX_WIDTH,
                    ActivitySetTaskEditor23.COMBOBOX_HEIGHT));
            this.smartEditTouchScreenImage_Image.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.smartEditTouchScreenImage_Image.setName("smartEditTouchScreenImage_Image"); //$NON-NLS-1$
            this.smartEditTouchScreenImage_Image.setActivityName("smartEditTouchScreenImage_Image"); //$NON-NLS-1$
            this.smartEditTouchScreenImage_Image.setMessages(UIUtilities.getMessagesHolder(
                    this.smartEditTouchScreenImage_Image, "CPG_Messages")); //$NON-NLS-1$
            this.smartEditTouchScreenImage_Image.setToolTipId(UIUtilities.getMessageIdHolder(
                    this.smartEditTouchScreenImage_Image, "ACTIVITYSETTASK_TT_BASIC_CONFIGURATION_TOUCHSCREEN_IMAGE")); //$NON-NLS-1$
            this.smartEditTouchScreenImage_Image.setTabIndex(17);
            this.smartEditTouchScreenImage_Image.setTabStop(true);
            this.smartEditTouchScreenImage_Image
                    .setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor"); //$NON-NLS-1$
            this.smartEditTouchScreenImage_Image.setLabelVisible(false);
            this.smartEditTouchScreenImage_Image.addCComponentEventListener(this);
            ((JPanel) this.smartEditTouchScreenImage_Image.getNativeComponent())
                    .setDropTarget(new DropTarget(
                            ((JPanel) this.smartEditTouchScreenImage_Image.getNativeComponent()),
                            new DropTargetAdapter()
                            {
                                @Override
                                public void drop(final DropTargetDropEvent event)
                                {
                                    // Drops on the touch-screen editor go through the same DsImage
                                    // branch as the standard image, told apart by component name.
                                    ActivitySetTaskEditor23.this.drop(event);
                                }
                            }));
            this.panelBasicConfiguration.add(this.smartEditTouchScreenImage_Image);

            this.labelTouchScreenImageIcon_Image = new FlatLabel();
            this.labelTouchScreenImageIcon_Image.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelTouchScreenImageIcon_Image.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH_ICON,
                    ActivitySetTaskEditor23.LABEL_HEIGHT_ICON_TOUCH_SCREEN));
            this.labelTouchScreenImageIcon_Image.setMessages(UIUtilities.getMessagesHolder(
                    this.labelTouchScreenImageIcon_Image, "CPG_Messages")); //$NON-NLS-1$
            this.labelTouchScreenImageIcon_Image.setToolTipId(UIUtilities.getMessageIdHolder(
                    this.labelTouchScreenImageIcon_Image, ActivitySetTaskEditor23.ACTIVITYSETTASK_46IMAGEICON));
            this.labelTouchScreenImageIcon_Image.setToolTipText("Image for touchscreen button. The recommended size is 46x46 pixels.");//$NON-NLS-1$
            this.labelTouchScreenImageIcon_Image.setName("labelTouchScreenImageIcon_Image"); //$NON-NLS-1$
            this.labelTouchScreenImageIcon_Image.setActivityName("labelTouchScreenImageIcon_Image"); //$NON-NLS-1$
            this.labelTouchScreenImageIcon_Image.setImageAlign(18);
            this.labelTouchScreenImageIcon_Image.setTabStop(false);
            this.labelTouchScreenImageIcon_Image.setImage(this.touchScreenIcon);
            this.panelBasicConfiguration.add(this.labelTouchScreenImageIcon_Image);

            this.tabPageMastheadConfiguration = new TabPage();
            this.tabPageMastheadConfiguration.setDock(1);
            this.tabPageMastheadConfiguration.setPreferredSize(new Dimension(730, 250));
            this.tabPageMastheadConfiguration.setText("Masthead Configuration"); //$NON-NLS-1$
            this.tabPageMastheadConfiguration.setToolTipText("Masthead Configuration"); //$NON-NLS-1$
            this.tabPageMastheadConfiguration.setName("tabPageMastheadConfiguration"); //$NON-NLS-1$
            this.tabPageMastheadConfiguration.setActivityName("tabPageMastheadConfiguration"); //$NON-NLS-1$
            this.tabPageMastheadConfiguration.setFont(ActivitySetTaskEditor23.DEFAULT_FONT_BOLD);
            this.tabPageMastheadConfiguration.setTabIndex(18);
            this.tabPageMastheadConfiguration.setTabStop(true);
            this.tabPageMastheadConfiguration.setMessages(UIUtilities.getMessagesHolder(this.tabPageMastheadConfiguration,
                    "CPG_Messages")); //$NON-NLS-1$
            this.tabPageMastheadConfiguration.setTextId(UIUtilities.getMessageIdHolder(this.tabPageMastheadConfiguration,
                    "ACTIVITYSETTASK_MASTHEAD_CONFIGURATION")); //$NON-NLS-1$
            this.tabPageMastheadConfiguration.setToolTipId(UIUtilities.getMessageIdHolder(
                    this.tabPageMastheadConfiguration, "ACTIVITYSETTASK_TT_MASTHEAD_CONFIGURATION_PAGE")); //$NON-NLS-1$
            this.tabcontrolForm.add(this.tabPageMastheadConfiguration);

            this.panelMastheadConfiguration = new Panel();
            this.panelMastheadConfiguration.setName("panelMastheadConfiguration"); //$NON-NLS-1$
            this.panelMastheadConfiguration.setActivityName("panelMastheadConfiguration"); //$NON-NLS-1$
            this.panelMastheadConfiguration.setDock(5);
            this.panelMastheadConfiguration.setPreferredSize(new Dimension(725, 300));
            this.panelMastheadConfiguration.setBorderStyle(0);
            this.panelMastheadConfiguration.setLayoutStyle(0);
            this.panelMastheadConfiguration.setTabStop(false);
            this.tabPageMastheadConfiguration.add(this.panelMastheadConfiguration);

            // One row of five cells: left image editor, three inner region panels, right image
            // editor, added in that order further down.
            this.panelMastheadConfigurationRegion = new Panel();
            this.panelMastheadConfigurationRegion.setName("panelMastheadConfigurationRegion"); //$NON-NLS-1$
            this.panelMastheadConfigurationRegion.setActivityName("panelMastheadConfigurationRegion"); //$NON-NLS-1$
            this.panelMastheadConfigurationRegion.setBorderStyle(0);
            this.panelMastheadConfigurationRegion.setLayoutStyle(2);
            this.panelMastheadConfigurationRegion.setGridLayoutRows(1);
            this.panelMastheadConfigurationRegion.setGridLayoutColumns(5);
            this.panelMastheadConfigurationRegion.setDock(1);
            this.panelMastheadConfigurationRegion.setPreferredSize(new Dimension(725, 90));
            this.panelMastheadConfigurationRegion.setTabStop(false);
            this.panelMastheadConfiguration.add(this.panelMastheadConfigurationRegion);

            // Two stacked cells. Inner panel 1 gets regions One and Four, panel 2 gets Two and
            // Five, and panel 3 gets Three and Six, so the upper row reads One, Two, Three and the
            // lower row Four, Five, Six.
            this.panelMastheadConfigurationRegionInner1 = new Panel();
            this.panelMastheadConfigurationRegionInner1.setName("panelMastheadConfigurationRegionInner1"); //$NON-NLS-1$
            this.panelMastheadConfigurationRegionInner1.setActivityName("panelMastheadConfigurationRegionInner1"); //$NON-NLS-1$
            this.panelMastheadConfigurationRegionInner1.setBorderStyle(0);
            this.panelMastheadConfigurationRegionInner1.setLayoutStyle(2);
            this.panelMastheadConfigurationRegionInner1.setGridLayoutRows(2);
            this.panelMastheadConfigurationRegionInner1.setGridLayoutColumns(1);
            this.panelMastheadConfigurationRegionInner1.setLocation(new Point(92, 6));
            this.panelMastheadConfigurationRegionInner1.setPreferredSize(new Dimension(ActivitySetTaskEditor23.EDIT_WIDTH,
                    BUTTON_HEIGHT));
            this.panelMastheadConfigurationRegionInner1.setTabStop(false);

            this.editRegionOne = new Edit();
            this.editRegionOne.setPreferredSize(new Dimension(ActivitySetTaskEditor23.EDIT_WIDTH,
                    ActivitySetTaskEditor23.EDIT_HEIGHT));
            this.editRegionOne.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.editRegionOne.setBackColor(Color.WHITE);
            this.editRegionOne.setForeColor(Color.BLACK);
            this.editRegionOne.setName("editRegionOne"); //$NON-NLS-1$
            this.editRegionOne.setActivityName("editRegionOne"); //$NON-NLS-1$
            this.editRegionOne.setTabIndex(20);
            this.editRegionOne.setTabStop(true);
            // Region text is not typed. It is built by updateTextField_X from the source name and
            // attribute of the matching display item.
            this.editRegionOne.setReadOnly(true);
            // Only the "enter" event of the region edits is acted on. It selects the display item
            // this region stands for.
            this.editRegionOne.addCComponentEventListener(this);

            this.editRegionTwo = new Edit();
            this.editRegionTwo.setPreferredSize(new Dimension(ActivitySetTaskEditor23.EDIT_WIDTH,
                    ActivitySetTaskEditor23.EDIT_HEIGHT));
            this.editRegionTwo.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.editRegionTwo.setBackColor(Color.WHITE);
            this.editRegionTwo.setForeColor(Color.BLACK);
            this.editRegionTwo.setName("editRegionTwo"); //$NON-NLS-1$
            this.editRegionTwo.setActivityName("editRegionTwo"); //$NON-NLS-1$
            this.editRegionTwo.setTabIndex(21);
            this.editRegionTwo.setTabStop(true);
            this.editRegionTwo.setReadOnly(true);
            this.editRegionTwo.addCComponentEventListener(this);

            this.panelMastheadConfigurationRegionInner2 = new Panel();
            this.panelMastheadConfigurationRegionInner2.setName("panelMastheadConfigurationRegionInner2"); //$NON-NLS-1$
            this.panelMastheadConfigurationRegionInner2.setActivityName("panelMastheadConfigurationRegionInner2"); //$NON-NLS-1$
            this.panelMastheadConfigurationRegionInner2.setBorderStyle(0);
            this.panelMastheadConfigurationRegionInner2.setLayoutStyle(2);
            this.panelMastheadConfigurationRegionInner2.setGridLayoutRows(2);
            this.panelMastheadConfigurationRegionInner2.setGridLayoutColumns(1);
            this.panelMastheadConfigurationRegionInner2.setLocation(new Point(92, 6));
            this.panelMastheadConfigurationRegionInner2.setPreferredSize(new Dimension(ActivitySetTaskEditor23.EDIT_WIDTH,
                    BUTTON_HEIGHT));
            this.panelMastheadConfigurationRegionInner2.setTabStop(false);

            this.editRegionThree = new Edit();
            this.editRegionThree.setPreferredSize(new Dimension(ActivitySetTaskEditor23.EDIT_WIDTH,
                    ActivitySetTaskEditor23.EDIT_HEIGHT));
            this.editRegionThree.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.editRegionThree.setBackColor(Color.WHITE);
            this.editRegionThree.setForeColor(Color.BLACK);
            this.editRegionThree.setName("editRegionThree"); //$NON-NLS-1$
            this.editRegionThree.setActivityName("editRegionThree"); //$NON-NLS-1$
            this.editRegionThree.setTabIndex(22);
            this.editRegionThree.setTabStop(true);
            this.editRegionThree.setReadOnly(true);
            this.editRegionThree.addCComponentEventListener(this);

            this.editRegionFour = new Edit();
            this.editRegionFour.setPreferredSize(new Dimension(ActivitySetTaskEditor23.EDIT_WIDTH,
                    ActivitySetTaskEditor23.EDIT_HEIGHT));
            this.editRegionFour.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.editRegionFour.setBackColor(Color.WHITE);
            this.editRegionFour.setForeColor(Color.BLACK);
            this.editRegionFour.setName("editRegionFour"); //$NON-NLS-1$
            this.editRegionFour.setActivityName("editRegionFour"); //$NON-NLS-1$
            this.editRegionFour.setTabIndex(23);
            this.editRegionFour.setTabStop(true);
            this.editRegionFour.setReadOnly(true);
            this.editRegionFour.addCComponentEventListener(this);

            this.panelMastheadConfigurationRegionInner3 = new Panel();
            this.panelMastheadConfigurationRegionInner3.setName("panelMastheadConfigurationRegionInner3"); //$NON-NLS-1$
            this.panelMastheadConfigurationRegionInner3.setActivityName("panelMastheadConfigurationRegionInner3"); //$NON-NLS-1$
            this.panelMastheadConfigurationRegionInner3.setBorderStyle(0);
            this.panelMastheadConfigurationRegionInner3.setLayoutStyle(2);
            this.panelMastheadConfigurationRegionInner3.setGridLayoutRows(2);
            this.panelMastheadConfigurationRegionInner3.setGridLayoutColumns(1);
            this.panelMastheadConfigurationRegionInner3.setLocation(new Point(92, 6));
            this.panelMastheadConfigurationRegionInner3.setPreferredSize(new Dimension(ActivitySetTaskEditor23.EDIT_WIDTH,
                    BUTTON_HEIGHT));
            this.panelMastheadConfigurationRegionInner3.setTabStop(false);

            this.editRegionFive = new Edit();
            this.editRegionFive.setPreferredSize(new Dimension(ActivitySetTaskEditor23.EDIT_WIDTH,
                    ActivitySetTaskEditor23.EDIT_HEIGHT));
            this.editRegionFive.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.editRegionFive.setBackColor(Color.WHITE);
            this.editRegionFive.setForeColor(Color.BLACK);
            this.editRegionFive.setName("editRegionFive"); //$NON-NLS-1$
            this.editRegionFive.setActivityName("editRegionFive"); //$NON-NLS-1$
            this.editRegionFive.setTabIndex(24);
            this.editRegionFive.setTabStop(true);
            this.editRegionFive.setReadOnly(true);
            this.editRegionFive.addCComponentEventListener(this);

            this.editRegionSix = new Edit();
            this.editRegionSix.setPreferredSize(new Dimension(ActivitySetTaskEditor23.EDIT_WIDTH,
                    ActivitySetTaskEditor23.EDIT_HEIGHT));
            this.editRegionSix.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.editRegionSix.setBackColor(Color.WHITE);
            this.editRegionSix.setForeColor(Color.BLACK);
            this.editRegionSix.setName("editRegionSix"); //$NON-NLS-1$
            this.editRegionSix.setActivityName("editRegionSix"); //$NON-NLS-1$
            this.editRegionSix.setTabIndex(25);
            this.editRegionSix.setTabStop(true);
            this.editRegionSix.setReadOnly(true);
            this.editRegionSix.addCComponentEventListener(this);

            // The order of these adds fixes which region appears in the upper and lower cell of
            // each inner panel.
            this.panelMastheadConfigurationRegionInner1.add(this.editRegionOne);
            this.panelMastheadConfigurationRegionInner1.add(this.editRegionFour);
            this.panelMastheadConfigurationRegionInner2.add(this.editRegionTwo);
            this.panelMastheadConfigurationRegionInner2.add(this.editRegionFive);
            this.panelMastheadConfigurationRegionInner3.add(this.editRegionThree);
            this.panelMastheadConfigurationRegionInner3.add(this.editRegionSix);

            // Image editor for display item 10. Its support class ends with
            // ImageIconPropertyEditor, so an "editClick" highlights it.
            this.smartEditLeftMastheadImage = new SmartEdit();
            this.smartEditLeftMastheadImage.setPreferredSize(new Dimension(ActivitySetTaskEditor23.BUTTON_WIDTH,
                    ActivitySetTaskEditor23.BUTTON_HEIGHT));
            this.smartEditLeftMastheadImage.setLocation(new Point(6, 6));
            this.smartEditLeftMastheadImage.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.smartEditLeftMastheadImage.setName("smartEditLeftMastheadImage"); //$NON-NLS-1$
            this.smartEditLeftMastheadImage.setActivityName("smartEditLeftMastheadImage"); //$NON-NLS-1$
            this.smartEditLeftMastheadImage
                    .setEditorSupportClass("com.allevia.plantops.property.editor.ImageIconPropertyEditor"); //$NON-NLS-1$
            this.smartEditLeftMastheadImage.setLabelVisible(false);
            this.smartEditLeftMastheadImage.setTabIndex(19);
            this.smartEditLeftMastheadImage.setTabStop(true);
            this.smartEditLeftMastheadImage.addCComponentEventListener(this);
            ((JPanel) this.smartEditLeftMastheadImage.getNativeComponent())
                    .setDropTarget(new DropTarget(
                            ((JPanel) this.smartEditLeftMastheadImage.getNativeComponent()), new DropTargetAdapter()
                            {
                                @Override
                                public void drop(final DropTargetDropEvent event)
                                {
                                    // Dropping an image here also moves the display-item selection
                                    // away from the regions, as drop does after setting the value.
                                    ActivitySetTaskEditor23.this.drop(event);
                                }
                            }));

            this.smartEditRightMastheadImage = new SmartEdit();
            this.smartEditRightMastheadImage.setPreferredSize(new Dimension(ActivitySetTaskEditor23.BUTTON_WIDTH,
                    ActivitySetTaskEditor23.BUTTON_HEIGHT));
            this.smartEditRightMastheadImage.setLocation(new Point(640, 6));
            this.smartEditRightMastheadImage.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.smartEditRightMastheadImage.setName("smartEditRightMastheadImage"); //$NON-NLS-1$
            this.smartEditRightMastheadImage.setActivityName("smartEditRightMastheadImage"); //$NON-NLS-1$
            this.smartEditRightMastheadImage
                    .setEditorSupportClass("com.allevia.plantops.property.editor.ImageIconPropertyEditor"); //$NON-NLS-1$
            this.smartEditRightMastheadImage.setLabelVisible(false);
            this.smartEditRightMastheadImage.setTabIndex(26);
            this.smartEditRightMastheadImage.setTabStop(true);
            this.smartEditRightMastheadImage.addCComponentEventListener(this);
            ((JPanel) this.smartEditRightMastheadImage.getNativeComponent())
                    .setDropTarget(new DropTarget(
                            ((JPanel) this.smartEditRightMastheadImage.getNativeComponent()), new DropTargetAdapter()
                            {
                                @Override
                                public void drop(final DropTargetDropEvent event)
                                {
                                    ActivitySetTaskEditor23.this.drop(event);
                                }
                            }));
            // Add order gives the left-to-right position in the five-column region row.
            this.panelMastheadConfigurationRegion.add(this.smartEditLeftMastheadImage);
            this.panelMastheadConfigurationRegion.add(this.panelMastheadConfigurationRegionInner1);
            this.panelMastheadConfigurationRegion.add(this.panelMastheadConfigurationRegionInner2);
            this.panelMastheadConfigurationRegion.add(this.panelMastheadConfigurationRegionInner3);
            this.panelMastheadConfigurationRegion.add(this.smartEditRightMastheadImage);

            // Grid of masthead detail controls. Its 16 children (eight label and control pairs,
            // including the spacer and the checkbox panel) fill 4 columns by 4 rows.
            this.panelMastheadConfigurationRegionItem = new Panel();
            this.panelMastheadConfigurationRegionItem.setName("panelMastheadConfigurationRegionItem"); //$NON-NLS-1$
            this.panelMastheadConfigurationRegionItem.setActivityName("panelMastheadConfigurationRegionItem"); //$NON-NLS-1$
            this.panelMastheadConfigurationRegionItem.setBorderStyle(0);
            this.panelMastheadConfigurationRegionItem.setDock(1);
            this.panelMastheadConfigurationRegionItem.setLayoutStyle(2);
            this.panelMastheadConfigurationRegionItem.setGridLayoutRows(4);
            this.panelMastheadConfigurationRegionItem.setGridLayoutColumns(4);
            this.panelMastheadConfigurationRegionItem.setPreferredSize(new Dimension(725, 150));
            this.panelMastheadConfigurationRegionItem.setTabStop(false);
            this.panelMastheadConfiguration.add(this.panelMastheadConfigurationRegionItem);

            this.labelDisplayItemSource = new FlatLabel();
            this.labelDisplayItemSource.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelDisplayItemSource.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH_EXT + 20,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelDisplayItemSource.setText("Display Item Source"); //$NON-NLS-1$
            this.labelDisplayItemSource.setName("labelDisplayItemSource"); //$NON-NLS-1$
            this.labelDisplayItemSource.setActivityName("labelDisplayItemSource"); //$NON-NLS-1$
            this.labelDisplayItemSource.setTextAlign(20);
            this.labelDisplayItemSource.setTabStop(false);
            this.labelDisplayItemSource.setMessages(UIUtilities.getMessagesHolder(this.labelDisplayItemSource,
                    "CPG_Messages")); //$NON-NLS-1$
            this.labelDisplayItemSource.setTextId(UIUtilities.getMessageIdHolder(this.labelDisplayItemSource,
                    "ACTIVITYSETTASK_DISPLAY_ITEM_SOURCE")); //$NON-NLS-1$
            this.panelMastheadConfigurationRegionItem.add(this.labelDisplayItemSource);

            this.comboBoxDisplayItemSource = new ComboBox(true);
            this.comboBoxDisplayItemSource.setPreferredSize(new Dimension(ActivitySetTaskEditor23.COMBOBOX_WIDTH,
                    ActivitySetTaskEditor23.COMBOBOX_HEIGHT));
            this.comboBoxDisplayItemSource.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.comboBoxDisplayItemSource.setName("comboBoxShortDescriptionMessageID"); //$NON-NLS-1$
            this.comboBoxDisplayItemSource.setActivityName("comboBoxShortDescriptionMessageID"); //$NON-NLS-1$
            this.comboBoxDisplayItemSource.setMessages(UIUtilities.getMessagesHolder(this.comboBoxDisplayItemSource,
                    "CPG_Messages")); //$NON-NLS-1$
            this.comboBoxDisplayItemSource.setToolTipId(UIUtilities.getMessageIdHolder(
                    this.comboBoxDisplayItemSource,
                    "ACTIVITYSETTASK_TT_MASTHEAD_CONFIGURATION_DISPLAY_ITEM_SOURCE")); //$NON-NLS-1$
            this.comboBoxDisplayItemSource.setTabIndex(27);
            this.comboBoxDisplayItemSource.setTabStop(true);
            // The item order is significant: setDisplayItemSrc stores the selected index, not the
            // text.
            this.comboBoxDisplayItemSource.setItems(this.displayItemSources);
            this.comboBoxDisplayItemSource.addCComponentEventListener(this);
            this.panelMastheadConfigurationRegionItem.add(this.comboBoxDisplayItemSource);

            this.labelLabelText = new FlatLabel();
            this.labelLabelText.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelLabelText.setText("Label Text"); //$NON-NLS-1$
            this.labelLabelText.setName("labelLabelText"); //$NON-NLS-1$
            this.labelLabelText.setActivityName("labelLabelText"); //$NON-NLS-1$
            this.labelLabelText.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelLabelText.setTextAlign(20);
            this.labelLabelText.setTabStop(false);
            this.labelLabelText.setMessages(UIUtilities.getMessagesHolder(this.labelLabelText, "CPG_Messages")); //$NON-NLS-1$
            this.labelLabelText
                    .setTextId(UIUtilities.getMessageIdHolder(this.labelLabelText, "ACTIVITYSETTASK_LABEL_TEXT")); //$NON-NLS-1$
            this.panelMastheadConfigurationRegionItem.add(this.labelLabelText);

            this.editLabelText = new Edit();
            this.editLabelText.setPreferredSize(new Dimension(ActivitySetTaskEditor23.COMBOBOX_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.editLabelText.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.editLabelText.setName("editLabelText"); //$NON-NLS-1$
            this.editLabelText.setActivityName("editLabelText"); //$NON-NLS-1$
            this.editLabelText.setMessages(UIUtilities.getMessagesHolder(this.editLabelText, "CPG_Messages")); //$NON-NLS-1$
            this.editLabelText.setToolTipId(UIUtilities.getMessageIdHolder(this.editLabelText,
                    "ACTIVITYSETTASK_TT_MASTHEAD_CONFIGURATION_LABEL_TEXT")); //$NON-NLS-1$
            this.editLabelText.setTabIndex(28);
            this.editLabelText.setTabStop(true);
            this.editLabelText.addCComponentEventListener(this);
            this.panelMastheadConfigurationRegionItem.add(this.editLabelText);

            this.labelSourceName = new FlatLabel();
            this.labelSourceName.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelSourceName.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH_EXT + 20,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelSourceName.setText("Source Name"); //$NON-NLS-1$
            this.labelSourceName.setName("labelSourceName"); //$NON-NLS-1$
            this.labelSourceName.setActivityName("labelSourceName"); //$NON-NLS-1$
            this.labelSourceName.setTextAlign(20);
            this.labelSourceName.setTabStop(false);
            this.labelSourceName.setMessages(UIUtilities.getMessagesHolder(this.labelSourceName, "CPG_Messages")); //$NON-NLS-1$
            this.labelSourceName.setTextId(UIUtilities.getMessageIdHolder(this.labelSourceName,
                    "ACTIVITYSETTASK_SOURCE_NAME")); //$NON-NLS-1$
            this.panelMastheadConfigurationRegionItem.add(this.labelSourceName);

            this.editSourceName = new Edit();
            this.editSourceName.setPreferredSize(new Dimension(ActivitySetTaskEditor23.COMBOBOX_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.editSourceName.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.editSourceName.setName("editSourceName"); //$NON-NLS-1$
            this.editSourceName.setActivityName("editSourceName"); //$NON-NLS-1$
            this.editSourceName.setMessages(UIUtilities.getMessagesHolder(this.editSourceName, "CPG_Messages")); //$NON-NLS-1$
            this.editSourceName.setToolTipId(UIUtilities.getMessageIdHolder(this.editSourceName,
                    "ACTIVITYSETTASK_TT_MASTHEAD_CONFIGURATION_SOURCE_NAME")); //$NON-NLS-1$
            this.editSourceName.setTabIndex(29);
            this.editSourceName.setTabStop(true);
            this.editSourceName.addCComponentEventListener(this);
            this.panelMastheadConfigurationRegionItem.add(this.editSourceName);

            this.labelLabelTextID = new FlatLabel();
            this.labelLabelTextID.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelLabelTextID.setText("Label Text ID"); //$NON-NLS-1$
            this.labelLabelTextID.setName("labelLabelTextID"); //$NON-NLS-1$
            this.labelLabelTextID.setActivityName("labelLabelTextID"); //$NON-NLS-1$
            this.labelLabelTextID.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelLabelTextID.setTextAlign(20);
            this.labelLabelTextID.setTabStop(false);
            this.labelLabelTextID.setMessages(UIUtilities.getMessagesHolder(this.labelLabelTextID, "CPG_Messages")); //$NON-NLS-1$
            this.labelLabelTextID.setTextId(UIUtilities.getMessageIdHolder(this.labelLabelTextID,
                    "ACTIVITYSETTASK_LABEL_TEXT_ID")); //$NON-NLS-1$
            this.panelMastheadConfigurationRegionItem.add(this.labelLabelTextID);

            this.comboBoxLabelTextID = new ComboBox(true);
            this.comboBoxLabelTextID.setPreferredSize(new Dimension(ActivitySetTaskEditor23.COMBOBOX_WIDTH,
                    ActivitySetTaskEditor23.COMBOBOX_HEIGHT));
            this.comboBoxLabelTextID.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.comboBoxLabelTextID.setName("comboBoxLabelTextID"); //$NON-NLS-1$
            this.comboBoxLabelTextID.setActivityName("comboBoxLabelTextID"); //$NON-NLS-1$
            this.comboBoxLabelTextID.setMessages(UIUtilities.getMessagesHolder(this.comboBoxLabelTextID,
                    "CPG_Messages")); //$NON-NLS-1$
            this.comboBoxLabelTextID.setToolTipId(UIUtilities.getMessageIdHolder(this.comboBoxLabelTextID,
                    "ACTIVITYSETTASK_TT_MASTHEAD_CONFIGURATION_LABEL_TEXT_ID")); //$NON-NLS-1$
            this.comboBoxLabelTextID.setTabIndex(30);
            this.comboBoxLabelTextID.setTabStop(true);
            this.comboBoxLabelTextID.addCComponentEventListener(this);
            this.panelMastheadConfigurationRegionItem.add(this.comboBoxLabelTextID);

            this.labelSourceClass = new FlatLabel();
            this.labelSourceClass.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelSourceClass.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH_EXT + 20,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelSourceClass.setText("Source Class"); //$NON-NLS-1$
            this.labelSourceClass.setName("labelSourceClass"); //$NON-NLS-1$
            this.labelSourceClass.setActivityName("labelSourceClass"); //$NON-NLS-1$
            this.labelSourceClass.setTextAlign(20);
            this.labelSourceClass.setTabStop(false);
            this.labelSourceClass.setMessages(UIUtilities.getMessagesHolder(this.labelSourceClass, "CPG_Messages")); //$NON-NLS-1$
            this.labelSourceClass.setTextId(UIUtilities.getMessageIdHolder(this.labelSourceClass,
                    "ACTIVITYSETTASK_SOURCE_CLASS")); //$NON-NLS-1$
            this.panelMastheadConfigurationRegionItem.add(this.labelSourceClass);

            this.comboBoxSourceClass = new ComboBox(true);
            this.comboBoxSourceClass.setPreferredSize(new Dimension(ActivitySetTaskEditor23.COMBOBOX_WIDTH,
                    ActivitySetTaskEditor23.COMBOBOX_HEIGHT));
            this.comboBoxSourceClass.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.comboBoxSourceClass.setName("comboBoxSourceClass"); //$NON-NLS-1$
            this.comboBoxSourceClass.setActivityName("comboBoxSourceClass"); //$NON-NLS-1$
            this.comboBoxSourceClass.setMessages(UIUtilities.getMessagesHolder(this.comboBoxSourceClass,
                    "CPG_Messages")); //$NON-NLS-1$
            this.comboBoxSourceClass.setToolTipId(UIUtilities.getMessageIdHolder(this.comboBoxSourceClass,
                    "ACTIVITYSETTASK_TT_MASTHEAD_CONFIGURATION_SOURCE_CLASS")); //$NON-NLS-1$
            this.comboBoxSourceClass.setTabIndex(31);
            this.comboBoxSourceClass.setTabStop(true);
            this.comboBoxSourceClass.addCComponentEventListener(this);
            this.panelMastheadConfigurationRegionItem.add(this.comboBoxSourceClass);

            // Caption for editLabelTextValue, the read-only resolved text of the selected label
            // text ID.
            this.labelLabelTextID_Blank = new FlatLabel();
            this.labelLabelTextID_Blank.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelLabelTextID_Blank.setText("Label ID Text"); //$NON-NLS-1$
            this.labelLabelTextID_Blank.setName("labelLabelTextID_Blank"); //$NON-NLS-1$
            this.labelLabelTextID_Blank.setActivityName("labelLabelTextID_Blank"); //$NON-NLS-1$
            this.labelLabelTextID_Blank.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelLabelTextID_Blank.setTextAlign(20);
            this.labelLabelTextID_Blank.setTabStop(false);
            this.panelMastheadConfigurationRegionItem.add(this.labelLabelTextID_Blank);

            this.editLabelTextValue = new Edit();
            this.editLabelTextValue.setPreferredSize(new Dimension(ActivitySetTaskEditor23.COMBOBOX_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.editLabelTextValue.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.editLabelTextValue.setName("editLabelTextValue"); //$NON-NLS-1$
            this.editLabelTextValue.setActivityName("editLabelTextValue"); //$NON-NLS-1$
            this.editLabelTextValue.setReadOnly(true);
            this.editLabelTextValue.setTabIndex(32);
            this.editLabelTextValue.setTabStop(true);
            this.panelMastheadConfigurationRegionItem.add(this.editLabelTextValue);

            this.labelSourceObjectPropertyName = new FlatLabel();
            this.labelSourceObjectPropertyName.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelSourceObjectPropertyName.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH_EXT + 20,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelSourceObjectPropertyName.setText("Source Object Property Name"); //$NON-NLS-1$
            this.labelSourceObjectPropertyName.setName("labelSourceObjectPropertyName"); //$NON-NLS-1$
            this.labelSourceObjectPropertyName.setActivityName("labelSourceObjectPropertyName"); //$NON-NLS-1$
            this.labelSourceObjectPropertyName.setTextAlign(20);
            this.labelSourceObjectPropertyName.setTabStop(false);
            this.labelSourceObjectPropertyName.setMessages(UIUtilities.getMessagesHolder(
                    this.labelSourceObjectPropertyName, "CPG_Messages")); //$NON-NLS-1$
            this.labelSourceObjectPropertyName.setTextId(UIUtilities.getMessageIdHolder(
                    this.labelSourceObjectPropertyName, "ACTIVITYSETTASK_SOURCE_OBJECT_PROPERTY_NAME")); //$NON-NLS-1$
            this.panelMastheadConfigurationRegionItem.add(this.labelSourceObjectPropertyName);

            this.comboBoxSourceObjectPropertyName = new ComboBox(true);
            this.comboBoxSourceObjectPropertyName.setPreferredSize(new Dimension(ActivitySetTaskEditor23.COMBOBOX_WIDTH,
                    ActivitySetTaskEditor23.COMBOBOX_HEIGHT));
            this.comboBoxSourceObjectPropertyName.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.comboBoxSourceObjectPropertyName.setName("comboBoxSourceObjectPropertyName"); //$NON-NLS-1$
            this.comboBoxSourceObjectPropertyName.setActivityName("comboBoxSourceObjectPropertyName"); //$NON-NLS-1$
            this.comboBoxSourceObjectPropertyName.setMessages(UIUtilities.getMessagesHolder(
                    this.comboBoxSourceObjectPropertyName, "CPG_Messages")); //$NON-NLS-1$
            this.comboBoxSourceObjectPropertyName.setToolTipId(UIUtilities.getMessageIdHolder(
                    this.comboBoxSourceObjectPropertyName, "ACTIVITYSETTASK_TT_SOURCE_OBJECT_PROPERTY_NAME")); //$NON-NLS-1$
            this.comboBoxSourceObjectPropertyName.setTabIndex(33);
            this.comboBoxSourceObjectPropertyName.setTabStop(true);
            this.comboBoxSourceObjectPropertyName.addCComponentEventListener(this);
            this.panelMastheadConfigurationRegionItem.add(this.comboBoxSourceObjectPropertyName);

            // Spacer cell that keeps panelCheckBox in the last column of the final row.
            this.labelBlank = new FlatLabel();
            this.labelBlank.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.labelBlank.setText("    "); //$NON-NLS-1$
            this.labelBlank.setName("labelBlank"); //$NON-NLS-1$
            this.labelBlank.setActivityName("labelBlank"); //$NON-NLS-1$
            this.labelBlank.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.labelBlank.setTextAlign(18);
            this.labelBlank.setTabStop(false);
            this.panelMastheadConfigurationRegionItem.add(this.labelBlank);

            // Puts both checkboxes side by side in a single grid cell of the detail panel.
            this.panelCheckBox = new Panel();
            this.panelCheckBox.setLocation(new Point(1, 1));
            this.panelCheckBox.setBorderStyle(0);
            this.panelCheckBox.setPreferredSize(new Dimension(ActivitySetTaskEditor23.COMBOBOX_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.panelCheckBox.setTabStop(false);
            this.panelCheckBox.setLayoutStyle(1);
            this.panelCheckBox.setGridLayoutColumns(2);
            this.panelCheckBox.setGridLayoutRows(1);
            this.panelCheckBox.setVgap(0);
            this.panelCheckBox.setHgap(0);
            this.panelCheckBox.setName("panelCheckBox"); //$NON-NLS-1$
            this.panelCheckBox.setActivityName("panelCheckBox"); //$NON-NLS-1$
            this.panelMastheadConfigurationRegionItem.add(this.panelCheckBox);

            this.checkBoxHideLabel = new FlatCheckBox();
            this.checkBoxHideLabel.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.checkBoxHideLabel.setText("Hide Label"); //$NON-NLS-1$
            this.checkBoxHideLabel.setName("checkBoxHideLabel"); //$NON-NLS-1$
            this.checkBoxHideLabel.setActivityName("checkBoxHideLabel"); //$NON-NLS-1$
            this.checkBoxHideLabel.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.checkBoxHideLabel.setTextAlign(18);
            this.checkBoxHideLabel.setCheckAlign(17);
            this.checkBoxHideLabel.setTabIndex(34);
            this.checkBoxHideLabel.setTabStop(true);
            this.checkBoxHideLabel.setMessages(UIUtilities.getMessagesHolder(this.checkBoxHideLabel, "CPG_Messages")); //$NON-NLS-1$
            this.checkBoxHideLabel.setTextId(UIUtilities.getMessageIdHolder(this.checkBoxHideLabel,
                    "ACTIVITYSETTASK_HIDE_LABEL")); //$NON-NLS-1$
            this.checkBoxHideLabel.setToolTipId(UIUtilities.getMessageIdHolder(this.checkBoxHideLabel,
                    "ACTIVITYSETTASK_TT_MASTHEAD_CONFIGURATION_HIDE_LABEL")); //$NON-NLS-1$
            this.checkBoxHideLabel.addCComponentEventListener(this);
            this.panelCheckBox.add(this.checkBoxHideLabel);

            this.checkBoxHideContent = new FlatCheckBox();
            this.checkBoxHideContent.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.checkBoxHideContent.setText("Hide Content"); //$NON-NLS-1$
            this.checkBoxHideContent.setName("checkBoxHideContent"); //$NON-NLS-1$
            this.checkBoxHideContent.setActivityName("checkBoxHideContent"); //$NON-NLS-1$
            this.checkBoxHideContent.setPreferredSize(new Dimension(ActivitySetTaskEditor23.LABEL_WIDTH,
                    ActivitySetTaskEditor23.CONTROL_HEIGHT));
            this.checkBoxHideContent.setTextAlign(18);
            this.checkBoxHideContent.setCheckAlign(17);
            this.checkBoxHideContent.setTabIndex(35);
            this.checkBoxHideContent.setTabStop(true);
            this.checkBoxHideContent.setMessages(UIUtilities.getMessagesHolder(this.checkBoxHideContent, "CPG_Messages")); //$NON-NLS-1$
            this.checkBoxHideContent.setTextId(UIUtilities.getMessageIdHolder(this.checkBoxHideContent,
                    "ACTIVITYSETTASK_HIDE_CONTENT")); //$NON-NLS-1$
            this.checkBoxHideContent.setToolTipId(UIUtilities.getMessageIdHolder(this.checkBoxHideContent,
                    "ACTIVITYSETTASK_TT_MASTHEAD_CONFIGURATION_HIDE_CONTENT")); //$NON-NLS-1$
            this.checkBoxHideContent.addCComponentEventListener(this);
            this.panelCheckBox.add(this.checkBoxHideContent);
            // Hosts the parameter editor. configurationItemSet and configurationLoaded remove or
            // re-add this tab depending on the hide-parameters setting.
            this.tabpageParameters = new TabPage();
            this.tabpageParameters.setLocation(new Point(2, 25));
            this.tabpageParameters.setBorderStyle(0);
            this.tabpageParameters.setMessages(UIUtilities.getMessagesHolder(this.tabpageParameters, "CPG_Messages")); //$NON-NLS-1$
            this.tabpageParameters.setTextId(UIUtilities.getMessageIdHolder(this.tabpageParameters, "PARAMETERS")); //$NON-NLS-1$
            this.tabpageParameters.setToolTipId(UIUtilities.getMessageIdHolder(this.tabpageParameters,
                    "ACTIVITYSETTASK_TT_PARAMETERS_PAGE")); //$NON-NLS-1$
            this.tabpageParameters.setToolTipText("Parameters"); //$NON-NLS-1$
            this.tabpageParameters.setText("Parameters"); //$NON-NLS-1$
            this.tabpageParameters.setFont(ActivitySetTaskEditor23.DEFAULT_FONT);
            this.tabpageParameters.setTabIndex(36);
            this.tabpageParameters.setTabStop(true);
            this.tabpageParameters.setDock(5);
            this.tabpageParameters.setName("tabpageParameters"); //$NON-NLS-1$
            this.tabpageParameters.setActivityName("tabpageParameters"); //$NON-NLS-1$
            this.tabcontrolForm.add(this.tabpageParameters);
            this.parameterEditor = new ParameterEditor23();
            this.parameterEditor.setDock(5);
            this.parameterEditor.setName("parameterEditor"); //$NON-NLS-1$
            this.parameterEditor.setActivityName("parameterEditor"); //$NON-NLS-1$
            this.parameterEditor.setTabIndex(37);
            this.parameterEditor.setTabStop(false);
            this.tabpageParameters.add(this.parameterEditor);
            // At construction udfMessage1 and formName1 are still null, so the tab shows "UDF-1".
            // configurationLoaded repeats these calls once the configured values are known.
            this.tabpageUserForm1 = ActivityUtility.getUDFTabPage("tabpageUserForm1"); //$NON-NLS-1$

            this.setUpMessageForTabPage(this.tabpageUserForm1, this.udfMessage1, "UDF-1"); //$NON-NLS-1$

            this.embeddedFormUserDefined1 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined1");//$NON-NLS-1$
            this.tabpageUserForm1.add(this.embeddedFormUserDefined1);
            ActivityUtility.setUserDefinedForm(this.formName1, this.tabcontrolForm, this.tabpageUserForm1,
                    this.embeddedFormUserDefined1);
            this.tabpageUserForm2 = ActivityUtility.getUDFTabPage("tabpageUserForm2"); //$NON-NLS-1$

            this.setUpMessageForTabPage(this.tabpageUserForm2, this.udfMessage2, "UDF-2"); //$NON-NLS-1$

            this.embeddedFormUserDefined2 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined2");//$NON-NLS-1$
            this.tabpageUserForm2.add(this.embeddedFormUserDefined2);
            ActivityUtility.setUserDefinedForm(this.formName2, this.tabcontrolForm, this.tabpageUserForm2,
                    this.embeddedFormUserDefined2);
            this.tabpageUserForm3 = ActivityUtility.getUDFTabPage("tabpageUserForm3"); //$NON-NLS-1$
            this.setUpMessageForTabPage(this.tabpageUserForm3, this.udfMessage3, "UDF-3"); //$NON-NLS-1$

            this.embeddedFormUserDefined3 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined3");//$NON-NLS-1$
            this.tabpageUserForm3.add(this.embeddedFormUserDefined3);
            ActivityUtility.setUserDefinedForm(this.formName3, this.tabcontrolForm, this.tabpageUserForm3,
                    this.embeddedFormUserDefined3);
            this.panelRight = new Panel();
            this.panelRight.setName("panelRight"); //$NON-NLS-1$
            this.panelRight.setActivityName("panelRight"); //$NON-NLS-1$
            this.panelRight.setDock(5);
            this.panelRight.setBorderStyle(0);
            this.panelRight.setTabStop(false);
            this.splitPaneLeftRight.setRightComponent(this.panelRight);
            // The set list offers the four SETLIST_CFG_TYPES and is shown in the right-hand panel.
            this.setList1 = ActivityUtility.getSetList(ActivitySetTaskEditor23.SETLIST_CFG_TYPES);
            this.setList1.addEventListener(new ISetListEventListener()
            {
                @Override
                public void onSetListEvent(final SetListEvent event)
                {
                    // Only action 2 is handled. It reaches doDoubleClick only while a task is
                    // loaded, since that method reads the task's message pack and privilege.
                    switch (event.getAction())
                    {
                    case 2:
                        if (ActivitySetTaskEditor23.this.getObject() != null)
                        {
                            ActivitySetTaskEditor23.this.doDoubleClick(event.getTarget());
                        }
                        break;
                    default:
                        break;
                    }
                }
            });
            this.panelRight.add(this.setList1);

        }
        catch (final Exception e)
        {
            EventLog.logException(e, this, "initialize()"); //$NON-NLS-1$
        }
    }

    protected void setUpMessageForTabPage(final TabPage tabPage, final String[] udfMessage, final String defaultText)
    {
        // Needs at least two elements: index 0 names the message pack and index 1 the message ID.
        // The ID resolves the text, with defaultText also passed to UIUtilities.getMessage. A null
        // or one-element array just sets defaultText, for example "UDF-2".
        if (udfMessage != null && udfMessage.length > 1)
        {
            tabPage.setMessages(UIUtilities.getMessagesHolder(tabPage, udfMessage[0]));
            tabPage.setTextId(UIUtilities.getMessageIdHolder(tabPage, udfMessage[1]));
            tabPage.setText(UIUtilities.getMessage(tabPage, udfMessage[1], defaultText, (Object[]) null));
        }
        else
        {
            tabPage.setText(defaultText);
        }

    }

    protected void drop(final DropTargetDropEvent event)
    {
        try
        {
            // Turns the dragged transferable into a domain object through the server. Objects of
            // other types fall through every branch below.
            final Object object = TransferableAdapter.toObject(getServer(), event.getTransferable());
            // The receiving smart edit is found by the name of the drop target's component,
            // compared with the smart edit names below.
            final String sourceName = ((DropTarget) event.getSource()).getComponent().getName();

            // Each type is accepted only by its own editor. For example, an AccessPrivilege
            // dropped on the message pack editor changes nothing apart from the highlight and
            // set-list refresh at the end.
            if (object instanceof AccessPrivilege)
            {

                if (sourceName.equals("smartEditRunTaskPrivilege")) //$NON-NLS-1$
                {
                    this.doSelectSmartEdit(this.smartEditRunTaskPrivilege, object);
                }
            }
            else
                if (object instanceof DsMessages)
                {
                    if (sourceName.equals("smartEditMessagePack")) //$NON-NLS-1$
                    {
                        this.doSelectSmartEdit(this.smartEditMessagePack, object);
                    }
                }
                else
                    if (object instanceof DsImage)
                    {
                        if (sourceName.equals("smartEditStandardImage_Image")) //$NON-NLS-1$
                        {
                            this.doSelectSmartEdit(this.smartEditStandardImage_Image, object);
                        }
                        else
                            if (sourceName.equals("smartEditTouchScreenImage_Image")) //$NON-NLS-1$
                            {
                                this.doSelectSmartEdit(this.smartEditTouchScreenImage_Image, object);
                            }
                            else
                                if (sourceName.equals("smartEditLeftMastheadImage")) //$NON-NLS-1$
                                {
                                    // deselectOtherEdit resets all six region colours and ends by
                                    // enabling the detail controls. The setComponentState(false)
                                    // that follows disables them again, because a masthead image
                                    // is not a region.
                                    this.doSelectSmartEdit(this.smartEditLeftMastheadImage, object);
                                    this.deselectOtherEdit(this.smartEditLeftMastheadImage);
                                    this.setComponentState(false);
                                }
                                else
                                    if (sourceName.equals("smartEditRightMastheadImage")) //$NON-NLS-1$
                                    {
                                        this.doSelectSmartEdit(this.smartEditRightMastheadImage, object);
                                        this.deselectOtherEdit(this.smartEditRightMastheadImage);
                                        this.setComponentState(false);
                                    }
                    }
                    else
                        if (object instanceof ActivitySet)
                        {
                            if (sourceName.equals("smartEditActivitySet")) //$NON-NLS-1$
                            {
                                this.doSelectSmartEdit(this.smartEditActivitySet, object);
                            }
                        }

            // Highlights whichever editor doSelectSmartEdit recorded. On an unmatched drop this
            // re-highlights the previous selection.
            if (this.selectedSmartEditor != null)
            {
                this.selectedSmartEditor.setBackColor(ActivitySetTaskEditor23.SMART_EDIT_SELECT_COLOR);
                this.selectedSmartEditor.focus();
            }

            // Refreshes the set list after the drop, whether or not a value was accepted.
            UIUtilities.refreshSetList(this.setList1);
        }
        catch (final Exception e)
        {
            // Any failure while reading the transferable or routing it is dispatched rather than
            // thrown to the drag-and-drop machinery.
            EventLog.dispatchException(e, this, "drop(...)"); //$NON-NLS-1$
        }
    }

    private void doSelectSmartEdit(final SmartEdit selectedSmartEdit, final Object value)
    {
        // Only the editor's value is set here. Writing to the task is left to the valueChanged
        // handling in ccomponentEventFired.
        selectedSmartEdit.setValue(value);
        // Removes the highlight from the previous selection before recording the new one. The
        // caller applies the highlight colour afterwards.
        if (this.selectedSmartEditor != null)
        {
            this.selectedSmartEditor.setBackColor(null);
        }

        this.selectedSmartEditor = selectedSmartEdit;

    }

    protected void doDoubleClick(final Object target)
    {
        // A double-click without a target does nothing, not even a set-list refresh.
        if (target == null)
        {
            return;
        }

        if (target instanceof DsMessages)
        {
            // A pack equal to the task's current one is ignored, so the selection highlight does
            // not move.
            if (!target.equals(this.activitysetTask.getMessagePack()))
            {
                this.doSelectSmartEdit(this.smartEditMessagePack, target);

            }
        }
        else
            if (target instanceof DsImage && (this.selectedSmartEditor != null)
                    && this.selectedSmartEditor.getName().endsWith("_Image")) //$NON-NLS-1$
            {
                this.selectedSmartEditor.setValue(target);
            }
            else
                if (target instanceof DsImage && (this.selectedSmartEditor != null)
                        && this.selectedSmartEditor.getName().endsWith("MastheadImage")) //$NON-NLS-1$
                {
                    // A masthead image editor that is already selected takes the image through
                    // doSelectSmartEdit, which keeps it recorded as the selection.
                    this.doSelectSmartEdit(this.selectedSmartEditor, target);
                }
                else
                    if (target instanceof ActivitySet)
                    {
                        // An activity set always goes to smartEditActivitySet, whichever editor is
                        // highlighted.
                        this.doSelectSmartEdit(this.smartEditActivitySet, target);
                    }
                    else
                        if (target instanceof AccessPrivilege)
                        {
                            // A privilege equal to the task's current one is ignored, like the
                            // message pack case.
                            if (!target.equals(this.activitysetTask.getTaskPermittedPrivilege()))
                            {
                                this.doSelectSmartEdit(this.smartEditRunTaskPrivilege, target);
                            }
                        }
        if (this.selectedSmartEditor != null)
        {
            this.selectedSmartEditor.setBackColor(ActivitySetTaskEditor23.SMART_EDIT_SELECT_COLOR);
            this.selectedSmartEditor.focus();
        }
        UIUtilities.refreshSetList(this.setList1);
    }

    private void initializeBasicConfiguration()
    {
        // The check uses the cached field but the IDs come from the task's pack.
        // populateBasicConfiguration sets both from the same task just before calling this.
        if (this.messagePack != null)
        {
            final Vector tempMessageIDs = FoundationGUIHelper.getMessageIDsForMessagePack(this.activitysetTask
                    .getMessagePack());

            // An empty first item makes index 0 mean no message ID. For pack IDs A and B the
            // combos get "", A, B.
            tempMessageIDs.add(0, ""); //$NON-NLS-1$
            // Both combos get their own array copy of the same ID list.
            this.comboBoxShortDescriptMessageID_Basic.setItems(tempMessageIDs.toArray());
            this.comboBoxTooltipMessageID_Basic.setItems(tempMessageIDs.toArray());
        }
        else
        {
            this.comboBoxShortDescriptMessageID_Basic.removeAll();
            this.comboBoxTooltipMessageID_Basic.removeAll();
        }
    }

    private void initializeMastheadConfiguration()
    {
        // The source class list is rebuilt on every refresh, so classes FoundationGUIHelper
        // reports later are picked up.
        this.comboBoxDisplayItemSource.setItems(this.displayItemSources);
        final Vector sourceClassNames = FoundationGUIHelper.getSourceClassNames();
        // Both arrays are one longer than the class list, because index 0 holds "" in both and
        // means no class.
        this.fullClassNames = new String[sourceClassNames.size() + 1];
        this.fullClassNames[0] = ""; //$NON-NLS-1$
        final String[] classNames = new String[sourceClassNames.size() + 1];
        classNames[0] = "";//$NON-NLS-1$
        for (int i = 0; i < sourceClassNames.size(); i++)
        {
            final String sourceClazz = sourceClassNames.get(i).toString();
            this.fullClassNames[i + 1] = sourceClazz;
            // 46 is the char code of '.', so "com.x.Order" yields "Order". A name with no dot
            // gives -1 + 1 = 0 and is kept whole.
            classNames[i + 1] = sourceClazz.substring(sourceClazz.lastIndexOf(46) + 1);
        }

        this.comboBoxSourceClass.setItems(classNames);

    }

    private void setDefaultValues()
    {
        // Parameters are hidden by default until configuration says otherwise.
        this.configurationItems.put(ActivitySetTaskEditor23.CFG_ACTIVITYSETTASKEDITOR_HIDE_PARAMETERS, new Boolean(
                true));
        this.configurationItems.put("ApplicationName", "Customer_Application"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public Response activityExecute()
    {
        final Object response1 = null;
        // Running this control only returns an empty response. Editing happens through events, not
        // through execution.
        return this.getFunctions().createResponseObject(null);
    }

    /**
     * Each key is checked on its own. Values are read from configurationItems, not from value, so
     * the map must already hold the new entry when this is called.
     */
    @Override
    protected void configurationItemSet(final String key, final Object value)
    {
        Object object = null;
        if (key.equals("UDF-1 Tab Form")) //$NON-NLS-1$
        {
            // A new form name places or replaces the first user-defined tab through
            // ActivityUtility.setUserDefinedForm.
            this.formName1 = (String) this.configurationItems.get("UDF-1 Tab Form"); //$NON-NLS-1$
            ActivityUtility.setUserDefinedForm(this.formName1, this.tabcontrolForm, this.tabpageUserForm1,
                    this.embeddedFormUserDefined1);
        }
        if (key.equals("UDF-1 Tab Text")) //$NON-NLS-1$
        {
            // The cast assumes the configured tab text is a String array, as
            // setUpMessageForTabPage expects.
            this.udfMessage1 = (String[]) this.configurationItems.get("UDF-1 Tab Text"); //$NON-NLS-1$
            this.setUpMessageForTabPage(this.tabpageUserForm1, this.udfMessage1, "UDF-1"); //$NON-NLS-1$
        }
        if (key.equals("UDF-2 Tab Form")) //$NON-NLS-1$
        {
            this.formName2 = (String) this.configurationItems.get("UDF-2 Tab Form"); //$NON-NLS-1$
            ActivityUtility.setUserDefinedForm(this.formName2, this.tabcontrolForm, this.tabpageUserForm2,
                    this.embeddedFormUserDefined2);
        }
        if (key.equals("UDF-2 Tab Text")) //$NON-NLS-1$
        {
            this.udfMessage2 = (String[]) this.configurationItems.get("UDF-2 Tab Text"); //$NON-NLS-1$
            this.setUpMessageForTabPage(this.tabpageUserForm2, this.udfMessage2, "UDF-2"); //$NON-NLS-1$
        }
        if (key.equals("UDF-3 Tab Form")) //$NON-NLS-1$
        {
            this.formName3 = (String) this.configurationItems.get("UDF-3 Tab Form"); //$NON-NLS-1$
            ActivityUtility.setUserDefinedForm(this.formName3, this.tabcontrolForm, this.tabpageUserForm3,
                    this.embeddedFormUserDefined3);
        }
        if (key.equals("UDF-3 Tab Text")) //$NON-NLS-1$
        {
            this.udfMessage3 = (String[]) this.configurationItems.get("UDF-3 Tab Text"); //$NON-NLS-1$
            this.setUpMessageForTabPage(this.tabpageUserForm3, this.udfMessage3, "UDF-3"); //$NON-NLS-1$
        }

        if (key.equals(ActivitySetTaskEditor23.CFG_ACTIVITYSETTASKEDITOR_HIDE_PARAMETERS))
        {
            object = this.configurationItems.get(ActivitySetTaskEditor23.CFG_ACTIVITYSETTASKEDITOR_HIDE_PARAMETERS);
            // A missing value counts as false, which shows the tab.
            if (object != null && ((Boolean) object).booleanValue())
            {
                this.tabcontrolForm.remove(this.tabpageParameters);
            }
            else
            {
                // The tab is added only when findTabPage cannot find it, so repeated false
                // settings do not add it twice.
                if (ActivityUtility.findTabPage(this.tabcontrolForm.getTabs(), this.tabpageParameters) == null)
                {
                    this.tabcontrolForm.add(this.tabpageParameters);
                }
            }
        }
    }

    @Override
    protected void configurationLoaded()
    {
        try
        {
            // 1.Obtain the selected formName from configuration.
            // 2.Add the userDefinedForm to Tab control.
            this.formName1 = (String) this.configurationItems.get("UDF-1 Tab Form"); //$NON-NLS-1$
            ActivityUtility.setUserDefinedForm(this.formName1, this.tabcontrolForm, this.tabpageUserForm1,
                    this.embeddedFormUserDefined1);
            this.udfMessage1 = (String[]) this.configurationItems.get("UDF-1 Tab Text"); //$NON-NLS-1$
            this.setUpMessageForTabPage(this.tabpageUserForm1, this.udfMessage1, "UDF-1"); //$NON-NLS-1$
            this.formName2 = (String) this.configurationItems.get("UDF-2 Tab Form"); //$NON-NLS-1$
            ActivityUtility.setUserDefinedForm(this.formName2, this.tabcontrolForm, this.tabpageUserForm2,
                    this.embeddedFormUserDefined2);
            this.udfMessage2 = (String[]) this.configurationItems.get("UDF-2 Tab Text"); //$NON-NLS-1$
            this.setUpMessageForTabPage(this.tabpageUserForm2, this.udfMessage2, "UDF-2"); //$NON-NLS-1$
            this.formName3 = (String) this.configurationItems.get("UDF-3 Tab Form"); //$NON-NLS-1$
            ActivityUtility.setUserDefinedForm(this.formName3, this.tabcontrolForm, this.tabpageUserForm3,
                    this.embeddedFormUserDefined3);
            this.udfMessage3 = (String[]) this.configurationItems.get("UDF-3 Tab Text"); //$NON-NLS-1$
            this.setUpMessageForTabPage(this.tabpageUserForm3, this.udfMessage3, "UDF-3"); //$NON-NLS-1$

            // A missing setting leaves userHideParameterTab null, which keeps the parameters tab
            // shown.
            this.userHideParameterTab = (Boolean) this.configurationItems
                    .get(ActivitySetTaskEditor23.CFG_ACTIVITYSETTASKEDITOR_HIDE_PARAMETERS);
            if (this.userHideParameterTab != null && this.userHideParameterTab.booleanValue())
            {
                this.tabcontrolForm.remove(this.tabpageParameters);
            }
            else
            {
                if (ActivityUtility.findTabPage(this.tabcontrolForm.getTabs(), this.tabpageParameters) == null)
                {
                    this.tabcontrolForm.add(this.tabpageParameters);
                }
            }
        }
        catch (final Exception e)
        {
            // A bad configuration value, such as a wrongly typed entry, is logged and the steps
            // after it are skipped.
            EventLog.logException(e, this, "configurationLoaded()"); //$NON-NLS-1$
        }
    }

    @Override
    public String getActivityDescription()
    {
        return ActivitySetTaskEditor23.ACTIVITYSETTASKEDITOR_CPG_ACTIVITY_DESCRIPTION;
    }

    @Override
    protected String[] getActivityEvents()
    {
        // No events are published by this control.
        return null;
    }

    @Override
    public ItemDescriptor[] inputDescriptors()
    {
        // Declares the one input, typed as ActivitySetTask and named by ACTIVITYSETTASK_OBJECT.
        return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(ActivitySetTaskEditor23.class,
                    ActivitySetTaskEditor23.ACTIVITYSETTASK_OBJECT, ActivitySetTask.class,
                    new Object[] { "shortDescription", //$NON-NLS-1$
                                ActivitySetTaskEditor23.ACTIVITYSETTASK_IN_TARGET }) };
    }

    @Override
    protected void inputItemSet(final String itemName, final Object value)
    {

        if (itemName.equals(ActivitySetTaskEditor23.ACTIVITYSETTASK_OBJECT))
        {
            // Values that are not an ActivitySetTask, null included, are ignored, so the editor
            // keeps showing the previous task.
            if (value instanceof ActivitySetTask)
            {

                // The stored input item is read back instead of value. setObject must run first,
                // because refreshObject is given the field it assigns.
                this.setObject((ActivitySetTask) this.getInputItem(ActivitySetTaskEditor23.ACTIVITYSETTASK_OBJECT));

                this.refreshObject(this.activitysetTask);
            }
        }
    }

    private void refresh(final ActivitySetTask activitysettask)
    {
        // A null task disables the whole control instead of clearing each field.
        final boolean t = activitysettask != null;
        if (t)
        {
            this.setEnabled(true);

            // Properties come first. The later steps read the task's message pack, images, display
            // items and first task item.
            this.populateProperties(activitysettask);

            this.populateBasicConfiguration(activitysettask);

            this.populateImageConfiguration(activitysettask);

            this.populateMastheadConfiguration(activitysettask);

            this.populateActivityConfiguration(activitysettask);

            // Reorders tab traversal after the populate steps, which may have changed which tabs
            // are present.
            ActivityUtility.controlTabControlSequence(this.tabcontrolForm);
        }
        else
        {
            this.setEnabled(false);
        }
    }

    private void populateImageConfiguration(final ActivitySetTask activitysettask)
    {
        // Both images are cached so the preview labels and later change handlers can use them.
        this.standardImage = activitysettask.getSmallImage();
        this.touchScreenImage = activitysettask.getLargeImage();
        this.enableChangeEvents = false;
        // A missing image clears the editor and shows the bundled icon instead.
        if (this.standardImage != null)
        {
            this.smartEditStandardImage_Image.setValue(this.standardImage);
            this.labelStandardImageIcon_Image.setImage(this.standardImage.getImage());
        }
        else
        {
            this.smartEditStandardImage_Image.setValue(null);
            this.labelStandardImageIcon_Image.setImage(this.standardIcon);
        }

        if (this.touchScreenImage != null)
        {
            this.smartEditTouchScreenImage_Image.setValue(this.touchScreenImage);
            this.labelTouchScreenImageIcon_Image.setImage(this.touchScreenImage.getImage());
        }
        else
        {
            this.smartEditTouchScreenImage_Image.setValue(null);
            this.labelTouchScreenImageIcon_Image.setImage(this.touchScreenIcon);
        }

        this.enableChangeEvents = true;
    }

    private void populateBasicConfiguration(final ActivitySetTask activitysetTask)
    {
        // Caches the four values before initializeBasicConfiguration, which depends on
        // messagePack.
        this.messagePack = activitysetTask.getMessagePack();
        this.tooltipMsgId = activitysetTask.getToolTipMsgId();
        this.shortDescMsgId = activitysetTask.getShortDescriptionMsgId();
        this.runTaskPrivilege = activitysetTask.getTaskPermittedPrivilege();

        this.initializeBasicConfiguration();

        this.enableChangeEvents = false;
        // associated messages
        if (this.messagePack != null)
        {
            this.smartEditMessagePack.setValue(this.messagePack);

            // Selecting by ID relies on the combos having just been filled from the same pack.
            this.comboBoxShortDescriptMessageID_Basic.setSelectedItem(this.shortDescMsgId);
            this.comboBoxTooltipMessageID_Basic.setSelectedItem(this.tooltipMsgId);
            if (this.tooltipMsgId != null)
            {
                if (this.messagePack.getValue(this.tooltipMsgId) != null)
                {
                    // For ID "TT1" whose text is "Start" the label shows "[Start]" with tooltip
                    // "Start". An unknown ID or missing text gives "[]" and no tooltip.
                    this.labelTooltipMsg_Basic.setText("[" + this.messagePack.getValue(this.tooltipMsgId) + "]"); //$NON-NLS-1$  //$NON-NLS-2$
                    this.labelTooltipMsg_Basic.setToolTipText(this.messagePack.getValue(this.tooltipMsgId));
                }
                else
                {
                    this.labelTooltipMsg_Basic.setText("[]"); //$NON-NLS-1$
                    this.labelTooltipMsg_Basic.setToolTipText(null);
                }
            }
            else
            {
                this.labelTooltipMsg_Basic.setText("[]"); //$NON-NLS-1$
                this.labelTooltipMsg_Basic.setToolTipText(null);
            }

            if (this.shortDescMsgId != null)
            {
                if (this.messagePack.getValue(this.shortDescMsgId) != null)
                {
                    this.labelShortDescriptMsg_Basic.setText("[" //$NON-NLS-1$
                            + this.messagePack.getValue(this.shortDescMsgId) + "]"); //$NON-NLS-1$
                    this.labelShortDescriptMsg_Basic.setToolTipText(this.messagePack.getValue(this.shortDescMsgId));
                }
                else
                {
                    this.labelShortDescriptMsg_Basic.setText("[]"); //$NON-NLS-1$
                    this.labelShortDescriptMsg_Basic.setToolTipText(null);
                }
            }
            else
            {
                this.labelShortDescriptMsg_Basic.setText("[]"); //$NON-NLS-1$
                this.labelShortDescriptMsg_Basic.setToolTipText(null);
            }

        }
        else
        {

            // Without a pack the editor is cleared and both message labels reset to "[]".
            this.smartEditMessagePack.setValue(null);

            this.comboBoxShortDescriptMessageID_Basic.setSelectedIndex(0);
            this.comboBoxTooltipMessageID_Basic.setSelectedIndex(0);
            this.labelTooltipMsg_Basic.setText("[]"); //$NON-NLS-1$
            this.labelTooltipMsg_Basic.setToolTipText(null);
            this.labelShortDescriptMsg_Basic.setText("[]"); //$NON-NLS-1$
            this.labelShortDescriptMsg_Basic.setToolTipText(null);

        }
        // privilege
        this.smartEditRunTaskPrivilege.setValue(this.runTaskPrivilege);

        this.enableChangeEvents = true;
    }

    private void populateMastheadConfiguration(final ActivitySetTask activitysetTask)
    {
        this.enableChangeEvents = false;
        this.initializeMastheadConfiguration();
        // Only the two image display items are shown here. Region details load on demand when a
        // region is entered. A missing display item leaves the editor's current value in place.
        this.showImage(this.smartEditLeftMastheadImage, activitysetTask.getDisplayItem((short) 10));
        this.showImage(this.smartEditRightMastheadImage, activitysetTask.getDisplayItem((short) 30));
        this.enableChangeEvents = true;
    }

    private void populateActivityConfiguration(final ActivitySetTask activitysetTask)
    {
        this.enableChangeEvents = false;
        // Both values come from the task's first task item. If there is none, both controls are
        // cleared with null.
        final TaskItem taskItem = this.getBeingEditedTaskItem();
        final ActivitySet tempActivitySet = taskItem != null ? taskItem.getActivitySet() : null;
        this.smartEditActivitySet.setValue(tempActivitySet);

        final String backVariable = taskItem != null ? taskItem.getBackVariable() : null;
        this.editControlBackVarName.setText(backVariable);
        this.enableChangeEvents = true;
    }

    private void populateProperties(final ActivitySetTask activitysetTask)
    {
        this.enableChangeEvents = false;
        // Task properties are copied into the grid controls while the gate is closed, so none of
        // these updates writes back.
        this.editName.setText(activitysetTask.getName());

        this.editShortDescription.setText(activitysetTask.getShortDescription());
        this.editToolTip.setText(activitysetTask.getToolTip());
        this.editHelpDocument.setText(activitysetTask.getHelpDocument());
        this.smartEditHideNavigator.setValue(activitysetTask.isHideNavigator());
        this.smartEditHideTaskPanel.setValue(activitysetTask.isHideTaskPanel());
        this.smartEditHideMasthead.setValue(activitysetTask.isHideMasthead());
        this.smartEditStoppable.setValue(activitysetTask.isStoppable());
        // The category list is reloaded on each populate. Without a "Category" list the combo
        // keeps its old items, and the task's category is still set as text.
        final DsList categories = this.getFunctions().getList("Category");//get the category DsList //$NON-NLS-1$
        if (categories != null)
        {
            this.comboBoxCategory.setItems(categories.getItems().toArray());// set the items of comboboxCategory
        }
        this.comboBoxCategory.setText(activitysetTask.getCategory());

        // The gate reopens before the parameter editor and forms are loaded. Those components are
        // not registered with this control's event listener.
        this.enableChangeEvents = true;
        this.parameterEditor.setInputItem("Parent Object", activitysetTask); //$NON-NLS-1$
        // Each form is loaded in its own try, so a bad name for one tab does not stop the others.
        try
        {
            this.embeddedFormUserDefined1.setDsForm(this.getFunctions().getForm(this.formName1));
        }
        catch (final Exception e)
        {
            EventLog.logException(e, this, "populateProperties()"); //$NON-NLS-1$
        }
        try
        {
            this.embeddedFormUserDefined2.setDsForm(this.getFunctions().getForm(this.formName2));
        }
        catch (final Exception e)
        {
            EventLog.logException(e, this, "populateProperties()"); //$NON-NLS-1$
        }
        try
        {
            this.embeddedFormUserDefined3.setDsForm(this.getFunctions().getForm(this.formName3));
        }
        catch (final Exception e)
        {
            EventLog.logException(e, this, "populateProperties()"); //$NON-NLS-1$
        }
        // Each form gets the task as its "object" property and is then reinitialised so it reads
        // that property.
        this.embeddedFormUserDefined1.setFormProperty("object", activitysetTask); //$NON-NLS-1$
        this.embeddedFormUserDefined1.reInitForm();
        this.embeddedFormUserDefined2.setFormProperty("object", activitysetTask); //$NON-NLS-1$
        this.embeddedFormUserDefined2.reInitForm();
        this.embeddedFormUserDefined3.setFormProperty("object", activitysetTask); //$NON-NLS-1$
        this.embeddedFormUserDefined3.reInitForm();
        // Leaves keyboard focus on the name field after a refresh.
        this.editName.focus();
    }

    private void setObject(final ActivitySetTask activitysetTask)
    {
        // Detaches from the previous task. The listener on the new task is added later by
        // refreshObject.
        if (this.activitysetTask != null)
        {
            this.activitysetTask.removeKeyedStatusListener(this);
        }
        this.activitysetTask = activitysetTask;
        // The set list is given the task as well.
        this.setList1.setObject(activitysetTask);
    }

    @Override
    public ItemDescriptor[] outputDescriptors()
    {
        return null;
    }

    /**
     * Detaches from the task's status events. The parameter editor is cleared unless
     * configuration hides the parameter tab.
     */
    @Override
    protected void shutdown()
    {
        if (this.activitysetTask != null)
        {
            // Boolean.TRUE.equals also covers a null setting, which is treated as not hidden.
            if (!Boolean.TRUE.equals(this.userHideParameterTab))
            {
                this.parameterEditor.setObject(null);
            }
            this.activitysetTask.removeKeyedStatusListener(this);
        }
    }

    @Override
    protected void startup()
    {
        // Installs the in-use reference callback for tasks before any task is shown in the set
        // list.
        this.setList1.setCallback(new SetListInUseReferenceCallbackForTask());
        final CContainer container = this.getParent();
        // When the control sits in a Form, the form's "object" property can supply the task
        // without anyone setting the input.
        if ((Object) container instanceof Form)
        {
            final Object obj = ((Form) (Object) container).getProperty("object"); //$NON-NLS-1$
            if (obj instanceof ActivitySetTask)
            {
                // The task is stored as the ACTIVITYSETTASK_OBJECT input item, the item
                // inputItemSet reacts to.
                this.setInputItem(ActivitySetTaskEditor23.ACTIVITYSETTASK_OBJECT, obj);
            }
        }

    }

    @Override
    protected void updateAfterExecute()
    {
    }

    @Override
    public ItemDescriptor[] configurationDescriptors()
    {
        // Configuration options come from ActivityUtility's descriptors for this class.
        return ActivityUtility.getItemDescriptors(this.getClass());
    }

    public Object ccomponentEventFired(final CComponentEvent event)
    {
        final Response result = this.getFunctions().createResponseObject(null);
        // Returns an empty response while the gate is closed. Once past the gate the method
        // returns null instead.
        if (!this.enableChangeEvents)
        {
            return result;
        }
        // The sender is matched by name against the seven value-holding smart edits. A match
        // clears that editor's background, and a later "editClick" can highlight it again.
        final CComponent sender = (CComponent) event.getSource();

        if (sender.getName().equals((this.smartEditActivitySet.getName())))
        {
            this.smartEditActivitySet.focus();
            this.smartEditActivitySet.setBackColor(null);
        }
        else
            if (sender.getName().equals(this.smartEditLeftMastheadImage.getName()))
            {
                this.smartEditLeftMastheadImage.focus();
                this.smartEditLeftMastheadImage.setBackColor(null);
            }
            else
                if (sender.getName().equals(this.smartEditMessagePack.getName()))
                {
                    this.smartEditMessagePack.focus();
                    this.smartEditMessagePack.setBackColor(null);
                }
                else
                    if (sender.getName().equals(this.smartEditRightMastheadImage.getName()))
                    {
                        this.smartEditRightMastheadImage.focus();
                        this.smartEditRightMastheadImage.setBackColor(null);
                    }
                    else
                        if (sender.getName().equals(this.smartEditRunTaskPrivilege.getName()))
                        {
                            this.smartEditRunTaskPrivilege.focus();
                            this.smartEditRunTaskPrivilege.setBackColor(null);
                        }
                        else
                            if (sender.getName().equals(this.smartEditStandardImage_Image.getName()))
                            {
                                this.smartEditStandardImage_Image.focus();
                                this.smartEditStandardImage_Image.setBackColor(null);
                            }
                            else
                                if (sender.getName().equals(this.smartEditTouchScreenImage_Image.getName()))
                                {
                                    this.smartEditTouchScreenImage_Image.focus();
                                    this.smartEditTouchScreenImage_Image.setBackColor(null);
                                }
        // deselect the previously selected smart editor
        if (this.selectedSmartEditor != null)
        {
            // Any event from a control other than the highlighted editor drops the highlight, so
            // the selection lasts only until the user works elsewhere.
            if (event.getSource() != this.selectedSmartEditor)
            {
                // A "leave" from editName keeps the current selection and ends handling there, so
                // nothing else runs for that event.
                if (event.getSource().equals(this.editName) && event.getEvent().equals("leave")) //$NON-NLS-1$
                {
                    return null;
                }
                this.selectedSmartEditor.setBackColor(null);
                this.selectedSmartEditor = null;
            }
        }

        // The value-change branches are exclusive: each routes one editor's new value to its
        // matching task setter.
        if (event.getEvent().equals("valueChanged")) //$NON-NLS-1$
        {
            if (event.getSource().equals(this.smartEditMessagePack))
            {
                this.doChangeMessagePack();
            }
            else
                if (event.getSource().equals(this.smartEditStandardImage_Image))
                {
                    // Caches the new small image, writes it to the task, then updates the preview
                    // or shows the bundled icon for null.
                    this.standardImage = (DsImage) this.smartEditStandardImage_Image.getValue();

                    this.doChangeStandardImage(this.standardImage);

                    if (this.standardImage != null)
                    {
                        this.labelStandardImageIcon_Image.setImage(this.standardImage.getImage());
                    }
                    else
                    {
                        this.labelStandardImageIcon_Image.setImage(this.standardIcon);
                    }
                }
                else
                    if (event.getSource().equals(this.smartEditTouchScreenImage_Image))
                    {
                        this.touchScreenImage = (DsImage) this.smartEditTouchScreenImage_Image.getValue();

                        this.doChangeTouchScreenImage(this.touchScreenImage);

                        if (this.touchScreenImage != null)
                        {
                            this.labelTouchScreenImageIcon_Image.setImage(this.touchScreenImage.getImage());
                        }
                        else
                        {
                            this.labelTouchScreenImageIcon_Image.setImage(this.touchScreenIcon);
                        }
                    }
                    else
                        if (event.getSource().equals(this.smartEditActivitySet))
                        {
                            // Writes to the first task item through setActivitySet.
                            this.setActivitySet((ActivitySet) this.smartEditActivitySet.getValue());
                        }
                        else
                            if (event.getSource().equals(this.smartEditRunTaskPrivilege))
                            {
                                this.runTaskPrivilege = (AccessPrivilege) this.smartEditRunTaskPrivilege.getValue();

                                this.doChangeRunTaskPrivilege(this.runTaskPrivilege);

                            }
                            else
                                if (event.getSource().equals(this.smartEditHideMasthead))
                                {

                                    // The Boolean editors' values are cast directly and written to
                                    // the matching task flags.
                                    this.activitysetTask.setHideMasthead((Boolean) this.smartEditHideMasthead.getValue());
                                }
                                else
                                    if (event.getSource().equals(this.smartEditHideNavigator))
                                    {
                                        this.activitysetTask.setHideNavigator((Boolean) this.smartEditHideNavigator
                                                .getValue());
                                    }
                                    else
                                        if (event.getSource().equals(this.smartEditHideTaskPanel))
                                        {
                                            this.activitysetTask.setHideTaskPanel((Boolean) this.smartEditHideTaskPanel
                                                    .getValue());
                                        }
                                        else
                                            if (event.getSource().equals(this.smartEditStoppable))
                                            {
                                                this.activitysetTask.setStoppable((Boolean) this.smartEditStoppable
                                                        .getValue());
                                            }
                                            else
                                                if (event.getSource().equals(this.smartEditLeftMastheadImage))
                                                {
                                                    // Points the detail selection at display item 10 and
                                                    // stores the image there. If the task has no such
                                                    // display item the change is dropped.
                                                    this.selectedDisplayItemIndex = 10;
                                                    final DisplayItem tempDisplayItem = this.activitysetTask
                                                            .getDisplayItem(this.selectedDisplayItemIndex);
                                                    if (tempDisplayItem != null)
                                                    {
                                                        tempDisplayItem
                                                                .setImage((DsImage) this.smartEditLeftMastheadImage
                                                                        .getValue());
                                                    }

                                                }
                                                else
                                                    if (event.getSource().equals(this.smartEditRightMastheadImage))
                                                    {
                                                        // The right image uses display item 30 and is
                                                        // handled the same way as the left.
                                                        this.selectedDisplayItemIndex = 30;
                                                        final DisplayItem tempDisplayItem = this.activitysetTask
                                                                .getDisplayItem(this.selectedDisplayItemIndex);
                                                        if (tempDisplayItem != null)
                                                        {
                                                            tempDisplayItem
                                                                    .setImage((DsImage) this.smartEditRightMastheadImage
                                                                            .getValue());
                                                        }

                                                    }

            // Runs after every "valueChanged", including ones from controls not matched above.
            UIUtilities.refreshSetList(this.setList1);
        }
        else
            if (event.getEvent().equals("editClick")) //$NON-NLS-1$
            {
                if (event.getSource().equals(this.smartEditLeftMastheadImage))
                {
                    this.selectedDisplayItemIndex = 10;
                    this.deselectOtherEdit(this.smartEditLeftMastheadImage);
                    this.setComponentState(false);
                }
                else
                    if (event.getSource().equals(this.smartEditRightMastheadImage))
                    {
                        this.selectedDisplayItemIndex = 30;
                        this.deselectOtherEdit(this.smartEditRightMastheadImage);
                        this.setComponentState(false);
                    }
                // Highlights the clicked editor unless it is disabled or a Boolean editor. The
                // source must be a SmartEdit for these casts to hold.
                if ((((SmartEdit) event.getSource()).getEnabled())
                        && !(((SmartEdit) event.getSource()).getEditorSupportClass().endsWith("BooleanPropertyEditor"))) //$NON-NLS-1$
                {
                    this.selectedSmartEditor = (SmartEdit) event.getSource();
                    this.selectedSmartEditor.focus();
                    this.selectedSmartEditor.setBackColor(ActivitySetTaskEditor23.SMART_EDIT_SELECT_COLOR);
                }
            }
            else
                if (event.getEvent().equals("selectedIndexChanged")) //$NON-NLS-1$
                {
                    // The four masthead detail combos write to the display item at
                    // selectedDisplayItemIndex.
                    if (event.getSource().equals(this.comboBoxDisplayItemSource))
                    {
                        this.setDisplayItemSrc();
                    }
                    else
                        if (event.getSource().equals(this.comboBoxSourceClass))
                        {
                            this.setSourceClass();
                        }
                        else
                            if (event.getSource().equals(this.comboBoxSourceObjectPropertyName))
                            {
                                this.setSrcObjPropName();
                            }
                            else
                                if (event.getSource().equals(this.comboBoxLabelTextID))
                                {
                                    this.setLabelTextID();
                                }

                    if (event.getSource().equals(this.comboBoxTooltipMessageID_Basic))
                    {
                        // Stores the picked ID on the task, then shows its text from the cached
                        // pack in the "[text]" form, or "[]" when none is found.
                        this.tooltipMsgId = (String) this.comboBoxTooltipMessageID_Basic.getSelectedItem();
                        this.doChangeTooltipMessageID(this.tooltipMsgId);

                        if (this.messagePack != null && this.messagePack.getValue(this.tooltipMsgId) != null)
                        {
                            this.labelTooltipMsg_Basic.setText("[" + this.messagePack.getValue(this.tooltipMsgId) //$NON-NLS-1$
                                    + "]"); //$NON-NLS-1$
                            this.labelTooltipMsg_Basic.setToolTipText(this.messagePack.getValue(this.tooltipMsgId));
                        }
                        else
                        {
                            this.labelTooltipMsg_Basic.setText("[]"); //$NON-NLS-1$
                            this.labelTooltipMsg_Basic.setToolTipText(null);
                        }

                    }
                    if (event.getSource().equals(this.comboBoxShortDescriptMessageID_Basic))
                    {
                        // Same flow as the tooltip ID, for the short description.
                        this.shortDescMsgId = (String) this.comboBoxShortDescriptMessageID_Basic.getSelectedItem();
                        this.doChangeShortDescriptMessageID(this.shortDescMsgId);

                        if (this.messagePack != null && this.messagePack.getValue(this.shortDescMsgId) != null)
                        {
                            this.labelShortDescriptMsg_Basic.setText("[" //$NON-NLS-1$
                                    + this.messagePack.getValue(this.shortDescMsgId) + "]"); //$NON-NLS-1$
                            this.labelShortDescriptMsg_Basic.setToolTipText(this.messagePack
                                    .getValue(this.shortDescMsgId));
                        }
                        else
                        {
                            this.labelShortDescriptMsg_Basic.setText("[]"); //$NON-NLS-1$
                            this.labelShortDescriptMsg_Basic.setToolTipText(null);
                        }

                    }
                    if (event.getSource().equals(this.comboBoxStandardImage_Image))
                    {
                        if (this.comboBoxStandardImage_Image.getSelectedItem() instanceof DsImage)
                        {
                            this.standardImage = (DsImage) this.comboBoxStandardImage_Image.getSelectedItem();
                            this.doChangeStandardImage(this.standardImage);
                            this.labelStandardImageIcon_Image.setImage(this.standardImage.getImage());

                        }
                        else
                        {
                            this.doChangeStandardImage(null);
                            this.labelStandardImageIcon_Image.setImage(FoundationGUIHelper.getStandardIcon());
                        }
                    }
                    if (event.getSource().equals(this.comboBoxCategory))
                    {
                        // Picking a category from the list writes the combo text to the task.
                        final String category = this.comboBoxCategory.getText();
                        this.activitysetTask.setCategory(category);
                    }
                }
        // comboBoxCategory
        if (event.getEvent().equals("textChanged")) //$NON-NLS-1$
        {
            // Typing a category sends the same write as picking one.
            if (event.getSource().equals(this.comboBoxCategory))
            {
                final String category = this.comboBoxCategory.getText();
                this.activitysetTask.setCategory(category);
            }
        }
        // editHelpDocument editName editShortDescription editToolTip
        if (event.getEvent().equals("textChanged")) //$NON-NLS-1$
        {
            // Each text edit writes its text to the matching task property on every "textChanged".
            if (event.getSource().equals(this.editHelpDocument))
            {
                final String helpDocument = this.editHelpDocument.getText();
                this.activitysetTask.setHelpDocument(helpDocument);
            }
            if (event.getSource().equals(this.editName))
            {
                final String name = this.editName.getText();
                this.activitysetTask.setName(name);
            }
            if (event.getSource().equals(this.editShortDescription))
            {
                final String shortDescription = this.editShortDescription.getText();
                this.activitysetTask.setShortDescription(shortDescription);
            }
            if (event.getSource().equals(this.editToolTip))
            {
                final String toolTip = this.editToolTip.getText();
                this.activitysetTask.setToolTip(toolTip);
            }

        }

        // Entering a region chooses its display item. For editRegionThree the index becomes 23,
        // that edit turns blue on white, the other five reset and the detail controls are enabled,
        // then display item 23 is loaded into them.
        if (event.getEvent().equals("enter")) //$NON-NLS-1$
        {
            if (event.getSource().equals(this.editRegionOne))
            {
                this.selectedDisplayItemIndex = 21;
                this.editRegionOne.setBackColor(Color.BLUE);
                this.editRegionOne.setForeColor(Color.WHITE);
                this.deselectOtherEdit(this.editRegionOne);
                this.populateDisplayItemData();

            }
            else
                if (event.getSource().equals(this.editRegionTwo))
                {
                    this.selectedDisplayItemIndex = 22;
                    this.editRegionTwo.setBackColor(Color.BLUE);
                    this.editRegionTwo.setForeColor(Color.WHITE);
                    this.deselectOtherEdit(this.editRegionTwo);
                    this.populateDisplayItemData();
                }
                else
                    if (event.getSource().equals(this.editRegionThree))
                    {
                        this.selectedDisplayItemIndex = 23;
                        this.editRegionThree.setBackColor(Color.BLUE);
                        this.editRegionThree.setForeColor(Color.WHITE);
                        this.deselectOtherEdit(this.editRegionThree);
                        this.populateDisplayItemData();
                    }
                    else
                        if (event.getSource().equals(this.editRegionFour))
                        {
                            this.selectedDisplayItemIndex = 24;
                            this.editRegionFour.setBackColor(Color.BLUE);
                            this.editRegionFour.setForeColor(Color.WHITE);
                            this.deselectOtherEdit(this.editRegionFour);
                            this.populateDisplayItemData();
                        }
                        else
                            if (event.getSource().equals(this.editRegionFive))
                            {
                                this.selectedDisplayItemIndex = 25;
                                this.editRegionFive.setBackColor(Color.BLUE);
                                this.editRegionFive.setForeColor(Color.WHITE);
                                this.deselectOtherEdit(this.editRegionFive);
                                this.populateDisplayItemData();
                            }
                            else
                                if (event.getSource().equals(this.editRegionSix))
                                {
                                    this.selectedDisplayItemIndex = 26;
                                    this.editRegionSix.setBackColor(Color.BLUE);
                                    this.editRegionSix.setForeColor(Color.WHITE);
                                    this.deselectOtherEdit(this.editRegionSix);
                                    this.populateDisplayItemData();
                                }
        }

        if (event.getEvent().equals("leave")) //$NON-NLS-1$
        {
            // These fields are written back on "leave" rather than on each keystroke.
            if (event.getSource().equals(this.editSourceName))
            {
                this.setSourceName();
            }
            else
                if (event.getSource().equals(this.editLabelText))
                {
                    this.setLabelText();
                }

                else
                    if (event.getSource().equals(this.editControlBackVarName))
                    {
                        this.setBackVariable(this.editControlBackVarName.getText());
                    }

        }

        if (event.getEvent().equals("click")) //$NON-NLS-1$
        {
            // Checkbox clicks write the checked state to the current display item.
            if (event.getSource().equals(this.checkBoxHideLabel))
            {
                this.setHideLabel();
            }
            else
                if (event.getSource().equals(this.checkBoxHideContent))
                {
                    this.setHideContent();
                }
        }

        return null;
    }// end of ccomponentEventFired(CComponentEvent event)

    private void doChangeTouchScreenImage(final DsImage touchScreenImage2)
    {
        this.activitysetTask.setLargeImage(touchScreenImage2);

    }

    private void doChangeStandardImage(final DsImage standardImage2)
    {
        this.activitysetTask.setSmallImage(standardImage2);
    }

    private void doChangeRunTaskPrivilege(final AccessPrivilege ap)
    {
        this.activitysetTask.setTaskPermittedPrivilege(ap);
    }

    /**
     * Runs only when the editor's pack differs by reference from the task's. It sets the new pack,
     * clears both message IDs because they belonged to the old pack, rebuilds the basic tab, and
     * reloads the current display item so its label ID list matches. A cleared editor sets the
     * pack to null.
     */
    private void doChangeMessagePack()
    {
        DsMessages tempMessagePack = null;
        if (this.smartEditMessagePack.getValue() != null)
        {
            tempMessagePack = (DsMessages) this.smartEditMessagePack.getValue();
        }
        if (this.activitysetTask.getMessagePack() != tempMessagePack)
        {
            this.activitysetTask.setMessagePack(tempMessagePack);
            this.doChangeTooltipMessageID(null);
            this.doChangeShortDescriptMessageID(null);
            this.populateBasicConfiguration(this.activitysetTask);
            this.populateDisplayItemData();
        }

    }

    private void doChangeShortDescriptMessageID(final String shortDescrptMSGID)
    {
        this.activitysetTask.setShortDescriptionMsgId(shortDescrptMSGID);
    }

    private void doChangeTooltipMessageID(final String tooltipMSGID)
    {
        this.activitysetTask.setToolTipMsgId(tooltipMSGID);
    }

    private TaskItem getBeingEditedTaskItem()
    {
        TaskItem taskItem = null;
        try
        {
            // Takes the first task item. An empty list or a missing list throws, which is logged,
            // and null is returned.
            taskItem = (TaskItem) this.activitysetTask.getTaskItems().get(0);
        }
        catch (final Exception e)
        {
            EventLog.logException(e, this, "getBeingEditedTaskItem()"); //$NON-NLS-1$
        }
        return taskItem;
    }

    private void setBackVariable(final String text)
    {
        final TaskItem taskItem = this.getBeingEditedTaskItem();
        // Nothing is written when the task has no task item.
        if (taskItem != null)
        {
            taskItem.setBackVariable(text);
        }

    }

    public void setActivitySet(final ActivitySet activityset)
    {
        // Writes to the same first task item that populateActivityConfiguration reads.
        this.getBeingEditedTaskItem().setActivitySet(activityset);
    }

    private void setComponentState(final boolean state)
    {
        // Switches all eight masthead detail controls together. They are disabled at construction
        // and after choosing a masthead image, and enabled by deselectOtherEdit.
        this.comboBoxDisplayItemSource.setEnabled(state);
        this.editSourceName.setEnabled(state);
        this.comboBoxSourceClass.setEnabled(state);
        this.comboBoxSourceObjectPropertyName.setEnabled(state);
        this.editLabelText.setEnabled(state);
        this.comboBoxLabelTextID.setEnabled(state);
        this.checkBoxHideLabel.setEnabled(state);
        this.checkBoxHideContent.setEnabled(state);

    }

    private void updateTextField_X()
    {
        // update the region edit that belongs to selectedDisplayItemIndex
        Edit comp = null;
        // Maps display items 21 to 26 onto the region edits. Other indexes, such as 0, 10 and 30,
        // have no region and return unchanged.
        switch (this.selectedDisplayItemIndex)
        {
        case 21:
            comp = this.editRegionOne;
            break;
        case 22:
            comp = this.editRegionTwo;
            break;
        case 23:
            comp = this.editRegionThree;
            break;
        case 24:
            comp = this.editRegionFour;
            break;
        case 25:
            comp = this.editRegionFive;
            break;
        case 26:
            comp = this.editRegionSix;
            break;

        default:
            break;
        }
        if (comp == null)
        {
            return;
        }

        final Object srcAttribute = this.comboBoxSourceObjectPropertyName.getSelectedItem();
        String srcName = this.editSourceName.getText();
        // The attribute is appended only to a non-blank source name. Name "order" with attribute
        // "id" gives "order.id", while a blank name is written as it stands even if an attribute
        // is chosen.
        if ((srcAttribute != null) && (srcName != null) && (srcName.trim().length() > 0))
        {
            srcName += "." + srcAttribute; //$NON-NLS-1$
        }
        try
        {
            comp.setText(srcName);
        }
        catch (final Exception e)
        {
            EventLog.logException(e, this, "updateTextField_X()"); //$NON-NLS-1$
        }

    }

    private void setSourceName()
    {
        final DisplayItem displayItem = this.activitysetTask.getDisplayItem(this.selectedDisplayItemIndex);
        final String srcName = this.editSourceName.getText();
        // Blank input is stored as null. For example "   " clears the source name, while "order"
        // is stored as given.
        if ((srcName != null) && (srcName.trim().length() > 0))
        {
            displayItem.setSourceName(srcName);
        }
        else
        {
            displayItem.setSourceName(null);
        }

        this.updateTextField_X();

    }

    private void setLabelText()
    {
        final DisplayItem displayItem = this.activitysetTask.getDisplayItem(this.selectedDisplayItemIndex);
        final String labelText = this.editLabelText.getText();
        // Blank label text is stored as null. Region text is not changed, because it shows only
        // the source name and attribute.
        if ((labelText != null) && (labelText.trim().length() > 0))
        {
            displayItem.setLabelText(labelText);
        }
        else
        {
            displayItem.setLabelText(null);
        }

    }

    private void setDisplayItemSrc()
    {
        // The combo index is stored as the source. For example "Global Property Value" at index 2
        // stores 2.
        final short sourceIndex = (short) this.comboBoxDisplayItemSource.getSelectedIndex();
        this.activitysetTask.getDisplayItem(this.selectedDisplayItemIndex).setSource(sourceIndex);

    }

    private void setSourceClass()
    {

        final int selectedClassPosition = this.comboBoxSourceClass.getSelectedIndex();
        final DisplayItem displayItem = this.activitysetTask.getDisplayItem(this.selectedDisplayItemIndex);
        // Position 0 is the empty entry. It clears the class and empties the property list.
        if (selectedClassPosition == 0)
        {
            displayItem.setSourceClass(null);
            this.comboBoxSourceObjectPropertyName.removeAll();

        }
        else
        {
            // The selected position indexes fullClassNames, which is aligned with the short names.
            // The property list is reloaded for that full class name.
            displayItem.setSourceClass(this.fullClassNames[selectedClassPosition]);
            final String[] propertyNames = FoundationGUIHelper
                    .getProperties(this.fullClassNames[selectedClassPosition]);
            this.comboBoxSourceObjectPropertyName.setStringItems(propertyNames);

        }

    }

    private void setSrcObjPropName()
    {

        final DisplayItem displayItem = this.activitysetTask.getDisplayItem(this.selectedDisplayItemIndex);
        String propName = ""; //$NON-NLS-1$
        // No selection and an empty name both store a null attribute, then the region text is
        // rebuilt.
        if (this.comboBoxSourceObjectPropertyName.getSelectedItem() != null)
        {
            propName = this.comboBoxSourceObjectPropertyName.getSelectedItem().toString();
        }
        if (propName.length() == 0)
        {
            displayItem.setSourceAttribute(null);
        }
        else
        {
            displayItem.setSourceAttribute(propName);
        }

        this.updateTextField_X();

    }

    private void setLabelTextID()
    {

        final DisplayItem displayItem = this.activitysetTask.getDisplayItem(this.selectedDisplayItemIndex);
        final Object tempLabelTextID = this.comboBoxLabelTextID.getSelectedItem();
        // A null or empty ID clears the display item's ID and the shown text. Otherwise the text
        // is resolved from the task's current message pack.
        if ((tempLabelTextID == null) || (tempLabelTextID.toString().length() == 0))
        {
            displayItem.setLabelTextId(null);
            this.editLabelTextValue.setText(""); //$NON-NLS-1$
        }
        else
        {
            displayItem.setLabelTextId(tempLabelTextID.toString());
            this.editLabelTextValue.setText(this.activitysetTask.getMessagePack().getValue(tempLabelTextID.toString()));
            this.editLabelTextValue.setToolTipText(this.editLabelTextValue.getText());
        }

    }

    private void setHideLabel()
    {
        // Applies the checkbox state to the currently selected display item.
        this.activitysetTask.getDisplayItem(this.selectedDisplayItemIndex).setHideLabel(
                this.checkBoxHideLabel.getChecked());
    }

    private void setHideContent()
    {
        this.activitysetTask.getDisplayItem(this.selectedDisplayItemIndex).setHideContent(
                this.checkBoxHideContent.getChecked());
    }

    public Task getBeingEditedTask()
    {
        // Exposes the edited task through the Task type.
        return this.activitysetTask;
    }

    private void deselectOtherEdit(final CControl selectedEdit)
    {
        // Every region edit that is not selectedEdit returns to white on black. Passing a masthead
        // image editor resets all six.
        if (!this.editRegionOne.equals(selectedEdit))
        {
            this.editRegionOne.setBackColor(Color.WHITE);
            this.editRegionOne.setForeColor(Color.BLACK);
        }
        if (!this.editRegionTwo.equals(selectedEdit))
        {
            this.editRegionTwo.setBackColor(Color.WHITE);
            this.editRegionTwo.setForeColor(Color.BLACK);
        }
        if (!this.editRegionThree.equals(selectedEdit))
        {
            this.editRegionThree.setBackColor(Color.WHITE);
            this.editRegionThree.setForeColor(Color.BLACK);
        }
        if (!this.editRegionFour.equals(selectedEdit))
        {
            this.editRegionFour.setBackColor(Color.WHITE);
            this.editRegionFour.setForeColor(Color.BLACK);
        }
        if (!this.editRegionFive.equals(selectedEdit))
        {
            this.editRegionFive.setBackColor(Color.WHITE);
            this.editRegionFive.setForeColor(Color.BLACK);
        }
        if (!this.editRegionSix.equals(selectedEdit))
        {
            this.editRegionSix.setBackColor(Color.WHITE);
            this.editRegionSix.setForeColor(Color.BLACK);
        }
        // Always ends by enabling the detail controls. Callers that need them disabled must call
        // setComponentState(false) afterwards, as drop and the "editClick" branch do.
        this.setComponentState(true);

    }

    private void populateDisplayItemData()
    {
        // A missing display item leaves every detail control as it was.
        final DisplayItem displayItem = this.activitysetTask.getDisplayItem(this.selectedDisplayItemIndex);
        if (displayItem != null)
        {
            // updating the sourceName
            this.editSourceName.setText(displayItem.getSourceName());
            this.editLabelText.setText(displayItem.getLabelText());

            // updating the display item source
            final short sourceValue = displayItem.getSource();
            // The stored source value is used directly as the combo index, matching how
            // setDisplayItemSrc saved it.
            this.comboBoxDisplayItemSource.setSelectedIndex(sourceValue);

            // updating Source Class
            final String sourceClass = displayItem.getSourceClass();
            // The listener is removed while selecting, so the resulting "selectedIndexChanged"
            // does not run setSourceClass and rewrite the display item.
            this.comboBoxSourceClass.removeCComponentEventListener(this);
            if (sourceClass == null)
            {
                this.comboBoxSourceClass.setSelectedIndex(0);
            }
            else
            {
                // Selects by short class name, the form initializeMastheadConfiguration put in the
                // combo.
                this.comboBoxSourceClass.setSelectedItem(sourceClass.substring(sourceClass.lastIndexOf(46) + 1));// className
            }
            this.comboBoxSourceClass.addCComponentEventListener(this);
            // updating Source Attribute
            if (sourceClass == null)
            {
                this.comboBoxSourceObjectPropertyName.removeAll();
            }
            else
            {
                // The property list is filled from the full stored class name before the attribute
                // is selected.
                final String[] propertyNames = FoundationGUIHelper.getProperties(sourceClass);
                this.comboBoxSourceObjectPropertyName.setStringItems(propertyNames);
            }
            final String sourceAttribute = displayItem.getSourceAttribute();
            this.comboBoxSourceObjectPropertyName.removeCComponentEventListener(this);
            if (sourceAttribute == null)
            {
                // Selection is attempted only when there are items, so a class with no properties
                // leaves the combo empty.
                if (this.comboBoxSourceObjectPropertyName.getItemCount() > 0)
                {
                    this.comboBoxSourceObjectPropertyName.setSelectedIndex(0);
                }
            }
            else
            {
                if (this.comboBoxSourceObjectPropertyName.getItemCount() > 0)
                {
                    this.comboBoxSourceObjectPropertyName.setSelectedItem(sourceAttribute);
                }
            }

            this.comboBoxSourceObjectPropertyName.addCComponentEventListener(this);

            // messagePack
            if (this.activitysetTask.getMessagePack() == null)
            {
                this.comboBoxLabelTextID.removeAll();
            }
            else
            {
                // Rebuilt on each load with "" first, so index 0 means no label text ID.
                final Vector messageTextID = FoundationGUIHelper.getMessageIDsForMessagePack(this.activitysetTask
                        .getMessagePack());
                messageTextID.add(0, ""); //$NON-NLS-1$
                this.comboBoxLabelTextID.setItems(messageTextID.toArray());
                final String labelTextID = displayItem.getLabelTextId();
                if (labelTextID == null)
                {
                    this.comboBoxLabelTextID.setSelectedIndex(0);
                    this.editLabelTextValue.setText(""); //$NON-NLS-1$
                }
                else
                {
                    this.comboBoxLabelTextID.setSelectedItem(labelTextID);
                    // Shows the resolved message for the stored ID, with the same text as its
                    // tooltip.
                    this.editLabelTextValue.setText(this.activitysetTask.getMessagePack().getValue(labelTextID));
                    this.editLabelTextValue.setToolTipText(this.editLabelTextValue.getText());
                }
            }

            this.checkBoxHideLabel.setChecked(displayItem.isHideLabel());
            this.checkBoxHideContent.setChecked(displayItem.isHideContent());

            // Refreshes the region edit's text from the values just loaded.
            this.updateTextField_X();
        }

    }

    private void showImage(final SmartEdit smartEditor, final DisplayItem displayItem)
    {
        // A missing display item leaves the editor's current value in place.
        if (displayItem != null)
        {
            smartEditor.setValue(displayItem.getImage());
        }
    }

    public Object getObject()
    {
        return this.activitysetTask;
    }

    protected void refreshObject(final ActivitySetTask activitysetTask)
    {
        // The gate stays closed for the whole refresh, whatever the populate steps do with it, and
        // reopens afterwards.
        this.enableChangeEvents = false;

        if (activitysetTask != null)
        {
            // Removing before adding keeps repeated refreshes of the same task from stacking
            // registrations, as long as removal drops an existing one.
            activitysetTask.removeKeyedStatusListener(this);
        }

        this.refresh(activitysetTask);

        this.enableChangeEvents = true;

        if (activitysetTask != null)
        {
            activitysetTask.addKeyedStatusListener(this);
        }
    }

    @Override
    public void objectSaved(final KeyedStatusEvent event)
    {
        // After a save, every control is reloaded from the task the event reports.
        this.refreshObject((ActivitySetTask) event.getSource());
    }

    @Override
    public void objectRefreshed(final KeyedStatusEvent event)
    {
        // After a refresh from the server the controls are reloaded in the same way as after a
        // save.
        this.refreshObject((ActivitySetTask) event.getSource());
    }

    /**
     * Deletion of the task triggers nothing here.
     */
    @Override
    public void objectDeleted(final KeyedStatusEvent event)
    {}
}
