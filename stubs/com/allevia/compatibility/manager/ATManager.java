// Stand-in of the host platform: the manager of the rows of one application table.
package com.allevia.compatibility.manager;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ATRow;
import com.allevia.compatibility.client.AlleviaException;

public class ATManager extends ObjectManager<ATRow> {
    private final ATDefinition definition;

    public ATManager(ServerImpl server, ATDefinition definition) {
        super(server, ATRow.class);
        this.definition = definition;
    }
    /** A new, unsaved row of the table. */
    public ATRow createATRow(Object unused) throws AlleviaException { return definition.createATRow_(); }
    public ATRow getATRow(long key, boolean unused) { return getObject(key); }
}
