/*
 * Editor view for a single work center template, also based on FOEditorsCommonView. Construction
 * restricts the set list to five types and adds WorkCenterTemplate tab controls to the tag-set and
 * function-phase tag-set holders. setEditedObject binds the object to the tree, holders and set
 * list, and sizes the split panes later on the Swing event thread.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.FlexibleStateModel;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.WorkCenterTemplate;
import com.talvaria.af.foundation.object.WorkCenterTemplateGroup;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

public class WorkCenterTemplateView extends FOEditorsCommonView {

   /**
    * Adds template groups and flexible state models to the library's three types; used for both
    * the set-list types and prepopulation.
    */
   static final Class[] SETLIST_CFG_TYPES_FOR_WORKCENTERTEMPLATE = {
       ActivitySet.class,
       LDTemplate.class,
       LDTagSetDefinition.class,
       WorkCenterTemplateGroup.class,
       FlexibleStateModel.class
   };
	
  public WorkCenterTemplateView() {

    buildView();
  }

  public AbstractFoundationObject getEditedObject() {

    return editedObj;
  }

  public void setEditedObject(AbstractFoundationObject abstractfoundationobject) {

    editedObj = abstractfoundationobject;
    // A null object is stored but nothing is bound.
    if (editedObj != null) {
        populateTree(editedObj);
        propertiesHolder.setObject(editedObj);
        functionGridsHolder.setObject(editedObj);
        setList.setObject(editedObj);
        // Here the set list is prepopulated before the in-use reference callback is installed.
        prepopulateSetList(editedObj, SETLIST_CFG_TYPES_FOR_WORKCENTERTEMPLATE);
        setList.setCallback(new SetListInUseReferenceCallback());
        // Deferred so the panel has its laid-out size before the dividers are computed from
        // pnView's width.
        SwingUtilities.invokeLater(new Runnable() {

        public void run() {

            hSplitPane.setPreferredSize(new Dimension(pnView.getWidth(), pnView.getHeight()));
            hSplitPane.setDividerLocation(pnView.getWidth()-vSplitPaneRightW);
            hSplitPaneLeft.setDividerLocation(hSplitPaneDivider);
        }
      });
    }
  }

    protected void buildView()
  {

    setList.setTypes(SETLIST_CFG_TYPES_FOR_WORKCENTERTEMPLATE);
	// Called from the constructor, so the template tabs exist before any object is edited.
	buildProperties();  
  }

    public void buildProperties(){
		
		// Both holders are keyed by the template class name.
		tagSetHolder.addTabControl(WorkCenterTemplate.class.getName());
		funcPhaseTagSetHolder.addTabControl(WorkCenterTemplate.class.getName());
    }
   
}
