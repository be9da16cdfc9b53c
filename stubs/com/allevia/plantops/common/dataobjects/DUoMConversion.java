// Stand-in of the host platform: the inner data of a conversion of a unit of measure.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DUoMConversion extends DKeyed {
    public DUoMConversion(Keyed owner) { super(owner); }
    private DUnitOfMeasure source;
    public DUnitOfMeasure getSourceDUnitOfMeasure() { return source; }
    public void setSourceDUnitOfMeasure(DUnitOfMeasure source) { this.source = source; }
}
