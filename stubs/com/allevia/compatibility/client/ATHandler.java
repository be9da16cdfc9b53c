// Stand-in of the host platform: works on a batch of rows of one application table: the rows it
// creates or reads are saved together by save().
package com.allevia.compatibility.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ATHandler {
    private final ATDefinition definition;
    private final List<ATRow> rows = new ArrayList<ATRow>();

    public ATHandler(ATDefinition definition) { this.definition = definition; }

    public ATDefinition getATDefinition() { return definition; }
    public ATRow createATRow() {
        ParentATRow row = definition.createATRow_();
        rows.add(row);
        return row;
    }
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Vector getATRowsByFilter(ATRowFilter filter, boolean withDependents) {
        Vector found = filter.exec(withDependents);
        for (Object o : found) if (!rows.contains(o)) rows.add((ATRow) o);
        return found;
    }
    /** Saves every changed row of the batch. */
    public Response save() {
        Response r = new Response();
        for (ATRow row : rows) if (row.isChanged()) r.addResponse(row.save());
        return r;
    }
}
