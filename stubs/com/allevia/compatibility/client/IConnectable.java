// Stand-in of the host platform: a plant object with ports, the connections between ports and the
// objects it holds (each drawn at a coordinate).
package com.allevia.compatibility.client;

import java.awt.Point;
import java.util.Vector;

public interface IConnectable {
    Vector<Port> getPorts();
    Vector<Connection> getConnections();
    Point getCoordinate(Keyed keyed);
    void setCoordinate(Keyed keyed, Point point);
    Port addPort_(String name, short type);
    void removePort(Port port);
    Connection addConnection_(String name, Port source, Port destination);
    void removeConnection(Connection connection);
    /** The paths (Path) that lead from this object to the destination along connections. */
    Vector<Path> getPathsTo(boolean directed, IConnectable destination, Object unused);
    /** The objects that connections lead to from this object, directly or through others. */
    Vector<Connectable> getDownstreamConnectables();
    /** The objects whose connections lead to this object, directly or through others. */
    Vector<Connectable> getUpstreamConnectables();
}
