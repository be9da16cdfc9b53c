// Stand-in of the host platform: the inner data of a Connection.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DConnection extends DKeyed {
    public DConnection(Keyed owner) { super(owner); }
}
