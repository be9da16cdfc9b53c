/*
 * Editor view for a storage zone template group. The constructor limits the set list to activity
 * sets, templates, tag set definitions and storage zone template libraries. setEditedObject binds
 * a non-null object to the set list, tree, property and function-grid holders, then queues
 * split-pane sizing on the Swing event thread.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.StorageZoneTemplateLibrary;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

public class StorageZoneTemplateGroupView extends FOEditorsCommonView{
	/**
	 * The same array goes to setList.setTypes in buildView and to prepopulateSetList, so the
	 * offered types and the prepopulated types stay in step.
	 */
	static final Class[] SETLIST_CFG_TYPES_FOR_STORAGEZONETEMPLATEGROUP= {ActivitySet.class, LDTemplate.class, LDTagSetDefinition.class, StorageZoneTemplateLibrary.class};
	public StorageZoneTemplateGroupView() {
		super();
		buildView();
	}

	public AbstractFoundationObject getEditedObject() {
		return editedObj;
	}

	public void setEditedObject(AbstractFoundationObject editedObj) {
		this.editedObj = editedObj;
		// A null argument clears the field and returns without touching the set list, tree or
		// holders.
		if ( this.editedObj != null ){
			setList.setObject(this.editedObj);
			setList.setCallback(new SetListInUseReferenceCallback());
			prepopulateSetList(this.editedObj, SETLIST_CFG_TYPES_FOR_STORAGEZONETEMPLATEGROUP);
			populateTree(this.editedObj);
			propertiesHolder.setObject(this.editedObj);
			functionGridsHolder.setObject(this.editedObj);
			// Sizing is queued so pnView is measured after pending layout. The right pane keeps
			// vSplitPaneRightW pixels: with a view 1000 wide and a right width of 250, the divider
			// lands at 750.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					hSplitPane.setPreferredSize(new Dimension(pnView.getWidth(), pnView.getHeight()));
					hSplitPane.setDividerLocation(pnView.getWidth() - vSplitPaneRightW);
					hSplitPaneLeft.setDividerLocation(hSplitPaneDivider);
				}
			} );
		}
	}

	protected void buildView() {
		setList.setTypes(SETLIST_CFG_TYPES_FOR_STORAGEZONETEMPLATEGROUP);
		
	}

	public void buildProperties() {
	}
}
