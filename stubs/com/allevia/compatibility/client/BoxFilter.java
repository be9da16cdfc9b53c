// Stand-in of the host platform: a filter of the stored Box objects.
package com.allevia.compatibility.client;

public class BoxFilter extends Filter {
    public BoxFilter(Server server) { super(server, Box.class); }
}
