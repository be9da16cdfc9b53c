// Stand-in of the host platform: a stored ProductionLineHistory object.
package com.allevia.compatibility.client;

public class ProductionLineHistory extends Keyed {
}
