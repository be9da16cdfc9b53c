/*
 * Edits one PartClass inside a form-hosted activity. A property grid holds name, category and
 * description, and a Materials tab lists the class's parts with a delete button. A set list of
 * Part objects sits to the right; a part is added by double-clicking it there or by dropping it on
 * the parts list, and further tabs hold Parameters, UDAs and three user-defined forms. An object
 * arrives as the input item, or from the parent form's object property at startup, passes through
 * setObject and refreshObject, and populateFields copies it into the widgets. Widget events write
 * changes straight back into partClass, but only while enableChangeEvents is set; configuration
 * items decide which tabs are attached, and controlTabControlSequence then puts them in a fixed
 * order.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Part;
import com.allevia.compatibility.client.PartClass;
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
 * Activity control that binds one PartClass, held in partClass, to the widgets built in
 * initialize. As a component-event listener it pushes user edits into that object; as a
 * keyed-status listener it repopulates the widgets when the object is saved or refreshed
 * elsewhere.
 */
public final class MaterialClassEditor23 extends ActivityControl implements CComponentEventListener, KeyedStatusListener, IMaterialClassEditorMessages {
    //Constants and Member Variables
    private final static int CONTROL_HEIGHT = 26;
    private final static int LABEL_WIDTH = 100;
    private final static int FIELD_WIDTH = 160;
    private final static int DESC_WIDTH = 160;
    private final static int DESC_HEIGHT = 40;
    /**
     * Initial divider offset of the top/bottom split; panelTop and panelProperty are sized 15 less
     * (150 - 15 = 135) so the property grid fits above the divider.
     */
    private final static int DIVIDER_POSITION_TB = 150;
    /**
     * Initial divider offset of the left/right split; the set list occupies the pane to the right
     * of it.
     */
    private final static int DIVIDER_POSITION_LR = 775;
    public final static int BUTTON_WIDTH = 26;
    public final static int BUTTON_HEIGHT = 26;
    
    public static Font DEFAULT_FONT = new Font("Arial Unicode MS", Font.PLAIN, 11);
    public static Font DEFAULT_FONT_BOLD = new Font("Arial Unicode MS", Font.BOLD, 13);
    
    /**
     * Instance field initialisers run before the constructor body, so this image is already loaded
     * when initialize hands it to buttonDelete.
     */
    private ImageHolder DELETE_IMAGE_HOLDER = UIUtilities.getImage(MaterialClassEditor23.class, "images/btnDelete.gif");
    /**
     * Gate for ccomponentEventFired: false until refreshObject has filled the widgets for an
     * object, and cleared again during every refresh so that events raised while fields are being
     * filled are not written back into the PartClass.
     */
    private boolean enableChangeEvents = false;
        
    /**
     * Input item key; inputItemSet reacts only to this name, and startup uses it to pass in a
     * PartClass found on the parent form.
     */
    public final static String MATERIALCLASS_OBJECT = "MaterialClass Object";
    private final static String MATERIALCLASS_IN_TARGET = "The MaterialClass Object to edit";
    /**
     * The object being edited; null until an input item arrives. The edit, add and delete paths
     * act on it directly.
     */
    PartClass partClass = null;

    /**
     * Only Part objects are offered by the set list; element 0 is also the exact class that
     * doDoubleClick and doDrop require of an incoming object.
     */
    private Class[] SETLIST_CFG_TYPES = new Class[] {Part.class};
    private Class[] SETLIST_ORIGINAL_CFG_TYPES = null;
    
    //FlatSuite Components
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
    private TabPage tabpageParts = null;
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
    
    /**
     * Configuration keys; configurationItemSet and configurationLoaded compare incoming keys
     * against these exact strings, and configurationDescriptors publishes them.
     */
    public static final String CFG_HIDE_PARAMETERS = "Hide Parameter Tab";
    public static final String CFG_HIDE_UDA = "Hide UDA Tab";
   
    public static final String CFG_UDF_FORM_NAME1 = "UDF-1 Tab Form";
    public static final String CFG_UDF_FORM_NAME2 = "UDF-2 Tab Form";
    public static final String CFG_UDF_FORM_NAME3 = "UDF-3 Tab Form";
    
    public static final String CFG_UDF_MSGID1 = "UDF-1 Tab Text";
    public static final String CFG_UDF_MSGID2 = "UDF-2 Tab Text";
    public static final String CFG_UDF_MSGID3 = "UDF-3 Tab Text";
    
    /**
     * Form names for the three user-defined tabs; a null name means the tab is removed. They are
     * still null when initialize runs from the constructor, so those tabs start out detached.
     */
    private String formName1 = null;
    private String formName2 = null;
    private String formName3 = null;
    
    /**
     * Message pack and message id pairs for the user-defined tab captions, in the layout
     * setUpMessageForTabPage expects.
     */
    private String[] udfMessage1 = null;
    private String[] udfMessage2 = null;
    private String[] udfMessage3 = null;
   
    /**
     * Both start true, so initialize leaves the Parameters and UDA pages out of the tab control;
     * configurationLoaded may later set them to null when no item is stored, which is treated as
     * not hidden.
     */
    private Boolean hideParameterTab = true;
    private Boolean hideUDATab = true;   
    
    /**
     * Builds the widget tree first, then docks this control in its container.
     */
    public MaterialClassEditor23() {
        super();
        initialize();
        setDock(5);
    }
    
    /**
     * Builds the layout: the main panel holds a left/right split; the left side holds a top/bottom
     * split with the property grid on top and the tab control below, and the right side holds the
     * set list. An exception while building is logged and the widgets after it stay unbuilt.
     */
    private void initialize() {
        try {

            panelMain = new com.allevia.compatibility.ui.Panel();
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

            panelLeft = new com.allevia.compatibility.ui.Panel();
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
            
            panelTop = new com.allevia.compatibility.ui.Panel();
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
            panelTop.setHeight(DIVIDER_POSITION_TB - 15);
            splitPaneTopBottom.setTopComponent(panelTop);            

            panelProperty = new Panel();
            panelProperty.setLocation(new Point(0, 10));
            panelProperty.setHgap(5);
            panelProperty.setBorderStyle(0);
            panelProperty.setPreferredSize(new Dimension(300, DIVIDER_POSITION_TB - 15));
            panelProperty.setVgap(5);
            panelProperty.setTabStop(false);
            // Four-column, three-row grid; labels and inputs are added in pairs, so each label
            // sits beside its field.
            panelProperty.setGridLayoutColumns(4);
            panelProperty.setLayoutStyle(2);
            panelProperty.setGridLayoutRows(3);
            panelProperty.setFont(DEFAULT_FONT);
            panelProperty.setFlowAlignment(1);
            panelProperty.setDock(0);
            panelProperty.setName("panelProperty");
            panelProperty.setActivityName("panelProperty");
            panelTop.add(panelProperty);

            labelName = new com.allevia.compatibility.ui.FlatLabel();
            labelName.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelName.setTextAlign(20);
            labelName.setText("Name");
            labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "FS_ACTIVITY_MESSAGES"));
            labelName.setTextId(UIUtilities.getMessageIdHolder(labelName, "MATERIALClASS_NAME"));
            labelName.setFont(DEFAULT_FONT);
            labelName.setTabStop(false);
            labelName.setName("labelName");
            labelName.setActivityName("labelName");
            labelName.setTabIndex(16);
            panelProperty.add(labelName);

            editName = new com.allevia.compatibility.ui.Edit();
            editName.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            editName.setTabIndex(2);
            editName.setName("editName");
            editName.setActivityName("editName");
            editName.setMessages(UIUtilities.getMessagesHolder(editName, "FS_ACTIVITY_MESSAGES"));
            editName.setToolTipId(UIUtilities.getMessageIdHolder(editName, "MATERIALClASS_TT_NAME"));
            editName.setToolTipText("MaterialClass Name");
            editName.setFont(DEFAULT_FONT);
            // The editor listens to its own fields; ccomponentEventFired maps their textChanged
            // events to PartClass setters.
            editName.addCComponentEventListener(this);
            panelProperty.add(editName);

            labelCategory = new com.allevia.compatibility.ui.FlatLabel();
            labelCategory.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelCategory.setTextAlign(20);
            labelCategory.setText("Category");
            labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "FS_ACTIVITY_MESSAGES"));
            labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory, "MATERIALClASS_CATEGORY"));
            labelCategory.setFont(DEFAULT_FONT);
            labelCategory.setTabStop(false);
            labelCategory.setName("labelCategory");
            labelCategory.setActivityName("labelCategory");
            labelCategory.setTabIndex(18);
            panelProperty.add(labelCategory);

            comboboxCategory = new com.allevia.compatibility.ui.ComboBox();
            comboboxCategory.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            comboboxCategory.setTabIndex(3);
            comboboxCategory.setFont(DEFAULT_FONT);
            comboboxCategory.setStyle(1);            
            comboboxCategory.setMessages(UIUtilities.getMessagesHolder(comboboxCategory, "FS_ACTIVITY_MESSAGES"));
            comboboxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboboxCategory, "MATERIALClASS_TT_CATEGORY"));
            comboboxCategory.setName("comboboxCategory");
            comboboxCategory.setActivityName("comboboxCategory");
            comboboxCategory.addCComponentEventListener(this);
            comboboxCategory.setTabStop(true);
            panelProperty.add(comboboxCategory);

            labelDescription = new com.allevia.compatibility.ui.FlatLabel();
            labelDescription.setIconTextGap(1);
            labelDescription.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
            labelDescription.setTextAlign(20);
            labelDescription.setText("Description");
            labelDescription.setMessages(UIUtilities.getMessagesHolder(labelDescription, "FS_ACTIVITY_MESSAGES"));
            labelDescription.setTextId(UIUtilities.getMessageIdHolder(labelDescription, "MATERIALClASS_DESCRIPTION"));
            labelDescription.setFont(DEFAULT_FONT);
            labelDescription.setTabStop(false);
            labelDescription.setName("labelDescription");
            labelDescription.setActivityName("labelDescription");
            labelDescription.setTabIndex(20);
            panelProperty.add(labelDescription);

            editDescription = new com.allevia.compatibility.ui.Edit();
            // Multi-line with returns accepted, so descriptions can span lines; the text is
            // written to the object as typed.
            editDescription.setMultiline(true);
            editDescription.setAcceptsReturn(true);     
            editDescription.setPreferredSize(new Dimension(DESC_WIDTH, DESC_HEIGHT));
            editDescription.setTabIndex(4);
            editDescription.setName("editDescription");
            editDescription.setActivityName("editDescription");
            editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription, "FS_ACTIVITY_MESSAGES"));
            editDescription.setToolTipId(UIUtilities.getMessageIdHolder(editDescription, "MATERIALClASS_TT_DESCRIPTION"));
            editDescription.setToolTipText("MaterialClass Description");
            editDescription.setFont(DEFAULT_FONT);
            editDescription.setTabStop(true);
            editDescription.setScrollBars(4);
            editDescription.addCComponentEventListener(this);
            panelProperty.add(editDescription);

            panelBottom = new com.allevia.compatibility.ui.Panel();
            panelBottom.setLocation(new Point(1, 210));
            panelBottom.setBorderStyle(0);
            panelBottom.setTabIndex(7);
            panelBottom.setFont(DEFAULT_FONT);
            panelBottom.setDock(5);
            panelBottom.setTabStop(false);
            panelBottom.setName("panelBottom");
            panelBottom.setActivityName("panelBottom");
            splitPaneTopBottom.setBottomComponent(panelBottom);            
            
            tabControlForm = new com.allevia.compatibility.ui.TabControl();
            tabControlForm.setLocation(new Point(0, 360));
            tabControlForm.setTabIndex(8);
            tabControlForm.setBackColor(new Color(150, 150, 156));
            tabControlForm.setFont(DEFAULT_FONT);
            tabControlForm.setDock(5);
            tabControlForm.setTabStop(false);
            tabControlForm.setName("tabControlForm");
            tabControlForm.setActivityName("tabControlForm");
            panelBottom.add(tabControlForm);

            
            // Materials page: the toolbar with the delete button above the list of parts currently
            // in the class.
            tabpageParts = new com.allevia.compatibility.ui.TabPage();
            tabpageParts.setLocation(new Point(2, 25));
            tabpageParts.setBorderStyle(0);
            tabpageParts.setGridLayoutRows(1);
            tabpageParts.setTabIndex(9);
            tabpageParts.setMessages(UIUtilities.getMessagesHolder(tabpageParts, "FS_ACTIVITY_MESSAGES"));
            tabpageParts.setTextId(UIUtilities.getMessageIdHolder(tabpageParts, "MATERIALClASS_MATERIALS_PAGE"));
            tabpageParts.setToolTipId(UIUtilities.getMessageIdHolder(tabpageParts, "MATERIALClASS_TT_MATERIALS_PAGE"));
            tabpageParts.setText("Materials");
            tabpageParts.setToolTipText("Materials");
            tabpageParts.setFont(DEFAULT_FONT);
            tabpageParts.setDock(5);
            tabpageParts.setTabStop(false);
            tabpageParts.setName("tabpageParts");
            tabpageParts.setActivityName("tabpageParts");
            tabControlForm.add(tabpageParts);
            
            panelToolbar = new Panel();
            panelToolbar.setName("panelToolbar");
            panelToolbar.setActivityName("panelToolbar");
            panelToolbar.setDock(1);
            panelToolbar.setTabIndex(6);
            panelToolbar.setTabStop(false);
            panelToolbar.setBorderStyle(0);
            panelToolbar.setLayoutStyle(3);
            panelToolbar.setPreferredSize(new Dimension(100, 35));
            tabpageParts.add(panelToolbar);

            buttonDelete = new FlatButton();
            buttonDelete.setIconTextGap(1);
            buttonDelete.setFont(DEFAULT_FONT);
            buttonDelete.setMessages(UIUtilities.getMessagesHolder(buttonDelete, "FS_ACTIVITY_MESSAGES"));
            buttonDelete.setToolTipId(UIUtilities.getMessageIdHolder(buttonDelete, "MATERIALClASS_TT_BTN_DELETE"));
            buttonDelete.setToolTipText("Delete Item");
            buttonDelete.setTabStop(true);
            buttonDelete.setImageHolder(DELETE_IMAGE_HOLDER);
            buttonDelete.setActivityName("buttonDelete");
            buttonDelete.setName("buttonDelete");
            // Clicks reach ccomponentEventFired, which runs doDelete for this button.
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
            tabpageParts.add(panelParts);

            listItems = new ListBox();
            listItems.setName("listItems");
            listItems.setActivityName("listItems");
            listItems.setDock(5);
            // Selection changes reach ccomponentEventFired. The scroll pane's drop target is then
            // replaced so anything dropped on the list is routed to drop(), which adds a Part to
            // the class; the native component must be a JScrollPane for these casts to hold.
            listItems.addCComponentEventListener(this);
            ((JScrollPane)listItems.getNativeComponent()).setDropTarget(
                new DropTarget(((JScrollPane)listItems.getNativeComponent()), 
                new DropTargetAdapter(){
                @Override
                    public void drop(DropTargetDropEvent event){
                        // Calls the outer class's drop, not the adapter's own method of the same
                        // name.
                        MaterialClassEditor23.this.drop(event);
                    }
                }));
            panelParts.add(listItems);

            tabpageParameters = new com.allevia.compatibility.ui.TabPage();
            tabpageParameters.setLocation(new Point(2, 25));
            tabpageParameters.setBorderStyle(0);
            tabpageParameters.setTabIndex(19);
            tabpageParameters.setText("Parameters");
            tabpageParameters.setFont(DEFAULT_FONT);
            tabpageParameters.setTabStop(true);
            tabpageParameters.setDock(5);
            tabpageParameters.setName("tabpageParameters");
            tabpageParameters.setActivityName("tabpageParameters");
            // With hideParameterTab still true here, the page is built but not attached;
            // configurationItemSet and configurationLoaded attach it later when the flag is false
            // or absent.
            if (!hideParameterTab) {
                tabControlForm.add(tabpageParameters);
            }

            // The editor is placed on its page even while the page is detached, so showing the tab
            // later needs no rebuild.
            parameterEditor = new ParameterEditor23();
            parameterEditor.setDock(5);
            parameterEditor.setName("parameterEditor");
            parameterEditor.setActivityName("parameterEditor");
            tabpageParameters.add(parameterEditor);

            tabpageUDA = new com.allevia.compatibility.ui.TabPage();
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
            if (!hideUDATab) {
                tabControlForm.add(tabpageUDA);
            }

            udaEditor = new UdaEditor23();
            udaEditor.setDock(5);
            udaEditor.setName("udaEditor");
            udaEditor.setActivityName("udaEditor");
            tabpageUDA.add(udaEditor);

            tabpageUserForm1 = new com.allevia.compatibility.ui.TabPage();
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
            
            embeddedFormUserDefined1 = new com.allevia.compatibility.ui.EmbeddedForm();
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
            // UDF-1 goes right after the first page (Materials), ahead of Parameters and UDA; with
            // formName1 still null at construction the else branch removes it instead.
            if ( formName1 != null ) {
                if (findTabPage(tabControlForm.getTabs(), tabpageUserForm1) == null) {
                    tabControlForm.add(tabpageUserForm1, 1);
                }
                embeddedFormUserDefined1.setFormName(formName1);
            } else {
                tabControlForm.remove(tabpageUserForm1);
            }
            
            tabpageUserForm2 = new com.allevia.compatibility.ui.TabPage();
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
            embeddedFormUserDefined2 = new com.allevia.compatibility.ui.EmbeddedForm();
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
            // Position depends on whether UDF-1 is present: index 1 if it is missing, otherwise 2
            // so UDF-2 follows it.
            if ( formName2 != null ) {
                if (findTabPage(tabControlForm.getTabs(), tabpageUserForm2) == null) {
                    if (findTabPage(tabControlForm.getTabs(), tabpageUserForm1) == null) {
                        tabControlForm.add(tabpageUserForm2, 1);
                    } else {
                        tabControlForm.add(tabpageUserForm2, 2);
                    }
                }
                embeddedFormUserDefined2.setFormName(formName2);
            } else {
                tabControlForm.remove(tabpageUserForm2);
            }
            
            tabpageUserForm3 = new com.allevia.compatibility.ui.TabPage();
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
            embeddedFormUserDefined3 = new com.allevia.compatibility.ui.EmbeddedForm();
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
            if ( formName3 != null ) {
                if (findTabPage(tabControlForm.getTabs(), tabpageUserForm3) == null) {
                    // Index 1 when neither earlier user page is present, 3 when both are, and 2
                    // when exactly one is, keeping UDF-3 after whichever exist.
                    if ((findTabPage(tabControlForm.getTabs(), tabpageUserForm1) == null) && (findTabPage(tabControlForm.getTabs(), tabpageUserForm2) == null)) {
                        tabControlForm.add(tabpageUserForm3, 1);
                    } else if ((findTabPage(tabControlForm.getTabs(), tabpageUserForm1) != null) && (findTabPage(tabControlForm.getTabs(), tabpageUserForm2) != null)) {
                        tabControlForm.add(tabpageUserForm3, 3);
                    } else {
                        tabControlForm.add(tabpageUserForm3, 2);
                    }
                }
                embeddedFormUserDefined3.setFormName(formName3);
            } else {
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
            
            // Set list on the right shows Part objects to pick from; a double-click on an entry
            // adds that part through doDoubleClick.
            setList1 = new SetList23();
            
            setList1.setDock(5);
            setList1.setName("setList1");
            setList1.setActivityName("setList1");
            setList1.setTypes(SETLIST_CFG_TYPES);
            setList1.setTabIndex(53);
            setList1.setTabStop(true);
            setList1.addEventListener(new ISetListEventListener() {
                public void onSetListEvent(SetListEvent event) {
                    switch (event.getAction()) {
                        // double click on an entry of the set list
                        case SetListEvent.DOUBLECLICK :
                            // Double clicks are ignored until an object is loaded, since
                            // doDoubleClick adds to partClass without checking.
                            if(getObject() != null){
                                doDoubleClick(event.getTarget());
                            }
                            break;         
                        default :
                            break;
                    }
                }});
            panelRight.add(setList1);

            // Records the default configuration values once all widgets exist.
            initConfig();
            
        } catch (Exception e) {
            EventLog.logException(e,  this , "initialize()");
        }
    }
    
    /**
     * Stores the initial hide flags, both true from their field initialisers, and an application
     * name as configuration items.
     */
    protected void initConfig() {
        super.setConfigurationItem(CFG_HIDE_PARAMETERS, hideParameterTab);        
        super.setConfigurationItem(CFG_HIDE_UDA, hideUDATab);
        super.setConfigurationItem("ApplicationName", "Customer_Application");
    }
    
    /**
     * Describes every configuration key to the host: two Boolean hide flags, three form names
     * edited with FormNamePropertyEditor, three String[] caption entries edited with
     * MessagePackAndIdEditor, and the application name. The empty array only supplies the String[]
     * class for those three entries.
     */
    public ItemDescriptor[] configurationDescriptors() {
        String[] strPropertyEditorClassArray = new String[0];
        return new ItemDescriptor[] {
            ItemDescriptor.createItemDescriptor(
            this.getClass(), CFG_HIDE_PARAMETERS, Boolean.class, new Object[] { "shortDescription" , "Hide the Parameter Tab in the Editor."}),

            ItemDescriptor.createItemDescriptor(
            this.getClass(), CFG_HIDE_UDA, Boolean.class, new Object[] {"shortDescription", "Hide the UDA Tab in the Editor."}),
            
            ItemDescriptor.createItemDescriptor(
            this.getClass(), CFG_UDF_FORM_NAME1, String.class, new Object[] {"shortDescription", "Name of the Form to display in the User Defined Form tab1 in the editor.", "propertyEditorClass", FormNamePropertyEditor.class,}),

            ItemDescriptor.createItemDescriptor(
            this.getClass(), CFG_UDF_MSGID1, strPropertyEditorClassArray.getClass(), new Object[] {"shortDescription","MessageId for UDF1 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class}),
            
            ItemDescriptor.createItemDescriptor(
            this.getClass(), CFG_UDF_FORM_NAME2, String.class, new Object[] {"shortDescription", "Name of the Form to display in the User Defined Form tab2 in the editor.", "propertyEditorClass", FormNamePropertyEditor.class,}),

            ItemDescriptor.createItemDescriptor(
            this.getClass(), CFG_UDF_MSGID2, strPropertyEditorClassArray.getClass(), new Object[] {"shortDescription","MessageId for UDF2 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class}),
            
            ItemDescriptor.createItemDescriptor(
            this.getClass(), CFG_UDF_FORM_NAME3, String.class, new Object[] {"shortDescription", "Name of the Form to display in the User Defined Form tab3 in the editor.", "propertyEditorClass", FormNamePropertyEditor.class,}),

            ItemDescriptor.createItemDescriptor(
            this.getClass(), CFG_UDF_MSGID3, strPropertyEditorClassArray.getClass(), new Object[] {"shortDescription","MessageId for UDF3 Tab Text.", "propertyEditorClass", MessagePackAndIdEditor.class}),
            
            ItemDescriptor.createItemDescriptor(
            this.getClass(), "ApplicationName", String.class, new Object[] { "shortDescription" , "Defines the Application Name."})
        };
    }
    
    /**
     * Returns null, as this activity produces no execute result.
     */
    public Response activityExecute() {
        return null;
    }
    
    /**
     * Applies one changed configuration item. Each key branch reads the value back from the
     * inherited configurationItems map and updates the matching field and tab; the tab order is
     * rebuilt at the end whichever key changed.
     */
    protected void configurationItemSet(String key, Object value) {
        String errorStr = null;
        if (key.equals(CFG_UDF_FORM_NAME1)) {
            formName1 = (String) configurationItems.get(CFG_UDF_FORM_NAME1);
            setUserDefinedForm(formName1, tabControlForm, tabpageUserForm1, embeddedFormUserDefined1);
        }
        if (key.equals(CFG_UDF_MSGID1)) {
            udfMessage1 = (String[]) configurationItems.get(CFG_UDF_MSGID1);
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
        }
        if (key.equals(CFG_UDF_FORM_NAME2)) {
            formName2 = (String) configurationItems.get(CFG_UDF_FORM_NAME2);
            setUserDefinedForm(formName2, tabControlForm, tabpageUserForm2, embeddedFormUserDefined2);
        }        
        if (key.equals(CFG_UDF_MSGID2)) {
            udfMessage2 = (String[]) configurationItems.get(CFG_UDF_MSGID2);
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
        }
        if (key.equals(CFG_UDF_FORM_NAME3)) {
            formName3 = (String) configurationItems.get(CFG_UDF_FORM_NAME3);
            setUserDefinedForm(formName3, tabControlForm, tabpageUserForm3, embeddedFormUserDefined3);
        }        
        if (key.equals(CFG_UDF_MSGID3)) {
            udfMessage3 = (String[]) configurationItems.get(CFG_UDF_MSGID3);
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
        }
        if (key.equals(CFG_HIDE_PARAMETERS)) {           
            Object obj = configurationItems.get(CFG_HIDE_PARAMETERS);
            // Null or false counts as not hidden. When shown, the page goes before the last tab if
            // UDA is present: tabs [Materials, UDA] give a count of 2, so Parameters is inserted
            // at index 1, making [Materials, Parameters, UDA]; the re-sort at the end settles the
            // final order anyway.
            if (obj != null && (Boolean) obj) {
                tabControlForm.remove(tabpageParameters);              
            } else {
                if (findTabPage(tabControlForm.getTabs(), tabpageParameters) == null) {
                    if (findTabPage(tabControlForm.getTabs(), tabpageUDA) == null) {
                        tabControlForm.add(tabpageParameters);
                    } else {
                        tabControlForm.add(tabpageParameters, tabControlForm.getTabCount() - 1);
                    }
                }
            }
        }
        if (key.equals(CFG_HIDE_UDA)) {
            Object obj = configurationItems.get(CFG_HIDE_UDA);
            if (obj != null && (Boolean) obj) {
                tabControlForm.remove(tabpageUDA);
            } else {               
                // findTabPage guards against attaching the same page twice.
                if (findTabPage(tabControlForm.getTabs(), tabpageUDA) == null) {
                    tabControlForm.add(tabpageUDA);
                }
            }
        }        
        // Re-sorts tabs, so user-defined pages that setUserDefinedForm appended at the end land in
        // their fixed positions.
        controlTabControlSequence(tabControlForm);
    }
    
    /**
     * Applies all configuration items at once after loading, in the same way as
     * configurationItemSet but without re-sorting the tabs; that happens on the next refresh with
     * an object. An exception is logged and leaves the later items unapplied.
     */
    protected void configurationLoaded() {
        try {
            formName1 = (String) configurationItems.get(CFG_UDF_FORM_NAME1);
            setUserDefinedForm(formName1, tabControlForm, tabpageUserForm1, embeddedFormUserDefined1);
            udfMessage1 = (String[]) configurationItems.get(CFG_UDF_MSGID1);
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
            formName2 = (String) configurationItems.get(CFG_UDF_FORM_NAME2);
            setUserDefinedForm(formName2, tabControlForm, tabpageUserForm2, embeddedFormUserDefined2);
            udfMessage2 = (String[]) configurationItems.get(CFG_UDF_MSGID2);
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
            formName3 = (String) configurationItems.get(CFG_UDF_FORM_NAME3);
            setUserDefinedForm(formName3, tabControlForm, tabpageUserForm3, embeddedFormUserDefined3);
            udfMessage3 = (String[]) configurationItems.get(CFG_UDF_MSGID3);
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");

            // Hide the Parameter Tab Logic--------------------------------------------------
            hideParameterTab = (Boolean) configurationItems.get(CFG_HIDE_PARAMETERS);
            // Null means the item was never stored; it is treated like false and the page is
            // shown.
            if (hideParameterTab != null && hideParameterTab) {
                tabControlForm.remove(tabpageParameters);
            } else {
                if (findTabPage(tabControlForm.getTabs(), tabpageParameters) == null) {
                    if (findTabPage(tabControlForm.getTabs(), tabpageUDA) == null) {
                        tabControlForm.add(tabpageParameters);
                    } else {
                        tabControlForm.add(tabpageParameters, tabControlForm.getTabCount() - 1);
                    }
                }
            }
            
            // Hide the UDA Tab Logic--------------------------------------------------
            hideUDATab = (Boolean) configurationItems.get(CFG_HIDE_UDA);
            if (hideUDATab != null && hideUDATab) {
                tabControlForm.remove(tabpageUDA);
            } else {                
                if (findTabPage(tabControlForm.getTabs(), tabpageUDA) == null) {
                    tabControlForm.add(tabpageUDA);
                }
            }            
        } catch (Exception e) {
            EventLog.logException(e, this, "configurationLoaded()");
        }
    }

    /**
     * Publishes no activity events.
     */
    protected String[] getActivityEvents() {
        return null;
    }
    
    /**
     * Reacts only to a PartClass under the object key. The listener is removed from the previous
     * object so it stops triggering refreshes; the new object is read back with getInputItem, then
     * refreshObject fills the widgets and attaches the listener to it.
     */
    protected void inputItemSet(String name, Object value) {                      
        if (name.equals(MATERIALCLASS_OBJECT) && value instanceof PartClass) {
            if (partClass != null) {
                partClass.removeKeyedStatusListener(this);
            }
            setObject((PartClass) getInputItem(MATERIALCLASS_OBJECT));
            refreshObject(partClass);
        }
    }
    
    /**
     * When hosted on a Form whose "object" property is a PartClass, sets that object as this
     * activity's object input item.
     */
    protected void startup() {
        CContainer parent = getParent();
        if ((Object) parent instanceof Form) {
            Object parentObject = ((Form) (Object) parent).getProperty("object");
            if (parentObject instanceof PartClass) {
                setInputItem(MATERIALCLASS_OBJECT, parentObject);
            }
        }
    }
    
    /**
     * Clears the sub-editors and detaches the status listener from the loaded object; does nothing
     * when no object was loaded.
     */
    protected void shutdown() {
        if (partClass != null) {
             // Sub-editors are cleared before the listener goes, so they stop holding the object.
             udaEditor.setObject(null);
             parameterEditor.setObject(null);
             partClass.removeKeyedStatusListener(this);
        }
    }
    
    protected void updateAfterExecute() {
    }
    
    public ItemDescriptor[] inputDescriptors() {
        return new ItemDescriptor[] {
            ItemDescriptor.createItemDescriptor(MaterialClassEditor23.class, MATERIALCLASS_OBJECT, PartClass.class, new Object[] {"shortDescription", MATERIALCLASS_IN_TARGET}),
        };
    }
    
    public ItemDescriptor[] outputDescriptors() {
        return null;
    }
    
    /**
     * Prefixes the description with the build info string.
     */
    public String getActivityDescription() {
        return FoundationVersion.getBuildInfo() + " This Activity is an editor for FTPC MaterialClass Objects";
    }
    
    /**
     * Saved elsewhere: re-populates from the event source, which must be a PartClass for the cast.
     */
    public void objectSaved(com.allevia.client.event.KeyedStatusEvent event) {
        refreshObject((PartClass) event.getSource());
    }

    public void objectRefreshed(com.allevia.client.event.KeyedStatusEvent event) {
        refreshObject((PartClass) event.getSource());
    }
    
    public void objectDeleted(com.allevia.client.event.KeyedStatusEvent event) {
    }
    
    /**
     * Always returns a fresh response. Events are dropped while enableChangeEvents is false. A
     * delete click runs doDelete and then still passes through the else-if chain, whose branches
     * match by component name: name edits are deferred, while description and category go straight
     * into partClass.
     */
    public Object ccomponentEventFired(CComponentEvent evt) {
        Response response = getFunctions().createResponseObject(null);
        if (!enableChangeEvents) {
            return response;
        }
        CComponent eventSource = (com.allevia.compatibility.ui.CComponent) evt.getSource();
        if (evt.getEvent().equals("click") && ((Object) evt.getSource()).equals(buttonDelete)) {
            doDelete();
        }
        if (eventSource.getName().equals(editName.getName()) && evt.getEvent().equals("textChanged")) {
            // The name write runs later on the Swing event thread through EditEventHandler, which
            // skips it when no object is loaded or the text equals the current name.
            SwingUtilities.invokeLater(new EditEventHandler(editName));
        }else if (eventSource.getName().equals(editDescription.getName()) && evt.getEvent().equals("textChanged")) {
            partClass.setDescription(editDescription.getText());
        }else if (eventSource.getName().equals(comboboxCategory.getName()) && evt.getEvent().equals("textChanged")) {
                    partClass.setCategory(comboboxCategory.getText());
        }else if ( evt.getEvent().equals("selectedIndexChanged")) {
            // Any selectedIndexChanged event, from the parts list or another widget, enables
            // deletion; doDelete with nothing selected loops zero times.
            buttonDelete.setEnabled(true);
        }
        return response;
    }
    
    /**
     * Sets the edited object and the set list's object together.
     */
    private void setObject(PartClass pc) {
        partClass = pc;
        setList1.setObject(pc);
    }
    
    /**
     * The listener is removed before the refresh and added after it, so repeated refreshes (as
     * from objectSaved) do not attach it twice. enableChangeEvents brackets the refresh in the
     * same way for widget events.
     */
    protected void refreshObject(PartClass pc) {
        enableChangeEvents = false;
        if (pc != null) {
            pc.removeKeyedStatusListener(this);
        }
        refresh(pc);
        enableChangeEvents = true;
        if (pc != null) {
            pc.addKeyedStatusListener(this);
        }
    }
    
    /**
     * A null object disables the whole control; otherwise the control is enabled, the fields are
     * filled and the tabs re-sorted.
     */
    private void refresh(PartClass pc) {
        if ( pc != null ) {
            setEnabled(true);
            populateFields(pc);
            controlTabControlSequence(tabControlForm);
        } else {
            setEnabled(false);
        }
    }
    private PartClass getObject() {
        return partClass;
    }

    /**
     * Adds a Part picked in the set list to the class and to the displayed list. Only objects
     * whose class is exactly Part qualify, and an entry equal to one already listed is skipped.
     */
    protected void doDoubleClick(Object target) {
        
        if (target == null){
            return;
        }

        // Is a part
        if (target.getClass().equals(SETLIST_CFG_TYPES[0])) {
            
            //does it already exist in the list?
            boolean addToList = true;
            for(Object obj : listItems.getItems()){
                
                if (obj.equals(target)){
                    addToList = false;
                    break;
                }
            }            
            if (addToList){
                try {
                    // toString must give at least two dot-separated pieces, used as the two
                    // getPart arguments: "A.B" yields "A" and "B". The part goes into the object
                    // before the list, so a failing lookup or add leaves the list untouched and is
                    // reported through dispatchException.
                    String parts[] = target.toString().split("\\.");
                    partClass.addPart(getFunctions().getPart(parts[0], parts[1]));
                    //no, so add to display list
                    listItems.addItem(target);
                    // The new entry is selected, and the delete button is enabled for it.
                    listItems.setSelectedIndex(listItems.getItemCount()-1);
                    buttonDelete.setEnabled(true);
                } catch ( AlleviaException e ) {
                    EventLog.dispatchException(e, this, "doDoubleClick(...)");
                }
            }
        }
    }
    
    /**
     * Removes each selected part from the object and from the list. Indices must arrive ascending:
     * for selection [1, 3], item 1 is removed and the indices become [0, 2], so item 2 (formerly
     * 3) is removed next. Each entry's toString is split exactly as in doDoubleClick.
     */
    private void doDelete(){
        int[] indexes = listItems.getSelectedIndices();
        //shift the remaining indexes, since each removal moves the later items up
        for ( int i = 0; i < indexes.length; i ++ ) {
            String parts[] = listItems.getItem(indexes[i]).toString().split("\\.");
            Part part = getFunctions().getPart(parts[0], parts[1]);
            partClass.removePart(part);
            listItems.removeItem(indexes[i]);
            for ( int ii = i; ii < indexes.length; ii++ ) {
                indexes[ii] = indexes[ii] - 1;
            }            
        }
        // Disabled until the user selects again, since the selected items are gone.
        buttonDelete.setEnabled(false);
    }
    
    /**
     * Copies name, description, category and parts into the widgets, then hands the object to the
     * sub-editors and embedded forms. Each form lookup has its own try, so one failing lookup does
     * not stop the others, and every embedded form is reinitialised with the object as its
     * "object" property.
     */
    private void populateFields(PartClass pc) {

        if(pc == null){
             return;
        }
        editName.setText(pc.getName());
        editDescription.setText(pc.getDescription());
        comboboxCategory.setText(pc.getCategory());
        listItems.setItems(pc.getParts().toArray());
        // The list was just replaced, so delete stays off until the user selects an item.
        buttonDelete.setEnabled(false);
        udaEditor.setInputItem("Parent Object", pc);
        // The Parameters editor is fed only while its page is attached; the UDA editor is fed
        // either way.
        if (findTabPage(tabControlForm.getTabs(), tabpageParameters) != null) {
            parameterEditor.setInputItem("Parent Object", pc);
        }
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
        embeddedFormUserDefined1.setFormProperty("object", pc);
        embeddedFormUserDefined1.reInitForm();
        embeddedFormUserDefined2.setFormProperty("object", pc);
        embeddedFormUserDefined2.reInitForm();
        embeddedFormUserDefined3.setFormProperty("object", pc);
        embeddedFormUserDefined3.reInitForm();
        // Focus ends on the name field after each fill.
        editName.focus();
    }
    
    /**
     * Converts the dropped transferable to an object through the server and hands it to doDrop;
     * any failure is reported through dispatchException.
     */
    public void drop(DropTargetDropEvent event){
        try{   
            doDrop(TransferableAdapter.toObject(getServer(), event.getTransferable()));
        } catch (Exception e){
            EventLog.dispatchException(e, this, "drop(...)");
        }
    }  
    /**
     * Same add flow as doDoubleClick, except that the check for a loaded object is made here
     * rather than by the caller.
     */
    private void doDrop(Object target){
        
        if (target == null){
            return;
        }
        
         // Is a part
        if(partClass != null && target.getClass().equals(SETLIST_CFG_TYPES[0])){
            
            
            //does it already exist in the list?
            boolean addToList = true;
            for(Object obj : listItems.getItems()){
                
                if (obj.equals(target)){
                    addToList = false;
                    break;
                }
            }
            
            if (addToList){
                try {
                    String parts[] = target.toString().split("\\.");
                    // Added to the object first, so a failing lookup or add leaves the displayed
                    // list unchanged.
                    partClass.addPart(getFunctions().getPart(parts[0], parts[1]));
                    //no, so add to display list
                    listItems.addItem(target);
                    listItems.setSelectedIndex(listItems.getItemCount()-1);
                    buttonDelete.setEnabled(true);
                } catch ( AlleviaException e ) {
                    EventLog.dispatchException(e, this, "doDrop(...)");
                }
            }
        }
    }
    
    /**
     * data is read as [message pack, message id]. With null or fewer than two entries the default
     * text is shown; otherwise the caption is bound to that pack and id, and its text looked up
     * with the default as fallback.
     */
    protected void setUpMessageForTabPage(TabPage tPage, String[] data, String defaultText) {
        if (data == null || data.length <= 1) {
            tPage.setText(defaultText);
        } else {
            // assume msgpck, msgId to be the data
            tPage.setMessages(UIUtilities.getMessagesHolder(tPage, data[0]));
            tPage.setTextId(UIUtilities.getMessageIdHolder(tPage, data[1]));
            tPage.setText(UIUtilities.getMessage(tPage, data[1], defaultText, (Object[]) null));
        }
    }
    
    /**
     * Shows the page when a form name is given, appending it at the end if absent and setting the
     * form name; removes it when the name is null. Final order is left to
     * controlTabControlSequence, and exceptions are logged.
     */
    public static void setUserDefinedForm(String formName, TabControl parentCCTabControl, TabPage newUserDefinedTabPage, EmbeddedForm embeddedFormUserDefined) {
        if ( formName != null ) {
            try {
                if (findTabPage(parentCCTabControl.getTabs(), newUserDefinedTabPage) == null) {
                    parentCCTabControl.add(newUserDefinedTabPage);
                }
                embeddedFormUserDefined.setFormName(formName);
            } catch (Exception e) {
                EventLog.logException(e, "setUserDefinedForm", "configurationLoaded()");
            }
        } else {
            parentCCTabControl.remove(newUserDefinedTabPage);
        }
    }
    
    /**
     * Identity lookup: returns the same page object if it is in tabs, otherwise null, including
     * for a null or empty array. Callers use it only as a presence test.
     */
    public static TabPage findTabPage(TabPage[] tabs, TabPage tab) {
        TabPage currentTabPage = null;
        if (tabs == null || tabs.length <= 0) {
            return currentTabPage;
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == tab) {
                return tabs[i];
            }
        }
        return currentTabPage;
    }
    
    /**
     * Rebuilds the tab order: unrecognised pages (such as Materials) keep their relative order,
     * followed by Parameters, UDA, UDF-1, UDF-2 and UDF-3. Pages are matched by name suffix, so
     * "tabpageUDA" matches "UDA" and "tabpageParameters" matches "Parameters". Pages with the same
     * suffix keep their relative order.
     */
    public void controlTabControlSequence(TabControl myTabControl) {
        // The UDA suffix is tested first, then Parameters, then the three user form names; a page
        // matching none of these keeps its place in the leading group.
        TabPage[] myTabPages = myTabControl.getTabs();
        int tabCount = myTabPages.length;       
        Vector orderedTabs = new Vector();
        Vector uda = new Vector();
        Vector param = new Vector();
        Vector udf1 = new Vector();
        Vector udf2 = new Vector(); 
        Vector udf3 = new Vector();
        
        for ( int i = 0; i < myTabPages.length; i++ ) {
            if ( myTabPages[i].getName().endsWith("UDA") ) {
                uda.add(myTabPages[i]);
            } else if ( myTabPages[i].getName().endsWith("Parameters") ) {
                param.add(myTabPages[i]);
            } else if ( myTabPages[i].getName().endsWith("tabpageUserForm3")) {
                udf3.add(myTabPages[i]);
            } else if ( myTabPages[i].getName().endsWith("tabpageUserForm2")) {
                udf2.add(myTabPages[i]);
            } else if ( myTabPages[i].getName().endsWith("tabpageUserForm1")) {
                udf1.add(myTabPages[i]);
            } else {
                orderedTabs.add(myTabPages[i]);
            }
        }
        
        orderedTabs.addAll(param);
        orderedTabs.addAll(uda);
        orderedTabs.addAll(udf1);
        orderedTabs.addAll(udf2);
        orderedTabs.addAll(udf3);
       
        // The array is sized to the original count so toArray fills it in place; every page lands
        // in exactly one group, so the counts match.
        TabPage[] newTabPageOrder = new TabPage[tabCount];
        // All pages are detached before setTabs installs the sorted array.
        myTabControl.removeAll();
        myTabControl.setTabs((TabPage[])orderedTabs.toArray(newTabPageOrder));       
    }

    
    /**
     * Deferred name write-back scheduled from ccomponentEventFired. It reads the field text when
     * it runs rather than when it was scheduled, so it stores the latest value.
     */
    class EditEventHandler implements Runnable {
        
        private Object evtSource;
        
        protected EditEventHandler(Object eventSource){
            evtSource = eventSource;
        }
        
        public void run() {
            
            if (partClass == null){
                return;
            }
            
            // Only the name field is handled; any other source does nothing.
            if (evtSource.equals(editName)){
                String value = editName.getText();
                if ((value != null) && (!value.equals(partClass.getName()))) {
                    partClass.setName(value);
                }
            }
        }
    }    
}
