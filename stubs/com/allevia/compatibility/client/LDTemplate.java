// Stand-in of the host platform: a stored ld template.
package com.allevia.compatibility.client;

public class LDTemplate extends Categorical {
}
