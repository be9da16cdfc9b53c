// Stand-in of the host platform: a filter of the stored Carrier objects.
package com.allevia.compatibility.client;

public class CarrierFilter extends Filter {
    public CarrierFilter(Server server) { super(server, Carrier.class); }
}
