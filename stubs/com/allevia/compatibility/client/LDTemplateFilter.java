// Stand-in of the host platform: a filter of the stored LDTemplate objects.
package com.allevia.compatibility.client;

public class LDTemplateFilter extends Filter {
    public LDTemplateFilter(Server server) { super(server, LDTemplate.class); }
}
