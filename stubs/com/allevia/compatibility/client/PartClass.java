// Stand-in of the host platform: a stored part class.
package com.allevia.compatibility.client;

public class PartClass extends Categorical {
}
