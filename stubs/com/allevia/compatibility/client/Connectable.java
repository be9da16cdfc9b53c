// Stand-in of the host platform: the base of the plant objects that have ports and connections.
package com.allevia.compatibility.client;

import java.util.Vector;
import java.util.Map;
import java.util.HashMap;
import java.awt.Point;

public abstract class Connectable extends Categorical {
    private final Vector<Port> ports = new Vector<Port>();
    private final Vector<Object> connections = new Vector<Object>();
    private final Map<String, Point> coordinates = new HashMap<String, Point>();

    public Vector<Port> getPorts() { return ports; }
    public Vector<Object> getConnections() { return connections; }
    /** Where a port is drawn (null when it has no place yet). */
    public Point getCoordinate(Port port) { return coordinates.get(port.getName()); }
}
