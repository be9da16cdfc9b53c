// Stand-in of the host platform: a stored named path.
package com.allevia.compatibility.client;

public class NamedPath extends Categorical {
}
