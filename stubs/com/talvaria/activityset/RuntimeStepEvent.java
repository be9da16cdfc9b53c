// Stand-in of the host platform: tells that a step of a running activity set was activated or
// deactivated, or that the state of its activity changed.
package com.talvaria.activityset;

import com.allevia.compatibility.client.RuntimeActivitySetStep;

import java.util.EventObject;

public class RuntimeStepEvent extends EventObject {
    private final RuntimeActivitySetStep runtimeStep;
    private final int state;

    public RuntimeStepEvent(Object source, RuntimeActivitySetStep runtimeStep, int state) {
        super(source);
        this.runtimeStep = runtimeStep;
        this.state = state;
    }
    public RuntimeActivitySetStep getRuntimeStep() { return runtimeStep; }
    public int getState() { return state; }
}
