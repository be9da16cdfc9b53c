// Stand-in of the host platform: a stored version configuration.
package com.allevia.compatibility.client;

public class VPVersionConfiguration extends Categorical {
}
