// Stand-in of the host platform: a filter of the stored HoldReservation objects (column TOBJ_KEY as well).
package com.allevia.compatibility.client;

public class HoldReservationFilter extends Filter {
    public static final short TOBJ_KEY = 20;
    public HoldReservationFilter(Server server) { super(server, HoldReservation.class); }
}
