/*
 * Collects the string keys under which activity variables are stored and read, along with a few
 * plain values such as a list delimiter, status words and capitalised object-type names. Every
 * member is a compile-time String constant, so its value is copied into each class that uses it at
 * compile time, and a changed value takes effect there only after those classes are recompiled.
 * Lookups see only the value, never the constant name, so each value must stay exactly as written
 * even where its spelling or case differs from the name.
 */
package com.talvaria.af.app.constants;

public interface IActivityVariableNames {
	
	public static final String BATCH_NAME = "batchName"; //$NON-NLS-1$
	public static final String WORK_QUEUE = "workQueue";
	
	public static final String EVENT_TAG_NAME_VALUE_MAP = "eventTagNameValueMap";
	
	/**
	 * Only this literal is the stored key: renaming the constant keeps it, while editing the text
	 * changes the key every reader and writer shares, and the same holds for the process-parameter
	 * list below.
	 */
	public static final String ENGINEERING_PARAMETER_TAGINFO_LIST = "engineeringParamtersTagInfoList";
	
	public static final String PROCESS_PARAMETER_TAGINFO_LIST = "processParamtersTagInfoList";
	
	public static final String COMMENT = "comment"; 
	
	/**
	 * This is a separator for joined values rather than a variable key; with a single comma, "a,b"
	 * splits back into two items, so an item that itself contains a comma would split into more
	 * pieces.
	 */
	public static final String ARRAY_DELIMITER = ",";

	public static final String CONSUMED_SUBLOT_INFO_VECTOR = "consumedSublotInfoVector";

	public static final String PRODUCED_SUBLOT_INFO = "producedSublotInfo";

	/**
	 * The status words differ in case: "Successful" and "Pending" are capitalised while COMPLETED,
	 * WORKING and ERROR are lowercase, and String.equals is case-sensitive, so each must be
	 * matched exactly as written.
	 */
	public static final String SUCCESS = "Successful";

	public static final String MATERIAL = "material";

	public static final String CARRIER = "carrier";

	public static final String PRODUCTION_LINE = "ProductionLine";

	public static final String PROCESS_ORDER_ITEM = "processOrderItem";
	
	public static final String WRITE_TAG = "writeTag";
	
	public static final String MESSAGE_CODE = "messageCode";
	
	public static final String PACKAGED_DATA_VALUES_MAP = "PackagedDataValuesMap";

	public static final String MESSAGE_QUEUE = "messageQueue";
	
	public static final String MESSAGE_CONTENT = "messageContent";

	public static final String PROCESSING_QUEUE = "processingQueue";
	
	public static final String OBJECT_STATE_HISTORY_QUEUE = "objectStateHistoryQueue";
	
	public static final String FUNCTION_NAME = "functionName";
	
	public static final String SUBROUTINE_NAME = "subroutineName";
	
	public static final String SUBLOT_NAME = "sublotName";
	
	/**
	 * The key is the all-lowercase "timeout", and the next key reads "useUserTransaction", so each
	 * must be spelled from its value, not derived from the constant name.
	 */
	public static final String TIME_OUT = "timeout";
	
	public static final String USE_USER_TRANSACTON = "useUserTransaction";
	
	/**
	 * This is the same literal as ICPG_PHASE.PHASE_ENGINE_FO, but the two are declared apart, so
	 * changing one value alone makes them name different variables.
	 */
	public static final String FOUNDATION_OBJECT = "foundationObject";
	
	public static final String STA_INSTANCE = "staInstance";
	
	public static final String TRANSITION_NAME = "transitionName";
	
	public static final String IGNORE_TRANSITION_ERROR = "ignoreTransitionError";
	
	public static final String IGNORE_SEQUENCE_TERMINAL_STATES = "ignoreSequenceTerminalStates";

	public static final String RECIPE_SEQUENCE_INITIAL_PSTEPS = "RecipeSequenceInitialProcessSteps";
	
	public static final String DISCARD_MESSAGE_AS_SEQUENCE_IS_IN_TERMINAL_STATE = "discardMessageAsSequenceIsInTerminalState";
	
	public static final String IGNORE_TAG_WRITE_ERROR = "ignoreTagWriteError";
	
	public static final String ALL_PREVIOUS_PROCESS_STEPS_COMPLETED = "allPreviousProcessStepsCompleted";
	
	public static final String CURRENT_PROCESS_STEP_CANCELLED = "currentProcessStepCancelled";
	
	public static final String PREVIOUS_PROCESS_STEPS_COUNT = "previousProcessStepsCount";
	
	public static final String ERROR_RESPONSE = "errorResponse";
	
	public static final String RESOURCE_AVAILABLE = "resourceAvailable";
	
	public static final String ALL_SEQUENCE_COMPLETED_FLAG = "allSequenceCompleted";
	
	/**
	 * This is the same literal as ICPG_PHASE.SFC_PROCESSSTEP, declared separately, so the two
	 * values must be kept equal by hand.
	 */
	public static final String PROCESS_STEP = "processStep";
	
	public static final String INITIAL_STEPS_EXIST_FOR_RECIPE_SEQUENCE = "initialStepsExistForRecipeSequence";
	
	public static final String RECIPE_SEQUENCE_OBTAINED = "recipeSequenceObtained";

	public static final String SEQUENCE_NUMBER = "sequenceNumber";
	
	public static final String PROCESS_ORDER_ITEM_NAME = "processOrderItemName";
	
	public static final String OBJECT_TO_TRANSITION = "objectToTransition";

	public static final String MATERIAL_ID = "materialID";

	public static final String ACCESS_RESOURCE = "AccessResource";

	public static final String COLLECTION_OF_PRODUCTION_LINES = "collectionOfProductionLines";

	public static final String PENDING = "Pending";

	public static final String COLLECTION_OF_ACCESS_RESOURCE = "collectionOfAccessResource";

	public static final String HAS_SCHEDULED_MSG = "hasScheduledMsg";

	public static final String STOP_MONITOR_SCHEDULED_MSG = "stopMonitorScheduledMsg";

	public static final String CURRENT_STATE = "currentState";

	public static final String PROCESS_ORDER = "processOrder";

	public static final String SOURCE_SUBLOTS = "sourceSublots";

	public static final String TRIGGER = "trigger";
	
	public static final String QUANTITY = "quantity";
	
	public static final String TARGET_FUNCTION_NAME = "targetFunctionName";
	
	public static final String START = "start";
	
	/**
	 * The value has an uppercase S in "relationShipName", and string comparison must use it
	 * exactly.
	 */
	public static final String RELATIONSHIP_NAME = "relationShipName";
	
	public static final String TARGET_FOUNDATION_OBJECT = "targetFoundationObject";
	
	public static final String EQUIPMENT = "Equipment";
	public static final String WORK_CENTER = "WorkCenter";
	public static final String STARTABLE = "Startable";
	public static final String RECIPE_SEQUENCE = "RecipeSequence";
	public static final String COMPLETED = "completed";
	public static final String WORKING = "working";
	public static final String ERROR = "error";
	public static final String RESPONSE = "response";
	
	public static final String OPERATION_PROVIDER = "operationProvider";
	
	public static final String PRODUCTION_TYPE = "productionType";
	public static final String PROCESS_ORDER_NAME = "processOrderName";
}
