// Stand-in of the host platform: a stored Report object.
package com.allevia.compatibility.client;

public class Report extends Categorical {
}
