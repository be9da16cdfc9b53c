package com.talvaria.af.configuration;
import com.allevia.compatibility.client.ATRowFilter;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.ApplicationFilter;
import com.allevia.compatibility.client.ApplicationItem;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.EventSheetHolder;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.Form;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.NullContainer;
import com.talvaria.af.foundation.object.FoundationCarrier;
import com.talvaria.af.foundation.object.FoundationEquipment;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;
import com.talvaria.eventmanager.sheet.EventComponent;
import com.talvaria.eventmanager.sheet.EventContainer;
import com.talvaria.eventmanager.sheet.EventSheet;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class ConfigurationUtility23 extends
		com.allevia.compatibility.ui.ActivityControl {

	/**
	 * Pairs an owner with the configuration items loaded for it. The same vector is also held by
	 * that owner's tree node, so both views show the same items.
	 */
	class ActivityOwner {
		protected Vector<ConfigurationItem> configItems = null;
		protected Categorical owner = null;

		ActivityOwner(Categorical owner, Vector<ConfigurationItem> configItems) {
			this.owner = owner;
			this.configItems = configItems;
		} // ActivityOwner

		/**
		 * This text is what the configured list box shows for the entry. It falls back to "<NULL>"
		 * so an entry without an owner still gets a label.
		 */
		public String toString() {
			String text = "<NULL>";
			if (this.owner != null) {
				text = this.owner.getName();
			}
			return text;
		} // toString

	} // class ActivityOwner

	/**
	 * A tree node payload that keeps the configuration items under that node. Level 2 marks a
	 * category node such as "Forms"; level 3 marks a single object inside a category.
	 */
	class NodeConfigurationItem extends NodeObject {
		protected String type = null;
		protected Vector<ConfigurationItem> vector = null;

		NodeConfigurationItem(int level, String type, String name,
				Vector<ConfigurationItem> vect) {
			super(level, name);
			this.type = type;
			this.vector = vect;
		}
	} // class NodeConfigurationItem

	class NodeFoundationFunction extends NodeObject {
		protected String type = null;
		protected Vector<FoundationFunction> vector = null;

		NodeFoundationFunction(int level, String type, String name,
				Vector<FoundationFunction> vect) {
			super(level, name);
			this.type = type;
			this.vector = vect;
		}
	} // class NodeFoundationFunction

	/**
	 * Base payload for tree nodes: the depth level and the display name.
	 */
	class NodeObject {
		protected int level = 0;
		protected String name = null;

		NodeObject(int level, String name) {
			this.level = level;
			this.name = name;
		} // NodeObject constructor
	} // class NodeObject

	// ----------------------------------------------------------------------------
	class LoadThread extends Thread {
		/**
		 * Progress counter shared by every category loader on this thread. It keeps counting up
		 * across categories and never restarts at zero. For example, 4 forms followed by 3 event
		 * sheets report progress 0 through 6.
		 */
		protected int current = 0;
		protected Object selected = null;

		LoadThread(Object obj) {
			super();
			selected = obj;
		} // LoadThread

		/**
		 * Adds ec and every nested EventContainer to the vector, parent before children (depth
		 * first). Children that are not containers are skipped, and a null child array ends that
		 * branch.
		 */
		protected void getAllEventContainers(Vector<EventContainer> vector,
				EventContainer ec) {
			vector.add(ec);
			EventComponent children[] = ec.getChildren();
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					if (children[i] instanceof EventContainer == true) {
						getAllEventContainers(vector,
								(EventContainer) children[i]);
					}
				}
			}
		} // getAllEventContainers

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadActivitySet(
				ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			// This vector goes to the node and the owner entry before it is filled. addAll later
			// fills the same instance, so both see the items. Replacing it with a new vector would
			// leave both empty.
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			Keyed obj = appItem.getReferencedObject();
			if (obj instanceof ActivitySet == true) {
				com.allevia.compatibility.ui.TreeNode as = parent.addNode(obj.getName());
				as.setNodeObject(new NodeConfigurationItem(3, "ActivitySet",
						obj.getName(), vector));
				listboxConfigured.addItem(new ActivityOwner(
						(ActivitySet) obj, vector));
				// Backups are collected into the shared backups list once per activity set, while
				// the tree is built.
				loadBackups((ActivitySet) obj);
				vector.addAll(loadActivitySetConfigurations(
						(ActivitySet) obj, as));
			}
			return vector;
		} // loadActivitySet

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadActivitySetConfigurations(
				ActivitySet as, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			Vector<ActivitySetStep> vect = as.getSteps();
			for (int i = 0; i < vect.size(); i++) {
				ActivitySetStep step = vect.get(i);
				// only steps of type 3 that reference a real activity
				if ((step.getType() == 3)
						&& (step.getRefActivity() instanceof NullContainer == false)) {
					// A step can add zero descriptors (null array) or many. Each descriptor
					// becomes its own item.
					ItemDescriptor id[] = step.configurationDescriptors();
					if (id != null) {
						for (int j = 0; j < id.length; j++) {
							vector.add(new ConfigurationItem(as, step, id[j]));
						}
					}
				}
			}
			return vector;
		} // loadActivitySetConfigurations

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadActivitySets(
				ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			// The category node holds the vector that collects the items of every child. Each
			// child's items are added to it as the loop goes on, so the node ends up listing them
			// all.
			nodeActivitySets = parent.addNode("ActivitySets");
			nodeActivitySets.setNodeObject(new NodeConfigurationItem(2,
					"ActivitySets", "ActivitySets", vector));
			Vector<ApplicationItem> items = appItem.getApplicationItems();
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					vector.addAll(loadActivitySet(items.get(i),
							nodeActivitySets));
					updateProgress(current++);
				}
			}
			return vector;
		} // loadActivitySets

		/**
		 * Adds each backup row for this activity set to backups. A row is skipped if the list
		 * already contains an equal row, so reloading does not add it twice. Failures are only
		 * logged, and the load goes on without those backups. A null set does nothing.
		 */
		protected void loadBackups(ActivitySet as) {
			if (as != null) {
				try {
					// Get backups
					ATRowFilter filter = getFunctions().createATRowFilter(
							"ActivityConfigBackup");
					filter.forColumnNameEqualTo("ActivityOwner", as.getName());
					Vector<?> vect = getFunctions().getFilteredATRows(
							filter, true);
					// Only ParentATRow results are kept. Any other row type in the result is
					// ignored.
					for (int i = 0; i < vect.size(); i++) {
						Object obj = vect.get(i);
						if (obj instanceof ParentATRow) {
							if (backups.contains((ParentATRow) obj) == false) {
								backups.add((ParentATRow) obj);
							}
						}
					}
				} catch (Exception e) {
					EventLog.logException(e, this, "loadBackups");
				}
			}
		} // loadBackups

		@SuppressWarnings("unchecked")
		protected Vector<FoundationFunction> loadCarrier(ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<FoundationFunction> vector = new Vector<FoundationFunction>();
			Keyed obj = appItem.getReferencedObject();
			if (obj instanceof Carrier == true) {
				try {
					FoundationCarrier fc = FoundationCarrier
							.getFoundationCarrier((Carrier) obj);
					// A carrier with no foundation object gets no tree node and contributes no
					// functions.
					if (fc != null) {
						com.allevia.compatibility.ui.TreeNode as = parent.addNode(obj.getName());
						as.setNodeObject(new NodeFoundationFunction(3,
								"Carrier", obj.getName(), vector));
						vector = fc.getFunctions();
					}
				} catch (Exception e) {
					EventLog.logException(e, this, "loadCarrier");
				}
			}
			return vector;
		} // loadCarrier

		@SuppressWarnings("unchecked")
		protected Vector<FoundationFunction> loadCarriers(ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<FoundationFunction> vector = new Vector<FoundationFunction>();
			nodeCarriers = parent.addNode("Carriers");
			nodeCarriers.setNodeObject(new NodeFoundationFunction(2,
					"Carriers", "Carriers", vector));
			Vector<ApplicationItem> items = appItem.getApplicationItems();
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					vector.addAll(loadCarrier(items.get(i), nodeCarriers));
					updateProgress(current++);
				}
			}
			return vector;
		} // loadCarriers

		@SuppressWarnings("unchecked")
		protected Vector<FoundationFunction> loadEquipment(ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<FoundationFunction> vector = new Vector<FoundationFunction>();
			Keyed obj = appItem.getReferencedObject();
			if (obj instanceof Equipment == true) {
				try {
					FoundationEquipment fe = FoundationEquipment
							.getFoundationEquipment((Equipment) obj);
					// Equipment with no foundation object gets no tree node and contributes no
					// functions.
					if (fe != null) {
						com.allevia.compatibility.ui.TreeNode as = parent.addNode(obj.getName());
						as.setNodeObject(new NodeFoundationFunction(3,
								"Equipment", obj.getName(), vector));
						vector = fe.getFunctions();
					}
				} catch (Exception e) {
					EventLog.logException(e, this, "loadEquipment");
				}
			}
			return vector;
		} // loadEquipment

		@SuppressWarnings("unchecked")
		protected Vector<FoundationFunction> loadEquipments(ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<FoundationFunction> vector = new Vector<FoundationFunction>();
			nodeEquipment = parent.addNode("Equipment");
			nodeEquipment.setNodeObject(new NodeFoundationFunction(2,
					"Equipment", "Equipment", vector));
			Vector<ApplicationItem> items = appItem.getApplicationItems();
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					vector.addAll(loadEquipment(items.get(i), nodeEquipment));
					updateProgress(current++);
				}
			}
			return vector;
		} // loadEquipments

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadEventSheet(ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			Keyed obj = appItem.getReferencedObject();
			// Items that do not reference an event sheet holder return an empty vector and add no
			// node.
			if (obj instanceof EventSheetHolder == true) {
				com.allevia.compatibility.ui.TreeNode es = parent.addNode(obj.getName());
				es.setNodeObject(new NodeConfigurationItem(3, "EventSheet", obj
						.getName(), vector));
				vector.addAll(loadEventSheetConfigurations(
						(EventSheetHolder) obj, es));
			}
			return vector;
		} // loadEventSheet

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadEventSheetConfigurations(
				EventSheetHolder esh, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			// If the stored bytes give no sheet (null), the result is empty. Nothing here catches
			// exceptions from this step.
			EventSheet es = EventSheet.fromByteArray(esh.getEventSheet());
			if (es != null) {
				Vector<EventContainer> vect = new Vector<EventContainer>();
				getAllEventContainers(vect, es);
				Iterator<EventContainer> iter = vect.iterator();
				while (iter.hasNext()) {
					EventContainer ec = iter.next();
					// Only activity containers expose configuration descriptors. All other
					// containers are walked but add nothing.
					if (ec instanceof ActivityEventContainer == true) {
						ActivityEventContainer aec = (ActivityEventContainer) ec;
						ItemDescriptor id[] = aec.configurationDescriptors();
						if (id != null) {
							for (int j = 0; j < id.length; j++) {
								vector
										.add(new ConfigurationItem(esh, es, aec,
												id[j]));
							}
						}
					}
				}
			}
			return vector;
		} // loadEventSheetConfigurations

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadEventSheets(
				ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			nodeEventSheets = parent.addNode("EventSheets");
			nodeEventSheets.setNodeObject(new NodeConfigurationItem(2,
					"EventSheets", "EventSheets", vector));
			Vector<ApplicationItem> items = appItem.getApplicationItems();
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					vector.addAll(loadEventSheet(items.get(i),
							nodeEventSheets));
					updateProgress(current++);
				}
			}
			return vector;
		} // loadEventSheets

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadForm(
				ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			Keyed obj = appItem.getReferencedObject();
			if (obj instanceof DeAnzaForm == true) {
				com.allevia.compatibility.ui.TreeNode es = parent.addNode(obj.getName());
				es.setNodeObject(new NodeConfigurationItem(3, "Form", obj
						.getName(), vector));
				vector.addAll(loadFormConfigurations((DeAnzaForm) obj, es));
			}
			return vector;
		} // loadForm

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadFormConfigurations(
				DeAnzaForm dform, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			// Any failure, whether reading the form bytes or casting a control, is logged and ends
			// the scan. Items collected before the failure are still returned.
			try {
				Form form = (Form) CComponent
						.fromByteArrayThrowsException(dform.getForm());
				if (form != null) {
					List<Object> vect = form.getAllControls();
					for (int i = 0; i < vect.size(); i++) {
						CComponent control = (CComponent) vect.get(i);
						// Only controls that implement IActivity add configuration items.
						if (control instanceof IActivity == true) {
							ItemDescriptor items[] = ((IActivity) control)
									.configurationDescriptors();
							if (items != null) {
								for (int j = 0; j < items.length; j++) {
									vector
											.add(new ConfigurationItem(dform,
													form, control, items[j]));
								}
							}
						}
					}
				}
			} catch (Exception e) {
				EventLog.logException(e, this, "loadFormConfigurations");
			}
			return vector;
		} // loadFormConfigurations

		@SuppressWarnings("unchecked")
		protected Vector<ConfigurationItem> loadForms(ApplicationItem appItem, com.allevia.compatibility.ui.TreeNode parent) {
			Vector<ConfigurationItem> vector = new Vector<ConfigurationItem>();
			nodeForms = parent.addNode("Forms");
			nodeForms.setNodeObject(new NodeConfigurationItem(2, "Forms",
					"Forms", vector));
			Vector<ApplicationItem> items = appItem.getApplicationItems();
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					vector.addAll(loadForm(items.get(i), nodeForms));
					updateProgress(current++);
				}
			}
			return vector;
		} // loadForms
	} // class LoadThread

	/**
	 * Backup rows shared by every activity set loaded so far. loadBackups appends to it without
	 * clearing it first.
	 */
	private Vector<ParentATRow> backups = new Vector<ParentATRow>();
	private com.allevia.compatibility.ui.FlatButton buttonApply = null;
	private com.allevia.compatibility.ui.FlatButton buttonBackup = null;
	private com.allevia.compatibility.ui.FlatButton buttonCopy = null;
	private com.allevia.compatibility.ui.FlatButton buttonCSV = null;
	private com.allevia.compatibility.ui.FlatButton buttonDelete = null;
	private com.allevia.compatibility.ui.FlatButton buttonLoad = null;
	private com.allevia.compatibility.ui.FlatButton buttonPaste = null;
	private com.allevia.compatibility.ui.FlatButton buttonRestore = null;
	private com.allevia.compatibility.ui.ComboBox comboboxApplications = null;
	private boolean displayPDF = true;
	private com.allevia.compatibility.ui.grid.DsGrid gridBackupItems = null;
	private com.allevia.compatibility.ui.grid.DsGrid gridBackups = null;
	private com.allevia.compatibility.ui.grid.DsGrid gridItems = null;
	private com.allevia.compatibility.ui.ListBox listboxConfigured = null;
	private com.allevia.compatibility.ui.TreeNode nodeActivitySets = null;
	private com.allevia.compatibility.ui.TreeNode nodeCarriers = null;
	private com.allevia.compatibility.ui.TreeNode nodeEquipment = null;
	private com.allevia.compatibility.ui.TreeNode nodeEventSheets = null;
	private com.allevia.compatibility.ui.TreeNode nodeForms = null;
	private String pageSize = null;
	private com.allevia.compatibility.ui.Panel panelEditArea = null;
	private boolean useColor = true;

	protected void startup() {
		getFunctions().cursorWait();
		// The saved settings are used only when every configuration item is valid. Otherwise the
		// fixed defaults below apply: PDF shown, "Letter" page size, colors on.
		if (validateConfigurationItems(null).isOk()) {
			displayPDF = (Boolean)getConfigurationItem("displayPDF");
			pageSize = (String)getConfigurationItem("pageSize");
			useColor = (Boolean)getConfigurationItem("useColor");
		} else {
			displayPDF = true;
			pageSize = "Letter";
			useColor = true;
		}
		// Alternating row colors are turned on only when colored text is off, so the two styles
		// are never used together.
		gridItems.setAlternateRowColors(!useColor);
		buttonCSV.setEnabled(false);
		this.gridItems.setAllowRowSelection(true);
		this.gridItems.setAllowRowsSelection(true);
		// These buttons start disabled. buttonEnabler then runs once, after that initial state is
		// set.
		this.buttonBackup.setEnabled(false);
		this.buttonRestore.setEnabled(false);
		this.buttonDelete.setEnabled(false);
		this.buttonApply.setEnabled(false);
		this.buttonCopy.setEnabled(false);
		this.buttonPaste.setEnabled(false);
		this.panelEditArea.setVisible(false);
		this.buttonEnabler();
		// get a list of applications to choose from
		ApplicationFilter appFilt = getFunctions().createApplicationFilter();
		Vector<Object> apps = getFunctions().getFilteredApplications(appFilt);
		comboboxApplications.removeAll();
		// Load is enabled only when at least one application exists. The first application is then
		// preselected.
		if (apps.size() > 0) {
			for (int i = 0; i < apps.size(); i++) {
				comboboxApplications.addItem(apps.get(i));
			}
			comboboxApplications.setSelectedIndex(0);
			buttonLoad.setEnabled(true);
		} else {
			buttonLoad.setEnabled(false);
		}
		getFunctions().cursorDefault();
	} // startup

	protected void updateAfterExecute() {
	} // updateAfterExecute

	protected void updateGridBackupItems() {
		getFunctions().cursorWait();
		// The grid is emptied first. If neither an owner nor a backup is selected, it stays empty.
		gridBackupItems.clearGrid();
		gridBackupItems.setNumberOfRows(0);
		gridBackupItems.beginUpdate();
		ActivityOwner ao = null;
		ParentATRow pr = null;
		Object obj = null;
		obj = this.listboxConfigured.getSelectedItem();
		// Each selection is used only if it has the expected type. Anything else counts as no
		// selection.
		if ((obj != null) && (obj instanceof ActivityOwner)) {
			ao = (ActivityOwner) obj;
		}
		obj = this.gridBackups.getSelectedRowObject();
		if ((obj != null) && (obj instanceof ParentATRow)) {
			pr = (ParentATRow) obj;
		}

		if ((ao != null) && (pr == null)) {
			updateGridBackupItems(ao); // configured items only
		} else if ((ao == null) && (pr != null)) {
			updateGridBackupItems(pr); // backup items only
		} else if ((ao != null) && (pr != null)) {
			updateGridBackupItems(ao, pr); // configured items plus unmatched backup items
		}
		gridBackupItems.resizeColumnsToFit();
		gridBackupItems.endUpdate();
		getFunctions().cursorDefault();
	} // updateGridBackupItems

	private void updateGridBackupItems(ActivityOwner ao) {
		// Column 3 holds the current value and its ConfigurationItem. Column 4 stays empty for
		// these rows.
		this.gridBackupItems.setNumberOfRows(ao.configItems.size());
		for (int i = 0; i < ao.configItems.size(); i++) {
			ConfigurationItem ci = ao.configItems.get(i);
			gridBackupItems.setCellText(i, 0, ci.getOwnerName());
			gridBackupItems.setCellText(i, 1, ci.getItemName());
			gridBackupItems.setCellText(i, 2, ci.getActivityName());
			gridBackupItems.setCellValue(i, 3, ci.getGridValue());
			gridBackupItems.setCellObject(i, 3, ci);
			if (useColor) {
				// Only columns 0 and 1 are colored, and the color is chosen from each cell's own
				// text.
				for (int j = 0; j < 2; j++) {
					Color cFore = getActivityColor(gridBackupItems
							.getCellText(i, j));
					gridBackupItems.setCellForeColor(i, j, cFore);
				}
			}
		}
	} // updateGridBackupItems

	@SuppressWarnings("unchecked")
	private void updateGridBackupItems(ActivityOwner ao, ParentATRow pr) {
		// The configured rows come first. Each backup row with no match is then added at the end,
		// one row at a time. For example, 5 configured items and 2 unmatched backups fill rows 0-4
		// and then rows 5-6.
		updateGridBackupItems(ao);
		Vector<DependentATRow> vect = pr.getDependentATRows();
		for (int i = 0; i < vect.size(); i++) {
			DependentATRow dr = vect.get(i);
			if (matchGridBackupItems(dr) == false) {
				int row = gridBackupItems.getNumberOfRows();
				gridBackupItems.setNumberOfRows(row + 1);
				gridBackupItems.setCellText(row, 0, (String) dr
						.getValue("OwnerName"));
				gridBackupItems.setCellText(row, 1, (String) dr
						.getValue("ItemType"));
				gridBackupItems.setCellText(row, 2, (String) dr
						.getValue("OwnerClass"));
				// Backup values go in column 4 and configured values in column 3, so each kind
				// keeps its own column.
				gridBackupItems.setCellValue(row, 4, getBackupValueForGrid(dr));
				gridBackupItems.setCellObject(row, 4, dr);
				if (useColor) {
					for (int j = 0; j < 2; j++) {
						Color cFore = getActivityColor(gridBackupItems
								.getCellText(row, j));
						gridBackupItems.setCellForeColor(row, j, cFore);
					}
				}
			}
		}
	} // updateGridBackupItems

	@SuppressWarnings("unchecked")
	private void updateGridBackupItems(ParentATRow pr) {
		// Each dependent row fills one grid row. Column 4 holds the backup value and the row
		// object, and column 3 stays empty.
		Vector<DependentATRow> vect = pr.getDependentATRows();
		gridBackupItems.setNumberOfRows(vect.size());
		for (int i = 0; i < vect.size(); i++) {
			DependentATRow dr = vect.get(i);
			gridBackupItems.setCellText(i, 0, dr.getValue("OwnerName"));
			gridBackupItems.setCellText(i, 1, dr.getValue("ItemType"));
			gridBackupItems.setCellText(i, 2, dr.getValue("OwnerClass"));
			gridBackupItems.setCellValue(i, 4, getBackupValueForGrid(dr));
			gridBackupItems.setCellObject(i, 4, dr);
			if (useColor) {
				for (int j = 0; j < 2; j++) {
					Color cFore = getActivityColor(gridBackupItems
							.getCellText(i, j));
					gridBackupItems.setCellForeColor(i, j, cFore);
				}
			}
		}
	} // updateGridBackupItems

	/**
	 * Null-safe equality. Two nulls are equal, one null is never equal to a value, and everything
	 * else uses obj1.equals.
	 */
	protected boolean valueEquals(Object obj1, Object obj2) {
		boolean flag = false;
		if ((obj1 == null) && (obj2 == null)) {
			flag = true;
		} else if ((obj1 == null) && (obj2 != null)) {
			flag = false;
		} else if ((obj1 != null) && (obj2 == null)) {
			flag = false;
		} else {
			flag = obj1.equals(obj2);
		}
		return flag;
	} // valueEquals

} // class ConfigurationUtility23
