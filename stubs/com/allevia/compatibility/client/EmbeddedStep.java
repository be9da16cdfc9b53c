// Stand-in of the host platform: a step of a route that runs another route (its first route).
package com.allevia.compatibility.client;

public class EmbeddedStep extends Step {
    private final java.util.Vector<Route> routes = new java.util.Vector<Route>();
    @SuppressWarnings("rawtypes")
    public java.util.Vector getRoutes() { return routes; }
    public void addRoute(Route route) { routes.add(route); changed("routes", null, route); }
}
