// Stand-in of the host platform: a filter of the stored Carrier objects (column CARRIER_CLASS_KEY as well).
package com.allevia.compatibility.client;

public class CarrierClassCarrierFilter extends Filter {
    public static final short CARRIER_CLASS_KEY = 20;
    public CarrierClassCarrierFilter(Server server) { super(server, Carrier.class); }
}
