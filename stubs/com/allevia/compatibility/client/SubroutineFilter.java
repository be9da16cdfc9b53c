// Stand-in of the host platform: the filter of the stored Subroutine objects.
package com.allevia.compatibility.client;

public class SubroutineFilter extends Filter {
    public SubroutineFilter(Server server) { super(server, Subroutine.class); }
}
