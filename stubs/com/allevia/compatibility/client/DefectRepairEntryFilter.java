// Stand-in of the host platform: a filter of the stored DefectRepairEntry objects (column TEST_INSTANCE_KEY as well).
package com.allevia.compatibility.client;

public class DefectRepairEntryFilter extends Filter {
    public static final short TEST_INSTANCE_KEY = 20;
    public DefectRepairEntryFilter(Server server) { super(server, DefectRepairEntry.class); }
}
