// Stand-in of the host platform: a stored resource route.
package com.allevia.compatibility.client;

public class ResourceRoute extends Categorical {
}
