// Stand-in of the host platform: a filter of the stored ActivitySetTask objects.
package com.allevia.compatibility.client;

public class ActivitySetTaskFilter extends Filter {
    public ActivitySetTaskFilter(Server server) { super(server, ActivitySetTask.class); }
}
