// Stand-in of the host platform: a filter of the stored EditorTask objects.
package com.allevia.compatibility.client;

public class EditorTaskFilter extends Filter {
    public EditorTaskFilter(Server server) { super(server, EditorTask.class); }
}
