// Stand-in of the host platform: a filter of the stored StorageUnitClass objects.
package com.allevia.compatibility.client;

public class StorageUnitClassFilter extends Filter {
    public StorageUnitClassFilter(Server server) { super(server, StorageUnitClass.class); }
}
