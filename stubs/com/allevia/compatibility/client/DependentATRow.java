// Stand-in of the host platform: a dependent row of an application table row; it lives and is
// saved with its parent row.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.utility.GUID;

public class DependentATRow extends ATRow {
    private ParentATRow parent;
    /** Stays the same for the row's life, so a refreshed parent keeps this row object. */
    final String id = GUID.create();

    public DependentATRow() { }
    DependentATRow(ATDefinition definition, ParentATRow parent, String name) {
        super(definition);
        this.parent = parent;
        setName(name);
    }

    public ParentATRow getParent() { return parent; }

    protected void changed(String property, Object oldValue, Object newValue) {
        super.changed(property, oldValue, newValue);
        if (parent != null) parent.forceChanged();
    }
    /** A dependent row is saved with its parent. */
    public Response save(com.allevia.compatibility.ui.Time time, String comment, AccessPrivilege privilege) {
        return parent.save(time, comment, privilege);
    }
}
