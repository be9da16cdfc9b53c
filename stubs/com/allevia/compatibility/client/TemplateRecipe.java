// Stand-in of the host platform: a stored template recipe.
package com.allevia.compatibility.client;

public class TemplateRecipe extends Categorical {
    private Route route;
    public Route getRoute() { return route; }
    public void setRoute(Route route) { changed("route", this.route, this.route = route); }
}
