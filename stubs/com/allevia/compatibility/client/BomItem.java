// Stand-in of the host platform: a stored BomItem object.
package com.allevia.compatibility.client;

public class BomItem extends Keyed {
}
