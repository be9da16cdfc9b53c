// Stand-in of the host platform: a stored UnitQueueHistory object.
package com.allevia.compatibility.client;

public class UnitQueueHistory extends Keyed {
}
