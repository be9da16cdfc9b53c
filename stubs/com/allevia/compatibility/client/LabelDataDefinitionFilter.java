// Stand-in of the host platform: a filter of the stored LabelDataDefinition objects.
package com.allevia.compatibility.client;

public class LabelDataDefinitionFilter extends Filter {
    public LabelDataDefinitionFilter(Server server) { super(server, LabelDataDefinition.class); }
}
