// Stand-in of the host platform: the inner data of a ConnectionDirection.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DConnectionDirection extends DKeyed {
    public DConnectionDirection(Keyed owner) { super(owner); }
}
