package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.Subroutine;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.client.WorkInstruction;
import com.allevia.compatibility.ui.Panel;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.AbstractSupport;
import com.talvaria.af.foundation.object.FoundationProductionLine;
import com.talvaria.af.foundation.object.ProductionLineTemplate;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Foundation ProductionLine View class. This is the view class for the ProductionLine editor Extend the FOEditorsCommonView to get common view function, customize
 * the view by override pre-defined methods in the abstract class
 */
public class ProductionLineView extends FOEditorsCommonView
{
   /**
    * Production Setlist types
    */
   final static Class[] SETLIST_CFG_TYPES_FOR_PRODUCTIONLINE = new Class []{ActivitySet.class, LDTemplate.class, Carrier.class, StorageUnit.class, WorkCenter.class,
            ProductionLineTemplate.class, WorkInstruction.class, LDTagSetDefinition.class, DataCollectionSet.class, DsList.class, Subroutine.class};

   /**
    * Constructor
    */
   public ProductionLineView ()
   {
      super ();
      this.buildView ();

   }

   /** 
    * Build the editor view
    */
   protected void buildView ()
   {
      setList.setTypes (SETLIST_CFG_TYPES_FOR_PRODUCTIONLINE);
      // initLeafLayout runs before buildProperties, and both run after the set list types are
      // fixed.
      this.initLeafLayout ();
      this.buildProperties ();
   }

   /**
    * Right Side properties panel build, can be overridden based off of the foundation object
    */
   @Override
   public void buildProperties ()
   {
      // Keyed by the FoundationProductionLine wrapper class, not by ProductionLine.
      propertiesHolder.showPropertyPanel (FoundationProductionLine.class.getName ());
      funcPhaseTagSetHolder.addTabControl (FoundationProductionLine.class.getName ());
      tagSetHolder.addTabControl (FoundationProductionLine.class.getName ());
   }

   /**
    * @return the viewPn
    */
   @Override
   protected Panel getViewPn ()
   {
      // Returns the shared pnView panel, which is the panel the editor adds.
      return pnView;
   }

   /**
    * set the edited object
    * 
    * @param obj the edited object
    */
   public void setEditedObject (AbstractFoundationObject obj)
   {
      editedObj = obj;
      if (editedObj != null)
      {
         // special function, specific to each object
         populateTree (editedObj);

         // populate properties, specific to each object
         propertiesHolder.setObject (editedObj);

         // populate function grids
         functionGridsHolder.setObject (editedObj);

         // Unlike the other views, the set list is set up inside this deferred block, after the
         // split panes are sized. It holds the underlying ProductionLine rather than editedObj.
         // The cast below assumes editedObj is an AbstractSupport.
         SwingUtilities.invokeLater (new Runnable ()
         {
            @Override
            public void run ()
            {
               hSplitPane.setPreferredSize (new Dimension (pnView.getWidth (), pnView.getHeight ()));
               // adjust the panel size
               hSplitPane.setDividerLocation (pnView.getWidth () - 200);
               // adjust the divider to be 100
               hSplitPaneLeft.setDividerLocation (100);

               // populate use set list
               ProductionLine productionLine = (ProductionLine) ((AbstractSupport) editedObj).getKeyedObject ();
               if (productionLine == null)
               {
                  String msg = " data corrupted, cannot retrieve ProductionLine";
                  JOptionPane.showMessageDialog (getViewPn ().getJComponent (), msg, "Editing ProductionLine", JOptionPane.ERROR_MESSAGE);
               }
               setList.setObject (productionLine);
               setList.setCallback (new ProductionLineSetListInUseReferenceCallback ());
               // Prepopulation is given editedObj, not the ProductionLine that the list holds.
               prepopulateSetList (editedObj, SETLIST_CFG_TYPES_FOR_PRODUCTIONLINE);

               setUDFFormProperty (productionLine);
            }
         });
      }

   }

   /**
    * @return the edited object
    */
   @Override
   public AbstractFoundationObject getEditedObject ()
   {
      return editedObj;
   }

   /**
    * SetListInUseReferenceCallback, override the getReferences method
    */
   class ProductionLineSetListInUseReferenceCallback extends FOEditorsCommonView.SetListInUseReferenceCallback
   {
      /**
       * Constructor
       */
      ProductionLineSetListInUseReferenceCallback ()
      {
         super ();
      }

      /**
       * get references of the object
       * 
       * @param obj the object
       * @return reference list
       */
      public List getReferences (Object obj)
      {
         List references = super.getReferences (obj);

         // Extra references are only added when the edited object is a FoundationProductionLine
         // with a keyed ProductionLine.
         if (editedObj instanceof FoundationProductionLine)
         {
            // object is the production line
            ProductionLine productionLine = (ProductionLine) ((FoundationProductionLine) editedObj).getKeyedObject ();
            if (productionLine != null)
            {
               // Carriers, storage units and work centers are appended without a duplicate check.
               references.addAll (productionLine.getCarriers ());
               references.addAll (productionLine.getStorageUnits ());
               references.addAll (productionLine.getWorkCenters ());
               // Data collection references are added only if not already present, so each one
               // costs a linear contains scan. Any Throwable is logged and the list built so far
               // is returned.
               try
               {
                  for (Keyed keyed : cDataCollection.getReferences (productionLine))
                  {
                     if (keyed instanceof Keyed)
                     {
                        if (!references.contains (keyed))
                        {
                           references.add (keyed);
                        }
                     }
                  }
               }
               catch (Throwable e)
               {
                  EventLog.logException (e, this, "getReferences(" + productionLine + ")");
               }
            }

         }
         return references;
      }
   }

}
