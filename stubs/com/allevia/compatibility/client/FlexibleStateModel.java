// Stand-in of the host platform: a stored flexible state model.
package com.allevia.compatibility.client;

public class FlexibleStateModel extends Categorical {
}
