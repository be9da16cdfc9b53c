// Stand-in of the host platform: the inner data of a UnitOfMeasure.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DUnitOfMeasure extends DKeyed {
    public DUnitOfMeasure(Keyed owner) { super(owner); }
}
