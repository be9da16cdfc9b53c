// Stand-in of the host platform: a filter of the stored StorageUnit objects.
package com.allevia.compatibility.client;

public class StorageUnitFilter extends Filter {
    public StorageUnitFilter(Server server) { super(server, StorageUnit.class); }
}
