// Stand-in of the host platform: a stored Sublot object.
package com.allevia.compatibility.client;

public class Sublot extends Keyed implements IStatefulObject {
}
