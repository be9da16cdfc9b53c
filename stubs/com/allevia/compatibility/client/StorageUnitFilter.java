// Stand-in of the host platform: a filter of the stored StorageUnit objects.
package com.allevia.compatibility.client;

public class StorageUnitFilter extends Filter {
    public StorageUnitFilter(Server server) { super(server, StorageUnit.class); }
    public void forParentProductionLinesIn(ProductionLineFilter parents) { forParentsIn(parents); }
    public void forParentWorkCentersIn(WorkCenterFilter parents) { forParentsIn(parents); }
    public void forParentStorageZonesIn(StorageZoneFilter parents) { forParentsIn(parents); }
}
