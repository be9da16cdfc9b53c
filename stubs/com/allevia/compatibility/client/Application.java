// Stand-in of the host platform: a stored application: per kind of object (an ApplicationItem) the
// objects it is made of.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DApplication;

public class Application extends Categorical {

    public DApplication getInnerData() { return new DApplication(this); }

    private final java.util.Vector<ApplicationItem> items = new java.util.Vector<ApplicationItem>();
    public java.util.Vector<ApplicationItem> getApplicationItems() { return items; }
    /** Adds the item of a kind of object (the kind's simple class name, e.g. "ActivitySet"). */
    public ApplicationItem addApplicationItem(String kind) {
        ApplicationItem item = new ApplicationItem(kind, null);
        items.add(item);
        forceChanged();
        return item;
    }

    private final ApplicationLogItem logRoot = new ApplicationLogItem("");
    /** The log item of the path "application/level/..." (its levels are kept as they are first named). */
    public ApplicationLogItem getApplicationLogItem(String pathName) {
        String[] names = pathName.split("/");
        if (names.length < 2 || !names[0].equals(getName())) return null;
        ApplicationLogItem item = logRoot;
        for (int i = 1; i < names.length; i++) item = item.child(names[i]);
        return item;
    }
}
