// Stand-in of the host platform: a filter of the stored Sublot objects.
package com.allevia.compatibility.client;

public class SublotFilter extends Filter {
    public SublotFilter(Server server) { super(server, Sublot.class); }
}
