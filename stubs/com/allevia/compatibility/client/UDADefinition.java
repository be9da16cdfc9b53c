// Stand-in of the host platform: a stored definition of the user-defined attributes of one object
// type (IObjectTypes code).
package com.allevia.compatibility.client;

import java.util.Vector;

public class UDADefinition extends Keyed {
    private short objectType;
    private final Vector<UDADefinitionItem> items = new Vector<UDADefinitionItem>();

    public short getObjectType() { return objectType; }
    public void setObjectType(short type) { changed("objectType", objectType, objectType = type); }
    public Vector<UDADefinitionItem> getItems() { return items; }
    public UDADefinitionItem getItem(String name) {
        for (UDADefinitionItem i : items) if (i.getName().equals(name)) return i;
        return null;
    }
    public UDADefinitionItem addItem(String name, short type) {
        UDADefinitionItem item = new UDADefinitionItem(name, type);
        items.add(item);
        forceChanged();
        return item;
    }
}
