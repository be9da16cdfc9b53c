// Stand-in of the host platform: a filter of the stored Order objects.
package com.allevia.compatibility.client;

public class OrderFilter extends Filter {
    public OrderFilter(Server server) { super(server, Order.class); }
}
