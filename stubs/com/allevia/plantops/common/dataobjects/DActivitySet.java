// Stand-in of the host platform: the inner data of a ActivitySet.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DActivitySet extends DKeyed {
    public DActivitySet(Keyed owner) { super(owner); }
}
