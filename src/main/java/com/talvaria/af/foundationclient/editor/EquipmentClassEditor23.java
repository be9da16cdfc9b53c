/*
 * Provides an activity control that edits one EquipmentClass: name, category and description
 * fields on top; below them a tabbed area with its equipment list plus optional parameter, UDA and
 * up to three user-defined-form tabs; and on the right a SetList23 from which Equipment is
 * double-clicked in. An object arrives through the input item, or in startup through the parent
 * Form's "object" property. setObject stores it, and refreshObject shows it by filling every field
 * and sub-editor with change events switched off, then registers this control for saved and
 * refreshed notifications. User edits, deletes, double-clicks and drops write straight back into
 * the held EquipmentClass. Configuration items decide which tabs exist, and
 * controlTabControlSequence puts the tabs back into a fixed order after changes.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.EquipmentClass;
import com.allevia.compatibility.client.Response;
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
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

@SuppressWarnings({"serial", "unused"})
public final class EquipmentClassEditor23 extends ActivityControl
		implements CComponentEventListener, KeyedStatusListener,
		IEquipmentClassEditorMessages {

	// Preferred sizes, in pixels, for the labels, the single-line fields and the multi-line
	// description box laid out in panelProperty.
	private static final int CONTROL_HEIGHT = 26;
	private static final int LABEL_WIDTH = 100;
	private static final int FIELD_WIDTH = 160;
	private static final int DESC_WIDTH = 160;
	private static final int DESC_HEIGHT = 40;
	// Initial divider locations handed to the top/bottom and left/right split panes in initialize.
	private static final int DIVIDER_POSITION_TB = 150;
	private static final int DIVIDER_POSITION_LR = 775;

	public final static int BUTTON_WIDTH = 26;
	public final static int BUTTON_HEIGHT = 26;

	public static Font DEFAULT_FONT = new Font("Arial Unicode MS", Font.PLAIN, 11);
	public static Font DEFAULT_FONT_BOLD = new Font("Arial Unicode MS", Font.BOLD, 13);

	// Loaded per instance from a resource path relative to this class; used only as the delete
	// button's icon.
	private ImageHolder DELETE_IMAGE_HOLDER = UIUtilities.getImage(
			EquipmentClassEditor23.class, "images/btnDelete.gif");

	// Gate for ccomponentEventFired. It is false until the first refreshObject finishes and is
	// switched off again during each refresh, so the setText calls in populateFields are not
	// written back into the object as if they were user edits.
	private boolean enableChangeEvents = false;

	// Key of the single input item; inputItemSet reacts only to this name, and inputDescriptors
	// declares it with EquipmentClass as its type.
	public static final String EQUIPMENTCLASS_OBJECT = "EquipmentClass Object";
	private static final String PARTCLASS_IN_TARGET = "The EquipmentClass Object to edit";

	public static final String SETLIST_VALID_CFG_TYPES = "valid types";

	// The object being edited, null until an EquipmentClass input arrives. It is package-private
	// so EditEventHandler can reach it; setObject is the only method here that assigns it.
	EquipmentClass equipmentClass = null;
	// Handed to setList1 as its accepted types. doDoubleClick and doDrop compare against element 0
	// with Class.equals, so only objects whose class is exactly Equipment are accepted, not
	// subclasses.
	private Class[] SETLIST_CFG_TYPES = { Equipment.class };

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
	private TabPage tabpageEquipments = null;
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

	// Configuration keys; each also appears in configurationDescriptors and is handled by both
	// configurationItemSet and configurationLoaded.
	public static final String CFG_HIDE_PARAMETERS = "Hide Parameter Tab";
	public static final String CFG_HIDE_UDA = "Hide UDA Tab";

	public static final String CFG_UDF_FORM_NAME1 = "UDF-1 Tab Form";
	public static final String CFG_UDF_FORM_NAME2 = "UDF-2 Tab Form";
	public static final String CFG_UDF_FORM_NAME3 = "UDF-3 Tab Form";

	public static final String CFG_UDF_MSGID1 = "UDF-1 Tab Text";
	public static final String CFG_UDF_MSGID2 = "UDF-2 Tab Text";
	public static final String CFG_UDF_MSGID3 = "UDF-3 Tab Text";

	// Form names shown in the three user-defined tabs, copied from configuration; populateFields
	// loads each one by name into its EmbeddedForm.
	private String formName1 = null;
	private String formName2 = null;
	private String formName3 = null;

	// Caption settings for the user-defined tabs; setUpMessageForTabPage reads element 0 as the
	// message pack and element 1 as the message id.
	private String[] udfMessage1 = null;
	private String[] udfMessage2 = null;
	private String[] udfMessage3 = null;

	// Both start as true, so initialize leaves the parameter and UDA tabs out of tabControlForm,
	// and initConfig publishes these values as the configuration defaults. configurationLoaded can
	// later overwrite them with null when no value is stored; shutdown treats null as shown.
	private Boolean hideParameterTab = true;
	private Boolean hideUDATab = true;

	public EquipmentClassEditor23() {
		super();
		initialize();
		setDock(5);
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Any exception while building is logged and swallowed, leaving whatever was created up to
		// that point in place.
		try {
			panelMain = new Panel();
			panelMain.setLocation(new Point(0, 0));
			panelMain.setBorderStyle(1);
			panelMain.setPreferredSize(new Dimension(900, 600));
			panelMain.setTabIndex(1);
			panelMain.setDock(5);
			panelMain.setName("panelMain");
			panelMain.setActivityName("panelMain");
			add(panelMain);
			splitPaneLeftRight = new SplitPane();
			splitPaneLeftRight.setLocation(new Point(1, 24));
			splitPaneLeftRight
					.setOrientation(1);
			splitPaneLeftRight.setDock(5);
			splitPaneLeftRight.setTabStop(false);
			splitPaneLeftRight.setResizeWeight(.75D);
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
			splitPaneTopBottom.setResizeWeight(.65D);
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
			panelProperty.setLocation(new Point(0, 10));
			panelProperty.setHgap(5);
			panelProperty.setBorderStyle(0);
			panelProperty.setPreferredSize(new Dimension(300, 135));
			panelProperty.setVgap(5);
			panelProperty.setTabStop(false);
			// Grid of 3 rows by 4 columns that holds the label/control pairs in the order they are
			// added below.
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
			labelName.setPreferredSize(new Dimension(LABEL_WIDTH,
					CONTROL_HEIGHT));
			labelName.setTextAlign(20);
			labelName.setText("Name");
			labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "FS_ACTIVITY_MESSAGES"));
			labelName.setTextId(UIUtilities.getMessageIdHolder(labelName, "EQUIPMENTCLASS_NAME"));
			labelName.setFont(DEFAULT_FONT);	
			labelName.setTabStop(false);
			labelName.setName("labelName");
			labelName.setActivityName("labelName");
			labelName.setTabIndex(16);
			panelProperty.add(labelName);
			editName = new Edit();
			editName.setPreferredSize(new Dimension(FIELD_WIDTH,
					CONTROL_HEIGHT));
			editName.setTabIndex(2);
			editName.setName("editName");
			editName.setActivityName("editName");
			editName.setMessages(UIUtilities.getMessagesHolder(editName,"FS_ACTIVITY_MESSAGES"));
			editName.setToolTipId(UIUtilities.getMessageIdHolder(editName,
							"EQUIPMENTCLASS_TT_NAME"));
			editName.setToolTipText("EquipmentClass Name"); //$NON-NLS-1$
			editName.setFont(DEFAULT_FONT);
			// Text changes reach ccomponentEventFired, which defers them to EditEventHandler.
			editName.addCComponentEventListener(this);
			panelProperty.add(editName);
			labelCategory = new FlatLabel();
			labelCategory.setPreferredSize(new Dimension(LABEL_WIDTH,
					CONTROL_HEIGHT));
			labelCategory.setTextAlign(20);
			labelCategory.setText("Category");
			labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "FS_ACTIVITY_MESSAGES"));
			labelCategory.setTextId(UIUtilities.getMessageIdHolder(
					labelCategory, "EQUIPMENTCLASS_CATEGORY"));
			labelCategory.setFont(DEFAULT_FONT);
			labelCategory.setTabStop(false);
			labelCategory.setName("labelCategory");
			labelCategory.setActivityName("labelCategory");
			labelCategory.setTabIndex(18);
			panelProperty.add(labelCategory);
			comboboxCategory = new ComboBox();
			comboboxCategory.setPreferredSize(new Dimension(FIELD_WIDTH,
					CONTROL_HEIGHT));
			comboboxCategory.setTabIndex(3);
			comboboxCategory.setFont(DEFAULT_FONT);
			comboboxCategory.setStyle(1);
			comboboxCategory.setMessages(UIUtilities.getMessagesHolder(comboboxCategory, "FS_ACTIVITY_MESSAGES"));
			comboboxCategory.setToolTipId(UIUtilities.getMessageIdHolder(
					comboboxCategory, "EQUIPMENTCLASS_TT_CATEGORY"));
			comboboxCategory.setName("comboboxCategory");
			comboboxCategory.setActivityName("comboboxCategory");//$NON-NLS-1$
			comboboxCategory.addCComponentEventListener(this);
			comboboxCategory.setTabStop(true);
			panelProperty.add(comboboxCategory);
			labelDescription = new FlatLabel();
			labelDescription.setIconTextGap(1);
			labelDescription.setPreferredSize(new Dimension(LABEL_WIDTH,
					CONTROL_HEIGHT));
			labelDescription.setTextAlign(20);
			labelDescription.setText("Description");
			labelDescription.setMessages(UIUtilities.getMessagesHolder(labelDescription, "FS_ACTIVITY_MESSAGES"));
			labelDescription.setTextId(UIUtilities.getMessageIdHolder(
					labelDescription, "EQUIPMENTCLASS_DESCRIPTION"));
			labelDescription.setFont(DEFAULT_FONT);
			labelDescription.setTabStop(false);
			labelDescription.setName("labelDescription");
			labelDescription.setActivityName("labelDescription");//$NON-NLS-1$
			labelDescription.setTabIndex(20);
			panelProperty.add(labelDescription);
			editDescription = new Edit();
			// Multi-line, with returns accepted; its text changes go straight to setDescription in
			// ccomponentEventFired.
			editDescription.setMultiline(true);
			editDescription.setAcceptsReturn(true);
			editDescription
					.setPreferredSize(new Dimension(DESC_WIDTH, DESC_HEIGHT));
			editDescription.setTabIndex(4);
			editDescription.setName("editDescription");
			editDescription.setActivityName("editDescription");
			editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription,"FS_ACTIVITY_MESSAGES"));
			editDescription.setToolTipId(UIUtilities.getMessageIdHolder(
					editDescription,"EQUIPMENTCLASS_TT_DESCRIPTION"));
			editDescription.setToolTipText("EquipmentClass Description");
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
			tabpageEquipments = new TabPage();
			tabpageEquipments.setLocation(new Point(2, 25));
			tabpageEquipments.setBorderStyle(0);
			tabpageEquipments.setGridLayoutRows(1);
			tabpageEquipments.setTabIndex(9);
			tabpageEquipments.setMessages(UIUtilities.getMessagesHolder(tabpageEquipments, "FS_ACTIVITY_MESSAGES"));
			tabpageEquipments.setToolTipId(UIUtilities.getMessageIdHolder(
					tabpageEquipments, "EQUIPMENTCLASS_TT_EQUIPMENTS_PAGE"));
			tabpageEquipments.setTextId(UIUtilities.getMessageIdHolder(
					tabpageEquipments, "EQUIPMENTCLASS_EQUIPMENTS_PAGE"));
			tabpageEquipments.setText("Equipments");
			tabpageEquipments.setToolTipText("Equipments");
			tabpageEquipments.setFont(DEFAULT_FONT);
			tabpageEquipments.setDock(5);
			tabpageEquipments.setTabStop(false);
			// Named "tabpageParts", which matches none of the suffixes tested in
			// controlTabControlSequence, so this page stays in the unmatched group ahead of the
			// parameter, UDA and user-defined tabs.
			tabpageEquipments.setName("tabpageParts");
			tabpageEquipments.setActivityName("tabpageParts");//$NON-NLS-1$
			tabControlForm.add(tabpageEquipments);

			panelToolbar = new Panel();
			panelToolbar.setName("panelToolbar"); //$NON-NLS-1$
			panelToolbar.setActivityName("panelToolbar");
			panelToolbar.setDock(1);
			panelToolbar.setTabIndex(6);
			panelToolbar.setTabStop(false);
			panelToolbar.setBorderStyle(0);
			panelToolbar.setLayoutStyle(3);
			panelToolbar
					.setPreferredSize(new Dimension(100, BUTTON_HEIGHT + 9)); 
			tabpageEquipments.add(panelToolbar);
			buttonDelete = new FlatButton();
			buttonDelete.setIconTextGap(1);
			buttonDelete.setFont(DEFAULT_FONT);

			buttonDelete.setMessages(UIUtilities.getMessagesHolder(buttonDelete, "FS_ACTIVITY_MESSAGES"));
			buttonDelete.setToolTipId(UIUtilities.getMessageIdHolder(buttonDelete,"EQUIPMENTCLASS_TT_BTN_DELETE"));
			buttonDelete.setToolTipText("Delete Item"); //$NON-NLS-1$
			buttonDelete.setTabStop(true);
			buttonDelete.setImageHolder(DELETE_IMAGE_HOLDER);
			buttonDelete.setActivityName("buttonDelete"); //$NON-NLS-1$
			buttonDelete.setName("buttonDelete"); //$NON-NLS-1$
			buttonDelete.addCComponentEventListener(this);//register this control listen to mouse click event
			buttonDelete.setTabIndex(8);
			buttonDelete.setEnabled(true);
			buttonDelete.setTabStop(true);
			UIUtilities.initToolbarButtonLaF(buttonDelete);
			panelToolbar.add(buttonDelete);

			panelParts = new Panel();
			panelParts.setName("panelParts"); //$NON-NLS-1$
			panelParts.setActivityName("panelParts"); //$NON-NLS-1$
			panelParts.setDock(5);
			panelParts.setTabIndex(6);
			panelParts.setTabStop(false);
			panelParts.setBorderStyle(0);
			panelParts.setPreferredSize(new Dimension(100, 35));
			tabpageEquipments.add(panelParts);

			listItems = new ListBox();
			listItems.setName("listItems"); //$NON-NLS-1$
			listItems.setActivityName("listItems");
			listItems.setDock(5);
			// Events from the list go to ccomponentEventFired, where a selectedIndexChanged
			// re-enables the delete button.
			listItems.addCComponentEventListener(this);
			((JScrollPane) listItems.getNativeComponent())
					.setDropTarget(new DropTarget(((JScrollPane) listItems
							.getNativeComponent()), new DropTargetAdapter() {
						// The drop target sits on the list's native scroll pane, so drops over the
						// list area reach drop(), which converts the transferable and hands it to
						// doDrop.
						@Override
						public void drop(DropTargetDropEvent event) {
							EquipmentClassEditor23.this.drop(event);
						}
					}));
			panelParts.add(listItems);

			tabpageParameters = new TabPage();
			tabpageParameters.setLocation(new Point(2, 25));
			tabpageParameters.setBorderStyle(0);
			tabpageParameters.setTabIndex(19);
			tabpageParameters.setText("Parameters"); //$NON-NLS-1$
			tabpageParameters.setFont(DEFAULT_FONT);
			tabpageParameters.setTabStop(true);
			tabpageParameters.setDock(5);
			tabpageParameters.setName("tabpageParameters"); //$NON-NLS-1$
			tabpageParameters.setActivityName("tabpageParameters"); //$NON-NLS-1$
			// hideParameterTab still holds its initial true here, so this page is not added during
			// construction; configurationLoaded or configurationItemSet add it when the flag is
			// false.
			if (!hideParameterTab) {
				tabControlForm.add(tabpageParameters);
			}
			// The editor is placed in its page even while the page is hidden, so showing the tab
			// later only needs the page added back.
			parameterEditor = new ParameterEditor23();
			parameterEditor.setDock(5);
			parameterEditor.setName("parameterEditor"); //$NON-NLS-1$
			parameterEditor.setActivityName("parameterEditor"); //$NON-NLS-1$
			tabpageParameters.add(parameterEditor);
			tabpageUDA = new TabPage();
			tabpageUDA.setLocation(new Point(2, 25));
			tabpageUDA.setHgap(5);
			tabpageUDA.setBorderStyle(0);
			tabpageUDA.setVgap(5);
			tabpageUDA.setTabIndex(0);
			tabpageUDA.setLayoutStyle(0);
			tabpageUDA.setText("UDAs"); //$NON-NLS-1$
			tabpageUDA.setFont(DEFAULT_FONT);
			tabpageUDA.setFlowAlignment(0);
			tabpageUDA.setToolTipText(null);
			tabpageUDA.setDock(5);
			tabpageUDA.setName("tabpageUDA"); //$NON-NLS-1$
			tabpageUDA.setActivityName("tabpageUDA"); //$NON-NLS-1$
			// As with the parameter page, this page stays hidden after construction until
			// configuration clears CFG_HIDE_UDA.
			if (!hideUDATab) {
				tabControlForm.add(tabpageUDA);
			}
			udaEditor = new UdaEditor23();
			udaEditor.setDock(5);
			udaEditor.setName("udaEditor"); //$NON-NLS-1$
			udaEditor.setActivityName("udaEditor"); //$NON-NLS-1$
			tabpageUDA.add(udaEditor);

			tabpageUserForm1 = new TabPage();
			tabpageUserForm1.setLocation(new Point(2, 25));
			tabpageUserForm1.setBorderStyle(0);
			tabpageUserForm1.setTabIndex(0);
			tabpageUserForm1.setVgap(5);
			tabpageUserForm1.setLayoutStyle(0);
			tabpageUserForm1.setPreferredSize(new Dimension(532, 136));
			tabpageUserForm1.setText("UDF-1"); //$NON-NLS-1$
			tabpageUserForm1.setFont(DEFAULT_FONT);
			tabpageUserForm1.setDock(5);			
			tabpageUserForm1.setTabStop(true);
			tabpageUserForm1.setAnchor(0);
			tabpageUserForm1.setFlowAlignment(0);
			tabpageUserForm1.setName("tabpageUserForm1"); //$NON-NLS-1$
			tabpageUserForm1.setActivityName("tabpageUserForm1"); //$NON-NLS-1$
			embeddedFormUserDefined1 = new EmbeddedForm();
			embeddedFormUserDefined1.setLocation(new Point(5, 5));
			embeddedFormUserDefined1.setTabIndex(0);
			embeddedFormUserDefined1.setInheritFunctions(true);
			embeddedFormUserDefined1.setScrollable(true);
			embeddedFormUserDefined1.setDock(5);
			embeddedFormUserDefined1.setToolTipText(null);
			// formName1 is still null while the constructor runs, so the else branch below removes
			// the page; it only appears once configuration supplies a form name through
			// setUserDefinedForm.
			embeddedFormUserDefined1.setFormName(formName1);
			embeddedFormUserDefined1.setName("embeddedFormUserDefined1"); //$NON-NLS-1$
			embeddedFormUserDefined1.setActivityName("embeddedFormUserDefined1"); //$NON-NLS-1$
			tabpageUserForm1.add(embeddedFormUserDefined1);
			if (formName1 != null) {
				// Index 1 puts the page directly after the Equipments page.
				if (findTabPage(tabControlForm.getTabs(), tabpageUserForm1) == null) {
					tabControlForm.add(tabpageUserForm1, 1);
				}
				embeddedFormUserDefined1.setFormName(formName1);
			}
			else {
				tabControlForm.remove(tabpageUserForm1);
			}

			tabpageUserForm2 = new TabPage();
			tabpageUserForm2.setLocation(new Point(2, 25));
			tabpageUserForm2.setBorderStyle(0);
			tabpageUserForm2.setTabIndex(0);
			tabpageUserForm2.setVgap(5);
			tabpageUserForm2.setLayoutStyle(0);
			tabpageUserForm2.setPreferredSize(new Dimension(532, 136));
			tabpageUserForm2.setText("UDF-2"); //$NON-NLS-1$
			tabpageUserForm2.setFont(DEFAULT_FONT);
			tabpageUserForm2.setDock(5);			
			tabpageUserForm2.setTabStop(true);
			tabpageUserForm2.setAnchor(0);
			tabpageUserForm2.setFlowAlignment(0);
			tabpageUserForm2.setName("tabpageUserForm2"); //$NON-NLS-1$
			tabpageUserForm2.setActivityName("tabpageUserForm2"); //$NON-NLS-1$
			embeddedFormUserDefined2 = new EmbeddedForm();
			embeddedFormUserDefined2.setLocation(new Point(5, 5));
			embeddedFormUserDefined2.setTabIndex(0);
			embeddedFormUserDefined2.setInheritFunctions(true);
			embeddedFormUserDefined2.setScrollable(true);
			embeddedFormUserDefined2.setDock(5);
			embeddedFormUserDefined2.setToolTipText(null);
			embeddedFormUserDefined2.setFormName(formName2);
			embeddedFormUserDefined2.setName("embeddedFormUserDefined2"); //$NON-NLS-1$
			embeddedFormUserDefined2.setActivityName("embeddedFormUserDefined2"); //$NON-NLS-1$
			tabpageUserForm2.add(embeddedFormUserDefined2);
			// Keeps the user-defined pages in number order: index 2 when UDF-1 already sits at
			// index 1, otherwise index 1.
			if (formName2 != null) {
				if (findTabPage(tabControlForm.getTabs(), tabpageUserForm2) == null) {
					if (findTabPage(tabControlForm.getTabs(),
							tabpageUserForm1) == null) {
						tabControlForm.add(tabpageUserForm2, 1);
					}
					else {
						tabControlForm.add(tabpageUserForm2, 2);
					}
				}
				embeddedFormUserDefined2.setFormName(formName2);
			}
			else {
				tabControlForm.remove(tabpageUserForm2);
			}

			tabpageUserForm3 = new TabPage();
			tabpageUserForm3.setLocation(new Point(2, 25));
			tabpageUserForm3.setBorderStyle(0);
			tabpageUserForm3.setTabIndex(0);
			tabpageUserForm3.setVgap(5);
			tabpageUserForm3.setLayoutStyle(0);
			tabpageUserForm3.setPreferredSize(new Dimension(532, 136));
			tabpageUserForm3.setText("UDF-3"); //$NON-NLS-1$
			tabpageUserForm3.setFont(DEFAULT_FONT);
			tabpageUserForm3.setDock(5);			
			tabpageUserForm3.setTabStop(true);
			tabpageUserForm3.setAnchor(0);
			tabpageUserForm3.setFlowAlignment(0);
			tabpageUserForm3.setName("tabpageUserForm3"); //$NON-NLS-1$
			tabpageUserForm3.setActivityName("tabpageUserForm3"); //$NON-NLS-1$
			embeddedFormUserDefined3 = new EmbeddedForm();
			embeddedFormUserDefined3.setLocation(new Point(5, 5));
			embeddedFormUserDefined3.setTabIndex(0);
			embeddedFormUserDefined3.setInheritFunctions(true);
			embeddedFormUserDefined3.setScrollable(true);
			embeddedFormUserDefined3.setDock(5);
			embeddedFormUserDefined3.setToolTipText(null);
			embeddedFormUserDefined3.setFormName(formName3);
			embeddedFormUserDefined3.setName("embeddedFormUserDefined3"); //$NON-NLS-1$
			embeddedFormUserDefined3.setActivityName("embeddedFormUserDefined3"); //$NON-NLS-1$
			tabpageUserForm3.add(embeddedFormUserDefined3);
			if (formName3 != null) {
				if (findTabPage(tabControlForm.getTabs(), tabpageUserForm3) == null) {
					// The index follows how many lower-numbered user pages are present: none gives
					// 1, both give 3, and exactly one gives 2.
					if ((findTabPage(tabControlForm.getTabs(),
							tabpageUserForm1) == null)
							&& (findTabPage(tabControlForm.getTabs(),
									tabpageUserForm2) == null)) {
						tabControlForm.add(tabpageUserForm3, 1);
					}
					else if ((findTabPage(tabControlForm.getTabs(),
							tabpageUserForm1) != null)
							&& (findTabPage(tabControlForm.getTabs(),
									tabpageUserForm2) != null)) {
						tabControlForm.add(tabpageUserForm3, 3);
					}
					else {
						tabControlForm.add(tabpageUserForm3, 2);
					}
				}
				embeddedFormUserDefined3.setFormName(formName3);
			}
			else {
				tabControlForm.remove(tabpageUserForm3);
			}
			panelRight = new Panel();
			panelRight.setLocation(new Point(707, 1));
			panelRight.setBorderStyle(0);
			panelRight.setTabIndex(27);
			panelRight.setLayoutStyle(0);
			panelRight.setDock(5);
			panelRight.setTabStop(true);
			panelRight.setName("panelRight"); //$NON-NLS-1$
			panelRight.setActivityName("panelRight");
			splitPaneLeftRight.setRightComponent(panelRight);

			setList1 = new SetList23();
			setList1.setDock(5);
			setList1.setName("setList1"); //$NON-NLS-1$
			setList1.setActivityName("setList1"); //$NON-NLS-1$
			setList1.setTypes(SETLIST_CFG_TYPES);
			setList1.setTabIndex(53);
			setList1.setTabStop(true);
			// Only DOUBLECLICK is handled, and only while an object is being edited; the clicked
			// item goes to doDoubleClick.
			setList1.addEventListener(new ISetListEventListener() {
				@Override
				public void onSetListEvent(SetListEvent event) {
					switch (event.getAction()) {
					// double click on an item of the set list
					case SetListEvent.DOUBLECLICK:
						if (getObject() != null) {
							doDoubleClick(event.getTarget());
						}
						break;
					default:
					}
				}
			});
			panelRight.add(setList1);

			// Publishes the default configuration values after the component tree is built.
			initConfig();
		} catch (Exception e) {
			EventLog.logException(e, this, "initialize()"); //$NON-NLS-1$
		}
	}
	@Override
	public ItemDescriptor[] configurationDescriptors() {

		// Only its runtime class is used, giving String[] as the type of the three caption
		// settings, which configurationItemSet and configurationLoaded cast back to String[].
		String[] tmpStrs = new String[0];
//Hide Parameter Name!
		ItemDescriptor parameter = ItemDescriptor.createItemDescriptor(
				getClass(), CFG_HIDE_PARAMETERS, Boolean.class,
				new Object[] {"shortDescription", "Hide the Parameter Tab in the Editor."});
//Hide UDA Name!
		ItemDescriptor uda = ItemDescriptor.createItemDescriptor(
				getClass(), CFG_HIDE_UDA, Boolean.class,
				new Object[] {"shortDescription", "Hide the UDA Tab in the Editor."});
//UDF1 Tab Name!
		ItemDescriptor userDefinedForm1 = ItemDescriptor.createItemDescriptor(
				getClass(), CFG_UDF_FORM_NAME1, String.class, new Object[] {
						"shortDescription",
		"Name of the Form to display in the User Defined Form tab1 in the editor.",
						"propertyEditorClass",
						FormNamePropertyEditor.class });
//UDF-1 Tab Text!
		ItemDescriptor udfTagText1 = ItemDescriptor.createItemDescriptor(
				getClass(), CFG_UDF_MSGID1, tmpStrs.getClass(),
				new Object[] { "shortDescription",
						"MessageId for UDF1 Tab Text.",
						"propertyEditorClass",
						MessagePackAndIdEditor.class });
//UDF2 Tab Name!
		ItemDescriptor userDefinedForm2 = ItemDescriptor.createItemDescriptor(
				getClass(), CFG_UDF_FORM_NAME2, String.class, new Object[] {
						"shortDescription",
		"Name of the Form to display in the User Defined Form tab2 in the editor.",
						"propertyEditorClass",
						FormNamePropertyEditor.class });
//UDF-2 Tab Text!
		ItemDescriptor udfTagText2 = ItemDescriptor.createItemDescriptor(
				getClass(), CFG_UDF_MSGID2, tmpStrs.getClass(),
				new Object[] { "shortDescription",
						"MessageId for UDF2 Tab Text.",
						"propertyEditorClass",
						MessagePackAndIdEditor.class });
//UDF3 Tab Name!
		ItemDescriptor userDefinedForm3 = ItemDescriptor.createItemDescriptor(
				getClass(), CFG_UDF_FORM_NAME3, String.class, new Object[] {
						"shortDescription",
		"Name of the Form to display in the User Defined Form tab3 in the editor.",
						"propertyEditorClass",
						FormNamePropertyEditor.class });
//UDF-3 Tab Text!
		ItemDescriptor udfTagText3 = ItemDescriptor.createItemDescriptor(
				getClass(), CFG_UDF_MSGID3, tmpStrs.getClass(),
				new Object[] { "shortDescription",
						"MessageId for UDF3 Tab Text.",
						"propertyEditorClass",
						MessagePackAndIdEditor.class });
		// ApplicationName is declared here and given its default value in initConfig.
		ItemDescriptor appName = ItemDescriptor.createItemDescriptor(
				getClass(), "ApplicationName", String.class,
				new Object[] { "shortDescription",
						"Defines the Application Name." });
		// Order: the two hide flags, then the form name and caption for each of the three
		// user-defined tabs, then ApplicationName.
		return new ItemDescriptor[] {parameter, uda, userDefinedForm1, udfTagText1,
			userDefinedForm2, udfTagText2, userDefinedForm3, udfTagText3, appName};
	}
	@Override
	public Response activityExecute() {
		return null;
	}
	@Override
	protected void configurationItemSet(String name, Object value) {
		String str = null;
		// Each branch reads the new value back from configurationItems rather than from the value
		// argument, caches it in its field and applies it to its tab. Every call, whatever the
		// name, ends by reordering the tabs.
		if (name.equals(CFG_UDF_FORM_NAME1)) {
			formName1 = (String) configurationItems.get(CFG_UDF_FORM_NAME1);
			setUserDefinedForm(formName1, tabControlForm, tabpageUserForm1,
					embeddedFormUserDefined1);
		}
		if (name.equals(CFG_UDF_MSGID1)) {
			udfMessage1 = (String[]) configurationItems.get(CFG_UDF_MSGID1);
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
		}
		if (name.equals(CFG_UDF_FORM_NAME2)) {
			formName2 = (String) configurationItems.get(CFG_UDF_FORM_NAME2);
			setUserDefinedForm(formName2, tabControlForm, tabpageUserForm2,
					embeddedFormUserDefined2);
		}
		if (name.equals(CFG_UDF_MSGID2)) {
			udfMessage2 = (String[]) configurationItems.get(CFG_UDF_MSGID2);
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
		}
		if (name.equals(CFG_UDF_FORM_NAME3)) {
			formName3 = (String) configurationItems.get(CFG_UDF_FORM_NAME3);
			setUserDefinedForm(formName3, tabControlForm, tabpageUserForm3,
					embeddedFormUserDefined3);
		}
		if (name.equals(CFG_UDF_MSGID3)) {
			udfMessage3 = (String[]) configurationItems.get(CFG_UDF_MSGID3);
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
		}
		// Only an explicit true hides the page; null or false shows it. When the UDA page is
		// present, the parameter page is inserted before the last page: for example, [Equipments,
		// UDA] has count 2, so it goes to index 1, giving [Equipments, Parameters, UDA].
		if (name.equals(CFG_HIDE_PARAMETERS)) {
			Object b = configurationItems.get(CFG_HIDE_PARAMETERS);
			if (b != null && (((Boolean) b).booleanValue() == true)) {
				tabControlForm.remove(tabpageParameters);
			}
			else {
				if (findTabPage(tabControlForm.getTabs(), tabpageParameters) == null) {
					if (findTabPage(tabControlForm.getTabs(), tabpageUDA) == null) {
						tabControlForm.add(tabpageParameters);
					}
					else {
						tabControlForm.add(tabpageParameters,
								tabControlForm.getTabCount() - 1);
					}
				}

			}
		}
		// Null or false shows the UDA page, appended at the end when missing; the reorder below
		// then moves it after Parameters.
		if (name.equals(CFG_HIDE_UDA)) {
			Object b = configurationItems.get(CFG_HIDE_UDA);
			if (b != null && (((Boolean) b).booleanValue() == true)) {
				tabControlForm.remove(tabpageUDA);
			}
			else {
				if (findTabPage(tabControlForm.getTabs(), tabpageUDA) == null) {
					tabControlForm.add(tabpageUDA);
				}
			}
		}
		// Puts the tabs back into their fixed order after any add or remove above.
		controlTabControlSequence(tabControlForm);
	}
	@Override
	protected void configurationLoaded() {

		// Applies every configuration item in one pass, user-defined tabs first and then the two
		// hide flags, with the same rules as configurationItemSet. It does not reorder the tabs
		// itself; refresh reorders them when an object is shown.
		try {
//UDF1 form setup!
			formName1 = (String) configurationItems.get(CFG_UDF_FORM_NAME1);
			setUserDefinedForm(formName1, tabControlForm,
					tabpageUserForm1, embeddedFormUserDefined1);
			udfMessage1 = (String[]) configurationItems.get(CFG_UDF_MSGID1);
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");

//UDF2 form setup!
			formName2 = (String) configurationItems.get(CFG_UDF_FORM_NAME2);
			setUserDefinedForm(formName2, tabControlForm,
					tabpageUserForm2, embeddedFormUserDefined2);
			udfMessage2 = (String[]) configurationItems.get(CFG_UDF_MSGID2);
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");

//UDF3 form setup!
			formName3 = (String) configurationItems.get(CFG_UDF_FORM_NAME3);
			setUserDefinedForm(formName3, tabControlForm,
					tabpageUserForm3, embeddedFormUserDefined3);
			udfMessage3 = (String[]) configurationItems.get(CFG_UDF_MSGID3);
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");

//Parameter and UDA tab display flags
			hideParameterTab = (Boolean) configurationItems.get(CFG_HIDE_PARAMETERS);
			if (hideParameterTab != null
					&& (hideParameterTab.booleanValue() == true)) {
				tabControlForm.remove(tabpageParameters);
			}
			else {
				if (findTabPage(tabControlForm.getTabs(), tabpageParameters) == null) {
					if (findTabPage(tabControlForm.getTabs(), tabpageUDA) == null) {
						tabControlForm.add(tabpageParameters);
					}
					else {
						tabControlForm.add(tabpageParameters,
								tabControlForm.getTabCount() - 1);
					}
				}

			}

			hideUDATab = (Boolean) configurationItems.get(CFG_HIDE_UDA);
			if (hideUDATab != null
					&& (hideUDATab.booleanValue() == true)) {
				tabControlForm.remove(tabpageUDA);
			}
			else {
				if (findTabPage(tabControlForm.getTabs(), tabpageUDA) == null) {
					tabControlForm.add(tabpageUDA);
				}
			}

		}
		catch (Exception ex) {
			EventLog.logException(ex, this, "configurationLoaded()");
		}

	}
	@Override
	protected String[] getActivityEvents() {
		return null;
	}
	@Override
	protected void inputItemSet(String name, Object value) {
		// Acts only on the EquipmentClass key with an EquipmentClass value, so null or other types
		// leave the current object in place. The listener comes off the previous object before the
		// switch, and refreshObject attaches it to the new one.
		if (name.equals(EQUIPMENTCLASS_OBJECT)) {
			if (value instanceof EquipmentClass) {
				if (this.equipmentClass != null) {
					this.equipmentClass.removeKeyedStatusListener(this);
				}
				setObject((EquipmentClass) this
						.getInputItem(EQUIPMENTCLASS_OBJECT));
				refreshObject(this.equipmentClass);
			}
		}
	}
	@Override
	protected void startup() {
		// When the control is hosted in a Form, that Form's "object" property becomes the input
		// item, provided it is an EquipmentClass.
		CContainer parentobj = getParent();
		if ((Object) parentobj instanceof Form) {
			Object objparameter = ((Form) (Object) parentobj).getProperty("object");
			if ((objparameter instanceof EquipmentClass)) {
				setInputItem(EQUIPMENTCLASS_OBJECT, objparameter);
			}
		}
	}
	@Override
	protected void shutdown() {
		// Undoes the listener registration made in refreshObject; the UDA editor always got the
		// object, the parameter editor only while its tab shows.
		if (equipmentClass != null) {
			udaEditor.setObject(null);
			if(!Boolean.TRUE.equals(hideParameterTab))
			parameterEditor.setObject(null);
			equipmentClass.removeKeyedStatusListener(this);
		}
	}
	@Override
	protected void updateAfterExecute() {
	}
	@Override
	public ItemDescriptor[] inputDescriptors() {
		return new ItemDescriptor[] {
				ItemDescriptor.createItemDescriptor(EquipmentClassEditor23.class,
						EQUIPMENTCLASS_OBJECT, EquipmentClass.class,
						new Object[] { "shortDescription",
								PARTCLASS_IN_TARGET }) };
	}
	@Override
	public ItemDescriptor[] outputDescriptors() {
		return null;
	}
	@Override
	public String getActivityDescription() {
		return FoundationVersion.getBuildInfo()
				+ " This Activity is an editor for FTPC EquipmentClass Objects";
	}
	// Updates only the held object and the SetList; listener registration is left to inputItemSet
	// and refreshObject.
	private void setObject(EquipmentClass equipmentClass) {
		this.equipmentClass = equipmentClass;
		this.setList1.setObject(equipmentClass);
	}
	@Override
	public void objectSaved(KeyedStatusEvent event) {
		// Saved and refreshed notifications both repopulate the editor from the event's source,
		// the EquipmentClass this control registered on in refreshObject.
		refreshObject((EquipmentClass) event.getSource());
	}
	@Override
	public void objectRefreshed(KeyedStatusEvent event) {
		refreshObject((EquipmentClass) event.getSource());
	}
	/**
	 * Receive event when object is deleted from the database.
	 *
	 * @param event
	 *            An KeyedStatusEvent from Foundation.
	 */
	@Override
	public void objectDeleted(KeyedStatusEvent event) {
	}
	/**
	 * Receive the event from the controls
	 *
	 * @param event
	 *            A CComponentEvent from control the registered a listener to
	 *            it.
	 */
	@Override
	public Object ccomponentEventFired(CComponentEvent event) {
		// A response is always returned. While enableChangeEvents is false, events are ignored, so
		// programmatic updates during a refresh never reach the object.
		Response response = getFunctions().createResponseObject(null);
		if (!enableChangeEvents) {
			return response;
		}

		CComponent componentChanged = (CComponent) event.getSource();
		// The delete check is a separate if, so a click is tested for delete and then still passes
		// through the field checks below.
		if (event.getEvent().equals("click") && event.getSource().equals(buttonDelete)) {
			this.doDelete();
		}
		// Fields are matched by component name. Name edits are queued with invokeLater and applied
		// by EditEventHandler, while description and category are set on the object at once; any
		// selectedIndexChanged not caught above enables the delete button.
		if (componentChanged.getName().equals(editName.getName())
				&& event.getEvent().equals("textChanged")) {
			SwingUtilities.invokeLater(new EditEventHandler(editName));
		}
		else if (componentChanged.getName().equals(editDescription.getName())
				&& event.getEvent().equals("textChanged")) {
			equipmentClass.setDescription(editDescription.getText());
		}
		else if (componentChanged.getName().equals(
				comboboxCategory.getName())
				&& event.getEvent().equals("textChanged")) {
			equipmentClass.setCategory(comboboxCategory.getText());
		}
		else if (event.getEvent().equals("selectedIndexChanged")) {
			buttonDelete.setEnabled(true);
		}
		return response;
	}
	protected void refreshObject(EquipmentClass ec) {
		// Switches change events off while refresh rewrites the fields, then back on. The listener
		// is removed before it is added, so each refresh, including one started by objectSaved or
		// objectRefreshed, drops the existing registration before adding one.
		enableChangeEvents = false;
		if (ec != null) {
			ec.removeKeyedStatusListener(this);
		}

		refresh(ec);

		enableChangeEvents = true;
		if (ec != null) {
			ec.addKeyedStatusListener(this);
		}
	}

	private void refresh(EquipmentClass ec) {
		// A null object disables the whole control; otherwise the fields are filled and the tabs
		// reordered.
		if (ec != null) {
			this.setEnabled(true);
			populateFields(ec);
			controlTabControlSequence(tabControlForm);
		}
		else {
			this.setEnabled(false);
		}
	}

	private EquipmentClass getObject() {
		return this.equipmentClass;
	}

	protected void doDoubleClick(Object target) {
		// Adds a double-clicked Equipment to the class unless an equal item is already in the
		// list, and ignores any other class. The Equipment is looked up again by its toString()
		// text before addEquipment; then the list gains the item, selects it as the last row and
		// enables delete. If the lookup or add throws AlleviaException, the exception is
		// dispatched and the list stays unchanged.
		if (target == null) {
			return;
		}
        if (target.getClass().equals(SETLIST_CFG_TYPES[0])) {
            boolean isNew = true;
            Object[] items = this.listItems.getItems();
            for (Object item : items) {
                if (item.equals(target)) {
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                try
                {
                    this.equipmentClass.addEquipment(this.getFunctions().getEquipmentByName(target.toString()));
                    this.listItems.addItem(target);
                    this.listItems.setSelectedIndex(this.listItems.getItemCount() - 1);
                    this.buttonDelete.setEnabled(true);
                }
                catch (AlleviaException e)
                {
                    EventLog.dispatchException(e, this, "doDoubleClick(...)");
                }
            }
            return;
        }
	}
	private void doDelete() {
		// Removes every selected row from both the object and the list. After each removal all
		// later indices shift down by one: with [1, 3] selected, row 1 goes, the indices become
		// [0, 2], and row 2 is the row that was at 3. This relies on the selection being returned
		// in ascending order.
		int[] indices = this.listItems.getSelectedIndices();
		for (int i=0; i<indices.length; i++) {
			Object rowData = this.listItems.getItem(indices[i]);
			// Each row's Equipment is found again by its toString() text before it is removed from
			// the class.
			Equipment equipment = getFunctions().getEquipmentByName(rowData.toString());
			this.equipmentClass.removeEquipment(equipment);
			this.listItems.removeItem(indices[i]);
			//reset indices
			for (int j=i; j<indices.length; j++) {
				indices[j]--;
			}
		}
		this.buttonDelete.setEnabled(false);
	}
	private void populateFields(EquipmentClass ec) {
		if (ec == null)
			return;
		// Fills the fields and the equipment list from ec and disables delete until a row is
		// selected. The UDA editor always receives the object, the parameter editor only while its
		// page is in tabControlForm.
		editName.setText(ec.getName());
		editDescription.setText(ec.getDescription());
		comboboxCategory.setText(ec.getCategory());
		this.listItems.setItems(ec.getEquipment().toArray());
		buttonDelete.setEnabled(false);
		udaEditor.setInputItem("Parent Object", ec);
		if (findTabPage(tabControlForm.getTabs(), tabpageParameters) != null) {
			parameterEditor.setInputItem("Parent Object", ec);
		}
		// Each form load has its own try, so a failing form name leaves only that embedded form
		// without its form while the others still load.
		try {
			embeddedFormUserDefined1.setDsForm(getFunctions().getForm(formName1));
		} catch (Exception ex) {
			EventLog.logException(ex, this, "populateFields()");
		}
		try {
			embeddedFormUserDefined2.setDsForm(getFunctions().getForm(formName2));
		} catch (Exception ex) {
			EventLog.logException(ex, this, "populateFields()");
		}
		try {
			embeddedFormUserDefined3.setDsForm(getFunctions().getForm(formName3));
		} catch (Exception ex) {
			EventLog.logException(ex, this, "populateFields()");
		}

		// Every embedded form gets the object as its "object" property and is re-initialized,
		// whether or not its tab is shown.
		embeddedFormUserDefined1.setFormProperty("object", ec);
		embeddedFormUserDefined1.reInitForm();
		embeddedFormUserDefined2.setFormProperty("object", ec);
		embeddedFormUserDefined2.reInitForm();
		embeddedFormUserDefined3.setFormProperty("object", ec);
		embeddedFormUserDefined3.reInitForm();
		editName.focus();
	}
	public void drop(DropTargetDropEvent event) {
		// Called from the list's drop target. The transferable is turned into an object through
		// the server and passed to doDrop; any exception is dispatched rather than thrown.
		try {
			this.doDrop(TransferableAdapter.toObject(getServer(),
					event.getTransferable()));
		} catch (Exception e) {
			EventLog.dispatchException(e, this, "drop(...)");
		}
	}
	private void doDrop(Object target) {
		// Follows the same rules as doDoubleClick, and also ignores drops while no object is being
		// edited.
		if (target == null || getObject() == null) {
			return;
		}
        if (target.getClass().equals(SETLIST_CFG_TYPES[0])) {
            boolean isNew = true;
            Object[] items = this.listItems.getItems();
            for (Object item : items) {
                if (item.equals(target)) {
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                try
                {
                    this.equipmentClass.addEquipment(this.getFunctions().getEquipmentByName(target.toString()));
                    this.listItems.addItem(target);
                    this.listItems.setSelectedIndex(this.listItems.getItemCount() - 1);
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
	// Runs on the event thread after a name text change. It reads the field when it runs, not when
	// the event fired, so several queued changes all apply the latest text; it calls setName only
	// for non-null text that differs from the current name.
	class EditEventHandler implements Runnable {
		private Object evtSource;

		protected EditEventHandler(Object source) {
			evtSource = source;
		}

		@Override
		public void run() {
			String value;
			if (equipmentClass == null)
				return;
			if (evtSource.equals(editName)) {
				value = editName.getText();
				if (value != null
						&& !value.equals(equipmentClass.getName())) {
					equipmentClass.setName(value);
				}
			}
		}
	}

	// Returns target when that same instance (==) is in tabPages, else null, including for a null
	// or empty array; callers use it as a presence test.
	public static TabPage findTabPage(TabPage[] tabPages, TabPage target) {

		TabPage ret = null;
		if ((tabPages == null) || (tabPages.length <= 0)) {
			return ret;
		}
		for (int i = 0; i < tabPages.length; i++) {
			if (tabPages[i] == target) {
				ret = tabPages[i];
				break;
			}
		}
		return ret;
	}

	public static void setUserDefinedForm(String name, TabControl tabControl,
			TabPage userDefinedForm, EmbeddedForm embeddedForm) {
		// Shows or hides one user-defined page. A non-null name appends the page at the end if it
		// is missing and sets the form name, while null removes the page; its final position comes
		// from controlTabControlSequence. Failures are logged under a fixed configurationLoaded()
		// context.
		if (name != null) {
			try {

				if (findTabPage(tabControl.getTabs(), userDefinedForm) == null) {
					tabControl.add(userDefinedForm);
				}
				embeddedForm.setFormName(name);
			}
			catch (Exception e) {
				EventLog
						.logException(e, "setUserDefinedForm",
								"configurationLoaded()");
			}
		}
		else {
			tabControl.remove(userDefinedForm);
		}
	}

	protected void setUpMessageForTabPage(TabPage tb, String[] msg,
			String defaultText) {
		// Needs at least two elements, the message pack then the message id, and then looks up the
		// caption with defaultText as the fallback. null or a shorter array just shows
		// defaultText; for example, a one-element array for the first tab gives "UDF-1".
		if ((msg != null) && (msg.length > 1)) {
			tb.setMessages(UIUtilities.getMessagesHolder(tb, msg[0]));
			tb.setTextId(UIUtilities.getMessageIdHolder(tb, msg[1]));
			tb.setText(UIUtilities.getMessage(tb, msg[1], defaultText,
					(Object[]) null));
		}
		else {
			tb.setText(defaultText);
		}
	}

	protected void initConfig() {
		// Records the defaults: both hide flags true, plus an ApplicationName value.
		this.setConfigurationItem(CFG_HIDE_PARAMETERS, hideParameterTab);
		this.setConfigurationItem(CFG_HIDE_UDA, hideUDATab);
		this.setConfigurationItem("ApplicationName", "Customer_Application");
	}

	public void controlTabControlSequence(TabControl tabControl) {
		// Rebuilds the tab order by page-name suffix. Unmatched pages, such as the Equipments page
		// named tabpageParts, come first in their current order, followed by Parameters, UDA and
		// user forms 1 to 3. For example, [Equipments, UDF-2, UDA, Parameters] becomes
		// [Equipments, Parameters, UDA, UDF-2].
		TabPage[] tpages = tabControl.getTabs();
		int count = tpages.length;
		Vector orderedTabs = new Vector();

		Vector offsetUDATab = new Vector();
		Vector offsetParaTab = new Vector();
		Vector offsetUserDefinedForm1 = new Vector();
		Vector offsetUserDefinedForm2 = new Vector();
		Vector offsetUserDefinedForm3 = new Vector();
		for (int i = 0; i < tpages.length; i++) {

			if (tpages[i].getName().endsWith("UDA")) {
				offsetUDATab.add(tpages[i]);
			}
			else if (tpages[i].getName().endsWith("Parameters")) {
				offsetParaTab.add(tpages[i]);
			}else if (tpages[i].getName().endsWith("tabpageUserForm3")) {
				offsetUserDefinedForm3.add(tpages[i]);
			}
			else if (tpages[i].getName().endsWith("tabpageUserForm2")) {
				offsetUserDefinedForm2.add(tpages[i]);
			}
			else if (tpages[i].getName().endsWith("tabpageUserForm1")) {
				offsetUserDefinedForm1.add(tpages[i]);
			} 

			else {
				orderedTabs.add(tpages[i]);
			}
		}
		orderedTabs.addAll(offsetParaTab);
		orderedTabs.addAll(offsetUDATab);
		orderedTabs.addAll(offsetUserDefinedForm1);
		orderedTabs.addAll(offsetUserDefinedForm2);
		orderedTabs.addAll(offsetUserDefinedForm3);
		// Every tab lands in orderedTabs exactly once, so the array sized to the original count is filled
		// completely by toArray.
		TabPage[] tabPages = new TabPage[count];
		// All pages are removed and set back in one call, so the control ends up holding exactly
		// the reordered list.
		tabControl.removeAll();
		tabControl.setTabs((TabPage[]) orderedTabs.toArray(tabPages));
	}

}
