// Stand-in of the host platform: the inner data of a GraphInfo.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DGraphInfo extends DKeyed {
    public DGraphInfo(Keyed owner) { super(owner); }
}
