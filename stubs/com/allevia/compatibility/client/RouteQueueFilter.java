// Stand-in of the host platform: a filter of the stored Queue objects (column ROUTE_KEY as well).
package com.allevia.compatibility.client;

public class RouteQueueFilter extends Filter {
    public static final short ROUTE_KEY = 20;
    public RouteQueueFilter(Server server) { super(server, Queue.class); }
}
