// Stand-in of the host platform: an object that can list the objects it refers to.
package com.allevia.compatibility.client;

import java.util.List;

public interface ILinkObject {
    /** Adds the objects this object refers to, to the list. */
    void getLinkedObject(List list);
}
