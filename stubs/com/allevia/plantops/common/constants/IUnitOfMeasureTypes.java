// Stand-in of the host platform: the kinds of units of measure (a unit's type is one of these texts).
package com.allevia.plantops.common.constants;

public interface IUnitOfMeasureTypes {
    String LENGTH = "Length";
    String MASS = "Mass";
    String VOLUME = "Volume";
    String TIME = "Time";
    String TEMPERATURE = "Temperature";
    String COUNT = "Count";
}
