// Stand-in of the host platform: the base of the stored objects that carry a category.
package com.allevia.compatibility.client;

public abstract class Categorical extends Keyed {
}
