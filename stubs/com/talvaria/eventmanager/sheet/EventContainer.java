// Stand-in of the host platform: a container of an event sheet, holding child parts (containers
// and event definitions) in order.
package com.talvaria.eventmanager.sheet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventContainer extends EventComponent implements Serializable {
    private final List<EventComponent> children = new ArrayList<EventComponent>();

    public EventContainer() { }
    public EventContainer(String name) { setName(name); }

    public int getChildCount() { return children.size(); }
    public EventComponent[] getChildren() { return children.toArray(new EventComponent[children.size()]); }
    public EventComponent getChild(int index) { return children.get(index); }
    /** The child of that name, or null. */
    public EventComponent getChild(String name) {
        for (EventComponent c : children) if (name != null && name.equals(c.getName())) return c;
        return null;
    }
    public void add(EventComponent child) {
        children.add(child);
        child.setParent(this);
    }
    public void addChild(EventComponent child) { add(child); }
    public void removeChild(EventComponent child) {
        if (children.remove(child)) child.setParent(null);
    }

    EventContainer find(Class<?> type) {
        for (EventComponent c : children) {
            if (type.isInstance(c)) return this;
            EventContainer found = c instanceof EventContainer ? ((EventContainer) c).find(type) : null;
            if (found != null) return found;
        }
        return null;
    }
}
