/*
 * Builds an editor panel for the tagset holders of a foundation object. A grid on the left has one
 * row per system name, read from a server list. A form on the right edits the holder bound to the
 * selected grid row. setObject must supply the object before updateTSDHolders, which reads its
 * holders and binds each one to the grid row with the same system name. The shared
 * enableChangeEvents flag makes ccomponentEventFired ignore events while controls are filled in
 * code. Drops onto the definition and template fields go through drop, and text edits are applied
 * later by EditEventHandler on the event queue.
 */
package com.talvaria.af.controls;

import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatCheckBox;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScrollPane;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.AbstractTemplateLibrary;
import com.talvaria.af.foundation.object.IMethodTypes;
import com.talvaria.af.foundation.object.TSDHolder;
import com.talvaria.af.foundationclient.editor.EditorsUtils;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessages;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessagesDefault;
import com.talvaria.af.foundationclient.util.TransferableDelegate;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Listens to its own controls and grid: every control registers this instance, so
 * ccomponentEventFired receives events from all of them and sorts them by source and event name.
 */
public class ApplicationTagHolder
		implements CComponentEventListener, IFOEditorsCommonViewMessages, IFOEditorsCommonViewMessagesDefault, IMethodTypes {

	//
	// Constants
	//
	public static final String LIST_FUNCTION_TAGSET_TYPES = "CPG_TagsetTypes";

	/**
	 * Server list read by getSysNames when the object's method type is "Phases"; any other method
	 * type reads LIST_FUNCTION_TAGSET_TYPES.
	 */
	public static final String LIST_PHASE_TAGSET_TYPES = "CPG_Phase_TagsetTypes";

	/**
	 * Width of the parameter form. initialize puts the divider at this width plus the divider
	 * size, and populateSysNames moves it so the right side keeps roughly this width.
	 */
	public static final int tsdGridViewW = 580;

	private DsGrid tsdGrid = new DsGrid();

	private Panel tagHolderPane = new Panel();

	private SplitPane hSplitPane = new SplitPane();

	private Panel tsdParamPn = new Panel();

	private ScrollPane sclPane = new ScrollPane();

	/**
	 * Column positions of the form: x1 and x3 hold labels, and x2 and x4 hold the matching fields.
	 * Each label is 110 pixels left of its field.
	 */
	private static final int x1 = 15;

	private static final int x2 = 125;

	private static final int x3 = 335;

	private static final int x4 = 445;

	/**
	 * Row positions of the form, 40 pixels apart, giving four rows of two label/field pairs each.
	 */
	private static final int y1 = 15;

	private static final int y2 = 55;

	private static final int y3 = 95;

	private static final int y4 = 135;

	/**
	 * Group rate choices in milliseconds. populateControls selects the entry that exactly matches
	 * the holder's rate, and index 0 ("250") when none does.
	 */
	private static final String[] cbRateItems = { "250", "500", "1000", "2000", "5000", "10000", "20000", "30000", "60000" };

	private FlatLabel systemLabel;

	private FlatLabel systemTf;

	private FlatLabel tsdefLabel;

	private SmartEdit tsdefTf;

	private FlatLabel tagSetLabel;

	private ComboBox tagSetCb = new ComboBox();

	private FlatLabel ldAreaLabel;

	private Edit ldAreaTf;

	private FlatLabel plcLabel;

	private Edit plcTf;

	private FlatLabel groupRateLabel;

	private ComboBox groupRateCb = new ComboBox();

	private FlatLabel templateLabel;

	private SmartEdit templateTf;

	private FlatLabel dynamicGroupLabel;

	private FlatCheckBox dynamicGroupCkb = new FlatCheckBox();

	/**
	 * Object whose holders are edited. It is set only by setObject with a non-null argument, and
	 * toObject uses its server for drop conversion.
	 */
	private AbstractFoundationObject afo;

	/**
	 * Starts false, so events are ignored until updateTSDHolders or one of the fill/enable methods
	 * sets it back to true after its own changes.
	 */
	private boolean enableChangeEvents = false;

	protected Panel tsdBtPn;

	/**
	 * Removes the selected row's holder so the row falls back to no holder. It is enabled only by
	 * enableControls, when a row with a holder is in use.
	 */
	protected FlatButton resetTsdBt;

	/**
	 * TagSet Column properties: 1st String is the label for the column header
	 * 2nd String is the message id for the column header 3rd String is the property
	 * name
	 */
	private static final String[][] APP_TAG_HOLDER_COLUMNS = { { "System Name", "SYS_NAME", TSDHolder.TSDPROPERTIES[0] }, { "TagSet Definition",
			"TAG_SET_DEF", TSDHolder.TSDPROPERTIES[1] }, { "TagSet", "TAG_SET", TSDHolder.TSDPROPERTIES[2] }, { "LiveData Area",
					"LIVEDATA_AREA", TSDHolder.TSDPROPERTIES[3] }, { "PLC", "PLC", TSDHolder.TSDPROPERTIES[4] }, { "Template", "TEMPLATE",
							TSDHolder.TSDPROPERTIES[6] }, { "Group Rate (msec)", "GROUP_RATE", TSDHolder.TSDPROPERTIES[5] }, { "Dynamic Group",
									"DYNAMIC_GROUP", TSDHolder.TSDPROPERTIES[7] }, };

	/**
	 * Builds the full component tree but binds no object, so the grid has no rows until
	 * populateSysNames or updateTSDHolders runs.
	 */
	public ApplicationTagHolder() {
		initialize();
	}

	public String getBaseName() {
		return "appTagHolderPanel";
	}

	/**
	 * Root panel holding the button strip and the split pane; callers embed this in their own
	 * layout.
	 */
	public Panel getApplicationTagHolderPanel() {
		return tagHolderPane;
	}

	/**
	 * Creates and lays out every control and registers this instance as listener on each one. All
	 * editing controls start disabled except the definition field, which must accept drops on rows
	 * that have no holder yet.
	 */
	private void initialize() {

		tsdBtPn = new Panel();
		tsdBtPn.setName("tsdBtPn");
		tsdBtPn.setActivityName("tsdBtPn");
		tsdBtPn.setPreferredSize(new Dimension(38, 38));
		tsdBtPn.setBorderStyle(0);
		tsdBtPn.setLayoutStyle(3);
		tsdBtPn.setDock(1);
		tsdBtPn.setAnchor(0);

		resetTsdBt = new FlatButton();
		resetTsdBt.setName("resetTsdBt");
		resetTsdBt.setActivityName("resetTsdBt");
		resetTsdBt.setLocation(new Point(10, 10));
		resetTsdBt.setImageHolder(UIUtilities.getImage(ApplicationTagHolder.class, "images/revert.png"));
		resetTsdBt.setToolTipId(UIUtilities.getMessageIdHolder(resetTsdBt, "FS_EDITOR_TT_RESET_TSD"));
		resetTsdBt.setToolTipText("Press to reset tagSet holder to its parent\'s values");
		resetTsdBt.setDock(3);
		resetTsdBt.setPreferredSize(new Dimension(28, 28));
		resetTsdBt.setStyle(0);
		resetTsdBt.setTabIndex(0);
		resetTsdBt.setTabStop(true);
		resetTsdBt.setEnabled(false);

		resetTsdBt.addCComponentEventListener(this);
		tsdBtPn.add(resetTsdBt);

		tsdGrid.setName("tsdGrid");
		tsdGrid.setActivityName("tsdGrid");
		tsdGrid.setMessages(UIUtilities.getMessagesHolder(tsdGrid, "FS_ACTIVITY_MESSAGES"));
		tsdGrid.setToolTipId(UIUtilities.getMessageIdHolder(tsdGrid, "FS_EDITOR_TT_TSD_GRID"));
		tsdGrid.setToolTipText("Select a row to edit a tagSet holder");
		tsdGrid.setBoundClassType(TSDHolder.class.getName());
		tsdGrid.setAnchor(0);
		tsdGrid.setDock(5);
		tsdGrid.setColumnAutoSort(true);
		tsdGrid.setColumnWidth(90);
		tsdGrid.setAllowRowsSelection(false);
		tsdGrid.setHeaderHeight(30);
		tsdGrid.setMinColumnWidth(15);
		// Column indexes here match those written by populateGridRow and clearGridRow. Column 5 is
		// Template and column 6 is Group Rate, even though their property indexes are 6 and 5.
		tsdGrid.setNumberOfColumns(APP_TAG_HOLDER_COLUMNS.length);
		tsdGrid.setNumberOfRows(0);
		ColumnDefinition[] colDefs = new ColumnDefinition[APP_TAG_HOLDER_COLUMNS.length];
		for (int i = 0; i < APP_TAG_HOLDER_COLUMNS.length; i++) {
			colDefs[i] = new ColumnDefinition();
			String[] columnProps = APP_TAG_HOLDER_COLUMNS[i];
			colDefs[i].setHeading(columnProps[0]);
			colDefs[i].setHeadingId(UIUtilities.getMessageIdHolder(tsdGrid, columnProps[1]));
			colDefs[i].setBoundObjectPropName(columnProps[2]);
			colDefs[i].setWidth(100);
		}

		UIUtilities.initTableLaF(tsdGrid);
		tsdGrid.setColumnDefinitions(colDefs);
		tsdGrid.setAllowCellSelection(false);
		// Grid selection arrives as a "rowSelected" event and drives filling of the form in
		// ccomponentEventFired.
		tsdGrid.addCComponentEventListener(this);

		// tsdParamPn components...
		systemLabel = new FlatLabel();
		EditorsUtils.initLabel(systemLabel, "systemLabel", "SYS_NAME", "System Name", 100);

		systemTf = new FlatLabel();
		EditorsUtils.initLabelTextField(systemTf, "systemTf");
		systemTf.setMessages(UIUtilities.getMessagesHolder(systemTf, "FS_ACTIVITY_MESSAGES"));
		systemTf.setToolTipId(UIUtilities.getMessageIdHolder(systemTf, "FS_EDITOR_TT_TAGSET_SYSTEM_NAME"));
		systemTf.setToolTipText("Select a row of the table to pick a System Name");

		tsdefLabel = new FlatLabel();
		EditorsUtils.initLabel(tsdefLabel, "tsdefLabel", "TAG_SET_DEF", "TagSet Definition", 100);

		tsdefTf = new SmartEdit();
		tsdefTf.setName("tsdefTf");
		tsdefTf.setActivityName("tsdefTf");
		tsdefTf.setMessages(UIUtilities.getMessagesHolder(tsdefTf, "FS_ACTIVITY_MESSAGES"));
		tsdefTf.setToolTipId(UIUtilities.getMessageIdHolder(tsdefTf, "FS_EDITOR_TT_TAGSET_DEFINITION"));
		tsdefTf.setToolTipText("Drag 'n drop a tagset definition from SetList after selecting a System Name from table");
		tsdefTf.setPreferredSize(new Dimension(200, 25));
		tsdefTf.setLabelVisible(false);
		tsdefTf.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
		// Both drop targets forward to drop, which tells the template field from the definition
		// field by component name.
		tsdefTf.getJComponent().setDropTarget(new DropTarget(tsdefTf.getJComponent(), new DropTargetAdapter() {
			public void drop(DropTargetDropEvent dtde) {
				ApplicationTagHolder.this.drop(dtde);
			}
		}));
		tsdefTf.addCComponentEventListener(this);

		tagSetLabel = new FlatLabel();
		EditorsUtils.initLabel(tagSetLabel, "tagSetLabel", "TAG_SET", "TagSet", 100);

		tagSetCb = new ComboBox();
		tagSetCb.setName("tagSetCb");
		tagSetCb.setActivityName("tagSetCb");
		tagSetCb.setAnchor(5);
		tagSetCb.setPreferredSize(new Dimension(100, 25));
		tagSetCb.setTabStop(true);
		tagSetCb.addCComponentEventListener(this);
		tagSetCb.setEnabled(false);

		ldAreaLabel = new FlatLabel();
		EditorsUtils.initLabel(ldAreaLabel, "ldAreaLabel", "LIVEDATA_AREA", "LiveData Area", 100);

		ldAreaTf = new Edit();
		ldAreaTf.setName("ldAreaTf");
		ldAreaTf.setActivityName("ldAreaTf");
		ldAreaTf.setMessages(UIUtilities.getMessagesHolder(ldAreaTf, "FS_ACTIVITY_MESSAGES"));
		ldAreaTf.setToolTipId(UIUtilities.getMessageIdHolder(ldAreaTf, "FS_EDITOR_TT_LDAREA"));
		ldAreaTf.setToolTipText("Drag 'n Drop a LiveData Area from LD Browser");
		ldAreaTf.setPreferredSize(new Dimension(200, 25));
		ldAreaTf.addCComponentEventListener(this);
		ldAreaTf.setEnabled(false);

		plcLabel = new FlatLabel();
		EditorsUtils.initLabel(plcLabel, "plcLabel", "PLC", "PLC", 100);

		plcTf = new Edit();
		plcTf.setName("plcTf");
		plcTf.setActivityName("plcTf");
		plcTf.setAnchor(5);
		plcTf.setPreferredSize(new Dimension(100, 25));
		plcTf.setTabStop(true);
		plcTf.addCComponentEventListener(this);
		plcTf.setEnabled(false);

		groupRateLabel = new FlatLabel();
		EditorsUtils.initLabel(groupRateLabel, "groupRateLabel", "GROUP_RATE", "Group Rate (msec)", 100);

		groupRateCb = new ComboBox();
		groupRateCb.setName("groupRateCb");
		groupRateCb.setActivityName("groupRateCb");
		groupRateCb.setAnchor(5);
		groupRateCb.setPreferredSize(new Dimension(100, 25));
		groupRateCb.setTabStop(true);
		// The rate items are set here. clearControls removes them, and populateControls adds them
		// back when the combo is empty.
		groupRateCb.setItems(cbRateItems);
		groupRateCb.addCComponentEventListener(this);
		groupRateCb.setEnabled(false);

		templateLabel = new FlatLabel();
		EditorsUtils.initLabel(templateLabel, "templateLabel", "TEMPLATE", "Template", 100);

		templateTf = new SmartEdit();
		templateTf.setName("templateTf");
		templateTf.setActivityName("templateTf");
		templateTf.setMessages(UIUtilities.getMessagesHolder(templateTf, "FS_ACTIVITY_MESSAGES"));
		templateTf.setToolTipId(UIUtilities.getMessageIdHolder(templateTf, "FS_EDITOR_TT_TEMPLATE"));
		templateTf.setToolTipText("Drag 'n Drop a Template from SetList");
		templateTf.setPreferredSize(new Dimension(200, 25));
		templateTf.setLabelVisible(false);
		templateTf.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
		templateTf.getJComponent().setDropTarget(new DropTarget(templateTf.getJComponent(), new DropTargetAdapter() {
			public void drop(DropTargetDropEvent dtde) {
				ApplicationTagHolder.this.drop(dtde);
			}
		}));
		templateTf.addCComponentEventListener(this);
		templateTf.setEnabled(false);

		dynamicGroupLabel = new FlatLabel();
		EditorsUtils.initLabel(dynamicGroupLabel, "dynamicGroupLabel", "DYNAMIC_GROUP", "Dynamic Group", 100);

		dynamicGroupCkb = new FlatCheckBox();
		dynamicGroupCkb.setName("dynamicGroupCkb");
		dynamicGroupCkb.setActivityName("dynamicGroupCkb");
		dynamicGroupCkb.setBackColor(Color.WHITE);
		dynamicGroupCkb.setAnchor(5);
		dynamicGroupCkb.setPreferredSize(new Dimension(100, 25));
		dynamicGroupCkb.setTabStop(true);
		dynamicGroupCkb.setChecked(false);
		dynamicGroupCkb.addCComponentEventListener(this);
		dynamicGroupCkb.setEnabled(false);

		tsdParamPn.setName("tdsParamPn");
		tsdParamPn.setActivityName("tdsParamPn");
		tsdParamPn.setLayoutStyle(0);
		tsdParamPn.setLeft(16);
		tsdParamPn.setTop(16);
		tsdParamPn.setAnchor(5);

		// The form uses absolute positions (layout style 0). This preferred size lets the scroll
		// pane scroll when the right side is narrower.
		tsdParamPn.setPreferredSize(new Dimension(tsdGridViewW, 180));
		tsdParamPn.setLocation(16, 16);
		tsdParamPn.setBorderStyle(0);
		systemLabel.setLocation(x1, y1);
		tsdParamPn.add(systemLabel);
		systemTf.setLocation(x2, y1);
		tsdParamPn.add(systemTf);

		dynamicGroupLabel.setLocation(x3, y1);
		tsdParamPn.add(dynamicGroupLabel);

		dynamicGroupCkb.setLocation(x4, y1);
		tsdParamPn.add(dynamicGroupCkb);

		tsdefLabel.setLocation(x1, y2);
		tsdParamPn.add(tsdefLabel);

		tsdefTf.setLocation(x2, y2);
		tsdParamPn.add(tsdefTf);

		tagSetLabel.setLocation(x3, y2);
		tsdParamPn.add(tagSetLabel);

		tagSetCb.setLocation(x4, y2);
		tsdParamPn.add(tagSetCb);

		ldAreaLabel.setLocation(x1, y3);
		tsdParamPn.add(ldAreaLabel);

		ldAreaTf.setLocation(x2, y3);
		tsdParamPn.add(ldAreaTf);

		groupRateLabel.setLocation(x3, y3);
		tsdParamPn.add(groupRateLabel);

		groupRateCb.setLocation(x4, y3);
		tsdParamPn.add(groupRateCb);

		templateLabel.setLocation(x1, y4);
		tsdParamPn.add(templateLabel);

		templateTf.setLocation(x2, y4);
		tsdParamPn.add(templateTf);

		plcLabel.setLocation(x3, y4);
		tsdParamPn.add(plcLabel);

		plcTf.setLocation(x4, y4);
		tsdParamPn.add(plcTf);

		// 2nd split pane component
		sclPane.setName("sclPane");
		sclPane.setActivityName("sclPane");
		sclPane.add(tsdParamPn);

		hSplitPane.setName("hSplitPane");
		hSplitPane.setActivityName("hSplitPane");
		hSplitPane.setOrientation(1);
		hSplitPane.setDock(5);
		hSplitPane.setOneTouchExpandable(true);
		hSplitPane.setLeftComponent(tsdGrid);
		hSplitPane.setRightComponent(sclPane);
		// The left grid starts 580 pixels wide plus the divider, so the parameter form starts
		// mostly off to the right until populateSysNames moves the divider.
		int dividerSize = hSplitPane.getDividerSize();
		hSplitPane.setDividerLocation(tsdGridViewW + dividerSize);

		// 1st Pane
		tagHolderPane.setName("tagHolderPane");
		tagHolderPane.setActivityName("tagHolderPane");
		tagHolderPane.setDock(5);
		tagHolderPane.setBorderStyle(0);
		tagHolderPane.setLayoutStyle(0);
		tagHolderPane.add(tsdBtPn);
		tagHolderPane.add(hSplitPane);

	}

	/**
	 * Returns the items of the server list chosen by method type, for example
	 * "CPG_Phase_TagsetTypes" when the type is "Phases". It returns null when the list is missing
	 * or any exception is thrown, and the exception is logged.
	 */
	public static List<String> getSysNames(AbstractFoundationObject afo) {

		try {
			Object o = null;

			String name = null;

			// get sysNames from appropriate list object
			DsList dsList = null;
			if ("Phases".equals(afo.getMethodType())) {
				ServerImpl s = ((ServerImpl) ServerImpl.getDefaultServer());

				name = LIST_PHASE_TAGSET_TYPES;
				dsList = (DsList) s.getListManager().getObject(name);
			} else {

				ServerImpl s = ((ServerImpl) ServerImpl.getDefaultServer());

				name = LIST_FUNCTION_TAGSET_TYPES;
				dsList = (DsList) s.getListManager().getObject((name));
			}

			if (dsList == null) {
				return null;
			}
			return dsList.getItems();
		} catch (Exception ex) {
			EventLog.logException(ex, ApplicationTagHolder.class.getName(), "getSysNames");
			return null;
		}
	}

	/**
	 * Rebuilds the grid with one row per system name in column 0. The rows have no row objects, so
	 * earlier holder bindings are dropped. If getSysNames returns null, the exception from size is
	 * caught and logged and the grid keeps zero rows.
	 */
	public void populateSysNames() {

		try {
			// Places the divider at panel width minus 580, so the right-hand form gets about 580
			// pixels and the grid gets the rest.
			hSplitPane.setDividerLocation(tagHolderPane.getWidth() - tsdGridViewW);
			Object o = null;
			List sysNames = null;
			tsdGrid.clearGrid();
			tsdGrid.setNumberOfRows(0);
			sysNames = getSysNames(afo);
			tsdGrid.setNumberOfRows(sysNames.size());

			for (int i = 0; i < sysNames.size(); i++) {
				tsdGrid.setCellText(i, 0, sysNames.get(i));
			}

			tsdGrid.resizeColumnsToFit();

		} catch (Exception ex) {
			EventLog.logException(ex, this, "populateSysNames");
		}

	}

	/**
	 * Refreshes the grid from the object's current holders. Events are suppressed during the
	 * rebuild so that filling cells does not write back into holders. A holder whose system name
	 * has no grid row is skipped.
	 */
	public void updateTSDHolders() {

		enableChangeEvents = false;
		// get TSDHolder vector from AbstractFoundationObject
		Vector tsdHolders = afo.getTSDHolders();
		populateSysNames();

		// process each entry: TSDHolder
		for (Iterator iterator = tsdHolders.iterator(); iterator.hasNext();) {
			TSDHolder tsdHolder = (TSDHolder) iterator.next();
			int row = findGridRow(tsdHolder);
			if (row >= 0) {
				tsdGrid.setRowObject(row, tsdHolder);
				populateGridRow(row, tsdHolder);
			}
		}

		enableChangeEvents = true;
		return;
	}

	/**
	 * Linear scan of column 0 that returns the first row whose text equals the holder's system
	 * name, or -1. For example, with rows "A","B" and holder system "B", it returns 1.
	 */
	private int findGridRow(TSDHolder tsdHolder) {
		Object o = null;
		String sysName = tsdHolder.getSystemName();
		int ifoundRow = -1;

		for (int i = 0; i < tsdGrid.getNumberOfRows(); i++) {
			String cellSysName = tsdGrid.getCellText(i, 0);
			if (cellSysName != null && cellSysName.equals(sysName)) {
				ifoundRow = i;
				break;
			}
		}
		return ifoundRow;
	}

	/**
	 * Applies a dropped template to the holder of the selected row and marks the object's holders
	 * modified. A row without a holder is left unchanged, because templates need an existing
	 * holder.
	 */
	public void doTemplateDrop(Component c, LDTemplate ld) {

		int row = tsdGrid.getSelectedRow();
		TSDHolder tsdHolder = (TSDHolder) tsdGrid.getRowObject(row);
		if (tsdHolder != null) {
			tsdHolder.setTemplate(ld);

			populateGridRow(row, tsdHolder);
			populateControls(tsdHolder);
			afo.markTSDsHolderModify();
		}
	}

	/**
	 * Sets the dropped definition on the selected row. It replaces the definition of an existing
	 * holder, or asks the object to create a holder for the row's system name and binds it to the
	 * row. The controls are then refilled and enabled. A blank system name stops it, and failures
	 * are shown in an error dialog.
	 */
	public void doTSDDrop(Component c, LDTagSetDefinition ltsd) {

		int row = tsdGrid.getSelectedRow();

		String sysName = tsdGrid.getCellText(row, 0);
		if (sysName == null || sysName.trim().length() == 0) {
			return;
		}
		TSDHolder tsdHolder = (TSDHolder) tsdGrid.getRowObject(row);

		try {
			if (tsdHolder != null) {
				tsdHolder.setTSDefinition(ltsd);
			} else {
				tsdHolder = afo.addTSDHolder(sysName, ltsd);
				if (tsdHolder != null) {
					tsdGrid.setRowObject(row, tsdHolder);
				}
			}

			populateGridRow(row, tsdHolder);
			populateControls(tsdHolder);
			tsdGrid.setSelectedRow(row);
			afo.markTSDsHolderModify();
			enableControls();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(this.tagHolderPane.getJComponent(), ex.getMessage(), "Set TagSet Defintion", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();

		}

		return;
	}

	/**
	 * Converts the dropped data through the object's server. It accepts only a template on the
	 * template field or a definition on the definition field and rejects everything else.
	 * acceptDrop is called before the handler runs and dropComplete after it. Errors are
	 * dispatched to the event log.
	 */
	public void drop(DropTargetDropEvent drop) {

		try {
			Transferable trns = drop.getTransferable();
			Object obj = toObject(trns);

			Component c = drop.getDropTargetContext().getComponent();
			if (c.getName().equals(templateTf.getName()) && obj instanceof LDTemplate) {
				LDTemplate ld = (LDTemplate) obj;
				drop.acceptDrop(DnDConstants.ACTION_COPY);
				doTemplateDrop(c, ld);
				drop.dropComplete(true);
			} else if (c.getName().equals(tsdefTf.getName()) && obj instanceof LDTagSetDefinition) {
				LDTagSetDefinition ldt = (LDTagSetDefinition) obj;
				drop.acceptDrop(DnDConstants.ACTION_COPY);
				doTSDDrop(c, ldt);
				drop.dropComplete(true);
			} else {
				drop.rejectDrop();
			}

		} catch (Exception e) {
			EventLog.dispatchException(e, this, e.getMessage());
			e.getStackTrace();
		}
	}

	/**
	 * Central handler for all control events. The selected row and its holder are read first and
	 * shared by every branch below.
	 */
	public Object ccomponentEventFired(CComponentEvent ccomponentEvent) {
		Object o = null;
		final  int tableRow = tsdGrid.getSelectedRow();
		TSDHolder tsdHolder = (TSDHolder) tsdGrid.getRowObject(tableRow);

		// events are ignored while the controls are being updated programmatically
		boolean enableGrid = !enableChangeEvents; 
		if (enableGrid) {
			return null;
		}
		
		// On a row selection, the form shows the bound holder. A row without a holder shows only
		// its system name and empty controls.
		if (ccomponentEvent.getSource().equals(tsdGrid) && ccomponentEvent.getEvent().equals("rowSelected") ) {
			
			if (tsdHolder != null) {
				populateGridRow(tableRow, tsdHolder);
				populateControls(tsdHolder);
			} else {
				systemTf.setText(tsdGrid.getCellText(tableRow, 0));
				clearControls();
				
			}
			tsdGrid.resizeColumnsToFit();
		}

		// Any event on a row without a holder disables the editors and stops here, so the edit
		// branches below always have a holder.
		if (tsdHolder == null) {
			disableControls();
			return null;
		} else {
			enableControls();
		}
		
		if (ccomponentEvent.getSource().equals(resetTsdBt) && ccomponentEvent.getEvent().equals("click")) {
			// Reset removes the holder from the object, then rebuilds all rows and reselects the
			// same index so the form reflects the row without the holder.
			removeTSDHolder(tsdHolder, tableRow);

			updateTSDHolders();
			tsdGrid.setSelectedRow(tableRow);

		} else if (ccomponentEvent.getSource().equals(tagSetCb) && ccomponentEvent.getEvent().equals("selectedIndexChanged")) {
			tsdHolder.setTagName((String) tagSetCb.getSelectedItem());
			populateGridRow(tableRow, tsdHolder);
		} else if (ccomponentEvent.getSource().equals(groupRateCb) && ccomponentEvent.getEvent().equals("selectedIndexChanged")) {
			// The rate item text is parsed to an int, for example "1000" becomes 1000.
			tsdHolder.setRate(Integer.parseInt((String) groupRateCb.getSelectedItem()));
			populateGridRow(tableRow, tsdHolder);
		} else if (ccomponentEvent.getSource().equals(dynamicGroupCkb) && ccomponentEvent.getEvent().equals("click")) {
			tsdHolder.setDynamGrp(dynamicGroupCkb.getChecked());
			populateGridRow(tableRow, tsdHolder);
		} else if (ccomponentEvent.getSource().equals(tsdefTf) && ccomponentEvent.getEvent().equals("valueChanged")) {
			// Clearing the definition removes the holder and unbinds the row, then clears the form
			// and every grid cell except the system name.
			if (tsdefTf.getValue() == null) {
				removeTSDHolder(tsdHolder, tableRow);
				tsdGrid.setRowObject(tableRow, null);
				clearControls();
				clearGridRow(tableRow);
				disableControls();
				
			} else {
				tsdHolder.setTSDefinition((LDTagSetDefinition) tsdefTf.getValue());
				populateGridRow(tableRow, tsdHolder);
				
			}
		} else if (ccomponentEvent.getSource().equals(templateTf) && ccomponentEvent.getEvent().equals("valueChanged")) {
			// The editors are disabled only when both template and definition are empty, but the
			// template is still written to the holder in every case.
			if (templateTf.getValue() == null && tsdefTf.getValue() == null)
				disableControls();
			tsdHolder.setTemplate((LDTemplate) templateTf.getValue());
			populateGridRow(tableRow, tsdHolder);
			
		} else if (ccomponentEvent.getSource().equals(ldAreaTf) && ccomponentEvent.getEvent().equals("textChanged")) {
			// Text changes are not applied here but posted to the event queue. The posted handler
			// rechecks the flag and applies only real changes.
			SwingUtilities.invokeLater(new EditEventHandler(ldAreaTf));

		} else if (ccomponentEvent.getSource().equals(plcTf) && ccomponentEvent.getEvent().equals("textChanged")) {
			SwingUtilities.invokeLater(new EditEventHandler(plcTf));
		}
		
		return null;
	} 

	/**
	 * Asks the object to drop the holder. A failure shows an information dialog and is not
	 * rethrown, so callers continue as if it had been removed.
	 */
	private void removeTSDHolder(TSDHolder tsdHolder, int row) {

		try {
			afo.removeTSDHolder(tsdHolder);

		} catch (Exception ex) {
			JOptionPane.showMessageDialog(this.tagHolderPane.getJComponent(), "Unable to remove the TagSet Definition", "Remove TagSet Definition",
					JOptionPane.INFORMATION_MESSAGE);
		}

		return;
	}

	/**
	 * A null argument is ignored and the previous object is kept. For template libraries the reset
	 * button is hidden.
	 */
	public void setObject(AbstractFoundationObject afo) {
		if (afo != null) {
			this.afo = afo;
			
			if (this.afo instanceof AbstractTemplateLibrary) {
				resetTsdBt.setVisible(false);
			}
		}
		return;
	}

	/**
	 * Removes the parameter form and the divider, leaving only the grid in the split pane.
	 */
	public void hideTSDParamPn() {
		hSplitPane.remove(sclPane);
		hSplitPane.setDividerSize(0);
		hSplitPane.setOneTouchExpandable(false);
	}

	/**
	 * Turns off both drop and edit on the definition field and explains why in its tooltip.
	 */
	public void disableTSDEditControl() {
		tsdefTf.getJComponent().getDropTarget().setActive(false);
		tsdefTf.setEnabled(false);
		tsdefTf.setMessages(UIUtilities.getMessagesHolder(tsdefTf, "FS_ACTIVITY_MESSAGES"));
		tsdefTf.setToolTipId(UIUtilities.getMessageIdHolder(tsdefTf, "FS_EDITOR_TT_TAGSET_DEF_DISABLE"));
		tsdefTf.setToolTipText("The TagSet Definition cannot be changed at the leaf level");
	}

	/**
	 * Converts drag data into a domain object through a delegate built on the object's server, so
	 * afo must be set before any drop.
	 */
	private Object toObject(Transferable trns) throws Exception {
		Object obj = null;

		// Obtain Transferable Delegate from Server
		TransferableDelegate td = new TransferableDelegate(afo.getServerImpl());
		obj = TransferableAdapter.toObject(td, trns);

		return obj;

	}

	/**
	 * Binds the holder to the row and writes its eight values in the grid's column order. A null
	 * holder is a no-op.
	 */
	private void populateGridRow(int row, TSDHolder tsdHolder) {

		if (tsdHolder == null) {
			return;
		}
		tsdGrid.setRowObject(row, tsdHolder);
		tsdGrid.setCellText(row, 0, tsdHolder.getSystemName());
		tsdGrid.setCellText(row, 1, tsdHolder.getTSDefinitionName());
		tsdGrid.setCellText(row, 2, tsdHolder.getTagSetName());
		tsdGrid.setCellText(row, 3, tsdHolder.getLDArea());
		tsdGrid.setCellText(row, 4, tsdHolder.getPlc());
		tsdGrid.setCellText(row, 5, tsdHolder.getTemplate());
		tsdGrid.setCellText(row, 6, tsdHolder.getRate());
		
		// The dynamic group flag is stored as a Boolean object in column 7.
		tsdGrid.setCellText(row, 7, Boolean.valueOf(tsdHolder.isDynamicGroup()));
		return;
	}

	/**
	 * Fills the form from the holder with events suppressed, so setting values does not fire the
	 * edit branches that write back to the holder. A null holder is a no-op.
	 */
	private void populateControls(TSDHolder tsdHolder) {

		if (tsdHolder == null) {
			return; // do nothing
		}
		enableChangeEvents = false;
		systemTf.setText(tsdHolder.getSystemName());
		tsdefTf.setValue(tsdHolder.getTSDefinition());
		LDTagSetDefinition tsd = tsdHolder.getTSDefinition();

		String[] tsdTags = tsdHolder.getTSDTags(tsd);
		tagSetCb.setItems(tsdTags);

		String tsdName = tsdHolder.getTagSetName();

		int idx = -1; // default to an invalid index

		if (tsdName != null) {

			if (tsdName.trim().length() > 0) {
				idx = tagSetCb.findString(tsdName);
			}

		}
		// An index of 0 is chosen both when the name is missing (-1) and when it matches the first
		// item. For example, an unknown tag name selects the first tag.
		tagSetCb.setSelectedIndex(idx > 0 ? idx : 0);
		ldAreaTf.setText(tsdHolder.getLDArea());
		plcTf.setText(tsdHolder.getPlc());

		if (groupRateCb.getItemCount() == 0)
			groupRateCb.setItems(cbRateItems);
		
		// The rate is looked up by exact text. For example, 1000 selects index 2, and 750 is not
		// found (-1) and selects index 0, which is "250".
		Integer rate = (Integer)tsdHolder.getRate();
		
		int rateIdx = groupRateCb.findStringExact(rate.toString());
		groupRateCb.setSelectedIndex(rateIdx > 0 ? rateIdx : 0);
		templateTf.setValue(tsdHolder.getTemplate());
		dynamicGroupCkb.setChecked(tsdHolder.isDynamicGroup());
		enableChangeEvents = true;
		return;
	}

	/**
	 * Empties the form with events suppressed. The rate combo loses its items here and gets them
	 * back in populateControls.
	 */
	private void clearControls() {
		enableChangeEvents = false;
		tsdefTf.setValue(null);
		tagSetCb.removeAll();
		ldAreaTf.setText(null);
		plcTf.setText(null);
		groupRateCb.removeAll();
		templateTf.setValue(null);
		dynamicGroupCkb.setChecked(false);
		enableChangeEvents = true;
	}

	/**
	 * Disables every editor except the definition field and the grid, turns off template drops and
	 * shows a hint tooltip. The flag is suppressed while the state changes.
	 */
	private void disableControls() {
		enableChangeEvents = false;
		tagSetCb.setEnabled(false);
		groupRateCb.setEnabled(false);
		dynamicGroupCkb.setEnabled(false);
		plcTf.setEnabled(false);
		ldAreaTf.setEnabled(false);
		templateTf.setEnabled(false);
		templateTf.getJComponent().getDropTarget().setActive(false);
		ldAreaTf.setMessages(UIUtilities.getMessagesHolder(ldAreaTf, "FS_ACTIVITY_MESSAGES"));
		ldAreaTf.setToolTipId(UIUtilities.getMessageIdHolder(ldAreaTf, "FS_EDITOR_TT_TAGSET_CONTROL_DISABLE"));
		ldAreaTf.setToolTipText("Before editing this field select a TagSet Definition from the SetList");
		templateTf.setMessages(UIUtilities.getMessagesHolder(templateTf, "FS_ACTIVITY_MESSAGES"));
		templateTf.setToolTipId(UIUtilities.getMessageIdHolder(templateTf, "FS_EDITOR_TT_TAGSET_CONTROL_DISABLE"));
		templateTf.setToolTipText("Before editing this field select a TagSet Definition from the SetList");
		resetTsdBt.setEnabled(false);
		enableChangeEvents = true;
	}

	/**
	 * Reverses disableControls: editors, template drops and reset are enabled, and the normal
	 * tooltips are restored.
	 */
	private void enableControls() {
		enableChangeEvents = false;
		tagSetCb.setEnabled(true);
		groupRateCb.setEnabled(true);
		dynamicGroupCkb.setEnabled(true);
		plcTf.setEnabled(true);
		ldAreaTf.setEnabled(true);
		templateTf.setEnabled(true);
		templateTf.getJComponent().getDropTarget().setActive(true);
		ldAreaTf.setMessages(UIUtilities.getMessagesHolder(ldAreaTf, "FS_ACTIVITY_MESSAGES"));
		ldAreaTf.setToolTipId(UIUtilities.getMessageIdHolder(ldAreaTf, "FS_EDITOR_TT_LDAREA"));
		ldAreaTf.setToolTipText("Drag 'n Drop a LiveData Area from LD Browser");
		templateTf.setMessages(UIUtilities.getMessagesHolder(templateTf, "FS_ACTIVITY_MESSAGES"));
		templateTf.setToolTipId(UIUtilities.getMessageIdHolder(templateTf, "FS_EDITOR_TT_TEMPLATE"));
		templateTf.setToolTipText("Drag 'n Drop a Template from SetList");
		resetTsdBt.setEnabled(true);
		enableChangeEvents = true;
	}

	/**
	 * Clears every column except 0, so the system name stays and findGridRow can still match the
	 * row.
	 */
	private void clearGridRow(int row) {
		tsdGrid.setCellText(row, 7, null);
		tsdGrid.setCellText(row, 5, null);
		tsdGrid.setCellText(row, 3, null);
		tsdGrid.setCellText(row, 4, null);
		tsdGrid.setCellText(row, 1, null);
		tsdGrid.setCellText(row, 2, null);
		tsdGrid.setCellText(row, 6, null);
	}

	/**
	 * Runnable posted from ccomponentEventFired that applies a text field's contents to the
	 * selected row's holder on a later turn of the event queue.
	 */
	class EditEventHandler implements Runnable {
		private Object evtSource;

		private EventObject evObject;

		protected EditEventHandler(Object evtSource) {
			this.evtSource = evtSource;
		}

		/**
		 * Does nothing without an object or while events are suppressed. A holder value is written
		 * only when the text is non-null and differs from the holder's value, so repeated events
		 * do not rewrite it. After a PLC change the field takes focus again.
		 */
		public void run() {
			if (afo == null)
				return;
			if (!enableChangeEvents)
				return;

			if (evtSource.equals(plcTf)) {
				Object o = null;
				final int tableRow = tsdGrid.getSelectedRow();
				TSDHolder tsdHolder = (TSDHolder) tsdGrid.getRowObject(tableRow);
				if (tsdHolder != null) {
					String plc = plcTf.getText();
					if (plc != null && !plc.equals(tsdHolder.getPlc())) {
						tsdHolder.setPlc(plc);

						populateGridRow(tableRow, tsdHolder);
						plcTf.focus();
					}
				}
			} else if (evtSource.equals(ldAreaTf)) {
				Object o = null;
				final int tableRow = tsdGrid.getSelectedRow();
				TSDHolder tsdHolder = (TSDHolder) tsdGrid.getRowObject(tableRow);
				if (tsdHolder != null) {
					String ldArea = ldAreaTf.getText();
					if (ldArea != null && !ldArea.equals(tsdHolder.getLDArea())) {
						tsdHolder.setLDArea(ldAreaTf.getText());
						populateGridRow(tableRow, tsdHolder);
					}
				}
			}
		}
	}
}
