// Stand-in of the host platform: a filter of the stored Station objects.
package com.allevia.compatibility.client;

public class StationFilter extends Filter {
    public StationFilter(Server server) { super(server, Station.class); }
}
