// Stand-in of the host platform: a filter of the stored Hierarchy objects.
package com.allevia.compatibility.client;

public class HierarchyFilter extends Filter {
    public HierarchyFilter(Server server) { super(server, Hierarchy.class); }
}
