// Stand-in of the host platform: the inner data of a CarrierClassCarrier.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DCarrierClassCarrier extends DKeyed {
    public DCarrierClassCarrier(Keyed owner) { super(owner); }
}
