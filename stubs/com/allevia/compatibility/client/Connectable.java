// Stand-in of the host platform: the base of the plant objects that have ports and connections.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DConnectable;
import java.util.Vector;
import java.util.Map;
import java.util.HashMap;
import java.awt.Point;

public abstract class Connectable extends Categorical implements IConnectable, IWorkInstruction {
    private final Vector<Port> ports = new Vector<Port>();
    private final Vector<Connection> connections = new Vector<Connection>();
    private final Map<Keyed, Point> coordinates = new HashMap<Keyed, Point>();
    /** The objects this one holds (an area its production lines, a work center its equipment ...). */
    private final Vector<Keyed> references = new Vector<Keyed>();
    private final Vector<WorkInstruction> workInstructions = new Vector<WorkInstruction>();

    public Vector<WorkInstruction> getWorkInstructions() { return workInstructions; }
    public void addWorkInstruction(WorkInstruction w) {
        if (!workInstructions.contains(w)) {
            workInstructions.add(w);
            changed("workInstructions", null, w);
        }
    }
    public void removeWorkInstruction(WorkInstruction w) {
        if (workInstructions.remove(w)) changed("workInstructions", w, null);
    }

    public Vector<Port> getPorts() {
        for (Port p : ports) p.setOwner(this, p.getType());
        return ports;
    }
    public Vector<Connection> getConnections() {
        for (Connection c : connections) c.connect(this, c.getSourcePort(), c.getDestinationPort());
        return connections;
    }
    /** Where a port or a held object is drawn (null when it has no place yet). */
    public Point getCoordinate(Keyed keyed) { return coordinates.get(keyed); }
    public void setCoordinate(Keyed keyed, Point point) {
        coordinates.put(keyed, point);
        changed("coordinates", null, keyed);
    }
    public Port addPort_(String name, short type) {
        Port port = new Port();
        port.setName(name);
        port.setOwner(this, type);
        ports.add(port);
        changed("ports", null, port);
        return port;
    }
    public void removePort(Port port) {
        if (ports.remove(port)) changed("ports", port, null);
    }
    public Connection addConnection_(String name, Port source, Port destination) {
        Connection connection = new Connection();
        connection.setName(name);
        connection.connect(this, source, destination);
        connections.add(connection);
        changed("connections", null, connection);
        return connection;
    }
    public void removeConnection(Connection connection) {
        if (connections.remove(connection)) changed("connections", connection, null);
    }

    /** The objects this one holds. */
    public Vector<Keyed> getReferences() { return references; }
    public void addReference(Keyed keyed) {
        if (!references.contains(keyed)) {
            references.add(keyed);
            changed("references", null, keyed);
        }
    }
    public void removeReference(Keyed keyed) {
        if (references.remove(keyed)) changed("references", keyed, null);
    }
    /** The held objects of a kind. */
    protected <T> Vector<T> getReferences(Class<T> kind) {
        Vector<T> found = new Vector<T>();
        for (Keyed k : references) if (kind.isInstance(k)) found.add(kind.cast(k));
        return found;
    }
    /** The stored object of a kind that holds this one, directly or through the objects between. */
    protected <T> T getContainer(Class<T> kind) {
        for (Connectable c : getServerImpl().store().all(Connectable.class)) {
            if (c != this && c.references.contains(this)) {
                if (kind.isInstance(c)) return kind.cast(c);
                T above = c.getContainer(kind);
                if (above != null) return above;
            }
        }
        return null;
    }
    /** The name by which the object is known in a path (names are unique per kind). */
    public String getUniqueName() { return getName(); }

    /** Every stored connection that starts (forward) or ends (not forward) at a port of this object. */
    private Vector<Connection> linked(boolean forward) {
        Vector<Connection> found = new Vector<Connection>();
        for (Connectable c : getServerImpl().store().all(Connectable.class)) {
            for (Connection link : c.getConnections()) {
                Port end = forward ? link.getSourcePort() : link.getDestinationPort();
                if (end != null && end.getOwner() == this) found.add(link);
            }
        }
        return found;
    }
    /** Every object that connections lead to from this one, directly or through others. */
    public Vector<Connectable> getDownstreamConnectables() { return reached(true); }
    /** Every object whose connections lead to this one, directly or through others. */
    public Vector<Connectable> getUpstreamConnectables() { return reached(false); }
    private Vector<Connectable> reached(boolean forward) {
        Vector<Connectable> found = new Vector<Connectable>();
        for (int i = -1; i < found.size(); i++) {
            for (Connection c : (i < 0 ? this : found.get(i)).linked(forward)) {
                Connectable next = (forward ? c.getDestinationPort() : c.getSourcePort()).getOwner();
                if (next != this && !found.contains(next)) found.add(next);
            }
        }
        return found;
    }
    /**
     * Every path without loops from this object to the destination. Directed: connections are only
     * followed from source port to destination port. (The stand-in does not use the third argument.)
     */
    public Vector<Path> getPathsTo(boolean directed, IConnectable destination, Object unused) {
        Vector<Path> paths = new Vector<Path>();
        walk(this, destination, directed, new Vector<Connection>(), new Vector<Connectable>(), paths);
        return paths;
    }
    private static void walk(Connectable at, IConnectable destination, boolean directed, Vector<Connection> way,
            Vector<Connectable> passed, Vector<Path> paths) {
        passed.add(at);
        Vector<Connection> next = at.linked(true);
        if (!directed) next.addAll(at.linked(false));
        for (Connection c : next) {
            Connectable to = c.getSourcePort().getOwner() == at ? c.getDestinationPort().getOwner() : c.getSourcePort().getOwner();
            if (passed.contains(to)) continue;
            way.add(c);
            if (to == destination) paths.add(new Path(way));
            else walk(to, destination, directed, way, passed, paths);
            way.remove(way.size() - 1);
        }
        passed.remove(at);
    }

    public DConnectable getInnerData() { return new DConnectable(this); }
}
