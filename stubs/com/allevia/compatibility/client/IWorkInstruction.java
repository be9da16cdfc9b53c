// Stand-in of the host platform: an object that holds a list of work instructions.
package com.allevia.compatibility.client;

import java.util.Vector;

public interface IWorkInstruction {
    Vector<WorkInstruction> getWorkInstructions();
    void addWorkInstruction(WorkInstruction instruction);
    void removeWorkInstruction(WorkInstruction instruction);
}
