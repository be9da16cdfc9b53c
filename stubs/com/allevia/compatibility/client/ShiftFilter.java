// Stand-in of the host platform: a filter of the stored Shift objects.
package com.allevia.compatibility.client;

public class ShiftFilter extends Filter {
    public ShiftFilter(Server server) { super(server, Shift.class); }
}
