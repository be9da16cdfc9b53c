/*
 * Builds and drives the editing view for a foundation storage unit on top of the shared editor
 * view. The constructor gives the set list its allowed types, lays out the leaf panels and
 * registers property and tag-set tabs for the storage-unit class. setEditedObject pushes the
 * chosen object into the tree, the properties and the function grids, then queues split-pane
 * sizing and set-list binding on the Swing event thread. The inner callback adds the references
 * that the data collection reports for the underlying storage unit to the set list's in-use
 * reference lookup.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.Subroutine;
import com.allevia.compatibility.ui.Panel;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.AbstractSupport;
import com.talvaria.af.foundation.object.FoundationStorageUnit;
import com.talvaria.af.foundation.object.StorageUnitTemplate;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class StorageUnitView extends FOEditorsCommonView {

	/**
	 * Types the set list accepts for a storage unit; the same array is passed to
	 * prepopulateSetList, so both calls use one list of types.
	 */
	@SuppressWarnings("rawtypes")
	static final Class[] SETLIST_CFG_TYPES_FOR_STORAGEUNIT = new Class[] {
			ActivitySet.class, LDTemplate.class, StorageUnitTemplate.class,
			LDTagSetDefinition.class, DataCollectionSet.class, DsList.class,
			Subroutine.class };

	public StorageUnitView() {
		buildView();
	}

	protected void buildView() {
		this.setList.setTypes(SETLIST_CFG_TYPES_FOR_STORAGEUNIT);
		initLeafLayout();
		buildProperties();
	}

	public void buildProperties() {
		propertiesHolder.showPropertyPanel(FoundationStorageUnit.class
				.getName());
		tagSetHolder.addTabControl(FoundationStorageUnit.class.getName());
		this.funcPhaseTagSetHolder.addTabControl(FoundationStorageUnit.class
				.getName());
	}

	protected Panel getViewPn() {
		return this.pnView;
	}

	public void setEditedObject(AbstractFoundationObject editedObj) {
		this.editedObj = editedObj;
		// A null argument only clears editedObj; the tree, panels and set list keep showing
		// whatever they held before.
		if (this.editedObj != null) {
			populateTree(this.editedObj);
			propertiesHolder.setObject(this.editedObj);
			functionGridsHolder.setObject(this.editedObj);
			// Queued on the event thread, so the split sizes read pnView's width and height at the
			// time the runnable runs, not at the time of this call.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {

					hSplitPane.setPreferredSize(new Dimension(pnView
							.getWidth(), pnView.getHeight()));
					// The right pane keeps vSplitPaneRightW pixels: a view 1000 wide with
					// vSplitPaneRightW of 300 puts the divider at 700.
					hSplitPane.setDividerLocation(pnView.getWidth() - vSplitPaneRightW);
					hSplitPaneLeft.setDividerLocation(hSplitPaneDivider);

					StorageUnit keyedObject = (StorageUnit) ((AbstractSupport) editedObj)
							.getKeyedObject();
					// A missing keyed object shows an error dialog, but execution goes on, so the
					// set list and the UDF form are still given null.
					if (keyedObject == null) {
						JOptionPane
								.showMessageDialog(
										getViewPn().getJComponent(),
										editedObj.getFoundationName()
												+ " data corrupted, cannot retrieve StorageUnit",
										"Editing StorageUnit",
										JOptionPane.ERROR_MESSAGE);
					}
					StorageUnitView.this.setList.setObject(keyedObject);
					StorageUnitView.this.setList
							.setCallback(new StorageUnitSetListInUseReferenceCallback());
					prepopulateSetList(editedObj,
							SETLIST_CFG_TYPES_FOR_STORAGEUNIT);
					StorageUnitView.this.setUDFFormProperty(keyedObject);
				}
			});
		}
	}

	public AbstractFoundationObject getEditedObject() {
		return editedObj;
	}

	/**
	 * Set-list callback that extends the base in-use references with those found through
	 * cDataCollection for the edited storage unit.
	 */
	class StorageUnitSetListInUseReferenceCallback extends
			SetListInUseReferenceCallback {
		StorageUnitSetListInUseReferenceCallback() {
		}

		public List getReferences(Object object) {
			List references = super.getReferences(object);
			// Only a FoundationStorageUnit gets the extra lookup; any other edited object returns
			// the base list unchanged.
			if (editedObj instanceof FoundationStorageUnit) {
				StorageUnit storageUnit = (StorageUnit) ((FoundationStorageUnit) editedObj)
						.getKeyedObject();
				try {
					List<Keyed> ref = cDataCollection.getReferences(storageUnit);
					for (Keyed keyed : ref) {
						// The instanceof test is true for every non-null element, so it only drops
						// nulls; the contains check keeps each reference from being added twice.
						if ((keyed instanceof Keyed)
								&& !references.contains(keyed)) {
							references.add(keyed);
						}
					}
				} catch (Throwable e) {
					EventLog.logException(e, this, "getReferences("
							+ storageUnit + ")");
				}
			}
			// The list from super.getReferences is extended in place rather than copied.
			return references;
		}
	}
}
