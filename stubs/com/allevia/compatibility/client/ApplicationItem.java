// Stand-in of the host platform: an item of an application: a kind of object (its text is the
// kind's class name, e.g. "DeAnzaForm") holding one item per object of that kind the application
// uses (getReferencedObject).
package com.allevia.compatibility.client;

import java.io.Serializable;
import java.util.Vector;

public class ApplicationItem implements Serializable {
    private final String text;
    private final Keyed referencedObject;
    private final Vector<ApplicationItem> items = new Vector<ApplicationItem>();

    public ApplicationItem(String text, Keyed referencedObject) {
        this.text = text;
        this.referencedObject = referencedObject;
    }

    public Keyed getReferencedObject() { return referencedObject; }
    public Vector<ApplicationItem> getApplicationItems() { return items; }
    public int getItemCount() { return items.size(); }
    /** Adds the item of an object of this item's kind. */
    public ApplicationItem addReferencedObject(Keyed object) {
        ApplicationItem item = new ApplicationItem(object.getName(), object);
        items.add(item);
        return item;
    }
    public String toString() { return text; }
}
