// Stand-in of the host platform: the inner data of a connection between ports.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DConnection extends DKeyed {
    public DConnection(Keyed owner) { super(owner); }
    private DConnectionDirection[] directions = new DConnectionDirection[0];
    public DConnectionDirection[] getDirections() { return directions; }
}
