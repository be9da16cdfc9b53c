// Stand-in of the host platform: a stored flexible state model.
package com.allevia.compatibility.client;

public class FlexibleStateModel extends Categorical {
    private STADefinition staDefinition;

    /** The state attributes of the model, null when it has none. */
    public STADefinition getSTADefinition() { return staDefinition; }
    public void setSTADefinition(STADefinition d) { changed("staDefinition", staDefinition, staDefinition = d); }
}
