// Stand-in of the host platform: an item of an application's log tree (a path of names under the
// application), keeping the messages written to it.
package com.allevia.compatibility.client;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ApplicationLogItem implements Serializable {
    private final String name;
    private final Vector<ApplicationLogItem> children = new Vector<ApplicationLogItem>();
    private final List<String> messages = new ArrayList<String>();

    ApplicationLogItem(String name) { this.name = name; }
    public String getName() { return name; }
    public Vector<ApplicationLogItem> getApplicationLogItems() { return children; }
    public List<String> getMessages() { return messages; }
    public String toString() { return name; }

    /** The child of the name, made when there is none. */
    ApplicationLogItem child(String childName) {
        for (ApplicationLogItem c : children) if (c.name.equals(childName)) return c;
        ApplicationLogItem c = new ApplicationLogItem(childName);
        children.add(c);
        return c;
    }
}
