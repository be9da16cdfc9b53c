/*
 * Builds the editor view for a production line template group on top of fields inherited from
 * FOEditorsCommonView. The constructor restricts the set list to four types. setEditedObject then
 * binds the set list, tree, properties and function grids to the object, and defers sizing of the
 * split panes to the Swing event thread.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.ProductionLineTemplateLibrary;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

/**
 * ProductionLineTemplateGroup's editor view
 */
public class ProductionLineTemplateGroupView extends FOEditorsCommonView {

    public ProductionLineTemplateGroupView() {
        buildView();
    }
    
    @Override
    public AbstractFoundationObject getEditedObject() {
        return editedObj;
    }

    @Override
    public void setEditedObject(AbstractFoundationObject obj) {
        // The reference is stored before the null check, so passing null clears it and skips every
        // panel update.
        this.editedObj = obj;
       
        if (null != editedObj) {
            setList.setObject(editedObj);
            setList.setCallback(new SetListInUseReferenceCallback());
            // Prepopulates with the same type array that buildView gave the set list.
            prepopulateSetList(editedObj, SETLIST_CFG_TYPES_FOR_PRODUCTIONLINETEMPLATEGROUP);
            populateTree(editedObj);

            propertiesHolder.setObject(editedObj);
            functionGridsHolder.setObject(editedObj);
            
            // Sizing is queued with invokeLater so it runs on the event thread after the current
            // work. The right divider sits vSplitPaneRightW pixels from the right edge: a
            // 1000-pixel panel with 300 puts it at 700.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    hSplitPane.setPreferredSize(new Dimension(pnView.getWidth(), pnView.getHeight()));
                    hSplitPane.setDividerLocation(pnView.getWidth()-vSplitPaneRightW);
                    hSplitPaneLeft.setDividerLocation(hSplitPaneDivider);
                }
            });
        }
    }

    @Override
    protected void buildView() {
        setList.setTypes(SETLIST_CFG_TYPES_FOR_PRODUCTIONLINETEMPLATEGROUP);
    }

    /**
     * The buildView restriction and the prepopulation in setEditedObject share this one array, so
     * both use the same four types.
     */
    static final Class[] SETLIST_CFG_TYPES_FOR_PRODUCTIONLINETEMPLATEGROUP = new Class[]{ActivitySet.class,LDTemplate.class,LDTagSetDefinition.class,ProductionLineTemplateLibrary.class};

    /**
     * No group-specific properties are built, but propertiesHolder still receives the object in
     * setEditedObject.
     */
    @Override
    public void buildProperties() { }
    
}
