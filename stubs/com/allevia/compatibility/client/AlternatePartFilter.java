// Stand-in of the host platform: a filter of the stored AlternatePart objects (column PARENT_KEY as well).
package com.allevia.compatibility.client;

public class AlternatePartFilter extends Filter {
    public static final short PARENT_KEY = 20;
    public AlternatePartFilter(Server server) { super(server, AlternatePart.class); }
}
