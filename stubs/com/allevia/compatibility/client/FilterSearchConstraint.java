// Stand-in of the host platform: one search constraint of a filter: a column (an attribute code of
// the filter's class, or an identifier with the attribute telling its kind: 1 a UDA, 6 a state
// attribute, 7 a table column, 17 a data item), a relation (IFilterComparisonOperators) and a value,
// or a sub-filter whose column's values the column must be among. Filter evaluates it.
package com.allevia.compatibility.client;

import java.io.Serializable;

public class FilterSearchConstraint implements Serializable {
    private short attribute;
    private String attributeIdentifier;
    private short relation;
    private Object value;
    private SubFilter subFilter;
    private transient Filter filter;

    public FilterSearchConstraint(short attribute, short relation, Object value) {
        this(null, attribute, relation, value);
    }
    /** A value that is a SubFilter makes a sub-filter constraint. */
    public FilterSearchConstraint(String attributeIdentifier, short attribute, short relation, Object value) {
        this.attributeIdentifier = attributeIdentifier;
        this.attribute = attribute;
        this.relation = relation;
        if (value instanceof SubFilter) subFilter = (SubFilter) value;
        else this.value = value;
    }
    void setFilter(Filter filter) { this.filter = filter; }
    private void changed() { if (filter != null) filter.changed(); }

    public short getAttribute() { return attribute; }
    public void setAttribute(short attribute) { this.attribute = attribute; changed(); }
    public String getAttributeIdentifier() { return attributeIdentifier; }
    public void setAttributeIdentifier(String identifier) { this.attributeIdentifier = identifier; changed(); }
    public short getRelation() { return relation; }
    public void setRelation(short relation) { this.relation = relation; changed(); }
    public Object getValue() { return value; }
    public void setValue(Object value) { this.value = value; changed(); }
    public SubFilter getSubFilter() { return subFilter; }
}
