// Stand-in of the host platform: a filter of the stored Location objects.
package com.allevia.compatibility.client;

public class LocationFilter extends Filter {
    public LocationFilter(Server server) { super(server, Location.class); }
}
