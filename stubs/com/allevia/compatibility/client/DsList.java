// Stand-in of the host platform: a stored list: an ordered list of items (texts or objects).
package com.allevia.compatibility.client;

import java.util.ArrayList;
import java.util.List;

public class DsList extends Categorical {
    private final List<Object> items = new ArrayList<Object>();

    @SuppressWarnings("rawtypes")
    public List getItems() { return new ArrayList<Object>(items); }
    public void addItem(Object item) { items.add(item); forceChanged(); }
    public void removeItem(Object item) { if (items.remove(item)) forceChanged(); }
}
