package com.talvaria.af.filtereditor;

import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.GroupBox;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Filter editor control. The top strip holds the filter's name, category and description. The
 * bottom half pairs a query tree and its toolbar on the left with tabs on the right: criteria,
 * sort order, a test run, and up to three user-defined forms. The editor registers itself as the
 * component event listener on nearly every control it builds, so their events all arrive at this
 * one instance and must be told apart there.
 */
public final class FilterEditor23 extends ActivityControl implements IFilterEditorMessages, CComponentEventListener,
	IBaseProperties, KeyedStatusListener {

    private Panel panelMain = null;
    private Panel panelTop = null;
    private Panel panelBottom = null;
    private SplitPane splitPaneTopBottom = null;
    private Panel panelProperty = null;
    private FlatLabel labelCategory = null;
    private FlatLabel labelName = null;
    private FlatLabel labelShortDescription = null;
    private ComboBox comboBoxCategory = null;
    private Edit editName = null;
    private Edit editDescription = null;
    private SplitPane splitPaneLeftRight = null;
    private Panel panelLeft = null;
    private Panel panelRight = null;
    private Panel panelToolbar = null;
    private Panel panelTree = null;
    private Panel panelStatus = null;
    private FlatLabel labelStatus = null;
    private TreeView treeViewFilter = null;
    private TabControl tabControl = null;
    private TabPage tabPageSearch = null;
    private TabPage tabPageOrder = null;
    private Panel panelSearch = null;
    private Panel panelSearchToolBar = null;
    private Panel panelSearchProperties = null;
    private Panel panelSearchDsGrid = null;
    private Panel panelSearchNumber = null;
    private DsGrid dsGridSearch = null;
    private DsGrid dsGridOrder = null;
    private FlatButton buttonAddQuery = null;
    private FlatButton buttonAddOrQuery = null;
    private FlatButton buttonAddQueryForCurrentState = null;
    private FlatButton buttonRemoveQuery = null;
    private FlatButton buttonAdd = null;
    private FlatButton buttonDelete = null;
    private SmartEdit smartEditIsMaxNumber = null;
    private SmartEdit smartEditIsDistinct = null;
    private SmartEdit smartEditMaxNumber = null;
    private TabPage tabPageTestFilter = null;
    private Panel panelTestFilter = null;
    private Panel panelTestToolBar = null;
    private Panel panelTestLeft = null;
    private Panel panelTestRight = null;
    private Panel panelTestContext = null;
    private FlatButton buttonGetCount = null;
    private FlatButton buttonExec = null;
    private FlatButton buttonGetArratData = null;
    private FlatLabel labelCount = null;
    private Edit editColumns = null;
    private Panel panelFiller = null;
    private DsGrid dsGridTestResult = null;
    private TabPage tabpageAddQuery = null;
    private ListBox listBoxParentFilterPro = null;
    private ListBox listBoxTargetFilterPro = null;
    private ListBox listBoxTargetFilter = null;	
    private Panel panelAddQuery = null;
    private ComboBox comboBoxAddQueryTable = null;
    private Panel panelAddQueryToolBar = null;
    private Panel panelAddQueryContext = null;
    private FlatButton buttonAddQueryOK = null;
    private FlatButton buttonAddQueryCancel = null;
    private FlatLabel labelAddQueryTable = null;
    private Panel panelAddQueryForCurrentState = null;
    private Panel panelAddQueryForCurrentStateToolBar = null;
    private Panel panelForCurrentStateContext = null;
    private Panel panelAddQueryForCurrentStateContext = null;
    private GroupBox groupBoxForCurrentStateContext = null;
    private GroupBox groupBoxAddQueryContext = null;
    private FlatLabel labelFSMRelationName = null;
    private FlatLabel labelValue = null;
    private ComboBox comboBoxFSMRelationName = null;
    private ComboBox comboBoxValue = null;
    private FlatButton buttonAddQueryForCurrentStateOK = null;
    private FlatButton buttonAddQueryForCurrentStateCancel = null;
    private TabPage tabpageAddColumn = null;
    private Panel panelAddColumn = null;
    private Panel panelAddColumnToolBar = null;
    private Panel panelAddColumnContext = null;
    private ListBox listAddColumn = null;
    private FlatButton buttonAddColumnOK = null;
    private TabPage tabpageUserForm1 = null;
    private TabPage tabpageUserForm2 = null;
    private TabPage tabpageUserForm3 = null;
    private EmbeddedForm embeddedFormUserDefined1 = null;
    private EmbeddedForm embeddedFormUserDefined2 = null;
    private EmbeddedForm embeddedFormUserDefined3 = null;
    /**
     * Form names for the three user-defined tabs, consumed by ActivityUtility.setUserDefinedForm
     * in initialize. They start null, and initialize reads them while still constructing the
     * editor.
     */
    private String formName1 = null;
    private String formName2 = null;
    private String formName3 = null;

    /**
     * Message arrays passed to setUpMessageForTabPage for the three user-defined tabs. They are
     * still null when initialize runs from the constructor.
     */
    private String[] udfMessage1 = null;
    private String[] udfMessage2 = null;
    private String[] udfMessage3 = null;

    /**
     * Column table for the criteria grid, one row per column. Slot 0 is the fallback heading text
     * and slot 1 the message id for that heading. Slot 2 is read by the search grid loop as the
     * bound property name, and slot 3 is read by the order grid loop as the control type. Slots 2
     * and 3 are null in every row.
     */
    static final String[][] FILTER_SEARCH_COLUMNS = new String[][] {
		{ "Column", "FILTER_SEARCH_COLUMN_COLUMN", null, null }, 
		{ "Relation", "FILTER_SEARCH_COLUMN_RELATION", null, null }, 
		{ "Value", "FILTER_SEARCH_COLUMN_VALUE", null, null } 
	};
    
    /**
     * Column table for the order grid, in the same four-slot layout as FILTER_SEARCH_COLUMNS. Its
     * two rows become the two columns of dsGridOrder.
     */
    static final String[][] FILTER_ORDER_COLUMNS = new String[][] { 
		{ "Column", "FILTER_ORDER_COLUMN_COLUMN", null, null }, 
		{ "Order", "FILTER_ORDER_COLUMN_ORDER", null, null }, 
	};

    // Image holder.
	private ImageHolder ADD_QUERY_IMAGE_HOLDER =
		UIUtilities.getImage(FilterEditor23.class, "images/btnAddQuery.gif");

	/**
	 * Constructor.
	 */
	public FilterEditor23() {
		// Order matters. initialize must run first, because it is the only place that creates the
		// child controls. setDefaultValues then finds them constructed instead of null.
		initialize();
		// Runs after initialize, so any control it reaches already exists, unless initialize
		// stopped early and logged an exception.
		setDefaultValues();
		// Docks the editor itself with the same value panelMain uses. The root control and its
		// single child are then laid out under the same docking rule.
		this.setDock(5);
	}

    /**
	 * Builds the controls of this editor.
	 */
    private void initialize() {
		try {
		panelMain = new Panel();
		panelMain.setLocation(new Point(0, 0));
		panelMain.setBorderStyle(1);
		// 900 by 900 is only a preferred size. Docking decides the actual size.
		panelMain.setPreferredSize(new Dimension(900, 900));
		panelMain.setDock(5);
		panelMain.setName("panelMain");
		panelMain.setTabIndex(1);
		panelMain.setActivityName("panelMain");
		// panelMain is the single direct child of this control. Every other control built below
		// hangs beneath it.
		this.add(panelMain);
		splitPaneTopBottom = new SplitPane();
		splitPaneTopBottom.setName("splitPaneTopBottom");
		splitPaneTopBottom.setActivityName("splitPaneTopBottom");
		splitPaneTopBottom.setLocation(new Point(1, 1));
		splitPaneTopBottom.setOrientation(0);
		splitPaneTopBottom.setEnabled(true);
		splitPaneTopBottom.setDock(5);
		splitPaneTopBottom.setOneTouchExpandable(true);
		// The initial divider position of 140 equals panelTop's preferred height, so the property
		// strip opens at its full height.
		splitPaneTopBottom.setDividerLocation(140);
		splitPaneTopBottom.setTabIndex(2);
		panelMain.add(splitPaneTopBottom);
		panelTop = new Panel();
		panelTop.setLocation(new Point(0, 0));
		panelTop.setHgap(5);
		panelTop.setBorderStyle(0);
		// This height of 140 matches the divider location set on splitPaneTopBottom.
		panelTop.setPreferredSize(new Dimension(906, 140));
		panelTop.setVgap(5);
		panelTop.setTabIndex(3);
		panelTop.setLayoutStyle(0);
		panelTop.setFont(DEFAULT_FONT);
		panelTop.setDock(1);
		panelTop.setName("panelTop");
		panelTop.setActivityName("panelTop");
		splitPaneTopBottom.setTopComponent(panelTop);
		panelProperty = new Panel();
		panelProperty.setLocation(new Point(0, 10));
		panelProperty.setHgap(5);
		panelProperty.setBorderStyle(0);
		// 300 wide by 140 high holds the label and field grid below. Fields start at x 120 and are
		// 170 wide, so they end at x 290, just inside the 300 width.
		panelProperty.setPreferredSize(new Dimension(300, 140));
		panelProperty.setVgap(5);
		panelProperty.setTabIndex(4);
		panelProperty.setFont(DEFAULT_FONT);
		panelProperty.setFlowAlignment(1);
		panelProperty.setDock(1);
		panelProperty.setName("panelProperty");
		panelProperty.setActivityName("panelProperty");
		panelTop.add(panelProperty);
		labelName = new FlatLabel();
		// Property rows sit at y 7, 41 and 80. Labels are 100 wide at x 0, leaving a 20 pixel gap
		// before the fields at x 120.
		labelName.setLocation(new Point(0, 7));
		labelName.setPreferredSize(new Dimension(100, 26));
		labelName.setTextAlign(20);
		labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "CPG_Messages"));
		labelName.setTextId(UIUtilities.getMessageIdHolder(labelName, "FILTER_NAME"));
		labelName.setText("Name");
		labelName.setFont(DEFAULT_FONT);
		labelName.setTabStop(false);
		labelName.setName("labelName");
		labelName.setActivityName("labelName");
		labelName.setTabIndex(5);
		labelName.setTabStop(false);
		panelProperty.add(labelName);
		editName = new Edit();
		editName.setPreferredSize(new Dimension(170, 26));
		editName.setLocation(new Point(120, 7));
		editName.setTabIndex(6);
		editName.setTabStop(true);
		editName.setName("editName");
		editName.setActivityName("editName");
		editName.setMessages(UIUtilities.getMessagesHolder(editName, "CPG_Messages"));
		editName.setToolTipId(UIUtilities.getMessageIdHolder(editName, "FILTER_TT_NAME"));
		editName.setFont(DEFAULT_FONT);
		editName.setToolTipText("Filter Name or ID.");		
		// Changes to the name arrive at this editor's event listener, which tells them apart from
		// other controls' events.
		editName.addCComponentEventListener(this);	
		panelProperty.add(editName);
		labelCategory = new FlatLabel();
		labelCategory.setLocation(new Point(0, 41));
		labelCategory.setPreferredSize(new Dimension(100, 26));
		labelCategory.setTextAlign(20);
		labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "CPG_Messages"));
		labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory, "FILTER_CATEGORY"));
		labelCategory.setText("Category");
		labelCategory.setFont(DEFAULT_FONT);
		labelCategory.setName("labelCategory");
		labelCategory.setActivityName("labelCategory");
		labelCategory.setTabIndex(7);
		labelCategory.setTabStop(false);
		panelProperty.add(labelCategory);
		comboBoxCategory = new ComboBox();
		comboBoxCategory.setLocation(new Point(120, 41));
		comboBoxCategory.setPreferredSize(new Dimension(170, 26));
		comboBoxCategory.setTabIndex(8);
		comboBoxCategory.setTabStop(true);
		comboBoxCategory.setFont(DEFAULT_FONT);
		comboBoxCategory.setStyle(1);
		comboBoxCategory.setMessages(UIUtilities.getMessagesHolder(comboBoxCategory, "CPG_Messages"));
		comboBoxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxCategory, "FILTER_TT_CATEGORY"));
		comboBoxCategory.setName("comboBoxCategory");
		comboBoxCategory.setActivityName("comboBoxCategory");		
		// Category changes reach this editor the same way as name changes.
		comboBoxCategory.addCComponentEventListener(this);	
		panelProperty.add(comboBoxCategory);
		labelShortDescription = new FlatLabel();
		labelShortDescription.setLocation(new Point(0, 80));
		labelShortDescription.setPreferredSize(new Dimension(100, 26));
		labelShortDescription.setTextAlign(20);
		labelShortDescription.setMessages(UIUtilities.getMessagesHolder(labelShortDescription, "CPG_Messages"));
		labelShortDescription.setTextId(UIUtilities.getMessageIdHolder(labelShortDescription, "FILTER_DESCRIPTION")); 
		labelShortDescription.setText("Description");
		labelShortDescription.setFont(DEFAULT_FONT);
		labelShortDescription.setTabIndex(9);
		labelShortDescription.setTabStop(false);
		labelShortDescription.setName("labelShortDescription");
		labelShortDescription.setActivityName("labelShortDescription");
		panelProperty.add(labelShortDescription);
		editDescription = new Edit();
		editDescription.setMultiline(true);
		editDescription.setLocation(new Point(120, 80));
		editDescription.setAcceptsReturn(true);
		// At y 80 with height 50, the description box ends at y 130, inside panelTop's 140 pixel
		// height.
		editDescription.setPreferredSize(new Dimension(170, 50));
		editDescription.setTabIndex(10);
		editDescription.setName("editDescription");
		editDescription.setActivityName("editDescription");
		editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription, "CPG_Messages"));
		editDescription.setToolTipId(UIUtilities.getMessageIdHolder(editDescription, "FILTER_TT_DESCRIPTION"));
		editDescription.setToolTipText("Filter Description");
		editDescription.setFont(DEFAULT_FONT);
		editDescription.setTabStop(true);
		editDescription.setScrollBars(4);
		// Description edits are routed to this editor's event listener like the other property
		// fields.
		editDescription.addCComponentEventListener(this);	
		panelProperty.add(editDescription);
		panelBottom = new Panel();
		panelBottom.setName("panelBottom");
		panelBottom.setActivityName("panelBottom");
		panelBottom.setDock(5);
		panelBottom.setBorderStyle(0);
		splitPaneTopBottom.setBottomComponent(panelBottom);
		splitPaneLeftRight = new SplitPane();
		splitPaneLeftRight.setOrientation(1);
		splitPaneLeftRight.setTabIndex(2);
		splitPaneLeftRight.setDock(5);
		splitPaneLeftRight.setTabStop(true);
		splitPaneLeftRight.setResizeWeight(0.75);
		splitPaneLeftRight.setDividerSize(7);
		splitPaneLeftRight.setOneTouchExpandable(true);
		// The left side, with the query tree and its toolbar, opens 250 wide. The 0.75 resize
		// weight is set just above.
		splitPaneLeftRight.setDividerLocation(250);
		splitPaneLeftRight.setName("splitPaneLeftRight");
		splitPaneLeftRight.setActivityName("splitPaneLeftRight");
		panelBottom.add(splitPaneLeftRight);
		panelLeft = new Panel();
		panelLeft.setName("panelLeft");
		panelLeft.setActivityName("panelLeft");
		panelLeft.setDock(5);
		panelLeft.setBorderStyle(0);
		splitPaneLeftRight.setLeftComponent(panelLeft);
		panelToolbar = new Panel();
		panelToolbar.setName("panelToolbar");
		panelToolbar.setActivityName("panelToolbar");
		panelToolbar.setDock(1);
		panelToolbar.setBorderStyle(0);
		panelToolbar.setPreferredSize(new Dimension(100, 40));
		panelToolbar.setLayoutStyle(3);
		panelLeft.add(panelToolbar);
		buttonAddQuery = new FlatButton();
		buttonAddQuery.setIconTextGap(1);
		buttonAddQuery.setPreferredSize(new Dimension(26, 26));
		buttonAddQuery.setFont(DEFAULT_FONT);
		buttonAddQuery.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddQuery, "FILTER_TT_ADD_QUERY"));
		buttonAddQuery.setToolTipText("Add Query");
		buttonAddQuery.setMessages(UIUtilities.getMessagesHolder(buttonAddQuery, "CPG_Messages"));
		buttonAddQuery.setTabStop(true);				
		// ADD_QUERY_IMAGE_HOLDER is an instance field initializer. Those run before the
		// constructor body, so it is already set when initialize reaches this line.
		buttonAddQuery.setImageHolder(ADD_QUERY_IMAGE_HOLDER);
		buttonAddQuery.setActivityName("buttonAddQuery");
		buttonAddQuery.setName("buttonAddQuery");
		buttonAddQuery.addCComponentEventListener(this);	
		buttonAddQuery.setTabIndex(31);
		buttonAddQuery.setTabStop(true);
		// Each toolbar button is 26 by 26 and passes through the shared toolbar look-and-feel
		// setup after its own settings.
		UIUtilities.initToolbarButtonLaF(buttonAddQuery);
		panelToolbar.add(buttonAddQuery);
		buttonAddOrQuery = new FlatButton();
		buttonAddOrQuery.setIconTextGap(1);
		buttonAddOrQuery.setPreferredSize(new Dimension(26, 26));
		buttonAddOrQuery.setFont(DEFAULT_FONT);
		buttonAddOrQuery.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddOrQuery, "FILTER_TT_ADD_OR_QUERY"));
		buttonAddOrQuery.setToolTipText("Add Or Query");
		buttonAddOrQuery.setMessages(UIUtilities.getMessagesHolder(buttonAddOrQuery, "CPG_Messages"));
		buttonAddOrQuery.setTabStop(true);
		buttonAddOrQuery.setImageHolder(ADD_OR_QUERY_IMAGE_HOLDER);
		buttonAddOrQuery.setActivityName("buttonAddOrQuery");
		buttonAddOrQuery.setName("buttonAddOrQuery");
		buttonAddOrQuery.addCComponentEventListener(this);
		buttonAddOrQuery.setTabIndex(31);
		buttonAddOrQuery.setTabStop(true);
		UIUtilities.initToolbarButtonLaF(buttonAddOrQuery);
		panelToolbar.add(buttonAddOrQuery);
		buttonAddQueryForCurrentState = new FlatButton();
		buttonAddQueryForCurrentState.setIconTextGap(1);
		buttonAddQueryForCurrentState.setPreferredSize(new Dimension(26, 26));
		buttonAddQueryForCurrentState.setFont(DEFAULT_FONT);
		buttonAddQueryForCurrentState.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddQueryForCurrentState, "FILTER_TT_ADD_QUERY_FOR_CURRENT_STATE"));
		buttonAddQueryForCurrentState.setToolTipText("Add query for current state");
		buttonAddQueryForCurrentState.setMessages(UIUtilities.getMessagesHolder(buttonAddQueryForCurrentState, "CPG_Messages"));
		buttonAddQueryForCurrentState.setTabStop(true);
		buttonAddQueryForCurrentState.setImageHolder(ADD_QUERY_FOR_CURRENT_STATE_IMAGE_HOLDER);
		buttonAddQueryForCurrentState.setActivityName("buttonAddQueryForCurrentState");
		buttonAddQueryForCurrentState.setName("buttonAddQueryForCurrentState");
		buttonAddQueryForCurrentState.addCComponentEventListener(this);
		buttonAddQueryForCurrentState.setTabIndex(31);
		// Starts disabled. Nothing in this builder enables it again.
		buttonAddQueryForCurrentState.setEnabled(false);
		UIUtilities.initToolbarButtonLaF(buttonAddQueryForCurrentState);
		panelToolbar.add(buttonAddQueryForCurrentState);
		buttonRemoveQuery = new FlatButton();
		buttonRemoveQuery.setIconTextGap(1);
		buttonRemoveQuery.setPreferredSize(new Dimension(26, 26));
		buttonRemoveQuery.setFont(DEFAULT_FONT);
		buttonRemoveQuery.setToolTipId(UIUtilities.getMessageIdHolder(buttonRemoveQuery, "FILTER_TT_REMOVE_QUERY"));
		buttonRemoveQuery.setToolTipText("Remove");
		buttonRemoveQuery.setMessages(UIUtilities.getMessagesHolder(buttonRemoveQuery, "CPG_Messages"));
		buttonRemoveQuery.setTabStop(true);		
		buttonRemoveQuery.setImageHolder(REMOVE_IMAGE_HOLDER);
		buttonRemoveQuery.setActivityName("buttonRemoveQuery");
		buttonRemoveQuery.setName("buttonRemoveQuery");
		buttonRemoveQuery.addCComponentEventListener(this);	
		buttonRemoveQuery.setTabIndex(31);
		buttonRemoveQuery.setTabStop(true);
		// Starts disabled, like the current-state button. Nothing in this builder enables it
		// again.
		buttonRemoveQuery.setEnabled(false);
		UIUtilities.initToolbarButtonLaF(buttonRemoveQuery);
		panelToolbar.add(buttonRemoveQuery);
		panelTree = new Panel();
		panelTree.setName("panelTree");
		panelTree.setActivityName("panelTree");
		panelTree.setDock(5);
		panelTree.setBorderStyle(0);
		panelLeft.add(panelTree);
		treeViewFilter = new TreeView();
		treeViewFilter.setName("treeViewFilter");
		treeViewFilter.setActivityName("treeViewFilter");		
		treeViewFilter.setFont(DEFAULT_FONT);		
		treeViewFilter.setScrollable(true);
		treeViewFilter.setDock(5);
		// The shared tree look-and-feel is applied before the border style is set, so the border
		// set next is the one that stays.
		UIUtilities.initTreeLaF(treeViewFilter);
		treeViewFilter.setBorderStyle(0);		
		// Tree events, such as selection, arrive at this editor.
		treeViewFilter.addCComponentEventListener(this);	
		panelTree.add(treeViewFilter);
		panelRight = new Panel();
		panelRight.setName("panelRight");
		panelRight.setActivityName("panelRight");
		panelRight.setBorderStyle(0);
		panelRight.setDock(5);
		splitPaneLeftRight.setRightComponent(panelRight);
		panelSearchNumber = new Panel();
		panelSearchNumber.setName("panelSearchNumber");
		panelSearchNumber.setActivityName("panelSearchNumber");
		panelSearchNumber.setDock(1);
		panelSearchNumber.setBorderStyle(0);
		// A 35 pixel high strip above the tabs holds the row-limit and distinct options.
		panelSearchNumber.setPreferredSize(new Dimension(250, 35));
		panelRight.add(panelSearchNumber);	
		smartEditIsMaxNumber = new SmartEdit();
		smartEditIsMaxNumber.setLocation(new Point(35, 5));
		smartEditIsMaxNumber.setName("smartEditIsMaxNumber");
		smartEditIsMaxNumber.setActivityName("smartEditIsMaxNumber");
		smartEditIsMaxNumber.setPreferredSize(new Dimension(120, 26));
		smartEditIsMaxNumber.setToolTipId(UIUtilities.getMessageIdHolder(smartEditIsMaxNumber, "FILTER_TOP_ROWS_TO_FETCH")); 
		smartEditIsMaxNumber.setLabelText("Top Rows to fetch");
		smartEditIsMaxNumber.setLabelTextId(UIUtilities.getMessageIdHolder(smartEditIsMaxNumber, "FILTER_TOP_ROWS_TO_FETCH"));
		smartEditIsMaxNumber.setMessages(UIUtilities.getMessagesHolder(smartEditIsMaxNumber, "CPG_Messages"));
		// The row-limit flag uses a boolean editor, with its label placed east of the check
		// control.
		smartEditIsMaxNumber.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
		smartEditIsMaxNumber.setLabelWidth(100);
		smartEditIsMaxNumber.setEditorBorderStyle(0);
		smartEditIsMaxNumber.setLabelVisible(true);
		smartEditIsMaxNumber.setTabIndex(36);
		smartEditIsMaxNumber.setComponentsLocation("East");
		smartEditIsMaxNumber.setTabStop(true);		
		smartEditIsMaxNumber.addCComponentEventListener(this);	
		panelSearchNumber.add(smartEditIsMaxNumber);
		smartEditMaxNumber = new SmartEdit();
		smartEditMaxNumber.setLocation(new Point(150, 5));
		smartEditMaxNumber.setName("smartEditMaxNumber");
		smartEditMaxNumber.setActivityName("smartEditMaxNumber");
		smartEditMaxNumber.setTabIndex(25);
		smartEditMaxNumber.setTabStop(true);
		smartEditMaxNumber.setPreferredSize(new Dimension(50, 26));
		smartEditMaxNumber.setMessages(UIUtilities.getMessagesHolder(smartEditMaxNumber, "CPG_Messages"));
		// The count field starts disabled. Only the flag beside it is enabled at construction.
		smartEditMaxNumber.setEnabled(false);
		smartEditMaxNumber.setToolTipId(UIUtilities.getMessageIdHolder(smartEditMaxNumber, "FILTER_TT_MAX_NUMBER")); 
		smartEditMaxNumber.setFont(DEFAULT_FONT);
		// The row count uses an integer editor, so only whole numbers are accepted.
		smartEditMaxNumber.setEditorSupportClass("com.allevia.plantops.property.editor.IntegerPropertyEditor");
		smartEditMaxNumber.setLabelText(null);
		// No label and a zero label width leave the whole 50 pixel width to the number editor.
		smartEditMaxNumber.setLabelWidth(0);
		smartEditMaxNumber.addCComponentEventListener(this);			
		panelSearchNumber.add(smartEditMaxNumber);	        
		smartEditIsDistinct = new SmartEdit();
		smartEditIsDistinct.setLocation(new Point(250, 5));
		smartEditIsDistinct.setComponentsLocation("East");
		smartEditIsDistinct.setName("smartEditIsDistinct");
		smartEditIsDistinct.setActivityName("smartEditIsDistinct");
		smartEditIsDistinct.setPreferredSize(new Dimension(200, 26));
		smartEditIsDistinct.setToolTipId(UIUtilities.getMessageIdHolder(smartEditIsDistinct, "FILTER_IS_DISTINCT_ONLY")); 
		smartEditIsDistinct.setLabelText("Distinct Only");
		smartEditIsDistinct.setLabelTextId(UIUtilities.getMessageIdHolder(smartEditIsMaxNumber, "FILTER_IS_DISTINCT_ONLY"));
		smartEditIsDistinct.setMessages(UIUtilities.getMessagesHolder(smartEditIsDistinct, "CPG_Messages"));
		// The distinct flag uses the same boolean editor as the row-limit flag. Its wider 180
		// pixel label fits the longer text.
		smartEditIsDistinct.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
		smartEditIsDistinct.setLabelWidth(180);
		smartEditIsDistinct.setEditorBorderStyle(0);
		smartEditIsDistinct.setLabelVisible(true);
		smartEditIsDistinct.setTabIndex(36);
		smartEditIsDistinct.setTabStop(true);
		smartEditIsDistinct.addCComponentEventListener(this);	
		panelSearchNumber.add(smartEditIsDistinct);	
		tabControl = new TabControl();
		tabControl.setName("tabControl");
		tabControl.setActivityName("tabControl");		
		tabControl.setTabIndex(16);
		tabControl.setTabStop(false);
		tabControl.setFont(DEFAULT_FONT);		
		tabControl.setDock(5);
		tabControl.addCComponentEventListener(this);
		panelRight.add(tabControl);
		tabPageSearch = new TabPage();
		tabPageSearch.setName("tabPageSearch");
		tabPageSearch.setActivityName("tabPageSearch");
		tabPageSearch.setTabIndex(17);
		tabPageSearch.setTabStop(true);
		tabPageSearch.setBorderStyle(0);
		tabPageSearch.setText("Criteria");		
		tabPageSearch.setMessages(UIUtilities.getMessagesHolder(tabPageSearch, "CPG_Messages"));
		tabPageSearch.setToolTipId(UIUtilities.getMessageIdHolder(tabPageSearch, "FILTER_TT_SEARCH_PAGE"));
		tabPageSearch.setTextId(UIUtilities.getMessageIdHolder(tabPageSearch, "FILTER_SEARCH_PAGE"));
		tabPageSearch.setDock(5);
		// Pages join tabControl in the order Criteria, Order, Test Filter. Those three are
		// attached in this method, and the user-defined pages are handed to ActivityUtility at the
		// end.
		tabControl.add(tabPageSearch);
		panelSearch = new Panel();
		panelSearch.setName("panelSearch");
		panelSearch.setActivityName("panelSearch");
		panelSearch.setBorderStyle(0);
		panelSearch.setDock(5);
		tabPageSearch.add(panelSearch);				
		panelSearchToolBar = new Panel();
		panelSearchToolBar.setName("panelSearchToolBar");
		panelSearchToolBar.setActivityName("panelSearchToolBar");
		panelSearchToolBar.setDock(1);
		panelSearchToolBar.setBorderStyle(0);
		panelSearchToolBar.setLayoutStyle(3);
		panelSearchToolBar.setPreferredSize(new Dimension(100, 40));
		panelSearch.add(panelSearchToolBar);
		buttonAdd = new FlatButton();
		buttonAdd.setIconTextGap(1);
		buttonAdd.setPreferredSize(new Dimension(26, 26));
		buttonAdd.setFont(DEFAULT_FONT);
		buttonAdd.setToolTipId(UIUtilities.getMessageIdHolder(buttonAdd, "FILTER_TT_ADD"));
		buttonAdd.setToolTipText("Add");	
		buttonAdd.setMessages(UIUtilities.getMessagesHolder(buttonAdd, "CPG_Messages"));				
		buttonAdd.setTabStop(true);		
		buttonAdd.setImageHolder(ADD_IMAGE_HOLDER);
		buttonAdd.setActivityName("buttonAdd");
		buttonAdd.setName("buttonAdd");
		buttonAdd.addCComponentEventListener(this);	
		buttonAdd.setTabIndex(31);		
		buttonAdd.setTabStop(true);
		UIUtilities.initToolbarButtonLaF(buttonAdd);
		panelSearchToolBar.add(buttonAdd);		
		buttonDelete = new FlatButton();
		buttonDelete.setIconTextGap(1);
		buttonDelete.setPreferredSize(new Dimension(26, 26));
		buttonDelete.setFont(DEFAULT_FONT);
		buttonDelete.setToolTipId(UIUtilities.getMessageIdHolder(buttonDelete, "FILTER_TT_DELETE"));
		buttonDelete.setToolTipText("Delete");
		buttonDelete.setMessages(UIUtilities.getMessagesHolder(buttonDelete, "CPG_Messages"));
		buttonDelete.setTabStop(true);			
		buttonDelete.setImageHolder(DELETE_IMAGE_HOLDER);			
		buttonDelete.setActivityName("buttonDelete");
		buttonDelete.setName("buttonDelete");
		buttonDelete.addCComponentEventListener(this);		
		buttonDelete.setTabIndex(31);		
		buttonDelete.setTabStop(true);
		// Starts disabled, like the other remove-style buttons. Nothing in this builder enables it
		// again.
		buttonDelete.setEnabled(false);
		UIUtilities.initToolbarButtonLaF(buttonDelete);
		panelSearchToolBar.add(buttonDelete);		
		panelStatus = new Panel();
		panelStatus.setName("panelStatus");
		panelStatus.setActivityName("panelStatus");
		panelStatus.setDock(1);
		panelStatus.setPreferredSize(new Dimension(100, 25));
		panelSearch.add(panelStatus);		
		labelStatus = new FlatLabel();
		labelStatus.setName("labelStatus");
		labelStatus.setActivityName("labelStatus");		
		// Starts empty, so the status strip shows nothing until text is set.
		labelStatus.setText("");		
		labelStatus.setDock(5);
		panelStatus.add(labelStatus);		
		panelSearchProperties = new Panel();
		panelSearchProperties.setName("panelSearchProperties");
		panelSearchProperties.setActivityName("panelSearchProperties");
		panelSearchProperties.setDock(5);
		panelSearchProperties.setBorderStyle(0);
		panelSearch.add(panelSearchProperties);		
		panelSearchDsGrid = new Panel();
		panelSearchDsGrid.setName("panelSearchDsGrid");
		panelSearchDsGrid.setActivityName("panelSearchDsGrid");
		panelSearchDsGrid.setBorderStyle(0);
		panelSearchDsGrid.setDock(5);
		panelSearchProperties.add(panelSearchDsGrid);
		dsGridSearch = new DsGrid();
		// The minimum column width is set before the column definitions are applied.
		dsGridSearch.setMinColumnWidth(211);	
		dsGridSearch.setMessages(UIUtilities.getMessagesHolder(dsGridSearch, "CPG_Messages"));
		// One ColumnDefinition per table row, so the grid's column count follows
		// FILTER_SEARCH_COLUMNS.length. Here that gives three columns: Column, Relation and Value.
		// Adding a row to the table adds a grid column without touching this loop.
		ColumnDefinition[] definitions = new ColumnDefinition[FILTER_SEARCH_COLUMNS.length];
		for ( int i = 0; i < definitions.length; i++ ) {
			String[] ss = FILTER_SEARCH_COLUMNS[i];
			definitions[i] = new ColumnDefinition();
		    definitions[i].setHeading(ss[0]);
		    // The heading id is resolved against dsGridSearch, whose messages holder is already
		    // set just above.
		    definitions[i].setHeadingId(UIUtilities.getMessageIdHolder(dsGridSearch, ss[1]));
			// Only the search grid reads slot 2. It is null in every row, so no column is bound to
			// an object property.
			definitions[i].setBoundObjectPropName(ss[2]);
		}				
		// The definitions are applied in one call after every element is filled. A null element
		// would reach the grid if the loop were cut short.
		dsGridSearch.setColumnDefinitions(definitions);
		dsGridSearch.setAllowCellSelection(true);
		dsGridSearch.setAlternateRowColors(false);
		dsGridSearch.setColumnAutoSort(true);		
		dsGridSearch.setVerticalLines(true);
		dsGridSearch.setShowHorizontalLines(true);
		dsGridSearch.setAllowColumnSizing(true);
		dsGridSearch.setColumnWidth(205);
		dsGridSearch.setEditingSupport(true);
		dsGridSearch.setDock(5);
		dsGridSearch.setFont(DEFAULT_FONT);
		dsGridSearch.setName("dsGridSearch");
		dsGridSearch.setActivityName("dsGridSearch");	
		dsGridSearch.setTabIndex(30);		
		dsGridSearch.setTabStop(true);
		// The shared table look-and-feel is applied, and then row sizing is turned off after it.
		UIUtilities.initTableLaF(dsGridSearch); 
		dsGridSearch.setAllowRowSizing(false);		
		dsGridSearch.addCComponentEventListener(this);
		panelSearchDsGrid.add(dsGridSearch);
		dsGridOrder = new DsGrid();
		dsGridOrder.setMinColumnWidth(211);			
		// Sized from FILTER_ORDER_COLUMNS, which yields two columns: Column and Order.
		ColumnDefinition[] definitions1 = new ColumnDefinition[FILTER_ORDER_COLUMNS.length];
		for ( int i = 0; i < definitions1.length; i++ ) {
			String[] ss = FILTER_ORDER_COLUMNS[i];
			definitions1[i] = new ColumnDefinition();
		    definitions1[i].setHeading(ss[0]);
		    definitions1[i].setHeadingId(UIUtilities.getMessageIdHolder(dsGridOrder, ss[1]));			
			// The order grid reads slot 3 as the control type instead of slot 2. It is null in
			// both rows.
			definitions1[i].setControlType(ss[3]);				
		}				
		dsGridOrder.setColumnDefinitions(definitions1);	
		// Unlike the search grid, this grid gets its messages holder after the column definitions
		// and heading ids have been created.
		dsGridOrder.setMessages(UIUtilities.getMessagesHolder(dsGridOrder, "CPG_Messages"));
		dsGridOrder.setAllowCellSelection(true);
		dsGridOrder.setAlternateRowColors(false);
		dsGridOrder.setColumnAutoSort(true);
		dsGridOrder.setVerticalLines(true);
		dsGridOrder.setShowHorizontalLines(true);
		dsGridOrder.setAllowColumnSizing(true);
		dsGridOrder.setColumnWidth(205);
		dsGridOrder.setEditingSupport(true);
		dsGridOrder.setDock(5);
		dsGridOrder.setFont(DEFAULT_FONT);
		dsGridOrder.setName("dsGridOrder");
		dsGridOrder.setActivityName("dsGridOrder");	
		dsGridOrder.setTabIndex(30);		
		dsGridOrder.setTabStop(true);
		UIUtilities.initTableLaF(dsGridOrder); 
		dsGridOrder.setAllowRowSizing(false);
		dsGridOrder.addCComponentEventListener(this);
		tabPageOrder = new TabPage();
		tabPageOrder.setName("tabPageOrder");
		tabPageOrder.setActivityName("tabPageOrder");
		tabPageOrder.setTabIndex(17);
		tabPageOrder.setTabStop(true);
		tabPageOrder.setBorderStyle(0);
		tabPageOrder.setText("Order");		
		tabPageOrder.setMessages(UIUtilities.getMessagesHolder(tabPageOrder, "CPG_Messages"));
		tabPageOrder.setToolTipId(UIUtilities.getMessageIdHolder(tabPageOrder, "FILTER_TT_ORDER_PAGE"));
		tabPageOrder.setTextId(UIUtilities.getMessageIdHolder(tabPageOrder, "FILTER_ORDER_PAGE"));
		tabPageOrder.setDock(5);
		tabControl.add(tabPageOrder);		
		// The order grid is built first and only put on its page here, after that page has joined
		// tabControl.
		tabPageOrder.add(dsGridOrder);
		tabPageTestFilter = new TabPage();
		tabPageTestFilter.setName("tabPageTestFilter");
		tabPageTestFilter.setActivityName("tabPageTestFilter");
		tabPageTestFilter.setTabIndex(17);
		tabPageTestFilter.setTabStop(true);
		tabPageTestFilter.setBorderStyle(0);
		tabPageTestFilter.setText("Test Filter");
		tabPageTestFilter.setMessages(UIUtilities.getMessagesHolder(tabPageTestFilter, "CPG_Messages"));
		tabPageTestFilter.setToolTipId(UIUtilities.getMessageIdHolder(tabPageTestFilter, "FILTER_TT_TEST_FILTER_PAGE"));
		tabPageTestFilter.setTextId(UIUtilities.getMessageIdHolder(tabPageTestFilter, "FILTER_TEST_FILTER_PAGE"));
		tabPageTestFilter.setDock(5);			
		tabControl.add(tabPageTestFilter);				
		panelTestFilter = new Panel();
		panelTestFilter.setName("panelTestFilter");
		panelTestFilter.setActivityName("panelTestFilter");
		panelTestFilter.setDock(5);
		panelTestFilter.setBorderStyle(0);
		tabPageTestFilter.add(panelTestFilter);		
		panelTestToolBar = new Panel();
		panelTestToolBar.setName("panelTestToolBar");
		panelTestToolBar.setActivityName("panelTestToolBar");
		panelTestToolBar.setDock(1);
		panelTestToolBar.setBorderStyle(0);
		// At 95 pixels high, the test toolbar holds three 80 by 26 buttons on the left. The right
		// side stacks the count label over the columns edit.
		panelTestToolBar.setPreferredSize(new Dimension(100, 95));
		panelTestFilter.add(panelTestToolBar);		
		panelTestLeft = new Panel();
		panelTestLeft.setName("panelTestLeft");
		panelTestLeft.setActivityName("panelTestLeft");
		panelTestLeft.setPreferredSize(new Dimension(100, 20));
		panelTestLeft.setDock(3);
		panelTestLeft.setBorderStyle(0);
		panelTestLeft.setLayoutStyle(3);		
		panelTestToolBar.add(panelTestLeft);		
		buttonGetCount = new FlatButton();
		buttonGetCount.setIconTextGap(1);
		buttonGetCount.setPreferredSize(new Dimension(80, 26));
		buttonGetCount.setFont(DEFAULT_FONT);
		buttonGetCount.setToolTipId(UIUtilities.getMessageIdHolder(buttonGetCount, "FILTEREDITOR_TT_GET_COUNT"));
		buttonGetCount.setTextId(UIUtilities.getMessageIdHolder(buttonGetCount, "FILTER_GET_COUNT"));
		buttonGetCount.setText("GetCount");
		buttonGetCount.setToolTipText("Get Count");
		buttonGetCount.setMessages(UIUtilities.getMessagesHolder(buttonGetCount, "CPG_Messages"));
		buttonGetCount.setTabStop(true);		
		buttonGetCount.setActivityName("buttonGetCount");
		buttonGetCount.setName("buttonGetCount");
		buttonGetCount.addCComponentEventListener(this);		
		buttonGetCount.setTabIndex(31);
		buttonGetCount.setTabStop(true);
		panelTestLeft.add(buttonGetCount);		
		buttonExec = new FlatButton();
		buttonExec.setIconTextGap(1);
		buttonExec.setPreferredSize(new Dimension(80, 26));
		buttonExec.setFont(DEFAULT_FONT);
		buttonExec.setToolTipId(UIUtilities.getMessageIdHolder(buttonExec, "FILTEREDITOR_TT_EXEC"));
		buttonExec.setTextId(UIUtilities.getMessageIdHolder(buttonExec, "FILTER_EXEC"));
		buttonExec.setText("Exec");
		buttonExec.setToolTipText("Execute");
		buttonExec.setMessages(UIUtilities.getMessagesHolder(buttonExec, "CPG_Messages"));
		buttonExec.setTabStop(true);
		buttonExec.setActivityName("buttonExec");
		buttonExec.setName("buttonExec");
		buttonExec.addCComponentEventListener(this);	
		buttonExec.setTabIndex(31);
		buttonExec.setTabStop(true);
		panelTestLeft.add(buttonExec);		
		buttonGetArratData = new FlatButton();
		buttonGetArratData.setIconTextGap(1);
		buttonGetArratData.setPreferredSize(new Dimension(80, 26));
		buttonGetArratData.setFont(DEFAULT_FONT);
		buttonGetArratData.setToolTipId(UIUtilities.getMessageIdHolder(buttonGetArratData, "FILTEREDITOR_TT_GET_ARRAY_DATA"));
		buttonGetArratData.setTextId(UIUtilities.getMessageIdHolder(buttonGetArratData, "FILTER_GET_ARRAY_DATA"));
		buttonGetArratData.setText("GetArrayData");
		buttonGetArratData.setToolTipText("Get Array Data");
		buttonGetArratData.setMessages(UIUtilities.getMessagesHolder(buttonGetArratData, "CPG_Messages"));
		buttonGetArratData.setTabStop(true);
		buttonGetArratData.setActivityName("buttonGetArratData");
		buttonGetArratData.setName("buttonGetArratData");
		buttonGetArratData.addCComponentEventListener(this);	
		buttonGetArratData.setTabIndex(31);
		buttonGetArratData.setTabStop(true);
		panelTestLeft.add(buttonGetArratData);
		panelTestRight = new Panel();
		panelTestRight.setName("panelTestRight");
		panelTestRight.setActivityName("panelTestRight");
		panelTestRight.setDock(5);
		panelTestRight.setBorderStyle(0);
		panelTestToolBar.add(panelTestRight);
		labelCount = new FlatLabel();
		labelCount.setName("labelCount");
		labelCount.setActivityName("labelCount");
		labelCount.setPreferredSize(new Dimension(80, 26));
		labelCount.setDock(1);
		labelCount.setFont(DEFAULT_FONT);
		labelCount.setMessages(UIUtilities.getMessagesHolder(labelCount, "CPG_Messages"));
		// Initial count text shown before any test has run.
		labelCount.setText("0 row found");
		panelTestRight.add(labelCount);
		editColumns = new Edit();
		editColumns.setMultiline(true);
		// The columns edit takes several lines and accepts Enter as a newline instead of passing
		// it on.
		editColumns.setAcceptsReturn(true);
		editColumns.setTabIndex(21);
		editColumns.setName("editColumns");
		editColumns.setActivityName("editColumns");
		editColumns.setMessages(UIUtilities.getMessagesHolder(editColumns, "CPG_Messages"));
		editColumns.setToolTipId(UIUtilities.getMessageIdHolder(editColumns, "FILTER_TT_COLUMNS"));
		editColumns.setToolTipText("Columns");
		editColumns.setFont(DEFAULT_FONT);
		editColumns.setDock(5);
		editColumns.setTabStop(true);
		editColumns.setScrollBars(4);
		editColumns.addCComponentEventListener(this);
		panelTestRight.add(editColumns);		
		panelTestContext = new Panel();
		panelTestContext.setName("panelTestContext");
		panelTestContext.setActivityName("panelTestContext");
		panelTestContext.setDock(5);
		panelTestContext.setBorderStyle(0);
		panelTestFilter.add(panelTestContext);
		panelFiller = new Panel();
		panelFiller.setName("panelFiller");
		panelFiller.setActivityName("panelFiller");
		panelFiller.setDock(1);
		panelFiller.setBorderStyle(0);
		// 30 pixel spacer above the test result grid.
		panelFiller.setPreferredSize(new Dimension(100, 30));
		panelTestContext.add(panelFiller);
		dsGridTestResult = new DsGrid();
		dsGridTestResult.setAllowCellSelection(true);
		dsGridTestResult.setAlternateRowColors(false);
		dsGridTestResult.setColumnAutoSort(true);
		// The result grid starts with zero columns and zero rows. Nothing fills it in this
		// builder.
		dsGridTestResult.setNumberOfColumns(0);
		dsGridTestResult.setNumberOfRows(0);
		dsGridTestResult.setVerticalLines(true);
		dsGridTestResult.setShowHorizontalLines(true);
		dsGridTestResult.setAllowColumnSizing(true);
		dsGridTestResult.setEditingSupport(true);
		dsGridTestResult.setDock(5);
		dsGridTestResult.setFont(DEFAULT_FONT);
		dsGridTestResult.setName("dsGridTestResult");
		dsGridTestResult.setActivityName("dsGridTestResult");
		dsGridTestResult.setTabIndex(30);
		dsGridTestResult.setTabStop(true);
		UIUtilities.initTableLaF(dsGridTestResult); 
		dsGridTestResult.setAllowRowSizing(false);
		dsGridTestResult.addCComponentEventListener(this);
		panelTestContext.add(dsGridTestResult);
		tabpageAddQuery = new TabPage();
		tabpageAddQuery.setName("tabpageAddQuery");
		tabpageAddQuery.setActivityName("tabpageAddQuery");
		tabpageAddQuery.setTabIndex(17);
		tabpageAddQuery.setTabStop(true);
		tabpageAddQuery.setBorderStyle(0);
		tabpageAddQuery.setText("Add Query");
		tabpageAddQuery.setMessages(UIUtilities.getMessagesHolder(tabpageAddQuery, "CPG_Messages"));
		tabpageAddQuery.setToolTipId(UIUtilities.getMessageIdHolder(tabpageAddQuery, "FILTER_TT_ADD_QUERY_PAGE"));
		tabpageAddQuery.setTextId(UIUtilities.getMessageIdHolder(tabpageAddQuery, "FILTER_ADD_QUERY_PAGE"));		
		tabpageAddQuery.setDock(5);
		panelAddQuery = new Panel();
		panelAddQuery.setPreferredSize(new Dimension(100, 350));
		// Built hidden. It shares panelRight with panelSearchNumber and tabControl, and stays out
		// of view until something makes it visible.
		panelAddQuery.setVisible(false);
		panelAddQuery.setName("panelAddQuery");
		panelAddQuery.setActivityName("panelAddQuery");
		panelAddQuery.setBorderStyle(0);
		panelAddQuery.setDock(2);
		panelRight.add(panelAddQuery);
		panelAddQueryToolBar = new Panel();
		panelAddQueryToolBar.setName("panelAddQueryToolBar");
		panelAddQueryToolBar.setActivityName("panelAddQueryToolBar");
		panelAddQueryToolBar.setBorderStyle(0);
		panelAddQueryToolBar.setDock(1);
		// The toolbar is 45 high and holds the OK and Cancel buttons, then the table label and
		// combo box, in add order.
		panelAddQueryToolBar.setPreferredSize(new Dimension(100, 45));
		panelAddQueryToolBar.setLayoutStyle(3);
		panelAddQuery.add(panelAddQueryToolBar);
		buttonAddQueryOK = new FlatButton();
		buttonAddQueryOK.setIconTextGap(1);
		buttonAddQueryOK.setPreferredSize(new Dimension(80, 26));
		buttonAddQueryOK.setFont(DEFAULT_FONT);
		buttonAddQueryOK.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddQueryOK, "FILTEREDITOR_TT_ADD_QUERY_OK"));
		buttonAddQueryOK.setText("OK");
		buttonAddQueryOK.setTextId(UIUtilities.getMessageIdHolder(buttonAddQueryOK, "FILTER_ADD_QUERY_OK"));
		buttonAddQueryOK.setToolTipText("OK");
		buttonAddQueryOK.setMessages(UIUtilities.getMessagesHolder(buttonAddQueryOK, "CPG_Messages"));
		buttonAddQueryOK.setTabStop(true);		
		buttonAddQueryOK.setActivityName("buttonAddQueryOK");
		buttonAddQueryOK.setName("buttonAddQueryOK");
		buttonAddQueryOK.addCComponentEventListener(this);	
		buttonAddQueryOK.setTabIndex(31);
		buttonAddQueryOK.setTabStop(true);
		panelAddQueryToolBar.add(buttonAddQueryOK);
		buttonAddQueryCancel = new FlatButton();
		buttonAddQueryCancel.setIconTextGap(1);
		buttonAddQueryCancel.setPreferredSize(new Dimension(80, 26));
		buttonAddQueryCancel.setFont(DEFAULT_FONT);
		buttonAddQueryCancel.setTextId(UIUtilities.getMessageIdHolder(buttonAddQueryCancel, "FILTER_ADD_QUERY_CANCEL"));
		buttonAddQueryCancel.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddQueryCancel, "FILTEREDITOR_TT_ADD_QUERY_CANCEL"));
		buttonAddQueryCancel.setText("Cancel");
		buttonAddQueryCancel.setToolTipText("Cancel");
		buttonAddQueryCancel.setMessages(UIUtilities.getMessagesHolder(buttonAddQueryCancel, "CPG_Messages"));
		buttonAddQueryCancel.setTabStop(true);
		buttonAddQueryCancel.setActivityName("buttonAddQueryCancel");
		buttonAddQueryCancel.setName("buttonAddQueryCancel");
		buttonAddQueryCancel.addCComponentEventListener(this);
		buttonAddQueryCancel.setTabIndex(31);
		buttonAddQueryCancel.setTabStop(true);
		panelAddQueryToolBar.add(buttonAddQueryCancel);
		labelAddQueryTable = new FlatLabel();
		labelAddQueryTable.setName("labelAddQueryTable");
		labelAddQueryTable.setActivityName("labelAddQueryTable");
		labelAddQueryTable.setPreferredSize(new Dimension(100, 26));
		labelAddQueryTable.setText("Table");
		labelAddQueryTable.setTextAlign(20);
		labelAddQueryTable.setTextId(UIUtilities.getMessageIdHolder(labelAddQueryTable, "FILTER_ADD_QUERY_TABLE"));
		labelAddQueryTable.setMessages(UIUtilities.getMessagesHolder(labelAddQueryTable, "CPG_Messages"));
		panelAddQueryToolBar.add(labelAddQueryTable);
		comboBoxAddQueryTable = new ComboBox();
		comboBoxAddQueryTable.setName("comboBoxAddQueryTable");
		comboBoxAddQueryTable.setActivityName("comboBoxAddQueryTable");
		comboBoxAddQueryTable.setPreferredSize(new Dimension(250, 26));
		comboBoxAddQueryTable.addCComponentEventListener(this);
		comboBoxAddQueryTable.setMessages(UIUtilities.getMessagesHolder(comboBoxAddQueryTable, "CPG_Messages"));
		comboBoxAddQueryTable.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxAddQueryTable, "FILTER_TT_ADD_QUERY_TABLE"));
		// The table chooser starts disabled even though its events are already routed to this
		// editor.
		comboBoxAddQueryTable.setEnabled(false);
		panelAddQueryToolBar.add(comboBoxAddQueryTable);
		groupBoxAddQueryContext = new GroupBox();
		groupBoxAddQueryContext.setName("groupBoxAddQueryContext");
		groupBoxAddQueryContext.setActivityName("groupBoxAddQueryContext");		
		// "AND Query" is the fallback text. The message id below replaces it when the message
		// resolves.
		groupBoxAddQueryContext.setText("AND Query");
		groupBoxAddQueryContext.setFont(DEFAULT_FONT_BOLD);
		groupBoxAddQueryContext.setTabIndex(27);
		groupBoxAddQueryContext.setDock(5);
		groupBoxAddQueryContext.setTabStop(false);
		groupBoxAddQueryContext.setTextId(UIUtilities.getMessageIdHolder(groupBoxAddQueryContext, "FILTER_AND_QUERY"));
		groupBoxAddQueryContext.setMessages(UIUtilities.getMessagesHolder(groupBoxAddQueryContext, "CPG_Messages"));
		panelAddQuery.add(groupBoxAddQueryContext);
		panelAddQueryContext = new Panel();
		panelAddQueryContext.setName("panelAddQueryContext");
		panelAddQueryContext.setActivityName("panelAddQueryContext");
		panelAddQueryContext.setBorderStyle(0);
		panelAddQueryContext.setDock(5);
		groupBoxAddQueryContext.add(panelAddQueryContext);
		listBoxParentFilterPro = new ListBox();
		listBoxParentFilterPro.setName("listBoxParentFilterPro");
		listBoxParentFilterPro.setActivityName("listBoxParentFilterPro");
		// Events from the three list boxes all reach this editor. They are added in the order
		// parent properties, target properties, target filter.
		listBoxParentFilterPro.addCComponentEventListener(this);
		listBoxParentFilterPro.setDock(3);
		listBoxParentFilterPro.setPreferredSize(new Dimension(150, 100));
		listBoxParentFilterPro.setSelectionMode(1);
		panelAddQueryContext.add(listBoxParentFilterPro);		
		listBoxTargetFilterPro = new ListBox();		
		listBoxTargetFilterPro.setName("listBoxTargetFilterPro");
		listBoxTargetFilterPro.setActivityName("listBoxTargetFilterPro");
		listBoxTargetFilterPro.addCComponentEventListener(this);
		listBoxTargetFilterPro.setDock(4);		
		listBoxTargetFilterPro.setPreferredSize(new Dimension(150, 100));
		listBoxTargetFilterPro.setSelectionMode(1);		
		panelAddQueryContext.add(listBoxTargetFilterPro);
		listBoxTargetFilter = new ListBox();
		listBoxTargetFilter.setName("listBoxTargetFilter");
		listBoxTargetFilter.setActivityName("listBoxTargetFilter");
		listBoxTargetFilter.setDock(5);
		listBoxTargetFilter.addCComponentEventListener(this);
		listBoxTargetFilter.setSelectionMode(1);
		panelAddQueryContext.add(listBoxTargetFilter);
		panelAddQueryForCurrentState = new Panel();
		panelAddQueryForCurrentState.setName("panelAddQueryForCurrentState");
		panelAddQueryForCurrentState.setActivityName("panelAddQueryForCurrentState");
		panelAddQueryForCurrentState.setDock(2);
		panelAddQueryForCurrentState.setPreferredSize(new Dimension(100, 120));
		// Hidden at construction, like panelAddQuery, and also placed in panelRight.
		panelAddQueryForCurrentState.setVisible(false);
		panelAddQueryForCurrentState.setBorderStyle(0);
		panelRight.add(panelAddQueryForCurrentState);
		panelAddQueryForCurrentStateToolBar = new Panel();
		panelAddQueryForCurrentStateToolBar.setName("panelAddQueryForCurrentStateToolBar");
		panelAddQueryForCurrentStateToolBar.setActivityName("panelAddQueryForCurrentStateToolBar");
		panelAddQueryForCurrentStateToolBar.setDock(1);
		panelAddQueryForCurrentStateToolBar.setBorderStyle(0);
		panelAddQueryForCurrentStateToolBar.setPreferredSize(new Dimension(100, 45));
		panelAddQueryForCurrentStateToolBar.setLayoutStyle(3);
		panelAddQueryForCurrentState.add(panelAddQueryForCurrentStateToolBar);
		buttonAddQueryForCurrentStateOK = new FlatButton();
		buttonAddQueryForCurrentStateOK.setIconTextGap(1);
		buttonAddQueryForCurrentStateOK.setPreferredSize(new Dimension(80, 26));
		buttonAddQueryForCurrentStateOK.setFont(DEFAULT_FONT);
		buttonAddQueryForCurrentStateOK.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddQueryForCurrentStateOK, "FILTER_TT_ADD_QUERY_FOR_CS_OK"));
		buttonAddQueryForCurrentStateOK.setText("OK");
		buttonAddQueryForCurrentStateOK.setTextId(UIUtilities.getMessageIdHolder(buttonAddQueryForCurrentStateOK, "FILTER_ADD_QUERY_FOR_CS_OK"));
		buttonAddQueryForCurrentStateOK.setToolTipText("OK");
		buttonAddQueryForCurrentStateOK.setMessages(UIUtilities.getMessagesHolder(buttonAddQueryForCurrentStateOK, "CPG_Messages"));
		buttonAddQueryForCurrentStateOK.setTabStop(true);		
		buttonAddQueryForCurrentStateOK.setActivityName("buttonAddQueryForCurrentStateOK");
		buttonAddQueryForCurrentStateOK.setName("buttonAddQueryForCurrentStateOK");
		buttonAddQueryForCurrentStateOK.addCComponentEventListener(this);	
		buttonAddQueryForCurrentStateOK.setTabIndex(31);
		buttonAddQueryForCurrentStateOK.setTabStop(true);
		panelAddQueryForCurrentStateToolBar.add(buttonAddQueryForCurrentStateOK);
		buttonAddQueryForCurrentStateCancel = new FlatButton();
		buttonAddQueryForCurrentStateCancel.setIconTextGap(1);
		buttonAddQueryForCurrentStateCancel.setPreferredSize(new Dimension(80, 26));
		buttonAddQueryForCurrentStateCancel.setFont(DEFAULT_FONT);
		buttonAddQueryForCurrentStateCancel.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddQueryForCurrentStateCancel, "FILTER_TT_ADD_QUERY_FOR_CS_CANCEL"));
		buttonAddQueryForCurrentStateCancel.setTextId(UIUtilities.getMessageIdHolder(buttonAddQueryForCurrentStateCancel, "FILTER_ADD_QUERY_FOR_CS_CANCEL"));
		buttonAddQueryForCurrentStateCancel.setText("Cancel");
		buttonAddQueryForCurrentStateCancel.setToolTipText("Cancel");
		buttonAddQueryForCurrentStateCancel.setMessages(UIUtilities.getMessagesHolder(buttonAddQueryForCurrentStateCancel, "CPG_Messages"));
		buttonAddQueryForCurrentStateCancel.setTabStop(true);
		buttonAddQueryForCurrentStateCancel.setActivityName("buttonAddQueryForCurrentStateCancel");
		buttonAddQueryForCurrentStateCancel.setName("buttonAddQueryForCurrentStateCancel");
		buttonAddQueryForCurrentStateCancel.addCComponentEventListener(this);
		buttonAddQueryForCurrentStateCancel.setTabIndex(31);		
		panelAddQueryForCurrentStateToolBar.add(buttonAddQueryForCurrentStateCancel);
		panelForCurrentStateContext = new Panel();
		panelForCurrentStateContext.setName("panelForCurrentStateContext");
		panelForCurrentStateContext.setActivityName("panelForCurrentStateContext");
		panelForCurrentStateContext.setDock(5);
		panelForCurrentStateContext.setBorderStyle(0);
		panelAddQueryForCurrentState.add(panelForCurrentStateContext);
		groupBoxForCurrentStateContext = new GroupBox();	
		groupBoxForCurrentStateContext.setText("Current State");
		groupBoxForCurrentStateContext.setName("groupBoxForCurrentStateContext");
		groupBoxForCurrentStateContext.setActivityName("groupBoxForCurrentStateContext");
		groupBoxForCurrentStateContext.setFont(DEFAULT_FONT_BOLD);
		groupBoxForCurrentStateContext.setTabIndex(27);
		groupBoxForCurrentStateContext.setDock(5);
		groupBoxForCurrentStateContext.setTabStop(false);
		// Unlike the other controls, this one uses its display text "Current State" as its message
		// id.
		groupBoxForCurrentStateContext.setTextId(UIUtilities.getMessageIdHolder(groupBoxForCurrentStateContext, "Current State"));
		groupBoxForCurrentStateContext.setMessages(UIUtilities.getMessagesHolder(groupBoxForCurrentStateContext, "CPG_Messages"));
		panelForCurrentStateContext.add(groupBoxForCurrentStateContext);
		panelAddQueryForCurrentStateContext = new Panel();
		panelAddQueryForCurrentStateContext.setName("panelAddQueryForCurrentStateContext");
		panelAddQueryForCurrentStateContext.setActivityName("panelAddQueryForCurrentStateContext");
		panelAddQueryForCurrentStateContext.setDock(1);
		panelAddQueryForCurrentStateContext.setPreferredSize(new Dimension(100, 40));
		panelAddQueryForCurrentStateContext.setBorderStyle(0);		
		// One grid row, so the FSM relation label, its combo box, the value label and the value
		// combo box sit side by side in add order.
		panelAddQueryForCurrentStateContext.setLayoutStyle(2);
		panelAddQueryForCurrentStateContext.setGridLayoutRows(1);
		groupBoxForCurrentStateContext.add(panelAddQueryForCurrentStateContext);		
		labelFSMRelationName = new FlatLabel();
		labelFSMRelationName.setName("labelFSMRelationName");
		labelFSMRelationName.setActivityName("labelFSMRelationName");
		labelFSMRelationName.setFont(DEFAULT_FONT);
		labelFSMRelationName.setMessages(UIUtilities.getMessagesHolder(labelFSMRelationName, "CPG_Messages"));
		labelFSMRelationName.setTextId(UIUtilities.getMessageIdHolder(labelFSMRelationName, "FSM_RELATION_NAME"));
		// The labels here are 125 and 75 wide, while both combo boxes are 170.
		labelFSMRelationName.setPreferredSize(new Dimension(125, 26));
		labelFSMRelationName.setTextAlign(20);
		labelFSMRelationName.setText("FSM Relation Name");
		panelAddQueryForCurrentStateContext.add(labelFSMRelationName);
		comboBoxFSMRelationName = new ComboBox();
		comboBoxFSMRelationName.setLocation(new Point(120, 41));
		comboBoxFSMRelationName.setPreferredSize(new Dimension(170, 26));
		comboBoxFSMRelationName.setTabIndex(77);
		comboBoxFSMRelationName.setTabStop(true);
		comboBoxFSMRelationName.setFont(DEFAULT_FONT);
		comboBoxFSMRelationName.setStyle(1);
		comboBoxFSMRelationName.setMessages(UIUtilities.getMessagesHolder(comboBoxFSMRelationName, "CPG_Messages"));
		comboBoxFSMRelationName.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxFSMRelationName, "FILTER_TT_FSM_RELATION_NAME"));
		comboBoxFSMRelationName.setName("comboBoxFSMRelationName");
		comboBoxFSMRelationName.setActivityName("comboBoxFSMRelationName");		
		// Changes to the relation choice reach this editor's event listener.
		comboBoxFSMRelationName.addCComponentEventListener(this);	
		panelAddQueryForCurrentStateContext.add(comboBoxFSMRelationName);
		labelValue = new FlatLabel();
		labelValue.setName("labelValue");
		labelValue.setActivityName("labelValue");
		labelValue.setFont(DEFAULT_FONT);
		labelValue.setMessages(UIUtilities.getMessagesHolder(labelValue, "CPG_Messages"));
		labelValue.setTextId(UIUtilities.getMessageIdHolder(labelValue, "FILTER_VALUE"));
		labelValue.setPreferredSize(new Dimension(75, 26));
		labelValue.setTextAlign(20);
		labelValue.setText("Value");
		panelAddQueryForCurrentStateContext.add(labelValue);
		comboBoxValue = new ComboBox();
		comboBoxValue.setLocation(new Point(120, 41));
		comboBoxValue.setPreferredSize(new Dimension(170, 26));
		comboBoxValue.setTabIndex(77);
		comboBoxValue.setTabStop(true);
		comboBoxValue.setFont(DEFAULT_FONT);
		comboBoxValue.setStyle(1);
		comboBoxValue.setMessages(UIUtilities.getMessagesHolder(comboBoxValue, "CPG_Messages"));
		comboBoxValue.setToolTipId(UIUtilities.getMessageIdHolder(comboBoxValue, "FILTER_TT_VALUE"));
		comboBoxValue.setName("comboBoxValue");
		comboBoxValue.setActivityName("comboBoxValue");		
		// Changes to the value choice reach this editor's event listener, the same as the relation
		// combo box.
		comboBoxValue.addCComponentEventListener(this);
		panelAddQueryForCurrentStateContext.add(comboBoxValue);
		tabpageAddColumn = new TabPage();
		tabpageAddColumn.setName("tabpageAddColumn");
		tabpageAddColumn.setActivityName("tabpageAddColumn");
		tabpageAddColumn.setTabIndex(17);
		tabpageAddColumn.setTabStop(true);
		tabpageAddColumn.setBorderStyle(0);
		tabpageAddColumn.setText("Add Column");
		tabpageAddColumn.setMessages(UIUtilities.getMessagesHolder(tabpageAddColumn, "CPG_Messages"));
		tabpageAddColumn.setToolTipId(UIUtilities.getMessageIdHolder(tabpageAddColumn, "FILTER_TT_ADD_COLUMN_PAGE"));
		tabpageAddColumn.setTextId(UIUtilities.getMessageIdHolder(tabpageAddColumn, "FILTER_ADD_COLUMN_PAGE"));
		tabpageAddColumn.setDock(5);
		panelAddColumn = new Panel();
		panelAddColumn.setName("panelAddColumn");
		panelAddColumn.setActivityName("panelAddColumn");
		panelAddColumn.setBorderStyle(0);
		panelAddColumn.setDock(5);
		tabpageAddColumn.add(panelAddColumn);
		panelAddColumnToolBar = new Panel();
		panelAddColumnToolBar.setActivityName("panelAddColumnToolBar");
		panelAddColumnToolBar.setName("panelAddColumnToolBar");
		panelAddColumnToolBar.setBorderStyle(0);
		panelAddColumnToolBar.setDock(1);
		panelAddColumnToolBar.setPreferredSize(new Dimension(100, 45));
		panelAddColumnToolBar.setLayoutStyle(3);
		panelAddColumn.add(panelAddColumnToolBar);
		buttonAddColumnOK = new FlatButton();
		buttonAddColumnOK.setIconTextGap(1);
		buttonAddColumnOK.setPreferredSize(new Dimension(80, 26));
		buttonAddColumnOK.setFont(DEFAULT_FONT);
		buttonAddColumnOK.setToolTipId(UIUtilities.getMessageIdHolder(buttonAddColumnOK, "FILTER_TT_ADD_COLUMN_OK"));
		buttonAddColumnOK.setText("OK");
		buttonAddColumnOK.setToolTipText("OK");
		buttonAddColumnOK.setMessages(UIUtilities.getMessagesHolder(buttonAddColumnOK, "CPG_Messages"));
		buttonAddColumnOK.setTabStop(true);
		buttonAddColumnOK.setActivityName("buttonAddColumnOK");
		buttonAddColumnOK.setName("buttonAddColumnOK");
		buttonAddColumnOK.addCComponentEventListener(this);	
		buttonAddColumnOK.setTabIndex(31);
		buttonAddColumnOK.setTabStop(true);
		// The OK button is the only control on the add-column toolbar.
		panelAddColumnToolBar.add(buttonAddColumnOK);
		panelAddColumnContext = new Panel();
		panelAddColumnContext.setName("panelAddColumnContext");
		panelAddColumnContext.setActivityName("panelAddColumnContext");
		panelAddColumnContext.setBorderStyle(0);
		panelAddColumnContext.setDock(5);
		panelAddColumn.add(panelAddColumnContext);
		listAddColumn = new ListBox();
		listAddColumn.setName("listAddColumn");
		listAddColumn.setActivityName("listAddColumn");
		listAddColumn.setDock(5);
		// The column list uses the same selection mode as the add-query list boxes.
		listAddColumn.setSelectionMode(1);
		// Column list events reach this editor.
		listAddColumn.addCComponentEventListener(this);
		panelAddColumnContext.add(listAddColumn);
		
		// The three user-defined form blocks below are identical apart from their index. Each one
		// fetches a tab page, sets up its messages, creates an embedded form, puts the form on the
		// page and hands both to ActivityUtility together with tabControl. This builder never adds
		// these pages to tabControl itself. Keep the three blocks in step when changing one.
		tabpageUserForm1 = ActivityUtility.getUDFTabPage("tabpageUserForm1");
		// Reached from the constructor, udfMessage1 has not been assigned anywhere above, so this
		// call receives null. The fixed key "UDF-1" is passed alongside it.
		setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
		embeddedFormUserDefined1 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined1");		
		// The embedded form is placed on its page before setUserDefinedForm is called, so that
		// call receives a page that already holds the form.
		tabpageUserForm1.add(embeddedFormUserDefined1);
		// formName1 is read here during construction. At this point it still holds its null
		// initializer unless one of the calls above changed it.
		ActivityUtility.setUserDefinedForm(formName1, tabControl, tabpageUserForm1, embeddedFormUserDefined1);
		
		tabpageUserForm2 = ActivityUtility.getUDFTabPage("tabpageUserForm2");
		// As with the first form, udfMessage2 is still null when this runs from the constructor.
		setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
		embeddedFormUserDefined2 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined2");		
		tabpageUserForm2.add(embeddedFormUserDefined2);
		// Same hand-off as the first form, using formName2, which is also unassigned at
		// construction time.
		ActivityUtility.setUserDefinedForm(formName2, tabControl, tabpageUserForm2, embeddedFormUserDefined2);
		
		tabpageUserForm3 = ActivityUtility.getUDFTabPage("tabpageUserForm3");
		// udfMessage3 is still null here when called from the constructor.
		setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
		embeddedFormUserDefined3 = ActivityUtility.getEmbeddedUDF("embeddedFormUserDefined3");		
		tabpageUserForm3.add(embeddedFormUserDefined3);
		// Same hand-off as the other two forms, using formName3.
		ActivityUtility.setUserDefinedForm(formName3, tabControl, tabpageUserForm3, embeddedFormUserDefined3);
		
    } catch(Exception exception) {
    	// The method name passed here is the label the log entry carries. Keep it in step if this
    	// method is renamed.
    	EventLog.logException(exception, this, "initialize()");
    }
	}       
}
