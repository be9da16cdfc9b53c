// Stand-in of the host platform: a stored hierarchy.
package com.allevia.compatibility.client;

public class Hierarchy extends Categorical {
}
