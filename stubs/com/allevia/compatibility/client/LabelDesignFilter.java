// Stand-in of the host platform: a filter of the stored LabelDesign objects.
package com.allevia.compatibility.client;

public class LabelDesignFilter extends Filter {
    public LabelDesignFilter(Server server) { super(server, LabelDesign.class); }
}
