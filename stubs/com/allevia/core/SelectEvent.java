// Stand-in of the host platform: a selection changed; the source is what is now selected (a List
// of the selected objects).
package com.allevia.core;

import java.util.EventObject;

public class SelectEvent extends EventObject {
    public SelectEvent(Object selection) { super(selection); }
}
