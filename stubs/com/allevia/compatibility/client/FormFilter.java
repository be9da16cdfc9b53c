// Stand-in of the host platform: the filter of the stored DeAnzaForm objects.
package com.allevia.compatibility.client;

public class FormFilter extends Filter {
    public FormFilter(Server server) { super(server, DeAnzaForm.class); }
}
