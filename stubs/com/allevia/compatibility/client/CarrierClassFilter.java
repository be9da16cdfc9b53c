// Stand-in of the host platform: a filter of the stored CarrierClass objects.
package com.allevia.compatibility.client;

public class CarrierClassFilter extends Filter {
    public CarrierClassFilter(Server server) { super(server, CarrierClass.class); }
}
