// Stand-in of the host platform: a stored UserSequence object.
package com.allevia.compatibility.client;

public class UserSequence extends Categorical {
}
