// Stand-in of the host platform: a filter of the stored OrderItem objects (column ORDER_KEY as well).
package com.allevia.compatibility.client;

public class OrderItemFilter extends Filter {
    public static final short ORDER_KEY = 20;
    public OrderItemFilter(Server server) { super(server, OrderItem.class); }
}
