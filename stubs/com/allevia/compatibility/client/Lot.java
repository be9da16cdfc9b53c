// Stand-in of the host platform: a stored Lot object.
package com.allevia.compatibility.client;

public class Lot extends Keyed implements IStatefulObject {
}
