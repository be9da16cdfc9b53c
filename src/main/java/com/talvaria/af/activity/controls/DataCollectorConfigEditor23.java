/*
 * Edits the data collector configuration of a Keyed owner object received as input. When the owner
 * arrives, inputItemSet obtains a DataCollectorConfig: a cached one with pending changes, or a new
 * one built for the owner. It checks the config against its DataCollectionSet and pushes it into
 * the fields and grid through refreshGUI. User edits and drag-and-drop come back through
 * ccomponentEventFired and doDrop, which write into dcConfig and notify
 * IDataCollectorControlEventListener listeners with CHANGED events. The flag enableChangeEvents
 * and the field target_row are shared state those paths rely on. shutdown stores the config back
 * under its owner, and getReferences lists the Keyed objects a saved configuration points to.
 */
package com.talvaria.af.activity.controls;

import com.allevia.compatibility.client.DataCollectionItem;
import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.EmbeddedStep;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTag;
import com.allevia.compatibility.client.LDTagSet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Subroutine;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.grid.CellEvent;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.compatibility.ui.grid.Row;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.ObjectLabelPropertyEditor;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.af.utility.TransferableAdapter;
import com.talvaria.af.utility.TransferableDelegate;
import com.talvaria.smartedit.SmartEdit;

import java.awt.datatransfer.Transferable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Implements CComponentEventListener so that every child control registered with
 * addCComponentEventListener(this), including the grid and its per-row quantity combos, routes its
 * events into ccomponentEventFired.
 */
public final class DataCollectorConfigEditor23 extends com.allevia.compatibility.ui.ActivityControl
			implements com.talvaria.activity.CComponentEventListener, IDataCollectionConfigMessages, IDataCollectionConfigMessagesDefault {
private Panel pnlInfo1 = new Panel();
private Panel pnlInfo2 = new Panel();
private Panel pnlInfo = new Panel();
private FlatLabel ldscName = new FlatLabel();
/**
 * Editor for the DataCollectionSet. It is the one input field that enableDisableControls never
 * touches; its own enabled state is set by inputItemSet and by the error path in
 * ccomponentEventFired.
 */
private SmartEdit dscName = new SmartEdit();
private FlatLabel ldcsTagsetDef = new FlatLabel();
private SmartEdit dcsTagsetDef = new SmartEdit();
private FlatLabel lbTagSet = new FlatLabel();
private ComboBox dcsTagset = new ComboBox();
private FlatLabel lvalidationSubroutine = new FlatLabel();
private SmartEdit validationSubroutine = new SmartEdit();
private FlatLabel lbDataOwner = new FlatLabel();
private ComboBox dataOwner = new ComboBox();
private FlatLabel lbLDTemplate = new FlatLabel();
private SmartEdit eLDTemplate = new SmartEdit();
private Panel gridPanel = new Panel();
/**
 * Grid with one row per DCConfigItem, in the same order as dcConfig.getItems(). Handlers rely on
 * this to index getItems() directly by grid row.
 */
private DsGrid configEntries = new DsGrid();
/**
 * Configuration being edited. It is null with no owner, for an EmbeddedStep owner, or after a null
 * input value. populateTagItemGridColumn, populateTagSetCombo, populateDCSItemGrid and shutdown
 * return early when it is null.
 */
private DataCollectorConfig dcConfig;
	/**
	 * Owner received through the CONFIG_OWNER input. It is the key under which shutdown caches
	 * dcConfig, and it supplies the server used by toObject.
	 */
	Keyed configOwner = null;
	/**
	 * Input item name declared in inputDescriptors and matched in inputItemSet.
	 */
	public static final String CONFIG_OWNER = "Configuration Owner Object";

/**
 * Gate for ccomponentEventFired. It stays false until refreshGUI or the validation-error path of
 * inputItemSet sets it true. Each handler clears it while it runs, so control updates made by the
 * handler itself are not handled again as user changes.
 */
private boolean enableChangeEvents = false;
/**
 * Grid row a value list is being dropped on, or -1 for none. The grid drop handler stores the row
 * under the cursor here before canDrop and doDrop read it. doDoubleClick resets it, and a
 * successful row drop sets it back to -1.
 */
private int target_row = -1;
/**
 * Display labels for the Long data owner codes placed in the dataOwner combo. ComboBoxRenderer
 * looks codes up here, and a code missing from the map is rendered as the number itself.
 */
private static Map dataOwnerTypes = new HashMap();
static 
{
	dataOwnerTypes.put(Long.valueOf(3L),"FOUNDATION OBJECT");
    dataOwnerTypes.put(Long.valueOf(2L),"ORDER");
    dataOwnerTypes.put(Long.valueOf(1L),"RECIPE");
}
/**
 * Set after the first validation error dialog and not cleared anywhere in this class. Later owners
 * whose sets are outdated still get the disabled state, but no second dialog.
 */
private boolean isShown = false;
/**
 * Builds the controls before registering the default ApplicationName configuration value.
 */
public DataCollectorConfigEditor23() {
	super();
	setUpGui();
	setDefaultValue();
}

/**
 * Creates the labels, editors, panels and grid and wires each editor to this listener. The four
 * SmartEdit fields and the grid also get a drop target that forwards to drop(e, recipient). The
 * method ends with every control except the DCS name disabled.
 */
public void setUpGui() {
	ldscName.setName("ldscName");
	ldscName.setActivityName("ldscName");
	ldscName.setMessages(UIUtilities.getMessagesHolder(ldscName, "FS_ACTIVITY_MESSAGES"));
	ldscName.setText("DCS Name");
	ldscName.setTextId(UIUtilities.getMessageIdHolder(ldscName,"DATACOLLECTION_DCNAME"));
	ldscName.setTextAlign(20);
	ldscName.setPreferredSize(new java.awt.Dimension(200, 25));
	dscName.setName("dscName");
	dscName.setActivityName("dscName");
	dscName.setPreferredSize(new java.awt.Dimension(200, 25));
	dscName.setEditorSupportClass(ObjectLabelPropertyEditor.class.getName());
	dscName.setLabelVisible(false);
	dscName.setTabStop(true);
	dscName.setTabIndex(7);
	dscName.setBorderStyle(0);
	dscName.setMessages(UIUtilities.getMessagesHolder(dscName, "FS_ACTIVITY_MESSAGES"));
	dscName.setToolTipId(UIUtilities.getMessageIdHolder(dscName,"DATACOLLECTION_DCNAME_TT"));
	dscName.addCComponentEventListener(this);
	// Drops on the DCS name field pass the field as recipient. doDrop picks the destination field
	// from the dropped object's type and uses the recipient only for value lists, so a set dropped
	// on any field still lands here.
	dscName.getJComponent().setDropTarget(new java.awt.dnd.DropTarget(dscName.getJComponent(), new java.awt.dnd.DropTargetAdapter() {
		public void drop(java.awt.dnd.DropTargetDropEvent e) {
			DataCollectorConfigEditor23.this.drop(e, dscName);
		}
	}));

	ldcsTagsetDef.setName("ldcsTagsetDef");
	ldcsTagsetDef.setActivityName("ldcsTagsetDef");
	ldcsTagsetDef.setMessages(UIUtilities.getMessagesHolder(ldcsTagsetDef, "FS_ACTIVITY_MESSAGES"));
	ldcsTagsetDef.setText("TagSet Definition");
	ldcsTagsetDef.setTextId(UIUtilities.getMessageIdHolder(ldcsTagsetDef,"DATACOLLECTION_DCSTSDEF"));
	ldcsTagsetDef.setTextAlign(20);
	ldcsTagsetDef.setPreferredSize(new java.awt.Dimension(200, 25));
	dcsTagsetDef.setName("dcsTagsetDef");
	dcsTagsetDef.setActivityName("dcsTagsetDef");
	dcsTagsetDef.setPreferredSize(new java.awt.Dimension(200, 25));
	dcsTagsetDef.setEditorSupportClass(ObjectLabelPropertyEditor.class.getName());
	dcsTagsetDef.setLabelVisible(false);
	dcsTagsetDef.setTabStop(true);
	dcsTagsetDef.setTabIndex(8);
	dcsTagsetDef.setMessages(UIUtilities.getMessagesHolder(dcsTagsetDef, "FS_ACTIVITY_MESSAGES"));
	dcsTagsetDef.setToolTipId(UIUtilities.getMessageIdHolder(dcsTagsetDef,"DATACOLLECTION_DCSTSDEF_TT"));
	dcsTagsetDef.addCComponentEventListener(this);
	dcsTagsetDef.getJComponent().setDropTarget(new java.awt.dnd.DropTarget(dcsTagsetDef.getJComponent(), new java.awt.dnd.DropTargetAdapter() {
		public void drop(java.awt.dnd.DropTargetDropEvent e) {
			DataCollectorConfigEditor23.this.drop(e, dcsTagsetDef);
		}
	}));

	lvalidationSubroutine.setName("lvalidationSubroutine");
	lvalidationSubroutine.setActivityName("lvalidationSubroutine");
	lvalidationSubroutine.setMessages(UIUtilities.getMessagesHolder(lvalidationSubroutine, "FS_ACTIVITY_MESSAGES"));
	lvalidationSubroutine.setText("Validation Subroutine");
	lvalidationSubroutine.setTextId(UIUtilities.getMessageIdHolder(lvalidationSubroutine,"DATACOLLECTION_VALIDATIONSUB"));
	lvalidationSubroutine.setTextAlign(20);
	lvalidationSubroutine.setPreferredSize(new java.awt.Dimension(200, 25));
	validationSubroutine.setName("validationSubroutine1");
	validationSubroutine.setActivityName("validationSubroutine1");
	validationSubroutine.setPreferredSize(new java.awt.Dimension(200, 25));
	validationSubroutine.setEditorSupportClass(ObjectLabelPropertyEditor.class.getName());
	validationSubroutine.setLabelVisible(false);
	validationSubroutine.setTabStop(true);
	validationSubroutine.setTabIndex(9);
	validationSubroutine.setMessages(UIUtilities.getMessagesHolder(validationSubroutine, "FS_ACTIVITY_MESSAGES"));
	validationSubroutine.setToolTipId(UIUtilities.getMessageIdHolder(validationSubroutine,"DATACOLLECTION_VALIDATIONSUB_TT"));
	validationSubroutine.addCComponentEventListener(this);
	validationSubroutine.getJComponent().setDropTarget(new java.awt.dnd.DropTarget(validationSubroutine.getJComponent(), new java.awt.dnd.DropTargetAdapter() {
		public void drop(java.awt.dnd.DropTargetDropEvent e) {
			DataCollectorConfigEditor23.this.drop(e, validationSubroutine);
		}
	}));

	lbTagSet.setName("lbTagSet");
	lbTagSet.setActivityName("lbTagSet");
	lbTagSet.setMessages(UIUtilities.getMessagesHolder(lbTagSet, "FS_ACTIVITY_MESSAGES"));
	lbTagSet.setText("TagSet");
	lbTagSet.setTextId(UIUtilities.getMessageIdHolder(lbTagSet,"DATACOLLECTION_DCSTS"));
	lbTagSet.setTextAlign(20);
	lbTagSet.setPreferredSize(new java.awt.Dimension(200, 25));
	dcsTagset = new ComboBox();
	dcsTagset.setName("dcsTagset");
	dcsTagset.setActivityName("dcsTagset");
	dcsTagset.setPreferredSize(new java.awt.Dimension(200, 25));
	dcsTagset.setMessages(UIUtilities.getMessagesHolder(dcsTagset, "FS_ACTIVITY_MESSAGES"));
	dcsTagset.setToolTipId(UIUtilities.getMessageIdHolder(dcsTagset,"DATACOLLECTION_DCSTS_TT"));
	dcsTagset.addCComponentEventListener(this);

		lbLDTemplate.setName("lbLDTemplate");
	lbLDTemplate.setActivityName("lbLDTemplate");
	lbLDTemplate.setMessages(UIUtilities.getMessagesHolder(lbLDTemplate, "FS_ACTIVITY_MESSAGES"));
	lbLDTemplate.setText("LiveData Template");
	lbLDTemplate.setTextId(UIUtilities.getMessageIdHolder(lbLDTemplate,"DATACOLLECTION_LDTEMPLATE"));
	lbLDTemplate.setTextAlign(20);
	lbLDTemplate.setPreferredSize(new java.awt.Dimension(200, 25));
	eLDTemplate.setName("eLDTemplate");
	eLDTemplate.setActivityName("eLDTemplate");
	eLDTemplate.setPreferredSize(new java.awt.Dimension(200, 25));
	eLDTemplate.setEditorSupportClass(ObjectLabelPropertyEditor.class.getName());
	eLDTemplate.setLabelVisible(false);
	eLDTemplate.setTabStop(true);
	eLDTemplate.setTabIndex(9);
	eLDTemplate.setMessages(UIUtilities.getMessagesHolder(eLDTemplate, "FS_ACTIVITY_MESSAGES"));
	eLDTemplate.setToolTipId(UIUtilities.getMessageIdHolder(eLDTemplate,"DATACOLLECTION_LDTEMPLATE_TT"));
	eLDTemplate.addCComponentEventListener(this);
	eLDTemplate.getJComponent().setDropTarget(new java.awt.dnd.DropTarget(eLDTemplate.getJComponent(), new java.awt.dnd.DropTargetAdapter() {
		public void drop(java.awt.dnd.DropTargetDropEvent e) {
			DataCollectorConfigEditor23.this.drop(e, eLDTemplate);
		}
	}));

	lbDataOwner.setName("lbDataOwner");
	lbDataOwner.setActivityName("lbDataOwner");
	lbDataOwner.setMessages(UIUtilities.getMessagesHolder(lbTagSet, "FS_ACTIVITY_MESSAGES"));
	lbDataOwner.setText("Data Owner");
	lbDataOwner.setTextId(UIUtilities.getMessageIdHolder(lbTagSet,"DATACOLLECTION_DATAOWNER"));
	lbDataOwner.setTextAlign(20);
	lbDataOwner.setPreferredSize(new java.awt.Dimension(200, 25));
	dataOwner = new ComboBox();
	dataOwner.setName("dataOwner");
	dataOwner.setActivityName("dataOwner");
	dataOwner.setEnabled(true);
	dataOwner.setPreferredSize(new java.awt.Dimension(200, 25));
	dataOwner.setMessages(UIUtilities.getMessagesHolder(dataOwner, "FS_ACTIVITY_MESSAGES"));
	dataOwner.setToolTipId(UIUtilities.getMessageIdHolder(dataOwner,"DATACOLLECTION_DATAOWNER_TT"));
	dataOwner.addCComponentEventListener(this);
	// The renderer shows the Long codes stored as combo items as their dataOwnerTypes labels, for
	// example 2 as ORDER. It is installed only when the native component is a JComboBox.
	ComboBoxRenderer renderer = new ComboBoxRenderer();
	renderer.setItems(dataOwnerTypes);
	if( dataOwner.getJComponent() instanceof JComboBox)
		((JComboBox)dataOwner.getJComponent()).setRenderer(renderer);
	
	pnlInfo1.setName("pnlInfo1");
	pnlInfo1.setActivityName("pnlInfo1");
	pnlInfo1.setBorderStyle(0);
	// Six label and editor pairs are added as alternating components, and the grid layout call
	// below arranges them two per row.
	pnlInfo1.add(ldscName);
	pnlInfo1.add(dscName);
	pnlInfo1.add(lvalidationSubroutine);
	pnlInfo1.add(validationSubroutine);
	pnlInfo1.add(lbDataOwner);
	pnlInfo1.add(dataOwner);
	pnlInfo1.add(lbLDTemplate);
	pnlInfo1.add(eLDTemplate);
	pnlInfo1.add(ldcsTagsetDef);
	pnlInfo1.add(dcsTagsetDef);
	pnlInfo1.add(lbTagSet);
	pnlInfo1.add(dcsTagset);
	
	UIUtilities.layoutPanelAsGrid2AndResizeComponents(pnlInfo1, 2, 15, 15);
	((JPanel)pnlInfo1.getNativeComponent()).setAlignmentX(JPanel.LEFT_ALIGNMENT);
	((JPanel)pnlInfo1.getNativeComponent()).setAlignmentY(JPanel.TOP_ALIGNMENT);
	
	pnlInfo2.setName("pnlInfo2");
	pnlInfo2.setActivityName("pnlInfo2");
	pnlInfo2.setBorderStyle(0);
	pnlInfo2.setLayoutStyle(3);
	pnlInfo2.setAnchor(13);
	pnlInfo2.setFlowAlignment(1);
	pnlInfo2.setLocation(15, 15);
	// Sized from pnlInfo1's preferred size plus 1 pixel of width and 5 of height, so pnlInfo1 must
	// be laid out first. A 415x200 inner panel, for example, gives 416x205.
	pnlInfo2.setPreferredSize(new java.awt.Dimension(pnlInfo1.getPreferredSize().width + 1,pnlInfo1.getPreferredSize().height + 5));
	pnlInfo2.add(pnlInfo1);
	
	pnlInfo.setName("pnlInfo");
	pnlInfo.setActivityName("pnlInfo");
	pnlInfo.setBorderStyle(0);
	pnlInfo.setLayoutStyle(0);
	pnlInfo.setDock(1);
	// Adds a 15 pixel margin on every side of pnlInfo2, so a 416x205 pnlInfo2 gives 446x235.
	pnlInfo.setPreferredSize(new java.awt.Dimension(15 + pnlInfo2.getPreferredSize().width + 15,15 + pnlInfo2.getPreferredSize().height + 15));
	pnlInfo.add(pnlInfo2);
	
	// Five columns, each bound to a DCConfigItem property through
	// DataCollectorConfig.DCCI_PROPERTIES. Positions 2, 3 and 4 hold quantity source, tag and
	// value list. ccomponentEventFired compares against those literal numbers, and
	// populateDCSItemGrid walks them with its col counter.
	ColumnDefinition[] defs = new ColumnDefinition[5];
	defs[0] = new ColumnDefinition();
	defs[0].setHeading("ItemName");
	defs[0].setHeadingId(UIUtilities.getMessageIdHolder(configEntries,"DATACOLLECTION_GRID_DCCITEMNAME"));
	defs[0].setBoundObjectPropName(DataCollectorConfig.DCCI_PROPERTIES[DataCollectorConfig.DC_NAME_INDEX]);
	defs[0].setControlType(null);
	defs[0].setWidth(100);
	
	defs[1] = new ColumnDefinition();
	defs[1].setHeading("DataType");
	defs[1].setHeadingId(UIUtilities.getMessageIdHolder(configEntries,"DATACOLLECTION_GRID_DCCIDATATYPE"));
	defs[1].setBoundObjectPropName(DataCollectorConfig.DCCI_PROPERTIES[DataCollectorConfig.DC_DATATYPE_INDEX]);
	defs[1].setControlType(null);
	defs[1].setWidth(100);
	
	defs[2] = new ColumnDefinition();
	defs[2].setHeading("Quantity Source");
	defs[2].setHeadingId(UIUtilities.getMessageIdHolder(configEntries,"DATACOLLECTION_GRID_DCCIQUANTITY"));
	defs[2].setBoundObjectPropName(DataCollectorConfig.DCCI_PROPERTIES[DataCollectorConfig.DC_QUATITY_INDEX]);
	// Quantity source cells are combos whose choices entered, scale and PLC are filled per row in
	// populateDCSItemGrid.
	defs[2].setControlType("ComboBox");
	defs[2].setWidth(100);
	
	
	defs[3] = new ColumnDefinition();
	defs[3].setHeading("TagSetItem");
	defs[3].setHeadingId(UIUtilities.getMessageIdHolder(configEntries,"DATACOLLECTION_GRID_DCCITAGSETITEM"));
	defs[3].setBoundObjectPropName(DataCollectorConfig.DCCI_PROPERTIES[DataCollectorConfig.DC_TAGNAME_INDEX]);
	// Tag cells are combos. populateDCSItemGrid gives every row a new ComboBox here, and
	// populateTagItemGridColumn fills it from the selected tag set.
	defs[3].setControlType("ComboBox");
	defs[3].setWidth(100);
	
	
	defs[4] = new ColumnDefinition();
	defs[4].setHeading("Value List");
	defs[4].setHeadingId(UIUtilities.getMessageIdHolder(configEntries,"DATACOLLECTION_GRID_DCCIVALUELIST"));
	defs[4].setBoundObjectPropName(DataCollectorConfig.DCCI_PROPERTIES[DataCollectorConfig.DC_LISTVALUES_INDEX]);
	// No control type is given for the value list column; populateDCSItemGrid installs a SmartEdit
	// in each row of it instead.
	defs[4].setWidth(100);
	configEntries.setActivityName("configEntries");
	configEntries.setName("configEntries");
	configEntries.setMessages(UIUtilities.getMessagesHolder(configEntries, "FS_ACTIVITY_MESSAGES"));
	configEntries.setDock(5);
	// Rows are bound to DCConfigItem objects, which populateDCSItemGrid attaches with
	// setRowObject. Columns 0 and 1 take their text from the bound properties.
	configEntries.setBoundClassType(DataCollectorConfig.DCConfigItem.class.getName());
	configEntries.setEditingSupport(true);
	configEntries.setColumnDefinitions(defs);
	configEntries.addCComponentEventListener(this);
	// The row under the drop point is saved in target_row before anything else. canDrop and the
	// deferred runnable in doDrop read the row from that field, not from the Row object passed as
	// recipient.
	configEntries.getJComponent().setDropTarget(new java.awt.dnd.DropTarget(configEntries.getJComponent(), new java.awt.dnd.DropTargetAdapter() {
		public void drop(java.awt.dnd.DropTargetDropEvent e) {
			int row = UIUtilities.getRowAtY(configEntries,e.getLocation().y);
			target_row = row;
			DataCollectorConfigEditor23.this.drop(e, configEntries.getRow(row));
		}
	}));
	((JPanel)configEntries.getNativeComponent()).addAncestorListener(new javax.swing.event.AncestorListener() {
		public void ancestorAdded(javax.swing.event.AncestorEvent e) {
			configEntries.resizeColumnsToFit();
		}
		public void ancestorMoved(javax.swing.event.AncestorEvent e) {
		}
		public void ancestorRemoved(javax.swing.event.AncestorEvent e) {
		}
	});
	UIUtilities.initTableLaF(configEntries);
	
	gridPanel = new Panel();
	gridPanel.setDock(5);
	gridPanel.setTabStop(true);
	gridPanel.setTabIndex(12);
	gridPanel.setName("gridPanel");
	gridPanel.setActivityName("gridPanel");
	gridPanel.add(configEntries);
	
	this.add(pnlInfo);
	this.add(gridPanel);
	
	this.setName("DataCollectionConfigEditor");
	this.setActivityName("DataCollectionConfigEditor");
	this.setLayoutStyle(0);
	this.setBorderStyle(0);
	this.setDock(5);
	// Only the DCS name field starts enabled; the rest follow once a DataCollectionSet is chosen.
	enableDisableControls(false);
	return;
}

/**
 * Returns an empty Response. Edits are written into dcConfig as each event arrives, not when the
 * activity executes.
 */
public Response activityExecute() {
	return new Response();
}
protected void configurationItemSet(java.lang.String name, java.lang.Object value) {
}

protected void configurationLoaded() {
}
/**
 * Returns a more detailed description of this activity.
 *
 * @return A textual description of this activity. 
 */
public String getActivityDescription() {
   StringBuilder buffer = new StringBuilder();
   // The build information is prefixed to the fixed description text.
   buffer.append(FoundationVersion.getBuildInfo());
   buffer.append(" This Activity is used by application designers to create a ");
   buffer.append("new or alter an existing data collection configuration. A ");
   buffer.append("data collection configuration is a set of logically ");
   buffer.append("connected information instructing a data collecting process ");
   buffer.append("from where to collect what and how.");
   return buffer.toString();
}

/**
 * Returns null, so this activity declares no events of its own.
 */
protected String[] getActivityEvents() {
	return null;
}
/**
 * This is the method to return an array of item descriptors for the input items.
 * If the Activity has inputs, return an array with one element for each input.
 * Return a zero length array if there are no input items. Return null is not allowed.
 */

public ItemDescriptor[] inputDescriptors(){
   ItemDescriptor[] descriptorArray = new ItemDescriptor[1];

   // A single input that accepts any Keyed object; inputItemSet reacts when a value is set under
   // this name.
   descriptorArray[0] = ItemDescriptor.createItemDescriptor(getClass(),
                                                            CONFIG_OWNER,
                                                            Keyed.class,
                                                            new Object[] {"shortDescription", "DCS Config Owner Object"});
   return descriptorArray;
}
/**
 * This method could be used to marshal back any input values that the ui uses.
 *
 * Be aware that this method may be called before or after the objects that have been set to it on are propertly setup, i.e. a DCSDefinition used to fill a combo box.
 * Do not do anything in here that requires other objects referenced via inputItemSet or inputsInitialized methods to be initialized.  
 */

protected void inputItemSet(String name, Object value)
{
	// Only a Keyed value under CONFIG_OWNER loads a configuration, and the owner is read back
	// through getInputItem. A non-null value under any other name is ignored.
	if(CONFIG_OWNER.equals(name) && value instanceof Keyed)
	{
		configOwner = (Keyed)getInputItem(CONFIG_OWNER);
        // Step owners get all three data owner codes to choose from. Any other owner is limited to
        // code 3, shown as FOUNDATION OBJECT, which is also preselected.
        if(configOwner instanceof com.allevia.compatibility.client.Step)
        {
            // An embedded step gets no configuration: the name field is disabled and refreshGUI
            // shows the empty state.
            if(configOwner instanceof EmbeddedStep)
            {
                dcConfig = null;
                dscName.setEnabled(false);
                refreshGUI();
                return;
            }
            dscName.setEnabled(true);
            dataOwner.setItems(new Long[] {
                Long.valueOf(1L), Long.valueOf(2L), Long.valueOf(3L)
            });
        } else
        {
            dataOwner.setItems(new Long[] {
                Long.valueOf(3L)
            });
            dataOwner.setSelectedItem(Long.valueOf(3L));
        }
        try
        {
            // A cached configuration is reused only if it is new, deleted or modified. A missing
            // one, or one with none of these flags, is replaced by a new DataCollectorConfig for
            // the owner. For example, a cached config with isModified true is kept, while one with
            // all three flags false is rebuilt.
            dcConfig = DataCollectorConfig.getConfigOwnerDCCMapping(configOwner);
            if(dcConfig == null || !dcConfig.isNew() && !dcConfig.isDeleted() && !dcConfig.isModified())
                dcConfig = new DataCollectorConfig(configOwner);
            // If the stored items no longer match the set, the message appears at most once per
            // editor instance. Only the set name is shown and the other controls stay disabled.
            // enableChangeEvents is still turned on, so the name field keeps reacting and the set
            // can be removed and picked again, as the message asks.
            Response response = validateConfiguration();
            if(response.isError())
            {
//Already displayed an error. No need to show it again
				if( !isShown)
				{
					 JOptionPane.showMessageDialog(getJComponent(), response.getFirstErrorMessage());
					 isShown = true;
				}
				 dscName.setValueOnly(dcConfig.getDataCollectionSet());
				 enableDisableControls(false);
                enableChangeEvents = true;
                return;
            }
            refreshGUI();
        }
        catch(Exception screenInitiated)
        {
            JOptionPane.showMessageDialog(getJComponent(), screenInitiated.getMessage());
            dscName.setEnabled(false);
            enableDisableControls(false);
            return;
        }
    }
    
    // A null value under any input name clears the editor: dcConfig is dropped and refreshGUI
    // shows empty, disabled controls.
    if(value == null)
    {
        dcConfig = null;
        dscName.setEnabled(false);
        refreshGUI();
        return;
    }
}


/**
 * This method allows the ui to tell the user which outputs will be set for the ui.
 * 
 *  
 * If this ui supports output, return an array with one element for each output.
 * Return a zero length array if there are no input items. Return null is not allowed.
 */

public ItemDescriptor[] outputDescriptors(){
/* there are no outputs for this UI so the array length is 0 */

   ItemDescriptor[] descriptorArray = new ItemDescriptor[0];

   return descriptorArray;
}
/**
 * Called when this ActivityControl is no longer being used.
 */

protected void shutdown(){
    // Nothing is cached when there is no configuration. Otherwise the config is marked unchanged
    // and stored under configOwner, where a later inputItemSet looks it up, and then the field is
    // cleared.
    if(dcConfig == null)
        return;
    dcConfig.markUnChanged();
    DataCollectorConfig.putConfigOwnerDCCMapping(configOwner,dcConfig);
    dcConfig = null;
}
/**
 * Called after this ActivityControl is contained in the initial component hierarchy of control.
 */

protected void startup() {
	/* nothing to startup right now */
	return;
}
/**
 * updated after an activity is run
 */
protected void updateAfterExecute()
{
	/* nothing to update after the UIActivity ran */
}
    
/**
 * This is the method to return an array of item descriptors for the configuration items.
 *
 * If the Activity has configuration items, return an array with one element for each such else returns
 * a zero length array if there are no configuration items. Return null is not allowed.
 */
public ItemDescriptor[] configurationDescriptors(){
   /* there are ApplicationName as given */
   ItemDescriptor[] descriptorArray = new ItemDescriptor[1];

   // Declares the one ApplicationName configuration item, whose default value setDefaultValue
   // places in configurationItems.
   descriptorArray[0] = ItemDescriptor.createItemDescriptor(
                                      getClass(),
                                      "ApplicationName",
                                      String.class,
                                      new Object[] {"shortDescription", "Defines the Application Name."});
   return descriptorArray;
}
/**
 * This method converts a transferable object to its original object.
 */
protected Object toObject(Transferable transferable) throws Exception {
	// Resolves dropped data against configOwner's server, so configOwner must be set before this
	// is called. The drop handler in this class uses getServer() instead.
	return TransferableAdapter.toObject(new TransferableDelegate(configOwner.getServerImpl()), transferable);
}
/**
 * This updates the displayed values in the ui.
 */
protected void doDrop(Object target, Object objectToDrop) {
        
    // A dropped List is unpacked: the loop's update clause calls doDrop on each element with the
    // same target, so nested lists are handled element by element.
    if(objectToDrop instanceof List)
    {
        for(ListIterator list = ((List)objectToDrop).listIterator(); list.hasNext(); doDrop(target, list.next()));
    } else
    if(objectToDrop instanceof DataCollectionSet)
    {
        final DataCollectionSet object = (DataCollectionSet)objectToDrop;
        // Only a set accepted by isValidDCSDefinition goes into the name field. Otherwise an error
        // dialog appears, using the localized message when one exists and a built-in English text
        // naming the set when it does not.
        if(DataCollectorConfig.isValidDCSDefinition(object))
        {
			// The field update is deferred with invokeLater, so it runs after the drop call has
			// returned.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					dscName.setValue(object);
				}
			});
			return;
        }
        String sMessage = getFunctions().getMessage("FS_ACTIVITY_MESSAGES",
        		"DATACOLLECTION_INVALID_DCS_DEFINTIION");
                if(sMessage == null)
	        		sMessage = MessageFormat.format("At least one item must be specified in {0}. Please specify a valid DCSDefinition", object.getName());
        getFunctions().dialogError(sMessage);
    
    } else
    if(objectToDrop instanceof LDTagSetDefinition)
    {
		// A tag set definition, template or subroutine always goes to its own field, whatever the
		// recipient, and each update is deferred the same way.
		final LDTagSetDefinition definition = (LDTagSetDefinition)objectToDrop;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				dcsTagsetDef.setValue(definition);
			}
		});
		return;
    } else
    if(objectToDrop instanceof LDTemplate)
    {
		final LDTemplate template = (LDTemplate)objectToDrop;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				eLDTemplate.setValue(template);
			}
		});
		return;
    } else
    if(objectToDrop instanceof Subroutine)
    {
		final Subroutine subroutine = (Subroutine)objectToDrop;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				validationSubroutine.setValue(subroutine);
			}
		});
		return;
    } else
    if(objectToDrop instanceof DsList )	{
		final DsList list = (DsList)objectToDrop;

		// With a Row target, the list goes to target_row only. The runnable reads target_row when
		// it runs, so the field must still hold that row then. If validateDslistType rejects the
		// list, the cell and target_row stay unchanged. A non-null target that is not a Row, such
		// as a field, ignores the list.
		if (target!=null)
		{
			if (target instanceof Row)
			{
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
				    	DataCollectorConfig.DCConfigItem item = dcConfig.getItems().get(target_row);
						try{
					    	item.validateDslistType(list);
					    }
					    catch(Exception e)
					    {
					    	return ;
					    }
				    	
						configEntries.setCellText(target_row, DataCollectorConfig.DC_LISTVALUES_INDEX, list);
						configEntries.setCellObject(target_row, DataCollectorConfig.DC_LISTVALUES_INDEX, list, false);
						target_row = -1;
					}
				});
			}
		}
		else
		{
		 	// With no target, as from a double-click, the list is offered to every row whose
		 	// quantity source is entered. Rows whose item rejects the list type are skipped. For
		 	// example, with sources entered, PLC and entered, rows 0 and 2 receive the list if
		 	// both validate.
		 	for (int i=0;i< configEntries.getNumberOfRows();i++)
		 	{
		 		if (((String)configEntries.getCellValue(i, DataCollectorConfig.DC_QUATITY_INDEX)).equalsIgnoreCase("entered"))
		 		{
					DataCollectorConfig.DCConfigItem item = dcConfig.getItems().get(i);
				    try{
				    	item.validateDslistType((DsList)objectToDrop);
				    }
				    catch(Exception e)
				    {
				    	continue;
				    }

					configEntries.setCellText(i, DataCollectorConfig.DC_LISTVALUES_INDEX, list);
					configEntries.setCellObject(i, DataCollectorConfig.DC_LISTVALUES_INDEX, list, false);
		 		}
		 	}
		 	return;
		}
    }
}
/**
 * This does a double-click where a drop is equivalent. 
 */
public void doDoubleClick(Object objectToDrop)
{
	// Clearing target_row first makes canDrop skip its per-row checks and gives doDrop a null
	// target, so a value list applies to every entered row. Failures are logged rather than shown.
	try {
      target_row = -1;
      if (canDrop(null,objectToDrop))
	 doDrop(null,objectToDrop);
	}
	catch (Exception ex) {
	   EventLog.dispatchException(ex, this, "doDoubleClick(...)");
	}
}

/**
 * Converts the transfer data first. It then accepts only when the component receiving the drop is
 * enabled and canDrop agrees. On a disabled component the drop is neither accepted nor rejected,
 * and any exception is logged through EventLog.
 */
private void drop(java.awt.dnd.DropTargetDropEvent e, Object recipient) {
	try {
		final Object dropped = TransferableAdapter.toObject(new TransferableDelegate(getServer()), e.getTransferable());
		if (((java.awt.dnd.DropTarget)e.getSource()).getComponent().isEnabled()) {
		    if (canDrop(recipient, dropped)) {
				e.acceptDrop(java.awt.dnd.DnDConstants.ACTION_COPY_OR_MOVE);
		        doDrop(recipient, dropped);
				e.dropComplete(true);
		    }
		    else {
				e.rejectDrop();
		    }
		}
	}
	catch (Exception exception) {
		com.allevia.core.eventlog.EventLog.dispatchException(exception, this, "drop(...)");
	}
}

/**
 * Nothing can be dropped until both an owner and a configuration exist.
 */
private boolean canDrop(Object target, Object source) {

	if((configOwner == null) || (dcConfig == null))
		return false;

        if(source instanceof List)
        {
            // A List is droppable only if every element is, and the loop stops at the first
            // refusal. An empty list yields true.
            boolean dropValid = true;
            for(ListIterator list = ((List)source).listIterator(); list.hasNext() && dropValid; dropValid &= canDrop(target, list.next()));
            return dropValid;
        }
        if(source instanceof Keyed)
        {
            // Keyed objects with a key of 0 or less are refused outright.
            if(((Keyed)source).getKey() <= 0L)
                return false;
            // Tag set definitions, subroutines, value lists and templates require a
            // DataCollectionSet to be chosen first.
            if ((( source instanceof LDTagSetDefinition) || (source instanceof Subroutine) || (( source instanceof DsList )) || ( source instanceof LDTemplate ))  && dcConfig.getDataCollectionSet() == null )
				return false;
            // A value list dropped on a grid row needs three things: a quantity source in that
            // row, an item that accepts the list type, and the source entered. With target_row at
            // -1 (a field drop or double-click), the list passes on type alone.
            if(( source instanceof DsList ) && target_row != -1)
			{
				if(configEntries.getCellValue(target_row, DataCollectorConfig.DC_QUATITY_INDEX) == null)
					return false;
		    	DataCollectorConfig.DCConfigItem item = dcConfig.getItems().get(target_row);
				try{
			    	item.validateDslistType((DsList)source);
			    }
			    catch(Exception e)
			    {
			    	return false;
			    }
				return (((String)configEntries.getCellValue(target_row, DataCollectorConfig.DC_QUATITY_INDEX)).equalsIgnoreCase("entered"));
			}
		}
	// The remaining cases are decided by type alone, so any object of a type not listed here is
	// refused.
	return	   (source instanceof com.allevia.compatibility.client.DataCollectionSet) 
			|| (source instanceof LDTagSetDefinition) 
			|| (source instanceof com.allevia.compatibility.client.Subroutine)
			|| (source instanceof com.allevia.compatibility.client.DsList)
			|| (source instanceof com.allevia.compatibility.client.LDTemplate) ;
}
/**
 * All component events will come here.
 */
public Object ccomponentEventFired(CComponentEvent event) 
{
	// Events are ignored while the gate is closed. The gate is also closed for the length of this
	// handler, so control changes made below are not handled again, and it is reopened at the end.
	if (!enableChangeEvents)
		return null;
	enableChangeEvents = false;


	if(event.getSource() == dscName)
	{

		if("valueChanged".equals(event.getEvent())) 
		{
			try {
							
					// Clearing the set also clears the subroutine, template, tag set definition
					// and tag set and resets the data owner to 3, before the set itself is
					// removed.
					if (dscName.getValue() == null)
					{
						dcConfig.setSubroutineName(null);
						dcConfig.setLDTemplate(null);
						dcConfig.setLdTagSetDefinition(null);
						dcConfig.setLDTagSet(null);
						dcConfig.setDataOwner(3L);
						dcConfig.setDataCollectionSet(null);							
						enableDisableControls(false);
					}
					else
					{
						// Choosing a set hands it to dcConfig. Any exception here shows its
						// message, then clears and disables the name field along with the other
						// controls.
						dcConfig.setDataCollectionSet((DataCollectionSet)dscName.getValue());
						enableDisableControls(true);
					
					}

			}
			catch(Exception screenInitiated)	{
				JOptionPane.showMessageDialog(getJComponent(), screenInitiated.getMessage());
				dscName.setValue(null);
				dscName.setEnabled(false);
				enableDisableControls(false);
			}
			// The grid is rebuilt on both paths, so it always reflects dcConfig's items after the
			// change. Listeners are told CHANGED afterwards.
			populateDCSItemGrid();
			invoke(new DataCollectorControlEvent(this, DataCollectorControlEvent.CHANGED));
		}
	}
	else if(event.getSource() == dcsTagsetDef)
	{

		if("valueChanged".equals(event.getEvent())) 
		{
	        // Clearing the definition empties and disables every tag cell and clears every item's
	        // tag, because tag names are only offered from a definition's tag sets.
	        if(dcsTagsetDef.getValue() == null)
			{
				dcConfig.setLdTagSetDefinition(null);
				dcConfig.setLDTagSet(null);
			
				for(int i = 0; i < configEntries.getNumberOfRows(); i++)
				{
					configEntries.setCellText(i, DataCollectorConfig.DC_TAGNAME_INDEX, null);
					configEntries.setCellObject(i, DataCollectorConfig.DC_TAGNAME_INDEX, null, false);
					CControl ccontrol = configEntries.getCellControl(i, DataCollectorConfig.DC_TAGNAME_INDEX);
				 	ccontrol.setText(null);
					ccontrol.setEnabled(false);

					if(ccontrol instanceof ComboBox)
						((ComboBox)ccontrol).removeAll();
				}

				for(Iterator i = dcConfig.getItems().iterator(); i.hasNext();)
					((DataCollectorConfig.DCConfigItem)i.next()).setTag(null);

			}
			else	
			{
				dcConfig.setLdTagSetDefinition(( LDTagSetDefinition) dcsTagsetDef.getValue()); 
			}
			// Reloads the tag set combo for the new definition. With no definition, it only
			// refreshes the tag column.
			populateTagSetCombo();			
			invoke(new DataCollectorControlEvent(this, DataCollectorControlEvent.CHANGED));
		}
	} 
	else if(event.getSource() == eLDTemplate)
	{
		if("valueChanged".equals(event.getEvent())) 
		{
	        if(eLDTemplate.getValue() == null)
			{
				dcConfig.setLDTemplate(null);
			}
			else	
			{
				dcConfig.setLDTemplate(( LDTemplate) eLDTemplate.getValue()); 
			}
			invoke(new DataCollectorControlEvent(this, DataCollectorControlEvent.CHANGED));
		}
	} 
	else if(event.getSource() == validationSubroutine)
	{
		if("valueChanged".equals(event.getEvent())) 
		{
	        if(validationSubroutine.getValue() == null)
			{
				dcConfig.setSubroutineName(null);
			}
			else	
			{
				// The subroutine is kept by name only. refreshGUI passes that name back to the
				// field, and getReferences looks it up by name.
				dcConfig.setSubroutineName(( (Subroutine) validationSubroutine.getValue()).getName()); 
			}
			invoke(new DataCollectorControlEvent(this, DataCollectorControlEvent.CHANGED));
		}
	} 
	
	else if(event.getSource() == dcsTagset)
	{
		if("selectedIndexChanged".equals(event.getEvent())) 
		{
	        // The tag set is stored by name, or null when nothing is selected. This branch and the
	        // data owner branch send no CHANGED event.
	        if(dcsTagset.getSelectedIndex() != -1) 
		    	dcConfig.setLDTagSet(((LDTagSet)dcsTagset.getSelectedItem()).getName());
			else
				dcConfig.setLDTagSet(null);
			// Every row is refreshed, so PLC rows offer the tags of the newly selected set.
			populateTagItemGridColumn(-1);
		}
	}  else if(event.getSource() == dataOwner)
	{
		if("selectedIndexChanged".equals(event.getEvent())) 
		{
	        // With no selection the data owner is stored as 0.
	        if(dataOwner.getSelectedIndex() != -1) 
		    	dcConfig.setDataOwner(((Long)dataOwner.getSelectedItem()).longValue());
			else
				dcConfig.setDataOwner(0L);
			populateTagItemGridColumn(-1);
		}
		
	} else if (event.getEvent().equals("cellChanged")) 
	{
		// The row's item is found by matching the name cell against item names, and the first
		// match wins. If no item matches, the grid cells still change but dcConfig does not.
		CellEvent ce = (CellEvent) event.getArgs()[0].getArgument();
		String newValue = ce.getNewValue();
		int row = ce.getNewRow();
		int col = ce.getNewColumn();
		String rowName = configEntries.getCellText(row, DataCollectorConfig.DC_NAME_INDEX);
		List list = dcConfig.getItems();
		DataCollectorConfig.DCConfigItem dci = null;
		for (Iterator it = list.iterator(); it.hasNext();) {
			DataCollectorConfig.DCConfigItem item = (DataCollectorConfig.DCConfigItem) it.next();
			if (item.getName().equals(rowName)) {
				dci = item;
				break;			
			}
		}

		// Column 2 is the quantity source, and the row's tag cell is refreshed first. PLC and
		// scale clear and disable the value list cell, while entered enables it. The item keeps
		// its list only for entered: switching a row from entered to PLC clears the list in the
		// grid and, through setListValues(null), in the item.
		if (col == 2) {
		
			populateTagItemGridColumn(row);
			if (newValue != null) {
				if (newValue.equalsIgnoreCase("PLC")) {
					configEntries.setCellText(row, DataCollectorConfig.DC_LISTVALUES_INDEX, null);
					configEntries.setCellObject(row, DataCollectorConfig.DC_LISTVALUES_INDEX, null, false);
					configEntries.getCellControl(row, DataCollectorConfig.DC_LISTVALUES_INDEX).setEnabled(false);
			 		invoke(new DataCollectorControlEvent(this, DataCollectorControlEvent.CHANGED));
				} else if (newValue.equalsIgnoreCase("entered")) {
					configEntries.getCellControl(row, DataCollectorConfig.DC_LISTVALUES_INDEX).setEnabled(true);
				} else if (newValue.equalsIgnoreCase("scale")) {
				 	configEntries.setCellText(row, DataCollectorConfig.DC_LISTVALUES_INDEX, null);
					configEntries.setCellObject(row, DataCollectorConfig.DC_LISTVALUES_INDEX, null, false);
					configEntries.getCellControl(row, DataCollectorConfig.DC_LISTVALUES_INDEX).setEnabled(false);
				}
				if (dci != null) {
					dci.setQuantitySource(newValue);
					if (!newValue.equalsIgnoreCase("entered"))
						dci.setListValues(null);
				}
			}
		} else if (col == 3) {
			// Column 3 is the tag: the item takes the new name, and the cell's combo is set to
			// show it.
			if (dci != null) {
				dci.setTag(newValue);
				((ComboBox) configEntries.getCellControl(row, DataCollectorConfig.DC_TAGNAME_INDEX)).setSelectedItem(newValue);
			}
		} else if (col == 4) {
			// Column 4 is the value list. The typed text is resolved to a DsList through
			// getFunctions().getList before the item stores it.
			if (dci != null) {
				dci.setListValues(getFunctions().getList(newValue));
				invoke(new DataCollectorControlEvent(this, DataCollectorControlEvent.CHANGED));
			}
		}
	}

	enableChangeEvents = true;
	return null;
}

/**
 * Refreshes the tag cell of one row, or of every row for -1. A PLC row gets an enabled combo,
 * filled with the selected tag set's tag names and set to the item's tag. Rows with any other
 * source get an empty, disabled tag cell.
 */
private void populateTagItemGridColumn(int rowIndex)
{
	if (dcConfig == null)
		return;
	// The tag set is looked up by name in dcConfig's definition. A null or empty name leaves
	// tagset null, and then PLC rows get no tag choices.
	String tagSetName = dcConfig.getLDTagSet();
	LDTagSet tagset = null;
	if (tagSetName != null && !tagSetName.equals(""))
		tagset = dcConfig.getLdTagSetDefinition().getTagSetByName(tagSetName);

	if (dcConfig.getDataCollectionSet() == null)
		return;

	ArrayList items = dcConfig.getItems();
	boolean allRows = false;
	// rowIndex -1 starts at row 0 and walks every item; any other value touches that one row only.
	// For example, with three items, -1 visits rows 0, 1 and 2, while 2 visits row 2 alone.
	int row = (rowIndex == -1) ? 0 : rowIndex;

	// -1 means every row is refreshed, otherwise only the given row
	if(rowIndex == -1)
		allRows = true;

	// Both early returns come before beginUpdate, so every beginUpdate here is matched by the
	// endUpdate below.
	configEntries.beginUpdate();
	do			
	{
		String qtySource = null;
		if(configEntries.getCellValue(row, DataCollectorConfig.DC_QUATITY_INDEX) != null)
			qtySource = (String)configEntries.getCellValue(row, DataCollectorConfig.DC_QUATITY_INDEX);
			

		CControl ccontrol = configEntries.getCellControl(row, DataCollectorConfig.DC_TAGNAME_INDEX);
		if(ccontrol instanceof ComboBox)
		{
			// PLC is matched ignoring case. A null quantity source counts as non-PLC and takes the
			// disabling branch.
			if ("PLC".equalsIgnoreCase(qtySource)) 
			{
				((ComboBox)ccontrol).setEnabled(true);
				if (tagset != null) 
				{
					Vector vtags = tagset.getTags();
					if (vtags != null) {
						String [] tagsArray = new String[vtags.size()];
						for (int a=0; a < vtags.size(); a++)
							tagsArray[a] = ((LDTag)vtags.get(a)).getName();
						((ComboBox)ccontrol).setItems(tagsArray);						
					}
					String val = dcConfig.getItems().get(row).getTag();
					((ComboBox)ccontrol).setSelectedItem(val);
				} 
				else if(!allRows)
					dcConfig.getItems().get(row).setTag(null);
			} 
			else 
			{
				((ComboBox)ccontrol).setText(null);
				((ComboBox)ccontrol).setSelectedIndex(0);
				((ComboBox)ccontrol).setEnabled(false);
				// Besides resetting the combo, the cell value and object are cleared and the cell
				// control is disabled, so no stale tag remains for a non-PLC row.
				configEntries.setCellText(row, DataCollectorConfig.DC_TAGNAME_INDEX, null);
				configEntries.setCellObject(row, DataCollectorConfig.DC_TAGNAME_INDEX, null, false);
				configEntries.getCellControl(row, DataCollectorConfig.DC_TAGNAME_INDEX).setEnabled(false);
			}
		}
		
		// A do-while: a single-row call runs the body exactly once, and an all-rows call continues
		// while row is below the item count.
		row++;	
	}while(allRows && row < (items).size());
	configEntries.resizeColumnsToFit();
	// After the refit, the grid's current size becomes its preferred size.
	configEntries.setPreferredSize(new java.awt.Dimension(configEntries.getWidth(), configEntries.getHeight()));
	configEntries.endUpdate();
	return;
}

/**
 * Clears the combo, then reloads it from dcConfig's tag set definition after calling refresh() on
 * it. A refresh failure is only logged, and the definition's current tag sets are used. A stored
 * tag set name that the definition no longer contains is cleared in dcConfig too, not just in the
 * combo.
 */
private void populateTagSetCombo() 
{
	dcsTagset.removeAll();
    if(dcConfig == null)
        return;
	LDTagSetDefinition tagset = dcConfig.getLdTagSetDefinition();
    // With no definition the combo stays empty, and the tag column is refreshed so that PLC rows
    // show no tags.
    if (tagset == null) 
	{
		populateTagItemGridColumn(-1);
        return;
	}

    try 
	{
		tagset.refresh();
	} catch (AlleviaException e) {
		EventLog.logException(e, this, "refresh() " +tagset.getName());
	}
    
	dcsTagset.setItems(tagset.getTagSets().toArray());

	if(dcConfig.getLDTagSet() == null)
		dcsTagset.setSelectedIndex(-1);
	else
		if(tagset.getTagSetByName(dcConfig.getLDTagSet()) == null)
		{
			dcsTagset.setSelectedIndex(-1);
			dcConfig.setLDTagSet(null);
		}
		else
		{	
			dcsTagset.setSelectedItem(tagset.getTagSetByName(dcConfig.getLDTagSet()));
		}
}
/**
 * Rebuilds the grid from scratch: one row per item, bound as the row object, with new controls for
 * the tag and value list cells. With no configuration the grid is left empty. With no set, the tag
 * set, subroutine, data owner and template controls are cleared as well.
 */
private void populateDCSItemGrid() 
{
	configEntries.beginUpdate();
	configEntries.clearGrid();
	configEntries.setNumberOfRows(0);
	if (dcConfig == null) {
		configEntries.endUpdate();
		return;
	}

	if (dcConfig.getDataCollectionSet() == null) {
	 	dcsTagsetDef.setValue(null);
		dcsTagset.removeAll();
		validationSubroutine.setValue(null);
		dataOwner.setSelectedIndex(-1);
		eLDTemplate.setValue(null);
		configEntries.endUpdate();
		return;
	}

	ArrayList dcs = dcConfig.getItems();

	configEntries.setNumberOfRows(dcs.size());
	int row = 0;
	for (Iterator i = dcs.iterator(); i.hasNext();) {
	    DataCollectorConfig.DCConfigItem item = (DataCollectorConfig.DCConfigItem)i.next();
		configEntries.setRowObject(row, item);
		int col = 0;
		// Skips columns 0 and 1, which show bound properties of the row object, to reach column 2,
		// the quantity source.
		col++;col++;
		CControl ccontrol = configEntries.getCellControl(row, col);
			// The three quantity sources offered are entered, scale and PLC. This editor
			// subscribes to the cell control so that quantity changes reach ccomponentEventFired.
			if (ccontrol.getJComponent() instanceof JComboBox)
			{
				((ComboBox)ccontrol).setItems(new String[] { "entered", "scale", "PLC" });
				ccontrol.addCComponentEventListener(this);
			}
		String sQtySrc = dcConfig.getItems().get(row).getQuantitySource();
		// An item with no quantity source is shown as entered, but the item itself is left
		// unchanged. sQtySrc follows the shown value, so the enable rules below treat the row as
		// entered.
		if(sQtySrc != null && !sQtySrc.equals(""))
			configEntries.setCellValue(row, col, sQtySrc);
		else
		{
			sQtySrc = "entered";
			configEntries.setCellValue(row, col, "entered");
		}
		col++;
		// Each row gets a fresh ComboBox for its tag, filled later by populateTagItemGridColumn.
		// It stays enabled only for PLC rows.
		configEntries.setCellControl(row, col, new ComboBox());
		ccontrol = configEntries.getCellControl(row, col);
			String tag = dcConfig.getItems().get(row).getTag();
			((ComboBox)ccontrol).setSelectedItem(tag);

			configEntries.setCellValue(row, col ,tag);
		if(!"PLC".equalsIgnoreCase(sQtySrc))
			configEntries.getCellControl(row, col).setEnabled(false);
			
		col++;
		// A fresh SmartEdit holds the value list. A stored list is shown whatever the source,
		// while an empty cell is disabled unless the source is entered.
		configEntries.setCellControl(row, col, new SmartEdit());
		ccontrol = configEntries.getCellControl(row, col);
		if(ccontrol instanceof SmartEdit)
		{
			((SmartEdit)ccontrol).setEditorSupportClass(ObjectLabelPropertyEditor.class.getName());
			DsList vList = dcConfig.getItems().get(row).getListValues();
			if(vList != null){
				configEntries.setCellText(row, col, vList);
				configEntries.setCellObject(row, col, vList, false);
			}
			else
			{
				if(!"entered".equalsIgnoreCase(sQtySrc))
					configEntries.getCellControl(row, col).setEnabled(false);
				configEntries.setCellText(row, col, null);
				configEntries.setCellObject(row, col, null, false);
			}
		}
		col++;
		row++;	
	}

	configEntries.resizeColumnsToFit();
	configEntries.endUpdate();
	return;
}


/**
 * Returns the owner set through the CONFIG_OWNER input, or null before one arrives.
 */
public com.allevia.compatibility.client.Keyed getObject() {
	return configOwner;
}

/**
 * Pushes dcConfig into every control with change events off, so none of these updates is written
 * back into dcConfig, and a null dcConfig clears every field. The grid is rebuilt before the tag
 * set combo and tag column, because both write into its rows.
 */
public void refreshGUI() {
	enableChangeEvents = false;

	dscName.setValueOnly(dcConfig == null ? (Keyed)null : (Keyed)dcConfig.getDataCollectionSet());
	dcsTagsetDef.setValueOnly(dcConfig == null ? null : (Keyed)dcConfig.getLdTagSetDefinition());
	validationSubroutine.setValueOnly(dcConfig == null ? null : dcConfig.getSubroutineName());
	eLDTemplate.setValueOnly(dcConfig == null ? null : (Keyed)dcConfig.getLDTemplate());
	dataOwner.setSelectedItem(dcConfig == null ? null : Long.valueOf(dcConfig.getDataOwner()));
	populateDCSItemGrid();
	populateTagSetCombo();
	populateTagItemGridColumn(-1);
	// Controls other than the name field are enabled only when a set is present.
	enableDisableControls((dcConfig != null) && (dcConfig.getDataCollectionSet() != null));
	enableChangeEvents = true;
}

/**
 * Covers every editable field except the DCS name and the grid, whose state is managed separately.
 */
private void enableDisableControls(boolean b)
{
	dcsTagsetDef.setEnabled(b);
	dcsTagset.setEnabled(b);
	dataOwner.setEnabled(b);
	eLDTemplate.setEnabled(b);
	validationSubroutine.setEnabled(b);
}

/**
 * Returns 1 when a set is shown in the name field and 0 otherwise.
 */
public int getDataCollectorConfig() {
	return (dscName.getValue() != null) ? 1 : 0;
}
/**
 * Checks that dcConfig still matches its set. After refresh(), set items whose _getType() is 7 are
 * dropped. The counts must then match, and every remaining item needs a config item with the same
 * name and type. For example, a set with A, B and a type-7 item C matches a config holding A and B
 * of the same types. With no set chosen, an empty Response is returned.
 */
private Response validateConfiguration() 
{
	Response response = new Response();

	DataCollectionSet dcs =  dcConfig.getDataCollectionSet();
	if (dcs == null)
        return response;
	
	try {
		dcs.refresh();
	} catch (AlleviaException e) {
		EventLog.logException(e, this, "dcs.refresh() = " +dcs.getName());
	}
	
	Vector dcsVectors = dcs.getDataCollectionItems();
	// Removal works on a copy, so the vector being iterated is never changed during the iteration.
	Vector dcs_dcitems =(Vector) dcsVectors.clone();
	for (Iterator i = dcsVectors.iterator(); i.hasNext();) 
	{
		DataCollectionItem item = (DataCollectionItem)i.next();
		if(item._getType() == 7)
			dcs_dcitems.remove(item);
		
	}
	ArrayList dataCollectorConfigItems = (ArrayList)dcConfig.getItems();

	// A count mismatch fails at once with the outdated-definition error, using the localized text
	// when one is present.
	if (dcs_dcitems.size() != dataCollectorConfigItems.size())
	{
		String sMessage = getFunctions().getMessage("FS_ACTIVITY_MESSAGES",
	    		"DATACOLLECTION_DCS_DEFINTIION_OUTDATED");
        if(sMessage == null)
    		sMessage = MessageFormat.format("DCSDefinition ={0} is modified, Please remove and re-add the DCS Name", dcs.getName());
		response.addError(new com.allevia.compatibility.client.Error(new Exception(sMessage), getServer()));
		return response;
	}
			
	for (Iterator i = dcs_dcitems.iterator(); i.hasNext();) 
	{
		DataCollectionItem item = (DataCollectionItem)i.next();
		String name = item.getName();
		short db_type = item._getType();
		boolean found = false;
		for (Iterator j = dataCollectorConfigItems.iterator();j.hasNext();)
		{
			DataCollectorConfig.DCConfigItem dc_item = (DataCollectorConfig.DCConfigItem)j.next();
			// The config item's data type is narrowed to short before it is compared with the set
			// item's type.
			if(name.equals(dc_item.getName())&&  db_type== (short)(int)dc_item.getDataType())
			{
				found = true;
				break;
			}
		}
		if(!found)
		{
			String sMessage = getFunctions().getMessage("FS_ACTIVITY_MESSAGES",
		    		"DATACOLLECTION_DCS_DEFINTIION_OUTDATED");
	        if(sMessage == null)
	    		sMessage = MessageFormat.format("DCSDefinition ={0} is modified, Please remove and re-add the DCS Name", dcs.getName());
			response.addError(new com.allevia.compatibility.client.Error(new Exception(sMessage), getServer()));
			return response;
			
		}
	}

	return response;
}
/**
 * This is the listener for this componenent
 * 
 */
public void addEventListener(IDataCollectorControlEventListener listener)
{
	// Registers under the IDataCollectorControlEventListener type, where invoke looks listeners
	// up.
	addEventListener(IDataCollectorControlEventListener.class, listener);
}

/**
 * Remove the listener from this
 * 
 */
public void removeEventListener(IDataCollectorControlEventListener listener)
{
	removeEventListener(IDataCollectorControlEventListener.class, listener);
}
private void invoke(DataCollectorControlEvent ee){
	// Walks the listener array from its last element to its first, dispatching each event on the
	// calling thread.
	java.util.EventListener aeventListener[] = getListeners(IDataCollectorControlEventListener.class);
	for(int i = aeventListener.length - 1; i >= 0; i--)
		((IDataCollectorControlEventListener)aeventListener[i]).dispatch(ee);

}
/**
 * Collects the distinct Keyed objects a configuration refers to. It uses the parent row from the
 * owner's first DataCollectorConfigParam parameter. If that parameter has key 0 or less and no
 * value, it uses the parent row of a non-deleted DataCollectorConfig held as a transient property
 * instead. With no parameter, the list is empty.
 */
public List<Keyed> getReferences(Keyed keyed) throws Exception {
	String[] parentColumns = {"DCS_DEFINITION", 
					"LDTAGSET_DEFINITION",
					"LDTEMPLATE",
					"VALIDATION_SUBROUTINE"};
	String[] dependentColumns = {"VALUE_LIST"};
	List items = new Vector();
	Parameter []parameters= keyed.getParameters("DataCollectorConfigParam");
	Parameter p = null;
	if(parameters != null && parameters.length > 0)
		p = parameters[0];

	ParentATRow parentRow =  p != null ? (ParentATRow)p.getValue() : null;
	if(parentRow == null && p!= null && p.getKey() <= 0L)
	{
		DataCollectorConfig tempConfig = (DataCollectorConfig)keyed.getTransientProperty("DataCollectorConfigParam");
		if(tempConfig != null && !tempConfig.isDeleted())
			parentRow = tempConfig.getParentATRow();
	}

	if(parentRow != null){
		Object obj, obj1;
		for(int i = 0; i < parentColumns.length; i++ )
		{
 			obj = null;
			obj1 = null;
			// The subroutine column holds a name, looked up through getFunctions().getSubroutine.
			// The other parent columns hold keyed references resolved with getResult().
			if("VALIDATION_SUBROUTINE".equals(parentColumns[i]))
			{
				obj1 = (String)parentRow.getValue(parentColumns[i]);
				obj = getFunctions().getSubroutine((String)obj1);
			}
			else
			{
				obj = parentRow.getKeyed(parentColumns[i]).getResult();
			}
			// Results that are not Keyed, or are already in the list, are skipped, so each object
			// appears once.
			if(obj instanceof Keyed && !items.contains(obj))
				items.add((Keyed)obj);
		}

		// Each dependent row contributes the object in its VALUE_LIST column under the same rules.
		java.util.Vector vectordi = parentRow.getDependentATRows();
		for (java.util.Iterator di_itr = vectordi.iterator(); di_itr.hasNext(); ) {
			DependentATRow dirow = (DependentATRow)di_itr.next();
			for(int i = 0; i < dependentColumns.length; i++ )
			{
				Object result = dirow.getKeyed(dependentColumns[i]).getResult();
				if(result instanceof Keyed && !items.contains(result))
					items.add((Keyed)result);
			}
		}
	}
	return items;
}

	private void setDefaultValue() {
		// Registers the default for the one declared configuration item.
		configurationItems.put("ApplicationName", "Customer_Application");
	}

	/**
	 * Renders a Long item by its label from the items map, comparing by long value. Other values,
	 * and codes missing from the map, fall through to the default rendering of the value itself.
	 */
	class ComboBoxRenderer extends javax.swing.plaf.basic.BasicComboBoxRenderer {
		Map items = null;
        
		public void setItems(Map newItems) {
			items = newItems;
		}
		public Map getItems() {
			return items;
		}

	    public java.awt.Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	    {
			if(value instanceof Long && items != null)
			{
				Iterator itr = items.keySet().iterator();
				while(itr.hasNext())
				{
					try
					{
						// An exception while checking a key, such as a key that is not a Long, is
						// swallowed, and the scan moves on to the next key.
						if(((Long)itr.next()).longValue() == ((Long)value).longValue())
						{
							value = (String)items.get((Long)value);
							break;
						}
					}
					catch(Exception e){}
				}
			}
	            return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	    }
	}
	

}
