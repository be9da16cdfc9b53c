// Stand-in of the host platform: a filter of the stored Lot objects.
package com.allevia.compatibility.client;

public class LotFilter extends Filter {
    public LotFilter(Server server) { super(server, Lot.class); }
}
