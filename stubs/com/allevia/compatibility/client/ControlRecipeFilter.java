// Stand-in of the host platform: a filter of the stored ControlRecipe objects.
package com.allevia.compatibility.client;

public class ControlRecipeFilter extends Filter {
    public ControlRecipeFilter(Server server) { super(server, ControlRecipe.class); }
}
