/*
 * Adapts the shared FOEditorsCommonView to a StorageUnitTemplateGroup. The constructor limits the
 * set list to four types, and setEditedObject binds the object to the set list, tree, properties
 * and function grids, then sizes the split panes on the Swing event thread.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.StorageUnitTemplateLibrary;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

/**
 * This class is used to construct a Swing UI used by the Editors.
 */
public class StorageUnitTemplateGroupView extends FOEditorsCommonView {


	/**
	 * Used by both buildView and prepopulateSetList, so the allowed types and the pre-filled types
	 * stay the same four.
	 */
	static final Class<?>[] SETLIST_CFG_TYPES_FOR_STORAGEUNITTEMPLATEGROUP =
	{ ActivitySet.class, LDTemplate.class, LDTagSetDefinition.class, StorageUnitTemplateLibrary.class };

	/*
	 * Constructor
	 */
	public StorageUnitTemplateGroupView() {
		buildView();
	}

	/*
	 * Retrieves the object being edited
	 */
	public AbstractFoundationObject getEditedObject() {
		return editedObj;
	}

	/*
	 * Set the object being edited.
	 */
	public void setEditedObject(AbstractFoundationObject obj) {
		editedObj = obj;

		// A null object is stored, but no panel is updated, so the panels keep what they showed
		// before.
		if (editedObj != null) {
			setList.setObject(editedObj);
			setList.setCallback(new SetListInUseReferenceCallback());	
			// Runs after setObject and setCallback, so the set list already knows its object and
			// callback when it is filled.
			prepopulateSetList(editedObj, SETLIST_CFG_TYPES_FOR_STORAGEUNITTEMPLATEGROUP);

			populateTree(editedObj);
			propertiesHolder.setObject(editedObj);
			functionGridsHolder.setObject(editedObj);
			
			// Queued behind pending events so pnView's size is read after layout. Example: width
			// 1000 and vSplitPaneRightW 300 put the divider at 700, leaving 300 pixels on the
			// right.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {					
					hSplitPane.setPreferredSize(new Dimension(pnView.getWidth(), pnView.getHeight()));
					hSplitPane.setDividerLocation(pnView.getWidth() - vSplitPaneRightW);
					hSplitPaneLeft.setDividerLocation(hSplitPaneDivider);
				}
			});
		}
	}

	/*
	 * Builds the form
	 */
	protected void buildView() {
		setList.setTypes(SETLIST_CFG_TYPES_FOR_STORAGEUNITTEMPLATEGROUP);
	}

	public void buildProperties() {
	}
}
