// Stand-in of the host platform: a stored at definition.
package com.allevia.compatibility.client;

public class ATDefinition extends Categorical {
    /** The stand-in keeps no index definitions of application tables. */
    public void removeATIndexDefinitions() { }
}
