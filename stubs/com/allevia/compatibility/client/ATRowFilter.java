// Stand-in of the host platform: a filter on the stored rows of one application table. A column
// constraint on a stored object compares the object's key, as the row keeps it.
package com.allevia.compatibility.client;

import java.util.Vector;

public class ATRowFilter extends Filter {
    private final String atDefinitionName;

    public ATRowFilter(Server server, String atDefinitionName) {
        super(server, ParentATRow.class);
        this.atDefinitionName = atDefinitionName;
        constrain("ATDefinitionName", atDefinitionName, true);
    }

    public ATRowFilter(String atDefinitionName, Server server) { this(server, atDefinitionName); }

    public String getATDefinitionName() { return atDefinitionName; }
    public String getObjectIdentifier() { return atDefinitionName; }
    /** Sorts by a column of the table (order 1 ascending, 2 descending). */
    public void addOrderATColumnBy(String column, short sortOrder) { addOrderBy(column, (short) 0, sortOrder); }
    public void forATRowNameEqualTo(String name) { forNameEqualTo(name); }
    public void forATRowKeyEqualTo(long key) { forKeyEqualTo(key); }
    public ATRowFilter forColumnNameEqualTo(String column, Object value) {
        super.forColumnNameEqualTo(column, keyOf(value));
        return this;
    }
    public ATRowFilter forColumnNameNotEqualTo(String column, Object value) {
        super.forColumnNameNotEqualTo(column, keyOf(value));
        return this;
    }
    private static Object keyOf(Object value) {
        return value instanceof Keyed && !((Keyed) value).isNew() ? Long.valueOf(((Keyed) value).getKey()) : value;
    }
    /** The rows that pass (they always come with their dependent rows here). */
    @SuppressWarnings("rawtypes")
    public Vector exec(boolean withDependents) { return exec(); }
}
