// Stand-in of the host platform: a filter of the stored DsPersistentObject objects.
package com.allevia.compatibility.client;

public class DsPersistentObjectFilter extends Filter {
    public DsPersistentObjectFilter(Server server) { super(server, DsPersistentObject.class); }
}
