// Stand-in of the host platform: the sub-filter of a search constraint and the column of its
// objects whose values the constraint's column is compared with.
package com.allevia.compatibility.client;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class SubFilter implements Serializable {
    private final Filter filter;
    private final short attribute;
    private final String attributeIdentifier;

    public SubFilter(Filter filter, short attribute, String attributeIdentifier) {
        this.filter = filter;
        this.attribute = attribute;
        this.attributeIdentifier = attributeIdentifier;
    }
    public Filter getFilter() { return filter; }
    public short getAttribute() { return attribute; }
    public String getAttributeIdentifier() { return attributeIdentifier; }
    public List<FilterSearchConstraint> getSearchBy() { return filter.getSearchBy(); }
    public Vector<Filter> getOrFilters() { return filter.getOrFilters(); }
    /** The values of the column over the sub-filter's objects. */
    Vector<Object> values() {
        Vector<Object> values = new Vector<Object>();
        for (Object o : filter.exec()) {
            Object v = filter.columnValue(o, attribute, attributeIdentifier);
            if (v instanceof java.util.Collection) values.addAll((java.util.Collection<?>) v);
            else values.add(v);
        }
        return values;
    }
}
