// Stand-in of the host platform: a container of an event sheet, holding child containers.
package com.talvaria.eventmanager.sheet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventContainer extends EventComponent implements Serializable {
    private final List<EventContainer> children = new ArrayList<EventContainer>();

    public int getChildCount() { return children.size(); }
    public EventComponent[] getChildren() { return children.toArray(new EventComponent[children.size()]); }
    public EventContainer getChild(int index) { return children.get(index); }
    public void add(EventContainer child) { children.add(child); }

    EventContainer find(Class<?> type) {
        for (EventContainer c : children) {
            if (type.isInstance(c)) return this;
            EventContainer found = c.find(type);
            if (found != null) return found;
        }
        return null;
    }
}
