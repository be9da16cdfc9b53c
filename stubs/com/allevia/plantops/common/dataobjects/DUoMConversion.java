// Stand-in of the host platform: the inner data of a UoMConversion.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DUoMConversion extends DKeyed {
    public DUoMConversion(Keyed owner) { super(owner); }
}
