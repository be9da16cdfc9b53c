/*
 * Supplies the fixed names used in the CPG schema: categories and the message group, and
 * user-defined attribute names for recipes, steps, materials, carriers and foundation objects. It
 * also holds parameters of activity-set steps and transitions, and context-variable names for SFC
 * and phase objects. Every member is a compile-time String constant, so its value is copied into
 * the classes that use it, and a change takes effect there only after they are recompiled. The
 * NON-NLS markers tell Eclipse tooling that these literals are not text for translation.
 */
package com.talvaria.af.app.constants;

public interface ICPGSchema {
    
    public static final String CPG_MESSAGES = "CPG_Messages"; //$NON-NLS-1$
    /**
     * Each category literal is written out whole rather than built from CPG_CATEGORY, so changing
     * "CPG" here leaves the others unchanged.
     */
    public static final String CPG_CATEGORY = "CPG"; //$NON-NLS-1$
    /**
     * This has the same value as STEP_UDA_PHASE_SFC below, so a lookup by either name uses the one
     * string "CPG_PHASE_SFC".
     */
    public static final String CPG_CATEGORY_PHASE_SFC = "CPG_PHASE_SFC"; //$NON-NLS-1$
    public static final String CPG_CATEGORY_PHASE = "CPG_Phase"; //$NON-NLS-1$
    public static final String CPG_CATEGORY_PHASE_VARIABLE = "CPG_Phase_InputVariable"; //$NON-NLS-1$
    public static final String CPG_RECIPE_OPERATION = "CPG_RecipeOperation"; //$NON-NLS-1$
    public static final String CPG_PHASE_ACTIVITY = "CPG_PhaseActivity"; //$NON-NLS-1$

    /**
     * These recipe attribute names carry no CPG_ prefix, unlike the step and parameter names.
     */
    public static final String RECIPE_UDA_PART_PRODUCED = "PartProduced"; //$NON-NLS-1$
    public static final String RECIPE_UDA_BOM_TARGET_QUANTITY = "BomTargetQuantity"; //$NON-NLS-1$
    
    public static final String RECIPE_PARAMETER_CONSUMPTIONS_TAG = "CPG_ConsumptionsTag"; //$NON-NLS-1$
    public static final String RECIPE_PARAMETER_PRODUCTIONS_TAG = "CPG_ProductionsTag"; //$NON-NLS-1$
    
    // activity step's user defined attribute names
    public static final String STEP_UDA_PROCEDURE_RESOURCES = "CPG_PROCEDURE"; //$NON-NLS-1$
    public static final String STEP_UDA_UNIT_PROCEDURE_RESOURCES = "CPG_UNIT_PROCEDURE"; //$NON-NLS-1$
    public static final String STEP_UDA_OPERATION_RESOURCES = "CPG_OPERATION"; //$NON-NLS-1$
    public static final String STEP_UDA_GTASK_DURATION = "CPG_GTASK_DURATION"; //$NON-NLS-1$
    public static final String STEP_UDA_GTASK_ORDER = "CPG_GTASK_ORDER"; //$NON-NLS-1$
    
    // process step user defined attributes
    public static final String STEP_UDA_STEP_TYPE = "CPG_STEP_TYPE"; //$NON-NLS-1$
    public static final String STEP_UDA_CONSUME_TYPE = "CPG_CONSUME_TYPE"; //$NON-NLS-1$
    public static final String STEP_UDA_PHASE_SFC = "CPG_PHASE_SFC"; //$NON-NLS-1$
    public static final String STEP_UDA_ENFORCE_ORDER = "CPG_ENFORCE_ORDER"; //$NON-NLS-1$
    public static final String STEP_UDA_PRODUCE_TYPE = "CPG_PRODUCE_TYPE"; //$NON-NLS-1$
    /**
     * Each _DEF value is its set's value plus "_DEF", for consumption and production alike, but
     * they are written as separate literals that must be kept paired.
     */
    public static final String STEP_UDA_CONSUMP_TAG_SET_DEF = "CPG_CONSUMP_TAG_SET_DEF"; //$NON-NLS-1$
    public static final String STEP_UDA_CONSUMP_TAG_SET = "CPG_CONSUMP_TAG_SET"; //$NON-NLS-1$
    public static final String STEP_UDA_PRODUCE_TAG_SET_DEF = "CPG_PRODUCE_TAG_SET_DEF"; //$NON-NLS-1$
    public static final String STEP_UDA_PRODUCE_TAG_SET = "CPG_PRODUCE_TAG_SET"; //$NON-NLS-1$
    
    // material-type foundation object user defined attribute names
    public static final String MFC_UDA_QUANTITY = "Quantity"; //$NON-NLS-1$
    public static final String MFC_UDA_UPPER_BOUNDARY_QUANTITY = "UpperBoundaryQuantity"; //$NON-NLS-1$
    public static final String MFC_UDA_LOWER_BOUNDARY_QUANTITY = "LowerBoundaryQuantity"; //$NON-NLS-1$
    public static final String MFC_UDA_MATERIAL_TAGDEFINITION = "MaterialTagDefinition"; //$NON-NLS-1$
    public static final String MFC_UDA_QUANTITY_TAGDEFINITION = "QuantityTagDefinition"; //$NON-NLS-1$
    public static final String MFC_UDA_CPG_CONSUMPTION_ORDER = "CPG_CONSUMPTION_ORDER"; //$NON-NLS-1$
    public static final String MFC_UDA_CPG_SOURCE = "CPG_SOURCE"; //$NON-NLS-1$
    public static final String MFC_UDA_CPG_TYPE = "CPG_TYPE"; //$NON-NLS-1$
    public static final String MFC_UDA_CPG_PLC_TAG = "CPG_PLC_TAG"; //$NON-NLS-1$
    public static final String MFC_UDA_CPG_RELATED_TYPE = "CPG_RELATED_TYPE"; //$NON-NLS-1$
    /**
     * The stored name is "CPG_RELATED_INPUTS", which differs from the constant name; an attribute
     * lookup sees only the value.
     */
    public static final String MFC_UDA_CPG_RELATED_CONSUMPTIONS = "CPG_RELATED_INPUTS"; //$NON-NLS-1$
    public static final String MFC_UDA_CPG_PHASE_SFC_STEP = "CPG_PHASE_SFC_STEP"; //$NON-NLS-1$
    
    // carrier foundation object user defined attribute names
    public static final String CARRIER_UDA_CARRIER_EQUIPMENT = "FS_CARRIER_EQUIPMENT"; //$NON-NLS-1$
    /**
     * Carrier attributes use an FS_ prefix, as does FOUNDATION_UDA_FO_TYPE, so they fall outside
     * the CPG_ naming.
     */
    public static final String CARRIER_UDA_CARRIER_WORK_CENTER = "FS_CARRIER_WORK_CENTER"; //$NON-NLS-1$
    public static final String CARRIER_UDA_CARRIER_PROD_LINE = "FS_CARRIER_PROD_LINE"; //$NON-NLS-1$
    
    // foundation object user defined attribute names
    public static final String FOUNDATION_UDA_FO_TYPE = "FS_FO_TYPE"; //$NON-NLS-1$
    
    // recipe parameter user defined attribute names
    public static final String TEMPLATE_RECIPE_PARAMETER_CPG_MARKER = "isCPG"; //$NON-NLS-1$
    
    // activity set step parameters
    public static final String ACTIVITY_SET_STEP_PARAMETER_RESOURCE_TEMPLATE = "CPG_RESOURCE_TEMPLATE"; //$NON-NLS-1$
    public static final String ACTIVITY_SET_STEP_PARAMETER_PHASE_NAME = "CPG_PHASE_NAME"; //$NON-NLS-1$
    public static final String ACTIVITY_SET_STEP_PARAMETER_SYNCHRONIZATION = "CPG_PHASE_SYNCHRONIZATION"; //$NON-NLS-1$
    
    /**
     * Unlike the step parameters above, this one belongs to transitions of the activity set.
     */
    public static final String ACTIVITY_SET_TRANSITION_PARAMETER_EXPRESSIONS = "CPG_SFC_EXPRESSIONS"; //$NON-NLS-1$
    
    // process bom item user defined attribute
    public static final String PROCESS_BOM_ITEM_UDA_SCALE = "PROCESS_BOM_ITEM_UDA_SCALE"; //$NON-NLS-1$
    
    // SFC object context variables
    
    public static final String CPG_SFC_CONTEXT_VARIABLE_PHASE_SERVER = "phaseServer"; //$NON-NLS-1$
    public static final String CPG_SFC_CONTEXT_VARIABLE_ENGINEERPARAM_TAGGROUP = "SFCEngineerParamTagGroup"; //$NON-NLS-1$
    /**
     * ICPG_PHASE.CPG_SFC_CONTEXT_VARIABLE_EVENT_TAGGROUP repeats this value as a separate literal,
     * which must keep the same text.
     */
    public static final String CPG_SFC_CONTEXT_VARIABLE_SFCEVENT_TAGGROUP = "SFCEventTagGroup"; //$NON-NLS-1$
    
    // PHASE object context variables
    
    public static final String CPG_PHASE_CONTEXT_VARIABLE_PHASE_SERVER = "phaseServer"; //$NON-NLS-1$
    /**
     * The phase-server name declared just above has the same value as the SFC one, so SFC and
     * phase objects use one name for it. ICPG_PHASE repeats the RW, MAT, PROC and REP tag-group
     * literals, which must stay identical to these.
     */
    public static final String CPG_PHASE_CONTEXT_VARIABLE_EVENT_TAGGROUP = "phaseEventTagGroup"; //$NON-NLS-1$
    public static final String CPG_PHASE_CONTEXT_VARIABLE_RW_TAGGROUP = "phaseRWTagGroup"; //$NON-NLS-1$
    public static final String CPG_PHASE_CONTEXT_VARIABLE_MAT_TAGGROUP = "phaseMATTagGroup"; //$NON-NLS-1$
    public static final String CPG_PHASE_CONTEXT_VARIABLE_PROC_TAGGROUP = "phasePROCTagGroup"; //$NON-NLS-1$
    public static final String CPG_PHASE_CONTEXT_VARIABLE_REP_TAGGROUP = "phaseREPTagGroup";
    
    /**
     * ICPG_PHASE declares these two with the same names and values, so both copies must change
     * together.
     */
    public static final String CPG_PHASE_CONTEXT_VARIABLE_STATEPROXY = "phaseStateProxy"; //$NON-NLS-1$
    public static final String CPG_PHASE_CONTEXT_VARIABLE_PHASECOMMAND = "phaseCommand"; //$NON-NLS-1$
}
