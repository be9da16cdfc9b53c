// Stand-in of the host platform: a filter of the stored NamedFilter objects.
package com.allevia.compatibility.client;

public class NamedFilterFilter extends Filter {
    public NamedFilterFilter(Server server) { super(server, NamedFilter.class); }
}
