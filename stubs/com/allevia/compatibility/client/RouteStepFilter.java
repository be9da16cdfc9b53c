// Stand-in of the host platform: a filter of the stored Step objects (column ROUTE_KEY as well).
package com.allevia.compatibility.client;

public class RouteStepFilter extends Filter {
    public static final short ROUTE_KEY = 20;
    public RouteStepFilter(Server server) { super(server, Step.class); }
}
