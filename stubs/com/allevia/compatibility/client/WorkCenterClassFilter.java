// Stand-in of the host platform: a filter of the stored WorkCenterClass objects.
package com.allevia.compatibility.client;

public class WorkCenterClassFilter extends Filter {
    public WorkCenterClassFilter(Server server) { super(server, WorkCenterClass.class); }
}
