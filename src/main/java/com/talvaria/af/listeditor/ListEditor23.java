/*
 * Builds an editor for one DsList, writes each user edit back to that list, and keeps a set list
 * on the right from which objects can be added by drag and drop or double click. The control tree
 * is built once in the constructor. The list arrives through the "List Object" input item, or at
 * startup from the parent form's "object" property, and populateFields copies it into the fields.
 * ccomponentEventFired then writes changes back, but only while enableChangeEvents is true, which
 * refreshObject turns off during each reload. The list type picks between two modes: String (code
 * 1004) edits values one per line in editArea, and any other type shows items in listItems.
 * SETLIST_ORIGINAL_CFG_TYPES and SETLIST_CFG_TYPES are shared by inputItemSet, populateFields and
 * the type-change handler to keep the set list's accepted types in step with the chosen type.
 */
package com.talvaria.af.listeditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsListBeanInfo;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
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
import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.constants.IObjectTypes;
import com.allevia.plantops.common.utility.DataObjectUtility;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.ActivityClassUtility;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.ui.control.GUIHelper;
import com.talvaria.af.ui.control.ISetListEventListener;
import com.talvaria.af.ui.control.ISetListInUseReferenceCallback;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.af.ui.control.SetListEvent;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Activity control that listens to its own child controls as a CComponentEventListener and to the
 * edited list as a KeyedStatusListener, so a save or refresh of the list reloads every field.
 */
public final class ListEditor23 extends ActivityControl implements CComponentEventListener, KeyedStatusListener, IListEditorMessages, IBaseProperties {

	private static final String BASE_NAME = "listEditor";
	/**
	 * The list being edited, set through setObject in inputItemSet; while it is null, double
	 * clicks on the set list are ignored and doDelete returns at once.
	 */
	DsList dsList = null;
	/**
	 * Gate for ccomponentEventFired: false until the first refreshObject finishes and false again
	 * during every reload, so the setText and setItems calls made by populateFields are not
	 * written back to the list as user edits.
	 */
	private boolean enableChangeEvents = false;
	/**
	 * Name of the only input item; inputDescriptors declares it as a DsList, and inputItemSet
	 * ignores any value that is not one.
	 */
	public static final String LIST_OBJECT = "List Object";
	/**
	 * Configuration key; only a Boolean true removes the Parameters tab, while null or false shows
	 * it.
	 */
	public static final String CFG_LIST_HIDE_PARAMETERS = "Hide Parameter Tab";
	private static final String LIST_IN_TARGET = "The DsList Object to edit";
	private static final String LISTEDITOR_CPG_ACTIVITY_DESCRIPTION = "This Activity is an editor for FTPC DsList Objects";
	/**
	 * Configuration item read from setList1 in inputItemSet; its value is an array of class names
	 * that toClasses resolves.
	 */
	public static final String SETLIST_VALID_CFG_TYPES = "valid types";

	/**
	 * Names of the forms shown in the three user-defined tabs, from the "UDF-n Tab Form" items;
	 * populateFields loads them into the embedded forms.
	 */
	private String formName1 = null;
	private String formName2 = null;
	private String formName3 = null;
	/**
	 * Tab text settings from the "UDF-n Tab Text" items; element 0 names a messages set and
	 * element 1 a message id, as setUpMessageForTabPage reads them.
	 */
	private String[] udfMessage1 = null;
	private String[] udfMessage2 = null;
	private String[] udfMessage3 = null;
	/**
	 * Still true when initialize runs from the constructor, so the Parameters tab is not added
	 * there; configurationLoaded replaces it with the configured value, which may be null.
	 */
	private Boolean userHideParameterTab = true;

	private static final int CONTROL_HEIGHT = 26;
	private static final int LABEL_WIDTH = 100;
	private static final int FIELD_WIDTH = 160;
	private static final int DESC_WIDTH = 160;
	private static final int DESC_HEIGHT = 40;
	/**
	 * Initial divider positions in pixels, for the top/bottom split of the left side and for the
	 * split between the editor and the set list.
	 */
	private static final int DIVIDER_POSITION_TB = 136;
	private static final int DIVIDER_POSITION_LR = 775;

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
	private FlatLabel labelAllowDuplicates = null;
	private SmartEdit smartEditAllowDuplicates = null;
	private FlatLabel labelType = null;
	private ComboBox comboboxType = null;
	private TabControl tabControlForm = null;
	private TabPage tabpageParameters = null;
	private TabPage tabpageList = null;
	private Panel panelToolbar = null;
	private FlatButton buttonAsc = null;
	private FlatButton buttonDesc = null;
	private Edit editArea = null;
	private FlatButton buttonDeleteItem = null;
	private ListBox listItems = null;
	private ParameterEditor23 parameterEditor = null;
	private SetList23 setList1 = null;
	private TabPage tabpageUserForm1 = null;
	private TabPage tabpageUserForm2 = null;
	private TabPage tabpageUserForm3 = null;
	private EmbeddedForm embeddedFormUserDefined1 = null;
	private EmbeddedForm embeddedFormUserDefined2 = null;
	private EmbeddedForm embeddedFormUserDefined3 = null;

	/**
	 * Element classes offered by the type combobox, built once from the keys of map; startup sorts
	 * this static array in place, so every instance shares the sorted order.
	 */
	private static Class[] listTypes = null;
	/**
	 * Copy of the list's allowDuplicates flag, kept in step with the duplicates editor; doDrop
	 * reads it to decide whether an item already shown may be added again.
	 */
	private boolean isAllowDuplicates = true;

	/**
	 * Types handed to setList1.setTypes: the configured valid types plus the selected list class
	 * when it is not already among them, or a single-element array when nothing is configured.
	 */
	private Class[] SETLIST_CFG_TYPES = null;
	/**
	 * Configured valid types of setList1 as classes, captured on every new list in inputItemSet
	 * and null when none are configured; SETLIST_CFG_TYPES is rebuilt from it on each type change.
	 */
	private Class[] SETLIST_ORIGINAL_CFG_TYPES = null;

	private static final short OFFSET = 1000;
	/**
	 * Maps each element class to its short list type code; the type-change handler uses it to turn
	 * the chosen class into the code passed to setListType.
	 */
	private static final Hashtable<Class, Short> map = new Hashtable<Class, Short>();
	static {
		// String is added by hand with code 1004, the code populateFields checks to choose text
		// mode.
		map.put(String.class, new Short((short) 1004));

		// Each valid list object code is resolved to a class; a code that fails to resolve is
		// logged and skipped, so it never appears in the type combobox.
		short[] listObjectTypes = DataObjectUtility.getValidListObjectTypes();
		for (int i = 0; i < listObjectTypes.length; i++) {
			try {
				Class c = ActivityClassUtility.toClass(listObjectTypes[i]);
				map.put(c, new Short(listObjectTypes[i]));
			} catch (Exception x) {
				EventLog.dispatchException(x, DsListBeanInfo.class, "static(" + Utility.getEnum(IObjectTypes.class, listObjectTypes[i]) + ")");
			}
		}
		// Hashtable key order is unspecified, which is why startup sorts this array before it is
		// shown.
		listTypes = (Class[]) Utility.toArray(Class.class, Utility.toList(map.keys()));
	}

	public static ImageHolder BTN_SORT_ASC = UIUtilities.getImage(ListEditor23.class, "images/btnSortAsc.gif");
	public static ImageHolder BTN_SORT_DESC = UIUtilities.getImage(ListEditor23.class, "images/btnSortDes.gif");
	public static ImageHolder BTN_DELETE_ITEM = UIUtilities.getImage(GUIHelper.class, "images/Delete.gif");

	/**
	 * This is the default constructor
	 */
	public ListEditor23() {
		// Default configuration values are stored before the controls are built.
		super();
		setDefaultValues();
		initialize();
		setDock(5);

	}

	private void setDefaultValues() {
		// By default the Parameters tab is hidden.
		configurationItems.put(CFG_LIST_HIDE_PARAMETERS, new Boolean(true));
		configurationItems.put("ApplicationName", "Customer_Application");
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// The whole tree sits in one try, so an exception is logged and every control after the
		// failing one stays null.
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
			splitPaneLeftRight.setLocation(new Point(1, 24));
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
			panelLeft.setLocation(new Point(1, 1));
			panelLeft.setBorderStyle(0);
			panelLeft.setDock(5);

			panelLeft.setToolTipText(null);
			panelLeft.setTabStop(false);
			panelLeft.setName("panelLeft");
			panelLeft.setActivityName("panelLeft");
			splitPaneLeftRight.setLeftComponent(panelLeft);

			splitPaneTopBottom = new SplitPane();
			splitPaneTopBottom.setLocation(new Point(1, 24));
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
			panelTop.setPreferredSize(new Dimension(906, 135));
			panelTop.setVgap(5);
			panelTop.setLayoutStyle(0);
			panelTop.setFont(DEFAULT_FONT);
			panelTop.setDock(1);
			panelTop.setName("panelTop");
			panelTop.setActivityName("panelTop");

			splitPaneTopBottom.setTopComponent(panelTop);

			// Property grid of three rows by six columns; each label is added just before its
			// field, so the pairs fill the grid in reading order.
			panelProperty = new Panel();
			panelProperty.setLocation(new Point(0, 10));
			panelProperty.setHgap(5);
			panelProperty.setBorderStyle(0);
			panelProperty.setPreferredSize(new Dimension(951, 135));
			panelProperty.setVgap(5);
			panelProperty.setTabStop(false);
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
			labelName.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelName.setTextAlign(20);
			labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "CPG_Messages"));
			labelName.setTextId(UIUtilities.getMessageIdHolder(labelName, "LIST_NAME"));
			labelName.setText("Name");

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
			editName.setMessages(UIUtilities.getMessagesHolder(editName, "CPG_Messages"));
			editName.setToolTipId(UIUtilities.getMessageIdHolder(editName, "LIST_TT_NAME"));
			editName.setFont(DEFAULT_FONT);
			editName.setToolTipText("LIST Name or ID.");
			editName.addCComponentEventListener(this);
			panelProperty.add(editName);

			labelAllowDuplicates = new FlatLabel();
			labelAllowDuplicates.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelAllowDuplicates.setTextAlign(20);
			labelAllowDuplicates.setMessages(UIUtilities.getMessagesHolder(labelAllowDuplicates, "CPG_Messages"));
			labelAllowDuplicates.setTextId(UIUtilities.getMessageIdHolder(labelAllowDuplicates, "LIST_ALLOWDUPLICATES"));
			labelAllowDuplicates.setText("allowDuplicates");

			labelAllowDuplicates.setFont(DEFAULT_FONT);
			labelAllowDuplicates.setTabStop(false);
			labelAllowDuplicates.setName("labelAllowDuplicates");
			labelAllowDuplicates.setActivityName("labelAllowDuplicates");
			panelProperty.add(labelAllowDuplicates);

			smartEditAllowDuplicates = new SmartEdit();
			smartEditAllowDuplicates.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			smartEditAllowDuplicates.setTabIndex(3);
			smartEditAllowDuplicates.setName("smartEditAllowDuplicates");
			smartEditAllowDuplicates.setActivityName("smartEditAllowDuplicates");
			smartEditAllowDuplicates.setMessages(UIUtilities.getMessagesHolder(smartEditAllowDuplicates, "CPG_Messages"));
			smartEditAllowDuplicates.setToolTipId(UIUtilities.getMessageIdHolder(smartEditAllowDuplicates, "LIST_TT_ALLOWDUPLICATES"));
			smartEditAllowDuplicates.setToolTipText("Allow Duplicates");
			// A boolean property editor is used, so changes arrive as "valueChanged" events rather
			// than "textChanged".
			smartEditAllowDuplicates.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
			smartEditAllowDuplicates.setLabelVisible(false);
			smartEditAllowDuplicates.setTabStop(true);
			smartEditAllowDuplicates.setFont(DEFAULT_FONT);
			smartEditAllowDuplicates.setEditorBorderStyle(0);
			smartEditAllowDuplicates.addCComponentEventListener(this);
			panelProperty.add(smartEditAllowDuplicates);

			labelCategory = new FlatLabel();
			labelCategory.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelCategory.setTextAlign(20);
			labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "CPG_Messages"));
			labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory, "LIST_CATEGORY"));
			labelCategory.setText("Category");

			labelCategory.setFont(DEFAULT_FONT);
			labelCategory.setTabStop(false);
			labelCategory.setName("labelCategory");
			labelCategory.setActivityName("labelCategory");
			labelCategory.setTabIndex(18);
			panelProperty.add(labelCategory);

			comboboxCategory = new ComboBox();
			comboboxCategory.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			comboboxCategory.setTabIndex(4);
			comboboxCategory.setFont(DEFAULT_FONT);
			comboboxCategory.setStyle(1);
			comboboxCategory.setMessages(UIUtilities.getMessagesHolder(comboboxCategory, "CPG_Messages"));
			comboboxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboboxCategory, "LIST_TT_CATEGORY"));
			comboboxCategory.setToolTipText("LIST Category");
			comboboxCategory.setName("comboboxCategory");
			comboboxCategory.setActivityName("comboboxCategory");
			comboboxCategory.addCComponentEventListener(this);
			comboboxCategory.setTabStop(true);
			panelProperty.add(comboboxCategory);

			labelType = new FlatLabel();
			labelType.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelType.setTextAlign(20);
			labelType.setMessages(UIUtilities.getMessagesHolder(labelType, "CPG_Messages"));
			labelType.setTextId(UIUtilities.getMessageIdHolder(labelType, "LIST_TYPE"));
			labelType.setText("Type");

			labelType.setFont(DEFAULT_FONT);
			labelType.setTabStop(false);
			labelType.setName("labelType");
			labelType.setActivityName("labelType");
			labelType.setTabIndex(18);
			panelProperty.add(labelType);

			// list type combo box; its items are set in populateFields
			comboboxType = new ComboBox(true);

			comboboxType.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			comboboxType.setTabIndex(5);
			comboboxType.setFont(DEFAULT_FONT);
			comboboxType.setStyle(2);
			comboboxType.setMessages(UIUtilities.getMessagesHolder(comboboxType, "CPG_Messages"));
			comboboxType.setToolTipId(UIUtilities.getMessageIdHolder(comboboxType, "LIST_TT_TYPE"));
			comboboxType.setToolTipText("Type");
			comboboxType.setName("comboboxType");
			comboboxType.setActivityName("comboboxType");

			comboboxType.addCComponentEventListener(this);
			comboboxType.setTabStop(true);
			panelProperty.add(comboboxType);

			labelDescription = new FlatLabel();
			labelDescription.setIconTextGap(1);
			labelDescription.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelDescription.setTextAlign(20);
			labelDescription.setMessages(UIUtilities.getMessagesHolder(labelDescription, "CPG_Messages"));
			labelDescription.setTextId(UIUtilities.getMessageIdHolder(labelDescription, "LIST_DESCRIPTION"));
			labelDescription.setText("Description");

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
			editDescription.setTabIndex(6);
			editDescription.setName("editDescription");
			editDescription.setActivityName("editDescription");
			editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription, "CPG_Messages"));
			editDescription.setToolTipId(UIUtilities.getMessageIdHolder(editDescription, "LIST_TT_DESCRIPTION"));
			editDescription.setToolTipText("LIST Description");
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

			tabpageList = new TabPage();
			tabpageList.setLocation(new Point(2, 25));
			tabpageList.setBorderStyle(0);
			tabpageList.setGridLayoutRows(1);
			tabpageList.setTabIndex(9);
			tabpageList.setMessages(UIUtilities.getMessagesHolder(tabpageList, "CPG_Messages"));
			tabpageList.setTextId(UIUtilities.getMessageIdHolder(tabpageList, "LIST_TT_LIST"));
			tabpageList.setToolTipId(UIUtilities.getMessageIdHolder(tabpageList, "LIST_TT_LIST"));
			tabpageList.setText("List");
			tabpageList.setFont(DEFAULT_FONT);
			tabpageList.setDock(5);
			tabpageList.setTabStop(false);
			tabpageList.setName("tabpageList");
			tabpageList.setActivityName("tabpageList");
			tabControlForm.add(tabpageList);

			// Toolbar above the list tab; no buttons are added here, since populateFields and the
			// type-change handler add the sort buttons for text mode or the delete button for item
			// mode.
			panelToolbar = new Panel();
			panelToolbar.setName("panelToolbar");
			panelToolbar.setActivityName("panelToolbar");
			panelToolbar.setPreferredSize(new Dimension(750, 40));
			panelToolbar.setBorderStyle(0);
			panelToolbar.setLocation(new Point(0, 0));
			panelToolbar.setTabStop(false);
			panelToolbar.setDock(1);
			tabpageList.add(panelToolbar);

			buttonAsc = new FlatButton();
			buttonAsc.setPreferredSize(new Dimension(26, 26));
			buttonAsc.setFont(DEFAULT_FONT);
			buttonAsc.setToolTipId(UIUtilities.getMessageIdHolder(buttonAsc, "LIST_TT_ASC"));
			buttonAsc.setToolTipText("Sort Ascending");
			buttonAsc.setMessages(UIUtilities.getMessagesHolder(buttonAsc, "CPG_Messages"));
			buttonAsc.setTabStop(true);
			buttonAsc.setImageHolder(BTN_SORT_ASC);
			buttonAsc.setImageAlign(18);
			buttonAsc.setActivityName("buttonAsc");
			buttonAsc.setName("buttonAsc");
			buttonAsc.addCComponentEventListener(this);
			buttonAsc.setLocation(new Point(5, 5));
			buttonAsc.setIconTextGap(1);
			buttonAsc.setTabIndex(10);
			buttonAsc.setTabStop(true);

			buttonDesc = new FlatButton();
			buttonDesc.setPreferredSize(new Dimension(26, 26));
			buttonDesc.setFont(DEFAULT_FONT);
			buttonDesc.setToolTipId(UIUtilities.getMessageIdHolder(buttonDesc, "LIST_TT_DESC"));
			buttonDesc.setToolTipText("Sort Descending");
			buttonDesc.setMessages(UIUtilities.getMessagesHolder(buttonDesc, "CPG_Messages"));
			buttonDesc.setTabStop(true);
			buttonDesc.setImageHolder(BTN_SORT_DESC);
			buttonDesc.setImageAlign(18);
			buttonDesc.setActivityName("buttonDesc");
			buttonDesc.setName("buttonDesc");
			buttonDesc.addCComponentEventListener(this);
			buttonDesc.setLocation(new Point(36, 5));
			buttonDesc.setIconTextGap(1);
			buttonDesc.setTabIndex(11);
			buttonDesc.setTabStop(true);

			// Text-mode editor holding one value per line; it is placed in tabpageList only by
			// populateFields or a type change.
			editArea = new Edit();
			editArea.setDock(5);
			editArea.setMultiline(true);
			editArea.setTabIndex(12);
			editArea.setName("editArea");
			editArea.setActivityName("editArea");
			editArea.setFont(DEFAULT_FONT);
			editArea.setLocation(new Point(5, 50));
			editArea.setAcceptsReturn(true);
			editArea.setScrollBars(4);
			editArea.addCComponentEventListener(this);

			buttonDeleteItem = new FlatButton();
			buttonDeleteItem.setPreferredSize(new Dimension(26, 26));
			buttonDeleteItem.setFont(DEFAULT_FONT);
			buttonDeleteItem.setToolTipId(UIUtilities.getMessageIdHolder(buttonDeleteItem, "LIST_TT_DELETE_ITEM"));
			buttonDeleteItem.setToolTipText("Delete Item");
			buttonDeleteItem.setMessages(UIUtilities.getMessagesHolder(buttonDeleteItem, "CPG_Messages"));
			buttonDeleteItem.setTabStop(true);
			buttonDeleteItem.setImageHolder(BTN_DELETE_ITEM);
			buttonDeleteItem.setImageAlign(18);
			buttonDeleteItem.setActivityName("buttonDeleteItem");
			buttonDeleteItem.setName("buttonDeleteItem");
			buttonDeleteItem.addCComponentEventListener(this);
			buttonDeleteItem.setLocation(new Point(5, 5));
			buttonDeleteItem.setIconTextGap(1);
			buttonDeleteItem.setTabIndex(13);
			buttonDeleteItem.setTabStop(true);

			// Item-mode display whose entries mirror the list's items in the same order, which
			// doDelete relies on to remove by index.
			listItems = new ListBox();
			listItems.setName("listItems");
			listItems.setActivityName("listItems");

			listItems.setDock(5);
			listItems.addCComponentEventListener(this);

			((JScrollPane) listItems.getNativeComponent()).setDropTarget(new DropTarget((JScrollPane) listItems.getNativeComponent(), new DropTargetAdapter() {
				public void drop(DropTargetDropEvent e) {
					ListEditor23.this.drop(e);
				}
			}));
			tabpageParameters = new TabPage();
			tabpageParameters.setLocation(new Point(2, 25));
			tabpageParameters.setBorderStyle(0);
			tabpageParameters.setTabIndex(14);
			tabpageParameters.setMessages(UIUtilities.getMessagesHolder(tabpageParameters, "CPG_Messages"));
			tabpageParameters.setTextId(UIUtilities.getMessageIdHolder(tabpageParameters, "LIST_PARAMETERS"));
			tabpageParameters.setToolTipId(UIUtilities.getMessageIdHolder(tabpageParameters, "LIST_TT_PARAM_PAGE"));
			tabpageParameters.setText("Parameters");
			tabpageParameters.setFont(DEFAULT_FONT);
			tabpageParameters.setTabStop(true);
			tabpageParameters.setDock(5);
			tabpageParameters.setName("tabpageParameters");
			tabpageParameters.setActivityName("tabpageParameters");

			// During construction userHideParameterTab is still true, so the tab is not added
			// here; configurationLoaded adds it when the configuration shows it.
			if (! userHideParameterTab) {
				tabControlForm.add(tabpageParameters);

			}
			// The parameter editor is created and placed in its page whether or not the tab is
			// shown, so adding the tab later needs no further set-up.
			parameterEditor = new ParameterEditor23();
			parameterEditor.setDock(5);
			parameterEditor.setName("parameterEditor");
			parameterEditor.setActivityName("parameterEditor");
			parameterEditor.setTabIndex(23);
			parameterEditor.setTabStop(false);
			tabpageParameters.add(parameterEditor);

			// At this point formName and udfMessage are still null, so each tab gets the plain
			// "UDF-n" text; configurationLoaded repeats these calls with the configured values.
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
			panelRight.setLocation(new Point(707, 1));
			panelRight.setBorderStyle(0);
			panelRight.setTabIndex(27);
			panelRight.setLayoutStyle(0);
			panelRight.setDock(5);
			panelRight.setTabStop(true);
			panelRight.setName("panelRight");
			panelRight.setActivityName("panelRight");
			splitPaneLeftRight.setRightComponent(panelRight);
			// SETLIST_CFG_TYPES is still null here; populateFields calls setTypes with the real
			// types once a list is loaded.
			setList1 = ActivityUtility.getSetList(SETLIST_CFG_TYPES);
			setList1.addEventListener(new ISetListEventListener() {

				public void onSetListEvent(SetListEvent event) {
					switch (event.getAction()) {
					case 2: // double click
						// With no list loaded the double click is ignored; otherwise the clicked
						// target is handled as a drop.
						if (getObject() == null) {
							return;
						}
						doDoubleClick(event.getTarget());
						break;
					default:
						break;
					}
				}
			});
			panelRight.add(setList1);
		} catch (Exception ex) {
			EventLog.logException(ex, this, "initialize()");
		}
	}

	/**
	 * Treats a double-clicked set list entry exactly like a dropped object, including the type and
	 * duplicate checks in doDrop.
	 */
	protected void doDoubleClick(Object thisItem) {
		doDrop(thisItem);
	}

	/**
	 * Reloads the fields without feedback: change events are off and this control is detached from
	 * the list while populateFields runs, then both are restored. enableChangeEvents ends true
	 * even for a null list.
	 */
	protected void refreshObject(DsList list) {
		enableChangeEvents = false; // do not handle events
		if (list != null) {
			list.removeKeyedStatusListener(this);
		}

		refresh(list); // do refresh

		enableChangeEvents = true; // handle events

		if (list != null) {
			list.addKeyedStatusListener(this);
		}
	}

	/**
	 * A null list disables the whole control; otherwise the control is enabled and filled, and the
	 * tab order is then set from the tabs that are present.
	 */
	private void refresh(DsList list) {
		if (list != null) {
			setEnabled(true);
			populateFields(list);
			ActivityUtility.controlTabControlSequence(tabControlForm);
		} else {
			setEnabled(false);
		}
	}

	/**
	 * Copies every property of the list into the fields and switches the list tab to text mode for
	 * type code 1004 or to item mode for any other code, updating the set list types to match.
	 */
	private void populateFields(DsList list) {
		if (list == null) {
			return;
		}

		editName.setText(list.getName());

		// Category field is a combobox
		DsList dsList1 = getFunctions().getList("Category");

		if (dsList1 != null) {
			comboboxCategory.setItems(dsList1.getItems().toArray());

		}

		comboboxCategory.setText(list.getCategory());
		
		editDescription.setText(list.getDescription());
		smartEditAllowDuplicates.setValue(list.isAllowDuplicates());
		isAllowDuplicates = list.isAllowDuplicates();

		// The combobox always gets the full type array, and the selection then follows the list's
		// type code.
		comboboxType.setItems(listTypes);
		if (list.getListType() == 1004) {
			comboboxType.setSelectedItem(String.class);

			panelToolbar.add(buttonAsc);
			panelToolbar.add(buttonDesc);
			tabpageList.remove(listItems);
			tabpageList.add(editArea);

			// Values are joined with a newline after each one, so values ["a", "b"] show as
			// "a\nb\n".
			editArea.setText(fromVector(list.getValues()));

			// SETLIST_CFG_TYPES is null only when setList1 had no configured valid types. It then
			// gets one entry, so setTypes and the [0] write on a type change have an element to
			// use.
			if (! (SETLIST_CFG_TYPES instanceof Class[])) {
				SETLIST_CFG_TYPES = new Class[] { null };
			}

		} else {
			// The type code is turned back into its class so the combobox can select it; the
			// selected class is then read back for the set list types.
			Class c = ActivityClassUtility.toClass(list.getListType());
			comboboxType.setSelectedItem(c);
			listItems.setItems(list.getItems().toArray());

			panelToolbar.add(buttonDeleteItem);
			tabpageList.remove(editArea);
			tabpageList.add(listItems);
			tabpageList.setText("ListItems");

			Class thisClass = (Class) comboboxType.getSelectedItem();
			// With nothing configured the set list accepts only this class. Otherwise, with
			// configured types {A, B}, type C gives {A, B, C} and type A leaves {A, B} unchanged.
			if (! (SETLIST_CFG_TYPES instanceof Class[])) {
				SETLIST_CFG_TYPES = new Class[] { thisClass };
			} else {
				boolean addFlag = true;
				if (SETLIST_ORIGINAL_CFG_TYPES != null && SETLIST_ORIGINAL_CFG_TYPES.length > 0) {
					Class NewSetListType[] = new Class[SETLIST_ORIGINAL_CFG_TYPES.length + 1];
					for (int i = 0; i < SETLIST_ORIGINAL_CFG_TYPES.length; i++) {
						NewSetListType[i] = SETLIST_ORIGINAL_CFG_TYPES[i];
						if (NewSetListType[i] == thisClass) {
							addFlag = false;
						}
					}
					if (addFlag == true) {
						NewSetListType[SETLIST_ORIGINAL_CFG_TYPES.length] = thisClass;
					} else {
						NewSetListType = SETLIST_ORIGINAL_CFG_TYPES;
					}
					SETLIST_CFG_TYPES = NewSetListType;
				}

			}
		}
		setList1.setTypes(SETLIST_CFG_TYPES);

		// The type combobox is locked while the list holds any values or items, because a type
		// change clears both.
		if (list.getValues().size() != 0 || list.getItems().size() != 0) {
			comboboxType.setEnabled(false);
		} else {
			comboboxType.setEnabled(true);
		}
		// The sort buttons are enabled only when there are values, and the delete button waits for
		// a selection in listItems.
		if (list.getValues().size() == 0) {
			buttonAsc.setEnabled(false);
			buttonDesc.setEnabled(false);
		} else {
			buttonAsc.setEnabled(true);
			buttonDesc.setEnabled(true);
		}
		buttonDeleteItem.setEnabled(false);

		// The parameter editor gets the list only while its tab is shown.
		if (ActivityUtility.findTabPage(tabControlForm.getTabs(), tabpageParameters) != null) {
			parameterEditor.setInputItem("Parent Object", list);
		}
		// Each form is loaded in its own try, so a failure in one does not stop the others; all
		// three then get the list as "object" and are reinitialised, even when loading failed.
		try {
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
		embeddedFormUserDefined1.setFormProperty("object", list);
		embeddedFormUserDefined1.reInitForm();
		embeddedFormUserDefined2.setFormProperty("object", list);
		embeddedFormUserDefined2.reInitForm();
		embeddedFormUserDefined3.setFormProperty("object", list);
		embeddedFormUserDefined3.reInitForm();;
		editName.focus();

	}

	public String getBaseName() {
		return BASE_NAME;
	}

	private DsList getObject() {
		return dsList;
	}

	/**
	 * The configuration descriptors are derived from this class by ActivityUtility.
	 */
	public ItemDescriptor[] configurationDescriptors() {
		return ActivityUtility.getItemDescriptors(this.getClass());
	}

	public Response activityExecute() {
		// A null response is wrapped as the result; executing this activity changes nothing.
		Response response = null;

		return getFunctions().createResponseObject(response);
	}

	protected void configurationItemSet(String name, Object value) {
		// The value argument is not read; each matching key's value is taken again from
		// configurationItems and applied at once.
		Response response = null;
		if (name.equals("UDF-1 Tab Form")) {
			this.formName1 = (String) configurationItems.get("UDF-1 Tab Form");
			ActivityUtility.setUserDefinedForm(formName1, tabControlForm, tabpageUserForm1, embeddedFormUserDefined1);
		}

		if (name.equals("UDF-1 Tab Text")) {
			this.udfMessage1 = (String[]) configurationItems.get("UDF-1 Tab Text");
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
		}

		if (name.equals("UDF-2 Tab Form")) {
			this.formName2 = (String) configurationItems.get("UDF-2 Tab Form");
			ActivityUtility.setUserDefinedForm(formName2, tabControlForm, tabpageUserForm2, embeddedFormUserDefined2);
		}

		if (name.equals("UDF-2 Tab Text")) {
			this.udfMessage2 = (String[]) configurationItems.get("UDF-2 Tab Text");
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
		}

		if (name.equals("UDF-3 Tab Form")) {
			this.formName3 = (String) configurationItems.get("UDF-3 Tab Form");
			ActivityUtility.setUserDefinedForm(formName3, tabControlForm, tabpageUserForm3, embeddedFormUserDefined3);
		}

		if (name.equals("UDF-3 Tab Text")) {
			this.udfMessage3 = (String[]) configurationItems.get("UDF-3 Tab Text");
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
		}

		if (name.equals(CFG_LIST_HIDE_PARAMETERS)) {
			Object objCompObj = configurationItems.get(CFG_LIST_HIDE_PARAMETERS);
			// Only a Boolean true hides the tab; null or false adds it, but only when it is
			// absent, so it never appears twice.
			if (objCompObj != null && (Boolean) objCompObj) { // Remove parameter tabpage
				tabControlForm.remove(tabpageParameters);
			} else { // Add the parameter tabpage if not present
				if (ActivityUtility.findTabPage(tabControlForm.getTabs(), tabpageParameters) == null) {
					tabControlForm.add(tabpageParameters);
				}
			}
		}

	}

	protected void configurationLoaded() {
		// Applies every UDF setting and the Parameters tab setting in one pass; an exception is
		// logged and skips the steps that follow it.
		try {
			this.formName1 = (String) configurationItems.get("UDF-1 Tab Form");
			ActivityUtility.setUserDefinedForm(formName1, tabControlForm, tabpageUserForm1, embeddedFormUserDefined1);
			this.udfMessage1 = (String[]) configurationItems.get("UDF-1 Tab Text");
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
			this.formName2 = (String) configurationItems.get("UDF-2 Tab Form");
			ActivityUtility.setUserDefinedForm(formName2, tabControlForm, tabpageUserForm2, embeddedFormUserDefined2);
			this.udfMessage2 = (String[]) configurationItems.get("UDF-2 Tab Text");
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
			this.formName3 = (String) configurationItems.get("UDF-3 Tab Form");
			ActivityUtility.setUserDefinedForm(formName3, tabControlForm, tabpageUserForm3, embeddedFormUserDefined3);
			this.udfMessage3 = (String[]) configurationItems.get("UDF-3 Tab Text");
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");

			// Kept in the field because shutdown reads it to decide whether the parameter editor
			// was in use.
			userHideParameterTab = (Boolean) configurationItems.get((CFG_LIST_HIDE_PARAMETERS));
			if (userHideParameterTab != null && userHideParameterTab) { // Remove parameter tabpage
				tabControlForm.remove(tabpageParameters);
			} else { // Add the parameter tabpage if not present
				if (ActivityUtility.findTabPage(tabControlForm.getTabs(), tabpageParameters) == null) {
					tabControlForm.add(tabpageParameters);
				}
			}
		} catch (Exception ex) {
			EventLog.logException(ex, this, "configurationLoaded()");
		}
	}

	protected String[] getActivityEvents() {
		return null;
	}

	protected void inputItemSet(String name, Object value) {
		// Only a DsList set under "List Object" is accepted. The old list is detached first so it
		// no longer triggers reloads, and the set list types are reset to the configured ones
		// before populateFields extends them.
		if (name.equals(LIST_OBJECT) && value instanceof DsList) {
			if (dsList != null) {
				dsList.removeKeyedStatusListener(this);
			}
			dsList = (DsList) getInputItem(LIST_OBJECT);
			setObject(dsList);

			// The set list keeps its valid types as class names; they are resolved here on every
			// new list.
			SETLIST_ORIGINAL_CFG_TYPES = toClasses((String[]) setList1.getConfigurationItem(SETLIST_VALID_CFG_TYPES));
			SETLIST_CFG_TYPES = SETLIST_ORIGINAL_CFG_TYPES;
			refreshObject(dsList);

		}
	}

	/**
	 * The classes of the set list's "valid types", which SetList23 keeps as class names; null when
	 * none are configured.
	 */
	private static Class[] toClasses(String[] names) {
		// Null or empty input gives null. A name that cannot be loaded is logged and dropped, so
		// the result can be shorter than the input or even empty.
		if (names == null || names.length == 0) {
			return null;
		}
		Vector<Class> classes = new Vector<Class>();
		for (int i = 0; i < names.length; i++) {
			try {
				classes.add(Class.forName(names[i]));
			} catch (ClassNotFoundException e) {
				EventLog.logException(e, ListEditor23.class, "toClasses()");
			}
		}
		return classes.toArray(new Class[classes.size()]);
	}

	/**
	 * Keeps the set list pointed at the same list as this editor.
	 */
	private void setObject(DsList list) {
		dsList = list;
		setList1.setObject(list);
	}

	protected void startup() {

		// The set list asks this callback for the references of an item.
		setList1.setCallback(new SetListInUseReferenceCallback());

		// sort drop down list items alphabetically
		Arrays.sort(listTypes, new Comparator() {
			private String toString(Object x) {
				if (x instanceof Class)
					return ActivityClassUtility.getDisplayName((Class) x);
				else
					return String.valueOf(x);
			}

			public int compare(Object x, Object y) {
				return String.CASE_INSENSITIVE_ORDER.compare(toString(x), toString(y));
			};
		});

		// class to display user friendly entries for list types combo box
		if (comboboxType.getJComponent() instanceof JComboBox) {
			((JComboBox) comboboxType.getJComponent()).setRenderer(new ComboBoxRenderer());
		}

		CContainer parent = this.getParent();
		// When this control sits in a form whose "object" property is a DsList, that list is
		// loaded as the input item.
		if (parent instanceof Form) {
			Object parentObj = ((Form) parent).getProperty("object");
			if (parentObj != null && parentObj instanceof DsList) {
				this.setInputItem(LIST_OBJECT, parentObj);
			}
		}
	}

	/**
	 * With a list loaded, clears the parameter editor unless the Parameters tab was configured
	 * hidden, then detaches this control from the list; with no list it does nothing.
	 */
	protected void shutdown() {
		if (dsList != null) {
			if (!Boolean.TRUE.equals(userHideParameterTab)) {
				parameterEditor.setObject(null);
			}
			dsList.removeKeyedStatusListener(this);

		}
	}

	protected void updateAfterExecute() {
	}

	public ItemDescriptor[] inputDescriptors() {
		// One input is declared: the DsList under LIST_OBJECT, described by LIST_IN_TARGET.
		return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(ListEditor23.class, ListEditor23.LIST_OBJECT, DsList.class, new Object[] {
				"shortDescription", LIST_IN_TARGET }) };
	}

	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	public String getActivityDescription() {
		return LISTEDITOR_CPG_ACTIVITY_DESCRIPTION;
	}

	/**
	 * Routes each child-control event by event name and source and writes the change to dsList;
	 * the same empty response is returned in every case, including while events are disabled.
	 */
	public Object ccomponentEventFired(CComponentEvent eve) {
		Response response = getFunctions().createResponseObject(null);
		if (!this.enableChangeEvents) {
			return response;
		}

		if (eve.getEvent().equals("selectedIndexChanged")) {

			if (eve.getSource().equals(comboboxType)) {
				// Any type change discards the list's values and items and stores the new code,
				// which is why populateFields locks the combobox when the list is not empty.
				Class thisComboboxType = (Class) comboboxType.getSelectedItem();
				Short sh = map.get(thisComboboxType);
				if (String.class != thisComboboxType) {
					boolean addFlag = true;
					// Same merge as in populateFields: the configured types get the new class
					// added only when it is absent.
					if (SETLIST_ORIGINAL_CFG_TYPES != null && SETLIST_ORIGINAL_CFG_TYPES.length > 0) {
						Class NewSetListType[] = new Class[SETLIST_ORIGINAL_CFG_TYPES.length + 1];
						for (int i = 0; i < SETLIST_ORIGINAL_CFG_TYPES.length; i++) {
							NewSetListType[i] = SETLIST_ORIGINAL_CFG_TYPES[i];
							if (NewSetListType[i] == thisComboboxType) {
								addFlag = false;
							}
						}
						if (addFlag == true) {
							NewSetListType[SETLIST_ORIGINAL_CFG_TYPES.length] = thisComboboxType;
							SETLIST_CFG_TYPES = NewSetListType;
						} else {
							SETLIST_CFG_TYPES = SETLIST_ORIGINAL_CFG_TYPES;
						}

					} else {
						// With nothing configured, slot 0 of the single-element array set up by
						// populateFields is overwritten with the new class.
						SETLIST_CFG_TYPES[0] = thisComboboxType;
					}
					setList1.setTypes(SETLIST_CFG_TYPES);
					panelToolbar.remove(buttonAsc);
					panelToolbar.remove(buttonDesc);
					panelToolbar.add(buttonDeleteItem);
					tabpageList.remove(editArea);
					tabpageList.setText("ListItems");
					tabpageList.add(listItems);
					buttonDeleteItem.setEnabled(false);
				} else {
					// Text mode goes back to the configured types, or to a single null entry when
					// none are configured.
					SETLIST_CFG_TYPES = SETLIST_ORIGINAL_CFG_TYPES;
					if (! (SETLIST_CFG_TYPES instanceof Class[])) {
						SETLIST_CFG_TYPES = new Class[] { null };
					}
					setList1.setTypes(SETLIST_CFG_TYPES);
					panelToolbar.add(buttonAsc);
					panelToolbar.add(buttonDesc);
					panelToolbar.remove(buttonDeleteItem);
					tabpageList.remove(listItems);
					tabpageList.add(editArea);
					tabpageList.setText("List");
					buttonAsc.setEnabled(false);
					buttonDesc.setEnabled(false);
				}
				editArea.clear();
				listItems.removeAll();
				dsList.setValues(null);
				dsList.setItems(null);
				// Every class in the combobox comes from the keys of map, so a code is found for
				// any choice the combobox offers.
				dsList.setListType(sh.shortValue());
			} else if (eve.getSource().equals(comboboxCategory)) {
				String categoryString = (String) comboboxCategory.getText();
				dsList.setCategory(categoryString);				
			}
		} else if (eve.getEvent().equals("click")) {
			if (eve.getSource().equals(buttonDeleteItem)) {
				doDelete();
			}

			if (eve.getSource().equals(buttonDesc)) {
				doSortDes();
			}
			if (eve.getSource().equals(buttonAsc)) {
				doSortAsc();
			}
		} else if (eve.getEvent().equals("valueChanged")) {
			if (eve.getSource().equals(smartEditAllowDuplicates)) {
				// Duplicates are checked only when later items are added; items already in the
				// list are not checked again.
				isAllowDuplicates = ((Boolean) smartEditAllowDuplicates.getValueOnly()).booleanValue();
				dsList.setAllowDuplicates(isAllowDuplicates);
			}
		} else if (eve.getEvent().equals("textChanged")) {
			if (eve.getSource().equals(editName)) {
				dsList.setName((String) editName.getText());
			} else if (eve.getSource().equals(editDescription)) {

				dsList.setDescription(editDescription.getText());
			} else if (eve.getSource().equals(editArea)) {
				// Every keystroke re-parses the whole text into values, then the type combobox and
				// sort buttons follow whether any values remain.
				doRefresh();
				if (dsList.getValues().size() == 0) {
					comboboxType.setEnabled(true);
					buttonAsc.setEnabled(false);
					buttonDesc.setEnabled(false);
				} else {
					comboboxType.setEnabled(false);
					buttonAsc.setEnabled(true);
					buttonDesc.setEnabled(true);
				}
			}

		}
		if (eve.getEvent().equals("selectedIndexChanged")) {
			// Checked apart from the chain above, so it runs on the same selectedIndexChanged
			// event as the handler for the type and category comboboxes.
			if (eve.getSource().equals(listItems)) {
				if (listItems.getSelectedItems().length > 0) {
					if (!"String".equals(comboboxType.getSelectedItem().toString())) {
						buttonDeleteItem.setEnabled(true);
					} else {
						buttonAsc.setEnabled(true);
						buttonDesc.setEnabled(true);
					}

					if (listItems.getItems().length == 0) {
						comboboxType.setEnabled(true);
					} else {
						comboboxType.setEnabled(false);
					}
				}
			}
		}
		
		// Typed category text is written through as well as selections, so a category not in the
		// list of choices is also stored.
		if (eve.getEvent().equals("textChanged") && 
				(eve.getSource().equals(comboboxCategory))) {
			String categoryString = (String) comboboxCategory.getText();
			dsList.setCategory(categoryString);
		}
	    
		return response;
	}

	/**
	 * Replaces the list's values wholesale with the parsed lines; with no list loaded nothing is
	 * written.
	 */
	private void doRefresh() {
		if (dsList != null) {
			Vector vec = toVector(editArea.getText());
			dsList.setValues(vec);
		}
	}

	public void drop(DropTargetDropEvent e) {
		try {
			// The drop is accepted with the offered action before conversion; any exception is
			// logged and the drop is reported as failed.
			e.acceptDrop(e.getDropAction());
			Object thisObject = TransferableAdapter.toObject(getServer(), e.getTransferable());
			doDrop(thisObject);
			e.dropComplete(true);
		} catch (Exception ex) {
			EventLog.dispatchException(ex, this, "drop(...)");
			e.dropComplete(false);
		}

	}

	/**
	 * Appends one object to both dsList and listItems so their orders stay equal, then selects the
	 * new entry and enables delete.
	 */
	private void doDrop(Object dragItem) {
		if (dragItem == null) {
			return;
		}
		// Only an object whose runtime class equals the list type selected in comboboxType exactly
		// is added. Subclasses and any other type are ignored silently.
		if (dragItem.getClass().equals(comboboxType.getSelectedItem())) {

			boolean found = false;
			// Duplicates are found with equals against the entries in listItems, which mirror the
			// list's items.
			if (isAllowDuplicates == false) {
				Object[] thisListItems = listItems.getItems();
				for (int i = 0; i < thisListItems.length; i++) {
					if (thisListItems[i].equals(dragItem)) {
						found = true;
						break;
					}
				}

				if (found == false) {
					dsList.addItem(dragItem);
					listItems.addItem(dragItem);
					listItems.setSelectedIndex(listItems.getItemCount() - 1);
					buttonDeleteItem.setEnabled(true);

				}
			} else {
				dsList.addItem(dragItem);
				listItems.addItem(dragItem);
				listItems.setSelectedIndex(listItems.getItemCount() - 1);
				buttonDeleteItem.setEnabled(true);
			}
		}
	}

	/**
	 * A newline follows every value, including the last; a null vector gives an empty string.
	 */
	private String fromVector(Vector<String> vec) {
		StringBuffer builder = new StringBuffer();

		if (vec != null) {
			ListIterator li = vec.listIterator();
			while (li.hasNext()) {
				builder.append((String) li.next() + '\n');
			}
		}
		return builder.toString();
	}

	private Vector<String> toVector(String text) {
		Vector<String> result = new Vector<String>();

		// Runs of newlines count as one delimiter, so blank lines vanish: "a\n\nb\n" gives ["a",
		// "b"]. A carriage return stays part of its value.
		StringTokenizer st = new StringTokenizer(text, "\n");
		while (st.hasMoreTokens()) {
			result.addElement((String) st.nextElement());
		}
		return result;
	}

	private void doSortAsc() {

		// Sorts the lines of the text area and writes them back; dsList itself is updated through
		// the textChanged handler.
		Vector vec = toVector(editArea.getText());
		Utility.sort(vec);
		editArea.setText(fromVector(vec));
	}

	private void doSortDes() {
		// Sorts ascending and then reverses in place by swapping from both ends inward: with five
		// lines it swaps positions 0 and 4, then 1 and 3, and leaves the middle line in place.
		Vector vec = toVector(editArea.getText());
		Utility.sort(vec);
		int count = 0;
		int count1 = vec.size() - 1;

		while (count < vec.size() / 2) {
			String tempStr = (String) vec.get(count);
			vec.set(count, vec.get(count1));
			vec.set(count1, tempStr);
			count++;
			count1--;
		}
		editArea.setText(fromVector(vec));
	}

	private void doDelete() {
		if (dsList == null) {
			return;
		}
		// After each removal this and all later indices are lowered by one, so later ones still
		// point at the right row: selected [1, 3] removes row 1, then row 2, which was row 3.
		int indices[] = listItems.getSelectedIndices();
		for (int i = 0; i < indices.length; i++) {
			listItems.removeItem(indices[i]);
			dsList.removeItem(indices[i]);
			for (int j = i; j < indices.length; j++) {
				indices[j]--;
			}
		}
		buttonDeleteItem.setEnabled(false);
		// The type combobox is unlocked only when no items remain.
		if (listItems.getItems().length == 0) {
			comboboxType.setEnabled(true);
		} else {
			comboboxType.setEnabled(false);
		}

	}

	protected void setUpMessageForTabPage(TabPage tabPage, String[] text, String strMsg) {
		// Localised text is used only when two or more entries are given: a messages set and a
		// message id, with strMsg also passed to the lookup; otherwise the tab shows strMsg as it
		// is.
		if (text != null && text.length > 1) {
			tabPage.setMessages(UIUtilities.getMessagesHolder(tabPage, text[0]));
			tabPage.setTextId(UIUtilities.getMessageIdHolder(tabPage, text[1]));
			tabPage.setText(UIUtilities.getMessage(tabPage, text[1], strMsg, (Object[]) null));
		} else {
			tabPage.setText(strMsg);
		}
	}

	// KeyedStatusListener methods
	public void objectDeleted(KeyedStatusEvent event) {
	}

	public void objectRefreshed(KeyedStatusEvent event) {
		// A refresh or save of the list reloads every field from the list that raised the event.
		refreshObject((DsList) event.getSource());
	}

	public void objectSaved(KeyedStatusEvent event) {
		refreshObject((DsList) event.getSource());
	}

	/**
	 * Shows each type class by its display name instead of its Class.toString form.
	 */
	class ComboBoxRenderer extends BasicComboBoxRenderer {
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			if (value instanceof Class)
				value = ActivityClassUtility.getDisplayName((Class) value);
			return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		}
	}

	/**
	 * Installed on the set list in startup.
	 */
	class SetListInUseReferenceCallback implements ISetListInUseReferenceCallback {
		/**
		 * Returns the items of a DsList of type 8 as its references; any other item has none.
		 */
		public List getReferences(Object item) {
			if (item instanceof DsList && ((DsList) item).getType() == 8) {
				return ((DsList) item).getItems();
			} else {
				return new Vector();
			}
		}

		/**
		 * In-use references may be cached.
		 */
		public boolean noReferencesCaching() {
			return false;
		}
	}
}
