// Stand-in of the host platform: a stored operation.
package com.allevia.compatibility.client;

public class Operation extends Categorical {
}
