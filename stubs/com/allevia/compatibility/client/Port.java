// Stand-in of the host platform: a port of a connectable object.
package com.allevia.compatibility.client;

public class Port extends Keyed {
}
