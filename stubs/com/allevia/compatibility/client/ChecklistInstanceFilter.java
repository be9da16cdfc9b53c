// Stand-in of the host platform: a filter of the stored Checklist objects (column OBJECT_KEY as well).
package com.allevia.compatibility.client;

public class ChecklistInstanceFilter extends Filter {
    public static final short OBJECT_KEY = 20;
    public ChecklistInstanceFilter(Server server) { super(server, Checklist.class); }
}
