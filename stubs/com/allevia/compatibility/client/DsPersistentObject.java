// Stand-in of the host platform: a stored DsPersistentObject object.
package com.allevia.compatibility.client;

public class DsPersistentObject extends Keyed {
}
