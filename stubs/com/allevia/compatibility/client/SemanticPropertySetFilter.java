// Stand-in of the host platform: a filter of the stored SemanticPropertySet objects.
package com.allevia.compatibility.client;

public class SemanticPropertySetFilter extends Filter {
    public SemanticPropertySetFilter(Server server) { super(server, SemanticPropertySet.class); }
}
