// Stand-in of the host platform: a stored Unit object.
package com.allevia.compatibility.client;

public class Unit extends Keyed implements IStatefulObject {
}
