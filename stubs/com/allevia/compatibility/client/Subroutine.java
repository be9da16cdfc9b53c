// Stand-in of the host platform: a stored subroutine.
package com.allevia.compatibility.client;

public class Subroutine extends Categorical {
}
