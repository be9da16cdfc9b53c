// Stand-in of the host platform: a filter of the stored TaskGroup objects.
package com.allevia.compatibility.client;

public class TaskGroupFilter extends Filter {
    public TaskGroupFilter(Server server) { super(server, TaskGroup.class); }
}
