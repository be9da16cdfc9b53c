// Stand-in of the host platform: a stored live-data name template.
package com.allevia.compatibility.client;

public class LDTemplate extends Categorical {
    private String definition;

    /** The template: literal text and tokens (<PLC>, <OBJECT> ...) that a tag path is made of. */
    public String getDefinition() { return definition; }
    public void setDefinition(String d) { changed("definition", definition, definition = d); }
}
