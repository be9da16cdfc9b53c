// Stand-in of the host platform: a step of a route run on a resource.
package com.allevia.compatibility.client;

public class ResourceStep extends Step {
}
