// Stand-in of the host platform: hears the transitions of a running activity set: activated when
// their source step becomes active, evaluated, executed when they fire, deactivated when their
// source step ends.
package com.talvaria.activityset;

import java.util.EventListener;

public interface TransitionEventListener extends EventListener {
    void onActivate(TransitionEvent e);
    void onDeactivate(TransitionEvent e);
    void onBeginPreparation(TransitionEvent e);
    void onEndPreparation(TransitionEvent e);
    void onBeginEvaluation(TransitionEvent e);
    void onEndEvaluation(TransitionEvent e);
    void onBeginExecute(TransitionEvent e);
    void onEndExecute(TransitionEvent e);
}
