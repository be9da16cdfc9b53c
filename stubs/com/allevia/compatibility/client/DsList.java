// Stand-in of the host platform: a stored list: an ordered list of items, either texts (list type
// 1004, the default; the texts are also its values) or objects of one type (list type = the
// IObjectTypes code of that type). getType() is 4 for a list of texts and 8 for a list of objects.
package com.allevia.compatibility.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DsList extends Categorical {
    public static final short STRING_LIST = 1004;
    private final List<Object> items = new ArrayList<Object>();
    private short listType = STRING_LIST;
    private boolean allowDuplicates = true;

    @SuppressWarnings("rawtypes")
    public List getItems() { return new Vector<Object>(items); }
    public void addItem(Object item) { items.add(item); forceChanged(); }
    public void removeItem(Object item) { if (items.remove(item)) forceChanged(); }
    /** Removes the item at the index. */
    public void removeItem(int index) { items.remove(index); forceChanged(); }
    /** Replaces the items (none for null). */
    public void setItems(List<?> newItems) {
        items.clear();
        if (newItems != null) items.addAll(newItems);
        forceChanged();
    }
    /** The texts of a list of texts (empty for a list of objects). */
    public Vector<String> getValues() {
        Vector<String> values = new Vector<String>();
        if (listType == STRING_LIST) for (Object o : items) values.add(String.valueOf(o));
        return values;
    }
    public void setValues(Vector<?> values) { setItems(values); }
    public short getListType() { return listType; }
    public void setListType(short type) { changed("listType", listType, listType = type); }
    public short getType() { return listType == STRING_LIST ? (short) 4 : (short) 8; }
    public boolean isAllowDuplicates() { return allowDuplicates; }
    public void setAllowDuplicates(boolean allow) { changed("allowDuplicates", allowDuplicates, allowDuplicates = allow); }
}
