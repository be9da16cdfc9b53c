/*
 * Builds the runtime view of one Keyed foundation object when it is constructed. The object's
 * concrete type selects the matching Foundation* wrapper, and its name, area and PLC are copied
 * from that wrapper. Functions whose activity set reports type 2 become RuntimeFoundationFunction
 * entries, split into embedded and normal lists. Production line and work center names are
 * recorded, and each TSDHolder becomes a RuntimeApplicationTagHolder labelled with the object's
 * unique name. Two static helpers add LiveData items to a group without creating duplicates.
 */
package com.talvaria.af.foundationserver;

import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.FoundationCarrier;
import com.talvaria.af.foundation.object.FoundationEquipment;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundation.object.FoundationProductionLine;
import com.talvaria.af.foundation.object.FoundationStorageUnit;
import com.talvaria.af.foundation.object.FoundationWorkCenter;
import com.talvaria.af.foundation.object.TSDHolder;
import com.talvaria.livedata.LiveDataGroup;
import com.talvaria.livedata.LiveDataItem;
import com.talvaria.livedata.LiveDataItems;

import java.util.ArrayList;

class FoundationObject
{
    /**
     * The object this view was built from, and the source of getKeyedName.
     */
    private Keyed keyedObject;
    protected ArrayList<RuntimeFoundationFunction> functions;
    protected ArrayList<RuntimeFoundationFunction> embeddedFunctions;
    protected ArrayList<RuntimeApplicationTagHolder> applicationTagHolders;
    /**
     * Runtime class of keyedObject, whose simple name forms the first part of getUniqueName.
     */
    private Class<?> type;
    private String foundationName;
    private String area;
    private String plc;
    private LDTemplate triggerTemplate;
    private LDTemplate rwTemplate;
    private String prodLineName = null;
    private String workCenterName = null;
  
    FoundationObject(Keyed keyedObject)
    {
      // type and the three lists are set before init, so the getters never return null lists, even
      // if init fails partway.
      this.keyedObject = keyedObject;
      type = keyedObject.getClass();
      functions = new ArrayList();
      embeddedFunctions = new ArrayList();
      applicationTagHolders = new ArrayList();
      init();
    }

    private void init()
    {
      // Stays null for a keyed type none of the checks below match, and then init leaves names,
      // area, PLC and lists empty.
      AbstractFoundationObject foundationObj = null;
      try
      {
        if ((this.keyedObject instanceof Carrier)) {
          foundationObj = FoundationCarrier.getFoundationCarrier((Carrier)this.keyedObject);
        }
        if ((this.keyedObject instanceof StorageUnit)) {
          foundationObj = FoundationStorageUnit.getFoundationStorageUnit((StorageUnit)this.keyedObject);
        }
        else if ((this.keyedObject instanceof Equipment)) {
          foundationObj = FoundationEquipment.getFoundationEquipment((Equipment)this.keyedObject);
        }
        else if ((this.keyedObject instanceof ProductionLine)) {
          foundationObj = FoundationProductionLine.getFoundationProductionLine((ProductionLine)this.keyedObject);
        }
        else if ((this.keyedObject instanceof WorkCenter)) {
          foundationObj = FoundationWorkCenter.getFoundationWorkCenter((WorkCenter)this.keyedObject);
        }

        if (foundationObj != null)
        {
          // Must be set before the tag holder loop, because getUniqueName below reads
          // foundationName.
          this.foundationName = foundationObj.getFoundationName();

          this.area = foundationObj.getLdArea();
          this.plc = foundationObj.getPLC();

          for (FoundationFunction function : foundationObj.getFunctions())
          {
            // Functions with no activity set, or one whose type is not 2, are skipped and appear
            // in neither list.
            if ((function.getActivitySet() == null) || 
              (function.getActivitySet() == null) || 
              (2 != function
              .getActivitySet().getActivityType()))
            {
              continue;
            }
            RuntimeFoundationFunction runtimeFunction = new RuntimeFoundationFunction(function.getFunctionName(), 
              function.getActivitySet(), function.getLDArea(), 
              function.getPLC(), function.getTriggerTagSetDefinition(), 
              function.getTriggerTagSetName(), function.getTriggerTemplate(), 
              function.getTriggerRate(), function.getReadWriteTagSetDefinition(), 
              function.getReadWriteTagSetName(), function.getReadWriteTemplate(), 
              function.getReadWriteRate());

            // Embedded functions go to a separate list so callers can handle them apart from
            // getFunctions.
            if (function.isEmbedded())
              this.embeddedFunctions.add(runtimeFunction);
            else
              this.functions.add(runtimeFunction);
          }
          // A production line supplies only its own name; work centers and equipment supply their
          // parent's name, which is null when no parent is linked.
          if ((this.keyedObject instanceof ProductionLine)) {
            this.prodLineName = this.keyedObject.getName();
          }
          else if ((this.keyedObject instanceof WorkCenter)) {
            this.workCenterName = ((WorkCenter)this.keyedObject).getName();
            ProductionLine aProdLine = ((WorkCenter)this.keyedObject).getProductionLine();
            this.prodLineName = (aProdLine != null ? aProdLine.getName() : null);
          } else if ((this.keyedObject instanceof Equipment)) {
            ProductionLine aProdLine = ((Equipment)this.keyedObject).getProductionLine();
            this.prodLineName = (aProdLine != null ? aProdLine.getName() : null);
            WorkCenter aWorkCenter = ((Equipment)this.keyedObject).getWorkCenter();
            this.workCenterName = (aWorkCenter != null ? aWorkCenter.getName() : null);
          }

          for (TSDHolder appTagTSDHolder : foundationObj.getTSDHolders())
          {
            // Each holder is labelled with getUniqueName, e.g. simple class name "X" and
            // foundation name "Y" give "X_Y".
            RuntimeApplicationTagHolder appTagHolder = new RuntimeApplicationTagHolder(getUniqueName(), 
              appTagTSDHolder.getSystemName(), 
              appTagTSDHolder.getLDArea(), 
              appTagTSDHolder.getPlc(), 
              appTagTSDHolder.getTSDefinition(), 
              appTagTSDHolder.getTagSetName(), 
              appTagTSDHolder.getTemplate(), 
              appTagTSDHolder.isDynamicGroup(), 
              appTagTSDHolder
              .getRate());

            this.applicationTagHolders.add(appTagHolder);
          }
        }
      } catch (Exception e) {
        // Any exception ends init after logging, so lists and fields keep only what was filled
        // before the failure.
        EventLog.writeError("Cannot build run-time data for object " + this.keyedObject.getClassType() + ";" + this.keyedObject.getName()); }
    }

    String getFoundationName()
    {
      return this.foundationName;
    }

    String getFOSimpleName() {
      return this.type.getSimpleName();
    }

    String getUniqueName() {
      // Joins the simple class name and the foundation name with "_"; a null foundation name shows
      // up as "null" in the text.
      return getFOSimpleName() + "_" + getFoundationName();
    }

    String getKeyedName() {
      return this.keyedObject.getName();
    }

    Keyed getKeyedObject() {
      return this.keyedObject;
    }

    String getArea() {
      return this.area;
    }

    String getPlc() {
      return this.plc;
    }

    LDTemplate getTriggerTemplate() {
      return this.triggerTemplate;
    }

    LDTemplate getRwTemplate() {
      return this.rwTemplate;
    }

    String getProdLineName() {
      return this.prodLineName;
    }

    String getWorkCenterName() {
      return this.workCenterName;
    }

    /**
     * Returns the internal list itself, so changes by callers affect this object.
     */
    ArrayList<RuntimeFoundationFunction> getFunctions() {
      return this.functions;
    }

    ArrayList<RuntimeFoundationFunction> getEmbeddedFunctions() {
      return this.embeddedFunctions;
    }

    ArrayList<RuntimeApplicationTagHolder> getApplicationTagHolders() {
      return this.applicationTagHolders;
    }

    /**
     * Linear, case-sensitive scan that stops at the first match; an empty array gives false, and a
     * null name throws NullPointerException once at least one item exists.
     */
    public static boolean isItemExisting(LiveDataItem[] items, String name)
    {
      boolean exist = false;

      for (int i = 0; i < items.length; i++) {
        if (name.equals(items[i].getName())) {
          exist = true;
          break;
        }
      }

      return exist;
    }

    /**
     * Adds an item only when the name is absent; the new item gets the given active flag and type
     * "NATIVE", and a repeated call leaves the existing item's flag unchanged.
     */
    public static void addAnItemToGroup(LiveDataGroup aGroup, String name, boolean active)
    throws Exception
    {
      LiveDataItems allItems = aGroup.getItems();
      if (!isItemExisting(allItems.getItems(), name)) {
        LiveDataItem item = allItems.addItem(name);
        item.setActive(active);
        item.setType("NATIVE");
      }
    }
  }
