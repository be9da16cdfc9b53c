// Stand-in of the host platform: a stored template recipe.
package com.allevia.compatibility.client;

public class TemplateRecipe extends Categorical {
}
