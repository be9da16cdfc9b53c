package com.talvaria.af.ldtagsetdefinitioneditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.buildtime.LDBrowserView;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.LDTag;
import com.allevia.compatibility.client.LDTagDefinition;
import com.allevia.compatibility.client.LDTagSet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Cursor;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScrollPane;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.livedata.FTLDBrowser;
import com.talvaria.livedata.FTLDPath;
import com.talvaria.livedata.FTSecurityContext;
import com.talvaria.livedata.ItemProperty;
import com.talvaria.livedata.LiveDataServer;

import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Listens to every control it builds, to selection changes in the LiveData tree, and to keyed
 * status events of the edited object, so all user input and object updates come back through the
 * methods of this class.
 */
public final class LDTagSetDefinitionEditor23
	extends ActivityControl
	implements CComponentEventListener, ILDTagSetDefinitionEditorMessages, IBaseProperties,
	           TreeSelectionListener, KeyedStatusListener {

	// Customized resource name
	private final static String BASE_NAME = "ldTagSetDefinitionEditor";

	/**
	 * The object under edit, shared by every handler in ccomponentEventFired, which call its
	 * methods without checking it first; replaced by setObject and reloaded into the controls by
	 * refreshObject.
	 */
	LDTagSetDefinition ldTagSetDefinition = null;

	/**
	 * Read first in ccomponentEventFired: while false, every control event gets an empty response
	 * and changes nothing. It starts false, so events raised while initialize builds the controls
	 * are dropped until the first refresh sets it true.
	 */
	private boolean enableChangeEvents = false;

	/**
	 * Key under which the edited object is declared in inputDescriptors and matched in
	 * inputItemSet and startup.
	 */
	public static String LDTAGSETDEFINITION_OBJECT = "LDTagSetDefinition Object";

	// Input descriptions
	public final static String LDTAGSETDEFINITION_IN_TARGET = "The LDTagSetDefinition Object to edit";

	// Activity descriptions
	public final static String LLDTAGSETDEFINITIONEDITOR_CPG_ACTIVITY_DESCRIPTION =
	    "This Activity is an editor for FTPC LiveData TagSetDefinition Objects";

	/**
	 * Height in pixels shared by the labels, the name edit and the category combo.
	 */
	private static final int CONTROL_HEIGHT = 26;
	/**
	 * Initial position of the left/right divider, and also the preferred width of the top,
	 * property, bottom, toolbar and tag set panels, so the editor side starts out filling the
	 * space left of the divider.
	 */
	private static final int DIVIDER_POSITION_LR = 600;
	/**
	 * Initial position of the top/bottom divider, and also the preferred height of the top and
	 * property panels that sit above it.
	 */
	private static final int DIVIDER_POSITION_TB = 135;
	private static final int DSGRID_HEIGHT = 120;
	private static final int DSGRID_WIDTH = 635;

	/**
	 * Label width; fields are placed at x 120, which is this width plus a 10 pixel gap.
	 */
	private static final int CONTROL_WIDTH_PRO = 110;
	private static final int FIELD_WIDTH = 160;

	private Panel panelMain;

	private Panel panelTop;
	private Panel panelToolBarTagDef;
	private Panel panelToolBarTagSet;
	private Panel panelTagSet;
	private Panel panelBottom;
	private Panel panelProperty;
	private Panel panelRight;
	private SplitPane splitPaneLeftRight;
	private SplitPane splitPaneTopBottom;
	private FlatButton buttonAddTagDefinition;
	private FlatButton buttonAddTagDefUsingLDItem;
	private FlatButton buttonRemTagDefinition;
	private FlatButton buttonSetTagDefintionType;
	private FlatButton buttonAddTagSet;
	private FlatButton buttonRemTagSet;
	private FlatButton buttonSelectPath;
	private TabControl tabcontrolForm;
	private TabPage tabPageTagDef;
	private TabPage tabPageTagSet;
	private DsGrid dsGridTagDef;
	private DsGrid dsGridTag;
	private ListBox listBoxTagSet;

	private SplitPane splitPaneSelectLDItem = null;
	private Panel panelLDItemSelectRight = null;
	private Panel panelLDItemSelectLeft = null;
	private TreeView liveDataTree = null;
	private Panel liveDataTreePane = null;
	private ScrollPane scrollPaneLDItemRight = null;

	/**
	 * Static, so every instance shares one browser view, and each new editor's constructor
	 * replaces it for all instances.
	 */
	private static LDBrowserView ldBrowser;
	/**
	 * Holds LiveDataItemObject entries for the selected browser node; its selection feeds
	 * getSelectedLDItemID and getSelectedLDItemDisplayName.
	 */
	private ListBox itemList;

	private FlatLabel labelCategory;
	private FlatLabel labelName;
	private FlatLabel labelDescription;
	private ComboBox comboBoxCategory;

	private Edit editName;
	private Edit editDescription;

	private TabPage tabpageUserForm1;
	private TabPage tabpageUserForm2;
	private TabPage tabpageUserForm3;

	private EmbeddedForm embeddedFormUserDefined1;
	private EmbeddedForm embeddedFormUserDefined2;
	private EmbeddedForm embeddedFormUserDefined3;

	/**
	 * Form names read from the "UDF-n Tab Form" configuration items; null until configuration sets
	 * them.
	 */
	private String formName1 = null;
	private String formName2 = null;
	private String formName3 = null;

	/**
	 * Tab text settings from the "UDF-n Tab Text" items: element 0 names the message set and
	 * element 1 the message id, as read by setUpMessageForTabPage.
	 */
	private String[] udfMessage1 = null;
	private String[] udfMessage2 = null;
	private String[] udfMessage3 = null;

	/**
	 * Each row gives heading text, heading message id, a property name and a control type. The
	 * loop in initialize reads only indexes 0 and 1 of this table; the cell controls for this grid
	 * are built per row in populateTagDefGrid instead.
	 */
	private static final String[][] TAGDEFINITION_COLUMNS = {
	    {"NAME", "LDTAGSETDEFINITION_LDTAGDEF_COLUMN_NAME", "name", "Edit"},
	    {"DATA TYPE", "LDTAGSETDEFINITION_LDTAGDEF_COLUMN_DATATYPE", "dataType", "ComboBox"},
	    {"DESCRIPTION", "LDTAGSETDEFINITION_LDTAGDEF_COLUMN_DESCRIPTION", "description", "Edit"}
	};

	/**
	 * The null control types for the first two columns match populateTagGrid, which sets only text
	 * there and gives an Edit to the tag path column alone.
	 */
	private static final String[][] TAG_COLUMNS = {
	    {"TAG NAME", "LDTAGSETDEFINITION_LDTAG_COLUMN_TAGNAME", "name", null},
	    {"DATA TYPE", "LDTAGSETDEFINITION_LDTAG_COLUMN_DATATYPE", "dataType", null},
	    {"TAG PATH", "LDTAGSETDEFINITION_LDTAG_COLUMN_TAGPATH", "tagPath", "Edit"}
	};

	/**
	 * Fully qualified class names serve as the data type strings offered in the tag definition
	 * grid's type combo and passed back to LDTagDefinition.typeStringToShort when the cell
	 * changes.
	 */
	private static final String S_BOOLEAN = Boolean.class.getName();
	private static final String S_DOUBLE = Double.class.getName();
	private static final String S_FLOAT = Float.class.getName();
	private static final String S_INTEGER = Integer.class.getName();
	private static final String S_STRING = String.class.getName();
	/**
	 * The combo lists the types in this order.
	 */
	private static final String[] DISPLAYED_TYPES = {S_BOOLEAN, S_DOUBLE, S_INTEGER, S_FLOAT, S_STRING};
	/**
	 * Base for generateTagDefName, which tries this name first and then appends 1, 2, 3 and so on.
	 */
	private static final String DEFAULT_TAGDEF_NAME = "TagDef";
	/**
	 * Data type code given to definitions made with the plain add button; the type can be changed
	 * afterwards in the grid or from a selected LiveData item.
	 */
	private static final short DEFAULT_TAG_DATATYPE = 9;
	private ImageHolder CREATE_TAGDEF_IMAGE_HOLDER = UIUtilities.getImage(LDTagSetDefinitionEditor23.class,
	                                                                      "images/btnTagSetDefAdd.gif");
	private ImageHolder CREATE_TAGDEF_WITH_LDITEM_IMAGE_HOLDER = UIUtilities.getImage(LDTagSetDefinitionEditor23.class,
	                                                                                   "images/btnTagSetDefAdd1.gif");
	/**
	 * The same image is also used for buttonSelectPath on the tag set toolbar.
	 */
	private ImageHolder SELECT_TAGDEF_TYPE_IMAGE_HOLDER = UIUtilities.getImage(LDTagSetDefinitionEditor23.class,
	                                                                            "images/btnOutput.gif");

	private ImageHolder REMOVE_TAGDEF_IMAGE_HOLDER = UIUtilities.getImage(LDTagSetDefinitionEditor23.class,
	                                                                      "images/btnTagSetDefRem.gif");
	private ImageHolder CREATE_TAGSET_IMAGE_HOLDER = UIUtilities.getImage(LDTagSetDefinitionEditor23.class,
	                                                                      "images/btnNewProperty.gif");
	private ImageHolder REMOVE_TAGSET_IMAGE_HOLDER = UIUtilities.getImage(LDTagSetDefinitionEditor23.class,
	                                                                      "images/btnDelete.gif");

	/**
	 * initialize must run first because setDefaultValues, setDock and forceLayout act on the
	 * controls it builds; the shared browser view is created after it and is used only by later
	 * tree clicks.
	 */
	public LDTagSetDefinitionEditor23() {
		super();
		initialize();
		setDefaultValues();
		setDock(5);

		ldBrowser = new LDBrowserView(false);

		forceLayout();
	}

	// Customized resource name
	public String getBaseName() {
		return BASE_NAME;
	}

	/**
	 * Builds the whole control tree in one try block, so an exception logs once and leaves every
	 * field after the failing step null.
	 */
	private void initialize() {
		try {
			// ---------
			// Main
			panelMain = new Panel();
			panelMain.setLocation(new java.awt.Point(0, 0));
			panelMain.setBorderStyle(1);
			panelMain.setPreferredSize(new java.awt.Dimension(900, 900));
			panelMain.setDock(5);
			panelMain.setName("panelMain");
			panelMain.setTabIndex(1);
			panelMain.setActivityName("panelMain");
			add(panelMain);

			// The left side takes the top/bottom split holding the editor; the right side takes
			// panelRight holding the LiveData browser.
			splitPaneLeftRight = new SplitPane();
			splitPaneLeftRight.setName("splitPaneLeftRight");
			splitPaneLeftRight.setActivityName("splitPaneLeftRight");
			splitPaneLeftRight.setLocation(new java.awt.Point(1, 1));
			splitPaneLeftRight.setOrientation(1);
			splitPaneLeftRight.setEnabled(true);
			splitPaneLeftRight.setDock(5);
			splitPaneLeftRight.setOneTouchExpandable(true);
			splitPaneLeftRight.setDividerLocation(DIVIDER_POSITION_LR);
			splitPaneLeftRight.setTabIndex(2);
			panelMain.add(splitPaneLeftRight);

			splitPaneTopBottom = new SplitPane();
			splitPaneTopBottom.setName("splitPaneTopBottom");
			splitPaneTopBottom.setActivityName("splitPaneTopBottom");
			splitPaneTopBottom.setLocation(new java.awt.Point(1, 1));
			splitPaneTopBottom.setOrientation(0);
			splitPaneTopBottom.setEnabled(true);
			splitPaneTopBottom.setDock(5);
			splitPaneTopBottom.setOneTouchExpandable(true);
			splitPaneTopBottom.setDividerLocation(DIVIDER_POSITION_TB);
			splitPaneTopBottom.setTabIndex(3);
			splitPaneLeftRight.setLeftComponent(splitPaneTopBottom);

			panelTop = new Panel();
			panelTop.setLocation(new java.awt.Point(1, 1));
			panelTop.setBorderStyle(0);
			panelTop.setPreferredSize(new java.awt.Dimension(DIVIDER_POSITION_LR, DIVIDER_POSITION_TB));
			panelTop.setDock(1);
			panelTop.setTabStop(true);
			panelTop.setTabIndex(4);
			panelTop.setName("panelTop");
			panelTop.setActivityName("panelTop");
			splitPaneTopBottom.setTopComponent(panelTop);

			panelProperty = new Panel();
			panelProperty.setHgap(5);
			panelProperty.setBorderStyle(0);
			panelProperty.setLayoutStyle(0);
			panelProperty.setPreferredSize(new java.awt.Dimension(DIVIDER_POSITION_LR, DIVIDER_POSITION_TB));
			panelProperty.setVgap(0);
			panelProperty.setFont(DEFAULT_FONT);
			panelProperty.setDock(1);
			panelProperty.setToolTipText(null);
			panelProperty.setTabIndex(5);
			panelProperty.setTabStop(false);
			panelProperty.setName("panelProperty");
			panelProperty.setActivityName("panelProperty");
			panelTop.add(panelProperty);

			// name label
			labelName = new FlatLabel();
			// Rows sit at y 7, 45 and 85, with labels at x 0 and fields at x 120.
			labelName.setLocation(new java.awt.Point(0, 7));
			labelName.setPreferredSize(new java.awt.Dimension(CONTROL_WIDTH_PRO, CONTROL_HEIGHT));
			labelName.setTextAlign(20);
			labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "CPG_Messages"));
			labelName.setTextId(UIUtilities.getMessageIdHolder(labelName, "NAME"));
			labelName.setText("Name");
			labelName.setFont(DEFAULT_FONT);
			labelName.setTabStop(false);
			labelName.setName("labelName");
			labelName.setActivityName("labelName");
			labelName.setTabIndex(6);
			labelName.setTabStop(false);
			panelProperty.add(labelName);

			editName = new Edit();
			editName.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			editName.setLocation(new java.awt.Point(120, 7));
			editName.setTabIndex(7);
			editName.setTabStop(true);
			editName.setName("editName");
			editName.setActivityName("editName");
			editName.setMessages(UIUtilities.getMessagesHolder(editName, "CPG_Messages"));
			editName.setToolTipId(UIUtilities.getMessageIdHolder(editName, "LDTAGSETDEFINITION_TT_NAME"));
			editName.setFont(DEFAULT_FONT);
			editName.setToolTipText("LiveData TagSetDefinition name");
			// Its textChanged events copy the text into the object's name.
			editName.addCComponentEventListener(this);
			panelProperty.add(editName);

			// category
			labelCategory = new FlatLabel();
			labelCategory.setPreferredSize(new java.awt.Dimension(CONTROL_WIDTH_PRO, CONTROL_HEIGHT));
			labelCategory.setLocation(new java.awt.Point(0, 45));
			labelCategory.setTextAlign(20);
			labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "CPG_Messages"));
			labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory, "CATEGORY"));
			labelCategory.setText("Category");
			labelCategory.setFont(DEFAULT_FONT);
			labelCategory.setName("labelCategory");
			labelCategory.setActivityName("labelCategory");
			labelCategory.setTabIndex(8);
			labelCategory.setTabStop(false);
			panelProperty.add(labelCategory);

			comboBoxCategory = new ComboBox();
			comboBoxCategory.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			comboBoxCategory.setLocation(new java.awt.Point(120, 45));
			comboBoxCategory.setTabIndex(9);
			comboBoxCategory.setTabStop(true);
			comboBoxCategory.setFont(DEFAULT_FONT);
			comboBoxCategory.setStyle(1);
			comboBoxCategory.setMessages(UIUtilities.getMessagesHolder(comboBoxCategory, "CPG_Messages"));
			comboBoxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxCategory,
			                                                             "LDTAGSETDEFINITION_TT_CATEGORY"));
			comboBoxCategory.setToolTipText("Category");
			comboBoxCategory.setName("comboBoxCategory");
			comboBoxCategory.setActivityName("comboBoxCategory");
			comboBoxCategory.addCComponentEventListener(this);
			panelProperty.add(comboBoxCategory);

			labelDescription = new FlatLabel();
			labelDescription.setPreferredSize(new java.awt.Dimension(CONTROL_WIDTH_PRO, CONTROL_HEIGHT));
			labelDescription.setLocation(new java.awt.Point(0, 85));
			labelDescription.setTextAlign(20);
			labelDescription.setMessages(UIUtilities.getMessagesHolder(labelDescription, "CPG_Messages"));
			labelDescription.setTextId(UIUtilities.getMessageIdHolder(labelDescription, "DESCRIPTION"));
			labelDescription.setText("Description");
			labelDescription.setFont(DEFAULT_FONT);
			labelDescription.setTabIndex(10);
			labelDescription.setTabStop(false);
			labelDescription.setName("labelDescription");
			labelDescription.setActivityName("labelDescription");
			panelProperty.add(labelDescription);

			editDescription = new Edit();
			// Taller than the other fields because it accepts returns and wraps over several
			// lines.
			editDescription.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, 40));
			editDescription.setLocation(new java.awt.Point(120, 85));
			editDescription.setName("editDescription");
			editDescription.setActivityName("editDescription");
			editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription, "CPG_Messages"));
			editDescription.setToolTipId(UIUtilities.getMessageIdHolder(editDescription,
			                                                            "LDTAGSETDEFINITION_TT_DESCRIPTION"));
			editDescription.setToolTipText("LiveData TagSetDefinition Description");
			editDescription.setFont(DEFAULT_FONT);
			editDescription.setTabIndex(11);
			editDescription.setTabStop(true);
			editDescription.setAcceptsReturn(true);
			editDescription.setMultiline(true);
			editDescription.setScrollBars(4);
			editDescription.addCComponentEventListener(this);
			panelProperty.add(editDescription);

			// TagDef / TagSet
			panelBottom = new Panel();
			panelBottom.setLocation(new java.awt.Point(1, 1));
			panelBottom.setBorderStyle(0);
			panelBottom.setPreferredSize(new java.awt.Dimension(DIVIDER_POSITION_LR, 200));
			panelBottom.setFont(DEFAULT_FONT);
			panelBottom.setDock(5);
			panelBottom.setTabStop(true);
			panelBottom.setName("panelBottom");
			panelBottom.setActivityName("panelBottom");
			panelBottom.setTabIndex(12);
			panelBottom.setTabStop(false);
			splitPaneTopBottom.setBottomComponent(panelBottom);

			tabcontrolForm = new TabControl();
			tabcontrolForm.setLocation(new java.awt.Point(0, 360));
			tabcontrolForm.setBackColor(new Color(150, 150, 156));
			tabcontrolForm.setFont(DEFAULT_FONT);
			tabcontrolForm.setDock(5);
			tabcontrolForm.setTabIndex(13);
			tabcontrolForm.setTabStop(true);
			tabcontrolForm.setName("tabcontrolForm");
			tabcontrolForm.setActivityName("tabcontrolForm");
			// Tab changes come back as selectedIndexChanged; switching to the tag set tab clears
			// the list selection and the tag grid.
			tabcontrolForm.addCComponentEventListener(this);
			panelBottom.add(tabcontrolForm);

			tabPageTagDef = new TabPage();
			tabPageTagDef.setLocation(new java.awt.Point(2, 25));
			tabPageTagDef.setBorderStyle(0);
			tabPageTagDef.setGridLayoutRows(1);
			tabPageTagDef.setMessages(UIUtilities.getMessagesHolder(tabPageTagDef, "CPG_Messages"));
			tabPageTagDef.setTextId(UIUtilities.getMessageIdHolder(tabPageTagDef,
			                                                       "LDTAGSETDEFINITION_TAG_DEFINITION"));
			tabPageTagDef.setToolTipId(UIUtilities.getMessageIdHolder(tabPageTagDef,
			                                                          "LDTAGSETDEFINITION_TT_TAG_DEFINITION"));
			tabPageTagDef.setText("Tag Definition");
			tabPageTagDef.setFont(DEFAULT_FONT);
			tabPageTagDef.setDock(5);
			tabPageTagDef.setTabIndex(14);
			tabPageTagDef.setTabStop(true);
			tabPageTagDef.setName("tabPageTagDef");
			tabPageTagDef.setActivityName("tabPageTagDef");
			tabcontrolForm.add(tabPageTagDef);

			// tagDef tool bar
			panelToolBarTagDef = new Panel();
			panelToolBarTagDef.setLocation(new java.awt.Point(1, 1));
			panelToolBarTagDef.setBorderStyle(0);
			panelToolBarTagDef.setPreferredSize(new java.awt.Dimension(DIVIDER_POSITION_LR, 40));
			panelToolBarTagDef.setDock(1);
			panelToolBarTagDef.setLayoutStyle(3);

			panelToolBarTagDef.setTabStop(true);
			panelToolBarTagDef.setTabIndex(15);
			panelToolBarTagDef.setName("panelToolBarTagDef");
			panelToolBarTagDef.setActivityName("panelToolBarTagDef");
			tabPageTagDef.add(panelToolBarTagDef);

			// new tagdef
			buttonAddTagDefinition = new FlatButton();
			buttonAddTagDefinition.setIconTextGap(1);
			buttonAddTagDefinition.setPreferredSize(new java.awt.Dimension(26, 26));
			buttonAddTagDefinition.setFont(DEFAULT_FONT);
			buttonAddTagDefinition.setToolTipText("Create New Tag Definition");
			buttonAddTagDefinition.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddTagDefinition,
			                                                                   "LDTAGSETDEFINITION_TT_CREATE_TAGDEF"));
			buttonAddTagDefinition.setMessages(UIUtilities.getMessagesHolder(buttonAddTagDefinition, "CPG_Messages"));
			buttonAddTagDefinition.setTabStop(true);
			buttonAddTagDefinition.setImageHolder(CREATE_TAGDEF_IMAGE_HOLDER);
			buttonAddTagDefinition.setActivityName("buttonAddTagDefinition");
			buttonAddTagDefinition.setName("buttonAddTagDefinition");
			buttonAddTagDefinition.addCComponentEventListener(this);
			buttonAddTagDefinition.setTabIndex(16);
			UIUtilities.initToolbarButtonLaF(buttonAddTagDefinition);

			panelToolBarTagDef.add(buttonAddTagDefinition);

			// new LDItem tagdef
			buttonAddTagDefUsingLDItem = new FlatButton();
			buttonAddTagDefUsingLDItem.setIconTextGap(1);
			buttonAddTagDefUsingLDItem.setPreferredSize(new java.awt.Dimension(26, 26));
			buttonAddTagDefUsingLDItem.setFont(DEFAULT_FONT);
			buttonAddTagDefUsingLDItem.setToolTipText("Create New Tag Definition From LD Item");
			buttonAddTagDefUsingLDItem.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddTagDefUsingLDItem,
			                                                                       "LDTAGSETDEFINITION_TT_CREATE_TAGDEF_WITH_LDITEM"));
			buttonAddTagDefUsingLDItem.setMessages(UIUtilities.getMessagesHolder(buttonAddTagDefUsingLDItem,
			                                                                     "CPG_Messages"));
			buttonAddTagDefUsingLDItem.setTabStop(true);
			buttonAddTagDefUsingLDItem.setImageHolder(CREATE_TAGDEF_WITH_LDITEM_IMAGE_HOLDER);
			buttonAddTagDefUsingLDItem.setActivityName("buttonAddTagDefUsingLDItem");
			buttonAddTagDefUsingLDItem.setName("buttonAddTagDefUsingLDItem");
			buttonAddTagDefUsingLDItem.addCComponentEventListener(this);
			buttonAddTagDefUsingLDItem.setTabIndex(17);
			// Enabled only while an item is selected in itemList.
			buttonAddTagDefUsingLDItem.setEnabled(false);
			UIUtilities.initToolbarButtonLaF(buttonAddTagDefUsingLDItem);

			panelToolBarTagDef.add(buttonAddTagDefUsingLDItem);

			// set tagdef type
			buttonSetTagDefintionType = new FlatButton();
			buttonSetTagDefintionType.setIconTextGap(1);
			buttonSetTagDefintionType.setPreferredSize(new java.awt.Dimension(26, 26));
			buttonSetTagDefintionType.setFont(DEFAULT_FONT);
			buttonSetTagDefintionType.setToolTipText("Set LD Item data type to selected target");
			buttonSetTagDefintionType.setToolTipId(UIUtilities.getMessageIdHolder(buttonSetTagDefintionType,
			                                                                      "LDTAGSETDEFINITION_TT_SELECT_TYPE"));
			buttonSetTagDefintionType.setMessages(UIUtilities.getMessagesHolder(buttonSetTagDefintionType,
			                                                                    "CPG_Messages"));
			buttonSetTagDefintionType.setTabStop(true);
			buttonSetTagDefintionType.setImageHolder(SELECT_TAGDEF_TYPE_IMAGE_HOLDER);
			buttonSetTagDefintionType.setActivityName("buttonSetTagDefintionType");
			buttonSetTagDefintionType.setName("buttonSetTagDefintionType");
			buttonSetTagDefintionType.addCComponentEventListener(this);
			buttonSetTagDefintionType.setTabIndex(18);
			// Enabled when an item is selected in itemList and a tag definition row is selected as
			// well.
			buttonSetTagDefintionType.setEnabled(false);
			UIUtilities.initToolbarButtonLaF(buttonSetTagDefintionType);

			panelToolBarTagDef.add(buttonSetTagDefintionType);

			// rem tagdef
			buttonRemTagDefinition = new FlatButton();
			buttonRemTagDefinition.setIconTextGap(1);
			buttonRemTagDefinition.setPreferredSize(new java.awt.Dimension(26, 26));
			buttonRemTagDefinition.setFont(DEFAULT_FONT);
			buttonRemTagDefinition.setToolTipText("Remove Tag Definition");
			buttonRemTagDefinition.setToolTipId(UIUtilities.getMessageIdHolder(buttonRemTagDefinition,
			                                                                   "LDTAGSETDEFINITION_TT_REMOVE_TAGDEF"));
			buttonRemTagDefinition.setMessages(UIUtilities.getMessagesHolder(buttonRemTagDefinition, "CPG_Messages"));
			buttonRemTagDefinition.setTabStop(true);
			buttonRemTagDefinition.setImageHolder(REMOVE_TAGDEF_IMAGE_HOLDER);
			buttonRemTagDefinition.setActivityName("buttonRemTagDefinition");
			buttonRemTagDefinition.setName("buttonRemTagDefinition");
			buttonRemTagDefinition.addCComponentEventListener(this);
			buttonRemTagDefinition.setTabIndex(19);
			// Enabled while a row of the tag definition grid is selected.
			buttonRemTagDefinition.setEnabled(false);
			UIUtilities.initToolbarButtonLaF(buttonRemTagDefinition);

			panelToolBarTagDef.add(buttonRemTagDefinition);

			// tagdef grid
			dsGridTagDef = new DsGrid();
			dsGridTagDef.setPreferredSize(new java.awt.Dimension(DSGRID_WIDTH, DSGRID_HEIGHT));
			// Rows are bound to LDTagDefinition objects through setRowObject, which the event
			// handlers read back with getSelectedRowObject.
			dsGridTagDef.setBoundClassType(LDTagDefinition.class.getName());
			dsGridTagDef.setNumberOfRows(0);
			dsGridTagDef.setNumberOfColumns(3);
			dsGridTagDef.setMinColumnWidth(100);
			dsGridTagDef.setAllowCellSelection(true);
			dsGridTagDef.setAllowRowSizing(false);
			dsGridTagDef.setAlternateRowColors(true);
			dsGridTagDef.setColumnAutoSort(true);
			dsGridTagDef.setVerticalLines(true);
			dsGridTagDef.setBorderStyle(1);
			dsGridTagDef.setShowHorizontalLines(true);
			dsGridTagDef.setAllowColumnSizing(true);
			dsGridTagDef.setFont(DEFAULT_FONT);
			dsGridTagDef.setName("dsGridTagDef");
			dsGridTagDef.setActivityName("dsGridTagDef");
			dsGridTagDef.setMessages(UIUtilities.getMessagesHolder(dsGridTagDef, "CPG_Messages"));
			dsGridTagDef.setTabIndex(20);
			dsGridTagDef.setTabStop(true);
			// Each column takes its heading and message id from TAGDEFINITION_COLUMNS and starts
			// at 150 pixels wide, with a 100 pixel minimum set above.
			ColumnDefinition[] definitions = new ColumnDefinition[TAGDEFINITION_COLUMNS.length];

			for (int i = 0; i < definitions.length; i++) {
				String[] column = TAGDEFINITION_COLUMNS[i];
				definitions[i] = new ColumnDefinition();
				definitions[i].setHeading(column[0]);
				definitions[i].setHeadingId(UIUtilities.getMessageIdHolder(dsGridTagDef, column[1]));
				definitions[i].setAlignment(33);
				definitions[i].setWidth(150);
			}

			dsGridTagDef.setColumnDefinitions(definitions);
			dsGridTagDef.setDock(5);
			dsGridTagDef.addCComponentEventListener(this);
			tabPageTagDef.add(dsGridTagDef);

			// ---------
			// tab page TagSet
			// ---------
			tabPageTagSet = new TabPage();
			tabPageTagSet.setLocation(new java.awt.Point(2, 25));
			tabPageTagSet.setBorderStyle(0);
			tabPageTagSet.setGridLayoutRows(1);
			tabPageTagSet.setMessages(UIUtilities.getMessagesHolder(tabPageTagSet, "CPG_Messages"));
			tabPageTagSet.setTextId(UIUtilities.getMessageIdHolder(tabPageTagSet, "LDTAGSETDEFINITION_TAG_SET"));
			tabPageTagSet.setToolTipId(UIUtilities.getMessageIdHolder(tabPageTagSet, "LDTAGSETDEFINITION_TT_TAGSET"));
			tabPageTagSet.setText("Tag Set");
			tabPageTagSet.setFont(DEFAULT_FONT);
			tabPageTagSet.setDock(5);
			tabPageTagSet.setTabIndex(21);
			tabPageTagSet.setTabStop(true);
			tabPageTagSet.setName("tabPageTagSet");
			tabPageTagSet.setActivityName("tabPageTagSet");
			tabcontrolForm.add(tabPageTagSet);

			// tagset tool bar
			panelToolBarTagSet = new Panel();
			panelToolBarTagSet.setLocation(new java.awt.Point(1, 1));
			panelToolBarTagSet.setBorderStyle(0);
			panelToolBarTagSet.setPreferredSize(new java.awt.Dimension(DIVIDER_POSITION_LR, 40));
			panelToolBarTagSet.setDock(1);
			panelToolBarTagSet.setLayoutStyle(3);

			panelToolBarTagSet.setTabStop(true);
			panelToolBarTagSet.setTabIndex(22);
			panelToolBarTagSet.setName("panelToolBarTagSet");
			panelToolBarTagSet.setActivityName("panelToolBarTagSet");
			tabPageTagSet.add(panelToolBarTagSet);

			// new tagSet
			buttonAddTagSet = new FlatButton();
			buttonAddTagSet.setIconTextGap(1);
			buttonAddTagSet.setPreferredSize(new java.awt.Dimension(26, 26));
			buttonAddTagSet.setFont(DEFAULT_FONT);
			buttonAddTagSet.setToolTipText("Add New TagSet");
			buttonAddTagSet.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddTagSet,
			                                                            "LDTAGSETDEFINITION_TT_CREATE_TAGSET"));
			buttonAddTagSet.setMessages(UIUtilities.getMessagesHolder(buttonAddTagSet, "CPG_Messages"));
			buttonAddTagSet.setTabStop(true);
			buttonAddTagSet.setImageHolder(CREATE_TAGSET_IMAGE_HOLDER);
			buttonAddTagSet.setActivityName("buttonAddTagSet");
			buttonAddTagSet.setName("buttonAddTagSet");
			buttonAddTagSet.addCComponentEventListener(this);
			buttonAddTagSet.setTabIndex(23);
			buttonAddTagSet.setTabStop(true);
			UIUtilities.initToolbarButtonLaF(buttonAddTagSet);

			panelToolBarTagSet.add(buttonAddTagSet);

			// set tag path
			buttonSelectPath = new FlatButton();
			buttonSelectPath.setIconTextGap(1);
			buttonSelectPath.setPreferredSize(new java.awt.Dimension(26, 26));
			buttonSelectPath.setFont(DEFAULT_FONT);
			buttonSelectPath.setToolTipText("Set LD Item tag path to selected target");
			buttonSelectPath.setToolTipId(UIUtilities.getMessageIdHolder(buttonSelectPath,
			                                                             "LDTAGSETDEFINITION_TT_SELECT_PATH"));
			buttonSelectPath.setMessages(UIUtilities.getMessagesHolder(buttonSelectPath, "CPG_Messages"));
			buttonSelectPath.setTabStop(true);
			buttonSelectPath.setImageHolder(SELECT_TAGDEF_TYPE_IMAGE_HOLDER);
			buttonSelectPath.setActivityName("buttonSelectPath");
			buttonSelectPath.setName("buttonSelectPath");
			buttonSelectPath.addCComponentEventListener(this);
			buttonSelectPath.setTabIndex(24);
			// Enabled when an item is selected in itemList and a tag row is selected as well.
			buttonSelectPath.setEnabled(false);
			UIUtilities.initToolbarButtonLaF(buttonSelectPath);

			panelToolBarTagSet.add(buttonSelectPath);

			// rem tagset
			buttonRemTagSet = new FlatButton();
			buttonRemTagSet.setIconTextGap(1);
			buttonRemTagSet.setPreferredSize(new java.awt.Dimension(26, 26));
			buttonRemTagSet.setFont(DEFAULT_FONT);
			buttonRemTagSet.setToolTipText("Remove TagSet");
			buttonRemTagSet.setToolTipId(UIUtilities.getMessageIdHolder(buttonRemTagSet,
			                                                            "LDTAGSETDEFINITION_TT_REMOVE_TAGSET"));
			buttonRemTagSet.setMessages(UIUtilities.getMessagesHolder(buttonRemTagSet, "CPG_Messages"));
			buttonRemTagSet.setTabStop(true);
			buttonRemTagSet.setImageHolder(REMOVE_TAGSET_IMAGE_HOLDER);
			buttonRemTagSet.setActivityName("buttonRemTagSet");
			buttonRemTagSet.setName("buttonRemTagSet");
			buttonRemTagSet.addCComponentEventListener(this);
			buttonRemTagSet.setTabIndex(25);
			buttonRemTagSet.setEnabled(false);
			UIUtilities.initToolbarButtonLaF(buttonRemTagSet);

			panelToolBarTagSet.add(buttonRemTagSet);

			// tagset
			panelTagSet = new Panel();
			panelTagSet.setLocation(new java.awt.Point(1, 1));
			panelTagSet.setBorderStyle(0);
			panelTagSet.setPreferredSize(new java.awt.Dimension(DIVIDER_POSITION_LR, DSGRID_HEIGHT));
			panelTagSet.setLayoutStyle(0);
			panelTagSet.setDock(5);
			panelTagSet.setTabStop(true);
			panelTagSet.setTabIndex(26);
			panelTagSet.setName("panelTagSet");
			panelTagSet.setActivityName("panelTagSet");
			tabPageTagSet.add(panelTagSet);

			// Holds LDTagSet objects; selecting one fills dsGridTag with its tags.
			listBoxTagSet = new ListBox();
			listBoxTagSet.setName("listBoxTagSet");
			listBoxTagSet.setDock(3);
			listBoxTagSet.setTabStop(true);
			listBoxTagSet.setTabIndex(27);
			listBoxTagSet.setPreferredSize(new java.awt.Dimension(100, 640));
			listBoxTagSet.setBorderStyle(1);
			listBoxTagSet.setSelectionMode(1);
			((JScrollPane) listBoxTagSet.getNativeComponent()).setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			listBoxTagSet.addCComponentEventListener(this);
			panelTagSet.add(listBoxTagSet);

			dsGridTag = new DsGrid();
			dsGridTag.setPreferredSize(new java.awt.Dimension(DSGRID_WIDTH, DSGRID_HEIGHT));
			dsGridTag.setNumberOfColumns(3);
			dsGridTag.setNumberOfRows(0);
			// Rows are bound to LDTag objects, one per tag of the selected set.
			dsGridTag.setBoundClassType(LDTag.class.getName());
			dsGridTag.setMessages(UIUtilities.getMessagesHolder(dsGridTag, "CPG_Messages"));
			definitions = new ColumnDefinition[TAG_COLUMNS.length];

			for (int i = 0; i < definitions.length; i++) {
				String[] column = TAG_COLUMNS[i];
				definitions[i] = new ColumnDefinition();
				definitions[i].setHeading(column[0]);
				definitions[i].setHeadingId(UIUtilities.getMessageIdHolder(dsGridTag, column[1]));
				// Null here leaves the name and data type columns without an edit control.
				definitions[i].setControlType(column[3]);
				definitions[i].setAlignment(33);
				definitions[i].setWidth(150);
			}

			dsGridTag.setColumnDefinitions(definitions);
			dsGridTag.setMinColumnWidth(100);
			dsGridTag.setAllowCellSelection(true);
			dsGridTag.setAlternateRowColors(true);
			dsGridTag.setColumnAutoSort(true);
			dsGridTag.setVerticalLines(true);
			dsGridTag.setBorderStyle(1);
			dsGridTag.setShowHorizontalLines(true);
			dsGridTag.setAllowColumnSizing(true);
			dsGridTag.setAllowRowSizing(false);
			dsGridTag.setDock(5);
			dsGridTag.setFont(DEFAULT_FONT);
			dsGridTag.setName("dsGridTag");
			dsGridTag.setActivityName("dsGridTag");
			dsGridTag.setTabIndex(28);
			dsGridTag.setTabStop(true);
			dsGridTag.addCComponentEventListener(this);
			panelTagSet.add(dsGridTag);

			panelRight = new Panel();
			panelRight.setBorderStyle(0);
			panelRight.setDock(5);
			panelRight.setTabStop(true);
			panelRight.setTabIndex(29);
			panelRight.setName("panelRight");
			panelRight.setActivityName("panelRight");
			splitPaneLeftRight.setRightComponent(panelRight);

			// The tree goes on the left and the item list on the right, with the divider starting
			// at 90 pixels.
			splitPaneSelectLDItem = new SplitPane();
			splitPaneSelectLDItem.setLocation(new java.awt.Point(1, 35));
			splitPaneSelectLDItem.setOrientation(1);
			splitPaneSelectLDItem.setTabIndex(30);
			splitPaneSelectLDItem.setDock(5);
			splitPaneSelectLDItem.setTabStop(true);
			splitPaneSelectLDItem.setResizeWeight(0.75);
			splitPaneSelectLDItem.setDividerSize(7);
			splitPaneSelectLDItem.setOneTouchExpandable(true);
			splitPaneSelectLDItem.setDividerLocation(90);
			splitPaneSelectLDItem.setName("splitPaneSelectLDItem");
			splitPaneSelectLDItem.setActivityName("splitPaneSelectLDItem");
			panelRight.add(splitPaneSelectLDItem);

			scrollPaneLDItemRight = new com.allevia.compatibility.ui.ScrollPane();
			scrollPaneLDItemRight.setName("scrollPaneLDItemRight");
			scrollPaneLDItemRight.setDock(5);
			scrollPaneLDItemRight.setTabIndex(31);
			splitPaneSelectLDItem.setRightComponent(scrollPaneLDItemRight);

			panelLDItemSelectRight = new com.allevia.compatibility.ui.Panel();
			panelLDItemSelectRight.setBorderStyle(0);
			panelLDItemSelectRight.setPreferredSize(new java.awt.Dimension(230, 600));
			panelLDItemSelectRight.setDock(5);
			panelLDItemSelectRight.setTabStop(true);
			panelLDItemSelectRight.setTabIndex(32);
			panelLDItemSelectRight.setName("panelLDItemSelectRight");
			panelLDItemSelectRight.setActivityName("panelLDItemSelectRight");
			scrollPaneLDItemRight.add(panelLDItemSelectRight);

			panelLDItemSelectLeft = new com.allevia.compatibility.ui.Panel();
			panelLDItemSelectLeft.setBorderStyle(0);
			panelLDItemSelectLeft.setDock(5);
			panelLDItemSelectLeft.setTabStop(true);
			panelLDItemSelectLeft.setTabIndex(33);
			panelLDItemSelectLeft.setName("panelLDItemSelectLeft");
			panelLDItemSelectLeft.setActivityName("panelLDItemSelectLeft");
			splitPaneSelectLDItem.setLeftComponent(panelLDItemSelectLeft);

			liveDataTree = new com.allevia.compatibility.ui.TreeView();
			// The first model is a single root shown as "LiveData" with no user object;
			// ccomponentEventFired matches that text to call populateLDTree, which replaces this
			// model.
			liveDataTree.getJTree().setModel(new DefaultTreeModel(new LiveDataTreeNode("LiveData")));
			liveDataTree.getJTree().setShowsRootHandles(true);
			// Single selection gives getSelectionPath one node, whose user object drives
			// valueChanged.
			liveDataTree.getJTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			liveDataTree.getJTree().addTreeSelectionListener(this);
			liveDataTree.getJTree().setRootVisible(true);

			liveDataTree.setLocation(new java.awt.Point(0, 35));
			liveDataTree.setBorderStyle(0);
			liveDataTree.setTabIndex(34);
			liveDataTree.setDock(5);
			liveDataTree.setToolTipText(null);
			liveDataTree.setScrollable(true);
			liveDataTree.setHotTracking(true);
			liveDataTree.setName("liveDataTree");
			liveDataTree.setActivityName("liveDataTree");
			liveDataTree.addCComponentEventListener(this);
			liveDataTree.getJTree().setDropTarget(new DropTarget(liveDataTree.getJTree(), new DropTargetAdapter() {
				public void drop(DropTargetDropEvent evt) {
					LDTagSetDefinitionEditor23.this.drop(evt);
				}
			}));

			UIUtilities.initTreeLaF(liveDataTree);

			liveDataTreePane = new Panel();
			liveDataTreePane.setName("liveDataTreePane");
			liveDataTreePane.setActivityName("liveDataTreePane");
			liveDataTreePane.setBorderStyle(0);
			liveDataTreePane.setDock(5);
			liveDataTreePane.add(liveDataTree);
			panelLDItemSelectLeft.add(liveDataTreePane);

			itemList = new ListBox();
			itemList.setAutoResize(true);
			itemList.setSelectionMode(1);
			// Double clicks and selection changes on items reach ccomponentEventFired as well,
			// where the selection enables the item-based buttons.
			itemList.addMouseListener(new LiveDataJListMouseAdapter());
			itemList.setFont(DEFAULT_FONT);
			itemList.addCComponentEventListener(this);
			itemList.setName("itemList");
			itemList.setActivityName("itemList");
			itemList.setDock(5);
			panelLDItemSelectRight.add(itemList);

			// tab page UDF
			tabpageUserForm1 = ActivityUtility.getUDFTabPage("tabpageUserForm1");
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");

			embeddedFormUserDefined1 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined1");
			tabpageUserForm1.add(embeddedFormUserDefined1);
			ActivityUtility.setUserDefinedForm(formName1, tabcontrolForm, tabpageUserForm1, embeddedFormUserDefined1);

			// tab page UDF 2
			tabpageUserForm2 = ActivityUtility.getUDFTabPage("tabpageUserForm2");
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");

			embeddedFormUserDefined2 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined2");
			tabpageUserForm2.add(embeddedFormUserDefined2);
			ActivityUtility.setUserDefinedForm(formName2, tabcontrolForm, tabpageUserForm2, embeddedFormUserDefined2);

			// tab page UDF3
			tabpageUserForm3 = ActivityUtility.getUDFTabPage("tabpageUserForm3");
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");

			embeddedFormUserDefined3 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined3");
			tabpageUserForm3.add(embeddedFormUserDefined3);
			ActivityUtility.setUserDefinedForm(formName3, tabcontrolForm, tabpageUserForm3, embeddedFormUserDefined3);
		} catch (Exception e) {
			EventLog.logException(e, this, "initialize()");
		}
	}

	/** Set default values for Activity Property values */
	private void setDefaultValues() {
		this.setConfigurationItem("ApplicationName", "Customer_Application");
	}

	/**
	 * Editing works only through control events, so execution simply returns an empty response.
	 */
	public com.allevia.compatibility.client.Response activityExecute() {

		Object returnObject = null;

		return getFunctions().createResponseObject(null);
	}

	/**
	 * Each of the six keys reapplies one tab, and the value is read back from configurationItems
	 * rather than taken from the parameter. A "Tab Text" value must be a String array and a "Tab
	 * Form" value a String, or the cast throws.
	 */
	protected void configurationItemSet(String name, Object value) {
		if (name.equals("UDF-1 Tab Form")) {
			formName1 = (String) this.configurationItems.get("UDF-1 Tab Form");
			ActivityUtility.setUserDefinedForm(formName1, tabcontrolForm, tabpageUserForm1, embeddedFormUserDefined1);
		}

		if (name.equals("UDF-1 Tab Text")) {
			udfMessage1 = (String[]) this.configurationItems.get("UDF-1 Tab Text");
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
		}

		if (name.equals("UDF-2 Tab Form")) {
			formName2 = (String) this.configurationItems.get("UDF-2 Tab Form");
			ActivityUtility.setUserDefinedForm(formName2, tabcontrolForm, tabpageUserForm2, embeddedFormUserDefined2);
		}

		if (name.equals("UDF-2 Tab Text")) {
			udfMessage2 = (String[]) this.configurationItems.get("UDF-2 Tab Text");
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
		}

		if (name.equals("UDF-3 Tab Form")) {
			formName3 = (String) this.configurationItems.get("UDF-3 Tab Form");
			ActivityUtility.setUserDefinedForm(formName3, tabcontrolForm, tabpageUserForm3, embeddedFormUserDefined3);
		}

		if (name.equals("UDF-3 Tab Text")) {
			udfMessage3 = (String[]) this.configurationItems.get("UDF-3 Tab Text");
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
		}
	}

	/**
	 * Needs at least two elements: element 0 selects the message set and element 1 the id, and the
	 * text falls back to defaultText if the lookup finds nothing. A null or one-element array only
	 * sets the plain default text.
	 */
	protected void setUpMessageForTabPage(TabPage aTabPage, String[] udfMessages, String defaultText) {
		if (udfMessages != null && udfMessages.length > 1) {
			aTabPage.setMessages(UIUtilities.getMessagesHolder(aTabPage, udfMessages[0]));
			aTabPage.setTextId(UIUtilities.getMessageIdHolder(aTabPage, udfMessages[1]));
			aTabPage.setText(UIUtilities.getMessage(aTabPage, udfMessages[1], defaultText, (Object[]) null));
		} else {
			aTabPage.setText(defaultText);
		}
	}

	/** Called when the configuration manager has loaded the configuration file. */
	protected void configurationLoaded() {
		try {

			// load the udf config
			formName1 = (String) this.configurationItems.get("UDF-1 Tab Form");
			ActivityUtility.setUserDefinedForm(formName1, tabcontrolForm, tabpageUserForm1, embeddedFormUserDefined1);

			udfMessage1 = (String[]) this.configurationItems.get("UDF-1 Tab Text");
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");

			formName2 = (String) this.configurationItems.get("UDF-2 Tab Form");
			ActivityUtility.setUserDefinedForm(formName2, tabcontrolForm, tabpageUserForm2, embeddedFormUserDefined2);

			udfMessage2 = (String[]) this.configurationItems.get("UDF-2 Tab Text");
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");

			formName3 = (String) this.configurationItems.get("UDF-3 Tab Form");
			ActivityUtility.setUserDefinedForm(formName3, tabcontrolForm, tabpageUserForm3, embeddedFormUserDefined3);

			udfMessage3 = (String[]) this.configurationItems.get("UDF-3 Tab Text");
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
		} catch (Exception e) {
			EventLog.logException(e, this, "configurationLoaded()");
		}
	}

	// Override if you want your own Activity description.
	public String getActivityDescription() {
		return "This Activity is an editor for FTPC LiveData TagSetDefinition Objects";
	}

	/**
	 * This activity raises no events of its own.
	 */
	protected java.lang.String[] getActivityEvents() {
		return null;
	}

	/**
	 * Declares one input, the LDTagSetDefinition to edit, under LDTAGSETDEFINITION_OBJECT.
	 */
	public ItemDescriptor[] inputDescriptors() {
		ItemDescriptor itemDescriptor[] =
		    {
		        ItemDescriptor.createItemDescriptor(LDTagSetDefinitionEditor23.class,
		                                            LDTAGSETDEFINITION_OBJECT,
		                                            LDTagSetDefinition.class,
		                                            new Object[]{"shortDescription", LDTAGSETDEFINITION_IN_TARGET})
		    };
		return itemDescriptor;
	}

	/**
	 * Values that are not LDTagSetDefinition, including null, are ignored and the current object
	 * stays. The object is read again through getInputItem, and refreshObject then reattaches the
	 * status listener that setObject removed.
	 */
	protected void inputItemSet(String name, Object value) {
		if (name.equals(LDTAGSETDEFINITION_OBJECT)) {
			if (value instanceof LDTagSetDefinition) {
				LDTagSetDefinition tagsetDefinition = (LDTagSetDefinition) getInputItem(LDTAGSETDEFINITION_OBJECT);
				setObject(tagsetDefinition);
				refreshObject(ldTagSetDefinition);
			}
		}

	}

	/**
	 * A null object disables the whole control; otherwise it is re-enabled and filled from the
	 * object.
	 */
	private void refresh(LDTagSetDefinition ldTagSetDefinition) {

		// May be null if removed.
		if (ldTagSetDefinition != null) {
			setEnabled(true);

			populateContainedObjects(ldTagSetDefinition);
			populateProperties(ldTagSetDefinition);

			// The tab sequence call may switch tabs, and clearing the flag keeps the tag set tab
			// handler from running during it; the flag is left true afterwards.
			enableChangeEvents = false;
			ActivityUtility.controlTabControlSequence(this.tabcontrolForm);
			enableChangeEvents = true;
		}
		else {
			setEnabled(false);
		}

	}

	/**
	 * Rebuilds the tag definition grid with one row per definition, in the vector's order, and
	 * replaces the tag set list. The tag grid is cleared because no tag set is selected after a
	 * reload.
	 */
	private void populateContainedObjects(LDTagSetDefinition ldTagSetDefinition) {

		enableChangeEvents = false;

		Vector vectorTagDef = ldTagSetDefinition.getTagDefinitions();
		// --------
		// Populate TagDef

		dsGridTagDef.clearGrid();
		dsGridTagDef.setNumberOfRows(vectorTagDef.size());
		for (int i = 0; i < vectorTagDef.size(); i++) {
			LDTagDefinition tagDefinition = (LDTagDefinition) vectorTagDef.elementAt(i);
			populateTagDefGrid(i, tagDefinition);
		}
		dsGridTagDef.resizeColumnsToFit();

		// ---------
		// Populate TagSet
		Vector vectorTagSet = ldTagSetDefinition.getTagSets();

		listBoxTagSet.removeAll();
		listBoxTagSet.setItems(vectorTagSet.toArray());

		dsGridTag.clearGrid();
		dsGridTag.resizeColumnsToFit();
		enableChangeEvents = true;
	}

	/**
	 * If the "Category" list is missing, the combo keeps its earlier items but still shows the
	 * object's category. The flag is turned back on before the embedded forms load, since their
	 * reload raises no events this class handles.
	 */
	private void populateProperties(LDTagSetDefinition ldTagSetDefinition) {
		enableChangeEvents = false;

		editName.setText(ldTagSetDefinition.getName());
		editDescription.setText(ldTagSetDefinition.getDescription());

		// set category combo
		DsList list = getFunctions().getList("Category");
		if (list != null) {
			comboBoxCategory.setItems(list.getItems().toArray());
		}
		comboBoxCategory.setText(ldTagSetDefinition.getCategory());
		enableChangeEvents = true;

		// Each form loads in its own try, so a form that fails to load logs and does not stop the
		// other two.
		try {
			embeddedFormUserDefined1.setDsForm(getFunctions().getForm(formName1));
		} catch (Exception e) {
			EventLog.logException(e, this, "populateProperties()");
		}
		try {
			embeddedFormUserDefined2.setDsForm(getFunctions().getForm(formName2));
		} catch (Exception e) {
			EventLog.logException(e, this, "populateProperties()");
		}
		try {
			embeddedFormUserDefined3.setDsForm(getFunctions().getForm(formName3));
		} catch (Exception e) {
			EventLog.logException(e, this, "populateProperties()");
		}

		// Each embedded form receives the edited object as its "object" property before it is
		// reinitialised, so user-defined forms work on the same instance this editor changes.
		embeddedFormUserDefined1.setFormProperty("object", ldTagSetDefinition);
		embeddedFormUserDefined1.reInitForm();

		embeddedFormUserDefined2.setFormProperty("object", ldTagSetDefinition);
		embeddedFormUserDefined2.reInitForm();

		embeddedFormUserDefined3.setFormProperty("object", ldTagSetDefinition);
		embeddedFormUserDefined3.reInitForm();

		editName.focus();
	}

	/**
	 * Detaches this listener from the previous object only; refreshObject attaches it to the new
	 * one, so the two calls are used together, as in inputItemSet.
	 */
	private void setObject(LDTagSetDefinition tagsetDefinition) {
		if (this.ldTagSetDefinition != null) {
			this.ldTagSetDefinition.removeKeyedStatusListener(this);
		}
		this.ldTagSetDefinition = tagsetDefinition;
	}

	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	protected void shutdown() {
		if (ldTagSetDefinition != null)
		    ldTagSetDefinition.removeKeyedStatusListener(this);
	}

	/**
	 * When the parent is a Form whose "object" property holds an LDTagSetDefinition, that object
	 * becomes the input item under the same key inputItemSet handles.
	 */
	protected void startup() {
		CContainer cContainer = getParent();
		if (cContainer instanceof Form) {
			Object addedObject = ((Form) cContainer).getProperty("object");
			if (addedObject instanceof LDTagSetDefinition) {
				setInputItem(LDTAGSETDEFINITION_OBJECT, addedObject);
			}
		}
	}

	protected void updateAfterExecute() {

	}

	public ItemDescriptor[] configurationDescriptors() {
		// Dynamically generates the configuration descriptors
		return ActivityUtility.getItemDescriptors(this.getClass(), false);
	}

	/**
	 * Handles the events fired by the contained components.
	 *
	 * @param ccomponentEvent CComponentEvent
	 * @return Object
	 */
	public Object ccomponentEventFired(CComponentEvent ccomponentEvent) {
		// Create an empty Functions.Response
		Response response = getFunctions().createResponseObject(null);

		// If enableChangeEvents is false, return now.
		if (!enableChangeEvents) {
			// Suppressed events leave here with the empty response; every other path returns null
			// at the end.
			return response;
		}

		if (ccomponentEvent.getEvent().equals("click")) {

			// This check is a separate if; the checks for the other buttons form one else-if chain
			// starting at buttonAddTagDefUsingLDItem.
			if (ccomponentEvent.getSource().equals(buttonAddTagDefinition)) {

				// disable change event
				enableChangeEvents = false;

				String name = generateTagDefName();

				// generateTagDefName gives a name not yet used, and a row is added only if the
				// definition object is actually created.
				LDTagDefinition tagDefinition = ldTagSetDefinition.createLDTagDefinition(name, DEFAULT_TAG_DATATYPE);

				if (tagDefinition != null) {
					// add one row
					int row = dsGridTagDef.getNumberOfRows();
					dsGridTagDef.setNumberOfRows(row + 1);

					populateTagDefGrid(row, tagDefinition);
					dsGridTagDef.resizeColumnsToFit();
				}

				// enable change event
				enableChangeEvents = true;

			}

			if (ccomponentEvent.getSource().equals(buttonAddTagDefUsingLDItem)) {

				// disable change event
				enableChangeEvents = false;

				// Nothing happens unless an item is selected in itemList; its full name is used
				// only to look up the data type.
				String tagpath = getSelectedLDItemID();
				if (tagpath != null) {
					// get name from selected LDItem
					String name = getSelectedLDItemDisplayName();
					// The item's short display name becomes the definition name, so a display name
					// such as "Temp 1" is refused because of its space.
					if (!isValidTagDefinitionName(name)) {
						String message = getFunctions().getMessage("CPG_Messages",
						                                           "LDTAGSETDEFINITION_ERROR_INVALID_TAGDEFINITION_NAME");
						if (message == null || message.trim().length() == 0) {
							message =
							    "A Tag Definition Name must have only alphabetical, digit, '_', '[', ']' or '.' characters";
						}
						JOptionPane.showMessageDialog(getJComponent(), message);
					} else {

						// get type from selected LDItem
						String datatype = getSelectedLDItemDataType(tagpath);
						short stype = -1;
						try {
							stype = LDTagDefinition.typeStringToShort(datatype);

							// If a definition with that name already exists, no definition is
							// created and no row is added, and no message is shown.
							if (ldTagSetDefinition.getTagDefinitionByName(name) == null) {
								LDTagDefinition tagDefinition = ldTagSetDefinition.createLDTagDefinition(name, stype);

								// add one row

								int row = dsGridTagDef.getNumberOfRows();
								dsGridTagDef.setNumberOfRows(row + 1);
								populateTagDefGrid(row, tagDefinition);
								dsGridTagDef.resizeColumnsToFit();
							}

						} catch (IllegalArgumentException ex) {
							JOptionPane.showMessageDialog(getJComponent(),
							                              ex.getMessage(),
							                              "Add Tag Definition",
							                              JOptionPane.ERROR_MESSAGE);
						}

					}
				}
				// enable change event
				enableChangeEvents = true;

			} else if (ccomponentEvent.getSource().equals(buttonSetTagDefintionType)) {

				// Acts only while the tag definition tab is showing, and changes the selected grid
				// row's definition in place.
				if (tabcontrolForm.getSelectedTab().equals(tabPageTagDef)) {
					// disable change event
					enableChangeEvents = false;

					// get type from selected LDItem
					String tagpath = getSelectedLDItemID();
					if (tagpath != null) {
						String datatype = getSelectedLDItemDataType(tagpath);
						short stype = -1;
						try {
							if (datatype != null) {
								stype = LDTagDefinition.typeStringToShort(datatype);
								LDTagDefinition ldtagDefinition =
								    (LDTagDefinition) dsGridTagDef.getSelectedRowObject();
								if (ldtagDefinition != null) {
									ldtagDefinition.setDataType(stype);
									// The row is redrawn from the updated object, so its type
									// combo and cell text show the new type.
									populateTagDefGrid(dsGridTagDef.getSelectedRow(), ldtagDefinition);
									dsGridTagDef.resizeColumnsToFit();
								}
							}
						} catch (IllegalArgumentException ex) {
							JOptionPane.showMessageDialog(getJComponent(),
							                              ex.getMessage(),
							                              "Add Tag Definition",
							                              JOptionPane.ERROR_MESSAGE);
						}
					}

					// enable change event
					enableChangeEvents = true;

				}

			} else if (ccomponentEvent.getSource().equals(buttonSelectPath)) {
				// Acts only while the tag set tab is showing, writing the selected item's full
				// name into the selected tag as its path.
				if (tabcontrolForm.getSelectedTab().equals(tabPageTagSet)) {
					// disable change event
					enableChangeEvents = false;

					// get path from selected LDItem
					String tagpath = getSelectedLDItemID();
					if (tagpath != null) {
						LDTag ldTag =
						    (LDTag) dsGridTag.getSelectedRowObject();
						if (ldTag != null) {
							ldTag.setTagPath(tagpath);
							populateTagGrid(dsGridTag.getSelectedRow(), ldTag);
							dsGridTag.resizeColumnsToFit();
						}
					}

					// enable change event
					enableChangeEvents = true;
				}

			} else if (ccomponentEvent.getSource().equals(buttonRemTagDefinition)) {
				// disable change event
				enableChangeEvents = false;

				// remove the selected row
				int row = dsGridTagDef.getSelectedRow();
				LDTagDefinition tagDefiniton = (LDTagDefinition) dsGridTagDef.getRowObject(row);

				if (tagDefiniton != null)

				{
					ldTagSetDefinition.removeLDTagDefinition(tagDefiniton);
				}

				// from the grid
				dsGridTagDef.deleteGridRow(row);

				// enable change event
				enableChangeEvents = true;

			} else if (ccomponentEvent.getSource().equals(buttonAddTagSet)) {
				// disable change event
				enableChangeEvents = false;

				// vector of LDTagDefinitions
				Vector tagDefinitions = ldTagSetDefinition.getTagDefinitions();

				// At least one definition is needed because a new tag set takes its tags from the
				// current definitions.
				if (tagDefinitions == null || tagDefinitions.size() == 0) {
					String message = getFunctions().getMessage("CPG_Messages",
					                                           "LDTAGSETDEFINITION_ERROR_MUST_DEFINE_LDTAGDEFINITION");
					if (message == null || message.trim().length() == 0) {
						message = "You must create Tag Definitions first";
					}
					JOptionPane.showMessageDialog(getJComponent(), message);
				} else {

					String promptMessage = getFunctions().getMessage("CPG_Messages",
					                                                 "LDTAGSETDEFINITION_PROMPT_ENTER_TAGSET_NAME");
					if (promptMessage == null || promptMessage.trim().length() == 0) {
						promptMessage = "Enter TagSet Name";
					}
					LDTagSet ldTagSet = null;
					// Cancel returns null and nothing is created; a name already used by a tag set
					// gets a message instead of a new set.
					String name = JOptionPane.showInputDialog(promptMessage);

					if (name != null) {
						// catch me if duplicate name
						if (ldTagSetDefinition.getTagSetByName(name) == null) {
							ldTagSet = ldTagSetDefinition.createLDTagSet(name);
							// need to add a vector of LDTagDefiniton
							ldTagSet.addTags(tagDefinitions);

							// populate to grid
							listBoxTagSet.addItem(ldTagSet);

							// The list selection is cleared and the tag grid emptied, so the grid
							// shows no set until the user picks one.
							deleteDsGridData(dsGridTag);
							listBoxTagSet.setSelectedIndex(-1);
						} else {
							JOptionPane.showMessageDialog(getJComponent(), "TagSet " + name + " already exists.");
						}
					}
				}

				// enable change event
				enableChangeEvents = true;

			} else if (ccomponentEvent.getSource().equals(buttonRemTagSet)) {
				// disable change event
				enableChangeEvents = false;
				// get selected tagSet
				LDTagSet ldTagSet = (LDTagSet) listBoxTagSet.getSelectedItem();

				// The set is removed from both the list and the object, and the grid is emptied
				// because it may have shown that set.
				if (ldTagSet != null) {
					// torn out of the listBox
					listBoxTagSet.removeItem(ldTagSet);

					// tore out of LDTagSetDefinition
					ldTagSetDefinition.removeLDTagSet(ldTagSet);
					deleteDsGridData(dsGridTag);
					listBoxTagSet.setSelectedIndex(-1);
				}

				// enable change event
				enableChangeEvents = true;
			}

		}
		// CellChanged
		else if (ccomponentEvent.getEvent().equals("cellChanged")) {

			// A cell change reads all three cell controls of the selected row and writes them back
			// into its definition.
			if (ccomponentEvent.getSource().equals(dsGridTagDef)) {

				// Rename tagdefinition if you change name
				LDTagDefinition ldTagDefinition = (LDTagDefinition) dsGridTagDef.getSelectedRowObject();
				if (ldTagDefinition != null) {

					int row = dsGridTagDef.getSelectedRow();
					Edit edit = (Edit) dsGridTagDef.getCellControl(row, 0);
					// A blank name is skipped entirely. An invalid name is reported, the row is
					// redrawn from the unchanged definition, and focus returns to the name cell;
					// the redraw runs with events off.
					if (edit.getText() != null && edit.getText().trim().length() > 0) {
						if (!isValidTagDefinitionName(edit.getText())) {
							String message = getFunctions().getMessage("CPG_Messages",
							                                           "LDTAGSETDEFINITION_ERROR_INVALID_TAGDEFINITION_NAME");
							if (message == null || message.trim().length() == 0) {
								message =
								    "A Tag Definition Name must have only alphabetical, digit, '_', '[', ']' or '.' characters";
							}
							JOptionPane.showMessageDialog(getJComponent(), message);
							enableChangeEvents = false;
							populateTagDefGrid(row, ldTagDefinition);
							dsGridTagDef.getCellControl(row, 0).focus();
							enableChangeEvents = true;
						} else {
							// Renaming goes through the owning set definition rather than through
							// the definition object itself.
							ldTagSetDefinition.renameLDTagDefinition(ldTagDefinition, edit.getText());
						}
					}

					// change datatype
					ComboBox box = (ComboBox) dsGridTagDef.getCellControl(row, 1);
					String dataType = (String) box.getSelectedItem();
					if (dataType != null) {
						ldTagDefinition.setDataType(LDTagDefinition.typeStringToShort(dataType));
					}

					// change description
					edit = (Edit) dsGridTagDef.getCellControl(row, 2);
					// The description is always written back, even when the cell is empty.
					ldTagDefinition.setDescription(edit.getText());
				}
			} else if (ccomponentEvent.getSource().equals(dsGridTag)) {

				LDTag ldTag = (LDTag) dsGridTag.getSelectedRowObject();
				if (ldTag != null) {

					// change tag path
					int row = dsGridTag.getSelectedRow();

					// Only the tag path column has an edit control, so it is the only value
					// written back for a tag.
					Edit edit = (Edit) dsGridTag.getCellControl(row, 2);
					if (edit != null) {
						ldTag.setTagPath(edit.getText());
					}
				}
			}
		}
		// selectedIndexChanged
		else if (ccomponentEvent.getEvent().equals("selectedIndexChanged")) {

			// Selecting a set fills the tag grid with its tags; a cleared selection leaves the
			// grid as it was.
			if (ccomponentEvent.getSource().equals(listBoxTagSet)) {
				// disable change event
				enableChangeEvents = false;
				// get selectedTagSet
				LDTagSet ldTagSet = (LDTagSet) listBoxTagSet.getSelectedItem();
				if (ldTagSet != null) {
					populateTagGrid(ldTagSet);
				}

				buttonRemTagSet.setEnabled(true);
				// enable change event
				enableChangeEvents = true;
			} else if (ccomponentEvent.getSource().equals(tabcontrolForm)) {
				// Switching to the tag set tab clears the list selection and the tag grid, so the
				// user starts from no selected set.
				if (tabcontrolForm.getSelectedTab().equals(tabPageTagSet)) {
					// disable change event
					enableChangeEvents = false;
					listBoxTagSet.setSelectedIndex(-1);
					deleteDsGridData(dsGridTag);
					// enable change event
					enableChangeEvents = true;
				}
			}
		}

		// textChanged
		else if (ccomponentEvent.getEvent().equals("textChanged")) {

			// Each textChanged event copies the current text into the object at once; no separate
			// apply step exists.
			if (ccomponentEvent.getSource().equals(comboBoxCategory)) {
				String category = comboBoxCategory.getText();
				ldTagSetDefinition.setCategory(category);
			}

			if (ccomponentEvent.getSource().equals(editName)) {
				String name = editName.getText();
				ldTagSetDefinition.setName(name);
			}
			if (ccomponentEvent.getSource().equals(editDescription)) {
				String descriptoin = editDescription.getText();
				ldTagSetDefinition.setDescription(descriptoin);
				dsGridTagDef.resizeColumnsToFit();
			}
		}

		// This check is outside the event chain above, so it runs for every click and double
		// click, including button clicks, but acts only when the source is the tree. The cursor
		// shows wait until the end of the block.
		if ("doubleClick".equals(ccomponentEvent.getEvent()) || "click".equals(ccomponentEvent.getEvent())) {
			this.liveDataTreePane.getJComponent().setCursor(Cursor.WAIT);
			if (ccomponentEvent.getSource().equals(liveDataTree)) {
				final LiveDataTreeNode node = (LiveDataTreeNode) liveDataTree.getSelectedNode();
				if (node != null) {
					// Only the first model's root carries this text; populateLDTree swaps in a
					// model whose root shows the root path, so this branch fires once per editor.
					if (node.getDisplayedString() != null && node.getDisplayedString().equals("LiveData")) {
						populateLDTree();
					}
				}
				if (node != null && node instanceof LiveDataTreeNode && node.getUserObject() instanceof FTLDPath) {
					FTLDPath ldPath = (FTLDPath) node.getUserObject();
					// lastSubKey ends as the last sub key of ldPath, or null when there is none. The
					// empty-bodied loop below only advances it. A path with no sub keys is opened
					// as a LiveData area.
					FTLDPath lastSubKey = null;
					if (ldPath != null) {
						try {
							// keep the last sub key, if any
							for (Iterator i = ldPath.getSubKeys(); i.hasNext(); lastSubKey = (FTLDPath) i.next()) {
							}
						} catch (Exception e) {
							EventLog.dispatchException(e, this, e.getMessage());
						}
					}

					// A path with no sub keys is opened as a LiveData area, and the node switches
					// its user object from the path to that area's FTLDBrowser. It also keeps the
					// server, so getLiveDataServer works for the node and its descendants.
					if (lastSubKey == null) {
						try {
							String ldBranchString = ldPath.getPath();

							final LiveDataTreeNode node1 = node;
							if (ldBranchString == null) {
								// A null path returns null from the whole handler, which skips the
								// cursor reset and the button-state pass below.
								return null;
							}
							// populate the device path nodes.
							LiveDataServer ldChild = ldBrowser.getLiveDataWrapper().addLiveDataArea(
							    ldBranchString);
							FTLDBrowser browser = ldChild.getFTLDBrowser();
							node1.ldServer = ldChild;
							node1.setUserObject(browser);
							node1.setDisplayedString(ldChild.getPath());
							// The node is filled and its subtree reloaded on the Swing event
							// thread. The item list is emptied because no browser node is selected
							// yet.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									node1.populateNode();
									DefaultTreeModel rootModel =
									    (DefaultTreeModel) liveDataTree.getJTree().getModel();
									rootModel.reload(node1);
									liveDataTree.repaint();
									itemList.setItems(new Vector().toArray());
								}
							});
						} catch (Exception ex) {
							JOptionPane.showMessageDialog(this.liveDataTreePane.getJComponent(),
							                              "Can't browse the liveData!",
							                              "Error",
							                              JOptionPane.ERROR_MESSAGE);
						}
					} else // Otherwise, it is not a device the user selected
					{
						// For a path that has sub keys, the node is filled once, guarded by its
						// populated flag, then reloaded.
						final LiveDataTreeNode node1 = node;
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								if (!node1.populated) {
									node1.populateNode();
								}
								DefaultTreeModel rootModel =
								    (DefaultTreeModel) liveDataTree.getJTree().getModel();
								rootModel.reload(node1);
								liveDataTree.repaint();
								itemList.setItems(new Vector().toArray());
							}
						});
					}

				}
			}
			this.liveDataTreePane.getJComponent().setCursor(Cursor.DEFAULT);
		}

		// change button
		if (dsGridTagDef.getSelectedRowObject() != null) {
			buttonRemTagDefinition.setEnabled(true);
		}
		else {
			buttonRemTagDefinition.setEnabled(false);
		}

		if (listBoxTagSet.getSelectedItem() != null) {
			buttonRemTagSet.setEnabled(true);
		}
		else {
			buttonRemTagSet.setEnabled(false);
		}

		// The set-type and select-path buttons are updated only while an item is selected; with no
		// item selected, only the add-from-item button is disabled, and those two keep their
		// previous state.
		if (this.itemList.getSelectedIndex() > -1) {
			this.buttonAddTagDefUsingLDItem.setEnabled(true);

			if (this.dsGridTagDef.getSelectedRowObject() != null) {
				this.buttonSetTagDefintionType.setEnabled(true);
			} else {
				this.buttonSetTagDefintionType.setEnabled(false);
			}

			if (this.dsGridTag.getSelectedRowObject() != null) {
				this.buttonSelectPath.setEnabled(true);
			} else {
				this.buttonSelectPath.setEnabled(false);
			}

		} else {
			this.buttonAddTagDefUsingLDItem.setEnabled(false);
		}

		return null;
	}

	/**
	 * Each call builds new controls and also sets matching cell text, replacing whatever the row
	 * showed before. The column 0 Edit, column 1 ComboBox and column 2 Edit are what the
	 * cellChanged handler casts and reads back.
	 */
	private void populateTagDefGrid(int row, LDTagDefinition tagDefinition) {
		dsGridTagDef.setRowObject(row, tagDefinition);

		// col 0
		Edit edit = new Edit();
		edit.setText(tagDefinition.getName());
		dsGridTagDef.setCellControl(row, 0, edit);
		dsGridTagDef.setCellText(row, 0, tagDefinition.getName());

		// col 1
		ComboBox box = new ComboBox();
		box.setStringItems(DISPLAYED_TYPES);
		box.setSelectedText(tagDefinition.getDataTypeString());
		box.setSelectedItem(tagDefinition.getDataTypeString());
		dsGridTagDef.setCellControl(row, 1, box);
		dsGridTagDef.setCellText(row, 1, tagDefinition.getDataTypeString());

		// col 2
		edit = new Edit();
		edit.setText(tagDefinition.getDescription());
		dsGridTagDef.setCellControl(row, 2, edit);
		dsGridTagDef.setCellText(row, 2, tagDefinition.getDescription());
	}

	/**
	 * Clears the grid and refills it with one row per tag of the set, in the set's order.
	 */
	private void populateTagGrid(LDTagSet tagSet) {
		Vector ldTags = tagSet.getTags();
		dsGridTag.clearGrid();
		dsGridTag.setNumberOfRows(ldTags.size());
		for (int i = 0; i < ldTags.size(); i++) {
			LDTag tag = (LDTag) ldTags.elementAt(i);
			populateTagGrid(i, tag);
		}
		dsGridTag.resizeColumnsToFit();
	}

	/**
	 * Name and data type are set as text only; the tag path column gets an Edit, which the
	 * cellChanged handler reads.
	 */
	private void populateTagGrid(int row, LDTag tag) {
		dsGridTag.setRowObject(row, tag);

		// col 0 : DS grid is read only
		dsGridTag.setCellText(row, 0, tag.getName());

		// col 1 : DS grid is read only
		dsGridTag.setCellText(row, 1, tag.getDataTypeString());

		// col 2 : TagPath
		Edit edit = new Edit();
		edit.setText(tag.getTagPath());

		dsGridTag.setCellControl(row, 2, edit);
		dsGridTag.setCellText(row, 2, tag.getTagPath());
	}

	// delete all rows
	private static void deleteDsGridData(DsGrid dsGrid) {
		int row = dsGrid.getNumberOfRows();
		for (int i = 0; i < row; i++) {
			dsGrid.deleteGridRow(0);
		}
	}

	/**
	 * Returns the first free name in the sequence TagDef, TagDef1, TagDef2 and so on. With TagDef
	 * and TagDef1 taken, the loop tries TagDef, then TagDef1 with count moving to 2, then TagDef2
	 * with count moving to 3, and returns TagDef2.
	 */
	private String generateTagDefName() {
		String name = DEFAULT_TAGDEF_NAME;
		int count = 1;
		while (ldTagSetDefinition.getTagDefinitionByName(name) != null) {
			name = DEFAULT_TAGDEF_NAME + count++;
		}

		return name;
	}

	/**
	 * Null or blank names fail. Otherwise every character must be a letter or digit as judged by
	 * Character.isLetterOrDigit, or one of '_', '.', '[' or ']'. So "Tank[1].Level" passes, while
	 * "Tank-1" and " A" fail.
	 */
	private boolean isValidTagDefinitionName(String tagDefName) {
		boolean valid = true;

		if (tagDefName == null || tagDefName.trim().length() == 0) {
			valid = false;
		} else {

			for (int i = 0; i < tagDefName.length(); i++) {
				char c = tagDefName.charAt(i);
				if (!Character.isLetterOrDigit(c) && c != '_' && c != '.' && c != '[' && c != ']') {
					valid = false;
					break;
				}
			}
		}
		return valid;
	}

	private void drop(DropTargetDropEvent evt) {
		// Dropping onto the tree is not handled.
	}

	/**
	 * Returns the user object of the selected tree node, or null when nothing is selected.
	 */
	private Object getSelectedLiveDataTreeNode() {
		TreePath currentSelection = liveDataTree.getJTree().getSelectionPath();

		return currentSelection == null ? null : ((TreeNode) currentSelection.getLastPathComponent()).getUserObject();
	}

	/**
	 * Acts only when the selected node holds an FTLDBrowser: each item name from its iterator is
	 * listed together with the full name the browser gives for it.
	 */
	public void valueChanged(TreeSelectionEvent e) {

		Object object = getSelectedLiveDataTreeNode();
		if (object != null && object instanceof FTLDBrowser) {
			try {
				this.liveDataTreePane.getJComponent().setCursor(Cursor.WAIT);
				Vector items = new Vector();

				for (Iterator i = ((FTLDBrowser) object).getItemIterator(); i.hasNext(); ) {
					String name = i.next().toString();
					String fullName = ((FTLDBrowser) object).getFullName(name);
					items.add(new LiveDataItemObject(name, fullName));
				}

				itemList.setItems(items.toArray());
				this.liveDataTreePane.getJComponent().setCursor(Cursor.DEFAULT);
			} catch (Exception ex) {
				EventLog.dispatchException(ex, this, "valueChanged()");
			}
		}
	}

	/**
	 * Returns the short name shown in itemList, which is used as the new definition's name, or
	 * null when no LiveDataItemObject is selected.
	 */
	public String getSelectedLDItemDisplayName() {
		String name = null;
		Object object = itemList.getSelectedItem();
		if (object != null && object instanceof LiveDataItemObject) {
			name = object.toString();
		}
		return name;
	}

	/**
	 * Returns the selected item's full name, which serves both as the tag path and as the key for
	 * its property lookup; null when nothing is selected.
	 */
	public String getSelectedLDItemID() {
		String fullName = null;
		Object object = itemList.getSelectedItem();
		if (object != null && object instanceof LiveDataItemObject) {
			fullName = ((LiveDataItemObject) object).getFullName();
		}
		return fullName;
	}

	/**
	 * Reads the item property with id 1 and, when its value is a Number, maps it to a Java type
	 * name with ftldTypeToJavaType. The result is null when the property is absent or not numeric,
	 * or when any exception is caught and printed.
	 */
	public String getSelectedLDItemDataType(String tagpath) {
		String datatype = null;
		if (tagpath != null) {
			try {

				ItemProperty ip = getItemProperty(tagpath, 1);
				Object value = ip.getValue();
				if (value instanceof Number) {
					int type = ((Number) value).intValue();
					datatype = LDTagDefinition.ftldTypeToJavaType(type);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return datatype;
	}

	/**
	 * The server comes from the selected tree node, searching up its parents, and the item's
	 * properties are scanned in order for the first matching id. Null is returned when no node is
	 * selected, no server is found or nothing matches.
	 */
	private ItemProperty getItemProperty(String LiveDataItemPath, int id)
	    throws Exception {
		LiveDataTreeNode node = (LiveDataTreeNode) liveDataTree.getSelectedNode();

		if (node != null && node.getLiveDataServer() != null) {
			ItemProperty ips[] = node.getLiveDataServer().getFTLDServer().getItemProperties(LiveDataItemPath);
			if (ips != null) {
				for (int i = 0; i < ips.length; i++) {
					if (ips[i].getId() == id) {
						return ips[i];
					}
				}
			}
		}

		return null;
	}

	class LiveDataJListMouseAdapter extends MouseAdapter {
		private LiveDataJListMouseAdapter() {
		}

		public void mouseClicked(MouseEvent e) {
			if (e.getSource().equals(itemList)) {
				if (e.getClickCount() != 2 && SwingUtilities.isRightMouseButton(e)) {
					if (itemList.getSelectedIndex() < 0) {
						return;
					}
				}
			}
		}
	}

	/**
	 * A tree node whose user object is an FTLDPath, an FTLDBrowser or nothing at all; its children
	 * are built lazily by populateNode the first time Swing asks for the child count.
	 */
	class LiveDataTreeNode extends TreeNode {

		/**
		 * Set only on the node opened as a LiveData area; its descendants reach it through
		 * getLiveDataServer.
		 */
		private LiveDataServer ldServer;
		private String displayedString;
		/**
		 * Set after the first fill so getChildCount and the click handlers do not fill the node
		 * again.
		 */
		private boolean populated = false;
		private int childCount;

		LiveDataTreeNode(java.lang.Object userObject) {
			super(userObject);
		}

		LiveDataTreeNode(String displayedString) {
			super(null);
			this.displayedString = displayedString;
		}

		LiveDataTreeNode(String displayedString, FTLDBrowser ldBrowser) {
			super(ldBrowser);
			this.displayedString = displayedString;
		}

		public void setDisplayedString(String displayedString) {
			this.displayedString = displayedString;
		}

		public String getDisplayedString() {
			return this.displayedString;
		}

		public String toString() {
			String path = null;
			Object userObject = getUserObject();

			if (userObject instanceof com.talvaria.livedata.FTLDPath) {
				path = userObject.toString();
			}

			if (path != null) {
				int start = path.lastIndexOf("/") + 1;
				if (start > 0 && start < path.length()) {
					return path.substring(start);
				}
			}

			return this.displayedString;
		}

		public int getChildCount() {
			if (!populated)
			    populateNode();

			return childCount;
		}

		/**
		 * For an FTLDBrowser, adds one child node per child key, each holding a placeholder node
		 * with the child browser; for an FTLDPath, adds one child per sub key. A null user object
		 * returns before populated is set, while an exception is printed and still marks the node
		 * populated.
		 */
		public void populateNode() {
			childCount = 0;

			try {
				if (getUserObject() == null) {
					return;
				}
				liveDataTreePane.getJComponent().setCursor(Cursor.WAIT);

				if (getUserObject() instanceof FTLDBrowser) {
					FTLDBrowser browser = (FTLDBrowser) getUserObject();

					for (Iterator i = browser.getChildrenIterator(); i.hasNext(); ) {
						String key = (String) i.next();
						LiveDataTreeNode ldNode = new LiveDataTreeNode(key, browser.getChild(key));
						ldNode.add(new DefaultMutableTreeNode(browser.getChild(key), true));
						insert(ldNode, childCount);
						childCount++;
					}
				} else if (getUserObject() instanceof FTLDPath) {
					FTLDPath ldBranch = (FTLDPath) getUserObject();

					for (Iterator i = ldBranch.getSubKeys(); i.hasNext(); ) {
						LiveDataTreeNode ldChild = new LiveDataTreeNode(i.next());
						insert(ldChild, childCount);
						++childCount;
					}
				}
				liveDataTreePane.getJComponent().setCursor(Cursor.DEFAULT);
			} catch (Exception e) {
				e.printStackTrace();
			}

			populated = true;
		}

		/**
		 * Returns this node's server, or the nearest ancestor's, or null at the root; every parent
		 * is expected to be a LiveDataTreeNode.
		 */
		public LiveDataServer getLiveDataServer() {
			if (ldServer != null) {
				return ldServer;
			}
			LiveDataTreeNode parent = (LiveDataTreeNode) getParent();
			if (parent != null) {
				return parent.getLiveDataServer();
			}
			return null;
		}
	}

	/**
	 * List entry that shows its short name while carrying the full name used as a tag path and
	 * property key.
	 */
	class LiveDataItemObject {
		private String displayedName;
		private String fullName;

		LiveDataItemObject(String displayedName, String fullName) {
			this.displayedName = displayedName;
			this.fullName = fullName;
		}

		public String toString() {
			return this.displayedName;
		}

		public String getFullName() {
			return this.fullName;
		}
	}

	/**
	 * Builds the tree later on the Swing event thread, since it replaces the JTree's model.
	 */
	public void populateLDTree() {
		SwingUtilities.invokeLater(initializeTreeView);
	}

	/**
	 * Builds a root node from rootPath using the browser view's security context, fills it eagerly
	 * and installs it as a new model. rootPath is never null here, so getFromPath is always the
	 * branch taken, and any failure hides the tree instead of reporting an error.
	 */
	Runnable initializeTreeView = new Runnable() {
		public void run() {
			// rootPath format is: "RNA://"
			String rootPath = "RNA://";
			try {
				FTLDBrowser browserRoot = null;

				FTSecurityContext sc = ldBrowser.getLiveDataWrapper().getFTSecurityContext();
				FTLDPath browserPath =
				    rootPath != null ? FTLDPath.getFromPath(sc,
				                                            rootPath) : FTLDPath.getRoot(sc);

				LiveDataTreeNode rootNode = new LiveDataTreeNode(browserPath.toString());
				rootNode.setUserObject(browserPath);
				rootNode.populateNode();
				DefaultTreeModel root = new DefaultTreeModel(rootNode);
				liveDataTree.getJTree().setModel(root);
			}

			catch (Exception ex) {
				liveDataTree.setVisible(false);
			}
		}
	};

	public void objectDeleted(KeyedStatusEvent event) {
		// No cleanup event handling inside this component
	}

	/**
	 * Reloads the editor from the event's source, which must be an LDTagSetDefinition for the cast
	 * to succeed.
	 */
	public void objectRefreshed(KeyedStatusEvent event) {

		LDTagSetDefinition removedObject = (LDTagSetDefinition) event.getSource();
		refreshObject(removedObject);
	}

	/**
	 * Set the values for the component.
	 */
	protected void refreshObject(LDTagSetDefinition object) {

		// Prevent recursive calls of ccomponentEventFired() by disabling events
		enableChangeEvents = false;

		// Remove keyed status listener to prevent ObjectDeleted/ObjectRefreshed events
		if (object != null) {
			object.removeKeyedStatusListener(this);
		}

		// Refresh the fields with the new object attributes
		refresh(object);

		// Re-enable events
		enableChangeEvents = true;

		// Re-set the keyed status listener to get ObjectDeleted/ObjectRefreshed events
		if (object != null) {
			object.addKeyedStatusListener(this);
		}
	}

	/**
	 * When the current Object is saved, set the values for the enclosed fields.
	 */
	public void objectSaved(KeyedStatusEvent event) {

		// Reloads every control from the saved object, so values the save changed appear in the
		// editor.
		LDTagSetDefinition keyedObject = (LDTagSetDefinition) event.getSource();
		refreshObject(keyedObject);
	}
}
