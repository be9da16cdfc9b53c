// Stand-in of the host platform: the viewer of a plant object: its ConnectableControl (the drawing
// of its ports, the objects it holds and their connections) in a scroll pane.
package com.allevia.compatibility.ui.controls;

import com.allevia.compatibility.client.IConnectable;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Form;

import javax.swing.JScrollPane;

public class ConnectableViewer extends CControl {
    private final ConnectableControl control = new ConnectableControl();
    private final JScrollPane pane = new JScrollPane(control);
    private IConnectable object;

    public Object getNativeComponent() { return pane; }
    public String getBaseName() { return "connectableViewer"; }

    public ConnectableControl getConnectableControl() { return control; }
    /** The form this viewer is on. */
    public Form getForm() { return getTopParent(); }
    public IConnectable getObject() { return object; }
    /** Shows the object (null shows nothing). */
    public void setObject(IConnectable object) {
        this.object = object;
        control.setObject(object);
    }
    public boolean getShowGrid() { return control.getShowGrid(); }
    public void setShowGrid(boolean showGrid) { control.setShowGrid(showGrid); }
}
