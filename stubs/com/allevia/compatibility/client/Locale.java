// Stand-in of the host platform: a stored locale.
package com.allevia.compatibility.client;

public class Locale extends Categorical {
}
