/*
 * Specialises the common foundation editor view for carrier template groups. buildView limits the
 * set list to four application object types. setEditedObject then wires the object into the set
 * list, tree, properties and function grids before sizing the split panes. No extra properties are
 * built for this type.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.CarrierTemplateLibrary;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

public class CarrierTemplateGroupView extends FOEditorsCommonView {

	/*
	 * The list of application object to support config for a carrier template group
	 */

	static final Class[] SETLIST_CFG_TYPES_FOR_CARRIERTEMPLATEGROUP = { ActivitySet.class, LDTemplate.class,
			LDTagSetDefinition.class, CarrierTemplateLibrary.class };

	public CarrierTemplateGroupView() {
		super();
		buildView();
	}

	public AbstractFoundationObject getEditedObject() {
		return this.editedObj;
	}

	public void setEditedObject(AbstractFoundationObject ao) {
		this.editedObj = ao;

		// A null object is stored, but nothing else is refreshed.
		if (this.editedObj != null) {

			this.setList.setObject(this.editedObj);

			this.setList.setCallback(new SetListInUseReferenceCallback());

			this.prepopulateSetList(ao, SETLIST_CFG_TYPES_FOR_CARRIERTEMPLATEGROUP);

			this.populateTree(this.editedObj);

			this.propertiesHolder.setObject(this.editedObj);

			this.functionGridsHolder.setObject(this.editedObj);

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					hSplitPane.setPreferredSize(new Dimension(pnView.getWidth(), pnView.getHeight()));
					// Runs later on the Swing event thread, so sizing uses the panel's laid-out
					// width and height. For example, a 1000-pixel-wide panel with vSplitPaneRightW
					// of 300 puts the divider at 700.
					hSplitPane.setDividerLocation(pnView.getWidth() - vSplitPaneRightW);
					hSplitPaneLeft.setDividerLocation(hSplitPaneDivider);
				}
			});
		}
	}

	@Override
	protected void buildView() {
		setList.setTypes(SETLIST_CFG_TYPES_FOR_CARRIERTEMPLATEGROUP);
	}

	@Override
	public void buildProperties() {
	}
}
