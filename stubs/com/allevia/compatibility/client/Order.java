// Stand-in of the host platform: a stored order.
package com.allevia.compatibility.client;

public class Order extends Categorical {
}
