// Stand-in of the host platform: a filter of the stored Parameter objects (column ROUTE_STEP_KEY as well).
package com.allevia.compatibility.client;

public class ParameterRouteStepFilter extends Filter {
    public static final short ROUTE_STEP_KEY = 20;
    public ParameterRouteStepFilter(Server server) { super(server, Parameter.class); }
}
