// Stand-in of the host platform: a filter of the stored MasterRecipe objects.
package com.allevia.compatibility.client;

public class MasterRecipeFilter extends Filter {
    public MasterRecipeFilter(Server server) { super(server, MasterRecipe.class); }
}
