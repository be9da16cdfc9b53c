package com.talvaria.af.configuration;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.GroupBox;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ProgressBar;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.talvaria.af.activity.ui.UIUtilities;

/**
 * Configuration screen. The layout holds the toolbars, tabs, split panes, tree,
 * editor area and the grids for the current and backup views.
 */
public final class ConfigurationUtility23 extends ActivityControl {
        /**
         * Rollover color shared by every FlatButton on this screen.
         */
        protected static final java.awt.Color BUTTON_ROLLOVER = new java.awt.Color(224, 224, 224);
        protected static final java.awt.Dimension BUTTON_SIZE = new java.awt.Dimension(75, 25);
        protected static final java.awt.Color COLOR_PROGRESS_BAR = new java.awt.Color(85, 115, 170);
        protected static final java.awt.Dimension COMBOBOX_SIZE = new java.awt.Dimension(200, 25);
        /**
         * Style 0 is Font.PLAIN and style 1 is Font.BOLD. All three fonts use the same family and
         * differ only in size and style.
         */
        protected static final java.awt.Font FONT_ARIAL_11 = new java.awt.Font("Arial Unicode MS", 0, 11);
        protected static final java.awt.Font FONT_ARIAL_12 = new java.awt.Font("Arial Unicode MS", 0, 12);
        protected static final java.awt.Font FONT_ARIAL_12_BOLD = new java.awt.Font("Arial Unicode MS", 1, 12);
        protected static final java.awt.Color GRAY_BACKGROUND = new java.awt.Color(221, 221, 227);
        protected static final java.awt.Color PANEL_FOREGROUND = new java.awt.Color(0, 0, 64);
        /**
         * One size shared by panelToolbar, panelCurrentToolbar, panelBackupToolbar and the
         * progress bar. The 39-pixel height is also the y at which tabcontrol, splitPane and
         * splitPaneBackup are placed, directly under a toolbar.
         */
        protected static final java.awt.Dimension TOOL_AND_PROGRESS_BAR_SIZE = new java.awt.Dimension(800, 39);

		private FlatButton buttonApply = null;
		private FlatButton buttonBackup = null;
		private FlatButton buttonCopy = null;
		private FlatButton buttonCSV = null;
		private FlatButton buttonDelete = null;
		private FlatButton buttonLoad = null;
		private FlatButton buttonPaste = null;
		private FlatButton buttonPDF = null;
		private FlatButton buttonRefresh = null;
		private FlatButton buttonRestore = null;
		private FlatButton buttonSave = null;
		private ComboBox comboboxApplications = null;
		private DsGrid gridBackupItems = null;
		private DsGrid gridBackups = null;
		private DsGrid gridItems = null;
		private GroupBox groupboxConfigured = null;
		private FlatLabel labelPropertyName = null;
		private ListBox listboxConfigured = null;
		private Panel panelBackupBottom = null;
		private Panel panelBackupLeft = null;
		private Panel panelBackupRight = null;
		private Panel panelBackupToolbar = null;
		private Panel panelBackupTop = null;
		private Panel panelCurrentToolbar = null;
		private Panel panelEditArea = null;
		private Panel panelItemEditor = null;
		private Panel panelLeftSplitPane = null;
		private Panel panelRightSplitPane = null;
		private Panel panelToolbar = null;
		private ProgressBar progressbar = null;
		private SplitPane splitPane = null;
		private SplitPane splitPaneBackup = null;
		private SplitPane splitPaneBackupGrids = null;
		private TabControl tabcontrol = null;
		private TabPage tabpageBackup = null;
		private TabPage tabpageCurrent = null;
		private TreeView treeviewItems = null;

	/**
	 * This suffix is appended to the activity name of each control below, and for panelToolbar to
	 * its component name instead. Changing it renames all of them at once.
	 */
	private java.lang.String ACTIVITY_VERSION = ".2";

	/**
	 * Builds the whole control tree in one pass: the top toolbar, the tab control with its Current
	 * and Backup pages, and then the hidden progress bar. Each child is configured before it is
	 * added to its parent, and each parent is added upward only after its children are in. Every
	 * control field starts null and is assigned only here.
	 */
	protected void _initializeLayout() {

		setBackColor(GRAY_BACKGROUND);
		setAnchor(5);
		setEnabled(true);
		setPreferredSize(new java.awt.Dimension(800, 600));
		setTabIndex(-1);
		setLayoutStyle(0);
		setName("CPG_ConfigurationUtility");
		setMessages(UIUtilities.getMessagesHolder(this,""));
		setDock(0);
		setForeColor(PANEL_FOREGROUND);
		setBorderStyle(0);

		panelToolbar = new Panel();
		panelToolbar.setLocation(new java.awt.Point(0, 0));
		panelToolbar.setHgap(5);
		panelToolbar.setBorderStyle(0);
		panelToolbar.setPreferredSize(TOOL_AND_PROGRESS_BAR_SIZE);
		panelToolbar.setVgap(5);
		panelToolbar.setTabIndex(0);
		panelToolbar.setBackColor(GRAY_BACKGROUND);
		panelToolbar.setLayoutStyle(3);
		panelToolbar.setAnchor(0);
		panelToolbar.setEnabled(true);
		panelToolbar.setForeColor(PANEL_FOREGROUND);
		panelToolbar.setFlowAlignment(0);
		panelToolbar.setDock(1);
		panelToolbar.setTabStop(true);
		panelToolbar.setMessages(UIUtilities.getMessagesHolder(panelToolbar,""));
		panelToolbar.setName("panelToolbar" + ACTIVITY_VERSION);
		panelToolbar.setActivityName("panelToolbar");

		// Save is added to the toolbar first, before Refresh, the combobox and Load. Its x of 291
		// and tab index 2 place it third. Tab indices 0 to 3 follow the x positions, not the add
		// order.
		buttonSave = new FlatButton();
		buttonSave.setLocation(new java.awt.Point(291, 6));
		buttonSave.setIconTextGap(3);
		buttonSave.setPreferredSize(BUTTON_SIZE);
		buttonSave.setMinimumSize(BUTTON_SIZE);
		buttonSave.setTabIndex(2);
		buttonSave.setTextAlign(20);
		buttonSave.setBackColor(GRAY_BACKGROUND);
		buttonSave.setAnchor(5);
		buttonSave.setEnabled(true);
		buttonSave.setRolloverColor(BUTTON_ROLLOVER);
		buttonSave.setForeColor(PANEL_FOREGROUND);
		buttonSave.setImageAlign(17);
		buttonSave.setText("Save");
		buttonSave.setFont(FONT_ARIAL_11);
		buttonSave.setMaximumSize(BUTTON_SIZE);
		buttonSave.setToolTipText("Save Selected Item");
		buttonSave.setDock(0);
		buttonSave.setTabStop(true);
		buttonSave.setStyle(0);
		buttonSave.setMessages(UIUtilities.getMessagesHolder(buttonSave,""));
		buttonSave.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/save.gif"));
		buttonSave.setName("buttonSave");
		buttonSave.setActivityName("buttonSave" + ACTIVITY_VERSION);
		panelToolbar.add(buttonSave);

		buttonRefresh = new FlatButton();
		buttonRefresh.setLocation(new java.awt.Point(371, 6));
		buttonRefresh.setIconTextGap(3);
		buttonRefresh.setPreferredSize(BUTTON_SIZE);
		buttonRefresh.setMinimumSize(BUTTON_SIZE);
		buttonRefresh.setTabIndex(3);
		buttonRefresh.setTextAlign(20);
		buttonRefresh.setBackColor(GRAY_BACKGROUND);
		buttonRefresh.setAnchor(5);
		buttonRefresh.setEnabled(true);
		buttonRefresh.setRolloverColor(BUTTON_ROLLOVER);
		buttonRefresh.setForeColor(PANEL_FOREGROUND);
		buttonRefresh.setImageAlign(17);
		buttonRefresh.setText("Refresh");
		buttonRefresh.setFont(FONT_ARIAL_11);
		buttonRefresh.setMaximumSize(BUTTON_SIZE);
		buttonRefresh.setToolTipText("Refresh modified item(s) from database");
		buttonRefresh.setDock(0);
		buttonRefresh.setTabStop(true);
		buttonRefresh.setStyle(0);
		buttonRefresh.setMessages(UIUtilities.getMessagesHolder(buttonRefresh,""));
		buttonRefresh.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/refresh.gif"));
		buttonRefresh.setName("buttonRefresh");
		buttonRefresh.setActivityName("buttonRefresh" + ACTIVITY_VERSION);
		panelToolbar.add(buttonRefresh);

		comboboxApplications = new ComboBox();
		comboboxApplications.setLocation(new java.awt.Point(6, 6));
		comboboxApplications.setPreferredSize(COMBOBOX_SIZE);
		comboboxApplications.setMinimumSize(COMBOBOX_SIZE);
		comboboxApplications.setTabIndex(0);
		comboboxApplications.setMaxDropDownItems(8);
		comboboxApplications.setBackColor(GRAY_BACKGROUND);
		comboboxApplications.setAnchor(5);
		comboboxApplications.setEnabled(true);
		comboboxApplications.setForeColor(PANEL_FOREGROUND);
		comboboxApplications.setFont(FONT_ARIAL_11);
		comboboxApplications.setMaximumSize(COMBOBOX_SIZE);
		comboboxApplications.setDock(0);
		comboboxApplications.setTabStop(true);
		comboboxApplications.setStyle(2);
		comboboxApplications.setMessages(UIUtilities.getMessagesHolder(comboboxApplications,""));
		comboboxApplications.setName("comboboxApplications");
		comboboxApplications.setActivityName("comboboxApplications" + ACTIVITY_VERSION);
		panelToolbar.add(comboboxApplications);

		buttonLoad = new FlatButton();
		// 211 is 6 (the combobox x) plus 200 (the COMBOBOX_SIZE width) plus a 5-pixel gap. Each
		// later button steps by 80, its 75-pixel width plus the same gap, which puts Save at 291
		// and Refresh at 371.
		buttonLoad.setLocation(new java.awt.Point(211, 6));
		buttonLoad.setIconTextGap(3);
		buttonLoad.setPreferredSize(BUTTON_SIZE);
		buttonLoad.setMinimumSize(BUTTON_SIZE);
		buttonLoad.setTabIndex(1);
		buttonLoad.setTextAlign(20);
		buttonLoad.setBackColor(GRAY_BACKGROUND);
		buttonLoad.setAnchor(5);
		buttonLoad.setEnabled(true);
		buttonLoad.setRolloverColor(BUTTON_ROLLOVER);
		buttonLoad.setForeColor(PANEL_FOREGROUND);
		buttonLoad.setImageAlign(17);
		buttonLoad.setText("Load");
		buttonLoad.setFont(FONT_ARIAL_11);
		buttonLoad.setMaximumSize(BUTTON_SIZE);
		buttonLoad.setToolTipText("Load Application Items");
		buttonLoad.setDock(0);
		buttonLoad.setTabStop(true);
		buttonLoad.setStyle(0);
		buttonLoad.setMessages(UIUtilities.getMessagesHolder(buttonLoad,""));
		buttonLoad.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/open.gif"));
		buttonLoad.setName("buttonLoad");
		buttonLoad.setActivityName("buttonLoad" + ACTIVITY_VERSION);
		panelToolbar.add(buttonLoad);

		add(panelToolbar);


		tabcontrol = new TabControl();
		// y 39 is the toolbar height taken from TOOL_AND_PROGRESS_BAR_SIZE.
		tabcontrol.setLocation(new java.awt.Point(0, 39));
		tabcontrol.setPreferredSize(new java.awt.Dimension(771, 543));
		tabcontrol.setTabIndex(1);
		tabcontrol.setBackColor(new java.awt.Color(150, 150, 156));
		tabcontrol.setAnchor(0);
		tabcontrol.setAlignment(0);
		tabcontrol.setMultiline(true);
		tabcontrol.setEnabled(true);
		tabcontrol.setForeColor(PANEL_FOREGROUND);
		tabcontrol.setFont(FONT_ARIAL_12_BOLD);
		tabcontrol.setToolTipText(null);
		tabcontrol.setDock(5);
		tabcontrol.setTabStop(true);
		tabcontrol.setMessages(UIUtilities.getMessagesHolder(tabcontrol,""));
		tabcontrol.setName("tabcontrol");
		tabcontrol.setActivityName("tabcontrol" + ACTIVITY_VERSION);

		tabpageCurrent = new TabPage();
		// Both tab pages are placed at (2, 27).
		tabpageCurrent.setLocation(new java.awt.Point(2, 27));
		tabpageCurrent.setBorderStyle(0);
		tabpageCurrent.setTabIndex(0);
		tabpageCurrent.setBackColor(GRAY_BACKGROUND);
		tabpageCurrent.setLayoutStyle(0);
		tabpageCurrent.setAnchor(5);
		tabpageCurrent.setEnabled(true);
		tabpageCurrent.setForeColor(PANEL_FOREGROUND);
		tabpageCurrent.setText("Current");
		tabpageCurrent.setToolTipText(null);
		tabpageCurrent.setDock(0);
		tabpageCurrent.setTabStop(true);
		tabpageCurrent.setMessages(UIUtilities.getMessagesHolder(tabpageCurrent,""));
		tabpageCurrent.setName("tabpageCurrent");
		tabpageCurrent.setActivityName("tabpageCurrent" + ACTIVITY_VERSION);

		panelCurrentToolbar = new Panel();
		panelCurrentToolbar.setLocation(new java.awt.Point(0, 0));
		panelCurrentToolbar.setHgap(5);
		panelCurrentToolbar.setBorderStyle(0);
		panelCurrentToolbar.setPreferredSize(TOOL_AND_PROGRESS_BAR_SIZE);
		panelCurrentToolbar.setVgap(5);
		panelCurrentToolbar.setTabIndex(0);
		panelCurrentToolbar.setBackColor(GRAY_BACKGROUND);
		panelCurrentToolbar.setLayoutStyle(3);
		panelCurrentToolbar.setAnchor(0);
		panelCurrentToolbar.setEnabled(true);
		panelCurrentToolbar.setForeColor(PANEL_FOREGROUND);
		panelCurrentToolbar.setDock(1);
		panelCurrentToolbar.setToolTipText(null);
		panelCurrentToolbar.setTabStop(true);
		panelCurrentToolbar.setMessages(UIUtilities.getMessagesHolder(panelCurrentToolbar,""));
		panelCurrentToolbar.setName("panelCurrentToolbar");
		panelCurrentToolbar.setActivityName("panelCurrentToolbar" + ACTIVITY_VERSION);

		buttonCopy = new FlatButton();
		// All four buttons in this toolbar share location (211, 6) and tab index 1. Neither value
		// tells them apart; only the add order below (Copy, Paste, PDF, CSV) differs.
		buttonCopy.setLocation(new java.awt.Point(211, 6));
		buttonCopy.setIconTextGap(3);
		buttonCopy.setPreferredSize(BUTTON_SIZE);
		buttonCopy.setMinimumSize(BUTTON_SIZE);
		buttonCopy.setTabIndex(1);
		buttonCopy.setTextAlign(20);
		buttonCopy.setBackColor(GRAY_BACKGROUND);
		buttonCopy.setAnchor(5);
		buttonCopy.setEnabled(true);
		buttonCopy.setRolloverColor(BUTTON_ROLLOVER);
		buttonCopy.setForeColor(PANEL_FOREGROUND);
		buttonCopy.setImageAlign(17);
		buttonCopy.setText("Copy");
		buttonCopy.setFont(FONT_ARIAL_11);
		buttonCopy.setMaximumSize(BUTTON_SIZE);
		buttonCopy.setToolTipText("Copy current Property Value (from the edit area) to clipboard");
		buttonCopy.setDock(0);
		buttonCopy.setTabStop(true);
		buttonCopy.setStyle(0);
		buttonCopy.setMessages(UIUtilities.getMessagesHolder(buttonCopy,""));
		buttonCopy.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/copy.gif"));
		buttonCopy.setName("buttonCopy");
		buttonCopy.setActivityName("buttonCopy" + ACTIVITY_VERSION);
		panelCurrentToolbar.add(buttonCopy);

		buttonPaste = new FlatButton();
		buttonPaste.setLocation(new java.awt.Point(211, 6));
		buttonPaste.setIconTextGap(3);
		buttonPaste.setPreferredSize(BUTTON_SIZE);
		buttonPaste.setMinimumSize(BUTTON_SIZE);
		buttonPaste.setTabIndex(1);
		buttonPaste.setTextAlign(20);
		buttonPaste.setBackColor(GRAY_BACKGROUND);
		buttonPaste.setAnchor(5);
		buttonPaste.setEnabled(true);
		buttonPaste.setRolloverColor(BUTTON_ROLLOVER);
		buttonPaste.setForeColor(PANEL_FOREGROUND);
		buttonPaste.setImageAlign(17);
		buttonPaste.setText("Paste");
		buttonPaste.setFont(FONT_ARIAL_11);
		buttonPaste.setMaximumSize(BUTTON_SIZE);
		buttonPaste.setToolTipText("Paste the clipboard's Property Value to selected rows with matching Property Type");
		buttonPaste.setDock(0);
		buttonPaste.setTabStop(true);
		buttonPaste.setStyle(0);
		buttonPaste.setMessages(UIUtilities.getMessagesHolder(buttonPaste,""));
		buttonPaste.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/paste.gif"));
		buttonPaste.setName("buttonPaste");
		buttonPaste.setActivityName("buttonPaste" + ACTIVITY_VERSION);
		panelCurrentToolbar.add(buttonPaste);

		buttonPDF = new FlatButton();
		buttonPDF.setLocation(new java.awt.Point(211, 6));
		buttonPDF.setIconTextGap(3);
		buttonPDF.setPreferredSize(BUTTON_SIZE);
		buttonPDF.setMinimumSize(BUTTON_SIZE);
		buttonPDF.setTabIndex(1);
		buttonPDF.setTextAlign(20);
		buttonPDF.setBackColor(GRAY_BACKGROUND);
		buttonPDF.setAnchor(5);
		buttonPDF.setEnabled(true);
		buttonPDF.setRolloverColor(BUTTON_ROLLOVER);
		buttonPDF.setForeColor(PANEL_FOREGROUND);
		buttonPDF.setImageAlign(17);
		buttonPDF.setText("PDF");
		buttonPDF.setFont(FONT_ARIAL_11);
		buttonPDF.setMaximumSize(BUTTON_SIZE);
		buttonPDF.setToolTipText("Save Configuration as PDF");
		buttonPDF.setDock(0);
		buttonPDF.setTabStop(true);
		buttonPDF.setStyle(0);
		buttonPDF.setMessages(UIUtilities.getMessagesHolder(buttonPDF,""));
		buttonPDF.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/pdf.gif"));
		buttonPDF.setName("buttonPDF");
		buttonPDF.setActivityName("buttonPDF" + ACTIVITY_VERSION);
		// This overrides the setEnabled(true) a few lines up, so the PDF button is added disabled.
		buttonPDF.setEnabled(false);
		panelCurrentToolbar.add(buttonPDF);

		buttonCSV = new FlatButton();
		buttonCSV.setLocation(new java.awt.Point(211, 6));
		buttonCSV.setIconTextGap(3);
		buttonCSV.setPreferredSize(BUTTON_SIZE);
		buttonCSV.setMinimumSize(BUTTON_SIZE);
		buttonCSV.setTabIndex(1);
		buttonCSV.setTextAlign(20);
		buttonCSV.setBackColor(GRAY_BACKGROUND);
		buttonCSV.setAnchor(5);
		buttonCSV.setEnabled(true);
		buttonCSV.setRolloverColor(BUTTON_ROLLOVER);
		buttonCSV.setForeColor(PANEL_FOREGROUND);
		buttonCSV.setImageAlign(17);
		buttonCSV.setText("CSV");
		buttonCSV.setFont(FONT_ARIAL_11);
		buttonCSV.setMaximumSize(BUTTON_SIZE);
		buttonCSV.setToolTipText("Save Configuration as CSV");
		buttonCSV.setDock(0);
		buttonCSV.setTabStop(true);
		buttonCSV.setStyle(0);
		buttonCSV.setMessages(UIUtilities.getMessagesHolder(buttonCSV,""));
		buttonCSV.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/csv.gif"));
		buttonCSV.setName("buttonCSV");
		buttonCSV.setActivityName("buttonCSV" + ACTIVITY_VERSION);
		// As with buttonPDF, the later setEnabled(false) wins, so CSV is added disabled.
		buttonCSV.setEnabled(false);
		panelCurrentToolbar.add(buttonCSV);

		tabpageCurrent.add(panelCurrentToolbar);


		splitPane = new SplitPane();
		// Placed at y 39, under panelCurrentToolbar inside the Current page.
		splitPane.setLocation(new java.awt.Point(0, 39));
		splitPane.setPreferredSize(new java.awt.Dimension(787, 529));
		splitPane.setOrientation(1);
		splitPane.setTabIndex(1);
		splitPane.setBackColor(GRAY_BACKGROUND);
		splitPane.setAnchor(0);
		splitPane.setEnabled(true);
		splitPane.setForeColor(PANEL_FOREGROUND);
		splitPane.setDock(5);
		splitPane.setToolTipText(null);
		splitPane.setTabStop(true);
		splitPane.setMessages(UIUtilities.getMessagesHolder(splitPane,""));
		// The resize weight is 0.2 here, against 0.618 on both backup split panes. The divider
		// starts at x 250.
		splitPane.setResizeWeight(0.2);
		splitPane.setDividerSize(7);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(250);
		splitPane.setName("splitPane");
		splitPane.setActivityName("splitPane" + ACTIVITY_VERSION);

		panelLeftSplitPane = new Panel();
		panelLeftSplitPane.setLocation(new java.awt.Point(1, 1));
		panelLeftSplitPane.setBorderStyle(0);
		panelLeftSplitPane.setPreferredSize(new java.awt.Dimension(50, 50));
		panelLeftSplitPane.setTabIndex(0);
		panelLeftSplitPane.setBackColor(GRAY_BACKGROUND);
		panelLeftSplitPane.setLayoutStyle(0);
		panelLeftSplitPane.setAnchor(5);
		panelLeftSplitPane.setEnabled(true);
		panelLeftSplitPane.setForeColor(PANEL_FOREGROUND);
		panelLeftSplitPane.setDock(0);
		panelLeftSplitPane.setToolTipText(null);
		panelLeftSplitPane.setTabStop(true);
		panelLeftSplitPane.setMessages(UIUtilities.getMessagesHolder(panelLeftSplitPane,""));
		panelLeftSplitPane.setName("panelLeftSplitPane");
		panelLeftSplitPane.setActivityName("panelLeftSplitPane" + ACTIVITY_VERSION);

		treeviewItems = new TreeView();
		// Left unsorted, unlike listboxConfigured.
		treeviewItems.setSorted(false);
		treeviewItems.setShowRootLines(true);
		treeviewItems.setLocation(new java.awt.Point(1, 1));
		treeviewItems.setBorderStyle(0);
		treeviewItems.setPreferredSize(new java.awt.Dimension(371, 523));
		treeviewItems.setTabIndex(0);
		treeviewItems.setBackColor(GRAY_BACKGROUND);
		treeviewItems.setAnchor(0);
		treeviewItems.setEnabled(true);
		treeviewItems.setLabelEdit(false);
		treeviewItems.setForeColor(PANEL_FOREGROUND);
		treeviewItems.setShowLines(true);
		treeviewItems.setFont(new java.awt.Font("Arial Unicode MS", 0, 12));
		treeviewItems.setDock(5);
		treeviewItems.setToolTipText(null);
		treeviewItems.setTabStop(true);
		treeviewItems.setCheckBoxes(false);
		treeviewItems.setMessages(UIUtilities.getMessagesHolder(treeviewItems,""));
		treeviewItems.setName("treeviewItems");
		treeviewItems.setActivityName("treeviewItems" + ACTIVITY_VERSION);
		panelLeftSplitPane.add(treeviewItems);

		splitPane.setLeftComponent(panelLeftSplitPane);

		panelRightSplitPane = new Panel();
		panelRightSplitPane.setLocation(new java.awt.Point(415, 1));
		panelRightSplitPane.setBorderStyle(0);
		panelRightSplitPane.setPreferredSize(new java.awt.Dimension(50, 50));
		panelRightSplitPane.setTabIndex(1);
		panelRightSplitPane.setBackColor(GRAY_BACKGROUND);
		panelRightSplitPane.setLayoutStyle(0);
		panelRightSplitPane.setAnchor(5);
		panelRightSplitPane.setEnabled(true);
		panelRightSplitPane.setForeColor(PANEL_FOREGROUND);
		panelRightSplitPane.setDock(0);
		panelRightSplitPane.setToolTipText(null);
		panelRightSplitPane.setTabStop(true);
		panelRightSplitPane.setMessages(UIUtilities.getMessagesHolder(panelRightSplitPane,""));
		panelRightSplitPane.setName("panelRightSplitPane");
		panelRightSplitPane.setActivityName("panelRightSplitPane" + ACTIVITY_VERSION);

		panelEditArea = new Panel();
		panelEditArea.setLocation(new java.awt.Point(1, 468));
		panelEditArea.setBorderStyle(0);
		// A height of 90 holds the label and editor row (y 15 to 40) and Apply below it (y 50 to
		// 75, with BUTTON_SIZE height 25).
		panelEditArea.setPreferredSize(new java.awt.Dimension(382, 90));
		panelEditArea.setTabIndex(0);
		panelEditArea.setBackColor(GRAY_BACKGROUND);
		panelEditArea.setLayoutStyle(0);
		panelEditArea.setAnchor(0);
		panelEditArea.setEnabled(true);
		panelEditArea.setForeColor(PANEL_FOREGROUND);
		panelEditArea.setDock(2);
		panelEditArea.setToolTipText(null);
		panelEditArea.setTabStop(true);
		panelEditArea.setMessages(UIUtilities.getMessagesHolder(panelEditArea,""));
		panelEditArea.setName("panelEditArea");
		panelEditArea.setActivityName("panelEditArea" + ACTIVITY_VERSION);

		labelPropertyName = new FlatLabel();
		labelPropertyName.setLocation(new java.awt.Point(5, 15));
		labelPropertyName.setIconTextGap(1);
		labelPropertyName.setPreferredSize(new java.awt.Dimension(200, 25));
		labelPropertyName.setMinimumSize(new java.awt.Dimension(200, 25));
		labelPropertyName.setTabIndex(0);
		labelPropertyName.setTextAlign(20);
		labelPropertyName.setBackColor(GRAY_BACKGROUND);
		labelPropertyName.setAnchor(5);
		labelPropertyName.setEnabled(true);
		labelPropertyName.setForeColor(PANEL_FOREGROUND);
		labelPropertyName.setImageAlign(18);
		labelPropertyName.setText("");
		labelPropertyName.setFont(new java.awt.Font("Arial Unicode MS", 0, 12));
		labelPropertyName.setMaximumSize(new java.awt.Dimension(200, 25));
		labelPropertyName.setToolTipText(null);
		labelPropertyName.setDock(0);
		labelPropertyName.setTabStop(true);
		labelPropertyName.setStyle(0);
		labelPropertyName.setMessages(UIUtilities.getMessagesHolder(labelPropertyName,""));
		labelPropertyName.setImageHolder(null);
		labelPropertyName.setName("labelPropertyName");
		labelPropertyName.setActivityName("labelPropertyName" + ACTIVITY_VERSION);
		panelEditArea.add(labelPropertyName);

		// No child is added to this panel here; it is placed into panelEditArea empty.
		panelItemEditor = new Panel();
		// 210 is 5 (the label x) plus 200 (the label width) plus 5. The editor is 165 wide, so it
		// ends at x 375, inside the 382-wide edit area.
		panelItemEditor.setLocation(new java.awt.Point(210, 15));
		panelItemEditor.setBorderStyle(0);
		panelItemEditor.setPreferredSize(new java.awt.Dimension(165, 25));
		panelItemEditor.setTabIndex(1);
		panelItemEditor.setBackColor(GRAY_BACKGROUND);
		panelItemEditor.setLayoutStyle(0);
		panelItemEditor.setAnchor(13);
		panelItemEditor.setEnabled(true);
		panelItemEditor.setForeColor(PANEL_FOREGROUND);
		panelItemEditor.setDock(0);
		panelItemEditor.setToolTipText(null);
		panelItemEditor.setTabStop(true);
		panelItemEditor.setMessages(UIUtilities.getMessagesHolder(panelItemEditor,""));
		panelItemEditor.setName("panelItemEditor");
		panelItemEditor.setActivityName("panelItemEditor" + ACTIVITY_VERSION);
		panelEditArea.add(panelItemEditor);

		buttonApply = new FlatButton();
		// Same x as panelItemEditor. The editor spans y 15 to 40, so y 50 leaves a 10-pixel gap
		// above Apply.
		buttonApply.setLocation(new java.awt.Point(210, 50));
		buttonApply.setIconTextGap(3);
		buttonApply.setPreferredSize(BUTTON_SIZE);
		buttonApply.setMinimumSize(BUTTON_SIZE);
		buttonApply.setTabIndex(2);
		buttonApply.setTextAlign(20);
		buttonApply.setBackColor(GRAY_BACKGROUND);
		buttonApply.setAnchor(5);
		buttonApply.setEnabled(true);
		buttonApply.setRolloverColor(BUTTON_ROLLOVER);
		buttonApply.setForeColor(PANEL_FOREGROUND);
		buttonApply.setImageAlign(17);
		buttonApply.setText("Apply");
		buttonApply.setFont(FONT_ARIAL_11);
		buttonApply.setMaximumSize(BUTTON_SIZE);
		buttonApply.setToolTipText(null);
		buttonApply.setDock(0);
		buttonApply.setTabStop(true);
		buttonApply.setStyle(0);
		buttonApply.setMessages(UIUtilities.getMessagesHolder(buttonApply,""));
		buttonApply.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/check.gif"));
		buttonApply.setName("buttonApply");
		buttonApply.setActivityName("buttonApply" + ACTIVITY_VERSION);
		panelEditArea.add(buttonApply);

		panelRightSplitPane.add(panelEditArea);

		gridItems = new DsGrid();
		gridItems.setRowSelectBackgroundColor(new java.awt.Color(204, 204, 255));
		gridItems.setCellBackColorError(new java.awt.Color(255, 0, 0));
		gridItems.setRowHeight(21);
		gridItems.setBackColor(new java.awt.Color(255, 255, 255));
		gridItems.setHeaderVerticalAlignment(1);
		gridItems.setAnchor(0);
		gridItems.setHeaderFont(FONT_ARIAL_12_BOLD);
		gridItems.setRowSelectBorder(true);
		gridItems.setEnabled(true);
		gridItems.setAlternateRowColors(true);
		gridItems.setPreferredSize(new java.awt.Dimension(353, 460));
		gridItems.setRowSelectBorderColor(new java.awt.Color(102, 102, 102));
		gridItems.setColumnWidth(90);
		gridItems.setTabIndex(1);
		gridItems.setName("gridItems");
		gridItems.setLocation(new java.awt.Point(1, 1));
		gridItems.setAllowColumnSizing(true);
		gridItems.setMessages(UIUtilities.getMessagesHolder(gridItems,""));
		gridItems.setGridTextColor(new java.awt.Color(0, 0, 0));
		gridItems.setColumnHeaderBorderEffect(1);
		// Five columns, but this method gives gridItems no column definitions, unlike the two
		// backup grids.
		gridItems.setNumberOfColumns(5);
		gridItems.setGridTextFont(new java.awt.Font("Arial Unicode MS", 0, 12));
		// Auto sort is on here and off on both backup grids.
		gridItems.setColumnAutoSort(true);
		gridItems.setNumberOfRows(0);
		gridItems.setColumnHeaderBackground(GRAY_BACKGROUND);
		gridItems.setHeaderHeight(24);
		gridItems.setCellSelectionBorder(new java.awt.Color(0, 0, 255));
		gridItems.setToolTipText(null);
		gridItems.setBackgroundImageHolder(null);
		gridItems.setMinColumnWidth(5);
		gridItems.setRowSelectColor(new java.awt.Color(0, 0, 0));
		gridItems.setCellSelectionForeground(new java.awt.Color(0, 0, 255));
		gridItems.setAllowRowSelection(true);
		gridItems.setAllowCellSelection(false);
		gridItems.setCellSelectionBackground(new java.awt.Color(204, 204, 255));
		gridItems.setRowSelectFont(new java.awt.Font("Arial Unicode MS", 0, 12));
		gridItems.setDock(5);
		gridItems.setTabStop(true);
		gridItems.setForeColor(PANEL_FOREGROUND);
		gridItems.setVerticalLines(true);
		// This is the only grid here with setAllowRowsSelection(true); both backup grids set it
		// false. Paste's tooltip refers to selected rows.
		gridItems.setAllowRowsSelection(true);
		gridItems.setAlternateColor(new java.awt.Color(220, 220, 220));
		gridItems.setShowHorizontalLines(true);
		gridItems.setLineColor(new java.awt.Color(128, 128, 128));
		gridItems.setCellBackColorWarning(new java.awt.Color(255, 255, 0));
		gridItems.setPasteSpecial(false);
		gridItems.setBorderStyle(1);
		gridItems.setActivityName("gridItems" + ACTIVITY_VERSION);
		panelRightSplitPane.add(gridItems);

		splitPane.setRightComponent(panelRightSplitPane);

		tabpageCurrent.add(splitPane);

		// Current is added to the tab control first and Backup second, matching their tab indices
		// 0 and 1.
		tabcontrol.add(tabpageCurrent);

		tabpageBackup = new TabPage();
		tabpageBackup.setLocation(new java.awt.Point(2, 27));
		tabpageBackup.setBorderStyle(0);
		tabpageBackup.setPreferredSize(new java.awt.Dimension(50, 50));
		tabpageBackup.setTabIndex(1);
		tabpageBackup.setBackColor(GRAY_BACKGROUND);
		tabpageBackup.setLayoutStyle(0);
		tabpageBackup.setAnchor(5);
		tabpageBackup.setEnabled(true);
		tabpageBackup.setForeColor(PANEL_FOREGROUND);
		tabpageBackup.setText("Backup");
		tabpageBackup.setToolTipText(null);
		tabpageBackup.setDock(0);
		tabpageBackup.setTabStop(true);
		tabpageBackup.setMessages(UIUtilities.getMessagesHolder(tabpageBackup,""));
		tabpageBackup.setName("tabpageBackup");
		tabpageBackup.setActivityName("tabpageBackup" + ACTIVITY_VERSION);

		panelBackupToolbar = new Panel();
		panelBackupToolbar.setLocation(new java.awt.Point(0, 0));
		panelBackupToolbar.setHgap(5);
		panelBackupToolbar.setBorderStyle(0);
		panelBackupToolbar.setPreferredSize(TOOL_AND_PROGRESS_BAR_SIZE);
		panelBackupToolbar.setVgap(5);
		panelBackupToolbar.setTabIndex(0);
		panelBackupToolbar.setBackColor(GRAY_BACKGROUND);
		panelBackupToolbar.setGridLayoutColumns(2);
		panelBackupToolbar.setLayoutStyle(3);
		panelBackupToolbar.setAnchor(0);
		panelBackupToolbar.setEnabled(true);
		panelBackupToolbar.setForeColor(PANEL_FOREGROUND);
		panelBackupToolbar.setFlowAlignment(0);
		panelBackupToolbar.setDock(1);
		panelBackupToolbar.setToolTipText(null);
		panelBackupToolbar.setTabStop(true);
		panelBackupToolbar.setMessages(UIUtilities.getMessagesHolder(panelBackupToolbar,""));
		panelBackupToolbar.setName("panelBackupToolbar");
		panelBackupToolbar.setActivityName("panelBackupToolbar" + ACTIVITY_VERSION);

		buttonBackup = new FlatButton();
		buttonBackup.setLocation(new java.awt.Point(6, 6));
		buttonBackup.setIconTextGap(3);
		buttonBackup.setPreferredSize(BUTTON_SIZE);
		buttonBackup.setMinimumSize(BUTTON_SIZE);
		buttonBackup.setTabIndex(1);
		buttonBackup.setTextAlign(20);
		buttonBackup.setBackColor(GRAY_BACKGROUND);
		buttonBackup.setAnchor(5);
		buttonBackup.setEnabled(true);
		buttonBackup.setRolloverColor(BUTTON_ROLLOVER);
		buttonBackup.setForeColor(PANEL_FOREGROUND);
		buttonBackup.setImageAlign(17);
		buttonBackup.setText("Backup");
		buttonBackup.setFont(FONT_ARIAL_11);
		buttonBackup.setMaximumSize(BUTTON_SIZE);
		buttonBackup.setToolTipText("Backup the selected object's Activity configuration");
		buttonBackup.setDock(0);
		buttonBackup.setTabStop(true);
		buttonBackup.setStyle(0);
		buttonBackup.setMessages(UIUtilities.getMessagesHolder(buttonBackup,""));
		buttonBackup.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/backup.gif"));
		buttonBackup.setName("buttonBackup");
		buttonBackup.setActivityName("buttonBackup" + ACTIVITY_VERSION);
		panelBackupToolbar.add(buttonBackup);

		buttonRestore = new FlatButton();
		// 86 and 166 repeat the 80-pixel step from buttonBackup at x 6: a 75-pixel width plus a
		// 5-pixel gap.
		buttonRestore.setLocation(new java.awt.Point(86, 6));
		buttonRestore.setIconTextGap(3);
		buttonRestore.setPreferredSize(BUTTON_SIZE);
		buttonRestore.setMinimumSize(BUTTON_SIZE);
		buttonRestore.setTabIndex(2);
		buttonRestore.setTextAlign(20);
		buttonRestore.setBackColor(GRAY_BACKGROUND);
		buttonRestore.setAnchor(5);
		buttonRestore.setEnabled(true);
		buttonRestore.setRolloverColor(BUTTON_ROLLOVER);
		buttonRestore.setForeColor(PANEL_FOREGROUND);
		buttonRestore.setImageAlign(17);
		buttonRestore.setText("Restore");
		buttonRestore.setFont(FONT_ARIAL_11);
		buttonRestore.setMaximumSize(BUTTON_SIZE);
		buttonRestore.setToolTipText("Restore the selected configuration backup to the selected object");
		buttonRestore.setDock(0);
		buttonRestore.setTabStop(true);
		buttonRestore.setStyle(0);
		buttonRestore.setMessages(UIUtilities.getMessagesHolder(buttonRestore,""));
		buttonRestore.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/restore.gif"));
		buttonRestore.setName("buttonRestore");
		buttonRestore.setActivityName("buttonRestore" + ACTIVITY_VERSION);
		panelBackupToolbar.add(buttonRestore);

		buttonDelete = new FlatButton();
		buttonDelete.setLocation(new java.awt.Point(166, 6));
		buttonDelete.setIconTextGap(3);
		buttonDelete.setPreferredSize(BUTTON_SIZE);
		buttonDelete.setMinimumSize(BUTTON_SIZE);
		buttonDelete.setTabIndex(3);
		buttonDelete.setTextAlign(20);
		buttonDelete.setBackColor(GRAY_BACKGROUND);
		buttonDelete.setAnchor(5);
		buttonDelete.setEnabled(true);
		buttonDelete.setRolloverColor(BUTTON_ROLLOVER);
		buttonDelete.setForeColor(PANEL_FOREGROUND);
		buttonDelete.setImageAlign(17);
		buttonDelete.setText("Delete");
		buttonDelete.setFont(FONT_ARIAL_11);
		buttonDelete.setMaximumSize(BUTTON_SIZE);
		buttonDelete.setToolTipText("Delete the selected object configuration backup");
		buttonDelete.setDock(0);
		buttonDelete.setTabStop(true);
		buttonDelete.setStyle(0);
		buttonDelete.setMessages(UIUtilities.getMessagesHolder(buttonDelete,""));
		buttonDelete.setImageHolder(UIUtilities.getImage(ConfigurationUtility23.class,"images/delete.gif"));
		buttonDelete.setName("buttonDelete");
		buttonDelete.setActivityName("buttonDelete" + ACTIVITY_VERSION);
		panelBackupToolbar.add(buttonDelete);

		tabpageBackup.add(panelBackupToolbar);

		splitPaneBackup = new SplitPane();
		// Placed at y 39, under panelBackupToolbar inside the Backup page.
		splitPaneBackup.setLocation(new java.awt.Point(0, 39));
		splitPaneBackup.setLastDividerLocation(200);
		splitPaneBackup.setPreferredSize(new java.awt.Dimension(766, 528));
		splitPaneBackup.setOrientation(1);
		splitPaneBackup.setTabIndex(0);
		splitPaneBackup.setBackColor(GRAY_BACKGROUND);
		splitPaneBackup.setAnchor(0);
		splitPaneBackup.setEnabled(true);
		splitPaneBackup.setForeColor(PANEL_FOREGROUND);
		splitPaneBackup.setDock(5);
		splitPaneBackup.setToolTipText(null);
		splitPaneBackup.setTabStop(true);
		splitPaneBackup.setMessages(UIUtilities.getMessagesHolder(splitPaneBackup,""));
		splitPaneBackup.setResizeWeight(0.618);
		splitPaneBackup.setDividerSize(7);
		splitPaneBackup.setOneTouchExpandable(true);
		splitPaneBackup.setDividerLocation(321);
		splitPaneBackup.setName("splitPaneBackup");
		splitPaneBackup.setActivityName("splitPaneBackup" + ACTIVITY_VERSION);

		panelBackupLeft = new Panel();
		panelBackupLeft.setLocation(new java.awt.Point(1, 1));
		panelBackupLeft.setBorderStyle(0);
		panelBackupLeft.setPreferredSize(new java.awt.Dimension(50, 50));
		panelBackupLeft.setTabIndex(0);
		panelBackupLeft.setBackColor(GRAY_BACKGROUND);
		panelBackupLeft.setLayoutStyle(0);
		panelBackupLeft.setAnchor(7);
		panelBackupLeft.setEnabled(true);
		panelBackupLeft.setForeColor(PANEL_FOREGROUND);
		panelBackupLeft.setDock(0);
		panelBackupLeft.setToolTipText(null);
		panelBackupLeft.setTabStop(true);
		panelBackupLeft.setMessages(UIUtilities.getMessagesHolder(panelBackupLeft,""));
		panelBackupLeft.setName("panelBackupLeft");
		panelBackupLeft.setActivityName("panelBackupLeft" + ACTIVITY_VERSION);

		groupboxConfigured = new GroupBox();
		groupboxConfigured.setLocation(new java.awt.Point(0, 0));
		groupboxConfigured.setPreferredSize(new java.awt.Dimension(300, 540));
		groupboxConfigured.setTabIndex(0);
		groupboxConfigured.setBackColor(GRAY_BACKGROUND);
		groupboxConfigured.setLayoutStyle(0);
		groupboxConfigured.setAnchor(0);
		groupboxConfigured.setEnabled(true);
		groupboxConfigured.setForeColor(PANEL_FOREGROUND);
		groupboxConfigured.setText("Configured Objects");
		groupboxConfigured.setFont(FONT_ARIAL_12_BOLD);
		groupboxConfigured.setDock(5);
		groupboxConfigured.setToolTipText(null);
		groupboxConfigured.setTabStop(true);
		groupboxConfigured.setMessages(UIUtilities.getMessagesHolder(groupboxConfigured,""));
		groupboxConfigured.setName("groupboxConfigured");
		groupboxConfigured.setActivityName("groupboxConfigured" + ACTIVITY_VERSION);

		listboxConfigured = new ListBox();
		// Sorted, unlike treeviewItems.
		listboxConfigured.setSorted(true);
		listboxConfigured.setLocation(new java.awt.Point(4, 21));
		listboxConfigured.setBorderStyle(1);
		listboxConfigured.setPreferredSize(new java.awt.Dimension(295, 525));
		// Minimum, preferred and maximum sizes are all the same 295x525.
		listboxConfigured.setMinimumSize(new java.awt.Dimension(295, 525));
		listboxConfigured.setTabIndex(0);
		listboxConfigured.setBackColor(new java.awt.Color(255, 255, 255));
		listboxConfigured.setAnchor(0);
		listboxConfigured.setSelectionMode(1);
		listboxConfigured.setEnabled(true);
		listboxConfigured.setForeColor(PANEL_FOREGROUND);
		listboxConfigured.setFont(FONT_ARIAL_12);
		listboxConfigured.setMaximumSize(new java.awt.Dimension(295, 525));
		listboxConfigured.setToolTipText(null);
		listboxConfigured.setDock(5);
		listboxConfigured.setTabStop(true);
		listboxConfigured.setMessages(UIUtilities.getMessagesHolder(listboxConfigured,""));
		listboxConfigured.setName("listboxConfigured");
		listboxConfigured.setActivityName("listboxConfigured" + ACTIVITY_VERSION);
		groupboxConfigured.add(listboxConfigured);

		panelBackupLeft.add(groupboxConfigured);

		splitPaneBackup.setLeftComponent(panelBackupLeft);

		panelBackupRight = new Panel();
		panelBackupRight.setLocation(new java.awt.Point(328, 1));
		panelBackupRight.setBorderStyle(0);
		panelBackupRight.setPreferredSize(new java.awt.Dimension(50, 50));
		panelBackupRight.setTabIndex(1);
		panelBackupRight.setBackColor(GRAY_BACKGROUND);
		panelBackupRight.setLayoutStyle(0);
		panelBackupRight.setAnchor(5);
		panelBackupRight.setEnabled(true);
		panelBackupRight.setForeColor(PANEL_FOREGROUND);
		panelBackupRight.setDock(0);
		panelBackupRight.setToolTipText(null);
		panelBackupRight.setTabStop(true);
		panelBackupRight.setMessages(UIUtilities.getMessagesHolder(panelBackupRight,""));
		panelBackupRight.setName("panelBackupRight");
		panelBackupRight.setActivityName("panelBackupRight" + ACTIVITY_VERSION);

		splitPaneBackupGrids = new SplitPane();
		splitPaneBackupGrids.setLocation(new java.awt.Point(0, 0));
		splitPaneBackupGrids.setLastDividerLocation(150);
		splitPaneBackupGrids.setPreferredSize(new java.awt.Dimension(426, 487));
		// Orientation 0 here, against 1 on splitPane and splitPaneBackup. The left slot receives
		// panelBackupTop and the right slot panelBackupBottom.
		splitPaneBackupGrids.setOrientation(0);
		splitPaneBackupGrids.setTabIndex(0);
		splitPaneBackupGrids.setBackColor(GRAY_BACKGROUND);
		splitPaneBackupGrids.setAnchor(0);
		splitPaneBackupGrids.setEnabled(true);
		splitPaneBackupGrids.setForeColor(PANEL_FOREGROUND);
		splitPaneBackupGrids.setDock(5);
		splitPaneBackupGrids.setToolTipText(null);
		splitPaneBackupGrids.setTabStop(true);
		splitPaneBackupGrids.setMessages(UIUtilities.getMessagesHolder(splitPaneBackupGrids,""));
		splitPaneBackupGrids.setResizeWeight(0.618);
		splitPaneBackupGrids.setDividerSize(7);
		splitPaneBackupGrids.setOneTouchExpandable(true);
		splitPaneBackupGrids.setDividerLocation(250);
		splitPaneBackupGrids.setName("splitPaneBackupGrids");
		splitPaneBackupGrids.setActivityName("splitPaneBackupGrids" + ACTIVITY_VERSION);

		panelBackupTop = new Panel();
		panelBackupTop.setLocation(new java.awt.Point(1, 1));
		panelBackupTop.setBorderStyle(0);
		panelBackupTop.setPreferredSize(new java.awt.Dimension(50, 50));
		panelBackupTop.setTabIndex(0);
		panelBackupTop.setBackColor(GRAY_BACKGROUND);
		panelBackupTop.setLayoutStyle(0);
		panelBackupTop.setAnchor(5);
		panelBackupTop.setEnabled(true);
		panelBackupTop.setForeColor(PANEL_FOREGROUND);
		panelBackupTop.setDock(0);
		panelBackupTop.setToolTipText(null);
		panelBackupTop.setTabStop(true);
		panelBackupTop.setMessages(UIUtilities.getMessagesHolder(panelBackupTop,""));
		panelBackupTop.setName("panelBackupTop");
		panelBackupTop.setActivityName("panelBackupTop" + ACTIVITY_VERSION);

		gridBackups = new DsGrid();
		// The only grid here that sets a boolean true text.
		gridBackups.setBooleanTrueText("true");
		gridBackups.setRowSelectBackgroundColor(new java.awt.Color(204, 204, 255));
		gridBackups.setCellBackColorError(new java.awt.Color(255, 0, 0));
		gridBackups.setRowHeight(21);
		gridBackups.setBackColor(new java.awt.Color(255, 255, 255));
		gridBackups.setHeaderVerticalAlignment(1);
		gridBackups.setAnchor(0);
		gridBackups.setHeaderFont(FONT_ARIAL_12_BOLD);
		gridBackups.setRowSelectBorder(true);
		gridBackups.setEnabled(true);
		gridBackups.setAlternateRowColors(true);
		gridBackups.setPreferredSize(new java.awt.Dimension(353, 460));
		gridBackups.setRowSelectBorderColor(new java.awt.Color(102, 102, 102));
		gridBackups.setColumnWidth(90);
		gridBackups.setTabIndex(1);
		gridBackups.setName("gridBackups");
		gridBackups.setLocation(new java.awt.Point(1, 1));
		gridBackups.setAllowColumnSizing(true);
		gridBackups.setMessages(UIUtilities.getMessagesHolder(gridBackups,""));
		gridBackups.setGridTextColor(new java.awt.Color(0, 0, 0));
		gridBackups.setColumnHeaderBorderEffect(1);
		gridBackups.setNumberOfColumns(3);
		gridBackups.setGridTextFont(FONT_ARIAL_12);
		gridBackups.setColumnAutoSort(false);
		gridBackups.setNumberOfRows(0);
		gridBackups.setColumnHeaderBackground(GRAY_BACKGROUND);
		gridBackups.setHeaderHeight(20);
		gridBackups.setCellSelectionBorder(new java.awt.Color(0, 0, 255));
		gridBackups.setToolTipText(null);
		gridBackups.setMinColumnWidth(5);
		gridBackups.setRowSelectColor(new java.awt.Color(0, 0, 0));
		gridBackups.setCellSelectionForeground(new java.awt.Color(0, 0, 255));
		gridBackups.setAllowRowSelection(true);
		gridBackups.setAllowCellSelection(false);
		gridBackups.setCellSelectionBackground(new java.awt.Color(204, 204, 255));
		gridBackups.setRowSelectFont(FONT_ARIAL_12);
		gridBackups.setDock(5);
		gridBackups.setTabStop(true);
		gridBackups.setForeColor(PANEL_FOREGROUND);
		gridBackups.setVerticalLines(true);
		gridBackups.setAllowRowsSelection(false);
		gridBackups.setAlternateColor(new java.awt.Color(220, 220, 220));
		gridBackups.setShowHorizontalLines(true);
		gridBackups.setBorderStyle(1);
		gridBackups.setLineColor(new java.awt.Color(128, 128, 128));
		gridBackups.setCellBackColorWarning(new java.awt.Color(255, 255, 0));
		gridBackups.setPasteSpecial(false);
		// The array length matches setNumberOfColumns(3) above, so keep the two in step when
		// adding or removing a column. Widths 180 + 120 + 150 total 450 pixels.
		ColumnDefinition[] _columnDefinitions = new ColumnDefinition[3];
		_columnDefinitions[0] = new ColumnDefinition();
		_columnDefinitions[0].setControlType(null);
		_columnDefinitions[0].setBoundObjectPropName(null);
		_columnDefinitions[0].setWidth(180);
		_columnDefinitions[0].setListName(null);
		_columnDefinitions[0].setTimeFormat(null);
		_columnDefinitions[0].setSortType(0);
		_columnDefinitions[0].setAlignment(1);
		_columnDefinitions[0].setBoundObjectArg(null);
		_columnDefinitions[0].setIsMultiline(false);
		_columnDefinitions[0].setHeading("Backup Name");
		_columnDefinitions[1] = new ColumnDefinition();
		_columnDefinitions[1].setControlType(null);
		_columnDefinitions[1].setBoundObjectPropName(null);
		_columnDefinitions[1].setWidth(120);
		_columnDefinitions[1].setListName(null);
		_columnDefinitions[1].setTimeFormat(null);
		_columnDefinitions[1].setSortType(0);
		_columnDefinitions[1].setAlignment(1);
		_columnDefinitions[1].setBoundObjectArg(null);
		_columnDefinitions[1].setIsMultiline(false);
		_columnDefinitions[1].setHeading("Owner Name");
		_columnDefinitions[2] = new ColumnDefinition();
		_columnDefinitions[2].setControlType(null);
		_columnDefinitions[2].setBoundObjectPropName(null);
		_columnDefinitions[2].setWidth(150);
		_columnDefinitions[2].setListName(null);
		_columnDefinitions[2].setTimeFormat(null);
		// Creation Date alone uses sort type 2; the other two columns use 0.
		_columnDefinitions[2].setSortType(2);
		_columnDefinitions[2].setAlignment(1);
		_columnDefinitions[2].setBoundObjectArg(null);
		_columnDefinitions[2].setIsMultiline(false);
		_columnDefinitions[2].setHeading("Creation Date");
		gridBackups.setColumnDefinitions(_columnDefinitions);
		gridBackups.setActivityName("gridBackups" + ACTIVITY_VERSION);
		panelBackupTop.add(gridBackups);

		splitPaneBackupGrids.setLeftComponent(panelBackupTop);

		panelBackupBottom = new Panel();
		panelBackupBottom.setLocation(new java.awt.Point(1, 257));
		panelBackupBottom.setBorderStyle(0);
		panelBackupBottom.setPreferredSize(new java.awt.Dimension(50, 50));
		panelBackupBottom.setTabIndex(1);
		panelBackupBottom.setBackColor(GRAY_BACKGROUND);
		panelBackupBottom.setLayoutStyle(0);
		panelBackupBottom.setAnchor(5);
		panelBackupBottom.setEnabled(true);
		panelBackupBottom.setForeColor(PANEL_FOREGROUND);
		panelBackupBottom.setDock(0);
		panelBackupBottom.setToolTipText(null);
		panelBackupBottom.setTabStop(true);
		panelBackupBottom.setMessages(UIUtilities.getMessagesHolder(panelBackupBottom,""));
		panelBackupBottom.setName("panelBackupBottom");
		panelBackupBottom.setActivityName("panelBackupBottom" + ACTIVITY_VERSION);

		gridBackupItems = new DsGrid();
		gridBackupItems.setRowSelectBackgroundColor(new java.awt.Color(204, 204, 255));
		gridBackupItems.setCellBackColorError(new java.awt.Color(255, 0, 0));
		gridBackupItems.setRowHeight(21);
		gridBackupItems.setBackColor(new java.awt.Color(255, 255, 255));
		gridBackupItems.setHeaderVerticalAlignment(1);
		gridBackupItems.setAnchor(0);
		gridBackupItems.setHeaderFont(FONT_ARIAL_12_BOLD);
		gridBackupItems.setRowSelectBorder(false);
		gridBackupItems.setEnabled(true);
		gridBackupItems.setAlternateRowColors(true);
		gridBackupItems.setPreferredSize(new java.awt.Dimension(353, 460));
		gridBackupItems.setRowSelectBorderColor(new java.awt.Color(102, 102, 102));
		gridBackupItems.setColumnWidth(90);
		gridBackupItems.setTabIndex(1);
		gridBackupItems.setName("gridBackupItems");
		gridBackupItems.setLocation(new java.awt.Point(1, 1));
		gridBackupItems.setAllowColumnSizing(true);
		// Editing support, row selection, multi-row selection and cell selection are all switched
		// off on this grid, unlike gridItems.
		gridBackupItems.setEditingSupport(false);
		gridBackupItems.setMessages(UIUtilities.getMessagesHolder(gridBackupItems,""));
		gridBackupItems.setGridTextColor(new java.awt.Color(0, 0, 0));
		gridBackupItems.setColumnHeaderBorderEffect(1);
		gridBackupItems.setNumberOfColumns(5);
		gridBackupItems.setGridTextFont(FONT_ARIAL_12);
		gridBackupItems.setColumnAutoSort(false);
		gridBackupItems.setNumberOfRows(0);
		gridBackupItems.setColumnHeaderBackground(GRAY_BACKGROUND);
		gridBackupItems.setHeaderHeight(20);
		gridBackupItems.setCellSelectionBorder(new java.awt.Color(0, 0, 255));
		gridBackupItems.setToolTipText(null);
		gridBackupItems.setBackgroundImageHolder(null);
		gridBackupItems.setMinColumnWidth(5);
		gridBackupItems.setRowSelectColor(new java.awt.Color(0, 0, 0));
		gridBackupItems.setShowReadOnly(false);
		gridBackupItems.setCellSelectionForeground(new java.awt.Color(0, 0, 255));
		gridBackupItems.setAllowRowSelection(false);
		gridBackupItems.setAllowCellSelection(false);
		gridBackupItems.setCellSelectionBackground(new java.awt.Color(204, 204, 255));
		gridBackupItems.setRowSelectFont(FONT_ARIAL_12);
		gridBackupItems.setDock(5);
		gridBackupItems.setTabStop(true);
		gridBackupItems.setForeColor(PANEL_FOREGROUND);
		gridBackupItems.setVerticalLines(true);
		gridBackupItems.setAllowRowsSelection(false);
		gridBackupItems.setAlternateColor(new java.awt.Color(220, 220, 220));
		gridBackupItems.setShowHorizontalLines(true);
		gridBackupItems.setBorderStyle(1);
		gridBackupItems.setLineColor(new java.awt.Color(128, 128, 128));
		gridBackupItems.setCellBackColorWarning(new java.awt.Color(255, 255, 0));
		gridBackupItems.setPasteSpecial(false);
		// Five definitions to match setNumberOfColumns(5). Each is 90 wide, 450 in total, the same
		// sum as gridBackups. Current Value and Backup Value sit in adjacent columns.
		ColumnDefinition[] _columnDefinitions_1 = new ColumnDefinition[5];
		_columnDefinitions_1[0] = new ColumnDefinition();
		_columnDefinitions_1[0].setControlType(null);
		_columnDefinitions_1[0].setBoundObjectPropName(null);
		_columnDefinitions_1[0].setWidth(90);
		_columnDefinitions_1[0].setListName(null);
		_columnDefinitions_1[0].setTimeFormat(null);
		_columnDefinitions_1[0].setSortType(0);
		_columnDefinitions_1[0].setAlignment(1);
		_columnDefinitions_1[0].setBoundObjectArg(null);
		_columnDefinitions_1[0].setIsMultiline(false);
		_columnDefinitions_1[0].setHeading("Owner Name");
		_columnDefinitions_1[1] = new ColumnDefinition();
		_columnDefinitions_1[1].setControlType(null);
		_columnDefinitions_1[1].setBoundObjectPropName(null);
		_columnDefinitions_1[1].setWidth(90);
		_columnDefinitions_1[1].setListName(null);
		_columnDefinitions_1[1].setTimeFormat(null);
		_columnDefinitions_1[1].setSortType(0);
		_columnDefinitions_1[1].setAlignment(1);
		_columnDefinitions_1[1].setBoundObjectArg(null);
		_columnDefinitions_1[1].setIsMultiline(false);
		_columnDefinitions_1[1].setHeading("Item Name");
		_columnDefinitions_1[2] = new ColumnDefinition();
		_columnDefinitions_1[2].setControlType(null);
		_columnDefinitions_1[2].setBoundObjectPropName(null);
		_columnDefinitions_1[2].setWidth(90);
		_columnDefinitions_1[2].setListName(null);
		_columnDefinitions_1[2].setTimeFormat(null);
		_columnDefinitions_1[2].setSortType(0);
		_columnDefinitions_1[2].setAlignment(1);
		_columnDefinitions_1[2].setBoundObjectArg(null);
		_columnDefinitions_1[2].setIsMultiline(false);
		_columnDefinitions_1[2].setHeading("Activity Class");
		_columnDefinitions_1[3] = new ColumnDefinition();
		_columnDefinitions_1[3].setControlType(null);
		_columnDefinitions_1[3].setBoundObjectPropName(null);
		_columnDefinitions_1[3].setWidth(90);
		_columnDefinitions_1[3].setListName(null);
		_columnDefinitions_1[3].setTimeFormat(null);
		_columnDefinitions_1[3].setSortType(0);
		_columnDefinitions_1[3].setAlignment(1);
		_columnDefinitions_1[3].setBoundObjectArg(null);
		_columnDefinitions_1[3].setIsMultiline(false);
		_columnDefinitions_1[3].setHeading("Current Value");
		_columnDefinitions_1[4] = new ColumnDefinition();
		_columnDefinitions_1[4].setControlType(null);
		_columnDefinitions_1[4].setBoundObjectPropName(null);
		_columnDefinitions_1[4].setWidth(90);
		_columnDefinitions_1[4].setListName(null);
		_columnDefinitions_1[4].setTimeFormat(null);
		_columnDefinitions_1[4].setSortType(0);
		_columnDefinitions_1[4].setAlignment(1);
		_columnDefinitions_1[4].setBoundObjectArg(null);
		_columnDefinitions_1[4].setIsMultiline(false);
		_columnDefinitions_1[4].setHeading("Backup Value");
		gridBackupItems.setColumnDefinitions(_columnDefinitions_1);
		gridBackupItems.setActivityName("gridBackupItems" + ACTIVITY_VERSION);
		panelBackupBottom.add(gridBackupItems);

		splitPaneBackupGrids.setRightComponent(panelBackupBottom);

		panelBackupRight.add(splitPaneBackupGrids);

		splitPaneBackup.setRightComponent(panelBackupRight);

		tabpageBackup.add(splitPaneBackup);

		tabcontrol.add(tabpageBackup);

		// The tab control is added to this control only after both pages are fully built.
		add(tabcontrol);


		progressbar = new ProgressBar();
		progressbar.setLocation(new java.awt.Point(0, 39));
		progressbar.setBorderStyle(1);
		progressbar.setPreferredSize(TOOL_AND_PROGRESS_BAR_SIZE);
		progressbar.setOrientation(0);
		progressbar.setTabIndex(4);
		progressbar.setBackColor(GRAY_BACKGROUND);
		progressbar.setAnchor(0);
		progressbar.setEnabled(true);
		progressbar.setBorderPainted(true);
		progressbar.setForeColor(COLOR_PROGRESS_BAR);
		progressbar.setFont(FONT_ARIAL_11);
		progressbar.setMinimum(0);
		progressbar.setValue(0);
		progressbar.setStringPainted(false);
		progressbar.setDock(1);
		progressbar.setTabStop(true);
		progressbar.setMaximum(100);
		progressbar.setIndeterminate(false);
		progressbar.setName("progressbar");
		progressbar.setActivityName("progressbar" + ACTIVITY_VERSION);
		// Added hidden at value 0 of the 0 to 100 range. It shares TOOL_AND_PROGRESS_BAR_SIZE and
		// dock 1 with panelToolbar.
		progressbar.setVisible(false);
		add(progressbar);

		// Runs last, after every field above has been assigned and the whole control tree has been
		// added to this control. Any field it touches is therefore non-null. Keep the call after
		// add(progressbar).
		setupGridForActivities( );
	}

}
