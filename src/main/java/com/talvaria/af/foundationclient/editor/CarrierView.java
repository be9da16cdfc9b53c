package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.Subroutine;
import com.allevia.compatibility.ui.Panel;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.AbstractSupport;
import com.talvaria.af.foundation.object.CarrierTemplate;
import com.talvaria.af.foundation.object.FoundationCarrier;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The CarrierView class holds the main CContainer of
 * the FoundationCarrierEditor UI which represents an editor for Carrier (FoundationCarrier).
 */
public class CarrierView  extends FOEditorsCommonView {
    /**
     * Types the carrier's set list accepts. The same array drives prepopulateSetList.
     */
    final static Class[] SETLIST_CFG_TYPES_FOR_CARRIER =
        new Class[] {ActivitySet.class, LDTemplate.class, CarrierTemplate.class, LDTagSetDefinition.class, DataCollectionSet.class, DsList.class, Subroutine.class};

	
	public CarrierView() {
		super();
        buildView();
	}

	@Override
    protected void buildView() {
        setList.setTypes(SETLIST_CFG_TYPES_FOR_CARRIER);
        initLeafLayout();
        buildProperties();
    }

	@Override
	public void buildProperties() {

        // Built once at construction. The property panel and both tag set tabs are keyed by the
        // FoundationCarrier class name.
        propertiesHolder.showPropertyPanel(FoundationCarrier.class.getName());
        tagSetHolder.addTabControl(FoundationCarrier.class.getName());
        funcPhaseTagSetHolder.addTabControl(FoundationCarrier.class.getName());
	}
	
	@Override
	protected Panel getViewPn() {
	    return this.pnView;
	}
	/**
     * Sets the Editors datasource and is called by the framework (should be 
     * listening to tree selection and populate properties editors, function 
     * grids and other editors with relevant properties).
     * @param editedObject CarrierObject to edit
     */
	@Override
    public void setEditedObject(AbstractFoundationObject editedObject){
		editedObj = editedObject;
		if (editedObj != null) {
			populateTree(editedObj);
			propertiesHolder.setObject(editedObj);			
			functionGridsHolder.setObject(editedObj);
			
			// Unlike the template views, the set list is filled here, after the layout pass. It is
			// bound to the underlying Carrier, while prepopulation still reads editedObj.
			SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    CarrierView.this.hSplitPane.setPreferredSize(new Dimension(pnView.getWidth(), pnView.getHeight()));
                    CarrierView.this.hSplitPane.setDividerLocation(pnView.getWidth() - vSplitPaneRightW);
                    CarrierView.this.hSplitPaneLeft.setDividerLocation(hSplitPaneDivider);
                    
                    // set the 'other' (non-FO-specific) fields
                    Carrier carrier = (Carrier)((AbstractSupport)editedObj).getKeyedObject();
                    // editedObj must be an AbstractSupport that wraps a Carrier, or the cast above
                    // throws on the event dispatch thread.
                    if (carrier == null ) {
                        JOptionPane.showMessageDialog(getViewPn().getJComponent()," data corrupted, cannot retrieve Carrier", "Editing Carrier", JOptionPane.ERROR_MESSAGE);
                        
                    }
                    setList.setObject(carrier);
                    setList.setCallback(new CarrierSetListInUseReferenceCallback());
                    prepopulateSetList(editedObj, SETLIST_CFG_TYPES_FOR_CARRIER);

                    setUDFFormProperty(carrier);
                }
            });
		}		
		
	}
	
    @Override
    public AbstractFoundationObject getEditedObject() {
        return editedObj;
    }

    /**
     * This callback adds the Carrier-wide data collection references 
     * to the references of the set list
     */
    class CarrierSetListInUseReferenceCallback extends SetListInUseReferenceCallback {

        CarrierSetListInUseReferenceCallback(){
            super();
        }
        /**
         * Obtains a list of Keyed objects referenced by the Carrier object
         * (note cast to FoundationCarrier from AbstractFoundationObject);
         * returns a list of references for set list callback
         */ 
        @Override
        public List getReferences( final Object value ) {
            // Starts from the base references and adds the Carrier's data collection references,
            // skipping any already present so each Keyed appears once.
            List references = super.getReferences(value);
            // For any other edited object type, the base list is returned unchanged.
            if (editedObj instanceof FoundationCarrier) {
                Carrier carrier = (Carrier)((FoundationCarrier)editedObj).getKeyedObject();
                try {
                    for (Keyed k: cDataCollection.getReferences(carrier)) {
                        if ((k instanceof Keyed) && !references.contains(k)) {
                            references.add(k);
                        }
                    }
                } catch ( Throwable th ) {
                    // A failure is logged, and the references gathered so far are still returned.
                    EventLog.logException( th, this, "getReferences("+carrier+")" );
                }
            }
            return references;
        }
    }
}
