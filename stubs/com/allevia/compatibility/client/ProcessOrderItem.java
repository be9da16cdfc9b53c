// Stand-in of the host platform: a stored ProcessOrderItem object.
package com.allevia.compatibility.client;

public class ProcessOrderItem extends Keyed {
}
