// Stand-in of the host platform: a plant object with ports, the connections between ports and the
// objects it holds (each drawn at a coordinate).
package com.allevia.compatibility.client;

import java.awt.Point;
import java.util.Vector;

public interface IConnectable {
    Vector<Port> getPorts();
    Vector<Connection> getConnections();
    Point getCoordinate(Keyed keyed);
    /** The paths (Path) that lead from this object to the destination along connections. */
    Vector<Path> getPathsTo(boolean directed, IConnectable destination, Object unused);
    /** The objects that connections lead to from this object, directly or through others. */
    Vector<Connectable> getDownstreamConnectables();
    /** The objects whose connections lead to this object, directly or through others. */
    Vector<Connectable> getUpstreamConnectables();
}
