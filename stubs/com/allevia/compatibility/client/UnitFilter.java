// Stand-in of the host platform: a filter of the stored Unit objects.
package com.allevia.compatibility.client;

public class UnitFilter extends Filter {
    public UnitFilter(Server server) { super(server, Unit.class); }
}
