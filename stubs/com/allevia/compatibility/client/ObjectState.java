// Stand-in of the host platform: a stored current state of an object in the state model that a
// relationship name of its type uses.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.utility.DataTypeMapper;

public class ObjectState extends Keyed {
    private Keyed object;
    private State state;
    private String fsmRelationshipName;

    public Keyed getObject() { return object; }
    public void setObject(Keyed o) { changed("object", object, object = o); }
    public long getObjectKey() { return object == null ? 0 : object.getKey(); }
    /** The object type code (IObjectTypes) of the object. */
    public short getObjectType() { return object == null ? -1 : DataTypeMapper.getObjectTypeByClassName(object.getClass().getName()); }
    public State getState() { return state; }
    public void setState(State s) { changed("state", state, state = s); }
    public String getFsmRelationshipName() { return fsmRelationshipName; }
    public void setFsmRelationshipName(String name) { changed("fsmRelationshipName", fsmRelationshipName, fsmRelationshipName = name); }
}
