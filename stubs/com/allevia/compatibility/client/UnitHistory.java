// Stand-in of the host platform: a stored UnitHistory object.
package com.allevia.compatibility.client;

public class UnitHistory extends Keyed {
}
