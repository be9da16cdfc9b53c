// Stand-in of the host platform: a filter of the stored Carrier objects.
package com.allevia.compatibility.client;

public class CarrierFilter extends Filter {
    public CarrierFilter(Server server) { super(server, Carrier.class); }
    public void forParentProductionLinesIn(ProductionLineFilter parents) { forParentsIn(parents); }
    public void forParentWorkCentersIn(WorkCenterFilter parents) { forParentsIn(parents); }
    public void forParentStorageZonesIn(StorageZoneFilter parents) { forParentsIn(parents); }
    public void forCarrierNameEqualTo(String name) { forNameEqualTo(name); }
}
