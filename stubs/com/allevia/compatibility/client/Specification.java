// Stand-in of the host platform: the limits of a parameter's value (boundary, control and
// specification limits, upper and lower); kept with the parameter.
package com.allevia.compatibility.client;

import java.io.Serializable;
import java.math.BigDecimal;

public class Specification implements Serializable {
    private final Parameter parameter;
    private BigDecimal upperBoundary, upperControlLimit, upperSpecLimit, lowerSpecLimit, lowerControlLimit, lowerBoundary;

    Specification(Parameter parameter) { this.parameter = parameter; }

    private void changed() { parameter.forceChanged(); if (parameter.getOwner() != null) parameter.getOwner().forceChanged(); }
    public BigDecimal getUpperBoundary() { return upperBoundary; }
    public void setUpperBoundary(BigDecimal v) { upperBoundary = v; changed(); }
    public BigDecimal getUpperControlLimit() { return upperControlLimit; }
    public void setUpperControlLimit(BigDecimal v) { upperControlLimit = v; changed(); }
    public BigDecimal getUpperSpecLimit() { return upperSpecLimit; }
    public void setUpperSpecLimit(BigDecimal v) { upperSpecLimit = v; changed(); }
    public BigDecimal getLowerSpecLimit() { return lowerSpecLimit; }
    public void setLowerSpecLimit(BigDecimal v) { lowerSpecLimit = v; changed(); }
    public BigDecimal getLowerControlLimit() { return lowerControlLimit; }
    public void setLowerControlLimit(BigDecimal v) { lowerControlLimit = v; changed(); }
    public BigDecimal getLowerBoundary() { return lowerBoundary; }
    public void setLowerBoundary(BigDecimal v) { lowerBoundary = v; changed(); }
}
