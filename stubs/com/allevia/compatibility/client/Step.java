// Stand-in of the host platform: a step of a route.
package com.allevia.compatibility.client;

public class Step extends Keyed implements IWorkInstruction {
    private final java.util.Vector<WorkInstruction> workInstructions = new java.util.Vector<WorkInstruction>();
    Route parent;
    /** The route the step is in. */
    public Route getParent() { return parent; }
    public java.util.Vector<WorkInstruction> getWorkInstructions() { return workInstructions; }
    public void addWorkInstruction(WorkInstruction w) { if (!workInstructions.contains(w)) { workInstructions.add(w); changed("workInstructions", null, w); } }
    public void removeWorkInstruction(WorkInstruction w) { if (workInstructions.remove(w)) changed("workInstructions", w, null); }
}
