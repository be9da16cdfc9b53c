// Stand-in of the host platform: a stored ObjectStateHistory object.
package com.allevia.compatibility.client;

public class ObjectStateHistory extends Keyed {
}
