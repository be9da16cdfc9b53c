// Stand-in of the host platform: a quantity: a value with its unit of measure.
package com.allevia.compatibility.client;

import java.io.Serializable;
import java.math.BigDecimal;

public class MeasuredValue implements Serializable {
    private BigDecimal value;
    private UnitOfMeasure unitOfMeasure;

    public MeasuredValue() { }
    public MeasuredValue(BigDecimal value, UnitOfMeasure unitOfMeasure) {
        this.value = value;
        this.unitOfMeasure = unitOfMeasure;
    }
    public BigDecimal getValue() { return value; }
    public void setValue(BigDecimal value) { this.value = value; }
    public UnitOfMeasure getUnitOfMeasure() { return unitOfMeasure; }
    public void setUnitOfMeasure(UnitOfMeasure unitOfMeasure) { this.unitOfMeasure = unitOfMeasure; }
    public String getSymbol() { return unitOfMeasure == null ? null : unitOfMeasure.getSymbol(); }
    public int getScale() { return value == null ? 0 : value.scale(); }
    public String toString() { return value + (unitOfMeasure == null ? "" : " " + unitOfMeasure.getName()); }
    /** The value written for the locale, then the unit's name. */
    public String toString(java.util.Locale locale) {
        java.text.NumberFormat f = java.text.NumberFormat.getNumberInstance(locale);
        if (value != null) f.setMinimumFractionDigits(Math.max(0, value.scale()));
        return (value == null ? "" : f.format(value)) + (unitOfMeasure == null ? "" : " " + unitOfMeasure.getName());
    }
}
