// Stand-in of the host platform: a filter of the stored Parameter objects (column OWNER_KEY as well).
package com.allevia.compatibility.client;

public class ParameterFilter extends Filter {
    public static final short OWNER_KEY = 20;
    public ParameterFilter(Server server) { super(server, Parameter.class); }
}
