// Stand-in of the host platform: the inner data of a LDTagSetDefinition.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DLDTagSetDefinition extends DKeyed {
    public DLDTagSetDefinition(Keyed owner) { super(owner); }
}
