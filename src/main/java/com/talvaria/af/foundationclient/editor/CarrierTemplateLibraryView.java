package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.talvaria.af.foundation.object.AbstractFoundationObject;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

/**
 * Editor view for a CarrierTemplateLibrary. It has no attribute panel, only the tree, the holders
 * and a set list limited to the types below.
 */
public class CarrierTemplateLibraryView extends FOEditorsCommonView {

    /**
     * Object types the library's set list accepts. The same array is passed to prepopulateSetList,
     * so the list and its prepopulation agree.
     */
    final static Class[] SETLIST_CFG_TYPE_FOR_CARRIERTEMPLATELIBRARY =
        new Class[] {ActivitySet.class, LDTemplate.class, LDTagSetDefinition.class};
		
	public CarrierTemplateLibraryView() {
		super();
        buildView();
	}	
	
	@Override
	protected void buildView() {
		setList.setTypes(SETLIST_CFG_TYPE_FOR_CARRIERTEMPLATELIBRARY);
	}

	@Override
	public void buildProperties() {
		// No attributes to edit for CarrierTemplateLibrary object
	}

	/**
	 * Sets the Editors datasource and is called by the framework (should be 
	 * listening to tree selection and populate properties editors, function 
	 * grids and other editors with relevant properties).
	 * @param editedObject CarrierTemplateLibrary object to edit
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
			prepopulateSetList(editedObj, SETLIST_CFG_TYPE_FOR_CARRIERTEMPLATELIBRARY);
			
			// Queued on the event dispatch thread after pending events, so pnView reports its
			// laid-out size. For example, a width of 1000 puts the main divider at 800, leaving
			// 200 px on the right, and the left divider sits 100 px in.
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
