/*
 * Editor view for a storage zone. The constructor limits the set list to nine types, sets up the
 * leaf layout and adds FoundationStorageZone property and tag-set tabs. setEditedObject binds the
 * tree, property and function-grid holders at once. It queues the rest on the Swing event thread:
 * sizing, fetching the underlying StorageZone, and binding the set list with a callback. That
 * callback adds the zone's carriers, storage units and data-collection referrers to the in-use
 * references.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.StorageZone;
import com.allevia.compatibility.client.Subroutine;
import com.allevia.compatibility.ui.Panel;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.AbstractSupport;
import com.talvaria.af.foundation.object.FoundationStorageZone;
import com.talvaria.af.foundation.object.StorageZoneTemplate;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class StorageZoneView extends FOEditorsCommonView{
	
	/**
	 * Used by setList.setTypes and by prepopulateSetList, so both see the same nine types.
	 */
	static final Class[] SETLIST_CFG_TYPES_FOR_STORAGEZONE= {ActivitySet.class,Carrier.class,LDTemplate.class,StorageUnit.class,StorageZoneTemplate.class,LDTagSetDefinition.class,DataCollectionSet.class,DsList.class,Subroutine.class};
	
	public StorageZoneView() {
		super();
		buildView();
	}
	
	protected void buildView() {
		setList.setTypes( SETLIST_CFG_TYPES_FOR_STORAGEZONE );
		initLeafLayout();
		buildProperties();
	}
	
	public void buildProperties() {
		propertiesHolder.showPropertyPanel(FoundationStorageZone.class.getName());
		tagSetHolder.addTabControl(FoundationStorageZone.class.getName());
		funcPhaseTagSetHolder.addTabControl(FoundationStorageZone.class.getName());
	}
	
	
    protected Panel getViewPn() {
        return pnView;
    }
	
	public void setEditedObject( AbstractFoundationObject editedObj ){
		this.editedObj = editedObj;
		if( this.editedObj!=null){
		  populateTree(this.editedObj);
		  propertiesHolder.setObject(this.editedObj);
		  functionGridsHolder.setObject(this.editedObj);
		  SwingUtilities.invokeLater(new Runnable(){

			public void run() {
			      hSplitPane.setPreferredSize( new Dimension( pnView.getWidth(), pnView.getHeight() ) );
			      hSplitPane.setDividerLocation( pnView.getWidth() - vSplitPaneRightW );
			      hSplitPaneLeft.setDividerLocation( 100 );
			      // The set list is bound to the underlying StorageZone, while prepopulateSetList
			      // below still receives the foundation wrapper.
			      StorageZone keyedObj=(StorageZone)((AbstractSupport)StorageZoneView.this.editedObj).getKeyedObject();
					// This if guards only the dialog call; the binding lines after it run whether
					// or not keyedObj is null.
					if(keyedObj==null)
					 JOptionPane.showMessageDialog(getViewPn().getJComponent(),
						     " data corrupted, cannot retrieve StorageZone",
						     "Editing StorageZone",
					        JOptionPane.ERROR_MESSAGE);   
					setList.setObject(keyedObj);
					setList.setCallback(new StorageZoneSetListInUseReferenceCallback());
					prepopulateSetList(StorageZoneView.this.editedObj, SETLIST_CFG_TYPES_FOR_STORAGEZONE);
					setUDFFormProperty(keyedObj);
				
				 }});
		  }
	}
	
    public AbstractFoundationObject getEditedObject() {
        return editedObj;
    }
    
    /**
     * Lets the set list count the zone's carriers, storage units and data-collection referrers as
     * in-use references, on top of the base callback's list.
     */
    class StorageZoneSetListInUseReferenceCallback
			extends
				FOEditorsCommonView.SetListInUseReferenceCallback {

		@Override
		public List getReferences(Object obj) {
			// Base references come first. Carriers and storage units are appended without a
			// duplicate check, while data-collection items are added only when not already
			// present.
			List result = super.getReferences(obj);
			// Only a FoundationStorageZone gets the extra references; any other edited object gets
			// the base list unchanged.
			if (editedObj instanceof FoundationStorageZone) {
				FoundationStorageZone fsz = (FoundationStorageZone) editedObj;
				StorageZone sz =(StorageZone) fsz.getKeyedObject();
				if(sz!=null){
					result.addAll(sz.getCarriers());
					result.addAll(sz.getStorageUnits());
				
					// objects referencing the storage zone through data collection
					try{
						List<Keyed> referencing = cDataCollection.getReferences(sz);
						for(Keyed item : referencing){
							// This also drops null entries, since null is never an instance of
							// Keyed.
							if(item instanceof Keyed){
								if(!result.contains(item))result.add(item);
							}
						}
					}
					catch(Throwable exc){
						EventLog.logException(exc,this,"getReferences("+sz+")");
					}
				}
			}
			return result;
		}
	};
}
