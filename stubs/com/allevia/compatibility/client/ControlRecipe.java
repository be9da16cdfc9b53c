// Stand-in of the host platform: a stored ControlRecipe object.
package com.allevia.compatibility.client;

public class ControlRecipe extends Categorical {
}
