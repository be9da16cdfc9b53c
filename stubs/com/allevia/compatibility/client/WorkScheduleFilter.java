// Stand-in of the host platform: a filter of the stored WorkSchedule objects.
package com.allevia.compatibility.client;

public class WorkScheduleFilter extends Filter {
    public WorkScheduleFilter(Server server) { super(server, WorkSchedule.class); }
}
