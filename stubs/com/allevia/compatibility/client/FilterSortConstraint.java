// Stand-in of the host platform: one order constraint of a filter: a column (as in
// FilterSearchConstraint) and a sort order (IFilterSortOrders: 1 ascending, 2 descending).
package com.allevia.compatibility.client;

import java.io.Serializable;

public class FilterSortConstraint implements Serializable {
    private short attribute;
    private String attributeIdentifier;
    private short sortOrder;
    private transient Filter filter;

    public FilterSortConstraint(String attributeIdentifier, short attribute, short sortOrder) {
        this.attributeIdentifier = attributeIdentifier;
        this.attribute = attribute;
        this.sortOrder = sortOrder;
    }
    void setFilter(Filter filter) { this.filter = filter; }
    private void changed() { if (filter != null) filter.changed(); }

    public short getAttribute() { return attribute; }
    public void setAttribute(short attribute) { this.attribute = attribute; changed(); }
    public String getAttributeIdentifier() { return attributeIdentifier; }
    public void setAttributeIdentifier(String identifier) { this.attributeIdentifier = identifier; changed(); }
    public short getSortOrder() { return sortOrder; }
    public void setSortOrder(short sortOrder) { this.sortOrder = sortOrder; changed(); }
}
