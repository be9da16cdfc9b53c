// Stand-in of the host platform: a filter of the stored PartClass objects.
package com.allevia.compatibility.client;

public class PartClassFilter extends Filter {
    public PartClassFilter(Server server) { super(server, PartClass.class); }
}
