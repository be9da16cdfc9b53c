// Stand-in of the host platform: a stored area.
package com.allevia.compatibility.client;

public class Area extends Connectable {
}
