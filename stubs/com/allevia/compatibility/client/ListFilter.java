// Stand-in of the host platform: a filter of the stored DsList objects.
package com.allevia.compatibility.client;

public class ListFilter extends Filter {
    public ListFilter(Server server) { super(server, DsList.class); }
}
