// Stand-in of the host platform: the server an object or filter belongs to (ServerImpl).
package com.allevia.compatibility.client;

public interface Server {
}
