// Stand-in of the host platform: a filter of the stored ATDefinition objects.
package com.allevia.compatibility.client;

public class ATDefinitionFilter extends Filter {
    public ATDefinitionFilter(Server server) { super(server, ATDefinition.class); }
}
