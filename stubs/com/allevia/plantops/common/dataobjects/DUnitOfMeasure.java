// Stand-in of the host platform: the inner data of a unit of measure.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.UnitOfMeasure;

public class DUnitOfMeasure extends DKeyed {
    public DUnitOfMeasure(Keyed owner) { super(owner); }
    public void setSymbol(String symbol) { ((UnitOfMeasure) getData()).setSymbol(symbol); }
}
