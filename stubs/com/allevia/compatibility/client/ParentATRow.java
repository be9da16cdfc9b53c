// Stand-in of the host platform: a stored row of an application table; its dependent rows (rows
// of the dependent definitions) are kept and saved with it.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.utility.GUID;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ParentATRow extends ATRow {
    private Vector<DependentATRow> dependents = new Vector<DependentATRow>();
    private transient boolean deleted = false;

    public ParentATRow() { }
    public ParentATRow(ATDefinition definition) { super(definition); }

    public Vector<DependentATRow> getDependentATRows() { return new Vector<DependentATRow>(dependents); }
    /** The dependent rows of one dependent definition. */
    public Vector<DependentATRow> getDependentATRows(ATDefinition definition) {
        Vector<DependentATRow> rows = new Vector<DependentATRow>();
        for (DependentATRow d : dependents) if (definition != null && d.getATDefinition() == definition) rows.add(d);
        return rows;
    }
    /** A new dependent row of the definition, named by the second argument when it is a name, else uniquely. */
    public DependentATRow createDependentATRow_(ATDefinition definition, Object name) throws AlleviaException {
        if (definition == null) throw new AlleviaException("No dependent definition given for a row of " + getATDefinitionName());
        DependentATRow row = new DependentATRow(definition, this, name instanceof String ? (String) name : GUID.create());
        dependents.add(row);
        changed("dependentATRows", null, row);
        return row;
    }
    /** As createDependentATRow_, the new row (or the failure) in a response. */
    public Response createDependentATRow(ATDefinition definition, String name) {
        try {
            Response r = new Response();
            r.setResult(createDependentATRow_(definition, name));
            return r;
        } catch (AlleviaException e) {
            return e.getResponse();
        }
    }
    /** Marks the row deleted: the next save deletes it (the host deletes a row in these two steps). */
    public Response delete() {
        deleted = true;
        forceChanged();
        return new Response();
    }
    public Response save(com.allevia.compatibility.ui.Time time, String comment, AccessPrivilege privilege) {
        return deleted ? delete(time, comment, privilege) : super.save(time, comment, privilege);
    }

    public void removeDependentATRow(DependentATRow row) {
        if (dependents.remove(row)) changed("dependentATRows", row, null);
    }

    /** A row never saved has nothing to go back to; a stored one keeps its dependent row objects. */
    public void refresh() throws AlleviaException {
        if (isNew()) return;
        Map<String, DependentATRow> live = new HashMap<String, DependentATRow>();
        for (DependentATRow d : dependents) live.put(d.id, d);
        super.refresh();
        for (int i = 0; i < dependents.size(); i++) {
            DependentATRow old = live.get(dependents.get(i).id);
            if (old != null) {
                old.takeValues(dependents.get(i));
                dependents.set(i, old);
            }
        }
    }
}
