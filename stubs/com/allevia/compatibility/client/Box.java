// Stand-in of the host platform: a stored Box object.
package com.allevia.compatibility.client;

public class Box extends Keyed implements IStatefulObject {
}
