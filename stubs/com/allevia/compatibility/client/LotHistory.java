// Stand-in of the host platform: a stored LotHistory object.
package com.allevia.compatibility.client;

public class LotHistory extends Keyed {
}
