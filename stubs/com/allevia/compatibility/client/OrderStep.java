// Stand-in of the host platform: a stored OrderStep object.
package com.allevia.compatibility.client;

public class OrderStep extends Keyed {
}
