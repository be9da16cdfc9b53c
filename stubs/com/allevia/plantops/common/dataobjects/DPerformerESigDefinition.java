// Stand-in of the host platform: the inner data of a PerformerESigDefinition (see DESigDefinition).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.PerformerESigDefinition;

public class DPerformerESigDefinition extends DESigDefinition {
    public DPerformerESigDefinition(Keyed owner, PerformerESigDefinition definition) { super(owner, definition); }
}
