// Stand-in of the host platform: a filter of the stored OrderStep objects.
package com.allevia.compatibility.client;

public class OrderStepFilter extends Filter {
    public OrderStepFilter(Server server) { super(server, OrderStep.class); }
}
