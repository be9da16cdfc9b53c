// Stand-in of the host platform: a filter of the stored ChecklistDefinition objects.
package com.allevia.compatibility.client;

public class ChecklistFilter extends Filter {
    public ChecklistFilter(Server server) { super(server, ChecklistDefinition.class); }
}
