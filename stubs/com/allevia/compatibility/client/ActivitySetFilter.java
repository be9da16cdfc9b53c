// Stand-in of the host platform: a filter of the stored ActivitySet objects.
package com.allevia.compatibility.client;

public class ActivitySetFilter extends Filter {
    public ActivitySetFilter(Server server) { super(server, ActivitySet.class); }
}
