// Stand-in of the host platform: a step of a process order, made from a step of the order's route.
package com.allevia.compatibility.client;

public class ProcessStep extends Keyed {
    private Step routeStep;

    public Step getRouteStep() { return routeStep; }
    public void setRouteStep(Step step) { changed("routeStep", routeStep, routeStep = step); }
}
