// Stand-in of the host platform: tells that a property (getID) of an object changed on the client.
package com.allevia.client.event;

import java.util.EventObject;

public class ClientObjectEvent extends EventObject {
    private final String id;
    private final Object child;

    public ClientObjectEvent(Object source, String id, Object child) {
        super(source);
        this.id = id;
        this.child = child;
    }
    public String getID() { return id; }
    public Object getChild() { return child; }
}
