// Stand-in of the host platform: the inner data of a LDTagDefinition.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DLDTagDefinition extends DKeyed {
    public DLDTagDefinition(Keyed owner) { super(owner); }
}
