// Stand-in of the host platform: the inner data of a PerformerESigDefinition.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DPerformerESigDefinition extends DKeyed {
    public DPerformerESigDefinition(Keyed owner) { super(owner); }
}
