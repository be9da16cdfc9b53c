/*
 * Builds an editor control for a single Location. The control has a property panel for name,
 * category and description, and a tabbed area that lists child locations. The tabbed area can also
 * show Parameter, UDA and up to three user-defined form tabs. A set list of Location candidates
 * sits on the right. The Location arrives as an input item, or at startup from the parent form's
 * "object" property. setObject stores it, and refreshObject fills every field while change events
 * are suppressed, then listens for keyed-status events so a save or refresh of the location
 * refills the view. Edits to the fields are written straight back into the Location by
 * ccomponentEventFired. Double-clicking a set-list entry or dropping a location adds it as a
 * child, and the delete button removes the selected children. Configuration items decide which
 * optional tabs exist and at which position, both when all items are loaded and when one item is
 * set.
 */
package com.talvaria.af.locationeditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Card;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.MessageIdHolder;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScrollPane;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.udaeditor.UdaEditor23;
import com.talvaria.af.ui.control.GUIHelper;
import com.talvaria.af.ui.control.ISetListEventListener;
import com.talvaria.af.ui.control.ISetListInUseReferenceCallback;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.af.ui.control.SetListEvent;
import com.talvaria.af.ui.control.TransferableAdapter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;

public final class LocationEditor23 extends ActivityControl implements CComponentEventListener, KeyedStatusListener, ILocationEditor  {

	//	=================================================================================
	//		private fields
	//	=================================================================================

	@SuppressWarnings("unused")
	private static final String BASE_NAME = "locationEditor";

	/**
	 * The Location being edited, null until a Location input item arrives. Every handler below
	 * reads and mutates this object directly; no copy is kept.
	 */
	Location location = null;
	/**
	 * Gates ccomponentEventFired. It stays false until the first refreshObject completes, and it
	 * is set false again during each refill. Without it, the setText calls made while filling the
	 * fields would be written back into the Location as if the user had typed them.
	 */
	private boolean enableChangeEvents = false;


	//Input Descriptors	
	public static final String LOCATION_OBJECT = "Location Object";

	//Font
	Font defaultFont= new Font("Arial Unicode MS", Font.PLAIN, 11);
	Font defaultFontBold= new Font("Arial Unicode MS", Font.BOLD, 11);

	//  Configuration Items 	
	public static final String CFG_HIDE_PARAMETERS = "Hide Parameter Tab";

	/**
	 * Configuration keys, used both as names in configurationItems and as display names in
	 * configurationDescriptors; renaming one changes the stored configuration key.
	 */
	public static final String CFG_HIDE_UDA = "Hide UDA Tab";

	/**
	 * Short description shown for the single input item declared in inputDescriptors.
	 */
	private static final String LOCATION_IN_TARGET="The Location Object to edit";


	//Description
	private static final String LOCATIONEDITOR_CPG_ACTIVITY_DESCRIPTION="This Activity is an editor for FTPC Location Objects";

	

	//Dimensions 
	private static final int CONTROL_HEIGHT = 26;
	private static final int LABEL_WIDTH = 100;	
	private static final int FIELD_WIDTH = 160;
	private static final int DESC_WIDTH = 160;
	private static final int DESC_HEIGHT = 40;
	@SuppressWarnings("unused")
	private static final int DIVIDER_POSITION_TB=135;
	/**
	 * Initial left/right divider position in pixels. With a resize weight of 0.75, the left side
	 * then receives three quarters of any extra width when the control grows.
	 */
	private static final int DIVIDER_POSITION_LR=775;
	private static final int BUTTON_WIDTH = 26;
	private static final int BUTTON_HEIGHT = 26;

	/**
	 * Each user-defined tab has two keys. The FORM_NAME key holds a String form name, where null
	 * removes the tab. The MSGID key holds a String array of message pack name and message id for
	 * the tab title.
	 */
	public static final String CFG_UDF_FORM_NAME1 = "UDF-1 Tab Form";
	public static final String CFG_UDF_FORM_NAME2 = "UDF-2 Tab Form";
	public static final String CFG_UDF_FORM_NAME3 = "UDF-3 Tab Form";
	public static final String CFG_UDF_MSGID1 = "UDF-1 Tab Text";
	public static final String CFG_UDF_MSGID2 = "UDF-2 Tab Text";
	public static final String CFG_UDF_MSGID3 = "UDF-3 Tab Text";
	/**
	 * Current form names for the three user-defined tabs. They are refreshed from
	 * configurationItems by configurationLoaded and configurationItemSet, and they are passed to
	 * getForm in populateFields.
	 */
	private  String formName1=null;
	@SuppressWarnings("unused")
	private  String formName2=null;
	@SuppressWarnings("unused")
	private  String formName3=null;
	/**
	 * Tab-title message data as [pack, id]. An array that is null or has fewer than two entries
	 * makes setUpMessageForTabPage fall back to the plain default text.
	 */
	private  String[] udfMessage1=null;
	private  String[] udfMessage2=null;
	private  String[] udfMessage3=null;
	/**
	 * Both flags start true, so initialize leaves the Parameters and UDA tabs out of the tab
	 * control. Later configuration may set them to false or to null, and both of those show the
	 * tab.
	 */
	private  Boolean hideParameterTab=true;
	private  Boolean hideUDATab=true;

	String selectedNodeName = null;
	TreeNode selectedNode = null;
	private Panel panelMain = null;
	private SplitPane splitPaneLeftRight = null;
	private Panel panelLeft = null;
	private Panel panelRight = null;


	private Panel panelMainToolbar = null;

	private TabPage tabpageLocationLocations = null;

	private Panel panelBottomLocations = null;

	private Panel panelBottom = null;

	private SplitPane splitPaneTopBottom = null;
	private Panel panelProperty = null;
	private FlatLabel labelName = null;
	private Edit editName = null;

	private FlatLabel labelCategory = null;

	private ComboBox comboboxCategory = null;

	private FlatLabel labelDescription = null;

	private Edit editDescription = null;
	private TabControl tabcontrolParamForm = null;
	private TabPage tabpageParameters = null;
	private TabPage tabpageUDA = null;
	private TabPage tabpageUserForm1 = null;
	private TabPage tabpageUserForm2 = null;
	private TabPage tabpageUserForm3= null;
	private ScrollPane scrollPaneBottomLocations = null;
	private Panel panelTop = null;
	private EmbeddedForm embeddedFormUserDefined1 = null;
	private EmbeddedForm embeddedFormUserDefined2 = null;
	private EmbeddedForm embeddedFormUserDefined3 = null;
	private ParameterEditor23 parameterEditor = null;

	/**
	 * Right-hand list restricted to Location types by SETLIST_CFG_TYPES. Double-clicking one of
	 * its entries adds that location as a child of the edited one.
	 */
	private SetList23 setList1 = null;

	private ListBox listBoxLocations = null;
	/**
	 * The location whose children are shown in listBoxLocations. It is kept so that
	 * addListBoxLocationsItem can exclude it from its own child list.
	 */
	private Location rootLocation=null;
	private FlatButton buttonDelItem = null;
	private Deck deckMain = null;

	private Card cardLocation = null;


	private UdaEditor23 udaEditor = null;


	//	=================================================================================
	//		Constants
	//	=================================================================================

	static final Class [] SETLIST_CFG_TYPES = new Class[] {Location.class};

	DsMessages CPG_MessagePack = null;
		
	//	=================================================================================
	//		Constructors
	//	=================================================================================

	public LocationEditor23() {
		super();
		setDefaultValues();
		// initialize builds the whole component tree while the configuration fields still hold
		// their defaults. The optional tabs therefore reflect those defaults until
		// configurationLoaded or configurationItemSet runs.
		initialize();
		setDock(5);
	}

	//	=================================================================================
	//		Initialize Component
	//	=================================================================================

	private void initialize() {
		//=========================================================================================
		try { 

			// Layout tree: panelMain holds splitPaneLeftRight. Its left side is panelLeft, which
			// holds splitPaneTopBottom (property panel on top, deck with the tab control below).
			// Its right side is panelRight, which holds the set list.
			panelMain = new Panel();
			panelMain.setLocation(new Point(0, 0));
			panelMain.setBorderStyle(1);
			panelMain.setPreferredSize(new Dimension(900, 600));
			panelMain.setTabIndex(0);
			panelMain.setDock(5);
			panelMain.setName("panelMain");
			panelMain.setActivityName("panelMain");
			add(panelMain);

			splitPaneLeftRight = new SplitPane();
			splitPaneLeftRight.setLocation(new Point(1, 24));
			splitPaneLeftRight.setOrientation(1);
			splitPaneLeftRight.setTabIndex(2);
			splitPaneLeftRight.setDock(5);
			splitPaneLeftRight.setTabStop(true);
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
			panelLeft.setTabIndex(0);
			panelLeft.setDock(5);
			panelLeft.setToolTipText(null);
			panelLeft.setTabStop(true);
			panelLeft.setName("panelLeft");
			panelLeft.setActivityName("panelLeft");
			splitPaneLeftRight.setLeftComponent(panelLeft);

			splitPaneTopBottom = new SplitPane();
			splitPaneTopBottom.setLocation(new Point(1, 24));
			splitPaneTopBottom.setOrientation(0);
			splitPaneTopBottom.setTabIndex(0);
			splitPaneTopBottom.setEnabled(true);
			splitPaneTopBottom.setDock(5);

			splitPaneTopBottom.setResizeWeight(0.9);
			splitPaneTopBottom.setDividerSize(7);
			splitPaneTopBottom.setOneTouchExpandable(true);
			// The 135-pixel top divider matches the 135-pixel preferred height given to panelTop
			// and panelProperty, so the name, category and description rows show in full at
			// startup.
			splitPaneTopBottom.setDividerLocation(DIVIDER_POSITION_TB);
			splitPaneTopBottom.setName("splitPaneTopBottom");
			splitPaneTopBottom.setActivityName("splitPaneTopBottom");
			panelLeft.add(splitPaneTopBottom);

			panelTop = new Panel();
			panelTop.setLocation(new Point(1, 1));
			panelTop.setTabIndex(0);
			panelTop.setBorderStyle(0);
			panelTop.setPreferredSize(new Dimension(900, 135));
			panelTop.setDock(5);
			panelTop.setTabStop(true);
			panelTop.setName("panelTop");	
			panelTop.setActivityName("panelTop");
			splitPaneTopBottom.setTopComponent(panelTop);

			panelProperty = new Panel();
			panelProperty.setLocation(new Point(0, 0));
			panelProperty.setHgap(5);
			panelProperty.setBorderStyle(0);
			panelProperty.setPreferredSize(new Dimension(300, 135));
			panelProperty.setVgap(22);
			panelProperty.setTabIndex(0);
			panelProperty.setFont(defaultFont);
			panelProperty.setDock(1);
			// Each text-bearing control gets a message holder for "CPG_Messages" plus a message
			// id, and also a literal text. The literal text is set after the holder.
			panelProperty.setMessages(UIUtilities.getMessagesHolder(panelProperty, "CPG_Messages"));
			panelProperty.setToolTipText(null);
			panelProperty.setTabStop(true);
			panelProperty.setName("panelProperty");	
			panelProperty.setActivityName("panelProperty");
			panelTop.add(panelProperty);

			labelName = new FlatLabel();
			labelName.setLocation(new Point(0, 7));
			labelName.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelName.setTextAlign(20);
			labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "CPG_Messages"));
			labelName.setTextId(UIUtilities.getMessageIdHolder(labelName, "LOCATION_NAME"));
			labelName.setText("Name");
			labelName.setFont(defaultFont);
			labelName.setTabStop(false);
			labelName.setName("labelName");	
			labelName.setActivityName("labelName");
			panelProperty.add(labelName);

			editName = new Edit();
			editName.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			editName.setTabIndex(1);
			editName.setName("editName");
			editName.setActivityName("editName");
			editName.setLocation(new Point(120,7));
			editName.setMessages(UIUtilities.getMessagesHolder(editName, "CPG_Messages"));
			editName.setToolTipId(UIUtilities.getMessageIdHolder(editName, "LOCATION_TT_NAME"));
			editName.setFont(defaultFont);
			editName.setToolTipText("Location Name or ID.");
			// Registering here routes this field's textChanged events to ccomponentEventFired,
			// which writes the text into location.setName.
			editName.addCComponentEventListener(this);

			panelProperty.add(editName);

			labelCategory = new FlatLabel();
			labelCategory.setLocation(new Point(0, 45));
			labelCategory.setPreferredSize(new Dimension(LABEL_WIDTH, 26));
			labelCategory.setTextAlign(20);
			labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "CPG_Messages"));
			labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory, "LOCATION_CATEGORY"));
			labelCategory.setText("Category");
			labelCategory.setFont(defaultFont);
			labelCategory.setTabStop(false);
			labelCategory.setName("labelCategory");	
			labelCategory.setActivityName("labelCategory");
			panelProperty.add(labelCategory);


			// The category items are not loaded here. populateFields fills them from the
			// "Category" list each time a location is shown.
			comboboxCategory = new ComboBox(true);
			comboboxCategory.setLocation(new Point(120, 45));
			comboboxCategory.setPreferredSize(new Dimension(FIELD_WIDTH, 26));
			comboboxCategory.setTabIndex(2);
			comboboxCategory.setFont(defaultFont);
			comboboxCategory.setStyle(1);
			comboboxCategory.setMessages(UIUtilities.getMessagesHolder(comboboxCategory, "CPG_Messages"));
			comboboxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboboxCategory, "LOCATION_TT_CATEGORY"));
			comboboxCategory.setToolTipText("LocationCategory");

			comboboxCategory.setName("comboboxCategory");	
			comboboxCategory.setActivityName("comboboxCategory");
			comboboxCategory.addCComponentEventListener(this);
			
			panelProperty.add(comboboxCategory);


			labelDescription = new FlatLabel();
			labelDescription.setLocation(new Point(0, 85));
			labelDescription.setIconTextGap(1);
			labelDescription.setPreferredSize(new Dimension(LABEL_WIDTH, 26));
			labelDescription.setTextAlign(20);
			labelDescription.setMessages(UIUtilities.getMessagesHolder(labelDescription, "CPG_Messages"));
			labelDescription.setTextId(UIUtilities.getMessageIdHolder(labelDescription, "LOCATION_DESCRIPTION"));
			labelDescription.setText("Description");
			labelDescription.setFont(defaultFont);
			labelDescription.setTabStop(false);
			labelDescription.setName("labelDescription");	
			labelDescription.setActivityName("labelDescription");
			panelProperty.add(labelDescription);

			editDescription = new Edit();
			// Multiline input that accepts Return, so Enter inserts a line break into the
			// description instead of leaving the field.
			editDescription.setAcceptsReturn(true);
			editDescription.setMultiline(true);
			editDescription.setPreferredSize(new Dimension(FIELD_WIDTH, DESC_HEIGHT));
			editDescription.setTabIndex(3);
			editDescription.setName("editDescription");
			editDescription.setActivityName("editDescription");
			editDescription.setLocation(new Point(120, 85));
			editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription, "CPG_Messages"));
			editDescription.setToolTipText("Location Description");
			editDescription.setToolTipId(UIUtilities.getMessageIdHolder(editDescription, "LOCATION_TT_DESCRIPTION"));
			editDescription.setFont(defaultFont);
			editDescription.setScrollBars(4);
			editDescription.addCComponentEventListener(this);
			
			panelProperty.add(editDescription);


			/*
			 * 	panelBottom, Deck and card for Locations
			 */
			//	==================================================================================================================================

			panelBottom = new Panel();
			panelBottom.setLocation(new Point(1, 210));
			panelBottom.setBorderStyle(0);
			panelBottom.setFont(defaultFont);	
			panelBottom.setDock(5);	
			panelBottom.setTabStop(false);
			panelBottom.setName("panelBottom");		
			panelBottom.setActivityName("panelBottom");
			splitPaneTopBottom.setBottomComponent(panelBottom);
/*
 * Locations Begin
 */
			//Deck
			deckMain = new Deck();
			deckMain.setTabIndex(6);
			deckMain.setAnchor(0);
			deckMain.setEnabled(true);
			deckMain.setDock(5);
			deckMain.setTabStop(true);
			deckMain.setName("deckMain");
			deckMain.setActivityName("deckMain");
			panelBottom.add(deckMain);

			//Card for Locations
			cardLocation = new Card();
			cardLocation.setLocation(new Point(0, 0));
			cardLocation.setBorderStyle(0);
			cardLocation.setToolTipText(null);
			cardLocation.setDock(5);
			cardLocation.setTabIndex(6);
			cardLocation.setTabStop(true);
			cardLocation.setName("cardBOM");
			cardLocation.setActivityName("cardBOM");
			deckMain.add(cardLocation);

			// Tab order kept by the placement logic below and in the configuration handlers:
			// Locations at index 0, then the user forms (1, 2, 3), then Parameters, with UDAs
			// last.
			tabcontrolParamForm = new TabControl();
			tabcontrolParamForm.setLocation(new Point(0, 360));
			tabcontrolParamForm.setTabIndex(7);
			tabcontrolParamForm.setBackColor(new Color(150,150,156));
			tabcontrolParamForm.setFont(defaultFont);
			tabcontrolParamForm.setDock(5);
			tabcontrolParamForm.setTabStop(true);	
			tabcontrolParamForm.setName("tabcontrolParamForm");
			tabcontrolParamForm.setActivityName("tabcontrolParamForm");
			cardLocation.add(tabcontrolParamForm);

			//tab for child Locations
			tabpageLocationLocations = new TabPage();
			tabpageLocationLocations.setLocation(new Point(2, 25));
			tabpageLocationLocations.setBorderStyle(0);
			tabpageLocationLocations.setGridLayoutRows(1);
			tabpageLocationLocations.setTabIndex(8);	
			tabpageLocationLocations.setMessages(UIUtilities.getMessagesHolder(tabpageLocationLocations, "CPG_Messages"));
			tabpageLocationLocations.setTextId(UIUtilities.getMessageIdHolder(tabpageLocationLocations, "LOCATION_LOCATIONS"));
			tabpageLocationLocations.setToolTipId(UIUtilities.getMessageIdHolder(tabpageLocationLocations, "LOCATION_TT_LOCATIONS_PAGE"));
			tabpageLocationLocations.setText("Locations");
			tabpageLocationLocations.setFont(defaultFont);
			tabpageLocationLocations.setDock(5);
			tabpageLocationLocations.setTabStop(true);
			tabpageLocationLocations.setName("tabpageLocationLocations");
			tabpageLocationLocations.setActivityName("tabpageLocationLocations");
			tabcontrolParamForm.add(tabpageLocationLocations);


			panelBottomLocations = new Panel();			
			panelBottomLocations.setLocation(new Point(1, 1));
			panelBottomLocations.setTabIndex(0);
			panelBottomLocations.setBorderStyle(0);			
			panelBottomLocations.setDock(5);
			panelBottomLocations.setTabStop(true);	
			panelBottomLocations.setName("panelBottomLocations");		
			panelBottomLocations.setActivityName("panelBottomLocations");
			tabpageLocationLocations.add(panelBottomLocations);
			//panelMainToolbar
			panelMainToolbar = new Panel();
			panelMainToolbar.setLocation(new Point(0, 0));
			panelMainToolbar.setBorderStyle(0);
			panelMainToolbar.setPreferredSize(new Dimension(768, 35));
			panelMainToolbar.setTabIndex(5);
			panelMainToolbar.setLayoutStyle(3);
			panelMainToolbar.setAnchor(0);
			panelMainToolbar.setGridLayoutRows(2);
			panelMainToolbar.setEnabled(true);
			panelMainToolbar.setForeColor(new Color(0, 0, 64));
			panelMainToolbar.setFont(defaultFont);
			panelMainToolbar.setFlowAlignment(0);
			panelMainToolbar.setDock(1);
			panelMainToolbar.setMessages(UIUtilities.getMessagesHolder(panelMainToolbar, "CPG_Messages"));
			panelMainToolbar.setName("panelMainToolbar");
			panelMainToolbar.setActivityName("panelMainToolbar");
			panelBottomLocations.add(panelMainToolbar);
			//BUTTON
			buttonDelItem = new FlatButton();
			buttonDelItem.setLocation(new Point(35, 5));
			buttonDelItem.setIconTextGap(1);
			buttonDelItem.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
			buttonDelItem.setTabIndex(3);
			buttonDelItem.setText("-");
			buttonDelItem.setFont(defaultFont);
			buttonDelItem.setToolTipText("Delete the selected object.");
			buttonDelItem.setToolTipId(UIUtilities.getMessageIdHolder(buttonDelItem, "LOCATION_TT_ITEM_DELETE"));
			buttonDelItem.setDock(0);
			buttonDelItem.setMessages(UIUtilities.getMessagesHolder(buttonDelItem, "CPG_Messages"));
			// Toolbar delete button. It starts with the enabled state the framework gives it and
			// is then enabled only when the child list has a selection (see doListBoxSelected).
			buttonDelItem.setImageHolder(UIUtilities.getImage(GUIHelper.class, "images/Delete.gif"));

			buttonDelItem.setName("buttonDelItem");
			buttonDelItem.setActivityName("buttonDelItem");
			buttonDelItem.addCComponentEventListener(this);

			UIUtilities.initToolbarButtonLaF(buttonDelItem);
			panelMainToolbar.add(buttonDelItem);
			//the list
			listBoxLocations = new ListBox();
			listBoxLocations.setLocation(new Point(0, 35));
			listBoxLocations.setName("listBoxLocations");
			listBoxLocations.setActivityName("listBoxLocations");
			listBoxLocations.setTabStop(false);
			listBoxLocations.setDock(5);
			// This listener receives selectedIndexChanged, which toggles the delete button through
			// doListBoxSelected.
			listBoxLocations.addCComponentEventListener(this);
			// drag & drop onto listBoxLocations
			((JScrollPane) listBoxLocations.getNativeComponent()).setDropTarget(new DropTarget((JScrollPane) listBoxLocations.getNativeComponent(), new DropTargetAdapter()
			{
				public void drop(DropTargetDropEvent e)
				{
					LocationEditor23.this.drop(e);
				}
			}));


			panelBottomLocations.add(listBoxLocations);
			/*
			 * tabpageParameters and parameterEditor
			 */
			//	=================================================================================================================================
			tabpageParameters = new TabPage();
			tabpageParameters.setLocation(new Point(2, 25));
			tabpageParameters.setBorderStyle(0);
			tabpageParameters.setTabIndex(19);
			tabpageParameters.setMessages(UIUtilities.getMessagesHolder(tabpageParameters, "CPG_Messages"));
			tabpageParameters.setTextId(UIUtilities.getMessageIdHolder(tabpageParameters, "LOCATION_PARAMETERS"));
			tabpageParameters.setToolTipId(UIUtilities.getMessageIdHolder(tabpageParameters, "LOCATION_TT_PARAM_PAGE"));
			tabpageParameters.setText("Parameters");
			tabpageParameters.setFont(defaultFont);
			tabpageParameters.setTabStop(true);
			tabpageParameters.setDock(5);
			tabpageParameters.setName("tabpageParameters");
			tabpageParameters.setActivityName("tabpageParameters");
			// hideParameterTab is true at this point, so the page is normally not added here. The
			// editor is still built and placed in the page, so the tab can be shown later by
			// configuration without rebuilding it.
			if(!hideParameterTab)tabcontrolParamForm.add(tabpageParameters);
			parameterEditor = new ParameterEditor23();
			parameterEditor.setDock(5);
			parameterEditor.setName("parameterEditor");
			parameterEditor.setActivityName("parameterEditor");			
			tabpageParameters.add(parameterEditor);
			/*
			 * tabpageUDA and udaEditor
			 */
			//	=================================================================================================================================
			tabpageUDA = new TabPage();
			tabpageUDA.setLocation(new Point(2, 25));
			tabpageUDA.setHgap(5);
			tabpageUDA.setBorderStyle(0);
			tabpageUDA.setVgap(5);
			tabpageUDA.setTabIndex(0);
			tabpageUDA.setLayoutStyle(0);
			tabpageUDA.setTextId(UIUtilities.getMessageIdHolder(tabpageUDA, "LOCATION_UDAS"));
			tabpageUDA.setMessages(UIUtilities.getMessagesHolder(tabpageUDA, "CPG_Messages"));
			tabpageUDA.setToolTipId(UIUtilities.getMessageIdHolder(tabpageUDA, "LOCATION_TT_UDA_PAGE"));
			tabpageUDA.setText("UDAs");
			tabpageUDA.setFont(defaultFont);
			tabpageUDA.setFlowAlignment(0);
			tabpageUDA.setToolTipText(null);
			tabpageUDA.setDock(5);
			tabpageUDA.setName("tabpageUDA");
			tabpageUDA.setActivityName("tabpageUDA");
			// Same as the Parameters tab: the page and its UDA editor always exist, and
			// configuration decides whether the page sits in the tab control.
			if(!hideUDATab)tabcontrolParamForm.add(tabpageUDA);
			udaEditor= new UdaEditor23();
			udaEditor.setDock(5);
			udaEditor.setName("udaEditor");
			udaEditor.setActivityName("udaEditor");
			tabpageUDA.add(udaEditor);


			//	=================================================================================================================================
			tabpageUserForm1 = new TabPage();
			tabpageUserForm1.setLocation(new Point(2, 25));
			tabpageUserForm1.setBorderStyle(0);
			tabpageUserForm1.setTabIndex(0);
			tabpageUserForm1.setVgap(5);
			tabpageUserForm1.setLayoutStyle(0);
			tabpageUserForm1.setPreferredSize(new Dimension(532, 136));
			tabpageUserForm1.setText("User Defined Form");
			tabpageUserForm1.setFont(defaultFont);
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
			embeddedFormUserDefined1.setFormName(formName1);
			embeddedFormUserDefined1.setName("embeddedFormUserDefined1");
			embeddedFormUserDefined1.setActivityName("embeddedFormUserDefined1");
			tabpageUserForm1.add(embeddedFormUserDefined1);
			
			// Same placement rule as the configuration handlers. At construction formName1 is
			// still null, so the else branch runs and the page stays out of the tab control.
			if(formName1 != null){
				if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm1)==null){
					// Index 1 puts the first user form directly after the Locations tab at index
					// 0. findTabPage returning null means the page is not yet present, which
					// avoids adding it twice.
					tabcontrolParamForm.add(tabpageUserForm1,1);
				}
				embeddedFormUserDefined1.setFormName(formName1);
			} else {
				tabcontrolParamForm.remove(tabpageUserForm1);
			}


			//	=================================================================================================================================
			tabpageUserForm2 = new TabPage();
			tabpageUserForm2.setLocation(new Point(2, 25));
			tabpageUserForm2.setBorderStyle(0);
			tabpageUserForm2.setTabIndex(0);
			tabpageUserForm2.setVgap(5);
			tabpageUserForm2.setLayoutStyle(0);
			tabpageUserForm2.setPreferredSize(new Dimension(532, 136));
			tabpageUserForm2.setText("User Defined Form");
			tabpageUserForm2.setFont(defaultFont);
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
			// Form 2 goes to index 1 when form 1 is absent, and to index 2 after form 1 when it is
			// present. Either way it follows any earlier user form without leaving a gap.
			if(formName2 != null){
				if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm2)==null){

					if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm1)==null){
						tabcontrolParamForm.add(tabpageUserForm2,1);
					}else 						tabcontrolParamForm.add(tabpageUserForm2,2);

				}
				embeddedFormUserDefined2.setFormName(formName2);
			} else {
				tabcontrolParamForm.remove(tabpageUserForm2);
			}



			//	=================================================================================================================================
			tabpageUserForm3 = new TabPage();
			tabpageUserForm3.setLocation(new Point(2, 25));
			tabpageUserForm3.setBorderStyle(0);
			tabpageUserForm3.setTabIndex(0);
			tabpageUserForm3.setVgap(5);
			tabpageUserForm3.setLayoutStyle(0);
			tabpageUserForm3.setPreferredSize(new Dimension(532, 136));
			tabpageUserForm3.setText("User Defined Form");
			tabpageUserForm3.setFont(defaultFont);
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
			if(formName3 != null){
				if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm3)==null){

					// Form 3's index counts the user forms already present. With neither present
					// it goes to 1, with both present to 3, and with exactly one present to 2. For
					// example, tabs [Locations, Form2] put Form3 at index 2.
					if((ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm1)==null)&&(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm2)==null)){
						tabcontrolParamForm.add(tabpageUserForm3,1);
					}else if((ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm1)!=null)&&(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm2)!=null)){
						tabcontrolParamForm.add(tabpageUserForm3,3);
					}else 						tabcontrolParamForm.add(tabpageUserForm3,2);

				}
				embeddedFormUserDefined3.setFormName(formName3);
			} else {
				tabcontrolParamForm.remove(tabpageUserForm3);
			}

			//	==================================================================================================================================
			/*
			 * Right Panel and the SetList
			 */			
			//	=================================================================================================================================



			panelRight = new Panel();
			panelRight.setLocation(new Point(707, 1));
			panelRight.setBorderStyle(0);
			panelRight.setTabIndex(1);
			panelRight.setLayoutStyle(0);
			panelRight.setDock(5);
			panelRight.setTabStop(true);
			panelRight.setName("panelRight");
			panelRight.setActivityName("panelRight");
			splitPaneLeftRight.setRightComponent(panelRight);
			//	=================================================================================================================================
			setList1 = new SetList23();
			setList1.setDock(5);
			setList1.setName("setList1");
			setList1.setActivityName("setList1");
			setList1.setTypes(SETLIST_CFG_TYPES);
			// Only action 2 is handled. doDoubleClick is skipped while no location is being
			// edited, because it would have nothing to add the child to.
			setList1.addEventListener(new ISetListEventListener() {
				public void onSetListEvent(SetListEvent e) {
					switch (e.getAction())
					{
					case 2: // double click on an item
						if (getObject() == null) break;	// well, we have nothing to do here...
						doDoubleClick(e.getTarget());
						break;

					default: // ignored events
					}
				}
			});
			panelRight.add(setList1);

			// Runs last, after every tab page and field referenced by the configuration handlers
			// has been created. It publishes the hide flags and an application name as
			// configuration items.
			initConfig();	

		} catch (Exception e) {
			// A failure anywhere in construction is logged, and the components built up to that
			// point remain in place.
			EventLog.logException(e, this, "initialize()");
		}
	}

	/**
	 * Adds a double-clicked set-list item as a child of the edited location. The item must be a
	 * Location, must not be among the current children and must not be the location itself. The
	 * location cache is cleared and the child is fetched again by name, so the instance added and
	 * selected comes from getLocation rather than from the set list. refresh then rebuilds the
	 * child list. An item that is already a child is only selected.
	 */
	private void doDoubleClick(Object e) {
		try{
			if(e == null) return;

			if( e instanceof Location) {
				// When getLocations() returns null the whole condition is false, so nothing is
				// added, but the item is still selected in the list below.
				if(( location.getLocations() != null &&  !location.getLocations().contains(e)) && !location.equals((Location)e) ){
					getFunctions().clearLocationCache();
					e = getFunctions().getLocation( ((Location)e).getName() );
					location.addLocation((Location)e); 
					refresh(this.location);
				}
				listBoxLocations.setSelectedItem( (Location)e );
			}
		} catch(Exception ex){
			EventLog.logException(ex, this, "doDoubleClick()");
		}

		// Placed after the try so the set list is refreshed even when adding the child threw.
		UIUtilities.refreshSetList(setList1);
	}

	private Location getObject() {
		return location;
	}

	private void setDefaultValues() {

	}


	/**
	 * Produces no output value; the response wraps null, consistent with outputDescriptors
	 * declaring no outputs.
	 */
	public Response activityExecute() {

		Object responseOutput = null;
		return getFunctions().createResponseObject(responseOutput);
	}

	/**
	 * Handles one configuration item by its name. The value is re-read from configurationItems
	 * rather than taken from the value parameter. Each branch repeats the matching step of
	 * configurationLoaded, so a single change places a tab at the same index that a full load
	 * would. Names that match no key are ignored.
	 */
	@Override
	protected void configurationItemSet(String name, Object value) {

		// Holds the looked-up hide flag. A null value falls to the show branch, the same as false.
		Boolean flag = null;
		if(name.equals(CFG_UDF_FORM_NAME1)){
			formName1 = (String)configurationItems.get(CFG_UDF_FORM_NAME1);
			if(formName1 != null){
					try {
						// The page is added only when absent, so setting the same form name again
						// does not insert a second copy; the form name is still updated.
						if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm1)==null){
							tabcontrolParamForm.add(tabpageUserForm1,1);
						}
						embeddedFormUserDefined1.setFormName(formName1);
					} catch (Exception e) {
						EventLog.logException(e, this, "configurationLoaded()");
					}
			} else {
				tabcontrolParamForm.remove(tabpageUserForm1);
			}
		}

		if(name.equals(CFG_UDF_MSGID1)){
			udfMessage1 = (String[])configurationItems.get(CFG_UDF_MSGID1);
			// A changed message id updates only the tab title; the tab's presence is driven by the
			// form-name item alone.
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
		}
		if(name.equals(CFG_UDF_FORM_NAME2)){
			formName2 = (String)configurationItems.get(CFG_UDF_FORM_NAME2);
			if(formName2 != null){
					try {
						if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm2)==null){
							if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm1)==null){
								tabcontrolParamForm.add(tabpageUserForm2,1);
							}else 						tabcontrolParamForm.add(tabpageUserForm2,2);

						}
						embeddedFormUserDefined2.setFormName(formName2);
					} catch (Exception e) {
						EventLog.logException(e, this, "configurationLoaded()");
					}
			} else {
				tabcontrolParamForm.remove(tabpageUserForm2);
			}

		}

		if(name.equals(CFG_UDF_MSGID2)){
			udfMessage2 = (String[])configurationItems.get(CFG_UDF_MSGID2);
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
		}
		if(name.equals(CFG_UDF_FORM_NAME3)){
			formName3 = (String)configurationItems.get(CFG_UDF_FORM_NAME3);
				if(formName3 != null){
					try {
							if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm3)==null){

									if((ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm1)==null)&&(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm2)==null)){
										tabcontrolParamForm.add(tabpageUserForm3,1);
									}else if((ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm1)!=null)&&(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm2)!=null)){
										tabcontrolParamForm.add(tabpageUserForm3,3);
									}else 						tabcontrolParamForm.add(tabpageUserForm3,2);

							}
						embeddedFormUserDefined3.setFormName(formName3);
					} catch (Exception e) {
						EventLog.logException(e, this, "configurationLoaded()");
					}
				} else {
					tabcontrolParamForm.remove(tabpageUserForm3);
				}

		}
		if(name.equals(CFG_UDF_MSGID3)){
			udfMessage3 = (String[])configurationItems.get(CFG_UDF_MSGID3);
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
		}
		if(name.equals(CFG_HIDE_PARAMETERS)){
			// The chained assignment updates both the field, which shutdown reads later, and the
			// local flag tested here.
			flag = hideParameterTab = (Boolean)configurationItems.get(CFG_HIDE_PARAMETERS);
			if(flag != null && flag == true){
				tabcontrolParamForm.remove(tabpageParameters);
			} else if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageParameters)==null){

				if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUDA)==null){
					tabcontrolParamForm.add(tabpageParameters);
				} else {
					tabcontrolParamForm.add(tabpageParameters,tabcontrolParamForm.getTabCount()-1);
				}
			}


		}
		if(name.equals(CFG_HIDE_UDA)){
			flag = hideUDATab = (Boolean)configurationItems.get(CFG_HIDE_UDA);
			if(flag != null && flag == true){
				tabcontrolParamForm.remove(tabpageUDA);
			} else if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUDA)==null){
				// UDA is always appended at the end, which keeps it after Parameters and the user
				// forms.
				tabcontrolParamForm.add(tabpageUDA);
			}
		}

	}

	/**
	 * Applies every configuration item in a fixed order: form 1 and its title, form 2, form 3,
	 * then Parameters, then UDA. The order matters because each placement checks which earlier
	 * pages exist. Form 2's index depends on form 1, form 3's on both, and Parameters is appended
	 * before UDA is added after it. The inner try blocks let a failing form name leave the
	 * remaining items still applied.
	 */
	@Override
	protected void configurationLoaded() {
		try {
			formName1 = (String)configurationItems.get(CFG_UDF_FORM_NAME1);
			if(formName1 != null){
					try {
						if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm1)==null){
							tabcontrolParamForm.add(tabpageUserForm1,1);
						}
						embeddedFormUserDefined1.setFormName(formName1);
					} catch (Exception e) {
						EventLog.logException(e, this, "configurationLoaded()");
					}
			} else {
				tabcontrolParamForm.remove(tabpageUserForm1);
			}
			udfMessage1 = (String[])configurationItems.get(CFG_UDF_MSGID1);
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");



			formName2 = (String)configurationItems.get(CFG_UDF_FORM_NAME2);
			if(formName2 != null){
					try {
						if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm2)==null){
							if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm1)==null){
								tabcontrolParamForm.add(tabpageUserForm2,1);
							}else 						tabcontrolParamForm.add(tabpageUserForm2,2);

						}
						embeddedFormUserDefined2.setFormName(formName2);
					} catch (Exception e) {
						EventLog.logException(e, this, "configurationLoaded()");
					}
			} else {
				tabcontrolParamForm.remove(tabpageUserForm2);
			}

			udfMessage2 = (String[])configurationItems.get(CFG_UDF_MSGID2);
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");


			formName3 = (String)configurationItems.get(CFG_UDF_FORM_NAME3);
				if(formName3 != null){
					try {
							if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm3)==null){

									if((ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm1)==null)&&(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm2)==null)){
										tabcontrolParamForm.add(tabpageUserForm3,1);
									}else if((ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm1)!=null)&&(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUserForm2)!=null)){
										tabcontrolParamForm.add(tabpageUserForm3,3);
									}else 						tabcontrolParamForm.add(tabpageUserForm3,2);

							}
						embeddedFormUserDefined3.setFormName(formName3);
					} catch (Exception e) {
						EventLog.logException(e, this, "configurationLoaded()");
					}
				} else {
					tabcontrolParamForm.remove(tabpageUserForm3);
				}

			udfMessage3 = (String[])configurationItems.get(CFG_UDF_MSGID3);
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");

			hideParameterTab = (Boolean)configurationItems.get(CFG_HIDE_PARAMETERS);
			// A missing (null) flag shows the tab, so a configuration that never sets the item
			// displays Parameters even though the field default is true.
			if(hideParameterTab != null && hideParameterTab == true){
				tabcontrolParamForm.remove(tabpageParameters);
			} else if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageParameters)==null){

				if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUDA)==null){
					tabcontrolParamForm.add(tabpageParameters);
				} else {
					tabcontrolParamForm.add(tabpageParameters,tabcontrolParamForm.getTabCount()-1);
				}
			}
			hideUDATab = (Boolean)configurationItems.get(CFG_HIDE_UDA);
			if(hideUDATab != null && hideUDATab == true){
				tabcontrolParamForm.remove(tabpageUDA);
			} else if(ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),tabpageUDA)==null){
				tabcontrolParamForm.add(tabpageUDA);
			}


		} catch (Exception e) {
			EventLog.logException(e, this, "configurationItemSet()");
		}
	}





	/**
	 * Sets a user-form tab title from [pack, id]. With at least two entries, the page is bound to
	 * that pack and id, and its text is resolved through getMessage, which is given defaultText. A
	 * null or shorter array just sets defaultText, such as "UDF-1". Entries after index 1 are
	 * ignored.
	 */
	protected void setUpMessageForTabPage(TabPage tabPage, String[] messageIdInfo, String defaultText)
	{
		if(messageIdInfo != null && messageIdInfo.length > 1){
			tabPage.setMessages(UIUtilities.getMessagesHolder(tabPage, messageIdInfo[0]));
			tabPage.setTextId(UIUtilities.getMessageIdHolder(tabPage, messageIdInfo[1]));
			tabPage.setText(UIUtilities.getMessage(tabPage, messageIdInfo[1], defaultText, (Object[]) null));
		}else{
			tabPage.setText(defaultText);
		}
	}

	/**
	 * Returns the given holder, or a new one when it is null, with its messages name set to
	 * msgPackName.
	 */
	protected MessageIdHolder updateUDFMessageId(MessageIdHolder msgHolder, String msgPackName)
	{
		if(msgHolder == null){
			msgHolder = new MessageIdHolder();
		}

		if(msgHolder.getMessagesName() != msgPackName){
			msgHolder.setMessagesName(msgPackName);
		}

		return msgHolder;
	}
	/**
	 * Publishes the current hide flags, which are true unless configuration already changed them,
	 * and the fixed "ApplicationName" value as configuration items.
	 */
	protected void initConfig() {
		setConfigurationItem(CFG_HIDE_PARAMETERS, hideParameterTab);
		setConfigurationItem(CFG_HIDE_UDA, hideUDATab);
		setConfigurationItem("ApplicationName","Customer_Application");
	}


	@Override
	public String getActivityDescription() {        

		return LOCATIONEDITOR_CPG_ACTIVITY_DESCRIPTION;
	}

	@Override
	protected String [] getActivityEvents() {
		// Declares that this activity fires no activity events.
		return null;
	}

	@Override
	public String getBaseName() {        
		return BASE_NAME;
	}

	@Override
	public ItemDescriptor [] inputDescriptors() {
		// Declares the single input, "Location Object" of type Location, which inputItemSet and
		// startup both feed.
		return new ItemDescriptor [] {
				ItemDescriptor.createItemDescriptor(
						this.getClass(), LOCATION_OBJECT, Location.class,
						new Object [] {"shortDescription", LOCATION_IN_TARGET})
		};
	}

	@Override
	protected void inputItemSet(String name, Object value) {
		// Reacts only to the location input carrying a Location; other names, and null or
		// non-Location values, leave the current object and fields unchanged.
		if (name.equals(LOCATION_OBJECT) && value instanceof Location)
		{
			// Detaches from the previous location before switching, so its save and refresh events
			// no longer refill this editor.
			if (this.location != null) this.location.removeKeyedStatusListener(this);
			setObject((Location) getInputItem(LOCATION_OBJECT));
			Location obj = (Location) getInputItem(LOCATION_OBJECT);
			setObject(obj);
			// Fills the fields from the new location and registers this editor as its keyed-status
			// listener.
			refreshObject(obj);			
		}		
	}

	/**
	 * Fills the fields and enables the whole control for a location, or disables it for null.
	 * Because populateFields returns early on null, a null location leaves the previous field
	 * contents visible but disabled.
	 */
	private void refresh(Location location)
	{
		populateFields(location);

		if( location != null)
		{
			setEnabled(true);
			ActivityUtility.controlTabControlSequence(this.tabcontrolParamForm);
		}
		else
		{
			setEnabled(false);
		}
	}

	/**
	 * Change events are off while refresh fills the fields, so programmatic setText calls are not
	 * written back into the location. The listener is detached during the refill and reattached
	 * afterwards, so status events from the location are not handled while the fields are being
	 * filled.
	 */
	protected void refreshObject(Location obj)
	{
		enableChangeEvents = false;
		if(obj != null)	obj.removeKeyedStatusListener(this);
		refresh(obj);
		
		enableChangeEvents = true;
		if(obj != null) obj.addKeyedStatusListener(this);
	}

	/**
	 * Fills the view in this order: child list, category items, name, description, category text,
	 * delete-button state, the UDA editor, and the parameter editor when its tab is present. It
	 * then loads the three embedded forms and gives each the location as "object", and finally
	 * moves focus to the name field.
	 */
	private void populateFields(Location location) 
	{
		if(location == null)
			return;
		

		populateListBoxLocations(location);//child locations list

		// If no "Category" list is found, the combo keeps whatever items it had, but its text is
		// still set to the location's category.
		DsList dsList = getFunctions().getList("Category");
		editName.setText(location.getName());
		editDescription.setText(location.getDescription());

		if(dsList != null) comboboxCategory.setItems(dsList.getItems().toArray());
		comboboxCategory.setText(location.getCategory());
		// The child list was just rebuilt, which clears any selection, so the delete button state
		// is recalculated here.
		doListBoxSelected();

		// UDA
		this.udaEditor.setInputItem("Parent Object", location);

		// parameters		
		if(ActivityUtility.findTabPage(this.tabcontrolParamForm.getTabs(),this.tabpageParameters)!=null){

			// The parameter editor is fed only while its tab is shown, which matches shutdown
			// clearing it only when the tab is not hidden.
			this.parameterEditor.setInputItem("Parent Object", location);
		}

		// Each form is loaded in its own try, so a failure for one form name, which may be null,
		// does not stop the other forms from loading.
		try{
			embeddedFormUserDefined1.setDsForm(getFunctions().getForm(formName1));
		}catch(Exception e){
			EventLog.logException(e, this, "populateFields()");
		}
		try{
			embeddedFormUserDefined2.setDsForm(getFunctions().getForm(formName2));
		}catch(Exception e){
			EventLog.logException(e, this, "populateFields()");
		}
		try{
			embeddedFormUserDefined3.setDsForm(getFunctions().getForm(formName3));
		}catch(Exception e){
			EventLog.logException(e, this, "populateFields()");
		}
		// All three embedded forms receive the location and are reinitialized, whether or not
		// their tab is currently shown.
		embeddedFormUserDefined1.setFormProperty("object",location);
		embeddedFormUserDefined1.reInitForm();
		embeddedFormUserDefined2.setFormProperty("object",location);
		embeddedFormUserDefined2.reInitForm();
		embeddedFormUserDefined3.setFormProperty("object",location);
		embeddedFormUserDefined3.reInitForm();
		this.editName.focus();
	}

	private void populateListBoxLocations(Location location) {

		// The list is cleared before the null check, so a null location leaves an empty child
		// list.
		listBoxLocations.removeAll();
		if (location == null) return;
		this.rootLocation=location;
		addListBoxLocationsItem(location);
	}

	/**
	 * Lists the children of the root location while excluding the root itself, in two ways. The
	 * root instance is removed from the list returned by getLocations, and any child whose name
	 * equals the root's name is skipped. For example, a location "A" with children [A, B] shows
	 * only B.
	 */
	private void addListBoxLocationsItem(Location location) {
		List list = location.getLocations();
		if (list != null) list.remove(this.rootLocation);

		if (list != null && !list.isEmpty()) 
		{
			for (Location childLocation : (List<Location>) list)
			{
				if (!childLocation.getName().equals(this.rootLocation.getName()))
					
						listBoxLocations.addItem(childLocation);
					
			}
		}
	}




	@Override
	public ItemDescriptor [] outputDescriptors() 
	{
		// Declares no output items.
		return null;
	}


	/**
	 * Detaches the editors and the listener from the current location. The parameter editor is
	 * cleared only when its tab is not hidden; Boolean.TRUE.equals treats a null flag as shown,
	 * the same as the configuration handlers.
	 */
	@Override
	protected void shutdown() {
		Location location = getObject();
		if(location != null) {
			this.udaEditor.setObject(null);
			if(!Boolean.TRUE.equals(this.hideParameterTab)) this.parameterEditor.setObject(null);
			location.removeKeyedStatusListener(this);
		}
	}

	@Override
	protected void startup() {
		// Installs the callback that supplies a location's children as its in-use references for
		// the set list.
		this.setList1.setCallback(new SetListInUseReferenceCallback());
		CContainer parent = getParent();
		// When the editor is embedded in a form whose "object" property is a Location, that
		// location is set as the input item, the same path an externally supplied location takes.
		if (parent instanceof Form)
		{
			Object lt = ((Form) parent).getProperty("object");
			if (lt instanceof Location)
				setInputItem(LOCATION_OBJECT, lt);
		}
	}

	@Override
	protected void updateAfterExecute() {
	}

	@Override
	public ItemDescriptor [] configurationDescriptors() {

		// The empty array exists only to obtain the String[] class used as the type of the three
		// message-id items.
		String[] stra = new String[]{};
		// Declares nine configuration items: the two hide flags, a form name and a message id for
		// each of the three user forms, and the application name. Form names use the form-name
		// property editor, and message ids use the pack-and-id editor.
		return new ItemDescriptor []
				{ ItemDescriptor.createItemDescriptor(this.getClass(),CFG_HIDE_PARAMETERS, Boolean.class,
						new Object [] {"shortDescription", "Hide the Parameter Tab in the Editor."}),
						ItemDescriptor.createItemDescriptor(this.getClass(),CFG_HIDE_UDA, Boolean.class,
								new Object [] {"shortDescription", "Hide the UDA Tab in the Editor."}),
								ItemDescriptor.createItemDescriptor(this.getClass(),CFG_UDF_FORM_NAME1, String.class,
										new Object [] {"shortDescription", "Name of the Form to display in the User Defined Form tab1 in the editor.",
								"propertyEditorClass",FormNamePropertyEditor.class}),
								ItemDescriptor.createItemDescriptor(this.getClass(),CFG_UDF_MSGID1, stra.getClass(),
										new Object [] {"shortDescription", "MessageId for UDF1 Tab Text.",
								"propertyEditorClass",MessagePackAndIdEditor.class}),
								ItemDescriptor.createItemDescriptor(this.getClass(),CFG_UDF_FORM_NAME2, String.class,
										new Object [] {"shortDescription", "Name of the Form to display in the User Defined Form tab2 in the editor.",
								"propertyEditorClass",FormNamePropertyEditor.class}),
								ItemDescriptor.createItemDescriptor(this.getClass(),CFG_UDF_MSGID2, stra.getClass(),
										new Object [] {"shortDescription", "MessageId for UDF2 Tab Text.",
								"propertyEditorClass",MessagePackAndIdEditor.class}),
								ItemDescriptor.createItemDescriptor(this.getClass(),CFG_UDF_FORM_NAME3, String.class,
										new Object [] {"shortDescription", "Name of the Form to display in the User Defined Form tab3 in the editor.",
								"propertyEditorClass",FormNamePropertyEditor.class}),
								ItemDescriptor.createItemDescriptor(this.getClass(),CFG_UDF_MSGID3, stra.getClass(),
										new Object [] {"shortDescription", "MessageId for UDF3 Tab Text.",
								"propertyEditorClass",MessagePackAndIdEditor.class}),
								ItemDescriptor.createItemDescriptor(this.getClass(),"ApplicationName", String.class,
										new Object [] {"shortDescription", "Defines the Application Name."}),

				};


	}

	@SuppressWarnings("deprecation")
	@Override
	public Object ccomponentEventFired(CComponentEvent e) 
	{		
		// Always returns an empty response. While enableChangeEvents is false, events are dropped
		// before any field is read, so refills never reach the location.
		Response response = getFunctions().createResponseObject(null);
		if(!enableChangeEvents) return response;
		CComponent source = (CComponent) e.getSource();

		// Sources are matched by component name and event name. The selection and click checks are
		// independent ifs, while the three textChanged branches exclude one another.
		if (source.getName().equals(listBoxLocations.getName()) && e.getEvent().equals("selectedIndexChanged") ) 
		{
			doListBoxSelected();
		}

		if (source.getName().equals(buttonDelItem.getName()) && e.getEvent().equals("click") ) 
		{
			doDelete();
		}

		if (source.getName().equals(editName.getName()) && e.getEvent().equals("textChanged"))
		{			
			// Edits go straight into the Location object on every text change; this editor has no
			// separate apply step.
			this.location.setName(this.editName.getText());
		}
		else if(source.getName().equals(comboboxCategory.getName()) && e.getEvent().equals("textChanged")){
			this.location.setCategory(this.comboboxCategory.getText());
		}
		else if(source.getName().equals(editDescription.getName()) && e.getEvent().equals("textChanged")){					
			this.location.setDescription(this.editDescription.getText());
		}

		return response;
	}

	/**
	 * The delete button is enabled exactly when the child list has a selected item.
	 */
	private void doListBoxSelected() {
		if (listBoxLocations.getSelectedItem() != null) 
			buttonDelItem.setEnabled(true);
		else 
			buttonDelItem.setEnabled(false);
	}


	/**
	 * Removes the selected children from the edited location. getSelectedItems may yield a single
	 * Location, which is removed from the location only, or an array, where each Location entry is
	 * removed from the location and each entry from the list box. The refresh below rebuilds the
	 * list from the location either way. A null location returns before that refresh.
	 */
	private void doDelete() {
		try {
			if (this.location == null) return;
			Object selectedObjects= this.listBoxLocations.getSelectedItems();
			if( selectedObjects instanceof Location) this.location.removeLocation((Location)selectedObjects	);
			if( selectedObjects instanceof Object[] && ((Object[])selectedObjects).length>0){
				for(int i=0;i<((Object[])selectedObjects).length;i++){
					if( ((Object[])selectedObjects)[i] instanceof Location ) this.location.removeLocation((Location)((Object[])selectedObjects)[i]);
					this.listBoxLocations.removeItem(((Object[])selectedObjects)[i]);
				}
			}

		} catch(Exception ex){
			EventLog.logException(ex, this, "delete()");
		}
		// These run after the try, so the view and the set list are rebuilt even when a removal
		// threw.
		refresh(this.location);
		UIUtilities.refreshSetList(setList1);
	}
	public void drop(DropTargetDropEvent e) 
	{
		try
		{
			// The transferable is converted through the server connection; a null result means
			// nothing usable was dropped.
			final Object object = TransferableAdapter.toObject(getServer(), e.getTransferable());
			if (object == null) return;	// nothing usable was dropped

			doDrop(object);
		}
		catch (Exception ex)
		{
			// Drop failures are dispatched through EventLog.dispatchException, unlike the other
			// handlers, which only log.
			EventLog.dispatchException(ex, this, "drop(...)");
		}
	}

	/**
	 * Applies the same rule as doDoubleClick to a dropped object. A Location that is neither a
	 * current child nor the edited location is reloaded by name after the cache is cleared, added
	 * as a child and shown. In every Location case the item is selected, and the set list is
	 * refreshed afterwards.
	 */
	private void doDrop(Object e) { 

		try{
			if( e instanceof Location) 
			{
				if(( this.location.getLocations() != null &&  !this.location.getLocations().contains(e)) && !this.location.equals((Location)e) ){
					getFunctions().clearLocationCache();
					e = getFunctions().getLocation( ((Location)e).getName() );
					this.location.addLocation((Location)e); 
					refresh(this.location);
				}
				listBoxLocations.setSelectedItem( (Location)e );
			}
		} catch(Exception ex){
			EventLog.logException(ex, this, "doDrop()");
		}

		UIUtilities.refreshSetList(setList1);
	}
	//	=================================================================================================================================
	//		Private Methods
	//	=================================================================================================================================
	private void setObject(Location loaction) 
	{
		this.location = loaction;
		// The set list is given the same location, so both views work on one object.
		setList1.setObject(loaction);
	}	

	@Override
	public void objectDeleted(KeyedStatusEvent event) {}

	@Override
	public void objectRefreshed(KeyedStatusEvent event) 
	{       
		// A refresh of the location refills every field from the event's source, with change
		// events suppressed during the refill.
		refreshObject((Location)event.getSource());
	}

	@Override
	public void objectSaved(KeyedStatusEvent event) 
	{
		// After a save, the fields are refilled from the saved object so that the values shown
		// match what was stored.
		refreshObject((Location)event.getSource());
	}



	// callback for set list reference method

	class SetListInUseReferenceCallback implements ISetListInUseReferenceCallback 
	{
		/**
		 * Returns a new list of the target's child locations. A non-Location target, or one with
		 * no children, yields an empty list.
		 */
		public List getReferences(Object inTarget) 
		{
			List list = new Vector ();
			if (inTarget instanceof Location)
			{
				Location lt = (Location) inTarget;

				Vector childLocations = lt.getLocations();
				if (childLocations != null && childLocations.size() > 0)
					list.addAll(childLocations);

			}
			return list;
		}
		public boolean noReferencesCaching() {return false;} // cache, please
	}



}
