/*
 * Editor view for a FoundationEquipment object. The constructor restricts the set list to the
 * member types below, lays out the leaf view and registers the property and tag-set panels under
 * FoundationEquipment's class name. setEditedObject stores the object and fills the tree,
 * properties and function grids at once. It then queues, on the Swing event thread, the split-pane
 * sizing and the set-list wiring that reads the underlying Equipment. The inner callback adds the
 * equipment's own references to the base reference lookup.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.Subroutine;
import com.allevia.compatibility.client.WorkInstruction;
import com.allevia.compatibility.ui.Panel;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.activity.ui.constants.IStorageUnitUDAs;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.AbstractSupport;
import com.talvaria.af.foundation.object.EquipmentTemplate;
import com.talvaria.af.foundation.object.FoundationEquipment;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class EquipmentView extends FOEditorsCommonView implements IStorageUnitUDAs {
	/**
	 * Member types the set list accepts; the same array is passed to prepopulateSetList so that
	 * setup and prepopulation agree.
	 */
	static final Class[] SETLIST_CFG_TYPES_FOR_EQUIPMENT
							= { 
								ActivitySet.class,
								LDTemplate.class,
								Equipment.class,
								EquipmentTemplate.class,
								WorkInstruction.class,
								LDTagSetDefinition.class,
								DataCollectionSet.class, 
								DsList.class,
								Subroutine.class
					};

	// --------------------------------------------------------------------------
	public EquipmentView() {
		super();
		// buildView runs inside the constructor, so everything it reads must already be set up by
		// super().
		buildView();
	}

	// --------------------------------------------------------------------------
	protected void buildView() {
		// Types are set first because the later layout and prepopulation work from them.
		setList.setTypes(SETLIST_CFG_TYPES_FOR_EQUIPMENT);
		initLeafLayout();
		buildProperties();
	}

	// --------------------------------------------------------------------------
	public void buildProperties() {
		propertiesHolder.showPropertyPanel(FoundationEquipment.class.getName());
		tagSetHolder.addTabControl(FoundationEquipment.class.getName());
		funcPhaseTagSetHolder.addTabControl(FoundationEquipment.class.getName());
	}

	// --------------------------------------------------------------------------
	protected Panel getViewPn() {
		return pnView;
	}

	// --------------------------------------------------------------------------
	public void setEditedObject(AbstractFoundationObject editedObj) {
		// A null argument only replaces the stored reference; the panels keep showing the
		// previously edited object.
		this.editedObj = editedObj;
		if (this.editedObj != null) {
			populateTree(this.editedObj);
			propertiesHolder.setObject(this.editedObj);
			functionGridsHolder.setObject(this.editedObj);

			// Deferred to the event queue so pnView reports its laid-out size; e.g. a width of
			// 1000 with vSplitPaneRightW 300 puts the divider at 700.
			SwingUtilities.invokeLater(
				new Runnable() {

					public void run() {
						
						hSplitPane.setPreferredSize(new Dimension(pnView.getWidth(), pnView.getHeight()));
						hSplitPane.setDividerLocation(pnView.getWidth() - vSplitPaneRightW);
						hSplitPaneLeft.setDividerLocation(hSplitPaneDivider);

						// Assumes editedObj is an AbstractSupport; any other type throws
						// ClassCastException on the event thread.
						Equipment equipment =
							(Equipment)((AbstractSupport)editedObj).getKeyedObject();

						// The dialog does not stop the run: the set list still receives the null
						// equipment afterwards.
						if (equipment == null) {
							JOptionPane.showMessageDialog(getViewPn().getJComponent(),
								" data corrupted, cannot retrieve Equipment",
								"Editing Equipment",	JOptionPane.ERROR_MESSAGE);
						} // if
						setList.setObject(equipment);
						setList.setCallback(new EquipmentSetListInUseReferenceCallback());
						prepopulateSetList(editedObj, SETLIST_CFG_TYPES_FOR_EQUIPMENT);

						setUDFFormProperty(equipment);
					}
				}
			); // runnable
			
		} // if != null
	}

	public AbstractFoundationObject getEditedObject() {
		return editedObj;
	}

	// --------------------------------------------------------------------------
	/**
	 * Handle call back to obtain a list of references for the SetList members,
	 * adding the equipment's own equipment and data collection references.
	 */
	class EquipmentSetListInUseReferenceCallback extends SetListInUseReferenceCallback {

		EquipmentSetListInUseReferenceCallback() {
			super();
		}
		
		/**
		 * Grows the list returned by the base lookup in place. If editedObj is not a
		 * FoundationEquipment, that list is returned unchanged.
		 */
		public List getReferences(Object setListMember) {
			List references = super.getReferences(setListMember);
			
			if (editedObj instanceof FoundationEquipment) {
				Equipment editedEquip =	(Equipment)((FoundationEquipment)editedObj).getKeyedObject();

				try {
					// Equipment references are appended without a duplicate check, whereas
					// data-collection references below are filtered to Keyed entries not already
					// present.
					references.addAll(editedEquip.getEquipment());
					for (Object cRef : cDataCollection.getReferences(editedEquip)) {
						if (cRef instanceof Keyed && !references.contains(cRef)) {
								references.add(cRef);
						}
					}
				} catch (Throwable e) {
					// Any failure is logged, and the references gathered up to that point are
					// still returned.
					EventLog.logException(e, this,
							"getReferences(" + editedEquip + ")");
				}
			}
			
			return references;
		}
	}

}
