// Stand-in of the host platform: a filter of the stored AddOn objects.
package com.allevia.compatibility.client;

public class AddOnFilter extends Filter {
    public AddOnFilter(Server server) { super(server, AddOn.class); }
}
