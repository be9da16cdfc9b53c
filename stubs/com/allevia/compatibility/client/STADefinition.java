// Stand-in of the host platform: the state attributes of a flexible state model.
package com.allevia.compatibility.client;

import java.util.Vector;

public class STADefinition implements java.io.Serializable {
    private final Vector<STADefinitionItem> items = new Vector<STADefinitionItem>();

    public Vector<STADefinitionItem> getSTADefinitionItems() { return items; }
    public STADefinitionItem getSTADefinitionItem(String name) {
        for (STADefinitionItem i : items) if (i.getName().equals(name)) return i;
        return null;
    }
    public void addSTADefinitionItem(String name, short dataType) { items.add(new STADefinitionItem(name, dataType)); }
}
