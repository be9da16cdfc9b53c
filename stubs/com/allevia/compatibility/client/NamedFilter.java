// Stand-in of the host platform: a stored named filter: a filter kept under a name; changes to the
// filter mark the named filter changed.
package com.allevia.compatibility.client;

import java.util.Vector;

public class NamedFilter extends Categorical {
    private Filter filter;

    public Filter getFilter() {
        if (filter != null) filter.setOwner(this);
        return filter;
    }
    public void setFilter(Filter filter) {
        if (filter != null) filter.setOwner(this);
        changed("filter", this.filter, this.filter = filter);
    }
    /** The stored objects the filter passes. */
    @SuppressWarnings("rawtypes")
    public Vector exec() throws AlleviaException { return filter == null ? new Vector() : filter.exec(); }
    public long getCount() throws AlleviaException { return exec().size(); }
    /** The filter's columns of its objects (Filter.getArrayData). */
    @SuppressWarnings("rawtypes")
    public Vector getArrayData(String[] columns) throws AlleviaException {
        return filter == null ? new Vector() : filter.getArrayData(columns);
    }
}
