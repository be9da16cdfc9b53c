/*
 * Lists the names used for phase handling: synchronisation config keys, variable and
 * context-variable names, state-machine names and int command codes. Several values equal literals
 * in ICPGSchema and IActivityVariableNames, namely "phaseServer", "processStep",
 * "foundationObject" and the phase tag-group, proxy and command names. These are declared
 * separately, so a change made in one place must also be made in the other.
 */
package com.talvaria.af.app.constants;

public interface ICPG_PHASE {
    public static final String PHASE_CONFIG_SYNC_TARGET_STEPNAME = "SynchronizedASStepName";
    public static final String PHASE_CONFIG_SYNC_TARGET_ROUTE_STEP = "SynchronizedRouteStep";
    public static final String PHASE_CONFIG_SYNC_TARGET_STATE = "State";
    
    //Variable name
    public static final String SFC_HANDLESTEPINFO = "handleStepInfo";
    public static final String SFC_PROCESSSTEP = "processStep";
    public static final String SFC_PHASE_STEP_NAME = "phaseStepName";
    public static final String PHASE_ENGINE = "phaseServer";
    public static final String PHASE_ENGINE_FO = "foundationObject";
    
    public static final String CPG_PHASE_CONTEXT_VARIABLE_STATEPROXY = "phaseStateProxy"; //$NON-NLS-1$
    public static final String CPG_PHASE_CONTEXT_VARIABLE_PHASECOMMAND = "phaseCommand"; //$NON-NLS-1$
    
    public static final String PHASE_NAME = "phaseName"; 
    
	public static final String CPG_SFC_CONTEXT_VARIABLE_EVENT_TAGGROUP = "SFCEventTagGroup";
    public static final String CPG_PHASE_CONTEXT_VARIABLE_RW_TAGGROUP = "phaseRWTagGroup";
    public static final String CPG_PHASE_CONTEXT_VARIABLE_MAT_TAGGROUP = "phaseMATTagGroup";
    public static final String CPG_PHASE_CONTEXT_VARIABLE_PROC_TAGGROUP = "phasePROCTagGroup";
    public static final String CPG_PHASE_CONTEXT_VARIABLE_REP_TAGGROUP = "phaseREPTagGroup";
    
    // FSM
    public static final String PHASE_FSM_RELATIONSHIPNAME = "phase";
    public static final String PHASE_SYN_CONFIG_STATE_STARTED = "Started";
    public static final String PHASE_SYN_CONFIG_STATE_COMPLETED = "Completed";
    /**
     * Each state name is the PHASE_FSM_RELATIONSHIPNAME value "phase", then a dot, then the state,
     * written out as a literal rather than built from that constant.
     */
    public static final String PHASE_FSM_SEM_IDLE = "phase.Idle";
    public static final String PHASE_FSM_SEM_COMPLETE = "phase.Complete";
    public static final String PHASE_FSM_SEM_TERMINAL = "phase.Terminal";
    public static final String PHASE_FSM_DEFAULTNAME = "CPG_PhaseStateProxy";
    public static final String PHASE_FSM_STA_COLOMN_ITEMKEY = "itemKey";
    public static final String PHASE_FSM_STA_COLOMN_SEQUENCENUM = "sequenceNum";
    
    // Phase command codes
    public static final int PHASE_COMMAND_START  = 100;
    /**
     * The command codes are not contiguous (2, 4, 7, 100, 101), so they cannot index an array and
     * must be compared by value against these constants.
     */
    public static final int PHASE_COMMAND_COMPLETE  = 2;
    public static final int PHASE_COMMAND_HOLD  = 4;
    public static final int PHASE_COMMAND_STOP  = 7;
    public static final int PHASE_COMMAND_RESET  = 101;
}
