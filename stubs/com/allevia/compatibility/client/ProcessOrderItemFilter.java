// Stand-in of the host platform: a filter of the stored ProcessOrderItem objects (column ORDER_KEY as well).
package com.allevia.compatibility.client;

public class ProcessOrderItemFilter extends Filter {
    public static final short ORDER_KEY = 20;
    public ProcessOrderItemFilter(Server server) { super(server, ProcessOrderItem.class); }
}
