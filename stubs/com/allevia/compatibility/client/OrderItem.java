// Stand-in of the host platform: a stored OrderItem object.
package com.allevia.compatibility.client;

public class OrderItem extends Keyed {
}
