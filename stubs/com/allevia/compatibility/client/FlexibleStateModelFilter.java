// Stand-in of the host platform: the filter of the flexible state models.
package com.allevia.compatibility.client;

public class FlexibleStateModelFilter extends Filter {
    public FlexibleStateModelFilter(Server server) { super(server, FlexibleStateModel.class); }
}
