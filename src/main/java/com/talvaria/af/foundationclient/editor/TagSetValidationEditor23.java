/*
 * Lets a user check the LiveData tag paths of a foundation object's tag sets by reading each tag
 * once and showing its value and quality. When an AbstractSupport input arrives, inputItemSet
 * builds a tree of the object, its functions with their trigger and read/write tag set
 * definitions, and its TSD holders. Selecting a definition node fills read-only fields with tag
 * set, template, path, PLC and LiveData area, and stores the definition and its owner as form
 * properties. Pressing Read resolves each tag's path, adds the paths to a temporary group on the
 * area's LiveData server, reads them synchronously and lists the results in the grid. startup must
 * load LiveData credentials before the first read starts the server, and shutdown stops it.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTag;
import com.allevia.compatibility.client.LDTagSet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.common.Constants;
import com.talvaria.af.common.Helper;
import com.talvaria.af.common.TagSetValidationUtil;
import com.talvaria.af.foundation.object.AbstractSupport;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundation.object.TSDHolder;
import com.talvaria.af.foundationserver.Base64Decoder;
import com.talvaria.af.foundationserver.TagInfo;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.livedata.FTException;
import com.talvaria.livedata.FTLDItem;
import com.talvaria.livedata.ItemData;
import com.talvaria.livedata.LiveData;
import com.talvaria.livedata.LiveDataGroup;
import com.talvaria.livedata.LiveDataItem;
import com.talvaria.livedata.LiveDataItems;
import com.talvaria.livedata.LiveDataServer;
import com.talvaria.livedata.TagData;

import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * GUI activity with a tree of tag set definitions on the left of a split pane, and on the right a
 * form of five read-only fields, a Read button and a four-column result grid.
 */
public final class TagSetValidationEditor23 extends ActivityControl implements IFOEditorsCommonViewMessages, IFOEditorsCommonViewMessagesDefault {

	/**
	 * Fixed layout of the form: labels sit at x1 and fields at x2, and rows are 40 pixels apart,
	 * so the rows fall at y 15, 55, 95, 135 and 175, and buttonY is 215.
	 */
	private final static int x1 = 0;
	private final static int x2 = 130;
	private final static int y1 = 15;
	private final static int y2 = y1 + 40;
	private final static int y3 = y2 + 40;
	private final static int y4 = y3 + 40;
	private final static int y5 = y4 + 40;
	private final static int buttonX = x2;
	private final static int buttonY = y5 + 40;
	
	/**
	 * Name of the single input item; inputItemSet reacts only to a value set under this name.
	 */
	public static final String ABSTRACT_SUPPORT_FO = "abstractSupportFO";
	/**
	 * Form property holding the FoundationFunction or TSDHolder that owns the selected definition;
	 * translateTags reads it back to get the function text for template substitution.
	 */
	private static final String FUNCTION_OR_APP = "functionOrApp";

	private SplitPane splitPane1 = null;
	private Panel panel0splitPane = null;
	private TreeView treeview1 = null;
	private Panel panel1splitPane = null;
	private Panel controlsPane = null;
	private Panel buttonPane = null;
	private FlatLabel label1 = null;
	private Edit editTagSet = null;
	private FlatLabel label2 = null;
	private Edit editTemplate = null;
	private DsGrid tsGrid = null;
	private FlatLabel label3 = null;
	private Edit editPath = null;
	private FlatLabel label4 = null;
	private Edit editPLC = null;
	private FlatLabel label5 = null;
	private Edit editArea = null;
	private FlatButton readButton = null;
	/**
	 * Set from the input item in inputItemSet and used as the fallback for template, PLC and
	 * LiveData area whenever a function or holder leaves them null, and as the source of
	 * production line, work center and foundation name during path resolution.
	 */
	private AbstractSupport abstractSupportFoundationObject = null;
	/**
	 * One LiveData connection for the whole activity: startup sets its credentials, addServer adds
	 * and starts servers on it, and shutdown stops it and sets it to null.
	 */
	private LiveData liveData=new LiveData();

	/**
	 * Width given to the button panel.
	 */
	private static final int panel1splitPaneW = 360;

	/**
	 * Layout has to run before the listeners, because the listeners attach to readButton and
	 * treeview1, which only exist once _initializeLayout has created them.
	 */
	public TagSetValidationEditor23() {
		super();

		_initializeLayout();
		_initializeListeners();
		setDefaultValue();
	}

	/**
	 * Builds every control with fixed sizes and positions; the right panel stacks the form, the
	 * button row and the grid, each docked in that order.
	 */
	private void _initializeLayout() {
		setActivityName("TagSetValidationEditor");
		setName("TagSetValidationEditor");
		setLayoutStyle(0);
		setAnchor(5);
		setBorderStyle(0);
		setDock(5);

		splitPane1 = new SplitPane();
		splitPane1.setOrientation(1);
		splitPane1.setAnchor(0);
		splitPane1.setDock(5);
		splitPane1.setOneTouchExpandable(true);
		splitPane1.setPreferredSize(new Dimension(getWidth(), getHeight()));
		splitPane1.setName("splitPane1");
		splitPane1.setActivityName("splitPane1");
		add(splitPane1);

		panel0splitPane = new Panel();
		panel0splitPane.setBorderStyle(0);
		panel0splitPane.setDock(5);
		panel0splitPane.setName("panel0splitPane");
		panel0splitPane.setActivityName("panel0splitPane");

		treeview1 = new TreeView();
		treeview1.setBorderStyle(0);
		treeview1.setBackColor(Color.WHITE);
		treeview1.setDock(5);
		treeview1.setName("treeview1");
		treeview1.setActivityName("treeview1");
		UIUtilities.initTreeLaF(treeview1);

		panel0splitPane.add(treeview1);

		splitPane1.setLeftComponent(panel0splitPane);

        // Controls Panel
		controlsPane = new Panel();
		controlsPane.setActivityName("controlsPane");
		controlsPane.setName("controlsPane");
		controlsPane.setDock(1);
		// Height reaches just below the last row: 175 + 50 = 225 pixels.
		controlsPane.setPreferredSize(new Dimension(0, y5 + 50));
		controlsPane.setLayoutStyle(0);
		controlsPane.setBorderStyle(0);
		
		label1 = new FlatLabel();
		label1.setLocation(new Point(x1, y1));
		label1.setPreferredSize(new Dimension(100, 25));
		label1.setTextAlign(20);
		label1.setAnchor(5);
		label1.setMessages( UIUtilities.getMessagesHolder(label1, "FS_ACTIVITY_MESSAGES"));
		label1.setTextId(UIUtilities.getMessageIdHolder(label1, "TAG_SET"));
		label1.setText("TagSet");
		label1.setTabStop(false);
		label1.setStyle(0);
		label1.setName("label1");
		label1.setActivityName("label1");
		controlsPane.add(label1);
		
		editTagSet = new Edit();
		editTagSet.setAnchor(5);
		editTagSet.setPreferredSize(new Dimension(200, 25));
		editTagSet.setTabIndex(1);
		editTagSet.setName("editTagSet");
		editTagSet.setLocation(new Point(x2, y1));
		editTagSet.setTabStop(true);
		editTagSet.setActivityName("editTagSet");
		editTagSet.setReadOnly(true);
		controlsPane.add(editTagSet);
		
		label2 = new FlatLabel();
		label2.setLocation(new Point(x1, y2));
		label2.setPreferredSize(new Dimension(100, 25));
		label2.setTextAlign(20);
		label2.setAnchor(5);
		label2.setMessages( UIUtilities.getMessagesHolder(label2, "FS_ACTIVITY_MESSAGES"));
		label2.setTextId( UIUtilities.getMessageIdHolder(label2, "TEMPLATE"));
		label2.setText("Template");
		label2.setTabStop(false);
		label2.setStyle(0);
		label2.setName("label2");
		label2.setActivityName("label2");
		controlsPane.add(label2);
		
		editTemplate = new Edit();
		editTemplate.setAnchor(5);
		editTemplate.setTabIndex(2);
		editTemplate.setName("editTemplate");
		editTemplate.setLocation(new Point(x2, y2));
		editTemplate.setPreferredSize(new Dimension(200, 25));
		editTemplate.setTabStop(true);
		editTemplate.setActivityName("editTemplate");
		editTemplate.setReadOnly(true);
		controlsPane.add(editTemplate);
		
		label3 = new FlatLabel();
		label3.setLocation(new Point(x1, y3));
		label3.setPreferredSize(new Dimension(100, 25));
		label3.setAnchor(5);
		label3.setTextAlign(20);
		label3.setMessages( UIUtilities.getMessagesHolder(label1, "FS_ACTIVITY_MESSAGES"));
		label3.setTextId( UIUtilities.getMessageIdHolder(label1, "PATH"));
		label3.setText("Path");
		label3.setTabStop(false);
		label3.setStyle(0);
		label3.setName("label3");
		label3.setActivityName("label3");
		controlsPane.add(label3);
		
		editPath = new Edit();
		editPath.setAnchor(5);
		editPath.setPreferredSize(new Dimension(200, 25));
		editPath.setTabIndex(3);
		editPath.setName("editPath");
		editPath.setLocation(new Point(x2, y3));
		editPath.setTabStop(true);
		editPath.setActivityName("editPath");
		editPath.setReadOnly(true);
		controlsPane.add(editPath);
		
		label4 = new FlatLabel();
		label4.setLocation(new Point(x1, y4));
		label4.setPreferredSize(new Dimension(100, 25));
		label4.setTextAlign(20);
		label4.setMessages( UIUtilities.getMessagesHolder(label1, "FS_ACTIVITY_MESSAGES"));
		label4.setTextId( UIUtilities.getMessageIdHolder(label1, "PLC"));
		label4.setText("PLC");
		label4.setTabStop(false);
		label4.setStyle(0);
		label4.setName("label4");
		label4.setActivityName("label4");
		controlsPane.add(label4);
		
		editPLC = new Edit();
		editPLC.setAnchor(5);
		editPLC.setPreferredSize(new Dimension(200, 25));
		editPLC.setTabIndex(4);
		editPLC.setName("editPLC");
		editPLC.setLocation(new Point(x2, y4));
		editPLC.setTabStop(true);
		editPLC.setActivityName("editPLC");
		editPLC.setReadOnly(true);
		controlsPane.add(editPLC);
		
		label5 = new FlatLabel();
		label5.setLocation(new Point(x1, y5));
		label5.setPreferredSize(new Dimension(100, 25));
		label5.setTextAlign(20);
		label5.setAnchor(5);
		label5.setMessages( UIUtilities.getMessagesHolder(label1, "FS_ACTIVITY_MESSAGES"));
		label5.setTextId( UIUtilities.getMessageIdHolder(label1, "LIVEDATA_AREA"));
		label5.setText("LiveData Area");
		label5.setTabStop(false);
		label5.setStyle(0);
		label5.setName("label5");
		label5.setActivityName("label5");
		controlsPane.add(label5);
		
		editArea = new Edit();
		editArea.setAnchor(5);
		editArea.setPreferredSize(new Dimension(200, 25));
		editArea.setTabIndex(5);
		editArea.setName("editArea");
		editArea.setLocation(new Point(x2, y5));
		editArea.setTabStop(true);
		editArea.setActivityName("editArea");
		editArea.setReadOnly(true);
		controlsPane.add(editArea);
		
        // Button Panel
		buttonPane = new Panel();
		buttonPane.setActivityName("buttonPane");
		buttonPane.setName("buttonPane");
		buttonPane.setBorderStyle(0);
		buttonPane.setLayoutStyle(3);
		buttonPane.setPreferredSize(new Dimension(panel1splitPaneW, 65));
		buttonPane.setDock(1);
		buttonPane.setHgap(x2);

		readButton = new FlatButton();
		readButton.setLocation(new Point(buttonX, buttonY));
		readButton.setPreferredSize(new Dimension(100, 25));
		readButton.setTabIndex(6);
		readButton.setTextAlign(2);
		readButton.setDock(3);
		// Stays disabled until a selected definition has a non-blank tag set name.
		readButton.setEnabled(false);
		readButton.setMessages( UIUtilities.getMessagesHolder(label1, "FS_ACTIVITY_MESSAGES"));
		readButton.setTextId( UIUtilities.getMessageIdHolder(label1, "READ"));
		readButton.setText("Read");
		readButton.setTabStop(true);
		readButton.setStyle(0);
		readButton.setName("readButton");
		readButton.setActivityName("readButton");
		buttonPane.add(readButton);

		tsGrid = new DsGrid();
		tsGrid.setActivityName("tsGrid");
		tsGrid.setName("tsGrid");
		tsGrid.setAnchor(0);
		tsGrid.setColumnWidth(90);
		tsGrid.setNumberOfColumns(4);
		tsGrid.setNumberOfRows(0);
		tsGrid.setColumnAutoSort(true);
		tsGrid.setHeaderHeight(30);
		tsGrid.setMinColumnWidth(15);
		tsGrid.setDock(5);
		tsGrid.setTabStop(false);
		tsGrid.setAllowRowsSelection(false);
		tsGrid.setMessages( UIUtilities.getMessagesHolder(tsGrid, "FS_ACTIVITY_MESSAGES"));

		// Four columns in the order the read results are written: tag name, absolute path, value
		// and quality.
		ColumnDefinition[] tableHeaders = new ColumnDefinition[4];
		for (int i=0; i<tableHeaders.length; i++) {
			tableHeaders[i] = new ColumnDefinition();
		}
		tableHeaders[0].setHeadingId( UIUtilities.getMessageIdHolder(tsGrid, "TAG_NAME"));
		tableHeaders[0].setHeading("Tag Name");
		tableHeaders[1].setHeadingId( UIUtilities.getMessageIdHolder(tsGrid, "ABS_PATH"));
		tableHeaders[1].setHeading("Absolute Path");
		tableHeaders[2].setHeadingId( UIUtilities.getMessageIdHolder(tsGrid, "TAG_VALUE"));
		tableHeaders[2].setHeading("Tag Value");
		tableHeaders[3].setHeadingId( UIUtilities.getMessageIdHolder(tsGrid, "TAG_QUALITY"));
		tableHeaders[3].setHeading("Tag Quality");

		tableHeaders[0].setWidth(100);
		tableHeaders[1].setWidth(100);
		tableHeaders[2].setWidth(100);
		tableHeaders[3].setWidth(100);

		tableHeaders[0].setAlignment(0);
		tableHeaders[1].setAlignment(0);
		tableHeaders[2].setAlignment(2);
		tableHeaders[3].setAlignment(2);

		tsGrid.setColumnDefinitions(tableHeaders);
		UIUtilities.initTableLaF(tsGrid);

		// Panel1Plane
		panel1splitPane = new Panel();
		panel1splitPane.setPreferredSize(new Dimension(210, 0));
		panel1splitPane.setBorderStyle(0);
		panel1splitPane.setName("panel1splitPane");
		panel1splitPane.setActivityName("panel1splitPane");
		panel1splitPane.add(controlsPane);
		panel1splitPane.add(buttonPane);
		panel1splitPane.add(tsGrid);
		splitPane1.setRightComponent(panel1splitPane);
		// Starts the divider so the right side is as wide as the grid currently is.
		splitPane1.setDividerLocation(getWidth()-UIUtilities.getGridCurrentWidth(tsGrid));
	}

	/**
	 * A click on Read runs doRead and a tree selection runs doTreenodeSelected; all other
	 * component events are ignored.
	 */
	private void _initializeListeners() {
		readButton.addCComponentEventListener(new CComponentEventListener() {
			public Object ccomponentEventFired(CComponentEvent e) {
				if ("click".equals(e.getEvent())) {
					doRead();
				}
				return null;
			}
		});

		treeview1.addCComponentEventListener(new CComponentEventListener() {

			public Object ccomponentEventFired(CComponentEvent e) {
				if ("selected".equals(e.getEvent())) {
                    doTreenodeSelected();
				}
				return null;
			}
		});
	}

	/**
	 * Resets the form and both form properties first, so that selecting the root or a function or
	 * holder node leaves nothing from the previous selection and Read disabled. Only a definition
	 * node fills the form, and which values it shows depends on its parent node.
	 */
	protected void doTreenodeSelected() {
		getFunctions().cursorWait();
		editTagSet.clear();
		editTemplate.clear();
		editPath.clear();
		editPLC.clear();
		editArea.clear();
		readButton.setEnabled(false);
		tsGrid.clearGrid();
		tsGrid.setNumberOfRows(0);
		getForm().setProperty(FUNCTION_OR_APP, null);
		getForm().setProperty("TAG_SET_DEF", null);
		
		TreeNode selected = treeview1.getSelectedNode();
		if (selected != null) {
			Object obj = selected.getUserObject();
			if (obj instanceof LDTagSetDefinition) {
				LDTagSetDefinition tsd = (LDTagSetDefinition) obj;
				getForm().setProperty("TAG_SET_DEF", tsd);
				// A definition node is always a child in the tree built by processHierarchy, so
				// its parent exists and holds the owning FoundationFunction or TSDHolder.
				Object objParent = ((TreeNode)selected.getParent()).getUserObject();
				if (objParent instanceof FoundationFunction) {
					FoundationFunction foundationFunction = (FoundationFunction)objParent;
					// A function has two definition children; the node whose name equals the
					// function's trigger definition name shows the trigger tag set and template,
					// and any other node shows the read/write ones.
					if (foundationFunction.getTriggerTagSetDefinitionName().equals(tsd.getName())) {
						String tagSetTriggerName = foundationFunction.getTriggerTagSetName();
						LDTemplate template = foundationFunction.getTriggerTemplate();
						// A function without its own template falls back to the support object's
						// matching template; if that is also null the template and path fields are
						// left empty.
						if (template==null) {
							template = abstractSupportFoundationObject.getTriggerTemplate();
						}
						editTagSet.setText(tagSetTriggerName);
						editTemplate.setText(template != null ? template.getName() : "");
						editPath.setText(template != null ? template.getDefinition() : "");
					} else {
						String tagSetReadWriteName = foundationFunction.getReadWriteTagSetName();
						LDTemplate template = foundationFunction.getReadWriteTemplate();
						if (template==null) {
							template = abstractSupportFoundationObject.getRWTemplate();
						}
						editTagSet.setText(tagSetReadWriteName);
						editTemplate.setText(template != null ? template.getName() : "");
						editPath.setText(template != null ? template.getDefinition() : "");
					}
					// PLC and LiveData area follow the same rule: the function's own value, else
					// the support object's, else an empty field.
					String plc = foundationFunction.getPLC();
					if (plc==null) {
						plc = abstractSupportFoundationObject.getPLC();
					}
					String ldArea = foundationFunction.getLDArea();
					if (ldArea==null) {
						ldArea = abstractSupportFoundationObject.getLdArea();
					}
					editPLC.setText(plc != null ? plc : "");
					editArea.setText(ldArea != null ? ldArea : "");
					// Read is enabled only when the tag set name is not blank, since translateTags
					// looks the tag set up by that name.
					if (editTagSet.getText() != null && !editTagSet.getText().trim().equals(""))
						readButton.setEnabled(true);
					else 
						readButton.setEnabled(false);
					getForm().setProperty(FUNCTION_OR_APP, foundationFunction);
				} else if (objParent instanceof TSDHolder) {
					TSDHolder tsdHolder = (TSDHolder)objParent;
					editTagSet.setText(tsdHolder.getTagSetName());
					editTemplate.setText(tsdHolder.getTemplate() != null ? tsdHolder.getTemplate().getName() : "");
					editPath.setText(tsdHolder.getTemplate() != null ? tsdHolder.getTemplate().getDefinition() : "");
					String plc = tsdHolder.getPlc();
					if (plc==null) {
						plc = abstractSupportFoundationObject.getPLC();
					}
					String ldArea = tsdHolder.getLDArea();
					if (ldArea==null) {
						ldArea = abstractSupportFoundationObject.getLdArea();
					}
					editPLC.setText(plc != null ? plc : "");
					editArea.setText(ldArea != null ? ldArea : "");
					if (editTagSet.getText() != null && !editTagSet.getText().trim().equals(""))
						readButton.setEnabled(true);
					else 
						readButton.setEnabled(false);
					getForm().setProperty(FUNCTION_OR_APP, tsdHolder);
				}
			}
		}
		getFunctions().cursorDefault();
	}

	/**
	 * Works from the field texts and the TAG_SET_DEF property set by doTreenodeSelected. It
	 * connects to the area's server, creates a group named after the definition, fills it through
	 * translateTags, reads it through readLiveDataTags and writes one grid row per result. The
	 * group is removed in finally on every path once it exists, so repeated reads do not pile up
	 * groups on the server.
	 */
	protected void doRead() {
		getFunctions().cursorWait();
		tsGrid.clearGrid();
		tsGrid.setNumberOfRows(0);
		String tagSetName = editTagSet.getText();
		String template = editTemplate.getText();
		String absoluteTemplate = editPath.getText();
		String plc = editPLC.getText();
		String ldArea = editArea.getText();
		LDTagSetDefinition tagSetDefinition = (LDTagSetDefinition)getForm().getProperty("TAG_SET_DEF");
		LiveDataServer server = null;
		LiveDataGroup group = null;
		try {
			server = addServer(ldArea);
			group = createTriggerAndRwGroup(server, tagSetDefinition.getName());
			HashMap<String, TagInfo> rawResultHashMap = translateTags(tagSetDefinition, group, tagSetName, absoluteTemplate, template, plc);
			
			// An empty map means no tag in the tag set had a path, or the tag set name did not
			// match; nothing is read and the grid stays empty.
			if ((rawResultHashMap != null) && rawResultHashMap.isEmpty()){
				getFunctions().dialogError("There are no Tags in TagSet with Tag Path resolved. " +
						"Please asign a valid template or Absolute path to the TagSet.");
			} else {
				ArrayList<TagInfo> tagNames = readLiveDataTags(rawResultHashMap, group);
				tsGrid.beginUpdate();
				tsGrid.setNumberOfRows(tagNames.size());
				int i = 0;
				for (TagInfo ti : tagNames) {
					tsGrid.setCellText(i,0, ti.tagDefinition);
					tsGrid.setCellText(i,1, ti.absoluteTagPath);
					tsGrid.setCellText(i,2, ti.value);
					String quality = "";
					tsGrid.setMessages(UIUtilities.getMessagesHolder(tsGrid, "FS_ACTIVITY_MESSAGES"));
					// Only a quality of exactly 192 is labelled good; every other quality value is
					// labelled bad.
					if (ti.quality == 192) {
						quality = UIUtilities.getMessage(tsGrid, "TAG_GOOD_QUALITY", "GOOD");
					} else {
						quality = UIUtilities.getMessage(tsGrid, "TAG_BAD_QUALITY", "BAD");
					}
					tsGrid.setCellText(i,3, quality);
					// A row whose read returned an error is drawn in red across all four columns.
					if (ti.ftException != null) {
						for (int j = 0; j < 4 ; j++){
							tsGrid.setCellForeColor(i, j, Color.RED);
						}
					}
					i++;
				}
				
				tsGrid.resizeColumnsToFit();
				int width=UIUtilities.getGridCurrentWidth(tsGrid);
				// Moves the divider so the right side fits the resized grid; for a 1000 pixel
				// pane, a 400 pixel grid and a 10 pixel divider the divider goes to 610.
				splitPane1.setDividerLocation(splitPane1.getWidth()-width+splitPane1.getDividerSize());
				tsGrid.endUpdate();
			}

		} catch(Exception e) {
			// errors from addServer are already shown to the user there
			EventLog.logException(e,this,"doRead");
			// A null server means addServer failed, and addServer has already shown its own
			// dialog, so a second one is shown only for later failures.
			if (server != null)
				getFunctions().dialogError(e.getMessage());
		} finally {
			try {
				if ((server != null) && (group != null))
					server.getGroups().removeGroup(group);
			} catch (FTException e) {
				e.printStackTrace();
			}
			
			getFunctions().cursorDefault();
		}
	}

	/**
	 * Builds the group's items and a map from absolute path to TagInfo, which processResult later
	 * fills with values. Production line and work center names come from the support object's
	 * keyed object, whichever of production line, work center or equipment it is, and feed the
	 * placeholder substitution. Two tags resolving to the same path share one item and one map
	 * entry, the later tag's TagInfo replacing the earlier.
	 */
	private HashMap<String, TagInfo> translateTags(LDTagSetDefinition tagSetDefinition, LiveDataGroup group,
			String tagSetName, String absoluteTemplate, String template, String plcName) throws FTException {
		FoundationFunction foundationFunction = null;
		// A tag set name not found in the definition yields a null tag set, and the method then
		// returns an empty map.
		LDTagSet tagSet = tagSetDefinition.getTagSetByName(tagSetName);
		if (getForm().getProperty(FUNCTION_OR_APP) instanceof FoundationFunction)
			foundationFunction = (FoundationFunction)getForm().getProperty(FUNCTION_OR_APP);
		String productionLineStr = null;
		String workCenterStr = null;
		Keyed keyedObject = abstractSupportFoundationObject.getKeyedObject(); 
		if (keyedObject instanceof ProductionLine) {
			productionLineStr = keyedObject.getName();
		} else if (keyedObject instanceof WorkCenter) {
			workCenterStr = ((WorkCenter)keyedObject).getName();
			ProductionLine productionline = ((WorkCenter)keyedObject).getProductionLine();
			productionLineStr = (productionline != null ? productionline.getName() : null);
		} else if (keyedObject instanceof Equipment) {
			ProductionLine productionline = ((Equipment)keyedObject).getProductionLine();
			productionLineStr = (productionline != null ? productionline.getName() : null);
			WorkCenter workCenter = ((Equipment)keyedObject).getWorkCenter();
			workCenterStr = (workCenter != null ? workCenter.getName() : null);
		}
		HashMap<String, TagInfo> rawResultHashMap = new HashMap<String, TagInfo>();
		if (tagSet != null) {
			Vector tags = tagSet.getTags();
			for (int i=0; i<tags.size(); i++) {
				LDTag ldtag = (LDTag)tags.get(i);
				String tag = ldtag.getTagPath();
				// A tag without its own path uses the field's absolute template path, but only
				// when a template name is shown; otherwise the tag is skipped and gets no row.
				if (tag==null || ((tag != null) && (tag.trim().length() == 0))) {
					// fall back to the template path when a template is assigned
					if (template != null && ((template != null) && (template.trim().length() != 0)))
						tag = absoluteTemplate;
					else continue;
				}
				String tagAbsolutePath = null;
				
				// Paths carrying one of the placeholders are expanded by
				// TagSetValidationUtil.applyTemplate with the tag name, PLC, foundation name,
				// production line, work center and function text; other paths are used unchanged.
				if ((tag.indexOf("<PLC>")>=0) || (tag.indexOf("<PRODUCTION_LINE>")>0) || (tag.indexOf("<WORK_CENTER>")>0) ||
					(tag.indexOf("<OBJECT>")>0) || (tag.indexOf("<FUNCTION>")>0) || (tag.indexOf("<ITEM>")>0)) 
				{
					tagAbsolutePath = TagSetValidationUtil.applyTemplate(tag, ldtag.getName(), plcName, abstractSupportFoundationObject.getFoundationName(), 
							productionLineStr, workCenterStr, (foundationFunction != null ? foundationFunction.toString() : ""));
					EventLog.Write(tag+" resolved to absolute path"+tagAbsolutePath);
				}  else {
					tagAbsolutePath = tag;
				}
				// A blank resolved path is skipped, so it adds neither an item nor a row.
				if ((tagAbsolutePath != null) && (tagAbsolutePath == null || ((tagAbsolutePath != null) && (tagAbsolutePath.trim().length() != 0)))) {
					LiveDataItems ldis = group.getItems();
					// Items are added inactive with type NATIVE, and only once per path, since the
					// group may already hold that path from an earlier tag.
					if (!isItemExisting(ldis.getItems(), tagAbsolutePath)) {
						LiveDataItem ditem = ldis.addItem(tagAbsolutePath);
						ditem.setActive(false);
						ditem.setType("NATIVE");
					}
					rawResultHashMap.put(tagAbsolutePath,new TagInfo(ldtag.getName(), tagAbsolutePath, null, ldtag.getDataType()));
				}
			} 
		}
		return rawResultHashMap;
	}
	/**
	 * Results are matched to items by array position, so result[i] belongs to items[i]. An empty
	 * group throws, and doRead shows that in a dialog.
	 */
	private ArrayList<TagInfo> readLiveDataTags(HashMap<String, TagInfo> rawResultHashMap, LiveDataGroup group)
	throws Exception {
		
		// Pairing is by index, so result[i] must stay aligned with items[i]; items whose FTLDItem
		// is null are logged and dropped. The returned list follows HashMap order, not the tag set
		// order.
		LiveDataItem[] items = group.getItems().getItems();
		if (items != null && items.length > 0) {
			ItemData[] result = group.syncRead(2,items);
			HashMap<FTLDItem, TagData> inputToProcess = new HashMap<FTLDItem, TagData>();
			for (int i=0; i<result.length; i++) {
				FTLDItem ftItem = items[i].getFTLDItem();
				TagData tagData = result[i].getData();
				if (ftItem != null) {
					inputToProcess.put(ftItem, tagData);
				} else {
					EventLog.Write("Synchronous read result contains null FTLDItem");
				}
			}
			return processResult(inputToProcess, rawResultHashMap);
		}  else {
			throw new Exception (group.getName()+" does not contain any item");
		}
	}

	/**
	 * Looks each read item up in rawResultHashMap by item name, so an item name that differs from
	 * the path key is logged and left out of the list. Each match gets its error if the read had
	 * one, then its value and quality.
	 */
	private ArrayList<TagInfo> processResult(HashMap<FTLDItem, TagData> inputToProcess, HashMap<String, TagInfo> rawResultHashMap) {
		ArrayList<TagInfo> translatedResult = new ArrayList<TagInfo>();
		Iterator<FTLDItem> keys = inputToProcess.keySet().iterator();
		while (keys.hasNext()) {
			FTLDItem ftItem = keys.next();
			String itemName = ftItem.getName();
			if (ftItem != null) {
				Object mustBeTagData = null;
				TagInfo foundInMap = rawResultHashMap.get(itemName);
				if (foundInMap != null) {
					mustBeTagData = inputToProcess.get(ftItem);
					if (mustBeTagData != null && mustBeTagData instanceof TagData) {
						TagData tagData = (TagData)mustBeTagData;
						//TagData thrown an exception
						if (tagData.hasError()) {
							foundInMap.ftException = tagData.getError();
						} 
						try {
							// For data type 9, a one-character value is converted through
							// Helper.castType to Boolean; longer values and all other data types
							// keep the raw value.
							if (9 == foundInMap.dataType) {

								Object value = tagData.getValue();
								if (value != null && value.toString().length() == 1) {
									foundInMap.value = Helper.castType(Boolean.class, value);
								} else {
									foundInMap.value = tagData.getValue();
								}
							} else {
								foundInMap.value = tagData.getValue();
							}
							foundInMap.quality = tagData.getQuality();
						} catch (Exception ex) {
							EventLog.writeError(ex.getMessage());
						}
					} else if (mustBeTagData == null) {
						foundInMap.value = mustBeTagData;
					} else if (mustBeTagData instanceof Exception) {
						foundInMap.ftException = (Exception) mustBeTagData;
					} else {
						EventLog.writeError("processRawResultHashMap mustBeTagData "+mustBeTagData.getClass().getName());
					}
					translatedResult.add(foundInMap);
				} else {
					EventLog.writeError("Cannot translate result for "+itemName);
				}
			}
		}
		return translatedResult;
	}
	
	/**
	 * Linear scan comparing names exactly; returns false for an empty array.
	 */
	private boolean isItemExisting(LiveDataItem[] items, String tag) {
		boolean itemExists = false;
		for (int i=0; i<items.length; i++) {
			if (tag.equals(items[i].getName())) {
				itemExists = true;
				break;
			}
		}
		return itemExists;
	}

	/**
	 * Adds a group named after the tag set definition and makes it inactive; doRead removes it
	 * again after the read.
	 */
	private LiveDataGroup createTriggerAndRwGroup(LiveDataServer liveDataServer, String tagSetName) throws Exception  {
		LiveDataGroup ldg = null;
		ldg = liveDataServer.getGroups().addGroup(tagSetName);
		ldg.setActive(false);
		return ldg;		
	} 
	
	/**
	 * A blank area is refused with a dialog and an exception before any connection is tried. An
	 * existing server for the area is reused; otherwise it is added and the LiveData connection
	 * started, and any failure there is shown as a credentials problem and rethrown so doRead
	 * stops.
	 */
	private LiveDataServer addServer(String ldArea) throws Exception {
		LiveDataServer ldServer =null;
		if ((ldArea == null) || (ldArea.trim().length() == 0)) {
			String message = "Live Data Area provided is incorrect";
			getFunctions().dialogError(message);
			throw new Exception(message);
		}
		try {
			ldServer = liveData.getServer(ldArea);
			if (ldServer == null) {
				ldServer=liveData.addServer(ldArea);
				liveData.start();
			}
		} catch (Exception e) {
			getFunctions().dialogError("Live Data Server cannot be started."+
					"Please update your LiveDataCredentials");
			throw e;
		}
		return ldServer;
	}
	/**
	 * Credentials come from the ldUserName and ldPassword system properties, and only when either
	 * is missing from FoundationServer.xml. The file in the working directory is preferred over
	 * the shared path in Constants. If neither file exists the method returns without setting
	 * credentials or throwing. The password element is decoded with Base64Decoder, and a file that
	 * cannot be parsed or lacks either element makes the method throw.
	 */
	private void initLiveDataConnector() throws Exception {
		String ldUserName = System.getProperty("ldUserName");
		String ldUserPwd = System.getProperty("ldPassword");
		if (ldUserName==null || ldUserPwd==null) {
			//if -DldUserName and -DldPassword don't exist check the FoundationServer.xml
			String fileName = "FoundationServer.xml";
			File localFoundationServerXmlFile = new File("FoundationServer.xml");
			try {
				File fsXmlFile = new File(Constants.SHARED_FOUNDATION_SERVER_XML);
				if (!localFoundationServerXmlFile.exists() && !fsXmlFile.exists()){
					EventLog.Write(this.getClass().getName()+
							".initLiveDataConnector "+fsXmlFile.getName()+
							" does not exist.");
					return;
				} else if (!localFoundationServerXmlFile.exists() && fsXmlFile.exists()) {
					fileName = fsXmlFile.getAbsolutePath();
				}
			}catch (Exception e) {
				//$JL-EXC$
			}
			
			Document doc = null;
			Element element = null;
			try {
				doc = Helper.loadW3CDoc(fileName);
				element = doc.getDocumentElement();
				ldUserName = element.getElementsByTagName("liveDataUserName").item(0).getFirstChild().getTextContent();
				ldUserPwd = Base64Decoder.decode(element.getElementsByTagName("liveDataPassword").item(0).getFirstChild().getTextContent());
			} catch (Exception e) {
				EventLog.writeError("Cannot parse "+fileName+" file",this,"initLiveDataConnector");
				throw e;
			}
		}
		// Reached with both values non-null when they came from system properties or were parsed;
		// the else branch throws so startup logs the missing credentials.
		if (ldUserName != null && ldUserPwd != null) {
			liveData.setUserName(ldUserName);
			liveData.setPassword(ldUserPwd);
		} else  {
			EventLog.writeError(getBaseName()+"::initLiveDataConnector - No LiveData userName and/or pwd.");	
			throw new Exception("You must define liveDataUserName and liveDataPassword " +
					"in FoundationServer.xml. Please read the user manual for instruction.");
		}
	}
	
	/**
	 * Runs nothing itself; all work happens in the tree and button handlers.
	 */
	public Response activityExecute() {
		return getFunctions().createResponseObject(null);
	}
	
	/**
	 * obj[0] becomes the node and each later entry a child; a nested Object[] becomes a subtree
	 * whose first entry is its node, and null entries are skipped. For {support, {f, trig, null}}
	 * the tree is support, then f, then trig alone, so a function without a read/write definition
	 * gets one child.
	 */
	private TreeNode processHierarchy(Object[] obj) {
		TreeNode root = new TreeNode(obj[0]);
		for (int i = 1; i < obj.length ; i++) {
			Object current = obj[i];
			if (current != null) {
				TreeNode next = null;
				if (current instanceof Object[]) {
					next = processHierarchy((Object[]) current);
				} else {
					next = new TreeNode(current);
				}
				root.add(next);
			}
		}
		return root;
	}

    protected void configurationItemSet(String name, Object value){
    }

    protected void configurationLoaded(){
    }

    public String getActivityDescription(){
        return (FoundationVersion.getBuildInfo() + " This GUI Activity validates the Tag Path and Quality of Tag");
    }

    protected String[] getActivityEvents(){
        return null;
    }

    public ItemDescriptor[] inputDescriptors(){
        ItemDescriptor[] itemD=new ItemDescriptor[1];
        itemD[0]=ItemDescriptor.createItemDescriptor(this.getClass(), ABSTRACT_SUPPORT_FO, AbstractSupport.class, new Object[]{"shortDescription","Any Support/Leaf level foundation Object"});
        return itemD;
    }

    /**
     * Rebuilds the tree whenever an AbstractSupport arrives under ABSTRACT_SUPPORT_FO: one root
     * slot for the object, then one slot per function and one per TSD holder. Any exception while
     * building is printed and the previous tree stays in place.
     */
    protected void inputItemSet(String propName, Object value){
    	if (propName.equals(ABSTRACT_SUPPORT_FO) && (value instanceof AbstractSupport)) {
    		abstractSupportFoundationObject = (AbstractSupport)getInputItem(ABSTRACT_SUPPORT_FO);
    		try {
    			Vector functions = abstractSupportFoundationObject.getFunctions();
    			Vector tsdHolders = abstractSupportFoundationObject.getTSDHolders();
    			int size1 = 1;
    			int size2 = functions.size();
    			int size3 = tsdHolders.size();
    			int totalLengthArray = size1+size2+size3;
    			Object[] roots = new Object[totalLengthArray];
    			int iRoot = 0;
    			roots[iRoot] = abstractSupportFoundationObject;
    			Iterator<FoundationFunction> iter =  functions.iterator(); 
    			while (iter.hasNext()) {
    				FoundationFunction ff = iter.next();
    				iRoot++;
    				// Each function becomes a subtree holding its trigger and read/write
    				// definitions, which doTreenodeSelected later tells apart by name.
    				roots[iRoot] =  new Object[] {ff, ff.getTriggerTagSetDefinition(), 
				    				ff.getReadWriteTagSetDefinition()};
    			}
    			Iterator<TSDHolder> tsdIter = tsdHolders.iterator();
    			while (tsdIter.hasNext()) {
    				TSDHolder tsd = tsdIter.next();
    				iRoot++;
    				roots[iRoot] = new Object[] {tsd , tsd.getTSDefinition()};
    			}
    			TreeNode tn = processHierarchy(roots);
    			treeview1.removeAll();
    			treeview1.addNode(tn);
    			treeview1.setVisible(true);
    			
			} catch (Exception ex) {
				ex.printStackTrace();
			}
    	}
    }

    public ItemDescriptor[] outputDescriptors(){
        return null;
    }

    /**
     * Stops the LiveData connection and drops it; if stop throws, the error is logged and the
     * field keeps its reference.
     */
    protected void shutdown(){
        if (liveData != null) {
        	try {
				liveData.stop();
				liveData = null;
			} catch (FTException fte) {
				  EventLog.logException(fte,this,"shutdown");
			}
        }
    }

    /**
     * Must run before any read, because the servers that addServer starts use the credentials set
     * here; a failure is only logged, so the activity still opens without them.
     */
    protected void startup() {
        try {
			initLiveDataConnector();
		} catch (Exception e) {
			EventLog.logException(e,this,"startup");
		}
    }

    protected void updateAfterExecute() {
    }

    public ItemDescriptor[] configurationDescriptors(){
        return new ItemDescriptor[]{ItemDescriptor.createItemDescriptor(this.getClass(), "ApplicationName", String.class, new Object[]{"shortDescription","Defines the Application Name."})};
    }
    
	/**
	 * Default for the single configuration item declared in configurationDescriptors.
	 */
	private void setDefaultValue() {
		configurationItems.put("ApplicationName", "Customer_Application");
	}
}
