// Stand-in of the host platform: the viewer of a plant object (the host draws its ports, the objects
// it holds and their connections): here a plain list of the object's name, ports and held objects.
package com.allevia.compatibility.ui.controls;

import com.allevia.compatibility.client.Connectable;
import com.allevia.compatibility.client.IConnectable;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Port;
import com.allevia.compatibility.ui.CControl;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class ConnectableViewer extends CControl {
    private final DefaultListModel<String> lines = new DefaultListModel<String>();
    private final JScrollPane pane = new JScrollPane(new JList<String>(lines));
    private IConnectable object;
    private boolean showGrid = true;

    public Object getNativeComponent() { return pane; }
    public String getBaseName() { return "connectableViewer"; }

    public IConnectable getObject() { return object; }
    /** Shows the object (null shows nothing). */
    public void setObject(IConnectable object) {
        this.object = object;
        lines.clear();
        if (object == null) return;
        lines.addElement(object.toString());
        for (Port p : object.getPorts()) lines.addElement("  port " + p.getName());
        if (object instanceof Connectable) {
            for (Keyed k : ((Connectable) object).getReferences()) lines.addElement("  " + k.getClassType() + " " + k.getName());
        }
    }
    public boolean getShowGrid() { return showGrid; }
    public void setShowGrid(boolean showGrid) { this.showGrid = showGrid; }
}
