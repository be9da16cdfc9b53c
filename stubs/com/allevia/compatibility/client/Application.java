// Stand-in of the host platform: a stored application.
package com.allevia.compatibility.client;

public class Application extends Categorical {
}
