// Stand-in of the host platform: a stored Batch object.
package com.allevia.compatibility.client;

public class Batch extends Keyed implements IStatefulObject {
}
