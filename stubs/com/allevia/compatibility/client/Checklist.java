// Stand-in of the host platform: a stored Checklist object.
package com.allevia.compatibility.client;

public class Checklist extends Keyed {
}
