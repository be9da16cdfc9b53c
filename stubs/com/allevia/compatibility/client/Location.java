// Stand-in of the host platform: a stored location.
package com.allevia.compatibility.client;

public class Location extends Categorical {
}
