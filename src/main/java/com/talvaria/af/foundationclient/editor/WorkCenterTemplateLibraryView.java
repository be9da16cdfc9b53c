/*
 * Editor view for a work center template library, built on the shared FOEditorsCommonView. Its set
 * list is limited to activity sets, templates and tag set definitions. Setting an edited object
 * fills the tree, property and function-grid holders and the set list, then leaves split-pane
 * sizing to the Swing event thread.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.talvaria.af.foundation.object.AbstractFoundationObject;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

public class WorkCenterTemplateLibraryView extends FOEditorsCommonView {
  
   /**
    * Used both by buildView, which restricts the set list to these types, and by setEditedObject,
    * which prepopulates from them, so the two stay in step.
    */
   static final Class[] SETLIST_CFG_TYPE_FOR_WORKCENTERTEMPLATELIBRARY = {
       ActivitySet.class,
       LDTemplate.class,
       LDTagSetDefinition.class
   };	

   public WorkCenterTemplateLibraryView() {

	   buildView();
   }

   public AbstractFoundationObject getEditedObject() {
     return editedObj;
   }

   public void setEditedObject(AbstractFoundationObject abstractfoundationobject) {

       // Stored even when null, so getEditedObject reports the cleared value, but the holders are
       // only updated for a non-null object.
       editedObj = abstractfoundationobject;
       if (editedObj != null) {
           populateTree(editedObj);
           propertiesHolder.setObject(editedObj);
           functionGridsHolder.setObject(editedObj);
           setList.setObject(editedObj);
           setList.setCallback(new SetListInUseReferenceCallback());
           prepopulateSetList(editedObj, SETLIST_CFG_TYPE_FOR_WORKCENTERTEMPLATELIBRARY);
           // Deferred with invokeLater so pnView reports its laid-out size. The right pane keeps
           // vSplitPaneRightW pixels: a 1000-wide panel with vSplitPaneRightW of 300 puts the
           // divider at 700.
           SwingUtilities.invokeLater(new Runnable() {

          public void run() {

              hSplitPane.setPreferredSize(new Dimension(pnView.getWidth(), pnView.getHeight()));
              hSplitPane.setDividerLocation(pnView.getWidth()-vSplitPaneRightW);
              hSplitPaneLeft.setDividerLocation(hSplitPaneDivider);
          }
      });
      }
   }
    
    protected void buildView() {
        setList.setTypes(SETLIST_CFG_TYPE_FOR_WORKCENTERTEMPLATELIBRARY);
   }

    /**
     * The library view adds no property tabs, and buildView does not call this.
     */
    public void buildProperties(){
    //DO Nothing
    }

}
