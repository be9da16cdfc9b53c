// Stand-in of the host platform: a unit of measure as quantities see it: its symbol.
package com.allevia.plantops.common.measuredvalue;

public interface IUnitOfMeasure {
    String getSymbol();
}
