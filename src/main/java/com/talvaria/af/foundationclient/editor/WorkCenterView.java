/*
 * Editor view for a foundation work center. Construction sets eleven set-list types, calls
 * initLeafLayout and shows the FoundationWorkCenter property panel and tag-set tabs.
 * setEditedObject binds the tree and holders at once. The set list, its callback, prepopulation
 * and the UDF form property are bound later, inside the event-thread task, using the WorkCenter
 * behind the foundation object. The inner callback widens the in-use references with the work
 * center's carriers, equipment, storage units and data collection references.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.Subroutine;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.client.WorkInstruction;
import com.allevia.compatibility.ui.Panel;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.AbstractSupport;
import com.talvaria.af.foundation.object.FoundationWorkCenter;
import com.talvaria.af.foundation.object.WorkCenterTemplate;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class WorkCenterView extends FOEditorsCommonView {
    
    /**
     * Types accepted by the set list and used for its prepopulation; this array is what buildView
     * passes to setTypes.
     */
    static final Class[] SETLIST_CFG_TYPES_FOR_WORKCENTER = {
            ActivitySet.class,
            LDTemplate.class,
            Carrier.class,
            Equipment.class,
            StorageUnit.class,
            WorkCenterTemplate.class,
            WorkInstruction.class,
            LDTagSetDefinition.class,
            DataCollectionSet.class,
            DsList.class,
            Subroutine.class
    };

  public WorkCenterView() {

    buildView();
  }


  protected void buildView() {
    setList.setTypes(SETLIST_CFG_TYPES_FOR_WORKCENTER);
   // Runs before buildProperties, so the leaf layout exists when the property panel and tabs are
   // added.
   initLeafLayout();
   buildProperties();
  }

    public void buildProperties(){
    	propertiesHolder.showPropertyPanel(FoundationWorkCenter.class.getName());
    	tagSetHolder.addTabControl(FoundationWorkCenter.class.getName());
    	funcPhaseTagSetHolder.addTabControl(FoundationWorkCenter.class.getName());
    }
    
  public void setEditedObject(AbstractFoundationObject abstractfoundationobject) {

    editedObj = abstractfoundationobject;
    // A null object is stored but nothing is bound.
    if (editedObj != null) {
        populateTree(editedObj);
        propertiesHolder.setObject(editedObj);
        functionGridsHolder.setObject(editedObj);
        
     // Runs later on the event thread, so right after this method returns the set list still holds
     // its previous object and callback.
     SwingUtilities.invokeLater(new Runnable() {

		 public void run() {
			 hSplitPane.setPreferredSize(new Dimension(pnView.getWidth(), pnView.getHeight()));
		     hSplitPane.setDividerLocation(pnView.getWidth()-vSplitPaneRightW);
		     hSplitPaneLeft.setDividerLocation(hSplitPaneDivider);
		
		     // The cast expects editedObj to be an AbstractSupport whose keyed object is a
		     // WorkCenter; any other type throws ClassCastException inside this task.
		     WorkCenter workcenter = (WorkCenter) ((AbstractSupport) editedObj)
		              .getKeyedObject();
		
		      // The dialog does not end the task: setList, the callback and setUDFFormProperty
		      // below still receive the null value.
		      if (workcenter == null) {
		
		          JOptionPane.showMessageDialog(getViewPn().getJComponent(),
		             " data corrupted, cannot retrieve WorkCenter",
		             "Editing WorkCenter", JOptionPane.ERROR_MESSAGE);
		      }
		      
		      setList.setObject(workcenter);
		      setList.setCallback(new WorkCenterSetListInUseReferenceCallback());
		      prepopulateSetList(editedObj, SETLIST_CFG_TYPES_FOR_WORKCENTER);
              setUDFFormProperty(workcenter);
    	   }
      });  
    }
  }


  public AbstractFoundationObject getEditedObject() {

    return editedObj;
  }

    /**
     * Used by the deferred task as the parent component of the error dialog.
     */
    protected Panel getViewPn() {
        return pnView;
    }
    
    /**
     * Set-list callback that adds the work center's own related objects to the base in-use
     * references.
     */
    class WorkCenterSetListInUseReferenceCallback extends SetListInUseReferenceCallback
    {
        WorkCenterSetListInUseReferenceCallback()
        {
            super();
        }
        
        public List getReferences(Object type) 
        {
            // The base list is extended in place and returned.
            List result = super.getReferences(type);
            // Only a FoundationWorkCenter yields extra references; otherwise the base result comes
            // back unchanged.
            if (editedObj instanceof FoundationWorkCenter)
            {
               WorkCenter workCenter = (WorkCenter)((FoundationWorkCenter)editedObj).getKeyedObject();
               if (workCenter != null)
               {
                   // Carriers, equipment and storage units are appended without a duplicate check,
                   // unlike the data collection references below.
                   result.addAll(workCenter.getCarriers());
                   result.addAll(workCenter.getEquipment());
                   result.addAll(workCenter.getStorageUnits());
                   // Any failure while reading data collection references is logged and swallowed,
                   // so the references gathered so far are still returned.
                   try
                   {
                           for (Keyed keyed : cDataCollection.getReferences(workCenter)){
                               // The contains check skips any reference already in the list.
                               if (keyed instanceof Keyed && !result.contains(keyed)){
                                       result.add(keyed);
                               }
                           }
                   }
                   catch (Throwable e)
                   {
                       EventLog.logException(e, this, "getReferences("+workCenter+")");
                   }
               }
            }
            return result;
        }
    }
}
