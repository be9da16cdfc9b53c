// Stand-in of the host platform: a stored semantic property.
package com.allevia.compatibility.client;

public class SemanticProperty extends Categorical {
}
