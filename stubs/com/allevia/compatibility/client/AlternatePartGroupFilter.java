// Stand-in of the host platform: a filter of the stored AlternatePartGroup objects (column PARENT_KEY as well).
package com.allevia.compatibility.client;

public class AlternatePartGroupFilter extends Filter {
    public static final short PARENT_KEY = 20;
    public AlternatePartGroupFilter(Server server) { super(server, AlternatePartGroup.class); }
}
