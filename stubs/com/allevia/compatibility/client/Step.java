// Stand-in of the host platform: a step of a route.
package com.allevia.compatibility.client;

public class Step extends Keyed {
}
