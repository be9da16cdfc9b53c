// Stand-in of the host platform: a filter of the stored SemanticProperty objects.
package com.allevia.compatibility.client;

public class SemanticPropertyFilter extends Filter {
    public SemanticPropertyFilter(Server server) { super(server, SemanticProperty.class); }
}
