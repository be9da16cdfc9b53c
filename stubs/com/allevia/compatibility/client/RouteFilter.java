// Stand-in of the host platform: a filter of the stored Route objects.
package com.allevia.compatibility.client;

public class RouteFilter extends Filter {
    public RouteFilter(Server server) { super(server, Route.class); }
}
