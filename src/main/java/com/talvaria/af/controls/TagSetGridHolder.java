/*
 * Shows a grid with one row per tagset system name and binds each of the edited object's TSDHolder
 * entries to the row that carries its system name. setObject stores the object and calls
 * updateTSDHolders, which refills column 0 from a server list through populateSysNames and then
 * matches holders to rows with findGridRow. Selecting a row that has a bound holder enables the
 * reset button. Clicking that button removes the holder from the edited object and rebuilds the
 * grid. Holders whose system name is not in the list get no row.
 */
package com.talvaria.af.controls;

import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.AbstractTemplateLibrary;
import com.talvaria.af.foundation.object.IMethodTypes;
import com.talvaria.af.foundation.object.TSDHolder;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessages;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessagesDefault;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class TagSetGridHolder implements CComponentEventListener,
		IFOEditorsCommonViewMessages, IFOEditorsCommonViewMessagesDefault,
		IMethodTypes {

	/**
	 * Names of the server lists that hold system names. getSysNames reads the phase list for
	 * objects whose method type is Phases, and the function list for every other type.
	 */
	public static final String LIST_FUNCTION_TAGSET_TYPES = "CPG_TagsetTypes"; //$NON-NLS-1$
	public static final String LIST_PHASE_TAGSET_TYPES = "CPG_Phase_TagsetTypes"; //$NON-NLS-1$
	/**
	 * Each entry gives the column heading, its message id and the TSDHolder property bound to the
	 * column, picked from TSDHolder.TSDPROPERTIES by index. Column order differs from property
	 * order: Template is column 5 but property 6, and Group Rate is column 6 but property 5. The
	 * array length sets the number of grid columns.
	 */
	private static final String[][] APP_TAG_HOLDER_COLUMNS = { 
			{"System Name", "SYS_NAME", TSDHolder.TSDPROPERTIES[0]},  //$NON-NLS-1$ //$NON-NLS-2$
			{"TagSet Definition", "TAG_SET_DEF", TSDHolder.TSDPROPERTIES[1]}, //$NON-NLS-1$ //$NON-NLS-2$
			{"TagSet", "TAG_SET", TSDHolder.TSDPROPERTIES[2]}, //$NON-NLS-1$ //$NON-NLS-2$
			{"LiveData Area", "LIVEDATA_AREA", TSDHolder.TSDPROPERTIES[3]}, //$NON-NLS-1$ //$NON-NLS-2$
			{"PLC", "PLC", TSDHolder.TSDPROPERTIES[4]}, //$NON-NLS-1$ //$NON-NLS-2$
			{"Template", "TEMPLATE", TSDHolder.TSDPROPERTIES[6]}, //$NON-NLS-1$ //$NON-NLS-2$
			{"Group Rate (msec)", "GROUP_RATE", TSDHolder.TSDPROPERTIES[5]}, //$NON-NLS-1$ //$NON-NLS-2$
			{"Dynamic Group", "DYNAMIC_GROUP", TSDHolder.TSDPROPERTIES[7]} //$NON-NLS-1$ //$NON-NLS-2$
			}; 

	// components
	private AbstractFoundationObject editedObj = null;

	private boolean enableChangeEvents = false;

	private com.allevia.compatibility.ui.grid.DsGrid tsdGrid = new com.allevia.compatibility.ui.grid.DsGrid();

	private com.allevia.compatibility.ui.Panel tsdBtPn = new com.allevia.compatibility.ui.Panel();
	private com.allevia.compatibility.ui.FlatButton resetTsdBt = new com.allevia.compatibility.ui.FlatButton();
	private com.allevia.compatibility.ui.Panel tagHolderPane = new com.allevia.compatibility.ui.Panel();

	public TagSetGridHolder() {
		initialize();
	}

	public String getBaseName() {
		return "TagSetGridHolder"; //$NON-NLS-1$
	}

	public com.allevia.compatibility.ui.Panel getTagSetGridHolderPanel() {
		return tagHolderPane;
	}

	public void setObject(AbstractFoundationObject source) {
		if (source != null) {
			editedObj = source;
			updateTSDHolders();
			// Hides the reset button for template libraries; nothing here shows it again for a
			// later object.
			if (editedObj instanceof AbstractTemplateLibrary) {
				resetTsdBt.setVisible(false);
			}
		}
	}

	/**
	 * Requires editedObj to be set, since its holders are read first. Rows come from the
	 * system-name list, not from the holders, so a holder appears only when its name is in that
	 * list.
	 */
	public void updateTSDHolders() {
		enableChangeEvents = false;
		Vector tsdHolders = editedObj.getTSDHolders();

		this.populateSysNames();
		Iterator it = tsdHolders.iterator();
		while (it.hasNext()) {
			TSDHolder currHolder = (TSDHolder) it.next();
			int currRow = findGridRow(currHolder);

			if (currRow >= 0) {
				tsdGrid.setRowObject(currRow, currHolder);
			}
		}
		enableChangeEvents = true;
	}

	public void populateSysNames() {
		try {
			tsdGrid.clearGrid();
			tsdGrid.setNumberOfRows(0);
			List sysNames = getSysNames(editedObj);
			// If getSysNames returned null, size() throws here. The catch logs it and the grid is
			// left with no rows, so updateTSDHolders then binds nothing.
			tsdGrid.setNumberOfRows(sysNames.size());
			for (int i = 0; i < sysNames.size(); i++) {
				tsdGrid.setCellText(i, 0, sysNames.get(i));
			}
			tsdGrid.resizeColumnsToFit();
		} catch (Exception e) {
			EventLog.logException(e, this, "populateSysNames"); //$NON-NLS-1$		
		}
	}

	/**
	 * Returns the items of the server list chosen by method type. It returns null when that list
	 * is not found or when any step throws, for example on a null object; exceptions are logged,
	 * not passed on.
	 */
	public static List<String> getSysNames(AbstractFoundationObject object) {
		try {
			DsList sysArray = null;

			if ("Phases".equals(object.getMethodType())) { //$NON-NLS-1$
				sysArray = (DsList) ServerImpl.getDefaultServer().getListManager()
						.getObject(LIST_PHASE_TAGSET_TYPES);
			} else {
				sysArray = (DsList) ServerImpl.getDefaultServer().getListManager()
						.getObject(LIST_FUNCTION_TAGSET_TYPES);
			}
			if (sysArray == null) {
				return null;
			}
			return sysArray.getItems();
		} catch (Exception e) {
			EventLog.logException(e, ApplicationTagHolder.class.getName(),
					"getSysNames"); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Scans column 0 in order for the holder's system name. The first match wins, and -1 means no
	 * row matched. For rows A, B, C and a holder named B, the result is 1.
	 */
	private int findGridRow(TSDHolder holder) {
		String sysName = null;
		int foundRow = -1;
		for (int i = 0; i < tsdGrid.getNumberOfRows(); i++) {
			sysName = tsdGrid.getCellText(i, 0);
			if ((sysName != null) && (sysName.equals(holder.getSystemName()))) {
				foundRow = i;
				break;
			}
		}
		return foundRow;
	}

	private void initialize() {
		tsdBtPn.setName("tsdBtPn"); //$NON-NLS-1$
		tsdBtPn.setActivityName("tsdBtPn"); //$NON-NLS-1$
		tsdBtPn.setPreferredSize(new java.awt.Dimension(38, 38));
		tsdBtPn.setBorderStyle(0);
		tsdBtPn
				.setLayoutStyle(3);
		tsdBtPn.setDock(1);
		tsdBtPn.setAnchor(0);

		resetTsdBt.setName("resetTsdBt"); //$NON-NLS-1$
		resetTsdBt.setActivityName("resetTsdBt"); //$NON-NLS-1$
		resetTsdBt.setLocation(new java.awt.Point(10, 10));
		resetTsdBt.setImageHolder(UIUtilities.getImage(
				ApplicationTagHolder.class, "images/revert.png")); //$NON-NLS-1$
		resetTsdBt.setToolTipId(UIUtilities.getMessageIdHolder(resetTsdBt,
				"FS_EDITOR_TT_RESET_TSD")); //$NON-NLS-1$
		resetTsdBt.setToolTipText("Press to reset tagSet holder to its parent's values"); //$NON-NLS-1$
		resetTsdBt.setDock(3);
		resetTsdBt
				.setPreferredSize(new java.awt.Dimension(28, 28));
		resetTsdBt.setStyle(0);
		resetTsdBt.setTabIndex(0);
		resetTsdBt.setTabStop(true);
		// Starts disabled and is enabled in ccomponentEventFired only once a row with a bound
		// holder is selected.
		resetTsdBt.setEnabled(false);
		resetTsdBt.addCComponentEventListener(this);
		tsdBtPn.add(resetTsdBt);

		tsdGrid.setName("tsdGrid"); //$NON-NLS-1$
		tsdGrid.setActivityName("tsdGrid"); //$NON-NLS-1$
		tsdGrid.setMessages(UIUtilities
				.getMessagesHolder(tsdGrid, "FS_ACTIVITY_MESSAGES")); //$NON-NLS-1$
		tsdGrid.setToolTipId(UIUtilities.getMessageIdHolder(tsdGrid,
				"FS_EDITOR_TT_TSD_GRID")); //$NON-NLS-1$
		tsdGrid.setToolTipText("Select a row to edit a tagSet holder"); //$NON-NLS-1$
		tsdGrid.setBoundClassType(TSDHolder.class.getName());
		tsdGrid.setAnchor(0);
		tsdGrid.setDock(5);
		tsdGrid.setColumnAutoSort(true);
		tsdGrid.setColumnWidth(90);
		tsdGrid.setAllowRowsSelection(false);
		tsdGrid.setHeaderHeight(30);
		tsdGrid.setMinColumnWidth(15);
		tsdGrid.setNumberOfColumns(APP_TAG_HOLDER_COLUMNS.length);
		tsdGrid.setNumberOfRows(0);
		ColumnDefinition[] colDefs = new ColumnDefinition[APP_TAG_HOLDER_COLUMNS.length];

		for (int i = 0; i < APP_TAG_HOLDER_COLUMNS.length; i++) {
			colDefs[i] = new ColumnDefinition();
			String[] currColumn = APP_TAG_HOLDER_COLUMNS[i];
			colDefs[i].setHeading(currColumn[0]);
			colDefs[i].setHeadingId(UIUtilities.getMessageIdHolder(tsdGrid,
					currColumn[1]));
			colDefs[i].setBoundObjectPropName(currColumn[2]);
			colDefs[i].setWidth(100);
		}
		UIUtilities.initTableLaF(tsdGrid);
		tsdGrid.setColumnDefinitions(colDefs);
		tsdGrid.setAllowCellSelection(false);
		tsdGrid.addCComponentEventListener(this);
		tsdGrid.setTop(15);
		tsdGrid.setLeft(15);
		// Fits the columns again each time the grid or one of its ancestors is added to a shown
		// hierarchy or made visible.
		tsdGrid.getJComponent().addAncestorListener(new AncestorListener() {

			@Override
			public void ancestorAdded(AncestorEvent event) {
				tsdGrid.resizeColumnsToFit();
			}

			@Override
			public void ancestorMoved(AncestorEvent event) {
			}

			@Override
			public void ancestorRemoved(AncestorEvent event) {
			}

		});

		tagHolderPane.setName("tagHolderPane"); //$NON-NLS-1$
		tagHolderPane.setActivityName("tagHolderPane"); //$NON-NLS-1$
		tagHolderPane.setDock(5);
		tagHolderPane.setBorderStyle(0);
		tagHolderPane.add(tsdBtPn);
		tagHolderPane.add(tsdGrid);
	}

	private void removeTSDHolder(TSDHolder holder, int index) {
		try {
			// On failure a message dialog is shown and the holder stays; the caller still rebuilds
			// the grid afterwards.
			editedObj.removeTSDHolder(holder);
		} catch (Exception e) {
			JOptionPane
					.showMessageDialog(
							tagHolderPane.getJComponent(),
							"Unable to remove the TagSet Definition", "Remove TagSet Definition", JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Implementation of CComponentEventListener ccomponentEventFired()
	 * 
	 * @param event
	 *            CComponentEvent
	 */
	public Object ccomponentEventFired(CComponentEvent event) {
		// Runs for events from both the grid and the reset button. The selection is read first, so
		// the button state follows the current row whatever the event.
		int index = tsdGrid.getSelectedRow();
		TSDHolder currObj = (TSDHolder) tsdGrid.getSelectedRowObject();

		// When no holder object is selected, reset is disabled and nothing else happens.
		if (currObj == null) {
			resetTsdBt.setEnabled(false);
			return null;
		}

		resetTsdBt.setEnabled(true);

		// Only a click on the reset button goes on to remove the holder; every other event just
		// updates the button state.
		if (!(event.getSource().equals(resetTsdBt))
				|| (!(event.getEvent().equals("click")))) { //$NON-NLS-1$
			return null;
		} else {
			removeTSDHolder(currObj, index);

			// The rebuild keeps one row per system name, so with an unchanged server list,
			// restoring the index reselects the same system name's row.
			updateTSDHolders();

			tsdGrid.setSelectedRow(index);
		}
		return null;
	}

}
