// Stand-in of the host platform: the inner data of a carrier class (the stand-in keeps no members).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DCarrierClass extends DKeyed {
    public DCarrierClass(Keyed owner) { super(owner); }
    public DCarrierClassCarrier[] getCarrierClassCarriers() { return null; }
}
