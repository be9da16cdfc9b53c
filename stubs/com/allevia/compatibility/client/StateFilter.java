// Stand-in of the host platform: a filter of the stored states (column FLEXIBLE_STATE_MODEL_KEY: the
// key of their state model).
package com.allevia.compatibility.client;

public class StateFilter extends Filter {
    public static final short FLEXIBLE_STATE_MODEL_KEY = 9;
    public StateFilter(Server server) { super(server, State.class); }
}
