// Stand-in of the host platform: a stored current state of an object (its key and type code) in
// the state model that a relationship name of its type uses.
package com.allevia.compatibility.client;

public class ObjectState extends Keyed {
    private long objectKey;
    private short objectType;
    private State state;
    private String fsmRelationshipName;

    public long getObjectKey() { return objectKey; }
    public void setObjectKey(long key) { changed("objectKey", objectKey, objectKey = key); }
    public short getObjectType() { return objectType; }
    public void setObjectType(short type) { changed("objectType", objectType, objectType = type); }
    public State getState() { return state; }
    public void setState(State s) { changed("state", state, state = s); }
    public String getFsmRelationshipName() { return fsmRelationshipName; }
    public void setFsmRelationshipName(String name) { changed("fsmRelationshipName", fsmRelationshipName, fsmRelationshipName = name); }
}
