// Stand-in of the host platform: a filter of the stored data collections of one data collection
// set (the identifier).
package com.allevia.compatibility.client;

public class DCInstanceFilter extends Filter {
    public static final short OBJECTKEY = 20;
    private final String dcsName;

    public DCInstanceFilter(String dcsName, Server server) {
        super(server, DCInstance.class);
        this.dcsName = dcsName;
        if (dcsName != null) constrain("DCSName", dcsName, true);
    }
    public String getObjectIdentifier() { return dcsName; }
}
