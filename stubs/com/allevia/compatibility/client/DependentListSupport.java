// Stand-in of the host platform: the dependent objects an object keeps as a list, with those
// removed since its last save (read by reflection through the owner's private field).
package com.allevia.compatibility.client;

import java.io.Serializable;
import java.util.Vector;

public class DependentListSupport implements Serializable {
    final Vector<Object> list = new Vector<Object>();
    public Vector<Object> removed = new Vector<Object>();
}
