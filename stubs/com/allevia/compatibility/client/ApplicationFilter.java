// Stand-in of the host platform: a filter of the stored applications.
package com.allevia.compatibility.client;

public class ApplicationFilter extends Filter {
    public ApplicationFilter(Server server) { super(server, Application.class); }
}
