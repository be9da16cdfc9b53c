// Stand-in of the host platform: a stored test definition.
package com.allevia.compatibility.client;

public class TestDefinition extends Categorical {
}
