// Stand-in of the host platform: the inner data of a port.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DPort extends DKeyed {
    public DPort(Keyed owner) { super(owner); }
}
