// Stand-in of the host platform: a stored station (a place where the client runs).
package com.allevia.compatibility.client;

public class Station extends Connectable {
}
