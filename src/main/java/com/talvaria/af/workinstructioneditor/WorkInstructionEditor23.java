/*
 * Builds and drives an activity control that edits one WorkInstruction object: a top grid of name,
 * file type, category, file path, description and link fields, and a bottom tab control holding a
 * list with an open button, optional Parameter and UDA editor tabs, and up to three tabs that
 * embed configured forms. The object arrives through the WORKINSTRUCTION_OBJECT input item, set by
 * the host or taken from the parent form's "object" property in startup, and inputItemSet hands it
 * to refreshObject, which fills the controls and subscribes to the object's save and refresh
 * notifications. Edits flow back through ccomponentEventFired, which writes each changed control
 * into the object, but only once refreshObject has turned enableChangeEvents on. Configuration
 * items decide which optional tabs are shown: configurationLoaded applies all of them at once,
 * configurationItemSet applies one at a time, and both share findTabPage, setUserDefinedForm and
 * setUpMessageForTabPage.
 */
package com.talvaria.af.workinstructioneditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.WorkInstruction;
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
import com.allevia.plantops.common.constants.IWorkInstructionFileTypes;
import com.allevia.plantops.property.editor.EditorSupport;
import com.allevia.plantops.property.editor.FileChooserPropertyEditor;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.allevia.plantops.swing.ImageHolder;
import com.allevia.plantops.utility.DocumentDisplayDialog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.udaeditor.UdaEditor23;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.lang.reflect.Field;

/**
 * The control listens to its own child controls for edits and to the edited object for save and
 * refresh notifications, so it must remove itself from an object's listeners before switching to
 * another one.
 */
public final class WorkInstructionEditor23 extends ActivityControl implements CComponentEventListener, KeyedStatusListener, IWorkInstructionEditorMessages
{
	/**
	 * Shared sizes in pixels for the label and field pairs of the property grid; every label is
	 * 100 wide and every single-line field 160 by 26.
	 */
	private static final int CONTROL_HEIGHT=26;
	private static final int LABEL_WIDTH=100;
	private static final int FIELD_WIDTH=160;
	/**
	 * The description box matches the other fields in width but is taller, 40 instead of 26,
	 * because it is multi-line.
	 */
	private static final int DESC_WIDTH=FIELD_WIDTH;
	private static final int DESC_HEIGHT=40;
	/**
	 * Initial divider location of the vertical split between the property grid and the tab
	 * control.
	 */
	private static final int DIVIDER_POSITION_TB = 150;
    private static final int DIVIDER_POSITION_LR = 775;
    public static final int BUTTON_WIDTH=26;
    public static final int BUTTON_HEIGHT=26;
	/**
	 * Fonts shared by every control built in initialize; the plain one is 11 point, the bold one
	 * 13 point.
	 */
	public static Font DEFAULT_FONT = new Font("Arial Unicode MS", 0, 11);
	public static Font DEFAULT_FONT_BOLD = new Font("Arial Unicode MS", Font.BOLD, 13 );
	/**
	 * Icon for the open button, loaded relative to this class when the instance is created.
	 */
	private ImageHolder OPEN_IMAGE_HOLDER = UIUtilities.getImage(WorkInstructionEditor23.class, "images/btnOpen.gif");
	/**
	 * Gate for ccomponentEventFired: while false, control events are answered without touching the
	 * object. It starts false so events raised while the controls are built or filled are ignored,
	 * and refreshObject sets it true only after the fields hold the object's values.
	 */
	private boolean enableChangeEvents =false;
	
	/**
	 * Name of the single input item; the same string is used as the key in inputDescriptors,
	 * inputItemSet and startup, so all three must change together.
	 */
	public static final String WORKINSTRUCTION_OBJECT = "WorkInstruction Object";
	private static final String WORKINSTRUCTION_IN_TARGET =
	                                                     "The WorkInstruction Object to edit";
	/**
	 * Declared for the configuration vocabulary; no method in this class reads it.
	 */
	public static final String SETLIST_VALID_CFG_TYPES = "valid types";

	/**
	 * The object currently being edited, or null before any input arrives; every edit handler
	 * writes straight into it.
	 */
	WorkInstruction workInstruction = null;
	private Panel panelMain = null;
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
	private FlatLabel labelFilePath = null;
	private SmartEdit smartEditFilePath = null;
	private FlatLabel labelFileType = null;
	private ComboBox comboboxFileType = null;
	private FlatLabel labelLink = null;
	private SmartEdit smartEditLink = null;
	private TabControl tabControlForm = null;
	private TabPage tabpageWorkInstructions = null;
	private Panel panelToolbar = null;
	private FlatButton buttonOpen = null;
	private Panel panelWorkInstructions = null;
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

	/**
	 * Configuration keys read through configurationItems; the hide flags are Booleans, where true
	 * removes the tab and false or absent shows it.
	 */
	public static final String CFG_HIDE_PARAMETERS = "Hide Parameter Tab";
	public static final String CFG_HIDE_UDA = "Hide UDA Tab";

	/**
	 * Keys for the three user-defined tabs: each FORM_NAME item names the form to embed and each
	 * MSGID item is a String array of message pack and message id for the tab text.
	 */
	public static final String CFG_UDF_FORM_NAME1 = "UDF-1 Tab Form";
	public static final String CFG_UDF_FORM_NAME2 = "UDF-2 Tab Form";
	public static final String CFG_UDF_FORM_NAME3 = "UDF-3 Tab Form";
	public static final String CFG_UDF_MSGID1 = "UDF-1 Tab Text";
	public static final String CFG_UDF_MSGID2 = "UDF-2 Tab Text";
	public static final String CFG_UDF_MSGID3 = "UDF-3 Tab Text";
	/**
	 * Cached configuration values; they stay null until configurationLoaded or
	 * configurationItemSet copies them in, so initialize sees only null form names.
	 */
	private String formName1 = null;
	private String formName2 = null;
	private String formName3 = null;
	/**
	 * Each array is expected as {messagePack, messageId}; anything shorter falls back to the
	 * default tab text in setUpMessageForTabPage.
	 */
	private String[] udfMessage1 = null;
	private String[] udfMessage2 = null;
    private String[] udfMessage3 = null;

	/**
	 * Both start true so the Parameter and UDA tabs are left out when initialize builds the tab
	 * control; configurationLoaded replaces them with the configured values, which may be null.
	 */
	private Boolean hideParameterTab = true;
	private Boolean hideUDATab = true;

	/**
	 * This is the default constructor
	 */
	public WorkInstructionEditor23()
	{
		super();
		// Builds the whole control tree before the dock setting below is applied to this activity.
		initialize();
		//Do not remove the code below, this tells the parent Form to Dock the Activity as FILL
		this.setDock( 5 );
	}

	/**
	 * This method initializes panel
	 */
	private void initialize()
	{
	    // Any exception while building controls is logged and stops the rest of the build, so
	    // controls created later in this method would stay null.
	    try
        {
            // Root panel that fills the activity; the split pane below divides it into the
            // property grid on top and the tab control underneath.
            panelMain = new Panel();
            panelMain.setLocation( new Point( 0, 0 ) );
            panelMain.setBorderStyle( 1 );
            panelMain.setPreferredSize( new Dimension( 900, 600 ) );
            panelMain.setTabIndex( 1 );
            panelMain.setDock( 5 );
            panelMain.setName( "panelMain" );
            panelMain.setActivityName( "panelMain" );
            add( panelMain );

            // Split pane with orientation 0, holding panelTop as its top part and panelBottom as
            // its bottom part.
            splitPaneTopBottom = new SplitPane();
			splitPaneTopBottom.setLocation( new Point( 1, 24 ) );
			splitPaneTopBottom.setOrientation( 0 );
			splitPaneTopBottom.setTabStop( false );
			splitPaneTopBottom.setEnabled( true );	
			splitPaneTopBottom.setDock( 5 );
			// When the pane is resized, 65 percent of the change in size goes to the top part and
			// the rest to the bottom part.
			splitPaneTopBottom.setResizeWeight( 0.65 );
			splitPaneTopBottom.setDividerSize( 7 );
			splitPaneTopBottom.setOneTouchExpandable( true );
			// The divider starts 150 pixels from the top, a little more than the 135 pixel height
			// given to panelTop.
			splitPaneTopBottom.setDividerLocation( DIVIDER_POSITION_TB );
			splitPaneTopBottom.setName( "splitPaneTopBottom" );
			splitPaneTopBottom.setActivityName( "splitPaneTopBottom" );
			panelMain.add( splitPaneTopBottom );
			
			// Container for the property grid; it is docked at the top of the split pane's upper
			// part.
			panelTop = new Panel();
            panelTop.setLocation( new Point( 0, 0 ) );
            panelTop.setHgap( 5 );
            panelTop.setTabStop( false );
            panelTop.setBorderStyle( 0 );
            panelTop.setVgap( 5 );
            panelTop.setLayoutStyle( 0 );
            panelTop.setFont( DEFAULT_FONT );
            panelTop.setDock( 1 );
            panelTop.setName( "panelTop" );
            panelTop.setActivityName( "panelTop" );
            panelTop.setHeight( 135 );
            splitPaneTopBottom.setTopComponent( panelTop );
            
            // The twelve controls added below, six label and field pairs, match the 4 columns by 3
            // rows set here, so each row takes two pairs in add order: Name and File Type,
            // Category and File Path, Description and Link.
            panelProperty = new Panel();
            panelProperty.setLocation( new Point( 0, 10 ) );            
            panelProperty.setHgap( 5 );
            panelProperty.setBorderStyle( 0 );
            panelProperty.setPreferredSize( new Dimension( 576, 135 ) );
            panelProperty.setVgap( 5 );            
            panelProperty.setTabStop( false );
            panelProperty.setGridLayoutColumns( 4 );
            panelProperty.setLayoutStyle( 2 );            
            panelProperty.setGridLayoutRows( 3 );
            panelProperty.setFont( DEFAULT_FONT );
            panelProperty.setFlowAlignment( 1 );
            panelProperty.setDock( 1 );
            panelProperty.setName( "panelProperty" );
            panelProperty.setActivityName( "panelProperty" );            
            panelTop.add( panelProperty );
            
            // Each label carries both a fixed text and a message id in the CPG_Messages pack, so
            // the text shown can come from the message pack instead of the literal.
            labelName = new FlatLabel();
            labelName.setPreferredSize( new Dimension( LABEL_WIDTH, CONTROL_HEIGHT ) );
            labelName.setTextAlign( 20 );
            labelName.setText( "Name" );
            labelName.setMessages( UIUtilities.getMessagesHolder( labelName, "CPG_Messages" ) );
            labelName.setTextId( UIUtilities.getMessageIdHolder( labelName, "WORKINSTRUCTION_NAME" ) );
            labelName.setFont( DEFAULT_FONT );
            labelName.setTabStop( false );
            labelName.setName( "labelName" );
            labelName.setActivityName( "labelName" );
            labelName.setTabIndex( 16 );
            panelProperty.add( labelName );
            
            // Text changes here reach ccomponentEventFired, which copies the text into the
            // object's name.
            editName = new Edit();
            editName.setPreferredSize( new Dimension( FIELD_WIDTH, CONTROL_HEIGHT ) );
            editName.setTabIndex( 2 );
            editName.setName( "editName" );
            editName.setActivityName( "editName" );
            editName.setMessages( UIUtilities.getMessagesHolder( editName, "CPG_Messages" ) );
            editName.setToolTipId( UIUtilities.getMessageIdHolder( editName, "WORKINSTRUCTION_TT_NAME" ) );
            editName.setToolTipText( "WorkInstructionClass Name" );
            editName.setFont( DEFAULT_FONT );
            editName.addCComponentEventListener( this );
            panelProperty.add( editName );
            
            // Label for the file type combo box, which is filled from the
            // IWorkInstructionFileTypes constants at the end of initialize.
            labelFileType = new FlatLabel();
            labelFileType.setIconTextGap( 1 );
            labelFileType.setPreferredSize( new Dimension( LABEL_WIDTH, CONTROL_HEIGHT ) );
            labelFileType.setTextAlign( 20 );
            labelFileType.setText( "File Type" );
            labelFileType.setMessages( UIUtilities.getMessagesHolder( labelFileType, "CPG_Messages" ) );
            labelFileType.setTextId( UIUtilities.getMessageIdHolder( labelFileType, "WORKINSTRUCTION_FILETYPE" ) );
            labelFileType.setFont( DEFAULT_FONT );
            labelFileType.setTabStop( false );
            labelFileType.setName( "labelFileType" );
            labelFileType.setActivityName( "labelFileType" );
            labelFileType.setTabIndex( 18 );
            panelProperty.add( labelFileType );
            
            // Its entries are added in constant field order at the end of initialize, so the
            // selected index maps to the stored file type as index plus one in
            // ccomponentEventFired.
            comboboxFileType= new ComboBox();
            comboboxFileType.setPreferredSize( new Dimension( FIELD_WIDTH, CONTROL_HEIGHT ) );
            comboboxFileType.setTabIndex( 3 );
            comboboxFileType.setFont( DEFAULT_FONT );
            comboboxFileType.setStyle( 1 );
            comboboxFileType.setMessages( UIUtilities.getMessagesHolder( comboboxFileType, "CPG_Messages" ) );
            comboboxFileType.setToolTipId( UIUtilities.getMessageIdHolder( comboboxFileType, "WORKINSTRUCTION_TT_FILETYPE" ) );
            comboboxFileType.setName( "comboboxFileType" );
            comboboxFileType.setActivityName( "comboboxFileType" );
            comboboxFileType.addCComponentEventListener( this );
            comboboxFileType.setTabStop( true );
            panelProperty.add( comboboxFileType );
            
            // Label for the category combo box, whose text is written to and read from the
            // object's category.
            labelCategory = new FlatLabel();
            labelCategory.setPreferredSize( new Dimension( LABEL_WIDTH, CONTROL_HEIGHT ) );
            labelCategory.setTextAlign( 20 );
            labelCategory.setText( "Category" );
            labelCategory.setMessages( UIUtilities.getMessagesHolder( labelCategory, "CPG_Messages" ) );
            labelCategory.setTextId( UIUtilities.getMessageIdHolder( labelCategory, "WORKINSTRUCTION_CATEGORY" ) );
            labelCategory.setFont( DEFAULT_FONT );
            labelCategory.setTabStop( false );
            labelCategory.setName( "labelCategory" );
            labelCategory.setActivityName( "labelCategory" );
            labelCategory.setTabIndex( 20 );
            panelProperty.add( labelCategory );
            
            // The combo box gets no item list here; populateFields sets its text from the object
            // and text changes are written back as the category.
            comboboxCategory= new ComboBox();
            comboboxCategory.setPreferredSize( new Dimension( FIELD_WIDTH, CONTROL_HEIGHT ) );
            comboboxCategory.setTabIndex( 4 );
            comboboxCategory.setFont( DEFAULT_FONT );
            comboboxCategory.setStyle( 1 );
            comboboxCategory.setMessages( UIUtilities.getMessagesHolder( comboboxCategory, "CPG_Messages" ) );
            comboboxCategory.setToolTipId( UIUtilities.getMessageIdHolder( comboboxCategory, "WORKINSTRUCTION_TT_CATEGORY" ) );
            comboboxCategory.setName( "comboboxCategory" );
            comboboxCategory.setActivityName( "comboboxCategory" );
            comboboxCategory.addCComponentEventListener( this );
            comboboxCategory.setTabStop( true );
            panelProperty.add( comboboxCategory );
            
            // Label for the file path field, which uses a file chooser editor.
            labelFilePath = new FlatLabel();
            labelFilePath.setIconTextGap( 1 );
            labelFilePath.setPreferredSize( new Dimension( LABEL_WIDTH, CONTROL_HEIGHT ) );
            labelFilePath.setTextAlign( 20 );
            labelFilePath.setText( "File Path" );
            labelFilePath.setMessages( UIUtilities.getMessagesHolder( labelFilePath, "CPG_Messages" ) );
            labelFilePath.setTextId( UIUtilities.getMessageIdHolder( labelFilePath, "WORKINSTRUCTION_FILEPATH" ) );
            labelFilePath.setFont( DEFAULT_FONT );
            labelFilePath.setTabStop( false );
            labelFilePath.setName( "labelFilePath" );
            labelFilePath.setActivityName( "labelFilePath" );
            labelFilePath.setTabIndex( 20 );
            panelProperty.add( labelFilePath );
            
            // The file path field delegates editing to the file chooser editor class named below;
            // populateFields reaches that editor to set the value, and "editTextChanged" events
            // write the value back as the file path.
            smartEditFilePath = new SmartEdit();
            smartEditFilePath.setPreferredSize( new Dimension( FIELD_WIDTH, CONTROL_HEIGHT ) );
            smartEditFilePath.setTabIndex( 5 );
            smartEditFilePath.setName( "smartEditFilePath" );
            smartEditFilePath.setActivityName( "smartEditFilePath" );
            smartEditFilePath.setMessages( UIUtilities.getMessagesHolder( smartEditFilePath, "CPG_Messages" ) );
            smartEditFilePath.setToolTipId( UIUtilities.getMessageIdHolder( smartEditFilePath, "WORKINSTRUCTION_TT_FILEPATH" ) );
            smartEditFilePath.setToolTipText( "Choose a file" );
            smartEditFilePath.setEditorSupportClass( "com.allevia.plantops.property.editor.FileChooserPropertyEditor" );
            smartEditFilePath.setLabelVisible( false );
            smartEditFilePath.setTabStop( true );
            smartEditFilePath.setFont( DEFAULT_FONT );
            smartEditFilePath.setEditorBorderStyle( 1 );
            smartEditFilePath.addCComponentEventListener( this );    
            panelProperty.add( smartEditFilePath );
            
            // Label for the multi-line description box.
            labelDescription = new FlatLabel();
            labelDescription.setIconTextGap( 1 );
            labelDescription.setPreferredSize( new Dimension( LABEL_WIDTH, CONTROL_HEIGHT ) );
            labelDescription.setTextAlign( 20 );
            labelDescription.setText( "Description" );
            labelDescription.setMessages( UIUtilities.getMessagesHolder( labelDescription, "CPG_Messages" ) );
            labelDescription.setTextId( UIUtilities.getMessageIdHolder( labelDescription, "WORKINSTRUCTION_DESCRIPTION" ) );
            labelDescription.setFont( DEFAULT_FONT );
            labelDescription.setTabStop( false );
            labelDescription.setName( "labelDescription" );
            labelDescription.setActivityName( "labelDescription" );
            labelDescription.setTabIndex( 20 );
            panelProperty.add( labelDescription );
            
            // Multi-line box that accepts the Return key, so pressing it adds a new line to the
            // description instead of being handled as a key for the form.
            editDescription = new Edit();
            editDescription.setMultiline( true );
            editDescription.setAcceptsReturn( true );
            editDescription.setPreferredSize( new Dimension( DESC_WIDTH, DESC_HEIGHT ) );
            editDescription.setTabIndex( 6 );
            editDescription.setName( "editDescription" );
            editDescription.setActivityName( "editDescription" );
            editDescription.setMessages( UIUtilities.getMessagesHolder( editDescription, "CPG_Messages" ) );
            editDescription.setToolTipId( UIUtilities.getMessageIdHolder( editDescription, "WORKINSTRUCTION_TT_DESCRIPTION" ) );
            editDescription.setToolTipText( "WorkInstructionClass Description" );
            editDescription.setFont( DEFAULT_FONT );
            editDescription.setTabStop( true );
            editDescription.setScrollBars(4);
            editDescription.addCComponentEventListener( this );
            panelProperty.add( editDescription );
            
            // Label for the link field, whose value is a Boolean.
            labelLink = new FlatLabel();
            labelLink.setIconTextGap( 1 );
            labelLink.setPreferredSize( new Dimension( LABEL_WIDTH, CONTROL_HEIGHT ) );
            labelLink.setTextAlign( 20 );
            labelLink.setText( "Link" );
            labelLink.setMessages( UIUtilities.getMessagesHolder( labelLink, "CPG_Messages" ) );
            labelLink.setTextId( UIUtilities.getMessageIdHolder( labelLink, "WORKINSTRUCTION_LINK" ) );
            labelLink.setFont( DEFAULT_FONT );
            labelLink.setTabStop( false );
            labelLink.setName( "labelLink" );
            labelLink.setActivityName( "labelLink" );
            labelLink.setTabIndex( 20 );
            panelProperty.add( labelLink );
            
            // Boolean editor for the object's link flag; it starts at false and "valueChanged"
            // events write its value back through setLink.
            smartEditLink = new SmartEdit();
            smartEditLink.setPreferredSize( new Dimension( FIELD_WIDTH, CONTROL_HEIGHT ) );
            smartEditLink.setTabIndex( 7 );
            smartEditLink.setName( "smartEditLink" );
            smartEditLink.setActivityName( "smartEditLink" );
            smartEditLink.setMessages( UIUtilities.getMessagesHolder( smartEditLink, "CPG_Messages" ) );
            smartEditLink.setToolTipId( UIUtilities.getMessageIdHolder( smartEditLink, "WORKINSTRUCTION_TT_LINK" ) );
            smartEditLink.setToolTipText( "Whether needs the link" );
            smartEditLink.setEditorSupportClass( "com.allevia.plantops.property.editor.BooleanPropertyEditor" );
            smartEditLink.setLabelVisible( false );
            smartEditLink.setTabStop( true );
            smartEditLink.setFont( DEFAULT_FONT );
            smartEditLink.setEditorBorderStyle( 0 );
            smartEditLink.setValue( false );
            smartEditLink.addCComponentEventListener( this );    
            panelProperty.add( smartEditLink );
            
			// Bottom part of the split pane; it holds only the tab control.
			panelBottom = new Panel();
			panelBottom.setLocation( new Point( 1, 210 ) );
			panelBottom.setBorderStyle( 0 );
			panelBottom.setTabIndex( 7 );
			panelBottom.setFont( DEFAULT_FONT );
			panelBottom.setDock( 5 );
			panelBottom.setTabStop( false );
			panelBottom.setName( "panelBottom" );
			panelBottom.setActivityName( "panelBottom" );
			splitPaneTopBottom.setBottomComponent( panelBottom );

			// Tab control for the lower area. After initialize it holds only the WorkInstruction
			// tab, because the hide flags start true and the form names start null; configuration
			// later adds or removes the other tabs.
			tabControlForm = new TabControl();
			tabControlForm.setLocation( new Point( 0, 360 ) );
			tabControlForm.setTabIndex( 8 );
			tabControlForm.setBackColor(new Color( 150, 150, 156));
			tabControlForm.setFont( DEFAULT_FONT );
			tabControlForm.setDock( 5 );
			tabControlForm.setTabStop( false );
			tabControlForm.setName( "tabControlForm" );
			tabControlForm.setActivityName( "tabControlForm" );
			panelBottom.add( tabControlForm );

			// First tab, always present: a toolbar with the open button above a list that shows
			// the object's name.
			tabpageWorkInstructions = new TabPage();
			tabpageWorkInstructions.setLocation( new Point( 2, 25 ) );
			tabpageWorkInstructions.setBorderStyle( 0 );
			tabpageWorkInstructions.setGridLayoutRows( 1 );
			tabpageWorkInstructions.setTabIndex( 9 );
			tabpageWorkInstructions.setMessages( UIUtilities.getMessagesHolder( tabpageWorkInstructions, "CPG_Messages" ) );
			tabpageWorkInstructions.setToolTipId( UIUtilities.getMessageIdHolder( tabpageWorkInstructions, "WORKINSTRUCTION_TAB_PAGE" ) );
			tabpageWorkInstructions.setTextId( UIUtilities.getMessageIdHolder( tabpageWorkInstructions, "WORKINSTRUCTION_TT_TAB_PAGE" ) );
			tabpageWorkInstructions.setText( "WorkInstruction" );
			tabpageWorkInstructions.setToolTipText( "WorkInstruction" );
			tabpageWorkInstructions.setFont( DEFAULT_FONT );
			tabpageWorkInstructions.setDock( 5 );
			tabpageWorkInstructions.setTabStop( false );
			tabpageWorkInstructions.setName( "tabpageWorkInstructions" );
			tabpageWorkInstructions.setActivityName( "tabpageWorkInstructions" );
			tabControlForm.add( tabpageWorkInstructions );
			
			// Toolbar strip docked at the top of the first tab.
			panelToolbar = new Panel();
			panelToolbar.setName( "panelToolbar" );
			panelToolbar.setActivityName( "panelToolbar" );
			panelToolbar.setDock( 1 );
			panelToolbar.setTabIndex( 6 );
			panelToolbar.setTabStop( false );
			panelToolbar.setBorderStyle( 0 );
			panelToolbar.setLayoutStyle( 3 );
			panelToolbar.setPreferredSize( new Dimension( 100, 35 ) );
			tabpageWorkInstructions.add( panelToolbar );
			
			// Clicking this button runs doOpen; populateFields disables it and any
			// "selectedIndexChanged" event enables it again.
			buttonOpen = new FlatButton();
			buttonOpen.setIconTextGap( 1 );
			buttonOpen.setFont( DEFAULT_FONT);
			buttonOpen.setMessages( UIUtilities.getMessagesHolder( buttonOpen, "CPG_Messages" ) );
			buttonOpen.setToolTipId( UIUtilities.getMessageIdHolder( buttonOpen, "WORKINSTRUCTION_TT_BTN_OPEN" ) );
			buttonOpen.setToolTipText( "Open Item" );
			buttonOpen.setTabStop( true );
			buttonOpen.setImageHolder( OPEN_IMAGE_HOLDER );
			buttonOpen.setActivityName( "buttonOpen" );
			buttonOpen.setName( "buttonOpen" );
			buttonOpen.addCComponentEventListener( this );
			buttonOpen.setTabIndex( 8 );
			buttonOpen.setEnabled( true );
			buttonOpen.setTabStop( true );
			UIUtilities.initToolbarButtonLaF(buttonOpen);	
			panelToolbar.add( buttonOpen );
			
			panelWorkInstructions = new Panel();
			panelWorkInstructions.setName( "panelWorkInstructions" );
			panelWorkInstructions.setActivityName( "panelWorkInstructions" );
			panelWorkInstructions.setDock( 5 );
			panelWorkInstructions.setTabIndex( 6 );
			panelWorkInstructions.setTabStop( false );
			panelWorkInstructions.setBorderStyle( 0 );
			panelWorkInstructions.setPreferredSize( new Dimension( 100, 35 ) );
			tabpageWorkInstructions.add( panelWorkInstructions );
			
			// Holds a single entry, the object's name, set by populateFields; selecting it raises
			// the event that enables the open button.
			listItems = new ListBox();
			listItems.setName( "listItems" );
			listItems.setActivityName( "listItems" );
			listItems.setDock( 5 );
			listItems.addCComponentEventListener(this);
			panelWorkInstructions.add( listItems );
			
			// The Parameters tab and its editor are always built, but the tab is added to the tab
			// control only when the hide flag is false.
			tabpageParameters = new TabPage();
			tabpageParameters.setLocation( new Point( 2, 25 ) );
			tabpageParameters.setBorderStyle( 0 );
			tabpageParameters.setTabIndex( 19 );
			tabpageParameters.setText( "Parameters");
			tabpageParameters.setFont( DEFAULT_FONT );
			tabpageParameters.setTabStop( true );
			tabpageParameters.setDock( 5 );
			tabpageParameters.setName( "tabpageParameters" );
			tabpageParameters.setActivityName( "tabpageParameters" );
			if(hideParameterTab==false)
				tabControlForm.add( tabpageParameters );
			
			// Receives the object as "Parent Object" in populateFields, but only while the
			// Parameters tab is present in the tab control.
			parameterEditor = new ParameterEditor23();
			parameterEditor.setDock( 5 );
			parameterEditor.setName( "parameterEditor" );
			parameterEditor.setActivityName( "parameterEditor" );
			tabpageParameters.add( parameterEditor );
			
			// The UDA tab and its editor are always built; as with Parameters, the tab is added
			// only when hideUDATab is false.
			tabpageUDA = new TabPage();
			tabpageUDA.setLocation( new Point( 2, 25 ) );
			tabpageUDA.setHgap( 5 );
			tabpageUDA.setBorderStyle( 0 );
			tabpageUDA.setVgap( 5 );
			tabpageUDA.setTabIndex( 0 );
			tabpageUDA.setLayoutStyle( 0 );
			tabpageUDA.setText("UDAs");
			tabpageUDA.setFont( DEFAULT_FONT );
			tabpageUDA.setFlowAlignment( 0 );
			tabpageUDA.setToolTipText("UDAs");
			tabpageUDA.setDock( 5 );
			tabpageUDA.setName( "tabpageUDA" );
			tabpageUDA.setActivityName( "tabpageUDA" );
			if(hideUDATab==false)
				tabControlForm.add( tabpageUDA );
			
			// Receives the object as "Parent Object" on every populateFields call, whether or not
			// its tab is shown.
			udaEditor = new UdaEditor23();
			udaEditor.setDock( 5 );
			udaEditor.setName( "udaEditor" );
			udaEditor.setActivityName( "udaEditor" );
			tabpageUDA.add( udaEditor );
			
		    // Three user-defined tabs follow the same pattern: build the tab and its embedded
		    // form, then add the tab only if its form name is set, otherwise remove it.
		    tabpageUserForm1 = new TabPage();
            tabpageUserForm1.setLocation( new Point( 2, 25 ) );
            tabpageUserForm1.setBorderStyle( 0 );
            tabpageUserForm1.setTabIndex( 0 );
            tabpageUserForm1.setVgap( 5 );
            tabpageUserForm1.setLayoutStyle( 0 );
            tabpageUserForm1.setPreferredSize( new Dimension( 532, 136 ) );
            tabpageUserForm1.setText( "UDF-1" );
            tabpageUserForm1.setFont( DEFAULT_FONT );
            tabpageUserForm1.setDock( 5 );
            tabpageUserForm1.setTabStop( true );
            tabpageUserForm1.setAnchor( 0 );
            tabpageUserForm1.setFlowAlignment( 0 );
            tabpageUserForm1.setName( "tabpageUserForm1" );
            tabpageUserForm1.setActivityName( "tabpageUserForm1" );      
            
            embeddedFormUserDefined1 = new EmbeddedForm();
            embeddedFormUserDefined1.setLocation( new Point( 5, 5 ) );
            embeddedFormUserDefined1.setTabIndex( 0 );
            embeddedFormUserDefined1.setInheritFunctions( true );
            embeddedFormUserDefined1.setScrollable( true );
            embeddedFormUserDefined1.setDock( 5 );
            embeddedFormUserDefined1.setToolTipText( null );
            // At construction formName1 is null, so this sets a null form name; the real name
            // comes later from configuration.
            embeddedFormUserDefined1.setFormName( formName1 );
            embeddedFormUserDefined1.setName( "embeddedFormUserDefined1" );
            embeddedFormUserDefined1.setActivityName( "embeddedFormUserDefined1" );
            tabpageUserForm1.add( embeddedFormUserDefined1 );
            //adding or removing tab based on configuration item.
            if(formName1!=null)
            {
                // Inserted at index 1, right after the WorkInstruction tab, and only if not
                // already present so the tab is never added twice.
                if(findTabPage(tabControlForm.getTabs(),tabpageUserForm1)==null){
                    tabControlForm.add(tabpageUserForm1, 1 );       
                }
                embeddedFormUserDefined1.setFormName(formName1);
            }
            else{
                // Removing a tab that was never added is the usual path here, since the form name
                // is null during construction.
                tabControlForm.remove( tabpageUserForm1 );
            }
            
            tabpageUserForm2 = new TabPage();
            tabpageUserForm2.setLocation( new Point( 2, 25 ) );
            tabpageUserForm2.setBorderStyle( 0 );
            tabpageUserForm2.setTabIndex( 0 );
            tabpageUserForm2.setVgap( 5 );
            tabpageUserForm2.setLayoutStyle( 0 );
            tabpageUserForm2.setPreferredSize( new Dimension( 532, 136 ) );
            tabpageUserForm2.setText("UDF-2");
            tabpageUserForm2.setFont( DEFAULT_FONT );
            tabpageUserForm2.setDock( 5 );
            tabpageUserForm2.setTabStop( true );
            tabpageUserForm2.setAnchor( 0 );
            tabpageUserForm2.setFlowAlignment( 0 );
            tabpageUserForm2.setName( "tabpageUserForm2" );
            tabpageUserForm2.setActivityName( "tabpageUserForm2" );
                                   
            embeddedFormUserDefined2 = new EmbeddedForm();
            embeddedFormUserDefined2.setLocation( new Point( 5, 5 ) );
            embeddedFormUserDefined2.setTabIndex( 0 );
            embeddedFormUserDefined2.setInheritFunctions( true );
            embeddedFormUserDefined2.setScrollable( true );
            embeddedFormUserDefined2.setDock( 5 );
            embeddedFormUserDefined2.setToolTipText(  null );
            embeddedFormUserDefined2.setFormName( formName2 );
            embeddedFormUserDefined2.setName( "embeddedFormUserDefined2" );
            embeddedFormUserDefined2.setActivityName( "embeddedFormUserDefined2" );
            tabpageUserForm2.add( embeddedFormUserDefined2 );
            //adding or removing tab based on configuration item.
            if(formName2!=null)
            {
                // UDF-2 goes right after UDF-1 when that tab is present, index 2, otherwise
                // straight after the WorkInstruction tab at index 1.
                if(findTabPage(tabControlForm.getTabs(),tabpageUserForm2)==null){
                    if(findTabPage(tabControlForm.getTabs(),tabpageUserForm1)==null)       
                        tabControlForm.add(tabpageUserForm2, 1 );
                    else
                        tabControlForm.add(tabpageUserForm2, 2 );               
                }
                embeddedFormUserDefined2.setFormName(formName2);
            }
            else{
                tabControlForm.remove( tabpageUserForm2 );
            }
            
            tabpageUserForm3 = new TabPage();
            tabpageUserForm3.setLocation( new Point( 2, 25 ) );
            tabpageUserForm3.setBorderStyle( 0 );
            tabpageUserForm3.setTabIndex( 0 );
            tabpageUserForm3.setVgap( 5 );
            tabpageUserForm3.setLayoutStyle( 0 );
            tabpageUserForm3.setPreferredSize( new Dimension( 532, 136 ) );
            tabpageUserForm3.setText( "UDF-3" );
            tabpageUserForm3.setFont( DEFAULT_FONT);
            tabpageUserForm3.setDock( 5 );
            tabpageUserForm3.setTabStop( true );
            tabpageUserForm3.setAnchor( 0 );
            tabpageUserForm3.setFlowAlignment( 0 );
            tabpageUserForm3.setName( "tabpageUserForm3" );
            tabpageUserForm3.setActivityName( "tabpageUserForm3" );
            
            embeddedFormUserDefined3 = new EmbeddedForm();
            embeddedFormUserDefined3.setLocation( new Point( 5, 5 ) );
            embeddedFormUserDefined3.setTabIndex( 0 );
            embeddedFormUserDefined3.setInheritFunctions( true );
            embeddedFormUserDefined3.setScrollable( true );
            embeddedFormUserDefined3.setDock( 5 );
            embeddedFormUserDefined3.setToolTipText( null );
            embeddedFormUserDefined3.setFormName( formName3 );
            embeddedFormUserDefined3.setName( "embeddedFormUserDefined3" );
            embeddedFormUserDefined3.setActivityName( "embeddedFormUserDefined3" );
            tabpageUserForm3.add( embeddedFormUserDefined3 );
            //adding or removing tab based on configuration item.
            if(formName3!=null)
            {
                if(findTabPage(tabControlForm.getTabs(),tabpageUserForm3)==null){
                    // UDF-3 goes after whichever UDF tabs are present: index 1 with none, 3 with
                    // both, and 2 when exactly one of them is there.
                    if(findTabPage(tabControlForm.getTabs(),tabpageUserForm1)==null && findTabPage(tabControlForm.getTabs(),tabpageUserForm2)==null)
                        tabControlForm.add(tabpageUserForm3, 1 );
                    else if(findTabPage(tabControlForm.getTabs(),tabpageUserForm1)!=null && findTabPage(tabControlForm.getTabs(),tabpageUserForm2)!=null)
                        tabControlForm.add(tabpageUserForm3, 3 );                    
                    else 
                        tabControlForm.add(tabpageUserForm3, 2 );
                }
                embeddedFormUserDefined3.setFormName(formName3);
            }
            else{
                tabControlForm.remove( tabpageUserForm3 );
            }
            
            //setting default values for configuration items.
            this.initConfig();
            //populating combobox for file type.
            Object[] values = getEnumValues(IWorkInstructionFileTypes.class);
            // getEnumValues returns three entries per constant (display value, value, key); the
            // update adds 2 and then 1, so the index steps by 3 and only display values are added.
            // With two constants the array has 6 entries and indices 0 and 3 are added.
            for(int i=0;i<values.length;i+=2,i++){
                comboboxFileType.addItem(values[i]);
            }    
        }
        catch ( Exception exc )
        {
            // A failure anywhere in the build is logged here instead of thrown, so the constructor
            // still returns.
            EventLog.logException( exc, this, "initialize()" );
        }
	}

	/**
	 * Declares the configuration items the host can set; the keys here must match the CFG_
	 * constants read in configurationLoaded and configurationItemSet.
	 */
	@Override
	public ItemDescriptor[] configurationDescriptors()
    {
        // This empty array is used only for getClass(), which gives String[].class as the type of
        // the three message id items.
        String userDefinedTabMsgIds[] = new String[0];
        return new ItemDescriptor[] {
                ItemDescriptor.createItemDescriptor(this.getClass(), CFG_HIDE_PARAMETERS, Boolean.class,
                        new Object[] { "shortDescription", "Hide the Parameter Tab in the Editor." } ),
                ItemDescriptor.createItemDescriptor(this.getClass(), CFG_HIDE_UDA, Boolean.class,
                        new Object[] { "shortDescription", "Hide the UDA Tab in the Editor." } ),
                ItemDescriptor.createItemDescriptor(this.getClass(), CFG_UDF_FORM_NAME1,
                        String.class, new Object[] {
                                "shortDescription",
                                "Name of the Form to display in the User Defined Form tab1 in the editor.",
                                "propertyEditorClass", FormNamePropertyEditor.class } ),
                ItemDescriptor.createItemDescriptor(this.getClass(),
                        CFG_UDF_MSGID1,
                        userDefinedTabMsgIds.getClass(),
                        new Object[] {
                                "shortDescription",
                                "MessageId for UDF1 Tab Text.",
                                "propertyEditorClass", MessagePackAndIdEditor.class } ),
                ItemDescriptor.createItemDescriptor(this.getClass(), CFG_UDF_FORM_NAME2,
                        String.class, new Object[] {
                                "shortDescription",
                                "Name of the Form to display in the User Defined Form tab2 in the editor.",
                                "propertyEditorClass", FormNamePropertyEditor.class } ),
                ItemDescriptor.createItemDescriptor(this.getClass(),
                        CFG_UDF_MSGID2,
                        userDefinedTabMsgIds.getClass(),
                        new Object[] {
                                "shortDescription",
                                "MessageId for UDF2 Tab Text.",
                                "propertyEditorClass", MessagePackAndIdEditor.class } ),
                ItemDescriptor.createItemDescriptor(this.getClass(), CFG_UDF_FORM_NAME3,
                        String.class, new Object[] {
                                "shortDescription",
                                "Name of the Form to display in the User Defined Form tab3 in the editor.",
                                "propertyEditorClass", FormNamePropertyEditor.class } ),
                ItemDescriptor.createItemDescriptor(this.getClass(),
                        CFG_UDF_MSGID3,
                        userDefinedTabMsgIds.getClass(),
                        new Object[] {
                                "shortDescription",
                                "MessageId for UDF3 Tab Text.",
                                "propertyEditorClass", MessagePackAndIdEditor.class } ),
                ItemDescriptor.createItemDescriptor(this.getClass(),"ApplicationName", String.class,
                                                    new Object[] { "shortDescription",
                                                                  "Defines the Application Name." } )
        };
    }
	
	/**
	 * Running the activity does nothing and returns no response; editing happens through control
	 * events.
	 */
	public Response activityExecute()
    {
	    return null;
    }

    /**
     * Checks the configuration settings whenever update by Property Management.
     */
	@Override
	protected void configurationItemSet(String itemName, Object value)
	{
        // Each branch reads the stored value back from configurationItems instead of using the
        // value argument, and then applies only the change for the named item.
        if (itemName.equals(CFG_UDF_FORM_NAME1))
        {
            formName1 = (String) configurationItems.get(CFG_UDF_FORM_NAME1);
            setUserDefinedForm(formName1,tabControlForm,tabpageUserForm1,embeddedFormUserDefined1);
        }
        if (itemName.equals(CFG_UDF_MSGID1))
        {
            udfMessage1 = (String[]) configurationItems.get(CFG_UDF_MSGID1);
            setUpMessageForTabPage(tabpageUserForm1,udfMessage1,"UDF-1");
        }
        if (itemName.equals(CFG_UDF_FORM_NAME2))
        {
            formName2 = (String)configurationItems.get(CFG_UDF_FORM_NAME2);
            setUserDefinedForm(formName2,tabControlForm,tabpageUserForm2,embeddedFormUserDefined2);
        }
        if (itemName.equals(CFG_UDF_MSGID2)){
            udfMessage2 = (String[]) configurationItems.get(CFG_UDF_MSGID2);
            setUpMessageForTabPage(tabpageUserForm2,udfMessage2,"UDF-2");
        }
        if (itemName.equals(CFG_UDF_FORM_NAME3))
        {
            formName3 = (String)configurationItems.get(CFG_UDF_FORM_NAME3);
            setUserDefinedForm(formName3,tabControlForm,tabpageUserForm3,embeddedFormUserDefined3);
        }
        if (itemName.equals(CFG_UDF_MSGID3))
        {
            udfMessage3 = (String[]) configurationItems.get(CFG_UDF_MSGID3);
            setUpMessageForTabPage(tabpageUserForm3,udfMessage3,"UDF-3");
        }
        // An absent value counts as false, so the tab is shown. When it is added back it goes
        // before the UDA tab if that is present, keeping UDA last.
        if (itemName.equals(CFG_HIDE_PARAMETERS))
        {
            Object obj = configurationItems.get(CFG_HIDE_PARAMETERS);
            if (obj != null && (Boolean) obj)
            {
                tabControlForm.remove(tabpageParameters);
            }
            else
            {
                // Nothing is done if the tab is already present, so repeated false settings never
                // duplicate it.
                if (WorkInstructionEditor23.findTabPage(tabControlForm.getTabs(), tabpageParameters) == null)
                {
                    if (WorkInstructionEditor23.findTabPage(tabControlForm.getTabs(), tabpageUDA) == null)
                    {
                        tabControlForm.add(tabpageParameters);
                    }
                    else
                    {
                        // With the UDA tab present it is the last tab, so inserting at tab count
                        // minus one places Parameters just before it.
                        tabControlForm.add(tabpageParameters, tabControlForm.getTabCount() - 1);
                    }
                }
            }
        }

        // The UDA tab is appended at the end when shown, and only if not already present.
        if (itemName.equals(CFG_HIDE_UDA))
        {
            Object obj = configurationItems.get(CFG_HIDE_UDA);
            if ( obj != null && (Boolean) obj)
            {
                tabControlForm.remove(tabpageUDA);
            }
            else
            {
                if (WorkInstructionEditor23.findTabPage(tabControlForm.getTabs(), tabpageUDA) == null)
                {
                    tabControlForm.add(tabpageUDA);
                }
            }
        }
	}

	/**
	 * Applies every configuration item in one pass: the three user-defined tabs first, then the
	 * Parameters tab, then the UDA tab, so UDA ends up last when shown.
	 */
	@Override
	protected void configurationLoaded()
	{
	    try
        {
	    	// setUserDefinedForm appends at the end, so UDF tabs added here follow the
	    	// WorkInstruction tab in order 1, 2, 3, ahead of Parameters and UDA.
	    	formName1 = (String)configurationItems.get(CFG_UDF_FORM_NAME1);
            setUserDefinedForm(formName1,tabControlForm,tabpageUserForm1,embeddedFormUserDefined1);
            udfMessage1 =(String[]) configurationItems.get(CFG_UDF_MSGID1);
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1,"UDF-1");
            
            formName2 =(String) configurationItems.get(CFG_UDF_FORM_NAME2);
            setUserDefinedForm(formName2,tabControlForm,tabpageUserForm2,embeddedFormUserDefined2);
            udfMessage2 =(String[]) configurationItems.get(CFG_UDF_MSGID2);
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2,"UDF-2");
            
            formName3 =(String) configurationItems.get(CFG_UDF_FORM_NAME3);
            setUserDefinedForm(formName3,tabControlForm,tabpageUserForm3,embeddedFormUserDefined3);
            udfMessage3 =(String[]) configurationItems.get(CFG_UDF_MSGID3);
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3,"UDF-3");
            
            // This may store null when the item is unset; the null check below treats that as not
            // hidden, and shutdown's Boolean.TRUE comparison treats it the same way.
            hideParameterTab = (Boolean)configurationItems.get(CFG_HIDE_PARAMETERS);
            
            if(hideParameterTab!=null && hideParameterTab)
                tabControlForm.remove(tabpageParameters);
            else{
                if(findTabPage(tabControlForm.getTabs(),tabpageParameters)==null){       
                    if(findTabPage(tabControlForm.getTabs(),tabpageUDA)==null)
                        tabControlForm.add(tabpageParameters);//just append to end
                    else
                        tabControlForm.add(tabpageParameters,tabControlForm.getTabCount()-1);
                }
            }            
            // Same as above for the UDA tab: null or false shows it, true removes it.
            hideUDATab = (Boolean)configurationItems.get(CFG_HIDE_UDA);
            if(hideUDATab!=null && hideUDATab )
                tabControlForm.remove(tabpageUDA);
            else{
                if(findTabPage(tabControlForm.getTabs(),tabpageUDA)==null)
                    tabControlForm.add(tabpageUDA);
            }
		}
	    catch ( Exception exc )
        {
            EventLog.logException( exc, this, "configurationLoaded()" );
        }
	}

	@Override
    protected String[] getActivityEvents()
    {
        return null;
    }

    /**
     * Reacts only to the WorkInstruction input; values of any other type are ignored and the
     * current object stays in place.
     */
    @Override
	protected void inputItemSet(String inputName, Object value)
	{
		if (inputName.equals(WORKINSTRUCTION_OBJECT))
		{
			if (value instanceof WorkInstruction)
			{
				// Unsubscribes from the previous object first so it can no longer refresh this
				// editor after being replaced.
				if (workInstruction != null)
					workInstruction.removeKeyedStatusListener(this);
			    // Reads the value through getInputItem rather than using the value argument, then
			    // refreshObject fills the controls and subscribes to the new object.
			    setObject((WorkInstruction) getInputItem( WORKINSTRUCTION_OBJECT ) );
				refreshObject(workInstruction);
			}
		}
	}
	
	/**
	 * On startup, a WorkInstruction held in the parent form's "object" property is routed through
	 * setInputItem, so it takes the same path as a host-supplied input.
	 */
	@Override
	protected void startup()
	{
            // Pick up the work instruction from the parent form, if it holds one.
            CContainer parent = getParent();
            // If the parent is not a Form, or holds no WorkInstruction, the editor stays empty
            // until an input arrives.
            if (parent instanceof Form)
            {
                Form form = (Form) parent;
                Object formObject = form.getProperty("object");
                if (formObject instanceof WorkInstruction)
                {
	                // This will call back our input item set method.
	                setInputItem(WORKINSTRUCTION_OBJECT, formObject);
                }
            }
    }

	/**
	 * Detaches the sub editors and this listener from the object; nothing happens if no object was
	 * ever set.
	 */
	protected void shutdown()
	{
		if (workInstruction != null)
		{
			// The UDA editor always got the object; the Parameter editor only while its tab shows.
			udaEditor.setObject(null);
			if(!Boolean.TRUE.equals(hideParameterTab))
				parameterEditor.setObject(null);
			
			// Without this the object would keep a reference to this editor and call it back after
			// shutdown.
			workInstruction.removeKeyedStatusListener(this);
		}
	}
	
	@Override
	protected void updateAfterExecute()
	{//Not currently used
		
	}

	public ItemDescriptor[] inputDescriptors()
	{
		return new ItemDescriptor[]
		{ ItemDescriptor.createItemDescriptor(WorkInstructionEditor23.class, 
		                                      WORKINSTRUCTION_OBJECT, 
		                                      WorkInstruction.class, 
			                                 new Object[] { "shortDescription",
				                                           WORKINSTRUCTION_IN_TARGET } ) 
	    };
	}

	public ItemDescriptor[] outputDescriptors()
	{
		return null;
	}

	public String getActivityDescription()
	{
		return "This Activity is an editor for FTPC WorkInstructionClass Objects";
	}

	/**
	 * After a save, the controls are refilled from the saved object, which is the event source.
	 */
	@Override
	public void objectSaved(KeyedStatusEvent event)
	{
		refreshObject(((WorkInstruction) event.getSource()));
	}

	/**
	 * A refresh of the object from its source likewise refills every control.
	 */
	@Override
	public void objectRefreshed(KeyedStatusEvent event)
	{
		refreshObject(((WorkInstruction) event.getSource()));
	}

	/**
	 * Deletion is ignored; the controls keep showing the last values.
	 */
	@Override
	public void objectDeleted(KeyedStatusEvent event)
	{//No need implement
		
	}
	/**
	 * Writes control edits into the object. Two checks run on every event: the first handles the
	 * category and file type combo boxes, the second chain handles clicks, link, name,
	 * description, file path and selection changes.
	 */
	public Object ccomponentEventFired(CComponentEvent event)
	{
		// The same empty response is returned on every path.
		Response response = getFunctions().createResponseObject(null);
		// Returning here before reading the source keeps events raised while refreshObject fills
		// the controls from being written back.
		if (!enableChangeEvents)
		{
			return response;
		}
		CComponent sourceComponent = (CComponent) event.getSource();
		
		// Only text changes from the category combo box set the category; other event types from
		// it fall through to the second chain.
		if ((event.getEvent().equals("textChanged")) && (event.getSource().equals(comboboxCategory)))
	    {
	    	workInstruction.setCategory(comboboxCategory.getText());
	    }
		else if (event.getSource().equals(comboboxFileType))
        {
            // Any event from the file type combo box stores selected index plus one: the first
            // entry gives 1, the third gives 3.
            workInstruction.setFileType(comboboxFileType.getSelectedIndex()+1);
        }
        // This chain is checked for every event, including those the block above already handled.
        if (event.getEvent().equals("click"))
        {
            if (event.getSource().equals(buttonOpen))
            {
                doOpen();
            }
        }
        else if ((event.getEvent().equals("valueChanged")) &&
                 (sourceComponent.getName().equals(smartEditLink.getName())))
        {
            // The link value is read as a Boolean from the editor.
            workInstruction.setLink((Boolean)smartEditLink.getValue());
        }
	    else if (event.getEvent().equals("textChanged"))
	    {
	        // A "textChanged" event from a combo box also reaches this branch, but matches neither
	        // field and changes nothing.
	        if (event.getSource().equals(editName)){
	            workInstruction.setName(editName.getText());
	        }
	        else if (event.getSource().equals(editDescription)){
	            workInstruction.setDescription(editDescription.getText());
            }
	    }
        else if ((event.getEvent().equals("editTextChanged")) &&
                 (sourceComponent.getName().equals(smartEditFilePath.getName())))
        {
            // The file path is stored as the string form of the editor's value.
            workInstruction.setFilePath(smartEditFilePath.getValue().toString());
        }
        else if (event.getEvent().equals("selectedIndexChanged"))
        {
            // Any "selectedIndexChanged" event, such as choosing the entry in listItems, enables
            // the open button that populateFields disabled.
            buttonOpen.setEnabled(true);
        }
		
		return response;
	}
	/**
	 * Stores the object without touching listeners; inputItemSet and refreshObject manage
	 * subscriptions.
	 */
	private void setObject(WorkInstruction workInstruction)
	{
		this.workInstruction = workInstruction;
	}
	
    /**
     * Fills the controls from the object with change events off, then turns them on and subscribes
     * to the object's status events.
     */
    protected void refreshObject(WorkInstruction object)
    {
        // Turn off change events while we populate fields
        enableChangeEvents = false;

        // Removing first means that repeated refreshes, for example after each save, leave exactly
        // one subscription in place.
        if (object != null)
        {
            // avoid registering the listener twice on this object
            object.removeKeyedStatusListener(this);
        }
        // Must run while enableChangeEvents is false, or each setText and setValue call would be
        // written straight back into the object.
        refresh(object);

        // Turn change events back on
        enableChangeEvents = true;

        // Add key listener to the new object
        if (object != null)
        {
            object.addKeyedStatusListener(this);
        }
	}

	/**
	 * A null object disables the whole activity; a real one enables it and fills the fields.
	 */
	private void refresh(WorkInstruction object)
	{
		if (object != null)
		{
			setEnabled(true);
			populateFields(object);
			// Applied after the fields are filled, once the tab set is final for this refresh.
			ActivityUtility.controlTabControlSequence(tabControlForm);
		}
		else
		{
			// Disable the activity
			setEnabled(false);
		}

	}
    /* Helpers for this Activity */
    private WorkInstruction getObject()
    {
        return this.workInstruction;
    }
    
	/**
	 * Copies each property of the object into its control, then hands the object to the sub
	 * editors and embedded forms.
	 */
	private void populateFields(WorkInstruction object)
	{
		
		if (object == null)
		{
			return;
		}

		editName.setText(object.getName());
		editDescription.setText(object.getDescription());
		comboboxCategory.setText(object.getCategory());
		
		// The list is cleared and refilled with just the object's name, so it always holds exactly
		// one entry here.
		listItems.removeAll();
        listItems.addItem(object.getName());
        
        // The path is set through the file chooser editor itself; if another editor type is
        // installed the field is left unchanged.
        EditorSupport editorSupport = smartEditFilePath.getEditorSupportControl()
                .getEditorSupport();
        if (editorSupport instanceof FileChooserPropertyEditor)
        {
            // Sets the properties of the smart edit panel.
            FileChooserPropertyEditor fileChooserPropertyEditor = (FileChooserPropertyEditor) editorSupport;
            fileChooserPropertyEditor.setValue(object.getFilePath());
        }
        
        // Searches the constants for the object's file type. A match at index i is a value slot,
        // and the entry just before it is its display value. With entries {display, 2, key}, a
        // file type of 2 matches at i=1 and the combo shows values[0].
        Object[] values = getEnumValues(IWorkInstructionFileTypes.class);
        Integer fileType=object.getFileType();
        for(int i=0;i<values.length;i++){
            // Integer.equals matches only Integer values, so String display values and the
            // "Type.field" keys are skipped.
            if(fileType.equals(values[i])){
                comboboxFileType.setText(values[i-1].toString());
                break;
            }
        }
        // The link flag is set after the file type, while change events are still off.
        smartEditLink.setValue(object.isLink());

        // The open button stays disabled until a selection change in the list enables it.
        buttonOpen.setEnabled(false);
        udaEditor.setInputItem("Parent Object", object);
        
        // The parameter editor is given the object only while its tab is present; shutdown uses
        // the hide flag to decide whether to clear it.
        if(findTabPage(tabControlForm.getTabs(),tabpageParameters)!=null)
            parameterEditor.setInputItem("Parent Object", object);
        
        // Each form has its own try block: if one lookup throws, the other forms still load.
        try{
            // The form names come from configuration and may be null; the result of getForm is
            // passed through to setDsForm without a check.
            embeddedFormUserDefined1.setDsForm( getFunctions().getForm(formName1));    
        }catch(Exception ex){
        	EventLog.logException(ex, this, "populateFields()");
        }
        try{
            embeddedFormUserDefined2.setDsForm( getFunctions().getForm(formName2));
        }catch(Exception ex){
        	EventLog.logException(ex, this, "populateFields()");
        }
        try{
            embeddedFormUserDefined3.setDsForm( getFunctions().getForm(formName3));
        }catch(Exception ex){
        	EventLog.logException(ex, this, "populateFields()");
        }
        // Each embedded form gets the object under its "object" property, the same property
        // startup reads from the parent form, and is then reinitialized to pick it up.
        embeddedFormUserDefined1.setFormProperty("object",object);
        embeddedFormUserDefined1.reInitForm();
        embeddedFormUserDefined2.setFormProperty("object",object);
        embeddedFormUserDefined2.reInitForm();
        embeddedFormUserDefined3.setFormProperty("object",object);
        embeddedFormUserDefined3.reInitForm();
        
		//Moves focus to name field
		editName.focus();
	}
	
	/**
	 * Looks a page up by identity (==), not equals; returns null for a null or empty array or when
	 * the page is not present.
	 */
	public static TabPage findTabPage(TabPage[] pages,TabPage page){
        TabPage foundPage=null;
        if(pages!=null && pages.length>0){
            for(int i=0;i<pages.length;i++){
                if(pages[i]==page)
                    return pages[i];
            }
        }
        // Reached only when no entry matched, so this is always null.
        return foundPage;
    }
	
	/**
	 * Shows or hides one user-defined tab: a null form name removes the tab, otherwise the tab is
	 * appended at the end if missing and the embedded form gets the name.
	 */
	public static void setUserDefinedForm(String formNameUDF, TabControl tabControl,TabPage tabPage, EmbeddedForm embeddedForm)
	{
		// Removing a tab that is not present is the normal case when the item has never been set.
		if (formNameUDF == null)
		{
			tabControl.remove( tabPage );
		}
		else
		{
			try
			{
				// Appended at the end, unlike initialize, which inserts UDF tabs at fixed
				// positions.
				if (WorkInstructionEditor23.findTabPage(tabControl.getTabs(), tabPage) == null)
				{
					tabControl.add( tabPage );
				}
				embeddedForm.setFormName(formNameUDF);
			}
			catch (Exception ex)
			{
				// Exceptions while adding the tab or setting the name are logged, not rethrown, so
				// a bad form name does not stop the other configuration steps.
				EventLog.logException(ex, "setUserDefinedForm", "configurationLoaded()");
			}
		}

	}
	/**
	 * Sets a tab's text from a {messagePack, messageId} pair, for example {"CPG_Messages", "ID"};
	 * defaultValue is both the fallback passed to the message lookup and the text used when the
	 * array is null or has fewer than two entries.
	 */
	protected void setUpMessageForTabPage(TabPage tabPage, String[] udFMsg,String defaultValue)
    {
        // A one-element array is treated like null, because both the pack and the id are needed.
        if (udFMsg!= null && udFMsg.length > 1)
        {
            tabPage.setMessages(UIUtilities.getMessagesHolder(tabPage, udFMsg[0]));
            tabPage.setTextId(UIUtilities.getMessageIdHolder(tabPage, udFMsg[1]));
            tabPage.setText(UIUtilities.getMessage(tabPage, udFMsg[1], defaultValue, (Object[]) null));
        }
        else
        {
        	tabPage.setText(defaultValue);
        }
    }

    /**
     * Sets default values for configuration items.
     * Called from initialize().
     */
    protected void initConfig(){    
        // Stores the starting values: both hide flags true and a fixed application name, matching
        // the descriptors declared in configurationDescriptors.
        setConfigurationItem(CFG_HIDE_PARAMETERS, hideParameterTab);
        setConfigurationItem(CFG_HIDE_UDA, hideUDATab);
        setConfigurationItem("ApplicationName", "Customer_Application");
        
    }
    
    /**
     * Returns the public static fields of a constants type as an Object Array.
     * For each field the array holds, in order, its display value (the value for
     * String fields, otherwise the field name), its value and a "Type.field" key.
     * @param clazz constants type.
     * @return Object[] three entries per field, or an empty array on failure.
     */
    protected Object[] getEnumValues(Class clazz) {
		// The simple class name, text after the last dot, prefixes each field name to form the
		// third entry, e.g. "IWorkInstructionFileTypes.X".
		String prefix = clazz.getName().substring(clazz.getName().lastIndexOf('.')+1);
		try {
			java.lang.reflect.Field fields[]= clazz.getFields();
			// Three slots per public field: index i*3 display value, i*3+1 value, i*3+2 key.
			// Callers depend on this layout when stepping by three or looking one slot back.
			Object[] descriptions = new Object[fields.length*3];
			for (int i=0; i<fields.length; i++) {
				Field field = fields[i];
				// String constants display as their own value; other types display as the field
				// name.
				if (field.getType() == String.class)
					descriptions[i*3] = field.get(null);
				else
					descriptions[i*3] = field.getName();
				descriptions[i*3+1] = field.get(null);
				descriptions[i*3+2] = prefix + "." + field.getName();				
			}
			// Fields are read with get(null), which is valid only for static fields; a non-static
			// public field throws and the whole call returns an empty array.
			return descriptions;
		} catch (Exception ex){
			//if there is any exception ( like access to that field, etc..)
	    	//just return nothing.
	    	return new Object[0];
	    }
		
	}
    /**
     * Shows the object's file in a document dialog titled with the object's string form; nothing
     * happens when no object is set.
     */
    private void doOpen()
    {
        WorkInstruction object = getObject();
        if (object != null)
        {
            try
            {
                // retrieveFile returns the path handed to the dialog; a failure there or in the
                // dialog is passed to EventLog.dispatchException instead of being thrown.
                String path = object.retrieveFile();
                DocumentDisplayDialog docDlg = new DocumentDisplayDialog(getJComponent(),
                                                                         object.toString(),
                                                                         path);
                docDlg.show();
            }
            catch (Exception e)
            {
                EventLog.dispatchException(e, this, "doOpen()");
            }
        }
    }
}
