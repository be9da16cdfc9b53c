// Stand-in of the host platform: a stored ld tag set definition.
package com.allevia.compatibility.client;

public class LDTagSetDefinition extends Categorical {
}
