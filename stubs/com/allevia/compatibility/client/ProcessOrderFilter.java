// Stand-in of the host platform: a filter of the stored ProcessOrder objects.
package com.allevia.compatibility.client;

public class ProcessOrderFilter extends Filter {
    public ProcessOrderFilter(Server server) { super(server, ProcessOrder.class); }
}
