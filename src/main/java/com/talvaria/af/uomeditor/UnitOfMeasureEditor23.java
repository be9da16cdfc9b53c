/*
 * Edits one UnitOfMeasure in an activity control: a split pane holds a grid of labelled property
 * fields on top and, below, a tab control with up to three user-defined embedded forms. The object
 * comes in through the UOM_OBJECT input item, which startup fills from the parent form's "object"
 * property. inputItemSet stores it and refreshObject fills the fields with change events switched
 * off, then registers the editor as the object's keyed status listener. After that, field edits
 * reach ccomponentEventFired and are written straight into the object, and save or refresh
 * notifications redisplay it. Configuration items name the embedded forms and their tab texts, and
 * the bottom panel is visible only while the tab control holds a tab.
 */
package com.talvaria.af.uomeditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.UnitOfMeasure;
import com.allevia.compatibility.client.UoMConversion;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.common.constants.IUnitOfMeasureTypes;
import com.allevia.plantops.property.editor.EditorSupport;
import com.allevia.plantops.property.editor.UoMConversionPropertyEditor3;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Font;
import java.lang.reflect.Field;

/**
 * Acts as the activity control, as the listener for its own widgets' component events and as the
 * keyed status listener of the edited object, so all three kinds of callback share the
 * unitOfMeasure field and the enableChangeEvents flag.
 */
public final class UnitOfMeasureEditor23 extends ActivityControl implements CComponentEventListener, KeyedStatusListener, IUnitOfMeasureEditorMessages
{
    /**
     * Row height shared by every label and single-line field in the property grid.
     */
    private static final int CONTROL_HEIGHT = 26;	//label height
    private static final int LABEL_WIDTH    = 100;	//width of label
    private static final int FIELD_WIDTH    = 160;	//width of edit box
    private static final int DESC_WIDTH     = 160;	//width of edit box
    /**
     * Taller than CONTROL_HEIGHT because the description field is multiline and shows scroll bars.
     */
    private static final int DESC_HEIGHT    = 40;   //height of the description edit box

    /**
     * Initial split pane divider position; it is applied again each time the bottom panel is made
     * visible, so a configuration change resets a divider the user has moved.
     */
    private static final int DIVIDER_POSITION_TB  = 150;
    private static final int DIVIDER_POSITION_LR  = 775;

    public static final int BUTTON_WIDTH  = 26;
    public static final int BUTTON_HEIGHT = 26;

    /**
     * Shared by every panel, label, field and tab page created in initialize.
     */
    public static Font DEFAULT_FONT = new Font("Arial Unicode MS", Font.PLAIN, 11);
    public static Font DEFAULT_FONT_BOLD = new Font("Arial Unicode MS", Font.BOLD, 13);
    /**
     * False while the fields are being filled, so the setText and setValue calls made from code
     * are not copied back into the object by ccomponentEventFired. It starts false, so events
     * before the first refresh are ignored.
     */
    private boolean enableChangeEvents = false; //COMPONENT TRIGGER CONTROL
    
    
    /**
     * Key of the single input item; startup, inputItemSet and inputDescriptors all use it, and its
     * value must be a UnitOfMeasure for the editor to react.
     */
    public static final String UOM_OBJECT = "UnitOfMeasure Object";
    /**
     * Short description that inputDescriptors attaches to the UOM_OBJECT input item.
     */
    private static final String PARTCLASS_IN_TARGET = "The UnitOfMeasure Object to edit";
    public static final String SETLIST_VALID_CFG_TYPES = "valid types";

    /**
     * Component fields
     */

    UnitOfMeasure unitOfMeasure = null;

    /**
     * Root panel, docked to fill the control; it holds only the split pane.
     */
    private Panel panelMain = null;

    /**
     * Upper half of the split pane; its height of 135 matches the preferred height of
     * panelProperty inside it.
     */
    private Panel panelTop = null;

    /**
     * Lower half of the split pane, holding the tab control. It starts hidden and is shown only
     * while the tab control has at least one tab.
     */
    private Panel panelBottom = null;

    private SplitPane splitPaneTopBottom = null;

    /**
     * Grid of label and field pairs, filled in the order of the add calls in initialize.
     */
    private Panel panelProperty = null;

    private FlatLabel labelFullName = null;

    private Edit editFullName = null;

    private FlatLabel labelCategory = null;

    private ComboBox comboboxCategory = null;

    private FlatLabel labelDescription = null;

    private Edit editDescription = null;

    private FlatLabel labelSymbol = null;

    private Edit editSymbol = null;

    private FlatLabel labelSystem = null;

    private Edit editSystem = null;

    private FlatLabel labelType = null;

    private ComboBox comboboxType = null;

    private FlatLabel labelUOMConversion = null;

    /**
     * Edits the UoMConversion through the editor class named in initialize; populateFields points
     * that editor at the current object.
     */
    private SmartEdit smartEditUOMConversion = null;

    /**
     * Invisible filler label; it only takes up a grid cell after the description field.
     */
    private FlatLabel labelDescFill1 = null;

    private FlatLabel labelDescFill2 = null;

    /**
     * Holds the optional parameter and UDA tabs and the three user-defined form tabs, in the order
     * the insert logic in initialize and setUserDefinedForm produces.
     */
    private TabControl tabControlForm = null;

    /**
     * Added to the tab control only if hideParameterTab is false when initialize runs.
     */
    private TabPage tabpageParameters = null;

    private TabPage tabpageUDA = null;

    /**
     * Each user form tab holds one embedded form and belongs in the tab control only while a form
     * name is configured for it.
     */
    private TabPage tabpageUserForm1 = null;
    
    private TabPage tabpageUserForm2 = null;
    
    private TabPage tabpageUserForm3 = null;

    /**
     * Shows the configured form for tab 1; populateFields loads it and passes the edited object as
     * the form property "object".
     */
    private EmbeddedForm embeddedFormUserDefined1 = null;
    
    private EmbeddedForm embeddedFormUserDefined2 = null;

    private EmbeddedForm embeddedFormUserDefined3 = null;

    /**
     * Keys for the two hide flags; initConfig stores the flags' defaults under them.
     */
    public static final String CFG_HIDE_PARAMETERS = "Hide Parameter Tab";
    public static final String CFG_HIDE_UDA = "Hide UDA Tab";
    /**
     * Configuration keys whose values are the form names for the three user tabs.
     */
    public static final String CFG_UDF_FORM_NAME1 = "UDF-1 Tab Form";
    public static final String CFG_UDF_FORM_NAME2 = "UDF-2 Tab Form";
    public static final String CFG_UDF_FORM_NAME3 = "UDF-3 Tab Form";
    /**
     * Configuration keys whose values are String arrays holding a message pack at index 0 and a
     * message id at index 1.
     */
    public static final String CFG_UDF_MSGID1 = "UDF-1 Tab Text";
    public static final String CFG_UDF_MSGID2 = "UDF-2 Tab Text";
    public static final String CFG_UDF_MSGID3 = "UDF-3 Tab Text";
    /**
     * Copies of the configured form names. They are still null when initialize runs from the
     * constructor, and populateFields uses them to load the forms.
     */
    private String formName1 = null;
    private String formName2 = null;
    private String formName3 = null;
    /**
     * Message pack and id for each user tab's text; an array with fewer than two elements makes
     * the tab fall back to its default text.
     */
    private String[] udfMessage1 = null; 
    private String[] udfMessage2 = null; 
    private String[] udfMessage3 = null; 

    /**
     * Read when initialize builds the tab control and stored as defaults by initConfig; both start
     * true, so neither tab is added at construction.
     */
    private Boolean hideParameterTab = true;
    private Boolean hideUDATab = true;

    /**
     * This method initializes
     */
    public UnitOfMeasureEditor23()
    {
        super();
        // Builds all widgets before the configuration is loaded, so the form names are null here
        // and every user tab is left out until configurationLoaded or configurationItemSet adds
        // it.
        initialize();
        setDock(5);
    }

    /**
     * This method initializes this
     */
    private void initialize()
    {
        // One try covers all widget construction: an exception is logged and stops the build at
        // that point, leaving the fields created after it null.
        try
        {

            panelMain = new Panel();
            panelMain.setLocation(new java.awt.Point(0, 0));
            panelMain.setBorderStyle(1);
            panelMain.setPreferredSize(new java.awt.Dimension(900, 600));
            panelMain.setTabIndex(1);
            panelMain.setDock(5);
            panelMain.setName("panelMain");
            panelMain.setActivityName("panelMain");
            this.add(panelMain);
            // Orientation 0 stacks panelTop above panelBottom, with the divider starting at
            // DIVIDER_POSITION_TB.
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
            panelMain.add(splitPaneTopBottom);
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
            panelTop.setHeight(135);

            splitPaneTopBottom.setTopComponent(panelTop);
            // The grid is set to 4 columns and 3 rows; each label is added right before its field,
            // so the pairs keep their label-then-field order in the grid.
            panelProperty = new Panel();
            panelProperty.setLocation(new java.awt.Point(0, 10));
            panelProperty.setHgap(5);
            panelProperty.setBorderStyle(0);
            panelProperty.setPreferredSize(new java.awt.Dimension(742, 135));
            panelProperty.setVgap(5);
            panelProperty.setTabStop(false);
            panelProperty.setGridLayoutColumns(4);
            panelProperty.setLayoutStyle(2);
            panelProperty.setGridLayoutRows(3);
            panelProperty.setFont(DEFAULT_FONT);
            panelProperty.setFlowAlignment(1);
            panelProperty.setDock(1);
            panelProperty.setName("panelProperty");
            panelProperty.setActivityName("panelProperty");
            panelTop.add(panelProperty);
            labelFullName = new FlatLabel();
            labelFullName.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelFullName.setTextAlign(20);
            labelFullName.setText("Full Name");
            // The label text is tied to a message id in the CPG_Messages pack through UIUtilities;
            // the same pattern gives every label its text and every field its tool tip.
            labelFullName.setMessages(com.talvaria.af.activity.ui.UIUtilities.getMessagesHolder(labelFullName, "CPG_Messages"));
            labelFullName.setTextId(com.talvaria.af.activity.ui.UIUtilities.getMessageIdHolder(labelFullName,"UOM_NAME"));
            labelFullName.setFont(DEFAULT_FONT);
            labelFullName.setTabStop(false);
            labelFullName.setName("labelFullName");
            labelFullName.setActivityName("labelFullName");
            labelFullName.setTabIndex(16);
            panelProperty.add(labelFullName);
            editFullName = new Edit();
            editFullName.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            editFullName.setTabIndex(2);
            editFullName.setName("editFullName");
            editFullName.setActivityName("editFullName");
            editFullName.setMessages(com.talvaria.af.activity.ui.UIUtilities.getMessagesHolder(editFullName, "CPG_Messages"));
            editFullName.setToolTipId(com.talvaria.af.activity.ui.UIUtilities.getMessageIdHolder(editFullName,"UOM_TT_NAME"));
            editFullName.setToolTipText("Unit of measure name");
            editFullName.setFont(DEFAULT_FONT);
            // Routes this field's component events to ccomponentEventFired, which finds the field
            // by comparing the event source.
            editFullName.addCComponentEventListener(this);
            panelProperty.add(editFullName);
            labelSymbol = new FlatLabel();
            labelSymbol.setIconTextGap(1);
            labelSymbol.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelSymbol.setTextAlign(20);
            labelSymbol.setText("Symbol");
            labelSymbol.setMessages(com.talvaria.af.activity.ui.UIUtilities.getMessagesHolder(labelSymbol, "CPG_Messages"));
            labelSymbol.setTextId(com.talvaria.af.activity.ui.UIUtilities.getMessageIdHolder(labelSymbol,"UOM_SYMBOL"));
            labelSymbol.setFont(DEFAULT_FONT);
            labelSymbol.setTabStop(false);
            labelSymbol.setName("labelSymbol");
            labelSymbol.setActivityName("labelSymbol");
            labelSymbol.setTabIndex(20);
            panelProperty.add(labelSymbol);
            editSymbol = new Edit();
            editSymbol.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            editSymbol.setTabIndex(2);
            editSymbol.setName("editSymbol");
            editSymbol.setActivityName("editSymbol");
            editSymbol.setMessages(com.talvaria.af.activity.ui.UIUtilities.getMessagesHolder(editSymbol, "CPG_Messages"));
            editSymbol.setToolTipId(com.talvaria.af.activity.ui.UIUtilities.getMessageIdHolder(editSymbol,"UOM_TT_SYMBOL"));
            editSymbol.setToolTipText("Unit of measure symbol");
            editSymbol.setFont(DEFAULT_FONT);
            editSymbol.addCComponentEventListener(this);
            panelProperty.add(editSymbol);
            labelSystem = new FlatLabel();
            labelSystem.setIconTextGap(1);
            labelSystem.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelSystem.setTextAlign(20);
            labelSystem.setText("System");
            labelSystem.setMessages(com.talvaria.af.activity.ui.UIUtilities.getMessagesHolder(labelSystem, "CPG_Messages"));
            labelSystem.setTextId(com.talvaria.af.activity.ui.UIUtilities.getMessageIdHolder(labelSystem,"UOM_SYSTEM"));
            labelSystem.setFont(DEFAULT_FONT);
            labelSystem.setTabStop(false);
            labelSystem.setName("labelSystem");
            labelSystem.setActivityName("labelSystem");
            labelSystem.setTabIndex(20);
            panelProperty.add(labelSystem);
            editSystem = new Edit();
            editSystem.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            editSystem.setTabIndex(2);
            editSystem.setName("editSystem");
            editSystem.setActivityName("editSystem");
            editSystem.setMessages(com.talvaria.af.activity.ui.UIUtilities.getMessagesHolder(editSystem, "CPG_Messages"));
            editSystem.setToolTipId(com.talvaria.af.activity.ui.UIUtilities.getMessageIdHolder(editSystem,"UOM_TT_SYSTEM"));
            editSystem.setToolTipText("Unit of measure system");
            editSystem.setFont(DEFAULT_FONT);
            editSystem.addCComponentEventListener(this);
            panelProperty.add(editSystem);
            labelCategory = new FlatLabel();
            labelCategory.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelCategory.setTextAlign(20);
            labelCategory.setText("Category");
            labelCategory.setMessages(com.talvaria.af.activity.ui.UIUtilities.getMessagesHolder(labelCategory, "CPG_Messages"));
            labelCategory.setTextId(com.talvaria.af.activity.ui.UIUtilities.getMessageIdHolder(labelCategory,"UOM_CATEGORY"));
            labelCategory.setFont(DEFAULT_FONT);
            labelCategory.setTabStop(false);
            labelCategory.setName("labelCategory");
            labelCategory.setActivityName("labelCategory");
            labelCategory.setTabIndex(18);
            panelProperty.add(labelCategory);
            comboboxCategory = new ComboBox();
            comboboxCategory.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            comboboxCategory.setTabIndex(3);
            comboboxCategory.setFont(DEFAULT_FONT);
            comboboxCategory.setStyle(1);
            comboboxCategory.setMessages(com.talvaria.af.activity.ui.UIUtilities.getMessagesHolder(comboboxCategory, "CPG_Messages"));
            comboboxCategory.setToolTipId(com.talvaria.af.activity.ui.UIUtilities.getMessageIdHolder(comboboxCategory,"UOM_TT_CATEGORY"));
            comboboxCategory.setName("comboboxCategory");
            comboboxCategory.setActivityName("comboboxCategory");
            comboboxCategory.addCComponentEventListener(this);
            comboboxCategory.setTabStop(true);
            panelProperty.add(comboboxCategory);
            labelType = new FlatLabel();
            labelType.setIconTextGap(1);
            labelType.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelType.setTextAlign(20);
            labelType.setText("Type");
            labelType.setMessages(com.talvaria.af.activity.ui.UIUtilities.getMessagesHolder(labelType, "CPG_Messages"));
            labelType.setTextId(com.talvaria.af.activity.ui.UIUtilities.getMessageIdHolder(labelType,"UOM_TYPE"));
            labelType.setFont(DEFAULT_FONT);
            labelType.setTabStop(false);
            labelType.setName("labelType");
            labelType.setActivityName("labelType");
            labelType.setTabIndex(20);
            panelProperty.add(labelType);
            comboboxType = new ComboBox();
            comboboxType.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            comboboxType.setTabIndex(3);
            comboboxType.setFont(DEFAULT_FONT);
            comboboxType.setStyle(1);
            comboboxType.setMessages(com.talvaria.af.activity.ui.UIUtilities.getMessagesHolder(comboboxType, "CPG_Messages"));
            comboboxType.setToolTipId(com.talvaria.af.activity.ui.UIUtilities.getMessageIdHolder(comboboxType,"UOM_TT_TYPE"));
            comboboxType.setName("comboboxType");
            comboboxType.setActivityName("comboboxType");
            comboboxType.addCComponentEventListener(this);
            comboboxType.setTabStop(true);
            panelProperty.add(comboboxType);
            labelUOMConversion = new FlatLabel();
            labelUOMConversion.setIconTextGap(1);
            labelUOMConversion.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelUOMConversion.setTextAlign(20);
            labelUOMConversion.setText("UOMConversion");
            labelUOMConversion.setMessages(com.talvaria.af.activity.ui.UIUtilities.getMessagesHolder(labelUOMConversion, "CPG_Messages"));
            labelUOMConversion.setTextId(com.talvaria.af.activity.ui.UIUtilities.getMessageIdHolder(labelUOMConversion,"UOM_UOMCONVERSION"));
            labelUOMConversion.setFont(DEFAULT_FONT);
            labelUOMConversion.setTabStop(false);
            labelUOMConversion.setName("labelUOMConversion");
            labelUOMConversion.setActivityName("labelUOMConversion");
            labelUOMConversion.setTabIndex(20);
            panelProperty.add(labelUOMConversion);
            smartEditUOMConversion = new SmartEdit();
            smartEditUOMConversion.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            smartEditUOMConversion.setTabIndex(3);
            smartEditUOMConversion.setName("smartEditUOMConversion");
            smartEditUOMConversion.setActivityName("smartEditUOMConversion");
            smartEditUOMConversion.setMessages(com.talvaria.af.activity.ui.UIUtilities.getMessagesHolder(smartEditUOMConversion, "CPG_Messages"));
            smartEditUOMConversion.setToolTipId(com.talvaria.af.activity.ui.UIUtilities.getMessageIdHolder(smartEditUOMConversion,"UOM_TT_UOMCONVERSION"));
            smartEditUOMConversion.setToolTipText("Unit of measure UOM Conversion");
            // The editor is named by class name. populateFields fetches the resulting editor
            // support and, when it is a UoMConversionPropertyEditor3, sets the edited object as
            // its target.
            smartEditUOMConversion.setEditorSupportClass("com.allevia.plantops.property.editor.UoMConversionPropertyEditor3");
            smartEditUOMConversion.setLabelVisible(false);
            smartEditUOMConversion.setTabStop(true);
            smartEditUOMConversion.setFont(DEFAULT_FONT);
            smartEditUOMConversion.setEditorBorderStyle(1);
            smartEditUOMConversion.addCComponentEventListener(this);
            panelProperty.add(smartEditUOMConversion);
            labelDescription = new FlatLabel();
            labelDescription.setIconTextGap(1);
            labelDescription.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelDescription.setTextAlign(20);
            labelDescription.setText("Description");
            labelDescription.setMessages(com.talvaria.af.activity.ui.UIUtilities.getMessagesHolder(labelDescription, "CPG_Messages"));
            labelDescription.setTextId(com.talvaria.af.activity.ui.UIUtilities.getMessageIdHolder(labelDescription,"UOM_DESCRIPTION"));
            labelDescription.setFont(DEFAULT_FONT);
            labelDescription.setTabStop(false);
            labelDescription.setName("labelDescription");
            labelDescription.setActivityName("labelDescription");
            labelDescription.setTabIndex(20);
            panelProperty.add(labelDescription);
            editDescription = new Edit();
            // Multiline and accepting Return, so the description can span lines; this is why it
            // uses DESC_HEIGHT instead of CONTROL_HEIGHT.
            editDescription.setMultiline(true);
            editDescription.setAcceptsReturn(true);
            editDescription.setPreferredSize(new java.awt.Dimension(DESC_WIDTH, DESC_HEIGHT));
            editDescription.setTabIndex(4);
            editDescription.setName("editDescription");
            editDescription.setActivityName("editDescription");
            editDescription.setMessages(com.talvaria.af.activity.ui.UIUtilities.getMessagesHolder(editDescription, "CPG_Messages"));
            editDescription.setToolTipId(com.talvaria.af.activity.ui.UIUtilities.getMessageIdHolder(editDescription,"UOM_TT_DESCRIPTION"));
            editDescription.setToolTipText("Unit of measure description");
            editDescription.setFont(DEFAULT_FONT);
            editDescription.setTabStop(true);
            editDescription.setScrollBars(4);
            editDescription.addCComponentEventListener(this);
            panelProperty.add(editDescription);
            
            // Both fillers are empty and invisible and exist only to take up grid cells after the
            // description pair.
            labelDescFill1 = new FlatLabel();  //used for controlling layout behaviour
            labelDescFill1.setLocation(new java.awt.Point(200, 21));
            labelDescFill1.setIconTextGap(1);
            labelDescFill1.setPreferredSize(new java.awt.Dimension(100, CONTROL_HEIGHT));
            labelDescFill1.setTabStop(false);
            labelDescFill1.setText("");
            labelDescFill1.setVisible(false);
            labelDescFill1.setName("labelDescFill2");
            labelDescFill1.setActivityName("labelDescFill2");
            panelProperty.add(labelDescFill1);

            labelDescFill2 = new FlatLabel(); //used for controlling layout behaviour
            labelDescFill2.setLocation(new java.awt.Point(200, 21));
            labelDescFill2.setIconTextGap(1);
            labelDescFill2.setPreferredSize(new java.awt.Dimension(100, CONTROL_HEIGHT));
            labelDescFill2.setTabStop(false);
            labelDescFill2.setText("");
            labelDescFill2.setVisible(false);
            labelDescFill2.setName("labelDescFill2");
            labelDescFill2.setActivityName("labelDescFill2");
            panelProperty.add(labelDescFill2);
            // Hidden until configurationItemSet or configurationLoaded finds at least one tab in
            // tabControlForm.
            panelBottom = new Panel();
            panelBottom.setLocation(new java.awt.Point(1, 210));
            panelBottom.setBorderStyle(0);
            panelBottom.setTabIndex(7);
            panelBottom.setFont(DEFAULT_FONT);
            panelBottom.setDock(5);
            panelBottom.setTabStop(false);
            panelBottom.setName("panelBottom");
            panelBottom.setActivityName("panelBottom");
            panelBottom.setVisible(false);
            splitPaneTopBottom.setBottomComponent(panelBottom);
            tabControlForm = new TabControl();
            tabControlForm.setLocation(new java.awt.Point(0, 360));
            tabControlForm.setTabIndex(8);
            tabControlForm.setBackColor(new com.allevia.compatibility.ui.Color(150, 150, 156));
            tabControlForm.setFont(DEFAULT_FONT);
            tabControlForm.setDock(5);
            tabControlForm.setTabStop(false);
            tabControlForm.setName("tabControlForm");
            tabControlForm.setActivityName("tabControlForm");
            panelBottom.add(tabControlForm);
            tabpageParameters = new TabPage();
            tabpageParameters.setLocation(new java.awt.Point(2, 25));
            tabpageParameters.setBorderStyle(0);
            tabpageParameters.setTabIndex(19);
            tabpageParameters.setText("Parameters");
            tabpageParameters.setFont(DEFAULT_FONT);
            tabpageParameters.setTabStop(true);
            tabpageParameters.setDock(5);
            tabpageParameters.setName("tabpageParameters");
            tabpageParameters.setActivityName("tabpageParameters");
            // With the defaults (both flags true), neither the parameter tab nor the UDA tab is
            // added, so the tab control starts empty.
            if ( ! hideParameterTab )
            	tabControlForm.add(tabpageParameters);
            tabpageUDA = new TabPage();
            tabpageUDA.setLocation(new java.awt.Point(2, 25));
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
            if ( ! hideUDATab )
            	tabControlForm.add(tabpageUDA);
            tabpageUserForm1 = new TabPage();
            tabpageUserForm1.setLocation(new java.awt.Point(2, 25));
            tabpageUserForm1.setBorderStyle(0);
            tabpageUserForm1.setTabIndex(0);
            tabpageUserForm1.setVgap(5);
            tabpageUserForm1.setLayoutStyle(0);
            tabpageUserForm1.setPreferredSize(new java.awt.Dimension(532, 136));
            tabpageUserForm1.setText("UDF-1");
            tabpageUserForm1.setFont(DEFAULT_FONT);
            tabpageUserForm1.setDock(5);
            tabpageUserForm1.setTabStop(true);
            tabpageUserForm1.setAnchor(0);
            tabpageUserForm1.setFlowAlignment(0);
            tabpageUserForm1.setName("tabpageUserForm1");
            tabpageUserForm1.setActivityName("tabpageUserForm1");
            embeddedFormUserDefined1 = new EmbeddedForm();
            embeddedFormUserDefined1.setLocation(new java.awt.Point(5, 5));
            embeddedFormUserDefined1.setTabIndex(0);
            embeddedFormUserDefined1.setInheritFunctions(true);
            embeddedFormUserDefined1.setScrollable(true);
            embeddedFormUserDefined1.setDock(5);
            embeddedFormUserDefined1.setToolTipText(null);
            // formName1 is still null at this point, so the form name is set for real only by the
            // later configuration calls.
            embeddedFormUserDefined1.setFormName(formName1);
            embeddedFormUserDefined1.setName("embeddedFormUserDefined1");
            embeddedFormUserDefined1.setActivityName("embeddedFormUserDefined1");
            tabpageUserForm1.add(embeddedFormUserDefined1);            
            // At construction formName1 is null, so the else branch runs and the remove call
            // leaves the tab out; index 1 is used only if a name is already present.
            if ( formName1 != null )
            {
            	if ( findTabPage(tabControlForm.getTabs(), tabpageUserForm1) == null)
	            	tabControlForm.add(tabpageUserForm1, 1);
            	embeddedFormUserDefined1.setFormName(formName1);
			} else {
				tabControlForm.remove(tabpageUserForm1);
			}

            tabpageUserForm2 = new TabPage();
            tabpageUserForm2.setLocation(new java.awt.Point(2, 25));
            tabpageUserForm2.setBorderStyle(0);
            tabpageUserForm2.setTabIndex(0);
            tabpageUserForm2.setVgap(5);
            tabpageUserForm2.setLayoutStyle(0);
            tabpageUserForm2.setPreferredSize(new java.awt.Dimension(532, 136));
            tabpageUserForm2.setText("UDF-2");
            tabpageUserForm2.setFont(DEFAULT_FONT);
            tabpageUserForm2.setDock(5);
            tabpageUserForm2.setTabStop(true);
            tabpageUserForm2.setAnchor(0);
            tabpageUserForm2.setFlowAlignment(0);
            tabpageUserForm2.setName("tabpageUserForm2");
            tabpageUserForm2.setActivityName("tabpageUserForm2");
            embeddedFormUserDefined2 = new EmbeddedForm();
            embeddedFormUserDefined2.setLocation(new java.awt.Point(5, 5));
            embeddedFormUserDefined2.setTabIndex(0);
            embeddedFormUserDefined2.setInheritFunctions(true);
            embeddedFormUserDefined2.setScrollable(true);
            embeddedFormUserDefined2.setDock(5);
            embeddedFormUserDefined2.setToolTipText(null);
            embeddedFormUserDefined2.setFormName(formName2);
            embeddedFormUserDefined2.setName("embeddedFormUserDefined2");
            embeddedFormUserDefined2.setActivityName("embeddedFormUserDefined2");
            tabpageUserForm2.add(embeddedFormUserDefined2);
            if ( formName2 != null )
            {
            	// Tab 2 goes to index 1 when tab 1 is absent and to index 2 when it is present, so
            	// it always follows tab 1.
            	if ( findTabPage(tabControlForm.getTabs(), tabpageUserForm2) == null) {
            		if ( findTabPage(tabControlForm.getTabs(), tabpageUserForm1) == null)
		            	tabControlForm.add(tabpageUserForm2, 1);
		            else
		            	tabControlForm.add(tabpageUserForm2, 2);
            	}
            	embeddedFormUserDefined2.setFormName(formName2);
			} else {
				tabControlForm.remove(tabpageUserForm2);
			}

            tabpageUserForm3 = new TabPage();
            tabpageUserForm3.setLocation(new java.awt.Point(2, 25));
            tabpageUserForm3.setBorderStyle(0);
            tabpageUserForm3.setTabIndex(0);
            tabpageUserForm3.setVgap(5);
            tabpageUserForm3.setLayoutStyle(0);
            tabpageUserForm3.setPreferredSize(new java.awt.Dimension(532, 136));
            tabpageUserForm3.setText("UDF-3");
            tabpageUserForm3.setFont(DEFAULT_FONT);
            tabpageUserForm3.setDock(5);
            tabpageUserForm3.setTabStop(true);
            tabpageUserForm3.setAnchor(0);
            tabpageUserForm3.setFlowAlignment(0);
            tabpageUserForm3.setName("tabpageUserForm3");
            tabpageUserForm3.setActivityName("tabpageUserForm3");
            embeddedFormUserDefined3 = new EmbeddedForm();
            embeddedFormUserDefined3.setLocation(new java.awt.Point(5, 5));
            embeddedFormUserDefined3.setTabIndex(0);
            embeddedFormUserDefined3.setInheritFunctions(true);
            embeddedFormUserDefined3.setScrollable(true);
            embeddedFormUserDefined3.setDock(5);
            embeddedFormUserDefined3.setToolTipText(null);
            embeddedFormUserDefined3.setFormName(formName3);
            embeddedFormUserDefined3.setName("embeddedFormUserDefined3");
            embeddedFormUserDefined3.setActivityName("embeddedFormUserDefined3");
            tabpageUserForm3.add(embeddedFormUserDefined3);
            if ( formName3 != null )
            {
            	if ( findTabPage(tabControlForm.getTabs(), tabpageUserForm3) == null) {
            		// Tab 3 goes to index 1 when neither tab 1 nor tab 2 is present, to index 3
            		// when both are, and to index 2 when exactly one is, so it always follows
            		// them.
            		if ( findTabPage(tabControlForm.getTabs(), tabpageUserForm1) == null && 
            			 findTabPage(tabControlForm.getTabs(), tabpageUserForm2) == null ) 
		            	tabControlForm.add(tabpageUserForm3, 1);
		            else if ( findTabPage(tabControlForm.getTabs(), tabpageUserForm1) != null && 
		            		  findTabPage(tabControlForm.getTabs(), tabpageUserForm2) != null ) 
		            	tabControlForm.add(tabpageUserForm3, 3);
		            else
		            	tabControlForm.add(tabpageUserForm3, 2);
            	}
            	embeddedFormUserDefined3.setFormName(formName3);
			} else {
				tabControlForm.remove(tabpageUserForm3);
			}
            
            
        	// Runs last, after the widgets exist, to store the default configuration values.
        	initConfig();
        } catch (Exception e)
        {
            EventLog.logException(e, this, "initialize()");
        }
    }


    /**
     * Offers seven configuration items: a form name and a message array for each of the three user
     * tabs, plus the application name. The hide flags are not among them.
     */
    public ItemDescriptor[] configurationDescriptors() {
        String[] strs = new String[0]; // to be used to get the class of a String[] for MessageId
        return new ItemDescriptor[] {
                //UDF-1 tab
        		ItemDescriptor.createItemDescriptor( getClass(), CFG_UDF_FORM_NAME1, String.class,
						new Object[] { "shortDescription", "Name of the Form to display in the User Defined Form tab1 in the editor.", 
										"propertyEditorClass", com.allevia.plantops.property.editor.FormNamePropertyEditor.class}),
				ItemDescriptor.createItemDescriptor( getClass(), CFG_UDF_MSGID1, strs.getClass(), // String[]
                       new Object[] { "shortDescription", "MessageId for UDF1 Tab Text.", 
           		        	  "propertyEditorClass", com.allevia.plantops.property.editor.MessagePackAndIdEditor.class}),
                //UDF-2 tab
        		ItemDescriptor.createItemDescriptor( getClass(), CFG_UDF_FORM_NAME2, String.class,
						new Object[] { "shortDescription", "Name of the Form to display in the User Defined Form tab2 in the editor.", 
										"propertyEditorClass", com.allevia.plantops.property.editor.FormNamePropertyEditor.class}),
				ItemDescriptor.createItemDescriptor( getClass(), CFG_UDF_MSGID2, strs.getClass(), // String[]
                       new Object[] { "shortDescription", "MessageId for UDF2 Tab Text.", 
           		        	  "propertyEditorClass", com.allevia.plantops.property.editor.MessagePackAndIdEditor.class}),
                //UDF-3 tab
        		ItemDescriptor.createItemDescriptor( getClass(), CFG_UDF_FORM_NAME3, String.class,
						new Object[] { "shortDescription", "Name of the Form to display in the User Defined Form tab3 in the editor.", 
										"propertyEditorClass", com.allevia.plantops.property.editor.FormNamePropertyEditor.class}),
				ItemDescriptor.createItemDescriptor( getClass(), CFG_UDF_MSGID3, strs.getClass(), // String[]
                       new Object[] { "shortDescription", "MessageId for UDF3 Tab Text.", 
           		        	  "propertyEditorClass", com.allevia.plantops.property.editor.MessagePackAndIdEditor.class}),

			    ItemDescriptor.createItemDescriptor( getClass(), "ApplicationName", String.class,
			            new Object[] { "shortDescription", "Defines the Application Name." }),
			   
        };
    }

    /**
     * Returns no response; all editing happens through component and keyed status events.
     */
    public Response activityExecute()
    {
        return null;
    }

    /**
     * Handle configuration items
     *
     * @param key The name of the activity item as shown in the Properties dialogs property list
     * @param value The value that scripting passed to the activity box
     */
    protected void configurationItemSet(String key, Object value) {
    	
        // Each branch reads the value from configurationItems rather than from the value argument.
        // setUserDefinedForm appends a new tab at the end, so tab order follows the order in which
        // names are set: setting the name for tab 3 and then for tab 1 puts tab 3 first.
        if ( key.equals(CFG_UDF_FORM_NAME1)) 
        {
        	formName1 = (String)configurationItems.get(CFG_UDF_FORM_NAME1);
        	setUserDefinedForm(formName1, tabControlForm, tabpageUserForm1, embeddedFormUserDefined1);
        }
        // Only the text of the existing tab page changes here; whether the tab is shown depends on
        // the form name alone.
        if ( key.equals(CFG_UDF_MSGID1)) 
        {
        	udfMessage1 = (String[])configurationItems.get(CFG_UDF_MSGID1);
        	setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
        }

        if ( key.equals(CFG_UDF_FORM_NAME2)) 
        {
        	formName2 = (String)configurationItems.get(CFG_UDF_FORM_NAME2);
        	setUserDefinedForm(formName2, tabControlForm, tabpageUserForm2, embeddedFormUserDefined2);
        }
        if ( key.equals(CFG_UDF_MSGID2)) 
        {
        	udfMessage2 = (String[])configurationItems.get(CFG_UDF_MSGID2);
        	setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
        }
        
        if ( key.equals(CFG_UDF_FORM_NAME3)) 
        {
        	formName3 = (String)configurationItems.get(CFG_UDF_FORM_NAME3);
        	setUserDefinedForm(formName3, tabControlForm, tabpageUserForm3, embeddedFormUserDefined3);
        }
        if ( key.equals(CFG_UDF_MSGID3)) 
        {
        	udfMessage3 = (String[])configurationItems.get(CFG_UDF_MSGID3);
        	setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
        }
        
        // Runs for every key, including keys handled by no branch, so the bottom panel stays
        // visible only while the tab control holds at least one tab.
        if ( tabControlForm.getTabs().length == 0 ) {
        	panelBottom.setVisible(false);
        } else {
        	panelBottom.setVisible(true);
        	splitPaneTopBottom.setDividerLocation( DIVIDER_POSITION_TB);
        }
    }    
    
    /**
     * Applies all six user tab settings in tab order 1, 2, 3, so tabs appended to an empty tab
     * control end up in that order. An exception is logged and skips the remaining steps,
     * including the visibility update.
     */
    protected void configurationLoaded() {
    	try {
	        // A null form name removes the tab, and a null message array resets its text to the
	        // default.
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
	                
	        // Same visibility rule as configurationItemSet: the panel is hidden when the tab
	        // control has no tabs, and otherwise shown with the divider reset.
	        if ( tabControlForm.getTabs().length == 0 ) {
	        	panelBottom.setVisible(false);
	        } else {
	        	panelBottom.setVisible(true);
	        	splitPaneTopBottom.setDividerLocation( DIVIDER_POSITION_TB);
	        }
    	} catch (Exception e) {
    		EventLog.logException(e, this, "configurationLoaded()");
    	}
    }
    
    /**
     * Returns a string array of the event list
     * @return
     */
    protected String[] getActivityEvents()
    {
        return null;
    }

    /**
     * Override this method to initialize the activity.  Scripting will call this method before execution
     * begins.  Do NOT call this method!
     *
     * @param key The key (name) of the activity property from the Properties dialog
     * @param value The value passed in from the script
     */
    protected void inputItemSet( String key, Object value )
    {
        // Reacts only when the UOM_OBJECT value is a UnitOfMeasure; a null or other value is
        // ignored, so the previously edited object stays in place.
        if ( key.equals( UOM_OBJECT ) && value instanceof UnitOfMeasure )
        {
            // Detaches from the old object before switching, so saves or refreshes of that object
            // no longer redisplay this editor.
            if ( unitOfMeasure != null )
            	unitOfMeasure.removeKeyedStatusListener( this );
            // Reads the object back through getInputItem and not from the value argument.
            setObject( (UnitOfMeasure)getInputItem( UOM_OBJECT ) );
            refreshObject(unitOfMeasure);
        }
    }

    /**
     * This call takes the connected form object and sets the activity object when the form is shown.
     */
    protected void startup()
    {
        // Get the parent form, regardless of what type it is.
        CContainer parent = getParent();

        // Takes the object only when the parent is a Form whose "object" property is a
        // UnitOfMeasure; in every other case nothing is set here.
        if ( parent instanceof Form )
        {
            // Get the object from the form.
            Object object = ((Form)parent).getProperty("object");

            if ( object instanceof UnitOfMeasure )
            {
                // set UOM_OBJECT to the connected form's object
                setInputItem(UOM_OBJECT, object);
            }
        }
    }

    /**
     * This call gets the UnitOfMeasure that we are showing and removes our keyed status listener
     * from it.
     */
    protected void shutdown()
    {
        // Detaches from the edited object so that it stops sending keyed status events to an
        // editor that has shut down.
        if ( unitOfMeasure != null )
        {
        	unitOfMeasure.removeKeyedStatusListener( this );
        }
    }

    protected void updateAfterExecute()
    {
    }

    /**
     * This method returns an array of our input item descriptors.
     */
    public ItemDescriptor[] inputDescriptors()
    {
        // Declares the single UOM_OBJECT input of type UnitOfMeasure.
        return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(
            UnitOfMeasureEditor23.class, UOM_OBJECT, UnitOfMeasure.class,
            new Object[] { "shortDescription", PARTCLASS_IN_TARGET } ) };
    }

    public ItemDescriptor[] outputDescriptors()
    {
        return null;
    }

    public String getActivityDescription() { return "This Activity is an editor for FTPC UnitOfMeasure Objects"; }

    /**
     * This method is called when Scripting does a Save()
     *
     * @see com.allevia.client.event.KeyedStatusListener#objectSaved(com.allevia.client.event.KeyedStatusEvent)
     */
    public void objectSaved(KeyedStatusEvent event)
    {
        // Redisplays the object carried by the event. refreshObject does not replace the
        // unitOfMeasure field, so the field keeps its earlier reference.
        UnitOfMeasure updatedObject = (UnitOfMeasure) event.getSource();
        refreshObject(updatedObject);
    }

    /**
     * @see com.allevia.client.event.KeyedStatusListener#objectRefreshed(com.allevia.client.event.KeyedStatusEvent)
     */
    public void objectRefreshed(KeyedStatusEvent event)
    {
        // Handled the same way as a save: the event's object is redisplayed and the listener is
        // registered again.
        UnitOfMeasure updatedObject = (UnitOfMeasure) event.getSource();
        refreshObject(updatedObject);
    }

    /**
     * This method is called by Scripting to delete an object
     *
     * @see com.allevia.client.event.KeyedStatusListener#objectDeleted(com.allevia.client.event.KeyedStatusEvent)
     */
    public void objectDeleted(KeyedStatusEvent event)
    {
    }

    public Object ccomponentEventFired(com.talvaria.activity.CComponentEvent cce)
    {
       // The response is created before any check and is returned on every path, including when
       // events are ignored.
       Response response = getFunctions().createResponseObject(null);

        // ignore component events while the fields are being populated
        if (!enableChangeEvents)
            return response;

        // Click events need no action; text and value changes are handled below, and any other
        // event name only returns the response.
        if (cce.getEvent().equals("click")) {

        	//no actions

        } else if (cce.getEvent().equals("textChanged")) {

           	// copy the changed text into the unit of measure
            if ( cce.getSource().equals(editFullName) ) {
            	// Each text field writes into the object on every textChanged event, so the object
            	// always holds the latest edit without a separate apply step.
            	unitOfMeasure.setFullName(editFullName.getText()); 
            } else if ( cce.getSource().equals(editDescription) ) {
            	unitOfMeasure.setDescription(editDescription.getText());
            } else if ( cce.getSource().equals(editSymbol) ) {
            	unitOfMeasure.setSymbol(editSymbol.getText());
            	// After the symbol is written, the conversion editor is reloaded from the object,
            	// so it shows whatever conversion the object reports after the change.
            	smartEditUOMConversion.setValue(unitOfMeasure.getUoMConversion());
            } else if ( cce.getSource().equals(editSystem) ) {
            	unitOfMeasure.setSystem(editSystem.getText());
            } else if ( cce.getSource().equals(comboboxCategory) ) {
            	// The combo text is written as is; for String constants in IUnitOfMeasureTypes the
            	// displayed entry is the constant's value (see getEnumValues), so the value
            	// written matches what populateFields compares against.
            	unitOfMeasure.setCategory(comboboxCategory.getText());
            } else if ( cce.getSource().equals(comboboxType) ) {
            	unitOfMeasure.setType(comboboxType.getText());
            }

        } else if (cce.getEvent().equals("valueChanged")) {

        	//handle value change of the UOM conversion editor
            if ( cce.getSource().equals(smartEditUOMConversion) ) {
            	try {
                	// A AlleviaException from the setter is shown to the user and the editor is reset
                	// to the conversion the object holds. It does not reach the caller, and the
                	// response is still returned.
                	unitOfMeasure.setUoMConversion((UoMConversion)smartEditUOMConversion.getValue());
            	} catch (AlleviaException e) {
            		EventLog.dispatchException(e, this, "ccomponentEventFired()");
            		// Events are switched off around the reset, so a valueChanged fired by
            		// setValue is ignored and not sent back into setUoMConversion.
            		enableChangeEvents = false;
            		smartEditUOMConversion.setValue(unitOfMeasure.getUoMConversion());
            		enableChangeEvents = true;
            	}
            }
        }

        return response;
    }

    /**
     * This method sets the UnitOfMeasure we are editing.
     *
     * @param unitOfMeasure The UnitOfMeasure object to set.
     */
    private void setObject(UnitOfMeasure unitOfMeasure)

    {
        // Only stores the reference; registering and removing the listener is left to the callers.
        this.unitOfMeasure = unitOfMeasure;
    }

    /**
     * Redisplays the given unit of measure with change events suppressed and
     * re-registers this editor as its keyed status listener.
     *
     * @param unitOfMeasure An UnitOfMeasure object.
     */
    protected void refreshObject(UnitOfMeasure unitOfMeasure)
    {
        // Order matters: events go off first so the fills in populateFields are not copied back,
        // and they come back on only after refresh returns. If refresh throws, the flag stays
        // false.
        enableChangeEvents = false;

        // Removing before adding means each refresh ends with exactly one add following one remove
        // on the object.
        if (unitOfMeasure != null)
        	unitOfMeasure.removeKeyedStatusListener( this );

        refresh( unitOfMeasure );
        enableChangeEvents = true;
        if (unitOfMeasure != null)
        	unitOfMeasure.addKeyedStatusListener( this );

    }

    /* Enables the editor and fills the fields, or disables it when there is no object.
	*/
	private void refresh(UnitOfMeasure unitOfMeasure)
	{

		// With an object the control is enabled and filled; with null the whole control is
		// disabled and the fields keep their old contents.
		if (unitOfMeasure != null)
		{
			this.setEnabled(true);
	        populateFields( unitOfMeasure );

            ActivityUtility.controlTabControlSequence( tabControlForm );
		} else {
			this.setEnabled(false);

		}
	}

	private UnitOfMeasure getObject()
	{
		return unitOfMeasure;
	}

	/**
	 * This method populates the property or detail fields using the
	 * the object passed in.
	 * @param unitOfMeasure The complete UnitOfMeasure object.
	 */
	private void populateFields( UnitOfMeasure unitOfMeasure )
	{
	    // A null object leaves every field unchanged.
	    if (unitOfMeasure == null) return;

	    editFullName.setText( unitOfMeasure.getFullName() );
	    editDescription.setText( unitOfMeasure.getDescription() );

	    comboboxCategory.setText( unitOfMeasure.getCategory() );

        //populate the combobox with the valid UoM types (IUnitOfMeasureTypes); entries come in triples
        Object[] uomTypes = getEnumValues(IUnitOfMeasureTypes.class);
        String uomTypeSetting = unitOfMeasure.getType();
        // Items are added only while the combo is empty, so refreshing again does not duplicate
        // them.
        boolean addUomTypes = comboboxType.getItemCount() == 0;
        for (int i = 0; i < uomTypes.length; i++,i++,i++) {
            // Items are appended only on the first populate.
            if (addUomTypes)
                comboboxType.addItem(uomTypes[i]);
            // Example: a String constant K with value "v" gives the triple ("v", "v",
            // "IUnitOfMeasureTypes.K"); when getType() returns "v", the combo text becomes "v". If
            // no value matches, including when the type is null, the combo keeps its previous
            // text.
            if (uomTypes[i+1].equals(uomTypeSetting))
                comboboxType.setText(uomTypes[i].toString());
          }

	    editSymbol.setText( unitOfMeasure.getSymbol() );
	    editSystem.setText( unitOfMeasure.getSystem() );
	    
	    smartEditUOMConversion.setValue(unitOfMeasure.getUoMConversion());
        // Acts on the unitOfMeasure field, not the parameter, so after a refresh from an event
        // object the name is set on the field's object.
        this.unitOfMeasure.setName(this.unitOfMeasure.getSymbol()); // name is kept equal to the symbol
        // The conversion editor gets the edited object as its target, so the editor can work
        // against that unit.
        EditorSupport es = smartEditUOMConversion.getEditorSupportControl().getEditorSupport();
        
        if (es instanceof UoMConversionPropertyEditor3){
        	((UoMConversionPropertyEditor3)es).setTarget(this.unitOfMeasure);
        }
	    // Enable or disable based on editable status.

        setComponentsDisable(isEditable());
	    
	    //POPULATE USER DEFINED FORMS
	    try {
	    	// Each form has its own try, so a failing form is logged and the others still load.
	    	// The property setting and reinit below still run for all three.
	    	this.embeddedFormUserDefined1.setDsForm(getFunctions().getForm(formName1));
	    } catch (Exception e) {
	    	EventLog.logException(e, this, "populateFields()");
	    }
	    try {
	    	this.embeddedFormUserDefined2.setDsForm(getFunctions().getForm(formName2));
	    } catch (Exception e) {
	    	EventLog.logException(e, this, "populateFields()");
	    }
	    try {
	    	this.embeddedFormUserDefined3.setDsForm(getFunctions().getForm(formName3));
	    } catch (Exception e) {
	    	EventLog.logException(e, this, "populateFields()");
	    }
	    // Runs for all three forms whether or not a form name is configured, giving each form the
	    // edited object as "object" and re-initialising it.
	    this.embeddedFormUserDefined1.setFormProperty("object", unitOfMeasure);
	    this.embeddedFormUserDefined1.reInitForm();
	    this.embeddedFormUserDefined2.setFormProperty("object", unitOfMeasure);
	    this.embeddedFormUserDefined2.reInitForm();
	    this.embeddedFormUserDefined3.setFormProperty("object", unitOfMeasure);
	    this.embeddedFormUserDefined3.reInitForm();
	    
	    // Puts the focus on the full name field after every refresh.
	    editFullName.focus();

	}

	/**
	 * This method finds the tab in the tab strip.
	 * @param tabs the TabPage list of generated tab strip
	 * @param tabPage Defines the tab to search for.
	 */
	public static TabPage findTabPage(TabPage[] tabs, TabPage tabPage)
	{
		// Compares by reference, so only the same TabPage instance counts as found; a null or
		// empty array returns null.
		TabPage result = null;
		if ( tabs != null )
		{
			if ( tabs.length > 0 )
			{
				for ( int i = 0; i < tabs.length; i++ )
				{
					if ( tabs[i] == tabPage )
					{
						return tabs[i];
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Shows the tab with the given form, or removes the tab when no form name is given.
	 */
	public static void setUserDefinedForm(String formName, TabControl tabControl, TabPage childTabPage, EmbeddedForm form)
	{
        // A non-null name adds the tab at the end if it is missing and sets the form name; a null
        // name removes the tab.
        if ( formName != null )
        {
			try
			{
            	if ( findTabPage(tabControl.getTabs(), childTabPage) == null)
            		tabControl.add(childTabPage);
	        	form.setFormName(formName);
			} catch (Exception e) {
				// Errors are logged with a fixed source string rather than an instance, since this
				// method is static.
				EventLog.logException(e, "setUserDefinedForm", "configurationLoaded()" );
			}
		} else {
			tabControl.remove(childTabPage);
		}
	}

	protected void setUpMessageForTabPage(TabPage childTabPage, String[] messages, String defaultText)
	{
		// Needs at least two elements, a message pack at index 0 and a message id at index 1; a
		// null or one-element array falls back to defaultText.
		if ((messages != null) && (messages.length > 1)){
			childTabPage.setMessages(com.talvaria.af.activity.ui.UIUtilities.getMessagesHolder(childTabPage, messages[0]));
			childTabPage.setTextId(com.talvaria.af.activity.ui.UIUtilities.getMessageIdHolder(childTabPage, messages[1]));
			// The visible text is resolved right away from the message id, with defaultText used
			// if the lookup has no result.
			childTabPage.setText(com.talvaria.af.activity.ui.UIUtilities.getMessage(childTabPage, messages[1], defaultText, (Object[])null));	
		} else {
			childTabPage.setText(defaultText);	
		}
	}

	/**
	 * Sets up default configuration values.
	 *
	 */
	protected void initConfig()
	{
		// Stores the construction-time defaults: both hide flags true and ApplicationName set to
		// "Customer_Application".
		setConfigurationItem(CFG_HIDE_PARAMETERS, hideParameterTab);
		setConfigurationItem(CFG_HIDE_UDA, hideUDATab);
		setConfigurationItem( "ApplicationName", "Customer_Application");

	}
	
    // BEGIN ENUM SUPPORT METHODS
    protected Object[] getEnumValues(Class enums)
    {
        // Reads the public fields of the given class by reflection and lays them out in triples,
        // so n fields give an array of 3n entries.
        Object objVals[];
        String enumName = enums.getName();
        // Keeps only the simple name: for "a.b.IUnitOfMeasureTypes" the prefix becomes
        // "IUnitOfMeasureTypes".
        enumName = enumName.substring(enumName.lastIndexOf('.') + 1);
        try
        {
            Field fields[] = enums.getFields();
            objVals = new Object[fields.length*3];
            for(int i = 0; i < fields.length; i++){
                Field f = fields[i];
                // For a String field the display entry is the value itself; for any other field it
                // is the field name.
                if(f.getType() == java.lang.String.class){
                	objVals[i*3] = f.get(null);
                } else {
                	objVals[i*3] = f.getName();
                }
                // f.get(null) reads the static value, which is what an interface's fields hold.
                objVals[i*3+1] = f.get(null);
                objVals[i*3+2]= enumName + "." + f.getName();
             }

        }
        catch(Exception ex)
        {
            // Any reflection failure yields an empty array, so the type combo in populateFields
            // gets no items and its text is left unchanged.
            objVals = new Object[0];
        }
        return objVals;
    }
    // END ENUM SUPPORT METHODS
    
    private void setComponentsDisable(boolean enable) {

    	// The argument comes from isEditable, so true enables and false disables every label and
    	// field of the property grid; the embedded forms are not affected.
    	labelCategory.setEnabled(enable);
    	comboboxCategory.setEnabled(enable);
    	labelDescription.setEnabled(enable);
    	editDescription.setEnabled(enable);
    	labelFullName.setEnabled(enable);
    	editFullName.setEnabled(enable);
    	labelSymbol.setEnabled(enable);
    	editSymbol.setEnabled(enable);
    	labelSystem.setEnabled(enable);
    	editSystem.setEnabled(enable);
    	labelType.setEnabled(enable);
    	comboboxType.setEnabled(enable);
    	labelUOMConversion.setEnabled(enable);
    	smartEditUOMConversion.setEnabled(enable);

    }
    
    private boolean isEditable() {

    	// A system-defined unit is always read-only.
    	if (unitOfMeasure.isSystemDefined())
    		return false;

        // A key greater than 0 also makes the unit read-only. For example, a new unit with key 0
        // that is not system-defined is editable, while one with key 42 is not.
        if (unitOfMeasure.isSystemDefined() || unitOfMeasure.getKey() > 0)
        	return false;

    	return true;
    }

}
