package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.CarrierTemplateGroup;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

/**
 * Editor view for a CarrierTemplate. Like the library view it edits no attributes, but its set
 * list also accepts CarrierTemplateGroup.
 */
public class CarrierTemplateView extends FOEditorsCommonView {
    /**
     * Allowed set list types. The array is reused in prepopulateSetList so the list and its
     * prepopulation agree.
     */
    final static Class[] SETLIST_CFG_TYPES_FOR_CARRIERTEMPLATE =
        new Class[] {ActivitySet.class, LDTemplate.class, LDTagSetDefinition.class, CarrierTemplateGroup.class};
	
	public CarrierTemplateView() {
		super();
        buildView();
	}	
	
	@Override
	protected void buildView() {
		setList.setTypes(SETLIST_CFG_TYPES_FOR_CARRIERTEMPLATE);
	}

	@Override
	public void buildProperties() {
		// No attributes to edit for CarrierTemplate object
	}
	
	/**
	 * Sets the Editors datasource and is called by the framework (should be 
	 * listening to tree selection and populate properties editors, function 
	 * grids and other editors with relevant properties).
	 * @param editedObject CarrierTemplate object to edit
	 */
	@Override
	public void setEditedObject( AbstractFoundationObject editedObject) {
		editedObj = editedObject;
		// A null object is stored, but no panel is cleared or refreshed.
		if (editedObj != null) {
		    populateTree(editedObj);
			propertiesHolder.setObject(editedObj);
			functionGridsHolder.setObject(editedObj);
			setList.setObject(editedObj);
			setList.setCallback(new SetListInUseReferenceCallback());
			prepopulateSetList(editedObj, SETLIST_CFG_TYPES_FOR_CARRIERTEMPLATE);
			// Deferred to the event dispatch thread so pnView has a size. The right pane always
			// gets 200 px; for example, a width of 1200 puts the divider at 1000.
			SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    hSplitPane.setPreferredSize(new Dimension(pnView.getWidth(), pnView.getHeight()));
                    hSplitPane.setDividerLocation(pnView.getWidth() - vSplitPaneRightW);
                    hSplitPaneLeft.setDividerLocation(hSplitPaneDivider);
                }
            });
		}	 
	}

	@Override
	public AbstractFoundationObject getEditedObject() {
		return editedObj;
	}

}
