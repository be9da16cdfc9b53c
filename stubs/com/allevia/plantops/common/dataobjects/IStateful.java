// Stand-in of the host platform: the inner data of an object with states.
package com.allevia.plantops.common.dataobjects;

public interface IStateful {
    void setCurrentStates(Object states);
}
