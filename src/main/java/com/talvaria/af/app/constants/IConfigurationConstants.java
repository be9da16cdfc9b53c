/*
 * Holds string keys and paired fallback values for state names, transition names, relationship
 * names, tag names and retry, timeout and sleep settings around recipe sequences, steps, order
 * items and resources. Most entries come in pairs: a camelCase key such as
 * "stepCompleteTransition" and a matching *_DEFAULT_VALUE or *_DEFAULT constant holding its
 * fallback, here "Complete". Many keys, such as SEQUENCE_CANCEL_TRANSITION, have no fallback
 * declared in this interface.
 */
package com.talvaria.af.app.constants;

/**
 * Interface fields are implicitly public, static and final, and these String and primitive fields
 * are compile-time constants. The compiler copies their values into every class that reads them,
 * so after changing a value all dependents must be recompiled or they keep the old one.
 */
public interface IConfigurationConstants 
{
	/* Recipe Sequence Related constants */
	//For Sequence Source Table Details
	//default values of expected State and transition name of Sequence
	public static final String STEP_START_TRANSITION_NAME= "stepStartTransitionName";
	/**
	 * Fallback for the key SEQUENCE_EXPECTED_STATE_NAME ("sequenceExpectedStateName"), which is
	 * declared further down. "Startable" equals IFSMConstants.STATE_STARTABLE only as a separate
	 * literal, so editing one does not change the other.
	 */
	public static final String SEQUENCE_EXPECTED_STATE_NAME_DEFAULT_VALUE = "Startable";
	/**
	 * Pairs with the key STEP_START_TRANSITION_NAME on the line above.
	 */
	public static final String STEP_START_TRANSITION_NAME_DEFAULT_VALUE= "Start";
	public static final String ORDER_ITEM_COMPLETE_TRANSITION = "orderItemCompleteTransition";
	public static final String ORDER_ITEM_COMPLETE_TRANSITION_DEFAULT_VALUE = "Complete";
	
	/**
	 * This fallback is declared before its key ORDER_ITEM_RELATIONSHIP_NAME. Its value is the same
	 * text as IFSMConstants.RELATIONSHIP_NAME_PROCESS_ORDER_ITEM.
	 */
	public static final String ORDER_ITEM_RELATIONSHIP_DEFAULT_VALUE="CPG_ProcessOrderItem";
	public static final String ORDER_ITEM_RELATIONSHIP_NAME = "orderItemRelationshipName";
	//Resource related Properties for RecipeSequenceSource and Step Allocation table
	public static final String RESOURCE_AVAILABLE_STATE_DEFAULT_VALUE = "Ready";
	public static final String RESOURCE_AVAILABLE_STATE_NAME="resourceAvailableStateName";
	public static final String RESOURCE_RELATIONSHIP_DEFAULT_VALUE = "CPG_AccessResource";
	public static final String RESOURCE_RELATIONSHIP_NAME = "resourceRelationshipName";
	/**
	 * RESOURCE_EXPECTED_STATE_NAME has no fallback here. RESOURCE_WORKING_STATE_NAME pairs with
	 * RESOURCE_WORKING_STATE_DEFAULT_VALUE ("InUse") a few lines below.
	 */
	public static final String RESOURCE_EXPECTED_STATE_NAME = "resourceExpectedStateName";
	public static final String RESOURCE_WORKING_STATE_NAME = "resourceWorkingStateName";
	/**
	 * These are key strings only. Their numeric fallbacks are DEFAULT_RETRY_NUMBER (3) and
	 * DEFAULT_RETRY_TIME (1000) near the end of this interface.
	 */
	public static final String RETRY_NUMBER = "retryNumber";
	public static final String RETRY_TIME = "retryTime";
	public static final String RESOURCE_WORKING_STATE_DEFAULT_VALUE ="InUse";
	public static final String SEQUENCE_COMPLETE_TRANSITION = "sequenceCompleteTransition";
	public static final String SEQUENCE_COMPLETE_TRANSITION_DEFAULT_VALUE = "Complete";
	public static final String SEQUENCE_RELATIONSHIP_DEFAULT_VALUE = "CPG_RecipeSequence";
	public static final String SEQUENCE_RELATIONSHIP_NAME = "sequenceRelationshipName";
	public static final String SEQUENCE_EXPECTED_STATE_NAME = "sequenceExpectedStateName";
	
	/**
	 * STEP_COMPLETED_STATE has no fallback. Each of the three step transition keys below is
	 * followed by its *_DEFAULT_VALUE.
	 */
	public static final String STEP_COMPLETED_STATE = "stepCompletedState";
	public static final String STEP_COMPLETE_TRANSITION = "stepCompleteTransition";
    public static final String STEP_COMPLETE_TRANSITION_DEFAULT_VALUE = "Complete";
	public static final String STEP_PENDING_TRANSITION = "stepPendingTransition";
    /**
     * Multi-word transition values use underscores, as in "Make_Pending", and spell out the same
     * text as the IFSMConstants transition constants.
     */
    public static final String STEP_PENDING_TRANSITION_DEFAULT_VALUE = "Make_Pending";
	public static final String STEP_SCHEDULED_TRANSITION = "stepScheduledTransition";
    public static final String STEP_SCHEDULED_TRANSITION_DEFAULT_VALUE = "Make_Scheduled";
	public static final String STEP_RELATIONSHIP_DEFAULT_VALUE="CPG_ProcessStep";
	public static final String STEP_RELATIONSHIP_NAME = "stepRelationshipName";

	public static final String SUBLOT_RELATIONSHIP_NAME = "sublotRelationshipName";
	public static final String SUBLOT_RELATIONSHIP_DEFAULT_VALUE = "CPG_Sublot";
	
	/**
	 * This pair uses the suffix _DEFAULT instead of _DEFAULT_VALUE. So do the order item running,
	 * dispatch, cancel, ready, scheduled, lock and unlock constants, so search both spellings when
	 * looking for a key's fallback.
	 */
	public static final String STEP_STARTABLE_TRANSITION = "stepStartableTransition";
	public static final String STEP_STARTABLE_TRANSITION_DEFAULT = "Make_Startable";
	//Order Item Constant Details
	public static final String ORDER_ITEM_RUNNING_STATE = "orderItemRunningState";
	public static final String ORDER_ITEM_RUNNING_STATE_DEFAULT = "Running";
	public static final String ORDER_ITEM_DISPATCH_TRANSITION = "orderItemDispatchTransition";
	public static final String ORDER_ITEM_DISPATCH_TRANSITION_DEFAULT = "Dispatch";
	public static final String ORDER_ITEM_CANCEL_TRANSITION = "orderItemCancelTransition";
	public static final String ORDER_ITEM_CANCEL_TRANSITION_DEFAULT = "Cancel";
	/**
	 * "Ready" is also the value of RESOURCE_AVAILABLE_STATE_DEFAULT_VALUE. The two are independent
	 * literals.
	 */
	public static final String ORDER_ITEM_READY_STATE = "orderItemReadyState";
	public static final String ORDER_ITEM_READY_STATE_DEFAULT = "Ready";
	//state constant details for order item i.e batch
	public static final String ORDER_ITEM_SCHEDULED_STATE ="orderItemScheduledState";
	public static final String ORDER_ITEM_SCHEDULED_STATE_DEFAULT = "Scheduled";
	//sequence details with cancel transition and state constants.
	public static final String ORDER_RELATIONSHIP_NAME = "orderRelationshipName";
	public static final String SEQUENCE_CANCEL_TRANSITION = "sequenceCancelTransition";

	public static final String SEQUENCE_RUNNING_STATE = "sequenceRunningState";
	public static final String SEQUENCE_CANCELLED_STATE = "sequenceCancelledState";
	public static final String SEQUENCE_COMPLETED_STATE = "sequenceCompletedState";
	public static final String SEQUENCE_PENDING_STATE = "sequencePendingState";
	public static final String SEQUENCE_STARTABLE_STATE = "sequenceStartableState";
	public static final String SEQUENCE_PENDING_TRANSITION = "sequencePendingTransition";
	public static final String SEQUENCE_STARTABLE_TRANSITION = "sequenceStartableTransition";
	public static final String ORDER_ITEM_RESTART_TRANSITION = "orderItemRestartTransition";
	public static final String ORDER_ITEM_RESTART_TRANSITION_DEFAULT_VALUE ="Restart";
	public static final String SEQUENCE_ERROR_STATE = "sequenceErrorState";
	public static final String SEQUENCE_RESTART_TRANSITION = "sequenceRestartTransition";
	

	public static final String SEQUENCE_COMPLETING_STATE = "sequenceCompletingState";
	public static final String STEP_ERROR_STATE = "stepErrorState";
	public static final String ORDER_ITEM_COMPLETED_STATE = "orderItemCompletedState";
	public static final String ORDER_ITEM_COMPLETING_STATE = "orderItemCompletingState";
	public static final String ORDER_ITEM_SEQUENCES_CREATED_STATE = "orderItemSequencesCreatedState";
	public static final String ORDER_ITEM_CANCELLED_STATE = "orderItemCancelledState";

	public static final String STEP_RESTART_TRANSITION = "stepRestartTransition";
	public static final String STEP_HOLD_TRANSITION = "stepHoldTransition";
	public static final String ORDER_ITEM_SCHEDULE_TRANSITION = "orderItemScheduleTransition";
	public static final String ORDER_ITEM_LOCK_TRANSITION = "orderItemLockTransition";
	public static final String ORDER_ITEM_LOCK_TRANSITION_DEFAULT = "Lock";
	public static final String ORDER_ITEM_UNLOCK_TRANSITION = "orderItemUnlockTransition";
	public static final String ORDER_ITEM_UNLOCK_TRANSITION_DEFAULT = "Unlock";

	public static final String STEP_CANCEL_TRANSITION = "stepCancelTransition";
	public static final String STEP_HELD_STATE = "stepHeldState";
	public static final String STEP_STARTABLE_STATE = "stepStartableState";
	public static final String STEP_RUNNING_STATE = "stepRunningState";
	public static final String STEP_SCHEDULED_STATE = "stepScheduledState";
	public static final String STEP_CANCELLED_STATE = "stepCancelledState";
	public static final String STEP_PENDING_STATE = "stepPendingState";
	/**
	 * The key string is "stepMakeReadyTransition", which differs from the field name. Anything
	 * matching against this key sees only the string.
	 */
	public static final String STEP_READY_TRANSITION = "stepMakeReadyTransition";

	// FSS HSI constants
	public static final String TAG_DEFAULT_VALUE_HSI_MATERIAL_ID	 			= "MatID";
	/**
	 * These five values are tag names themselves, for example "Sequence_Qty" for the quantity.
	 * They are not lookup keys.
	 */
	public static final String TAG_DEFAULT_VALUE_HSI_PROCESS_ORDER_ITEM_NAME 	= "POItem";
	public static final String TAG_DEFAULT_VALUE_HSI_PROCESS_ORDER_NAME 	 	= "PO";
	public static final String TAG_DEFAULT_VALUE_HSI_QUANTITY 				 	= "Sequence_Qty";
	public static final String TAG_DEFAULT_VALUE_HSI_SEQUENCE_NUMBER 		 	= "Sequence";

	public static final String TAG_NAME					= "tagName";
	public static final String TAG_VALUE				= "tagValue";
	public static final String TARGET_FOUNDATION_OBJECT	= "targetFoundationObject";
	public static final String TARGET_FUNCTION_NAME		= "targetFunctionName";	
	/**
	 * The key string is "timeout". Its numeric fallback is DEFAULT_TIME_OUT (5000).
	 */
	public static final String TIME_OUT					= "timeout";

	/**
	 * These values contain spaces and mixed case, such as the lowercase "sequence Tag Name", so
	 * exact, case-sensitive matches need the text as written. TAG_NAME_SEQUENCE_QUANTITY and
	 * TAG_NAME_SEQUENCES_QUANTITY_TAG differ only by the "s" in "Sequences".
	 */
	public static final String TAG_NAME_MATERIAL_ID			 = "MatID Tag Name";
	public static final String TAG_NAME_POITEM				 = "POItem TagName";
	public static final String TAG_NAME_PO					 = "PO Tag Name";
	public static final String TAG_NAME_QUANTITY			 = "Quantity Tag Name";
	public static final String TAG_NAME_SEQUENCE			 = "sequence Tag Name";
	public static final String TAG_NAME_SEQUENCE_QUANTITY	 = "Sequence_Qty Tag Name";
	public static final String TAG_NAME_SEQUENCES_QUANTITY_TAG	 = "Sequences_Qty Tag Name";
	public static final String TAG_NAME_COMPLETED 			 = "Completed Tag Name";
	public static final String TAG_NAME_WORKING				 = "Working Tag Name";	
	public static final String TAG_NAME_ERROR 				 = "Error Tag Name";	

    /**
     * The retry defaults are int, while DEFAULT_TIME_OUT and DEFAULT_SLEEP_TIME are long. A long
     * constant needs an explicit cast to be stored in an int, because Java narrows constants
     * implicitly only to byte, short and char.
     */
    public static final int DEFAULT_RETRY_NUMBER = 3; 
    public static final int DEFAULT_RETRY_TIME = 1000;
    public static final long DEFAULT_TIME_OUT = 5000;
    
    // FSS
	public static final String CONFIG_ITEM							= "configItem";
	public static final String INPUT_ITEM							= "inputItem";
	
	public static final String PROCESS_ORDER_RELATIONSHIP_NAME		= "processOrderRelationshipName";
	/**
	 * The key is plural, "processOrderExpectedStateNames". Unlike PROCESS_ORDER_RELATIONSHIP_NAME
	 * above it, it has no fallback here.
	 */
	public static final String PROCESS_ORDER_EXPECTED_STATE_NAMES	= "processOrderExpectedStateNames";
	public static final String SCHEDULED_MSG_TIMEOUT				= "scheduledMessageTimeout";
	/**
	 * The key string ends in "Name", unlike the field name. Its fallback "Start" is the same text
	 * as STEP_START_TRANSITION_NAME_DEFAULT_VALUE.
	 */
	public static final String SEQUENCE_START_TRANSITION	 		= "sequenceStartTransitionName";
	public static final String SEQUENCE_START_TRANSITION_DEFAULT_VALUE= "Start";
	public static final String SUBROUTINE_FETCH_AVAILABLE_RESOURCE	= "subroutineToFetchAvailableResource";
	
	/**
	 * Pairs with DEFAULT_SLEEP_TIME (1000, a long) on the next line.
	 */
	public static final String SLEEP_TIME							= "sleepTime";
    public static final long DEFAULT_SLEEP_TIME						= 1000; 
}
