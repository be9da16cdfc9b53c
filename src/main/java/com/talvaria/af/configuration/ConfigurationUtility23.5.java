package com.talvaria.af.configuration;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.chart.XYColor;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.lowagie.text.Chapter;
import com.lowagie.text.Document;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Section;
import com.lowagie.text.pdf.PdfWriter;
import com.talvaria.activity.IActivityConfiguration;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.utility.CPGVersionInfoHelper;

import java.awt.Color;
import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This Activity displays configuration items from ActivitySets and
 * Form Activities, providing a summary view of configuration for all
 * components.
 */
public final class ConfigurationUtility23 extends ActivityControl {

	// *****************************************************************************
	// SECTION - PRIVATE FIELDS
	// *****************************************************************************

	private int activityColorIndex = 0;
	private FlatButton buttonApply = null;
	private FlatButton buttonCopy = null;
	private FlatButton buttonPaste = null;
	private int chapterNumber = 0;
	private Hashtable<String, Color> colorMap = new Hashtable<>();
	private int functionColorIndex = 0;
	private DsGrid gridBackupItems = null;
	private DsGrid gridItems = null;
	private boolean isActivityGrid = false;
	private ItemDescriptorControl itemDescriptorControl = null;
	private FlatLabel labelPropertyName = null;
	private Vector<CategoricalHolder> modifiedObjects = new Vector<>();
	private String pageSize = null;
	private Panel panelItemEditor = null;
	private TreeView treeviewItems = null;
	private boolean useColor = true;
	private XYColor xycolor = new XYColor();

	// *****************************************************************************
	// SECTION - PROTECTED CLASSES
	// *****************************************************************************

	/**
	 * Base node object in the tree view. 
	 */
	class NodeObject {

		/**
		 * Level for the tree. 
		 */
		protected int level = 0;

		/**
		 * Node name. 
		 */
		protected String name = null;

		/**
		 * Constructor. 
		 * 
		 * @param	level						Level for the tree.
		 * @param	name						Name of the tree node.
		 */
		NodeObject(int level, String name) {
			this.level = level;
			this.name = name;
		}
	}

	/**
	 * Foundation Function object in the tree view. 
	 */
	class NodeFoundationFunction extends NodeObject {

		/**
		 * Type of the tree node. 
		 */
		protected String type = null;

		/**
		 * Vector of foundation functions. 
		 */
		protected Vector<FoundationFunction> vector = null;

		/**
		 * Constructor. 
		 * 
		 * @param	level						Level for the tree.
		 * @param	type						Type of the tree node.
		 * @param	name						Name of the tree node.
		 * @param	vector						Vector of foundation functions.
		 */
		NodeFoundationFunction(int level, String type, String name, Vector<FoundationFunction> vector) {
			super(level, name);
			this.type = type;
			this.vector = vector;
		}
	}

	/**
	 * Configuration object in the tree view. 
	 */
	class NodeConfigurationItem extends NodeObject {

		/**
		 * Type of the tree node. 
		 */
		protected String type = null;

		/**
		 * Vector of configuration items. 
		 */
		protected Vector<ConfigurationItem> vector = null;

		/**
		 * Constructor. 
		 * 
		 * @param	level						Level for the tree.
		 * @param	type						Type of the tree node.
		 * @param	name						Name of the tree node.
		 * @param	vector						Vector of configuration items.
		 */
		NodeConfigurationItem(int level, String type, String name, Vector<ConfigurationItem> vector) {
			super(level, name);
			this.type = type;
			this.vector = vector;
		}
	}

	// *****************************************************************************
	// SECTION - PROTECTED METHODS
	// *****************************************************************************

	/**
	 * Generate the PDF report for a given node. 
	 * 
	 * @param	chapter						The chapter element.
	 * @param	section						The section element.
	 * @param	subsection					The subsection element.
	 * @param	document					The PDF document.
	 * @param	node						The tree node object.
	 * @return	true if the PDF generation succeeded, false if it did not.
	 */
	protected boolean generateNodePDF(Chapter chapter, Section section, Section subsection, Document document, TreeNode node) {
		// Starts true so a node whose level matches no case, or a leaf without a subsection,
		// counts as success and adds nothing.
		boolean success = true;

		Chapter tchapter = chapter;
		Section tsection = section;
		Section tsubsection = subsection;
		
		try {
			// Levels map to the PDF outline: 1 is a chapter, 2 a section, 3 a leaf whose vector
			// becomes a table. Level 0 is handled only by generatePDF.
			NodeObject nodeObj = (NodeObject) node.getNodeObject();
			TreeNode childNode = null;
			NodeObject childNodeObj = null;

			switch (nodeObj.level) {
			case 1:
				// Each child becomes a section of the current chapter, and the recursion then
				// builds that section's subsections.
				for (int i = 0; i < node.getChildCount(); i++) {
					childNode = (TreeNode) node.getChildAt(i);
					childNodeObj = (NodeObject) childNode.getNodeObject(); 
					Section csection = generateSection(tchapter, childNodeObj.name);
					success = generateNodePDF(tchapter, csection, null, document, childNode);
					// The first failing child stops the loop. Its error dialog has already been
					// shown further down, so no second dialog appears here.
					if (!success) {
						break;
					}
				}
				break;
			case 2:
				for (int i = 0; i < node.getChildCount(); i++) {
					childNode = (TreeNode) node.getChildAt(i);
					childNodeObj = (NodeObject) childNode.getNodeObject(); 
					// Each child becomes a subsection, and the child itself is rendered at level 3
					// into that subsection.
					Section csection = generateSubsection(tsection, childNodeObj.name);
					success = generateNodePDF(tchapter, tsection, csection, document, childNode);
					if (!success) {
						break;
					}
				}
				break;
			case 3:
				// A leaf only renders when a subsection exists. Every path into level 3 passes
				// one, so a null here adds nothing and still counts as success.
				if (nodeObj instanceof NodeConfigurationItem && tsubsection != null) {
					subsection.add(createActivityTable(((NodeConfigurationItem) nodeObj).type, ((NodeConfigurationItem) nodeObj).name, ((NodeConfigurationItem) nodeObj).vector));
				} else if (nodeObj instanceof NodeFoundationFunction && tsubsection != null) {
					subsection.add(createFoundationObjectTable(((NodeFoundationFunction) nodeObj).type, ((NodeFoundationFunction) nodeObj).name, ((NodeFoundationFunction) nodeObj).vector));
				}
				break;
			}
		} catch (Exception e) {
			success = false;
			EventLog.logException(e, this, "generateNodePDF");
			getFunctions().dialogError(e.getLocalizedMessage());
		}
		
		return success;
	}

	/**
	 * Generate a PDF report. 
	 * 
	 * @param	fileName					The name of the PDF file.
	 * @return	true if the PDF generation succeeded, false if it did not.
	 */
	protected boolean generatePDF(String fileName) {
		boolean success = true;

		try {
			Document document = null;
			// Only the exact text "A4" selects A4. Null or any other value falls back to Letter.
			// Both sizes are rotated to landscape.
			if ("A4".equals(pageSize)) {
				document = new Document(PageSize.A4.rotate());
			} else {
				document = new Document(PageSize.LETTER.rotate());
			}
			
			PdfWriter.getInstance(document, new FileOutputStream(fileName));
			document.open();
			
			TreeNode node = treeviewItems.getSelectedNode();
			NodeObject nodeObj = (NodeObject) node.getNodeObject();
			Chapter chapter = null;
			Section section = null;
			Section subsection = null;

			chapterNumber = 0;

			// The report always keeps the full chapter/section/subsection outline, whatever tree
			// level is selected. For deeper selections the missing ancestor headings are rebuilt
			// from the parent node names.
			switch (nodeObj.level) {
			case 0:
				// The root gives one chapter per child. A chapter is added only after its whole
				// subtree succeeds. After a failure the loop stops, but chapters already added
				// stay in the file.
				for (int i = 0; i < node.getChildCount(); i++) {
					TreeNode childNode = (TreeNode) node.getChildAt(i);
					NodeObject childNodeObj = (NodeObject) childNode.getNodeObject(); 
					chapter = generateChapter(document, childNodeObj.name);
					success = generateNodePDF(chapter, null, null, document, childNode);
					if (!success) {
						break;
					} else {
						document.add(chapter);
					}
				}
				break;
			case 1:
				chapter = generateChapter(document, nodeObj.name);
				success = generateNodePDF(chapter, null, null, document, node);
				if (success) {
					document.add(chapter);
				}
				break;
			case 2:
				// A section node needs its parent's name as the chapter title. The section is
				// built here, and its leaves become subsections.
				TreeNode parentNode = (TreeNode) node.getParent();
				NodeObject parentNodeObj = (NodeObject) parentNode.getNodeObject();
				chapter = generateChapter(document, parentNodeObj.name);
				section = generateSection(chapter, nodeObj.name);
				success = generateNodePDF(chapter, section, null, document, node);
				if (success) {
					document.add(chapter);
				}
				break;
			case 3:
				// A leaf needs both ancestors' names, so its table keeps the same heading
				// hierarchy as in a full report.
				parentNode = (TreeNode) node.getParent();
				parentNodeObj = (NodeObject) parentNode.getNodeObject();
				TreeNode grandParentNode = (TreeNode) parentNode.getParent();
				NodeObject grandParentNodeObj = (NodeObject) grandParentNode.getNodeObject();
				chapter = generateChapter(document, grandParentNodeObj.name);
				section = generateSection(chapter, parentNodeObj.name);
				subsection = generateSubsection(section, nodeObj.name);
				success = generateNodePDF(chapter, section, subsection, document, node);
				if (success) {
					document.add(chapter);
				}
				break;
			}

			// Also reached when success is false without an exception, so a partial document is
			// still closed.
			document.close();
		} catch (Exception e) {
			success = false;
			EventLog.logException(e, this, "generatePDF");
			getFunctions().dialogError(e.getLocalizedMessage());
		}

		return success;
	}

	/**
	 * Generate a PDF section for the current chapter. 
	 * 
	 * @param	chapter						PDF chapter.
	 * @param	title						Title for the section.
	 * @return	the PDF section.
	 */
	protected Section generateSection(Chapter chapter, String title) {
		com.lowagie.text.Font font = FontFactory.getFont(FontFactory.HELVETICA_BOLD, "Cp1252", false, 16);
		Section section = chapter.addSection(new Paragraph(title, font));
		section.setBookmarkTitle(title);
		// Indentation 30 for sections, 20 for subsections, so deeper levels sit further right but
		// still clearly nested.
		section.setIndentation(30);
		// Section bookmarks start collapsed in the PDF outline.
		section.setBookmarkOpen(false);
		section.setNumberStyle(Section.NUMBERSTYLE_DOTTED_WITHOUT_FINAL_DOT);
		return section;
	}

	/**
	 * Generate a PDF subsection for the current chapter. 
	 * 
	 * @param	section						PDF section.
	 * @param	title						Title for the subsection.
	 * @return	the PDF subsection.
	 */
	protected Section generateSubsection(Section section, String title) {
		com.lowagie.text.Font font = FontFactory.getFont(FontFactory.HELVETICA_BOLD, "Cp1252", false, 14);
		Section subsection = section.addSection(new Paragraph(title, font));
		subsection.setIndentationLeft(20);
		// Depth 1 shows only the subsection's own number, not the full dotted chain.
		subsection.setNumberDepth(1);
		return subsection;
	}

	/**
	 * Get the activity color. 
	 * 
	 * @param	activityName				Activity name.
	 * @return	the activity color.
	 */
	protected Color getActivityColor(String activityName) {
		// Names keep one color for the life of this activity. New names take the next entry from
		// COLOR_NAMES and wrap around. For example, with 10 names the 11th new name reuses the
		// first color.
		Color color = null;

		// colorMap is a Hashtable, so a null name throws NullPointerException.
		color = colorMap.get(activityName);
		if (color == null) {
			color = xycolor.get(COLOR_NAMES[activityColorIndex % COLOR_NAMES.length]);
			colorMap.put(activityName, color);
			activityColorIndex++;
		}

		return color;
	}


	/**
	 * Get activity description. 
	 * 
	 * @return	Activity description.
	 */
	public String getActivityDescription() {
		return CPGVersionInfoHelper.getVersionInfo() + "- This activity provides a summary view of all ActivitySet and Form Activity object configurations in the selected Application.";
	}

	/**
	 * Get all activity events. 
	 * 
	 * @return	the Activity events.
	 */
	protected String[] getActivityEvents() {
		return null;
	}

	/**
	 * Get backup value for grid. 
	 * 
	 * @param	row							Dependent AT Row.
	 * @return	the Object value.
	 */
	private Object getBackupValueForGrid(DependentATRow row) {
		// Only serialized values (byte[]) are shown. Any other stored value, including null, shows
		// as an empty string.
		Object value = "";

		Object tmpValue = row.getValue("Value");
		if (tmpValue instanceof byte[]) {
			value = getFunctions().byteArrayToObject((byte[]) tmpValue);
			// Keyed objects are checked first, so a Keyed collection shows by name rather than by
			// size.
			if (value instanceof Keyed) {
				String className = Utility.stripClassName(value.getClass().getName());
				String keyedName = ((Keyed) value).getName();
				value = className + " : " + keyedName;
			} else if (value instanceof Vector) {
				// Collections and arrays show only their size, e.g. a five-element String array
				// becomes "Array: <stripped name>[5]". This keeps large contents out of the grid
				// cell.
				int size = ((Vector<?>) value).size(); 
				value = "Vector (size = " + size + ")";
			} else if (value instanceof ArrayList) {
				int size = ((ArrayList<?>) value).size(); 
				value = "ArrayList (size = " + size + ")";
			} else if (value instanceof Hashtable) {
				int size = ((Hashtable<?, ?>) value).size(); 
				value = "Hashtable (elements = " + size + ")";
			} else if (value instanceof HashMap) {
				int size = ((HashMap<?, ?>) value).size(); 
				value = "HashMap (elements = " + size + ")";
			} else if (value != null &&  value.getClass().isArray()) {
				String componentTypeName = value.getClass().getComponentType().getName(); 
				String className = Utility.stripClassName(componentTypeName);
				int size = Array.getLength(value); 
				value = "Array: " + className + "[" + size + "]";
			}
		} 

		return value;
	}

	/**
	 * Get the function color. 
	 * 
	 * @param	activityName				Activity name.
	 * @return	the function color.
	 */
	protected Color getFunctionColor(String activityName) {
		// Shares colorMap with getActivityColor. A name already colored by either grid keeps that
		// color, and only new names advance functionColorIndex.
		Color color = null;

		color = colorMap.get(activityName);
		if (color == null) {
			color = xycolor.get(COLOR_NAMES[functionColorIndex % COLOR_NAMES.length]);
			colorMap.put(activityName, color);
			functionColorIndex++;
		}

		return color;
	}

	/**
	 * Get input descriptors. 
	 * 
	 * @return	An array of item descriptors.
	 */
	public ItemDescriptor[] inputDescriptors() {
		return null;
	}

	/**
	 * Input item set.
	 *
	 * @param	name						Name of the item set.
	 * @param	value						Value of the item set.
	 */
	protected void inputItemSet(String name, Object value) {
	}

	/**
	 * Match grid backup items. 
	 * 
	 * @param	row							Dependent AT Row.
	 * @return	true if items match, false if they do not.
	 */
	private boolean matchGridBackupItems(DependentATRow row) {
		boolean match = false;

		String itemName = (String) row.getValue("ItemName");
		String ownerName = (String) row.getValue("OwnerName");
		String ownerClass = (String) row.getValue("OwnerClass");
		
		String tmpName = null;
		String tmpItemName = null;
		String tmpClass = null;
		// Matches on backup columns 0, 1 and 2 (owner name, item name, owner class). Only the
		// first matching row is updated.
		for (int i = 0; i < gridBackupItems.getNumberOfRows(); i++) {
			tmpName = gridBackupItems.getCellText(i, 0);
			tmpItemName = gridBackupItems.getCellText(i, 1);
			tmpClass = gridBackupItems.getCellText(i, 2);
			match = (valueEquals(tmpName, ownerName)) && (valueEquals(tmpItemName, itemName)) && (valueEquals(tmpClass, ownerClass));
			if (match) {
				// Column 4 holds the display text, and its cell object keeps the row itself for
				// later use.
				gridBackupItems.setCellValue(i, 4, getBackupValueForGrid(row));
				gridBackupItems.setCellObject(i, 4, row);
				break;
			}
		}
		
		return match;
	}

	/**
	 * Object to string. 
	 * 
	 * @param	value						Value of the item.
	 * @return	String object.
	 */
	protected String objectToString(Object value) {
		// Null gives an empty string rather than "null".
		String string = "";
		if (value != null) {
			string = value.toString();
		}
		return string;
	}

	/**
	 * Get output descriptors. 
	 * 
	 * @return	An array of item descriptors.
	 */
	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	/**
	 * Populate Activity grid. 
	 * 
	 * @param	items						Vector of items to display.
	 */
	protected void populateActivityGrid(Vector<ConfigurationItem> items) {
		// Column indices below must follow the order in setupGridForActivities.
		// setValueAndUpdateGrid writes the same order.
		setupGridForActivities();
		isActivityGrid = true;
		// Copy and paste stay disabled until something re-enables them after the grid is rebuilt.
		buttonCopy.setEnabled(false);
		buttonPaste.setEnabled(false);
		gridItems.beginUpdate();
		gridItems.setNumberOfRows(items.size());
		for (int i = 0; i < items.size(); i++) {
			ConfigurationItem item = (ConfigurationItem) items.get(i);
			
			gridItems.setCellText(i, 0, item.getParentName());
			gridItems.setCellText(i, 1, item.getParentType());
			gridItems.setCellText(i, 2, item.getOwnerName());
			gridItems.setCellText(i, 3, item.getActivityName());
			gridItems.setCellText(i, 4, item.getItemName());
			gridItems.setCellValue(i, 5, item.getGridValue());
			gridItems.setCellText(i, 6, item.geItemtDescription());
			gridItems.setRowObject(i, item);

			if (useColor) {
				// Colors columns 0, 2 and 3 (parent, owner, activity) by their text, so equal
				// names share a color across rows. Column 1, the type, is skipped.
				for (int c = 0; c < 4; c++) {
					if (c != 1) {
						Color color = getActivityColor(gridItems.getCellText(i, c));
						gridItems.setCellForeColor(i, c, color);
					}
				}
			}
		}
		gridItems.resizeColumnsToFit();
		gridItems.endUpdate();
	}

	/**
	 * Populate Function grid. 
	 * 
	 * @param	functions					Vector of functions to display.
	 */
	protected void populateFunctionGrid(Vector<FoundationFunction> functions) {
		setupGridForFunctions();
		isActivityGrid = false;
		buttonCopy.setEnabled(false);
		buttonPaste.setEnabled(false);

		gridItems.beginUpdate();
		gridItems.setNumberOfRows(functions.size());
		for (int i = 0; i < functions.size(); i++) {
			FoundationFunction function = functions.get(i);
			
			gridItems.setCellText(i, 0, function.getKeyedObject());
			gridItems.setCellText(i, 1, function.getKeyedObjectClassType());
			gridItems.setCellText(i, 2, function.getFunctionName());
			gridItems.setCellText(i, 3, function.getActivitySetName());
			gridItems.setCellValue(i, 4, function.getOwnerName());
			gridItems.setCellText(i, 5, function.getOwnerType());
			gridItems.setRowObject(i, function);
			
			if (useColor) {
				// Colors foundation object, function and ActivitySet by name, and skips the type
				// column.
				for (int c = 0; c < 4; c++) {
					if (c != 1) {
						Color color = getFunctionColor(gridItems.getCellText(i, c));
						gridItems.setCellForeColor(i, c, color);
					}
				}
			}
		}
		gridItems.resizeColumnsToFit();
		gridItems.endUpdate();
	}

	/**
	 * Reset edit area. 
	 */
	protected void resetEditArea() {
		labelPropertyName.setText("");
		labelPropertyName.setToolTipText(null);
		panelItemEditor.removeAll();
		buttonApply.setEnabled(false);
		buttonCopy.setEnabled(false);
		buttonPaste.setEnabled(false);

		// With this null, setValueAndUpdateGrid does nothing until an editor is set up again.
		itemDescriptorControl = null;
	}

	/**
	 * Setup Grid for Activities. 
	 */
	protected void setupGridForActivities() {
		// Column order here fixes the indices used by populateActivityGrid and
		// setValueAndUpdateGrid.
		ColumnDefinition[] cdefs = new ColumnDefinition[7];
		cdefs[0] = new ColumnDefinition();
		cdefs[0].setWidth(90);
		cdefs[0].setSortType(0);
		cdefs[0].setAlignment(0);
		cdefs[0].setIsMultiline(false);
		cdefs[0].setHeading("Parent");
		
		cdefs[1] = new ColumnDefinition();
		cdefs[1].setWidth(90);
		cdefs[1].setSortType(0);
		cdefs[1].setAlignment(0);
		cdefs[1].setIsMultiline(false);
		cdefs[1].setHeading("Parent Type");
		
		cdefs[2] = new ColumnDefinition();
		cdefs[2].setWidth(90);
		cdefs[2].setSortType(0);
		cdefs[2].setAlignment(0);
		cdefs[2].setIsMultiline(false);
		cdefs[2].setHeading("Owner");
		
		cdefs[3] = new ColumnDefinition();
		cdefs[3].setWidth(90);
		cdefs[3].setSortType(0);
		cdefs[3].setAlignment(0);
		cdefs[3].setIsMultiline(false);
		cdefs[3].setHeading("Activity");
		
		cdefs[4] = new ColumnDefinition();
		cdefs[4].setControlType(null);
		cdefs[4].setBoundObjectPropName(null);
		cdefs[4].setWidth(90);
		cdefs[4].setSortType(0);
		cdefs[4].setAlignment(0);
		cdefs[4].setBoundObjectArg(null);
		cdefs[4].setIsMultiline(false);
		cdefs[4].setHeading("Property Name");
		
		cdefs[5] = new ColumnDefinition();
		cdefs[5].setWidth(90);
		cdefs[5].setSortType(0);
		cdefs[5].setAlignment(0);
		cdefs[5].setIsMultiline(false);
		cdefs[5].setHeading("Value");

		cdefs[6] = new ColumnDefinition();
		cdefs[6].setWidth(150);
		cdefs[6].setSortType(0);
		cdefs[6].setAlignment(0);
		cdefs[6].setIsMultiline(false);
		cdefs[6].setHeading("Description");

		gridItems.setColumnDefinitions(cdefs);
	}

	/**
	 * Setup Grid for Functions. 
	 */
	protected void setupGridForFunctions() {
		// Column order here fixes the indices used by populateFunctionGrid.
		ColumnDefinition[] cdefs = new ColumnDefinition[6];
		cdefs[0] = new ColumnDefinition();
		cdefs[0].setWidth(120);
		cdefs[0].setSortType(0);
		cdefs[0].setAlignment(0);
		cdefs[0].setIsMultiline(false);
		cdefs[0].setHeading("Foundation Object");
		
		cdefs[1] = new ColumnDefinition();
		cdefs[1].setWidth(90);
		cdefs[1].setSortType(0);
		cdefs[1].setAlignment(0);
		cdefs[1].setIsMultiline(false);
		cdefs[1].setHeading("Type");
		
		cdefs[2] = new ColumnDefinition();
		cdefs[2].setWidth(90);
		cdefs[2].setSortType(0);
		cdefs[2].setAlignment(0);
		cdefs[2].setIsMultiline(false);
		cdefs[2].setHeading("Function");
		
		cdefs[3] = new ColumnDefinition();
		cdefs[3].setControlType(null);
		cdefs[3].setBoundObjectPropName(null);
		cdefs[3].setWidth(120);
		cdefs[3].setSortType(0);
		cdefs[3].setAlignment(0);
		cdefs[3].setBoundObjectArg(null);
		cdefs[3].setIsMultiline(false);
		cdefs[3].setHeading("ActivitySet");
		
		cdefs[4] = new ColumnDefinition();
		cdefs[4].setWidth(120);
		cdefs[4].setSortType(0);
		cdefs[4].setAlignment(0);
		cdefs[4].setIsMultiline(false);
		cdefs[4].setHeading("Owner");
		
		cdefs[5] = new ColumnDefinition();
		cdefs[5].setWidth(90);
		cdefs[5].setSortType(0);
		cdefs[5].setAlignment(0);
		cdefs[5].setIsMultiline(false);
		cdefs[5].setHeading("Owner Type");

		gridItems.setColumnDefinitions(cdefs);
	}

	/**
	 * Set value and update grid. 
	 */
	private void setValueAndUpdateGrid(int row, Object value) {
		// Only acts on activity-grid rows while an item editor is open. Without an editor the
		// value is ignored.
		ConfigurationItem object = (ConfigurationItem) gridItems.getRowObject(row);
		if (object != null && itemDescriptorControl != null) {
			Object currentValue = ((IActivityConfiguration) object.descriptorOwner).getConfigurationItem(object.getItemName());
			// An unchanged value is not written back, so the owner is not marked modified.
			boolean changed = !valueEquals(currentValue, value);
			if (changed) {
				((IActivityConfiguration) object.descriptorOwner).setConfigurationItem(object.getItemName(), value);
				// Duplicate detection relies on CategoricalHolder equality. Each owner is meant to
				// be counted once in the unsaved total.
				CategoricalHolder holder = new CategoricalHolder(object);
				if (!modifiedObjects.contains(holder)){
					modifiedObjects.add(holder);
				}
				// Refreshes the text of all seven cells from the updated item. Colors and the row
				// object are left as they were.
				gridItems.setCellText(row, 0, object.getParentName());
				gridItems.setCellText(row, 1, object.getParentType());
				gridItems.setCellText(row, 2, object.getOwnerName());
				gridItems.setCellText(row, 3, object.getActivityName());
				gridItems.setCellText(row, 4, object.getItemName());
				gridItems.setCellValue(row, 5, object.getGridValue());
				gridItems.setCellText(row, 6, object.geItemtDescription());
			}
		}
		return;
	}

	/**
	 * Shutdown activity. 
	 */
	protected void shutdown() {
		// Before shutting down the application, verify that changed data should be saved
		if (modifiedObjects.size() > 0) {
			// A dialog result of 0 means yes and saves. Any other answer shuts down without
			// saving.
			if (getFunctions().dialogYesNo("Unsaved Objects", "There are " + modifiedObjects.size() + " changed objects. Do you want to save?") == 0) {
				doSave();
			}
		}

		return;
	}
	

}
