// Stand-in of the host platform: tells about a transition of a running activity set.
package com.talvaria.activityset;

import com.allevia.compatibility.client.ActivitySetTransition;

import java.util.EventObject;

public class TransitionEvent extends EventObject {
    private final ActivitySetTransition transition;

    public TransitionEvent(Object source, ActivitySetTransition transition) {
        super(source);
        this.transition = transition;
    }
    public ActivitySetTransition getTransition() { return transition; }
}
