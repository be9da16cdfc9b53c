// Stand-in of the host platform: a filter of the stored Specification objects.
package com.allevia.compatibility.client;

public class SpecificationFilter extends Filter {
    public SpecificationFilter(Server server) { super(server, Specification.class); }
}
