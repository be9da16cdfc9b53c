// Stand-in of the host platform: a stored equipment.
package com.allevia.compatibility.client;

public class Equipment extends Connectable {
}
