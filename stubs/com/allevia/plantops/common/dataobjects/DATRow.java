// Stand-in of the host platform: the inner data of an application table row (see DKeyed).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.ATRow;

public class DATRow extends DKeyed {
    public DATRow(ATRow owner) { super(owner); }
    /** The inner data of the row's dependent rows (none for a dependent row). */
    public DATRow[] getDependentATRows() {
        if (!(getData() instanceof com.allevia.compatibility.client.ParentATRow)) return new DATRow[0];
        java.util.List<com.allevia.compatibility.client.DependentATRow> rows = ((com.allevia.compatibility.client.ParentATRow) getData()).getDependentATRows();
        DATRow[] data = new DATRow[rows.size()];
        for (int i = 0; i < data.length; i++) data[i] = new DATRow(rows.get(i));
        return data;
    }
    /** A dependent row here refers to its parent row itself, not by key: there is no key to reset. */
    public void setParentKey(long key) { }
}
