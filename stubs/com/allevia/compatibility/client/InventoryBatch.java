// Stand-in of the host platform: a stored InventoryBatch object.
package com.allevia.compatibility.client;

public class InventoryBatch extends Keyed implements IStatefulObject {
}
