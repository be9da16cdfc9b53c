// Stand-in of the host platform: a filter of the stored LDTagSetDefinition objects.
package com.allevia.compatibility.client;

public class LDTagSetDefinitionFilter extends Filter {
    public LDTagSetDefinitionFilter(Server server) { super(server, LDTagSetDefinition.class); }
}
