// Stand-in of the host platform: a filter of the stored Part objects (column PART_CLASS_KEY as well).
package com.allevia.compatibility.client;

public class PartClassPartFilter extends Filter {
    public static final short PART_CLASS_KEY = 20;
    public PartClassPartFilter(Server server) { super(server, Part.class); }
}
