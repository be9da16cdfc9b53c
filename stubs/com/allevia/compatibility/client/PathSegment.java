// Stand-in of the host platform: one step of a path, from a port to the port it is connected to.
package com.allevia.compatibility.client;

import java.io.Serializable;

public class PathSegment implements Serializable {
    private final Connection connection;

    PathSegment(Connection connection) { this.connection = connection; }

    public Connection getConnection() { return connection; }
    public Port getSourcePort() { return connection.getSourcePort(); }
    public Port getDestinationPort() { return connection.getDestinationPort(); }
}
