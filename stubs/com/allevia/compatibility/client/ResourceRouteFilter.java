// Stand-in of the host platform: a filter of the stored ResourceRoute objects.
package com.allevia.compatibility.client;

public class ResourceRouteFilter extends Filter {
    public ResourceRouteFilter(Server server) { super(server, ResourceRoute.class); }
}
