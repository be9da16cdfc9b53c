// Stand-in of the host platform: a stored WorkFlow object.
package com.allevia.compatibility.client;

public class WorkFlow extends Categorical {
}
