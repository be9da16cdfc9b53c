// Stand-in of the host platform: a stored process order.
package com.allevia.compatibility.client;

public class ProcessOrder extends Categorical {
}
