// Stand-in of the host platform: a stored production line.
package com.allevia.compatibility.client;

public class ProductionLine extends Connectable {
}
