// Stand-in of the host platform: a stored at definition: an application table whose rows
// (ParentATRow) are kept in the store, with its dependent definitions (the tables of the rows'
// dependent rows) and the column definitions declared for it.
package com.allevia.compatibility.client;

import com.allevia.compatibility.ui.Time;
import com.allevia.plantops.common.utility.GUID;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ATDefinition extends Categorical {
    private ATDefinition parentDefinition;
    private Vector<ATColumnDefinition> columns = new Vector<ATColumnDefinition>();
    private transient List<ATDefinition> unsavedDependents;

    /** The stand-in keeps no index definitions of application tables. */
    public void removeATIndexDefinitions() { }

    public ATDefinition getParentATDefinition() { return parentDefinition; }
    /** The stored dependent definitions of this one. */
    public List<ATDefinition> getDependentATDefinitions() {
        List<ATDefinition> list = new ArrayList<ATDefinition>();
        for (ATDefinition d : getServerImpl().store().all(ATDefinition.class)) if (d.parentDefinition == this) list.add(d);
        return list;
    }
    /** Adds a dependent definition of this name; it is saved with this definition. */
    public ATDefinition addDependentATDefinition(String name) {
        ATDefinition d = new ATDefinition();
        d.setName(name);
        d.parentDefinition = this;
        if (unsavedDependents == null) unsavedDependents = new ArrayList<ATDefinition>();
        unsavedDependents.add(d);
        return d;
    }
    /** The stored dependent definition of that name, null when it isn't one of this definition. */
    public ATDefinition getDependentATDefinition(String name) {
        ATDefinition d = getServerImpl().getATDefinitionManager().getObject(name);
        return d != null && d.parentDefinition == this ? d : null;
    }
    public Response save(Time time, String comment, AccessPrivilege privilege) {
        Response r = super.save(time, comment, privilege);
        if (r.isOk() && unsavedDependents != null) {
            for (ATDefinition d : unsavedDependents) r.addResponse(d.save(time, comment, privilege));
            unsavedDependents = null;
        }
        return r;
    }

    public Vector<ATColumnDefinition> getATColumnDefinitions() { return columns; }
    public void addColumn(String name, int dataType) { columns.add(new ATColumnDefinition(name, (short) dataType)); }

    /** A new, unsaved row of this table, with a unique name until it is given its own. */
    public ParentATRow createATRow_() {
        ParentATRow row = new ParentATRow(this);
        row.setName(GUID.create());
        return row;
    }
    public ParentATRow createATRow_(Object unused) throws AlleviaException { return createATRow_(); }
    public ATRowFilter createATRowFilter_() throws AlleviaException { return new ATRowFilter(getServerImpl(), getName()); }
    /** The stored row of this table with that name. */
    public ParentATRow getATRowByName(String name) {
        for (ParentATRow row : getServerImpl().store().all(ParentATRow.class)) {
            if (row.getATDefinition() == this && row.getName().equals(name)) return row;
        }
        return null;
    }
    /** The stored rows that pass, read again as saved (unsaved changes to them are dropped). */
    @SuppressWarnings("unchecked")
    public Vector<ParentATRow> getATRowsByFilter(ATRowFilter filter, boolean withDependents) {
        Vector<ParentATRow> rows = filter.exec(withDependents);
        for (ParentATRow row : rows) {
            try {
                if (row.isChanged()) row.refresh();
            } catch (AlleviaException e) {
                com.allevia.core.eventlog.EventLog.logException(e, this, "getATRowsByFilter");
            }
        }
        return rows;
    }
}
