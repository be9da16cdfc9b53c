// Stand-in of the host platform: a stored unit of measure.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DUnitOfMeasure;

public class UnitOfMeasure extends Categorical {
    private UoMConversion uoMConversion;

    public UoMConversion getUoMConversion() { return uoMConversion; }
    public void setUoMConversion(UoMConversion conversion) { changed("uoMConversion", uoMConversion, uoMConversion = conversion); }
    public DUnitOfMeasure getInnerData() { return new DUnitOfMeasure(this); }
}
