/*
 * Builds and runs an editor activity for a CarrierClass: a name, category and description form on
 * the upper left, a tab control below it holding the carriers list, a parameter editor, a UDA
 * editor and up to three embedded user forms, and a set list on the right from which carriers are
 * picked. The constructor lays out all controls; configuration items then add, remove, relabel and
 * reorder the optional tabs, and controlTabControlSequence restores a fixed tab order. A
 * CarrierClass arrives as the input item or from the parent form's "object" property, and
 * refreshObject fills the controls while change events are switched off. Only after that do edits,
 * double clicks, drops and deletes write back to the object. The editor registers itself as a
 * keyed status listener on the current object, so that saves and refreshes reload the controls,
 * and it detaches on shutdown or when another object replaces it.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.CarrierClass;
import com.allevia.compatibility.client.AlleviaException;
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

/**
 * CarrierClass Editor Activity
 *
 */
public final class CarrierClassEditor23 extends ActivityControl implements CComponentEventListener, KeyedStatusListener, ICarrierClassEditorMessages
{
	
	////////////////////////////////////////////////////////////////////////////
	///// Constants
	private static final int CONTROL_HEIGHT = 26;
	/**
	 * Sizes in pixels for the property grid: labels are 100 wide, the name and category fields
	 * 160, and the multi-line description box 160 by 40; the other controls share the 26-pixel
	 * CONTROL_HEIGHT.
	 */
	private static final int LABEL_WIDTH = 100;
	private static final int FIELD_WIDTH = 160;
	private static final int DESC_WIDTH = 160;
	private static final int DESC_HEIGHT = 40;
	
	/**
	 * Initial divider locations passed to setDividerLocation in initialize: 150 for the top/bottom
	 * split inside the left pane and 775 for the left/right split.
	 */
	private static final int DIVIDER_POSITION_TB 	= 150;
	private static final int DIVIDER_POSITION_LR 	= 775;
	
	public static final int BUTTON_WIDTH = 26;
	public static final int BUTTON_HEIGHT = 26;
	
	/**
	 * In java.awt.Font style 0 is PLAIN and 1 is BOLD, so these are an 11-point plain face and a
	 * 13-point bold face; both fields are public and not final, so other code can replace them.
	 */
	public static Font DEFAULT_FONT = new Font("Arial Unicode MS", 0, 11);
	public static Font DEFAULT_FONT_BOLD = new Font("Arial Unicode MS", 1, 13);
	
	/**
	 * An instance field initializer, so the image is loaded before the constructor body calls
	 * initialize, where buttonDelete takes it as its icon.
	 */
	private ImageHolder DELETE_IMAGE_HOLDER = UIUtilities.getImage(CarrierClassEditor23.class, "images/btnDelete.gif");
	
	/**
	 * Gate for ccomponentEventFired: false until refreshObject has filled the controls and cleared
	 * again during every refresh, so the textChanged events raised by populateFields' own setText
	 * calls are not written back into the CarrierClass.
	 */
	private boolean enableChangeEvents = false;
	
	////////////////////////////////////////////////////////////////////////////
	///// Class Variables
	// Activity Interface
	public final static String CARRIERCLASS_OBJECT = "CarrierClass Object";
	/**
	 * Short description published for the CARRIERCLASS_OBJECT input in inputDescriptors.
	 */
	private final static String PARTCLASS_IN_TARGET = "The CarrierClass Object to edit";
	public final static String SETLIST_VALID_CFG_TYPES = "valid types";
	
	// Object for the editor to work on
	CarrierClass carrierClass = null;
	
	// Types accepted from the set list
	private Class[] SETLIST_CFG_TYPES = new Class[] { Carrier.class };
	
	////////////////////////////////////////////////////////////////////////////
	///// Class Components
	// General
	private Panel panelMain = null;
	/**
	 * Layout: splitPaneLeftRight holds panelLeft and panelRight (the set list); panelLeft holds
	 * splitPaneTopBottom, with panelTop (the properties) above panelBottom (the tab control).
	 */
	private SplitPane splitPaneLeftRight = null;
	private Panel panelLeft = null;
	private Panel panelRight = null;
	private Panel panelTop = null;
	private Panel panelBottom = null;
	private SplitPane splitPaneTopBottom = null;

	// CarrierClass Fields
	private Panel panelProperty = null;
	private FlatLabel labelName = null;
	private Edit editName = null;
	private FlatLabel labelCategory = null;
	private ComboBox comboboxCategory = null;	
	private FlatLabel labelDescription = null;
	private Edit editDescription = null;
	
	/**
	 * tabpageCarriers holds panelToolbar, which contains buttonDelete, above panelParts, which
	 * contains listItems, the carriers of the current CarrierClass.
	 */
	private TabControl tabControlForm = null;
	private TabPage tabpageCarriers = null; 
	private SetList23 setList1 = null;
	private Panel panelToolbar = null;
	private FlatButton buttonDelete= null;
	private Panel panelParts = null;
	private ListBox listItems = null;
	private TabPage tabpageParameters = null;
	private TabPage tabpageUDA = null;
	private TabPage tabpageUserForm1 = null;
	private TabPage tabpageUserForm2 = null;
	private TabPage tabpageUserForm3 = null;
	
	/**
	 * The sub-editors and embedded forms are created even when their tab is hidden; udaEditor and
	 * the three embedded forms are fed in populateFields whether or not their page is showing,
	 * while parameterEditor is fed only when its page is present.
	 */
	private ParameterEditor23 parameterEditor = null;
	private UdaEditor23 udaEditor = null;
	private EmbeddedForm embeddedFormUserDefined1 = null;
	private EmbeddedForm embeddedFormUserDefined2 = null;
	private EmbeddedForm embeddedFormUserDefined3 = null;
	
	////////////////////////////////////////////////////////////////////////////
	///// Configuration Fields
	public final static String CFG_HIDE_PARAMETERS = "Hide Parameter Tab";
	public final static String CFG_HIDE_UDA = "Hide UDA Tab";
	
	public final static String CFG_UDF_FORM_NAME1 = "UDF-1 Tab Form";
	public final static String CFG_UDF_FORM_NAME2 = "UDF-2 Tab Form";
	public final static String CFG_UDF_FORM_NAME3 = "UDF-3 Tab Form";
	
	/**
	 * Each UDF message item is a String[] with a message pack name at [0] and a message id at [1];
	 * setUpMessageForTabPage reads it.
	 */
	public final static String CFG_UDF_MSGID1 = "UDF-1 Tab Text";
	public final static String CFG_UDF_MSGID2 = "UDF-2 Tab Text";
	public final static String CFG_UDF_MSGID3 = "UDF-3 Tab Text";
	
	/**
	 * Cached configuration values. formName1 to formName3 also decide, in populateFields, which
	 * form each embedded form loads.
	 */
	private String  formName1 = null;
	private String  formName2 = null;
	private String  formName3 = null;
	private String[] udfMessage1 = null;
	private String[] udfMessage2 = null;
	private String[] udfMessage3 = null;
	/**
	 * These defaults of true are in place before initialize runs, so the Parameters and UDAs pages
	 * are not added at construction, and initConfig stores the same values as the starting
	 * configuration.
	 */
	private Boolean hideParameterTab = true;
	private Boolean hideUDATab = true;
	
	
/**
 * CarrierClassEditor constructor.
 */
public CarrierClassEditor23() 
{
	super();
	// Builds the whole control tree and, through initConfig at its end, seeds the default
	// configuration.
	initialize();
	this.setDock(5);
}
/**
 * Builds the editor's components.
 */
private void initialize() {
	// An exception while building the controls is logged and construction continues; any control
	// not built yet keeps its null initial value.
	try {
		// Control Base
		panelMain = new Panel();
		panelMain.setLocation(new java.awt.Point(0, 0));
		panelMain.setBorderStyle(1);
		panelMain.setPreferredSize(new java.awt.Dimension(900, 600));
		panelMain.setTabIndex(1);
        panelMain.setDock(5);
		panelMain.setName("panelMain");
        panelMain.setActivityName("panelMain");
		this.add(panelMain);

		// Primary Splitpane
		splitPaneLeftRight = new SplitPane();
		splitPaneLeftRight.setLocation(new java.awt.Point(1, 24));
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

		// Left Panel
		panelLeft = new Panel();
		panelLeft.setLocation(new java.awt.Point(1, 1));
		panelLeft.setBorderStyle(0);
		panelLeft.setDock(5);
		panelLeft.setToolTipText(null);
		panelLeft.setTabStop(false);
		panelLeft.setName("panelLeft");
        panelLeft.setActivityName("panelLeft");
		// The left side holds the property form and the tab control; the right side, set near the
		// end of this method, holds the set list.
		splitPaneLeftRight.setLeftComponent(panelLeft);
		
		// Top/bottom split pane
		splitPaneTopBottom = new SplitPane();
		splitPaneTopBottom.setLocation(new java.awt.Point(1, 24));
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

		// Top panel (CarrierClass Properties)
		panelTop = new Panel();
		panelTop.setLocation(new java.awt.Point(0, 0));
		panelTop.setHgap(5);
		panelTop.setTabStop(false);
		panelTop.setBorderStyle(0);
		panelTop.setVgap(5);
		panelTop.setLayoutStyle(0);
		panelTop.setFont(DEFAULT_FONT);
		panelTop.setDock(1);
		panelTop.setName("panelTop");
        panelTop.setActivityName("panelTop");
		// The fixed 135-pixel height matches the preferred height of panelProperty, which is added
		// to this panel.
		panelTop.setHeight(135);
		splitPaneTopBottom.setTopComponent(panelTop);
		
		// Properties Panel
		panelProperty = new Panel();
		panelProperty.setLocation(new java.awt.Point(0, 10));
		panelProperty.setHgap(5);
		panelProperty.setBorderStyle(0);
		panelProperty.setPreferredSize(new java.awt.Dimension(300, 135));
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

		// CarrierClass Name Label
		labelName = new FlatLabel();
		labelName.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
		labelName.setTextAlign(20);	
		labelName.setText("Name");
		labelName.setMessages(UIUtilities.getMessagesHolder( labelName, "FS_ACTIVITY_MESSAGES" ));
		labelName.setTextId(UIUtilities.getMessageIdHolder(  labelName, "CARRIERCLASS_NAME" ));
		labelName.setFont(DEFAULT_FONT);
		labelName.setTabStop(false);
		labelName.setName("labelName");
		labelName.setActivityName("labelName");
		labelName.setTabIndex(16);
		panelProperty.add(labelName);
		
		// CarrierClass Name Edit
		editName = new Edit();
		editName.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
		editName.setTabIndex(2);
		editName.setName("editName");
		editName.setActivityName("editName");
		editName.setMessages(UIUtilities.getMessagesHolder( editName, "FS_ACTIVITY_MESSAGES" ));
		editName.setToolTipId(UIUtilities.getMessageIdHolder( editName, "CARRIERCLASS_TT_NAME" ));
		editName.setToolTipText("CarrierClass Name");
		editName.setFont(DEFAULT_FONT);
		// Registering the editor sends every textChanged event of this field to
		// ccomponentEventFired, which copies the name into the CarrierClass through
		// EditEventHandler.
		editName.addCComponentEventListener(this);
		panelProperty.add(editName);

		// CarrierClass Category Label
		labelCategory = new FlatLabel();
		labelCategory.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
		labelCategory.setTextAlign(20);	
		labelCategory.setText("Category");
		labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "FS_ACTIVITY_MESSAGES"));
		labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory, "CARRIERCLASS_CATEGORY"));
		labelCategory.setFont(DEFAULT_FONT);
		labelCategory.setTabStop(false);
		labelCategory.setName("labelCategory");
		labelCategory.setActivityName("labelCategory");
		labelCategory.setTabIndex(18);
		panelProperty.add(labelCategory);

		// CarrierClass Category Combo Box
		comboboxCategory = new ComboBox();
		comboboxCategory.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
		comboboxCategory.setTabIndex(3);
		comboboxCategory.setFont(DEFAULT_FONT);
		comboboxCategory.setStyle(1);
		comboboxCategory.setMessages(UIUtilities.getMessagesHolder( comboboxCategory, "FS_ACTIVITY_MESSAGES" ));
		comboboxCategory.setToolTipId(UIUtilities.getMessageIdHolder( comboboxCategory, "CARRIERCLASS_TT_CATEGORY" ));
		comboboxCategory.setName("comboboxCategory");
		comboboxCategory.setActivityName("comboboxCategory");
		// Category text changes are written straight to the CarrierClass in ccomponentEventFired.
		comboboxCategory.addCComponentEventListener(this);
		comboboxCategory.setTabStop(true);
		panelProperty.add(comboboxCategory);

		// CarrierClass Description Label
		labelDescription = new FlatLabel();
		labelDescription.setIconTextGap(1);
		labelDescription.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
		labelDescription.setTextAlign(20);	
		labelDescription.setText("Description");
		labelDescription.setMessages(UIUtilities.getMessagesHolder( labelDescription, "FS_ACTIVITY_MESSAGES" ));
		labelDescription.setTextId(UIUtilities.getMessageIdHolder( labelDescription, "CARRIERCLASS_DESCRIPTION" ));
		labelDescription.setFont(DEFAULT_FONT);
		labelDescription.setTabStop(false);
		labelDescription.setName("labelDescription");
		labelDescription.setActivityName("labelDescription");
		labelDescription.setTabIndex(20);
		panelProperty.add(labelDescription);
		
		// CarrierClass Description Edit
		editDescription = new Edit();
		editDescription.setMultiline(true);
		editDescription.setAcceptsReturn(true);
		editDescription.setPreferredSize(new Dimension(DESC_WIDTH, DESC_HEIGHT));
		editDescription.setTabIndex(4);
		editDescription.setName("editDescription");
		editDescription.setActivityName("editDescription");
		editDescription.setMessages(UIUtilities.getMessagesHolder( editDescription, "FS_ACTIVITY_MESSAGES" ));
		editDescription.setToolTipId(UIUtilities.getMessageIdHolder( editDescription, "CARRIERCLASS_TT_DESCRIPTION" ));
		editDescription.setToolTipText("CarrierClass Description");
		editDescription.setFont(DEFAULT_FONT);
		editDescription.setTabStop(true);
		editDescription.setScrollBars(4);
		// Description changes are written to the CarrierClass on each textChanged event.
		editDescription.addCComponentEventListener(this);
		
		panelProperty.add(editDescription);

		// Bottom panel 
		panelBottom = new Panel();
		panelBottom.setLocation(new java.awt.Point(1, 210));
		panelBottom.setBorderStyle(0);
		panelBottom.setTabIndex(7);
		panelBottom.setFont(DEFAULT_FONT);
		panelBottom.setDock(5);
		panelBottom.setTabStop(false);
		panelBottom.setName("panelBottom");
        panelBottom.setActivityName("panelBottom");
		splitPaneTopBottom.setBottomComponent(panelBottom);
		
		// Tab Control
		tabControlForm = new TabControl();
		tabControlForm.setLocation(new java.awt.Point(0, 360));
		tabControlForm.setTabIndex(8);
		tabControlForm.setBackColor(new Color(150,150,156));
		tabControlForm.setFont(DEFAULT_FONT);
		tabControlForm.setDock(5);
		tabControlForm.setTabStop(false);
		tabControlForm.setName("tabControlForm");
        tabControlForm.setActivityName("tabControlForm");
		panelBottom.add(tabControlForm);
		
		// Carriers Tab Page
		tabpageCarriers = new TabPage();
		tabpageCarriers.setLocation(new Point(2, 25));
		tabpageCarriers.setBorderStyle(0);
		tabpageCarriers.setGridLayoutRows(1);
		tabpageCarriers.setTabIndex(9);
		tabpageCarriers.setMessages(UIUtilities.getMessagesHolder( tabpageCarriers, "FS_ACTIVITY_MESSAGES" ));
		tabpageCarriers.setToolTipId(UIUtilities.getMessageIdHolder( tabpageCarriers, "CARRIERCLASS_CARRIERS_PAGE" ));
		tabpageCarriers.setTextId(UIUtilities.getMessageIdHolder( tabpageCarriers, "CARRIERCLASS_TT_CARRIERS_PAGE" ));
		tabpageCarriers.setText("Carriers");
		tabpageCarriers.setToolTipText("Carriers");
		tabpageCarriers.setFont(DEFAULT_FONT);
		tabpageCarriers.setDock(5);
		tabpageCarriers.setTabStop(false);
		// controlTabControlSequence sorts tabs by name suffix, and this page's name matches none
		// of those suffixes, so the page is kept ahead of the Parameters, UDA and user form tabs.
		tabpageCarriers.setName("tabpageParts");
        tabpageCarriers.setActivityName("tabpageParts");
		tabControlForm.add(tabpageCarriers);
		
		// Toolbar panel for the CarrierClass carriers
		panelToolbar = new Panel();
		panelToolbar.setName("panelToolbar");
        panelToolbar.setActivityName("panelToolbar");
		panelToolbar.setDock(1);
		panelToolbar.setTabIndex(6);
		panelToolbar.setTabStop(false);
		panelToolbar.setBorderStyle(0);
		panelToolbar.setLayoutStyle(3);
		panelToolbar.setPreferredSize(new Dimension(100, 35));
		tabpageCarriers.add(panelToolbar);
		
		// Delete button for the CarrierClass carriers
		buttonDelete = new FlatButton();
		buttonDelete.setIconTextGap(1);
		buttonDelete.setFont(DEFAULT_FONT);
		buttonDelete.setMessages(UIUtilities.getMessagesHolder( buttonDelete, "FS_ACTIVITY_MESSAGES" ));
		buttonDelete.setToolTipId(UIUtilities.getMessageIdHolder( buttonDelete, "CARRIERCLASS_TT_BTN_DELETE" ));
		buttonDelete.setToolTipText("Delete Item");
		buttonDelete.setTabStop(true);
		buttonDelete.setImageHolder(DELETE_IMAGE_HOLDER);
		buttonDelete.setActivityName("buttonDelete");
		buttonDelete.setName("buttonDelete");
		// Clicks reach ccomponentEventFired, which calls doDelete for this button.
		buttonDelete.addCComponentEventListener(this);
		buttonDelete.setTabIndex(8);
		// Enabled here, but populateFields turns it off again until a list entry is selected or
		// added.
		buttonDelete.setEnabled(true);
		buttonDelete.setTabStop(true);
		UIUtilities.initToolbarButtonLaF(buttonDelete);
		panelToolbar.add(buttonDelete);
		
		// Tab control carriers panel
		panelParts = new Panel();
		panelParts.setName("panelParts");
        panelParts.setActivityName("panelParts");
		panelParts.setDock(5);
		panelParts.setTabIndex(6);
		panelParts.setTabStop(false);
		panelParts.setBorderStyle(0);
		panelParts.setPreferredSize(new Dimension(100, 35));
		tabpageCarriers.add(panelParts);
		
		// CarrierClass Carriers List
		listItems = new ListBox();
		listItems.setName("listItems");
        listItems.setActivityName("listItems");
        listItems.setDock(5);
		// selectedIndexChanged events from the list re-enable buttonDelete in
		// ccomponentEventFired.
		listItems.addCComponentEventListener(this);
        ((JScrollPane)listItems.getNativeComponent()).setDropTarget( new DropTarget(
        		((JScrollPane)listItems.getNativeComponent()), 
        		new DropTargetAdapter() {
        	          // The drop target is attached to the JScrollPane that wraps the list, so a
        	          // drop anywhere over the scroll area is forwarded to drop(), which converts
        	          // the payload and adds it as a carrier.
        	          public void drop( DropTargetDropEvent event ) { CarrierClassEditor23.this.drop(event); }
        	    	}
        	  )
        );
		panelParts.add(listItems);

		// Parameters Tab Page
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
		// hideParameterTab still holds its field default of true here, so the page is built but
		// not added; configurationLoaded and configurationItemSet add it when the configuration
		// turns hiding off.
		if( hideParameterTab == false)
			tabControlForm.add(tabpageParameters);
		
		// Parameter Editor
		parameterEditor = new ParameterEditor23();
		parameterEditor.setDock(5);
		parameterEditor.setName("parameterEditor");
		parameterEditor.setActivityName("parameterEditor");
		// The editor is placed in its page even while the page is detached, so adding the page
		// later needs no further setup.
		tabpageParameters.add(parameterEditor);

		// UDA Tab Page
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
		// As with Parameters, hideUDATab is still true here, so the page stays detached until the
		// configuration asks for it.
		if( hideUDATab == false)
			tabControlForm.add(tabpageUDA);
		
		// UDA Editor
		udaEditor = new UdaEditor23();
		udaEditor.setDock(5);
		udaEditor.setName("udaEditor");
		udaEditor.setActivityName("udaEditor");
		tabpageUDA.add(udaEditor);	

		//Tab page for user defined form 1
		tabpageUserForm1= new TabPage();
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

		embeddedFormUserDefined1 = new EmbeddedForm();
		embeddedFormUserDefined1.setLocation(new Point(5, 5));
		embeddedFormUserDefined1.setTabIndex(0);
		embeddedFormUserDefined1.setInheritFunctions(true);
		embeddedFormUserDefined1.setScrollable(true);
		embeddedFormUserDefined1.setDock(5);
		embeddedFormUserDefined1.setToolTipText(null);
		// formName1 is still null during construction; the real name arrives through
		// setUserDefinedForm once the configuration is applied.
		embeddedFormUserDefined1.setFormName(formName1);
		embeddedFormUserDefined1.setName("embeddedFormUserDefined1");
		embeddedFormUserDefined1.setActivityName("embeddedFormUserDefined1");
		tabpageUserForm1.add(embeddedFormUserDefined1);

		// Because the form names are null at construction, the remove branch runs and the user
		// form pages start out detached; the insertion indices below matter only when a name is
		// already set.
		if (formName1 != null) {
			if( findTabPage(tabControlForm.getTabs(), tabpageUserForm1 ) == null )
				tabControlForm.add(tabpageUserForm1, 1);
			embeddedFormUserDefined1.setFormName(formName1);
		} else {
			tabControlForm.remove(tabpageUserForm1);
		}
		
		//Tab page for user defined form 2
		tabpageUserForm2= new TabPage();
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
		
		if (formName2 != null) {
			// The insertion index keeps the user forms after the Carriers tab: UDF-2 goes to index
			// 1 when UDF-1 is absent and to index 2, just after it, otherwise.
			if( findTabPage(tabControlForm.getTabs(), tabpageUserForm2 ) == null)
				if( findTabPage(tabControlForm.getTabs(), tabpageUserForm1 ) == null)
					tabControlForm.add(tabpageUserForm2, 1);
				else 
					tabControlForm.add(tabpageUserForm2, 2);
			embeddedFormUserDefined2.setFormName(formName2);
		} else {
			tabControlForm.remove(tabpageUserForm2);
		}	

		//Tab page for user defined form 3
		tabpageUserForm3= new TabPage();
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
		
		if (formName3 != null) {
			if( findTabPage(tabControlForm.getTabs(), tabpageUserForm3 ) == null) {
				// UDF-3 goes to index 1 when neither earlier form is present, to 3 when both are,
				// and to 2 when exactly one is; for example, with only UDF-2 at index 1, UDF-3
				// lands at 2.
				if( (findTabPage(tabControlForm.getTabs(), tabpageUserForm1 ) == null) && (findTabPage(tabControlForm.getTabs(), tabpageUserForm2 ) == null))
					tabControlForm.add(tabpageUserForm3, 1);
				else if((findTabPage(tabControlForm.getTabs(), tabpageUserForm1 ) != null) && (findTabPage(tabControlForm.getTabs(), tabpageUserForm2 ) != null))
					tabControlForm.add(tabpageUserForm3, 3);
				else
					tabControlForm.add(tabpageUserForm3, 2);
			}
			embeddedFormUserDefined3.setFormName(formName3);
		} else {
			tabControlForm.remove(tabpageUserForm3);
		}
		
		// Right panel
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
				
		// SetList for item selection
		setList1 = new SetList23();
		setList1.setDock(5);
		setList1.setName("setList1");
        setList1.setActivityName("setList1");
		// Limits the set list to Carrier objects, the same class that doDoubleClick and doDrop
		// require of their target.
		setList1.setTypes(SETLIST_CFG_TYPES);
		setList1.setTabIndex(53);
		setList1.setTabStop(true);
		setList1.addEventListener(
			new ISetListEventListener() {
				// Only double clicks are acted on, and only while a CarrierClass is loaded,
				// because doDoubleClick adds the carrier to that object.
				public void onSetListEvent(SetListEvent event) {
					switch (event.getAction()) {
						// double click
						case SetListEvent.DOUBLECLICK:
							if (getObject() != null)
								doDoubleClick(event.getTarget());
					}
				}
			}
		);
		panelRight.add(setList1);
		
		// Runs last, so the configuration defaults are stored after every control they govern
		// exists.
		initConfig();
	} catch (Exception e) {
		EventLog.logException(e, this, "initialize()");
	}
}
/**
 * Describes the configuration items of this activity.
 */
public ItemDescriptor[] configurationDescriptors() {
    // The empty array only supplies String[].class as the declared value type of the three message
    // id items.
    final String[] MessageGroupMessageID = new String[] {};
	// Nine items: the two hide flags, a form name and a message id for each of the three user form
	// tabs, and ApplicationName; form names are edited with FormNamePropertyEditor and message ids
	// with MessagePackAndIdEditor.
	return (new ItemDescriptor[] {
            ItemDescriptor.createItemDescriptor(this.getClass(), CFG_HIDE_PARAMETERS,
            Boolean.class,
            new Object[]{"shortDescription", "Hide the Parameter Tab in the Editor." }
            ),
            ItemDescriptor.createItemDescriptor(this.getClass(), CFG_HIDE_UDA,
            Boolean.class,
            new Object[]{"shortDescription", "Hide the UDA Tab in the Editor." }
            ),
            ItemDescriptor.createItemDescriptor(this.getClass(), CFG_UDF_FORM_NAME1,
            String.class,
            new Object[]{"shortDescription", "Name of the Form to display in the User Defined Form tab1 in the editor.",
            	"propertyEditorClass", FormNamePropertyEditor.class }
            ),
            ItemDescriptor.createItemDescriptor(this.getClass(), CFG_UDF_MSGID1,
            MessageGroupMessageID.getClass(),
            new Object[]{"shortDescription", "MessageId for UDF1 Tab Text.",
            	"propertyEditorClass", MessagePackAndIdEditor.class }
            ),
            ItemDescriptor.createItemDescriptor(this.getClass(), CFG_UDF_FORM_NAME2,
            String.class,
            new Object[]{"shortDescription", "Name of the Form to display in the User Defined Form tab2 in the editor.",
            	"propertyEditorClass", FormNamePropertyEditor.class }
            ),
            ItemDescriptor.createItemDescriptor(this.getClass(), CFG_UDF_MSGID2,
            MessageGroupMessageID.getClass(),
            new Object[]{"shortDescription", "MessageId for UDF2 Tab Text.",
        		"propertyEditorClass", MessagePackAndIdEditor.class }	
            ),
            ItemDescriptor.createItemDescriptor(this.getClass(), CFG_UDF_FORM_NAME3,
            String.class,
            new Object[]{"shortDescription", "Name of the Form to display in the User Defined Form tab3 in the editor.",
            	"propertyEditorClass", FormNamePropertyEditor.class }
            ),
            ItemDescriptor.createItemDescriptor(this.getClass(), CFG_UDF_MSGID3,
            MessageGroupMessageID.getClass(),
            new Object[]{"shortDescription", "MessageId for UDF3 Tab Text.",
        		"propertyEditorClass", MessagePackAndIdEditor.class }								
            ),
            ItemDescriptor.createItemDescriptor(this.getClass(), "ApplicationName",
            String.class,
            new Object[]{"shortDescription", "Defines the Application Name." }
            )			
 	});
}
/**
 * Nothing to execute.
 */
public Response activityExecute() {
	// No execution step; the editor works only through its controls and the events they raise.
	return (null);
}
/**
 * Applies a changed configuration item.
 * @param name java.lang.String
 * @param obj java.lang.Object
 */
protected void configurationItemSet(java.lang.String name, java.lang.Object obj) {
	// Only the item whose name matches is applied, and its value is read back from
	// configurationItems rather than taken from obj.
	Object hideValue = null;
	if( name.equals(CFG_UDF_FORM_NAME1)){
		formName1 = (String)configurationItems.get(CFG_UDF_FORM_NAME1);
		// Adds the page at the end of the tab control or removes it; the controlTabControlSequence
		// call at the end of this method then moves it into place.
		setUserDefinedForm(formName1, tabControlForm, tabpageUserForm1, embeddedFormUserDefined1);
	}
	if( name.equals(CFG_UDF_MSGID1)){
		udfMessage1 = (String[])configurationItems.get(CFG_UDF_MSGID1);
		setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
	}
	if( name.equals(CFG_UDF_FORM_NAME2)){
		formName2 = (String)configurationItems.get(CFG_UDF_FORM_NAME2);
		setUserDefinedForm(formName2, tabControlForm, tabpageUserForm2, embeddedFormUserDefined2);
	}
	if( name.equals(CFG_UDF_MSGID2)){
		udfMessage2 = (String[])configurationItems.get(CFG_UDF_MSGID2);
		setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
	}
	if( name.equals(CFG_UDF_FORM_NAME3)){
		formName3 = (String)configurationItems.get(CFG_UDF_FORM_NAME3);
		setUserDefinedForm(formName3, tabControlForm, tabpageUserForm3, embeddedFormUserDefined3);
	}
	if( name.equals(CFG_UDF_MSGID3)){
		udfMessage3 = (String[]) configurationItems.get(CFG_UDF_MSGID3);
		setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
	}
	if( name.equals(CFG_HIDE_PARAMETERS)){
		hideValue = configurationItems.get(CFG_HIDE_PARAMETERS);
		// A null value counts as not hidden, so the page is shown; the cast unboxes the Boolean so
		// its value is compared.
		if( hideValue != null && (Boolean)hideValue == true) {
			tabControlForm.remove(tabpageParameters);
		} else if (findTabPage(tabControlForm.getTabs(), tabpageParameters ) == null) {
			if (findTabPage(tabControlForm.getTabs(), tabpageUDA ) == null)
				tabControlForm.add(tabpageParameters);
			else
				tabControlForm.add(tabpageParameters, tabControlForm.getTabCount()-1);	
		}
	}
	if( name.equals(CFG_HIDE_UDA)){
		hideValue = configurationItems.get(CFG_HIDE_UDA);
		if( hideValue != null && (Boolean)hideValue == true) {
			tabControlForm.remove(tabpageUDA);
		} else if (findTabPage(tabControlForm.getTabs(), tabpageUDA ) == null) {
			tabControlForm.add(tabpageUDA);
		}
	}
	// Runs after every item, giving the order Carriers, Parameters, UDAs, then UDF-1 to UDF-3, for
	// whichever of these are present.
	controlTabControlSequence(tabControlForm);

}
/**
 *  Setup editor from configuration values.
 */
protected void configurationLoaded() {
	// Applies all items the way configurationItemSet does, but without reordering; the order is
	// fixed once an object is loaded, because refresh calls controlTabControlSequence.
	try {
		formName1 = (String)configurationItems.get(CFG_UDF_FORM_NAME1);
		setUserDefinedForm(formName1, tabControlForm, tabpageUserForm1, embeddedFormUserDefined1);
		udfMessage1 = (String[])configurationItems.get(CFG_UDF_MSGID1);
		setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");

		formName2 = (String)configurationItems.get(CFG_UDF_FORM_NAME2);
		setUserDefinedForm(formName2, tabControlForm, tabpageUserForm2, embeddedFormUserDefined2);
		udfMessage2 = (String[])configurationItems.get(CFG_UDF_MSGID2);
		setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");

		formName3 = (String)configurationItems.get(CFG_UDF_FORM_NAME3);
		setUserDefinedForm(formName3, tabControlForm, tabpageUserForm3, embeddedFormUserDefined3);
		udfMessage3 = (String[])configurationItems.get(CFG_UDF_MSGID3);
		setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");

		// Overwrites the field default; when the configuration holds no value the field becomes
		// null and the Parameters page is shown.
		hideParameterTab = (Boolean)configurationItems.get(CFG_HIDE_PARAMETERS);
		if( hideParameterTab != null && hideParameterTab == true) {
			tabControlForm.remove(tabpageParameters);
		} else if (findTabPage(tabControlForm.getTabs(), tabpageParameters ) == null) {
			if (findTabPage(tabControlForm.getTabs(), tabpageUDA ) == null)
				tabControlForm.add(tabpageParameters);
			else
				tabControlForm.add(tabpageParameters, tabControlForm.getTabCount()-1);	
		}
		hideUDATab = (Boolean)configurationItems.get(CFG_HIDE_UDA);
		if( hideUDATab != null && hideUDATab == true) {
			tabControlForm.remove(tabpageUDA);			
		} else if (findTabPage(tabControlForm.getTabs(), tabpageUDA ) == null) {
			tabControlForm.add(tabpageUDA);
		}
	} catch (Exception e) {
		// A failure at any step is logged, and the steps after it in this block are skipped.
		EventLog.logException(e, this, "configurationLoaded()");
	}
}
/**
 * 
 * @return java.lang.String[]
 */
protected String[] getActivityEvents() {
	return (null);
}
/**
 * Loads the CarrierClass given as input into the editor.
 * 
 * @param name java.lang.String
 * @param obj java.lang.Object
 */
protected void inputItemSet(java.lang.String name, java.lang.Object obj) {
	
	// obj must be a CarrierClass, but the object actually used is read back with getInputItem.
	if( name.equals(CARRIERCLASS_OBJECT) && obj instanceof CarrierClass) {
		// Detaches from the previous object, so its saves and refreshes no longer reload this
		// editor.
		if (carrierClass != null)
			carrierClass.removeKeyedStatusListener(this);
		setObject((CarrierClass)getInputItem(CARRIERCLASS_OBJECT));
		// refreshObject fills the controls from the new object and attaches the status listener to
		// it.
		refreshObject(carrierClass);
	}
}
/**
 *  Takes the CarrierClass from the parent form's "object" property, if any.
 */
protected void startup() {
    // The editor can open on the object that its hosting Form carries in its "object" property;
    // any other parent, or a value that is not a CarrierClass, leaves the input unset.
    CContainer con = this.getParent();

    if (con instanceof Form) {
        Object item = ((Form)con).getProperty("object");
        if (item instanceof CarrierClass) {
            setInputItem(CARRIERCLASS_OBJECT, item);
        }
    }
}
/**
 *  Releases the CarrierClass.
 */
protected void shutdown() {
	// Nothing is released when no object was loaded; otherwise both sub-editors drop their object
	// and the status listener is removed.
	if(carrierClass != null) {
		udaEditor.setObject(null);
		parameterEditor.setObject(null);
		
		carrierClass.removeKeyedStatusListener(this);
	}
}
/**
 *  Does nothing.
 */
protected void updateAfterExecute() {
}
/**
 * Method to add to the activity input object descriptor.
 */
public ItemDescriptor[] inputDescriptors()
{
	// Declares the single CarrierClass input that inputItemSet consumes and startup can supply.
	return(new ItemDescriptor[] {
		ItemDescriptor.createItemDescriptor(CarrierClassEditor23.class, CARRIERCLASS_OBJECT,
			CarrierClass.class,
			new Object[]{"shortDescription", PARTCLASS_IN_TARGET }
		)
	});
}
/**
 * Method to add to the activity output object descriptor.
 */
public ItemDescriptor[] outputDescriptors() {
	return (null);
}
/**
 * Get a description of what this class does.
 * @return java.lang.String the description of this class
 */
public String getActivityDescription() {
	return (FoundationVersion.getBuildInfo() + " This Activity is an editor for FTPC CarrierClass Objects");
}

/**
 * This notification is received when the associated target Object is successfully saved.
 * @param e KeyedStatusEvent
 */
public void objectSaved(KeyedStatusEvent e) {
	// The event source is the saved CarrierClass; refreshObject reloads every control from it and
	// re-registers the listener.
	refreshObject((CarrierClass)e.getSource());
}
/**
 * This notification is received when the associated target Object is successfully refreshed.
 * @param e KeyedStatusEvent
 */
public void objectRefreshed(KeyedStatusEvent e) {
	// Reloads the controls from the refreshed object in the same way as objectSaved.
	refreshObject((CarrierClass)e.getSource());
}
/**
 * This notification is received when the associated target Object is successfully deleted.
 * @param event KeyedStatusEvent
 */
public void objectDeleted(KeyedStatusEvent event) {}
/**
 * This method is the CComponentEvent handler.
 *
 * @param e com.talvaria.activity.CComponentEvent
 */
public Object ccomponentEventFired(CComponentEvent e) {
	// The response is created before the gate check, so the caller gets one whether or not the
	// event is acted on.
	Response response = this.getFunctions().createResponseObject(null);
	
	// Ignores every control event until a CarrierClass has been loaded, and while a refresh is
	// filling the controls.
	if(enableChangeEvents == false)
		return(response);
	
	
	CComponent thisComponent = (CComponent) e.getSource();


	// Process the click event that occurred on the Toolbar.
	if (e.getEvent().equals("click")) {
		// Compares the source object itself with equals; the branches below compare component
		// names instead.
		if (e.getSource().equals(buttonDelete)) {
			doDelete();
		}
	}
	
	// Name edits are deferred with SwingUtilities.invokeLater, so the text is read and copied
	// after the current event has returned; description and category are copied at once.
	if (thisComponent.getName().equals(editName.getName()) && e.getEvent().equals("textChanged")) {
		SwingUtilities.invokeLater(new EditEventHandler(editName));
	} else if (thisComponent.getName().equals(editDescription.getName()) && e.getEvent().equals("textChanged")) {
		carrierClass.setDescription(editDescription.getText());
	} else if (thisComponent.getName().equals(comboboxCategory.getName()) && e.getEvent().equals("textChanged")) {
		carrierClass.setCategory(comboboxCategory.getText());
	} else if (e.getEvent().equals("selectedIndexChanged")) {
		buttonDelete.setEnabled(true);
	}
	
	return(response);
}
/**
 * Sets the carrierClass associated with this editor.
 * @param carrierClass CarrierClass
 */
private void setObject(CarrierClass carrierClass) {
	// Also hands the object to the set list; adding and removing the status listener is left to
	// inputItemSet and refreshObject.
	this.carrierClass = carrierClass;
	setList1.setObject(carrierClass);
}
/**
 * Updates the the controls when a CarrierClass is refreshed.
 * @param cc CarrierClass
 */
protected void refreshObject(CarrierClass cc) {
	// Turn off event processing of our controls temporarily.
    enableChangeEvents = false;
    
	// Remove listeners before processing the update events
    if (cc != null) {
		// Removing first means the add below does not stack a second registration when this runs
		// from the editor's own objectSaved or objectRefreshed callback.
		cc.removeKeyedStatusListener(this);
    }
	// Refresh the screen
    refresh(cc);
    // Turn our event processing back on
    enableChangeEvents = true;
    
    // Reset the status listener
    if (cc != null) {
		// Re-attached only after the controls have been filled.
		cc.addKeyedStatusListener(this);
    }	
}

/**
 * Populates the fields, or disables the editor when there is no CarrierClass.
 */
private void refresh(CarrierClass cc) {

	// A null object disables the whole editor and leaves the controls as they were.
	if (cc != null) {
		this.setEnabled(true);
		populateFields(cc);
	    controlTabControlSequence(tabControlForm);		
	} else {
		this.setEnabled(false);
	}
}
/**
 * Returns the CarrierClass being edited
 * @return CarrierClass
 */
private CarrierClass getObject() {
	return(carrierClass);
}
/**
 * This is called when the user double clicks on an item in the set list.
 * @param target java.lang.Object
 */
protected void doDoubleClick(Object target) {
	if (target == null)
		return;

	{
		// Only an object whose class is exactly Carrier passes; an instance of a subclass fails
		// the getClass().equals check.
		if (!(target.getClass().equals(SETLIST_CFG_TYPES[0])))
			return;
	}
	
	Object[] items;
	boolean notListed = true;

	// See if it was it listed already
	items = listItems.getItems();
	// Duplicates are found with equals against the current list entries, so a carrier already
	// listed is not added a second time.
	for (int i = 0; i < items.length; i++) {
		if(items[i].equals(target)){
			notListed = false;
			break;
		}
	}
	
	// It was not listed already. So add it to the listbox.
	if (notListed) {
		try {
			// The carrier is looked up again by the dropped object's string form. The list entry
			// is added only after the carrier is attached; a AlleviaException is reported.
			carrierClass.addCarrier(this.getFunctions().getCarrier(target.toString()));
			listItems.addItem(target);
			// Selects the new last entry; Delete is enabled because a selection now exists.
			listItems.setSelectedIndex(listItems.getItemCount() - 1);
			buttonDelete.setEnabled(true);
		} catch (AlleviaException e) {
			EventLog.dispatchException(e, this, "doDoubleClick(...)");
		}
	}
}
/**
 * Deletes the selected Carriers from the list
 */
private void doDelete() {
	// Each removal shifts the later list entries up by one, so every index still to be used is
	// decremented afterwards. For selected indices [1, 3], entry 1 is removed, the array becomes
	// [0, 2], and index 2 now holds what was entry 3. This requires the indices to be in ascending
	// order.
	int[] selectedIndices = listItems.getSelectedIndices();
	for (int i = 0; i < selectedIndices.length; i++) {
		Object item = listItems.getItem(selectedIndices[i]);
		// The Carrier is looked up by the list entry's string form, the same way it was looked up
		// when added.
		Carrier carrier = this.getFunctions().getCarrier(item.toString());
		carrierClass.removeCarrier(carrier);
		listItems.removeItem(selectedIndices[i]);
		for (int j = i; j < selectedIndices.length; j++) {
			selectedIndices[j] = selectedIndices[j] - 1;
		}
	}
	// Nothing is selected after deleting, so Delete stays off until the list raises
	// selectedIndexChanged again.
	buttonDelete.setEnabled(false);
}
/**
 * Fills the editor's controls from the CarrierClass.
 */
private void populateFields(CarrierClass cc) {
	
	if(cc == null) {
		return;
	}
	
	// These setText calls raise textChanged while enableChangeEvents is false, so they do not
	// write back into the object.
	editName.setText(cc.getName());
	editDescription.setText(cc.getDescription());
	comboboxCategory.setText(cc.getCategory());
	
	// Populate the carriers list
	listItems.setItems(cc.getCarriers().toArray());
	// Nothing is selected yet, so disable Delete.
	buttonDelete.setEnabled(false);
	
	// Populate the UDA Editor
	udaEditor.setInputItem("Parent Object", cc);
	
	// Populate the Parameters Editor
	if( findTabPage(tabControlForm.getTabs(), tabpageParameters ) != null)
		parameterEditor.setInputItem("Parent Object", cc);
	
	try {
		// Forms are fetched by the configured names. Each has its own try, so a failure is
		// logged, the other forms still load, and the properties below are still set.
		embeddedFormUserDefined1.setDsForm(this.getFunctions().getForm(formName1));
	} catch (Exception e) {
		EventLog.logException(e, this, "populateFields()");
	}
	try {
		embeddedFormUserDefined2.setDsForm(this.getFunctions().getForm(formName2));
	} catch (Exception e) {
		EventLog.logException(e, this, "populateFields()");
	}
	try {
		embeddedFormUserDefined3.setDsForm(this.getFunctions().getForm(formName3));
	} catch (Exception e) {
		EventLog.logException(e, this, "populateFields()");
	}

    // Each embedded form gets the CarrierClass as its "object" property and is re-initialised,
    // whether or not its page is showing.
    embeddedFormUserDefined1.setFormProperty("object", cc);
    embeddedFormUserDefined1.reInitForm();
    embeddedFormUserDefined2.setFormProperty("object", cc);
    embeddedFormUserDefined2.reInitForm();
    embeddedFormUserDefined3.setFormProperty("object", cc);
    embeddedFormUserDefined3.reInitForm();
    
	// Set the focus to the Name edit
	editName.focus();
}
/**
 * Handles an object dropped on the carriers list.
 * @param e java.awt.dnd.DropTargetDropEvent
 */
public void drop(DropTargetDropEvent e) {
	try {
		// TransferableAdapter converts the dragged data using the server; any exception from the
		// conversion or from doDrop is dispatched to the event log.
		doDrop(TransferableAdapter.toObject(getServer(), e.getTransferable()));
	} catch (Exception ex) {
		EventLog.dispatchException(ex, this, "drop(...)");
	}
}
/**
 * Adds a dropped Carrier to the list if it is not listed yet.
 */
private void doDrop(Object target) {
	// Uses the same type filter, duplicate check and add sequence as doDoubleClick, with errors
	// reported under doDrop.
	if (target == null)
		return;

	{
		if (!(target.getClass().equals(SETLIST_CFG_TYPES[0])))
			return;
	}
	
	Object[] items;
	boolean notListed = true;

	// See if it was it listed already
	items = listItems.getItems();
	for (int i = 0; i < items.length; i++) {
		if(items[i].equals(target)){
			notListed = false;
			break;
		}
	}
	
	// It was not listed already. So add it to the listbox.
	if (notListed) {
		try {
			carrierClass.addCarrier(this.getFunctions().getCarrier(target.toString()));
			listItems.addItem(target);
			listItems.setSelectedIndex(listItems.getItemCount() - 1);
			buttonDelete.setEnabled(true);
		} catch (AlleviaException e) {
			EventLog.dispatchException(e, this, "doDrop(...)");
		}
	}
}
/////////////////////////////////////////////////////////////////////////////
///// Instance methods
public static TabPage findTabPage( TabPage[] tabList, TabPage tabpage ) {
	
	// Returns the very page passed in when it is present, compared by identity, and null
	// otherwise; a null or empty list also gives null.
	TabPage returnTabPage = null;
	
	if( tabList == null || tabList.length <= 0 )
		return returnTabPage;
	
	for( int i  = 0; i < tabList.length; i++) {
		if( tabList[i] == tabpage )
			return tabList[i];
	}
	
	return returnTabPage;
}
/**
 * Adds the page at the end when a form name is set and the page is absent, then sets the form
 * name; a null name removes the page. Being static, it works on whatever tab control, page and
 * form it is given.
 */
public static void setUserDefinedForm(String formName, TabControl tab_Control, TabPage tab_Page, EmbeddedForm embedded_Form) {
	if (formName != null) {
		try {
			if( findTabPage(tab_Control.getTabs(), tab_Page ) == null )
				tab_Control.add(tab_Page);
			embedded_Form.setFormName(formName);
		} catch (Exception e) {
			// Logged with the method name as the source string, because a static method has no
			// instance to pass.
			EventLog.logException(e, "setUserDefinedForm", "configurationLoaded()");
		}
	} else {
		tab_Control.remove(tab_Page);
	}	
}
/**
 * Sets the tab text from a message pack and message id, or the default text.
 */
protected void setUpMessageForTabPage(TabPage tabPage, String[] messageIds, String defaultText) {
	// Needs at least two entries, [0] naming the message pack and [1] the message id, and the
	// default text is passed to the lookup as well. A null, empty or one-element array sets only
	// the default text; for example, null on the first form tab gives "UDF-1".
	if( messageIds != null && messageIds.length > 1 ) {
		tabPage.setMessages(UIUtilities.getMessagesHolder( tabPage, messageIds[0]));
		tabPage.setTextId(UIUtilities.getMessageIdHolder( tabPage, messageIds[1]));
		tabPage.setText(  UIUtilities.getMessage(         tabPage, messageIds[1], defaultText, (Object[]) null));
	} else {
		tabPage.setText(defaultText);
	}
}
/**
 * Sets the default configuration values.
 */
protected void initConfig() {
	// Seeds both hide flags with their field defaults of true, so a fresh configuration hides the
	// Parameters and UDAs tabs, and gives ApplicationName a starting value.
	setConfigurationItem(CFG_HIDE_PARAMETERS, hideParameterTab);
	setConfigurationItem(CFG_HIDE_UDA, hideUDATab);
	setConfigurationItem("ApplicationName", "Customer_Application");
}
/**
 * controlTabControlSequence<br>
 * Orders the tabs: the other tabs first, then Parameters, UDAs and the user defined forms.
 */
public void controlTabControlSequence (TabControl aTabControl) {
	// Sorts by name suffix: any page whose name matches none of the suffixes keeps its relative
	// order at the front, followed by Parameters, UDAs and the three user form pages.
	TabPage[] savedTabs = aTabControl.getTabs(); 
	int tabLenght = savedTabs.length;
	
	Vector newTabList = new Vector();
	Vector udaPage = new Vector();
	Vector parametersPage = new Vector();
	Vector formPage1 = new Vector();
	Vector formPage2 = new Vector();
	Vector formPage3 = new Vector();
	for (int i = 0; i < savedTabs.length; i++) {
		// endsWith("UDA") matches tabpageUDA and endsWith("Parameters") matches tabpageParameters;
		// the form checks use the full page names.
		if (savedTabs[i].getName().endsWith("UDA"))
			udaPage.add(savedTabs[i]);
		else if (savedTabs[i].getName().endsWith("Parameters"))
			parametersPage.add(savedTabs[i]);
		else if (savedTabs[i].getName().endsWith("tabpageUserForm3"))
			formPage3.add(savedTabs[i]);
		else if (savedTabs[i].getName().endsWith("tabpageUserForm2"))
			formPage2.add(savedTabs[i]);
		else if (savedTabs[i].getName().endsWith("tabpageUserForm1"))
			formPage1.add(savedTabs[i]);
		else
			newTabList.add(savedTabs[i]);
	}
	// Example: tabs [UDF-1, Carriers, UDAs, Parameters] become [Carriers, Parameters, UDAs,
	// UDF-1].
	newTabList.addAll(parametersPage);
	newTabList.addAll(udaPage);
	
	// put the Forms on the tab at the end
	newTabList.addAll(formPage1);
	newTabList.addAll(formPage2);
	newTabList.addAll(formPage3);
	
	// The array has the same length as the list, so toArray fills and returns this array.
	TabPage[] newTabs = new TabPage[tabLenght];
	
	// The control is cleared first and then given the full array, so it holds the same page
	// objects in the new order.
	aTabControl.removeAll();
	aTabControl.setTabs( (TabPage[])newTabList.toArray(newTabs));
	
}

/********************************************************************************************/
// Inner Classes
/********************************************************************************************/
/**
 * EditEventHandler
 * Copies the edited name into the CarrierClass.
 */
class EditEventHandler implements Runnable {
	/**
	 * The control whose text changed; run acts only when this is editName.
	 */
	private Object evtSource = null;
	
	/*********************************************************************************
	** EditEventHandler
	*********************************************************************************/
	protected EditEventHandler(Object evtSource) {
		this.evtSource = evtSource;
	}

	public void run() {
		// carrierClass is read when run executes, not when the handler was queued; with no object
		// loaded it does nothing.
		if (carrierClass == null)
			return;
			
		if (evtSource.equals(editName)) {
			String text = editName.getText();
			
			// Skips null text and text equal to the current name, so setName is called only for a
			// real change.
			if (text != null && !text.equals(carrierClass.getName()))
				carrierClass.setName(text);
		}
	}
}
}
