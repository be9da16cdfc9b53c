/*
 * Shows a work center template group through the common foundation editor view. It restricts the
 * set list to four types and fills the set list, tree, properties and function grids from the
 * edited object. It then sizes its split panes after layout.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.WorkCenterTemplateLibrary;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

public class WorkCenterTemplateGroupView extends FOEditorsCommonView {

	/**
	 * List of types displayed in the SetList configuration category.
	 */
	static final Class[] SETLIST_CFG_TYPES_FOR_WORKCENTERTEMPLATEGROUP =
		new Class[] { ActivitySet.class, LDTemplate.class, LDTagSetDefinition.class, WorkCenterTemplateLibrary.class };

	/**
	 * buildView sets the set-list types, so the list is restricted before any object arrives.
	 */
	public WorkCenterTemplateGroupView() {

		buildView();

	}

	@Override
	public AbstractFoundationObject getEditedObject() {
		return editedObj;
	}

	@Override
	public void setEditedObject(AbstractFoundationObject editedObj) {

		// The field is stored even when null, in which case nothing below is repopulated.
		this.editedObj = editedObj;

		if (this.editedObj != null) {

			// set the view
			// handle data populating
			setList.setObject(this.editedObj);
			setList.setCallback(new FOEditorsCommonView.SetListInUseReferenceCallback());
			// Uses the same four types that buildView set, so the prepopulated entries match the
			// list's allowed types.
			prepopulateSetList(this.editedObj, SETLIST_CFG_TYPES_FOR_WORKCENTERTEMPLATEGROUP);
			populateTree(this.editedObj);
			propertiesHolder.setObject(this.editedObj);
			functionGridsHolder.setObject(this.editedObj);

			// size the split panes once the view has been laid out
			SwingUtilities.invokeLater( new Runnable() {
				@Override
				public void run() {
					// Runs after pending events, once pnView has a laid-out size. Reading the size
					// earlier could return zero.
					hSplitPane.setPreferredSize(new Dimension(pnView.getWidth(), pnView.getHeight()));
					// The divider sits vSplitPaneRightW from the right edge; for example, a width
					// of 1200 with 300 puts it at 900.
					hSplitPane.setDividerLocation(pnView.getWidth() - vSplitPaneRightW);
					hSplitPaneLeft.setDividerLocation(hSplitPaneDivider);
				}
			});
		}
	}



	//##############################################################################
	// Buildup View of WorkCenterTemplateGroupView
	//##############################################################################

	@Override
	protected void buildView() {

		setList.setTypes(SETLIST_CFG_TYPES_FOR_WORKCENTERTEMPLATEGROUP);

	} // end method buildView

	/**
	 * Empty here; the properties holder is filled in setEditedObject instead.
	 */
	@Override
	public void buildProperties() {

	} //end method buildProperties

}
