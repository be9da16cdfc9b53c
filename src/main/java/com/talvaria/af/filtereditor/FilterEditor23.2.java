package com.talvaria.af.filtereditor;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.ATDefinitionFilter;
import com.allevia.compatibility.client.ATRowFilter;
import com.allevia.compatibility.client.AccessPrivilegeFilter;
import com.allevia.compatibility.client.AccountFilter;
import com.allevia.compatibility.client.ActivitySetFilter;
import com.allevia.compatibility.client.ActivitySetTaskFilter;
import com.allevia.compatibility.client.AddOnFilter;
import com.allevia.compatibility.client.AlternateBomItemFilter;
import com.allevia.compatibility.client.AlternatePartFilter;
import com.allevia.compatibility.client.AlternatePartGroupFilter;
import com.allevia.compatibility.client.ApplicationFilter;
import com.allevia.compatibility.client.AreaFilter;
import com.allevia.compatibility.client.AreaProductionLineFilter;
import com.allevia.compatibility.client.BatchFilter;
import com.allevia.compatibility.client.BomFilter;
import com.allevia.compatibility.client.BomItemFilter;
import com.allevia.compatibility.client.BoxFilter;
import com.allevia.compatibility.client.BoxHistoryFilter;
import com.allevia.compatibility.client.BoxQueueHistoryFilter;
import com.allevia.compatibility.client.CarrierClassCarrierFilter;
import com.allevia.compatibility.client.CarrierClassFilter;
import com.allevia.compatibility.client.CarrierFilter;
import com.allevia.compatibility.client.ChecklistFilter;
import com.allevia.compatibility.client.ChecklistInstanceFilter;
import com.allevia.compatibility.client.ClassUtility;
import com.allevia.compatibility.client.ConsumptionPlanFilter;
import com.allevia.compatibility.client.DCInstanceFilter;
import com.allevia.compatibility.client.DataCollectionSetFilter;
import com.allevia.compatibility.client.DefectRepairEntryFilter;
import com.allevia.compatibility.client.DsPersistentObjectFilter;
import com.allevia.compatibility.client.EditorTaskFilter;
import com.allevia.compatibility.client.EquipmentClassEquipmentFilter;
import com.allevia.compatibility.client.EquipmentClassFilter;
import com.allevia.compatibility.client.EquipmentEquipmentFilter;
import com.allevia.compatibility.client.EquipmentFilter;
import com.allevia.compatibility.client.EquipmentHistoryFilter;
import com.allevia.compatibility.client.EventSheetHolderFilter;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.FormFilter;
import com.allevia.compatibility.client.FormTaskFilter;
import com.allevia.compatibility.client.HierarchyFilter;
import com.allevia.compatibility.client.HoldReservationFilter;
import com.allevia.compatibility.client.ImageFilter;
import com.allevia.compatibility.client.InventoryBatchFilter;
import com.allevia.compatibility.client.LDTagSetDefinitionFilter;
import com.allevia.compatibility.client.LDTemplateFilter;
import com.allevia.compatibility.client.LabelDataDefinitionFilter;
import com.allevia.compatibility.client.LabelDesignFilter;
import com.allevia.compatibility.client.ListFilter;
import com.allevia.compatibility.client.LocationFilter;
import com.allevia.compatibility.client.LotFilter;
import com.allevia.compatibility.client.LotHistoryFilter;
import com.allevia.compatibility.client.LotQueueHistoryFilter;
import com.allevia.compatibility.client.MasterRecipeFilter;
import com.allevia.compatibility.client.MessagesFilter;
import com.allevia.compatibility.client.NamedFilterFilter;
import com.allevia.compatibility.client.OperationFilter;
import com.allevia.compatibility.client.OrderFilter;
import com.allevia.compatibility.client.OrderItemFilter;
import com.allevia.compatibility.client.ParameterFilter;
import com.allevia.compatibility.client.ParameterRouteStepFilter;
import com.allevia.compatibility.client.PartClassFilter;
import com.allevia.compatibility.client.PartClassPartFilter;
import com.allevia.compatibility.client.PartFilter;
import com.allevia.compatibility.client.ProcessBomFilter;
import com.allevia.compatibility.client.ProcessBomItemFilter;
import com.allevia.compatibility.client.ProcessOrderFilter;
import com.allevia.compatibility.client.ProcessOrderItemFilter;
import com.allevia.compatibility.client.ProductionLineFilter;
import com.allevia.compatibility.client.ProductionLineHistoryFilter;
import com.allevia.compatibility.client.ProductionLineProductionQueueFilter;
import com.allevia.compatibility.client.ProductionLineWorkCenterFilter;
import com.allevia.compatibility.client.ProductionPlanFilter;
import com.allevia.compatibility.client.ProductionQueueFilter;
import com.allevia.compatibility.client.ResourceConditionFilter;
import com.allevia.compatibility.client.ResourceRouteFilter;
import com.allevia.compatibility.client.RouteFilter;
import com.allevia.compatibility.client.RouteQueueFilter;
import com.allevia.compatibility.client.RouteStepFilter;
import com.allevia.compatibility.client.RuntimeActivitySetFilter;
import com.allevia.compatibility.client.RuntimeBomFilter;
import com.allevia.compatibility.client.RuntimeBomItemFilter;
import com.allevia.compatibility.client.STAInstanceFilter;
import com.allevia.compatibility.client.SiteAreaFilter;
import com.allevia.compatibility.client.SiteFilter;
import com.allevia.compatibility.client.SpecificationFilter;
import com.allevia.compatibility.client.StationFilter;
import com.allevia.compatibility.client.SublotFilter;
import com.allevia.compatibility.client.SubroutineFilter;
import com.allevia.compatibility.client.TaskGroupFilter;
import com.allevia.compatibility.client.TestDefinitionFilter;
import com.allevia.compatibility.client.TestInstanceFilter;
import com.allevia.compatibility.client.TestResultFilter;
import com.allevia.compatibility.client.UnitFilter;
import com.allevia.compatibility.client.UnitHistoryFilter;
import com.allevia.compatibility.client.UnitQueueHistoryFilter;
import com.allevia.compatibility.client.UserFilter;
import com.allevia.compatibility.client.UserGroupFilter;
import com.allevia.compatibility.client.UserSequenceFilter;
import com.allevia.compatibility.client.WorkCenterClassFilter;
import com.allevia.compatibility.client.WorkCenterClassWorkCenterFilter;
import com.allevia.compatibility.client.WorkCenterEquipmentFilter;
import com.allevia.compatibility.client.WorkCenterFilter;
import com.allevia.compatibility.client.WorkCenterHistoryFilter;
import com.allevia.compatibility.client.WorkFlowFilter;
import com.allevia.compatibility.client.WorkFlowHistoryFilter;
import com.allevia.compatibility.client.WorkFlowObjectFilter;
import com.allevia.compatibility.client.WorkInstructionFilter;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.core.utility.Utility;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.base.IBaseProperties;
import java.util.Hashtable;

/**
 *  Sets up the static lookup tables (short-code maps, hidden column names,
 *  default key columns and filter types by display name) in the static
 *  initializer.
 */
final public class FilterEditor23
    extends ActivityControl
    implements IFilterEditorMessages, CComponentEventListener, IBaseProperties, KeyedStatusListener
{
    // ------------------------------------------------------
    // MEMBERS
    // ------------------------------------------------------
    static final Hashtable MAP;
    /**
     * All three tables are Hashtables shared by every instance of the class. In this file, only
     * the static blocks write to them.
     */
    static final Hashtable CLOAKED;
    /**
     * Unlike MAP and CLOAKED, this field is not final. It gets its table only in the last static
     * block, so code running earlier in class initialization sees null.
     */
    static       Hashtable DEFAULTCOLUMN;

    /**
     * This block fills MAP and CLOAKED. It is the first of the three static blocks, so neither
     * table may rely on anything set up in the later blocks.
     */
    static
    {
        // -----------------------------------------------
        // MAPPINGS OF CONSTANTS
        // -----------------------------------------------
        MAP                   = new Hashtable();

        // Keys are boxed Short values, so lookups need a Short too. Hashtable compares keys with
        // equals, and a Short never equals an Integer of the same number. Each array keeps the
        // order it is written in; for example, the entry for 6 lists 15 before 14 and ends with
        // 12.
        MAP.put(new Short((short)1),  new short [] { 1, 2, 3, 4, 5, 6, 7 });
        MAP.put(new Short((short)2),  new short [] { 1, 2, 3, 4, 5, 6, 7 });
        MAP.put(new Short((short)3),  new short [] { 1, 2, 3, 4, 5, 6, 7 });
        MAP.put(new Short((short)4),  new short [] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 17  });
        MAP.put(new Short((short)5),  new short [] { 1, 2, 3, 4, 5, 6, 7                });
        MAP.put(new Short((short)6),  new short [] { 1, 3, 4, 5, 6, 7, 11, 13, 15, 14, 16, 12 });
        // Keys 7 and 10 map to empty arrays, not to null. A lookup for them returns a zero-length
        // array, while a key not listed at all returns null.
        MAP.put(new Short((short)7),  new short [] { });
        MAP.put(new Short((short)10), new short [] { });
        MAP.put(new Short((short)8),  new short [] { 1, 3 });
        MAP.put(new Short((short)9),  new short [] { 1, 3 });

        // -----------------------------------------------
        // NAMES OF HIDDEN COLUMNS
        // -----------------------------------------------
        CLOAKED               = new Hashtable();

        // Keys follow the same Short rule as MAP. Column names are stored in upper case exactly as
        // written, and String.equals is case-sensitive, so matching them that way needs the same
        // case.
        CLOAKED.put(new Short((short)2  ), new String [] { "NAME" }                                        );
        CLOAKED.put(new Short((short)109), new String [] { "NAME" }                                        );
        CLOAKED.put(new Short((short)21 ), new String [] { "NAME" }                                        );
        CLOAKED.put(new Short((short)9  ), new String [] { "NAME", "PARTNUMBER"                           });
        CLOAKED.put(new Short((short)14 ), new String [] { "TYPE", "SITE_NUMBER"                          });
        CLOAKED.put(new Short((short)87 ), new String [] { "TYPE", "SITE_NUMBER"                          });
        CLOAKED.put(new Short((short)13 ), new String [] { "TYPE", "SITE_NUMBER"                          });
        CLOAKED.put(new Short((short)50 ), new String [] { "SITE_NUMBER"                                       });
        CLOAKED.put(new Short((short)16 ), new String [] { "TYPE", "SITE_NUMBER"                          });
        CLOAKED.put(new Short((short)101), new String [] { "NAME"                                         });
        CLOAKED.put(new Short((short)115), new String [] { "NAME"                                         });
        CLOAKED.put(new Short((short)117), new String [] { "NAME"                                         });
        CLOAKED.put(new Short((short)66 ), new String [] { "SITE_NUMBER"                                      });
        CLOAKED.put(new Short((short)22 ), new String [] { "SITE_NUMBER"                                      });
        CLOAKED.put(new Short((short)4  ), new String [] { "TBOM_KEY"                                     });
        CLOAKED.put(new Short((short)19 ), new String [] { "CATEGORY"                                     });
        CLOAKED.put(new Short((short)47 ), new String [] { "CATEGORY", "NAME"                             });
        CLOAKED.put(new Short((short)48 ), new String [] { "PASSWORD"                                     });
        CLOAKED.put(new Short((short)27 ), new String [] { "RESOURCE_TYPE", "NAME"                        });
        CLOAKED.put(new Short((short)45 ), new String [] { "TRACKED_OBJECT_TYPE", "NAME"                  });
        CLOAKED.put(new Short((short)44 ), new String [] { "TRACKED_OBJECT_TYPE", "NAME"                  });
        CLOAKED.put(new Short((short)35 ), new String [] { "TYPE", "NAME"                                 });
        CLOAKED.put(new Short((short)52 ), new String [] { "COMPLETETIME"                                 });
        CLOAKED.put(new Short((short)54 ), new String [] { "CATEGORY"                                     });
        CLOAKED.put(new Short((short)42 ), new String [] { "CATEGORY", "DESCRIPTION", "NAME", "COMPLETE_COUNT" });
        CLOAKED.put(new Short((short)163), new String [] { "TASKPERMITTEDPRIVILEGEKEY", "MESSAGE_PACK_KEY", "SMALL_IMAGE_KEY", "LARGE_IMAGE_KEY", "DESCRIPTION", "TASK_TYPE" });
        CLOAKED.put(new Short((short)161), new String [] { "DESCRIPTION"                                  });
        CLOAKED.put(new Short((short)12 ), new String [] { "WORKCENTER_KEY", "PRODUCTIONLINE_KEY"         });
        CLOAKED.put(new Short((short)24 ), new String [] { "PRODUCTIONLINE_KEY"                           });
        CLOAKED.put(new Short((short)51 ), new String [] { "PRODUCTIONLINE_KEY"                           });
        CLOAKED.put(new Short((short)186), new String [] { "NAME"                                         });
    }

    /**
     * This table is created in its own initializer, so it must stay above the block that fills it.
     * Static initializers run in textual order, and reading the field by simple name before its
     * declaration does not compile.
     */
    static Hashtable MAP_FOR_ADD_QUERY = new Hashtable();

    static
    {
        // These fixed labels go in before the loop, so a generated display name that matches one
        // of them overrides it.
        MAP_FOR_ADD_QUERY.put("Carrier Class Carrier",          CarrierClassCarrierFilter.class);
        MAP_FOR_ADD_QUERY.put("Equipment Class Equipment",      EquipmentClassEquipmentFilter.class);
        MAP_FOR_ADD_QUERY.put("Parameter Route Step",           ParameterRouteStepFilter.class);
        MAP_FOR_ADD_QUERY.put("Part Class Part",                PartClassPartFilter.class);
        MAP_FOR_ADD_QUERY.put("Runtime BOM Item",               RuntimeBomItemFilter.class);
        MAP_FOR_ADD_QUERY.put("Work Flow Object",               WorkFlowObjectFilter.class);
        MAP_FOR_ADD_QUERY.put("Work Order Item",                OrderItemFilter.class);
        MAP_FOR_ADD_QUERY.put("WorkCenter Class WorkCenter",    WorkCenterClassWorkCenterFilter.class);
        MAP_FOR_ADD_QUERY.put("Site Area",                      SiteAreaFilter.class);
        MAP_FOR_ADD_QUERY.put("Area ProductionLine",            AreaProductionLineFilter.class);
        MAP_FOR_ADD_QUERY.put("ProductionLine ProductionQueue", ProductionLineProductionQueueFilter.class);
        MAP_FOR_ADD_QUERY.put("ProductionLine WorkCenter",      ProductionLineWorkCenterFilter.class);
        MAP_FOR_ADD_QUERY.put("WorkCenter Equipment",           WorkCenterEquipmentFilter.class);
        MAP_FOR_ADD_QUERY.put("Equipment Equipment",            EquipmentEquipmentFilter.class);

        // The cast needs Utility.add to return an actual Class[] at run time. Otherwise loading
        // this class fails with a ClassCastException wrapped in an ExceptionInInitializerError.
        // TYPES and SUBTYPES must already hold their values when this block runs.
        Class[] cs = (Class[])Utility.add(TYPES, SUBTYPES);

        // Each class from the combined array adds one display-name entry. An empty array adds
        // nothing, leaving only the fixed labels above.
        for (int i = 0; i < cs.length; i++)
        {
            String displayname = ClassUtility.getDisplayName(cs[i]);
            Class filtertype = FilterSupport.getFilterType(cs[i]);
            // A type with no display name or no filter type stops class initialization. The
            // exception surfaces as ExceptionInInitializerError, and every later use of the class
            // gets NoClassDefFoundError. The check also keeps nulls out of the Hashtable, whose
            // put throws NullPointerException on a null key or value.
            if (displayname == null || filtertype == null)
                throw new IllegalArgumentException(cs[i]+" not supported");

            // These puts run after the fixed labels above. A generated display name equal to one
            // of those labels replaces the fixed filter class. If two classes share a display
            // name, the one later in the array wins.
            MAP_FOR_ADD_QUERY.put(displayname,filtertype);
        }
    }
    
    static
    {
        DEFAULTCOLUMN                = new Hashtable();

        // The table is keyed by the filter Class itself, and Class uses identity equality. A
        // subclass of a listed filter therefore finds no entry of its own. Most types default to
        // "KEY", while others default to a different column; for example, PartClassPartFilter uses
        // "PART_CLASS_KEY" and the history filters use "TRACKED_OBJECT_KEY" or "RESOURCE_KEY".
        DEFAULTCOLUMN.put(AccessPrivilegeFilter.class,     "KEY");
        DEFAULTCOLUMN.put(AccountFilter.class,             "KEY");
        DEFAULTCOLUMN.put(ActivitySetFilter.class,         "KEY");
        DEFAULTCOLUMN.put(ActivitySetTaskFilter.class,     "KEY");
        DEFAULTCOLUMN.put(AddOnFilter.class,               "KEY");
        DEFAULTCOLUMN.put(AlternateBomItemFilter.class,    "BOM_KEY");
        DEFAULTCOLUMN.put(AlternatePartFilter.class,       "PARENT_KEY");
        DEFAULTCOLUMN.put(AlternatePartGroupFilter.class,  "PARENT_KEY");
        DEFAULTCOLUMN.put(ApplicationFilter.class,         "KEY");
        DEFAULTCOLUMN.put(AreaFilter.class,                "KEY");
        DEFAULTCOLUMN.put(ATDefinitionFilter.class,        "KEY");
        DEFAULTCOLUMN.put(ATRowFilter.class,               "KEY");
        DEFAULTCOLUMN.put(BatchFilter.class,               "KEY");
        DEFAULTCOLUMN.put(BomFilter.class,                 "KEY");
        DEFAULTCOLUMN.put(BomItemFilter.class,             "BOM_KEY");
        DEFAULTCOLUMN.put(BoxFilter.class,                 "KEY");
        DEFAULTCOLUMN.put(BoxHistoryFilter.class,          "TRACKED_OBJECT_KEY");
        DEFAULTCOLUMN.put(BoxQueueHistoryFilter.class,     "TRACKED_OBJECT_KEY");
        DEFAULTCOLUMN.put(CarrierFilter.class,             "KEY");
        DEFAULTCOLUMN.put(CarrierClassFilter.class,        "KEY");
        DEFAULTCOLUMN.put(CarrierClassCarrierFilter.class, "CARRIER_CLASS_KEY");
        DEFAULTCOLUMN.put(ChecklistFilter.class,           "KEY");
        DEFAULTCOLUMN.put(ChecklistInstanceFilter.class,   "OBJECT_KEY");
        DEFAULTCOLUMN.put(ConsumptionPlanFilter.class,     "BOM_KEY");
        DEFAULTCOLUMN.put(DCInstanceFilter.class,          "OBJECTKEY");
        DEFAULTCOLUMN.put(DataCollectionSetFilter.class,   "KEY");
        DEFAULTCOLUMN.put(DefectRepairEntryFilter.class,   "TEST_INSTANCE_KEY");
        DEFAULTCOLUMN.put(EditorTaskFilter.class,          "KEY");
        DEFAULTCOLUMN.put(SiteFilter.class,                "KEY");
        DEFAULTCOLUMN.put(EquipmentFilter.class,           "KEY");
        DEFAULTCOLUMN.put(EquipmentClassFilter.class,      "KEY");
        DEFAULTCOLUMN.put(EquipmentClassEquipmentFilter.class, "EQUIPMENT_CLASS_KEY");
        DEFAULTCOLUMN.put(EquipmentHistoryFilter.class,    "RESOURCE_KEY");
        DEFAULTCOLUMN.put(EventSheetHolderFilter.class,    "KEY");
        DEFAULTCOLUMN.put(FormFilter.class,                "KEY");
        DEFAULTCOLUMN.put(FormTaskFilter.class,            "KEY");
        DEFAULTCOLUMN.put(HierarchyFilter.class,           "KEY");
        DEFAULTCOLUMN.put(HoldReservationFilter.class,     "TOBJ_KEY");
        DEFAULTCOLUMN.put(ImageFilter.class,               "KEY");
        DEFAULTCOLUMN.put(InventoryBatchFilter.class,      "KEY");
        DEFAULTCOLUMN.put(LabelDesignFilter.class,         "KEY");
        DEFAULTCOLUMN.put(LabelDataDefinitionFilter.class, "KEY");
        DEFAULTCOLUMN.put(LDTemplateFilter.class,          "KEY");
        DEFAULTCOLUMN.put(LDTagSetDefinitionFilter.class,  "KEY");
        DEFAULTCOLUMN.put(ListFilter.class,                "KEY");
        DEFAULTCOLUMN.put(LocationFilter.class,            "KEY");
        DEFAULTCOLUMN.put(LotFilter.class,                 "KEY");
        DEFAULTCOLUMN.put(LotHistoryFilter.class,          "TRACKED_OBJECT_KEY");
        DEFAULTCOLUMN.put(LotQueueHistoryFilter.class,     "TRACKED_OBJECT_KEY");
        DEFAULTCOLUMN.put(MasterRecipeFilter.class,        "KEY");
        DEFAULTCOLUMN.put(MessagesFilter.class,            "KEY");
        DEFAULTCOLUMN.put(NamedFilterFilter.class,         "KEY");

        // The parameter filter defaults to its owner column rather than "KEY".
        DEFAULTCOLUMN.put(ParameterFilter.class, "OWNER_KEY");

        DEFAULTCOLUMN.put(ParameterRouteStepFilter.class, "PARAMETER_KEY");
        DEFAULTCOLUMN.put(PartFilter.class,               "KEY");
        DEFAULTCOLUMN.put(PartClassFilter.class,          "KEY");
        DEFAULTCOLUMN.put(PartClassPartFilter.class,      "PART_CLASS_KEY");
        // This is only one more entry. A lookup by exact class does not fall back to it for other
        // filter types.
        DEFAULTCOLUMN.put(DsPersistentObjectFilter.class, "KEY");
        DEFAULTCOLUMN.put(ProcessBomFilter.class,         "KEY");
        DEFAULTCOLUMN.put(ProcessBomItemFilter.class,     "BOM_KEY");
        DEFAULTCOLUMN.put(ProcessOrderFilter.class,       "KEY");
        DEFAULTCOLUMN.put(ProcessOrderItemFilter.class,   "ORDER_KEY");
        DEFAULTCOLUMN.put(ProductionLineFilter.class,     "KEY");
        DEFAULTCOLUMN.put(ProductionLineHistoryFilter.class, "RESOURCE_KEY");
        DEFAULTCOLUMN.put(ProductionPlanFilter.class,     "BOM_KEY");
        DEFAULTCOLUMN.put(ProductionQueueFilter.class,    "KEY");
        DEFAULTCOLUMN.put(ResourceConditionFilter.class,  "KEY");
        DEFAULTCOLUMN.put(ResourceRouteFilter.class,      "KEY");
        DEFAULTCOLUMN.put(RouteFilter.class,              "KEY");
        DEFAULTCOLUMN.put(OperationFilter.class,          "KEY");
        DEFAULTCOLUMN.put(RouteQueueFilter.class,         "ROUTE_KEY");
        // The route step and route queue filters both default to "ROUTE_KEY", so their default
        // lookup uses the same column.
        DEFAULTCOLUMN.put(RouteStepFilter.class,          "ROUTE_KEY");
        DEFAULTCOLUMN.put(RuntimeBomFilter.class,         "TRACKED_OBJECT_KEY");
        DEFAULTCOLUMN.put(RuntimeBomItemFilter.class,     "TRACKED_OBJECT_KEY");
        DEFAULTCOLUMN.put(RuntimeActivitySetFilter.class, "KEY");
        DEFAULTCOLUMN.put(SpecificationFilter.class,      "KEY");
        DEFAULTCOLUMN.put(STAInstanceFilter.class,        "KEY");
        DEFAULTCOLUMN.put(StationFilter.class,            "KEY");
        DEFAULTCOLUMN.put(SublotFilter.class,             "KEY");
        DEFAULTCOLUMN.put(SubroutineFilter.class,         "KEY");
        DEFAULTCOLUMN.put(TaskGroupFilter.class,          "KEY");
        DEFAULTCOLUMN.put(TestDefinitionFilter.class,     "KEY");
        DEFAULTCOLUMN.put(TestInstanceFilter.class,       "OBJECT_KEY");
        DEFAULTCOLUMN.put(TestResultFilter.class,         "TEST_INSTANCE_KEY");
        DEFAULTCOLUMN.put(UnitFilter.class,               "KEY");
        DEFAULTCOLUMN.put(UnitHistoryFilter.class,        "TRACKED_OBJECT_KEY");
        DEFAULTCOLUMN.put(UnitQueueHistoryFilter.class,   "TRACKED_OBJECT_KEY");
        DEFAULTCOLUMN.put(UserFilter.class,               "KEY");
        DEFAULTCOLUMN.put(UserGroupFilter.class,          "KEY");
        DEFAULTCOLUMN.put(UserSequenceFilter.class,       "KEY");
        DEFAULTCOLUMN.put(WorkCenterFilter.class,         "KEY");
        DEFAULTCOLUMN.put(WorkCenterHistoryFilter.class,  "RESOURCE_KEY");
        DEFAULTCOLUMN.put(WorkCenterClassFilter.class,    "KEY");
        DEFAULTCOLUMN.put(WorkCenterClassWorkCenterFilter.class,    "WORKCENTER_CLASS_KEY");
        DEFAULTCOLUMN.put(WorkFlowFilter.class,           "KEY");
        DEFAULTCOLUMN.put(WorkFlowHistoryFilter.class,    "RESOURCE_KEY");
        DEFAULTCOLUMN.put(WorkFlowObjectFilter.class,     "WORKFLOW_KEY");
        DEFAULTCOLUMN.put(WorkInstructionFilter.class,    "KEY");
        DEFAULTCOLUMN.put(OrderFilter.class,              "KEY");
        // OrderItemFilter is also listed above under the "Work Order Item" label in
        // MAP_FOR_ADD_QUERY. Its default column here is "ORDER_KEY", the same as
        // ProcessOrderItemFilter.
        DEFAULTCOLUMN.put(OrderItemFilter.class,          "ORDER_KEY");
    }

}
