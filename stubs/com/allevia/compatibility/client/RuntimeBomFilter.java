// Stand-in of the host platform: a filter of the stored RTBom objects (column TRACKED_OBJECT_KEY as well).
package com.allevia.compatibility.client;

public class RuntimeBomFilter extends Filter {
    public static final short TRACKED_OBJECT_KEY = 20;
    public RuntimeBomFilter(Server server) { super(server, RTBom.class); }
}
