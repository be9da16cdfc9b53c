// Stand-in of the host platform: a filter of the stored state model configuration items (column 2:
// the key of their state model).
package com.allevia.compatibility.client;

public class FSMConfigurationItemFilter extends Filter {
    public static final short FLEXIBLE_STATE_MODEL_KEY = 2;
    public static final short FSM_RELATIONSHIP_NAME = 10;
    public static final short CONFIGURATION_KEY = 11;
    public FSMConfigurationItemFilter(Server server) { super(server, FSMConfigurationItem.class); }
}
