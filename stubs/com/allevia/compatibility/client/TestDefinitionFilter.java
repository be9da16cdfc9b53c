// Stand-in of the host platform: a filter of the stored TestDefinition objects.
package com.allevia.compatibility.client;

public class TestDefinitionFilter extends Filter {
    public TestDefinitionFilter(Server server) { super(server, TestDefinition.class); }
}
