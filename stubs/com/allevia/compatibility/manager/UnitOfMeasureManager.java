// Stand-in of the host platform: the manager of the units of measure.
package com.allevia.compatibility.manager;

public class UnitOfMeasureManager extends ObjectManager<com.allevia.compatibility.client.UnitOfMeasure> {
    public UnitOfMeasureManager(ServerImpl server) { super(server, com.allevia.compatibility.client.UnitOfMeasure.class); }
    public com.allevia.compatibility.client.UnitOfMeasure createUnitOfMeasure(String name) { return create(name); }
    public com.allevia.plantops.common.measuredvalue.IUnitOfMeasure[] getAllUnitOfMeasures() {
        return getObjects().toArray(new com.allevia.plantops.common.measuredvalue.IUnitOfMeasure[0]);
    }
}
