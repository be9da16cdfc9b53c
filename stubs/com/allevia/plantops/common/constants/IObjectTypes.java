// Stand-in of the host platform: the codes of the object types.
package com.allevia.plantops.common.constants;

public interface IObjectTypes {
    short ACCESS_PRIVILEGE = 1;
    short USER = 2;
    short USER_GROUP = 3;
    short SHIFT = 4;
    short UNIT_OF_MEASURE = 5;
    short DS_LIST = 17; // DsListSelector names lists by 17
    short AREA = 6;
    short LOCATION = 7;
    short WORK_INSTRUCTION = 8;
    short PART = 9;
    short PROCESS_BILL_OF_MATERIALS = 10;
    short DE_ANZA_FORM = 11;
    short DS_MESSAGES = 12;
    short ACCOUNT = 13;
    short ACTIVITY_SET_TASK = 14;
    short ADD_ON = 15;
    short APPLICATION = 16;
    short AT_DEFINITION = 18;
    short AT_ROW = 19;
    short BATCH = 20;
    short BILL_OF_MATERIALS = 21;
    short BOX = 22;
    short HIERARCHY = 23;
    short BOX_QUEUE_HISTORY = 24;
    short CARRIER = 25;
    short CARRIER_CLASS = 26;
    short EQUIPMENT_HISTORY = 27;
    short CONTROL_RECIPE = 28;
    short DATA_COLLECTION_SET = 29;
    short DATA_DICTIONARY = 30;
    short DATA_DICTIONARY_CLASS = 31;
    short DC_INSTANCE = 32;
    short DS_IMAGE = 33;
    short LD_TAG_SET_DEFINITION = 34;
    short OBJECT_STATE_HISTORY = 35;
    short EQUIPMENT = 36;
    short EQUIPMENT_CLASS = 37;
    short CHECKLIST_DEFINITION = 38;
    short EVENT_SHEET_HOLDER = 39;
    short FLEXIBLE_STATE_MODEL = 40;
    short FORM_TASK = 41;
    short BOX_HISTORY = 42;
    short INVENTORY_BATCH = 43;
    short LOT_HISTORY = 44;
    short UNIT_HISTORY = 45;
    short LD_TEMPLATE = 46;
    short DS_PERSISTENT_OBJECT = 47;
    short LIBRARY_HOLDER = 48;
    short LOCALE = 49;
    short LOT = 50;
    short LABEL_DATA_DEFINITION = 51;
    short LOT_QUEUE_HISTORY = 52;
    short MASTER_RECIPE = 53;
    short QUEUE = 54;
    short EDITOR_TASK = 55;
    short OPERATION = 56;
    short ORDER = 57;
    short ORDER_STEP = 58;
    short PARAMETER = 59;
    short PART_CLASS = 60;
    short PROCESS_ORDER = 61;
    short PRODUCTION_LINE = 62;
    short PRODUCTION_LINE_HISTORY = 63;
    short PRODUCTION_QUEUE = 64;
    short REPORT_DATA_DEFINITION = 65;
    short REPORT_DESIGN = 66;
    short REPORT = 67;
    short RESOURCE_CONDITION = 68;
    short RESOURCE_ROUTE = 69;
    short ROUTE = 70;
    short RT_BOM = 71;
    short RUNTIME_ACTIVITY_SET = 72;
    short SEMANTIC_PROPERTY = 73;
    short SEMANTIC_PROPERTY_SET = 74;
    short SITE = 75;
    short STA_INSTANCE = 76;
    short STATION = 77;
    short STORAGE_UNIT = 78;
    short STORAGE_UNIT_CLASS = 79;
    short STORAGE_ZONE = 80;
    short SUBLOT = 81;
    short SUBROUTINE = 82;
    short TASK_GROUP = 83;
    short TEST_DEFINITION = 84;
    short TEST_INSTANCE = 85;
    short UNIT = 86;
    short LABEL_DESIGN = 87;
    short UNIT_QUEUE_HISTORY = 88;
    short USER_SEQUENCE = 89;
    short WORK_CENTER = 90;
    short WORK_CENTER_HISTORY = 91;
    short WORK_CENTER_CLASS = 92;
    short WORK_FLOW = 93;
    short WORK_FLOW_HISTORY = 94;
    short WORK_SCHEDULE = 95;
    short ALTERNATE_BOM_ITEM = 96;
    short ALTERNATE_PART = 97;
    short ALTERNATE_PART_GROUP = 98;
    short BOM_ITEM = 99;
    short CHECKLIST = 100;
    short CONSUMPTION_PLAN = 101;
    short DEFECT_REPAIR_ENTRY = 102;
    short FSM_CONFIGURATION_ITEM = 103;
    short HOLD_RESERVATION = 104;
    short OBJECT_STATE = 105;
    short ORDER_ITEM = 106;
    short PROCESS_BOM_ITEM = 107;
    short PROCESS_ORDER_ITEM = 108;
    short PRODUCTION_PLAN = 109;
    short NAMED_FILTER = 110;
    short SPECIFICATION = 111;
    short STATE = 112;
    short STEP = 113;
    short TEST_RESULT = 114;
    short TASK_ITEM = 115;
    short TEMPLATE_RECIPE = 116;
    short ACTIVITY_SET_ELEMENT = 117;
    short ACTIVITY_SET_VARIABLE = 118;
    short CONNECTION = 119;
    short DISPLAY_ITEM = 120;
    short LD_TAG = 121;
    short LD_TAG_DEFINITION = 122;
    short LD_TAG_SET = 124;
    short NAMED_PATH = 125;
    short PORT = 126;
    short RUNTIME_ACTIVITY_SET_STEP = 127;
    short UO_M_CONVERSION = 128;
    /** The classes of the codes: the code is the index. */
    final class Codes {
        static final String[] CLASSES = { null,
            "com.allevia.compatibility.client.AccessPrivilege",
            "com.allevia.compatibility.client.User",
            "com.allevia.compatibility.client.UserGroup",
            "com.allevia.compatibility.client.Shift",
            "com.allevia.compatibility.client.UnitOfMeasure",
            "com.allevia.compatibility.client.Area",
            "com.allevia.compatibility.client.Location",
            "com.allevia.compatibility.client.WorkInstruction",
            "com.allevia.compatibility.client.Part",
            "com.allevia.compatibility.client.ProcessBillOfMaterials",
            "com.allevia.compatibility.client.DeAnzaForm",
            "com.allevia.compatibility.client.DsMessages",
            "com.allevia.compatibility.client.Account",
            "com.allevia.compatibility.client.ActivitySetTask",
            "com.allevia.compatibility.client.AddOn",
            "com.allevia.compatibility.client.Application",
            "com.allevia.compatibility.client.DsList",
            "com.allevia.compatibility.client.ATDefinition",
            "com.allevia.compatibility.client.ATRow",
            "com.allevia.compatibility.client.Batch",
            "com.allevia.compatibility.client.BillOfMaterials",
            "com.allevia.compatibility.client.Box",
            "com.allevia.compatibility.client.Hierarchy",
            "com.allevia.compatibility.client.BoxQueueHistory",
            "com.allevia.compatibility.client.Carrier",
            "com.allevia.compatibility.client.CarrierClass",
            "com.allevia.compatibility.client.EquipmentHistory",
            "com.allevia.compatibility.client.ControlRecipe",
            "com.allevia.compatibility.client.DataCollectionSet",
            "com.allevia.compatibility.client.DataDictionary",
            "com.allevia.compatibility.client.DataDictionaryClass",
            "com.allevia.compatibility.client.DCInstance",
            "com.allevia.compatibility.client.DsImage",
            "com.allevia.compatibility.client.LDTagSetDefinition",
            "com.allevia.compatibility.client.ObjectStateHistory",
            "com.allevia.compatibility.client.Equipment",
            "com.allevia.compatibility.client.EquipmentClass",
            "com.allevia.compatibility.client.ChecklistDefinition",
            "com.allevia.compatibility.client.EventSheetHolder",
            "com.allevia.compatibility.client.FlexibleStateModel",
            "com.allevia.compatibility.client.FormTask",
            "com.allevia.compatibility.client.BoxHistory",
            "com.allevia.compatibility.client.InventoryBatch",
            "com.allevia.compatibility.client.LotHistory",
            "com.allevia.compatibility.client.UnitHistory",
            "com.allevia.compatibility.client.LDTemplate",
            "com.allevia.compatibility.client.DsPersistentObject",
            "com.allevia.compatibility.client.LibraryHolder",
            "com.allevia.compatibility.client.Locale",
            "com.allevia.compatibility.client.Lot",
            "com.allevia.compatibility.client.LabelDataDefinition",
            "com.allevia.compatibility.client.LotQueueHistory",
            "com.allevia.compatibility.client.MasterRecipe",
            "com.allevia.compatibility.client.Queue",
            "com.allevia.compatibility.client.EditorTask",
            "com.allevia.compatibility.client.Operation",
            "com.allevia.compatibility.client.Order",
            "com.allevia.compatibility.client.OrderStep",
            "com.allevia.compatibility.client.Parameter",
            "com.allevia.compatibility.client.PartClass",
            "com.allevia.compatibility.client.ProcessOrder",
            "com.allevia.compatibility.client.ProductionLine",
            "com.allevia.compatibility.client.ProductionLineHistory",
            "com.allevia.compatibility.client.ProductionQueue",
            "com.allevia.compatibility.client.ReportDataDefinition",
            "com.allevia.compatibility.client.ReportDesign",
            "com.allevia.compatibility.client.Report",
            "com.allevia.compatibility.client.ResourceCondition",
            "com.allevia.compatibility.client.ResourceRoute",
            "com.allevia.compatibility.client.Route",
            "com.allevia.compatibility.client.RTBom",
            "com.allevia.compatibility.client.RuntimeActivitySet",
            "com.allevia.compatibility.client.SemanticProperty",
            "com.allevia.compatibility.client.SemanticPropertySet",
            "com.allevia.compatibility.client.Site",
            "com.allevia.compatibility.client.STAInstance",
            "com.allevia.compatibility.client.Station",
            "com.allevia.compatibility.client.StorageUnit",
            "com.allevia.compatibility.client.StorageUnitClass",
            "com.allevia.compatibility.client.StorageZone",
            "com.allevia.compatibility.client.Sublot",
            "com.allevia.compatibility.client.Subroutine",
            "com.allevia.compatibility.client.TaskGroup",
            "com.allevia.compatibility.client.TestDefinition",
            "com.allevia.compatibility.client.TestInstance",
            "com.allevia.compatibility.client.Unit",
            "com.allevia.compatibility.client.LabelDesign",
            "com.allevia.compatibility.client.UnitQueueHistory",
            "com.allevia.compatibility.client.UserSequence",
            "com.allevia.compatibility.client.WorkCenter",
            "com.allevia.compatibility.client.WorkCenterHistory",
            "com.allevia.compatibility.client.WorkCenterClass",
            "com.allevia.compatibility.client.WorkFlow",
            "com.allevia.compatibility.client.WorkFlowHistory",
            "com.allevia.compatibility.client.WorkSchedule",
            "com.allevia.compatibility.client.AlternateBomItem",
            "com.allevia.compatibility.client.AlternatePart",
            "com.allevia.compatibility.client.AlternatePartGroup",
            "com.allevia.compatibility.client.BomItem",
            "com.allevia.compatibility.client.Checklist",
            "com.allevia.compatibility.client.ConsumptionPlan",
            "com.allevia.compatibility.client.DefectRepairEntry",
            "com.allevia.compatibility.client.FSMConfigurationItem",
            "com.allevia.compatibility.client.HoldReservation",
            "com.allevia.compatibility.client.ObjectState",
            "com.allevia.compatibility.client.OrderItem",
            "com.allevia.compatibility.client.ProcessBomItem",
            "com.allevia.compatibility.client.ProcessOrderItem",
            "com.allevia.compatibility.client.ProductionPlan",
            "com.allevia.compatibility.client.NamedFilter",
            "com.allevia.compatibility.client.Specification",
            "com.allevia.compatibility.client.State",
            "com.allevia.compatibility.client.Step",
            "com.allevia.compatibility.client.TestResult",
            "com.allevia.compatibility.client.TaskItem",
            "com.allevia.compatibility.client.TemplateRecipe",
            "com.allevia.compatibility.client.ActivitySetElement",
            "com.allevia.compatibility.client.ActivitySetVariable",
            "com.allevia.compatibility.client.Connection",
            "com.allevia.compatibility.client.DisplayItem",
            "com.allevia.compatibility.client.LDTag",
            "com.allevia.compatibility.client.LDTagDefinition",
            "com.allevia.compatibility.client.ActivitySet",
            "com.allevia.compatibility.client.LDTagSet",
            "com.allevia.compatibility.client.NamedPath",
            "com.allevia.compatibility.client.Port",
            "com.allevia.compatibility.client.RuntimeActivitySetStep",
            "com.allevia.compatibility.client.UoMConversion",
        };
        /** The number of codes (code 0 names no type). */
        public static int count() { return CLASSES.length; }
        public static Class<?> toClass(short type) {
            try {
                return type > 0 && type < CLASSES.length ? Class.forName(CLASSES[type]) : null;
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
    }
}
