// Stand-in of the host platform: the inner data of a Route.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DRoute extends DKeyed {
    public DRoute(Keyed owner) { super(owner); }
}
