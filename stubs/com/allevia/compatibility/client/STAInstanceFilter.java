// Stand-in of the host platform: a filter of the stored state attribute values of one flexible
// state model (the identifier).
package com.allevia.compatibility.client;

public class STAInstanceFilter extends Filter {
    private final String fsmName;

    public STAInstanceFilter(String fsmName, Server server) {
        super(server, STAInstance.class);
        this.fsmName = fsmName;
        if (fsmName != null) constrain("flexibleStateModelName", fsmName, true);
    }
    public String getObjectIdentifier() { return fsmName; }
}
