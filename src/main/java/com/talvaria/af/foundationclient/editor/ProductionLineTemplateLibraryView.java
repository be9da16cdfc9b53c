package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.talvaria.af.foundation.object.AbstractFoundationObject;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

/**
 * Foundation ProductionLineTemplateLibrary View class. This is the view class for the ProductionLineTemplateLibrary editor Extend the FOEditorsCommonView to get
 * common view function, customize the view by override pre-defined methods in the abstract class
 */
public class ProductionLineTemplateLibraryView extends FOEditorsCommonView
{
   /**
    * Production Setlist types
    */
   final static Class [] SETLIST_CFG_TYPE_FOR_PRODUCTIONLINETEMPLATELIBRARY = new Class [] { ActivitySet.class, LDTemplate.class, LDTagSetDefinition.class };

   /**
    * Constructor
    */
   public ProductionLineTemplateLibraryView ()
   {
      super ();
      // Runs after super(), so setList already exists. Here buildView only fixes the set list
      // types; buildProperties is not called for this view.
      this.buildView ();
   }

   /**
    * set the edited object
    * 
    * @param obj the edited object
    */
   public void setEditedObject (AbstractFoundationObject obj)
   {
      // Stored even when null. A null object clears the reference and skips all repopulation.
      editedObj = obj;
      if (editedObj != null)
      {
         // special function, specific to each object
         populateTree (editedObj);

         // populate properties, specific to each object
         propertiesHolder.setObject (editedObj);

         // populate function grids
         functionGridsHolder.setObject (editedObj);

         // populate use set list
         setList.setObject (editedObj);
         setList.setCallback (new FOEditorsCommonView.SetListInUseReferenceCallback ());
         // Uses the same type array as buildView, so the prepopulated entries match the list's
         // types.
         prepopulateSetList (editedObj, SETLIST_CFG_TYPE_FOR_PRODUCTIONLINETEMPLATELIBRARY);

         // resize the container Panel
         SwingUtilities.invokeLater (new Runnable ()
         {
            @Override
            public void run ()
            {
               // Deferred to the event thread so pnView has its laid-out size. For example, a
               // width of 1000 puts the divider at 800, leaving 200 pixels on the right, and the
               // left split sits at 100.
               hSplitPane.setPreferredSize (new Dimension (pnView.getWidth (), pnView.getHeight ()));
               // adjust the panel size
               hSplitPane.setDividerLocation (pnView.getWidth () - 200);
               // adjust the divider to be 100
               hSplitPaneLeft.setDividerLocation (100);
            }
         });

      }

   }

   /** 
    * Build the editor view
    */
   protected void buildView ()
   {
      setList.setTypes (SETLIST_CFG_TYPE_FOR_PRODUCTIONLINETEMPLATELIBRARY);
   }

   /**
    * Right Side properties panel build, can be overridden bases off of the foundation object
    */
   public void buildProperties ()
   {

   }

   /**
    * get the edited object
    * 
    * @return the edited object
    */
   public AbstractFoundationObject getEditedObject ()
   {
      return editedObj;
   }

}
