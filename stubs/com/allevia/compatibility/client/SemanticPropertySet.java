// Stand-in of the host platform: a stored semantic property set.
package com.allevia.compatibility.client;

public class SemanticPropertySet extends Categorical {
}
