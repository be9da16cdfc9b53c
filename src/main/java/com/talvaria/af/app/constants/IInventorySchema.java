/*
 * Names for stored inventory and sublot filters: the attribute tables holding them, their owner
 * columns, filter name and type, and a pair of keys for each criterion. Each pair has one key for
 * the comparison operator and one for the value. Through ICarrierUDAs, that interface's constants
 * are also reachable from here. Some relationship and status-machine names repeat entries in
 * IInventoryConstants.
 */
package com.talvaria.af.app.constants;

import com.talvaria.af.activity.ui.constants.ICarrierUDAs;

public interface IInventorySchema extends ICarrierUDAs
{
   /**
    * The storage filter table and the sublot filter table each have an owner key and an owner type
    * column, named with a "sublot_" prefix on the sublot side.
    */
   public static final String AT_FILTER = "CPG_InventoryFilters";
   public static final String AT_FILTER_OWNER_KEY = "owner_key";
   public static final String AT_FILTER_OWNER_TYPE = "owner_type";

   public static final String AT_SUBLOT_FILTER = "CPG_SublotFilters";
   public static final String AT_SUBLOT_FILTER_OWNER_KEY = "sublot_owner_key";
   public static final String AT_SUBLOT_FILTER_OWNER_TYPE = "sublot_owner_type";
	
   /**
    * Each criterion is an operator key and a value key side by side, for example
    * "locationOperator" with "locationValue"; renaming one key of a pair without the other splits
    * them.
    */
   public static final String AT_FILTER_STORAGE = "StorageFilter";
   public static final String AT_FILTER_NAME = "name";
   public static final String AT_FILTER_STORAGE_TYPE = "type";
   public static final String AT_FILTER_STORAGE_EXPIRATION_OPERATOR = "expirationOperator";
   public static final String AT_FILTER_STORAGE_EXPIRATION_VALUE = "expirationValue";
   public static final String AT_FILTER_STORAGE_LOCATION_OPERATOR = "locationOperator";
   public static final String AT_FILTER_STORAGE_LOCATION_VALUE = "locationValue";
   public static final String AT_FILTER_STORAGE_MATERIAL_OPERATOR = "materialOperator";
   public static final String AT_FILTER_STORAGE_MATERIAL_VALUE = "materialValue";
   public static final String AT_FILTER_STORAGE_MATERIALCLASS_OPERATOR = "materialClassOperator";
   public static final String AT_FILTER_STORAGE_MATERIALCLASS_VALUE = "materialClassValue";	
   /**
    * The MATERIALMIXINGTYPE fields hold "partMixingTypeOperator" and "partMixingTypeValue", so
    * search by value, not by field name.
    */
   public static final String AT_FILTER_STORAGE_MATERIALMIXINGTYPE_OPERATOR = "partMixingTypeOperator";
   public static final String AT_FILTER_STORAGE_MATERIALMIXINGTYPE_VALUE = "partMixingTypeValue";
   public static final String AT_FILTER_STORAGE_STORAGECLASS_OPERATOR = "storageClassOperator";
   public static final String AT_FILTER_STORAGE_STORAGECLASS_VALUE = "storageClassValue";
   public static final String AT_FILTER_STORAGE_STORAGENAME_OPERATOR = "storageNameOperator";
   public static final String AT_FILTER_STORAGE_STORAGENAME_VALUE = "storageNameValue";
   public static final String AT_FILTER_STORAGE_STORAGESTATE_OPERATOR = "storageStateOperator";
   public static final String AT_FILTER_STORAGE_STORAGESTATE_VALUE = "storageStateValue";
   
   /**
    * Sublot filter criteria follow the same operator and value pattern; the quantity keys lack
    * STORAGE in their field names.
    */
   public static final String AT_SUBLOT_FILTER_STORAGE = "SublotStorageFilter";
   public static final String AT_SUBLOT_FILTER_STORAGE_SUBLOTNAME_OPERATOR = "sublotNameOperator";
   public static final String AT_SUBLOT_FILTER_STORAGE_SUBLOTNAME_VALUE = "sublotNameValue";
   
   public static final String AT_SUBLOT_FILTER_STORAGE_BATCHNAME_OPERATOR = "batchNameOperator";
   public static final String AT_SUBLOT_FILTER_STORAGE_BATCHNAME_VALUE = "batchNameValue";
   
   public static final String AT_SUBLOT_FILTER_STORAGE_MATERIALNAME_OPERATOR = "materialNameOperator";
   public static final String AT_SUBLOT_FILTER_STORAGE_MATERIALNAME_VALUE = "materialNameValue";
   
   public static final String AT_SUBLOT_FILTER_STORAGE_EXPIRATIONDATE_OPERATOR = "expirationDateOperator";
   public static final String AT_SUBLOT_FILTER_STORAGE_EXPIRATIONDATE_VALUE = "expirationDateValue";
   
   public static final String AT_SUBLOT_FILTER_STORAGE_STATE_OPERATOR = "sublotStateOperator";
   public static final String AT_SUBLOT_FILTER_STORAGE_STATE_VALUE = "sublotStateValue";

   public static final String AT_SUBLOT_FILTER_QUANTITY_OPERATOR = "quantityOperator";
   public static final String AT_SUBLOT_FILTER_QUANTITY_VALUE = "quantityValue";
   
   /**
    * This has the same value as RELATIONSHIP_NAME_SUBLOT in IInventoryConstants, under a different
    * name.
    */
   public static final String RELATIONSHIP_NAME_FOR_SUBLOT = "CPG_Sublot";
   /**
    * RELATIONSHIP_NAME_BATCH, FSM_SUBLOT and FSM_BATCH repeat same-named fields in
    * IInventoryConstants, so a class implementing both interfaces must qualify them.
    */
   public static final String RELATIONSHIP_NAME_BATCH = "CPG_Batch";
   
   public static final String FSM_SUBLOT					= "CPG_SublotStatus";
   public static final String FSM_BATCH						= "CPG_BatchStatus";
   public static final String FSM_CARRIER					= "CPG_Carrier";
}
