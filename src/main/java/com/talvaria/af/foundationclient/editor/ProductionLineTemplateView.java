package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.FlexibleStateModel;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.ProductionLineTemplate;
import com.talvaria.af.foundation.object.ProductionLineTemplateGroup;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

/**
 * Foundation ProductionLineTemplate View class. This is the view class for the ProductionLineTemplate editor Extend the FOEditorsCommonView to get common view
 * function, customize the view by override pre-defined methods in the abstract class
 */
public class ProductionLineTemplateView extends FOEditorsCommonView
{

   /**
    * Production Setlist types
    */
   final static Class[] SETLIST_CFG_TYPES_FOR_PRODUCTIONLINETEMPLATE = new Class []{ActivitySet.class, LDTemplate.class, LDTagSetDefinition.class,
            ProductionLineTemplateGroup.class, FlexibleStateModel.class};

   /**
    * Constructor
    */
   public ProductionLineTemplateView ()
   {
      super ();
      // buildView sets the five set list types and then builds the properties panel and tag set
      // tabs, all keyed by the ProductionLineTemplate class name.
      this.buildView ();
   }

   /**
    * set the edited object
    * 
    * @param obj the edited object
    */
   public void setEditedObject (AbstractFoundationObject obj)
   {
      // A null object clears the edited object without touching the tree, grids or set list.
      editedObj = obj;
      if (editedObj != null)
      {
         // special function, specific to each object
         populateTree(editedObj);

         // populate properties, specific to each object
         propertiesHolder.setObject(editedObj);

         // populate function grids
         functionGridsHolder.setObject(editedObj);

         // populate use set list
         setList.setObject(editedObj);
         setList.setCallback(new FOEditorsCommonView.SetListInUseReferenceCallback());
         // Uses the same array as buildView, so a type added to the array reaches both the list
         // types and the prepopulation.
         prepopulateSetList(editedObj,SETLIST_CFG_TYPES_FOR_PRODUCTIONLINETEMPLATE);

         // resize the container Panel
         SwingUtilities.invokeLater( new Runnable() {
            @Override
            public void run() {
               // Runs later on the event thread, after layout. With a 900-pixel view the divider
               // lands at 700, giving the right pane the last 200 pixels, and the left split sits
               // at 100.
               hSplitPane.setPreferredSize(new Dimension( pnView.getWidth(),pnView.getHeight()));
               // adjust the panel size
               hSplitPane.setDividerLocation( pnView.getWidth()-vSplitPaneRightW );
               // adjust the divider to be 100
               hSplitPaneLeft.setDividerLocation( 100 );
            }
         });  
      }    
      
   }

   /** 
    * Build the editor view
    */
   protected void buildView ()
   {
      setList.setTypes(SETLIST_CFG_TYPES_FOR_PRODUCTIONLINETEMPLATE);
      this.buildProperties ();
   }

   /**
    * Right Side properties panel build, can be overridden bases off of the foundation object
    */
   public void buildProperties ()
   {
      // All three holders get the same ProductionLineTemplate class name.
      funcPhaseTagSetHolder.addTabControl(ProductionLineTemplate.class.getName());
      tagSetHolder.addTabControl(ProductionLineTemplate.class.getName());
      propertiesHolder.showPropertyPanel(ProductionLineTemplate.class.getName());
   }

   public AbstractFoundationObject getEditedObject ()
   {
      return editedObj;
   }

}
