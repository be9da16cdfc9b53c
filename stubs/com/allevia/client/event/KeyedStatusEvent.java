// Stand-in of the host platform: tells that a stored object was saved (1), refreshed (2) or deleted (3).
package com.allevia.client.event;

import java.util.EventObject;

public class KeyedStatusEvent extends EventObject {
    public static final int SAVED = 1;
    public static final int REFRESHED = 2;
    public static final int DELETED = 3;

    private final int type;

    public KeyedStatusEvent(Object source, int type) {
        super(source);
        this.type = type;
    }
    public int getType() { return type; }
}
