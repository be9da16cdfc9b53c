// Stand-in of the host platform: a stored shift.
package com.allevia.compatibility.client;

public class Shift extends Categorical {
}
