// Stand-in of the host platform: a stored BoxHistory object.
package com.allevia.compatibility.client;

public class BoxHistory extends Keyed {
}
