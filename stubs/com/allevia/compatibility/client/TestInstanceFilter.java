// Stand-in of the host platform: a filter of the stored test instances (of one data collection
// set when one is named).
package com.allevia.compatibility.client;

public class TestInstanceFilter extends Filter {
    public static final short OBJECT_KEY = 20;
    private final String dcsName;

    public TestInstanceFilter(String dcsName, Server server) {
        super(server, TestInstance.class);
        this.dcsName = dcsName;
        if (dcsName != null) constrain("DCSName", dcsName, true);
    }
    public String getObjectIdentifier() { return dcsName; }
}
