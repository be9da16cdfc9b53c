// Stand-in of the host platform: an activity that runs as a step of a running activity set.
package com.talvaria.activityset;

import com.allevia.compatibility.client.RuntimeActivitySetStep;

public interface IParentRuntimeStep {
    /** The running step this activity runs in, or null. */
    RuntimeActivitySetStep getParentRuntimeStep();
}
