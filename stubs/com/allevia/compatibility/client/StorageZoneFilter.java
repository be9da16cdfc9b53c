// Stand-in of the host platform: a filter of the stored StorageZone objects.
package com.allevia.compatibility.client;

public class StorageZoneFilter extends Filter {
    public StorageZoneFilter(Server server) { super(server, StorageZone.class); }
    public void forParentAreasIn(AreaFilter parents) { forParentsIn(parents); }
}
