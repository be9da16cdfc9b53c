// Stand-in of the host platform: a filter of the stored FormTask objects.
package com.allevia.compatibility.client;

public class FormTaskFilter extends Filter {
    public FormTaskFilter(Server server) { super(server, FormTask.class); }
}
