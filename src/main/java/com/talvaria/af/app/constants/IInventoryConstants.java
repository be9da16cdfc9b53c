/*
 * Shared constants for inventory handling: stored option keys with matching display texts,
 * relationship and status-machine names, carrier and sublot state and transition names, attribute
 * names with their status values, and two codes for a quantity that would drop below zero. As
 * interface fields, every entry is implicitly public, static and final. The string and primitive
 * entries are compile-time constants, so classes built against them carry the values in their own
 * code. Those classes must be rebuilt after a value here changes.
 */
package com.talvaria.af.app.constants;

public interface IInventoryConstants
{
	/**
	 * Stored keys for carrier access; each value equals its own field name, and FIFO, LIFO and
	 * RANDOM pair by suffix with a DEFAULT_ text below.
	 */
	public static final String CARRIER_ACCESS_TYPE_FIFO = "CARRIER_ACCESS_TYPE_FIFO";
	public static final String CARRIER_ACCESS_TYPE_LIFO = "CARRIER_ACCESS_TYPE_LIFO";
	public static final String CARRIER_ACCESS_TYPE_RANDOM = "CARRIER_ACCESS_TYPE_RANDOM";
	public static final String CARRIER_ACCESS_TYPE_MIXED = "CARRIER_ACCESS_TYPE_MIXED";
	
	/**
	 * Display texts that pair with the keys above by suffix, for example CARRIER_ACCESS_TYPE_LIFO
	 * with "Last In First Out".
	 */
	public static final String DEFAULT_CARRIER_ACCESS_TYPE_FIFO = "First In First Out";
	public static final String DEFAULT_CARRIER_ACCESS_TYPE_LIFO = "Last In First Out";
	public static final String DEFAULT_CARRIER_ACCESS_TYPE_RANDOM = "Random";
	/**
	 * RANDOM_MATERIALS follows the same pattern: a key equal to its own name, and
	 * DEFAULT_RANDOM_MATERIALS as its display text.
	 */
	public static final String RANDOM_MATERIALS = "RANDOM_MATERIALS";
	public static final String DEFAULT_RANDOM_MATERIALS= "Random Materials";
	
	/**
	 * Storage-tracking keys, each paired by suffix with a DEFAULT_ text below, for example
	 * CARRIER_STORAGE_TYPE_SUBLOT with "Sublot Tracking".
	 */
	public static final String CARRIER_STORAGE_TYPE_BATCH = "CARRIER_STORAGE_TYPE_BATCH";
	public static final String CARRIER_STORAGE_TYPE_SUBLOT = "CARRIER_STORAGE_TYPE_SUBLOT";
	public static final String CARRIER_STORAGE_TYPE_MATERIAL = "CARRIER_STORAGE_TYPE_MATERIAL";
	
	public static final String DEFAULT_CARRIER_STORAGE_TYPE_BATCH = "Batch Tracking";
	public static final String DEFAULT_CARRIER_STORAGE_TYPE_SUBLOT = "Sublot Tracking";
	public static final String DEFAULT_CARRIER_STORAGE_TYPE_MATERIAL = "Material Tracking";
	
	/**
	 * Part mixing keys; LAYERED, MIXED and JOINED pair with DEFAULT_ texts that come after the two
	 * groups of long flags.
	 */
	public static final String PART_MIXING_TYPE_LAYERED = "PART_MIXING_TYPE_LAYERED";
	public static final String PART_MIXING_TYPE_MIXED = "PART_MIXING_TYPE_MIXED";
	public static final String PART_MIXING_TYPE_JOINED = "PART_MIXING_TYPE_JOINED";

	
	/**
	 * Yes and no are stored as long values, 0 for no and 1 for yes, and only these two are
	 * defined.
	 */
	public static final long PART_MIXING_ALLOWED_NO  = 0L;
	public static final long PART_MIXING_ALLOWED_YES = 1L;
	
	/**
	 * These flags use the same 0 and 1 as the mixing flags, so only the field name tells which
	 * setting a number belongs to.
	 */
	public static final long PART_STORAGECLASS_ENFORCED_NO  = 0L;
	public static final long PART_STORAGECLASS_ENFORCED_YES = 1L;
	
	public static final String DEFAULT_PART_MIXING_TYPE_LAYERED = "Layered";
	public static final String DEFAULT_PART_MIXING_TYPE_MIXED = "Mixed";
	public static final String DEFAULT_PART_MIXING_TYPE_JOINED = "Joined";

	/**
	 * Actions for handling a quantity that would become negative.
	 */
	public static final short ADJUST_TO_ZERO = 1;
	/**
	 * The two codes are distinct short values, 1 and 2, so a caller can switch on them; no code is
	 * defined for 0.
	 */
	public static final short FAIL_IF_NEGATIVE = 2;
	
	public static final String  RELATIONSHIP_NAME_SUBLOT               = "CPG_Sublot";
	/**
	 * IInventorySchema declares a field with this same name and value. A class implementing both
	 * interfaces must qualify it with an interface name, because the simple name is ambiguous to
	 * the compiler.
	 */
	public static final String  RELATIONSHIP_NAME_BATCH                = "CPG_Batch";
	public static final String	RELATIONSHIP_NAME_INVENTORYBATCH	   = "CPG_InventoryBatch";
	public static final String	RELATIONSHIP_NAME_CONTAINER			   = "CPG_Container23";
	public static final String	RELATIONSHIP_NAME_ISUBLOTCONTAINER	   = "CPG_AccessResource";
	
	/**
	 * FSM_SUBLOT and FSM_BATCH are also declared, with the same values, in IInventorySchema, which
	 * raises the same ambiguity for a class implementing both.
	 */
	public static final String	FSM_SUBLOT								= "CPG_SublotStatus";
	public static final String	FSM_BATCH								= "CPG_BatchStatus";
	
	/**
	 * Carrier state names; the string value is what other code sees, for example
	 * FSM_CARRIER_STATE_OOS is "OutOfService".
	 */
	public static final String	FSM_CARRIER_STATE_READY                = "Ready";
	public static final String	FSM_CARRIER_STATE_CLEANING             = "Cleaning";
	public static final String	FSM_CARRIER_STATE_DIRTY                = "Dirty";
	public static final String	FSM_CARRIER_STATE_IN_USE               = "InUse";
	public static final String	FSM_CARRIER_STATE_CLEAN_AND_INSPECTED  = "Clean&Inspected";
	public static final String	FSM_CARRIER_STATE_BROKEN               = "Broken";
	public static final String	FSM_CARRIER_STATE_OOS                  = "OutOfService";
	
	/**
	 * Transition names are verbs set apart from the state names, for example "MakeOutOfService"
	 * leads toward the state "OutOfService".
	 */
	public static final String  FSM_CARRIER_TRANSITION_USE                = "Use";
	public static final String  FSM_CARRIER_TRANSITION_MAKE_DIRTY         = "MakeDirty";
	public static final String  FSM_CARRIER_TRANSITION_START_CLEANING     = "StartCleaning";
	public static final String  FSM_CARRIER_TRANSITION_FINISH_CLEANING    = "FinishCleaning";
	public static final String  FSM_CARRIER_TRANSITION_MAKE_BROKEN        = "MakeBroken";
	public static final String  FSM_CARRIER_TRANSITION_MAKE_OOS           = "MakeOutOfService";
	public static final String  FSM_CARRIER_TRANSITION_INSPECT            = "Inspect";
	public static final String  FSM_CARRIER_TRANSITION_REPAIR             = "Repair";
	public static final String  FSM_CARRIER_TRANSITION_MAKE_READY			= "MakeReady";
	
    public static final String  FSM_SUBLOT_STATE_RELEASED                = "Released";
    public static final String  FSM_SUBLOT_STATE_CLOSED                  = "Closed";
    public static final String  FSM_SUBLOT_STATE_SHIPPED                 = "Shipped";
    public static final String  FSM_SUBLOT_STATE_SCRAPPED                = "Scrapped";
    public static final String  FSM_SUBLOT_STATE_BLOCKED                 = "Blocked";
    /**
     * The value "Quality_Inspector" does not follow the field name, so search by value when
     * tracing this state.
     */
    public static final String  FSM_SUBLOT_STATE_INSPECTOR               = "Quality_Inspector";
    public static final String  FSM_SUBLOT_STATE_ONHOLD 				= "OnHold";
    public static final String  FSM_SUBLOT_STATE_RELEASINGFROMONHOLD 	= "ReleasingFromOnHold";
	
	public static final String  FSM_SUBLOT_TRANSITION_CLOSE               	= "Close";
    public static final String  FSM_SUBLOT_TRANSITION_SHIP                 	= "Ship";
    public static final String  FSM_SUBLOT_TRANSITION_SCRAP                	= "Scrap";
	/**
	 * This has the same value "Close" as FSM_SUBLOT_TRANSITION_CLOSE, so comparing strings cannot
	 * tell the two apart.
	 */
	public static final String  FSM_INVBATCH_TRANSITION_CLOSE               = "Close";
	
	/**
	 * Unlike its neighbours, this is a dotted property key rather than a state or transition name.
	 */
	public static final String  FSM_CPG_VALID_SUBLOT_TRANSITION_PROPERTY 	= "cpg.valid.sublot.transition";
	
	/**
	 * Sublot attribute names, each value starting with "CPG_IM_", as the material attribute names
	 * further down also do.
	 */
	public static final String  SUBLOT_UDA_LOADED_TIME 						= "CPG_IM_LOADED_TIME";

	public static final String SUBLOT_UDA_REAL_LOADED_TIME 					= "CPG_IM_REAL_LOADED_TIME";
	
	public static final String SUBLOT_UDA_SUPPLIER 							= "CPG_IM_SUPPLIER";
	
	public static final String SUBLOT_UDA_PURCHASE_ORDER 					= "CPG_IM_PURCHASEORDER";
	
	public static final String SUBLOT_UDA_SSCC 								= "CPG_IM_SSCC";
	
	public static final String SUBLOT_UDA_RECEIVE_STATUS 					= "CPG_IM_RECEIVE_STATUS";	
	
	public static final String SUBLOT_UDA_ACTUAL_RECEIVED_QUANTITY 			= "CPG_IM_ACTUAL_RECEIVED_QTY";
	
	public static final String SUBLOT_UDA_JOINED_CARRIER_START				= "CPG_IM_JOINED_CARRIER_START";
	
	public static final String SUBLOT_UDA_JOINED_CARRIER_END				= "CPG_IM_JOINED_CARRIER_END";
	
	public static final String SUBLOT_UDA_TRANSFER_STATUS					= "CPG_IM_TRANSFER_STATUS";
	
	public static final String SUBLOT_UDA_SHIP_STATUS						= "CPG_IM_SHIP_STATUS";
	
	public static final String SUBLOT_UDA_TRANSFORM_STATUS					= "CPG_IM_TRANSFORM_STATUS";
	
	/**
	 * Status values come in in-progress and complete pairs that match by word the four status
	 * attributes above. For example, SUBLOT_UDA_RECEIVE_STATUS goes with "ReceiveInProgress" and
	 * "ReceiveComplete".
	 */
	public static final String SUBLOT_UDA_VALUE_RECEIVE_IN_PROGRESS			= "ReceiveInProgress";
	
	public static final String SUBLOT_UDA_VALUE_RECEIVE_COMPLETE			= "ReceiveComplete";
	
	public static final String SUBLOT_UDA_VALUE_TRANSFER_IN_PROGRESS		= "TransferInProgress";
	
	public static final String SUBLOT_UDA_VALUE_TRANSFER_COMPLETE			= "TransferComplete";
	
	public static final String SUBLOT_UDA_VALUE_SHIP_IN_PROGRESS			= "ShipInProgress";
	
	public static final String SUBLOT_UDA_VALUE_SHIP_COMPLETE				= "ShipComplete";
	
	public static final String SUBLOT_UDA_VALUE_TRANSFORM_IN_PROGRESS		= "TransformInProgress";
	
	public static final String SUBLOT_UDA_VALUE_TRANSFORM_COMPLETE			= "TransformComplete";
	
	/**
	 * Material attribute names; the mixing type and mixing allowed names parallel the PART_MIXING_
	 * keys and 0/1 flags above.
	 */
	public static final String 	MATERIAL_UDA_MIXING_TYPE 								= "CPG_IM_MIXING_TYPE";
	public static final String  MATERIAL_UDA_MIXING_ALLOWED 							= "CPG_IM_MIXING_ALLOWED";
	public static final String  MATERIAL_UDA_STORAGECLASS							 	= "CPG_IM_STORAGECLASS";
	public static final String  MATERIAL_UDA_STORAGECLASS_ENFORCED						= "CPG_IM_STORAGECLASS_ENFORCED";
	public static final String  MATERIAL_UDA_LOGICALLY_EMPTY							= "CPG_IM_LOGICALLY_EMPTY";
	public static final String	MATERIAL_UDA_STORAGE_TRACKING_TYPE						= "CPG_IM_STORAGE_TRACKING_TYPE";

	/**
	 * Sublot expiration subroutine name in the same "CPG_IM_" form; IUDAConstants names a
	 * different subroutine, "CPG_EXPIRATION_SUBROUTINE".
	 */
	public static final String DEFAULT_SUBLOT_EXPIRATION_SUBROUTINE						= "CPG_IM_SUBLOT_EXP_TIME";
	
	/**
	 * The prefix "Sublot" has no trailing separator.
	 */
	public static final String ACTIVE_JOINED_SUBLOT_NAME_PREFIX							= "Sublot";

}
