// Stand-in of the host platform: a filter of the stored WorkInstruction objects.
package com.allevia.compatibility.client;

public class WorkInstructionFilter extends Filter {
    public WorkInstructionFilter(Server server) { super(server, WorkInstruction.class); }
}
