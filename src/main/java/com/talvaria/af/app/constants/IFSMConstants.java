/*
 * Defines the literal relationship, state and transition names as plain String constants, grouped
 * by the comments below. Several values equal fallbacks in IConfigurationConstants, such as
 * "CPG_ProcessStep", "Running" and "Make_Pending". Those are separate literals, so they stay equal
 * only if both are edited together.
 */
package com.talvaria.af.app.constants;

public interface IFSMConstants 
{

//	Relationship Names
	public static final String RELATIONSHIP_NAME_BATCH 						= "CPG_Batch";
	public static final String RELATIONSHIP_NAME_FOR_SUBLOT				= "CPG_Sublot";
	public static final String RELATIONSHIP_NAME_PROCESS_ORDER				= "CPG_ProcessOrder";
	public static final String RELATIONSHIP_NAME_PROCESS_ORDER_ITEM 		= "CPG_ProcessOrderItem";
	public static final String RELATIONSHIP_NAME_PROCESS_STEP				= "CPG_ProcessStep";
	public static final String RELATIONSHIP_NAME_RECIPE_SEQUENCE			= "CPG_RecipeSequence";
	public static final String RELATIONSHIP_NAME_PROCESS_STEP_CONTROL_RECIPE= "CPG_ProcessStepControlRecipe";
	public static final String RELATIONSHIP_NAME_ACCESS_RESOURCE			= "CPG_AccessResource";
	
//	Enumeration Names for State
	public static final String STATE_BLOCKED					= "Blocked";
	public static final String STATE_CANCELLED					= "Cancelled";	
	public static final String STATE_CLOSED					= "Closed";	
	public static final String STATE_COMPLETED					= "Completed";
	public static final String STATE_COMPLETING					= "Completing";	
	public static final String STATE_CREATED					= "Created";
	public static final String STATE_ERROR						= "Error";	
	public static final String STATE_HELD						= "Held";
	public static final String STATE_INUSED					= "InUse";
	public static final String STATE_PENDING					= "Pending";
	public static final String STATE_READY						= "Ready";	
	public static final String STATE_RELEASED					= "Released";
	public static final String STATE_RUNNING					= "Running";
	public static final String STATE_SCHEDULED					= "Scheduled";
	public static final String STATE_STARTABLE					= "Startable";

//	Enumeration Names for State
	public static final String STATE_SEQUENCES_CREATED			= "Sequences_Created";
	public static final String STATE_SEQUENCES_LOCKED			= "Sequences_Locked";
	public static final String STATE_SEQUENCES_OPEN			= "Sequences_Open";
	
//	Enumeration Names for Transitions
	public static final String TRANSITION_ACQUIRE				= "Acquire";
	public static final String TRANSITION_CANCEL				= "Cancel";
	public static final String TRANSITION_CLOSE				= "Close";
	public static final String TRANSITION_COMPLETE				= "Complete";
	public static final String TRANSITION_DISPATCH				= "Dispatch";
	public static final String TRANSITION_HOLD					= "Hold";
	public static final String TRANSITION_LOCK					= "Lock";
	public static final String TRANSITION_UNLOCK				= "Unlock";
	public static final String TRANSITION_MAKE_ERROR			= "Make_Error";
	public static final String TRANSITION_MAKE_PENDING			= "Make_Pending";
	public static final String TRANSITION_MAKE_READY			= "Make_Ready";
	public static final String TRANSITION_MAKE_STARTABLE		= "Make_Startable";
	public static final String TRANSITION_MAKE_SCHEDULED		= "Make_Scheduled";
	public static final String TRANSITION_RELEASE				= "Release";
	public static final String TRANSITION_RESTART				= "Restart";
	public static final String TRANSITION_SCHEDULE				= "Schedule";
	public static final String TRANSITION_START					= "Start";
}
