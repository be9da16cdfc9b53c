// Stand-in of the host platform: a path through the plant: the segments (connections) that lead
// from a source object to a destination object, in order.
package com.allevia.compatibility.client;

import java.io.Serializable;
import java.util.Vector;

public class Path implements Serializable {
    private final Vector<PathSegment> segments = new Vector<PathSegment>();

    Path(Vector<Connection> connections) {
        for (Connection c : connections) segments.add(new PathSegment(c));
    }

    public Vector<PathSegment> getPathSegments() { return segments; }
    public Vector<Connection> getConnections() {
        Vector<Connection> connections = new Vector<Connection>();
        for (PathSegment s : segments) connections.add(s.getConnection());
        return connections;
    }
    /** The object the path starts at, or null for an empty path. */
    public Connectable getSource() { return segments.isEmpty() ? null : segments.firstElement().getSourcePort().getOwner(); }
    /** The object the path ends at, or null for an empty path. */
    public Connectable getDestination() { return segments.isEmpty() ? null : segments.lastElement().getDestinationPort().getOwner(); }
}
