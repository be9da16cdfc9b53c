// Stand-in of the host platform: hears the steps of a running activity set.
package com.talvaria.activityset;

import java.util.EventListener;

public interface RuntimeStepEventListener extends EventListener {
    void onBeforeStepActivated(RuntimeStepEvent event);
    void onAfterStepActivated(RuntimeStepEvent event);
    void onBeforeStepDeactivated(RuntimeStepEvent event);
    void onAfterStepDeactivated(RuntimeStepEvent event);
    void onStepStateChanged(RuntimeStepEvent event);
}
