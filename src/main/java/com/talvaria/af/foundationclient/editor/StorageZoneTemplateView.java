/*
 * Editor view for a storage zone template, whose set list offers activity sets, templates, tag set
 * definitions and storage zone template groups. setEditedObject binds a non-null object to the
 * tree, property and function-grid holders and the set list, then queues split-pane sizing on the
 * Swing event thread.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.StorageZoneTemplateGroup;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

public class StorageZoneTemplateView extends FOEditorsCommonView{
	/**
	 * One array serves both setList.setTypes and prepopulateSetList, keeping offered and
	 * prepopulated types the same.
	 */
	static final Class[] SETLIST_CFG_TYPES_FOR_STORAGEZONETEMPLATE= {ActivitySet.class, LDTemplate.class, LDTagSetDefinition.class, StorageZoneTemplateGroup.class};
	
	public StorageZoneTemplateView() {
		super();
		buildView();
	}
	
  	public AbstractFoundationObject getEditedObject(){
		return editedObj;
	}
	
    public void setEditedObject( AbstractFoundationObject editedObj ){
		this.editedObj = editedObj;
	// With null, only the field is cleared and the existing bindings stay.
	if( this.editedObj!=null){
		populateTree(this.editedObj);
		propertiesHolder.setObject(this.editedObj);
		functionGridsHolder.setObject(this.editedObj);
		setList.setObject(this.editedObj);
		setList.setCallback(new SetListInUseReferenceCallback());
		prepopulateSetList(this.editedObj, SETLIST_CFG_TYPES_FOR_STORAGEZONETEMPLATE);
		 
        // Runs after pending layout so pnView has its real size. The right pane keeps
        // vSplitPaneRightW pixels, and the left divider is set to a fixed 100.
        SwingUtilities.invokeLater( new Runnable()   {
          public void run()
          {
            hSplitPane.setPreferredSize( new Dimension( pnView.getWidth(), pnView.getHeight() ) );
            hSplitPane.setDividerLocation( pnView.getWidth() - vSplitPaneRightW );
            hSplitPaneLeft.setDividerLocation( 100 );
          }
        } );  
	}
	}
	
	protected void buildView() {
		setList.setTypes( SETLIST_CFG_TYPES_FOR_STORAGEZONETEMPLATE );
	}
	public void buildProperties() {
	}
}
