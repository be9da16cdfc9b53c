// Stand-in of the host platform: an action on a drawing control: its type (1: a link drawn from
// one item to another; the data is the Object[] of both items) and data.
package com.allevia.compatibility.ui.controls;

import java.util.EventObject;

public class ControlEvent extends EventObject {
    private final int type;
    private final Object data;

    public ControlEvent(Object source, int type, Object data) {
        super(source);
        this.type = type;
        this.data = data;
    }
    public int getType() { return type; }
    public Object getData() { return data; }
}
