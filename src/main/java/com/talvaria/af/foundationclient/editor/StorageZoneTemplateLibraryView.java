/*
 * Editor view for a storage zone template library, whose set list offers activity sets, templates
 * and tag set definitions. setEditedObject binds a non-null object to the tree, property and
 * function-grid holders and the set list, then queues split-pane sizing on the Swing event thread.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.talvaria.af.foundation.object.AbstractFoundationObject;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

public class StorageZoneTemplateLibraryView extends FOEditorsCommonView {
	/**
	 * Passed both to setList.setTypes in buildView and to prepopulateSetList, so the listed and
	 * prepopulated types agree.
	 */
	static final Class[] SETLIST_CFG_TYPE_FOR_STORAGEZONETEMPLATELIBRARY={ActivitySet.class, LDTemplate.class,LDTagSetDefinition.class};
	public StorageZoneTemplateLibraryView() {
		super();
		buildView();
	}

	public AbstractFoundationObject getEditedObject() {
		return editedObj;
	}

	public void setEditedObject(AbstractFoundationObject editedObj) {
		this.editedObj = editedObj;
		// A null object only clears the field; earlier bindings stay in place.
		if( this.editedObj!=null){
			populateTree(this.editedObj);
			propertiesHolder.setObject(this.editedObj);
			functionGridsHolder.setObject(this.editedObj);
			setList.setObject(this.editedObj);
			setList.setCallback(new SetListInUseReferenceCallback());
			prepopulateSetList(this.editedObj, SETLIST_CFG_TYPE_FOR_STORAGEZONETEMPLATELIBRARY);
			
			// Queued so pnView sizes reflect completed layout. The left divider uses the inherited
			// hSplitPaneDivider value.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					hSplitPane.setPreferredSize(new Dimension(pnView.getWidth(), pnView
							.getHeight()));
					hSplitPane.setDividerLocation(pnView.getWidth() - vSplitPaneRightW);
					hSplitPaneLeft.setDividerLocation(hSplitPaneDivider);
				}
			});
		}
	}

	protected void buildView() {
		setList.setTypes(SETLIST_CFG_TYPE_FOR_STORAGEZONETEMPLATELIBRARY);
	}

	public void buildProperties() {
	}
}
