// Stand-in of the host platform: a stored production queue.
package com.allevia.compatibility.client;

public class ProductionQueue extends Categorical {
}
