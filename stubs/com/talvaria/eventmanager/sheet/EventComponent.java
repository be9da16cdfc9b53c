// Stand-in of the host platform: a part of an event sheet (the sheet's containers are parts; the
// event definitions under a container are parts too): its name and the container holding it.
package com.talvaria.eventmanager.sheet;

import java.io.Serializable;

public abstract class EventComponent implements Serializable {
    private String name;
    private EventContainer parent;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /** The container holding this part (null for the sheet). */
    public EventContainer getParent() { return parent; }
    /** The parts under this one (none: only containers hold parts). */
    public EventComponent[] getChildren() { return new EventComponent[0]; }
    void setParent(EventContainer parent) { this.parent = parent; }
}
