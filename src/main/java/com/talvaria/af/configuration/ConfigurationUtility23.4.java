package com.talvaria.af.configuration;
import com.allevia.compatibility.client.Application;
import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ProgressBar;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.compatibility.utility.DsFileWriter;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.swing.UIConstants;
import com.lowagie.text.Chapter;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.talvaria.activity.IActivityConfiguration;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.ui.control.SetList23;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

public final class ConfigurationUtility23 extends ActivityControl {
	
	/**
	 * Holders of objects changed here but not yet saved or refreshed; doRestore adds to it, and
	 * doSave and doRefresh offer it for selection and remove what they process.
	 */
	private Vector<CategoricalHolder> modifiedObjects = new Vector<CategoricalHolder>();
	
	private DsGrid gridItems = null;

	private ComboBox comboboxApplications = null;
	
	private ProgressBar progressbar = null;
	
	private Panel panelToolbar = null;
	
	private Panel panelEditArea = null;
	
	private Panel panelItemEditor = null;
	
	private ItemDescriptorControl itemDescriptorControl = null;
	
	private FlatButton buttonCopy = null;
	private FlatButton buttonPaste = null;
	private FlatButton buttonCSV = null;
	private FlatButton buttonApply = null;
	
	private TreeView treeviewItems = null;
	
	private ClipboardItem clipboardItem = null;
	
	private DsGrid gridBackups = null;
	private DsGrid gridBackupItems = null;
	
	private FlatLabel labelPropertyName = null;
	
	private Hashtable<String, Color> colorMap = new Hashtable<String, Color>();
	
	private int activityColorIndex = 0;
	private int functionColorIndex = 0;
	
	private int chapterNumber = 0;
	
	private ListBox listboxConfigured = null;
	
	private boolean displayPDF = true;
	
	private boolean isActivityGrid = false;
	
	
	/**
	 * Payload stored on a tree node: its depth in the tree and display name.
	 */
	class NodeObject {		
		protected int level = 0;
		protected String name = null;
		
		NodeObject(int level, String name) {
			this.level = level;
			this.name = name;
		}
	}
	
	/**
	 * Tree node payload for a group of foundation functions; selecting it fills the grid from the
	 * vector.
	 */
	class NodeFoundationFunction extends NodeObject {
		protected String type = null;
		protected Vector<FoundationFunction> vector = null;
		
		NodeFoundationFunction(int level, String type, String name, Vector<FoundationFunction> vector) {
			super(level, name);
			this.type = type;
			this.vector = vector;
		}
	}
	
	/**
	 * Tree node payload for a group of configuration items; selecting it fills the grid from the
	 * vector and shows the edit area.
	 */
	class NodeConfigurationItem extends NodeObject {
		protected String type = null;
		protected Vector<ConfigurationItem> vector = null;
		
		NodeConfigurationItem(int level, String type, String name, Vector<ConfigurationItem> vector) {
			super(level, name);
			this.type = type;
			this.vector = vector;
		}
	}
	
	/**
	 * Entry in the configured list, pairing an owner with its configuration items.
	 */
	class ActivityOwner {
		protected Categorical owner = null;
		protected Vector<ConfigurationItem> configItems = null;
		
		ActivityOwner(Categorical owner, Vector<ConfigurationItem> vector) {
			this.owner = owner;
			this.configItems = vector;
		}
		
		public String toString() {
			// A missing owner still gets a visible entry in the list instead of an empty one.
			String str = "<NULL>";
			if (owner != null) {
				str = owner.getName();
			}
			return str;
		}
	}
	
	/**
	 * Shows the editor for the selected configuration item; any other row, no selection or a
	 * failure while building the editor clears the edit area.
	 */
	protected void doItemRowSelected() {
		int row = gridItems.getSelectedRow();
		
		if (row >= 0) {
			// Copy and Apply are enabled only on the activity grid; the function grid leaves them
			// as they were.
			if (isActivityGrid) {
				buttonCopy.setEnabled(true);
				buttonApply.setEnabled(true);
			}
			if (gridItems.getRowObject(row) != null && gridItems.getRowObject(row) instanceof ConfigurationItem) {
				// configuration items
				ConfigurationItem item = (ConfigurationItem)gridItems.getRowObject(row);	
				if (item != null) {
					// Items owned by a SetList23 get no editor, and the editor and label from the
					// previous selection stay on screen.
					if (!(item.descriptorOwner instanceof SetList23)) {
						try {
							itemDescriptorControl = new ItemDescriptorControl(item.itemDescriptor);
							itemDescriptorControl.setAnchor(0);
							itemDescriptorControl.setDock(5);				
							Object value = ((IActivityConfiguration)item.descriptorOwner).getConfigurationItem(item.getItemName());
							itemDescriptorControl.setValue(value);

							panelItemEditor.removeAll();
							panelItemEditor.add(itemDescriptorControl);

							labelPropertyName.setText(item.getItemName());
							labelPropertyName.setToolTipText(item.geItemtDescription());

						} catch (Exception e) {
							EventLog.logException(e, this, "doGridRowSelected");
							resetEditArea();
						}
					}
				}
			} else {
				// foundation functions
				resetEditArea();
			}
		} else {
			resetEditArea();
		}	
	}
			
	protected void doLoad() {
		Object object = comboboxApplications.getSelectedItem();
		if (object != null && object instanceof Application) {
			activityColorIndex = 0;
			functionColorIndex = 0;
			colorMap.clear();
			buttonCSV.setEnabled(false);
			buttonCopy.setEnabled(false);
			buttonPaste.setEnabled(false);
			// A value copied from the previous application is dropped so it cannot be pasted into
			// the new one.
			clipboardItem = null;
			// Loading runs on its own thread; the colour counters and map are reset first so the
			// new application gets its colours assigned from the start.
			LoadThread thread = new LoadThread(object);
			thread.start();
		}
	}
	
	protected void doPaste() {
		int[] rows = gridItems.getSelectedRows();

		// Pasting with nothing copied changes no row but still updates the button states.
		if (clipboardItem != null) {
			// use row number to get the Object (the UI can be sorted)
			for (int i = 0; i < rows.length; i++) {
				ConfigurationItem item2 = (ConfigurationItem)gridItems.getRowObject(rows[i]);
				// Only rows whose descriptor accepts the copied value are changed; the others in
				// the selection are silently left alone.
				if (clipboardItem.copyEligible(item2.itemDescriptor)) {
					setValueAndUpdateGrid(rows[i], clipboardItem.value);
				}
			}
		}
		buttonEnabler();
	}
	
	protected void doPDF() {
		try {
			TreeNode node = treeviewItems.getSelectedNode();
			if (node != null) {
				if (node.getNodeObject() instanceof NodeObject) {
					String filename = null;			
					Component comp = getEnvironment().getHostEx();
					JFileChooser fc = new JFileChooser();
					fc.addChoosableFileFilter(new FileNameExtensionFilter("PDF file", "pdf"));

					// Nothing is written if the user cancels the dialog.
					if (fc.showSaveDialog(comp) == JFileChooser.APPROVE_OPTION) {
						filename = fc.getSelectedFile().getPath();
						// The check ignores case, so "report" becomes "report.pdf" while
						// "Report.PDF" is kept as typed.
						if (!filename.toLowerCase().endsWith(".pdf")) {
							filename = filename + ".pdf";
						}
						if (generatePDF(filename)) {
							// The document is opened only when generation reports success and
							// displayPDF is set.
							if (displayPDF) {
								getFunctions().displayDocument("Configuration Utility Report", filename);
							}
						}
					}
				
				} else {
					getFunctions().dialogError("Internal Error: invalid node object");
				}
			} else {
				getFunctions().dialogError("Selected a tree node first.");
			}
		} catch (Exception e) {
			EventLog.logException(e, this, "doPDF");
		}	
	}

	/**
	 * Lets the user pick modified objects to refresh, refreshes each and lists any failures.
	 */
	protected void doRefresh() {
		DefaultListModel model = new DefaultListModel();
		
		for (int m=0; m < modifiedObjects.size(); m++) {
			model.add(m, modifiedObjects.get(m));
		}
		
		final JList list = new JList(model);
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		JScrollPane scrollpane = new JScrollPane(list);
		scrollpane.setFocusable(false);
		scrollpane.setBorder( UIConstants.singleBorder );
		scrollpane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollpane.setMaximumSize(new Dimension(200, 200));
		// JOptionPane builds a dialog that cannot be resized; once the scroll pane is placed in
		// that dialog, this makes it resizable so long lists can be widened.
		scrollpane.addHierarchyListener(new HierarchyListener() {
			@Override
			public void hierarchyChanged(HierarchyEvent e) {
				Window window = SwingUtilities.getWindowAncestor(scrollpane);
				if (window instanceof Dialog) {
					Dialog dialog = (Dialog)window;
					if (!dialog.isResizable()) {
						dialog.setResizable(true);
					}
				}
			}
		});
		
		int confirm = JOptionPane.showConfirmDialog(null, scrollpane, "Select objects and then click 'Yes' to refresh", JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			Object[] objects = list.getSelectedValues();
			if (objects != null && objects.length > 0) {
				// Update progress bar
				progressbar.setValue(0);
				progressbar.setMaximum(objects.length);
	
				// The toolbar is hidden while the progress bar shows, so no other command can
				// start during the loop; both are swapped back after the errors are shown.
				progressbar.setVisible(true);	
				panelToolbar.setVisible(false);
				
				Vector<String> errors = new Vector<String>();
				
				for (int i=0; i < objects.length; i++) {
					if (objects[i] instanceof CategoricalHolder) {
						CategoricalHolder holder = (CategoricalHolder)objects[i];
						try {
							// Refresh reports failure by throwing; the message is taken from the
							// exception's response.
							holder.getCategorical().refresh();
						} catch (AlleviaException e) {
							Response response = e.getResponse();
							errors.add(holder.toString() + " : " + response.getFirstErrorMessage());
						}
						// A holder leaves the modified list even when its refresh failed, so the
						// failure shows only in the error dialog and the object will not be
						// offered again.
						modifiedObjects.remove(holder);
						progressbar.setValue(i);
					}
				}

				if (errors.size() > 0) {
					DefaultListModel errorModel = new DefaultListModel();
					for (int j=0; j < errors.size(); j++) {
						errorModel.add(j, errors.get(j));
					}
					
					final JList errorList = new JList(errorModel);
					errorList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					JScrollPane errorScrollpane = new JScrollPane(errorList);
					errorScrollpane.setFocusable(false);
					errorScrollpane.setBorder(UIConstants.singleBorder);
					errorScrollpane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
					errorScrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
					errorScrollpane.setMaximumSize(new Dimension(800, 200));
					// Same resize hook as for the selection list, applied to the error dialog.
					errorScrollpane.addHierarchyListener(new HierarchyListener() {
						@Override
						public void hierarchyChanged(HierarchyEvent e) {
							Window window = SwingUtilities.getWindowAncestor(errorScrollpane);
							if (window instanceof Dialog) {
								Dialog dialog = (Dialog)window;
								if (!dialog.isResizable()) {
									dialog.setResizable(true);
								}
							}
						}
					});
					JOptionPane.showConfirmDialog(null, errorScrollpane, "Object refresh had error(s)", JOptionPane.OK_OPTION);
				}	
				
				progressbar.setVisible(false);
				panelToolbar.setVisible(true);
				
				// repopulate the grid with refreshed data
				doTreenodeSelected();
			} else {
				getFunctions().dialogError("No objects selected to refresh");
			}
		}
		buttonEnabler();
	}

	/**
	 * Writes each backup value whose value differs from the live one back to its item and marks
	 * the owner as modified.
	 */
	protected void doRestore() {
		ActivityOwner activityOwner = null;
		ParentATRow parentATRow = null;
		boolean changed = false;
	
		Object object = listboxConfigured.getSelectedItem();
		if (object != null && object instanceof ActivityOwner) {
			activityOwner = (ActivityOwner)object;
		}
		
		object = gridBackups.getSelectedRowObject();
		if (object != null && object instanceof ParentATRow) {
			parentATRow = (ParentATRow)object;
		}
		
		if (activityOwner != null && parentATRow != null) {
			// The wait cursor is set only once both a configured activity and a backup are
			// selected, and is reset at the end of this block.
			getFunctions().cursorWait();
			
			for (int i=0; i < gridBackupItems.getNumberOfRows(); i++) {
				// Column 3 holds the live configuration item and column 4 the backup row; rows
				// missing either one are skipped.
				ConfigurationItem active = (ConfigurationItem)gridBackupItems.getCellObject(i, 3);
				DependentATRow dependentATRow = (DependentATRow)gridBackupItems.getCellObject(i, 4);
				if (active != null && dependentATRow != null) {
					// compare
					Object value1 = ((IActivityConfiguration)active.descriptorOwner).getConfigurationItem(active.getItemName());
					Object value2 = null;
					
					// The backup stores the value as a byte array under "Value"; any other content
					// leaves value2 null, and the item is then restored to null when its current
					// value is not null.
					Object backupValue = dependentATRow.getValue("Value");
            		if (backupValue instanceof byte[]) {
           				value2 = getFunctions().byteArrayToObject((byte [])backupValue);
           			}
           			if (!valueEquals(value1, value2)) {
           				((IActivityConfiguration)active.descriptorOwner).setConfigurationItem(active.getItemName(), value2);
           				changed = true;
           				CategoricalHolder holder = new CategoricalHolder(active);
           				// Each change builds a new holder, so contains() is what keeps a second
           				// equal entry out of the list.
           				if (!modifiedObjects.contains(holder)) {
           					modifiedObjects.add(holder);
           				}
           			}
           		}
           	}
			if (changed) {
				// repopulate the grid with restored data
				doTreenodeSelected();
			}
			buttonEnabler();
			getFunctions().cursorDefault();
		}
	}

	/**
	 * Lets the user pick modified objects to save, saves each and lists any failures.
	 */
	protected void doSave() {
		DefaultListModel model = new DefaultListModel();
		
		for (int m=0; m < modifiedObjects.size(); m++) {
			model.add(m, modifiedObjects.get(m));
		}
		
		final JList list = new JList(model);
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		JScrollPane scrollpane = new JScrollPane(list);
		scrollpane.setFocusable(false);
		scrollpane.setBorder( UIConstants.singleBorder );
		scrollpane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollpane.setMaximumSize(new Dimension(200, 200));
		scrollpane.addHierarchyListener(new HierarchyListener() {
			@Override
			public void hierarchyChanged(HierarchyEvent e) {
				Window window = SwingUtilities.getWindowAncestor(scrollpane);
				if (window instanceof Dialog) {
					Dialog dialog = (Dialog)window;
					if (!dialog.isResizable()) {
						dialog.setResizable(true);
					}
				}
			}
		});
		
		int confirm = JOptionPane.showConfirmDialog(null, scrollpane, "Select objects and then click 'Yes' to save", JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			Object[] objects = list.getSelectedValues();
			if (objects != null && objects.length > 0) {
				getFunctions().cursorWait();
				
				// Update progress bar
				progressbar.setValue(0);
				progressbar.setMaximum(objects.length);
	
				// The toolbar is hidden while the progress bar shows, so no other command can
				// start during the loop; both are swapped back after the errors are shown.
				progressbar.setVisible(true);	
				panelToolbar.setVisible(false);
				
				Vector<String> errors = new Vector<String>();
				
				for (int i=0; i < objects.length; i++) {
					if (objects[i] instanceof CategoricalHolder) {
						CategoricalHolder holder = (CategoricalHolder)objects[i];
						// Save reports failure through the returned response rather than by
						// throwing, unlike refresh above.
						Response response = holder.getCategorical().save(null, "Configuration Utility update");
						if (response.isError()) {
							errors.add(holder.toString() + " : " + response.getFirstErrorMessage());
						}
						// A holder leaves the modified list even when its save returned an error,
						// so the failure shows only in the error dialog and the object will not be
						// offered again.
						modifiedObjects.remove(holder);
						progressbar.setValue(i);
					}
				}

				if (errors.size() > 0) {
					DefaultListModel errorModel = new DefaultListModel();
					for (int j=0; j < errors.size(); j++) {
						errorModel.add(j, errors.get(j));
					}
					
					final JList errorList = new JList(errorModel);
					errorList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					JScrollPane errorScrollpane = new JScrollPane(errorList);
					errorScrollpane.setFocusable(false);
					errorScrollpane.setBorder(UIConstants.singleBorder);
					errorScrollpane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
					errorScrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
					errorScrollpane.setMaximumSize(new Dimension(800, 200));
					errorScrollpane.addHierarchyListener(new HierarchyListener() {
						@Override
						public void hierarchyChanged(HierarchyEvent e) {
							Window window = SwingUtilities.getWindowAncestor(errorScrollpane);
							if (window instanceof Dialog) {
								Dialog dialog = (Dialog)window;
								if (!dialog.isResizable()) {
									dialog.setResizable(true);
								}
							}
						}
					});
					JOptionPane.showConfirmDialog(null, errorScrollpane, "Object save had error(s)", JOptionPane.OK_OPTION);
				}	
				
				progressbar.setVisible(false);
				panelToolbar.setVisible(true);
				getFunctions().cursorDefault();
			} else {
				getFunctions().dialogError("No objects selected to save");
			}
		}
		buttonEnabler();
	}
	
	protected void doTreenodeSelected() {
		getFunctions().cursorWait();
		// The grid is emptied before anything else, so an unknown node object or no selection
		// leaves it blank.
		gridItems.clearGrid();
		gridItems.setNumberOfRows(0);
		TreeNode node = treeviewItems.getSelectedNode();
		if (node != null) {
			Object object = node.getNodeObject();
			if (object instanceof NodeConfigurationItem) {
				populateActivityGrid(((NodeConfigurationItem)object).vector);
				buttonCSV.setEnabled(true);
				panelEditArea.setVisible(true);
			} else if (object instanceof NodeFoundationFunction) {
				populateFunctionGrid(((NodeFoundationFunction)object).vector);
				buttonCSV.setEnabled(true);
				panelEditArea.setVisible(false);
			} else {
				buttonCSV.setEnabled(false);
				panelEditArea.setVisible(false);
			}
		} else {
			buttonCSV.setEnabled(false);
		}
		getFunctions().cursorDefault();
	}
		
	protected Chapter generateChapter(Document document, String title) throws DocumentException
	{
		com.lowagie.text.Font font = FontFactory.getFont(FontFactory.HELVETICA_BOLD, BaseFont.CP1252, false, 18);    	
		Paragraph paragraph = new Paragraph(title, font);

   	    // Numbers carry on across calls: with the counter at 0 the first chapter is 1, the next 2.
   	    chapterNumber++;
   	    return new Chapter(paragraph, chapterNumber);   	    	
	}

	/**
	 * Writes a header line and then one line per item; on any failure the error is logged and
	 * shown instead of thrown.
	 */
	protected void generateConfigurationItemCSV(String filename, Vector<ConfigurationItem> configItems) {
		try {
			DsFileWriter writer = new DsFileWriter();
			writer.setFileName(filename);
			
			StringBuffer buffer = new StringBuffer();
	
			buffer.append("Parent");
			buffer.append(",");
			buffer.append("Parent Type");
			buffer.append(",");
			buffer.append("Owner");
			buffer.append(",");
			buffer.append("Activity");
			buffer.append(",");
			buffer.append("Property Name");
			buffer.append(",");
			buffer.append("Value");
			buffer.append(",");
			buffer.append("Description");
			writer.writeLine(buffer.toString());
	
			for (ConfigurationItem item : configItems) {
				buffer = new StringBuffer();
				// Fields are joined with commas and not quoted or escaped, so a value that
				// contains a comma spreads over more columns; a null field is written as "null".
				buffer.append(item.getParentName());
				buffer.append(",");
				buffer.append(item.getParentType());
				buffer.append(",");
				buffer.append(item.getOwnerName());
				buffer.append(",");
				buffer.append(item.getActivityName());
				buffer.append(",");
				buffer.append(item.getItemName());
				buffer.append(",");
				buffer.append(item.getGridValue());
				buffer.append(",");
				buffer.append(item.geItemtDescription());
			
				writer.writeLine(buffer.toString());
			}	
			writer.close();
	
		} catch (Exception e) {
			EventLog.logException(e, this, "generateConfigurationItemCSV");
			getFunctions().dialogError("Error during file generation: " + e.getLocalizedMessage());
		}
	}

	protected void generateFoundationFunctionCSV(String filename, Vector<FoundationFunction> configFunctions) {
		try {
			DsFileWriter writer = new DsFileWriter();
			writer.setFileName(filename);
			
			StringBuffer buffer = new StringBuffer();
	
			buffer.append("Foundation Object");
			buffer.append(",");
			buffer.append("Type");
			buffer.append(",");
			buffer.append("Function");
			buffer.append(",");
			buffer.append("ActivitySet");
			buffer.append(",");
			buffer.append("Owner");
			buffer.append(",");
			buffer.append("Owner Type");
			writer.writeLine(buffer.toString());
	
			for (FoundationFunction item : configFunctions) {
				buffer = new StringBuffer();
				// Same layout as the configuration item file: one header line, then one
				// comma-joined line per function, without quoting.
				buffer.append(item.getKeyedObject());
				buffer.append(",");
				buffer.append(item.getKeyedObjectClassType());
				buffer.append(",");
				buffer.append(item.getFunctionName());
				buffer.append(",");
				buffer.append(item.getActivitySetName());
				buffer.append(",");
				buffer.append(item.getOwnerName());
				buffer.append(",");
				buffer.append(item.getOwnerType());
			
				writer.writeLine(buffer.toString());
			}	
			writer.close();
	
		} catch (Exception e) {
			EventLog.logException(e, this, "generateFoundationFunctionCSV");
			getFunctions().dialogError("Error during file generation: " + e.getLocalizedMessage());
		}
	}
}
