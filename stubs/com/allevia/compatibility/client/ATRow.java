// Stand-in of the host platform: a row of an application table (AT), the rows of an ATDefinition.
// A row holds one value per column. Whole numbers are kept as Long (a number column reads back as
// Long whatever was written), a date as a Time; a stored object is kept as a reference: getValue
// gives its key, getKeyed the object (a key written back with setValue is looked up again in the
// store).
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DATRow;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ATRow extends Keyed {
    private ATDefinition definition;
    private Map<String, Object> values = new LinkedHashMap<String, Object>();
    private boolean purgeStatus = false;
    private com.allevia.compatibility.ui.Time creationTime = new com.allevia.compatibility.ui.Time();
    private transient boolean instanceRefreshed = false;

    protected ATRow() { }
    protected ATRow(ATDefinition definition) { this.definition = definition; }

    public ATDefinition getATDefinition() { return definition; }
    public void setATDefinition(ATDefinition definition) { this.definition = definition; }
    public String getATDefinitionName() { return definition == null ? null : definition.getName(); }

    /** The column's value; for a stored object its key. */
    public Object getValue(String column) {
        Object v = values.get(column);
        return v instanceof Keyed && !((Keyed) v).isNew() ? Long.valueOf(((Keyed) v).getKey()) : v;
    }
    public void setValue(String column, Object value) {
        if (value instanceof Byte || value instanceof Short || value instanceof Integer) value = Long.valueOf(((Number) value).longValue());
        if (value instanceof java.util.Date) value = new com.allevia.compatibility.ui.Time((java.util.Date) value);
        Object old = values.put(column, value);
        changed(column, old, value);
    }
    /** The stored object the column refers to (null when it holds none). */
    public Response getKeyed(String column) {
        Object v = values.get(column);
        if (v instanceof Number) v = getServerImpl().store().byKey(Keyed.class, ((Number) v).longValue());
        Response r = new Response();
        r.setResult(v instanceof Keyed ? v : null);
        return r;
    }
    /** The name by which the row is known (rows are named uniquely within their table). */
    public String getUniqueName() { return getName(); }
    public String[] getColumnNames() { return values.keySet().toArray(new String[values.size()]); }
    /** Every column's value (the stand-in keeps them all loaded). */
    public Map<String, Object> getAllValues() { return new LinkedHashMap<String, Object>(values); }

    /** When the row was made. */
    public com.allevia.compatibility.ui.Time getCreationTime() { return creationTime; }
    public boolean getPurgeStatus() { return purgeStatus; }
    public void setPurgeStatus(boolean purge) { boolean old = purgeStatus; purgeStatus = purge; changed("purgeStatus", old, purge); }
    public boolean isInstanceRefreshed() { return instanceRefreshed; }
    public void setInstanceRefreshed(boolean refreshed) { instanceRefreshed = refreshed; }

    /** Rows of one definition share their names; rows of different definitions don't meet. */
    public boolean sharesNamesWith(Keyed other) {
        return other instanceof ATRow && ((ATRow) other).definition == definition;
    }

    /** Takes over the column values of another row (a restored copy of this one). */
    void takeValues(ATRow from) { values = from.values; purgeStatus = from.purgeStatus; }

    public DATRow getInnerData() { return new DATRow(this); }
}
