/*
 * Builds an editor for one StorageUnitClass, made of name, category and description fields, a list
 * of assigned storage units, and a tab control with optional Parameter, UDA and three user-defined
 * form tabs. A browsable set list on the right adds units to the list by double-click, and the
 * list also accepts drag-and-drop. The object arrives as an input item, or from the parent form's
 * "object" property at startup. It is loaded into the controls with change events suppressed, and
 * this editor then listens for its saved and refreshed events, which reload it the same way. Once
 * loading ends, edits flow back into the object through ccomponentEventFired. Configuration items
 * add or remove tabs, and controlTabControlSequence puts the tabs back in a fixed order.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.StorageUnitClass;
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

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public final class StorageUnitClassEditor23 extends ActivityControl implements
		CComponentEventListener, KeyedStatusListener, IStorageUnitClassEditorMessages
{
	/**
	 * Preferred sizes for the property grid, so labels, single-line fields and the taller
	 * multiline description line up in their cells.
	 */
	private static final int CONTROL_HEIGHT = 26;
	private static final int LABEL_WIDTH = 100;
	private static final int FIELD_WIDTH = 160;
	private static final int DESC_WIDTH = 160;
	private static final int DESC_HEIGHT = 40;

    /**
     * Initial divider positions in pixels. Each split pane also gets a resize weight, so later
     * resizing is shared by that weight rather than kept at these values.
     */
    private static final int DIVIDER_POSITION_TB = 150;
    private static final int DIVIDER_POSITION_LR = 775;

    public static final int BUTTON_WIDTH = 26;
    public static final int BUTTON_HEIGHT = 26;

    /**
     * Public, mutable static fonts shared by every instance; changing one affects each editor
     * created afterwards.
     */
    public static Font DEFAULT_FONT = new Font("Arial Unicode MS", Font.PLAIN, 11);
    public static Font DEFAULT_FONT_BOLD = new Font("Arial Unicode MS", Font.BOLD, 13);

	/**
	 * Icon for the toolbar delete button, loaded relative to this class when the instance is
	 * created.
	 */
	private ImageHolder DELETE_IMAGE_HOLDER = UIUtilities.getImage(StorageUnitClassEditor23.class, "images/btnDelete.gif");

    /**
     * Gate for ccomponentEventFired. It stays false while refreshObject pushes object values into
     * the controls, so setText calls made during loading are not written back to the object as
     * edits. It becomes true after the first successful load.
     */
    private boolean enableChangeEvents = false;

	public static final String STORAGEUNITCLASS_OBJECT = "StorageUnitClass Object";
	private static final String PARTCLASS_IN_TARGET = "The StorageUnitClass Object to edit";

	public static final String SETLIST_VALID_CFG_TYPES = "valid types";
	/**
	 * The object being edited. It is shared by the event handlers, EditEventHandler, the drop and
	 * double-click paths and shutdown, and it is replaced only through setObject.
	 */
	StorageUnitClass storageUnitClass = null;
	/**
	 * Element 0 is the exact runtime class that doDoubleClick and doDrop accept; subclasses fail
	 * the getClass().equals check.
	 */
	private Class[] SETLIST_CFG_TYPES = new Class[] {StorageUnit.class };

    private Panel panelMain = null;
    private SplitPane splitPaneLeftRight = null;
    private Panel panelLeft = null;
    private Panel panelRight = null;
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
    private TabControl tabControlForm = null;
    private TabPage tabpageStorageUnits = null;
    private SetList23 setList1 = null;
    private Panel panelToolbar = null;
    private FlatButton buttonDelete = null;
    private Panel panelParts = null;
    private ListBox listItems = null;
    private TabPage tabpageParameters = null;
    private TabPage tabpageUDA = null;
    private TabPage tabpageUserForm1 = null;
    private TabPage tabpageUserForm2 = null;
    private TabPage tabpageUserForm3 = null;
    private ParameterEditor23 parameterEditor = null;
    private UdaEditor23 udaEditor = null;
    private EmbeddedForm embeddedFormUserDefined1 = null;
    private EmbeddedForm embeddedFormUserDefined2 = null;
    private EmbeddedForm embeddedFormUserDefined3 = null;

	public static final String CFG_HIDE_PARAMETERS = "Hide Parameter Tab";
	public static final String CFG_HIDE_UDA = "Hide UDA Tab";
	public static final String CFG_UDF_FORM_NAME1 = "UDF-1 Tab Form";
	public static final String CFG_UDF_FORM_NAME2 = "UDF-2 Tab Form";
	public static final String CFG_UDF_FORM_NAME3 = "UDF-3 Tab Form";
	public static final String CFG_UDF_MSGID1 = "UDF-1 Tab Text";
	public static final String CFG_UDF_MSGID2 = "UDF-2 Tab Text";
	public static final String CFG_UDF_MSGID3 = "UDF-3 Tab Text";

	/**
	 * Form names for the three user-defined tabs, read from configuration. A null name means the
	 * matching tab is removed from the tab control.
	 */
	private String formName1 = null;
	private String formName2 = null;
	private String formName3 = null;
	/**
	 * Message pack and message id pairs for the user-defined tab captions; see
	 * setUpMessageForTabPage for the two-element rule.
	 */
	private String[] udfMessage1 = null;
	private String[] udfMessage2 = null;
	private String[] udfMessage3 = null;
	/**
	 * Field initializers run before the constructor body, so initialize() sees both flags as true
	 * and leaves the two tabs out. configurationLoaded later replaces them with the configured
	 * values, which may be null.
	 */
	private Boolean hideParameterTab = true;
	private Boolean hideUDATab = true;

    /**
     * Builds the whole control tree first, then docks this activity into its parent.
     */
    public StorageUnitClassEditor23()
    {
        initialize();
        setDock(5);
    }

	/**
	 * Constructs the layout top-down: main panel, a left/right split, a top/bottom split on the
	 * left holding the property grid and the tab control, and the set list on the right. Any
	 * exception during construction is logged and the remaining controls are left unbuilt, so
	 * later methods that touch a missing field would fail.
	 */
	private void initialize()
	{
		try
		{
			panelMain = new Panel();
			panelMain.setLocation(new Point(0, 0));
			panelMain.setBorderStyle(1);
			panelMain.setPreferredSize(new Dimension(900, 600));
			panelMain.setTabIndex(1);
			panelMain.setDock(5);
			panelMain.setName("panelMain");
			panelMain.setActivityName("panelMain");
			this.add(panelMain);

			// Left/right split. The left side gets 75% of any extra width and holds the editing
			// area; the right side holds the set list.
			splitPaneLeftRight = new SplitPane();
			splitPaneLeftRight.setLocation(new Point(1, 24));
			splitPaneLeftRight.setOrientation(1);
			splitPaneLeftRight.setDock(5);
			splitPaneLeftRight.setTabStop(false);
			splitPaneLeftRight.setResizeWeight(0.75D);
			splitPaneLeftRight.setDividerSize(7);
			splitPaneLeftRight.setOneTouchExpandable(true);
			splitPaneLeftRight.setDividerLocation(DIVIDER_POSITION_LR);
			splitPaneLeftRight.setName("splitPaneLeftRight");
			splitPaneLeftRight.setActivityName("splitPaneLeftRight");
			panelMain.add(splitPaneLeftRight);

			panelLeft = new Panel();
			panelLeft.setLocation(new Point(1, 1));
			panelLeft.setBorderStyle(0);
			panelLeft.setDock(5);
			panelLeft.setToolTipText(null);
			panelLeft.setTabStop(false);
			panelLeft.setName("panelLeft");
			panelLeft.setActivityName("panelLeft");
			splitPaneLeftRight.setLeftComponent(panelLeft);

			// Top/bottom split inside the left pane. The top holds the property fields and gets
			// 65% of extra height; the bottom holds the tab control.
			splitPaneTopBottom = new SplitPane();
			splitPaneTopBottom.setLocation(new Point(1, 24));
			splitPaneTopBottom.setOrientation(0);
			splitPaneTopBottom.setTabStop(false);
			splitPaneTopBottom.setEnabled(true);
			splitPaneTopBottom.setDock(5);
			splitPaneTopBottom.setResizeWeight(0.65D);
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

			// Grid of 3 rows by 4 columns. Controls are added in reading order, so each label
			// lands next to its field: Name, name field, Category, combo box, then Description and
			// the description field on the next row.
			panelProperty = new Panel();
			panelProperty.setLocation(new Point(0, 10));
			panelProperty.setHgap(5);
			panelProperty.setBorderStyle(0);
			panelProperty.setPreferredSize(new Dimension(300, 135));
			panelProperty.setVgap(5);
			panelProperty.setTabStop(false);
			panelProperty.setGridLayoutColumns(4);
			panelProperty.setLayoutStyle(2);
			panelProperty.setGridLayoutRows(3);
			panelProperty.setFont(DEFAULT_FONT);
			panelProperty.setFlowAlignment(1);
			panelProperty.setDock(0);
			panelProperty.setName("panelProperty");
			panelProperty.setActivityName("panelProperty");
			panelTop.add(panelProperty);

			labelName = new FlatLabel();
			labelName.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelName.setTextAlign(20);
			labelName.setText("Name");
			labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "FS_ACTIVITY_MESSAGES"));
			labelName.setTextId(UIUtilities.getMessageIdHolder(labelName, "STORAGEUNITCLASS_NAME"));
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
			editName.setToolTipId(UIUtilities.getMessageIdHolder(editName, "STORAGEUNITCLASS_TT_NAME"));
			editName.setToolTipText("StorageUnitClass Name");
			editName.setFont(DEFAULT_FONT);
			// Name edits reach ccomponentEventFired, which defers the write to the object through
			// EditEventHandler.
			editName.addCComponentEventListener(this);
			panelProperty.add(editName);

			labelCategory = new FlatLabel();
			labelCategory.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelCategory.setTextAlign(20);
			labelCategory.setText("Category");
			labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "FS_ACTIVITY_MESSAGES"));
			labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory, "STORAGEUNITCLASS_CATEGORY"));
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
			comboboxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboboxCategory, "STORAGEUNITCLASS_TT_CATEGORY"));
			comboboxCategory.setName("comboboxCategory");
			comboboxCategory.setActivityName("comboboxCategory");
			comboboxCategory.addCComponentEventListener(this);
			comboboxCategory.setTabStop(true);
			panelProperty.add(comboboxCategory);

			labelDescription = new FlatLabel();
			labelDescription.setIconTextGap(1);
			labelDescription.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelDescription.setTextAlign(20);
			labelDescription.setText("Description");
			labelDescription.setMessages(UIUtilities.getMessagesHolder(labelDescription, "FS_ACTIVITY_MESSAGES"));
			labelDescription.setTextId(UIUtilities.getMessageIdHolder(labelDescription, "STORAGEUNITCLASS_DESCRIPTION"));
			labelDescription.setFont(DEFAULT_FONT);
			labelDescription.setTabStop(false);
			labelDescription.setName("labelDescription");
			labelDescription.setActivityName("labelDescription");
			labelDescription.setTabIndex(20);
			panelProperty.add(labelDescription);

			// Multiline description field that accepts Return. Its textChanged events are written
			// straight to the object's description.
			editDescription = new Edit();
			editDescription.setMultiline(true);
			editDescription.setAcceptsReturn(true);
			editDescription.setPreferredSize(new Dimension(DESC_WIDTH, DESC_HEIGHT));
			editDescription.setTabIndex(4);
			editDescription.setName("editDescription");
			editDescription.setActivityName("editDescription");
			editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription, "FS_ACTIVITY_MESSAGES"));
			editDescription.setToolTipId(UIUtilities.getMessageIdHolder(editDescription, "STORAGEUNITCLASS_TT_DESCRIPTION"));
			editDescription.setToolTipText("StorageUnitClass Description");
			editDescription.setFont(DEFAULT_FONT);
			editDescription.setTabStop(true);
			editDescription.setScrollBars(4);
			editDescription.addCComponentEventListener(this);
			panelProperty.add(editDescription);






			panelBottom = new Panel();
			panelBottom.setLocation(new Point(1, 210));
			panelBottom.setBorderStyle(0);
			panelBottom.setTabIndex(7);
			panelBottom.setFont(DEFAULT_FONT);
			panelBottom.setDock(5);
			panelBottom.setTabStop(false);
			panelBottom.setName("panelBottom");
			panelBottom.setActivityName("panelBottom");
			splitPaneTopBottom.setBottomComponent(panelBottom);

			// Tab control holding the storage-unit list first. The optional tabs are inserted or
			// removed around it and reordered by controlTabControlSequence.
			tabControlForm = new TabControl();
			tabControlForm.setLocation(new Point(0, 360));
			tabControlForm.setTabIndex(8);
			tabControlForm.setBackColor(new Color(150, 150, 156));
			tabControlForm.setFont(DEFAULT_FONT);
			tabControlForm.setDock(5);
			tabControlForm.setTabStop(false);
			tabControlForm.setName("tabControlForm");
			tabControlForm.setActivityName("tabControlForm");
			panelBottom.add(tabControlForm);

			tabpageStorageUnits = new TabPage();
			tabpageStorageUnits.setLocation(new Point(2, 25));
			tabpageStorageUnits.setBorderStyle(0);
			tabpageStorageUnits.setGridLayoutRows(1);
			tabpageStorageUnits.setTabIndex(9);
			tabpageStorageUnits.setMessages(UIUtilities.getMessagesHolder(tabpageStorageUnits, "FS_ACTIVITY_MESSAGES"));
			tabpageStorageUnits.setToolTipId(UIUtilities.getMessageIdHolder(tabpageStorageUnits, "STORAGEUNITCLASS_STORAGEUNITS_PAGE"));
			tabpageStorageUnits.setTextId(UIUtilities.getMessageIdHolder(tabpageStorageUnits, "STORAGEUNITCLASS_TT_STORAGEUNITS_PAGE"));
			tabpageStorageUnits.setText("StorageUnits");
			tabpageStorageUnits.setToolTipText("StorageUnits");
			tabpageStorageUnits.setFont(DEFAULT_FONT);
			tabpageStorageUnits.setDock(5);
			tabpageStorageUnits.setTabStop(false);
			// The activity name is "tabpageParts" instead of a name ending in one of the suffixes
			// controlTabControlSequence looks for. That puts this page in the leading group, so it
			// stays first after reordering.
			tabpageStorageUnits.setName("tabpageParts");
			tabpageStorageUnits.setActivityName("tabpageParts");
			tabControlForm.add(tabpageStorageUnits);

			panelToolbar = new Panel();
			panelToolbar.setName("panelToolbar");
			panelToolbar.setActivityName("panelToolbar");
			panelToolbar.setDock(1);
			panelToolbar.setTabIndex(6);
			panelToolbar.setTabStop(false);
			panelToolbar.setBorderStyle(0);
			panelToolbar.setLayoutStyle(3);
			panelToolbar.setPreferredSize(new Dimension(100, 35));
			tabpageStorageUnits.add(panelToolbar);


			// Toolbar delete button. Clicks go to ccomponentEventFired and then doDelete, which
			// removes the selected entries from both the list and the object.
			buttonDelete = new FlatButton();
			buttonDelete.setIconTextGap(1);
			buttonDelete.setFont(DEFAULT_FONT);
			buttonDelete.setMessages(UIUtilities.getMessagesHolder(buttonDelete, "FS_ACTIVITY_MESSAGES"));
			buttonDelete.setToolTipId(UIUtilities.getMessageIdHolder(buttonDelete, "STORAGEUNITCLASS_TT_BTN_DELETE"));
			buttonDelete.setToolTipText("Delete Item");
			buttonDelete.setTabStop(true);
			buttonDelete.setImageHolder(DELETE_IMAGE_HOLDER);
			buttonDelete.setActivityName("buttonDelete");
			buttonDelete.setName("buttonDelete");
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
			tabpageStorageUnits.add(panelParts);

			// List of storage units assigned to the object. Selection changes re-enable the delete
			// button through ccomponentEventFired. The list's native component is cast to a
			// JScrollPane and given a DropTarget that forwards every drop to this editor's drop
			// method, so dragged units are added through doDrop.
			listItems = new ListBox();
			listItems.setName("listItems");
			listItems.setActivityName("listItems");
			listItems.setDock(5);
			listItems.addCComponentEventListener(this);

			((JScrollPane)listItems.getNativeComponent()).setDropTarget(new DropTarget(((JScrollPane)listItems.getNativeComponent()),
					new DropTargetAdapter()
					{
						public void drop(DropTargetDropEvent event)
						{
							StorageUnitClassEditor23.this.drop(event);
						}
					}));

			panelParts.add(listItems);




			// The Parameters page and its editor are always built, even when the tab is hidden, so
			// configuration can add the page later without building it again.
			tabpageParameters = new TabPage();
			tabpageParameters.setLocation(new Point(2, 25));
			tabpageParameters.setBorderStyle(0);
			tabpageParameters.setTabIndex(19);
			tabpageParameters.setText("Parameters");
			tabpageParameters.setFont(DEFAULT_FONT);
			tabpageParameters.setTabStop(true);
			tabpageParameters.setDock(5);
			tabpageParameters.setName("tabpageParameters");
			tabpageParameters.setActivityName("tabpageParameters");
	        // With the flag at its initial value of true, the page is not added here.
	        if (!hideParameterTab)
	           tabControlForm.add(tabpageParameters);

	        parameterEditor = new ParameterEditor23();
			parameterEditor.setDock(5);
			parameterEditor.setName("parameterEditor");
			parameterEditor.setActivityName("parameterEditor");
			tabpageParameters.add(parameterEditor);


			// The UDA page is handled like Parameters: always built, and added to the tab control
			// only when not hidden.
			tabpageUDA = new TabPage();
			tabpageUDA.setLocation(new Point(2, 25));
			tabpageUDA.setHgap(5);
			tabpageUDA.setBorderStyle(0);
			tabpageUDA.setVgap(5);
			tabpageUDA.setTabIndex(0);
			tabpageUDA.setLayoutStyle(0);
			tabpageUDA.setText("UDAs");
			tabpageUDA.setFont(DEFAULT_FONT);
			tabpageUDA.setFlowAlignment(0);
			tabpageUDA.setToolTipText(null);
			tabpageUDA.setDock(5);
			tabpageUDA.setName("tabpageUDA");
			tabpageUDA.setActivityName("tabpageUDA");
	        if (!hideUDATab)
	           tabControlForm.add(tabpageUDA);

			udaEditor = new UdaEditor23();
			udaEditor.setDock(5);
			udaEditor.setName("udaEditor");
			udaEditor.setActivityName("udaEditor");
			tabpageUDA.add(udaEditor);

	        /**
	         * The following code shows and initializes the UDF tabs if configured.
	         */
	        tabpageUserForm1 = new TabPage();
			tabpageUserForm1.setLocation(new Point(2, 25));
			tabpageUserForm1.setBorderStyle(0);
			tabpageUserForm1.setTabIndex(0);
			tabpageUserForm1.setVgap(5);
			tabpageUserForm1.setLayoutStyle(0);
			tabpageUserForm1.setPreferredSize(new Dimension(532, 136));
			tabpageUserForm1.setText("UDF-1");
			tabpageUserForm1.setFont(DEFAULT_FONT);
			tabpageUserForm1.setDock(5);
			tabpageUserForm1.setTabStop(true);
			tabpageUserForm1.setAnchor(0);
			tabpageUserForm1.setFlowAlignment(0);
			tabpageUserForm1.setName("tabpageUserForm1");
			tabpageUserForm1.setActivityName("tabpageUserForm1");

			// Embedded form shown on the first user-defined tab. It inherits the activity's
			// functions and receives the edited object in populateFields.
			embeddedFormUserDefined1 = new EmbeddedForm();
			embeddedFormUserDefined1.setLocation(new Point(5, 5));
			embeddedFormUserDefined1.setTabIndex(0);
			embeddedFormUserDefined1.setInheritFunctions(true);
			embeddedFormUserDefined1.setScrollable(true);
			embeddedFormUserDefined1.setDock(5);
			embeddedFormUserDefined1.setToolTipText(null);
			embeddedFormUserDefined1.setFormName(formName1);
			embeddedFormUserDefined1.setName("embeddedFormUserDefined1");
			embeddedFormUserDefined1.setActivityName("embeddedFormUserDefined1");
			tabpageUserForm1.add(embeddedFormUserDefined1);

			// At construction formName1 is still null, so the else branch runs. The tab is shown
			// only once configuration supplies a form name. When a name is present, the tab is
			// inserted at index 1, right after the storage-unit tab.
			if(formName1 != null)
			{
				if(findTabPage(tabControlForm.getTabs(), tabpageUserForm1) == null)
					tabControlForm.add(tabpageUserForm1,1);
				embeddedFormUserDefined1.setFormName(formName1);
			}
			else
			{
				tabControlForm.remove(tabpageUserForm1);
			}

	        tabpageUserForm2 = new TabPage();
			tabpageUserForm2.setLocation(new Point(2, 25));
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
			tabpageUserForm2.setFlowAlignment(0);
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

			// The insertion index depends on which earlier user-defined tabs are present: index 1
			// when tab 1 is absent, otherwise index 2 so it follows tab 1.
			if(formName2 != null)
			{
				if(findTabPage(tabControlForm.getTabs(), tabpageUserForm2) == null)
				{
					if(findTabPage(tabControlForm.getTabs(), tabpageUserForm1) == null)
						tabControlForm.add(tabpageUserForm2,1);
					else
						tabControlForm.add(tabpageUserForm2,2);
				}
				embeddedFormUserDefined2.setFormName(formName2);
			}
			else
			{
				tabControlForm.remove(tabpageUserForm2);
			}

	        tabpageUserForm3 = new TabPage();
			tabpageUserForm3.setLocation(new Point(2, 25));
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
			tabpageUserForm3.setFlowAlignment(0);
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

			// The index counts present predecessors. With neither tab 1 nor tab 2 present it is 1,
			// with both it is 3, and with exactly one of them it is 2.
			if(formName3 != null)
			{
				if(findTabPage(tabControlForm.getTabs(), tabpageUserForm3) == null)
				{
					if(findTabPage(tabControlForm.getTabs(), tabpageUserForm1) == null && findTabPage(tabControlForm.getTabs(), tabpageUserForm2) == null)
						tabControlForm.add(tabpageUserForm3, 1);
					else if(findTabPage(tabControlForm.getTabs(), tabpageUserForm1) != null && findTabPage(tabControlForm.getTabs(), tabpageUserForm2) != null)
						tabControlForm.add(tabpageUserForm3, 3);
					else
						tabControlForm.add(tabpageUserForm3, 2);
				}
				embeddedFormUserDefined3.setFormName(formName3);
			}
			else
			{
				tabControlForm.remove(tabpageUserForm3);
			}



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


			// Set list restricted to the StorageUnit type. Double-clicking an entry passes it to
			// doDoubleClick, which adds it to the list and the object.
			setList1 = new SetList23();

			setList1.setDock(5);
			setList1.setName("setList1");
			setList1.setActivityName("setList1");
			setList1.setTypes(SETLIST_CFG_TYPES);
			setList1.setTabIndex(53);
			setList1.setTabStop(true);

			setList1.addEventListener(new ISetListEventListener()
   			   {
   				  public void onSetListEvent(SetListEvent event)
   				  {
   					  switch (event.getAction())
   					  {
   						// double click in the set list
   						case SetListEvent.DOUBLECLICK:
   							// The double-click is ignored until an object has been loaded, because
   							// doDoubleClick adds to storageUnitClass.
   							if (getObject() != null)
   							   doDoubleClick(event.getTarget());
   							break;

   						default:
   							break;
   					  };
   				  }

   			   } );
			panelRight.add(setList1);

			// Seeds the configuration with the two hide flags (both true at this point) and a
			// default application name.
			initConfig();

		}
		catch (Exception e)
		{
			EventLog.logException(e, this, "initialize()");
		}
	}

	/**
	 * Executing the activity does nothing and produces no response.
	 */
	public Response activityExecute()
	{
		return null;
	}

	/**
	 * Handles one configuration item changed after loading. Each if block matches a single key, so
	 * only the block for itemName does any work. The value is always read back from
	 * configurationItems rather than taken from itemValue. The tabs are reordered at the end
	 * whatever the key was.
	 */
	protected void configurationItemSet(String itemName, Object itemValue)
	{
		Object temp = null;

		// A null form name removes the first user-defined tab; a non-null name adds it (at the
		// end) if missing and points the embedded form at that form.
		if (itemName.equals(CFG_UDF_FORM_NAME1))
		{
			formName1 = (String) configurationItems.get(CFG_UDF_FORM_NAME1);
			setUserDefinedForm(formName1, tabControlForm, tabpageUserForm1, embeddedFormUserDefined1);
		}

		if (itemName.equals(CFG_UDF_MSGID1))
		{
			udfMessage1 = (String[])configurationItems.get(CFG_UDF_MSGID1);
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
		}

		if (itemName.equals(CFG_UDF_FORM_NAME2))
		{
			formName2 = (String) configurationItems.get(CFG_UDF_FORM_NAME2);
			setUserDefinedForm(formName2, tabControlForm, tabpageUserForm2, embeddedFormUserDefined2);
		}

		if (itemName.equals(CFG_UDF_MSGID2))
		{
			udfMessage2 = (String[])configurationItems.get(CFG_UDF_MSGID2);
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
		}

		if (itemName.equals(CFG_UDF_FORM_NAME3))
		{
			formName3 = (String) configurationItems.get(CFG_UDF_FORM_NAME3);
			setUserDefinedForm(formName3, tabControlForm, tabpageUserForm3, embeddedFormUserDefined3);
		}

		if (itemName.equals(CFG_UDF_MSGID3))
		{
			udfMessage3 = (String[])configurationItems.get(CFG_UDF_MSGID3);
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3,"UDF-3");
		}

		// A missing value counts as "show". When the Parameters tab has to be re-added while the
		// UDA tab is present, it is inserted before the last tab. controlTabControlSequence below
		// fixes the final order in any case.
		if (itemName.equals(CFG_HIDE_PARAMETERS))
		{
			temp = configurationItems.get(CFG_HIDE_PARAMETERS);
			if (temp != null && ((Boolean)temp).booleanValue())
				tabControlForm.remove(tabpageParameters);
			else
			{
				if(findTabPage(tabControlForm.getTabs(), tabpageParameters) == null)
				{
					if(findTabPage(tabControlForm.getTabs(), tabpageUDA) == null)
						tabControlForm.add(tabpageParameters);
					else
						tabControlForm.add(tabpageParameters,tabControlForm.getTabCount() - 1);
				}
			}
		}

		// A missing value counts as "show"; the UDA tab is re-added at the end if absent.
		if (itemName.equals(CFG_HIDE_UDA))
		{
			temp = configurationItems.get(CFG_HIDE_UDA);
			if (temp != null && ((Boolean)temp).booleanValue())
				tabControlForm.remove(tabpageUDA);
			else
			{
				if(findTabPage(tabControlForm.getTabs(), tabpageUDA) == null)
					tabControlForm.add(tabpageUDA);
			}
		}

		// Re-applies the fixed order: other tabs first, then Parameters, UDA and user-defined tabs
		// 1 to 3.
		controlTabControlSequence(tabControlForm);
	}

	/**
	 * Applies the whole configuration once it is loaded: the three user-defined tabs and their
	 * captions, then the visibility of the Parameters and UDA tabs. Unlike configurationItemSet,
	 * it does not reorder the tabs itself; refresh does that when an object is loaded. Any
	 * exception is logged and the remaining steps are skipped.
	 */
	protected void configurationLoaded()
	{
		try
		{
			/**
			 * The following code shows and initializes the UDF tabs if configured.
			 */

			formName1 = (String) configurationItems.get(CFG_UDF_FORM_NAME1);
			setUserDefinedForm(formName1, tabControlForm, tabpageUserForm1, embeddedFormUserDefined1);
			udfMessage1 = (String[])configurationItems.get(CFG_UDF_MSGID1);
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");

			formName2 = (String) configurationItems.get(CFG_UDF_FORM_NAME2);
			setUserDefinedForm(formName2, tabControlForm, tabpageUserForm2, embeddedFormUserDefined2);
			udfMessage2 = (String[])configurationItems.get(CFG_UDF_MSGID2);
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");

			formName3 = (String) configurationItems.get(CFG_UDF_FORM_NAME3);
			setUserDefinedForm(formName3, tabControlForm, tabpageUserForm3, embeddedFormUserDefined3);
			udfMessage3 = (String[])configurationItems.get(CFG_UDF_MSGID3);
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");

			//Show hide the Parameter and UDA tabs depending on the configuration
			hideParameterTab = (Boolean)configurationItems.get(CFG_HIDE_PARAMETERS);
			// The cast result may be null when the item is absent, and null is treated as "show".
			// The stored flag also decides later whether shutdown clears the parameter editor.
			if (hideParameterTab != null && hideParameterTab.booleanValue())
				tabControlForm.remove(tabpageParameters);
			else
			{
				if(findTabPage(tabControlForm.getTabs(), tabpageParameters) == null)
				{
					if(findTabPage(tabControlForm.getTabs(), tabpageUDA) == null)
						tabControlForm.add(tabpageParameters);
					else
						tabControlForm.add(tabpageParameters,tabControlForm.getTabCount() - 1);
				}
			}

			// Same rule for the UDA tab: only an explicit true hides it.
			hideUDATab = (Boolean)configurationItems.get(CFG_HIDE_UDA);
			if (hideUDATab != null && hideUDATab.booleanValue())
				tabControlForm.remove(tabpageUDA);
			else
			{
				if(findTabPage(tabControlForm.getTabs(), tabpageUDA) == null)
					tabControlForm.add(tabpageUDA);
			}

		}
		catch (Exception e)
		{
			EventLog.logException(e, this, "configurationLoaded()");
		}
	}

	public String getActivityDescription()
	{
		return "This Activity is an editor for FTPC StorageUnitClass Objects";
	}

	protected String[] getActivityEvents()
	{
		return null;
	}



	/**
	 * Declares the single input, the StorageUnitClass to edit, under the name handled by
	 * inputItemSet.
	 */
	public ItemDescriptor[] inputDescriptors()
	{
		return new ItemDescriptor[]
		{
			ItemDescriptor.createItemDescriptor(
				StorageUnitClassEditor23.class,
				STORAGEUNITCLASS_OBJECT,
				StorageUnitClass.class,
				new Object[]
				{
					"shortDescription",
					PARTCLASS_IN_TARGET
				})
		};
	}

	/**
	 * Reacts only to the StorageUnitClass input item, and only when the value really is one; a
	 * null or other value leaves the current object in place.
	 */
	protected void inputItemSet(String itemName, Object value)
	{
		if (itemName.equals(STORAGEUNITCLASS_OBJECT) && value instanceof StorageUnitClass)
		{
			// Stops receiving status events from the previous object before switching, so its
			// saves and refreshes no longer reload this editor.
			if (storageUnitClass != null)
				storageUnitClass.removeKeyedStatusListener(this);
			// Reads the object back through getInputItem rather than using the value argument,
			// then loads it into the controls and starts listening to it.
			setObject((StorageUnitClass)getInputItem(STORAGEUNITCLASS_OBJECT));
			refreshObject(storageUnitClass);
		}
	}

	public ItemDescriptor[] outputDescriptors()
	{
		return null;
	}

	/**
	 * Detaches the sub-editors and this listener from the object when the activity ends. Nothing
	 * is done if no object was ever loaded.
	 */
	protected void shutdown()
	{
		if (storageUnitClass != null)
	    {
		   udaEditor.setObject(null);
		   // The parameter editor is cleared unless the tab is hidden; a null flag counts as not
		   // hidden.
		   if (!Boolean.TRUE.equals(hideParameterTab))
	             parameterEditor.setObject(null);
		   storageUnitClass.removeKeyedStatusListener(this);
	    }
	}

	/**
	 * When hosted directly in a Form whose "object" property holds a StorageUnitClass, feeds it in
	 * as the same input item that inputItemSet handles. Other parents leave the editor empty until
	 * an input is set.
	 */
	protected void startup()
	{
		CContainer parent = getParent();

		if (parent instanceof Form)
		{
			Object obj = ((Form) parent).getProperty("object");
			if (obj instanceof StorageUnitClass)
				setInputItem(STORAGEUNITCLASS_OBJECT, obj);
		}
	}

	protected void updateAfterExecute() {
	}

	/**
	 * Central handler for events from the name field, description field, category combo box,
	 * delete button and list. It always returns a fresh empty response, even when the event is
	 * ignored.
	 */
	public Object ccomponentEventFired(CComponentEvent event)
	{
		Response response = getFunctions().createResponseObject(null);

        // Events fired while refreshObject is loading values, or before any object was loaded, are
        // dropped here.
        if (!enableChangeEvents)
            return response;

 		CComponent source = (CComponent) event.getSource();

	    // A click on the delete button removes the selected list entries. The checks below match
	    // by name and event type, so a click matches none of them.
	    if (event.getEvent().equals("click"))
	    {
	        if (event.getSource().equals(buttonDelete))
	        {
				doDelete();
	        }
	    }


	    // Name changes are applied later on the event thread through EditEventHandler, which also
	    // skips the write when the text equals the current name.
	    if (source.getName().equals(editName.getName()) && event.getEvent().equals("textChanged"))
	    {
	        SwingUtilities.invokeLater(new EditEventHandler(editName));
	    }
	    else if (source.getName().equals(editDescription.getName()) && event.getEvent().equals("textChanged"))
	    {
	        // Description and category are written straight to the object on every textChanged
	        // event.
	        storageUnitClass.setDescription(editDescription.getText());
	    }
	    else if (source.getName().equals(comboboxCategory.getName()) && event.getEvent().equals("textChanged"))
	    {
	        storageUnitClass.setCategory(comboboxCategory.getText());
	    }
	    else if (event.getEvent().equals("selectedIndexChanged"))
	    {
	       // Any selectedIndexChanged event, from whatever source, re-enables the delete button.
	       // doDelete and populateFields disable it again.
	       buttonDelete.setEnabled(true);
	    }

	    return response;
	}

	public void objectDeleted(KeyedStatusEvent event)
	{
	}

	/**
	 * Status callbacks from the edited object reload every control, so values saved or refreshed
	 * elsewhere replace what is shown. Deletion events are ignored.
	 */
	public void objectRefreshed(KeyedStatusEvent event)
	{
		refreshObject((StorageUnitClass)event.getSource());
	}

	public void objectSaved(KeyedStatusEvent event)
	{
		refreshObject((StorageUnitClass)event.getSource());
	}

	/**
	 * Declares nine configuration items: the two hide flags, a form name and a caption message
	 * pair for each of the three user-defined tabs, and the application name.
	 */
	public ItemDescriptor[] configurationDescriptors()
	{
		// An empty array used only so that strs.getClass() supplies the String[] type for the
		// message-id items.
		String[] strs = new String[0];

        return new ItemDescriptor[]
        {
            ItemDescriptor.createItemDescriptor(
		            getClass(),
		            CFG_HIDE_PARAMETERS,
		            Boolean.class,
		            new Object[]
		            {
		                "shortDescription",
		                "Hide the Parameter Tab in the Editor."
		            }
		            ),
		    ItemDescriptor.createItemDescriptor(
		            getClass(),
		            CFG_HIDE_UDA,
		            Boolean.class,
		            new Object[]
		            {
		                "shortDescription",
		                "Hide the UDA Tab in the Editor."
		            }
		            ),
			ItemDescriptor.createItemDescriptor(
			       getClass(),
			       CFG_UDF_FORM_NAME1,
			       String.class,
			       new Object[]
			       {
			       		"shortDescription",
			       		"Name of the Form to display in the User Defined Form tab1 in the editor.",
			            "propertyEditorClass",
			            FormNamePropertyEditor.class
			       }
			       ),

		    ItemDescriptor.createItemDescriptor(
		            getClass(),
		            CFG_UDF_MSGID1,
		            strs.getClass(),
		            new Object[]
		            {
		                "shortDescription",
		                "MessageId for UDF1 Tab Text.",
			            "propertyEditorClass",
			            MessagePackAndIdEditor.class
		            }
		            ),
			ItemDescriptor.createItemDescriptor(
			       getClass(),
			       CFG_UDF_FORM_NAME2,
			       String.class,
 			       new Object[]
			       {
			       		"shortDescription",
			       		"Name of the Form to display in the User Defined Form tab2 in the editor.",
			            "propertyEditorClass",
			            FormNamePropertyEditor.class
			       }
			       ),

		    ItemDescriptor.createItemDescriptor(
		            getClass(),
		            CFG_UDF_MSGID2,
		            strs.getClass(),
		            new Object[]
		            {
		                "shortDescription",
		                "MessageId for UDF2 Tab Text.",
			            "propertyEditorClass",
			            MessagePackAndIdEditor.class
		            }
		            ),
			ItemDescriptor.createItemDescriptor(
			       getClass(),
			       CFG_UDF_FORM_NAME3,
			       String.class,
  			       new Object[]
			       {
			       		"shortDescription",
			       		"Name of the Form to display in the User Defined Form tab3 in the editor.",
			            "propertyEditorClass",
			            FormNamePropertyEditor.class
			       }
			       ),

		    ItemDescriptor.createItemDescriptor(
		            getClass(),
		            CFG_UDF_MSGID3,
					strs.getClass(),
		            new Object[]
		            {
		                "shortDescription",
		                "MessageId for UDF3 Tab Text.",
			            "propertyEditorClass",
			            MessagePackAndIdEditor.class
		            }
		            ),
			ItemDescriptor.createItemDescriptor(
			        getClass(),
			        "ApplicationName",
			        String.class,
			        new Object[] {
						"shortDescription", "Defines the Application Name." }), };
	}

	/**
	 * Keeps the field and the set list pointing at the same object.
	 */
	private void setObject(StorageUnitClass object)
	{
		storageUnitClass = object;
		setList1.setObject(object);
	}

	/**
	 * Loads an object into the controls with change events off, then turns them on and listens for
	 * the object's status events. The listener is detached during loading and attached once
	 * afterwards. A null object disables the editor, and change events are still enabled
	 * afterwards.
	 */
	protected void refreshObject(StorageUnitClass suc)
	{
		enableChangeEvents = false;

		if (suc != null)
			suc.removeKeyedStatusListener(this);

		refresh(suc);
		enableChangeEvents = true;

		if (suc != null)
			suc.addKeyedStatusListener(this);
	}

	/**
	 * A non-null object enables the editor, fills the fields and restores the tab order; null
	 * disables the whole control.
	 */
	private void refresh(StorageUnitClass suc)
	{
		if (suc != null)
		{
			setEnabled(true);
			populateFields(suc);
			controlTabControlSequence(tabControlForm);
		}
		else
			setEnabled(false);
	}

	private StorageUnitClass getObject()
	{
		return storageUnitClass;
	}

	/**
	 * Adds a StorageUnit chosen in the set list to the object and to the list. Null, objects of
	 * any other exact class, and entries already in the list (by equals) are ignored.
	 */
	protected void doDoubleClick (Object obj)
	{
       if (obj == null)
          return;

       if (obj.getClass().equals(SETLIST_CFG_TYPES[0]))
       {
		 boolean addme = true;
 		 // Linear duplicate scan; adding the same unit twice leaves the list unchanged.
 		 Object[] items = listItems.getItems();

		 for (Object item : items)
		  if (item.equals(obj))
		   {
			 addme = false;
			 break;
		   }
		 if (addme)
		 {
           // The entry is added and selected after the server lookup. If getStorageUnitByName
           // throws, the exception is reported and the list is left as it was.
           try
           {
			storageUnitClass.addStorageUnit( getFunctions().getStorageUnitByName(obj.toString()));
			listItems.addItem(obj);
			listItems.setSelectedIndex(listItems.getItemCount() - 1);
			buttonDelete.setEnabled(true);
		   }
           catch (AlleviaException e)
		   {
		    EventLog.dispatchException(e, this, "doDoubleClick(...)");
		   }
		 }
		 return;
       }

	}

	/**
	 * Removes every selected entry from both the object and the list. Each entry is looked up on
	 * the server by its toString value before the object is told to remove it. A failing lookup
	 * propagates out of doDelete and the remaining entries stay in the list.
	 */
	private void doDelete()
	{
	   int[] selidx = listItems.getSelectedIndices();

	   // After each removal the remaining indices are decremented to follow the shifted list. With
	   // ascending indices {2, 5}: index 2 is removed, the array becomes {1, 4}, and index 4 now
	   // holds the item that was at 5.
	   for (int i = 0; i < selidx.length; i++)
	   {
          Object obj = listItems.getItem(selidx[i]);
          StorageUnit su = getFunctions().getStorageUnitByName(obj.toString());
          storageUnitClass.removeStorageUnit(su);
          listItems.removeItem(selidx[i]);
          // later indices shift down by one after the removal
          for (int j = i; j < selidx.length; j++)
  		    selidx[j] = selidx[j] - 1;
	   }

	   // With nothing selected after the removal, the button stays off until the selection changes
	   // again.
	   buttonDelete.setEnabled(false);

	}



	/**
	 * Copies the object into every control. This runs with change events disabled, so the setText
	 * calls here are not treated as user edits. The storage-unit list is replaced wholesale with
	 * the object's current units, which also clears any selection.
	 */
	private void populateFields(StorageUnitClass suc)
	{
		if (suc == null)
			return;

		editName.setText(suc.getName());
		editDescription.setText(suc.getDescription());
		comboboxCategory.setText(suc.getCategory());
		listItems.setItems(suc.getStorageUnits().toArray());
        buttonDelete.setEnabled(false);
        // The UDA editor always gets the object. The parameter editor gets it only while its tab
        // is shown, matching the condition shutdown uses to clear it.
        udaEditor.setInputItem("Parent Object",suc);
        if (findTabPage(tabControlForm.getTabs(),tabpageParameters) != null)
           parameterEditor.setInputItem("Parent Object",suc);

        // Populate the forms
		try
		{
			// Each lookup has its own try, so a failing lookup is logged and the others still load.
			embeddedFormUserDefined1.setDsForm(getFunctions().getForm(formName1));
		}
		catch (Exception e)
		{
			EventLog.logException(e, this, "populateFields()");
		}
		try
		{
			embeddedFormUserDefined2.setDsForm(getFunctions().getForm(formName2));
		}
		catch (Exception e)
		{
			EventLog.logException(e, this, "populateFields()");
		}
		try
		{
			embeddedFormUserDefined3.setDsForm(getFunctions().getForm(formName3));
		}
		catch (Exception e)
		{
			EventLog.logException(e, this, "populateFields()");
		}
		// Each embedded form gets the object as its "object" property and is then re-initialised
		// so it reads the new object, including forms whose lookup failed above.
		embeddedFormUserDefined1.setFormProperty("object", suc);
		embeddedFormUserDefined1.reInitForm();
		embeddedFormUserDefined2.setFormProperty("object", suc);
		embeddedFormUserDefined2.reInitForm();
		embeddedFormUserDefined3.setFormProperty("object", suc);
		embeddedFormUserDefined3.reInitForm();

		// Puts the cursor in the name field after each load.
		editName.focus();
	}

	/**
	 * Entry point for drops onto the storage-unit list. The transferable is converted to an object
	 * through the server connection, and any failure during conversion or adding is dispatched as
	 * an exception instead of being thrown into the drag-and-drop machinery.
	 */
	public void drop(DropTargetDropEvent event)
	{
		try
		{
			doDrop(TransferableAdapter.toObject(getServer(),
					event.getTransferable()));
		}
		catch (Exception e)
		{
			EventLog.dispatchException(e, this, "drop(...)");
		}
	}

	/**
	 * Same rules as doDoubleClick: exact StorageUnit class only, and no duplicates by equals. The
	 * list entry is added only if the lookup succeeds.
	 */
	private void doDrop(Object obj)
	{
	    // Unlike doDoubleClick, the drop path also checks for a loaded object, because drops are
	    // not gated by the set-list handler.
	    if (obj == null || storageUnitClass == null)
	          return;

	    if (obj.getClass().equals(SETLIST_CFG_TYPES[0]))
	    {
		  boolean addme = true;
	 	  Object[] items = listItems.getItems();

		  for (Object item : items)
		  if (item.equals(obj))
		  {
			 addme = false;
			 break;
		  }
		  if (addme)
		  {
           try
           {
			storageUnitClass.addStorageUnit(getFunctions().getStorageUnitByName(obj.toString()));
			listItems.addItem(obj);
			listItems.setSelectedIndex(listItems.getItemCount() - 1);
			buttonDelete.setEnabled(true);
		   }
           catch (AlleviaException e)
		   {
		    EventLog.dispatchException(e, this, "doDrop(...)");
		   }
		}
		return;
	   }

	}


    /**
     * This method searches through an array of tab pages and will return the
     * matching tab page if it exists.
     *
     * @param tabs - array of Tab Pages
     * @param tabPage - tab page to be searched.
     * @return - the tab page if it exists in the array. Returns null if not found.
     */
    public static TabPage findTabPage (TabPage[] tabs, TabPage tabPage)
    {
       // No TabPage found, return null
       TabPage tabFound = null;

       if (tabs == null || tabs.length <= 0)
          return tabFound;

       for (int i = 0; i < tabs.length; i++)
       {
           // Compares by reference, so a different TabPage with the same name or text does not
           // count as a match.
           if (tabs[i] == tabPage)
           {
               tabFound = tabs[i];
               return tabFound;
           }
       }
       return  tabFound;
    }

    /**
     * Shows or hides one user-defined tab. A non-null name adds the tab at the end if it is
     * missing and sets the form name, while null removes the tab. Callers that care about tab
     * order reorder afterwards with controlTabControlSequence.
     */
    public static void setUserDefinedForm( String formName, TabControl tabControl, TabPage tabPage, EmbeddedForm form)
    {
        if (formName != null)
        {
            try
            {
                if (findTabPage(tabControl.getTabs(), tabPage) == null)
                    tabControl.add(tabPage);
                form.setFormName(formName);
            }
            catch (Exception e)
            {
                // Exceptions while adding the tab or setting the form name are logged and leave
                // the tab in whatever state it reached.
                EventLog.logException(e, "setUserDefinedForm", "configurationLoaded()");
            }
        }
        else
            tabControl.remove(tabPage);
    }

    /**
     * Sets a tab caption from a message array whose first element is the message pack and whose
     * second is the message id. The looked-up text falls back to defaultTopTabName. Null or an
     * array with fewer than two elements uses the default caption, so {"X"} gives "UDF-2" for the
     * second tab. Extra elements are ignored.
     */
    protected void setUpMessageForTabPage(TabPage tabPage, String[] message, String defaultTopTabName)
    {
		if (message != null && message.length >= 2)
		{
			tabPage.setMessages(UIUtilities.getMessagesHolder(tabPage, message[0]));
			tabPage.setTextId(UIUtilities.getMessageIdHolder(tabPage, message[1]));
			tabPage.setText(UIUtilities.getMessage(tabPage, message[1], defaultTopTabName, (Object[]) null));
		}
		else
		{
			tabPage.setText(defaultTopTabName);
		}
	}



	/**
	 * Default configuration values; "ApplicationName" gets a fixed default here while the other
	 * configurable items keep no default.
	 */
	protected void initConfig()
	{
		setConfigurationItem(CFG_HIDE_PARAMETERS, this.hideParameterTab);
		setConfigurationItem(CFG_HIDE_UDA, this.hideUDATab);
		setConfigurationItem("ApplicationName", "Customer_Application");
	}

	/**
	 * Rebuilds the tab control in a fixed order: unrecognised tabs first in their current order,
	 * then Parameters, UDA and user-defined tabs 1, 2 and 3. For example, [UDF-1, StorageUnits,
	 * UDAs] becomes [StorageUnits, UDAs, UDF-1]. Pages are grouped by the suffix of their name, so
	 * renaming a page changes where it lands.
	 */
	public void controlTabControlSequence(TabControl tabControl)
	{
		TabPage tabs[] = tabControl.getTabs();
		int size = tabs.length;
		Vector vecTabs = new Vector();
		Vector tabPageUDA = new Vector(), tabPageParam = new Vector();
		Vector tabPageForm3 = new Vector(), tabPageForm2 = new Vector(), tabPageForm1 = new Vector();

		for (int i = 0; i < tabs.length; i++)
		{
    		// The checks run in this order and the first matching suffix wins. Names matching none
    		// of them keep their relative order in the leading group.
    		if (tabs[i].getName().endsWith("UDA"))
    			tabPageUDA.add(tabs[i]);
    		else if (tabs[i].getName().endsWith("Parameters"))
    			tabPageParam.add(tabs[i]);
    		else if (tabs[i].getName().endsWith("tabpageUserForm3"))
    			tabPageForm3.add(tabs[i]);
    		else if (tabs[i].getName().endsWith("tabpageUserForm2"))
    		    tabPageForm2.add(tabs[i]);
    		else if (tabs[i].getName().endsWith("tabpageUserForm1"))
    			tabPageForm1.add(tabs[i]);
    		else
    			vecTabs.add(tabs[i]);
		}

		vecTabs.addAll(tabPageParam);
		vecTabs.addAll(tabPageUDA);
		vecTabs.addAll(tabPageForm1);
		vecTabs.addAll(tabPageForm2);
		vecTabs.addAll(tabPageForm3);

		// The new array has the same length as the collected pages, so toArray fills and returns
		// it. Clearing the control first stops pages from being present twice when they are set
		// again.
		tabs = new TabPage[size];
		tabControl.removeAll();
		tabControl.setTabs((TabPage[]) vecTabs.toArray(tabs));
	}



	/**
	 * Deferred write of the name field, queued with invokeLater from ccomponentEventFired so it
	 * runs after the current event has been processed.
	 */
	class EditEventHandler implements Runnable
	{
		private Object evtSource = null;

		protected EditEventHandler(Object source)
		{
			evtSource = source;
		}

		public void run()
		{
			String text;

			if (storageUnitClass == null)
				return;

			if (evtSource.equals(editName))
			{
			    text = editName.getText();
			    // Writes only when the text is non-null and differs from the object's current
			    // name, so an unchanged name is not set again.
			    if (text != null && !text.equals(storageUnitClass.getName()))
			       storageUnitClass.setName(text);
			}

		}
	}




}
