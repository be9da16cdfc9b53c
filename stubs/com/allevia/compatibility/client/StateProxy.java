// Stand-in of the host platform: the states an object is in, one per state model (by the model's
// relationship name).
package com.allevia.compatibility.client;

import java.util.HashMap;

public class StateProxy extends Keyed {
    private final HashMap<String, String> currentStates = new HashMap<String, String>();

    public String getCurrentStateName(String modelName) { return currentStates.get(modelName); }
    public void setCurrentStateName(String modelName, String state) { currentStates.put(modelName, state); forceChanged(); }
}
