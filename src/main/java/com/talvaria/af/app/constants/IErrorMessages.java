/*
 * Collects message text for errors about recipe sequences, consumption allocations, sublots,
 * carriers and containers, plus one block for an inventory manager and one for an object manager.
 * Most entries are patterns with numbered placeholders {0}, {1} and so on, several with doubled
 * apostrophes, matching java.text.MessageFormat syntax. Under MessageFormat each placeholder takes
 * the argument at that index and '' becomes a single apostrophe. The interface only holds the
 * strings and builds no message itself.
 */
package com.talvaria.af.app.constants;

/**
 * As compile-time constants these strings are copied into every class that reads them, so editing
 * a message takes effect only after dependents are recompiled.
 */
public interface IErrorMessages {
	/**
	 * Example: formatting with ("PSCR1", 4) gives "...ProcessStepControlRecipe (name=PSCR1) and
	 * Sequence (number=4).". MessageFormat formats numbers by locale, so in an English locale 1234
	 * would appear as "1,234".
	 */
	public static final String CANNOT_FIND_RECIPE_SEQUENCE = "Cannot find the RecipeSequence for the ProcessStepControlRecipe (name={0}) and Sequence (number={1}).";
	/**
	 * Only {1} appears, so the object type must be passed as the second argument, and the first
	 * argument does not show in the text. Example: ("x", "Widget") gives "The object type 'Widget'
	 * is not a valid foundation object type."
	 */
	public static final String INVALID_FOUNDATION_OBJECT_TYPE = "The object type ''{1}'' is not a valid foundation object type.";
	/**
	 * Every METHOD_FAILED_* pattern from here to METHOD_FAILED_CARRIER_NOT_FOUND_IN_PSCSI opens
	 * with "The method {0} has failed.", so argument 0 is the method name and the later arguments
	 * fill the details in order. Here "doesn''t" renders as "doesn't".
	 */
	public static final String METHOD_FAILED_MATERIAL_MISMATCH = "The method {0} has failed. The specified material (name={1}) doesn''t match with the material (name={2}) constructed for the ConsumptionAllocationSet.";
	public static final String METHOD_FAILED_MATERIAL_MISMATCH2 = "The method {0} has failed. The specified material (name={1}) doesn''t match with the material (name={2}) in the container (type={3}, name={4}).";
	public static final String METHOD_FAILED_OBJECT_CANNOT_BE_NULL = "The method {0} has failed. The specified object {1} cannot be null.";
	public static final String METHOD_FAILED_MFC_TYPE_MISMATCH = "The method {0} has failed. The specified MFC type={1}, the expected MFC type={2}.";
	public static final String METHOD_FAILED_OWNER_TYPE_MISMATCH = "The method {0} has failed. The owner type={1}, the expected type={2}.";
	public static final String METHOD_FAILED_NOT_A_RECEIVING_SUBLOT = "The method {0} has failed. The specified Sublot (name={1}) does not have the status={2}.";
	public static final String METHOD_FAILED_SUBLOT_NOT_IN_CARRIER = "The method {0} has failed. The specified Sublot (name={1}) is not in the Carrier (name={2}).";
	public static final String METHOD_FAILED_SUBLOT_NOT_IN_CONTAINER = "The method {0} has failed. The specified Sublot (name={1}) is not in the Container (name={2}).";
	/**
	 * Example: ("adjust", "qty", -5) gives "The method adjust has failed. The specified quantity
	 * (name=qty, value=-5) cannot be negative."
	 */
	public static final String METHOD_FAILED_NEGATIVE_QUANTITY = "The method {0} has failed. The specified quantity (name={1}, value={2}) cannot be negative.";
	/**
	 * Takes four arguments: method, quantity name, quantity value, and the active join Sublot name
	 * as {3}.
	 */
	public static final String METHOD_FAILED_ADJUST_TO_NEGATIVE_QUANTITY = "The method {0} has failed. The specified quantity (name={1}, value={2}) will cause the active join Sublot (name={3}) quantity be adjusted to a negative value.";
	public static final String METHOD_FAILED_CANNOT_FIND_OBJECT_IN_CONTAINER = "The method {0} has failed. Cannot find the object (type={1}) in the container (type={2}, name={3}).";
	public static final String METHOD_FAILED_CARRIER_NOT_FOUND_IN_PSCSI = "The method {0} has failed. Cannot find the Carrier from the ProcessStepConsumedSublotInfo (key={1}).";
	/**
	 * {0} is the part and {1} the step.
	 */
	public static final String NO_CONSUMPTION_ALLOCATION_FOUND = "No consumption allocation is found for the specifed Part {0} at Step {1}.";
	public static final String NO_SUBLOT_FOUND_FOR_PP_CA = "No Sublot is found for the ConsumptionAllocation (name={0}) allocated for the PlannedProduction (key={1}).";
	public static final String NO_SUBLOT_FOUND_FOR_RTMFC_CA = "No Sublot is found for the ConsumptionAllocation (name={0}) allocated for the RuntimeMFC (key={1}).";
	public static final String NO_SUBLOT_TO_CONSUME = "There is no source sublot to consume at Step {0}.";
	public static final String OBJECT_CANNOT_BE_EMPTY = "The object {0} of type {1} cannot be empty.";
	/**
	 * Has no placeholders, so its text reads the same whether or not it is passed through a
	 * formatter.
	 */
	public static final String USE_CAS_LOOKUP_METHOD = "You must use the ConsumptionAllocationSet.lookupConsumptionAllocationSet method to get the ConsumptionAllocationSet.";
	
	//////////////////////////////////////////////
	// START: InventoryManager Designated Error Messages
	public static final String IM_INCOMPATIBLE_QUANTITY						= "Specified quantity ({0}) is incompatible with material''s quantity ({1})";
	public static final String IM_INVALID_QUANTITY								= "Invalid quantity specified";
	public static final String IM_EMPTY_CARRIER								= "Carrier is empty";
	public static final String IM_EMPTY_CONTAINER								= "Container is empty";
	/**
	 * {0} is the quantity specified and {1} the quantity provided, in that order.
	 */
	public static final String IM_INVALID_EXC_QUANTITY						= "Invalid quantity specified ({0}) or provided ({1})";
	public static final String IM_INVALID_OVER_CAPACITY						= "Amount specified exceeds Capacity";
	public static final String IM_INVALID_NO_CAPACITY							= "The Capacity has not been set for this carrier";
	public static final String IM_INVALID_PART									= "Invalid material specified";
	public static final String IM_INVALID_UOM_FOR_THIS_PART					= "Invalid Unit of Measure for this Material";
	public static final String IM_INVALID_UOM_FOR_THIS_CAPACITY				= "Invalid Unit of Measure for this Capacity";
	public static final String IM_INCOMPATIBLE_UOMS							= "Incompatible Unit of Measures";
	public static final String IM_INVALID_NO_PART								= "The material has not been specified";
	public static final String IM_INVALID_CARRIER								= "Invalid Carrier specified";
	public static final String IM_INVALID_CONTAINER							= "Invalid Container specified";
	public static final String IM_INVALID_SUBLOT								= "Invalid Sublot specified";
	/**
	 * IM_SOURCE_DESTINATION_CARRIERS_SAME below carries nearly the same sentence, differing only
	 * in the case of "carriers". Pick the constant by name, since the texts look alike.
	 */
	public static final String IM_INVALID_SAME_CARRIERS						= "Source and Destination Carriers are the same";
	public static final String IM_MATERIAL_CARRIER_MIX_MISMATCH				= "Material Mixing Type incompatible with Carrier Access Type";
	public static final String IM_MATERIAL_AND_CARRIER_MATERIAL_MISMATCH   	= "Material specified is incompatible with material in the carrier";
	/**
	 * Example: ("Flour", "Transfer") gives "Material (name=Flour) must have the JOIN mixing type
	 * to perform this transaction (name=Transfer)."
	 */
	public static final String IM_MATERIAL_MIX_TYPE_MUST_BE_JOINED			= "Material (name={0}) must have the JOIN mixing type to perform this transaction (name={1}).";
	public static final String IM_NO_MATERIAL_FOUND							= "Could not retrieve Material class from Carrier or Sublots";
	public static final String IM_SUBLOT_HAS_NO_PART							= "Could not retrieve Material class from Sublot";
	public static final String IM_STORECLASSENFORCED_NO_CCLASS				= "Material specifies ContainerrClass enforced, but no CarrierClass or StorageUnitClass specified";
	public static final String IM_STORECLASSENFORCED_NO_SUCLASS				= "Material specifies CarrierClass enforced, but no StorageUnitClass specified";
	public static final String IM_CONTAINER_NOT_IN_CONTAINERCLASS				= "Container not in Material's specified ContainerClass";
	public static final String IM_SRC_DEST_CARRIER_MATERIALS_DIFFERENT		= "Materials in Source and Destination Carriers are different";
	public static final String IM_NOBATCHMIX_DESTCARRIER_BATCH_NOMATCH		= "Material specifies no Lot Mixing, but Destination Carrier has Sublot(s) from a different Lot";
	public static final String IM_CARRIER_STATE_INVALID_FOR_TRANSACTION		= "Carrier is in invalid state for this transaction";
	public static final String IM_DESTCARRIER_NO_CAPACITY_SET					= "Destination Carrier has no Capacity specified";
	public static final String IM_QUANTITY_EXCEEDS_CAPACITY					= "Quantity specified exceeds Carrier's Capacity";
	public static final String IM_ADDED_QUANTITY_EXCEEDS_CAPACITY				= "Quantity added to existing quantity exceeds Carrier's Capacity";
	public static final String IM_CARRIER_PART_DOESNT_MATCH_PART				= "Carrier's part does not match part specified";
	public static final String IM_MATERIAL_HAS_NO_MIXING_TYPE					= "Material does not have a Mixing Type configured";
	public static final String IM_CARRIER_HAS_NO_ACCESS_TYPE					= "Carrier does not have an Access Type configured";
	public static final String IM_SOURCE_CARRIER_IS_EMPTY						= "Source Carrier has no quantity";
	public static final String IM_SOURCE_SUBLOT_HAS_NO_QUANTITY				= "Source Sublot has no quantity";
	public static final String IM_SOURCE_CARRIER_INSUFFICIENT_QUANTITY		= "Source Carrier has insufficient quantity";
	public static final String IM_SOURCE_SUBLOT_INSUFFICIENT_QUANTITY			= "Source Sublot has insufficient quantity";
	public static final String IM_CARRIER_NOT_INVENTORY_TYPE					= "Carrier type is not Inventory";
	public static final String IM_INVALID_SUBLOT_LIST							= "Invalid Sublot list specified";
	public static final String IM_CARRIER_HAS_NO_PART_SET						= "Carrier has no part specified";
	public static final String IM_CARRIER_AND_SUBLOT_PART_MISMATCH			= "Carrier's specified part does not match Sublot's"	;
	public static final String IM_SOURCE_DESTINATION_CARRIERS_SAME			= "Source and Destination carriers are the same";
	public static final String IM_NO_SUBLOT_SPECIFIED							= "No Sublot specified for transfer from Random container";
	public static final String IM_NO_SHIP_SUBLOT_SPECIFIED					= "No Sublot specified for shipping";
	public static final String IM_CARRIER_LOT_TRACKING_AND_LOT_MISMATCH		= "Carrier does Lot Tracking and Lot specified does not match Lot in the carrier.";
	public static final String IM_NO_LOT_MIXING_AND_LOT_MISMATCH				= "Material does not permit Lot mixing and Lot specified does not match.";
	/**
	 * {0} is the carrier name. The container variant on the next line takes the container name in
	 * the same position.
	 */
	public static final String IM_NOT_A_JOINED_CARRIER						= "The specified Carrier (name={0}) is not a joined Carrier.";
	public static final String IM_NOT_A_JOINED_CONTAINER						= "The specified Container (name={0}) is not a joined Container.";
	public static final String IM_DEST_CONTAINER_NOT_RANDOM					= "The specified destination container does not support Random access";
	public static final String IM_SRC_CONTAINER_NOT_RANDOM					= "The specified source container does not support Random access";
	// END: InventoryManager Designated Error Messages
	/////////////////////////////////////////////
	
	public static final String INSUFFICIENT_CONSUMPTION_ALLOCATION			= "Consumption allocation returned less than the required material for the specifed Part {0}, Required Qty {1}, Available Qty {2} at Step {3}.";
	/**
	 * Differs from METHOD_FAILED_OBJECT_CANNOT_BE_NULL in wording: "cannot be invoked" instead of
	 * "has failed", and it adds "or empty". Both take the method name as {0} and the object as
	 * {1}.
	 */
	public static final String OBJECT_CANNOT_BE_NULL							= "The method {0} cannot be invoked. The specified object {1} cannot be null or empty.";
	
	//////////////////////////////////////////////
	// START: ObjectManager Designated Error Messages
	public static final String OM_FILTERS_ERROR_1 					= "FILTERS_ERROR_1";
	public static final String OM_FILTERS_ERROR_2 					= "FILTERS_ERROR_2";
	public static final String OM_FILTERS_ERROR_3 					= "FILTERS_ERROR_3";
	public static final String OM_FILTERS_ERROR_4 					= "FILTERS_ERROR_4";
	public static final String OM_FILTERS_ERROR_5 					= "FILTERS_ERROR_5";
	public static final String OM_FILTERS_ERROR_6 					= "FILTERS_ERROR_6";
	public static final String OM_FILTERS_ERROR_7 					= "FILTERS_ERROR_7";
	public static final String OM_FILTERS_ERROR_8 					= "FILTERS_ERROR_8";
	public static final String OM_FILTERS_ERROR_9 					= "FILTERS_ERROR_9";
	// END: ObjectManager Designated Error Messages
	/////////////////////////////////////////////
	public static final String IM_ACTIVE_SUBLOT_RESULT_TO_NEG_QTY	= "The {0} method invocation resulted to a negative quantity={1}, but the system set the quantity to zero.";

	
}
