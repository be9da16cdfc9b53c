// Stand-in of the host platform: the conversion of a unit of measure to another: one source unit
// is factor target units (the factor kept at the given scale). The units are found by symbol.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DUoMConversion;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UoMConversion extends Keyed {
    private String sourceSymbol, targetSymbol;
    private BigDecimal factor;

    public UoMConversion() { }
    public UoMConversion(String sourceSymbol, String targetSymbol, BigDecimal factor, BigDecimal scale, Server server) {
        this.sourceSymbol = sourceSymbol;
        this.targetSymbol = targetSymbol;
        this.factor = scale == null ? factor : factor.setScale(scale.intValue(), RoundingMode.HALF_UP);
    }
    public BigDecimal getFactor() { return factor; }
    public UnitOfMeasure getSourceUnitOfMeasure() { return getServerImpl().getUnitOfMeasureManager().getObject(sourceSymbol); }
    public UnitOfMeasure getTargetUnitOfMeasure() { return getServerImpl().getUnitOfMeasureManager().getObject(targetSymbol); }
    public String toString() { return "1 " + sourceSymbol + " = " + factor + " " + targetSymbol; }

    public DUoMConversion getInnerData() { return new DUoMConversion(this); }
}
