// Stand-in of the host platform: a stored BoxQueueHistory object.
package com.allevia.compatibility.client;

public class BoxQueueHistory extends Keyed {
}
