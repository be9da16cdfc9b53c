// Stand-in of the host platform: a filter of the stored object states.
package com.allevia.compatibility.client;

public class ObjectStateFilter extends Filter {
    public static final short STATE_KEY = 10;
    public static final short OBJECT_KEY = 11;
    public static final short OBJECT_TYPE = 12;
    public static final short FSM_RELATIONSHIP_NAME = 13;
    public ObjectStateFilter(Server server) { super(server, ObjectState.class); }
    public void forObjectTypeEqualTo(short objectType) { constrain("objectType", objectType, true); }
}
