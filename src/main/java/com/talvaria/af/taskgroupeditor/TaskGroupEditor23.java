/*
 * Builds and runs an editor control for one TaskGroup: a left area with name, category, jump page,
 * tooltip, short description and message pack fields above a task grid and startup selector, a tab
 * control below it for message IDs, images, parameters, UDAs and three user-defined forms, and a
 * set list on the right. A TaskGroup arrives as an input item, or from the hosting form's "object"
 * property at startup; setObject stores it and refreshObject fills the controls from it. Control
 * events come back to ccomponentEventFired, which writes edits into the task group only while
 * enableChangeEvents is on, so the control updates made while filling are not written back. Drops
 * and set-list double clicks send message packs, images and tasks into the matching field or into
 * the task list. Configuration items decide whether the parameter and UDA tabs show and which
 * forms the user-defined tabs embed, and save or refresh events from the task group repopulate the
 * editor.
 */
package com.talvaria.af.taskgroupeditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.DsImage;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.EditorTask;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.FormTask;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.client.TaskGroupTaskRelationship;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.GroupBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScrollPane;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.task.DlgItemSelector;
import com.talvaria.af.ui.control.ISetListEventListener;
import com.talvaria.af.ui.control.ISetListInUseReferenceCallback;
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

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Registers itself as the CComponentEventListener of every interactive control it builds, so one
 * handler sees all user edits. It also registers as a KeyedStatusListener on the task group being
 * edited, so saves and refreshes of that object reach objectSaved and objectRefreshed.
 */
public final class TaskGroupEditor23 extends ActivityControl implements com.talvaria.activity.CComponentEventListener, com.talvaria.af.taskgroupeditor.ITaskGroupEditorMessages,
		IBaseProperties, KeyedStatusListener
{
	/**
	 * Placeholder picture shown in the standard image label whenever the task group has no small
	 * image; populateImageConfiguration and the valueChanged handler put it back when the image is
	 * cleared.
	 */
	private javax.swing.ImageIcon standardIcon = new ImageIcon(TaskGroupEditor23.class.getResource("images/24_px_box.png"));
	/**
	 * Placeholder picture for the touch screen image label, used in the same way as standardIcon
	 * when the task group has no large image.
	 */
	private javax.swing.ImageIcon touchScreenIcon = new ImageIcon(TaskGroupEditor23.class.getResource("images/46_px_box.png"));

	/** Base name prefix ID for resource bundle */
	private final static String BASE_NAME = "taskGroupEditor";
	/**
	 * Message IDs used only as tooltip IDs for the two image preview labels, so the
	 * recommended-size hints can be localised.
	 */
	private final static String TASKGROUP_24IMAGEICON = "TASKGROUP_24IMAGEICON";
	private final static String TASKGROUP_46IMAGEICON = "TASKGROUP_46IMAGEICON";

	/**
	 * The task group being edited. It changes only through setObject, stays null until an input
	 * item arrives, and is the object that ccomponentEventFired, doAddClass and the doChange
	 * methods write into.
	 */
	TaskGroup taskGroup = null;
	/**
	 * Gate for ccomponentEventFired: while false, every control event is answered with an empty
	 * response and nothing is written back. It starts false, so events fired while the controls
	 * are built or first filled are ignored; refreshObject turns it on after each full refresh,
	 * and doChangeMessagePack turns it off around its own repopulation.
	 */
	private boolean enableChangeEvents = false;

	/**
	 * Key of the single input item; inputItemSet, inputDescriptors and startup all use it, so the
	 * three have to stay in step.
	 */
	public static String TASKGROUP_OBJECT = "TaskGroup Object";
	/**
	 * Configuration keys whose Boolean values decide whether the Parameters and UDAs tab pages are
	 * in the tab control; setDefaultValues stores true for both.
	 */
	public final static String CFG_TASKGROUP_HIDE_PARAMETERS = "Hide Parameter Tab";
	public final static String CFG_TASKGROUP_HIDE_UDA = "Hide UDA Tab";
	public static final String TASKGROUP_IN_TARGET = "The TaskGroup Object to edit";
	public static final String TASKGROUPEDITOR_CPG_ACTIVITY_DESCRIPTION = "This Activity is an editor for FTPC TaskGroup Objects";

	/**
	 * Title passed to the task selection dialog opened by a double click on the task grid.
	 */
	public static final String FORM_ADD_CLASS_NAME = "Select A Task";

	public static final String TASKGROUPEDITOR_CPG_ACTIVITY_HIDE_PARAM = "Hide the Parameter Tab in the TaskGroup Editor.";
	public static final String TASKGROUPEDITOR_CPG_ACTIVITY_HIDE_UDA = "Hide the UDA Tab in the TaskGroup Editor.";

	public static final String BASIC_CONFIGURATION = "Basic Configuration";
	public static final String IMAGE_CONFIGURATION = "Image Configuration";
	public static final String OBJECT_TASK_CONFIGURATION = "Object Task Configuration";

	/**
	 * Fonts used by the labels, edits and grid; the bold one is only used for the task
	 * configuration group box caption.
	 */
	Font defaultFont = new Font("Arial Unicode MS", Font.PLAIN, 11);
	Font defaultFontBold = new Font("Arial Unicode MS", Font.BOLD, 13);

	/**
	 * Pixel sizes passed to Dimension for the preferred sizes of labels, combos, buttons and icon
	 * labels built in initialize.
	 */
	private static final int CONTROL_HEIGHT = 26;
	private static final int LABEL_WIDTH = 150;
	private static final int MSG_WIDTH = 300;
	private static final int EDIT_HEIGHT = 26;
	private static final int COMBOBOX_WIDTH = 300;
	private static final int COMBOBOX_HEIGHT = 26;
	/**
	 * Initial divider positions in pixels: the top/bottom split starts 400 pixels down, and the
	 * left/right split starts 775 pixels across, which leaves the rest for the set list.
	 */
	private static final int DIVIDER_POSITION_TB = 400;
	private static final int DIVIDER_POSITION_LR = 775;
	private static final int BUTTON_WIDTH = 26;
	private static final int BUTTON_HEIGHT = 26;
	private static final int LABEL_IMAGE_HEIGHT = 30;
	private static final int DSGRID_HEIGHT = 140;
	private static final int CONTROL_WIDTH_PRO = 170;
	private static final int LABEL_WIDTH_PRO = 100;
	private static final int LABEL_WIDTH_ICON = 60;
	private static final int LABEL_HEIGHT_ICON_STARNDAR = 30;
	private static final int LABEL_HEIGHT_ICON_TOUCH_SCREEN = 50;

	private com.allevia.compatibility.ui.Panel panelMain = null;
	private com.allevia.compatibility.ui.Panel panelRight = null;
	private com.allevia.compatibility.ui.Panel panelLeft = null;
	private com.allevia.compatibility.ui.SplitPane splitPaneLeftRight = null;
	private com.allevia.compatibility.ui.Panel panelTop = null;
	private com.allevia.compatibility.ui.Panel panelBottom = null;
	private com.allevia.compatibility.ui.SplitPane splitPaneTopBottom = null;

	private com.allevia.compatibility.ui.Panel panelBasicConfiguration = null;
	private com.allevia.compatibility.ui.Panel panelBasic = null;
	private com.allevia.compatibility.ui.FlatLabel labelMessagePack = null;
	private com.talvaria.smartedit.SmartEdit smartEditMessagePack = null;
	private com.allevia.compatibility.ui.FlatLabel labelTooltipMessageID = null;
	private com.allevia.compatibility.ui.ComboBox comboBoxTooltipMessageID = null;
	private com.allevia.compatibility.ui.FlatLabel labelTooltipMsg = null;
	private com.allevia.compatibility.ui.FlatLabel labelShortDescriptMessageID = null;
	private com.allevia.compatibility.ui.ComboBox comboBoxShortDescriptMessageID = null;
	private com.allevia.compatibility.ui.FlatLabel labelShortDescriptMsg = null;
	private com.allevia.compatibility.ui.FlatLabel labelStandardImage = null;
	private com.talvaria.smartedit.SmartEdit smartEditStandardImage = null;
	private com.allevia.compatibility.ui.FlatLabel labelStandardImageIcon = null;
	private com.allevia.compatibility.ui.FlatLabel labelTouchScreenImage = null;
	private com.talvaria.smartedit.SmartEdit smartEditTouchScreenImage = null;
	private com.allevia.compatibility.ui.FlatLabel labelTouchScreenImageIcon = null;
	private com.allevia.compatibility.ui.GroupBox groupBoxTaskConfiguration = null;
	private com.allevia.compatibility.ui.Panel panelTaskConfigurationDsGrid = null;
	private com.allevia.compatibility.ui.Panel panelDsGridTask = null;
	private com.allevia.compatibility.ui.grid.DsGrid dsGridTaskConfiguration = null;

	private com.allevia.compatibility.ui.FlatButton buttonDeleteClass = null;
	private com.allevia.compatibility.ui.FlatLabel labelStartup = null;
	private com.allevia.compatibility.ui.ComboBox comboBoxStartup = null;

	private com.allevia.compatibility.ui.TabControl tabcontrolForm = null;
	private com.allevia.compatibility.ui.TabPage tabpageTaskGroupBasicConfiguration = null;
	private com.allevia.compatibility.ui.ScrollPane scrollBasicConfiguration = null;
	private com.allevia.compatibility.ui.Panel panelProperty = null;
	private com.allevia.compatibility.ui.FlatLabel labelBlank1 = null;
	private com.allevia.compatibility.ui.FlatLabel labelName = null;
	private com.allevia.compatibility.ui.Edit editName = null;
	private com.allevia.compatibility.ui.FlatLabel labelCategory = null;
	private com.allevia.compatibility.ui.ComboBox comboBoxCategory = null;
	private com.allevia.compatibility.ui.FlatLabel labelJumpPage = null;
	private com.talvaria.smartedit.SmartEdit smartEditJumpPage = null;
	private com.allevia.compatibility.ui.FlatLabel labelShortDescription = null;
	private com.allevia.compatibility.ui.Edit editShortDescription = null;
	private com.allevia.compatibility.ui.FlatLabel labelTooltip = null;
	private com.allevia.compatibility.ui.Edit editToolTip = null;

	private com.allevia.compatibility.ui.TabPage tabpageParameters = null;
	private ParameterEditor23 parameterEditor = null;

	private com.allevia.compatibility.ui.TabPage tabpageUserUDA = null;

	private com.allevia.compatibility.ui.TabPage tabpageUserForm1 = null;
	private com.allevia.compatibility.ui.TabPage tabpageUserForm2 = null;
	private com.allevia.compatibility.ui.TabPage tabpageUserForm3 = null;
	private com.allevia.compatibility.ui.EmbeddedForm embeddedFormUserDefined1 = null;
	private com.allevia.compatibility.ui.EmbeddedForm embeddedFormUserDefined2 = null;
	private com.allevia.compatibility.ui.EmbeddedForm embeddedFormUserDefined3 = null;

	private com.talvaria.af.ui.control.SetList23 setList1 = null;
	private Panel panelTaskConfig = null;
	private Panel panelButton = null;
	private Panel panelStartup = null;
	private com.talvaria.af.udaeditor.UdaEditor23 udaEditor1 = null;

	/**
	 * Names of the forms embedded in the three user-defined tabs, read from the "UDF-n Tab Form"
	 * configuration items; they are null while initialize runs.
	 */
	private String formName1 = null;
	private String formName2 = null;
	private String formName3 = null;
	/**
	 * Caption settings for the three user-defined tabs, read from the "UDF-n Tab Text" items;
	 * setUpMessageForTabPage reads element 0 as the message pack name and element 1 as the message
	 * ID.
	 */
	private String[] udfMessage1 = null;
	private String[] udfMessage2 = null;
	private String[] udfMessage3 = null;

	/**
	 * Start as true, so initialize leaves the Parameters and UDAs pages out of the tab control.
	 * configurationLoaded replaces them with the configured values, which may be null; shutdown
	 * reads the parameter value to decide whether to detach the parameter editor.
	 */
	private Boolean userHideParameterTab = true;
	private Boolean userHideUDATab = true;

	/**
	 * Message IDs offered by the two message ID combos, rebuilt from the current message pack by
	 * initializeBasicConfiguration with an empty entry first.
	 */
	private List allTooltipMessageId = null;
	private List allShortDescriptMessageId = null;
	/**
	 * The task group's tasks with an empty string inserted at index 0. The startup combo shows
	 * this list, and the blank entry lets the user clear the start task; getSelectedTask and the
	 * delete handler read it too.
	 */
	private Vector allTasks = null;
	/**
	 * Values read from the task group by the populate methods and updated by the change handlers;
	 * the selectedIndexChanged handler looks message text up in messagePack.
	 */
	private DsMessages messagePack = null;
	private String shortDescMsgId = null;
	private String tooltipMsgId = null;
	private DsImage standardImage = null;
	private DsImage touchScreenImage = null;
	/**
	 * Task chosen by the last grid row selection; the delete button removes this task and then
	 * resets it to null.
	 */
	private Task task = null;

	private ImageHolder DELETE_IMAGE_HOLDER = UIUtilities.getImage(TaskGroupEditor23.class, "images/btnDelete.gif");

	/**
	 * One row per grid column: heading text, heading message ID, bound property name and control
	 * type. populateTaskConfiguration writes cells by column index 0 to 3, so the row order here
	 * must match: order, task name, short description, task type.
	 */
	static final String[][] TASK_COLUMNS =
			{
					{ "Order", "TASK_COLUMN_ORDER", "order", null },
					{ "Task Name", "TASK_COLUMN_CLASSNAME", "taskName", null },
					{ "Short Description", "TASK_COLUMN_SHORTDESCRIPTION", "shortDescription", null },
					{ "Task Type", "TASK_COLUMN_TOOLTIP", "taskType", null } };
	/**
	 * Object types the set list on the right is built for; these are the kinds of items that can
	 * then be dropped or double-clicked into the editor.
	 */
	static final Class<?>[] SETLIST_CFG_TYPES =
			{ DsImage.class, DsMessages.class, FormTask.class, EditorTask.class, ActivitySetTask.class };

	/**
	 * The smart edit currently highlighted as the target for set-list input. A double-clicked
	 * image goes into it, and ccomponentEventFired clears it when focus moves to another control,
	 * the grid or an object editor.
	 */
	private com.talvaria.smartedit.SmartEdit selectedSmartEditor = null;

	/**
	 * initialize runs first and builds every control while the hide flags are still true;
	 * setDefaultValues then records those defaults as configuration items; dock 5 is applied last
	 * to the control itself.
	 */
	public TaskGroupEditor23()
	{
		initialize();
		setDefaultValues();
		setDock(5);
	}

	public String getBaseName()
	{
		return BASE_NAME;
	}

	/**
	 * Seeds configurationItems with the hide flags, both true, and an application name, so the
	 * configuration holds these keys before any stored configuration is loaded.
	 */
	private void setDefaultValues()
	{
		configurationItems.put(CFG_TASKGROUP_HIDE_PARAMETERS, userHideParameterTab);
		configurationItems.put(CFG_TASKGROUP_HIDE_UDA, userHideUDATab);
		configurationItems.put("ApplicationName", "Customer_Application");
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		// Builds the whole control tree in one pass. Any exception is logged and construction
		// stops at that point, so the controls built after the failing step stay null.
		try
		{
			panelMain = new Panel();
			panelMain.setLocation(new Point(0, 0));
			panelMain.setBorderStyle(1);
			panelMain.setPreferredSize(new Dimension(900, 900));
			panelMain.setDock(5);
			panelMain.setName("panelMain");
			panelMain.setTabIndex(1);
			panelMain.setActivityName("panelMain");
			this.add(panelMain);

			// Left side holds the editor, right side the set list; the divider starts at
			// DIVIDER_POSITION_LR and the resize weight is set to 0.75.
			splitPaneLeftRight = new SplitPane();
			splitPaneLeftRight.setName("splitPaneLeftRight");
			splitPaneLeftRight.setActivityName("splitPaneLeftRight");
			splitPaneLeftRight.setTabIndex(3);
			splitPaneLeftRight.setTabStop(false);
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

			// Orientation 0 stacks the property fields and task grid (top) above the tab control
			// (bottom).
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
			panelLeft.add(splitPaneTopBottom);

			panelTop = new Panel();
			panelTop.setLocation(new Point(0, 0));
			panelTop.setHgap(5);
			panelTop.setBorderStyle(0);
			panelTop.setPreferredSize(new Dimension(906, 400));
			panelTop.setVgap(5);
			panelTop.setTabIndex(0);
			panelTop.setLayoutStyle(0);
			panelTop.setFont(DEFAULT_FONT);
			panelTop.setDock(1);
			panelTop.setName("panelTop");
			panelTop.setActivityName("panelTop");
			splitPaneTopBottom.setTopComponent(panelTop);

			// Label and control pairs are added in a fixed order: name, jump page, category,
			// tooltip, short description, message pack. The panel uses a 3-row by 6-column grid
			// layout, so the add order decides where each control lands; the setLocation values
			// are set as well.
			panelProperty = new Panel();
			panelProperty.setLocation(new Point(0, 10));
			panelProperty.setHgap(5);
			panelProperty.setBorderStyle(0);
			panelProperty.setPreferredSize(new Dimension(951, 120));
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

			labelName = new FlatLabel();
			labelName.setPreferredSize(new Dimension(LABEL_WIDTH_PRO, 26));
			labelName.setTextAlign(20);
			labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "CPG_Messages"));
			labelName.setTextId(UIUtilities.getMessageIdHolder(labelName, "TASKGROUP_NAME"));
			labelName.setText("Name");
			labelName.setLocation(new Point(0, 6));
			labelName.setFont(defaultFont);
			labelName.setTabStop(false);
			labelName.setName("labelName");
			labelName.setActivityName("labelName");
			labelName.setTabIndex(31);
			labelName.setTabStop(false);

			panelProperty.add(labelName);

			editName = new Edit();
			editName.setPreferredSize(new Dimension(CONTROL_WIDTH_PRO, 26));
			editName.setTabIndex(32);
			editName.setTabStop(true);
			editName.setName("editName");
			editName.setActivityName("editName");
			editName.setLocation(new Point(120, 6));
			editName.setMessages(UIUtilities.getMessagesHolder(editName, "CPG_Messages"));
			editName.setToolTipId(UIUtilities.getMessageIdHolder(editName, "TASKGROUP_TT_NAME"));
			editName.setFont(defaultFont);
			editName.setToolTipText("Editor Task Name or ID.");
			// Its textChanged events reach ccomponentEventFired, which copies the text into the
			// task group's name.
			editName.addCComponentEventListener(this);

			panelProperty.add(editName);

			labelJumpPage = new FlatLabel();
			labelJumpPage.setPreferredSize(new Dimension(LABEL_WIDTH_PRO, 26));
			labelJumpPage.setTextAlign(20);
			labelJumpPage.setMessages(UIUtilities.getMessagesHolder(labelJumpPage, "CPG_Messages"));
			labelJumpPage.setTextId(UIUtilities.getMessageIdHolder(labelJumpPage, "TASKGROUP_JUMP_PAGE"));
			labelJumpPage.setText("JumpPage");
			labelJumpPage.setFont(defaultFont);
			labelJumpPage.setTabIndex(35);
			labelJumpPage.setTabStop(false);
			labelJumpPage.setName("labelJumpPage");
			labelJumpPage.setActivityName("labelJumpPage");
			labelJumpPage.setLocation(new Point(500, 6));

			panelProperty.add(labelJumpPage);

			smartEditJumpPage = new SmartEdit();
			smartEditJumpPage.setName("smartEditJumpPage");
			smartEditJumpPage.setActivityName("smartEditJumpPage");
			smartEditJumpPage.setToolTipText("Flag that determines if this TaskGroup uses a Jump Page.");
			smartEditJumpPage.setToolTipId(UIUtilities.getMessageIdHolder(smartEditJumpPage, "TASKGROUP_TT_JUMP_PAGE"));
			smartEditJumpPage.setText("false");
			smartEditJumpPage.setMessages(UIUtilities.getMessagesHolder(smartEditJumpPage, "CPG_Messages"));
			// A Boolean editor, so getValue returns a Boolean; the valueChanged handler casts it
			// to Boolean and compares it with isJumpPage.
			smartEditJumpPage.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
			smartEditJumpPage.setLabelText(null);
			smartEditJumpPage.setLabelWidth(0);
			smartEditJumpPage.setLabelVisible(false);
			smartEditJumpPage.setTabIndex(36);
			smartEditJumpPage.setTabStop(true);
			smartEditJumpPage.setEditorBorderStyle(0);
			smartEditJumpPage.setLocation(new Point(620, 6));
			smartEditJumpPage.setPreferredSize(new Dimension(CONTROL_WIDTH_PRO, 26));
			smartEditJumpPage.addCComponentEventListener(this);

			panelProperty.add(smartEditJumpPage);

			labelCategory = new FlatLabel();
			labelCategory.setPreferredSize(new Dimension(LABEL_WIDTH_PRO, 26));
			labelCategory.setTextAlign(20);
			labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "CPG_Messages"));
			labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory, "TASKGROUP_CATEGORY"));
			labelCategory.setText("Category");
			labelCategory.setFont(defaultFont);
			labelCategory.setName("labelCategory");
			labelCategory.setActivityName("labelCategory");
			labelCategory.setTabIndex(33);
			labelCategory.setTabStop(false);
			labelCategory.setLocation(new Point(250, 6));

			panelProperty.add(labelCategory);

			comboBoxCategory = new ComboBox();
			comboBoxCategory.setPreferredSize(new Dimension(CONTROL_WIDTH_PRO, 26));
			comboBoxCategory.setTabIndex(34);
			comboBoxCategory.setTabStop(true);
			comboBoxCategory.setFont(defaultFont);
			comboBoxCategory.setStyle(1);
			comboBoxCategory.setMessages(UIUtilities.getMessagesHolder(comboBoxCategory, "CPG_Messages"));
			comboBoxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxCategory, "TASKGROUP_TT_CATEGORY"));
			comboBoxCategory.setName("comboBoxCategory");
			comboBoxCategory.setActivityName("comboBoxCategory");
			// Its textChanged events make ccomponentEventFired write the combo text as the task
			// group's category.
			comboBoxCategory.addCComponentEventListener(this);
			comboBoxCategory.setLocation(new Point(370, 6));

			panelProperty.add(comboBoxCategory);

			labelTooltip = new FlatLabel();
			labelTooltip.setPreferredSize(new Dimension(LABEL_WIDTH_PRO, 26));
			labelTooltip.setTextAlign(20);
			labelTooltip.setMessages(UIUtilities.getMessagesHolder(labelTooltip, "CPG_Messages"));
			labelTooltip.setTextId(UIUtilities.getMessageIdHolder(labelTooltip, "TASKGROUP_TOOL_TIP"));
			labelTooltip.setText("ToolTip");
			labelTooltip.setFont(defaultFont);
			labelTooltip.setTabIndex(39);
			labelTooltip.setTabStop(false);
			labelTooltip.setLocation(new Point(250, 39));
			labelTooltip.setName("labelTooltip");
			labelTooltip.setActivityName("labelTooltip");

			panelProperty.add(labelTooltip);

			editToolTip = new Edit();
			editToolTip.setPreferredSize(new Dimension(CONTROL_WIDTH_PRO, 26));
			editToolTip.setName("editToolTip");
			editToolTip.setActivityName("editToolTip");
			editToolTip.setMessages(UIUtilities.getMessagesHolder(editToolTip, "CPG_Messages"));
			editToolTip.setToolTipId(UIUtilities.getMessageIdHolder(editToolTip, "TASKGROUP_TT_TOOL_TIP"));
			editToolTip.setFont(defaultFont);
			editToolTip.setTabIndex(40);
			editToolTip.setTabStop(true);
			editToolTip.setLocation(new Point(370, 39));
			editToolTip.addCComponentEventListener(this);

			panelProperty.add(editToolTip);

			labelShortDescription = new FlatLabel();
			labelShortDescription.setPreferredSize(new Dimension(LABEL_WIDTH_PRO, 26));
			labelShortDescription.setTextAlign(20);
			labelShortDescription.setMessages(UIUtilities.getMessagesHolder(labelShortDescription, "CPG_Messages"));
			labelShortDescription.setTextId(UIUtilities.getMessageIdHolder(labelShortDescription, "TASKGROUP_SHORT_DESCRIPTION"));
			labelShortDescription.setText("ShortDescription");
			labelShortDescription.setFont(defaultFont);
			labelShortDescription.setTabIndex(37);
			labelShortDescription.setTabStop(false);
			labelShortDescription.setLocation(new Point(0, 39));
			labelShortDescription.setName("labelShortDescription");
			labelShortDescription.setActivityName("labelShortDescription");

			panelProperty.add(labelShortDescription);

			editShortDescription = new Edit();
			editShortDescription.setPreferredSize(new Dimension(CONTROL_WIDTH_PRO, 26));
			editShortDescription.setName("editShortDescription");
			editShortDescription.setActivityName("editShortDescription");
			editShortDescription.setMessages(UIUtilities.getMessagesHolder(editShortDescription, "CPG_Messages"));
			editShortDescription.setToolTipId(UIUtilities.getMessageIdHolder(editShortDescription, "TASKGROUP_TT_SHORT_DESCRIPTION"));
			editShortDescription.setFont(defaultFont);
			editShortDescription.setTabIndex(38);
			editShortDescription.setTabStop(true);
			editShortDescription.setLocation(new Point(120, 39));
			editShortDescription.addCComponentEventListener(this);

			panelProperty.add(editShortDescription);

			labelMessagePack = new FlatLabel();
			labelMessagePack.setFont(defaultFont);
			labelMessagePack.setPreferredSize(new Dimension(LABEL_WIDTH_PRO, 26));
			labelMessagePack.setText("Message Pack");
			labelMessagePack.setName("labelMessagePack");
			labelMessagePack.setActivityName("labelMessagePack");
			labelMessagePack.setTextAlign(20);
			labelMessagePack.setTabIndex(7);
			labelMessagePack.setTabStop(false);
			labelMessagePack.setTextId(UIUtilities.getMessageIdHolder(labelMessagePack, "TASKGROUP_MESSAGE_PACK"));
			labelMessagePack.setMessages(UIUtilities.getMessagesHolder(labelMessagePack, "CPG_Messages"));

			panelProperty.add(labelMessagePack);

			smartEditMessagePack = new SmartEdit();
			smartEditMessagePack.setPreferredSize(new Dimension(CONTROL_WIDTH_PRO, 26));
			smartEditMessagePack.setFont(defaultFont);
			smartEditMessagePack.setName("smartEditMessagePack");
			smartEditMessagePack.setActivityName("smartEditMessagePack");
			smartEditMessagePack.setTabIndex(8);
			smartEditMessagePack.setTabStop(true);
			smartEditMessagePack.addCComponentEventListener(this);
			// ccomponentEventFired checks whether the editor support class name ends in
			// ObjectLabelPropertyEditor to decide when to clear the highlighted editor, so this
			// class name matters beyond display.
			smartEditMessagePack.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
			smartEditMessagePack.setToolTipId(UIUtilities.getMessageIdHolder(smartEditMessagePack,
					"TASKGROUP_TT_MESSAGE_PACK"));
			smartEditMessagePack.setMessages(UIUtilities.getMessagesHolder(smartEditMessagePack, "CPG_Messages"));
			smartEditMessagePack.setLabelVisible(false);

			((JPanel) smartEditMessagePack.getNativeComponent()).setDropTarget(new DropTarget((JPanel) smartEditMessagePack.getNativeComponent(),
					new DropTargetAdapter()
					{
						// Each drop target forwards to the editor's drop method, which tells the
						// targets apart by the name of the component the DropTarget is attached
						// to.
						public void drop(DropTargetDropEvent dtde)
						{
							TaskGroupEditor23.this.drop(dtde);
						}
					}));

			panelProperty.add(smartEditMessagePack);

			// panel Task config
			panelTaskConfig = new Panel();
			panelTaskConfig.setName("panelTaskConfig");
			panelTaskConfig.setActivityName("panelTaskConfig");
			panelTaskConfig.setDock(5);
			panelTaskConfig.setBorderStyle(0);

			panelTop.add(panelTaskConfig);

			groupBoxTaskConfiguration = new GroupBox();
			groupBoxTaskConfiguration.setText("Object Task Configuration");
			groupBoxTaskConfiguration.setName("groupBoxTaskConfiguration");
			groupBoxTaskConfiguration.setActivityName("groupBoxTaskConfiguration");
			groupBoxTaskConfiguration.setDock(5);
			groupBoxTaskConfiguration.setFont(defaultFontBold);
			groupBoxTaskConfiguration.setTabIndex(24);
			groupBoxTaskConfiguration.setTabStop(false);
			groupBoxTaskConfiguration.setTextId(UIUtilities.getMessageIdHolder(groupBoxTaskConfiguration, "TASKGROUP_TASK_CONFIGURATION"));
			groupBoxTaskConfiguration.setMessages(UIUtilities.getMessagesHolder(groupBoxTaskConfiguration, "CPG_Messages"));

			panelTaskConfig.add(groupBoxTaskConfiguration);

			panelTaskConfigurationDsGrid = new Panel();
			panelTaskConfigurationDsGrid.setName("panelTaskConfigurationDsGrid");
			panelTaskConfigurationDsGrid.setActivityName("panelTaskConfigurationDsGrid");
			panelTaskConfigurationDsGrid.setBorderStyle(0);
			panelTaskConfigurationDsGrid.setDock(1);
			panelTaskConfigurationDsGrid.setPreferredSize(new Dimension(680, 240));
			panelTaskConfigurationDsGrid.setTabIndex(25);
			panelTaskConfigurationDsGrid.setTabStop(false);

			groupBoxTaskConfiguration.add(panelTaskConfigurationDsGrid);

			panelButton = new Panel();
			panelButton.setVgap(10);
			panelButton.setHgap(10);
			panelButton.setName("panelButton");
			panelButton.setActivityName("panelButton");
			panelButton.setDock(4);
			panelButton.setPreferredSize(new Dimension(50, DSGRID_HEIGHT));
			panelButton.setBorderStyle(0);
			panelButton.setLayoutStyle(3);
			panelButton.setGridLayoutRows(3);
			panelButton.setGridLayoutColumns(1);
			panelButton.setFlowAlignment(16);
			panelTaskConfigurationDsGrid.add(panelButton);

			// Starts disabled; a rowSelected event on the grid enables it, and the delete handler
			// disables it again once the selected task is removed.
			buttonDeleteClass = new FlatButton();
			buttonDeleteClass.setLocation(new Point(10, 5));
			buttonDeleteClass.setIconTextGap(1);
			buttonDeleteClass.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
			buttonDeleteClass.setFont(defaultFont);
			buttonDeleteClass.setToolTipId(UIUtilities.getMessageIdHolder(buttonDeleteClass, "TASKGROUP_TT_DELETE"));
			buttonDeleteClass.setToolTipText("Delete the Selected Task");
			buttonDeleteClass.setMessages(UIUtilities.getMessagesHolder(buttonDeleteClass, "CPG_Messages"));
			buttonDeleteClass.setTabStop(true);
			buttonDeleteClass.setImageHolder(DELETE_IMAGE_HOLDER);
			buttonDeleteClass.setActivityName("buttonDeleteClass");
			buttonDeleteClass.setName("buttonDeleteClass");
			buttonDeleteClass.setTabIndex(29);
			buttonDeleteClass.setTabStop(true);
			buttonDeleteClass.setEnabled(false);
			buttonDeleteClass.addCComponentEventListener(this);
			panelButton.add(buttonDeleteClass);

			// DsGrid
			panelDsGridTask = new Panel();
			panelDsGridTask.setName("panelDsGridTask");
			panelDsGridTask.setActivityName("panelDsGridTask");
			panelDsGridTask.setBorderStyle(0);
			panelDsGridTask.setPreferredSize(new Dimension(678, 140));
			panelDsGridTask.setBorderStyle(1);
			panelDsGridTask.setDock(5);
			panelDsGridTask.setTabIndex(26);
			panelDsGridTask.setTabStop(false);

			panelTaskConfigurationDsGrid.add(panelDsGridTask);

			dsGridTaskConfiguration = new DsGrid();
			dsGridTaskConfiguration.setMinColumnWidth(169);
			dsGridTaskConfiguration.setPreferredSize(new Dimension(678, 140));

			// Builds one ColumnDefinition per TASK_COLUMNS row. With four rows, defs has four
			// entries, each centred by setAlignment(1) and bound to the property name in the row's
			// third element.
			ColumnDefinition[] defs = new ColumnDefinition[TASK_COLUMNS.length];
			for (int i = 0; i < defs.length; i++)
			{
				String[] colDef = TASK_COLUMNS[i];
				defs[i] = new ColumnDefinition();
				defs[i].setHeading(colDef[0]);
				defs[i].setHeadingId(UIUtilities.getMessageIdHolder(dsGridTaskConfiguration, colDef[1]));
				defs[i].setBoundObjectPropName(colDef[2]);
				defs[i].setControlType(colDef[3]);
				defs[i].setAlignment(1);
			}
			dsGridTaskConfiguration.setColumnDefinitions(defs);
			dsGridTaskConfiguration.resizeColumnsToFit();
			dsGridTaskConfiguration.setAllowCellSelection(true);
			dsGridTaskConfiguration.setAlternateRowColors(false);
			dsGridTaskConfiguration.setColumnAutoSort(true);
			dsGridTaskConfiguration.setVerticalLines(true);
			dsGridTaskConfiguration.setShowHorizontalLines(true);
			dsGridTaskConfiguration.setAllowColumnSizing(true);
			dsGridTaskConfiguration.setNumberOfRows(0);
			dsGridTaskConfiguration.setColumnWidth(205);
			dsGridTaskConfiguration.setEditingSupport(true);

			dsGridTaskConfiguration.setDock(5);
			dsGridTaskConfiguration.setFont(defaultFont);
			// The drop handler compares the drop target's component name with
			// dsGridTaskConfiguration.getName(), so tasks are accepted only where that name
			// matches.
			dsGridTaskConfiguration.setName("dsGridEditorItemConfiguration");
			dsGridTaskConfiguration.setActivityName("dsGridEditorItemConfiguration");
			dsGridTaskConfiguration.setTabIndex(27);
			dsGridTaskConfiguration.setAllowRowSizing(false);
			dsGridTaskConfiguration.setTabStop(true);
			((JPanel) dsGridTaskConfiguration.getNativeComponent()).setDropTarget(new DropTarget((JPanel) dsGridTaskConfiguration.getNativeComponent(),
					new DropTargetAdapter()
					{
						public void drop(DropTargetDropEvent dtde)
						{
							TaskGroupEditor23.this.drop(dtde);
						}
					}));

			// The grid's rowSelected and doubleClick events reach ccomponentEventFired; the first
			// picks the task to delete and the second opens the task dialog.
			dsGridTaskConfiguration.addCComponentEventListener(this);
			UIUtilities.initTableLaF(dsGridTaskConfiguration);
			panelDsGridTask.add(dsGridTaskConfiguration);

			panelStartup = new Panel();
			panelStartup.setName("panelStartup");
			panelStartup.setActivityName("panelStartup");
			panelStartup.setDock(2);
			panelStartup.setPreferredSize(new Dimension(1, 35));
			panelStartup.setLayoutStyle(2);
			panelStartup.setGridLayoutRows(1);
			panelStartup.setGridLayoutColumns(2);
			panelStartup.setBorderStyle(0);

			panelTaskConfigurationDsGrid.add(panelStartup);

			labelStartup = new FlatLabel();
			labelStartup.setFont(defaultFont);
			labelStartup.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelStartup.setText("Startup Task");
			labelStartup.setName("labelStartup");
			labelStartup.setActivityName("labelStartup");
			labelStartup.setTextAlign(20);
			labelStartup.setFont(defaultFont);
			labelStartup.setLocation(new Point(5, 200));
			labelStartup.setTabIndex(30);
			labelStartup.setTabStop(false);
			labelStartup.setTextId(UIUtilities.getMessageIdHolder(labelStartup, "TASKGROUP_STARTUP"));
			labelStartup.setMessages(UIUtilities.getMessagesHolder(labelStartup, "CPG_Messages"));

			panelStartup.add(labelStartup);

			// Its items come from allTasks in initializeTaskConfiguration, with the blank entry at
			// index 0; selecting that blank entry clears the start task.
			comboBoxStartup = new ComboBox(true);
			comboBoxStartup.setPreferredSize(new Dimension(COMBOBOX_WIDTH, COMBOBOX_HEIGHT));
			comboBoxStartup.setFont(defaultFont);
			comboBoxStartup.setName("comboBoxStartup");
			comboBoxStartup.setActivityName("comboBoxStartup");
			comboBoxStartup.setMessages(UIUtilities.getMessagesHolder(comboBoxStartup, "CPG_Messages"));
			comboBoxStartup.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxStartup, "TASKGROUP_TT_STARTUP"));
			comboBoxStartup.setTabIndex(22);
			comboBoxStartup.setLocation(new Point(141, 200));
			comboBoxStartup.setTabStop(true);
			comboBoxStartup.addCComponentEventListener(this);

			panelStartup.add(comboBoxStartup);

			// Invisible placeholder added after the startup label and combo in the startup panel.
			labelBlank1 = new FlatLabel();
			labelBlank1.setName("labelBlank1");
			labelBlank1.setEnabled(false);
			labelBlank1.setText("  ");
			labelBlank1.setBackColor(null);
			labelBlank1.setVisible(false);
			labelBlank1.setPreferredSize(new Dimension(COMBOBOX_WIDTH, CONTROL_HEIGHT));

			panelStartup.add(labelBlank1);

			// panel Bottom
			panelBottom = new Panel();
			panelBottom.setLocation(new Point(1, 1));
			panelBottom.setBorderStyle(0);
			panelBottom.setPreferredSize(new Dimension(900, 80));
			panelBottom.setFont(defaultFont);
			panelBottom.setDock(5);
			panelBottom.setTabStop(true);
			panelBottom.setName("panelBottom");
			panelBottom.setActivityName("panelBottom");
			panelBottom.setTabIndex(23);
			panelBottom.setTabStop(false);

			splitPaneTopBottom.setBottomComponent(panelBottom);

			tabcontrolForm = new TabControl();
			tabcontrolForm.setLocation(new Point(0, 360));
			tabcontrolForm.setBackColor(new Color(150, 150, 156));
			tabcontrolForm.setFont(defaultFont);
			tabcontrolForm.setDock(5);
			tabcontrolForm.setTabIndex(26);
			tabcontrolForm.setTabStop(true);
			tabcontrolForm.setName("tabcontrolForm");
			tabcontrolForm.setActivityName("tabcontrolForm");

			panelBottom.add(tabcontrolForm);

			tabpageTaskGroupBasicConfiguration = new TabPage();
			tabpageTaskGroupBasicConfiguration.setLocation(new Point(2, 25));
			tabpageTaskGroupBasicConfiguration.setBorderStyle(0);
			tabpageTaskGroupBasicConfiguration.setGridLayoutRows(1);
			tabpageTaskGroupBasicConfiguration.setMessages(UIUtilities.getMessagesHolder(tabpageTaskGroupBasicConfiguration, "CPG_Messages"));
			tabpageTaskGroupBasicConfiguration.setTextId(UIUtilities.getMessageIdHolder(tabpageTaskGroupBasicConfiguration,
					"TASKGROUP_BASIC_CONFIGURATION"));
			tabpageTaskGroupBasicConfiguration.setToolTipId(UIUtilities.getMessageIdHolder(tabpageTaskGroupBasicConfiguration,
					"TASKGROUP_TT_BASIC_CONFIGURATION_PAGE"));
			tabpageTaskGroupBasicConfiguration.setText("Basic Configuration");
			tabpageTaskGroupBasicConfiguration.setFont(defaultFont);
			tabpageTaskGroupBasicConfiguration.setDock(5);
			tabpageTaskGroupBasicConfiguration.setTabIndex(27);
			tabpageTaskGroupBasicConfiguration.setTabStop(true);
			tabpageTaskGroupBasicConfiguration.setName("tabpageTaskGroupBasicConfiguration");
			tabpageTaskGroupBasicConfiguration.setActivityName("tabpageTaskGroupBasicConfiguration");

			tabcontrolForm.add(tabpageTaskGroupBasicConfiguration);

			// ScrollPane
			scrollBasicConfiguration = new ScrollPane();
			scrollBasicConfiguration.setName("scrollBasicConfiguration");
			scrollBasicConfiguration.setDock(5);
			scrollBasicConfiguration.setTabIndex(28);
			scrollBasicConfiguration.setTabStop(false);

			tabpageTaskGroupBasicConfiguration.add(scrollBasicConfiguration);

			panelBasic = new Panel();
			panelBasic.setName("panelBasic");
			panelBasic.setActivityName("panelBasic");
			panelBasic.setBorderStyle(0);
			panelBasic.setDock(5);
			panelBasic.setPreferredSize(new Dimension(1, 160));

			scrollBasicConfiguration.add(panelBasic);

			// A 4-row by 3-column grid holding twelve components in add order: a label, an input
			// and a message or icon label for each of tooltip ID, short description ID, standard
			// image and touch screen image.
			panelBasicConfiguration = new Panel();
			panelBasicConfiguration.setName("panelBasicConfiguration");
			panelBasicConfiguration.setActivityName("panelBasicConfiguration");
			panelBasicConfiguration.setDock(1);
			panelBasicConfiguration.setBorderStyle(0);
			panelBasicConfiguration.setGridLayoutColumns(3);
			panelBasicConfiguration.setGridLayoutRows(4);
			panelBasicConfiguration.setPreferredSize(new Dimension(700, 160));
			panelBasicConfiguration.setTabIndex(6);
			panelBasicConfiguration.setLayoutStyle(2);

			panelBasic.add(panelBasicConfiguration);

			labelTooltipMessageID = new FlatLabel();
			labelTooltipMessageID.setFont(defaultFont);
			labelTooltipMessageID.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelTooltipMessageID.setText("Tooltip MessageID");
			labelTooltipMessageID.setName("labelTooltipMessageID");
			labelTooltipMessageID.setActivityName("labelTooltipMessageID");
			labelTooltipMessageID.setTextAlign(20);
			labelTooltipMessageID.setTabIndex(10);
			labelTooltipMessageID.setTabStop(false);
			labelTooltipMessageID.setTextId(UIUtilities.getMessageIdHolder(labelTooltipMessageID, "TASKGROUP_TOOLTIP_MESSAGE_ID"));
			labelTooltipMessageID.setMessages(UIUtilities.getMessagesHolder(labelTooltipMessageID, "CPG_Messages"));

			panelBasicConfiguration.add(labelTooltipMessageID);

			comboBoxTooltipMessageID = new ComboBox(true);
			comboBoxTooltipMessageID.setPreferredSize(new Dimension(COMBOBOX_WIDTH, COMBOBOX_HEIGHT));
			comboBoxTooltipMessageID.setFont(defaultFont);
			comboBoxTooltipMessageID.setName("comboBoxTooltipMessageID");
			comboBoxTooltipMessageID.setActivityName("comboBoxTooltipMessageID");
			comboBoxTooltipMessageID.setMessages(UIUtilities.getMessagesHolder(comboBoxTooltipMessageID, "CPG_Messages"));
			comboBoxTooltipMessageID.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxTooltipMessageID,
					"TASKGROUP_TT_TOOL_TIP_MESSAGE_ID"));
			comboBoxTooltipMessageID.addCComponentEventListener(this);
			comboBoxTooltipMessageID.setTabIndex(11);
			comboBoxTooltipMessageID.setTabStop(true);

			panelBasicConfiguration.add(comboBoxTooltipMessageID);

			// Shows the message pack text for the selected tooltip ID inside brackets; "[]" means
			// no ID is selected or the pack has no text for it.
			labelTooltipMsg = new FlatLabel();
			labelTooltipMsg.setFont(defaultFont);
			labelTooltipMsg.setText("[]");
			labelTooltipMsg.setName("labelTooltipMsg");
			labelTooltipMsg.setActivityName("labelTooltipMsg");
			labelTooltipMsg.setPreferredSize(new Dimension(MSG_WIDTH, CONTROL_HEIGHT));
			labelTooltipMsg.setTextAlign(33);
			labelTooltipMsg.setTabIndex(12);
			labelTooltipMsg.setTabStop(false);

			panelBasicConfiguration.add(labelTooltipMsg);

			labelShortDescriptMessageID = new FlatLabel();
			labelShortDescriptMessageID.setFont(defaultFont);
			labelShortDescriptMessageID.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelShortDescriptMessageID.setText("Short Description MessageID");
			labelShortDescriptMessageID.setName("labelShortDescriptionMessageID");
			labelShortDescriptMessageID.setActivityName("labelShortDescriptionMessageID");
			labelShortDescriptMessageID.setTextAlign(20);
			labelShortDescriptMessageID.setTabIndex(13);
			labelShortDescriptMessageID.setTabStop(false);
			labelShortDescriptMessageID.setTextId(UIUtilities.getMessageIdHolder(labelShortDescriptMessageID,
					"TASKGROUP_SHORTDESCRIPT_MESSAGE_ID"));
			labelShortDescriptMessageID.setMessages(UIUtilities.getMessagesHolder(labelShortDescriptMessageID, "CPG_Messages"));

			panelBasicConfiguration.add(labelShortDescriptMessageID);

			comboBoxShortDescriptMessageID = new ComboBox(true);
			comboBoxShortDescriptMessageID.setPreferredSize(new Dimension(COMBOBOX_WIDTH, COMBOBOX_HEIGHT));
			comboBoxShortDescriptMessageID.setFont(defaultFont);
			comboBoxShortDescriptMessageID.setName("comboBoxShortDescriptMessageID");
			comboBoxShortDescriptMessageID.setActivityName("comboBoxShortDescriptMessageID");
			comboBoxShortDescriptMessageID.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxShortDescriptMessageID,
					"TASKGROUP_TT_SHORT_DESCRIPT_MESSAGE_ID"));
			comboBoxShortDescriptMessageID.setMessages(UIUtilities.getMessagesHolder(comboBoxTooltipMessageID, "CPG_Messages"));
			comboBoxShortDescriptMessageID.addCComponentEventListener(this);
			comboBoxShortDescriptMessageID.setTabIndex(14);
			comboBoxShortDescriptMessageID.setTabStop(true);

			panelBasicConfiguration.add(comboBoxShortDescriptMessageID);

			labelShortDescriptMsg = new FlatLabel();
			labelShortDescriptMsg.setFont(defaultFont);
			labelShortDescriptMsg.setText("[]");
			labelShortDescriptMsg.setName("labelShortDescriptMsg");
			labelShortDescriptMsg.setActivityName("labelShortDescriptMsg");
			labelShortDescriptMsg.setPreferredSize(new Dimension(MSG_WIDTH, CONTROL_HEIGHT));
			labelShortDescriptMsg.setTextAlign(33);
			labelShortDescriptMsg.setTabIndex(15);
			labelShortDescriptMsg.setTabStop(false);

			panelBasicConfiguration.add(labelShortDescriptMsg);

			labelStandardImage = new FlatLabel();
			labelStandardImage.setFont(defaultFont);
			labelStandardImage.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelStandardImage.setText("Standard Image");
			labelStandardImage.setName("labelStandardImage");
			labelStandardImage.setActivityName("labelStandardImage");
			labelStandardImage.setTextAlign(20);
			labelStandardImage.setTabIndex(18);
			labelStandardImage.setTabStop(false);
			labelStandardImage.setTextId(UIUtilities.getMessageIdHolder(labelStandardImage, "TASKGROUP_STANDARD_IMAGE"));
			labelStandardImage.setMessages(UIUtilities.getMessagesHolder(labelStandardImage, "CPG_Messages"));

			panelBasicConfiguration.add(labelStandardImage);

			// An object editor that also accepts dropped DsImage objects and image double clicks
			// from the set list; its valueChanged event stores the value as the task group's small
			// image.
			smartEditStandardImage = new SmartEdit();
			smartEditStandardImage.setPreferredSize(new Dimension(COMBOBOX_WIDTH, COMBOBOX_HEIGHT));
			smartEditStandardImage.setFont(defaultFont);
			smartEditStandardImage.setName("smartEditStandardImage");
			smartEditStandardImage.setActivityName("smartEditStandardImage");
			smartEditStandardImage.setMessages(UIUtilities.getMessagesHolder(smartEditStandardImage, "CPG_Messages"));
			smartEditStandardImage.setToolTipId(UIUtilities
					.getMessageIdHolder(smartEditStandardImage, "TASKGROUP_TT_STANDARD_IMAGE"));
			smartEditStandardImage.setTabIndex(19);
			smartEditStandardImage.setTabStop(true);
			smartEditStandardImage.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
			smartEditStandardImage.setLabelVisible(false);
			smartEditStandardImage.addCComponentEventListener(this);

			((JPanel) smartEditStandardImage.getNativeComponent()).setDropTarget(new DropTarget((JPanel) smartEditStandardImage.getNativeComponent(),
					new DropTargetAdapter()
					{
						public void drop(DropTargetDropEvent dtde)
						{
							TaskGroupEditor23.this.drop(dtde);
						}
					}));

			panelBasicConfiguration.add(smartEditStandardImage);

			labelStandardImageIcon = new FlatLabel();
			labelStandardImageIcon.setFont(defaultFont);
			labelStandardImageIcon.setPreferredSize(new Dimension(LABEL_WIDTH_ICON, LABEL_IMAGE_HEIGHT));
			labelStandardImageIcon.setMessages(UIUtilities.getMessagesHolder(labelStandardImageIcon, "CPG_Messages"));
			labelStandardImageIcon.setToolTipId(UIUtilities.getMessageIdHolder(labelStandardImageIcon, TASKGROUP_24IMAGEICON));
			labelStandardImageIcon.setToolTipText("Image for standard button. The recommended size is 24x24 pixels.");
			labelStandardImageIcon.setName("labelStandardImageIcon");
			labelStandardImageIcon.setActivityName("labelStandardImageIcon");
			labelStandardImageIcon.setTextAlign(16);
			labelStandardImageIcon.setImageAlign(18);
			labelStandardImageIcon.setTabIndex(20);
			labelStandardImageIcon.setTabStop(false);
			labelStandardImageIcon.setImage(standardIcon);
			panelBasicConfiguration.add(labelStandardImageIcon);

			labelTouchScreenImage = new FlatLabel();
			labelTouchScreenImage.setFont(defaultFont);
			labelTouchScreenImage.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelTouchScreenImage.setText("Touch Screen Image");
			labelTouchScreenImage.setName("labelTouchScreenImage");
			labelTouchScreenImage.setActivityName("labelTouchScreenImage");
			labelTouchScreenImage.setTextAlign(20);
			labelTouchScreenImage.setTabIndex(21);
			labelTouchScreenImage.setTabStop(false);
			labelTouchScreenImage.setTextId(UIUtilities.getMessageIdHolder(labelTouchScreenImage, "TASKGROUP_TOUCHSCREEN_IMAGE"));
			labelTouchScreenImage.setMessages(UIUtilities.getMessagesHolder(labelTouchScreenImage, "CPG_Messages"));

			panelBasicConfiguration.add(labelTouchScreenImage);

			// Same as the standard image editor, but its value becomes the task group's large
			// image.
			smartEditTouchScreenImage = new SmartEdit();
			smartEditTouchScreenImage.setPreferredSize(new Dimension(COMBOBOX_WIDTH, COMBOBOX_HEIGHT));
			smartEditTouchScreenImage.setFont(defaultFont);
			smartEditTouchScreenImage.setName("smartEditTouchScreenImage");
			smartEditTouchScreenImage.setActivityName("smartEditTouchScreenImage");
			smartEditTouchScreenImage.setMessages(UIUtilities.getMessagesHolder(smartEditTouchScreenImage, "CPG_Messages"));
			smartEditTouchScreenImage.setToolTipId(UIUtilities.getMessageIdHolder(smartEditTouchScreenImage,
					"TASKGROUP_TT_TOUCH_SCREEN_IMAGE"));
			smartEditTouchScreenImage.setTabIndex(22);
			smartEditTouchScreenImage.setTabStop(true);
			smartEditTouchScreenImage.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
			smartEditTouchScreenImage.setLabelVisible(false);

			((JPanel) smartEditTouchScreenImage.getNativeComponent()).setDropTarget(new DropTarget((JPanel) smartEditTouchScreenImage.getNativeComponent(),
					new DropTargetAdapter()
					{
						public void drop(DropTargetDropEvent dtde)
						{
							TaskGroupEditor23.this.drop(dtde);
						}
					}));

			smartEditTouchScreenImage.addCComponentEventListener(this);
			panelBasicConfiguration.add(smartEditTouchScreenImage);

			labelTouchScreenImageIcon = new FlatLabel();
			labelTouchScreenImageIcon.setFont(defaultFont);
			labelTouchScreenImageIcon.setPreferredSize(new Dimension(LABEL_WIDTH_ICON, LABEL_HEIGHT_ICON_TOUCH_SCREEN));
			labelTouchScreenImageIcon.setMessages(UIUtilities.getMessagesHolder(labelTouchScreenImageIcon, "CPG_Messages"));
			labelTouchScreenImageIcon.setToolTipId(UIUtilities.getMessageIdHolder(labelTouchScreenImageIcon, TASKGROUP_46IMAGEICON));
			labelTouchScreenImageIcon.setToolTipText("Image for touchscreen button. The recommended size is 46x46 pixels.");
			labelTouchScreenImageIcon.setName("labelTouchScreenImageIcon");
			labelTouchScreenImageIcon.setActivityName("labelTouchScreenImageIcon");
			labelTouchScreenImageIcon.setImageAlign(18);
			labelTouchScreenImageIcon.setTabIndex(23);
			labelTouchScreenImageIcon.setTabStop(false);
			labelTouchScreenImageIcon.setImage(touchScreenIcon);
			panelBasicConfiguration.add(labelTouchScreenImageIcon);

			// Setup Parameter tab
			tabpageParameters = new TabPage();
			tabpageParameters.setLocation(new Point(2, 25));
			tabpageParameters.setBorderStyle(0);
			tabpageParameters.setMessages(UIUtilities.getMessagesHolder(tabpageParameters, "CPG_Messages"));
			tabpageParameters.setTextId(UIUtilities.getMessageIdHolder(tabpageParameters, "TASKGROUP_PARAMETERS"));
			tabpageParameters.setToolTipId(UIUtilities.getMessageIdHolder(tabpageParameters, "TASKGROUP_TT_PARAM_PAGE"));
			tabpageParameters.setText("Parameters");
			tabpageParameters.setFont(defaultFont);
			tabpageParameters.setTabIndex(41);
			tabpageParameters.setTabStop(true);
			tabpageParameters.setDock(5);
			tabpageParameters.setName("tabpageParameters");
			tabpageParameters.setActivityName("tabpageParameters");
			// userHideParameterTab is still true while initialize runs, so the page is not added
			// here; configurationLoaded or configurationItemSet adds it when the hide item is
			// false or null.
			if (!userHideParameterTab)
			{
				tabcontrolForm.add(tabpageParameters);
			}

			// The parameter editor is always created and placed on its page, but
			// populateProperties only gives it the task group while that page is in the tab
			// control.
			parameterEditor = new ParameterEditor23();
			parameterEditor.setDock(5);
			parameterEditor.setName("parameterEditor");
			parameterEditor.setActivityName("parameterEditor");
			parameterEditor.setTabIndex(42);
			parameterEditor.setTabStop(false);

			tabpageParameters.add(parameterEditor);

			// Setup User UDA tab
			tabpageUserUDA = new TabPage();
			tabpageUserUDA.setLocation(new Point(2, 25));
			tabpageUserUDA.setHgap(5);
			tabpageUserUDA.setBorderStyle(0);
			tabpageUserUDA.setVgap(5);
			tabpageUserUDA.setTabIndex(0);
			tabpageUserUDA.setLayoutStyle(0);
			tabpageUserUDA.setTextId(UIUtilities.getMessageIdHolder(tabpageUserUDA, "TASKGROUP_UDAS"));
			tabpageUserUDA.setMessages(UIUtilities.getMessagesHolder(tabpageUserUDA, "CPG_Messages"));
			tabpageUserUDA.setText("UDAs");
			tabpageUserUDA.setToolTipId(UIUtilities.getMessageIdHolder(tabpageUserUDA, "TASKGROUP_TT_UDAS"));
			tabpageUserUDA.setFont(defaultFont);
			tabpageUserUDA.setFlowAlignment(0);
			tabpageUserUDA.setToolTipText(null);
			tabpageUserUDA.setDock(5);
			tabpageUserUDA.setName("tabpageUserUDA");
			tabpageUserUDA.setActivityName("tabpageUserUDA");
			// Same rule as the Parameters page: hidden during construction, shown later by
			// configuration, yet the UDA editor below always receives the task group.
			if (!userHideUDATab)
			{
				tabcontrolForm.add(tabpageUserUDA);
			}

			udaEditor1 = new com.talvaria.af.udaeditor.UdaEditor23();
			udaEditor1.setDock(5);
			udaEditor1.setName("udaEditor1");
			udaEditor1.setActivityName("udaEditor1");

			tabpageUserUDA.add(udaEditor1);

			// Setup User Form 1 tab
			tabpageUserForm1 = ActivityUtility.getUDFTabPage("tabpageUserForm1");
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");

			embeddedFormUserDefined1 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined1");
			tabpageUserForm1.add(embeddedFormUserDefined1);
			ActivityUtility.setUserDefinedForm(formName1, tabcontrolForm, tabpageUserForm1, embeddedFormUserDefined1);

			// Setup User Form 2 tab
			tabpageUserForm2 = ActivityUtility.getUDFTabPage("tabpageUserForm2");
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
			embeddedFormUserDefined2 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined2");
			tabpageUserForm2.add(embeddedFormUserDefined2);
			ActivityUtility.setUserDefinedForm(formName2, tabcontrolForm, tabpageUserForm2, embeddedFormUserDefined2);

			// Setup User Form 3 tab
			tabpageUserForm3 = ActivityUtility.getUDFTabPage("tabpageUserForm3");
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
			embeddedFormUserDefined3 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined3");
			tabpageUserForm3.add(embeddedFormUserDefined3);
			ActivityUtility.setUserDefinedForm(formName3, tabcontrolForm, tabpageUserForm3, embeddedFormUserDefined3);

			// Right Panel
			panelRight = new Panel();
			panelRight.setName("panelRight");
			panelRight.setActivityName("panelRight");
			panelRight.setDock(5);
			panelRight.setBorderStyle(0);
			panelRight.setTabIndex(5);
			panelRight.setTabStop(false);
			splitPaneLeftRight.setRightComponent(panelRight);

			// The set list is built for SETLIST_CFG_TYPES, and its listener only reacts to action
			// 2.
			setList1 = ActivityUtility.getSetList(SETLIST_CFG_TYPES);
			setList1.addEventListener(new ISetListEventListener()
			{
				public void onSetListEvent(SetListEvent evt)
				{
					switch (evt.getAction())
					{
					// double click on an item of the set list
					case 2:
						// Items are applied only once a task group is loaded, since doDoubleClick
						// writes into it or into its fields.
						if (getObject() != null)
						{
							doDoubleClick(evt.getTarget());
						}
						break;
					default:
						break;
					}
				}
			});

			panelRight.add(setList1);
		}
		catch (Exception e)
		{
			EventLog.logException(e, this, "initialize()");
		}
	}

	/**
	 * Called to handle a drop event
	 */
	protected void drop(DropTargetDropEvent e)
	{
		// Converts the dropped data into a server object and places it by type and target. A
		// message pack goes into its own field, a task goes into the task list only when dropped
		// on the grid, and an image goes into whichever enabled image editor received it. The old
		// highlight is cleared first, so at most one editor is highlighted afterwards.
		try
		{
			Object o = TransferableAdapter.toObject(getServer(), e.getTransferable());
			if (selectedSmartEditor != null)
			{
				selectedSmartEditor.setBackColor(null);
			}
			// The message pack check is a separate if, so it is tested whatever the object is; a
			// message pack dropped anywhere but its own field is ignored.
			if (o instanceof DsMessages
					&& ((DropTarget) e.getSource()).getComponent().getName().equals("smartEditMessagePack"))
			{
				smartEditMessagePack.setValue(o);
				selectedSmartEditor = smartEditMessagePack;
				selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
			}
			// Task and DsImage checks are exclusive; a dropped task is added through doAddClass,
			// which also rebuilds the grid and selects the new row.
			if (o instanceof Task)
			{
				if (((DropTarget) e.getSource()).getComponent().getName().equals(dsGridTaskConfiguration.getName()))
				{
					doAddClass((Task) o);
				}
			}
			else if (o instanceof DsImage)
			{
				String name = ((DropTarget) e.getSource()).getComponent().getName();

				if (name.equals("smartEditStandardImage"))
				{
					// A disabled image editor takes no value. In that case selectedSmartEditor
					// keeps its earlier editor, whose highlight is then set again below.
					if (smartEditStandardImage.getEnabled())
					{
						smartEditStandardImage.setValue(o);
						selectedSmartEditor = smartEditStandardImage;
					}
				}
				else if (name.equals("smartEditTouchScreenImage"))
				{
					if (smartEditTouchScreenImage.getEnabled())
					{
						smartEditTouchScreenImage.setValue(o);
						selectedSmartEditor = smartEditTouchScreenImage;
					}
				}

				if (selectedSmartEditor != null)
				{
					selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
					selectedSmartEditor.focus();
				}
			}
		}
		catch (Exception ex)
		{
			EventLog.dispatchException(ex, this, "drop(...)");
		}
	}

	/**
	 * Applies a double-clicked set-list item. A message pack always goes to its own field and
	 * becomes the highlighted editor, and a task is appended to the group. An image goes only into
	 * the highlighted editor, and only when that editor is not the message pack field. For
	 * example, after clicking the touch screen image field, a double-clicked image is set there;
	 * with no field highlighted, the image is ignored.
	 */
	protected void doDoubleClick(Object obj)
	{
		if (obj == null)
		{
			return;
		}

		if (obj instanceof DsMessages)
		{
			DsMessages msg = (DsMessages) obj;
			smartEditMessagePack.setValue(msg);
			if (selectedSmartEditor != null)
			{
				selectedSmartEditor.setBackColor(null);
			}
			selectedSmartEditor = smartEditMessagePack;
			selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
		}
		else if (obj instanceof Task)
		{
			doAddClass((Task) obj);
		}
		else if (obj instanceof DsImage && selectedSmartEditor != null && !selectedSmartEditor.equals(smartEditMessagePack))
		{
			selectedSmartEditor.setValue(obj);
			selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
		}

		if (selectedSmartEditor != null)
		{
			selectedSmartEditor.focus();
		}
	}

	/**
	 * Returns the edited task group; the set list listener uses a null result to ignore double
	 * clicks before any input arrives.
	 */
	protected Object getObject()
	{
		return taskGroup;
	}

	/**
	 * Item descriptors for this class, extended by ActivityUtility with the UDA hide option
	 * description.
	 */
	public com.talvaria.activity.ItemDescriptor[] configurationDescriptors()
	{
		return ActivityUtility.addHideUDADescription(ActivityUtility.getItemDescriptors(this.getClass()), this.getClass());
	}

	/**
	 * Execution has no output of its own; it returns a response created with null.
	 */
	public Response activityExecute()
	{
		Vector errs = null;
		return getFunctions().createResponseObject(null);
	}

	/**
	 * Reacts to one configuration key at a time and reads the value back from configurationItems
	 * instead of using configItem. Form keys re-embed the named form and text keys re-caption the
	 * matching tab. The two hide keys remove their page or add it back, but unlike
	 * configurationLoaded they leave userHideParameterTab and userHideUDATab unchanged.
	 */
	protected void configurationItemSet(String key, Object configItem)
	{
		Object o = null;
		if (key.equals("UDF-1 Tab Form"))
		{
			formName1 = (String) configurationItems.get("UDF-1 Tab Form");
			ActivityUtility.setUserDefinedForm(formName1, tabcontrolForm, tabpageUserForm1, embeddedFormUserDefined1);
		}
		if (key.equals("UDF-1 Tab Text"))
		{
			udfMessage1 = (String[]) configurationItems.get("UDF-1 Tab Text");
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
		}

		if (key.equals("UDF-2 Tab Form"))
		{
			formName2 = (String) configurationItems.get("UDF-2 Tab Form");
			ActivityUtility.setUserDefinedForm(formName2, tabcontrolForm, tabpageUserForm2, embeddedFormUserDefined2);
		}
		if (key.equals("UDF-2 Tab Text"))
		{
			udfMessage2 = (String[]) configurationItems.get("UDF-2 Tab Text");
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
		}

		if (key.equals("UDF-3 Tab Form"))
		{
			formName3 = (String) configurationItems.get("UDF-3 Tab Form");
			ActivityUtility.setUserDefinedForm(formName3, tabcontrolForm, tabpageUserForm3, embeddedFormUserDefined3);
		}
		if (key.equals("UDF-3 Tab Text"))
		{
			udfMessage3 = (String[]) configurationItems.get("UDF-3 Tab Text");
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
		}

		// A null or false value shows the page; findTabPage guards the add, so repeating the same
		// setting never adds the page twice.
		if (key.equals(CFG_TASKGROUP_HIDE_PARAMETERS))
		{
			o = configurationItems.get(CFG_TASKGROUP_HIDE_PARAMETERS);
			if (o != null && ((Boolean) o).booleanValue())
			{
				tabcontrolForm.remove(tabpageParameters);
			}
			else
			{
				if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageParameters) == null)
				{
					tabcontrolForm.add(tabpageParameters);
				}
			}
		}

		if (key.equals(CFG_TASKGROUP_HIDE_UDA))
		{
			o = configurationItems.get(CFG_TASKGROUP_HIDE_UDA);
			if (o != null && ((Boolean) o).booleanValue())
			{
				tabcontrolForm.remove(tabpageUserUDA);
			}
			else
			{
				if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserUDA) == null)
				{
					tabcontrolForm.add(tabpageUserUDA);
				}
			}
		}

	}

	/**
	 * Applies the whole configuration after loading, in the same way as configurationItemSet but
	 * for every key at once, and also stores the hide flags in the fields shutdown reads. Any
	 * exception, for example a value of the wrong type in a cast, is logged and the remaining
	 * steps are skipped.
	 */
	protected void configurationLoaded()
	{
		try
		{
			formName1 = (String) configurationItems.get("UDF-1 Tab Form");
			ActivityUtility.setUserDefinedForm(formName1, tabcontrolForm, tabpageUserForm1, embeddedFormUserDefined1);
			udfMessage1 = (String[]) configurationItems.get("UDF-1 Tab Text");
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");

			formName2 = (String) configurationItems.get("UDF-2 Tab Form");
			ActivityUtility.setUserDefinedForm(formName2, tabcontrolForm, tabpageUserForm2, embeddedFormUserDefined2);
			udfMessage2 = (String[]) configurationItems.get("UDF-2 Tab Text");
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");

			formName3 = (String) configurationItems.get("UDF-3 Tab Form");
			ActivityUtility.setUserDefinedForm(formName3, tabcontrolForm, tabpageUserForm3, embeddedFormUserDefined3);
			udfMessage3 = (String[]) configurationItems.get("UDF-3 Tab Text");
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");

			userHideParameterTab = (Boolean) configurationItems.get(CFG_TASKGROUP_HIDE_PARAMETERS);
			if (userHideParameterTab != null && userHideParameterTab.booleanValue())
			{
				tabcontrolForm.remove(tabpageParameters);
			}
			else
			{
				if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageParameters) == null)
				{
					tabcontrolForm.add(tabpageParameters);
				}
			}

			userHideUDATab = (Boolean) configurationItems.get(CFG_TASKGROUP_HIDE_UDA);
			if (userHideUDATab != null && userHideUDATab.booleanValue())
			{
				tabcontrolForm.remove(tabpageUserUDA);
			}
			else
			{
				if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageUserUDA) == null)
				{
					tabcontrolForm.add(tabpageUserUDA);
				}
			}
		}
		catch (Exception ex)
		{
			EventLog.logException(ex, this, "configurationLoaded()");
		}
	}

	/**
	 * The activity declares no events of its own.
	 */
	protected String[] getActivityEvents()
	{
		return null;
	}

	/**
	 * Only a TaskGroup value for TASKGROUP_OBJECT is taken; any other value, null included, leaves
	 * the current object in place. The listener is removed from the old group before the switch,
	 * so that group's later saves no longer refresh this editor.
	 */
	protected void inputItemSet(String key, Object inputItem)
	{
		if (key.equals(TASKGROUP_OBJECT))
		{
			if (inputItem instanceof TaskGroup)
			{
				if (taskGroup != null)
				{
					taskGroup.removeKeyedStatusListener(this);
				}
				// The value is read back through getInputItem rather than taken from inputItem,
				// then refreshObject fills the controls and registers the listener on the new
				// group.
				setObject((TaskGroup) getInputItem(TASKGROUP_OBJECT));
				refreshObject(taskGroup);
			}
		}
	}

	/**
	 * Fills the controls in order: property fields, message pack and IDs, images, then the task
	 * grid and startup combo. A null group leaves the display unchanged.
	 */
	private void refresh(TaskGroup tg)
	{
		if (tg != null)
		{
			setEnabled(true);
			populateProperties(tg);
			populateBasicConfiguration(tg);
			populateImageConfiguration(tg);
			populateTaskConfiguration(tg);
			ActivityUtility.controlTabControlSequence(tabcontrolForm);
		}
	}

	/**
	 * Rebuilds the startup combo from the group's tasks, selects the start task or the blank entry
	 * at index 0, then clears the grid and writes one row per task relationship, in list order.
	 */
	private void populateTaskConfiguration(TaskGroup tg)
	{
		initializeTaskConfiguration();
		if (tg.getStartTask() != null)
		{
			comboBoxStartup.setSelectedItem(tg.getStartTask());
		}
		else
		{
			comboBoxStartup.setSelectedIndex(0);
		}

		Task task = null;
		TaskGroupTaskRelationship tgtr = null;
		dsGridTaskConfiguration.clearGrid();
		dsGridTaskConfiguration.setNumberOfRows(0);
		if (allTasks.size() != 0)
		{
			for (int i = 0; i < tg.getTaskGroupTaskRelationships().size(); i++)
			{
				tgtr = (TaskGroupTaskRelationship) tg.getTaskGroupTaskRelationships().get(i);
				int order = tgtr.getTaskOrder();
				task = tgtr.getTask();
				String taskName = task.getName();
				String tooltip = task.getShortDescription();
				// Row i shows relationship i: column 0 the stored task order, column 1 the task
				// name, column 2 the task's short description.
				dsGridTaskConfiguration.setCellText(i, 0, order);
				dsGridTaskConfiguration.setCellText(i, 1, taskName);
				dsGridTaskConfiguration.setCellText(i, 2, tooltip);
				// Column 3 gets a type label for the three handled codes, for example type 159
				// shows "EDITOR"; any other code shows the task key as a Long instead.
				switch (task.getTaskType())
				{
				// activity task
				case 158:
					dsGridTaskConfiguration.setCellText(i, 3, "ACTIVITY");
					break;
				// editor task
				case 159:
					dsGridTaskConfiguration.setCellText(i, 3, "EDITOR");
					break;
				// form task
				case 160:
					dsGridTaskConfiguration.setCellText(i, 3, "FORM");
					break;
				default:
					dsGridTaskConfiguration.setCellText(i, 3, Long.valueOf(task.getKey()));
					break;
				}
				// Stores the Task itself on the row; selectedAddRow later finds a newly added task
				// by comparing these row objects.
				dsGridTaskConfiguration.setRowObject(i, task);
			}
		}

	}

	/**
	 * allTasks becomes the vector returned by getTasks with "" inserted at index 0. For tasks [A,
	 * B] the combo shows ["", A, B], and getSelectedTask starts its search at index 1.
	 */
	private void initializeTaskConfiguration()
	{
		allTasks = taskGroup.getTasks();
		allTasks.add(0, "");
		comboBoxStartup.setItems(allTasks.toArray());
	}

	/**
	 * Turns change events off because the setValue calls below fire valueChanged events that must
	 * not be written back; refreshObject turns them on again.
	 */
	private void populateImageConfiguration(TaskGroup tg)
	{
		standardImage = tg.getSmallImage();
		touchScreenImage = tg.getLargeImage();
		enableChangeEvents = false;
		if (standardImage != null)
		{
			smartEditStandardImage.setValue(standardImage);
			labelStandardImageIcon.setImage(standardImage.getImage());
		}
		else
		{
			smartEditStandardImage.setValue(null);
			labelStandardImageIcon.setImage(standardIcon);
		}

		if (touchScreenImage != null)
		{
			smartEditTouchScreenImage.setValue(touchScreenImage);
			labelTouchScreenImageIcon.setImage(touchScreenImage.getImage());
		}
		else
		{
			smartEditTouchScreenImage.setValue(null);
			labelTouchScreenImageIcon.setImage(touchScreenIcon);
		}
	}

	/**
	 * Reads the pack and both message IDs, reloads the ID combos, then selects the stored IDs and
	 * shows their resolved text. Without a pack, the field is cleared, index 0 is selected in both
	 * combos and both text labels show "[]".
	 */
	private void populateBasicConfiguration(TaskGroup tg)
	{
		messagePack = tg.getMessagePack();
		shortDescMsgId = tg.getShortDescriptionMsgId();
		tooltipMsgId = tg.getToolTipMsgId();

		initializeBasicConfiguration();
		enableChangeEvents = false;
		if (messagePack != null)
		{
			smartEditMessagePack.setValue(messagePack);

			comboBoxShortDescriptMessageID.setSelectedItem(shortDescMsgId);
			comboBoxTooltipMessageID.setSelectedItem(tooltipMsgId);
			// The label shows the pack text in brackets with the bare text as tooltip; a null ID
			// or an ID with no text in the pack shows "[]" with no tooltip.
			if (tooltipMsgId != null)
			{
				if (messagePack.getValue(tooltipMsgId) != null)
				{
					labelTooltipMsg.setText("[" + messagePack.getValue(tooltipMsgId) + "]");
					labelTooltipMsg.setToolTipText(messagePack.getValue(tooltipMsgId));
				}
				else
				{
					labelTooltipMsg.setText("[]");
					labelTooltipMsg.setToolTipText(null);
				}
			}
			else
			{

				labelTooltipMsg.setText("[]");
				labelTooltipMsg.setToolTipText(null);
			}
			if (shortDescMsgId != null)
			{
				if (messagePack.getValue(shortDescMsgId) != null)
				{
					labelShortDescriptMsg.setText("[" + messagePack.getValue(shortDescMsgId) + "]");
					labelShortDescriptMsg.setToolTipText(messagePack.getValue(shortDescMsgId));
				}
				else
				{

					labelShortDescriptMsg.setText("[]");
					labelShortDescriptMsg.setToolTipText(null);
				}
			}
			else
			{

				labelShortDescriptMsg.setText("[]");
				labelShortDescriptMsg.setToolTipText(null);
			}
		}
		else
		{
			smartEditMessagePack.setValue(null);
			comboBoxShortDescriptMessageID.setSelectedIndex(0);
			comboBoxTooltipMessageID.setSelectedIndex(0);
			labelTooltipMsg.setText("[]");
			labelTooltipMsg.setToolTipText(null);
			labelShortDescriptMsg.setText("[]");
			labelShortDescriptMsg.setToolTipText(null);
		}
	}

	/**
	 * Calls getMessageIDs once for each combo and inserts "" at index 0 of each list, so both
	 * combos offer a blank first entry. Without a pack, both combos are emptied.
	 */
	private void initializeBasicConfiguration()
	{
		if (messagePack != null)
		{
			allShortDescriptMessageId = messagePack.getMessageIDs();
			allShortDescriptMessageId.add(0, "");
			allTooltipMessageId = messagePack.getMessageIDs();
			allTooltipMessageId.add(0, "");
			comboBoxShortDescriptMessageID.setItems(allShortDescriptMessageId.toArray());
			comboBoxTooltipMessageID.setItems(allTooltipMessageId.toArray());

		}
		else
		{

			comboBoxShortDescriptMessageID.removeAll();
			comboBoxTooltipMessageID.removeAll();
		}
	}

	/**
	 * Change events are off while the text fields, jump page and category are set, and stay off for
	 * the later editor and form calls. refreshObject, the only caller, turns them on again.
	 */
	private void populateProperties(TaskGroup tg) // get information from taskgroup and display information in
												// Taskgroup Editor
	{// display information in Property panel
		enableChangeEvents = false;
		editName.setText(tg.getName());
		editShortDescription.setText(tg.getShortDescription());
		editToolTip.setText(tg.getToolTip());

		smartEditJumpPage.setValue(tg.isJumpPage());
		// Category choices come from the "Category" list; when no list is returned the combo keeps
		// its earlier items, and setText still shows the group's category.
		DsList jumpPageList = getFunctions().getList("Category");
		if (jumpPageList != null)
		{
			comboBoxCategory.setItems(jumpPageList.getItems().toArray());
		}
		comboBoxCategory.setText(tg.getCategory());
		// The parameter editor receives the group only while its page is in the tab control; the
		// UDA editor receives it whatever the UDA tab state.
		if (ActivityUtility.findTabPage(tabcontrolForm.getTabs(), tabpageParameters) != null)
		{
			parameterEditor.setInputItem("Parent Object", tg);
		}
		udaEditor1.setInputItem("Parent Object", tg);

		try
		{
			// A failure to load any of the three forms is logged, and the other forms still load,
			// as each has its own try. Each embedded form still receives the task group and is
			// re-initialised below.
			embeddedFormUserDefined1.setDsForm(getFunctions().getForm(formName1));
		}
		catch (Exception ex)
		{
			EventLog.logException(ex, this, "populateProperties()");
		}
		try
		{
			embeddedFormUserDefined2.setDsForm(getFunctions().getForm(formName2));
		}
		catch (Exception ex)
		{
			EventLog.logException(ex, this, "populateProperties()");
		}
		try
		{
			embeddedFormUserDefined3.setDsForm(getFunctions().getForm(formName3));
		}
		catch (Exception ex)
		{
			EventLog.logException(ex, this, "populateProperties()");
		}

		// Each embedded form gets the group as its "object" property and is re-initialised, so the
		// forms show the newly loaded group.
		embeddedFormUserDefined1.setFormProperty("object", tg);
		embeddedFormUserDefined1.reInitForm();
		embeddedFormUserDefined2.setFormProperty("object", tg);
		embeddedFormUserDefined2.reInitForm();
		embeddedFormUserDefined3.setFormProperty("object", tg);
		embeddedFormUserDefined3.reInitForm();
		editName.focus();
	}

	/**
	 * When the control sits directly in a Form whose "object" property is a TaskGroup, that group
	 * is set as the input item, which goes through inputItemSet and fills the editor. The set list
	 * always gets a callback that reports what the edited group references.
	 */
	protected void startup()
	{
		Form f = null;

		CContainer parent = getParent();
		if ((Object) parent instanceof Form)
		{
			f = (Form) (Object) parent;
			Object obj = f.getProperty("object");
			if (obj instanceof TaskGroup)
			{
				setInputItem(TASKGROUP_OBJECT, obj);
			}
		}
		this.setList1.setCallback(new SetListInUseReferenceCallback());
	}

	/**
	 * Detaches the UDA editor, the parameter editor and the keyed status listener from the current
	 * group. Boolean.TRUE.equals treats a null hide flag as not hidden, so the parameter editor is
	 * detached then too.
	 */
	protected void shutdown()
	{
		if (taskGroup != null)
		{
			udaEditor1.setObject(null);
			if (!Boolean.TRUE.equals(userHideParameterTab))
			{
				parameterEditor.setObject(null);
			}
			taskGroup.removeKeyedStatusListener(this);
		}
	}

	protected void updateAfterExecute()
	{
	}

	/**
	 * Declares the single TaskGroup input under TASKGROUP_OBJECT, described by
	 * TASKGROUP_IN_TARGET.
	 */
	public com.talvaria.activity.ItemDescriptor[] inputDescriptors()
	{
		return new com.talvaria.activity.ItemDescriptor[]
		{ com.talvaria.activity.ItemDescriptor.createItemDescriptor(TaskGroupEditor23.class, TASKGROUP_OBJECT, TaskGroup.class,
				new Object[]
				{ "shortDescription", TASKGROUP_IN_TARGET }) };
	}

	public com.talvaria.activity.ItemDescriptor[] outputDescriptors()
	{
		return null;
	}

	public String getActivityDescription()
	{
		return TASKGROUPEDITOR_CPG_ACTIVITY_DESCRIPTION;
	}

	/**
	 * Keeps the set list pointed at the same object as the editor; refreshObject and inputItemSet
	 * both go through here.
	 */
	private void setObject(TaskGroup taskGroup)
	{
		this.taskGroup = taskGroup;
		setList1.setObject(taskGroup);
	}

	/**
	 * Handles events from every control. When change events are off it returns an empty response
	 * at once; otherwise it first decides whether the highlighted editor loses its highlight, then
	 * checks the event name and source in sequence and writes each edit into the task group. More
	 * than one block can match the same event.
	 */
	public Object ccomponentEventFired(com.talvaria.activity.CComponentEvent ev)
	{
		Response result = getFunctions().createResponseObject(null);
		if (!enableChangeEvents)
		{
			return result;
		}

		// The highlight is dropped when another control fires while focused, when the grid fires,
		// or when another object editor fires. For example, selecting a grid row clears a
		// highlighted image field, after which a double-clicked set-list image is ignored.
		if (selectedSmartEditor != null && ev.getSource() != selectedSmartEditor)
		{
			if (((CControl) ev.getSource()).getFocused() || (ev.getSource() instanceof com.allevia.compatibility.ui.grid.DsGrid)
					|| (ev.getSource() instanceof SmartEdit && ((SmartEdit) ev.getSource()).getEditorSupportClass().endsWith(
							"ObjectLabelPropertyEditor")))
			{
				selectedSmartEditor.setBackColor(null);
				selectedSmartEditor = null;
			}
		}

		if (ev.getEvent().equals("rowSelected") && ev.getSource().equals(dsGridTaskConfiguration))
		{
			// The task is found by the name in column 1, so with two tasks of the same name the
			// first one in allTasks is picked.
			int row = dsGridTaskConfiguration.getSelectedRow();
			task = getSelectedTask(dsGridTaskConfiguration.getCellText(row, 1));
			buttonDeleteClass.setEnabled(true);
		}

		// A double click on the task grid offers the stored tasks, by type, in the task dialog; the
		// task picked is added as the set list's double click adds one.
		if (ev.getEvent().equals("doubleClick") && ev.getSource().equals(dsGridTaskConfiguration))
		{
			Vector tasksByType = new Vector();
			tasksByType.add(FilterSupport.createFilter(ActivitySetTask.class, getServer()).exec());
			tasksByType.add(FilterSupport.createFilter(EditorTask.class, getServer()).exec());
			tasksByType.add(FilterSupport.createFilter(FormTask.class, getServer()).exec());
			Object picked = DlgItemSelector.showTaskDialog(dsGridTaskConfiguration.getJComponent(), tasksByType,
					FORM_ADD_CLASS_NAME, taskGroup.getName(), taskGroup.getMessagePack(), 10);
			if (picked instanceof Task)
			{
				doAddClass((Task) picked);
			}
		}

		// Runs only after a row selection has set task. The relationship is removed from the
		// group, the grid and startup combo are rebuilt, and the button is disabled until another
		// row is chosen.
		if (ev.getEvent().equals("click") && ev.getSource().equals(buttonDeleteClass) && task != null)
		{
			taskGroup.removeTaskGroupTaskRelationship(task);
			allTasks.remove(task);
			populateTaskConfiguration(taskGroup);
			task = null;
			buttonDeleteClass.setEnabled(false);
		}
		// The category is written on every text change of the combo, so typing a new value updates
		// the group at once.
		if (ev.getEvent().equals("textChanged") && ev.getSource().equals(comboBoxCategory)) // check if it is proper
																							// to save here
		{
			String strCategory = comboBoxCategory.getText();
			taskGroup.setCategory(strCategory);
		}
		if (ev.getEvent().equals("textChanged"))
		{
			if (ev.getSource().equals(editName))
			{
				String strName = editName.getText();
				taskGroup.setName(strName);
			}
			if (ev.getSource().equals(editShortDescription))
			{
				String strShortDescription = editShortDescription.getText();
				taskGroup.setShortDescription(strShortDescription);
			}
			if (ev.getSource().equals(editToolTip))
			{
				String strToolTip = editToolTip.getText();
				taskGroup.setToolTip(strToolTip);
			}
		}

		// Value changes from smart edits: the message pack goes through doChangeMessagePack, the
		// jump page flag is copied when it differs, and each image is stored on the group and
		// shown in its preview label, falling back to the placeholder icon when cleared.
		if (ev.getEvent().equals("valueChanged"))
		{
			if (ev.getSource().equals(smartEditMessagePack))
			{
				doChangeMessagePack();
			}
			else if (ev.getSource().equals(smartEditJumpPage))
			{
				if (taskGroup.isJumpPage() != ((Boolean) smartEditJumpPage.getValue()).booleanValue())
				{
					taskGroup.setJumpPage(((Boolean) smartEditJumpPage.getValue()).booleanValue());
				}
			}
			else if (ev.getSource().equals(smartEditTouchScreenImage))
			{
				touchScreenImage = (DsImage) smartEditTouchScreenImage.getValue();
				doChangeTouchScreenImage(touchScreenImage);
				if (touchScreenImage != null)
				{
					labelTouchScreenImageIcon.setImage(touchScreenImage.getImage());
				}
				else
				{
					labelTouchScreenImageIcon.setImage(touchScreenIcon);
				}
			}
			else if (ev.getSource().equals(smartEditStandardImage))
			{
				standardImage = (DsImage) smartEditStandardImage.getValue();
				doChangeStandardImage(standardImage);
				if (standardImage != null)
				{
					labelStandardImageIcon.setImage(standardImage.getImage());
				}
				else
				{
					labelStandardImageIcon.setImage(standardIcon);
				}
			}
		}

		// Clicking an enabled smart edit makes it the highlighted target for set-list double
		// clicks; the jump page editor is left out because it holds a Boolean, not an object.
		if (ev.getEvent().equals("editClick"))
		{
			if (((SmartEdit) ev.getSource()).getEnabled() && !ev.getSource().equals(smartEditJumpPage))
			{
				selectedSmartEditor = (SmartEdit) ev.getSource();
				selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
				selectedSmartEditor.focus();
			}
		}

		// Combo selections: each message ID is stored on the group and its text shown in brackets,
		// and the startup combo sets the start task, with the blank entry clearing it.
		if (ev.getEvent().equals("selectedIndexChanged"))
		{
			if (ev.getSource().equals(comboBoxTooltipMessageID))
			{
				tooltipMsgId = (String) comboBoxTooltipMessageID.getSelectedItem();
				doChangeTooltipMessageID(tooltipMsgId);
				if (messagePack.getValue(tooltipMsgId) != null)
				{
					labelTooltipMsg.setText("[" + messagePack.getValue(tooltipMsgId) + "]");
					labelTooltipMsg.setToolTipText(messagePack.getValue(tooltipMsgId));
				}
				else
				{
					labelTooltipMsg.setText("[]");
					labelTooltipMsg.setToolTipText(null);
				}
			}

			if (ev.getSource().equals(comboBoxShortDescriptMessageID))
			{
				shortDescMsgId = (String) comboBoxShortDescriptMessageID.getSelectedItem();
				doChangeShortDescriptMessageID(shortDescMsgId);
				if (messagePack.getValue(shortDescMsgId) != null)
				{
					labelShortDescriptMsg.setText("[" + messagePack.getValue(shortDescMsgId) + "]");
					labelShortDescriptMsg.setToolTipText(messagePack.getValue(shortDescMsgId));
				}
				else
				{
					labelShortDescriptMsg.setText("[]");
					labelShortDescriptMsg.setToolTipText(null);
				}
			}
			// The blank entry at index 0 is a String, not a Task, so choosing it sets the start
			// task to null; a Task is set only when it differs by reference from the current one.
			if (ev.getSource().equals(comboBoxStartup))
			{
				if (comboBoxStartup.getSelectedItem() instanceof Task)
				{
					Task startTask = (Task) comboBoxStartup.getSelectedItem();
					if (taskGroup.getStartTask() != startTask)
					{
						taskGroup.setStartTask(startTask);
					}
				}
				else
				{
					taskGroup.setStartTask((Task) null);
				}
			}

		}

		return null;
	}

	/**
	 * Stores the given value, the touch screen image, as the large image. The setter is called
	 * when there is no current image or when equals reports a different image; for an equal image
	 * nothing is called, and a null value clears an existing image.
	 */
	private void doChangeTouchScreenImage(DsImage standardImage)
	{
		if (taskGroup.getLargeImage() == null)
		{
			taskGroup.setLargeImage(standardImage);
		}
		else
		{
			if (!taskGroup.getLargeImage().equals(standardImage))
			{
				taskGroup.setLargeImage(standardImage);
			}
		}
	}

	/**
	 * Same rule as for the large image, applied to the small image.
	 */
	private void doChangeStandardImage(DsImage standardImage)
	{
		if (taskGroup.getSmallImage() == null)
		{
			taskGroup.setSmallImage(standardImage);
		}
		else
		{
			if (!taskGroup.getSmallImage().equals(standardImage))
			{
				taskGroup.setSmallImage(standardImage);
			}
		}
	}

	/**
	 * Stores the short description message ID only when it changes: current null means always set,
	 * current "A" with new "A" means no call, current "A" with new null means set to null.
	 */
	private void doChangeShortDescriptMessageID(String shortDescriptionMessageId)
	{
		if (taskGroup.getShortDescriptionMsgId() == null)
		{
			taskGroup.setShortDescriptionMsgId(shortDescriptionMessageId);
		}
		else
		{
			if (!taskGroup.getShortDescriptionMsgId().equals(shortDescriptionMessageId))
			{
				taskGroup.setShortDescriptionMsgId(shortDescriptionMessageId);
			}
		}
	}

	/**
	 * Same rule as the short description ID, applied to the tooltip message ID.
	 */
	private void doChangeTooltipMessageID(String tooltipMessageId)
	{
		if (taskGroup.getToolTipMsgId() == null)
		{
			taskGroup.setToolTipMsgId(tooltipMessageId);
		}
		else
		{
			if (!taskGroup.getToolTipMsgId().equals(tooltipMessageId))
			{
				taskGroup.setToolTipMsgId(tooltipMessageId);
			}
		}

	}

	/**
	 * Compares the pack by reference. On a change it stores the new pack, clears both message IDs,
	 * since they belonged to the old pack, and repopulates the basic configuration. Change events
	 * are off meanwhile, so the combo selections made by repopulating are not written back, and
	 * they are turned on again whether or not the pack changed.
	 */
	private void doChangeMessagePack()
	{
		enableChangeEvents = false;
		DsMessages messagePack = null;
		if (smartEditMessagePack.getValue() != null)
		{
			messagePack = (DsMessages) smartEditMessagePack.getValue();
		}

		if (taskGroup.getMessagePack() != messagePack)
		{
			taskGroup.setMessagePack(messagePack);
			doChangeTooltipMessageID(null);
			doChangeShortDescriptMessageID(null);
			populateBasicConfiguration(taskGroup);
		}
		enableChangeEvents = true;
	}

	/**
	 * A null task is ignored; otherwise the task is added to the group, the grid is rebuilt, and
	 * the new task's row is selected.
	 */
	private void doAddClass(Task newTask)
	{
		if (newTask != null)
		{
			taskGroup.addTaskGroupTaskRelationship(newTask);
			populateTaskConfiguration(taskGroup);
			selectedAddRow(newTask);
		}
	}

	/**
	 * Selects the row whose stored Task equals the given one; if several rows match, the last one
	 * stays selected.
	 */
	private void selectedAddRow(Task selectedTask)
	{
		int row = dsGridTaskConfiguration.getNumberOfRows();
		for (int i = 0; i < row; i++)
		{
			if (dsGridTaskConfiguration.getRowObject(i).equals(selectedTask))
			{
				dsGridTaskConfiguration.setSelectedRow(i);
			}
		}
	}

	/**
	 * Linear search by name over the startup list, returning null when no task has that name.
	 */
	private Task getSelectedTask(String taskName)
	{
		// index 0 holds the empty startup entry
		for (int i = 1; i < allTasks.size(); i++)
		{
			if (((Task) allTasks.get(i)).getName().equals(taskName))
			{
				return (Task) allTasks.get(i);
			}
		}
		return null;
	}

	/**
	 * Needs at least two elements: msg[0] names the message pack and msg[1] the message ID, with
	 * defaultMsg as fallback text. For {"pack", "id"} the caption is looked up as "id" in "pack";
	 * for null or a single element the caption is just defaultMsg, for example "UDF-2".
	 */
	protected void setUpMessageForTabPage(TabPage tabPage, String[] msg, String defaultMsg)
	{
		if (msg != null && msg.length > 1)
		{
			tabPage.setMessages(UIUtilities.getMessagesHolder(tabPage, msg[0]));
			tabPage.setTextId(UIUtilities.getMessageIdHolder(tabPage, msg[1]));
			tabPage.setText(UIUtilities.getMessage(tabPage, msg[1], defaultMsg, (Object[]) null));
		}
		else
		{
			tabPage.setText(defaultMsg);
		}
	}

	/**
	 * A save of the watched group reloads every control from it through refreshObject.
	 */
	public void objectSaved(KeyedStatusEvent ksEvent)
	{
		refreshObject((TaskGroup) ksEvent.getSource());
	}

	public void objectDeleted(KeyedStatusEvent ksEvent)
	{
	}

	/**
	 * A refresh of the watched group reloads the editor in the same way as a save.
	 */
	public void objectRefreshed(KeyedStatusEvent ksEvent)
	{
		refreshObject((TaskGroup) ksEvent.getSource());
	}

	/**
	 * Stores the group, then refills with change events off and turns them on afterwards. The
	 * listener is removed before refresh and added after, so repeated calls from saves or
	 * refreshes leave a single registration.
	 */
	private void refreshObject(TaskGroup tg)
	{
		setObject(tg);

		enableChangeEvents = false;
		if (tg != null)
		{
			tg.removeKeyedStatusListener(this);
		}
		refresh(tg);
		enableChangeEvents = true;
		if (tg != null)
		{
			tg.addKeyedStatusListener(this);
		}
	}

	/**
	 * Tells the set list which objects an edited task group uses: its message pack, small image,
	 * large image and tasks, in that order, with nulls skipped and each object listed once. Any
	 * object that is not a TaskGroup gives an empty list.
	 */
	class SetListInUseReferenceCallback implements ISetListInUseReferenceCallback
	{
		public List getReferences(Object obj)
		{
			List ret = new Vector();
			if (obj instanceof TaskGroup)
			{
				TaskGroup taskGroup = (TaskGroup) obj;
				Object[] propValues =
				{ taskGroup.getMessagePack(), taskGroup.getSmallImage(), taskGroup.getLargeImage() };
				for (Object propValue : propValues)
				{
					if (propValue != null && !ret.contains(propValue))
					{
						ret.add(propValue);
					}
				}

				for (Object task : taskGroup.getTasks())
				{
					if (task != null && !ret.contains(task))
					{
						ret.add(task);
					}
				}
			}
			return ret;
		}

		/**
		 * Returning false leaves the set list free to cache the references this callback returns.
		 */
		public boolean noReferencesCaching()
		{
			return false;
		}
	}

}
